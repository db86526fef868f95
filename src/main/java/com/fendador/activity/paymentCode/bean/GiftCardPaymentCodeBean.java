package com.fendador.activity.paymentCode.bean;

/**
 * Payment code of one gift card (Member/GiftCard/GetCardPayCode).
 */
public class GiftCardPaymentCodeBean {

    /**
     * Named after the JSON key, since Gson maps fields by name.
     */
    private String auth_code;

    public String getAuth_code() {
        return auth_code;
    }

    public void setAuth_code(String auth_code) {
        this.auth_code = auth_code;
    }
}
