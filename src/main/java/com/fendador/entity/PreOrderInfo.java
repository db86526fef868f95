/*
 * Holds a pre-order response as a tree of mutable holders. An outer envelope pairs an int status
 * code and a message with one Data payload. Data keeps order-level settings and points to single
 * holders for the cart, receiver, invoice, certificate and pre-sale terms. The cart holder keeps
 * totals and lists of item, calculation and coupon rows, and those rows nest promotion,
 * gift-group, limit and coupon entries. Every method here reads or writes exactly one field, with
 * no validation, derivation or call order required, so anything never set stays null, 0 or false.
 */
package com.fendador.entity;

import com.fendador.entity.shopcarbean.AddGifts;
import com.fendador.entity.shopcarbean.FreeGifts;
import com.fendador.entity.shopcarbean.Okpay_interalBean;
import com.fendador.entity.shopcarbean.Proms;

import java.io.Serializable;
import java.util.List;

/**
 * Envelope whose three values are set independently: nothing ties a particular code to whether a
 * message or a Data payload is present, so callers must check each one on its own. Each accessor
 * stores or returns its field and does nothing else.
 */
public class PreOrderInfo implements Serializable{

    /**
     * Primitive int, so a response whose code was never set reads 0. An explicit 0 and a missing
     * value cannot be told apart from this field alone.
     */
    private int code;
    private String message;
    /**
     * Stays null until setData is called. A chain such as getData().getCartDetail() therefore
     * throws NullPointerException on a fresh instance unless the caller checks getData() first.
     */
    private Data data;

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    /**
     * Order-level part of the response. Each nested holder (cart detail, invoice, receiver,
     * certificate, pre-sale info, score info) is held as a single reference that may be null. The
     * int fields default to 0, and the one boxed number, NeedPrice, defaults to null. None of the
     * accessors computes or cross-checks anything.
     */
    public static class Data {

        private CartDetail cartDetail;
        private Invoice invoice;
        /**
         * Held as the imported Okpay_interalBean type. Both accessors pass the reference through
         * unchanged, so this class adds nothing to how that object is built or read.
         */
        private Okpay_interalBean scoreInfo;
        /**
         * Set independently of isPreSaleOrder below. An isPreSaleOrder of 1 alongside a null
         * preSaleInfo can be represented, so code that reads pre-sale terms must null-check this
         * reference whatever the flag says.
         */
        private PreSaleInfo preSaleInfo;
        /**
         * An int flag rather than a boolean, which is why its accessors use get and set instead of
         * is. It reads 0 when never set.
         */
        private int isPreSaleOrder;
        private int orderType;
        private Receive receive;
        private String memberId;
        private Cert cert;
        /**
         * The capitalised field name does not change the accessors: getVerifyResult and
         * setVerifyResult follow JavaBeans naming and expose the property as verifyResult. An
         * unset result reads 0.
         */
        private int VerifyResult;
        /**
         * Boxed Double, so it stays null until set. Unboxing a null throws: for example, `double p
         * = data.getNeedPrice();` on a fresh Data raises NullPointerException. Compare against
         * null, or read it into a Double, before doing arithmetic.
         */
        private Double NeedPrice;
        /**
         * CartDetail has its own MerchantCode and MerchantName fields. The two pairs are separate
         * storage, so setting the merchant here leaves the cart detail's copy unchanged, and the
         * reverse holds too.
         */
        private String MerchantCode;
        private String MerchantName;
        /**
         * OrderID, preOrderId and SOID are three unrelated strings. No accessor derives one from
         * another, so each must be filled from its own source.
         */
        private String OrderID;
        private String preOrderId;
        private int fromSite;
        private String clientid;
        /**
         * The payment pair (paySysNo, payName) and the shipping pair (shipSysNo, shipName) are
         * each stored as a number and a name with no check that they match. An unset number reads
         * 0 while an unset name reads null.
         */
        private int paySysNo;
        private String payName;
        private int shipSysNo;
        private String shipName;
        private String customerNote;
        private String SOID;
        /**
         * A single freight coupon code string. It is not linked to the FreCoupons list kept in
         * CartDetail, so choosing an entry from that list does not update this value.
         */
        private String FreightCouponCode;

        public PreSaleInfo getPreSaleInfo() {
            return preSaleInfo;
        }

        public void setPreSaleInfo(PreSaleInfo preSaleInfo) {
            this.preSaleInfo = preSaleInfo;
        }

        public int getIsPreSaleOrder() {
            return isPreSaleOrder;
        }

        public void setIsPreSaleOrder(int isPreSaleOrder) {
            this.isPreSaleOrder = isPreSaleOrder;
        }



        public Okpay_interalBean getScoreInfo() {
            return scoreInfo;
        }

        public void setScoreInfo(Okpay_interalBean scoreInfo) {
            this.scoreInfo = scoreInfo;
        }

        public void setMerchantCode(String MerchantCode) {
            // The parameter has exactly the same name as the field, so the `this.` prefix is what
            // sends the value to the field. Without it, the parameter would be assigned to itself
            // and the field would stay null.
            this.MerchantCode = MerchantCode;
        }

        public String getMerchantCode() {
            return MerchantCode;
        }

        public void setMerchantName(String MerchantName) {
            this.MerchantName = MerchantName;
        }

        public String getMerchantName() {
            return MerchantName;
        }

        public void setOrderID(String OrderID) {
            this.OrderID = OrderID;
        }

        public String getOrderID() {
            return OrderID;
        }

        public void setPreOrderId(String preOrderId) {
            this.preOrderId = preOrderId;
        }

        public String getPreOrderId() {
            return preOrderId;
        }

        public void setClientid(String clientid) {
            this.clientid = clientid;
        }

        public String getClientid() {
            return clientid;
        }

        public void setFromSite(int fromSite) {
            this.fromSite = fromSite;
        }

        public int getFromSite() {
            return fromSite;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public String getMemberId() {
            return memberId;
        }


        public void setShipSysNo(int shipSysNo) {
            this.shipSysNo = shipSysNo;
        }

        public int getShipSysNo() {
            return shipSysNo;
        }

        public void setShipName(String shipName) {
            this.shipName = shipName;
        }

        public String getShipName() {
            return shipName;
        }
        public void setPaySysNo(int paySysNo) {
            this.paySysNo = paySysNo;
        }

        public int getPaySysNo() {
            return paySysNo;
        }

        public void setPayName(String payName) {
            this.payName = payName;
        }

        public String getPayName() {
            return payName;
        }



        public void setCartDetail(CartDetail cartDetail) {
            this.cartDetail = cartDetail;
        }

        public CartDetail getCartDetail() {
            return cartDetail;
        }


        public void setCustomerNote(String customerNote) {
            this.customerNote = customerNote;
        }

        public String getCustomerNote() {
            return customerNote;
        }


        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public int getOrderType() {
            return orderType;
        }

        public void setVerifyResult(int VerifyResult) {
            // As with the other setters whose parameter shares the field's exact name, `this.` is
            // needed here; dropping it would leave VerifyResult at 0.
            this.VerifyResult = VerifyResult;
        }

        public int getVerifyResult() {
            return VerifyResult;
        }

        public void setSOID(String SOID) {
            this.SOID = SOID;
        }

        public String getSOID() {
            return SOID;
        }

        /**
         * Accepts null, which turns NeedPrice back into the unset state that getNeedPrice reports
         * as null.
         */
        public void setNeedPrice(Double NeedPrice) {
            this.NeedPrice = NeedPrice;
        }

        public Double getNeedPrice() {
            return NeedPrice;
        }

        public void setReceive(Receive receive) {
            this.receive = receive;
        }

        public Receive getReceive() {
            return receive;
        }

        public void setCert(Cert cert) {
            this.cert = cert;
        }

        public Cert getCert() {
            return cert;
        }

        public void setInvoice(Invoice invoice) {
            this.invoice = invoice;
        }

        public Invoice getInvoice() {
            return invoice;
        }

        public void setFreightCouponCode(String FreightCouponCode) {
            this.FreightCouponCode = FreightCouponCode;
        }

        public String getFreightCouponCode() {
            return FreightCouponCode;
        }

    }

