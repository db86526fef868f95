/*
 * Holds the conditions for a search as a mutable bean, with a getter and setter per field and no
 * logic of its own. The conditions are a keyword, category ids, a brand, attribute pairs, price
 * bounds, a merchant, ordering, a user and paging values. Attribute conditions are kept as a list
 * of nested GoodsAttr name and value pairs, and every other condition is a single String or int
 * field.
 */
package com.fendador.entity;

import java.util.List;

/**
 *查询条件
 */
public class SearchConditions {
    private String keyword;
    /**
     * c1Id, c2Id and c3Id are three separate String fields stored independently, so any
     * combination of them can be set.
     */
    private String c1Id;
    private String c2Id;
    private String c3Id;
    /**
     * brandId and bandName are separate fields with their own accessors, and setting one does not
     * change the other.
     */
    private String brandId;
    private String bandName;
    /**
     * goodsAttr is null until it is set, not an empty list, so code reading it must handle null.
     */
    private List<GoodsAttr> goodsAttr;
    /**
     * minPrice and maxPrice are Strings, so they are neither parsed nor compared here. A minimum
     * above the maximum, or non-numeric text, is stored as given.
     */
    private String minPrice;
    private String maxPrice;
    private String merchantId;
    /**
     * order and directionKey are free text, and orderNumber is an int defaulting to 0; no allowed
     * values are enforced for any of them.
     */
    private String order;
    private String directionKey;
    private int orderNumber;
    private String goodsCatId3;
    private String goodsCatId3Name;
    /**
     * The field user_id keeps its underscore, so its accessors are getUser_id and setUser_id.
     */
    private String user_id;
    private int originalWords;
    private String thumbnailName;
    /**
     * pageindex and pagesize are ints that read 0 when unset, and nothing checks that they are
     * positive.
     */
    private int pageindex;
    private int pagesize;
    /**
     * searchWay and originalWords are ints stored as given, with 0 as the unset value.
     */
    private int searchWay;

    public String getThumbnailName() {
        return thumbnailName;
    }

    public void setThumbnailName(String thumbnailName) {
        this.thumbnailName = thumbnailName;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public int getOriginalWords() {
        return originalWords;
    }

    public void setOriginalWords(int originalWords) {
        this.originalWords = originalWords;
    }


    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setBandName(String bandName){
        this.bandName = bandName;
    }
    public String getBandName(){
        return this.bandName;
    }
    public void setDirectionKey(String directionKey) {
        this.directionKey = directionKey;
    }
    public String getDirectionKey() {
        return directionKey;
    }
    public void setGoodsAttr(List<GoodsAttr> goodsAttr){
        this.goodsAttr = goodsAttr;
    }
    public List<GoodsAttr> getGoodsAttr(){
        return this.goodsAttr;
    }
    public void setGoodsCatId3(String goodsCatId3){
        this.goodsCatId3 = goodsCatId3;
    }
    public String getGoodsCatId3(){
        return this.goodsCatId3;
    }
    public void setGoodsCatId3Name(String goodsCatId3Name){
        this.goodsCatId3Name = goodsCatId3Name;
    }
    public String getGoodsCatId3Name(){
        return this.goodsCatId3Name;
    }
    public void setKeyword(String keyword){
        this.keyword = keyword;
    }
    public String getKeyword(){
        return this.keyword;
    }
    public void setMaxPrice(String maxPrice){
        this.maxPrice = maxPrice;
    }
    public String getMaxPrice(){
        return this.maxPrice;
    }
    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }
    public String getMerchantId() {
        return merchantId;
    }
    public void setMinPrice(String minPrice){
        this.minPrice = minPrice;
    }
    public String getMinPrice(){
        return this.minPrice;
    }
    public void setOrder(String order){
        this.order = order;
    }
    public String getOrder(){
        return this.order;
    }
    public void setOrderNumber(int orderNumber){
        this.orderNumber = orderNumber;
    }
    public int getOrderNumber(){
        return this.orderNumber;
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

    public void setSearchWay(int searchWay) {
        this.searchWay = searchWay;
    }

    public int getSearchWay() {
        return searchWay;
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

    /**
     * One attribute condition as a name and value pair. It is static, so it is created without a
     * SearchConditions instance, and both parts stay null until set.
     */
    public static class GoodsAttr {
        private String name;
        private String value;
        public void setName(String name){
            this.name = name;
        }
        public String getName(){
            return this.name;
        }
        public void setValue(String value){
            this.value = value;
        }
        public String getValue(){
            return this.value;
        }
    }
}
