/* Stand-in for the Tencent X5 WebView SDK (com.tencent.smtt), not served by any registry: own code written from this app's calls, built on android.webkit.WebView. */
package com.tencent.smtt.export.external.interfaces;

/** A certificate problem of a page. */
public interface SslError {
    /** The most severe problem (android.net.http.SslError constants). */
    int getPrimaryError();

    String getUrl();
}
