/*
 * Pairs a member id with a list of PopUserCoupons entries, each giving a platform, a coupon code
 * and a pwd string. Both levels are getter/setter beans with no logic, and the list is null until
 * setUserCoupons is called.
 */
package com.fendador.eshoppinng.bean.response;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 领取弹窗优惠券返回实体类
 */
public class ReceivePopCouponResponse implements Serializable {

    /**
     * 用户ID
     */
    private String memberId;

    /**
     * 弹窗优惠券列表
     */
    private ArrayList<PopUserCoupons> userCoupons;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public ArrayList<PopUserCoupons> getUserCoupons() {
        return userCoupons;
    }

    public void setUserCoupons(ArrayList<PopUserCoupons> userCoupons) {
        this.userCoupons = userCoupons;
    }

    /**
     * An inner, non-static class, so each instance holds a reference to an enclosing
     * ReceivePopCouponResponse and must be created through one (outer.new PopUserCoupons()).
     * Serializing an instance also serializes that outer object.
     */
    public class PopUserCoupons implements Serializable {
        /**
         * 平台
         */
        private String  platform;
        /**
         * 优惠券码
         */
        private String  couponCode;
        /**
         * 密码
         */
        private String  pwd;

        public String getPlatform() {
            return platform;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public String getCouponCode() {
            return couponCode;
        }

        public void setCouponCode(String couponCode) {
            this.couponCode = couponCode;
        }

        public String getPwd() {
            return pwd;
        }

        public void setPwd(String pwd) {
            this.pwd = pwd;
        }
    }

}