    /**
     * Delivery address holder. It pairs an int address number with a nested Area reference and
     * plain strings for the receiver name, address text, phones and postcode.
     */
    public static class Receive {

        /**
         * Primitive int that reads 0 until set, so a receiver that was never given an address
         * number reports 0 rather than null.
         */
        private int addressSysNo;
        /**
         * Null until setArea is called. Reading getArea().getCityName() on a Receive without an
         * Area throws NullPointerException.
         */
        private Area area;
        private String receiver;
        /**
         * Free-text area description kept alongside the structured Area object. Neither is derived
         * from the other, so the text can differ from the Area's province, city and district names
         * if only one of them is updated.
         */
        private String receiveAreaInfo;
        private String recvAddress;
        /**
         * Both phone numbers and the postcode are strings. Leading zeros are therefore kept as
         * given, which an int field would drop: "0123" stays "0123" rather than becoming 123.
         */
        private String receiveCellPhone;
        private String receivePhone;
        private String receiveZip;

        public void setArea(Area area) {
            this.area = area;
        }

        public Area getArea() {
            return area;
        }

        public void setAddressSysNo(int addressSysNo) {
            this.addressSysNo = addressSysNo;
        }

        public int getAddressSysNo() {
            return addressSysNo;
        }

        public void setReceiver(String receiver) {
            this.receiver = receiver;
        }

        public String getReceiver() {
            return receiver;
        }

        public void setReceiveAreaInfo(String receiveAreaInfo) {
            this.receiveAreaInfo = receiveAreaInfo;
        }

        public String getReceiveAreaInfo() {
            return receiveAreaInfo;
        }

        public void setRecvAddress(String recvAddress) {
            this.recvAddress = recvAddress;
        }

        public String getRecvAddress() {
            return recvAddress;
        }

        public void setReceiveCellPhone(String receiveCellPhone) {
            this.receiveCellPhone = receiveCellPhone;
        }

        public String getReceiveCellPhone() {
            return receiveCellPhone;
        }

        public void setReceivePhone(String receivePhone) {
            this.receivePhone = receivePhone;
        }

        public String getReceivePhone() {
            return receivePhone;
        }

        public void setReceiveZip(String receiveZip) {
            this.receiveZip = receiveZip;
        }

        public String getReceiveZip() {
            return receiveZip;
        }
    }


    /**
     * Pre-sale campaign terms. Times are plain strings, money is boxed Double (null when unset),
     * quantities are int (0 when unset) and freeShipping is a boolean (false when unset). No
     * method parses, orders or totals any of these values.
     */
    public static class PreSaleInfo {
        private String activityId;
        private String activityName;
        private String activityType;
        /**
         * All begin and end times are unparsed strings, so nothing here checks that a begin time
         * comes before its end time. Any ordering or comparison needs the caller to parse the
         * strings first.
         */
        private String advanceBeginTime;
        private String activityBeginTime;
        private String activityEndTime;
        private String restPayBeginTime;
        private String restPayEndTime;
        /**
         * The list reference is stored and returned exactly as given. Changes made later to the
         * caller's list are visible through the getter, and a null list stays null.
         */
        private List<String> restPayRemindModes;
        /**
         * The minimum quantity is an int and the minimum amount is a Double. Each minimum is
         * stored on its own, and nothing checks an order quantity or amount against either one.
         */
        private int minPurchaseQty;
        private Double minPurchaseAmount;
        private Double minPayAmount;
        private Double advancePrice;
        /**
         * Per-unit deposit, expansive and rest amounts. The matching totals further down are
         * separate fields, so setting singleDepositAmount to 10.0 for a quantity of 3 does not
         * make totalDepositAmount 30.0; the total keeps whatever was last set, or null.
         */
        private Double singleDepositAmount;
        private Double singleExpansiveAmount;
        private Double singleRestAmount;
        /**
         * Because this is a primitive boolean, its getter is isFreeShipping under JavaBeans
         * naming. An unset value reads false.
         */
        private boolean freeShipping;
        /**
         * Activity and per-buyer quantities are stored separately with no relationship enforced.
         * For example, with activityLimitQty at 100 and activitySoldQty at 30, activityStockQty is
         * not computed as 70 here; it stays at whatever was set, or 0.
         */
        private int addStepQty;
        private int activityLimitQty;
        private int activitySoldQty;
        private int activityStockQty;
        private int buyerLimitQty;
        private int buyerSoldQty;
        private int buyerStockQty;
        /**
         * Delivery timing is kept in two forms at once: a type string with begin and end strings,
         * and int delay and duration day counts. Nothing here decides which form applies, so the
         * caller must read deliveryGoodsTimeType to choose.
         */
        private String deliveryGoodsTimeType;
        private String deliveryGoodsBeginTime;
        private String deliveryGoodsEndTime;
        private int deliveryGoodsDelayDays;
        private int deliveryGoodsDurationDays;
        private String remark;
        /**
         * Totals are stored as given rather than derived from the per-unit amounts above. A null
         * total means it was never set, not that it is zero.
         */
        private Double totalDepositAmount;
        private Double totalExpansiveAmount;
        private Double totalRestAmount;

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

        public List<String> getRestPayRemindModes() {
            return restPayRemindModes;
        }

        public void setRestPayRemindModes(List<String> restPayRemindModes) {
            this.restPayRemindModes = restPayRemindModes;
        }

        public int getMinPurchaseQty() {
            return minPurchaseQty;
        }

        public void setMinPurchaseQty(int minPurchaseQty) {
            this.minPurchaseQty = minPurchaseQty;
        }

        public Double getMinPurchaseAmount() {
            return minPurchaseAmount;
        }

        public void setMinPurchaseAmount(Double minPurchaseAmount) {
            this.minPurchaseAmount = minPurchaseAmount;
        }

        public Double getMinPayAmount() {
            return minPayAmount;
        }

        public void setMinPayAmount(Double minPayAmount) {
            this.minPayAmount = minPayAmount;
        }

        public Double getAdvancePrice() {
            return advancePrice;
        }

        public void setAdvancePrice(Double advancePrice) {
            this.advancePrice = advancePrice;
        }

        public Double getSingleDepositAmount() {
            return singleDepositAmount;
        }

        public void setSingleDepositAmount(Double singleDepositAmount) {
            this.singleDepositAmount = singleDepositAmount;
        }

        public Double getSingleExpansiveAmount() {
            return singleExpansiveAmount;
        }

        public void setSingleExpansiveAmount(Double singleExpansiveAmount) {
            this.singleExpansiveAmount = singleExpansiveAmount;
        }

        public Double getSingleRestAmount() {
            return singleRestAmount;
        }

