/*
 * Holds one page of goods results: a hit count plus a list of goods rows, each row a flat record
 * of prices, times, category ids and names, brand, stock, name/value pairs and a coupon list.
 * Every member is a plain get/set pair with no checks or derived values, so whatever fills an
 * instance decides what each field contains. Rows also carry an item type read through the
 * MultiItemEntity interface, which lets a multi-type list adapter choose a row layout per goods
 * row.
 */
package com.fendador.entity;

import com.fendador.eshoppinng.bean.PopCoupons;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Nothing ties totalHits to list.size(); the two are set independently and can disagree.
 */
public class SortGoodsData {

    private int totalHits;
    /**
     * Null until setList is called; getList hands back the same reference, so a caller that
     * changes the returned list changes this object's list.
     */
    private List<mList> list;

    public void setTotalHits(int totalHits) {
        this.totalHits = totalHits;
    }

    public int getTotalHits() {
        return totalHits;
    }

    public void setList(List<mList> list) {
        this.list = list;
    }

    public List<mList> getList() {
        return list;
    }

    /**
     * One goods row; implementing MultiItemEntity makes getItemType the value a multi-type adapter
     * reads to pick this row's view type.
     */
    public static class mList implements MultiItemEntity{

        private String brandName;
        private String goodsCatId3;
        /**
         * linePrice, promPrice and price are primitive doubles, so a price that was never set
         * reads as 0.0 rather than as absent; compare advancePrice below.
         */
        private double linePrice;
        private String spuid;
        /**
         * Times in this class are kept as raw Strings with no parsing or ordering check, so a
         * start time later than its end time is stored exactly as given.
         */
        private String subTitleEndTime;
        private String goodsCatId2;
        private double promPrice;
        private int brandId;
        private String goodsCatId2Name;
        private int subtitleStatus;
        private String vedio;
        private String promStartTime;
        private String floorPriceSkuId;
        /**
         * A primitive int, so a count that was never set reads as 0, the same as an empty stock.
         */
        private int inventoryNowNum;
        private String goodsCatId3Name;
        private String image;
        private double price;
        private String createTime;
        private String title;
        private String activityEndTime;
        /**
         * Boxed Double, unlike the other prices, so null can mark that no value was set; unboxing
         * it into a double while it is null throws NullPointerException.
         */
        private Double advancePrice;
        private String advanceBeginTime;
        private String promEndTime;
        /**
         * isVisiable, status and subtitleStatus are plain ints with no named constants here, so
         * their meaning is fixed by whoever sets them.
         */
        private int isVisiable;
        /**
         * A double rather than an int, so a fractional value passes through unchanged.
         */
        private double sales;
        private int status;
        private String goodsCatId1Name;
        private String flagCrossBorder;

        private String subtitlePeriodLower;
        private String merchantId;

        private String subtitlePeriodUpper;
        private String subTitleStartTime;

        private String goodsCatId1;
        private String subTitle;
        private int type;
        /**
         * Name/value pairs of type SearchList; null until setSearchList is called.
         */
        private List<SearchList> searchList;

        private String label;
        /**
         * Defaults to 0 until setItemType runs, so every row built without the setter shares view
         * type 0.
         */
        private int itemType;
        /**
         * Boxed like advancePrice, so null is a possible value.
         */
        private Double singleExpansiveAmount;

        //优惠券列表
        private  ArrayList<PopCoupons> coupons;

        public String getSubTitleEndTime() {
            return subTitleEndTime;
        }

        public void setSubTitleEndTime(String subTitleEndTime) {
            this.subTitleEndTime = subTitleEndTime;
        }

        public int getInventoryNowNum() {
            return inventoryNowNum;
        }

        public void setInventoryNowNum(int inventoryNowNum) {
            this.inventoryNowNum = inventoryNowNum;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }


        /**
         * Call this before the row reaches a multi-type adapter if a type other than 0 is needed,
         * since getItemType only echoes this field.
         */
        public void setItemType(int itemType){
            this.itemType = itemType;
        }

        @Override
        public int getItemType() {
            return itemType;
        }

        public Double getSingleExpansiveAmount() {
            return singleExpansiveAmount;
        }

        public void setSingleExpansiveAmount(Double singleExpansiveAmount) {
            this.singleExpansiveAmount = singleExpansiveAmount;
        }

        public String getActivityEndTime() {
            return activityEndTime;
        }

        public void setActivityEndTime(String activityEndTime) {
            this.activityEndTime = activityEndTime;
        }

        public String getAdvanceBeginTime() {
            return advanceBeginTime;
        }

        public void setAdvanceBeginTime(String advanceBeginTime) {
            this.advanceBeginTime = advanceBeginTime;
        }

        public Double getAdvancePrice() {
            return advancePrice;
        }

        public void setAdvancePrice(Double advancePrice) {
            this.advancePrice = advancePrice;
        }

