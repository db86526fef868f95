/*
 * Hosts a Tencent X5 WebView that loads the URL and title passed in the intent extras "weburl" and
 * "title", and exposes navigation, login, cart and search actions to the page as
 * @JavascriptInterface methods. File inputs on the page are answered through a picker flow: the
 * chooser callback is stored, the needed permissions are explained or requested, Matisse picks or
 * captures one image, Luban compresses it, and the resulting Uri goes back to the stored callback.
 * Cancel, denial or error instead passes null through clearUploadMessage. The activity also
 * reports page URL and properties to the Analysys tracker.
 */
package com.fendador.activity.main;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.fendador.activity.R;
import com.fendador.activity.includefragment.MainActivity;
import com.fendador.cache.MyPreference;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.AppTools;
import com.fendador.util.AysConstants;
import com.fendador.util.DebugLog;
import com.fendador.util.DialogUtils;
import com.fendador.util.NetWorkUtil;
import com.fendador.util.RequestUtils;
import com.fendador.util.ShareHelp;
import com.fendador.util.ToastUtil;
import com.fendador.view.MyWebChromeClient;
import com.analysys.ANSAutoPageTracker;
import com.analysys.AnalysysAgent;
import com.analysys.allgro.plugin.ASMProbeHelp;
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
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 网页
 */
public class SampleWebViewActivity extends BaseActivity implements ANSAutoPageTracker {

