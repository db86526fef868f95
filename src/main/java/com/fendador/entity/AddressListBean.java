/*
 * Holds one address record as a flat mutable bean. It has the same recipient and region fields as
 * AddressDataBean.DataBean, plus a latitude/longitude pair and the string fields AdCode, title,
 * Snippet and Juli. It implements Serializable, and every field is a primitive or a String, so
 * default serialization covers the whole object. Setters store values unchanged, and no field is
 * validated or derived from another.
 */
package com.fendador.entity;

import java.io.Serializable;

public class AddressListBean implements Serializable{
    private int id;
    private String RecvName;
    private String RecvProvinceCode;
    private String RecvProvinceName;
    private String RecvCityCode;
    private String RecvCityName;
    private String RecvDistrictCode;
    private String RecvDistrictName;
    private String RecvAddress;
    private String RecvCell;
    private int IsDefault;
    /**
     * Both coordinates are doubles that default to 0.0, so an unset position cannot be told apart
     * from a real point at 0,0 by value alone.
     */
    private double latitude;
    private double longitude;
    /**
     * Stored as a plain string; nothing here links it to the province, city or district codes.
     */
    private String AdCode;
    private String title;
    private String Snippet;
    /**
     * Kept as a String rather than a number, so any formatting or parsing is left to whoever sets
     * or reads it.
     */
    private String Juli;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getAdCode() {
        return AdCode;
    }

    public void setAdCode(String adCode) {
        AdCode = adCode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return Snippet;
    }

    public void setSnippet(String snippet) {
        Snippet = snippet;
    }

    public String getJuli() {
        return Juli;
    }

    public void setJuli(String juli) {
        Juli = juli;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * Here the parameter name matches the field, so this is needed to reach the field; without it
     * the parameter would be assigned to itself and the field would stay unchanged.
     */
    public void setRecvName(String RecvName) {
        this.RecvName = RecvName;
    }

    public String getRecvName() {
        return RecvName;
    }

    public void setRecvProvinceCode(String RecvProvinceCode) {
        this.RecvProvinceCode = RecvProvinceCode;
    }

    public String getRecvProvinceCode() {
        return RecvProvinceCode;
    }

    public void setRecvProvinceName(String RecvProvinceName) {
        this.RecvProvinceName = RecvProvinceName;
    }

    public String getRecvProvinceName() {
        return RecvProvinceName;
    }

    public void setRecvCityCode(String RecvCityCode) {
        this.RecvCityCode = RecvCityCode;
    }

    public String getRecvCityCode() {
        return RecvCityCode;
    }

    public void setRecvCityName(String RecvCityName) {
        this.RecvCityName = RecvCityName;
    }

    public String getRecvCityName() {
        return RecvCityName;
    }

    public void setRecvDistrictCode(String RecvDistrictCode) {
        this.RecvDistrictCode = RecvDistrictCode;
    }

    public String getRecvDistrictCode() {
        return RecvDistrictCode;
    }

    public void setRecvDistrictName(String RecvDistrictName) {
        this.RecvDistrictName = RecvDistrictName;
    }

    public String getRecvDistrictName() {
        return RecvDistrictName;
    }

    public void setRecvAddress(String RecvAddress) {
        this.RecvAddress = RecvAddress;
    }

    public String getRecvAddress() {
        return RecvAddress;
    }

    public void setRecvCell(String RecvCell) {
        this.RecvCell = RecvCell;
    }

    public String getRecvCell() {
        return RecvCell;
    }

    /**
     * Accepts any int; the field reads 0 until this is called.
     */
    public void setIsDefault(int IsDefault) {
        this.IsDefault = IsDefault;
    }

    public int getIsDefault() {
        return IsDefault;
    }
}
