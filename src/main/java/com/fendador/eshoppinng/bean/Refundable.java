/*
 * Holds a refundable count and amount as primitives, so an unset response reads as 0 and 0.0
 * rather than null.
 */
package com.fendador.eshoppinng.bean;

import java.io.Serializable;

/**
 * 申请退货商品可退数量的实体类
 */
public class Refundable implements Serializable {
    private int refundableCount;
    private double refundableAmount;

    public int getRefundableCount() {
        return refundableCount;
    }

    public void setRefundableCount(int refundableCount) {
        this.refundableCount = refundableCount;
    }

    public double getRefundableAmount() {
        return refundableAmount;
    }

    public void setRefundableAmount(double refundableAmount) {
        this.refundableAmount = refundableAmount;
    }
}
