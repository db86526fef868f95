package com.fendador.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A picture of an appraisal being written: itemType 1 is a chosen picture, 0 the add button.
 * uploadUrl is set once the picture is uploaded.
 */
public class ResItemBean implements MultiItemEntity {
    private int itemType;
    private String path;
    private String uploadUrl;

    public ResItemBean(int itemType) {
        this.itemType = itemType;
    }

    public ResItemBean(int itemType, String path) {
        this.itemType = itemType;
        this.path = path;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }
}
