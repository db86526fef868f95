/*
 * Wraps one response: an integer code, a message text and the list of coupon items it carries, all
 * through plain getters and setters.
 */
package com.fendador.entity;

import java.util.List;

/**
 * Coupons that can be claimed for a goods or a shop.
 */
public class Coupons {
    private int code;
    private String message;
    /**
     * Null until set, so callers should check getData for null before iterating.
     */
    private List<Coupon_item> data;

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

    public List<Coupon_item> getData() {
        return data;
    }

    public void setData(List<Coupon_item> data) {
        this.data = data;
    }
}
