package com.fendador.backbean;

import com.google.gson.JsonElement;

/**
 * Response of a call whose data is handed on as raw JSON text (MyObserver serialises the bean
 * back to JSON), so data is kept as a JsonElement and passes through unchanged.
 */
public class JoinRegisterBackBean {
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
