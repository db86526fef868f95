/*
 * Hosts a cross-border shopping web store in the X5 WebView from the Tencent SDK. It answers calls
 * the page makes through the JavaScript bridge named appObj: user info, login, navigation, cart
 * and WeChat mini-program payment. Each finished page load records currUrl, toggles the title bar
 * by URL prefix, and keeps the activity registered on EventBus only while a pay or order page is
 * shown, so a payment result event can open the order detail page. Web file inputs pass through a
 * permission flow (system request, RxPermissions and explanation dialogs), then the Matisse picker
 * and Luban compression, and end at the stored chooser callback. Login and authorization run as
 * child activities whose results resume sending user info to the page.
 */
package com.fendador.activity.crossBorderPurchase;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.fendador.activity.R;
import com.fendador.activity.main.BaseActivity;
import com.fendador.activity.main.LoginActivity;
import com.fendador.activity.main.ShoppingCartActivity;
import com.fendador.cache.MyPreference;
import com.fendador.entity.EventMessage;
import com.fendador.entity.EventType;
import com.fendador.entity.ResponseBean;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.AppTools;
import com.fendador.util.DebugLog;
import com.fendador.util.DialogUtils;
import com.fendador.util.ExampleUtil;
import com.fendador.util.RequestUtils;
import com.fendador.util.ShareHelp;
import com.fendador.util.SingleClick;
import com.fendador.view.CrossBuyPayDialog;
import com.fendador.view.WebProgress;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * showProDlg, cancelProDlg, isLogin, addSubscribe, regToWX and the api object are not declared
 * here, so they come from BaseActivity or one of its ancestors.
 */
