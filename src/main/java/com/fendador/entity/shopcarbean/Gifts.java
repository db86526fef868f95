/*
 * Describes one gift or offered item: identifiers, a name, prices, images and a link, weight,
 * quantity limits and choices, status, group, delivery flags, and the coupons that apply to it.
 * Each coupon is held as a record of the nested Coupons type. Accessors only read or write fields,
 * and toString builds a readable dump of most fields.
 */
package com.fendador.entity.shopcarbean;

import java.util.List;

public class Gifts {

   /**
    * Coupons here are the nested Gifts.Coupons type, unlike CartItems, whose coupon list holds
    * plain strings.
    */
   private List<Coupons> coupons;
    private double CouponDiscount;

    /**
     * itemNo is an int here, while CartItems keeps its itemNo as a double, so copying a value from
     * CartItems needs a narrowing cast.
     */
    private int itemNo;
    private String skuId;
    private String BrandCode;
    private String CategorytCode;
    /**
     * gdQpc is a String in this class, a double in CartItems and an int in LimitItem, so values
     * moved between these classes must be converted explicitly.
     */
    private String gdQpc;
    private String Name;
    private String SKU;
    private String gdGid;
    private double Price;
    private double payPrice;
    private List<String> GiftImage;
    private String GiftLink;
    private String PageAction;
    /**
     * Weight is a boxed Double and may be null. Unboxing an unset value into a primitive double
     * throws NullPointerException.
     */
    private Double Weight;
    private int MaxQty;
    private int ChooseQty;
    private int StatusCode;
    private String AttrValue;
    private String StatusValue;
    private String GroupId;
    /**
     * ChooseQty1 is a separate field from ChooseQty with its own accessors, so setting one leaves
     * the other unchanged.
     */
    private int ChooseQty1;
    private int delivery;
    private int store_ship;

    public int getStore_ship() {
        return store_ship;
    }

    /**
     * Because the field name contains an underscore, the accessors are named getStore_ship and
     * setStore_ship.
     */
    public void setStore_ship(int store_ship) {
        this.store_ship = store_ship;
    }

    public int getDelivery() {
        return delivery;
    }

    public void setDelivery(int delivery) {
        this.delivery = delivery;
    }

    public int getChooseQty1() {
        return ChooseQty1;
    }

    public String getGroupId() {
        return GroupId;
    }

    public void setGroupId(String groupId) {
        GroupId = groupId;
    }

    public void setChooseQty1(int chooseQty1) {
        ChooseQty1 = chooseQty1;
    }

    public void setItemNo(int itemNo) {
        this.itemNo = itemNo;
    }

    public int getItemNo() {
        return itemNo;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;

    }

    public String getSkuId() {
        return skuId;
    }

    public void setBrandCode(String brandCode) {
        BrandCode = brandCode;
    }

    public String getBrandCode() {
        return BrandCode;
    }

    public void setCategorytCode(String categorytCode) {
        CategorytCode = categorytCode;
    }

    public String getCategorytCode() {
        return CategorytCode;
    }

    public void setGdQpc(String gdQpc) {
        this.gdQpc = gdQpc;
    }

