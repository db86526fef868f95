/*
 * Describes one SKU with many independent fields, among them its goods, merchant, brand and
 * category ids, a barcode, a status, a sales count, an image list and purchase-limit settings. It
 * also holds outer-system identifiers, weights, tax and pay settings, a video string, search
 * parameters, presale and cross-border markers, and a tips title and content. Every setter stores
 * its argument unchanged and every getter returns the stored value, so the two list fields hand
 * back the same List instance the caller supplied. Ints and the tax double start at 0, and all
 * other fields start at null until set.
 */
package com.fendador.entity;

import java.util.List;

public class AppSkuVO {

    /**
     * The id is a String here, while AppSkuPriceVO and AppInventoryVO use an int id and keep the
     * SKU reference in a separate skuId string.
     */
    private String id;
    private String goodsId;
    private String barcode;
    /**
     * Int status defaulting to 0; this class defines no allowed values.
     */
    private int status;
    private String skuName;
    private int skuSales;
    /**
     * Null until setImage; the stored list is the caller's own object, so changing it after the
     * call changes what getImage returns.
     */
    private List<String> image;
    /**
     * The limit status and the limit number are separate ints that are never checked against each
     * other; both start at 0.
     */
    private int buyLimitStatus;
    private int buyLimitNum;
    private String goodsType;
    private String merchantId;
    private String merchantName;
    private String outerSkuId;
    private String outerSkuCode;
    private String outerCatId;
    /**
     * Both weights are Strings, so units and parsing are the caller's concern.
     */
    private String skuWeight;
    private String skuGrossweight;
    /**
     * Int with a default of 0, so an unset value reads as 0.
     */
    private int skuQpc;
    private String goodsCatId;
    private String brandId;
    private String outerSkuName;
    private String outerSkuStatus;
    private String skuDescription;
    private String taxType;
    /**
     * Tax is a double while taxType is a String; nothing here ties the two together or bounds the
     * rate.
     */
    private double tax;
    /**
     * Int field defaulting to 0; no range is enforced.
     */
    private int payRate;
    private String vedio;
    /**
     * Shared by reference like the image list: getSearchSelfParams returns the list passed in, or
     * null if none was set.
     */
    private List<String> searchSelfParams;
    /**
     * This marker and flagCrossBorder are Strings, not booleans, so callers compare their text.
     */
    private String isPreSale;
    private String flagCrossBorder;

    /**
     * The tips title and content are independent strings, and either can be set without the other.
     */
    private String tipsTitle;

    private String tipsContent;

    public String getTipsTitle() {
        return tipsTitle;
    }

    public void setTipsTitle(String tipsTitle) {
        this.tipsTitle = tipsTitle;
    }

    public String getTipsContent() {
        return tipsContent;
    }

    public void setTipsContent(String tipsContent) {
        this.tipsContent = tipsContent;
    }

    public String getIsPreSale() {
        return isPreSale;
    }

    public void setIsPreSale(String isPreSale) {
        this.isPreSale = isPreSale;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuSales(int skuSales) {
        this.skuSales = skuSales;
    }

    public int getSkuSales() {
        return skuSales;
    }

    public void setImage(List<String> image) {
        this.image = image;
    }

    public List<String> getImage() {
        return image;
    }

    public void setBuyLimitStatus(int buyLimitStatus) {
        this.buyLimitStatus = buyLimitStatus;
    }

    public int getBuyLimitStatus() {
        return buyLimitStatus;
    }

    public void setBuyLimitNum(int buyLimitNum) {
        this.buyLimitNum = buyLimitNum;
    }

    public int getBuyLimitNum() {
        return buyLimitNum;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setOuterSkuId(String outerSkuId) {
        this.outerSkuId = outerSkuId;
    }

    public String getOuterSkuId() {
        return outerSkuId;
    }

    public void setOuterSkuCode(String outerSkuCode) {
        this.outerSkuCode = outerSkuCode;
    }

    public String getOuterSkuCode() {
        return outerSkuCode;
    }

    public void setOuterCatId(String outerCatId) {
        this.outerCatId = outerCatId;
    }

    public String getOuterCatId() {
        return outerCatId;
    }

    public void setSkuWeight(String skuWeight) {
        this.skuWeight = skuWeight;
    }

    public String getSkuWeight() {
        return skuWeight;
    }

    public void setSkuGrossweight(String skuGrossweight) {
        this.skuGrossweight = skuGrossweight;
    }

    public String getSkuGrossweight() {
        return skuGrossweight;
    }

    public void setSkuQpc(int skuQpc) {
        this.skuQpc = skuQpc;
    }

    public int getSkuQpc() {
        return skuQpc;
    }

    public void setGoodsCatId(String goodsCatId) {
        this.goodsCatId = goodsCatId;
    }

    public String getGoodsCatId() {
        return goodsCatId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setOuterSkuName(String outerSkuName) {
        this.outerSkuName = outerSkuName;
    }

    public String getOuterSkuName() {
        return outerSkuName;
    }

    public void setOuterSkuStatus(String outerSkuStatus) {
        this.outerSkuStatus = outerSkuStatus;
    }

    public String getOuterSkuStatus() {
        return outerSkuStatus;
    }

    public void setSkuDescription(String skuDescription) {
        this.skuDescription = skuDescription;
    }

    public String getSkuDescription() {
        return skuDescription;
    }

    public void setTaxType(String taxType) {
        this.taxType = taxType;
    }

    public String getTaxType() {
        return taxType;
    }

    public void setTax(double tax) {
        this.tax = tax;
    }

    public double getTax() {
        return tax;
    }

    public void setPayRate(int payRate) {
        this.payRate = payRate;
    }

    public int getPayRate() {
        return payRate;
    }

    public void setVedio(String vedio) {
        this.vedio = vedio;
    }

    public String getVedio() {
        return vedio;
    }

    public void setSearchSelfParams(List<String> searchSelfParams) {
        this.searchSelfParams = searchSelfParams;
    }

    public List<String> getSearchSelfParams() {
        return searchSelfParams;
    }

	public String getFlagCrossBorder() {
		return flagCrossBorder;
	}

	public void setFlagCrossBorder(String flagCrossBorder) {
		this.flagCrossBorder = flagCrossBorder;
	}
    
    
}
