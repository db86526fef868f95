/*
 * Response wrapper with only a code and a message; it has no field for a data payload, so it keeps
 * nothing beyond those two values.
 */
package com.fendador.backbean;

public class Back_MotherCertifiBean {
    private int code;
    private String message;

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
}
