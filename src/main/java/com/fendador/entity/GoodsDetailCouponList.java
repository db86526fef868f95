/*
 * Data holder for a coupon tied to a product: code, price, title and subtitle, CouponTap, IsGet,
 * IsUse, product id, product sysno, and VSTime and VETime. Each field has a getter and a setter
 * that store and return the value unchanged, with no checks.
 */
package com.fendador.entity;

public class GoodsDetailCouponList {

    /**
     * String fields that were never set read null.
     */
    private String CouponCode;

    /**
     * Int fields that were never set read 0, so a missing value looks the same as a real 0.
     */
    private int CouponPrice;

    private String CouponSubTitle;

    private int CouponSysNo;

    private String CouponTap;

    private String CouponTitle;

    /**
     * IsGet and IsUse are plain ints, and nothing here limits them to particular values.
     */
    private int IsGet;

    private int IsUse;

    private String ProductID;

    private int ProductSysno;

    /**
     * VETime and VSTime are Strings, so comparing or ordering them as times needs parsing outside
     * this class.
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
