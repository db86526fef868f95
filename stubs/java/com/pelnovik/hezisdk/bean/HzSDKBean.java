/* Stand-in for the HeZi ad SDK (com.pelnovik.hezisdk), not served by any registry: own code written from this app's calls. */
package com.pelnovik.hezisdk.bean;

import java.util.HashMap;

/** What an ad request or event report says about the user and the place it comes from. */
public class HzSDKBean {
    private String event;
    private String userName;
    private String mobile;
    private String positionKey;
    private String province;
    private String city;
    private String sex;
    private String price;
    private HashMap<String, String> reserveParams;

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPositionKey() {
        return positionKey;
    }

    public void setPositionKey(String positionKey) {
        this.positionKey = positionKey;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /** Extra parameters sent as they are. */
    public HashMap<String, String> getReserveParams() {
        return reserveParams;
    }

    public void setReserveParams(HashMap<String, String> reserveParams) {
        this.reserveParams = reserveParams;
    }
}
