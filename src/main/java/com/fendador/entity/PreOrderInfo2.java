/*
 * Holds a mutable tree of serializable value objects: a top-level integer code and message beside
 * one DataBean, which carries the cart, pre-sale, ReceiveBean, CertBean and InvoiceBean groups.
 * Every method only stores or returns a single field, so nothing is computed, validated or kept in
 * step with anything else. Totals and per-line amounts stay exactly as whoever filled the tree set
 * them. Each nested type is a static class with an implicit public no-argument constructor. Plain
 * code or a reflective mapper can therefore build any level alone, in any order, and attach it
 * through the parent's setter.
 */
package com.fendador.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The three fields are independent, so a non-zero code or a non-null message says nothing about
 * whether data is null; callers walking into getData() have to check it first. No serialVersionUID
 * is declared, so the serialization runtime derives one from the class shape. Adding, removing or
 * retyping a field here, or in any nested class, changes that id, and bytes written by the earlier
 * shape then fail to deserialize with InvalidClassException.
 */
public class PreOrderInfo2 implements Serializable {

    /**
     * Reads 0 until setCode runs, so an unset code and a code explicitly set to 0 look the same
     * through getCode.
     */
    private int code;
    /**
     * Null until setData is called. The getter returns the same DataBean reference that was
     * stored, so changes made through it show up in this holder and in any other holder sharing
     * that instance.
     */
    private DataBean data;
    /**
     * Null when never set; unlike code there is no primitive default, so a null check is needed
     * before calling String methods on it.
     */
    private String message;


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
     * A static nested class, so it holds no hidden reference to a PreOrderInfo2 and can be
     * created, serialized or reused without one. Every group below is attached by reference only
     * and nothing copies it, so one CartDetailBean set on two DataBeans is shared and edited by
     * both.
     */
    public static class DataBean implements Serializable {

        /**
         * A plain int, 0 until set; any int value is accepted and stored as given.
         */
        private int orderType;
        private CartDetailBean cartDetail;
        private String customerNote;
        private int fanliAmount;
        private InvoiceBean invoice;
        /**
         * The getter is isIsDisFanli. JavaBeans introspection strips the is prefix and lowercases
         * the next letter, turning IsDisFanli into property isDisFanli. That matches this field
         * name, so mappers that read fields and mappers that read accessors agree on it.
         */
        private boolean isDisFanli;
        /**
         * An int rather than a boolean, so it can hold values other than 0 and 1, and its
         * accessors are getIsPreSaleOrder and setIsPreSaleOrder, giving property name
         * isPreSaleOrder.
         */
        private int isPreSaleOrder;
        private ReceiveBean receive;
        private CertBean cert;
        /**
         * One declaration creates seven private String fields, all null until set. MerchantName
         * and MerchantCode start with a capital, but introspection of getMerchantName and
         * getMerchantCode yields property names merchantName and merchantCode. A mapper reading
         * fields sees a different name from one reading accessors, so renaming only one side can
         * silently stop a value from being filled.
         */
        private String clientid,MerchantName,MerchantCode,shipName,payName,memberId,preOrderId;
        /**
         * Typed Object, so these hold whatever was set, such as a String, a boxed number or null,
         * and readers need instanceof before casting. getSOID keeps the property name SOID because
         * its first two letters are capitals, while getOrderID yields orderID, which differs from
         * the field OrderID.
         */
        private Object SOID,OrderID;
        private PreSaleInfoBean preSaleInfo;
        /**
         * Three int fields in one declaration; each reads 0 until set, so 0 cannot be told apart
         * from never set.
         */
        private int fromSite,shipSysNo,paySysNo;

        /**
         * Typed Object, so the getter returns whatever was stored, possibly null, and the reader
         * decides how to cast it.
         */
        private Object fanliErrMsg;

        public String getMerchantCode() {
            return MerchantCode;
        }

        /**
         * The parameter differs from the field only in letter case, so the bare assignment reaches
         * the field. If the parameter were renamed to MerchantCode it would shadow the field, this
         * line would assign the parameter to itself, and the field would keep its old value unless
         * written as this.MerchantCode.
         */
        public void setMerchantCode(String merchantCode) {
            MerchantCode = merchantCode;
        }

        public String getMerchantName() {
            return MerchantName;
        }

        public void setMerchantName(String merchantName) {
            MerchantName = merchantName;
        }

        public Object getOrderID() {
            return OrderID;
        }

        public void setOrderID(Object orderID) {
            OrderID = orderID;
        }

        public String getPreOrderId() {
            return preOrderId;
        }

        public void setPreOrderId(String preOrderId) {
            this.preOrderId = preOrderId;
        }

        public String getClientid() {
            return clientid;
        }

        public void setClientid(String clientid) {
            this.clientid = clientid;
        }

        public int getFromSite() {
            return fromSite;
        }

        public void setFromSite(int fromSite) {
            this.fromSite = fromSite;
        }

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public int getShipSysNo() {
            return shipSysNo;
        }

        public void setShipSysNo(int shipSysNo) {
            this.shipSysNo = shipSysNo;
        }

        public String getShipName() {
            return shipName;
        }

        public void setShipName(String shipName) {
            this.shipName = shipName;
        }

        public int getPaySysNo() {
            return paySysNo;
        }

        public void setPaySysNo(int paySysNo) {
            this.paySysNo = paySysNo;
        }

        public String getPayName() {
            return payName;
        }

        public void setPayName(String payName) {
            this.payName = payName;
        }

        public CartDetailBean getCartDetail() {
            return cartDetail;
        }

        public void setCartDetail(CartDetailBean cartDetail) {
            this.cartDetail = cartDetail;
        }

        public String getCustomerNote() {
            return customerNote;
        }

        public void setCustomerNote(String customerNote) {
            this.customerNote = customerNote;
        }

