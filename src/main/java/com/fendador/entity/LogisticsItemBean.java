/*
 * Groups one shipment's carrier fields (company, merchant name, tracking number, status code,
 * status name and description) with an order number and the order items in that shipment. Each
 * item is an OrderItemVOList holding an item number, SKU id, image, name and count. Values are set
 * and read back as given; no method derives one field from another.
 */
package com.fendador.entity;

import java.util.List;

public class LogisticsItemBean {
    private String company;
    private String deliveryMerchantName;
    private String logisticsNo;
    /**
     * The status code and its display name are separate strings, and setting one does not change
     * the other.
     */
    private String logisticsStatus;
    private String logisticsStatusName;
    private String logisticsDesc;

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    /**
     * Stored separately from orderItemVOList. setOrderItemVOList does not update it, so a caller
     * that passes a three-item list leaves this at 0 unless it also calls setOrderItemListSize(3).
     */
    private int orderItemListSize;
    /**
     * Stored by reference and null until set.
     */
    private List<OrderItemVOList> orderItemVOList;
    private String orderNo;

    public void setOrderItemVOList(List<OrderItemVOList> orderItemVOList) {
        this.orderItemVOList = orderItemVOList;
    }

    public List<OrderItemVOList> getOrderItemVOList() {
        return orderItemVOList;
    }

    public void setOrderItemListSize(int orderItemListSize) {
        this.orderItemListSize = orderItemListSize;
    }

    public int getOrderItemListSize() {
        return orderItemListSize;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setDeliveryMerchantName(String deliveryMerchantName) {
        this.deliveryMerchantName = deliveryMerchantName;
    }

    public String getDeliveryMerchantName() {
        return deliveryMerchantName;
    }

    public void setLogisticsNo(String logisticsNo) {
        this.logisticsNo = logisticsNo;
    }

    public String getLogisticsNo() {
        return logisticsNo;
    }

    public void setLogisticsStatus(String logisticsStatus) {
        this.logisticsStatus = logisticsStatus;
    }

    public String getLogisticsStatus() {
        return logisticsStatus;
    }

    public void setLogisticsStatusName(String logisticsStatusName) {
        this.logisticsStatusName = logisticsStatusName;
    }

    public String getLogisticsStatusName() {
        return logisticsStatusName;
    }

    public void setLogisticsDesc(String logisticsDesc) {
        this.logisticsDesc = logisticsDesc;
    }

    public String getLogisticsDesc() {
        return logisticsDesc;
    }

    /**
     * Each instance is a single item, and the outer bean holds a List of them. As a static nested
     * class it needs no outer instance.
     */
    public static class OrderItemVOList {
        private String orderItemNo;
        private String skuId;
        private String skuImage;
        private String skuName;
        /**
         * A plain int count that defaults to 0; no check keeps it positive.
         */
        private int skuNum;

        public String getSkuName() {
            return skuName;
        }

        public void setSkuName(String skuName) {
            this.skuName = skuName;
        }

        public int getSkuNum() {
            return skuNum;
        }

        public void setSkuNum(int skuNum) {
            this.skuNum = skuNum;
        }

        public void setOrderItemNo(String orderItemNo) {
            this.orderItemNo = orderItemNo;
        }

        public String getOrderItemNo() {
            return orderItemNo;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public String getSkuId() {
            return skuId;
        }

        public void setSkuImage(String skuImage) {
            this.skuImage = skuImage;
        }

        public String getSkuImage() {
            return skuImage;
        }
    }
}
