package com.fendador.activity.recommendedproducts.backbean;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of the "guess you like" call (sehService/searchService/newSearch/search/likeProduct), read
 * with Gson: {code, message, data: {list: [goods ...], labelMap: {...}}}. The label map is read by
 * the callers straight from the JSON.
 */
public class ReCommendationBean {

    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        /** Never null: a reply without "list" gives an empty list. */
        public List<ListBean> getList() {
            if (list == null) {
                list = new ArrayList<>();
            }
            return list;
        }

        /**
         * One recommended goods, shown by its cheapest SKU (floorPriceSkuId). Advance-sale fields
         * (advancePrice, advanceBeginTime, activityEndTime, singleExpansiveAmount) and promotion
         * fields (promPrice, promStartTime, promEndTime) are null when not in force.
         */
        public static class ListBean {
            private String floorPriceSkuId;
            private String title;
            private String image;
            private double price;
            private double linePrice;
            private double promPrice;
            private String promStartTime;
            private String promEndTime;
            private Double advancePrice;
            private String advanceBeginTime;
            private String activityEndTime;
            private Double singleExpansiveAmount;
            private int inventoryNowNum;
            private int type;
            private String flagCrossBorder;
            private String merchantId;

            public String getFloorPriceSkuId() {
                return floorPriceSkuId;
            }

            public String getTitle() {
                return title;
            }

            public String getImage() {
                return image;
            }

            public double getPrice() {
                return price;
            }

            public double getLinePrice() {
                return linePrice;
            }

            public double getPromPrice() {
                return promPrice;
            }

            public String getPromStartTime() {
                return promStartTime;
            }

            public String getPromEndTime() {
                return promEndTime;
            }

            public Double getAdvancePrice() {
                return advancePrice;
            }

            public String getAdvanceBeginTime() {
                return advanceBeginTime;
            }

            public String getActivityEndTime() {
                return activityEndTime;
            }

            public Double getSingleExpansiveAmount() {
                return singleExpansiveAmount;
            }

            public int getInventoryNowNum() {
                return inventoryNowNum;
            }

            public int getType() {
                return type;
            }

            public String getFlagCrossBorder() {
                return flagCrossBorder;
            }

            public String getMerchantId() {
                return merchantId;
            }
        }
    }
}
