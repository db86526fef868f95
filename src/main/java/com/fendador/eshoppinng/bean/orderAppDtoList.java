/*
 * Holds one order line as a serializable bean, with plain getters and setters for order identity
 * and status, shop, user, dates, the SKU and return details. Values are stored as given, with no
 * parsing or validation. Most values are Strings, including numeric-looking ones such as
 * returnNum, saleWeight and stickerPrice. The class name starts in lower case, so code must refer
 * to it exactly as orderAppDtoList.
 */
package com.fendador.eshoppinng.bean;

import java.io.Serializable;

public class orderAppDtoList implements Serializable{

	private String id;
	private String orderNo;
	private String orderShopNo;
	private String orderShopName;
	/**
	 * orderStatus and orderStatusView are independent fields, and setting one does not change the
	 * other. A caller updating the status must set both.
	 */
	private String orderStatus;
	private String orderStatusView;
	private String orderCreatedTime;
	private String userId;
	/**
	 * receivedDate and overReturnDate are kept as unparsed Strings. Any check of whether a date
	 * has passed must parse them first.
	 */
	private String receivedDate;
	private String overReturnDate;
	private String orderItemNo;
	private String skuId;

	private String skuNo;
	private String skuName;
	private String returnNum;
	private String returnDescription;
	/**
	 * saleNum and refundableCount are primitive ints that default to 0, whereas returnNum is a
	 * String. Combining them needs an explicit parse such as Integer.parseInt, which throws
	 * NumberFormatException on null or non-digit text.
	 */
	private int saleNum;
	private String saleWeight;
	/**
	 * stickerPrice is text, so it must be parsed before any arithmetic, and its format is not
	 * checked here.
	 */
	private String stickerPrice;
	private String skuImage;
	private String skuAttrValue;
	/**
	 * deliveryMethod is a boxed Integer that stays null until set. Unboxing it into an int while
	 * it is null throws NullPointerException.
	 */
	private Integer deliveryMethod;
	private int refundableCount;
	private String returnId;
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
	public int getSaleNum() {
		return saleNum;
	}
	public void setSaleNum(int saleNum) {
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
	public String getSkuAttrValue() {
		return skuAttrValue;
	}
	public void setSkuAttrValue(String skuAttrValue) {
		this.skuAttrValue = skuAttrValue;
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