        public void setSingleRestAmount(Double singleRestAmount) {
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

        public Double getTotalDepositAmount() {
            return totalDepositAmount;
        }

        public void setTotalDepositAmount(Double totalDepositAmount) {
            this.totalDepositAmount = totalDepositAmount;
        }

        public Double getTotalExpansiveAmount() {
            return totalExpansiveAmount;
        }

        public void setTotalExpansiveAmount(Double totalExpansiveAmount) {
            this.totalExpansiveAmount = totalExpansiveAmount;
        }

        public Double getTotalRestAmount() {
            return totalRestAmount;
        }

        public void setTotalRestAmount(Double totalRestAmount) {
            this.totalRestAmount = totalRestAmount;
        }
    }



    /**
     * Region holder in which every field, including the SysNo ones, is a String. Numeric
     * identifiers are therefore kept as text and must be compared with equals rather than ==.
     */
    public static class Area {

        private String SysNo;
        private String ProvinceSysNo;
        private String CitySysNo;
        private String AreaName;
        private String ProvinceName;
        private String CityName;
        private String DistrictName;

        public void setSysNo(String SysNo) {
            // The parameter shares the field's exact name, so `this.` is required for the
            // assignment to reach the field.
            this.SysNo = SysNo;
        }

        public String getSysNo() {
            return SysNo;
        }

        public void setProvinceSysNo(String ProvinceSysNo) {
            this.ProvinceSysNo = ProvinceSysNo;
        }

        public String getProvinceSysNo() {
            return ProvinceSysNo;
        }

        public void setCitySysNo(String CitySysNo) {
            this.CitySysNo = CitySysNo;
        }

        public String getCitySysNo() {
            return CitySysNo;
        }

        public void setProvinceName(String ProvinceName) {
            this.ProvinceName = ProvinceName;
        }

        public String getProvinceName() {
            return ProvinceName;
        }

        public void setCityName(String CityName) {
            this.CityName = CityName;
        }

        public String getCityName() {
            return CityName;
        }

        public void setDistrictName(String DistrictName) {
            this.DistrictName = DistrictName;
        }

        public String getDistrictName() {
            return DistrictName;
        }

        public void setAreaName(String AreaName) {
            this.AreaName = AreaName;
        }

        public String getAreaName() {
            return AreaName;
        }
    }

    /**
     * Cart-level summary and row lists. Most money fields are primitive double and read 0.0 when
     * unset, while TotalWeight, TotalTaxAmt and TotalPerTax are boxed Double and read null. List
     * fields are stored by reference and stay null until set.
     */
    public static class CartDetail {

        /**
         * Primitive int that reads 0 until set; no method here interprets its values.
         */
        private int Type;
        private String MerchantCode;
        private String MerchantName;
        private int GiftCount;
        private int TotalCount;
        private int TotalCheckCount;
        /**
         * Sale amount, promotion discount, real amount, shipping price and order amount are
         * independent fields. Nothing computes one from another: with TotalSaleAmt at 100.0 and
         * TotalPromDiscount at 20.0, TotalRealAmt is not set to 80.0 but stays at whatever was
         * assigned.
         */
        private double TotalSaleAmt;
        private double TotalPromDiscount;
        private double TotalRealAmt;
        private double TotalShipPrice;
        private double OrderAmt;
        private String SubMsg;
        /**
         * Boxed Double, so an unset weight is null, unlike the primitive amount fields around it.
         * Unboxing it without a null check throws NullPointerException.
         */
        private Double TotalWeight;
        private double CouponDiscount;
        private int TotalMultiTax;
        /**
         * Item rows and calculation rows are kept as two separate lists of different types.
         * Nothing keeps them the same length or matches their entries.
         */
        private List<CartItems> CartItems;
        private List<FreCoupons> FreCoupons;
        private List<UsedCoupons> usedCoupons;
        private List<CalcProduct> calcProduct;

        /**
         * Gift amount and gift lists. AddGifts, freeGifts, proms and giftsProms hold imported
         * types and are stored and returned by reference with no copying.
         */
        private double TotalGiftsAmt;
        private List<AddGifts> AddGifts;
        private List<FreeGifts> freeGifts;
        private List<Proms> proms;
        private double FreCouponDiscount;
        private List<Proms> giftsProms;
        private String giftCardName;
        /**
         * A boolean whose accessors are isNeedVerCode and setNeedVerCode, so under JavaBeans
         * naming the property is needVerCode and not the field's own spelling. An unset value
         * reads false.
         */
        private boolean IsNeedVerCode;
        /**
         * A numeric discount plus a separate String form of it. Setting giftCardFavAmt to 5.0 does
         * not write any text into giftCardFavAmtStr; each must be set on its own.
         */
        private double giftCardFavAmt;
        private String giftCardFavAmtStr;
        /**
         * Boxed Double, null until set, unlike the primitive double discount fields beside it.
         */
        private Double TotalTaxAmt;
        /**
         * An int flag, so its getter is getIsUseFanli rather than an is accessor. An unset flag
         * reads 0.
         */
        private int isUseFanli;
        private double FanliFavAmt;

        public int getIsUseFanli() {
            return isUseFanli;
        }

        public void setIsUseFanli(int isUseFanli) {
            this.isUseFanli = isUseFanli;
        }

        public double getFanliFavAmt() {
            return FanliFavAmt;
        }

        public void setFanliFavAmt(double fanliFavAmt) {
            // No `this.` is needed here because the parameter's lowercase first letter differs
            // from the field name FanliFavAmt, so the bare name already refers to the field.
            FanliFavAmt = fanliFavAmt;
        }

        public Double getTotalTaxAmt() {
            return TotalTaxAmt;
        }

        public void setTotalTaxAmt(Double totalTaxAmt) {
            TotalTaxAmt = totalTaxAmt;
        }

        public String getGiftCardFavAmtStr() {
            return giftCardFavAmtStr;
        }

        public void setGiftCardFavAmtStr(String giftCardFavAmtStr) {
            this.giftCardFavAmtStr = giftCardFavAmtStr;
        }

        public double getGiftCardFavAmt() {
            return giftCardFavAmt;
        }

        public void setGiftCardFavAmt(double giftCardFavAmt) {
            this.giftCardFavAmt = giftCardFavAmt;
        }

        public boolean isNeedVerCode() {
            return IsNeedVerCode;
        }

        public void setNeedVerCode(boolean needVerCode) {
            IsNeedVerCode = needVerCode;
        }

        public String getGiftCardName() {
            return giftCardName;
        }

        public void setGiftCardName(String giftCardName) {
            this.giftCardName = giftCardName;
        }

        public List<Proms> getGiftsProms() {
            return giftsProms;
        }

        public void setGiftsProms(List<Proms> giftsProms) {
            this.giftsProms = giftsProms;
        }

        public double getFreCouponDiscount() {
            return FreCouponDiscount;
        }

        public void setFreCouponDiscount(double freCouponDiscount) {
            FreCouponDiscount = freCouponDiscount;
        }

        public List<Proms> getProms() {
            return proms;
        }

        public void setProms(List<Proms> proms) {
            this.proms = proms;
        }

        public List<FreeGifts> getFreeGifts() {
            return freeGifts;
        }

        public void setFreeGifts(List<FreeGifts> freeGifts) {
            this.freeGifts = freeGifts;
        }

        public List<AddGifts> getAddGifts() {
            return AddGifts;
        }

        public void setAddGifts(List<AddGifts> addGifts) {
            AddGifts = addGifts;
        }

