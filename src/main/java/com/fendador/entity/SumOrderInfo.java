/*
 * Flat holder for the data of an order being submitted: receiver and address, delivery choice,
 * coupon amounts, identity certificate details, payment, invoice and note fields, order ids, and
 * the cart contents as a ShopCarListAll. Every value except the cart is a String, including
 * amounts and ids, so no arithmetic, format check or parsing happens here. The members are only
 * get/set pairs, so the fields can be filled and read in any order with the same result.
 */
package com.fendador.entity;

public class SumOrderInfo {
    /**
     * addressSysNo identifies a saved address while the fields below hold the receiver details as
     * text; nothing here keeps the two consistent.
     */
    private String addressSysNo;

    private String receiver;
    private String receivePhone;
    private String recvAddress;
    private String receiveAreaInfo;
    private String shipSysNo;
    private String shipName;
    private String receiveCellPhone;
    private String receiveZip;
    /**
     * These fields, along with SOID, Billid and VerifyResult, start with a capital letter, unlike
     * the rest. A reflection-based mapper that uses field names sees these exact spellings, so
     * renaming them changes the keys.
     */
    private String CouponSysNo;
    private String CouponSellment;
    /**
     * Coupon amounts are Strings, so callers must parse them before adding them up; a null or
     * empty value passes through untouched.
     */
    private String FreightCouponAmt;
    private String CouponAmt;
    private String CouponPayment;
    /**
     * The certificate image fields are plain Strings; nothing in this class loads or checks them.
     */
    private String CertIdCardVersoImg;
    private String CertIdCardFrontImg;
    /**
     * A single String kept apart from cartinfo; nothing here derives one from the other.
     */
    private String productDetail;

    private String orderType;
    private String customerSysNo;
    private String payName;
    private String invoiceContent;
    private String paySysNo;
    private String fromSite;
    /**
     * One String rather than a list, so any encoding of several coupons is left to the caller.
     */
    private String userCoupons;
    private String certSysNo;
    private String certId;
    /**
     * SOID and preOrderId are both kept, with no link between them enforced here.
     */
    private String SOID;
    private String preOrderId;
    private String clientid;
    private String invoiceTitle;
    private String Billid;
    private String customerNote;
    private String certName;
    private String VerifyResult;
    /**
     * A String, not a boolean, so any check must compare text; invoiceTitle and invoiceContent are
     * stored whether or not this is set.
     */
    private String isNeedInvoice;
    /**
     * The only nested object; getCartinfo returns the same instance, so changes made through it
     * show up in this order record.
     */
    private ShopCarListAll cartinfo;

    public String getAddressSysNo() {
        return addressSysNo;
    }

