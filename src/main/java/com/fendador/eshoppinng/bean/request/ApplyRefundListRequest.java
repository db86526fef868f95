/*
 * Collects the filters for listing orders that a refund can be applied for. Every string starts
 * null, and pageNo and pageSize start at 0, so a request built without setting them asks for page
 * 0 of size 0.
 */
package com.fendador.eshoppinng.bean.request;

/**
 * Query for orders a refund can be applied for.
 */
public class ApplyRefundListRequest {
    private String userId;
    private String orderNo;
    /**
     * searchDateType is text chosen by the caller; no value is checked here.
     */
    private String searchDateType;
    private int pageNo;
    private int pageSize;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getSearchDateType() {
        return searchDateType;
    }

    public void setSearchDateType(String searchDateType) {
        this.searchDateType = searchDateType;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
