/*
 * Holds one product's price, stock, status and promotion data as a mutable bean, with one public
 * getter and one public setter per private field and no logic beyond storing and returning values.
 * The outer object keeps the scalar product fields. Each promotion entry is an instance of the
 * nested static PromotionList type, reached through the list the outer object stores. Nothing is
 * validated or copied: every setter keeps exactly the number or reference passed in, and no call
 * order is required.
 */
package com.fendador.entity;

import java.util.List;

public class ProductPromotion {
    private String MerchantCode;
    private String MerchantName;
    private String SKU;
    private String gdGid;
    private String MaxLimitTip;
    /**
     * BasicPrice and CurrentPrice are primitive doubles that default to 0.0, so an unset price
     * reads as zero rather than null. No relation between the two is checked.
     */
    private double BasicPrice;
    private double CurrentPrice;
    private int Invent;
    private int StatusCode;
    private String StatusValue;
    /**
     * The field and the nested type share the name PromotionList; in the List type argument the
     * name resolves to the nested class. The field stays null until it is set.
     */
    private List<PromotionList> PromotionList;
    private List<String> labels;
    /**
     * suggestPrice and maxSuggestPrice are boxed Doubles, so an unset suggestion reads as null.
     * The paired quantities suggestQty and maxSuggestQty are ints and read as 0 instead.
     */
    private Double suggestPrice;
    private int suggestQty;
    private Double maxSuggestPrice;
    private int maxSuggestQty;
    /**
     * MaxLimit is an int defaulting to 0. It is stored independently of MaxLimitTip, and neither
     * value is derived from the other.
     */
    private int MaxLimit;
    private String MaxVipUrl;
    private double MaxVipPrice;
    private String ActDesc;
    private String skuId;
    private double shareTaxFee;

    public Double getSuggestPrice() {
        return suggestPrice;
    }

    /**
     * Accepts null, which puts the suggestion back in its unset state. getSuggestPrice returns the
     * same boxed value, so unboxing it to a double while it is null throws NullPointerException.
     */
    public void setSuggestPrice(Double suggestPrice) {
        this.suggestPrice = suggestPrice;
    }

    public int getSuggestQty() {
        return suggestQty;
    }

    public void setSuggestQty(int suggestQty) {
        this.suggestQty = suggestQty;
    }

    public Double getMaxSuggestPrice() {
        return maxSuggestPrice;
    }

    public void setMaxSuggestPrice(Double maxSuggestPrice) {
        this.maxSuggestPrice = maxSuggestPrice;
    }

    public int getMaxSuggestQty() {
        return maxSuggestQty;
    }

    public void setMaxSuggestQty(int maxSuggestQty) {
        this.maxSuggestQty = maxSuggestQty;
    }

    public List<String> getLabels() {
        return labels;
    }

    /**
     * Stores the caller's list reference without copying it, so later changes to that list show
     * through getLabels.
     */
    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public String getMaxVipUrl() {
        return MaxVipUrl;
    }

    /**
     * The parameter differs from the field only in case, so the bare assignment reaches the field
     * MaxVipUrl.
     */
    public void setMaxVipUrl(String maxVipUrl) {
        MaxVipUrl = maxVipUrl;
    }

    public int getMaxLimit() {
        return MaxLimit;
    }

    public void setMaxLimit(int maxLimit) {
        MaxLimit = maxLimit;
    }

