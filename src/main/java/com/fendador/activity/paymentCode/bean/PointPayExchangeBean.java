package com.fendador.activity.paymentCode.bean;

/**
 * Result of exchanging points on the payment code screen (Member/Score/GoPonintPayExchange): the
 * code that was obtained, shown as text and as a bar code.
 */
public class PointPayExchangeBean {

    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
