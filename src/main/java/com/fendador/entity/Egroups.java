/*
 * Holds one group id and the list of gift lines chosen in that group. Each nested Entities line
 * pairs a gift SKU id with a quantity.
 */
package com.fendador.entity;

import java.util.List;

/**
 * Gifts chosen for one promotion group, sent with add-to-cart.
 */
public class Egroups {
    private String groupId;
    /**
     * The setter stores the caller's list itself, so later changes to that list show through
     * getEntities.
     */
    private List<Entities> entities;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public List<Entities> getEntities() {
        return entities;
    }

    public void setEntities(List<Entities> entities) {
        this.entities = entities;
    }

    public static class Entities {
        private String giftSkuId;
        /**
         * Plain int with no range check, so a quantity of 0 or a negative count is stored as
         * given.
         */
        private int qty;

        public String getGiftSkuId() {
            return giftSkuId;
        }

        public void setGiftSkuId(String giftSkuId) {
            this.giftSkuId = giftSkuId;
        }

        public int getQty() {
            return qty;
        }

        public void setQty(int qty) {
            this.qty = qty;
        }
    }
}