        public double getTotalGiftsAmt() {
            return TotalGiftsAmt;
        }

        public void setTotalGiftsAmt(double totalGiftsAmt) {
            TotalGiftsAmt = totalGiftsAmt;
        }


        public void setCalcProduct(List<CalcProduct> calcProduct) {
            this.calcProduct = calcProduct;
        }

        public List<CalcProduct> getCalcProduct() {
            return calcProduct;
        }

        public void setUsedCoupons(List<UsedCoupons> usedCoupons) {
            this.usedCoupons = usedCoupons;
        }

        public List<UsedCoupons> getUsedCoupons() {
            return usedCoupons;
        }

        public void setFreCoupons(List<FreCoupons> FreCoupons) {
            this.FreCoupons = FreCoupons;
        }

        public List<FreCoupons> getFreCoupons() {
            return FreCoupons;
        }

        /**
         * Declared among the methods rather than with the other fields. Java allows this and gives
         * it the same 0 default as any other int field.
         */
        private int IsUseCoupon;

        public void setIsUseCoupon(int IsUseCoupon) {
            this.IsUseCoupon = IsUseCoupon;
        }

        public int getIsUseCoupon() {
            return IsUseCoupon;
        }


        public void setTotalMultiTax(int TotalMultiTax) {
            this.TotalMultiTax = TotalMultiTax;
        }

        public int getTotalMultiTax() {
            return TotalMultiTax;
        }

        /**
         * Boxed Double at cart level, whereas CartItems keeps its per-item PerTax as an int, so a
         * fractional per-item tax can only be held in CalcProduct or here.
         */
        private Double TotalPerTax;

        public void setTotalPerTax(Double TotalPerTax) {
            this.TotalPerTax = TotalPerTax;
        }

        public Double getTotalPerTax() {
            return TotalPerTax;
        }


        public void setCouponDiscount(double CouponDiscount) {
            this.CouponDiscount = CouponDiscount;
        }

        public double getCouponDiscount() {
            return CouponDiscount;
        }

        private int TotalPointNum;

        public void setTotalPointNum(int TotalPointNum) {
            this.TotalPointNum = TotalPointNum;
        }

        public int getTotalPointNum() {
            return TotalPointNum;
        }


        /**
         * An int at cart level, while CalcProduct keeps its PointDiscount as a double. A
         * fractional point discount therefore cannot be stored on this field.
         */
        private int PointDiscount;

        public void setPointDiscount(int PointDiscount) {
            this.PointDiscount = PointDiscount;
        }

        public int getPointDiscount() {
            return PointDiscount;
        }

        public void setTotalWeight(Double TotalWeight) {
            this.TotalWeight = TotalWeight;
        }

        public Double getTotalWeight() {
            return TotalWeight;
        }

        public void setTotalShipPrice(double totalShipPrice) {
            this.TotalShipPrice = totalShipPrice;
        }

        public double getTotalShipPrice() {
            return TotalShipPrice;
        }

        public void setOrderAmt(double orderAmt) {
            this.OrderAmt = orderAmt;
        }

        public double getOrderAmt() {
            return OrderAmt;
        }

        public void setSubMsg(String subMsg) {
            this.SubMsg = subMsg;
        }

        public String getSubMsg() {
            return SubMsg;
        }

        public void setMerchantCode(String MerchantCode) {
            this.MerchantCode = MerchantCode;
        }

        public String getMerchantCode() {
            return MerchantCode;
        }

        public void setMerchantName(String MerchantName) {
            this.MerchantName = MerchantName;
        }

        public String getMerchantName() {
            return MerchantName;
        }

        public void setType(int Type) {
            this.Type = Type;
        }

        public int getType() {
            return Type;
        }

        public void setCartItems(List<CartItems> CartItems) {
            this.CartItems = CartItems;
        }

        public List<CartItems> getCartItems() {
            return CartItems;
        }


        public void setGiftCount(int GiftCount) {
            this.GiftCount = GiftCount;
        }

        public int getGiftCount() {
            return GiftCount;
        }

        public void setTotalCount(int TotalCount) {
            this.TotalCount = TotalCount;
        }

        public int getTotalCount() {
            return TotalCount;
        }

        public void setTotalCheckCount(int TotalCheckCount) {
            this.TotalCheckCount = TotalCheckCount;
        }

        public int getTotalCheckCount() {
            return TotalCheckCount;
        }

        public void setTotalSaleAmt(double TotalSaleAmt) {
            this.TotalSaleAmt = TotalSaleAmt;
        }

        public double getTotalSaleAmt() {
            return TotalSaleAmt;
        }

        public void setTotalPromDiscount(double TotalPromDiscount) {
            this.TotalPromDiscount = TotalPromDiscount;
        }

        public double getTotalPromDiscount() {
            return TotalPromDiscount;
        }

        public void setTotalRealAmt(double TotalRealAmt) {
            this.TotalRealAmt = TotalRealAmt;
        }

        public double getTotalRealAmt() {
            return TotalRealAmt;
        }

    }

    /**
     * Freight coupon entry of the cart detail's FreCoupons.
     */
    public static class FreCoupons {

        /**
         * Three independent strings: system number, coupon number and coupon code. None is derived
         * from another, so a lookup by one of them does not fill in the others.
         */
        private String couponSysNo;
        private String CouponNum;

        public String getCouponNum() {
            return CouponNum;
        }

        public void setCouponNum(String CouponNum) {
            this.CouponNum = CouponNum;
        }

        public String getCouponSysNo() {
            return couponSysNo;
        }

        public void setCouponSysNo(String couponSysNo) {
            this.couponSysNo = couponSysNo;
        }

        public void setCouponCode(String couponCode) {
            this.couponCode = couponCode;
        }

        public String getCouponCode() {
            return couponCode;
        }

        /**
         * Declared after its own accessors. Java resolves fields regardless of where they appear
         * in the class, so the getter and setter above still reach it.
         */
        private String couponCode;
    }

    /**
     * A coupon already applied to the cart. Every field is a String, including FaceValue and
     * DeductionAmount, so totalling them needs parsing, for example with Double.parseDouble, which
     * throws NullPointerException on null and NumberFormatException on non-numeric text.
     */
    public static class UsedCoupons {

        private String CouponCode;
        private String CouponName;
        private String TypeCode;
        private String TypeName;
        private String PlatformName;
        private String SettleType;
        private String FaceValue;
        private String DeductionAmount;
        private String ActivityID;

        public String getActivityID() {
            return ActivityID;
        }

        public void setActivityID(String activityID) {
            // Case alone tells the parameter activityID apart from the field ActivityID, so the
            // bare assignment reaches the field without `this.`.
            ActivityID = activityID;
        }

        public void setCouponCode(String CouponCode) {
            this.CouponCode = CouponCode;
        }

        public String getCouponCode() {
            return CouponCode;
        }

        public void setCouponName(String CouponName) {
            this.CouponName = CouponName;
        }

        public String getCouponName() {
            return CouponName;
        }

        public void setTypeCode(String TypeCode) {
            this.TypeCode = TypeCode;
        }

        public String getTypeCode() {
            return TypeCode;
        }

        public void setTypeName(String TypeName) {
            this.TypeName = TypeName;
        }

        public String getTypeName() {
            return TypeName;
        }

        public void setPlatformName(String PlatformName) {
            this.PlatformName = PlatformName;
        }

        public String getPlatformName() {
            return PlatformName;
        }

