/* Stand-in for the Tencent X5 WebView SDK (com.tencent.smtt), not served by any registry: own code written from this app's calls, built on android.webkit.WebView. */
package com.tencent.smtt.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.widget.FrameLayout;

import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;

import java.util.Map;

/**
 * Web view of the X5 SDK, here a frame around a system android.webkit.WebView that does the work.
 * The X5 clients, settings and callbacks are passed to and from the system view; scrolling of the
 * page is reported through this view's onScrollChanged.
 */
public class WebView extends FrameLayout {

    private final SystemView system;
    private WebSettings settings;
    private WebViewClient client;
    private WebChromeClient chromeClient;

    public WebView(Context context) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        system = new SystemView(context);
        system.setWebViewClient(new ClientBridge());
        system.setWebChromeClient(new ChromeBridge());
        super.addView(system, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public WebSettings getSettings() {
        if (settings == null) {
            settings = new WebSettings(system.getSettings());
        }
        return settings;
    }

    public void setWebViewClient(WebViewClient client) {
        this.client = client;
    }

    public void setWebChromeClient(WebChromeClient client) {
        this.chromeClient = client;
    }

    public void setDownloadListener(DownloadListener listener) {
        system.setDownloadListener(listener);
    }

    /** The X5 core's extra features; null, since pages run on the system web view. */
    public IX5WebViewExtension getX5WebViewExtension() {
        return null;
    }

    public void loadUrl(String url) {
        system.loadUrl(url);
    }

    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        system.loadUrl(url, additionalHttpHeaders);
    }

    public void loadData(String data, String mimeType, String encoding) {
        system.loadData(data, mimeType, encoding);
    }

    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        system.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    public void postUrl(String url, byte[] postData) {
        system.postUrl(url, postData);
    }

    public void reload() {
        system.reload();
    }

    public boolean canGoBack() {
        return system.canGoBack();
    }

    public void goBack() {
        system.goBack();
    }

    public String getUrl() {
        return system.getUrl();
    }

    public String getTitle() {
        return system.getTitle();
    }

    public void clearCache(boolean includeDiskFiles) {
        system.clearCache(includeDiskFiles);
    }

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    public void addJavascriptInterface(Object object, String name) {
        system.addJavascriptInterface(object, name);
    }

    public void removeJavascriptInterface(String name) {
        system.removeJavascriptInterface(name);
    }

    public void destroy() {
        system.destroy();
    }

    /** Clears the page's own child views (the system web view stays in this frame). */
    @Override
    public void removeAllViews() {
        system.removeAllViews();
    }

    @Override
    public void setOnTouchListener(final OnTouchListener listener) {
        if (listener == null) {
            system.setOnTouchListener(null);
        } else {
            system.setOnTouchListener((v, event) -> listener.onTouch(WebView.this, event));
        }
    }

    @Override
    public void setVerticalScrollBarEnabled(boolean enabled) {
        super.setVerticalScrollBarEnabled(enabled);
        if (system != null) {
            system.setVerticalScrollBarEnabled(enabled);
        }
    }

    @Override
    public void setHorizontalScrollBarEnabled(boolean enabled) {
        super.setHorizontalScrollBarEnabled(enabled);
        if (system != null) {
            system.setHorizontalScrollBarEnabled(enabled);
        }
    }

    @Override
    public void setScrollBarStyle(int style) {
        super.setScrollBarStyle(style);
        if (system != null) {
            system.setScrollBarStyle(style);
        }
    }

    @Override
    public void setFocusable(boolean focusable) {
        super.setFocusable(focusable);
        if (system != null) {
            system.setFocusable(focusable);
        }
    }

    @Override
    public void setFocusableInTouchMode(boolean focusableInTouchMode) {
        super.setFocusableInTouchMode(focusableInTouchMode);
        if (system != null) {
            system.setFocusableInTouchMode(focusableInTouchMode);
        }
    }

