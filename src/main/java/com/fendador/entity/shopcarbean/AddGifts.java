/*
 * Holds one add-on purchase offer as a plain mutable record: a description, a promotion SKU id,
 * the list of Gifts items offered, and counts, a label, promotion, item and group identifiers and
 * an amount. Every accessor reads or writes one field directly, with no checks or computation. An
 * unset int or double field reads as 0, and an unset reference reads as null.
 */
package com.fendador.entity.shopcarbean;

import java.util.List;

/**
 * 加价换购信息
 */
public class AddGifts {
    private  String Description;
    private String ProSkuId;

    public void setProSkuId(String proSkuId) {
        ProSkuId = proSkuId;
    }

    public String getProSkuId() {
        return ProSkuId;
    }

    /**
     * The setter stores the caller's list reference itself, so later changes to that list show
     * through getGifts, and a list that was never set stays null.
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
        /**
         * This property is exposed as getLable and setLable, while FreeGifts names the matching
         * property Label, so code shared between the two types cannot use a single accessor name
         * for it.
         */
        private String Lable;

        public void setLable(String lable) {
            Lable = lable;
        }

        public String getLable() {
            return Lable;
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
        private double payAmt;

        public void setPayAmt(double payAmt) {
            this.payAmt = payAmt;
        }

        public double getPayAmt() {
            return payAmt;
        }

}
