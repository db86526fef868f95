/* Stand-in for the Tencent X5 WebView SDK (com.tencent.smtt), not served by any registry: own code written from this app's calls, built on android.webkit.WebView. */
package com.tencent.smtt.sdk;

/** Receives one value (a chosen file, a script result ...). */
public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
}
