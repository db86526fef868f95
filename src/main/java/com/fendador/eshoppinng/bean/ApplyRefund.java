/*
 * Carries one return request for a single order line: order-level data such as order number, shop,
 * status and dates, the line's SKU data, and the quantity and description entered for the return.
 * Every value sits in a plain field behind a getter and setter, with no checks or derived values,
 * so the bean holds whatever the caller or a deserializer puts in. Because it is Serializable,
 * standard Java serialization writes it whole, including its list of orderAppDtoList entries.
 */
package com.fendador.eshoppinng.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 申请退货/退货实体类
 */
public class ApplyRefund implements Serializable{
    /**
     * Boxed Integer, so it stays null until set, and assigning a null getDeliveryMethod() to an
     * int throws NullPointerException.
     */
    private Integer deliveryMethod;
    private String id;
    private String orderNo;
    private String orderShopNo;
    private String orderShopName;
    private String orderStatus;
    private String orderStatusView;
    /**
     * Order and receipt times are kept as raw strings. Nothing here parses or compares them, so
     * any format checks are up to the caller.
     */
    private String orderCreatedTime;
    private String userId;
    private String receivedDate;
    private String overReturnDate;

    /**
     * From here the fields describe one order line. Counts, weight and price are strings too, so a
     * caller comparing returnNum "2" with refundableCount 3 must parse it first, and
     * Integer.parseInt throws NumberFormatException on null or non-numeric text.
     */
    private String orderItemNo;
    private String skuId;
    private String skuNo;
    private String skuName;
    private String saleNum;
    private String saleWeight;
    private String stickerPrice;
    private String skuImage;
    private String returnNum;
    private String returnDescription;

    /**
     * Kept apart from id; nothing here ties the two together or fills one from the other.
     */
    private String returnId;
    /**
     * Java serialization of this bean succeeds only if each element's class is itself
     * Serializable; a null list is written as null.
     */
    private ArrayList<orderAppDtoList> orderAppDtoList;
    /**
     * Primitive int, so an unset count reads as 0 rather than null. Nothing here checks returnNum
     * against it.
     */
    private int refundableCount;//可退货商品总数

    public Integer getDeliveryMethod() {
        return deliveryMethod;
    }

    public void setDeliveryMethod(Integer deliveryMethod) {
        this.deliveryMethod = deliveryMethod;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderShopNo() {
        return orderShopNo;
    }

    public void setOrderShopNo(String orderShopNo) {
        this.orderShopNo = orderShopNo;
    }

    public String getOrderShopName() {
        return orderShopName;
    }

    public void setOrderShopName(String orderShopName) {
        this.orderShopName = orderShopName;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderStatusView() {
        return orderStatusView;
    }

    public void setOrderStatusView(String orderStatusView) {
        this.orderStatusView = orderStatusView;
    }

    public String getOrderCreatedTime() {
        return orderCreatedTime;
    }

    public void setOrderCreatedTime(String orderCreatedTime) {
        this.orderCreatedTime = orderCreatedTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getReceivedDate() {
        return receivedDate;
    }

    public void setReceivedDate(String receivedDate) {
        this.receivedDate = receivedDate;
    }

    public String getOverReturnDate() {
        return overReturnDate;
    }

    public void setOverReturnDate(String overReturnDate) {
        this.overReturnDate = overReturnDate;
    }

    public String getOrderItemNo() {
        return orderItemNo;
    }

    public void setOrderItemNo(String orderItemNo) {
        this.orderItemNo = orderItemNo;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getSkuNo() {
        return skuNo;
    }

    public void setSkuNo(String skuNo) {
        this.skuNo = skuNo;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getSaleNum() {
        return saleNum;
    }

    public void setSaleNum(String saleNum) {
        this.saleNum = saleNum;
    }

    public String getSaleWeight() {
        return saleWeight;
    }

    public void setSaleWeight(String saleWeight) {
        this.saleWeight = saleWeight;
    }

    public String getStickerPrice() {
        return stickerPrice;
    }

    public void setStickerPrice(String stickerPrice) {
        this.stickerPrice = stickerPrice;
    }

    public String getSkuImage() {
        return skuImage;
    }

    public void setSkuImage(String skuImage) {
        this.skuImage = skuImage;
    }

    public String getReturnNum() {
        return returnNum;
    }

    public void setReturnNum(String returnNum) {
        this.returnNum = returnNum;
    }

    public String getReturnDescription() {
        return returnDescription;
    }

    public void setReturnDescription(String returnDescription) {
        this.returnDescription = returnDescription;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through it changes
     * this bean. It is null until the setter runs.
     */
    public ArrayList<com.fendador.eshoppinng.bean.orderAppDtoList> getOrderAppDtoList() {
        return orderAppDtoList;
    }

    public void setOrderAppDtoList(ArrayList<com.fendador.eshoppinng.bean.orderAppDtoList> orderAppDtoList) {
        this.orderAppDtoList = orderAppDtoList;
    }

    public int getRefundableCount() {
        return refundableCount;
    }

    public void setRefundableCount(int refundableCount) {
        this.refundableCount = refundableCount;
    }

    public String getReturnId() {
        return returnId;
    }

    public void setReturnId(String returnId) {
        this.returnId = returnId;
    }
}
