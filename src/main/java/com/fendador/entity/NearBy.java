/*
 * Maps one store row of the xUtils table nearby: codes and names, address parts, coordinates, a
 * status, four service flags, hours, phone, a distance, a search text and an image URL, each a
 * column with a getter and setter. The id is a key the caller supplies rather than one the
 * database generates. Being Serializable, a whole store object can go through Java serialization.
 */
package com.fendador.entity;

import java.io.Serializable;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A store kept in the local database: where it is, what it offers (hasspa, hasplay, hasfeed, hasumb
 * are 1 or 0), its hours and its distance from the user (faraway, km). sername holds the text
 * the store search matches against.
 */
@Table(name = "nearby")
public class NearBy implements Serializable {
    /**
     * With autoGen = false, xUtils does not assign the id, so each row must carry its own id
     * before saving, and two stores with the same id share one primary key.
     */
    @Column(name = "id", isId = true, autoGen = false)
    private int id;
    /**
     * A text code kept next to the numeric id; nothing here links one to the other.
     */
    @Column(name = "code")
    private String code;
    @Column(name = "name")
    private String name;
    /**
     * pname, cname and dname are three separate name texts kept as given, and address is a fourth
     * free text.
     */
    @Column(name = "pname")
    private String pname;
    @Column(name = "cname")
    private String cname;
    @Column(name = "dname")
    private String dname;
    @Column(name = "address")
    private String address;
    /**
     * Coordinates are Strings, so any distance work must parse them first, and a malformed value
     * is stored without complaint.
     */
    @Column(name = "latitude")
    private String latitude;
    @Column(name = "longitude")
    private String longitude;
    /**
     * Integer status whose values this class does not define.
     */
    @Column(name = "status")
    private int status;
    /**
     * The four service flags are ints, stored as given with no check on their values.
     */
    @Column(name = "hasfeed")
    private int hasfeed;
    @Column(name = "hasplay")
    private int hasplay;
    @Column(name = "hasspa")
    private int hasspa;
    @Column(name = "hasumb")
    private int hasumb;
    @Column(name = "traffic")
    private String traffic;
    /**
     * worktime and opentime are two free texts that are never parsed here.
     */
    @Column(name = "worktime")
    private String worktime;
    @Column(name = "opentime")
    private String opentime;
    @Column(name = "phone")
    private String phone;
    /**
     * A stored double, so it keeps whatever distance was last saved and is only as current as that
     * save.
     */
    @Column(name = "faraway")
    private double faraway;
    /**
     * A separate column, so for a query on it to match this store, it must be filled before the
     * row is written.
     */
    @Column(name = "sername")
    private String sername;
    /**
     * Image URL text, null when not set.
     */
    @Column(name = "shopImageUrl")
    private String shopImageUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getDname() {
        return dname;
    }

    public void setDname(String dname) {
        this.dname = dname;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getHasfeed() {
        return hasfeed;
    }

    public void setHasfeed(int hasfeed) {
        this.hasfeed = hasfeed;
    }

    public int getHasplay() {
        return hasplay;
    }

    public void setHasplay(int hasplay) {
        this.hasplay = hasplay;
    }

    public int getHasspa() {
        return hasspa;
    }

    public void setHasspa(int hasspa) {
        this.hasspa = hasspa;
    }

    public int getHasumb() {
        return hasumb;
    }

    public void setHasumb(int hasumb) {
        this.hasumb = hasumb;
    }

    public String getTraffic() {
        return traffic;
    }

    public void setTraffic(String traffic) {
        this.traffic = traffic;
    }

    public String getWorktime() {
        return worktime;
    }

    public void setWorktime(String worktime) {
        this.worktime = worktime;
    }

    public String getOpentime() {
        return opentime;
    }

    public void setOpentime(String opentime) {
        this.opentime = opentime;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public double getFaraway() {
        return faraway;
    }

    public void setFaraway(double faraway) {
        this.faraway = faraway;
    }

    public String getSername() {
        return sername;
    }

    public void setSername(String sername) {
        this.sername = sername;
    }

    public String getShopImageUrl() {
        return shopImageUrl;
    }

    public void setShopImageUrl(String shopImageUrl) {
        this.shopImageUrl = shopImageUrl;
    }
}
