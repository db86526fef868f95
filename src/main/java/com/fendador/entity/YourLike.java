/*
 * Holds one product entry: id, sku name, image, line price, sale price and launch time, all kept
 * as strings. Prices are not parsed, so they are stored exactly as set and may be null.
 */
package com.fendador.entity;

public class YourLike {
	private String id;

	private String skuName;

	private String image;

	private String linePrice;

	private String salePrice;
	/**
	 * launchTime is a string with no format enforced here.
	 */
	private String launchTime;

	public String getLaunchTime() {
		return launchTime;
	}

	public void setLaunchTime(String launchTime) {
		this.launchTime = launchTime;
	}

	public void setId(final String id) {
		this.id = id;
	}

	public String getId() {
		return this.id;
	}

	public void setSkuName(final String skuName) {
		this.skuName = skuName;
	}

	public String getSkuName() {
		return this.skuName;
	}

	public void setImage(final String image) {
		this.image = image;
	}

	public String getImage() {
		return this.image;
	}

	public void setLinePrice(final String linePrice) {
		this.linePrice = linePrice;
	}

	public String getLinePrice() {
		return this.linePrice;
	}

	public void setSalePrice(final String salePrice) {
		this.salePrice = salePrice;
	}

	public String getSalePrice() {
		return this.salePrice;
	}
}
