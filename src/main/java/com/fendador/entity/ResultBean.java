package com.fendador.entity;

/**
 * Result text of an action.
 */
public class ResultBean {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
