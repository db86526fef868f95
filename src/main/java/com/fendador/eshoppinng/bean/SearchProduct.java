/*
 * Holds one product record for search or listing results as a plain mutable bean. Each private
 * field is read and written only through its paired getter and setter, with no validation,
 * conversion or derived values. Prices are kept as numbers, and every time value is kept as an
 * unparsed String. Callers fill an instance through the setters and read it back through the
 * getters, and nothing in the class depends on the order of those calls.
 */
package com.fendador.eshoppinng.bean;

import com.fendador.entity.SortGoodsData;

import java.util.List;

public class SearchProduct {

	private int brandId;
	private String brandName;
	/**
	 * Every time field here is a raw String, including createTime, the prom times, the subtitle
	 * times, activityEndTime and advanceBeginTime. The class never parses or compares them, so an
	 * ordering or range check must parse them first. Plain string comparison only follows time
	 * order when all values share one fixed-width format.
	 */
	private String createTime;
	private String floorPriceSkuId;
	/**
	 * The three category levels are stored as separate id and name pairs. Setting an id does not
	 * touch its name field, so a caller that changes one must set the other itself.
	 */
	private String goodsCatId1;
	private String goodsCatId1Name;
	private String goodsCatId2;
	private String goodsCatId2Name;
	private String goodsCatId3;
	private String goodsCatId3Name;
	private String image;
	/**
	 * Primitive ints such as isVisiable, status, subtitleStatus and type default to 0 when never
	 * set, so an unset value cannot be told apart from an explicit 0.
	 */
	private int isVisiable;
	/**
	 * linePrice, price, promPrice and sales are primitive doubles that default to 0.0. Being
	 * binary floating point, sums of them can drift: 0.1 + 0.2 gives 0.30000000000000004.
	 */
	private double linePrice;
	private String merchantId;
	private double price;
	private String promEndTime;
	private double promPrice;
	private String promStartTime;
	private double sales;
	/**
	 * The setter stores the caller's list reference and the getter hands back that same reference.
	 * A change made through either side is therefore seen by both. The field is null until it is
	 * set.
	 */
	private List<SortGoodsData.SearchList> searchList;
	private String spuid;
	private int status;
	private String subTitle;
	private String subTitleStartTime;
	private String subTitleEndTime;
	private String subtitlePeriodLower;
	private String subtitlePeriodUpper;
	private int subtitleStatus;
	private String title;
	private int type;
	private String vedio;
	private String activityEndTime;
	private String advanceBeginTime;
	/**
	 * advancePrice, futurePrice and singleExpansiveAmount are boxed Doubles that stay null until
	 * set, unlike the primitive prices. Assigning a null one to a double unboxes it and throws
	 * NullPointerException.
	 */
	private Double advancePrice;
	private Double futurePrice;
	/**
	 * flagCrossBorder is a String, so any test of it is a text comparison rather than a boolean
	 * check.
	 */
	private String flagCrossBorder;
	//定义当前库存
	private int inventoryNowNum;
	//定义预售加价
	private Double singleExpansiveAmount;


	public String getFlagCrossBorder() {
		return flagCrossBorder;
	}

	public void setFlagCrossBorder(String flagCrossBorder) {
		this.flagCrossBorder = flagCrossBorder;
	}

	/**
	 * Returns 0 when never set, which reads the same as an explicit zero. The setter stores
	 * negative values as given.
	 */
	public int getInventoryNowNum() {
		return inventoryNowNum;
	}

	public void setInventoryNowNum(int inventoryNowNum) {
		this.inventoryNowNum = inventoryNowNum;
	}

	public Double getFuturePrice() {
		return futurePrice;
	}

	public void setFuturePrice(Double futurePrice) {
		this.futurePrice = futurePrice;
	}

	public String getSubTitleStartTime() {
		return subTitleStartTime;
	}

	public void setSubTitleStartTime(String subTitleStartTime) {
		this.subTitleStartTime = subTitleStartTime;
	}

