/*
 * Holds the result of trying a set of shop coupons, with data kept as a raw JsonElement. The
 * nested Data class gives the shape a caller parses data into: the money taken off and two coupon
 * lists of the same element type. Each AbleCouponList carries a code, a remark and two int flags,
 * one for chosen and one for excluded. There are only fields with getters and setters, and nothing
 * here recomputes couponMoney from the chosen coupons.
 */
package com.fendador.backbean;

import com.google.gson.JsonElement;
import java.util.List;

/**
 * Trial of the chosen third-party shop coupons: the amount they take off and, per usable coupon,
 * whether it is chosen or excluded by the choice. MyObserver hands data on as JSON text and the
 * caller parses it as Data, so data is kept as raw JSON here.
 */
public class UserPopCouponTrial {
    private int code;
    private String message;
    /**
     * Null when the response carries no data, so check it before parsing into Data.
     */
    private JsonElement data;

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

    public JsonElement getData() {
        return data;
    }

    public void setData(JsonElement data) {
        this.data = data;
    }

    public static class Data {
        /**
         * Taken as sent, not summed from either list; 0.0 when absent.
         */
        private double couponMoney;
        /**
         * showList and ableCouponList share one element type, so one adapter can show either; each
         * stays null when absent from the JSON.
         */
        private List<AbleCouponList> showList;
        private List<AbleCouponList> ableCouponList;

        public double getCouponMoney() {
            return couponMoney;
        }

        public void setCouponMoney(double couponMoney) {
            this.couponMoney = couponMoney;
        }

        public List<AbleCouponList> getShowList() {
            return showList;
        }

        public void setShowList(List<AbleCouponList> showList) {
            this.showList = showList;
        }

        public List<AbleCouponList> getAbleCouponList() {
            return ableCouponList;
        }

        public void setAbleCouponList(List<AbleCouponList> ableCouponList) {
            this.ableCouponList = ableCouponList;
        }

        /**
         * One coupon in the trial. Its two flags are read per coupon and are not cross-checked
         * against each other here.
         */
        public static class AbleCouponList {
            private String couponCode;
            private String remark;
            /**
             * choose and mutex are ints, not booleans, so a caller compares them with a value; an
             * absent flag reads as 0.
             */
            private int choose;
            private int mutex;

            public String getCouponCode() {
                return couponCode;
            }

            public void setCouponCode(String couponCode) {
                this.couponCode = couponCode;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public int getChoose() {
                return choose;
            }

            public void setChoose(int choose) {
                this.choose = choose;
            }

            public int getMutex() {
                return mutex;
            }

            public void setMutex(int mutex) {
                this.mutex = mutex;
            }
        }
    }
}
