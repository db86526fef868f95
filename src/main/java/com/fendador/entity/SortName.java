package com.fendador.entity;

/**
 * A name with its number, used for cities and categories.
 */
public class SortName {
    private int sysno;
    private String name;

    public int getSysno() {
        return sysno;
    }

    public void setSysno(int sysno) {
        this.sysno = sysno;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
