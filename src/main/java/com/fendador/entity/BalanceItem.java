/*
 * Holds one balance record: a number, a time and a type as Strings, a backMoney amount as a
 * double, a store name and a member id, each with a plain getter and setter.
 */
package com.fendador.entity;

public class BalanceItem {
    private String busnum;
    /**
     * The time is a String, so parsing it or ordering records by time is left to callers.
     */
    private String  bustime;
    private String  busType;
    /**
     * Double defaulting to 0.0; no sign or rounding rule is applied.
     */
    private double backMoney;
    private String storeName;
    private String memberid ;

    public String getMemberid() {
        return memberid;
    }

    public void setMemberid(String memberid) {
        this.memberid = memberid;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getBusnum() {
        return busnum;
    }

    public void setBusnum(String busnum) {
        this.busnum = busnum;
    }

    public String getBustime() {
        return bustime;
    }

    public void setBustime(String bustime) {
        this.bustime = bustime;
    }

    public String getBusType() {
        return busType;
    }

    public void setBusType(String busType) {
        this.busType = busType;
    }

    public double getBackMoney() {
        return backMoney;
    }

    public void setBackMoney(double backMoney) {
        this.backMoney = backMoney;
    }

}
