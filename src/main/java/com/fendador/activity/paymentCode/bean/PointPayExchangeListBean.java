/*
 * Gson fills this from the point exchange list response's data; exchangeList must match the JSON
 * key, or it stays null.
 */
package com.fendador.activity.paymentCode.bean;

import com.fendador.entity.ExchangeScoreListBean;

import java.util.List;

public class PointPayExchangeListBean {

    private List<ExchangeScoreListBean> exchangeList;

    public List<ExchangeScoreListBean> getExchangeList() {
        return exchangeList;
    }

    public void setExchangeList(List<ExchangeScoreListBean> exchangeList) {
        this.exchangeList = exchangeList;
    }
}
