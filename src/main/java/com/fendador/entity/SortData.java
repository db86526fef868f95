/*
 * Groups four lists, of conditions, products, coupons and SortName entries, each null until its
 * setter stores the caller's reference.
 */
package com.fendador.entity;

import java.util.List;

public class SortData {

	private List<Condition> Condition;
	private List<ProductList> ProductList;
	private List<CouponsData> coupons;//优惠券集合
	/**
	 * Exposed as the category property through getCategory and setCategory, so bean-style access
	 * uses that name while the field itself is called list.
	 */
	private List<com.fendador.entity.SortName>list;

	/**
	 * The fully qualified type names keep the types apart from the fields Condition and
	 * ProductList, which share their simple names.
	 */
	public List<com.fendador.entity.Condition> getCondition() {
		return Condition;
	}
	public void setCondition(List<com.fendador.entity.Condition> condition) {
		Condition = condition;
	}

	public List<com.fendador.entity.ProductList> getProductList() {
		return ProductList;
	}
	public void setProductList(List<com.fendador.entity.ProductList> productList) {
		ProductList = productList;
	}
	public List<CouponsData> getCoupons() {
		return coupons;
	}
	public void setCoupons(List<CouponsData> coupons) {
		this.coupons = coupons;
	}

	public List<com.fendador.entity.SortName> getCategory() {
		return list;
	}

	public void setCategory(List<com.fendador.entity.SortName> list) {
		this.list = list;
	}


}
