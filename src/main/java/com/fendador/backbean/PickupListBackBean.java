/*
 * Wraps a reply whose data, read as DataBean, gives a total count and a list of orders, each
 * holding its goods lines. Beside the reply's fields, orders carry isSelect_shop, and lines carry
 * qty1 and isSelect; these are mutable through their setters. The flags start false and qty1
 * starts 0 unless the JSON provides them.
 */
package com.fendador.backbean;

import com.google.gson.JsonElement;
import java.util.List;

/**
 * Pre-sold goods waiting to be picked up, by order, with the quantity chosen on screen.
 * MyObserver hands data on as JSON text and the caller parses it as DataBean, so data is kept
 * as raw JSON here.
 */
public class PickupListBackBean {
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
         * No check ties total to dataList.size(), so the two can differ and both are kept as sent.
         */
        private int total;
        private List<DataListBean> dataList;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        public static class DataListBean {
            private String uuid;
            /**
             * flowNo and uuid both identify the order as strings; nothing here checks that either
             * is set.
             */
            private String flowNo;
            private String shop;
            private String created;
            /**
             * Gson binds by field name, so the JSON key read is isSelect_shop, regardless of the
             * accessor names getIsSelect_shop and setIsSelect_shop.
             */
            private boolean isSelect_shop;
            /**
             * Null when the order's lines key is absent.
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

            public String getCreated() {
                return created;
            }

            public void setCreated(String created) {
                this.created = created;
            }

            public boolean getIsSelect_shop() {
                return isSelect_shop;
            }

            public void setIsSelect_shop(boolean isSelect_shop) {
                this.isSelect_shop = isSelect_shop;
            }

            public List<LinesBean> getLines() {
                return lines;
            }

            public void setLines(List<LinesBean> lines) {
                this.lines = lines;
            }

            public static class LinesBean {
                private String uuid;
                /**
                 * gdCode and gdName are separate strings; neither is derived from or checked
                 * against the other.
                 */
                private String gdCode;
                private String gdName;
                private String imgUrl;
                /**
                 * A boxed Double: null when the price is missing, and unboxing it for arithmetic
                 * then throws NullPointerException.
                 */
                private Double price;
                /**
                 * pickableQty comes from the reply, while qty1 is a separate count. setQty1
                 * accepts any int, including values below zero or above pickableQty: with
                 * pickableQty 3, setQty1(5) is stored as 5.
                 */
                private int pickableQty;
                private int qty1;
                /**
                 * A primitive boolean, false until set or sent. It is separate from the order's
                 * isSelect_shop, so setting every line does not change the order flag, and the
                 * reverse holds too.
                 */
                private boolean isSelect;

                public String getUuid() {
                    return uuid;
                }

                public void setUuid(String uuid) {
                    this.uuid = uuid;
                }

                public String getGdCode() {
                    return gdCode;
                }

                public void setGdCode(String gdCode) {
                    this.gdCode = gdCode;
                }

                public String getGdName() {
                    return gdName;
                }

                public void setGdName(String gdName) {
                    this.gdName = gdName;
                }

                public String getImgUrl() {
                    return imgUrl;
                }

                public void setImgUrl(String imgUrl) {
                    this.imgUrl = imgUrl;
                }

                public Double getPrice() {
                    return price;
                }

                public void setPrice(Double price) {
                    this.price = price;
                }

                public int getPickableQty() {
                    return pickableQty;
                }

                public void setPickableQty(int pickableQty) {
                    this.pickableQty = pickableQty;
                }

                public int getQty1() {
                    return qty1;
                }

                public void setQty1(int qty1) {
                    this.qty1 = qty1;
                }

                public boolean getIsSelect() {
                    return isSelect;
                }

                public void setIsSelect(boolean isSelect) {
                    this.isSelect = isSelect;
                }
            }
        }
    }
}
