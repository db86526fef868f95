package com.fendador.activity.thirdStore.bean;

import java.util.List;

/**
 * Store home page ("store.advert.storeid"): data is the module list as a JSON string, parsed by
 * the caller into ThirdStoreHomeModuleBean; contenxtList holds the goods group tabs.
 */
public class ThirdStoreHomeBean {

    private String data;
    private List<ThirdStoreHomeTitleBean> contenxtList;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public List<ThirdStoreHomeTitleBean> getContenxtList() {
        return contenxtList;
    }

    public void setContenxtList(List<ThirdStoreHomeTitleBean> contenxtList) {
        this.contenxtList = contenxtList;
    }
}
