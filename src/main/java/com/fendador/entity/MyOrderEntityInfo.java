/*
 * Models one page of offline order results: a hit count and a list of OfflineOrders, each of which
 * holds its own list of BuyItems line items. All three classes are plain field holders with
 * getters and setters that do no totalling, so totalMoney and the per-item amounts stay exactly as
 * supplied.
 */
package com.fendador.entity;

import java.util.List;

/**
 * 我的订单
 */
public class MyOrderEntityInfo {

    /**
     * Stored separately from offlineOrders; nothing here keeps it equal to the list's size.
     */
    private int totalHits;
    private List<OfflineOrders> offlineOrders;

    public void setTotalHits(int totalHits) {
        this.totalHits = totalHits;
    }

    public int getTotalHits() {
        return totalHits;
    }

    public void setOfflineOrders(List<OfflineOrders> offlineOrders) {
        this.offlineOrders = offlineOrders;
    }

    public List<OfflineOrders> getOfflineOrders() {
        return offlineOrders;
    }

    public static class OfflineOrders {
        /**
         * Reached through two getter and setter pairs, geteSId/seteSId and getESId/setESId; both
         * pairs read and write this one field, so a value set through either is returned by both.
         */
        private String eSId;
        private String extBtn;
        /**
         * Typed with the sibling class BuyItems, which is declared at the outer level rather than
         * inside OfflineOrders; the list is stored and returned as the same object.
         */
        private List<BuyItems> buyItems;
        private String filDate;
        private String flowNo;
        private String memberId;
        private String posNo;
        /**
         * Kept as supplied; no code here compares it with the sum of the items' realAmt values.
         */
        private double totalMoney;
        private String shopCode; //	门店Code
        private String shopName; //	门店名称

        public String geteSId() {
            return eSId;
        }

        public void seteSId(String eSId) {
            this.eSId = eSId;
        }

        public String getExtBtn() {
            return extBtn;
        }

        public void setExtBtn(String extBtn) {
            this.extBtn = extBtn;
        }

        public void setBuyItems(List<BuyItems> buyItems) {
            this.buyItems = buyItems;
        }

        public List<BuyItems> getBuyItems() {
            return buyItems;
        }

        public void setESId(String eSId) {
            this.eSId = eSId;
        }

        public String getESId() {
            return eSId;
        }

        public void setFilDate(String filDate) {
            this.filDate = filDate;
        }

        public String getFilDate() {
            return filDate;
        }

        public void setFlowNo(String flowNo) {
            this.flowNo = flowNo;
        }

        public String getFlowNo() {
            return flowNo;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public String getMemberId() {
            return memberId;
        }

        public void setPosNo(String posNo) {
            this.posNo = posNo;
        }

        public String getPosNo() {
            return posNo;
        }

        public void setTotalMoney(double totalMoney) {
            this.totalMoney = totalMoney;
        }

        public double getTotalMoney() {
            return totalMoney;
        }

        public String getShopCode() {
            return shopCode;
        }

        public void setShopCode(String shopCode) {
            this.shopCode = shopCode;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }
    }

    public static class BuyItems {
        private double favAmt; //优惠总价
        private String gName;
        private String gdCode;
        /**
         * Primitive int that reads 0 when never set; favAmt, realAmt and rtlPrc likewise read 0.0,
         * and no method here works out one amount from qty and the others.
         */
        private int qty;
        private double realAmt; //结算总价

        private double rtlPrc; //售价

        public void setFavAmt(double favAmt) {
            this.favAmt = favAmt;
        }

        public double getFavAmt() {
            return favAmt;
        }

        public void setGName(String gName) {
            this.gName = gName;
        }

        public String getGName() {
            return gName;
        }

        public void setGdCode(String gdCode) {
            this.gdCode = gdCode;
        }

        public String getGdCode() {
            return gdCode;
        }

        public void setQty(int qty) {
            this.qty = qty;
        }

        public int getQty() {
            return qty;
        }

        public void setRealAmt(double realAmt) {
            this.realAmt = realAmt;
        }

        public double getRealAmt() {
            return realAmt;
        }

        public void setRtlPrc(double rtlPrc) {
            this.rtlPrc = rtlPrc;
        }

        public double getRtlPrc() {
            return rtlPrc;
        }
    }
}
