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

/**
 * Home page fragment: sets up the fragment's resources and layout metrics,
 * drives the seckill countdown handler, and loads home page data and ads.
 */
public class HomePageFragment extends AYSFragment implements View.OnClickListener{

    private static final int SCANNIN_GREQUEST_CODE = 1;
    private final int result_code = -1;
    private boolean isHaveBg = false;
    private List<HomePageHeaderBeans> headerList = new ArrayList<>();
    boolean iscanScroll = true;
    boolean isshow = true;
    private int ScrollTop = 1;
    private long time_ = 0;
    private long nowTime = 0;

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
    public static int container_ll_height;
    private int mTop;
    private int scrollTop;
    private LinearLayout container_ll,line2;
    private ImageView show_image,top_bg_image;
    private ImageView search_image_top;
    float nodata_flag;
    private int home_bg_height;
    private int other_bg_height;
    private AdDialog dialog;
    Dialog dialog1;
    private ImageView jb_image, banner_image_bg;
    private RelativeLayout search_rl_top;
    private ImageView search_rl_top_title;
    private List<MoreHomepageData.Skulist> bottomList = new ArrayList<>();
    private List<MountingTitleBean> mountingTitleList = new ArrayList<>();
    private LinearSnapHelper mLinearSnapHelper;
    private int num_b =0,num_c =0;
    private FullyGridLayoutManager manager;
    private MoreHomeDataAdapter homeDataAdapter;
    private RecyclerView recyclerView;
    private CountDownView csv;
    private int epc;
    private TextView price_home_push,text_home_push,more_recommend_tv;
    private XCRoundRectImageView image_home_push;
    private TextView close_home_push;
    private SmartRefreshLayout swipeRefreshLayout;
    boolean set_JB_BG = false;
    private int floatingMark=0;
    private boolean adapterclike = false;
    private int  hei= 823;
    private String statusBarColor = "#00000000";
    private int keyid = 0;
    private int clcikPos = 0;
    private int a = 0;
    private LayoutInflater inflater;
    private int pageno = 1;
    private int flag = 1;
    private MountingTitleAdapter mountingTitleAdapter;
    private int screenWidth;
    private int screenHeight;
    private ImageView  search_iv_activity,iv_qiandao;
    private Context mContext;
    private int statusBarHeight;
    private MyRecyclerView recycler_view_title, recycler_view_mount_title_same, recycler_view_mount_title;
    private ViewGroup.MarginLayoutParams suspendTitleFlParams, titleBgParams, searchTopParams, searchTopBgParams, searchLayoutParams, sortLayoutParams, titleLayoutParams;
    private ClassicsHeader refresh_header;
    private Runnable runnable;
    private Thread thread;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Removing the saved support-fragment state before super.onCreate keeps the child
        // fragments from being restored, so the layout always rebuilds them fresh. This must run
        // before super.onCreate, which reads the bundle.
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments");
        }
        mContext = getActivity();
        inflater = LayoutInflater.from(getActivity());
        utils = new HomePageUtils(mContext);
        activityUtils = new ActivityUtils(getActivity(),0);
        DisplayMetrics metric2 = getResources().getDisplayMetrics();
        screenHeight = metric2.heightPixels;
        screenWidth = metric2.widthPixels;
        // These search-bar bounds are converted to pixels once here. At 3 px per dp on a 1080 px
        // wide screen, the max width is 1080 - 90 = 990 and the min width is 1080 - 336 = 744.
        LL_SEARCH_MIN_TOP_MARGIN = ScreenUtils.dp2Px(mContext, 7.5f);
        LL_SEARCH_MAX_TOP_MARGIN = ScreenUtils.dp2Px(mContext, 50f);
        LL_SEARCH_MAX_WIDTH = screenWidth - ScreenUtils.dp2Px(mContext, 30f);
        LL_SEARCH_MIN_WIDTH = screenWidth - ScreenUtils.dp2Px(mContext, 112f);
        TV_TITLE_MAX_TOP_MARGIN = ScreenUtils.dp2Px(mContext, 11.5f);
        super.onCreate(savedInstanceState);
    }

    private int currentSort = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home_page, container, false);
        initTitle(view);
        initCityChoose();
        getHomeData();
        requestAds();
        return view;
    }

    public void clickMainMenu(){
        // This only acts when tabs are loaded and a tab other than the first is selected. It fires
        // the first tab's click with a null view, then scrolls the tab strip back to its start.
        if (sortAdapter.getItemCount()>0){
            if (currentSort != 0){
                sortAdapter.mOnItemClickListener.onItemClick(null, 0);
                recycler_view_title.scrollToPosition(0);
            }
        }
    }
    private int initTop = 1;

    private void getHomeData() {
        utils.getHomePageData(MyPreference.getInstance(mContext).getCitySysno());
        utils.getHomePageDataListener(new HomePageUtils.GetSortInfoListener() {
            @Override
            public void onSuccess(List<HomePageHeaderBeans> list_data, List<HomePageBeans> homePageBeans) {
                // The header list is replaced wholesale, and currentSort is passed back so the
                // adapter keeps the current tab selected.
                headerList = list_data;
                sortAdapter.setList(headerList, currentSort);
                parsingData(homePageBeans);
            }

            @Override
            public void onSuccess(List<HomePageBeans> homePageBeans) {
                parsingData(homePageBeans);
            }

            @Override
            public void onFinish() {
                // The refresh indicator is stopped here whatever the outcome of the load.
                swipeRefreshLayout.finishRefresh();
            }
        });
    }

    private void requestAds() {
        // Ads are requested only when the stored ad date differs from getDate(), so a matching
        // date skips both the popup and the floating ad.
        if (!MyPreference.getInstance(mContext).getAdsDate().equals(getDate())) {
            utils.initAds();
            utils.getAdsListener(new HomePageUtils.GetAdsListener() {

                @Override
                public void onSuccess(JSONObject response) {
                    // A null response shows no ad and never reaches showPushDialogIn11.
                    if (response != null) {
                        try {
                            DebugLog.e(response.toString());
                            String linkurl = response.getString("Url");
                            String imgurl = response.getString("Img");
                            String linktype = response.getString("LinkType");
                            // With no image the push dialog is shown at once. Otherwise it waits
                            // until the ad dialog is dismissed, so the two never overlap.
                            if(!"".equals(imgurl)) {
                                dialog = new AdDialog(mContext, imgurl, linktype, linkurl);
                                // The ad cannot be dismissed by back or an outside tap, only
                                // through the dialog's own controls.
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
                        // An empty or null array is ignored, and only the first entry is used.
                        if (response!=null && response.length()!=0) {
                            String imageUrl = response.getJSONObject(0).getString("ImageURL");
                            String linkType = response.getJSONObject(0).getString("linkType");
                            String linkURL = response.getJSONObject(0).getString("linkURL");
                            String title = response.getJSONObject(0).getString("title");
                            // An empty image URL means no floating ad is created.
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
                // Both times are in milliseconds, so this is the remaining countdown duration.
                long time_long = time_ - nowTime;
                DebugLog.e("time_long=" + time_long);
                if (time_long > 0) {
                    // Formatting the duration in UTC keeps the local offset out of it, e.g.
                    // 3,723,000 ms becomes "01:02:03". HH wraps at 24, so a duration of a day or
                    // more loses its whole days.
                    SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
                    TimeZone timeZoneUTC = TimeZone.getTimeZone("GMT+00:00");
                    formatter.setTimeZone(timeZoneUTC);
                    String hmsTime = formatter.format(time_long);
                    String[] split = hmsTime.split(":");
                    hh = Integer.parseInt(split[0]);
                    mm = Integer.parseInt(split[1]);
                    ss = Integer.parseInt(split[2]);
                    DebugLog.e("hh=" + hh + "mm=" + mm + "ss=" + ss);

                    // The countdown views are updated only when valueDown() returns true.
                    if (valueDown()) {
                        csv.getTv_h().setText(forMatString(hh));
                        csv.getTv_m().setText(forMatString(mm));
                        csv.getTv_s().setText(forMatString(ss));
                    }
                } else if (time_long <= 0 && time_long > -1000) {
                    utils.getSeckillData();
                }
            }
            // Returning false leaves the message unmarked as handled.
            return false;
        }
    });

    /**
     * These hold the last hour, minute and second parsed by the handler.
     */
    private int hh = 0;
    private int mm = 0;
    private int ss = 0;
}
