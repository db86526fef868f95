/*
 * Holds one list of NearbyStoresData behind a plain getter and setter.
 */
package com.fendador.activity.nearbyStores.bean;

import java.util.List;

public class NearbyStoresDataList {
    private List<NearbyStoresData> list;

    public List<NearbyStoresData> getList() {
        return list;
    }

    public void setList(List<NearbyStoresData> list) {
        this.list = list;
    }
}
