/*
 * Generic page viewer. onCreate reads the title, sets up the WebView with JavaScript and DOM
 * storage, routes link clicks through openOutside, and installs the chrome client from
 * createChromeClient. It then loads the address from getPageUrl or shows an empty-address message.
 * PageChromeClient drives the progress bar and, only when the intent gave no title, the title
 * text. Subclasses extend createChromeClient and getPageUrl; onBackPressed walks the page history,
 * and onDestroy tears the view down.
 */
package com.fendador.activity.main;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fendador.activity.R;

/**
 * Shows one web page (agreements, policies, notices) under a title bar. Extras: "weburl" the page
 * (or "url"), "title" the title (the page's own title when empty). Back goes back in the page's
 * history first.
 */
public class WebViewAct extends BaseActivity {

    public static final String EXTRA_WEB_URL = "weburl";
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";

    protected WebView webView;
    private ProgressBar progressBar;
    private TextView emptyView;
    /**
     * True when the intent gave a non-empty title; the page's own titles then never replace it.
     */
    private boolean fixedTitle;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_act);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        fixedTitle = !TextUtils.isEmpty(title);
        // A missing title shows as empty until PageChromeClient receives the page's title.
        setTitleBar(true, title == null ? "" : title, null, null);
        View back = findViewById(R.id.back);
        // The title bar may lack a back view; when present it goes through onBackPressed, so it
        // also steps back in the page history.
        if (back != null) {
            back.setOnClickListener(v -> onBackPressed());
        }

        webView = findViewById(R.id.web_view);
        progressBar = findViewById(R.id.pb_web);
        emptyView = findViewById(R.id.tv_web_empty);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // With overview mode the page is laid out at its viewport width and zoomed out to fit the
        // screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Both overloads lead to openOutside: the WebResourceRequest one is called from API 24 on,
        // the String one on older releases.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return openOutside(request.getUrl());
            }

            @Override
            @SuppressWarnings("deprecation")
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return openOutside(Uri.parse(url));
            }
        });
        // Installed through an overridable hook, so subclasses such as the chat screen can add
        // file upload and still keep progress and title handling.
        webView.setWebChromeClient(createChromeClient());

        String url = getPageUrl();
        if (TextUtils.isEmpty(url)) {
            emptyView.setText("页面地址为空");
            emptyView.setVisibility(View.VISIBLE);
        } else {
            webView.loadUrl(url);
        }
    }

    /** The page to open: the "weburl" extra, else the "url" extra. */
    protected String getPageUrl() {
        // "weburl" wins; "url" is used only when "weburl" is missing or empty.
        String url = getIntent().getStringExtra(EXTRA_WEB_URL);
        if (TextUtils.isEmpty(url)) {
            url = getIntent().getStringExtra(EXTRA_URL);
        }
        return url;
    }

    /** Web links stay in the page; other schemes (tel:, mailto:, app links) go to the system. */
    private boolean openOutside(Uri uri) {
        String scheme = uri == null ? null : uri.getScheme();
        // Returning false lets the WebView load the link itself; a null scheme also stays inside.
        // Example: "tel:10086" is handed to ACTION_VIEW and true is returned.
        if (scheme == null || "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)
                || "file".equalsIgnoreCase(scheme) || "about".equalsIgnoreCase(scheme)) {
            return false;
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            // No app handles the scheme; true is still returned, so the WebView does not try to
            // load a link it cannot show.
            e.printStackTrace();
        }
        return true;
    }

    /** The chrome client: load progress and page title. Subclasses may add to it. */
    protected WebChromeClient createChromeClient() {
        return new PageChromeClient();
    }

    protected class PageChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            progressBar.setProgress(newProgress);
            // The bar is hidden once loading reaches 100.
            progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Empty page titles are ignored, so the current text stays.
            if (!fixedTitle && !TextUtils.isEmpty(title)) {
                TextView tvTitle = findViewById(R.id.tv_title);
                if (tvTitle != null) {
                    tvTitle.setText(title);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // webView is null after onDestroy, hence the check.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.stopLoading();
            // Detached from its parent before destroy, then nulled, so later calls such as
            // onBackPressed skip it.
            if (webView.getParent() instanceof android.view.ViewGroup) {
                ((android.view.ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
