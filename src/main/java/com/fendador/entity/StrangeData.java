/*
 * Models a block of the home feed as a tree. Each StrangeData carries its own texts and picture
 * and may hold five nested lists of further StrangeData, each of which can nest again. Unset lists
 * stay null, so readers must check them before looping. Color, tag and linkType are kept as raw
 * text that nothing here interprets.
 */
package com.fendador.entity;

import java.util.List;

/**
 * A block of the home feed's irregular module, with its pictures.
 */
public class StrangeData {
    private String title;
    private String subhead;
    private String tag;
    /**
     * Color is kept as text with no parsing or validation here.
     */
    private String color;
    private String img;
    private String content;
    /**
     * linkType and content are stored side by side, with no check that they match.
     */
    private String linkType;
    /**
     * Each nested list holds the same type, so a block can contain blocks to any depth; a list
     * that refers back to an ancestor would make a plain recursive walk loop forever.
     */
    private List<StrangeData> firstList;
    private List<StrangeData> secondList;
    private List<StrangeData> fourthList;
    private List<StrangeData> fifthList;
    private List<StrangeData> sixthList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubhead() {
        return subhead;
    }

    public void setSubhead(String subhead) {
        this.subhead = subhead;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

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

    public List<StrangeData> getFirstList() {
        return firstList;
    }

    public void setFirstList(List<StrangeData> firstList) {
        this.firstList = firstList;
    }

    public List<StrangeData> getSecondList() {
        return secondList;
    }

    public void setSecondList(List<StrangeData> secondList) {
        this.secondList = secondList;
    }

    public List<StrangeData> getFourthList() {
        return fourthList;
    }

    public void setFourthList(List<StrangeData> fourthList) {
        this.fourthList = fourthList;
    }

    public List<StrangeData> getFifthList() {
        return fifthList;
    }

    public void setFifthList(List<StrangeData> fifthList) {
        this.fifthList = fifthList;
    }

    public List<StrangeData> getSixthList() {
        return sixthList;
    }

    public void setSixthList(List<StrangeData> sixthList) {
        this.sixthList = sixthList;
    }
}
