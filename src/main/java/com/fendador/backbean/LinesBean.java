/*
 * Holds one line entry as a flat set of fields with getters and setters, covering codes and names,
 * quantities, prices and amounts, flags, and lists of ship states and flow numbers. No method
 * derives one field from another, so counts such as returnQty, availableReturnQty and pickableQty
 * hold only what the caller sets. It is a separate class from FreBackBean.DataBean.LinesBean,
 * whose fields overlap but differ in type for qpc, pickableQty and rsvOrderFlowNo.
 */
package com.fendador.backbean;

import java.util.List;

public class LinesBean {

    /**
     * Every String and List field starts as null, and every int, double and boolean as 0, 0.0 or
     * false, so an absent value cannot be told apart from a real zero except in the boxed
     * availableReturnAmt.
     */
    private String uuid;
    private int lineNo;
    private String inputCode;
    private String gdInputCode;
    private int inputType;
    private String gdCode;
    private String gdGid;
    private String gdName;
    private int qty;
    private double price;
    private double amount;
    private double realAmt;
    private double rtlPrc;
    /**
     * qpc is a double here, unlike the int in the nested line class, so a value such as 1.5 is
     * kept whole; qpcStr is a separate String that no code keeps in step with it.
     */
    private double qpc;
    private String qpcStr;
    private String barcode;
    private String imgUrl;
    private String unit;
    private String sortCode;
    /**
     * effective, selected, gift and weightUnit are read through is-prefixed getters, so bean tools
     * see them as properties named without the prefix.
     */
    private boolean effective;
    private boolean selected;
    private int prcVarType;
    private boolean gift;
    /**
     * availableReturnQty, pickableQty, reissueAbleQty and returnQty are independent ints; nothing
     * here checks that one stays within another or that they stay non-negative.
     */
    private int availableReturnQty;
    private int pickableQty;
    /**
     * The only boxed number in the class, so it can hold null; unboxing it into a double then
     * throws NullPointerException.
     */
    private Double availableReturnAmt;
    private int type;
    private int reissueAbleQty;
    /**
     * pmsFavAmount and couponFavAmount are not summed or checked against amount or realAmt by any
     * code here.
     */
    private double pmsFavAmount;
    private double couponFavAmount;
    /**
     * A wildcard list, so through getFavors callers can read elements only as Object and cannot
     * add anything but null.
     */
    private List<?> favors;
    /**
     * shipState and shipFlowNo are two separate lists; no code keeps their sizes or orders
     * matched.
     */
    private List<String> shipState;
    private List<String> shipFlowNo;
    private boolean weightUnit;

    /**
     * Declared after the other fields while its accessors come first below; field order has no
     * effect on behaviour.
     */
    private String rsvOrderFlowNo;
    private int returnQty;

    public String getRsvOrderFlowNo() {
        return rsvOrderFlowNo;
    }

    public void setRsvOrderFlowNo(String rsvOrderFlowNo) {
        this.rsvOrderFlowNo = rsvOrderFlowNo;
    }

    public int getReturnQty() {
        return returnQty;
    }

    public void setReturnQty(int returnQty) {
        this.returnQty = returnQty;
    }

    public int getPickableQty() {
        return pickableQty;
    }

    public void setPickableQty(int pickableQty) {
        this.pickableQty = pickableQty;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getLineNo() {
        return lineNo;
    }

    public void setLineNo(int lineNo) {
        this.lineNo = lineNo;
    }

    public String getInputCode() {
        return inputCode;
    }

    public void setInputCode(String inputCode) {
        this.inputCode = inputCode;
    }

    public String getGdInputCode() {
        return gdInputCode;
    }

    public void setGdInputCode(String gdInputCode) {
        this.gdInputCode = gdInputCode;
    }

    public int getInputType() {
        return inputType;
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
    }

    public String getGdCode() {
        return gdCode;
    }

    public void setGdCode(String gdCode) {
        this.gdCode = gdCode;
    }

    public String getGdName() {
        return gdName;
    }

    public void setGdName(String gdName) {
        this.gdName = gdName;
    }

    public String getGdGid() {
        return gdGid;
    }

    public void setGdGid(String gdGid) {
        this.gdGid = gdGid;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getRealAmt() {
        return realAmt;
    }

    public void setRealAmt(double realAmt) {
        this.realAmt = realAmt;
    }

    public double getRtlPrc() {
        return rtlPrc;
    }

    public void setRtlPrc(double rtlPrc) {
        this.rtlPrc = rtlPrc;
    }

    public double getQpc() {
        return qpc;
    }

    public void setQpc(double qpc) {
        this.qpc = qpc;
    }

    public String getQpcStr() {
        return qpcStr;
    }

    public void setQpcStr(String qpcStr) {
        this.qpcStr = qpcStr;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public boolean isWeightUnit() {
        return weightUnit;
    }

    public void setWeightUnit(boolean weightUnit) {
        this.weightUnit = weightUnit;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getSortCode() {
        return sortCode;
    }

    public void setSortCode(String sortCode) {
        this.sortCode = sortCode;
    }

    public boolean isEffective() {
        return effective;
    }

    public void setEffective(boolean effective) {
        this.effective = effective;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getPrcVarType() {
        return prcVarType;
    }

    public void setPrcVarType(int prcVarType) {
        this.prcVarType = prcVarType;
    }

    public boolean isGift() {
        return gift;
    }

    public void setGift(boolean gift) {
        this.gift = gift;
    }

    public int getAvailableReturnQty() {
        return availableReturnQty;
    }

    public void setAvailableReturnQty(int availableReturnQty) {
        this.availableReturnQty = availableReturnQty;
    }

    public Double getAvailableReturnAmt() {
        return availableReturnAmt;
    }

    public void setAvailableReturnAmt(Double availableReturnAmt) {
        this.availableReturnAmt = availableReturnAmt;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getReissueAbleQty() {
        return reissueAbleQty;
    }

    public void setReissueAbleQty(int reissueAbleQty) {
        this.reissueAbleQty = reissueAbleQty;
    }

    public double getPmsFavAmount() {
        return pmsFavAmount;
    }

    public void setPmsFavAmount(double pmsFavAmount) {
        this.pmsFavAmount = pmsFavAmount;
    }

    public double getCouponFavAmount() {
        return couponFavAmount;
    }

    public void setCouponFavAmount(double couponFavAmount) {
        this.couponFavAmount = couponFavAmount;
    }

    /**
     * Returns the stored list itself, so changes made through it reach this bean.
     */
    public List<?> getFavors() {
        return favors;
    }

    public void setFavors(List<?> favors) {
        this.favors = favors;
    }

    public List<String> getShipState() {
        return shipState;
    }

    public void setShipState(List<String> shipState) {
        this.shipState = shipState;
    }

    public List<String> getShipFlowNo() {
        return shipFlowNo;
    }

    /**
     * Keeps the caller's list reference without copying, so the caller and this bean share it
     * afterwards.
     */
    public void setShipFlowNo(List<String> shipFlowNo) {
        this.shipFlowNo = shipFlowNo;
    }
}
