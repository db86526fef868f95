package com.fendador.activity.thirdStore.bean;

import java.io.Serializable;

/**
 * One entry of a store home module: an image (img), a title, the video url of a video module
 * (content), and where a tap leads (appLinkType, a number, with its appContent).
 */
public class ThirdStoreHomeModuleItemBean implements Serializable {

    private String img;
    private String title;
    private String content;
    private String appLinkType;
    private String appContent;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAppLinkType() {
        return appLinkType;
    }

    public void setAppLinkType(String appLinkType) {
        this.appLinkType = appLinkType;
    }

    public String getAppContent() {
        return appContent;
    }

    public void setAppContent(String appContent) {
        this.appContent = appContent;
    }
}
