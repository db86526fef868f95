/*
 * Holds a response page of pick-up records. code and message give the outcome, total is a count
 * sent next to the page, and data holds the records. Each DataBean is one record with its shop,
 * states, consignee and lines. Every member is a plain field with a getter and setter, so nothing
 * is computed or checked. A field that is never set keeps its Java default: null for strings,
 * lists and nested beans, and 0 for ints.
 */
package com.fendador.backbean;

import java.util.List;

/**
 * One page of pick-up records of a pre-sale order.
 */
public class PreOrderRecordBean {
    /**
     * Outcome code of the call. As an int, a response without it reads as 0, which a caller cannot
     * tell apart from a 0 that was sent.
     */
    private int code;
    private String message;
    /**
     * Stored as given and not tied to data.size(), so a page of ten records can carry a total of
     * 57; paging compares it with how many records are loaded.
     */
    private int total;
    /**
     * Records of this page. This is null until set, so code that iterates it must handle null as
     * well as an empty list.
     */
    private List<DataBean> data;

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

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One pick-up record. The shop is held three ways (shop, shopNo, shopName) as separate
     * strings, with no link kept between them.
     */
    public static class DataBean {
        private String uuid;
        private String flowNo;
        private String shop;
        private String shopNo;
        private String shopName;
        /**
         * state and sysState are independent strings; neither setter checks the other or derives
         * one from the other.
         */
        private String state;
        private String sysState;
        private String deliveryType;
        /**
         * Creation time is kept as the text received and is not parsed, so ordering or formatting
         * by time is up to the caller.
         */
        private String created;
        /**
         * Receiver of the pick-up. It is null if not set, so reading its name or address needs a
         * null check first.
         */
        private ConsigneeBean consignee;
        /**
         * Goods lines of the record as LinesBean items; null when not set.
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

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getSysState() {
            return sysState;
        }

        public void setSysState(String sysState) {
            this.sysState = sysState;
        }

        public String getDeliveryType() {
            return deliveryType;
        }

        public void setDeliveryType(String deliveryType) {
            this.deliveryType = deliveryType;
        }

        public String getCreated() {
            return created;
        }

        public void setCreated(String created) {
            this.created = created;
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
         * Receiver contact, with the address split into province, city, district and street. All
         * are plain strings with no joining or validation, so a full address line means
         * concatenating them in the caller.
         */
        public static class ConsigneeBean {
            private String name;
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
