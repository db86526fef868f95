/*
 * Holds a coupon lookup result as Serializable beans. An outer code and message wrap a Data object
 * holding two lists, available and unavailable, both using the same AvailableCoupons element
 * class. Every class in the graph implements Serializable, so the whole result can go through Java
 * serialization as one unit. Apart from the two selection members, each field is plain state with
 * a getter and setter and no checks.
 */
package com.fendador.backbean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding or removing
 * fields changes it, and previously serialized instances then fail to read with
 * InvalidClassException.
 */
public class PopCouponResultBean implements Serializable {
    private int code;

    private String message;
    private Data data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Must stay Serializable because the outer bean holds it in a non-transient field; otherwise
     * writing the outer bean throws NotSerializableException.
     */
    public static class Data implements Serializable{
        private List<AvailableCoupons> availableCoupons;
        /**
         * Reuses the AvailableCoupons type, so entries in both lists carry the same fields,
         * including unAvailableState.
         */
        private List<AvailableCoupons> unAvailableCoupons;

        public List<AvailableCoupons> getAvailableCoupons() {
            return availableCoupons;
        }

        public void setAvailableCoupons(List<AvailableCoupons> availableCoupons) {
            this.availableCoupons = availableCoupons;
        }

        public List<AvailableCoupons> getUnAvailableCoupons() {
            return unAvailableCoupons;
        }

        public void setUnAvailableCoupons(List<AvailableCoupons> unAvailableCoupons) {
            this.unAvailableCoupons = unAvailableCoupons;
        }

        public static class AvailableCoupons implements Serializable{
            private String couponCode;
            private String couponName;
            private String threshold;
            /**
             * A Double wrapper that is null when unset; unboxing it into a double then throws
             * NullPointerException.
             */
            private Double faceValue;
            private String startTime;
            private String endTime;
            /**
             * Text rather than boolean, read through getIsOverlying.
             */
            private String isOverlying;
            private String remark;
            private String couponpassword;
            /**
             * Because the field is named getSource, its accessors become getGetSource and
             * setGetSource.
             */
            private String getSource;
            private boolean limitGoods;

            private String tips;
            private int fastOverTime;
            /**
             * Public boolean field that can be written directly or through setChoose(boolean); it
             * is separate from the int choose field declared below.
             */
            public boolean isChoose = false;

            private int unAvailableState;
            private String shopName;
            /**
             * Written only by setChoose(int). Java picks the overload by argument type:
             * setChoose(1) sets this int, setChoose(true) sets isChoose, and neither call updates
             * the other field.
             */
            private int choose;
            private int mutex;
            private String userange;
            private String platform;

            public String getShopName() {
                return shopName;
            }

            public void setShopName(String shopName) {
                this.shopName = shopName;
            }

            public int getUnAvailableState() {
                return unAvailableState;
            }

            public void setUnAvailableState(int unAvailableState) {
                this.unAvailableState = unAvailableState;
            }

            public String getPlatform() {
                return platform;
            }

            public void setPlatform(String platform) {
                this.platform = platform;
            }

            public String getUserange() {
                return userange;
            }

            public void setUserange(String userange) {
                this.userange = userange;
            }

            public int getMutex() {
                return mutex;
            }

            public void setMutex(int mutex) {
                this.mutex = mutex;
            }

            public int getChoose() {
                return choose;
            }

            public void setChoose(int choose) {
                this.choose = choose;
            }

            public boolean isLimitGoods() {
                return limitGoods;
            }

            public void setLimitGoods(boolean limitGoods) {
                this.limitGoods = limitGoods;
            }

            public String getTips() {
                return tips;
            }

            public void setTips(String tips) {
                this.tips = tips;
            }

            public int getFastOverTime() {
                return fastOverTime;
            }

            public void setFastOverTime(int fastOverTime) {
                this.fastOverTime = fastOverTime;
            }

            /**
             * Returns the public boolean flag, not the int read by getChoose, so the two readers
             * can disagree.
             */
            public boolean isChoose() {
                return isChoose;
            }

            /**
             * The parameter shares its name with the int field, but the assignment targets
             * isChoose; for example, setChoose(true) leaves getChoose() at whatever it held
             * before.
             */
            public void setChoose(boolean choose) {
                isChoose = choose;
            }

            public String getCouponCode() {
                return couponCode;
            }

            public void setCouponCode(String couponCode) {
                this.couponCode = couponCode;
            }

            public String getCouponName() {
                return couponName;
            }

            public void setCouponName(String couponName) {
                this.couponName = couponName;
            }

            public String getThreshold() {
                return threshold;
            }

            public void setThreshold(String threshold) {
                this.threshold = threshold;
            }

            public Double getFaceValue() {
                return faceValue;
            }

            public void setFaceValue(Double faceValue) {
                this.faceValue = faceValue;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getIsOverlying() {
                return isOverlying;
            }

            public void setIsOverlying(String isOverlying) {
                this.isOverlying = isOverlying;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getCouponpassword() {
                return couponpassword;
            }

            public void setCouponpassword(String couponpassword) {
                this.couponpassword = couponpassword;
            }

            public String getGetSource() {
                return getSource;
            }

            public void setGetSource(String getSource) {
                this.getSource = getSource;
            }
        }
    }
}