        public void setSettleType(String SettleType) {
            this.SettleType = SettleType;
        }

        public String getSettleType() {
            return SettleType;
        }

        public void setFaceValue(String FaceValue) {
            this.FaceValue = FaceValue;
        }

        public String getFaceValue() {
            return FaceValue;
        }

        public void setDeductionAmount(String DeductionAmount) {
            this.DeductionAmount = DeductionAmount;
        }

        public String getDeductionAmount() {
            return DeductionAmount;
        }
    }

    /**
     * Per-product calculation row. It has the same shape as CartItems, but several fields have
     * different types here: PayRate and CouponDiscount are Double, and PointDiscount is double. It
     * also adds pre-sale, gain and delivery fields that CartItems does not have.
     */
    public static class CalcProduct{

        /**
         * Quantity, prices and amounts are each stored as given. Setting Qty to 3 and UnitPrice to
         * 10.0 does not set UnitAmt to 30.0, and nothing checks that the sale, promotion and unit
         * values agree with each other.
         */
        private int Qty;
        private int IsChoose;
        private int MultiTax;
        private double Tax;
        private String TaxType;
        private double SalePrice;
        private double PrmPrice;
        private double UnitPrice;
        private double SaleAmt;
        private double PrmAmt;
        private double UnitAmt;
        private double PromDiscount;
        private String BrandCode;
        private Double ProductWeight;
        private String AttrValue;
        private int LimitNum;
        /**
         * Boxed Double fields, null when unset. CartItems keeps its fields of the same names as
         * int, so copying a value from here into a CartItems row needs a null check and a cast.
         */
        private Double PayRate;
        private Double CouponDiscount;
        private int ProductType;
        private String SPU;
        private double PointDiscount;
        private int PointNum;
        /**
         * An int here and in CartItems and Limits, but a String in Gifts. Matching a gift to a
         * product by this value means converting one side first.
         */
        private int gdQpc;
        private String OutCategoryCode;
        private String CategorytCode;
        private String vendorCode;
        private String ProductName;
        private int itemNo;
        private String gdGid;
        private String SKU;
        /**
         * Stored and returned by reference, so later changes to the caller's list show up through
         * getProductImage.
         */
        private List<String> ProductImage;
        private String ProductLink;
        private int StatusCode;
        private String StatusValue;
        private Double PerTax;
        private List<Coupons> coupons;
        private String skuId;
        private Double advancePrice;
        private String advanceBeginTime;
        private String activityEndTime;
        /**
         * A boolean whose accessors are isPreSale and setPreSale, so under JavaBeans naming the
         * property is preSale. An unset value reads false.
         */
        private boolean isPreSale;
        private double gainAmt;
        private double gainPrice;

        /**
         * Primitive ints that read 0 until set; nothing in this class gives their values any
         * meaning.
         */
        private int delivery;
        private int store_ship;

        public int getStore_ship() {
            return store_ship;
        }

        public void setStore_ship(int store_ship) {
            this.store_ship = store_ship;
        }

        public int getDelivery() {
            return delivery;
        }

        public void setDelivery(int delivery) {
            this.delivery = delivery;
        }

        public double getGainAmt() {
            return gainAmt;
        }

        public void setGainAmt(double gainAmt) {
            this.gainAmt = gainAmt;
        }

        public double getGainPrice() {
            return gainPrice;
        }

        public void setGainPrice(double gainPrice) {
            this.gainPrice = gainPrice;
        }

        public boolean isPreSale() {
            return isPreSale;
        }

        public void setPreSale(boolean preSale) {
            // The parameter is named preSale while the field is isPreSale, so the unqualified
            // assignment already refers to the field.
            isPreSale = preSale;
        }

        public Double getAdvancePrice() {
            return advancePrice;
        }

        public void setAdvancePrice(Double advancePrice) {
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

        public void setItemNo(int itemNo) {
            this.itemNo = itemNo;
        }

        public int getItemNo() {
            return itemNo;
        }

        public void setMultiTax(int MultiTax) {
            this.MultiTax = MultiTax;
        }

        public int getMultiTax() {
            return MultiTax;
        }


        public void setPerTax(Double PerTax) {
            this.PerTax = PerTax;
        }

        public Double getPerTax() {
            return PerTax;
        }


        public void setPointNum(int PointNum) {
            this.PointNum = PointNum;
        }

        public int getPointNum() {
            return PointNum;
        }

        public void setPointDiscount(double PointDiscount) {
            this.PointDiscount = PointDiscount;
        }

        public double getPointDiscount() {
            return PointDiscount;
        }

        public void setCoupons(List<Coupons> coupons) {
            this.coupons = coupons;
        }

        public List<Coupons> getCoupons() {
            return coupons;
        }

        public void setCouponDiscount(Double CouponDiscount) {
            this.CouponDiscount = CouponDiscount;
        }

        public Double getCouponDiscount() {
            return CouponDiscount;
        }


        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public String getSkuId() {
            return skuId;
        }

        public void setSPU(String SPU) {
            this.SPU = SPU;
        }

        public String getSPU() {
            return SPU;
        }


        public void setGdQpc(int gdQpc) {
            this.gdQpc = gdQpc;
        }

        public int getGdQpc() {
            return gdQpc;
        }


        public void setCategorytCode(String CategorytCode) {
            this.CategorytCode = CategorytCode;
        }

        public String getCategorytCode() {
            return CategorytCode;
        }


        public void setVendorCode(String vendorCode) {
            this.vendorCode = vendorCode;
        }

        public String getVendorCode() {
            return vendorCode;
        }

        public void setProductName(String ProductName) {
            this.ProductName = ProductName;
        }

        public String getProductName() {
            return ProductName;
        }

        public void setProductImage(List<String> ProductImage) {
            this.ProductImage = ProductImage;
        }

        public List<String> getProductImage() {
            return ProductImage;
        }

        public void setProductLink(String ProductLink) {
            this.ProductLink = ProductLink;
        }

        public String getProductLink() {
            return ProductLink;
        }


        public void setQty(int Qty) {
            this.Qty = Qty;
        }

        public int getQty() {
            return Qty;
        }

        public void setIsChoose(int IsChoose) {
            this.IsChoose = IsChoose;
        }

        public int getIsChoose() {
            return IsChoose;
        }

        public void setSalePrice(double SalePrice) {
            this.SalePrice = SalePrice;
        }

        public double getSalePrice() {
            return SalePrice;
        }

        public void setPrmPrice(double PrmPrice) {
            this.PrmPrice = PrmPrice;
        }

        public double getPrmPrice() {
            return PrmPrice;
        }

        public void setUnitPrice(double UnitPrice) {
            this.UnitPrice = UnitPrice;
        }

        public double getUnitPrice() {
            return UnitPrice;
        }

        public void setSaleAmt(double SaleAmt) {
            this.SaleAmt = SaleAmt;
        }

        public double getSaleAmt() {
            return SaleAmt;
        }

        public void setPrmAmt(double PrmAmt) {
            this.PrmAmt = PrmAmt;
        }

        public double getPrmAmt() {
            return PrmAmt;
        }

        public void setUnitAmt(double UnitAmt) {
            this.UnitAmt = UnitAmt;
        }

        public double getUnitAmt() {
            return UnitAmt;
        }

        public void setPromDiscount(double PromDiscount) {
            this.PromDiscount = PromDiscount;
        }

        public double getPromDiscount() {
            return PromDiscount;
        }

        public void setStatusCode(int StatusCode) {
            this.StatusCode = StatusCode;
        }

        public int getStatusCode() {
            return StatusCode;
        }

        public void setStatusValue(String StatusValue) {
            this.StatusValue = StatusValue;
        }

        public String getStatusValue() {
            return StatusValue;
        }


        public void setBrandCode(String BrandCode) {
            this.BrandCode = BrandCode;
        }

        public String getBrandCode() {
            return BrandCode;
        }

        public void setProductType(int ProductType) {
            this.ProductType = ProductType;
        }

        public int getProductType() {
            return ProductType;
        }

        public void setLimitNum(int LimitNum) {
            this.LimitNum = LimitNum;
        }

        public int getLimitNum() {
            return LimitNum;
        }


        public void setProductWeight(Double ProductWeight) {
            this.ProductWeight = ProductWeight;
        }

        public Double getProductWeight() {
            return ProductWeight;
        }


        public void setAttrValue(String AttrValue) {
            this.AttrValue = AttrValue;
        }

        public String getAttrValue() {
            return AttrValue;
        }

        public void setTaxType(String TaxType) {
            this.TaxType = TaxType;
        }

        public String getTaxType() {
            return TaxType;
        }


        public void setTax(double Tax) {
            this.Tax = Tax;
        }

        public double getTax() {
            return Tax;
        }

        public void setPayRate(Double PayRate) {
            this.PayRate = PayRate;
        }

        public Double getPayRate() {
            return PayRate;
        }

        public void setGdGid(String gdGid) {
            this.gdGid = gdGid;
        }

        public String getGdGid() {
            return gdGid;
        }

        public void setSKU(String SKU) {
            this.SKU = SKU;
        }

        public String getSKU() {
            return SKU;
        }

        public void setOutCategoryCode(String OutCategoryCode) {
            this.OutCategoryCode = OutCategoryCode;
        }

        public String getOutCategoryCode() {
            return OutCategoryCode;
        }


        /**
         * Declared between methods, like the other list fields below; Java treats these the same
         * as fields declared at the top. Each list stays null until its setter is called.
         */
        private List<PopItems> PopItems;

        public void setPopItems(List<PopItems> PopItems) {
            this.PopItems = PopItems;
        }

        public List<PopItems> getPopItems() {
            return PopItems;
        }


        private List<GiftGroups> GiftGroups;

        public void setGiftGroups(List<GiftGroups> GiftGroups) {
            this.GiftGroups = GiftGroups;
        }

        public List<GiftGroups> getGiftGroups() {
            return GiftGroups;
        }


        private List<Limits> Limits;

        public void setLimits(List<Limits> Limits) {
            this.Limits = Limits;
        }

        public List<Limits> getLimits() {
            return Limits;
        }

    }

