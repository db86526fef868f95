/*
 * Holds one page of refund-related order records together with paging counters, as Serializable
 * mutable beans with a getter and setter for each field and no other logic. The outer object keeps
 * the list of Records, the counts total, size, current and pages, and a searchCount flag. Each
 * nested Records instance describes one order: its status texts, shop, receiver address, amounts,
 * payment and logistics details, and its items typed as OrderInfo.OrderItemList. No value is
 * derived from another; counts, totals and refund figures are all stored exactly as set.
 */
package com.fendador.entity;

import java.io.Serializable;
import java.util.List;

public class RefundInfo implements Serializable {

    /**
     * records is null until setRecords is called, and the stored list is the caller's own
     * reference, not a copy.
     */
    private List<Records> records;
    /**
     * total, size, current and pages are independent ints that default to 0. Nothing computes
     * pages from total and size, so with total 25 and size 10, pages stays whatever was set rather
     * than becoming 3.
     */
    private int total;
    private int size;
    private int current;
    /**
     * searchCount is a primitive boolean that defaults to false. Its accessor is named
     * getSearchCount rather than isSearchCount.
     */
    private boolean searchCount;
    private int pages;

    /**
     * Public no-argument constructor that leaves every field at its default: records null, numbers
     * 0 and searchCount false.
     */
    public RefundInfo() {
    }

    public void setRecords(List<Records> records) {
        this.records = records;
    }

