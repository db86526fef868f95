/*
 * Wraps a list of SearchDiscoverWordBean items; the list stays null until setList is called.
 */
package com.fendador.activity.search.bean;

import java.util.List;

public class SearchDiscoverWordListBean {
    private List<SearchDiscoverWordBean> list;

    public List<SearchDiscoverWordBean> getList() {
        return list;
    }

    public void setList(List<SearchDiscoverWordBean> list) {
        this.list = list;
    }
}
