/*
 * Wraps either an OrderInfo or a CommentBean as one row of a multi-type list. Its int item type is
 * exposed through the MultiItemEntity interface from the adapter library, so the adapter can
 * choose a layout for each row. Each constructor fixes the type and fills at most one payload,
 * leaving the other null.
 */
package com.fendador.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class AppraiseCenterBean implements MultiItemEntity{
    /**
     * Set only in the constructors and never changed afterwards, since there is no setter.
     */
    private int itemType;
    private OrderInfo orderListBean;
    private CommentBean commentBean;

    /**
     * Builds a row with no payload, so both getters return null until a setter is called.
     */
    public AppraiseCenterBean(int itemType) {
        this.itemType = itemType;
    }

    public AppraiseCenterBean(int itemType, OrderInfo orderListBean) {
        this.itemType = itemType;
        this.orderListBean = orderListBean;
    }

    public AppraiseCenterBean(int itemType, CommentBean commentBean) {
        this.itemType = itemType;
        this.commentBean = commentBean;
    }

    public OrderInfo getOrderListBean() {
        return orderListBean;
    }

    public void setOrderListBean(OrderInfo orderListBean) {
        this.orderListBean = orderListBean;
    }

    public CommentBean getCommentBean() {
        return commentBean;
    }

    public void setCommentBean(CommentBean commentBean) {
        this.commentBean = commentBean;
    }

    @Override
    public int getItemType() {
        return itemType;
    }



}
