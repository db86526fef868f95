/*
 * Holds a pay-amount reply: code and message beside a nested DataBean whose only field is the paid
 * amount.
 */
package com.fendador.backbean;

/**
 * Paid amount of an order, shown on the pay-success screen.
 */
public class PayPriceBean {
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
         * A boxed Double, so it is null when the amount is missing, and unboxing it to a double
         * then throws NullPointerException.
         */
        private Double payAmt;

        public Double getPayAmt() {
            return payAmt;
        }

        public void setPayAmt(Double payAmt) {
            this.payAmt = payAmt;
        }
    }
}
