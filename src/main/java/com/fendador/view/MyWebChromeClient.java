package com.fendador.view;

import android.net.Uri;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;

/**
 * WebChromeClient base for pages that upload files: it opens the old-style (before Android 5)
 * file chooser hook that subclasses override; unhandled requests are answered with no file.
 */
public class MyWebChromeClient extends WebChromeClient {

    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
    }
}
