/*
 * Carries one shipped package's status text, logistics number, merchant name, shipping message and
 * item list as a serializable bean with plain getters and setters.
 */
package com.fendador.eshoppinng.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ShippedInfo implements Serializable{

	private String pkgStatusDes;
	private String logisticsNo;
	private String merchantName;
	private String pkgShipMsg;
	/**
	 * Serializing an instance also serializes this list and every element in it, so each element
	 * type stored here must itself be serializable. The setter keeps the caller's list reference.
	 */
	private ArrayList<LogistisProduct> items;

	public String getPkgStatusDes() {
		return pkgStatusDes;
	}

	public void setPkgStatusDes(String pkgStatusDes) {
		this.pkgStatusDes = pkgStatusDes;
	}

	public String getPkgShipMsg() {
		return pkgShipMsg;
	}

	public void setPkgShipMsg(String pkgShipMsg) {
		this.pkgShipMsg = pkgShipMsg;
	}

	public String getLogisticsNo() {
		return logisticsNo;
	}

	public void setLogisticsNo(String logisticsNo) {
		this.logisticsNo = logisticsNo;
	}

	public ArrayList<LogistisProduct> getItems() {
		return items;
	}

	public void setItems(ArrayList<LogistisProduct> items) {
		this.items = items;
	}

	public String getMerchantName() {
		return merchantName;
	}

	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}

}
