/*
 * Builds and runs the order confirmation page. It loads a pre-order by the id passed in the intent
 * and renders it in initData, then lets the user change coupons, fanli, freight coupons, gift
 * cards, points, address, invoice and certification before submitting. Most of these changes go to
 * the server at once, and the success handler passes the returned pre-order JSON back to initData,
 * so the amounts on screen come from the server's answer. The field data always holds the last
 * rendered pre-order, while info is replaced only when a GetPreOrder answer arrives. On submit the
 * page checks the real-name fields and may ask for a verification code and the agreement.
 * createOrder then posts the order and opens either the order detail page or the returned payment
 * page.
 */
package com.fendador.activity.orderpay;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.activity.adpter.CardAdapter;
import com.fendador.activity.adpter.CouponAdapter;
import com.fendador.activity.adpter.CouponRecyAdpterForOkPay_YFQ;
import com.fendador.activity.adpter.CouponShipAdapter;
import com.fendador.activity.adpter.OKPay_InteralAdpter;
import com.fendador.activity.adpter.OkPayCouponAdapter;
import com.fendador.activity.adpter.OkPayShopProAdapter;
import com.fendador.activity.main.BaseActivity;
import com.fendador.activity.main.E_InvoiceActivity;
import com.fendador.activity.main.SortWebDetailActivity;
import com.fendador.activity.main.WebViewAct;
import com.fendador.activity.search.listener.isSuccess;
import com.fendador.analysys.AnalysysUtils;
import com.fendador.backbean.PopCouponResultBean;
import com.fendador.backbean.UserPopCoupon;
import com.fendador.backbean.UserPopCouponTrial;
import com.fendador.cache.MyPreference;
import com.fendador.entity.AddressListBean;
import com.fendador.entity.EventMessage;
import com.fendador.entity.EventType;
import com.fendador.entity.GiftCardBean;
import com.fendador.entity.OkpayProBean;
import com.fendador.entity.PreOrderInfo;
import com.fendador.entity.UseChooseCoupon;
import com.fendador.entity.YFQBean;
import com.fendador.entity.shopcarbean.AddGifts;
import com.fendador.entity.shopcarbean.FreeGifts;
import com.fendador.entity.shopcarbean.Gifts;
import com.fendador.entity.shopcarbean.Okpay_interalBean;
import com.fendador.entity.shopcarbean.Proms;
import com.fendador.eshoppinng.utils.LogUtils;
import com.fendador.model.ChooseModel;
import com.fendador.model.CouponModel;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.AppTools;
import com.fendador.util.DebugLog;
import com.fendador.util.DialogUtils;
import com.fendador.util.IpGetUtil;
import com.fendador.util.PriceUtil;
import com.fendador.util.RequestUtils;
import com.fendador.util.ToastUtil;
import com.fendador.view.MyEditText;
import com.fendador.view.PayCouponDialog;
import com.analysys.ANSAutoPageTracker;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 确认订单
 */
public class OkPayActivity extends BaseActivity implements View.OnClickListener, ANSAutoPageTracker {

    /**
     * Title shown in the header bar. It is also sent as "$title" with every analytics click event
     * and page property reported from this page.
     */
    private static final String PAGE_TITLE = "确认订单";
    /**
     * Id of the pre-order being confirmed. onCreate reads it from the "PreOrderId" extra and uses
     * "" when the extra is missing. initData overwrites it with the id the server returns, and
     * later requests and child pages (address, invoice, certification) receive that value.
     */
    private String preOrderId;
    /**
     * Adapter of the freight coupon dialog. ShowShipCouponList creates a new one over yfqList each
     * time the dialog opens, so it never outlives one dialog.
     */
    private CouponShipAdapter adapter;
    private TextView pone;
    private TextView address;
    private TextView add_address;
    private LinearLayout add_address_lative;
    private List<AddressListBean> list;
    private ImageView image_adress;
    private ImageView shop_icon;
    private ListView shop_goods_list;
    private ListView coupon_list;
    private TextView shop_title;

    private TextView goods_num;
    private TextView goods_total_price;

    private EditText order_note;
    private TextView lpk_info;
    private TextView coupon_info;
    private TextView fanli_info;
    private TextView overseas_info;
    private TextView invoice_info;
    private TextView btn_pay;
    private RelativeLayout rl_addressinfo;
    /**
     * Pre-order data last passed to initData. It is null until the first successful response, and
     * the click handlers and request builders read order type, merchant code, cart detail,
     * certificate and invoice from it.
     */
    private PreOrderInfo.Data data;
    /**
     * Freight coupons the server reports as applied. initData replaces it on each render and uses
     * an empty list when the server sends none. It is the reference for marking entries of yfqList
     * as checked.
     */
    private List<PreOrderInfo.FreCoupons> fList = new ArrayList<>();
    /**
     * Product list adapter. initData rebuilds it on every render from changeBean, so it never
     * holds an older cart.
     */
    private OkPayShopProAdapter adpter;
    private TextView total_price;
    private TextView count_text;
    /**
     * Whole answer of the last GetPreOrder request. The other apply requests render their own
     * parsed copy without storing it here, so commitOrder, Paywithpoints, createOrder and
     * changeBean read order type, points and presale flag from the last full load.
     */
    private PreOrderInfo info;
    private TextView distribution, tvPopcouponText;
    private LinearLayout coupon_list_ll, tg_ll, lpk_ll, yfq_list_ll;
    private RelativeLayout fp_ll;
    private TextView Courier_fees;
    private ImageView isUsedCoupon, isUsedFanli;
    private ImageView iv_arrow;
    private ImageView iv_imageview;
    private LinearLayout ll_integral;
    private LinearLayout ll_preSale;
    private TextView tv_integral, tv_CouponFee;
    private LinearLayout llCoupon;
    /**
     * Adapter of the POP coupon dialog. It wraps popCouponList itself, so tab switches and trial
     * answers change what it shows by refilling that list and notifying it.
     */
    private CouponAdapter availableCouponAdapter;
    RelativeLayout rl_usercoupon;
    private ListView lv;

    private LinearLayout yfq_ll;
    private TextView yfq_info;
    private TextView tv_couponName1, tv_couponName2;
    /**
     * Freight coupon of the row last tapped in the freight coupon dialog. Only that dialog's item
     * click writes and reads it.
     */
    private YFQBean bean;
    /**
     * Copy of the server's IsUseCoupon flag, written by initData. It is -1 until the first render.
     * The self-employed coupon tap sends 0 when it is 1 and sends 1 for any other value.
     */
    private int isChooseCoupon = -1;
    /**
     * Copy of the server's IsUseFanli flag. The fanli checkbox sends the opposite value, so -1
     * before the first render is sent as 1.
     */
    private int isChooseFanli = -1;
    private int isChooseInteral = -1;
    /**
     * Freight coupons available for the delivery city. getUserFreightCoupon fills it only while it
     * is empty. Each entry's checked flag is the local selection that UseYfqCoupon1 sends, and
     * entries 0 and 1 back the two coupon chips.
     */
    private List<YFQBean> yfqList = new ArrayList<>();
    private List<YFQBean> myYfqList = new ArrayList<>();
    private List<PreOrderInfo.FreCoupons> ChooseList = new ArrayList<>();
    /**
     * Shared handle for the agreement dialog and the points dialog. Each is assigned here just
     * before it is shown, so a dismiss call acts on whichever was opened last.
     */
    private Dialog dialog;
    /**
     * Loading image inside the POP coupon dialog. ShowCouponList binds it, and
     * GetUserPopCouponTrial shows it while the trial request runs.
     */
    private ImageView ivLoad;
    private LinearLayout linNoData;
    /**
     * True while the POP coupon dialog shows its available tab. Item taps are ignored when it is
     * false, so unavailable coupons cannot be selected.
     */
    private boolean isAvailable;
    /**
     * Gift card adapter, created in initView over cardList and reused by every gift card dialog.
     * The card selected in it is what the confirm button applies.
     */
    private CardAdapter cardAdpter;
    /**
     * Gift cards shown in the gift card dialog. cardAdpter wraps this same list, so getCardList
     * clears and refills it in place and then notifies the adapter.
     */
    private final List<GiftCardBean> cardList = new ArrayList<>();
    /**
     * Coupon passwords of the selected POP coupons. It is kept in step with CouponCodeList,
     * because each tap adds or removes one entry in both. Both lists are sent to the trial
     * calculation and rebuilt from its answer.
     */
    public List<String> CouponPassWordList;
    /**
     * Coupon codes of the selected POP coupons, the partner list of CouponPassWordList.
     */
    public List<String> CouponCodeList;
    public List<String> PriceList;
    private RelativeLayout rlChooseafter;
    private LinearLayout llbtn;
    private LinearLayout llUserCoupon;
    private LinearLayout llNouserCoupon;
    private TextView tvDeductiblemoney;
    private TextView tvSheet;
    private boolean isTrial;
    /**
     * Model that runs the POP coupon requests: the summary, the coupon lists and the trial
     * calculation. onCreate creates it before the first load.
     */
    private CouponModel couponModel;
    /**
     * Summary from getIsUserPopCoupon. A result of "1" gives the active coupon entry; otherwise a
     * positive disable count gives a grey "查看" entry. ShowCouponList reads its disable count, so
     * the dialog needs this loaded first.
     */
    private UserPopCoupon.Data isHaveCouponDatas;
    /**
     * Points dialog. It is built on the first Paywithpoints call and then reused unchanged.
     */
    public Dialog photoDialog;
    /**
     * Running sum of checked freight coupon prices. The freight coupon dialog refuses to check
     * another coupon once this reaches the shipping price, and both of that dialog's buttons reset
     * it to 0.
     */
    public Double money, TotolNum = 0.0;
    public TextView tv_Interal_to_Money;
    private RecyclerView recycleview_interal;
    private OKPay_InteralAdpter okPay_interalAdpter;
    /**
     * Agreement state sent as isAgreeProtocol: 1 means accepted and 0 means not. It starts at 1 to
     * match the checkbox, which starts checked.
     */
    private int showFlag = 0, isChoose = 1;
    /**
     * Adapter of the used coupon list in self-employed orders. initData creates a new one whenever
     * the server reports used coupons.
     */
    private OkPayCouponAdapter mAdapter;
    private CouponRecyAdpterForOkPay_YFQ sortRecyAdpter_yfq;
    Double freMoney = 0.0;
    /**
     * Points tier chosen in the points dialog. The first tier is taken when the dialog is first
     * built, and each row tap replaces both values.
     */
    private Double ScoreNum, ScoreAmt;
    /**
     * Tracks the agreement checkbox image: true means the checked image is shown, so the next tap
     * unchecks it.
     */
    private boolean isFlag = true;
    private LinearLayout ll_agree;
    private ImageView ivAgree;
    /**
     * While true, initData copies the server's certificate name and id into the real-name fields.
     * It is set to false after returning from the address page, so later reloads leave what the
     * user typed.
     */
    private boolean isCrossMsg = true;
    private LinearLayout llNoHt;
    private LinearLayout llVerified;
    private MyEditText etRealName;
    private MyEditText etIdCard;
    /**
     * Installment count from the "NumberOfInstallments" extra, 0 when absent. createOrder sends it
     * unchanged as nper.
     */
    private int NumberOfInstallments;
    /**
     * Full POP coupon answer, holding the available and the unavailable lists. The trial result
     * writes remark, choose and mutex back into its available entries, so later tab switches and
     * the close button restore the last trial's selection.
     */
    private PopCouponResultBean.Data popData = new PopCouponResultBean.Data();
    private List<PopCouponResultBean.Data.AvailableCoupons> MyCouponList = new ArrayList<>();
    /**
     * List behind the POP coupon dialog's adapter. It holds the available or the unavailable
     * coupons depending on the tab, and the entries with choose 1 are what useCoupon sends.
     */
    private List<PopCouponResultBean.Data.AvailableCoupons> popCouponList;
    /**
     * AbleCouponList of the last trial answer. It is read by position against popData's available
     * coupons.
     */
    private List<UserPopCouponTrial.Data.AbleCouponList> userpopTrial = new ArrayList<>();
    private List<UseChooseCoupon> myPopList = new ArrayList<>();
    /**
     * Handle of the pending create-order request, cancelled in onDestroy.
     */
    private Callback.Cancelable createOrderRequest;
    /**
     * Verification code dialog, created once. Its callback stores the entered code and runs
     * commitOrder again.
     */
    private PayCouponDialog payCouponDialog;
    /**
     * True while the promotion rows are collapsed. Each ll_cx tap flips it.
     */
    private boolean iscxExpland = true;
    /**
     * Rows of the promotion breakdown, built from the cart's proms followed by its gift proms.
     * setCxList draws one view per row.
     */
    private List<Proms> promsList = new ArrayList<>();
    private LinearLayout ll_cxList;
    private TextView tv_nocx;
    private TextView tv_goodsPrice;
    private TextView preferential;
    private LinearLayout ll_cx;
    private ImageView ic_cxdownandup;

    private LinearLayout ll_totalPice;

