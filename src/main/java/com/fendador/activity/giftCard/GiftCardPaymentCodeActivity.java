/*
 * Shows a gift card's payment code, fetched from the server for the card number passed in the
 * intent, as a generated barcode image with the code text beneath it. onCreate sizes the
 * background, image and text views from the screen width, then getCardPayCode posts the request.
 * On a 200 response, showQrCode draws the code at the pixel size kept in layoutParams, and the
 * handler schedules the runnable to fetch again after expires_in seconds. The refresh button
 * fetches on demand, and onDestroy drops any pending scheduled fetch.
 */
package com.fendador.activity.giftCard;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.activity.main.BaseActivity;
import com.fendador.cache.MyPreference;
import com.fendador.entity.ResponseBean;
import com.fendador.sku.utils.ScreenUtils;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.DebugLog;
import com.fendador.util.RequestUtils;
import com.fendador.util.SingleClick;
import com.fendador.util.entityutils.QRCodeUtil;
import com.analysys.ANSAutoPageTracker;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class GiftCardPaymentCodeActivity extends BaseActivity implements View.OnClickListener, ANSAutoPageTracker {

    public final static String INTENT_KEY_CARD_NO = "cardNo";

    private Context mContext;
    private String cardNo;
    private ImageView ivBg;
    private ImageView ivPaymentCode;
    private TextView tvPaymentCode;
    private final Gson gson = new Gson();

    /**
     * Both the scheduled refetch and its cancellation in onDestroy go through this one handler and
     * runnable, so removeCallbacks can find and drop the pending post.
     */
    private final Handler handler = new Handler();
    private final Runnable runnable = new Runnable() {

        @Override
        public void run() {
            // This repeats the check in initData, so a scheduled refetch never sends a request
            // without a card number.
            if (!TextUtils.isEmpty(cardNo)) {
                getCardPayCode();
            }
        }
    };

    private ViewGroup.MarginLayoutParams layoutParams;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_card_payment_code);
        mContext = this;

        ImmersionBar.with(this)
                .transparentStatusBar()
                .navigationBarColor(R.color.app_white)
                .init();

        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // This removes a refetch still waiting to run; a response already in flight is guarded
        // separately by the isDestroyed check before rescheduling.
        handler.removeCallbacks(runnable);
    }

    private void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText("付款码");

        ivBg = findViewById(R.id.iv_bg);
        ivPaymentCode = findViewById(R.id.iv_payment_code);
        tvPaymentCode = findViewById(R.id.tv_payment_code);
        findViewById(R.id.tv_payment_code_refresh).setOnClickListener(this);
    }

    private void initData() {
        cardNo = getIntent().getStringExtra(INTENT_KEY_CARD_NO);

        ViewGroup.LayoutParams layoutParams = ivBg.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dp2PxInt(mContext, 20);
        // The background keeps a 355:275 width-to-height ratio. For example, with a 1080 px screen
        // and 20 dp equal to 60 px, the width is 1020 and the height is 1020*275/355 = 790 after
        // integer division.
        layoutParams.height = (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dp2PxInt(mContext, 20)) * 275 / 355;
        ivBg.setLayoutParams(layoutParams);

        layoutParams = ivPaymentCode.getLayoutParams();
        // This is stored in the field so showQrCode renders the bitmap at exactly the image view's
        // size; the cast requires the parent layout to supply MarginLayoutParams.
        this.layoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
        // The code image is scaled against a 375-wide design. On a 1080 px screen it is
        // 1080*260/375 = 748 px wide and 1080*112/375 = 322 px high, with a top margin of
        // 1020*88/355 = 252.
        this.layoutParams.width = ScreenUtils.getScreenWidth(mContext) * 260 / 375;
        this.layoutParams.height = ScreenUtils.getScreenWidth(mContext) * 112 / 375;
        this.layoutParams.topMargin = (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dp2PxInt(mContext, 20)) * 88 / 355;
        ivPaymentCode.setLayoutParams(this.layoutParams);

        layoutParams = tvPaymentCode.getLayoutParams();
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
        // The code text sits at 213/355 of the background width from the top, which is
        // 1020*213/355 = 612 px in the 1080 px example.
        marginLayoutParams.topMargin = (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dp2PxInt(mContext, 20)) * 213 / 355;
        tvPaymentCode.setLayoutParams(marginLayoutParams);

        if (!TextUtils.isEmpty(cardNo)) {
            getCardPayCode();
        }
    }

    private void getCardPayCode() {
        // The body is the JSON of member id and card number, wrapped by RequestUtils.prepareReq
        // together with a method name string.
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS +
                "Member/GiftCard/GetCardPayCode");

        JSONObject obj = new JSONObject();
        try {
            obj.put("memberid", MyPreference.getInstance(mContext).getMemberID());
            obj.put("CardNo", cardNo);

            params.setBodyContent(new RequestUtils(mContext, params).
                    prepareReq(obj.toString(), "Member.GiftCard.GetCardPayCode"));
            params.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.d("onSuccess==>>" + result);

                try {
                    ResponseBean<PaymentCodeBean> data = gson.fromJson(result, new TypeToken<ResponseBean<PaymentCodeBean>>() {
                    }.getType());

                    // A response that is not 200, has no data, or has an empty auth_code leaves
                    // the previous image unchanged and schedules nothing, so automatic refetching
                    // stops until the user taps refresh.
                    if (data != null && data.getCode() == 200) {
                        PaymentCodeBean dataInfo = data.getData();
                        if (dataInfo != null && !TextUtils.isEmpty(dataInfo.getAuth_code())) {
                            showQrCode(dataInfo.getAuth_code(), dataInfo.getExpires_in());

                            try {
                                // expires_in arrives as a string of seconds. If it is not numeric,
                                // the code is still shown but no refetch is scheduled.
                                int expires_in = Integer.parseInt(dataInfo.getExpires_in());
                                // For example, "60" schedules a fetch in 60000 ms, while values of
                                // 3 or less schedule none. The check is skipped after destruction,
                                // because onDestroy has already cleared callbacks and a new post
                                // would outlive the screen.
                                if (expires_in > 3 && !isDestroyed()) {
                                    // This clears an earlier pending refetch so that a manual
                                    // refresh followed by its own response leaves only one
                                    // scheduled fetch.
                                    handler.removeCallbacks(runnable);
                                    handler.postDelayed(runnable, expires_in * 1000);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                // Failures are only logged and nothing is rescheduled, so the refetch chain ends
                // here.
                DebugLog.e(throwable.toString());
            }

            @Override
            public void onCancelled(CancelledException e) {
                DebugLog.e(e.toString());
            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void showQrCode(String barcode, String expires_in) {
        DebugLog.d("过期时间：" + expires_in);

        ivPaymentCode.setVisibility(View.VISIBLE);
        // The bitmap size comes from the layoutParams field set in initData, so that method must
        // run before any response arrives.
        Bitmap codeBitmap = QRCodeUtil.creatBarcode(mContext, barcode, layoutParams.width, layoutParams.height, false);
        ivPaymentCode.setImageBitmap(codeBitmap);

        tvPaymentCode.setText(barcode);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.tv_payment_code_refresh) {
            // The fetch runs only when SingleClick.isFastClick returns true.
            if (SingleClick.isFastClick()) {
                getCardPayCode();
            }
        }
        // Every click is reported to the analytics probe after it is handled, including clicks
        // that trigger nothing.
        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
    }

    @Override
    public Map<String, Object> registerPageProperties() {
        Map<String, Object> properties = new HashMap<>();
        // This is the page title given to the analytics page tracker, matching the screen title
        // set in initView.
        properties.put("$title", "付款码");
        return properties;
    }

    @Override
    public String registerPageUrl() {
        return GiftCardPaymentCodeActivity.class.getName();
    }

    /**
     * Gson fills this from the response's data object by field name, so the names must match the
     * JSON keys. Both values stay strings, and expires_in is parsed to an int only when
     * scheduling.
     */
    private static class PaymentCodeBean {

        private String expires_in;
        private String auth_code;

        public String getAuth_code() {
            return auth_code;
        }

        public void setAuth_code(String auth_code) {
            this.auth_code = auth_code;
        }

        public String getExpires_in() {
            return expires_in;
        }

        public void setExpires_in(String expires_in) {
            this.expires_in = expires_in;
        }
    }

}
