/*
 * Shows the home page as a web page inside an EnhanceWebView, with a native header of search,
 * scan, message, chat and sign-in views laid over it. onCreateView builds the views and loads the
 * home URL stored in MyPreference. When a network connection is present, it then configures the
 * WebView, its clients and the appObj JavaScript bridge. Page JavaScript calls HPGoPage to open
 * native activities, and scanner results come back through onActivityResult as HzSDK calls or web
 * detail pages. The header restyles itself from scroll and pull-to-refresh callbacks, and
 * releaseWebViews in onDestroy tears down and nulls the shared webView field.
 */
package com.fendador.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.fendador.activity.R;
import com.fendador.activity.goodsdetail.GoodsDetailActivity;
import com.fendador.activity.includefragment.NearByActivity;
import com.fendador.activity.main.BaseActivity;
import com.fendador.activity.main.CouponCenterListActivity;
import com.fendador.activity.main.LoginActivity;
import com.fendador.activity.main.MessageActivity;
import com.fendador.activity.main.MyAplication;
import com.fendador.activity.main.SerchGoodsActivity;
import com.fendador.activity.main.SortWebDetailActivity;
import com.fendador.activity.main.WebNewSortDetailActivity;
import com.fendador.cache.MyPreference;
import com.fendador.lib_zxing.activity.CaptureActivity;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.AppTools;
import com.fendador.util.AysConstants;
import com.fendador.util.ChatUtil;
import com.fendador.util.DebugLog;
import com.fendador.util.NetWorkUtil;
import com.fendador.util.StatusBarUtil;
import com.fendador.util.entityutils.BitmapCompress;
import com.fendador.util.entityutils.HzSDKData;
import com.fendador.util.homeutils.YaoyYaoUtils;
import com.fendador.view.BadgeView;
import com.fendador.view.EnhanceWebView;
import com.fendador.view.ObservableScrollView;
import com.fendador.view.PullScrollView;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import pl.droidsonroids.gif.GifImageView;

/**
 * Implements OnClickListener so that one onClick handles every header view registered in initView.
 */
public class HomePageFragmentWeb extends AYSFragment implements View.OnClickListener {
    private EnhanceWebView webView;
    private ImageView scanf,aboutapp,moreselect,menuImage;
    private LinearLayout moreselectView;
    private PullScrollView pull_view;
    private ObservableScrollView scroll_view;
    private MaterialRefreshLayout swipeLayout;
    private LinearLayout line1,line2;
    private ImageView search_icon,messageImage;
    private BadgeView badge,badge1;
    private EditText serchEdit;
    private RelativeLayout dialog_rel,rl;
    private FrameLayout frame_web;
    private GifImageView qiandao;//签到
    /**
     * Its starting value is replaced in initView by the home page URL stored in MyPreference, and
     * initWeb later passes that stored value to AppTools.setAppBridge.
     */
    private String weburl=AYSHttpUrlStr.at("https://203.0.113.20/AppHomePage.aspx");
    private Context mContext;

    /**
     * Request code used when starting CaptureActivity; onActivityResult matches on it to read the
     * scanned text.
     */
    private static final int SCANNIN_GREQUEST_CODE = 1;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * initView must run before initDate, because it creates badge and badge1, which initDate
     * configures. mContext is set first because initView reads the stored URL through it. The
     * WebView settings, clients and JS bridge are applied only when NetWorkUtil reports a
     * connection, so offline the page started in initView runs with the WebView's defaults and no
     * progress dialog.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        View view = inflater.inflate(R.layout.fragment_home_page1, container, false);
        initView(view);
        initDate();
        initAds(mContext);
        if (NetWorkUtil.netState(getActivity())) {
            initWeb();
        }
        showAppSign(mContext);
        YaoyYaoUtils yaoyYaoUtils = new YaoyYaoUtils(getActivity());
        String memberID = MyPreference.getInstance(getActivity()).getMemberID();
        // YaoyYaoUtils is asked for activity data only when a member ID is stored; an empty ID
        // skips the call.
        if(!memberID.equals("")){
            yaoyYaoUtils.getActivityByHezi(memberID);
        }

        // The root view stops fitting system windows and the status bar is made fully transparent,
        // so the page draws under it. initView pads line1 by the status bar height to keep the
        // header clear of it.
        StatusBarUtil.setRootViewFitsSystemWindows(getActivity(), false);
        StatusBarUtil.setStatusBarColor(getActivity(), Color.parseColor("#00000000"));

