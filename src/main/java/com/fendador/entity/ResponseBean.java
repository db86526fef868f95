package com.fendador.entity;

/**
 * Common answer of the gateway: code (200 is success), message and data of type T.
 */
public class ResponseBean<T> {
    private int code;
    private String message;
    private Boolean success;
    private T data;

    /**
     * The success flag when the answer carries one, else whether code is 200.
     */
    public boolean isSuccess() {
        return success != null ? success : code == 200;
    }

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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
