/*
 * Shows one product's detail page: a square image and video carousel, the price or flash-sale
 * panel, coupons, promotions, services, parameters, store info, up to two inline reviews, an HTML
 * description, and cart and buy actions. initData sends the main goods request with the intent's
 * sysno. That listener parses the response into goodsInfo and then starts the live, coupon, spec,
 * store, category, promotion and comment requests, and each of those updates its own views when
 * its listener runs. Shared fields such as goodsPrice, skuId, product, couponList and
 * productPromotion carry state between these callbacks, the click dispatcher and the dialogs. A
 * scroll listener keeps the three title tabs, the status-bar shade and the go-to-top button in
 * step with the scroll position.
 */
package com.fendador.activity.goodsdetail;

import com.fendador.util.AYSHttpUrlStr;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.jzvd.Jzvd;

import com.fendador.activity.R;
import com.fendador.activity.adpter.VPFragmentAdapter;
import com.fendador.activity.goodsdetail.adapter.GoodsCouponsAdapter;
import com.fendador.activity.goodsdetail.adapter.GoodsDetailCommentAdapter;
import com.fendador.activity.goodsdetail.adapter.GoodsParamAdapter;
import com.fendador.activity.goodsdetail.adapter.GoodsPromotionAdapter;
import com.fendador.activity.goodsdetail.adapter.GoodsServiceAdapter;
import com.fendador.activity.goodsdetail.dialog.GoodsNumberDialog;
import com.fendador.activity.goodsdetail.dialog.GoodsSkuDialog;
import com.fendador.activity.goodsdetail.fragment.GoodsPicFragment;
import com.fendador.activity.goodsdetail.fragment.GoodsVideoFragment;
import com.fendador.activity.goodsdetail.utils.GoodsDetailReq;
import com.fendador.activity.main.BaseActivity;
import com.fendador.activity.main.LoginActivity;
import com.fendador.activity.main.ShoppingCartActivity;
import com.fendador.activity.main.UdeskWebTalkActivity;
import com.fendador.activity.main.WebNewSortDetailActivity;
import com.fendador.activity.thirdStore.ThirdStoreActivity;
import com.fendador.analysys.AnalysysUtils;
import com.fendador.cache.MyPreference;
import com.fendador.entity.AppSkuPriceVO;
import com.fendador.entity.AppSkuVO;
import com.fendador.entity.AppSpuSkuSubtitleVO;
import com.fendador.entity.AttrAndSkuData;
import com.fendador.entity.CommentBean;
import com.fendador.entity.Coupon_item;
import com.fendador.entity.FinishCommentBean;
import com.fendador.entity.GoodsAttList;
import com.fendador.entity.GoodsCatBean;
import com.fendador.entity.GoodsSkuList;
import com.fendador.entity.NewGoodsDetailInfo;
import com.fendador.entity.Product;
import com.fendador.entity.ProductPromotion;
import com.fendador.entity.ResponseBean;
import com.fendador.entity.ShareGoodsBean;
import com.fendador.activity.thirdStore.bean.ThirdShopInfoBean;
import com.fendador.entity.StoreExplainList;
import com.fendador.fragment.AppraiseAllFragment;
import com.fendador.fragment.AppraisePicVideoFragment;
import com.fendador.listen.AysPageChangeListener;
import com.fendador.sku.bean.Sku;
import com.fendador.sku.bean.SkuAttribute;
import com.fendador.sku.utils.ScreenUtils;
import com.fendador.task.GoodsWeiXinTask;
import com.fendador.util.AppTools;
import com.fendador.util.ChatUtil;
import com.fendador.util.DebugLog;
import com.fendador.util.ImageLoadUtil;
import com.fendador.util.PriceUtil;
import com.fendador.util.RequestUtils;
import com.fendador.util.ToastUtil;
import com.fendador.view.CountDownView;
import com.fendador.view.CustomDialog;
import com.fendador.view.GlideRoundTransform;
import com.fendador.view.ObservableNestedScrollView;
import com.fendador.view.StatusBarHeightView;
import com.analysys.AnalysysAgent;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * The activity is its own click listener, so every view registered in initView is handled by the
 * single onClick dispatcher below, which branches on the view id.
 */
public class GoodsDetailActivityNew extends BaseActivity implements View.OnClickListener {

    /**
     * Request code used when isNeedShowZP starts the gift-selection screen for a result.
     */
    private static final int REQUEST_CODE_GIFT_LIST = 101;

    /**
     * Sent as the $title property of the button-click and share analytics events on this screen;
     * the view_item events use their own title text instead.
     */
    private static final String PAGE_TITLE = "商品详情页";

