package com.fendador.entity;

/**
 * Whether the member has set a login password: result "0" means not yet.
 */
public class CheckPasswordBean {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
