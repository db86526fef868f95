/*
 * Shows a product's reviews in two tabs, all reviews and picture/video reviews, that swap inside
 * one container, above a bottom bar for store, customer service, cart and purchase. onCreate binds
 * the views and then reads the launching intent's extras. initData styles the bottom bar from the
 * stock count, hides the store entry for one fixed store number, and creates the review fragments
 * only when a sku id is present. onClick routes each tap. Logged-out cart and customer-service
 * taps go to login, and tab taps restyle the tabs and swap fragments only if the fragments were
 * created.
 */
package com.fendador.activity.appraise;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.activity.goodsdetail.ProductNumberDialog;
import com.fendador.activity.goodsdetail.ProductSkuDialog;
import com.fendador.activity.main.BaseActivity;
import com.fendador.activity.main.LoginActivity;
import com.fendador.activity.main.ShopCarActivity;
import com.fendador.activity.main.UdeskWebTalkActivity;
import com.fendador.activity.thirdshop.ThirdShopActivity;
import com.fendador.activity.thirdshop.ThirdShopInfoBean;
import com.fendador.analysys.AnalysysUtils;
import com.fendador.entity.NewGoodsDetailInfo;
import com.fendador.entity.Product;
import com.fendador.fragment.AppraiseAllFragment;
import com.fendador.fragment.AppraisePicVideoFragment;
import com.fendador.util.ChatUtil;
import com.analysys.allgro.plugin.ASMProbeHelp;

import java.util.HashMap;
import java.util.Map;

/**
 * 商品评价 (所有评价)
 */
