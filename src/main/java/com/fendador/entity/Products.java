/*
 * Holds one product line (name, price, discount, quantity, identifiers and a shipping number) as a
 * mutable bean with a getter and setter for each field and no other logic. ProductsList keeps a
 * list of these objects.
 */
package com.fendador.entity;

public class Products {

    private String ProductName;
    /**
     * Price is a double and Quantity an int; no line total is computed from them here, and unset
     * numbers read as 0.
     */
    private double Price;
    private int ProDiscount;
    private int ProductSysNo;
    private String ProductUrl;
    private int Quantity;
    private int SOSysNo;
    private String ShipNumber;

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        // Fields are capitalized and parameters are not, so the bare name on the left always
        // refers to the field.
        ProductName = productName;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public int getProDiscount() {
        return ProDiscount;
    }

    public void setProDiscount(int proDiscount) {
        ProDiscount = proDiscount;
    }

    public int getProductSysNo() {
        return ProductSysNo;
    }

    public void setProductSysNo(int productSysNo) {
        ProductSysNo = productSysNo;
    }

    public String getProductUrl() {
        return ProductUrl;
    }

    public void setProductUrl(String productUrl) {
        ProductUrl = productUrl;
    }

    public int getQuantity() {
        return Quantity;
    }

    public void setQuantity(int quantity) {
        Quantity = quantity;
    }

    public int getSOSysNo() {
        return SOSysNo;
    }

    /**
     * The parameter sOSysNo differs from the field SOSysNo only in case, which is what lets the
     * unqualified assignment reach the field.
     */
    public void setSOSysNo(int sOSysNo) {
        SOSysNo = sOSysNo;
    }

    public String getShipNumber() {
        return ShipNumber;
    }

    public void setShipNumber(String shipNumber) {
        ShipNumber = shipNumber;
    }



}
