/*
 * Carries a coupon code and its password string as two independent, unvalidated properties; either
 * one stays null until it is set.
 */
package com.fendador.activity.search.bean;

public class UseCouponBean {
    private String couponCode;
    private String pwd;

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
