/*
 * Carries one chosen address as three name and code pairs (province, city, district) plus the
 * street line. It is Serializable, so it can travel whole as a Serializable extra between screens.
 */
package com.fendador.backbean;

import java.io.Serializable;

/**
 * Province, city and district chosen for an address (names and codes), plus the street line.
 */
public class AddressBeans implements Serializable {
    private String pname;
    private String pId;
    private String cname;
    private String cId;
    private String dname;
    private String dId;
    private String recvAddress;

    /**
     * No-argument form for code that fills the fields through the setters; every field stays null
     * until then.
     */
    public AddressBeans() {
    }

    /**
     * Arguments follow the field order: each name comes before its code, in the order province,
     * city, district, then the street line.
     */
    public AddressBeans(String pname, String pId, String cname, String cId, String dname, String dId, String recvAddress) {
        this.pname = pname;
        this.pId = pId;
        this.cname = cname;
        this.cId = cId;
        this.dname = dname;
        this.dId = dId;
        this.recvAddress = recvAddress;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    /**
     * The code getters and setters keep the lowercase letter after get and set (getpId, getcId,
     * getdId), so bean tools that derive property names from accessor names may see names that
     * differ from these fields.
     */
    public String getpId() {
        return pId;
    }

    public void setpId(String pId) {
        this.pId = pId;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getcId() {
        return cId;
    }

    public void setcId(String cId) {
        this.cId = cId;
    }

    public String getDname() {
        return dname;
    }

    public void setDname(String dname) {
        this.dname = dname;
    }

    public String getdId() {
        return dId;
    }

    public void setdId(String dId) {
        this.dId = dId;
    }

    public String getRecvAddress() {
        return recvAddress;
    }

    public void setRecvAddress(String recvAddress) {
        this.recvAddress = recvAddress;
    }
}
