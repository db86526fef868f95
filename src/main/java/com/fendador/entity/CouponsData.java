/*
 * Holds one coupon activity record as private fields with getters and setters: ids, name, price,
 * platform, validity dates, city, image and detail addresses, claim limits and integer codes.
 * Price is kept as a string, unlike the double amount in Coupon_item, so no arithmetic or rounding
 * happens here.
 */
package com.fendador.entity;

public class CouponsData {
    private int SysNo;//优惠券编号
    private String CouponActivityId;//优惠券活动编号
    private String CouponActivityName;//优惠券名称
    private String Price;//优惠券价格
    private String Platform;//发放平台
    private String BeginDate;//开始时间
    private String EndDate;//结束时间
    private String City;//城市
    private String ImgUrl;//图片
    /**
     * LimitNum and DownLoadCount are independent ints; no method compares them, so a claim count
     * above the limit is stored as given.
     */
    private int LimitNum;//限领数
    private int DownLoadCount;//领取数
    /**
     * ShowType and Status hold the codes listed beside them, but the setters accept any int, so an
     * unknown code such as 3 is stored and returned unchanged.
     */
    private int ShowType;//(1-分享红包,2-优惠券)
    private int Status;//状态(有效1,无效0)
    private String iconcolor;//颜色
    private String DetailUrl;//详情地址

    public String getIconcolor() {
        return iconcolor;
    }


    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public String getDetailUrl() {
        return DetailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        DetailUrl = detailUrl;
    }

    /**
     * Setters assign capitalized fields without this because the parameter names differ only in
     * the case of the first letter.
     */
    public void setSysNo(int sysNo) {
        SysNo = sysNo;
    }

    public int getSysNo() {
        return SysNo;
    }

    public void setShowType(int showType) {
        ShowType = showType;
    }

    public int getShowType() {
        return ShowType;
    }

    public void setPlatform(String platform) {
        Platform = platform;
    }

    public String getPlatform() {
        return Platform;
    }

    public void setCouponActivityId(String couponActivityId) {
        CouponActivityId = couponActivityId;
    }

    public String getCouponActivityId() {
        return CouponActivityId;
    }

    public void setCouponActivityName(String couponActivityName) {
        CouponActivityName = couponActivityName;
    }

    public String getCouponActivityName() {
        return CouponActivityName;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public int getStatus() {
        return Status;
    }

    public void setLimitNum(int limitNum) {
        LimitNum = limitNum;
    }

    public int getLimitNum() {
        return LimitNum;
    }

    public void setDownLoadCount(int downLoadCount) {
        DownLoadCount = downLoadCount;
    }

    public int getDownLoadCount() {
        return DownLoadCount;
    }

    public void setBeginDate(String beginDate) {
        BeginDate = beginDate;
    }

    public String getBeginDate() {
        return BeginDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getCity() {
        return City;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setIconcolor(String iconcolor) {
        // the value is not stored
    }
}
