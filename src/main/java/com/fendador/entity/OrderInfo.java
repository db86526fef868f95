/*
 * Holds one order as a serializable bean: order-level fields, a list of OrderItemList lines, an
 * optional depositPreSaleInfoBean and an orderReturnDetailDTO, each private and reached through a
 * getter and setter pair. Apart from the two toString methods, no method computes or checks
 * anything. Setters store arguments as given and getters return the stored value or reference, so
 * lists and nested objects stay shared with whoever set them. Primitive fields read 0, 0.0 or
 * false and other fields read null until set. PromDetailList and OrderCouponVO are two further
 * nested holders, each a name and an amount with public fields.
 */
package com.fendador.entity;

import com.fendador.eshoppinng.bean.orderReturnDetailDTO;

import java.io.Serializable;
import java.util.List;

/**
 * 订单详情
 */
public class OrderInfo implements Serializable {
    /**
     * The class declares no serialVersionUID, so the runtime derives one from the class's shape;
     * adding or removing a field changes it, and copies serialized earlier can then no longer be
     * read. Like every String field here, this one stays null until set and is never checked, and
     * toString then prints orderNo='null'.
     */
    private String orderNo;
    private String orderShopNo;
    private String orderShopName;
    /**
     * A String code kept apart from orderStatusDesc, orderStatusView and perOrderStatusView;
     * nothing here links them, so a caller that changes one must set the matching others itself.
     */
    private String orderStatus;
    private String orderStatusDesc;
    private String orderStatusView;//用户订单进度
    private String orderStatusViewDesc;//用户订单进度描述
    /**
     * Raw text rather than a date type, so no parsing or time-zone handling happens here, and
     * sorting orders by it compares strings character by character.
     */
    private String orderCreatedTime;
    private String userId;
    /**
     * Stored on its own and never recomputed from orderItemList, so it can differ from the sum of
     * the items' saleNum values if only one side is updated.
     */
    private int productTotalCount;
    /**
     * A primitive double that reads 0.0 until set and is independent of transportFee and the
     * items' amounts; toString prints it with Double's default formatting, so 12.5 shows as 12.5
     * but 10000000.0 shows as 1.0E7.
     */
    private double totalPayAmount;
    private int ifSelfShop;
    private String functionShow;
    /**
     * The setter keeps the caller's list and the getter returns that same list, so changes made
     * through either reference show up in this order and in toString; it is null until set, so
     * code iterating it needs a null check first.
     */
    private List<OrderItemList> orderItemList;
    private String extBtn;//额外按钮
    private String orderType;//订单类型
    private String depositStatus;//定金状态
    /**
     * showBtn, hiddenBtn and showPkBtn are independent Strings with no format check, and unlike
     * extBtn none of them is printed by toString.
     */
    private String showBtn;//展示按钮
    private String hiddenBtn;//隐藏按钮
    private String showPkBtn;
    private String depositStatusDesc;//定金状态描述
    /**
     * restPayMark, restPayStatus and preSaleOrderHighlightMark are ints whose codes are not
     * interpreted here; each reads 0 when never set, which cannot be told apart from an explicit
     * 0.
     */
    private int restPayMark;
    private String shipType;
    private String  perOrderStatusViewDesc;
    /**
     * Null until setDepositPreSaleInfoVO runs; the getter returns the same instance, so edits made
     * through it change this order's data, and serializing the order writes it along.
     */
    private depositPreSaleInfoBean depositPreSaleInfoVO;


    /**
     * Boxed, unlike the int fields, so it can be null; assigning a null getDeliveryMethod() result
     * to an int throws NullPointerException during unboxing.
     */
    private Integer deliveryMethod;
    private String deliveryMethodMsg;
    private String deliveryStatus;
    private int  restPayStatus;
    private String  restPayStatusDesc;
    private String closePreOrderReturnDesc;
    private int preSaleOrderHighlightMark;
    private String perOrderStatusView;


    /**
     * Kept apart from totalPayAmount; no method here adds it in or subtracts it out.
     */
    private double transportFee;//订单运费
    /**
     * Exposed through isHasComment, the JavaBeans form for boolean getters, so bean-based mappers
     * see the property hasComment; it reads false until set.
     */
    private boolean hasComment;//是否评论

