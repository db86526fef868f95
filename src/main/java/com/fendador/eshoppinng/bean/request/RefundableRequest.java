/*
 * Names one order line and the quantity to return. returnNum is an int that starts at 0, and
 * nothing here limits it to the ordered count.
 */
package com.fendador.eshoppinng.bean.request;

/**
 * Query for how much of an order line can still be refunded.
 */
public class RefundableRequest {
    private String orderNo;
    private String orderItemNo;
    private int returnNum;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderItemNo() {
        return orderItemNo;
    }

    public void setOrderItemNo(String orderItemNo) {
        this.orderItemNo = orderItemNo;
    }

    public int getReturnNum() {
        return returnNum;
    }

    public void setReturnNum(int returnNum) {
        this.returnNum = returnNum;
    }
}
