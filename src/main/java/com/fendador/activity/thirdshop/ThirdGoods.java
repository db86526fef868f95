package com.fendador.activity.thirdshop;

import java.io.Serializable;

/**
 * One goods cell of a third shop's category grid: picture, title and price (a numeric string).
 */
public class ThirdGoods implements Serializable {

    private String image;
    private String title;
    private String price;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
