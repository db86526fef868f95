/*
 * Builds the personal-center screen: account header, balance and points counters, order-status
 * badges, shortcut entries and a "recommended for you" grid. onCreateView inflates the layout,
 * wires every clickable view to onClick, and loads recommendation page 1 into a two-column grid
 * inside a pull-to-refresh scroll view. On each onResume, initData picks the logged-in or
 * logged-out layout and fires several independent xUtils POST requests; their callbacks fill
 * counters, the balance, the points-expiry tip, the grade styling and saved flags. State shared
 * across methods includes the goodslist/labelBeanList pair handed to the adapter, the linkUrl read
 * by membership clicks, and the headerHeight read by the scroll listener. Scanning runs a
 * camera-permission check, a capture activity, then parses the result in onActivityResult.
 */
package com.fendador.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.fendador.activity.R;
import com.fendador.activity.adpter.RecommendedAdapter;
import com.fendador.activity.appraise.GoodsAppraiseCenterActivity;
import com.fendador.activity.backorder.PickUpGoodsAct;
import com.fendador.activity.footprint.FootPrintListAct;
import com.fendador.activity.giftCard.GiftCardActivity;
import com.fendador.activity.includefragment.OnlineOrderActivity;
import com.fendador.activity.invoice.InvoiceCenterAct;
import com.fendador.activity.main.ConsumerOrderActivity;
import com.fendador.activity.main.CustomerServiceCenterActivity;
import com.fendador.activity.main.IntegralParadiseActivity;
import com.fendador.activity.main.LoginActivity;
import com.fendador.activity.main.MessageActivity;
import com.fendador.activity.main.MyBalanceActivity;
import com.fendador.activity.main.MyPrizeActivity;
import com.fendador.activity.main.SettingActivity;
import com.fendador.activity.main.SortWebDetailActivity;
import com.fendador.activity.main.VipCodeActivity;
import com.fendador.activity.main.WebNewSortDetailActivity;
import com.fendador.activity.recommendedproducts.backbean.ReCommendationBean;
import com.fendador.activity.recommendedproducts.present.recommendedProductsPresent;
import com.fendador.activity.recycler.RecyclingAct;
import com.fendador.analysys.AnalysysUtils;
import com.fendador.backbean.GoodsLabelBean;
import com.fendador.cache.MyPreference;
import com.fendador.entity.ExpireScoreBean;
import com.fendador.entity.ResponseBean;
import com.fendador.entity.shopcarbean.UserBasicInfo;
import com.fendador.eshoppinng.activity.RefundActivity;
import com.fendador.eshoppinng.activity.StorePickUpActivity;
import com.fendador.eshoppinng.utils.LogUtils;
import com.fendador.eshoppinng.utils.ResUtil;
import com.fendador.lib_zxing.activity.CaptureActivity;
import com.fendador.library.ILoadingLayout;
import com.fendador.library.PullToRefreshBase;
import com.fendador.library.PullToRefreshScrollView;
import com.fendador.sku.utils.ScreenUtils;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.AppTools;
import com.fendador.util.AysConstants;
import com.fendador.util.DebugLog;
import com.fendador.util.DialogUtils;
import com.fendador.util.JumperUtils;
import com.fendador.util.RequestUtils;
import com.fendador.util.ShareHelp;
import com.fendador.util.SingleClick;
import com.fendador.util.StatusBarUtil;
import com.fendador.view.CustomDialog;
import com.fendador.view.StatusBarHeightView;
import com.fendador.view.TipTextView;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * One onClick handles every registered view by switching on its id, so a new clickable view needs
 * both a setOnClickListener(this) call in InitView and a case in onClick.
 */
public class MineFragment extends AYSFragment implements View.OnClickListener {
    /**
     * Sent as the page-access name in onResume, passed to the recommendation adapter, and used as
     * the analytics title in several click handlers.
     */
    private static final String PAGE_NAME = "个人中心";
    private View view;
    /**
     * Request code for the capture activity; onActivityResult parses a scan only when this code
     * comes back together with RESULT_OK.
     */
    private static final int SCANNIN_GREQUEST_CODE = 1;
    /**
     * The four order_line_*_tv views and tv_pickNum are count badges; updateViews and getData
     * show, hide and fill them, and setNumBg then sizes their background.
     */
    private TextView user_name, tv_balance, my_jf, my_yhq, my_lpk, user_phone, vip_date, order_line_dfh_tv, order_line_dfk_tv, order_line_dsh_tv, order_line_tksh_tv, order_line_dpj_tv, tv_footer, tvTitle, footerpoint,notifyMsg, tvLpkTag, tv_fkm_tag, tv_jf_tag, tv_yhq_tag, tv_pickNum, tv_floattitle;
    /**
     * Shows the points-expiry sentence built in getIntegralInfo, and is set to GONE when there is
     * nothing to report.
     */
    private TipTextView jf_tips;
    private ImageView user_grade, imgMessage, imgSetting, imgScan, float_message, float_setting_image, ivGoTop,vip_image, my_hym;
    private LinearLayout linearlayout_forVip,ll_store_order,linearlayout_MAX, linearlayout_MAX_pro, userInfo_ll, login_ll, ll_footerpoint;
    private Context mContext;
    /**
     * Holds the most recent successful getInfo response; it stays null until the first response,
     * and the refund click reads it to pick the opening tab.
     */
    private UserBasicInfo mUserBasicInfo;
    private RelativeLayout bg_ll;
    private PullToRefreshScrollView pull_view;
    private RelativeLayout line1;
    private LinearLayout ll_pickUpOrder, ll_recommendedToYou, login_linear, order_line_dpj, llZw;
    private StatusBarHeightView sbvBar;

