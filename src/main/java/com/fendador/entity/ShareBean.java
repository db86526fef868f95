/*
 * Carries the pieces a share action needs, filled through setters with no checks, so any field may
 * stay null. The picture can be given two ways, as shareImage text or as a shareBitmap already
 * drawn, and the bean does not choose between them.
 */
package com.fendador.entity;

import android.graphics.Bitmap;

/**
 * What to share: title, text, picture (address or drawn bitmap) and link.
 */
public class ShareBean {
    private String shareName;
    private String shareContent;
    private String shareImage;
    private String shareUrl;
    /**
     * Holds a reference to the Bitmap, not a copy, so recycling that Bitmap elsewhere also affects
     * this bean.
     */
    private Bitmap shareBitmap;

    public String getShareName() {
        return shareName;
    }

    public void setShareName(String shareName) {
        this.shareName = shareName;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareImage() {
        return shareImage;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public Bitmap getShareBitmap() {
        return shareBitmap;
    }

    public void setShareBitmap(Bitmap shareBitmap) {
        this.shareBitmap = shareBitmap;
    }
}
