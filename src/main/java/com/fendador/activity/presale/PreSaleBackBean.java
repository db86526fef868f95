/*
 * Holds a pre-sale lookup result as plain mutable state: a status code, a message and a nested
 * DataBean with the activity's times, prices, quantity limits and delivery settings. No method
 * computes, validates or converts anything. Every getter returns its field as last set, and unset
 * fields keep Java defaults (0, 0.0, false or null). Times are kept as strings, so any ordering or
 * comparison needs parsing elsewhere.
 */
package com.fendador.activity.presale;

import java.util.List;

public class PreSaleBackBean {

    /**
     * No value of the code is checked or mapped in this class; it reads 0 until set.
     */
    private int code;
    private String message;
    /**
     * Null until set, so callers reading nested fields through getData() must handle a missing
     * payload.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created without an outer instance; it is the type that
     * getData returns.
     */
    public static class DataBean {

        /**
         * Id, name and type are plain strings, compared or validated nowhere in this class.
         */
        private String activityId;
        private String activityName;
        private String activityType;
        /**
         * The phase times and the two rest-pay times below are raw strings; nothing here checks
         * that a begin time precedes its end or that they share one format.
         */
        private String advanceBeginTime;
        private String activityBeginTime;
        private String activityEndTime;
        private String restPayBeginTime;
        private String restPayEndTime;
        /**
         * Amounts are doubles stored exactly as set; no rounding, scaling or currency is applied
         * here.
         */
        private double advancePrice;
        /**
         * minPurchaseQty and addStepQty are independent ints; nothing here enforces that a
         * quantity starts at the minimum or moves in steps of addStepQty.
         */
        private int minPurchaseQty;
        private double minPurchaseAmount;
        private double minPayAmount;
        private double singleDepositAmount;
        private double singleExpansiveAmount;
        private double singleRestAmount;
        private boolean freeShipping;
        private int addStepQty;
        /**
         * Activity-wide counts are stored separately and never derived from each other: with limit
         * 10 and sold 3, stock reads whatever was set, not a computed 7.
         */
        private int activityLimitQty;
        private int activitySoldQty;
        private int activityStockQty;
        /**
         * Per-buyer counts follow the same rule: buyerStockQty is not derived from buyerLimitQty
         * minus buyerSoldQty.
         */
        private int buyerLimitQty;
        private int buyerSoldQty;
        private int buyerStockQty;
        /**
         * The delivery time type is a free string; the fixed begin and end times and the delay and
         * duration day counts are all kept whatever value it holds.
         */
        private String deliveryGoodsTimeType;
        private String deliveryGoodsBeginTime;
        private String deliveryGoodsEndTime;
        /**
         * Both day counts default to 0 when unset, which here cannot be told apart from an
         * explicit zero.
         */
        private int deliveryGoodsDelayDays;
        private int deliveryGoodsDurationDays;
        private String remark;
        /**
         * currentTime is a string like the other times; nothing in this class reads the device
         * clock.
         */
        private String currentTime;
        /**
         * Null until set; the getter returns this same list reference, so changes made through it
         * are visible in the bean.
         */
        private List<String> restPayRemindModes;

        public String getCurrentTime() {
            return currentTime;
        }

        public void setCurrentTime(String currentTime) {
            this.currentTime = currentTime;
        }

