/*
 * Pairs a launch time, kept as a raw string, with the goods released at it. Being Serializable, it
 * can go into a Bundle, provided the goods beans are serializable too.
 */
package com.fendador.activity.thirdStore.bean;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: 新品首发
 */
public class ThirdStoreNewArrivalBean implements Serializable {

    private String launchTime;
    private List<ThirdStoreHomeGoodsBean> goodsList;

    public String getLaunchTime() {
        return launchTime;
    }

    public void setLaunchTime(String launchTime) {
        this.launchTime = launchTime;
    }

    public List<ThirdStoreHomeGoodsBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<ThirdStoreHomeGoodsBean> goodsList) {
        this.goodsList = goodsList;
    }
}
