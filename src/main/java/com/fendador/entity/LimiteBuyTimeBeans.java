/*
 * Describes one time slot with a title, begin and end times and an info text, all held as Strings.
 */
package com.fendador.entity;

/**
 * A time slot of limited-time buying.
 */
public class LimiteBuyTimeBeans {
    private String title;
    /**
     * The times are plain text that this class never parses, so comparing slots needs parsing
     * first.
     */
    private String begintime;
    private String endtime;
    /**
     * The underscore name is kept in its accessors, getTime_info and setTime_info.
     */
    private String time_info;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBegintime() {
        return begintime;
    }

    public void setBegintime(String begintime) {
        this.begintime = begintime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getTime_info() {
        return time_info;
    }

    public void setTime_info(String time_info) {
        this.time_info = time_info;
    }
}
