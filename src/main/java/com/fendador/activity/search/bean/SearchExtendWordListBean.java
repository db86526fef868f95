/*
 * Wraps a list of SearchExtendWordBean items; the list stays null until setList is called.
 */
package com.fendador.activity.search.bean;

import java.util.List;

public class SearchExtendWordListBean {
    private List<SearchExtendWordBean> list;

    public List<SearchExtendWordBean> getList() {
        return list;
    }

    public void setList(List<SearchExtendWordBean> list) {
        this.list = list;
    }
}
