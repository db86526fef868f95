/*
 * Pairs a launch-time label with the YourLike items under it, as a plain holder with getters and
 * setters and no logic of its own.
 */
package com.fendador.activity.thirdshop;

import com.fendador.entity.YourLike;

import java.util.List;

public class ThirdNewGoods {

    private String launchTime;
    private List<YourLike> list;

    public List<YourLike> getList() {
        return list;
    }

    public void setList(List<YourLike> list) {
        this.list = list;
    }

    public String getLaunchTime() {
        return launchTime;
    }

    public void setLaunchTime(String launchTime) {
        this.launchTime = launchTime;
    }

}
