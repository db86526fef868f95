/*
 * Name and value pair, both text; Serializable, so it can be written with Java serialization.
 */
package com.fendador.entity;

import java.io.Serializable;

/**
 * A parameter of a goods (name and value).
 */
public class SkuCanshuList implements Serializable {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
