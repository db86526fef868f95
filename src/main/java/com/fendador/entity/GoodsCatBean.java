/*
 * Holds three levels of category id and name pairs as a serializable bean, each pair set and read
 * independently through plain accessors.
 */
package com.fendador.entity;

import java.io.Serializable;

public class GoodsCatBean implements Serializable {
    /**
     * Each line declares two String fields; all six start null, and nothing checks that a lower
     * level is set only when the one above it is.
     */
    private String catId1,catId1Name;
    private String catId2,catId2Name;
    private String catId3,catId3Name;

    public String getCatId1() {
        return catId1;
    }

    public void setCatId1(String catId1) {
        this.catId1 = catId1;
    }

    public String getCatId1Name() {
        return catId1Name;
    }

    public void setCatId1Name(String catId1Name) {
        this.catId1Name = catId1Name;
    }

    public String getCatId2() {
        return catId2;
    }

    public void setCatId2(String catId2) {
        this.catId2 = catId2;
    }

    public String getCatId2Name() {
        return catId2Name;
    }

    public void setCatId2Name(String catId2Name) {
        this.catId2Name = catId2Name;
    }

    public String getCatId3() {
        return catId3;
    }

    public void setCatId3(String catId3) {
        this.catId3 = catId3;
    }

    public String getCatId3Name() {
        return catId3Name;
    }

    public void setCatId3Name(String catId3Name) {
        this.catId3Name = catId3Name;
    }
}
