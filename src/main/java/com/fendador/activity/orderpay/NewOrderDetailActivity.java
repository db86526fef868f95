/*
 * Shows one order's full detail screen. On each resume it reads the order number from the
 * launching intent, posts it to the order service, parses the returned data object into an
 * OrderDetailInfo held in orderInfo, and passes that to initData, which sets visibility, text and
 * colour for every section. Presale orders (orderType "reservation") follow a two-stage deposit
 * and balance path driven by status codes and the balance payment window. All other orders follow
 * a branch keyed on orderStatusView and delivery method. Action buttons come from server flag
 * strings read one character at a time in initBtns and showMoreBtn, and cancel and delete end the
 * screen with result code 2 carrying isRefresh 0.
 */
package com.fendador.activity.orderpay;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.activity.adpter.CityAdpter;
import com.fendador.activity.adpter.GoodsListAdapter;
import com.fendador.activity.adpter.OrderDetailAdpter;
import com.fendador.activity.adpter.OrderMoreBtnAdapter;
import com.fendador.activity.appraise.GoodsAppraisePublishActivity;
import com.fendador.activity.invoice.model.CheckInvoiceModel;
import com.fendador.activity.main.BaseActivity;
import com.fendador.activity.main.E_InvoiceActivity;
import com.fendador.activity.main.E_InvoiceDetailActivity;
import com.fendador.activity.main.LogisticsInfoActivity;
import com.fendador.activity.main.SelectServiceActivity;
import com.fendador.activity.main.ShoppingCartActivity;
import com.fendador.activity.main.SortWebDetailActivity;
import com.fendador.activity.thirdStore.ThirdStoreActivity;
import com.fendador.activity.thirdStore.bean.ThirdShopInfoBean;
import com.fendador.analysys.AnalysysUtils;
import com.fendador.backbean.ZcGoodsBean;
import com.fendador.cache.MyPreference;
import com.fendador.entity.OrderDetailInfo;
import com.fendador.entity.OrderInfo;
import com.fendador.entity.ResponseBean;
import com.fendador.entity.SortName;
import com.fendador.entity.shopcarbean.Proms;
import com.fendador.eshoppinng.activity.MultiLogisticsListActivity;
import com.fendador.eshoppinng.activity.RefundActivity;
import com.fendador.eshoppinng.activity.base.MutiShipModel;
import com.fendador.eshoppinng.activity.base.ShipListModel;
import com.fendador.eshoppinng.bean.MultiShippingInfo;
import com.fendador.eshoppinng.bean.response.ShippedInfoResponse;
import com.fendador.eshoppinng.http.bean.ResponseData;
import com.fendador.eshoppinng.http.retrofit.ApiException;
import com.fendador.eshoppinng.utils.LogUtils;
import com.fendador.eshoppinng.utils.ResUtil;
import com.fendador.listen.ShipListIntearface;
import com.fendador.listen.multiLogisticsIntearface;
import com.fendador.model.GoPickModel;
import com.fendador.model.refund.RefundModel;
import com.fendador.model.refund.RefundView;
import com.fendador.sku.utils.ScreenUtils;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.AppTools;
import com.fendador.util.ChatUtil;
import com.fendador.util.DebugLog;
import com.fendador.util.DialogUtils;
import com.fendador.util.PriceUtil;
import com.fendador.util.RequestUtils;
import com.fendador.util.SingleClick;
import com.fendador.util.ToastUtil;
import com.fendador.view.CallbkRecyclerView;
import com.fendador.view.CustomDialog;
import com.fendador.view.CustomPopWindow;
import com.fendador.view.FullyGridLayoutManager;
import com.analysys.ANSAutoPageTracker;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.ParseException;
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
 * Implements multiLogisticsIntearface so getPackagelist can receive shipped-package summaries
 * through onResponse and onFailure. It implements ANSAutoPageTracker to supply analytics page
 * properties, and View.OnClickListener for the fixed views wired in initView.
 */
public class NewOrderDetailActivity extends BaseActivity implements multiLogisticsIntearface, ANSAutoPageTracker, View.OnClickListener {

    /**
     * Shared TextViews bound once in initView. Many of them, such as tv_reason, tv_step1dec,
     * tv_step2dec and the amount rows, are written several times in a row by initData, and the
     * last write in that method decides what the user sees.
     */
    private TextView user, tv_depositPay, tv_address, tv_again, tv_reason, tv_sure, payType2, tv_appriase, tv_RestPay,
            tv_RestPayMoney, tv_depositAmount, tv_advanceAmount, tv_restPayAmount, tv_totalExpansiveAmount,
            tv_num, tv_stage1,
            tv_stage2, tv_step1dec, tv_step2dec, tv_pro1, tv_pro2, tv_restPay, tv_logistics, tv_deliveryTime,
            tv_ClinchTime, tv_orderStatus, textView14, textView15;
    private TextView user_phone;
    private TextView shop_name;
    private TextView total_goods;
    private TextView pro_price;
    private TextView freight;
    private TextView preferential;
    private TextView total_price;
    private ImageView iv_store;
    private ImageView icDownandup, ic_cxdownandup;
    private ImageView iv_jiantou;
    private ImageView iv_downup;
    private ListView listview;
    private LinearLayout ll_ShipsendTime, ll_TransactionTime;
    private LinearLayout ll_btns,ll_reason,ll_preOrder;
    private LinearLayout ll_pre,ll_paytype,ll_payTime,ll_sendTime,ll_goshop;
    private CustomPopWindow customPopWindow;
    private RelativeLayout rl_logistics,rl_goodsnum;
    private TextView btn_1, btn_2, btn_3, btn_4, btn_5, btn_6;
    private TextView total_price_lpk, total_price_fl, ctrl_c;
    private TextView order_No;
    private TextView make_time;
    private TextView payType;
    private TextView pay_time;
    private TextView tv_backdespo;
    private TextView pay_lpk, pay_fl;
    private TextView pay_stje, tv_style, tv_freight, tv_time1, tv_time;
    private TextView sfje;//实付金额
    private LinearLayout tfl_ll, tlpk_ll, invoice_ll, fp_number_ll, fp_title_ll, stje_ll,ll_RestPayMoney,ll_cxList,
            kf_ll, online_kf_ll, ll_cx;
    private TextView fp_content_tv, fp_title, fp_number;
    private TextView btn_88;
    private boolean isDisplay;//是否显示卷列表
    private CardView cdPickFinish,cdPicking,cdDelivery;
    private TextView tv_pickFinshStore, tv_picktime,tv_picking_range,pull_text,
            tv_requestAnInvoice, tv_viewInvoice, tv_editAnInvoice;

    private String orderNo;
    /**
     * Masked receiver phone shown in user_phone. It is only reassigned when a response carries a
     * non-empty phone.
     */
    private String phonenum = "";
    private RelativeLayout relTax;
    private TextView txtTax;
    //物流包裹
    private String orderNo_logistics;
    /**
     * Page number passed to requestShipList in getlogisticsNo. Nothing in this class changes it
     * from 1, and only the first entry of that page is read.
     */
    private int pageNum = 1;

    /**
     * Last shipped-package summary received in onResponse. It decides between the single-package
     * logistics screen and the package list.
     */
    private MultiShippingInfo multiShippingInfo;
    private ThirdShopInfoBean thirdShopInfoBean;
    /**
     * Set by initData before initBtns runs. initBtns reads it to hide btn_3 and to keep btn_6
     * visible even when btn_6's flag character is "0", so that order of calls must be kept.
     */
    private int flag = 0; //隐藏显示申请售后的标识
    //item样式
    private int[] colors = {R.color.dahei, R.color.text_decorate};
    /**
     * True means the next tap on the matching header expands its list. onClick flips the value on
     * every tap, so both lists start collapsed and the first tap opens them.
     */
    private boolean isExpland = true ,iscxExpland  = true;
    /**
     * Same toggle rule for the pickup store range text: true means the next tap on ll_pull shows
     * every line, and false means the next tap clamps the text back to three lines.
     */
    private boolean lookAll = true;
    /**
     * Created in initView. getConfirmReceipt uses it, while the confirm-receipt dialogs create
     * their own RefundModel instances.
     */
    private RefundModel refundModel;
    private GoodsListAdapter adapter;
    private OrderDetailAdpter adpter;
    /**
     * One dialog slot shared by the confirm-receipt, split-order after-sale and pickup notice
     * dialogs. Their button lambdas dismiss through this field, so they dismiss whichever dialog
     * was assigned most recently.
     */
    private Dialog dialog;
    private LinearLayout rl_preferential;
    private RelativeLayout rl_advanceAmount,rl_restPayAmount,rl_totalExpansiveAmount,rl_depositAmount,
            rl_price_lpk, rl_price_fl,rl_freightCoupon;
    private LinearLayout llDownandup,ll_pull,llCouponList;
    private TextView tv_pickStore,tv_pickUp;

