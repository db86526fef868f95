/*
 * Collects one item's review input as a row of a multi-type list: three int scores, text content,
 * the order item being reviewed and a Vector of ResItemBean entries. The item type is fixed in the
 * single constructor and returned through MultiItemEntity. Every other field starts at 0 or null
 * and is filled only by setters.
 */
package com.fendador.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.Vector;

public class AppraiseGoodsPublishBean implements MultiItemEntity{
    private int itemType;
    /**
     * The three scores start at 0 and accept any int; no range is enforced here.
     */
    private int logisticsScore;
    private int storeScore;
    private int skuScore;
    private String content;
    /**
     * Refers to a nested type of OrderInfo and stays null until set.
     */
    private OrderInfo.OrderItemList orderItemList;
    /**
     * Null until setResItemList; Vector synchronizes its own methods, but the bean stores and
     * returns the caller's instance unchanged.
     */
    private Vector<ResItemBean> resItemList;

    public AppraiseGoodsPublishBean(int itemType) {
        this.itemType = itemType;
    }

    public int getSkuScore() {
        return skuScore;
    }

    public void setSkuScore(int skuScore) {
        this.skuScore = skuScore;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public OrderInfo.OrderItemList getOrderItemList() {
        return orderItemList;
    }

    public void setOrderItemList(OrderInfo.OrderItemList orderItemList) {
        this.orderItemList = orderItemList;
    }

    public Vector<ResItemBean> getResItemList() {
        return resItemList;
    }

    public void setResItemList(Vector<ResItemBean> resItemList) {
        this.resItemList = resItemList;
    }

    public int getLogisticsScore() {
        return logisticsScore;
    }

    public void setLogisticsScore(int logisticsScore) {
        this.logisticsScore = logisticsScore;
    }

    public int getStoreScore() {
        return storeScore;
    }

    public void setStoreScore(int storeScore) {
        this.storeScore = storeScore;
    }

    @Override
    public int getItemType() {
        return itemType;
    }



}