    /**
     * headerHeight and titleheight are filled by layout listeners in InitView and stay 0 until the
     * views are measured; goToHeight, set in onCreate, is the scroll offset past which the go-top
     * button appears.
     */
    private int headerHeight, titleheight,goToHeight;
    /**
     * Filled by getSuggestUrl's success callback, which also writes the value to preferences.
     */
    private String suggestUrl = "";
    //Max 权益地址
    private String linkUrl = AYSHttpUrlStr.at("https://x.mall.example/V2/member/maxVip.html");
    /**
     * Parses the stored membership expiry value, which must carry a time part in this pattern;
     * dateFormat then prints only the date portion in refreshVip.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private RecyclerView recyclerView;
    private RecommendedAdapter yourLikeAdapter;
    private recommendedProductsPresent productsPresent;
    /**
     * Current recommendation page, 1-based: onCreateView and pull-down reset it to 1, and pull-up
     * increments it before the request is sent.
     */
    private int page = 1;
    /**
     * Accumulates recommendation items across pages; it is passed to the adapter's constructor,
     * appended to in getreCommendationData, and followed by notifyDataSetChanged.
     */
    private List<ReCommendationBean.DataBean.ListBean> goodslist = new ArrayList<>();
    private Handler mHandler = new Handler();
    /**
     * Holds the permission dialog built by ShowDialog; both of its button lambdas dismiss it
     * through this field, and onRequestPermissionsResult dismisses it before building another.
     */
    private Dialog dialog;
    //标签商品结果集
    private List<GoodsLabelBean> labelBeanList;
    private GoodsLabelBean goodsLabelBean;
    /**
     * The last non-empty "labelMap" object from a recommendation response, keyed by floor-price
     * SKU id.
     */
    private JSONObject labelMap;
    /**
     * Shared Gson instance used by the TypeToken-based parses in the points, comment-enable and
     * comment-count callbacks.
     */
    private Gson gson = new Gson();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Removes the bundle key under which the support FragmentActivity saves child fragment
        // state, so super.onCreate does not restore those fragments from the saved bundle.
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
        // The host activity becomes the context for later requests, toasts, intents and preference
        // reads, so these calls assume the fragment is attached.
        mContext = getActivity();
        // Example: on a 2000px-tall screen at density 3, 50dp is 150px, so goToHeight is 1850 and
        // the go-top button shows once the scroll offset exceeds 1850.
        goToHeight = ScreenUtils.getScreenHeight(mContext) - ScreenUtils.dp2PxInt(mContext,50);
        getStatusBarHeight();
        super.onActivityCreated(savedInstanceState);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Started before inflation; its callback only writes a field and preferences and never
        // touches views, so this order is harmless.
        getSuggestUrl();
        view = inflater.inflate(R.layout.fragment_mine, container, false);
        InitView();
        page = 1;
        if (goodslist != null) {
            goodslist.clear();
        }
        getreCommendationData(page);
        return view;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void InitView() {
        productsPresent = new recommendedProductsPresent(getActivity());
        bg_ll = view.findViewById(R.id.bg_ll);
        tv_pickNum = view.findViewById(R.id.tv_pickNum);
        ll_store_order = view.findViewById(R.id.ll_store_order);
        ll_store_order.setOnClickListener(this);
        login_ll = view.findViewById(R.id.login_ll);
        userInfo_ll = view.findViewById(R.id.userInfo_ll);
        pull_view = view.findViewById(R.id.pull_view);
        sbvBar = view.findViewById(R.id.sbv_bar);
        ll_recommendedToYou = view.findViewById(R.id.ll_recommendedToYou);
        ll_pickUpOrder = view.findViewById(R.id.ll_pickUpOrder);
        tvTitle = view.findViewById(R.id.tv_text);
        tv_footer = view.findViewById(R.id.tv_footer);
        login_linear = view.findViewById(R.id.login_linear);
        ll_footerpoint=view.findViewById(R.id.ll_footerpoint);
        footerpoint=view.findViewById(R.id.footerpoint);
        ll_footerpoint.setOnClickListener(this);
        login_ll.setOnClickListener(this);
        ll_pickUpOrder.setOnClickListener(this);
        linearlayout_MAX = view.findViewById(R.id.linearlayout_MAX);
        linearlayout_MAX.setOnClickListener(this);
        linearlayout_MAX_pro = view.findViewById(R.id.linearlayout_MAX_pro);
        RelativeLayout linearlayout_1 = view.findViewById(R.id.linearlayout_1);
        linearlayout_1.setOnClickListener(this);
        RelativeLayout rl_max = view.findViewById(R.id.rl_max);
        rl_max.setOnClickListener(this);
        linearlayout_forVip = view.findViewById(R.id.linearlayout_forVip);
        user_name = view.findViewById(R.id.user_name);
        user_phone = view.findViewById(R.id.user_phone);
        ImageView mine_image = view.findViewById(R.id.mine_image);
        mine_image.setOnClickListener(this);
        user_grade = view.findViewById(R.id.user_grade);
        vip_date = view.findViewById(R.id.vip_date);

        RelativeLayout rl_mddd = view.findViewById(R.id.rl_mddd);
        rl_mddd.setOnClickListener(this);

        tv_balance = view.findViewById(R.id.tv_balance); //余额

        my_jf = view.findViewById(R.id.my_jf);
        tv_jf_tag = view.findViewById(R.id.tv_jf_tag);
        my_yhq = view.findViewById(R.id.my_yhq);
        tv_yhq_tag = view.findViewById(R.id.tv_yhq_tag);
        my_lpk = view.findViewById(R.id.my_lpk);
        tvLpkTag = view.findViewById(R.id.tv_lpk_tag);
        my_hym = view.findViewById(R.id.my_hym);
        tv_fkm_tag = view.findViewById(R.id.tv_fkm_tag);
        LinearLayout order_line1 = view.findViewById(R.id.order_line1);
        line1 = view.findViewById(cn.jzvd.R.id.line1);
        order_line1.setOnClickListener(this);
        LinearLayout order_line2 = view.findViewById(R.id.order_line2);
        order_line2.setOnClickListener(this);
        LinearLayout order_line3 = view.findViewById(R.id.order_line3);
        order_line3.setOnClickListener(this);
        LinearLayout order_line4 = view.findViewById(R.id.order_line4);
        order_line4.setOnClickListener(this);
        ivGoTop = view.findViewById(R.id.iv_go_top);
        // Scrolls the inner ScrollView to the top; the button's visibility is managed separately
        // by the scroll listener below.
        ivGoTop.setOnClickListener(view -> pull_view.getRefreshableView().scrollTo(0, 0));

        //订单
        LinearLayout order_line_dfk = view.findViewById(R.id.order_line_dfk);
        order_line_dfk_tv = view.findViewById(R.id.order_line_dfk_tv);
        order_line_dfk.setOnClickListener(this);
        LinearLayout order_line_dfh = view.findViewById(R.id.order_line_dfh);
        order_line_dfh_tv = view.findViewById(R.id.order_line_dfh_tv);
        order_line_dfh.setOnClickListener(this);
        LinearLayout order_line_dsh = view.findViewById(R.id.order_line_dsh);
        order_line_dsh_tv = view.findViewById(R.id.order_line_dsh_tv);
        order_line_dsh.setOnClickListener(this);
        order_line_dpj = view.findViewById(R.id.order_line_dpj);
        order_line_dpj.setOnClickListener(this);
        order_line_dpj_tv = view.findViewById(R.id.order_line_dpj_tv);

        llZw = view.findViewById(R.id.ll_zw);
        // Starting state of the review entry comes from the saved AppraiseEnable flag: false shows
        // the entry and leaves the placeholder INVISIBLE, which keeps its space; true removes both
        // with GONE. checkCommentEnable can change this after the view is built.
        if (!MyPreference.getInstance(mContext).getAppraiseEnable()) {
            order_line_dpj.setVisibility(View.VISIBLE);
            llZw.setVisibility(View.INVISIBLE);
        } else {
            order_line_dpj.setVisibility(View.GONE);
            llZw.setVisibility(View.GONE);
        }

        // Recreated on every view creation, so labels from an earlier view never carry over;
        // goodslist is cleared at the same point in onCreateView.
        labelBeanList = new ArrayList<GoodsLabelBean>();
        LinearLayout order_line_tksh = view.findViewById(R.id.order_line_tksh);
        order_line_tksh_tv = view.findViewById(R.id.order_line_tksh_tv);
        order_line_tksh.setOnClickListener(this);

        TextView allOrder = view.findViewById(R.id.allOrder);
        allOrder.setOnClickListener(this);
        LinearLayout ll_mddd = view.findViewById(R.id.ll_mddd);
        ll_mddd.setOnClickListener(this);

        imgSetting = view.findViewById(R.id.imgSetting);
        imgSetting.setOnClickListener(this);
        imgMessage = view.findViewById(R.id.imgMessage);
        imgMessage.setOnClickListener(this);
        imgScan = view.findViewById(R.id.imgScan);
        imgScan.setOnClickListener(this);

        //我的试用
        LinearLayout my_sy = view.findViewById(R.id.my_sy);
        my_sy.setOnClickListener(this);
        //客服中心
        LinearLayout my_kf = view.findViewById(R.id.my_kf);
        my_kf.setOnClickListener(this);
        //我的活动
        LinearLayout my_hd = view.findViewById(R.id.my_hd);
        my_hd.setOnClickListener(this);
        //发票
        LinearLayout my_fp = view.findViewById(R.id.my_fp);
        my_fp.setOnClickListener(this);
        //回收
        LinearLayout my_hs = view.findViewById(R.id.ll_cloth);
        my_hs.setOnClickListener(this);

        //中奖记录
        LinearLayout my_zj = view.findViewById(R.id.my_zj);
        my_zj.setOnClickListener(this);

        vip_image = view.findViewById(R.id.vip_image);
        vip_image.setOnClickListener(this);
        notifyMsg = view.findViewById(R.id.notifyMsg);
        jf_tips = view.findViewById(R.id.jf_tips);

        recyclerView = view.findViewById(R.id.recler_view);
        // Two columns in a vertical staggered grid, so cards of different heights pack under each
        // other.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter gets the shared goodslist, the page value at creation time, the page name
        // and this class's name.
        yourLikeAdapter = new RecommendedAdapter(getActivity(), goodslist, page,PAGE_NAME,MineFragment.class.getName());
        recyclerView.setAdapter(yourLikeAdapter);
        // Only the pull-from-end gesture is active, so pulling past the bottom loads the next
        // page; getreCommendationData later switches between this mode and DISABLED.
        pull_view.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        /**
         * 注册此ViewTreeObserver监听器，用于获取控件宽度、高度等数据
         */
        ViewTreeObserver loginViewTreeObserver = login_linear.getViewTreeObserver();
        // Global layout can fire before the header has a real size, so the listener stays
        // registered until the measured height is non-zero and then removes itself; until then
        // headerHeight stays 0.
        loginViewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                headerHeight = login_linear.getMeasuredHeight();
                if (headerHeight != 0) login_linear.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        //获取状态栏高度
        ViewTreeObserver toolBarTreeObserver = sbvBar.getViewTreeObserver();
        // Same pattern as above for the status-bar spacer: the listener keeps firing until a
        // non-zero height is measured, then unregisters.
        toolBarTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                titleheight=sbvBar.getMeasuredHeight();
                if (titleheight != 0) sbvBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // Starts the page at the top.
        pull_view.getRefreshableView().fullScroll(ScrollView.FOCUS_UP);
        pull_view.getRefreshableView().setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Three bands of scroll offset drive the title-bar fade. Example with headerHeight
                // 600: scrollY 150 gives scale 0.25 and alpha 63.75, cast to 63, so the title and
                // bar are about 25% opaque; 0 or less is fully transparent; above 600 is fully
                // opaque. While headerHeight is still 0, every positive scrollY falls into the
                // last band, so the division by zero is never reached.
                if (scrollY<=0){
                    tvTitle.setText("");
                    sbvBar.setBackgroundColor(Color.argb(0, 255, 255, 255));
                    tvTitle.setTextColor(Color.argb(0,51,51,51));
                }else if (scrollY > 0 && scrollY <= headerHeight) {
                    //将Y的变化值，转换为透明度值 ，当滚动到最大高度时，透明度设置为1 完全显示出来
                    float scale = (float) scrollY / headerHeight;
                    float alpha = scale * 255;
                    tvTitle.setText("我的");
                    tvTitle.setTextColor(Color.argb((int) alpha,51,51,51));
                    sbvBar.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                    // As soon as any scrolling happens, the settings, message and scan icons
                    // switch to their dark variants to stay readable on the lighter bar.
                    imgSetting.setImageResource(com.fendador.activity.R.drawable.ic_mine_setting_black);
                    imgMessage.setImageResource(com.fendador.activity.R.drawable.ic_mine_message_black);
                    imgScan.setImageResource(com.fendador.activity.R.drawable.ic_mine_scan_black);
                } else {
                    tvTitle.setText("我的");
                    tvTitle.setTextColor(getResources().getColor(R.color.dahei));
                    sbvBar.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    imgSetting.setImageResource(com.fendador.activity.R.drawable.ic_mine_setting_black);
                    imgMessage.setImageResource(com.fendador.activity.R.drawable.ic_mine_message_black);
                    imgScan.setImageResource(com.fendador.activity.R.drawable.ic_mine_scan_black);


                }
                // The animation runs only when visibility actually changes, because the current
                // visibility is checked first; without that check every scroll event would restart
                // it.
                if (((ScrollView)pull_view.getRefreshableView()).getScrollY() > goToHeight) {
                    if ( ivGoTop.getVisibility() == View.INVISIBLE) {
                        AnimationSet animationSet = new AnimationSet(true);
                        // Entry animation: the button slides up from one full own-height below its
                        // place while fading in, over 300 ms; the exit animation below is the
                        // exact reverse.
                        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
                        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                        animationSet.addAnimation(translateAnimation);
                        animationSet.addAnimation(alphaAnimation);
                        animationSet.setDuration(300);
                        ivGoTop.startAnimation(animationSet);
                        ivGoTop.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (ivGoTop.getVisibility() == View.VISIBLE) {
                        AnimationSet animationSet = new AnimationSet(true);
                        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
                        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                        animationSet.addAnimation(translateAnimation);
                        animationSet.addAnimation(alphaAnimation);
                        animationSet.setDuration(300);
                        ivGoTop.startAnimation(animationSet);
                        ivGoTop.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });

        // Pull-down restarts from page 1 with an empty list, and pull-up asks for the next page.
        // onRefreshComplete is called right after the asynchronous request starts, so the refresh
        // indicator closes before the data arrives.
        pull_view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                page = 1;
                goodslist.clear();
                getreCommendationData(page);
                pull_view.onRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                page++;
                getreCommendationData(page);
                pull_view.onRefreshComplete();
            }
        });
        //去会员中心
        TextView tvGoVip = view.findViewById(R.id.tv_go_vip);
        tvGoVip.setOnClickListener(this);
        //badge
        initBadgeCount();

    }

    /*
     *猜你喜欢数据
     * */
    private void getreCommendationData(int page) {
        productsPresent.recommendedProducts("", page, 4, data -> {
            try {
                // The same response is read twice: as a JSONObject for the code and labelMap, and
                // through Gson into ReCommendationBean for the item list.
                JSONObject jsonObject2 = new JSONObject(data);
                if (200 == jsonObject2.getInt("code")) {
                    JSONObject jsonObject = jsonObject2.getJSONObject("data");
                    List<ReCommendationBean.DataBean.ListBean> dataBeans = new ArrayList<>();
                    ReCommendationBean bean = new Gson().fromJson(data, ReCommendationBean.class);
                    dataBeans.addAll(bean.getData().getList());
                    // An empty first page means there is nothing to recommend, so the section is
                    // hidden and the pull gesture is disabled; on any page with items the mode is
                    // set back to PULL_FROM_END.
                    if (page == 1 && dataBeans.size() == 0) {
                        ll_recommendedToYou.setVisibility(View.GONE);
                        pull_view.setMode(PullToRefreshBase.Mode.DISABLED);
                    } else {
                        ll_recommendedToYou.setVisibility(View.VISIBLE);
                        pull_view.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                        // Clearing labels on page 1 keeps them aligned with goodslist, which the
                        // callers empty before requesting page 1.
                        if (page == 1 && labelBeanList != null &&
                                labelBeanList.size() != 0) {
                            labelBeanList.clear();
                        }
                        if (dataBeans.size() > 0) {
                            goodslist.addAll(dataBeans);
                            // Walks only the newly appended items. Example: goodslist held 8 items
                            // and 4 arrive, so its size becomes 12 and i runs from 8 to 11; each
                            // pass adds exactly one label entry, so labelBeanList also grows by 4.
                            for (int i = goodslist.size() - dataBeans.size(); i < goodslist.size(); i++) {
                                // When the response has no labelMap or it is empty, the item gets
                                // a blank label and the loop moves on without touching the
                                // labelMap field.
                                if (jsonObject.has("labelMap") &&
                                        jsonObject.getJSONObject("labelMap") != null&&
                                        jsonObject.getJSONObject("labelMap").length()!=0){
                                    labelMap = jsonObject.getJSONObject("labelMap");
                                }else {
                                    goodsLabelBean = new GoodsLabelBean();
                                    labelBeanList.add(goodsLabelBean);
                                    continue;
                                }
                                // A label is taken only when the item has a floor-price SKU id and
                                // that id is a key in labelMap; otherwise a blank GoodsLabelBean
                                // keeps the index position filled.
                                if (!TextUtils.isEmpty(goodslist.get(i).getFloorPriceSkuId()) &&
                                        labelMap.has(goodslist.get(i).getFloorPriceSkuId())) {
                                    goodsLabelBean = new Gson().fromJson(String.valueOf(labelMap
                                            .getJSONObject(goodslist.get(i).getFloorPriceSkuId())),
                                            GoodsLabelBean.class);
                                    labelBeanList.add(goodsLabelBean);
                                } else {
                                    goodsLabelBean = new GoodsLabelBean();
                                    labelBeanList.add(goodsLabelBean);
                                }
                            }
                            LogUtils.json("labelBeanList", new Gson().toJson(labelBeanList)+"=====");
                            // The label list is handed over before notifyDataSetChanged so that
                            // rebinding sees labels matching the appended items.
                            yourLikeAdapter.setLabelMap(labelBeanList);
                            yourLikeAdapter.notifyDataSetChanged();
                        } else {
                            // No new items on a later page: the footer's pull, refreshing and
                            // release texts all become the no-data string, and the last-updated
                            // text is blanked, so further pulls show that message.
                            ILoadingLayout endLabels = pull_view.getLoadingLayoutProxy(false, true);
                            endLabels.setPullLabel(getResources().getString(R.string.nodata));
                            endLabels.setRefreshingLabel(getResources().getString(R.string.nodata));
                            endLabels.setReleaseLabel(getResources().getString(R.string.nodata));
                            endLabels.setLastUpdatedLabel("");
                        }
                    }
                } else {
                    // Failures on later pages leave the loaded list as it is; page has already
                    // been incremented by then.
                    if (page == 1) {
                        ll_recommendedToYou.setVisibility(View.GONE);
                        pull_view.setMode(PullToRefreshBase.Mode.DISABLED);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }


    @Override
    public void onResume() {
        super.onResume();
        // 上报统计
        postUserAccessInfo(PAGE_NAME);
        initData();
    }

    // 控制显示隐藏
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            StatusBarUtil.setRootViewFitsSystemWindows(getActivity(), false);
            StatusBarUtil.setStatusBarColor(getActivity(), Color.TRANSPARENT);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @SuppressLint("SetTextI18n")
    public void initData() {
        refreshVip();
        if (isLogin()) { // 登录
            userInfo_ll.setVisibility(View.VISIBLE);
            login_ll.setVisibility(View.GONE);
            String nickName = MyPreference.getInstance(getActivity()).getNickName();
            // An empty saved nickname is replaced by a fixed default display name.
            user_name.setText(nickName.equals("") ? "禾苗家用户" : nickName);
            user_phone.setText(getStarMobile(MyPreference.getInstance(getActivity()).getUserPhone()));
            // Badges are hidden and emptied before the requests so counts from a previous session
            // do not show while waiting; updateViews shows them again for non-zero counts.
            order_line_dfk_tv.setVisibility(View.INVISIBLE);
            order_line_dfk_tv.setText("");
            order_line_dfh_tv.setVisibility(View.INVISIBLE);
            order_line_dfh_tv.setText("");
            order_line_dsh_tv.setVisibility(View.INVISIBLE);
            order_line_dsh_tv.setText("");
            order_line_tksh_tv.setVisibility(View.INVISIBLE);
            order_line_tksh_tv.setText("");
            //请求网络
            getInfo();
            getIntegralInfo();
            getBalanceInfo();
            getData();
            getIsVip();
        } else { //未登录
            userInfo_ll.setVisibility(View.GONE);
            login_ll.setVisibility(View.VISIBLE);
            my_jf.setText("0");
            my_yhq.setText("0");
            my_lpk.setText("0");
            tv_footer.setText("0");
            order_line_dfk_tv.setVisibility(View.INVISIBLE);
            order_line_dfk_tv.setText("");
            order_line_dfh_tv.setVisibility(View.INVISIBLE);
            order_line_dfh_tv.setText("");
            tv_pickNum.setVisibility(View.INVISIBLE);
            tv_pickNum.setText("");
            order_line_dsh_tv.setVisibility(View.INVISIBLE);
            order_line_dsh_tv.setText("");
            order_line_tksh_tv.setVisibility(View.INVISIBLE);
            order_line_tksh_tv.setText("");
            // The balance falls back to the zero-amount string resource, the same text
            // getBalanceInfo shows for a missing amount.
            tv_balance.setText(mContext.getString(R.string.zero_dot_zero));
            bg_ll.setBackgroundResource(R.mipmap.ic_mine_bg);

            if (isInDate("2020-01-01 00:00:00", "2030-01-01 00:00:00")) {
                linearlayout_MAX.setVisibility(View.GONE);
                linearlayout_MAX_pro.setVisibility(View.VISIBLE);
            } else {
                linearlayout_MAX.setVisibility(View.VISIBLE);
                linearlayout_MAX_pro.setVisibility(View.GONE);
            }
            order_line_dpj_tv.setVisibility(View.INVISIBLE);
        }
        // getInfo1 uses the saved member id even when logged out; it only fills the notify image,
        // message and linkUrl.
        getInfo1();
        checkCommentEnable();
        getCrossOrderEnable();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 10007 || resultCode == 10009) {
            initData();
        }
        // 扫描二维码
        if (requestCode == SCANNIN_GREQUEST_CODE && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            String value = "";
            if (bundle.getInt("result_type") == 1) {
                value = bundle.getString("result_string");
            } else if (bundle.getInt("result_type") == 2) {
                Toast.makeText(mContext, "解析二维码失败", Toast.LENGTH_LONG).show();
                return;
            }
            // 找到用户id
            String UID = MyPreference.getInstance(mContext).getMemberID();
            if (value == null) {
                return;
            }
            // Trigger codes need a logged-in user, otherwise the login screen opens. The code is
            // the text after "hezitrigger=" up to the first '&'. Example:
            // "...?hezitrigger=abc&x=1" splits into "...?" and "abc&x=1", and parts[0] gives
            // "abc".
            if (value.contains("hezitrigger=")) {
                if (TextUtils.isEmpty(UID)) {//未登陆状态
                    loginActivity();
                } else {
                    String[] tempStrs = value.split("hezitrigger=");
                    if (tempStrs[1].contains("&")) {
                        String[] parts = tempStrs[1].split("&");
                        value = parts[0];
                    } else {
                        value = tempStrs[1];
                    }
                    DebugLog.d(value);
                }
            } else if (value.contains("http") || value.contains("file")) {
                Uri uri = Uri.parse(value.trim());
                String scheme = uri.getScheme();
                if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
                    Toast.makeText(mContext, "解析结果: " + value, Toast.LENGTH_LONG).show();
                    return;
                }
                // Links that AppTools.isAppUrl rejects go to any external app that handles
                // ACTION_VIEW; if none exists, ActivityNotFoundException is caught and the text is
                // shown instead.
                if (!AppTools.isAppUrl(value)) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(mContext, "解析结果: " + value, Toast.LENGTH_LONG).show();
                    }
                    return;
                }
                // The stored member id is appended as UID unless it is empty or the literal text
                // "null". A link without '?' gains "?&UID=" plus the id, and one with a query
                // gains "&UID=" plus the id.
                if (!TextUtils.isEmpty(UID)  && !"null".equals(UID)) {
                    if (value.contains("?")) {
                        value = value + "&UID=" + UID;
                    } else {
                        value = value + "?&UID=" + UID;
                    }
                }
                Intent intent;
                // Links containing "newweb" open in WebNewSortDetailActivity, all others in
                // SortWebDetailActivity; both read the link from the "weburl" extra.
                if (value.contains("newweb")){
                    intent = new Intent(mContext, WebNewSortDetailActivity.class);
                } else {
                    intent = new Intent(mContext, SortWebDetailActivity.class);
                }
                intent.putExtra("weburl", value);
                startActivity(intent);
            } else {
                Toast.makeText(mContext, "解析结果: " + value, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Login gate: when logged out, every id except settings and scan opens login for result
        // and returns early; the click tracking call is repeated here because the return skips the
        // one at the end.
        if (v.getId() != R.id.imgSetting && v.getId() != R.id.imgScan && !isLogin()) {//没有登陆
            Intent intent = new Intent();
            intent.setClass(getActivity(), LoginActivity.class);
            startActivityForResult(intent, AysConstants.StartLoginActivity);
            ASMProbeHelp.getInstance().trackViewOnClick(v,false);
            return;
        }
        switch (v.getId()) {
            case R.id.imgScan: //扫码
                Map<String, Object> attrs1 = new HashMap<>();
                attrs1.put("btn_name", "扫一扫");
                attrs1.put("$title", "首页");
                attrs1.put("link_page_url", CaptureActivity.class.getName());
                AnalysysUtils.btnClick(mContext, attrs1);
                // Two permission paths depend on whether the explanation flag has been saved yet.
                // Without the flag, a denied camera shows the explanation dialog, whose confirm
                // button saves the flag and requests permission; with the flag, a missing
                // permission is requested directly. A granted permission goes straight to scanning
                // on either path.
                int mCheckCameraPermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA);
                if (ShareHelp.getCameraPermission(getActivity()) == null) {//未弹过权限说明对话框
                    String permissionName = "";
                    // permissionName is non-empty only when the camera permission is denied, so
                    // the test below is really a denied/not-denied switch.
                    if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                        permissionName = "相机权限";
                    }
                    if (!TextUtils.isEmpty(permissionName)) {
                        ShowDialog("请授权禾苗家访问您的相机权限，用于开启您的相机，以便获得客服沟通、扫一扫、孕妈礼包认证、意见反馈、申请退款等服务。", "取消", "去允许", true);
                    } else {
                        scannerProductInfo();
                    }
                } else {
                    if (mCheckCameraPermission != PackageManager.PERMISSION_GRANTED) {
                        // Request code 101 is the one onRequestPermissionsResult handles.
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, 101);
                    } else {
                        scannerProductInfo();
                    }
                }
                break;
            case R.id.imgSetting: //设置
                Map<String, Object> attrs2 = new HashMap<>();
                attrs2.put("btn_name", "设置");
                attrs2.put("$title", "个人中心");
                attrs2.put("link_page_url", SettingActivity.class.getName());
                AnalysysUtils.btnClick(mContext, attrs2);
                Intent settingIntent = new Intent();
                settingIntent.setClass(mContext, SettingActivity.class);
                // Opened for result so that, if settings returns one of the result codes checked
                // in onActivityResult, the screen reloads.
                startActivityForResult(settingIntent, AysConstants.StartSettingActivity);
                break;
            case R.id.ll_store_order:
                JumperUtils.goActivity(getActivity(), StorePickUpActivity.class);
                break;
            case R.id.ll_pickUpOrder:
                JumperUtils.goActivity(getActivity(), PickUpGoodsAct.class);
                break;
            case R.id.ll_footerpoint:
                AnalysysUtils.btnClick(getActivity(), PAGE_NAME, "浏览记录");
                Intent intentFootPrint = new Intent(getActivity(), FootPrintListAct.class);
                startActivity(intentFootPrint);
                break;
            case R.id.rl_mddd:
            // The two store-order views share one handler.
            case R.id.ll_mddd:  //门店订单
                Map<String, Object> mAttrs = new HashMap<>();
                mAttrs.put("btn_name", "门店订单/全部订单");
                mAttrs.put("$title", "个人中心");
                mAttrs.put("link_page_url", ConsumerOrderActivity.class.getName());
                AnalysysUtils.btnClick(mContext, mAttrs);
                Intent consumerOrderIntent = new Intent();
                consumerOrderIntent.setClass(mContext, ConsumerOrderActivity.class);
                mContext.startActivity(consumerOrderIntent);
                break;
            case R.id.allOrder: //全部订单
                Map<String, Object> attrs3 = new HashMap<>();
                attrs3.put("btn_name", "线上订单/全部订单");
                attrs3.put("$title", PAGE_NAME);
                attrs3.put("link_page_url", OnlineOrderActivity.class.getName());
                AnalysysUtils.btnClick(mContext, attrs3);
                Intent allOrderIntent = new Intent();
                allOrderIntent.setClass(mContext, OnlineOrderActivity.class);
                // fragmentIndex picks the tab in OnlineOrderActivity: 0 for all orders here, and
                // 1, 2 and 3 for the unpaid, unshipped and unreceived entries below.
                allOrderIntent.putExtra("fragmentIndex", 0);
                mContext.startActivity(allOrderIntent);
                break;
            case R.id.login_linear:
                loginActivity();
                break;
            case R.id.login_ll: //登录
                Map<String, Object> attrs6 = new HashMap<>();
                attrs6.put("$title", "个人中心");
                attrs6.put("btn_name", "登录");
                attrs6.put("link_page_url", LoginActivity.class.getName());
                AnalysysUtils.btnClick(mContext, attrs6);
                Intent loginIntent = new Intent();
                loginIntent.setClass(getActivity(), LoginActivity.class);
                startActivityForResult(loginIntent, AysConstants.StartLoginActivity);
                break;
            case R.id.imgMessage: //消息
                // The message screen opens only when SingleClick.isFastClick returns true;
                // otherwise the tap is dropped apart from the tracking at the end.
                if (SingleClick.isFastClick()) {
                    Map<String, Object> attrs4 = new HashMap<>();
                    attrs4.put("btn_name", "消息");
                    attrs4.put("$title", "个人中心");
                    attrs4.put("link_page_url", MessageActivity.class.getName());
                    AnalysysUtils.btnClick(mContext, attrs4);
                    Intent intentMessage = new Intent();
                    intentMessage.setClass(mContext, MessageActivity.class);
                    mContext.startActivity(intentMessage);
                }
                break;
            case R.id.order_line_dfk: //待付款
                Map<String, Object> attrs7 = new HashMap<>();
                attrs7.put("btn_name", "待付款");
                attrs7.put("$title", "个人中心");
                attrs7.put("link_page_url", OnlineOrderActivity.class.getName());
                AnalysysUtils.btnClick(mContext, attrs7);
                Intent unpaidOrderIntent = new Intent();
                unpaidOrderIntent.setClass(mContext, OnlineOrderActivity.class);
                unpaidOrderIntent.putExtra("fragmentIndex", 1);
                mContext.startActivity(unpaidOrderIntent);
                break;
            case R.id.order_line_dfh: //待发货
                Map<String, Object> attrs11 = new HashMap<>();
                attrs11.put("btn_name", "待发货");
                attrs11.put("$title", "个人中心");
                AnalysysUtils.btnClick(mContext, attrs11);
                Intent unshippedOrderIntent = new Intent();
                unshippedOrderIntent.setClass(mContext, OnlineOrderActivity.class);
                unshippedOrderIntent.putExtra("fragmentIndex", 2);
                mContext.startActivity(unshippedOrderIntent);
                break;
            case R.id.order_line_dsh: //待收货
                Map<String, Object> attrs12 = new HashMap<>();
                attrs12.put("btn_name", "待收货");
                attrs12.put("$title", "个人中心");
                attrs12.put("link_page_url", OnlineOrderActivity.class.getName());
                AnalysysUtils.btnClick(mContext, attrs12);
                Intent unreceivedOrderIntent = new Intent();
                unreceivedOrderIntent.setClass(mContext, OnlineOrderActivity.class);
                unreceivedOrderIntent.putExtra("fragmentIndex", 3);
                mContext.startActivity(unreceivedOrderIntent);
                break;
            case R.id.order_line_dpj: //待评价
                Map<String, Object> attrs13 = new HashMap<>();
                attrs13.put("btn_name", "待评价");
                attrs13.put("$title", "个人中心");
                attrs13.put("link_page_url", GoodsAppraiseCenterActivity.class.getName());
                AnalysysUtils.btnClick(mContext, attrs13);
                Intent intentAppraise = new Intent();
                intentAppraise.setClass(mContext, GoodsAppraiseCenterActivity.class);
                mContext.startActivity(intentAppraise);
                break;
            case R.id.order_line_tksh: //退款售后
                Map<String, Object> attrs14 = new HashMap<>();
                attrs14.put("btn_name", "退款/售后");
                attrs14.put("$title", "个人中心");
                attrs14.put("link_page_url", RefundActivity.class.getName());
                AnalysysUtils.btnClick(mContext, attrs14);
                Intent refundIntent = new Intent();
                refundIntent.setClass(mContext, RefundActivity.class);
                // jumpTab 1 is added only when the last personal-center response has an apply
                // count that is neither empty nor "0"; before any response has arrived,
                // mUserBasicInfo is null and the refund screen opens on its default tab.
                if (mUserBasicInfo != null) {
                    if (mUserBasicInfo.getOrder() != null && !mUserBasicInfo.getOrder().getApplyNum().equals("") && !mUserBasicInfo.getOrder().getApplyNum().equals("0")) {
                        refundIntent.putExtra("jumpTab", 1);
                    }
                }
                mContext.startActivity(refundIntent);
                break;

            case R.id.linearlayout_1: // 余额
                Intent intent_balance = new Intent();
                intent_balance.setClass(mContext, MyBalanceActivity.class);
                mContext.startActivity(intent_balance);
                break;
            case R.id.linearlayout_MAX: // Max会员权益介绍
                DebugLog.d("Max会员权益介绍==>>" + linkUrl);
                Intent maxIntent = new Intent();
                // Opens whatever linkUrl holds at tap time: the default membership page, or the
                // notify page if a personal-center response has replaced it.
                maxIntent.putExtra("weburl", linkUrl);
                maxIntent.setClass(getActivity(), WebNewSortDetailActivity.class);
                startActivity(maxIntent);
                break;
            case R.id.rl_max: // Max会员
                // An empty linkUrl makes the tap do nothing except tracking; the early return
                // skips the tracking at the end, hence the call just above it.
                if (TextUtils.isEmpty(linkUrl)) {
                    ASMProbeHelp.getInstance().trackViewOnClick(v,false);
                    return;
                }
                Map<String, Object> attrs8 = new HashMap<>();
                attrs8.put("$title", PAGE_NAME);
                attrs8.put("btn_name", "MAX会员");
                AnalysysUtils.btnClick(mContext, attrs8);
                DebugLog.d("linkUrl==>>" + linkUrl);
                Intent maxMemberIntent = new Intent();
                maxMemberIntent.putExtra("weburl", linkUrl);
                maxMemberIntent.setClass(getActivity(), WebNewSortDetailActivity.class);
                startActivity(maxMemberIntent);
                break;

            case R.id.my_kf: //客服中心
                Map<String, Object> attrs10 = new HashMap<>();
                attrs10.put("btn_name", "客服中心");
                attrs10.put("$title", "个人中心");
                attrs10.put("link_page_url", CustomerServiceCenterActivity.class.getName());
                AnalysysUtils.btnClick(mContext, attrs10);
                startActivity(new Intent(getActivity(),CustomerServiceCenterActivity.class));
                break;
            case R.id.order_line2: //优惠券
                Map<String, Object> attrs27 = new HashMap<>();
                attrs27.put("btn_name", "优惠券");
                attrs27.put("$title", "个人中心");
                // The coupon page address constant is used both as the analytics link and as the
                // web page to load.
                String yhq = AYSHttpUrlStr.WDYHQ;
                attrs27.put("link_page_url", yhq);
                AnalysysUtils.btnClick(mContext, attrs27);
                Intent couponIntent = new Intent(getActivity(), WebNewSortDetailActivity.class);
                couponIntent.putExtra("weburl", yhq);
                startActivity(couponIntent);
                break;
            case R.id.order_line3: //礼品卡
                Map<String, Object> attrs28 = new HashMap<>();
                attrs28.put("btn_name", "礼品卡");
                attrs28.put("$title", "个人中心");
                attrs28.put("link_page_url", GiftCardActivity.class.getName());
                AnalysysUtils.btnClick(mContext, attrs28);
                Intent giftCardIntent = new Intent();
                giftCardIntent.setClass(getActivity(), GiftCardActivity.class);
                getActivity().startActivity(giftCardIntent);
                break;
            case R.id.order_line1: //积分
                Map<String, Object> attrs29 = new HashMap<>();
                attrs29.put("btn_name", "我的积分");
                attrs29.put("$title", "个人中心");
                attrs29.put("link_page_url", IntegralParadiseActivity.class.getName());
                AnalysysUtils.btnClick(mContext, attrs29);
                Intent integralIntent = new Intent();
                integralIntent.setClass(mContext, IntegralParadiseActivity.class);
                mContext.startActivity(integralIntent);
                break;
            case R.id.order_line4: //付款码
                Map<String, Object> attrs30 = new HashMap<>();
                attrs30.put("btn_name", "付款码");
                attrs30.put("$title", "个人中心");
                attrs30.put("link_page_url", VipCodeActivity.class.getName());
                AnalysysUtils.btnClick(mContext, attrs30);
                Intent vipCodeIntent = new Intent();
                vipCodeIntent.setClass(mContext, VipCodeActivity.class);
                mContext.startActivity(vipCodeIntent);
                break;

            case R.id.tv_go_vip: //底部Max会员
            // The bottom membership text and its image share one handler, which opens linkUrl like
            // the membership header entry.
            case R.id.vip_image: //Max会员配图
                Map<String, Object> attrs9 = new HashMap<>();
                attrs9.put("$title", "个人中心");
                attrs9.put("btn_name", "底部开通MAX会员");
                AnalysysUtils.btnClick(mContext, attrs9);
                Intent openMaxIntent = new Intent();
                openMaxIntent.putExtra("weburl", linkUrl);
                openMaxIntent.setClass(getActivity(), WebNewSortDetailActivity.class);
                startActivity(openMaxIntent);
                break;
            case R.id.my_zj: //领奖
                Map<String, Object> attrs31 = new HashMap<>();
                attrs31.put("btn_name", "中奖记录");
                attrs31.put("$title", "个人中心");
                attrs31.put("link_page_url", MyPrizeActivity.class.getName());
                AnalysysUtils.btnClick(mContext, attrs31);
                Intent prizeIntent = new Intent();
                prizeIntent.setClass(getActivity(), MyPrizeActivity.class);
                startActivity(prizeIntent);
                break;
            case R.id.my_sy:
                // The trial and activity entries open fixed web pages, each address passed through
                // AYSHttpUrlStr.at, in SortWebDetailActivity; analytics is sent after the start
                // call.
                Intent intent_ty = new Intent(getActivity(), SortWebDetailActivity.class);
                intent_ty.putExtra("weburl", AYSHttpUrlStr.at("https://x.mall.example/trialcenter/index.aspx"));
                startActivity(intent_ty);

                Map<String, Object> attrs33 = new HashMap<>();
                attrs33.put("btn_name", "我的试用");
                attrs33.put("$title", "个人中心");
                attrs33.put("link_page_url", AYSHttpUrlStr.at("https://x.mall.example/trialcenter/index.aspx"));
                AnalysysUtils.btnClick(mContext, attrs33);
                break;
            case R.id.my_hd:
                Intent intent_hd = new Intent(getActivity(), SortWebDetailActivity.class);
                intent_hd.putExtra("weburl", AYSHttpUrlStr.at("https://ddx.mall.example:30443/party/OrderSearch"));
                startActivity(intent_hd);

                Map<String, Object> attrs34 = new HashMap<>();
                attrs34.put("btn_name", "我的活动");
                attrs34.put("$title", "个人中心");
                attrs34.put("link_page_url", AYSHttpUrlStr.at("https://ddx.mall.example:30443/party/OrderSearch"));
                AnalysysUtils.btnClick(mContext, attrs34);
                break;

            case R.id.my_fp:
                Intent intentfp = new Intent(mContext, InvoiceCenterAct.class);
                mContext.startActivity(intentfp);
                break;

            case R.id.ll_cloth:
                JumperUtils.goActivity(getActivity(), RecyclingAct.class);
                break;
        }
        // Reached by every case that breaks out of the switch, and also by ids with no case, so
        // every such click is tracked once.
        ASMProbeHelp.getInstance().trackViewOnClick(v,false);
    }


    //拨打客服电话对话框
    private void dialog() {
        new CustomDialog.Builder(getActivity()).setTitle("拨打电话").setMessage("400-000-0000").
                setNegativeButton("呼叫", (dialog, which) -> {
                    dialog.dismiss();
                    Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                    dialIntent.setData(Uri.parse("tel:400-000-0000"));
                    startActivity(dialIntent);
                    ASMProbeHelp.getInstance().trackDialog(dialog,which,false);
                }).setPositiveButton("取消", (dialog, which) -> {
            dialog.dismiss();
            ASMProbeHelp.getInstance().trackDialog(dialog,which,false);
        }).create().show();
    }


    /**
     * Opens login for result with a slide transition applied to the host activity; used when a
     * trigger code is scanned while logged out.
     */
    private void loginActivity() {
        Intent intent = new Intent();
        intent.setClass(mContext, LoginActivity.class);
        startActivityForResult(intent, AysConstants.StartLoginActivity);
        getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.outof_in_left);
    }

    @SuppressLint("ObsoleteSdkInt")
    private void intoSetting() {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 9) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            localIntent.setAction(Intent.ACTION_DEFAULT);
            localIntent.setClassName("com.android.settings",
                    "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", getActivity().getPackageName());
        }
        startActivityForResult(localIntent, 88);
    }

    // 获取意见反馈url
    private void getSuggestUrl() {
        String getSuggestUrl = AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "ShoppingMall/MallBasicInfo/GetSuggestUrl";
        RequestParams params = new RequestParams(getSuggestUrl);
        JSONObject object = new JSONObject();
        String req = new RequestUtils(getActivity(), params).prepareReq(object.toString(), "ShoppingMall.MallBasicInfo.GetSuggestUrl");
        DebugLog.d("getSuggestUrl==>>" + req);
        params.setBodyContent(req);
        params.setAsJsonContent(true);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e("getSuggestUrl" + ex.toString());
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String result) {
                DebugLog.d("onSuccess==>>" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    int code = object.getInt("code");
                    if (code == 200) {
                        JSONObject obj = object.getJSONObject("data");
                        suggestUrl = obj.getString("result");
                        MyPreference.getInstance(getActivity()).saveSuggestUrl(suggestUrl);
                        DebugLog.d("suggestUrl==>>" + suggestUrl);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
    }

    // 获取个人信息
    private void getInfo() {
        String url = AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Member/BasicInfo/PersonalCenter";
        RequestParams params = new RequestParams(url);
        JSONObject object = new JSONObject();
        try {
            object.put("MemberID", MyPreference.getInstance(getActivity()).getMemberID());
            String us = new RequestUtils(getActivity(), params).prepareReq(object.toString(), "Member.BasicInfo.PersonalCenter");
            DebugLog.d("getInfo==>>" + us);
            params.setBodyContent(us);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DebugLog.d("获取会员信息" + System.currentTimeMillis());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(ex.toString());

            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancellation alike, so the progress dialog closes
                // in every case.
                cancelProDlg();
            }

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    String message = object.getString("message");
                    int code = object.getInt("code");
                    if (200 == code) {
                        Gson gson = new Gson();
                        JSONObject jobj = object.getJSONObject("data");
                        // Stored before rendering so the refund click can read the order counts
                        // later.
                        mUserBasicInfo = gson.fromJson(jobj.toString(), UserBasicInfo.class);
                        updateViews(mUserBasicInfo);
                    }
                } catch (JSONException e) {
                    DebugLog.e(e.toString());
                    e.printStackTrace();
                }
            }

        });
    }

    // 获取通知
    private void getInfo1() {
        String url = AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Member/BasicInfo/PersonalCenter";
        RequestParams params = new RequestParams(url);
        JSONObject object = new JSONObject();
        try {
            object.put("MemberID", MyPreference.getInstance(getActivity()).getMemberID());
            String us = new RequestUtils(getActivity(), params).prepareReq(object.toString(), "Member.BasicInfo.PersonalCenter");
            DebugLog.d("getInfo1==>>" + us);
            params.setBodyContent(us);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DebugLog.d("获取会员信息" + System.currentTimeMillis());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException cex) {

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
            public void onSuccess(String result) {
                DebugLog.d("onSuccess==>>" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    int code = object.getInt("code");
                    if (code == 200) {
                        Gson gson = new Gson();
                        JSONObject jobj = object.getJSONObject("data");
                        UserBasicInfo userBasicInfo = gson.fromJson(jobj.toString(), UserBasicInfo.class);
                        try {
                            setImage(userBasicInfo);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (JSONException e) {
                    DebugLog.e(e.toString());
                    e.printStackTrace();
                }
            }

        });
    }

    //获取配图
    private void setImage(UserBasicInfo basicInfo) {
        if (basicInfo == null) {
            return;
        }
        // A response without notify data throws here; the try block in getInfo1 catches it.
        if (basicInfo.getNotify().getUrl() != null) {
            linearlayout_forVip.setVisibility(View.GONE);

            Glide.with(mContext).load(basicInfo.getNotify().getNotifyimage())
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                            vip_image.setImageDrawable(drawable);
                        }
                    });

            linkUrl = basicInfo.getNotify().getUrl().getPage();
            notifyMsg.setText(basicInfo.getNotify().getNotifymsg());
        } else {
            linearlayout_forVip.setVisibility(View.GONE);
        }
    }

    /**
     * Renders counters from the personal-center data. Text counters that are empty become "0".
     * Order counts that are empty or "0" hide their badge; otherwise they are parsed, capped at
     * "99+", and shown as raw text if not numeric. Example: "150" shows "99+", "42" shows "42",
     * and "7" shows "7".
     */
    private void updateViews(UserBasicInfo basicInfo) {
        // TextUtils.isEmpty treats null and "" alike, so a missing footprint count also shows 0.
        if (TextUtils.isEmpty(basicInfo.getFootPrintNum())) {
            tv_footer.setText("0");
        } else {
            tv_footer.setText(basicInfo.getFootPrintNum());
        }

        if (basicInfo.getScoreNum().equals("")) {
            my_jf.setText("0");
        } else {
            my_jf.setText(basicInfo.getScoreNum());
        }
        if (basicInfo.getCouponNum().equals("")) {
            my_yhq.setText("0");
        } else {
            my_yhq.setText(basicInfo.getCouponNum());
        }
        if (basicInfo.getGiftCardNum().equals("")) {
            my_lpk.setText("0");
        } else {
            my_lpk.setText(basicInfo.getGiftCardNum());
        }
        if (basicInfo.getOrder().getPayingNum().equals("") || basicInfo.getOrder().getPayingNum().equals("0")) {
            order_line_dfk_tv.setVisibility(View.INVISIBLE);
        } else {
            order_line_dfk_tv.setVisibility(View.VISIBLE);
            try {
                int i = Integer.parseInt(basicInfo.getOrder().getPayingNum());
                if (i > 99) {
                    order_line_dfk_tv.setText("99+");
                } else {
                    order_line_dfk_tv.setText(String.valueOf(i));
                }
            } catch (Exception e) {
                e.printStackTrace();
                order_line_dfk_tv.setText(basicInfo.getOrder().getPayingNum());
            }

            setNumBg(order_line_dfk_tv);
        }

        // The pick-up count is a number field: 0 hides the badge and values above 99 show "99+".
        if (basicInfo.getPickUpNum() == 0) {
            tv_pickNum.setVisibility(View.INVISIBLE);
        } else {
            tv_pickNum.setVisibility(View.VISIBLE);
            try {
                if (basicInfo.getPickUpNum() > 99) {
                    tv_pickNum.setText("99+");
                } else {
                    tv_pickNum.setText(String.valueOf(basicInfo.getPickUpNum()));
                }
            } catch (Exception e) {
                e.printStackTrace();
                tv_pickNum.setText(basicInfo.getOrder().getPayingNum());
            }

            setNumBg(tv_pickNum);
        }
        if (TextUtils.isEmpty(basicInfo.getOrder().getPostingNum()) || basicInfo.getOrder().getPostingNum().equals("0")) {
            order_line_dfh_tv.setVisibility(View.INVISIBLE);
        } else {
            order_line_dfh_tv.setVisibility(View.VISIBLE);
            try {
                int i = Integer.parseInt(basicInfo.getOrder().getPostingNum());
                if (i > 99) {
                    order_line_dfh_tv.setText("99+");
                } else {
                    order_line_dfh_tv.setText(String.valueOf(i));
                }
            } catch (Exception e) {
                e.printStackTrace();
                order_line_dfh_tv.setText(basicInfo.getOrder().getPostingNum());
            }

            setNumBg(order_line_dfh_tv);
        }

        if (basicInfo.getOrder().getReceivingNum().equals("") || basicInfo.getOrder().getReceivingNum().equals("0")) {
            order_line_dsh_tv.setVisibility(View.INVISIBLE);
        } else {
            order_line_dsh_tv.setVisibility(View.VISIBLE);
            try {
                int i = Integer.parseInt(basicInfo.getOrder().getReceivingNum());
                if (i > 99) {
                    order_line_dsh_tv.setText("99+");
                } else {
                    order_line_dsh_tv.setText(String.valueOf(i));
                }
            } catch (Exception e) {
                e.printStackTrace();
                order_line_dsh_tv.setText(basicInfo.getOrder().getReceivingNum());
            }

            setNumBg(order_line_dsh_tv);
        }
        if (basicInfo.getOrder().getApplyNum().equals("") || basicInfo.getOrder().getApplyNum().equals("0")) {
            order_line_tksh_tv.setVisibility(View.INVISIBLE);
        } else {
            order_line_tksh_tv.setVisibility(View.VISIBLE);
            try {
                int i = Integer.parseInt(basicInfo.getOrder().getApplyNum());
                if (i > 99) {
                    order_line_tksh_tv.setText("99+");
                } else {
                    order_line_tksh_tv.setText(String.valueOf(i));
                }
            } catch (Exception e) {
                e.printStackTrace();
                order_line_tksh_tv.setText(basicInfo.getOrder().getApplyNum());
            }

            setNumBg(order_line_tksh_tv);
        }

        // Repeats setImage's notify handling, but loads the image as a Bitmap; whichever of
        // getInfo and getInfo1 answers last sets linkUrl, and both read the same response field.
        if (basicInfo.getNotify().getUrl() != null) {
            linearlayout_forVip.setVisibility(View.GONE);

            Glide.with(mContext).asBitmap().load(basicInfo.getNotify().getNotifyimage())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                            vip_image.setImageBitmap(bitmap);
                        }
                    });
            linkUrl = basicInfo.getNotify().getUrl().getPage();
            notifyMsg.setText(basicInfo.getNotify().getNotifymsg());
        } else {
            linearlayout_forVip.setVisibility(View.GONE);
        }
    }


    /**
     * Sizes the badge background from the text already set, so it must be called after setText.
     * Example: "99+" has 3 characters and gets ic_num_3, "42" gets ic_num_2, and "7" gets
     * ic_num_1.
     */
    public void setNumBg(TextView textView) {
        String content = textView.getText().toString().trim();
        if (content.length() > 2) {
            textView.setBackgroundResource(R.drawable.ic_num_3);
        } else if (content.length() > 1) {
            textView.setBackgroundResource(R.drawable.ic_num_2);
        } else {
            textView.setBackgroundResource(R.drawable.ic_num_1);
        }
    }


    /**
     * Looks up the platform "status_bar_height" dimension by name and returns its pixel size, or 0
     * when the resource is not found; statueHeight is only logged.
     */
    public int getStatusBarHeight() {

        int statusBarHeight = 0;
        int statueHeight = ResUtil.dip2px(getActivity(), 24.9f);
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        DebugLog.d("剩余高度" + statueHeight);
        DebugLog.d("状态栏高度" + statusBarHeight);
        return statusBarHeight;
    }


    /**
     * Posts the member id to the order-service base address. On code 200 it shows data.money as
     * the balance. onError also closes the progress dialog, since onFinished does nothing here.
     */
    public void getBalanceInfo() {
        String url = AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "memservice/member/find/backmoney";
        RequestParams params = new RequestParams(url);
        JSONObject object = new JSONObject();
        try {
            object.put("memberid", MyPreference.getInstance(mContext).getMemberID());
            String us = new RequestUtils(mContext, params).prepareReq(object.toString(), "Member.find.backmoney");
            DebugLog.d("getBalanceInfo==>>" + us);
            params.setBodyContent(us);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException cex) {
                DebugLog.e(cex.toString());

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(ex.toString());
                cancelProDlg();
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(String result) {
                DebugLog.d("onSuccess ==>>" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    int code = object.getInt("code");
                    if (code == 200) { // 有余额信息
                        JSONObject obj = object.getJSONObject("data");
                        // org.json's getString returns the text "null" for a JSON null, so a null
                        // amount shows the zero-amount string instead of the word null.
                        if (obj.getString("money").equals("null")) {
                            tv_balance.setText(mContext.getString(R.string.zero_dot_zero));
                        } else {
                            tv_balance.setText(obj.getString("money"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    DebugLog.e(e.toString());
                }
            }

        });
    }


    // 获取会员积分
    public void getIntegralInfo() {
        String url = AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Member/Score/GetScoreBalance";
        RequestParams params = new RequestParams(url);
        JSONObject object = new JSONObject();
        try {
            object.put("MemberID", MyPreference.getInstance(mContext).getMemberID());
            object.put("QueryExpire", "1");
            String us = new RequestUtils(mContext, params).prepareReq(object.toString(), "Member.Score.GetScoreBalance");
            DebugLog.d("getIntegralInfo==>>" + us);
            params.setBodyContent(us);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException cex) {
                DebugLog.e(cex.toString());

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(ex.toString());
                cancelProDlg();

            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(String json) {
                DebugLog.d("onSuccess==>>" + json);
                try {
                    // Parsed with the TypeToken so Gson fills the generic data field as
                    // ExpireScoreBean; any exception, including a malformed response, leaves the
                    // tip unchanged.
                    ResponseBean<ExpireScoreBean> result = gson.fromJson(json, new TypeToken<ResponseBean<ExpireScoreBean>>() {
                    }.getType());
                    if (result != null && result.getCode() == 200) {
                        ExpireScoreBean expireScoreBean = result.getData();
                        DebugLog.d("ExpireScoreBean==>>" + expireScoreBean);
                        if (expireScoreBean != null && expireScoreBean.getExpireScore() > 0) {
                            String jfStr = String.format("共有%s积分将于%s过期", String.valueOf(expireScoreBean.getExpireScore()), expireScoreBean.getExpireDate() != null ? expireScoreBean.getExpireDate() : "");
                            jf_tips.setText(jfStr);
                            jf_tips.showTips();
                        } else {
                            jf_tips.setVisibility(View.GONE);
                        }
                    } else {
                        jf_tips.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    DebugLog.e(e.toString());
                }
            }

        });
    }

    /**
     * Posts an empty body to the comment-enable check and toggles the review entry from the
     * Boolean result. The visibility checks make each branch act only on a change, and the new
     * state is saved to preferences.
     */
    private void checkCommentEnable() {
        String baseServletPath = AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "cmtservice/comment/checkCommentEnable";
        RequestParams requestParams = new RequestParams(baseServletPath);
        JSONObject object = new JSONObject();
        try {
            String req = new RequestUtils(mContext, requestParams).prepareReq(object.toString(), "cmtservice.comment.checkCommentEnable");
            requestParams.setBodyContent(req);
            requestParams.setAsJsonContent(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    ResponseBean<Boolean> responseBean = gson.fromJson(result, new TypeToken<ResponseBean<Boolean>>() {
                    }.getType());
                    if (responseBean != null && responseBean.getCode() == 200) {
                        Boolean data = responseBean.getData();
                        // Explicit false hides the entry and its placeholder; true or a null value
                        // shows them only if they are currently GONE, so an entry shown with an
                        // INVISIBLE placeholder from InitView is left as it is.
                        if (data != null && data == false) {
                            if (order_line_dpj.getVisibility() == View.VISIBLE) {
                                order_line_dpj.setVisibility(View.GONE);
                                llZw.setVisibility(View.GONE);
                                MyPreference.getInstance(mContext).saveAppraiseEnable(false);
                            }
                        } else {
                            if (order_line_dpj.getVisibility() == View.GONE) {
                                order_line_dpj.setVisibility(View.VISIBLE);
                                llZw.setVisibility(View.VISIBLE);
                                MyPreference.getInstance(mContext).saveAppraiseEnable(true);
                            }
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
            public void onCancelled(Callback.CancelledException cex) {
                DebugLog.e(cex.toString());
            }

            @Override
            public void onFinished() {
            }
        });
    }

    //获取待评价数量
    private void getData() {
        String baseServletPath = AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "cmtservice/comment/countComment";
        RequestParams requestParams = new RequestParams(baseServletPath);
        try {
            JSONObject object = new JSONObject();
            object.put("memberId", MyPreference.getInstance(mContext).getMemberID());
            String req = new RequestUtils(mContext, requestParams).prepareReq(object.toString(), "cmtservice.comment.countComment");
            DebugLog.d("requestParams==>>" + req);
            requestParams.setBodyContent(req);
            requestParams.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.d("onSuccess==>>" + result);
                try {
                    ResponseBean<GoodsAppraiseCenterActivity.CountCommentBean> responseBean = gson.fromJson(result, new TypeToken<ResponseBean<GoodsAppraiseCenterActivity.CountCommentBean>>() {
                    }.getType());
                    if (null != responseBean && responseBean.getCode() == 200) {
                        GoodsAppraiseCenterActivity.CountCommentBean mCountCommentBean = responseBean.getData();
                        if (mCountCommentBean != null) {
                            if (mCountCommentBean.getWaitComment() == 0) {
                                order_line_dpj_tv.setVisibility(View.INVISIBLE);
                            } else {
                                order_line_dpj_tv.setVisibility(View.VISIBLE);
                                int size = mCountCommentBean.getWaitComment();
                                if (size > 99) {
                                    order_line_dpj_tv.setText("99+");
                                } else {
                                    order_line_dpj_tv.setText(String.valueOf(size));
                                }

                                setNumBg(order_line_dpj_tv);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                DebugLog.e(ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }


    /**
     * Masks a phone number of 11 or more characters by keeping the first 3 characters and
     * everything from index 7. Example: "12345678901" becomes "123****8901". Shorter values are
     * returned unchanged, and null or empty input gives "".
     */
    private String getStarMobile(String phone) {
        if (!TextUtils.isEmpty(phone)) {
            if (phone.length() >= 11) {
                return phone.substring(0, 3) + "****" +
                        phone.substring(7);
            } else {
                return phone;
            }
        }
        return "";
    }


    /**
     * Skipped when no member id is saved. On code 200 it saves Grade and grade_validate to
     * preferences and calls refreshVip, so the header restyles from the stored values rather than
     * from the response object.
     */
    private void getIsVip() {
        String memberId = MyPreference.getInstance(mContext).getMemberID();
        if (memberId.equals("")) {
            return;
        }
        String url = AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Member/Member/GetMemberGradeInfo";
        RequestParams params = new RequestParams(url);
        try {
            JSONObject object = new JSONObject();
            object.put("memberID", memberId);
            DebugLog.d("memberId==>>" + memberId);
            String props = new RequestUtils(mContext, params).prepareReq(object.toString(), "Member.Member.GetMemberGradeInfo");
            params.setBodyContent(props);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException cex) {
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
            public void onSuccess(String result) {
                DebugLog.d("onSuccess==>>" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    int code = object.getInt("code");
                    if (code == 200) {
                        JSONObject data = object.getJSONObject("data");
                        if (data != null) {
                            // Both values are written before refreshVip runs, because refreshVip
                            // reads them back from preferences.
                            MyPreference.getInstance(mContext).savaGrade(data.getString("Grade"));
                            MyPreference.getInstance(mContext).savaVipDate(data.getString("grade_validate"));
                            refreshVip();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * Plain styling is used when the user is logged out or the saved grade is "0"; otherwise
     * member styling is used, with the expiry date shown. Both branches hide linearlayout_MAX and
     * show linearlayout_MAX_pro.
     */
    private void refreshVip() {
        if (!isLogin() || "0".equals(MyPreference.getInstance(mContext).getGrade())) {
            bg_ll.setBackgroundResource(R.mipmap.ic_mine_bg);
            user_grade.setVisibility(View.GONE);
            vip_date.setVisibility(View.GONE);
            linearlayout_MAX.setVisibility(View.GONE);
            linearlayout_MAX_pro.setVisibility(View.VISIBLE);
            my_hym.setImageResource(R.mipmap.ic_mine_fkm);
            user_name.setTextColor(getResources().getColor(R.color.dahei));
            my_jf.setTextColor(getResources().getColor(R.color.dahei));
            tv_footer.setTextColor(getResources().getColor(R.color.dahei));
            footerpoint.setTextColor(getResources().getColor(R.color.text_content));
            my_yhq.setTextColor(getResources().getColor(R.color.dahei));
            my_lpk.setTextColor(getResources().getColor(R.color.dahei));
            tv_fkm_tag.setTextColor(getResources().getColor(R.color.app_white));
            tv_jf_tag.setTextColor(getResources().getColor(R.color.text_content));
            tv_yhq_tag.setTextColor(getResources().getColor(R.color.text_content));
            tvLpkTag.setTextColor(getResources().getColor(R.color.text_content));
        } else {
            user_grade.setVisibility(View.VISIBLE);
            vip_date.setVisibility(View.VISIBLE);
            try {
                String vipDate = MyPreference.getInstance(getActivity()).getVipDate();
                // The stored value must match the yyyy-MM-dd HH:mm:ss pattern; if parsing fails,
                // the exception is printed and vip_date keeps its previous text.
                Date date = format.parse(vipDate);
                vip_date.setText(String.format("有效期至：%s", dateFormat.format(date)));
            } catch (Exception e) {
                e.printStackTrace();
            }

            bg_ll.setBackgroundResource(R.mipmap.ic_mine_vip_bg);
            linearlayout_MAX.setVisibility(View.GONE);
            linearlayout_MAX_pro.setVisibility(View.VISIBLE);
            my_hym.setImageResource(R.mipmap.ic_mine_fkm_vip);
            vip_date.setTextColor(getResources().getColor(R.color.personal_center));
            vip_date.setBackgroundResource(R.drawable.shape_mine_vip_date_bg);
            user_name.setTextColor(getResources().getColor(R.color.dahei));
            my_jf.setTextColor(getResources().getColor(R.color.dahei));
            tv_footer.setTextColor(getResources().getColor(R.color.dahei));
            footerpoint.setTextColor(getResources().getColor(R.color.dahei));
            my_yhq.setTextColor(getResources().getColor(R.color.dahei));
            my_lpk.setTextColor(getResources().getColor(R.color.dahei));
            tv_fkm_tag.setTextColor(getResources().getColor(R.color.dahei));
            tv_jf_tag.setTextColor(getResources().getColor(R.color.dahei));
            tv_yhq_tag.setTextColor(getResources().getColor(R.color.dahei));
            tvLpkTag.setTextColor(getResources().getColor(R.color.dahei));
        }
    }

    /**
     * 查询 CrossOrderEnable 开关并保存
     */
    private void getCrossOrderEnable() {
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "ShoppingMall/MallBasicInfo/CheckCrossOrderEnable");
        try {
            JSONObject object = new JSONObject();
            String req = new RequestUtils(mContext, params).prepareReq(object.toString(), "ShoppingMall.MallBasicInfo.CheckCrossOrderEnable");
            params.setBodyContent(req);
            params.setAsJsonContent(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException cex) {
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
            public void onSuccess(String json) {
                DebugLog.d("onSuccess==>>" + json);
                try {
                    JSONObject object = new JSONObject(json);
                    int code = object.getInt("code");
                    if (code == 200) {
                        JSONObject data = object.getJSONObject("data");
                        if (data != null) {
                            String result = data.getString("result");
                            if (!TextUtils.isEmpty(result)) {
                                MyPreference.getInstance(mContext).saveCrossOrderEnable(result);
                                "1".equals(result);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * Builds the permission dialog and keeps it in the dialog field so both button lambdas can
     * dismiss it. Confirm saves the "camera" flag, so the next scan tap skips the explanation, and
     * then branches on the confirm label: "去打开" opens this app's system details page, and any
     * other label requests the camera permission with code 101.
     */
    private void ShowDialog(String text, final String cancel, final String huoqu, Boolean cancelable) {
        DialogUtils mDialogUtils = new DialogUtils();
        dialog = mDialogUtils.getPermissionDialog(getActivity(), "", text, cancel, huoqu,
                v -> {
                    dialog.dismiss();
                    ASMProbeHelp.getInstance().trackViewOnClick(v,false);
                },
                v -> {
                    dialog.dismiss();
                    ShareHelp.saveCameraPermission(getActivity(), "camera");
                    if (huoqu.equals("去打开")) {
                        Intent localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        localIntent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                        startActivity(localIntent);
                    } else {
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, 101);
                    }
                    ASMProbeHelp.getInstance().trackViewOnClick(v,false);
                }, cancelable);
        dialog.show();
    }

    /**
     * 启动二维码扫描
     */
    public void scannerProductInfo() {
        Intent intent = new Intent();
        intent.setClass(mContext, CaptureActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, SCANNIN_GREQUEST_CODE);
    }

    //请求摄像头权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 101:
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == -1) {
                        boolean shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale(permissions[i]);
                        if (!shouldShowRequestPermissionRationale) {
                            ShowDialog("请前往设置->应用->禾苗家->权限中打开相机权限", "取消", "去打开", true);
                        } else {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            ShowDialog("请授权禾苗家访问您的相机权限，用于开启您的相机，以便获得客服沟通、扫一扫、孕妈礼包认证、意见反馈、申请退款等服务。", "取消", "去允许", true);
                        }
                        return;
                    } else {
                        scannerProductInfo();
                    }
                }
                break;
        }
    }
    public void initBadgeCount() {
    }
}