    private LinearLayout llTaxes;
    private TextView tvTaxes;
    private TextView tvHtprotel;
    private TextView tv_finalPayment;
    private TextView tv_PayfinalPaymentTime;
    private TextView tv_earnestMoney;
    private TextView name;
    private int isAgreeProtocol;
    /**
     * Code typed into the verification dialog. It is sent as VerCode and cleared when order
     * creation fails, so the next submit asks for it again.
     */
    private String verificationCode;
    private TextView tv_address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ok_pay);
        // The coupon model must exist before getData, because the first render of a POP order
        // starts getIsHaveCoupon through it.
        couponModel = new CouponModel(this);
        preOrderId = getIntent().getStringExtra("PreOrderId");
        NumberOfInstallments = getIntent().getIntExtra("NumberOfInstallments", 0);
        // A missing extra becomes "", so the first request still goes out, with an empty orderID.
        if (preOrderId == null)
            preOrderId = "";
        // Views and selection lists must exist before getData, since its response handler writes
        // into them.
        initView();
        getData(preOrderId);
    }

    /**
     * Binds the page views, registers this activity as the click listener of each tappable row,
     * and creates the coupon lists and gift card adapter that later responses fill. The lookups go
     * through the activity layout, so this must run after setContentView.
     */
    private void initView() {
        tv_address = (TextView) findViewById(R.id.tv_address);

        ll_totalPice = (LinearLayout) findViewById(R.id.ll_totalPice);
        tv_nocx = (TextView) findViewById(R.id.tv_nocx);
        preferential = (TextView) findViewById(R.id.preferential);
        tv_goodsPrice = (TextView) findViewById(R.id.tv_goodsPrice);
        ic_cxdownandup = (ImageView) findViewById(R.id.ic_downandup1);
        ll_cxList = (LinearLayout) findViewById(R.id.ll_cxList);
        ll_cx = (LinearLayout) findViewById(R.id.ll_cx);
        ll_cx.setOnClickListener(this);

        ll_agree = (LinearLayout) findViewById(R.id.ll_agree);

        llTaxes = (LinearLayout) findViewById(R.id.ll_taxes);
        tvTaxes = (TextView) findViewById(R.id.tv_taxes);
        llNoHt = (LinearLayout) findViewById(R.id.ll_noHt);
        llVerified = (LinearLayout) findViewById(R.id.ll_Verified);
        tvHtprotel = (TextView) findViewById(R.id.tv_htprotel);

        etRealName = (MyEditText) findViewById(R.id.et_realName);
        etIdCard = (MyEditText) findViewById(R.id.et_idCard);
        ivAgree = (ImageView) findViewById(R.id.iv_agree);
        ll_agree.setOnClickListener(this);
        ivAgree.setOnClickListener(this);

        tv_couponName1 = findViewById(R.id.tv_couponName1);
        tv_couponName2 = findViewById(R.id.tv_couponName2);
        tv_CouponFee = findViewById(R.id.tv_CouponFee);
        tvPopcouponText = findViewById(R.id.tv_popcoupon);


        name = (TextView) findViewById(R.id.name);
        tv_earnestMoney = (TextView) findViewById(R.id.tv_earnestMoney);
        tv_PayfinalPaymentTime = (TextView) findViewById(R.id.tv_PayfinalPaymentTime);
        tv_finalPayment = (TextView) findViewById(R.id.tv_finalPayment);
        ll_preSale = (LinearLayout) findViewById(R.id.ll_preSale);
        lpk_ll = (LinearLayout) findViewById(R.id.lpk_ll);
        iv_imageview = (ImageView) findViewById(R.id.iv_imageview);
        pone = (TextView) findViewById(R.id.pone);
        isUsedCoupon = (ImageView) findViewById(R.id.isUsedCoupon);
        isUsedFanli = (ImageView) findViewById(R.id.isUsedFanli);
        address = (TextView) findViewById(R.id.address);
        fanli_info = (TextView) findViewById(R.id.fanli_info);
        tv_integral = (TextView) findViewById(R.id.tv_integral);
        ll_integral = (LinearLayout) findViewById(R.id.ll_integral);
        Courier_fees = (TextView) findViewById(R.id.Courier_fees);
        add_address_lative = (LinearLayout) findViewById(R.id.add_address_lative);

        shop_goods_list = (ListView) findViewById(R.id.shop_goods_list);
        coupon_list = (ListView) findViewById(R.id.coupon_list);
        TextView title_name = (TextView) findViewById(R.id.title_name);
        shop_title = (TextView) findViewById(R.id.shop_title);
        goods_num = (TextView) findViewById(R.id.goods_num);
        goods_total_price = (TextView) findViewById(R.id.goods_total_price);
        btn_pay = (TextView) findViewById(R.id.btn_pay);

        iv_arrow = (ImageView) findViewById(R.id.iv_arrow);
        coupon_info = (TextView) findViewById(R.id.coupon_info);
        lpk_info = (TextView) findViewById(R.id.lpk_info);
        invoice_info = (TextView) findViewById(R.id.invoice_info);
        overseas_info = (TextView) findViewById(R.id.overseas_info);
        distribution = (TextView) findViewById(R.id.distribution);

        total_price = (TextView) findViewById(R.id.total_price);
        add_address = (TextView) findViewById(R.id.add_address);
        image_adress = (ImageView) findViewById(R.id.image_adress);
        count_text = (TextView) findViewById(R.id.count_text);
        order_note = (EditText) findViewById(R.id.order_note);
        rl_addressinfo = (RelativeLayout) findViewById(R.id.rl_addressinfo);
        tg_ll = (LinearLayout) findViewById(R.id.tg_ll);
        llCoupon = (LinearLayout) findViewById(R.id.ll_coupon);
        coupon_list_ll = (LinearLayout) findViewById(R.id.coupon_list_ll);
        fp_ll = (RelativeLayout) findViewById(R.id.fp_ll);

        yfq_ll = (LinearLayout) findViewById(R.id.yfq_ll);
        yfq_ll.setOnClickListener(this);
        yfq_list_ll = (LinearLayout) findViewById(R.id.yfq_list_ll);
        yfq_info = (TextView) findViewById(R.id.yfq_info);

        shop_icon = (ImageView) findViewById(R.id.shop_icon);

        tv_couponName1.setOnClickListener(this);
        tv_couponName2.setOnClickListener(this);

        title_name.setText(PAGE_TITLE);

        tg_ll.setOnClickListener(this);
        fp_ll.setOnClickListener(this);
        btn_pay.setOnClickListener(this);
        llCoupon.setOnClickListener(this);
        isUsedFanli.setOnClickListener(this);
        add_address_lative.setOnClickListener(this);
        add_address.setOnClickListener(this);
        ll_integral.setOnClickListener(this);

        lpk_ll.setOnClickListener(this);

        // The selection lists are created here, before any response can clear or fill them.
        // getUserPopCouponListAndCount, for example, calls clear on popCouponList directly.
        CouponPassWordList = new ArrayList<>();
        CouponCodeList = new ArrayList<>();
        PriceList = new ArrayList<>();
        popCouponList = new ArrayList<>();
        // The adapter is given cardList itself. That field is final, so the adapter keeps seeing
        // the same list object for the page's whole life.
        cardAdpter = new CardAdapter(this, cardList, -1);


        // Builds the clickable agreement text once; the TextView keeps it across later renders.
        setAgreeStyle();
    }

    /**
     * Closes the page. The View parameter lets it serve as a click handler.
     */
    public void back(View v) {
        finish();
    }

    /**
     * Renders a pre-order. It stores preOrderId and data, switches sections by order type, presale
     * and self-employed status, and refreshes the coupon, fanli, gift card, invoice, shipping and
     * total texts. It runs after getData and after every apply request, so each branch sets the
     * views fully rather than assuming a fresh page. It also starts follow-up loads: the POP
     * coupon summary when popCouponList is empty, freight coupons when yfqList is empty, and the
     * gift card list when no card is applied.
     */
    private void initData(final PreOrderInfo info) {
        DebugLog.e("initData=====" + new Gson().toJson(info));
        preOrderId = info.getData().getPreOrderId();
        data = info.getData();
        // Order type 0 shows the ll_noHt row, type 1 shows the tax row and the real-name fields,
        // and any other type hides all three. A presale order hides them again further down.
        if (data.getOrderType() == 0) {
            llNoHt.setVisibility(View.VISIBLE);
            llTaxes.setVisibility(View.GONE);
            llVerified.setVisibility(View.GONE);
        } else if (data.getOrderType() == 1) {
            llNoHt.setVisibility(View.GONE);
            llTaxes.setVisibility(View.VISIBLE);
            // The tax amount comes from the cart's total tax and is prefixed with "¥" after
            // PriceUtil formats it.
            tvTaxes.setText("¥" + PriceUtil.parseDouble(info.getData().getCartDetail().getTotalTaxAmt()));
            llVerified.setVisibility(View.VISIBLE);
            if (isCrossMsg) {
                // Only non-empty server values are copied, so an empty certificate leaves whatever
                // the user typed.
                if (!TextUtils.isEmpty(data.getCert().getCertName())) etRealName.setText(data.getCert().getCertName());
                if (!TextUtils.isEmpty(data.getCert().getCertId())) etIdCard.setText(data.getCert().getCertId());
            }

        } else {
            llNoHt.setVisibility(View.GONE);
            llTaxes.setVisibility(View.GONE);
            llVerified.setVisibility(View.GONE);
        }
        // Promotion rows appear only when the total promotion discount is above 0. Otherwise ll_cx
        // is disabled so a tap cannot expand an empty list, and "无促销优惠" is shown instead.
        if (data.getCartDetail().getTotalPromDiscount() > 0) {
            preferential.setText("-¥" + PriceUtil.parseDouble(data.getCartDetail().getTotalPromDiscount()));
            if (promsList != null)
                promsList.clear();
            ll_cx.setEnabled(true);
            ic_cxdownandup.setVisibility(View.VISIBLE);
            tv_nocx.setText("");
            // Product promotions come first, then gift promotions. Each copy keeps only the amount
            // and the description.
            for (int i = 0; i < data.getCartDetail().getProms().size(); i++) {
                Proms proms = new Proms();
                proms.setDiscountAmount(data.getCartDetail().getProms().get(i).getDiscountAmount());
                proms.setDescription(data.getCartDetail().getProms().get(i).getDescription());
                promsList.add(proms);
            }
            for (int i = 0; i < data.getCartDetail().getGiftsProms().size(); i++) {
                Proms proms = new Proms();
                proms.setDescription(data.getCartDetail().getGiftsProms().get(i).getDescription());
                proms.setDiscountAmount(data.getCartDetail().getGiftsProms().get(i).getDiscountAmount());
                promsList.add(proms);
            }
            setCxList();
        } else {
            ll_cx.setEnabled(false);
            tv_nocx.setText("无促销优惠");
            preferential.setText("");
            ic_cxdownandup.setVisibility(View.GONE);
        }

        if (data != null) {
            fList = data.getCartDetail().getFreCoupons() != null ? data.getCartDetail().getFreCoupons() : new ArrayList<>();
            // Every checked flag is cleared first, so a coupon the server no longer reports as
            // applied shows as unchecked.
            for (int i = 0; i < yfqList.size(); i++) {
                yfqList.get(i).setChecked(false);

            }
            if (fList.size() > 0) {
                //先获取选中的
                for (int j = 0; j < yfqList.size(); j++) {
                    for (int k = 0; k < fList.size(); k++) {
                        // An entry is checked when its couponID plus password contains the applied
                        // couponSysNo plus couponCode. For example, couponID "12" with password
                        // "AB" gives "12AB", which contains the applied "12" plus "AB".
                        if (
                                (yfqList.get(j).getCouponID() + yfqList.get(j).getCouponPassWord())
                                        .contains(
                                                fList.get(k).getCouponSysNo() + fList.get(k).getCouponCode()
                                        )
                                        ) {
                            yfqList.get(j).setChecked(true);
                        }
                    }
                }
            }

            if (data.getCartDetail().getFreCoupons() != null) {
                DebugLog.e("fList长度" + data.getCartDetail().getFreCoupons().size());
            } else {
                DebugLog.e("FreCoupons为null");
            }

            // The list is sized to all its rows after the adapter is set, so it shows every item
            // instead of scrolling on its own inside the page.
            adpter = new OkPayShopProAdapter(OkPayActivity.this, changeBean(data), data.getPreSaleInfo());
            shop_goods_list.setAdapter(adpter);
            setListViewHeightBasedOnChildren(shop_goods_list);

            // Shop icon by order type: types 0 and 2 each have their own drawable, and any other
            // type uses the global logo.
            if (info.getData().getOrderType() == 0) {
                shop_icon.setImageResource(R.drawable.ic_shop_ays);
            } else if (info.getData().getOrderType() == 2) {
                shop_icon.setImageResource(R.drawable.ic_shop_pop);
            } else {
                shop_icon.setImageResource(R.mipmap.global_shop_logo);

            }

            //自营订单
            if (isSelfemployed(data.getMerchantCode())) {

                // With coupons on and at least one used, the text states the saving and the count;
                // for example, a discount of 15 with two coupons gives "共省15.00元，共用2张券". With
                // coupons on but none used, "无可用优惠券" shows and the checkbox is hidden.
                if (data.getCartDetail().getIsUseCoupon() == 1) {
                    if (data.getCartDetail().getUsedCoupons() != null && data.getCartDetail().getUsedCoupons().size() != 0) {
                        isUsedCoupon.setVisibility(View.VISIBLE);
                        isUsedCoupon.setBackgroundResource(R.mipmap.check_agree);
                        coupon_info.setText("共省" + double2String(data.getCartDetail().getCouponDiscount() + "") + "元，共用" + data.getCartDetail().getUsedCoupons().size() + "张券");
                    } else {
                        isUsedCoupon.setVisibility(View.GONE);
                        coupon_info.setText("无可用优惠券");
                    }
                } else {
                    // For a presale order with coupons off, the checkbox is hidden. That also
                    // makes a tap on ll_coupon return early in onClick.
                    if (1 == data.getIsPreSaleOrder()) {
                        isUsedCoupon.setVisibility(View.GONE);
                        coupon_info.setText("无可用优惠券");
                    } else {
                        // For an ordinary order with coupons off, the unchecked box and "请选择使用优惠券"
                        // invite the user to turn coupons on.
                        isUsedCoupon.setVisibility(View.VISIBLE);
                        isUsedCoupon.setBackgroundResource(R.mipmap.check_unagree);
                        coupon_info.setText("请选择使用优惠券");
                    }
                }
                // The used coupon list is shown only while the server reports used coupons, and it
                // is sized to its rows like the product list.
                if (data.getCartDetail().getUsedCoupons() != null && data.getCartDetail().getUsedCoupons().size() != 0) {
                    mAdapter = new OkPayCouponAdapter(OkPayActivity.this, data.getCartDetail().getUsedCoupons());
                    coupon_list.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();
                    setListViewHeightBasedOnChildren(coupon_list);
                    coupon_list_ll.setVisibility(View.VISIBLE);
                } else {
                    coupon_list_ll.setVisibility(View.GONE);
                }

                tvPopcouponText.setVisibility(View.GONE);
                lpk_ll.setVisibility(View.VISIBLE);

                // Presale orders hide the invoice row; other self-employed orders show it.
                if (1 == data.getIsPreSaleOrder())
                    fp_ll.setVisibility(View.GONE);
                else
                    fp_ll.setVisibility(View.VISIBLE);

            }
            //在POP订单内
            else {
                // The POP coupon data is fetched only while popCouponList is empty, so a re-render
                // after applying coupons keeps the dialog's current list and its choices.
                if (popCouponList.size() == 0)
                    getIsHaveCoupon();
                // The entry shows the coupon discount in bold only when coupons are on, some are
                // used and the discount is above 0. Otherwise it shows the "去选择优惠券" prompt in
                // smaller plain text.
                if (data.getCartDetail().getIsUseCoupon() == 1 && data.getCartDetail().getUsedCoupons().size() != 0 && data.getCartDetail().getCouponDiscount() > 0) {
                    tvPopcouponText.setBackgroundResource(R.drawable.choose_havecoupon);
                    tvPopcouponText.setTextColor(getResources().getColor(R.color.text_decorate));
                    tvPopcouponText.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                    tvPopcouponText.setText("-¥" + PriceUtil.parseDouble(data.getCartDetail().getCouponDiscount()));
                    tvPopcouponText.setTextSize(12);

                } else {
                    tvPopcouponText.setTextSize(10);
                    tvPopcouponText.setText("去选择优惠券");
                    tvPopcouponText.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);

                }
                // POP orders hide the used coupon list, the gift card row and the invoice row.
                coupon_list_ll.setVisibility(View.GONE);
                lpk_ll.setVisibility(View.GONE);
                fp_ll.setVisibility(View.GONE);
            }

            // An address counts as set only when receive is present and its AddressSysNo is above
            // 0. Otherwise the add address prompt replaces the address block.
            if (data.getReceive() != null && data.getReceive().getAddressSysNo() > 0) {
                image_adress.setVisibility(View.VISIBLE);
                rl_addressinfo.setVisibility(View.VISIBLE);
                add_address.setVisibility(View.GONE);
                add_address_lative.setVisibility(View.VISIBLE);
                name.setText(data.getReceive().getReceiver());
                // The phone number is shown masked through AppTools.getStarMobile.
                pone.setText(AppTools.getStarMobile(data.getReceive().getReceiveCellPhone()));
                tv_address.setText(data.getReceive().getReceiveAreaInfo());
                address.setText(info.getData().getReceive().getRecvAddress());
                // The freight coupon row needs three things: shipping above zero, isSelfemployed
                // true for the merchant, and a non-presale order. noFreightCoupon is true when any
                // of these fails, and the row is then hidden.
                boolean noFreightCoupon = !(data.getCartDetail().getTotalShipPrice() > 0 && isSelfemployed(data.getMerchantCode()) && info.getData().getIsPreSaleOrder() != 1);
                if (!noFreightCoupon) {
                    yfq_ll.setVisibility(View.VISIBLE);
                    //调用运费券
                    DebugLog.e("fList数组" + fList.size());
                    // Freight coupons for the address's city are fetched only while yfqList is
                    // empty. On later renders only the chip states are refreshed from the current
                    // discount.
                    if (yfqList.size() == 0) {
                        getUserFreightCoupon(data.getReceive().getArea().getCitySysNo());
                    } else {
                        yfqControl();
                    }
                } else {
                    yfq_ll.setVisibility(View.GONE);
                    iv_imageview.setVisibility(View.GONE);
                }
            } else {
                image_adress.setVisibility(View.GONE);
                // The address block is made INVISIBLE rather than GONE, so it keeps its layout
                // space while the add prompt shows.
                rl_addressinfo.setVisibility(View.INVISIBLE);
                add_address.setVisibility(View.VISIBLE);
                add_address_lative.setVisibility(View.GONE);

            }
            shop_title.setText(data.getMerchantName());
            //预售订单
            if (1 == info.getData().getIsPreSaleOrder()) {

                // These lines run after the order type section, so for a presale order the tax and
                // real-name rows stay hidden whatever its type. The promotion and total rows give
                // way to the deposit and balance rows.
                llNoHt.setVisibility(View.GONE);
                llTaxes.setVisibility(View.GONE);
                llVerified.setVisibility(View.GONE);
                ll_cx.setVisibility(View.GONE);
                ll_totalPice.setVisibility(View.GONE);
                ll_preSale.setVisibility(View.VISIBLE);
                if (data.getPreSaleInfo() != null) {
                    tv_earnestMoney.setText("¥" + PriceUtil.parseDouble(data.getPreSaleInfo().getTotalDepositAmount()));
                    tv_finalPayment.setText("¥" + PriceUtil.parseDouble(data.getPreSaleInfo().getTotalRestAmount()));
                    // The balance line shows the time from which the rest can be paid, formatted
                    // by AppTools.getTimeYYmmss.
                    tv_PayfinalPaymentTime.setText(AppTools.getTimeYYmmss(data.getPreSaleInfo().getRestPayBeginTime()) + "开始支付尾款");
                }

            } else {
                ll_totalPice.setVisibility(View.VISIBLE);
                ll_preSale.setVisibility(View.GONE);
                ll_cx.setVisibility(View.VISIBLE);
            }


            // Both flags are kept for the coupon and fanli toggles in onClick, which send the
            // opposite value.
            isChooseCoupon = data.getCartDetail().getIsUseCoupon();
            isChooseFanli = data.getCartDetail().getIsUseFanli();
            if (data.getCartDetail().getIsUseFanli() == 1) {
                isUsedFanli.setBackgroundResource(R.mipmap.check_agree);
                // The fanli amount is shown through AppTools.changTVsize between "可用" and "元".
                // When fanli is off, the text is cleared.
                fanli_info.setText("可用" + AppTools.changTVsize(data.getCartDetail().getFanliFavAmt() + "") + "元");
            } else {
                isUsedFanli.setBackgroundResource(R.mipmap.check_unagree);
                fanli_info.setText("");
            }

            // A gift card text from the server means a card is applied. With none, presale orders
            // and type 1 orders show "无可用礼品卡" and hide the arrow. Other orders fetch the card list
            // quietly to update the label.
            if (!TextUtils.isEmpty(data.getCartDetail().getGiftCardFavAmtStr())) {
                iv_arrow.setVisibility(View.VISIBLE);
                lpk_info.setText(data.getCartDetail().getGiftCardFavAmtStr());
            } else {
                if (data.getIsPreSaleOrder() == 1 || 1 == data.getOrderType()) {
                    lpk_info.setText("无可用礼品卡");
                    iv_arrow.setVisibility(View.GONE);
                } else {
                    iv_arrow.setVisibility(View.VISIBLE);
                    // isunUse is false, so the list is loaded without opening the dialog.
                    getCardList(0, false);
                }
            }

            // The label is grey when no card is applied and dark otherwise.
            lpk_info.setTextColor(getResources().getColor(TextUtils.isEmpty(data.getCartDetail().getGiftCardFavAmtStr()) ? R.color.color_ff999999 : R.color.dahei));
            overseas_info.setText(data.getCert().getCertName());

            // Invoice types 0 to 3 prefix the title with their electronic or paper, normal or
            // special label. Type -1, or an empty title, shows "本次不开具发票" in grey. Any other type
            // leaves the previous text in place.
            if (!TextUtils.isEmpty(data.getInvoice().getInvoiceTitle())) {
                invoice_info.setTextColor(getResources().getColor(R.color.dahei));
                if (data.getInvoice().getInvoicType() == 0) {
                    invoice_info.setText("电子普票-" + data.getInvoice().getInvoiceTitle());
                } else if (1 == data.getInvoice().getInvoicType()) {
                    invoice_info.setText("纸质普票-" + data.getInvoice().getInvoiceTitle());

                } else if (2 == data.getInvoice().getInvoicType()) {
                    invoice_info.setText("电子专票-" + data.getInvoice().getInvoiceTitle());

                } else if (3 == data.getInvoice().getInvoicType()) {
                    invoice_info.setText("纸质专票-" + data.getInvoice().getInvoiceTitle());

                }else if (-1 == data.getInvoice().getInvoicType()) {
                    invoice_info.setTextColor(getResources().getColor(R.color.color_ff999999));
                    invoice_info.setText("本次不开具发票");

                }
            } else {
                invoice_info.setTextColor(getResources().getColor(R.color.color_ff999999));
                invoice_info.setText("本次不开具发票");
            }

            distribution.setText(data.getShipName());
            // The shipping fee goes through double2String; for example, 8.0 becomes "运费¥8.00".
            Courier_fees.setText("运费¥" + double2String(data.getCartDetail().getTotalShipPrice() + ""));
            String price = info.getData().getCartDetail().getOrderAmt() + "";
            tv_goodsPrice.setText("¥" + PriceUtil.parseDouble(data.getCartDetail().getTotalSaleAmt()));
            // A presale order shows the deposit as the amount to pay. Otherwise the order amount
            // is formatted to two decimals; for example, 99.9 becomes "¥99.90".
            if (1 == info.getData().getIsPreSaleOrder()) {

                total_price.setText("¥" + PriceUtil.parseDouble(info.getData().getPreSaleInfo().getTotalDepositAmount()));
                goods_total_price.setText("¥" + PriceUtil.parseDouble(info.getData().getPreSaleInfo().getTotalDepositAmount()));

            } else {
                total_price.setText("¥" + double2String(price));
                goods_total_price.setText("¥" + double2String(price));
            }
            //订单商品件数
            String count = info.getData().getCartDetail().getTotalCheckCount() + "";
            // The item count uses TotalCheckCount; for example, 3 gives "共3件，合计:  " here and "共3件"
            // in the shop header.
            count_text.setText("共" + count + "件，合计:  ");
            goods_num.setText("共" + count + "件");
        } else {
            ToastUtil.showMsg(this, "订单信息获取失败，请重试！");
        }


    }

    /**
     * Dispatches taps by view id. Every path reports the click to the click tracker exactly once:
     * branches that return early call trackViewOnClick themselves, and the rest reach the call
     * after the switch.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tg_ll: {//跨境
                Intent intent = new Intent(this, CertificationActivity.class);
                intent.putExtra("isHideBtn", "1");
                intent.putExtra("preOrderId", preOrderId);
                // Request code 1993 comes back in onActivityResult, which reloads the pre-order
                // when the result code is also 1993.
                startActivityForResult(intent, 1993);
            }
            break;
            case R.id.ll_integral: {//积分
               // Opens the points dialog for the tiers of the last full load.
               Paywithpoints();
            }break;
            case R.id.fp_ll: { //发票
                // Presale orders cannot open the invoice page.
                if (1 == data.getIsPreSaleOrder()) {
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                    return;
                }
                Intent intent = new Intent(this, E_InvoiceActivity.class);
                intent.putExtra("preOrderId", preOrderId);
                intent.putExtra("titleName", "申请发票");
                // The current invoice title is passed along only when one exists. A reply with
                // code 1991 reloads the pre-order.
                if (!TextUtils.isEmpty(data.getInvoice().getInvoiceTitle()))
                    intent.putExtra("invoiceTitle", data.getInvoice().getInvoiceTitle());
                startActivityForResult(intent, 1991);
                break;
            }
            case R.id.btn_pay: {

                // These checks run only while the real-name block is visible, which initData
                // allows only for a type 1 order that is not presale.
                if (llVerified != null && llVerified.getVisibility() == View.VISIBLE) {
                    if (TextUtils.isEmpty(etRealName.getText().toString().trim())) {
                        AppTools.showToast("请填写真实姓名");
                        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                        return;
                    }

                    // The name is checked against the server's regex only when the server sends
                    // one.
                    if (!TextUtils.isEmpty(data.getCert().getNameRegex())) {
                        if (!AppTools.isLegalName(etRealName.getText().toString().trim(), data.getCert().getNameRegex())) {
                            AppTools.showToast("请填写正确姓名");
                            ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                            return;
                        }
                    }

                    // The real name must equal the shown receiver name, both trimmed.
                    if (!name.getText().toString().trim().equals(etRealName.getText().toString().trim())) {
                        AppTools.showToast("真实姓名必须与收件人一致");
                        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                        return;
                    }

                    if (TextUtils.isEmpty(etIdCard.getText().toString().trim())) {
                        AppTools.showToast("请填写身份证号");
                        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                        return;
                    }
                    // Only ID numbers of 15 or 18 characters pass.
                    if (etIdCard.getText().toString().trim().length() != 15 &&
                            etIdCard.getText().toString().trim().length() != 18) {
                        AppTools.showToast("请填写正确的身份证号");
                        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                        return;
                    }
                }
                // Taps that arrive before the first render stop here, as does a render without a
                // cart detail.
                if (data == null) {
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                    return;
                }
                PreOrderInfo.CartDetail cartDetail = data.getCartDetail();
                if (cartDetail == null) {
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                    return;
                }
                Map<String, Object> eventParams = new HashMap<>();
                eventParams.put("$title", PAGE_TITLE);
                eventParams.put("btn_name", "提交订单");
                AnalysysUtils.btnClick(this, eventParams);
                // When the server needs a verification code and none is stored yet, payCoupon
                // shows the code dialog, and its callback calls commitOrder. With a stored code,
                // or no need for one, the order is committed now.
                if (cartDetail.isNeedVerCode()) {
                    if (!TextUtils.isEmpty(verificationCode)) {
                        commitOrder();
                    } else {
                        payCoupon();
                    }
                } else {
                    commitOrder();
                }
            }
            break;
            case R.id.ll_coupon:/*优惠券*/
                // Taps do nothing for presale orders or while the checkbox is hidden. initData and
                // getUserPopCouponListAndCount hide it to mark that no coupons can be chosen.
                if (1 == data.getIsPreSaleOrder() || View.GONE == isUsedCoupon.getVisibility()) {
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                    return;
                }
                // Self-employed orders only flip the server flag: 1 becomes 0 and any other value
                // becomes 1. POP orders open the coupon dialog, then sync the selection.
                if (isSelfemployed(data.getMerchantCode())) useCoupon(isChooseCoupon == 1 ? 0 : 1); //自营订单
                else { //在POP订单内
                    ShowCouponList();
                    // hasChoose runs right after the dialog is shown, so it can start a trial
                    // calculation that fills the dialog with the current selection.
                    hasChoose();
                }


                break;
            case R.id.isUsedFanli:/*返利*/
                // For example, isChooseFanli 1 sends 0, while 0 or -1 sends 1. The server's reply
                // re-renders the page.
                useFanli(isChooseFanli == 1 ? 0 : 1);

                break;
            case R.id.lpk_ll:/*礼品卡*/
                // Presale orders, and a hidden arrow set when no gift card can be used, make this
                // tap a no-op.
                if (1 == data.getIsPreSaleOrder() || View.GONE == iv_arrow.getVisibility()) {
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                    return;
                }
                // Loads the gift card list and opens the card dialog when the answer arrives.
                getCardList(0, true);

                break;
            case R.id.add_address:/*添加地址*/
            // Both the add prompt and the address block open the address list, but only after the
            // first render, since addressSysNo comes from data.
            case R.id.add_address_lative:
                if (data != null) {
                    Map<String, Object> eventParams = new HashMap<>();
                    eventParams.put("btn_name", "收货地址");
                    eventParams.put("$title", PAGE_TITLE);
                    AnalysysUtils.btnClick(this, eventParams);
                    Intent intent = new Intent(this, AddressListActivity.class);
                    // addressSysNo is passed as a string. A reply with code 1992 reloads the
                    // pre-order and turns off the real-name prefill.
                    intent.putExtra("addressSysNo", data.getReceive().getAddressSysNo() + "");
                    intent.putExtra("isHideBtn", "1");
                    intent.putExtra("preOrderId", preOrderId);
                    startActivityForResult(intent, 1992);
                }
                break;
            case R.id.yfq_ll: {
                // getCoupon re-marks the applied coupons and recomputes TotolNum before the dialog
                // opens, so the dialog's limit check starts from the current selection.
                getCoupon();
                ShowShipCouponList(yfqList, fList);
            }
            break;
            case R.id.ll_agree:

            case R.id.iv_agree:
                // Each tap swaps the image, isFlag and isChoose together. From the initial checked
                // state, the first tap gives isFlag false and isChoose 0, which makes a type 1
                // submit open the agreement dialog.
                if (isFlag) {
                    ivAgree.setImageResource(R.mipmap.check_unagree);
                    isFlag = !isFlag;
                    isChoose = 0;
                } else {
                    ivAgree.setImageResource(R.mipmap.check_agree);
                    isFlag = !isFlag;
                    isChoose = 1;
                }
                break;

            case R.id.ll_cx:
                // The first tap expands the promotion rows and shows the up arrow; the next tap
                // collapses them.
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
            case R.id.tv_couponName1:
                // Chip 1 stands for yfqList entry 0 and chip 2 for entry 1. A tap flips that
                // entry, restyles the chip and sends the whole checked set to the server at once,
                // without opening the dialog.
                yfqList.get(0).setChecked(!yfqList.get(0).isChecked());
                tv_couponName1.setTextColor(getResources().getColor(yfqList.get(0).isChecked() ? R.color.app_white : R.color.text_decorate));
                tv_couponName1.setBackgroundResource(yfqList.get(0).isChecked() ? R.mipmap.yfq_orange : R.mipmap.yfq_white);

                UseYfqCoupon1(yfqList);

                break;
            case R.id.tv_couponName2:
                yfqList.get(1).setChecked(!yfqList.get(1).isChecked());
                tv_couponName2.setTextColor(getResources().getColor(yfqList.get(1).isChecked() ? R.color.app_white : R.color.text_decorate));
                tv_couponName2.setBackgroundResource(yfqList.get(1).isChecked() ? R.mipmap.yfq_orange : R.mipmap.yfq_white);
                UseYfqCoupon1(yfqList);

                break;

            default:
                break;
        }

        ASMProbeHelp.getInstance().trackViewOnClick(v, false);

    }

    /**
     * For order type 1, the order is created only once the agreement is accepted; otherwise the
     * agreement dialog opens and can create it. Other types are created directly. The type is read
     * from info, the last full load.
     */
    private void commitOrder() {
        if (info.getData().getOrderType() == 1) {
            if (isChooseHtAgreement()) {
                createOrder();
            } else {
                getDialog();
            }
        } else {
            createOrder();
        }
    }

    /**
     * Redraws the promotion rows from promsList. Removing the old views first keeps rows from
     * piling up across renders. For example, two promotions give two rows, each with "-¥" and its
     * discount beside its description.
     */
    private void setCxList() {

        ic_cxdownandup.setVisibility(View.VISIBLE);
        ll_cxList.removeAllViews();
        for (int i = 0; i < promsList.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.orderdetail_item_coupon, null);
            TextView couponPrice = (TextView) view.findViewById(R.id.tv_couponPrice);
            TextView couponTips = (TextView) view.findViewById(R.id.tv_couponTips);
            couponPrice.setText("-¥" + PriceUtil.parseDouble(promsList.get(i).getDiscountAmount()));
            couponTips.setText(promsList.get(i).getDescription());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, 0, 0);
            view.setLayoutParams(layoutParams);
            ll_cxList.addView(view);
        }
    }

    /**
     * 保税商品协议
     */
    private boolean isChooseHtAgreement() {
        // The agreement counts as accepted only when isChoose is 1.
        return isChoose == 1 ? true : false;
    }

    /**
     * Builds and shows the agreement dialog. The first listener sets isChoose to 0 and closes it.
     * The second closes it, shows the checked image, sets isChoose to 1, flips isFlag and creates
     * the order. createOrder also opens this dialog when it gets code 6001.
     */
    private void getDialog() {
        dialog = new DialogUtils().getHtDialog(this, new OnClickListener() {
            @Override
            public void onClick(View view) {
                isChoose = 0;
                dialog.dismiss();

                ASMProbeHelp.getInstance().trackViewOnClick(view, false);
            }
        }, new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                ivAgree.setImageResource(R.mipmap.check_agree);
                isFlag = !isFlag;
                isChoose = 1;
                createOrder();

                ASMProbeHelp.getInstance().trackViewOnClick(view, false);
            }
        });
        dialog.show();
    }


    /**
     * Builds the agreement line: plain lead text followed by a clickable notice title in orange
     * without underline. LinkMovementMethod lets the span receive taps, and the transparent
     * highlight avoids a colored block on the tapped text.
     */
    private void setAgreeStyle() {
        tvHtprotel.setText("购买示例商城全球购商品需同意");
        SpannableString spBt = new SpannableString("《用户购买须知》");

        spBt.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens the purchase notice in WebViewAct, using the address built by
                // AYSHttpUrlStr.at and its own title.
                Intent intent = new Intent(OkPayActivity.this, WebViewAct.class);
                intent.putExtra("weburl", AYSHttpUrlStr.at("https://x.shop.example/docs/others/htAgreement.html"));
                intent.putExtra("title", "用户购买须知");
                startActivity(intent);

                ASMProbeHelp.getInstance().trackViewOnClick(widget, false);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FF671D"));
                ds.setUnderlineText(false);
            }
        }, 0, spBt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvHtprotel.append(spBt);
        tvHtprotel.setHighlightColor(getResources().getColor(android.R.color.transparent));
        tvHtprotel.setMovementMethod(LinkMovementMethod.getInstance());
    }





    /**
     * Starts a trial calculation when the dialog already has a selection. If coupons are in use, a
     * match is a used coupon whose ActivityID plus CouponCode equals a listed coupon's code plus
     * password. If none are in use, any listed coupon with choose 1 counts. Each match calls
     * GetUserPopCouponTrial, which sends CouponCodeList and CouponPassWordList rather than the
     * matched coupon.
     */
    private void hasChoose() {
        if (data.getCartDetail().getUsedCoupons() != null && data.getCartDetail().getUsedCoupons().size() != 0) {
            for (int i = 0; i < popCouponList.size(); i++) {
                for (int j = 0; j < data.getCartDetail().getUsedCoupons().size(); j++) {
                    if ((data.getCartDetail().getUsedCoupons().get(j).getActivityID() + data.getCartDetail().getUsedCoupons().get(j).getCouponCode()).equals(popCouponList.get(i).getCouponCode() + popCouponList.get(i).getCouponpassword())) {
                        GetUserPopCouponTrial();
                    }
                }
            }
        } else {
            for (int i = 0; i < popCouponList.size(); i++) {
                if (popCouponList.get(i).getChoose() == 1) {
                    GetUserPopCouponTrial();
                }
            }
        }
    }

    //使用选中的运费券
    private void UseYfqCoupon1(List<YFQBean> freCoupons) {
        showProDlg("请稍后...");
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Shopping/Cashier/UseFreightCoupon");
        JSONObject object = new JSONObject();
        try {
            object.put("memberId", MyPreference.getInstance(this).getMemberID());
            if (freCoupons.size() > 0) {
                JSONArray arr = new JSONArray();
                for (int i = 0; i < freCoupons.size(); i++) {
                    JSONObject obj = new JSONObject();
                    if (freCoupons.get(i).isChecked()) {
                        obj.put("couponSysNo", freCoupons.get(i).getCouponID());
                        obj.put("couponCode", freCoupons.get(i).getCouponPassWord());
                        arr.put(obj);
                    }

                }
                object.put("freCoupons", arr);
                Log.e("freCoupons2222", new Gson().toJson(arr));
            } else {

                tv_couponName1.setVisibility(View.VISIBLE);
                tv_couponName2.setVisibility(View.VISIBLE);
                tv_couponName1.setTextColor(getResources().getColor(R.color.text_decorate));
                tv_couponName2.setTextColor(getResources().getColor(R.color.text_decorate));
                tv_couponName1.setBackgroundResource(R.mipmap.yfq_white);
                tv_couponName2.setBackgroundResource(R.mipmap.yfq_white);
                yfq_info.setText("请选择运费券");
                tv_CouponFee.setText("");

            }


            // prepareReq turns the JSON and the method name into the request body; the same step
            // comes before every request on this page.
            String body = new RequestUtils(this, params).prepareReq(object.toString(), "Shopping.Cashier.UseFreightCoupon");
            DebugLog.e(body);
            params.setBodyContent(body);
            params.setAsJsonContent(true);
        } catch (JSONException e) {

        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                cancelProDlg();
                try {
                    JSONObject root = new JSONObject(result);
                    JSONObject dataObject = root.getJSONObject("data");
                    String message = root.getString("message");
                    int code = root.getInt("code");
                    // On code 200 the whole answer is parsed as a pre-order and rendered;
                    // otherwise the server's message is shown.
                    if (code == 200) {
                        Gson gson = new Gson();
                        PreOrderInfo info = gson.fromJson(result, PreOrderInfo.class);
                        initData(info);
                    } else {

                        ToastUtil.showMsg(OkPayActivity.this, message);
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e("ex-===" + ex.getMessage());
                cancelProDlg();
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
     * Opens the points dialog. Nothing happens when the last full load has no points tiers.
     * Confirming writes the chosen tier into the points row and sends ScoreNum through
     * ChooseModel.getChoose. On code 200 the dialog closes and the answer is rendered.
     */
    private void Paywithpoints() {

        Double price = info.getData().getScoreInfo().getBalance();
        if (info.getData().getScoreInfo().getItems().size() == 0)
            return;
        // getInteraDialog builds the dialog only on the first call; later calls reuse it with its
        // first balance, tiers and listener.
        dialog = getInteraDialog(this, price, info.getData().getScoreInfo().getItems(), new View.OnClickListener() {
            public void onClick(View v) {
                tv_integral.setTextColor(getResources().getColor(R.color.dahei));
                tv_integral.setGravity(Gravity.RIGHT);
                tv_integral.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                // For example, ScoreNum 100.0 and ScoreAmt 1.0 give "使用100.0积分  抵扣¥1.0元", since
                // String.valueOf keeps the ".0".
                tv_integral.setText("使用" + String.valueOf(ScoreNum) + "积分  抵扣¥" + String.valueOf(ScoreAmt) + "元");

                new ChooseModel(OkPayActivity.this).getChoose(result -> {
                    try {
                        JSONObject root = new JSONObject(result);
                        JSONObject dataObject = root.getJSONObject("data");
                        String message = root.getString("message");
                        int code = root.getInt("code");
                        DebugLog.e("result-===" + code);
                        if (code == 200) {
                            dialog.dismiss();
                            DebugLog.e("result-===" + code);
                            Gson gson = new Gson();
                            DebugLog.e("result-===" + dataObject.toString());
                            PreOrderInfo info = gson.fromJson(result, PreOrderInfo.class);
                            initData(info);
                        } else {
                            ToastUtil.showMsg(OkPayActivity.this, message);
                        }
                    } catch (Exception ex) {
                        DebugLog.e(ex.toString());
                        ex.printStackTrace();
                    }
                }, ScoreNum);

                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            }
        });
        dialog.show();
    }


    /**
     * Brings yfqList in line with fList and sums the checked prices into TotolNum. Unlike
     * initData, it does not clear flags first, so entries can only gain checks here. For example,
     * checked prices 5.0 and 3.0 give TotolNum 8.0.
     */
    private void getCoupon() {
        Double OldPrice = 0.0;
        Double price;
        if (fList.size() > 0) {
            //先获取选中的
            for (int j = 0; j < yfqList.size(); j++) {
                for (int k = 0; k < fList.size(); k++) {
                    if (
                            (yfqList.get(j).getCouponID() + yfqList.get(j).getCouponPassWord())
                                    .contains(
                                            fList.get(k).getCouponSysNo() + fList.get(k).getCouponCode()
                                    )
                            ) {
                        yfqList.get(j).setChecked(true);
                    }
                }
            }
        }

        Log.e("myYfqList--fList", new Gson().toJson(yfqList));
        for (int j = 0; j < yfqList.size(); j++) {
            if (yfqList.get(j).isChecked()) {
                price = yfqList.get(j).getPrice();
                OldPrice += price;
                TotolNum = OldPrice;

            }
        }

    }


    /**
     * Shows the POP coupon dialog, with an available and an unavailable tab over popCouponList. It
     * needs popData and isHaveCouponDatas from getIsHaveCoupon. It binds the summary, loader and
     * tab views into fields that GetUserPopCouponTrial and getUserPopCouponListAndCount later
     * update.
     */
    public void ShowCouponList() {
        final Dialog dlg = new Dialog(this, R.style.MMTheme_DataSheet);
        LinearLayout layout = (LinearLayout) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.show_paramcoupon, null);
        rlChooseafter = (RelativeLayout) layout.findViewById(R.id.rl_chooseafter);
        llbtn = (LinearLayout) layout.findViewById(R.id.llbtn);
        ivLoad = (ImageView) layout.findViewById(R.id.spinnerImageView);
        llUserCoupon = (LinearLayout) layout.findViewById(R.id.ll_userCoupon);
        final TextView tvUserCoupon = (TextView) layout.findViewById(R.id.tv_usercoupon);
        rl_usercoupon = (RelativeLayout) layout.findViewById(R.id.rl_usercoupon);
        // The tab captions show counts; for example, three available coupons give "可用优惠券(3)".
        tvUserCoupon.setText("可用优惠券(" + popData.getAvailableCoupons().size() + ")");
        final TextView tvUserLine = (TextView) layout.findViewById(R.id.tv_userline);
        tvDeductiblemoney = (TextView) layout.findViewById(R.id.tv_Deductiblemoney);
        tvSheet = (TextView) layout.findViewById(R.id.tv_sheet);
        llNouserCoupon = (LinearLayout) layout.findViewById(R.id.ll_NouserCoupon);
        final TextView tvNouserCoupon = (TextView) layout.findViewById(R.id.tv_nousercoupon);
        tvNouserCoupon.setText("不可用优惠券(" + popData.getUnAvailableCoupons().size() + ")");
        final TextView tvNoUserLine = (TextView) layout.findViewById(R.id.tv_nouserline);
        final TextView txtNoData = (TextView) layout.findViewById(R.id.txtNoData);
        TextView titleName = (TextView) layout.findViewById(R.id.tv_title);
        ImageView close = (ImageView) layout.findViewById(R.id.close);
        TextView sure_btn = (TextView) layout.findViewById(R.id.sure_btn);
        titleName.setText("优惠券");
        ListView lv_coupon = (ListView) layout.findViewById(R.id.lv_coupon);
        LogUtils.json("popCouponList111", new Gson().toJson(popCouponList));


        // The summary starts at "可抵扣¥0" and "已选0张，" until a trial answer arrives.
        setCouponMoneySpanner(tvDeductiblemoney, "可抵扣", "¥0");
        setCouponMoneySpanner(tvSheet, "已选", "0");
        tvSheet.append(new SpannableString("张，"));
        availableCouponAdapter = new CouponAdapter(this, popCouponList);
        lv_coupon.setAdapter(availableCouponAdapter);
        // When some coupons are disabled, the dialog opens on the unavailable tab. Otherwise it
        // opens on the available tab, or on the no-data text when there are no coupons at all.
        if (isHaveCouponDatas.getDisableCount() > 0) {
            NoCouponList(tvNouserCoupon, tvNoUserLine, tvUserLine, tvUserCoupon, txtNoData);

        } else {


            if (popData.getAvailableCoupons() == null || popData.getAvailableCoupons().size() == 0) {
                rl_usercoupon.setVisibility(View.GONE);
                txtNoData.setVisibility(View.VISIBLE);
                rlChooseafter.setVisibility(View.GONE);
                llbtn.setVisibility(View.GONE);

            } else {
                txtNoData.setVisibility(View.GONE);
                rlChooseafter.setVisibility(View.VISIBLE);
                isAvailable = true;
                rl_usercoupon.setVisibility(View.VISIBLE);
                llbtn.setVisibility(View.VISIBLE);
                availableCouponAdapter.setisAvaiable("1");
                availableCouponAdapter.notifyDataSetChanged();

            }

        }
        llUserCoupon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching to the available tab reloads popCouponList from popData, which holds
                // the last trial's choices.
                if (popCouponList != null)
                    popCouponList.clear();
                isAvailable = true;
                popCouponList.addAll(popData.getAvailableCoupons());
                tvUserCoupon.setTypeface(Typeface.DEFAULT_BOLD);
                tvUserLine.setVisibility(View.VISIBLE);
                tvNoUserLine.setVisibility(View.INVISIBLE);
                tvNouserCoupon.setTypeface(Typeface.DEFAULT);


                if (popData.getAvailableCoupons() == null || popData.getAvailableCoupons().size() == 0) {
                    rl_usercoupon.setVisibility(View.GONE);
                    txtNoData.setVisibility(View.VISIBLE);
                    rlChooseafter.setVisibility(View.GONE);
                } else {
                    txtNoData.setVisibility(View.GONE);
                    rl_usercoupon.setVisibility(View.VISIBLE);
                    availableCouponAdapter.setisAvaiable("1");
                    rlChooseafter.setVisibility(View.VISIBLE);
                    llbtn.setVisibility(View.VISIBLE);
                }


                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            }
        });


        // Switching to the unavailable tab hands the tab views to NoCouponList.
        llNouserCoupon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NoCouponList(tvNouserCoupon, tvNoUserLine, tvUserLine, tvUserCoupon, txtNoData);

                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            }
        });


        // Confirm applies the selection: useCoupon(1) sends every listed coupon with choose 1.
        sure_btn.setOnClickListener(v -> {
            dlg.dismiss();
            useCoupon(1);

        });

        // A tap flips the coupon's choose between 1 and 0, adds or removes its code and password
        // in the two lists, and asks the server to recalculate. For example, tapping an unselected
        // coupon with code C and password P appends C and P before the trial runs.
        lv_coupon.setOnItemClickListener((parent, view, position, id) -> {
            if (!isAvailable)
                return;
            if (popCouponList.get(position).getChoose() != 1) {

                popCouponList.get(position).setChoose(1);

                String CouponCode = popCouponList.get(position).getCouponCode();
                String Couponpassword = popCouponList.get(position).getCouponpassword();

                CouponPassWordList.add(Couponpassword);
                CouponCodeList.add(CouponCode);

            } else {
                popCouponList.get(position).setChoose(0);

                String CouponCode = popCouponList.get(position).getCouponCode();
                String Couponpassword = popCouponList.get(position).getCouponpassword();

                // remove(Object) drops only the first equal entry from each list.
                CouponCodeList.remove(CouponCode);
                CouponPassWordList.remove(Couponpassword);

            }
            GetUserPopCouponTrial();

        });

        // Closing reloads popCouponList from popData without applying anything. Choices written
        // back by a trial stay in popData.
        close.setOnClickListener(view -> {

            popCouponList.clear();
            popCouponList.addAll(popData.getAvailableCoupons());
            dlg.dismiss();
        });
        layout.setMinimumWidth(1500);
        Window window = dlg.getWindow();
        if (window == null)
            return;
        WindowManager.LayoutParams localLayoutParams = window.getAttributes();
        localLayoutParams.y = 0;
        localLayoutParams.height = 600;
        localLayoutParams.gravity = Gravity.BOTTOM;
        dlg.onWindowAttributesChanged(localLayoutParams);
        dlg.setCanceledOnTouchOutside(false);
        dlg.setContentView(layout);
        dlg.show();
        DisplayMetrics d = this.getResources().getDisplayMetrics();
        // After show, setLayout sets the full screen width and 8/10 of its height; for example, a
        // 2000-pixel-tall screen gives 1600.
        window.setLayout(d.widthPixels, d.heightPixels * 8 / 10);
        window.setWindowAnimations(R.style.CustomDialog);

    }

    /**
     * Switches the dialog to the unavailable tab. popCouponList is refilled with unavailable
     * coupons, isAvailable false makes taps no-ops, the selection summary and the button row are
     * hidden, and the adapter is told the list cannot be selected.
     */
    private void NoCouponList(TextView tvNouserCoupon, TextView tvNoUserLine, TextView tvUserLine, TextView tvUserCoupon, TextView txtNoData) {
        if (popCouponList != null)
            popCouponList.clear();

        isAvailable = false;
        rlChooseafter.setVisibility(View.GONE);
        tvNouserCoupon.setTypeface(Typeface.DEFAULT_BOLD);
        tvNoUserLine.setVisibility(View.VISIBLE);
        tvUserLine.setVisibility(View.INVISIBLE);
        tvUserCoupon.setTypeface(Typeface.DEFAULT);


        if (popData.getUnAvailableCoupons() == null || popData.getUnAvailableCoupons().size() == 0) {
            rl_usercoupon.setVisibility(View.GONE);
            txtNoData.setVisibility(View.VISIBLE);
        } else {
            txtNoData.setVisibility(View.GONE);
            rl_usercoupon.setVisibility(View.VISIBLE);
            popCouponList.addAll(popData.getUnAvailableCoupons());
            availableCouponAdapter.setisAvaiable("0");

        }
        llbtn.setVisibility(View.GONE);

    }


    /**
     * First step of the POP coupon load: fetches the summary, stores it, then loads the coupon
     * lists. The order matters because the list step reads the summary.
     */
    private void getIsHaveCoupon() {

        couponModel.getIsUserPopCoupon(new isSuccess.isUserCouponListen() {
            @Override
            public void OnSuccess(UserPopCoupon.Data data) {
                LogUtils.json("券数据", new Gson().toJson(data));
                isHaveCouponDatas = data;
                getUserPopCouponListAndCount();
            }
        });
    }

    /**
     * Second step of the POP coupon load. It stores the coupon lists, resets popCouponList to the
     * available coupons, resets the dialog summary if the dialog was built, and styles the coupon
     * entry from the summary. Result "1" gives the white "去选择优惠券" entry. Otherwise a positive
     * disable count gives the grey "查看" entry, and a zero count hides the entry and disables
     * ll_coupon.
     */
    private void getUserPopCouponListAndCount() {
        couponModel.getCouponList(new isSuccess.PopCouponResultResponse() {
            @Override
            public void OnSuccess(PopCouponResultBean.Data data) {
                popData = data;
                LogUtils.json("pop优惠券结果", new Gson().toJson(data));


                popCouponList.clear();
                // The summary views exist only after ShowCouponList has run once.
                if (tvSheet != null && tvDeductiblemoney != null) {
                    isTrial = false;
                    setCouponMoneySpanner(tvDeductiblemoney, "可抵扣", "¥0");
                    setCouponMoneySpanner(tvSheet, "已选", "0");
                    tvSheet.append(new SpannableString("张，"));
                }
                popCouponList.addAll(popData.getAvailableCoupons());


                if (!TextUtils.isEmpty(isHaveCouponDatas.getResult()) && "1".equals(isHaveCouponDatas.getResult())) {


                    tvPopcouponText.setVisibility(View.VISIBLE);
                    tvPopcouponText.setText("去选择优惠券");
                    tvPopcouponText.setTextSize(10);
                    tvPopcouponText.setTextColor(getResources().getColor(R.color.app_white));
                    tvPopcouponText.setBackgroundResource(R.drawable.choose_coupon);

                    tvPopcouponText.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                    isUsedCoupon.setVisibility(View.VISIBLE);
                    isUsedCoupon.setBackgroundResource(R.mipmap.icon_jt);

                    llCoupon.setEnabled(true);

                } else {
                    coupon_info.setText("无可用优惠券");
                    if (isHaveCouponDatas.getDisableCount() > 0) {
                        tvPopcouponText.setVisibility(View.VISIBLE);
                        tvPopcouponText.setText("查看");
                        tvPopcouponText.setTextSize(10);
                        isUsedCoupon.setVisibility(View.VISIBLE);

                        tvPopcouponText.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                        tvPopcouponText.setTextColor(getResources().getColor(R.color.color_ff999999));
                        tvPopcouponText.setBackgroundResource(R.drawable.choose_havecoupon);
                        isUsedCoupon.setBackgroundResource(R.mipmap.icon_jt);
                        llCoupon.setEnabled(true);

                    } else {
                        tvPopcouponText.setVisibility(View.GONE);
                        isUsedCoupon.setVisibility(View.GONE);
                        llCoupon.setEnabled(false);

                    }
                }
                if (availableCouponAdapter != null)
                    availableCouponAdapter.notifyDataSetChanged();

            }
        });
    }


    /**
     * Asks the server to price the current code and password lists. It uses ivLoad and the summary
     * views bound by ShowCouponList, so it is only reached once the dialog is built. An answer of
     * "0" clears the selection and reloads the lists. Any other answer is parsed: the summary
     * shows the deductible money and the count, then remark, choose and mutex are copied into
     * popData's available coupons by position, and the selection lists are rebuilt from the
     * entries with choose 1.
     */
    private void GetUserPopCouponTrial() {
        ivLoad.setVisibility(View.VISIBLE);
        // Glide plays the loading GIF in ivLoad, sized 750 by 400, until the answer hides it.
        Glide.with(this).asGif().load(R.drawable.ic_loading).override(750, 400).into(ivLoad);
        couponModel.CouponTrial(CouponCodeList, CouponPassWordList, new isSuccess.CouponTrial() {
            @Override
            public void OnSuccess(String result) {
                LogUtils.json("试算返回结果", result);
                if (ivLoad != null)
                    ivLoad.setVisibility(View.GONE);
                if (result.equals("0")) {
                    CouponPassWordList.clear();
                    CouponCodeList.clear();
                    getUserPopCouponListAndCount();
                } else {
                    isTrial = true;
                    userpopTrial.clear();
                    if (popCouponList != null)
                        popCouponList.clear();
                    CouponPassWordList.clear();
                    CouponCodeList.clear();

                    UserPopCouponTrial.Data data = new Gson().fromJson(result, UserPopCouponTrial.Data.class);
                    setCouponMoneySpanner(tvDeductiblemoney, "可抵扣", "¥" + PriceUtil.getPriceString(data.getCouponMoney()));
                    setCouponMoneySpanner(tvSheet, "已选", data.getShowList().size() + "");
                    tvSheet.append(new SpannableString("张，"));
                    userpopTrial.addAll(data.getAbleCouponList());


                    // Position i of AbleCouponList is taken to be position i of the available
                    // coupons, so both lists must come in the same order, and the trial list must
                    // not be the longer one.
                    for (int i = 0; i < userpopTrial.size(); i++) {

                        popData.getAvailableCoupons().get(i).setRemark(userpopTrial.get(i).getRemark());
                        popData.getAvailableCoupons().get(i).setChoose(userpopTrial.get(i).getChoose());
                        popData.getAvailableCoupons().get(i).setMutex(userpopTrial.get(i).getMutex());
                    }


                    popCouponList.addAll(popData.getAvailableCoupons());

                    // For example, if only the second available coupon comes back with choose 1,
                    // the lists end up holding its code and its password alone.
                    for (int i = 0; i < popCouponList.size(); i++) {
                        if (popCouponList.get(i).getChoose() == 1) {
                            String CouponCode = popCouponList.get(i).getCouponCode();
                            String Couponpassword = popCouponList.get(i).getCouponpassword();
                            CouponCodeList.add(CouponCode);
                            CouponPassWordList.add(Couponpassword);
                        }
                    }
                    LogUtils.json("试算返回结果选中的", new Gson().toJson(popCouponList));

                    availableCouponAdapter.notifyDataSetChanged();
                }

            }
        });
    }

    /**
     * Writes head as plain text followed by msg in the accent color; for example, "可抵扣" followed
     * by "¥12.50".
     */
    private void setCouponMoneySpanner(TextView textView, String head, String msg) {

        textView.setText(head);
        SpannableString sp = new SpannableString(msg);
        ChangeTextColor(sp, getResources().getColor(R.color.text_decorate));
        textView.append(sp);
    }

    /**
     * Colors the whole string through a ClickableSpan. The span's click only reports to the click
     * tracker, and its draw state sets the color and removes the underline.
     */
    private void ChangeTextColor(SpannableString sp, int color) {
        sp.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                ASMProbeHelp.getInstance().trackViewOnClick(widget, false);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                /*自定义连接文本颜色*/
                ds.setColor(color);
                ds.setUnderlineText(false);

            }
        }, 0, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void getInteralMsg() {


        showProDlg("请稍后...");
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Cashier/GetPreOrder");

        final JSONObject object = new JSONObject();
        try {
            object.put("memberId", MyPreference.getInstance(this).getMemberID());
            object.put("orderID", preOrderId);
            String body = new RequestUtils(this, params).prepareReq(object.toString(), "Cashier.GetPreOrder");
            DebugLog.e(body);
            params.setBodyContent(body);
            params.setAsJsonContent(true);

        } catch (JSONException e) {

        }
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                DebugLog.e("result-===" + result);
                cancelProDlg();
                try {
                    JSONObject root = new JSONObject(result);
                    JSONObject dataObject = root.getJSONObject("data");
                    String message = root.getString("message");
                    int code = root.getInt("code");
                    DebugLog.e("result-===" + code);
                    if (code == 200) {
                        DebugLog.e("result-===" + code);
                        Gson gson = new Gson();
                        DebugLog.e("result-===" + dataObject.toString());
                        info = gson.fromJson(result, PreOrderInfo.class);

                        if (info.getData().getScoreInfo().getResult() == 1) {

                            tv_integral.setText("共" + info.getData().getScoreInfo().getItems().get(0).getScoreNum() + "本单最高可抵用" + info.getData().getScoreInfo().getItems().get(0).getScoreAmt() + "元");
                        } else if (info.getData().getScoreInfo().getResult() == 0) { //result未正常获取积分规则的情况
                            AppTools.showToast("未正常获取积分规则");
                        } else {
                            tv_integral.setText("共" + info.getData().getScoreInfo().getMinScore() + ", 满" + info.getData().getScoreInfo().getMinAmt() + "可用");
                        }


                    } else {
                        ToastUtil.showMsg(OkPayActivity.this, message);
                    }
                } catch (Exception ex) {
                    DebugLog.e(ex.toString());
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(ex.toString());
                cancelProDlg();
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
     * Loads the pre-order for the given id. On code 200 the answer is stored in info and rendered
     * when it has data; any other code shows the server's message. It runs on start, and when an
     * address, invoice or certification page returns with its matching code.
     */
    private void getData(String preOrderId) {
        showProDlg("请稍后...");
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Shopping/Cashier/GetPreOrder");

        final JSONObject object = new JSONObject();
        try {
            object.put("memberId", MyPreference.getInstance(this).getMemberID());
            object.put("orderID", preOrderId);
            String body = new RequestUtils(this, params).prepareReq(object.toString(), "Shopping.Cashier.GetPreOrder");
            params.setBodyContent(body);
            params.setAsJsonContent(true);
            LogUtils.json("预订单地址", params.getUri());

            LogUtils.json("预订单参数", body);
        } catch (JSONException e) {

        }

        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                LogUtils.json("预订单结果", result);
                cancelProDlg();
                try {
                    JSONObject root = new JSONObject(result);
                    String message = root.getString("message");
                    int code = root.getInt("code");
                    if (code == 200) {
                        Gson gson = new Gson();
                        info = gson.fromJson(result, PreOrderInfo.class);
                        if (info != null && info.getData() != null)
                            initData(info);
                    } else {
                        ToastUtil.showMsg(OkPayActivity.this, message);
                    }
                } catch (Exception ex) {
                    DebugLog.e(ex.toString());
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(ex.toString());
                cancelProDlg();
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
     * Sends the coupon flag to UseCoupon and renders the answer. Self-employed orders send only
     * the flag. POP orders with a non-empty popCouponList also send the coupons with choose 1; for
     * example, two chosen coupons give coupons [{couponCode, pwd}, {couponCode, pwd}], and none
     * chosen gives an empty array.
     */
    private void useCoupon(int isChoose) {
        showProDlg("请稍后...");
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Shopping/Cashier/UseCoupon");

        JSONObject object = new JSONObject();
        try {
            object.put("memberId", MyPreference.getInstance(this).getMemberID());
            object.put("orderID", preOrderId);
            object.put("IsUseCoupon", isChoose);
            if (!isSelfemployed(data.getMerchantCode()) && popCouponList.size() > 0) { //非自营订单且优惠券数量>0

                JSONArray arr = new JSONArray();
                for (int i = 0; i < popCouponList.size(); i++) {
                    JSONObject obj = new JSONObject();

                    if (popCouponList.get(i).getChoose() == 1) {
                        obj.put("couponCode", popCouponList.get(i).getCouponCode());
                        obj.put("pwd", popCouponList.get(i).getCouponpassword());
                        arr.put(obj);
                    }

                }
                object.put("coupons", arr);//将选中的优惠券集合传给后台
            }
            String body = new RequestUtils(this, params).prepareReq(object.toString(), "Shopping.Cashier.UseCoupon");
            DebugLog.e(body);
            params.setBodyContent(body);
            params.setAsJsonContent(true);
            LogUtils.json("使用优惠券数据", body);
        } catch (JSONException e) {

        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.json("使用优惠券结果", result);
                cancelProDlg();
                try {
                    JSONObject root = new JSONObject(result);
                    root.getJSONObject("data");
                    String message = root.getString("message");
                    int code = root.getInt("code");
                    DebugLog.e("result-===" + code);
                    if (code == 200) {
                        DebugLog.e("result-===" + code);
                        Gson gson = new Gson();
                        PreOrderInfo info = gson.fromJson(result, PreOrderInfo.class);
                        initData(info);
                    } else {
                        ToastUtil.showMsg(OkPayActivity.this, message);
                    }
                } catch (Exception ex) {
                    DebugLog.e(ex.toString());
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(ex.toString());
                cancelProDlg();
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
     * Sends isUse 1 or 0 to UseFanli and renders the answer. The body has only the member id and
     * the flag.
     */
    private void useFanli(int isUseFanli) {
        showProDlg("请稍后...");
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Shopping/Cashier/UseFanli");

        JSONObject object = new JSONObject();
        try {
            object.put("memberId", MyPreference.getInstance(this).getMemberID());
            object.put("isUse", isUseFanli);
            String body = new RequestUtils(this, params).prepareReq(object.toString(), "Shopping.Cashier.UseFanli");
            DebugLog.e(body);
            params.setBodyContent(body);
            params.setAsJsonContent(true);
        } catch (JSONException e) {

        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.e("result-===" + result);
                cancelProDlg();
                try {
                    JSONObject root = new JSONObject(result);
                    JSONObject dataObject = root.getJSONObject("data");
                    String message = root.getString("message");
                    int code = root.getInt("code");
                    DebugLog.e("result-===" + code);
                    if (code == 200) {
                        DebugLog.e("result-===" + code);
                        Gson gson = new Gson();
                        DebugLog.e("result-===" + dataObject.toString());
                        PreOrderInfo info = gson.fromJson(result, PreOrderInfo.class);
                        initData(info);
                    } else {
                        ToastUtil.showMsg(OkPayActivity.this, message);
                    }
                } catch (Exception ex) {
                    DebugLog.e(ex.toString());
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(ex.toString());
                cancelProDlg();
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
     * Posts the order and leaves the page on success. The body always carries the note, the device
     * IP, source "app", isAllowHT 1 and the installment count. Order type 1 adds the trimmed
     * certificate number and name and the agreement flag, and a stored verification code is added
     * as VerCode. On code 200, an empty payUrl opens the order detail page; otherwise the payment
     * web page opens with commitOrder "1". Either way the page finishes.
     */
    private void createOrder() {
        showProDlg("请稍后...");
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Shopping/Order/CreateOrder");

        JSONObject object = new JSONObject();
        try {
            object.put("memberId", MyPreference.getInstance(this).getMemberID());
            object.put("customerNote", order_note.getText().toString() + "");
            object.put("ip", IpGetUtil.getIPAddress(this));
            object.put("orderSource", "app");
            object.put("isAllowHT", 1);
            object.put("nper", NumberOfInstallments);
            if (info.getData().getOrderType() == 1) {
                object.put("certId", etIdCard.getText().toString().trim());
                object.put("certName", etRealName.getText().toString().trim());
                object.put("isAllowHT", 1);
                object.put("isAgreeProtocol", isChoose);
            }

            if (!TextUtils.isEmpty(verificationCode))
                object.put("VerCode", verificationCode);
            String body = new RequestUtils(this, params).prepareReq(object.toString(), "Shopping.Order.CreateOrder");
            params.setBodyContent(body);
            params.setAsJsonContent(true);
        } catch (JSONException e) {

        }
        // The handle is kept only for this request so that onDestroy can cancel it. The other
        // requests on this page are not kept.
        createOrderRequest = x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.json("提交订单返回结果", result);
                cancelProDlg();
                try {

                    JSONObject root = new JSONObject(result);
                    JSONObject dataObject = root.getJSONObject("data");
                    String message = root.getString("message");
                    int code = root.getInt("code");
                    if (code == 200) {
                        String orderId = dataObject.getString("orderId");
                        String payUrl = dataObject.getString("payUrl");

                        if (TextUtils.isEmpty(payUrl)) {
                            Intent intent = new Intent(OkPayActivity.this, NewOrderDetailActivity.class);
                            intent.putExtra("orderNo", orderId);
                            startActivity(intent);

                            finish();

                        } else {
                            Intent intent = new Intent(OkPayActivity.this, SortWebDetailActivity.class);
                            intent.putExtra("weburl", payUrl);
                            intent.putExtra("orderId", orderId);
                            intent.putExtra("commitOrder", "1");
                            startActivity(intent);

                            finish();
                        }
                    } else {
                        // On failure the message is shown, if there is one, and the code is
                        // cleared. Code 6002 posts PRE_OVERDUE on the event bus and closes the
                        // page; code 6001 opens the agreement dialog.
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtil.showMsg(OkPayActivity.this, message);
                        }
                        verificationCode = "";

                        //预售订单无效
                        if (6002 == code) {
                            EventMessage eventMessage = new EventMessage(EventType.PRE_OVERDUE, "预售无效");
                            EventBus.getDefault().post(eventMessage);
                            finish();
                        } else if (6001 == code) {
                            getDialog();
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(ex.toString());
                cancelProDlg();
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
     * Each child page is matched by its request code. The pre-order reloads only when the page
     * returns that same number as its result code; any other result leaves the page as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1992://返回地址
                DebugLog.e(resultCode + "OKPay_Address");
                if (resultCode == 1992) {
                    getData(preOrderId);
                    // After an address change, the real-name fields keep the user's input on this
                    // and later reloads.
                    isCrossMsg = false;
                }
                break;
            case 1991:
                DebugLog.e(resultCode + "OKPay_InVoice");
                if (resultCode == 1991) {
                    getData(preOrderId);
                }
                break;
            case 1993:

                DebugLog.e(resultCode + "OKPay_Cert");
                if (resultCode == 1993) {
                    getData(preOrderId);
                }

                break;
            default:
                break;
        }
    }

    /**
     * Shows the verification code dialog, building it only once. Entering a code stores it and
     * runs commitOrder again, which goes on to createOrder with the code in the body.
     */
    private void payCoupon() {
        if (payCouponDialog == null) {
            payCouponDialog = new PayCouponDialog(this);
            payCouponDialog.setOnClickPayCouponListener(new PayCouponDialog.OnClickPayCouponListener() {
                @Override
                public void onClickVerificationCode(String verificationCode) {
                    OkPayActivity.this.verificationCode = verificationCode;
                    commitOrder();
                }
            });
        }
        if (payCouponDialog != null)
            payCouponDialog.showDialog();
    }


    /**
     * Builds the bottom points dialog on the first call and returns the cached one afterwards,
     * ignoring the new arguments. Row taps update ScoreNum, ScoreAmt and the amount label, and the
     * confirm button runs the given listener.
     */
    public Dialog getInteraDialog(Context context, Double price, List<Okpay_interalBean.Items> items, OnClickListener listener) {
        if (photoDialog == null) {


            photoDialog = new Dialog(context, R.style.dialog_style);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_interager, null);
            TextView tv_acccount_interal = (TextView) view.findViewById(R.id.tv_acccount_interal);
            tv_Interal_to_Money = (TextView) view.findViewById(R.id.tv_interal_to_money);
            recycleview_interal = (RecyclerView) view.findViewById(R.id.recycleview_interal);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            recycleview_interal.setLayoutManager(layoutManager);
            TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
            ImageView iv_back = (ImageView) view.findViewById(R.id.iv_back);
            // The header shows the account's points balance as passed in, for example "账户积分："
            // followed by the Double's text.
            tv_acccount_interal.setText("账户积分：" + price);
            okPay_interalAdpter = new OKPay_InteralAdpter(items, context);
            recycleview_interal.setAdapter(okPay_interalAdpter);
            okPay_interalAdpter.setRadio(!okPay_interalAdpter.isRadio());
            tv_sure.setOnClickListener(listener);//监听接口

            // The amount label starts at the first tier's amount; for example, a first tier of 2.0
            // shows "¥2.0".
            if (items != null)
                tv_Interal_to_Money.setText("¥" + items.get(0).getScoreAmt());

            // Defaults to the first tier only when no tier has been chosen yet.
            if (ScoreNum == null & ScoreAmt == null) {
                ScoreNum = items.get(0).getScoreNum();
                ScoreAmt = items.get(0).getScoreAmt();
            }
            okPay_interalAdpter.notifyDataSetChanged();
            // payNum from the adapter is shown as the amount, while the tier values come from
            // items at the tapped position.
            okPay_interalAdpter.setOnItemClickListener((position, payNum) -> {
                ScoreAmt = items.get(position).getScoreAmt();
                ScoreNum = items.get(position).getScoreNum();
                tv_Interal_to_Money.setText("¥" + String.valueOf(payNum));
                okPay_interalAdpter.setRadio(true);
                okPay_interalAdpter.isclick = true;
                okPay_interalAdpter.SelectedToogle(position);
            });
            iv_back.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    photoDialog.dismiss();

                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                }
            });

            // The dialog sits at the bottom, full width and as tall as its content, and closes on
            // back or on an outside tap.
            Window window = photoDialog.getWindow();
            window.setContentView(view);
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.popup_anim_style);
            photoDialog.setCancelable(true);
            photoDialog.setCanceledOnTouchOutside(true);
        }
        return photoDialog;

    }


    private void tsDialog() {

        final Dialog dlg = new Dialog(this, R.style.MMTheme_DataSheet);
        LinearLayout layout = (LinearLayout) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.ts_dialog, null);
        TextView ok_text = (TextView) layout.findViewById(R.id.ok_text);
        ok_text.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();

                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            }
        });
        dlg.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dlg.setCanceledOnTouchOutside(false);
        dlg.setCancelable(false);
        dlg.setContentView(layout);
        dlg.show();
    }


    /**
     * Shows the gift card dialog over cardAdpter and cardList. Checking a card asks
     * GiftCardTryPayCalc for its effect, and a failed check resets the adapter's selection.
     * Confirm applies the adapter's card through getUseCard, and bundCard opens the binding
     * dialog.
     */
    public void showService() {

        final Dialog dlg = new Dialog(this, R.style.MMTheme_DataSheet);
        LinearLayout layout = (LinearLayout) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.layout_confirm_order_gift_card, null);
        ImageView close = (ImageView) layout.findViewById(R.id.close);
        TextView sure_btn = (TextView) layout.findViewById(R.id.sure_btn);
        TextView bundCard = (TextView) layout.findViewById(R.id.bundcard_tv);
        ListView service_listView = (ListView) layout.findViewById(R.id.service_listView);
        linNoData = (LinearLayout) layout.findViewById(R.id.lin_noData);

        // An empty card list shows the no-data view instead of the list.
        if (cardList.size() == 0) {
            service_listView.setVisibility(View.GONE);
            linNoData.setVisibility(View.VISIBLE);
        } else {
            service_listView.setVisibility(View.VISIBLE);
            linNoData.setVisibility(View.GONE);
        }
        service_listView.setAdapter(cardAdpter);
        cardAdpter.notifyDataSetChanged();
        cardAdpter.setOnCheckClickListener(new CardAdapter.setOnCheckClickListener() {
            @Override
            public void success(int pos, String price) {
                payCalc(pos, price);
            }

            @Override
            public void fail(int pos, String price) {
                cardAdpter.setPos(-2, "");
            }
        });
        bundCard.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                bundCard();
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            }
        });


        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();

                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            }
        });

        sure_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getUseCard(cardAdpter.getCardCode());
                dlg.dismiss();

                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            }
        });
        layout.setMinimumWidth(1500);
        WindowManager.LayoutParams localLayoutParams = dlg.getWindow().getAttributes();
        localLayoutParams.y = 0;
        localLayoutParams.height = 400;
        localLayoutParams.gravity = Gravity.BOTTOM;
        dlg.onWindowAttributesChanged(localLayoutParams);
        dlg.setCanceledOnTouchOutside(true);
        dlg.setContentView(layout);
        dlg.show();
        Window window = dlg.getWindow();
        DisplayMetrics d = this.getResources().getDisplayMetrics(); // 获取屏幕宽、高用
        // Full width and 16/20 of the screen height; for example, 1600 pixels on a 2000-pixel-tall
        // screen.
        window.setLayout(d.widthPixels, d.heightPixels * 16 / 20);
        window.setWindowAnimations(R.style.CustomDialog);

    }


    /**
     * Shows the dialog for binding a card by password. An empty field shows "请输入礼品卡密码"; otherwise
     * bundUseCard sends the password and closes the dialog on code 200.
     */
    public void bundCard() {
        final Dialog dlg = new Dialog(this, R.style.MMTheme_DataSheet);
        LinearLayout layout = (LinearLayout) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.bund_gift_card, null);
        ImageView close = (ImageView) layout.findViewById(R.id.close);
        TextView sure_btn = (TextView) layout.findViewById(R.id.sure_btn);
        EditText edit_text = (EditText) layout.findViewById(R.id.edit_text);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();

                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            }
        });
        sure_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edit_text.getText().toString() == null || edit_text.getText().toString().equals("")) {
                    ToastUtil.showMsg(OkPayActivity.this, "请输入礼品卡密码");

                } else {
                    bundUseCard(edit_text.getText().toString(), dlg);
                }
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            }
        });
        layout.setMinimumWidth(1500);
        WindowManager.LayoutParams localLayoutParams = dlg.getWindow().getAttributes();
        localLayoutParams.y = 0;
        localLayoutParams.height = 400;
        localLayoutParams.gravity = Gravity.BOTTOM;
        dlg.onWindowAttributesChanged(localLayoutParams);
        dlg.setCanceledOnTouchOutside(true);
        dlg.setContentView(layout);
        dlg.show();
        Window window = dlg.getWindow();
        DisplayMetrics d = this.getResources().getDisplayMetrics(); // 获取屏幕宽、高用
        // Same sizing as the gift card dialog: full width and 16/20 of the screen height.
        window.setLayout(d.widthPixels, d.heightPixels * 16 / 20);
        window.setWindowAnimations(R.style.CustomDialog);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /*获取用户地址所属城市的运费券*/
    public void getUserFreightCoupon(String cityId) {
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "ShoppingMall/Coupon/GetFreightCouponList_App");
        JSONObject object = new JSONObject();
        try {
            object.put("MemberID", MyPreference.getInstance(this).getMemberID());
            object.put("CityID", cityId);
            String body = new RequestUtils(this, params).prepareReq(object.toString(), "ShoppingMall.Coupon.GetFreightCouponList_App");
            DebugLog.e(body);
            params.setBodyContent(body);
            params.setAsJsonContent(true);

        } catch (JSONException e) {

        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.e("result==" + result);
                try {
                    JSONObject root = new JSONObject(result);
                    int code = root.getInt("code");
                    if (code == 200) {
                        JSONArray dataArray = root.getJSONArray("data");
                        Gson gson = new Gson();
                        yfqList.clear();
                        for (int j = 0; j < dataArray.length(); j++) {
                            // Each array element is parsed on its own into a YFQBean, in server
                            // order, so entry 0 and entry 1 decide the chip captions.
                            yfqList.add(gson.fromJson(dataArray.get(j).toString(), YFQBean.class));
                        }
                        //显示或隐藏运费券组件
                        InitCouponData_yfq(yfqList, fList);
                        yfqControl();
                    }


                } catch (JSONException ex) {
                    ex.printStackTrace();
                    DebugLog.e("ex==" + ex);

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
                DebugLog.e("onFinished");
            }
        });


    }

    /**
     * Styles the freight coupon row from the current discount against the shipping price. For
     * example, with shipping 10: a discount of 0 shows the prompt with white chips; 6 shows "-¥"
     * and 6, with chips following their checked flags; 10 or more hides the chips. An empty
     * yfqList disables the row with "无可用运费券".
     */
    private void yfqControl() {
        if (yfqList != null && yfqList.size() != 0) {
            if (0.0 == data.getCartDetail().getFreCouponDiscount()) {   //运费券不抵扣
                yfq_info.setText("请选择运费券");
                tv_couponName1.setTextColor(getResources().getColor(R.color.text_decorate));
                tv_couponName1.setBackgroundResource(R.mipmap.yfq_white);
                tv_couponName2.setTextColor(getResources().getColor(R.color.text_decorate));
                tv_couponName2.setBackgroundResource(R.mipmap.yfq_white);
                if (yfqList != null && yfqList.size() != 0) {
                    yfq_list_ll.setVisibility(View.VISIBLE);
                    // A single coupon shows only chip 1, and two or more show both chips.
                    if (yfqList.size() == 1) {
                        tv_couponName1.setVisibility(View.VISIBLE);
                        tv_couponName2.setVisibility(View.GONE);
                    } else {
                        tv_couponName1.setVisibility(View.VISIBLE);
                        tv_couponName2.setVisibility(View.VISIBLE);
                    }
                }
                tv_CouponFee.setText("");
            } else if (data.getCartDetail().getFreCouponDiscount() > 0
                    && data.getCartDetail().getFreCouponDiscount() < data.getCartDetail().getTotalShipPrice()) {
                //运费券部分抵消运费
                yfq_list_ll.setVisibility(View.VISIBLE);
                tv_CouponFee.setText("-¥" + PriceUtil.parseDouble(data.getCartDetail().getFreCouponDiscount()));
                yfq_info.setText("");

                if (yfqList.size() == 1) {
                    if (yfqList.get(0).isChecked()) {

                        tv_couponName1.setTextColor(getResources().getColor(R.color.app_white));
                        tv_couponName1.setBackgroundResource(R.mipmap.yfq_orange);
                    } else {
                        tv_couponName1.setTextColor(getResources().getColor(R.color.text_decorate));
                        tv_couponName1.setBackgroundResource(R.mipmap.yfq_white);


                    }
                }


                if (yfqList.size() >= 2) {
                    if (yfqList.get(1).isChecked()) {
                        tv_couponName2.setTextColor(getResources().getColor(R.color.app_white));
                        tv_couponName2.setBackgroundResource(R.mipmap.yfq_orange);
                    } else {
                        tv_couponName2.setTextColor(getResources().getColor(R.color.text_decorate));
                        tv_couponName2.setBackgroundResource(R.mipmap.yfq_white);
                    }
                }


            } else if (data.getCartDetail().getFreCouponDiscount() >= data.getCartDetail().getTotalShipPrice()) {
                //运费券全额抵消运费
                yfq_info.setText("");
                tv_CouponFee.setText("-¥" + PriceUtil.parseDouble(data.getCartDetail().getFreCouponDiscount()));
                tv_couponName1.setVisibility(View.GONE);
                tv_couponName2.setVisibility(View.GONE);

                yfq_list_ll.setVisibility(View.GONE);
            } else {
                yfq_list_ll.setVisibility(View.VISIBLE);
                tv_couponName1.setVisibility(View.VISIBLE);
                tv_couponName2.setVisibility(View.VISIBLE);
            }
            // With coupons present, the arrow shows and the row accepts taps that open the freight
            // coupon dialog.
            iv_imageview.setVisibility(View.VISIBLE);
            yfq_ll.setEnabled(true);
        } else {
            yfq_list_ll.setVisibility(View.GONE);
            yfq_info.setText("无可用运费券");
            iv_imageview.setVisibility(View.GONE);
            yfq_ll.setEnabled(false);
            tv_CouponFee.setText("");
        }


    }


    /*显示运费使用或隐藏*/
    private void InitCouponData_yfq(List<YFQBean> coupons, List<PreOrderInfo.FreCoupons> fList) {
        DebugLog.e(coupons.size() + "");
        if (coupons == null || coupons.size() == 0) {//没有运费券
            yfq_info.setText("无可用运费券");
            yfq_list_ll.setVisibility(View.GONE);
        } else {//有运费券
            yfq_info.setText("请选择运费券");
            yfq_list_ll.setVisibility(View.VISIBLE);
            if (coupons.size() == 1) {

                tv_couponName1.setText(AppTools.checkPoint(coupons.get(0).getPrice() + "") + "元运费券");
                tv_couponName2.setVisibility(View.GONE);

            } else if (coupons.size() >= 2) {
                tv_couponName2.setVisibility(View.VISIBLE);

                tv_couponName1.setText(AppTools.checkPoint(coupons.get(0).getPrice() + "") + "元运费券");
                tv_couponName2.setText(AppTools.checkPoint(coupons.get(1).getPrice() + "") + "元运费券");
            }
        }
    }

    private void UseYfqCoupon(List<PreOrderInfo.FreCoupons> fList) {
        showProDlg("请稍后...");
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Shopping/Cashier/UseFreightCoupon");
        JSONObject object = new JSONObject();
        try {
            object.put("memberId", MyPreference.getInstance(this).getMemberID());


            if (fList != null && fList.size() != 0) {

                JSONArray arr = new JSONArray();
                Log.e("list11111", new Gson().toJson(fList));

                for (int i = 0; i < fList.size(); i++) {
                    DebugLog.e(fList.get(i).getCouponCode());
                    JSONObject obj = new JSONObject();
                    obj.put("couponSysNo", fList.get(i).getCouponSysNo());
                    obj.put("couponCode", fList.get(i).getCouponCode());
                    arr.put(obj);
                }


                object.put("freCoupons", arr);
                Log.e("freCoupons1111", new Gson().toJson(arr));

            }


            String body = new RequestUtils(this, params).prepareReq(object.toString(), "Shopping.Cashier.UseFreightCoupon");
            DebugLog.e(body);
            params.setBodyContent(body);
            params.setAsJsonContent(true);
        } catch (JSONException e) {

        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.e(result);

                cancelProDlg();
                try {
                    JSONObject root = new JSONObject(result);
                    JSONObject dataObject = root.getJSONObject("data");
                    String message = root.getString("message");
                    int code = root.getInt("code");
                    if (code == 200) {
                        Gson gson = new Gson();
                        DebugLog.e("result-===" + dataObject.toString());
                        PreOrderInfo info = gson.fromJson(result, PreOrderInfo.class);
                        initData(info);
                    } else {
                        ToastUtil.showMsg(OkPayActivity.this, message);
                    }

                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e("ex-===" + ex.getMessage());
                cancelProDlg();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }


    /*获取用户礼品卡信息*/
    private void getCardList(int isNew, boolean isunUse) {
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "shopping/Cashier/GetGiftCardList");

        JSONObject object = new JSONObject();
        try {
            object.put("memberId", MyPreference.getInstance(this).getMemberID());
            object.put("isNew", isNew);

            String body = new RequestUtils(this, params).prepareReq(object.toString(), "Shopping.Cashier.GetGiftCardList");
            DebugLog.e(body);
            params.setBodyContent(body);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                DebugLog.d("onSuccess==>>" + result);
                try {
                    JSONObject root = new JSONObject(result);
                    JSONObject dataObject = root.getJSONObject("data");

                    root.getString("message");
                    root.getInt("code");
                    Gson gson = new Gson();
                    cardList.clear();
                    JSONArray list = dataObject.getJSONArray("list");
                    // An empty list sets "无可用礼品卡". A non-empty list sets "请选择礼品卡" only when no
                    // card is applied, so an applied card's text stays.
                    if (list == null || list.length() == 0) {
                        lpk_info.setText("无可用礼品卡");

                    } else {
                        if (TextUtils.isEmpty(data.getCartDetail().getGiftCardFavAmtStr())) {
                            lpk_info.setText("请选择礼品卡");
                        }
                        for (int i = 0; i < list.length(); i++) {
                            cardList.add(gson.fromJson(list.get(i).toString(), GiftCardBean.class));
                        }
                    }

                    cardAdpter.notifyDataSetChanged();
                    if (isunUse)
                        showService();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e("ex-===" + ex.getMessage());
                cancelProDlg();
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
     * Applies the card selected in the dialog through GiftCardConfirm and renders the answer,
     * which carries the new gift card text and totals.
     */
    private void getUseCard(String cardCode) {
        showProDlg("请稍后...");
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "shopping/Cashier/GiftCardConfirm");

        JSONObject object = new JSONObject();
        try {
            object.put("memberId", MyPreference.getInstance(this).getMemberID());
            object.put("card_code", cardCode);

            String body = new RequestUtils(this, params).prepareReq(object.toString(), "Shopping.Cashier.GiftCardConfirm");
            DebugLog.e(body);
            params.setBodyContent(body);
            params.setAsJsonContent(true);
        } catch (JSONException e) {

        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.e(result);
                cancelProDlg();
                try {
                    JSONObject root = new JSONObject(result);
                    JSONObject dataObject = root.getJSONObject("data");
                    String message = root.getString("message");
                    int code = root.getInt("code");
                    if (code == 200) {
                        Gson gson = new Gson();
                        DebugLog.e("result-===" + dataObject.toString());
                        PreOrderInfo info = gson.fromJson(result, PreOrderInfo.class);
                        initData(info);
                    } else {
                        ToastUtil.showMsg(OkPayActivity.this, message);
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e("ex-===" + ex.getMessage());
                cancelProDlg();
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
     * Binds a card by password. On code 200 the dialog closes, and when result is "1" the card
     * list reloads with isNew 1, so cardList and the adapter update.
     */
    private void bundUseCard(String cardCode, Dialog dlg) {
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Member/giftCard/CardBindActive");

        JSONObject object = new JSONObject();
        try {
            object.put("memberId", MyPreference.getInstance(this).getMemberID());
            object.put("password", cardCode);

            String body = new RequestUtils(this, params).prepareReq(object.toString(), "Member.giftCard.CardBindActive");
            params.setBodyContent(body);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.e(result);
                cancelProDlg();
                try {
                    JSONObject root = new JSONObject(result);
                    JSONObject dataObject = root.getJSONObject("data");
                    String message = root.getString("message");
                    int code = root.getInt("code");
                    if (code == 200) {
                        DebugLog.e("result-===" + dataObject.toString());
                        if (dataObject.getString("result").equals("1")) {
                            getCardList(1, false);
                        }
                        dlg.dismiss();
                    } else {
                        ToastUtil.showMsg(OkPayActivity.this, message);
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e("ex-===" + ex.getMessage());
                cancelProDlg();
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
     * Trial pricing for one card. On code 200 the adapter stores the answer's result against row
     * pos; failures show the server's message. No wait dialog is shown for it.
     */
    private void payCalc(int pos, String cardCode) {
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "shopping/Cashier/GiftCardTryPayCalc");

        JSONObject object = new JSONObject();
        try {
            object.put("memberId", MyPreference.getInstance(this).getMemberID());
            object.put("card_code", cardCode);

            String body = new RequestUtils(this, params).prepareReq(object.toString(), "Shopping.Cashier.GiftCardTryPayCalc");
            DebugLog.e(body);
            params.setBodyContent(body);
            params.setAsJsonContent(true);
        } catch (JSONException e) {

        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.e(result);
                try {
                    JSONObject root = new JSONObject(result);
                    JSONObject dataObject = root.getJSONObject("data");
                    String message = root.getString("message");
                    int code = root.getInt("code");
                    if (code == 200) {
                        cardAdpter.setPos(pos, dataObject.getString("result"));
                    } else {
                        ToastUtil.showMsg(OkPayActivity.this, message);
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e("ex-===" + ex.getMessage());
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
     * Back closes the page directly.
     */
    @Override
    public void onBackPressed() {
        DebugLog.e("onFinished");
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the pending create-order request when the page is destroyed keeps its success
        // callback from running on a page that no longer exists.
        if (createOrderRequest != null) {
            createOrderRequest.cancel();
            DebugLog.e("cancel order");
        }

    }

    /**
     * Flattens the cart into the rows of the product list: products first, then add-on gifts
     * labelled "换购", then free gifts labelled "赠品". Gift entries with a choose quantity of 0 are
     * skipped; for example, one product plus a gift group with quantities 1 and 0 gives two rows.
     */
    private List<OkpayProBean> changeBean(PreOrderInfo.Data data) {
        List<OkpayProBean> beans = new ArrayList<>();
        // 1.订单商品
        if (data.getCartDetail().getCalcProduct() != null && data.getCartDetail().getCalcProduct().size() > 0) {
            List<PreOrderInfo.CalcProduct> calcProduct = data.getCartDetail().getCalcProduct();
            for (PreOrderInfo.CalcProduct product : calcProduct) {
                OkpayProBean bean = new OkpayProBean();
                bean.setProName(product.getProductName());
                bean.setProAttr(product.getAttrValue());
                bean.setGainPrice(PriceUtil.parseDouble(product.getGainPrice()));
                if (product.getProductImage() != null && product.getProductImage().size() != 0)
                    bean.setProImage(product.getProductImage().get(0));
                bean.setProNum(product.getQty() + "");
                // Presale rows carry the unit price and flag 1, other rows the sale price and flag
                // 0. The presale test reads info, not the data argument.
                if (1 == info.getData().getIsPreSaleOrder()) {
                    bean.setUnitPrice(product.getUnitPrice() + "");
                    bean.setIspresale(1);
                } else {
                    bean.setSalePrice(product.getSalePrice() + "");
                    bean.setIspresale(0);
                }
                beans.add(bean);
            }

        }
        // 2.换购商品
        if (data.getCartDetail().getAddGifts() != null && data.getCartDetail().getAddGifts().size() > 0) {
            List<AddGifts> addGiftList = data.getCartDetail().getAddGifts();
            for (AddGifts gift : addGiftList) {
                for (Gifts giftDetail : gift.getGifts()) {
                    if (giftDetail.getChooseQty() != 0) {
                        OkpayProBean bean = new OkpayProBean();
                        bean.setProName(giftDetail.getName());
                        bean.setGoodsLable("换购");
                        if (giftDetail.getGiftImage() != null && giftDetail.getGiftImage().size() != 0)
                            bean.setProImage(giftDetail.getGiftImage().get(0));
                        bean.setProAttr(giftDetail.getAttrValue());
                        bean.setProNum(giftDetail.getChooseQty() + "");//标识实际购买的数量
                        bean.setPrice(giftDetail.getPrice() + "");
                        bean.setPayPrice(giftDetail.getPayPrice() + "");
                        beans.add(bean);
                    }
                }
            }
        }
        // 3.赠品商品
        if (data.getCartDetail().getFreeGifts() != null && data.getCartDetail().getFreeGifts().size() > 0) {
            List<FreeGifts> freeGiftList = data.getCartDetail().getFreeGifts();
            for (FreeGifts gift : freeGiftList) {
                for (Gifts giftDetail : gift.getGifts()) {
                    if (giftDetail.getChooseQty() != 0) {
                        OkpayProBean bean = new OkpayProBean();
                        bean.setProName(giftDetail.getName());
                        bean.setGoodsLable("赠品");
                        bean.setPrice(giftDetail.getPrice() + "");
                        bean.setProAttr(giftDetail.getAttrValue());
                        if (giftDetail.getGiftImage() != null && giftDetail.getGiftImage().size() != 0)
                            bean.setProImage(giftDetail.getGiftImage().get(0));
                        bean.setProNum(giftDetail.getChooseQty() + "");
                        bean.setPayPrice(giftDetail.getPayPrice() + "");
                        beans.add(bean);
                    }
                }
            }
        }
        return beans;
    }

    /**
     * Parses a number string and formats it with two decimals; for example, "8.0" gives "8.00" and
     * "99.9" gives "99.90". Callers pass a Double joined with "", so the input is always numeric.
     */
    private String double2String(String number) {
        Double value = Double.parseDouble(number);
        DecimalFormat dm = new DecimalFormat("0.00");
        return dm.format(value);
    }

    /**
     * Sets a list's height to fit all its rows, so it does not scroll inside the page. Each row is
     * created and measured without constraints, the heights are summed, and one divider per gap is
     * added. For example, three 100-pixel rows with 2-pixel dividers give 304. A list without an
     * adapter is left alone.
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            // Rows are built fresh from the adapter with no recycled view, so this creates one
            // view per row each time it runs.
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }

    /*——————————————————————————————————自定义页面访问的名称——————————————————————————————————*/
    @Override
    public Map<String, Object> registerPageProperties() {
        // Page properties for the analytics tracker: only the page title.
        Map<String, Object> eventParam = new HashMap<>();
        eventParam.put("$title", PAGE_TITLE);
        return eventParam;
    }

    /*——————————————————————————————————自定义页面访问的地址或名称——————————————————————————————————*/
    @Override
    public String registerPageUrl() {
        // The page is reported under the activity's class name.
        return OkPayActivity.class.getName();
    }

    private void getAddressList() {
        showProDlg("请稍后...");
        String memberID = MyPreference.getInstance(getApplicationContext()).getMemberID();
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Member/addressbook/GetList");

        JSONObject object = new JSONObject();
        try {
            object.put("memberid", memberID);

            String body = new RequestUtils(this, params).prepareReq(object.toString(), "Member.addressbook.GetList");
            DebugLog.e(body);
            params.setBodyContent(body);
            params.setAsJsonContent(true);
        } catch (JSONException e) {

        }
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                DebugLog.e("result2211-===" + result);
                cancelProDlg();
                try {
                    JSONObject root = new JSONObject(result);
                    JSONArray dataArray = root.getJSONArray("data");
                    String message = root.getString("message");
                    int code = root.getInt("code");
                    if (code == 200) {

                        if (dataArray != null && dataArray.length() > 0) {

                            Gson gson = new Gson();
                            list = new ArrayList<AddressListBean>();
                            for (int i = 0; i < dataArray.length(); i++) {
                                AddressListBean bean = gson.fromJson(dataArray.get(i).toString(), AddressListBean.class);


                                list.add(bean);
                            }

                            if (list != null && list.size() > 0) {
                                image_adress.setVisibility(View.VISIBLE);
                                rl_addressinfo.setVisibility(View.VISIBLE);
                                add_address.setVisibility(View.GONE);
                                add_address_lative.setVisibility(View.VISIBLE);
                                name.setText(list.get(0).getRecvName());
                                pone.setText(list.get(0).getRecvCell());
                                address.setText(list.get(0).getRecvProvinceName() + list.get(0).getRecvCityName() + list.get(0).getRecvDistrictName() + list.get(0).getRecvAddress());
                                getUserFreightCoupon(list.get(0).getRecvCityCode());
                                //设置收货地址
                                int addressIndex = 0;
                                GetShipPriceByArea(addressIndex);

                            }
                        } else {

                            getData(preOrderId);
                            image_adress.setVisibility(View.GONE);
                            rl_addressinfo.setVisibility(View.INVISIBLE);
                            add_address.setVisibility(View.VISIBLE);
                            add_address_lative.setVisibility(View.GONE);
                        }
                    } else {

                        AppTools.showToast(message);
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(ex.toString());
                cancelProDlg();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void GetShipPriceByArea(int addressIndex) {
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Shopping/Cashier/UpPreOrderAddress");
        JSONObject object = new JSONObject();
        try {
            object.put("memberId", MyPreference.getInstance(this).getMemberID());
            object.put("addrSysNo", list.get(addressIndex).getId() + "");
            String body = new RequestUtils(this, params).prepareReq(object.toString(), "Shopping.Cashier.UpPreOrderAddress");
            DebugLog.e(body);
            params.setBodyContent(body);
            params.setAsJsonContent(true);
        } catch (JSONException e) {

        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.e("result==" + result);
                try {
                    JSONObject root = new JSONObject(result);
                    String message = root.getString("message");
                    DebugLog.e("message==" + message);
                    int code = root.getInt("code");
                    if (code == 200) {
                        getData(preOrderId);
                    } else {
                        ToastUtil.showMsg(OkPayActivity.this, message);
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e("result==" + ex.toString());
                cancelProDlg();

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
     * Shows the freight coupon picker. coupons is the list that is summed and toggled; onClick
     * passes yfqList, the same list the adapter shows.
     */
    public void ShowShipCouponList(List<YFQBean> coupons, List<PreOrderInfo.FreCoupons> fList) {
        final Dialog dlg = new Dialog(this, R.style.MMTheme_DataSheet);
        RelativeLayout layout = (RelativeLayout) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.show_parampickup, null);

        TextView titleName = (TextView) layout.findViewById(R.id.tv_title);
        TextView tv_add = (TextView) layout.findViewById(R.id.tv_add);
        tv_add.setVisibility(View.VISIBLE);
        ImageView close = (ImageView) layout.findViewById(R.id.close);
        TextView sure_btn = (TextView) layout.findViewById(R.id.sure_btn);
        titleName.setText("运费券");
        lv = (ListView) layout.findViewById(R.id.canshu_listView);

        // The adapter shows the field yfqList, whatever list is passed as coupons.
        adapter = new CouponShipAdapter(this, yfqList);
        lv.setAdapter(adapter);

        // Confirm resets the running totals and sends the checked entries of coupons through
        // UseYfqCoupon1.
        sure_btn.setOnClickListener(view -> {
            dlg.dismiss();
            freMoney = 0.0;
            TotolNum = 0.0;

            UseYfqCoupon1(coupons);

        });


        lv.setOnItemClickListener((parent, view, position, id) -> {
            bean = (YFQBean) parent.getAdapter().getItem(position);
            ImageView img_tou
                    = view.findViewById(R.id.scb);
            Double OldPrice = 0.0;
            // Before checking an unchecked coupon, the prices already checked are summed, and the
            // tap is refused once they reach the shipping price. For example, with shipping 10,
            // checked coupons of 5 and 5 refuse the tap, while a single checked 5 allows it even
            // if the new coupon takes the total above 10.
            if (!bean.isChecked) {
                for (int j = 0; j < coupons.size(); j++) {
                    if (coupons.get(j).isChecked()) {
                        Double price = coupons.get(j).getPrice();
                        OldPrice += price;
                        TotolNum = OldPrice;
                    }
                }
                if (TotolNum >= data.getCartDetail().getTotalShipPrice()) {
                    AppTools.showToast("已达到运费券使用金额，可取消勾选后选择使用其他的运费券");
                    return;
                }
            }

            img_tou.setImageResource(coupons.get(position).isChecked ? R.mipmap.check_agree : R.mipmap.check_unagree);
            for (int j = 0; j < coupons.size(); j++) {
                if (coupons.get(j).isChecked()) {
                    Double price = coupons.get(j).getPrice();
                    OldPrice -= price;
                    TotolNum = OldPrice;
                }
            }
            // The tapped entry's flag flips and the list is redrawn.
            coupons.get(position).setChecked(!coupons.get(position).isChecked);
            this.runOnUiThread(() -> adapter.notifyDataSetChanged());

        });
        // Closing resets the totals but keeps any flags flipped in the dialog. They reach the
        // server on the next confirm or chip tap, not now.
        close.setOnClickListener(view -> {
            freMoney = 0.0;
            TotolNum = 0.0;
            dlg.dismiss();
        });

        layout.setMinimumWidth(1500);
        Window window = dlg.getWindow();
        if (window == null)
            return;
        WindowManager.LayoutParams localLayoutParams = window.getAttributes();
        localLayoutParams.y = 0;
        localLayoutParams.height = 400;
        localLayoutParams.gravity = Gravity.BOTTOM;
        dlg.onWindowAttributesChanged(localLayoutParams);
        dlg.setCanceledOnTouchOutside(false);
        dlg.setContentView(layout);
        dlg.show();
        Window window2 = dlg.getWindow();
        DisplayMetrics d = this.getResources().getDisplayMetrics(); // 获取屏幕宽、高用
        // Full width and 7/10 of the screen height; for example, 1400 pixels on a 2000-pixel-tall
        // screen.
        window2.setLayout(d.widthPixels, d.heightPixels * 7 / 10);

        window2.setWindowAnimations(R.style.CustomDialog);

    }


}
