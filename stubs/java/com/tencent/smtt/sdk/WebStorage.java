/* Stand-in for the Tencent X5 WebView SDK (com.tencent.smtt), not served by any registry: own code written from this app's calls, built on android.webkit.WebView. */
package com.tencent.smtt.sdk;

/** Web storage (local storage, databases) of all pages. */
public class WebStorage {

    private static final WebStorage INSTANCE = new WebStorage();

    private WebStorage() {
    }

    public static WebStorage getInstance() {
        return INSTANCE;
    }

    public void deleteAllData() {
        android.webkit.WebStorage.getInstance().deleteAllData();
    }
}
