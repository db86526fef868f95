/*
 * Mutable cell: year, mouth and day locate the date, and needCheckNum is the make-up cost.
 * itemType is returned through MultiItemEntity for the adapter. Each field is set separately, and
 * nothing ties itemType to the date.
 */
package com.fendador.activity.signIn.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One cell of the sign-in calendar strip; the item type (1..8) picks its layout in
 * SignInCalendarAdapter.
 */
public class SignInCalendarBean implements MultiItemEntity {
    private int year;
    private int mouth;
    private int day;
    private int needCheckNum;//补签消耗的积分
    /**
     * Defaults to 0 when never set, which is outside the 1..8 range of layouts.
     */
    private int itemType;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMouth() {
        return mouth;
    }

    public void setMouth(int mouth) {
        this.mouth = mouth;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getNeedCheckNum() {
        return needCheckNum;
    }

    public void setNeedCheckNum(int needCheckNum) {
        this.needCheckNum = needCheckNum;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
