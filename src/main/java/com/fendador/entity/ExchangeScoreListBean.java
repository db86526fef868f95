/*
 * Pairs an integer id with a display name for one exchangeable coupon, through plain getters and
 * setters.
 */
package com.fendador.entity;

/**
 * A coupon that points can be exchanged for.
 */
public class ExchangeScoreListBean {
    /**
     * An int, so it reads 0 until set.
     */
    private int id;
    private String couponname;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCouponname() {
        return couponname;
    }

    public void setCouponname(String couponname) {
        this.couponname = couponname;
    }
}
