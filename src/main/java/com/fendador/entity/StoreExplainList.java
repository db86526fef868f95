package com.fendador.entity;

import java.io.Serializable;

/**
 * A service promise of a goods (id "-1" marks one that is not offered).
 */
public class StoreExplainList implements Serializable {
    private String id;
    private String name;
    private String val;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }
}
