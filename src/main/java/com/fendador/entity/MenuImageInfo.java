/*
 * Maps one row of the xUtils table menuimageinfo: a generated key plus a begin time and an end
 * time stored as longs.
 */
package com.fendador.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * Menu picture set kept in the local database with the time window it applies in.
 */
@Table(name = "menuimageinfo")
public class MenuImageInfo {
    /**
     * The key is generated by xUtils on insert, because autoGen is left at its default.
     */
    @Column(name = "_id", isId = true)
    private int _id;
    /**
     * Begin and end are two independent longs. This class compares neither with the current time
     * nor with each other.
     */
    @Column(name = "BegTime")
    private long BegTime;
    @Column(name = "EndTime")
    private long EndTime;

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public long getBegTime() {
        return BegTime;
    }

    public void setBegTime(long BegTime) {
        this.BegTime = BegTime;
    }

    public long getEndTime() {
        return EndTime;
    }

    public void setEndTime(long EndTime) {
        this.EndTime = EndTime;
    }
}
