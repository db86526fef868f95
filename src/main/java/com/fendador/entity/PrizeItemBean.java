/*
 * Describes one won prize: its id, the activity and award names, an image, an award type, a
 * status, a delivery address, a self flag, a logistics name and number, and a result text.
 */
package com.fendador.entity;

/**
 * A prize the member won in a lucky draw.
 */
public class PrizeItemBean {
    /**
     * Integer id, 0 until set.
     */
    private int id;
    private String actName;
    private String awardName;
    private String awardImg;
    /**
     * awardType, status and isSelf are ints that this class neither limits nor explains, and all
     * default to 0.
     */
    private int awardType;
    private int status;
    /**
     * The address, logistics name and logistics number are free text, null until set, and stored
     * independently of each other.
     */
    private String address;
    private int isSelf;
    private String logistName;
    private String logistNum;
    /**
     * A free-text result kept beside status; nothing here keeps the two in step.
     */
    private String result;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getActName() {
        return actName;
    }

    public void setActName(String actName) {
        this.actName = actName;
    }

    public String getAwardName() {
        return awardName;
    }

    public void setAwardName(String awardName) {
        this.awardName = awardName;
    }

    public String getAwardImg() {
        return awardImg;
    }

    public void setAwardImg(String awardImg) {
        this.awardImg = awardImg;
    }

    public int getAwardType() {
        return awardType;
    }

    public void setAwardType(int awardType) {
        this.awardType = awardType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getIsSelf() {
        return isSelf;
    }

    public void setIsSelf(int isSelf) {
        this.isSelf = isSelf;
    }

    public String getLogistName() {
        return logistName;
    }

    public void setLogistName(String logistName) {
        this.logistName = logistName;
    }

    public String getLogistNum() {
        return logistNum;
    }

    public void setLogistNum(String logistNum) {
        this.logistNum = logistNum;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
