/*
 * Describes one refunded item inside a RefundRecord: its order line, SKU identifiers, name, spec
 * text and image, unit price, paid amount and quantity. It only stores values and computes no
 * total, so a caller wanting a line value must derive it. For example, stickerPrice 12.5 times qty
 * 2 gives 25.0, and nothing here makes that equal payAmount.
 */
package com.fendador.eshoppinng.bean;

import java.io.Serializable;

/**
 * 退款商品的数组的实体类
 */
public class RefundRecordDtoList implements Serializable{
    /**
     * Money fields are primitive doubles and qty is a primitive int, so unset values read as 0.0
     * and 0.
     */
    private double payAmount;
    /**
     * Held as given; nothing here checks or builds it.
     */
    private String skuImage;
    private String skuId;//商品的id
    private String orderItemNo;
    private String orderItemClass;
    private String skuAttrValue;//食品规格
    private String skuCode;
    private String skuName;//食品名称
    private double stickerPrice;//食品价格
    private int qty;

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getOrderItemNo() {
        return orderItemNo;
    }

    public void setOrderItemNo(String orderItemNo) {
        this.orderItemNo = orderItemNo;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

    public String getSkuImage() {
        return skuImage;
    }

    public void setSkuImage(String skuImage) {
        this.skuImage = skuImage;
    }

    public String getSkuAttrValue() {
        return skuAttrValue;
    }

    public void setSkuAttrValue(String skuAttrValue) {
        this.skuAttrValue = skuAttrValue;
    }

    public double getStickerPrice() {
        return stickerPrice;
    }

    public void setStickerPrice(double stickerPrice) {
        this.stickerPrice = stickerPrice;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getOrderItemClass() {
        return orderItemClass;
    }

    public void setOrderItemClass(String orderItemClass) {
        this.orderItemClass = orderItemClass;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }
}
