/*
 * Wraps a pick-up order reply whose data, once read as DataBean, gives the order's identifiers,
 * its creation and delivery details, amounts, the shop (both as a number and as a nested
 * ShopBean), the consignee's name, phone and address parts, and a list of goods lines. All classes
 * only store values. The totals are not computed from the lines, and no setter checks that they
 * agree.
 */
package com.fendador.backbean;

import com.google.gson.JsonElement;
import java.util.List;

/**
 * Detail of one pick-up (delivery) order of pre-sold goods.
 * MyObserver hands data on as JSON text and the caller parses it as DataBean, so data is kept
 * as raw JSON here.
 */
public class PickUpDetailBean {
    private int code;
    private String message;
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

    public static class DataBean {
        /**
         * uuid, flowNo and orderNo are three separate string identifiers; nothing here ties them
         * together or checks that any of them is set.
         */
        private String uuid;
        private String flowNo;
        private String orderNo;
        private String appId;
        /**
         * created and deliverTime are raw strings with no date parsing here, so whatever format
         * the reply sends is kept unchanged.
         */
        private String created;
        private String deliverTime;
        /**
         * deliveryType and state are free strings rather than enums, so an unknown value is stored
         * without error and only matters where a caller compares it.
         */
        private String deliveryType;
        private String state;
        private String remark;
        /**
         * The five amounts are primitive doubles. A missing key reads as 0.0, and adding them in
         * binary floating point can show rounding errors: 0.1 + 0.2 gives 0.30000000000000004.
         */
        private double favAmount;
        /**
         * freight and realFreight are kept side by side and never reconciled here; any difference
         * between them is just stored data.
         */
        private double freight;
        private double realFreight;
        private double realAmount;
        private double rtlAmount;
        /**
         * shopNo appears both here and inside shop; the two are set separately, and nothing keeps
         * them equal.
         */
        private String shopNo;
        private ShopBean shop;
        private ConsigneeBean consignee;
        /**
         * Null, not empty, when lines is absent from the JSON, so loops over getLines need a null
         * check.
         */
        private List<LinesBean> lines;

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getFlowNo() {
            return flowNo;
        }

        public void setFlowNo(String flowNo) {
            this.flowNo = flowNo;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getCreated() {
            return created;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        public String getDeliverTime() {
            return deliverTime;
        }

        public void setDeliverTime(String deliverTime) {
            this.deliverTime = deliverTime;
        }

        public String getDeliveryType() {
            return deliveryType;
        }

        public void setDeliveryType(String deliveryType) {
            this.deliveryType = deliveryType;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public double getFavAmount() {
            return favAmount;
        }

        public void setFavAmount(double favAmount) {
            this.favAmount = favAmount;
        }

        public double getFreight() {
            return freight;
        }

        public void setFreight(double freight) {
            this.freight = freight;
        }

        public double getRealFreight() {
            return realFreight;
        }

        public void setRealFreight(double realFreight) {
            this.realFreight = realFreight;
        }

        public double getRealAmount() {
            return realAmount;
        }

        public void setRealAmount(double realAmount) {
            this.realAmount = realAmount;
        }

        public double getRtlAmount() {
            return rtlAmount;
        }

        public void setRtlAmount(double rtlAmount) {
            this.rtlAmount = rtlAmount;
        }

        public String getShopNo() {
            return shopNo;
        }

        public void setShopNo(String shopNo) {
            this.shopNo = shopNo;
        }

        public ShopBean getShop() {
            return shop;
        }

        public void setShop(ShopBean shop) {
            this.shop = shop;
        }

        public ConsigneeBean getConsignee() {
            return consignee;
        }

        public void setConsignee(ConsigneeBean consignee) {
            this.consignee = consignee;
        }

        public List<LinesBean> getLines() {
            return lines;
        }

        public void setLines(List<LinesBean> lines) {
            this.lines = lines;
        }

        /**
         * One goods line with name, quantity, image link and price; no field holds a line total,
         * so a caller wanting one multiplies qty by price, for example 3 × 2.5 = 7.5.
         */
        public static class LinesBean {
            private String gdName;
            /**
             * An int that reads 0 when the key is absent.
             */
            private int qty;
            private String imgUrl;
            private double price;

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public String getGdName() {
                return gdName;
            }

            public void setGdName(String gdName) {
                this.gdName = gdName;
            }

            public int getQty() {
                return qty;
            }

            public void setQty(int qty) {
                this.qty = qty;
            }
        }
        /**
         * Three string parts of the shop. Because a field named shop sits inside a class held in a
         * field named shop, the inner value is read as getShop().getShop(), which throws
         * NullPointerException when the outer shop is absent.
         */
        public static class ShopBean {
            private String shop;
            private String shopNo;
            private String shopName;

            public String getShop() {
                return shop;
            }

            public void setShop(String shop) {
                this.shop = shop;
            }

            public String getShopNo() {
                return shopNo;
            }

            public void setShopNo(String shopNo) {
                this.shopNo = shopNo;
            }

            public String getShopName() {
                return shopName;
            }

            public void setShopName(String shopName) {
                this.shopName = shopName;
            }
        }
        /**
         * The address is split into province, city, district and street with no combined form, so
         * a display string must be joined by the caller, and any part may be null.
         */
        public static class ConsigneeBean {
            private String name;
            /**
             * A String, so leading zeros or a plus sign survive; no format check is made.
             */
            private String mobile;
            private String province;
            private String city;
            private String district;
            private String street;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getDistrict() {
                return district;
            }

            public void setDistrict(String district) {
                this.district = district;
            }

            public String getStreet() {
                return street;
            }

            public void setStreet(String street) {
                this.street = street;
            }
        }
    }
}
