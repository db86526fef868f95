/*
 * Category entry with a sysno, a name, an int type, a list of third-level entries, a showType and
 * the String sysno of the category it belongs to, each behind a plain get/set pair.
 */
package com.fendador.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SortGoodsSecondBean {

    /**
     * The SerializedName keys match the field names, so Gson would use the same keys without them;
     * they keep each JSON key fixed if the field is renamed.
     */
    @SerializedName("sysno")
    private int sysno;
    @SerializedName("name")
    private String name;
    @SerializedName("type")
    private int type;
    @SerializedName("thirdlist")
    private List<SortGoodsThirdBean> thirdlist;
    /**
     * showType and firstSysno carry no SerializedName, so Gson maps them under their own field
     * names.
     */
    private int showType;
    private String firstSysno;  // 所属分品类sysno

    public List<SortGoodsThirdBean> getThirdlist() {
        return thirdlist;
    }

    public int getSysno() {
        return sysno;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setThirdlist(List<SortGoodsThirdBean> thirdlist) {
        this.thirdlist = thirdlist;
    }

    public void setSysno(int sysno) {
        this.sysno = sysno;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public String getFirstSysno() {
        return firstSysno;
    }

    public void setFirstSysno(String firstSysno) {
        this.firstSysno = firstSysno;
    }


}
