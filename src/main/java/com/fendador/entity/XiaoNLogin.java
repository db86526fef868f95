/*
 * Maps the xUtils table xiaonlogin. The database generates the integer key, and sysno is stored as
 * text, so lookups must compare strings.
 */
package com.fendador.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * Customer-service login kept for a member (sysno).
 */
@Table(name = "xiaonlogin")
public class XiaoNLogin {
    @Column(name = "_id", isId = true)
    private int _id;
    @Column(name = "sysno")
    private String sysno;

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getSysno() {
        return sysno;
    }

    public void setSysno(String sysno) {
        this.sysno = sysno;
    }
}
