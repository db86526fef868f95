/*
 * Shows one of four barcodes (membership, points-exchange coupon, gift card, rebate) in a shared
 * panel and switches which sub-layout is visible. initView sizes every barcode image from the
 * screen width. initData registers one listener per request on a PaymentCodeReq and loads the
 * membership code and the points-exchange list. onClick calls changeCodeStatus to switch the
 * visible type, then fires the matching request; its listener writes the code text and draws a
 * bitmap at the image size stored in the layout params. State shared between clicks and callbacks
 * is currPaymentCode, giftCardList with currGiftCardIndex, and pointsExchangeCouponId, which the
 * chooser dialog sets.
 */
package com.fendador.activity.paymentCode;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.activity.adpter.IntegralDialogAdapter;
import com.fendador.activity.main.BaseActivity;
import com.fendador.activity.paymentCode.bean.GiftCardPaymentCodeListBean;
import com.fendador.activity.paymentCode.bean.PointPayExchangeBean;
import com.fendador.activity.paymentCode.utils.PaymentCodeReq;
import com.fendador.analysys.AnalysysUtils;
import com.fendador.cache.MyPreference;
import com.fendador.entity.CardAccountHstDTO;
import com.fendador.entity.ExchangeScoreListBean;
import com.fendador.sku.utils.ScreenUtils;
import com.fendador.util.SingleClick;
import com.fendador.util.ToastUtil;
import com.fendador.util.entityutils.QRCodeUtil;
import com.fendador.view.RoundLinearLayout;
import com.analysys.allgro.plugin.ASMProbeHelp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 付款码管理
 */
public class PaymentCodeActivity extends BaseActivity implements View.OnClickListener {
    private static final String PAGE_NAME = "付款码";
    /**
     * Set to this in onCreate before initView runs, since every size calculation, barcode render
     * and toast below reads it.
     */
    private Context mContext;

    private TextView tvTitle;

    /**
     * Each value matches one of the four panels that changeCodeStatus shows, and the one the
     * refresh button reloads.
     */
    public enum PaymentCode {
        membershipCode,         //会员码
        pointsExchangeCoupon,   //积分兑换优惠券
        giftCardPaymentCode,    //礼品卡付款码
        rebatePaymentCode,      //返利付款码
    }

    /**
     * Starts as membershipCode to match the panel initData shows. onClick compares against it so
     * that tapping the active tab does not reload.
     */
    private PaymentCode currPaymentCode = PaymentCode.membershipCode;  //当前付款码的类型
    /**
     * True when the launching intent carries any "from" extra, whatever its value. Both back paths
     * then call setResult(10012) before finishing.
     */
    private boolean isFromBottom = false;       //是否来自底部导航栏
    private String memberId;                    //会员ID
    private PaymentCodeReq paymentCodeReq;      //数据请求类
    private List<ExchangeScoreListBean> pointsExchangeScoreList;    //积分兑换可兑换积分列表
    /**
     * -1 means nothing is chosen, and the confirm button refuses it. The choice survives between
     * dialog openings because it is passed back into the adapter as the preselection.
     */
    private int pointsExchangeCouponId = -1;    //积分兑换优惠券ID
    private List<CardAccountHstDTO> giftCardList;   //礼品卡列表
    /**
     * Index into giftCardList. It stays -1 until a list arrives, then is reset to 0 and clamped to
     * 0..size-1 by the arrow handlers.
     */
    private int currGiftCardIndex = -1;         //当前需要获取条形码的礼品卡

    //会员码
    private LinearLayout llMembershipCode;
    private ImageView ivMembershipCode;
    /**
     * Kept as a field because the barcode listener passes this width and height as the bitmap
     * size, so the image is drawn at its on-screen pixel size.
     */
    private ViewGroup.MarginLayoutParams membershipCodeLayoutParams;     //会员码图片布局参数
    private TextView tvMembershipCode;

