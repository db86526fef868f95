/*
 * Pairs a design name with its image URL. Being Serializable, a whole instance can go through Java
 * serialization.
 */
package com.fendador.entity;

import java.io.Serializable;

/**
 * A gift card design on sale.
 */
public class GiftCardListBean implements Serializable {
    private String name;
    private String imageUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
