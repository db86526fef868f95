/*
 * Groups how an order's shipping is split: how many shipments went out with a title text, how many
 * goods are still unshipped with their LogistisProduct entries, and the refunds covering unshipped
 * goods, each with its own item list. Every field is a plain value behind a getter and setter, and
 * no checks link the counts to list sizes.
 */
package com.fendador.eshoppinng.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 多物流信息的实体类
 */
public class MultiShippingInfo implements Serializable{
    /**
     * Primitive ints read as 0 when unset. unshippedGoodsCount is not derived from unshippedInfos,
     * so the two can differ if they are set separately.
     */
    private int shippedCount;
    private String shippedTitleDes;
    private int unshippedGoodsCount;
    private ArrayList<LogistisProduct> unshippedInfos;
    private ArrayList<UnshippedRefunds> unshippedRefunds;

    public int getShippedCount() {
        return shippedCount;
    }

    public void setShippedCount(int shippedCount) {
        this.shippedCount = shippedCount;
    }

    public String getShippedTitleDes() {
        return shippedTitleDes;
    }

    public void setShippedTitleDes(String shippedTitleDes) {
        this.shippedTitleDes = shippedTitleDes;
    }

    public int getUnshippedGoodsCount() {
        return unshippedGoodsCount;
    }

    public void setUnshippedGoodsCount(int unshippedGoodsCount) {
        this.unshippedGoodsCount = unshippedGoodsCount;
    }

    public ArrayList<LogistisProduct> getUnshippedInfos() {
        return unshippedInfos;
    }

    public void setUnshippedInfos(ArrayList<LogistisProduct> unshippedInfos) {
        this.unshippedInfos = unshippedInfos;
    }

    public ArrayList<UnshippedRefunds> getUnshippedRefunds() {
        return unshippedRefunds;
    }

    public void setUnshippedRefunds(ArrayList<UnshippedRefunds> unshippedRefunds) {
        this.unshippedRefunds = unshippedRefunds;
    }

    /**
     * Non-static inner class. Each instance holds a reference to an enclosing MultiShippingInfo
     * and must be created as outer.new UnshippedRefunds(), and Java serialization writes that
     * enclosing object along with it.
     */
    public class UnshippedRefunds implements Serializable{
        private String orderNo;
        private String refundNo;
        private String status;
        private String statusDesc;
        /**
         * Items of this refund only, kept separate from the outer unshippedInfos list.
         */
        private ArrayList<LogistisProduct> refundItems;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getRefundNo() {
            return refundNo;
        }

        public void setRefundNo(String refundNo) {
            this.refundNo = refundNo;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatusDesc() {
           return statusDesc;
        }

        public void setStatusDesc(String statusDesc) {
            this.statusDesc = statusDesc;
        }

        public ArrayList<LogistisProduct> getRefundItems() {
            return refundItems;
        }

        public void setRefundItems(ArrayList<LogistisProduct> refundItems) {
            this.refundItems = refundItems;
        }
    }
}
