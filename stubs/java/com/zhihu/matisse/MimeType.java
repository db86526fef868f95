/* Stand-in for the Matisse image picker (com.zhihu.matisse), not served by any registry: own code written from this app's calls. */
package com.zhihu.matisse;

/** Image kinds the picker may offer. */
public enum MimeType {
    JPEG("image/jpeg"),
    PNG("image/png"),
    BMP("image/bmp"),
    WEBP("image/webp");

    private final String mimeTypeName;

    MimeType(String mimeTypeName) {
        this.mimeTypeName = mimeTypeName;
    }

    @Override
    public String toString() {
        return mimeTypeName;
    }
}
