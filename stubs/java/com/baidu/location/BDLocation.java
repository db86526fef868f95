/* Stand-in for the Baidu location SDK (com.baidu.location), not served by any registry: own code written from this app's calls. */
package com.baidu.location;

/** A location fix with its accuracy radius and city. */
public class BDLocation {
    private double latitude;
    private double longitude;
    private float radius;
    private String city;

    public BDLocation() {
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /** Accuracy in metres. */
    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
