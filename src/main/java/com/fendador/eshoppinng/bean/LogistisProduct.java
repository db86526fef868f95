/*
 * Describes one goods line of a parcel and is Serializable. qty is an int and amount a double, so
 * amount carries binary rounding: 0.1 + 0.2 gives 0.30000000000000004, and showing it needs
 * formatting to two places.
 */
package com.fendador.eshoppinng.bean;

import java.io.Serializable;

/**
 * A goods in a parcel (or still to ship): name, specification, picture, count and amount.
 */
public class LogistisProduct implements Serializable {
    private String skuName;
    private String skuScale;
    private String image;
    private int qty;
    private double amount;

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getSkuScale() {
        return skuScale;
    }

    public void setSkuScale(String skuScale) {
        this.skuScale = skuScale;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
}
