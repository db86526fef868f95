/*
 * Holds one invoice title record: an id, title and content texts, and the buyer's tax number,
 * address, bank and bank account. Each is a plain field with a getter and setter and no
 * validation.
 */
package com.fendador.entity;

/**
 * An invoice title kept by the member.
 */
public class FpBean {
    /**
     * An int, so it reads 0 until set.
     */
    private int id;
    private String title;
    private String content;
    /**
     * The tax number is kept as text, so leading zeros and letters survive unchanged.
     */
    private String taxnumber;
    /**
     * Address, bank and bank account are free text, null until set, and independent of each other.
     */
    private String buyeraddress;
    private String buyerbank;
    private String buyerbankaccount;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTaxnumber() {
        return taxnumber;
    }

    public void setTaxnumber(String taxnumber) {
        this.taxnumber = taxnumber;
    }

    public String getBuyeraddress() {
        return buyeraddress;
    }

    public void setBuyeraddress(String buyeraddress) {
        this.buyeraddress = buyeraddress;
    }

    public String getBuyerbank() {
        return buyerbank;
    }

    public void setBuyerbank(String buyerbank) {
        this.buyerbank = buyerbank;
    }

    public String getBuyerbankaccount() {
        return buyerbankaccount;
    }

    public void setBuyerbankaccount(String buyerbankaccount) {
        this.buyerbankaccount = buyerbankaccount;
    }
}
