/*
 * Gson fills this from the data object of the gift card accounts response; accounts is read from
 * the JSON key of the same name.
 */
package com.fendador.activity.paymentCode.bean;

import com.fendador.entity.CardAccountHstDTO;

import java.util.List;

public class GiftCardPaymentCodeListBean {

    private List<CardAccountHstDTO> accounts;

    public List<CardAccountHstDTO> getAccounts() {
        return accounts;
    }

    public void setAccounts(List<CardAccountHstDTO> accounts) {
        this.accounts = accounts;
    }
}
