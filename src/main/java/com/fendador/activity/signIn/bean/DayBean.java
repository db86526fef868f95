/*
 * Immutable date triple, set once in the constructor. No range check is made, so any int values
 * are stored as given.
 */
package com.fendador.activity.signIn.bean;

/**
 * One day of the displayed month (month counted from 1).
 */
public class DayBean {
    private final int year;
    private final int mouth;
    private final int day;

    public DayBean(int year, int mouth, int day) {
        this.year = year;
        this.mouth = mouth;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMouth() {
        return mouth;
    }

    public int getDay() {
        return day;
    }
}
