/*
 * Reads a reply whose data holds a list of items, each pairing an order line id with an int
 * pickableQty.
 */
package com.fendador.backbean;

import java.util.List;

/**
 * Quantities of a pre-sale order already picked up, line by line.
 */
public class PickedBean {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null when items is absent, while an empty JSON array gives an empty list; callers must
         * handle both.
         */
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public static class ItemsBean {
            /**
             * A String key; nothing here checks uniqueness, so duplicate ids in the reply are kept
             * as separate items.
             */
            private String orderLineId;
            /**
             * Defaults to 0 when missing, which is indistinguishable from an explicit zero.
             */
            private int pickableQty;

            public String getOrderLineId() {
                return orderLineId;
            }

            public void setOrderLineId(String orderLineId) {
                this.orderLineId = orderLineId;
            }

            public int getPickableQty() {
                return pickableQty;
            }

            public void setPickableQty(int pickableQty) {
                this.pickableQty = pickableQty;
            }
        }
    }
}
