/*
 * Carries inventory figures for one SKU: the real, virtual, consigned, current, warning-level and
 * reserved counts as ints, the SKU id and name, a location string, and an annual sale figure kept
 * as a String. It is a plain holder whose setters store values as given. No relation between the
 * counts, such as the current count equalling some combination of the others, is computed or
 * checked here. Int counts default to 0 and strings to null until set.
 */
package com.fendador.entity;

public class AppInventoryVO {

    private int id;
    private String skuId;
    private int inventoryRealNum;
    private int inventoryVirtualNum;
    private int inventoryConsignNum;
    /**
     * Set independently of the other counts; this class never recalculates it.
     */
    private int inventoryNowNum;
    /**
     * Any int is accepted, and comparing it with the stock counts is left to callers.
     */
    private int inventoryWarnNum;
    private int reservedNum;
    private String skuName;
    private String inventoryAddr;
    /**
     * A String rather than an int, unlike the other counts, so numeric use needs parsing by the
     * caller, which must also handle null or non-numeric text.
     */
    private String annualSaleNum;

    public String getAnnualSaleNum() {
        return annualSaleNum;
    }

    public void setAnnualSaleNum(String annualSaleNum) {
        this.annualSaleNum = annualSaleNum;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setInventoryRealNum(int inventoryRealNum) {
        this.inventoryRealNum = inventoryRealNum;
    }

    public int getInventoryRealNum() {
        return inventoryRealNum;
    }

    public void setInventoryVirtualNum(int inventoryVirtualNum) {
        this.inventoryVirtualNum = inventoryVirtualNum;
    }

    public int getInventoryVirtualNum() {
        return inventoryVirtualNum;
    }

    public void setInventoryConsignNum(int inventoryConsignNum) {
        this.inventoryConsignNum = inventoryConsignNum;
    }

    public int getInventoryConsignNum() {
        return inventoryConsignNum;
    }

    public void setInventoryNowNum(int inventoryNowNum) {
        this.inventoryNowNum = inventoryNowNum;
    }

    public int getInventoryNowNum() {
        return inventoryNowNum;
    }

    public void setInventoryWarnNum(int inventoryWarnNum) {
        this.inventoryWarnNum = inventoryWarnNum;
    }

    public int getInventoryWarnNum() {
        return inventoryWarnNum;
    }

    public void setReservedNum(int reservedNum) {
        this.reservedNum = reservedNum;
    }

    public int getReservedNum() {
        return reservedNum;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setInventoryAddr(String inventoryAddr) {
        this.inventoryAddr = inventoryAddr;
    }

    public String getInventoryAddr() {
        return inventoryAddr;
    }

}
