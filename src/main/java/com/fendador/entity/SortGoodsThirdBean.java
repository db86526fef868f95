/*
 * Leaf category entry with three int fields c1, c2 and c3, a sysno, a name, an image and an int
 * link type with String link data. Because it is Serializable, instances can be written and read
 * through Java object serialization.
 */
package com.fendador.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding or removing
 * a field changes it, and copies serialized before the change then fail to read.
 */
public class SortGoodsThirdBean implements Serializable {
    @SerializedName("c2")
    private int c2;
    @SerializedName("c1")
    private int c1;
    @SerializedName("c3")
    private int c3;
    @SerializedName("sysno")
    private int sysno;
    @SerializedName("name")
    private String name;
    @SerializedName("linktype")
    private int linktype;
    @SerializedName("linkdata")
    private String linkdata;
    @SerializedName("img")
    private String img;

    public int getC3() {
        return c3;
    }

    public String getLinkdata() {
        return linkdata;
    }

    public String getImg() {
        return img;
    }

    public int getSysno() {
        return sysno;
    }

    public String getName() {
        return name;
    }

    public int getLinktype() {
        return linktype;
    }

    public int getC1() {
        return c1;
    }

    public int getC2() {
        return c2;
    }

    public void setC3(int c3) {
        this.c3 = c3;
    }

    public void setLinkdata(String linkdata) {
        this.linkdata = linkdata;
    }

    public void setImg(String img) {
        this.img = img;
    }


    public void setSysno(int sysno) {
        this.sysno = sysno;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLinktype(int linktype) {
        this.linktype = linktype;
    }

    public void setC1(int c1) {
        this.c1 = c1;
    }

    public void setC2(int c2) {
        this.c2 = c2;
    }

}