    public List<Records> getRecords() {
        return records;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotal() {
        return total;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getSize() {
        return size;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getCurrent() {
        return current;
    }

    public void setSearchCount(boolean searchCount) {
        this.searchCount = searchCount;
    }

    public boolean getSearchCount() {
        return searchCount;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public int getPages() {
        return pages;
    }

    /**
     * One record in the page. It is static, so it can be built without a RefundInfo instance. It
     * is Serializable because serializing a RefundInfo writes each element of records too.
     */
    public static class Records implements Serializable {

        private String id;
        private String retStatusDesc;
        private String applyType;
        /**
         * Item entries use the nested OrderItemList type of OrderInfo, so this record carries its
         * items in that class's shape rather than in a type of its own.
         */
        private List<OrderInfo.OrderItemList> orderItemList;
        private String orderStatusDesc;
        private String orderStatusViewDesc;
        private String orderNo;
        private String orderShopNo;
        private String orderShopName;
        /**
         * orderStatusView is an int, while orderStatus and the description fields are Strings.
         * Each is set separately and none is derived from another, so a status value and its
         * description text can disagree if only one is updated.
         */
        private int orderStatusView;
        private String functionShow;
        private String orderStatus;
        /**
         * Times such as orderCreatedTime, payTime and logisticsLastUpdateTime are kept as text, so
         * no date format and no ordering between them is checked.
         */
        private String orderCreatedTime;
        private String receiveUserName;
        private String receiveUserPhone;
        /**
         * Province, city and district each have a code and a name stored as separate Strings.
         * Codes kept as text keep any leading zeros, and nothing checks that a code matches its
         * name.
         */
        private String receiveProvinceCode;
        private String receiveProvinceName;
        private String receiveCityCode;
        private String receiveCityName;
        private String receiveDistrictCode;
        private String receiveDistrictName;
        private String receiveDetailAddress;
        /**
         * Monetary fields are primitive doubles defaulting to 0.0, so an unset amount cannot be
         * told apart from a real zero. No sum, such as product total plus transport fee, is
         * computed here.
         */
        private double transportFee;
        private double discountTransport;
        /**
         * productTotalCount is an int stored as given; it is not checked against the size of
         * orderItemList.
         */
        private int productTotalCount;
        private double productTotalPrice;
        private double totalPayAmount;
        /**
         * refundPayAmount and totalPayAmount are stored independently, each exactly as set, with
         * no check between them.
         */
        private double refundPayAmount;
        private String payTime;
        private String payModeName;
        private String logisticsStatusName;
        private String unpaidHintMessage;
        private String logisticsLastUpdateTime;
        private String orderRetChgStatusName;
        private String cancelReason;
        /**
         * ifNeedRefund is a primitive boolean that reads false until it is set.
         */
        private boolean ifNeedRefund;
        /**
         * cardPay, fanliPay, cardRefund and fanliRefund are separate doubles with no link in this
         * class to totalPayAmount or refundPayAmount, and each reads 0.0 until set.
         */
        private double cardPay;
        private double fanliPay;
        private double cardRefund;
        private double fanliRefund;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRetStatusDesc() {
            return retStatusDesc;
        }

        public void setRetStatusDesc(String retStatusDesc) {
            this.retStatusDesc = retStatusDesc;
        }

        public String getApplyType() {
            return applyType;
        }

        public void setApplyType(String applyType) {
            this.applyType = applyType;
        }

        /**
         * Stores the given list reference; passing null leaves getOrderItemList returning null.
         */
        public void setOrderItemList(List<OrderInfo.OrderItemList> orderItemList) {
            this.orderItemList = orderItemList;
        }

        public List<OrderInfo.OrderItemList> getOrderItemList() {
            return orderItemList;
        }

        public void setOrderStatusDesc(String orderStatusDesc) {
            this.orderStatusDesc = orderStatusDesc;
        }

        public String getOrderStatusDesc() {
            return orderStatusDesc;
        }

        public void setOrderStatusViewDesc(String orderStatusViewDesc) {
            this.orderStatusViewDesc = orderStatusViewDesc;
        }

        public String getOrderStatusViewDesc() {
            return orderStatusViewDesc;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderShopNo(String orderShopNo) {
            this.orderShopNo = orderShopNo;
        }

        public String getOrderShopNo() {
            return orderShopNo;
        }

        public void setOrderShopName(String orderShopName) {
            this.orderShopName = orderShopName;
        }

        public String getOrderShopName() {
            return orderShopName;
        }

        public void setOrderStatusView(int orderStatusView) {
            this.orderStatusView = orderStatusView;
        }

        public int getOrderStatusView() {
            return orderStatusView;
        }

        public void setFunctionShow(String functionShow) {
            this.functionShow = functionShow;
        }

        public String getFunctionShow() {
            return functionShow;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderCreatedTime(String orderCreatedTime) {
            this.orderCreatedTime = orderCreatedTime;
        }

        public String getOrderCreatedTime() {
            return orderCreatedTime;
        }

        public void setReceiveUserName(String receiveUserName) {
            this.receiveUserName = receiveUserName;
        }

        public String getReceiveUserName() {
            return receiveUserName;
        }

        public void setReceiveUserPhone(String receiveUserPhone) {
            this.receiveUserPhone = receiveUserPhone;
        }

        public String getReceiveUserPhone() {
            return receiveUserPhone;
        }

        public void setReceiveProvinceCode(String receiveProvinceCode) {
            this.receiveProvinceCode = receiveProvinceCode;
        }

        public String getReceiveProvinceCode() {
            return receiveProvinceCode;
        }

        public void setReceiveProvinceName(String receiveProvinceName) {
            this.receiveProvinceName = receiveProvinceName;
        }

        public String getReceiveProvinceName() {
            return receiveProvinceName;
        }

        public void setReceiveCityCode(String receiveCityCode) {
            this.receiveCityCode = receiveCityCode;
        }

        public String getReceiveCityCode() {
            return receiveCityCode;
        }

        public void setReceiveCityName(String receiveCityName) {
            this.receiveCityName = receiveCityName;
        }

        public String getReceiveCityName() {
            return receiveCityName;
        }

        public void setReceiveDistrictCode(String receiveDistrictCode) {
            this.receiveDistrictCode = receiveDistrictCode;
        }

        public String getReceiveDistrictCode() {
            return receiveDistrictCode;
        }

        public void setReceiveDistrictName(String receiveDistrictName) {
            this.receiveDistrictName = receiveDistrictName;
        }

        public String getReceiveDistrictName() {
            return receiveDistrictName;
        }

        public void setReceiveDetailAddress(String receiveDetailAddress) {
            this.receiveDetailAddress = receiveDetailAddress;
        }

        public String getReceiveDetailAddress() {
            return receiveDetailAddress;
        }

        public void setTransportFee(double transportFee) {
            this.transportFee = transportFee;
        }

        public double getTransportFee() {
            return transportFee;
        }

        public void setDiscountTransport(double discountTransport) {
            this.discountTransport = discountTransport;
        }

        public double getDiscountTransport() {
            return discountTransport;
        }

        public void setProductTotalCount(int productTotalCount) {
            this.productTotalCount = productTotalCount;
        }

        public int getProductTotalCount() {
            return productTotalCount;
        }

        public void setProductTotalPrice(double productTotalPrice) {
            this.productTotalPrice = productTotalPrice;
        }

        public double getProductTotalPrice() {
            return productTotalPrice;
        }

        public void setTotalPayAmount(double totalPayAmount) {
            this.totalPayAmount = totalPayAmount;
        }

        public double getTotalPayAmount() {
            return totalPayAmount;
        }

        public void setPayModeName(String payModeName) {
            this.payModeName = payModeName;
        }

        public String getPayModeName() {
            return payModeName;
        }

        public void setRefundPayAmount(double refundPayAmount) {
            this.refundPayAmount = refundPayAmount;
        }

        public double getRefundPayAmount() {
            return refundPayAmount;
        }

        public void setLogisticsStatusName(String logisticsStatusName) {
            this.logisticsStatusName = logisticsStatusName;
        }

        public String getLogisticsStatusName() {
            return logisticsStatusName;
        }

        public void setUnpaidHintMessage(String unpaidHintMessage) {
            this.unpaidHintMessage = unpaidHintMessage;
        }

        public String getUnpaidHintMessage() {
            return unpaidHintMessage;
        }

        public void setLogisticsLastUpdateTime(String logisticsLastUpdateTime) {
            this.logisticsLastUpdateTime = logisticsLastUpdateTime;
        }

        public String getLogisticsLastUpdateTime() {
            return logisticsLastUpdateTime;
        }

        public void setOrderRetChgStatusName(String orderRetChgStatusName) {
            this.orderRetChgStatusName = orderRetChgStatusName;
        }

        public String getOrderRetChgStatusName() {
            return orderRetChgStatusName;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setCancelReason(String cancelReason) {
            this.cancelReason = cancelReason;
        }

        public String getCancelReason() {
            return cancelReason;
        }

        public void setIfNeedRefund(boolean ifNeedRefund) {
            this.ifNeedRefund = ifNeedRefund;
        }

        public boolean getIfNeedRefund() {
            return ifNeedRefund;
        }

        /**
         * Returns the same field as getIfNeedRefund, so either accessor name gives the same value.
         */
        public boolean isIfNeedRefund() {
            return ifNeedRefund;
        }

        public double getCardPay() {
            return cardPay;
        }

        public void setCardPay(double cardPay) {
            this.cardPay = cardPay;
        }

        public double getFanliPay() {
            return fanliPay;
        }

        public void setFanliPay(double fanliPay) {
            this.fanliPay = fanliPay;
        }

        public double getCardRefund() {
            return cardRefund;
        }

        public void setCardRefund(double cardRefund) {
            this.cardRefund = cardRefund;
        }

        public double getFanliRefund() {
            return fanliRefund;
        }

        public void setFanliRefund(double fanliRefund) {
            this.fanliRefund = fanliRefund;
        }


    }

}
