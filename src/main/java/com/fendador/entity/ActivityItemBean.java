/*
 * Carries one activity of the list as plain fields, with no logic of its own.
 */
package com.fendador.entity;

/**
 * A lucky-draw activity shown in the activities list.
 */
public class ActivityItemBean {
    private int id;
    private String title;
    private String image;
    /**
     * Begin and end times stay text as received; nothing here parses or compares them, so any
     * check of the window is left to the caller.
     */
    private String beginTime;
    private String endTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
