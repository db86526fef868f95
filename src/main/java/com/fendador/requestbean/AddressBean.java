/*
 * Holds the receiver's name and phone number with a province, city, district and street address.
 * All are strings that start null and are stored as given.
 */
package com.fendador.requestbean;

/**
 * Receiver of a pick-up order.
 */
public class AddressBean {
    private String name;
    private String mobile;
    private String province;
    private String city;
    private String district;
    private String street;

    /**
     * Leaves every field null, for filling through the setters.
     */
    public AddressBean() {
    }

    /**
     * Parameters run province, city, district, street, mobile, name, unlike the field order, so
     * callers must pass the name last.
     */
    public AddressBean(String province, String city, String district, String street, String mobile, String name) {
        this.province = province;
        this.city = city;
        this.district = district;
        this.street = street;
        this.mobile = mobile;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }
}
