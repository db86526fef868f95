/*
 * Holds the response for one refund request, with data kept as a raw JsonElement. The nested
 * DataBean describes the shape a caller parses that data into: a list of order items, each with
 * sku, name, image, attribute text, price and quantity. No field of the outer class has DataBean
 * type, so that parse is a separate step after the response arrives.
 */
package com.fendador.backbean;

import com.google.gson.JsonElement;
import java.util.List;

/**
 * Detail of one refund (after-sale) request.
 * MyObserver hands data on as JSON text and the caller parses it as DataBean, so data is kept
 * as raw JSON here.
 */
public class RefundDetailBackBean {
    private int code;
    private String message;
    /**
     * Stays null when the response has no data, so parsing it into DataBean must check for null
     * first.
     */
    private JsonElement data;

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

    public JsonElement getData() {
        return data;
    }

    public void setData(JsonElement data) {
        this.data = data;
    }

    /**
     * Parse target for data. An item list absent from the JSON leaves orderItemList null rather
     * than empty.
     */
    public static class DataBean {
        private List<OrderItemListBean> orderItemList;

        public List<OrderItemListBean> getOrderItemList() {
            return orderItemList;
        }

        public void setOrderItemList(List<OrderItemListBean> orderItemList) {
            this.orderItemList = orderItemList;
        }

        public static class OrderItemListBean {
            private String skuId;
            private String skuName;
            private String skuImage;
            private String skuAttrValue;
            /**
             * Price as a double. A caller needing a line figure multiplies it, e.g. stickerPrice
             * 12.5 with qty 3 gives 37.5.
             */
            private double stickerPrice;
            /**
             * Quantity as an int; reads 0 when absent.
             */
            private int qty;

            public String getSkuId() {
                return skuId;
            }

            public void setSkuId(String skuId) {
                this.skuId = skuId;
            }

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

            public String getSkuAttrValue() {
                return skuAttrValue;
            }

            public void setSkuAttrValue(String skuAttrValue) {
                this.skuAttrValue = skuAttrValue;
            }

            public double getStickerPrice() {
                return stickerPrice;
            }

            public void setStickerPrice(double stickerPrice) {
                this.stickerPrice = stickerPrice;
            }

            public int getQty() {
                return qty;
            }

            public void setQty(int qty) {
                this.qty = qty;
            }
        }
    }
}
