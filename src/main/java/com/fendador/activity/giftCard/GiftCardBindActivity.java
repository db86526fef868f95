/*
 * Lets the user bind a gift card by entering an exchange code. A tap on the confirm text calls
 * bindGiftCard, which checks the input, shows a progress dialog and posts the member ID and the
 * code to the server. On code 200 it posts an EventBus message asking gift card lists to refresh,
 * shows a toast and closes. Otherwise it shows the server's message. The dialog is dismissed in
 * onFinished whatever the outcome.
 */
package com.fendador.activity.giftCard;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.activity.main.BaseActivity;
import com.fendador.cache.MyPreference;
import com.fendador.entity.EventMessage;
import com.fendador.entity.EventType;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.DebugLog;
import com.fendador.util.RequestUtils;
import com.fendador.util.ToastUtil;
import com.analysys.ANSAutoPageTracker;
import com.analysys.allgro.plugin.ASMProbeHelp;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class GiftCardBindActivity extends BaseActivity implements View.OnClickListener, ANSAutoPageTracker {
    private static final String PAGE_TITLE = "绑定新卡";

    private EditText etGiftCardExchangeCode;

    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_card_bind_2020);
        // Assigned before initView so that the toasts and requests in bindGiftCard have a context.
        mContext = this;
        initView();
        initData();
    }

    private void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_sure)).setOnClickListener(this);
        etGiftCardExchangeCode = findViewById(R.id.et_gift_card_exchange_code);
    }

    private void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_sure:
                bindGiftCard();
                break;
            default:
                break;
        }
        // Called after the switch for every click, so the analytics probe sees back and confirm
        // taps alike.
        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
    }

    private void bindGiftCard() {
        String exchangeCode = etGiftCardExchangeCode.getText().toString();
        // Emptiness is tested on the trimmed text, so input of only spaces is rejected with a
        // toast and no request is sent. The code sent below is the untrimmed text and keeps any
        // spaces around it.
        if (TextUtils.isEmpty(etGiftCardExchangeCode.getText().toString().trim())) {
            ToastUtil.showMsg(mContext, R.string.please_input_gift_card_exchange_code);
        } else {
            // Shown before the request and closed only in onFinished, which xUtils calls after
            // success, error or cancel, so every path dismisses it.
            showProDlg("");
            RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Member/giftCard/Exchange");
            JSONObject paramObj = new JSONObject();
            try {
                paramObj.put("memberId", MyPreference.getInstance(mContext).getMemberID());
                paramObj.put("password", exchangeCode);
                String paramObjStr = paramObj.toString();
                // prepareReq turns the JSON and the method name into the body string, which is
                // then sent as JSON content.
                String body = new RequestUtils(mContext, params).prepareReq(paramObjStr, "Member.giftCard.Exchange");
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
                        JSONObject object = new JSONObject(result);
                        // A missing code key throws JSONException, caught below, so neither the
                        // success path nor any toast runs.
                        if (object.getInt("code") == 200) {
                            // Posted before finish so that subscribers listening for
                            // EVENT_GIFT_CARD_LIST_NEED_REFRESH can reload.
                            EventMessage eventMessage = new EventMessage(EventType.EVENT_GIFT_CARD_LIST_NEED_REFRESH, "刷新礼品卡列表");
                            EventBus.getDefault().post(eventMessage);
                            ToastUtil.showMsg(mContext, "绑定成功");
                            finish();
                        } else {
                            // getString throws when message is absent, which also ends in the
                            // catch with no toast; an empty message shows nothing.
                            String message = object.getString("message");
                            if (!TextUtils.isEmpty(message)) ToastUtil.showMsg(mContext, message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Network errors are only logged, so the user sees the dialog close with no
                    // message.
                    DebugLog.e("onError==>>" + ex.getMessage());
                }

                @Override
                public void onFinished() {
                    cancelProDlg();
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }
            });
        }
    }

    @Override
    public String registerPageUrl() {
        // The class name serves as the page URL for automatic page tracking, with the title
        // supplied by registerPageProperties.
        return GiftCardBindActivity.class.getName();
    }

    @Override
    public Map<String, Object> registerPageProperties() {
        final Map<String, Object> pageProperties = new HashMap<>();
        pageProperties.put("$title", PAGE_TITLE);
        return pageProperties;
    }
}
