/*
 * Shows a monthly sign-in screen. It loads the member's point balance, the sign-in calendar, an ad
 * tip and paged product recommendations, then lets the user sign in for today, fill in one missed
 * day, and switch a reminder on or off. The balance, calendar, sign, fill-in and ad calls post a
 * JSON body built by RequestUtils through xUtils and parse the reply with Gson into a
 * ResponseBean; the reminder goes through the Retrofit-based Api, and recommendations come from
 * the presenter. The calendar reply drives setSignInCalendar, which gives each day of the month an
 * item type from the checked days, the one fill-in day and the gift rules. A successful sign-in or
 * fill-in fetches the calendar again, and sign-in also flies a random set of coin images to the
 * balance text. The isSigning and todayIsSign flags decide whether a tap on the sign button sends
 * a request.
 */
package com.fendador.activity.signIn;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.fendador.activity.R;
import com.fendador.activity.adpter.RecommendedAdapter;
import com.fendador.activity.main.BaseActivity;
import com.fendador.activity.main.IntegralParadiseActivity;
import com.fendador.activity.recommendedproducts.backbean.ReCommendationBean;
import com.fendador.activity.recommendedproducts.present.recommendedProductsPresent;
import com.fendador.activity.signIn.adapter.SignInCalendarAdapter;
import com.fendador.activity.signIn.bean.CheckIn;
import com.fendador.activity.signIn.bean.DayBean;
import com.fendador.activity.signIn.bean.Gift;
import com.fendador.activity.signIn.bean.SignGetSignCalendarResVO;
import com.fendador.activity.signIn.bean.SignGiftInfo;
import com.fendador.activity.signIn.bean.SignInAdBean;
import com.fendador.activity.signIn.bean.SignInCalendarBean;
import com.fendador.activity.signIn.bean.SignSuccessBean;
import com.fendador.activity.signIn.view.CountersignatureCouponDialog;
import com.fendador.activity.signIn.view.CountersignatureIntegralDialog;
import com.fendador.activity.signIn.view.ReplenishSignTipDialog;
import com.fendador.backbean.GoodsLabelBean;
import com.fendador.cache.MyPreference;
import com.fendador.entity.ExpireScoreBean;
import com.fendador.entity.ResponseBean;
import com.fendador.eshoppinng.dialog.SimpleChooseDialog;
import com.fendador.eshoppinng.http.Api;
import com.fendador.eshoppinng.http.bean.ResponseData;
import com.fendador.eshoppinng.http.callback.HttpCallback;
import com.fendador.eshoppinng.http.retrofit.ApiException;
import com.fendador.eshoppinng.utils.LogUtils;
import com.fendador.library.ILoadingLayout;
import com.fendador.library.PullToRefreshBase;
import com.fendador.library.PullToRefreshScrollView;
import com.fendador.sku.utils.ScreenUtils;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.DebugLog;
import com.fendador.util.RequestUtils;
import com.fendador.util.ToastUtil;
import com.fendador.util.activityutils.ActivityUtils;
import com.analysys.ANSAutoPageTracker;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import retrofit2.Call;

/**
 * Registers itself as the click listener for the back, balance, sign, ad and go-top views, as the
 * reminder switch listener, and as the page tracker that supplies the page title and URL.
 */
public class SignInActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, ANSAutoPageTracker {

    /**
     * Intent extra read in initData. When it is absent or empty, the device's current time
     * formatted by dateFormat is used instead, and that string is sent as the date in the
     * calendar, sign and fill-in requests.
     */
    public static final String INTENT_KEY_SIGN_TIME = "signTime";

    private Context mContext;

    /**
     * Holds the ten coin ImageViews in insertion order, indices 0 to 9. randomNum returns indices
     * into this list, so it must keep at least ten entries or the lookup in goSign fails.
     */
    private final List<View> viewList = new ArrayList<>();

    /**
     * Screen width in pixels, cached at the start of initView because setGoldLocation scales every
     * coin size and margin by it.
     */
    private int screenWidth;

    private LinearLayout llContinuationSignGiftTip;
    private TextView tvSignInGold;//金币
    private TextView tvContinuationSignGiftTip;
    private ProgressBar pbProgress;
    private TextView tvProgress;
    private Switch mSwitchAlarm;//开关按钮
    private TextView tvContinuationSignTip;

    private RecyclerView rvSignInCalendar;
    private SignInCalendarAdapter signInCalendarAdapter;
    /**
     * Backing list shared with signInCalendarAdapter. setSignInCalendar clears and refills this
     * same object instead of replacing it, so the adapter keeps reading the current contents.
     */
    private final List<SignInCalendarBean> dataList = new ArrayList<>();

    private ImageView ivSignInBtn;

    /**
     * Shared Gson used by the xUtils response handlers; getrecommendationData builds its own local
     * instance.
     */
    private final Gson gson = new Gson();

    /**
     * 是否正在签到
     */
    private boolean isSigning = false;


    /**
     * 今日是否已经签到
     */
    private boolean todayIsSign = false;

    private TextView tvSignAd;

    /**
     * Stays null until getSignADTip succeeds, and while it is null a tap on the ad text does
     * nothing.
     */
    private SignInAdBean signInAdBean;
    /**
     * Pattern "yyyy-MM-dd HH:mm:ss" in the device locale. It formats the fallback signTime and
     * parses the server's current time in getCurrMonthDay and getCurrDay.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    private String signTime;

    private PullToRefreshScrollView pull_view;
    /**
     * Recommendation page number, starting at 1. Pull-down resets it to 1 and clears the lists,
     * and pull-up increments it before fetching.
     */
    private int page = 1;
    /**
     * Passed to RecommendedAdapter by reference, so products appended here show in the grid after
     * notifyDataSetChanged.
     */
    private List<ReCommendationBean.DataBean.ListBean> goodslist = new ArrayList<>();
    private RecommendedAdapter yourLikeAdapter;
    private LinearLayout ll_recommendedToYou;
    private RecyclerView gv_signInRecommendation;
    private recommendedProductsPresent productsPresent;
    private GoodsLabelBean goodsLabelBean;
    /**
     * Holds one GoodsLabelBean per fetched product, appended in the same order as goodslist so
     * positions in the two lists match. It is cleared together with goodslist on pull-down.
     */
    private List<GoodsLabelBean> labelBeanList = new ArrayList<>();
    /**
     * Holds the labelMap object of the most recent recommendation page and is read only inside the
     * loop that built it.
     */
    private JSONObject labelMap;
    private ImageView ivGoTop;
    /**
     * Scroll offset in pixels beyond which the go-top button shows: screen height minus 50dp. On a
     * 2000px screen at 3x density this is 2000 − 150 = 1850.
     */
    private int goToHeight;

