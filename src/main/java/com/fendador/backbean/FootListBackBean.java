/*
 * Three levels nest under the parsed data: a DataBean holding a total and a list of days; each day
 * holding its date text and its records; and each record naming one viewed SKU, with its picture,
 * price text, quantity and a selection flag.
 */
package com.fendador.backbean;

import com.google.gson.JsonElement;
import java.util.List;

/**
 * Browsing footprints, grouped by day.
 * MyObserver hands data on as JSON text and the caller parses it as DataBean, so data is kept
 * as raw JSON here.
 */
public class FootListBackBean {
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

    /**
     * No field of the outer class has this type, so it is filled only when data is parsed on its
     * own.
     */
    public static class DataBean {
        /**
         * total comes from the server as its own number; nothing here computes it from the day
         * lists, so it need not equal the number of records held.
         */
        private int total;
        private List<FootDateListBean> footDateList;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<FootDateListBean> getFootDateList() {
            return footDateList;
        }

        public void setFootDateList(List<FootDateListBean> footDateList) {
            this.footDateList = footDateList;
        }

        /**
         * One day's group. date is kept as text and never parsed here, so days appear in list
         * order, not sorted by date.
         */
        public static class FootDateListBean {
            private String date;
            /**
             * recordList stays null for a day whose JSON lacks the key, so loops over it need a
             * null check.
             */
            private List<RecordListBean> recordList;

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public List<RecordListBean> getRecordList() {
                return recordList;
            }

            public void setRecordList(List<RecordListBean> recordList) {
                this.recordList = recordList;
            }

            public static class RecordListBean {
                private String id;
                private String skuId;
                private String skuName;
                private String img;
                /**
                 * price is kept as a String and shown exactly as sent; any arithmetic must parse
                 * it first.
                 */
                private String price;
                private int qty;
                /**
                 * A primitive boolean, so a record starts unselected unless the JSON or
                 * setIsSelect sets it.
                 */
                private boolean isSelect;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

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

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public int getQty() {
                    return qty;
                }

                public void setQty(int qty) {
                    this.qty = qty;
                }

                /**
                 * The accessors are named getIsSelect and setIsSelect, not isSelect, so bean tools
                 * see a property called isSelect. Gson maps the field itself, so these names do
                 * not affect parsing.
                 */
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
