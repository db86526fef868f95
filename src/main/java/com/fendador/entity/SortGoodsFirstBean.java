/*
 * Holder of a first-level category's number and name; sysno is an int, so it reads 0 when never
 * set.
 */
package com.fendador.entity;

/**
 * A first-level goods category.
 */
public class SortGoodsFirstBean {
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
