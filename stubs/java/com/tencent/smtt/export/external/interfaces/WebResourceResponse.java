/* Stand-in for the Tencent X5 WebView SDK (com.tencent.smtt), not served by any registry: own code written from this app's calls, built on android.webkit.WebView. */
package com.tencent.smtt.export.external.interfaces;

import java.io.InputStream;

/** A response given to the page instead of loading the request. */
public class WebResourceResponse {
    private final String mimeType;
    private final String encoding;
    private final InputStream data;

    public WebResourceResponse(String mimeType, String encoding, InputStream data) {
        this.mimeType = mimeType;
        this.encoding = encoding;
        this.data = data;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getEncoding() {
        return encoding;
    }

    public InputStream getData() {
        return data;
    }
}
