package com.fendador.activity.main;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.fendador.activity.R;
import com.fendador.activity.adpter.ShareAdpter;
import com.fendador.activity.backorder.PickUpDetailAct;
import com.fendador.activity.crossBorderPurchase.CrossBorderPurchaseActivity;
import com.fendador.activity.giftCard.GiftCardActivity;
import com.fendador.activity.goodsdetail.GoodsDetailActivity;
import com.fendador.activity.includefragment.MainActivity;
import com.fendador.activity.includefragment.OnlineOrderActivity;
import com.fendador.activity.joinsregistration.LandingPageAct;
import com.fendador.activity.nearbyStores.NearbyStoresActivity;
import com.fendador.activity.orderpay.AddressListActivity;
import com.fendador.activity.orderpay.NewOrderDetailActivity;
import com.fendador.activity.signIn.SignInActivity;
import com.fendador.activity.thirdStore.ThirdStoreActivity;
import com.fendador.analysys.AnalysysUtils;
import com.fendador.cache.MyPreference;
import com.fendador.entity.ShareBean;
import com.fendador.entity.SortData;
import com.fendador.entity.SortName;
import com.fendador.entity.WXPayInfo;
import com.fendador.eshoppinng.utils.LogUtils;
import com.fendador.task.WeiXinTask;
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
import com.tencent.smtt.sdk.DownloadListener;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.apache.http.util.EncodingUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Web专区分享功能
 */
public class SortWebDetailActivity extends BaseActivity implements View.OnClickListener, ANSAutoPageTracker {
    /**
     * Share icon in the header, hidden until ShareInfo receives a non-empty code; a click shares
     * through ShareUtils with code and itemcode.
     */
    private ImageView shrea_image;
    /**
     * Storage root chosen by createFilePath and used by createImageFile as the base of the photo
     * folder; it stays null until createFilePath finds a storage entry.
     */
    public String PATH;
    /**
     * Created during construction on the main thread, so handleMessage runs there even though
     * PayRunnable posts from a worker thread.
     */
    MyHandler myHandler = new MyHandler(this);
    /**
     * Delay in milliseconds before JumpToApplet and JumpToAlipay show the "check purchase result"
     * dialog, which gives the external payment app time to come to the front.
     */
    private int TimeOut = 2000;
    /**
     * Starts false so the first onResume after onCreate does not reload the page that initWeb has
     * just loaded; later resumes on matching URLs reload it.
     */
    private boolean isGoloin = false;
    /**
     * Message.what that PayRunnable uses for the Alipay result and that MyHandler switches on.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Tab containers for the two-tab header; onClick tells them apart by view id, and initData
     * turns their clicks on or off.
     */
    private LinearLayout linear_goods, linear_detail;
    private LinearLayout city_linear;
    /**
     * Two-slot arrays built in initView; index 0 and 1 are the two header tabs, with text_line as
     * the underline of each tab.
     */
    private TextView text_name[];
    private TextView text_line[];
    private TextView text_title;
    private TextView ok_text;
    /**
     * Parallel lists filled by InitTitle: keyList.get(i) is the label of tab i and valList.get(i)
     * names the page's JavaScript function that onClick calls for that tab.
     */
    private ArrayList<String> keyList;
    private ArrayList<String> valList;
    private WebView web_view;
    private FrameLayout web_linear;
    /**
     * Result of GetSdCard.listAvaliableStorage, kept only so createFilePath can pick PATH from it.
     */
    private List<StorageInfo> storgeList;
    /**
     * Request code for the camera capture; onActivityResultAboveL reads the photo from
     * mCurrentPhotoPath for this code.
     */
    private final int FILECHOOSER_RESULTCODE = 4545;
    /**
     * Request code for the gallery pick; onActivityResultAboveL reads the URI from the returned
     * intent for this code.
     */
    private final int REQ_CHOOSE = 4546;
    private StatusBarHeightView statusBarHeightView;
    /**
     * Pending single-URI callback from the openFileChooser overloads; it must receive exactly one
     * onReceiveValue and then be nulled, which onActivityResult and clearUploadMessage do.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Shared by the payment-result dialogs and the photo dialog; each new dialog overwrites it,
     * and the click handlers dismiss whatever it holds at that moment.
     */
    private Dialog dialog;
    /**
     * UnionPay SE pay type, written asynchronously by the callback in getType and read by
     * checkApplePay; it is "" when unknown or when the query failed.
     */
    private String payType = "";
    /**
     * Absolute path of the file the camera writes to, set by createImageFile before the camera
     * starts and read when the capture result comes back.
     */
    String mCurrentPhotoPath = null; //照片绝对路径
    String FileName = "forum";
    /**
     * Full-screen view that the WebView hands over (for example a video), with its callback;
     * onShowCustomView sets both and onHideCustomView clears them.
     */
    private View mCustomView;
    private IX5WebChromeClient.CustomViewCallback mCustomViewCallback;
    /**
     * Pending multi-URI callback from onShowFileChooser; onActivityResultAboveL and
     * clearUploadMessage answer it once and null it.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    private String pid;
    /**
     * Created only when the isFLBX extra is "1", the same case in which city_linear is made
     * visible; the city_linear click uses it.
     */
    private SortwebUtils sortwebUtils;
    /**
     * Page to show; it must be a non-null extra, because onCreate calls toLowerCase on it straight
     * away, and GoAppPage and onResume may rewrite it.
     */
    private String weburl;
    private String orderid;
    /**
     * Filled by ShareInfo and passed to ShareUtils.getShareContent when the share icon is clicked;
     * a non-empty code is what shows the icon.
     */
    private String code = "";
    private String itemcode = "";
    /**
     * commitOrder decides what leaving an OrderPay page does ("1" order detail, "2" order list,
     * "3" from initOrderType); a non-empty uuid sends every exit path to PickUpDetailAct with shop
     * and shopNo.
     */
    private String commitOrder = "", shop = "", uuid = "", orderId, pickup, shopNo = "", orderType;
    private final String from = "";
    /**
     * When the gopay extra is "2", back navigation just closes this screen and skips the
     * order-related branches.
     */
    private String gopay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sort_web_detail);
        initView();
        // Extras are read before any branch below, because the address redirect and the onResume
        // reload rules both test weburl.
        weburl = getIntent().getStringExtra("weburl");
        Log.e("weburl", weburl);
        orderId = getIntent().getStringExtra("orderId");
        // These three fall back to "" because later code calls equals and contains on them
        // directly, for example uuid.equals("") in MyHandler.
        commitOrder = getIntent().getStringExtra("commitOrder") != null ? getIntent().getStringExtra("commitOrder") : "";
        uuid = getIntent().getStringExtra("uuid") != null ? getIntent().getStringExtra("uuid") : "";
        shop = getIntent().getStringExtra("shop") != null ? getIntent().getStringExtra("shop") : "";
        pickup = getIntent().getStringExtra("pickup");
        gopay = getIntent().getStringExtra("gopay");
        shopNo = getIntent().getStringExtra("shopNo") != null ? getIntent().getStringExtra("shopNo") : "";
        orderType = getIntent().getStringExtra("orderType");
        // Saved to preferences so the UnionPay failure path in onActivityResult can rebuild the
        // pick-up intent from getWXuuid, getWXshop and getWXshopNo without these fields.
        MyPreference.getInstance(this).saveWXshop(shop);
        MyPreference.getInstance(this).saveWXuuid(uuid);
        MyPreference.getInstance(this).saveWXshopNo(shopNo);
        // Address pages without an applySysNo parameter are replaced by the native address list;
        // finish() does not return, so the rest of onCreate, including initWeb, still runs.
        if (weburl.toLowerCase().contains("address.aspx") && !weburl.contains("applySysNo")) {
            Intent intent = new Intent();
            intent.setClass(SortWebDetailActivity.this, AddressListActivity.class);
            startActivity(intent);
            finish();
        }
        pid = getIntent().getStringExtra("pid");
        String isFLBX = getIntent().getStringExtra("isFLBX");
        // isFLBX "1" turns on the city picker: choosing a city shows progress, reloads the gift
        // page with the area appended (area "A1" gives "...?area=A1"), updates the label and
        // stores the choice through changeCity.
        if (!TextUtils.isEmpty(isFLBX) && isFLBX.equals("1")) {
            sortwebUtils = new SortwebUtils(this);
            city_linear.setVisibility(View.VISIBLE);
            sortwebUtils.setOnCityChoseDataListener((area, city_name, cityArea) -> {
                showProDlg("");
                runWebView(AYSHttpUrlStr.at("https://x.mall.example/NewUserGift/NewUserGift_main.html?area=") + area);
                ok_text.setText(city_name);
                changeCity(city_name);
            });
        }
