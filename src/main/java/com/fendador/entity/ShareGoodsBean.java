package com.fendador.entity;

import android.graphics.Bitmap;

/**
 * A goods to share: its name, its id for the link and a drawn picture of it.
 */
public class ShareGoodsBean {
    private String shareName;
    private String shareUrl;
    private Bitmap shareImage;

    public String getShareName() {
        return shareName;
    }

    public void setShareName(String shareName) {
        this.shareName = shareName;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public Bitmap getShareImage() {
        return shareImage;
    }

    public void setShareImage(Bitmap shareImage) {
        this.shareImage = shareImage;
    }
}
