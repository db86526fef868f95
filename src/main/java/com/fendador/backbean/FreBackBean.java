/*
 * Models a reply carrying a DataBean with top-level money fields, a cart id and uuid, and three
 * lists of nested CouponsBean, LinesBean and PaymentsBean entries. Every member is a plain field
 * with a getter and setter, so nothing computes or checks totals; any sum over lines or payments
 * is the caller's work, done by iterating getLines() or getPayments(). The lists are stored and
 * returned as the same references, so changing a returned list changes the bean.
 */
package com.fendador.backbean;

import java.util.List;

public class FreBackBean {

    /**
     * Primitive int, so a reply without a code reads as 0.
     */
    private int code;
    private String message;
    /**
     * Null until setData is called; callers reach the payload through getData() and must check it
     * first.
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

    public static class DataBean {

        /**
         * amount, baseAmount and the other money fields are doubles, and no method ties them
         * together, so for example realAmount is never derived from amount minus favAmount; each
         * holds only what was set.
         */
        private double amount;
        private double baseAmount;
        /**
         * cartId and uuid are Strings that start as null; no code here checks their format.
         */
        private String cartId;

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public double getBaseAmount() {
            return baseAmount;
        }

        public void setBaseAmount(double baseAmount) {
            this.baseAmount = baseAmount;
        }

        public String getCartId() {
            return cartId;
        }

        public void setCartId(String cartId) {
            this.cartId = cartId;
        }

        /**
         * The accessors for couponAmt through payments appear here, ahead of their field
         * declarations further down; Java resolves fields anywhere in the class body, so the order
         * has no effect.
         */
        public double getCouponAmt() {
            return couponAmt;
        }

        public void setCouponAmt(double couponAmt) {
            this.couponAmt = couponAmt;
        }

        /**
         * couponPayAmt is an int, so it carries only whole numbers, unlike the double couponAmt
         * beside it.
         */
        public int getCouponPayAmt() {
            return couponPayAmt;
        }

        public void setCouponPayAmt(int couponPayAmt) {
            this.couponPayAmt = couponPayAmt;
        }

        public double getFavAmount() {
            return favAmount;
        }

        public void setFavAmount(double favAmount) {
            this.favAmount = favAmount;
        }

        public double getFreight() {
            return freight;
        }

        public void setFreight(double freight) {
            this.freight = freight;
        }

        public String getPosNo() {
            return posNo;
        }

        public void setPosNo(String posNo) {
            this.posNo = posNo;
        }

        public double getRealAmount() {
            return realAmount;
        }

        public void setRealAmount(double realAmount) {
            this.realAmount = realAmount;
        }

        public double getRealFreight() {
            return realFreight;
        }

        public void setRealFreight(double realFreight) {
            this.realFreight = realFreight;
        }

        public double getRtlAmount() {
            return rtlAmount;
        }

        public void setRtlAmount(double rtlAmount) {
            this.rtlAmount = rtlAmount;
        }

        /**
         * This boolean getter uses the is prefix, so bean tools see a property named
         * selfPickEnabled; it reads false until set.
         */
        public boolean isSelfPickEnabled() {
            return selfPickEnabled;
        }

