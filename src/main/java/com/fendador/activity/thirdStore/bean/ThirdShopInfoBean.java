/*
 * All ten fields are strings with plain getters and setters and no checks, so any value, including
 * null, is stored as received. No serialVersionUID is declared, so the JVM derives one from the
 * class shape. Adding, removing or retyping a field changes that id, and copies serialized before
 * the change then fail to deserialize.
 */
package com.fendador.activity.thirdStore.bean;

import java.io.Serializable;

/**
 * Base information of a third-party store, the data of "stoservice/store/storeid". Field names are
 * the JSON keys. Serializable: it travels in intents and inside NewGoodsDetailInfo.
 */
public class ThirdShopInfoBean implements Serializable {

    private String id;
    private String storeName;
    private String storeLogoUrl;
    private String storeMainImgUrl;
    private String storeInfo;
    private String storeCompanyName;
    private String storeTelephone;
    private String thirdCategory;
    /**
     * Kept as a string here, so tests must compare against "1". ThirdStoreHomeGoodsBean keeps its
     * own cross-border flag as an int, so the two can't be compared directly.
     */
    private String flagCrossBorder;
    private String customerId;

    /**
     * Returned as received; a null id stays null.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreLogoUrl() {
        return storeLogoUrl;
    }

    public void setStoreLogoUrl(String storeLogoUrl) {
        this.storeLogoUrl = storeLogoUrl;
    }

    public String getStoreMainImgUrl() {
        return storeMainImgUrl;
    }

    public void setStoreMainImgUrl(String storeMainImgUrl) {
        this.storeMainImgUrl = storeMainImgUrl;
    }

    public String getStoreInfo() {
        return storeInfo;
    }

    public void setStoreInfo(String storeInfo) {
        this.storeInfo = storeInfo;
    }

    public String getStoreCompanyName() {
        return storeCompanyName;
    }

    public void setStoreCompanyName(String storeCompanyName) {
        this.storeCompanyName = storeCompanyName;
    }

    public String getStoreTelephone() {
        return storeTelephone;
    }

    public void setStoreTelephone(String storeTelephone) {
        this.storeTelephone = storeTelephone;
    }

    public String getThirdCategory() {
        return thirdCategory;
    }

    public void setThirdCategory(String thirdCategory) {
        this.thirdCategory = thirdCategory;
    }

    /** "1" marks a cross-border store. */
    public String getFlagCrossBorder() {
        return flagCrossBorder;
    }

    public void setFlagCrossBorder(String flagCrossBorder) {
        this.flagCrossBorder = flagCrossBorder;
    }

    /** The store's customer-service chat id. */
    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }
}
