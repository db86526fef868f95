/*
 * Collects what one publish call sends for an order: who is appraising, the merchant, two shop
 * scores, and a list of per-goods entries built from PublishRequestBean. Outer and nested classes
 * are plain fields whose setters keep whatever they are given, so every check of scores, counts,
 * text and pictures has to happen before the bean is filled.
 */
package com.fendador.entity;

import java.util.List;

/**
 * Body of publishing the appraisals of an order: shop scores and one entry per goods.
 */
public class AppraisePublishRequestBean {
    private String orderNo;
    private String merchantId;
    private String merchantName;
    private String userId;
    private String userName;
    private String mobile;
    /**
     * The two shop scores are plain ints with no range here; a score never set stays 0, the int
     * default.
     */
    private int serviceScore;
    private int logisticScore;
    /**
     * Stays null until set; for an order with three goods the list holds three entries.
     */
    private List<PublishRequestBean> commentList;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getServiceScore() {
        return serviceScore;
    }

    public void setServiceScore(int serviceScore) {
        this.serviceScore = serviceScore;
    }

    public int getLogisticScore() {
        return logisticScore;
    }

    public void setLogisticScore(int logisticScore) {
        this.logisticScore = logisticScore;
    }

    public List<PublishRequestBean> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<PublishRequestBean> commentList) {
        this.commentList = commentList;
    }

    /**
     * Static nested, so entries can be created without an outer request and added to commentList
     * one by one.
     */
    public static class PublishRequestBean {
        private String commentItemId;
        private String commentItemName;
        private String commentItemImage;
        private String commentItemCode;
        /**
         * Price is a double, so sums over several entries can pick up binary rounding, as 0.1 plus
         * 0.2 gives 0.30000000000000004.
         */
        private double commentItemPrice;
        /**
         * Count and price are kept apart; the line total is not stored and would be worked out by
         * whoever needs it.
         */
        private int commentItemCount;
        private String content;
        /**
         * Pictures go as a list of strings here, unlike CommentBean, which keeps them in one
         * comma-separated string.
         */
        private List<String> imageList;
        /**
         * The goods score, separate from the shop scores on the outer request; no range is
         * enforced here.
         */
        private int itemScore;

        public String getCommentItemId() {
            return commentItemId;
        }

        public void setCommentItemId(String commentItemId) {
            this.commentItemId = commentItemId;
        }

        public String getCommentItemName() {
            return commentItemName;
        }

        public void setCommentItemName(String commentItemName) {
            this.commentItemName = commentItemName;
        }

        public String getCommentItemImage() {
            return commentItemImage;
        }

        public void setCommentItemImage(String commentItemImage) {
            this.commentItemImage = commentItemImage;
        }

        public String getCommentItemCode() {
            return commentItemCode;
        }

        public void setCommentItemCode(String commentItemCode) {
            this.commentItemCode = commentItemCode;
        }

        public double getCommentItemPrice() {
            return commentItemPrice;
        }

        public void setCommentItemPrice(double commentItemPrice) {
            this.commentItemPrice = commentItemPrice;
        }

        public int getCommentItemCount() {
            return commentItemCount;
        }

        public void setCommentItemCount(int commentItemCount) {
            this.commentItemCount = commentItemCount;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<String> getImageList() {
            return imageList;
        }

        public void setImageList(List<String> imageList) {
            this.imageList = imageList;
        }

        public int getItemScore() {
            return itemScore;
        }

        public void setItemScore(int itemScore) {
            this.itemScore = itemScore;
        }
    }
}