public class CrossBorderPurchaseActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Sent with LoginActivity; onActivityResult expects the OK result to carry the page to show
     * under INTENT_KEY_WEB_URL.
     */
    public static final int REQUEST_CODE_LOGIN = 99;
    /**
     * Sent with CrossBorderPurchaseAuthorizeActivity; an OK result makes onActivityResult push
     * user info to the page.
     */
    public static final int REQUEST_CODE_AUTHORIZE = 100;
    /**
     * Result code of the Matisse picker started in setChoosePic. It is handled by the chooser
     * branch of onActivityResult.
     */
    private static final int REQUEST_CODE_CHOOSE = 330;

    /**
     * The same key carries the start URL into this activity and also the target URL out to
     * LoginActivity and to new instances of this activity.
     */
    public static final String INTENT_KEY_WEB_URL = "webUrl";

    private TextView tvTitle;
    private WebProgress webProgress;
    private WebView webView;
    /**
     * The URL this instance was opened with. After login it is replaced with the page
     * LoginActivity returns.
     */
    private String webUrl;
    /**
     * Last URL reported by onPageFinished, seeded with webUrl. onResume, getAuthorize and
     * onReceiveMsg read it to tell which kind of page is showing.
     */
    private String currUrl;
    private Context mContext;

    /**
     * Name of the page's JavaScript function saved by getUserInfo. setUserInfo calls it later,
     * possibly after the authorization activity returns.
     */
    private String callBack;
    /**
     * Set once the authorization screen has been opened. getAuthorize then skips reopening it
     * while an order page is current.
     */
    private boolean isHaveAuthorizeDialog = false;

    private final Gson gson = new Gson();
    private LinearLayout rlTitle;

    /**
     * Only one of the two callbacks is filled per chooser request, depending on which
     * WebChromeClient hook the WebView used. Each must be answered exactly once, through
     * onActivityResult or clearUploadMessage.
     */
    private ValueCallback<Uri> mUploadCallBack;//5.0以下
    private ValueCallback<Uri[]> mUploadCallBackAboveL;//5.0以上

    /**
     * Prefixes of pages that draw their own header. For example, base + "mobile/#/list/5" matches
     * the fourth entry, so the native title bar is hidden. Both spellings, with and without the
     * slash before '#', are listed because startsWith compares literally.
     */
    private static final String[] noTitleList = new String[]{
            AYSHttpUrlStr.CrossBorderPurchaseBaseUrl + "mobile#/goods/",
            AYSHttpUrlStr.CrossBorderPurchaseBaseUrl + "mobile/#/goods/",
            AYSHttpUrlStr.CrossBorderPurchaseBaseUrl + "mobile#/list/",
            AYSHttpUrlStr.CrossBorderPurchaseBaseUrl + "mobile/#/list/",
    };

    /**
     * Product-detail prefixes. Only on these pages does the page's goBack call step back in web
     * history instead of closing the activity.
     */
    private static final String[] goodsUrlList = new String[]{
            AYSHttpUrlStr.CrossBorderPurchaseBaseUrl + "mobile#/goods/",
            AYSHttpUrlStr.CrossBorderPurchaseBaseUrl + "mobile/#/goods/",
    };

    /**
     * MessageFormat template whose {0} receives an order id in onReceiveMsg.
     */
    public static final String orderUrl = AYSHttpUrlStr.CrossBorderPurchaseBaseUrl + "mobile#/user/orderDetail/{0} ";//订单界面

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cross_border_purchase);
        // May be null. In that case initData loads nothing and the WebView stays blank.
        webUrl = getIntent().getStringExtra(INTENT_KEY_WEB_URL);

        currUrl = webUrl;

        // mContext must be set before initView, because the WebView is constructed from it.
        mContext = this;

        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Order pages are reloaded each time the activity returns to the foreground, so state
        // changed elsewhere, such as payment, is shown.
        if (!TextUtils.isEmpty(currUrl) && currUrl.startsWith(AYSHttpUrlStr.CrossBorderPurchaseOrder)) {
            if (webView != null) {
                webView.reload();
            }
        }
    }

    private void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        tvTitle = findViewById(R.id.tv_title);
        webProgress = findViewById(R.id.web_progress);
        rlTitle = findViewById(R.id.rl_title);

        FrameLayout fl_cross_border_purchase = findViewById(R.id.fl_cross_border_purchase);
        // The WebView is created in code and added to the layout's frame. This lets onDestroy
        // detach and destroy it explicitly.
        webView = new WebView(mContext);
        fl_cross_border_purchase.addView(webView);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initData() {

        // With LOAD_NO_CACHE the WebView does not reuse cached HTTP responses, so each load
        // fetches fresh content. DOM storage and databases stay available for the page's own
        // scripts.
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        WebSettings webSettings = webView.getSettings();
        //设置定位数据库路径
        String dir = mContext.getDir("database", Context.MODE_PRIVATE).getPath();
        // Geolocation data is kept in the app's private "database" directory.
        webSettings.setGeolocationDatabasePath(dir);
        //开启定位
        webSettings.setGeolocationEnabled(true);
        //设置js可以直接打开窗口，如window.open()，默认为false
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //开启数据库存储
        webSettings.setDatabaseEnabled(true);
        webSettings.setJavaScriptEnabled(true); // 必须设置，否则点击网页无反应
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        // Application cache is capped at 8 * 1024 * 1024 = 8388608 bytes (8 MB) and stored in the
        // app's internal cache directory.
        webSettings.setAppCacheMaxSize(8 * 1024 * 1024);
        String appCacheDir = this.getApplicationContext().getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(appCacheDir);
        webSettings.setAppCacheEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(false);
        webSettings.setAllowContentAccess(true);
        webSettings.setBlockNetworkImage(false);
        // JavaScript is on before AppTools.setAppBridge receives this activity under the name
        // appObj, which is the name the page's calls to the annotated methods below go through.
        webSettings.setJavaScriptEnabled(true);
        //添加JS接口
        AppTools.setAppBridge(webView, webUrl, this, "appObj");
        //显示网页控件
        webView.setVisibility(View.VISIBLE);
        //连接网址
        if (webUrl != null) {
            // Loading starts before the clients are set. Callbacks for the very first page can
            // therefore go to the default clients.
            DebugLog.d("webUrl==>>" + webUrl);
            webView.loadUrl(webUrl);
            webProgress.show();
        }

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                String url = webView.getUrl();
                // The title bar is toggled here and again in onPageFinished. The title text is
                // still set even when the bar is hidden.
                if (!TextUtils.isEmpty(url) && notNeedTitle(url)) {
                    rlTitle.setVisibility(View.GONE);
                } else {
                    rlTitle.setVisibility(View.VISIBLE);
                }
                tvTitle.setText(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                webProgress.setProgress(newProgress);
            }

            //5.0以下
            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                // Older hook for file inputs. ShareHelp.getCameraPermission returns null until
                // setChoosePic saves the "camera" marker, so only the first request shows the
                // explanation dialog when something is missing.
                super.openFileChooser(uploadMsg, acceptType, capture);
                DebugLog.d("openFileChooser==>>" + acceptType + "===" + capture);
                mUploadCallBack = uploadMsg;
                if (ShareHelp.getCameraPermission(CrossBorderPurchaseActivity.this) == null) {
                    if (!TextUtils.isEmpty(getPermissionDeniedText())) {
                        ShowDialog("请授权爱婴室访问您的" + getPermissionDeniedText() + "，用于开启您的相机，以便获得客服沟通、扫一扫、孕妈礼包认证、意见反馈、申请退款等服务。", "取消", "去允许", true);
                    } else {
                        showFileChooser();
                        // With no permission missing, the marker is saved right away, so later
                        // requests go straight to showFileChooser.
                        ShareHelp.saveCameraPermission(CrossBorderPurchaseActivity.this, "camera");
                    }
                } else {
                    showFileChooser();
                }
            }

            //5.0以上
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                DebugLog.d("onShowFileChooser==>>" + fileChooserParams);
                // The callback is kept so onActivityResult or clearUploadMessage can answer it
                // later.
                mUploadCallBackAboveL = filePathCallback;
                // Before the marker exists, a dialog names the missing permissions. If neither
                // camera nor read storage is denied, permissonText keeps its previous value.
                if (ShareHelp.getCameraPermission(CrossBorderPurchaseActivity.this) == null) {
                    if (ActivityCompat.checkSelfPermission(CrossBorderPurchaseActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED
                            && ActivityCompat.checkSelfPermission(CrossBorderPurchaseActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                        permissonText = "相机、存储权限";
                    } else if (ActivityCompat.checkSelfPermission(CrossBorderPurchaseActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                        permissonText = "相机权限";
                    } else if (ActivityCompat.checkSelfPermission(CrossBorderPurchaseActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                        permissonText = "存储权限";
                    }
                    ShowDialog("请授权爱婴室访问您的" + permissonText + "，用于开启您的相机，以便获得客服沟通、扫一扫、孕妈礼包认证、意见反馈、申请退款等服务。", "取消", "去允许", true);
                } else {
                    showFileChooser();
                }
                // Returning true tells the WebView that this activity takes over the chooser and
                // will answer filePathCallback.
                return true;
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideKeyEvent(WebView webView, KeyEvent event) {
                return super.shouldOverrideKeyEvent(webView, event);
            }

            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // On each navigation reported through this variant, the bridge is handed to
                // AppTools again with the new URL, and then default handling decides whether to
                // load it.
                AppTools.setAppBridge(view, url, CrossBorderPurchaseActivity.this, "appObj");
                return super.shouldOverrideUrlLoading(view, url);
            }

            @TargetApi(24)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
                super.onUnhandledKeyEvent(view, event);
            }

            @SuppressWarnings("deprecation")
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return super.shouldInterceptRequest(view, url);
            }

            @TargetApi(24)
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }

            @TargetApi(21)
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request, Bundle extraData) {
                return super.shouldInterceptRequest(view, request, extraData);
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
                DebugLog.d("onPageStarted==>>" + url);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                DebugLog.d("onPageFinished==>>" + url);
                // The title bar is decided again here because onReceivedTitle may not fire for
                // every page.
                if (!TextUtils.isEmpty(url) && notNeedTitle(url)) {
                    rlTitle.setVisibility(View.GONE);
                } else {
                    rlTitle.setVisibility(View.VISIBLE);
                }
                // The progress bar is hidden here only when ExampleUtil reports no connection.
                // Otherwise it is left to onProgressChanged.
                if (!ExampleUtil.isConnected(mContext)) {
                    webProgress.hide();
                }

                // currUrl must be updated before the registration check below, which reads it.
                currUrl = url;
                DebugLog.d("onPageFinished title==>>" + webView.getTitle());

                runOnUiThread(() -> {
                    // The activity stays subscribed only on pay or order pages. For example,
                    // finishing on a CrossBorderPurchasePay URL registers it, and navigating to a
                    // goods page unregisters it. Payment results from onReceiveMsg are therefore
                    // handled only on those pages. The isRegistered checks prevent double
                    // registration.
                    if (!TextUtils.isEmpty(url) && (url.startsWith(AYSHttpUrlStr.CrossBorderPurchasePay) || currUrl.startsWith(AYSHttpUrlStr.CrossBorderPurchaseOrder))) {
                        if (!EventBus.getDefault().isRegistered(CrossBorderPurchaseActivity.this)) {
                            EventBus.getDefault().register(CrossBorderPurchaseActivity.this);
                        }
                    } else {
                        if (EventBus.getDefault().isRegistered(CrossBorderPurchaseActivity.this)) {
                            EventBus.getDefault().unregister(CrossBorderPurchaseActivity.this);
                        }
                    }
                });
            }

            @Override
            public void onLoadResource(WebView webView, String url) {

            }
        });

        regToWX();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through web history first and closes the activity only at the first page.
        // Other keys return false without reaching the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        // The on-screen back icon behaves like the hardware back key. Every click, whatever its
        // view, is then reported to the ASMProbeHelp tracker.
        if (view.getId() == R.id.iv_back) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        }
        ASMProbeHelp.getInstance().trackViewOnClick(view, false);
    }

    /**
     * Returns true when url starts with any noTitleList prefix. For example, base +
     * "mobile#/goods/12" yields true and base + "mobile#/cart" yields false. Empty or null yields
     * false.
     */
    private boolean notNeedTitle(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        for (String str : noTitleList) {
            if (url.startsWith(str)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is removed from its parent before destroy and then set to null, so later
        // checks such as onResume see it as gone.
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        // Unregistering here covers a page that was still pay or order when the activity ended.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        System.gc();
    }

    /**
     * Called by page script with the name of a JavaScript function. A logged-in user gets data
     * only after authorization, either cached in MyPreference or checked by getAuthorize. A
     * logged-out user gets empty fields right away.
     */
    @JavascriptInterface
    public void getUserInfo(String callBack) {
        DebugLog.d("跨境购Js==getUserInfo==>>" + callBack);
        this.callBack = callBack;
        // Once authorization is cached as true, no server check is made again for this user.
        if (isLogin()) {
            if (MyPreference.getInstance(mContext).getCrossBuyAuthorize()) {
                setUserInfo();
            } else {
                getAuthorize();
            }
        } else {
            setUserInfo();
        }
    }

    /**
     * Opens login with the page to return to. On success, onActivityResult loads that page here.
     */
    @JavascriptInterface
    public void goAppLogin(String url) {
        DebugLog.d("跨境购Js==goAppLogin==>>" + url);
        Intent intent = new Intent(mContext, LoginActivity.class);
        // Every occurrence of the first fixed substring in the URL is replaced with the second
        // before it is passed on. The same replacement is applied in crossBuyPay and onReceiveMsg.
        intent.putExtra(CrossBorderPurchaseActivity.INTENT_KEY_WEB_URL, url.replaceAll("aiyingshiglobal", "babemax"));
        startActivityForResult(intent, CrossBorderPurchaseActivity.REQUEST_CODE_LOGIN);
    }

    @JavascriptInterface
    public void goBack() {
        DebugLog.d("跨境购Js==goBack==>>");
        if (webView != null && !TextUtils.isEmpty(webView.getUrl())) {
            // Only product pages step back within the WebView. Any other page, or an empty URL,
            // closes the whole activity.
            if (isGoodsUrl(webView.getUrl())) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Same prefix test as notNeedTitle, but against goodsUrlList only.
     */
    private boolean isGoodsUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        for (String str : goodsUrlList) {
            if (url.startsWith(str)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens the native shopping cart. This activity stays on the back stack.
     */
    @JavascriptInterface
    public void goCart() {
        DebugLog.d("跨境购Js==goCart==>>");
        startActivity(new Intent(mContext, ShoppingCartActivity.class));
    }

    /**
     * Each call opens a new instance of this activity for url, so Android back returns to the
     * current page.
     */
    @JavascriptInterface
    public void goNextPage(String url) {
        DebugLog.d("跨境购Js==goNextPage==>>");
        Intent intent = new Intent(mContext, CrossBorderPurchaseActivity.class);
        intent.putExtra(CrossBorderPurchaseActivity.INTENT_KEY_WEB_URL, url);
        startActivity(intent);
    }

    //拉起微信支付
    @JavascriptInterface
    public void crossBuyPay(String data) {
        // Payment request from the page as JSON. It is parsed into CrossBuyBean, which launches a
        // WeChat mini program with the bean's id and path. Nothing happens for empty data, and a
        // toast is shown when WeChat is not installed. Parse or launch errors are only printed.
        DebugLog.d("crossBuyPay==>>" + data);
        if (TextUtils.isEmpty(data)) {
            return;
        }
        if (!api.isWXAppInstalled()) {
            Toast.makeText(mContext, "请安装微信", Toast.LENGTH_SHORT).show();
        } else {
            try {
                // A null bean skips both the mini-program launch and the dialog, and falls through
                // to reloading the page.
                CrossBuyBean bean = gson.fromJson(data, CrossBuyBean.class);
                if (bean != null) {
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = bean.getMiniProgramId();
                    req.path = bean.getPath();
                    req.miniprogramType = AYSHttpUrlStr.miniProgramType;
                    api.sendReq(req);
                }
                // With a redirect URL, a dialog that cannot be dismissed waits for the user to
                // return from payment. Without one, the current page is reloaded.
                if (bean != null && !TextUtils.isEmpty(bean.getRedirectUrl())) {
                    CrossBuyPayDialog dialog = new CrossBuyPayDialog(mContext);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                    dialog.showDialog();
                    // Only the look-result button reacts. It opens the redirect page in a new
                    // instance and closes this one, so back does not return to the pay page.
                    dialog.setOnClickButtonListener(v -> {
                        switch (v.getId()) {
                            case R.id.ll_look_result:
                                if (!TextUtils.isEmpty(bean.getRedirectUrl())) {
                                    Intent intent = new Intent(mContext, CrossBorderPurchaseActivity.class);
                                    intent.putExtra(CrossBorderPurchaseActivity.INTENT_KEY_WEB_URL, bean.getRedirectUrl().replaceAll("aiyingshiglobal", "babemax"));
                                    startActivity(intent);
                                    finish();
                                }
                                break;
                            default:
                                break;
                        }
                    });
                } else {
                    webView.reload();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is read without a null check, so an OK login result must come with an intent.
        if (requestCode == REQUEST_CODE_LOGIN && resultCode == RESULT_OK) {
            String url = data.getStringExtra(CrossBorderPurchaseActivity.INTENT_KEY_WEB_URL);
            if (!TextUtils.isEmpty(url)) {
                runOnUiThread(() -> {
                    // A different target is loaded with the bridge rebound to it. The reload after
                    // it runs in both cases, so the same page is refreshed with the new login
                    // state.
                    if (!url.equals(webUrl)) {
                        webUrl = url;
                        AppTools.setAppBridge(webView, webUrl, this, "appObj");
                        webView.loadUrl(webUrl);
                    }
                    webView.reload();
                });
            }
        } else if (requestCode == REQUEST_CODE_AUTHORIZE && resultCode == RESULT_OK) {
            // After the user agrees on the authorization screen, the saved callBack is answered
            // with user info.
            setUserInfo();
        } else if (requestCode == REQUEST_CODE_CHOOSE) {
            // A cancelled picker must still answer the pending WebView callback, or the page's
            // file input would get no answer.
            if (resultCode != RESULT_OK) {
                clearUploadMessage();
                return;
            }
            List<String> filePath = Matisse.obtainPathResult(data);
            if (filePath == null || filePath.size() == 0) {
                clearUploadMessage();
                return;
            } else {
                File file = new File(filePath.get(0));
                // Only the first chosen file is used. Luban leaves files under 100 KB uncompressed
                // and writes results into the directory from getPath. Its callbacks deliver or
                // clear the pending upload callback.
                Luban.with(mContext).load(file).ignoreBy(100).setTargetDir(getPath()).setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {   //压缩成功后调用，返回压缩后的图片文件
                        Uri uri;
                        // From Android 7.0 a file URI cannot be shared directly, so a content URI
                        // from the package's ".fileprovider" authority is used. Earlier versions
                        // use a plain file URI.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            //7.0及以上
                            uri = FileProvider.getUriForFile(mContext, getPackageName() + ".fileprovider", file);
                        } else {
                            uri = Uri.fromFile(file);
                        }
                        // The callback is picked by SDK version, and each is set to null after use
                        // so it is answered only once.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                            if (mUploadCallBackAboveL != null && uri != null) {
                                mUploadCallBackAboveL.onReceiveValue(new Uri[]{uri});
                                mUploadCallBackAboveL = null;
                            }
                        } else {
                            if (mUploadCallBack != null && uri != null) {
                                mUploadCallBack.onReceiveValue(uri);
                                mUploadCallBack = null;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {   //当压缩过程出现问题时调用
                        // On compression failure the pending callback gets null, which ends the
                        // page's file request with no file.
                        clearUploadMessage();
                    }
                }).launch();  //启动压缩
            }
        } else if (requestCode == 1024 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Return from the all-files-access settings screen opened by openManagerPermission. If
            // access is now granted, the chooser flow restarts.
            if (Environment.isExternalStorageManager()) {
                showFileChooser();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Result of the system request made in requestPermisson with code 122. Each denied entry
        // shows one dialog and returns. Each granted entry may open the picker.
        if (requestCode == 122) {
            for (int i = 0; i < grantResults.length; i++) {
                List<String> permissionList = new ArrayList<>();
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    permissionList.add(permissions[i]);
                    for (String str : permissionList) {
                        String permissonText = "相机权限";
                        // When the rationale cannot be shown (denied with "don't ask again"), the
                        // dialog points to app settings. The label starts as camera and switches
                        // to camera plus storage, to storage only, or to empty, depending on what
                        // is still denied.
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, str)) {
                            // 拒绝了权限且不再询问，引导去设置中打开
                            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                                permissonText = "相机、存储权限";
                            } else if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                                permissonText = "存储权限";
                            } else if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_DENIED) {
                                permissonText = "";
                            }
                            ShowDialog("请前往设置->应用->爱婴室->权限中打开" + permissonText, "取消", "去打开", true);
                            return;
                        }
                        // 拒绝了权限，弹出对话框再次请求用户授权
                        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_DENIED) {
                            permissonText = "存储权限";
                        }
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        ShowDialog("请授权爱婴室访问您的" + permissonText + "，以便获得客服沟通、扫一扫、孕妈礼包认证、意见反馈、申请退款等服务。", "取消", "去允许", true);
                        return;
                    }
                } else {
                    // The picker opens only when SingleClick.isFastClick() returns true. On
                    // Android 11 and above it also needs all-files access, and a dialog asks for
                    // it otherwise.
                    if (SingleClick.isFastClick()) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            if (Environment.isExternalStorageManager()) {
                                setChoosePic();
                            } else {
                                ShowDialog("请授权爱婴室访问您的管理所有文件权限，以便获得客服沟通、扫一扫、孕妈礼包认证、意见反馈、申请退款等服务。", "取消", "去允许", true);
                            }
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            setChoosePic();
                        }
                    }
                }
            }
        }
        // The superclass handler is called again after the branches above have run.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Builds the compression target as the external storage root plus "/Fendador/img/" with a
     * trailing slash. The mkdirs result is not checked, so an existing folder is fine.
     */
    private String getPath() {
        //压缩后的图片存放位置
        String path = Environment.getExternalStorageDirectory() + "/Fendador/img/";
        File file = new File(path);
        file.mkdirs();// 创建文件夹
        return path;
    }

    /**
     * Does nothing when no callback name is saved. Phone and member id are read only when logged
     * in and otherwise stay empty.
     */
    private void setUserInfo() {
        if (!TextUtils.isEmpty(callBack)) {
            boolean login = isLogin();
            String userPhone = "";
            String memberId = "";
            if (login) {
                userPhone = MyPreference.getInstance(mContext).getUserPhone();
            }
            if (login) {
                memberId = MyPreference.getInstance(mContext).getMemberID();
            }
            // For a callback named "onUser" and a logged-out user, the page receives
            // javascript:onUser('{"userPhone":"","memberId":""}').
            JSONObject json = new JSONObject();
            try {
                json.put("userPhone", userPhone);
                json.put("memberId", memberId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Posted to the UI thread because this path starts from bridge calls and network
            // callbacks, and the WebView must be driven from the main thread.
            runOnUiThread(() -> {
                DebugLog.d("onActivityResult==>>" + json.toString());
                webView.loadUrl("javascript:" + callBack + "('" + json.toString() + "')");
            });
        }
    }

    /**
     * Asks the member service whether this member agreed to share userInfo with the crossBuy
     * application. A progress dialog is shown until the request finishes.
     */
    private void getAuthorize() {
        showProDlg("");
        String memberId = MyPreference.getInstance(mContext).getMemberID();
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "memservice/memberAgree/checkMemberAgree");
        JSONObject json = new JSONObject();
        try {
            json.put("memberId", memberId);
            json.put("scope", "userInfo");
            json.put("application", "crossBuy");

            RequestUtils requestUtils = new RequestUtils(mContext, params);
            // RequestUtils wraps the JSON with the method name into the final body. A JSON error
            // skips setting the body but the request is still posted.
            String requestParams = requestUtils.prepareReq(json.toString(), "memservice.memberAgree.checkMemberAgree");
            DebugLog.d("requestParams==>>" + requestParams);
            params.setBodyContent(requestParams);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The xUtils callbacks run on the main thread, and onFinished runs after success, error or
        // cancel, so the progress dialog always closes.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.d("onSuccess==>>" + result);
                Gson gson = new Gson();
                try {
                    ResponseBean<Boolean> bean = gson.fromJson(result, new TypeToken<ResponseBean<Boolean>>() {
                    }.getType());
                    // A response with a code other than 200, or one that fails to parse, does
                    // nothing more. Only data equal to true caches the agreement and answers the
                    // page.
                    if (bean != null && bean.getCode() == 200) {
                        Boolean isAuthorize = bean.getData();
                        if (isAuthorize != null && isAuthorize) {
                            MyPreference.getInstance(mContext).saveCrossBuyAuthorize(true);
                            setUserInfo();
                        } else {
                            // Once the screen has been shown, a later check from an order page
                            // returns silently instead of opening it again.
                            if (isHaveAuthorizeDialog && !TextUtils.isEmpty(currUrl) && currUrl.startsWith(AYSHttpUrlStr.CrossBorderPurchaseOrder)) {
                                return;
                            }
                            isHaveAuthorizeDialog = true;
                            Intent intent = new Intent(mContext, CrossBorderPurchaseAuthorizeActivity.class);
                            startActivityForResult(intent, REQUEST_CODE_AUTHORIZE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    DebugLog.e(e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {
                DebugLog.e(cex.toString());
            }

            @Override
            public void onFinished() {
                cancelProDlg();
            }
        });
    }

    /**
     * Entry point of the chooser flow from both WebChromeClient hooks and the permission results.
     */
    private void showFileChooser() {
        requestPermisson();
    }

    /**
     * On Android 11 and above it needs the camera plus all-files access. On 6.0 to 10 it needs
     * camera, read and write storage. The system request uses code 122, and the picker opens when
     * everything is already granted.
     */
    private void requestPermisson() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            //11以上
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                if (Environment.isExternalStorageManager()) {
                    setChoosePic();
                } else {
                    ShowDialog("请授权爱婴室访问您的管理所有文件权限，以便获得客服沟通、扫一扫、孕妈礼包认证、意见反馈、申请退款等服务。", "取消", "去允许", true);
                }
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 122);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //6.0以上
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                setChoosePic();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 122);
            }
        }
        // A second request for the same set then runs through RxPermissions. Granting all opens
        // the picker. Any denial clears the pending upload callbacks and shows a dialog.
        RxPermissions rxPermission = new RxPermissions(this);
        String[] permissionArr;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            permissionArr = new String[]{Manifest.permission.CAMERA};
        } else {
            permissionArr = new String[]{Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        String[] finalPermissionArr = permissionArr;
        addSubscribe(rxPermission.request(permissionArr).subscribe(aBoolean -> {
            if (aBoolean) {
                setChoosePic();
            } else {
                clearUploadMessage();
                if (finalPermissionArr.length > 0) {
                    // The first permission of the set, the camera, decides the dialog. If a
                    // rationale can still be shown, the user is asked again. Otherwise the dialog
                    // sends them to app settings. Nothing is shown when getPermissionDeniedText
                    // returns empty.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, finalPermissionArr[0])) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        if (!TextUtils.isEmpty(getPermissionDeniedText())) {
                            ShowDialog("请授权爱婴室访问您的" + getPermissionDeniedText() + "，用于开启您的相机，以便获得客服沟通、扫一扫、孕妈礼包认证、意见反馈、申请退款等服务。", "取消", "去允许", true);
                        }
                    } else {
                        if (!TextUtils.isEmpty(getPermissionDeniedText()))
                            ShowDialog("请前往设置->应用->爱婴室->权限中打开" + getPermissionDeniedText(), "取消", "去打开", true);
                    }
                }
            }
        }));
    }

    /**
     * Opens Matisse for one JPEG, PNG, BMP or WEBP image in a four-column portrait grid with a
     * camera entry. The photo is shared through the "com.fendador.activity.fileprovider"
     * authority, and the result arrives with REQUEST_CODE_CHOOSE.
     */
    private void setChoosePic() {
        Set<MimeType> mimeTypes = EnumSet.of(MimeType.JPEG, MimeType.PNG, MimeType.BMP, MimeType.WEBP);
        Matisse.from(this)
                .choose(mimeTypes)
                .showSingleMediaType(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.fendador.activity.fileprovider"))
                .countable(true)
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.8f)
                .theme(R.style.Matisse_Dracula)
                .imageEngine(new GlideEngine())
                .spanCount(4)
                .forResult(REQUEST_CODE_CHOOSE);
        // The marker saved here makes later file inputs skip the first-time explanation dialog in
        // the WebChromeClient hooks.
        ShareHelp.saveCameraPermission(this, "camera");
    }

    /**
     * Shared label for dialog text, written by onShowFileChooser and getPermissionDeniedText.
     */
    String permissonText = "";

    /**
     * Picks a label for what is still denied. If no branch matches, as when everything is granted
     * or below Android 6.0, it returns the last stored value, which can be empty.
     */
    private String getPermissionDeniedText() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED && !Environment.isExternalStorageManager()) {
                permissonText = "相机、管理所有文件权限";
            } else if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                permissonText = "相机权限";
            } else if (!Environment.isExternalStorageManager()) {
                permissonText = "管理所有文件权限";
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                permissonText = "相机、存储权限";
            } else if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                permissonText = "相机权限";
            } else if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                permissonText = "存储权限";
            }
        }
        return permissonText;
    }

    /**
     * Holds the most recent permission dialog. Each ShowDialog call replaces it, and callers
     * dismiss it before showing another where they need to.
     */
    private Dialog dialog;

    /**
     * Left button only closes. The right button's action is chosen by its label: the allow label
     * asks for permissions again, and any other label opens this app's details page in system
     * settings.
     */
    private void ShowDialog(String content, String left, String right, boolean canceledOnTouchOutside) {
        dialog = new DialogUtils().getPermissionDialog(CrossBorderPurchaseActivity.this, "", content, left, right, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

                ASMProbeHelp.getInstance().trackViewOnClick(view, false);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On Android 11 and above, if the camera is missing the request is repeated. If
                // only all-files access is missing, its settings screen opens. If both are
                // granted, the dialog just closes.
                if (right.equals("去允许")) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        if (ActivityCompat.checkSelfPermission(CrossBorderPurchaseActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                            requestPermisson();
                        } else {
                            if (!Environment.isExternalStorageManager()) {
                                openManagerPermission();
                            }
                        }
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermisson();
                    } else {
                        requestPermisson();
                    }
                } else {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                }
                dialog.dismiss();

                ASMProbeHelp.getInstance().trackViewOnClick(view, false);
            }
        }, canceledOnTouchOutside);
        // 显示窗口
        dialog.show();
    }

    /**
     * Opens the system screen for this package's all-files access. The return arrives in
     * onActivityResult as code 1024.
     */
    private void openManagerPermission() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
        Uri uri = Uri.parse("package:" + getPackageName());
        intent.setData(uri);
        startActivityForResult(intent, 1024);
    }

    //置空
    private void clearUploadMessage() {
        // Answering with null tells the WebView that no file was picked, and clearing the fields
        // prevents a second answer.
        if (mUploadCallBackAboveL != null) {
            mUploadCallBackAboveL.onReceiveValue(null);
            mUploadCallBackAboveL = null;
        }
        if (mUploadCallBack != null) {
            mUploadCallBack.onReceiveValue(null);
            mUploadCallBack = null;
        }
    }

    /**
     * Receives payment results only while registered, which onPageFinished limits to pay and order
     * pages. Null, other types and empty messages are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(EventMessage msg) {
        if (msg == null) {
            return;
        }
        if (msg.getType() == EventType.EVENT_WX_MINI_PAY && !TextUtils.isEmpty(msg.getMessage())) {
            // For "crosspay_12345", split("_")[1] is "12345" and MessageFormat turns orderUrl into
            // ".../mobile#/user/orderDetail/12345 ", which opens in a new instance.
            if (msg.getMessage().startsWith("crosspay_")) {
                DebugLog.d("跨境购==>>" + currUrl);
                runOnUiThread(() -> {
                    Intent intent = new Intent(mContext, CrossBorderPurchaseActivity.class);
                    intent.putExtra(CrossBorderPurchaseActivity.INTENT_KEY_WEB_URL, MessageFormat.format(orderUrl.replaceAll("aiyingshiglobal", "babemax"), msg.getMessage().split("_")[1]));
                    startActivity(intent);
                    // The current instance closes only when it shows a pay or order-detail page,
                    // so back does not return to a finished payment.
                    if (!TextUtils.isEmpty(currUrl) && (currUrl.startsWith(AYSHttpUrlStr.CrossBorderPurchasePay) || currUrl.startsWith(AYSHttpUrlStr.CrossBorderPurchaseOrderDetail))) {
                        finish();
                    }
                });
            }
        }
    }

}