    public String getGdQpc() {
        return gdQpc;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getName() {
        return Name;
    }

    public void setSKU(String SKU) {
        this.SKU = SKU;
    }

    public String getSKU() {
        return SKU;
    }

    public void setGdGid(String gdGid) {
        this.gdGid = gdGid;
    }

    public String getGdGid() {
        return gdGid;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public double getPrice() {
        return Price;
    }

    public void setPayPrice(double payPrice) {
        this.payPrice = payPrice;
    }

    public double getPayPrice() {
        return payPrice;
    }

    public void setGiftImage(List<String> giftImage) {
        GiftImage = giftImage;
    }

    public List<String> getGiftImage() {
        return GiftImage;
    }

    public void setGiftLink(String giftLink) {
        GiftLink = giftLink;
    }

    public String getGiftLink() {
        return GiftLink;
    }

    public void setPageAction(String pageAction) {
        PageAction = pageAction;
    }

    public String getPageAction() {
        return PageAction;
    }

    public void setWeight(Double weight) {
        Weight = weight;
    }

    public Double getWeight() {
        return Weight;
    }

    public void setMaxQty(int maxQty) {
        MaxQty = maxQty;
    }

    public int getMaxQty() {
        return MaxQty;
    }

    public void setChooseQty(int chooseQty) {
        ChooseQty = chooseQty;
    }

    public int getChooseQty() {
        return ChooseQty;
    }

    public void setStatusCode(int statusCode) {
        StatusCode = statusCode;
    }

    public int getStatusCode() {
        return StatusCode;
    }

    public void setAttrValue(String attrValue) {
        AttrValue = attrValue;
    }

    public String getAttrValue() {
        return AttrValue;
    }

    public void setStatusValue(String statusValue) {
        StatusValue = statusValue;
    }

    public String getStatusValue() {
        return StatusValue;
    }

    public void setCouponDiscount(double couponDiscount) {
        CouponDiscount = couponDiscount;
    }

    public double getCouponDiscount() {
        return CouponDiscount;
    }

    public void setCoupons(List<Coupons> coupons) {
        this.coupons = coupons;
    }

    public List<Coupons> getCoupons() {
        return coupons;
    }

    /**
     * Concatenates the fields from itemNo through StatusValue in declaration order, then
     * CouponDiscount and finally coupons. GroupId, ChooseQty1, delivery and store_ship are left
     * out. String fields are wrapped in single quotes and a null value prints as null, so with
     * itemNo 3 and skuId "A1" the text starts Gifts{itemNo=3, skuId='A1', and an unset name shows
     * Name='null'.
     */
    @Override
    public String toString() {
        return "Gifts{" +
                "itemNo=" + itemNo +
                ", skuId='" + skuId + '\'' +
                ", BrandCode='" + BrandCode + '\'' +
                ", CategorytCode='" + CategorytCode + '\'' +
                ", gdQpc='" + gdQpc + '\'' +
                ", Name='" + Name + '\'' +
                ", SKU='" + SKU + '\'' +
                ", gdGid='" + gdGid + '\'' +
                ", Price=" + Price +
                ", payPrice=" + payPrice +
                ", GiftImage=" + GiftImage +
                ", GiftLink='" + GiftLink + '\'' +
                ", PageAction='" + PageAction + '\'' +
                ", Weight=" + Weight +
                ", MaxQty=" + MaxQty +
                ", ChooseQty=" + ChooseQty +
                ", StatusCode=" + StatusCode +
                ", AttrValue='" + AttrValue + '\'' +
                ", StatusValue='" + StatusValue + '\'' +
                ", CouponDiscount=" + CouponDiscount +
                ", coupons=" + coupons +
                '}';
    }

    /**
     * Coupons is a static nested class, so a Coupons value can be created without any Gifts
     * instance. It does not override toString, so when Gifts.toString prints the coupons list,
     * each element appears in the default Object form of class name and hash code.
     */
    public  static class Coupons{

            private String CouponCode;

            public void setCouponCode(String couponCode) {
                CouponCode = couponCode;
            }

            public String getCouponCode() {
                return CouponCode;
            }
            private String CouponName;

            public void setCouponName(String couponName) {
                CouponName = couponName;
            }

            public String getCouponName() {
                return CouponName;
            }
            /**
             * amt is a primitive double, so an unset coupon amount reads as 0.0.
             */
            private double amt;

            public void setAmt(double amt) {
                this.amt = amt;
            }

            public double getAmt() {
                return amt;
            }
            private String ActivityID;

            public void setActivityID(String activityID) {
                ActivityID = activityID;
            }

            public String getActivityID() {
                return ActivityID;
            }


        }
}
