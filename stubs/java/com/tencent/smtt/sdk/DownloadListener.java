/* Stand-in for the Tencent X5 WebView SDK (com.tencent.smtt), not served by any registry: own code written from this app's calls, built on android.webkit.WebView. */
package com.tencent.smtt.sdk;

/** Told when a page starts a download the web view cannot show. */
public interface DownloadListener extends android.webkit.DownloadListener {
}