    /**
     * Its name equals its type's name, and Java keeps types and variables apart, so declarations
     * read it as the type and expressions as the variable; in the setter the same-named parameter
     * shadows the field, hence this.orderReturnDetailDTO. When non-null it is serialized with the
     * order, which succeeds only if its class is Serializable.
     */
    private orderReturnDetailDTO orderReturnDetailDTO;



    public String getShowPkBtn() {
        return showPkBtn;
    }

    public void setShowPkBtn(String showPkBtn) {
        this.showPkBtn = showPkBtn;
    }

    public Integer getDeliveryMethod() {
        return deliveryMethod;
    }

    public void setDeliveryMethod(Integer deliveryMethod) {
        this.deliveryMethod = deliveryMethod;
    }

    public String getDeliveryMethodMsg() {
        return deliveryMethodMsg;
    }

    public void setDeliveryMethodMsg(String deliveryMethodMsg) {
        this.deliveryMethodMsg = deliveryMethodMsg;
    }

    public String getDeliveryStatus() {
        return deliveryStatus;
    }

    public void setDeliveryStatus(String deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
    }

    public int getRestPayMark() {
        return restPayMark;
    }

    public String getShipType() {
        return shipType;
    }

    public void setShipType(String shipType) {
        this.shipType = shipType;
    }

    public void setRestPayMark(int restPayMark) {
        this.restPayMark = restPayMark;
    }

    public String getPerOrderStatusViewDesc() {
        return perOrderStatusViewDesc;
    }

    public void setPerOrderStatusViewDesc(String perOrderStatusViewDesc) {
        this.perOrderStatusViewDesc = perOrderStatusViewDesc;
    }

    public String getDepositStatus() {
        return depositStatus;
    }

    public void setDepositStatus(String depositStatus) {
        this.depositStatus = depositStatus;
    }

    public int getRestPayStatus() {
        return restPayStatus;
    }

    public void setRestPayStatus(int restPayStatus) {
        this.restPayStatus = restPayStatus;
    }

    public String getRestPayStatusDesc() {
        return restPayStatusDesc;
    }

    public void setRestPayStatusDesc(String restPayStatusDesc) {
        this.restPayStatusDesc = restPayStatusDesc;
    }

    public String getClosePreOrderReturnDesc() {
        return closePreOrderReturnDesc;
    }

    public void setClosePreOrderReturnDesc(String closePreOrderReturnDesc) {
        this.closePreOrderReturnDesc = closePreOrderReturnDesc;
    }

    public int getPreSaleOrderHighlightMark() {
        return preSaleOrderHighlightMark;
    }

    public void setPreSaleOrderHighlightMark(int preSaleOrderHighlightMark) {
        this.preSaleOrderHighlightMark = preSaleOrderHighlightMark;
    }

    public String getPerOrderStatusView() {
        return perOrderStatusView;
    }

    public void setPerOrderStatusView(String perOrderStatusView) {
        this.perOrderStatusView = perOrderStatusView;
    }

    public String getExtBtn() {
        return extBtn;
    }

    public void setExtBtn(String extBtn) {
        this.extBtn = extBtn;
    }

    public String getShowBtn() {
        return showBtn;
    }

    public void setShowBtn(String showBtn) {
        this.showBtn = showBtn;
    }

    public String getHiddenBtn() {
        return hiddenBtn;
    }

    public void setHiddenBtn(String hiddenBtn) {
        this.hiddenBtn = hiddenBtn;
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

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }
    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatusDesc(String orderStatusDesc) {
        this.orderStatusDesc = orderStatusDesc;
    }
    public String getOrderStatusDesc() {
        return orderStatusDesc;
    }

    public void setOrderStatusView(String orderStatusView) {
        this.orderStatusView = orderStatusView;
    }
    public String getOrderStatusView() {
        return orderStatusView;
    }

    public void setOrderStatusViewDesc(String orderStatusViewDesc) {
        this.orderStatusViewDesc = orderStatusViewDesc;
    }
    public String getOrderStatusViewDesc() {
        return orderStatusViewDesc;
    }

