/*
 * Carries the reply of a comments-enabled check as an int code, a message and a primitive boolean
 * flag.
 */
package com.fendador.backbean;

/**
 * Answer of checkCommentEnable: data says whether goods comments are switched on.
 */
public class OneKeyBackBean {
    private int code;
    private String message;
    /**
     * A primitive, so an absent or null data leaves false, which reads the same as switched off.
     */
    private boolean data;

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

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