    //积分兑换优惠券
    private LinearLayout llPointsExchangeCoupon;
    private ImageView ivPointsExchangeCoupon;
    private ViewGroup.MarginLayoutParams pointsExchangeCouponLayoutParams;    //积分兑换优惠券图片布局参数
    private TextView tvPointsExchangeCoupon;

    //礼品卡付款码
    private RelativeLayout rlGiftCardPaymentCode;
    private LinearLayout llGiftCardPaymentCode;
    private ImageView ivGiftCardPaymentCode;
    private TextView tvGiftCardPaymentCode;
    private TextView tvNoGiftCard;
    private TextView tvGiftCardPaymentCodeBalance;
    private ImageView ivGiftCardBack, ivGiftCardForward;


    //返利付款码
    private LinearLayout llRebatePaymentCode;
    private ImageView ivRebatePaymentCode;
    private ViewGroup.MarginLayoutParams rebatePaymentCodeLayoutParams;   //返利付款码图片布局参数
    private TextView tvRebatePaymentCode;


    /**
     * Holds the chooser dialog created most recently. The exchange callback dismisses it once the
     * server answers.
     */
    private Dialog dlg;

    /**
     * initView must run before initData, because the listeners registered there read the views and
     * layout params that initView fills in.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_code);
        mContext = this;
        initView();
        initData();
    }

    /**
     * Same exit as the on-screen back icon. Result 10012 is set only when the page was opened with
     * the "from" extra.
     */
    @Override
    public void onBackPressed() {
        if (isFromBottom) {
            setResult(10012);
        }
        finish();
    }

