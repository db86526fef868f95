/* Stand-in for the Tencent X5 WebView SDK (com.tencent.smtt), not served by any registry: own code written from this app's calls, built on android.webkit.WebView. */
package com.tencent.smtt.export.external.interfaces;

/** The answer to a JavaScript prompt dialog. */
public interface JsPromptResult extends JsResult {
    void confirm(String result);
}
