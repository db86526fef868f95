/*
 * Holds one refund or return application as a flat record. It keeps identifiers for the
 * application, order and shop; the application type, source, reason and service type; the review
 * outcome with its time, amount and remark; creation and update stamps; and a return status given
 * as both a code and a display text. The refunded goods hang off it as a list of
 * RefundRecordDtoList items. There is no logic: getters return fields as stored and setters
 * overwrite them, so consistency between status, amounts and items rests with whoever fills the
 * bean.
 */
package com.fendador.eshoppinng.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 退款单实体类
 */
public class RefundRecord implements Serializable{
    /**
     * id, applyNo, refundId and vouchers are separate strings, and nothing here derives one from
     * another.
     */
    private String id;
    private String orderShopName;
    private String orderShopNo;
    private String applyNo;
    private String refundId;//退款退货id
    private String vouchers;//退款单号
    private String applyType;//申请类型
    private String applySource;//申请来源
    private String userId;
    private String oldOrderNo;//订单编号
    private String retChgReason;
    private String retChgDesc;
    private String refundType;
    private String refundServiceType;
    /**
     * Amounts are primitive doubles, so an unset value reads as 0.0 and cannot be told apart from
     * a real zero.
     */
    private double refundServiceAmount;
    private String confirmStatus;//处理状态
    /**
     * All times are kept as unparsed strings, so sorting or comparing them needs parsing by the
     * caller.
     */
    private String confirmTime;//审核时间
    private double confirmAmount;
    private String confirmRemark;//审核备注
    private String dateCreated;//申请时间
    private String updatedBy;//更新者
    private String dateUpdated;//更新时间
    private String retStatusDesc;//退货状态
    private String retStatus;//退货状态码
    /**
     * The getter hands out this same list, so changes made through it change this record.
     */
    private ArrayList<RefundRecordDtoList> orderItemList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderShopName() {
        return orderShopName;
    }

    public void setOrderShopName(String orderShopName) {
        this.orderShopName = orderShopName;
    }

    public String getOrderShopNo() {
        return orderShopNo;
    }

    public void setOrderShopNo(String orderShopNo) {
        this.orderShopNo = orderShopNo;
    }

    public String getApplyNo() {
        return applyNo;
    }

    public void setApplyNo(String applyNo) {
        this.applyNo = applyNo;
    }

    public String getRefundId() {
        return refundId;
    }

    public void setRefundId(String refundId) {
        this.refundId = refundId;
    }

    public String getVouchers() {
        return vouchers;
    }

    public void setVouchers(String vouchers) {
        this.vouchers = vouchers;
    }

    public String getApplyType() {
        return applyType;
    }

    public void setApplyType(String applyType) {
        this.applyType = applyType;
    }

    public String getApplySource() {
        return applySource;
    }

    public void setApplySource(String applySource) {
        this.applySource = applySource;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOldOrderNo() {
        return oldOrderNo;
    }

    public void setOldOrderNo(String oldOrderNo) {
        this.oldOrderNo = oldOrderNo;
    }

    public String getRetChgReason() {
        return retChgReason;
    }

    public void setRetChgReason(String retChgReason) {
        this.retChgReason = retChgReason;
    }

    public String getRetChgDesc() {
        return retChgDesc;
    }

    public void setRetChgDesc(String retChgDesc) {
        this.retChgDesc = retChgDesc;
    }

    public String getRefundType() {
        return refundType;
    }

    public void setRefundType(String refundType) {
        this.refundType = refundType;
    }

    public String getRefundServiceType() {
        return refundServiceType;
    }

    public void setRefundServiceType(String refundServiceType) {
        this.refundServiceType = refundServiceType;
    }

    public double getRefundServiceAmount() {
        return refundServiceAmount;
    }

    public void setRefundServiceAmount(double refundServiceAmount) {
        this.refundServiceAmount = refundServiceAmount;
    }

    /**
     * confirmStatus is a separate string from retStatus, and the bean holds both without relating
     * them.
     */
    public String getConfirmStatus() {
        return confirmStatus;
    }

    public void setConfirmStatus(String confirmStatus) {
        this.confirmStatus = confirmStatus;
    }

    public String getConfirmTime() {
        return confirmTime;
    }

    public void setConfirmTime(String confirmTime) {
        this.confirmTime = confirmTime;
    }

    public double getConfirmAmount() {
        return confirmAmount;
    }

    public void setConfirmAmount(double confirmAmount) {
        this.confirmAmount = confirmAmount;
    }

    public String getConfirmRemark() {
        return confirmRemark;
    }

    public void setConfirmRemark(String confirmRemark) {
        this.confirmRemark = confirmRemark;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public String getDateUpdated() {
        return dateUpdated;
    }

    public void setDateUpdated(String dateUpdated) {
        this.dateUpdated = dateUpdated;
    }

    public ArrayList<RefundRecordDtoList> getOrderItemList() {
        return orderItemList;
    }

    /**
     * Replaces the list reference. Passing null leaves the record with no item list rather than an
     * empty one.
     */
    public void setOrderItemList(ArrayList<RefundRecordDtoList> orderItemList) {
        this.orderItemList = orderItemList;
    }

    public String getRetStatusDesc() {
        return retStatusDesc;
    }

    /**
     * The parameter name differs from the field, but the value goes to retStatusDesc, the text
     * form of the status.
     */
    public void setRetStatusDesc(String status) {
        this.retStatusDesc = status;
    }

    public String getRetStatus() {
        return retStatus;
    }

    /**
     * Stores the status code. Keep it in step with retStatusDesc yourself, since neither setter
     * updates the other.
     */
    public void setRetStatus(String retStatusCode) {
        this.retStatus = retStatusCode;
    }
}
