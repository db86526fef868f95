/*
 * Wraps the list of CardAccountHstDTO records under cardAccounts; the list is stored and returned
 * by reference, without copying.
 */
package com.fendador.entity;

import java.util.List;

public class GiftCardList {

    private List<CardAccountHstDTO> cardAccounts;

    public List<CardAccountHstDTO> getCardAccounts() {
        return cardAccounts;
    }

    public void setCardAccounts(List<CardAccountHstDTO> cardAccounts) {
        this.cardAccounts = cardAccounts;
    }

}