        return view;
    }

    /**
     * Loading of the stored home URL starts here, before initWeb applies its settings. The refresh
     * and scroll callbacks share line1: a refresh or a downward drag hides it, while the end of
     * the drag and onPageFinished show it again. The header starts in the white-icon style that
     * the scroll callback restores at the top of the page.
     */
    public void initView(View view) {

        webView = (EnhanceWebView) view.findViewById(R.id.webview);
        weburl = MyPreference.getInstance(mContext).getHomePageWebURL();
        webView.loadUrl(weburl);
        webView.setFocusable(false);
        webView.setFocusableInTouchMode(false);
        swipeLayout = (MaterialRefreshLayout) view.findViewById(R.id.swipe_container);
        swipeLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
                    line1.setVisibility(View.GONE);
                    // Reloads the URL the WebView currently shows, not weburl; onPageFinished then
                    // stops the refresh animation.
                    webView.loadUrl(webView.getUrl());
            }

        });
        swipeLayout.setOnMoveDownListener(new MaterialRefreshLayout.onMoveDownListener() {
            @Override
            public void onMoveDown() {
               line1.setVisibility(View.GONE);
            }
        });

        swipeLayout.setOnMoveDownFinishListener(new MaterialRefreshLayout.onMoveDownFinishListener() {
            @Override
            public void onMoveDownFinish() {
                line1.setVisibility(View.VISIBLE);
            }
        });
        search_icon = (ImageView) view.findViewById(R.id.search);
        search_icon.setImageBitmap(BitmapCompress.readBitMap(getActivity(), R.drawable.search_icon));
        dialog_rel = (RelativeLayout) view.findViewById(R.id.dialog_rel);
        dialog_rel.setOnClickListener(this);
        aboutapp = (ImageView) view.findViewById(R.id.aboutapp);
        aboutapp.setImageBitmap(BitmapCompress.readBitMap(getActivity(), R.drawable.saoyisaobtn));
        aboutapp.setOnClickListener(this);
        moreselect = (ImageView) view.findViewById(R.id.moreselect);
        moreselect.setImageBitmap(BitmapCompress.readBitMap(getActivity(), R.drawable.noticebtn));
        moreselect.setOnClickListener(this);
        moreselectView = (LinearLayout) view.findViewById(R.id.moreselectview);
        menuImage = (ImageView) view.findViewById(R.id.menu);
        menuImage.setOnClickListener(this);
        // badge2 is a 6dp dot on the menu icon, shown unconditionally and never hidden in this
        // class.
        BadgeView badge2 = new BadgeView(getActivity(), menuImage);
        badge2.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
        badge2.setHeight(dip2px(getActivity(), 6));
        badge2.setWidth(dip2px(getActivity(), 6));
        badge2.show();
        scanf = (ImageView) view.findViewById(R.id.scanf);
        scanf.setOnClickListener(this);
        // These views come from the com.cjj library's resources, which is why onClick matches them
        // with com.cjj.R ids.
        serchEdit = (EditText) view.findViewById(com.cjj.R.id.edit_query);
        serchEdit.setOnClickListener(this);
        line2 = (LinearLayout) view.findViewById(R.id.line2);
        messageImage = (ImageView) view.findViewById(com.cjj.R.id.message);
        messageImage.setOnClickListener(this);
        qiandao = (GifImageView) view.findViewById(R.id.iv_qiandao);
        qiandao.setOnClickListener(this);

        // badge marks messageImage and badge1 marks moreselect; both are hidden together whenever
        // either icon opens MessageActivity.
        badge = new BadgeView(getActivity(), messageImage);
        badge1 = new BadgeView(getActivity(), moreselect);
        line1 = (LinearLayout) view.findViewById(com.cjj.R.id.line1);

        line1.setPadding(0,BaseActivity.getStatusBarHeight(mContext),0,0);

        // Two looks are switched here. At scroll position 0,0 the header gets a faint dark
        // background with white hints and icons. Once the callback's dy value is 3 or more in
        // either direction, it gets a light background with grey hints and dark icon variants.
        // Values of dy from -2 to 2 away from the top leave the current look as it is.
        webView.setScrollChangeCallback(new EnhanceWebView.onScrollChangeCallback() {
            @Override
            public void onScroll(int scrollX, int scrollY, int oldScrollX, int dy) {
                DebugLog.e("onScroll: ---dy:"+dy);
                DebugLog.e("onScroll: ---a:"+scrollX);
                DebugLog.e("onScroll: ---b:"+scrollY);
                if (scrollX == 0 && scrollY == 0) {
                    line1.setBackgroundColor(0x1a000000);
                    line1.setVisibility(View.VISIBLE);
                    line2.setBackground(mContext.getResources().getDrawable(R.drawable.edite_text_bg));
                    menuImage.setImageBitmap(BitmapCompress.readBitMap(getActivity(), R.drawable.server));
                    serchEdit.setHintTextColor(0xb3FFFFFF);
                    search_icon.setImageBitmap(BitmapCompress.readBitMap(getActivity(), R.drawable.search_icon));
                    aboutapp.setImageBitmap(BitmapCompress.readBitMap(getActivity(), R.drawable.saoyisaobtn));
                    moreselect.setImageBitmap(BitmapCompress.readBitMap(getActivity(), R.drawable.noticebtn));
                } else if (dy >= 3 || dy <= -3) {
                    line1.setBackgroundColor(0xb3FFFFFF);
                    serchEdit.setHintTextColor(0xb3acacac);
                    line2.setBackground(mContext.getResources().getDrawable(R.drawable.edite_text_bg1));
                    menuImage.setImageBitmap(BitmapCompress.readBitMap(getActivity(), R.drawable.server21));
                    search_icon.setImageBitmap(BitmapCompress.readBitMap(getActivity(), R.drawable.search_icon1));
                    aboutapp.setImageBitmap(BitmapCompress.readBitMap(getActivity(), R.drawable.saoyisaobtn2));
                    moreselect.setImageBitmap(BitmapCompress.readBitMap(getActivity(), R.drawable.noticebtn21));
                }
            }
        });
        menuImage.setImageBitmap(BitmapCompress.readBitMap(getActivity(), R.drawable.server));
        serchEdit.setHintTextColor(ContextCompat.getColor(mContext, com.cjj.R.color.app_white));
        line2.setBackground(mContext.getResources().getDrawable(R.drawable.edite_text_bg));

    }

    /**
     * Runs only with a network connection; otherwise the badges keep the state BadgeView gives
     * them on creation. badge is sized and hidden before it is handed to getBadgeView. badge1 is
     * then shown only if badge is visible at the moment getBadgeView returns.
     */
    public void initDate() {
        if (NetWorkUtil.netState(getActivity())) {

            badge.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
            badge.setHeight(dip2px(getActivity(), 6));
            badge.setWidth(dip2px(getActivity(), 6));
            badge.hide();
            badge1.hide();
            getBadgeView(badge);//获取红点
            if(badge.isShown()){
                badge1.show();
            }

        }
    }

    /**
     * After the switch, every click, matched or not, is reported through ASMProbeHelp. Scan and
     * sign-in need a login; for guests they open LoginActivity instead.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.cjj.R.id.edit_query:
                Intent intent = new Intent(getActivity(), SerchGoodsActivity.class);
                startActivity(intent);
                break;
            case R.id.aboutapp:
                if(isLogin()){//扫一扫
                    scannerProductInfo();
                }else {
                    loginActivity();
                }
                break;
            case R.id.scanf:
                if(isLogin()){//扫一扫
                    scannerProductInfo();
                }else {
                    loginActivity();
                }
                break;
            case R.id.moreselect: {
                if (badge != null) {
                    badge.hide();
                    badge1.hide();
                }
                Intent messageIntent = new Intent();
                messageIntent.setClass(mContext, MessageActivity.class);
                mContext.startActivity(messageIntent);
                break;
            }
            case com.cjj.R.id.message: {
                if (badge != null) {
                    badge.hide();
                    badge1.hide();
                }
                Intent messageIntent = new Intent();
                messageIntent.setClass(mContext, MessageActivity.class);
                mContext.startActivity(messageIntent);
                break;
            }
            case R.id.dialog_rel:
                dialog_rel.setVisibility(View.GONE);
                break;
            case R.id.menu:
                openChat();
                break;
            case R.id.iv_qiandao:
                if(isLogin()){

                    String memberID = MyPreference.getInstance(getActivity()).getMemberID();
                    String username = MyPreference.getInstance(getActivity()).getID();
                    // HzSDK sign-in is requested only when a non-empty member ID is stored; a
                    // logged-in user without one gets no action.
                    if(!memberID.equals("")) {
                        HzSDKData.getHzk(getActivity(),"signin",memberID,username);
                    }
                }else {
                    loginActivity();
                }
                break;
        }
        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
    }

    /**
     * Guests are sent through the inherited Login helper rather than loginActivity, so this path
     * requests no login result back.
     */
    private void openChat() {
        if (isLogin()) {
            new ChatUtil(getActivity()).start();
        }else {
            Login(getActivity());
        }
    }

    /**
     * 开启摄像头扫描二维码
     */
    public void scannerProductInfo() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), CaptureActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP closes activities stacked above a CaptureActivity already in the
        // task. The scan result returns to onActivityResult under SCANNIN_GREQUEST_CODE.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, SCANNIN_GREQUEST_CODE);
    }

    /**
     * The request code lets onActivityResult receive the login result. overridePendingTransition
     * must follow the start call to apply the slide animation to that transition.
     */
    private void loginActivity() {
        Intent loginactivity = new Intent();
        loginactivity.setClass(mContext, LoginActivity.class);
        startActivityForResult(loginactivity, AysConstants.StartLoginActivity);
        getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.outof_in_left);
    }

    /**
     * Shows the sign-in entry on the web home page; its click signs in through the HzSDK page, or
     * asks the guest to log in first.
     */
    private void showAppSign(Context context) {
        if (qiandao != null) {
            qiandao.setVisibility(View.VISIBLE);
        }
    }

    public void startYao() {
    }

    // 摇一摇
    public void stopYaoyiYao() {
    }


    /**
     * The progress dialog opened here is closed in onPageFinished, including for the fallback page
     * loaded after a network error. The weburl passed to the bridge is the stored home URL read in
     * initView.
     */
    private void initWeb() {
            showProDlg("加载中...");
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setCacheMode(WebSettings. LOAD_NO_CACHE);

        WebSettings webSettings = webView.getSettings();
        String cacheDirPath = getActivity().getDir("database", Context.MODE_PRIVATE).getPath();
        webSettings.setGeolocationDatabasePath(cacheDirPath);
        //开启地理定位
        webSettings.setGeolocationEnabled(true);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);

        //启用文件访问
        webSettings.setAllowFileAccess(true);

            // Below API 19, images are held back while the page is parsed and switched on in
            // onPageFinished; from API 19 on they load at once.
            if (Build.VERSION.SDK_INT >= 19) {
                webView.getSettings().setLoadsImagesAutomatically(true);
            } else {
                webView.getSettings().setLoadsImagesAutomatically(false);
            }

        webView.setWebChromeClient(new WebChromeClient());

        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);//滚动条在WebView里面
        webView.setVerticalScrollBarEnabled(true);//设置是否显示垂直滚动条
        webView.setHorizontalScrollBarEnabled(false);//设置是否显示水平滚动条 ;
        webView.getSettings().setJavaScriptEnabled(true);
        //注册供页面 JS 调用的接口对象
        AppTools.setAppBridge(webView, weburl, this, "appObj");
        //添加webView UA
        String userAgent = webView.getSettings().getUserAgentString()+" AysApp";
        // Appends the " AysApp" token to the default user agent, where pages loaded in this view
        // can check for it.
        webView.getSettings().setUserAgentString(userAgent);

        // Offsets are measured from the ACTION_DOWN point, not from the previous move, so the
        // total travel decides the direction. For example, 40px across and 10px down keeps the
        // parent from intercepting, while 10px across and 40px down lets the refresh layout take
        // the gesture. Returning false leaves every event to the WebView itself.
        webView.setOnTouchListener(new View.OnTouchListener() {

            private float startx;
            private float starty;
            private float offsetx;
            private float offsety;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        v.getParent().requestDisallowInterceptTouchEvent(true);// 通知父控件不要干扰
                        startx = event.getX();
                        starty = event.getY();

                        break;
                    case MotionEvent.ACTION_MOVE:
                        offsetx = Math.abs(event.getX() - startx);
                        offsety = Math.abs(event.getY() - starty);
                        if (offsetx > offsety) {// 左右滑动
                            v.getParent().requestDisallowInterceptTouchEvent(true);
                        } else {// 上下滑动
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                        break;
                }
                return false;
            }
        });

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // For these four error codes, a progress dialog with empty text is shown and the
                // bundled kong.html asset is loaded instead; that page's onPageFinished closes the
                // dialog. Other codes only get the default handling.
                if (errorCode == -2||errorCode == -8||errorCode == -11 ||errorCode == -6) {
                    showProDlg("");
                    runWebView("file:///android_asset/kong.html");
                }
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
                // 证书校验失败时取消加载
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
                // This request-based callback only logs the error; the asset fallback comes from
                // the code-based callback above.
                super.onReceivedError(webView, request, error);
                DebugLog.e( error.toString());
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Ends the pull-to-refresh animation and resets the header to its top-of-page
                // look, whatever the current scroll position.
                swipeLayout.finishRefresh();
                line1.setVisibility(View.VISIBLE);
                line1.setBackgroundColor(ContextCompat.getColor(mContext, R.color.serch_nomal));
                menuImage.setImageBitmap(BitmapCompress.readBitMap(getActivity(), R.drawable.server));
                serchEdit.setHintTextColor(ContextCompat.getColor(mContext, com.cjj.R.color.app_white));
                //处理webView加载图片：页面解析过程中跳过图片，等页面全部加载完成后再加载显示图片；
                if (!webView.getSettings().getLoadsImagesAutomatically()) {
                    webView.getSettings().setLoadsImagesAutomatically(true);
                }
                // cancelProDlg is posted to the UI thread through the host Activity, so
                // getActivity must be non-null when a page finishes.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cancelProDlg();
                    }
                });
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // The bridge is set up again for each URL the page navigates to. Returning false
                // lets the WebView load that URL itself.
                AppTools.setAppBridge(webView, url, HomePageFragmentWeb.this, "appObj");
                return false;
            }

        });

    }

    /**
     * When the fragment becomes visible again, ads are reloaded only if the date stored with them
     * differs from getDate(); while the two match, showing the fragment again does nothing.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (!MyPreference.getInstance(mContext).getAdsDate().equals(getDate())){
                initAds(mContext);
            }
        }
    }

    /**
     * Posts the load to the UI thread through the host Activity, so it can be called from a
     * WebView callback.
     */
    private void runWebView(final String urls){
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(urls);
            }
        });
    }

    /**
     * Called from page JavaScript through the appObj bridge; it only builds intents and starts
     * activities. The URL checks run before the type checks and win over them, so a product detail
     * URL opens GoodsDetailActivity whatever type is. Matching uses the lowercased URL, so the
     * letter case of the page's links does not matter.
     */
    @JavascriptInterface
    public void HPGoPage(final String url, final String type) {
        if (url.toLowerCase().contains("products/productdetail.aspx")) {
            // sysno is cut from the lowercased URL, from after the last "sysno=" to the end. For
            // example, ".../Products/ProductDetail.aspx?SysNo=A12" gives "a12", and any parameters
            // after it stay in the value.
            String sysno = url.toLowerCase().substring(url.toLowerCase().lastIndexOf("sysno=") + 6, url.length());
            Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
            intent.putExtra("sysno", sysno);
            startActivity(intent);
        }else if (url.toLowerCase().contains("newusergift/newusergift_main.html")){
            Intent intent = new Intent(getActivity(), SortWebDetailActivity.class);
            // The user sysno from MyPreference is appended as area after a "?", and isFLBX "1" is
            // passed to SortWebDetailActivity.
            intent.putExtra("weburl", url+"?area="+MyPreference.getInstance(getActivity()).getUserSysno());
            intent.putExtra("isFLBX", "1");
            startActivity(intent);
        }
        else if (url.toLowerCase().contains("giftactivityactivitydefault.aspx")){
            Intent intent = new Intent(getActivity(), SortWebDetailActivity.class);
            // The gift page URL is built here rather than taken from the page, with the value from
            // getLocalIMEI added as DN.
            intent.putExtra("weburl", AYSHttpUrlStr.at("https://gift.shop.example/GiftActivity/GiftActivityDefault.aspx") +
                    "?DN="+getLocalIMEI());
            startActivity(intent);
        }
        else if (url.toLowerCase().contains("party/indexb")){
            if (isLogin()) {
                String newUrl="";
                // Coordinates are sent only when MyAplication.Latitude is non-zero. At exactly 0,
                // both lat and lon are left empty; values of 31.2 and 121.5 give
                // "lat=31.2&lon=121.5".
                if(MyAplication.Latitude!=0)
                    newUrl = AYSHttpUrlStr.at("https://party.shop.example:30443/party/Indexb?lat=") + MyAplication.Latitude + "&lon=" + MyAplication.Longitude;
                else
                    newUrl = AYSHttpUrlStr.at("https://party.shop.example:30443/party/Indexb?lat=&lon=");
                Intent intent = new Intent(getActivity(), SortWebDetailActivity.class);
                intent.putExtra("weburl", newUrl);
                startActivity(intent);
            } else {
                loginActivity();
            }
        }
        else if (type.equals("1")) {
            if (url.toLowerCase().contains("lqzx")) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), CouponCenterListActivity.class);
                startActivity(intent);
            } else if (url.toLowerCase().contains("fjmd")) {
                Intent intent = new Intent(mContext, NearByActivity.class);
                getActivity().startActivity(intent);

            }else if(url.toLowerCase().contains("qdhd")){
                if (isLogin()) {
                    String memberID = MyPreference.getInstance(getActivity()).getMemberID();
                    String username = MyPreference.getInstance(getActivity()).getID();
                    if(!memberID.equals("")) {
                        HzSDKData.getHzk(getActivity(), "signin", memberID, username);
                    }
                } else {
                    loginActivity();
                }

            }
        } else if (type.equals("2")) {
            Intent intent = new Intent();
            intent.putExtra("weburl", url);
            intent.setClass(getActivity(), SortWebDetailActivity.class);
            startActivity(intent);
        } else if (type.equals("3")) {
            Intent intent = new Intent();
            intent.putExtra("weburl", url);
            intent.setClass(getActivity(), WebNewSortDetailActivity.class);
            startActivity(intent);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // dialog_rel is hidden whenever the fragment pauses, so it is not shown again when the
        // user comes back.
        dialog_rel.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        // The WebView is released before super.onDestroy, while the fragment still holds it.
        releaseWebViews();
        super.onDestroy();

    }

    /**
     * The WebView is detached from its parent before destroy, an IllegalArgumentException from
     * either step is ignored, and the field is nulled so that a second call does nothing.
     * synchronized keeps two callers from releasing it at the same time. Other methods dereference
     * webView without a check, so they must not run after this.
     */
    public synchronized void releaseWebViews() {

        if (webView != null) {

            try {
                if (webView.getParent() != null) {
                    ((ViewGroup) webView.getParent()).removeView(webView);
                }
                webView.destroy();
            } catch (IllegalArgumentException ex) {
            }
            webView = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode 10009 reruns initDate for any request code, before the switch runs.
        if (resultCode == 10009) {
            initDate();
        }
        switch (requestCode) {
            case SCANNIN_GREQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    Bundle b = data.getExtras();
                    // The scanned text arrives as bytes and is decoded with the platform default
                    // charset.
                    String result = new String(b.getByteArray("result"));
                    DebugLog.e(result+"----");
                    String memberID = MyPreference.getInstance(getActivity()).getMemberID();
                    String username = MyPreference.getInstance(getActivity()).getID();
                    // An empty member ID or empty scanned text sends the user to log in and ends
                    // handling here.
                    if(memberID.equals("")||result.equals("")) {
                        loginActivity();
                        return;
                    }
                    // The trigger type is the text after the first "hezitrigger=", up to the next
                    // "&". For example, "...?hezitrigger=abc&x=1" and "...?hezitrigger=abc" both
                    // give "abc", which goes to HzSDKData.getHzk. Text that neither contains the
                    // trigger nor passes AppTools.isAppUrl is only logged.
                    if(result.contains("hezitrigger=")){
                        String[] split = result.split("hezitrigger=");
                        String type = null;
                        if(split[1].contains("&")) {
                             type = split[1].split("&")[0];
                        }else {
                             type = split[1];
                        }
                        DebugLog.e(type);
                        HzSDKData.getHzk(getActivity(),type,memberID,username);
                    }else  if(AppTools.isAppUrl(result)){
                        String newUrl="";
                        if(result.contains("?")){
                             newUrl = result + "&UID=" + memberID;
                        }else
                            newUrl = result+"?&UID="+memberID;
                        if(newUrl.contains("newweb")){
                            Intent intent = new Intent(getActivity(), WebNewSortDetailActivity.class);
                            intent.putExtra("weburl", newUrl);
                            startActivity(intent);
                        }else {
                        String weburl = newUrl + "&UID=" + memberID;
                        Intent intent = new Intent(getActivity(), SortWebDetailActivity.class);
                        intent.putExtra("weburl", weburl);
                        startActivity(intent);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }


}
