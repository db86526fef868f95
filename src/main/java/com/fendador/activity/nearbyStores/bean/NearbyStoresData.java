package com.fendador.activity.nearbyStores.bean;

import java.io.Serializable;

/**
 * One store of "ShoppingMall.MallBasicInfo.GetShopInfos". Same keys as the cached NearBy row;
 * distance is in km (from the server, or computed from the current location by the screens) and
 * orders the stores, nearest first. sername is the joined text the screens search in.
 */
public class NearbyStoresData implements Serializable, Comparable<NearbyStoresData> {

    private int id;
    private String code;
    private String name;
    private String pname;
    private String cname;
    private String dname;
    private String address;
    private String latitude;
    private String longitude;
    private int status;
    private int hasfeed;
    private int hasplay;
    private int hasspa;
    private int hasumb;
    private String traffic;
    private String worktime;
    private String opentime;
    private String phone;
    private String shopImageUrl;
    private double distance;
    private String sername;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getDname() {
        return dname;
    }

    public void setDname(String dname) {
        this.dname = dname;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getHasfeed() {
        return hasfeed;
    }

    public void setHasfeed(int hasfeed) {
        this.hasfeed = hasfeed;
    }

    public int getHasplay() {
        return hasplay;
    }

    public void setHasplay(int hasplay) {
        this.hasplay = hasplay;
    }

    public int getHasspa() {
        return hasspa;
    }

    public void setHasspa(int hasspa) {
        this.hasspa = hasspa;
    }

    public int getHasumb() {
        return hasumb;
    }

    public void setHasumb(int hasumb) {
        this.hasumb = hasumb;
    }

    public String getTraffic() {
        return traffic;
    }

    public void setTraffic(String traffic) {
        this.traffic = traffic;
    }

    public String getWorktime() {
        return worktime;
    }

    public void setWorktime(String worktime) {
        this.worktime = worktime;
    }

    public String getOpentime() {
        return opentime;
    }

    public void setOpentime(String opentime) {
        this.opentime = opentime;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getShopImageUrl() {
        return shopImageUrl;
    }

    public void setShopImageUrl(String shopImageUrl) {
        this.shopImageUrl = shopImageUrl;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getSername() {
        return sername;
    }

    public void setSername(String sername) {
        this.sername = sername;
    }

    @Override
    public int compareTo(NearbyStoresData o) {
        return Double.compare(distance, o.distance);
    }
}
