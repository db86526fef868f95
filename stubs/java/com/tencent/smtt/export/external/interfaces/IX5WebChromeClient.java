/* Stand-in for the Tencent X5 WebView SDK (com.tencent.smtt), not served by any registry: own code written from this app's calls, built on android.webkit.WebView. */
package com.tencent.smtt.export.external.interfaces;

/** Types shared by the chrome clients. */
public interface IX5WebChromeClient {

    /** Told to leave the full-screen custom view (video). */
    interface CustomViewCallback {
        void onCustomViewHidden();
    }
}
