/*
 * Renders a server-configured home screen inside a fragment and keeps its header, tab strips and
 * product grid in step with scrolling. onCreateView wires the views and then requests the section
 * list and the ads; each section list goes to parsingData, which clears container_ll and, for each
 * section, builds a wrapper and hands each advert item's JSON to an initModal_N builder chosen by
 * layoutid, while a few section ids become floating buttons instead. The builders size images from
 * screenWidth and route taps through clickEvent to ActivityUtils. The category strip (headerList,
 * currentSort) and the mounting-title tabs (keyid, clcikPos, pageno) trigger reloads of the
 * sections and of the paged bottom grid, whose pages land in initMoreHomeData. A seckill countdown
 * shares time_, nowTime and hh/mm/ss between findRightData, countDown, mHandler and valueDown, and
 * the handler derives the remaining time from time_ minus nowTime.
 */
package com.fendador.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.activity.adpter.MoreHomeDataAdapter;
import com.fendador.activity.adpter.MountingTitleAdapter;
import com.fendador.activity.adpter.SortTitleAdapter;
import com.fendador.cache.MyPreference;
import com.fendador.entity.HomePageBeans;
import com.fendador.entity.HomePageHeaderBeans;
import com.fendador.entity.HomePageInfo;
import com.fendador.entity.MoreHomepageData;
import com.fendador.entity.MountingTitleBean;
import com.fendador.sku.utils.ScreenUtils;
import com.fendador.util.AppTools;
import com.fendador.util.AysConstants;
import com.fendador.util.DebugLog;
import com.fendador.util.HomePageUtils;
import com.fendador.util.WeakHandler;
import com.fendador.util.activityutils.ActivityUtils;
import com.fendador.util.activityutils.SortwebUtils;
import com.fendador.view.AdDialog;
import com.fendador.view.AnimationNestedScrollView;
import com.fendador.view.CountDownView;
import com.fendador.view.FullyGridLayoutManager;
import com.fendador.view.MyRecyclerView;
import com.fendador.view.XCRoundRectImageView;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;
import android.graphics.Color;
import android.util.Log;
import android.view.ViewTreeObserver;
import com.fendador.util.CenterLayoutManager;
import com.fendador.util.StatusBarUtil;
import com.fendador.util.Var;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import com.fendador.activity.adpter.Modal1Adapter;
import com.fendador.activity.main.LoginActivity;
import com.fendador.activity.main.MessageActivity;
import com.fendador.activity.main.SortWebDetailActivity;
import com.fendador.activity.main.WebNewSortDetailActivity;
import com.fendador.activity.search.SearchActivity;
import com.fendador.entity.LayoutBean;
import com.fendador.lib_zxing.activity.CaptureActivity;
import com.fendador.util.DialogUtils;
import com.fendador.util.ImageCacheUtil;
import com.fendador.util.NetWorkUtil;
import com.fendador.view.CallbkRecyclerView;
import com.fendador.view.RoundLinearLayout;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.google.gson.Gson;
import java.util.HashMap;
import java.util.Map;
import android.view.View.OnClickListener;
import com.fendador.activity.adpter.Modal2Adapter;
import android.widget.AdapterView;
import android.widget.GridView;
import androidx.viewpager.widget.ViewPager;
import cn.bingoogolapple.bgabanner.BGABanner;
import com.fendador.activity.adpter.MyGridViewAdapter;
import android.graphics.Bitmap;
import android.widget.ViewFlipper;
import com.fendador.entity.HomePageSpecialData;
import com.fendador.view.BorderTextView;
import org.xutils.image.ImageOptions;
import android.graphics.Paint;
import com.fendador.activity.goodsdetail.TimeUtil;
import com.fendador.activity.main.LimiteBuyActivity;
import com.fendador.entity.HomeSeckillData;
import com.fendador.entity.StrangeData;
import java.text.ParseException;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import com.fendador.view.PushTipDialog;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Calendar;

/**
 * Home page fragment: sets up the fragment's resources and layout metrics,
 * drives the seckill countdown handler, and loads home page data and ads.
 */
public class HomePageFragment extends AYSFragment implements View.OnClickListener{

    /**
     * Request code that scannerProductInfo passes to startActivityForResult; onActivityResult only
     * parses a scan when the returned requestCode equals it and the result is RESULT_OK.
     */
    private static final int SCANNIN_GREQUEST_CODE = 1;
    private final int result_code = -1;
    /**
     * Set to true by initBackground when section 10 supplies both a height and an image. While it
     * is true, the scroll listener and the banner page listener leave search_rl_top's background
     * alone, and initModal_10 hides banner_image_bg2 so the server image shows through.
     */
    private boolean isHaveBg = false;
    /**
     * Category tabs from the last successful getHomeData response. Refresh and tab clicks index it
     * with currentSort, so it must hold at least currentSort + 1 entries; onRefresh returns early
     * when it is null or empty.
     */
    private List<HomePageHeaderBeans> headerList = new ArrayList<>();
    boolean iscanScroll = true;
    boolean isshow = true;
    private int ScrollTop = 1;
    /**
     * Target instant of the seckill countdown in epoch milliseconds: the session's begin time when
     * it has not started yet, or its end time while it runs. The handler subtracts nowTime from it
     * on every tick.
     */
    private long time_ = 0;
    /**
     * Countdown clock in epoch milliseconds. findRightData seeds it from
     * System.currentTimeMillis() and each countDown tick adds exactly 1000, so it advances in
     * whole seconds rather than re-reading the wall clock.
     */
    private long nowTime = 0;

    /**
     * The five LL_SEARCH_ and TV_TITLE_ bounds are pixel values computed once in onCreate from the
     * screen width and dp constants; the scroll listener interpolates the search bar's top margin,
     * width and the title's top margin between them.
     */
    private float LL_SEARCH_MAX_TOP_MARGIN;
    private float LL_SEARCH_MAX_WIDTH;
    private float LL_SEARCH_MIN_TOP_MARGIN;
    private float LL_SEARCH_MIN_WIDTH;
    private float TV_TITLE_MAX_TOP_MARGIN;

    private HomePageUtils utils;
    private List<HomePageInfo> list;

    private SortTitleAdapter sortAdapter;
    public ActivityUtils activityUtils;
    private SortwebUtils sortwebUtils;
    private ImageView top_bg , search_rl_top_bg, cnxh_image;
    private FrameLayout sort_in_fl, suspend_title_fl, sort_out_fl;
    private LinearLayout view_title;
    private LinearLayout title_search_click;
    private ImageView title_scan_click,title_message_click;
    private TextView title_address_tv;
    private LinearLayout ll_search, search_ll_view;
    private AnimationNestedScrollView search_sv_view;
    private RelativeLayout rl_home_push, cnxh_rl;
    private LinearLayout float_ll;
    private GifImageView float_top_image, float_bottom_image;

    View view;
    RelativeLayout home_pager_parent;
    /**
     * Static, so all instances of this fragment share it. parsingData resets it to 0 and the
     * scroll listener lazily recomputes it as container_ll's height plus 34dp. It is the threshold
     * for showing the duplicate tab strip and the scroll clamp used when page 1 of the bottom grid
     * loads.
     */
    public static int container_ll_height;
    private int mTop;
    /**
     * onPageScrolled in initModal_10 returns without recoloring anything while this is positive.
     */
    private int scrollTop;
    private LinearLayout container_ll,line2;
    private ImageView show_image,top_bg_image;
    private ImageView search_image_top;
    /**
     * Last scroll offset seen by the animation scroll listener; it is only logged.
     */
    float nodata_flag;
    private int home_bg_height;
    /**
     * Status bar height plus 124dp; the tab-click handler and nothing else uses it as the
     * suspended title frame height whenever a tab other than the first is selected.
     */
    private int other_bg_height;
    private AdDialog dialog;
    Dialog dialog1;
    private ImageView jb_image, banner_image_bg;
    private RelativeLayout search_rl_top;
    private ImageView search_rl_top_title;
    private List<MoreHomepageData.Skulist> bottomList = new ArrayList<>();
    private List<MountingTitleBean> mountingTitleList = new ArrayList<>();
    private LinearSnapHelper mLinearSnapHelper;
    /**
     * Running counts of layout 20 and layout 21 blocks, incremented before each builder call so
     * the first block gets 1; they number the tracking names. parsingData does not reset them, so
     * a reload keeps counting upward from the previous totals.
     */
    private int num_b =0,num_c =0;
    private FullyGridLayoutManager manager;
    private MoreHomeDataAdapter homeDataAdapter;
    private RecyclerView recyclerView;
    private CountDownView csv;
    /**
     * Header background height in pixels, scaled from a 750-unit-wide design: screenWidth *
     * content / 750.
     */
    private int epc;
    private TextView price_home_push,text_home_push,more_recommend_tv;
    private XCRoundRectImageView image_home_push;
    private TextView close_home_push;
    private SmartRefreshLayout swipeRefreshLayout;
    /**
     * True after the scroll listener has switched search_rl_top to the jb_bg drawable (scrolled
     * past apc); while true, banner page changes stop repainting the header with the banner color.
     */
    boolean set_JB_BG = false;
    private int floatingMark=0;
    /**
     * Set to true by a mounting-title tab click and back to false by the next scroll callback; in
     * this class it is only written to the log.
     */
    private boolean adapterclike = false;
    private int  hei= 823;
    /**
     * Current header tint as a #-prefixed color string, starting fully transparent. The banner
     * page listener updates it from each page's font color and the scroll listener reapplies it
     * while the header is near the top.
     */
    private String statusBarColor = "#00000000";
    /**
     * Id of the selected mounting-title tab, sent with pageno to getMoreData. initMountingTitle
     * falls back to 0 when the id is not an integer.
     */
    private int keyid = 0;
    /**
     * Index of the selected mounting-title tab; a click on the index already selected is ignored,
     * so tapping the active tab does not reload.
     */
    private int clcikPos = 0;
    private int rowHeightSum = 0;
    private LayoutInflater inflater;
    /**
     * Page number of the bottom product grid. 1 means "start over": initMoreHomeData clears
     * bottomList and may scroll back up. Load-more increments it before each request, and a tab
     * change resets it to 1.
     */
    private int pageno = 1;
    private int flag = 1;
    private MountingTitleAdapter mountingTitleAdapter;
    private int screenWidth;
    private int screenHeight;
    private ImageView  search_iv_activity,iv_qiandao;
    private Context mContext;
    private int statusBarHeight;
    private MyRecyclerView recycler_view_title, recycler_view_mount_title_same, recycler_view_mount_title;
    /**
     * Cached layout-param objects of the header views. The scroll listener mutates these same
     * objects on every frame and reapplies them with setLayoutParams instead of fetching new ones.
     */
    private ViewGroup.MarginLayoutParams suspendTitleFlParams, titleBgParams, searchTopParams, searchTopBgParams, searchLayoutParams, sortLayoutParams, titleLayoutParams;
    private ClassicsHeader refresh_header;
    /**
     * The countdown tick and the thread that runs its first tick; both are replaced by countDown
     * every time findRightData runs.
     */
    private Runnable runnable;
    private Thread thread;

    /**
     * Removing the "android:support:fragments" entry before calling super stops the support
     * FragmentManager from restoring child fragment state saved under that key. The rest
     * precomputes screen metrics and the search-bar animation bounds; for example, assuming dp2Px
     * scales by a density of 3 on a 1080-pixel-wide screen, the bar width ranges from 1080 - 90 =
     * 990 down to 1080 - 336 = 744 pixels and its top margin from 150 down to 22.5.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments");
        }
        mContext = getActivity();
        inflater = LayoutInflater.from(getActivity());
        utils = new HomePageUtils(mContext);
        activityUtils = new ActivityUtils(getActivity(),0);
        DisplayMetrics metric = getResources().getDisplayMetrics();
        screenHeight = metric.heightPixels;
        screenWidth = metric.widthPixels;
        LL_SEARCH_MIN_TOP_MARGIN = ScreenUtils.dp2Px(mContext, 7.5f);
        LL_SEARCH_MAX_TOP_MARGIN = ScreenUtils.dp2Px(mContext, 50f);
        LL_SEARCH_MAX_WIDTH = screenWidth - ScreenUtils.dp2Px(mContext, 30f);
        LL_SEARCH_MIN_WIDTH = screenWidth - ScreenUtils.dp2Px(mContext, 112f);
        TV_TITLE_MAX_TOP_MARGIN = ScreenUtils.dp2Px(mContext, 11.5f);
        // super.onCreate runs after the fields are ready, with the fragment-state entry already
        // stripped from the bundle.
        super.onCreate(savedInstanceState);
    }

    private int currentSort = 0;

    /**
     * The call order matters: initTitle creates sortAdapter, swipeRefreshLayout and the other
     * views that the getHomeData listener touches, and initCityChoose creates sortwebUtils, which
     * the address click needs. The data and ad requests are issued last.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home_page, container, false);
        initTitle(view);
        initCityChoose();
        getHomeData();
        requestAds();
        return view;
    }

    /**
     * Returns the page to the first category. It does nothing unless the strip has tabs and
     * another tab is selected; then it invokes the adapter's own click listener for position 0
     * with a null view, which is safe because that listener never reads the view, and scrolls the
     * strip back to its start. It needs onCreateView to have run first, because sortAdapter is
     * created there.
     */
    public void clickMainMenu(){
        if (sortAdapter.getItemCount()>0){
            if (currentSort != 0){
                sortAdapter.mOnItemClickListener.onItemClick(null, 0);
                recycler_view_title.scrollToPosition(0);
            }
        }
    }
    private int initTop = 1;

