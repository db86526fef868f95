/*
 * Holds the limited-time sale figures of one goods. Every field is a String, so prices, counts and
 * times stay unparsed, and nothing here checks them. It is Serializable with a computed stream
 * identity, so adding or renaming a field stops copies written earlier from reading back.
 */
package com.fendador.entity;

import java.io.Serializable;

/**
 * Seckill (limited-time) price of a goods, its stock and time window.
 */
public class SeckillPriceVO implements Serializable {
    /**
     * Sale price kept as text; any arithmetic needs the caller to parse it first.
     */
    private String seckillPrice;
    private String seckillCount;
    private String saleCount;
    private String beginTime;
    private String endTime;

    public String getSeckillPrice() {
        return seckillPrice;
    }

    public void setSeckillPrice(String seckillPrice) {
        this.seckillPrice = seckillPrice;
    }

    public String getSeckillCount() {
        return seckillCount;
    }

    public void setSeckillCount(String seckillCount) {
        this.seckillCount = seckillCount;
    }

    public String getSaleCount() {
        return saleCount;
    }

    public void setSaleCount(String saleCount) {
        this.saleCount = saleCount;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
