/*
 * Wraps one row of a multi-type list. Each constructor stores the item type plus at most one
 * payload (a list of promotions, one promotion, or one goods item) and leaves the rest null.
 * getItemType returns the stored type so the list's adapter can pick a layout, and readers must
 * fetch the payload that matches that type.
 */
package com.fendador.activity.thirdStore.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class ThirdStoreHomeActivityBean implements MultiItemEntity {

    private List<ThirdStoreHomeActivityTitleBean> activityTitleBean;
    private ThirdStoreHomeActivityTitleBean activityExplain;
    private ThirdStoreHomeGoodsBean goodsBean;
    private int itemType;

    public ThirdStoreHomeActivityBean(int itemType) {
        this.itemType = itemType;
    }

    /**
     * With a bare null first argument the call is ambiguous between the three payload constructors
     * and does not compile; cast null to the wanted type.
     */
    public ThirdStoreHomeActivityBean(List<ThirdStoreHomeActivityTitleBean> activityTitleBean, int itemType) {
        this.activityTitleBean = activityTitleBean;
        this.itemType = itemType;
    }

    public ThirdStoreHomeActivityBean(ThirdStoreHomeActivityTitleBean activityExplain, int itemType) {
        this.activityExplain = activityExplain;
        this.itemType = itemType;
    }

    public ThirdStoreHomeActivityBean(ThirdStoreHomeGoodsBean goodsBean, int itemType) {
        this.goodsBean = goodsBean;
        this.itemType = itemType;
    }

    public List<ThirdStoreHomeActivityTitleBean> getActivityTitleBean() {
        return activityTitleBean;
    }

    public void setActivityTitleBean(List<ThirdStoreHomeActivityTitleBean> activityTitleBean) {
        this.activityTitleBean = activityTitleBean;
    }

    public ThirdStoreHomeActivityTitleBean getActivityExplain() {
        return activityExplain;
    }

    public void setActivityExplain(ThirdStoreHomeActivityTitleBean activityExplain) {
        this.activityExplain = activityExplain;
    }

    public ThirdStoreHomeGoodsBean getGoodsBean() {
        return goodsBean;
    }

    public void setGoodsBean(ThirdStoreHomeGoodsBean goodsBean) {
        this.goodsBean = goodsBean;
    }

    /**
     * Changes only the type; the stored payload stays, so the two can fall out of step.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
