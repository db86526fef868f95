/*
 * Data holder for one order: creation time, order id, product count, score, product list, sum
 * price and shop name. Each field is read and written through a getter and setter pair.
 */
package com.fendador.entity;

import java.util.List;

/**
 * 订单实体
 */

    public class EntityInfo {


        /**
         * Every field stays null until its setter is called.
         */
        private String CreatTime;
        private String OrderId;
        /**
         * Count, score and price are Strings, so a caller must parse them before doing arithmetic.
         */
        private String ProductCount;
        private String Score;
        private List<ProductMD> Product;
        private String SumPrice;
        private String ShopName;


        public String getCreatTime() {
            return CreatTime;
        }

        public void setCreatTime(String CreatTime) {
            this.CreatTime = CreatTime;
        }

        public String getOrderId() {
            return OrderId;
        }

        public void setOrderId(String OrderId) {
            this.OrderId = OrderId;
        }

        public String getProductCount() {
            return ProductCount;
        }

        public void setProductCount(String ProductCount) {
            this.ProductCount = ProductCount;
        }

        public String getScore() {
            return Score;
        }

        public void setScore(String Score) {
            this.Score = Score;
        }

        public List<ProductMD> getProduct() {
            return Product;
        }

        /**
         * The list is kept by reference, so later changes to the caller's list show through
         * getProduct.
         */
        public void setProduct(List<ProductMD> Product) {
            this.Product = Product;
        }

        public String getSumPrice() {
            return SumPrice;
        }

        public void setSumPrice(String SumPrice) {
            this.SumPrice = SumPrice;
        }

        public String getShopName() {
            return ShopName;
        }

        public void setShopName(String ShopName) {
            this.ShopName = ShopName;
        }
    }
