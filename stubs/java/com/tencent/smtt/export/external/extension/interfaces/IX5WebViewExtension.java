/* Stand-in for the Tencent X5 WebView SDK (com.tencent.smtt), not served by any registry: own code written from this app's calls, built on android.webkit.WebView. */
package com.tencent.smtt.export.external.extension.interfaces;

import android.os.Bundle;

/** Extra features of the X5 core (absent on the system core this stand-in uses). */
public interface IX5WebViewExtension {
    Object invokeMiscMethod(String method, Bundle data);
}
