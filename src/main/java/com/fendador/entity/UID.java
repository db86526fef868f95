/*
 * Maps the xUtils table uid, whose single integer key the database generates on insert.
 */
package com.fendador.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * Row of the uid table.
 */
@Table(name = "uid")
public class UID {
    @Column(name = "_id", isId = true)
    private int _id;

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }
}
