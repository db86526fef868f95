/*
 * Holds one goods for choosing: name, outer SKU id and code, status, main image, selling and
 * original prices, currency unit, sold quantity and its list of Sku entries. Being Serializable,
 * the whole product and its list can go through Java serialization, which also needs every Sku and
 * the list object to be serializable.
 */
package com.fendador.entity;

import com.fendador.sku.bean.Sku;
import java.io.Serializable;
import java.util.List;

/**
 * A goods with its SKUs, as shown in the SKU chooser.
 */
public class Product implements Serializable {
    private String name;
    private String outerSkuid;
    private String outerSkuCode;
    /**
     * The status is held as text.
     */
    private String status;
    private String mainImage;
    /**
     * The prices are doubles, so values like 19.9 are approximate and sums can show rounding. The
     * currency unit is kept as separate text.
     */
    private double sellingPrice;
    private double originPrice;
    private String currencyUnit;
    /**
     * An int count, 0 until set, with no check for negative values.
     */
    private int saleQuantity;
    /**
     * Null until set. The setter keeps the caller's list rather than a copy.
     */
    private List<Sku> skus;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOuterSkuid() {
        return outerSkuid;
    }

    public void setOuterSkuid(String outerSkuid) {
        this.outerSkuid = outerSkuid;
    }

    public String getOuterSkuCode() {
        return outerSkuCode;
    }

    public void setOuterSkuCode(String outerSkuCode) {
        this.outerSkuCode = outerSkuCode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMainImage() {
        return mainImage;
    }

    public void setMainImage(String mainImage) {
        this.mainImage = mainImage;
    }

    public double getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(double sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public double getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(double originPrice) {
        this.originPrice = originPrice;
    }

    public String getCurrencyUnit() {
        return currencyUnit;
    }

    public void setCurrencyUnit(String currencyUnit) {
        this.currencyUnit = currencyUnit;
    }

    public int getSaleQuantity() {
        return saleQuantity;
    }

    public void setSaleQuantity(int saleQuantity) {
        this.saleQuantity = saleQuantity;
    }

    public List<Sku> getSkus() {
        return skus;
    }

    public void setSkus(List<Sku> skus) {
        this.skus = skus;
    }
}
