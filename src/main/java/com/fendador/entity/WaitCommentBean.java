/*
 * One page of orders. total counts all matches while orderList holds only this page, so total can
 * exceed orderList's size.
 */
package com.fendador.entity;

import java.util.List;

/**
 * One page of orders waiting for an appraisal.
 */
public class WaitCommentBean {
    private int total;
    private List<OrderInfo> orderList;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<OrderInfo> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<OrderInfo> orderList) {
        this.orderList = orderList;
    }
}
