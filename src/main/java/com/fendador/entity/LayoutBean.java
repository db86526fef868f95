/*
 * Holds the settings for one layout block as plain get/set properties: an int type code, a list of
 * imageInfoBean entries, string fields for text, images, colors, link data and a begin/end time
 * pair, and ints for bubble and show type. No method validates or converts a value. Each setter
 * stores its argument as given, so strings such as beginTime, price and size stay in whatever text
 * form the caller supplied. carouselType is the only field that starts at a value other than the
 * Java default, and toString reports only some of the fields.
 */
package com.fendador.entity;

import java.util.List;

public class LayoutBean {

    /**
     * Defaults to 0, and no code here checks its range or ties it to the other fields.
     */
    private int type;
    private List<imageInfoBean> imageInfo;
    /**
     * Starts at 3 rather than 0, so an instance whose setter is never called still returns 3 from
     * getCarouselType.
     */
    private int carouselType = 3;// 轮播类型

    private String size;
    private String fontColor;
    /**
     * beginTime and endTime are plain strings; nothing here parses them or checks that begin comes
     * before end.
     */
    private String beginTime;
    private String endTime;
    private String img;
    private String linkType;
    private String content;
    private String title;
    /**
     * Kept as text, so a caller must parse it before doing any arithmetic with it.
     */
    private String price;
    private String tag;
    private String subhead;
    private String icon;
    private String threeUrl;

    private String backgroundImage;//标题背景图
    /**
     * bubbleType and showType are primitive ints, so they read 0 when never set; this class gives
     * no value a meaning.
     */
    private int bubbleType;//气泡背景色
    private String bubbleValue;//气泡显示内容
    private int showType;//显示类型

    /**
     * Returns the stored list itself, not a copy, so changes made through the result show up in
     * this bean; null until setImageInfo is called.
     */
    public List<imageInfoBean> getImageInfo() {
        return imageInfo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list are visible through
     * getImageInfo.
     */
    public void setImageInfo(List<imageInfoBean> imageInfo) {
        this.imageInfo = imageInfo;
    }

    public int getCarouselType() {
        return carouselType;
    }

    public void setCarouselType(int carouselType) {
        this.carouselType = carouselType;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getImg() {
        return img;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public String getLinkType() {
        return linkType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public void setSubhead(String subhead) {
        this.subhead = subhead;
    }

    public String getSubhead() {
        return subhead;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIcon() {
        return icon;
    }

    public String getThreeUrl() {
        return threeUrl;
    }

    public void setThreeUrl(String threeUrl) {
        this.threeUrl = threeUrl;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public int getBubbleType() {
        return bubbleType;
    }

    public void setBubbleType(int bubbleType) {
        this.bubbleType = bubbleType;
    }

    public String getBubbleValue() {
        return bubbleValue;
    }

    public void setBubbleValue(String bubbleValue) {
        this.bubbleValue = bubbleValue;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    @Override
    public String toString() {
        // Prints img, linkType, content, title, price, tag, subhead, icon, both times, fontColor
        // and size. The fields type, imageInfo, carouselType, threeUrl, backgroundImage, the two
        // bubble fields and showType are left out, so two beans that differ only in those print
        // the same. Null strings print as the word null inside the quotes.
        return "LayoutBean{" +
                "img='" + img + '\'' +
                ", linkType='" + linkType + '\'' +
                ", content='" + content + '\'' +
                ", title='" + title + '\'' +
                ", price='" + price + '\'' +
                ", tag='" + tag + '\'' +
                ", subhead='" + subhead + '\'' +
                ", icon='" + icon + '\'' +
                ", beginTime='" + beginTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", fontColor='" + fontColor + '\'' +
                ", size='" + size + '\'' +
                '}';
    }
}
