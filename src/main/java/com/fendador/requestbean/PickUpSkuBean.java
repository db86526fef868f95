/*
 * Serializable request item for one SKU line of a pick-up: a goods name, a quantity and three
 * reservation-order fields, each exposed through a plain getter and setter.
 */
package com.fendador.requestbean;

import java.io.Serializable;

public class PickUpSkuBean implements Serializable {

    private String gdname;
    /**
     * Primitive int, so an unset quantity reads as 0 rather than null, and nothing here rejects
     * zero or negative values.
     */
    private int qty;
    private String rsvOrderId;
    private String rsvOrderLineId;
    private String rsvOrderShop;

    public String getGdname() {
        return gdname;
    }

    public void setGdname(String gdname) {
        this.gdname = gdname;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public String getRsvOrderId() {
        return rsvOrderId;
    }

    public void setRsvOrderId(String rsvOrderId) {
        this.rsvOrderId = rsvOrderId;
    }

    public String getRsvOrderLineId() {
        return rsvOrderLineId;
    }

    public void setRsvOrderLineId(String rsvOrderLineId) {
        this.rsvOrderLineId = rsvOrderLineId;
    }

    public String getRsvOrderShop() {
        return rsvOrderShop;
    }

    public void setRsvOrderShop(String rsvOrderShop) {
        this.rsvOrderShop = rsvOrderShop;
    }
}
