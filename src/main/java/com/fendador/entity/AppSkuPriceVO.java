/*
 * Holds the price data for one SKU: cost, line, sale, promotion and seckill prices as doubles,
 * with start and end times for the promotion and for the seckill kept as Strings. Setters store
 * values without checks. Nothing here compares the times or picks which price applies.
 */
package com.fendador.entity;

public class AppSkuPriceVO {

    private int id;

    private String skuId;

    private double costPrice;

    private double linePrice;

    private double salePrice;

    private double promPrice;

    /**
     * The times are plain Strings; no format is enforced, and nothing here parses them.
     */
    private String promStartTime;

    private String promEndTime;

    private double seckillPrice;

    private String seckillStartTime;

    private String seckillEndTime;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setCostPrice(double costPrice) {
        this.costPrice = costPrice;
    }

    public double getCostPrice() {
        return costPrice;
    }

    /**
     * Takes an int and widens it to double, so a price set through this method is always a whole
     * number. The sale, promotion and seckill setters work the same way, while setCostPrice takes
     * a double. For example, setLinePrice(19) stores 19.0, and 19.9 cannot be passed without a
     * cast.
     */
    public void setLinePrice(int price) {
        this.linePrice = price;
    }

    public double getLinePrice() {
        return linePrice;
    }

    public void setSalePrice(int price) {
        this.salePrice = price;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public void setPromPrice(int price) {
        this.promPrice = price;
    }

    public double getPromPrice() {
        return promPrice;
    }

    public void setPromStartTime(String promStartTime) {
        this.promStartTime = promStartTime;
    }

    public String getPromStartTime() {
        return promStartTime;
    }

    public void setPromEndTime(String promEndTime) {
        this.promEndTime = promEndTime;
    }

    public String getPromEndTime() {
        return promEndTime;
    }

    /**
     * Same int-to-double widening as setLinePrice, so the stored value has no fractional part.
     */
    public void setSeckillPrice(int price) {
        this.seckillPrice = price;
    }

    public double getSeckillPrice() {
        return seckillPrice;
    }

    public void setSeckillStartTime(String seckillStartTime) {
        this.seckillStartTime = seckillStartTime;
    }

    public String getSeckillStartTime() {
        return seckillStartTime;
    }

    public void setSeckillEndTime(String seckillEndTime) {
        this.seckillEndTime = seckillEndTime;
    }

    public String getSeckillEndTime() {
        return seckillEndTime;
    }

}
