/*
 * Shows one product's detail page from the sku id passed in the intent. onCreate asks
 * GoodsDetailPresenter for the detail JSON, and setGoodsData parses it into goodsDetailInfo. From
 * there it fans out into follow-up requests whose listeners fill the data-bound layout. A product
 * takes one of two paths: pre-sale (deposit prices and a countdown redrawn every second through
 * MyHandler and setTime) or normal (promotion, coupons, the comment switch, multi-spec data and
 * live status). Fields such as goodsDetailInfo, goodsPromotionInfo, skuId, truePrice, couponList
 * and mList are written by those callbacks and read later by click handlers, so most handlers
 * assume the detail has already loaded. Scroll position drives the title-bar fade, the tab
 * highlight and the go-to-top button, and purchases pass through ProductSkuDialog and the gift
 * popup before reaching OkPayActivity.
 */
package com.fendador.activity.goodsdetail;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.jzvd.Jzvd;

import com.fendador.activity.R;
import com.fendador.activity.adpter.AppraiseAdapter;
import com.fendador.activity.adpter.DiscountAdapter;
import com.fendador.activity.adpter.GoodsDetailCouponsAdapter;
import com.fendador.activity.adpter.MyFragmentAdapter;
import com.fendador.activity.adpter.ZPAdapter;
import com.fendador.activity.databinding.ActPregoodsDetailBinding;
import com.fendador.activity.footprint.model.FootModel;
import com.fendador.activity.goodsdetail.dialog.GoodsShowDialog;
import com.fendador.activity.goodsdetail.fragment.GoodsVideoFragment;
import com.fendador.activity.goodsdetail.model.AppraisalModel;
import com.fendador.activity.main.BaseActivity;
import com.fendador.activity.main.LoginActivity;
import com.fendador.activity.main.ShoppingCartActivity;
import com.fendador.activity.main.UdeskWebTalkActivity;
import com.fendador.activity.main.WebNewSortDetailActivity;
import com.fendador.activity.orderpay.OkPayActivity;
import com.fendador.activity.presale.PreSaleBackBean;
import com.fendador.activity.presale.PreSaleModel;
import com.fendador.activity.thirdStore.ThirdStoreActivity;
import com.fendador.activity.thirdStore.bean.ThirdShopInfoBean;
import com.fendador.analysys.AnalysysUtils;
import com.fendador.backbean.GoodsTalkBackBean;
import com.fendador.backbean.OneKeyBackBean;
import com.fendador.backbean.SpuDataBackBean;
import com.fendador.backbean.ZcGoodsBean;
import com.fendador.cache.MyPreference;
import com.fendador.entity.AppSkuPriceVO;
import com.fendador.entity.AppSkuVO;
import com.fendador.entity.AppSpuSkuSubtitleVO;
import com.fendador.entity.Coupon_item;
import com.fendador.entity.Coupons;
import com.fendador.entity.EventMessage;
import com.fendador.entity.EventType;
import com.fendador.entity.GoodZP;
import com.fendador.entity.GoodsCatBean;
import com.fendador.entity.NewGoodsDetailInfo;
import com.fendador.entity.ProductPromotion;
import com.fendador.entity.RequestBody;
import com.fendador.entity.ResponseBean;
import com.fendador.entity.ShareGoodsBean;
import com.fendador.eshoppinng.activity.CouponPromActivity;
import com.fendador.eshoppinng.adapter.GoodsDetailLabelsAdapter;
import com.fendador.eshoppinng.bean.PopCoupons;
import com.fendador.eshoppinng.dialog.PopReceiveCouponDialog;
import com.fendador.eshoppinng.http.Api;
import com.fendador.eshoppinng.http.bean.ResponseList;
import com.fendador.eshoppinng.http.callback.HttpCallback;
import com.fendador.eshoppinng.http.retrofit.ApiException;
import com.fendador.eshoppinng.utils.LogUtils;
import com.fendador.eshoppinng.utils.ResUtil;
import com.fendador.fragment.AppraiseAllFragment;
import com.fendador.fragment.AppraisePicVideoFragment;
import com.fendador.library.PullToRefreshBase;
import com.fendador.library.PullToRefreshScrollView;
import com.fendador.retrofit.RetrofitApi;
import com.fendador.sku.utils.ScreenUtils;
import com.fendador.task.GoodsWeiXinTask;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.AppTools;
import com.fendador.util.AysConstants;
import com.fendador.util.ChatUtil;
import com.fendador.util.DebugLog;
import com.fendador.util.DialogUtils;
import com.fendador.util.PriceUtil;
import com.fendador.util.RequestUtils;
import com.fendador.util.SingleClick;
import com.fendador.util.ToastUtil;
import com.fendador.util.activityutils.ActivityUtils;
import com.fendador.util.activityutils.GoodsDetailPresenter;
import com.fendador.view.CustomPopWindow;
import com.fendador.view.GlideRoundTransform;
import com.fendador.view.ListViewForScrollView;
import com.analysys.ANSAutoPageTracker;
import com.analysys.AnalysysAgent;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import io.reactivex.observers.DisposableObserver;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

import retrofit2.Call;

/**
 * Implements View.OnClickListener so that one onClick switch serves every view registered in
 * setViewOnClick. It implements ANSAutoPageTracker so the analytics library can read the page
 * title and URL from registerPageProperties and registerPageUrl.
 */
public class GoodsDetailActivity extends BaseActivity implements View.OnClickListener, ANSAutoPageTracker {

    /**
     * 商品 skuId
     */
    public static final String INTENT_KEY_SYSNO = "sysno";
    /**
     * Sent as the "$title" property with each button-click analytics event, and returned by
     * registerPageProperties.
     */
    private static final String PAGE_TITLE = "商品详情页";
    /**
     * Stays null for normal products; setGoodsPresaleStatus creates a fresh one for each pre-sale
     * load, which is why onDestroy and setGoodsPresaleStatus check it for null before removing
     * pending ticks.
     */
    private MyHandler myHandler;
    /**
     * Together with pageSize, passed to AppraisalModel so the inline comment preview asks for the
     * first page holding two comments.
     */
    private static final int pageNo = 1;
    private static final int pageSize = 2;
    /**
     * CouponLayoutHeight and CouponHeight are written by the global-layout listeners in setHeight
     * and compared by its delayed task to choose between the coupon sheet's bottom bar and its
     * message text.
     */
    private int CouponLayoutHeight, CouponHeight, CouponTitleHeight;
    /**
     * Views from the coupon sheet layout, looked up again on every showCoupons call; setHeight's
     * delayed task toggles them.
     */
    private LinearLayout ll_linCoupon, ll_bottom;
    private GoodsDetailPresenter goodsDetailPresenter;
    private TextView tv_aysMsg;
    /**
     * The ViewPager's params. initView sets their height to the screen width, and setOnScrollY
     * uses that same height as the scroll distance over which the title bar fades in.
     */
    private ViewGroup.LayoutParams layoutParams;
    /**
     * Screen height minus 100dp and minus the status bar. A scroll offset beyond it makes
     * setOnekeyTop reveal the go-to-top button.
     */
    private int screenHeight;
    /**
     * 0 at the very top, 1 while the title bar is fading in over the carousel, 2 once the carousel
     * has scrolled past; setTitleStatus reads it to decide tab visibility.
     */
    private int tabStatus;
    private String chatId = "";
    /**
     * ARGB colours recomputed on each scroll event by setOnScrollY and applied by setTitleStatus;
     * alpha follows the scroll fraction.
     */
    private int TextColorRes, backgroundColorRes, goodsLineRes;
    /**
     * When non-empty, setVideoFragment adds a video page before the images and
     * MyPageChangeListener counts one extra page.
     */
    private String VideoUrl;
    private ActPregoodsDetailBinding actPregoodsDetailBinding;
    private ProductPromotion goodsPromotionInfo;
    private AlphaAnimation alphaAnimation;
    private TranslateAnimation translateAnimation;
    private Dialog mDialog;
    /**
     * Set to null, together with linkType 0, whenever the subtitle is hidden or has no link; the
     * tv_sub_title click does nothing while it is empty.
     */
    private String linkData;//url和商品id
    private int linkType;//链接跳转类型
    /**
     * Cleared and refilled by initViewPager. This same list instance is handed to every
     * ImageFragment under "imagelist".
     */
    private ArrayList<String> imgUrlList = new ArrayList<>();//商品详情图片list
    /**
     * Rebuilt by initViewPager; the optional video fragment comes first, then one ImageFragment
     * per image URL, in that order.
     */
    private ArrayList<Object> fragmentList;//轮播图list
    private GoodsShowDialog goodsShowDialog;
    private FragmentTransaction fragmentTransaction;
    private AnimationSet animationSet;
    private CustomPopWindow mListPopWindow;
    private String countdowntime = "";//活动倒计时
    /**
     * Multi-spec data set by either spec request. The spec-selection click requires it to be
     * non-null, and ProductSkuDialog receives it through setData.
     */
    private SpuDataBackBean.Data spuDataBean;
    private int oldPosition = 0;
    private TranslateAnimation mShowAction;
    /**
     * Self-operated coupons. setCouponsData clears and refills this instance rather than replacing
     * it, so couponsAdapter, built on the same list in showCoupons, sees the new data, and
     * receiveCoupons can index it by adapter position.
     */
    private List<Coupon_item> couponList = new ArrayList<>();
    /**
     * Merchant id from the detail; isSelfemployed(merchantCode) chooses between the self-operated
     * and the third-party layout and coupon source throughout the class.
     */
    private String merchantCode = "";//商家编码
    /**
     * Starts as the intent extra. setGoodsData overwrites it with the id returned by the server,
     * and the spec dialog replaces it when the user picks a different SKU, which then reloads the
     * page.
     */
    private String skuId;//商品skuID
    /**
     * Current inventory. A value of 0 or less gives the sold-out bottom bar in setNormalUI and may
     * trigger the switch-spec toast in setSpuInverntoryStatus.
     */
    private int goodsCount;//商品库存数
    private GoodsDetailCouponsAdapter couponsAdapter;
    /**
     * Assigned in getCxData only when the promotion list is non-empty; otherwise it keeps its
     * earlier value, which is null on the first load.
     */
    private List<ProductPromotion.PromotionList> cxList;//自营促销信息集合
    private AppraiseAllFragment appraiseAllFragment;
    private AppraisePicVideoFragment picVideoFragment;
    /**
     * Match the Carstatus value that ProductSkuDialog.Callback.onAdded reports, which selects
     * add-to-cart, buy-now or direct payment.
     */
    private final int ADD_CAR = 0, BUY_NOW = 1, QUCILPAY = 2;
    private DiscountAdapter discountAdapter;
    /**
     * truePrice is kept as text. It starts as the detail sale price and is replaced by the
     * promotion's current price, and several places run Double.parseDouble on it, so it must stay
     * numeric.
     */
    private String productName = "", liveUrl = "", truePrice = "";
    private final Gson gson = new Gson();
    private WebView web_view;
    /**
     * Holds the value of the store-explain entry whose id is "-1"; shown in the instructions row
     * and in the remind dialog opened from it.
     */
    private String iInfo = "", memberId;
    private NewGoodsDetailInfo goodsDetailInfo;
    private GoodsCatBean goodsCatBean;
    private AppraiseAdapter appraiseAdapter;
    private RequestBody requestBody;
    /**
     * Besides gating the comment section, setTabView and setTitleStatus read it through
     * isCommentShow to decide whether the appraise tab is part of the title bar.
     */
    private boolean isopenComment;//开关接口，记录是否打开评价
    private ProductSkuDialog dialog;
    private ProductNumberDialog numberDialog;
    private PopReceiveCouponDialog mPopCouponDialog;
    /**
     * True only when setChoose finds more than one SKU and a non-empty attribute list; add-to-cart
     * then opens the spec dialog instead of adding the current SKU directly.
     */
    private boolean isSpu = false;
    /**
     * setChoose appends the attribute groups to it with addAll.
     */
    private final List<SpuDataBackBean.Data.AttList> goodsAttLists = new ArrayList<>();
    /**
     * Reset to 0 each time setMultipleDialog opens and updated by the dialog's callback; passed to
     * getProductZP and put into the OkPayActivity intent.
     */
    private int NumberOfInstallments = 0;
    /**
     * Third-party shop coupons; requestPopCoupons clears and refills it, and it is handed to
     * PopReceiveCouponDialog when that dialog is first built.
     */
    private ArrayList<PopCoupons> mList = new ArrayList<>();//POP商家信息
    /**
     * Each is read through getIntentExtra, so it holds "0" rather than null or empty when the
     * caller did not supply it.
     */
    private String category, moduleName, sourceType, source, sourceName;//业务分析需要的参数
    /**
     * Server time string from the pre-sale data, used by Calculatortemp.
     */
    private String CurrentTime;//当前服务器时间
    /**
     * Device time minus server time in milliseconds, computed by Calculatortemp and added to the
     * remaining time in setTime.
     */
    private long timertemp;//时间差
    /**
     * Boxed value from getMaxVipPrice; setEstimatePrice and setMaxVipPrice unbox it when comparing
     * with 0.
     */
    private Double vipPrice;//vip价
    private boolean ispreSale;//是否为预售
    private PreSaleModel preSaleModel;
    /**
     * Starts as an empty bean so click checks and share code have an object before the pre-sale
     * response arrives; GetPreGoodsInfo replaces it with the parsed result.
     */
    private PreSaleBackBean.DataBean PreSaleDataBean = new PreSaleBackBean.DataBean();//预售信息
    /**
     * onReceiveMsg sets it to 1 on a PRE_OVERDUE event; from then on setTime shows the ended state
     * and zeros on every tick.
     */
    private int PersaleStatus = 0;// 0:进行中，1：预售已结束

    /**
     * The content view is set before the sku id is checked, so with an empty id the bare layout
     * shows and the method returns before registering with EventBus or loading anything. onDestroy
     * checks isRegistered for that case. initView runs before the detail request because the data
     * listeners write into views it prepares.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actPregoodsDetailBinding = DataBindingUtil.setContentView(this, R.layout.act_pregoods_detail);
        //获取商品详情传递过来的skuID
        skuId = getIntent().getStringExtra(INTENT_KEY_SYSNO);
        if (TextUtils.isEmpty(skuId)) {
            return;
        }
        EventBus.getDefault().register(this);
        // Example: with a 2000 px screen, 100dp equal to 300 px and a 75 px status bar, the
        // threshold is 2000 - 300 - 75 = 1625 px.
        screenHeight = ScreenUtils.getScreenHeight(this) - ScreenUtils.dp2PxInt(this, 100) - ScreenUtils.getStatusBarHeight(this);
        goodsDetailPresenter = new GoodsDetailPresenter(this);
        sourceType = getIntentExtra(getIntent(), "source_type");
        category = getIntentExtra(getIntent(), "category");
        moduleName = getIntentExtra(getIntent(), "module_name");
        source = getIntentExtra(getIntent(), "source");
        sourceName = getIntentExtra(getIntent(), "source_name");
        // The order matters: views are sized first, then the detail request is issued, then the
        // browsing footprint is recorded.
        initView();
        getproductDetails();
        AddFootPoint();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Setting the carousel height to the screen width makes it square; for example a 1080 px wide
     * screen gives a 1080 px tall pager, and that 1080 is also the fade distance used by
     * setOnScrollY.
     */
    private void initView() {
        actPregoodsDetailBinding.back.setVisibility(View.VISIBLE);
        layoutParams = actPregoodsDetailBinding.viewPager.getLayoutParams();
        layoutParams.height = ScreenUtils.getScreenWidth(this);
        actPregoodsDetailBinding.viewPager.setLayoutParams(layoutParams);
        //给控件添加点击事件
        setViewOnClick();
    }

    /**
     * 获取商品详情数据
     */
    private void getproductDetails() {
        // The detail listener is attached just after the request is issued, and setGoodsData
        // receives the JSON. The spec dialog calls this method again after a SKU change, so the
        // whole page is repopulated for the new skuId.
        goodsDetailPresenter.getProductInfo(skuId);
        goodsDetailPresenter.setOngetDataListener(this::setGoodsData);

    }

    /**
     * 给控件添加点击事件
     */
    private void setViewOnClick() {
        // Each view registered here is handled by the onClick switch. The share icon is not among
        // them; setShareData gives it its own listener.
        actPregoodsDetailBinding.addCar.setOnClickListener(this);
        actPregoodsDetailBinding.tvPaySale.setOnClickListener(this);
        actPregoodsDetailBinding.ivBack.setOnClickListener(this);
        actPregoodsDetailBinding.tvAppraiseAll.setOnClickListener(this);
        actPregoodsDetailBinding.tvAppraisePicVideo.setOnClickListener(this);
        actPregoodsDetailBinding.gifLive.setOnClickListener(this);
        actPregoodsDetailBinding.tvFavorablerate.setOnClickListener(this);
        actPregoodsDetailBinding.tvCheckall2.setOnClickListener(this);
        actPregoodsDetailBinding.tvSubTitle.setOnClickListener(this);
        actPregoodsDetailBinding.instructionsLiner.setOnClickListener(this);
        actPregoodsDetailBinding.llApprise.setOnClickListener(this);
        actPregoodsDetailBinding.llRemind.setOnClickListener(this);
        actPregoodsDetailBinding.ivGoTop.setOnClickListener(this);
        actPregoodsDetailBinding.serviceLiner.setOnClickListener(this);
        actPregoodsDetailBinding.thirdShop.setOnClickListener(this);
        actPregoodsDetailBinding.llGoods.setOnClickListener(this);
        actPregoodsDetailBinding.llDetail.setOnClickListener(this);
        actPregoodsDetailBinding.goThirdShop.setOnClickListener(this);
        actPregoodsDetailBinding.goShopCar.setOnClickListener(this);
        actPregoodsDetailBinding.goKf.setOnClickListener(this);
        actPregoodsDetailBinding.goBuy.setOnClickListener(this);//商品立即购买
        actPregoodsDetailBinding.haveChoseLiner.setOnClickListener(this);
        actPregoodsDetailBinding.tvGocoupon.setOnClickListener(this);//自营优惠券领取
        actPregoodsDetailBinding.rlCouponinfo.setOnClickListener(this);//自营优惠券领取-整体布局
        actPregoodsDetailBinding.llPredict.setOnClickListener(this);//预估价
        actPregoodsDetailBinding.llProcess.setOnClickListener(this);//预售规则
        actPregoodsDetailBinding.llVip.setOnClickListener(this);
        actPregoodsDetailBinding.tvVipDesc.setOnClickListener(this);
        actPregoodsDetailBinding.vipTitle.setOnClickListener(this);
    }

