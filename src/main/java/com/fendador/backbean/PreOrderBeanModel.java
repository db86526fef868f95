/*
 * Maps one reply where data is a list of orders and total sits at the top level beside it. Each
 * order has identifiers, the shop as a code and a name, a state, a creation time and its lines.
 * The list is typed, so a data value that is not an array makes the parse fail.
 */
package com.fendador.backbean;

import java.util.List;

/**
 * One page of pre-sale orders.
 */
public class PreOrderBeanModel {
    private int code;
    private String message;
    /**
     * total is read apart from the list, and nothing here compares it with data.size(); with total
     * 42 and a list of 10, both values are kept as sent.
     */
    private int total;
    private List<DataBean> data;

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

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String uuid;
        private String flowNo;
        private String shop;
        private String shopName;
        private String state;
        private String created;
        /**
         * LinesBean is not nested here, so it refers to a type of that name in
         * com.fendador.backbean.
         */
        private List<LinesBean> lines;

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

        public String getShop() {
            return shop;
        }

        public void setShop(String shop) {
            this.shop = shop;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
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

        public List<LinesBean> getLines() {
            return lines;
        }

        public void setLines(List<LinesBean> lines) {
            this.lines = lines;
        }
    }
}
