/*
 * Holds a claimable coupon as received. Codes, names and times are text, while faceValue and
 * threshold are BigDecimal so the amounts stay exact. Nothing here compares times or works out
 * whether a coupon applies; callers read status and limitGoods themselves. Being Serializable with
 * a computed stream identity, it cannot read back copies written before its fields changed.
 */
package com.fendador.eshoppinng.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A coupon of a third-party shop that can be claimed for a goods. limitGoods: only for some goods.
 * status "2" means already claimed.
 */
public class PopCoupons implements Serializable {
    private String couponCode;
    private String couponName;
    private String label;
    private String useRange;
    private String storeName;
    /**
     * BigDecimal keeps decimal sums exact, so 0.1 plus 0.2 gives 0.3 rather than
     * 0.30000000000000004. Compare amounts with compareTo, because equals also compares scale and
     * treats 10.0 and 10.00 as different.
     */
    private BigDecimal faceValue;
    private BigDecimal threshold;
    private boolean limitGoods;
    /**
     * Start and end times are plain strings, so comparing or ordering them needs parsing first.
     */
    private String activityStartTime;
    private String activityEndTime;
    private String status;

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getUseRange() {
        return useRange;
    }

    public void setUseRange(String useRange) {
        this.useRange = useRange;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public BigDecimal getFaceValue() {
        return faceValue;
    }

    public void setFaceValue(BigDecimal faceValue) {
        this.faceValue = faceValue;
    }

    public BigDecimal getThreshold() {
        return threshold;
    }

    public void setThreshold(BigDecimal threshold) {
        this.threshold = threshold;
    }

    /**
     * This boolean getter uses the get prefix, not is, so callers must use getLimitGoods.
     */
    public boolean getLimitGoods() {
        return limitGoods;
    }

    public void setLimitGoods(boolean limitGoods) {
        this.limitGoods = limitGoods;
    }

    public String getActivityStartTime() {
        return activityStartTime;
    }

    public void setActivityStartTime(String activityStartTime) {
        this.activityStartTime = activityStartTime;
    }

    public String getActivityEndTime() {
        return activityEndTime;
    }

    public void setActivityEndTime(String activityEndTime) {
        this.activityEndTime = activityEndTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
