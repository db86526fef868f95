/* Stand-in for the Tencent X5 WebView SDK (com.tencent.smtt), not served by any registry: own code written from this app's calls, built on android.webkit.WebView. */
package com.tencent.smtt.export.external.interfaces;

/** Decides whether a page with a certificate problem loads. */
public interface SslErrorHandler {
    void proceed();

    void cancel();
}
