/* Stand-in for the AMap search SDK (com.amap.api.services), not served by any registry: own code written from this app's calls. */
package com.amap.api.services.help;

/** An input suggestion: a place name with its district, address and district code. */
public class Tip {
    private String name;
    private String district;
    private String address;
    private String adcode;

    public Tip(String name, String district, String address, String adcode) {
        this.name = name;
        this.district = district;
        this.address = address;
        this.adcode = adcode;
    }

    public String getName() {
        return name;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }

    public String getAdcode() {
        return adcode;
    }

    @Override
    public String toString() {
        return name;
    }
}