    /**
     * Created in code rather than inflated, added to the web_linear container in initView, and
     * detached, destroyed and nulled in onDestroy.
     */
    private WebView web_view;
    private String title;
    private String webUrl;
    private Context mContext;
    /**
     * Holds the most recently built dialog; the click listeners dismiss through this field, so
     * building a new dialog replaces the one they will close.
     */
    private Dialog dialog;
    private TextView title_name;
    /**
     * Pending callback from the older openFileChooser path, answered with a single Uri; the picker
     * result, clearUploadMessage or nothing ever fills it, and it is nulled once answered.
     */
    private ValueCallback<Uri> mUploadCallBack;
    /**
     * Pending callback from onShowFileChooser, answered with a Uri array; like the single-Uri
     * callback, it is cleared after one answer.
     */
    private ValueCallback<Uri[]> mUploadCallBackAboveL;
    /**
     * Request code that onActivityResult matches to route the Matisse picker result into
     * compression and upload.
     */
    private static final int REQUEST_CODE_CHOOSE = 622;
    /**
     * Shared by getPermissionDeniedText and onShowFileChooser and never reset, so when no branch
     * assigns it, it keeps whatever text an earlier check left.
     */
    String permissonText = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_order_product_detail);
        mContext = this;
        // Either extra may be null; a null title makes onPageFinished fall back to the page's own
        // title.
        title = getIntent().getStringExtra("title");
        webUrl = getIntent().getStringExtra("weburl");
        // initView must run before initData, because initWebView configures the web_view that
        // initView creates.
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void initData() {
        // Without a network connection, no progress dialog is shown and no URL is loaded, so the
        // WebView stays empty.
        if (NetWorkUtil.netState(mContext)) {
            // The progress dialog is dismissed in onPageFinished once a page has loaded.
            showProDlg("请稍后...");
            initWebView();
        }
    }

    private void initView() {
        title_name = (TextView) findViewById(R.id.title_name);
        FrameLayout layout = (FrameLayout) findViewById(R.id.web_linear);
        title_name.setText(title);
        web_view = new WebView(mContext);
        layout.addView(web_view);
    }

    /**
     * Walks back through the WebView history first and closes the screen only when there is no
     * history left.
     */
    public void back(View view) {
        if (web_view.canGoBack()) {
            web_view.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key behaves like back(View): WebView history first, then the default
        // activity back handling.
        if (web_view.canGoBack()) {
            web_view.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (web_view != null) {
            // The WebView is detached from its parent before destroy() is called.
            ViewParent parent = web_view.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(web_view);
            }
            web_view.removeAllViews();
            web_view.destroy();
            // The hybrid tracking set up in initWebView is reset here, after the WebView has been
            // destroyed.
            AnalysysAgent.resetHybridModel(mContext, web_view);
            web_view = null;
        }
        System.gc();
    }

    /**
     * Last URL seen by shouldOverrideUrlLoading; that is the only place it is written.
     */
    private String phoneUrl;

    @SuppressLint("SetJavaScriptEnabled")
    public void initWebView() {
        web_view.getSettings().setDatabaseEnabled(true);
        web_view.getSettings().setDomStorageEnabled(true);
        // LOAD_NO_CACHE makes every load fetch from the network instead of the HTTP cache.
        web_view.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        final WebSettings settings = web_view.getSettings();
        // Geolocation permission data is kept in the app-private "database" directory.
        settings.setGeolocationDatabasePath(mContext.getDir("database", Context.MODE_PRIVATE).getPath());
        settings.setGeolocationEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        web_view.getSettings().setJavaScriptEnabled(true);
        // The bridge is set up for the starting URL here and again for each URL navigated to in
        // shouldOverrideUrlLoading and GoPage.
        AppTools.setAppBridge(web_view, webUrl, mContext, "appObj");
        // Appends the " AysApp" marker to the default user agent, so pages loaded here send a user
        // agent that differs from the plain browser.
        String userAgent = web_view.getSettings().getUserAgentString() + " AysApp";
        web_view.getSettings().setUserAgentString(userAgent);
        MyWebChromeClient myWebChromeClient = new MyWebChromeClient() {

            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                super.openFileChooser(valueCallback, acceptType, capture);
                DebugLog.d("openFileChooser==>>" + acceptType + "===" + capture);
                mUploadCallBack = valueCallback;
                if (ShareHelp.getCameraPermission(SampleWebViewActivity.this) == null) {
                    // getPermissionDeniedText returns the shared field, so the dialog shows only
                    // if some permission is denied now or an earlier check left text behind.
                    // Example: first call with camera and storage both granted returns "" and goes
                    // straight to the picker.
                    if (!TextUtils.isEmpty(getPermissionDeniedText())) {
                        ShowDialog("请授权爱婴室访问您的" + getPermissionDeniedText() + "，用于开启您的相机，以便获得客服沟通、扫一扫、孕妈礼包认证、意见反馈、申请退款等服务。", "取消", "去允许", true);
                    } else {
                        showFileChooser();
                        ShareHelp.saveCameraPermission(SampleWebViewActivity.this, "camera");
                    }
                } else {
                    showFileChooser();
                }
            }

            /**
             * 该回调用于处理H5的文件上传
             */
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // Returning true tells the WebView that the app owns the callback, so it must
                // later be answered with a value or with null.
                DebugLog.d("onShowFileChooser==>>" + fileChooserParams);
                mUploadCallBackAboveL = valueCallback;
                // Without the saved camera flag, the explanation dialog is always shown here, even
                // when both permissions are granted. In that case the text is whatever
                // permissonText already held.
                if (ShareHelp.getCameraPermission(SampleWebViewActivity.this) == null) {
                    // Here storage means only READ_EXTERNAL_STORAGE, unlike
                    // getPermissionDeniedText, which also checks WRITE on M to Q and all-files
                    // access on R and later.
                    if (ActivityCompat.checkSelfPermission(SampleWebViewActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED && ActivityCompat.checkSelfPermission(SampleWebViewActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                        permissonText = "相机、存储权限";
                    } else if (ActivityCompat.checkSelfPermission(SampleWebViewActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                        permissonText = "相机权限";
                    } else if (ActivityCompat.checkSelfPermission(SampleWebViewActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                        permissonText = "存储权限";
                    }
                    ShowDialog("请授权爱婴室访问您的" + permissonText + "，用于开启您的相机，以便获得客服沟通、扫一扫、孕妈礼包认证、意见反馈、申请退款等服务。", "取消", "去允许", true);
                } else {
                    showFileChooser();
                }
                return true;
            }
        };
        web_view.setWebChromeClient(myWebChromeClient);
        // Hybrid tracking is attached after the chrome client is set and before the first load.
        AnalysysAgent.setHybridModel(mContext, web_view);

        web_view.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // A tel: link opens the system dialer. Any other link re-runs the bridge setup for
                // the new URL. Both paths return false, so the WebView still handles the
                // navigation itself.
                phoneUrl = url;
                // 以tel开头时打开拨号界面
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } else {
                    AppTools.setAppBridge(webView, url, mContext, "appObj");
                }
                AnalysysAgent.interceptUrl(mContext, url, webView);
                return false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Only a failed host lookup swaps in the bundled kong.html asset. Other errors
                // keep the WebView's default error display.
                if (errorCode == ERROR_HOST_LOOKUP) {
                    //加载显示没有网络连接的页面
                    web_view.loadUrl("file:///android_asset/kong.html");
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after every finished page, including the asset error page, so the progress
                // dialog is always dismissed once something has loaded.
                cancelProDlg();
                // A title passed in the intent takes priority. Pages opened through GoNextPage
                // carry no title, so they show the document title.
                if (!TextUtils.isEmpty(title)) {
                    title_name.setText(title);
                } else {
                    title_name.setText(view.getTitle());
                }
            }
        });
        web_view.setVisibility(View.VISIBLE);
        web_view.loadUrl(webUrl);
    }

    /**
     * Builds the permission wording for the explanation dialog. On R and later, storage means
     * all-files access (isExternalStorageManager). On M to Q, storage counts as missing only when
     * both READ and WRITE are denied. Below M no branch runs. Example on Q: camera granted, READ
     * denied, WRITE granted means no branch matches, and the previous text is returned.
     */
    private String getPermissionDeniedText() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (ActivityCompat.checkSelfPermission(SampleWebViewActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED && !Environment.isExternalStorageManager()) {
                permissonText = "相机、管理所有文件权限";
            } else if (ActivityCompat.checkSelfPermission(SampleWebViewActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                permissonText = "相机权限";
            } else if (!Environment.isExternalStorageManager()) {
                permissonText = "管理所有文件权限";
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(SampleWebViewActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED && ActivityCompat.checkSelfPermission(SampleWebViewActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED && ActivityCompat.checkSelfPermission(SampleWebViewActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                permissonText = "相机、存储权限";
            } else if (ActivityCompat.checkSelfPermission(SampleWebViewActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                permissonText = "相机权限";
            } else if (ActivityCompat.checkSelfPermission(SampleWebViewActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED && ActivityCompat.checkSelfPermission(SampleWebViewActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                permissonText = "存储权限";
            }
        }
        return permissonText;
    }

    @JavascriptInterface
    public void GoSearchPage(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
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
            Intent intent = new Intent(mContext, SortGridDetailActivity.class);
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

    /**
     * 判断是否登录
     */
    @JavascriptInterface
    public void GoLogin(String jsonString) {
        // When logged in, a non-empty app URL is reloaded on the UI thread with "&act=" plus the
        // stored login result appended. The parameter is joined with '&', so the passed URL is
        // expected to already carry a query. When not logged in, LoginActivity is started for a
        // result, which onActivityResult here does not handle beyond super.
        if (isLogin()) {
            if (jsonString != null && !jsonString.equals("") && AppTools.isAppUrl(jsonString)) {
                // Interface methods are invoked off the main thread, so WebView calls are posted
                // to the UI thread.
                this.runOnUiThread(() -> {
                    String loading = jsonString + "&act=" + MyPreference.getInstance(mContext).getLoginResult();
                    web_view.loadUrl(loading);
                });
            }
        } else {
            Intent intent = new Intent();
            intent.setClass(mContext, LoginActivity.class);
            startActivityForResult(intent, AysConstants.StartLoginActivity);
        }
    }

    /**
     * 去首页
     */
    @JavascriptInterface
    public void GoTop() {
        Intent intent = new Intent(mContext, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK clears the existing task, so MainActivity becomes its
        // only activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * 去购物车
     */
    @JavascriptInterface
    public void GoCart() {
        Intent intent = new Intent();
        intent.setClass(mContext, ShoppingCartActivity.class);
        startActivity(intent);
    }

    /**
     * 去下一级网页
     */
    @JavascriptInterface
    public void GoNextPage(String jsonString) {
        // Opens another instance of this screen with no title extra, so its title comes from the
        // loaded page.
        Intent intent = new Intent(mContext, SampleWebViewActivity.class);
        intent.putExtra("weburl", jsonString);
        startActivity(intent);
    }

    /**
     * 在当前网页中加载
     */
    @JavascriptInterface
    public void GoPage(String jsonString) {
        // Unlike GoNextPage, this loads the URL into the current WebView, after re-running the
        // bridge setup for it on the UI thread.
        if (jsonString != null && !jsonString.equals("")) {
            this.runOnUiThread(() -> {
                AppTools.setAppBridge(web_view, jsonString, mContext, "appObj");
                web_view.loadUrl(jsonString);
            });

        }
    }

    /**
     * 加入购物车
     */
    @JavascriptInterface
    public void AddCart(String skuid, int qty) {
        // Page-facing entry point that simply forwards to addCart.
        addCart(skuid, qty);
    }

    /**
     * 加入购物车
     */
    public void addCart(String skuid, int qty) {
        // Builds a JSON body of member id, skuid and qty, and has RequestUtils wrap it for the
        // "Shopping.BuyCart.AddSingleToCart" method. If building the JSON fails, the request is
        // still posted, but without a body.
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Shopping/BuyCart/AddSingleToCart");
        JSONObject addCartObject = new JSONObject();
        try {
            addCartObject.put("memberId", MyPreference.getInstance(mContext).getMemberID());
            addCartObject.put("skuid", skuid);
            addCartObject.put("qty", qty);
            String requestParams = new RequestUtils(mContext, params).prepareReq(addCartObject.toString(), "Shopping.BuyCart.AddSingleToCart");
            DebugLog.d("requestParams==>>" + requestParams);
            params.setBodyContent(requestParams);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // xUtils delivers the result asynchronously. A non-empty "message" in the reply is shown
        // as a toast, and network errors are only logged.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.d("onSuccess==>>" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String message = jsonObject.getString("message");
                    if (!TextUtils.isEmpty(message)) {
                        ToastUtil.showMsg(mContext, message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                DebugLog.e(throwable.toString());
            }

            @Override
            public void onCancelled(CancelledException e) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or an empty selection answers the pending callback with null, so the
        // page's file input is released.
        if (requestCode == REQUEST_CODE_CHOOSE) {
            if (resultCode != RESULT_OK) {
                clearUploadMessage();
                return;
            }
            List<String> mSelected = Matisse.obtainPathResult(data);
            if (mSelected == null || mSelected.size() == 0) {
                clearUploadMessage();
                return;
            }
            // Only the first selected path is used, which matches maxSelectable(1) in
            // setChoosePic.
            File file = new File(mSelected.get(0));
            //设置不压缩的文件大小
            Luban.with(this)
                    .load(file)
                    .ignoreBy(100)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            Uri imageUri = null;
                            //将File转成Uri
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                // From N on, the compressed file is shared as a content Uri under
                                // the package name plus ".fileprovider" authority; older versions
                                // use a file Uri.
                                imageUri = FileProvider.getUriForFile(SampleWebViewActivity.this, getPackageName() + ".fileprovider", file);
                            } else {
                                imageUri = Uri.fromFile(file);
                            }
                            // Below Lollipop the single-Uri callback from openFileChooser is
                            // answered. From Lollipop on, the array callback from
                            // onShowFileChooser gets a one-element array.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                                if (mUploadCallBack != null && imageUri != null) {
                                    mUploadCallBack.onReceiveValue(imageUri);
                                    mUploadCallBack = null;
                                }
                            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                if (mUploadCallBackAboveL != null && imageUri != null) {
                                    mUploadCallBackAboveL.onReceiveValue(new Uri[]{imageUri});
                                    mUploadCallBackAboveL = null;
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A compression failure answers the page with null instead of leaving
                            // it waiting.
                            clearUploadMessage();
                        }
                    }).launch();
        } else if (requestCode == 1024) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()){
                    showFileChooser();
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 122 comes from showFileChooser. An empty result or any denied entry cancels
        // the upload. Only a full grant reopens the chooser, which re-checks everything.
        if (requestCode == 122) {
            if (grantResults.length == 0) {
                clearUploadMessage();
                return;
            }
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    clearUploadMessage();
                    return;
                }
            }
            showFileChooser();
        }
    }

    private void showPermissionSettingsDialog() {
        // Offers to open this app's system settings page, or to dismiss.
        dialog = new DialogUtils().getLoginDialog(mContext, "", "为了保证功能正常使用,请去设置中开启", "取消", "去开启", v -> dialog.dismiss(), v -> {
            Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            i.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(i);
            dialog.dismiss();
        }, true);
        dialog.show();
    }

    @Override
    public Map<String, Object> registerPageProperties() {
        Map<String, Object> properties = new HashMap<>();
        // The match is case-insensitive, because the URL is lowercased before the path check.
        // Example: a URL containing ".../Service/PT1/CommonSaleAdv" gets the title property.
        if (!TextUtils.isEmpty(webUrl) && webUrl.toLowerCase().contains("service/pt1/commonsaleadv")) {
            properties.put("$title", "通用促销页");
        }
        return properties;
    }

    @Override
    public String registerPageUrl() {
        // Falls back to the class name when no URL was passed, so the tracker always gets a
        // non-empty page URL.
        return !TextUtils.isEmpty(webUrl) ? webUrl : SampleWebViewActivity.class.getName();
    }

    /**
     * 选择图片
     */
    private void showFileChooser() {
        // On R and later, only the camera is a runtime request, and storage needs all-files
        // access, which is asked for through the explanation dialog. On M to Q, camera, READ and
        // WRITE must all be granted, and otherwise all three are requested together with code 122.
        // Below M, neither branch runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (ContextCompat.checkSelfPermission(SampleWebViewActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                if (Environment.isExternalStorageManager()) {
                    setChoosePic();
                } else {
                    ShowDialog("请授权爱婴室访问您的管理所有文件权限，以便获得客服沟通、扫一扫、孕妈礼包认证、意见反馈、申请退款等服务。", "取消", "去允许", true);
                }
            } else {
                ActivityCompat.requestPermissions(SampleWebViewActivity.this, new String[]{Manifest.permission.CAMERA}, 122);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(SampleWebViewActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(SampleWebViewActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(SampleWebViewActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                setChoosePic();
            } else {
                ActivityCompat.requestPermissions(SampleWebViewActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 122);
            }
        }
    }

    private void setChoosePic() {
        // Opens a single-image picker limited to JPEG, PNG, BMP and WebP, with in-picker camera
        // capture through the fixed fileprovider authority. The result returns with
        // REQUEST_CODE_CHOOSE.
        Matisse.from(SampleWebViewActivity.this)
                .choose(EnumSet.of(MimeType.JPEG, MimeType.PNG, MimeType.BMP, MimeType.WEBP))//图片格式
                .showSingleMediaType(true) //是否选择单一类型图片或视频
                .capture(true)
                //拍摄照片
                .captureStrategy(new CaptureStrategy(true, "com.fendador.activity.fileprovider"))
                //是否显示可选数量序号
                .countable(true)
                //可选 资源 最大数  maxSelectable
                .maxSelectable(1)
                //限制屏幕方向
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                //缩放比例
                .thumbnailScale(0.8f)
                //切换主题 黑暗
                .theme(R.style.Matisse_Dracula)
                //图片加载引擎
                .imageEngine(new GlideEngine())
                .spanCount(4)
                //跳转
                .forResult(REQUEST_CODE_CHOOSE);
        // The saved flag makes later file-chooser calls skip the explanation dialog and go
        // straight to showFileChooser.
        ShareHelp.saveCameraPermission(SampleWebViewActivity.this, "camera");
    }


    //---------------------------------------------------------------------------申请权限---------------------------------------------------------------------------

    // 申请权限弹窗
    private void ShowDialog(String showMessage, String left, String right, boolean isRight) {
        // Left button cancels the pending upload before closing. The right button labelled "去允许"
        // routes by version: on R and later, a denied camera goes to showFileChooser, which
        // requests it, and missing all-files access opens the manager screen. Earlier versions go
        // straight to showFileChooser. Any other right label opens app settings.
        dialog = new DialogUtils().getPermissionDialog(SampleWebViewActivity.this, "", showMessage, left, right, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearUploadMessage();
                dialog.dismiss();
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (right.equals("去允许")) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        if (ActivityCompat.checkSelfPermission(SampleWebViewActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                            showFileChooser();
                        } else {
                            if (!Environment.isExternalStorageManager()) {
                                openManagerPermission();
                            }
                        }
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        showFileChooser();
                    } else {
                        showFileChooser();
                    }
                } else {
                    Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    i.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivity(i);
                }
                // On R and later with both permissions already granted, the right button only
                // closes the dialog and the pending callback stays unanswered.
                dialog.dismiss();
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            }
        }, isRight);
        dialog.show();
    }

    private void openManagerPermission() {
        // Opens the per-app all-files access screen; its result comes back to onActivityResult
        // with code 1024.
        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, 1024);
    }

    /**
     * 取消回调
     */
    private void clearUploadMessage() {
        // Passing null answers whichever callback is pending, so the WebView can offer the file
        // input again. Nulling each one afterwards ensures it is answered only once.
        if (mUploadCallBackAboveL != null) {
            mUploadCallBackAboveL.onReceiveValue(null);
            mUploadCallBackAboveL = null;
        }
        if (mUploadCallBack != null) {
            mUploadCallBack.onReceiveValue(null);
            mUploadCallBack = null;
        }
    }
}
