/*
 * Collects the filters for listing refund records. Strings start null and the three int fields
 * start at 0, so confirmStatus 0 is sent unless it is set, and it cannot be told apart from an
 * unset value.
 */
package com.fendador.eshoppinng.bean.request;

/**
 * Query for refund records.
 */
public class RefundRecordRequest {
    private String userId;
    /**
     * search is free text, passed on without trimming or checks.
     */
    private String search;
    private String searchDateType;
    private int confirmStatus;
    private int pageNo;
    private int pageSize;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public String getSearchDateType() {
        return searchDateType;
    }

    public void setSearchDateType(String searchDateType) {
        this.searchDateType = searchDateType;
    }

    public int getConfirmStatus() {
        return confirmStatus;
    }

    public void setConfirmStatus(int confirmStatus) {
        this.confirmStatus = confirmStatus;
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
