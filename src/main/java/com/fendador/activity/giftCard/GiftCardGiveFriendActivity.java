/*
 * Lets the user give a gift card to a friend, either by mobile number or through a WeChat share;
 * the card arrives as a serialized CardAccountHstDTO under INTENT_KEY_CARD_INFO. onCreate builds
 * the views, then initData reads the card, sizes the card image and fills in the name and balance.
 * In onClick, the two option rows toggle which send control is visible. The phone path checks both
 * entries and posts them to the presentbymobile endpoint; on a true result it broadcasts a
 * list-refresh event, opens the success screen and finishes with RESULT_OK. The WeChat path starts
 * a share task and finishes with RESULT_OK one second later through the shared handler, whose
 * pending posts onDestroy clears.
 */
package com.fendador.activity.giftCard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.activity.giftCard.dialog.GiftCardGiveFriendFailDialog;
import com.fendador.activity.main.BaseActivity;
import com.fendador.cache.MyPreference;
import com.fendador.entity.CardAccountHstDTO;
import com.fendador.entity.EventMessage;
import com.fendador.entity.EventType;
import com.fendador.entity.ResponseBean;
import com.fendador.entity.ShareBean;
import com.fendador.sku.utils.ScreenUtils;
import com.fendador.task.WeiXinTask;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.DebugLog;
import com.fendador.util.ImageCacheUtil;
import com.fendador.util.PriceUtil;
import com.fendador.util.RequestUtils;
import com.fendador.util.SingleClick;
import com.fendador.util.ToastUtil;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 描述: 礼品卡赠送好友页面
 */
