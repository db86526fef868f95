/*
 * Holds the reply to placing a pick-up order as code, message and raw data; read as DataBean, that
 * data gives the new order's uuid, its order number and the shop it belongs to.
 */
package com.fendador.backbean;

import com.google.gson.JsonElement;

/**
 * Answer of submitting a pick-up order.
 * MyObserver hands data on as JSON text and the caller parses it as DataBean, so data is kept
 * as raw JSON here.
 */
public class PreOrderBackBean {
    private int code;
    private String message;
    private JsonElement data;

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

    public JsonElement getData() {
        return data;
    }

    public void setData(JsonElement data) {
        this.data = data;
    }

    public static class DataBean {
        private String uuid;
        /**
         * uuid and orderNo are separate strings, both null when absent; nothing here checks that
         * either is present.
         */
        private String orderNo;
        /**
         * A nested ShopBean that is its own class, distinct from the ShopBean types in other beans
         * despite having the same fields.
         */
        private ShopBean shop;

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public ShopBean getShop() {
            return shop;
        }

        public void setShop(ShopBean shop) {
            this.shop = shop;
        }

        /**
         * The inner field shop shares its name with the enclosing field, so it is read as
         * getShop().getShop(), which throws NullPointerException when the outer shop is absent.
         */
        public static class ShopBean {
            private String shop;
            private String shopNo;
            private String shopName;

            public String getShop() {
                return shop;
            }

            public void setShop(String shop) {
                this.shop = shop;
            }

            public String getShopNo() {
                return shopNo;
            }

            public void setShopNo(String shopNo) {
                this.shopNo = shopNo;
            }

            public String getShopName() {
                return shopName;
            }

            public void setShopName(String shopName) {
                this.shopName = shopName;
            }
        }
    }
}