    public void setAddressSysNo(String addressSysNo) {
        this.addressSysNo = addressSysNo;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getReceivePhone() {
        return receivePhone;
    }

    public void setReceivePhone(String receivePhone) {
        this.receivePhone = receivePhone;
    }

    public String getRecvAddress() {
        return recvAddress;
    }

    public void setRecvAddress(String recvAddress) {
        this.recvAddress = recvAddress;
    }

    public String getReceiveAreaInfo() {
        return receiveAreaInfo;
    }

    public void setReceiveAreaInfo(String receiveAreaInfo) {
        this.receiveAreaInfo = receiveAreaInfo;
    }

    public String getShipSysNo() {
        return shipSysNo;
    }

    public void setShipSysNo(String shipSysNo) {
        this.shipSysNo = shipSysNo;
    }

    public String getShipName() {
        return shipName;
    }

    public void setShipName(String shipName) {
        this.shipName = shipName;
    }

    public String getReceiveCellPhone() {
        return receiveCellPhone;
    }

    public void setReceiveCellPhone(String receiveCellPhone) {
        this.receiveCellPhone = receiveCellPhone;
    }

    public String getReceiveZip() {
        return receiveZip;
    }

    public void setReceiveZip(String receiveZip) {
        this.receiveZip = receiveZip;
    }

    public String getCouponSysNo() {
        return CouponSysNo;
    }

    public void setCouponSysNo(String couponSysNo) {
        // The parameter is lowercase, so the bare name on the left is the capitalized field.
        // Renaming the parameter to match the field would turn this into a self-assignment that
        // leaves the field unchanged.
        CouponSysNo = couponSysNo;
    }

    public String getCouponSellment() {
        return CouponSellment;
    }

    public void setCouponSellment(String couponSellment) {
        CouponSellment = couponSellment;
    }

    public String getFreightCouponAmt() {
        return FreightCouponAmt;
    }

    public void setFreightCouponAmt(String freightCouponAmt) {
        FreightCouponAmt = freightCouponAmt;
    }

    public String getCouponAmt() {
        return CouponAmt;
    }

    public void setCouponAmt(String couponAmt) {
        CouponAmt = couponAmt;
    }

    public String getCouponPayment() {
        return CouponPayment;
    }

    public void setCouponPayment(String couponPayment) {
        CouponPayment = couponPayment;
    }

    public String getCertIdCardVersoImg() {
        return CertIdCardVersoImg;
    }

    public void setCertIdCardVersoImg(String certIdCardVersoImg) {
        CertIdCardVersoImg = certIdCardVersoImg;
    }

    public String getCertIdCardFrontImg() {
        return CertIdCardFrontImg;
    }

    public void setCertIdCardFrontImg(String certIdCardFrontImg) {
        CertIdCardFrontImg = certIdCardFrontImg;
    }

    public String getProductDetail() {
        return productDetail;
    }

    public void setProductDetail(String productDetail) {
        this.productDetail = productDetail;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getCustomerSysNo() {
        return customerSysNo;
    }

    public void setCustomerSysNo(String customerSysNo) {
        this.customerSysNo = customerSysNo;
    }

    public String getPayName() {
        return payName;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public String getInvoiceContent() {
        return invoiceContent;
    }

    public void setInvoiceContent(String invoiceContent) {
        this.invoiceContent = invoiceContent;
    }

    public String getPaySysNo() {
        return paySysNo;
    }

    public void setPaySysNo(String paySysNo) {
        this.paySysNo = paySysNo;
    }

    public String getFromSite() {
        return fromSite;
    }

    public void setFromSite(String fromSite) {
        this.fromSite = fromSite;
    }

    public String getUserCoupons() {
        return userCoupons;
    }

    public void setUserCoupons(String userCoupons) {
        this.userCoupons = userCoupons;
    }

    public String getCertSysNo() {
        return certSysNo;
    }

    public void setCertSysNo(String certSysNo) {
        this.certSysNo = certSysNo;
    }

    public String getCertId() {
        return certId;
    }

    public void setCertId(String certId) {
        this.certId = certId;
    }

    public String getSOID() {
        return SOID;
    }

    /**
     * Here the parameter and the field share the name SOID, so this. is needed to reach the field.
     */
    public void setSOID(String SOID) {
        this.SOID = SOID;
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

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public String getBillid() {
        return Billid;
    }

    /**
     * Same pattern as setCouponSysNo: the lowercase parameter lets the bare name reach the
     * capitalized Billid field.
     */
    public void setBillid(String billid) {
        Billid = billid;
    }

    public String getCustomerNote() {
        return customerNote;
    }

    public void setCustomerNote(String customerNote) {
        this.customerNote = customerNote;
    }

    public String getCertName() {
        return certName;
    }

    public void setCertName(String certName) {
        this.certName = certName;
    }

    public String getVerifyResult() {
        return VerifyResult;
    }

    public void setVerifyResult(String verifyResult) {
        VerifyResult = verifyResult;
    }

    public String getIsNeedInvoice() {
        return isNeedInvoice;
    }

    public void setIsNeedInvoice(String isNeedInvoice) {
        this.isNeedInvoice = isNeedInvoice;
    }

    public ShopCarListAll getCartinfo() {
        return cartinfo;
    }

    public void setCartinfo(ShopCarListAll cartinfo) {
        this.cartinfo = cartinfo;
    }
}
