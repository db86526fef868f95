package com.fendador.activity.thirdshop;

/**
 * Store base information as the third-shop pages read it (the same "stoservice/store/storeid"
 * data as the third-store screens' bean, plus the business licence picture).
 */
public class ThirdShopInfoBean extends com.fendador.activity.thirdStore.bean.ThirdShopInfoBean {

    private String storeLicenseUrl;

    public String getStoreLicenseUrl() {
        return storeLicenseUrl;
    }

    public void setStoreLicenseUrl(String storeLicenseUrl) {
        this.storeLicenseUrl = storeLicenseUrl;
    }
}
