/*
 * Wraps a pre-sale order reply whose data is a typed DataBean: identifiers, state, creation time,
 * realAmount and favAmount, the shop, the goods lines, and a list of payments each with a method
 * name, time and amount. Nothing is computed; payment amounts are not summed or compared against
 * realAmount here.
 */
package com.fendador.backbean;

import java.util.List;

/**
 * Detail of one pre-sale order.
 */
public class PreDetailBean {
    private int code;
    private String message;
    /**
     * Bound directly to DataBean rather than kept as a JsonElement, so a data value of the wrong
     * shape fails the whole parse instead of failing later in the caller.
     */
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
        private String uuid;
        private String flowNo;
        /**
         * A plain string; any value is kept, and no set of states is enforced here.
         */
        private String state;
        private String created;
        /**
         * Primitive doubles that read 0.0 when absent. With payments of 30.0 and 20.5, their sum
         * of 50.5 is never compared with realAmount in this class.
         */
        private double realAmount;
        private double favAmount;
        private ShopBean shop;
        /**
         * LinesBean is not nested in this class, so the name refers to a type of that name in
         * com.fendador.backbean.
         */
        private List<LinesBean> lines;
        /**
         * Null when absent; an empty list is a different case from null, and both can reach
         * callers.
         */
        private List<PaymentsBean> payments;

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getFlowNo() {
            return flowNo;
        }

        public void setFlowNo(String flowNo) {
            this.flowNo = flowNo;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getCreated() {
            return created;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        public double getRealAmount() {
            return realAmount;
        }

        public void setRealAmount(double realAmount) {
            this.realAmount = realAmount;
        }

        public double getFavAmount() {
            return favAmount;
        }

        public void setFavAmount(double favAmount) {
            this.favAmount = favAmount;
        }

        public ShopBean getShop() {
            return shop;
        }

        public void setShop(ShopBean shop) {
            this.shop = shop;
        }

        public List<LinesBean> getLines() {
            return lines;
        }

        public void setLines(List<LinesBean> lines) {
            this.lines = lines;
        }

        public List<PaymentsBean> getPayments() {
            return payments;
        }

        public void setPayments(List<PaymentsBean> payments) {
            this.payments = payments;
        }

        /**
         * Same three-field shape as the shop classes in other beans, but a distinct type, so
         * values cannot be passed between them without copying.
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
        public static class PaymentsBean {
            private String payMethodName;
            /**
             * A raw string; payments keep the order the reply sent and are not sorted by this
             * time.
             */
            private String payTime;
            private double amount;

            public String getPayMethodName() {
                return payMethodName;
            }

            public void setPayMethodName(String payMethodName) {
                this.payMethodName = payMethodName;
            }

            public String getPayTime() {
                return payTime;
            }

            public void setPayTime(String payTime) {
                this.payTime = payTime;
            }

            public double getAmount() {
                return amount;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }
        }
    }
}
