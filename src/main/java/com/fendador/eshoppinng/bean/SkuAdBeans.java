package com.fendador.eshoppinng.bean;

/**
 * A banner of a home tab: picture and where a tap leads.
 */
public class SkuAdBeans {
    private String img;
    private String content;
    private String linkType;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }
}
