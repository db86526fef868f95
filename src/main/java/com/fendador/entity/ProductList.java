/*
 * Stores eleven product values as a plain bean in which each setter stores its argument unchanged
 * and each getter returns it, with no validation. The three prices are primitive doubles and
 * ProductQuantity is an int, all reading zero until set, while the other fields, HasGroup
 * included, are Strings that read null.
 */
package com.fendador.entity;

public class ProductList {
    /**
     * Fields start with capitals while accessors follow bean naming, so property-based tools see
     * brand, imageUrl, productID and so on, whereas tools that read fields directly see Brand,
     * ImageUrl and ProductID.
     */
    private String Brand;
    private String ImageUrl;
    private double MarketPrice;
    private double MemberPrice;
    private String Name;
    private double PointPrice;
    private int ProductQuantity;
    private String ProductID;
    private String SubHead;
    private String SysNo;
    /**
     * A String, not a boolean, so its getter is getHasGroup and any yes-or-no reading of it is
     * left to callers.
     */
    private String HasGroup;

    public String getBrand() {
        return Brand;
    }

    public void setBrand(String brand) {
        this.Brand = brand;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.ImageUrl = imageUrl;
    }

    public double getMarketPrice() {
        return MarketPrice;
    }

    public void setMarketPrice(double marketPrice) {
        this.MarketPrice = marketPrice;
    }

    public double getMemberPrice() {
        return MemberPrice;
    }

    public void setMemberPrice(double memberPrice) {
        this.MemberPrice = memberPrice;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public double getPointPrice() {
        return PointPrice;
    }

    public void setPointPrice(double pointPrice) {
        this.PointPrice = pointPrice;
    }

    public int getProductQuantity() {
        return ProductQuantity;
    }

    public void setProductQuantity(int productQuantity) {
        this.ProductQuantity = productQuantity;
    }

    public String getProductID() {
        return ProductID;
    }

    public void setProductID(String productID) {
        this.ProductID = productID;
    }

    public String getSubHead() {
        return SubHead;
    }

    public void setSubHead(String subHead) {
        this.SubHead = subHead;
    }

    public String getSysNo() {
        return SysNo;
    }

    public void setSysNo(String sysNo) {
        this.SysNo = sysNo;
    }

    public String getHasGroup() {
        return HasGroup;
    }

    /**
     * Assigns without this., which works because the parameter is the lower-case hasGroup and so
     * does not shadow the field.
     */
    public void setHasGroup(String hasGroup) {
        HasGroup = hasGroup;
    }
}