    /**
     * Requests the sections for the saved city and registers the listener that handles the
     * results. The two-argument onSuccess also carries category tabs: it replaces headerList and
     * redraws the strip before building sections. The one-argument form only rebuilds sections.
     * onError does nothing, and onFinish ends the pull-to-refresh animation.
     */
    private void getHomeData() {
        utils.getHomePageData(MyPreference.getInstance(mContext).getCitySysno());
        utils.getHomePageDataListener(new HomePageUtils.GetSortInfoListener() {
            @Override
            public void onSuccess(List<HomePageHeaderBeans> list_data, List<HomePageBeans> homePageBeans) {
                headerList = list_data;
                sortAdapter.setList(headerList, currentSort);
                parsingData(homePageBeans);
            }

            @Override
            public void onSuccess(List<HomePageBeans> homePageBeans) {
                parsingData(homePageBeans);
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFinish() {
                swipeRefreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Shows at most one popup ad and a bottom push bar; the whole block is skipped when the stored
     * ads date equals getDate(). A non-null popup response must contain Url, Img and LinkType. If
     * a key is missing, getString throws a JSONException, which is logged, and neither the dialog
     * nor the push prompt appears.
     */
    private void requestAds() {
        if (!MyPreference.getInstance(mContext).getAdsDate().equals(getDate())) {
            utils.initAds();
            utils.getAdsListener(new HomePageUtils.GetAdsListener() {

                @Override
                public void onSuccess(JSONObject response) {
                    if (response != null) {
                        try {
                            DebugLog.e(response.toString());
                            String linkurl = response.getString("Url");
                            String imgurl = response.getString("Img");
                            String linktype = response.getString("LinkType");
                            // An empty Img goes straight to the notification prompt. Otherwise the
                            // prompt waits for the non-cancelable ad dialog to be dismissed, so
                            // the two never show at the same time.
                            if(!"".equals(imgurl)) {
                                dialog = new AdDialog(mContext, imgurl, linktype, linkurl);
                                dialog.setCancelable(false);
                                dialog.showDialog();
                                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        showPushDialogIn11();
                                    }
                                });
                            }else {
                                showPushDialogIn11();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            utils.initBottomAds();
            utils.getBottomAdsListener(new HomePageUtils.GetBottomAdsListener() {

                @Override
                public void onSuccess(JSONArray response) {
                    try {
                        // Only the first element of the bottom-ad array is used, and only when it
                        // has a non-empty ImageURL; a null or empty array shows nothing.
                        if (response!=null && response.length()!=0) {
                            String imageUrl = response.getJSONObject(0).getString("ImageURL");
                            String linkType = response.getJSONObject(0).getString("linkType");
                            String linkURL = response.getJSONObject(0).getString("linkURL");
                            String title = response.getJSONObject(0).getString("title");
                            if(!"".equals(imageUrl)) {
                                initFloatPush(imageUrl, linkType, linkURL, title);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    // Message 4 refreshes the seckill countdown; once it has just run out, seckill data is reloaded
    private WeakHandler mHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 4) {
                // Remaining milliseconds of the countdown. For example, time_ - nowTime =
                // 3,723,000 formats as "01:02:03", so hh, mm and ss become 1, 2 and 3 before
                // valueDown subtracts one second.
                long time_long = time_ - nowTime;
                DebugLog.e("time_long=" + time_long);
                if (time_long > 0) {
                    // Formatting a duration as a time of day only works in a zero-offset zone,
                    // hence GMT; the HH field wraps at 24, so a remaining time of 25 hours shows
                    // as 01.
                    SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
                    TimeZone timeZoneUTC = TimeZone.getTimeZone("GMT+00:00");
                    formatter.setTimeZone(timeZoneUTC);
                    String hmsTime = formatter.format(time_long);
                    String[] split = hmsTime.split(":");
                    hh = Integer.parseInt(split[0]);
                    mm = Integer.parseInt(split[1]);
                    ss = Integer.parseInt(split[2]);
                    DebugLog.e("hh=" + hh + "mm=" + mm + "ss=" + ss);

                    // valueDown returns false only at 00:00:00, in which case the three fields
                    // keep their previous text.
                    if (valueDown()) {
                        csv.getTv_h().setText(forMatString(hh));
                        csv.getTv_m().setText(forMatString(mm));
                        csv.getTv_s().setText(forMatString(ss));
                    }
                } else if (time_long <= 0 && time_long > -1000) {
                    utils.getSeckillData();
                }
            }
            return false;
        }
    });

    /**
     * Hours, minutes and seconds shown by the countdown; the handler rewrites them from time_long
     * each tick and valueDown then decrements them.
     */
    private int hh = 0;
    private int mm = 0;
    private int ss = 0;


    /**
     * Looks up and wires the header, tab strips, refresh layout and bottom grid, and installs the
     * scroll-driven header animation. Any code that later touches these views or their cached
     * layout params assumes this has already run.
     */
    private void initTitle(View view) {
        swipeRefreshLayout = (SmartRefreshLayout) f(view, R.id.swipeRefreshLayout);
        more_recommend_tv = (TextView) f(view, R.id.more_recommend_tv);
        sort_in_fl = (FrameLayout) f(view, R.id.sort_in_fl);
        sort_out_fl = (FrameLayout) f(view, R.id.sort_out_fl);
        refresh_header = (ClassicsHeader) f(view, R.id.refresh_header);

        search_rl_top = (RelativeLayout) f(view, R.id.search_rl_top);
        search_rl_top_bg = (ImageView) f(view, R.id.search_rl_top_bg);
        search_rl_top_title = (ImageView) f(view, R.id.search_rl_top_title);
        suspend_title_fl = (FrameLayout) f(view, R.id.suspend_title_fl);

        container_ll = (LinearLayout) f(view, R.id.container_ll);
        recycler_view_mount_title = (MyRecyclerView) f(view, R.id.recycler_view_mount_title);
        recycler_view_mount_title_same = (MyRecyclerView) f(view, R.id.recycler_view_mount_title_same);
        // The status bar height is stored, added as top padding so the search header draws below
        // the status bar, and reused in the header height constants below.
        statusBarHeight = StatusBarUtil.getStatusBarHeight(mContext);
        //搜索框Padding
        search_rl_top.setPadding(0, StatusBarUtil.getStatusBarHeight(mContext), 0, 0);
        //搜索框布局
        searchTopParams = (ViewGroup.MarginLayoutParams) search_rl_top.getLayoutParams();
        searchTopBgParams = (ViewGroup.MarginLayoutParams) search_rl_top_bg.getLayoutParams();
        titleBgParams = (ViewGroup.MarginLayoutParams) search_rl_top_title.getLayoutParams();
        suspendTitleFlParams = (ViewGroup.MarginLayoutParams) suspend_title_fl.getLayoutParams();

        // The background image, title image and suspended frame are stretched to the full screen
        // width here; their heights are set later, by initBackground and the scroll listener.
        searchTopBgParams.width = screenWidth;
        titleBgParams.width = screenWidth;
        suspendTitleFlParams.width = screenWidth;
        home_bg_height = StatusBarUtil.getStatusBarHeight(mContext) + (int) ScreenUtils.dp2Px(mContext, 50);
        other_bg_height = StatusBarUtil.getStatusBarHeight(mContext) + (int) ScreenUtils.dp2Px(mContext, 124);
        search_iv_activity = (ImageView) f(view, R.id.search_iv_activity);
        title_scan_click = (ImageView) f(view, R.id.title_scan_click);
        home_pager_parent = (RelativeLayout) f(view, R.id.home_pager_parent);
        title_message_click = (ImageView) f(view, R.id.title_message_click);
        title_address_tv = (TextView) f(view, R.id.title_address_tv);
        title_search_click = (LinearLayout) f(view, R.id.title_search_click);
        ll_search = (LinearLayout) f(view, R.id.search_ll_search);
        search_iv_activity.setOnClickListener(this);
        title_scan_click.setOnClickListener(this);
        title_message_click.setOnClickListener(this);
        title_address_tv.setOnClickListener(this);
        title_search_click.setOnClickListener(this);

        // Displays the saved city name with every "市" character removed; the city picker applies
        // the same replace.
        title_address_tv.setText(MyPreference.getInstance(mContext).getCityName().replace("市", ""));
        search_sv_view = (AnimationNestedScrollView) f(view, R.id.search_sv_view);
        recycler_view_title = (MyRecyclerView) f(view, R.id.recycler_view_title);
        search_ll_view = (LinearLayout) f(view, R.id.search_ll_view);
        recyclerView = (RecyclerView) f(view, R.id.recler_view);
        show_image = (ImageView) f(view, R.id.show_image);
        view_title = (LinearLayout) f(view, R.id.view_title);
        rl_home_push = (RelativeLayout) f(view, R.id.rl_home_push);
        close_home_push = (TextView) f(view, R.id.close_home_push);
        text_home_push = (TextView) f(view, R.id.text_home_push);
        price_home_push = (TextView) f(view, R.id.price_home_push);
        image_home_push = (XCRoundRectImageView) f(view, R.id.image_home_push);
        float_ll = (LinearLayout) f(view, R.id.float_ll);
        iv_qiandao = (ImageView) f(view, R.id.iv_qiandao);
        float_top_image = (GifImageView) f(view, R.id.float_top_image);
        float_bottom_image = (GifImageView) f(view, R.id.float_bottom_image);
        // These params are captured once so that the scroll listener can adjust the search bar's
        // margin and width and the activity image's top margin without allocating on every frame.
        searchLayoutParams = (ViewGroup.MarginLayoutParams) ll_search.getLayoutParams();
        titleLayoutParams = (ViewGroup.MarginLayoutParams) search_iv_activity.getLayoutParams();

        sortLayoutParams = (ViewGroup.MarginLayoutParams) recycler_view_title.getLayoutParams();

        // Load-more starts enabled, but initMoreHomeData turns it off after an empty or short
        // page, and a tab change turns it off until new data arrives.
        swipeRefreshLayout.setEnableRefresh(true);
        swipeRefreshLayout.setEnableLoadMore(true);//启用加载
        swipeRefreshLayout.setEnableOverScrollBounce(true);//是否启用越界回弹

        // Pull-to-refresh reloads the sections of the selected category for the saved city; the
        // hei assignment is not read anywhere else in this class.
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
//刷新
                if (headerList == null || headerList.size() == 0) {
                    return;
                }
                utils.getHomePageData(headerList.get(currentSort).getId(), MyPreference.getInstance(mContext).getCitySysno());
                hei = 325;
            }
        });
        // pageno is incremented before the request, so the first load-more asks for page 2 of the
        // current keyid; the page is then handled by the load-more listener that initMountingTitle
        // registers.
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageno++;
                utils.getMoreData(keyid, pageno);

            }
        });
        // Gives the bottom RecyclerView the measured height of the whole page and tells
        // search_sv_view how tall the header area is. The listener removes itself only once a
        // nonzero height is measured, so it keeps running through early layout passes that report
        // 0.
        home_pager_parent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            private int measuredHeight;

            @Override
            public void onGlobalLayout() {
                measuredHeight = home_pager_parent.getMeasuredHeight();
                //重新设置这个RecyclerView的高度
                Log.e("measuredHeight------>>>", "" + measuredHeight);
                search_sv_view.setHeaderheight(container_ll_height);
                Log.e("container", "" + container_ll_height);
                ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
                layoutParams.height = measuredHeight;
                recyclerView.setLayoutParams(layoutParams);
                if (measuredHeight != 0) {
                    home_pager_parent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
        // Publishes the scroll state to the Var singleton: 1 while search_sv_view is scrolling and
        // 0 once it stops.
        search_sv_view.setOnScrollStatusListener(new AnimationNestedScrollView.OnScrollStatusListener() {
            @Override
            public void onScrollStop() {
                Var.getInstance().setVar(0);
            }

            @Override
            public void onScrolling() {
                Var.getInstance().setVar(1);
            }
        });

        // Reacts to Var callbacks. onSuccess slides the visible floating buttons out to the right
        // (animations 1 and 3), and onFail slides them back (animations 2 and 4); a button that is
        // GONE is skipped.
        Var.getInstance().setBroadListener(new Var.BroadListener() {
            @Override
            public void onSuccess() {
                if (iv_qiandao.getVisibility() != View.GONE) {
                    startAnimations1();
                }
                if (float_ll.getVisibility() != View.GONE) {
                    startAnimations3();
                }
            }

            @Override
            public void onFail(String msg) {
                if (iv_qiandao.getVisibility() != View.GONE) {
                    startAnimations2();

                }
                if (float_ll.getVisibility() != View.GONE) {
                    startAnimations4();
                }
            }
        });
        // Pixel constants for the header animation: apc is the 42.5dp scroll distance over which
        // the search bar morphs, bpc is the expanded header height (status bar + 90dp), cpc the
        // collapsed one (status bar + 47.5dp), and spc the fixed bar height of 35dp. bpc - apc
        // equals cpc, so the header reaches its collapsed height exactly when the morph ends.
        int apc = dip2px(mContext, 42.5f);
        int dpc = dip2px(mContext, 90f);
        int cpc = StatusBarUtil.getStatusBarHeight(mContext) + dip2px(mContext, 47.5f);
        int bpc = StatusBarUtil.getStatusBarHeight(mContext) + dpc;
        int spc = dip2px(mContext, 35);
        StatusBarUtil.getStatusBarHeight(mContext);
        dip2px(mContext, 50);
        StatusBarUtil.getStatusBarHeight(mContext);
        dip2px(mContext, 124);


        // The header animation only runs while the first category is selected; the other tabs use
        // a fixed header set by the tab click.
        search_sv_view.setOnAnimationScrollListener(new AnimationNestedScrollView.OnAnimationScrollChangeListener() {
            @Override
            public void onScrollChanged(float dy) {
                DebugLog.e(dy + "dy==");
                if (currentSort != 0) {
                    return;
                }
                float titleMarginData, LLSearchMarginTop, LLSearchWidth, searchTopHeight, suspendTitleHeight;
                float alphad;
                // Within the first apc pixels of scroll, everything is linear in dy. For example,
                // at density 3, dy = 10 gives a bar top of 150 - 10 = 140, a bar width of 990 -
                // 100 = 890 (clamped at 744 from dy = 24.6 onward), a title margin of 34.5 - 5 =
                // 29.5 and an alpha of 255 * 29.5 / 34.5, about 218.
                if (dy >= 0 && dy < apc) {
                    LLSearchMarginTop = LL_SEARCH_MAX_TOP_MARGIN - dy;//白色背景的top
                    LLSearchWidth = LL_SEARCH_MAX_WIDTH - 10 * dy;//白色背景的长度
                    titleMarginData = (float) (TV_TITLE_MAX_TOP_MARGIN - 0.5 * dy);//文字title的 top
                    if (LLSearchWidth < LL_SEARCH_MIN_WIDTH) {
                        LLSearchWidth = LL_SEARCH_MIN_WIDTH;
                    }
                    if (LLSearchMarginTop < LL_SEARCH_MIN_TOP_MARGIN) {
                        LLSearchMarginTop = LL_SEARCH_MIN_TOP_MARGIN;
                    }
                    if (LLSearchWidth < LL_SEARCH_MIN_WIDTH) {
                        LLSearchWidth = LL_SEARCH_MIN_WIDTH;
                    }
                    // The activity image fades in step with its top margin; the margin reaches 0
                    // at dy = 2 * TV_TITLE_MAX_TOP_MARGIN, after which it goes negative while
                    // alpha is clamped at 0.
                    alphad = 255 * titleMarginData / TV_TITLE_MAX_TOP_MARGIN;
                    if (alphad < 0) {
                        alphad = 0;
                    }
                    // The header loses one pixel of height per pixel scrolled, and the suspended
                    // title frame follows it so that the two stay aligned.
                    if (dy < apc) {
                        searchTopHeight = bpc - dy;
                        suspendTitleHeight = searchTopHeight;
                    } else {
                        searchTopHeight = cpc;
                        suspendTitleHeight = searchTopHeight;
                    }
                    // Without a server background, the header is painted with the current banner
                    // color, and set_JB_BG is cleared so banner page changes may repaint it again.
                    if (!isHaveBg) {
                        set_JB_BG = false;
                        search_rl_top.setBackgroundColor(Color.parseColor(statusBarColor));
                    }
                    searchTopParams.height = (int) searchTopHeight;
                    search_rl_top.setLayoutParams(searchTopParams);
                    suspendTitleFlParams.height = (int) suspendTitleHeight;
                    suspend_title_fl.setLayoutParams(suspendTitleFlParams);
                    // ImageView.setAlpha(int) takes a 0 to 255 value, which is why alphad is
                    // computed on that scale.
                    search_iv_activity.setAlpha((int) alphad);
                    titleLayoutParams.topMargin = (int) titleMarginData;
                    search_iv_activity.setLayoutParams(titleLayoutParams);
                    searchLayoutParams.topMargin = (int) LLSearchMarginTop;
                    searchLayoutParams.width = (int) (LLSearchWidth);
                    searchLayoutParams.height = (spc);
                    ll_search.setLayoutParams(searchLayoutParams);
                } else if (dy > apc) {
                    if (!isHaveBg) {
                        set_JB_BG = true;
                        search_rl_top.setBackgroundResource(R.drawable.jb_bg);
                    }
                }
                // parsingData resets this to 0, so the first scroll after a rebuild measures
                // container_ll again and adds 34dp.
                if (container_ll_height == 0 ) {
                    container_ll_height = container_ll.getHeight() + dip2px(mContext, 34);
                }
                nodata_flag = dy;
                adapterclike = false;
                Log.e("111111nodata_flag", "" + nodata_flag);
                Log.e("container_ll_height1", "" + container_ll_height);

                // The duplicate mounting-title strip appears once five times the offset exceeds
                // the header area; for example, with container_ll_height = 2000 it shows for dy
                // above 400 and hides again below that. Both the out and back slide pairs are
                // started on each qualifying callback.
                if ((dy * 5) > container_ll_height&&currentSort==0) {
                    if(iv_qiandao.getVisibility()!=View.GONE){
                        startAnimations1();

                    }
                    if (float_ll.getVisibility() != View.GONE) {
                        startAnimations3();
                    }
                    if(iv_qiandao.getVisibility()!=View.GONE){
                        startAnimations2();
                    }
                    if (float_ll.getVisibility() != View.GONE) {
                        startAnimations4();
                    }
                    recycler_view_mount_title_same.setVisibility(View.VISIBLE);
                    Log.e("保存的dy值", MyPreference.getInstance(getActivity()).getFloatMark() + "");
                    floatingMark = 1;

                } else {
                    recycler_view_mount_title_same.setVisibility(View.GONE);

                }

                Log.e("是否点击悬浮", adapterclike + "");
                // t is how much the header has already shrunk according to its last layout, which
                // is not necessarily the height just assigned above. The background moves up by 5
                // * dy + t; for example, dy = 20 with the header laid out 20 pixels shorter gives
                // a top margin of -120.
                int searchRlTopHeight = search_rl_top.getHeight();
                int t = bpc - searchRlTopHeight;
                // Title背景随滚动上移
                searchTopBgParams.topMargin = -(int) ((5 * dy) + t);
                search_rl_top_bg.setLayoutParams(searchTopBgParams);
            }


        });

        // One LinearSnapHelper instance is attached here to the category strip and later to both
        // mounting-title strips.
        mLinearSnapHelper = new LinearSnapHelper();
        mLinearSnapHelper.attachToRecyclerView(recycler_view_title);
        recycler_view_title.setLayoutManager(new CenterLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        sortAdapter = new SortTitleAdapter(mContext);
        recycler_view_title.setNestedScrollingEnabled(false);
        recycler_view_title.setHasFixedSize(true);
        recycler_view_title.setFocusable(false);
        recycler_view_title.setAdapter(sortAdapter);

        // A click on a different category stores it, re-renders the strip, clears the bottom
        // products, hides the single-title row, empties the mounting tabs, disables load-more and
        // requests that category's sections. The code after the if runs even for a repeat click,
        // so the strip is always re-parented to match currentSort.
        sortAdapter.setOnItemClickListener(new SortTitleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position != currentSort) {
                    currentSort = position;
                    //右移到center
                    recycler_view_title.smoothScrollToPosition(position);
                    // setList receives currentSort, so the strip can show the clicked tab as
                    // selected before the new data arrives.
                    sortAdapter.setList(headerList, currentSort);
                    bottomList.clear();
                    view_title.setVisibility(View.GONE);
                    mountingTitleAdapter.setList(new ArrayList<MountingTitleBean>(), 0, "");
                    mountingTitleAdapter.notifyDataSetChanged();
                    swipeRefreshLayout.setEnableLoadMore(false);
                    utils.getHomePageData(headerList.get(currentSort).getId(), MyPreference.getInstance(mContext).getCitySysno());

                }

                // The strip is removed from both frames before it is added to one, because a View
                // can have only one parent and addView throws IllegalStateException for a child
                // that is still attached elsewhere. The first category puts it back inside the
                // scrolling header, scrolls to the top and restores the background.
                if (currentSort == 0) {
                    sort_out_fl.removeAllViews();
                    sort_out_fl.setVisibility(View.GONE);

                    sort_in_fl.removeAllViews();
                    sort_in_fl.setVisibility(View.VISIBLE);
                    sort_in_fl.addView(recycler_view_title);

                    search_sv_view.scrollTo(0, 0);
                    search_rl_top_bg.setLayoutParams(searchTopBgParams);
                    search_rl_top_bg.setVisibility(View.VISIBLE);

                    // The first category's suspended frame takes the header's current laid-out
                    // height; the other categories use the fixed other_bg_height and hide the
                    // background image.
                    suspendTitleFlParams.height = search_rl_top.getHeight();
                    suspend_title_fl.setLayoutParams(suspendTitleFlParams);
                } else {
                    sort_in_fl.removeAllViews();
                    sort_in_fl.setVisibility(View.GONE);

                    sort_out_fl.removeAllViews();
                    sort_out_fl.setVisibility(View.VISIBLE);
                    sort_out_fl.addView(recycler_view_title);

                    suspendTitleFlParams.height = other_bg_height;
                    suspend_title_fl.setLayoutParams(suspendTitleFlParams);

                    search_rl_top_bg.setVisibility(View.GONE);
                }


            }
        });


        // Two-column product grid. The adapter holds the bottomList reference itself, so
        // initMoreHomeData changes bottomList in place and then calls notifyDataSetChanged instead
        // of passing a new list.
        manager = new FullyGridLayoutManager(mContext, 2);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        homeDataAdapter = new MoreHomeDataAdapter(bottomList, mContext, "首页");
        recyclerView.setAdapter(homeDataAdapter);
        homeDataAdapter.notifyDataSetChanged();

        mLinearSnapHelper.attachToRecyclerView(recycler_view_mount_title);
        mLinearSnapHelper.attachToRecyclerView(recycler_view_mount_title_same);
        recycler_view_mount_title.setLayoutManager(new CenterLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        recycler_view_mount_title_same.setLayoutManager(new CenterLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        // One adapter serves both the inline strip and the duplicate strip shown when scrolled, so
        // their items and selection stay identical.
        mountingTitleAdapter = new MountingTitleAdapter(mContext, mountingTitleList, 0, "");
        recycler_view_mount_title.setNestedScrollingEnabled(false);
        recycler_view_mount_title.setHasFixedSize(true);
        recycler_view_mount_title.setFocusable(false);
        recycler_view_mount_title.setAdapter(mountingTitleAdapter);

        recycler_view_mount_title_same.setNestedScrollingEnabled(false);
        recycler_view_mount_title_same.setHasFixedSize(true);
        recycler_view_mount_title_same.setFocusable(false);
        recycler_view_mount_title_same.setAdapter(mountingTitleAdapter);

        // A mounting-title tap on a new tab records its index, parses keyIdText as the new keyid
        // (it must be a decimal integer), resets pageno to 1 so the next page replaces the grid,
        // and requests page 1.
        mountingTitleAdapter.setOnItemClickListener(new MountingTitleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String keyIdText) {
                    adapterclike = true;
                    Log.e("1111nodata_flag2", "" + nodata_flag);
                    Log.e("container_ll_height2", "" + container_ll_height);
                    if (clcikPos != position) {
                        clcikPos = position;
                        keyid = Integer.parseInt(keyIdText);
                        pageno = 1;
                        mountingTitleAdapter.setList(clcikPos);
                        utils.getMoreData(keyid, pageno);
                    }


            }

        });
    }

    /**
     * Handles one page of bottom products. Page 1 replaces the list, and if the page is scrolled
     * below the header it is scrolled back up to container_ll_height. Later pages append. A page
     * of fewer than 20 items turns load-more off and a full page of 20 keeps it on; a null or
     * empty page turns it off and, on page 1, shows the empty placeholder in place of the grid.
     */
    private void initMoreHomeData(List<MoreHomepageData.Skulist> skulist) {
        flag = 2;
        swipeRefreshLayout.finishLoadMore();
        if (skulist != null && skulist.size() > 0) {
            if (pageno == 1) {
                int scrollY = search_sv_view.getScrollY();
                if (scrollY > container_ll_height) {
                    search_sv_view.scrollTo(0, container_ll_height);
                }
            }
            if (pageno == 1) {
                bottomList.clear();
            }
            show_image.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            bottomList.addAll(skulist);
            homeDataAdapter.notifyDataSetChanged();

            if (skulist.size() < 20) {
                swipeRefreshLayout.setEnableLoadMore(false);
            } else {
                swipeRefreshLayout.setEnableLoadMore(true);

            }
        } else {
            if (pageno == 1) {
                show_image.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);

            }
            swipeRefreshLayout.setEnableLoadMore(false);
        }
    }


    /**
     * The access report is only sent when NetWorkUtil reports a connection.
     */
    @Override
    public void onResume() {
        super.onResume();
        DebugLog.e("onResume");
        if (NetWorkUtil.netState(mContext)) {
            postUserAccessInfo("首页");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) { // 当前Fragment是否对用户可见
        super.onHiddenChanged(hidden);
        if (!hidden) {
            requestAds();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @SuppressLint("NewApi")
    @Override
    public void onDestroy() {
        // Dropping all queued callbacks and messages stops the countdown, which re-posts itself
        // through mHandler every second. System.gc() is only a request to the runtime.
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        System.gc();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The single route from section taps to navigation: the link content and its numeric link type
     * go to ActivityUtils.
     */
    public void clickEvent(String id, int linktype) {
        DebugLog.e(id + linktype);
        activityUtils.clickEvent(id,linktype);
    }

    /**
     * Opens the scanner for a result under SCANNIN_GREQUEST_CODE; FLAG_ACTIVITY_CLEAR_TOP brings
     * an existing scanner instance to the top in place of stacking another.
     */
    public void  scannerProductInfo() {
        Intent intent = new Intent();
        intent.setClass(mContext, CaptureActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, SCANNIN_GREQUEST_CODE);
    }


    /**
     * Dispatches header taps by view id. The address tap needs initCityChoose to have created
     * sortwebUtils. The scan tap asks for the camera permission under request code 101 when it is
     * missing, and onRequestPermissionsResult then starts the scanner. Every tap, matched or not,
     * is reported to the click probe at the end.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_address_tv://选择地址
                sortwebUtils.showCityListDialog();
                DebugLog.e("选择地址");
                break;
            case R.id.title_message_click: //消息
                Map map = new HashMap();
                map.put("btn_name", "消息");
                map.put("page_name", "首页");
                Intent intent = new Intent();
                intent.setClass(mContext, MessageActivity.class);
                mContext.startActivity(intent);
                break;
            case R.id.title_scan_click: //扫一扫
                Map map1 = new HashMap();
                map1.put("btn_name", "扫一扫");
                map1.put("page_name", "首页");
                //检测权限
                int checkSelfPermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA);
                if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
                    //申请权限列表
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, 101);
                } else {
                    scannerProductInfo();
                }
                break;
            case R.id.title_search_click: //搜索
                Intent searchIntent = new Intent(mContext, SearchActivity.class);
                startActivity(searchIntent);
                break;
        }
        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
    }

    /**
     * Opens the login screen for a result with AysConstants.StartLoginActivity and a custom slide
     * transition.
     */
    private void loginActivity() {
        Intent intent = new Intent();
        intent.setClass(mContext, LoginActivity.class);
        startActivityForResult(intent, AysConstants.StartLoginActivity);
        getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.outof_in_left);
    }

    /**
     * A chosen city is saved as both id and name, the label is updated, the first category is
     * selected and the sections are reloaded. The tab strip is re-rendered right away from the
     * current headerList, and the header layout is reset the same way as when the first category
     * is clicked.
     */
    public void initCityChoose() {
        sortwebUtils = new SortwebUtils(getActivity());
        sortwebUtils.setOnCityChoseDataListener(new SortwebUtils.onCityChoseDataListener() {
            @Override
            public void onCityChoseData(String id, String citiName, int flag) {
                DebugLog.e(id + "---" + citiName);
                MyPreference.getInstance(mContext).savaCitySysno(id);
                MyPreference.getInstance(mContext).savaCityName(citiName);
                title_address_tv.setText(citiName.replace("市", ""));

                //切换地址后,重新刷新列表
                currentSort = 0;
                getHomeData();

                sortAdapter.setList(headerList, currentSort);
                // 恢复最顶上的布局
                sort_out_fl.removeAllViews();
                sort_out_fl.setVisibility(View.GONE);
                sort_in_fl.removeAllViews();
                sort_in_fl.setVisibility(View.VISIBLE);
                sort_in_fl.addView(recycler_view_title);

                //恢复本来的高度
                search_sv_view.scrollTo(0, 0);
                search_rl_top_bg.setLayoutParams(searchTopBgParams);
                search_rl_top_bg.setVisibility(View.VISIBLE);
                suspendTitleFlParams.height = search_rl_top.getHeight();
                suspend_title_fl.setLayoutParams(suspendTitleFlParams);
            }
        });
    }

    /**
     * A result code of 10009 builds a new city chooser. A successful scan is parsed from the
     * extras: result_type 1 carries the text, and result_type 2 shows a failure toast and leaves
     * mType empty. An empty mType or the absence of a member id then leads to the login screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == 10009) {
            //更换地址
            initCityChoose();
        }
        // 扫描二维码/条码回传
        if (requestCode == SCANNIN_GREQUEST_CODE && resultCode == Activity.RESULT_OK) {

            String mType = "";
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            if (bundle.getInt("result_type") == 1) {
                mType = bundle.getString("result_string");
            } else if (bundle.getInt("result_type") == 2) {
                Toast.makeText(mContext, "解析二维码失败", Toast.LENGTH_LONG).show();
            }
            DebugLog.e(mType + "----");

            String memberID = MyPreference.getInstance(mContext).getMemberID();
            MyPreference.getInstance(mContext).getID();
            if (memberID.equals("") || mType == null || mType.equals("")) {
                loginActivity();
            } else if (mType.contains("hezitrigger=")) {
                String[] split = mType.split("hezitrigger=");
                String trigger = split[1];
                if (trigger.contains("&")) {
                    String triggerId = trigger.split("&")[0];
                    DebugLog.e(triggerId);
                } else {
                    DebugLog.e(trigger);
                }

            } else if (AppTools.isAppUrl(mType)) {
                // The member id is appended as a UID parameter. For example, with member id 42,
                // "page?b=1" becomes "page?b=1&UID=42" and "page" becomes "page?&UID=42". URLs
                // containing "newweb" open the new web screen; all others open
                // SortWebDetailActivity, with &UID=42 appended a second time.
                String sortWebUrl = "";
                if (mType.contains("?")) {
                    sortWebUrl = mType + "&UID=" + memberID;
                } else {
                    sortWebUrl = mType + "?&UID=" + memberID;
                }
                if (sortWebUrl.contains("newweb")) {
                    Intent intent = new Intent(mContext, WebNewSortDetailActivity.class);
                    intent.putExtra("weburl", sortWebUrl);
                    startActivity(intent);
                } else {
                    String weburl = sortWebUrl + "&UID=" + memberID;
                    Intent intent = new Intent(mContext, SortWebDetailActivity.class);
                    intent.putExtra("weburl", weburl);
                    startActivity(intent);
                }
            } else {
                Toast.makeText(mContext, "解析结果: " + mType, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * For request 101 each result is checked in turn: a grant starts the scanner, and a denial
     * whose rationale may no longer be shown (never ask again) opens the settings dialog and
     * stops. A denial that may still be asked again does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 101:
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        //授权成功
                        scannerProductInfo();
                    } else {
                        //授权失败
                        boolean neverAskAgain = !shouldShowRequestPermissionRationale(permissions[i]);
                        if (neverAskAgain) {
                            showPermissionSettingsDialog();
                            return;
                        }
                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * The dialog is kept in dialog1 so that both button handlers can dismiss it. The positive
     * button opens this app's system details settings through a package: URI built from the
     * activity's package name.
     */
    private void showPermissionSettingsDialog() {
        dialog1 = new DialogUtils().getLoginDialog(getActivity(), "", "为了保证功能正常使用,请去设置中开启",
                "取消", "去开启", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog1.dismiss();
                        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                        dialog1.dismiss();
                        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                    }
                }, true);
        dialog1.show();
    }

    
    /**
     * Rebuilds all sections from scratch. initBackground runs before the loop so that isHaveBg is
     * already set when a banner module reads it. The modules of each section go into
     * childRoundLayout, and its wrapper is then appended to container_ll in server order.
     */
    public void parsingData(List<HomePageBeans> data) {

        container_ll.removeAllViews();

        //背景图
        initBackground(data);


        for (HomePageBeans beans : data) {
            // Sections 34, 49 and 11 configure floating or header buttons and are never added to
            // container_ll.
            if (beans.getId() == 34) {
                DebugLog.e("initFloatButton");
                initFloatButton(beans);
                continue;
            } else if (beans.getId() == 49) {
                initFloatButton(beans);
                continue;
            } else if (beans.getId() == 11) {
                initFloatButton(beans);
                continue;
            }

            LinearLayout parent = new LinearLayout(getActivity());
            RoundLinearLayout childRoundLayout = new RoundLinearLayout(getActivity());
            int advertstyle = 0;
            // Advertstyle "1" inflates a rounded white card with radius 30, and "2" a square
            // transparent one; any other value is only logged.
            if (beans.getAdvertstyle().equals("1")) {
                //圆角
                parent = (LinearLayout) inflater.inflate(R.layout.column_rounded_corners, null);
                childRoundLayout = (RoundLinearLayout) parent.findViewById(R.id.child_ll);
                childRoundLayout.setRadius(30);
                childRoundLayout.setBackgroundColor(Color.WHITE);
                advertstyle = 1;

            } else if (beans.getAdvertstyle().equals("2")) {
                //直角
                parent = (LinearLayout) inflater.inflate(R.layout.column_right_angle, null);
                childRoundLayout = (RoundLinearLayout) parent.findViewById(R.id.child_ll);
                childRoundLayout.setRadius(0);
                childRoundLayout.setBackgroundColor(Color.TRANSPARENT);
            } else {
                DebugLog.e("Advertstyle 无法解析");
            }

            if (beans.getTitlevalue() != null && !beans.getTitlevalue().equals("")) {
                RelativeLayout relativeLayout = (RelativeLayout) inflater.inflate(R.layout.layout_title, null);
                ImageView title_img = (ImageView) relativeLayout.findViewById(R.id.title_img);

                //设置布局参数
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) title_img.getLayoutParams();
                // The section title image is one tenth of the screen width in height; for example,
                // 1080 / 10 gives 108 pixels, with integer division before Double.valueOf.
                layoutParams.height = Double.valueOf(screenWidth / 10).intValue();
                title_img.setLayoutParams(layoutParams);

                //加载图片
                ImageCacheUtil.loadImageLocal(getActivity(), title_img, beans.getTitlevalue());
                // The "more" text is shown only when the section has a link type; a tap navigates
                // only if linkhref is also non-empty, and linktype must then be an integer.
                if (beans.getLinktype() != null && !beans.getLinktype().equals("")) {

                    TextView title_tv = (TextView) relativeLayout.findViewById(R.id.title_tv);
                    title_tv.setVisibility(View.VISIBLE);
                    title_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DebugLog.e("更多多");
                            if (beans.getLinkhref() != null && !beans.getLinkhref().equals("")) {
                                clickEvent(beans.getLinkhref(), Integer.parseInt(beans.getLinktype()));
                            }
                            ASMProbeHelp.getInstance().trackViewOnClick(v, false);

                        }
                    });
                }
                if (advertstyle != 0) {
                    childRoundLayout.addView(relativeLayout);
                } else {
                    childRoundLayout.addView(relativeLayout);
                }
            }

            List<HomePageBeans.Advertitem> advertitem = beans.getAdvertitem();
            for (HomePageBeans.Advertitem item : advertitem) {
                String data1 = item.getData();
                item.getId();
                // For section 4 every item goes to initModal_special, even one with empty data,
                // before the empty check; the item then still goes through the layout switch
                // below.
                if (beans.getId() == 4) {
                    initModal_special(data1, childRoundLayout);
                }

                if (data1 == null || data1.equals("")) {
                    continue;
                }

                // layoutid picks the builder. Unknown ids add nothing, 26 also rounds the card to
                // radius 20, and 27 builds the mounting-title tabs from the whole section instead
                // of from this item's data.
                int layoutid = item.getLayoutid();
                switch (layoutid) {
                    case 1:
                        initModal_1(data1, childRoundLayout);
                        break;
                    case 2:
                        initModal_2(data1, childRoundLayout);
                        break;
                    case 3:
                        initModal_3(data1, childRoundLayout);
                        break;
                    case 4:
                        initModal_4(data1, childRoundLayout);
                        break;
                    case 5:
                        initModal_5(data1, childRoundLayout);
                        break;
                    case 6:
                        initModal_6(data1, childRoundLayout);
                        break;
                    case 7:
                        initModal_7(data1, childRoundLayout);
                        break;
                    case 8:
                        initModal_8(data1, childRoundLayout);
                        break;
                    case 9:
                        initModal_9(data1, childRoundLayout);
                        break;
                    case 10:
                        initModal_10(data1, childRoundLayout);
                        break;
                    case 11:
                        initModal_11(data1, childRoundLayout);
                        break;
                    case 12:
                        initModal_12(data1, childRoundLayout);
                        break;
                    case 19:
                        initModal_19(beans.getBgimg(), data1, childRoundLayout);
                        break;
                    case 20:
                        // The counters are incremented before the call, so the first layout 20
                        // block in the session gets 1.
                        num_b++;
                        initModal_20(data1, childRoundLayout, num_b);
                        break;
                    case 21:
                        num_c++;
                        initModal_21(data1, childRoundLayout, num_c);
                        break;
                    case 26:
                        childRoundLayout.setRadius(20);
                        initModal_26(beans.getBgimg(), data1, childRoundLayout);
                        break;
                    case 27:
                        initMountingTitle(beans);
                        break;
                    case 28:
                        initModal_28(data1, childRoundLayout);
                        break;
                    default:
                        break;
                }
            }
            // Queues a measurement of the wrapper that runs after it has been laid out; see
            // getViewHeight.
            getViewHeight(parent);


            container_ll.addView(parent);
        }
        // Forces the scroll listener to measure container_ll again, since the rebuilt sections
        // change its height.
        container_ll_height = 0;

    }

    /**
     * Each module builder below follows the same pattern: the JSON array is parsed into
     * LayoutBeans, a layout is inflated and sized from screenWidth, images are loaded, taps route
     * to clickEvent, and the result is added to the parent last. Any exception (bad JSON, too few
     * items, a non-numeric link type) is caught, and in that case nothing is added.
     */
    public void initModal_1(String data, LinearLayout parent) {
        try {
            JSONArray jsonArray = new JSONArray(data);
            Gson gson = new Gson();
            List<LayoutBean> list = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                list.add(gson.fromJson(jsonArray.get(i).toString(), LayoutBean.class));
            }
            LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.layout_1, null);
            CallbkRecyclerView horGrid = (CallbkRecyclerView) linearLayout.findViewById(R.id.wellchosen_recler_sort);
            // The span count equals the item count, so all items sit in one row of equal-width
            // cells.
            FullyGridLayoutManager manager = new FullyGridLayoutManager(mContext, list.size());
            horGrid.setLayoutManager(manager);
            Modal1Adapter modal1Adapter = new Modal1Adapter(mContext, list);
            modal1Adapter.setOnClickClildItemListener(new Modal1Adapter.onClickChildItemListener() {
                @Override
                public void onClickChildItem(int pos) {
                    DebugLog.e("点击了" + pos + "个");
                    Map map = new HashMap();
                    map.put("btn_name", "每周精选");
                    map.put("page_name", "首页");
                    map.put("homeop", "首页");
                    // A tap navigates only when the item has a non-empty link type, which must
                    // then parse as an integer; the map built above it is not sent anywhere.
                    if (list.get(pos).getLinkType() != null && !list.get(pos).getLinkType().equals("")) {
                        clickEvent(list.get(pos).getContent(), Integer.parseInt(list.get(pos).getLinkType()));
                    }
                }
            });
            horGrid.setAdapter(modal1Adapter);
            parent.addView(linearLayout);
        } catch (Exception e) {
            DebugLog.e(e.toString());
            e.printStackTrace();
        }
    }

