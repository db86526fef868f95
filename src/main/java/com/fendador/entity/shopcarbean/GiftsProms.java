/*
 * Pairs a promotion description with its discount amount. Both accessors copy values in and out
 * with no checks, and an unset amount reads as 0.0.
 */
package com.fendador.entity.shopcarbean;

public class GiftsProms {

    private String Description;
    private double DiscountAmount;

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public double getDiscountAmount() {
        return DiscountAmount;
    }

    public void setDiscountAmount(double DiscountAmount) {
        this.DiscountAmount = DiscountAmount;
    }
}
