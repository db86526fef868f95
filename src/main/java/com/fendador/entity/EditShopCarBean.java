/*
 * Models one shop group in an editable shopping cart: the shop's name, number and check status,
 * plus a list of EditShopCarPro entries, one per product line. EditShopCarPro holds each line's
 * SKU, display data, chosen quantity, prices, limits and quantity-change notes. Every accessor
 * stores or returns its value directly. Lists are not copied, and nothing ties the shop's check
 * status to those of its products.
 */
package com.fendador.entity;

import java.util.List;

public class EditShopCarBean {

    private String shopName;

    private String shopNo;

    private int shopCheckStatus;

    /**
     * Stored by reference and null until set. Callers that iterate must check for null, and later
     * changes to the passed list show through the bean.
     */
    private List<EditShopCarPro> list;

    /**
     * Held as a double with default 0.0; no values are interpreted here.
     */
    private double type;

    public double getType() {
        return type;
    }

    public void setType(double type) {
        this.type = type;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopNo() {
        return shopNo;
    }

    public void setShopNo(String shopNo) {
        this.shopNo = shopNo;
    }

    public int getShopCheckStatus() {
        return shopCheckStatus;
    }

    public void setShopCheckStatus(int shopCheckStatus) {
        this.shopCheckStatus = shopCheckStatus;
    }

    public List<EditShopCarPro> getList() {
        return list;
    }

    public void setList(List<EditShopCarPro> list) {
        this.list = list;
    }

    public static class EditShopCarPro{

        private String skuId;

        private String proImage;

        private int proCheckStatus;

        private String proName;

        /**
         * Primitive double, so an unset price reads 0.0. UnitPrice and suggestPrice below are
         * boxed and read null when absent.
         */
        private double proPrice;

        private int chooseQty;

        private int statusCode;

        private List<String> labels;

        /**
         * AttrValue, ProductLink and UnitPrice start with a capital letter, while their accessors
         * use the usual getAttrValue style. Mapping by field name and mapping by accessor
         * therefore see different property names.
         */
        private String AttrValue;

        private String ProductLink;

        /**
         * qtyChangedType and qtyChangedDescription are set separately; the class does not derive
         * the text from the type code.
         */
        private int qtyChangedType;

        private String qtyChangedDescription;

        private Double UnitPrice;

        private Double suggestPrice;

        private int suggestQty;

        /**
         * Plain int with default 0; nothing in this class compares chooseQty against it or against
         * suggestQty.
         */
        private int limitNum;

        public Double getUnitPrice() {
            return UnitPrice;
        }

        /**
         * Assigns without this. because the parameter unitPrice differs in case from the field
         * UnitPrice, so there is no shadowing.
         */
        public void setUnitPrice(Double unitPrice) {
            UnitPrice = unitPrice;
        }

        public Double getSuggestPrice() {
            return suggestPrice;
        }

        public void setSuggestPrice(Double suggestPrice) {
            this.suggestPrice = suggestPrice;
        }

        public int getSuggestQty() {
            return suggestQty;
        }

        public void setSuggestQty(int suggestQty) {
            this.suggestQty = suggestQty;
        }

        public List<String> getLabels() {
            return labels;
        }

        public void setLabels(List<String> labels) {
            this.labels = labels;
        }

        public int getLimitNum() {
            return limitNum;
        }

        public void setLimitNum(int limitNum) {
            this.limitNum = limitNum;
        }

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public String getProImage() {
            return proImage;
        }

        public void setProImage(String proImage) {
            this.proImage = proImage;
        }

        public int getProCheckStatus() {
            return proCheckStatus;
        }

        public void setProCheckStatus(int proCheckStatus) {
            this.proCheckStatus = proCheckStatus;
        }

        public String getProName() {
            return proName;
        }

        public void setProName(String proName) {
            this.proName = proName;
        }

        public double getProPrice() {
            return proPrice;
        }

        public void setProPrice(double proPrice) {
            this.proPrice = proPrice;
        }

        public int getChooseQty() {
            return chooseQty;
        }

        public void setChooseQty(int chooseQty) {
            this.chooseQty = chooseQty;
        }

        public int getStatusCode() {
            return statusCode;
        }

        public void setStatusCode(int statusCode) {
            this.statusCode = statusCode;
        }

        public String getAttrValue() {
            return AttrValue;
        }

        public void setAttrValue(String attrValue) {
            AttrValue = attrValue;
        }

        public String getProductLink() {
            return ProductLink;
        }

        public void setProductLink(String productLink) {
            ProductLink = productLink;
        }

        public int getQtyChangedType() {
            return qtyChangedType;
        }

        public void setQtyChangedType(int qtyChangedType) {
            this.qtyChangedType = qtyChangedType;
        }

        public String getQtyChangedDescription() {
            return qtyChangedDescription;
        }

        public void setQtyChangedDescription(String qtyChangedDescription) {
            this.qtyChangedDescription = qtyChangedDescription;
        }
    }
}
