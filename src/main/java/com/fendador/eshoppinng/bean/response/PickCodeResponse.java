/*
 * Wraps the pick-up code answer in the same code, message and data shape as the common answer, but
 * with no success flag or isSuccess, so callers test code themselves. data stays null when never
 * set, and deliveryStoresRange is a single string that nothing here splits.
 */
package com.fendador.eshoppinng.bean.response;

/**
 * Pick-up code of an order and the stores it can be used in.
 */
public class PickCodeResponse {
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

    /**
     * Static nested, so it can be created without a PickCodeResponse instance.
     */
    public static class DataBean {
        private String logisticsNo;
        private String deliveryStoresRange;

        public String getLogisticsNo() {
            return logisticsNo;
        }

        public void setLogisticsNo(String logisticsNo) {
            this.logisticsNo = logisticsNo;
        }

        public String getDeliveryStoresRange() {
            return deliveryStoresRange;
        }

        public void setDeliveryStoresRange(String deliveryStoresRange) {
            this.deliveryStoresRange = deliveryStoresRange;
        }
    }
}
