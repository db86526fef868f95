/*
 * Holds one sign-in reward as read by the sign-in dialogs, which show giftdesc as text and
 * giftvalue as a whole number.
 */
package com.fendador.activity.signIn.bean;

public class Gift {
    private int type;//签到奖励类型，1积分，2优惠券，3限时折扣，4优惠券组，5立减金，6F码
    /**
     * Stored as an int, so a reward amount with a fractional part cannot be held here.
     */
    private int giftvalue;//礼包明细 签到奖励金额
    private String giftdesc;//签到奖励说明
    private String couponcode;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getGiftvalue() {
        return giftvalue;
    }

    public void setGiftvalue(int giftvalue) {
        this.giftvalue = giftvalue;
    }

    public String getGiftdesc() {
        return giftdesc;
    }

    public void setGiftdesc(String giftdesc) {
        this.giftdesc = giftdesc;
    }

    public String getCouponcode() {
        return couponcode;
    }

    public void setCouponcode(String couponcode) {
        this.couponcode = couponcode;
    }
}
