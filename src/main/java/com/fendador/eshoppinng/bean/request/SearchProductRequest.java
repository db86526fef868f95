/*
 * Holds the parameters of a product search as a mutable bean: every private field has one getter
 * that returns it and one setter that overwrites it, with no validation, trimming or conversion.
 * The int fields start at 0 and every other field starts as null. For the ints, an unset value and
 * an explicit 0 therefore look the same, while null marks an unset string or list. Prices, ids and
 * codes all stay as text here.
 */
package com.fendador.eshoppinng.bean.request;

import com.fendador.entity.SearchConditions;

import java.util.List;

/**
 * 搜索商品的请求实体类
 */
public class SearchProductRequest {

    private String c1Id;                    //一级分类Id
    private String c2Id;                    //二级分类Id
    private String c3Id;                    //三级分类Id
    private String directionKey;            //方向key
    private String keyword;                 //搜索关键字
    private String goodsCatId3;             //商品分类Id
    private String goodsCatId3Name;             //商品分类名称
    private String maxPrice;                //最大金额
    private String merchantId;              //商家Id
    private String minPrice;                //最小金额
    private String order;                  //排序方式
    /**
     * No logic is tied to this field; it reads 0 until setOrderNumber is called.
     */
    private int orderNumber;
    /**
     * Page index and size are stored unchecked, so 0 or negative values pass through. With both
     * unset, a reader sees pageindex 0 and pagesize 0.
     */
    private int pageindex;                  //页码
    private int pagesize;                   //页面大小
    private int searchWay;                  //搜索方式
    private String couponCode;              //优惠券码
    /**
     * The element type is the nested GoodsAttr of SearchConditions. The field stays null until
     * setGoodsAttr is called, and an empty list is kept as an empty list, not turned into null.
     */
    private List<SearchConditions.GoodsAttr> goodsAttr;              //商品属性列表
    private String brandId;                 //品牌id
    private String bandName;                //品牌名称
    private String user_id;                 //用户id
    /**
     * Plain int with no logic attached; 0 until set.
     */
    private int originalWords;
    private String promoCode;               //促销码
    private String ruleDescription;         //规则描述

    public String getPromoCode() {
        return promoCode;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public String getRuleDescription() {
        return ruleDescription;
    }

    public void setRuleDescription(String ruleDescription) {
        this.ruleDescription = ruleDescription;
    }

    /**
     * Pairs with brandId, but the two are set separately and nothing here keeps them consistent.
     */
    public String getBandName() {
        return bandName;
    }

    public void setBandName(String bandName) {
        this.bandName = bandName;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getDirectionKey() {
        return directionKey;
    }

    public void setDirectionKey(String directionKey) {
        this.directionKey = directionKey;
    }

    public List<SearchConditions.GoodsAttr> getGoodsAttr() {
        return goodsAttr;
    }

    /**
     * Stores the caller's list reference without copying. Later edits to that list, or to the list
     * returned by getGoodsAttr, change this request.
     */
    public void setGoodsAttr(List<SearchConditions.GoodsAttr> goodsAttr) {
        this.goodsAttr = goodsAttr;
    }

    public String getGoodsCatId3() {
        return goodsCatId3;
    }

    public void setGoodsCatId3(String goodsCatId3) {
        this.goodsCatId3 = goodsCatId3;
    }

    public String getGoodsCatId3Name() {
        return goodsCatId3Name;
    }

    public void setGoodsCatId3Name(String goodsCatId3Name) {
        this.goodsCatId3Name = goodsCatId3Name;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    /**
     * Kept as the exact string passed. Nothing here parses it or compares it with minPrice, so a
     * min of "50" and a max of "10" are both stored as given.
     */
    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public int getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(int orderNumber) {
        this.orderNumber = orderNumber;
    }

    public int getPageindex() {
        return pageindex;
    }

    public void setPageindex(int pageindex) {
        this.pageindex = pageindex;
    }

    public int getPagesize() {
        return pagesize;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public int getSearchWay() {
        return searchWay;
    }

    public void setSearchWay(int searchWay) {
        this.searchWay = searchWay;
    }

    public String getC1Id() {
        return c1Id;
    }

    public void setC1Id(String c1Id) {
        this.c1Id = c1Id;
    }

    public String getC2Id() {
        return c2Id;
    }

    public void setC2Id(String c2Id) {
        this.c2Id = c2Id;
    }

    public String getC3Id() {
        return c3Id;
    }

    public void setC3Id(String c3Id) {
        this.c3Id = c3Id;
    }

    public int getOriginalWords() {
        return originalWords;
    }

    public void setOriginalWords(int originalWords) {
        this.originalWords = originalWords;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }
}
