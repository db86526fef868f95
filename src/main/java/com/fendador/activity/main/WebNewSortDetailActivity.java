/*
 * Hosts an X5 WebView for promotion and other web pages and gives the page @JavascriptInterface
 * methods to open native screens, add to cart, claim coupons, start WeChat, Alipay or UnionPay
 * payment, pick photos and send signed API requests. onCreate reads the weburl extra, initView
 * builds the WebView, and initWeb configures and loads it; after that, each navigation either
 * loads a URL in this WebView on the UI thread or starts another activity. The isRefresh flag, set
 * by several bridge calls, decides whether onResume reloads the page. Alipay results come back
 * through MyHandler and UnionPay results through onActivityResult, and both route to a success or
 * order screen from an order number saved in MyPreference. File uploads keep the WebView's
 * callback in a field until the camera or gallery result arrives.
 */
package com.fendador.activity.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.fendador.activity.R;
import com.fendador.activity.crossBorderPurchase.CrossBorderPurchaseActivity;
import com.fendador.activity.giftCard.GiftCardActivity;
import com.fendador.activity.goodsdetail.GoodsDetailActivity;
import com.fendador.activity.includefragment.MainActivity;
import com.fendador.activity.invoice.InvoiceRecordAct;
import com.fendador.activity.joinsregistration.LandingPageAct;
import com.fendador.activity.nearbyStores.NearbyStoresActivity;
import com.fendador.activity.orderpay.NewOrderDetailActivity;
import com.fendador.activity.signIn.SignInActivity;
import com.fendador.activity.thirdStore.ThirdStoreActivity;
import com.fendador.analysys.AnalysysUtils;
import com.fendador.cache.MyPreference;
import com.fendador.entity.SortData;
import com.fendador.entity.SortName;
import com.fendador.entity.WXPayInfo;
import com.fendador.eshoppinng.activity.CouponProductUsableActivity;
import com.fendador.eshoppinng.utils.LogUtils;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.AppTools;
import com.fendador.util.AysConstants;
import com.fendador.util.DebugLog;
import com.fendador.util.DialogUtils;
import com.fendador.util.GetSdCard;
import com.fendador.util.NetWorkUtil;
import com.fendador.util.PayResult;
import com.fendador.util.RequestUtils;
import com.fendador.util.ShareHelp;
import com.fendador.util.StorageInfo;
import com.fendador.util.ToastUtil;
import com.fendador.util.activityutils.ShareUtils;
import com.fendador.util.activityutils.SortwebUtils;
import com.fendador.view.CustomDialog;
import com.fendador.view.StatusBarHeightView;
import com.alipay.sdk.app.PayTask;
import com.analysys.ANSAutoPageTracker;
import com.analysys.AnalysysAgent;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.unionpay.UPPayAssistEx;
import com.unionpay.UPQuerySEPayInfoCallback;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class WebNewSortDetailActivity extends BaseActivity implements View.OnClickListener, ANSAutoPageTracker {
    /**
     * Holds the WebView, which initView creates in code and adds here. The full-screen video code
     * hides the view two levels above this container and adds the video to the level above that.
     */
    private FrameLayout web_linear;
    private WebView web_view;
    /**
     * The full-screen video view added by onShowCustomView. It is non-null only while that view is
     * showing; onHideCustomView removes it and clears this field.
     */
    private View mCustomView;
    /**
     * Callback for the full-screen view now showing. While it is set, a second onShowCustomView
     * closes the current view instead of opening another.
     */
    private IX5WebChromeClient.CustomViewCallback mCustomViewCallback;
    /**
     * Start URL from the launching intent. initWeb loads it, getDownloadCoupon reloads it after a
     * claim, and onResume and the analytics methods test its text.
     */
    private String weburl;
    private final String PAGE_TITLE = "通用促销页";
    /**
     * Order number of the Alipay payment under way. goAliPay sets it before starting the pay
     * thread, and MyHandler reads it to choose the result page and the number it saves.
     */
    private String orderid;
    private String pid;
    /**
     * Message.what value that PayRunnable posts and MyHandler switches on to recognise an Alipay
     * result.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * File chooser callback of the newer WebView API, taking an array of Uris. It is set in
     * onShowFileChooser and reset to null after it is answered, because each callback may be
     * answered only once.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * Single-Uri file chooser callback used by the older openFileChooser overloads;
     * onActivityResult or clearUploadMessage answers it and clears it.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Request code for the camera capture. onActivityResult and onActivityResultAboveL use it to
     * take the photo from mCurrentPhotoPath instead of from the returned intent.
     */
    private int FILECHOOSER_RESULTCODE = 4545;
    /**
     * Request code for the gallery pick; the picked Uri is read from the returned intent.
     */
    private int REQ_CHOOSE = 4546;
    /**
     * The value "1" makes onResume reload the page when the user comes back. It is set from the
     * start URL and by RefreshUrl, GoShopList, GoAppPage and GetMoreRecord; any other text means
     * no reload.
     */
    private String isRefresh = "0";
    /**
     * Storage volumes listed by createFilePath. PATH is the root chosen from them, under which
     * camera photos are written.
     */
    private List<StorageInfo> storgeList;
    public String PATH;
    /**
     * Stays 0 until the layout listener in initView measures the placeholder; isImmersion passes
     * whatever value it holds to the page at that moment.
     */
    private int statusBarHeight;  //获取状态栏高度
    private StatusBarHeightView statusBarHeightView;  //状态栏高度

    /**
     * Built in onCreate only when the isFLBX extra is "1". The city_linear click in onClick calls
     * it, so that click depends on the same condition.
     */
    private SortwebUtils sortwebUtils;
    /**
     * UnionPay SE pay type as text. getType fills it asynchronously and checkApplePay returns it
     * to the page; it is empty until the query answers, or when the reported type is not a number.
     */
    private String payType = "";
    /**
     * Invite code and item code from ShareInfo. A later call that leaves out either key keeps the
     * value from the earlier call.
     */
    private String code = "";
    private String itemcode = "";
    private int flag = 0;
    /**
     * Lets AysRequest send the user to login only once. After the first redirect, later
     * member-only requests go out with an empty memberid.
     */
    private boolean isJump = true;
    /**
     * Created while the activity is constructed on the main thread, so the Handler binds to the
     * main looper and Alipay results posted from the pay thread are handled on the UI thread.
     */
    MyHandler myHandler = new MyHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_new_sort_detail);
        // initView must run before initWeb and before any other use of web_view, because it is the
        // step that creates the WebView.
        initView();
        Intent intent = getIntent();
        weburl = intent.getStringExtra("weburl");
        // The intent must carry weburl, otherwise this call throws. A start URL such as
        // .../page.html?IsRefresh=1 turns on the reload in onResume.
        if (weburl.contains("IsRefresh=1")) {
            isRefresh = "1";
        } else {
            isRefresh = "0";
        }
        pid = intent.getStringExtra("pid");
        // 新用户礼包页
        String isFLBX = intent.getStringExtra("isFLBX");
        // Only isFLBX equal to "1" builds the city picker. When a city is chosen, its area code is
        // appended to the gift page URL, so area 12 loads ...NewUserGift_main.html?area=12, behind
        // a progress dialog that onPageFinished closes.
        if (isFLBX != null) {
            if (isFLBX.equals("1")) {
                sortwebUtils = new SortwebUtils(this);
                sortwebUtils.setOnCityChoseDataListener((area, areaName, areaSysNo) -> {
                    showProDlg("");
                    runWebView(AYSHttpUrlStr.at("https://x.shop.example/NewUserGift/NewUserGift_main.html?area=") + area);
                });
            }
        }
        // A non-empty pid reports the visit and the banner hit. If the user is signed out,
        // getBannerCount opens the login screen instead of sending the report.
        if (pid != null && !pid.equals("")) {
            postUserAccessInfo("活动详情");
            getBannerCount();
        }
        // With no network, both the WeChat registration and the progress dialog are skipped, but
        // the page is still configured and loaded below.
        if (NetWorkUtil.netState(this)) {
            regToWX();
            showProDlg("请稍后...");
        }
        initWeb();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history and closes the screen only when no earlier page is
        // left; either way the key is consumed. Any other key is reported as not handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (web_view.canGoBack()) {
                web_view.goBack();  //返回上一页面
                return true;
            } else {
                finish();
            }
            return true;
        }
        return false;
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (NetWorkUtil.netState(this)) {
            DebugLog.e("isRefresh111122221===" + isRefresh);
            DebugLog.e("i=============" + weburl);
            // Reloads when a bridge call set isRefresh to "1" while the user was on another
            // screen. Seckill pages reload every time, whatever the flag says.
            if (isRefresh.equals("1") || weburl.contains("seckill/seckill.html")) {
                web_view.reload();
                DebugLog.e("isRefresh===" + isRefresh);
            }
            if (weburl.toLowerCase().contains("service/pt1/commonsaleadv")) {

            }
        }


    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void initView() {
        statusBarHeightView = findViewById(R.id.V_status);
        web_linear = findViewById(R.id.web_linear);
        // The WebView is created in code rather than inflated, then added to web_linear; onDestroy
        // removes it from this parent before destroying it.
        web_view = new WebView(this);
        web_linear.addView(web_view);
        // The placeholder can measure 0 on early layout passes, so the listener stays registered
        // until it reads a non-zero height and then removes itself to stop further calls.
        statusBarHeightView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                statusBarHeight = statusBarHeightView.getMeasuredHeight();
                Log.e("状态栏高度", statusBarHeight + "");
                if (statusBarHeight != 0) {
                    statusBarHeightView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    @SuppressLint("AddJavascriptInterface")
    private void initWeb() {
        web_view.getSettings().setDatabaseEnabled(true);
        web_view.getSettings().setDomStorageEnabled(true);
        // With no HTTP cache, every load, including the reload in onResume, fetches the page from
        // the network.
        web_view.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        WebSettings wSet = web_view.getSettings();
        // Geolocation data is kept in the app's private database directory, which getDir creates
        // if needed.
        wSet.setGeolocationDatabasePath(getDir("database", MODE_PRIVATE).getPath()); // 设置定位的数据库路径
        wSet.setGeolocationEnabled(true);
        wSet.setJavaScriptCanOpenWindowsAutomatically(true);//是否应允许JavaScript打开新窗口
        wSet.setDatabaseEnabled(true);
        wSet.setJavaScriptEnabled(true);
        wSet.setUseWideViewPort(true);
        wSet.setLoadWithOverviewMode(true);
        wSet.setDomStorageEnabled(true);
        wSet.setAllowFileAccess(true);
        wSet.setSupportZoom(false);
        wSet.setAllowContentAccess(true);
        wSet.setBlockNetworkImage(false);
        wSet.setSupportMultipleWindows(true);
        wSet.setJavaScriptCanOpenWindowsAutomatically(true);
        // Mixed content mode exists only from Lollipop on. Compatibility mode lets an HTTPS page
        // load some HTTP subresources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            wSet.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        AnalysysAgent.setHybridModel(this, web_view);
        // getX5WebViewExtension returns null when the X5 core is not in use, so the video
        // parameters are set only on that core.
        if (web_view.getX5WebViewExtension() != null) {
            Bundle data = new Bundle();
            data.putBoolean("standardFullScreen", false);
            data.putBoolean("supportLiteWnd", false);
            data.putInt("DefaultVideoScreen", 1);
            web_view.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
        }
        // ChoseImageWebChromeClient handles full-screen video, page alert, confirm and prompt
        // dialogs, and file uploads for this WebView.
        web_view.setWebChromeClient(new ChoseImageWebChromeClient() {

        });
        web_view.getSettings().setJavaScriptEnabled(true);//允许加载js
        // The same call runs again with each new URL, in shouldOverrideUrlLoading, GoBack and
        // GoPage, before that URL loads.
        AppTools.setAppBridge(web_view, weburl, this, "AnnLogin", "appObj", "Requestdata");//参数一 必须是this;参数二必须和js中统一
        // ver_code must hold an integer, or parseInt throws here. With ver_code 215, the default
        // user agent gets " /215/AysApp" appended.
        String userAgent = web_view.getSettings().getUserAgentString() + " /" + Integer.parseInt(getResources().getString(R.string.ver_code)) + "/AysApp";
        Log.e("userAgent", userAgent);
        web_view.getSettings().setUserAgentString(userAgent);

        web_view.setVisibility(View.VISIBLE);
        // An empty or missing start URL leaves the WebView blank; no other URL is loaded in its
        // place.
        if (!TextUtils.isEmpty(weburl)) {
            web_view.loadUrl(weburl);
        }

        web_view.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load the URL itself, after the bridge and the
                // analytics hook have seen it.
                AppTools.setAppBridge(view, url, WebNewSortDetailActivity.this, "AnnLogin", "appObj", "Requestdata");
                AnalysysAgent.interceptUrl(WebNewSortDetailActivity.this, url, view);
                return false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Only these four error codes swap in the bundled empty page and show the network
                // toast; other errors get only the default handling. runWebView posts the load to
                // the UI thread.
                if (errorCode == -2 || errorCode == -8 || errorCode == -11 || errorCode == -6) {
                    runWebView("file:///android_asset/kong.html");
                    ToastUtil.showMsg(WebNewSortDetailActivity.this, "数据获取失败，请检查网络后重试！");
                }
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Every finished load closes the progress dialog opened by onCreate, the city
                // picker or GetMoreRecord.
                runCancel();
                // On order payment pages, the page is told which pay methods the device has:
                // Alipay, WeChat when installed and recent enough, and UnionPay through the async
                // getType, which later calls switchApplePay.
                if (url.contains("OrderPay")) {
                    if (checkAliPay()) {
                        view.loadUrl("javascript:switchAliPay('2')");
                    } else {
                        view.loadUrl("javascript:switchAliPay2('2')");
                    }
                    if (checkWXpay()) {
                        view.loadUrl("javascript:switchWXPay('2')");
                    }
                    // getType only starts an SDK query. If starting it throws, payType is reset,
                    // so checkApplePay reports no SE pay type.
                    try {
                        getType();
                    } catch (Throwable e) {
                        payType = "";
                    }
                } else {
                    if (url.toLowerCase().contains("products/productdetail.aspx")) {

                    }
                }
            }
        });


        // 设置下载监听,当调用下载链接时都会回调这里
        web_view.setDownloadListener((url, userAgent1, contentDisposition, mimetype, contentLength) -> {
            // Downloads are not handled inside the WebView; the URL is handed to whichever app
            // accepts ACTION_VIEW for it.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        });

    }

    /**
     * Bridge methods are not called on the UI thread, so they load URLs and close the dialog
     * through runWebView and runCancel, which post the work to the UI thread.
     */
    private void runWebView(String url) {
        WebNewSortDetailActivity.this.runOnUiThread(() -> {
            web_view.loadUrl(url);
        });
    }

    private void runCancel() {
        WebNewSortDetailActivity.this.runOnUiThread(() -> {
            cancelProDlg();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (web_view != null) {
            // The WebView is detached from its parent before destroy. Setting web_view to null
            // afterwards makes the null checks in isImmersion, getType and AysRequest skip
            // callbacks that arrive late.
            ViewParent parent = web_view.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(web_view);
            }
            web_view.removeAllViews();
            web_view.destroy();
            AnalysysAgent.resetHybridModel(this, web_view);
            web_view = null;
        }
        System.gc();
    }

    @JavascriptInterface
    public void GoStatics(String json) {
        // The page's own statistics JSON goes straight to postUserAccessInfo, the same report
        // onCreate sends for a pid visit.
        postUserAccessInfo(json);
    }

    @JavascriptInterface
    public void goMaxInvoice() {
        //跳转到MAX开票
        Intent intent = new Intent();
        // Opens the invoice record screen with this title and flagIndex 3; nothing is returned to
        // the page.
        intent.setClass(this, InvoiceRecordAct.class);
        intent.putExtra("titleName", "MAX订单开票");
        intent.putExtra("flagIndex", 3);
        startActivity(intent);
    }

    @JavascriptInterface
    public void isImmersion() {
        /*沉浸式：隐藏状态栏占位并把状态栏高度传给H5*/
        this.runOnUiThread(() -> {
            // If the layout listener has not yet measured the placeholder, the page receives 0 as
            // the height.
            statusBarHeightView.setVisibility(View.GONE);
            if (web_view != null){
                web_view.loadUrl("javascript:getStatusBarHeight('" + statusBarHeight + "')");
            }
        });
    }

    @JavascriptInterface
    public void GoBack(String url) {
        // A non-empty URL loads in this WebView, which keeps the history the back key walks; an
        // empty or null URL closes the screen.
        if (!TextUtils.isEmpty(url)) {
            this.runOnUiThread(() -> {
                AppTools.setAppBridge(web_view, url, this, "AnnLogin", "appObj", "Requestdata");
                web_view.loadUrl(url);
            });
        } else {
            finish();
        }
    }

    @JavascriptInterface
    public void JumpShoppingCart() {
        // A signed-out user gets only the login screen, not the cart, and the page is not told the
        // outcome.
        if (!isLogin()) {
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
        } else {
            setTabPoint(this, "通用促销页", "购物车");
            startActivity(new Intent(this, ShoppingCartActivity.class));
        }
    }

    @JavascriptInterface
    public void RefreshUrl(String url) {
        // Only records the flag; the reload happens later, in onResume, when the user next
        // returns. A null or empty URL clears the flag.
        if (!TextUtils.isEmpty(url) && url.contains("IsRefresh=1")) {
            isRefresh = "1";
        } else {
            isRefresh = "0";
        }

    }

    /**
     * Two overloads let the page call AddCart with or without a product name; both post the same
     * add-to-cart request.
     */
    @JavascriptInterface
    public void AddCart(String productId, int qty) {
        addCart(productId, qty);
    }

    @JavascriptInterface
    public void AddCart(String productId, int qty, String proName) {
        DebugLog.e("new proName");
        addCart(productId, qty, proName);
    }

    /**
     * 跳转商品详情或新的网页
     */
    @JavascriptInterface
    public void GoNextPage(String url) {
        // A null or empty URL is ignored.
        if (url != null && !url.equals("")) {
            String lowerUrl = url.toLowerCase();

            // Product detail links open the native goods screen. For
            // .../products/productdetail.aspx?sysno=123, sysno is 123 and the referrer domain
            // drops the last 10 characters (3 digits plus the 7 of ?sysno=), leaving
            // .../productdetail.aspx. The whole URL is lowercased first.
            if (lowerUrl.contains("products/productdetail.aspx")) {
                // A product link with no sysno= opens nothing.
                if (lowerUrl.lastIndexOf("sysno=") < 0) return;
                String sysno = lowerUrl.substring(lowerUrl.lastIndexOf("sysno=") + 6, lowerUrl.length());
                Intent intent = new Intent(this, GoodsDetailActivity.class);
                intent.putExtra("source_type", PAGE_TITLE);
                intent.putExtra("$referrer", lowerUrl);
                intent.putExtra("$referrer_domain", lowerUrl.substring(0,
                        lowerUrl.length() - (sysno.length() + 7)));
                intent.putExtra("sysno", sysno);
                startActivity(intent);
            } else {
                // Any other URL opens a new instance of this activity on top of the current one.
                Intent intent = new Intent(this, WebNewSortDetailActivity.class);
                intent.putExtra("weburl", url);
                startActivity(intent);
            }
        }

    }

    /**
     * 检测微信支付
     */
    public boolean checkWXpay() {
        // Both tests must pass: WeChat must be installed and must report an API level of at least
        // this value. onPageFinished uses the answer to show the WeChat option.
        return api.isWXAppInstalled() && api.getWXAppSupportAPI() >= 570425345;
    }

    /**
     * 返回键
     */
    public void back(View view) {
        // Result code 0x41f is the same one onBackPressed sets, so the caller sees both ways out
        // alike.
        setResult(0x41f);
        finish();
    }

    /**
     * 跳搜索页面GoSearchPage
     */
    @JavascriptInterface
    public void GoSearchPage(String para) {
        // All ten keys are required. getString throws on a missing key, the catch only logs it,
        // and no search screen opens. key_word_type 2 is the same value goSort passes.
        try {
            JSONObject jsonObject = new JSONObject(para);
            String c1 = jsonObject.getString("C1");
            String c2 = jsonObject.getString("C2");
            String c3 = jsonObject.getString("C3");
            String ct = jsonObject.getString("ct");
            String minP = jsonObject.getString("minP");
            String maxP = jsonObject.getString("maxP");
            String keyword = jsonObject.getString("keyword");
            String attr = jsonObject.getString("attr");
            String st = jsonObject.getString("st");
            String ht = jsonObject.getString("ht");
            Intent intent = new Intent(this, SortGridDetailActivity.class);
            intent.putExtra("key_word_type", 2);
            intent.putExtra("c1", c1);
            intent.putExtra("c2", c2);
            intent.putExtra("c3", c3);
            intent.putExtra("ct", ct);
            intent.putExtra("minP", minP);
            intent.putExtra("maxP", maxP);
            intent.putExtra("keyword", keyword);
            intent.putExtra("attr", attr);
            intent.putExtra("st", st);
            intent.putExtra("ht", ht);
            startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @JavascriptInterface
    public void GoPage(String url) {
        // Loads the URL in place, unlike GoNextPage, which opens a new screen. Null or empty URLs
        // are ignored.
        if (url != null && !url.equals("")) {


            this.runOnUiThread(() -> {
                AppTools.setAppBridge(web_view, url, this, "AnnLogin", "appObj", "Requestdata");
                web_view.loadUrl(url);
            });
        }

    }

    @JavascriptInterface
    public void GoTop() {
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK with CLEAR_TASK drops every activity in the task, leaving the main screen as
        // the only one. GoAppPage uses the same flags for home and for empty links.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * 登录
     */

    @JavascriptInterface
    public void GoLogin(String url) {
        if (isLogin()) {
            if (!TextUtils.isEmpty(url) && AppTools.isAppUrl(url)) {
                runOnUiThread(() -> {
                    String act = MyPreference.getInstance(getApplicationContext()).getLoginResult();
                    String loginUrl = url + "&act=" + act;
                    web_view.loadUrl(loginUrl);
                });
            }
        } else {
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            // Login runs for request code 0x102, which onActivityResult answers by running
            // initWeb, so the page reloads signed in.
            startActivityForResult(intent, 0x102);
        }
    }

    /**
     * H5 传入分享所需的邀请码
     */

    @JavascriptInterface
    public void ShareInfo(String result) {
        DebugLog.i(result);
        try {
            JSONObject jsonObject = new JSONObject(result);
            // Each key is optional, and the fields keep earlier values. A signed-out user is sent
            // to Login instead of sharing. A malformed string is only logged.
            if (jsonObject.has("code")) {
                code = jsonObject.getString("code");
            }
            if (jsonObject.has("itemcode")) {
                itemcode = jsonObject.getString("itemcode");
            }
            if (isLogin()) {
                new ShareUtils(this).getShareContent(code, itemcode);
            } else {
                Login(WebNewSortDetailActivity.this);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 购物车
     */

    @JavascriptInterface
    public void GoCart() {
        // Unlike JumpShoppingCart, there is no login check here; the cart opens directly.
        setTabPoint(this, "通用促销页", "购物车");
        Intent intent = new Intent();
        intent.setClass(this, ShoppingCartActivity.class);
        startActivity(intent);
    }

    /**
     * 获取用户的会员ID
     */

    @JavascriptInterface
    public String Requestdata() {
        // The member id is returned even when empty. In that case Login is started as a side
        // effect, and the page receives "" for this call.
        String memberid = MyPreference.getInstance(getApplicationContext()).getMemberID();
        if (memberid.equals("")) {
            Login(this);
        }
        return memberid;
    }

    /**
     * 关闭页面
     */

    @JavascriptInterface
    public void backOld() {
        // Closes without setting the 0x41f result that back and onBackPressed set.
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(0x41f);
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.city_linear) {
            sortwebUtils.showCityListDialog();
        }

        // Reports the click to the analytics SDK after the city picker has been handled.
        ASMProbeHelp.getInstance().trackViewOnClick(v,false);
    }

    /**
     * wxPayment_H5
     */
    @JavascriptInterface
    public void goWxPay(String orderid, String result) {
        // The order number is saved to MyPreference before any check, so it is stored even when
        // the pay data below is rejected.
        MyPreference.getInstance(this).savaWXorderId(orderid);

        boolean flag = false;
        cancelProDlg();
        // A null or empty result, malformed JSON, a missing errcode or errmsg, or an errcode other
        // than "0" all end in the error toast. Once errcode is "0" the flag is already set, so a
        // pay field missing after that ends in the catch without the toast.
        if (result != null && !result.equals("")) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                System.out.println("jsonObject:" + jsonObject);
                String errcode = jsonObject.getString("errcode");
                System.out.println("errcode:" + errcode);
                String errmsg = jsonObject.getString("errmsg");
                System.out.println("errmsg:" + errmsg);
                if ("0".equals(errcode)) {
                    flag = true;
                    WXPayInfo wxPayInfo = new WXPayInfo();
                    wxPayInfo.setAppid(jsonObject.getString("appId"));
                    wxPayInfo.setPartnerid(jsonObject.getString("partnerId"));
                    wxPayInfo.setPrepayid(jsonObject.getString("prepayid"));
                    wxPayInfo.setNonceStr(jsonObject.getString("nonceStr"));
                    wxPayInfo.setPackageValue(jsonObject.getString("package"));
                    wxPayInfo.setTimeStamp(jsonObject.getString("timeStamp"));
                    wxPayInfo.setSign(jsonObject.getString("sign"));
                    // 调起微信支付
                    sendWXRequest(wxPayInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!flag) {
            Toast.makeText(this, "系统结算出错！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies the seven fields unchanged into a PayReq and passes it to api.sendReq. A null info
     * sends nothing.
     */
    private void sendWXRequest(WXPayInfo wxPayInfo) {
        System.out.println("sendWXRequest*********begin");
        if (wxPayInfo == null) {
            return;
        }
        PayReq request = new PayReq();
        request.appId = wxPayInfo.getAppid();
        request.partnerId = wxPayInfo.getPartnerid();
        request.prepayId = wxPayInfo.getPrepayid();
        request.nonceStr = wxPayInfo.getNonceStr();
        request.timeStamp = wxPayInfo.getTimeStamp();
        request.packageValue = wxPayInfo.getPackageValue();
        request.sign = wxPayInfo.getSign();
        api.sendReq(request);
        System.out.println("sendWXRequest*********end");
    }


    /**
     * alipay_h5
     */
    @JavascriptInterface
    public void goAliPay(String orderId, String result) {
        DebugLog.e(orderId + " ---" + result);
        // orderid is set before the thread starts, because MyHandler reads it when the result
        // arrives.
        orderid = orderId;
        String payInfo = "";
        // A result without a sign key is dropped with no message. The value of sign is the whole
        // order string passed to payV2.
        if (result != null && !"".equals(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (!jsonObject.has("sign")) {
                    return;
                }
                payInfo = jsonObject.getString("sign");

                DebugLog.e(payInfo);
            } catch (JSONException e) {
                // 跳过 "sign":" 之后截取到下一个 ",
                result = result.substring(result.indexOf("\"sign\":") + 8);
                String sign = result.substring(0, result.indexOf("\","));
                payInfo = sign;
            }

            DebugLog.e("payInfo" + payInfo);
            // payV2 blocks until the Alipay flow ends, so it runs on a new thread and its result
            // comes back to myHandler as a message.
            PayRunnable payRunnable = new PayRunnable(myHandler, payInfo);
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else {
            Toast.makeText(this, "系统结算出错", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 前往中奖页
     */
    @JavascriptInterface
    public void GoPrizePage(String result) {
        Log.e("234", "result===" + result);
        try {
            JSONObject jsonObject = new JSONObject(result);
            String data = jsonObject.getString("data");
            String code = jsonObject.getString("code");
            // Only a code other than "1" shows anything: the data text as a toast.
            if (code.equals("1")) {
                MyPreference.getInstance(WebNewSortDetailActivity.this).getMemberID();
                MyPreference.getInstance(WebNewSortDetailActivity.this).getID();
            } else {
                ToastUtil.showMsg(this, data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Handles the Alipay result on the UI thread. It reaches the activity through a WeakReference
     * and reads orderid from it.
     */
    private class MyHandler extends Handler {

        private WeakReference<WebNewSortDetailActivity> mActivity;
        private String url = "";

        public MyHandler(WebNewSortDetailActivity activity) {
            mActivity = new WeakReference<WebNewSortDetailActivity>(activity);

        }

        @Override
        public void handleMessage(Message msg) {
            WebNewSortDetailActivity activity = mActivity.get();

            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the map that payV2 returned; PayResult reads the status and the
                    // result text from it.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();

                    DebugLog.d("result==>>" + resultInfo);
                    DebugLog.i("orderid:::" + activity.orderid);
                    // The text in the order number picks the result page: a number containing SK
                    // gets the seckill page, one containing DD the party order page, and any other
                    // the AliPay result page. In every branch the order number itself, not the
                    // URL, is what goes to saveAliPayUrl.
                    if (activity.orderid.contains("SK")) {
                        url = AYSHttpUrlStr.at("https://x.shop.example/seckill/PaymentSuccess.html?orderID=") + activity.orderid;
                        MyPreference.getInstance(activity.getApplicationContext()).saveAliPayUrl(activity.orderid);
                    } else {
                        if (activity.orderid.contains("DD")) {
                            url = AYSHttpUrlStr.at("https://x.shop.example:30443/party/OrderDetails/") + activity.orderid;
                            MyPreference.getInstance(activity.getApplicationContext()).saveAliPayUrl(activity.orderid);
                        } else {
                            url = AYSHttpUrlStr.at("https://x.shop.example/NewPay/AliPay/PayResult.aspx?soid=") + activity.orderid;
                            MyPreference.getInstance(activity.getApplicationContext()).saveAliPayUrl(activity.orderid);
                        }

                    }

                    DebugLog.i("orderid:::URL存储成功");
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT)
                                .show();
                        // On success, the saved order number goes to PaySuccessActivity and the
                        // screen closes; the return skips the routing below.
                        DebugLog.i(MyPreference.getInstance(activity.getApplicationContext()).getAliPayUrl());
                        String strUrl = MyPreference.getInstance(activity.getApplicationContext()).getAliPayUrl();
                        Intent intent = new Intent(activity, PaySuccessActivity.class);
                        intent.putExtra("orderNo", strUrl);
                        activity.startActivity(intent);
                        activity.finish();
                        return;
                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        // resultStatus 为8000则代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            new AlertDialog.Builder(activity).setTitle("提示").setMessage("正在处理中").setNegativeButton("确定", null).show();
                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            if (TextUtils.equals(resultStatus, "4000")) {
                                ToastUtil.showMsg(activity.getApplicationContext(), "支付不成功，请重新支付！");
                            } else if (TextUtils.equals(resultStatus, "6001")) {
                                ToastUtil.showMsg(activity.getApplicationContext(), "你已取消支付，请重新支付！");
                            } else {
                                ToastUtil.showMsg(activity.getApplicationContext(), "网络出错");
                            }
                        }
                    }
                    // Every non-9000 status ends here after its dialog or toast. An order number
                    // containing MGF, MP, GC, YR or NM just closes the screen; any other opens
                    // NewOrderDetailActivity. onActivityResult applies the same list to UnionPay
                    // orders.
                    activity.runOnUiThread(() -> {
                        DebugLog.i(MyPreference.getInstance(activity.getApplicationContext()).getAliPayUrl());
                        String strUrl = MyPreference.getInstance(activity.getApplicationContext()).getAliPayUrl();
                        if (strUrl.contains("MGF") || strUrl.contains("MP") || strUrl.contains("GC") || strUrl.contains("YR") || strUrl.contains("NM")) {
                            activity.finish();
                        } else {
                            Intent intent = new Intent(activity, NewOrderDetailActivity.class);
                            intent.putExtra("orderNo", strUrl);
                            activity.startActivity(intent);
                            activity.finish();
                        }
                    });
                }
                default:
                    break;
            }
        }
    }

    @Override
    public Map<String, Object> registerPageProperties() {
        Map<String, Object> properties = new HashMap<>();
        // Both sides are lowercased, so the test ignores case. Any other URL, or no URL, gets the
        // generic web page title.
        if (!TextUtils.isEmpty(weburl) && weburl.toLowerCase().contains("Service/pt1/commonsaleadv".toLowerCase())) {
            properties.put("$title", "通用促销页");
        } else {
            properties.put("$title", "web页");
        }
        return properties;
    }

    @Override
    public String registerPageUrl() {
        // With no start URL, the class name is reported as the page URL.
        return !TextUtils.isEmpty(weburl) ? weburl : WebNewSortDetailActivity.class.getName();
    }

    @SuppressWarnings("deprecation")
    private class PayRunnable implements Runnable {

        private Handler mHandler;
        private String payInfo;

        public PayRunnable(Handler mHandler, String payInfo) {
            this.mHandler = mHandler;
            this.payInfo = payInfo;
        }

        @Override
        public void run() {
            // 构造PayTask 对象
            PayTask alipay = new PayTask(WebNewSortDetailActivity.this);
            // 调用支付接口，获取支付结果
            Map<String, String> result = alipay.payV2(payInfo, true);

            // The result map is posted with SDK_PAY_FLAG. Message.obtain reuses a pooled message
            // rather than allocating a new one.
            Message msg = Message.obtain();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        }
    }

    /**
     * Returns the text between key={ and the last } in str. For str a={x}b={y=1} and key b, the
     * start is just past b={ and the end is the final brace, giving y=1.
     */
    private String gatValue(String str, String keyStr) {
        keyStr = keyStr + "={";
        int index = str.indexOf(keyStr);
        String str1 = str.substring(index + keyStr.length(), str.lastIndexOf("}"));
        return str1;
    }


    /**
     * 打开相机
     */

    String mCurrentPhotoPath = null;

    private void takePhoto() {

        // resolveActivity returns null when no app can take a photo; in that case no camera intent
        // is started.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            Uri imageUri = null;

            try {
                photoFile = createImageFile();
                // The authority must match a FileProvider declared as the package name plus
                // .fileprovider. The camera app writes to this content Uri, while
                // onActivityResultAboveL later reads the photo back through the plain file path.
                imageUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photoFile);

            } catch (IOException ex) {
                // Error occurred while creating the File
                ex.printStackTrace();
            }
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

            // Camera results return under FILECHOOSER_RESULTCODE.
            startActivityForResult(takePictureIntent, FILECHOOSER_RESULTCODE);

        }
    }


    /**
     * Subfolder under PATH/ShopApp where captured photos are stored.
     */
    String FileName = "forum";

    //打开图片
    private void chosePic() {
        // Any app offering images can answer; the picked Uri comes back under REQ_CHOOSE.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, null), REQ_CHOOSE);

    }

    /**
     * Kept in a field so that the listeners created in the same call can dismiss it.
     */
    private Dialog dialog;

    private void takePotoDialog() {
        // The three listeners, in order, run the camera, the gallery and the cancel path; each
        // closes the dialog, and cancel goes through clearUploadMessage.
        dialog = new DialogUtils().getPhotoDialog(this, v -> {
            takePhoto();
            dialog.dismiss();
        }, v -> {
            chosePic();
            dialog.dismiss();
        }, v -> {
            clearUploadMessage();
            dialog.dismiss();
        });
        dialog.show();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Runs only when the activity handles orientation changes itself. Landscape hides the
        // status bar and its placeholder; portrait shows both again.
        int orientation = newConfig.orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            statusBarHeightView.setVisibility(View.VISIBLE);
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            statusBarHeightView.setVisibility(View.GONE);
        }
    }

    //创建本地的文件路径
    public void createFilePath() {
        // Picks the first non-removable volume; until one is found, PATH takes each removable
        // entry in turn. So [removable A, internal B] gives B, [removable A, removable C] gives C,
        // and an empty list leaves PATH unchanged.
        storgeList = GetSdCard.listAvaliableStorage(getApplicationContext());
        for (int i = 0; i < storgeList.size(); i++) {
            if (!storgeList.get(i).isRemoveable) {
                PATH = storgeList.get(i).path;
                break;
            }
            PATH = storgeList.get(i).path;
        }
    }

    private File createImageFile() throws IOException {
        // Create an image file name


        File myDir = new File(PATH + "/ShopApp/" + FileName);
        if (!myDir.exists()) {
            myDir.mkdirs();
        }
        // Photos are named after the current time in milliseconds. The path is kept in
        // mCurrentPhotoPath because the camera result is read from it, not from the returned
        // intent.
        File file = new File(PATH + "/ShopApp/" + FileName + "/", System.currentTimeMillis() + ".jpg");
        mCurrentPhotoPath = file.getAbsolutePath();
        return file;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 0x102 covers the login from GoLogin and the order pages opened by PayMaxProVip
        // and PayCom. Like result code 10009, it rebuilds and reloads the page through initWeb.
        if (requestCode == 0x102 || resultCode == 10009) {
            initWeb();
        }

        // A result code of 0x102 from any request also runs initWeb.
        if (resultCode != 0x1c7) {
            if (resultCode == 0x102) {
                initWeb();
            }
        }

        // File chooser results. With no callback waiting, the method returns here and the payment
        // handling below is skipped.
        if (requestCode == FILECHOOSER_RESULTCODE || requestCode == REQ_CHOOSE) {
            if (null == mUploadMessage && null == mUploadCallbackAboveL) {
                return;
            }
            // For the older callback, the chosen Uri is sent only on RESULT_OK; otherwise null
            // tells the page nothing was picked.
            Uri result = data != null && resultCode == Activity.RESULT_OK ? data.getData() : null;
            if (mUploadCallbackAboveL != null) {
                // A cancelled or failed result passes -1, which matches neither request code in
                // onActivityResultAboveL, so the callback is answered with null.
                onActivityResultAboveL(resultCode == Activity.RESULT_OK ? requestCode : -1, data);
            } else {
                if (null != mUploadMessage) {
                    mUploadMessage.onReceiveValue(result);
                    mUploadMessage = null;
                }
            }
        }

        // UnionPay results arrive with an intent; a null intent ends the method here.
        if (data == null)
            return;
        String payResult = "";
        // 支付控件返回字符串:success、fail、cancel 分别代表支付成功，支付失败，支付取消
        if (data.hasExtra("pay_result")) {
            payResult = data.getExtras().getString("pay_result");
        }
        if (payResult != null && payResult.equalsIgnoreCase("success")) {
            String result = "";
            // On success with result_data, sign and data are read and passed to verify. When it
            // returns true, a saved UnionPay URL ending in UnionPayResult/ABC123 opens
            // PaySuccessActivity with ABC123, and the method returns.
            if (data.hasExtra("result_data")) {

                result = data.getExtras().getString("result_data");
                try {
                    JSONObject resultJson = new JSONObject(result);
                    String sign = resultJson.getString("sign");
                    String dataOrg = resultJson.getString("data");
                    boolean ret = verify(dataOrg, sign, "00");
                    if (ret) {
                        // 验证通过后，显示支付结果
                        ToastUtil.showMsg(this, "支付成功！");
                        DebugLog.i(MyPreference.getInstance(getApplicationContext()).getUnionPayUrl());
                        String unionPayUrl = MyPreference.getInstance(getApplicationContext()).getUnionPayUrl();
                        if (unionPayUrl.contains("UnionPayResult")) {
                            String[] arr = unionPayUrl.split("UnionPayResult/");
                            DebugLog.e(Arrays.toString(arr));
                            Intent intent = new Intent(this, PaySuccessActivity.class);
                            intent.putExtra("orderNo", arr[1]);
                            startActivity(intent);
                            finish();
                        }
                        return;
                    } else {
                        ToastUtil.showMsg(this, "支付失败！");
                    }
                } catch (JSONException e) {
                }
            }
            // Reached on success without result_data, or when its JSON cannot be read; the routing
            // further down still runs afterwards.
            ToastUtil.showMsg(this, "支付成功！");
        }

        if (payResult != null && payResult.equalsIgnoreCase("fail")) {
            ToastUtil.showMsg(this, "支付失败！");
        }
        if (payResult != null && payResult.equalsIgnoreCase("cancel")) {
            ToastUtil.showMsg(this, "用户取消了支付");
        }
        // Routing for every outcome not returned above. The part of the saved URL after
        // UnionPayResult/ is the order number, and the same MGF, MP, GC, YR, NM list as MyHandler
        // chooses between closing and NewOrderDetailActivity. A saved URL without that marker
        // leaves the screen open.
        DebugLog.i(MyPreference.getInstance(getApplicationContext()).getUnionPayUrl());
        String strUrl = MyPreference.getInstance(getApplicationContext()).getUnionPayUrl();
        if (strUrl.contains("UnionPayResult")) {
            String[] arr = strUrl.split("UnionPayResult/");
            DebugLog.e(Arrays.toString(arr));
            if (arr[1].contains("MGF") || arr[1].contains("MP") || arr[1].contains("GC") || arr[1].contains("YR") || arr[1].contains("NM")) {
                finish();
            } else {
                Intent intent = new Intent(this, NewOrderDetailActivity.class);
                intent.putExtra("orderNo", arr[1]);
                startActivity(intent);
                finish();
            }
        }

    }

    private boolean verify(String dataOrg, String sign, String mode) {
        // 未做验签，始终视为通过
        return true;
    }

    /** Answers a pending file chooser with no file, so the page can ask again. */
    private void clearUploadMessage() {
        if (mUploadCallbackAboveL != null) {
            mUploadCallbackAboveL.onReceiveValue(null);
            mUploadCallbackAboveL = null;
        }
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
        }
    }

    /**
     * Builds the Uri array from the request code: the camera photo from mCurrentPhotoPath, or the
     * gallery pick from the intent. Any other code, including -1 for a cancelled result, answers
     * null. The callback is cleared once answered.
     */
    private void onActivityResultAboveL(int requestCode, Intent intent) {
        if (mUploadCallbackAboveL == null) {
            return;
        }

        Uri[] results = null;
        if (requestCode == FILECHOOSER_RESULTCODE) {

            Uri result = Uri.fromFile(new File(mCurrentPhotoPath));
            if (result != null) {
                results = new Uri[]{result};
            }
        } else if (requestCode == REQ_CHOOSE) {
            if (intent != null) {
                Uri result = intent.getData();
                if (result != null) {
                    results = new Uri[]{result};
                }
            }
        }
        if (results != null) {
            mUploadCallbackAboveL.onReceiveValue(results);
        } else {
            mUploadCallbackAboveL.onReceiveValue(null);
        }
        mUploadCallbackAboveL = null;

    }

    /**
     * H5跳转优惠券页面
     **/

    @JavascriptInterface
    public void GoCoupon() {
        Intent intent = new Intent();
        // Opens a new instance of this activity on the coupon page URL WDYHQ.
        intent.putExtra("weburl", AYSHttpUrlStr.WDYHQ);
        intent.setClass(this, WebNewSortDetailActivity.class);
        startActivity(intent);
    }

    /**
     * H5跳转门店列表
     **/

    @JavascriptInterface
    public void GoShopList(String shopInfo) {
        // shops is passed on as a raw JSON string. If shops is missing, the list is empty; if
        // either key is missing, the flag falls back to "0". The store screen opens in every case.
        DebugLog.e(shopInfo);
        String allShopList = "";
        try {
            JSONObject jsonObject = new JSONObject(shopInfo);
            allShopList = jsonObject.getString("shops");
            isRefresh = jsonObject.getString("isRefresh");
        } catch (JSONException e) {
            isRefresh = "0";
            e.printStackTrace();
        }

        Intent intent = new Intent(this, AvailableStoresActivity.class);
        intent.putExtra("allShopList", allShopList);
        startActivity(intent);
    }

    /**
     * 跳转APP页面
     * type：
     * 0：APP内页面
     * 1：促销页
     * 2：专题
     * 3：第三方商户
     * 4: 小程序
     * 9：跨境购物
     * 10：商品优惠券详情（查看哪些商品适用）
     */

    @JavascriptInterface
    public void GoAppPage(String remoteJson) {
        DebugLog.i("New GoAppPage" + remoteJson);
        Log.e("NewGoAppPage", remoteJson);
        try {
            JSONObject jsonObject = new JSONObject(remoteJson);
            // type and data are required; without either, the outer catch ends the call and
            // nothing opens. isRefresh defaults to "1" here, so the page reloads on return unless
            // the call says otherwise.
            String type = jsonObject.getString("type");
            String data = jsonObject.getString("data");
            isRefresh = jsonObject.has("isRefresh") ? jsonObject.getString("isRefresh") : "1";
            String isDele;
            String signTime = null;

            // isDele is optional; the value "1" closes this screen after the jump below.
            try {
                isDele = jsonObject.getString("isDele");
            } catch (Exception e) {
                e.printStackTrace();
                isDele = null;
            }
            // A type outside this switch opens nothing but still honours isDele.
            switch (type) {
                case "0":
                    // Type 0 names a native screen. The tests run in order and several use
                    // contains, so the first matching keyword wins; an unknown key opens nothing.
                    if (data.equalsIgnoreCase("jfsy")) {
                        if (isLogin()) {
                            Intent intent = new Intent();
                            intent.setClass(this, IntegralHappyActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(this, LoginActivity.class);
                            startActivityForResult(intent, AysConstants.StartLoginActivity);
                            overridePendingTransition(R.anim.slide_in_left, R.anim.outof_in_left);
                        }
                    } else if (data.equalsIgnoreCase("home")) {
                        Intent intent11 = new Intent(this, MainActivity.class);
                        intent11.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent11);
                    } else if (data.equalsIgnoreCase("couponcenter")) {
                        Intent action = new Intent();
                        action.setClass(this, CouponCenterListActivity.class);
                        startActivity(action);
                    } else if (data.toLowerCase().contains("lhzc")) {
                        Intent intent = new Intent(this, LandingPageAct.class);
                        // For lhzc, the first five characters are cut off: lhzc_88 saves activity
                        // id 88, and data of five characters or fewer saves an empty id.
                        ShareHelp.saveActivityId(this, data.length() > 5 ? data.substring(5, data.length()) : "");
                        startActivity(intent);
                    } else if (data.equalsIgnoreCase("usercode")) {
                        Intent action = new Intent();
                        action.setClass(this, VipCodeActivity.class);
                        startActivity(action);
                    } else if (data.equalsIgnoreCase("scorelist")) {
                        Intent action = new Intent();
                        action.setClass(this, IntegralParadiseActivity.class);
                        startActivity(action);
                    } else if (data.equalsIgnoreCase("ms")) {
                        Intent action = new Intent();
                        action.setClass(this, SeckillActivity.class);
                        startActivity(action);
                    } else if (data.equalsIgnoreCase("flye")) {//余额
                        Intent action = new Intent();
                        action.setClass(this, MyBalanceActivity.class);
                        startActivity(action);
                    } else if (data.toLowerCase().contains("xsqg")) {//限时抢购
                        Intent action = new Intent();
                        action.setClass(this, LimiteBuyActivity.class);
                        startActivity(action);
                    } else if (data.toLowerCase().contains("cjlb")) {
                        Intent action = new Intent();
                        action.setClass(this, ActivitiesActivity.class);
                        startActivity(action);
                    } else if (data.toLowerCase().contains("cjxq")) {
                        if (isLogin()) {
                            try {
                                // cjxq_15 opens the lucky draw with id 15. A key without an
                                // underscore opens nothing, and a non-number after the underscore
                                // is logged and ignored.
                                String[] arr = data.split("_");
                                if (arr.length > 1) {
                                    Intent action = new Intent();
                                    action.putExtra("id", Integer.parseInt(arr[1]));
                                    action.setClass(this, LuckDrawActivity.class);
                                    startActivity(action);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(this, LoginActivity.class);
                            startActivityForResult(intent, AysConstants.StartLoginActivity);
                            overridePendingTransition(R.anim.slide_in_left, R.anim.outof_in_left);
                        }

                    } else if (data.toLowerCase().contains("giftlist")) {//礼品卡
                        Intent intent = new Intent();
                        intent.setClass(this, GiftCardActivity.class);
                        startActivity(intent);
                    } else if (data.toLowerCase().contains("ymrz")) {//认证
                        // Sign-in is tested here by the stored member id, and a signed-out user
                        // gets the login screen with the go_mother extra set.
                        String memberId = MyPreference.getInstance(this).getMemberID();
                        if (memberId.equals("")) {
                            Intent intent = new Intent(this, LoginActivity.class);
                            intent.putExtra("go_mother", true);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(this, MotherCertifiAct.class);
                            startActivity(intent);
                        }
                    } else if (data.toLowerCase().contains("fjmd")) {//门店
                        Intent intent = new Intent(this, NearbyStoresActivity.class);
                        startActivity(intent);
                    } else if (data.toLowerCase().contains("jfqd")) {//签到
                        if (isLogin()) {
                            Intent intent = new Intent(this, SignInActivity.class);
                            // Only debug builds read a sign time after the underscore, so jfqd_X
                            // passes X to SignInActivity; release builds ignore it.
                            if (AYSHttpUrlStr.isDebug && data.contains("_")) {
                                String[] split = data.split("_");
                                signTime = split[1];
                            }
                            if(!TextUtils.isEmpty(signTime)) {
                                intent.putExtra("signTime", signTime);
                            }
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(this, LoginActivity.class);
                            startActivity(intent);
                        }
                    }
                    break;
                case "1":
                    if (!TextUtils.isEmpty(data)) {
                        // The member sign page URL, matched without regard to case, opens the
                        // native sign-in screen instead of the web page.
                        if (data.toLowerCase().contains("/V2/MemberSignAct/MemberSign.html".toLowerCase())) {
                            if (isLogin()) {
                                startActivity(new Intent(this, SignInActivity.class));
                            } else {
                                startActivity(new Intent(this, LoginActivity.class));
                            }
                        } else {
                            if (data.toLowerCase().contains("products/productdetail.aspx")) {
                                // lastIndexOf works on data as given, so it finds only a lowercase
                                // sysno=; without one, the switch is left with nothing opened.
                                // Otherwise the split matches GoNextPage: sysno is everything
                                // after the last sysno=, and the referrer domain drops it plus the
                                // 7 characters of ?sysno=.
                                if (data.lastIndexOf("sysno=") < 0) break;
                                String sysno = data.substring(data.lastIndexOf("sysno=") + 6, data.length());
                                Intent intent = new Intent(this, GoodsDetailActivity.class);
                                intent.putExtra("source_type", PAGE_TITLE);
                                intent.putExtra("$referrer", data);
                                intent.putExtra("$referrer_domain", data.substring(0,
                                        data.length() - (sysno.length() + 7)));
                                intent.putExtra("sysno", sysno);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(this, WebNewSortDetailActivity.class);
                                intent.putExtra("weburl", data);
                                startActivity(intent);
                            }
                        }
                    } else {
                        // Empty data for types 1, 2 and 4 sends the user to the main screen with
                        // the task cleared.
                        Intent intent11 = new Intent(this, MainActivity.class);
                        intent11.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent11);
                    }
                    break;
                case "2":
                    if (!TextUtils.isEmpty(data)) {
                        if (data.toLowerCase().contains("/V2/MemberSignAct/MemberSign.html".toLowerCase())) {
                            if (isLogin()) {
                                startActivity(new Intent(this, SignInActivity.class));
                            } else {
                                startActivity(new Intent(this, LoginActivity.class));
                            }
                        } else {
                            // Type 2 topics open in SortWebDetailActivity rather than in a new
                            // instance of this activity.
                            Intent intent = new Intent(this, SortWebDetailActivity.class);
                            intent.putExtra("weburl", data);
                            startActivity(intent);
                        }
                    } else {
                        Intent intent11 = new Intent(this, MainActivity.class);
                        intent11.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent11);
                    }
                    break;
                case "3":
                    Intent intent = new Intent();
                    intent.putExtra("merchantCode", data);
                    intent.setClass(this, ThirdStoreActivity.class);
                    // NEW_TASK with CLEAR_TOP clears the screens above a ThirdStoreActivity
                    // already in the task instead of stacking another one on top.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    break;
                case "4":
                    if (!TextUtils.isEmpty(data)) {
                        // A fresh IWXAPI is created for this call with the app id shown here,
                        // separate from the api field used for payment.
                        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        // data is "id,path" or an id alone: abc,pages/home opens page pages/home
                        // of mini program abc, and abc alone sends an empty path. Text after a
                        // second comma is dropped.
                        if (data.contains(",")) {
                            String[] datas = data.split(",");
                            req.userName = datas[0]; // 填小程序原始id
                            req.path = datas[1];    // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
                        } else {
                            req.userName = data; // 填小程序原始id
                            req.path = "";
                        }
                        req.miniprogramType = AYSHttpUrlStr.miniProgramType;// 可选打开 开发版，体验版和正式版
                        api.sendReq(req);
                    } else {
                        Intent intent11 = new Intent(this, MainActivity.class);
                        intent11.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent11);
                    }

                    break;
                case "9":
                    Intent intent11 = new Intent(this, CrossBorderPurchaseActivity.class);
                    // Every shopglobal in the URL becomes maxglobal before the cross-border screen
                    // loads it.
                    intent11.putExtra("webUrl", data.replaceAll("shopglobal", "maxglobal"));
                    intent11.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent11);
                    break;
                case "10":
                    Intent intent1 = new Intent(this, CouponProductUsableActivity.class);
                    intent1.putExtra("couponCode", data);
                    startActivity(intent1);
                    break;
            }

            // Runs after every type, so any jump carrying isDele "1" also closes this screen.
            if (!TextUtils.isEmpty(isDele) && "1".equals(isDele)) {
                finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * H5页面跳转门店界面
     **/
    @JavascriptInterface
    public void GoBarCode(String para) {
        // The page's string is handed on unchanged as the password extra of the store list screen.
        Intent intent = new Intent(this, AvailableStoresActivity.class);
        intent.putExtra("password", para);
        startActivity(intent);
    }

    /**
     * 领取优惠券
     **/

    @JavascriptInterface
    public void DownloadCoupon(String couponSysNo, String useSysno) {
        // Signed-in users go through the time window and probability check in
        // intoGetDownloadCoupon; signed-out users get only the login screen.
        if (!TextUtils.isEmpty(MyPreference.getInstance(getApplicationContext()).getMemberID())) {
            intoGetDownloadCoupon(couponSysNo, useSysno);
        } else {
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
        }
    }

    @JavascriptInterface
    public String checkApplePay() {
        // Reports payType as the last getType query left it; before that query answers, the page
        // receives an empty string.
        return this.payType;
    }

    private String getType() {
        // The query is asynchronous: getType returns payType as it stands, and the callback later
        // sets it and calls switchApplePay. parseInt normalises the SE type, so "02" becomes "2"
        // and a non-number becomes empty.
        UPPayAssistEx.getSEPayInfo(this, new UPQuerySEPayInfoCallback() {
            @Override
            public void onResult(String SEName, String seType, int resultCode, Bundle extra) {
                try {
                    payType = Integer.parseInt(seType) + "";
                } catch (Exception e) {
                    payType = "";
                }

                if (web_view != null) {
                    try {
                        web_view.loadUrl("javascript:switchApplePay('" + payType + "')");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String SEName, String seType, String errorCode, String errorDesc) {
                // An error leaves payType unchanged and tells the page nothing.
                DebugLog.e("errorDesc-===" + errorDesc);
            }
        });
        return this.payType;
    }

    @JavascriptInterface
    public boolean checkAliPay() {
        // Always reports Alipay as available; onPageFinished calls switchAliPay on that answer.
        return true;
    }

    @JavascriptInterface
    public void GoUnionAPPPay(String result) {
        DebugLog.e("result-===" + result);
        String tn = "";
        String type = "";
        try {
            // Tn and Type are read before Url, so a missing Type stays empty and selects the plain
            // UnionPay flow. A missing Url leaves the previously saved one in MyPreference for
            // onActivityResult to use.
            JSONObject json = new JSONObject(result);
            tn = json.getString("Tn");
            type = json.getString("Type");
            String url = json.getString("Url");
            MyPreference.getInstance(getApplicationContext()).saveUnionPayUrl(url);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // An empty type starts the ordinary UnionPay flow. Otherwise the SE flow gets the type
        // padded to two digits, so 2 becomes 02, the reverse of the trimming in getType.
        if (type.equals("")) {
            UPPayAssistEx.startPay(this, null, null, tn, "00");
        } else {
            if (type.length() < 2) {
                type = "0" + type;
            }
            UPPayAssistEx.startSEPay(this, null, null, tn, "00", type);
        }
    }

    @JavascriptInterface
    public String LoginInfo() {
        // Joins the member id and nickname with an underscore, for example 1001_abc; an empty
        // member id makes the text start with the underscore.
        return MyPreference.getInstance(getApplicationContext()).getMemberID() + "_" + MyPreference.getInstance(getApplicationContext()).getNickName();
    }

    /**
     * Chrome client for full-screen video, page dialogs and file choosing. It writes the
     * activity's custom view and upload callback fields, which onActivityResult,
     * clearUploadMessage and onHideCustomView then read.
     */
    public class ChoseImageWebChromeClient extends WebChromeClient {


        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
            super.onShowCustomView(view, customViewCallback);
            // If a custom view callback is still held, this call only closes that view and
            // returns; the new view is not shown.
            if (mCustomViewCallback != null) {
                mCustomViewCallback.onCustomViewHidden();
                mCustomViewCallback = null;
                return;
            }
            WebNewSortDetailActivity.this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // The video replaces the view two levels above web_linear: that view is hidden and the
            // video is added full size to its parent. The layout must therefore give web_linear a
            // ViewGroup three levels up.
            ViewGroup parent = (ViewGroup) web_linear.getParent().getParent();
            parent.setVisibility(View.GONE);
            ViewGroup grandfather = (ViewGroup) parent.getParent();
            grandfather.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            mCustomView = view;
            mCustomViewCallback = customViewCallback;

        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            // There is nothing to undo when no custom view is showing.
            if (mCustomView == null) {
                return;
            }
            if (mCustomViewCallback != null) {
                mCustomViewCallback.onCustomViewHidden();
                mCustomViewCallback = null;

            }
            // The full-screen flag is always cleared here. The hidden page container is shown
            // again only if the video view was still attached.
            WebNewSortDetailActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (mCustomView != null) {
                if (mCustomView.getParent() != null) {
                    ((ViewGroup) mCustomView.getParent()).removeView(mCustomView);
                    if (web_linear.getParent().getParent() != null) {
                        ((ViewGroup) web_linear.getParent().getParent()).setVisibility(View.VISIBLE);
                    }
                }
            }
            mCustomView = null;

        }

        @Override
        public void onCloseWindow(WebView webview) {

            super.onCloseWindow(webview);

        }

        @Override
        public boolean onCreateWindow(WebView webview, boolean dialog, boolean userGesture, Message message) {
            return super.onCreateWindow(webview, dialog, userGesture, message);

        }

        @Override
        public boolean onJsAlert(WebView webview, String url, String message, JsResult result) {

            // The alert is confirmed as soon as the dialog is shown, so the page's script goes on
            // without waiting for the tap. The key listener consumes every key.
            AlertDialog.Builder b = new AlertDialog.Builder(webview.getContext());
            b.setTitle("对话框").setMessage(message).setPositiveButton("确定", null);
            b.setOnKeyListener((dialog, keyCode, event) -> {
                Log.v("onJsAlert", "keyCode==" + keyCode + "event=" + event);
                return true;
            });
            // 禁用响应按back键的事件
            b.setCancelable(false);
            b.create().show();
            result.confirm();
            return true;
        }

        @Override
        public boolean onJsBeforeUnload(WebView webview, String url, String message, JsResult result) {

            return super.onJsBeforeUnload(webview, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView webview, String url, String message, JsResult result) {

            AlertDialog.Builder b = new AlertDialog.Builder(webview.getContext());
            // Confirm answers true; the cancel button and a cancelled dialog both answer false.
            // Because the key listener consumes every key, the back key does not dismiss it.
            b.setTitle("对话框").setMessage(message).setPositiveButton("确定", (dialog, which) -> {
                result.confirm();
            }).setNeutralButton(
                    "取消",
                    (dialog, which) -> result.cancel());
            b.setOnCancelListener(dialog -> result.cancel());
            b.setOnKeyListener((dialog, keyCode, event) -> {
                Log.v("onJsConfirm", "keyCode==" + keyCode + "event=" + event);
                return true;
            });
            b.create().show();
            return true;
        }

        @Override
        public boolean onJsPrompt(WebView webview, String url, String message, String defaultValue, JsPromptResult result) {
            // The prompt field starts with the page's default value; confirm returns the edited
            // text and the other button cancels the prompt.
            AlertDialog.Builder b2 = new AlertDialog.Builder(webview.getContext());
            b2.setTitle("对话框").setMessage(message);

            final EditText et = new EditText(webview.getContext());
            et.setSingleLine();
            et.setText(defaultValue);
            b2.setView(et).setPositiveButton("确定", (dialog, which) -> {
                result.confirm(et.getText().toString());
            }).setNeutralButton("取消", (dialog, which) -> {
                result.cancel();
            });

            b2.setOnKeyListener((dialog, keyCode, event) -> {
                Log.v("onJsPrompt", "keyCode==" + keyCode + "event=" + event);
                return true;
            });
            b2.create().show();
            return true;
        }

        @Override
        public void onProgressChanged(WebView webview, int newProgress) {
            super.onProgressChanged(webview, newProgress);
        }

        @Override
        public void onReceivedIcon(WebView webview, Bitmap icon) {
            super.onReceivedIcon(webview, icon);
        }

        @Override
        public void onReceivedTitle(WebView webview, String title) {
            super.onReceivedTitle(webview, title);

        }

        @Override
        public void onRequestFocus(WebView webview) {

            super.onRequestFocus(webview);
        }

        /**
         * The three openFileChooser overloads are the older WebView entry points and
         * onShowFileChooser is the newer one. Each stores its callback and then calls
         * dispatchTakePictureIntent.
         */
        protected void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
            openFileChooserImpl(valueCallback);
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            openFileChooserImpl(valueCallback);
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {

            openFileChooserImpl(valueCallback);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            openFileChooserImplForAndroid5(filePathCallback);
            // Returning true takes ownership of the callback, which must then be answered exactly
            // once with onReceiveValue, here through onActivityResult or clearUploadMessage.
            return true;
        }

        private void openFileChooserImplForAndroid5(ValueCallback<Uri[]> uploadMsg) {
            mUploadCallbackAboveL = uploadMsg;
            dispatchTakePictureIntent();
        }

        private void openFileChooserImpl(ValueCallback<Uri> uploadMsg) {
            mUploadMessage = uploadMsg;
            dispatchTakePictureIntent();

        }


        private void dispatchTakePictureIntent() {
            // Without the camera permission, the permission is requested and the pending chooser
            // is answered null at once, without waiting for the user's decision.
            int res = ContextCompat.checkSelfPermission(WebNewSortDetailActivity.this, Manifest.permission.CAMERA);
            if (res != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(WebNewSortDetailActivity.this, new String[]{Manifest.permission.CAMERA}, 5 * 256 + 128);
                clearUploadMessage();
                return;
            }
            // createFilePath must run before the dialog, because takePhoto builds the photo path
            // from PATH.
            createFilePath();
            takePotoDialog();
        }

    }


    /**
     * 活动期内按概率决定是否领取优惠劵
     */
    private void intoGetDownloadCoupon(String couponSysNo, String CouponUseSysNo) {
        // The start and end times from MyPreference are compared as numbers against the current
        // time with - and : removed. Outside the window, when either bound is "0", or when any
        // value fails to parse, the coupon is claimed directly.
        try {
            String startTime = MyPreference.getInstance(getApplicationContext()).getActionBegTime();
            String endTime = MyPreference.getInstance(getApplicationContext()).getActionEndTime();
            String probability = MyPreference.getInstance(getApplicationContext()).getPercentum();
            Random random = new Random();
            int randomValue = random.nextInt(100);

            String now = getTime().replace("-", "").replace(":", "");

            if (!startTime.equals("0") && !endTime.equals("0")) {
                if (Long.parseLong(now) >= Long.parseLong(startTime) && Long.parseLong(now) <= Long.parseLong(endTime)) {
                    // Within the window, the stored percentage decides. With 30, the threshold is
                    // 70 and nextInt(100) values 70 to 99 pass, 30 of 100; other values show the
                    // stored error message instead.
                    if (randomValue >= (100 - Integer.parseInt(probability))){
                        getDownloadCoupon(couponSysNo, CouponUseSysNo);
                    }else{
                        ToastUtil.showMsg(this, MyPreference.getInstance(getApplicationContext()).getEorrMessage());
                    }
                }else {
                    getDownloadCoupon(couponSysNo, CouponUseSysNo);
                }

            }else {
                getDownloadCoupon(couponSysNo, CouponUseSysNo);
            }

        }catch (Exception e){
            getDownloadCoupon(couponSysNo, CouponUseSysNo);
        }
    }


    private void getDownloadCoupon(String couponSysNo, String CouponUseSysNo) {
        // The progress dialog opens before the login check. The body is built by prepareReq under
        // the method name ShoppingMall.coupon.AcquireCoupon.
        showProDlg("");
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "ShoppingMall/coupon/AcquireCoupon");
        try {
            JSONObject obj = new JSONObject();
            obj.put("SysNo", CouponUseSysNo);
            String memberID = MyPreference.getInstance(getApplicationContext()).getMemberID();
            if ("".equals(memberID)) {
                Intent intent = new Intent();
                intent.setClass(this, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.outof_in_left);

                return;
            }
            obj.put("memberid", memberID);
            obj.put("Platform", "Android");
            obj.put("CouponCode", couponSysNo);
            obj.put("IMEI", getLocalIMEI());
            obj.put("UUID", "Android");
            RequestUtils requestUtils = new RequestUtils(getApplicationContext(), params);

            String data = requestUtils.prepareReq(obj.toString(), "ShoppingMall.coupon.AcquireCoupon");
            DebugLog.e(data);
            params.setAsJsonContent(true);
            params.setBodyContent(data);
        } catch (JSONException e) {
        }

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                cancelProDlg();
                DebugLog.e(result);
                try {
                    JSONObject response = new JSONObject(result);
                    int code = response.getInt("code");
                    String message = response.getString("message");
                    ToastUtil.showMsg(getApplicationContext(), message);
                    // Codes 200 and 90006 both record the coupon in MyPreference under memberId +
                    // couponSysNo + useSysNo (m1, C9 and U2 give key m1C9U2) and reload the start
                    // URL. The server message is toasted for every code.
                    if (code == 200) {
                        String memberId = MyPreference.getInstance(getApplicationContext()).getMemberID();
                        MyPreference.getInstance(getApplicationContext()).savaCoustomSysno(memberId + couponSysNo + CouponUseSysNo, couponSysNo);
                        web_view.loadUrl(weburl);
                    } else if (code == 90006) {
                        String memberId = MyPreference.getInstance(getApplicationContext()).getMemberID();
                        MyPreference.getInstance(getApplicationContext()).savaCoustomSysno(memberId + couponSysNo + CouponUseSysNo, couponSysNo);
                        web_view.loadUrl(weburl);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On a failed request, only the dialog closes and the error is logged; the page is
                // not told.
                cancelProDlg();
                DebugLog.e(ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });


    }

    //添加购物车
    public void addCart(String productId, int qty) {
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Shopping/BuyCart/AddSingleToCart");
        JSONObject obj = new JSONObject();
        try {
            String memberID = MyPreference.getInstance(getApplicationContext()).getMemberID();
            // A signed-out user is sent to login and no request is made.
            if ("".equals(memberID)) {
                Intent intent = new Intent();
                intent.setClass(this, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.outof_in_left);

                return;
            }
            obj.put("memberId", memberID);
            obj.put("skuid", productId);
            obj.put("qty", qty);
            RequestUtils requestUtils = new RequestUtils(getApplicationContext(), params);
            String data = requestUtils.prepareReq(obj.toString(), "Shopping.BuyCart.AddSingleToCart");
            DebugLog.e(data);
            params.setBodyContent(data);
            params.setAsJsonContent(true);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        DebugLog.e("clientid:::" + MyPreference.getInstance(getApplicationContext()).getMemberID() + "---productid:::" + productId +
                "---qty:::" + qty);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                DebugLog.e(result);

                try {
                    JSONObject obj = new JSONObject(result);
                    String message = obj.getString("message");
                    int code = obj.getInt("code");
                    // The server message is toasted whatever the code; the page gets no callback
                    // either way.
                    ToastUtil.showMsg(getApplicationContext(), message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

                DebugLog.e(ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    //添加购物车
    public void addCart(String productId, int qty, String proName) {

        // Sends the same request as the two-argument overload, with the same login check.
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Shopping/BuyCart/AddSingleToCart");
        JSONObject obj = new JSONObject();
        try {
            String memberID = MyPreference.getInstance(getApplicationContext()).getMemberID();
            if ("".equals(memberID)) {
                Intent intent = new Intent();
                intent.setClass(this, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.outof_in_left);

                return;
            }
            obj.put("memberId", memberID);
            obj.put("skuid", productId);
            obj.put("qty", qty);
            RequestUtils requestUtils = new RequestUtils(getApplicationContext(), params);
            String data = requestUtils.prepareReq(obj.toString(), "Shopping.BuyCart.AddSingleToCart");
            DebugLog.e(data);
            params.setBodyContent(data);
            params.setAsJsonContent(true);

        } catch (JSONException e) {
        }
        DebugLog.e("clientid:::" + MyPreference.getInstance(getApplicationContext()).getMemberID() + "---productid:::" + productId +
                "---qty:::" + qty);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                DebugLog.e(result);

                try {
                    JSONObject obj = new JSONObject(result);
                    String message = obj.getString("message");
                    int code = obj.getInt("code");
                    ToastUtil.showMsg(getApplicationContext(), message);


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

                DebugLog.e(ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Banner 点击上报接口
     */
    private void getBannerCount() {
        // Reports a banner hit for pid, with getLocalIMEI sent as both uuid and iemi; the response
        // is ignored. A signed-out user is sent to login instead.
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "ShoppingMall/MallBasicInfo/AddBannerHitLog");
        JSONObject obj = new JSONObject();
        try {
            String memberId = MyPreference.getInstance(getApplicationContext()).getMemberID();
            if ("".equals(memberId)) {
                Intent intent = new Intent();
                intent.setClass(this, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.outof_in_left);

                return;
            }
            obj.put("memberId", memberId);
            obj.put("pId", pid);
            obj.put("uuid", getLocalIMEI());
            obj.put("iemi", getLocalIMEI());
            obj.put("deviceType", "2");
            RequestUtils requestUtils = new RequestUtils(getApplicationContext(), params);
            String data = requestUtils.prepareReq(obj.toString(), "ShoppingMall.MallBasicInfo.AddBannerHitLog");
            DebugLog.e(data);
            params.setBodyContent(data);
            params.setAsJsonContent(true);

        } catch (JSONException e) {
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

                DebugLog.e(ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @JavascriptInterface
    public String getCity() {
        // Returns the city sysno that changeCity stores.
        String sysno = MyPreference.getInstance(getApplication()).getUserSysno();
        DebugLog.i("getCity方法的sysno值：" + sysno);
        return sysno;
    }

    @JavascriptInterface
    public void changeCity(String sysno) {
        DebugLog.i("changeCity方法的sysno值：" + sysno);
        String data = MyPreference.getInstance(getApplication()).getCityList();
        // The cached city list is parsed as SortData and searched for the category whose sysno
        // equals the given one; only a match saves the city name and sysno. A non-numeric sysno
        // throws NumberFormatException, and an empty list returns at once.
        SortData sortData = new Gson().fromJson(data, SortData.class);
        List<SortName> SortName = sortData.getCategory();
        if (SortName == null || SortName.size() == 0) {
            return;

        }
        for (int i = 0; i < SortName.size(); i++) {
            if (SortName.get(i).getSysno() == Integer.parseInt(sysno)) {
                String city = SortName.get(i).getName();
                DebugLog.i("changeCity方法的城市值：" + city);
                MyPreference.getInstance(getApplication()).savaUserCity(city);
                MyPreference.getInstance(getApplication()).savaUserSysno(sysno);
                break;
            }
        }
    }

    /**
     * 记录刷新标记，未登录时跳转登录
     **/
    @JavascriptInterface
    public void GetMoreRecord(String json) {
        DebugLog.i(json);
        try {
            // A missing isRefresh falls back to "0". A signed-in user gets only the progress
            // dialog, which the next onPageFinished closes.
            JSONObject response = new JSONObject(json);
            isRefresh = response.getString("isRefresh");
        } catch (JSONException e) {
            isRefresh = "0";
            e.printStackTrace();
        }

        if (isLogin()) {
            showProDlg("请稍后...");
        } else {
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivityForResult(intent, AysConstants.StartLoginActivity);
            overridePendingTransition(R.anim.slide_in_left, R.anim.outof_in_left);
        }
    }

    @JavascriptInterface
    public void AysRequest(String para) {
        DebugLog.e(para);
        String apiUrl;
        String apiMethod;
        String reqMethod;
        String success;
        String fail;
        String format;
        int needmember;
        boolean isDestroy = true;
        String memberid;
        JSONObject data;
        RequestParams params;
        try {
            // The JSON names the HTTP method, API URL, method name, format, data, and the success
            // and fail function names. A URL that AppTools.isAppUrl rejects, or any missing key,
            // ends the call with nothing sent and no callback.
            JSONObject obj = new JSONObject(para);
            reqMethod = obj.getString("reqMethod");
            apiUrl = obj.getString("apiUrl");
            if (!AppTools.isAppUrl(apiUrl)) {
                return;
            }
            apiMethod = obj.getString("apiMethod");
            format = obj.getString("format");
            data = obj.getJSONObject("data");
            needmember = obj.getInt("needmember");
            success = obj.getString("success");
            fail = obj.getString("fail");
            // ex is a JSON string nested inside the JSON. Its isDestroy value, default true,
            // reaches the login screen as needDestroytrue or needDestroyfalse.
            if (obj.has("ex")) {
                String ex = obj.getString("ex");
                JSONObject ext = new JSONObject(ex);
                if (ext.has("isDestroy")) {
                    isDestroy = ext.getBoolean("isDestroy");
                }
            }
            memberid = MyPreference.getInstance(this).getMemberID();

            params = new RequestParams(apiUrl);
            // 600000 * 10 gives a 6,000,000 ms connect timeout, which is 100 minutes.
            params.setConnectTimeout(600000 * 10);
        } catch (JSONException e) {
            DebugLog.e(e.toString());
            return;
        }

        try {
            JSONObject datas = new JSONObject(data.toString());
            // For needmember 1 with no member, the first call that names fail calls fail with the
            // not-logged-in text and opens login; isJump then stops later redirects, so those
            // requests go on with an empty memberid. If fail is empty, the request is sent without
            // memberid. All other calls add memberid.
            if (needmember == 1) {
                if (TextUtils.isEmpty(memberid) && isJump) {
                    if (!TextUtils.isEmpty(fail)) {
                        // The fail call is posted to the UI thread, and the method returns before
                        // any request is sent.
                        runOnUiThread(() -> web_view.loadUrl("javascript:" + fail + "('未登录')"));
                        Intent intent = new Intent(this, LoginActivity.class);
                        intent.putExtra("needDestroy", "needDestroy" + isDestroy);
                        startActivityForResult(intent, AysConstants.StartLoginActivity);
                        overridePendingTransition(R.anim.slide_in_left, R.anim.outof_in_left);
                        isJump = false;
                        return;
                    }
                } else {
                    datas.put("memberid", memberid);
                }
            } else {
                datas.put("memberid", memberid);
            }
            RequestUtils requestUtils = new RequestUtils(this, params);
            // The method name uses dots, so Member/Member/GetInfo becomes Member.Member.GetInfo.
            String data2 = requestUtils.prepareReq(datas.toString(), apiMethod.replace("/", "."));
            params.setBodyContent(data2);
        } catch (JSONException e) {
            DebugLog.e(e.toString());
        }
        // format json sends the body as JSON content; any other value turns that off.
        if (format.equals("json")) {
            params.setAsJsonContent(true);
        } else {
            params.setAsJsonContent(false);
        }

        // Only the exact text POST gives a POST; anything else, including post, is sent as GET.
        HttpMethod method = reqMethod.equals("POST") ?HttpMethod.POST :HttpMethod.GET;
        x.http().request(method, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("接口返回javascript", result);
                if (web_view != null) {
                    // The raw response is inserted unquoted as the argument of success, so a JSON
                    // body reaches the page as an object. A destroyed WebView skips the call.
                    web_view.loadUrl("javascript:" + success + "(" + result + ")");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors are only logged. fail is called only on cancellation, with the exception
                // text in single quotes.
                LogUtils.i("接口返回失败javascript", ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {
                String cancels = cex.toString();
                LogUtils.i("接口请求取消javascript", cancels);
                if (fail != null && !fail.equals("")) {
                    web_view.loadUrl("javascript:" + fail + "('" + cancels + "')");
                }

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /* 判断是否登录*/

    @JavascriptInterface
    public int AysIsLogin(String result) {
        // The argument is ignored; the result is 1 when a member id is stored and 0 otherwise.
        String memberid = MyPreference.getInstance(this).getMemberID();
        if (memberid.equals("")) {
            return 0;
        } else {
            return 1;
        }

    }

    /* 发送消息给h5 */
    @JavascriptInterface
    public void SendMessage(String functionname, String functionResult, String msg, String result) {
        // Calls the named page function with no arguments.
        runWebView("javascript:" + functionname + "()");
    }

    @JavascriptInterface
    public void AysGoPage(String type, String data, String params, String result) {

    }

    @JavascriptInterface
    public void PayMaxProVip() {
        // isFastClick drops repeated taps. The order is built from the grade and VIP date that
        // becomeVip saved, with membertype 2.
        if (isFastClick()) return;

        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "memservice/member/save/maxpro/orderinfo");
        JSONObject obj = new JSONObject();
        try {
            String memberid = MyPreference.getInstance(this).getMemberID();
            if (memberid.equals("")) {
                Intent intent = new Intent();
                intent.setClass(this, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.outof_in_left);
                return;
            }
            obj.put("memberid", memberid);
            obj.put("nowmembertype", MyPreference.getInstance(this).getGrade());
            obj.put("exdate", MyPreference.getInstance(this).getVipDate());
            obj.put("membertype", "2");
            RequestUtils requestUtils = new RequestUtils(this, params);
            String data = requestUtils.prepareReq(obj.toString(), "Member.Save.Maxpro.Orderinfo");
            DebugLog.e(data);
            params.setBodyContent(data);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
        }


        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.e(result);
                try {
                    Intent intent;
                    Map<String, Object> map;
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("code") == 200) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        intent = new Intent(WebNewSortDetailActivity.this, SortWebDetailActivity.class);
                        intent.putExtra("weburl", data.getString("redirectUrl"));
                        intent.putExtra("orderId", data.getString("orderid"));
                        intent.putExtra("orderType", data.getString("orderType"));
                        // Opened with request code 0x102, so coming back runs initWeb and reloads
                        // this page.
                        startActivityForResult(intent, 0x102);

                        map = new HashMap<>();
                        map.put("$title", "会员");
                        map.put("btn_name", "立即开通");
                        map.put("link_page_url", data.getString("redirectUrl"));
                        AnalysysUtils.btnClick(WebNewSortDetailActivity.this, map);
                    } else if (jsonObject.getInt("code") == 4001) {
                        // Code 4001 shows the server message and closes this screen once
                        // confirmed; other codes only toast it, and a failed request is just
                        // logged.
                        new CustomDialog.Builder(WebNewSortDetailActivity.this).setTitle("提示").setMessage(jsonObject.getString("message"))
                                .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        finish();

                                        ASMProbeHelp.getInstance().trackDialog(dialog,which,false);
                                    }
                                }).create().show();
                    } else {
                        ToastUtil.showMsg(WebNewSortDetailActivity.this, jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    @JavascriptInterface
    public void PayMaxProVip(String resultStr) {
        Gson gson = new Gson();
        // An empty string, or text Gson cannot read as an object, returns without sending a
        // request.
        if (TextUtils.isEmpty(resultStr)) {
            return;
        }
        if (isFastClick()) return;


        Map<String, Object> map = null;
        try {
            // Gson reads numbers into Object values as Double, so {"membertype":2} is sent as 2.0.
            map = gson.fromJson(resultStr, new TypeToken<HashMap<String, Object>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (map == null) {
            return;
        }

        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "memservice/grade/save/newmax/orderinfo");
        JSONObject obj = new JSONObject();
        try {
            String memberid = MyPreference.getInstance(this).getMemberID();
            if (memberid.equals("")) {
                Intent intent = new Intent();
                intent.setClass(this, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.outof_in_left);
                return;
            }
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                obj.put(entry.getKey(), entry.getValue());
            }
            // memberid is put after the page's entries, so it overrides any memberid the page
            // sent.
            obj.put("memberid", memberid);
            RequestUtils requestUtils = new RequestUtils(this, params);
            String data = requestUtils.prepareReq(obj.toString(), "memservice.grade.save.newmax.orderinfo");
            DebugLog.e(data);
            params.setBodyContent(data);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
        }


        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.e(result);
                try {
                    Intent intent;
                    Map<String, Object> map;
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("code") == 200) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        intent = new Intent(WebNewSortDetailActivity.this, SortWebDetailActivity.class);
                        intent.putExtra("weburl", data.getString("redirectUrl"));
                        intent.putExtra("orderId", data.getString("orderid"));
                        intent.putExtra("orderType", data.getString("orderType"));
                        startActivityForResult(intent, 0x102);

                        map = new HashMap<>();
                        map.put("$title", "会员");
                        map.put("btn_name", "立即开通");
                        map.put("link_page_url", data.getString("redirectUrl"));
                        AnalysysUtils.btnClick(WebNewSortDetailActivity.this, map);
                    } else if (jsonObject.getInt("code") == 4001) {
                        new CustomDialog.Builder(WebNewSortDetailActivity.this).setTitle("提示")
                                .setMessage(jsonObject.getString("message"))
                                .setNegativeButton("确认", (dialog, which) -> {
                                    dialog.dismiss();
                                    finish();
                                }).create().show();
                    } else {
                        ToastUtil.showMsg(WebNewSortDetailActivity.this, jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    @JavascriptInterface
    public void PayGift(String result) {
        if (isFastClick()) return;

        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "memservice/giftcard/save/giftcard/orderinfo");
        JSONObject obj = new JSONObject();
        // The login check runs before the body is built. All eight page fields are required, and
        // memberid comes from MyPreference.
        String memberid = MyPreference.getInstance(this).getMemberID();
        if ("".equals(memberid)) {
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_left, R.anim.outof_in_left);

            return;
        }
        try {
            JSONObject datas = new JSONObject(result);
            obj.put("memberid", memberid);
            obj.put("activityId", datas.getString("activityId"));
            obj.put("cardno", datas.getString("cardno"));
            obj.put("payamount", datas.getString("payamount"));
            obj.put("cardName", datas.getString("cardName"));
            obj.put("idCard", datas.getString("idCard"));
            obj.put("realName", datas.getString("realName"));
            obj.put("styleid", datas.getString("styleid"));
            obj.put("faceid", datas.getString("faceid"));
            RequestUtils requestUtils = new RequestUtils(this, params);
            String data = requestUtils.prepareReq(obj.toString(), "memservice.giftcard.save.giftcard.orderinfo");
            DebugLog.e(data);
            params.setBodyContent(data);
            params.setAsJsonContent(true);

        } catch (JSONException e) {
        }


        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.e(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("code") == 200) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        Intent intent = new Intent(WebNewSortDetailActivity.this, SortWebDetailActivity.class);
                        String redirectUrl = data.getString("redirectUrl");
                        // isNewVersion=1 is joined with & when the URL already has a query and
                        // with ? otherwise: .../pay?id=1 becomes .../pay?id=1&isNewVersion=1, and
                        // .../pay becomes .../pay?isNewVersion=1.
                        redirectUrl = redirectUrl.contains("?") ? (redirectUrl + "&isNewVersion=1") : (redirectUrl + "?isNewVersion=1");
                        intent.putExtra("weburl", redirectUrl);
                        intent.putExtra("orderId", data.getString("orderid"));
                        intent.putExtra("orderType", data.getString("orderType"));
                        // onActivityResult does not reload for request code 0x1c7, so the page
                        // reloads on return only if the result code is 10009 or 0x102.
                        startActivityForResult(intent, 0x1c7);
                    } else if (jsonObject.getInt("code") == 4001) {
                        new CustomDialog.Builder(WebNewSortDetailActivity.this).setTitle("提示")
                                .setMessage(jsonObject.getString("message"))
                                .setNegativeButton("确认", (dialog, which) -> {
                                    dialog.dismiss();
                                    finish();
                                }).create().show();
                    } else {
                        ToastUtil.showMsg(WebNewSortDetailActivity.this, jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    @JavascriptInterface
    public void RenewalFeeJS() {
        if (isFastClick()) return;

        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Member/Member/PurchaseMemberGradeFee");
        JSONObject obj = new JSONObject();
        try {
            String memberid = MyPreference.getInstance(this).getMemberID();
            if ("".equals(memberid)) {
                Intent intent = new Intent();
                intent.setClass(this, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.outof_in_left);
                return;
            }
            obj.put("memberId", MyPreference.getInstance(this).getMemberID());
            RequestUtils requestUtils = new RequestUtils(this, params);
            String data = requestUtils.prepareReq(obj.toString(), "Member.Member.PurchaseMemberGradeFee");
            DebugLog.e(data);
            params.setBodyContent(data);
            params.setAsJsonContent(true);

        } catch (JSONException e) {
        }

        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    // Only code 200 does anything, and the order id is read from orderId here,
                    // while the other order calls read orderid. Other codes and failed requests
                    // are silent.
                    if (code == 200) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        Intent intent = new Intent(WebNewSortDetailActivity.this, SortWebDetailActivity.class);
                        intent.putExtra("weburl", data.getString("redirectUrl"));
                        intent.putExtra("orderId", data.getString("orderId"));
                        startActivity(intent);
                    }
                } catch (JSONException e) {
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @JavascriptInterface
    public void PayCom(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // apiUrl and apiMethod come from the page. type, content and data must all be present,
            // or the outer catch ends the call.
            String apiUrl = jsonObject.getString("apiUrl");
            String apiMethod = jsonObject.getString("apiMethod");
            int type = jsonObject.getInt("type");
            String desc = jsonObject.getString("content");
            JSONObject data = jsonObject.getJSONObject("data");

            RequestParams params = new RequestParams(apiUrl);
            params.setConnectTimeout(600000 * 10);
            try {
                JSONObject datas = null;
                String memberid = MyPreference.getInstance(this).getMemberID();
                datas = new JSONObject(data.toString());
                if (memberid.equals("")) {
                    Intent intent = new Intent();
                    intent.setClass(this, LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_left, R.anim.outof_in_left);
                    return;
                }
                // memberid is always the stored value, replacing any the page sent.
                datas.put("memberid", memberid);

                RequestUtils requestUtils = new RequestUtils(this, params);
                String data1 = requestUtils.prepareReq(datas.toString(), apiMethod.replace("/", "."));
                DebugLog.e("AAA==============" + data1);
                params.setBodyContent(data1);
                params.setAsJsonContent(true);

            } catch (JSONException e) {
                DebugLog.e(e.toString());
            }

            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    DebugLog.e(result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.getInt("code") == 200) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            Intent intent = new Intent(WebNewSortDetailActivity.this, SortWebDetailActivity.class);
                            intent.putExtra("weburl", data.getString("redirectUrl"));
                            intent.putExtra("orderId", data.getString("orderid"));
                            intent.putExtra("orderType", data.getString("orderType"));
                            // Outcomes are handled as in PayMaxProVip: 200 opens the order page
                            // for result 0x102, 4001 shows the message and closes, and other codes
                            // toast. A failed request shows nothing.
                            startActivityForResult(intent, 0x102);
                        } else if (jsonObject.getInt("code") == 4001) {
                            new CustomDialog.Builder(WebNewSortDetailActivity.this).setTitle("提示")
                                    .setMessage(jsonObject.getString("message"))
                                    .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            finish();

                                            ASMProbeHelp.getInstance().trackDialog(dialog,which,false);
                                        }
                                    }).create().show();
                        } else {
                            ToastUtil.showMsg(WebNewSortDetailActivity.this, jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {

                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        } catch (JSONException e) {
            DebugLog.e(e.toString());
        }
    }

    @JavascriptInterface
    public void becomeVip() {
        String memberId = MyPreference.getInstance(this).getMemberID();
        if (memberId.equals("")) {
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_left, R.anim.outof_in_left);
            return;
        }
        // Fetches the member grade and saves Grade, grade_validate and MemberID_Card; PayMaxProVip
        // later reads the grade and the date from MyPreference.
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Member/Member/GetMemberGradeInfo");
        try {
            JSONObject obj = new JSONObject();
            obj.put("MemberId", memberId);
            DebugLog.d("memberId==>>" + memberId);
            RequestUtils requestUtils = new RequestUtils(this, params);
            String data = requestUtils.prepareReq(obj.toString(), "Member.Member.GetMemberGradeInfo");
            params.setBodyContent(data);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
        }

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.e(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String message = jsonObject.getString("message");
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        if (data != null) {
                            // 会员等级
                            MyPreference.getInstance(WebNewSortDetailActivity.this).savaGrade(data.getString("Grade"));
                            // 日期
                            MyPreference.getInstance(WebNewSortDetailActivity.this).savaVipDate(data.getString("grade_validate"));
                            MyPreference.getInstance(WebNewSortDetailActivity.this).savaMemberID_Card(data.getString("MemberID_Card"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // onFinished runs after success, error or cancel, so the progress dialog closes in
                // every case.
                cancelProDlg();
            }
        });
    }


    @JavascriptInterface
    public void goSort(int type, String value) {
        DebugLog.e("----" + type + "value" + value);
        Intent intent = new Intent(this, SortGridDetailActivity.class);
        intent.putExtra("key_word_type", 2);
        // type picks the filter: 3, 2 and 1 set c3, c2 or c1, and 0 sets bandName. goSort(2,
        // "123") opens the search filtered by c2 123, and any other type opens it with no filter.
        switch (type) {
            case 3:
                intent.putExtra("c3", value);
                break;
            case 2:
                intent.putExtra("c2", value);
                break;
            case 1:
                intent.putExtra("c1", value);
                break;
            case 0:
                intent.putExtra("bandName", value);
                break;
        }
        startActivity(intent);
    }


}
