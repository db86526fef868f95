/*
 * Holds one offer entry as a plain mutable record with the same fields as AddGifts, except that
 * its label property is named Label. Each getter and setter touches one field only. No relation
 * between ChooseQty, Qty, giftType and the Gifts list is checked here, so any such rule must be
 * kept by callers.
 */
package com.fendador.entity.shopcarbean;

import java.util.List;

/**
 * 满减满赠
 */
public class FreeGifts {
    private  String Description;
    private String ProSkuId;

    public void setProSkuId(String proSkuId) {
        ProSkuId = proSkuId;
    }

    public String getProSkuId() {
        return ProSkuId;
    }

    /**
     * The list is kept by reference as passed in. Its Gifts elements are shared with whoever built
     * the list, so a change to an element is seen through every holder.
     */
    private List<Gifts> Gifts;

    public void setGifts(List<Gifts> gifts) {
        Gifts = gifts;
    }

    public List<Gifts> getGifts() {
        return Gifts;
    }
    private int giftType;

        public void setGiftType(int giftType) {
            this.giftType = giftType;
        }

        public int getGiftType() {
            return giftType;
        }
        private int Qty;

        public void setQty(int qty) {
            Qty = qty;
        }

        public int getQty() {
            return Qty;
        }
        private int ChooseQty;

        public void setChooseQty(int chooseQty) {
            ChooseQty = chooseQty;
        }

        public int getChooseQty() {
            return ChooseQty;
        }
        private String Label;

        public void setLabel(String label) {
            Label = label;
        }

        public String getLabel() {
            return Label;
        }
        private String promNum;

        public void setDescription(String description) {
            Description = description;
        }

        public String getDescription() {
            return Description;
        }
        public void setPromNum(String promNum) {
            this.promNum = promNum;
        }

        public String getPromNum() {
            return promNum;
        }
        private String itemUuid;

        public void setItemUuid(String itemUuid) {
            this.itemUuid = itemUuid;
        }

        public String getItemUuid() {
            return itemUuid;
        }
        private String groupId;

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getGroupId() {
            return groupId;
        }
        /**
         * payAmt is a primitive double, so an offer whose amount was never set reports 0.0 rather
         * than null, and the two cases cannot be told apart.
         */
        private double payAmt;

        public void setPayAmt(double payAmt) {
            this.payAmt = payAmt;
        }

        public double getPayAmt() {
            return payAmt;
        }

}
