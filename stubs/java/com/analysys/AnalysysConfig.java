/* Stand-in for the Analysys (易观方舟) analytics SDK (com.analysys), not served by any registry: own code written from this app's calls. */
package com.analysys;

/** Keeps the settings the app passes to AnalysysAgent.init. */
public class AnalysysConfig {
    private String appKey;
    private boolean autoProfile;
    private EncryptEnum encryptType;
    private boolean autoInstallation;
    private boolean autoTrackPageView;
    private boolean autoTrackFragmentPageView;
    private boolean autoTrackCrash;
    private boolean autoTrackDeviceId;

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAutoProfile(boolean autoProfile) {
        this.autoProfile = autoProfile;
    }

    public boolean isAutoProfile() {
        return autoProfile;
    }

    public void setEncryptType(EncryptEnum encryptType) {
        this.encryptType = encryptType;
    }

    public EncryptEnum getEncryptType() {
        return encryptType;
    }

    public void setAutoInstallation(boolean autoInstallation) {
        this.autoInstallation = autoInstallation;
    }

    public boolean isAutoInstallation() {
        return autoInstallation;
    }

    public void setAutoTrackPageView(boolean autoTrackPageView) {
        this.autoTrackPageView = autoTrackPageView;
    }

    public boolean isAutoTrackPageView() {
        return autoTrackPageView;
    }

    public void setAutoTrackFragmentPageView(boolean autoTrackFragmentPageView) {
        this.autoTrackFragmentPageView = autoTrackFragmentPageView;
    }

    public boolean isAutoTrackFragmentPageView() {
        return autoTrackFragmentPageView;
    }

    public void setAutoTrackCrash(boolean autoTrackCrash) {
        this.autoTrackCrash = autoTrackCrash;
    }

    public boolean isAutoTrackCrash() {
        return autoTrackCrash;
    }

    public void setAutoTrackDeviceId(boolean autoTrackDeviceId) {
        this.autoTrackDeviceId = autoTrackDeviceId;
    }

    public boolean isAutoTrackDeviceId() {
        return autoTrackDeviceId;
    }
}