    /**
     * Cart item row with the same names as CalcProduct but narrower types: PayRate,
     * CouponDiscount, PointDiscount and PerTax are int, and the prices and amounts are boxed
     * Double. Moving a double into one of these int fields needs an explicit cast, which
     * truncates, so (int) 2.75 gives 2.
     */
    public static class CartItems {

        private int Qty;
        private int IsChoose;
        private int MultiTax;
        private double Tax;
        private String TaxType;
        /**
         * Boxed Double price and amount fields that read null until set. Adding them up without
         * null checks throws NullPointerException on the first missing value.
         */
        private Double SalePrice;
        private Double PrmPrice;
        private Double UnitPrice;
        private Double SaleAmt;
        private Double PrmAmt;
        private Double UnitAmt;
        private Double PromDiscount;
        private String BrandCode;
        private Double ProductWeight;
        private int LimitNum;
        /**
         * Int fields that read 0 when unset. An unset value and an explicit zero therefore look
         * the same on a CartItems row.
         */
        private int PayRate;
        private int CouponDiscount;
        private int ProductType;
        private String SPU;
        private int PointDiscount;
        private int PointNum;
        private int gdQpc;
        private String OutCategoryCode;
        private String CategorytCode;
        private String vendorCode;
        private String ProductName;
        private int itemNo;
        private String gdGid;
        private String SKU;
        private List<String> ProductImage;
        private String ProductLink;
        private int StatusCode;
        private String StatusValue;
        private int PerTax;
        private List<Coupons> coupons;
        private List<GiftGroups> GiftGroups;
        private List<Limits> Limits;
        private List<PopItems> PopItems;
        /**
         * skuId and SKU are two separate strings. Setting one leaves the other unchanged.
         */
        private String skuId;

        public void setItemNo(int itemNo) {
            this.itemNo = itemNo;
        }

        public int getItemNo() {
            return itemNo;
        }


        public void setMultiTax(int MultiTax) {
            this.MultiTax = MultiTax;
        }

        public int getMultiTax() {
            return MultiTax;
        }


        public void setPerTax(int PerTax) {
            this.PerTax = PerTax;
        }

        public int getPerTax() {
            return PerTax;
        }


        public void setPointNum(int PointNum) {
            this.PointNum = PointNum;
        }

        public int getPointNum() {
            return PointNum;
        }

        public void setPointDiscount(int PointDiscount) {
            this.PointDiscount = PointDiscount;
        }

        public int getPointDiscount() {
            return PointDiscount;
        }


        public void setCoupons(List<Coupons> coupons) {
            this.coupons = coupons;
        }

        public List<Coupons> getCoupons() {
            return coupons;
        }

        public void setCouponDiscount(int CouponDiscount) {
            // Takes an int, so a fractional coupon discount must already have been converted
            // before it is passed in.
            this.CouponDiscount = CouponDiscount;
        }

        public int getCouponDiscount() {
            return CouponDiscount;
        }


        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public String getSkuId() {
            return skuId;
        }

        public void setSPU(String SPU) {
            this.SPU = SPU;
        }

        public String getSPU() {
            return SPU;
        }


        public void setGdQpc(int gdQpc) {
            this.gdQpc = gdQpc;
        }

        public int getGdQpc() {
            return gdQpc;
        }


        public void setCategorytCode(String CategorytCode) {
            this.CategorytCode = CategorytCode;
        }

        public String getCategorytCode() {
            return CategorytCode;
        }


        public void setVendorCode(String vendorCode) {
            this.vendorCode = vendorCode;
        }

        public String getVendorCode() {
            return vendorCode;
        }

        public void setProductName(String ProductName) {
            this.ProductName = ProductName;
        }

        public String getProductName() {
            return ProductName;
        }

        public void setProductImage(List<String> ProductImage) {
            this.ProductImage = ProductImage;
        }

        public List<String> getProductImage() {
            return ProductImage;
        }

        public void setProductLink(String ProductLink) {
            this.ProductLink = ProductLink;
        }

        public String getProductLink() {
            return ProductLink;
        }


        public void setQty(int Qty) {
            this.Qty = Qty;
        }

        public int getQty() {
            return Qty;
        }

        public void setIsChoose(int IsChoose) {
            this.IsChoose = IsChoose;
        }

        public int getIsChoose() {
            return IsChoose;
        }

        public void setSalePrice(Double SalePrice) {
            this.SalePrice = SalePrice;
        }

        public Double getSalePrice() {
            return SalePrice;
        }

        public void setPrmPrice(Double PrmPrice) {
            this.PrmPrice = PrmPrice;
        }

        public Double getPrmPrice() {
            return PrmPrice;
        }

        public void setUnitPrice(Double UnitPrice) {
            this.UnitPrice = UnitPrice;
        }

