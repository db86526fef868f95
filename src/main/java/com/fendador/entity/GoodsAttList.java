/*
 * Groups one specification: its name, a description text and the list of its values. Each nested
 * Attlist entry pairs an integer id with a value text.
 */
package com.fendador.entity;

import java.util.List;

/**
 * One specification of a goods (for example colour) and its values.
 */
public class GoodsAttList {
    private String name;
    private String proDesc;
    /**
     * Null until set. The setter keeps the caller's list rather than a copy, so later changes show
     * through getAttlist.
     */
    private List<Attlist> attlist;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProDesc() {
        return proDesc;
    }

    public void setProDesc(String proDesc) {
        this.proDesc = proDesc;
    }

    public List<Attlist> getAttlist() {
        return attlist;
    }

    public void setAttlist(List<Attlist> attlist) {
        this.attlist = attlist;
    }

    public static class Attlist {
        /**
         * Integer id of one value, 0 until set.
         */
        private int id;
        private String value;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
