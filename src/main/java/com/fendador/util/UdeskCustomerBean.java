package com.fendador.util;

/**
 * The customer part of a Udesk request: the customer attributes as JSON text.
 */
public class UdeskCustomerBean {

    private String customer;

    public void setCustomer(String customer) {
        this.customer = customer;
    }
}
