/*
 * Plain get/set record for one promotion entry: an image, a link given as an int type plus data
 * and URL strings, and the sysno of the category it belongs to.
 */
package com.fendador.entity;

public class SortGoodsPromotion {
    private int sysno;
    private String img;     // 图片
    private int   linktype;
    private String linkdata;
    private String linkurl; // 链接
    /**
     * A String, while sysno above is an int, so matching the two needs a conversion.
     */
    private String firstSysno;  // 所属分品类sysno

    public int getSysno() {
        return sysno;
    }

    public void setSysno(int sysno) {
        this.sysno = sysno;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getLinktype() {
        return linktype;
    }

    public void setLinktype(int linktype) {
        this.linktype = linktype;
    }

    public String getLinkdata() {
        return linkdata;
    }

    public void setLinkdata(String linkdata) {
        this.linkdata = linkdata;
    }

    public String getLinkurl() {
        return linkurl;
    }

    public void setLinkurl(String linkurl) {
        this.linkurl = linkurl;
    }

    public String getFirstSysno() {
        return firstSysno;
    }

    public void setFirstSysno(String firstSysno) {
        this.firstSysno = firstSysno;
    }
}
