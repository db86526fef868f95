/*
 * Stores one tappable rectangle on a picture as four floats, plus the target of the tap. A view w
 * pixels wide scales each coordinate by w / 375, so a left of 75 on a 750-pixel picture becomes
 * 150.
 */
package com.fendador.entity;

/**
 * A hot zone on a picture (in a 375-wide design space) and where a tap leads.
 */
public class imageInfoBean {
    private float left;
    private float top;
    private float width;
    private float height;
    /**
     * content and linkType are stored as given; nothing here checks that the target is valid.
     */
    private String content;
    private String linkType;

    public float getLeft() {
        return left;
    }

    public void setLeft(float left) {
        this.left = left;
    }

    public float getTop() {
        return top;
    }

    public void setTop(float top) {
        this.top = top;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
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