        public Double getUnitPrice() {
            return UnitPrice;
        }

        public void setSaleAmt(Double SaleAmt) {
            this.SaleAmt = SaleAmt;
        }

        public Double getSaleAmt() {
            return SaleAmt;
        }

        public void setPrmAmt(Double PrmAmt) {
            this.PrmAmt = PrmAmt;
        }

        public Double getPrmAmt() {
            return PrmAmt;
        }

        public void setUnitAmt(Double UnitAmt) {
            this.UnitAmt = UnitAmt;
        }

        public Double getUnitAmt() {
            return UnitAmt;
        }

        public void setPromDiscount(Double PromDiscount) {
            this.PromDiscount = PromDiscount;
        }

        public Double getPromDiscount() {
            return PromDiscount;
        }

        public void setStatusCode(int StatusCode) {
            this.StatusCode = StatusCode;
        }

        public int getStatusCode() {
            return StatusCode;
        }

        public void setStatusValue(String StatusValue) {
            this.StatusValue = StatusValue;
        }

        public String getStatusValue() {
            return StatusValue;
        }


        public void setBrandCode(String BrandCode) {
            this.BrandCode = BrandCode;
        }

        public String getBrandCode() {
            return BrandCode;
        }

        public void setProductType(int ProductType) {
            this.ProductType = ProductType;
        }

        public int getProductType() {
            return ProductType;
        }


        public void setLimitNum(int LimitNum) {
            this.LimitNum = LimitNum;
        }

        public int getLimitNum() {
            return LimitNum;
        }


        public void setProductWeight(Double ProductWeight) {
            this.ProductWeight = ProductWeight;
        }

        public Double getProductWeight() {
            return ProductWeight;
        }

        public void setTaxType(String TaxType) {
            this.TaxType = TaxType;
        }

        public String getTaxType() {
            return TaxType;
        }

        public void setTax(double Tax) {
            this.Tax = Tax;
        }

        public double getTax() {
            return Tax;
        }


        public void setPayRate(int PayRate) {
            this.PayRate = PayRate;
        }

        public int getPayRate() {
            return PayRate;
        }


        public void setGdGid(String gdGid) {
            this.gdGid = gdGid;
        }

        public String getGdGid() {
            return gdGid;
        }

        public void setSKU(String SKU) {
            this.SKU = SKU;
        }

        public String getSKU() {
            return SKU;
        }

        public void setOutCategoryCode(String OutCategoryCode) {
            this.OutCategoryCode = OutCategoryCode;
        }

        public String getOutCategoryCode() {
            return OutCategoryCode;
        }


        public void setPopItems(List<PopItems> PopItems) {
            this.PopItems = PopItems;
        }

        public List<PopItems> getPopItems() {
            return PopItems;
        }


        public void setGiftGroups(List<GiftGroups> GiftGroups) {
            this.GiftGroups = GiftGroups;
        }

        public List<GiftGroups> getGiftGroups() {
            return GiftGroups;
        }


        public void setLimits(List<Limits> Limits) {
            this.Limits = Limits;
        }

        public List<Limits> getLimits() {
            return Limits;
        }


    }

    /**
     * Promotion entry attached to a product row. It stores display text, a boxed DiscountAmount
     * that is null when unset, and the itemUuid and promNum strings that also appear on GiftGroups
     * and Limits. Matching entries across those lists is left to callers comparing the strings
     * with equals.
     */
    public static class PopItems {
        private String Lable;
        private String Description;
        private Double DiscountAmount;
        private String opportunity;
        private String favType;
        private String itemUuid;
        private String promNum;

        public void setPromNum(String promNum) {
            this.promNum = promNum;
        }

        public String getPromNum() {
            return promNum;
        }

        public void setItemUuid(String itemUuid) {
            this.itemUuid = itemUuid;
        }

        public String getItemUuid() {
            return itemUuid;
        }


        public void setLable(String Lable) {
            this.Lable = Lable;
        }

        public String getLable() {
            return Lable;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }

        public String getDescription() {
            return Description;
        }

        public void setDiscountAmount(Double DiscountAmount) {
            this.DiscountAmount = DiscountAmount;
        }

        public Double getDiscountAmount() {
            return DiscountAmount;
        }

        public void setOpportunity(String opportunity) {
            this.opportunity = opportunity;
        }

        public String getOpportunity() {
            return opportunity;
        }

        public void setFavType(String favType) {
            this.favType = favType;
        }

        public String getFavType() {
            return favType;
        }
    }

    /**
     * Group of selectable gifts with a group quantity. Qty is stored by itself, and nothing checks
     * it against the ChooseQty values of the Gifts in the list.
     */
    public static class GiftGroups {
        private List<Gifts> Gifts;
        private int Qty;
        private String Lable;
        private String Description;
        private String promNum;
        private String itemUuid;
        /**
         * A string identifier for the group; uniqueness within a list is not enforced here.
         */
        private String groupId;

        public void setGifts(List<Gifts> Gifts) {
            this.Gifts = Gifts;
        }

        public List<Gifts> getGifts() {
            return Gifts;
        }


        public void setQty(int Qty) {
            this.Qty = Qty;
        }

        public int getQty() {
            return Qty;
        }

        public void setLable(String Lable) {
            this.Lable = Lable;
        }

        public String getLable() {
            return Lable;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }

        public String getDescription() {
            return Description;
        }

        public void setPromNum(String promNum) {
            this.promNum = promNum;
        }

        public String getPromNum() {
            return promNum;
        }

        public void setItemUuid(String itemUuid) {
            this.itemUuid = itemUuid;
        }

        public String getItemUuid() {
            return itemUuid;
        }


        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getGroupId() {
            return groupId;
        }
    }

    /**
     * Gift option row inside a GiftGroups list. Price is a primitive double that reads 0.0 when
     * unset, Weight is a boxed Double that reads null, and MaxQty and ChooseQty are independent
     * ints with no check that ChooseQty stays within MaxQty.
     */
    public static class Gifts {

        private String Name;
        private String SKU;
        private String gdGid;
        private double Price;
        private List<String> GiftImage;
        private String GiftLink;
        private String PageAction;
        private int MaxQty;
        private int ChooseQty;
        private int StatusCode;
        private String StatusValue;
        /**
         * A String here, unlike the int gdQpc on CalcProduct, CartItems and Limits, so comparing
         * across those types needs a conversion such as Integer.parseInt, which throws
         * NumberFormatException on non-numeric text.
         */
        private String gdQpc;
        private String BrandCode;
        private String CategorytCode;
        private String skuId;
        private Double Weight;
        private int RowNo;

        public void setRowNo(int rowNo) {
            // The parameter rowNo differs from the field RowNo only in case, which lets the bare
            // assignment reach the field.
            RowNo = rowNo;
        }