        public void setSelfPickEnabled(boolean selfPickEnabled) {
            this.selfPickEnabled = selfPickEnabled;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        /**
         * Returns the stored list itself, with no copy, so adding or removing entries through it
         * changes this DataBean; it is null if setCoupons was never called.
         */
        public List<CouponsBean> getCoupons() {
            return coupons;
        }

        public void setCoupons(List<CouponsBean> coupons) {
            this.coupons = coupons;
        }

        /**
         * The element type here is the nested DataBean.LinesBean, so a List of it and a List of
         * com.fendador.backbean.LinesBean cannot be assigned to each other.
         */
        public List<LinesBean> getLines() {
            return lines;
        }

        public void setLines(List<LinesBean> lines) {
            this.lines = lines;
        }

        public List<PaymentsBean> getPayments() {
            return payments;
        }

        /**
         * Stores the caller's list reference as is; later changes the caller makes to that list
         * show through getPayments().
         */
        public void setPayments(List<PaymentsBean> payments) {
            this.payments = payments;
        }

        /**
         * Primitive fields here default to 0 or false and the String and List fields to null.
         */
        private double couponAmt;
        private int couponPayAmt;
        private double favAmount;
        private double freight;
        private String posNo;
        private double realAmount;
        private double realFreight;
        private double rtlAmount;
        private boolean selfPickEnabled;
        private String uuid;
        private List<CouponsBean> coupons;
        private List<LinesBean> lines;
        private List<PaymentsBean> payments;

        /**
         * Six fields here are typed Object, so whatever value a setter receives is kept as is; a
         * reader must test its runtime type with instanceof before casting, or a wrong cast throws
         * ClassCastException.
         */
        public static class CouponsBean {

            private Object beginDate;
            private String code;
            private Object conditionValue;
            private Object discount;
            private Object endDate;
            /**
             * faceValue and paidAmount are doubles with no relation enforced between them.
             */
            private double faceValue;
            private Object name;
            private double paidAmount;
            /**
             * An int, so an unset settleType reads as 0.
             */
            private int settleType;
            private Object type;
            /**
             * Defaults to false; isUsed is its reader under bean naming.
             */
            private boolean used;

            public Object getBeginDate() {
                return beginDate;
            }

            public void setBeginDate(Object beginDate) {
                this.beginDate = beginDate;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public Object getConditionValue() {
                return conditionValue;
            }

            public void setConditionValue(Object conditionValue) {
                this.conditionValue = conditionValue;
            }

            public Object getDiscount() {
                return discount;
            }

            public void setDiscount(Object discount) {
                this.discount = discount;
            }

            public Object getEndDate() {
                return endDate;
            }

            public void setEndDate(Object endDate) {
                this.endDate = endDate;
            }

            public double getFaceValue() {
                return faceValue;
            }

            public void setFaceValue(double faceValue) {
                this.faceValue = faceValue;
            }

            public Object getName() {
                return name;
            }

            public void setName(Object name) {
                this.name = name;
            }

            public double getPaidAmount() {
                return paidAmount;
            }

            public void setPaidAmount(double paidAmount) {
                this.paidAmount = paidAmount;
            }

            public int getSettleType() {
                return settleType;
            }

            public void setSettleType(int settleType) {
                this.settleType = settleType;
            }

            public Object getType() {
                return type;
            }

            public void setType(Object type) {
                this.type = type;
            }

            public boolean isUsed() {
                return used;
            }

            public void setUsed(boolean used) {
                this.used = used;
            }
        }

        /**
         * This nested LinesBean is a different class from com.fendador.backbean.LinesBean. Inside
         * DataBean the simple name resolves to this one, so qualify the other by package when it
         * is meant.
         */
        public static class LinesBean {

            /**
             * Many of these fields match the top-level LinesBean but differ in type: qpc is an int
             * here and a double there, and pickableQty and rsvOrderFlowNo are Object here but int
             * and String there, so copying between the two needs explicit conversion.
             */
            private double amount;
            private String barcode;
            private String gdCode;
            private String gdGid;
            private String gdName;
            private String imgUrl;
            private int lineNo;
            /**
             * mbrPrice, pickableQty, rsvOrderFlowNo and spec are Object, so any type set is
             * returned unchanged and must be type-checked before use.
             */
            private Object mbrPrice;
            private Object pickableQty;
            private double price;
            /**
             * qpc and qpcStr are separate fields; setting one never updates the other.
             */
            private int qpc;
            private String qpcStr;
            /**
             * qty, price, amount and realAmt are independent; nothing computes amount from qty
             * times price, so each reflects only its own setter.
             */
            private int qty;
            private double realAmt;
            private Object rsvOrderFlowNo;
            private double rtlPrc;
            private Object spec;
            private String unit;
            /**
             * The line's own uuid, separate from the uuid on the enclosing DataBean; no code here
             * links the two.
             */
            private String uuid;

            public double getAmount() {
                return amount;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }

            public String getBarcode() {
                return barcode;
            }

            public void setBarcode(String barcode) {
                this.barcode = barcode;
            }

            public String getGdCode() {
                return gdCode;
            }

            public void setGdCode(String gdCode) {
                this.gdCode = gdCode;
            }

            public String getGdGid() {
                return gdGid;
            }

            public void setGdGid(String gdGid) {
                this.gdGid = gdGid;
            }

            public String getGdName() {
                return gdName;
            }

            public void setGdName(String gdName) {
                this.gdName = gdName;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public int getLineNo() {
                return lineNo;
            }

            public void setLineNo(int lineNo) {
                this.lineNo = lineNo;
            }

            public Object getMbrPrice() {
                return mbrPrice;
            }

            public void setMbrPrice(Object mbrPrice) {
                this.mbrPrice = mbrPrice;
            }

            public Object getPickableQty() {
                return pickableQty;
            }

            public void setPickableQty(Object pickableQty) {
                this.pickableQty = pickableQty;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public int getQpc() {
                return qpc;
            }

            public void setQpc(int qpc) {
                this.qpc = qpc;
            }

            public String getQpcStr() {
                return qpcStr;
            }

            public void setQpcStr(String qpcStr) {
                this.qpcStr = qpcStr;
            }

            public int getQty() {
                return qty;
            }

            public void setQty(int qty) {
                this.qty = qty;
            }

            public double getRealAmt() {
                return realAmt;
            }

            public void setRealAmt(double realAmt) {
                this.realAmt = realAmt;
            }

            public Object getRsvOrderFlowNo() {
                return rsvOrderFlowNo;
            }

            public void setRsvOrderFlowNo(Object rsvOrderFlowNo) {
                this.rsvOrderFlowNo = rsvOrderFlowNo;
            }

            public double getRtlPrc() {
                return rtlPrc;
            }

            public void setRtlPrc(double rtlPrc) {
                this.rtlPrc = rtlPrc;
            }

            public Object getSpec() {
                return spec;
            }

            public void setSpec(Object spec) {
                this.spec = spec;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getUuid() {
                return uuid;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }
        }

        /**
         * Each payment holds two doubles and three Strings; payType and state start as null, so
         * comparing them needs a null check and equals rather than ==.
         */
        public static class PaymentsBean {

            private double amount;
            /**
             * faceAmount and amount are set independently; no method compares or reconciles them.
             */
            private double faceAmount;
            private String payType;
            private String state;
            private String tranId;

            public double getAmount() {
                return amount;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }

            public double getFaceAmount() {
                return faceAmount;
            }

            public void setFaceAmount(double faceAmount) {
                this.faceAmount = faceAmount;
            }

            public String getPayType() {
                return payType;
            }

            public void setPayType(String payType) {
                this.payType = payType;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getTranId() {
                return tranId;
            }

            public void setTranId(String tranId) {
                this.tranId = tranId;
            }
        }
    }
}