    public void setOrderCreatedTime(String orderCreatedTime) {
        this.orderCreatedTime = orderCreatedTime;
    }
    public String getOrderCreatedTime() {
        return orderCreatedTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
    public String getUserId() {
        return userId;
    }

    public void setProductTotalCount(int productTotalCount) {
        this.productTotalCount = productTotalCount;
    }
    public int getProductTotalCount() {
        return productTotalCount;
    }

    public void setTotalPayAmount(double totalPayAmount) {
        this.totalPayAmount = totalPayAmount;
    }
    public double getTotalPayAmount() {
        return totalPayAmount;
    }

    public void setIfSelfShop(int ifSelfShop) {
        this.ifSelfShop = ifSelfShop;
    }
    public int getIfSelfShop() {
        return ifSelfShop;
    }

    public void setFunctionShow(String functionShow) {
        this.functionShow = functionShow;
    }
    public String getFunctionShow() {
        return functionShow;
    }

    /**
     * Stores the reference without copying; a null argument is accepted and makes the getter
     * return null.
     */
    public void setOrderItemList(List<OrderItemList> orderItemList) {
        this.orderItemList = orderItemList;
    }
    public List<OrderItemList> getOrderItemList() {
        return orderItemList;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getDepositStatusDesc() {
        return depositStatusDesc;
    }

    public void setDepositStatusDesc(String depositStatusDesc) {
        this.depositStatusDesc = depositStatusDesc;
    }

    /**
     * Returns the stored instance or null; callers reading deposit or rest-pay amounts through it
     * need a null check first.
     */
    public depositPreSaleInfoBean getDepositPreSaleInfoVO() {
        return depositPreSaleInfoVO;
    }

    public void setDepositPreSaleInfoVO(depositPreSaleInfoBean depositPreSaleInfoVO) {
        this.depositPreSaleInfoVO = depositPreSaleInfoVO;
    }

    public boolean isHasComment() {
        return hasComment;
    }

    public void setHasComment(boolean hasComment) {
        this.hasComment = hasComment;
    }

    public double getTransportFee() {
        return transportFee;
    }

    public void setTransportFee(double transportFee) {
        this.transportFee = transportFee;
    }

    public orderReturnDetailDTO getOrderReturnDetailDTO() {
        return orderReturnDetailDTO;
    }

    public void setOrderReturnDetailDTO(orderReturnDetailDTO orderReturnDetailDTO) {
        this.orderReturnDetailDTO = orderReturnDetailDTO;
    }

    /**
     * One line item as held in orderItemList; it only stores values, and being Serializable lets a
     * list of them be written out when an OrderInfo is serialized.
     */
    public static class OrderItemList implements Serializable{
        private String orderItemNo;
        private String skuId;
        private String skuNo;
        private String skuName;
        private int saleNum;
        /**
         * A String, unlike the int saleNum, so any arithmetic on it requires the caller to parse
         * it first.
         */
        private String saleWeight;
        private double stickerPrice;
        private String skuImage;
        private String saleUnit;
        /**
         * Separate from saleNum; nothing here keeps it at or below saleNum or at or above zero.
         */
        private int  refundableCount;
        private String orderItemClass;
        private String skuAttrValue;//商品属性

        /**
         * Boxed, unlike stickerPrice, so an item whose amount was never set returns null instead
         * of 0.0, and unboxing that null into a double throws NullPointerException.
         */
        private Double payAmount;

        public Double getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(Double payAmount) {
            this.payAmount = payAmount;
        }

        public String getSkuAttrValue() {
            return skuAttrValue;
        }

        public void setSkuAttrValue(String skuAttrValue) {
            this.skuAttrValue = skuAttrValue;
        }

        public void setOrderItemNo(String orderItemNo){
            this.orderItemNo = orderItemNo;
        }
        public String getOrderItemNo(){
            return orderItemNo;
        }

        public void setSkuId(String skuId){
            this.skuId = skuId;
        }
        public String getSkuId(){
            return skuId;
        }

        public void setSkuNo(String skuNo){
            this.skuNo = skuNo;
        }
        public String getSkuNo(){
            return skuNo;
        }

        public void setSkuName(String skuName){
            this.skuName = skuName;
        }
        public String getSkuName(){
            return skuName;
        }

        public void setSaleNum(int saleNum){
            this.saleNum = saleNum;
        }
        public int getSaleNum(){
            return saleNum;
        }

        public void setSaleWeight(String saleWeight){
            this.saleWeight = saleWeight;
        }
        public String getSaleWeight(){
            return saleWeight;
        }

        public void setStickerPrice(double stickerPrice){
            this.stickerPrice = stickerPrice;
        }
        public double getStickerPrice(){
            return stickerPrice;
        }

        public void setSkuImage(String skuImage){
            this.skuImage = skuImage;
        }
        public String getSkuImage(){
            return skuImage;
        }

        public String getSaleUnit() {
            return saleUnit;
        }

        public void setSaleUnit(String saleUnit) {
            this.saleUnit = saleUnit;
        }

        public int getRefundableCount() {
            return refundableCount;
        }

        public void setRefundableCount(int refundableCount) {
            this.refundableCount = refundableCount;
        }

        public String getOrderItemClass() {
            return orderItemClass;
        }

        public void setOrderItemClass(String orderItemClass) {
            this.orderItemClass = orderItemClass;
        }

        /**
         * Prints only the first eight fields; saleUnit, refundableCount, orderItemClass,
         * skuAttrValue and payAmount never appear, so a new field shows up here only if added to
         * this method.
         */
        @Override
        public String toString() {
            return "OrderItemList{" +
                    "orderItemNo='" + orderItemNo + '\'' +
                    ", skuId='" + skuId + '\'' +
                    ", skuNo='" + skuNo + '\'' +
                    ", skuName='" + skuName + '\'' +
                    ", saleNum=" + saleNum +
                    ", saleWeight='" + saleWeight + '\'' +
                    ", stickerPrice=" + stickerPrice +
                    ", skuImage='" + skuImage + '\'' +
                    '}';
        }
    }
   /**
    * Nested holder referenced by depositPreSaleInfoVO; its time fields are plain Strings with no
    * parsing, so nothing ensures a begin time precedes its end time, and its amount fields mix
    * primitive and boxed types.
    */
   public static class depositPreSaleInfoBean implements Serializable{
        private String activityBeginTime;
        private String activityEndTime;
        private String restPayBeginTime;
        private String restPayEndTime;
        private String restPayOrderNo;
        private String depositOrderNo;
       /**
        * Primitive, yet read through a Double getter and written through both a double and a
        * Double setter; the getter boxes the stored value, so it never returns null and gives 0.0
        * when unset.
        */
       private double depositAmount;
        /**
         * Follows the same pattern as depositAmount, so getRestPayAmount returns 0.0, not null,
         * before any set.
         */
        private double  restPayAmount;
        private String  deliveryGoodsTimeType;
        /**
         * Whole-day counts as ints reading 0 when unset; nothing here derives
         * deliveryGoodsBeginTime or deliveryGoodsEndTime from them or rejects negative values.
         */
        private int  deliveryGoodsDelayDays;
        private int deliveryGoodsDurationDays;
        private String deliveryGoodsEndTime;
        private String deliveryGoodsBeginTime;
        private String  deliveryEndTime;
        /**
         * Boxed, so unlike depositAmount and restPayAmount these two return null when never set.
         */
        private Double advanceAmount;
        private Double totalExpansiveAmount;

     /**
      * Picked by overload resolution for primitive arguments such as 50.0; a Double argument picks
      * the overload further down, and both write the same field.
      */
     public void setDepositAmount(double depositAmount) {
         this.depositAmount = depositAmount;
     }

     public void setRestPayAmount(double restPayAmount) {
         this.restPayAmount = restPayAmount;
     }

     public Double getTotalExpansiveAmount() {
            return totalExpansiveAmount;
        }

        public void setTotalExpansiveAmount(Double totalExpansiveAmount) {
            this.totalExpansiveAmount = totalExpansiveAmount;
        }

        public String getDeliveryEndTime() {
            return deliveryEndTime;
        }

        public void setDeliveryEndTime(String deliveryEndTime) {
            this.deliveryEndTime = deliveryEndTime;
        }

        public Double getAdvanceAmount() {
            return advanceAmount;
        }

        public void setAdvanceAmount(Double advanceAmount) {
            this.advanceAmount = advanceAmount;
        }

        /**
         * Autoboxes the field: after setDepositAmount(20.0) it returns a Double equal to 20.0, and
         * before any set it returns 0.0.
         */
        public Double getDepositAmount() {
            return depositAmount;
        }

        /**
         * Unboxes into the primitive field; setDepositAmount(null) resolves here, since null
         * cannot become a double, and then throws NullPointerException.
         */
        public void setDepositAmount(Double depositAmount) {
            this.depositAmount = depositAmount;
        }

        public Double getRestPayAmount() {
            return restPayAmount;
        }

        public void setRestPayAmount(Double restPayAmount) {
            this.restPayAmount = restPayAmount;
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

        public String getDepositOrderNo() {
            return depositOrderNo;
        }

        public void setDepositOrderNo(String depositOrderNo) {
            this.depositOrderNo = depositOrderNo;
        }

        public String getRestPayOrderNo() {
            return restPayOrderNo;
        }

        public void setRestPayOrderNo(String restPayOrderNo) {
            this.restPayOrderNo = restPayOrderNo;
        }

     public String getDeliveryGoodsTimeType() {
         return deliveryGoodsTimeType;
     }

     public void setDeliveryGoodsTimeType(String deliveryGoodsTimeType) {
         this.deliveryGoodsTimeType = deliveryGoodsTimeType;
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

     public String getDeliveryGoodsEndTime() {
         return deliveryGoodsEndTime;
     }

     public void setDeliveryGoodsEndTime(String deliveryGoodsEndTime) {
         this.deliveryGoodsEndTime = deliveryGoodsEndTime;
     }

     public String getDeliveryGoodsBeginTime() {
         return deliveryGoodsBeginTime;
     }

     public void setDeliveryGoodsBeginTime(String deliveryGoodsBeginTime) {
         this.deliveryGoodsBeginTime = deliveryGoodsBeginTime;
     }
 }

    /**
     * Holds one name and one boxed amount; the fields are public, so they can be read or written
     * directly as well as through the accessors, and promoAmount may be null.
     */
    public static class PromDetailList implements  Serializable{//优惠活动明细列表
        public Double promoAmount;
        public String promoName;

        public String getPromoName() {
            return promoName;
        }

        public void setPromoName(String promoName) {
            this.promoName = promoName;
        }

        public Double getPromoAmount() {
            return promoAmount;
        }

        public void setPromoAmount(Double promoAmount) {
            this.promoAmount = promoAmount;
        }
    }
    /**
     * Same shape as PromDetailList: public fields beside their accessors, a String name and a
     * boxed couponPrice that is null when unset.
     */
    public static class OrderCouponVO  implements  Serializable{//优惠券
        public String couponName;
        public Double couponPrice;

        public String getCouponName() {
            return couponName;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public Double getCouponPrice() {
            return couponPrice;
        }

        public void setCouponPrice(Double couponPrice) {
            this.couponPrice = couponPrice;
        }
    }

    /**
     * Prints the fields from orderNo through extBtn only; every field declared after extBtn is
     * left out. orderItemList is rendered by the list's own toString, which for the standard JDK
     * lists calls OrderItemList.toString on each element, and a null list prints as
     * orderItemList=null.
     */
    @Override
    public String toString() {
        return "OrderInfo{" +
                "orderNo='" + orderNo + '\'' +
                ", orderShopNo='" + orderShopNo + '\'' +
                ", orderShopName='" + orderShopName + '\'' +
                ", orderStatus='" + orderStatus + '\'' +
                ", orderStatusDesc='" + orderStatusDesc + '\'' +
                ", orderStatusView='" + orderStatusView + '\'' +
                ", orderStatusViewDesc='" + orderStatusViewDesc + '\'' +
                ", orderCreatedTime='" + orderCreatedTime + '\'' +
                ", userId='" + userId + '\'' +
                ", productTotalCount=" + productTotalCount +
                ", totalPayAmount=" + totalPayAmount +
                ", ifSelfShop=" + ifSelfShop +
                ", functionShow='" + functionShow + '\'' +
                ", orderItemList=" + orderItemList +
                ", extBtn='" + extBtn + '\'' +
                '}';
    }

}
