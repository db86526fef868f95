/*
 * Holds the data for one card in the customer service chat: id, name, image, a price kept as text,
 * a title source and whether the card is open. There are plain fields with getters and setters,
 * and the boolean's getter is named isCardOpen.
 */
package com.fendador.backbean;

/**
 * Goods or order shown as a card when opening the customer service chat.
 */
public class ZcGoodsBean {
    private String id;
    private String goodName;
    private String goodsImg;
    /**
     * Price as a String, shown as given; any formatting, such as 9.9 to "9.90", must be done
     * before setting it.
     */
    private String goodsPrice;
    private String titleSource;
    /**
     * Read through isCardOpen rather than a get method; false until set.
     */
    private boolean cardOpen;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getTitleSource() {
        return titleSource;
    }

    public void setTitleSource(String titleSource) {
        this.titleSource = titleSource;
    }

    public boolean isCardOpen() {
        return cardOpen;
    }

    public void setCardOpen(boolean cardOpen) {
        this.cardOpen = cardOpen;
    }
}
