/*
 * Holds a list of goods entries together with one time_info string. Each entry is a Sku_list with
 * an image, id, name, two prices, stock and limit counts, and several int flags. The outer bean
 * and its entries are filled through setters and read back unchanged; nothing here computes,
 * validates or links values between them. Sku_list has its own time_info field, separate from the
 * outer one, so setting one leaves the other as it was.
 */
package com.fendador.entity;

import java.util.List;

public class LimiteBuyGoodsBeans {
    /**
     * Independent of the time_info inside each Sku_list entry.
     */
    private String time_info;
    /**
     * Stored by reference and null until setSku_list runs, so code that iterates it should check
     * for null first.
     */
    private List<Sku_list> sku_list;

    public void setTime_info(String time_info) {
        this.time_info = time_info;
    }

    public String getTime_info() {
        return time_info;
    }

    public void setSku_list(List<Sku_list> sku_list) {
        this.sku_list = sku_list;
    }

    public List<Sku_list> getSku_list() {
        return sku_list;
    }

    /**
     * A static nested class, so entries can be created without an outer LimiteBuyGoodsBeans
     * instance.
     */
    public static class Sku_list {
        private String image;
        private String sku_id;
        private String sku_name;
        /**
         * Stored as a double, while the setters below take an int.
         */
        private double price;
        private double line_price;
        private int buy_stock;
        private String date;
        private String time_info;
        /**
         * The flag and count fields here are plain ints that default to 0; no code in this class
         * restricts their values.
         */
        private int is_showremind;
        private int remind_num;
        private int stocknum;
        private int is_freeship;
        private int user_limit;
        private String sku_code;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getSku_id() {
            return sku_id;
        }

        public void setSku_id(String sku_id) {
            this.sku_id = sku_id;
        }

        public String getSku_name() {
            return sku_name;
        }

        public void setSku_name(String sku_name) {
            this.sku_name = sku_name;
        }

        public double getPrice() {
            return price;
        }

        /**
         * The int argument widens to double on assignment, so setPrice(59) makes getPrice return
         * 59.0; this method cannot set a fractional value.
         */
        public void setPrice(int price) {
            this.price = price;
        }

        public double getLine_price() {
            return line_price;
        }

        /**
         * Widens the same way as setPrice: setLine_price(99) makes getLine_price return 99.0.
         */
        public void setLine_price(int line_price) {
            this.line_price = line_price;
        }

        public int getBuy_stock() {
            return buy_stock;
        }

        public void setBuy_stock(int buy_stock) {
            this.buy_stock = buy_stock;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getTime_info() {
            return time_info;
        }

        public void setTime_info(String time_info) {
            this.time_info = time_info;
        }

        public int getIs_showremind() {
            return is_showremind;
        }

        public void setIs_showremind(int is_showremind) {
            this.is_showremind = is_showremind;
        }

        public int getRemind_num() {
            return remind_num;
        }

        public void setRemind_num(int remind_num) {
            this.remind_num = remind_num;
        }

        public int getStocknum() {
            return stocknum;
        }

        public void setStocknum(int stocknum) {
            this.stocknum = stocknum;
        }

        public int getIs_freeship() {
            return is_freeship;
        }

        public void setIs_freeship(int is_freeship) {
            this.is_freeship = is_freeship;
        }

        public int getUser_limit() {
            return user_limit;
        }

        public void setUser_limit(int user_limit) {
            this.user_limit = user_limit;
        }

        public String getSku_code() {
            return sku_code;
        }

        public void setSku_code(String sku_code) {
            this.sku_code = sku_code;
        }
    }
}