	public String getSubTitleEndTime() {
		return subTitleEndTime;
	}

	public void setSubTitleEndTime(String subTitleEndTime) {
		this.subTitleEndTime = subTitleEndTime;
	}

	public int getBrandId() {
		return brandId;
	}
	public void setBrandId(int brandId) {
		this.brandId = brandId;
	}
	public String getBrandName() {
		return brandName;
	}
	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public String getFloorPriceSkuId() {
		return floorPriceSkuId;
	}
	public void setFloorPriceSkuId(String floorPriceSkuId) {
		this.floorPriceSkuId = floorPriceSkuId;
	}
	public String getGoodsCatId1() {
		return goodsCatId1;
	}
	public void setGoodsCatId1(String goodsCatId1) {
		this.goodsCatId1 = goodsCatId1;
	}
	public String getGoodsCatId1Name() {
		return goodsCatId1Name;
	}
	public void setGoodsCatId1Name(String goodsCatId1Name) {
		this.goodsCatId1Name = goodsCatId1Name;
	}
	public String getGoodsCatId2() {
		return goodsCatId2;
	}
	public void setGoodsCatId2(String goodsCatId2) {
		this.goodsCatId2 = goodsCatId2;
	}
	public String getGoodsCatId2Name() {
		return goodsCatId2Name;
	}
	public void setGoodsCatId2Name(String goodsCatId2Name) {
		this.goodsCatId2Name = goodsCatId2Name;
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
	public String getImage() {
		return image;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public int getIsVisiable() {
		return isVisiable;
	}
	public void setIsVisiable(int isVisiable) {
		this.isVisiable = isVisiable;
	}
	public double getLinePrice() {
		return linePrice;
	}
	public void setLinePrice(double linePrice) {
		this.linePrice = linePrice;
	}
	public String getMerchantId() {
		return merchantId;
	}
	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}
	public double getPrice() {
		return price;
	}
	public void setPrice(double price) {
		this.price = price;
	}
	public String getPromEndTime() {
		return promEndTime;
	}
	public void setPromEndTime(String promEndTime) {
		this.promEndTime = promEndTime;
	}
	public double getPromPrice() {
		return promPrice;
	}
	public void setPromPrice(double promPrice) {
		this.promPrice = promPrice;
	}
	public String getPromStartTime() {
		return promStartTime;
	}
	public void setPromStartTime(String promStartTime) {
		this.promStartTime = promStartTime;
	}
	public double getSales() {
		return sales;
	}
	public void setSales(double sales) {
		this.sales = sales;
	}
	public List<SortGoodsData.SearchList> getSearchList() {
		return searchList;
	}

	public void setSearchList(List<SortGoodsData.SearchList> searchList) {
		this.searchList = searchList;
	}

	public String getSpuid() {
		return spuid;
	}
	public void setSpuid(String spuid) {
		this.spuid = spuid;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public String getSubTitle() {
		return subTitle;
	}
	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}
	public String getSubtitlePeriodLower() {
		return subtitlePeriodLower;
	}
	public void setSubtitlePeriodLower(String subtitlePeriodLower) {
		this.subtitlePeriodLower = subtitlePeriodLower;
	}
	public String getSubtitlePeriodUpper() {
		return subtitlePeriodUpper;
	}
	public void setSubtitlePeriodUpper(String subtitlePeriodUpper) {
		this.subtitlePeriodUpper = subtitlePeriodUpper;
	}
	public int getSubtitleStatus() {
		return subtitleStatus;
	}
	public void setSubtitleStatus(int subtitleStatus) {
		this.subtitleStatus = subtitleStatus;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public String getVedio() {
		return vedio;
	}
	public void setVedio(String vedio) {
		this.vedio = vedio;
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

	public Double getSingleExpansiveAmount() {
		return singleExpansiveAmount;
	}

	public void setSingleExpansiveAmount(Double singleExpansiveAmount) {
		this.singleExpansiveAmount = singleExpansiveAmount;
	}

}
