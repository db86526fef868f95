/*
 * Holds one coupon's id, code, name, passwords, validity window and price, plus two pieces of view
 * state: an expiring int and an isChecked flag. Dates stay strings and Price is a double, and the
 * class does no formatting or comparison of either.
 */
package com.fendador.entity;

public class YFQBean {
	private int ID;
	private String CouponID;
	private String CouponCode;
	private String CouponName;
	private String CouponPassWord;
	private String couponOnlypwd;
	private String ValidBeginTime;
	private String ValidEndTime;
	public String getCouponOnlypwd() {
		return couponOnlypwd;
	}
	public void setCouponOnlypwd(String couponOnlypwd) {
		this.couponOnlypwd = couponOnlypwd;
	}
	public String getValidBeginTime() {
		return ValidBeginTime;
	}
	public void setValidBeginTime(String validBeginTime) {
		ValidBeginTime = validBeginTime;
	}
	public String getValidEndTime() {
		return ValidEndTime;
	}
	public void setValidEndTime(String validEndTime) {
		ValidEndTime = validEndTime;
	}
	/**
	 * expiring defaults to 0, and the class attaches no meaning to its values.
	 */
	private int expiring;
	public int getExpiring() {
		return expiring;
	}
	public void setExpiring(int expiring) {
		this.expiring = expiring;
	}
	public boolean isChecked() {
		return isChecked;
	}
	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}
	/**
	 * isChecked is public as well as exposed through isChecked() and setChecked, so it can be
	 * changed directly without the setter.
	 */
	public boolean isChecked; 

	/**
	 * Price defaults to 0.0 until setPrice is called.
	 */
	private double Price;

	public void setID(final int ID) {
		this.ID = ID;
	}

	public int getID() {
		return this.ID;
	}

	public void setCouponID(final String pCouponID) {
		this.CouponID = pCouponID;
	}

	public String getCouponID() {
		return this.CouponID;
	}

	public void setCouponCode(final String pCouponCode) {
		this.CouponCode = pCouponCode;
	}

	public String getCouponCode() {
		return this.CouponCode;
	}

	public void setCouponName(final String pCouponName) {
		this.CouponName = pCouponName;
	}

	public String getCouponName() {
		return this.CouponName;
	}

	public void setCouponPassWord(final String pCouponPassWord) {
		this.CouponPassWord = pCouponPassWord;
	}

	public String getCouponPassWord() {
		return this.CouponPassWord;
	}

	public void setPrice(final double pPrice) {
		this.Price = pPrice;
	}

	public double getPrice() {
		return this.Price;
	}
}