    /**
     * Intent extra key read in initData; its value becomes sysno, the id used for the goods, live,
     * coupon, promotion and review requests, and the starting value of skuId.
     */
    public static final String INTENT_KEY_SYS_NO = "sysno";
    private Context mContext;
    private NewGoodsDetailInfo goodsInfo;
    /**
     * Single parser for the goods, promotion, comment and category responses; the date pattern
     * applies to any Date fields those beans declare.
     */
    private final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    private ObservableNestedScrollView scrollView;
    private LinearLayout llTitleAppraise, llContent, llAppraise, llAppraiseSame;
    /**
     * screenWidth sets the size of the square carousel and is the scroll distance over which the
     * status-bar shade fades in; goTopHeight is the scroll offset beyond which the go-to-top
     * button appears.
     */
    private int screenWidth, goTopHeight;
    private TextView tvTitleGoods, tvTitleGoodsLine, tvTitleAppraise, tvTitleAppraiseLine;
    private TextView tvTitleDetail, tvTitleDetailLine;
    private TextView tvIndex, tvVideoSelect, tvPicSelect;
    private LinearLayout llVideoPicChange, llHaveChose, llHaveAppraise;
    private LinearLayout llParam, llThirdStore, llVip, llVipTips;
    private ImageView ivLive, ivThirdStoreLogo, ivSecImageTip;
    private RecyclerView rvAppraise;
    private RelativeLayout rlSpecial, rlNormal, rlGoodsDetail;
    private TextView tvAddShopCar, tvBuyNow, tvPrice, tvLinePrice, tvPriceDesc, tvVipPrice, tvVipTips;
    private TextView tvGoodsName, tvSubTile, tvTips, tvMaxTip;
    private TextView tvPromotionContentFirst, tvPromotionTipFirst, tvPromotionTipSecond, tvPromotionContentSecond;
    private TextView tvCouponFirst, tvCouponSecond;
    private TextView tvThirdStoreName, tvStoreIntroduce;
    private TextView tvAppraiseNum, tvAllAppraisePercent, tvNoAppraise, tvAppraiseAll, tvAppraisePicVideo;
    private TextView tvGoodsTalk;
    private TextView tvChooseContent, tvServiceContent, tvParamContent, tvInstructionsContent;
    private LinearLayout llPromotion, llPromotionSecond, llService, llBottomThirdStore, llInstructions;
    private LinearLayout llCoupons, llAddShopCar, llBuyNow, llCouponsPromotion;
    private TextView tvSecPrice, tvSecPriceMarking, tvSecPriceMarkingText, tvCdvSecText;
    private CountDownView csvSec;
    private ViewPager vpRes;
    /**
     * VIP price kept as the text of String.valueOf(double), e.g. "89.9" or "0.0"; showNumberDialog
     * uses it in place of goodsPrice only when it parses to a nonzero value.
     */
    private String maxVipPrice;
    /**
     * Carousel pages in display order: an optional video page first, then one page per image. The
     * page listener compares this list's size with imgList to tell whether a video page exists.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Last selected carousel page, read by the video/picture switch so that tapping the side that
     * is already active does nothing.
     */
    private int currPosition = 0;
    /**
     * sysno is the id from the intent and does not change; skuId starts equal to it and is then
     * replaced by the server's sku id and by choices made in the sku dialog. goodsPrice is the
     * displayed price as text, set by initPrice, the flash-sale branch or the promotion's current
     * price, and parsed back to a double for analytics.
     */
    private String sysno = "", skuId, goodsPrice;
    /**
     * merchantId selects the store requests, the store taps and the chat choice; liveUrl holds the
     * "name,path" pair for the live mini program; the rest are tracking extras read from the
     * intent.
     */
    private String liveUrl, merchantId, sourceType, category, moduleName, source, sourceName;
    /**
     * This same list instance is handed to the coupon dialog's adapter, which is why goGetCoupons
     * clears and refills it in place instead of replacing it.
     */
    private List<Coupon_item> couponList;
    /**
     * Spec model for the sku dialog. It stays null when the goods have no attribute list, and in
     * that case the cart and buy buttons fall back to the quantity-only dialog.
     */
    private Product product;
    private GoodsCouponsAdapter goodsCouponsAdapter;
    /**
     * Wraps the goods, live, coupon, spec, store, promotion, gift, cart and comment-switch
     * requests; each request method is paired with a setOn...Listener that receives its result.
     */
    private GoodsDetailReq goodsDetailReq;
    private List<String> imgList;
    private ProductPromotion productPromotion;
    private List<ProductPromotion.PromotionList> promotionList;
    /**
     * Backing list of the inline review adapter; it is final so that each comment response refills
     * the same list.
     */
    private final List<CommentBean> commentList = new ArrayList<>();
    /**
     * Created on first use and afterwards only hidden or shown, so each review tab keeps its
     * fragment for the life of the activity.
     */
    private AppraisePicVideoFragment picVideoFragment;
    private AppraiseAllFragment appraiseAllFragment;
    /**
     * Customer-service id taken from the third-party store info; a null value or "none" opens the
     * default chat instead of the web chat for that id.
     */
    private String chatId = "";
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail_new);

        // The order matters: init computes the screen sizes that initView uses for the carousel
        // and the scroll math, and initView binds the views that initData's listeners write to.
        init();
        initView();
        initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any video the carousel's video page is playing when the screen leaves the
        // foreground; changing carousel pages does the same.
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the WebView from the container it was added to in initView before destroying
        // it, and clears the field so that runWebView's null check skips a late error callback.
        if (webView != null) {
            if (webView.getParent() != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back pressed while the review overlay is showing closes the overlay instead of the
        // activity. The detail layout is made visible again, the overlay slides out to the right
        // over 350 ms, and returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && llAppraiseSame.getVisibility() == View.VISIBLE) {
            rlGoodsDetail.setVisibility(View.VISIBLE);
            // Moves the overlay from its own position to one full width to the right (from 0 to 1
            // relative to itself), the reverse of the slide-in used when the overlay opens.
            TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
                    1, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            animation.setDuration(350);
            llAppraiseSame.setAnimation(animation);
            llAppraiseSame.setVisibility(View.GONE);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Computes sizes before any view is bound, because initView and the scroll listener read
     * screenWidth and goTopHeight.
     */
    private void init() {

        regToWX();
        mContext = this;
        goodsDetailReq = new GoodsDetailReq(this);
        screenWidth = ScreenUtils.getScreenWidth(mContext);
        // Screen height less 100 dp and the status bar, e.g. 2340 px − 300 px − 80 px = 1960 px at
        // density 3 with an 80 px status bar.
        goTopHeight = ScreenUtils.getScreenHeight(mContext) - ScreenUtils.dp2PxInt(this, 100)
                - ScreenUtils.getStatusBarHeight(this);
    }

    /**
     * Binds the views, registers this activity as their click listener, installs the scroll
     * listener and makes the carousel square at screenWidth. Sections that depend on data, such as
     * the video switch and the live icon, start hidden until their responses arrive.
     */
    private void initView() {

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.ll_title_goods).setOnClickListener(this);
        llTitleAppraise = findViewById(R.id.ll_title_appraise);
        llTitleAppraise.setOnClickListener(this);
        findViewById(R.id.ll_title_detail).setOnClickListener(this);
        tvTitleGoods = findViewById(R.id.tv_title_goods);
        tvTitleGoodsLine = findViewById(R.id.tv_title_goods_line);
        tvTitleAppraise = findViewById(R.id.tv_title_appraise);
        tvTitleAppraiseLine = findViewById(R.id.tv_title_appraise_line);
        tvTitleDetail = findViewById(R.id.tv_title_detail);
        tvTitleDetailLine = findViewById(R.id.tv_title_detail_line);

        StatusBarHeightView view = findViewById(R.id.sbv_bar);
        // The status-bar shade starts fully transparent; the scroll listener fades it in.
        view.setAlpha(0);

        scrollView = findViewById(R.id.scroll_view);

        //返回顶部
        ImageView ivGoTop = findViewById(R.id.iv_go_top);
        ivGoTop.setOnClickListener(this);
        // Runs on every scroll step, so each branch below changes state or starts an animation
        // only when needed.
        scrollView.setScrollViewListener((scrollView1, x, y, oldx, oldy) -> {

            int scrollY = scrollView.getScrollY();
            // Fades the shade over the first screenWidth pixels, e.g. a width of 1080 and scrollY
            // 540 give alpha 0.5; anything past 1080 is clamped to 1.
            float alpha = scrollY * 1f / screenWidth;
            if (alpha < 0) {
                alpha = 0;
            }
            view.setAlpha(alpha > 1 ? 1 : alpha);

            // Offset at which the review block meets the title bar: the square carousel
            // (screenWidth) plus the info block, minus the status bar and the 50 dp title bar. The
            // review tab's tap scrolls to this same value, so tapping and scrolling highlight the
            // same tab.
            int h = screenWidth + llContent.getHeight() - ScreenUtils.getStatusBarHeight(mContext)
                    - ScreenUtils.dp2PxInt(mContext, 50);

            //商品评价
            if (scrollY > h && scrollY < h + llAppraise.getHeight()) {
                // Inside the review block (between h and h plus its height) the review tab is bold
                // and underlined. Past it, less 10 dp when the review tab is shown, the detail tab
                // is highlighted. Anywhere else, mainly above h, the goods tab is highlighted.
                tvTitleGoods.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvTitleGoodsLine.setVisibility(View.INVISIBLE);
                tvTitleAppraise.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvTitleAppraiseLine.setVisibility(View.VISIBLE);
                tvTitleDetail.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvTitleDetailLine.setVisibility(View.INVISIBLE);
            } else if (scrollY > h + llAppraise.getHeight()
                    - (llTitleAppraise.getVisibility() == View.VISIBLE ? ScreenUtils.dp2PxInt(mContext, 10) : 0)) {
                tvTitleGoods.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvTitleGoodsLine.setVisibility(View.INVISIBLE);
                tvTitleAppraise.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvTitleAppraiseLine.setVisibility(View.INVISIBLE);
                tvTitleDetail.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvTitleDetailLine.setVisibility(View.VISIBLE);
            } else {
                tvTitleGoods.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvTitleGoodsLine.setVisibility(View.VISIBLE);
                tvTitleAppraise.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvTitleAppraiseLine.setVisibility(View.INVISIBLE);
                tvTitleDetail.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvTitleDetailLine.setVisibility(View.INVISIBLE);
            }

            //小于一定距离 就隐藏
            if (scrollY > goTopHeight) {
                // The button slides up and fades in once scrollY passes goTopHeight, and slides
                // down and fades out when the page returns above it. Checking the current
                // visibility first keeps the 300 ms animation from restarting on every scroll
                // event.
                if (ivGoTop.getVisibility() == View.INVISIBLE) {
                    AnimationSet as = new AnimationSet(true);
                    TranslateAnimation tAnimation = new TranslateAnimation(
                            Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                            Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
                    AlphaAnimation aAnimation = new AlphaAnimation(0f, 1f);
                    as.addAnimation(tAnimation);
                    as.addAnimation(aAnimation);
                    as.setDuration(300);
                    ivGoTop.startAnimation(as);
                    ivGoTop.setVisibility(View.VISIBLE);
                }
            } else {
                if (ivGoTop.getVisibility() == View.VISIBLE) {
                    AnimationSet as = new AnimationSet(true);
                    TranslateAnimation tAnimation = new TranslateAnimation(
                            Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                            Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
                    AlphaAnimation aAnimation = new AlphaAnimation(1f, 0f);
                    as.addAnimation(tAnimation);
                    as.addAnimation(aAnimation);
                    as.setDuration(300);
                    ivGoTop.startAnimation(as);
                    ivGoTop.setVisibility(View.INVISIBLE);
                }
            }
        });

        //轮播图区域
        llContent = findViewById(R.id.ll_content);

        // Forces the carousel container to a square of screenWidth on each side, and the pager
        // below gets the same size; the scroll offsets above depend on this.
        RelativeLayout rlParent = findViewById(R.id.rl_parent);
        ViewGroup.LayoutParams layoutParams = rlParent.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = screenWidth;
        rlParent.setLayoutParams(layoutParams);

        vpRes = findViewById(R.id.vp_res);
        vpRes.addOnPageChangeListener(new AysPageChangeListener() {
            // Any page change stops a playing video. Without a video page (image count equals page
            // count) the index reads position+1 over the count. With a video page, page 0 is the
            // video and hides the index, and page n is image n, e.g. 3 images plus a video on page
            // 2 shows "2/3".
            @Override
            public void onPageSelected(int position) {
                Jzvd.releaseAllVideos();
                currPosition = position;
                // imgList is null until the goods response arrives, so before then only the video
                // release and the position are recorded.
                if (imgList == null) {
                    return;
                }
                if (imgList.size() == fragmentList.size()) {
                    tvIndex.setVisibility(View.VISIBLE);
                    tvIndex.setText(String.format(Locale.CHINA, "%d/%d", position + 1, imgList.size()));
                } else {
                    if (position == 0) {
                        tvVideoSelect.setBackgroundResource(R.drawable.video_chose_bac);
                        tvVideoSelect.setTextColor(ContextCompat.getColor(mContext, R.color.app_white));
                        tvPicSelect.setBackgroundResource(R.drawable.video_unchose_bac);
                        tvPicSelect.setTextColor(ContextCompat.getColor(mContext, R.color.black_deep));
                        tvIndex.setVisibility(View.GONE);
                    } else {
                        tvVideoSelect.setBackgroundResource(R.drawable.video_unchose_bac);
                        tvVideoSelect.setTextColor(ContextCompat.getColor(mContext, R.color.black_deep));
                        tvPicSelect.setBackgroundResource(R.drawable.video_chose_bac);
                        tvPicSelect.setTextColor(ContextCompat.getColor(mContext, R.color.app_white));
                        tvIndex.setVisibility(View.VISIBLE);
                        tvIndex.setText(String.format(Locale.CHINA, "%d/%d", position, imgList.size()));
                    }
                }
            }
        });
        ViewGroup.LayoutParams vpLayoutParams = vpRes.getLayoutParams();
        vpLayoutParams.width = screenWidth;
        vpLayoutParams.height = screenWidth;
        vpRes.setLayoutParams(vpLayoutParams);

        // tvIndex is bound after the pager listener is created; the listener reads it only when a
        // page is selected, which first needs the adapter set in setGoodsRes.
        tvIndex = findViewById(R.id.tv_index);

        llVideoPicChange = findViewById(R.id.ll_video_pic_change);
        llVideoPicChange.setVisibility(View.GONE);
        tvVideoSelect = findViewById(R.id.tv_video_select);
        tvVideoSelect.setOnClickListener(this);
        tvPicSelect = findViewById(R.id.tv_pic_select);
        tvPicSelect.setOnClickListener(this);

        ivLive = findViewById(R.id.iv_live);
        ivLive.setOnClickListener(this);
        ivLive.setVisibility(View.GONE);
        //商品信息区域
        rlSpecial = findViewById(R.id.rl_special);
        rlNormal = findViewById(R.id.rl_normal);
        tvPrice = findViewById(R.id.tv_price);
        tvLinePrice = findViewById(R.id.tv_line_price);
        tvPriceDesc = findViewById(R.id.tv_price_desc);
        llVip = findViewById(R.id.ll_vip);
        tvVipPrice = findViewById(R.id.tv_vip_price);
        tvTips = findViewById(R.id.tv_tips);
        llVipTips = findViewById(R.id.ll_vip_tips);
        tvVipTips = findViewById(R.id.tv_vip_tips);
        tvGoodsName = findViewById(R.id.tv_goods_name);
        tvSubTile = findViewById(R.id.tv_sub_tile);
        tvMaxTip = findViewById(R.id.tv_max_tip);

        //优惠券
        llCoupons = findViewById(R.id.ll_coupons);
        llCoupons.setOnClickListener(this);
        llCouponsPromotion = findViewById(R.id.ll_coupons_promotion);

        //活动
        llPromotion = findViewById(R.id.ll_promotion);
        llPromotion.setOnClickListener(this);
        tvPromotionTipFirst = findViewById(R.id.tv_promotion_tip_first);
        tvPromotionContentFirst = findViewById(R.id.tv_promotion_content_first);
        llPromotionSecond = findViewById(R.id.ll_promotion_second);
        tvPromotionTipSecond = findViewById(R.id.tv_promotion_tip_second);
        tvPromotionContentSecond = findViewById(R.id.tv_promotion_content_second);
        tvCouponFirst = findViewById(R.id.tv_coupon_first);
        tvCouponSecond = findViewById(R.id.tv_coupon_second);

        //服务
        llService = findViewById(R.id.ll_service);
        llService.setOnClickListener(this);
        tvServiceContent = findViewById(R.id.tv_service_content);
        llInstructions = findViewById(R.id.ll_instructions);
        tvInstructionsContent = findViewById(R.id.tv_instructions_content);

        //已选
        llHaveChose = findViewById(R.id.ll_have_chose);
        llHaveChose.setOnClickListener(this);
        tvChooseContent = findViewById(R.id.tv_choose_content);

        //参数
        llParam = findViewById(R.id.ll_param);
        llParam.setOnClickListener(this);
        tvParamContent = findViewById(R.id.tv_param_content);

        //三方店铺信息
        llThirdStore = findViewById(R.id.ll_third_store);
        ivThirdStoreLogo = findViewById(R.id.iv_third_store_logo);
        tvThirdStoreName = findViewById(R.id.tv_third_store_name);
        findViewById(R.id.tv_go_third_store).setOnClickListener(this);
        tvStoreIntroduce = findViewById(R.id.tv_store_introduce);

        //商品评价
        llAppraise = findViewById(R.id.ll_appraise);
        tvAppraiseNum = findViewById(R.id.tv_appraise_num);
        tvAllAppraisePercent = findViewById(R.id.tv_all_appraise_percent);
        tvAllAppraisePercent.setOnClickListener(this);
        llHaveAppraise = findViewById(R.id.ll_have_appraise);
        tvGoodsTalk = findViewById(R.id.tv_goods_talk);
        rvAppraise = findViewById(R.id.rv_appraise);
        findViewById(R.id.tv_all_appraise).setOnClickListener(this);
        tvNoAppraise = findViewById(R.id.tv_no_appraise);

        //详情
        FrameLayout flWeb = findViewById(R.id.fl_web);
        // The description WebView is created in code and added to its container, which is why
        // onDestroy removes it from that parent before destroying it.
        webView = new WebView(mContext);
        flWeb.addView(webView);

        //SameAppraise
        findViewById(R.id.iv_back_same).setOnClickListener(this);
        rlGoodsDetail = findViewById(R.id.rl_goods_detail);
        llAppraiseSame = findViewById(R.id.ll_appraise_same);
        tvAppraiseAll = findViewById(R.id.tv_appraise_all);
        tvAppraiseAll.setOnClickListener(this);
        tvAppraisePicVideo = findViewById(R.id.tv_appraise_pic_video);
        tvAppraisePicVideo.setOnClickListener(this);
        //三方店铺
        llBottomThirdStore = findViewById(R.id.ll_bottom_third_store);
        llBottomThirdStore.setOnClickListener(this);
        //客服
        findViewById(R.id.ll_go_kf).setOnClickListener(this);
        findViewById(R.id.ll_go_shop_car).setOnClickListener(this);
        llAddShopCar = findViewById(R.id.ll_add_shop_car);
        tvAddShopCar = findViewById(R.id.tv_add_shop_car);
        tvAddShopCar.setOnClickListener(this);
        llBuyNow = findViewById(R.id.ll_buy_now);
        tvBuyNow = findViewById(R.id.tv_buy_now);
        tvBuyNow.setOnClickListener(this);

        //秒杀
        tvSecPrice = findViewById(R.id.tv_sec_price);
        ivSecImageTip = findViewById(R.id.iv_sec_image_tip);
        tvSecPriceMarking = findViewById(R.id.tv_sec_price_marking);
        tvSecPriceMarkingText = findViewById(R.id.tv_sec_price_marking_text);
        csvSec = findViewById(R.id.csv_sec);
        tvCdvSecText = findViewById(R.id.tv_cdv_sec_text);
    }

    private void initData() {

        // Transparent status bar with content drawn beneath it and dark icons; the scroll listener
        // fades in its own shade view behind those icons.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .fitsSystemWindows(false)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .init();

        // sysno is read directly and may be null; the tracking extras go through getIntentExtra,
        // which yields "0" when a value is missing or empty.
        sysno = getIntent().getStringExtra(INTENT_KEY_SYS_NO);
        sourceType = getIntentExtra(getIntent(), "source_type");
        category = getIntentExtra(getIntent(), "category");
        moduleName = getIntentExtra(getIntent(), "module_name");
        source = getIntentExtra(getIntent(), "source");
        sourceName = getIntentExtra(getIntent(), "source_name");
        skuId = sysno;
        DebugLog.d("initData==skuId==>>" + skuId);

        // The goods request is sent here and also by the flash-sale countdowns when they end. Each
        // response runs the listener below, which rebuilds the page from the new data.
        goodsDetailReq.getGoodsInfo(sysno);
        goodsDetailReq.setOnGetGoodsInfoListener(value -> {
            try {
                // Dismisses the progress dialog that the countdown-triggered reload opens in
                // isInSecKill.
                runOnUiThread(this::cancelProDlg);
                JSONObject jo = new JSONObject(value);
                // A response without appSkuVO.id, or with any status other than 1, shows the
                // off-shelf dialog, whose button closes the activity. None of the follow-up
                // requests are sent in that case.
                if (!jo.has("appSkuVO") || !jo.getJSONObject("appSkuVO").has("id")) {
                    offShelfDialog();//已下架
                    return;
                }
                JSONObject appSkuVO = jo.getJSONObject("appSkuVO");
                // skuId takes the server's sku id before the spec, comment and analytics code
                // reads it.
                skuId = appSkuVO.getString("id");
                if (!appSkuVO.has("status") || appSkuVO.getInt("status") != 1) {
                    offShelfDialog();//已下架
                    return;
                }
                //直播
                getLiveStatus(sysno);
                //优惠券
                getGoodsCoupons();

                //规格 颜色 尺码
                if (appSkuVO.has("goodsId")) {
                    // The spec request is keyed by goodsId, the spu id, not by the sku id. An
                    // empty goodsId leaves the chosen-spec row as the layout defines it and leaves
                    // product null.
                    String spuId = appSkuVO.getString("goodsId");
                    if (!TextUtils.isEmpty(spuId)) {
                        getGoodsSpu(spuId);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A Gson parse of the same response feeds the carousel and every later section.
            goodsInfo = gson.fromJson(value, NewGoodsDetailInfo.class);
            setGoodsRes(goodsInfo);

            // The flash-sale panel is used only while the sale count is below the stock set for
            // the sale, e.g. 30 sold of 50 shows it, while 50 of 50 takes the normal price path.
            // The exact sale phase is decided later by isInSecKill using a network time.
            if (goodsInfo.getSeckillPriceVO() != null //有秒杀配置
                    && Integer.parseInt(goodsInfo.getSeckillPriceVO().getSaleCount()) //销量
                    < Integer.parseInt(goodsInfo.getSeckillPriceVO().getSeckillCount())) { //秒杀库存
                goodsPrice = goodsInfo.getSeckillPriceVO().getSeckillPrice();
                rlSpecial.setVisibility(View.VISIBLE);
                rlNormal.setVisibility(View.GONE);
                getNowTimeByNet();
            } else {
                rlSpecial.setVisibility(View.GONE);
                rlNormal.setVisibility(View.VISIBLE);
                initPrice(goodsInfo);
            }

            merchantId = goodsInfo.getAppSkuVO().getMerchantId();
            // Merchant id "99999999" takes the icon path: two leading spaces are added to the
            // name, the first is replaced by an icon, and both store rows are hidden. Any other id
            // shows the store rows, takes the name from the store info or else the merchant name,
            // and loads the store details.
            if ("99999999".equals(merchantId)) {
                //自营店
                String skuName = "  " + goodsInfo.getAppSkuVO().getSkuName();

                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ic_self);
                SpannableString spannableString = new SpannableString(skuName);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                // Covers index 0, the first of the two added spaces, with the icon aligned to the
                // text bottom.
                spannableString.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(skuName, 0, skuName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                tvGoodsName.append(spannableString);

                llThirdStore.setVisibility(View.GONE);
                llBottomThirdStore.setVisibility(View.GONE);
            } else {
                //三方店铺
                llThirdStore.setVisibility(View.VISIBLE);
                llBottomThirdStore.setVisibility(View.VISIBLE);
                tvGoodsName.setText(goodsInfo.getAppSkuVO().getSkuName());
                ThirdShopInfoBean storeBaseInformationVO = goodsInfo.getStoreBaseInformationVO();
                if (storeBaseInformationVO != null) {
                    if (!TextUtils.isEmpty(storeBaseInformationVO.getStoreName())) {
                        tvThirdStoreName.setText(storeBaseInformationVO.getStoreName());
                    } else {
                        tvThirdStoreName.setText(goodsInfo.getAppSkuVO().getMerchantName() != null
                                ? goodsInfo.getAppSkuVO().getMerchantName() : "");
                    }
                } else {
                    tvThirdStoreName.setText(goodsInfo.getAppSkuVO().getMerchantName() != null
                            ? goodsInfo.getAppSkuVO().getMerchantName() : "");
                }
                getThirdStoreInfo();
            }
            //库存
            int num = goodsInfo.getAppInventoryVO().getInventoryNowNum();
            String goodsCatId = goodsInfo.getAppSkuVO().getGoodsCatId();

            // 商品分类
            if (!TextUtils.isEmpty(goodsCatId)) {
                // With a category id, the view_item event is sent from getGoodsCat so that it can
                // carry the three category levels; without one, it is sent right here without
                // them.
                getGoodsCat();
            } else {
                try {
                    Map<String, Object> properties = new HashMap<>();
                    properties.put("$url", GoodsDetailActivity.class.getName());
                    properties.put("$title", "商品详情");
                    AnalysysUtils.putData(properties, "item_id", skuId);
                    AnalysysUtils.putData(properties, "item_name", goodsInfo.getAppSkuVO().getSkuName());
                    // goodsPrice has been set by then, by initPrice or by the flash-sale price, so
                    // parseDouble reads the displayed price; any exception in this block is caught
                    // and skips the event.
                    AnalysysUtils.putData(properties, "price", Double.parseDouble(goodsPrice));
                    double linePrice = goodsInfo.getAppSkuPriceVO().getLinePrice();
                    AnalysysUtils.putData(properties, "list_price", linePrice);
                    String status = "";
                    // Stock status: off shelf when status is not 1, otherwise in stock when
                    // inventory is above 0, otherwise out of stock. getGoodsCat and analysys apply
                    // the same rule.
                    if (goodsInfo.getAppSkuVO().getStatus() != 1) {
                        status = "下架";
                    } else {
                        if (num > 0) {
                            status = "有货";
                        } else {
                            status = "无货";
                        }
                    }
                    AnalysysUtils.putData(properties, "item_status", status);
                    AnalysysUtils.putData(properties, "shop_id", goodsInfo.getAppSkuVO().getMerchantId());
                    AnalysysUtils.putData(properties, "shop_name", goodsInfo.getAppSkuVO().getMerchantName());
                    AnalysysUtils.putData(properties, "item_code", goodsInfo.getAppSkuVO().getOuterSkuCode());
                    AnalysysUtils.putData(properties, "source_type", sourceType);
                    AnalysysUtils.putData(properties, "category", category);
                    AnalysysUtils.putData(properties, "module_name", moduleName);
                    AnalysysUtils.putData(properties, "source", source);
                    AnalysysUtils.putData(properties, "source_name", sourceName);
                    AnalysysAgent.track(mContext, "view_item", properties);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The promotion and comment requests go out after goodsInfo is assigned, because the
            // comment request reads the spu id from it and the promotion listener's share card
            // reads the sku data.
            getGoodsPromotion();
            getGoodsComment();

            // Zero or negative stock disables and greys both buttons, hides the buy-now cell and
            // gives the cart cell layout weight 4, so that it takes the freed space.
            if (num > 0) {
                tvBuyNow.setClickable(true);
                tvAddShopCar.setText("加入购物车");
                tvAddShopCar.setClickable(true);
            } else {
                tvAddShopCar.setText("抢光了");
                tvAddShopCar.setClickable(false);
                tvAddShopCar.setBackgroundResource(R.drawable.corner_noagree);
                tvBuyNow.setClickable(false);
                tvBuyNow.setBackgroundResource(R.drawable.corner_noagree);
                llBuyNow.setVisibility(View.GONE);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        0, ViewGroup.LayoutParams.MATCH_PARENT, 4);
                llAddShopCar.setLayoutParams(params);
            }

            //服务 说明
            List<StoreExplainList> storeExplainList = goodsInfo.getStoreExplainList();
            if (storeExplainList != null && storeExplainList.size() != 0) {
                StringBuilder sb = new StringBuilder();
                String ins = "";
                for (int i = 0; i < storeExplainList.size(); i++) {
                    if ("-1".equals(storeExplainList.get(i).getId())) {
                        ins = storeExplainList.get(i).getVal();
                    } else {
                        sb.append(storeExplainList.get(i).getName()).append("·");
                    }
                }
                if (!TextUtils.isEmpty(sb)) {
                    llService.setVisibility(View.VISIBLE);
                    tvServiceContent.setText(sb.substring(0, sb.length() - 1));
                }
                if (!TextUtils.isEmpty(ins)) {
                    llInstructions.setVisibility(View.VISIBLE);
                    tvInstructionsContent.setText(ins);
                }
            }

            //商品参数
            List<String> searchSelfParams = goodsInfo.getAppSkuVO().getSearchSelfParams();
            if (searchSelfParams != null && searchSelfParams.size() != 0) {

                llParam.setVisibility(View.VISIBLE);
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < searchSelfParams.size(); i++) {
                    String[] split = searchSelfParams.get(i).split("/");
                    // String.split drops trailing empty parts, so an entry made only of slashes
                    // yields no parts and is skipped.
                    if (split.length == 0) {
                        continue;
                    }
                    builder.append(split[0]).append(" ");
                }
                tvParamContent.setText(builder.toString());
            } else {
                llParam.setVisibility(View.GONE);
            }

            // The description is HTML and is loaded into the WebView only when it is present.
            if (!TextUtils.isEmpty(goodsInfo.getAppSkuVO().getSkuDescription())) {
                initWeb(goodsInfo.getAppSkuVO().getSkuDescription());
            }

            //副标题
            AppSpuSkuSubtitleVO appSpuSkuSubtitleVO = goodsInfo.getAppSpuSkuSubtitleVO();
            // The subtitle is shown only inside its time window, checked by isShowSubTitle; a null
            // subtitle object leaves the view as the layout defines it.
            if (appSpuSkuSubtitleVO != null) {
                String subtitleLower = appSpuSkuSubtitleVO.getSubtitlePeriodLower();
                String subtitleUpper = appSpuSkuSubtitleVO.getSubtitlePeriodUpper();
                if (isShowSubTitle(subtitleUpper, subtitleLower)) {
                    tvSubTile.setText(
                            !TextUtils.isEmpty(appSpuSkuSubtitleVO.getSubTitle())
                                    ? appSpuSkuSubtitleVO.getSubTitle() : "");
                    tvSubTile.setVisibility(View.VISIBLE);
                } else {
                    tvSubTile.setVisibility(View.GONE);
                }
            }
        });

        // The review sections start from the cached flag so the layout does not wait on the
        // network. The server check then overwrites the cache and the views only when its answer
        // differs.
        boolean appraiseEnable = MyPreference.getInstance(mContext).getAppraiseEnable();
        llAppraise.setVisibility(appraiseEnable ? View.VISIBLE : View.GONE);
        llTitleAppraise.setVisibility(appraiseEnable ? View.VISIBLE : View.GONE);

        goodsDetailReq.checkCommentEnable();

        goodsDetailReq.setOnCheckCommentEnableListener(enable -> {
            if (MyPreference.getInstance(mContext).getAppraiseEnable() != enable) {
                llAppraise.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
                MyPreference.getInstance(mContext).saveAppraiseEnable(enable);
                llTitleAppraise.setVisibility(enable ? View.VISIBLE : View.GONE);
            }
        });
    }


    /**
     * Chooses the normal-panel price. It starts from the sale price, which is replaced by the
     * flash price if that is positive and now is inside its window, and then by the promotion
     * price under the same rule, so an active promotion price beats an active flash price. E.g.
     * sale 99, expired flash 89 and active promotion 79 give 79.
     */
    private void initPrice(@NonNull NewGoodsDetailInfo goodsInfo) {

        goodsPrice = PriceUtil.parseDouble(goodsInfo.getAppSkuPriceVO().getSalePrice());

        if (goodsInfo.getAppSkuPriceVO().getSeckillPrice() > 0) {
            if (isInDate(goodsInfo.getAppSkuPriceVO().getSeckillStartTime(),
                    goodsInfo.getAppSkuPriceVO().getSeckillEndTime())) {
                goodsPrice = PriceUtil.parseDouble(goodsInfo.getAppSkuPriceVO().getSeckillPrice());
            }
        }

        if (goodsInfo.getAppSkuPriceVO().getPromPrice() > 0) {
            if (isInDate(goodsInfo.getAppSkuPriceVO().getPromStartTime(),
                    goodsInfo.getAppSkuPriceVO().getPromEndTime())) {
                goodsPrice = PriceUtil.parseDouble(goodsInfo.getAppSkuPriceVO().getPromPrice());
            }
        }

        setPrice(goodsPrice, tvPrice);

        // The line price is shown struck through only when it is above the chosen price; if it
        // equals or is below that price, it is hidden.
        if (Double.parseDouble(goodsPrice) >= goodsInfo.getAppSkuPriceVO().getLinePrice()) {
            tvLinePrice.setVisibility(View.GONE);
        } else {
            tvLinePrice.setVisibility(View.VISIBLE);
            tvLinePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tvLinePrice.setText(String.format(" ¥ %s",
                    PriceUtil.parseDouble(goodsInfo.getAppSkuPriceVO().getLinePrice())));
        }
    }

    /**
     * Splits on the literal dot. With exactly two parts, the decimal point and the fraction are
     * drawn at 70% size, e.g. "79.90" shows "79" at full size and ".90" smaller. A price with no
     * dot, or with more than one, is set as plain text.
     */
    private void setPrice(String price, TextView textView) {
        String[] split = price.split("\\.");
        if (split.length == 2) {
            SpannableString spannableString = new SpannableString(price);
            RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(0.7f);
            spannableString.setSpan(relativeSizeSpan, split[0].length(), price.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
        } else {
            textView.setText(price);
        }
    }

    /**
     * The dialog's only button dismisses it and finishes the activity, so an item the server
     * reports as off shelf cannot be used from this page.
     */
    private void offShelfDialog() {
        new CustomDialog.Builder(this)
                .setTitle("提示")
                .setMessage("该商品已经下架")
                .setNegativeButton("确认", (dialog, which) -> {
                    dialog.dismiss();
                    finish();
                }).create().show();
    }

    /**
     * Rebuilds the carousel. fragmentList is replaced first, even when the data is missing. Then a
     * video page, with the first image as its cover argument, goes before one page per image, and
     * the video/picture switch is shown only when both a video and images exist.
     */
    private void setGoodsRes(NewGoodsDetailInfo goodsInfo) {

        fragmentList = new ArrayList<>();

        if (goodsInfo == null) {
            return;
        }
        AppSkuVO appSkuVO = goodsInfo.getAppSkuVO();
        if (appSkuVO == null) {
            return;
        }
        String vedio = appSkuVO.getVedio();
        imgList = appSkuVO.getImage();
        if (!TextUtils.isEmpty(vedio)) {
            GoodsVideoFragment videoFragment = new GoodsVideoFragment();
            Bundle bundle = new Bundle();
            if (imgList != null && imgList.size() != 0) {
                bundle.putString(GoodsVideoFragment.ARGUMENT_KEY_GOODS_PIC, imgList.get(0));
            }
            bundle.putString(GoodsVideoFragment.ARGUMENT_KEY_GOODS_VIDEO, vedio);
            videoFragment.setArguments(bundle);
            fragmentList.add(videoFragment);
            tvIndex.setVisibility(View.GONE);
        }

        if (imgList != null && imgList.size() != 0) {
            // The index starts at 1 of the image count; with a video page first it stays hidden
            // until the pager moves to an image page.
            tvIndex.setText(String.format(Locale.CHINA, "1/%d", imgList.size()));
            for (String imageUrl : imgList) {
                GoodsPicFragment picFragment = new GoodsPicFragment();
                Bundle bundle = new Bundle();
                bundle.putString(GoodsPicFragment.ARGUMENT_KEY_GOODS_PIC, imageUrl);
                picFragment.setArguments(bundle);
                fragmentList.add(picFragment);
            }
        }
        if (TextUtils.isEmpty(vedio)) {
            tvIndex.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(vedio) && imgList != null && imgList.size() != 0) {
            llVideoPicChange.setVisibility(View.VISIBLE);
        } else {
            llVideoPicChange.setVisibility(View.GONE);
        }

        // An offscreen limit equal to the page count keeps every page's fragment alive, so swiping
        // back does not reload images or the video.
        vpRes.setOffscreenPageLimit(fragmentList.size());
        VPFragmentAdapter adapter = new VPFragmentAdapter(getSupportFragmentManager(), fragmentList);
        vpRes.setAdapter(adapter);
    }

    /**
     * Single dispatcher for all registered views. Customer service and cart need a login and send
     * the user to LoginActivity first. Every click, including that login redirect, is reported to
     * the click probe before returning.
     */
    @Override
    public void onClick(View v) {

        if ((v.getId() == R.id.ll_go_kf || v.getId() == R.id.ll_go_shop_car)
                && !isLogin()) {
            startActivity(new Intent(mContext, LoginActivity.class));
            ASMProbeHelp.getInstance().trackViewOnClick(v,false);
            return;
        }

        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.iv_back_same) {
            // Closes the review overlay the same way the back key does in onKeyDown.
            rlGoodsDetail.setVisibility(View.VISIBLE);
            TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
                    1, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            animation.setDuration(350);
            llAppraiseSame.setAnimation(animation);
            llAppraiseSame.setVisibility(View.GONE);
        } else if (v.getId() == R.id.ll_title_goods) {
            // The title tabs jump to fixed offsets: goods to the top, reviews to the offset h used
            // by the scroll listener, and details to h plus the review block height, minus 10 dp
            // when the review tab is shown. The listener's tab choice therefore matches each jump.
            scrollView.scrollTo(0, 0);
            tvTitleGoods.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvTitleGoodsLine.setVisibility(View.VISIBLE);
            tvTitleAppraise.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvTitleAppraiseLine.setVisibility(View.INVISIBLE);
            tvTitleDetail.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvTitleDetailLine.setVisibility(View.INVISIBLE);
        } else if (v.getId() == R.id.ll_title_appraise) {
            scrollView.scrollTo(0, llContent.getHeight() + screenWidth - ScreenUtils.getStatusBarHeight(mContext)
                    - ScreenUtils.dp2PxInt(mContext, 50));
            tvTitleGoods.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvTitleGoodsLine.setVisibility(View.INVISIBLE);
            tvTitleAppraise.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvTitleAppraiseLine.setVisibility(View.VISIBLE);
            tvTitleDetail.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvTitleDetailLine.setVisibility(View.INVISIBLE);
        } else if (v.getId() == R.id.ll_title_detail) {
            scrollView.scrollTo(0, llContent.getHeight() + llAppraise.getHeight() + screenWidth -
                    ScreenUtils.getStatusBarHeight(mContext) - ScreenUtils.dp2PxInt(mContext, 50)
                    - (llTitleAppraise.getVisibility() == View.VISIBLE ? ScreenUtils.dp2PxInt(mContext, 10) : 0));
            tvTitleGoods.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvTitleGoodsLine.setVisibility(View.INVISIBLE);
            tvTitleAppraise.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvTitleAppraiseLine.setVisibility(View.INVISIBLE);
            tvTitleDetail.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvTitleDetailLine.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.tv_video_select) {
            // Acts only when the carousel is not already on the video page; setCurrentItem also
            // fires the pager listener, which restyles the switch as well.
            if (currPosition != 0) {
                vpRes.setCurrentItem(0);
                tvVideoSelect.setBackgroundResource(R.drawable.video_chose_bac);
                tvVideoSelect.setTextColor(ContextCompat.getColor(mContext, R.color.app_white));
                tvPicSelect.setBackgroundResource(R.drawable.video_unchose_bac);
                tvPicSelect.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff333333));
            }
        } else if (v.getId() == R.id.tv_pic_select) {
            // From the video page it jumps to page 1, the first image; on any image page the tap
            // is ignored.
            if (currPosition == 0) {
                vpRes.setCurrentItem(1);
                tvVideoSelect.setBackgroundResource(R.drawable.video_unchose_bac);
                tvVideoSelect.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff333333));
                tvPicSelect.setBackgroundResource(R.drawable.video_chose_bac);
                tvPicSelect.setTextColor(ContextCompat.getColor(mContext, R.color.app_white));
            }
        } else if (v.getId() == R.id.iv_live) {
            // The live icon opens a mini program through the WeChat SDK. A liveUrl of the form
            // "name,path" is split into the user name and the path; otherwise the default user
            // name with an empty path is used.
            IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID");
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            if (!TextUtils.isEmpty(liveUrl) && liveUrl.contains(",")) {
                String[] split = liveUrl.split(",");
                req.userName = split[0];
                req.path = split[1];
            } else {
                req.userName = "YOUR_MINI_PROGRAM_ID";
                req.path = "";
            }
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
            api.sendReq(req);
        } else if (v.getId() == R.id.ll_coupons) {
            if (goodsInfo != null) {
                showCouponsDialog();
            }
        } else if (v.getId() == R.id.ll_promotion) {
            if (productPromotion != null) {
                showPromotionDialog();
            }
        } else if (v.getId() == R.id.ll_have_chose) {
            // The chosen-spec row opens the sku dialog in BUY_NOW mode; showSkuDialog returns at
            // once while product is null.
            showSkuDialog(GoodsSkuDialog.BUY_NOW);
        } else if (v.getId() == R.id.ll_service) {
            if (goodsInfo != null) {
                Map<String, Object> properties = new HashMap<>();
                properties.put("btn_name", "服务按钮");
                properties.put("$title", PAGE_TITLE);
                AnalysysUtils.btnClick(mContext, properties);
                showServiceDialog();
            }
        } else if (v.getId() == R.id.ll_param) {
            showParamDialog();
        } else if (v.getId() == R.id.tv_go_third_store) {
            if (!TextUtils.isEmpty(merchantId)) {
                Intent intent = new Intent(mContext, ThirdStoreActivity.class);
                intent.putExtra("merchantCode", merchantId);
                startActivity(intent);
            }
        } else if (v.getId() == R.id.tv_all_appraise_percent) {
            //全部评价
            TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF,
                    0, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
            // Opening the overlay: it slides in from one width to the right over 350 ms, and the
            // detail layout is hidden only when the slide ends, so the page stays visible beneath
            // the overlay while it moves.
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    rlGoodsDetail.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            animation.setDuration(350);
            //切换fragment
            tvAppraiseAll.setBackgroundResource(R.drawable.shape_appraise_select);
            tvAppraisePicVideo.setBackgroundResource(R.drawable.shape_appraise_unselect);
            tvAppraiseAll.setTextColor(getResources().getColor(R.color.color_ffff661b));
            tvAppraisePicVideo.setTextColor(getResources().getColor(R.color.color_ff333333));

            llAppraiseSame.setVisibility(View.VISIBLE);
            llAppraiseSame.setAnimation(animation);
            // Both review fragments are hidden, then the all-reviews fragment is added to
            // fl_appraise on first use or shown again, so only the chosen list is visible. The
            // fragments receive sysno, not skuId, plus the spu id when it is known.
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (picVideoFragment != null) {
                transaction.hide(picVideoFragment);
            }
            if (appraiseAllFragment != null) {
                transaction.hide(appraiseAllFragment);
            }
            if (appraiseAllFragment == null) {
                appraiseAllFragment = new AppraiseAllFragment();
                Bundle bundle = new Bundle();
                bundle.putString("skuId", sysno);
                if (goodsInfo != null && goodsInfo.getAppSkuVO() != null
                        && !TextUtils.isEmpty(goodsInfo.getAppSkuVO().getGoodsId())) {
                    bundle.putString("spuId", goodsInfo.getAppSkuVO().getGoodsId());
                }
                appraiseAllFragment.setArguments(bundle);
                transaction.add(R.id.fl_appraise, appraiseAllFragment).commit();
            } else {
                transaction.show(appraiseAllFragment).commit();
            }
        } else if (v.getId() == R.id.tv_all_appraise) {
            //点击查看全部
            TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF,
                    0, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
            // The "see all" link opens the overlay with the same sequence as the percentage tap
            // above.
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    rlGoodsDetail.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            animation.setDuration(350);
            //切换fragment
            tvAppraiseAll.setBackgroundResource(R.drawable.shape_appraise_select);
            tvAppraisePicVideo.setBackgroundResource(R.drawable.shape_appraise_unselect);
            tvAppraiseAll.setTextColor(getResources().getColor(R.color.color_ffff661b));
            tvAppraisePicVideo.setTextColor(getResources().getColor(R.color.color_ff333333));

            llAppraiseSame.setVisibility(View.VISIBLE);
            llAppraiseSame.setAnimation(animation);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (picVideoFragment != null) {
                transaction.hide(picVideoFragment);
            }
            if (appraiseAllFragment != null) {
                transaction.hide(appraiseAllFragment);
            }
            if (appraiseAllFragment == null) {
                appraiseAllFragment = new AppraiseAllFragment();
                Bundle bundle = new Bundle();
                bundle.putString("skuId", sysno);
                if (goodsInfo != null && goodsInfo.getAppSkuVO() != null
                        && !TextUtils.isEmpty(goodsInfo.getAppSkuVO().getGoodsId())) {
                    bundle.putString("spuId", goodsInfo.getAppSkuVO().getGoodsId());
                }
                appraiseAllFragment.setArguments(bundle);
                transaction.add(R.id.fl_appraise, appraiseAllFragment).commit();
            } else {
                transaction.show(appraiseAllFragment).commit();
            }

        } else if (v.getId() == R.id.tv_appraise_all) {
            //切换fragment
            tvAppraiseAll.setBackgroundResource(R.drawable.shape_appraise_select);
            tvAppraisePicVideo.setBackgroundResource(R.drawable.shape_appraise_unselect);
            tvAppraiseAll.setTextColor(getResources().getColor(R.color.color_ffff661b));
            tvAppraisePicVideo.setTextColor(getResources().getColor(R.color.color_ff333333));
            // Tab switch inside the overlay: the same hide-both-then-show pattern, without the
            // slide animation.
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (picVideoFragment != null) {
                transaction.hide(picVideoFragment);
            }
            if (appraiseAllFragment != null) {
                transaction.hide(appraiseAllFragment);
            }
            if (appraiseAllFragment == null) {
                appraiseAllFragment = new AppraiseAllFragment();
                Bundle bundle = new Bundle();
                bundle.putString("skuId", sysno);
                if (goodsInfo != null && goodsInfo.getAppSkuVO() != null
                        && !TextUtils.isEmpty(goodsInfo.getAppSkuVO().getGoodsId())) {
                    bundle.putString("spuId", goodsInfo.getAppSkuVO().getGoodsId());
                }
                appraiseAllFragment.setArguments(bundle);
                transaction.add(R.id.fl_appraise, appraiseAllFragment).commit();
            } else {
                transaction.show(appraiseAllFragment).commit();
            }

        } else if (v.getId() == R.id.tv_appraise_pic_video) {
            //切换fragment
            tvAppraiseAll.setBackgroundResource(R.drawable.shape_appraise_unselect);
            tvAppraisePicVideo.setBackgroundResource(R.drawable.shape_appraise_select);
            tvAppraiseAll.setTextColor(getResources().getColor(R.color.color_ff333333));
            tvAppraisePicVideo.setTextColor(getResources().getColor(R.color.color_ffff661b));
            // Mirrors the all-reviews tab for the picture/video fragment, which is created on
            // first use with the same arguments.
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (picVideoFragment != null) {
                transaction.hide(picVideoFragment);
            }
            if (appraiseAllFragment != null) {
                transaction.hide(appraiseAllFragment);
            }
            if (picVideoFragment == null) {
                picVideoFragment = new AppraisePicVideoFragment();
                Bundle bundle = new Bundle();
                bundle.putString("skuId", sysno);
                if (goodsInfo != null && goodsInfo.getAppSkuVO() != null
                        && !TextUtils.isEmpty(goodsInfo.getAppSkuVO().getGoodsId())) {
                    bundle.putString("spuId", goodsInfo.getAppSkuVO().getGoodsId());
                }
                picVideoFragment.setArguments(bundle);
                transaction.add(R.id.fl_appraise, picVideoFragment).commit();
            } else {
                transaction.show(picVideoFragment).commit();
            }
        } else if (v.getId() == R.id.ll_bottom_third_store) {
            if (!TextUtils.isEmpty(merchantId)) {
                Intent intent = new Intent(mContext, ThirdStoreActivity.class);
                intent.putExtra("merchantCode", merchantId);
                startActivity(intent);
            }
        } else if (v.getId() == R.id.ll_go_kf) {
            Map<String, Object> properties = new HashMap<>();
            properties.put("btn_name", "客服");
            properties.put("$title", PAGE_TITLE);
            //云客服
            if (isLogin()) {
                properties.put("link_page_url", UdeskWebTalkActivity.class.getName());
                // Items from the merchant "99999999" always use the default chat. Other stores use
                // the web chat with the store's customer id, unless that id is null or "none".
                boolean isHave = false;
                if (goodsInfo != null) {
                    if ("99999999".equals(merchantId)) {
                        isHave = true;
                    }
                }
                if (isHave) {
                    new ChatUtil(mContext).start();
                } else {
                    if (chatId == null || chatId.equals("none")) {
                        new ChatUtil(this).start();
                    } else {
                        new ChatUtil(this).startWeb(chatId);
                    }
                }
            } else {
                properties.put("link_page_url", LoginActivity.class.getName());
                Login(mContext);
            }
            AnalysysUtils.btnClick(this, properties);
        } else if (v.getId() == R.id.ll_go_shop_car) {
            Map<String, Object> properties = new HashMap<>();
            properties.put("btn_name", "购物车");
            properties.put("$title", PAGE_TITLE);
            properties.put("link_page_url", ShoppingCartActivity.class.getName());
            AnalysysUtils.btnClick(this, properties);
            startActivity(new Intent(mContext, ShoppingCartActivity.class));
        } else if (v.getId() == R.id.tv_add_shop_car) {
            Map<String, Object> properties = new HashMap<>();
            properties.put("btn_name", "加入购物车");
            properties.put("$title", PAGE_TITLE);
            AnalysysUtils.btnClick(this, properties);
            // With a spec model, the sku dialog opens in confirm-add mode; otherwise the quantity
            // dialog opens with goal type 2, which its callback treats as add to cart.
            if (product != null) {
                showSkuDialog(GoodsSkuDialog.ADD_CAR_SURE);
            } else if (goodsInfo != null) {
                showNumberDialog(2);
            }
        } else if (v.getId() == R.id.tv_buy_now) {
            // Ignored while isFastClick returns true. Otherwise it works like the cart button but
            // in buy mode: the sku dialog with BUY_NOW_SURE, or the quantity dialog with goal type
            // 3.
            if (!isFastClick()) {
                Map<String, Object> properties = new HashMap<>();
                properties.put("btn_name", "立即购买");
                properties.put("$title", PAGE_TITLE);
                AnalysysUtils.btnClick(this, properties);
                if (product != null) {
                    showSkuDialog(GoodsSkuDialog.BUY_NOW_SURE);
                } else {
                    showNumberDialog(3);
                }
            }
        } else if (v.getId() == R.id.iv_go_top) {
            scrollView.smoothScrollTo(0, 0);
        }
        ASMProbeHelp.getInstance().trackViewOnClick(v,false);
    }


    /**
     * 优惠券弹框
     */
    private void showCouponsDialog() {
        // Bottom sheet listing couponList, where each row's claim action calls goGetCoupons. The
        // adapter is stored in goodsCouponsAdapter and wraps the shared list, so a claim can
        // refresh this open dialog.
        final Dialog mBottomSheetDialog = new Dialog(this, R.style.MMTheme_DataSheet);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") LinearLayout root = (LinearLayout) inflater.inflate(R.layout.dialog_goods_detail_coupons, null);
        root.findViewById(R.id.iv_close).setOnClickListener(v -> {
            if (mBottomSheetDialog.isShowing()) {
                mBottomSheetDialog.dismiss();
            }
        });
        RecyclerView rvCoupons = root.findViewById(R.id.rv_coupons);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCoupons.setLayoutManager(manager);
        goodsCouponsAdapter = new GoodsCouponsAdapter(R.layout.dialog_goods_detail_coupons_item, couponList);
        goodsCouponsAdapter.setOnClickGetCouponsListener((position, productId, couponCode) -> goGetCoupons(position, productId, couponCode));
        rvCoupons.setAdapter(goodsCouponsAdapter);

        root.setMinimumWidth(1500);
        Window window = mBottomSheetDialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams mLayoutParams = window.getAttributes();
        mLayoutParams.y = 0;
        mLayoutParams.height = 400;
        mLayoutParams.gravity = Gravity.BOTTOM;
        mBottomSheetDialog.onWindowAttributesChanged(mLayoutParams);
        mBottomSheetDialog.setCanceledOnTouchOutside(true);
        mBottomSheetDialog.setContentView(root);
        mBottomSheetDialog.show();
        Window dialogWindow = mBottomSheetDialog.getWindow();
        DisplayMetrics d = getResources().getDisplayMetrics();
        // The 400 px height set above is replaced here. After show() the window is set to the full
        // display width and half the display height, e.g. a 2340 px tall display gives 1170 px.
        dialogWindow.setLayout(d.widthPixels, d.heightPixels * 5 / 10);
        dialogWindow.setWindowAnimations(R.style.CustomDialog);
    }

    /**
     * 活动说明弹框
     */
    private void showPromotionDialog() {
        // Same bottom-sheet layout as the coupons dialog, listing productPromotion's promotions;
        // both the close and confirm buttons only dismiss it. The caller checks that
        // productPromotion is not null.
        final Dialog mBottomSheetDialog = new Dialog(this, R.style.MMTheme_DataSheet);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") LinearLayout root = (LinearLayout) inflater.inflate(R.layout.dialog_goods_detail_promotion, null);
        root.findViewById(R.id.iv_close).setOnClickListener(v -> {
            if (mBottomSheetDialog.isShowing()) {
                mBottomSheetDialog.dismiss();
            }
        });
        root.findViewById(R.id.tv_sure).setOnClickListener(v -> {
            if (mBottomSheetDialog.isShowing()) {
                mBottomSheetDialog.dismiss();
            }
        });
        RecyclerView rvPromotion = root.findViewById(R.id.rv_promotion);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvPromotion.setLayoutManager(manager);
        GoodsPromotionAdapter adapter = new GoodsPromotionAdapter(R.layout.dialog_goods_detail_promotion_item, productPromotion.getPromotionList());
        rvPromotion.setAdapter(adapter);
        root.setMinimumWidth(1500);
        Window window = mBottomSheetDialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams mLayoutParams = window.getAttributes();
        mLayoutParams.y = 0;
        mLayoutParams.height = 400;
        mLayoutParams.gravity = Gravity.BOTTOM;
        mBottomSheetDialog.onWindowAttributesChanged(mLayoutParams);
        mBottomSheetDialog.setCanceledOnTouchOutside(true);
        mBottomSheetDialog.setContentView(root);
        mBottomSheetDialog.show();
        Window dialogWindow = mBottomSheetDialog.getWindow();
        DisplayMetrics d = getResources().getDisplayMetrics();
        dialogWindow.setLayout(d.widthPixels, d.heightPixels * 5 / 10);
        dialogWindow.setWindowAnimations(R.style.CustomDialog);
    }

    /**
     * 规格 sku
     */
    private void showSkuDialog(int goalType) {
        // Needs both the spec model from getGoodsSpu and a sku id; if either is missing the tap
        // does nothing. The dialog is shown before setData supplies the product and the current
        // sku.
        if (product == null) {
            return;
        }
        if (TextUtils.isEmpty(skuId)) {
            return;
        }
        GoodsSkuDialog dialog = new GoodsSkuDialog(mContext, goalType);
        dialog.show();
        // Callback: a login is required. Then the picked sku becomes skuId and the chosen-spec
        // text is refreshed before acting. Both add actions post to the cart, both buy actions go
        // through the gift lookup, and the dialog closes after any of them.
        dialog.setData(product, skuId, (value, number, action) -> {

            if (!isLogin()) {
                startActivity(new Intent(mContext, LoginActivity.class));
                return;
            }

            skuId = value.getId();
            //刷新已选
            initChooseStatus(skuId);

            if (action == GoodsSkuDialog.ADD_CAR) {
                DebugLog.d("点击加入购物车");
                if (goodsInfo != null) {
                    goodsDetailReq.addShopCar(skuId, number);//加入购物车
                }
            } else if (action == GoodsSkuDialog.BUY_NOW) {
                DebugLog.d("点击立即购买");
                isNeedShowZP(skuId, number);
            } else if (action == GoodsSkuDialog.ADD_CAR_SURE) {
                DebugLog.d("点击加入购物车---确定");
                if (goodsInfo != null) {
                    goodsDetailReq.addShopCar(skuId, number);//加入购物车
                }
            } else if (action == GoodsSkuDialog.BUY_NOW_SURE) {
                DebugLog.d("点击立即购买---确定");
                isNeedShowZP(skuId, number);
            }
            dialog.dismiss();
        });
    }

    /**
     * 判断是否需要跳转
     *
     * @param skuId  sku id
     * @param number 数量
     */
    private void isNeedShowZP(String skuId, int number) {
        //查询商品赠品
        goodsDetailReq.getGoodsGift(skuId, number);
        // The listener opens the gift screen with the sku, the quantity and the returned list, so
        // buying continues there once the gift query answers. The list is passed as Serializable
        // in the intent.
        goodsDetailReq.setOnGetGoodsGiftListener(list -> {
            Intent intent = new Intent(mContext, GoodsDetailGiftActivity.class);
            intent.putExtra(GoodsDetailGiftActivity.INTENT_KEY_SKU_ID, skuId);
            intent.putExtra(GoodsDetailGiftActivity.INTENT_KEY_QUANTITY, number);
            intent.putExtra(GoodsDetailGiftActivity.INTENT_KEY_GIFT_LIST, (Serializable) list);
            startActivityForResult(intent, REQUEST_CODE_GIFT_LIST);
        });
    }

    /**
     * 数量
     */
    private void showNumberDialog(int goalType) {
        // The quantity dialog gets the VIP price when it is set and nonzero, e.g. "89.9" is used
        // instead of goodsPrice, while "0.0" keeps goodsPrice. Its callback uses sysno: goal 2
        // adds to the cart and goal 3 starts the gift lookup, both after a login check.
        String price = goodsPrice;
        if (!TextUtils.isEmpty(maxVipPrice) && Double.parseDouble(maxVipPrice) != 0) {
            price = maxVipPrice;
        }
        if (goodsInfo == null) {
            return;
        }

        GoodsNumberDialog dialog = new GoodsNumberDialog(this, goalType);
        dialog.show();
        dialog.setData(goodsInfo, price, (number, action) -> {

            if (!isLogin()) {
                startActivity(new Intent(mContext, LoginActivity.class));
                return;
            }

            if (action == 2) {
                DebugLog.d("点击加入购物车---确定");
                if (goodsInfo != null) {
                    goodsDetailReq.addShopCar(sysno, number);//加入购物车
                }
            } else if (action == 3) {
                DebugLog.d("点击立即购买---确定");
                isNeedShowZP(sysno, number);
            }
            dialog.dismiss();
        });
    }

    /**
     * 商品服务
     */
    private void showServiceDialog() {
        // Lists the service entries, skipping null entries and the "-1" entry that the page shows
        // as instructions text; sized like the other bottom-sheet dialogs.
        if (goodsInfo == null) {
            return;
        }
        final Dialog mBottomSheetDialog = new Dialog(this, R.style.MMTheme_DataSheet);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") LinearLayout root = (LinearLayout) inflater.inflate(R.layout.dialog_goods_detail_service, null);
        root.findViewById(R.id.iv_close).setOnClickListener(v -> {
            if (mBottomSheetDialog.isShowing()) {
                mBottomSheetDialog.dismiss();
            }
        });
        root.findViewById(R.id.tv_sure).setOnClickListener(v -> {
            if (mBottomSheetDialog.isShowing()) {
                mBottomSheetDialog.dismiss();
            }
        });
        RecyclerView rvService = root.findViewById(R.id.rv_service);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvService.setLayoutManager(manager);
        List<StoreExplainList> list = new ArrayList<>();
        List<StoreExplainList> storeExplainList = goodsInfo.getStoreExplainList();
        if (storeExplainList != null && storeExplainList.size() != 0) {
            for (int i = 0; i < storeExplainList.size(); i++) {
                StoreExplainList explainList = storeExplainList.get(i);
                if (explainList == null) {
                    continue;
                }
                if ("-1".equals(explainList.getId())) {
                    continue;
                }
                list.add(explainList);
            }
        }
        GoodsServiceAdapter adapter = new GoodsServiceAdapter(R.layout.dialog_goods_detail_service_item, list);
        rvService.setAdapter(adapter);
        root.setMinimumWidth(1500);
        Window window = mBottomSheetDialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams mLayoutParams = window.getAttributes();
        mLayoutParams.y = 0;
        mLayoutParams.height = 400;
        mLayoutParams.gravity = Gravity.BOTTOM;
        mBottomSheetDialog.onWindowAttributesChanged(mLayoutParams);
        mBottomSheetDialog.setCanceledOnTouchOutside(true);
        mBottomSheetDialog.setContentView(root);
        mBottomSheetDialog.show();
        Window dialogWindow = mBottomSheetDialog.getWindow();
        DisplayMetrics d = getResources().getDisplayMetrics();
        dialogWindow.setLayout(d.widthPixels, d.heightPixels * 5 / 10);
        dialogWindow.setWindowAnimations(R.style.CustomDialog);
    }

    /**
     * 商品参数
     */
    private void showParamDialog() {
        // Shows goodsInfo's full parameter list, not the slash-trimmed summary built in initData.
        if (goodsInfo == null) {
            return;
        }
        final Dialog mBottomSheetDialog = new Dialog(this, R.style.MMTheme_DataSheet);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") LinearLayout root = (LinearLayout) inflater.inflate(R.layout.dialog_goods_detail_param, null);
        root.findViewById(R.id.iv_close).setOnClickListener(v -> {
            if (mBottomSheetDialog.isShowing()) {
                mBottomSheetDialog.dismiss();
            }
        });
        root.findViewById(R.id.tv_sure).setOnClickListener(v -> {
            if (mBottomSheetDialog.isShowing()) {
                mBottomSheetDialog.dismiss();
            }
        });
        RecyclerView rvParam = root.findViewById(R.id.rv_param);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvParam.setLayoutManager(manager);
        GoodsParamAdapter adapter = new GoodsParamAdapter(R.layout.dialog_goods_detail_param_item, goodsInfo.getSkuCanshuList());
        rvParam.setAdapter(adapter);
        root.setMinimumWidth(1500);
        Window window = mBottomSheetDialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams mLayoutParams = window.getAttributes();
        mLayoutParams.y = 0;
        mLayoutParams.height = 400;
        mLayoutParams.gravity = Gravity.BOTTOM;
        mBottomSheetDialog.onWindowAttributesChanged(mLayoutParams);
        mBottomSheetDialog.setCanceledOnTouchOutside(true);
        mBottomSheetDialog.setContentView(root);
        mBottomSheetDialog.show();
        Window dialogWindow = mBottomSheetDialog.getWindow();
        DisplayMetrics d = getResources().getDisplayMetrics();
        dialogWindow.setLayout(d.widthPixels, d.heightPixels * 5 / 10);
        dialogWindow.setWindowAnimations(R.style.CustomDialog);
    }

    /**
     * 领取优惠券
     *
     * @param position 列表位置
     * @param productId  商品id
     * @param couponCode 优惠券活动id
     */
    private void goGetCoupons(int position, String productId, String couponCode) {
        // Claims one coupon. It needs a login, a position inside couponList and a coupon whose
        // isGet is 0; anything else returns without a request. The claim's source argument is a
        // fixed value.
        if (!isLogin()) {
            Intent intent = new Intent();
            intent.setClass(mContext, LoginActivity.class);
            startActivity(intent);
            return;
        }
        if (couponList == null || couponList.size() <= position) {
            return;
        } else {
            if (couponList.get(position).getIsGet() != 0) {
                return;
            }
        }
        String memberId = MyPreference.getInstance(mContext).getMemberID();
        goodsDetailReq.goGetCoupon(productId, couponCode, "hdspur", memberId);
        // After the claim answers, a non-empty message is shown as a toast. Then the coupons are
        // fetched again, and the shared couponList is cleared and refilled in place, so the open
        // dialog's adapter shows the new states after notifyDataSetChanged on the UI thread. A
        // null couponList is left unchanged.
        goodsDetailReq.setOnGoGetCouponsListener(message -> {
            if (!TextUtils.isEmpty(message)) {
                ToastUtil.showMsg(mContext, message);
            }
            //重新加载优惠券
            String[] skuIds = {sysno};
            goodsDetailReq.getGoodsCoupons(skuIds, TextUtils.isEmpty(memberId) ? "" : memberId);
            goodsDetailReq.setOnGoodsCouponsListener(coupons -> {
                if (couponList != null) {
                    couponList.clear();
                    if (coupons != null) {
                        if (coupons.getData() != null) {
                            couponList.addAll(coupons.getData());
                        }
                    }
                }
                runOnUiThread(() -> {
                    if (goodsCouponsAdapter != null) {
                        goodsCouponsAdapter.notifyDataSetChanged();
                    }
                });
            });
        });
    }

    /**
     * 获取直播状态
     */
    private void getLiveStatus(String sysno) {
        // Only the status values "101" and "102" show the live icon, animated as a GIF, and keep
        // the URL that the icon's tap opens; any other status hides it.
        goodsDetailReq.getGoodsLive(sysno);
        goodsDetailReq.setOnGoodsLiveListener((status, liveUrl) -> {
            if ("101".equals(status) || "102".equals(status)) {
                this.liveUrl = liveUrl;
                ivLive.setVisibility(View.VISIBLE);
                Glide.with(mContext).asGif().load(R.drawable.live).into(ivLive);
            } else {
                ivLive.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 获取优惠券列表
     */
    private void getGoodsCoupons() {
        // The summary shows the first coupon name, plus the second when there are two or more;
        // with none, the coupons row is hidden. The shared container is hidden only when the
        // promotion row is hidden too. getGoodsPromotion runs the same check, so whichever
        // response arrives last decides with both rows known.
        String memberID = MyPreference.getInstance(getApplicationContext()).getMemberID();
        String[] skuIds = {sysno};
        goodsDetailReq.getGoodsCoupons(skuIds, TextUtils.isEmpty(memberID) ? "" : memberID);
        goodsDetailReq.setOnGoodsCouponsListener(coupons -> {
            // couponList now refers to the response's own list, which the dialog adapter later
            // shares.
            couponList = coupons.getData();
            llCoupons.setVisibility(View.GONE);
            if (couponList != null && couponList.size() != 0) {
                llCoupons.setVisibility(View.VISIBLE);
                if (couponList.size() == 1) {
                    tvCouponFirst.setText(String.format("  %s  ", couponList.get(0).getCouponName()));
                    tvCouponSecond.setVisibility(View.GONE);
                } else {
                    tvCouponFirst.setText(String.format("  %s  ", couponList.get(0).getCouponName()));
                    tvCouponSecond.setText(String.format("  %s  ", couponList.get(1).getCouponName()));
                }
            }
            //优惠券和活动都不存在
            if (llPromotion.getVisibility() == View.GONE
                    && llCoupons.getVisibility() == View.GONE) {
                llCouponsPromotion.setVisibility(View.GONE);
            } else {
                llCouponsPromotion.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * 获取活动信息
     */
    private void getGoodsPromotion() {

        goodsDetailReq.getGoodsPromotion(sysno);

        goodsDetailReq.setOnGetGoodsPromotionListener(value -> {
            // setShareData runs before the null check; it wires the share button and returns early
            // by itself when the promotion is missing.
            productPromotion = gson.fromJson(value, ProductPromotion.class);
            setShareData();//分享UI
            if (productPromotion == null) {
                return;
            }
            if (!TextUtils.isEmpty(productPromotion.getMaxLimitTip())) {
                tvMaxTip.setVisibility(View.VISIBLE);
                tvMaxTip.setText(productPromotion.getMaxLimitTip());
            } else {
                tvMaxTip.setVisibility(View.GONE);
            }
            // Up to two promotions are summarized, each with its type tag, hidden when empty, and
            // its description.
            promotionList = productPromotion.getPromotionList();
            llPromotion.setVisibility(View.GONE);
            if (promotionList != null && promotionList.size() != 0) {
                llPromotion.setVisibility(View.VISIBLE);
                ProductPromotion.PromotionList p = promotionList.get(0);
                if (TextUtils.isEmpty(p.getProType())) {
                    tvPromotionTipFirst.setVisibility(View.GONE);
                } else {
                    tvPromotionTipFirst.setVisibility(View.VISIBLE);
                    tvPromotionTipFirst.setText(!TextUtils.isEmpty(p.getProType())
                            ? p.getProType() : "");
                }
                tvPromotionContentFirst.setVisibility(View.VISIBLE);
                tvPromotionContentFirst.setText(!TextUtils.isEmpty(p.getProDesc())
                        ? p.getProDesc() : "");
                if (promotionList.size() == 1) {
                    llPromotionSecond.setVisibility(View.GONE);
                } else if (promotionList.size() > 1) {
                    llPromotionSecond.setVisibility(View.VISIBLE);
                    ProductPromotion.PromotionList p2 = promotionList.get(1);
                    if (TextUtils.isEmpty(p2.getProType())) {
                        tvPromotionTipSecond.setVisibility(View.GONE);
                    } else {
                        tvPromotionTipSecond.setVisibility(View.VISIBLE);
                        tvPromotionTipSecond.setText(!TextUtils.isEmpty(p2.getProType())
                                ? p2.getProType() : "");
                    }
                    tvPromotionContentSecond.setText(!TextUtils.isEmpty(p2.getProDesc())
                            ? p2.getProDesc() : "");
                }
            }

            //价格
            if (productPromotion.getCurrentPrice() > 0) {
                // A positive current price from the promotion replaces goodsPrice and the
                // displayed price, overriding the choice made by initPrice.
                goodsPrice = PriceUtil.parseDouble(productPromotion.getCurrentPrice());
                setPrice(goodsPrice, tvPrice);
            }
            //vip价格
            maxVipPrice = String.valueOf(productPromotion.getMaxVipPrice());
            // An activity description takes the place of the VIP price row. Only without one does
            // a positive VIP price show, together with the membership tip for users whose grade is
            // empty or "0" when the current price is above the VIP price. The saving is formatted
            // with ".00", e.g. 129.0 − 99.0 gives "30.00".
            if (!TextUtils.isEmpty(productPromotion.getActDesc())) {
                tvPriceDesc.setVisibility(View.VISIBLE);
                tvPriceDesc.setText(!TextUtils.isEmpty(productPromotion.getActDesc())
                        ? productPromotion.getActDesc() : "");
            } else {
                if (productPromotion.getMaxVipPrice() > 0) {
                    llVip.setVisibility(View.VISIBLE);
                    tvVipPrice.setText(String.format("¥%s", maxVipPrice));
                    //不是会员
                    String grade = MyPreference.getInstance(mContext).getGrade();
                    if (productPromotion.getCurrentPrice() > productPromotion.getMaxVipPrice()
                            && (TextUtils.isEmpty(grade) || "0".equals(grade))) {
                        llVipTips.setVisibility(View.VISIBLE);
                        String savedAmount = new DecimalFormat(".00").format(productPromotion.getCurrentPrice()
                                - productPromotion.getMaxVipPrice());
                        tvVipTips.setText(String.format("开通MAX会员，此商品立省%s元  ", savedAmount));
                        llVipTips.setOnClickListener(view -> {
                            Intent intent = new Intent(mContext, WebNewSortDetailActivity.class);
                            intent.putExtra("weburl", productPromotion.getMaxVipUrl());
                            startActivity(intent);
                        });
                    }
                }
            }

            // The limit text shows the max limit count when it is nonzero and is cleared
            // otherwise.
            tvTips.setText(productPromotion.getMaxLimit() != 0 ? "MAX活动限购"
                    + productPromotion.getMaxLimit() + "件" : "");

            //优惠券和活动都不存在
            if (llPromotion.getVisibility() == View.GONE
                    && llCoupons.getVisibility() == View.GONE) {
                llCouponsPromotion.setVisibility(View.GONE);
            } else {
                llCouponsPromotion.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 获取商品规格参数
     */
    private void getGoodsSpu(String skuId) {
        // The parameter carries the spu id passed from initData. In every non-null branch skuId is
        // reset to goodsInfo's sku id. Only a response with both a sku list and a non-empty
        // attribute list shows the chosen-spec row; it builds product by first filling in missing
        // combinations and then converting the data.
        goodsDetailReq.getGoodsSpu(skuId);
        goodsDetailReq.setOnGetGoodsSpuListener(skuBeans -> {
            if (skuBeans == null) {
                llHaveChose.setVisibility(View.GONE);
                return;
            }
            if (skuBeans.getSkuList() != null) {
                if (skuBeans.getAttList() == null || skuBeans.getAttList().size() == 0) {
                    llHaveChose.setVisibility(View.GONE);
                    this.skuId = goodsInfo.getAppSkuVO().getId();
                } else {
                    llHaveChose.setVisibility(View.VISIBLE);
                    this.skuId = goodsInfo.getAppSkuVO().getId();
                    //赋值给dialog
                    product = changeBeans(completionBeans(skuBeans));
                    //初始化状态
                    initChooseStatus(this.skuId);
                }
            } else {
                llHaveChose.setVisibility(View.GONE);
                this.skuId = goodsInfo.getAppSkuVO().getId();
            }
        });
    }

    /**
     * 获取三方店铺信息
     */
    private void getThirdStoreInfo() {
        // Fills the store logo and introduction, and keeps the customer id that the
        // customer-service tap reads.
        goodsDetailReq.getThirdStoreInfo(merchantId);
        goodsDetailReq.setOnGetThirdStoreInfoListener(value -> {
            if (value == null) {
                return;
            }
            ImageLoadUtil.loadImage(mContext, ivThirdStoreLogo, value.getStoreLogoUrl());
            tvStoreIntroduce.setText(value.getStoreInfo() != null ? value.getStoreInfo() : "");
            chatId = value.getCustomerId();
        });
    }

    /**
     * 获取评论列表
     */
    @SuppressLint("SetTextI18n")
    private void getGoodsComment() {
        // POSTs for page 1 with a page size of 2, so at most two reviews are shown inline.
        // RequestUtils prepares the body under the service method name before it is set as JSON
        // content.
        RequestParams requestParams = new RequestParams(AYSHttpUrlStr.at("https://japi.shop.example/api/cmtservice/comment/findComment"));
        JSONObject params = new JSONObject();
        try {
            String memberId = MyPreference.getInstance(mContext).getMemberID();
            params.put("pageNo", 1);
            params.put("pageSize", 2);
            params.put("memberId", memberId);
            // skuId is the server's sku id by now, because this runs from the goods listener after
            // that id is set.
            params.put("skuId", skuId);
            params.put("tagId", 0);
            if (goodsInfo != null) {
                if (goodsInfo.getAppSkuVO() != null) {
                    if (!TextUtils.isEmpty(goodsInfo.getAppSkuVO().getGoodsId())) {
                        params.put("spuId", goodsInfo.getAppSkuVO().getGoodsId());
                    }
                }
            }
            String bodyContent = new RequestUtils(mContext, requestParams)
                    .prepareReq(params.toString(), "cmtservice.comment.findComment");
            DebugLog.d("requestParams==>>" + bodyContent);
            requestParams.setBodyContent(bodyContent);
            requestParams.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                DebugLog.d("onSuccess==>>" + result);

                try {
                    ResponseBean<FinishCommentBean> responseBean = gson.fromJson(result,
                            new TypeToken<ResponseBean<FinishCommentBean>>() {
                            }.getType());
                    // A null body, a non-200 code, missing data or an empty list all show the
                    // no-review text; parse exceptions are only logged and leave the views as they
                    // were.
                    if (responseBean != null) {
                        if (responseBean.getCode() == 200) {
                            FinishCommentBean data = responseBean.getData();
                            if (data != null) {
                                List<CommentBean> commentList = data.getCommentList();
                                if (commentList != null && commentList.size() != 0) {
                                    //有评价
                                    llHaveAppraise.setVisibility(View.VISIBLE);
                                    tvNoAppraise.setVisibility(View.GONE);
                                    //评价数量
                                    int totalCount = data.getTotalCount();
                                    if (totalCount == 0) {
                                        tvAppraiseNum.setText("评价（0）");
                                        tvAppraiseAll.setText("评价(0)");
                                    } else if (totalCount < 100) {
                                        tvAppraiseNum.setText("评价（100以内）");
                                        tvAppraiseAll.setText("评价(100以内)");
                                    } else {
                                        tvAppraiseNum.setText("评价（" + totalCount + "）");
                                        tvAppraiseAll.setText("评价(" + totalCount + ")");
                                    }
                                    //评论百分比
                                    Double doublePercent = data.getPraisePercent();
                                    if (doublePercent != null) {
                                        // Whole percentages drop the fraction, e.g. 98.0 shows
                                        // "98%"; other values, such as 97.5, go through
                                        // PriceUtil.parseSingleDouble.
                                        if ((int) doublePercent.doubleValue() == doublePercent.doubleValue()) {
                                            tvAllAppraisePercent.setText("好评率" + (int) doublePercent.doubleValue() + "%");
                                            tvGoodsTalk.setText("好评率" + (int) doublePercent.doubleValue() + "%");
                                        } else {
                                            String per = PriceUtil.parseSingleDouble(doublePercent);
                                            tvAllAppraisePercent.setText("好评率" + per + "%");
                                            tvGoodsTalk.setText("好评率" + per + "%");
                                        }
                                    }
                                    //列表
                                    GoodsDetailActivityNew.this.commentList.clear();
                                    GoodsDetailActivityNew.this.commentList.addAll(commentList);
                                    DebugLog.d("commentList===>>" + GoodsDetailActivityNew.this.commentList.size());
                                    LinearLayoutManager manager = new LinearLayoutManager(mContext);
                                    manager.setOrientation(LinearLayoutManager.VERTICAL);
                                    rvAppraise.setLayoutManager(manager);
                                    GoodsDetailCommentAdapter adapter = new GoodsDetailCommentAdapter(R.layout.item_goods_detail_comment,
                                            GoodsDetailActivityNew.this.commentList);
                                    rvAppraise.setAdapter(adapter);
                                    rvAppraise.setNestedScrollingEnabled(false);
                                } else {
                                    //无评价
                                    llHaveAppraise.setVisibility(View.GONE);
                                    tvNoAppraise.setVisibility(View.VISIBLE);
                                }
                            } else {
                                //无评价
                                llHaveAppraise.setVisibility(View.GONE);
                                tvNoAppraise.setVisibility(View.VISIBLE);
                            }
                        } else {
                            //无评价
                            llHaveAppraise.setVisibility(View.GONE);
                            tvNoAppraise.setVisibility(View.VISIBLE);
                        }
                    } else {
                        //无评价
                        llHaveAppraise.setVisibility(View.GONE);
                        tvNoAppraise.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network errors are only logged; the review section keeps its layout state.
                ex.printStackTrace();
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
     * 转换
     */
    private Product changeBeans(AttrAndSkuData data) {
        //排序
        sortBeans(data);

        // Converts the completed spec data into the dialog model. The skus are sorted first, each
        // attribute value is mapped to its group name, and every sku, placeholders included,
        // becomes a Sku with key/value attributes. The product's own fields and sku list are set
        // only from the sku whose id equals skuId.
        Product product = new Product();

        // Keyed by the value text, so if two groups share a value, the later group's name is used
        // for both.
        HashMap<String, String> value_name = new HashMap<>();
        for (GoodsAttList attList : data.getAttList()) {
            for (GoodsAttList.Attlist al : attList.getAttlist()) {
                value_name.put(al.getValue(), attList.getName());
            }
        }

        List<Sku> skuList = new ArrayList<>();
        for (GoodsSkuList gsl : data.getSkuList()) {
            Sku sku = new Sku();
            String attStr = gsl.getSkuAttributeValue();//红色，XL
            // skuAttributeValue holds the comma-separated values in group order, e.g. "Red,XL"
            // gives two attributes, keyed by the names of the colour and size groups.
            String[] attAr = attStr.split(",");
            sku.setId(gsl.getSkuid());//sku id
            sku.setOuterSkuid(gsl.getOuterSkuid());
            sku.setOuterSkuCode(gsl.getOuterSkuCode());
            sku.setName(gsl.getSkuName());
            sku.setMainImage(gsl.getImage());
            // Stock quantity is filled from the buy-limit number, and the selling and origin
            // prices both come from the sale price.
            sku.setStockQuantity(gsl.getBuyLimitNum());//限购数量
            sku.setSellingPrice(gsl.getSalePrice());
            sku.setOriginPrice(gsl.getSalePrice());
            List<SkuAttribute> attributeList = new ArrayList<>();
            for (String s : attAr) {
                SkuAttribute skuAttribute = new SkuAttribute();
                skuAttribute.setKey(value_name.get(s));//尺码
                skuAttribute.setValue(s);//XL
                attributeList.add(skuAttribute);
            }
            sku.setAttributes(attributeList);
            skuList.add(sku);
        }

        for (GoodsSkuList gsl : data.getSkuList()) {
            if (gsl.getSkuid().equals(skuId)) {
                product.setName(gsl.getSkuName());
                product.setOuterSkuid(gsl.getOuterSkuid());
                product.setOuterSkuCode(gsl.getOuterSkuCode());
                product.setStatus("1");
                product.setMainImage(gsl.getImage());
                product.setSellingPrice(gsl.getSalePrice());
                product.setOriginPrice(gsl.getSalePrice());
                product.setCurrencyUnit("¥");
                product.setSaleQuantity(gsl.getBuyLimitNum());//限购数量
                product.setSkus(skuList);
            }
        }
        return product;
    }

    /**
     * 排序
     */
    private void sortBeans(AttrAndSkuData data) {
        // Sorts the skus only when the first sku's value text contains a digit. The first comma
        // part with a digit picks the position, and the skus are then ordered by the integer at
        // that position of their value-id list, e.g. values "Red,165" give position 1.
        List<GoodsSkuList> dataSkuList = data.getSkuList();
        String first = dataSkuList.get(0).getSkuAttributeValue();//红色，XL
        if (!hasDigit(first)) {
            return;
        }
        String[] firstAtt = first.split(",");
        int index = -1;
        for (int i = 0; i < firstAtt.length; i++) {
            if (hasDigit(firstAtt[i])) {
                index = i;
                break;
            }
        }
        sortListByInt(data, index);
    }

    /**
     * True when any character is a digit, e.g. "165" or "XL2", and false for "Red".
     */
    public boolean hasDigit(String content) {
        boolean flag = false;
        Pattern p = Pattern.compile(".*\\d+.*");
        Matcher m = p.matcher(content);
        if (m.matches()) {
            flag = true;
        }
        return flag;
    }

    /**
     * Sorts ascending by the integer at index in each sku's comma-separated attributeValueid; a
     * part that is not a number counts as 0.
     */
    public void sortListByInt(AttrAndSkuData data, final int index) {
        Collections.sort(data.getSkuList(), (o1, o2) -> {
            int size = 0;
            try {
                size = Integer.parseInt(o1.getAttributeValueid().split(",")[index]);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            int size1 = 0;
            try {
                size1 = Integer.parseInt(o2.getAttributeValueid().split(",")[index]);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            return Integer.compare(size, size1);
        });
    }


    /**
     * 补齐所有的 不存在的，数据
     */
    private AttrAndSkuData completionBeans(AttrAndSkuData data) {

        // Adds placeholder skus for every attribute combination the server did not list, so the
        // dialog has an entry for every combination. E.g. colour ids 1,2 and size ids 4,5 give the
        // keys "1,4", "1,5", "2,4", "2,5"; if only "1,4" and "2,5" exist, "1,5" and "2,4" are
        // appended with empty ids and image, price 0 and limit 0.
        List<GoodsAttList> attList = data.getAttList();//按规格筛选

        List<List<String>> idList = new ArrayList<>();
        List<List<String>> valueList = new ArrayList<>();
        for (GoodsAttList list : attList) {
            List<GoodsAttList.Attlist> attlist = list.getAttlist();
            List<String> ids = new ArrayList<>();
            List<String> values = new ArrayList<>();
            for (int i = 0; i < attlist.size(); i++) {
                // Concatenating with "" turns the ids and values into strings, and a null becomes
                // "null".
                ids.add(attlist.get(i).getId() + "");
                values.add(attlist.get(i).getValue() + "");
            }
            idList.add(ids);
            valueList.add(values);
        }

        //规格 id 所有的组合：1,4  1,5  2,7  2,8  3,10  3,11
        List<String> ids = combination(idList, idList.get(0), "", new ArrayList<>());
        //规格 value 所有的组合：红色,XL  红色,165 蓝色,XL  蓝色,165 白色,XL  白色,165
        List<String> name = combination(valueList, valueList.get(0), "", new ArrayList<>());

        //所有组合的 属性 id 集
        List<String> allNames = new ArrayList<>();
        List<String> allIds = new ArrayList<>();
        //这个是 属性ID： , 属性value
        Map<String, String> idName = new HashMap<>();

        // Each combination's ids are sorted so that their order does not matter ("4,1" matches
        // "1,4"). String sorting puts "10" before "9", but the same rule is applied to the
        // existing skus below, so the keys still compare equal.
        for (int i = 0; i < ids.size(); i++) {
            String[] split = ids.get(i).split(",");
            Arrays.sort(split);  //1,4  ==  4,1
            StringBuilder newIds = new StringBuilder();
            for (String s : split) {
                newIds.append(s).append(",");
            }
            newIds = new StringBuilder(newIds.substring(0, newIds.length() - 1));
            allIds.add(newIds.toString());

            // Both combination lists are built in the same group order, so index i of the value
            // combinations matches the sorted id key at index i.
            idName.put(newIds.toString(), name.get(i));
        }

        //详细信息 中 所有的 属性 id 值集
        for (GoodsSkuList gsl : data.getSkuList()) {
            String[] split = gsl.getAttributeValueid().split(",");
            Arrays.sort(split);  //1,4  ==  4,1
            StringBuilder newIds = new StringBuilder();
            for (String s : split) {
                newIds.append(s).append(",");
            }
            newIds = new StringBuilder(newIds.substring(0, newIds.length() - 1));
            allNames.add(newIds.toString());
        }

        // Collects the combinations whose sorted key matches none of the existing skus.
        List<String> notIn = new ArrayList<>();
        for (String allId : allIds) {    //所有组合
            boolean isNotIn = true;
            String missingId = "";
            for (String allName : allNames) { //目前有的
                if (allId.equals(allName)) {
                    isNotIn = false;
                    break;
                }
                missingId = allId;
            }
            if (isNotIn) {
                notIn.add(missingId);
            }
        }

        // The appended placeholders are sorted together with the real skus later, when changeBeans
        // calls sortBeans.
        for (String s : notIn) { //补齐
            GoodsSkuList gsl = new GoodsSkuList();
            gsl.setAttributeValueid(s);  //属性 ID值
            gsl.setSkuAttributeValue(idName.get(s)); //属性 名称值
            gsl.setImage("");
            gsl.setSkuid("");
            gsl.setOuterSkuid("");
            gsl.setOuterSkuCode("");
            gsl.setSalePrice(0);
            gsl.setBuyLimitNum(0);
            data.getSkuList().add(gsl);
        }
        return data;
    }

    /**
     * Recursive Cartesian product. pos is the group at the current depth, found by indexOf; each
     * of its values is appended to cur, and the last group adds the finished string to res. E.g.
     * [[1,2],[4,5]] starting from group 0 yields "1,4", "1,5", "2,4", "2,5" in that order.
     */
    public List<String> combination(List<List<String>> depth, List<String> pos, String cur, List<String> res) {
        for (int i = 0; i < depth.size(); i++) {
            if (i == depth.indexOf(pos)) {
                for (String s : pos) {
                    String temp = cur + s + ",";
                    if (i < depth.size() - 1) {
                        combination(depth, depth.get(i + 1), temp, res);
                    } else if (i == depth.size() - 1) {
                        res.add(temp.substring(0, temp.length() - 1));
                    }
                }
            }
        }
        return res;
    }

    /**
     * 初始化已选
     */
    private void initChooseStatus(String skuId) {

        // Shows the value of each attribute of the sku with this id, each followed by four spaces,
        // e.g. "Red    XL    "; when no sku matches, the text is cleared.
        StringBuilder sb = new StringBuilder();

        for (Sku sku : product.getSkus()) {
            if (sku.getId().equals(skuId)) {
                for (SkuAttribute skuAttribute : sku.getAttributes()) {
                    sb.append(skuAttribute.getValue()).append("    ");
                }
            }
        }

        tvChooseContent.setText(sb.toString());
    }


    //判断当前日期是否在有效期内
    private boolean isInDate(String strStartTime, String strEndTime) {

        // True when now lies between start and end, both ends inclusive; a null or unparsable time
        // returns false, so that price is not applied.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Date date = new Date();
        try {
            Date startTime = sdf.parse(strStartTime);
            Date endTime = sdf.parse(strEndTime);
            return !(date.before(startTime) || date.after(endTime));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Reads the current time from an HTTP response's Date header on a background thread, so the
     * flash-sale phase does not depend on the device clock. The activity is held only weakly, and
     * the result is dropped if the activity has already been collected.
     */
    private static class GetNetTime extends AsyncTask<Long, Void, Long> {

        private final WeakReference<GoodsDetailActivityNew> weakReference;

        GetNetTime(GoodsDetailActivityNew gdan) {
            weakReference = new WeakReference<>(gdan);
        }

        @Override
        protected Long doInBackground(Long... params) {
            URL url = null;//取得资源对象
            long time = 0;
            try {
                url = new URL(AYSHttpUrlStr.at("http://www.baidu.com"));
                URLConnection uc = url.openConnection();//生成连接对象
                uc.connect();
                // getDate() returns 0 when the header is missing, and any exception also leaves 0.
                time = uc.getDate();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return time;
        }

        @Override
        protected void onPostExecute(Long result) {
            super.onPostExecute(result);
            // 0 means no time was obtained, and the flash-sale panel then keeps the state set in
            // initData.
            if (result != 0) {
                if (weakReference != null) {
                    GoodsDetailActivityNew gdan = weakReference.get();
                    if (gdan != null) {
                        //秒杀
                        gdan.isInSecKill(result);
                    }
                }
            }
        }
    }

    private void getNowTimeByNet() {
        new GetNetTime(this).execute();
    }

    /**
     * 判断是否在秒杀中
     */
    private void isInSecKill(Long nowTime) {
        // Picks one of four flash-sale phases from the network time: more than 24 h before the
        // start, less than 24 h before it, running, or ended. E.g. a start 30 h away shows the
        // start month, day and time with no countdown; a start 5 h away shows a countdown of
        // 18,000,000 ms; after the end the normal panel and initPrice take over.
        tvSecPrice.setText(PriceUtil.parseDouble(Double.parseDouble(goodsInfo.getSeckillPriceVO().getSeckillPrice())));
        String beginTime = goodsInfo.getSeckillPriceVO().getBeginTime();
        String endTime = goodsInfo.getSeckillPriceVO().getEndTime();
        try {
            long startTime = TimeUtil.stringToLong(beginTime, "yyyy-MM-dd HH:mm:ss");
            long stopTime = TimeUtil.stringToLong(endTime, "yyyy-MM-dd HH:mm:ss");
            // 24 * 60 * 60 * 1000 is one day in milliseconds; all comparisons here are in epoch
            // milliseconds.
            if (nowTime < startTime - 24 * 60 * 60 * 1000) {
                //距离秒杀还有24小时以上
                rlSpecial.setBackgroundResource(R.drawable.seckill_1);
                ivSecImageTip.setVisibility(View.VISIBLE);
                // The reminder icon follows the stored tip status for this sku: 0 selects one
                // image and any other value the other.
                long status = MyPreference.getInstance(mContext)
                        .getSeckillTipStatus(skuId);
                if (status == 0) {
                    ivSecImageTip.setBackgroundResource(R.drawable.tip_me_yes);
                } else {
                    ivSecImageTip.setBackgroundResource(R.drawable.tip_me_no);
                }
                // The reference price is the promotion price when it is nonzero, otherwise the
                // sale price.
                if (goodsInfo.getAppSkuPriceVO().getPromPrice() != 0) {
                    tvSecPriceMarking.setText(String.format("¥%s",
                            PriceUtil.parseDouble(goodsInfo.getAppSkuPriceVO().getPromPrice())));
                } else {
                    tvSecPriceMarking.setText(String.format("¥%s",
                            PriceUtil.parseDouble(goodsInfo.getAppSkuPriceVO().getSalePrice())));
                }

                tvSecPriceMarkingText.setText("当前价");
                //04月14日09:20开抢
                String[] dateAndTime = beginTime.split(" ");
                String[] dateParts = dateAndTime[0].split("-");
                String[] timeParts = dateAndTime[1].split(":");
                tvCdvSecText.setText(String.format("%s月%s日 %s:%s 开抢", dateParts[1], dateParts[2], timeParts[0], timeParts[1]));
                csvSec.setVisibility(View.GONE);
            } else if (nowTime < startTime) {
                //距离秒杀不足24小时
                rlSpecial.setBackgroundResource(R.drawable.seckill_1);
                ivSecImageTip.setVisibility(View.VISIBLE);
                long status = MyPreference.getInstance(mContext)
                        .getSeckillTipStatus(skuId);
                if (status == 0) {
                    ivSecImageTip.setBackgroundResource(R.drawable.tip_me_yes);
                } else {
                    ivSecImageTip.setBackgroundResource(R.drawable.tip_me_no);
                }
                //当前价格
                if (goodsInfo.getAppSkuPriceVO().getPromPrice() != 0) {
                    tvSecPriceMarking.setText(String.format("¥%s",
                            PriceUtil.parseDouble(goodsInfo.getAppSkuPriceVO().getPromPrice())));
                } else {
                    tvSecPriceMarking.setText(String.format("¥%s",
                            PriceUtil.parseDouble(goodsInfo.getAppSkuPriceVO().getSalePrice())));
                }
                tvSecPriceMarkingText.setText("当前价");
                tvCdvSecText.setText("距开始");
                csvSec.setVisibility(View.VISIBLE);
                // Countdown to the start. When it ends, the progress dialog opens and the goods
                // are loaded again, and the goods listener then works out the phase anew.
                csvSec.setStopTime(startTime - nowTime, 999, "GoodsTimer" + sysno);
                csvSec.setOnTimerOverListener(() -> {
                    csvSec.clearTime();
                    showProDlg("");
                    goodsDetailReq.getGoodsInfo(sysno);
                });
            } else if (nowTime < stopTime) {
                //秒杀中
                rlSpecial.setBackgroundResource(R.drawable.seckill_2);
                ivSecImageTip.setVisibility(View.GONE);
                tvSecPriceMarking.setText(PriceUtil.parseDouble(goodsInfo.getAppSkuPriceVO().getSalePrice()));
                tvSecPriceMarking.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tvSecPriceMarkingText.setText("");
                tvSecPriceMarking.setVisibility(View.GONE);
                tvCdvSecText.setText("距结束");
                csvSec.setVisibility(View.VISIBLE);
                // Countdown to the end of the sale; the same reload runs when it runs out.
                csvSec.setStopTime(stopTime - nowTime, 999, "GoodsTimer");
                csvSec.setOnTimerOverListener(() -> {
                    csvSec.clearTime();
                    showProDlg("");
                    goodsDetailReq.getGoodsInfo(sysno);
                });
            } else {
                //秒杀结束
                rlNormal.setVisibility(View.VISIBLE);
                rlSpecial.setVisibility(View.GONE);
                initPrice(goodsInfo);
                // Returns before the shared tail so that the normal panel stays visible.
                return;
            }
            // Shared tail for the three phases before the end, making the flash-sale panel the
            // visible one.
            rlNormal.setVisibility(View.GONE);
            rlSpecial.setVisibility(View.VISIBLE);
        } catch (ParseException e) {
            // A bad time format is only logged; the panel keeps whatever was set before the
            // failure.
            DebugLog.e("日期格式错误");
        }
    }

    /**
     * Configures the description WebView with JavaScript, DOM storage and the database turned on,
     * file and content access turned off and zoom turned off. It exposes this activity to page
     * scripts under two names, marks the user agent and loads the HTML with no base URL.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWeb(String html) {

        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setHorizontalScrollBarEnabled(false);//水平不显示
        webView.setVerticalScrollBarEnabled(false); //垂直不显示

        WebSettings webSettings = webView.getSettings();

        //设置数据库路径
        webSettings.setGeolocationDatabasePath(mContext.getDir("database", Context.MODE_PRIVATE).getPath());
        webSettings.setGeolocationEnabled(true);

        //启用数据库
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDatabaseEnabled(true);

        webSettings.setJavaScriptEnabled(true);

        //设置自适应屏幕，两者合用
        webSettings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webSettings.setDomStorageEnabled(true);

        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setSupportZoom(false);
        webSettings.setAllowContentAccess(false); // 是否可访问Content Provide的资源，默认值 true

        webView.setWebChromeClient(new WebChromeClient());
        WebSettings settings = webView.getSettings();

        settings.setJavaScriptEnabled(true);
        webView.addJavascriptInterface(this, "AnnLogin");
        webView.addJavascriptInterface(this, "appObj");
        // Adds " AysApp" to the user agent, which the loaded page can read to detect this app.
        String agent = webView.getSettings().getUserAgentString() + " AysApp";
        webView.getSettings().setUserAgentString(agent);

        webView.setVisibility(View.VISIBLE);
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Only these four error codes switch the view to the bundled asset page through
                // runWebView; other errors go only to the default handling.
                if (errorCode == -2 || errorCode == -8 || errorCode == -11 || errorCode == -6) {
                    runWebView();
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
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation is passed to AppTools.setAppBridge with the two interface
                // names; returning false still lets the WebView load the URL itself.
                AppTools.setAppBridge(view, url, GoodsDetailActivityNew.this, "AnnLogin", "appObj");
                return false;
            }
        });
    }

    /**
     * Posts the work to the UI thread and checks the field, so a callback arriving after onDestroy
     * does nothing.
     */
    private void runWebView() {
        runOnUiThread(() -> {
            if (webView != null) {
                webView.loadUrl("file:///android_asset/kong.html");
            }
        });
    }

    //是否显示副标题
    private boolean isShowSubTitle(String upper, String lower) {
        // upper is used as the start and lower as the end of the window; empty values become a
        // very early start and a very late end, and "/" separators are changed to "-" so both
        // forms parse. Returns true only for a non-empty subtitle when the start is at or before
        // now and the end is after now; a start or end that fails to parse gives false.
        if (TextUtils.isEmpty(upper)) {
            upper = "1970-1-1 00:00:00";
        }
        if (TextUtils.isEmpty(lower)) {
            lower = "2099-1-1 00:00:00";
        }
        lower = lower.replace("/", "-");
        upper = upper.replace("/", "-");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Date date = null;
        Date endDate = null;
        Date startDate = null;
        try {
            date = sdf.parse(getNowTime());
            endDate = sdf.parse(lower);
            startDate = sdf.parse(upper);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //时间判断
        if (goodsInfo == null) {
            return false;
        }
        AppSpuSkuSubtitleVO appSpuSkuSubtitleVO = goodsInfo.getAppSpuSkuSubtitleVO();
        if (appSpuSkuSubtitleVO == null) {
            return false;
        }
        if (TextUtils.isEmpty(appSpuSkuSubtitleVO.getSubTitle())
                || TextUtils.isEmpty(lower)
                || endDate == null) {
            return false;
        }
        try {
            return endDate.after(date)
                    && startDate != null
                    && !startDate.after(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 分享UI
     */
    private void setShareData() {
        // Sets up the hidden share card and the share button. The card is filled from goodsInfo
        // and productPromotion and turned into a bitmap when the button is tapped. The button
        // becomes visible only once the first image has loaded into the card, and the method stops
        // early when the goods data, the promotion or the images are missing.
        LinearLayout llShare = findViewById(R.id.ll_share);
        ImageView ivShare = findViewById(R.id.iv_share);
        //微信分享
        ivShare.setOnClickListener(v -> {
            Map<String, Object> properties = new HashMap<>();
            properties.put("$title", PAGE_TITLE);
            properties.put("btn_name", "分享");
            AnalysysUtils.btnClick(this, properties);
            try {
                Map<String, Object> data = new HashMap<>();
                AnalysysUtils.putData(data, "item_id", skuId);
                AnalysysUtils.putData(data, "item_name", goodsInfo.getAppSkuVO().getSkuName());
                AnalysysUtils.putData(data, "price", Double.parseDouble(goodsPrice));
                AppSkuPriceVO appSkuPriceVO = goodsInfo.getAppSkuPriceVO();
                if (appSkuPriceVO != null) {
                    double priceLine = appSkuPriceVO.getLinePrice();
                    AnalysysUtils.putData(data, "list_price", priceLine);
                }
                AnalysysUtils.putData(data, "share_method", "微信");
                AppSkuVO goodsInfoAppSkuVO = goodsInfo.getAppSkuVO();
                if (goodsInfoAppSkuVO != null) {
                    AnalysysUtils.putData(data, "shop_id", goodsInfoAppSkuVO.getMerchantId());
                    AnalysysUtils.putData(data, "shop_name", goodsInfoAppSkuVO.getMerchantName());
                    AnalysysUtils.putData(data, "item_code", goodsInfoAppSkuVO.getOuterSkuCode());
                }
                AnalysysAgent.track(mContext, "share_item", data);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ShareGoodsBean goods = new ShareGoodsBean();
            goods.setShareUrl(sysno);
            // The card is captured at tap time, so it shows whatever the listeners have filled in
            // by then.
            goods.setShareImage(AppTools.convertViewToBitmap(llShare));
            goods.setShareName(goodsInfo.getAppSkuVO().getSkuName());
            GoodsWeiXinTask wx = new GoodsWeiXinTask(mContext, api, goods, 0, "1".equals(goodsInfo.getAppSkuVO().getIsPreSale()));
            wx.execute();
        });

        TextView tvShareQuery = findViewById(R.id.tv_share_query);
        ImageView ivShareLogo = findViewById(R.id.iv_share_logo);
        TextView tvShareCx = findViewById(R.id.tv_share_cx);
        ImageView ivShareNocx = findViewById(R.id.iv_share_nocx);

        TextView tvSharePrice = findViewById(R.id.tv_share_price);
        TextView tvShareBeforePrice = findViewById(R.id.tv_share_before_price);

        ImageView ivShareMax = findViewById(R.id.iv_share_vip);
        TextView tvShareVip = findViewById(R.id.tv_share_vip_price);

        if (goodsInfo == null) {
            return;
        }
        if (goodsInfo.getAppSkuVO() == null) {
            return;
        }
        AppSkuVO showProductInfo = goodsInfo.getAppSkuVO();
        if (productPromotion == null) {
            return;
        }
        if (showProductInfo.getImage() == null
                || showProductInfo.getImage().size() == 0) {
            return;
        }
        // The rounded first image fills the card's logo; only this completion makes the share
        // button visible.
        Glide.with(this).load(showProductInfo.getImage().get(0))
                .transform(new GlideRoundTransform(mContext, 8))
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        ivShareLogo.setImageDrawable(resource);
                        ivShare.setVisibility(View.VISIBLE);
                    }
                });

        // Promotion line: the first promotion's description when it has one, otherwise the
        // no-promotion image.
        if (promotionList == null || promotionList.size() == 0) {
            ivShareNocx.setVisibility(View.VISIBLE);
            tvShareCx.setVisibility(View.GONE);
        } else {
            ProductPromotion.PromotionList list = promotionList.get(0);
            if (list != null && !TextUtils.isEmpty(list.getProDesc())) {
                ivShareNocx.setVisibility(View.GONE);
                tvShareCx.setVisibility(View.VISIBLE);
                tvShareCx.setText(promotionList.get(0).getProDesc());
            } else {
                ivShareNocx.setVisibility(View.VISIBLE);
                tvShareCx.setVisibility(View.GONE);
            }
        }

        tvSharePrice.setText(String.valueOf(goodsPrice));

        // Logged-in users see their masked phone as the recommender; everyone else sees a fixed
        // line.
        if (!TextUtils.isEmpty(MyPreference.getInstance(this).getMemberID())) {
            tvShareQuery.setText(String.format("%s 为你推荐",
                    getStarMobile(MyPreference.getInstance(mContext).getUserPhone())));
        } else {
            tvShareQuery.setText("示例商城用户为你推荐");
        }
        try {
            // The line price is struck through and shown only when the promotion's current price
            // is below it.
            if (productPromotion.getCurrentPrice() < goodsInfo.getAppSkuPriceVO().getLinePrice()) {
                tvShareBeforePrice.setVisibility(View.VISIBLE);
                tvShareBeforePrice.setText(String.format("¥ %s", PriceUtil.parseDouble(goodsInfo.getAppSkuPriceVO().getLinePrice())));
                tvShareBeforePrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            } else {
                tvShareBeforePrice.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Same rule as the price panel in getGoodsPromotion: the activity description first, then
        // a positive VIP price, otherwise both are hidden.
        if (!TextUtils.isEmpty(productPromotion.getActDesc())) {
            ivShareMax.setVisibility(View.VISIBLE);
            tvShareVip.setVisibility(View.VISIBLE);
            tvShareVip.setText(productPromotion.getActDesc());
        } else {
            if (productPromotion.getMaxVipPrice() > 0) {
                ivShareMax.setVisibility(View.VISIBLE);
                tvShareVip.setVisibility(View.VISIBLE);
                tvShareVip.setText(String.format("¥%s", maxVipPrice));
            } else {
                ivShareMax.setVisibility(View.GONE);
                tvShareVip.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Masks characters 4 to 7 of values with at least 11 characters, e.g. "12345678901" becomes
     * "123****8901"; shorter values are returned unchanged and an empty value gives "".
     */
    private String getStarMobile(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            return "";
        } else {
            if (mobile.length() >= 11) {
                return mobile.substring(0, 3) + "****" + mobile.substring(7);
            } else {
                return mobile;
            }
        }
    }

    /**
     * GETs the category chain for the goods' level-3 category id. On success with data it sends
     * view_item with the first, second and third categories as "id_name". A null body, missing
     * data, a non-200 code, a parse error or a network error falls back to analysys() without
     * categories; a cancelled request sends nothing.
     */
    private void getGoodsCat() {
        RequestParams params = new RequestParams(AYSHttpUrlStr.at("https://japi.shop.example/api/gdservice/newgoodsadmin/find/onetothree/categoryinfo"));
        JSONObject jo = new JSONObject();
        try {
            jo.put("cat3id", goodsInfo.getAppSkuVO().getGoodsCatId());
            new RequestUtils(this, params).
                    prepareReq_Get(jo.toString(),
                            "newgoodsadmin.find.onetothree.categoryinfo");
            DebugLog.d("getGoodsCat==>>" + params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.d("getGoodsCat==>>" + result);
                try {
                    ResponseBean<GoodsCatBean> responseBean = gson.fromJson(result,
                            new TypeToken<ResponseBean<GoodsCatBean>>() {
                            }.getType());
                    if (responseBean == null) {
                        analysys();
                        return;
                    }
                    if (responseBean.getCode() == 200) {
                        GoodsCatBean data = responseBean.getData();
                        if (data == null) {
                            analysys();
                            return;
                        }
                        try {
                            Map<String, Object> properties = new HashMap<>();
                            properties.put("$url", GoodsDetailActivity.class.getName());
                            properties.put("$title", "商品详情");
                            AnalysysUtils.putData(properties, "item_id", skuId);
                            AnalysysUtils.putData(properties, "item_name", goodsInfo.getAppSkuVO().getSkuName());
                            AnalysysUtils.putData(properties, "price", Double.parseDouble(goodsPrice));
                            double linePrice = goodsInfo.getAppSkuPriceVO().getLinePrice();

                            AnalysysUtils.putData(properties, "first_category", data.getCatId1() + "_" + data.getCatId1Name());
                            AnalysysUtils.putData(properties, "second_category", data.getCatId2() + "_" + data.getCatId2Name());
                            AnalysysUtils.putData(properties, "third_category", data.getCatId3() + "_" + data.getCatId3Name());
                            AnalysysUtils.putData(properties, "list_price", linePrice);
                            if (goodsInfo.getAppSkuVO().getStatus() != 1) {
                                AnalysysUtils.putData(properties, "item_status", "下架");
                            } else if (goodsInfo.getAppInventoryVO().getInventoryNowNum() > 0) {
                                AnalysysUtils.putData(properties, "item_status", "有货");
                            } else {
                                AnalysysUtils.putData(properties, "item_status", "无货");
                            }
                            AnalysysUtils.putData(properties, "shop_id", goodsInfo.getAppSkuVO().getMerchantId());
                            AnalysysUtils.putData(properties, "shop_name", goodsInfo.getAppSkuVO().getMerchantName());
                            AnalysysUtils.putData(properties, "item_code", goodsInfo.getAppSkuVO().getOuterSkuCode());
                            AnalysysUtils.putData(properties, "source_type", sourceType);
                            AnalysysUtils.putData(properties, "category", category);
                            AnalysysUtils.putData(properties, "module_name", moduleName);
                            AnalysysUtils.putData(properties, "source", source);
                            AnalysysUtils.putData(properties, "source_name", sourceName);
                            AnalysysAgent.track(mContext, "view_item", properties);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        analysys();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    analysys();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(ex.toString());
                analysys();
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
     * Returns "0" for a null intent, a missing key or an empty value, so every tracking property
     * gets a non-empty value.
     */
    private String getIntentExtra(Intent intent, String key) {
        if (intent == null) {
            return "0";
        }
        if (!intent.hasExtra(key)) {
            return "0";
        }
        String stringExtra = intent.getStringExtra(key);
        if (TextUtils.isEmpty(stringExtra)) {
            return "0";
        }
        return stringExtra;
    }

    /**
     * Sends the view_item event without category fields, with the same properties and stock rule
     * as the category path; any exception is only logged.
     */
    private void analysys() {
        try {
            Map<String, Object> properties = new HashMap<>();
            properties.put("$url", GoodsDetailActivity.class.getName());
            properties.put("$title", "商品详情");
            AnalysysUtils.putData(properties, "item_id", skuId);
            AnalysysUtils.putData(properties, "item_name", goodsInfo.getAppSkuVO().getSkuName());
            AnalysysUtils.putData(properties, "price", Double.parseDouble(goodsPrice));
            double linePrice = goodsInfo.getAppSkuPriceVO().getLinePrice();
            AnalysysUtils.putData(properties, "list_price", linePrice);
            if (goodsInfo.getAppSkuVO().getStatus() != 1) {
                AnalysysUtils.putData(properties, "item_status", "下架");
            } else if (goodsInfo.getAppInventoryVO().getInventoryNowNum() > 0) {
                AnalysysUtils.putData(properties, "item_status", "有货");
            } else {
                AnalysysUtils.putData(properties, "item_status", "无货");
            }
            AnalysysUtils.putData(properties, "shop_id", goodsInfo.getAppSkuVO().getMerchantId());
            AnalysysUtils.putData(properties, "shop_name", goodsInfo.getAppSkuVO().getMerchantName());
            AnalysysUtils.putData(properties, "item_code", goodsInfo.getAppSkuVO().getOuterSkuCode());
            AnalysysUtils.putData(properties, "source_type", sourceType);
            AnalysysUtils.putData(properties, "category", category);
            AnalysysUtils.putData(properties, "module_name", moduleName);
            AnalysysUtils.putData(properties, "source", source);
            AnalysysUtils.putData(properties, "source_name", sourceName);
            AnalysysAgent.track(mContext, "view_item", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
