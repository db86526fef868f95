/*
 * Data holder for a coupon variant that adds CouponName and InCity and has no IsGet, CouponTap,
 * ProductID or ProductSysno. Each field has a getter and a setter that store and return the value
 * unchanged.
 */
package com.fendador.entity;

public class OkPayCouponList_YFQ {

    /**
     * String fields read null until set, and int fields read 0, so a missing number looks the same
     * as a real 0.
     */
    private String CouponCode;

    private String CouponName;

    private int CouponPrice;

    /**
     * CouponPwd is kept as a plain String and returned exactly as it was set.
     */
    private String CouponPwd;

    private String CouponSubTitle;

    private int CouponSysNo;

    private String CouponTitle;

    /**
     * CouponType and IsUse are plain ints with no range check here.
     */
    private int CouponType;

    /**
     * InCity is free text, and nothing in this class checks its format.
     */
    private String InCity;

    private int IsUse;

    private String UseShopName;

    /**
     * VETime and VSTime are Strings, so comparing or ordering them as times needs parsing
     * elsewhere.
     */
    private String VETime;

    private String VSTime;

    public void setCouponCode(String CouponCode){
        this.CouponCode = CouponCode;
    }
    public String getCouponCode(){
        return this.CouponCode;
    }
    public void setCouponName(String CouponName){
        this.CouponName = CouponName;
    }
    public String getCouponName(){
        return this.CouponName;
    }
    public void setCouponPrice(int CouponPrice){
        this.CouponPrice = CouponPrice;
    }
    public int getCouponPrice(){
        return this.CouponPrice;
    }
    public void setCouponPwd(String CouponPwd){
        this.CouponPwd = CouponPwd;
    }
    public String getCouponPwd(){
        return this.CouponPwd;
    }
    public void setCouponSubTitle(String CouponSubTitle){
        this.CouponSubTitle = CouponSubTitle;
    }
    public String getCouponSubTitle(){
        return this.CouponSubTitle;
    }
    public void setCouponSysNo(int CouponSysNo){
        this.CouponSysNo = CouponSysNo;
    }
    public int getCouponSysNo(){
        return this.CouponSysNo;
    }
    public void setCouponTitle(String CouponTitle){
        this.CouponTitle = CouponTitle;
    }
    public String getCouponTitle(){
        return this.CouponTitle;
    }
    public void setCouponType(int CouponType){
        this.CouponType = CouponType;
    }
    public int getCouponType(){
        return this.CouponType;
    }
    public void setInCity(String InCity){
        this.InCity = InCity;
    }
    public String getInCity(){
        return this.InCity;
    }
    public void setIsUse(int IsUse){
        this.IsUse = IsUse;
    }
    public int getIsUse(){
        return this.IsUse;
    }
    public void setUseShopName(String UseShopName){
        this.UseShopName = UseShopName;
    }
    public String getUseShopName(){
        return this.UseShopName;
    }
    public void setVETime(String VETime){
        this.VETime = VETime;
    }
    public String getVETime(){
        return this.VETime;
    }
    public void setVSTime(String VSTime){
        this.VSTime = VSTime;
    }
    public String getVSTime(){
        return this.VSTime;
    }

}