        public String getActivityId() {
            return activityId;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public String getActivityName() {
            return activityName;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        public String getActivityType() {
            return activityType;
        }

        public void setActivityType(String activityType) {
            this.activityType = activityType;
        }

        public String getAdvanceBeginTime() {
            return advanceBeginTime;
        }

        public void setAdvanceBeginTime(String advanceBeginTime) {
            this.advanceBeginTime = advanceBeginTime;
        }

        public String getActivityBeginTime() {
            return activityBeginTime;
        }

        public void setActivityBeginTime(String activityBeginTime) {
            this.activityBeginTime = activityBeginTime;
        }

        public String getActivityEndTime() {
            return activityEndTime;
        }

        public void setActivityEndTime(String activityEndTime) {
            this.activityEndTime = activityEndTime;
        }

        public String getRestPayBeginTime() {
            return restPayBeginTime;
        }

        public void setRestPayBeginTime(String restPayBeginTime) {
            this.restPayBeginTime = restPayBeginTime;
        }

        public String getRestPayEndTime() {
            return restPayEndTime;
        }

        public void setRestPayEndTime(String restPayEndTime) {
            this.restPayEndTime = restPayEndTime;
        }

        public double getAdvancePrice() {
            return advancePrice;
        }

        public void setAdvancePrice(double advancePrice) {
            this.advancePrice = advancePrice;
        }

        public int getMinPurchaseQty() {
            return minPurchaseQty;
        }

        public void setMinPurchaseQty(int minPurchaseQty) {
            this.minPurchaseQty = minPurchaseQty;
        }

        public double getMinPurchaseAmount() {
            return minPurchaseAmount;
        }

        public void setMinPurchaseAmount(double minPurchaseAmount) {
            this.minPurchaseAmount = minPurchaseAmount;
        }

        public double getMinPayAmount() {
            return minPayAmount;
        }

        public void setMinPayAmount(double minPayAmount) {
            this.minPayAmount = minPayAmount;
        }

        public double getSingleDepositAmount() {
            return singleDepositAmount;
        }

        public void setSingleDepositAmount(double singleDepositAmount) {
            this.singleDepositAmount = singleDepositAmount;
        }

        public double getSingleExpansiveAmount() {
            return singleExpansiveAmount;
        }

        public void setSingleExpansiveAmount(double singleExpansiveAmount) {
            this.singleExpansiveAmount = singleExpansiveAmount;
        }

        public double getSingleRestAmount() {
            return singleRestAmount;
        }

        public void setSingleRestAmount(double singleRestAmount) {
            this.singleRestAmount = singleRestAmount;
        }

        /**
         * The boolean property uses the is- prefix, so JavaBeans-style tools see it as
         * freeShipping.
         */
        public boolean isFreeShipping() {
            return freeShipping;
        }

        public void setFreeShipping(boolean freeShipping) {
            this.freeShipping = freeShipping;
        }

        public int getAddStepQty() {
            return addStepQty;
        }

        public void setAddStepQty(int addStepQty) {
            this.addStepQty = addStepQty;
        }

        public int getActivityLimitQty() {
            return activityLimitQty;
        }

        public void setActivityLimitQty(int activityLimitQty) {
            this.activityLimitQty = activityLimitQty;
        }

        public int getActivitySoldQty() {
            return activitySoldQty;
        }

        public void setActivitySoldQty(int activitySoldQty) {
            this.activitySoldQty = activitySoldQty;
        }

        public int getActivityStockQty() {
            return activityStockQty;
        }

        public void setActivityStockQty(int activityStockQty) {
            this.activityStockQty = activityStockQty;
        }

        public int getBuyerLimitQty() {
            return buyerLimitQty;
        }

        public void setBuyerLimitQty(int buyerLimitQty) {
            this.buyerLimitQty = buyerLimitQty;
        }

        public int getBuyerSoldQty() {
            return buyerSoldQty;
        }

        public void setBuyerSoldQty(int buyerSoldQty) {
            this.buyerSoldQty = buyerSoldQty;
        }

        public int getBuyerStockQty() {
            return buyerStockQty;
        }

        public void setBuyerStockQty(int buyerStockQty) {
            this.buyerStockQty = buyerStockQty;
        }

        public String getDeliveryGoodsTimeType() {
            return deliveryGoodsTimeType;
        }

        public void setDeliveryGoodsTimeType(String deliveryGoodsTimeType) {
            this.deliveryGoodsTimeType = deliveryGoodsTimeType;
        }

        public String getDeliveryGoodsBeginTime() {
            return deliveryGoodsBeginTime;
        }

        public void setDeliveryGoodsBeginTime(String deliveryGoodsBeginTime) {
            this.deliveryGoodsBeginTime = deliveryGoodsBeginTime;
        }

        public String getDeliveryGoodsEndTime() {
            return deliveryGoodsEndTime;
        }

        public void setDeliveryGoodsEndTime(String deliveryGoodsEndTime) {
            this.deliveryGoodsEndTime = deliveryGoodsEndTime;
        }

        public int getDeliveryGoodsDelayDays() {
            return deliveryGoodsDelayDays;
        }

        public void setDeliveryGoodsDelayDays(int deliveryGoodsDelayDays) {
            this.deliveryGoodsDelayDays = deliveryGoodsDelayDays;
        }

        public int getDeliveryGoodsDurationDays() {
            return deliveryGoodsDurationDays;
        }

        public void setDeliveryGoodsDurationDays(int deliveryGoodsDurationDays) {
            this.deliveryGoodsDurationDays = deliveryGoodsDurationDays;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public List<String> getRestPayRemindModes() {
            return restPayRemindModes;
        }

        /**
         * Stores the given list itself, null included; later changes to the caller's list show
         * through this bean.
         */
        public void setRestPayRemindModes(List<String> restPayRemindModes) {
            this.restPayRemindModes = restPayRemindModes;
        }
    }
}