        public int getRowNo() {
            return RowNo;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public String getSkuId() {
            return skuId;
        }

        public void setBrandCode(String BrandCode) {
            this.BrandCode = BrandCode;
        }

        public String getBrandCode() {
            return BrandCode;
        }

        public void setCategorytCode(String categorytCode) {
            CategorytCode = categorytCode;
        }

        public String getCategorytCode() {
            return CategorytCode;
        }


        public void setGdQpc(String gdQpc) {
            this.gdQpc = gdQpc;
        }

        public String getGdQpc() {
            return gdQpc;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getName() {
            return Name;
        }

        public void setSKU(String SKU) {
            this.SKU = SKU;
        }

        public String getSKU() {
            return SKU;
        }

        public void setGdGid(String gdGid) {
            this.gdGid = gdGid;
        }

        public String getGdGid() {
            return gdGid;
        }

        public void setPrice(double Price) {
            this.Price = Price;
        }

        public double getPrice() {
            return Price;
        }

        public void setGiftImage(List<String> giftImage) {
            this.GiftImage = giftImage;
        }

        public List<String> getGiftImage() {
            return GiftImage;
        }

        public void setGiftLink(String GiftLink) {
            this.GiftLink = GiftLink;
        }

        public String getGiftLink() {
            return GiftLink;
        }

        public void setPageAction(String PageAction) {
            this.PageAction = PageAction;
        }

        public String getPageAction() {
            return PageAction;
        }


        public void setWeight(Double Weight) {
            this.Weight = Weight;
        }

        public Double getWeight() {
            return Weight;
        }


        public void setMaxQty(int MaxQty) {
            this.MaxQty = MaxQty;
        }

        public int getMaxQty() {
            return MaxQty;
        }

        public void setChooseQty(int ChooseQty) {
            this.ChooseQty = ChooseQty;
        }

        public int getChooseQty() {
            return ChooseQty;
        }

        public void setStatusCode(int StatusCode) {
            this.StatusCode = StatusCode;
        }

        public int getStatusCode() {
            return StatusCode;
        }

        public void setStatusValue(String StatusValue) {
            this.StatusValue = StatusValue;
        }

        public String getStatusValue() {
            return StatusValue;
        }
    }

    /**
     * Promotion limit entry keyed by itemUuid, promNum and gdGid strings. It holds an int promQty,
     * a boxed favamt that is null when unset, and a couponNumber string. No method here enforces
     * the limit it describes.
     */
    public static class Limits {

        private String itemUuid;
        private String inputCode;
        private String promCls;
        private String promNum;
        private int promQty;
        /**
         * Boxed Double, so an entry with no favamt reads null rather than 0.0.
         */
        private Double favamt;
        private String gdGid;
        private int gdQpc;
        private String couponNumber;

        public void setCouponNumber(String couponNumber) {
            this.couponNumber = couponNumber;
        }

        public String getCouponNumber() {
            return couponNumber;
        }

        public void setGdGid(String gdGid) {
            this.gdGid = gdGid;
        }

        public String getGdGid() {
            return gdGid;
        }

        public void setGdQpc(int gdQpc) {
            this.gdQpc = gdQpc;
        }

        public int getGdQpc() {
            return gdQpc;
        }


        public void setInputCode(String inputCode) {
            this.inputCode = inputCode;
        }

        public String getInputCode() {
            return inputCode;
        }

        public void setPromCls(String promCls) {
            this.promCls = promCls;
        }

        public String getPromCls() {
            return promCls;
        }


        public void setPromNum(String promNum) {
            this.promNum = promNum;
        }

        public String getPromNum() {
            return promNum;
        }


        public void setItemUuid(String itemUuid) {
            this.itemUuid = itemUuid;
        }

        public String getItemUuid() {
            return itemUuid;
        }


        public void setFavamt(Double favamt) {
            this.favamt = favamt;
        }

        public Double getFavamt() {
            return favamt;
        }


        public void setPromQty(int promQty) {
            this.promQty = promQty;
        }

        public int getPromQty() {
            return promQty;
        }

    }

    /**
     * Invoice details. invoicType and IsShow are ints that read 0 when unset, and the remaining
     * fields are strings that stay null until set.
     */
    public static class Invoice {

        private int invoicType;
        private String invoiceTitle;
        private String Address;
        private String AccNum;
        private String IdNum;
        private String BankName;
        /**
         * The getter is getIsShow because the field is an int; its values are not interpreted
         * anywhere in this class.
         */
        private int IsShow;
        private String invoiceContent;

        public void setIsShow(int IsShow) {
            this.IsShow = IsShow;
        }

        public int getIsShow() {
            return IsShow;
        }

        public void setInvoicType(int invoicType) {
            this.invoicType = invoicType;
        }

        public int getInvoicType() {
            return invoicType;
        }

        public void setInvoiceTitle(String invoiceTitle) {
            this.invoiceTitle = invoiceTitle;
        }

        public String getInvoiceTitle() {
            return invoiceTitle;
        }


        public void setIdNum(String IdNum) {
            this.IdNum = IdNum;
        }

        public String getIdNum() {
            return IdNum;
        }


        public void setInvoiceContent(String invoiceContent) {
            this.invoiceContent = invoiceContent;
        }

        public String getInvoiceContent() {
            return invoiceContent;
        }

        public void setBankName(String BankName) {
            this.BankName = BankName;
        }

        public String getBankName() {
            return BankName;
        }


        public void setAccNum(String AccNum) {
            this.AccNum = AccNum;
        }

        public String getAccNum() {
            return AccNum;
        }


        public void setAddress(String Address) {
            this.Address = Address;
        }

        public String getAddress() {
            return Address;
        }
    }

    /**
     * Identity certificate details: an int number, id and name strings, two image strings and a
     * nameRegex string.
     */
    public static class Cert {

        private int certSysNo;
        private String certId;
        private String certName;
        /**
         * Stored as plain text and never compiled or applied here. A caller that passes a null
         * value to Pattern.compile gets a NullPointerException, so check it before use.
         */
        private String nameRegex;
        private String CertIdCardFrontImg;
        private String CertIdCardVersoImg;

        public String getNameRegex() {
            return nameRegex;
        }

        public void setNameRegex(String nameRegex) {
            this.nameRegex = nameRegex;
        }

        public void setCertSysNo(int certSysNo) {
            this.certSysNo = certSysNo;
        }

        public int getCertSysNo() {
            return certSysNo;
        }

        public void setCertId(String certId) {
            this.certId = certId;
        }

        public String getCertId() {
            return certId;
        }

        public void setCertName(String certName) {
            this.certName = certName;
        }

        public String getCertName() {
            return certName;
        }



        public void setCertIdCardFrontImg(String CertIdCardFrontImg) {
            this.CertIdCardFrontImg = CertIdCardFrontImg;
        }

        public String getCertIdCardFrontImg() {
            return CertIdCardFrontImg;
        }

        public void setCertIdCardVersoImg(String CertIdCardVersoImg) {
            this.CertIdCardVersoImg = CertIdCardVersoImg;
        }

        public String getCertIdCardVersoImg() {
            return CertIdCardVersoImg;
        }
    }

    /**
     * Coupon applied to a single product row. amt is a primitive double that reads 0.0 when unset,
     * while the String DeductionAmount on UsedCoupons has to be parsed before it can be compared
     * with it.
     */
    public static class Coupons {

        private String CouponCode;
        private String CouponName;
        private double amt;
        private String ActivityID;

        public void setCouponCode(String couponCode) {
            // `this.` is not needed here, because the parameter couponCode and the field
            // CouponCode differ in case; the assignment reaches the field either way.
            this.CouponCode = couponCode;
        }

        public String getCouponCode() {
            return CouponCode;
        }

        public void setCouponName(String couponName) {
            this.CouponName = couponName;
        }

        public String getCouponName() {
            return CouponName;
        }

        public void setAmt(double amt) {
            this.amt = amt;
        }

        public double getAmt() {
            return amt;
        }

        public String getActivityID() {
            return ActivityID;
        }

        public void setActivityID(String activityID) {
            ActivityID = activityID;
        }
    }
}
