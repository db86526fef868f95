/*
 * Shows a payment-complete screen styled by the order number passed in, with a paged two-column
 * grid of recommended goods below it. Order numbers starting with "NM" get one theme plus a
 * request for the paid amount. Numbers starting with "GC" get a gift-card theme with the amount
 * hidden, and any other number keeps the layout defaults. Scrolling fades the title bar in across
 * the height of the top detail block and shows a back-to-top button past about one screen. Pulling
 * up loads further pages through getrecommendationData, which appends goods to goodslist and their
 * labels to labelBeanList.
 */
package com.fendador.activity.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.fendador.activity.R;
import com.fendador.activity.adpter.RecommendedAdapter;
import com.fendador.activity.backorder.PickUpDetailAct;
import com.fendador.activity.giftCard.GiftCardActivity;
import com.fendador.activity.includefragment.MainActivity;
import com.fendador.activity.orderpay.NewOrderDetailActivity;
import com.fendador.activity.recommendedproducts.backbean.ReCommendationBean;
import com.fendador.activity.recommendedproducts.present.recommendedProductsPresent;
import com.fendador.backbean.GoodsLabelBean;
import com.fendador.cache.MyPreference;
import com.fendador.eshoppinng.utils.LogUtils;
import com.fendador.library.ILoadingLayout;
import com.fendador.library.PullToRefreshBase;
import com.fendador.library.PullToRefreshScrollView;
import com.fendador.model.paysuccess.PaySucccessModel;
import com.fendador.sku.utils.ScreenUtils;
import com.fendador.util.PriceUtil;
import com.fendador.view.StatusBarHeightView;
import com.analysys.ANSAutoPageTracker;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付成功界面代码
 */
public class PaySuccessActivity extends BaseActivity implements View.OnClickListener, ANSAutoPageTracker {

    private TextView balance;
    private LinearLayout back;
    private String orderNo;
    /**
     * uuid, shop and shopNo become an empty string when their extras are absent, so onClick can
     * call equals on uuid; a non-empty uuid sends the detail button to PickUpDetailAct.
     */
    private String uuid;
    private String shop;
    private String shopNo;

    private ImageView iv_success;
    private RelativeLayout bg_ll; //背景布局

    private TextView tvBackHome;//返回首页按钮
    private TextView tvLookDetail;//查看礼品卡、查看订单按钮



    private TextView ok_text;
    private TextView tvTitle;
    private StatusBarHeightView statusBar_success;
    private ImageView back_img;


    private RecyclerView recyclerView;
    private recommendedProductsPresent productsPresent;
    private RecommendedAdapter yourLikeAdapter;
    /**
     * Passed to yourLikeAdapter as the same object, so addAll here followed by
     * notifyDataSetChanged is what the grid shows.
     */
    private List<ReCommendationBean.DataBean.ListBean> goodslist = new ArrayList<>();
    private LinearLayout ll_detail;
    /**
     * Measured height of ll_detail plus 10: the scroll distance over which the title bar fades in.
     */
    private int headerHeight;
    private PullToRefreshScrollView pull_view;// 刷新界面ScrollView
    private LinearLayout ll_recommendedToYou;
    private ImageView ivGoTop;
    /**
     * Screen height minus 50dp; scrolling past it reveals ivGoTop.
     */
    private int goToHeight;

    private String pageTitle = "支付成功";
    private TextView tv_realPayment;//实付金额

    /**
     * 1-based recommendation page; reset by a pull-down and raised by each pull-up.
     */
    private int page = 1;
    /**
     * labelMap and goodsLabelBean are reassigned per item while parsing and carry nothing between
     * calls.
     */
    private JSONObject labelMap;
    private GoodsLabelBean goodsLabelBean;
    /**
     * One label object per fetched recommended item, in fetch order, handed whole to the adapter
     * after each page.
     */
    private List<GoodsLabelBean> labelBeanList = new ArrayList<>();