    public void initModal_2(String jsonString, LinearLayout linearLayout) {

        try {
            JSONArray jsonArray = new JSONArray(jsonString);
            Gson gson = new Gson();
            List<LayoutBean> list = new ArrayList<LayoutBean>();
            for (int i = 0; i<jsonArray.length();i++) {
                list.add(gson.fromJson(jsonArray.get(i).toString(),LayoutBean.class));
            }
            LinearLayout view = (LinearLayout) inflater.inflate(R.layout.layout_2, null);
            CallbkRecyclerView  mBundleRecycleView = (CallbkRecyclerView)view.findViewById(R.id.wellchosen_recler_sort);
            FullyGridLayoutManager fgdlm = null;
            // As in layout 1, one cell per item in a single row.
            fgdlm = new FullyGridLayoutManager(mContext, list.size());
            mBundleRecycleView.setLayoutManager(fgdlm);
            Modal2Adapter mGoodsAdapter = new Modal2Adapter(mContext, list);
            mGoodsAdapter.setOnClickClildItemListener(new Modal2Adapter.onClickChildItemListener() {
                public void onClickChildItem(int position){
                    DebugLog.e("点击了"+position+"个");
                    Map<String,Object> map = new HashMap<String,Object>();
                    map.put("btn_name", "小编推荐"+(position+1));
                    map.put("page_name", "首页");
                    map.put("homeop", "首页");
                    if(list.get(position).getLinkType()!=null&&!list.get(position).getLinkType().equals("")){
                        clickEvent(list.get(position).getContent(),Integer.parseInt(list.get(position).getLinkType()));}
                }
            });
            mBundleRecycleView.setAdapter(mGoodsAdapter);
            linearLayout.addView(view);
        } catch (Exception e) {
            DebugLog.e(e.toString());
            e.printStackTrace();
        }
    }

    public void initModal_3(String jsonString, LinearLayout linearLayout) {
        try {
            JSONArray jsonArray = new JSONArray(jsonString);
            Gson gson = new Gson();
            List<LayoutBean> list = new ArrayList<LayoutBean>();
            for (int i = 0; i<jsonArray.length();i++) {
                list.add(gson.fromJson(jsonArray.get(i).toString(),LayoutBean.class));
            }
            LinearLayout view = (LinearLayout) inflater.inflate(R.layout.layout_3, null);
            ImageView imageView = (ImageView)view.findViewById(com.cjj.R.id.image);
            LinearLayout.LayoutParams params= (LinearLayout.LayoutParams)imageView.getLayoutParams();
            // A single full-width banner with a 750:260 aspect ratio; for example, a width of 1080
            // gives 1080 * 260 / 750 = 374 pixels in integer math.
            params.height = (Double.valueOf(screenWidth * 260 / 750)).intValue();
            imageView.setLayoutParams(params);
            ImageCacheUtil.loadImageLocal(getActivity(),imageView,list.get(0).getImg());

            imageView.setOnClickListener(new OnClickListener(){

                @Override
                public void onClick(View v) {

                    Map<String,Object> map = new HashMap<String,Object>();
                    map.put("btn_name", "小编推荐横幅");
                    map.put("page_name", "首页");
                    map.put("homeop", "首页");
                    if(list.get(0).getLinkType()!=null&&!list.get(0).getLinkType().equals("")){
                        clickEvent(list.get(0).getContent(),Integer.parseInt(list.get(0).getLinkType()));}
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                }
            });
            linearLayout.addView(view);
        } catch (Exception e) {
            DebugLog.e(e.toString());
            e.printStackTrace();
        }
    }