public class GoodsAppraiseActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Sent as the "$title" value in the analytics maps built for the customer-service and cart
     * taps.
     */
    private static final String PAGE_TITLE = "商品评价";

    /**
     * Keys that initData reads. Callers put strings under the sku, store and name keys, an int
     * under the stock key, and Serializable objects under the shop, product and goods-info keys.
     */
    public static final String INTENT_KEY_SKU_ID = "sku_id";
    public static final String INTENT_KEY_STORE_NO = "store_no";
    public static final String INTENT_KEY_THIRD_SHOP = "third_shop";
    public static final String INTENT_KEY_PRODUCT = "product";
    public static final String INTENT_KEY_STOCK_NUM = "stock_num";
    public static final String INTENT_KEY_NEW_GOODS_DETAIL_INFO = "new_goods_detail_info";
    public static final String INTENT_KEY_PRODUCT_NAME = "product_name";

    private TextView tvAppraiseAll;
    private TextView tvAppraisePicVideo;
    private TextView tvStore;
    private TextView tvAddShopCar;
    private TextView tvBuyNow;

    private AppraiseAllFragment appraiseAllFragment;
    private AppraisePicVideoFragment picVideoFragment;
    private FragmentManager fragmentManager;

    /**
     * Passed to both review fragments under the argument key "skuId". When it is empty, no
     * fragment is created.
     */
    private String skuId;
    private String storeNo;

    private ProductSkuDialog dialog;
    private ProductNumberDialog numberDialog;
    /**
     * Read by the store and customer-service branches of onClick, so those taps need this extra to
     * have been supplied.
     */
    private ThirdShopInfoBean thirdShopInfoBean;
    private Product product; //商品
    private NewGoodsDetailInfo goodsInfo;
    private String productName;  //商品名称

    private final int ADD_CAR = 0;


    private final int BUY_NOW = 1;


    private final int ADD_CAR_SURE = 2;


    private final int BUY_NOW_SURE = 3;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_appraise);
        // Must run after initView, because initData restyles tvAddShopCar and tvBuyNow, which
        // initView assigns.
        initView();
        initData();
    }

    private void initView() {

        findViewById(R.id.iv_back).setOnClickListener(this);
        tvAppraiseAll = findViewById(R.id.tv_appraise_all);
        tvAppraiseAll.setOnClickListener(this);
        tvAppraisePicVideo = findViewById(R.id.tv_appraise_pic_video);
        tvAppraisePicVideo.setOnClickListener(this);
        tvStore = findViewById(R.id.tv_store);
        tvStore.setOnClickListener(this);

        findViewById(R.id.tv_customer_service).setOnClickListener(this);
        findViewById(R.id.tv_shop_car).setOnClickListener(this);
        tvAddShopCar = findViewById(R.id.tv_add_shop_car);
        tvAddShopCar.setOnClickListener(this);
        tvBuyNow = findViewById(R.id.tv_buy_now);
        tvBuyNow.setOnClickListener(this);
    }

    private void initData() {
        skuId = getIntent().getStringExtra(INTENT_KEY_SKU_ID);
        storeNo = getIntent().getStringExtra(INTENT_KEY_STORE_NO);
        thirdShopInfoBean = (ThirdShopInfoBean) getIntent().getSerializableExtra(INTENT_KEY_THIRD_SHOP);
        product = (Product) getIntent().getSerializableExtra(INTENT_KEY_PRODUCT);
        // Defaults to 0 when the extra is missing, so a caller that omits it gets the sold-out
        // bar.
        int stockNum = getIntent().getIntExtra(INTENT_KEY_STOCK_NUM,0);
        goodsInfo = (NewGoodsDetailInfo) getIntent().getSerializableExtra(INTENT_KEY_NEW_GOODS_DETAIL_INFO);
        productName =  getIntent().getStringExtra(INTENT_KEY_PRODUCT_NAME);

        // Any positive count keeps both purchase buttons active. Zero or a negative count switches
        // to the sold-out layout.
        if (stockNum>0){
            tvAddShopCar.setClickable(true);
            tvAddShopCar.setText("加入购物车");
            tvBuyNow.setClickable(true);

        }else {
            tvAddShopCar.setText("抢光了");
            tvAddShopCar.setClickable(false);
            tvAddShopCar.setBackgroundResource(R.drawable.corner_noagree);
            tvBuyNow.setClickable(false);
            tvBuyNow.setBackgroundResource(R.drawable.corner_noagree);
            tvBuyNow.setVisibility(View.GONE);
            // Width 0 with weight 4 lets the add button take the space the hidden buy button left.
            // The LinearLayout params type matches a LinearLayout parent.
            LinearLayout.LayoutParams layoutParams =  new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT,4);
            tvAddShopCar.setLayoutParams(layoutParams);
        }

        // This same store-number value is checked again in the customer-service branch, where it
        // picks ChatUtil.start over startWeb.
        if ("99999999".equals(storeNo)) {
            tvStore.setVisibility(View.GONE);
        }

        // Returning here leaves both fragments and fragmentManager unset, so the tab cases in
        // onClick then only restyle the tabs.
        if (TextUtils.isEmpty(skuId)) { //skuId为空时不加载评价
            return;
        }

        // Both fragments are built once and share one Bundle holding the sku id, so switching tabs
        // reuses these instances rather than recreating them.
        appraiseAllFragment = new AppraiseAllFragment();
        picVideoFragment = new AppraisePicVideoFragment();
        Bundle args = new Bundle();
        args.putString("skuId", skuId);
        appraiseAllFragment.setArguments(args);
        picVideoFragment.setArguments(args);
        fragmentManager = getSupportFragmentManager();
        // The all-reviews tab is shown first, matching the tab the user sees when the screen
        // opens.
        fragmentManager.beginTransaction().replace(R.id.fl_appraise, appraiseAllFragment).commit();

    }

    @Override
    public void onClick(View v) {
        // For a logged-out user, cart and customer-service taps open LoginActivity, record the
        // click and return. Every other id falls through to the main switch.
        if (!isLogin()) {
            switch (v.getId()) {
                case R.id.tv_customer_service: //客服
                case R.id.tv_shop_car: // 购物车
                    Intent intent = new Intent();
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent);
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                    return;
            }
        }
        switch (v.getId()) {

            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_appraise_all:
                // Select styling goes on the all-reviews tab and the unselected styling goes on
                // the picture/video tab. The next case mirrors this.
                tvAppraiseAll.setBackgroundResource(R.drawable.shape_appraise_select);
                tvAppraisePicVideo.setBackgroundResource(R.drawable.shape_appraise_unselect);
                tvAppraiseAll.setTextColor(getResources().getColor(R.color.color_ffff661b));
                tvAppraisePicVideo.setTextColor(getResources().getColor(R.color.color_ff333333));
                // fragmentManager stays null when skuId was empty, so the tab is then only
                // restyled.
                if (fragmentManager != null) {
                    fragmentManager.beginTransaction().replace(R.id.fl_appraise, appraiseAllFragment).commit();
                }
                break;
            case R.id.tv_appraise_pic_video:
                tvAppraiseAll.setBackgroundResource(R.drawable.shape_appraise_unselect);
                tvAppraisePicVideo.setBackgroundResource(R.drawable.shape_appraise_select);
                tvAppraiseAll.setTextColor(getResources().getColor(R.color.color_ff333333));
                tvAppraisePicVideo.setTextColor(getResources().getColor(R.color.color_ffff661b));
                // Same guard as the all-reviews tab. With no sku id, picVideoFragment was never
                // created.
                if (fragmentManager != null) {
                    fragmentManager.beginTransaction().replace(R.id.fl_appraise, picVideoFragment).commit();
                }
                break;
            case R.id.tv_store:
                Intent intent = new Intent();
                intent.setClass(this, ThirdShopActivity.class);
                // Opens the shop page, passing the shop bean's id under the extra key
                // "merchantCode".
                intent.putExtra("merchantCode", thirdShopInfoBean.getId());
                startActivity(intent);
                break;

            case R.id.tv_customer_service://客服
                Map<String, Object> kfMap = new HashMap<>();
                kfMap.put("btn_name", "客服");
                kfMap.put("$title", PAGE_TITLE);
                // The link_page_url entry records which page the tap leads to: the chat page when
                // logged in, or the login page otherwise.
                if (isLogin()) {
                    kfMap.put("link_page_url", UdeskWebTalkActivity.class.getName());
                    // For the fixed store number the general chat starts. For other stores the
                    // chat opens with the shop's customer id.
                    if ("99999999".equals(storeNo)) {
                        new ChatUtil(this).start();
                    } else {
                        new ChatUtil(this).startWeb(thirdShopInfoBean.getCustomerId());//客服Id
                    }

                } else {
                    kfMap.put("link_page_url", LoginActivity.class.getName());
                    Login(this);
                }
                // The analytics event is sent after the chat or login screen has been started.
                AnalysysUtils.btnClick(this, kfMap);
                break;

            case R.id.tv_shop_car://购物车
                Map<String, Object> carMap = new HashMap<>();
                carMap.put("btn_name", "购物车");
                carMap.put("$title", PAGE_TITLE);
                carMap.put("link_page_url", ShopCarActivity.class.getName());
                AnalysysUtils.btnClick(this, carMap);

                // The cart opens only for logged-in users, because logged-out taps were redirected
                // by the check at the top.
                Intent intentCar = new Intent(this, ShopCarActivity.class);
                startActivity(intentCar);
                break;

            default:
                break;
        }
        // Every case ends with break, so each tap that reaches the main switch is recorded here
        // once.
        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
    }


}
