/*
 * Models one page of pick-up orders in three levels: the outer object holds a total, a
 * delivery-days figure and a list of ListBean orders, and each order holds its own list of
 * OrderItemListBean lines. All three levels are plain getter/setter beans with no logic, so no
 * count or amount is derived from the lists, and they can disagree with them. Both nested classes
 * are static and Serializable, as is ArrayList, so the whole tree can go through Java
 * serialization without an enclosing instance. No serialVersionUID is declared, so Java derives
 * one from each class's shape, and adding or removing a field changes it.
 */
package com.fendador.eshoppinng.bean.response;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 提货订单列表返回实体类
 */
public class PickUpResponse implements Serializable {

    /**
     * 提货时效
     */
    private int deliveryDays;
    /**
     * 总计
     */
    private int total;
    /**
     * 提货订单列表
     */
    private ArrayList<ListBean> list;

    public int getDeliveryDays() {
        return deliveryDays;
    }

    public void setDeliveryDays(int deliveryDays) {
        this.deliveryDays = deliveryDays;
    }

    /**
     * Returned as stored and not tied to list.size(). A response with total 25 and 10 list entries
     * is kept exactly so, and total stays 0 if never set.
     */
    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns the stored ArrayList itself, or null when setList was never called, so callers must
     * check for null before iterating.
     */
    public ArrayList<ListBean> getList() {
        return list;
    }

    /**
     * Keeps the passed reference, so the caller and this response share one list.
     */
    public void setList(ArrayList<ListBean> list) {
        this.list = list;
    }

    /**
     * One pick-up order. As a static nested class it can be created and serialized without a
     * PickUpResponse instance. deliveryMethod is an int code that sits next to the text in
     * deliveryMethodMsg, while the statuses are strings. No mapping between codes and text exists
     * in this class.
     */
    public static class ListBean implements Serializable {
        /**
         * 配送商家名称
         */
        private String deliveryMchName;
        /**
         * 到货时间
         */
        private String deliveryCreateTime;
        /**
         * 提货方式
         */
        private int deliveryMethod;
        /**
         * 提货方式描述
         */
        private String deliveryMethodMsg;
        /**
         * 提货状态
         */
        private String deliveryStatus;
        /**
         * 下单时间
         */
        private String orderCreatedTime;
        /**
         * 订单编号
         */
        private String orderNo;
        /**
         * 订单来源名称
         */
        private String orderShopName;
        /**
         * 订单来源编号
         */
        private String orderShopNo;
        /**
         * 订单状态
         */
        private String orderStatus;
        /**
         * 视图订单状态
         */
        private String orderStatusView;
        /**
         * 视图订单状态描述
         */
        private String orderStatusViewDesc;
        /**
         * 订单类型
         */
        private String orderType;
        /**
         * 商品总数
         */
        private int productTotalCount;
        /**
         * 订单项列表
         */
        private ArrayList<OrderItemListBean> orderItemList;
        /**
         * 订单总件数
         */
        private int orderTotalNum;
        /**
         * 实付总金额
         */
        private double totalPayAmount;
        /**
         * 运费
         */
        private double transportFee;
        /**
         * 用户ID
         */
        private String userId;

        public String getDeliveryMchName() {
            return deliveryMchName;
        }

        public void setDeliveryMchName(String deliveryMchName) {
            this.deliveryMchName = deliveryMchName;
        }

        public String getDeliveryCreateTime() {
            return deliveryCreateTime;
        }

        public void setDeliveryCreateTime(String deliveryCreateTime) {
            this.deliveryCreateTime = deliveryCreateTime;
        }

        /**
         * The int code defaults to 0 when unset. Its descriptive text lives only in
         * deliveryMethodMsg, which is set separately.
         */
        public int getDeliveryMethod() {
            return deliveryMethod;
        }