        public int getOrderType() {
            return orderType;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        /**
         * Reads VerifyResult, which is declared further down together with NeedPrice. Java lets a
         * method use a field declared later in the class body, and the field reads 0 until
         * setVerifyResult runs.
         */
        public int getVerifyResult() {
            return VerifyResult;
        }

        public void setVerifyResult(int verifyResult) {
            VerifyResult = verifyResult;
        }

        public Object getSOID() {
            return SOID;
        }

        public void setSOID(Object SOID) {
            this.SOID = SOID;
        }

        public int getNeedPrice() {
            return NeedPrice;
        }

        /**
         * Here the parameter has exactly the field's name and shadows it, which is why the this.
         * qualifier is needed; without it the value would be assigned to the parameter and lost.
         */
        public void setNeedPrice(int NeedPrice) {
            this.NeedPrice = NeedPrice;
        }

        /**
         * Declared after the accessors that use them. Their place in the class body has no effect
         * on the methods above or on their 0 defaults.
         */
        private int VerifyResult,NeedPrice;

        public ReceiveBean getReceive() {
            return receive;
        }

        public void setReceive(ReceiveBean receive) {
            this.receive = receive;
        }

        public CertBean getCert() {
            return cert;
        }

        public void setCert(CertBean cert) {
            this.cert = cert;
        }

        public InvoiceBean getInvoice() {
            return invoice;
        }

        public void setInvoice(InvoiceBean invoice) {
            this.invoice = invoice;
        }

        public boolean isIsDisFanli() {
            return isDisFanli;
        }

        public void setIsDisFanli(boolean isDisFanli) {
            this.isDisFanli = isDisFanli;
        }

        /**
         * Holds whole numbers only. Filling it from a fractional amount needs a cast that
         * truncates toward zero, for example (int) 9.99 gives 9 and (int) -9.99 gives -9.
         */
        public int getFanliAmount() {
            return fanliAmount;
        }

        public void setFanliAmount(int fanliAmount) {
            this.fanliAmount = fanliAmount;
        }

        public Object getFanliErrMsg() {
            return fanliErrMsg;
        }

        public void setFanliErrMsg(Object fanliErrMsg) {
            this.fanliErrMsg = fanliErrMsg;
        }

        /**
         * Returns the int exactly as stored. Code that treats it as a yes-or-no value has to
         * decide how to handle values other than 0 and 1, because nothing here limits the range.
         */
        public int getIsPreSaleOrder() {
            return isPreSaleOrder;
        }

        public void setIsPreSaleOrder(int isPreSaleOrder) {
            this.isPreSaleOrder = isPreSaleOrder;
        }

        public PreSaleInfoBean getPreSaleInfo() {
            return preSaleInfo;
        }

        public void setPreSaleInfo(PreSaleInfoBean preSaleInfo) {
            this.preSaleInfo = preSaleInfo;
        }

        /**
         * Groups schedule strings, quantities and amounts for one DataBean. Every time field is a
         * String stored as given: nothing parses it or checks that a begin time precedes its end
         * time. String.compareTo orders them correctly only when every value uses one fixed-width
         * format; otherwise the reader has to parse them first.
         */
        public static class PreSaleInfoBean implements Serializable {

            private String activityName;
            private String activityBeginTime;
            private String activityEndTime;
            private String advanceBeginTime;
            private String restPayBeginTime;
            private String restPayEndTime;
            private String deliveryGoodsBeginTime;
            private String deliveryGoodsEndTime;
            private String remark;
            private String activityId;
            private String activityType;

            /**
             * Quantity fields are int and read 0 until set, so an unset minimum or stock count
             * looks the same as an explicit 0.
             */
            private int buyerStockQty;
            private int minPurchaseQty;
            private double minPurchaseAmount;
            private double minPayAmount;
            /**
             * The single and total deposit and expansive amounts are int, while the rest amounts
             * are double. Adding an int amount to a double one promotes the int to double, and a
             * fraction given for an int amount is lost when it is cast in.
             */
            private int singleDepositAmount;
            private int singleExpansiveAmount;
            private double singleRestAmount;
            private int totalDepositAmount;
            private int totalExpansiveAmount;
            /**
             * No method relates the total fields to the single fields or to any quantity. A total
             * keeps whatever was set even after a single amount changes, so two single deposits of
             * 50 do not make totalDepositAmount 100 unless someone sets it.
             */
            private double totalRestAmount;
            /**
             * The accessor isFreeShipping maps to property freeShipping, matching the field, so
             * field-based and accessor-based mapping agree; the value is false until set.
             */
            private boolean freeShipping;
            private int addStepQty;
            /**
             * Day counts are plain ints stored as given; negative values are not rejected.
             */
            private int deliveryGoodsDelayDays;
            private int deliveryGoodsDurationDays;

            /**
             * Null until set. The setter stores the caller's list reference and the getter returns
             * that same list without copying, so adding to the list returned by
             * getRestPayRemindModes changes this bean's contents.
             */
            private List<String> restPayRemindModes;
            /**
             * The three counts are independent ints, and no method compares or adjusts one against
             * another; each is stored exactly as set.
             */
            private int activityStockQty;
            private int activitySoldQty;
            private int activityLimitQty;

            /**
             * A double here, while the advancePrice fields in CartItemsBean and CalcProductBean
             * are int. Moving 12.5 from this field into either of those needs an explicit cast,
             * and (int) 12.5 gives 12.
             */
            private double advancePrice;
            /**
             * A free-form String with no set of allowed values enforced here; null until set.
             */
            private String deliveryGoodsTimeType;
            private int buyerLimitQty;
            private int buyerSoldQty;
            public int getTotalDepositAmount() {
                return totalDepositAmount;
            }

            public void setTotalDepositAmount(int totalDepositAmount) {
                this.totalDepositAmount = totalDepositAmount;
            }

            public int getTotalExpansiveAmount() {
                return totalExpansiveAmount;
            }

            public void setTotalExpansiveAmount(int totalExpansiveAmount) {
                this.totalExpansiveAmount = totalExpansiveAmount;
            }

            public double getTotalRestAmount() {
                return totalRestAmount;
            }

            public void setTotalRestAmount(double totalRestAmount) {
                this.totalRestAmount = totalRestAmount;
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

            public int getSingleDepositAmount() {
                return singleDepositAmount;
            }

            public void setSingleDepositAmount(int singleDepositAmount) {
                this.singleDepositAmount = singleDepositAmount;
            }

            public int getSingleExpansiveAmount() {
                return singleExpansiveAmount;
            }

            public void setSingleExpansiveAmount(int singleExpansiveAmount) {
                this.singleExpansiveAmount = singleExpansiveAmount;
            }

            public double getSingleRestAmount() {
                return singleRestAmount;
            }

            public void setSingleRestAmount(double singleRestAmount) {
                this.singleRestAmount = singleRestAmount;
            }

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

            public void setRestPayRemindModes(List<String> restPayRemindModes) {
                this.restPayRemindModes = restPayRemindModes;
            }
        }

        /**
         * Holds cart-wide totals beside two product lists: CartItems of CartItemsBean and
         * calcProduct of CalcProductBean. Lists and totals are set independently, and every method
         * only stores or returns its field. TotalCount, TotalSaleAmt and the discount fields are
         * therefore not recomputed when a list changes, and nothing keeps the two lists the same
         * length or in the same order.
         */
        public static class CartDetailBean implements Serializable {

            /**
             * Discounts here are int, while OrderAmt and the total weight, sale and real amounts
             * are double. Mixing them in arithmetic promotes to double, and double sums are binary
             * floating point, so for example 0.1 + 0.2 gives 0.30000000000000004.
             */
            private int CouponDiscount;
            private int CouponPayDiscount;
            private int FreCouponDiscount;
            private int PointDiscount;
            private int FanliFavAmt;
            private double OrderAmt;
            private boolean IsGiveGifts;
            private boolean IsNeedVerCode;
            /**
             * getUser_id and setUser_id keep the underscore, so the accessor property name and the
             * field name are both user_id. IsUseCoupon is an int, not a boolean, so it can hold
             * any int value.
             */
            private int user_id, IsUseCoupon;
            /**
             * These share their names with DataBean's MerchantCode and MerchantName but are
             * separate fields; setting one pair leaves the other unchanged.
             */
            private String MerchantCode, MerchantName;
            /**
             * Typed Object and null until set, so readers check its runtime type before casting.
             */
            private Object SubMsg;
            /**
             * Type has accessors getType and setType, giving property name type, while the field
             * is Type; TotalCount likewise maps to totalCount.
             */
            private int TotalCount,Type;

            private int TotalMultiTax;
            private int TotalPerTax;
            /**
             * A wildcard list accepts any list on set. Elements read from it come back as Object
             * and need casting, and the compiler allows nothing but null to be added through a
             * List<?> reference.
             */
            private List<?> freeGifts;
            /**
             * The three gift-card fields are Object. giftCardFavAmtStr is separate from the int
             * giftCardFavAmt declared below; the two are set independently and no method formats
             * one from the other.
             */
            private Object giftCardCode;
            private Object giftCardFavAmtStr;
            private Object giftCardName;
            /**
             * An int, not a boolean, so its accessor is getIsUseFanli with property name
             * isUseFanli, and there is no is-prefixed getter for it.
             */
            private int isUseFanli;
            /**
             * Seven int fields in one declaration, each 0 until set. An int cannot hold values
             * above 2147483647, and a sum of these fields wraps around silently: Integer.MAX_VALUE
             * + 1 becomes -2147483648.
             */
            private int giftCardFavAmt, TotalPointNum, TotalShipPrice, TotalPromDiscount, GiftCount, TotalCheckCount, TotalGiftsSaleAmt;
            /**
             * Three doubles, 0.0 until set. No method derives TotalSaleAmt or TotalRealAmt from
             * the product lists or from each other.
             */
            private double TotalWeight, TotalSaleAmt, TotalRealAmt;
            private int TotalGiftsAmt;
            private List<?> AddGifts;
            private List<?> AllGifts;
            /**
             * Null until set. Only CartItemsBean elements are accepted here, so a
             * List<CalcProductBean> cannot be passed to setCartItems even though the element types
             * share most field names.
             */
            private List<CartItemsBean> CartItems;
            private List<?> FreCoupons;
            /**
             * Holds CalcProductBean entries independently of CartItems; the entry at a given index
             * is not tied by any code to the CartItems entry at that index.
             */
            private List<CalcProductBean> calcProduct;
            private List<?> proms;
            private List<?> usedCoupons;

            public int getType() {
                return Type;
            }

            /**
             * The parameter type differs from the field only in case, so the bare assignment
             * reaches the field Type.
             */
            public void setType(int type) {
                Type = type;
            }

            public int getIsUseCoupon() {
                return IsUseCoupon;
            }

            public void setIsUseCoupon(int isUseCoupon) {
                IsUseCoupon = isUseCoupon;
            }

            public int getTotalMultiTax() {
                return TotalMultiTax;
            }

            public void setTotalMultiTax(int totalMultiTax) {
                TotalMultiTax = totalMultiTax;
            }

            public int getTotalPerTax() {
                return TotalPerTax;
            }

            public void setTotalPerTax(int totalPerTax) {
                TotalPerTax = totalPerTax;
            }

            public int getCouponDiscount() {
                return CouponDiscount;
            }

            public void setCouponDiscount(int couponDiscount) {
                CouponDiscount = couponDiscount;
            }

            public int getCouponPayDiscount() {
                return CouponPayDiscount;
            }

            public void setCouponPayDiscount(int couponPayDiscount) {
                CouponPayDiscount = couponPayDiscount;
            }

            public int getFreCouponDiscount() {
                return FreCouponDiscount;
            }

            public void setFreCouponDiscount(int freCouponDiscount) {
                FreCouponDiscount = freCouponDiscount;
            }

            public int getTotalPointNum() {
                return TotalPointNum;
            }

            public void setTotalPointNum(int totalPointNum) {
                TotalPointNum = totalPointNum;
            }

            public int getPointDiscount() {
                return PointDiscount;
            }

            public void setPointDiscount(int pointDiscount) {
                PointDiscount = pointDiscount;
            }

            public double getTotalWeight() {
                return TotalWeight;
            }

            public void setTotalWeight(double totalWeight) {
                TotalWeight = totalWeight;
            }

            public int getTotalShipPrice() {
                return TotalShipPrice;
            }

            public void setTotalShipPrice(int totalShipPrice) {
                TotalShipPrice = totalShipPrice;
            }

            public Object getGiftCardCode() {
                return giftCardCode;
            }

            public void setGiftCardCode(Object giftCardCode) {
                this.giftCardCode = giftCardCode;
            }

            public Object getGiftCardName() {
                return giftCardName;
            }

            public void setGiftCardName(Object giftCardName) {
                this.giftCardName = giftCardName;
            }

            public int getGiftCardFavAmt() {
                return giftCardFavAmt;
            }

            public void setGiftCardFavAmt(int giftCardFavAmt) {
                this.giftCardFavAmt = giftCardFavAmt;
            }

            public Object getGiftCardFavAmtStr() {
                return giftCardFavAmtStr;
            }

            public void setGiftCardFavAmtStr(Object giftCardFavAmtStr) {
                this.giftCardFavAmtStr = giftCardFavAmtStr;
            }

            public int getIsUseFanli() {
                return isUseFanli;
            }

            public void setIsUseFanli(int isUseFanli) {
                this.isUseFanli = isUseFanli;
            }

            public int getFanliFavAmt() {
                return FanliFavAmt;
            }

            public void setFanliFavAmt(int fanliFavAmt) {
                FanliFavAmt = fanliFavAmt;
            }

            public double getOrderAmt() {
                return OrderAmt;
            }

            public void setOrderAmt(double orderAmt) {
                OrderAmt = orderAmt;
            }

            /**
             * Introspection turns isIsGiveGifts into property isGiveGifts, while the field is
             * IsGiveGifts, so field name and property name differ in the first letter only;
             * isIsNeedVerCode below behaves the same way.
             */
            public boolean isIsGiveGifts() {
                return IsGiveGifts;
            }

            public void setIsGiveGifts(boolean isGiveGifts) {
                IsGiveGifts = isGiveGifts;
            }

            public boolean isIsNeedVerCode() {
                return IsNeedVerCode;
            }

            public void setIsNeedVerCode(boolean isNeedVerCode) {
                IsNeedVerCode = isNeedVerCode;
            }

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public Object getSubMsg() {
                return SubMsg;
            }

            public void setSubMsg(Object subMsg) {
                SubMsg = subMsg;
            }

            public String getMerchantCode() {
                return MerchantCode;
            }

            public void setMerchantCode(String merchantCode) {
                MerchantCode = merchantCode;
            }

            public String getMerchantName() {
                return MerchantName;
            }

            public void setMerchantName(String merchantName) {
                MerchantName = merchantName;
            }

            public int getGiftCount() {
                return GiftCount;
            }

            public void setGiftCount(int giftCount) {
                GiftCount = giftCount;
            }

            public int getTotalCount() {
                return TotalCount;
            }

            public void setTotalCount(int totalCount) {
                TotalCount = totalCount;
            }

            public int getTotalCheckCount() {
                return TotalCheckCount;
            }

            public void setTotalCheckCount(int totalCheckCount) {
                TotalCheckCount = totalCheckCount;
            }

            public double getTotalSaleAmt() {
                return TotalSaleAmt;
            }

            public void setTotalSaleAmt(double totalSaleAmt) {
                TotalSaleAmt = totalSaleAmt;
            }

            public int getTotalPromDiscount() {
                return TotalPromDiscount;
            }

            public void setTotalPromDiscount(int totalPromDiscount) {
                TotalPromDiscount = totalPromDiscount;
            }

            public int getTotalGiftsSaleAmt() {
                return TotalGiftsSaleAmt;
            }

            public void setTotalGiftsSaleAmt(int totalGiftsSaleAmt) {
                TotalGiftsSaleAmt = totalGiftsSaleAmt;
            }

            public int getTotalGiftsAmt() {
                return TotalGiftsAmt;
            }

            public void setTotalGiftsAmt(int totalGiftsAmt) {
                TotalGiftsAmt = totalGiftsAmt;
            }

            public List<?> getFreeGifts() {
                return freeGifts;
            }

            public void setFreeGifts(List<?> freeGifts) {
                this.freeGifts = freeGifts;
            }

            public double getTotalRealAmt() {
                return TotalRealAmt;
            }

            /**
             * The parameter has exactly the field's name, so the this. qualifier is what makes the
             * assignment reach the field instead of the parameter.
             */
            public void setTotalRealAmt(double TotalRealAmt) {
                this.TotalRealAmt = TotalRealAmt;
            }

            public List<CalcProductBean> getCalcProduct() {
                return calcProduct;
            }

            public void setCalcProduct(List<CalcProductBean> calcProduct) {
                this.calcProduct = calcProduct;
            }

            public List<?> getUsedCoupons() {
                return usedCoupons;
            }

            public void setUsedCoupons(List<?> usedCoupons) {
                this.usedCoupons = usedCoupons;
            }

            public List<?> getFreCoupons() {
                return FreCoupons;
            }

            public void setFreCoupons(List<?> FreCoupons) {
                this.FreCoupons = FreCoupons;
            }

            /**
             * Returns the stored list itself. Removing an item through it changes this bean but
             * leaves TotalCount, TotalSaleAmt and the other totals as they were.
             */
            public List<CartItemsBean> getCartItems() {
                return CartItems;
            }

            public void setCartItems(List<CartItemsBean> CartItems) {
                this.CartItems = CartItems;
            }

            public List<?> getProms() {
                return proms;
            }

            public void setProms(List<?> proms) {
                this.proms = proms;
            }


            public List<?> getAddGifts() {
                return AddGifts;
            }

            public void setAddGifts(List<?> AddGifts) {
                this.AddGifts = AddGifts;
            }

            public List<?> getAllGifts() {
                return AllGifts;
            }

            public void setAllGifts(List<?> AllGifts) {
                this.AllGifts = AllGifts;
            }


            /**
             * One entry of CartItems. It shares most field names with CalcProductBean, but the two
             * types are unrelated. A list of one cannot be assigned to a variable of the other,
             * and moving data between them means copying field by field. CalcProductBean also has
             * payAmt, per-line tax, point and coupon fields that this type lacks.
             */
            public static class CartItemsBean implements Serializable {

                /**
                 * CategorytCode is used as spelled. Its accessors give property categorytCode, and
                 * AttrValue and BrandCode likewise map to attrValue and brandCode, while skuId
                 * matches its accessors exactly.
                 */
                private String skuId, AttrValue, BrandCode, CategorytCode;

                /**
                 * Five ints, each 0 until set. IsChoose is an int, not a boolean, so any int value
                 * is stored as given.
                 */
                private int itemNo, ReQty, ProductType, gdQpc, IsChoose;
                private double SalePrice;

                private String ProductName;
                /**
                 * vendorCode and ProductLink are Object, so their getters return whatever type was
                 * set and readers cast after an instanceof check.
                 */
                private Object vendorCode;
                private Object ProductLink;
                private int Qty, PromDiscount, StatusCode;
                /**
                 * PrmPrice, UnitPrice, SaleAmt, PrmAmt and UnitAmt are separate doubles. No method
                 * multiplies a price by Qty, so after setQty changes the quantity, each amount
                 * keeps whatever was last set.
                 */
                private double PrmPrice, UnitPrice, SaleAmt, PrmAmt, UnitAmt;
                private String StatusValue;
                private int LimitNum;
                private List<?> selectedItems;
                /**
                 * Holds PopItemsBeanX entries, the type nested in this class; lists of the
                 * same-shaped CalcProductBean.PopItemsBean are not accepted.
                 */
                private List<PopItemsBeanX> PopItems;
                private double ProductWeight;

                /**
                 * getSPU keeps the property name SPU because its first two letters are capitals,
                 * so field and accessor names agree; TaxType maps to taxType.
                 */
                private String TaxType,SPU;
                private String gdGid;
                /**
                 * SKU is a separate field from skuId; setting one leaves the other unchanged, and
                 * getSKU keeps the property name SKU.
                 */
                private String SKU;
                private int Tax;
                /**
                 * Four ints in one declaration; warehouse_id and area_id keep their underscores in
                 * the accessor-derived property names, and IsSeckill maps to isSeckill.
                 */
                private int PayRate,warehouse_id, area_id,IsSeckill;
                private String OutCategoryCode;
                /**
                 * Null until set; a chain like getSeckillinfo().getQty() throws
                 * NullPointerException when no SeckillinfoBeanX was attached.
                 */
                private SeckillinfoBeanX seckillinfo;
                /**
                 * isIsPreSale maps to property isPreSale, matching this field; the value is false
                 * until set.
                 */
                private boolean isPreSale;
                /**
                 * An int here, unlike PreSaleInfoBean's double advancePrice, so a fractional value
                 * cannot be stored; (int) 12.5 gives 12.
                 */
                private int advancePrice;
                private String advanceBeginTime;
                private String activityEndTime;
                /**
                 * Null until set, and stored and returned by reference, so edits to the returned
                 * list change this bean.
                 */
                private List<String> ProductImage;
                private List<?> Limits;
                /**
                 * isIs_limitsalefreeship maps to property is_limitsalefreeship, matching the field
                 * name exactly; false until set.
                 */
                private boolean is_limitsalefreeship;

                public int getItemNo() {
                    return itemNo;
                }

                public void setItemNo(int itemNo) {
                    this.itemNo = itemNo;
                }

                public String getSkuId() {
                    return skuId;
                }

                public void setSkuId(String skuId) {
                    this.skuId = skuId;
                }

                public String getSPU() {
                    return SPU;
                }

                public void setSPU(String SPU) {
                    this.SPU = SPU;
                }

                public int getGdQpc() {
                    return gdQpc;
                }

                public void setGdQpc(int gdQpc) {
                    this.gdQpc = gdQpc;
                }

                public String getCategorytCode() {
                    return CategorytCode;
                }

                public void setCategorytCode(String CategorytCode) {
                    this.CategorytCode = CategorytCode;
                }

                public Object getVendorCode() {
                    return vendorCode;
                }

                public void setVendorCode(Object vendorCode) {
                    this.vendorCode = vendorCode;
                }

                public String getProductName() {
                    return ProductName;
                }

                public void setProductName(String ProductName) {
                    this.ProductName = ProductName;
                }

                public Object getProductLink() {
                    return ProductLink;
                }

                public void setProductLink(Object ProductLink) {
                    this.ProductLink = ProductLink;
                }

                public int getQty() {
                    return Qty;
                }

                /**
                 * Replaces only Qty. ReQty, LimitNum and the amount fields keep their values, and
                 * zero or negative quantities are stored as given.
                 */
                public void setQty(int Qty) {
                    this.Qty = Qty;
                }

                public int getReQty() {
                    return ReQty;
                }

                public void setReQty(int ReQty) {
                    this.ReQty = ReQty;
                }

                public int getIsChoose() {
                    return IsChoose;
                }

                public void setIsChoose(int IsChoose) {
                    this.IsChoose = IsChoose;
                }

                public double getSalePrice() {
                    return SalePrice;
                }

                public void setSalePrice(double SalePrice) {
                    this.SalePrice = SalePrice;
                }

                public double getPrmPrice() {
                    return PrmPrice;
                }

                public void setPrmPrice(double PrmPrice) {
                    this.PrmPrice = PrmPrice;
                }

                public double getUnitPrice() {
                    return UnitPrice;
                }

                public void setUnitPrice(double UnitPrice) {
                    this.UnitPrice = UnitPrice;
                }

                public double getSaleAmt() {
                    return SaleAmt;
                }

                public void setSaleAmt(double SaleAmt) {
                    this.SaleAmt = SaleAmt;
                }

                public double getPrmAmt() {
                    return PrmAmt;
                }

                public void setPrmAmt(double PrmAmt) {
                    this.PrmAmt = PrmAmt;
                }

                public double getUnitAmt() {
                    return UnitAmt;
                }

                public void setUnitAmt(double UnitAmt) {
                    this.UnitAmt = UnitAmt;
                }

                public int getPromDiscount() {
                    return PromDiscount;
                }

                public void setPromDiscount(int PromDiscount) {
                    this.PromDiscount = PromDiscount;
                }

                public int getStatusCode() {
                    return StatusCode;
                }

                public void setStatusCode(int StatusCode) {
                    this.StatusCode = StatusCode;
                }

                public String getStatusValue() {
                    return StatusValue;
                }

                public void setStatusValue(String StatusValue) {
                    this.StatusValue = StatusValue;
                }

                public String getBrandCode() {
                    return BrandCode;
                }

                public void setBrandCode(String BrandCode) {
                    this.BrandCode = BrandCode;
                }

                public int getProductType() {
                    return ProductType;
                }

                public void setProductType(int ProductType) {
                    this.ProductType = ProductType;
                }

                public int getLimitNum() {
                    return LimitNum;
                }

                public void setLimitNum(int LimitNum) {
                    this.LimitNum = LimitNum;
                }

                public double getProductWeight() {
                    return ProductWeight;
                }

                public void setProductWeight(double ProductWeight) {
                    this.ProductWeight = ProductWeight;
                }

                public String getAttrValue() {
                    return AttrValue;
                }

                public void setAttrValue(String AttrValue) {
                    this.AttrValue = AttrValue;
                }

                public String getTaxType() {
                    return TaxType;
                }

                public void setTaxType(String TaxType) {
                    this.TaxType = TaxType;
                }

                public int getTax() {
                    return Tax;
                }

                public void setTax(int Tax) {
                    this.Tax = Tax;
                }

                public int getPayRate() {
                    return PayRate;
                }

                public void setPayRate(int PayRate) {
                    this.PayRate = PayRate;
                }

                public String getGdGid() {
                    return gdGid;
                }

                public void setGdGid(String gdGid) {
                    this.gdGid = gdGid;
                }

                public String getSKU() {
                    return SKU;
                }

                public void setSKU(String SKU) {
                    this.SKU = SKU;
                }

                public String getOutCategoryCode() {
                    return OutCategoryCode;
                }

                public void setOutCategoryCode(String OutCategoryCode) {
                    this.OutCategoryCode = OutCategoryCode;
                }

                public List<PopItemsBeanX> getPopItems() {
                    return PopItems;
                }

                /**
                 * No this. is needed because the parameter popItems differs from the field
                 * PopItems in case; the list is stored by reference.
                 */
                public void setPopItems(List<PopItemsBeanX> popItems) {
                    PopItems = popItems;
                }

                public int getIsSeckill() {
                    return IsSeckill;
                }

                public void setIsSeckill(int isSeckill) {
                    IsSeckill = isSeckill;
                }

                public SeckillinfoBeanX getSeckillinfo() {
                    return seckillinfo;
                }

                public void setSeckillinfo(SeckillinfoBeanX seckillinfo) {
                    this.seckillinfo = seckillinfo;
                }

                public boolean isIs_limitsalefreeship() {
                    return is_limitsalefreeship;
                }

                public void setIs_limitsalefreeship(boolean is_limitsalefreeship) {
                    this.is_limitsalefreeship = is_limitsalefreeship;
                }

                public int getWarehouse_id() {
                    return warehouse_id;
                }

                public void setWarehouse_id(int warehouse_id) {
                    this.warehouse_id = warehouse_id;
                }

                public int getArea_id() {
                    return area_id;
                }

                public void setArea_id(int area_id) {
                    this.area_id = area_id;
                }

                public boolean isIsPreSale() {
                    return isPreSale;
                }

                public void setIsPreSale(boolean isPreSale) {
                    this.isPreSale = isPreSale;
                }

                public int getAdvancePrice() {
                    return advancePrice;
                }

                public void setAdvancePrice(int advancePrice) {
                    this.advancePrice = advancePrice;
                }

                public String getAdvanceBeginTime() {
                    return advanceBeginTime;
                }

                public void setAdvanceBeginTime(String advanceBeginTime) {
                    this.advanceBeginTime = advanceBeginTime;
                }

                public String getActivityEndTime() {
                    return activityEndTime;
                }

                public void setActivityEndTime(String activityEndTime) {
                    this.activityEndTime = activityEndTime;
                }

                public List<String> getProductImage() {
                    return ProductImage;
                }

                /**
                 * Stores the caller's list reference; later changes the caller makes to that list
                 * show up through getProductImage.
                 */
                public void setProductImage(List<String> productImage) {
                    this.ProductImage = productImage;
                }

                public List<?> getSelectedItems() {
                    return selectedItems;
                }

                public void setSelectedItems(List<?> selectedItems) {
                    this.selectedItems = selectedItems;
                }

                public List<?> getLimits() {
                    return Limits;
                }

                public void setLimits(List<?> limits) {
                    Limits = limits;
                }

                /**
                 * Has the same fields and accessors as CalcProductBean.PopItemsBean, but the two
                 * are distinct types: an instance of one is never an instance of the other. Code
                 * handling both lists needs either two code paths or a field-by-field copy.
                 */
                public static class PopItemsBeanX implements Serializable {

                    /**
                     * Label and Description start with capitals, so their getters give property
                     * names label and description, while itemUuid and favType match their
                     * accessors exactly.
                     */
                    private String Label, Description,itemUuid,favType;
                    /**
                     * Typed Object, so the getter returns whatever was set, including null.
                     */
                    private Object ReLabel;
                    /**
                     * DiscountAmount holds whole numbers while promAmt below is a double, and
                     * nothing ties the two together; promQty is an independent int.
                     */
                    private int DiscountAmount, promQty;
                    private Object opportunity;
                    private double promAmt;
                    private String promCls;
                    /**
                     * A String here, while SeckillinfoBeanX keeps its own PromNum as Object; the
                     * two fields are separate and never synchronized.
                     */
                    private String promNum;

                    public String getPromNum() {
                        return promNum;
                    }

                    public void setPromNum(String promNum) {
                        this.promNum = promNum;
                    }

                    public String getItemUuid() {
                        return itemUuid;
                    }

                    public void setItemUuid(String itemUuid) {
                        this.itemUuid = itemUuid;
                    }

                    public String getLabel() {
                        return Label;
                    }

                    public void setLabel(String Label) {
                        this.Label = Label;
                    }

                    public Object getReLabel() {
                        return ReLabel;
                    }

                    public void setReLabel(Object ReLabel) {
                        this.ReLabel = ReLabel;
                    }

                    public String getDescription() {
                        return Description;
                    }

                    public void setDescription(String Description) {
                        this.Description = Description;
                    }

                    public int getDiscountAmount() {
                        return DiscountAmount;
                    }

                    public void setDiscountAmount(int DiscountAmount) {
                        this.DiscountAmount = DiscountAmount;
                    }

                    public Object getOpportunity() {
                        return opportunity;
                    }

                    public void setOpportunity(Object opportunity) {
                        this.opportunity = opportunity;
                    }

                    public String getFavType() {
                        return favType;
                    }

                    public void setFavType(String favType) {
                        this.favType = favType;
                    }

                    public int getPromQty() {
                        return promQty;
                    }

                    public void setPromQty(int promQty) {
                        this.promQty = promQty;
                    }

                    public double getPromAmt() {
                        return promAmt;
                    }

                    public void setPromAmt(double promAmt) {
                        this.promAmt = promAmt;
                    }

                    public String getPromCls() {
                        return promCls;
                    }

                    public void setPromCls(String promCls) {
                        this.promCls = promCls;
                    }
                }

                /**
                 * Same fields as CalcProductBean.SeckillinfoBean, but a distinct type. Its time,
                 * id and PromNum fields are Object and hold whatever type was set. The counts and
                 * seckillprice are int and read 0 when unset, which this type cannot tell apart
                 * from an explicit 0.
                 */
                public static class SeckillinfoBeanX implements Serializable {

                    /**
                     * Object-typed, so readers cannot assume a String or a number; a cast without
                     * an instanceof check throws ClassCastException on an unexpected type.
                     */
                    private Object time_id;
                    private Object beginTime;
                    private Object endTime;
                    private Object skuid;
                    /**
                     * seckillprice is an int while the enclosing item's SalePrice is a double, so
                     * comparing the two promotes seckillprice to double.
                     */
                    private int seckillprice;
                    private int limit_count;
                    private int seckillCount;
                    private Object PromNum;
                    private int SaleCount;

                    /**
                     * Separate from the enclosing CartItemsBean's Qty; setting one does not change
                     * the other, and getQty here maps to property qty.
                     */
                    private int Qty;

                    public Object getTime_id() {
                        return time_id;
                    }

                    public void setTime_id(Object time_id) {
                        this.time_id = time_id;
                    }

                    public Object getBeginTime() {
                        return beginTime;
                    }

                    public void setBeginTime(Object beginTime) {
                        this.beginTime = beginTime;
                    }

                    public Object getEndTime() {
                        return endTime;
                    }

                    public void setEndTime(Object endTime) {
                        this.endTime = endTime;
                    }

                    public Object getSkuid() {
                        return skuid;
                    }

                    public void setSkuid(Object skuid) {
                        this.skuid = skuid;
                    }

                    public int getSeckillprice() {
                        return seckillprice;
                    }

                    public void setSeckillprice(int seckillprice) {
                        this.seckillprice = seckillprice;
                    }

                    public int getLimit_count() {
                        return limit_count;
                    }

                    public void setLimit_count(int limit_count) {
                        this.limit_count = limit_count;
                    }

                    public int getSeckillCount() {
                        return seckillCount;
                    }

                    public void setSeckillCount(int seckillCount) {
                        this.seckillCount = seckillCount;
                    }

                    public Object getPromNum() {
                        return PromNum;
                    }

                    public void setPromNum(Object PromNum) {
                        this.PromNum = PromNum;
                    }

                    public int getSaleCount() {
                        return SaleCount;
                    }

                    public void setSaleCount(int SaleCount) {
                        this.SaleCount = SaleCount;
                    }

                    public int getQty() {
                        return Qty;
                    }

                    public void setQty(int Qty) {
                        this.Qty = Qty;
                    }
                }


            }

            /**
             * One entry of calcProduct. It repeats most CartItemsBean fields and adds payAmt,
             * MultiTax, PerTax, PointNum, PointDiscount, CouponDiscount, couponPayDiscount and
             * coupons. Its PopItemsBean and SeckillinfoBean are its own nested types and cannot be
             * mixed with those of CartItemsBean.
             */
            public static class CalcProductBean implements Serializable {

                /**
                 * Split across lines, but still one declaration of five private Strings, all null
                 * until set.
                 */
                private String skuId,  SPU,
                        AttrValue, BrandCode, CategorytCode;
                private int itemNo, ReQty, ProductType, LimitNum,
                        IsChoose, gdQpc;
                /**
                 * payAmt exists only in this type. Like the other amounts, it is stored as set,
                 * and no method derives it from prices, quantity or discounts.
                 */
                private double SalePrice,payAmt;
                private String gdGid;
                private String SKU;

                private String ProductName;
                private Object vendorCode;
                private int Qty,PromDiscount,StatusCode;
                private double PrmPrice,UnitPrice,SaleAmt,PrmAmt,UnitAmt;
                private String StatusValue;
                private Object ProductLink;

                private double ProductWeight;

                private String TaxType;
                /**
                 * Per-line MultiTax and PerTax sit beside CartDetailBean's TotalMultiTax and
                 * TotalPerTax, and no method sums lines into those totals. Two lines with PerTax 3
                 * and 4 leave TotalPerTax at whatever was set, not 7.
                 */
                private int Tax, MultiTax,
                        PayRate;
                /**
                 * The field CouponDiscount is capitalised while couponPayDiscount is not. Both
                 * getters still yield lower-case-first property names, so only the first one
                 * differs from its field name.
                 */
                private int CouponDiscount,couponPayDiscount;
                private int PerTax, PointDiscount;
                private int PointNum;
                /**
                 * A wildcard list: elements come back as Object, and only null can be added
                 * through a List<?> reference.
                 */
                private List<?> coupons;
                private int warehouse_id,area_id;

                private String OutCategoryCode;
                /**
                 * Holds this class's own PopItemsBean type; a List<PopItemsBeanX> from
                 * CartItemsBean is rejected at compile time.
                 */
                private List<PopItemsBean> PopItems;
                private int IsSeckill;
                /**
                 * Null until set, and of type SeckillinfoBean, so a SeckillinfoBeanX from a
                 * CartItemsBean cannot be attached here without copying its fields.
                 */
                private SeckillinfoBean seckillinfo;
                /**
                 * Two booleans in one declaration; isIsPreSale and isIs_limitsalefreeship map to
                 * properties isPreSale and is_limitsalefreeship, matching the field names.
                 */
                private boolean isPreSale,is_limitsalefreeship;
                /**
                 * An int, the same as CartItemsBean's advancePrice, so whole values copy across
                 * directly, while PreSaleInfoBean's double value needs a truncating cast.
                 */
                private int advancePrice;
                private String advanceBeginTime;
                private String activityEndTime;
                private List<String> ProductImage;
                private List<?> selectedItems;
                private List<?> Limits;

                public int getMultiTax() {
                    return MultiTax;
                }

                /**
                 * The parameter multiTax differs from the field MultiTax in case, so the bare
                 * assignment reaches the field.
                 */
                public void setMultiTax(int multiTax) {
                    MultiTax = multiTax;
                }

                public int getPerTax() {
                    return PerTax;
                }

                public void setPerTax(int perTax) {
                    PerTax = perTax;
                }

                public int getPointNum() {
                    return PointNum;
                }

                public void setPointNum(int pointNum) {
                    PointNum = pointNum;
                }

                public int getPointDiscount() {
                    return PointDiscount;
                }

                public void setPointDiscount(int pointDiscount) {
                    PointDiscount = pointDiscount;
                }

                public int getCouponDiscount() {
                    return CouponDiscount;
                }

                public void setCouponDiscount(int couponDiscount) {
                    CouponDiscount = couponDiscount;
                }

                public int getCouponPayDiscount() {
                    return couponPayDiscount;
                }

                /**
                 * The parameter has the field's exact name, so this. is required for the value to
                 * reach the field.
                 */
                public void setCouponPayDiscount(int couponPayDiscount) {
                    this.couponPayDiscount = couponPayDiscount;
                }

                public double getPayAmt() {
                    return payAmt;
                }

                public void setPayAmt(double payAmt) {
                    this.payAmt = payAmt;
                }

                public int getItemNo() {
                    return itemNo;
                }

                public void setItemNo(int itemNo) {
                    this.itemNo = itemNo;
                }

                public String getSkuId() {
                    return skuId;
                }

                public void setSkuId(String skuId) {
                    this.skuId = skuId;
                }

                public String getSPU() {
                    return SPU;
                }

                public void setSPU(String SPU) {
                    this.SPU = SPU;
                }

                public int getGdQpc() {
                    return gdQpc;
                }

                public void setGdQpc(int gdQpc) {
                    this.gdQpc = gdQpc;
                }

                public String getCategorytCode() {
                    return CategorytCode;
                }

                public void setCategorytCode(String CategorytCode) {
                    this.CategorytCode = CategorytCode;
                }

                public Object getVendorCode() {
                    return vendorCode;
                }

                public void setVendorCode(Object vendorCode) {
                    this.vendorCode = vendorCode;
                }

                public String getProductName() {
                    return ProductName;
                }

                public void setProductName(String ProductName) {
                    this.ProductName = ProductName;
                }

                public Object getProductLink() {
                    return ProductLink;
                }

                public void setProductLink(Object ProductLink) {
                    this.ProductLink = ProductLink;
                }

                public int getQty() {
                    return Qty;
                }

                public void setQty(int Qty) {
                    this.Qty = Qty;
                }

                public int getReQty() {
                    return ReQty;
                }

                public void setReQty(int ReQty) {
                    this.ReQty = ReQty;
                }

                public int getIsChoose() {
                    return IsChoose;
                }

                public void setIsChoose(int IsChoose) {
                    this.IsChoose = IsChoose;
                }

                public double getSalePrice() {
                    return SalePrice;
                }

                public void setSalePrice(double SalePrice) {
                    this.SalePrice = SalePrice;
                }

                public double getPrmPrice() {
                    return PrmPrice;
                }

                public void setPrmPrice(double PrmPrice) {
                    this.PrmPrice = PrmPrice;
                }

                public double getUnitPrice() {
                    return UnitPrice;
                }

                public void setUnitPrice(double UnitPrice) {
                    this.UnitPrice = UnitPrice;
                }

                public double getSaleAmt() {
                    return SaleAmt;
                }

                public void setSaleAmt(double SaleAmt) {
                    this.SaleAmt = SaleAmt;
                }

                public double getPrmAmt() {
                    return PrmAmt;
                }

                public void setPrmAmt(double PrmAmt) {
                    this.PrmAmt = PrmAmt;
                }

                public double getUnitAmt() {
                    return UnitAmt;
                }

                public void setUnitAmt(double UnitAmt) {
                    this.UnitAmt = UnitAmt;
                }

                public int getPromDiscount() {
                    return PromDiscount;
                }

                public void setPromDiscount(int PromDiscount) {
                    this.PromDiscount = PromDiscount;
                }

                public int getStatusCode() {
                    return StatusCode;
                }

                public void setStatusCode(int StatusCode) {
                    this.StatusCode = StatusCode;
                }

                public String getStatusValue() {
                    return StatusValue;
                }

                public void setStatusValue(String StatusValue) {
                    this.StatusValue = StatusValue;
                }

                public String getBrandCode() {
                    return BrandCode;
                }

                public void setBrandCode(String BrandCode) {
                    this.BrandCode = BrandCode;
                }

                public int getProductType() {
                    return ProductType;
                }

                public void setProductType(int ProductType) {
                    this.ProductType = ProductType;
                }

                public int getLimitNum() {
                    return LimitNum;
                }

                public void setLimitNum(int LimitNum) {
                    this.LimitNum = LimitNum;
                }

                public double getProductWeight() {
                    return ProductWeight;
                }

                public void setProductWeight(double ProductWeight) {
                    this.ProductWeight = ProductWeight;
                }

                public String getAttrValue() {
                    return AttrValue;
                }

                public void setAttrValue(String AttrValue) {
                    this.AttrValue = AttrValue;
                }

                public String getTaxType() {
                    return TaxType;
                }

                public void setTaxType(String TaxType) {
                    this.TaxType = TaxType;
                }

                public int getTax() {
                    return Tax;
                }

                public void setTax(int Tax) {
                    this.Tax = Tax;
                }

                public int getPayRate() {
                    return PayRate;
                }

                public void setPayRate(int PayRate) {
                    this.PayRate = PayRate;
                }

                public String getGdGid() {
                    return gdGid;
                }

                public void setGdGid(String gdGid) {
                    this.gdGid = gdGid;
                }

                public String getSKU() {
                    return SKU;
                }

                public void setSKU(String SKU) {
                    this.SKU = SKU;
                }

                public String getOutCategoryCode() {
                    return OutCategoryCode;
                }

                public void setOutCategoryCode(String OutCategoryCode) {
                    this.OutCategoryCode = OutCategoryCode;
                }

                public List<PopItemsBean> getPopItems() {
                    return PopItems;
                }

                /**
                 * Accepts only List<PopItemsBean>; because generics are invariant, a
                 * List<PopItemsBeanX> does not compile here even though the element types look the
                 * same.
                 */
                public void setPopItems(List<PopItemsBean> popItems) {
                    PopItems = popItems;
                }

                public int getIsSeckill() {
                    return IsSeckill;
                }

                public void setIsSeckill(int isSeckill) {
                    IsSeckill = isSeckill;
                }

                public SeckillinfoBean getSeckillinfo() {
                    return seckillinfo;
                }

                public void setSeckillinfo(SeckillinfoBean seckillinfo) {
                    this.seckillinfo = seckillinfo;
                }

                public boolean isIs_limitsalefreeship() {
                    return is_limitsalefreeship;
                }

                public void setIs_limitsalefreeship(boolean is_limitsalefreeship) {
                    this.is_limitsalefreeship = is_limitsalefreeship;
                }

                public int getWarehouse_id() {
                    return warehouse_id;
                }

                public void setWarehouse_id(int warehouse_id) {
                    this.warehouse_id = warehouse_id;
                }

                public int getArea_id() {
                    return area_id;
                }

                public void setArea_id(int area_id) {
                    this.area_id = area_id;
                }

                public boolean isIsPreSale() {
                    return isPreSale;
                }

                public void setIsPreSale(boolean isPreSale) {
                    this.isPreSale = isPreSale;
                }

                public int getAdvancePrice() {
                    return advancePrice;
                }

                public void setAdvancePrice(int advancePrice) {
                    this.advancePrice = advancePrice;
                }

                public String getAdvanceBeginTime() {
                    return advanceBeginTime;
                }

                public void setAdvanceBeginTime(String advanceBeginTime) {
                    this.advanceBeginTime = advanceBeginTime;
                }

                public String getActivityEndTime() {
                    return activityEndTime;
                }

                public void setActivityEndTime(String activityEndTime) {
                    this.activityEndTime = activityEndTime;
                }

                public List<?> getCoupons() {
                    return coupons;
                }

                public void setCoupons(List<?> coupons) {
                    this.coupons = coupons;
                }

                public List<String> getProductImage() {
                    return ProductImage;
                }

                public void setProductImage(List<String> productImage) {
                    this.ProductImage = productImage;
                }

                public List<?> getSelectedItems() {
                    return selectedItems;
                }

                public void setSelectedItems(List<?> selectedItems) {
                    this.selectedItems = selectedItems;
                }

                public List<?> getLimits() {
                    return Limits;
                }

                public void setLimits(List<?> limits) {
                    Limits = limits;
                }

                /**
                 * Same shape as CartItemsBean.PopItemsBeanX. A change to the fields of one leaves
                 * the other as it is, and instances never convert between them automatically.
                 */
                public static class PopItemsBean implements Serializable {

                    private String Label, Description,itemUuid,favType;
                    private Object ReLabel;
                    private int DiscountAmount, promQty;
                    private Object opportunity;
                    private double promAmt;
                    private String promCls;
                    private String promNum;

                    public String getPromNum() {
                        return promNum;
                    }

                    public void setPromNum(String promNum) {
                        this.promNum = promNum;
                    }

                    public String getItemUuid() {
                        return itemUuid;
                    }

                    public void setItemUuid(String itemUuid) {
                        this.itemUuid = itemUuid;
                    }

                    public String getLabel() {
                        return Label;
                    }

                    public void setLabel(String Label) {
                        this.Label = Label;
                    }

                    public Object getReLabel() {
                        return ReLabel;
                    }

                    public void setReLabel(Object ReLabel) {
                        this.ReLabel = ReLabel;
                    }

                    public String getDescription() {
                        return Description;
                    }

                    public void setDescription(String Description) {
                        this.Description = Description;
                    }

                    public int getDiscountAmount() {
                        return DiscountAmount;
                    }

                    public void setDiscountAmount(int DiscountAmount) {
                        this.DiscountAmount = DiscountAmount;
                    }

                    public Object getOpportunity() {
                        return opportunity;
                    }

                    public void setOpportunity(Object opportunity) {
                        this.opportunity = opportunity;
                    }

                    public String getFavType() {
                        return favType;
                    }

                    public void setFavType(String favType) {
                        this.favType = favType;
                    }

                    public int getPromQty() {
                        return promQty;
                    }

                    public void setPromQty(int promQty) {
                        this.promQty = promQty;
                    }

                    public double getPromAmt() {
                        return promAmt;
                    }

                    public void setPromAmt(double promAmt) {
                        this.promAmt = promAmt;
                    }

                    public String getPromCls() {
                        return promCls;
                    }

                    public void setPromCls(String promCls) {
                        this.promCls = promCls;
                    }
                }

                /**
                 * Same shape as CartItemsBean.SeckillinfoBeanX but a separate type; its Object
                 * fields hold whatever was set, and its int fields read 0 until set.
                 */
                public static class SeckillinfoBean implements Serializable {

                    private Object time_id;
                    private Object beginTime;
                    private Object endTime;
                    private Object skuid;
                    private int seckillprice;
                    private int limit_count;
                    private int seckillCount;
                    private Object PromNum;
                    private int SaleCount;

                    private int Qty;

                    public Object getTime_id() {
                        return time_id;
                    }

                    public void setTime_id(Object time_id) {
                        this.time_id = time_id;
                    }

                    public Object getBeginTime() {
                        return beginTime;
                    }

                    public void setBeginTime(Object beginTime) {
                        this.beginTime = beginTime;
                    }

                    public Object getEndTime() {
                        return endTime;
                    }

                    public void setEndTime(Object endTime) {
                        this.endTime = endTime;
                    }

                    public Object getSkuid() {
                        return skuid;
                    }

                    public void setSkuid(Object skuid) {
                        this.skuid = skuid;
                    }

                    public int getSeckillprice() {
                        return seckillprice;
                    }

                    public void setSeckillprice(int seckillprice) {
                        this.seckillprice = seckillprice;
                    }

                    public int getLimit_count() {
                        return limit_count;
                    }

                    public void setLimit_count(int limit_count) {
                        this.limit_count = limit_count;
                    }

                    public int getSeckillCount() {
                        return seckillCount;
                    }

                    public void setSeckillCount(int seckillCount) {
                        this.seckillCount = seckillCount;
                    }

                    public Object getPromNum() {
                        return PromNum;
                    }

                    public void setPromNum(Object PromNum) {
                        this.PromNum = PromNum;
                    }

                    public int getSaleCount() {
                        return SaleCount;
                    }

                    public void setSaleCount(int SaleCount) {
                        this.SaleCount = SaleCount;
                    }

                    public int getQty() {
                        return Qty;
                    }

                    public void setQty(int Qty) {
                        this.Qty = Qty;
                    }
                }
            }
        }

        /**
         * The four identifying and image fields are Object, so they hold whatever type was set and
         * need a cast to read. certSysNo and IsShow are ints, 0 until set.
         */
        public static class CertBean implements Serializable {
            private Object certId;
            private Object certName;
            private Object CertIdCardFrontImg, CertIdCardVersoImg;
            /**
             * IsShow maps to property isShow through getIsShow; InvoiceBean has its own IsShow,
             * which is a separate field.
             */
            private int certSysNo, IsShow;

            public int getIsShow() {
                return IsShow;
            }

            public void setIsShow(int isShow) {
                IsShow = isShow;
            }

            public int getCertSysNo() {
                return certSysNo;
            }

            public void setCertSysNo(int certSysNo) {
                this.certSysNo = certSysNo;
            }

            public Object getCertId() {
                return certId;
            }

            public void setCertId(Object certId) {
                this.certId = certId;
            }

            public Object getCertName() {
                return certName;
            }

            public void setCertName(Object certName) {
                this.certName = certName;
            }

            public Object getCertIdCardFrontImg() {
                return CertIdCardFrontImg;
            }

            public void setCertIdCardFrontImg(Object certIdCardFrontImg) {
                CertIdCardFrontImg = certIdCardFrontImg;
            }

            public Object getCertIdCardVersoImg() {
                return CertIdCardVersoImg;
            }

            public void setCertIdCardVersoImg(Object certIdCardVersoImg) {
                CertIdCardVersoImg = certIdCardVersoImg;
            }
        }

        /**
         * addressSysNo is an int, while the number fields in AreaBean are Strings. Comparing them
         * needs a conversion such as Integer.parseInt, which throws NumberFormatException on a
         * non-numeric String and on null.
         */
        public static class ReceiveBean implements Serializable {

            private int addressSysNo;
            /**
             * Null until setArea runs, so getArea().getCityName() throws NullPointerException on a
             * ReceiveBean without an area.
             */
            private AreaBean area;
            private String receiveAreaInfo;
            private String receiveCellPhone;
            /**
             * receivePhone and receiveZip are Object, while receiveCellPhone is a String; readers
             * cannot treat all three the same way without checking types.
             */
            private Object receivePhone;
            private Object receiveZip;
            /**
             * Two Strings in one declaration, both null until set and stored exactly as given.
             */
            private String receiver,recvAddress;

            public AreaBean getArea() {
                return area;
            }

            public void setArea(AreaBean area) {
                this.area = area;
            }

            public int getAddressSysNo() {
                return addressSysNo;
            }

            public void setAddressSysNo(int addressSysNo) {
                this.addressSysNo = addressSysNo;
            }


            public String getReceiver() {
                return receiver;
            }

            public void setReceiver(String receiver) {
                this.receiver = receiver;
            }

            public String getReceiveAreaInfo() {
                return receiveAreaInfo;
            }

            public void setReceiveAreaInfo(String receiveAreaInfo) {
                this.receiveAreaInfo = receiveAreaInfo;
            }

            public String getRecvAddress() {
                return recvAddress;
            }

            public void setRecvAddress(String recvAddress) {
                this.recvAddress = recvAddress;
            }

            public String getReceiveCellPhone() {
                return receiveCellPhone;
            }

            public void setReceiveCellPhone(String receiveCellPhone) {
                this.receiveCellPhone = receiveCellPhone;
            }

            public Object getReceivePhone() {
                return receivePhone;
            }

            public void setReceivePhone(Object receivePhone) {
                this.receivePhone = receivePhone;
            }

            public Object getReceiveZip() {
                return receiveZip;
            }

            public void setReceiveZip(Object receiveZip) {
                this.receiveZip = receiveZip;
            }

            /**
             * All seven fields are Strings, including the SysNo ones, and each is null until set.
             * Their capitalised names give lower-case-first property names, for example getSysNo
             * maps to sysNo and getProvinceSysNo to provinceSysNo.
             */
            public static class AreaBean implements Serializable {

                /**
                 * No method builds AreaName from the province, city and district names or checks
                 * them against each other; each is stored independently.
                 */
                private String AreaName;
                private String CityName;
                private String CitySysNo;
                private String DistrictName;
                private String ProvinceName;
                private String ProvinceSysNo;
                private String SysNo;

                public String getSysNo() {
                    return SysNo;
                }

                public void setSysNo(String sysNo) {
                    SysNo = sysNo;
                }

                public String getProvinceSysNo() {
                    return ProvinceSysNo;
                }

                public void setProvinceSysNo(String provinceSysNo) {
                    ProvinceSysNo = provinceSysNo;
                }

                public String getCitySysNo() {
                    return CitySysNo;
                }

                public void setCitySysNo(String citySysNo) {
                    CitySysNo = citySysNo;
                }

                public String getProvinceName() {
                    return ProvinceName;
                }

                public void setProvinceName(String provinceName) {
                    ProvinceName = provinceName;
                }

                public String getCityName() {
                    return CityName;
                }

                public void setCityName(String cityName) {
                    CityName = cityName;
                }

                public String getDistrictName() {
                    return DistrictName;
                }

                public void setDistrictName(String districtName) {
                    DistrictName = districtName;
                }

                public String getAreaName() {
                    return AreaName;
                }

                public void setAreaName(String areaName) {
                    AreaName = areaName;
                }
            }
        }

        /**
         * Only IsShow and invoicType are primitive. The other eight fields, six Object and two
         * String, are null until set and are returned exactly as stored.
         */
        public static class InvoiceBean implements Serializable {

            private Object AccNum;
            private Object Address;
            private Object BankName;
            private Object Email;
            private Object IdNum;
            /**
             * invoicType is used as spelled; getInvoicType and setInvoicType give the same
             * property name, so field-based and accessor-based mapping agree.
             */
            private int IsShow,invoicType;
            private Object Tel;
            /**
             * Two Strings in one declaration; a null title or content is stored as given, with no
             * empty-string substitution.
             */
            private String invoiceContent,invoiceTitle;

            public int getIsShow() {
                return IsShow;
            }

            public void setIsShow(int isShow) {
                IsShow = isShow;
            }

            public int getInvoicType() {
                return invoicType;
            }

            public void setInvoicType(int invoicType) {
                this.invoicType = invoicType;
            }

            public String getInvoiceTitle() {
                return invoiceTitle;
            }

            public void setInvoiceTitle(String invoiceTitle) {
                this.invoiceTitle = invoiceTitle;
            }

            public Object getIdNum() {
                return IdNum;
            }

            public void setIdNum(Object idNum) {
                IdNum = idNum;
            }

            public String getInvoiceContent() {
                return invoiceContent;
            }

            public void setInvoiceContent(String invoiceContent) {
                this.invoiceContent = invoiceContent;
            }

            public Object getBankName() {
                return BankName;
            }

            public void setBankName(Object bankName) {
                BankName = bankName;
            }

            public Object getAccNum() {
                return AccNum;
            }

            public void setAccNum(Object accNum) {
                AccNum = accNum;
            }

            public Object getAddress() {
                return Address;
            }

            public void setAddress(Object address) {
                Address = address;
            }

            public Object getTel() {
                return Tel;
            }

            public void setTel(Object tel) {
                Tel = tel;
            }

            public Object getEmail() {
                return Email;
            }

            public void setEmail(Object email) {
                Email = email;
            }
        }
    }
}
