package com.fendador.entity.shopcarbean;

/**
 * Result text of a cart action (for example the address of the next page).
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
