/*
 * Wraps one page of exchangeable items as a Serializable pair: totalCount plus the list of
 * ExchangeScoreBean entries.
 */
package com.fendador.entity;

import java.io.Serializable;
import java.util.List;

public class ExchangeBean implements Serializable {
    private int totalCount;
    private List<ExchangeScoreBean> list;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<ExchangeScoreBean> getList() {
        return list;
    }

    public void setList(List<ExchangeScoreBean> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        // Prints the list through List.toString, which calls each item's own toString, or prints
        // null when no list is set.
        return "ExchangeBean{" +
                "totalCount=" + totalCount +
                ", list=" + list +
                '}';
    }
}
