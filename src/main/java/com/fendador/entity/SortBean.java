/*
 * Wraps one list of SortGoods, which is null until setList stores the caller's reference.
 */
package com.fendador.entity;

import java.util.List;

/**
 * 分类的bean类
 */

public class SortBean {

	private List<SortGoods> list;

	public List<SortGoods> getList() {
		return list;
	}
	public void setList(List<SortGoods> list) {
		this.list = list;
	}
}
