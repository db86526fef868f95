/*
 * User summary holder: four count values, a pick-up count, an Order block of order-stage counts,
 * and a Notify block that can point to a Url. The nested classes are static, so each can be built
 * and filled on its own and then attached through setOrder, setNotify and setUrl; nothing else
 * links them.
 */
package com.fendador.entity.shopcarbean;

/**
 * @description:用户基本信息
 */
public class UserBasicInfo {

    /**
     * Counts are held as strings, not numbers, so no parsing or range check happens here; callers
     * that do arithmetic must convert them and handle non-numeric or null text.
     */
    private String FootPrintNum;
    private String ScoreNum;
    private String CouponNum;
    private String GiftCardNum;
    /**
     * order and notify are null until their setters run, and the getters return the stored object
     * itself, so edits made through it change this instance.
     */
    private Order order;
    private Notify notify;
    /**
     * Integer wrapper, so unlike the primitive fields in Notify and Url it stays null until set.
     */
    private Integer pickUpNum;

    public Integer getPickUpNum() {
        return pickUpNum;
    }

    public void setPickUpNum(Integer pickUpNum) {
        this.pickUpNum = pickUpNum;
    }

    public String getFootPrintNum() {
        return FootPrintNum;
    }

    public void setFootPrintNum(String footPrintNum) {
        FootPrintNum = footPrintNum;
    }

    public String getScoreNum() {
        return ScoreNum;
    }

    public void setScoreNum(String scoreNum) {
        ScoreNum = scoreNum;
    }

    public String getCouponNum() {
        return CouponNum;
    }

    public void setCouponNum(String couponNum) {
        CouponNum = couponNum;
    }

    public String getGiftCardNum() {
        return GiftCardNum;
    }

    public void setGiftCardNum(String giftCardNum) {
        GiftCardNum = giftCardNum;
    }

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    public Notify getNotify() {
        return notify;
    }

    public void setNotify(Notify notify) {
        this.notify = notify;
    }

    /**
     * Static nested class of four string counts; it holds no reference back to the enclosing
     * UserBasicInfo.
     */
    public static class Order {

        private String payingNum;
        private  String postingNum;
        private String receivingNum;
        private  String applyNum;



        public String getPayingNum() {
            return payingNum;
        }

        public void setPayingNum(String payingNum) {
            this.payingNum = payingNum;
        }

        public String getPostingNum() {
            return postingNum;
        }

        public void setPostingNum(String postingNum) {
            this.postingNum = postingNum;
        }

        public String getReceivingNum() {
            return receivingNum;
        }

        public void setReceivingNum(String receivingNum) {
            this.receivingNum = receivingNum;
        }

        public String getApplyNum() {
            return applyNum;
        }

        public void setApplyNum(String applyNum) {
            this.applyNum = applyNum;
        }
    }

    /**
     * Notification payload. isHaslink is an int and url is set separately, so nothing here
     * guarantees that url is non-null when isHaslink is nonzero; readers must check both.
     */
    public static class Notify {
        private int notifytype;
        private String notifymsg;
        private String notifyimage;
        private int isHaslink;
        private Url url;


        public int getNotifytype() {
            return notifytype;
        }

        public void setNotifytype(int notifytype) {
            this.notifytype = notifytype;
        }

        public String getNotifymsg() {
            return notifymsg;
        }

        public void setNotifymsg(String notifymsg) {
            this.notifymsg = notifymsg;
        }

        public String getNotifyimage() {
            return notifyimage;
        }

        public void setNotifyimage(String notifyimage) {
            this.notifyimage = notifyimage;
        }

        public int getIsHaslink() {
            return isHaslink;
        }

        public void setIsHaslink(int isHaslink) {
            this.isHaslink = isHaslink;
        }

        public Url getUrl() {
            return url;
        }

        public void setUrl(Url url) {
            this.url = url;
        }
    }

    /**
     * Link target used by Notify: pageType is an int defaulting to 0, while page, pageParam,
     * pageTarget and isRefresh are strings that stay null when unset.
     */
    public static class Url {

        private int pageType;
        private String page;
        private String pageParam;
        private String pageTarget;
        /**
         * Held as a String rather than a boolean, so any text value is accepted and comparisons
         * must be string-based.
         */
        private String isRefresh;


        public int getPageType() {
            return pageType;
        }

        public void setPageType(int pageType) {
            this.pageType = pageType;
        }

        public String getPage() {
            return page;
        }

        public void setPage(String page) {
            this.page = page;
        }

        public String getPageParam() {
            return pageParam;
        }

        public void setPageParam(String pageParam) {
            this.pageParam = pageParam;
        }

        public String getPageTarget() {
            return pageTarget;
        }

        public void setPageTarget(String pageTarget) {
            this.pageTarget = pageTarget;
        }

        public String getIsRefresh() {
            return isRefresh;
        }

        public void setIsRefresh(String isRefresh) {
            this.isRefresh = isRefresh;
        }
    }
}
