/*
 * Shows one third-party store: it picks the merchant code from the launching Intent, sizes the
 * header, search bar and two tab bars from the screen width, and loads the store's name, logo and
 * banner over HTTP. Three fragments (home, all goods, new goods) sit in one container and are
 * switched by hide/show from either tab bar. The fragments report scrolling through move
 * listeners, which expand or collapse the store info block. onCreate must find umExpandLayout
 * before initFragment, and run initView before getStoreBaseInfo, because the listeners and the
 * response callback use those views.
 */
package com.fendador.activity.thirdshop;

import com.fendador.util.AYSHttpUrlStr;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.activity.main.BaseActivity;
import com.fendador.activity.main.MyAplication;
import com.fendador.activity.main.SerchGoodsActivity;
import com.fendador.sku.utils.ScreenUtils;
import com.fendador.util.ChatUtil;
import com.fendador.util.DebugLog;
import com.fendador.util.RequestUtils;
import com.fendador.view.ObservableScrollView;
import com.fendador.view.UMExpandLayout;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 第三方门店界面
 */
public class ThirdShopActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Used only for the logo. Loading and failure both show the same placeholder, and the image is
     * scaled to fit inside the view.
     */
    private ImageOptions imageOptions;

    private ObservableScrollView scroll_view;
    private ImageView openChat;
    private ImageView img_x, img_search;
    private UMExpandLayout umExpandLayout;
    /**
     * Parsed store info; stays null until getStoreBaseInfo gets a code-200 reply, so the chat and
     * introduction handlers can run before it exists.
     */
    private ThirdShopInfoBean bean;
    private LinearLayout ll_search, tab_bar, tab_bar_same, rl_storeInfo;
    private TextView tv_allGoods, tv_newGoods, tv_storeName, tv_storeInfo;
    private ImageView img_sy, img_sp, img_sx, img_sy_same, img_sp_same,
            img_sx_same, store_header_bg, mainImg,
            storeLogo,store_header_bg_same;

    /**
     * In pixels; used as the search bar's top margin so the bar starts below the status bar.
     */
    private int statusBarHeight;  //状态栏高度
    private int screenWidth; //屏幕宽度

    private LinearLayout ll_homePage, ll_allGoods, ll_newGoods;
    private TextView tv_homePage, tv1_homePage, tv1_allGoods, tv1_newGoods,
                     tv2_allGoods, tv2_newGoods;
    private ImageView image_homePage;
    private TextView title_name, ok_text;
    private int imgleth, offset, index;
    private List<Fragment> listfragment;
    private LinearLayout fragment_ll;
    private ThirdShopHomePageFragment homePageFragment;
    private ThirdShopAllGoodsFragment allGoodsFragment;
    private ThirdShopNewGoodsFragment newGoodsFragment;
    /**
     * onCreate always replaces this initial value: with the Intent extra when one is present,
     * otherwise with the fixed fallback.
     */
    private String merchantCode = "99999999";  //供应链商家编码
    private RelativeLayout toolbar;
    private int tabBarHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_shop);
        imageOptions = new ImageOptions.Builder()
                .setImageScaleType(ImageView.ScaleType.CENTER_INSIDE)
                .setIgnoreGif(false)
                .setLoadingDrawableId(R.drawable.pic1)
                .setFailureDrawableId(R.drawable.pic1)
                .setConfig(Bitmap.Config.ARGB_8888)
                .build();
        // Read before initFragment, because new fragments get this code in their arguments.
        if (getIntent().hasExtra("merchantCode")) {
            merchantCode = getIntent().getStringExtra("merchantCode");
        } else {
            merchantCode = "8";
        }
        screenWidth = ScreenUtils.getScreenWidth(this);
        statusBarHeight = ScreenUtils.getStatusBarHeight(this);//获取状态栏的高度

        openChat = (ImageView) findViewById(R.id.openChat);
        openChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the store info arrives, a tap only records the click and opens no chat.
                if (bean != null) {
                    ChatUtil chatUtil = new ChatUtil(ThirdShopActivity.this);
                    chatUtil.startWeb(bean.getCustomerId());
                }

                ASMProbeHelp.getInstance().trackViewOnClick(v,false);
            }
        });
        img_x = findViewById(R.id.img_x);
        img_search = findViewById(R.id.img_search);
        img_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ThirdShopActivity.this, SerchGoodsActivity.class);
                intent.putExtra("thirdShop_search", true);
                startActivity(intent);
                // Sends the merchant code to the search screen through shared static state, not
                // the Intent. It is set after startActivity but before this handler returns, and
                // the new Activity is created only after that.
                MyAplication.sortCondition = merchantCode;
                ASMProbeHelp.getInstance().trackViewOnClick(v,false);
            }
        });
        ll_search = (LinearLayout) findViewById(R.id.ll_search);
        tab_bar = (LinearLayout) findViewById(R.id.tab_bar);
        tab_bar_same = (LinearLayout) findViewById(R.id.tab_bar_same);
        // The store info block is the expand/collapse layout; clicks on it open the introduction
        // screen (see onClick).
        umExpandLayout = (UMExpandLayout) findViewById(R.id.rl_storeInfo);
        umExpandLayout.setOnClickListener(this);
        umExpandLayout.initExpand(true);
        store_header_bg = (ImageView) findViewById(R.id.store_header_bg);
        store_header_bg_same = (ImageView) findViewById(R.id.store_header_bg_same);
        // Layout sizing must come first, because it reads the views found just above.
        initHeight();
        initFragment();
        initView();
        getStoreBaseInfo();
    }

    /**
     * Scales each bar from a 750-unit-wide design to the real screen width. The multiply and
     * integer divide happen before the Double wrap, so fractions are already dropped. For example,
     * screenWidth 1080 gives header 475 (475.2), search bar 126 (126.72) and tab bar 118 (118.08).
     */
    private void initHeight() {
        DebugLog.e("screenWidth= " + screenWidth);
        RelativeLayout.LayoutParams headerBgParams = (RelativeLayout.LayoutParams) store_header_bg.getLayoutParams();
        headerBgParams.height = new Double(screenWidth * 330 / 750).intValue();
        headerBgParams.width = screenWidth;
        store_header_bg.setLayoutParams(headerBgParams); //使设置好的布局参数应用到控件

        // The duplicate header gets the same size by reusing the same params object.
        store_header_bg_same.setLayoutParams(headerBgParams);

        RelativeLayout.LayoutParams searchParams = (RelativeLayout.LayoutParams) ll_search.getLayoutParams();
        searchParams.height = new Double(screenWidth * 88 / 750).intValue();
        searchParams.width = screenWidth;
        searchParams.setMargins(0, statusBarHeight, 0, 0);
        ll_search.setLayoutParams(searchParams);

        RelativeLayout.LayoutParams tabBarParams = (RelativeLayout.LayoutParams) tab_bar.getLayoutParams();
        tabBarParams.height = new Double(screenWidth * 82 / 750).intValue();
        // Keeps the computed tab height, e.g. 118 for a 1080-pixel-wide screen.
        tabBarHeight = tabBarParams.height;
        tabBarParams.width = screenWidth;
        tab_bar.setLayoutParams(tabBarParams);

        RelativeLayout.LayoutParams tabBarSameParams = (RelativeLayout.LayoutParams) tab_bar_same.getLayoutParams();
        tabBarSameParams.height = new Double(screenWidth * 82 / 750).intValue();
        tabBarSameParams.width = screenWidth;
        // The top margin equals the search bar height plus the status bar, so this copy sits right
        // under the search bar. For example, 126 + 63 = 189 with a 63-pixel status bar.
        tabBarSameParams.setMargins(0, searchParams.height + statusBarHeight, 0, 0);
        tab_bar_same.setLayoutParams(tabBarSameParams);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Passes bean as it stands, which is null if the store info has not loaded yet.
            case R.id.rl_storeInfo:
                //跳到门店介绍
                Intent intent = new Intent(ThirdShopActivity.this, ThirdShopIntroductionActivity.class);
                Bundle bundle = new Bundle();//创建Bundle对象
                bundle.putSerializable("shopBaseInfo", bean);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            // Each tab has two icons, one per tab bar. Both bars get the same background so they
            // always show the same selected tab, and the index matches the listfragment order.
            case R.id.img_sy:
            case R.id.img_sy_same:
                tab_bar.setBackgroundResource(R.drawable.store_homepage);
                tab_bar_same.setBackgroundResource(R.drawable.store_homepage);
                switchFragment(0);
                break;
            case R.id.img_sp:
            case R.id.img_sp_same:
                tab_bar.setBackgroundResource(R.drawable.store_goods);
                tab_bar_same.setBackgroundResource(R.drawable.store_goods);
                switchFragment(1);
                break;
            case R.id.img_sx:
            case R.id.img_sx_same:
                tab_bar.setBackgroundResource(R.drawable.store_newgoods);
                tab_bar_same.setBackgroundResource(R.drawable.store_newgoods);
                switchFragment(2);
                break;
        }
        // Runs for every click this listener gets, matched case or not.
        ASMProbeHelp.getInstance().trackViewOnClick(v,false);
    }


    /**
     * Public with a single View parameter, the signature an XML onClick attribute needs.
     */
    public void back(View view) {
        finish();
    }

    private void initView() {
        //首页
        img_sy = (ImageView) findViewById(R.id.img_sy);
        //商品
        img_sp = (ImageView) findViewById(R.id.img_sp);
        //新品
        img_sx = (ImageView) findViewById(R.id.img_sx);

        // Icons of the duplicate tab bar; they share the click handling with the main ones.
        img_sy_same = (ImageView) findViewById(R.id.img_sy_same);
        img_sp_same = (ImageView) findViewById(R.id.img_sp_same);
        img_sx_same = (ImageView) findViewById(R.id.img_sx_same);

        img_sy.setOnClickListener(this);
        img_sp.setOnClickListener(this);
        img_sx.setOnClickListener(this);
        img_sy_same.setOnClickListener(this);
        img_sp_same.setOnClickListener(this);
        img_sx_same.setOnClickListener(this);

        storeLogo = (ImageView) findViewById(R.id.storeLogo);
        storeLogo.setOnClickListener(this);

        tv_storeName = (TextView) findViewById(R.id.storeName);
        tv_storeInfo = (TextView) findViewById(R.id.storeInfo);
    }

    /**
     * After the Activity is recreated, the fragment manager restores the tagged fragments itself,
     * so they are looked up by tag. They are created and added only if any of the three is
     * missing; adding them again would stack duplicates in fragment_ll.
     */
    private void initFragment() {
        fragment_ll = (LinearLayout) findViewById(R.id.fragment_ll);
        listfragment = new ArrayList<>();
        Bundle bundle = new Bundle();
        bundle.putString("merchantCode", merchantCode);
        homePageFragment = (ThirdShopHomePageFragment) getSupportFragmentManager().findFragmentByTag("homePage");
        allGoodsFragment = (ThirdShopAllGoodsFragment) getSupportFragmentManager().findFragmentByTag("allGoods");
        newGoodsFragment = (ThirdShopNewGoodsFragment) getSupportFragmentManager().findFragmentByTag("newGoods");
        // True only when all three tags resolve.
        boolean restored = homePageFragment != null && allGoodsFragment != null && newGoodsFragment != null;
        if (!restored) {
            homePageFragment = new ThirdShopHomePageFragment();
            // All three share one Bundle holding the merchant code. Restored fragments keep their
            // saved arguments instead.
            homePageFragment.setArguments(bundle);
            allGoodsFragment = new ThirdShopAllGoodsFragment();
            allGoodsFragment.setArguments(bundle);
            newGoodsFragment = new ThirdShopNewGoodsFragment();
            newGoodsFragment.setArguments(bundle);
        }
        // Called in both branches because listeners are plain object references that recreation
        // does not restore.
        initListeners();
        // The order here is the index order used by switchFragment and the tab cases in onClick.
        listfragment.add(homePageFragment);
        listfragment.add(allGoodsFragment);
        listfragment.add(newGoodsFragment);
        if (!restored) {
            // All three are added at once, and only the home page is left visible. Switching later
            // just toggles visibility.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_ll, homePageFragment, "homePage")
                    .add(R.id.fragment_ll, allGoodsFragment, "allGoods")
                    .add(R.id.fragment_ll, newGoodsFragment, "newGoods")
                    .hide(allGoodsFragment)
                    .hide(newGoodsFragment)
                    .show(homePageFragment)
                    .commit();
        }
    }

    /**
     * The three listeners have the same body. Each checks the current state before acting, so
     * repeated show or hide events from scrolling do not restart the expand or collapse.
     */
    private void initListeners() {
        homePageFragment.setMoveListener(new ThirdShopHomePageFragment.onMoveListener() {
            @Override
            public void show() {
                if (!umExpandLayout.isExpand()) {
                    umExpandLayout.expand();
                }
            }

            @Override
            public void hide() {
                if (umExpandLayout.isExpand()) {
                    umExpandLayout.collapse();
                }
            }
        });
        allGoodsFragment.setMoveListener(new ThirdShopAllGoodsFragment.onMoveListener() {
            @Override
            public void show() {
                if (!umExpandLayout.isExpand()) {
                    umExpandLayout.expand();
                }
            }

            @Override
            public void hide() {
                if (umExpandLayout.isExpand()) {
                    umExpandLayout.collapse();
                }
            }
        });
        newGoodsFragment.setMoveListener(new ThirdShopNewGoodsFragment.onMoveListener() {
            @Override
            public void show() {
                if (!umExpandLayout.isExpand()) {
                    umExpandLayout.expand();
                }
            }

            @Override
            public void hide() {
                if (umExpandLayout.isExpand()) {
                    umExpandLayout.collapse();
                }
            }
        });

    }

    /**
     * Hiding instead of replacing keeps every fragment alive, along with its scroll position and
     * loaded data. Indexes other than 0 to 2 change nothing.
     */
    private void switchFragment(int i) {

        if (i == 0) {
            getSupportFragmentManager().beginTransaction()
                    .hide(allGoodsFragment)
                    .hide(newGoodsFragment)
                    .show(homePageFragment)
                    .commit();
        } else if (i == 1) {
            getSupportFragmentManager().beginTransaction()
                    .hide(homePageFragment)
                    .hide(newGoodsFragment)
                    .show(allGoodsFragment)
                    .commit();
        } else if (i == 2) {
            getSupportFragmentManager().beginTransaction()
                    .hide(homePageFragment)
                    .hide(allGoodsFragment)
                    .show(newGoodsFragment)
                    .commit();
        }
    }

    //门店基本信息
    private void getStoreBaseInfo() {
        // The store id is sent as JSON through RequestUtils under the method key store.storeid,
        // which sets up the params before the GET is sent.
        RequestParams params = new RequestParams(AYSHttpUrlStr.at("https://api.store.example/api/stoservice/store/storeid"));
        JSONObject joParam = new JSONObject();
        try {
            joParam.put("storeid", merchantCode);
            new RequestUtils(ThirdShopActivity.this, params).prepareReq_Get(joParam.toString(), "store.storeid");
        } catch (JSONException e) {
        }

        x.http().get(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                DebugLog.e(response);
                try {
                    JSONObject jo = new JSONObject(response);
                    // Only code 200 is handled; other codes leave bean and the header as they
                    // were.
                    if (jo.getInt("code") == 200) {
                        JSONObject joData = jo.getJSONObject("data");
                        Gson gson = new Gson();
                        // bean is stored before the header is filled, so the chat and introduction
                        // handlers can use it from this point.
                        bean = gson.fromJson(joData.toString(), ThirdShopInfoBean.class);

                        initBaseInfo(joData);
                    }
                } catch (JSONException e) {
                    DebugLog.e(e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Failures are only logged; the header keeps its empty state and bean stays null.
                DebugLog.e("mineFragment" + ex.toString());
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    //获取商家全部商品和新品数量
    private void getSpuCount() {
        // Built the same way as the store info request, keyed by merchant id and the method key
        // newsku.find.skucount.merchantid.
        RequestParams params = new RequestParams(AYSHttpUrlStr.at("https://api.store.example/api/stkservice/newsku/find/skucount/merchantid"));
        JSONObject joParam = new JSONObject();
        try {
            joParam.put("merchantid", merchantCode);
            new RequestUtils(ThirdShopActivity.this, params).prepareReq_Get(joParam.toString(), "newsku.find.skucount.merchantid");
        } catch (JSONException e) {
        }

        x.http().get(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                DebugLog.e(response);
                try {
                    JSONObject jo = new JSONObject(response);
                    if (jo.getInt("code") == 200) {
                        JSONObject joData = jo.getJSONObject("data");
                        DebugLog.e(joData.toString());
                        // getInt throws when a key is missing or not numeric. The catch below then
                        // logs it and neither count is shown.
                        int totalspu = joData.getInt("totalspu");
                        DebugLog.e(totalspu + "");
                        int newspu = joData.getInt("newspu");
                        DebugLog.e(newspu + "");
                        // The counts are shown as plain numbers, e.g. totalspu 120 shows "120".
                        tv_allGoods.setText(totalspu + "");
                        tv_newGoods.setText(newspu + "");
                    }
                } catch (JSONException e) {
                    DebugLog.e(e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e("mineFragment" + ex.toString());
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Fields are read in a fixed order inside one try, so the first missing key stops the rest.
     * For example, if storeLogoUrl is absent, storeName and storeInfo stay "" even when the
     * response has them, and storeMainImgUrl keeps its value because it was read first.
     */
    private void initBaseInfo(JSONObject joData) {
        String storeMainImgUrl = "";
        String storeName = "";
        String storeLogoUrl = "";
        String storeInfo = "";

        try {
            storeMainImgUrl = joData.getString("storeMainImgUrl");
            storeLogoUrl = joData.getString("storeLogoUrl");
            storeName = joData.getString("storeName");
            storeInfo = joData.getString("storeInfo");
        } catch (JSONException e) {
        }

        // The logo uses the placeholder options, while the banner below uses the loader's
        // defaults.
        x.image().bind(storeLogo, storeLogoUrl, imageOptions);
        x.image().bind(store_header_bg, storeMainImgUrl);
        tv_storeName.setText(storeName);
        tv_storeInfo.setText(storeInfo);
    }

}
