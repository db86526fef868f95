package com.fendador.activity.nearbyStores.bean;

import com.fendador.entity.NearBy;

/**
 * One store of "ShoppingMall.MallBasicInfo.GetShopInfos": the keys of the cached NearBy row, plus the
 * distance in km (from the server, or computed from the current location by the screens), which
 * orders the stores, nearest first.
 */
public class NearbyStoresData extends NearBy implements Comparable<NearbyStoresData> {

    private double distance;

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    @Override
    public int compareTo(NearbyStoresData o) {
        return Double.compare(distance, o.distance);
    }
}
