/*
 * Holds the code and password of one selected coupon as two mutable strings, with no checks on
 * either.
 */
package com.fendador.entity;

//选中使用的优惠券
public class UseChooseCoupon {
	private String couponCode;
	private String couponpassword;

	public String getCouponCode() {
		return couponCode;
	}

	public void setCouponCode(String couponCode) {
		this.couponCode = couponCode;
	}

	public String getCouponpassword() {
		return couponpassword;
	}

	public void setCouponpassword(String couponpassword) {
		this.couponpassword = couponpassword;
	}

}
