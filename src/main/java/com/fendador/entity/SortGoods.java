/*
 * Maps a category row of the xUtils table sortgoods, with id as the key. Only fields marked
 * @Column are stored, so blank and sortGoods live in memory only and are lost when rows are read
 * back from the database. Every column, including level and sort, is a String.
 */
package com.fendador.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A goods category kept in the local database (level 1 to 3, pid is the parent). blank and
 * sortGoods are screen-only: a blank cell that fills a grid row, and the parent category of a cell.
 */
@Table(name = "sortgoods")
public class SortGoods {
    /**
     * autoGen = false means xUtils does not generate the key, so the caller must set id before
     * saving, and two objects with the same id refer to one row.
     */
    @Column(name = "id", isId = true, autoGen = false)
    private String id;
    @Column(name = "pid")
    private String pid;
    /**
     * level and sort are text, so any ordering by them compares strings and puts "10" before "9".
     */
    @Column(name = "level")
    private String level;
    @Column(name = "name")
    private String name;
    @Column(name = "image")
    private String image;
    @Column(name = "sort")
    private String sort;
    @Column(name = "status")
    private String status;
    @Column(name = "c1")
    private String c1;
    @Column(name = "c2")
    private String c2;
    @Column(name = "c3")
    private String c3;
    private boolean blank;
    /**
     * Reference to another SortGoods, not a copy; a cell can point through it to its parent
     * category.
     */
    private SortGoods sortGoods;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getC1() {
        return c1;
    }

    public void setC1(String c1) {
        this.c1 = c1;
    }

    public String getC2() {
        return c2;
    }

    public void setC2(String c2) {
        this.c2 = c2;
    }

    public String getC3() {
        return c3;
    }

    public void setC3(String c3) {
        this.c3 = c3;
    }

    public boolean isBlank() {
        return blank;
    }

    /**
     * The setter is named setIsBlank while the getter is isBlank, so code must call this exact
     * name.
     */
    public void setIsBlank(boolean blank) {
        this.blank = blank;
    }

    public SortGoods getSortGoods() {
        return sortGoods;
    }

    public void setSortGoods(SortGoods sortGoods) {
        this.sortGoods = sortGoods;
    }
}
