package com.fendador.activity.signIn.bean;

/**
 * Ad line of the sign-in page: its text and the link it opens (ActivityUtils.clickEvent).
 */
public class SignInAdBean {
    private String content;//广告文字
    private String linkData;//跳转参数
    private int linkType;//跳转类型

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLinkData() {
        return linkData;
    }

    public void setLinkData(String linkData) {
        this.linkData = linkData;
    }

    public int getLinkType() {
        return linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }
}
