package com.fendador.activity.thirdStore.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Row of the qualification list: type 0 is a picture whose url is data, type 1 the closing note.
 */
public class ThirdStoreQualificationBean implements MultiItemEntity {

    private final int itemType;
    private final String data;

    public ThirdStoreQualificationBean(int itemType, String data) {
        this.itemType = itemType;
        this.data = data;
    }

    public String getData() {
        return data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