public class GiftCardGiveFriendActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Extra key under which callers put the Serializable CardAccountHstDTO; initData reads it back
     * with the same key.
     */
    public static final String INTENT_KEY_CARD_INFO = "cardInfo";

    private Context mContext;

    private ImageView rivGiftCard;
    private TextView tvCardName, tvBalance;

    private ImageView ivPhone, ivWxFriend;
    private LinearLayout llByPhone;
    private EditText etPhone, etPhoneAgain;
    private TextView tvWxGiveFriend;

    /**
     * One parser instance, reused for every presentbymobile response this screen receives.
     */
    private final Gson gson = new Gson();
    /**
     * Created while the activity is built; it carries only the delayed finish after a WeChat
     * share.
     */
    private final Handler handler = new Handler();

    /**
     * Stays null when the intent has no extra, in which case initData leaves the card image, name
     * and balance unfilled.
     */
    private CardAccountHstDTO cardInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_card_give_friend);
        mContext = GiftCardGiveFriendActivity.this;
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Removing every pending callback keeps the one-second delayed finish from running after
        // the activity is destroyed.
        handler.removeCallbacksAndMessages(null);

        super.onDestroy();
    }

    private void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText("赠送好友");

        rivGiftCard = findViewById(R.id.riv_gift_card);
        tvCardName = findViewById(R.id.tv_card_name);
        tvBalance = findViewById(R.id.tv_balance);

        findViewById(R.id.ll_phone).setOnClickListener(this);
        findViewById(R.id.ll_wx_friend).setOnClickListener(this);
        ivPhone = findViewById(R.id.iv_phone);
        ivWxFriend = findViewById(R.id.iv_wx_friend);
        llByPhone = findViewById(R.id.ll_by_phone);
        tvWxGiveFriend = findViewById(R.id.tv_wx_give_friend);
        tvWxGiveFriend.setOnClickListener(this);
        findViewById(R.id.tv_give_friend).setOnClickListener(this);

        etPhone = findViewById(R.id.et_phone);
        etPhoneAgain = findViewById(R.id.et_phone_again);
        TextView tvHint1 = findViewById(R.id.tv_hint_1);
        TextView tvHint2 = findViewById(R.id.tv_hint_2);
        // Html.fromHtml renders the font tags, so the second sentence of each hint shows in the
        // highlight color while the rest keeps the default text color.
        tvHint1.setText(Html.fromHtml("1.请仔细核对手机号，是否填写正确。<font color=\"#FF671D\">发起转赠后，礼品卡将会直接到达对方的账户。</font>"));
        tvHint2.setText(Html.fromHtml("2.若用户不是爱婴室注册用户，无法通过手机号转赠。<font color=\"#FF671D\">提醒ta先注册成为爱婴室会员，或可通过微信好友转赠。</font>若用户为爱婴室注册用户，通过手机号转赠，转赠成功后ta将收到一条短信。"));
    }

    private void initData() {
        cardInfo = (CardAccountHstDTO) getIntent().getSerializableExtra(INTENT_KEY_CARD_INFO);

        // Called before the null-card return below, so it runs on every start of the screen.
        regToWX();

        ViewGroup.LayoutParams rivParams = rivGiftCard.getLayoutParams();
        int radio = 150;
        // Height is half of the screen width minus 70dp (150/300). For example, on a 1080px-wide
        // screen at density 3, 70dp is 210px, so (1080 - 210) * 150 / 300 = 435px.
        rivParams.height = (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dp2PxInt(mContext, 70)) * radio / 300;
        rivGiftCard.setLayoutParams(rivParams);

        // The image height is set before this check, so the card slot keeps its size even when no
        // card was passed.
        if (cardInfo == null) return;
        //加载卡样式
        ImageCacheUtil.loadImageCenterCrop(mContext, rivGiftCard, cardInfo.getImage_url());
        tvCardName.setText(cardInfo.getName() != null ? cardInfo.getName() : "");
        tvBalance.setText(PriceUtil.parseDouble(cardInfo.getBalance()));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.ll_phone:
                // Choosing the phone row checks its icon, unchecks the WeChat one, shows the phone
                // inputs and hides the WeChat send button; the ll_wx_friend case does the reverse.
                ivPhone.setImageResource(R.mipmap.check_agree);
                ivWxFriend.setImageResource(R.mipmap.check_unagree);
                llByPhone.setVisibility(View.VISIBLE);
                tvWxGiveFriend.setVisibility(View.GONE);
                break;

            case R.id.ll_wx_friend:
                ivPhone.setImageResource(R.mipmap.check_unagree);
                ivWxFriend.setImageResource(R.mipmap.check_agree);
                llByPhone.setVisibility(View.GONE);
                tvWxGiveFriend.setVisibility(View.VISIBLE);
                break;

            case R.id.tv_give_friend:
                // 手机号转赠
                if (SingleClick.isFastClick()) {
                    String firstPhone = etPhone.getText().toString().trim();
                    String secondPhone = etPhoneAgain.getText().toString().trim();
                    // Only the case where both fields are empty gets this message; a single empty
                    // field fails a later check instead, e.g. an empty second entry fails the
                    // equality test.
                    if (TextUtils.isEmpty(firstPhone) && TextUtils.isEmpty(secondPhone)) {
                        ToastUtil.showMsg(mContext, "请输入手机号");
                        // Each early return reports the click itself, because returning skips the
                        // tracking call at the end of onClick.
                        ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                        return;
                    }
                    // Only the first entry is format-checked: it must be exactly 11 characters and
                    // start with 1, so a 1 followed by ten digits passes while a 10-character
                    // entry does not. The second entry is covered by having to equal the first.
                    if (firstPhone.length() != 11 || !firstPhone.startsWith("1")) {
                        ToastUtil.showMsg(mContext, "请输入正确格式的手机号");
                        ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                        return;
                    }
                    if (!firstPhone.equals(secondPhone)) {
                        ToastUtil.showMsg(mContext, "请检查手机号");
                        ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                        return;
                    }

                    // By this point both entries are equal, so secondPhone repeats firstPhone; it
                    // is still sent as the confirmMobile field.
                    giveFriendByPhone(MyPreference.getInstance(mContext).getMemberID(), firstPhone, secondPhone, cardInfo.getCard_no());
                }
                break;

            case R.id.tv_wx_give_friend:
                // 微信好友转赠
                if (api.isWXAppInstalled()) {
                    ShareBean shareBean = new ShareBean();
                    // The share URL is only a query string holding the member id and card number,
                    // e.g. memberid=M&card_no=C.
                    shareBean.setShareUrl("memberid=" + MyPreference.getInstance(mContext).getMemberID() + "&" +  "card_no=" + cardInfo.getCard_no());
                    if (!TextUtils.isEmpty(cardInfo.getImage_url())) {
                        shareBean.setShareImage(cardInfo.getImage_url());
                    } else {
                        // 默认图标
                        shareBean.setShareImage("");
                    }
                    shareBean.setShareName(cardInfo.getName());
                    WeiXinTask weiXinTask = new WeiXinTask(mContext, api, shareBean, 0);
                    weiXinTask.execute();

                    // The screen closes with RESULT_OK one second after the share task starts,
                    // without waiting for any share result; onDestroy drops this post if the
                    // activity goes away first.
                    handler.postDelayed(() -> {
                        setResult(RESULT_OK);
                        finish();
                    }, 1000);

                } else {
                    ToastUtil.showMsg(mContext, "微信未安装");
                }
                break;
        }
        // Reached by every path that does not return early, so each click is reported once.
        ASMProbeHelp.getInstance().trackViewOnClick(view, false);
    }

    //通过手机号赠送**************************************
    private void giveFriendByPhone(String memberId, String firstPhone, String secondPhone, String cardNo) {
        // The progress dialog shown here is closed in onFinished, which xUtils calls after
        // success, error or cancel alike.
        showProDlg("");
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Member/giftcard/presentbymobile");
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("memberid", memberId);
            jsonObj.put("mobile", firstPhone);
            jsonObj.put("confirmMobile", secondPhone);
            jsonObj.put("cardNO", cardNo);

            RequestUtils mRequestUtils = new RequestUtils(mContext, params);
            // The JSON text and the method name are passed to prepareReq, and its returned string
            // becomes the body sent as JSON content.
            String request = mRequestUtils.prepareReq(jsonObj.toString(), "Member.giftcard.presentbymobile");
            DebugLog.d("requestParams==>>" + request);
            params.setBodyContent(request);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.d("onSuccess==>>" + result);
                try {
                    // The body is read as a ResponseBean holding a Boolean. Success needs
                    // isSuccess() and a non-null true data value, so a successful call whose data
                    // is false or missing takes the failure branch.
                    ResponseBean<Boolean> response = gson.fromJson(result, new TypeToken<ResponseBean<Boolean>>() {
                    }.getType());
                    if (response != null && response.isSuccess() && response.getData() != null && response.getData()) {
                        // 礼品卡转赠后通知礼品卡列表刷新
                        EventMessage message = new EventMessage(EventType.EVENT_GIFT_CARD_LIST_NEED_REFRESH, "刷新礼品卡列表");
                        // Posted before this screen finishes, so any subscriber for
                        // EVENT_GIFT_CARD_LIST_NEED_REFRESH can reload its list.
                        EventBus.getDefault().post(message);
                        // 跳转礼品卡转赠成功页面
                        Intent intent = new Intent(mContext, GiftCardTransferSuccessfulActivity.class);
                        startActivity(intent);

                        setResult(RESULT_OK);
                        finish();
                    } else {
                        // A null parse result shows nothing; a server message goes into the
                        // failure dialog, otherwise a generic toast is shown.
                        if (response != null) {
                            if (!TextUtils.isEmpty(response.getMessage())) {
                                GiftCardGiveFriendFailDialog dialog = new GiftCardGiveFriendFailDialog(mContext, response.getMessage());
                                dialog.showDialog();
                            } else {
                                ToastUtil.showMsg(mContext, "转赠失败");
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network errors are only logged; onFinished still closes the progress dialog.
                DebugLog.e("onError==>>" + ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                cancelProDlg();
            }
        });
    }

}
