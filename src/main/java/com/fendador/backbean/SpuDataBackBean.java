/*
 * Holds a goods' specifications and SKUs. Data gives attList, with one AttList per specification
 * holding its name and values. It also gives skuList, with one SkuList per SKU holding its image,
 * price, stock and buy limits. Attlist mixes response data with chooser state in public fields
 * that a caller writes directly, so one object carries both the server's value and the user's
 * selection. Apart from Attlist, members are private fields with getters and setters.
 */
package com.fendador.backbean;

import java.util.List;

/**
 * Specifications and SKUs of a goods (GetSpuSpecs).
 */
public class SpuDataBackBean {
    private int code;
    private String message;
    private Data data;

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

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private List<AttList> attList;
        private List<SkuList> skuList;

        public List<AttList> getAttList() {
            return attList;
        }

        public void setAttList(List<AttList> attList) {
            this.attList = attList;
        }

        public List<SkuList> getSkuList() {
            return skuList;
        }

        public void setSkuList(List<SkuList> skuList) {
            this.skuList = skuList;
        }

        /**
         * One specification. Its values sit in attlist, whose element type Attlist differs from
         * this class's name only in the case of the l.
         */
        public static class AttList {
            private String name;
            private List<Attlist> attlist;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<Attlist> getAttlist() {
                return attlist;
            }

            public void setAttlist(List<Attlist> attlist) {
                this.attlist = attlist;
            }

            /**
             * A value of a specification. The public fields also hold the state of the chooser:
             * selected, enable (some SKU with it has stock), and the picture and price of the SKU it leads to.
             */
            public static class Attlist {
                public String id;
                public String value;
                /**
                 * Field with a capitalised name, read through getImageUrl. It is written directly,
                 * since the class has no setters.
                 */
                public String ImageUrl;
                /**
                 * Price is a String here while SkuList.salePrice is a double, so copying a SKU
                 * price in needs converting it, e.g. 19.9 to "19.9".
                 */
                public String price;
                /**
                 * selected and enable have no getters, so the chooser reads and writes them as
                 * fields; a new value starts as false and 0.
                 */
                public boolean selected;
                public int enable;

                public String getId() {
                    return id;
                }

                public String getValue() {
                    return value;
                }

                public String getImageUrl() {
                    return ImageUrl;
                }
            }
        }
        /**
         * One SKU. attributeValueid is a single string, so finding the SKU for a set of chosen
         * values means matching against that string.
         */
        public static class SkuList {
            private String skuid;
            private String attributeValueid;
            private String image;
            private double salePrice;
            /**
             * Current stock as an int; 0 when absent.
             */
            private int inventoryNowNum;
            /**
             * buyLimitStatus, buyLimitNum and maxNum are three separate ints. Nothing here chooses
             * between them, so the caller decides the largest count that can be bought.
             */
            private int buyLimitStatus;
            private int buyLimitNum;
            private int maxNum;

            public String getSkuid() {
                return skuid;
            }

            public void setSkuid(String skuid) {
                this.skuid = skuid;
            }

            public String getAttributeValueid() {
                return attributeValueid;
            }

            public void setAttributeValueid(String attributeValueid) {
                this.attributeValueid = attributeValueid;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public double getSalePrice() {
                return salePrice;
            }

            public void setSalePrice(double salePrice) {
                this.salePrice = salePrice;
            }

            public int getInventoryNowNum() {
                return inventoryNowNum;
            }

            public void setInventoryNowNum(int inventoryNowNum) {
                this.inventoryNowNum = inventoryNowNum;
            }

            public int getBuyLimitStatus() {
                return buyLimitStatus;
            }

            public void setBuyLimitStatus(int buyLimitStatus) {
                this.buyLimitStatus = buyLimitStatus;
            }

            public int getBuyLimitNum() {
                return buyLimitNum;
            }

            public void setBuyLimitNum(int buyLimitNum) {
                this.buyLimitNum = buyLimitNum;
            }

            public int getMaxNum() {
                return maxNum;
            }

            public void setMaxNum(int maxNum) {
                this.maxNum = maxNum;
            }
        }
    }
}
