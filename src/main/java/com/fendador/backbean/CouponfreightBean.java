/*
 * Each DataBean describes one coupon: its string code, name and remark, a face amount, start and
 * end date strings, an end flag, and the name, price and quantity of a goods item, plus the
 * isChecked flag.
 */
package com.fendador.backbean;

import com.google.gson.JsonElement;

/**
 * Freight coupons a member can use on a pick-up order.
 * MyObserver hands data on as JSON text and the caller parses it as a list of DataBean, so data is kept
 * as raw JSON here.
 */
public class CouponfreightBean {
    private int code;
    private String message;
    /**
     * JsonElement accepts any JSON shape, array, object or null, so the wrapper itself never fails
     * on the data's form. Shape errors appear only when data is parsed into DataBean.
     */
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

    /**
     * Gson maps by field name, so renaming a field here makes its value quietly stay at the
     * default after parsing.
     */
    public static class DataBean {
        private String code;
        private String name;
        private String remark;
        /**
         * faceAmount and price are doubles, so sums can carry binary rounding; for example 0.1 +
         * 0.2 gives 0.30000000000000004. Round or format the result before showing it.
         */
        private double faceAmount;
        private String startDate;
        private String endDate;
        /**
         * end is a primitive boolean, so a coupon whose JSON lacks the key reads as false.
         */
        private boolean end;
        private String gdName;
        private double price;
        /**
         * qty is a primitive int, so a missing quantity reads as 0.
         */
        private int qty;
        /** Chosen in the pick-up freight coupon dialog; set on the device only. */
        public boolean isChecked;

        /**
         * This is the coupon's own string code, separate from the integer response code on the
         * outer class.
         */
        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public double getFaceAmount() {
            return faceAmount;
        }

        public void setFaceAmount(double faceAmount) {
            this.faceAmount = faceAmount;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public boolean isEnd() {
            return end;
        }

        public void setEnd(boolean end) {
            this.end = end;
        }

        public String getGdName() {
            return gdName;
        }

        public void setGdName(String gdName) {
            this.gdName = gdName;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getQty() {
            return qty;
        }

        public void setQty(int qty) {
            this.qty = qty;
        }
    }
}
