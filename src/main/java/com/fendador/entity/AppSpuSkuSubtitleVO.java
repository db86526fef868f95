/*
 * Plain Serializable holder for a goods subtitle, so it can be put in an Intent or Bundle as a
 * Serializable extra.
 */
package com.fendador.entity;

import java.io.Serializable;

/**
 * Subtitle line of a goods, with the period it is shown in and where a tap leads.
 */
public class AppSpuSkuSubtitleVO implements Serializable {
    private String subTitle;
    /**
     * An int flag rather than a boolean; read it as a number.
     */
    private int isVisiable;
    /**
     * The period bounds are text as received; nothing here parses them or checks that lower comes
     * before upper.
     */
    private String subtitlePeriodUpper;
    private String subtitlePeriodLower;
    /**
     * linkType decides how linkData is read; both are kept as given, with no check that they fit
     * together.
     */
    private int linkType;
    private String linkData;

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public int getIsVisiable() {
        return isVisiable;
    }

    public void setIsVisiable(int isVisiable) {
        this.isVisiable = isVisiable;
    }

    public String getSubtitlePeriodUpper() {
        return subtitlePeriodUpper;
    }

    public void setSubtitlePeriodUpper(String subtitlePeriodUpper) {
        this.subtitlePeriodUpper = subtitlePeriodUpper;
    }

    public String getSubtitlePeriodLower() {
        return subtitlePeriodLower;
    }

    public void setSubtitlePeriodLower(String subtitlePeriodLower) {
        this.subtitlePeriodLower = subtitlePeriodLower;
    }

    public int getLinkType() {
        return linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public String getLinkData() {
        return linkData;
    }

    public void setLinkData(String linkData) {
        this.linkData = linkData;
    }
}
