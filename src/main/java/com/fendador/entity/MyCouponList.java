/*
 * Holds one coupon or gift-card entry as plain String and int fields with matching getters and
 * setters, and has no logic of its own. The field names start with a capital letter, so each
 * setter can assign its lowercase parameter directly without this.
 */
package com.fendador.entity;

public class MyCouponList {
    /**
     * A String, although it shares the SysNo suffix with the int CouponSysNo, so the two cannot be
     * compared without conversion.
     */
    private String CategorySysNo;//礼品卡号
    private String CouponDesc;//满减卡片使用限制
    private String CouponPassWord;   //礼品卡id密码
    private int CouponSysNo;  //系统编号
    private String DateDesc;//有效时间范围
    private String IconColor;//图标颜色
    private String IconContent;//图标内容
    private String InCity; //可用城市
    /**
     * Reads 0 when never set, as int fields default to zero; the same holds for IsHSCoupon,
     * CouponSysNo, Status, Type and UseStatus, so an unset value cannot be told from an explicit
     * 0.
     */
    private int IsAysCoupon;
    private int IsHSCoupon;
    /**
     * Stored as given; nothing checks that it is non-null or a well-formed URL.
     */
    private String DetailUrl;
    /**
     * Kept as a String rather than a number, so a caller has to parse it before any arithmetic or
     * comparison, and it may be null.
     */
    private String Price;
    /**
     * Status and UseStatus are separate ints, set and read independently; nothing here derives one
     * from the other.
     */
    private int Status;//优惠券状态
    private String SubTitle;//副标题
    private String Title;//标题
    private int Type;
    private String UseRange;//适用范围
    private String UseShopName;//礼品卡上显示的店铺解释说明
    private int UseStatus;//核销状态
    private String UseTime;//使用时间


    public String getDetailUrl() {
        return DetailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        DetailUrl = detailUrl;
    }

    public String getCategorySysNo() {
        return CategorySysNo;
    }

    public void setCategorySysNo(String categorySysNo) {
        CategorySysNo = categorySysNo;
    }

    public String getCouponDesc() {
        return CouponDesc;
    }

    public void setCouponDesc(String couponDesc) {
        CouponDesc = couponDesc;
    }

    public String getCouponPassWord() {
        return CouponPassWord;
    }

    public void setCouponPassWord(String couponPassWord) {
        CouponPassWord = couponPassWord;
    }

    public int getCouponSysNo() {
        return CouponSysNo;
    }

    public void setCouponSysNo(int couponSysNo) {
        CouponSysNo = couponSysNo;
    }

    public String getDateDesc() {
        return DateDesc;
    }

    public void setDateDesc(String dateDesc) {
        DateDesc = dateDesc;
    }


    public String getIconColor() {
        return IconColor;
    }

    public void setIconColor(String iconColor) {
        IconColor = iconColor;
    }

    public String getIconContent() {
        return IconContent;
    }

    public void setIconContent(String iconContent) {
        IconContent = iconContent;
    }

    public String getInCity() {
        return InCity;
    }

    public void setInCity(String inCity) {
        InCity = inCity;
    }

    public int getIsAysCoupon() {
        return IsAysCoupon;
    }

    public void setIsAysCoupon(int isAysCoupon) {
        IsAysCoupon = isAysCoupon;
    }

    public int getIsHSCoupon() {
        return IsHSCoupon;
    }

    public void setIsHSCoupon(int isHSCoupon) {
        IsHSCoupon = isHSCoupon;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }


    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getSubTitle() {
        return SubTitle;
    }

    public void setSubTitle(String subTitle) {
        SubTitle = subTitle;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getUseRange() {
        return UseRange;
    }

    public void setUseRange(String useRange) {
        UseRange = useRange;
    }

    public String getUseShopName() {
        return UseShopName;
    }

    public void setUseShopName(String useShopName) {
        UseShopName = useShopName;
    }

    public int getUseStatus() {
        return UseStatus;
    }

    public void setUseStatus(int useStatus) {
        UseStatus = useStatus;
    }

    public String getUseTime() {
        return UseTime;
    }

    public void setUseTime(String useTime) {
        UseTime = useTime;
    }
}
