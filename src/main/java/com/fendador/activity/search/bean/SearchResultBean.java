/*
 * Wraps a single list of goods rows; the list is null until set, with no empty default.
 */
package com.fendador.activity.search.bean;

import java.util.List;

/** One page of search results. */
public class SearchResultBean {
    private List<SearchResultGoodsBean> list;

    public List<SearchResultGoodsBean> getList() {
        return list;
    }

    public void setList(List<SearchResultGoodsBean> list) {
        this.list = list;
    }
}
