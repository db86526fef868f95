/*
 * Describes one gift card used in payment: its code, name, balance, a selection flag and a result
 * text, all plain fields.
 */
package com.fendador.entity;

/**
 * A gift card that can pay for an order.
 */
public class GiftCardBean {
    private String cardCode;
    private String name;
    /**
     * A double, so amounts like 0.1 are not stored exactly, and sums of balances can show
     * rounding.
     */
    private double balance;
    /**
     * An int flag rather than a boolean, and this class gives its values no meaning.
     */
    private int isChoose;
    private String result;

    public String getCardCode() {
        return cardCode;
    }

    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public int getIsChoose() {
        return isChoose;
    }

    public void setIsChoose(int isChoose) {
        this.isChoose = isChoose;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
