/*
 * Holds one answer of the online order invoice list as plain fields with getters and setters and
 * no logic. The reply wraps data, whose list holds one ListBean per order, and each order nests
 * its bought goods as OrderItemListBean with a name and an image. Unlike the gift card bean, the
 * money fields here are boxed Double and so may be null, while the state and time are primitives
 * that read 0 when unset.
 */
package com.fendador.activity.invoice.model;

import java.util.List;

/**
 * One page of online orders with their invoice state (invoice records screen, online tab).
 * invoiceState as in GiftCardInvoiceBackBean; orderCreatedTime is in epoch milliseconds.
 */
public class OnlineInvoiceBackBean {
    /**
     * Reads 0 until setCode is called, as in the gift card bean.
     */
    private int code;
    private String message;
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
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String orderNo;
            /**
             * A primitive long, so an unset time reads 0, the epoch start itself, rather than
             * null; formatted, 0 gives the first moment of 1970 in UTC.
             */
            private long orderCreatedTime;
            /**
             * Boxed, so null means no amount was set; unboxing it into a double on null throws
             * NullPointerException.
             */
            private Double totalPayAmount;
            private Double transportFee;
            /**
             * An unset state reads 0, the to-invoice code, not -1 not applied.
             */
            private int invoiceState;
            private String invoiceType;
            private String invoiceTitleType;
            private String invoiceTitle;
            /**
             * Stored as set; nothing here derives it from totalPayAmount or transportFee.
             */
            private Double invoiceAmount;
            /**
             * Null when no goods were set; getOrderItemList returns this same list, not a copy.
             */
            private List<OrderItemListBean> orderItemList;

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public long getOrderCreatedTime() {
                return orderCreatedTime;
            }

            public void setOrderCreatedTime(long orderCreatedTime) {
                this.orderCreatedTime = orderCreatedTime;
            }

            public Double getTotalPayAmount() {
                return totalPayAmount;
            }

            public void setTotalPayAmount(Double totalPayAmount) {
                this.totalPayAmount = totalPayAmount;
            }

            public Double getTransportFee() {
                return transportFee;
            }

            public void setTransportFee(Double transportFee) {
                this.transportFee = transportFee;
            }

            public int getInvoiceState() {
                return invoiceState;
            }

            public void setInvoiceState(int invoiceState) {
                this.invoiceState = invoiceState;
            }

            public String getInvoiceType() {
                return invoiceType;
            }

            public void setInvoiceType(String invoiceType) {
                this.invoiceType = invoiceType;
            }

            public String getInvoiceTitleType() {
                return invoiceTitleType;
            }

            public void setInvoiceTitleType(String invoiceTitleType) {
                this.invoiceTitleType = invoiceTitleType;
            }

            public String getInvoiceTitle() {
                return invoiceTitle;
            }

            public void setInvoiceTitle(String invoiceTitle) {
                this.invoiceTitle = invoiceTitle;
            }

            public Double getInvoiceAmount() {
                return invoiceAmount;
            }

            public void setInvoiceAmount(Double invoiceAmount) {
                this.invoiceAmount = invoiceAmount;
            }

            public List<OrderItemListBean> getOrderItemList() {
                return orderItemList;
            }

            public void setOrderItemList(List<OrderItemListBean> orderItemList) {
                this.orderItemList = orderItemList;
            }

            /**
             * Declared inside ListBean, so its full name is
             * OnlineInvoiceBackBean.DataBean.ListBean.OrderItemListBean.
             */
            public static class OrderItemListBean {
                private String skuName;
                private String skuImage;

                public String getSkuName() {
                    return skuName;
                }

                public void setSkuName(String skuName) {
                    this.skuName = skuName;
                }

                public String getSkuImage() {
                    return skuImage;
                }

                public void setSkuImage(String skuImage) {
                    this.skuImage = skuImage;
                }
            }
        }
    }
}