        public void setDeliveryMethod(int deliveryMethod) {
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

        /**
         * Independent of productTotalCount and of the items' saleNum values, and none is computed
         * from another here. An order whose items have saleNum 2 and 3 can still report any
         * orderTotalNum.
         */
        public int getOrderTotalNum() {
            return orderTotalNum;
        }

        public void setOrderTotalNum(int orderTotalNum) {
            this.orderTotalNum = orderTotalNum;
        }

        public String getOrderCreatedTime() {
            return orderCreatedTime;
        }

        public void setOrderCreatedTime(String orderCreatedTime) {
            this.orderCreatedTime = orderCreatedTime;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getOrderShopName() {
            return orderShopName;
        }

        public void setOrderShopName(String orderShopName) {
            this.orderShopName = orderShopName;
        }

        public String getOrderShopNo() {
            return orderShopNo;
        }

        public void setOrderShopNo(String orderShopNo) {
            this.orderShopNo = orderShopNo;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getOrderStatusView() {
            return orderStatusView;
        }

        public void setOrderStatusView(String orderStatusView) {
            this.orderStatusView = orderStatusView;
        }

        public String getOrderStatusViewDesc() {
            return orderStatusViewDesc;
        }

        public void setOrderStatusViewDesc(String orderStatusViewDesc) {
            this.orderStatusViewDesc = orderStatusViewDesc;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public int getProductTotalCount() {
            return productTotalCount;
        }

        public void setProductTotalCount(int productTotalCount) {
            this.productTotalCount = productTotalCount;
        }

        /**
         * Neither totalPayAmount nor transportFee is computed here from item prices or counts.
         * Both are whatever was set, 0.0 by default, so summing items yourself need not match
         * them.
         */
        public double getTotalPayAmount() {
            return totalPayAmount;
        }

        public void setTotalPayAmount(double totalPayAmount) {
            this.totalPayAmount = totalPayAmount;
        }

        public double getTransportFee() {
            return transportFee;
        }

        public void setTransportFee(double transportFee) {
            this.transportFee = transportFee;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        /**
         * Returns the stored item list itself, or null when it was never set.
         */
        public ArrayList<OrderItemListBean> getOrderItemList() {
            return orderItemList;
        }

        public void setOrderItemList(ArrayList<OrderItemListBean> orderItemList) {
            this.orderItemList = orderItemList;
        }

        /**
         * One line of an order, identified by orderItemNo, with its sku fields. It is static and
         * nested inside ListBean, so it is referenced as PickUpResponse.ListBean.OrderItemListBean
         * and needs no outer instance. saleWeight is text while saleNum is an int, and neither is
         * parsed or combined here.
         */
        public static class OrderItemListBean implements Serializable {
            /**
             * 订单项编号
             */
            private String orderItemNo;
            /**
             * sku销售数量
             */
            private int saleNum;
            /**
             * 销售重量
             */
            private String saleWeight;
            /**
             * sku属性值
             */
            private String skuAttrValue;
            /**
             * skuID
             */
            private String skuId;
            /**
             * sku图片地址
             */
            private String skuImage;
            /**
             * sku名称
             */
            private String skuName;
            /**
             * sku编号
             */
            private String skuNo;
            /**
             * sku标价
             */
            private double stickerPrice;

            public String getOrderItemNo() {
                return orderItemNo;
            }

            public void setOrderItemNo(String orderItemNo) {
                this.orderItemNo = orderItemNo;
            }

            public int getSaleNum() {
                return saleNum;
            }

            public void setSaleNum(int saleNum) {
                this.saleNum = saleNum;
            }

            public String getSaleWeight() {
                return saleWeight;
            }

            public void setSaleWeight(String saleWeight) {
                this.saleWeight = saleWeight;
            }

            public String getSkuAttrValue() {
                return skuAttrValue;
            }

            public void setSkuAttrValue(String skuAttrValue) {
                this.skuAttrValue = skuAttrValue;
            }

            public String getSkuId() {
                return skuId;
            }

            public void setSkuId(String skuId) {
                this.skuId = skuId;
            }

            public String getSkuImage() {
                return skuImage;
            }

            public void setSkuImage(String skuImage) {
                this.skuImage = skuImage;
            }

            public String getSkuName() {
                return skuName;
            }

            public void setSkuName(String skuName) {
                this.skuName = skuName;
            }

            public String getSkuNo() {
                return skuNo;
            }

            public void setSkuNo(String skuNo) {
                this.skuNo = skuNo;
            }

            /**
             * Stored as a double and never multiplied by saleNum in this class, so no line total
             * exists on this bean.
             */
            public double getStickerPrice() {
                return stickerPrice;
            }

            public void setStickerPrice(double stickerPrice) {
                this.stickerPrice = stickerPrice;
            }
        }
    }
}
