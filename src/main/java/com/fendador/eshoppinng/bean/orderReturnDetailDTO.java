/*
 * Holds an order's return details as a serializable bean: a count, a status, an id, a flag and a
 * list of nested per-return records. It also declares a small nested class for SKU lines. Both
 * nested classes are static and serializable on their own, so each can be created without an outer
 * instance.
 */
package com.fendador.eshoppinng.bean;

import java.io.Serializable;
import java.util.List;

public class orderReturnDetailDTO implements Serializable{
	private int returnCount;
	private String status;
	private String orcId;
	/**
	 * The flag is stored as a String, so it must be compared as text, for example
	 * "0".equals(remake), not as a number.
	 */
	private String remake;  //钱款退还方式标示 0 原路退回 ，1 退回账户余额

	/**
	 * The field and the nested type share the name orderRetChgVOList, and Java resolves each use
	 * by context, so this declares a List of the nested class. The outer class is serialized
	 * together with this list, so its elements must be serializable, which the nested class is.
	 */
	private List<orderRetChgVOList> orderRetChgVOList;

	public String getRemake() {
		return remake;
	}

	public void setRemake(String remake) {
		this.remake = remake;
	}

	public int getReturnCount() {
		return returnCount;
	}

	public void setReturnCount(int returnCount) {
		this.returnCount = returnCount;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getOrcId() {
		return orcId;
	}
	public void setOrcId(String orcId) {
		this.orcId = orcId;
	}
	public List<orderRetChgVOList> getOrderRetChgVOList() {
		return orderRetChgVOList;
	}
	public void setOrderRetChgVOList(List<orderRetChgVOList> orderRetChgVOList) {
		this.orderRetChgVOList = orderRetChgVOList;
	}


	public static class orderRetChgVOList implements Serializable{
		private String id;
		private String orderShopName;
		private String refundType;
		private String applyNo;
		private String dateCreated;
		/**
		 * This field is a String, unrelated to the nested reSkuDetails class of the same name
		 * declared below.
		 */
		private String reSkuDetails;
		private String oldOrderNo;
		private String retOrderItemNo;
		private String refundId;
		private String retChgImageUrl;
		private String returnAddress;
		private String deliverCompanyCode;
		private String deliverNo;
		private String deliverCompanyName;
		private String retChgReason;
		private String retChgDesc;
		private String refundServiceType;
		private String retChgReasonNo;

		/**
		 * refundServiceAmount is the only numeric field here and defaults to 0.0. Other amounts,
		 * such as fanliAmount, are Strings.
		 */
		private double refundServiceAmount;
		private String noCashPayList; //不退现金支付列表
		private String confirmTime;
		private String userId;
		private String updatedBy;
		private String dateUpdated;

		private String createdBy;
		private String orderShopNo;

		private String confirmBy;
		private String confirmRemark;
		private String confirmStatus;
		private String newOrderNo;
		private String newOrderSubNo;
		private String newOrderItemNo;
		private String oldOrderSubNo;
		private String retOrderSubNo;
		private String oldOrderItemNo;
		private String applyPhone;
		private String applyType;
		private String applySource;
		private String retDeliveryType;
		private String retOrderNo;
		private String fanliAmount;
	}

	public static class reSkuDetails implements Serializable{
		private String orderItemNo;
		private String isFree;
		private String skuCode;
		/**
		 * qty is a String, so it must be parsed before it is used as a count.
		 */
		private String qty;

		public String getOrderItemNo() {
			return orderItemNo;
		}

		public void setOrderItemNo(String orderItemNo) {
			this.orderItemNo = orderItemNo;
		}

		public String getIsFree() {
			return isFree;
		}
		public void setIsFree(String isFree) {
			this.isFree = isFree;
		}
		public String getSkuCode() {
			return skuCode;
		}
		public void setSkuCode(String skuCode) {
			this.skuCode = skuCode;
		}
		public String getQty() {
			return qty;
		}
		public void setQty(String qty) {
			this.qty = qty;
		}
	}
}