        public void setBrandId(int brandId) {
            this.brandId = brandId;
        }
        public int getBrandId() {
            return brandId;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }
        public String getBrandName() {
            return brandName;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
        public String getCreateTime() {
            return createTime;
        }

        public void setFloorPriceSkuId(String floorPriceSkuId) {
            this.floorPriceSkuId = floorPriceSkuId;
        }
        public String getFloorPriceSkuId() {
            return floorPriceSkuId;
        }

        public void setGoodsCatId1(String goodsCatId1) {
            this.goodsCatId1 = goodsCatId1;
        }
        public String getGoodsCatId1() {
            return goodsCatId1;
        }

        public void setGoodsCatId1Name(String goodsCatId1Name) {
            this.goodsCatId1Name = goodsCatId1Name;
        }
        public String getGoodsCatId1Name() {
            return goodsCatId1Name;
        }

        public void setGoodsCatId2(String goodsCatId2) {
            this.goodsCatId2 = goodsCatId2;
        }
        public String getGoodsCatId2() {
            return goodsCatId2;
        }

        public void setGoodsCatId2Name(String goodsCatId2Name) {
            this.goodsCatId2Name = goodsCatId2Name;
        }
        public String getGoodsCatId2Name() {
            return goodsCatId2Name;
        }

        public void setGoodsCatId3(String goodsCatId3) {
            this.goodsCatId3 = goodsCatId3;
        }
        public String getGoodsCatId3() {
            return goodsCatId3;
        }

        public void setGoodsCatId3Name(String goodsCatId3Name) {
            this.goodsCatId3Name = goodsCatId3Name;
        }
        public String getGoodsCatId3Name() {
            return goodsCatId3Name;
        }

        public void setImage(String image) {
            this.image = image;
        }
        public String getImage() {
            return image;
        }

        public void setIsVisiable(int isVisiable) {
            this.isVisiable = isVisiable;
        }
        public int getIsVisiable() {
            return isVisiable;
        }

        public void setLinePrice(double linePrice) {
            this.linePrice = linePrice;
        }
        public double getLinePrice() {
            return linePrice;
        }

        public void setMerchantId(String merchantId) {
            this.merchantId = merchantId;
        }
        public String getMerchantId() {
            return merchantId;
        }

        public void setPrice(double price) {
            this.price = price;
        }
        public double getPrice() {
            return price;
        }

        public void setPromEndTime(String promEndTime) {
            this.promEndTime = promEndTime;
        }
        public String getPromEndTime() {
            return promEndTime;
        }

        public String getSubTitleStartTime() {
            return subTitleStartTime;
        }

        public void setSubTitleStartTime(String subTitleStartTime) {
            this.subTitleStartTime = subTitleStartTime;
        }

        public void setPromPrice(double promPrice) {
            this.promPrice = promPrice;
        }
        public double getPromPrice() {
            return promPrice;
        }

        public void setPromStartTime(String promStartTime) {
            this.promStartTime = promStartTime;
        }
        public String getPromStartTime() {
            return promStartTime;
        }

        public void setSales(double sales) {
            this.sales = sales;
        }
        public double getSales() {
            return sales;
        }

        public void setSearchList(List<SearchList> searchList) {
            this.searchList = searchList;
        }
        public List<SearchList> getSearchList() {
            return searchList;
        }

        public void setSpuid(String spuid) {
            this.spuid = spuid;
        }
        public String getSpuid() {
            return spuid;
        }

        public void setStatus(int status) {
            this.status = status;
        }
        public int getStatus() {
            return status;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }
        public String getSubTitle() {
            return subTitle;
        }

        public void setSubtitlePeriodLower(String subtitlePeriodLower) {
            this.subtitlePeriodLower = subtitlePeriodLower;
        }
        public String getSubtitlePeriodLower() {
            return subtitlePeriodLower;
        }

        public void setSubtitlePeriodUpper(String subtitlePeriodUpper) {
            this.subtitlePeriodUpper = subtitlePeriodUpper;
        }
        public String getSubtitlePeriodUpper() {
            return subtitlePeriodUpper;
        }

        public void setSubtitleStatus(int subtitleStatus) {
            this.subtitleStatus = subtitleStatus;
        }
        public int getSubtitleStatus() {
            return subtitleStatus;
        }

        public void setTitle(String title) {
            this.title = title;
        }
        public String getTitle() {
            return title;
        }

        public void setType(int type) {
            this.type = type;
        }
        public int getType() {
            return type;
        }

        public void setVedio(String vedio) {
            this.vedio = vedio;
        }
        public String getVedio() {
            return vedio;
        }

        public String getFlagCrossBorder() {
            return flagCrossBorder;
        }

        public void setFlagCrossBorder(String flagCrossBorder) {
            this.flagCrossBorder = flagCrossBorder;
        }

        /**
         * The field is declared as ArrayList rather than List, so setCoupons refuses other List
         * types at compile time; the getter returns the stored list itself.
         */
        public ArrayList<PopCoupons> getCoupons() {
            return coupons;
        }

        public void setCoupons(ArrayList<PopCoupons> coupons) {
            this.coupons = coupons;
        }
    }

    /**
     * Name/value pair in which both parts are Strings, so a numeric value arrives as text and any
     * conversion is left to the reader.
     */
    public static class SearchList{
        private String name;
        private String value;

        public void setName(String name) {
            this.name = name;
        }
        public String getName() {
            return name;
        }

        public void setValue(String value) {
            this.value = value;
        }
        public String getValue() {
            return value;
        }

    }

}
