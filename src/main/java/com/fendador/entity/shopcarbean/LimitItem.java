/*
 * Holds one limit entry made of string identifiers plus two int values, each behind a getter and
 * setter that only copy the value. CartItems carries a list of these entries through its Limits
 * property.
 */
package com.fendador.entity.shopcarbean;

public class LimitItem {
    private String  couponNumber;

    public void setCouponNumber(String couponNumber) {
        this.couponNumber = couponNumber;
    }

    public String getCouponNumber() {
        return couponNumber;
    }
    private String gdGid;

    public void setGdGid(String gdGid) {
        this.gdGid = gdGid;
    }

    public String getGdGid() {
        return gdGid;
    }
    /**
     * gdQpc is an int here, so it cannot hold the fractional values that the double gdQpc in
     * CartItems can.
     */
    private int gdQpc;

        public void setGdQpc(int gdQpc) {
            this.gdQpc = gdQpc;
        }

        public int getGdQpc() {
            return gdQpc;
        }
        private String inputCode;

        public void setInputCode(String inputCode) {
            this.inputCode = inputCode;
        }

        public String getInputCode() {
            return inputCode;
        }
        private String promCls;

        public void setPromCls(String promCls) {
            this.promCls = promCls;
        }

        public String getPromCls() {
            return promCls;
        }
        private String promNum;

        public void setPromNum(String promNum) {
            this.promNum = promNum;
        }

        public String getPromNum() {
            return promNum;
        }
        private String itemUuid;

        public void setItemUuid(String itemUuid) {
            this.itemUuid = itemUuid;
        }

        public String getItemUuid() {
            return itemUuid;
        }
        /**
         * favamt is an int, so an amount with a fractional part has to be truncated or rounded by
         * the caller before it can be stored.
         */
        private int favamt;

        public void setFavamt(int favamt) {
            this.favamt = favamt;
        }

        public int getFavamt() {
            return favamt;
        }

}
