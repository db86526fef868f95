/*
 * Holds one link target as plain mutable properties: an app group (type, enum, parameters, URL,
 * page name), a parallel mini group (type, parameters, URL, app id, page name), a keyword, a start
 * and end date pair, and an app type. It implements Serializable, and every field is a String or
 * Integer, so the whole object can be written with Java serialization. The getters and setters
 * store and return values as given, with no validation or conversion.
 */
package com.fendador.activity.search.bean;

import java.io.Serializable;

public class LinkBean implements Serializable {

    /**
     * Boxed Integer rather than int, so an unset value stays null instead of defaulting to 0;
     * appLinkEnum and miniLinkType work the same way.
     */
    private Integer appType;
    /**
     * The dates are raw strings; nothing here parses them, checks their format or checks that the
     * start comes before the end.
     */
    private String activityEndDate;
    private String activityStartDate;

    /**
     * appLinkEnum is an Integer and appLinkType is a String; they are stored independently and
     * nothing here keeps them consistent.
     */
    private Integer appLinkEnum;
    private String appLinkType;
    private String appParam;
    private String appUrl;
    /**
     * The mini group mirrors the app group but has no enum counterpart; its only type field is the
     * Integer miniLinkType.
     */
    private Integer miniLinkType;
    private String miniParam;
    private String miniUrl;
    private String word;
    private String miniAppId;

    /**
     * Page names are stored separately from the URLs and are not derived from them here.
     */
    private String appLinkPageName;
    private String miniLinkPageName;


    public Integer getAppType() {
        return appType;
    }

    public void setAppType(Integer appType) {
        this.appType = appType;
    }

    public String getActivityEndDate() {
        return activityEndDate;
    }

    public void setActivityEndDate(String activityEndDate) {
        this.activityEndDate = activityEndDate;
    }

    public String getActivityStartDate() {
        return activityStartDate;
    }

    public void setActivityStartDate(String activityStartDate) {
        this.activityStartDate = activityStartDate;
    }

    /**
     * Returns null when never set, so a caller that unboxes the value to int must check for null
     * first.
     */
    public Integer getAppLinkEnum() {
        return appLinkEnum;
    }

    public void setAppLinkEnum(Integer appLinkEnum) {
        this.appLinkEnum = appLinkEnum;
    }

    public String getAppLinkType() {
        return appLinkType;
    }

    public void setAppLinkType(String appLinkType) {
        this.appLinkType = appLinkType;
    }

    public String getAppParam() {
        return appParam;
    }

    public void setAppParam(String appParam) {
        this.appParam = appParam;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public Integer getMiniLinkType() {
        return miniLinkType;
    }

    public void setMiniLinkType(Integer miniLinkType) {
        this.miniLinkType = miniLinkType;
    }

    public String getMiniParam() {
        return miniParam;
    }

    public void setMiniParam(String miniParam) {
        this.miniParam = miniParam;
    }

    public String getMiniUrl() {
        return miniUrl;
    }

    public void setMiniUrl(String miniUrl) {
        this.miniUrl = miniUrl;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getMiniAppId() {
        return miniAppId;
    }

    public void setMiniAppId(String miniAppId) {
        this.miniAppId = miniAppId;
    }

    public String getAppLinkPageName() {
        return appLinkPageName;
    }

    public void setAppLinkPageName(String appLinkPageName) {
        this.appLinkPageName = appLinkPageName;
    }

    public String getMiniLinkPageName() {
        return miniLinkPageName;
    }

    public void setMiniLinkPageName(String miniLinkPageName) {
        this.miniLinkPageName = miniLinkPageName;
    }
}
