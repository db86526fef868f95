/*
 * Holds one customer value object, set and read through a plain getter and setter.
 */
package com.fendador.util;

public class UdeskVo {
	/**
     * 用户属性设置
     */
	private UdeskCustomerVo customer;

	public UdeskCustomerVo getCustomer() {
		return customer;
	}

	public void setCustomer(UdeskCustomerVo customer) {
		this.customer = customer;
	}

}