    /**
     * 一键回到顶部功能
     *
     * @param scrollY
     */
    private void setOnekeyTop(int scrollY) {
        // A new AnimationSet is built on every scroll event, but an animation starts only when the
        // button's visibility must actually change, so it does not restart on every scroll tick.
        // The translation runs from one own height below to 0 when showing, and the reverse when
        // hiding.
        animationSet = new AnimationSet(true);
        if (scrollY > screenHeight) {
            if (actPregoodsDetailBinding.ivGoTop.getVisibility() == View.INVISIBLE) {
                translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
                alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                setAnimation(true);
            }
        } else {
            if (actPregoodsDetailBinding.ivGoTop.getVisibility() == View.VISIBLE) {
                translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
                alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                setAnimation(false);
            }
        }
    }

    /**
     * 设置动画 动画显影消息功能
     *
     * @param show true:滚动的位置大于1屏 ,显示 ，false：滚动的位置小于1屏 ，隐藏
     */
    private void setAnimation(boolean show) {
        // Both cases add the translation and the fade built by setOnekeyTop, run them for 300 ms
        // and set the final visibility right after starting.
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setDuration(300);
        if (show) {
            actPregoodsDetailBinding.ivGoTop.startAnimation(animationSet);
            actPregoodsDetailBinding.ivGoTop.setVisibility(View.VISIBLE);
        } else {
            actPregoodsDetailBinding.ivGoTop.startAnimation(animationSet);
            actPregoodsDetailBinding.ivGoTop.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 从传递过来的intent中获取数据
     *
     * @param intent
     * @param key
     * @return
     */
    private String getIntentExtra(Intent intent, String key) {
        // Returns "0" for a null intent, a missing key or an empty value, so the five analytics
        // fields set in onCreate never end up null or empty.
        if (intent == null) {
            return "0";
        }
        if (!intent.hasExtra(key)) {
            return "0";
        }
        String value = intent.getStringExtra(key);
        if (TextUtils.isEmpty(value)) {
            return "0";
        }
        return value;
    }

    /**
     * 倒计时
     */
    public void CalculatorTime() {
        // The worker thread only posts message 0; MyHandler then calls setTime and posts the same
        // message again 1000 ms later, which forms the one-second countdown. myHandler must
        // already exist, and setGoodsPresaleStatus creates it just before calling this.
        new Thread(() -> {
            myHandler.sendMessage(myHandler.obtainMessage(0));
        }).start();

    }

    /**
     * 获取第三方店铺信息
     */
    private void toGetThirdShopInfo() {
        // Called from setNonParty only when the detail has no embedded store information; the
        // result fills the shop icon, name and chatId through initThirdShopInfo.
        goodsDetailPresenter.getThirdShopInfo(goodsDetailInfo.getAppSkuVO().getMerchantId());
        goodsDetailPresenter.setShopInfoListener(bean -> {
            initThirdShopInfo(bean);
        });
    }

    /**
     * 商品促销信息
     *
     * @param skuId
     */
    public void toGetProductPromotion(String skuId) {
        // On success the JSON goes to setPromData, which also triggers the coupon request. On
        // failure only the base sale price from the detail is shown.
        goodsDetailPresenter.getProductPromotion(skuId);
        goodsDetailPresenter.setOnCuXiaoDataListener(new GoodsDetailPresenter.onCuXiaoDataListener() {
            @Override
            public void onCuXiaoData(String goodscuxiaoDataJson) {
                setPromData(goodscuxiaoDataJson);
            }

            @Override
            public void onFail() {
                setPrice(truePrice, actPregoodsDetailBinding.tvSalePrice);
            }
        });
    }

    /**
     * 获取优惠券
     */
    private void toGetCoupons() {
        // A user who is not logged in is sent as an empty member id. The request carries a
        // single-element sku array. GoReceiveCoupon calls this again after a successful claim to
        // refresh the list.
        memberId = MyPreference.getInstance(getApplicationContext()).getMemberID();
        String[] skuIds = {this.skuId};
        goodsDetailPresenter.getProductCoupons(skuIds, !TextUtils.isEmpty(memberId) ? memberId : "");
        goodsDetailPresenter.setOnCouponsDataListener(this::setCouponsData);

    }

    /**
     * 获得单位数据
     *
     * @param goodsId
     */
    private void toGetProductSpu(String goodsId) {
        // Uses getGoodsOldSpu, while showMultipleDialog uses getGoodsSpu. The listener stores the
        // result and passes it to setChoose.
        goodsDetailPresenter.getGoodsOldSpu(goodsId);

        goodsDetailPresenter.setSpuListener(spuDataBean -> {
            DebugLog.d("spu请求完成");
            this.spuDataBean = spuDataBean;
            setChoose(spuDataBean);
        });
    }

    /**
     * 设置多规格选择区域
     *
     * @param spuDataBean
     */
    private void setChoose(SpuDataBackBean.Data spuDataBean) {
        // The spec area appears only when the current SKU has an attribute value, the SPU holds
        // more than one SKU, and the attribute list is non-empty. For example, a single-SKU
        // product hides it and sets isSpu to false.
        if (goodsDetailInfo.getAppSkuAttrValueVO() != null && spuDataBean.getSkuList() != null
                && spuDataBean.getSkuList().size() > 1 && spuDataBean.getAttList() != null
                && spuDataBean.getAttList().size() != 0) {
            setSpuInverntoryStatus(spuDataBean);
            actPregoodsDetailBinding.haveChoseLiner.setVisibility(View.VISIBLE);
            this.spuDataBean = spuDataBean;
            isSpu = true;
            goodsAttLists.addAll(spuDataBean.getAttList());
            initChooseStatus();
        } else {
            isSpu = false;
            actPregoodsDetailBinding.haveChoseLiner.setVisibility(View.GONE);
        }
    }

    /**
     * 当前规格无货而其他规格有货时提示切换规格
     *
     * @param spuDataBean
     */
    private void setSpuInverntoryStatus(SpuDataBackBean.Data spuDataBean) {
        // Shows the toast once, at the first other SKU that has stock, and only when the current
        // SKU has 0 or less in stock; if no SKU has stock, nothing is shown.
        if (goodsCount <= 0 && spuDataBean.getSkuList() != null && spuDataBean.getSkuList().size() > 1) {
            for (int i = 0; i < spuDataBean.getSkuList().size(); i++) {
                if (spuDataBean.getSkuList().get(i).getInventoryNowNum() > 0) {
                    AppTools.showToast("该规格抢光了，请切换查看其他规格");
                    return;
                }
            }
        }
    }

    /**
     * 获取直播信息
     *
     * @param skuId
     */
    private void toGetLiveStatus(String skuId) {
        // Codes "101" and "102" show the live badge and store livingRoomNumber in liveUrl, which
        // the gif_live click later splits on a comma. Any other code, or an empty one, hides the
        // badge.
        goodsDetailPresenter.getProductLive(skuId);
        goodsDetailPresenter.setProductLiveListener((code, livingRoomNumber) -> {
            if (!TextUtils.isEmpty(code)) {
                if (code.equals("101") || code.equals("102")) {
                    this.liveUrl = livingRoomNumber;
                    actPregoodsDetailBinding.gifLive.setVisibility(View.VISIBLE);
                    actPregoodsDetailBinding.gifLive.setImageResource(R.drawable.live);
                } else {
                    actPregoodsDetailBinding.gifLive.setVisibility(View.GONE);
                }
            } else {
                actPregoodsDetailBinding.gifLive.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 获取商品详情数据
     *
     * @param goodsDetailDataJson
     */
    private void setGoodsData(String goodsDetailDataJson) {
        // The page renders only when the parse succeeds and the SKU status is 1; a null result or
        // any other status opens the take-down dialog.
        goodsDetailInfo = gson.fromJson(goodsDetailDataJson, NewGoodsDetailInfo.class);
        if (goodsDetailInfo != null && goodsDetailInfo.getAppSkuVO() != null) {
            int status = goodsDetailInfo.getAppSkuVO().getStatus();
            // Order matters here. Images are loaded first. Stock, merchant id, server sku id and
            // price are stored before setSelfOrPop and the requests that read them. ispreSale is
            // decided before the branch.
            if (1 == status) {
                // 展示图片
                initViewPager(goodsDetailInfo);
                //库存
                goodsCount = goodsDetailInfo.getAppInventoryVO().getInventoryNowNum();
                //商家code
                merchantCode = goodsDetailInfo.getAppSkuVO().getMerchantId();
                //skuid
                skuId = goodsDetailInfo.getAppSkuVO().getId();
                //价格
                truePrice = String.valueOf(goodsDetailInfo.getAppSkuPriceVO().getSalePrice());
                //是否预售
                ispreSale = ispreSale();
                // Runs for both pre-sale and normal products, after merchantCode has been
                // assigned.
                setSelfOrPop();
                // The pre-sale path skips the promotion, comment switch, spec, live-status and
                // shipping-notice requests, and normal UI setup; its layout comes from
                // setPreSaleUi once the pre-sale response arrives.
                if (ispreSale) {
                    GetPreGoodsInfo();//获取预售信息
                } else {
                    toGetProductPromotion(skuId);//商品促销信息
                    GetIsOpenComment();//开关接口：判断商品是否展示评价
                    toGetSpuList();//多规格
                    toGetLiveStatus(skuId);//直播状态
                    setShippingNotice();//发货
                    setNormalUI();
                }
                // Shared by both paths; it sets productName, which setYg_Analysys reads when the
                // view event is tracked.
                setGoodsDetailBaseDataView();
            } else {
                takeDownDialog();
            }
        } else {
            takeDownDialog();
        }
    }

    /**
     * Each row helper hides its row when the text is empty. Analytics is called last because it
     * reads productName, set at the top.
     */
    private void setGoodsDetailBaseDataView() {
        //商品名称
        productName = goodsDetailInfo.getAppSkuVO().getSkuName();
        //小标标题数据
        setSubTitle();
        //属性值
        setAttributeValue();
        // 说明
        setExplanation();
        // 描述
        setSkuDescription();
        //服务
        setGoodsCommontParamsInfo(goodsDetailInfo.getCareCornInfo(), actPregoodsDetailBinding.llRemind, actPregoodsDetailBinding.tvRemind);
        //提醒服务
        setGoodsCommontParamsInfo(goodsDetailInfo.getRemindInfo(), actPregoodsDetailBinding.llGsService, actPregoodsDetailBinding.tvReminder);
        // 商品埋点
        setGoodsDetailPoint();
    }

    /**
     * 商品业务埋点
     */
    private void setGoodsDetailPoint() {
        // With a category id, getGoodsCat fetches the category names and then tracks the view with
        // them; without one, the view is tracked at once with no category properties.
        if (!TextUtils.isEmpty(goodsDetailInfo.getAppSkuVO().getGoodsCatId())) {
            getGoodsCat();  //获取 goods_cat 埋点参数
        } else {
            setYg_Analysys(false);
        }
    }

    /**
     * 判断 自营 ，pop
     */
    private void setSelfOrPop() {
        // Self-operated products only get their badge here; third-party products also get their
        // colour scheme and shop information through setNonParty.
        if (isSelfemployed(merchantCode)) {
            //自营
            setSelfemployed();
        } else {
            setNonParty();
        }
    }

    /**
     * 自营优惠券  pop 获取优惠券
     *
     * @param merchantCode
     */
    public void setCouponData(String merchantCode) {
        // Called from setPromData, so coupon labels are requested only after promotion data has
        // arrived; both sources end in setLabelsLayoutManager.
        if (isSelfemployed(merchantCode)) {
            //自营--获取自营优惠券
            toGetCoupons();
        } else {
            //pop--获取 pop 优惠券
            requestPopCoupons();
        }
    }

    /**
     * 小标标题数据
     */
    private void setSubTitle() {
        // The subtitle shows when it has text and either getIsVisiable() is 1 or isShowSubTitle
        // returns true. Hiding it also clears linkData and linkType, so a click on the hidden
        // title does nothing.
        AppSpuSkuSubtitleVO subtitleVO = goodsDetailInfo.getAppSpuSkuSubtitleVO();
        if (subtitleVO != null && !TextUtils.isEmpty(subtitleVO.getSubTitle())) {
            if (subtitleVO.getIsVisiable() != 1 && !isShowSubTitle(subtitleVO.getSubtitlePeriodUpper(), subtitleVO.getSubtitlePeriodLower())) {
                linkData = null;
                linkType = 0;
                actPregoodsDetailBinding.rlSubtitle.setVisibility(View.GONE);
            } else {
                actPregoodsDetailBinding.rlSubtitle.setVisibility(View.VISIBLE);
                setSubTitle(subtitleVO, subtitleVO.getSubTitle());
            }
        } else {
            linkData = null;
            linkType = 0;
            actPregoodsDetailBinding.rlSubtitle.setVisibility(View.GONE);
        }
    }

    /**
     * 发货公告
     */
    private void setShippingNotice() {
        // Both calls target llNotice, so the second call decides its final visibility. For
        // example, a title with empty content leaves the whole notice row hidden.
        setGoodsCommontParamsInfo(goodsDetailInfo.getAppSkuVO().getTipsTitle(),
                actPregoodsDetailBinding.llNotice,
                actPregoodsDetailBinding.tvTipsTitle);
        setGoodsCommontParamsInfo(goodsDetailInfo.getAppSkuVO().getTipsContent(),
                actPregoodsDetailBinding.llNotice,
                actPregoodsDetailBinding.tvTipsContent);
    }

    /**
     * 商品描述数据
     */
    private void setSkuDescription() {
        // The description must be longer than 10 characters after trimming; for example "<p></p>"
        // (7 characters) hides the section. Any earlier WebView is removed and destroyed first,
        // because getproductDetails can run again after a spec change.
        if (TextUtils.isEmpty(goodsDetailInfo.getAppSkuVO().getSkuDescription()) || 10 >= goodsDetailInfo.getAppSkuVO().getSkuDescription().trim().length()) {
            actPregoodsDetailBinding.webLinear.setVisibility(View.GONE);
        } else {
            if (web_view != null) {
                actPregoodsDetailBinding.webLinear.removeView(web_view);
                web_view.destroy();
            }
            web_view = new WebView(this);
            actPregoodsDetailBinding.webLinear.setVisibility(View.VISIBLE);
            actPregoodsDetailBinding.webLinear.addView(web_view);
            initSkuDescriptionWeb(goodsDetailInfo.getAppSkuVO().getSkuDescription());
        }
    }

    /**
     * 服务列表数据
     */
    private void setExplanation() {
        // An empty or null list returns early and leaves both rows as they were. Otherwise the
        // entry with id "-1" becomes iInfo, and the other names are joined with "·". For example,
        // names A and B give "A·B·", and the substring below trims that to "A·B".
        if (goodsDetailInfo.getStoreExplainList() == null || goodsDetailInfo.getStoreExplainList().size() == 0) {
            return;
        }

        StringBuilder showGoodsInfo = new StringBuilder();
        for (int i = 0; i < goodsDetailInfo.getStoreExplainList().size(); i++) {
            // getId() must be non-null for every entry, since equals is called on it.
            if (goodsDetailInfo.getStoreExplainList().get(i).getId().equals("-1")) {
                //说明数据
                iInfo = goodsDetailInfo.getStoreExplainList().get(i).getVal();
            } else {
                showGoodsInfo.append(goodsDetailInfo.getStoreExplainList().get(i).getName()).append("·");
            }
        }
        //显示展示信息数据
        setGoodsCommontParamsInfo(TextUtils.isEmpty(showGoodsInfo) ? "" : showGoodsInfo.substring(0, showGoodsInfo.length() - 1),
                actPregoodsDetailBinding.serviceLiner,
                actPregoodsDetailBinding.serviceContent);
        //显示说明数据
        setGoodsCommontParamsInfo(iInfo, actPregoodsDetailBinding.instructionsLiner, actPregoodsDetailBinding.instructionsLinerContent);
    }

    /**
     * 配置 pop 广告位商品数据
     */
    private void setNonParty() {
        // The shop badge, info row and logo are made visible first. The cross-border flag then
        // picks the logo and colour scheme, and shop details come from the detail when embedded or
        // from a separate request otherwise.
        actPregoodsDetailBinding.infoIsSelf.setVisibility(View.VISIBLE);
        actPregoodsDetailBinding.thirdShop.setVisibility(View.VISIBLE);
        actPregoodsDetailBinding.imgGlobalLogo.setVisibility(View.VISIBLE);
        if (isCrossBorder()) {
            setGoodsLogo(R.mipmap.global_shop_logo);
            setGlobalBuy();
        } else {
            setGoodsLogo(R.drawable.ic_shop_pop);
            setPopView();
        }
        if (goodsDetailInfo.getStoreBaseInformationVO() != null) {
            initThirdShopInfo(goodsDetailInfo.getStoreBaseInformationVO());
        } else {
            toGetThirdShopInfo();
        }
    }

    /**
     * 是否是跨境商品
     *
     * @return
     */
    public boolean isCrossBorder() {
        // True only for the exact string "1"; empty, null or any other value counts as domestic.
        return !TextUtils.isEmpty(goodsDetailInfo.getAppSkuVO().getFlagCrossBorder()) && goodsDetailInfo.getAppSkuVO().getFlagCrossBorder().equals("1");
    }

    /**
     * 配置 自营 商品数据
     */
    private void setSelfemployed() {
        setGoodsLogo(R.mipmap.ic_self);
    }

    /**
     * 设置当前选择的属性
     */
    private void setAttributeValue() {
        // Leaves the existing text untouched when there is no attribute value.
        if (goodsDetailInfo.getAppSkuAttrValueVO() != null && !TextUtils.isEmpty(goodsDetailInfo.getAppSkuAttrValueVO().getAttributeValue())) {
            actPregoodsDetailBinding.chooseContent.setText("当前规格: “" + goodsDetailInfo.getAppSkuAttrValueVO().getAttributeValue() + "”");
        }
    }

    /**
     * 设置      服务 提醒 说明数据
     *
     * @param data 数据
     * @param view 父布局
     * @param text 文字
     */
    private void setGoodsCommontParamsInfo(String data, LinearLayout view, TextView text) {
        // Shared by the service, remind, notice and explanation rows: null or empty text hides the
        // parent row, any other text shows it and fills the label.
        if (TextUtils.isEmpty(data)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            text.setText(data);
        }
    }

    /**
     * Builds the "view_item" event. For item_status: a status other than 1 gives "下架"; status 1
     * with goodsCount 5 gives "有货"; status 1 with goodsCount 0 gives "无货". The try/catch means a
     * failure such as a non-numeric truePrice drops the event instead of crashing the page.
     */
    private void setYg_Analysys(boolean isGoodsCat) {
        try {
            Map<String, Object> prop = new HashMap<>();
            prop.put("$url", GoodsDetailActivity.class.getName());
            prop.put("$title", "商品详情");//设置当前页面标题
            if (isGoodsCat) {
                // Reached only with true, which getGoodsCat passes only after checking that
                // goodsCatBean is non-null.
                AnalysysUtils.putData(prop, "first_category", goodsCatBean.getCatId1() + "_" + goodsCatBean.getCatId1Name());//一级类目
                AnalysysUtils.putData(prop, "second_category", goodsCatBean.getCatId2() + "_" + goodsCatBean.getCatId2Name());//二级类目
                AnalysysUtils.putData(prop, "third_category", goodsCatBean.getCatId3() + "_" + goodsCatBean.getCatId3Name());//三级类目
            }
            AnalysysUtils.putData(prop, "item_id", skuId);//商品id
            AnalysysUtils.putData(prop, "item_name", productName);//商品名称
            // truePrice is parsed here, so at this point it holds either the detail sale price or
            // the promotion price, whichever was set last.
            AnalysysUtils.putData(prop, "price", Double.parseDouble(truePrice));//商品店铺价格
            AnalysysUtils.putData(prop, "list_price", goodsDetailInfo.getAppSkuPriceVO().getLinePrice());//商品吊牌价
            AnalysysUtils.putData(prop, "item_status", goodsDetailInfo.getAppSkuVO().getStatus() != 1 ? "下架" : goodsCount > 0 ? "有货" : "无货");//状态
            AnalysysUtils.putData(prop, "shop_id", goodsDetailInfo.getAppSkuVO().getMerchantId());//店铺id
            AnalysysUtils.putData(prop, "shop_name", goodsDetailInfo.getAppSkuVO().getMerchantName());//店铺名称
            AnalysysUtils.putData(prop, "item_code", goodsDetailInfo.getAppSkuVO().getOuterSkuCode());//商品编码

            AnalysysUtils.putData(prop, "source_type", sourceType);//来源
            AnalysysUtils.putData(prop, "category", category);//分组
            AnalysysUtils.putData(prop, "module_name", moduleName);//业务模块名称
            AnalysysUtils.putData(prop, "source", source);//业务模块id
            AnalysysUtils.putData(prop, "source_name", sourceName);//业务模块名称
            AnalysysUtils.putData(prop, "$referrer", getIntent().getStringExtra("$referrer"));//referrer
            AnalysysUtils.putData(prop, "$referrer_domain", getIntent().getStringExtra("$referrer_domain"));//referrer_domain
            AnalysysAgent.track(GoodsDetailActivity.this, "view_item", prop);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取多规格商品
     */
    private void toGetSpuList() {
        // Without a goods id the spec area is hidden and isSpu is false; otherwise the old-style
        // SPU request fills it through setChoose.
        if (goodsDetailInfo == null || TextUtils.isEmpty(goodsDetailInfo.getAppSkuVO().getGoodsId())) {
            isSpu = false;
            actPregoodsDetailBinding.haveChoseLiner.setVisibility(View.GONE);
        } else {
            toGetProductSpu(goodsDetailInfo.getAppSkuVO().getGoodsId());
        }
    }

    private void initPrice() {
    }

    private void showSingleGoodsDialog(String CAR_BUY) {
    }

    /**
     * POP店铺商品数据设置
     */
    private void setPopView() {
        // Ordinary third-party styling: the tax row is hidden (setGlobalBuy shows it for
        // cross-border goods), and the green text colour and pop drawables are applied.
        actPregoodsDetailBinding.llTax.setVisibility(View.GONE);
        actPregoodsDetailBinding.imgGlobalLogo.setImageResource(R.drawable.ic_shop_pop);
        actPregoodsDetailBinding.infoIsSelf.setBackgroundResource(R.drawable.shape_pop);
        actPregoodsDetailBinding.goThirdShop.setTextColor(getResources().getColor(R.color.color_02A350));
        actPregoodsDetailBinding.llLook.setBackgroundResource(R.drawable.corner_pop_look);
        actPregoodsDetailBinding.icArrow.setImageResource(R.drawable.ic_pop_arrow);
    }

    /**
     * 商家logo名称
     */
    private void setGoodsLogo(int resid) {
        // Passes the name view, the SKU name and a badge resource to AppTools.frontShopLogo; the
        // self-operated, pop and cross-border paths each pass their own resource.
        AppTools.frontShopLogo(
                actPregoodsDetailBinding.name,
                goodsDetailInfo.getAppSkuVO().getSkuName(),
                resid);
    }

    /**
     * View.setOnScrollChangeListener exists from API 23, hence the version check; below it no
     * listener is attached, so the title fade, tab highlight and go-to-top button stay as laid
     * out. setOpenOrClosedComment attaches it once the comment switch returns code 200.
     */
    private void setOnScrolling() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            actPregoodsDetailBinding.scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    //改变透明度
                    setOnScrollY(scrollY);
                    //一键回到顶部功能
                    setOnekeyTop(scrollY);
                }
            });
        }
    }

    /**
     * Any positive scroll first updates the tab highlight.
     */
    private void setOnScrollY(int scrollY) {
        if (scrollY > 0) {
            setTabView(scrollY);
        }
        if (scrollY <= 0) {
            goodsLineRes = Color.argb(0, 255, 103, 29);
            TextColorRes = Color.argb(0, 51, 51, 51);
            backgroundColorRes = Color.argb(0, 255, 255, 255);

            actPregoodsDetailBinding.tvGoodsLine.setVisibility(View.INVISIBLE);
            tabStatus = 0;
            setTitleStatus(R.mipmap.icon_goodsdetailshare, R.mipmap.icon_goodsdetailback);
        } else if (scrollY > 0 && scrollY <= layoutParams.height) {
            //计算比例
            float f = (float) scrollY / layoutParams.height;
            // Example: with a 1080 px carousel and scrollY 270, f is 0.25 and alpha is 63, so
            // title text and bar are about a quarter opaque. Past 1080 the bar is fully opaque and
            // the dark icon set is used.
            int alpha = (int) (f * 255);
            goodsLineRes = Color.argb(alpha, 255, 103, 29);
            TextColorRes = Color.argb(alpha, 51, 51, 51);
            backgroundColorRes = Color.argb(alpha, 255, 255, 255);
            tabStatus = 1;
            setTitleStatus(R.mipmap.icon_goodsdetailshare, R.mipmap.icon_goodsdetailback);
        } else {
            goodsLineRes = Color.argb(255, 255, 103, 29);
            TextColorRes = getResources().getColor(R.color.dahei);
            backgroundColorRes = Color.argb(255, 255, 255, 255);
            tabStatus = 2;
            setTitleStatus(R.mipmap.icon_share, R.mipmap.title_background_image);
        }
    }

    /**
     * 顶部三个tab
     */
    private void setTabView(int scrollY) {

        // The detail and goods tabs are always shown here, and the appraise tab only when comments
        // are enabled; its band height is 0 otherwise.
        actPregoodsDetailBinding.llDetail.setVisibility(View.VISIBLE);
        actPregoodsDetailBinding.llGoods.setVisibility(View.VISIBLE);
        int height = 0;
        if (isCommentShow()) {
            actPregoodsDetailBinding.llApprise.setVisibility(View.VISIBLE);
            height = actPregoodsDetailBinding.llAppriselayout.getHeight();
        }
        // ht is the carousel plus the name section. Example: with a pager of 1080 and a name
        // section of 600, ht is 1680; with an 800 px comment block, offsets from 1681 to 2479
        // highlight the appraise tab, larger ones the detail tab, and smaller ones the goods tab.
        int ht = actPregoodsDetailBinding.viewPager.getHeight() + actPregoodsDetailBinding.nameLiner.getHeight();
        // The bounds are strict, so an offset exactly equal to ht or to ht + height falls through
        // to showGoods. With comments off, height is 0 and everything past ht highlights the
        // detail tab.
        if (scrollY > (ht) && scrollY < (ht + height)) {
            showAppraise();
        } else if (scrollY > (ht + height)) {
            showDetail();
        } else {
            showGoods();
        }

    }

    /**
     * 显示优惠价列表
     */
    private void setLabelsLayoutManager() {
        // A new list is created on every call, so labels from an earlier call do not accumulate.
        // Coupon labels are prefixed with "coupon" before going to GoodsDetailLabelsAdapter, so
        // they can be told apart from promotion labels in the same list.
        autoLableList = new ArrayList<>();
        // The strip cannot scroll. After each layout, the item just past the last fully visible
        // one is made INVISIBLE: if items 0 to 2 fit and item 3 is cut off, item 3 is hidden
        // instead of showing half a label.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false) {
            @Override
            public void onLayoutCompleted(RecyclerView.State state) {
                super.onLayoutCompleted(state);
                // findLastCompletelyVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when
                // nothing fits fully, in which case the lookup below checks position 0.
                int position = ((LinearLayoutManager) actPregoodsDetailBinding.rvCoupons.getLayoutManager()).findLastCompletelyVisibleItemPosition();
                // 索引值 要在 数量内，进行移除
                if (position + 1 <= actPregoodsDetailBinding.rvCoupons.getLayoutManager().getChildCount()) {
                    View view = actPregoodsDetailBinding.rvCoupons.getLayoutManager().findViewByPosition(position + 1);
                    if (view != null) {
                        view.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;//返回true时为可以左右滑动，false则相反
            }
        };
        actPregoodsDetailBinding.rvCoupons.setLayoutManager(mLayoutManager);
        List<String> couList = new ArrayList<>();
        Log.e("自营优惠券labels", new Gson().toJson(couponList));
        // Without promotion labels, every non-empty coupon label is listed; with promotion labels,
        // only the first coupon's label is listed, followed by the promotion labels.
        if (goodsPromotionInfo == null || goodsPromotionInfo.getLabels() == null || goodsPromotionInfo.getLabels().size() == 0) {
            // A self-operated product with an empty couponList falls into the other branch and
            // reads mList instead.
            if (isSelfemployed(merchantCode) && couponList != null && couponList.size() != 0) {
                for (int i = 0; i < couponList.size(); i++) {
                    if (!TextUtils.isEmpty(couponList.get(i).getLabel())) {
                        couList.add("coupon" + couponList.get(i).getLabel());
                    }
                }
            } else {
                if (mList != null && mList.size() != 0) {
                    for (int i = 0; i < mList.size(); i++) {
                        if (!TextUtils.isEmpty(mList.get(i).getLabel())) {
                            couList.add("coupon" + mList.get(i).getLabel());
                        }
                    }
                }
            }
        } else {
            if (isSelfemployed(merchantCode) && couponList != null && couponList.size() != 0) {
                if (!TextUtils.isEmpty(couponList.get(0).getLabel())) {
                    couList.add("coupon" + couponList.get(0).getLabel());
                }
            } else {
                if (mList != null && mList.size() != 0) {
                    if (!TextUtils.isEmpty(mList.get(0).getLabel())) {
                        couList.add("coupon" + mList.get(0).getLabel());
                    }
                }
            }
        }
        // Coupon labels come first in autoLableList, then the promotion labels.
        if (couList.size() != 0) {
            autoLableList.addAll(couList);
        }
        if (goodsPromotionInfo != null && goodsPromotionInfo.getLabels() != null && goodsPromotionInfo.getLabels().size() != 0) {
            autoLableList.addAll(goodsPromotionInfo.getLabels());
        }
        if (autoLableList != null && autoLableList.size() != 0) {
            actPregoodsDetailBinding.rlCouponinfo.setVisibility(View.VISIBLE);
            actPregoodsDetailBinding.tvGocoupon.setVisibility(View.VISIBLE);
            // The button reads "领券" when any coupon label is present and "优惠" when only promotion
            // labels are.
            if (couList.size() != 0) {
                actPregoodsDetailBinding.tvGocoupon.setText("领券");
            } else {
                actPregoodsDetailBinding.tvGocoupon.setText("优惠");
            }
        }
        if (autoLableList != null && autoLableList.size() != 0) {
            GoodsDetailLabelsAdapter dialogLabesLAdapter = new GoodsDetailLabelsAdapter(this, autoLableList);
            actPregoodsDetailBinding.rvCoupons.setAdapter(dialogLabesLAdapter);
            // Freezes the RecyclerView's layout once the adapter is set, so it stops relayout and
            // scrolling.
            actPregoodsDetailBinding.rvCoupons.suppressLayout(true);
            Log.e("有标签", new Gson().toJson(autoLableList) + "=====");
        } else {
            actPregoodsDetailBinding.rlCouponinfo.setVisibility(View.GONE);
        }
    }

    /**
     * tabStatus 2 leaves the goods and detail tabs as setTabView set them. setBackgroundResource
     * below replaces the colour backgrounds set just before, so the share and back icons end up
     * showing the resources passed for the current scroll band.
     */
    private void setTitleStatus(int shareIconRes, int backIconRes) {
        if (tabStatus == 0) {
            actPregoodsDetailBinding.llGoods.setVisibility(View.GONE);
            actPregoodsDetailBinding.llDetail.setVisibility(View.GONE);
        } else if (tabStatus == 1) {
            actPregoodsDetailBinding.llGoods.setVisibility(View.VISIBLE);
            actPregoodsDetailBinding.llDetail.setVisibility(View.VISIBLE);
            actPregoodsDetailBinding.tvGoodsLine.setVisibility(View.VISIBLE);
            actPregoodsDetailBinding.tvGoodsLine.setBackgroundColor(goodsLineRes);
        }
        if (isCommentShow()) {
            actPregoodsDetailBinding.llApprise.setVisibility(View.VISIBLE);
            actPregoodsDetailBinding.tvAppraiseGoods.setTextColor(TextColorRes);
        } else {
            actPregoodsDetailBinding.llApprise.setVisibility(View.GONE);
        }

        actPregoodsDetailBinding.tvGoods.setTextColor(TextColorRes);
        actPregoodsDetailBinding.tvDetail.setTextColor(TextColorRes);
        actPregoodsDetailBinding.ivShare.setBackgroundColor(TextColorRes);
        actPregoodsDetailBinding.ivGoodsback.setBackgroundColor(TextColorRes);
        actPregoodsDetailBinding.sbvBar.setBackgroundColor(backgroundColorRes);

        actPregoodsDetailBinding.ivShare.setBackgroundResource(shareIconRes);
        actPregoodsDetailBinding.ivGoodsback.setBackgroundResource(backIconRes);
    }

    /**
     * 跨境商品数据显示
     */
    private void setGlobalBuy() {
        // Cross-border styling: shows the global flow image and the tax row, and applies the
        // purple text colour and cross-border drawables.
        actPregoodsDetailBinding.imgGlobalFlow.setVisibility(View.VISIBLE);
        actPregoodsDetailBinding.llTax.setVisibility(View.VISIBLE);
        actPregoodsDetailBinding.imgGlobalLogo.setImageResource(R.mipmap.global_shop_logo);
        actPregoodsDetailBinding.llLook.setBackgroundResource(R.drawable.corner_cross_look);
        actPregoodsDetailBinding.infoIsSelf.setBackgroundResource(R.drawable.shape_cross);
        actPregoodsDetailBinding.goThirdShop.setTextColor(getResources().getColor(R.color.color_903CEC));
        actPregoodsDetailBinding.icArrow.setImageResource(R.drawable.icon_cross_arrow);
    }

    /**
     * 小标标题
     *
     * @param subtitleVO
     */

    private void setSubTitle(AppSpuSkuSubtitleVO subtitleVO, String SubTitle) {
        // The arrow and the stored link appear only when the subtitle carries link data; the title
        // text is set either way.
        if (!TextUtils.isEmpty(subtitleVO.getLinkData())) {
            actPregoodsDetailBinding.ivSubArrow.setVisibility(View.VISIBLE);
            linkData = subtitleVO.getLinkData();
            linkType = subtitleVO.getLinkType();
        } else {
            actPregoodsDetailBinding.ivSubArrow.setVisibility(View.GONE);
            linkData = null;
            linkType = 0;
        }
        actPregoodsDetailBinding.tvSubTitle.setText(SubTitle);
    }

    /**
     * 商品促销
     *
     * @param goodsPromDataJson
     */
    private void setPromData(String goodsPromDataJson) {
        // A null parse result returns before anything changes, so neither the coupon request nor
        // the price update happens.
        Gson promGson = new Gson();
        goodsPromotionInfo = promGson.fromJson(goodsPromDataJson, ProductPromotion.class);
        if (goodsPromotionInfo == null) {
            return;
        }
        // Started before the price is updated, so coupon labels arrive independently of the steps
        // below.
        setCouponData(merchantCode);
        vipPrice = goodsPromotionInfo.getMaxVipPrice();
        // A current price of 0 or more replaces truePrice; for example 79.9 becomes the displayed
        // sale price and the value later used by analytics and sharing.
        if (goodsPromotionInfo.getCurrentPrice() >= 0) {
            truePrice = PriceUtil.parseDouble(goodsPromotionInfo.getCurrentPrice());
            setPrice(truePrice, actPregoodsDetailBinding.tvSalePrice);
        }
        // getCxData must run before setShareData, because setSharePromText reads cxList.
        getCxData();
        setMaxLimitTip();//购买限制提示
        setTaxFee();//跨境税费
        setEstimatePrice();//预估价
        //设置分享数据
        setShareData();
    }

    /**
     * Example: truePrice 89 and line price 129 shows a struck-through "¥129"; when truePrice is
     * 129 or more the line price is hidden.
     */
    private void setLinePriceisShow() {
        if (Double.parseDouble(truePrice) >= Double.parseDouble(goodsDetailInfo.getAppSkuPriceVO().getLinePrice() + "")) {
            actPregoodsDetailBinding.tvLinePrice.setVisibility(View.GONE);
        } else {
            actPregoodsDetailBinding.tvLinePrice.setVisibility(View.VISIBLE);
            actPregoodsDetailBinding.tvLinePrice.setText("¥" + AppTools.changTVsize(goodsDetailInfo.getAppSkuPriceVO().getLinePrice() + ""));
            actPregoodsDetailBinding.tvLinePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
    }

    /**
     * 预估价或者vip
     */
    private void setEstimatePrice() {
        //预估价
        if (goodsPromotionInfo.getSuggestPrice() != null && goodsPromotionInfo.getSuggestPrice() > 0 && goodsPromotionInfo.getSuggestPrice() < goodsPromotionInfo.getCurrentPrice()) {
            // The estimate wins when it is above 0 and below the current price. For example,
            // current 100, estimate 85 and quantity 2 give the label "2件预估单价  ¥" with 85, and the
            // line price, VIP price and VIP texts are hidden.
            actPregoodsDetailBinding.llPredict.setVisibility(View.VISIBLE);
            actPregoodsDetailBinding.tvYgnum.setText(goodsPromotionInfo.getSuggestQty() > 1 ? goodsPromotionInfo.getSuggestQty() + "件预估单价  ¥" : "预估单价  ¥");
            actPregoodsDetailBinding.tvGoodsYgMoney.setText(AppTools.changTVsize(goodsPromotionInfo.getSuggestPrice().toString()));
            actPregoodsDetailBinding.tvLinePrice.setVisibility(View.GONE);//直接将之前的划线价隐藏
            actPregoodsDetailBinding.llVip.setVisibility(View.GONE);//直接将Vip价隐藏
            actPregoodsDetailBinding.tvVipDesc.setVisibility(View.GONE);//直接将活动文字隐藏
            actPregoodsDetailBinding.vipTitle.setVisibility(View.GONE);//直接将直接节省隐藏
        } else {
            // Without an estimate, a positive VIP price shows either the activity text or the VIP
            // price; otherwise the line price is shown.
            actPregoodsDetailBinding.llPredict.setVisibility(View.GONE);
            if (vipPrice > 0) {
                // A limit of 0 leaves the text empty, and that emptiness is what lets the sales
                // count appear at the end of this method.
                actPregoodsDetailBinding.buyNumNor.setText(goodsPromotionInfo.getMaxLimit() == 0 ? "" : "MAX限购" + goodsPromotionInfo.getMaxLimit() + "件");
                if (!TextUtils.isEmpty(goodsPromotionInfo.getActDesc())) {
                    actPregoodsDetailBinding.tvVipDesc.setVisibility(View.VISIBLE);
                    actPregoodsDetailBinding.tvVipDesc.setText(goodsPromotionInfo.getActDesc());
                } else {
                    actPregoodsDetailBinding.llVip.setVisibility(View.VISIBLE);
                    actPregoodsDetailBinding.priceVipNumber.setText("¥" + AppTools.changTVsize(PriceUtil.parseDouble(vipPrice)));
                }
                //等级为"0"时显示节省金额
                if (goodsPromotionInfo.getCurrentPrice() > vipPrice && MyPreference.getInstance(this).getGrade().equals("0")) {
                    // Shown only for member grade "0" when current exceeds the VIP price; for
                    // example 100 against 90 gives "10元".
                    actPregoodsDetailBinding.vipTitle.setVisibility(View.VISIBLE);
                    actPregoodsDetailBinding.tvReducePrice.setText(AppTools.changTVsize(PriceUtil.parseDouble(goodsPromotionInfo.getCurrentPrice() - vipPrice)) + "元");
                } else {
                    actPregoodsDetailBinding.vipTitle.setVisibility(View.GONE);
                }
            } else {
                if (TextUtils.isEmpty(goodsPromotionInfo.getActDesc())) {
                    actPregoodsDetailBinding.tvVipDesc.setVisibility(View.GONE);//直接将活动文字隐藏
                }
                setLinePriceisShow();
                actPregoodsDetailBinding.llVip.setVisibility(View.GONE);//直接将Vip价隐藏
            }
        }
        //累计销量
        if (TextUtils.isEmpty(actPregoodsDetailBinding.buyNumNor.getText().toString())) {
            // buyNumNor is filled only in the VIP branch above, so the sales count replaces it
            // whenever no purchase limit text was set.
            setPraiseRateView();
        } else {
            actPregoodsDetailBinding.tvPraiseRate.setText("");
        }
    }

    /**
     * Only cross-border goods get a tax line: a shared tax fee of 0 shows the tax_farming string,
     * and any other value is formatted into tax_price_s.
     */
    private void setTaxFee() {
        if (isCrossBorder()) {//跨境商品
            if (goodsPromotionInfo.getShareTaxFee() == 0) {
                actPregoodsDetailBinding.txtTax.setText(R.string.tax_farming);
            } else {
                actPregoodsDetailBinding.txtTax.setText(ResUtil.getFormatString(R.string.tax_price_s, goodsPromotionInfo.getShareTaxFee()));
            }
        }
    }


    /**
     * 限营提示语
     */
    private void setMaxLimitTip() {
        // An empty tip hides the row and any other text shows it.
        if (!TextUtils.isEmpty(goodsPromotionInfo.getMaxLimitTip())) {
            actPregoodsDetailBinding.maxTip.setVisibility(View.VISIBLE);
            actPregoodsDetailBinding.maxTip.setText(goodsPromotionInfo.getMaxLimitTip());
        } else {
            actPregoodsDetailBinding.maxTip.setVisibility(View.GONE);
        }
    }

    /**
     * 累计销售
     */
    private void setPraiseRateView() {
        // A null or empty sales count clears the text.
        String annualSaleNum = goodsDetailInfo.getAppInventoryVO().getAnnualSaleNum();
        actPregoodsDetailBinding.tvPraiseRate.setText(TextUtils.isEmpty(annualSaleNum) ? "" : annualSaleNum);
    }

    /**
     * 获取促销数据
     */
    private void getCxData() {
        // Promotion entries from this response are copied only when present; the pop coupon
        // dialog, the discount list and the share card read cxList later.
        if (goodsPromotionInfo.getPromotionList() != null && goodsPromotionInfo.getPromotionList().size() != 0) {
            cxList = goodsPromotionInfo.getPromotionList();
        }
    }

    /**
     * 设置优惠券相关数据
     *
     * @param coupons
     */
    private void setCouponsData(Coupons coupons) {
        // The same couponList instance is cleared and refilled so couponsAdapter stays bound to
        // it; coupons.getData() must be non-null for addAll. The label strip is rebuilt
        // afterwards.
        if (couponList != null && couponList.size() != 0) {
            couponList.clear();
        }
        couponList.addAll(coupons.getData());
        Log.e("自营促销优惠券", new Gson().toJson(couponList));
        if (couponsAdapter != null) {
            couponsAdapter.notifyDataSetChanged();
        }
        setLabelsLayoutManager();
    }

    /**
     * Glide shows the failed drawable while the logo loads; chatId takes the shop's customer id,
     * and an empty store name becomes an empty label.
     */
    private void initThirdShopInfo(ThirdShopInfoBean bean) {
        Glide.with(this).load(bean.getStoreLogoUrl()).placeholder(R.drawable.failed).into(actPregoodsDetailBinding.shopIcon);
        chatId = bean.getCustomerId();
        actPregoodsDetailBinding.shopName.setText(TextUtils.isEmpty(bean.getStoreName()) ? "" : bean.getStoreName());
    }

    /**
     * Used for status not 1, an unparsable detail, and a pre-sale advance price of 0 or less. The
     * first listener only reports the click to analytics; the second closes the dialog and
     * finishes the activity. The final false argument is passed to DialogUtils.getLoginDialog.
     */
    private void takeDownDialog() {
        mDialog = new DialogUtils().getLoginDialog(this, "", "该商品已下架", "", "我知道了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                finish();
            }
        }, false);
        mDialog.show();
    }

    /**
     * The footprint is recorded only for logged-in users, and the result callback ignores its
     * value.
     */
    private void AddFootPoint() {
        if (isLogin()) {
            new FootModel(this).AddFootPoint(skuId, result -> {

            });
        }
    }

    /**
     * 展示商品 和详情是的效果
     */
    private void showDetail() {
        // showDetail, showAppraise and showGoods each colour one tab orange and show its
        // underline, greying the other two tabs and hiding their underlines.
        actPregoodsDetailBinding.tvDetail.setTextColor(getResources().getColor(R.color.app_orange));
        actPregoodsDetailBinding.tvAppraiseGoods.setTextColor(getResources().getColor(R.color.color_ff333333));
        actPregoodsDetailBinding.tvGoods.setTextColor(getResources().getColor(R.color.color_ff333333));
        actPregoodsDetailBinding.tvAppriseline.setVisibility(View.INVISIBLE);
        actPregoodsDetailBinding.tvGoodsLine.setVisibility(View.INVISIBLE);
        actPregoodsDetailBinding.tvDetailline.setVisibility(View.VISIBLE);
    }

    /**
     * 展示评价是的效果
     */
    private void showAppraise() {
        actPregoodsDetailBinding.tvAppraiseGoods.setTextColor(getResources().getColor(R.color.app_orange));
        actPregoodsDetailBinding.tvGoods.setTextColor(getResources().getColor(R.color.color_ff333333));
        actPregoodsDetailBinding.tvDetail.setTextColor(getResources().getColor(R.color.color_ff333333));
        actPregoodsDetailBinding.tvDetailline.setVisibility(View.INVISIBLE);
        actPregoodsDetailBinding.tvGoodsLine.setVisibility(View.INVISIBLE);
        actPregoodsDetailBinding.tvAppriseline.setVisibility(View.VISIBLE);
    }

    /**
     * 展示商品是的效果
     */
    private void showGoods() {
        actPregoodsDetailBinding.tvGoods.setTextColor(getResources().getColor(R.color.app_orange));
        actPregoodsDetailBinding.tvAppraiseGoods.setTextColor(getResources().getColor(R.color.color_ff333333));
        actPregoodsDetailBinding.tvDetail.setTextColor(getResources().getColor(R.color.color_ff333333));
        actPregoodsDetailBinding.tvGoodsLine.setVisibility(View.VISIBLE);
        actPregoodsDetailBinding.tvDetailline.setVisibility(View.INVISIBLE);
        actPregoodsDetailBinding.tvAppriseline.setVisibility(View.INVISIBLE);
    }

    /**
     * Requests page 1 with two comments for the inline preview and hands the JSON to
     * setGoodsAppriseData.
     */
    public void getCommentListDefault() {
        new AppraisalModel(this, goodsDetailInfo).getAppriseList(pageNo, pageSize, result -> {
            setGoodsAppriseData(result);
        });
    }

    /**
     * 商品评论信息
     *
     * @param appraiseDataJson
     */
    private void setGoodsAppriseData(String appraiseDataJson) {
        // The parsed bean must be non-null, since getCommentList is called on it directly.
        Gson gson = new Gson();
        GoodsTalkBackBean.DataBean goodsAppraises = gson.fromJson(appraiseDataJson, GoodsTalkBackBean.DataBean.class);

        //判断是否有评价
        if (goodsAppraises.getCommentList() != null && (goodsAppraises.getCommentList().size() != 0)) {
            // Each comment's image list is copied into its appraise media list before the adapter
            // is built.
            for (GoodsTalkBackBean.DataBean.CommentListBean mlist : goodsAppraises.getCommentList()) {
                mlist.setAppraiseMediaList(mlist.getImageList());
            }

            actPregoodsDetailBinding.tvNoAppriase.setVisibility(View.GONE);
            actPregoodsDetailBinding.llHaveappriase.setVisibility(View.VISIBLE);
            actPregoodsDetailBinding.tvFavorablerate.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(goodsAppraises.getTotalCountText())) {
                actPregoodsDetailBinding.tvAppraisenum.setText("评价  (" + goodsAppraises.getTotalCountText() + ")");//评价总数
                actPregoodsDetailBinding.tvAppraiseAll.setText("全部(" + goodsAppraises.getTotalCountText() + ")");//评价总数
            }
            if (!TextUtils.isEmpty(goodsAppraises.getImageCountText())) {
                actPregoodsDetailBinding.tvAppraisePicVideo.setText("有图(" + goodsAppraises.getImageCountText() + ")");//有图数量
            }
            Double praisePercent = goodsAppraises.getPraisePercent();
            // A whole-number percentage is shown without decimals (98.0 becomes "好评率 98%"); any
            // other value, such as 97.5, goes through PriceUtil.parseSingleDouble.
            if ((int) Double.parseDouble(praisePercent + "") == goodsAppraises.getPraisePercent()) {
                actPregoodsDetailBinding.tvFavorablerate.setText("好评率 " + (int) Double.parseDouble(praisePercent + "") + "%");//好评率
                actPregoodsDetailBinding.tvGoodstalk.setText("好评率 " + (int) Double.parseDouble(praisePercent + "") + "%");//好评率

            } else {
                actPregoodsDetailBinding.tvFavorablerate.setText("好评率 " + PriceUtil.parseSingleDouble(goodsAppraises.getPraisePercent()) + "%");//好评率
                actPregoodsDetailBinding.tvGoodstalk.setText("好评率 " + PriceUtil.parseSingleDouble(goodsAppraises.getPraisePercent()) + "%");//好评率

            }
            // A fresh adapter and layout manager are set on every call; nested scrolling is turned
            // off so the list scrolls with the outer page.
            appraiseAdapter = new AppraiseAdapter(GoodsDetailActivity.this, goodsAppraises.getCommentList());
            LinearLayoutManager layoutManager = new LinearLayoutManager(GoodsDetailActivity.this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            actPregoodsDetailBinding.ryAppraiseList.setLayoutManager(layoutManager);
            actPregoodsDetailBinding.ryAppraiseList.setAdapter(appraiseAdapter);
            actPregoodsDetailBinding.ryAppraiseList.setNestedScrollingEnabled(false);
            appraiseAdapter.notifyDataSetChanged();

        } else {
            // With no comments, the list area is hidden and the count reads "评价（0）"; the rate
            // label keeps its space as INVISIBLE.
            actPregoodsDetailBinding.llHaveappriase.setVisibility(View.GONE);
            actPregoodsDetailBinding.tvAppraisenum.setText("评价（0）");
            actPregoodsDetailBinding.tvFavorablerate.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Builds requestBody for the comment-switch method and stores it in the field, then requests
     * the switch. Only a non-null bean with code 200 updates isopenComment and the comment layout;
     * errors and other codes leave both as they were.
     */
    public void GetIsOpenComment() {
        requestBody = AysConstants.GetRequesyBody(this, new JSONObject(), "cmtservice.comment.checkCommentEnable");
        handleRequest(RetrofitApi.getInstence().getRetrofitService(this, AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER).getIsOpenTalk(), new DisposableObserver<OneKeyBackBean>() {
            @Override
            public void onNext(OneKeyBackBean bean) {
                if (bean != null) {
                    LogUtils.json("开关接口数据", new Gson().toJson(bean));
                    if (200 == bean.getCode()) {
                        isopenComment = bean.isData();
                        //给开关赋值
                        setOpenOrClosedComment(bean.isData());
                    }
                }

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Enabling shows the comment block and loads the two-comment preview; disabling hides both the
     * header tab and the block. Either way the scroll listener is attached afterwards.
     */
    private void setOpenOrClosedComment(boolean isopen) {
        if (isopen) {//开关打开
            actPregoodsDetailBinding.llAppriselayout.setVisibility(View.VISIBLE);//显示评论的大布局
            //获取默认评论列表
            getCommentListDefault();
        } else {//开关关闭
            actPregoodsDetailBinding.llApprise.setVisibility(View.GONE);//隐藏评论头部的布局
            actPregoodsDetailBinding.llAppriselayout.setVisibility(View.GONE);//隐藏评论的大布局
        }
        setOnScrolling();
    }

    /**
     * Reads isopenComment, which stays false until the switch returns code 200.
     */
    private boolean isCommentShow() {
        return isopenComment;
    }

    /**
     * Branches that return early after sending the user to login call trackViewOnClick themselves,
     * because they skip the tracking call at the end of the switch.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_predict://预估价
            case R.id.rl_couponinfo://自营优惠券领取-整体布局
            case R.id.tv_gocoupon://自营优惠券领取
                // Each purchase-style branch continues only when SingleClick.isFastClick() returns
                // true; a login check comes next.
                if (SingleClick.isFastClick()) {
                    if (!isLogin()) {
                        toLogin();
                        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                        return;
                    }
                    //自营弹出优惠券列表，pop弹出pop领券弹窗
                    if (isSelfemployed(merchantCode)) {
                        showCoupons();
                    } else {
                        // Built on the first click with the current cxList and mList references,
                        // then reused by later clicks.
                        if (mPopCouponDialog == null)
                            mPopCouponDialog = new PopReceiveCouponDialog(goodsDetailInfo.getAppSkuVO().getMerchantId(),
                                    skuId, cxList, mList);
                        mPopCouponDialog.show(getSupportFragmentManager(), "PopReceiveCouponDialog");
                    }
                }
                break;
            case R.id.iv_go_top://一键回到顶部
                //一键回去顶部
                actPregoodsDetailBinding.scrollView.fullScroll(View.FOCUS_UP);

                break;
            case R.id.tv_sub_title://小标标题
                if (!TextUtils.isEmpty(linkData)) {
                    try {
                        // Any exception from link routing is caught and printed, so a malformed
                        // link does not crash the page.
                        new ActivityUtils(this, 8).clickEvent(linkData, linkType, "商品详情页", "0", "0", "0", "商品详情页");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.iv_back://评价页面返回
                // Slides the appraise overlay out to the right and brings back the goods detail.
                showAnimation(false);
                break;

            case R.id.tv_appraise_all: {//全部
                Map<String, Object> prop = new HashMap<String, Object>();
                prop.put("btn_name", "商品评价_全部");
                prop.put("$title", PAGE_TITLE);
                AnalysysUtils.btnClick(this, prop);
                //全部
                LookAppraiseFragment();
                break;
            }
            case R.id.tv_appraise_pic_video: {//有图
                Map<String, Object> prop = new HashMap<String, Object>();
                prop.put("btn_name", "商品评价_有图");
                prop.put("$title", PAGE_TITLE);
                AnalysysUtils.btnClick(this, prop);
                lookAppriaseVideo();
                break;
            }
            case R.id.gif_live://直播动图
                // A liveUrl of the form "x,y" becomes userName x and path y; without a comma the
                // fixed userName and an empty path are used. miniprogramType comes from
                // AYSHttpUrlStr.
                IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                if (!TextUtils.isEmpty(liveUrl) && liveUrl.contains(",")) {
                    String[] s = liveUrl.split(",");
                    req.userName = s[0];
                    req.path = s[1];
                } else {
                    req.userName = "YOUR_MINI_PROGRAM_ID";
                    req.path = "";
                }
                req.miniprogramType = AYSHttpUrlStr.miniProgramType;
                api.sendReq(req);
                break;

            case R.id.tv_checkall2://查看评价
            case R.id.tv_favorablerate: {//好评率
                Map<String, Object> prop = new HashMap<String, Object>();
                prop.put("btn_name", "查看评价");
                prop.put("$title", PAGE_TITLE);
                AnalysysUtils.btnClick(this, prop);

                // Slides the appraise overlay in, then shows the all-comments fragment inside it.
                showAnimation(true);
                LookAppraiseFragment();
                break;
            }

            case R.id.instructions_liner:
                if (goodsDetailInfo != null) {
                    Map<String, Object> prop = new HashMap<String, Object>();
                    prop.put("btn_name", "提醒按钮");
                    prop.put("$title", PAGE_TITLE);
                    AnalysysUtils.btnClick(this, prop);
                    // Shows the explanation text in iInfo; ispreSale is passed to the dialog.
                    new GoodsShowDialog(GoodsDetailActivity.this).showRemind(iInfo, "说明", ispreSale);
                }
                break;
            case R.id.ll_apprise://评论
                showAppraise();
                // Scrolls 1 px past the carousel and name section so that setTabView's strict
                // greater-than test lands in the appraise band.
                actPregoodsDetailBinding.scrollView.scrollTo(0, actPregoodsDetailBinding.nameLiner.getHeight() + actPregoodsDetailBinding.viewPager.getHeight() + 1);

                break;
            case R.id.ll_Goods: {//商品
                Map<String, Object> prop = new HashMap<String, Object>();
                prop.put("$title", PAGE_TITLE);
                prop.put("btn_name", "切换商品tab");
                AnalysysUtils.btnClick(this, prop);
                showGoods();
                actPregoodsDetailBinding.scrollView.scrollTo(0, 0);
                break;
            }
            case R.id.ll_detail: {//详情
                Map<String, Object> prop = new HashMap<String, Object>();
                prop.put("$title", PAGE_TITLE);
                prop.put("btn_name", "切换详情tab");
                AnalysysUtils.btnClick(this, prop);
                showDetail();
                // Scrolls 1 px past carousel, name and comment block so that setTabView highlights
                // the detail tab.
                actPregoodsDetailBinding.scrollView.scrollTo(0, actPregoodsDetailBinding.nameLiner.getHeight() + actPregoodsDetailBinding.llAppriselayout.getHeight() + actPregoodsDetailBinding.viewPager.getHeight() +
                        1);
                break;
            }

            case R.id.tv_PaySale:
            case R.id.go_buy://立即购买
                DebugLog.e("BUY_SURE");
                //防连点
                if (SingleClick.isFastClick()) {
                    //先查看是否登录
                    if (!isLogin()) {
                        toLogin();
                        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                        return;
                    }
                    Map<String, Object> prop = new HashMap<String, Object>();
                    prop.put("btn_name", "立即购买");
                    prop.put("$title", PAGE_TITLE);
                    AnalysysUtils.btnClick(this, prop);
                    //多规格
                    if (ispreSale && PreSaleDataBean != null) {
                        // Pre-sale items open the dialog directly, since showMultipleDialog skips
                        // the SPU request for them; other items first go through the gift check,
                        // whose PayListen opens the spec dialog.
                        showMultipleDialog("BUY_SURE");
                    } else {
                        isNeedShowZP(skuId, 1, "BUY_SURE", new ProductSkuDialog.PayListen() {
                            @Override
                            public void Pay() {
                                showMultipleDialog("BUY_SURE");
                            }
                        });
                    }
                }
                break;
            case R.id.add_car://加入购物车
                if (SingleClick.isFastClick()) {
                    if (!isLogin()) {
                        toLogin();
                        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                        return;
                    }

                    Map<String, Object> prop = new HashMap<String, Object>();
                    prop.put("btn_name", "加入购物车");
                    prop.put("$title", PAGE_TITLE);
                    AnalysysUtils.btnClick(this, prop);
                    //多规格
                    if (isSpu) {
                        // Multi-spec items must choose a spec first; single-spec items add one
                        // unit of the current SKU straight away.
                        showMultipleDialog("CAR_SURE");
                    } else {
                        goodsDetailPresenter.addCart(skuId, 1, productName);
                    }
                }

                break;

            case R.id.go_kf://客服
                //防连点
                if (SingleClick.isFastClick()) {
                    Map<String, Object> prop = new HashMap<String, Object>();
                    prop.put("btn_name", "客服");
                    prop.put("$title", PAGE_TITLE);
                    // For a logged-in user with a merchant id, a goods card is sent to chat; it
                    // uses the first product image, so the image list must be non-empty.
                    if (isLogin()) {
                        prop.put("link_page_url", UdeskWebTalkActivity.class.getName());//链接页面标题

                        if (goodsDetailInfo != null) {
                            if (!TextUtils.isEmpty(goodsDetailInfo.getAppSkuVO().getMerchantId())) {
                                ZcGoodsBean goodsBean=new ZcGoodsBean();
                                goodsBean.setId(skuId);
                                goodsBean.setGoodName(productName);
                                goodsBean.setGoodsImg(goodsDetailInfo.getAppSkuVO().getImage().get(0));
                                goodsBean.setGoodsPrice(truePrice+"");
                                goodsBean.setTitleSource("商品信息");
                                goodsBean.setCardOpen(true);
                                new ChatUtil(this).goChat(goodsDetailInfo.getAppSkuVO().getMerchantId(),"2",goodsBean);
                            }
                        }
                    } else {
                        prop.put("link_page_url", LoginActivity.class.getName());//链接页面标题
                        // Users who are not logged in get Login(this) from BaseActivity here, not
                        // toLogin.
                        Login(this);
                    }
                }
                break;
            case R.id.go_shop_car: {//购物车
                //先查看是否登录
                if (!isLogin()) {
                    toLogin();
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                    return;
                }
                Map<String, Object> prop = new HashMap<String, Object>();
                prop.put("btn_name", "购物车");
                prop.put("$title", PAGE_TITLE);
                prop.put("link_page_url", ShoppingCartActivity.class.getName());//链接页面标题
                AnalysysUtils.btnClick(this, prop);
                Intent intent_cat = new Intent(GoodsDetailActivity.this, ShoppingCartActivity.class);
                startActivity(intent_cat);

                break;
            }
            case R.id.third_shop:
            case R.id.go_third_shop://去第三方店铺
                // The third-party store page receives the merchant id under the "merchantCode"
                // extra.
                Intent intent = new Intent(this, ThirdStoreActivity.class);
                intent.putExtra("merchantCode", merchantCode);
                startActivity(intent);
                break;
            case R.id.have_chose_liner:
                // Opens the dialog in "SKU" mode only after spec data has arrived.
                if (SingleClick.isFastClick() && null != spuDataBean) {
                    showMultipleDialog("SKU");
                }
                break;
            case R.id.service_liner:
                if (goodsDetailInfo != null) {
                    Map<String, Object> prop = new HashMap<String, Object>();
                    prop.put("btn_name", "服务按钮");
                    prop.put("$title", PAGE_TITLE);
                    AnalysysUtils.btnClick(this, prop);
                    new GoodsShowDialog(GoodsDetailActivity.this).showService(goodsDetailInfo, ispreSale);
                }
                break;
            case R.id.ll_process://预售规则
                if (SingleClick.isFastClick()) {
                    // The rules dialog opens only when the pre-sale bean has a non-empty remark.
                    if (PreSaleDataBean != null && !TextUtils.isEmpty(PreSaleDataBean.getRemark())) {
                        new GoodsShowDialog(this).showRemind(PreSaleDataBean.getRemark(), "预售规则", ispreSale);
                    }
                }
                break;
            case R.id.vip_title://点击领取vip
            case R.id.ll_vip:
            case R.id.tv_vipDesc:
                if (SingleClick.isFastClick()) {
                    // Opens the VIP page only when the promotion carries a VIP URL;
                    // goodsPromotionInfo must already be loaded.
                    if (!TextUtils.isEmpty(goodsPromotionInfo.getMaxVipUrl())) {
                        Intent intent2 = new Intent();
                        intent2.putExtra("weburl", goodsPromotionInfo.getMaxVipUrl());
                        intent2.setClass(this, WebNewSortDetailActivity.class);
                        startActivity(intent2);
                    }
                }
                break;
        }
        // Every branch that does not return early reaches this tracking call.
        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
    }

    /**
     * 带有动画效果的隐藏布局内容
     */
    private void showAnimation(boolean show) {
        // Showing slides the panel in from the right (x from 1.0 to 0 of its width) and hides the
        // goods detail when the animation ends. Hiding first restores the goods detail, then
        // slides the panel out to the right.
        if (show) {
            mShowAction = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF,
                    0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f);
        } else {
            actPregoodsDetailBinding.llGoodsDetail.setVisibility(View.VISIBLE);
            mShowAction = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                    1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f);
        }
        mShowAction.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (show) {
                    actPregoodsDetailBinding.llGoodsDetail.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mShowAction.setDuration(350);
        // setAnimation schedules the animation for the panel's next draw, which the visibility
        // change below triggers.
        actPregoodsDetailBinding.llAppraise.setAnimation(mShowAction);

        if (show) {
            actPregoodsDetailBinding.llAppraise.setVisibility(View.VISIBLE);
        } else {
            actPregoodsDetailBinding.llAppraise.setVisibility(View.GONE);
        }
    }


    /**
     * 查看晒图
     */
    private void lookAppriaseVideo() {
        // Both appraise tabs hide whichever fragments exist, then either add their fragment into
        // fl_appraise on first use or show the kept instance. Existing fragments are reused rather
        // than recreated. Arguments carry the skuId and, when known, the spuId.
        actPregoodsDetailBinding.tvAppraiseAll.setBackgroundResource(R.drawable.shape_appraise_unselect);
        actPregoodsDetailBinding.tvAppraisePicVideo.setBackgroundResource(R.drawable.shape_appraise_select);
        actPregoodsDetailBinding.tvAppraiseAll.setTextColor(getResources().getColor(R.color.color_ff333333));
        actPregoodsDetailBinding.tvAppraisePicVideo.setTextColor(getResources().getColor(R.color.color_ffff661b));

        //加载图片+视频的fragment
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (picVideoFragment != null)
            fragmentTransaction.hide(picVideoFragment);

        if (appraiseAllFragment != null)
            fragmentTransaction.hide(appraiseAllFragment);
        if (picVideoFragment == null) {
            picVideoFragment = new AppraisePicVideoFragment();
            Bundle bundle = new Bundle();
            bundle.putString("skuId", skuId);
            if (goodsDetailInfo != null && goodsDetailInfo.getAppSkuVO() != null) {
                if (!TextUtils.isEmpty(goodsDetailInfo.getAppSkuVO().getGoodsId())) {
                    bundle.putString("spuId", goodsDetailInfo.getAppSkuVO().getGoodsId());
                }
            }
            picVideoFragment.setArguments(bundle);
            fragmentTransaction.add(R.id.fl_appraise, picVideoFragment).commit();
        } else {
            fragmentTransaction.show(picVideoFragment).commit();
        }
    }

    /**
     * Mirror of lookAppriaseVideo for the all-comments fragment, with the selected and unselected
     * styles swapped.
     */
    private void LookAppraiseFragment() {
        actPregoodsDetailBinding.tvAppraiseAll.setBackgroundResource(R.drawable.shape_appraise_select);
        actPregoodsDetailBinding.tvAppraisePicVideo.setBackgroundResource(R.drawable.shape_appraise_unselect);
        actPregoodsDetailBinding.tvAppraiseAll.setTextColor(getResources().getColor(R.color.color_ffff661b));
        actPregoodsDetailBinding.tvAppraisePicVideo.setTextColor(getResources().getColor(R.color.color_ff333333));

        //加载全部的fragment
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (picVideoFragment != null)
            fragmentTransaction.hide(picVideoFragment);

        if (appraiseAllFragment != null)
            fragmentTransaction.hide(appraiseAllFragment);

        if (appraiseAllFragment == null) {
            appraiseAllFragment = new AppraiseAllFragment();
            Bundle bundle = new Bundle();
            bundle.putString("skuId", skuId);
            if (goodsDetailInfo != null && goodsDetailInfo.getAppSkuVO() != null) {
                if (!TextUtils.isEmpty(goodsDetailInfo.getAppSkuVO().getGoodsId())) {
                    bundle.putString("spuId", goodsDetailInfo.getAppSkuVO().getGoodsId());
                }
            }
            appraiseAllFragment.setArguments(bundle);
            fragmentTransaction.add(R.id.fl_appraise, appraiseAllFragment).commit();
        } else {
            fragmentTransaction.show(appraiseAllFragment).commit();
        }
    }

    /**
     * 业务分析回调方法
     *
     * @return
     */
    @Override
    public Map<String, Object> registerPageProperties() {
        // Gives the analytics page tracker the same "$title" that the click events use.
        Map<String, Object> prop = new HashMap<String, Object>();
        prop.put("$title", PAGE_TITLE);
        return prop;
    }

    /**
     * 业务分析页面跳转回调用法
     *
     * @return
     */
    @Override
    public String registerPageUrl() {
        // The class name serves as the page URL, matching the "$url" sent in setYg_Analysys.
        return GoodsDetailActivity.class.getName();
    }


    /**
     * Public with a View parameter so it can serve as a click handler; it only finishes the
     * activity.
     */
    public void back(View view) {
        //返回按钮,关闭activity
        finish();
    }

    /**
     * The description HTML is loaded through loadDataWithBaseURL with a null base URL. JavaScript
     * is enabled, the activity is registered under both "AnnLogin" and "appObj", and " AysApp" is
     * appended to the user agent.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initSkuDescriptionWeb(String description) {
        web_view.clearCache(true);
        web_view.setHorizontalScrollBarEnabled(false); //影藏横向滚动条
        web_view.setVerticalScrollBarEnabled(false); //影藏纵向滚动条
        WebSettings wSet = web_view.getSettings();
        wSet.setDatabaseEnabled(true);
        wSet.setDomStorageEnabled(true);
        wSet.setCacheMode(WebSettings.LOAD_NO_CACHE);
        wSet.setGeolocationDatabasePath(getDir("database", Context.MODE_PRIVATE).getPath());
        wSet.setGeolocationEnabled(true);
        wSet.setJavaScriptCanOpenWindowsAutomatically(true);
        wSet.setDatabaseEnabled(true);
        wSet.setJavaScriptEnabled(true);
        wSet.setUseWideViewPort(true);
        wSet.setLoadWithOverviewMode(true);
        wSet.setDomStorageEnabled(true);
        wSet.setAllowFileAccess(true);
        wSet.setSupportZoom(false);
        wSet.setAllowContentAccess(true);
        web_view.setWebChromeClient(new WebChromeClient());
        web_view.addJavascriptInterface(this, "AnnLogin");//向Web注册JavaScript接口
        web_view.addJavascriptInterface(this, "appObj");//向Web注册JavaScript接口
        String ua = web_view.getSettings().getUserAgentString();
        ua = ua + " " + "AysApp";
        web_view.getSettings().setUserAgentString(ua);
        web_view.setVisibility(View.VISIBLE);
        web_view.loadDataWithBaseURL(null, description, "text/html", "UTF-8", null);
        web_view.setWebViewClient(new WebViewClient() {

            @Override//重写此方法：网页在WebView中打开，而不是调用浏览器
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each URL is passed to AppTools.setAppBridge with both interface names; returning
                // false lets the WebView itself load the URL.
                AppTools.setAppBridge(view, url, GoodsDetailActivity.this, "AnnLogin", "appObj");
                return false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // These codes match the WebViewClient constants for host lookup, timeout, SSL
                // handshake and connect failures; any of them replaces the page with the bundled
                // asset page.
                if (errorCode == -2   //-2  域名解析失败
                        || errorCode == -8 //-8   连接超时
                        || errorCode == -11  //-11  SSL握手失败
                        || errorCode == -6) {  //-6   连接服务器失败
                    runWebView("file:///android_asset/kong.html");

                }
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
    }

    /**
     * Posts the load to the main thread.
     */
    private void runWebView(final String url) {
        runOnUiThread(() -> web_view.loadUrl(url));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Needed because onCreate returns before registering when the sku id is empty.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (null != web_view) {
            // The WebView is detached from its parent before removeAllViews and destroy, then the
            // field is cleared.
            ViewParent parent = web_view.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(web_view);
            }
            web_view.removeAllViews();
            web_view.destroy();
            web_view = null;
        }
        if (myHandler != null) {
            // Removing message 0 cancels the pending countdown tick, which would otherwise keep
            // rescheduling itself every second.
            myHandler.removeMessages(0);
            myHandler = null;
        }
    }

    /**
     * 领取优惠券的按钮
     */
    public void receiveCoupons(int position, String productId, String couponCode) {
        // Only a coupon whose getIsGet() is 0 triggers a claim request; a user who is not logged
        // in goes to the login page.
        if (isLogin()) {
            if (couponList.get(position).getIsGet() == 0) {
                //未领取的优惠券，去领取
                GoReceiveCoupon(position, productId, couponCode);
            }
        } else {
            toLogin();
        }

    }

    /**
     * 领取优惠券
     *
     * @param position
     */
    private void GoReceiveCoupon(int position, String productId, String couponCode) {
        // The coupon's platform is read from couponList at the given position, so the position
        // must match that list. A response with an empty message does nothing; with a message it
        // is toasted, and code 200 also reloads the coupons.
        memberId=MyPreference.getInstance(getApplicationContext()).getMemberID();
        goodsDetailPresenter.lingQuCoupon(productId, couponCode, couponList.get(position).getPlatform(),memberId);
        goodsDetailPresenter.setOnLingQuCouponsListener((code, message) -> {
            if (!TextUtils.isEmpty(message)) {
                ToastUtil.showMsg(GoodsDetailActivity.this, message);
                //领取成功后刷新优惠券
                if (code==200){
                    toGetCoupons();
                }
            }
        });
    }

    // 对Dialog的一些设置,如果想它再弹出之前先执行一些功能,便可以在这里进行设置
    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        // Only delegates to the framework implementation.
        super.onPrepareDialog(id, dialog);
    }

    /**
     * Builds the bottom coupon sheet. The promotion list uses DiscountAdapter, whose item click
     * opens CouponPromActivity with the promo code and rule. The coupon list uses
     * GoodsDetailCouponsAdapter bound to couponList, and each section is hidden when its data is
     * empty.
     */
    public void  showCoupons(){
        // 创建对话框 参数是上下文
        final Dialog dialog = new Dialog(GoodsDetailActivity.this, R.style.MMTheme_DataSheet);
        // 创建视图
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.goods_detail_show_coupons, null);
        PullToRefreshScrollView pull_view = layout.findViewById(R.id.pull_view);
        pull_view.setMode(PullToRefreshBase.Mode.DISABLED);
        RelativeLayout ll_detail = layout.findViewById(R.id.ll_detail);
        RelativeLayout line1 = layout.findViewById(R.id.line1);
        LinearLayout ll_coupondetail = layout.findViewById(R.id.ll_coupondetail);
        ImageView close = layout.findViewById(R.id.close);
        ll_bottom = layout.findViewById(R.id.ll_bottom);
        tv_aysMsg=layout.findViewById(R.id.tv_aysMsg);
        ll_linCoupon=layout.findViewById(R.id.ll_linCoupon);
        RecyclerView discount_listView = layout.findViewById(R.id.rv_discount);
        if(cxList==null||cxList.size()==0){
            discount_listView.setVisibility(View.GONE);
        }else{
            discount_listView.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            //设置布局管理器
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            discount_listView.setLayoutManager(layoutManager);
            discountAdapter = new DiscountAdapter(this, cxList,merchantCode);
            discountAdapter.setOnItemClickListener((position, promCode, ruleDescription) -> {
                Intent intent = new Intent(GoodsDetailActivity.this, CouponPromActivity.class);
                intent.putExtra("promoCode", promCode);
                intent.putExtra("ruleDescription", ruleDescription);
                startActivity(intent);
            });
            discount_listView.setAdapter(discountAdapter);
            discountAdapter.notifyDataSetChanged();
        }
        ListViewForScrollView coupons_listView = (ListViewForScrollView) layout.findViewById(R.id.coupons_listView);
        if(couponList==null||couponList.size()==0){
            ll_linCoupon.setVisibility(View.GONE);
        }else{
            ll_linCoupon.setVisibility(View.VISIBLE);
            //优惠券的配置器
            couponsAdapter = new GoodsDetailCouponsAdapter(GoodsDetailActivity.this, couponList);
            couponsAdapter.setOnclickLister((position, productId, couponCode) -> {
                receiveCoupons(position, productId, couponCode);//领取优惠券
            });
            coupons_listView.setAdapter(couponsAdapter);
        }
        // Only self-operated products run the height check that chooses between the sheet's bottom
        // bar and message text.
        if(isSelfemployed(merchantCode)){
            setHeight(ll_detail,line1,ll_coupondetail);
        }
        close.setOnClickListener(v -> {
                    dialog.dismiss();
                }
        );
        // Minimum width in pixels for the sheet content.
        layout.setMinimumWidth(1500);
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.y = 0; // 新位置Y坐标
        // This height is replaced after show() by setLayout below, which sizes the window to full
        // width and 70% of the screen height; for example 2400 px gives 1680 px.
        layoutParams.height = 400;
        layoutParams.gravity = Gravity.BOTTOM;
        dialog.onWindowAttributesChanged(layoutParams);
        // 设置点击外围消失
        dialog.setCanceledOnTouchOutside(true);
        // 将布局设置给Dialog
        dialog.setContentView(layout);
        // 显示对话框
        dialog.show();
        Window dialogWindow =dialog.getWindow();
        DisplayMetrics display = getResources().getDisplayMetrics();
        // getWindow() has already been checked for null above.
        dialogWindow.setLayout(display.widthPixels,display.heightPixels*7/10);

        dialogWindow.setWindowAnimations(R.style.CustomDialog);
    }

    /**
     * 设置滑动高度
     * @param ll_detail
     * @param line1
     * @param ll_coupondetail
     */
    private void setHeight( RelativeLayout ll_detail, RelativeLayout line1,LinearLayout ll_coupondetail) {
        // Three global-layout listeners record measured heights and each removes itself once it
        // reads a non-zero value. A task 100 ms later compares the two coupon heights. Example:
        // layout 1200 and content 800 hide the bottom bar and show the message. If neither has
        // been measured, both read 0, 0 < 0 is false, and the bottom bar is shown.
        ll_detail.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        CouponLayoutHeight = ll_detail.getMeasuredHeight();
                        Log.e("整体高度", CouponLayoutHeight + "");
                        if(CouponLayoutHeight!=0) {
                            ll_detail.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    }
                }
        );
        ll_coupondetail.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        CouponHeight = ll_coupondetail.getMeasuredHeight();
                        Log.e("优惠券促销高度",CouponHeight+"");
                        if(CouponHeight!=0) {
                            ll_coupondetail.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    }
                }
        );
        line1.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int titleHeight = line1.getMeasuredHeight();
                        Log.e("标题高度",titleHeight+"");
                        if(titleHeight!=0) {
                            line1.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    }
                }
        );
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            if (CouponHeight < CouponLayoutHeight) {
                ll_bottom.setVisibility(View.GONE);
                tv_aysMsg.setVisibility(View.VISIBLE);
            } else {
                ll_bottom.setVisibility(View.VISIBLE);
                tv_aysMsg.setVisibility(View.GONE);
            }
        }, 100);
    }

    /**
     * 跳转到登录页面
     */
    private void toLogin() {
        // Plain navigation to LoginActivity; the purchase branches return right after calling it.
        final Intent intent = new Intent();
        intent.setClass(this, LoginActivity.class);
        startActivity(intent);
    }


    /**
     * 显示多规格的弹窗
     */
    private void showMultipleDialog(String CAR_BUY) {
        //规格选择或预售直接弹窗，否则先获取多规格数据
        if ("SKU".equals(CAR_BUY) || ispreSale) {
            // Spec-only clicks and pre-sale items open the dialog with the spuDataBean already
            // held.
            setMultipleDialog(CAR_BUY);
        } else {
            // Other purchases fetch fresh SPU data first and store it before opening the dialog.
            goodsDetailPresenter.getGoodsSpu(goodsDetailInfo.getAppSkuVO().getGoodsId());
            goodsDetailPresenter.setSpuListener(new GoodsDetailPresenter.onSpuListener() {
                @Override
                public void onSpu(SpuDataBackBean.Data spuDataBean) {
                    GoodsDetailActivity.this.spuDataBean = spuDataBean;
                    setMultipleDialog(CAR_BUY);
                }
            });
        }
    }

    /**
     * 多规格选择弹窗的显示
     */
    private void setMultipleDialog(String CAR_BUY) {
        // The installment count is reset for every new dialog. Choosing the current SKU again is
        // ignored; a different SKU replaces skuId and reloads the whole page through
        // getproductDetails.
        NumberOfInstallments = 0;
        dialog = new ProductSkuDialog(GoodsDetailActivity.this, ispreSale, CAR_BUY, isSpu, isCrossBorder(), newSkuId -> {
            if (skuId.equals(newSkuId)) {
                return;
            }
            skuId = newSkuId;
            getproductDetails();
        });
        dialog.setData(PreSaleDataBean, goodsDetailInfo, goodsPromotionInfo, spuDataBean, skuId, new ProductSkuDialog.Callback() {
            @Override
            public void onAdded(SpuDataBackBean.Data.SkuList sku, int number, int Carstatus, ProductSkuDialog.PayListen payListen) {
                if (!isLogin()) {
                    toLogin();
                    return;
                }

                // Pre-sale orders use the detail's own SKU id; others use the SKU chosen in the
                // dialog, and multi-spec items refresh the preview of spec values.
                if (ispreSale) {
                    skuId = goodsDetailInfo.getAppSkuVO().getId();
                } else {
                    skuId = sku.getSkuid();
                    if (isSpu) {
                        initChooseStatus();
                    }
                }
                //加入购物车
                if (Carstatus == ADD_CAR) {
                    // Carstatus decides the action: ADD_CAR adds the chosen quantity, BUY_NOW
                    // places a pre-order for pre-sale items or checks for gifts for others, and
                    // QUCILPAY goes straight to payment.
                    goodsDetailPresenter.addCart(skuId, number, productName);
                } else if (Carstatus == BUY_NOW && ispreSale) {
                    //立即购买 预售
                    CommitPreOrder(number);
                } else if (Carstatus == BUY_NOW) {
                    //立即购买
                    if (isCrossBorder()) {
                        // Cross-border items skip the gift check and go straight to the dialog's
                        // pay listener.
                        payListen.Pay();
                    } else {
                        isNeedShowZP(skuId, number, "SKU", payListen);
                    }
                } else if (Carstatus == QUCILPAY) {
                    //普通商品直接调取支付页面
                    payListen.Pay();
                }
                // Reached after every action except the login redirect, which returns before
                // dismissing.
                dialog.dismiss();
            }

            @Override
            public void callback(int NumberOfInstallments) {
                GoodsDetailActivity.this.NumberOfInstallments = NumberOfInstallments;
            }
        });
        dialog.show();
    }


    /**
     * 检查是否有赠品,有赠品弹总窗，无赠品直接跳支付页面
     *
     * @param skuId
     * @param number
     * @param BUY
     * @param payListen
     */
    private void isNeedShowZP(String skuId, int number, String BUY, ProductSkuDialog.PayListen payListen) {
        // The presenter receives the pay listener and the current installment count; when it hands
        // back a gift list, the popup below displays it with the chosen quantity.
        goodsDetailPresenter.getProductZP(skuId, number, BUY, payListen, NumberOfInstallments, list -> {
            showPopListView(list, number);

        });
    }

    /**
     * 赠品的弹窗
     */
    private void showPopListView(List<GoodZP> popDatas, int number) {
        // A full-screen popup anchored under the buy button with a 20 px vertical offset;
        // handleListView wires its list and buttons first.
        View contentView = LayoutInflater.from(GoodsDetailActivity.this).inflate(R.layout.popzp_list, null);
        handleListView(contentView, popDatas, number);
        mListPopWindow = new CustomPopWindow.PopupWindowBuilder(GoodsDetailActivity.this)
                .setView(contentView)
                .setAnimationStyle(R.style.show_pop_anim)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)//设置popwinwow的宽和高
                .create()
                .showAsDropDown(actPregoodsDetailBinding.goBuy, 0, 20);
    }

    /**
     * The gift list is bound through ZPAdapter. Confirming logs each chosen gift and its quantity,
     * sends them with skuId, number and the gift list to getProductJS, and opens OkPayActivity
     * with the installment count when the presenter reports back.
     */
    private void handleListView(View contentView, List<GoodZP> popDatas, int number) {
        RecyclerView rv = contentView.findViewById(R.id.recycler_pop);
        LinearLayout close_pop = contentView.findViewById(R.id.close_pop);
        TextView title_name = contentView.findViewById(R.id.title_name);
        title_name.setText("赠品");
        TextView sure_btn = contentView.findViewById(R.id.sure_btn);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(layoutManager);
        ZPAdapter zpAdapter = new ZPAdapter(GoodsDetailActivity.this);
        zpAdapter.setData(popDatas);
        rv.setAdapter(zpAdapter);
        zpAdapter.notifyDataSetChanged();
        close_pop.setOnClickListener(v -> {
            mListPopWindow.dissmiss();
        });
        // Reads the field skuId, not a parameter, so it uses whichever SKU the page currently
        // holds.
        sure_btn.setOnClickListener(v -> {
            Map<String, Integer> zpData = zpAdapter.getData();
            Iterator iter = zpData.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                String key = (String) entry.getKey();
                Integer val = (Integer) entry.getValue();
                DebugLog.e("Key = " + key + ", Value = " + val);
            }
            goodsDetailPresenter.getProductJS(skuId, number, popDatas, zpData);
            goodsDetailPresenter.setJSListener(() -> {
                Intent intent = new Intent(this, OkPayActivity.class);
                intent.putExtra("NumberOfInstallments", NumberOfInstallments);
                startActivity(intent);
            });
        });
    }


    /**
     * Slashes are turned into dashes so both dates match "yyyy-MM-dd HH:mm:ss". Empty dates return
     * false.
     */
    private boolean isShowSubTitle(String upperdate, String lowerDate) {
        boolean isShowSubTitle = false;
        if (!TextUtils.isEmpty(upperdate) && !TextUtils.isEmpty(lowerDate)) {
            lowerDate = lowerDate.replace("/", "-");
            upperdate = upperdate.replace("/", "-");
            String pattern = "yyyy-MM-dd HH:mm:ss";
            SimpleDateFormat sdf_CHINA = new SimpleDateFormat(pattern, Locale.CHINA);
            Date dateNow = null;
            Date dateBefore = null;
            Date dateAfter = null;
            try {
                // A date that fails to parse stays null; the comparison below then throws, and the
                // catch leaves the result false.
                dateNow = sdf_CHINA.parse(getNowTime());
                dateBefore = sdf_CHINA.parse(lowerDate);
                dateAfter = sdf_CHINA.parse(upperdate);
            } catch (ParseException pe) {
                pe.printStackTrace();
                DebugLog.e(pe.toString() + "----");
            }
            if (!TextUtils.isEmpty(goodsDetailInfo.getAppSpuSkuSubtitleVO().getSubTitle())) {
                if (!TextUtils.isEmpty(lowerDate)) {
                    try {
                        // Returns true only when the lower date is after now and the upper date is
                        // not after now.
                        if (dateBefore.after(dateNow)) {
                            isShowSubTitle = true;
                            if (dateAfter.after(dateNow)) {
                                isShowSubTitle = false;
                            }
                        }
                    } catch (Exception e) {
                        DebugLog.e(e.toString() + "----");
                    }
                }
            }
        }

        return isShowSubTitle;
    }


    /**
     * 初始化轮播图
     *
     * @param goodsDetailInfo
     */
    private void initViewPager(NewGoodsDetailInfo goodsDetailInfo) {
        //图片地址集合
        List<String> image = goodsDetailInfo.getAppSkuVO().getImage();
        // A null image list keeps the previous URLs in imgUrlList.
        if (image != null) {
            imgUrlList.clear();
            imgUrlList.addAll(image);
        }
        VideoUrl = goodsDetailInfo.getAppSkuVO().getVedio();
        DebugLog.e(VideoUrl);
        fragmentList = new ArrayList<>();
        setVideoFragment(VideoUrl);
        setImageFragment();
        MyFragmentAdapter adapter = new MyFragmentAdapter(getSupportFragmentManager(), fragmentList);
        // The offscreen limit equals the image count, so ViewPager keeps that many pages on each
        // side alive instead of recreating them while swiping.
        actPregoodsDetailBinding.viewPager.setOffscreenPageLimit(imgUrlList.size());
        actPregoodsDetailBinding.viewPager.setAdapter(adapter);
        actPregoodsDetailBinding.viewPager.setCurrentItem(0);
        MyPageChangeListener pageChangeListener = new MyPageChangeListener();
        // Calling onPageSelected(0) by hand makes the page counter show "1/N" before any swipe
        // happens.
        actPregoodsDetailBinding.viewPager.addOnPageChangeListener(pageChangeListener);
        //初始化图片下标
        pageChangeListener.onPageSelected(0);
    }

    /**
     * One ImageFragment per URL; each receives its own path plus the whole list.
     */
    private void setImageFragment() {
        Fragment fragment;
        for (int i = 0; i < imgUrlList.size(); i++) {
            fragment = new ImageFragment();
            Bundle bundle = new Bundle();
            bundle.putString("imagePath", imgUrlList.get(i));
            bundle.putStringArrayList("imagelist", imgUrlList);
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
        }
    }

    /**
     * Added only when a video URL exists, with the first image as its cover, so imgUrlList must
     * hold at least one image in that case.
     */
    private void setVideoFragment(String VideoUrl) {

        if (!TextUtils.isEmpty(VideoUrl)) {
            Fragment fragment;
            fragment = new GoodsVideoFragment();
            Bundle bundle = new Bundle();
            bundle.putString(GoodsVideoFragment.ARGUMENT_KEY_GOODS_VIDEO, VideoUrl);
            bundle.putString(GoodsVideoFragment.ARGUMENT_KEY_GOODS_PIC, imgUrlList.get(0));
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
        }
    }

    /**
     * 价格配置
     */
    private void setPrice(String truePrice, TextView price) {
        // The displayed text comes from AppTools.changTVsize applied to the price string.
        price.setText(AppTools.changTVsize(truePrice));
    }

    /**
     * 设置所有的属性
     */
    private void initChooseStatus() {
        // Shows how many values the first attribute group has (three values give "共3款") and
        // previews up to two of them; with a single value the second preview is hidden.
        actPregoodsDetailBinding.chooseTitleTotal.setText("共" + spuDataBean.getAttList().get(0).getAttlist().size() + "款");
        if (spuDataBean.getAttList().size() > 0) {
            actPregoodsDetailBinding.llDefaultChoose.setVisibility(View.VISIBLE);
            if (spuDataBean.getAttList().get(0).getAttlist().size() < 2) {
                actPregoodsDetailBinding.chooseTitle1.setText(spuDataBean.getAttList().get(0).getAttlist().get(0).getValue());
                actPregoodsDetailBinding.chooseTitle2.setVisibility(View.GONE);
            } else {
                actPregoodsDetailBinding.chooseTitle2.setVisibility(View.VISIBLE);
                actPregoodsDetailBinding.chooseTitle1.setText(spuDataBean.getAttList().get(0).getAttlist().get(0).getValue());
                actPregoodsDetailBinding.chooseTitle2.setText(spuDataBean.getAttList().get(0).getAttlist().get(1).getValue());
            }
        } else {
            actPregoodsDetailBinding.llDefaultChoose.setVisibility(View.GONE);
        }
    }


    /**
     * 判断时间段
     *
     * @param activityBeginTime
     * @param activityEndTime
     * @return
     */
    public boolean isInDate(String activityBeginTime, String activityEndTime) {                     //当前时间

        // True when now lies between begin and end, both moments included, since before and after
        // are strict tests. A parse failure returns false.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Date date = new Date();
        Date activityBegin = null;
        Date activityEnd = null;
        try {
            activityBegin = sdf.parse(activityBeginTime);
            activityEnd = sdf.parse(activityEndTime);
            if (date.before(activityBegin)) {              //在活动开始时间之前
                return false;
            } else {
                if (date.after(activityEnd)) {         //在活动结束时间之后
                    return false;
                } else {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 活动状态
     */
    private void setPreStatus(String timeTips, String payButtonText, boolean isclick, int statusbg) {
        // Sets the countdown caption and the pay button's text, clickability and background in one
        // call.
        actPregoodsDetailBinding.tvTimeTips.setText(timeTips);
        actPregoodsDetailBinding.tvPaySale.setText(payButtonText);
        actPregoodsDetailBinding.tvPaySale.setClickable(isclick);
        actPregoodsDetailBinding.tvPaySale.setBackgroundResource(statusbg);
    }


    /**
     * 获取商品分类数据
     */
    private void getGoodsCat() {
        // xUtils GET with the third-level category id, prepared by RequestUtils. Code 200 with
        // non-null data tracks the view with categories; any other outcome except cancellation
        // tracks it without them.
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "gdservice/newgoodsadmin/find/onetothree/categoryinfo");

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cat3id", goodsDetailInfo.getAppSkuVO().getGoodsCatId());
            RequestUtils requestUtils = new RequestUtils(this, params);
            requestUtils.prepareReq_Get(jsonObject.toString(), "newgoodsadmin.find.onetothree.categoryinfo");
            DebugLog.d("getGoodsCat==>>" + params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        x.http().get(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.d("getGoodsCat==>>" + result);
                try {
                    ResponseBean<GoodsCatBean> response = gson.fromJson(result, new TypeToken<ResponseBean<GoodsCatBean>>() {
                    }.getType());
                    if (response != null && response.getCode() == 200) {
                        goodsCatBean = response.getData();
                        //1.全局属性埋点
                        if (goodsCatBean != null) {
                            setYg_Analysys(true);
                        } else {
                            setYg_Analysys(false);
                        }
                    } else {
                        setYg_Analysys(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    setYg_Analysys(false);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(ex.toString());
                setYg_Analysys(false);
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
                DebugLog.e(cex.toString());
            }

            @Override
            public void onFinished() {
            }

        });

    }

    /**
     * 设置分享数据
     */
    private void setShareData() {


        // The share icon's listener is attached before the guards below, so it exists even when
        // the card cannot be filled. It tracks the share event, then passes the sku id, a bitmap
        // of the ll_share card and the name to GoodsWeiXinTask.
        regToWX(); // 把APPID注册到微信
        LinearLayout ll_share = findViewById(R.id.ll_share);
        //分享按钮的点击事件
        actPregoodsDetailBinding.ivShare.setOnClickListener(v -> {
            Map<String, Object> properties = new HashMap<String, Object>();
            properties.put("$title", PAGE_TITLE);
            properties.put("btn_name", "分享");
            AnalysysUtils.btnClick(this, properties);
            //分享
            try {
                HashMap<String, Object> share = new HashMap<String, Object>();
                AnalysysUtils.putData(share, "item_id", skuId);//商品id
                AnalysysUtils.putData(share, "item_name", goodsDetailInfo.getAppSkuVO().getSkuName());//商品名称
                AnalysysUtils.putData(share, "price", Double.parseDouble(truePrice));//商品价格
                AppSkuPriceVO appSkuPriceVO = goodsDetailInfo.getAppSkuPriceVO();
                if (appSkuPriceVO != null) {
                    AnalysysUtils.putData(share, "list_price", appSkuPriceVO.getLinePrice());//商品价格
                }
                AnalysysUtils.putData(share, "share_method", "微信");//分享方式
                AppSkuVO appSkuVO = goodsDetailInfo.getAppSkuVO();
                if (appSkuVO != null) {
                    AnalysysUtils.putData(share, "shop_id", appSkuVO.getMerchantId());//商家id
                    AnalysysUtils.putData(share, "shop_name", appSkuVO.getMerchantName());//商家名称
                    AnalysysUtils.putData(share, "item_code", appSkuVO.getOuterSkuCode());//商品编码
                }
                AnalysysAgent.track(this, "share_item", share);
            } catch (Exception e) {
                e.printStackTrace();
            }
            //分享数据
            ShareGoodsBean shareGoodsBean = new ShareGoodsBean();
            shareGoodsBean.setShareUrl(skuId);
            // The bitmap is drawn from the share card that the rest of this method fills, so the
            // card's contents are whatever was set by the time of the click.
            shareGoodsBean.setShareImage(AppTools.convertViewToBitmap(ll_share));
            shareGoodsBean.setShareName(goodsDetailInfo.getAppSkuVO().getSkuName());
            new GoodsWeiXinTask(this, api, shareGoodsBean, 0, ispreSale).execute();
        });
        TextView share_query = findViewById(R.id.tv_share_query);
        ImageView share_logo = findViewById(R.id.iv_share_logo);
        TextView share_singleExpansiveAmount = findViewById(R.id.tv_singleExpansiveAmount);
        TextView share_YgMoney = findViewById(R.id.tv_YgMoney);
        TextView share_price = findViewById(R.id.tv_share_price);
        TextView share_priceLine = findViewById(R.id.tv_share_line_price);
        TextView share_vipPrice = findViewById(R.id.tv_share_vip_price);
        ImageView share_NoCx_img = findViewById(R.id.iv_share_nocx);
        TextView share_Cx_tv = findViewById(R.id.tv_share_cx);
        // Pre-sale items need only the detail; normal items also need promotion data, since the
        // price rows below read it.
        if (ispreSale) {
            if (goodsDetailInfo == null || goodsDetailInfo.getAppSkuVO() == null) {
                return;
            }
        } else {
            if (goodsDetailInfo == null || goodsDetailInfo.getAppSkuVO() == null || goodsPromotionInfo == null) {
                return;
            }
        }
        //获取商品第一张图片设置到分享页面去
        AppSkuVO appSkuVO = goodsDetailInfo.getAppSkuVO();
        // Without a product image the card keeps its defaults.
        if (appSkuVO.getImage() == null || appSkuVO.getImage().size() == 0) {
            return;
        }
        // Pre-sale items hide the share icon. Normal items reveal it only after Glide has loaded
        // the first image, rounded with radius 8, into the card.
        if (ispreSale) {
            actPregoodsDetailBinding.ivShare.setVisibility(View.GONE);
        } else {
            Glide.with(this).load(appSkuVO.getImage().get(0))
                    .transform(new GlideRoundTransform(this, 8))
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            share_logo.setImageDrawable(resource);
                            actPregoodsDetailBinding.ivShare.setVisibility(View.VISIBLE);
                        }
                    });
        }


        //商品价格
        share_price.setText(String.valueOf(truePrice));
        //用户手机号的星号处理
        String memberID = MyPreference.getInstance(this).getMemberID();
        // A missing member id or phone gives the generic recommendation line; otherwise the masked
        // phone is used.
        String userPhone = MyPreference.getInstance(this).getUserPhone();
        if (TextUtils.isEmpty(memberID) || TextUtils.isEmpty(userPhone)) {
            share_query.setText("示例商城用户为你推荐");
        } else {
            share_query.setText(String.format("%s 为你推荐", getStarMobile(userPhone)));
        }
        if (ispreSale) {
            share_NoCx_img.setVisibility(View.VISIBLE);
            share_Cx_tv.setVisibility(View.GONE);
            // Pre-sale cards show the advance price, the tail-payment reduction when above 0, and
            // the line price, but never a VIP price.
            share_price.setText(PriceUtil.parseDouble(PreSaleDataBean.getAdvancePrice()));
            if (PreSaleDataBean != null && PreSaleDataBean.getSingleExpansiveAmount() > 0) {
                share_singleExpansiveAmount.setVisibility(View.VISIBLE);
                share_singleExpansiveAmount.setText("尾款立减" + "¥" + AppTools.changTVsize(PriceUtil.parseDouble(PreSaleDataBean.getSingleExpansiveAmount())));
            } else {
                share_singleExpansiveAmount.setVisibility(View.GONE);
            }
            share_priceLine.setText(PriceUtil.parseDouble(goodsDetailInfo.getAppSkuPriceVO().getLinePrice()));
            share_vipPrice.setVisibility(View.GONE);//预售不显示vip价
        } else {
            setSharePromText(share_NoCx_img, share_Cx_tv);
            //预估价
            if (goodsPromotionInfo.getSuggestPrice() != null && goodsPromotionInfo.getSuggestPrice() > 0 && goodsPromotionInfo.getSuggestPrice() < Double.parseDouble(truePrice)) {
                // Same estimate rule as setEstimatePrice, compared here against truePrice: an
                // estimate above 0 and below it replaces the line and VIP prices on the card.
                share_YgMoney.setVisibility(View.VISIBLE);
                share_priceLine.setVisibility(View.GONE);
                share_vipPrice.setVisibility(View.GONE);
                share_YgMoney.setText("预估价" + "¥" + AppTools.changTVsize(goodsPromotionInfo.getSuggestPrice() + ""));
            } else {
                // Without an estimate the card shows the VIP text or price, or else the line
                // price.
                setMaxVipPrice(share_vipPrice, share_priceLine);
            }
        }
    }

    /**
     * 促销的文字
     *
     * @param image
     * @param tv
     */
    private void setSharePromText(ImageView image, TextView tv) {
        // The card shows the first promotion's description when there is one, otherwise the plain
        // image.
        if (cxList == null || cxList.size() == 0 || cxList.get(0) == null || TextUtils.isEmpty(cxList.get(0).getProDesc())) {
            image.setVisibility(View.VISIBLE);
            tv.setVisibility(View.GONE);
        } else {
            image.setVisibility(View.GONE);
            tv.setVisibility(View.VISIBLE);
            tv.setText(cxList.get(0).getProDesc());
        }
    }

    /**
     * vip金额
     *
     * @param vipPriceView
     * @param linePriceView
     */
    private void setMaxVipPrice(TextView vipPriceView, TextView linePriceView) {
        // A positive VIP price shows the activity text if any, otherwise the formatted VIP price,
        // and hides the line price; otherwise the line price rule applies.
        if (vipPrice > 0) {
            vipPriceView.setVisibility(View.VISIBLE);
            linePriceView.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(goodsPromotionInfo.getActDesc())) {
                vipPriceView.setText(goodsPromotionInfo.getActDesc());
            } else {
                vipPriceView.setText(AppTools.changTVsize(PriceUtil.parseDouble(vipPrice)));
            }
        } else {
            vipPriceView.setVisibility(View.GONE);
            setLinePrice(linePriceView);
        }
    }

    /**
     * 划线价
     *
     * @param textView
     */
    private void setLinePrice(TextView textView) {
        if (goodsPromotionInfo.getCurrentPrice() < goodsDetailInfo.getAppSkuPriceVO().getLinePrice()) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(String.format("¥ %s", PriceUtil.parseDouble(goodsDetailInfo.getAppSkuPriceVO().getLinePrice())));
            textView.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on every handler tick. Dates are parsed from the pre-sale bean, and any exception
     * leaves the views as they were.
     */
    public void setTime() {

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date beginDate = null;
            Date endDate = null;
            Date pbeginDate = null;
            //获取系统当前的时间,计算差值。
            long nowTime = System.currentTimeMillis();
            Log.e("nowTime1", nowTime + "");
            endDate = formatter.parse(PreSaleDataBean.getActivityEndTime());
            beginDate = formatter.parse(PreSaleDataBean.getActivityBeginTime());
            pbeginDate = formatter.parse(PreSaleDataBean.getAdvanceBeginTime());
            //判断现在的时间是否大于开始时间
            long stime, etime;
            // Between advance begin and activity begin, the button is disabled and the countdown
            // runs to the activity start; the remaining time is shifted by timertemp.
            if (pbeginDate.getTime() < nowTime && nowTime < beginDate.getTime()) {//距离预售未开始
                setPreStatus("距预售开始", "预售即将开始", false, R.drawable.corner_noagree);
                stime = beginDate.getTime() - nowTime;
                etime = timertemp + stime;
            } else if (nowTime > beginDate.getTime() && nowTime < endDate.getTime()) {//还没到结束时间
                // Inside the activity window, the deposit button is enabled and the countdown runs
                // to the activity end.
                setPreStatus("距预售结束", "立即支付定金", true, R.drawable.corner_pre_50);
                stime = endDate.getTime() - nowTime;
                etime = timertemp + stime;
            } else if (nowTime <= endDate.getTime() && PreSaleDataBean.getActivityEndTime() != null) {
                // This branch leaves etime at 0, so besides the restock text below, the later
                // etime check also shows the ended state.
                etime = 0;
                if (PreSaleDataBean.getActivityStockQty() == 0 || PreSaleDataBean.getBuyerStockQty() == 0) {
                    actPregoodsDetailBinding.tvPaySale.setText("努力补货中");
                    actPregoodsDetailBinding.tvPaySale.setClickable(false);
                    actPregoodsDetailBinding.tvPaySale.setBackgroundResource(R.drawable.corner_noagree);
                }
            } else {
                // After the end time, the activity shows as ended.
                setPreStatus("预售已结束", "活动已结束", false, R.drawable.corner_noagree);
                etime = 0;
            }
            // A PRE_OVERDUE event overrides whatever the time comparison chose.
            if (PersaleStatus == 1) {
                setPreStatus("预售已结束", "活动已结束", false, R.drawable.corner_noagree);
                actPregoodsDetailBinding.tvDay.setText(0 + "天");
                actPregoodsDetailBinding.tvHour.setText("00");
                actPregoodsDetailBinding.tvMinute.setText("00");
                actPregoodsDetailBinding.tvSecond.setText("00");
            } else {
                // Example: etime 90,061,000 ms is shown as 1 day, 01, 01, 01.
                if (etime > 0) {
                    getDay_Hour_Minute_Second(etime);
                } else {
                    setPreStatus("预售已结束", "活动已结束", false, R.drawable.corner_noagree);
                    actPregoodsDetailBinding.tvDay.setText(0 + "天");
                    actPregoodsDetailBinding.tvHour.setText("00");
                    actPregoodsDetailBinding.tvMinute.setText("00");
                    actPregoodsDetailBinding.tvSecond.setText("00");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 把毫秒转成天时分秒
     *
     * @param second
     */
    private void getDay_Hour_Minute_Second(long second) {
        //毫秒转换
        long day = second / (24 * 60 * 60 * 1000);
        // Example: 90,061,000 ms gives 1 day with 3,661,000 left, then 1 hour with 61,000 left,
        // then 1 minute with 1,000 left, then 1 second.
        second -= day * 24 * 60 * 60 * 1000;
        long hour = second / (60 * 60 * 1000);
        second -= hour * 60 * 60 * 1000;
        long minute = second / (60 * 1000);
        second -= minute * 60 * 1000;
        long s = second / 1000;

        //格式化时间
        Log.e("时间差", countdowntime);

        // Both branches set the same text, so days are never zero-padded, while hours, minutes and
        // seconds below are padded to two digits.
        if (day >= 10) {
            actPregoodsDetailBinding.tvDay.setText(day + "天");
        } else {
            actPregoodsDetailBinding.tvDay.setText(day + "天");
        }
        if (hour >= 10) {
            actPregoodsDetailBinding.tvHour.setText(hour + "");
        } else {
            actPregoodsDetailBinding.tvHour.setText("0" + hour);
        }
        if (minute >= 10) {
            actPregoodsDetailBinding.tvMinute.setText(minute + "");
        } else {
            actPregoodsDetailBinding.tvMinute.setText("0" + minute);
        }
        if (s >= 10) {
            actPregoodsDetailBinding.tvSecond.setText(s + "");
        } else {
            actPregoodsDetailBinding.tvSecond.setText("0" + s);
        }
    }

    /**
     * A static nested class with a weak reference, so queued delayed messages do not keep a
     * finished activity alive.
     */
    private static class MyHandler extends Handler {

        private final WeakReference<GoodsDetailActivity> mActivty;

        public MyHandler(GoodsDetailActivity activty) {
            //创建弱引用
            mActivty = new WeakReference<>(activty);
        }

        /**
         * Each handled message calls setTime and schedules the same what value 1 s later, so one
         * message keeps ticking until removeMessages(0) is called or the activity has been
         * collected.
         */
        @Override
        public void handleMessage(@NonNull Message msg) {
            GoodsDetailActivity activity = mActivty.get();
            super.handleMessage(msg);
            if (activity != null) {
                activity.setTime();
                sendEmptyMessageDelayed(msg.what, 1000);
            }
        }
    }

    /**
     * 手机号打码
     *
     * @param phone
     * @return
     */
    private String getStarMobile(String phone) {
        // Eleven or more characters keep the first three and everything from index 7 with "****"
        // in between; for example "abcdefghijk" becomes "abc****hijk". Shorter values are returned
        // unchanged, and empty or null gives "".
        if (!TextUtils.isEmpty(phone)) {
            if (phone.length() >= 11) {
                return phone.substring(0, 3) + "****" + phone.substring(7);
            } else {
                return phone;
            }
        } else {
            return "";
        }

    }

    /**
     * 是否是预售
     *
     * @return
     */
    private boolean ispreSale() {
        // Only the exact string "true" marks a pre-sale item.
        if ("true".equals(goodsDetailInfo.getAppSkuVO().getIsPreSale())) {
            return true;
        }
        return false;
    }

    /**
     * 预售UI
     *
     * @param data
     */
    private void setPreSaleUi(PreSaleBackBean.DataBean data) {
        // Swaps the layout to pre-sale mode by hiding the coupon strip, the normal buttons and
        // comments, then fills deposit, advance price, tail payment and its time window. The line
        // price is struck through only when it is above 0 and above the advance price. Status and
        // countdown follow, then the tail-payment reduction.
        actPregoodsDetailBinding.rlCouponinfo.setVisibility(View.GONE);
        actPregoodsDetailBinding.llPreSale.setVisibility(View.VISIBLE);
        actPregoodsDetailBinding.tvPaySale.setVisibility(View.VISIBLE);
        actPregoodsDetailBinding.llProcess.setVisibility(View.VISIBLE);
        actPregoodsDetailBinding.llFinalyMoney.setVisibility(View.VISIBLE);
        actPregoodsDetailBinding.goBuy.setVisibility(View.GONE);
        actPregoodsDetailBinding.addCar.setVisibility(View.GONE);
        actPregoodsDetailBinding.llAppriselayout.setVisibility(View.GONE);
        actPregoodsDetailBinding.normalRl.setVisibility(View.GONE);
        actPregoodsDetailBinding.tvEarnestMoney.setText(AppTools.changTVsize(PriceUtil.parseDouble(data.getSingleDepositAmount())));
        actPregoodsDetailBinding.tvAdvancePrice.setText("¥ " + AppTools.changTVsize(PriceUtil.parseDouble(data.getAdvancePrice())));
        actPregoodsDetailBinding.tvFinalPayment.setText("¥" + AppTools.changTVsize(PriceUtil.parseDouble(data.getSingleRestAmount())));
        if (!TextUtils.isEmpty(data.getRestPayBeginTime()) && !TextUtils.isEmpty(data.getRestPayEndTime())) {
            actPregoodsDetailBinding.tvFinalPaymentTime.setText("(" + AppTools.getTimeYYmmss(data.getRestPayBeginTime()) + "-" + AppTools.getTimeYYmmss(data.getRestPayEndTime()) + ")");
        }
        if (PreSaleDataBean != null && !TextUtils.isEmpty(PreSaleDataBean.getRemark())) {
            actPregoodsDetailBinding.ivPreArrow.setVisibility(View.VISIBLE);
        } else {
            actPregoodsDetailBinding.ivPreArrow.setVisibility(View.INVISIBLE);
        }
        if (goodsDetailInfo.getAppSkuPriceVO().getLinePrice() > 0.0 && goodsDetailInfo.getAppSkuPriceVO().getLinePrice() > data.getAdvancePrice()) {
            actPregoodsDetailBinding.tvCurrentPrice.setText(String.format(" ¥ %s", PriceUtil.parseDouble(goodsDetailInfo.getAppSkuPriceVO().getLinePrice())));
            actPregoodsDetailBinding.tvCurrentPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            actPregoodsDetailBinding.tvCurrentPrice.setText("");
        }
        setGoodsPresaleStatus(data);
        setExpansiveAmount(data);
    }

    /**
     * A reduction of 0 or less hides the label; for example 20 shows "尾款立减¥" followed by the
     * formatted 20.
     */
    private void setExpansiveAmount(PreSaleBackBean.DataBean data) {
        if (data.getSingleExpansiveAmount() <= 0.00) {
            actPregoodsDetailBinding.tvGoodssingleExpansiveAmount.setVisibility(View.GONE);
        } else {
            actPregoodsDetailBinding.tvGoodssingleExpansiveAmount.setVisibility(View.VISIBLE);
            actPregoodsDetailBinding.tvGoodssingleExpansiveAmount.setText("尾款立减¥" + PriceUtil.parseDouble(data.getSingleExpansiveAmount()));
        }
    }

    /**
     * 预售商品状态
     */
    private void setGoodsPresaleStatus(PreSaleBackBean.DataBean data) {
        //预售价格 为0  则让用户不能购买
        if (data.getAdvancePrice() <= 0) {
            // An advance price of 0 or less treats the item as unavailable: the take-down dialog
            // opens and the countdown shows zeros.
            takeDownDialog();
            setPreStatus("预售已结束", "活动已结束", false, R.drawable.corner_noagree);
            actPregoodsDetailBinding.tvDay.setText(0 + "天");
            actPregoodsDetailBinding.tvHour.setText("00");
            actPregoodsDetailBinding.tvMinute.setText("00");
            actPregoodsDetailBinding.tvSecond.setText("00");
        } else {
            // Pending ticks of any earlier handler are removed before a new one is created, so
            // only one countdown runs after a reload.
            if (myHandler != null) {
                myHandler.removeMessages(0);
            }
            myHandler = new MyHandler(this);
            // The clock offset must be computed before the first tick reads timertemp.
            Calculatortemp();//计算时间差
            CalculatorTime();
        }
    }

    /**
     * 普通商品ui
     */
    private void setNormalUI() {
        // In stock, the two buttons get weight 1 each with 8 px side margins and the styling for
        // domestic or cross-border goods. Out of stock, the buy button is hidden and add-to-cart
        // becomes a disabled sold-out button with weight 4.
        actPregoodsDetailBinding.tvPaySale.setVisibility(View.GONE);
        actPregoodsDetailBinding.llProcess.setVisibility(View.GONE);
        actPregoodsDetailBinding.llPreSale.setVisibility(View.GONE);
        actPregoodsDetailBinding.llFinalyMoney.setVisibility(View.GONE);
        actPregoodsDetailBinding.normalRl.setVisibility(View.VISIBLE);
        actPregoodsDetailBinding.addCar.setVisibility(View.VISIBLE);
        if (goodsCount > 0) {
            actPregoodsDetailBinding.goBuy.setVisibility(View.VISIBLE);
            actPregoodsDetailBinding.goBuy.setClickable(true);
            actPregoodsDetailBinding.addCar.setText("加入购物车");
            actPregoodsDetailBinding.addCar.setClickable(true);
            actPregoodsDetailBinding.goBuy.setText("立即购买");
            if (!isCrossBorder()) {
                actPregoodsDetailBinding.addCar.setBackgroundResource(R.drawable.corners_ffa417_20);
                actPregoodsDetailBinding.goBuy.setBackgroundResource(R.drawable.btn_normal_buy);
            } else {
                actPregoodsDetailBinding.addCar.setBackgroundResource(R.drawable.btn_cross_addcar);
                actPregoodsDetailBinding.goBuy.setBackgroundResource(R.drawable.btn_cross_buy);
            }
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
            linearParams.setMargins(8, 0, 8, 0);
            actPregoodsDetailBinding.goBuy.setLayoutParams(linearParams);
            actPregoodsDetailBinding.addCar.setLayoutParams(linearParams);
        } else {
            actPregoodsDetailBinding.addCar.setText("抢光了");
            actPregoodsDetailBinding.addCar.setClickable(false);
            actPregoodsDetailBinding.addCar.setBackgroundResource(R.drawable.corner_noagree);
            actPregoodsDetailBinding.goBuy.setVisibility(View.GONE);
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 4f);
            actPregoodsDetailBinding.addCar.setLayoutParams(linearParams);

        }
    }

    /**
     * 获取预售信息
     */
    public void GetPreGoodsInfo() {
        // CommitPreOrder reuses the preSaleModel created here. A null parse result leaves the
        // pre-sale layout unset.
        preSaleModel = new PreSaleModel(this);
        preSaleModel.GetPreGoodsInfo(skuId, result -> {
            PreSaleDataBean = new Gson().fromJson(result, PreSaleBackBean.DataBean.class);
            if (PreSaleDataBean != null) {
                setPreSaleUi(PreSaleDataBean);
            }
        });
    }

    /**
     * 计算时间差
     */
    private void Calculatortemp() {

        // Example: device time 1,000,500 ms against server time 1,000,000 ms gives a timertemp of
        // 500. An empty server time keeps the previous value, which is 0 on the first load.
        CurrentTime = PreSaleDataBean.getCurrentTime();
        //先拿到手机的当前时间
        long curTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(CurrentTime)) {
            try {
                timertemp = curTime - AppTools.stringToLong(CurrentTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 预售下单
     */
    private void CommitPreOrder(int number) {
        // Places the pre-order with the current skuId and quantity, then opens OkPayActivity with
        // the installment count.
        preSaleModel.CommitPreGoodsInfo(skuId, number, result -> {
            Intent intent = new Intent(this, OkPayActivity.class);
            intent.putExtra("NumberOfInstallments", NumberOfInstallments);
            startActivity(intent);
        });
    }

    /**
     * Adds nothing to the default back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    // 返回键拦截事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first starts the slide-out of the appraise overlay, then passes the key to
        // super so the default handling still takes place.
        if (keyCode == KeyEvent.KEYCODE_BACK) {  //对返回键事件的拦截
            showAnimation(false);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Delivered on the main thread. Only PRE_OVERDUE changes state, and the next setTime tick then
     * shows the ended countdown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(EventMessage eventMessage) {
        DebugLog.d("==>>onReceiveMsg:" + eventMessage.toString());
        if (eventMessage.getType() == EventType.PRE_OVERDUE) {
            PersaleStatus = 1;
        }

    }

    /**
     * pop商品优惠券信息
     */
    private void requestPopCoupons() {
        // A progress dialog is shown, and the call is registered with BaseActivity's
        // addCallToCache. A response with data replaces mList and rebuilds the label strip; a
        // failure shows the error message in a toast. Both paths close the progress dialog.
        showProDlg("");
        String memberID = MyPreference.getInstance(getApplicationContext()).getMemberID();
        Api api = new Api();
        Call<ResponseList<ArrayList<PopCoupons>>> request = api.getCouponsByGoodsId(!TextUtils.isEmpty(memberID) ? memberID : "", goodsDetailInfo.getAppSkuVO().getMerchantId(), skuId);
        addCallToCache(request);
        request.enqueue(new HttpCallback<ResponseList<ArrayList<PopCoupons>>>() {
            @Override
            public void onResponse(ResponseList<ArrayList<PopCoupons>> response) {
                cancelProDlg();
                if (response.getData() != null) {

                    ArrayList<PopCoupons> mlist = response.getData();
                    if (mlist != null) {
                        mList.clear();
                        mList.addAll(mlist);
                        Log.e("pop促销数据优惠券", new Gson().toJson(mList));
                        setLabelsLayoutManager();
                    }
                }
            }

            @Override
            public void onFailure(ApiException ex) {
                Toast.makeText(GoodsDetailActivity.this, ex.getMessage(), Toast.LENGTH_LONG).show();
                cancelProDlg();
            }
        });
    }

    /**
     * Rebuilt by each setLabelsLayoutManager call from the coupon labels followed by the promotion
     * labels.
     */
    private List<String> autoLableList;

    /**
     * Releasing every Jzvd player on a page change stops a playing video when the user swipes away
     * from it.
     */
    public class MyPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Example: a video and 4 images give a total of 5, so position 0 shows "1/5"; without a
         * video the total is the image count.
         */
        @Override
        public void onPageSelected(int position) {
            Jzvd.releaseAllVideos();

            //计算当前位置
            int Pagenumber = position + 1;
            int pageCount;
            //有视频时总页数加1
            if (!TextUtils.isEmpty(VideoUrl)) {
                pageCount = imgUrlList.size() + 1;
            } else {
                pageCount = imgUrlList.size();
            }
            actPregoodsDetailBinding.imagePage.setVisibility(View.VISIBLE);
            actPregoodsDetailBinding.imagePage.setText(String.format(Locale.CHINA, "%d/%d", Pagenumber, pageCount));
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

}
