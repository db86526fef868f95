/*
 * Data holder for a coupon with the same product-linked fields as GoodsDetailCouponList, plus
 * CouponPwd, CouponType and UseShopName. Every field has one getter and one setter that pass the
 * value through without checks or conversion. Any filling, validation or display of these values
 * happens outside this class.
 */
package com.fendador.entity;

public class OkPayCouponList {

    /**
     * String fields start as null and int fields start as 0 until they are set, so an int that is
     * absent cannot be told apart from a real 0.
     */
    private String CouponCode;

    private int CouponPrice;

    /**
     * CouponPwd is stored as a plain String, and getCouponPwd returns it exactly as it was set.
     */
    private String CouponPwd;

    private String CouponSubTitle;

    private int CouponSysNo;

    private String CouponTap;

    private String CouponTitle;

    /**
     * CouponType, IsGet and IsUse are plain ints with no range check; callers decide which values
     * are meaningful.
     */
    private int CouponType;

    private int IsGet;

    private int IsUse;

    private String ProductID;

    private int ProductSysno;

    /**
     * UseShopName is the only shop field on this coupon type and is not checked against anything.
     */
    private String UseShopName;

    /**
     * VETime and VSTime are kept as Strings, so any date comparison needs parsing by the caller.
     */
    private String VETime;

    private String VSTime;

    public void setCouponCode(String CouponCode){
        this.CouponCode = CouponCode;
    }
    public String getCouponCode(){
        return this.CouponCode;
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
    public void setCouponTap(String CouponTap){
        this.CouponTap = CouponTap;
    }
    public String getCouponTap(){
        return this.CouponTap;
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
    public void setIsUse(int IsUse){
        this.IsUse = IsUse;
    }
    public int getIsUse(){
        return this.IsUse;
    }
    public void setIsGet(int IsGet){
        this.IsGet = IsGet;
    }
    public int getIsGet(){
        return this.IsGet;
    }
    public void setProductID(String ProductID){
        this.ProductID = ProductID;
    }
    public String getProductID(){
        return this.ProductID;
    }
    public void setProductSysno(int ProductSysno){
        this.ProductSysno = ProductSysno;
    }
    public int getProductSysno(){
        return this.ProductSysno;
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