    /**
     * Here the parameter has exactly the field's name, so this. is required. Without it the
     * parameter would be assigned to itself and MerchantCode would stay null; the same holds for
     * every setter written in this style.
     */
    public void setMerchantCode(String MerchantCode){
        this.MerchantCode = MerchantCode;
    }
    public String getMerchantCode(){
        return this.MerchantCode;
    }
    public void setMerchantName(String MerchantName){
        this.MerchantName = MerchantName;
    }
    public String getMerchantName(){
        return this.MerchantName;
    }
    /**
     * skuId and SKU are separate fields with their own accessors, and setting one never changes
     * the other.
     */
    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getSkuId() {
        return skuId;
    }
    public void setSKU(String SKU){
        this.SKU = SKU;
    }
    public String getSKU(){
        return this.SKU;
    }
    public void setGdGid(String gdGid){
        this.gdGid = gdGid;
    }
    public String getGdGid(){
        return this.gdGid;
    }
    public void setMaxLimitTip(String MaxLimitTip){
        this.MaxLimitTip = MaxLimitTip;
    }
    public String getMaxLimitTip(){
        return this.MaxLimitTip;
    }
    public void setBasicPrice(double BasicPrice){
        this.BasicPrice = BasicPrice;
    }
    public double getBasicPrice(){
        return this.BasicPrice;
    }
    public void setCurrentPrice(double CurrentPrice){
        this.CurrentPrice = CurrentPrice;
    }
    public double getCurrentPrice(){
        return this.CurrentPrice;
    }

    public double getMaxVipPrice() {
        return MaxVipPrice;
    }

    public void setMaxVipPrice(double maxVipPrice) {
        MaxVipPrice = maxVipPrice;
    }

    public String getActDesc() {
        return ActDesc;
    }

    public void setActDesc(String actDesc) {
        ActDesc = actDesc;
    }

    /**
     * Invent is a plain int with no range check, so negative values are stored as given.
     */
    public void setInvent(int Invent){
        this.Invent = Invent;
    }
    public int getInvent(){
        return this.Invent;
    }
    public void setStatusCode(int StatusCode){
        this.StatusCode = StatusCode;
    }
    public int getStatusCode(){
        return this.StatusCode;
    }
    public void setStatusValue(String StatusValue){
        this.StatusValue = StatusValue;
    }
    public String getStatusValue(){
        return this.StatusValue;
    }
    /**
     * Keeps the passed list itself, not a copy. Passing null makes getPromotionList return null,
     * so code that iterates it has to check for null first.
     */
    public void setPromotionList(List<PromotionList> PromotionList){
        this.PromotionList = PromotionList;
    }
    /**
     * The return type is spelled java.util.List but names the same type as the field, and the
     * stored reference is returned.
     */
    public java.util.List<PromotionList> getPromotionList(){
        return this.PromotionList;
    }

    public double getShareTaxFee() {
        return shareTaxFee;
    }

    public void setShareTaxFee(double shareTaxFee) {
        this.shareTaxFee = shareTaxFee;
    }

    /**
     * One promotion entry held in the outer object's list. The class is static, so it holds no
     * reference to an outer instance and can be created alone as new
     * ProductPromotion.PromotionList().
     */
    public static class PromotionList {
        private String ProType;
        private String ProDesc;
        private String itemUuid;
        /**
         * promNum and limitGoods are Strings, so any text is accepted and no numeric parsing
         * happens here.
         */
        private String promNum;
        private String limitGoods;
        /**
         * showSkuList is an int that reads 0 until it is set.
         */
        private int showSkuList;

        public int getShowSkuList() {
            return showSkuList;
        }

        public void setShowSkuList(int showSkuList) {
            this.showSkuList = showSkuList;
        }

        public String getLimitGoods() {
            return limitGoods;
        }

        public void setLimitGoods(String limitGoods) {
            this.limitGoods = limitGoods;
        }
        public void setPromNum(String promNum){
            this.promNum = promNum;
        }
        public String getPromNum(){
            return this.promNum;
        }
        public void setItemUuid(String itemUuid){
            this.itemUuid = itemUuid;
        }
        public String getItemUuid(){
            return this.itemUuid;
        }
        public void setProDesc(String ProDesc){
            this.ProDesc = ProDesc;
        }
        public String getProDesc(){
            return this.ProDesc;
        }
        public void setProType(String ProType){
            this.ProType = ProType;
        }
        public String getProType(){
            return this.ProType;
        }
    }
}