    /**
     * The scroll-change listener set on the ScrollView below needs API 23.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        // Example: a 2000px screen at 3x density gives 2000 - 150 = 1850px as the go-top
        // threshold.
        goToHeight = ScreenUtils.getScreenHeight(this) - ScreenUtils.dp2PxInt(this, 50);
        productsPresent = new recommendedProductsPresent(this);
        recyclerView = (RecyclerView) findViewById(R.id.recler_view);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter receives goodslist itself, so later appends appear after
        // notifyDataSetChanged.
        yourLikeAdapter = new RecommendedAdapter(this, goodslist, page, pageTitle,PaySuccessActivity.class.getName());
        recyclerView.setAdapter(yourLikeAdapter);
        balance = (TextView) findViewById(R.id.balance);

        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        // 拿到宿主页面的 订单id。
        orderNo = getIntent().getStringExtra("orderNo");
        uuid = getIntent().getStringExtra("uuid") != null ? getIntent().getStringExtra("uuid") : "";
        shop = getIntent().getStringExtra("shop") != null ? getIntent().getStringExtra("shop") : "";
        shopNo = getIntent().getStringExtra("shopNo") != null ? getIntent().getStringExtra("shopNo") : "";

        bg_ll = (RelativeLayout) findViewById(R.id.bg_ll);
        iv_success = (ImageView) findViewById(R.id.iv_success);
        tvBackHome = (TextView) findViewById(R.id.tv_back_home);
        ok_text = (TextView) findViewById(R.id.ok_text);
        tvTitle = (TextView) findViewById(R.id.title_name);
        tv_realPayment = (TextView) findViewById(R.id.tv_realPayment);
        back_img = (ImageView) findViewById(R.id.back_img);
        statusBar_success = (StatusBarHeightView) findViewById(R.id.statusBar_success);

        tvBackHome.setOnClickListener(this);

        // 查看订单 button
        tvLookDetail = (TextView) findViewById(R.id.tv_look_detail);
        ll_recommendedToYou = (LinearLayout) findViewById(R.id.ll_recommendedToYou);
        tvLookDetail.setOnClickListener(this);
        pull_view = (PullToRefreshScrollView) findViewById(R.id.pull_view);
        ll_detail = (LinearLayout) findViewById(R.id.ll_detail);
        ivGoTop = findViewById(R.id.iv_go_top);
        ivGoTop.setOnClickListener(this);
        // 重置自提标记
        MyPreference.getInstance(this).saveWXpickup("1");

        // "NM" is tested first, and "GC" must be a prefix here, while onClick matches both with
        // contains.
        if (isMaxpro()) {
            isMaxProOrder();
        } else if (!TextUtils.isEmpty(orderNo) && orderNo.startsWith("GC")) {
            orderPaySuccess();
        }

        ll_detail.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //防止多次回调
                headerHeight = ll_detail.getMeasuredHeight() + 10;
                // Because of the +10, headerHeight is at least 10, so this holds on the first
                // layout pass and the listener removes itself at once. Before that pass,
                // headerHeight is 0 and the fade branch cannot be reached, so it never divides by
                // zero.
                if (headerHeight != 0) {
                    ll_detail.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });

        // Only pulling from the end is set here; getrecommendationData later switches between this
        // and DISABLED.
        pull_view.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        pull_view.getRefreshableView().fullScroll(ScrollView.FOCUS_UP);

        pull_view.getRefreshableView().setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {

            // At the top the bar is fully transparent, and the back icon is white only for "NM"
            // orders.
            if (scrollY <= 0) {
                tvTitle.setText("");
                ok_text.setText("完成");
                statusBar_success.setBackgroundColor(Color.argb(0, 255, 255, 255));
                tvTitle.setTextColor(Color.argb(0, 51, 51, 51));
                if (isMaxpro()) {
                    back_img.setImageResource(R.drawable.ic_back_white);
                } else {
                    back_img.setImageResource(R.drawable.ic_back_black);
                }
                ok_text.setTextColor(getResources().getColor(R.color.app_white));
            } else if (scrollY > 0 && scrollY <= headerHeight) {
                tvTitle.setText("");
                ok_text.setText("");
                // Example: headerHeight 410 and scrollY 205 give scale 0.5 and alpha 127.5, cast
                // to 127, so the bar is half-opaque white and the texts are half-opaque grey.
                float scale = (float) scrollY / headerHeight;
                float alpha = (255 * scale);
                tvTitle.setTextColor(Color.argb((int) alpha, 51, 51, 51));
                ok_text.setTextColor(Color.argb((int) alpha, 51, 51, 51));
                back_img.setImageResource(R.drawable.ic_back_black);
                statusBar_success.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
            } else {
                // Past the header the bar is solid white and the title text is shown.
                tvTitle.setText("支付成功");
                ok_text.setText("完成");
                tvTitle.setTextColor(getResources().getColor(R.color.dahei));
                ok_text.setTextColor(getResources().getColor(R.color.dahei));
                back_img.setImageResource(R.drawable.ic_back_black);
                statusBar_success.setBackgroundColor(Color.argb(255, 255, 255, 255));
            }
            // The visibility checks make each animation run only when the threshold is crossed,
            // not on every scroll event. Showing slides the button up from one own height below
            // while fading in, and hiding does the reverse, over 300 ms.
            if (pull_view.getRefreshableView().getScrollY() > goToHeight) {
                if (ivGoTop.getVisibility() == View.INVISIBLE) {
                    AnimationSet animationSet = new AnimationSet(true);
                    TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
                    final AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
                    animationSet.addAnimation(translateAnimation);
                    animationSet.addAnimation(alphaAnimation);
                    animationSet.setDuration(300);
                    ivGoTop.startAnimation(animationSet);
                    ivGoTop.setVisibility(View.VISIBLE);
                }
            } else {
                if (ivGoTop.getVisibility() == View.VISIBLE) {
                    AnimationSet animationSet = new AnimationSet(true);
                    TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
                    final AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
                    animationSet.addAnimation(translateAnimation);
                    animationSet.addAnimation(alphaAnimation);
                    animationSet.setDuration(300);
                    ivGoTop.startAnimation(animationSet);
                    ivGoTop.setVisibility(View.INVISIBLE);
                }
            }
        });

        pull_view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // A pull-down starts over from page 1 with an emptied list before refetching.
                page = 1;
                goodslist.clear();
                getrecommendationData(page);
                // onRefreshComplete is called right after the request starts, so the indicator
                // stops without waiting; the response handler calls it again.
                pull_view.onRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // The next page number goes to the request, and its results are appended to
                // goodslist.
                page++;
                getrecommendationData(page);
                pull_view.onRefreshComplete();

            }
        });
        // Fetches the first page once, and the results are appended to goodslist.
        getrecommendationData(page);
    }

    /**
     * True only for a non-empty order number beginning with "NM".
     */
    private boolean isMaxpro() {
        if (!TextUtils.isEmpty(orderNo)) {
            if (orderNo.startsWith("NM")) {
                return true;
            }
        }
        return false;
    }

