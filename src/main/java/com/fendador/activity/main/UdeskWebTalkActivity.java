/*
 * Customer-service web chat built on WebViewAct, adding a default title and file upload. When the
 * page asks for a file, the chrome client stores the page's callback and opens a picker.
 * onActivityResult passes the picked URIs, or null on cancel, back to that callback and clears it,
 * so at most one request is pending at a time.
 */
package com.fendador.activity.main;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * The online customer service chat: the service's web chat page (extras "url"/"weburl", "title",
 * see {@link com.fendador.util.ChatUtil}) with picture upload from the system picker.
 */
public class UdeskWebTalkActivity extends WebViewAct {

    /**
     * Request code of the picker launch; onActivityResult uses it to tell the picker's result
     * apart from others.
     */
    private static final int REQUEST_FILE_CHOOSER = 0x5dd;

    /**
     * Pending page callback, non-null from a picker launch until its result is delivered.
     */
    private ValueCallback<Uri[]> filePathCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set on the intent before super.onCreate, because WebViewAct reads the title extra there;
        // a title set this way also stays fixed against page titles.
        if (TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_TITLE))) {
            getIntent().putExtra(EXTRA_TITLE, "在线客服");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected WebChromeClient createChromeClient() {
        return new PageChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback,
                                             FileChooserParams params) {
                // A request still pending is answered with null first, so the page's earlier
                // request completes before a new one replaces it.
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                }
                filePathCallback = callback;
                Intent intent;
                if (params != null) {
                    // createIntent follows the page's accepted file types; without params any
                    // image picker is used.
                    intent = params.createIntent();
                } else {
                    intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("image/*");
                }
                try {
                    startActivityForResult(intent, REQUEST_FILE_CHOOSER);
                } catch (ActivityNotFoundException e) {
                    // No app can pick a file, so the page gets null and false reports the request
                    // as not handled.
                    filePathCallback.onReceiveValue(null);
                    filePathCallback = null;
                    return false;
                }
                return true;
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FILE_CHOOSER && filePathCallback != null) {
            // parseResult gives null when cancelled or without data, else the chosen URIs.
            filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            filePathCallback = null;
        }
    }
}