    /**
     * Each image size is a fraction of the usable width, which is the screen width minus 20dp. For
     * example, a 1080px screen at density 3 gives 1080 − 60 = 1020px, so the QR parent is
     * 1020·274/355 ≈ 787px tall. Each barcode image gets a top margin of 249, a width of 747 and a
     * height of 321 (the casts truncate).
     */
    private void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);

        tvTitle = findViewById(R.id.tv_title);
        //二维码高度 = ( 屏宽 - 左右边距 ) * 274 / 355
        RelativeLayout rlQRCodeParent = findViewById(R.id.rl_qr_code_parent);
        ViewGroup.LayoutParams qrCodeParentLayoutParams = rlQRCodeParent.getLayoutParams();
        qrCodeParentLayoutParams.height = (int) (
                (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dp2Px(mContext, 20f)) * 274 / 355
        );
        rlQRCodeParent.setLayoutParams(qrCodeParentLayoutParams);

        //会员码
        llMembershipCode = findViewById(R.id.ll_membership_code);
        ivMembershipCode = findViewById(R.id.iv_membership_code);
        // The cast works only if the image's parent gives it margin-capable layout params;
        // otherwise it throws a ClassCastException.
        membershipCodeLayoutParams = (ViewGroup.MarginLayoutParams) ivMembershipCode.getLayoutParams();
        //上边距 = ( 屏宽 - 左右边距 ) * 87 / 355
        membershipCodeLayoutParams.topMargin = (int) (
                (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dp2Px(mContext, 20f)) * 87 / 355f
        );
        //会员码图片宽度 = ( 屏宽 - 左右边距 ) * 260 / 355
        membershipCodeLayoutParams.width = (int) (
                (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dp2Px(mContext, 20f)) * 260 / 355f
        );
        //会员码图片高度 = ( 屏宽 - 左右边距 ) * 112 / 355
        membershipCodeLayoutParams.height = (int) (
                (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dp2Px(mContext, 20f)) * 112 / 355f
        );
        ivMembershipCode.setLayoutParams(membershipCodeLayoutParams);
        tvMembershipCode = findViewById(R.id.tv_membership_code);
        findViewById(R.id.btn_membership_code).setOnClickListener(this);

        //积分兑换优惠券
        llPointsExchangeCoupon = findViewById(R.id.ll_points_exchange_coupon);
        ivPointsExchangeCoupon = findViewById(R.id.iv_points_exchange_coupon);
        pointsExchangeCouponLayoutParams = (ViewGroup.MarginLayoutParams) ivPointsExchangeCoupon.getLayoutParams();
        //上边距 = ( 屏宽 - 左右边距 ) * 87 / 355
        pointsExchangeCouponLayoutParams.topMargin = (int) (
                (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dp2Px(mContext, 20f)) * 87 / 355f
        );
        //图片宽度 = ( 屏宽 - 左右边距 ) * 260 / 355
        pointsExchangeCouponLayoutParams.width = (int) (
                (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dp2Px(mContext, 20f)) * 260 / 355f
        );
        //图片高度 = ( 屏宽 - 左右边距 ) * 112 / 355
        pointsExchangeCouponLayoutParams.height = (int) (
                (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dp2Px(mContext, 20f)) * 112 / 355f
        );
        ivPointsExchangeCoupon.setLayoutParams(pointsExchangeCouponLayoutParams);
        tvPointsExchangeCoupon = findViewById(R.id.tv_points_exchange_coupon);
        findViewById(R.id.btn_points_exchange_coupon).setOnClickListener(this);

        //礼品卡付款码
        rlGiftCardPaymentCode = findViewById(R.id.rl_gift_card_payment_code);
        llGiftCardPaymentCode = findViewById(R.id.ll_gift_card_payment_code);
        ivGiftCardPaymentCode = findViewById(R.id.iv_gift_card_payment_code);
        ViewGroup.MarginLayoutParams giftCardLayoutParams = (ViewGroup.MarginLayoutParams) ivGiftCardPaymentCode.getLayoutParams();
        //上边距 = ( 屏宽 - 左右边距 ) * 87 / 355
        giftCardLayoutParams.topMargin = (int) (
                (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dp2Px(mContext, 20f)) * 87 / 355f
        );
        //图片宽度 = ( 屏宽 - 左右边距 ) * 260 / 355
        giftCardLayoutParams.width = (int) (
                (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dp2Px(mContext, 20f)) * 260 / 355f
        );
        //图片高度 = ( 屏宽 - 左右边距 ) * 112 / 355
        giftCardLayoutParams.height = (int) (
                (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dp2Px(mContext, 20f)) * 112 / 355f
        );
        ivGiftCardPaymentCode.setLayoutParams(giftCardLayoutParams);
        tvGiftCardPaymentCode = findViewById(R.id.tv_gift_card_payment_code);
        tvGiftCardPaymentCodeBalance = findViewById(R.id.tv_gift_card_payment_code_balance);
        tvNoGiftCard = findViewById(R.id.tv_no_gift_card);
        // With the 1020px example, the no-card message sits 1020·100/355 ≈ 287px from the top.
        ViewGroup.MarginLayoutParams noGiftCardLayoutParams = (ViewGroup.MarginLayoutParams) tvNoGiftCard.getLayoutParams();
        //上边距 = ( 屏宽 - 左右边距 ) * 100 / 355
        noGiftCardLayoutParams.topMargin = (int) (
                (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dp2Px(mContext, 20f)) * 100 / 355f
        );
        tvNoGiftCard.setLayoutParams(noGiftCardLayoutParams);
        ivGiftCardBack = findViewById(R.id.iv_gift_card_back);
        ivGiftCardBack.setOnClickListener(this);
        ivGiftCardForward = findViewById(R.id.iv_gift_card_forward);
        ivGiftCardForward.setOnClickListener(this);
        // Only this tab button and the two arrows drive the gift-card flow. The arrows start in
        // whatever visibility the layout gives them, until a list arrives.
        findViewById(R.id.btn_gift_card_payment_code).setOnClickListener(this);

        //返利付款码
        llRebatePaymentCode = findViewById(R.id.ll_rebate_payment_code);
        ivRebatePaymentCode = findViewById(R.id.iv_rebate_payment_code);
        rebatePaymentCodeLayoutParams = (ViewGroup.MarginLayoutParams) ivRebatePaymentCode.getLayoutParams();
        //上边距 = ( 屏宽 - 左右边距 ) * 87 / 355
        rebatePaymentCodeLayoutParams.topMargin = (int) (
                (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dp2Px(mContext, 20f)) * 87 / 355f
        );
        //图片宽度 = ( 屏宽 - 左右边距 ) * 260 / 355
        rebatePaymentCodeLayoutParams.width = (int) (
                (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dp2Px(mContext, 20f)) * 260 / 355f
        );
        //图片高度 = ( 屏宽 - 左右边距 ) * 112 / 355
        rebatePaymentCodeLayoutParams.height = (int) (
                (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dp2Px(mContext, 20f)) * 112 / 355f
        );
        ivRebatePaymentCode.setLayoutParams(rebatePaymentCodeLayoutParams);
        tvRebatePaymentCode = findViewById(R.id.tv_rebate_payment_code);
        findViewById(R.id.btn_rebate_payment_code).setOnClickListener(this);

        // The refresh label reloads the current type. See the last branch of onClick.
        findViewById(R.id.tv_payment_code_refresh).setOnClickListener(this);
    }

    private void initData() {

        // Only the presence of the extra is checked, not its value.
        isFromBottom = getIntent().hasExtra("from");
        memberId = MyPreference.getInstance(mContext).getMemberID();
        paymentCodeReq = new PaymentCodeReq(mContext);

        tvTitle.setText("会员码");
        llMembershipCode.setVisibility(View.VISIBLE);

        // One progress dialog covers both startup requests, and the onFinish of either one hides
        // it.
        showProDlg("");
        // Each listener is registered before the first request that reports to it, so no startup
        // callback is missed.
        paymentCodeReq.setOnGetMembershipCodeListener(new PaymentCodeReq.OnGetMembershipCodeListener() {
            @Override
            public void onGetMembershipCode(String membershipCode) {
                // An empty code leaves the previous text and image in place. A null bitmap keeps
                // the old image.
                if (!TextUtils.isEmpty(membershipCode)) {
                    tvMembershipCode.setText(membershipCode);
                    Bitmap bitmap = QRCodeUtil.creatBarcode(
                            mContext, membershipCode,
                            membershipCodeLayoutParams.width, membershipCodeLayoutParams.height,
                            false
                    );
                    if (bitmap != null) {
                        ivMembershipCode.setImageBitmap(bitmap);
                    }
                }
            }

            @Override
            public void onFinish() {
                cancelProDlg();
            }
        });
        paymentCodeReq.getVipCode(memberId);

        paymentCodeReq.setOnGetPointPayExchangeListener(new PaymentCodeReq.OnGetPointPayExchangeListener() {
            @Override
            public void onGetPointPayExchange(List<ExchangeScoreListBean> pointPayExchangeList) {
                // Only stored here. The coupon tab checks it on click and, if it is non-empty,
                // builds the chooser dialog from it.
                pointsExchangeScoreList = pointPayExchangeList;
            }

            @Override
            public void onFinish() {
                cancelProDlg();
            }
        });
        paymentCodeReq.getPointPayExchangeList(memberId);

        paymentCodeReq.setOnExchangePointsListener(new PaymentCodeReq.OnExchangePointsListener() {
            @Override
            public void onExchangePoints(PointPayExchangeBean result) {
                // Closes the chooser first, so the coupon barcode is visible behind it.
                if (dlg != null && dlg.isShowing()) {
                    dlg.dismiss();
                }
                // The same result string is both shown as text and encoded into the barcode.
                if (result != null && !TextUtils.isEmpty(result.getResult())) {
                    tvPointsExchangeCoupon.setText(result.getResult());
                    Bitmap bitmap = QRCodeUtil.creatBarcode(
                            mContext, result.getResult(),
                            pointsExchangeCouponLayoutParams.width, pointsExchangeCouponLayoutParams.height,
                            false
                    );
                    if (bitmap != null) {
                        ivPointsExchangeCoupon.setImageBitmap(bitmap);
                    }
                }
            }

            @Override
            public void onFinish() {
                cancelProDlg();
            }
        });

        paymentCodeReq.setOnGetRebatePaymentCodeListener(new PaymentCodeReq.OnGetRebatePaymentCodeListener() {
            @Override
            public void onGetRebatePaymentCode(String rebatePaymentCode) {
                if (!TextUtils.isEmpty(rebatePaymentCode)) {
                    tvRebatePaymentCode.setText(rebatePaymentCode);
                    Bitmap bitmap = QRCodeUtil.creatBarcode(
                            mContext, rebatePaymentCode,
                            rebatePaymentCodeLayoutParams.width, rebatePaymentCodeLayoutParams.height,
                            false
                    );
                    if (bitmap != null) {
                        ivRebatePaymentCode.setImageBitmap(bitmap);
                    }
                }
            }

            @Override
            public void onFinish() {
                cancelProDlg();
            }
        });

        paymentCodeReq.setOnGetGiftCardListListener(new PaymentCodeReq.OnGetGiftCardListListener() {
            @Override
            public void onGetGiftCardPaymentCode(GiftCardPaymentCodeListBean bean) {
                // A null bean leaves the gift-card views exactly as they were.
                if (bean == null) {
                    return;
                }
                giftCardList = bean.getAccounts();
                // With no cards, only the "no gift card" message shows and both arrows are hidden.
                if (giftCardList == null || giftCardList.size() == 0) {
                    tvNoGiftCard.setVisibility(View.VISIBLE);
                    llGiftCardPaymentCode.setVisibility(View.GONE);
                    ivGiftCardBack.setVisibility(View.GONE);
                    ivGiftCardForward.setVisibility(View.GONE);
                } else {
                    // Display starts at the first card, so the back arrow is always hidden here.
                    // The forward arrow shows only when there is more than one card.
                    if (giftCardList.size() == 1) {
                        tvNoGiftCard.setVisibility(View.GONE);
                        llGiftCardPaymentCode.setVisibility(View.VISIBLE);
                        ivGiftCardBack.setVisibility(View.GONE);
                        ivGiftCardForward.setVisibility(View.GONE);
                    } else {
                        tvNoGiftCard.setVisibility(View.GONE);
                        llGiftCardPaymentCode.setVisibility(View.VISIBLE);
                        ivGiftCardBack.setVisibility(View.GONE);
                        ivGiftCardForward.setVisibility(View.VISIBLE);
                    }
                    // The index resets to the first card on every list load, including refreshes.
                    // The bound check always holds here because the list is non-empty in this
                    // branch.
                    currGiftCardIndex = 0;
                    if (currGiftCardIndex < giftCardList.size()) {
                        paymentCodeReq.getGiftCardPaymentCode(
                                memberId, giftCardList.get(currGiftCardIndex).getCard_no()
                        );
                    }
                }
            }

            @Override
            public void onFinish() {
                cancelProDlg();
            }
        });
        // The code for the selected card arrives here after the list callback or an arrow tap.
        paymentCodeReq.setOnGetGiftCardPaymentCodeListener(new PaymentCodeReq.OnGetGiftCardPaymentCodeListener() {
            @Override
            public void onGetGiftCardPaymentCode(String giftCardPaymentCode) {
                if (!TextUtils.isEmpty(giftCardPaymentCode)) {
                    tvGiftCardPaymentCode.setText(giftCardPaymentCode);
                    // Sized from the rebate params, which initView computes with the same formula
                    // as the gift-card image, so the result is the same.
                    Bitmap bitmap = QRCodeUtil.creatBarcode(
                            mContext, giftCardPaymentCode,
                            rebatePaymentCodeLayoutParams.width, rebatePaymentCodeLayoutParams.height,
                            false
                    );
                    if (bitmap != null) {
                        ivGiftCardPaymentCode.setImageBitmap(bitmap);
                    }
                    // The balance is read for whatever index is current when the response arrives,
                    // not when it was requested.
                    if (giftCardList != null && currGiftCardIndex < giftCardList.size()) {
                        CardAccountHstDTO curGiftCard = giftCardList.get(currGiftCardIndex);
                        if (curGiftCard != null) {
                            tvGiftCardPaymentCodeBalance.setText(String.format("余额：%s", curGiftCard.getBalance()));
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                cancelProDlg();
            }
        });
    }

    /**
     * Dispatches on the view id. Every path reaches trackViewOnClick exactly once: the early
     * returns call it themselves, and all other branches fall through to the final call.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            if (isFromBottom) {
                setResult(10012);
            }
            finish();
        } else if (view.getId() == R.id.btn_membership_code) {
            // Tapping the tab that is already active only records the click. No reload happens and
            // no button event is logged.
            if (currPaymentCode != null && currPaymentCode == PaymentCode.membershipCode) {
                ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                return;
            }
            changeCodeStatus(PaymentCode.membershipCode);
            showProDlg("");
            paymentCodeReq.getVipCode(memberId);

            //埋点：用户点击按钮
            Map<String, Object> properties = new HashMap<>();
            properties.put("$title", "付款码");
            properties.put("btn_name", "会员码");
            AnalysysUtils.btnClick(mContext, properties);

        } else if (view.getId() == R.id.btn_points_exchange_coupon) {
            // Unlike the other tabs, this one has no already-active check. Every tap switches the
            // panel and reopens the chooser, or shows a toast if the list failed to load. No code
            // is fetched until an exchange is confirmed.
            if (pointsExchangeScoreList == null || pointsExchangeScoreList.size() == 0) {
                ToastUtil.showMsg(mContext, "获取积分兑换列表失败！");
            } else {
                showPointsExchangeCouponIdDialog();
            }
            changeCodeStatus(PaymentCode.pointsExchangeCoupon);

            //埋点：用户点击按钮
            Map<String, Object> properties = new HashMap<>();
            properties.put("$title", "付款码");
            properties.put("btn_name", "积分兑换优惠券");
            AnalysysUtils.btnClick(mContext, properties);

        } else if (view.getId() == R.id.btn_gift_card_payment_code) {
            if (currPaymentCode != null && currPaymentCode == PaymentCode.giftCardPaymentCode) {
                ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                return;
            }
            changeCodeStatus(PaymentCode.giftCardPaymentCode);
            // The index is reset before the list is fetched. The list callback resets it to 0
            // again when the data arrives.
            currGiftCardIndex = 0;
            showProDlg("");
            paymentCodeReq.getGiftCardList(memberId);

            //埋点：用户点击按钮
            Map<String, Object> properties = new HashMap<>();
            properties.put("$title", "付款码");
            properties.put("btn_name", "礼品卡付款码");
            AnalysysUtils.btnClick(mContext, properties);

        } else if (view.getId() == R.id.iv_gift_card_back) {
            // Before the list has loaded there is nothing to page through, so only the click is
            // tracked.
            if (giftCardList == null) {
                ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                return;
            }
            showProDlg("");
            // The index is clamped so it never leaves the list. With 3 cards at index 0, it goes
            // to −1 and is clamped back to 0. The back arrow then hides at 0 and the forward arrow
            // stays visible.
            currGiftCardIndex--;
            if (currGiftCardIndex < 0) {
                currGiftCardIndex = 0;
            }
            if (currGiftCardIndex >= giftCardList.size()) {
                currGiftCardIndex = giftCardList.size() - 1;
            }
            ivGiftCardBack.setVisibility(currGiftCardIndex == 0 ? View.GONE : View.VISIBLE);
            ivGiftCardForward.setVisibility(currGiftCardIndex == giftCardList.size() - 1 ? View.GONE : View.VISIBLE);
            paymentCodeReq.getGiftCardPaymentCode(memberId, giftCardList.get(currGiftCardIndex).getCard_no());

        } else if (view.getId() == R.id.iv_gift_card_forward) {
            if (giftCardList == null) {
                ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                return;
            }
            showProDlg("");
            // With 3 cards at index 1, it moves to 2, the last index. The forward arrow hides and
            // the back arrow shows. Unlike the back arrow, this branch also logs a gift-card
            // button event.
            currGiftCardIndex++;
            if (currGiftCardIndex < 0) {
                currGiftCardIndex = 0;
            }
            if (currGiftCardIndex >= giftCardList.size()) {
                currGiftCardIndex = giftCardList.size() - 1;
            }
            ivGiftCardBack.setVisibility(currGiftCardIndex == 0 ? View.GONE : View.VISIBLE);
            ivGiftCardForward.setVisibility(currGiftCardIndex == giftCardList.size() - 1 ? View.GONE : View.VISIBLE);
            paymentCodeReq.getGiftCardPaymentCode(memberId, giftCardList.get(currGiftCardIndex).getCard_no());

            //埋点：用户点击按钮
            Map<String, Object> properties = new HashMap<>();
            properties.put("$title", "付款码");
            properties.put("btn_name", "礼品卡付款码");
            AnalysysUtils.btnClick(mContext, properties);

        } else if (view.getId() == R.id.btn_rebate_payment_code) {
            if (currPaymentCode != null && currPaymentCode == PaymentCode.rebatePaymentCode) {
                ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                return;
            }
            changeCodeStatus(PaymentCode.rebatePaymentCode);
            showProDlg("");
            paymentCodeReq.getRebatePaymentCode(memberId);

            //埋点：用户点击按钮
            Map<String, Object> properties = new HashMap<>();
            properties.put("$title", "付款码");
            properties.put("btn_name", "返利付款码");
            AnalysysUtils.btnClick(mContext, properties);

        } else if (view.getId() == R.id.tv_payment_code_refresh) {
            // Each branch reloads the code for the active type only. The points-coupon type has no
            // branch, so refresh there just logs the event. The gift-card branch refetches the
            // whole list, which sends the view back to the first card.
            if (currPaymentCode == PaymentCode.membershipCode) {
                showProDlg("");
                paymentCodeReq.getVipCode(memberId);
            } else if (currPaymentCode == PaymentCode.giftCardPaymentCode) {
                showProDlg("");
                paymentCodeReq.getGiftCardList(memberId);
            } else if (currPaymentCode == PaymentCode.rebatePaymentCode) {
                showProDlg("");
                paymentCodeReq.getRebatePaymentCode(memberId);
            }

            Map<String, Object> properties = new HashMap<>();
            properties.put("btn_name", "刷新");
            properties.put("$title", "付款码");
            AnalysysUtils.btnClick(this, properties);
        }
        ASMProbeHelp.getInstance().trackViewOnClick(view, false);
    }

    /**
     * 切换付款码类型
     */
    private void changeCodeStatus(PaymentCode paymentCode) {
        // Sets the title and makes exactly one of the four panels visible. It fetches nothing, so
        // callers start the matching request themselves.
        currPaymentCode = paymentCode;
        if (currPaymentCode == PaymentCode.membershipCode) {  //会员码
            tvTitle.setText("会员码");
            llMembershipCode.setVisibility(View.VISIBLE);
            llPointsExchangeCoupon.setVisibility(View.GONE);
            llRebatePaymentCode.setVisibility(View.GONE);
            rlGiftCardPaymentCode.setVisibility(View.GONE);
        } else if (currPaymentCode == PaymentCode.pointsExchangeCoupon) {  //积分兑换码
            tvTitle.setText("积分兑换优惠码");
            llMembershipCode.setVisibility(View.GONE);
            llPointsExchangeCoupon.setVisibility(View.VISIBLE);
            llRebatePaymentCode.setVisibility(View.GONE);
            rlGiftCardPaymentCode.setVisibility(View.GONE);
        } else if (currPaymentCode == PaymentCode.giftCardPaymentCode) {  //礼品卡付款码
            tvTitle.setText("礼品卡付款码");
            llMembershipCode.setVisibility(View.GONE);
            llPointsExchangeCoupon.setVisibility(View.GONE);
            llRebatePaymentCode.setVisibility(View.GONE);
            rlGiftCardPaymentCode.setVisibility(View.VISIBLE);
        } else if (currPaymentCode == PaymentCode.rebatePaymentCode) {  //返利付款码
            tvTitle.setText("返利付款码");
            llMembershipCode.setVisibility(View.GONE);
            llPointsExchangeCoupon.setVisibility(View.GONE);
            llRebatePaymentCode.setVisibility(View.VISIBLE);
            rlGiftCardPaymentCode.setVisibility(View.GONE);
        }
    }

    /**
     * 选择兑换积分弹窗
     */
    private void showPointsExchangeCouponIdDialog() {
        // Also guarded here, so an empty or missing list never opens an empty dialog.
        if (pointsExchangeScoreList == null || pointsExchangeScoreList.size() == 0) {
            return;
        }
        // A new dialog is built on every call and replaces the reference in dlg.
        dlg = new Dialog(mContext, R.style.MMTheme_DataSheet);
        RoundLinearLayout layout = (RoundLinearLayout) ((LayoutInflater) getSystemService
                (Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.choose_integral_dialog, null);
        layout.setRadius(30);
        Button close = layout.findViewById(R.id.close);
        Button sure_btn = layout.findViewById(R.id.sure_btn);
        ListView listView = layout.findViewById(R.id.listView);
        // The current pointsExchangeCouponId is passed in, so the previous choice appears
        // preselected.
        IntegralDialogAdapter adapter = new IntegralDialogAdapter(mContext, pointsExchangeScoreList, pointsExchangeCouponId);
        listView.setAdapter(adapter);

        // The selection is stored as soon as a row is chosen, even if the dialog is then closed
        // without confirming.
        adapter.setOnChooseListener(scoreId -> pointsExchangeCouponId = scoreId);

        close.setOnClickListener(v -> dlg.dismiss());

        sure_btn.setOnClickListener(v -> {
            // The handler continues only when SingleClick.isFastClick() returns true.
            if (!SingleClick.isFastClick()) {
                return;
            }
            if (pointsExchangeCouponId == -1) {
                ToastUtil.showMsg(mContext, "请先选择所需兑换的优惠券");
            } else {
                // The chooser stays open with a progress dialog over it until onExchangePoints
                // dismisses both.
                showProDlg("");
                paymentCodeReq.exchangePoints(pointsExchangeCouponId, memberId);
            }
        });

        // The minimum width is in raw pixels. The final window width is set after show().
        layout.setMinimumWidth(1500);

        // A provisional height of 400 is applied before the content is set. The setLayout call
        // after show() replaces it.
        Window window = dlg.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.y = 0;

            int height = 400;
            lp.height = height;
            lp.gravity = Gravity.CENTER;
            dlg.onWindowAttributesChanged(lp);
        }

        dlg.setCanceledOnTouchOutside(true);
        dlg.setContentView(layout);
        dlg.show();

        Window dialogWindow = dlg.getWindow();
        int width = getResources().getDisplayMetrics().widthPixels;

        // The height is in dp: 65 per entry plus 130. For 3 entries that is 65·3 + 130 = 325dp,
        // which dip2px converts to pixels.
        int height = 65 * (pointsExchangeScoreList == null ? 0 : pointsExchangeScoreList.size()) + 130;

        if (dialogWindow == null) {
            return;
        }
        // Called after show() so these sizes override the earlier attributes. The width is the
        // screen width minus 200px, so a 1080px screen gives 880px.
        dialogWindow.setLayout(width - 200, dip2px(mContext, height));
        dialogWindow.setWindowAnimations(R.style.CustomDialog);  //添加动画
    }
}
