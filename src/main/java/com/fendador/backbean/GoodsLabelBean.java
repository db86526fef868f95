/*
 * Holds label data: two prices, a label text and type, two marks and two lists of strings, all
 * behind plain getters and setters, and the class is marked Serializable.
 */
package com.fendador.backbean;

import java.io.Serializable;
import java.util.List;

public class GoodsLabelBean implements Serializable {
    /**
     * All scalar fields use boxed Double and Integer, so each can be null; unboxing one into a
     * primitive, as in double p = getFuturePrice(), throws NullPointerException when it was never
     * set.
     */
    private Double futurePrice;

    private String labelContent;

    private Integer labelType;

    private Double maxPrice;

    private Integer giftMark;

    private Integer tradeInMark;

    /**
     * Both lists are stored and returned as the same reference, without copying, and are null
     * until set.
     */
    private List<String> couponLabelContent;

    private List<String> activityLabelContent;

    public Double getFuturePrice() {
        return futurePrice;
    }

    public void setFuturePrice(Double futurePrice) {
        this.futurePrice = futurePrice;
    }

    public String getLabelContent() {
        return labelContent;
    }

    public void setLabelContent(String labelContent) {
        this.labelContent = labelContent;
    }

    public Integer getLabelType() {
        return labelType;
    }

    public void setLabelType(Integer labelType) {
        this.labelType = labelType;
    }

    public Double getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(Double maxPrice) {
        this.maxPrice = maxPrice;
    }

    public Integer getTradeInMark() {
        return tradeInMark;
    }

    public void setTradeInMark(Integer tradeInMark) {
        this.tradeInMark = tradeInMark;
    }

    public Integer getGiftMark() {
        return giftMark;
    }

    public void setGiftMark(Integer giftMark) {
        this.giftMark = giftMark;
    }

    public List<String> getCouponLabelContent() {
        return couponLabelContent;
    }

    public void setCouponLabelContent(List<String> couponLabelContent) {
        this.couponLabelContent = couponLabelContent;
    }

    public List<String> getActivityLabelContent() {
        return activityLabelContent;
    }

    public void setActivityLabelContent(List<String> activityLabelContent) {
        this.activityLabelContent = activityLabelContent;
    }
}