    /** The system web view inside; its scrolling is reported as this view's. */
    private final class SystemView extends android.webkit.WebView {
        SystemView(Context context) {
            super(context);
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);
            WebView.this.onScrollChanged(l, t, oldl, oldt);
        }
    }

    // ------------------------------------------------------------------ adapters of system types

    private static final class RequestAdapter implements com.tencent.smtt.export.external.interfaces.WebResourceRequest {
        private final WebResourceRequest request;

        RequestAdapter(WebResourceRequest request) {
            this.request = request;
        }

        @Override
        public Uri getUrl() {
            return request.getUrl();
        }

        @Override
        public boolean isForMainFrame() {
            return request.isForMainFrame();
        }
    }

    private static final class ErrorAdapter extends com.tencent.smtt.export.external.interfaces.WebResourceError {
        private final WebResourceError error;

        ErrorAdapter(WebResourceError error) {
            this.error = error;
        }

        @Override
        public int getErrorCode() {
            return error.getErrorCode();
        }

        @Override
        public CharSequence getDescription() {
            return error.getDescription();
        }
    }

    private static final class JsResultAdapter implements com.tencent.smtt.export.external.interfaces.JsPromptResult {
        private final JsResult result;

        JsResultAdapter(JsResult result) {
            this.result = result;
        }

        @Override
        public void confirm() {
            result.confirm();
        }

        @Override
        public void cancel() {
            result.cancel();
        }

        @Override
        public void confirm(String value) {
            if (result instanceof JsPromptResult) {
                ((JsPromptResult) result).confirm(value);
            } else {
                result.confirm();
            }
        }
    }

    private final class ClientBridge extends android.webkit.WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(android.webkit.WebView view, WebResourceRequest request) {
            return client != null && client.shouldOverrideUrlLoading(WebView.this, new RequestAdapter(request));
        }

        @Override
        public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
            if (client != null) {
                client.onPageStarted(WebView.this, url, favicon);
            }
        }

        @Override
        public void onPageFinished(android.webkit.WebView view, String url) {
            if (client != null) {
                client.onPageFinished(WebView.this, url);
            }
        }

        @Override
        public void onLoadResource(android.webkit.WebView view, String url) {
            if (client != null) {
                client.onLoadResource(WebView.this, url);
            }
        }

        @Override
        public void onReceivedError(android.webkit.WebView view, WebResourceRequest request, WebResourceError error) {
            if (client != null) {
                client.onReceivedError(WebView.this, new RequestAdapter(request), new ErrorAdapter(error));
            }
        }

        @Override
        public void onReceivedSslError(android.webkit.WebView view, final SslErrorHandler handler, final SslError error) {
            if (client == null) {
                handler.cancel();
                return;
            }
            client.onReceivedSslError(WebView.this, new com.tencent.smtt.export.external.interfaces.SslErrorHandler() {
                @Override
                public void proceed() {
                    handler.proceed();
                }

                @Override
                public void cancel() {
                    handler.cancel();
                }
            }, new com.tencent.smtt.export.external.interfaces.SslError() {
                // Only the primary error and the URL are exposed here; the certificate of the
                // system SslError is not passed to the client.
                @Override
                public int getPrimaryError() {
                    return error.getPrimaryError();
                }

                @Override
                public String getUrl() {
                    return error.getUrl();
                }
            });
        }

        @Override
        public boolean shouldOverrideKeyEvent(android.webkit.WebView view, KeyEvent event) {
            return client != null && client.shouldOverrideKeyEvent(WebView.this, event);
        }

        @Override
        public void onUnhandledKeyEvent(android.webkit.WebView view, KeyEvent event) {
            if (client != null) {
                client.onUnhandledKeyEvent(WebView.this, event);
            } else {
                super.onUnhandledKeyEvent(view, event);
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(android.webkit.WebView view, WebResourceRequest request) {
            if (client == null) {
                return null;
            }
            com.tencent.smtt.export.external.interfaces.WebResourceResponse response =
                    client.shouldInterceptRequest(WebView.this, new RequestAdapter(request), null);
            if (response == null) {
                return null;
            }
            // Only the mime type, encoding and data of the client's response reach the system
            // view, so a status code, reason phrase or response headers set by the client are not
            // passed on.
            return new WebResourceResponse(response.getMimeType(), response.getEncoding(), response.getData());
        }
    }

    private final class ChromeBridge extends android.webkit.WebChromeClient {

        @Override
        public void onProgressChanged(android.webkit.WebView view, int newProgress) {
            if (chromeClient != null) {
                chromeClient.onProgressChanged(WebView.this, newProgress);
            }
        }

        @Override
        public void onReceivedTitle(android.webkit.WebView view, String title) {
            if (chromeClient != null) {
                chromeClient.onReceivedTitle(WebView.this, title);
            }
        }

        @Override
        public void onReceivedIcon(android.webkit.WebView view, Bitmap icon) {
            if (chromeClient != null) {
                chromeClient.onReceivedIcon(WebView.this, icon);
            }
        }

        @Override
        public boolean onJsAlert(android.webkit.WebView view, String url, String message, JsResult result) {
            return chromeClient != null && chromeClient.onJsAlert(WebView.this, url, message, new JsResultAdapter(result));
        }

        @Override
        public boolean onJsConfirm(android.webkit.WebView view, String url, String message, JsResult result) {
            return chromeClient != null && chromeClient.onJsConfirm(WebView.this, url, message, new JsResultAdapter(result));
        }

        @Override
        public boolean onJsPrompt(android.webkit.WebView view, String url, String message, String defaultValue,
                JsPromptResult result) {
            return chromeClient != null
                    && chromeClient.onJsPrompt(WebView.this, url, message, defaultValue, new JsResultAdapter(result));
        }

        @Override
        public boolean onJsBeforeUnload(android.webkit.WebView view, String url, String message, JsResult result) {
            return chromeClient != null
                    && chromeClient.onJsBeforeUnload(WebView.this, url, message, new JsResultAdapter(result));
        }

        @Override
        public void onRequestFocus(android.webkit.WebView view) {
            if (chromeClient != null) {
                chromeClient.onRequestFocus(WebView.this);
            }
        }

        @Override
        public boolean onShowFileChooser(android.webkit.WebView view, final android.webkit.ValueCallback<Uri[]> callback,
                FileChooserParams params) {
            if (chromeClient == null) {
                return false;
            }
            ValueCallback<Uri[]> x5Callback = callback::onReceiveValue;
            // The system params are dropped: the client always gets an empty params object, so the
            // accept types and capture mode of the page's file input never reach it.
            return chromeClient.onShowFileChooser(WebView.this, x5Callback, new WebChromeClient.FileChooserParams() {
            });
        }

        @Override
        public void onShowCustomView(View view, final CustomViewCallback callback) {
            if (chromeClient != null) {
                chromeClient.onShowCustomView(view, callback::onCustomViewHidden);
            } else {
                callback.onCustomViewHidden();
            }
        }

        @Override
        public void onHideCustomView() {
            if (chromeClient != null) {
                chromeClient.onHideCustomView();
            }
        }

        @Override
        public boolean onCreateWindow(android.webkit.WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            return chromeClient != null && chromeClient.onCreateWindow(WebView.this, isDialog, isUserGesture, resultMsg);
        }

        @Override
        public void onCloseWindow(android.webkit.WebView window) {
            if (chromeClient != null) {
                chromeClient.onCloseWindow(WebView.this);
            }
        }
    }
}