    private void isMaxProOrder() {
        // Starts the paid-amount request; the restyling below applies at once without waiting for
        // it.
        getPayPrice();
        tvLookDetail.setText("查看专属权益");
        back_img.setImageResource(R.drawable.ic_back_black);
        bg_ll.setBackgroundResource(R.mipmap.icon_maxsuccess);
        tvBackHome.setBackgroundResource(R.drawable.shape_maxpro_pay_success_line);
        tvLookDetail.setBackgroundResource(R.drawable.shape_pay_success_promaxqy);
        tvLookDetail.setTextColor(getResources().getColor(R.color.color_FFF9E1));
        tvBackHome.setTextColor(getResources().getColor(R.color.color_222540));
        balance.setTextColor(getResources().getColor(R.color.color_222540));
        iv_success.setBackgroundResource(R.mipmap.icon_max_success);
    }

    private void orderPaySuccess() {
        // The gift-card theme hides the paid amount, which only the "NM" path fills in.
        tvLookDetail.setText("查看礼品卡");
        tv_realPayment.setVisibility(View.GONE);
        back_img.setImageResource(R.drawable.ic_back_white);
        // 礼品卡支付成功 页面背景
        bg_ll.setBackgroundResource(R.mipmap.ic_pay_success);
        tvBackHome.setBackgroundResource(R.drawable.shape_gift_card_pay_success_line);
        tvLookDetail.setBackgroundResource(R.drawable.shape_gift_card_pay_success_line);
        tvLookDetail.setTextColor(getResources().getColor(R.color.app_white));
        tvBackHome.setTextColor(getResources().getColor(R.color.app_white));
        balance.setTextColor(getResources().getColor(R.color.app_white));
        iv_success.setBackgroundResource(R.mipmap.ic_pay_success_left);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_look_detail:

                // A missing or empty order number does nothing here, though the click is still
                // tracked below.
                if (orderNo == null || orderNo.equals("")) {
                    break;
                }
                // 这些订单类型直接关闭页面
                if (orderNo.contains("MP") || orderNo.contains("MGF") || orderNo.contains("YR") || orderNo.contains("NM")) {
                    finish();
                } else if (orderNo.contains("GC")) {
                    Intent orderIntent = new Intent(this, GiftCardActivity.class);
                    startActivity(orderIntent);
                    finish();
                } else {
                    // uuid is not null here because onCreate replaces a missing extra with an
                    // empty string.
                    if (!uuid.equals("")) {
                        // 自提订单。
                        Intent intent = new Intent(this, PickUpDetailAct.class);
                        intent.putExtra("orderId", uuid);
                        intent.putExtra("shop", shop);
                        intent.putExtra("shopNo", shopNo);
                        startActivity(intent);
                        finish();
                    } else {

                        Intent intent = new Intent(this, NewOrderDetailActivity.class);
                        intent.putExtra("orderNo", orderNo);
                        startActivity(intent);
                        finish();
                    }
                }
                break;
            case R.id.tv_back_home:
                // 把其他界面 退出 只显示首页。
                Intent mainIntent = new Intent(this, MainActivity.class);
                // NEW_TASK with CLEAR_TASK empties the current task, so the main screen becomes
                // the only activity and this screen goes too without finish.
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(mainIntent);
                break;
            case R.id.iv_go_top:
                // Jumps the scroll view straight to the top; the scroll listener then hides
                // ivGoTop and resets the bar.
                pull_view.getRefreshableView().scrollTo(0, 0);
                break;
        }
        // Runs for every clicked view, after any finish or startActivity above.
        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
    }


    /**
     * 获取猜你喜欢的推荐商品
     */
    private void getrecommendationData(int pageNo) {
        // Requests pageNo with an empty first argument and 3 as the third; the callback parses the
        // reply and updates the grid.
        productsPresent.recommendedProducts("", pageNo, 3, response -> {
            try {
                JSONObject jsonObject = new JSONObject(response);
                int code = jsonObject.getInt("code");
                List<ReCommendationBean.DataBean.ListBean> li = new ArrayList<>();
                if (200 == code) {
                    JSONObject data = jsonObject.getJSONObject("data");

                    Gson gson = new Gson();
                    // The whole response is parsed again with Gson for the goods list, while data
                    // stays as JSON for the labelMap lookup.
                    ReCommendationBean recommendationBean = gson.fromJson(response, ReCommendationBean.class);
                    li.addAll(recommendationBean.getData().getList());
                    // 设置标签

                    for (int i = 0; i < li.size(); i++) {
                        // Each item gets the label object stored in labelMap under its
                        // floorPriceSkuId when present; otherwise an empty GoodsLabelBean is
                        // added, so labelBeanList gains exactly one entry per fetched item.
                        if (data.has("labelMap") && data.getJSONObject("labelMap") != null && data.getJSONObject("labelMap").length() != 0) {
                            labelMap = data.getJSONObject("labelMap");
                            if (!TextUtils.isEmpty(li.get(i).getFloorPriceSkuId()) && labelMap.has(li.get(i).getFloorPriceSkuId())) {
                                goodsLabelBean = gson.fromJson(String.valueOf(labelMap.getJSONObject(li.get(i).getFloorPriceSkuId())), GoodsLabelBean.class);
                                labelBeanList.add(goodsLabelBean);
                            } else {
                                goodsLabelBean = new GoodsLabelBean();
                                labelBeanList.add(goodsLabelBean);
                            }


                        } else {
                            goodsLabelBean = new GoodsLabelBean();
                            labelBeanList.add(goodsLabelBean);
                        }
                    }
                    LogUtils.json("labelBeanList", gson.toJson(labelBeanList) + "=====");
                    yourLikeAdapter.setLabelMap(labelBeanList);
                    // 如果是第一页面。没数据的话直接就隐藏页面。
                    if (pageNo == 1 && li.size() == 0) {
                        ll_recommendedToYou.setVisibility(View.GONE);
                        pull_view.setMode(PullToRefreshBase.Mode.DISABLED);
                        return;
                    }
                    // Any successful page, with or without items, shows the section again and
                    // allows pulling from the end.
                    ll_recommendedToYou.setVisibility(View.VISIBLE);
                    pull_view.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                    if (li.size() > 0) {
                        goodslist.addAll(li);
                        yourLikeAdapter.notifyDataSetChanged();
                        pull_view.onRefreshComplete();
                    } else {
                        // An empty later page keeps the section but changes all bottom loader
                        // labels to the no-data string.
                        ILoadingLayout load = pull_view.getLoadingLayoutProxy(false, true);
                        load.setPullLabel(getResources().getString(R.string.nodata));
                        load.setRefreshingLabel(getResources().getString(R.string.nodata));
                        load.setReleaseLabel(getResources().getString(R.string.nodata));
                        load.setLastUpdatedLabel("");
                        pull_view.onRefreshComplete();
                    }
                } else {
                    // A failed first page hides the section; a failed later page leaves the screen
                    // unchanged.
                    if (pageNo == 1) {
                        ll_recommendedToYou.setVisibility(View.GONE);
                        pull_view.setMode(PullToRefreshBase.Mode.DISABLED);
                    }
                }

            } catch (JSONException e) {
                // Parse errors are only printed.
                e.printStackTrace();
            }
        });
    }

    /**
     * @Desc 获取金额
     */
    private void getPayPrice() {
        // The model fetches the amount for orderNo and reports it to the listener set next, which
        // shows tv_realPayment with the price formatted by PriceUtil.
        PaySucccessModel paySucccessModel = new PaySucccessModel(this);
        paySucccessModel.GetMaxProPayPrice(orderNo);
        paySucccessModel.setPayPriceInterface(payPrice -> {
            tv_realPayment.setVisibility(View.VISIBLE);
            tv_realPayment.setText("实付款 ¥" + PriceUtil.parseDouble(payPrice.doubleValue()) + "元");

        });
    }


    @Override
    public Map<String, Object> registerPageProperties() {
        Map<String, Object> properties = new HashMap<>();
        // Reports the fixed page title to the page tracker.
        properties.put("$title", pageTitle);
        return properties;
    }

    @Override
    public String registerPageUrl() {
        return PaySuccessActivity.class.getName();
    }
}
