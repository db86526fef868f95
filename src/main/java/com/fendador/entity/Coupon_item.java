/*
 * Holds one coupon entry as private fields with plain getters and setters, covering its code,
 * validity window, amount, titles and integer flags. Nothing converts or checks values: times stay
 * strings and flags stay ints. Each setter assigns its capitalized field directly without this,
 * because the lower-case parameter name differs in case.
 */
package com.fendador.entity;

public class Coupon_item {
    private String CouponId;//加购编号
    private String CouponCode;//优惠券码
    private String Platform;//领取平台
    private String CouponName;//优惠券名称
    /**
     * A double, so an amount like 0.1 is not exact; round before display or equality checks.
     */
    private double CouponPrice;//优惠券金额
    private String BeginTime;//开始时间
    private String EndTime;//结束时间
    private String CouponTitle;//标题
    private String CouponSubTitle;//副标题
    /**
     * IsGet, IsOut and IsRobbedAll are ints, not booleans; the setters store any integer, so a
     * value such as 2 passes through unchanged and matches neither listed state.
     */
    private int IsGet;//是否领取(0:未领取,1:已领取)
    private int IsOut;//是否抢完(0:未抢完，1:已抢完)
    private String ProductID;//加购商品ID
    private int IsRobbedAll;//是否显示抢完标识
    /**
     * Type is a plain int with no enum check, so a code outside 0 to 2 is stored as given;
     * ConditionValue is the field the inline note ties to the add-on type 1.
     */
    private int Type;//类型(0:折扣类型，1：加购，2：减现)
    private String label;//标签
    private String ConditionValue;//加购专用字段


    public String getConditionValue() {
        return ConditionValue;
    }

    public void setConditionValue(String conditionValue) {
        ConditionValue = conditionValue;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public int getIsRobbedAll() {
        return IsRobbedAll;
    }

    public void setIsRobbedAll(int isRobbedAll) {
        IsRobbedAll = isRobbedAll;
    }

    public void setProductID(String productID) {
        ProductID = productID;
    }

    public String getProductID() {
        return ProductID;
    }

    public void setCouponId(String couponId) {
        CouponId = couponId;
    }

    public String getCouponId() {
        return CouponId;
    }

    public void setCouponCode(String couponCode) {
        CouponCode = couponCode;
    }

    public String getCouponCode() {
        return CouponCode;
    }

    public void setPlatform(String platform) {
        Platform = platform;
    }

    public String getPlatform() {
        return Platform;
    }

    public void setCouponName(String couponName) {
        CouponName = couponName;
    }

    public String getCouponName() {
        return CouponName;
    }

    public void setCouponPrice(double couponPrice) {
        CouponPrice = couponPrice;
    }

    public double getCouponPrice() {
        return CouponPrice;
    }

    public void setBeginTime(String beginTime) {
        BeginTime = beginTime;
    }

    public String getBeginTime() {
        return BeginTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setCouponTitle(String couponTitle) {
        CouponTitle = couponTitle;
    }

    public String getCouponTitle() {
        return CouponTitle;
    }

    public void setCouponSubTitle(String couponSubTitle) {
        CouponSubTitle = couponSubTitle;
    }

    public String getCouponSubTitle() {
        return CouponSubTitle;
    }

    public void setIsGet(int isGet) {
        IsGet = isGet;
    }

    public int getIsGet() {
        return IsGet;
    }

    public void setIsOut(int isOut) {
        IsOut = isOut;
    }

    public int getIsOut() {
        return IsOut;
    }
}
