/*
 * Holds one answer of the gift card and MAX membership invoice list as plain fields with getters
 * and setters and no logic of its own. The reply carries code and message beside data, data holds
 * the list of orders, and each order carries its own list of refunds as OrderRefundInfo. Nothing
 * here checks or converts a value, so unset numbers read as zero and unset strings and lists read
 * as null.
 */
package com.fendador.activity.invoice.model;

import java.util.List;

/**
 * One page of gift card or MAX membership orders with their invoice state (invoice records screen).
 * invoiceState: -1 not applied, 0 to invoice, 1 invoicing, 2 invoiced, 3 failed, 4 re-issuing,
 * 5 re-issued, 6 re-issue failed; refundList holds the order's refunds.
 */
public class GiftCardInvoiceBackBean {
    /**
     * An int, so it reads 0 until setCode is called, which is distinct from any status the reply
     * may carry.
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
        /**
         * The orders of the page in the order they were set; null until setList is called, and
         * getList hands back this same list rather than a copy, so changes made through it show in
         * the bean.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String orderNo;
            private String cardName;
            private String gradeName;
            /**
             * Primitive, so an order whose amount was never set reads 0.0 and cannot be told apart
             * from a free one.
             */
            private double payAmt;
            private String createTime;
            /**
             * Defaults to 0, which in the codes above means to invoice rather than -1 not applied,
             * so an order whose state was never set shows as waiting to be invoiced.
             */
            private int invoiceState;
            private String invoiceType;
            private String invoiceTitleType;
            private String invoiceTitle;
            private double invoiceAmt;
            /**
             * Null when no refunds were set, which callers must tell apart from an empty list.
             */
            private List<OrderRefundInfo> refundList;

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public String getCardName() {
                return cardName;
            }

            public void setCardName(String cardName) {
                this.cardName = cardName;
            }

            public String getGradeName() {
                return gradeName;
            }

            public void setGradeName(String gradeName) {
                this.gradeName = gradeName;
            }

            public double getPayAmt() {
                return payAmt;
            }

            public void setPayAmt(double payAmt) {
                this.payAmt = payAmt;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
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

            public double getInvoiceAmt() {
                return invoiceAmt;
            }

            public void setInvoiceAmt(double invoiceAmt) {
                this.invoiceAmt = invoiceAmt;
            }

            public List<OrderRefundInfo> getRefundList() {
                return refundList;
            }

            public void setRefundList(List<OrderRefundInfo> refundList) {
                this.refundList = refundList;
            }
        }

        /**
         * Declared beside ListBean inside DataBean, not inside ListBean, so its full name is
         * GiftCardInvoiceBackBean.DataBean.OrderRefundInfo.
         */
        public static class OrderRefundInfo {
            /**
             * Boxed, unlike payAmt, so it can be null; unboxing a null value into a double throws
             * NullPointerException.
             */
            private Double refundAmt;
            private String createTime;

            public Double getRefundAmt() {
                return refundAmt;
            }

            public void setRefundAmt(Double refundAmt) {
                this.refundAmt = refundAmt;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }
    }
}
