/*
 * Maps one row of the xUtils table hotwords: a key _id, an integer index column and the word text
 * in title.
 */
package com.fendador.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A hot search word kept in the local database.
 */
@Table(name = "hotwords")
public class HotWords {
    /**
     * _id is the key. With autoGen at its default, xUtils assigns it on insert, so new rows need
     * not set it.
     */
    @Column(name = "_id", isId = true)
    private int _id;
    /**
     * A plain int with no check, 0 when not set.
     */
    @Column(name = "index")
    private int index;
    @Column(name = "title")
    private String title;

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
