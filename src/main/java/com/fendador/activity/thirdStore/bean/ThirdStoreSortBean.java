/*
 * Holds one goods category and, through list, its children of the same type, so a tree of any
 * depth nests inside one root object. list stays null until setList is called, so code walking the
 * tree must check it before looping.
 */
package com.fendador.activity.thirdStore.bean;

import java.util.List;

/**
 * A store goods category; list holds its sub-categories (same shape).
 */
public class ThirdStoreSortBean {

    private String id;
    private String parentid;
    private String name;
    private List<ThirdStoreSortBean> list;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParentid() {
        return parentid;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ThirdStoreSortBean> getList() {
        return list;
    }

    public void setList(List<ThirdStoreSortBean> list) {
        this.list = list;
    }
}
