/*
 * One carousel entry as plain fields; nothing here orders entries or opens the link.
 */
package com.fendador.entity;

/**
 * A picture of a carousel with its link.
 */
public class ChangePicBean {
    private int sysno;
    /**
     * Kept as an int as given; putting the pictures in order by it is left to whoever shows the
     * carousel.
     */
    private int sort;
    private String title;
    private String image;
    private String link;

    public int getSysno() {
        return sysno;
    }

    public void setSysno(int sysno) {
        this.sysno = sysno;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
