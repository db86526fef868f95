/*
 * Shows a dialog that asks for an SMS verification code sent to the logged-in phone before a
 * coupon payment continues. Building the dialog already requests a code. Both the send and the
 * verify request put the RSA-encrypted phone into a JSON body, wrap it with
 * RequestUtils.prepareReq and post it through xUtils, whose callbacks then update the views. A
 * successful send shows the masked number and starts a 60-second countdown on the resend button,
 * which reveals the voice-code link when it ends; each send result is also tracked as a get_code
 * analytics event. Confirming a six-character code checks it on the server, and only an accepted
 * code dismisses the dialog and reaches the listener.
 */
package com.fendador.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.analysys.AnalysysUtils;
import com.fendador.cache.MyPreference;
import com.fendador.sku.utils.ScreenUtils;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.DebugLog;
import com.fendador.util.RequestUtils;
import com.fendador.util.ToastUtil;
import com.fendador.util.ssl.RSAUtils;
import com.analysys.AnalysysAgent;
import com.analysys.allgro.plugin.ASMProbeHelp;

import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 支付代金券验证码dialog
 */
public class PayCouponDialog extends Dialog implements View.OnClickListener {

    private final Context mContext;
    /**
     * Read once at construction and used only for the masked number shown after a send; each
     * request reads the preference again.
     */
    private final String userPhone;
    private final EditText etVerificationCode;
    private final TextView tvVerificationCode;
    private final TextView tvSuccess;
    /**
     * Optional; if it is never set, an accepted code still dismisses the dialog but the code is
     * passed nowhere.
     */
    private OnClickPayCouponListener onClickPayCouponListener;
    /**
     * Kept INVISIBLE, which keeps its space, until a countdown finishes, so revealing it does not
     * shift the layout.
     */
    private final LinearLayout llVoiceCode;
    /**
     * Reported as is_resend in every get_code event; it is set true before the constructor and
     * resend-button sends and left unchanged for voice-code sends.
     */
    private boolean isResend;

