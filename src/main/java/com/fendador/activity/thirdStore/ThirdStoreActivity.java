/*
 * Shows a merchant's store page: a header with the store's background, logo, name and description,
 * above a pager of three fragments (home, goods, sort) switched by a bottom tab bar. onCreate
 * resolves the store id, then initView builds the views and fragments, then initData fetches the
 * store info, whose result fills the header through setInfo. The fetched ThirdShopInfoBean is kept
 * in shopInfoBean, and the share, store detail and customer service actions do nothing useful
 * until it is set. EventBus messages can switch to the goods tab or retry a failed info fetch, and
 * an AppBarLayout listener keeps the two header background images aligned with the collapsing bar.
 */
package com.fendador.activity.thirdStore;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fendador.activity.R;
import com.fendador.activity.adpter.VPFragmentAdapter;
import com.fendador.activity.main.BaseActivity;
import com.fendador.activity.main.LoginActivity;
import com.fendador.activity.main.MyAplication;
import com.fendador.activity.search.activity.SearchActivity;
import com.fendador.activity.thirdStore.bean.ThirdShopInfoBean;
import com.fendador.activity.thirdStore.fragment.ThirdStoreGoodsFragment;
import com.fendador.activity.thirdStore.fragment.ThirdStoreHomeFragment;
import com.fendador.activity.thirdStore.fragment.ThirdStoreSortFragment;
import com.fendador.activity.thirdStore.view.NoScrollViewPager;
import com.fendador.backbean.ZcGoodsBean;
import com.fendador.entity.EventMessage;
import com.fendador.entity.EventType;
import com.fendador.entity.ResponseBean;
import com.fendador.entity.ShareBean;
import com.fendador.sku.utils.ScreenUtils;
import com.fendador.task.ThirdStoreMiniTask;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.AppTools;
import com.fendador.util.ChatUtil;
import com.fendador.util.DebugLog;
import com.fendador.util.ImageCacheUtil;
import com.fendador.util.RequestUtils;
import com.fendador.util.ToastUtil;
import com.analysys.ANSAutoPageTracker;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class
ThirdStoreActivity extends BaseActivity implements View.OnClickListener, ANSAutoPageTracker {
    /**
     * Page title reported to the page tracker through registerPageProperties.
     */
    private String PAGETITLE = "第三方店铺首页";

    /**
     * Intent extra holding the store id; when it is absent, onCreate falls back to a fixed id.
     */
    public static final String INTENT_KEY_MERCHANT_CODE = "merchantCode";

    private Context context;
    private String storeId;
    private int screenWidth;
    private ImageView ivShare, ivShareImg;
    private LinearLayout llShareImg;
    private ImageView ivStoreHeaderBg, ivStoreHeaderBgSame;
    private ImageView rivThirdStore, imgGlobalLogo;
    private TextView tvStoreName;
    private TextView tvStoreSynopsis;
    private NoScrollViewPager vpThirdStore;
    private ImageView ivThirdStoreHome, ivThirdStoreGoods, ivThirdStoreSort;
    private TextView tvThirdStoreHome, tvThirdStoreGoods, tvThirdStoreSort;
    private final Gson gson = new Gson();
    /**
     * Index of the selected page, matching the fragment order built in initView: 0 home, 1 goods,
     * 2 sort.
     */
    private int currIndex = 0;
    /**
     * True while a store info request is in flight, so a refresh event does not start a second
     * request.
     */
    private boolean isLoading = false;
    /**
     * Stays null until a request returns code 200 with data, so every action that reads it checks
     * for null first.
     */
    private ThirdShopInfoBean shopInfoBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_store);
        context = this;
        screenWidth = ScreenUtils.getScreenWidth(context);
        ImmersionBar.with(this).transparentStatusBar().navigationBarColor(R.color.app_white).init();

        regToWX();
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        // storeId must be resolved before initView, because initView copies it into the arguments
        // of all three fragments.
        if (getIntent().hasExtra(INTENT_KEY_MERCHANT_CODE)) {
            storeId = getIntent().getStringExtra(INTENT_KEY_MERCHANT_CODE);
            DebugLog.d("merchantCode==>>" + storeId);
        } else {
            storeId = "8";
        }
        DebugLog.d("storeId==>>" + storeId);
        initView();
        initData();
    }


    private void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.ll_search).setOnClickListener(this);
        ivShare = findViewById(R.id.iv_share);
        ivShare.setVisibility(View.GONE);
        ivShare.setOnClickListener(this);
        findViewById(R.id.ll_store_info).setOnClickListener(this);
        ivShareImg = findViewById(R.id.iv_share_img);
        llShareImg = findViewById(R.id.ll_share_img);

        rivThirdStore = findViewById(R.id.riv_third_store);
        tvStoreName = findViewById(R.id.tv_store_name);
        imgGlobalLogo = findViewById(R.id.imgGlobalLogo);
        tvStoreSynopsis = findViewById(R.id.tv_store_synopsis);
        vpThirdStore = findViewById(R.id.vp_third_store);
        //禁止页面滑动
        vpThirdStore.setNoScroll(true);
        AppBarLayout appBarLayout = findViewById(R.id.app_bar);
        appBarLayout.addOnOffsetChangedListener(onOffsetChangedListener);

        // All three fragments share this one Bundle, so each receives the same storeId argument.
        Bundle bundle = new Bundle();
        bundle.putString("storeId", storeId);
        ThirdStoreHomeFragment thirdStoreHomeFragment = new ThirdStoreHomeFragment();
        thirdStoreHomeFragment.setArguments(bundle);

        ThirdStoreGoodsFragment thirdStoreGoodsFragment = new ThirdStoreGoodsFragment();
        thirdStoreGoodsFragment.setArguments(bundle);

        ThirdStoreSortFragment thirdStoreSortFragment = new ThirdStoreSortFragment();
        thirdStoreSortFragment.setArguments(bundle);

        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(thirdStoreHomeFragment);
        fragmentList.add(thirdStoreGoodsFragment);
        fragmentList.add(thirdStoreSortFragment);

        // A limit of 3 is more than the two neighbours needed, so all three fragments stay alive
        // and keep their state when tabs switch.
        vpThirdStore.setOffscreenPageLimit(3);
        VPFragmentAdapter vpFragmentAdapter = new VPFragmentAdapter(getSupportFragmentManager(), fragmentList);
        vpThirdStore.setAdapter(vpFragmentAdapter);
        vpThirdStore.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Tab clicks set currIndex before calling setCurrentItem, so this check skips a second
            // redraw for them; for the goods-select event it is the only place where currIndex and
            // the tab icons are updated.
            @Override
            public void onPageSelected(int position) {
                if (currIndex != position) {
                    currIndex = position;
                    setBottomTab();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        ivStoreHeaderBg = findViewById(R.id.iv_store_header_bg);
        ivStoreHeaderBgSame = findViewById(R.id.iv_store_header_bg_same);
        ViewGroup.LayoutParams layoutParams = ivStoreHeaderBg.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth(context);
        // Scales a design height of 216 dp plus the status bar by screenWidth over a 375 dp design
        // width, multiplying before the integer division. For example, with density 3, a 72 px
        // status bar and a 1080 px screen: (648 + 72) * 1080 / 1125 = 691 px.
        layoutParams.height = (ScreenUtils.dp2PxInt(context, 375 - 159) + ScreenUtils.getStatusBarHeight(context)) * screenWidth / ScreenUtils.dp2PxInt(context, 375);
        ivStoreHeaderBg.setLayoutParams(layoutParams);
        // The overlay image gets the same size so that it covers the background exactly.
        ViewGroup.LayoutParams layoutParamsSame = ivStoreHeaderBgSame.getLayoutParams();
        layoutParamsSame.width = ScreenUtils.getScreenWidth(context);
        layoutParamsSame.height = (ScreenUtils.dp2PxInt(context, 375 - 159) + ScreenUtils.getStatusBarHeight(context)) * screenWidth / ScreenUtils.dp2PxInt(context, 375);
        ivStoreHeaderBgSame.setLayoutParams(layoutParamsSame);

        LinearLayout llThirdStoreHome = findViewById(R.id.ll_third_store_home);
        ivThirdStoreHome = findViewById(R.id.iv_third_store_home);
        tvThirdStoreHome = findViewById(R.id.tv_third_store_home);

        LinearLayout llThirdStoreGoods = findViewById(R.id.ll_third_store_goods);
        ivThirdStoreGoods = findViewById(R.id.iv_third_store_goods);
        tvThirdStoreGoods = findViewById(R.id.tv_third_store_goods);

        LinearLayout llThirdStoreSort = findViewById(R.id.ll_third_store_sort);
        ivThirdStoreSort = findViewById(R.id.iv_third_store_sort);
        tvThirdStoreSort = findViewById(R.id.tv_third_store_sort);

        LinearLayout llThirdStoreCustomerService = findViewById(R.id.ll_third_store_customer_service);

        llThirdStoreHome.setOnClickListener(this);
        llThirdStoreGoods.setOnClickListener(this);
        llThirdStoreSort.setOnClickListener(this);
        llThirdStoreCustomerService.setOnClickListener(this);
    }

    /**
     * Only the store info is loaded here; each fragment loads its own content from the storeId
     * argument.
     */
    private void initData() {
        getStoreBaseInfo();
    }

    /**
     * Delivered on the main thread, so it can touch the pager directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(EventMessage msg) {
        if (msg.getType() == EventType.EVENT_THIRD_STORE_SELECT_GOODS) {
            if (currIndex != 1) {
                // Switching pages fires onPageSelected, which updates currIndex and redraws the
                // tab bar.
                vpThirdStore.setCurrentItem(1);
            }
        } else if (msg.getType() == EventType.EVENT_THIRD_STORE_REFRESH_INFO) {
            // Retries only when no request is running and no info has loaded yet, so repeated
            // refresh events cause neither parallel requests nor a reload after success.
            if (!isLoading && shopInfoBean == null) {
                getStoreBaseInfo();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreate so the bus no longer holds this finished
        // activity.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.ll_search) {
            Intent intent = new Intent(context, SearchActivity.class);
            startActivity(intent);
            // Passes the store id to the rest of the app through a static field on the application
            // class.
            MyAplication.sortCondition = storeId;
        } else if (id == R.id.iv_share) {
            // The share icon stays hidden until setInfo has loaded the logo into ivShareImg, so by
            // the time it can be tapped, the captured llShareImg bitmap already shows the logo.
            if (shopInfoBean != null) {
                ShareBean shareBean = new ShareBean();
                shareBean.setShareUrl(storeId);
                shareBean.setShareImage(shopInfoBean.getStoreLogoUrl());
                shareBean.setShareName(shopInfoBean.getStoreName());
                shareBean.setShareBitmap(AppTools.convertViewToBitmap(llShareImg));
                new ThirdStoreMiniTask(getApplicationContext(), ThirdStoreActivity.this.api, shareBean).execute();
            } else {
                ToastUtil.showMsg(context,"数据获取失败");
            }
        } else if (id == R.id.ll_store_info) {
            if (shopInfoBean != null) {
                Intent intent = new Intent(context, ThirdStoreDetailActivity.class);
                intent.putExtra("storeInfo", shopInfoBean);
                startActivity(intent);
            }
        } else if (id == R.id.ll_third_store_home) {
            // Each tab click sets currIndex first, then redraws the tabs, then moves the pager,
            // and sets the header overlay drawable; only the sort tab uses a different drawable.
            currIndex = 0;
            setBottomTab();
            vpThirdStore.setCurrentItem(currIndex);
            ivStoreHeaderBgSame.setBackgroundResource(R.drawable.shape_shade);
        } else if (id == R.id.ll_third_store_goods) {
            currIndex = 1;
            setBottomTab();
            vpThirdStore.setCurrentItem(currIndex);
            ivStoreHeaderBgSame.setBackgroundResource(R.drawable.shape_shade);
        } else if (id == R.id.ll_third_store_sort) {
            currIndex = 2;
            setBottomTab();
            vpThirdStore.setCurrentItem(currIndex);
            ivStoreHeaderBgSame.setBackgroundResource(R.drawable.shape_third_store_detail);
        } else if (id == R.id.ll_third_store_customer_service) {
            // Users who are not logged in are sent to LoginActivity and the chat is not opened.
            if (!isLogin()) {
                Intent intent = new Intent();
                intent.setClass(this, LoginActivity.class);
                startActivity(intent);
                return;
            }
            // The chat needs the store's own id from the fetched info, not the id from the intent.
            if (shopInfoBean != null && !TextUtils.isEmpty(shopInfoBean.getId())) {
                ZcGoodsBean goodsBean = new ZcGoodsBean();
                goodsBean.setId(shopInfoBean.getId());
                goodsBean.setTitleSource("店铺信息");
                goodsBean.setCardOpen(false);
                new ChatUtil(this).goChat(shopInfoBean.getId(), "3", goodsBean);
            } else {
                ToastUtil.showMsg(context,"数据获取失败");
            }
        }
    }

    /**
     * Highlights the selected tab's icon and text and resets the other two; a currIndex outside 0
     * to 2 leaves all tabs unchanged.
     */
    private void setBottomTab() {
        if (currIndex == 0) {
            ivThirdStoreHome.setImageResource(R.drawable.ic_pop_home_s);
            tvThirdStoreHome.setTextColor(getResources().getColor(R.color.text_decorate));
            ivThirdStoreGoods.setImageResource(R.drawable.ic_pop_product_n);
            tvThirdStoreGoods.setTextColor(getResources().getColor(R.color.color_ff333333));
            ivThirdStoreSort.setImageResource(R.drawable.ic_pop_category_n);
            tvThirdStoreSort.setTextColor(getResources().getColor(R.color.color_ff333333));
        } else if (currIndex == 1) {
            ivThirdStoreHome.setImageResource(R.drawable.ic_pop_home_n);
            tvThirdStoreHome.setTextColor(getResources().getColor(R.color.color_ff333333));
            ivThirdStoreGoods.setImageResource(R.drawable.ic_pop_product_s);
            tvThirdStoreGoods.setTextColor(getResources().getColor(R.color.text_decorate));
            ivThirdStoreSort.setImageResource(R.drawable.ic_pop_category_n);
            tvThirdStoreSort.setTextColor(getResources().getColor(R.color.color_ff333333));
        } else if (currIndex == 2) {
            ivThirdStoreHome.setImageResource(R.drawable.ic_pop_home_n);
            tvThirdStoreHome.setTextColor(getResources().getColor(R.color.color_ff333333));
            ivThirdStoreGoods.setImageResource(R.drawable.ic_pop_product_n);
            tvThirdStoreGoods.setTextColor(getResources().getColor(R.color.color_ff333333));
            ivThirdStoreSort.setImageResource(R.drawable.ic_pop_category_s);
            tvThirdStoreSort.setTextColor(getResources().getColor(R.color.text_decorate));
        }
    }


    /**
     * isLoading is set before the request and cleared in onSuccess, onError and onFinished, so
     * every way a request can end releases it.
     */
    private void getStoreBaseInfo() {
        isLoading = true;
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "stoservice/store/storeid");
        JSONObject job = new JSONObject();
        try {
            // If building the JSON fails, the exception is only printed and the GET is still sent
            // with whatever parameters were prepared.
            job.put("storeid", storeId);
            new RequestUtils(context, params).prepareReq_Get(job.toString(), "store.storeid");
            DebugLog.d("RequestParams==>>" + params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                isLoading = false;
                DebugLog.d("onSuccess==>>" + result);
                try {
                    // Any parse failure, a non-200 code or null data leaves shopInfoBean null,
                    // which lets a later refresh event try again.
                    ResponseBean<ThirdShopInfoBean> responseBean = gson.fromJson(result, new TypeToken<ResponseBean<ThirdShopInfoBean>>() {
                    }.getType());
                    if (responseBean != null && responseBean.getCode() == 200) {
                        ThirdShopInfoBean data = responseBean.getData();
                        if (data != null) {
                            setInfo(data);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e("onError==>>" + ex.toString());
                isLoading = false;
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                isLoading = false;
            }
        });
    }

    /**
     * Stores the info first so that the click handlers can use it even before either image
     * finishes loading.
     */
    private void setInfo(ThirdShopInfoBean shopInfoBean) {
        if (shopInfoBean == null) {
            return;
        }
        this.shopInfoBean = shopInfoBean;
        // The header background is loaded as a raw Bitmap and set by hand instead of through the
        // view's own request; RESOURCE caches the decoded image on disk.
        Glide.with(this)
                .asBitmap()
                .load(shopInfoBean.getStoreMainImgUrl())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        ivStoreHeaderBg.setImageBitmap(resource);
                    }
                });

        ImageCacheUtil.loadImageCenterCrop(this, rivThirdStore, shopInfoBean.getStoreLogoUrl());
        // Null name and description become empty strings so that old text is always replaced.
        String storeNameTxt = (shopInfoBean.getStoreName() != null) ? shopInfoBean.getStoreName() : "";
        // The global logo is shown only when the cross-border flag is exactly "1"; null, empty or
        // any other value hides it.
        if (!TextUtils.isEmpty(shopInfoBean.getFlagCrossBorder()) && shopInfoBean.getFlagCrossBorder().equals("1")) {
            imgGlobalLogo.setVisibility(View.VISIBLE);
        } else {
            imgGlobalLogo.setVisibility(View.GONE);
        }
        tvStoreName.setText(storeNameTxt);
        String tvStoreSynopsisTxt = (shopInfoBean.getStoreInfo() != null) ? shopInfoBean.getStoreInfo() : "";
        tvStoreSynopsis.setText(tvStoreSynopsisTxt);

        // The logo is loaded a second time, into the hidden share layout; making the share icon
        // visible here ties sharing to a logo that has loaded.
        Glide.with(context)
                .asBitmap()
                .load(shopInfoBean.getStoreLogoUrl())
                .fitCenter()
                .into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        ivShareImg.setImageBitmap(resource);
                        ivShare.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * AppBarLayout reports 0 when fully expanded and a more negative offset as it collapses;
     * copying that offset into topMargin moves both background images up with the bar.
     */
    private final AppBarLayout.OnOffsetChangedListener onOffsetChangedListener = (appBarLayout, verticalOffset) -> {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) ivStoreHeaderBg.getLayoutParams();
        ViewGroup.MarginLayoutParams layoutParamsSame = (ViewGroup.MarginLayoutParams) ivStoreHeaderBgSame.getLayoutParams();
        // Setting layout params triggers a new layout pass, so they are set only when the offset
        // has actually changed.
        if (layoutParams.topMargin != verticalOffset) {
            layoutParams.topMargin = verticalOffset;
            ivStoreHeaderBg.setLayoutParams(layoutParams);
        }
        if (layoutParamsSame.topMargin != verticalOffset) {
            layoutParamsSame.topMargin = verticalOffset;
            ivStoreHeaderBgSame.setLayoutParams(layoutParamsSame);
        }
    };

    @Override
    public Map<String, Object> registerPageProperties() {
        Map<String, Object> pageAutoMap = new HashMap<String, Object>();
        pageAutoMap.put("$title", PAGETITLE);
        return pageAutoMap;
    }

    @Override
    public String registerPageUrl() {
        return ThirdStoreActivity.class.getName();
    }
}