    /**
     * Promotion rows rebuilt from promDetailList on each render. initData clears it before
     * refilling, because onResume refetches the order every time and the rows would otherwise pile
     * up.
     */
    private List<Proms> promsList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_order_detail);
        // Only binds views here. Data loading waits for onResume, so the order is fetched on first
        // show and again each time the user returns from another screen.
        initView();
    }

    /**
     * Looks up every view once. Only the six views handed to this activity as click listener
     * (ll_pull, ll_cx, rl_logistics, online_kf_ll, kf_ll and llDownandup) go through onClick.
     * Action buttons get their listeners later in initData and initBtns, once order data exists.
     */
    private void initView() {
        cdPicking = findViewById(R.id.cd_picking);
        cdPickFinish = findViewById(R.id.cd_pickFinish);
        tv_pickFinshStore = findViewById(R.id.tv_pickFinshStore);
        tv_picktime = findViewById(R.id.tv_picktime);

        cdDelivery = findViewById(R.id.cd_delivery);

        iv_downup = findViewById(R.id.iv_downup);
        ll_pull = findViewById(R.id.ll_pull);
        ll_pull.setOnClickListener(this);
        tv_picking_range = findViewById(R.id.tv_picking_range);
        pull_text = findViewById(R.id.pull_text);
        tv_pickStore = findViewById(R.id.tv_pickStore);
        tv_pickUp = findViewById(R.id.tv_pickUp);

        ll_reason = findViewById(R.id.ll_reason);

        tv_requestAnInvoice = findViewById(R.id.tv_requestAnInvoice);
        tv_viewInvoice = findViewById(R.id.tv_viewInvoice);
        tv_editAnInvoice = findViewById(R.id.tv_editAnInvoice);

        ll_ShipsendTime = findViewById(R.id.ll_ShipsendTime);

        llDownandup = findViewById(R.id.ll_downandup);
        icDownandup = findViewById(R.id.ic_downandup);

        llCouponList = findViewById(R.id.ll_couponList);

        ic_cxdownandup = findViewById(R.id.ic_cxdownandup);

        rl_freightCoupon = findViewById(R.id.rl_freightCoupon);
        tv_freight = findViewById(R.id.tv_freight);

        ll_cx = findViewById(R.id.ll_cx);
        ll_cx.setOnClickListener(this);
        rl_preferential = findViewById(R.id.rl_preferential);

        rl_price_lpk = findViewById(R.id.rl_price_lpk);
        rl_price_fl = findViewById(R.id.rl_price_fl);
        rl_goodsnum = findViewById(R.id.rl_goodsnum);
        ll_RestPayMoney = findViewById(R.id.ll_RestPayMoney);
        tv_RestPayMoney = findViewById(R.id.tv_RestPayMoney);
        ll_cxList = findViewById(R.id.ll_cxList);

        tv_num = findViewById(R.id.tv_num);
        rl_advanceAmount = findViewById(R.id.rl_advanceAmount);
        tv_advanceAmount = findViewById(R.id.tv_advanceAmount);

        rl_depositAmount = findViewById(R.id.rl_depositAmount);
        tv_depositAmount = findViewById(R.id.tv_depositAmount);

        rl_restPayAmount = findViewById(R.id.rl_restPayAmount);
        tv_restPayAmount = findViewById(R.id.tv_restPayAmount);

        rl_totalExpansiveAmount = findViewById(R.id.rl_totalExpansiveAmount);
        tv_totalExpansiveAmount = findViewById(R.id.tv_totalExpansiveAmount);

        ll_preOrder = findViewById(R.id.ll_preOrder);
        tv_restPay = findViewById(R.id.tv_restPay);

        payType2 = findViewById(R.id.payType2);

        tv_stage1 = findViewById(R.id.tv_stage1);
        tv_stage2 = findViewById(R.id.tv_stage2);

        tv_step1dec = findViewById(R.id.tv_step1dec);
        tv_step2dec = findViewById(R.id.tv_step2dec);
        tv_pro1 = findViewById(R.id.tv_pro1);
        tv_pro2 = findViewById(R.id.tv_pro2);

        ll_pre = findViewById(R.id.ll_pre);
        tv_backdespo = findViewById(R.id.tv_backdespo);
        // This RefundModel is kept for the lifetime of the screen and used only by
        // getConfirmReceipt.
        refundModel = new RefundModel(this);
        tv_reason = findViewById(R.id.tv_reason);
        tv_appriase = findViewById(R.id.tv_appriase);
        tv_again = findViewById(R.id.tv_again);
        tv_sure = findViewById(R.id.tv_sure);
        ll_paytype = findViewById(R.id.ll_paytype);
        ll_payTime = findViewById(R.id.ll_payTime);
        ll_sendTime = findViewById(R.id.ll_sendTime);
        ll_TransactionTime = findViewById(R.id.ll_TransactionTime);

        tv_logistics = findViewById(R.id.tv_logistics);
        tv_deliveryTime = findViewById(R.id.tv_deliveryTime);
        tv_ClinchTime = findViewById(R.id.tv_ClinchTime);
        tv_orderStatus = findViewById(R.id.tv_orderStatus);

        rl_logistics = findViewById(R.id.rl_logistics);
        user = (TextView) findViewById(R.id.user);
        user_phone = (TextView) findViewById(R.id.user_phone);
        tv_address = (TextView) findViewById(R.id.tv_address);
        shop_name = (TextView) findViewById(R.id.shop_name);
        total_goods = (TextView) findViewById(R.id.total_goods);
        pro_price = (TextView) findViewById(R.id.pro_price);
        tv_style = (TextView) findViewById(R.id.tv_style);
        tv_time1 = (TextView) findViewById(R.id.tv_time1);
        tv_time = (TextView) findViewById(R.id.tv_time);
        freight = (TextView) findViewById(R.id.freight);
        preferential = (TextView) findViewById(R.id.preferential);
        // tvCouponPrice and btnMore are fields declared further down the class, beside the methods
        // that first use them.
        tvCouponPrice = findViewById(R.id.tv_CouponPrice);
        total_price = (TextView) findViewById(R.id.total_price);
        iv_store = (ImageView) findViewById(R.id.iv_store);
        iv_jiantou = (ImageView) findViewById(R.id.iv_jiantou);
        ll_goshop = (LinearLayout) findViewById(R.id.ll_goshop);

        btnMore = findViewById(R.id.tv_more);
        textView15 = findViewById(R.id.textView15);
        textView14 = findViewById(R.id.textView14);
        total_price_lpk = (TextView) findViewById(R.id.total_price_lpk);
        total_price_fl = (TextView) findViewById(R.id.total_price_fl);
        sfje = (TextView) findViewById(R.id.sfje);
        pay_stje = findViewById(R.id.pay_stje);
        ctrl_c = (TextView) findViewById(R.id.ctrl_c);
        order_No = findViewById(R.id.order_No);
        make_time = (TextView) findViewById(R.id.make_time);
        payType = (TextView) findViewById(R.id.payType);
        pay_time = (TextView) findViewById(R.id.pay_time);
        pay_lpk = (TextView) findViewById(R.id.pay_lpk);
        pay_fl = (TextView) findViewById(R.id.pay_fl);

        listview = (ListView) findViewById(R.id.listview);
        ll_btns = findViewById(R.id.ll_btns);

        online_kf_ll = findViewById(R.id.online_kf_ll);
        kf_ll = findViewById(R.id.kf_ll);

        fp_content_tv = findViewById(R.id.fp_content_tv);
        fp_title = findViewById(R.id.fp_title);
        fp_number = findViewById(R.id.fp_number);
        invoice_ll = findViewById(R.id.invoice_ll);
        fp_number_ll = findViewById(R.id.fp_number_ll);
        fp_title_ll = findViewById(R.id.fp_title_ll);
        tlpk_ll = findViewById(R.id.tlpk_ll);
        tfl_ll = findViewById(R.id.tfl_ll);
        stje_ll = findViewById(R.id.stje_ll);
        btn_88 = findViewById(R.id.btn_88);

        btn_1 = findViewById(R.id.btn_1);
        btn_2 = findViewById(R.id.btn_2);
        btn_3 = findViewById(R.id.btn_3);
        btn_4 = findViewById(R.id.btn_4);
        btn_5 = findViewById(R.id.btn_5);
        btn_6 = findViewById(R.id.btn_6);
        tv_depositPay = findViewById(R.id.tv_depositPay);
        tv_RestPay = findViewById(R.id.tv_RestPay);
        relTax = findViewById(R.id.relTax);
        txtTax = findViewById(R.id.txtTax);


        // These four, together with ll_cx and ll_pull above, route their taps to the id switch in
        // onClick.
        rl_logistics.setOnClickListener(this);
        online_kf_ll.setOnClickListener(this);
        kf_ll.setOnClickListener(this);
        llDownandup.setOnClickListener(this);
    }

    /**
     * Its public View parameter lets it serve as a click handler. It returns result code 2 with
     * isRefresh 0 and finishes, the same result onBackPressed, removeData and delPayOrder send, so
     * the caller sees one result shape on every exit.
     */
    public void back(View view) {
        Intent intent = new Intent();
        intent.putExtra("isRefresh", 0);
        setResult(2, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Sends the same result as back(View) instead of leaving the result unset.
        Intent intent = new Intent();
        intent.putExtra("isRefresh", 0);
        setResult(2, intent);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The order number is re-read from the intent and the order refetched on every resume.
        // This is how status changes made on the payment, refund, invoice or review screens appear
        // when the user comes back.
        orderNo = getIntent().getStringExtra("orderNo");
        getOrderDetail();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Null until the first successful detail response. The button handlers, onClick cases and
     * refund helpers all read it, so they depend on that response having arrived.
     */
    private OrderDetailInfo orderInfo;

    /**
     * Asks the store service for the shop's record by merchant code, using a GET whose parameters
     * RequestUtils.prepareReq_Get fills from a JSON with key storeid. The result is kept in
     * thirdShopInfoBean only when the wrapper's code is 200. Parse or network failures are only
     * logged, so the screen never waits on this call.
     */
    public void getThirdStoreInfo(String merchantcode) {
        RequestParams requestParams = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "stoservice/store/storeid");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("storeid", merchantcode);
            RequestUtils ru = new RequestUtils(this, requestParams);
            ru.prepareReq_Get(jsonObject.toString(), "store.storeid");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        x.http().get(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.d("getThirdStoreInfo==onSuccess==>>" + result);
                try {
                    // A TypeToken is needed because the generic ResponseBean<ThirdShopInfoBean>
                    // type would otherwise be lost to erasure, and Gson could not build the data
                    // field.
                    ResponseBean<ThirdShopInfoBean> bean = new Gson().fromJson(result,
                            new TypeToken<ResponseBean<ThirdShopInfoBean>>() {
                            }.getType());
                    // Gson can return null for an empty body, so the null check comes before
                    // reading the code.
                    if (null != bean && bean.getCode() == 200) {
                        thirdShopInfoBean = bean.getData();
                    }
                } catch (Exception e) {
                    DebugLog.e(e.toString());
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                DebugLog.e("getThirdStoreInfo" + throwable.toString());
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
     * Loads the order. It shows a progress dialog, posts a JSON of orderNo plus version "partial"
     * after RequestUtils.prepareReq turns it into the body, and on a 200 response renders through
     * initData. A store lookup follows only for shops that isSelfemployed rejects.
     */
    public void getOrderDetail() {
        showProDlg("");
        RequestParams params;
        params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "ordservice/orderGet/pageList/orderNo");

        try {
            JSONObject json = new JSONObject();
            json.put("orderNo", orderNo);
            json.put("version", "partial");
            RequestUtils ru = new RequestUtils(NewOrderDetailActivity.this, params);
            String paramsContent;
            paramsContent = ru.prepareReq(json.toString(), "orderGet.pageList.orderNo");
            DebugLog.e(paramsContent);
            params.setBodyContent(paramsContent);//设置参数
            params.setAsJsonContent(true);
        } catch (JSONException e) {

        }

        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                LogUtils.json("订单详情",result);
                // The progress dialog is closed before parsing, so it disappears even if the body
                // is not valid JSON. onError closes it as well.
                cancelProDlg();
                DebugLog.e(result);
                try {
                    JSONObject json = new JSONObject(result);
                    // Only code 200 updates the screen. Any other code leaves the previous render
                    // in place without a message.
                    if (json.getInt("code") == 200) {
                        JSONObject data = json.getJSONObject("data");
                        Gson gson = new Gson();
                        orderInfo = gson.fromJson(data.toString(), OrderDetailInfo.class);
                        initData(orderInfo);
                        // The store lookup starts after initData has finished, so rendering never
                        // depends on thirdShopInfoBean.
                        if (!isSelfemployed(orderInfo.getOrderShopNo()))
                            getThirdStoreInfo(orderInfo.getOrderShopNo());
                    }
                } catch (JSONException e) {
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
     * Renders one OrderDetailInfo. It first runs either the presale branch or the normal-order
     * branch, which choose status cards, stage markers and the reason strip. It then fills the
     * parts shared by both: coupons, promotions, totals, shop header, timestamps, refund amounts,
     * invoice, after-sale button and the action buttons built by initBtns.
     */
    public void initData(OrderDetailInfo orderInfo) {
        // orderType "reservation" selects the presale layout. A null orderType, or any other
        // value, goes to the normal-order branch.
        if (orderInfo.getOrderType() != null && orderInfo.getOrderType().equals("reservation")) {//预售
            rl_goodsnum.setVisibility(View.GONE);
            // perOrderStatusView 7 or 8 (cancelled) and 6 (closed) hide the reason strip. Every
            // other presale status keeps it.
            if (orderInfo.getPerOrderStatusView() == 7 || orderInfo.getPerOrderStatusView() == 8) {
                //订单取消
                ll_reason.setVisibility(View.GONE);

            } else if (orderInfo.getPerOrderStatusView() == 6) {
                //订单关闭
                ll_reason.setVisibility(View.GONE);
            }
            // The description of the deposit returned when a presale order closes is shown only
            // when the server sends one. The normal branch always hides it.
            if (!TextUtils.isEmpty(orderInfo.getClosePreOrderReturnDesc())) {
                tv_backdespo.setVisibility(View.VISIBLE);
                tv_backdespo.setText(orderInfo.getClosePreOrderReturnDesc());
            }
            ll_preOrder.setVisibility(View.VISIBLE);

            // Payment method rows: with both names, two lines are prefixed deposit and balance.
            // With only a deposit name, one line is shown. With a balance name but no deposit
            // name, or neither, the row is hidden.
            if (!TextUtils.isEmpty(orderInfo.getDepositPayModeName()) && !TextUtils.isEmpty(orderInfo.getRestPayModeName())) {
                //定金和尾款的支付方式不为空
                ll_paytype.setVisibility(View.VISIBLE);
                payType2.setVisibility(View.VISIBLE);
                payType.setText("定金:  " + orderInfo.getDepositPayModeName());
                payType2.setText("尾款:  " + orderInfo.getRestPayModeName());
            } else if (!TextUtils.isEmpty(orderInfo.getDepositPayModeName())) {
                //定金支付方式不为空且 尾款支付方式为空
                ll_paytype.setVisibility(View.VISIBLE);
                payType2.setVisibility(View.GONE);
                payType.setText("定金:  " + orderInfo.getDepositPayModeName());
            } else {//定金和尾款的支付方式都为空
                ll_paytype.setVisibility(View.GONE);
            }
            // Starting amount layout for presale: only the deposit row is visible. The
            // restPayStatus branches below switch which amount rows appear.
            rl_totalExpansiveAmount.setVisibility(View.GONE);
            rl_restPayAmount.setVisibility(View.GONE);
            rl_advanceAmount.setVisibility(View.GONE);
            rl_depositAmount.setVisibility(View.VISIBLE);
            tv_depositAmount.setText("¥" + PriceUtil.parseDouble(orderInfo.getDepositPreSaleInfoVO().getDepositAmount()));
            ll_pre.setVisibility(View.VISIBLE);
            tv_stage1.setText("¥" + PriceUtil.parseDouble(orderInfo.getDepositPreSaleInfoVO().getDepositAmount()));
            tv_stage2.setText("¥" + PriceUtil.parseDouble(orderInfo.getDepositPreSaleInfoVO().getRestPayAmount()));
            // The first of several writes to tv_reason. It is later replaced by the balance window
            // texts, then by the latest shipping time once both stages are paid, and last by the
            // status description when perOrderStatusView is 5.
            tv_reason.setText(orderInfo.getUnpaidHintMessage());
            // Stage markers follow one rule in every case below: the current stage gets
            // text_decorate colour text and the cornercirle background, and the other stage gets
            // dahei text and cornercirle1. Deposit status 1 marks stage 1 as current and hides the
            // balance amount bar.
            if (1 == orderInfo.getDepositStatus()) {//定金代付款
                tv_step1dec.setText("阶段1：定金（等待付款）");
                ll_RestPayMoney.setVisibility(View.GONE);
                tv_step1dec.setTextColor(getResources().getColor(R.color.text_decorate));
                tv_pro1.setBackgroundResource(R.drawable.cornercirle);
                tv_step2dec.setText("阶段2：尾款（未开始）");
                tv_step2dec.setTextColor(getResources().getColor(R.color.dahei));
                tv_pro2.setBackgroundResource(R.drawable.cornercirle1);//暗灰色
                tv_stage1.setTextColor(getResources().getColor(R.color.text_decorate));
                tv_stage2.setTextColor(getResources().getColor(R.color.dahei));
            } else if (2 == orderInfo.getDepositStatus()) {    //定金已付
                tv_step1dec.setText("阶段1：定金（已支付）");
                // With the deposit paid, the current time is compared against the balance window,
                // with both ends parsed as "yyyy-MM-dd HH:mm:ss". If the window opens tomorrow,
                // before(startTime) holds and stage 2 shows "not started" with the open time. If
                // it closed yesterday, stage 2 is highlighted as awaiting payment. A
                // ParseException skips all three cases.
                SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                Date nowTime = new Date();
                Date startTime = null;
                try {
                    startTime = sd.parse(orderInfo.getDepositPreSaleInfoVO().getRestPayBeginTime());
                    Date endTime = sd.parse(orderInfo.getDepositPreSaleInfoVO().getRestPayEndTime());
                    //阶段2 待付款
                    if (nowTime.after(startTime) && nowTime.before(endTime)) {
                        tv_step2dec.setText("阶段2：尾款（待支付）");
                        tv_step2dec.setTextColor(getResources().getColor(R.color.text_decorate));
                        tv_step1dec.setTextColor(getResources().getColor(R.color.dahei));
                        tv_pro2.setBackgroundResource(R.drawable.cornercirle);
                        tv_pro1.setBackgroundResource(R.drawable.cornercirle1);
                        tv_stage1.setTextColor(getResources().getColor(R.color.dahei));
                        tv_stage2.setTextColor(getResources().getColor(R.color.text_decorate));
                        // Adds up saleNum across all items. For example, items with 2 and 3 units
                        // give a total of 5 in the count label.
                        int num = 0;
                        for (int a = 0; a < orderInfo.getOrderItemList().size(); a++) {
                            num = num + orderInfo.getOrderItemList().get(a).getSaleNum();
                        }
                        tv_num.setText("共" + num + "件，合计：");
                        tv_RestPayMoney.setText("¥" + PriceUtil.parseDouble(orderInfo.getDepositPreSaleInfoVO().getRestPayAmount()));
                        // Inside the window, the reason strip shows the closing time formatted by
                        // AppTools.getTimeYYmmss1.
                        tv_reason.setText("时间截至" + AppTools.getTimeYYmmss1(orderInfo.getDepositPreSaleInfoVO().getRestPayEndTime()));

                    } else if (nowTime.before(startTime)) {//阶段2：尾款（未开始）
                        tv_step2dec.setText("阶段2：尾款（未开始）");
                        ll_RestPayMoney.setVisibility(View.GONE);
                        tv_step2dec.setTextColor(getResources().getColor(R.color.dahei));
                        tv_step1dec.setTextColor(getResources().getColor(R.color.text_decorate));
                        tv_pro2.setBackgroundResource(R.drawable.cornercirle1);
                        tv_pro1.setBackgroundResource(R.drawable.cornercirle);
                        tv_stage1.setTextColor(getResources().getColor(R.color.text_decorate));
                        tv_stage2.setTextColor(getResources().getColor(R.color.dahei));
                        tv_reason.setText(AppTools.getTimeYYmmss1(orderInfo.getDepositPreSaleInfoVO().getRestPayBeginTime()) + "支付尾款");

                    } else if (nowTime.after(endTime)) {//阶段2：尾款（待支付）无法支付尾款
                        tv_step2dec.setText("阶段2：尾款（待支付）");
                        tv_step1dec.setTextColor(getResources().getColor(R.color.dahei));
                        tv_step2dec.setTextColor(getResources().getColor(R.color.text_decorate));
                        tv_pro1.setBackgroundResource(R.drawable.cornercirle1);
                        tv_pro2.setBackgroundResource(R.drawable.cornercirle);
                        tv_stage2.setTextColor(getResources().getColor(R.color.text_decorate));
                        tv_stage1.setTextColor(getResources().getColor(R.color.dahei));


                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // restPayStatus 1 repeats the window check after the deposit block, so its stage
            // styling overrides the styling set there. It also chooses amount rows: inside the
            // window only the balance row, before it no balance row, after it the balance row with
            // its amount. When the current time equals a boundary exactly, no case applies.
            if (1 == orderInfo.getRestPayStatus()) {//尾款待支付
                SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                Date nowTime = new Date();
                Date startTime = null;
                try {
                    startTime = sd.parse(orderInfo.getDepositPreSaleInfoVO().getRestPayBeginTime());
                    Date endTime = sd.parse(orderInfo.getDepositPreSaleInfoVO().getRestPayEndTime());
                    //阶段2 待付款
                    if (nowTime.after(startTime) && nowTime.before(endTime)) {
                        tv_step2dec.setText("阶段2：尾款（待支付）");
                        tv_step2dec.setTextColor(getResources().getColor(R.color.text_decorate));
                        tv_step1dec.setTextColor(getResources().getColor(R.color.dahei));
                        tv_pro2.setBackgroundResource(R.drawable.cornercirle);
                        tv_pro1.setBackgroundResource(R.drawable.cornercirle1);
                        tv_stage1.setTextColor(getResources().getColor(R.color.dahei));
                        tv_stage2.setTextColor(getResources().getColor(R.color.text_decorate));
                        rl_depositAmount.setVisibility(View.GONE);
                        rl_restPayAmount.setVisibility(View.VISIBLE);
                        rl_totalExpansiveAmount.setVisibility(View.GONE);
                        rl_advanceAmount.setVisibility(View.GONE);
                        int num = 0;
                        for (int a = 0; a < orderInfo.getOrderItemList().size(); a++) {
                            num = num + orderInfo.getOrderItemList().get(a).getSaleNum();
                        }
                        tv_num.setText("共" + num + "件，合计：");
                        //详情上面的金额（订单信息里面的）
                        tv_RestPayMoney.setText("¥" + PriceUtil.parseDouble(orderInfo.getDepositPreSaleInfoVO().getRestPayAmount()));
                        tv_restPayAmount.setText("¥"+ PriceUtil.parseDouble(orderInfo.getDepositPreSaleInfoVO().getRestPayAmount()));
                        // The balance label includes totalExpansiveAmount, the discount the text
                        // reports as already taken off the balance.
                        tv_restPay.setText("商品尾款(尾款已优惠"+ PriceUtil.parseDouble(orderInfo.getDepositPreSaleInfoVO().getTotalExpansiveAmount()) +"元)");
                    } else if (nowTime.before(startTime)) {//阶段2：尾款（未开始）
                        tv_step2dec.setText("阶段2：尾款（未开始）");
                        rl_restPayAmount.setVisibility(View.GONE);
                        tv_step2dec.setTextColor(getResources().getColor(R.color.dahei));
                        tv_step1dec.setTextColor(getResources().getColor(R.color.text_decorate));
                        tv_pro2.setBackgroundResource(R.drawable.cornercirle1);
                        tv_pro1.setBackgroundResource(R.drawable.cornercirle);
                        tv_stage1.setTextColor(getResources().getColor(R.color.text_decorate));
                        tv_stage2.setTextColor(getResources().getColor(R.color.dahei));

                    } else if (nowTime.after(endTime)) {//阶段2：尾款（待支付）无法支付尾款
                        tv_step2dec.setText("阶段2：尾款（待支付）");
                        rl_restPayAmount.setVisibility(View.VISIBLE);
                        tv_step1dec.setTextColor(getResources().getColor(R.color.dahei));
                        tv_step2dec.setTextColor(getResources().getColor(R.color.text_decorate));
                        tv_pro1.setBackgroundResource(R.drawable.cornercirle1);
                        tv_pro2.setBackgroundResource(R.drawable.cornercirle);
                        tv_stage2.setTextColor(getResources().getColor(R.color.text_decorate));
                        tv_stage1.setTextColor(getResources().getColor(R.color.dahei));
                        tv_restPayAmount.setText("¥"+PriceUtil.parseDouble(orderInfo.getDepositPreSaleInfoVO().getRestPayAmount()));
                        tv_restPay.setText("商品尾款(尾款已优惠"+PriceUtil.parseDouble(orderInfo.getDepositPreSaleInfoVO().getTotalExpansiveAmount())+"元)");
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else if (2 == orderInfo.getRestPayStatus()) {//尾款已支付
                tv_step2dec.setText("阶段2：尾款（已支付）");
                tv_step1dec.setTextColor(getResources().getColor(R.color.dahei));
                tv_step2dec.setTextColor(getResources().getColor(R.color.dahei));
                tv_pro2.setBackgroundResource(R.drawable.cornercirle1);
                tv_pro1.setBackgroundResource(R.drawable.cornercirle1);
                tv_stage1.setTextColor(getResources().getColor(R.color.dahei));
                tv_stage2.setTextColor(getResources().getColor(R.color.dahei));
                //金额同上详情
                rl_depositAmount.setVisibility(View.VISIBLE);
                tv_depositAmount.setText("¥" + PriceUtil.parseDouble(orderInfo.getDepositPreSaleInfoVO().getDepositAmount())); //定金金额
                rl_restPayAmount.setVisibility(View.VISIBLE);
                tv_restPayAmount.setText("¥" + PriceUtil.parseDouble(orderInfo.getDepositPreSaleInfoVO().getRestPayAmount())); //尾款金额
                rl_totalExpansiveAmount.setVisibility(View.VISIBLE);
                tv_totalExpansiveAmount.setText("-¥"+ PriceUtil.parseDouble(orderInfo.getDepositPreSaleInfoVO().getTotalExpansiveAmount()));//优惠金额
                rl_advanceAmount.setVisibility(View.VISIBLE);
                tv_advanceAmount.setText("¥" + PriceUtil.parseDouble(orderInfo.getDepositPreSaleInfoVO().getAdvanceAmount()));//实付金额

            }
            // With both stages paid, the reason becomes the latest shipping time from
            // deliveryEndTime, formatted with getTimeYYmmss, not the getTimeYYmmss1 used above.
            if (2 == orderInfo.getDepositStatus() && 2 == orderInfo.getRestPayStatus()) {//尾款已经支付完成
                tv_reason.setText("最晚" + AppTools.getTimeYYmmss(orderInfo.getDepositPreSaleInfoVO().getDeliveryEndTime()) + "发货");
            }
            // Presale status 5 shows the logistics row. logisticsStatus is the main text with
            // logisticsStatusName beneath it. Without a status, the name becomes the main text and
            // the second line goes INVISIBLE, which keeps its space. The reason strip becomes
            // orderStatusDesc.
            if (orderInfo.getPerOrderStatusView() == 5) {
                // 商家已发货
                rl_logistics.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(orderInfo.getLogisticsStatus())) {
                    tv_logistics.setText(orderInfo.getLogisticsStatus());
                    if (!TextUtils.isEmpty(orderInfo.getLogisticsStatusName())) {
                        tv_time.setVisibility(View.VISIBLE);
                        tv_time.setText(orderInfo.getLogisticsStatusName());
                    } else {
                        tv_time.setVisibility(View.INVISIBLE);
                    }
                } else {
                    tv_logistics.setText(orderInfo.getLogisticsStatusName());
                    tv_time.setVisibility(View.INVISIBLE);
                }
                tv_reason.setText(orderInfo.getOrderStatusDesc());
            } else {
                rl_logistics.setVisibility(View.GONE);
            }

        } else {//普通订单
            // Normal orders show the goods count row, a single payment method line, and hide every
            // presale section.
            rl_goodsnum.setVisibility(View.VISIBLE);
            payType2.setVisibility(View.GONE);
            if (TextUtils.isEmpty(orderInfo.getPayModeName())) {
                ll_paytype.setVisibility(View.GONE);
            } else {
                ll_paytype.setVisibility(View.VISIBLE);
                payType.setText(orderInfo.getPayModeName());
            }
            ll_preOrder.setVisibility(View.GONE);
            ll_pre.setVisibility(View.GONE);
            tv_backdespo.setVisibility(View.GONE);
            // orderStatusView 1 (awaiting payment) shows the delivery card when deliveryMethod is
            // 0 and the pickup card otherwise, with the fixed auto-close notice as the reason.
            if (1 == orderInfo.getOrderStatusView()) {
                //待付款
                if(orderInfo.getDeliveryMethod()==0) {
                    cdDelivery.setVisibility(View.VISIBLE);
                }else {
                    cdDelivery.setVisibility(View.GONE);
                    cdPicking.setVisibility(View.VISIBLE);
                }
                tv_reason.setText("您的订单尚未付款，30分钟内未付款订单将自动关闭");
            } else if (2 == orderInfo.getOrderStatusView()) {
                rl_logistics.setVisibility(View.GONE);
                //待发货
                if(orderInfo.getDeliveryMethod()==0) {
                    cdDelivery.setVisibility(View.VISIBLE);
                    tv_reason.setText("买家已付款，等待商家发货");
                }else {
                    cdDelivery.setVisibility(View.GONE);
                    cdPicking.setVisibility(View.VISIBLE);
                    tv_reason.setText(ResUtil.fromHtml(ResUtil.getFormatString(R.string.pickDay,orderInfo.getDeliveryDays())));

                }
            } else if (3 == orderInfo.getOrderStatusView()) {

                //待收货
                if(orderInfo.getDeliveryMethod()==0) {
                    cdDelivery.setVisibility(View.VISIBLE);
                    rl_logistics.setVisibility(View.VISIBLE);
                    tv_reason.setText(orderInfo.getOrderStatusDesc());
                }else {
                    cdDelivery.setVisibility(View.GONE);
                    cdPicking.setVisibility(View.GONE);
                    tv_reason.setText(ResUtil.fromHtml(ResUtil.getFormatString(R.string.pickDay,orderInfo.getDeliveryDays())));

                }
                String status = orderInfo.getLogisticsStatus();
                if (!TextUtils.isEmpty(status)) {
                    tv_logistics.setText(status);
                    if (!TextUtils.isEmpty(orderInfo.getLogisticsStatusName())) {
                        tv_time.setVisibility(View.VISIBLE);
                        tv_time.setText(orderInfo.getLogisticsStatusName());
                    } else {
                        tv_time.setVisibility(View.INVISIBLE);
                    }
                } else {
                    tv_logistics.setText(orderInfo.getLogisticsStatusName());
                    tv_time.setVisibility(View.INVISIBLE);
                }
            } else {
                if (6 == orderInfo.getOrderStatusView()) {
                    if(orderInfo.getDeliveryMethod()==0) {
                        cdDelivery.setVisibility(View.VISIBLE);
                    }else {
                        cdDelivery.setVisibility(View.GONE);
                    }
                    //已完成
                    ll_reason.setVisibility(View.GONE);
                }else if(4==orderInfo.getOrderStatusView()){
                    if(orderInfo.getDeliveryMethod()==0) {
                        cdDelivery.setVisibility(View.VISIBLE);
                    }else {
                        cdDelivery.setVisibility(View.GONE);
                        cdPicking.setVisibility(View.VISIBLE);
                    }
                    ll_reason.setVisibility(View.GONE);
                }else {
                    cdDelivery.setVisibility(View.VISIBLE);
                    rl_logistics.setVisibility(View.GONE);
                }
            }
            tv_orderStatus.setText(orderInfo.getOrderStatusViewDesc());
            // For pickup orders this block runs last and overrides the card choices above. A
            // non-empty deliveryMchName means the goods were collected, so the finished card shows
            // the store and time. Otherwise the picking card shows the range of stores where
            // pickup is possible.
            if (orderInfo.getDeliveryMethod() == 1) {
            if(!TextUtils.isEmpty(orderInfo.getDeliveryMchName())){
                cdPickFinish.setVisibility(View.VISIBLE);
                tv_pickFinshStore.setText(orderInfo.getDeliveryMchName());
                tv_picktime.setText(orderInfo.getDeliveryCreateTime());
            }else {
                cdPickFinish.setVisibility(View.GONE);
                cdDelivery.setVisibility(View.GONE);
                cdPicking.setVisibility(View.VISIBLE);
                if(!TextUtils.isEmpty(orderInfo.getDeliveryStoresRange())){
                    // getLineCount is only valid after layout, so the check runs in a pre-draw
                    // listener that first removes itself and therefore fires once per
                    // registration. A range that wraps to five lines is clamped to three and the
                    // expand toggle is shown. Two lines hide the toggle.
                    tv_picking_range.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            tv_picking_range.getViewTreeObserver().removeOnPreDrawListener(this);
                            if (tv_picking_range.getLineCount() > 3) {
                                tv_picking_range.setMaxLines(3);
                                ll_pull.setVisibility(View.VISIBLE);
                            } else {
                                ll_pull.setVisibility(View.GONE);
                            }

                            return true;
                        }
                    });

                }
                // The text is set after the listener is registered. The check runs on the next
                // draw, so it measures this text.
                tv_picking_range.setText(orderInfo.getDeliveryStoresRange());
            }
            }
        }
        //优惠券
        if(orderInfo.getTotalPromoAmount()==0){
            AmountgreaterLess0Color(tvCouponPrice);
        }else {
            Amountgreaterthan0Color(tvCouponPrice);
        }
        tvCouponPrice.setText("-¥" + PriceUtil.parseDouble(orderInfo.getTotalPromoAmount()));

        // The freight coupon row appears only when isSelfemployed returns true for the shop number
        // and discountTransport is above zero.
        if(isSelfemployed(orderInfo.getOrderShopNo()) && orderInfo.getDiscountTransport()>0){
            rl_freightCoupon.setVisibility(View.VISIBLE);
            Amountgreaterthan0Color(tv_freight);
            tv_freight.setText("-¥"+PriceUtil.parseDouble(orderInfo.getDiscountTransport()));
        }else {
            rl_freightCoupon.setVisibility(View.GONE);
        }


        // When isSelfemployed returns true, the coupon header is disabled and its list hidden. For
        // other shops the header is enabled only when the coupon list is non-null and non-empty,
        // and the rows are rebuilt. Whether the list is open is left to the onClick toggle.
        if(isSelfemployed(orderInfo.getOrderShopNo())){
            //如果是自营商家
            llDownandup.setEnabled(false);
            icDownandup.setVisibility(View.GONE);
            llCouponList.setVisibility(View.GONE);
        }else {
            isDisplay = orderInfo.getCoupons()==null? false:(orderInfo.getCoupons().size()==0?false:true);
            if(isDisplay){
                setCouponList(orderInfo.getCoupons());
                setPopCouponStyle(true,View.VISIBLE);
            }else {
                setPopCouponStyle(false,View.GONE);
            }
        }


        user.setText(orderInfo.getReceiveUserName());
        if (!TextUtils.isEmpty(orderInfo.getReceiveUserPhone())) {
            // Keeps characters 0 to 2 and 7 to 10 with four asterisks between them. For example,
            // 12345678901 becomes 123****8901.
            phonenum = orderInfo.getReceiveUserPhone().substring(0, 3) + "****" + orderInfo.getReceiveUserPhone().substring(7, 11);
        }
        user_phone.setText(phonenum);
        tv_address.setText(orderInfo.getReceiveProvinceName() + " "
                + orderInfo.getReceiveCityName() + " "
                + orderInfo.getReceiveDistrictName() + " "
                + orderInfo.getReceiveDetailAddress());
        shop_name.setText(orderInfo.getOrderShopName());
        total_goods.setText("共" + orderInfo.getProductTotalCount() + "件");

        // A new adapter is built on every render from the whole order plus its item list, number,
        // shop, status, overReturnDate and presale info. This replaces the previous one rather
        // than updating it.
        adpter = new OrderDetailAdpter(this, orderInfo,
                orderInfo.getOrderItemList(), orderInfo.getOrderNo(), true,
                orderInfo.getOrderShopNo(),
                orderInfo.getOrderStatusView(), orderInfo.getOverReturnDate(), orderInfo.getDepositPreSaleInfoVO());

        listview.setAdapter(adpter);
        adpter.notifyDataSetChanged();

        pro_price.setText("¥"+ PriceUtil.parseDouble(orderInfo.getProductTotalPrice()));

        // orderType "ht" shows the tax row. The same check later picks the global shop logo.
        if(!TextUtils.isEmpty(orderInfo.getOrderType()) && orderInfo.getOrderType().equals("ht")){
            relTax.setVisibility(View.VISIBLE);
            txtTax.setText("¥"+PriceUtil.parseDouble(orderInfo.getTotalTaxFee()));
        }else{
            relTax.setVisibility(View.GONE);
        }

        // With zero discount the promotion header is disabled and its arrow hidden. Otherwise
        // promsList is refilled from promDetailList, mapping promoAmount and promoName to each
        // entry's amount and description, and setCxList redraws the rows.
        if(orderInfo.getDiscountAmount()==0) {
            AmountgreaterLess0Color(preferential);
            ic_cxdownandup.setVisibility(View.GONE);
            ll_cx.setEnabled(false);
        }else {
            Amountgreaterthan0Color(preferential);
            ic_cxdownandup.setVisibility(View.VISIBLE);
            ll_cx.setEnabled(true);

            if(promsList.size()>0)
                promsList.clear();
            for (int i = 0; i < orderInfo.getPromDetailList().size(); i++) {
                Proms proms = new Proms();
                proms.setDiscountAmount(orderInfo.getPromDetailList().get(i).getPromoAmount());
                proms.setDescription(orderInfo.getPromDetailList().get(i).getPromoName());
                promsList.add(proms);
            }
            setCxList();

        }

        freight.setText("¥"+PriceUtil.parseDouble(orderInfo.getTransportFee()));
        preferential.setText("-¥"+PriceUtil.parseDouble(orderInfo.getDiscountAmount()));

        total_price.setText("¥"+PriceUtil.parseDouble(orderInfo.getTotalPayAmount()));

        // 礼品卡
        if (orderInfo.getCardPay() > 0) {
            rl_price_lpk.setVisibility(View.VISIBLE);
            total_price_lpk.setText("-¥" + orderInfo.getCardPay());
            Amountgreaterthan0Color(total_price_lpk);
        } else {
            rl_price_lpk.setVisibility(View.GONE);
        }
        // When isSelfemployed returns true, the shop header gets its own logo, no arrow and no
        // click handler from this method. Otherwise it gets the "ht" global logo or the default
        // pop logo, an arrow, and a tap that opens ThirdStoreActivity with the shop number as
        // merchantCode.
        if (isSelfemployed(orderInfo.getOrderShopNo())) {
            iv_store.setBackgroundResource(R.drawable.ic_shop_ays);
            iv_jiantou.setVisibility(View.GONE);
        } else {

            if(!TextUtils.isEmpty(orderInfo.getOrderType()) && orderInfo.getOrderType().equals("ht")){
                iv_store.setBackgroundResource(R.mipmap.global_shop_logo);
            }else {
                iv_store.setBackgroundResource(R.drawable.ic_shop_pop);
            }
            iv_jiantou.setVisibility(View.VISIBLE);
            ll_goshop.setOnClickListener(v->{
                Intent intent = new Intent();
                intent.setClass(NewOrderDetailActivity.this, ThirdStoreActivity.class);
                intent.putExtra("merchantCode", orderInfo.getOrderShopNo());
                startActivity(intent);
            });
        }
        // 返利
        if (orderInfo.getFanliPay() > 0) {
            rl_price_fl.setVisibility(View.VISIBLE);
            total_price_fl.setText("-¥" + PriceUtil.parseDouble(orderInfo.getFanliPay()));
        } else {
            rl_price_fl.setVisibility(View.GONE);
        }
        order_No.setText(orderInfo.getOrderNo());
        make_time.setText(orderInfo.getOrderCreatedTime());
        //支付时间
        if (TextUtils.isEmpty(orderInfo.getPayTime())) {
            ll_payTime.setVisibility(View.GONE);
        } else {
            ll_payTime.setVisibility(View.VISIBLE);
            pay_time.setText(orderInfo.getPayTime());
        }

        // A non-empty shipmentDeliverDates list produces one row per date in ll_ShipsendTime and
        // hides the single-date row. Otherwise the single row shows deliverDate, or is hidden when
        // that is empty too.
        if (orderInfo.getShipmentDeliverDates() != null && orderInfo.getShipmentDeliverDates().size() >= 1) {
            //多发货单
            ll_sendTime.setVisibility(View.GONE);
            ll_ShipsendTime.setVisibility(View.VISIBLE);

            shipmentDeliverDatesList(orderInfo.getShipmentDeliverDates());
        } else {
            //单发货单
            ll_ShipsendTime.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(orderInfo.getDeliverDate())) {
                ll_sendTime.setVisibility(View.VISIBLE);
                tv_deliveryTime.setText(orderInfo.getDeliverDate());
            } else {
                ll_sendTime.setVisibility(View.GONE);
            }
        }
        //成交时间
        if (TextUtils.isEmpty(orderInfo.getReceivedDate())) {
            ll_TransactionTime.setVisibility(View.GONE);
        } else {
            ll_TransactionTime.setVisibility(View.VISIBLE);
            tv_ClinchTime.setText(orderInfo.getReceivedDate());
        }
        //礼品卡退款金额
        if (orderInfo.getCardRefund() > 0) {
            pay_lpk.setText("¥" + orderInfo.getCardRefund());
            tlpk_ll.setVisibility(View.VISIBLE);
        } else {
            tlpk_ll.setVisibility(View.GONE);
        }
        //返利退款金额
        if (orderInfo.getFanliRefund() > 0) {
            pay_fl.setText("¥" + orderInfo.getFanliRefund());
            tfl_ll.setVisibility(View.VISIBLE);
        } else {
            tfl_ll.setVisibility(View.GONE);
        }
        //实际退款金额
        if (orderInfo.getRefundPayAmount() > 0 && orderInfo.getIfNeedRefund()) {
            tv_style.setText("退款方式");
            tv_time1.setText("退款时间");
            pay_stje.setText("¥ "+orderInfo.getRefundPayAmount());
            stje_ll.setVisibility(View.VISIBLE);

        } else {
            tv_style.setText("付款方式");
            tv_time1.setText("付款时间");
            stje_ll.setVisibility(View.GONE);
        }

        // Copies the orderNo field, the intent extra, not orderInfo's number. The clip label is
        // null.
        ctrl_c.setOnClickListener(v -> {
            // 得到剪贴板管理器
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText(null, orderNo));
            ToastUtil.showMsg(this, "订单号已成功复制到剪切板！");
        });
        //发票

        if (!TextUtils.isEmpty(orderInfo.getInvoiceState())) {
            invoice_ll.setVisibility(View.VISIBLE);
            String showInvoice = orderInfo.getExtBtn();
            if (showInvoice != null && !showInvoice.equals("")) {
                // The scan skips index 0 and keeps the last index holding '1'. For extBtn "0010":
                // index 1 is '0', index 2 is '1' so k becomes 2, index 3 is '0', giving the
                // view-invoice button. "0101" gives k 3, the edit button, unless invoiceState is
                // "-1".
                int k = -1;
                for (int i = 1; i < showInvoice.length(); i++) {
                    if (("" + showInvoice.charAt(i)).equals("1")) {
                        k = i;
                    }
                }
                if (k == 1) {
                    btn_88.setVisibility(View.VISIBLE);
                    btn_88.setText("申请发票");
                    btn_88.setOnClickListener(v -> {
                        //申请发票
                        new CheckInvoiceModel(NewOrderDetailActivity.this).canInvoice(orderNo, 0, "");

                    });
                } else if (k == 2) {
                    btn_88.setVisibility(View.VISIBLE);
                    btn_88.setText("查看发票");
                    btn_88.setOnClickListener(v -> {
                        //查看发票
                        Intent intent = new Intent(NewOrderDetailActivity.this, E_InvoiceDetailActivity.class);
                        intent.putExtra("orderId", orderNo);
                        startActivity(intent);
                    });
                } else if (k == 3) {
                    if ("-1".equals(orderInfo.getInvoiceState())) {
                        btn_88.setVisibility(View.GONE);//隐藏编辑发票
                    } else {
                        btn_88.setVisibility(View.VISIBLE);
                        btn_88.setText("编辑发票");
                        btn_88.setOnClickListener(v -> {
                            //编辑发票
                            Intent intent = new Intent(NewOrderDetailActivity.this, E_InvoiceActivity.class);
                            intent.putExtra("orderId", orderNo);
                            intent.putExtra("titleName", "编辑发票");
                            startActivity(intent);
                        });
                    }
                } else {
                    btn_88.setVisibility(View.GONE);
                }
            }
            // Status 4 always shows "no invoice this time" in grey, whatever the title or state.
            if (orderInfo.getOrderStatusView() == 4) {
                fp_content_tv.setText("本次不开具发票");

                fp_content_tv.setTextColor(getResources().getColor(R.color.color_ff999999));
            } else {

                // No title, or a state of "-1", "-2" or "0", also shows the grey "no invoice"
                // text. Only an order with a title and any other state shows the type-prefixed
                // title in dark text.
                if (TextUtils.isEmpty(orderInfo.getInvoiceTitle()) ||
                        (("-1".equals(orderInfo.getInvoiceState())
                                || "-2".equals(orderInfo.getInvoiceState())
                                || "0".equals(orderInfo.getInvoiceState())))) {

                    fp_content_tv.setText("本次不开具发票");
                    fp_content_tv.setTextColor(getResources().getColor(R.color.color_ff999999));

                } else {

                    fp_content_tv.setTextColor(getResources().getColor(R.color.dahei));
                    // Invoice type strings are matched exactly, "papergenera" included. "elect"
                    // and "paper" share a plain prefix, and any other type leaves the text as it
                    // was before.
                    if (orderInfo.getInvoiceType().equals("electgeneral")) {//电子普票
                        fp_content_tv.setText("电子普票-" + orderInfo.getInvoiceTitle());
                    } else if (orderInfo.getInvoiceType().equals("papergenera")) {//纸质普票
                        fp_content_tv.setText("纸质普票-" + orderInfo.getInvoiceTitle());
                    } else if (orderInfo.getInvoiceType().equals("paperspecial")) {//纸质专票
                        fp_content_tv.setText("纸质专票-" + orderInfo.getInvoiceTitle());
                    } else if (orderInfo.getInvoiceType().equals("electspecial")) {//电子专票
                        fp_content_tv.setText("电子专票-" + orderInfo.getInvoiceTitle());
                    } else if (orderInfo.getInvoiceType().equals("elect") || orderInfo.getInvoiceType().equals("paper")) {
                        fp_content_tv.setText("发票-" + orderInfo.getInvoiceTitle());
                    }
                }
            }
        } else {
            invoice_ll.setVisibility(View.GONE);
        }
        // A non-empty refundId turns btn_6 into "view refund" and sets flag to 1. Its handler
        // opens RefundDetailActivity with extras "id" and "2", unless the id is "0", which falls
        // back to refund(). Without a refundId the label reads "apply for after-sale" and initBtns
        // supplies the handler.
        if (!TextUtils.isEmpty(orderInfo.getRefundId())) {
            btn_6.setVisibility(View.VISIBLE);
            btn_6.setText("查看退款");
            flag = 1;
            btn_6.setOnClickListener(v -> {

                if (orderInfo.getRefundId() != null && !orderInfo.getRefundId().equals("") && !orderInfo.getRefundId().equals("0")) {
                    //售后(退款)
                    Intent intent = new Intent();
                    intent.putExtra("id", orderInfo.getRefundId());
                    intent.putExtra("2", "source");
                    intent.setClass(this, RefundDetailActivity.class);
                    startActivity(intent);
                } else {
                    refund();
                }
            });
        } else {
            btn_6.setText("申请售后");
            flag = 0;
        }
        // The more button appears when hiddenBtn is non-empty and passes that flag string to
        // showMoreBtn, where each '1' becomes one popup entry.
        if(!TextUtils.isEmpty(orderInfo.getHiddenBtn())){
            btnMore.setVisibility(View.VISIBLE);
        }else {
            btnMore.setVisibility(View.GONE);
        }

        btnMore.setOnClickListener(v -> showMoreBtn((TextView)v,orderInfo.getHiddenBtn()));
        // An empty showBtn hides the whole button row and skips initBtns.
        if(!TextUtils.isEmpty(orderInfo.getShowBtn())){
            initBtns(orderInfo.getShowBtn());
        }else {
            ll_btns.setVisibility(View.GONE);
        }
    }


    /**
     * 多发货单时间
     */
    private void shipmentDeliverDatesList(List<String> shipmentDeliverDates) {
        // Clears the old rows first so a refresh replaces them. One date gets the plain label. Two
        // dates get labels numbered 1 and 2, each above its own date.
        ll_ShipsendTime.removeAllViews();
        for (int i = 0; i < shipmentDeliverDates.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.orderdetail_ship_sendtime, null);
            TextView tv_ShipSendTime = view.findViewById(R.id.tv_ShipSendTime);
            TextView tv_deliveryTime = view.findViewById(R.id.tv_shipdeliveryTime);
            if (shipmentDeliverDates.size() == 1) {
                tv_ShipSendTime.setText("发货时间");

                tv_deliveryTime.setText(shipmentDeliverDates.get(i));
            } else {
                tv_ShipSendTime.setText("发货时间" + (i + 1));

                tv_deliveryTime.setText(shipmentDeliverDates.get(i));
            }

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, 0);

            view.setLayoutParams(params);
            ll_ShipsendTime.addView(view);
        }
    }

    /**
     * 优惠券列表展开按钮是否可点击及箭头显示
     */
    private void setPopCouponStyle(boolean click, int visibility) {
        // Sets only whether the coupon header can be tapped and whether its arrow shows. The list
        // itself is opened and closed by onClick.
        llDownandup.setEnabled(click);
        icDownandup.setVisibility(visibility);

    }

    /**
     * 金额大于0时的颜色
     * @param clicktextview
     */
    private void Amountgreaterthan0Color(TextView clicktextview) {
        // text_decorate is the highlight colour used for non-zero discounts and the current
        // presale stage.
        clicktextview.setTextColor(getResources().getColor(R.color.text_decorate));
    }
    /**
     * 黑色
     * @param clicktextview
     */
    private void AmountgreaterLess0Color(TextView clicktextview) {
        // dahei is the neutral colour used for zero amounts and inactive stages.
        clicktextview.setTextColor(getResources().getColor(R.color.dahei));
    }


    /**
     * 根据后台返回的字段显示按钮
     *
     */
    private void initBtns(String btnflags){
        // Appends showPkBtn to showBtn and reads positions 0 to 14, so the combined string needs
        // at least 15 characters. Position map: 0 cancel, 1 pay, 2 apply cancel or view refund, 3
        // logistics, 4 delete, 5 after-sale, 6 confirm receipt, 7 buy again, 8 to 10 invoice
        // request, view and edit, 11 review, 12 deposit, 13 balance, 14 pickup code.
        // "010100000001000" shows pay, logistics and review.
        String btnflagsTwo = btnflags+orderInfo.getShowPkBtn();
        ll_btns.setVisibility(View.VISIBLE);
        if (String.valueOf(btnflagsTwo.charAt(0)).equals("0")) {
            btn_1.setVisibility(View.GONE);//取消订单
        } else {
            btn_1.setVisibility(View.VISIBLE);
            btn_1.setOnClickListener(v -> {
                showCancelWindow();
            });
        }
        if (String.valueOf(btnflagsTwo.charAt(1)).equals("0")) {
            btn_2.setVisibility(View.GONE);
        } else {
            btn_2.setVisibility(View.VISIBLE);
            btn_2.setOnClickListener(v -> {
                DebugLog.e("btn_2");
                // Payment opens only when SingleClick.isFastClick() returns true, which gates
                // repeated taps.
                if (SingleClick.isFastClick()) {
                    goPayOrder(orderNo);
                }
            });
        }
        if (String.valueOf(btnflagsTwo.charAt(2)).equals("0")) {
            btn_3.setVisibility(View.GONE);//3
        } else {
            btn_3.setVisibility(View.VISIBLE);
            // initData sets flag to 1 whenever refundId is non-empty, so a refund hides btn_3
            // here. btn_6 then carries the view-refund action instead.
            if (!TextUtils.isEmpty(orderInfo.getRefundId())) {
                if(flag==1){
                    btn_3.setVisibility(View.GONE);
                }else {
                    btn_3.setText("查看退款");
                }
            } else {
                btn_3.setText("申请取消");
            }

            // With a refundId the tap opens the refund detail. Without one, status 3 (shipped)
            // goes to the package-based return flow, and any other status opens a whole-order
            // refund through cancelPayOrder.
            btn_3.setOnClickListener(v -> {
                if (!TextUtils.isEmpty(orderInfo.getRefundId())) {
                    //售后(退款)
                    Intent intent = new Intent();
                    intent.putExtra("id", orderInfo.getRefundId());
                    intent.putExtra("2", "source");
                    intent.setClass(NewOrderDetailActivity.this, RefundDetailActivity.class);
                    startActivity(intent);
                } else {
                    //未申请退款
                    if (3 == orderInfo.getOrderStatusView()) {
                        //已发货
                        GoRefundPackagePage(orderInfo.getOrderNo());
                    } else {
                        //未发货
                        cancelPayOrder();
                    }
                }
            });
        }
        if (String.valueOf(btnflagsTwo.charAt(3)).equals("0")) {
            btn_4.setVisibility(View.GONE);//4
        } else {
            btn_4.setVisibility(View.VISIBLE);
            // Logistics lookup runs only when the order number is present. The tracking call
            // reports the tap to the analytics probe.
            btn_4.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if(orderInfo.getOrderNo()!=null){
                        getPackagelist(orderInfo.getOrderNo());
                    }
                    ASMProbeHelp.getInstance().trackViewOnClick(v,false);
                }
            });
        }
        if (String.valueOf(btnflagsTwo.charAt(4)).equals("0")) {
            btn_5.setVisibility(View.GONE);//5
        } else {
            btn_5.setVisibility(View.VISIBLE);
            btn_5.setOnClickListener(v -> {
                delPayOrder();
            });
        }
        // A '0' at position 5 still leaves btn_6 visible when flag is 1, so the view-refund button
        // set up in initData survives.
        if(String.valueOf(btnflagsTwo.charAt(5)).equals("0")){
            if(flag==1){
                btn_6.setVisibility(View.VISIBLE);//查看售后 || 申请售后6
            }else {
                btn_6.setVisibility(View.GONE);//查看售后 || 申请售后6
            }
        }else {
            btn_6.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(orderInfo.getRefundId())){
                btn_6.setText("查看退款");
            }else {
                btn_6.setText("申请售后");
            }
            btn_6.setOnClickListener(v -> {
                // A refundId of "0" counts as no refund. Status 3 then goes through
                // SpliteOrderReund, and the other statuses go through refund().
                if (!TextUtils.isEmpty(orderInfo.getRefundId()) && !"0".equals(orderInfo.getRefundId())) {
                    //售后(退款)
                    Intent intent = new Intent();
                    intent.putExtra("id", orderInfo.getRefundId());
                    intent.putExtra("2", "source");
                    intent.setClass(NewOrderDetailActivity.this, RefundDetailActivity.class);
                    startActivity(intent);
                } else {
                    //已发货的分单退款
                    if (3 == orderInfo.getOrderStatusView()) {
                        //待收货 已发货  =3
                        SpliteOrderReund();
                    } else {
                        //待付款(30分钟内) 待发货 已完成 已退货 =1||2||6||4
                        refund();
                    }
                }
            });
        }
        if("0".equals(String.valueOf(btnflagsTwo.charAt(6)))){
            tv_sure.setVisibility(View.GONE);//确认收货
        }else {
            tv_sure.setVisibility(View.VISIBLE);
            tv_sure.setOnClickListener(v -> {
                // The confirm button records an analytics event, calls the confirm-receipt
                // service, and in its callback dismisses the dialog and refetches the order, so
                // the buttons redraw for the new status.
                dialog = new DialogUtils().getJoinRegisterDialog(NewOrderDetailActivity.this, "", "是否确认收货", "取消", "确定", view1 -> dialog.dismiss(), view1 -> {
                    Map<String, Object> analysysMap = new HashMap<>();
                    analysysMap.put("btn_name", "确认收货");
                    analysysMap.put("$title", PAGE_TITLE);
                    AnalysysUtils.btnClick(NewOrderDetailActivity.this, analysysMap);
                    new RefundModel(this).getConfirmReceipt(orderInfo.getOrderNo(), code -> {
                        dialog.dismiss();
                        getOrderDetail();
                    });
                }, true);
                dialog.show();
            });
        }
        if("0".equals(String.valueOf(btnflagsTwo.charAt(7)))){
            tv_again.setVisibility(View.GONE);//再来一单
        }else {
            tv_again.setVisibility(View.VISIBLE);
            tv_again.setOnClickListener(v -> {
                Map<String, Object> analysysMap = new HashMap<>();
                analysysMap.put("btn_name", "再来一单");
                analysysMap.put("$title", PAGE_TITLE);
                AnalysysUtils.btnClick(NewOrderDetailActivity.this, analysysMap);
                onceMore();
            });
        }
        // Positions 8 to 10 only react to '0' or '1'. Any other character leaves the view's
        // visibility as it was.
        if("0".equals(String.valueOf(btnflagsTwo.charAt(8)))){
            tv_requestAnInvoice.setVisibility(View.GONE);//申请发票
        }else if("1".equals(String.valueOf(btnflagsTwo.charAt(8)))){
            tv_requestAnInvoice.setVisibility(View.VISIBLE);
            tv_requestAnInvoice.setOnClickListener(v -> {
                //申请发票
                new CheckInvoiceModel(NewOrderDetailActivity.this).canInvoice(orderInfo.getOrderNo(), 0, "");
            });
        }
        if("0".equals(String.valueOf(btnflagsTwo.charAt(9)))){
            tv_viewInvoice.setVisibility(View.GONE);//查看发票
        }else if("1".equals(String.valueOf(btnflagsTwo.charAt(9)))){
            tv_viewInvoice.setVisibility(View.VISIBLE);
            tv_viewInvoice.setOnClickListener(v -> {
                Map<String, Object> analysysMap = new HashMap<>();
                analysysMap.put("btn_name", "查看发票");
                analysysMap.put("$title", PAGE_TITLE);
                AnalysysUtils.btnClick(NewOrderDetailActivity.this, analysysMap);
                //查看发票
                Intent intent = new Intent(NewOrderDetailActivity.this, E_InvoiceDetailActivity.class);
                intent.putExtra("orderId", orderInfo.getOrderNo());
                startActivity(intent);
            });
        }
        if("0".equals(String.valueOf(btnflagsTwo.charAt(10)))){
            tv_editAnInvoice.setVisibility(View.GONE);//编辑发票
        }else if("1".equals(String.valueOf(btnflagsTwo.charAt(10)))){
            tv_editAnInvoice.setVisibility(View.VISIBLE);
            tv_editAnInvoice.setOnClickListener(v -> {
                //编辑发票
                Intent intent = new Intent(NewOrderDetailActivity.this, E_InvoiceActivity.class);
                intent.putExtra("orderId", orderInfo.getOrderNo());
                intent.putExtra("titleName", "编辑发票");
                startActivity(intent);
            });
        }
        if("0".equals(String.valueOf(btnflagsTwo.charAt(11)))){
            tv_appriase.setVisibility(View.GONE);//评价
        }else {
            tv_appriase.setVisibility(View.VISIBLE);
            tv_appriase.setOnClickListener(v -> {
                Map<String, Object> analysysMap = new HashMap<>();
                analysysMap.put("btn_name", "评价");
                analysysMap.put("$title", PAGE_TITLE);
                AnalysysUtils.btnClick(NewOrderDetailActivity.this, analysysMap);
                Intent intent = new Intent(NewOrderDetailActivity.this, GoodsAppraisePublishActivity.class);
                // The review screen receives a new OrderInfo holding only number, shop number,
                // shop name and item list, not the full detail object.
                OrderInfo orderinfo = new OrderInfo();
                orderinfo.setOrderNo(orderInfo.getOrderNo());
                orderinfo.setOrderShopNo(orderInfo.getOrderShopNo());
                orderinfo.setOrderShopName(orderInfo.getOrderShopName());
                orderinfo.setOrderItemList(orderInfo.getOrderItemList());
                intent.putExtra("orderInfo", orderinfo);
                startActivity(intent);
            });
        }
        if("0".equals(String.valueOf(btnflagsTwo.charAt(12)))){
            tv_depositPay.setVisibility(View.GONE);//付定金
        }else {
            tv_depositPay.setVisibility(View.VISIBLE);
            tv_depositPay.setOnClickListener(v -> {
                Map<String, Object> analysysMap = new HashMap<>();
                analysysMap.put("btn_name", "定金");
                analysysMap.put("$title", PAGE_TITLE);
                AnalysysUtils.btnClick(NewOrderDetailActivity.this, analysysMap);
                // The deposit pays against the presale deposit order number and the balance
                // against the rest-pay order number. The pay button at position 1 uses the main
                // orderNo.
                goPayOrder(orderInfo.getDepositPreSaleInfoVO().getDepositOrderNo());
            });
        }
        if("0".equals(String.valueOf(btnflagsTwo.charAt(13)))){
            tv_RestPay.setVisibility(View.GONE);//支付尾款
        }else {
            tv_RestPay.setVisibility(View.VISIBLE);

            // restPayMark 0 shows the balance button greyed and disabled. A disabled view does not
            // deliver clicks, so the listener below only acts when the mark is non-zero, and that
            // case also reveals the balance amount bar.
            if (orderInfo.getRestPayMark() == 0) {
                tv_RestPay.setBackgroundResource(R.drawable.shape_order_btn_no);
                tv_RestPay.setEnabled(false);

            } else {
                tv_RestPay.setBackgroundResource(R.drawable.pre_btn_orange);
                tv_RestPay.setEnabled(true);
                ll_RestPayMoney.setVisibility(View.VISIBLE);

            }
            tv_RestPay.setOnClickListener(v -> {
                // 支付尾款，传递尾款订单号
                Map<String, Object> analysysMap = new HashMap<>();
                analysysMap.put("btn_name", "尾款");
                analysysMap.put("$title", PAGE_TITLE);
                AnalysysUtils.btnClick(NewOrderDetailActivity.this, analysysMap);
                goPayOrder(orderInfo.getDepositPreSaleInfoVO().getRestPayOrderNo());
            });
        }
        if("1".equals(String.valueOf(btnflagsTwo.charAt(14)))){
            tv_pickUp.setVisibility(View.VISIBLE);
            tv_pickUp.setOnClickListener(v -> {
                // Fetches the pickup code. A 200 response shows it in a dialog, and any other code
                // shows the server message as a toast.
                new GoPickModel(this).getPickCode(orderNo, response -> {
                    if (200 == response.getCode()) {
                        Dialog dialog = new DialogUtils().getPickCodeDialog(NewOrderDetailActivity.this, response);
                        dialog.show();
                    }else {
                        AppTools.showToast(response.getMessage());
                    }
                });
            });
        }else {
            tv_pickUp.setVisibility(View.GONE);
        }

    }



    /**
     * 已发货订单申请售后：自提订单提示到门店办理，否则需先确认收货
     */

    private void SpliteOrderReund() {
        // Pickup orders only get the in-store after-sale notice. Delivery orders get a two-button
        // reminder: the left button opens the dialer for customer service, and the right confirms
        // receipt and, once the service answers, opens the package-based return flow.
        if(orderInfo.getDeliveryMethod()!=null && 1==orderInfo.getDeliveryMethod()){
            pick_ApplyFund();
        }else {
            dialog = new DialogUtils().getsplitOrderDialog(this, "提醒", "如您想申请售后需先", "联系客服", "确认收货", new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + "400-000-0000"));
                    startActivity(intent);

                    ASMProbeHelp.getInstance().trackViewOnClick(v,false);
                }
            }, view -> {
                //确认收货
                new RefundModel(this).getConfirmReceipt(orderInfo.getOrderNo(), code -> {
                    dialog.dismiss();
                    GoRefundPackagePage(orderInfo.getOrderNo());

                });

            }, true);
            dialog.show();
        }

    }


    /**
     * Builds one popup entry per '1' in the flag string, typed by its index as a string. "000011"
     * yields types "4" (delete) and "5" (after-sale), the same index meanings as initBtns. The
     * popup opens below the button when there is room and above it otherwise.
     */
    private void showMoreBtn(TextView view, String showBtn) {
        if (TextUtils.isEmpty(showBtn)) return;
        List<OrderMoreBtnAdapter.OrderMoreBtnBean> beans = new ArrayList<>();
        for (int i = 0; i < showBtn.length(); i++) {
            if ("1".equals(String.valueOf(showBtn.charAt(i)))) {
                OrderMoreBtnAdapter.OrderMoreBtnBean bean = new OrderMoreBtnAdapter.OrderMoreBtnBean(String.valueOf(i));
                beans.add(bean);
            }
        }
        View contentView;
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int moreBtnY = location[1];
        // Popup height in dp is 50 per entry, plus one per gap, plus 16. Three entries give 150 +
        // 2 + 16 = 168 dp before conversion to pixels.
        int showHeight = ScreenUtils.dp2PxInt(this, beans.size() * 50 + beans.size() - 1 + 16);
        int screenHeight = ScreenUtils.getScreenHeight(this);
        // Compares the space from the button's top edge to the screen bottom with the popup
        // height, then inflates either the downward or the upward layout.
        if (screenHeight - moreBtnY > showHeight) {
            contentView = View.inflate(this, R.layout.layout_order_more_btn, null);
        } else {
            contentView = View.inflate(this, R.layout.layout_order_more_btn_down, null);
        }
        RecyclerView card_recyclerView = contentView.findViewById(R.id.rv_order_btn_more);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        card_recyclerView.setLayoutManager(layoutManager);
        OrderMoreBtnAdapter orderMoreBtnAdapter = new OrderMoreBtnAdapter(R.layout.item_order_more_btn, beans);
        card_recyclerView.setNestedScrollingEnabled(false);
        card_recyclerView.setAdapter(orderMoreBtnAdapter);
        orderMoreBtnAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // Each type runs the action of the matching initBtns position. Most types dismiss the
            // popup before acting, and type "6" only dismisses it.
            String btnFlag = beans.get(position).getType();
            if ("0".equals(btnFlag)) {
                //取消订单
                if (customPopWindow != null) {
                    customPopWindow.dissmiss();
                }
                showCancelWindow();
            } else if ("1".equals(btnFlag)) {
                //付款
                if (customPopWindow != null) {
                    customPopWindow.dissmiss();
                }
                if (SingleClick.isFastClick()) {
                    goPayOrder(orderNo);
                }
            } else if ("2".equals(btnFlag)) {
                //申请取消
                if (customPopWindow != null) {
                    customPopWindow.dissmiss();
                }
                if (3 == orderInfo.getOrderStatusView()) {
                    //已发货
                    GoRefundPackagePage(orderInfo.getOrderNo());
                } else {
                    //未发货
                    cancelPayOrder();
                }
            } else if ("3".equals(btnFlag)) {
                //查看物流
                if (customPopWindow != null) {
                    customPopWindow.dissmiss();
                }
                Map<String, Object> analysysMap = new HashMap<>();
                analysysMap.put("btn_name", "查看物流");
                analysysMap.put("$title", PAGE_TITLE);
                AnalysysUtils.btnClick(NewOrderDetailActivity.this, analysysMap);
                if(orderInfo.getOrderNo()!=null){
                    getPackagelist(orderInfo.getOrderNo());
                }
            } else if ("4".equals(btnFlag)) {
                //删除订单
                if (customPopWindow != null) {
                    customPopWindow.dissmiss();
                }
                Map<String, Object> analysysMap = new HashMap<>();
                analysysMap.put("btn_name", "删除订单");
                analysysMap.put("$title", PAGE_TITLE);
                AnalysysUtils.btnClick(NewOrderDetailActivity.this, analysysMap);
                delPayOrder();
            } else if ("5".equals(btnFlag)) {
                //申请售后
                if (customPopWindow != null) {
                    customPopWindow.dissmiss();
                }
                Map<String, Object> analysysMap = new HashMap<>();
                analysysMap.put("btn_name", "申请售后");
                analysysMap.put("$title", PAGE_TITLE);
                AnalysysUtils.btnClick(NewOrderDetailActivity.this, analysysMap);
                if (3 == orderInfo.getOrderStatusView()) {
                    SpliteOrderReund();

                } else {
                    //待付款(30分钟内) 待发货 已完成 已退货 =1||2||6||4
                    refund();
                }
            } else if ("6".equals(btnFlag)) {
                //确认收货
                if (customPopWindow != null) {
                    customPopWindow.dissmiss();
                }
            } else if ("7".equals(btnFlag)) {
                //再来一单
                if (customPopWindow != null) {
                    customPopWindow.dissmiss();
                }
                Map<String, Object> analysysMap = new HashMap<>();
                analysysMap.put("btn_name", "再来一单");
                analysysMap.put("$title", PAGE_TITLE);
                AnalysysUtils.btnClick(NewOrderDetailActivity.this, analysysMap);
                onceMore();
            } else if ("8".equals(btnFlag)) {
                //申请发票
                new CheckInvoiceModel(NewOrderDetailActivity.this).canInvoice(orderInfo.getOrderNo(), 0, "");
            } else if ("9".equals(btnFlag)) {
                //查看发票
                Intent intent = new Intent(NewOrderDetailActivity.this, E_InvoiceDetailActivity.class);
                intent.putExtra("orderId", orderNo);
                intent.putExtra("titleName", "查看发票");
                startActivity(intent);
            } else if ("10".equals(btnFlag)) {//编辑发票
                Intent intent = new Intent(NewOrderDetailActivity.this, E_InvoiceActivity.class);
                intent.putExtra("orderId", orderNo);
                intent.putExtra("titleName", "编辑发票");
                startActivity(intent);
            } else if ("11".equals(btnFlag)) {
                //评价
                if (customPopWindow != null) {
                    customPopWindow.dissmiss();
                }
                Map<String, Object> analysysMap = new HashMap<>();
                analysysMap.put("btn_name", "评价");
                analysysMap.put("$title", PAGE_TITLE);
                AnalysysUtils.btnClick(NewOrderDetailActivity.this, analysysMap);
                Intent intent = new Intent(NewOrderDetailActivity.this, GoodsAppraisePublishActivity.class);
                OrderInfo orderinfo = new OrderInfo();
                orderinfo.setOrderNo(orderInfo.getOrderNo());
                orderinfo.setOrderShopNo(orderInfo.getOrderShopNo());
                orderinfo.setOrderShopName(orderInfo.getOrderShopName());
                orderinfo.setOrderItemList(orderInfo.getOrderItemList());
                intent.putExtra("orderInfo", orderinfo);
                startActivity(intent);
            }
        });
        // Below: offset 10 dp right and 2 dp up. Above: shifted up by the popup height plus 30 dp,
        // less 2 dp, so the popup ends above the button.
        if (screenHeight - moreBtnY > showHeight) {
            //显示在下面

            customPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                    .setView(contentView)
                    .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .create()
                    .showAsDropDown(view, ScreenUtils.dp2PxInt(this, 10), -ScreenUtils.dp2PxInt(this, 2));
        } else {
            //显示在上面
            customPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                    .setView(contentView)
                    .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .create()
                    .showAsDropDown(view, ScreenUtils.dp2PxInt(this, 10), (-showHeight - ScreenUtils.dp2PxInt(this, 30)) + ScreenUtils.dp2PxInt(this, 2));
        }
    }


    /**
     * Pickup orders get the in-store notice. Delivery orders open the package list with isWhere 2,
     * the return path; onResponse uses isWhere 1 for viewing logistics.
     */
    private void GoRefundPackagePage(String OrderNo) {
        //售后(退货)
        if(orderInfo.getDeliveryMethod()!=null && 1==orderInfo.getDeliveryMethod()){
            pick_ApplyFund();
        }else {
            Intent intent = new Intent(this, MultiLogisticsListActivity.class);
            intent.putExtra("isWhere", 2);
            intent.putExtra("orderNo", OrderNo);
            startActivity(intent);
        }
    }

    /**
     * 再来一单
     */
    private void onceMore() {
        // Re-adds this order's goods by posting orderId and memberid to the buy-again endpoint.
        // Code 200 records the tab move and opens the cart with isBuyAgain "1". Other codes show
        // the server message, and network errors show a connection toast.
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Shopping/Order/OrderBuyAgain");
        try {
            JSONObject json = new JSONObject();
            json.put("orderId", orderInfo.getOrderNo());
            json.put("memberid", MyPreference.getInstance(NewOrderDetailActivity.this).getMemberID());
            RequestUtils ru = new RequestUtils(this, params);
            String paramsContent = ru.prepareReq(json.toString(), "Shopping.Order.OrderBuyAgain");
            DebugLog.e(paramsContent);
            params.setBodyContent(paramsContent);//设置参数
            params.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                DebugLog.e(result);
                try {

                    JSONObject json = new JSONObject(result);
                    int code = json.getInt("code");
                    String message = json.getString("message");
                    if (code == 200) {
                        setTabPoint(NewOrderDetailActivity.this,"订单详情页","购物车");
                        Intent intent = new Intent(NewOrderDetailActivity.this, ShoppingCartActivity.class);
                        intent.putExtra("isBuyAgain", "1");
                        startActivity(intent);
                    } else {
                        AppTools.showToast(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtil.showMsg(NewOrderDetailActivity.this, "网络连接失败，请检查网络");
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
     * Set up in initView. Its visibility and handler are refreshed from hiddenBtn on each render.
     */
    private TextView btnMore;

    /**
     * Promotion total in the summary. The rows built in setCouponList and setCxList declare locals
     * with the same name, which refer to each row's price view, not this field.
     */
    private TextView tvCouponPrice;

    /**
     * Rebuilds the coupon rows from scratch with each coupon's negative price and name. The caller
     * only invokes it with a non-empty list.
     */
    private void setCouponList(List<OrderInfo.OrderCouponVO> couponVOList) {

        llCouponList.removeAllViews();
        for (int i = 0; i < couponVOList.size(); i++) {
            View view = LayoutInflater.from(this).inflate(
                    R.layout.orderdetail_item_coupon, null);
            TextView tvCouponTips = (TextView) view.findViewById(R.id.tv_couponTips);
            TextView tvCouponPrice = (TextView) view.findViewById(R.id.tv_couponPrice);
            tvCouponPrice.setText("-¥" +PriceUtil.parseDouble(couponVOList.get(i).getCouponPrice()));
            tvCouponTips.setText(couponVOList.get(i).getCouponName());

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, 0);

            view.setLayoutParams(params);
            llCouponList.addView(view);
        }

    }

    /**
     * Draws promsList with the same row layout as coupons. initData refills promsList first, so
     * calling this before that shows stale or no rows.
     */
    private void setCxList() {

        ll_cxList.removeAllViews();
        for (int i = 0; i < promsList.size(); i++) {
            View view = LayoutInflater.from(this).inflate(
                    R.layout.orderdetail_item_coupon, null);
            TextView tvCouponTips = (TextView) view.findViewById(R.id.tv_couponTips);
            TextView tvCouponPrice = (TextView) view.findViewById(R.id.tv_couponPrice);
            tvCouponPrice.setText("-¥" +PriceUtil.parseDouble(promsList.get(i).getDiscountAmount()));
            tvCouponTips.setText(promsList.get(i).getDescription());

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, 0);

            view.setLayoutParams(params);
            ll_cxList.addView(view);
        }

    }


    /**
     * Cancels the order, sending orderNo, member id, phone and nickname from MyPreference and the
     * reason in both retChgReason and retChgDesc. An unpaid order sends an empty reason.
     */
    private void removeData(String reason) {
        showProDlg("");
        RequestParams params;
        params = new RequestParams(
                AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "ordservice/order/cancel/orderNo");
        try {
            JSONObject json = new JSONObject();
            json.put("orderNo", orderNo);
            json.put("memberId", MyPreference.getInstance(NewOrderDetailActivity.this).getMemberID());
            json.put("applyPhone", MyPreference.getInstance(NewOrderDetailActivity.this).getUserPhone());
            json.put("applyUserName", MyPreference.getInstance(NewOrderDetailActivity.this).getNickName());
            json.put("retChgReason", reason);
            json.put("retChgDesc", reason);
            RequestUtils ru = new RequestUtils(NewOrderDetailActivity.this, params);
            String paramsContent = ru.prepareReq(json.toString(), "order.cancel.orderNo");
            params.setBodyContent(paramsContent);//设置参数
            params.setAsJsonContent(true);
        } catch (JSONException e) {

        }
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                DebugLog.e(result);

                try {
                    JSONObject json = new JSONObject(result);
                    String message = json.getString("message");
                    ToastUtil.showMsg(NewOrderDetailActivity.this, message);
                    // The server message is toasted for any parsed response. Only code 200 ends
                    // the screen with result 2, so the caller can refresh its list.
                    if (json.getInt("code") == 200) {
                        Intent intent = new Intent();
                        intent.putExtra("isRefresh", 0);
                        setResult(2, intent);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {
                // onFinished runs after success, error or cancellation, so the progress dialog
                // closes on every path.
                cancelProDlg();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }


        });
    }

    /**
     * 删除订单
     */
    private void delPayOrder() {
        // Deletes the order using orderNo and member id. The response handling matches removeData:
        // toast the message, and finish with result 2 only on code 200.
        showProDlg("");
        RequestParams params;
        params = new RequestParams(
                AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "ordservice/order/del/orderNo");
        try {
            JSONObject json = new JSONObject();
            json.put("orderNo", orderNo);
            json.put("memberId", MyPreference.getInstance(NewOrderDetailActivity.this).getMemberID());
            RequestUtils ru = new RequestUtils(NewOrderDetailActivity.this, params);
            String paramsContent = ru.prepareReq(json.toString(), "order.del.orderNo");
            params.setBodyContent(paramsContent);//设置参数
            params.setAsJsonContent(true);
        } catch (JSONException e) {

        }
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    String message = json.getString("message");
                    ToastUtil.showMsg(NewOrderDetailActivity.this, message);
                    if (json.getInt("code") == 200) {
                        Intent intent = new Intent();
                        intent.putExtra("isRefresh", 0);
                        setResult(2, intent);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {
                cancelProDlg();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }


        });
    }

    /**
     * Confirms receipt through the shared refundModel and shows a success toast only when the
     * callback string equals "true". The screen is not refreshed here.
     */
    private void getConfirmReceipt() {
        refundModel.getConfirmReceipt(orderInfo.getOrderNo(), new RefundView.ConfirmReceipt() {
            @Override
            public void getconfirmReceipt(String confirm) {
                if ("true".equals(confirm)) {
                    AppTools.showToast("收货成功");
                }
            }
        });
    }

    /**
     * Saves the order number in orderNo_logistics for onResponse and getlogisticsNo, starts the
     * shipped-info request, then registers this activity to receive the result.
     */
    public void getPackagelist(String orderNoReceive) {
        MutiShipModel multiShipModel = new MutiShipModel();
        orderNo_logistics = orderNoReceive;
        multiShipModel.requestShippedInfo(MyPreference.getInstance(this).getMemberID(), orderNo_logistics);
        multiShipModel.SetmultiLogisticsIntearface(this);

    }

    /**
     * 申请取消（整单退款）
     */
    private void cancelPayOrder() {
        // Opens the service selection screen with refundType "all" for a whole-order refund.
        // Without an order number it asks the user to contact customer service.
        if (!TextUtils.isEmpty(orderInfo.getOrderNo())) {
            Intent intent = new Intent(NewOrderDetailActivity.this, SelectServiceActivity.class);
            intent.putExtra("orderNo", orderInfo.getOrderNo());
            intent.putExtra("refundType", "all");
            startActivity(intent);
        } else {
            ToastUtil.showMsg(this, "未获取到订单号，请联系客服");

        }
    }

    /**
     * 自提商品申请售后提示
     */
    private void pick_ApplyFund(){
        // One-button notice that pickup goods must be refunded in store. The left listener only
        // reports tracking; the right button dismisses.
        dialog = new DialogUtils().getLoginDialog(this, "温馨提醒", "自提商品\n需前往门店进行退款/售后哦", "", "我知道了", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ASMProbeHelp.getInstance().trackViewOnClick(v,false);
            }
        }, v -> dialog.dismiss(), false);
        dialog.show();
    }
    /**
     * 申请售后
     */
    private void refund() {
        // Pickup orders get the in-store notice. Delivery orders open RefundActivity with the
        // order number, or show the contact-service toast when it is missing.
        if(orderInfo.getDeliveryMethod()!=null && 1==orderInfo.getDeliveryMethod()){
            pick_ApplyFund();
        }else {
            if (!TextUtils.isEmpty(orderInfo.getOrderNo())) {
                Intent intent = new Intent(NewOrderDetailActivity.this, RefundActivity.class);
                intent.putExtra("orderNo", orderInfo.getOrderNo());
                startActivity(intent);
            } else {
                ToastUtil.showMsg(this, "未获取到订单号，请联系客服");
            }
        }
    }

    /**
     * Every payment goes through the web payment screen with the pay address, the given order id
     * and commitOrder "1". Callers choose the main, deposit or balance order number.
     */
    private void goPayOrder(String orderid) {
        String weburl = "";
        weburl = AYSHttpUrlStr.AYS_HTTP_ADDRESS_PAY;
        Intent intent = new Intent(this, SortWebDetailActivity.class);
        intent.putExtra("weburl", weburl);
        intent.putExtra("orderId", orderid);
        intent.putExtra("commitOrder", "1");
        startActivity(intent);
    }

    /**
     * 取消订单弹窗
     */
    private void showCancelWindow() {
        // The button labelled confirm is set as the negative button and performs the cancel. An
        // unpaid order (status 1) is cancelled at once with an empty reason; any other status
        // first asks for a reason.
        CustomDialog dialog = new CustomDialog.Builder(this)
                .setTitle("提示")
                .setMessage("您确定取消该订单吗？")
                .setNegativeButton("确定", (dialogInterface, which) -> {
                    if (1 == orderInfo.getOrderStatusView()) {
                        removeData("");
                    } else {
                        showReasonWindows();
                    }
                    dialogInterface.dismiss();
                }).setPositiveButton("取消", (dialogInterface, which) -> dialogInterface.dismiss()).create();
        dialog.show();
    }

    private void showReasonWindows() {
        // Nine reasons are defined, but the loop stops at length minus 3, so only the first six
        // are offered. Adapter positions 0 to 5 therefore index titles directly.
        String titles[] = new String[]{"不想买了", "商品无货", "急需/等不及，改到门店购买", "商品降价", "操作有误（商品、地址等选错）", "重复下单/误下单", "其他渠道价格更低", "订单未及时发货", "其他原因"};

        List<SortName> data = new ArrayList<SortName>();
        for (int i = 0; i < titles.length - 3; i++) {
            SortName sn = new SortName();
            sn.setName(titles[i]);
            data.add(sn);
        }

        Dialog bigSortDialog = new Dialog(this, R.style.MMTheme_DataSheet);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        LinearLayout bigSortView = (LinearLayout) inflater.inflate(R.layout.sort_dilog_layout, null);

        // 设置样式
        TextView cac_text = (TextView) bigSortView.findViewById(R.id.cacanl_text);
        CallbkRecyclerView recler = (CallbkRecyclerView) bigSortView.findViewById(R.id.recler_sort_dialog);
        recler.setItemAnimator(new DefaultItemAnimator());
        recler.setLayoutManager(new FullyGridLayoutManager(this, 1));
        CityAdpter reasonAdapter = new CityAdpter(data, this);
        recler.setAdapter(reasonAdapter);
        reasonAdapter.notifyDataSetChanged();
        reasonAdapter.setOnclickLister(position -> {
            bigSortDialog.dismiss();
            removeData(titles[position]);
            showProDlg("");
        });
        cac_text.setText("取消原因");
        cac_text.setGravity(Gravity.CENTER);
        // A minimum width of 2000 px makes the sheet span the screen. Bottom gravity with y 0 pins
        // it to the bottom edge, and tapping outside closes it.
        bigSortView.setMinimumWidth(2000);
        WindowManager.LayoutParams lp = bigSortDialog.getWindow().getAttributes();
        lp.y = 0;
        lp.gravity = Gravity.BOTTOM;
        bigSortDialog.onWindowAttributesChanged(lp);
        bigSortDialog.setCanceledOnTouchOutside(true);

        bigSortDialog.setContentView(bigSortView);
        bigSortDialog.show();
        Window win = bigSortDialog.getWindow();
        // The window animation style is applied to the dialog window after show.
        win.setWindowAnimations(R.style.CustomDialog);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    private final static String PAGE_TITLE = "订单详情页";

    /**
     * Gives the analytics tracker the page title, the same PAGE_TITLE added to each button-click
     * event in this class.
     */
    @Override
    public Map<String, Object> registerPageProperties() {
        Map<String, Object> pageMap = new HashMap<>();
        pageMap.put("$title", PAGE_TITLE);
        return pageMap;
    }

    @Override
    public String registerPageUrl() {
        // The fully qualified class name serves as this page's URL for the tracker.
        return NewOrderDetailActivity.class.getName();
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Handles the views wired in initView. The tracking call after the switch reports every
        // tap, including ids with no case.
        switch (view.getId()){
            // Toggles the promotion list. initData disables ll_cx when the discount is zero, so
            // this only runs when there are promotion rows.
            case R.id.ll_cx:
                if (iscxExpland) {
                    ll_cxList.setVisibility(View.VISIBLE);
                    ic_cxdownandup.setBackgroundResource(R.mipmap.icon_gooddetail_coupon_up);
                    iscxExpland = !iscxExpland;
                } else {
                    ll_cxList.setVisibility(View.GONE);
                    ic_cxdownandup.setBackgroundResource(R.mipmap.icon_gooddetail_coupon_down);
                    iscxExpland = !iscxExpland;
                }
                break;
            // The button labelled call dismisses the prompt and opens the dialer prefilled with
            // the hotline, without placing the call.
            case R.id.kf_ll://客服热线
                CustomDialog dialog = new CustomDialog.Builder(this)
                        .setTitle("拨打电话")
                        .setMessage("400-000-0000")
                        .setNegativeButton("呼叫", (dialogInterface, which) -> {
                            dialogInterface.dismiss();
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse("tel:400-000-0000"));
                            startActivity(intent);

                        }).setPositiveButton("取消", (dialogInterface, which) -> dialogInterface.dismiss()).create();
                dialog.show();
                break;
            case R.id.online_kf_ll://在线客服
                // The chat card is built from the first order item, so the item list must be
                // non-empty, with the order number as id and source. The shop number picks the
                // chat target.
                ZcGoodsBean goodsBean = new ZcGoodsBean();
                goodsBean.setId(orderInfo.getOrderNo());
                goodsBean.setGoodName(orderInfo.getOrderItemList().get(0).getSkuName());
                goodsBean.setGoodsImg(orderInfo.getOrderItemList().get(0).getSkuImage());
                goodsBean.setGoodsPrice(orderInfo.getOrderItemList().get(0).getPayAmount() + "");
                goodsBean.setTitleSource("订单信息: " + orderInfo.getOrderNo());
                goodsBean.setCardOpen(true);
                new ChatUtil(this).goChat(orderInfo.getOrderShopNo(), "5", goodsBean);
                break;
            case R.id.rl_logistics:

                if(orderInfo.getOrderNo()!=null){
                    getPackagelist(orderInfo.getOrderNo());
                }

                break;
            case R.id.ll_downandup:
                if (isExpland) {
                    llCouponList.setVisibility(View.VISIBLE);
                    icDownandup.setBackgroundResource(R.mipmap.icon_gooddetail_coupon_up);
                    isExpland = !isExpland;
                } else {
                    llCouponList.setVisibility(View.GONE);
                    icDownandup.setBackgroundResource(R.mipmap.icon_gooddetail_coupon_down);
                    isExpland = !isExpland;
                }
                break;
            // Expanding sets the line count to the text's laid-out count. The arrow slides in from
            // one own-height below while fading in over 300 ms. Collapsing returns to three lines
            // and plays the reverse motion.
            case R.id.ll_pull:
                if(lookAll){
                    pull_text.setText("收起文本");
                    tv_picking_range.setLines(tv_picking_range.getLineCount());
                    lookAll = !lookAll;
                    AnimationSet animationSet = new AnimationSet(true);
                    TranslateAnimation translateAnimation = new TranslateAnimation(
                            Animation.RELATIVE_TO_SELF,0.0f,
                            Animation.RELATIVE_TO_SELF,0.0f,
                            Animation.RELATIVE_TO_SELF,1.0f,
                            Animation.RELATIVE_TO_SELF,0.0f
                    );
                    AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f,1.0f);
                    animationSet.addAnimation(translateAnimation);
                    animationSet.addAnimation(alphaAnimation);
                    animationSet.setDuration(300);
                    iv_downup.startAnimation(animationSet);
                    iv_downup.setBackgroundResource(R.drawable.icon_up);
                }else {
                    pull_text.setText("查看全部");
                    tv_picking_range.setLines(3);
                    AnimationSet animationSet = new AnimationSet(true);
                    TranslateAnimation translateAnimation = new TranslateAnimation(
                            Animation.RELATIVE_TO_SELF,0.0f,
                            Animation.RELATIVE_TO_SELF,0.0f,
                            Animation.RELATIVE_TO_SELF,0.0f,
                            Animation.RELATIVE_TO_SELF,1.0f
                    );
                    AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f,0.0f);
                    animationSet.addAnimation(translateAnimation);
                    animationSet.addAnimation(alphaAnimation);
                    animationSet.setDuration(300);
                    iv_downup.startAnimation(animationSet);
                    iv_downup.setBackgroundResource(R.drawable.icon_down);

                    lookAll = !lookAll;
                }
                break;
        }
        ASMProbeHelp.getInstance().trackViewOnClick(view,false);
    }

    /**
     * An unshipped count of 0 or less with exactly one shipped package goes straight to that
     * package's tracking. For example, 0 unshipped and 1 shipped opens tracking, while 2 unshipped
     * and 1 shipped opens the package list with isWhere 1. A null data object does nothing.
     */
    @Override
    public void onResponse(ResponseData<MultiShippingInfo> data) {
        LogUtils.json("物流包裹",new Gson().toJson(data));
        if (data.getData() != null) {
            multiShippingInfo = data.getData();
            if(multiShippingInfo.getUnshippedGoodsCount()<=0 && multiShippingInfo.getShippedCount()==1){//商家未发货商品 && 商家已发货包裹
                getlogisticsNo();
            }else {
                Intent intent = new Intent(this, MultiLogisticsListActivity.class);
                intent.putExtra("orderNo", orderNo_logistics);
                intent.putExtra("isWhere", 1);
                startActivity(intent);
            }
        }
    }

    /**
     * Requests page pageNum of the shipped list and opens LogisticsInfoActivity with the first
     * entry's logistics number and merchant name. Empty fields are passed as "". The failure
     * callback does nothing.
     */
    private void getlogisticsNo(){
        ShipListModel shipListModel = new ShipListModel();
        shipListModel.requestShipList(orderNo_logistics, pageNum);
        shipListModel.setShipListIntearface(new ShipListIntearface() {
            @Override
            public void onResponse(ResponseData<ShippedInfoResponse> data) {
                if (data.getData() != null){
                    Intent intent = new Intent();
                    intent.putExtra("logisticsNo",!TextUtils.isEmpty(data.getData().getShippedInfos().get(0).getLogisticsNo())?data.getData().getShippedInfos().get(0).getLogisticsNo():"");
                    intent.putExtra("logistName",!TextUtils.isEmpty(data.getData().getShippedInfos().get(0).getMerchantName())?data.getData().getShippedInfos().get(0).getMerchantName():"");
                    intent.setClass(NewOrderDetailActivity.this, LogisticsInfoActivity.class);
                    startActivity(intent);
                }
            }
            @Override
            public void onFailure(ApiException e) {

            }
        });
    }

    /**
     * Shipped-info failures are ignored, so a failed lookup leaves the screen unchanged with no
     * message.
     */
    @Override
    public void onFailure(ApiException e) {
    }

}
