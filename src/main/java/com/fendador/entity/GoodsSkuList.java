/*
 * Holds one purchasable variant as a serializable bean: its attribute list, identifiers, image,
 * sale price, purchase-limit values and online inventory count, each stored and returned unchanged
 * through plain accessors. Java serialization of an instance with a non-empty attribute list also
 * needs SkuAttribute to be serializable.
 */
package com.fendador.entity;

import com.fendador.sku.bean.SkuAttribute;

import java.io.Serializable;
import java.util.List;

public class GoodsSkuList implements Serializable {
    private List<SkuAttribute> attributes;
    //限购状态
    private int buyLimitStatus;
    private String skuAttributeValue;  //SKU编码值
    private String attributeValueid;   //属性值
    private String image;    //商品图片
    private String skuid;
    /**
     * Declares two String fields; outerSkuid here and outerSkuCode below are separate fields, and
     * nothing keeps them in step.
     */
    private String skuName,outerSkuid;
    /**
     * salePrice is a double, so sums carry binary rounding and should be rounded before display.
     */
    private double salePrice;
    /**
     * buyLimitNum and buyLimitStatus are stored independently; both default to 0, and nothing here
     * checks one against the other or against inventoryNowNum.
     */
    private int buyLimitNum;

    private String outerSkuCode;
    //线上商品库存
    private int inventoryNowNum;
    public List<SkuAttribute> getAttributes() {
        return attributes;
    }

    /**
     * Stores the caller's list by reference; getAttributes returns that same list.
     */
    public void setAttributes(List<SkuAttribute> attributes) {
        this.attributes = attributes;
    }

    public int getBuyLimitStatus() {
        return buyLimitStatus;
    }

    public void setBuyLimitStatus(int buyLimitStatus) {
        this.buyLimitStatus = buyLimitStatus;
    }

    public String getOuterSkuCode() {
        return outerSkuCode;
    }

    public void setOuterSkuCode(String outerSkuCode) {
        this.outerSkuCode = outerSkuCode;
    }

    public int getInventoryNowNum() {
        return inventoryNowNum;
    }

    public void setInventoryNowNum(int inventoryNowNum) {
        this.inventoryNowNum = inventoryNowNum;
    }

    public void setSkuAttributeValue(String skuAttributeValue) {
        this.skuAttributeValue = skuAttributeValue;
    }

    public String getSkuAttributeValue() {
        return skuAttributeValue;
    }

    public void setAttributeValueid(String attributeValueid) {
        this.attributeValueid = attributeValueid;
    }

    public String getAttributeValueid() {
        return attributeValueid;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImage() {
        return image;
    }

    public void setSkuid(String skuid) {
        this.skuid = skuid;
    }

    public String getSkuid() {
        return skuid;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setOuterSkuid(String outerSkuid) {
        this.outerSkuid = outerSkuid;
    }

    public String getOuterSkuid() {
        return outerSkuid;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public void setBuyLimitNum(int buyLimitNum) {
        this.buyLimitNum = buyLimitNum;
    }

    public int getBuyLimitNum() {
        return buyLimitNum;
    }
}
