/* Stand-in for the Tencent X5 WebView SDK (com.tencent.smtt), not served by any registry: own code written from this app's calls, built on android.webkit.WebView. */
package com.tencent.smtt.export.external.interfaces;

/** Why a request failed (android.webkit.WebViewClient ERROR_* codes). */
public abstract class WebResourceError {
    public abstract int getErrorCode();

    public abstract CharSequence getDescription();

    @Override
    public String toString() {
        return "WebResourceError{" + getErrorCode() + ": " + getDescription() + "}";
    }
}
