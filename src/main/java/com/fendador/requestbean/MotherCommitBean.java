/*
 * Carries the fields of one mother certification form as strings, set and read through plain
 * accessors with no checks or conversion; every field starts null.
 */
package com.fendador.requestbean;

/**
 * Form of the mother certification.
 */
public class MotherCommitBean {
    private String memberid;
    private String name;
    private String certid;
    private String babyitem;
    /**
     * The birthday is kept as text, in whatever format the caller sets.
     */
    private String birthday;
    /**
     * Province, city and district each appear twice, as an id and as a name. The two halves are
     * set separately, so nothing keeps an id and its name in step.
     */
    private String provinceid;
    private String cityid;
    private String districtid;
    private String provincename;
    private String cityname;
    private String districtname;
    private String hospital;
    /**
     * certimg and cardimg hold strings, not image data; what each string refers to is left to the
     * caller.
     */
    private String certimg;
    private String cardimg;
    private String source;

    public String getMemberid() {
        return memberid;
    }

    public void setMemberid(String memberid) {
        this.memberid = memberid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCertid() {
        return certid;
    }

    public void setCertid(String certid) {
        this.certid = certid;
    }

    public String getBabyitem() {
        return babyitem;
    }

    public void setBabyitem(String babyitem) {
        this.babyitem = babyitem;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getProvinceid() {
        return provinceid;
    }

    public void setProvinceid(String provinceid) {
        this.provinceid = provinceid;
    }

    public String getCityid() {
        return cityid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public String getDistrictid() {
        return districtid;
    }

    public void setDistrictid(String districtid) {
        this.districtid = districtid;
    }

    public String getProvincename() {
        return provincename;
    }

    public void setProvincename(String provincename) {
        this.provincename = provincename;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public String getDistrictname() {
        return districtname;
    }

    public void setDistrictname(String districtname) {
        this.districtname = districtname;
    }

    public String getHospital() {
        return hospital;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public String getCertimg() {
        return certimg;
    }

    public void setCertimg(String certimg) {
        this.certimg = certimg;
    }

    public String getCardimg() {
        return cardimg;
    }

    public void setCardimg(String cardimg) {
        this.cardimg = cardimg;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
