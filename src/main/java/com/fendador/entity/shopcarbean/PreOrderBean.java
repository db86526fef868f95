/*
 * Holds a single pre-order id string, which is null until setPreOrderId is called.
 */
package com.fendador.entity.shopcarbean;

public class PreOrderBean {
    private String PreOrderId;


    public String getPreOrderId() {
        return PreOrderId;
    }

    public void setPreOrderId(String preOrderId) {
        PreOrderId = preOrderId;
    }
}
