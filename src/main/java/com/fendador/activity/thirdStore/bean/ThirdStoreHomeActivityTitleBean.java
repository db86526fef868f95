/*
 * Plain data holder for one promotion: its number, level, start and end times, store code, name,
 * description, a bar value, and the goods taking part. It has no logic; each getter returns what
 * was last set, or null for an unset object field.
 */
package com.fendador.activity.thirdStore.bean;

import java.util.List;

public class ThirdStoreHomeActivityTitleBean {

    private String promNum;
    private String promClazzBar;
    /**
     * The only primitive field, so it reads 0, not null, when never set.
     */
    private int promLvl;
    /**
     * Both times are kept as raw strings; nothing here parses or compares them.
     */
    private String startTime;
    private String endTime;
    private String storeCode;
    private String name;
    private String description;
    /**
     * The setter keeps the list reference as given, so later changes to that list show through
     * getPromGoodList.
     */
    private List<ThirdStoreHomeGoodsBean> promGoodList;

    public String getPromNum() {
        return promNum;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getPromClazzBar() {
        return promClazzBar;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setPromNum(String promNum) {
        this.promNum = promNum;
    }

    public void setName(String name) {
        this.name = name;
    }


    public int getPromLvl() {
        return promLvl;
    }

    public void setPromLvl(int promLvl) {
        this.promLvl = promLvl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setPromClazzBar(String promClazzBar) {
        this.promClazzBar = promClazzBar;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public List<ThirdStoreHomeGoodsBean> getPromGoodList() {
        return promGoodList;
    }

    public void setPromGoodList(List<ThirdStoreHomeGoodsBean> promGoodList) {
        this.promGoodList = promGoodList;
    }
}