    /**
     * The presenter and goToHeight are set before initView and initData run, because the scroll
     * listener reads goToHeight and the first recommendation fetch uses the presenter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);


        mContext = this;
        productsPresent = new recommendedProductsPresent(this);
        goToHeight = ScreenUtils.getScreenHeight(mContext) - ScreenUtils.dp2PxInt(mContext, 50);
        initView();
        initData();
    }

    /**
     * Finds views, sizes the header and sign button from the screen width, and places the ten
     * coins. It then wires the calendar adapter, pull-to-refresh paging and the go-top behaviour.
     * The sign button stays invisible until the first calendar request finishes.
     */
    private void initView() {

        screenWidth = ScreenUtils.getScreenWidth(mContext);

        findViewById(R.id.iv_back).setOnClickListener(this);

        RelativeLayout rl_signInBg = findViewById(R.id.rl_sign_in_bg_parent);
        ViewGroup.LayoutParams layoutParams = rl_signInBg.getLayoutParams();
        layoutParams.width = screenWidth;
        // Keeps the header at a 15:16 width-to-height ratio; on a 1080px-wide screen the height is
        // 1080 × 16 / 15 = 1152.
        layoutParams.height = (int) ((layoutParams.width * 16.0) / 15);
        rl_signInBg.setLayoutParams(layoutParams);

        ImageView containIv = findViewById(R.id.iv_sign_in);

        ViewGroup.LayoutParams layoutParamsContain = containIv.getLayoutParams();
        layoutParamsContain.width = screenWidth;
        layoutParamsContain.height = (int) ((layoutParamsContain.width * 16.0) / 15);
        containIv.setLayoutParams(layoutParamsContain);

        tvSignInGold = findViewById(R.id.tv_sign_in_gold);
        tvSignInGold.setOnClickListener(this);

        ImageView iv_gold_1 = findViewById(R.id.iv_gold_1);
        // Arguments are top then left on a grid 375 units wide, scaled by setGoldLocation. On a
        // 1080px screen, top 72 becomes 72 × 1080 / 375 ≈ 207px.
        setGoldLocation(iv_gold_1, 72, 205);
        ImageView iv_gold_2 = findViewById(R.id.iv_gold_2);
        setGoldLocation(iv_gold_2, 102, 165);
        ImageView iv_gold_3 = findViewById(R.id.iv_gold_3);
        setGoldLocation(iv_gold_3, 93, 223);
        ImageView iv_gold_4 = findViewById(R.id.iv_gold_4);
        setGoldLocation(iv_gold_4, 90, 245);
        ImageView iv_gold_5 = findViewById(R.id.iv_gold_5);
        setGoldLocation(iv_gold_5, 117, 189);
        ImageView iv_gold_6 = findViewById(R.id.iv_gold_6);
        setGoldLocation(iv_gold_6, 111, 229);
        ImageView iv_gold_7 = findViewById(R.id.iv_gold_7);
        setGoldLocation(iv_gold_7, 105, 275);
        ImageView iv_gold_8 = findViewById(R.id.iv_gold_8);
        setGoldLocation(iv_gold_8, 144, 165);
        ImageView iv_gold_9 = findViewById(R.id.iv_gold_9);
        setGoldLocation(iv_gold_9, 144, 221);
        ImageView iv_gold_10 = findViewById(R.id.iv_gold_10);
        setGoldLocation(iv_gold_10, 141, 277);

        // The order of these adds fixes each coin's index, which is what randomNum's numbers
        // select.
        viewList.add(iv_gold_1);
        viewList.add(iv_gold_2);
        viewList.add(iv_gold_3);
        viewList.add(iv_gold_4);
        viewList.add(iv_gold_5);
        viewList.add(iv_gold_6);
        viewList.add(iv_gold_7);
        viewList.add(iv_gold_8);
        viewList.add(iv_gold_9);
        viewList.add(iv_gold_10);

        llContinuationSignGiftTip = findViewById(R.id.ll_continuation_sign_gift_tip);
        tvContinuationSignGiftTip = findViewById(R.id.tv_continuation_sign_gift_tip);
        ll_recommendedToYou = findViewById(R.id.ll_recommendedToYou);
        gv_signInRecommendation = findViewById(R.id.gv_signInRecommendation);
        // Recommended products are laid out as a two-column vertical staggered grid.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        gv_signInRecommendation.setLayoutManager(manager);
        // 设置适配器
        yourLikeAdapter = new RecommendedAdapter(this, goodslist, page, "签到", SignInActivity.class.getName());
        gv_signInRecommendation.setAdapter(yourLikeAdapter);
        ivGoTop = findViewById(R.id.iv_go_top);
        ivGoTop.setOnClickListener(this);

        pull_view = findViewById(R.id.pull_view);
        pbProgress = findViewById(R.id.pb_progress);
        tvProgress = findViewById(R.id.tv_progress);
        mSwitchAlarm = findViewById(R.id.switchAlarm);
        tvContinuationSignTip = findViewById(R.id.tv_continuation_sign_tip);

        rvSignInCalendar = findViewById(R.id.rv_sign_in_calendar);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvSignInCalendar.setLayoutManager(linearLayoutManager);
        signInCalendarAdapter = new SignInCalendarAdapter(dataList);
        rvSignInCalendar.setAdapter(signInCalendarAdapter);

        // Only items of type 3 or 4 respond to taps. setSignInCalendar gives those types only to
        // the one past day that equals the checkin's needcheck value.
        signInCalendarAdapter.setOnItemClickListener((adapter, view, position) -> {
            SignInCalendarBean data = dataList.get(position);
            //可补签的日期
            if (data.getItemType() == 3 || data.getItemType() == 4) {
                // The member ID is read when the item is tapped, before the dialog is confirmed.
                String mMemberID = MyPreference.getInstance(mContext).getMemberID();
                String tip = MessageFormat.format("是否消耗{0}积分补签", data.getNeedCheckNum());
                ReplenishSignTipDialog dialog = new ReplenishSignTipDialog(mContext, tip, v -> {
                    if (v.getId() == R.id.tv_sure) {
                        // Only the confirm button starts the request, which sends the member ID
                        // and signTime, the same page date string used for signing today.
                        fillSignIn(mMemberID, signTime);
                    }
                });
                dialog.showDialog();
            }
        });


        // Starts the page scrolled to its top.
        pull_view.getRefreshableView().fullScroll(ScrollView.FOCUS_UP);
        // BOTH enables pull-down refresh and pull-up loading. getrecommendationData narrows this
        // to PULL_FROM_START when the first page is empty or fails.
        pull_view.setMode(PullToRefreshBase.Mode.BOTH);
        pull_view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {

                // Resets paging and empties both the goods and label lists before asking for page
                // 1, so the lists restart in step with each other.
                page = 1;

                goodslist.clear();
                labelBeanList.clear();
                getrecommendationData(page);

                // Called right after the request is issued, not when its reply arrives, so the
                // refresh header closes at once.
                pull_view.onRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // The page number advances before the request, whatever the request's outcome.
                page++;
                getrecommendationData(page);
                pull_view.onRefreshComplete();
            }
        });
        // View.setOnScrollChangeListener exists only from API 23, so on older systems this
        // listener is not installed and the go-top button stays hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pull_view.getRefreshableView().setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                //滑动超过一屏就显示
                if (pull_view.getRefreshableView().getScrollY() > goToHeight) {
                    if (ivGoTop.getVisibility() == View.INVISIBLE) {
                        AnimationSet set = new AnimationSet(true);
                        // Slides the button up from one of its own heights below into place while
                        // fading it from 0 to 1 over 300 ms.
                        TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0); //参数含义：x轴初试位置、x轴终止位置、y轴初始位置、y轴终止位置
                        AlphaAnimation a = new AlphaAnimation(0, 1);
                        set.addAnimation(anim);// 添加动画
                        set.addAnimation(a);
                        set.setDuration(300);
                        ivGoTop.startAnimation(set);
                        ivGoTop.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (ivGoTop.getVisibility() == View.VISIBLE) {
                        AnimationSet set = new AnimationSet(true);
                        // Reverses the entry animation, sliding down by one own height and fading
                        // out, before the button is set invisible.
                        TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
                        AlphaAnimation a = new AlphaAnimation(1, 0);
                        set.addAnimation(anim);// 添加动画
                        set.addAnimation(a);
                        set.setDuration(300);
                        ivGoTop.startAnimation(set);
                        ivGoTop.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
        ivSignInBtn = findViewById(R.id.iv_sign_in_btn);
        ViewGroup.LayoutParams layoutParamsSignBtn = ivSignInBtn.getLayoutParams();
        // The button takes 300/375 of the screen width with a 40:300 height ratio; on a 1080px
        // screen that is 864 × 115 px.
        layoutParamsSignBtn.width = ScreenUtils.getScreenWidth(mContext) * 300 / 375;
        layoutParamsSignBtn.height = layoutParamsSignBtn.width * 40 / 300;
        ivSignInBtn.setLayoutParams(layoutParamsSignBtn);
        // Stays hidden until getSignCalendar's onFinished makes it visible, so the button is never
        // shown before the first calendar request ends.
        ivSignInBtn.setVisibility(View.INVISIBLE);
        ivSignInBtn.setOnClickListener(this);


        tvSignAd = findViewById(R.id.tv_sign_in_ad);
        tvSignAd.setOnClickListener(this);

    }

    /**
     * Settles signTime first, because the calendar request reads it, then starts four separate
     * requests whose replies can arrive in any order.
     */
    private void initData() {

        signTime = getIntent().getStringExtra(INTENT_KEY_SIGN_TIME);

        if (TextUtils.isEmpty(signTime)) {
            signTime = dateFormat.format(new Date());
        }

        // Sets the balance text directly on first load; the count-up animation is used only after
        // a fill-in.
        getIntegralInfo(false);
        // isFirst true shows the progress dialog and scrolls the calendar to today once it is
        // built.
        getSignCalendar(MyPreference.getInstance(mContext).getMemberID(), true);
        getSignADTip();
        getrecommendationData(page);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 设置金币的位置
     */
    private void setGoldLocation(View view, int top, int left) {

        // Makes the coin a square 28 units wide and sets its top and left margins, all scaled by
        // screenWidth / 375. On a 1080px screen the side is 1080 × 28 / 375 = 80.64, truncated to
        // 80. The view's layout params must be MarginLayoutParams, or the cast throws.
        int width = (int) (screenWidth * 28 * 1.0 / 375);

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width;

        layoutParams.topMargin = (int) (top * screenWidth * 1.0 / 375);
        layoutParams.leftMargin = (int) (left * screenWidth * 1.0 / 375);
        view.setLayoutParams(layoutParams);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_sign_in_gold) {
            // Logged-in users open IntegralParadiseActivity, and everyone else is sent to login
            // through Login.
            if (isLogin()) {
                Intent intent = new Intent(mContext, IntegralParadiseActivity.class);
                startActivity(intent);
            } else {
                Login(mContext);
            }
        } else if (id == R.id.iv_sign_in_btn) {
            // Taps are ignored while a sign request is running or after today is signed; only the
            // signed case shows the toast.
            if (isSigning || todayIsSign) {
                if (todayIsSign) {
                    ToastUtil.showMsg(mContext, "今日已签到");
                }
            } else {
                // The flag is set before the request so a quick second tap does not send another
                // one; goSign's onFinished clears it.
                isSigning = true;
                ivSignInBtn.clearAnimation();
                String mMemberID = MyPreference.getInstance(mContext).getMemberID();
                goSign(mMemberID, signTime);
            }
        } else if (id == R.id.tv_sign_in_ad) {
            DebugLog.d("onClick==>>tv_sign_in_ad");
            if (signInAdBean != null) {
                try {
                    // ActivityUtils is built with the value 7 and handles the ad's link data and
                    // link type. Any exception it throws is printed and swallowed, so a bad link
                    // does not crash the page.
                    int badge_number = 7;
                    ActivityUtils util = new ActivityUtils(this, badge_number);
                    util.clickEvent(signInAdBean.getLinkData(), signInAdBean.getLinkType(), "签到", "0", "0", "0", "签到");

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (id == R.id.iv_go_top) {//回到顶部
            pull_view.getRefreshableView().scrollTo(0, 0);
        }
        // Runs on every click handled here, because no branch returns early.
        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
    }

    /**
     * 获取不重复随机数
     *
     * @param max 个数
     */
    private List<Integer> randomNum(int max) {
        // Returns max distinct values from 0 to 9 in random order: each draw takes a random
        // position from a shrinking copy and removes it, so no value repeats. max is clamped to
        // the range 1 to 10, so 0 yields one value and 15 yields all ten. For max 3 the result
        // could be [7, 2, 9].
        Integer[] a = new Integer[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9};
        // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList that allows
        // removal.
        List<Integer> allList = Arrays.asList(a);
        List<Integer> list = new ArrayList<>(allList);
        if (max <= 0) {
            max = 1;//保底
        }
        if (max > list.size()) {
            max = list.size();//随机数保底
        }
        List<Integer> listNew = new ArrayList<>();
        for (int i = 0; i < max; i++) {
            int index = new Random().nextInt(list.size());
            listNew.add(list.get(index));
            // index is an int, so this calls List.remove by position, not remove by Integer value;
            // that difference matters because the list holds Integers.
            list.remove(index);
        }
        return listNew;
    }

    /**
     * 获取推荐数据
     */
    private void getrecommendationData(int page) {
        // Asks the presenter for a page of recommendations. On code 200 it parses the reply twice,
        // once as a JSONObject for the code and labelMap and once with Gson into
        // ReCommendationBean, builds one label per product, then updates the grid and the pull
        // mode. A JSONException from either step is printed.
        productsPresent.recommendedProducts("", page, 2, response -> {

            try {
                JSONObject jsonObject = new JSONObject(response);
                int code = jsonObject.getInt("code");
                if (200 == code) {

                    JSONObject jsonObjectData = jsonObject.getJSONObject("data");

                    List<ReCommendationBean.DataBean.ListBean> goodsList = new ArrayList<>();
                    Gson gson = new Gson();
                    ReCommendationBean recommeData = gson.fromJson(response, ReCommendationBean.class);
                    goodsList.addAll(recommeData.getData().getList());
                    for (int i = 0; i < goodsList.size(); i++) {
                        // The labelMap check is repeated for each product. Each product gets
                        // exactly one label bean: the labelMap entry keyed by its floorPriceSkuId
                        // when present, otherwise an empty GoodsLabelBean, so labelBeanList stays
                        // aligned with goodslist.
                        if (jsonObjectData.has("labelMap") && jsonObjectData.getJSONObject("labelMap") != null && jsonObjectData.getJSONObject("labelMap").length() != 0) {
                            labelMap = jsonObjectData.getJSONObject("labelMap");
                            if (TextUtils.isEmpty(goodsList.get(i).getFloorPriceSkuId())) {
                                goodsLabelBean = new GoodsLabelBean();
                                labelBeanList.add(goodsLabelBean);
                            } else {
                                if (labelMap.has(goodsList.get(i).getFloorPriceSkuId())) {
                                    goodsLabelBean = gson.fromJson(String.valueOf(labelMap.getJSONObject(goodsList.get(i).getFloorPriceSkuId())), GoodsLabelBean.class);
                                    labelBeanList.add(goodsLabelBean);
                                } else {
                                    goodsLabelBean = new GoodsLabelBean();
                                    labelBeanList.add(goodsLabelBean);
                                }
                            }
                        } else {
                            goodsLabelBean = new GoodsLabelBean();
                            labelBeanList.add(goodsLabelBean);
                        }
                    }
                    LogUtils.json("labelBeanList", gson.toJson(labelBeanList) + "=====");
                    // The adapter is handed the whole accumulated label list on each page, not
                    // only the new labels.
                    yourLikeAdapter.setLabelMap(labelBeanList);//推荐商品角标
                    // An empty first page hides the section and turns off pull-up. An empty later
                    // page keeps the section but changes the pull-up labels to the no-data string.
                    if (page == 1 && goodsList.size() == 0) {
                        ll_recommendedToYou.setVisibility(View.GONE);
                        pull_view.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    } else {
                        ll_recommendedToYou.setVisibility(View.VISIBLE);
                        pull_view.setMode(PullToRefreshBase.Mode.BOTH);
                        if (goodsList.size() > 0) {
                            goodslist.addAll(goodsList);
                            yourLikeAdapter.notifyDataSetChanged();
                        } else {
                            // The arguments (false, true) select only the end, pull-up, loading
                            // layout, so the pull-down header text is unchanged.
                            ILoadingLayout endLabels = pull_view.getLoadingLayoutProxy(false, true);
                            endLabels.setPullLabel(getResources().getString(R.string.nodata));
                            endLabels.setRefreshingLabel(getResources().getString(R.string.nodata));
                            endLabels.setReleaseLabel(getResources().getString(R.string.nodata));
                            endLabels.setLastUpdatedLabel("");
                        }
                    }

                } else {
                    // A non-200 code hides the section only for page 1; a failed later page leaves
                    // the screen as it is.
                    if (page == 1) {
                        ll_recommendedToYou.setVisibility(View.GONE);
                        pull_view.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * @param list 金币的list
     */
    private void startAnimViewList(List<View> list, int score) {
        // For each coin it measures the on-screen offset from the coin's centre to the centre of
        // the balance text and starts its flight. If the balance centre is (540, 300) and a coin's
        // centre is (400, 700), the coin moves by (140, −400).
        if (list == null) {
            return;
        }
        int[] targetLocation = new int[2];
        tvSignInGold.getLocationOnScreen(targetLocation);
        int targetX = targetLocation[0] + tvSignInGold.getWidth() / 2;
        int targetY = targetLocation[1] + tvSignInGold.getHeight() / 2;

        DebugLog.d("targetLocation==>>" + targetX + "===" + targetY);

        for (int i = 0; i < list.size(); i++) {
            View view = list.get(i);

            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int goldX = location[0] + view.getWidth() / 2;
            int goldY = location[1] + view.getHeight() / 2;


            int x = targetX - goldX;
            int y = targetY - goldY;

            // Tags only the final coin with true, so the balance count-up in startAnim runs once
            // per sign-in and not once per coin.
            view.setTag(i == (list.size() - 1));

            startAnim(view, x, y, score);
        }

    }

    /**
     * Runs a one-second combined animation that moves the coin by (x, y) while scaling it from 1.2
     * to 0.7. When it ends, the coin is hidden, and the coin tagged last counts the balance text
     * up by score.
     */
    private void startAnim(View view, int x, int y, int score) {
        view.setVisibility(View.VISIBLE);
        AnimatorSet animatorSet = new AnimatorSet();//组合动画
        animatorSet.setDuration(1000);//设置动画时间
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(view, "translationX", 0, x);
        animator1.setInterpolator(new AccelerateDecelerateInterpolator());
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(view, "translationY", 0, y);
        animator2.setInterpolator(new AccelerateDecelerateInterpolator());
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(view, "scaleX", 1.2f, 0.7f);
        ObjectAnimator animator4 = ObjectAnimator.ofFloat(view, "scaleY", 1.2f, 0.7f);
        animatorSet.playTogether(animator1, animator2, animator3, animator4);//动画同时开始

        animatorSet.start();
        // The listener is added after start(); the end callback still arrives because it fires on
        // a later animation frame.
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                int current;
                try {
                    // If the text is not a number, for example when it is still empty, current
                    // falls back to 0 and the count runs from 0 to score.
                    current = Integer.parseInt(tvSignInGold.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                    current = 0;
                }
                view.setVisibility(View.GONE);
                if (view.getTag() instanceof Boolean) {
                    boolean last = (boolean) view.getTag();
                    if (last) {
                        // With current 120 and score 5, the text counts from 120 to 125 linearly
                        // over one second.
                        ValueAnimator animator = ValueAnimator.ofInt(current, current + score);//估值器
                        animator.setDuration(1000);
                        animator.setInterpolator(new LinearInterpolator());
                        animator.addUpdateListener(valueAnimation -> tvSignInGold.setText(valueAnimation.getAnimatedValue().toString()));
                        animator.start();
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

    }

    /**
     * Builds one item per day of the month that holds the server's current time. Past days are
     * type 1 if checked and 3 or 4 if they are the fill-in day; other past days, and all past days
     * when checkin is null, are type 2. Today is type 1 if checked, which also locks the button,
     * and otherwise 5 or 6 with the button shaking. Later days are 7 or 8. The list then replaces
     * dataList, scrolls to today if asked, and sets the reminder switch from isalert.
     */
    private void setSignInCalendar(SignGetSignCalendarResVO calendar, boolean isScrollTo) {
        rvSignInCalendar.setVisibility(View.VISIBLE);
        CheckIn checkin = calendar.getCheckin();
        List<DayBean> days = getCurrMonthDay(calendar.getCurrentTime());
        List<SignInCalendarBean> list = new ArrayList<>();
        int currDay = getCurrDay(calendar.getCurrentTime());

        setContinuationSignGiftTip(calendar.getGiftrule());
        // The month comes from the first day bean; getCurrMonthDay returns at least 28 days, so
        // index 0 exists.
        setContinuationSignTip(days.get(0).getMouth(), currDay, checkin);

        for (DayBean dayBean : days) {
            SignInCalendarBean signInCalendarBean = new SignInCalendarBean();
            signInCalendarBean.setYear(dayBean.getYear());
            signInCalendarBean.setMouth(dayBean.getMouth());
            signInCalendarBean.setDay(dayBean.getDay());
            signInCalendarBean.setNeedCheckNum(calendar.getNeedchecknum());
            // Only day numbers are compared, since every bean and currDay come from the same
            // month.
            if (dayBean.getDay() < currDay) {//之前的日期
                if (checkin == null) {
                    signInCalendarBean.setItemType(2);
                } else {
                    if (checkin.getChecked().contains(dayBean.getDay())) {
                        signInCalendarBean.setItemType(1);
                    } else {
                        // A needcheck of 0 means there is no fill-in day, because day numbers
                        // start at 1.
                        boolean isFillSign = checkin.getNeedcheck() != 0
                                && checkin.getNeedcheck() == dayBean.getDay();//可补签
                        if (isFillSign) {
                            // Passes needcheck so that a gift run can count the fill-in day itself
                            // as signed; a rule completed by filling this day makes the item type
                            // 3.
                            boolean can = judgeSignHaveGift(dayBean.getDay(), checkin, calendar.getGiftrule(), checkin.getNeedcheck());
                            if (can) {
                                //可领取礼品
                                signInCalendarBean.setItemType(3);
                            } else {
                                //不能领取礼品
                                signInCalendarBean.setItemType(4);
                            }
                        } else {
                            //中间可能有漏掉的日期
                            signInCalendarBean.setItemType(2);
                        }
                    }
                }
            } else if (dayBean.getDay() == currDay) {//当天
                if (checkin == null) {
                    Animation shake = AnimationUtils.loadAnimation(this, R.anim.anim_sign_in);//加载动画资源文件
                    ivSignInBtn.startAnimation(shake); //给组件播放动画效果

                    signInCalendarBean.setItemType(6);
                } else {
                    if (checkin.getChecked().contains(dayBean.getDay())) {
                        // Marks today as signed from the server data, so the click handler shows
                        // the toast instead of sending a new request.
                        todayIsSign = true;
                        ivSignInBtn.setEnabled(false);
                        ivSignInBtn.setBackgroundResource(R.mipmap.ic_sign_in_btn_ed);
                        ivSignInBtn.clearAnimation();

                        signInCalendarBean.setItemType(1);
                    } else {
                        Animation shake = AnimationUtils.loadAnimation(this, R.anim.anim_sign_in);//加载动画资源文件
                        ivSignInBtn.startAnimation(shake); //给组件播放动画效果

                        // Today becomes type 5 when a shown rule ends today and every earlier day
                        // of its run is checked or is the fill-in day.
                        boolean can = judgeSignHaveGift(dayBean.getDay(), checkin, calendar.getGiftrule(), checkin.getNeedcheck());
                        if (can) {
                            signInCalendarBean.setItemType(5);
                        } else {
                            signInCalendarBean.setItemType(6);
                        }
                    }
                }
            } else {//明天及以后的日期
                // checkin can be null here, so 0 is passed for needcheck; judgeAfterSignHaveGift
                // then returns false and the day becomes type 8.
                boolean can = judgeAfterSignHaveGift(currDay, dayBean.getDay(), checkin, calendar.getGiftrule(), checkin != null ? checkin.getNeedcheck() : 0);
                if (can) {
                    //签到后计算好的(可领取)
                    signInCalendarBean.setItemType(7);
                } else {
                    //签到后计算好的(不可领取)
                    signInCalendarBean.setItemType(8);
                }
            }

            list.add(signInCalendarBean);
        }

        // The same list object is refilled, so the adapter, which holds dataList, sees the new
        // items.
        dataList.clear();
        dataList.addAll(list);
        signInCalendarAdapter.notifyDataSetChanged();

        if (isScrollTo) {
            // Posting waits until the RecyclerView has laid out the new items. With 3x density, a
            // 1080px screen and day 10: 9 × 153 − (1080 − 60) / 2 + 58.5 = 925.5, so it scrolls
            // 925px. This runs only when isScrollTo is true, which is the first load; later
            // refreshes keep the current position.
            rvSignInCalendar.post(() -> {
                //滚动日历到今天
                float pos = (currDay - 1) * ScreenUtils.dp2Px(mContext, 51)
                        - (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dp2Px(mContext, 20)) / 2.0f
                        + ScreenUtils.dp2Px(mContext, 19.5f);
                rvSignInCalendar.scrollBy((int) pos, 0);
            });
        }


        // setChecked runs before the listener is attached. On the first load no listener is set
        // yet, so restoring the server state does not start a reminder request.
        mSwitchAlarm.setChecked(calendar.isIsalert());
        mSwitchAlarm.setOnCheckedChangeListener(this);
    }

    /**
     * 签到后计算好的(可领取)
     */
    private boolean judgeAfterSignHaveGift(int currDay, int day, CheckIn checkIn, List<SignGiftInfo> giftRule, int needCheck) {
        // For a future day, finds the first rule (with any showActivity) whose run ends on that
        // day. It returns true if the run starts after today, or if every day from its start
        // through yesterday is checked or is the fill-in day; today itself need not be checked.
        // Rule begin 5, daynum 7 ends on 11: with today 8 and checked {5,6,7}, day 11 returns
        // true; with checked {5,7} and needcheck 0, the loop stops at 6 and returns false.
        if (checkIn == null || checkIn.getChecked() == null) {
            return false;
        }
        if (giftRule == null || giftRule.size() == 0) {
            return false;
        }

        //查找在该日期结束的连签规则
        SignGiftInfo giftInfo = null;
        for (SignGiftInfo info : giftRule) {
            // The end day is begindate + daynum − 1, so a rule beginning on day 1 with daynum 7
            // ends on day 7.
            if (day == (info.getBegindate() + info.getDaynum() - 1)) {
                giftInfo = info;
                break;
            }
        }
        if (giftInfo == null) {
            return false;
        }

        if (giftInfo.getBegindate() > currDay) {
            return true;
        }

        List<Integer> checked = checkIn.getChecked();
        int i = giftInfo.getBegindate();
        for (; i < currDay; i++) {
            if (!(checked.contains(i) || needCheck == i)) {
                break;
            }
        }
        // i equals currDay only when the loop finishes without a break, meaning no gap was found.
        return i == currDay;
    }

    /**
     * 判断某一天是否可以领取礼品
     */
    private boolean judgeSignHaveGift(int day, CheckIn checkIn, List<SignGiftInfo> giftRule, int needCheck) {
        // Works like judgeAfterSignHaveGift, but counts only rules with showActivity 1 and checks
        // the run up to the day before day rather than before today. With begin 1, daynum 3, day
        // 3, checked {1} and needcheck 2, days 1 and 2 pass and it returns true.
        if (checkIn == null || checkIn.getChecked() == null) {
            return false;
        }
        if (giftRule == null || giftRule.size() == 0) {
            return false;
        }

        //查找在该日期结束的连签规则
        SignGiftInfo giftInfo = null;
        for (SignGiftInfo info : giftRule) {
            if (info.getShowActivity() == 1 && day == (info.getBegindate() + info.getDaynum() - 1)) {
                giftInfo = info;
                break;
            }
        }
        if (giftInfo == null) {
            return false;
        }

        List<Integer> checked = checkIn.getChecked();
        int i = giftInfo.getBegindate();
        for (; i < day; i++) {
            if (!(checked.contains(i) || i == needCheck)) {
                break;
            }
        }
        return i == day;
    }

    /**
     * 获取某一个月的day
     */
    private List<DayBean> getCurrMonthDay(String date) {
        // Parses date with dateFormat, falling back to the device's current date on any parse
        // failure. It returns one DayBean per day of that month, numbered from 1; a February in a
        // leap year gives 29 beans.
        Date parse;
        try {
            parse = dateFormat.parse(date);
        } catch (Exception e) {
            e.printStackTrace();
            parse = new Date();
        }

        List<DayBean> dayList = new ArrayList<>();
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTime(parse);
        //得到某月的天数
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        //得到某月
        int month = calendar.get(Calendar.MONTH) + 1;
        //得到某年
        int year = calendar.get(Calendar.YEAR);

        for (int i = 1; i <= days; i++) {
            dayList.add(new DayBean(year, month, i));
        }
        return dayList;
    }

    /**
     * 获取某天
     */
    private int getCurrDay(String date) {
        // Returns the day of the month of the parsed time, for example 15 for a time on the 15th.
        // It uses the same fallback to now as getCurrMonthDay, so the two agree when parsing
        // fails.
        Date parse;
        try {
            parse = dateFormat.parse(date);
        } catch (Exception e) {
            e.printStackTrace();
            parse = new Date();
        }

        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTime(parse);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 连续签到礼品提示
     */
    private void setContinuationSignGiftTip(List<SignGiftInfo> list) {
        // Shows the first rule with showActivity 1 that carries a gift, and hides the tip when no
        // rule qualifies. The tip names the start day, the run length and the gift value, and the
        // progress bar shows checknum out of daynum. Begin 5, daynum 7 and checknum 3 display
        // "3/7" with the bar at 3 of 7.
        if (list == null || list.size() == 0) {
            llContinuationSignGiftTip.setVisibility(View.GONE);
            return;
        }

        SignGiftInfo info = null;
        for (SignGiftInfo giftInfo : list) {
            if (giftInfo.getShowActivity() == 1) {
                info = giftInfo;
                break;
            }
        }
        if (info == null || info.getGift() == null) {
            llContinuationSignGiftTip.setVisibility(View.GONE);
            return;
        }

        Gift gift = info.getGift();
        llContinuationSignGiftTip.setVisibility(View.VISIBLE);
        //礼品的类型 type 1-优惠券 2-积分
        String giftName = gift.getGiftvalue() + (gift.getType() == 1 ? "元优惠券" : "积分");
        String tip = MessageFormat.format("{0}号起连签{1}天可额外获得{2}", info.getBegindate(), info.getDaynum(), giftName);
        tvContinuationSignGiftTip.setText(tip);
        pbProgress.setMax(info.getDaynum());
        //设置完成进度
        pbProgress.setProgress(info.getChecknum());
        tvProgress.setText(MessageFormat.format("{0}/{1}", info.getChecknum(), info.getDaynum()));
    }

    /**
     * Counts the current streak by walking back from today. An unchecked today is skipped instead
     * of ending the count, so yesterday's streak still shows before signing. Today 10 with checked
     * {7,8,9} gives 3, and checked {7,9,10} gives 2. The number's digits are enlarged to 16sp and
     * bolded.
     */
    private void setContinuationSignTip(int month, int day, CheckIn checkIn) {
        //连签提示
        String tipPrefix = month + "月签到日历，已连续签到";
        int streakDays = 0;
        if (checkIn != null && checkIn.getChecked() != null) {
            List<Integer> checked = checkIn.getChecked();
            for (int i = day; i >= 1; i--) {
                if (checked.contains(i)) {
                    streakDays++;
                } else {
                    if (i != day) {
                        break;
                    }
                }
            }
        }
        // The spans start at the prefix length and cover the streak's digits, so a streak of 12
        // styles two characters.
        int length = tipPrefix.length();
        int streakDigits = String.valueOf(streakDays).length();
        SpannableString spannableString = new SpannableString(tipPrefix + streakDays + "天（每个签到周期为一个自然月）");
        spannableString.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(mContext, 16)), length, length + streakDigits, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), length, length + streakDigits, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContinuationSignTip.setText(spannableString);
    }

    /**
     * 获取积分余额
     */
    private void getIntegralInfo(boolean isAnim) {
        // Posts the member ID with QueryExpire "1" to the score-balance endpoint. On success it
        // either sets the balance text directly or, when isAnim is true, counts from the displayed
        // number to the new balance. Its error path closes the progress dialog, which another
        // request may have opened.
        String mMemberID = MyPreference.getInstance(this).getMemberID();

        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Member/Score/GetScoreBalance");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("MemberID", mMemberID);
            jsonObject.put("QueryExpire", "1");
            String requestParams = new RequestUtils(mContext, params).prepareReq(jsonObject.toString(), "Member.Score.GetScoreBalance");
            DebugLog.d("requestParams==>>" + requestParams);
            params.setBodyContent(requestParams);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    ResponseBean<ExpireScoreBean> responseBean = gson.fromJson(result, new TypeToken<ResponseBean<ExpireScoreBean>>() {
                    }.getType());
                    if (responseBean != null) {
                        if (responseBean.isSuccess() && responseBean.getData() != null) {
                            ExpireScoreBean expireScoreBean = responseBean.getData();
                            if (isAnim) {
                                int current;
                                try {
                                    current = Integer.parseInt(tvSignInGold.getText().toString().trim());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    current = 0;
                                }

                                // With 120 displayed and a new balance of 125, the text counts 120
                                // to 125 over one second.
                                ValueAnimator animator = ValueAnimator.ofInt(current, expireScoreBean.getBalanceSocre());
                                animator.setDuration(1000);
                                animator.setInterpolator(new LinearInterpolator());
                                animator.addUpdateListener(animation -> tvSignInGold.setText(animation.getAnimatedValue().toString()));
                                animator.start();
                            } else {
                                tvSignInGold.setText(String.valueOf(expireScoreBean.getBalanceSocre()));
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
                cancelProDlg();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                DebugLog.e(cex.toString());
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 获取日历
     */
    private void getSignCalendar(String memberid, boolean isFirst) {
        // isFirst shows the progress dialog and later scrolls the calendar to today. onFinished
        // runs after success, error or cancel, closing the dialog and showing the sign button even
        // when the calendar failed to load.
        if (isFirst) {
            showProDlg("");
        }
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "memservice/sign/getSignCalendar");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("memberid", memberid);
            jsonObject.put("date", signTime);
            String requestParams = new RequestUtils(mContext, params).prepareReq(jsonObject.toString(), "memservice.sign.getSignCalendar");
            DebugLog.d("requestParams==>>" + requestParams);
            params.setBodyContent(requestParams);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.d("onSuccess==>>" + result);
                try {
                    ResponseBean<SignGetSignCalendarResVO> responseBean = gson.fromJson(result, new TypeToken<ResponseBean<SignGetSignCalendarResVO>>() {
                    }.getType());
                    if (responseBean != null) {
                        if (responseBean.isSuccess() && responseBean.getData() != null) {
                            // Parse failures and exceptions thrown while building the calendar are
                            // caught and printed, leaving the previous calendar on screen.
                            setSignInCalendar(responseBean.getData(), isFirst);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.d("onError==>>" + ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                cancelProDlg();

                ivSignInBtn.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 签到
     */
    private void goSign(String memberid, String timespan) {
        // Sends the member ID and signTime to the sign endpoint. On success it reloads the
        // calendar without scrolling, locks the button, runs the coin animation and may show a
        // gift dialog; on failure it shows any server message. onFinished closes the dialog and
        // clears isSigning whatever the outcome.
        showProDlg("");
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "memservice/sign/Sign");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("memberid", memberid);
            jsonObject.put("signTime", timespan);
            String requestParams = new RequestUtils(mContext, params).prepareReq(jsonObject.toString(), "memservice.sign.Sign");
            DebugLog.d("requestParams==>>" + requestParams);
            params.setBodyContent(requestParams);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.d("onSuccess==>>" + result);
                try {
                    ResponseBean<SignSuccessBean> responseBean = gson.fromJson(result, new TypeToken<ResponseBean<SignSuccessBean>>() {
                    }.getType());
                    if (responseBean != null) {
                        if (responseBean.isSuccess() && responseBean.getData() != null) {
                            String mMemberID = MyPreference.getInstance(mContext).getMemberID();
                            // The calendar reload is asynchronous, so the button is locked locally
                            // right away rather than waiting for the new calendar.
                            getSignCalendar(mMemberID, false);

                            SignSuccessBean successBean = responseBean.getData();
                            ivSignInBtn.clearAnimation();
                            todayIsSign = true;
                            ivSignInBtn.setEnabled(false);
                            ivSignInBtn.setBackgroundResource(R.mipmap.ic_sign_in_btn_ed);
                            //签到金币动画
                            if (successBean.getScore() != 0) {
                                // nextInt(10) gives 0 to 9, so one to ten coins fly; a draw of 3
                                // sends four coins.
                                int max = new Random().nextInt(10);
                                List<Integer> listNum = randomNum(max + 1);
                                List<View> listView = new ArrayList<>();
                                for (Integer integer : listNum) {
                                    listView.add(viewList.get(integer));
                                }
                                startAnimViewList(listView, successBean.getScore());
                            }
                            if (successBean.getGiftinfo() != null && successBean.getGiftinfo().getGift() != null) {
                                Gift gift = successBean.getGiftinfo().getGift();
                                // A gift dialog shows only when the returned rule's checknum has
                                // reached its daynum, meaning this sign-in completed the run. Type
                                // 2 shows the points text, type 1 shows the coupon dialog, and any
                                // other type shows nothing.
                                if (successBean.getGiftinfo().getDaynum() == successBean.getGiftinfo().getChecknum()) {
                                    if (gift.getType() == 2) {
                                        String giftText = MessageFormat.format("获得+{0}积分", gift.getGiftvalue());
                                        CountersignatureIntegralDialog dialog = new CountersignatureIntegralDialog(mContext, giftText);
                                        dialog.showDialog();
                                    } else {
                                        if (gift.getType() == 1) {
                                            CountersignatureCouponDialog dialog = new CountersignatureCouponDialog(mContext, successBean.getGiftinfo().getGift());
                                            dialog.showDialog();
                                        }
                                    }
                                }
                            }
                        } else {
                            if (!TextUtils.isEmpty(responseBean.getMessage())) {
                                ToastUtil.showMsg(mContext, responseBean.getMessage());
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.d("onError==>>" + ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                cancelProDlg();
                isSigning = false;
            }
        });
    }

    /**
     * 补签
     */
    private void fillSignIn(String memberid, String timespan) {
        // Same request shape as goSign, sent to the FillSignIn endpoint. On success it reloads the
        // calendar and the balance, with the count-up, and applies the same gift-dialog rule. It
        // does not change isSigning or todayIsSign and does not fly coins.
        showProDlg("");
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "memservice/sign/FillSignIn");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("memberid", memberid);
            jsonObject.put("signTime", timespan);
            String requestParams = new RequestUtils(mContext, params).prepareReq(jsonObject.toString(), "memservice.sign.FillSignIn");
            DebugLog.d("requestParams==>>" + requestParams);
            params.setBodyContent(requestParams);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.d("onSuccess==>>" + result);
                try {
                    ResponseBean<SignSuccessBean> responseBean = gson.fromJson(result, new TypeToken<ResponseBean<SignSuccessBean>>() {
                    }.getType());
                    if (responseBean != null) {
                        if (responseBean.isSuccess() && responseBean.getData() != null) {
                            String mMemberID = MyPreference.getInstance(mContext).getMemberID();
                            getSignCalendar(mMemberID, false);
                            getIntegralInfo(true);
                            SignSuccessBean successBean = responseBean.getData();

                            if (successBean.getGiftinfo() != null && successBean.getGiftinfo().getGift() != null) {
                                if (successBean.getGiftinfo().getDaynum() == successBean.getGiftinfo().getChecknum()) {
                                    Gift gift = successBean.getGiftinfo().getGift();
                                    if (gift.getType() == 2) {
                                        String giftText = MessageFormat.format("获得+{0}积分", gift.getGiftvalue());
                                        CountersignatureIntegralDialog dialog = new CountersignatureIntegralDialog(mContext, giftText);
                                        dialog.showDialog();
                                    } else {
                                        if (gift.getType() == 1) {
                                            CountersignatureCouponDialog dialog = new CountersignatureCouponDialog(mContext, successBean.getGiftinfo().getGift());
                                            dialog.showDialog();
                                        }
                                    }
                                }
                            }
                        } else {
                            if (!TextUtils.isEmpty(responseBean.getMessage())) {
                                ToastUtil.showMsg(mContext, responseBean.getMessage());
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.d("onError==>>" + ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                cancelProDlg();
            }
        });
    }

    /**
     * 获取签到的广告
     */
    private void getSignADTip() {
        // Posts an empty JSON object to the ad tip endpoint. On success it stores the ad bean,
        // which enables the ad text's click handling, and shows its content or an empty string;
        // errors and cancels do nothing.
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "memservice/sign/getSignADTip");
        try {
            JSONObject jsonObject = new JSONObject();
            String requestParams = new RequestUtils(mContext, params).prepareReq(jsonObject.toString(), "memservice.sign.getSignADTip");
            DebugLog.d("requestParams==>>" + requestParams);
            params.setBodyContent(requestParams);
            params.setAsJsonContent(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.d("onSuccess==>>" + result);
                try {
                    ResponseBean<SignInAdBean> responseBean = gson.fromJson(result, new TypeToken<ResponseBean<SignInAdBean>>() {
                    }.getType());
                    if (responseBean != null) {
                        if (responseBean.isSuccess() && responseBean.getData() != null) {
                            signInAdBean = responseBean.getData();
                            tvSignAd.setText(!TextUtils.isEmpty(signInAdBean.getContent()) ? signInAdBean.getContent() : "");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Turning the switch on sends the request at once; turning it off first asks for confirmation.
     * Cancelling restores the checked state with the listener detached, so the restore does not
     * call this method again.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            openRemind();
        } else {
            SimpleChooseDialog dialog = new SimpleChooseDialog();
            dialog.setTitle(R.string.comfirm_close_signin_alarm);
            dialog.setOnConfirmListener(new SimpleChooseDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    closeRemind();
                }
            });
            dialog.setOnCancelListener(new SimpleChooseDialog.OnCancelListener() {
                @Override
                public void onConfirm() {
                    mSwitchAlarm.setOnCheckedChangeListener(null);
                    mSwitchAlarm.setChecked(true);
                    mSwitchAlarm.setOnCheckedChangeListener(SignInActivity.this);
                }
            });
            dialog.show(getSupportFragmentManager(), "Alarm");
        }
        // Reports the switch change to the tracking probe, including when the change leads only to
        // the confirmation dialog.
        ASMProbeHelp.getInstance().trackViewOnClick(buttonView, false);
    }

    /**
     * 打开掉签提醒
     */
    private void openRemind() {
        // Value 1 asks setSignRemind to turn the reminder on.
        setSignRemind(1);
    }

    /**
     * 关闭掉签提醒
     */
    private void closeRemind() {
        // Value 0 asks setSignRemind to turn the reminder off.
        setSignRemind(0);
    }

    /**
     * 是否打开(1-打开 0-关闭）
     */
    private void setSignRemind(final int isAlert) {
        // Sends the member ID and isAlert through the Retrofit Api and registers the call with
        // addCallToCache. The listener is detached around each programmatic setChecked so the
        // result does not feed back into onCheckedChanged.
        showProDlg("");
        Api api = new Api();
        String mMemberID = MyPreference.getInstance(this).getMemberID();
        Call<ResponseData<String>> call = api.setSignRemind(mMemberID, isAlert);
        addCallToCache(call);
        call.enqueue(new HttpCallback<ResponseData<String>>() {
            @Override
            public void onResponse(ResponseData<String> data) {
                // The progress dialog closes on every response; the switch is updated only when the response carries data.
                cancelProDlg();
                if (data.getData() != null) {
                    mSwitchAlarm.setOnCheckedChangeListener(null);
                    if (isAlert == 1) {
                        // Only turning the reminder on shows a confirmation toast.
                        ToastUtil.showMsg(SignInActivity.this, R.string.toast_open_signin_alarm);
                        mSwitchAlarm.setChecked(true);
                    } else {
                        mSwitchAlarm.setChecked(false);
                    }
                    mSwitchAlarm.setOnCheckedChangeListener(SignInActivity.this);
                }
            }

            @Override
            public void onFailure(ApiException ex) {
                Toast.makeText(SignInActivity.this, ex.getMessage(), Toast.LENGTH_LONG).show();
                cancelProDlg();
                mSwitchAlarm.setOnCheckedChangeListener(null);
                // A failed request leaves the switch opposite to what was asked: a failed request
                // to turn on (isAlert 1) sets it to off.
                mSwitchAlarm.setChecked(isAlert == 0);
                mSwitchAlarm.setOnCheckedChangeListener(SignInActivity.this);
            }
        });
    }

    /**
     * Page properties for the tracker: only "$title", set to the page's sign-in title.
     */
    @Override
    public Map<String, Object> registerPageProperties() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("$title", "签到");
        return map;
    }

    @Override
    public String registerPageUrl() {
        // The page URL is the class's fully qualified name, the same string passed to
        // RecommendedAdapter in initView.
        return SignInActivity.class.getName();
    }
}
