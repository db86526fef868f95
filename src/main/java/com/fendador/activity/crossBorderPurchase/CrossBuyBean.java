package com.fendador.activity.crossBorderPurchase;

/**
 * What the cross-border web page hands to {@code crossBuyPay(String)} as JSON: the WeChat mini program to open
 * for payment, the page in it, and where to look at the result afterwards.
 */
public class CrossBuyBean {

    private String miniProgramId;
    private String path;
    private String redirectUrl;

    public String getMiniProgramId() {
        return miniProgramId;
    }

    public void setMiniProgramId(String miniProgramId) {
        this.miniProgramId = miniProgramId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }
}
