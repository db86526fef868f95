/*
 * Holds eight values, all as Strings, including prices, quantities and amounts, so callers must
 * parse them before any arithmetic and handle null or non-numeric text themselves. Field and
 * accessor names keep their underscores, giving bean properties such as sale_price and item_code,
 * and every setter stores its argument unchanged.
 */
package com.fendador.entity;

public class ProductMD {
    private String channel_sheetno;
    private String disc_value;
    private String item_code;
    private String item_name;
    /**
     * sale_price, sale_qty and sale_value are separate texts; nothing here checks that price times
     * quantity matches sale_value or relates transaction_value to disc_value.
     */
    private String sale_price;
    private String sale_qty;
    private String sale_value;
    private String transaction_value;

    public String getChannel_sheetno() {
        return channel_sheetno;
    }

    public void setChannel_sheetno(String channel_sheetno) {
        this.channel_sheetno = channel_sheetno;
    }

    public String getDisc_value() {
        return disc_value;
    }

    public void setDisc_value(String disc_value) {
        this.disc_value = disc_value;
    }

    public String getItem_code() {
        return item_code;
    }

    public void setItem_code(String item_code) {
        this.item_code = item_code;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getSale_price() {
        return sale_price;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }

    public String getSale_qty() {
        return sale_qty;
    }

    public void setSale_qty(String sale_qty) {
        this.sale_qty = sale_qty;
    }

    public String getSale_value() {
        return sale_value;
    }

    public void setSale_value(String sale_value) {
        this.sale_value = sale_value;
    }

    public String getTransaction_value() {
        return transaction_value;
    }

    public void setTransaction_value(String transaction_value) {
        this.transaction_value = transaction_value;
    }
}
