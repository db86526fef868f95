/*
 * Wraps a single string field, shopdata, exposed through a plain getter and setter.
 */
package com.fendador.activity.nearbyStores.bean;

/**
 * 门店列表数据时间戳
 */
public class NearbyStoresTimestamp {
    private String shopdata;

    public String getShopdata() {
        return shopdata;
    }

    public void setShopdata(String shopdata) {
        this.shopdata = shopdata;
    }
}
