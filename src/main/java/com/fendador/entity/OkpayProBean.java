/*
 * Holds the display data of one goods line: name, attribute text, image, quantity, five price
 * texts, a label and a presale flag, all plain fields without checks.
 */
package com.fendador.entity;

/**
 * A goods line on the confirm-order screen (goods, exchanged goods or gift).
 */
public class OkpayProBean {
    private String proName;
    private String proAttr;
    private String proImage;
    /**
     * The quantity is a String, so arithmetic on it needs parsing, and a blank or non-numeric
     * value is stored without complaint.
     */
    private String proNum;
    /**
     * All five prices are Strings, so they keep the exact text given, and any sum needs parsing
     * first. For example, "12.50" stays "12.50" rather than becoming 12.5.
     */
    private String price;
    private String payPrice;
    private String unitPrice;
    private String salePrice;
    private String gainPrice;
    /**
     * The label keeps the spelling goodsLable in its getter and setter too.
     */
    private String goodsLable;
    /**
     * The only int field. It defaults to 0, and this class gives its values no meaning.
     */
    private int ispresale;

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public String getProAttr() {
        return proAttr;
    }

    public void setProAttr(String proAttr) {
        this.proAttr = proAttr;
    }

    public String getProImage() {
        return proImage;
    }

    public void setProImage(String proImage) {
        this.proImage = proImage;
    }

    public String getProNum() {
        return proNum;
    }

    public void setProNum(String proNum) {
        this.proNum = proNum;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(String payPrice) {
        this.payPrice = payPrice;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getGainPrice() {
        return gainPrice;
    }

    public void setGainPrice(String gainPrice) {
        this.gainPrice = gainPrice;
    }

    public String getGoodsLable() {
        return goodsLable;
    }

    public void setGoodsLable(String goodsLable) {
        this.goodsLable = goodsLable;
    }

    public int getIspresale() {
        return ispresale;
    }

    public void setIspresale(int ispresale) {
        this.ispresale = ispresale;
    }
}
