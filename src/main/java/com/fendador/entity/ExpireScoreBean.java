/*
 * Holds a balance score and a score due to expire together with its date string; the accessors
 * store or return fields as given.
 */
package com.fendador.entity;

public class ExpireScoreBean {

    private int BalanceScore;
    private String ExpireDate;
    private int ExpireSocre;


    /**
     * These accessor names differ from the field names ExpireSocre and BalanceScore, so mapping by
     * accessor and mapping by field see different property names.
     */
    public int getExpireScore() {
        return ExpireSocre;
    }

    public void setExpireScore(int expireScore) {
        this.ExpireSocre = expireScore;
    }

    public String getExpireDate() {
        return ExpireDate;
    }

    public void setExpireDate(String expireDate) {
        this.ExpireDate = expireDate;
    }

    public int getBalanceSocre() {
        return BalanceScore;
    }

    public void setBalanceSocre(int balanceScore) {
        this.BalanceScore = balanceScore;
    }

    @Override
    public String toString() {
        return "ExpireScoreBean{" +
                "ExpireSocre=" + ExpireSocre +
                ", BalanceScore=" + BalanceScore +
                '}';
    }
}
