/*
 * Holds the reply to an order submission: a top-level code and message wrap one DataBean with the
 * order's money totals, pickup flag and order number, and that DataBean holds a list of LinesBean
 * item rows and a list of PaymentsBean payment records. None of the classes has any logic. Each
 * setter stores its argument by direct assignment and each getter returns the stored field, so an
 * object built with only the default constructor has zero, false or null in every field until
 * something sets it. Nothing checks that the totals, item rows and payments agree with each other.
 */
package com.fendador.backbean;

import java.util.List;

//提交自提或快递提交订单返回
public class PickUpCommitBean {

    /**
     * Stays 0 until setCode is called, so a reply whose code was never filled in cannot be told
     * apart from one that really carried 0.
     */
    private int code;
    private String message;
    /**
     * Null until setData is called, so callers must check getData() for null before reading any
     * totals, item rows or payments from it.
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
     * Groups the money fields with the item rows and payments. couponAmt and couponPayAmt are int
     * while the other amounts are double, so those two cannot hold a fractional part. When they
     * are mixed into double arithmetic, Java widens them, so couponAmt 5 minus realAmount 2.5
     * gives 2.5.
     */
    public static class DataBean {
        /**
         * 原价总金额
         */
        private double amount;

        /**
         * 商品总金额
         */
        private double baseAmount;

        private String cartId;

        /**
         * 优惠总金额
         */
        private int couponAmt;

        /**
         * 优惠券 的支付金额
         */
        private int couponPayAmt;

        /**
         * 实付总金额
         */
        private double realAmount;

        /**
         * The double amounts use binary floating-point, so adding 0.1 and 0.2 yields
         * 0.30000000000000004. Round before comparing these totals or showing them.
         */
        private double realFreight;
        private double favAmount;
        private double freight;
        private String posNo;
        private double rtlAmount;
        /**
         * Defaults to false, so a reply that never sets this flag reads as not enabled.
         */
        private boolean selfPickEnabled;

        /**
         * 订单号
         */
        private String uuid;
        /**
         * The wildcard element type means callers can read the entries only as Object. Through
         * this reference they cannot add any element except null.
         */
        private List<?> coupons;

        /**
         * Both lists start as null, not empty, so iterating over getLines() or getPayments()
         * before they are set throws NullPointerException.
         */
        private List<LinesBean> lines;
        private List<PaymentsBean> payments;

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

        public int getCouponAmt() {
            return couponAmt;
        }

        public void setCouponAmt(int couponAmt) {
            this.couponAmt = couponAmt;
        }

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
         * Hands back the same list the setter received. Its element type stays unknown, so each
         * read entry must be cast before use.
         */
        public List<?> getCoupons() {
            return coupons;
        }

        public void setCoupons(List<?> coupons) {
            this.coupons = coupons;
        }

        /**
         * Returns the stored list itself, so adding or removing rows through the result changes
         * this DataBean's contents.
         */
        public List<LinesBean> getLines() {
            return lines;
        }

        /**
         * Keeps a reference to the caller's list, so later changes the caller makes to that list
         * show up here too.
         */
        public void setLines(List<LinesBean> lines) {
            this.lines = lines;
        }

        public List<PaymentsBean> getPayments() {
            return payments;
        }

        public void setPayments(List<PaymentsBean> payments) {
            this.payments = payments;
        }

        /**
         * One payment record. amount and faceAmount are stored separately, so they can hold
         * different values. payType and state are free strings that no code here checks.
         */
        public static class PaymentsBean {
            private double amount;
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

        /**
         * One item row of the order. Nothing here computes amount from qty and price: setting qty
         * to 3 and price to 2.5 leaves amount at whatever was last set, and it reads 7.5 only if
         * setAmount(7.5) was called.
         */
        public static class LinesBean {
            /**
             * Qty*Price
             */
            private double amount;
            private String barcode;

            /**
             * 商品编码
             */
            private String gdCode;

            private String gdGid;
            private String gdName;
            private String imgUrl;

            /**
             * 序号
             */
            private int lineNo;
            /**
             * Typed as Object, so callers must cast what the getter returns. A cast to the wrong
             * type throws ClassCastException at that point.
             */
            private Object mbrPrice;
            private Object pickableQty;

            /**
             * 营销价（单价）
             */
            private double price;
            /**
             * qpc and qpcStr are set independently, and nothing keeps the int and the string
             * consistent.
             */
            private int qpc;
            /**
             * An int, so it holds whole quantities only. Multiplying it by the double price widens
             * it to double.
             */
            private int qty;
            private String qpcStr;
            private double realAmt;
            private double rtlPrc;
            /**
             * rsvOrderFlowNo and spec are Object, so their content type is fixed only by whatever
             * sets them.
             */
            private Object rsvOrderFlowNo;
            private Object spec;
            private String unit;
            /**
             * Identifies this single row. It is separate from the DataBean uuid, which the
             * existing comment marks as the order number.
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

            /**
             * Returns the raw Object with no conversion, so a numeric value must be cast or parsed
             * by the caller.
             */
            public Object getMbrPrice() {
                return mbrPrice;
            }

            public void setMbrPrice(Object mbrPrice) {
                this.mbrPrice = mbrPrice;
            }

            /**
             * Like mbrPrice, this is an untyped Object. Compare it with qty only after converting
             * it to a number.
             */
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

            /**
             * Accepts any int, including zero or negative values, and does not update amount or
             * realAmt.
             */
            public void setQty(int qty) {
                this.qty = qty;
            }

            public double getRealAmt() {
                return realAmt;
            }

            public void setRealAmt(double realAmt) {
                this.realAmt = realAmt;
            }

            public double getRtlPrc() {
                return rtlPrc;
            }

            public void setRtlPrc(double rtlPrc) {
                this.rtlPrc = rtlPrc;
            }

            public Object getRsvOrderFlowNo() {
                return rsvOrderFlowNo;
            }

            public void setRsvOrderFlowNo(Object rsvOrderFlowNo) {
                this.rsvOrderFlowNo = rsvOrderFlowNo;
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

            /**
             * Stored as given. Nothing checks that it is unique among the rows in the lines list.
             */
            public void setUuid(String uuid) {
                this.uuid = uuid;
            }
        }
    }
}
