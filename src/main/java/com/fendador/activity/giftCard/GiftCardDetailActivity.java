/*
 * Shows one gift card's details. The card passed in the starting intent supplies only its number:
 * getGiftCardInfo posts that number to the server, and the returned card replaces cardInfo before
 * setData fills the views. The card's state string and its allow_present flag decide which button
 * panels appear. Buttons open the payment-code, usage-record or give-friend screens, or open a
 * confirmation dialog whose confirm runs giftCardActive. A successful activation switches the
 * panels in place and posts an EventBus event, and each request shows a progress dialog that
 * onFinished dismisses.
 */
package com.fendador.activity.giftCard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.activity.main.BaseActivity;
import com.fendador.cache.MyPreference;
import com.fendador.entity.CardAccountHstDTO;
import com.fendador.entity.EventMessage;
import com.fendador.entity.EventType;
import com.fendador.entity.ResponseBean;
import com.fendador.entity.ResultBean;
import com.fendador.sku.utils.ScreenUtils;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.DebugLog;
import com.fendador.util.ImageCacheUtil;
import com.fendador.util.RequestUtils;
import com.fendador.util.ToastUtil;
import com.fendador.view.GiftCardSelfUseDialog;
import com.analysys.ANSAutoPageTracker;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class GiftCardDetailActivity extends BaseActivity implements View.OnClickListener, ANSAutoPageTracker {

    private static final String PAGE_TITLE = "礼品卡详情";
    public final static String INTENT_KEY_CARD_INFO = "cardInfo";
    /**
     * Request code matched in onActivityResult, so this screen closes only when the give-friend
     * screen it started reports RESULT_OK.
     */
    private static final int REQUEST_CODE_GIVE_FRIEND = 14444;
    private Context mContext;
    private ImageView rivGiftCard;
    private TextView tvCardName, tvBalanceLeft, tvBalance, tvStoreLimit, tvEffectiveDate, tvInstructionsForUse, tvActiveSelfUse;
    private LinearLayout llActivated, llNotActive, llStoreLimit, llEffectiveDate, llInstructionsForUse;
    /**
     * Starts as the object from the intent extra and is replaced by the server's copy when
     * getGiftCardInfo succeeds; the click handlers read whichever copy is current.
     */
    private CardAccountHstDTO cardInfo;
    /**
     * One Gson instance is shared by both response callbacks.
     */
    private final Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_card_detail);
        mContext = this;
        // initView must run first, because initData reads rivGiftCard's layout params and that
        // field is null until the view is looked up.
        initView();
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or any result other than RESULT_OK, leaves this screen open.
        if (requestCode == REQUEST_CODE_GIVE_FRIEND) {
            if (resultCode == RESULT_OK) {
                finish();
            }
        }
    }

    private void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(R.string.gift_card_detail);
        rivGiftCard = findViewById(R.id.riv_gift_card);
        tvCardName = findViewById(R.id.tv_card_name);

        tvBalanceLeft = findViewById(R.id.tv_balance_left);
        tvBalance = findViewById(R.id.tv_balance);

        llActivated = findViewById(R.id.ll_activated);
        findViewById(R.id.tv_now_use).setOnClickListener(this);
        findViewById(R.id.tv_use_card_record).setOnClickListener(this);

        llNotActive = findViewById(R.id.ll_not_active);
        findViewById(R.id.tv_give_friend).setOnClickListener(this);
        findViewById(R.id.tv_active_use).setOnClickListener(this);
        tvActiveSelfUse = findViewById(R.id.tv_active_self_use);
        tvActiveSelfUse.setOnClickListener(this);

        llStoreLimit = findViewById(R.id.ll_store_limit);
        tvStoreLimit = findViewById(R.id.tv_store_limit);

        llEffectiveDate = findViewById(R.id.ll_effective_date);
        tvEffectiveDate = findViewById(R.id.tv_effective_date);

        llInstructionsForUse = findViewById(R.id.ll_instructions_for_use);
        tvInstructionsForUse = findViewById(R.id.tv_instructions_for_use);
    }

    private void initData() {
        // The extra can be null; the image height below is still set, but then no request is made
        // and the views keep their layout defaults.
        cardInfo = (CardAccountHstDTO) getIntent().getSerializableExtra(INTENT_KEY_CARD_INFO);

        ViewGroup.LayoutParams layoutParams = rivGiftCard.getLayoutParams();
        // Height is half of (screen width minus 70 dp), and the multiplication happens before the
        // integer division; for example, width 1080 px with 70 dp = 210 px gives 870 * 150 / 300 =
        // 435 px.
        layoutParams.height = (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dp2PxInt(mContext, 70.0F)) * 150 / 300;
        rivGiftCard.setLayoutParams(layoutParams);

        if (cardInfo == null) return;
        getGiftCardInfo(cardInfo.getCard_no());
    }

    /**
     * 设置数据
     */
    private void setData() {
        if (cardInfo == null) return;
        ImageCacheUtil.loadImageCenterCrop(mContext, rivGiftCard, cardInfo.getImage_url());
        tvCardName.setText(cardInfo.getName() != null ? cardInfo.getName() : "");

        // The pattern "0.00" always prints two decimals, so 12.5 shows as "12.50" and 3 shows as
        // "3.00".
        DecimalFormat df = new DecimalFormat("0.00");
        String balance = df.format(cardInfo.getBalance());
        tvBalance.setText(balance);

        // 已激活 余额
        if ("已激活".equals(cardInfo.getState())) {
            // State "已激活" shows the activated panel and the validity row. A state matching neither
            // literal changes no panel, so each panel keeps whatever the layout or an earlier call
            // set.
            llActivated.setVisibility(View.VISIBLE);
            llNotActive.setVisibility(View.GONE);
            tvBalanceLeft.setText("余额：¥");
            tvBalanceLeft.setTextColor(getResources().getColor(R.color.color_ff333333));
            llEffectiveDate.setVisibility(View.VISIBLE);
        } else if ("未激活".equals(cardInfo.getState())) {
            tvBalanceLeft.setText("¥");
            tvBalanceLeft.setTextColor(getResources().getColor(R.color.text_decorate));
            llActivated.setVisibility(View.GONE);
            llEffectiveDate.setVisibility(View.GONE);
            // For the "未激活" state, allow_present chooses between the not-active panel and the lone
            // self-use button; only one of the two is made visible.
            if (cardInfo.getAllow_present()) {
                llNotActive.setVisibility(View.VISIBLE);
                tvActiveSelfUse.setVisibility(View.GONE);
            } else {
                llNotActive.setVisibility(View.GONE);
                tvActiveSelfUse.setVisibility(View.VISIBLE);
            }
        }

        // 门店限制
        if (TextUtils.isEmpty(cardInfo.getStore_limit())) {
            // A null or empty store limit hides the whole row, not just its text.
            llStoreLimit.setVisibility(View.GONE);
        } else {
            llStoreLimit.setVisibility(View.VISIBLE);
            tvStoreLimit.setText(cardInfo.getStore_limit());
        }

        // 有效期
        if (!TextUtils.isEmpty(cardInfo.getBegin_date())) {
            try {
                // String.format writes a null end date as the text "null". The catch branch
                // rebuilds the text, using empty strings for null parts.
                tvEffectiveDate.setText(String.format("%s至%s", cardInfo.getBegin_date() ,cardInfo.getEnd_date()));
            } catch (Exception e) {
                tvEffectiveDate.setText(String.format("%s至%s", (cardInfo.getBegin_date() != null ? cardInfo.getBegin_date() : "")
                        , !TextUtils.isEmpty(cardInfo.getEnd_date()) ? cardInfo.getEnd_date() : ""));
            }
        } else {
            tvEffectiveDate.setVisibility(View.GONE);
        }

        // 备注
        String remark = cardInfo.getRemark();
        if (!TextUtils.isEmpty(remark)) {
            llInstructionsForUse.setVisibility(View.VISIBLE);
            // The full-width "；" is the separator when the remark contains it, otherwise the ASCII
            // ";". split takes a regex, but neither character has a special meaning there.
            String symbol = "；";
            if (!remark.contains(symbol)) {
                symbol = ";";
            }
            // split drops trailing empty parts. A remark made only of separators, such as "；",
            // yields an empty array, and the text then stays empty.
            String[] split = remark.split(symbol);
            StringBuilder content = new StringBuilder();
            if (split.length != 0) {
                // Each part is trimmed and rejoined with the separator plus a newline, and the
                // last part gets neither; for example, "a；b ；c" becomes "a；\nb；\nc".
                for (int i = 0; i < split.length; i++) {
                    content.append(split[i].trim());
                    if (i != split.length - 1) {
                        content.append(symbol).append("\n");
                    }
                }
            }
            tvInstructionsForUse.setText(content.toString());
        } else {
            llInstructionsForUse.setVisibility(View.GONE);
            // The text is cleared as well as the row hidden, so no earlier remark lingers.
            tvInstructionsForUse.setText("");
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view.getId() == R.id.tv_now_use) { // 立即使用
            Intent intent = new Intent(mContext, GiftCardPaymentCodeActivity.class);
            intent.putExtra("cardNo", cardInfo.getCard_no());
            startActivity(intent);
        } else if (view.getId() == R.id.tv_use_card_record) { // 使用记录
            Intent intent = new Intent(mContext, GiftCardUsageRecordActivity.class);
            Bundle bundle = new Bundle();
            // The whole card object is handed on, while the payment-code screen above gets only
            // the card number.
            bundle.putSerializable(INTENT_KEY_CARD_INFO, cardInfo);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (view.getId() == R.id.tv_give_friend) { // 赠送朋友
            Intent intent = new Intent(mContext, GiftCardGiveFriendActivity.class);
            intent.putExtra(INTENT_KEY_CARD_INFO, cardInfo);
            // Started for a result so that onActivityResult can close this screen after the
            // give-friend screen succeeds.
            startActivityForResult(intent, REQUEST_CODE_GIVE_FRIEND);
        } else if (view.getId() == R.id.tv_active_use) { // 激活自用
            // When isFastClick() returns true the tap is ignored and no dialog opens. Cancelling
            // the dialog does nothing.
            if (!isFastClick()) {
                GiftCardSelfUseDialog dialog = new GiftCardSelfUseDialog(mContext);
                dialog.setOnClickListener(new GiftCardSelfUseDialog.OnClickListener() {

                    @Override
                    public void onSure() {
                        giftCardActive();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                dialog.showDialog();
            }
        } else if (view.getId() == R.id.tv_active_self_use) {
            // Runs the same confirmation and activation as tv_active_use; this is the button shown
            // for "未激活" cards whose allow_present is false.
            if (!isFastClick()) {
                GiftCardSelfUseDialog dialog = new GiftCardSelfUseDialog(mContext);
                dialog.setOnClickListener(new GiftCardSelfUseDialog.OnClickListener() {

                    @Override
                    public void onSure() {
                        giftCardActive();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                dialog.showDialog();
            }
        }
        // Every click, back included, is reported to the analytics probe after it is handled.
        ASMProbeHelp.getInstance().trackViewOnClick(view,false);
    }

    // 礼品卡激活
    private void giftCardActive() {
        // The progress dialog opened here is closed in onFinished, which xUtils calls after
        // success, error or cancellation alike.
        showProDlg("");
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Member/GiftCard/CardActive");
        JSONObject obj = new JSONObject();
        try {
            obj.put("memberid", MyPreference.getInstance(mContext).getMemberID());
            obj.put("CardNo", cardInfo.getCard_no());
            RequestUtils requestUtils = new RequestUtils(mContext, params);
            // prepareReq wraps the JSON with the method name to build the posted body.
            String requestParams = requestUtils.prepareReq(obj.toString(), "Member.GiftCard.CardActive");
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
                    Type type = new TypeToken<ResponseBean<ResultBean>>() {
                    }.getType();
                    ResponseBean<ResultBean> responseBean = gson.fromJson(result, type);
                    // Only code 200 counts as activated. The panels are switched directly instead
                    // of refetching, so the balance and dates stay as last loaded, and the event
                    // asks any listening gift card list to reload.
                    if (responseBean != null && responseBean.getCode() == 200) {
                        llActivated.setVisibility(View.VISIBLE);
                        llNotActive.setVisibility(View.GONE);
                        tvActiveSelfUse.setVisibility(View.GONE);

                        tvBalanceLeft.setText("余额：¥");
                        tvBalanceLeft.setTextColor(getResources().getColor(R.color.color_ff333333));
                        EventMessage eventMessage = new EventMessage(EventType.EVENT_GIFT_CARD_LIST_NEED_REFRESH,"刷新礼品卡列表");
                        EventBus.getDefault().post(eventMessage);
                    }
                    // A non-empty server message is toasted whether or not the activation
                    // succeeded.
                    if (responseBean != null) {
                        if (!TextUtils.isEmpty(responseBean.getMessage())) {
                            ToastUtil.showMsg(mContext, responseBean.getMessage());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    DebugLog.e(e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Request errors are only logged: no toast is shown and the panels stay unchanged.
                DebugLog.e(ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {
                DebugLog.e(cex.toString());
            }

            @Override
            public void onFinished() {
                cancelProDlg();
            }
        });
    }

    /**
     * 请求礼品卡数据
     */
    private void getGiftCardInfo(String cardNo) {
        showProDlg("");
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS
                + "Member/GiftCard/GetCardAccountsInfo");
        DebugLog.d("地址==>>" + params.getUri());
        JSONObject obj = new JSONObject();
        try {
            obj.put("memberID", MyPreference.getInstance(mContext).getMemberID());
            obj.put("cardNo", cardNo);
            RequestUtils requestUtils = new RequestUtils(mContext, params);
            String requestParams = requestUtils.prepareReq(obj.toString(), "Member.GiftCard.GetCardAccountsInfo");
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
                    // The anonymous TypeToken subclass keeps the generic argument, so Gson builds
                    // the data field as CardAccountHstDTO.
                    Type type = new TypeToken<ResponseBean<CardAccountHstDTO>>() {
                    }.getType();
                    ResponseBean responseBean = gson.fromJson(result, type);
                    // This check uses isSuccess(), not the code-200 test used for activation. On
                    // failure nothing is shown, and the views keep their layout defaults.
                    if (responseBean != null && responseBean.isSuccess()) {
                        cardInfo = (CardAccountHstDTO) responseBean.getData();
                        setData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    DebugLog.e(e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {
                DebugLog.e(cex.toString());
            }

            @Override
            public void onFinished() {
                cancelProDlg();
            }
        });
    }

    @Override
    public Map<String, Object> registerPageProperties() {
        Map<String, Object> map = new HashMap<>();
        // "$title" is the page title given to the analytics page tracker; registerPageUrl below
        // reports the class name as the page URL.
        map.put("$title", PAGE_TITLE);
        return map;
    }

    @Override
    public String registerPageUrl() {
        return GiftCardDetailActivity.class.getName();
    }
}