    public void initModal_4(String jsonString, LinearLayout linearLayout) {
        try {
            JSONArray jsonArray = new JSONArray(jsonString);
            Gson gson = new Gson();
            List<LayoutBean> list = new ArrayList<LayoutBean>();
            for (int i = 0; i<jsonArray.length();i++) {
                list.add(gson.fromJson(jsonArray.get(i).toString(),LayoutBean.class));
            }
            LinearLayout view = (LinearLayout) inflater.inflate(R.layout.layout_4, null);
            ImageView imageView1 = (ImageView)view.findViewById(R.id.image1);
            ImageView imageView2 = (ImageView)view.findViewById(R.id.image2);
            ImageView imageView3 = (ImageView)view.findViewById(R.id.image3);
            TextView leftTv1 = (TextView)view.findViewById(R.id.left_tv1);
            TextView leftTv2 = (TextView)view.findViewById(R.id.left_tv2);
            TextView leftTv3 = (TextView)view.findViewById(R.id.left_tv3);
            TextView centerTv1 = (TextView)view.findViewById(R.id.center_tv1);
            TextView centerTv2 = (TextView)view.findViewById(R.id.center_tv2);
            TextView centerTv3 = (TextView)view.findViewById(R.id.center_tv3);
            TextView rightTv1 = (TextView)view.findViewById(R.id.right_tv1);
            TextView rightTv2 = (TextView)view.findViewById(R.id.right_tv2);
            TextView rightTv3 = (TextView)view.findViewById(R.id.right_tv3);
            LinearLayout.LayoutParams imageParams= (LinearLayout.LayoutParams)imageView1.getLayoutParams();
            // Three equal cells across the width minus 30dp and 2 pixels, with a 230:176 aspect
            // ratio; for example, at 1080 wide with 30dp = 90: 988 / 3 = 329, times 176, divided
            // by 230 = 251. One params object is shared by all three images, so they stay the same
            // height.
            imageParams.height = (((screenWidth-dip2px(getActivity(),30)-2)/3) * 176)/230;
            imageView1.setLayoutParams(imageParams);
            imageView2.setLayoutParams(imageParams);
            imageView3.setLayoutParams(imageParams);
            // The data must hold at least three items; fewer makes list.get throw, and the catch
            // then drops the whole module.
            ImageCacheUtil.loadImageLocal(getActivity(),imageView1,list.get(0).getImg());
            ImageCacheUtil.loadImageLocal(getActivity(),imageView2,list.get(1).getImg());
            ImageCacheUtil.loadImageLocal(getActivity(),imageView3,list.get(2).getImg());
            leftTv1.setText(list.get(0).getTitle());
            // The price is shown with a "¥ " prefix. An empty or null tag hides its label;
            // otherwise the tag is padded with a space on each side.
            leftTv2.setText("¥ "+string2Double(list.get(0).getPrice()));
            if(list.get(0).getTag()==null||list.get(0).getTag().equals("")){
                leftTv3.setVisibility(View.GONE);
            }else{
                leftTv3.setText(" "+list.get(0).getTag()+" ");
            }
            centerTv1.setText(list.get(1).getTitle());
            centerTv2.setText("¥ "+string2Double(list.get(1).getPrice()));
            if(list.get(1).getTag()==null || list.get(1).getTag().equals("")){
                centerTv3.setVisibility(View.GONE);
            }else{
                centerTv3.setText(" "+list.get(1).getTag()+" ");
            }
            rightTv1.setText(list.get(2).getTitle());
            rightTv2.setText("¥ "+string2Double(list.get(2).getPrice()));
            if(list.get(2).getTag()==null || list.get(2).getTag().equals("")){
                rightTv3.setVisibility(View.GONE);
            }else{
                rightTv3.setText(" "+list.get(2).getTag()+" ");
            }
            imageView1.setOnClickListener(new OnClickListener(){
                public void onClick(View v) {
                    Map<String,Object> map = new HashMap<String,Object>();
                    map.put("btn_name", "人气推荐1");
                    map.put("page_name", "首页");
                    map.put("homeop", "首页");
                    if(list.get(0).getLinkType()!=null&&!list.get(0).getLinkType().equals("")){
                        clickEvent(list.get(0).getContent(),Integer.parseInt(list.get(0).getLinkType()));}
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                }
            });
            imageView2.setOnClickListener(new OnClickListener(){
                public void onClick(View v) {
                    Map<String,Object> map = new HashMap<String,Object>();
                    map.put("btn_name", "人气推荐2");
                    map.put("page_name", "首页");
                    map.put("homeop", "首页");
                    if(list.get(1).getLinkType()!=null&&!list.get(1).getLinkType().equals("")){
                        clickEvent(list.get(1).getContent(),Integer.parseInt(list.get(1).getLinkType()));}
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                }
            });
            imageView3.setOnClickListener(new OnClickListener(){
                public void onClick(View v) {
                    Map<String,Object> map = new HashMap<String,Object>();
                    map.put("btn_name", "人气推荐3");
                    map.put("page_name", "首页");
                    map.put("homeop", "首页");
                    if(list.get(2).getLinkType()!=null&&!list.get(2).getLinkType().equals("")){
                        clickEvent(list.get(2).getContent(),Integer.parseInt(list.get(2).getLinkType()));}
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                }
            });
            linearLayout.addView(view);
        } catch (Exception e) {
            DebugLog.e(e.toString());
            e.printStackTrace();
        }
    }

    public void initModal_5(String jsonString, LinearLayout linearLayout) {
        try {
            JSONArray jsonArray = new JSONArray(jsonString);
            Gson gson = new Gson();
            List<LayoutBean> list = new ArrayList<LayoutBean>();
            for (int i = 0; i<jsonArray.length();i++) {
                list.add(gson.fromJson(jsonArray.get(i).toString(),LayoutBean.class));
            }
            LinearLayout view = (LinearLayout) inflater.inflate(R.layout.layout_5, null);
            ImageView imageView1 = (ImageView)view.findViewById(R.id.image1);
            ImageView imageView2 = (ImageView)view.findViewById(R.id.image2);
            ImageView imageView3 = (ImageView)view.findViewById(R.id.image3);
            ImageView imageView4 = (ImageView)view.findViewById(R.id.image4);
            LinearLayout.LayoutParams imageParams= (LinearLayout.LayoutParams)imageView1.getLayoutParams();
            // Four images in two columns, each (width - 30dp - 1) / 2 wide with a 345:255 aspect
            // ratio; for example, 989 / 2 = 494, times 255, divided by 345 = 365 pixels high at
            // 1080 wide.
            imageParams.height = (((screenWidth-dip2px(getActivity(),30)-1)/2) * 255)/345;
            imageView1.setLayoutParams(imageParams);
            imageView2.setLayoutParams(imageParams);
            imageView3.setLayoutParams(imageParams);
            imageView4.setLayoutParams(imageParams);
            // Exactly four items are read, indices 0 to 3; with fewer, the module is dropped by
            // the catch.
            ImageCacheUtil.loadImageLocal(getActivity(),imageView1,list.get(0).getImg());
            ImageCacheUtil.loadImageLocal(getActivity(),imageView2,list.get(1).getImg());
            ImageCacheUtil.loadImageLocal(getActivity(),imageView3,list.get(2).getImg());
            ImageCacheUtil.loadImageLocal(getActivity(),imageView4,list.get(3).getImg());
            imageView1.setOnClickListener(new OnClickListener(){

                @Override
                public void onClick(View v) {
                    Map<String,Object> map = new HashMap<String,Object>();
                    map.put("btn_name", "会员福利1");
                    map.put("page_name", "首页");
                    map.put("homeop", "首页");
                    if(list.get(0).getLinkType()!=null&&!list.get(0).getLinkType().equals("")){
                        clickEvent(list.get(0).getContent(),Integer.parseInt(list.get(0).getLinkType()));}
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                }
            });
            imageView2.setOnClickListener(new OnClickListener(){

                @Override
                public void onClick(View v) {
                    Map<String,Object> map = new HashMap<String,Object>();
                    map.put("btn_name", "会员福利2");
                    map.put("page_name", "首页");
                    map.put("homeop", "首页");
                    if(list.get(1).getLinkType()!=null&&!list.get(1).getLinkType().equals("")){
                        clickEvent(list.get(1).getContent(),Integer.parseInt(list.get(1).getLinkType()));}
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                }
            });
            imageView3.setOnClickListener(new OnClickListener(){

                @Override
                public void onClick(View v) {
                    Map<String,Object> map = new HashMap<String,Object>();
                    map.put("btn_name", "会员福利3");
                    map.put("page_name", "首页");
                    map.put("homeop", "首页");
                    if(list.get(2).getLinkType()!=null&&!list.get(2).getLinkType().equals("")){
                        clickEvent(list.get(2).getContent(),Integer.parseInt(list.get(2).getLinkType()));}
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                }
            });
            imageView4.setOnClickListener(new OnClickListener(){

                @Override
                public void onClick(View v) {
                    Map<String,Object> map = new HashMap<String,Object>();
                    map.put("btn_name", "会员福利4");
                    map.put("page_name", "首页");
                    map.put("homeop", "首页");
                    if(list.get(3).getLinkType()!=null&&!list.get(3).getLinkType().equals("")){
                        clickEvent(list.get(3).getContent(),Integer.parseInt(list.get(3).getLinkType()));}
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                }
            });
            linearLayout.addView(view);
        } catch (Exception e) {
            DebugLog.e(e.toString());
            e.printStackTrace();
        }
    }

    public void initModal_6(String jsonString, LinearLayout linearLayout) {
        try {
            JSONArray jsonArray = new JSONArray(jsonString);
            Gson gson = new Gson();
            List<LayoutBean> list = new ArrayList<LayoutBean>();
            for (int i = 0; i<jsonArray.length();i++) {
                list.add(gson.fromJson(jsonArray.get(i).toString(),LayoutBean.class));
            }
            RelativeLayout view = (RelativeLayout) inflater.inflate(R.layout.layout_6, null);
            ImageView imageViewTop = (ImageView)view.findViewById(R.id.image_top);
            ImageView imageViewLeft = (ImageView)view.findViewById(R.id.image_left);
            ImageView imageViewCenter = (ImageView)view.findViewById(R.id.image_center);
            ImageView imageViewRight = (ImageView)view.findViewById(R.id.image_right);
            TextView textLeftTop = (TextView)view.findViewById(R.id.text_left_top);
            TextView textLeftBottom = (TextView)view.findViewById(R.id.text_left_bottom);
            TextView textCenterTop = (TextView)view.findViewById(R.id.text_center_top);
            TextView textCenterBottom = (TextView)view.findViewById(R.id.text_center_bottom);
            TextView textRightTop = (TextView)view.findViewById(R.id.text_right_top);
            TextView textRightBottom = (TextView)view.findViewById(R.id.text_right_bottom);
            // Item 0 is the top banner and has no caption; items 1 to 3 supply the image, title
            // and tag of the three cards below it.
            ImageCacheUtil.loadImageLocal(getActivity(),imageViewTop,list.get(0).getImg());
            ImageCacheUtil.loadImageLocal(getActivity(),imageViewLeft,list.get(1).getImg());
            ImageCacheUtil.loadImageLocal(getActivity(),imageViewCenter,list.get(2).getImg());
            ImageCacheUtil.loadImageLocal(getActivity(),imageViewRight,list.get(3).getImg());
            textLeftTop.setText(list.get(1).getTitle());
            textLeftBottom.setText(list.get(1).getTag());
            textCenterTop.setText(list.get(2).getTitle());
            textCenterBottom.setText(list.get(2).getTag());
            textRightTop.setText(list.get(3).getTitle());
            textRightBottom.setText(list.get(3).getTag());
            imageViewTop.setOnClickListener(new OnClickListener(){

                @Override
                public void onClick(View v) {
                    Map<String,Object> map = new HashMap<String,Object>();
                    map.put("btn_name", "精选横幅");
                    map.put("page_name", "首页");
                    map.put("homeop", "首页");
                    if(list.get(0).getLinkType()!=null&&!list.get(0).getLinkType().equals("")){
                        clickEvent(list.get(0).getContent(),Integer.parseInt(list.get(0).getLinkType()));}
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                }
            });
            imageViewLeft.setOnClickListener(new OnClickListener(){

                @Override
                public void onClick(View v) {
                    Map<String,Object> map = new HashMap<String,Object>();
                    map.put("btn_name", "精选1");
                    map.put("page_name", "首页");
                    map.put("homeop", "首页");
                    if(list.get(1).getLinkType()!=null&&!list.get(1).getLinkType().equals("")){
                        clickEvent(list.get(1).getContent(),Integer.parseInt(list.get(1).getLinkType()));}
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                }
            });
            imageViewCenter.setOnClickListener(new OnClickListener(){

                @Override
                public void onClick(View v) {
                    Map<String,Object> map = new HashMap<String,Object>();
                    map.put("btn_name", "精选2");
                    map.put("page_name", "首页");
                    map.put("homeop", "首页");
                    if(list.get(2).getLinkType()!=null&&!list.get(2).getLinkType().equals("")){
                        clickEvent(list.get(2).getContent(),Integer.parseInt(list.get(2).getLinkType()));}
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                }
            });
            imageViewRight.setOnClickListener(new OnClickListener(){

                @Override
                public void onClick(View v) {
                    Map<String,Object> map = new HashMap<String,Object>();
                    map.put("btn_name", "精选3");
                    map.put("page_name", "首页");
                    map.put("homeop", "首页");
                    if(list.get(3).getLinkType()!=null&&!list.get(3).getLinkType().equals("")){
                        clickEvent(list.get(3).getContent(),Integer.parseInt(list.get(3).getLinkType()));}
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                }
            });
            linearLayout.addView(view);

        } catch (Exception e) {
            DebugLog.e(e.toString());
            e.printStackTrace();
        }
    }