//        进页
        if (!TextUtils.isEmpty(pid)) {
            postUserAccessInfo("活动详情");
            getBannerCount();
        }
        // Progress shows only when there is a network; onPageFinished and onPause dismiss it
        // through runCancel.
        if (NetWorkUtil.netState(SortWebDetailActivity.this)) {
            regToWX();
            showProDlg("请稍后...");
        }
        initWeb();

    }

    /**
     * Handles the back key: it steps back through WebView history first, and only when there is
     * none does it pick the exit. It returns true so the key counts as handled, while other keys
     * return false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (web_view.canGoBack()) {
                web_view.goBack(); //goBack()表示返回WebView的上一页面
            } else {
                // A pick-up order (non-empty uuid) leaves to its detail screen instead of simply
                // closing.
                if (!TextUtils.isEmpty(uuid)) {
                    Intent intent = new Intent(SortWebDetailActivity.this, PickUpDetailAct.class);
                    intent.putExtra("orderId", uuid);
                    intent.putExtra("shop", shop);
                    intent.putExtra("shopNo", shopNo);
                    startActivity(intent);
                    finish();
                } else if (gopay != null && gopay.equals("2")) {
                    finish();
                } else if (weburl.contains("OrderPay")) {
                    if (!TextUtils.isEmpty(commitOrder)) {
                        web_view.loadUrl("javascript:PayCancelBack()");
                    } else {
                        finish();
                    }
                } else {
                    // Result code 1055 marks a plain exit from a non-order page for the caller
                    // that started this activity for a result.
                    setResult(1055);
                    finish();//结束退出程序
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Reloads order, address and detail style pages when returning to them, so data changed on
     * another screen (login, address edit) shows up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        DebugLog.e(weburl);
        if (NetWorkUtil.netState(this)) {
            // Matching is case-insensitive because weburl is lowercased for each test; the
            // "detail.aspx" entry also covers productdetail.aspx.
            if (weburl.toLowerCase().contains("productdetail.aspx") || weburl.toLowerCase().contains("neworder.aspx")
                    || weburl.toLowerCase().contains("listaddressinfo.aspx") || weburl.toLowerCase().contains("listinvoiceinfo.aspx")
                    || weburl.toLowerCase().contains("listcertinfo.aspx") || weburl.toLowerCase().contains("saleadv")
                    || weburl.toLowerCase().contains("detail.aspx") || weburl.toLowerCase().contains("trialcenter/myapplys.aspx")
                    || weburl.toLowerCase().contains("address.aspx")) {
                // Pages under the Service/PT path are excluded from the reload and never set
                // isGoloin.
                if (!weburl.contains(AYSHttpUrlStr.at("https://x.mall.example/Service/PT"))) {
                    if (isGoloin) {
                        // A URL built before login carries "&act=null"; it is swapped for the
                        // stored login result, so "...?id=5&act=null" becomes "...?id=5&act=<login
                        // result>".
                        if (weburl.contains("&act=null")) {
                            weburl = weburl.replace("&act=null", "&act=" + MyPreference.getInstance(getApplicationContext()).getLoginResult());
                        }
                        initWeb();
                    }
                    isGoloin = true;
                }
            }
            // With two tabs, the header is reset to the first tab selected (red text, first
            // underline shown).
            if (keyList != null && keyList.size() > 1) {
                text_name[0].setVisibility(View.VISIBLE);
                text_name[0].setTextColor(Color.RED);
                text_name[1].setTextColor(getResources().getColor(R.color.text_title));
                text_line[0].setVisibility(View.VISIBLE);
                text_line[1].setVisibility(View.INVISIBLE);
                text_name[1].setVisibility(View.VISIBLE);
            }
        }
        if (weburl.toLowerCase().contains("service/pt1/commonsaleadv")) {
            HashMap<String, Object> additional = new HashMap<>();
            additional.put("weburl", weburl);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismisses any progress dialog so it does not stay over another screen after this one is
        // left.
        runCancel();
    }

    /**
     * Chrome client that turns every file-chooser entry point into the camera or gallery flow,
     * moves full-screen views in and out, and shows JavaScript alert, confirm and prompt as native
     * dialogs.
     */
    public class ChoseImageWebChromeClient extends WebChromeClient {
        /***       打开本地文件             ***/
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
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            // Returning true tells the WebView the callback will be answered later, which
            // onActivityResultAboveL or clearUploadMessage then has to do.
            openFileChooserImplForAndroid5(filePathCallback);
            return true;
        }

        private void openFileChooserImplForAndroid5(ValueCallback<Uri[]> uploadMsg) {
            SortWebDetailActivity.this.mUploadCallbackAboveL = uploadMsg;
            dispatchTakePictureIntent();
        }

        private void openFileChooserImpl(ValueCallback<Uri> uploadMsg) {
            SortWebDetailActivity.this.mUploadMessage = uploadMsg;
            dispatchTakePictureIntent();
        }

        /**
         * Without camera permission it requests it with code 1408, and onRequestPermissionsResult
         * resumes the same two steps or clears the callbacks; with permission it picks the storage
         * path and shows the photo dialog at once.
         */
        private void dispatchTakePictureIntent() {
            if (ContextCompat.checkSelfPermission(SortWebDetailActivity.this, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(SortWebDetailActivity.this,
                        new String[]{Manifest.permission.CAMERA}, 1408);
            } else {
                createFilePath();
                takePotoDialog();
            }
        }

        /**
         * If a full-screen callback is already pending, that one is released and the new view is
         * not shown. Otherwise it hides web_linear's grandparent and adds the view full size to
         * the next ancestor, which relies on web_linear having at least three ancestors in the
         * layout.
         */
        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            if (mCustomViewCallback != null) {
                mCustomViewCallback.onCustomViewHidden();
                mCustomViewCallback = null;
                return;
            }
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            ViewGroup parent = (ViewGroup) web_linear.getParent().getParent();
            parent.setVisibility(View.GONE);
            ((ViewGroup) parent.getParent()).addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mCustomView = view;
            mCustomViewCallback = callback;
        }

        /**
         * Reverses onShowCustomView: it releases the callback, leaves full screen, removes the
         * custom view and shows web_linear's grandparent again.
         */
        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            if (mCustomView != null) {
                if (mCustomViewCallback != null) {
                    mCustomViewCallback.onCustomViewHidden();
                    mCustomViewCallback = null;
                }
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                if (mCustomView != null && mCustomView.getParent() != null) {
                    ((ViewGroup) mCustomView.getParent()).removeView(mCustomView);
                    if (web_linear.getParent().getParent() != null) {
                        ((ViewGroup) web_linear.getParent().getParent()).setVisibility(View.VISIBLE);
                    }
                }
                mCustomView = null;
            }
        }

        @Override
        public void onCloseWindow(WebView webView) {
            super.onCloseWindow(webView);
        }

        @Override
        public boolean onCreateWindow(WebView webView, boolean isDialog, boolean isUserGesture, Message message) {
            return super.onCreateWindow(webView, isDialog, isUserGesture, message);
        }

        /**
         * The alert blocks every key, back included, and is not cancelable, so only its OK button
         * closes it; result.confirm() is called straight away, so the page's script goes on
         * without waiting for the tap.
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            AlertDialog.Builder b = new AlertDialog.Builder(view.getContext());
            b.setTitle("对话框").setMessage(message).setPositiveButton("确定", null);
            b.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    Log.v("onJsAlert", "keyCode==" + keyCode + "event=" + event);
                    return true;
                }
            });
            b.setCancelable(false);
            b.create().show();
            result.confirm();
            return true;
        }

        @Override
        public boolean onJsBeforeUnload(WebView webView, String url, String message, JsResult jsResult) {
            return super.onJsBeforeUnload(webView, url, message, jsResult);
        }

        /**
         * 确认对话框
         */
        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {

            // OK confirms and Cancel cancels the JavaScript confirm; the cancel listener answers
            // cancel if the dialog is dismissed another way, so the page is not left waiting.
            AlertDialog.Builder b = new AlertDialog.Builder(view.getContext());
            b.setTitle("对话框").setMessage(message).setPositiveButton("确定",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int whichButton) {
                            result.confirm();
                            ASMProbeHelp.getInstance().trackDialog(dialogInterface, whichButton, false);
                        }
                    }).setNeutralButton("取消",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int whichButton) {
                            result.cancel();
                            ASMProbeHelp.getInstance().trackDialog(dialogInterface, whichButton, false);
                        }

                    });
            b.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    result.cancel();
                }
            });
            // Consuming every key stops the back key from closing the dialog, so the user has to
            // press a button.
            b.setOnKeyListener(new DialogInterface.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    Log.v("onJsConfirm", "keyCode==" + keyCode + "event=" + event);
                    return true;
                }
            });
            b.create().show();
            return true;
        }

        /**
         * 输入框对话框
         */
        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, final JsPromptResult result) {
            // Shows the prompt message above a single-line field prefilled with defaultValue; OK
            // returns the typed text to the page and Cancel returns a cancel.
            AlertDialog.Builder b = new AlertDialog.Builder(view.getContext());
            b.setTitle("对话框").setMessage(message);

            final EditText et = new EditText(view.getContext());
            et.setSingleLine();
            et.setText(defaultValue);

            b.setView(et).setPositiveButton("确定",
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialogInterface, int whichButton) {
                            result.confirm(et.getText().toString());
                            ASMProbeHelp.getInstance().trackDialog(dialogInterface, whichButton, false);
                        }

                    }).setNeutralButton("取消",
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialogInterface, int whichButton) {
                            result.cancel();
                            ASMProbeHelp.getInstance().trackDialog(dialogInterface, whichButton, false);
                        }
                    });
            b.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    Log.v("onJsPrompt", "keyCode==" + keyCode + "event=" + event);
                    return true;
                }
            });
            b.create().show();
            return true;
        }

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            super.onProgressChanged(webView, newProgress);
        }

        @Override
        public void onReceivedIcon(WebView webView, Bitmap bitmap) {
            super.onReceivedIcon(webView, bitmap);
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
        }

        @Override
        public void onRequestFocus(WebView webView) {
            super.onRequestFocus(webView);
        }
    }

    /**
     * Builds the header references and creates the WebView in code inside web_linear; the
     * custom-view code in the chrome client depends on this nesting.
     */
    private void initView() {
        statusBarHeightView = findViewById(R.id.statusBarHeightView);
        text_name = new TextView[2];
        text_line = new TextView[2];
        text_name[0] = findViewById(R.id.neary_text1);
        text_name[1] = findViewById(R.id.neary_text2);
        text_line[0] = findViewById(R.id.text_line1);
        text_line[1] = findViewById(R.id.text_line2);
        text_title = findViewById(R.id.text_title);
        city_linear = findViewById(R.id.city_linear);
        ok_text = findViewById(R.id.ok_text);
        text_title.setVisibility(View.GONE);
        linear_detail = findViewById(R.id.near_liner2);
        linear_goods = findViewById(R.id.near_liner1);
        shrea_image = findViewById(R.id.shrea_image);
        web_linear = findViewById(R.id.web_linear);
        web_view = new WebView(this);
        web_linear.addView(web_view);
        shrea_image.setOnClickListener(this);
        linear_goods.setOnClickListener(this);
        linear_detail.setOnClickListener(this);
        city_linear.setOnClickListener(this);
    }

    /**
     * Configures the WebView, registers the bridge and starts loading. It runs again from
     * onResume, from onActivityResult after login (258) and from GoAppPage, and each call
     * re-applies the settings and reloads weburl.
     */
    private void initWeb() {
        DebugLog.i("initWeb");
        web_view.getSettings().setDatabaseEnabled(true);
        web_view.getSettings().setDomStorageEnabled(true);
        web_view.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        WebSettings settings = web_view.getSettings();
        // Geolocation data goes in the app-private "database" directory.
        String dir = this.getDir("database", MODE_PRIVATE).getPath();
        settings.setGeolocationDatabasePath(dir);
        settings.setGeolocationEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDatabaseEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true); //设置可以访问文件
        settings.setSupportZoom(false);
        settings.setAllowContentAccess(true);
        settings.setBlockNetworkImage(false);
        settings.setSupportMultipleWindows(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新窗口
        // From Android 5.0 on, mixed-content compatibility mode is set so HTTPS pages can still
        // load some HTTP resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 混合内容采用兼容模式
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // 开启易观混合模式埋点
        AnalysysAgent.setHybridModel(this, web_view);

        // 设置Web视图
        web_view.setWebChromeClient(new ChoseImageWebChromeClient());
        web_view.getSettings().setJavaScriptEnabled(true);
        // The bridge is bound to the current URL here, and again to each new URL in
        // shouldOverrideUrlLoading, GoBack and GoPage.
        AppTools.setAppBridge(web_view, weburl, this, "AnnLogin", "appObj", "Requestdata", "PayCancelBack");
        String ua = web_view.getSettings().getUserAgentString();
        // Appends the numeric version code to the user agent, so R.string.ver_code 123 gives
        // "<original UA> /123/AysApp"; parseInt throws if that resource is not an integer.
        String ver_code = Integer.parseInt(getResources().getString(R.string.ver_code)) + "";
        web_view.getSettings().setUserAgentString(ua + " /" + ver_code + "/" + "AysApp");
        web_view.setVisibility(View.VISIBLE);
        // With an orderId, the page is loaded by POST with a body prepared by
        // RequestUtils.prepareReq under method "gopay" from memberId, orderId and an optional
        // orderType; a JSONException skips the load entirely.
        if (!TextUtils.isEmpty(orderId)) {
            String memberid = MyPreference.getInstance(this).getMemberID();
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("memberId", memberid);
                jsonObject.put("orderId", orderId);
                if (!TextUtils.isEmpty(orderType)) {
                    jsonObject.put("orderType", orderType);
                }
                RequestUtils requestUtils = new RequestUtils(SortWebDetailActivity.this);
                String json_string = requestUtils.prepareReq(jsonObject.toString(), "gopay");
                DebugLog.e(json_string);
                web_view.postUrl(weburl, EncodingUtils.getBytes(json_string, "BASE64"));
            } catch (JSONException e) {
            }
        } else {
            // Without an orderId it is a plain GET, and an empty weburl loads nothing.
            if (!TextUtils.isEmpty(weburl)) {
                web_view.loadUrl(weburl);
            }
        }
        // The clients are set after the first load is issued, but they are in place before the
        // page's callbacks arrive.
        web_view.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                AppTools.setAppBridge(webView, url, SortWebDetailActivity.this, "AnnLogin", "appObj", "Requestdata", "PayCancelBack");
                AnalysysAgent.interceptUrl(SortWebDetailActivity.this, url, webView);
                return false;
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                // For the listed connection-type error codes, the local kong.html placeholder is
                // shown with a toast asking the user to check the network.
                if (errorCode == -2 || errorCode == -8 || errorCode == -11 || errorCode == -6) {// 网络未连接
                    runWebView("file:///android_asset/kong.html");
                    ToastUtil.showMsg(SortWebDetailActivity.this, "数据获取失败，请检查网络后重试！");
                }
                super.onReceivedError(webView, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
                Log.e("url22222", url);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                Log.e("url33333", url);
                // On order payment pages, tells the page which payment methods are available:
                // IsSupportAlipay('1') because checkAliPay returns true, switchWXPay('2') only
                // when checkWXpay passes, and then getType, which answers switchApplePay
                // asynchronously.
                if (url.contains("OrderPay")) {
                    if (checkAliPay()) {
                        webView.loadUrl("javascript:IsSupportAlipay('1')");
                    } else {
                        webView.loadUrl("javascript:switchAliPay2('2')");
                    }
                    if (checkWXpay()) {
                        webView.loadUrl("javascript:switchWXPay('2')");
                    }
                    try {
                        getType();
                    } catch (Throwable throwable) {
                        payType = "";
                    }
                } else {
                    if (url.toLowerCase().contains("products/productdetail.aspx")) {

                    }
                }
                // Every finished page dismisses the progress dialog started in onCreate, by the
                // city picker or by getDownloadCoupon.
                runCancel();
            }
        });
        //页面下载监听
        web_view.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Downloads are not saved by the app; the URL is handed to whatever app handles
                // ACTION_VIEW for it.
                Uri uri = Uri.parse(url);
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(i);
            }
        });
    }

    /**
     * Bridge methods run off the main thread, so WebView loads from them are posted to the UI
     * thread here.
     */
    private void runWebView(String url) {
        runOnUiThread(() -> {
            web_view.loadUrl(url);
        });
    }

    /**
     * Same as runWebView, for dismissing the progress dialog from any thread.
     */
    private void runCancel() {
        runOnUiThread(() -> {
            cancelProDlg();
        });
    }

    /**
     * 小程序支付成功跳转页面
     *
     * @param path
     */
    @JavascriptInterface
    public void JumpToApplet(String path) {
        // Opens a WeChat mini program at path, and two seconds later shows a dialog whose "查看"
        // button checks the payment through GetGiftCardStatus, using the orderid query value from
        // path ("pages/pay?orderid=A1" gives "A1").
        Log.e("支付宝支付地址", path);
        if (TextUtils.isEmpty(path)) {
            return;
        }
        new Handler().postDelayed(() -> {
            dialog = new DialogUtils().getJoinRegisterDialog(this, "支付结果", "查看是否购买成功", "取消", "查看", view -> {
            }, view -> {
                if (path.contains("orderid")) {
                    String orderId = Uri.parse(path).getQueryParameter("orderid");
                    GetGiftCardStatus(orderId);
                }
                dialog.dismiss();
            }, false);
            dialog.show();
        }, TimeOut);
        // The WeChat API object is created locally for this request, not taken from the field used
        // by checkWXpay and sendWXRequest.
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
        req.path = path;                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = AYSHttpUrlStr.miniProgramType;
        api.sendReq(req);
    }

    /**
     * 支付宝支付结果跳转页面
     *
     * @param data
     */
    @JavascriptInterface
    public void JumpToAlipay(String data) {
        // data is an Alipay URI opened with ACTION_VIEW; its "page" query value is itself a URI
        // whose orderid query value is checked after the delay, so "...?page=/r%3Forderid%3DA1"
        // yields "A1".
        if (!TextUtils.isEmpty(data)) {
            Log.e("支付宝支付地址", data);
            new Handler().postDelayed(() -> {
                dialog = new DialogUtils().getJoinRegisterDialog(this, "支付结果", "查看是否购买成功", "取消", "查看", view -> {
                }, view -> {
                    if (data.contains("orderid")) {
                        Uri uri = Uri.parse(data);
                        Uri orderDate = Uri.parse(uri.getQueryParameter("page"));
                        String orderId = orderDate.getQueryParameter("orderid");
                        GetGiftCardStatus(orderId);
                    }
                    dialog.dismiss();
                }, false);
                dialog.show();
            }, TimeOut);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(data));
            startActivity(intent);
        }
    }

    /**
     * Detaches and destroys the WebView and sets it to null; later asynchronous callbacks such as
     * the one in getType and the AysRequest success handler check for null before using it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (web_view != null) {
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

    //     查询支付结果
    public void GetGiftCardStatus(String orderId) {
        if (isFastClick()) {
            return;
        }
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Cashier/GetPayInfo");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberid", MyPreference.getInstance(this).getMemberID());
            jsonObject.put("orderId", orderId);
            RequestUtils requestUtils = new RequestUtils(this, params);
            String json_string = requestUtils.prepareReq(jsonObject.toString(), "Cashier.GetPayInfo");
            DebugLog.e(json_string);
            params.setBodyContent(json_string);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.json("小程序支付成功", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    // On code 200, a result of "1" means paid: it opens gift cards for OrderType
                    // "8", order detail for "3" or "0", or the membership web page for "10", and
                    // then closes every instance of this activity. Any other result shows a
                    // failure toast, sets result 455 and finishes.
                    if (code == 200) {
                        JSONObject jsonData = jsonObject.getJSONObject("data");
                        String payResult = jsonData.getString("result");
                        String orderType = jsonData.getString("OrderType");
                        String orderID = jsonData.getString("OrderID");
                        if ("1".equals(payResult)) {
                            AppTools.showToast("购买成功");
                            if ("8".equals(orderType)) {
                                Intent intent = new Intent();
                                intent.setClass(SortWebDetailActivity.this, GiftCardActivity.class);
                                startActivity(intent);
                            } else if ("3".equals(orderType) || "0".equals(orderType)) {
                                Intent intent1 = new Intent(SortWebDetailActivity.this, NewOrderDetailActivity.class);
                                intent1.putExtra("source", orderID);
                                intent1.putExtra("orderNo", orderID);
                                startActivity(intent1);
                            } else if ("10".equals(orderType)) {
                                Intent intent4 = new Intent();
                                intent4.putExtra("weburl", AYSHttpUrlStr.at("https://x.mall.example/V2/member/maxVip.html"));
                                intent4.setClass(SortWebDetailActivity.this, WebNewSortDetailActivity.class);
                                startActivity(intent4);
                            }
                            MyAplication.finishActivityByType(SortWebDetailActivity.class.getName());
                            finish();
                        } else {
                            AppTools.showToast("未购买成功");
                            setResult(455);
                            finish();
                        }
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

    /**
     * A non-empty URL is loaded in place with the bridge re-bound; an empty or null URL closes the
     * screen.
     */
    @JavascriptInterface
    public void GoBack(String weburl) {
        if (!TextUtils.isEmpty(weburl)) {
            runOnUiThread(() -> {
                AppTools.setAppBridge(web_view, weburl, this, "AnnLogin", "appObj", "Requestdata", "PayCancelBack");
                web_view.loadUrl(weburl);
            });
        } else {
            finish();
        }
    }

    /**
     * 判断支付方式
     */
    @JavascriptInterface
    public void initOrderType(int type) {
        if (10 == type) {
            commitOrder = "3";
        }
    }

    /**
     * 退出页面判断跳转
     */
    @JavascriptInterface
    public void confirmToLeave() {
        if (commitOrder.equals("1")) {
            Intent intent = new Intent(SortWebDetailActivity.this, NewOrderDetailActivity.class);
            intent.putExtra("orderNo", orderId);
            startActivity(intent);
        } else if (commitOrder.equals("2")) {
            Intent intent = new Intent();
            intent.setClass(this, OnlineOrderActivity.class);
            intent.putExtra("fragmentIndex", 0);
            startActivity(intent);
        }
        finish();
    }

    @JavascriptInterface
    public void GoStatics(String json) {
        postUserAccessInfo(json);
    }

    /**
     * Not logged in opens the login screen, otherwise the cart.
     */
    @JavascriptInterface
    public void JumpShoppingCart() {
        if (!isLogin()) {
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, ShoppingCartActivity.class);
            startActivity(intent);
        }
    }

    /**
     * The JavaScript bridge resolves these overloads by argument count; both post the same
     * add-to-cart request, and the three-argument form also receives the product name.
     */
    @JavascriptInterface
    public void AddCart(String skuid, int qty) {
        DebugLog.e("old");
        addCart(skuid, qty);
    }

    @JavascriptInterface
    public void AddCart(String skuid, int qty, String proName) {
        DebugLog.e("new proName");
        addCart(skuid, qty, proName);
    }

    @JavascriptInterface
    public void GoNextPage(String url) {
        DebugLog.e("GoNextPage" + url);
        if (!TextUtils.isEmpty(url)) {
            String lowerUrl = url.toLowerCase();
            if (lowerUrl.contains("products/productdetail.aspx")) {
                // Everything after the last "sysno=" is taken, so trailing parameters become part
                // of sysno; a URL without "sysno=" is ignored.
                int sysnoIndex = lowerUrl.lastIndexOf("sysno=");
                if (sysnoIndex < 0) return;
                String sysno = lowerUrl.substring(sysnoIndex + 6, lowerUrl.length());
                Intent intent = new Intent(this, GoodsDetailActivity.class);
                intent.putExtra("source_type", "通用促销页");
                intent.putExtra("$referrer", lowerUrl);
                intent.putExtra("$referrer_domain", lowerUrl.substring(0, lowerUrl.length() - (sysno.length() + 7)));
                intent.putExtra("sysno", sysno);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, SortWebDetailActivity.class);
                intent.putExtra("weburl", url);
                startActivity(intent);
            }
        }
    }

    /**
     * Expects a JSON array such as [{"key":"Goods","val":"showGoods"}]. Lists are replaced on
     * every call and filled entry by entry, so a parse error keeps the entries read before it, and
     * initData then redraws the header.
     */
    @JavascriptInterface
    public void InitTitle(String json) {
        DebugLog.e(json);
        keyList = new ArrayList<>();
        valList = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String key = jsonObject.getString("key");
                String val = jsonObject.getString("val");
                keyList.add(key);
                valList.add(val);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        initData();

    }

    /**
     * Two or more entries show two clickable tabs from the first two keys (the rest are ignored);
     * one entry shows it as a plain title; none or null hides the whole header and turns the tab
     * clicks off.
     */
    private void initData() {
        runOnUiThread(() -> {
            if (keyList != null && keyList.size() > 1) {
                linear_detail.setClickable(true);
                linear_goods.setClickable(true);
                text_name[0].setVisibility(View.VISIBLE);
                text_line[0].setVisibility(View.VISIBLE);
                text_line[1].setVisibility(View.INVISIBLE);
                text_name[1].setVisibility(View.VISIBLE);
                text_name[0].setText(keyList.get(0));
                text_name[1].setText(keyList.get(1));
            } else if (keyList != null && keyList.size() == 1) {
                text_name[0].setVisibility(View.GONE);
                text_line[0].setVisibility(View.GONE);
                text_line[1].setVisibility(View.GONE);
                text_name[1].setVisibility(View.GONE);
                text_title.setVisibility(View.VISIBLE);
                text_title.setText(keyList.get(0));
                linear_detail.setClickable(false);
                linear_goods.setClickable(false);
            } else {
                text_name[0].setVisibility(View.GONE);
                text_line[0].setVisibility(View.GONE);
                text_line[1].setVisibility(View.GONE);
                text_name[1].setVisibility(View.GONE);
                text_title.setVisibility(View.GONE);
                linear_detail.setClickable(false);
                linear_goods.setClickable(false);
            }
        });
    }

    /**
     * Updates code and itemcode only when their keys are present, so an absent key keeps the
     * earlier value; the share icon is shown once code is non-empty and is never hidden again
     * here.
     */
    @JavascriptInterface
    public void ShareInfo(String result) {
        DebugLog.i(result);
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.has("code")) {
                code = jsonObject.getString("code");
            }
            if (jsonObject.has("itemcode")) {
                itemcode = jsonObject.getString("itemcode");
            }
            if (!TextUtils.isEmpty(code)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        shrea_image.setVisibility(View.VISIBLE);
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Exit cascade for the on-screen back control, in the same order as onKeyDown but without
     * checking WebView history or setting result 1055. On OrderPay pages with commitOrder it
     * defers to PayCancelBack whenever checkAliPay is true.
     */
    public void back(View view) {
        if (!TextUtils.isEmpty(uuid)) {
            Intent intent = new Intent(SortWebDetailActivity.this, PickUpDetailAct.class);
            intent.putExtra("orderId", uuid);
            intent.putExtra("shop", shop);
            intent.putExtra("shopNo", shopNo);
            startActivity(intent);
            finish();
        } else if (!TextUtils.isEmpty(gopay) && gopay.equals("2")) {
            finish();
        } else if (weburl.contains("OrderPay")) {
            if (!TextUtils.isEmpty(commitOrder)) {
                if (checkAliPay()) {
                    web_view.loadUrl("javascript:PayCancelBack()");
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
     * Returns true unconditionally; the page can call it, and onPageFinished and back() branch on
     * it.
     */
    @JavascriptInterface
    public boolean checkAliPay() {
        return true;
    }

    /**
     * All ten keys (C1, C2, C3, ct, minP, maxP, keyword, attr, st, ht) must be present: a missing
     * key throws before the search screen starts, and the call only prints the stack trace.
     */
    @JavascriptInterface
    public void GoSearchPage(String para) {
        try {
            JSONObject jsonObject = new JSONObject(para);
            String c1 = jsonObject.getString("C1");
            String c2 = jsonObject.getString("C2");
            String c3 = jsonObject.getString("C3");
            String ct = jsonObject.getString("ct");
            String min = jsonObject.getString("minP");
            String max = jsonObject.getString("maxP");
            String key_word = jsonObject.getString("keyword");
            String attr = jsonObject.getString("attr");
            String st = jsonObject.getString("st");
            String ht = jsonObject.getString("ht");
            Intent intent = new Intent(this, SortGridDetailActivity.class);
            intent.putExtra("key_word_type", 2);
            intent.putExtra("c1", c1);
            intent.putExtra("c2", c2);
            intent.putExtra("c3", c3);
            intent.putExtra("ct", ct);
            intent.putExtra("minP", min);
            intent.putExtra("maxP", max);
            intent.putExtra("keyword", key_word);
            intent.putExtra("attr", attr);
            intent.putExtra("st", st);
            intent.putExtra("ht", ht);
            startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same in-place navigation as GoBack, but an empty URL is ignored instead of closing the
     * screen.
     */
    @JavascriptInterface
    public void GoPage(String url) {
        if (!TextUtils.isEmpty(url)) {
            runOnUiThread(() -> {
                AppTools.setAppBridge(web_view, url, this, "AnnLogin", "appObj", "Requestdata", "PayCancelBack");
                web_view.loadUrl(url);// 加载页面
            });
        }
    }

    /**
     * Clears the whole task and starts MainActivity as its new root.
     */
    @JavascriptInterface
    public void GoTop() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * When logged in and the URL passes AppTools.isAppUrl, it loads the URL with "&act=<login
     * result>" appended, so the URL must already carry a query. Otherwise it opens login for
     * request 258, whose result reruns initWeb.
     */
    @JavascriptInterface
    public void GoLogin(String url) {
        DebugLog.e("url===" + url + isLogin());
        if (isLogin()) {
            if (!TextUtils.isEmpty(url) && AppTools.isAppUrl(url)) {
                runOnUiThread(() -> {
                    String loginUrl = url + "&act=" + MyPreference.getInstance(getApplicationContext()).getLoginResult();
                    web_view.loadUrl(loginUrl);// 加载页面
                });
            }
        } else {
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivityForResult(intent, 258);
        }
    }

    @JavascriptInterface
    public void GoCart() {
        Intent intent = new Intent();
        intent.setClass(this, ShoppingCartActivity.class);
        startActivity(intent);
    }

    /**
     * Returns the member ID, or "" when not logged in; in that case it also calls Login(this), but
     * still returns "" for this call.
     */
    @JavascriptInterface
    public String GetAccessToken() {
        String loginResult = MyPreference.getInstance(getApplicationContext()).getMemberID();
        if (loginResult.equals("")) {
            Login(this);
        }
        DebugLog.e("loginresult===" + loginResult);
        return loginResult;
    }

    /**
     * Same contract as GetAccessToken under the name Requestdata, which is also one of the names
     * passed to AppTools.setAppBridge.
     */
    @JavascriptInterface
    public String Requestdata() {
        String loginResult = MyPreference.getInstance(getApplicationContext()).getMemberID();
        DebugLog.e(loginResult);
        if (loginResult.equals("")) {
            Login(this);
        }
        return loginResult;
    }

    @JavascriptInterface
    public void backOld() {
        finish();
    }

    /**
     * Runs the same exit cascade as onKeyDown after super.onBackPressed(), without checking
     * WebView history.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (!TextUtils.isEmpty(uuid)) {
            Intent intent = new Intent(SortWebDetailActivity.this, PickUpDetailAct.class);
            intent.putExtra("orderId", uuid);
            intent.putExtra("shop", shop);
            intent.putExtra("shopNo", shopNo);
            startActivity(intent);
            finish();
        } else if (gopay != null && gopay.equals("2")) {
            finish();
        } else if (weburl.contains("OrderPay")) {
            if (!TextUtils.isEmpty(commitOrder)) {
                web_view.loadUrl("javascript:PayCancelBack()");
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Tab clicks re-highlight the header and call the page function named in valList, so val
     * "showGoods" runs "javascript:showGoods();"; each tab only calls out when its index exists in
     * valList.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.near_liner1:
                text_line[0].setVisibility(View.VISIBLE);
                text_line[1].setVisibility(View.INVISIBLE);
                text_name[0].setTextColor(Color.RED);
                text_name[1].setTextColor(getResources().getColor(R.color.text_title));
                if (valList != null && valList.size() != 0) {
                    web_view.loadUrl("javascript:" + valList.get(0) + "();");
                }
                break;
            case R.id.near_liner2:
                text_name[0].setTextColor(getResources().getColor(R.color.text_title));
                text_name[1].setTextColor(Color.RED);
                text_line[0].setVisibility(View.INVISIBLE);
                text_line[1].setVisibility(View.VISIBLE);
                if (valList != null && valList.size() > 1) {
                    web_view.loadUrl("javascript:" + valList.get(1) + "();");
                }
                break;
            // Sharing requires login; without it Login(this) is called and nothing is shared.
            case R.id.shrea_image:
                if (isLogin()) {
                    ShareUtils shareUtils = new ShareUtils(this);
                    shareUtils.getShareContent(code, itemcode);
                } else {
                    Login(this);
                }
                break;
            case R.id.city_linear:
                // Reached only when city_linear is visible, which happens only when onCreate
                // created sortwebUtils.
                sortwebUtils.showCityListDialog();
                break;
        }
        ASMProbeHelp.getInstance().trackViewOnClick(view, false);
    }

    /**
     * Page properties for the analytics page tracker: promotion pages (service/pt1/commonsaleadv)
     * get the title "通用促销页", all others "web页".
     */
    @Override
    public Map<String, Object> registerPageProperties() {
        Map<String, Object> startPageInfo = new HashMap<>();
        if (!TextUtils.isEmpty(weburl) && weburl.toLowerCase().contains("service/pt1/commonsaleadv")) {
            startPageInfo.put("$title", "通用促销页");
        } else {
            startPageInfo.put("$title", "web页");
        }
        return startPageInfo;
    }

    /**
     * The tracked page URL is weburl, or the class name when weburl is empty.
     */
    @Override
    public String registerPageUrl() {
        if (!TextUtils.isEmpty(weburl)) {
            return weburl;
        }
        return SortWebDetailActivity.class.getName();
    }

    /**
     * Bottom share sheet: grid item 0 shares to a WeChat friend (share type 33), 1 to moments
     * (32), 2 only closes, and 3 copies the share URL to the clipboard. The login link shows only
     * when not logged in.
     */
    private void showShareDialog(ShareBean shareBean, String mBody) {
        final Dialog dialog = new Dialog(this, R.style.MMTheme_DataSheet);
        //message view
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.new_alert_dialog, null);
        // The oversized minimum width makes the sheet take the full width of the dialog window.
        layout.setMinimumWidth(10000);
        GridView linearLayout = (GridView) layout.findViewById(R.id.content_list);
        TextView text = (TextView) layout.findViewById(R.id.title);
        TextView textLogin = (TextView) layout.findViewById(R.id.login_text);
        ImageView close = layout.findViewById(R.id.close);
        //文字加下划线
        textLogin.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        textLogin.getPaint().setAntiAlias(true);//抗锯齿
        if (isLogin()) {
            textLogin.setVisibility(View.GONE);
        } else {
            textLogin.setVisibility(View.VISIBLE);
        }
        text.setText(mBody);
        textLogin.setOnClickListener(view -> {
            startActivity(new Intent(this, LoginActivity.class));
            dialog.dismiss();
        });
        close.setOnClickListener(view -> {
            dialog.dismiss();
        });
        ShareAdpter shareAdpter = new ShareAdpter(this);
        linearLayout.setAdapter(shareAdpter);
        linearLayout.setOnItemClickListener((adapterView, view, i, l) -> {
            switch (i) {
                case 0://好友分享
                    shareToWX(33, shareBean);
                    dialog.dismiss();
                    break;
                case 1://朋友圈分享
                    shareToWX(32, shareBean);
                    dialog.dismiss();
                    break;
                case 2://关闭弹窗
                    dialog.dismiss();
                    break;
                case 3://复制链接
                    ClipboardManager cm = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setText(shareBean.getShareUrl());
                    ToastUtil.showMsg(this, "复制链接成功！");
                    dialog.dismiss();
                    break;
            }
        });
        // Pins the dialog to the bottom edge; the attributes are applied through
        // onWindowAttributesChanged before the content is set and shown.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.x = 0;
        lp.y = -1000;
        lp.gravity = Gravity.BOTTOM;
        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(layout);
        dialog.show();
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.CustomDialog);
    }

    /**
     * Runs WeiXinTask with the shared api object; share_type is the value chosen in
     * showShareDialog.
     */
    private void shareToWX(int share_type, ShareBean shareBean) {
        new WeiXinTask(SortWebDetailActivity.this, api, shareBean, share_type).execute();
    }

    /**
     * True only when WeChat is installed and its supported API level is at least the fixed
     * threshold; onPageFinished uses it to turn on the WeChat option on payment pages.
     */
    public boolean checkWXpay() {
        boolean isWXPay = api.isWXAppInstalled() && api.getWXAppSupportAPI() >= 570425345;
        return isWXPay;
    }

    /**
     * Saves orderid to preferences before anything else, then reads errcode from the JSON. With
     * errcode "0" it builds a WXPayInfo from the seven signed fields, sends the pay request and
     * finishes. An empty or unparsable result, a missing field or a non-zero errcode leaves
     * gologinwx at 0 and shows the settlement error toast.
     */
    @JavascriptInterface
    public void goWxPay(String orderid, String result) {
        DebugLog.i("goWxPay");
        DebugLog.e("response===" + result);
        MyPreference.getInstance(this).savaWXorderId(orderid);
        int gologinwx = 0;
        cancelProDlg();
        if (result != null && !result.equals("")) {
            try {
                JSONObject json_result = new JSONObject(result);
                System.out.println("jsonObject:" + json_result);
                String errcode = json_result.getString("errcode");
                System.out.println("errcode:" + errcode);
                String errmsg = json_result.getString("errmsg");
                System.out.println("errmsg:" + errmsg);
                if ("0".equals(errcode)) {
                    gologinwx = 1;
                    WXPayInfo wxPay = new WXPayInfo();
                    wxPay.setAppid(json_result.getString("appId"));
                    wxPay.setPartnerid(json_result.getString("partnerId"));
                    wxPay.setPrepayid(json_result.getString("prepayid"));
                    wxPay.setNonceStr(json_result.getString("nonceStr"));
                    wxPay.setPackageValue(json_result.getString("package"));
                    wxPay.setTimeStamp(json_result.getString("timeStamp"));
                    wxPay.setSign(json_result.getString("sign"));
                    sendWXRequest(wxPay);
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (gologinwx == 0)
            AppTools.showToast("系统结算出错");
    }

    /**
     * Copies the server-signed fields one for one into a PayReq and sends it; a null argument
     * sends nothing.
     */
    private void sendWXRequest(WXPayInfo wxPay) {
        System.out.println("sendWXRequest*********begin");
        if (wxPay == null)
            return;
        PayReq req = new PayReq();
        req.appId = wxPay.getAppid();// 你在微信开发平台上注册的应用id
        req.partnerId = wxPay.getPartnerid();// 微信支付分配的商户号
        req.prepayId = wxPay.getPrepayid();// 预支付交易会话ID
        req.nonceStr = wxPay.getNonceStr();// 随机字符串
        req.timeStamp = wxPay.getTimeStamp();// 时间戳
        req.packageValue = wxPay.getPackageValue();// 商家根据财付通文档填写的数据和签名 固定值：Sign=WXPay
        req.sign = wxPay.getSign();// 商家根据微信开放平台文档对数据做的签名
        api.sendReq(req);// 请求支付
        System.out.println("sendWXRequest*********end");
    }

    /**
     * Stores orderid for MyHandler, then reduces result to the Alipay order string: a JSON object
     * gives its "sign" value, a JSON object without "sign" stops silently, and a non-JSON string
     * is cut by hand.
     */
    @JavascriptInterface
    public void goAliPay(String orderid, String result) {
        DebugLog.e(orderid + " ---" + result);
        this.orderid = orderid;
        if (result != null && !"".equals(result)) {
            try {
                JSONObject json_result = new JSONObject(result);
                if (!json_result.has("sign")) {
                    return;
                }
                result = json_result.getString("sign");
                DebugLog.e(result);
            } catch (JSONException e) {
                // Manual cut when result is not valid JSON: it skips the 7 characters of
                // "\"sign\":" plus the opening quote and stops at the next "\",". For example
                // xx,"sign":"abc","k":1 gives abc.
                int signIndex = result.indexOf("\"sign\":");
                result = result.substring(signIndex + 8);
                String sign = result.substring(0, result.indexOf("\","));
                result = sign;
            }
            DebugLog.e("payInfo" + result);
            final String orderInfo = result;
            // payV2 blocks until the user leaves Alipay, so it runs on its own thread, and the
            // outcome returns to the main thread through myHandler.
            Runnable payRunnable = new PayRunnable(myHandler, orderInfo);
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else {
            Toast.makeText(this, "系统结算出错", Toast.LENGTH_SHORT).show();
        }
    }

    @JavascriptInterface
    public void GoPrizePage(String para) {
        try {
            JSONObject jsonObject = new JSONObject(para);
            String data = jsonObject.getString("data");
            if (jsonObject.getString("code").equals("1")) {
                String memberid = MyPreference.getInstance(this).getMemberID();
                String pid = MyPreference.getInstance(this).getID();
            } else {
                // Any code other than "1" shows the page-supplied data text as a toast.
                ToastUtil.showMsg(this, data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the Alipay result map from PayRunnable on the main thread; as an inner class it
     * reads the activity's fields (orderid, uuid, shop, shopNo, pickup) directly.
     */
    private class MyHandler extends Handler {
        private final String url = "";

        private final WeakReference<SortWebDetailActivity> mActivity;

        public MyHandler(SortWebDetailActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SortWebDetailActivity activity = mActivity.get();
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    DebugLog.d("result==>>" + resultInfo);
                    DebugLog.i("orderid:::" + orderid);
                    // All three branches store orderid the same way, so the routing below reads it
                    // back from preferences as the order number.
                    if (orderid.contains("SK")) {
                        MyPreference.getInstance(getApplicationContext()).saveAliPayUrl(orderid);
                    } else if (orderid.contains("DD")) {
                        MyPreference.getInstance(getApplicationContext()).saveAliPayUrl(orderid);
                    } else {
                        MyPreference.getInstance(getApplicationContext()).saveAliPayUrl(orderid);
                    }
                    DebugLog.i("orderid:::URL存储成功");
                    // Status 9000 opens the success screen with the stored order number and the
                    // pick-up extras, then returns. 8000 shows a "processing" dialog, 4000 and
                    // 6001 show retry toasts, and any other status shows a network error toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(SortWebDetailActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        DebugLog.i(MyPreference.getInstance(getApplicationContext()).getAliPayUrl());
                        String source = MyPreference.getInstance(getApplicationContext()).getAliPayUrl();
                        Intent intent = new Intent(SortWebDetailActivity.this, PaySuccessActivity.class);
                        intent.putExtra("orderNo", source);
                        intent.putExtra("uuid", uuid);
                        intent.putExtra("shop", shop);
                        intent.putExtra("shopNo", shopNo);
                        intent.putExtra("pickup", pickup);
                        startActivity(intent);
                        finish();
                        return;
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        new AlertDialog.Builder(SortWebDetailActivity.this).setTitle("提示").setMessage("正在处理中").setNegativeButton("确定", null).show();
                    } else if (TextUtils.equals(resultStatus, "4000")) {
                        ToastUtil.showMsg(getApplicationContext(), "支付不成功，请重新支付！");

                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        ToastUtil.showMsg(getApplicationContext(), "你已取消支付，请重新支付！");

                    } else {
                        ToastUtil.showMsg(getApplicationContext(), "网络出错");
                    }
                    // For every status except 9000: order numbers containing MGF, MP, GC, YR or NM
                    // only close this screen; others go to the pick-up detail when uuid is set,
                    // else to the order detail.
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            DebugLog.i(MyPreference.getInstance(getApplicationContext()).getAliPayUrl());
                            String source = MyPreference.getInstance(getApplicationContext()).getAliPayUrl();
                            if (source.contains("MGF") || source.contains("MP") || source.contains("GC") || source.contains("YR") || source.contains("NM")) {
                                finish();
                            } else {
                                if (!uuid.equals("")) {
                                    Intent intent3 = new Intent(SortWebDetailActivity.this, PickUpDetailAct.class);
                                    intent3.putExtra("orderId", uuid);
                                    intent3.putExtra("shop", shop);
                                    intent3.putExtra("shopNo", shopNo);
                                    startActivity(intent3);
                                    finish();
                                } else {
                                    Intent intent = new Intent(SortWebDetailActivity.this, NewOrderDetailActivity.class);
                                    intent.putExtra("orderNo", source);
                                    startActivity(intent);
                                    finish();
                                }
                            }
                        }
                    });
                }
                break;
            }

        }
    }

    /**
     * Runs on a worker thread: payV2 with true lets the Alipay SDK show its own loading view, and
     * the result map is posted back with SDK_PAY_FLAG.
     */
    private class PayRunnable implements Runnable {
        private Handler mHandler;
        private String payInfo;

        public PayRunnable(Handler mHandler, String payInfo) {
            this.mHandler = mHandler;
            this.payInfo = payInfo;
        }

        @Override
        public void run() {
            PayTask alipay = new PayTask(SortWebDetailActivity.this);
            Map<String, String> result = alipay.payV2(payInfo, true);

            Message msg = Message.obtain();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        }
    }

    /**
     * Returns the text between "<type>={" and the last "}": gatValue("a={x};b={y}", "b") gives
     * "y", but type "a" gives "x};b={y" because the end is the last brace, and a missing key
     * starts reading at index 2.
     */
    private String gatValue(String payGood, String type) {
        String key = type + "={";
        int begin = payGood.indexOf(key) + key.length();
        int end = payGood.lastIndexOf("}");
        String value = payGood.substring(begin, end);
        return value;
    }

    /**
     * Starts the camera only if some app can handle the capture intent. The photo goes to a new
     * file from createImageFile, shared through the "<package>.fileprovider" authority; if the
     * file cannot be created, the output URI is null.
     */
    private void takePhoto() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 确保有相机应用来处理 Intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // 创建图片文件
            Uri photoURI = null;
            try {
                photoURI = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", createImageFile());
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            startActivityForResult(takePictureIntent, FILECHOOSER_RESULTCODE);
        }
    }

    /**
     * Opens the system content picker for any image type, with REQ_CHOOSE as the request code.
     */
    private void chosePic() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, null), REQ_CHOOSE);
    }

    /**
     * Sets PATH to the first non-removable storage; if every entry is removable, the loop leaves
     * PATH at the last entry, and an empty list leaves PATH unchanged.
     */
    public void createFilePath() {
        storgeList = GetSdCard.listAvaliableStorage(getApplicationContext());

        for (int i = 0; i < storgeList.size(); i++) {
            if (!storgeList.get(i).isRemoveable) {
                PATH = storgeList.get(i).path;
                break;
            }
            PATH = storgeList.get(i).path;
        }
    }

    /**
     * 返回摄像头拍摄照片的存放地址地址
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        File folder = new File(PATH + "/Fendador/" + FileName);
        if (!folder.exists()) //如果文件夹不存在
        {
            folder.mkdirs();          //创建文件夹
        }
        File imageFile = new File(PATH + "/Fendador/" + FileName + "/", System.currentTimeMillis() + ".jpg");
        mCurrentPhotoPath = imageFile.getAbsolutePath();
        return imageFile;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 258 (login, or one of the payment pages started by this screen) reloads the page
        // so it sees the new state.
        if (requestCode == 258) {
            initWeb();
        }
        // For the two chooser codes, the pending callback gets its answer: the array callback
        // through onActivityResultAboveL, which receives -1 on a non-OK result and so answers
        // null; the single-URI callback gets data.getData() or null.
        if (requestCode == FILECHOOSER_RESULTCODE || requestCode == REQ_CHOOSE) {
            if (null == mUploadMessage && null == mUploadCallbackAboveL) return;
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            if (mUploadCallbackAboveL != null) {
                onActivityResultAboveL(resultCode == RESULT_OK ? requestCode : -1, data);
            } else if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }
        }
        // Everything below handles a UnionPay result, which arrives as the pay_result extra of a
        // returned intent; a null intent ends here.
        if (data == null) {
            return;
        }
        /*
         * 支付控件返回字符串:success、fail、cancel 分别代表支付成功，支付失败，支付取消
         */
        String payResult = "";
        if (data.hasExtra("pay_result")) {
            payResult = data.getExtras().getString("pay_result");
        }
        // "success" with result_data parses sign and data and checks them with verify. On success
        // it shows a toast and, when the stored UnionPay URL contains "UnionPayResult/", opens the
        // success screen with the text after it (".../UnionPayResult/DD123" gives "DD123"), then
        // returns early.
        if (payResult != null && payResult.equalsIgnoreCase("success")) {
            // 为了安全起见，请调用后台查询接口，查询银联服务器以确认结果，并且app服务器也必须接收到了来自
            // 银联的异步通知，并且校验了签名，才能给用户发货。在此只是弹出一个控件提示支付成功。
            if (data.hasExtra("result_data")) {
                String result = data.getExtras().getString("result_data");
                try {
                    JSONObject resultJson = new JSONObject(result);
                    String sign = resultJson.getString("sign");
                    String dataOrg = resultJson.getString("data");
                    // 验签证书同后台验签证书
                    boolean ret = verify(dataOrg, sign, "00");
                    if (ret) {
                        // 验证通过后，显示支付结果
                        ToastUtil.showMsg(SortWebDetailActivity.this, "支付成功！");
                        DebugLog.i(MyPreference.getInstance(getApplicationContext()).getUnionPayUrl());
                        String unionPayUrl = MyPreference.getInstance(getApplicationContext()).getUnionPayUrl();
                        Log.e("支付地址11111", unionPayUrl);
                        if (unionPayUrl.contains("UnionPayResult")) {
                            String[] temp = unionPayUrl.split("UnionPayResult/");
                            DebugLog.e(Arrays.toString(temp));
                            Intent intent1 = new Intent(SortWebDetailActivity.this, PaySuccessActivity.class);
                            intent1.putExtra("orderNo", temp[1]);
                            intent1.putExtra("uuid", uuid);
                            intent1.putExtra("shop", shop);
                            intent1.putExtra("shopNo", shopNo);
                            intent1.putExtra("pickup", pickup);
                            startActivity(intent1);
                            finish();
                        }
                        return;
                    } else {
                        // 验证不通过后的处理
                        ToastUtil.showMsg(SortWebDetailActivity.this, "支付失败！");
                        // When verification fails for a pick-up order, the pick-up screen is
                        // rebuilt from the values onCreate saved to preferences.
                        if (MyPreference.getInstance(SortWebDetailActivity.this).getWXpickup().equals("1")) {
                            Intent intent4 = new Intent(SortWebDetailActivity.this, PickUpDetailAct.class);
                            intent4.putExtra("orderId", MyPreference.getInstance(SortWebDetailActivity.this).getWXuuid());
                            intent4.putExtra("shop", MyPreference.getInstance(SortWebDetailActivity.this).getWXshop());
                            intent4.putExtra("shopNo", MyPreference.getInstance(SortWebDetailActivity.this).getWXshopNo());
                            startActivity(intent4);
                            finish();
                        }
                    }
                } catch (JSONException e) {
                }
            }
            // Reached for "success" without result_data, or when its JSON cannot be parsed; the
            // routing at the end then follows.
            ToastUtil.showMsg(SortWebDetailActivity.this, "支付成功！");
        }
        if (payResult != null && payResult.equalsIgnoreCase("fail")) {
            ToastUtil.showMsg(SortWebDetailActivity.this, "支付失败！");
        }
        if (payResult != null && payResult.equalsIgnoreCase("cancel")) {
            ToastUtil.showMsg(SortWebDetailActivity.this, "用户取消了支付");
        }

        // Routes by the UnionPay URL stored in GoUnionAPPPay: order numbers containing MGF, MP,
        // GC, YR or NM just close this screen; others go to the pick-up detail when uuid is set,
        // else to the order detail.
        DebugLog.i(MyPreference.getInstance(getApplicationContext()).getUnionPayUrl());
        String source = MyPreference.getInstance(getApplicationContext()).getUnionPayUrl();
        if (source.contains("UnionPayResult")) {
            String[] temp = source.split("UnionPayResult/");
            DebugLog.e(Arrays.toString(temp));
            if (temp[1].contains("MGF") || temp[1].contains("MP") || temp[1].contains("GC") || temp[1].contains("YR") || temp[1].contains("NM")) {
                finish();
            } else {
                if (!uuid.equals("")) {
                    Intent intent3 = new Intent(SortWebDetailActivity.this, PickUpDetailAct.class);
                    intent3.putExtra("orderId", uuid);
                    intent3.putExtra("shop", shop);
                    intent3.putExtra("shopNo", shopNo);
                    startActivity(intent3);
                    finish();
                } else {
                    Intent intent2 = new Intent(SortWebDetailActivity.this, NewOrderDetailActivity.class);
                    intent2.putExtra("orderNo", temp[1]);
                    startActivity(intent2);
                    finish();
                }
            }
        }
    }

    /**
     * Handles only the camera request made by the chrome client: if granted it continues to the
     * photo dialog, and if denied the pending upload callback gets null.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != 1408) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            createFilePath();
            takePotoDialog();
        } else {
            clearUploadMessage();
        }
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

    private void onActivityResultAboveL(int requestCode, Intent intent) {
        if (mUploadCallbackAboveL == null) return;
        Uri[] results = null;
        if (requestCode == FILECHOOSER_RESULTCODE) {
            File imageFile = new File(mCurrentPhotoPath);
            Uri imageUri = Uri.fromFile(imageFile);
            results = new Uri[]{imageUri};
        } else if (requestCode == REQ_CHOOSE) {
            if (intent != null && intent.getData() != null) {
                Uri imageUri = intent.getData();
                results = new Uri[]{imageUri};
            }
        }
        if (results != null) {
            mUploadCallbackAboveL.onReceiveValue(results);
            mUploadCallbackAboveL = null;
        } else {
            mUploadCallbackAboveL.onReceiveValue(null);
            mUploadCallbackAboveL = null;
        }
    }

    /**
     * Opens the coupon page AYSHttpUrlStr.WDYHQ in WebNewSortDetailActivity.
     */
    @JavascriptInterface
    public void GoCoupon() {
        Intent intent = new Intent();
        intent.putExtra("weburl", AYSHttpUrlStr.WDYHQ);
        intent.setClass(this, WebNewSortDetailActivity.class);
        startActivity(intent);
    }

    /**
     * Passes the raw "shops" string to the store list; if the JSON cannot be parsed, the screen
     * still opens with "".
     */
    @JavascriptInterface
    public void GoShopList(String result) {
        DebugLog.e(result);
        String shops = "";
        try {
            JSONObject object = new JSONObject(result);
            shops = object.getString("shops");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(SortWebDetailActivity.this, AvailableStoresActivity.class);
        intent.putExtra("allShopList", shops);
        startActivity(intent);
    }

    @JavascriptInterface
    public void GoBarCode(String para) {
        Intent intent = new Intent(SortWebDetailActivity.this, AvailableStoresActivity.class);
        intent.putExtra("password", para);
        startActivity(intent);
    }

    /**
     * Logged-in users go through the time-window and percentage check in intoGetDownloadCoupon;
     * others are sent to login and nothing is claimed.
     */
    @JavascriptInterface
    public void DownloadCoupon(String couponSysno, String useSysno) {
        if (!MyPreference.getInstance(getApplicationContext()).getMemberID().equals("")) {
            intoGetDownloadCoupon(couponSysno, useSysno);
        } else {
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Returns payType as last written by getType's callback, which may still be "" if the UnionPay
     * query has not answered.
     */
    @JavascriptInterface
    public String checkApplePay() {
        DebugLog.e("checkApplePay payType:" + payType);
        return payType;
    }

    /**
     * Asks UnionPay for the device's SE pay info. The method returns payType before the callback
     * runs, so the callback pushes the value to the page itself through switchApplePay.
     */
    private String getType() {
        UPPayAssistEx.getSEPayInfo(SortWebDetailActivity.this, new UPQuerySEPayInfoCallback() {
            @Override
            public void onResult(String SEName, String seType, int resultCode, Bundle extra) {
                try {
                    // Normalises the type through int parsing, so "02" becomes "2"; a non-numeric
                    // or null type gives "".
                    payType = Integer.parseInt(seType) + "";
                    DebugLog.e(SEName + SEName + resultCode);
                } catch (Exception e) {
                    payType = "";
                }
                if (web_view != null) {
                    try {
                        web_view.loadUrl("javascript:switchApplePay('" + payType + "')");
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String SEName, String seType, String errorCode, String errorDescription) {
                DebugLog.e("SEName===" + SEName + "===seType===" + seType + "===errorCode===" + errorCode + "===errorDesc===" + errorDescription);
            }
        });
        return payType;
    }

    @JavascriptInterface
    public void JumpOrderList() {
        //跳转到订单列表
        Intent intent = new Intent();
        intent.setClass(this, OnlineOrderActivity.class);
        intent.putExtra("fragmentIndex", 0);
        startActivity(intent);
        finish();
    }

    /**
     * Reads Tn, Type and Url in that order and saves Url for the routing in onActivityResult; a
     * missing key keeps whatever was read before it.
     */
    @JavascriptInterface
    public void GoUnionAPPPay(String result) {
        String tn = "";
        String type = "";
        DebugLog.e("result-===" + result);
        try {
            JSONObject jsonObject = new JSONObject(result);
            tn = jsonObject.getString("Tn");
            type = jsonObject.getString("Type");
            String url = jsonObject.getString("Url");
            MyPreference.getInstance(getApplicationContext()).saveUnionPayUrl(url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // An empty Type starts a normal UnionPay payment in mode "00"; otherwise a one-character
        // type is left-padded ("2" becomes "02") and an SE pay starts.
        if (type.equals("")) {
            DebugLog.e("Type-eeeee===" + type);
            UPPayAssistEx.startPay(this, null, null, tn, "00");
        } else {
            if (type.length() < 2) {
                type = "0" + type;
            }
            UPPayAssistEx.startSEPay(this, null, null, tn, "00", type);
        }
    }

    /**
     * Returns "<memberId>_<nickname>", which is "_" plus the nickname when not logged in.
     */
    @JavascriptInterface
    public String LoginInfo() {
        String loginResult = MyPreference.getInstance(getApplicationContext()).getMemberID() + "_" + MyPreference.getInstance(getApplicationContext()).getNickName();
        return loginResult;
    }

    /**
     * Expects {"type","data","ex"} and all three keys must be present, or the JSONException drops
     * the call. type selects a web page ("1", "2"), a third-party store ("3"), a mini program
     * ("4"), a native feature keyword ("0") or the cross-border screen ("9").
     */
    @JavascriptInterface
    public void GoAppPage(String result) {
        DebugLog.i("old GoAppPage" + result);
        Log.e("oldGoAppPage", result);
        try {
            JSONObject jsonObject = new JSONObject(result);
            String type = jsonObject.getString("type");
            String data = jsonObject.getString("data");
            String ex = jsonObject.getString("ex");
            switch (type) {
                case "1":
                    if (!TextUtils.isEmpty(data)) {
                        // The member sign-in page is opened natively, and only for logged-in
                        // users; others go to login.
                        if (data.toLowerCase().contains("/v2/membersignact/membersign.html".toLowerCase())) {
                            if (isLogin()) {
                                Intent intent2 = new Intent(SortWebDetailActivity.this, SignInActivity.class);
                                startActivity(intent2);
                            } else {
                                Intent intent7 = new Intent(SortWebDetailActivity.this, LoginActivity.class);
                                startActivity(intent7);
                            }
                        } else {
                            Intent intent = new Intent(SortWebDetailActivity.this, WebNewSortDetailActivity.class);
                            intent.putExtra("weburl", data);
                            startActivity(intent);
                            // Besides opening data in a new web screen, the current page is
                            // reloaded right away, with the same act=null rule and first-time
                            // guard as onResume.
                            if (!weburl.contains(AYSHttpUrlStr.at("https://x.mall.example/Service/PT"))) {
                                if (isGoloin) {
                                    if (weburl.contains("&act=null")) {
                                        weburl = weburl.replace("&act=null", "&act=" + MyPreference.getInstance(getApplicationContext()).getLoginResult());
                                    }
                                    showProDlg("请稍后...");
                                    initWeb();
                                }
                                isGoloin = true;
                            }
                        }

                    } else {
                        // An empty data in types "1", "2" and "4" resets the task to the home
                        // screen.
                        Intent intent6 = new Intent(SortWebDetailActivity.this, MainActivity.class);
                        intent6.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent6);

                    }
                    break;
                case "3":
                    Intent intentService = new Intent();
                    intentService.putExtra("merchantCode", data);
                    intentService.setClass(this, ThirdStoreActivity.class);
                    intentService.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intentService);
                    break;
                case "2":
                    if (!TextUtils.isEmpty(data)) {
                        if (data.toLowerCase().contains("/v2/membersignact/membersign.html")) {
                            if (isLogin()) {
                                Intent intent2 = new Intent(SortWebDetailActivity.this, SignInActivity.class);
                                startActivity(intent2);
                            } else {
                                Intent intent7 = new Intent(SortWebDetailActivity.this, LoginActivity.class);
                                startActivity(intent7);
                            }
                        } else {
                            Intent intent = new Intent(SortWebDetailActivity.this, SortWebDetailActivity.class);
                            intent.putExtra("weburl", data);
                            startActivity(intent);
                        }
                    } else {
                        Intent intent6 = new Intent(SortWebDetailActivity.this, MainActivity.class);
                        intent6.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent6);

                    }
                    break;
                case "4":
                    if (data != null && !data.equals("")) {
                        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        // "id,path" splits into mini program id and page ("abc,pages/index" gives
                        // "abc" and "pages/index"); a bare id opens the mini program home page,
                        // and pieces after a second comma are ignored.
                        if (data.contains(",")) {
                            String[] dates = data.split(",");
                            req.userName = dates[0]; // 填小程序原始id
                            req.path = dates[1];  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                        } else {
                            req.userName = data; // 填小程序原始id
                            req.path = "";  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                        }
                        req.miniprogramType = AYSHttpUrlStr.miniProgramType;
                        api.sendReq(req);
                    } else {
                        Intent intent9 = new Intent(SortWebDetailActivity.this, MainActivity.class);
                        intent9.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent9);
                    }
                    break;
                case "0":
                    // Keywords are tested in order, some by exact match (equalsIgnoreCase) and
                    // some by substring (contains on lowercase); the first match wins, so a value
                    // matching several uses the earliest branch.
                    if (data.equalsIgnoreCase("jfsy"))
                    // 积分商店
                    {
                        if (isLogin()) {
                            Intent intent11 = new Intent();
                            intent11.setClass(SortWebDetailActivity.this, IntegralHappyActivity.class);
                            startActivity(intent11);
                        } else {
                            Intent intent12 = new Intent();
                            intent12.setClass(SortWebDetailActivity.this, LoginActivity.class);
                            startActivityForResult(intent12, AysConstants.StartLoginActivity);
                            overridePendingTransition(R.anim.slide_in_left,
                                    R.anim.outof_in_left);
                        }
                    } else if (data.equalsIgnoreCase("home"))
                    // 首页
                    {
                        Intent intent1 = new Intent(SortWebDetailActivity.this, MainActivity.class);
                        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent1);
                    } else if (data.equalsIgnoreCase("couponcenter"))
                    // 领券中心
                    {
                        Intent intent = new Intent();
                        intent.setClass(SortWebDetailActivity.this, CouponCenterListActivity.class);
                        startActivity(intent);
                    } else if (data.toLowerCase().contains("lhzc")) {
                        //领活动中心
                        Intent intent = new Intent(SortWebDetailActivity.this, LandingPageAct.class);
                        // The activity id is whatever follows the first five characters, so
                        // "lhzc_123" saves "123"; five characters or fewer save "".
                        ShareHelp.saveActivityId(SortWebDetailActivity.this, data.length() > 5 ? data.substring(5, data.length()) : "");
                        startActivity(intent);
                    } else if (data.equalsIgnoreCase("usercode"))
                    // 会员码
                    {
                        Intent intent2 = new Intent();
                        intent2.setClass(SortWebDetailActivity.this, VipCodeActivity.class);
                        startActivity(intent2);
                    } else if (data.equalsIgnoreCase("scorelist"))
                    // 积分乐园
                    {
                        Intent intent3 = new Intent();
                        intent3.setClass(SortWebDetailActivity.this, IntegralParadiseActivity.class);
                        startActivity(intent3);
                    } else if (data.equalsIgnoreCase("ms"))
                    // 秒杀
                    {
                        Intent intent4 = new Intent();
                        intent4.setClass(SortWebDetailActivity.this, SeckillActivity.class);
                        startActivity(intent4);
                    } else if (data.equalsIgnoreCase("flye"))
                    // 返券余额
                    {
                        Intent intent5 = new Intent();
                        intent5.setClass(SortWebDetailActivity.this, MyBalanceActivity.class);
                        startActivity(intent5);
                    } else if (data.toLowerCase().contains("xsqg"))
                    // 限时抢购
                    {
                        Intent intent6 = new Intent();
                        intent6.setClass(SortWebDetailActivity.this, LimiteBuyActivity.class);
                        startActivity(intent6);
                    } else if (data.toLowerCase().contains("cjlb"))
                    // 抽奖列表
                    {
                        Intent intent7 = new Intent();
                        intent7.setClass(SortWebDetailActivity.this, ActivitiesActivity.class);
                        startActivity(intent7);
                    } else if (data.toLowerCase().contains("cjxq"))
                    // 抽奖详情
                    {
                        if (isLogin()) {
                            // 跳转到抽奖详情
                            try {
                                // The lottery id comes after the first underscore, so "cjxq_45"
                                // opens draw 45; a missing or non-numeric id opens nothing.
                                String[] strs = data.split("_");
                                if (strs.length > 1) {
                                    Intent intent8 = new Intent();
                                    intent8.putExtra("id", Integer.parseInt(strs[1]));
                                    intent8.setClass(SortWebDetailActivity.this, LuckDrawActivity.class);
                                    startActivity(intent8);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            Intent intent2 = new Intent();
                            intent2.setClass(SortWebDetailActivity.this, LoginActivity.class);
                            startActivityForResult(intent2, AysConstants.StartLoginActivity);
                            overridePendingTransition(R.anim.slide_in_left,
                                    R.anim.outof_in_left);
                        }
                    } else if (data.toLowerCase().contains("giftlist"))
                    // 预付礼品卡列表
                    {
                        Intent intent9 = new Intent();
                        intent9.setClass(SortWebDetailActivity.this, GiftCardActivity.class);
                        startActivity(intent9);
                    } else if (data.toLowerCase().contains("ymrz"))
                    // 孕妈认证
                    {
                        if (!MyPreference.getInstance(this).getMemberID().equals("")) {
                            Intent intent10 = new Intent(this, MotherCertifiAct.class);
                            startActivity(intent10);
                        } else {
                            Intent intent11 = new Intent(this, LoginActivity.class);
                            intent11.putExtra("go_mother", true);
                            startActivity(intent11);
                        }
                    } else if (data.toLowerCase().contains("fjmd")) {
                        Intent intent10 = new Intent(this, NearbyStoresActivity.class);
                        startActivity(intent10);
                    } else if (data.toLowerCase().contains("jfqd")) {
                        if (isLogin()) {
                            Intent intent2 = new Intent(SortWebDetailActivity.this, SignInActivity.class);
                            String signTime = null;
                            // A sign time after "_" is passed on only in debug builds.
                            if (AYSHttpUrlStr.isDebug && data.contains("_")) {
                                signTime = data.split("_")[1];
                            }
                            if (!TextUtils.isEmpty(signTime)) {
                                intent2.putExtra("signTime", signTime);
                            }
                            startActivity(intent2);
                        } else {
                            Intent intent7 = new Intent(SortWebDetailActivity.this, LoginActivity.class);
                            startActivity(intent7);
                        }
                    }
                    break;
                case "9":
                    Intent intentCross = new Intent(this, CrossBorderPurchaseActivity.class);
                    // Rewrites one host name fragment to another before opening the URL in the
                    // cross-border screen.
                    intentCross.putExtra("webUrl", data.replaceAll("aiyingshiglobal", "babemax"));
                    intentCross.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intentCross);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Generic signed HTTP call for the page. It requires reqMethod, apiUrl, apiMethod, format,
     * data, needmember, success and fail, and drops the call unless apiUrl passes
     * AppTools.isAppUrl. The raw response is handed to the page function named in success.
     */
    @JavascriptInterface
    public void AysRequest(String para) {
        DebugLog.e(para);
        String reqMethod;
        String apiUrl;
        String apiMethod;
        String format;
        JSONObject mData;
        int needMember;
        JSONObject dateJson;
        String fail;

        String success;
        boolean isDestroy;
        try {
            JSONObject data = new JSONObject(para);
            reqMethod = data.getString("reqMethod");
            apiUrl = data.getString("apiUrl");
            if (!AppTools.isAppUrl(apiUrl)) {
                return;
            }
            apiMethod = data.getString("apiMethod");
            format = data.getString("format");
            mData = data.getJSONObject("data");
            needMember = data.getInt("needmember");
            DebugLog.e(needMember + "");
            success = data.getString("success");
            fail = data.getString("fail");
            // isDestroy comes from an optional "ex" JSON string and defaults to true; it is passed
            // on to login as "needDestroytrue" or "needDestroyfalse".
            if (data.has("ex")) {
                String ex = data.getString("ex");
                JSONObject exJson = new JSONObject(ex);
                if (exJson.has("isDestroy")) {
                    isDestroy = exJson.getBoolean("isDestroy");
                } else {
                    isDestroy = true;
                }
            } else {
                isDestroy = true;
            }
            String memberID = MyPreference.getInstance(this).getMemberID();
            RequestParams params = new RequestParams(apiUrl);
            // 6000000 ms is a 100-minute connect timeout.
            params.setConnectTimeout(6000000);
            try {
                dateJson = new JSONObject(mData.toString());
                // needmember 1 needs a login: the member ID is added, or the page's fail function
                // gets '未登录' and login opens. Any other value adds memberid anyway, which is ""
                // when logged out.
                if (needMember == 1) {
                    if (!TextUtils.isEmpty(memberID)) {
                        dateJson.put("memberid", memberID);
                    } else {
                        if (!TextUtils.isEmpty(fail)) {
                            runOnUiThread(() -> {
                                web_view.loadUrl("javascript:" + fail + "('未登录')");
                            });
                        }
                        Intent intent = new Intent();
                        intent.setClass(this, LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("needDestroy", "needDestroy" + isDestroy);
                        startActivityForResult(intent, AysConstants.StartLoginActivity);
                        overridePendingTransition(R.anim.slide_in_left, R.anim.outof_in_left);
                        return;
                    }
                } else {
                    dateJson.put("memberid", memberID);
                }
                RequestUtils requestUtils = new RequestUtils(this, params);
                // Slashes in apiMethod become dots for the signing method name, so "Shop/Cart/Add"
                // signs as "Shop.Cart.Add".
                String json_string = requestUtils.prepareReq(dateJson.toString(), apiMethod.replace("/", "."));
                DebugLog.e("AAA==============" + json_string);
                params.setBodyContent(json_string);
            } catch (JSONException e) {
                DebugLog.e(e.toString());
            }
            // Only format "json" sends a JSON body, and only reqMethod exactly "POST" uses POST;
            // every other value falls back to GET.
            params.setAsJsonContent(format.equals("json") ? true : false);
            HttpMethod method = reqMethod.equals("POST") ? HttpMethod.POST : HttpMethod.GET;
            x.http().request(method, params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if (web_view != null) {
                        // The response is inserted unquoted as the argument, so it must be a valid
                        // JavaScript expression, such as a JSON object.
                        web_view.loadUrl("javascript:" + success + "(" + result + ")");
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    DebugLog.e(ex.toString());
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    // On cancel the page's fail function receives the exception text wrapped in
                    // single quotes.
                    String message = cex.toString();
                    if (fail != null && !fail.equals("")) {
                        web_view.loadUrl("javascript:" + fail + "('" + message + "')");
                    }
                }

                @Override
                public void onFinished() {
                    DebugLog.e("");
                }
            });

        } catch (JSONException e) {
            DebugLog.e(e.toString());
        }

    }

    /**
     * Returns 1 when a member ID is stored and 0 otherwise; para is not used.
     */
    @JavascriptInterface
    public int AysIsLogin(String para) {
        int loginResult = !MyPreference.getInstance(this).getMemberID().equals("") ? 1 : 0;
        return loginResult;
    }

    @JavascriptInterface
    public void AysGoPage(String target, String top, String left, String zIndex) {
    }

    /**
     * Calls the parameterless page function named target, so "refresh" runs
     * "javascript:refresh()"; the other arguments are not used.
     */
    @JavascriptInterface
    public void SendMessage(String target, String top, String left, String zIndex) {
        // 需要父页面 发送消息的js 方法名
        runWebView("javascript:" + target + "()");
    }

    /**
     * Creates a membership order from stored member data with membertype "2". isFastClick drops
     * repeats, and a logged-out user is sent to login instead.
     */
    @JavascriptInterface
    public void PayMaxProVip() {
        if (isFastClick()) {
            return;
        }
        //  支付Max和proVIP
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "memservice/member/save/maxpro/orderinfo");
        JSONObject jsonObject = new JSONObject();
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
            jsonObject.put("memberid", memberid);
            jsonObject.put("nowmembertype", MyPreference.getInstance(this).getGrade());
            jsonObject.put("exdate", MyPreference.getInstance(this).getVipDate());
            jsonObject.put("membertype", "2");
            RequestUtils requestUtils = new RequestUtils(this, params);
            String json_string = requestUtils.prepareReq(jsonObject.toString(), "Member.Save.Maxpro.Orderinfo");
            DebugLog.e(json_string);
            params.setBodyContent(json_string);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.e(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    // Code 200 opens a new instance of this activity with redirectUrl and the
                    // order extras, so its initWeb POSTs the order to the payment page; request
                    // 258 makes this page reload when that one returns.
                    if (code == 200) {
                        JSONObject jsonData = jsonObject.getJSONObject("data");
                        Intent intent = new Intent(SortWebDetailActivity.this, SortWebDetailActivity.class);
                        intent.putExtra("weburl", jsonData.getString("redirectUrl"));
                        intent.putExtra("orderId", jsonData.getString("orderid"));
                        intent.putExtra("orderType", jsonData.getString("orderType"));
                        startActivityForResult(intent, 258);

                        Map<String, Object> additional = new HashMap<>();
                        additional.put("$title", "会员");
                        additional.put("btn_name", "立即开通");
                        additional.put("link_page_url", jsonData.getString("redirectUrl"));
                        AnalysysUtils.btnClick(SortWebDetailActivity.this, additional);
                    } else if (jsonObject.getInt("code") == 4001) {
                        // 有未支付订单
                        new CustomDialog.Builder(SortWebDetailActivity.this)
                                .setTitle("提示")
                                .setMessage(jsonObject.getString("message"))
                                .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        finish();
                                        ASMProbeHelp.getInstance().trackDialog(dialog, which, false);
                                    }
                                }).create().show();
                    } else {
                        ToastUtil.showMsg(SortWebDetailActivity.this, jsonObject.getString("message"));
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

    /**
     * Variant that copies every key of the page's JSON into the order request, then sets memberid
     * last so the stored member ID replaces any memberid in para.
     */
    @JavascriptInterface
    public void PayMaxProVip(String para) {
        //  支付Max和proVIP
        Gson gson = new Gson();
        if (TextUtils.isEmpty(para)) {
            return;
        }
        if (isFastClick()) {
            return;
        }
        Map<String, Object> payInfoByObject = null;
        try {
            // Gson parses numbers in an untyped map as Double, so {"membertype":2} is sent as 2.0.
            payInfoByObject = gson.fromJson(para, new TypeToken<HashMap<String, Object>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (payInfoByObject == null) {
            return;
        }
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "memservice/grade/save/newmax/orderinfo");
        JSONObject jsonObject = new JSONObject();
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
            for (Map.Entry<String, Object> entry : payInfoByObject.entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();
                jsonObject.put(key, value);
            }
            jsonObject.put("memberid", memberid);
            RequestUtils requestUtils = new RequestUtils(this, params);
            String json_string = requestUtils.prepareReq(jsonObject.toString(), "memservice.grade.save.newmax.orderinfo");
            DebugLog.e(json_string);
            params.setBodyContent(json_string);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.e(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        JSONObject jsonData = jsonObject.getJSONObject("data");
                        Intent intent = new Intent(SortWebDetailActivity.this, SortWebDetailActivity.class);
                        intent.putExtra("weburl", jsonData.getString("redirectUrl"));
                        intent.putExtra("orderId", jsonData.getString("orderid"));
                        intent.putExtra("orderType", jsonData.getString("orderType"));
                        startActivityForResult(intent, 258);
                        Map<String, Object> additional = new HashMap<>();
                        additional.put("$title", "会员");
                        additional.put("btn_name", "立即开通");
                        additional.put("link_page_url", jsonData.getString("redirectUrl"));
                        AnalysysUtils.btnClick(SortWebDetailActivity.this, additional);
                    } else if (jsonObject.getInt("code") == 4001) {
                        // 有未支付订单
                        new CustomDialog.Builder(SortWebDetailActivity.this)
                                .setTitle("提示")
                                .setMessage(jsonObject.getString("message"))
                                .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        finish();
                                        ASMProbeHelp.getInstance().trackDialog(dialog, which, false);
                                    }
                                }).create().show();
                    } else {
                        ToastUtil.showMsg(SortWebDetailActivity.this, jsonObject.getString("message"));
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

    /**
     * Creates a gift card order from eight fields in para plus the member ID; the response
     * handling matches PayMaxProVip.
     */
    @JavascriptInterface
    public void PayGift(String para) {
        if (isFastClick()) {
            return;
        }
        //  支付礼品卡
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "memservice//giftcard/save/giftcard/orderinfo");
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject payInfo = new JSONObject(para);
            jsonObject.put("memberid", MyPreference.getInstance(this).getMemberID());
            jsonObject.put("activityId", payInfo.getString("activityId"));//活动id
            jsonObject.put("cardno", payInfo.getString("cardno")); //卡id
            jsonObject.put("payamount", payInfo.getString("payamount"));//充值金额
            jsonObject.put("cardName", payInfo.getString("cardName"));//卡名称
            jsonObject.put("idCard", payInfo.getString("idCard"));
            jsonObject.put("realName", payInfo.getString("realName"));
            jsonObject.put("styleid", payInfo.getString("styleid"));//销售渠道
            jsonObject.put("faceid", payInfo.getString("faceid"));//卡面id
            RequestUtils requestUtils = new RequestUtils(this, params);
            String json_string = requestUtils.prepareReq(jsonObject.toString(), "memservice.giftcard.save.giftcard.orderinfo");
            DebugLog.e(json_string);
            params.setBodyContent(json_string);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.e(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        JSONObject jsonData = jsonObject.getJSONObject("data");
                        Intent intent = new Intent(SortWebDetailActivity.this, SortWebDetailActivity.class);
                        intent.putExtra("weburl", jsonData.getString("redirectUrl"));
                        intent.putExtra("orderId", jsonData.getString("orderid"));
                        intent.putExtra("orderType", jsonData.getString("orderType"));
                        startActivityForResult(intent, 258);
                    } else if (jsonObject.getInt("code") == 4001) {
                        // 有未支付订单
                        new CustomDialog.Builder(SortWebDetailActivity.this)
                                .setTitle("提示")
                                .setMessage(jsonObject.getString("message"))
                                .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        finish();
                                        ASMProbeHelp.getInstance().trackDialog(dialog, which, false);
                                    }
                                }).create().show();
                    } else {
                        ToastUtil.showMsg(SortWebDetailActivity.this, jsonObject.getString("message"));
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

    private boolean verify(String msg, String sign64, String mode) {
        return true;
    }

    /**
     * Creates a membership renewal order and, on code 200, opens it in a new instance of this
     * activity; note the response key here is "orderId" rather than "orderid". Other codes are
     * ignored.
     */
    @JavascriptInterface
    public void RenewalFeeJS() {
        if (isFastClick()) {
            return;
        }
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Member/Member/PurchaseMemberGradeFee");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberId", MyPreference.getInstance(this).getMemberID());
            RequestUtils requestUtils = new RequestUtils(this, params);
            String json_string = requestUtils.prepareReq(jsonObject.toString(), "Member.Member.PurchaseMemberGradeFee");
            DebugLog.e(json_string);
            params.setBodyContent(json_string);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        JSONObject jsonData = jsonObject.getJSONObject("data");
                        Intent intent = new Intent(SortWebDetailActivity.this, SortWebDetailActivity.class);
                        intent.putExtra("weburl", jsonData.getString("redirectUrl"));
                        intent.putExtra("orderId", jsonData.getString("orderId"));
                        startActivity(intent);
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
    }

    /**
     * Refreshes the stored grade, expiry and member card number that PayMaxProVip reads; without a
     * member ID it returns at once, and it ends by dismissing any progress dialog.
     */
    @JavascriptInterface
    public void becomeVip() {
        String memberid = MyPreference.getInstance(this).getMemberID();
        if (memberid.equals("")) {
            return;
        }
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Member/Member/GetMemberGradeInfo");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("MemberId", memberid);
            RequestUtils requestUtils = new RequestUtils(this, params);
            String json_string = requestUtils.prepareReq(jsonObject.toString(), "Member.Member.GetMemberGradeInfo");
            params.setBodyContent(json_string);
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
                        JSONObject jsonData = jsonObject.getJSONObject("data");
                        if (jsonData != null) {
                            MyPreference.getInstance(SortWebDetailActivity.this).savaGrade(jsonData.getString("Grade"));
                            MyPreference.getInstance(SortWebDetailActivity.this).savaVipDate(jsonData.getString("grade_validate"));
                            MyPreference.getInstance(SortWebDetailActivity.this).savaMemberID_Card(jsonData.getString("MemberID_Card"));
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
            public void onFinished() {
                cancelProDlg();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }
        });
    }

    /**
     * type 0 filters by brand and 1 to 3 by category level; any other type opens the list with
     * key_word_type 2 and no filter.
     */
    @JavascriptInterface
    public void goSort(int type, String value) {
        DebugLog.e("----" + type + "value" + value);
        Intent intent = new Intent(this, SortGridDetailActivity.class);
        intent.putExtra("key_word_type", 2);
        switch (type) {
            case 0://品牌
                intent.putExtra("brandId", value);
                break;
            case 1://一级
                intent.putExtra("c1", value);
                break;
            case 2://二级
                intent.putExtra("c2", value);
                break;
            case 3://三级
                intent.putExtra("c3", value);
                break;
        }
        startActivity(intent);
    }

    /**
     * Only called when the activity handles orientation changes itself; landscape goes full screen
     * and hides the status-bar spacer, and portrait restores both.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                //横屏(全屏)
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                statusBarHeightView.setVisibility(View.GONE);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                //竖屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                statusBarHeightView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Photo source dialog: take a photo, pick from the gallery, or cancel; cancel answers the
     * pending upload callback with null so the page can ask again.
     */
    private void takePotoDialog() {
        dialog = new DialogUtils().getPhotoDialog(this, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                takePhoto();
                dialog.dismiss();
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            }
        }, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                chosePic();
                dialog.dismiss();
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            }
        }, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                clearUploadMessage();
                dialog.dismiss();
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            }
        });
        dialog.show();
    }

    /**
     * 按活动时间段和领取比例决定是否领取优惠券
     *
     * @param couponSysno String
     * @param useSysno    String
     */
    private void intoGetDownloadCoupon(String couponSysno, String useSysno) {
        // Outside a configured window (either bound "0", or the time outside it) the coupon is
        // always requested. Inside the window, a random 0..99 must be at least 100 - percentum, so
        // percentum 30 passes on 70..99, about 30 percent. Any parsing failure also requests the
        // coupon.
        try {
            String begTime = MyPreference.getInstance(getApplicationContext()).getActionBegTime();
            String endtime = MyPreference.getInstance(getApplicationContext()).getActionEndTime();
            String percentum = MyPreference.getInstance(getApplicationContext()).getPercentum();
            Random random = new Random();
            int number = random.nextInt(100);
            String currentTime = getTime();
            // The current time is compared with begTime and endtime as a number, after its "-" and
            // ":" separators are stripped.
            currentTime = currentTime.replace("-", "").replace(":", "");
            if (begTime.equals("0") || endtime.equals("0")) {
                getDownloadCoupon(couponSysno, useSysno);
            } else if (Long.parseLong(currentTime) >= Long.parseLong(begTime)
                    && Long.parseLong(currentTime) <= Long.parseLong(endtime)) {
                if (number >= 100 - Integer.parseInt(percentum)) {
                    getDownloadCoupon(couponSysno, useSysno);
                } else {
                    ToastUtil.showMsg(this, MyPreference.getInstance(getApplicationContext()).getEorrMessage());
                }
            } else {
                getDownloadCoupon(couponSysno, useSysno);
            }
        } catch (Exception e) {
            getDownloadCoupon(couponSysno, useSysno);
        }
    }

    /**
     * Coupon下载
     */
    private void getDownloadCoupon(String couponString, String sysNo) {
        // Shows progress, posts the claim, and shows the server message either way; success
        // dismisses the progress dialog in onSuccess and failure in onError.
        showProDlg("");
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "ShoppingMall/coupon/AcquireCoupon");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("SysNo", sysNo);
            jsonObject.put("memberid", MyPreference.getInstance(getApplicationContext()).getMemberID());
            jsonObject.put("Platform", "Android");
            jsonObject.put("CouponCode", couponString);
            jsonObject.put("IMEI", getLocalIMEI());
            jsonObject.put("UUID", "Android");
            RequestUtils requestUtils = new RequestUtils(getApplicationContext(), params);
            String json_string = requestUtils.prepareReq(jsonObject.toString(), "ShoppingMall.coupon.AcquireCoupon");
            DebugLog.e(json_string);
            params.setAsJsonContent(true);
            params.setBodyContent(json_string);
        } catch (JSONException e) {
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // 下载成功后
                cancelProDlg();
                DebugLog.e(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    ToastUtil.showMsg(getApplicationContext(), message);
                    // Codes 200 and 90006 both record the claim under memberId + couponCode +
                    // sysNo ("M1" + "C9" + "7" gives "M1C97") and reload the page so it redraws
                    // the coupon.
                    if (code == 200) {
                        String mapKey = MyPreference.getInstance(getApplicationContext()).getMemberID() + couponString + sysNo;
                        MyPreference.getInstance(getApplicationContext()).savaCoustomSysno(mapKey, couponString);
                        web_view.loadUrl(weburl);
                    } else if (code == 90006) {
                        String mapKey = MyPreference.getInstance(getApplicationContext()).getMemberID() + couponString + sysNo;
                        MyPreference.getInstance(getApplicationContext()).savaCoustomSysno(mapKey, couponString);
                        web_view.loadUrl(weburl);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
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

    /**
     * 添加购物车接口
     *
     * @param productid String
     * @param qty       商品件数
     */
    public void addCart(String productid, int qty) {

        // Posts a single SKU and quantity for the stored member, which is "" when logged out, and
        // shows the server message as a toast whatever the code.
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS
                + "Shopping/BuyCart/AddSingleToCart");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberId", MyPreference.getInstance(getApplicationContext()).getMemberID());
            jsonObject.put("skuid", productid);
            jsonObject.put("qty", qty);
            RequestUtils requestUtils = new RequestUtils(getApplicationContext(), params);
            String json_string = requestUtils.prepareReq(jsonObject.toString(), "Shopping.BuyCart.AddSingleToCart");
            DebugLog.e(json_string);
            params.setBodyContent(json_string);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
        }
        DebugLog.e("clientid:::"
                + MyPreference.getInstance(getApplicationContext()).getMemberID()
                + "---productid:::" + productid + "---qty:::" + qty);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.e(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String message = jsonObject.getString("message");
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        Map<String, Object> additional = new HashMap<>();
                        additional.put("page_name", "通用促销页");
                        additional.put("skuid", productid);
                    }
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
     * Sends the same request as the two-argument addCart; proName only reaches the response
     * handler.
     */
    public void addCart(String productid, int qty, String proName) {

        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS
                + "Shopping/BuyCart/AddSingleToCart");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberId", MyPreference.getInstance(getApplicationContext()).getMemberID());
            jsonObject.put("skuid", productid);
            jsonObject.put("qty", qty);
            RequestUtils requestUtils = new RequestUtils(getApplicationContext(), params);
            String json_string = requestUtils.prepareReq(jsonObject.toString(), "Shopping.BuyCart.AddSingleToCart");
            DebugLog.e(json_string);
            params.setBodyContent(json_string);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
        }
        DebugLog.e("clientid:::"
                + MyPreference.getInstance(getApplicationContext()).getMemberID()
                + "---productid:::" + productid + "---qty:::" + qty);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.e(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String message = jsonObject.getString("message");
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        Map<String, Object> additional = new HashMap<>();
                        additional.put("page_name", "通用促销页");
                        additional.put("pro_name", proName);
                        additional.put("skuid", productid);
                    }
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
     * 上报 Banner 点击记录
     */
    private void getBannerCount() {
        // Reports one banner hit for pid, device type "2"; the uuid and iemi fields both carry
        // getLocalIMEI, and the response is ignored.
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "ShoppingMall/MallBasicInfo/AddBannerHitLog");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberId", MyPreference.getInstance(getApplicationContext()).getMemberID());
            jsonObject.put("pId", pid);
            jsonObject.put("uuid", getLocalIMEI());
            jsonObject.put("iemi", getLocalIMEI());
            jsonObject.put("deviceType", "2");
            RequestUtils requestUtils = new RequestUtils(getApplicationContext(), params);
            String json_string = requestUtils.prepareReq(jsonObject.toString(), "ShoppingMall.MallBasicInfo.AddBannerHitLog");
            DebugLog.e(json_string);
            params.setBodyContent(json_string);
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

    /**
     * Looks up the chosen city by exact name in the city list JSON stored in preferences and saves
     * its name and sysno; an empty category list or no match saves nothing.
     */
    private void changeCity(String city) {
        String cityList = MyPreference.getInstance(this).getCityList();
        Gson gson = new Gson();
        SortData sortData = gson.fromJson(cityList, SortData.class);
        List<SortName> category = sortData.getCategory();
        if (category == null || category.size() == 0) {
            return;
        }
        for (int i = 0; i < category.size(); i++) {
            SortName sortName = category.get(i);
            if (sortName.getName().equals(city)) {
                MyPreference.getInstance(getApplication()).savaUserCity(city);
                MyPreference.getInstance(getApplication()).savaUserSysno(sortName.getSysno() + "");
                return;
            }
        }
    }
}
