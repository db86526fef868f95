/*
 * Records one step in a return's status history: the order and return it belongs to, the status at
 * that step, a deliver number, a return code with its message, a remark and the operation time.
 * Entries carry no order of their own beyond rowId and operatorTime, and nothing here sorts or
 * links them.
 */
package com.fendador.eshoppinng.bean;

import java.io.Serializable;

/**
 * 退货状态日志的实体类
 */
public class RefundStatusLog implements Serializable{
    /**
     * Primitive int, so an entry without a row number reads as 0.
     */
    private int rowId;
    private String id;
    private String orderNo;
    private String orderRetNo;
    private String nowStatus;
    private String deliverNo;
    private String orderReturn;
    private String orderReturnMsg;
    private String remark;
    /**
     * Kept as an unparsed string, so ordering entries by time means parsing it first. Plain string
     * comparison orders them correctly only if every value shares one fixed format.
     */
    private String operatorTime;

    public int getRowId() {
        return rowId;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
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

    public String getOrderRetNo() {
        return orderRetNo;
    }

    public void setOrderRetNo(String orderRetNo) {
        this.orderRetNo = orderRetNo;
    }

    public String getNowStatus() {
        return nowStatus;
    }

    public void setNowStatus(String nowStatus) {
        this.nowStatus = nowStatus;
    }

    public String getDeliverNo() {
        return deliverNo;
    }

    public void setDeliverNo(String deliverNo) {
        this.deliverNo = deliverNo;
    }

    public String getOrderReturn() {
        return orderReturn;
    }

    public void setOrderReturn(String orderReturn) {
        this.orderReturn = orderReturn;
    }

    public String getOrderReturnMsg() {
        return orderReturnMsg;
    }

    public void setOrderReturnMsg(String orderReturnMsg) {
        this.orderReturnMsg = orderReturnMsg;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getOperatorTime() {
        return operatorTime;
    }

    public void setOperatorTime(String operatorTime) {
        this.operatorTime = operatorTime;
    }
}