    public void initModal_7(String templateInfo, LinearLayout dynamicLayout) {

        try {
            JSONArray jArray = new JSONArray(templateInfo);
            Gson gson = new Gson();
            List<LayoutBean> list = new ArrayList<>();
            for (int i = 0; i < jArray.length(); i++) {
                list.add(gson.fromJson(jArray.get(i).toString(), LayoutBean.class));
            }

            LinearLayout layout_7 = (LinearLayout) inflater.inflate(R.layout.layout_7, null);
            ImageView image1 = (ImageView) layout_7.findViewById(R.id.image1);
            ImageView image2 = (ImageView) layout_7.findViewById(R.id.image2);
            ImageView image3 = (ImageView) layout_7.findViewById(R.id.image3);
            ImageView image4 = (ImageView) layout_7.findViewById(R.id.image4);
            //宽高比 1:0.865
            LinearLayout.LayoutParams layoutParams_7 = (LinearLayout.LayoutParams) image1.getLayoutParams();
            // Four columns across the width minus 30dp and 3 pixels; for example, 987 / 4 = 246,
            // times 200, divided by 173 = 284 pixels high at 1080 wide.
            layoutParams_7.height = (((screenWidth - dip2px(getActivity(), 30) - 3) / 4) * 200) / 173;
            image1.setLayoutParams(layoutParams_7);
            image2.setLayoutParams(layoutParams_7);
            image3.setLayoutParams(layoutParams_7);
            image4.setLayoutParams(layoutParams_7);

            ImageCacheUtil.loadImageLocal(getActivity(), image1, list.get(0).getImg());
            ImageCacheUtil.loadImageLocal(getActivity(), image2, list.get(1).getImg());
            ImageCacheUtil.loadImageLocal(getActivity(), image3, list.get(2).getImg());
            ImageCacheUtil.loadImageLocal(getActivity(), image4, list.get(3).getImg());
            image1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Map<String, String> map = new HashMap<String, String>();
                    map.put("btn_name","推荐1");
                    map.put("page_name","首页");
                    map.put("homeop","首页");
                    if (list.get(0).getLinkType() != null && !list.get(0).getLinkType().equals("")) {
                        clickEvent(list.get(0).getContent(), Integer.parseInt(list.get(0).getLinkType()));
                    }
                    ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                }
            });

            image2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("btn_name","推荐2");
                    map.put("page_name","首页");
                    map.put("homeop","首页");
                    if (list.get(1).getLinkType() != null && !list.get(1).getLinkType().equals("")) {
                        clickEvent(list.get(1).getContent(), Integer.parseInt(list.get(1).getLinkType()));
                    }
                    ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                }
            });

            image3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("btn_name","推荐3");
                    map.put("page_name","首页");
                    map.put("homeop","首页");
                    if (list.get(2).getLinkType() != null && !list.get(2).getLinkType().equals("")) {
                        clickEvent(list.get(2).getContent(), Integer.parseInt(list.get(2).getLinkType()));
                    }
                    ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                }
            });
            image4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("btn_name","推荐4");
                    map.put("page_name","首页");
                    map.put("homeop","首页");
                    if (list.get(3).getLinkType() != null && !list.get(3).getLinkType().equals("")) {
                        clickEvent(list.get(3).getContent(), Integer.parseInt(list.get(3).getLinkType()));
                    }
                    ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                }
            });


            dynamicLayout.addView(layout_7);
        } catch (Exception e) {
            DebugLog.e(e.toString());
            e.printStackTrace();
        }
    }

    public void initModal_8(String templateInfo, LinearLayout dynamicLayout) {

        try {
            JSONArray jArray = new JSONArray(templateInfo);
            Gson gson = new Gson();
            List<LayoutBean> list = new ArrayList<>();
            for (int i = 0; i < jArray.length(); i++) {
                list.add(gson.fromJson(jArray.get(i).toString(), LayoutBean.class));
            }

            LinearLayout layout_8 = (LinearLayout) inflater.inflate(R.layout.layout_8, null);
            ImageView image = (ImageView) layout_8.findViewById(com.cjj.R.id.image);

            // Only the first item is used; its image keeps the height given by layout_8.
            ImageCacheUtil.loadImageLocal(getActivity(), image, list.get(0).getImg());

            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Here the tracking map is built only when a link exists, and it is not sent
                    // anywhere; the click probe runs for every tap.
                    if (list.get(0).getLinkType() != null && !list.get(0).getLinkType().equals("")) {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("btn_name","人气推荐横幅");
                        map.put("page_name","首页");
                        map.put("homeop","首页");
                        clickEvent(list.get(0).getContent(), Integer.parseInt(list.get(0).getLinkType()));
                    }
                    ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                }
            });

            dynamicLayout.addView(layout_8);
        } catch (Exception e) {
            DebugLog.e(e.toString());
            e.printStackTrace();
        }
    }

    public void initModal_9(String templateInfo, LinearLayout dynamicLayout) {

        try {
            JSONArray jArray = new JSONArray(templateInfo);
            Gson gson = new Gson();
            List<LayoutBean> list = new ArrayList<>();
            for (int i = 0; i < jArray.length(); i++) {
                list.add(gson.fromJson(jArray.get(i).toString(), LayoutBean.class));
            }

            LinearLayout layout_9 = (LinearLayout) inflater.inflate(R.layout.layout_9, null);
            ImageView image1 = (ImageView) layout_9.findViewById(R.id.image1);
            ImageView image2 = (ImageView) layout_9.findViewById(R.id.image2);
            ImageView image3 = (ImageView) layout_9.findViewById(R.id.image3);
            ImageView image4 = (ImageView) layout_9.findViewById(R.id.image4);
            LinearLayout.LayoutParams layoutParams_9 = (LinearLayout.LayoutParams) image1.getLayoutParams();
            // Two columns across the width minus 56dp with a 320:110 aspect ratio; for example,
            // 912 / 2 = 456, times 110, divided by 320 = 156 pixels at 1080 wide.
            layoutParams_9.height = ((screenWidth - dip2px(getActivity(), 56)) / 2) * 110 / 320;
            image1.setLayoutParams(layoutParams_9);
            image2.setLayoutParams(layoutParams_9);
            image3.setLayoutParams(layoutParams_9);
            image4.setLayoutParams(layoutParams_9);
            ImageCacheUtil.loadImageLocal(getActivity(), image1, list.get(0).getImg());
            ImageCacheUtil.loadImageLocal(getActivity(), image2, list.get(1).getImg());
            ImageCacheUtil.loadImageLocal(getActivity(), image3, list.get(2).getImg());
            ImageCacheUtil.loadImageLocal(getActivity(), image4, list.get(3).getImg());
            image1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("btn_name","分段1");
                    map.put("page_name","首页");
                    map.put("homeop","首页");
                    if (list.get(0).getLinkType() != null && !list.get(0).getLinkType().equals("")) {
                        clickEvent(list.get(0).getContent(), Integer.parseInt(list.get(0).getLinkType()));
                    }

                    ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                }
            });

            image2.setOnClickListener(new View.OnClickListener() { @Override
            public void onClick(View view) { Map<String, String> map = new HashMap<String, String>();
                map.put("btn_name","分段2");
                map.put("page_name","首页");
                map.put("homeop","首页");
                if (list.get(1).getLinkType() != null && !list.get(1).getLinkType().equals("")) {
                    clickEvent(list.get(1).getContent(), Integer.parseInt(list.get(1).getLinkType()));
                }

                ASMProbeHelp.getInstance().trackViewOnClick(view, false);
            }
            });

            image3.setOnClickListener(new View.OnClickListener() { @Override
            public void onClick(View view) { Map<String, String> map = new HashMap<String, String>();
                map.put("btn_name","分段3");
                map.put("page_name","首页");
                map.put("homeop","首页");
                if (list.get(2).getLinkType() != null && !list.get(2).getLinkType().equals("")) {
                    clickEvent(list.get(2).getContent(), Integer.parseInt(list.get(2).getLinkType()));
                }

                ASMProbeHelp.getInstance().trackViewOnClick(view, false);
            }
            });

            image4.setOnClickListener(new View.OnClickListener() { @Override
            public void onClick(View view) { Map<String, String> map = new HashMap<String, String>();
                map.put("btn_name","分段4");
                map.put("page_name","首页");
                map.put("homeop","首页");
                if (list.get(3).getLinkType() != null && !list.get(3).getLinkType().equals("")) {
                    clickEvent(list.get(3).getContent(), Integer.parseInt(list.get(3).getLinkType()));
                }

                ASMProbeHelp.getInstance().trackViewOnClick(view, false);
            }
            });
            dynamicLayout.addView(layout_9);
        } catch (Exception e) {
            DebugLog.e(e.toString());
            e.printStackTrace();
        }
    }

    public void initModal_10(String templateInfo, LinearLayout dynamicLayout) {

        try {
            JSONArray jArray = new JSONArray(templateInfo);
            Gson gson = new Gson();
            List<LayoutBean> list = new ArrayList<>();
            for (int i = 0; i < jArray.length(); i++) {
                list.add(gson.fromJson(jArray.get(i).toString(), LayoutBean.class));
            }

            // Builds an image carousel. Each page's font color tints the header while the user
            // swipes, unless a server background image is present.
            FrameLayout frameLayout_10 = (FrameLayout) inflater.inflate(R.layout.layout_10, null);
            BGABanner bgaBanner = (BGABanner) frameLayout_10.findViewById(R.id.BGABanner);
            // banner_image_bg is a field, so when several banner modules exist, page-scroll
            // recoloring always paints the background of the last one built.
            banner_image_bg = (ImageView) frameLayout_10.findViewById(R.id.banner_image_bg);
            ImageView banner_image_bg2 = (ImageView) frameLayout_10.findViewById(R.id.banner_image_bg2);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) bgaBanner.getLayoutParams();
            // 750:280 aspect ratio; 1080 * 280 / 750 = 403 pixels. The values are integers, so
            // Double.valueOf does not change the result.
            layoutParams.height = Double.valueOf((screenWidth * 280) / 750).intValue();
            bgaBanner.setLayoutParams(layoutParams);

            FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) banner_image_bg2.getLayoutParams();
            // The second background covers the top half of the banner plus 18dp; for example, 403
            // / 2 + 54 = 255 pixels at density 3.
            layoutParams2.height = layoutParams.height / 2 + dip2px(getActivity(), 18);
            banner_image_bg2.setLayoutParams(layoutParams2);
            if (isHaveBg) {//有背景图时隐藏
                banner_image_bg2.setVisibility(View.GONE);
            }
            List<String> colorList = new ArrayList<>();
            List<View> bannerViews = new ArrayList<>();
            ArrayList<String> bannerImagePaths = new ArrayList<>();

            //绑定多个item
            for (int a = 0; a < list.size(); a++) {
                bannerImagePaths.add(list.get(a).getImg());
                colorList.add(list.get(a).getFontColor());
                bannerViews.add((LinearLayout) inflater.inflate(R.layout.banner_item, null));
            }

            bgaBanner.setAdapter(new BGABanner.Adapter<LinearLayout, String>() {
                @Override
                public void fillBannerItem(BGABanner banner, LinearLayout itemView, String img, int position) {
                    XCRoundRectImageView image = (XCRoundRectImageView) itemView.findViewById(R.id.image_banner_item);
                    ImageCacheUtil.loadImageLocal(getActivity(), image, img);
                }
            });

            bgaBanner.setDelegate(new BGABanner.Delegate<LinearLayout, String>() {
                @Override
                public void onBannerItemClick(BGABanner banner, LinearLayout itemView, String img, int position) {
                    // position is the index of the clicked page in list. resource_rank reports it
                    // 1-based.
                    if (list.get(position).getLinkType() != null && !list.get(position).getLinkType().equals("")) {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("btn_name","首页轮播图");
                        map.put("page_name","首页");
                        map.put("title",list.get(position).getTitle());
                        map.put("resource_rank",position+1+"");
                        map.put("homeop","首页");
                        clickEvent(list.get(position).getContent(), Integer.parseInt(list.get(position).getLinkType()));
                    }
                }
            });
            bgaBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    if (scrollTop > 0) {
                        return;
                    }
                    // position is the page the scroll starts from, used as an index into colorList.
                    String bg = colorList.get(position);
                    // Only values containing "#" are accepted as colors, so pages without a font
                    // color leave the previous tint in place.
                    if (bg != null && bg.contains("#")) {
                        statusBarColor = bg;
                        if (!isHaveBg) {
                            if (!set_JB_BG) {
                                search_rl_top.setBackgroundColor(Color.parseColor(statusBarColor));
                            }
                            recycler_view_title.setBackgroundColor(Color.parseColor(statusBarColor));
                            refresh_header.setPrimaryColor(Color.parseColor(statusBarColor));
                            banner_image_bg.setBackgroundColor(Color.parseColor(statusBarColor));
                        }
                    }
                }
                @Override
                public void onPageSelected(int position) {
                }
                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });

            // The pages are the inflated banner_item views, filled with images by the adapter
            // above; null passes no tip texts.
            bgaBanner.setData(bannerViews, bannerImagePaths, null);
            dynamicLayout.addView(frameLayout_10);
        } catch (Exception e) {
            DebugLog.e(e.toString());
            e.printStackTrace();
        }
    }

    public void initModal_11(String templateInfo, LinearLayout dynamicLayout) {
        try {
            JSONArray jArray = new JSONArray(templateInfo);
            Gson gson = new Gson();
            List<LayoutBean> list = new ArrayList<>();
            for (int i = 0; i < jArray.length(); i++) {
                list.add(gson.fromJson(jArray.get(i).toString(), LayoutBean.class));
            }
            LinearLayout mn_11_ll = (LinearLayout) inflater.inflate(R.layout.layout_11_2020, null);
            GridView gv = (GridView) mn_11_ll.findViewById(R.id.gv);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) gv.getLayoutParams();
            // More than five entries get the taller 158dp grid, and five or fewer get 74dp.
            if (jArray.length() > 5) {
                lp.height = dip2px(mContext, 158);
            } else {
                lp.height = dip2px(mContext, 74);
            }
            gv.setLayoutParams(lp);
            gv.setAdapter(new MyGridViewAdapter(mContext, list));
            gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    DebugLog.e(i + "");
                    if (list.get(i).getLinkType() != null && !list.get(i).getLinkType().equals("")) {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("btn_name","功能"+(i+1));
                        map.put("page_name","首页");
                        map.put("title",list.get(i).getTitle());
                        map.put("resource_rank",(i+1)+"");
                        map.put("homeop","首页");
                        clickEvent(list.get(i).getContent(), Integer.parseInt(list.get(i).getLinkType()));
                    }

                    // The tracking call runs for every tap, whether or not the entry navigated.
                    ASMProbeHelp.getInstance().trackListView(adapterView, view, i, false);
                }
            });

            dynamicLayout.addView(mn_11_ll);
        } catch (Exception e) {
            DebugLog.e(e.toString());
            e.printStackTrace();
        }
    }

    public void initModal_12(String templateInfo, LinearLayout dynamicLayout) {
        try {
            JSONArray jArray = new JSONArray(templateInfo);
            Gson gson = new Gson();
            List<LayoutBean> list = new ArrayList<>();
            for (int i = 0; i < jArray.length(); i++) {
                list.add(gson.fromJson(jArray.get(i).toString(), LayoutBean.class));
            }
            RelativeLayout layout_12 = (RelativeLayout) inflater.inflate(R.layout.layout_12, null);
            ImageView headlines_pic = (ImageView) layout_12.findViewById(R.id.headlines_pic);

            RelativeLayout.LayoutParams par = (RelativeLayout.LayoutParams) headlines_pic.getLayoutParams();
            // The image takes the full screen width with 15dp margins on both sides.
            par.width = screenWidth;
            par.leftMargin = dip2px(mContext, 15);
            par.rightMargin = dip2px(mContext, 15);
            headlines_pic.setLayoutParams(par);

            ImageCacheUtil.loadImageLocal(getActivity(), headlines_pic, list.get(0).getImg());
            headlines_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap navigates only with non-empty content and a non-empty link type; the
                    // tracking map is not sent anywhere.
                    if (!list.get(0).getContent().equals("") && list.get(0).getLinkType() != null && !list.get(0).getLinkType().equals("")) {
                        clickEvent(list.get(0).getContent(), Integer.parseInt(list.get(0).getLinkType()));
                    }
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("btn_name","首页横幅");
                    map.put("page_name","首页");
                    map.put("homeop","首页");

                    ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                }
            });
            dynamicLayout.addView(layout_12);
        } catch (Exception e) {
            DebugLog.e(e.toString());
            e.printStackTrace();
        }
    }


    /**
     * Builds the composite section 4 from one HomePageSpecialData object: a headline flipper, two
     * hot images, three hot images and five brand images. Each sub-list must have at least that
     * many entries, or an index exception drops the whole block. The block is added to ll last, so
     * any failure adds nothing.
     */
    public void initModal_special(String modelStr, LinearLayout ll) {
        LinearLayout layout = null;
        try {
            final HomePageSpecialData data = new Gson()
                    .fromJson(modelStr, HomePageSpecialData.class);
            layout = (LinearLayout) inflater
                    .inflate(R.layout.layout_special, null);
            ImageView iv1 = (ImageView) layout.findViewById(R.id.headlines_icon);//头条标签
            ViewFlipper flipper = (ViewFlipper) layout.findViewById(R.id.flipper);//viewflipper
            RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) iv1
                    .getLayoutParams();
            // The headline icon takes one fifth of the screen width and the flipper 65 percent; at
            // 1080 wide, that is 216 and 702 pixels.
            para.width = screenWidth / 5;
            iv1.setLayoutParams(para);
            para = (RelativeLayout.LayoutParams) flipper
                    .getLayoutParams();
            para.width = (int) (0.65 * screenWidth);//设置宽
            flipper.setLayoutParams(para);
            String img1 = data.getHeadlineObj().getHeadImg();//大图标
            final List<HomePageSpecialData.HeadList> headList = data.getHeadlineObj().getHeadList();
            // One flipper page per headline, each with a tag and a title in the same fixed orange
            // for text and border.
            for (int i = 0; i < headList.size(); i++) {
                View flipper_content = View.inflate(getActivity(),
                        R.layout.item_flipper, null);
                BorderTextView before = (BorderTextView) flipper_content.findViewById(R.id.headlines_before);
                TextView after = (TextView) flipper_content.findViewById(R.id.headlines_after);
                after.setText(headList.get(i).getTagNews());//资讯标题
                before.setText(headList.get(i).getTagText());//标签
                before.setTextColor(Color.parseColor("#ff6548"));
                before.setBorderColor(Color.parseColor("#ff6548"));
                flipper.addView(flipper_content);//添加内容
            }
            flipper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap maps to the headline currently shown, through the flipper's displayed
                    // child index. A non-empty link type alone is not enough: the content must
                    // also be non-empty.
                    int index = flipper.getDisplayedChild();
                    String content = headList.get(index).getContent();
                    if (!"".equals(headList.get(index).getTagLinkType()) && headList.get(index).getTagLinkType() != null) {
                        int type = Integer.parseInt(headList.get(index).getTagLinkType());
                        if (!content.equals(""))
                            clickEvent(content, type);
                    }
                    Map<String, String> page_track_data = new HashMap<String, String>(); //页面和按钮的跟踪数据
                    page_track_data.put("btn_name", "头条");
                    page_track_data.put("page_name", "首页");
                    page_track_data.put("resource_rank", (index + 1) + "");
                    page_track_data.put("homeop",
                            "首页");
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                }
            });
            ImageCacheUtil.loadImageLocal(getActivity(), iv1, img1);
            //两张热门图
            ImageView iv2 = (ImageView) layout.findViewById(R.id.two_1);
            ImageView iv3 = (ImageView) layout.findViewById(R.id.two_2);
            LinearLayout.LayoutParams paras = (LinearLayout.LayoutParams) iv2
                    .getLayoutParams();
            // The two hot images use a 345:232 aspect ratio; 1080 wide gives 989 / 2 = 494, times
            // 232, divided by 345 = 332 pixels.
            paras.height = (screenWidth - dip2px(getActivity(), 30.0F) - 1) / 2 * 232 / 345;
            iv2.setLayoutParams(paras);
            iv3.setLayoutParams(paras);
            //两张热门图点击事件
            iv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> page_track_data = new HashMap<String, String>(); // 首页专用的跟踪数据
                    page_track_data.put("btn_name", "热门1");
                    page_track_data.put("page_name", "首页");
                    page_track_data.put("homeop", "首页");
                    if (!"".equals(data.getTwoImg().get(0).getLinkType()) && data.getTwoImg().get(0).getLinkType() != null) {
                        clickEvent(data.getTwoImg().get(0).getContent(), Integer.parseInt(data.getTwoImg().get(0).getLinkType()));
                    }
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);

                }
            });
            iv3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> page_track_data = new HashMap<String, String>(); // 首页专用的跟踪数据
                    page_track_data.put("btn_name", "热门2");
                    page_track_data.put("page_name", "首页");
                    page_track_data.put("homeop", "首页");
                    if (!"".equals(data.getTwoImg().get(1).getLinkType()) && data.getTwoImg().get(1).getLinkType() != null) {
                        clickEvent(data.getTwoImg().get(1).getContent(), Integer.parseInt(data.getTwoImg().get(1).getLinkType()));
                    }
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);

                }
            });

            ImageCacheUtil.loadImageLocal(getActivity(), iv2, data.getTwoImg().get(0).getImg());
            ImageCacheUtil.loadImageLocal(getActivity(), iv3, data.getTwoImg().get(1).getImg());

            //三张热门图
            ImageView iv4 = (ImageView) layout.findViewById(R.id.three_1);
            ImageView iv5 = (ImageView) layout.findViewById(R.id.three_2);
            ImageView iv6 = (ImageView) layout.findViewById(R.id.three_3);

            LinearLayout.LayoutParams paras1 = (LinearLayout.LayoutParams) iv4
                    .getLayoutParams();
            //按照比例控制高度
            paras1.height = (screenWidth - dip2px(getActivity(), 30.0F) - 2) / 3 * 235 / 230;
            iv4.setLayoutParams(paras1);
            iv5.setLayoutParams(paras1);
            iv6.setLayoutParams(paras1);

            iv4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> page_track_data = new HashMap<String, String>(); // 首页专用的跟踪数据
                    page_track_data.put("btn_name", "热门3");
                    page_track_data.put("page_name", "首页");
                    page_track_data.put("homeop", "首页");
                    if (!"".equals(data.getThird().get(0).getLinkType()) && data.getThird().get(0).getLinkType() != null) {
                        clickEvent(data.getThird().get(0).getContent(), Integer.parseInt(data.getThird().get(0).getLinkType()));
                    }
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);

                }
            });
            iv5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> page_track_data = new HashMap<String, String>(); // 首页专用的跟踪数据
                    page_track_data.put("btn_name", "热门4");
                    page_track_data.put("page_name", "首页");
                    page_track_data.put("homeop", "首页");
                    if (!"".equals(data.getThird().get(1).getLinkType()) && data.getThird().get(1).getLinkType() != null) {
                        clickEvent(data.getThird().get(1).getContent(), Integer.parseInt(data.getThird().get(1).getLinkType()));
                    }
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);

                }
            });
            iv6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> page_track_data = new HashMap<String, String>(); // 首页专用的跟踪数据
                    page_track_data.put("btn_name", "热门5");
                    page_track_data.put("page_name", "首页");
                    page_track_data.put("homeop", "首页");
                    if (!"".equals(data.getThird().get(2).getLinkType()) && data.getThird().get(2).getLinkType() != null) {
                        clickEvent(data.getThird().get(2).getContent(), Integer.parseInt(data.getThird().get(2).getLinkType()));
                    }
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);

                }
            });

            ImageCacheUtil.loadImageLocal(getActivity(), iv4, data.getThird().get(0).getImg());
            ImageCacheUtil.loadImageLocal(getActivity(), iv5, data.getThird().get(1).getImg());
            ImageCacheUtil.loadImageLocal(getActivity(), iv6, data.getThird().get(2).getImg());

            LinearLayout rl = (LinearLayout) layout.findViewById(R.id.more_layout);
            TextView tv1 = (TextView) layout.findViewById(R.id.more_1);
            ImageView iv7 = (ImageView) layout.findViewById(R.id.more_2);
            ImageView iv8 = (ImageView) layout.findViewById(R.id.more_3);
            ImageView iv9 = (ImageView) layout.findViewById(R.id.more_4);
            ImageView iv10 = (ImageView) layout.findViewById(R.id.more_5);
            ImageView iv11 = (ImageView) layout.findViewById(R.id.more_6);

            LinearLayout.LayoutParams paras2 = (LinearLayout.LayoutParams) iv7
                    .getLayoutParams();
            // The integer division happens first, so the height comes out as a whole multiple of
            // 220: at 1080 wide, (1080 - 90) / 690 = 1 and the height is 220 pixels, while any
            // width of 690 pixels plus 30dp or less gives 0. The same params object sizes the
            // label and all five brand images.
            paras2.height =(screenWidth - dip2px(getActivity(), 30.0F)) / 690 * 220;;
            tv1.setLayoutParams(paras2);
            iv7.setLayoutParams(paras2);
            iv8.setLayoutParams(paras2);
            iv9.setLayoutParams(paras2);
            iv10.setLayoutParams(paras2);
            iv11.setLayoutParams(paras2);
            iv7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> page_track_data = new HashMap<String, String>(); // 首页专用的跟踪数据
                    page_track_data.put("btn_name", "品牌馆1");
                    page_track_data.put("page_name", "首页");
                    page_track_data.put("homeop", "首页");
                    if (!"".equals(data.getBrandList().get(0).getLinkType()) && data.getBrandList().get(0).getLinkType() != null) {
                        clickEvent(data.getBrandList().get(0).getContent(), Integer.parseInt(data.getBrandList().get(0).getLinkType()));
                    }
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);

                }
            });
            iv8.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> page_track_data = new HashMap<String, String>(); // 首页专用的跟踪数据
                    page_track_data.put("btn_name", "品牌馆2");
                    page_track_data.put("page_name", "首页");
                    page_track_data.put("homeop", "首页");
                    if (!"".equals(data.getBrandList().get(1).getLinkType()) && data.getBrandList().get(1).getLinkType() != null) {
                        clickEvent(data.getBrandList().get(1).getContent(), Integer.parseInt(data.getBrandList().get(1).getLinkType()));
                    }
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);

                }
            });
            iv9.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> page_track_data = new HashMap<String, String>(); // 首页专用的跟踪数据
                    page_track_data.put("btn_name", "品牌馆3");
                    page_track_data.put("page_name", "首页");
                    page_track_data.put("homeop", "首页");
                    if (!"".equals(data.getBrandList().get(2).getLinkType()) && data.getBrandList().get(2).getLinkType() != null) {
                        clickEvent(data.getBrandList().get(2).getContent(), Integer.parseInt(data.getBrandList().get(2).getLinkType()));
                    }
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);

                }
            });
            iv10.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> page_track_data = new HashMap<String, String>(); // 首页专用的跟踪数据
                    page_track_data.put("btn_name", "品牌馆4");
                    page_track_data.put("page_name", "首页");
                    page_track_data.put("homeop", "首页");
                    if (!"".equals(data.getBrandList().get(3).getLinkType()) && data.getBrandList().get(3).getLinkType() != null) {
                        clickEvent(data.getBrandList().get(3).getContent(), Integer.parseInt(data.getBrandList().get(3).getLinkType()));
                    }
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);

                }
            });
            iv11.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> page_track_data = new HashMap<String, String>(); // 首页专用的跟踪数据
                    page_track_data.put("btn_name", "品牌馆5");
                    page_track_data.put("page_name", "首页");
                    page_track_data.put("homeop", "首页");
                    if (!"".equals(data.getBrandList().get(4).getLinkType()) && data.getBrandList().get(4).getLinkType() != null) {
                        clickEvent(data.getBrandList().get(4).getContent(), Integer.parseInt(data.getBrandList().get(4).getLinkType()));
                    }
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);

                }
            });

            new ImageOptions.Builder()
                    .setImageScaleType(ImageView.ScaleType.FIT_XY)
                    .setIgnoreGif(false)
                    .setLoadingDrawableId(R.drawable.pic1)
                    .setFailureDrawableId(R.drawable.pic1)
                    .setConfig(Bitmap.Config.ARGB_8888).build();

            ImageCacheUtil.loadImageLocal(getActivity(), iv7, data.getBrandList().get(0).getImg());
            ImageCacheUtil.loadImageLocal(getActivity(), iv8, data.getBrandList().get(1).getImg());
            ImageCacheUtil.loadImageLocal(getActivity(), iv9, data.getBrandList().get(2).getImg());
            ImageCacheUtil.loadImageLocal(getActivity(), iv10, data.getBrandList().get(3).getImg());
            ImageCacheUtil.loadImageLocal(getActivity(), iv11, data.getBrandList().get(4).getImg());

            DebugLog.e(iv7.getWidth() + "----" + iv7.getHeight());
            ll.addView(layout);
        } catch (Exception e) {
            DebugLog.e(e.toString());
            e.printStackTrace();
        }

    }



    /**
     * 初始化并调整背景图
     */
    public void initBackground(List<HomePageBeans> list) {
        /***处理头部背景、*/
        Gson gson = new Gson();
        try {
            // Only the first section with id 10 is examined; the loop breaks after it whether or
            // not a background was applied.
            for (int j = 0; j < list.size(); j++) {
                HomePageBeans bean = list.get(j);
                //如果查询到id为10的专区
                if (bean.getId() == 10) {
                    // The section's first item holds a single LayoutBean whose content is the
                    // design height in 750-wide units and whose img is the picture.
                    LayoutBean layoutBean = gson.fromJson(bean.getAdvertitem().get(0).getData(), LayoutBean.class);
                    //高度和背景图都存在时，使用背景图
                    if (!layoutBean.getContent().equals("") && !layoutBean.getImg().equals("")) {
                        isHaveBg = true;
                        // For example, content "400" on a 1080-pixel-wide screen gives 1080 * 400
                        // / 750 = 576 pixels for both the background and the title image. A
                        // non-numeric content value throws, and the catch below then leaves
                        // isHaveBg unchanged.
                        epc = screenWidth*Integer.parseInt(layoutBean.getContent())/750;
                        searchTopBgParams.height = epc;
                        search_rl_top_bg.setLayoutParams(searchTopBgParams);
                        titleBgParams.height = epc;
                        search_rl_top_title.setLayoutParams(titleBgParams);
                        // The suspended title frame takes the header's current laid-out height so
                        // that it lines up with the new background.
                        suspendTitleFlParams.height = search_rl_top.getHeight();
                        suspend_title_fl.setLayoutParams(suspendTitleFlParams);
                        ImageCacheUtil.loadImageCenterCrop(mContext, search_rl_top_bg, layoutBean.getImg());
                        ImageCacheUtil.loadImageLocal(mContext, search_rl_top_title, layoutBean.getImg());
                    }
                    break;
                }
            }
        } catch (Exception e) {
            DebugLog.e(e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Builds the mounting-title tabs for the bottom grid and loads their first page. The data is
     * the first object of a JSON array, with a color and a list of titles: no titles hides both
     * title views and requests nothing, one title shows it as plain text, and several show the tab
     * strip. In the last two cases the first tab is selected and page 1 of its products is
     * requested.
     */
    public void initMountingTitle(HomePageBeans homePageBeans) {
        if (bottomList != null) {
            bottomList.clear();
        }
        Gson gson = new Gson();
        try {
            JSONArray array = new JSONArray(homePageBeans.getAdvertitem().get(0).getData());
            JSONObject jsonObject = array.getJSONObject(0);

            String color = jsonObject.getString("color");
            JSONArray jsonArray = jsonObject.getJSONArray("list");
            mountingTitleList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                mountingTitleList.add(gson.fromJson(jsonArray.getJSONObject(i).toString(), MountingTitleBean.class));
            }
            if (mountingTitleList.size() == 0) {
                view_title.setVisibility(View.GONE);
                recycler_view_mount_title.setVisibility(View.GONE);
                return;
            } else if (mountingTitleList.size() == 1) {
                clcikPos = 0;
                pageno = 1;
                MountingTitleBean mountingTitleBean = mountingTitleList.get(0);
                more_recommend_tv.setText(mountingTitleBean.getTitle());
                try {
                    // An unparsable color falls back to #333333 in place of failing the whole
                    // section.
                    more_recommend_tv.setTextColor(Color.parseColor(color));
                } catch (Exception e1) {
                    more_recommend_tv.setTextColor(Color.parseColor("#333333"));
                }
                view_title.setVisibility(View.VISIBLE);
                recycler_view_mount_title.setVisibility(View.GONE);
            } else if (mountingTitleList.size() > 1) {
                clcikPos = 0;
                pageno = 1;
                mountingTitleAdapter.setList(mountingTitleList, clcikPos, color);
                view_title.setVisibility(View.GONE);
                recycler_view_mount_title.setVisibility(View.VISIBLE);
            }

            try {
                // A non-integer tab id falls back to keyid 0, and the request still goes out.
                keyid = Integer.parseInt(mountingTitleList.get(clcikPos).getId());
            } catch (Exception e) {
                keyid = 0;
                e.printStackTrace();
            }
            utils.getMoreData(keyid, 1);
            // Every page, whether the first or a load-more, goes through this listener to
            // initMoreHomeData; onFinish only stops the load-more animation.
            utils.setLoadMoreListener(new HomePageUtils.GetLoadMoreListener() {
                @Override
                public void onSuccess(List<MoreHomepageData.Skulist> skulists, int total) {
                    initMoreHomeData(skulists);
                }

                @Override
                public void onFinish() {
                    swipeRefreshLayout.finishLoadMore();
                }
            });


        } catch (JSONException e) {
            DebugLog.e(e.toString());
        }
    }

    /*悬浮按钮*/
    public void initFloatButton(HomePageBeans homePageBeans) {
        // Configures the three floating and header buttons by section id. Section 34 is a sign-in
        // button, 49 a stack of two images, and 11 the header activity image. A JSONException
        // leaves that button as it was.
        Gson gson = new Gson();
        if (homePageBeans.getId() == 34) {//签到入口
            try {
                JSONObject object = new JSONObject(homePageBeans.getAdvertitem().get(0).getData());
                List<LayoutBean> list = new ArrayList<>();
                list.add(gson.fromJson(object.toString(), LayoutBean.class));

                // The sign-in button only becomes visible when its image is non-empty; a tap then
                // needs a non-empty link type.
                if (list.get(0).getImg() != null && !list.get(0).getImg().equals("")) {
                    iv_qiandao.setVisibility(View.VISIBLE);
                    ImageCacheUtil.loadImageLocal(getActivity(), iv_qiandao, list.get(0).getImg());

                    iv_qiandao.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!list.get(0).getLinkType().equals("")) {
                                clickEvent(list.get(0).getContent(), Integer.parseInt(list.get(0).getLinkType()));
                            }
                            ASMProbeHelp.getInstance().trackViewOnClick(v,false);
                        }
                    });
                }

                RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) iv_qiandao.getLayoutParams();
                // The bottom margin is the push bar height, (width - 30dp) * 14 / 69, plus 118dp,
                // so the button sits above that bar. At 1080 wide this is 200 + 354 = 554 pixels.
                params1.setMargins(0, 0, dip2px(getActivity(), 8),
                        (screenWidth - dip2px(getActivity(), 30)) * 14 / 69 + dip2px(getActivity(), 118));
                iv_qiandao.setLayoutParams(params1);

            } catch (JSONException e) {
                DebugLog.e(e.toString());
            }
        } else if (homePageBeans.getId() == 49) {
            try {
                // The data must be an array with at least two items, the top image and the bottom
                // image.
                JSONArray array = new JSONArray(homePageBeans.getAdvertitem().get(0).getData());
                List<LayoutBean> list = new ArrayList<>();

                for (int i = 0; i < array.length(); i++) {
                    list.add(gson.fromJson(array.get(i).toString(), LayoutBean.class));
                }
                float_ll.setVisibility(View.VISIBLE);
                ImageCacheUtil.loadImageLocal(getActivity(), float_top_image, list.get(0).getImg());
                float_top_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!list.get(0).getLinkType().equals("")) {
                            clickEvent(list.get(0).getContent(), Integer.parseInt(list.get(0).getLinkType()));
                        }
                        ASMProbeHelp.getInstance().trackViewOnClick(v,false);
                    }
                });

                float_ll.setVisibility(View.VISIBLE);
                ImageCacheUtil.loadImageLocal(getActivity(), float_bottom_image, list.get(1).getImg());

                float_bottom_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!list.get(1).getLinkType().equals("")) {
                            clickEvent(list.get(1).getContent(), Integer.parseInt(list.get(1).getLinkType()));
                        }
                        ASMProbeHelp.getInstance().trackViewOnClick(v,false);
                    }
                });

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) float_ll.getLayoutParams();
                // The stack sits 15dp from the right and 10dp above the push bar's height: 200 +
                // 30 = 230 pixels at 1080 wide.
                params.setMargins(0, 0, dip2px(getActivity(), 15),
                        (screenWidth - dip2px(getActivity(), 30)) * 14 / 69 + dip2px(getActivity(), 10));
                float_ll.setLayoutParams(params);

            } catch (JSONException e) {
            }
        } else if (homePageBeans.getId() == 11) {
            try {
                final JSONObject object = new JSONObject(homePageBeans.getAdvertitem().get(0).getData());
                float_ll.setVisibility(View.VISIBLE);
                // The header activity image is center-cropped into search_iv_activity. A tap reads
                // content and linkType from the JSON only then, and navigates when content is
                // non-empty.
                ImageCacheUtil.loadImageCenterCrop(getActivity(), search_iv_activity, object.getString("img"));
                search_iv_activity.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, String> map = new HashMap<>();
                        map.put("btn_name", "首页头部广告位");
                        map.put("page_name", "首页");
                        map.put("homeop", "首页");
                        try {
                            if (!object.getString("content").equals("")) {
                                clickEvent(object.getString("content"), Integer.parseInt(object.getString("linkType")));
                            }
                        } catch (JSONException e) {
                        }
                        ASMProbeHelp.getInstance().trackViewOnClick(v,false);
                    }
                });

            } catch (JSONException e) {
            }
        } else {
            DebugLog.e("无法解析");
        }
    }

    /**
     * Shows the bottom push bar with a height of (width - 30dp) * 14 / 69, for example 990 * 14 /
     * 69 = 200 pixels at 1080 wide. A tap on the bar navigates, so linkType must be an integer;
     * the close text only hides the bar.
     */
    public void initFloatPush(String image, final String linkType, final String linkURL, String
            title) {
        rl_home_push.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rl_home_push
                .getLayoutParams();
        params.height = (screenWidth - dip2px(getActivity(), 30)) * 14 / 69;
        rl_home_push.setLayoutParams(params);
        ImageCacheUtil.loadImageLocal(getActivity(), image_home_push, image);
        text_home_push.setText(title);

        rl_home_push.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickEvent(linkURL, Integer.parseInt(linkType));
                ASMProbeHelp.getInstance().trackViewOnClick(v,false);

            }
        });
        close_home_push.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_home_push.setVisibility(View.GONE);
                ASMProbeHelp.getInstance().trackViewOnClick(v,false);
            }
        });
    }

    /*大促横幅*/
    public void initModal_19(String background, String data, final LinearLayout topllay) {
        // Reuses the layout_12 banner for a promotion image. The image shows only when the first
        // item's size is non-null and not "0". A background URL is fetched on a worker thread, and
        // the section card gets 10dp of bottom padding.
        try {
            JSONArray array = new JSONArray(data);

            Gson gson = new Gson();
            final List<LayoutBean> list19 = new ArrayList<>();

            for (int i = 0; i < array.length(); i++) {
                list19.add(gson.fromJson(array.get(i).toString(), LayoutBean.class));
            }

            RelativeLayout relativeLayout = (RelativeLayout) inflater.inflate(R.layout.layout_12, null);

            ImageView image = (ImageView) relativeLayout.findViewById(R.id.headlines_pic);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) image.getLayoutParams();
            params.width = screenWidth;
            image.setLayoutParams(params);

            if (list19.get(0).getSize() != null && !list19.get(0).getSize().equals("0")) {
                image.setVisibility(View.VISIBLE);
                ImageCacheUtil.loadImageLocal(getActivity(), image, list19.get(0).getImg());
            } else {
                image.setVisibility(View.GONE);
            }

            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!list19.get(0).getContent().equals("") && list19.get(0).getLinkType() != null && !list19.get(0).getLinkType().equals("")) {
                        clickEvent(list19.get(0).getContent(), Integer.parseInt(list19.get(0).getLinkType()));
                    }
                    Map<String, String> map = new HashMap<>();
                    map.put("btn_name", "大促横幅");
                    map.put("page_name", "首页");
                    map.put("homeop", "首页");

                    ASMProbeHelp.getInstance().trackViewOnClick(v,false);
                }
            });

            if (background != null && !background.equals("")) {
                setBackground(background, topllay);
            }
            topllay.setPadding(0, 0, 0, dip2px(getActivity(), 10));
            topllay.addView(relativeLayout);
        } catch (Exception e) {
            DebugLog.e(e.toString());
            e.printStackTrace();
        }
    }

    /*大促图1 两张*/
    public void initModal_20(String data, final LinearLayout topllay, final int i) {
        // Two stacked promotion images, each 750:140 of the screen width (201 pixels at 1080
        // wide). i is this block's 1-based position among layout 20 blocks and numbers the
        // tracking names 2i - 1 and 2i, so block 2 gives B3 and B4.
        try {
            JSONArray array = new JSONArray(data);

            Gson gson = new Gson();
            final List<LayoutBean> list20 = new ArrayList<>();

            for (int i1 = 0; i1 < array.length(); i1++) {
                list20.add(gson.fromJson(array.get(i1).toString(), LayoutBean.class));
            }

            LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.layout_20, null);
            ImageView topImage = (ImageView) linearLayout.findViewById(R.id.image_1);
            ImageView bottomImage = (ImageView) linearLayout.findViewById(R.id.image_2);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topImage.getLayoutParams();
            params.height = new Double(screenWidth * 140 / 750).intValue();

            topImage.setLayoutParams(params);
            bottomImage.setLayoutParams(params);

            ImageCacheUtil.loadImageLocal(getActivity(), topImage, list20.get(0).getImg());
            ImageCacheUtil.loadImageLocal(getActivity(), bottomImage, list20.get(1).getImg());

            topImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!list20.get(0).getContent().equals("") && list20.get(0).getLinkType() != null && !list20.get(0).getLinkType().equals("")) {
                        clickEvent(list20.get(0).getContent(), Integer.parseInt(list20.get(0).getLinkType()));
                    }
                    Map<String, String> map = new HashMap<>();
                    map.put("btn_name", "大促B" + (i * 2 - 1));
                    map.put("page_name", "首页");
                    map.put("homeop", "首页");
                    ASMProbeHelp.getInstance().trackViewOnClick(v,false);
                }
            });
            bottomImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!list20.get(1).getContent().equals("") && list20.get(1).getLinkType() != null && !list20.get(1).getLinkType().equals("")) {
                        clickEvent(list20.get(1).getContent(), Integer.parseInt(list20.get(1).getLinkType()));
                    }
                    Map<String, String> map = new HashMap<>();
                    map.put("btn_name", "大促B" + i * 2);
                    map.put("page_name", "首页");
                    map.put("homeop", "首页");
                    ASMProbeHelp.getInstance().trackViewOnClick(v,false);
                }
            });
            topllay.addView(linearLayout);
        } catch (Exception e) {
            DebugLog.e(e.toString());
            e.printStackTrace();
        }
    }

    /*大促图 三张*/
    public void initModal_21(String data, final LinearLayout topllay, final int i) {
        // Three square-ish promotion images, each one third of the width minus 35dp (325 pixels at
        // 1080 wide). The tracking names run from 3i - 2 to 3i, so block 2 gives C4, C5 and C6.
        try {
            JSONArray array = new JSONArray(data);

            Gson gson = new Gson();
            final List<LayoutBean> list21 = new ArrayList<>();

            for (int i1 = 0; i1 < array.length(); i1++) {
                list21.add(gson.fromJson(array.get(i1).toString(), LayoutBean.class));
            }

            LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.layout_21, null);
            ImageView leftImage = (ImageView) linearLayout.findViewById(R.id.image_1);
            ImageView middleImage = (ImageView) linearLayout.findViewById(R.id.image_2);
            ImageView rightImage = (ImageView) linearLayout.findViewById(R.id.image_3);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) leftImage.getLayoutParams();
            params.height = (screenWidth - dip2px(getActivity(), 35)) / 3;

            leftImage.setLayoutParams(params);
            middleImage.setLayoutParams(params);
            rightImage.setLayoutParams(params);

            ImageCacheUtil.loadImageLocal(getActivity(), leftImage, list21.get(0).getImg());
            ImageCacheUtil.loadImageLocal(getActivity(), middleImage, list21.get(1).getImg());
            ImageCacheUtil.loadImageLocal(getActivity(), rightImage, list21.get(2).getImg());


            leftImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!list21.get(0).getContent().equals("") && list21.get(0).getLinkType() != null && !list21.get(0).getLinkType().equals("")) {
                        clickEvent(list21.get(0).getContent(), Integer.parseInt(list21.get(0).getLinkType()));
                    }
                    Map<String, String> map = new HashMap<>();
                    map.put("btn_name", "大促C" + (i * 3 - 2));
                    map.put("page_name", "首页");
                    map.put("homeop", "首页");

                    ASMProbeHelp.getInstance().trackViewOnClick(v,false);
                }
            });
            middleImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!list21.get(1).getContent().equals("") && list21.get(1).getLinkType() != null && !list21.get(1).getLinkType().equals("")) {
                        clickEvent(list21.get(1).getContent(), Integer.parseInt(list21.get(1).getLinkType()));
                    }
                    Map<String, String> map = new HashMap<>();
                    map.put("btn_name", "大促C" + (i * 3 - 1));
                    map.put("page_name", "首页");
                    map.put("homeop", "首页");

                    ASMProbeHelp.getInstance().trackViewOnClick(v,false);
                }
            });
            rightImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!list21.get(2).getContent().equals("") && list21.get(2).getLinkType() != null && !list21.get(2).getLinkType().equals("")) {
                        clickEvent(list21.get(2).getContent(), Integer.parseInt(list21.get(2).getLinkType()));
                    }
                    Map<String, String> map = new HashMap<>();
                    map.put("btn_name", "大促C" + i * 3);
                    map.put("page_name", "首页");
                    map.put("homeop", "首页");
                    ASMProbeHelp.getInstance().trackViewOnClick(v,false);
                }
            });
            topllay.addView(linearLayout);
        } catch (Exception e) {
            DebugLog.e(e.toString());
            e.printStackTrace();
        }
    }

    /**
     * 加载固定营销模块（layout_26）
     *
     * @param background 背景图地址
     * @param data   模块的 JSON 数据
     * @param linear 模块加入的父布局
     */
    public void initModal_26(String background, String data, LinearLayout linear) {
        // Builds the fixed marketing grid plus the seckill strip. The JSON must contain firstObj,
        // secondObj, fourthObj, fifthObj and sixthObj objects and a two-element thirdObj array.
        // Any missing key, short list or color that Color.parseColor rejects throws; the catch
        // then drops the whole module.
        try {
            JSONObject jsonObject = new JSONObject(data);
            Gson gson = new Gson();
            List<StrangeData> userList = new ArrayList<>();
            StrangeData user1 = gson.fromJson(jsonObject.getJSONObject("firstObj").toString(), StrangeData.class);
            StrangeData user2 = gson.fromJson(jsonObject.getJSONObject("secondObj").toString(), StrangeData.class);
            StrangeData user4 = gson.fromJson(jsonObject.getJSONObject("fourthObj").toString(), StrangeData.class);
            StrangeData user5 = gson.fromJson(jsonObject.getJSONObject("fifthObj").toString(), StrangeData.class);
            StrangeData user6 = gson.fromJson(jsonObject.getJSONObject("sixthObj").toString(), StrangeData.class);
            // userList indices do not follow the key names: 0 is first, 1 second, 2 fourth, 3
            // fifth, 4 sixth, and 5 and 6 are the two thirdObj entries. The lookups below depend
            // on this order.
            userList.add(user1);
            userList.add(user2);
            userList.add(user4);
            userList.add(user5);
            userList.add(user6);
            JSONArray array3 = jsonObject.getJSONArray("thirdObj");
            StrangeData user3a = gson.fromJson(array3.getJSONObject(0).toString(), StrangeData.class);
            StrangeData user3b = gson.fromJson(array3.getJSONObject(1).toString(), StrangeData.class);
            userList.add(user3a);
            userList.add(user3b);
            LinearLayout sub = (LinearLayout) inflater.inflate(R.layout.layout_26, null);
            final LinearLayout init_linear = (LinearLayout) sub.findViewById(R.id.init_linear);
            final LinearLayout result_linear = (LinearLayout) sub.findViewById(R.id.result_linear);
            final RelativeLayout result_rl = (RelativeLayout) sub.findViewById(R.id.result_rl);
            ImageView title_sub_1 = (ImageView) sub.findViewById(R.id.title_sub_1);
            ImageView title_sub_2 = (ImageView) sub.findViewById(R.id.title_sub_2);
            TextView title_sub_3_1 = (TextView) sub.findViewById(R.id.title_sub_3_1);
            TextView title_sub_3_2 = (TextView) sub.findViewById(R.id.title_sub_3_2);
            TextView title_sub_4 = (TextView) sub.findViewById(R.id.title_sub_4);
            TextView title_sub_5 = (TextView) sub.findViewById(R.id.title_sub_5);
            TextView title_sub_6 = (TextView) sub.findViewById(R.id.title_sub_6);
            final TextView border_tv_1 = (TextView) sub.findViewById(R.id.border_tv_1);
            BorderTextView border_tv_2 = (BorderTextView) sub.findViewById(R.id.border_tv_2);
            BorderTextView border_tv_4 = (BorderTextView) sub.findViewById(R.id.border_tv_4);
            BorderTextView border_tv_5 = (BorderTextView) sub.findViewById(R.id.border_tv_5);
            BorderTextView border_tv_6 = (BorderTextView) sub.findViewById(R.id.border_tv_6);
            TextView title_2 = (TextView) sub.findViewById(R.id.title_2);
            TextView title_3_a = (TextView) sub.findViewById(R.id.title_3_a);
            TextView title_3_b = (TextView) sub.findViewById(R.id.title_3_b);
            TextView title_4 = (TextView) sub.findViewById(R.id.title_4);
            TextView title_5 = (TextView) sub.findViewById(R.id.title_5);
            TextView title_6 = (TextView) sub.findViewById(R.id.title_6);
            final TextView tv_1_1 = (TextView) sub.findViewById(R.id.title_1_1);
            final TextView tv_1_2 = (TextView) sub.findViewById(R.id.title_1_2);
            final TextView tv_2_1 = (TextView) sub.findViewById(R.id.title_2_1);
            final TextView tv_2_2 = (TextView) sub.findViewById(R.id.title_2_2);
            final TextView tv_3_1 = (TextView) sub.findViewById(R.id.title_3_1);
            final TextView tv_3_2 = (TextView) sub.findViewById(R.id.title_3_2);
            // csv is a field, so the countdown handler always writes into the most recently built
            // layout 26.
            csv = (CountDownView) sub.findViewById(R.id.csv);
            ImageView image_1 = (ImageView) sub.findViewById(R.id.image_1);
            ImageView image_2 = (ImageView) sub.findViewById(R.id.image_2);
            ImageView image_3 = (ImageView) sub.findViewById(R.id.image_3);
            ImageView image_4 = (ImageView) sub.findViewById(R.id.image_4);
            ImageView image_5 = (ImageView) sub.findViewById(R.id.image_5);
            ImageView image_6 = (ImageView) sub.findViewById(R.id.image_6);
            ImageView image_7 = (ImageView) sub.findViewById(R.id.image_7);
            ImageView image_8 = (ImageView) sub.findViewById(R.id.image_8);
            ImageView image_9 = (ImageView) sub.findViewById(R.id.image_9);
            ImageView image_10 = (ImageView) sub.findViewById(R.id.image_10);
            ImageView image_11 = (ImageView) sub.findViewById(R.id.image_11);
            ImageView image_12 = (ImageView) sub.findViewById(R.id.image_12);
            ImageView image_13 = (ImageView) sub.findViewById(R.id.image_13);
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) image_1.getLayoutParams();
            // At 1080 wide with density 3: the first-row images are (540 - 108) / 3 = 144 wide and
            // twice that, 288, high; the other ten are (540 - 105) / 2 = 217 wide and 238 high.
            linearParams.width = (screenWidth / 2 - dip2px(mContext, 36)) / 3;
            linearParams.height = linearParams.width * 2;
            image_1.setLayoutParams(linearParams);
            image_2.setLayoutParams(linearParams);
            image_3.setLayoutParams(linearParams);
            LinearLayout.LayoutParams linearParams_2 = (LinearLayout.LayoutParams) image_4.getLayoutParams();
            linearParams_2.width = (screenWidth / 2 - dip2px(mContext, 35)) / 2;
            linearParams_2.height = linearParams_2.width * 11 / 10;
            image_4.setLayoutParams(linearParams_2);
            image_5.setLayoutParams(linearParams_2);
            image_6.setLayoutParams(linearParams_2);
            image_7.setLayoutParams(linearParams_2);
            image_8.setLayoutParams(linearParams_2);
            image_9.setLayoutParams(linearParams_2);
            image_10.setLayoutParams(linearParams_2);
            image_11.setLayoutParams(linearParams_2);
            image_12.setLayoutParams(linearParams_2);
            image_13.setLayoutParams(linearParams_2);

            final ImageView image_1_1 = (ImageView) sub.findViewById(R.id.image_1_1);
            final ImageView image_2_2 = (ImageView) sub.findViewById(R.id.image_2_2);
            final ImageView image_3_3 = (ImageView) sub.findViewById(R.id.image_3_3);
            LinearLayout.LayoutParams linearParams_sub = (LinearLayout.LayoutParams) image_1_1.getLayoutParams();
            // The three seckill item images are 144 wide and 158 high at 1080 wide, a 10:11 ratio.
            linearParams_sub.width = (screenWidth / 2 - dip2px(mContext, 36)) / 3;
            linearParams_sub.height = linearParams_sub.width * 11 / 10;
            image_1_1.setLayoutParams(linearParams_sub);
            image_2_2.setLayoutParams(linearParams_sub);
            image_3_3.setLayoutParams(linearParams_sub);
            //设置背景
            if (background != null && !background.equals("")) {
                // The background is applied only when one is given; otherwise linear keeps the
                // background it already has.
                setBackground(background, linear);
            }
            ImageCacheUtil.loadImageCenterCrop(mContext, title_sub_1, userList.get(0).getImg());//头部图加载
            ImageCacheUtil.loadImageCenterCrop(mContext, image_1, userList.get(0).getFirstList().get(0).getImg());//子图加载
            ImageCacheUtil.loadImageCenterCrop(mContext, image_2, userList.get(0).getFirstList().get(1).getImg());
            ImageCacheUtil.loadImageCenterCrop(mContext, image_3, userList.get(0).getFirstList().get(2).getImg());

            image_1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap navigates when the content is non-null and non-empty; the link type
                    // must then be an integer.
                    if (userList.get(0).getFirstList().get(0).getContent() != null && !userList.get(0).getFirstList().get(0).getContent().equals("")) {
                        clickEvent(userList.get(0).getFirstList().get(0).getContent(), Integer.parseInt(userList.get(0).getFirstList().get(0).getLinkType()));
                    }
                    Map<String, Object> eventType = new HashMap<>();
                    eventType.put("btn_name", "首页固定营销模块1");
                    eventType.put("page_name", "首页");
                    eventType.put("homeop", "首页");
                    ASMProbeHelp.getInstance().trackViewOnClick(v,false);

                }
            });
            image_2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (userList.get(0).getFirstList().get(1).getContent() != null && !userList.get(0).getFirstList().get(1).getContent().equals("")) {
                        clickEvent(userList.get(0).getFirstList().get(1).getContent(), Integer.parseInt(userList.get(0).getFirstList().get(1).getLinkType()));
                    }
                    Map<String, Object> eventType = new HashMap<>();
                    eventType.put("btn_name", "首页固定营销模块2");
                    eventType.put("page_name", "首页");
                    eventType.put("homeop", "首页");
                    ASMProbeHelp.getInstance().trackViewOnClick(v,false);
                }
            });
            image_3.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (userList.get(0).getFirstList().get(2).getContent() != null && !userList.get(0).getFirstList().get(2).getContent().equals("")) {
                        clickEvent(userList.get(0).getFirstList().get(2).getContent(), Integer.parseInt(userList.get(0).getFirstList().get(2).getLinkType()));
                    }
                    Map<String, Object> eventType = new HashMap<>();
                    eventType.put("btn_name", "首页固定营销模块3");
                    eventType.put("page_name", "首页");
                    eventType.put("homeop", "首页");
                    ASMProbeHelp.getInstance().trackViewOnClick(v,false);
                }
            });


            ImageCacheUtil.loadImageCenterCrop(mContext, title_sub_2, userList.get(1).getImg());
            title_2.setText(userList.get(1).getSubhead());
            title_2.setTextColor(Color.parseColor(userList.get(1).getColor()));
            border_tv_2.setText(" " + userList.get(1).getTag() + " ");
            border_tv_2.setTextColor(Color.parseColor(userList.get(1).getColor()));
            border_tv_2.setRxy(30);
            border_tv_2.setBorderColor(Color.parseColor(userList.get(1).getColor()));
            ImageCacheUtil.loadImageLocal(mContext, image_4, userList.get(1).getSecondList().get(0).getImg());
            ImageCacheUtil.loadImageLocal(mContext, image_5, userList.get(1).getSecondList().get(1).getImg());

            image_4.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (userList.get(1).getSecondList().get(0).getContent() != null && !userList.get(1).getSecondList().get(0).getContent().equals("")) {
                        clickEvent(userList.get(1).getSecondList().get(0).getContent(), Integer.parseInt(userList.get(1).getSecondList().get(0).getLinkType()));
                    }
                    Map<String, Object> eventType = new HashMap<>();
                    eventType.put("btn_name", "首页固定营销模块4");
                    eventType.put("page_name", "首页");
                    eventType.put("homeop", "首页");
                    ASMProbeHelp.getInstance().trackViewOnClick(v,false);
                }
            });
            image_5.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (userList.get(1).getSecondList().get(1).getContent() != null && !userList.get(1).getSecondList().get(1).getContent().equals("")) {
                        clickEvent(userList.get(1).getSecondList().get(1).getContent(), Integer.parseInt(userList.get(1).getSecondList().get(1).getLinkType()));
                    }
                    Map<String, Object> eventType = new HashMap<>();
                    eventType.put("btn_name", "首页固定营销模块5");
                    eventType.put("page_name", "首页");
                    eventType.put("homeop", "首页");
                    ASMProbeHelp.getInstance().trackViewOnClick(v,false);
                }
            });
            // The third block uses entries 5 and 6, the two thirdObj items, for its pair of
            // titles, subheads and images.
            title_sub_3_1.setText(userList.get(5).getTitle());
            title_sub_3_2.setText(userList.get(6).getTitle());
            title_3_a.setText(userList.get(5).getSubhead());
            title_3_a.setTextColor(Color.parseColor(userList.get(5).getColor()));
            title_3_b.setText(userList.get(6).getSubhead());
            title_3_b.setTextColor(Color.parseColor(userList.get(6).getColor()));
            ImageCacheUtil.loadImageLocal(mContext, image_6, userList.get(5).getImg());
            ImageCacheUtil.loadImageLocal(mContext, image_7, userList.get(6).getImg());
            image_6.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (userList.get(5).getContent() != null && !userList.get(5).getContent().equals("")) {
                        clickEvent(userList.get(5).getContent(), Integer.parseInt(userList.get(5).getLinkType()));
                    }
                    Map<String, Object> eventType = new HashMap<>();
                    eventType.put("btn_name", "首页固定营销模块6");
                    eventType.put("page_name", "首页");
                    eventType.put("homeop", "首页");
                    ASMProbeHelp.getInstance().trackViewOnClick(v,false);
                }
            });
            image_7.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (userList.get(6).getContent() != null && !userList.get(6).getContent().equals("")) {
                        clickEvent(userList.get(6).getContent(), Integer.parseInt(userList.get(6).getLinkType()));
                    }
                    Map<String, Object> eventType = new HashMap<>();
                    eventType.put("btn_name", "首页固定营销模块7");
                    eventType.put("page_name", "首页");
                    eventType.put("homeop", "首页");
                    ASMProbeHelp.getInstance().trackViewOnClick(v,false);
                }
            });
            title_sub_4.setText(userList.get(2).getTitle());
            title_4.setTextColor(Color.parseColor(userList.get(2).getColor()));
            title_4.setText(userList.get(2).getSubhead());
            border_tv_4.setText(" " + userList.get(2).getTag() + " ");
            border_tv_4.setTextColor(Color.parseColor(userList.get(2).getColor()));
            border_tv_4.setRxy(30);
            border_tv_4.setBorderColor(Color.parseColor(userList.get(2).getColor()));
            ImageCacheUtil.loadImageLocal(mContext, image_8, userList.get(2).getFourthList().get(0).getImg());
            ImageCacheUtil.loadImageLocal(mContext, image_9, userList.get(2).getFourthList().get(1).getImg());
            image_8.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (userList.get(2).getFourthList().get(0).getContent() != null && !userList.get(2).getFourthList().get(0).getContent().equals("")) {
                        clickEvent(userList.get(2).getFourthList().get(0).getContent(), Integer.parseInt(userList.get(2).getFourthList().get(0).getLinkType()));
                    }
                    Map<String, Object> eventType = new HashMap<>();
                    eventType.put("btn_name", "首页固定营销模块8");
                    eventType.put("page_name", "首页");
                    eventType.put("homeop", "首页");
                    ASMProbeHelp.getInstance().trackViewOnClick(v,false);
                }
            });
            image_9.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (userList.get(2).getFourthList().get(1).getContent() != null && !userList.get(2).getFourthList().get(1).getContent().equals("")) {
                        clickEvent(userList.get(2).getFourthList().get(1).getContent(), Integer.parseInt(userList.get(2).getFourthList().get(1).getLinkType()));
                    }
                    Map<String, Object> eventType = new HashMap<>();
                    eventType.put("btn_name", "首页固定营销模块9");
                    eventType.put("page_name", "首页");
                    eventType.put("homeop", "首页");
                    ASMProbeHelp.getInstance().trackViewOnClick(v,false);
                }
            });
            title_sub_5.setText(userList.get(3).getTitle());
            title_5.setText(userList.get(3).getSubhead());
            title_5.setTextColor(Color.parseColor(userList.get(3).getColor()));
            border_tv_5.setText(" " + userList.get(3).getTag() + " ");
            border_tv_5.setTextColor(Color.parseColor(userList.get(3).getColor()));
            border_tv_5.setRxy(30);
            border_tv_5.setBorderColor(Color.parseColor(userList.get(3).getColor()));
            ImageCacheUtil.loadImageLocal(mContext, image_10, userList.get(3).getFifthList().get(0).getImg());
            ImageCacheUtil.loadImageLocal(mContext, image_11, userList.get(3).getFifthList().get(1).getImg());
            image_10.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (userList.get(3).getFifthList().get(0).getContent() != null && !userList.get(3).getFifthList().get(0).getContent().equals("")) {
                        clickEvent(userList.get(3).getFifthList().get(0).getContent(), Integer.parseInt(userList.get(3).getFifthList().get(0).getLinkType()));
                    }
                    Map<String, Object> eventType = new HashMap<>();
                    eventType.put("btn_name", "首页固定营销模块10");
                    eventType.put("page_name", "首页");
                    eventType.put("homeop", "首页");
                    ASMProbeHelp.getInstance().trackViewOnClick(v,false);
                }
            });
            image_11.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (userList.get(3).getFifthList().get(1).getContent() != null && !userList.get(3).getFifthList().get(1).getContent().equals("")) {
                        clickEvent(userList.get(3).getFifthList().get(1).getContent(), Integer.parseInt(userList.get(3).getFifthList().get(1).getLinkType()));
                    }
                    Map<String, Object> eventType = new HashMap<>();
                    eventType.put("btn_name", "首页固定营销模块11");
                    eventType.put("page_name", "首页");
                    eventType.put("homeop", "首页");
                    ASMProbeHelp.getInstance().trackViewOnClick(v,false);
                }
            });

            title_sub_6.setText(userList.get(4).getTitle());
            title_6.setText(userList.get(4).getSubhead());
            title_6.setTextColor(Color.parseColor(userList.get(4).getColor()));
            border_tv_6.setText(" " + userList.get(4).getTag() + " ");
            border_tv_6.setTextColor(Color.parseColor(userList.get(4).getColor()));
            border_tv_6.setRxy(30);
            border_tv_6.setBorderColor(Color.parseColor(userList.get(4).getColor()));
            ImageCacheUtil.loadImageLocal(mContext, image_12, userList.get(4).getSixthList().get(0).getImg());
            ImageCacheUtil.loadImageLocal(mContext, image_13, userList.get(4).getSixthList().get(1).getImg());
            image_12.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (userList.get(4).getSixthList().get(0).getContent() != null && !userList.get(4).getSixthList().get(0).getContent().equals("")) {
                        clickEvent(userList.get(4).getSixthList().get(0).getContent(), Integer.parseInt(userList.get(4).getSixthList().get(0).getLinkType()));
                    }
                    Map<String, Object> eventType = new HashMap<>();
                    eventType.put("btn_name", "首页固定营销模块12");
                    eventType.put("page_name", "首页");
                    eventType.put("homeop", "首页");
                    ASMProbeHelp.getInstance().trackViewOnClick(v,false);
                }
            });
            image_13.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (userList.get(4).getSixthList().get(1).getContent() != null && !userList.get(4).getSixthList().get(1).getContent().equals("")) {
                        clickEvent(userList.get(4).getSixthList().get(1).getContent(), Integer.parseInt(userList.get(4).getSixthList().get(1).getLinkType()));
                    }
                    Map<String, Object> eventType = new HashMap<>();
                    eventType.put("btn_name", "首页固定营销模块13");
                    eventType.put("page_name", "首页");
                    eventType.put("homeop", "首页");
                    ASMProbeHelp.getInstance().trackViewOnClick(v,false);
                }
            });
            //秒杀数据请求
            utils.getSeckillData();
            // The seckill request is issued above, and this listener fills the strip.
            // findRightData picks the session and restarts the clock. A null session switches to
            // the failure layout, and a session whose time does not parse leaves the countdown
            // view as it was.
            utils.GetSeckillDateListener(new HomePageUtils.GetSeckillDateListener() {
                @Override
                public void onSuccess(List<HomeSeckillData> datas) {
                    // 这里执行获取秒杀数据成功的回调
                    init_linear.setVisibility(View.GONE);
                    result_rl.setVisibility(View.VISIBLE);
                    result_linear.setVisibility(View.VISIBLE);
                    //result:0代表即将秒杀，1代表正在秒杀
                    HomeSeckillData nowdata = findRightData(datas);
                    if (nowdata == null) {
                        onFail();
                        return;
                    }

                    // Result 0 counts down to the session's start and result 1 to its end; result
                    // 2 sets no target, but the items are still shown.
                    if (nowdata.getResult() == 0) {//即将秒杀
                        Long time = 0l;
                        try {
                            time = TimeUtil.stringToLong(nowdata.getBegintime(), "yyyy-MM-dd HH:mm:ss");
                            csv.setVisibility(View.VISIBLE);
                            time_ = time;
                            border_tv_1.setText(nowdata.getSpantitle());
                        } catch (ParseException e) {
                            // 时间无法解析时倒计时保持隐藏
                        }
                    } else if (nowdata.getResult() == 1) {//正在秒杀
                        Long time = 0l;
                        try {
                            time = TimeUtil.stringToLong(nowdata.getEndtime(), "yyyy-MM-dd HH:mm:ss");
                            csv.setVisibility(View.VISIBLE);
                            time_ = time;
                            border_tv_1.setText(nowdata.getSpantitle());
                        } catch (ParseException e) {
                            // 时间无法解析时倒计时保持隐藏
                        }
                    } else if (nowdata.getResult() == 2) {//已经过期
                    }
                    // The session must have at least three items, each showing its seckill price
                    // and a struck-through line price.
                    ImageCacheUtil.loadImageLocal(mContext, image_1_1, nowdata.getItems().get(0).getImage());
                    ImageCacheUtil.loadImageLocal(mContext, image_2_2, nowdata.getItems().get(1).getImage());
                    ImageCacheUtil.loadImageLocal(mContext, image_3_3, nowdata.getItems().get(2).getImage());
                    tv_1_1.setText("¥ " + nowdata.getItems().get(0).getSeckillprice());
                    tv_1_2.setText("¥ " + nowdata.getItems().get(0).getLineprice());
                    tv_1_2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    tv_2_1.setText("¥ " + nowdata.getItems().get(1).getSeckillprice());
                    tv_2_2.setText("¥ " + nowdata.getItems().get(1).getLineprice());
                    tv_2_2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    tv_3_1.setText("¥ " + nowdata.getItems().get(2).getSeckillprice());
                    tv_3_2.setText("¥ " + nowdata.getItems().get(2).getLineprice());
                    tv_3_2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    result_linear.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.setClass(mContext, LimiteBuyActivity.class);
                            mContext.startActivity(intent);
                            ASMProbeHelp.getInstance().trackViewOnClick(v,false);
                        }
                    });
                }

                @Override
                public void onFail() {
                    // 获取秒杀数据失败的回调
                    result_rl.setVisibility(View.GONE);
                    init_linear.setVisibility(View.VISIBLE);
                    result_linear.setVisibility(View.GONE);
                }
            });
            linear.addView(sub);
        } catch (Exception ex) {
            DebugLog.e(ex.toString());
            ex.printStackTrace();
        }
    }


    /**
     * 布局 20，两张图片
     */
    public void initModal_28(String result, final LinearLayout mainll) {

        // Two stacked images sized from a 375-unit design: the height is screenWidth / 375 * 173
        // in floating point, so 1080 wide gives 2.88 * 173 = 498 pixels. A tap navigates only with
        // non-empty content and link type.
        try {
            JSONArray jsonArray = new JSONArray(result);
            Gson gson = new Gson();
            final List<LayoutBean> list = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                list.add(gson.fromJson(jsonArray.get(i).toString(), LayoutBean.class));
            }

            LinearLayout linearLayout_20 = (LinearLayout) inflater.inflate(R.layout.layout_20, null);
            ImageView image_1 = (ImageView) linearLayout_20.findViewById(R.id.image_1);
            ImageView image_2 = (ImageView) linearLayout_20.findViewById(R.id.image_2);

            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) image_1.getLayoutParams(); //取控件image_1当前的布局参数
            double height = screenWidth / 375.0;
            linearParams.height = Double.valueOf(height * 173).intValue();

            image_1.setLayoutParams(linearParams); //使设置好的布局参数应用到控件image_1
            image_2.setLayoutParams(linearParams);

            ImageCacheUtil.loadImageLocal(getActivity(), image_1, list.get(0).getImg());
            ImageCacheUtil.loadImageLocal(getActivity(), image_2, list.get(1).getImg());

            image_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!list.get(0).getContent().equals("") && list.get(0).getLinkType() != null &&
                            !list.get(0).getLinkType().equals("")) {
                        clickEvent(list.get(0).getContent(), Integer.parseInt(list.get(0).getLinkType()));
                    }
                    ASMProbeHelp.getInstance().trackViewOnClick(view,false);
                }
            });
            image_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!list.get(1).getContent().equals("") && list.get(1).getLinkType() != null &&
                            !list.get(1).getLinkType().equals("")) {
                        clickEvent(list.get(1).getContent(), Integer.parseInt(list.get(1).getLinkType()));
                    }
                    ASMProbeHelp.getInstance().trackViewOnClick(view,false);
                }
            });
            mainll.addView(linearLayout_20);
        } catch (Exception e) {
            DebugLog.e(e.toString());
            e.printStackTrace();
        }
    }

    /**
     * 向右运动动画
     */
    public void startAnimations1() {
        // Slides the sign-in button 67dp to the right over 300 ms. ABSOLUTE values are pixels, and
        // setFillAfter keeps it drawn at the end position. A view animation only moves the
        // drawing, not the view's layout bounds.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, dip2px(mContext, 67), Animation.ABSOLUTE,
                0, Animation.ABSOLUTE, 0);
        translateAnimation.setDuration(300);
        translateAnimation.setInterpolator(new LinearInterpolator());
        translateAnimation.setRepeatCount(0);//是否重复
        translateAnimation.setFillEnabled(true);
        translateAnimation.setFillAfter(true);
        iv_qiandao.startAnimation(translateAnimation);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {


            }
        });
    }

    /**
     * 向左运动动画
     */
    public void startAnimations2() {
        // The reverse of startAnimations1: the sign-in button moves from 67dp right back to its
        // place.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, dip2px(mContext, 67), Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
        translateAnimation.setDuration(300);
        translateAnimation.setInterpolator(new LinearInterpolator());
        translateAnimation.setRepeatCount(0);//是否重复
        translateAnimation.setFillEnabled(true);
        translateAnimation.setFillAfter(true);
        iv_qiandao.startAnimation(translateAnimation);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }
        });
    }

    /**
     * 向右运动动画
     */
    public void startAnimations3() {
        // Slides float_ll 60dp to the right over 300 ms and holds it there.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE,  dip2px(mContext, 60),
                Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
        translateAnimation.setDuration(300);
        translateAnimation.setInterpolator(new LinearInterpolator());
        translateAnimation.setRepeatCount(0);//是否重复
        translateAnimation.setFillEnabled(true);
        translateAnimation.setFillAfter(true);
        float_ll.startAnimation(translateAnimation);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {


            }
        });
    }

    /**
     * 向左运动动画
     */
    public void startAnimations4() {
        // Brings float_ll back from 60dp right to its laid-out place.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, dip2px(mContext, 60), Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
        translateAnimation.setDuration(300);
        translateAnimation.setInterpolator(new LinearInterpolator());
        translateAnimation.setRepeatCount(0);//是否重复
        translateAnimation.setFillEnabled(true);
        translateAnimation.setFillAfter(true);
        float_ll.startAnimation(translateAnimation);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }
        });
    }


    /**
     * 时间相减，得到天数
     *
     * @param startDate
     * @param endDate
     * @return 天数
     */
    public int daysBetween(String startDate, String endDate) throws ParseException {
        // Both strings are parsed as yyyy-MM-dd in the default time zone, so each becomes local
        // midnight. The millisecond gap is then divided by 86,400,000 and truncated. It is
        // negative when endDate precedes startDate, and malformed input throws ParseException.
        int days = 0;
        SimpleDateFormat simStart = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cStart = Calendar.getInstance();
        Calendar cEnd = Calendar.getInstance();

        cStart.setTime(simStart.parse(startDate));
        long l_s = cStart.getTimeInMillis();

        cEnd.setTime(simStart.parse(endDate));
        long l_e = cEnd.getTimeInMillis();

        days = Integer.parseInt(String.valueOf((l_e - l_s) / (1000 * 60 * 60 * 24)));
        return days;
    }


    //首页打开通知弹框
    private void showPushDialogIn11() {
        // Only acts when notifications are off. Each call adds 1 to the stored counter before
        // deciding, so the counter keeps increasing across launches.
        boolean isOpenNotifycation = isOpenNotifycation(mContext);

            //显示推送通知弹框
            if (!isOpenNotifycation) {
                //累计操作一次
                int pushTipNum = MyPreference.getInstance(mContext).getPushTipNum() + 1;
                MyPreference.getInstance(mContext).savaPushTipNum(pushTipNum);

                boolean isShow = isShowPushTip();
                if (isShow) {
                    PushTipDialog pushTipDialog = new PushTipDialog(mContext);
                    pushTipDialog.showDialog();
                }
            }

    }


    /***
     * 判断是否显示推送通知弹框
     */
    private boolean isShowPushTip() {
        // Shows the prompt unless the counter leaves a remainder of 4 when divided by 5: counts 1,
        // 2, 3, 5 and 6 show it, and counts 4 and 9 skip it.
        int pushNum = MyPreference.getInstance(mContext).getPushTipNum();

        int i = pushNum % 5;

        if (i <= 3) {
            return true;
        } else {
            return false;
        }


    }



    /**
     * Downloads the image on a new thread, because network access is not allowed on the main
     * thread. The view is then updated through post, since views may only be touched on the UI
     * thread. An IOException, including a malformed URL, is printed, and the background stays as
     * it was.
     */
    private void setBackground(final String imgStr, final LinearLayout topllay) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL(imgStr);
                    InputStream is = (InputStream) url.getContent();
                    final Drawable d = Drawable.createFromStream(is, "src");
                    is.close();
                    topllay.post(new Runnable() {
                        @Override
                        public void run() {
                            topllay.setBackground(d);
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Posting defers the read until after the next layout pass, when getHeight returns the
     * measured height in place of 0.
     */
    private void getViewHeight(final LinearLayout linearLayout) {
        linearLayout.post(new Runnable() {
            @Override
            public void run() {
                int height = linearLayout.getHeight();
                DebugLog.e("linearLayout_height==" + height);
                // rowHeightSum keeps growing with each call and is never reset here.
                rowHeightSum = rowHeightSum + height;
            }
        });
    }

    /**
     * 得到当前所在的秒杀场次，并标记其状态
     */
    private HomeSeckillData findRightData(final List<HomeSeckillData> data) {
        // nowTime is reset to the wall clock and countDown restarts ticking before any session is
        // chosen. Sessions are scanned in list order: the first one that contains now wins with
        // result 1, and otherwise the first one not yet started gets result 0. For example, with
        // sessions at 10 to 12 and 14 to 16 and a time of 13, the first is skipped and the second
        // gets result 0.
        nowTime = System.currentTimeMillis();
        countDown();
        HomeSeckillData homeSeckillData = null;
        long begintime, endtime;
        int result = 2;//result=0：活动未开始；result=1：活动进行中；result=2：活动已结束
        for (HomeSeckillData seckillData : data) {
            begintime = 0;
            endtime = 0;
            // If either time fails to parse, it stays 0, so the session counts as ended and is
            // skipped.
            try {
                begintime = TimeUtil.stringToLong(seckillData.getBegintime(), "yyyy-MM-dd HH:mm:ss");
                endtime = TimeUtil.stringToLong(seckillData.getEndtime(), "yyyy-MM-dd HH:mm:ss");
            } catch (ParseException e) {
                DebugLog.e("日期转化异常");
            }

            if (nowTime >= begintime && nowTime < endtime) {
                homeSeckillData = seckillData;
                result = 1;
                break;
            }
            if (nowTime < begintime) {
                homeSeckillData = seckillData;
                result = 0;
                break;
            }
            if (nowTime >= endtime) {
                result = 2;
                continue;
            }
        }
        // null means that every session has ended or none exist; the caller then switches to the
        // failure layout.
        if (homeSeckillData != null) {
            homeSeckillData.setResult(result);
        }
        return homeSeckillData;
    }


    //倒计时
    public boolean valueDown() {
        // Subtracts one second with borrowing: 01:00:00 becomes 00:59:59 and 00:01:00 becomes
        // 00:00:59. It returns false, changing nothing, only at 00:00:00.
        if (ss != 0) {
            ss--;
            return true;
        } else if (ss == 0 && mm != 0) {
            mm--;
            ss = 59;
            return true;
        } else if (ss == 0 && mm == 0 && hh != 0) {
            hh--;
            mm = 59;
            ss = 59;
            return true;
        }
        return false;
    }


    /**
     * Zero-pads single-digit values to two characters, so 7 becomes "07" and 12 stays "12".
     */
    public String forMatString(int num) {
        String forNum;
        if (String.valueOf(num).length() == 1) {
            forNum = "0" + String.valueOf(num);
        } else {
            forNum = String.valueOf(num);
        }
        return forNum;
    }

    /**
     * 倒计时效果实现
     */
    private void countDown() {
        //倒计时
        if (mHandler != null) {
            // Clearing the handler first drops the ticks of any earlier countdown. Each tick then
            // adds 1000 to nowTime, sends message 4 and re-posts itself through mHandler with a
            // 1000 ms delay. The first tick runs on a fresh thread and the following ones through
            // the handler.
            mHandler.removeCallbacksAndMessages(null);
        }
        runnable = new Runnable() {
            @Override
            public void run() {
                nowTime = nowTime + 1000;
                mHandler.sendEmptyMessage(4);
                //每隔一秒循环执行run方法
                mHandler.postDelayed(runnable, 1000);
            }
        };

        // Any previous countdown thread is handed to destroyThread before the new one is started.
        destroyThread(thread);
        thread = new Thread(runnable);
        thread.start();
    }

    /**
     * Acts only on a thread whose state is RUNNABLE: the calling thread sleeps 100 ms and then
     * interrupts it. A thread in any other state, or null, is left alone.
     */
    private void destroyThread(Thread thread) {
        try {
            if (null != thread && Thread.State.RUNNABLE == thread.getState()) {
                try {
                    Thread.sleep(100);
                    thread.interrupt();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
