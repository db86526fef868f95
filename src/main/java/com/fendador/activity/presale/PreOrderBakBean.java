package com.fendador.activity.presale;

import com.google.gson.JsonElement;

/**
 * Answer of creating a pre-sale pre-order (shopping.cashier.createPreSalePreOrder).
 * MyObserver hands data on as JSON text and PreSaleModel passes it on unparsed, so data is kept
 * as raw JSON here.
 */
public class PreOrderBakBean {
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
}