    public PayCouponDialog(Context context) {
        super(context);
        mContext = context;
        userPhone = MyPreference.getInstance(context).getUserPhone();
        // The layout must be set before the findViewById calls below, otherwise they return null.
        setContentView(R.layout.dialog_pay_coupon);

        findViewById(R.id.iv_x).setOnClickListener(this);

        llVoiceCode = findViewById(R.id.ll_voice_code);
        llVoiceCode.setVisibility(View.INVISIBLE);

        TextView tvVoiceCode = findViewById(R.id.tv_voice_code);
        tvVoiceCode.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
        tvVoiceCode.getPaint().setAntiAlias(true);//抗锯齿
        tvVoiceCode.setOnClickListener(this);

        tvVerificationCode = findViewById(R.id.tv_verification_code);
        tvVerificationCode.setOnClickListener(this);

        etVerificationCode = findViewById(R.id.et_verification_code);

        findViewById(R.id.tv_sure).setOnClickListener(this);

        tvSuccess = findViewById(R.id.tv_success);

        isResend = true;
        // The first code is requested as soon as the dialog is built, before showDialog is called,
        // with send type "1".
        getVerifyCode("1");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_x) {
            dismiss();
        } else if (v.getId() == R.id.tv_verification_code) {
            isResend = true;
            getVerifyCode("1");
        } else if (v.getId() == R.id.tv_sure) {
            // The trimmed input must be non-empty and exactly six characters; for example " 12345
            // " trims to five characters, shows the length toast and sends no request.
            String verificationCode = etVerificationCode.getText().toString().trim();
            if (TextUtils.isEmpty(verificationCode)) {
                ToastUtil.showMsg(mContext, "验证码不能为空");
            } else if (verificationCode.length() != 6) {
                ToastUtil.showMsg(mContext, "验证码长度不够");
            } else {
                verifyCode(verificationCode);
            }
        } else if (v.getId() == R.id.tv_voice_code) {
            // The voice-code link sends send type "2"; isResend keeps whatever value the last send
            // left.
            getVerifyCode("2");
        }
        // Runs after whichever branch matched, so every click is reported to the analytics click
        // probe.
        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
    }

    /**
     * Use this rather than plain show() to get the animation, background, centering and width,
     * which is the screen width less 60dp; for example, if 60dp is 180px on a 1080px screen, the
     * dialog is 900px wide.
     */
    public void showDialog() {
        Window window = getWindow();
        if (window == null)
            return;
        window.setWindowAnimations(R.style.style_dialog);
        window.setBackgroundDrawableResource(R.drawable.shape_shop_car_free_gift);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = (int) (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dp2Px(mContext, 60));
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        show();
    }

    /**
     * Called only after the server has accepted the code, with the code as typed and trimmed.
     */
    public interface OnClickPayCouponListener {
        void onClickVerificationCode(String verificationCode);
    }

    public void setOnClickPayCouponListener(OnClickPayCouponListener onClickPayCouponListener) {
        this.onClickPayCouponListener = onClickPayCouponListener;
    }

    /**
     * Drives the resend button's countdown: each tick disables the button and shows the remaining
     * seconds, and the finish re-enables it and reveals the voice-code row passed in.
     */
    static class CountDownTimerUtils extends CountDownTimer {

        private final TextView mTextView;
        private final LinearLayout llVoice;

        CountDownTimerUtils(LinearLayout linearLayout, TextView textView, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            mTextView = textView;
            llVoice = linearLayout;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Clickable is cleared again on every tick, so the button stays disabled for the whole
            // countdown.
            mTextView.setClickable(false);
            // Seconds are truncated by integer division; for example 45,300 ms left shows 45s.
            String countdownText = String.format(Locale.CHINA, "重新发送(%ds)", millisUntilFinished / 1000);
            mTextView.setText(countdownText);
            mTextView.setBackgroundResource(R.drawable.shape_pay_coupon_code_un);
            mTextView.setTextColor(Color.parseColor("#FFFFFF"));
        }

        @Override
        public void onFinish() {
            mTextView.setText("重新获取");
            mTextView.setClickable(true);
            mTextView.setBackgroundResource(R.drawable.shape_pay_coupon_code);
            mTextView.setTextColor(Color.parseColor("#FF671D"));
            // The voice-code option only appears after a countdown has run to its end.
            llVoice.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requests a code for the stored phone. sendType goes out as SendType: "1" from the
     * constructor and the resend button, "2" from the voice link.
     */
    private void getVerifyCode(String sendType) {
        String path = AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Member/Member/NewSendVerifyCodeSMS";
        RequestParams params = new RequestParams(path);
        JSONObject jsonObject = new JSONObject();
        try {
            String userPhone = MyPreference.getInstance(mContext).getUserPhone();
            // The phone is RSA-encrypted with RSAUtils.PublicKey, and IsEncry is sent as true with
            // it.
            jsonObject.put("Mobile", RSAUtils.encryptedDataOnJava(userPhone, RSAUtils.PublicKey));
            jsonObject.put("Type", "40");
            jsonObject.put("SendType", sendType);
            jsonObject.put("IsEncry", true);
            RequestUtils requestUtils = new RequestUtils(mContext, params);
            // prepareReq wraps the JSON with the method name, and its result is posted as the raw
            // JSON body.
            String request = requestUtils.prepareReq(jsonObject.toString(), "Member.Member.NewSendVerifyCodeSMS");
            DebugLog.e(request);

            params.setBodyContent(request);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The post is asynchronous, so the constructor and click handler return before any result
        // arrives.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.i(result);
                try {
                    JSONObject resultObj = new JSONObject(result);
                    int code = resultObj.getInt("code");
                    String message = resultObj.getString("message");
                    // Any non-empty server message is toasted, whether the send succeeded or not.
                    if (!TextUtils.isEmpty(message)) {
                        ToastUtil.showMsg(mContext, message);
                    }
                    // Only code 200 counts as sent: it shows the masked phone and starts a new
                    // timer of 60 s that ticks every second.
                    if (code == 200) {
                        tvSuccess.setVisibility(View.VISIBLE);
                        tvSuccess.setText(String.format("验证码已发送至：%s", getStarMobile(userPhone)));
                    }
                    if (code == 200) {
                        PayCouponDialog.CountDownTimerUtils downTimer = new PayCouponDialog.CountDownTimerUtils(llVoiceCode, tvVerificationCode, 60000, 1000);
                        downTimer.start();

                        HashMap<String, Object> properties = new HashMap<>();
                        AnalysysUtils.putData(properties, "biz_type", "虚拟支付");
                        AnalysysUtils.putData(properties, "is_success", true);
                        AnalysysUtils.putData(properties, "is_resend", isResend);
                        AnalysysAgent.track(mContext, "get_code", properties);
                    } else {
                        // A failed send records the server message as the reason.
                        HashMap<String, Object> properties = new HashMap<>();
                        AnalysysUtils.putData(properties, "biz_type", "虚拟支付");
                        AnalysysUtils.putData(properties, "is_success", false);
                        AnalysysUtils.putData(properties, "is_resend", isResend);
                        AnalysysUtils.putData(properties, "reason", message);
                        AnalysysAgent.track(mContext, "get_code", properties);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(ex.toString());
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
     * vCode is final because the callback hands it to the listener.
     */
    private void verifyCode(final String vCode) {
        String path = AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Member/Member/CheckVerCode";
        RequestParams params = new RequestParams(path);
        JSONObject jsonObject = new JSONObject();
        try {
            String userPhone = MyPreference.getInstance(mContext).getUserPhone();
            jsonObject.put("phone", RSAUtils.encryptedDataOnJava(userPhone, RSAUtils.PublicKey));
            jsonObject.put("type", "40");
            // The code itself is encrypted the same way as the phone.
            jsonObject.put("vcode", RSAUtils.encryptedDataOnJava(vCode, RSAUtils.PublicKey));
            jsonObject.put("IsEncry", true);
            RequestUtils requestUtils = new RequestUtils(mContext, params);
            String request = requestUtils.prepareReq(jsonObject.toString(), "Member.Member.CheckVerCode");
            DebugLog.e(request);

            params.setBodyContent(request);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject resultObj = new JSONObject(result);
                    int code = resultObj.getInt("code");

                    // Only a 200 response is read further. data holds a JSON string whose result
                    // "0" means a wrong code and any other value accepts it; for example data
                    // {"result":"1"} dismisses the dialog and calls the listener.
                    if (code == 200) {
                        String data = resultObj.getString("data");
                        JSONObject dataObj = new JSONObject(data);
                        String resultValue = dataObj.getString("result");
                        if ("0".equals(resultValue)) {
                            ToastUtil.showMsg(mContext, "验证码不正确");
                        } else {
                            // The dialog is dismissed before the listener is called.
                            dismiss();
                            if (onClickPayCouponListener != null) {
                                onClickPayCouponListener.onClickVerificationCode(vCode);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(ex.toString());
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
     * Masks the fourth to seventh characters, so "12345678901" becomes "123****8901". Input of 11
     * or more characters keeps everything from index 7, shorter non-empty input comes back
     * unmasked, and null or empty input gives "".
     */
    private String getStarMobile(String mobile) {
        if (!TextUtils.isEmpty(mobile)) {
            if (mobile.length() >= 11) {
                return mobile.substring(0, 3) + "****" + mobile.substring(7);
            } else {
                return mobile;
            }
        } else {
            return "";
        }
    }
}
