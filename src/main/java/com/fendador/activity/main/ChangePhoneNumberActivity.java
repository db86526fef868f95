/*
 * Lets a signed-in member replace the phone number bound to the account. The member enters the new
 * number, asks for an SMS or voice code with getVerifyCode, and submits both through changePhone.
 * A successful code request starts a 60-second countdown on the resend view. A successful change
 * writes the returned member fields and the new number into MyPreference, then shows a dialog that
 * closes the screen. Both requests encrypt the number and code with the RSA public key and build
 * their bodies through RequestUtils before posting them with xUtils.
 */
package com.fendador.activity.main;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.analysys.AnalysysUtils;
import com.fendador.cache.MyPreference;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.DebugLog;
import com.fendador.util.RequestUtils;
import com.fendador.util.ToastUtil;
import com.fendador.util.ssl.RSAUtils;
import com.fendador.view.CustomDialog;
import com.fendador.view.MyEditText;
import com.analysys.ANSAutoPageTracker;
import com.analysys.AnalysysAgent;
import com.analysys.allgro.plugin.ASMProbeHelp;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

//更换手机号
public class ChangePhoneNumberActivity extends BaseActivity implements View.OnClickListener, ANSAutoPageTracker {
    /**
     * Set to this activity in onCreate so the anonymous network callbacks can show toasts without
     * naming the outer class.
     */
    private Context mContext;
    private MyEditText edit_zh_quick, edit_yzm;
    /**
     * Reported as is_resend in the get_code analytics event; only the SMS button sets it, and it
     * never goes back to false.
     */
    private boolean isResend = false;//是否重发验证码

    private TextView regest, btnChangePhone;
    private LinearLayout voice_ll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone_number);
        mContext = this;
        initView();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Binds the views, shows the masked current number, and makes every edit to either field
     * re-check the submit button.
     */
    private void initView() {
        TextView userPhone = findViewById(R.id.user_phone);
        regest = findViewById(R.id.regest);
        regest.setOnClickListener(this);
        edit_zh_quick = findViewById(R.id.edit_zh_quick);
        edit_yzm = findViewById(R.id.edit_yzm);
        TextView getCodeVoice = findViewById(R.id.get_code_voice);
        btnChangePhone = findViewById(R.id.btn_change_phone);
        voice_ll = findViewById(R.id.voice_ll);
        getCodeVoice.setOnClickListener(this);
        btnChangePhone.setOnClickListener(this);
        // The current number comes from preferences; when it is empty the label keeps its layout
        // text.
        String oldPhone = MyPreference.getInstance(this).getUserPhone();
        if (!TextUtils.isEmpty(oldPhone)) {
            userPhone.setText(String.format("您当前绑定手机号为%s", getStarMobile(oldPhone)));
        }
        // Only onTextChanged is used, so the button state follows each keystroke in the phone
        // field.
        edit_zh_quick.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setButtonStatus();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        edit_yzm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setButtonStatus();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Run once after binding so the button starts disabled while both fields are empty.
        setButtonStatus();
    }

    /**
     * Enables submit only for 11 characters starting with "1" plus a non-empty code; for example
     * "13800000000" with code "1234" enables it, and "2380000000" does not.
     */
    private void setButtonStatus() {
        String phone = edit_zh_quick.getText().toString();
        String yzm = edit_yzm.getText().toString();
        if (!TextUtils.isEmpty(phone) && phone.startsWith("1") && phone.length() == 11 && !TextUtils.isEmpty(yzm)) {
            btnChangePhone.setEnabled(true);
        } else {
            btnChangePhone.setEnabled(false);
        }
    }

    public void back(View v) {
        ChangePhoneNumberActivity.this.finish();
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id; the SMS and voice buttons validate the number before requesting a
        // code, and submit validates again inside changePhone.
        int id = view.getId();
        if (id == R.id.regest) {
            String phone = edit_zh_quick.getText().toString();
            if (!TextUtils.isEmpty(phone) && phone.startsWith("1") && phone.length() == 11) {
                // Set before the request so the analytics event sent from the response carries it.
                isResend = true;
                getVerifyCode("1");
            } else {
                ToastUtil.showMsg(getApplicationContext(), "请输入正确的手机号");
            }

        } else if (id == R.id.get_code_voice) {
            String phone = edit_zh_quick.getText().toString();
            // No isEmpty check is needed here, because an empty string fails startsWith("1").
            if (phone.startsWith("1") && phone.length() == 11) {
                getVerifyCode("2");
            } else {
                ToastUtil.showMsg(getApplicationContext(), "请输入正确的手机号");
            }

        } else if (id == R.id.btn_change_phone) {
            changePhone();
        }
        // Reports the click to the analytics probe after the branch has run, for every id
        // including unmatched ones.
        ASMProbeHelp.getInstance().trackViewOnClick(view, false);

    }

    //修改手机号
    private void changePhone() {
        // Repeats the button rule for the number only; the code is not checked here and is sent as
        // typed.
        String phone = edit_zh_quick.getText().toString();
        if (TextUtils.isEmpty(phone) || !phone.startsWith("1") || phone.length() != 11) {
            ToastUtil.showMsg(getApplicationContext(), "请输入正确的手机号");
            return;
        }
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Member/Member/EditMemberPhone");
        JSONObject reqBody = new JSONObject();
        try {
            reqBody.put("MemberID", MyPreference.getInstance(this).getMemberID());
            // Number and code are encrypted with the RSA public key, and IsEncry tells the server
            // the values are encrypted.
            reqBody.put("Mobile", RSAUtils.encryptedDataOnJava(edit_zh_quick.getText().toString(), RSAUtils.PublicKey));
            reqBody.put("VerifyCode", RSAUtils.encryptedDataOnJava(edit_yzm.getText().toString(), RSAUtils.PublicKey));
            reqBody.put("IsEncry", true);
            // prepareReq receives the JSON text together with the dotted method name, and its
            // result becomes the JSON request body.
            String body = new RequestUtils(ChangePhoneNumberActivity.this, params).prepareReq(reqBody.toString(), "Member.Member.EditMemberPhone");
            DebugLog.e(body);
            params.setBodyContent(body);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.e(result);
                try {
                    // The server message is toasted before the code is checked, so it appears on
                    // failure as well as success.
                    JSONObject jo = new JSONObject(result);
                    String message = jo.getString("message");
                    ToastUtil.showMsg(mContext, message);
                    int code = jo.getInt("code");
                    // data is read before the code is checked, so a response without a data object
                    // throws into the catch and nothing is saved.
                    JSONObject data = jo.getJSONObject("data");
                    if (code == 200) {
                        // On success the returned member fields are cached, and the new login
                        // number is stored from the input field, not from the response.
                        MyPreference.getInstance(ChangePhoneNumberActivity.this).savaMemberID_Card(data.getString("MemberID_Card"));//会员编号(vip) 会员到期日 会员表ID
                        MyPreference.getInstance(ChangePhoneNumberActivity.this).savaVipDate(data.getString("grade_validate"));
                        MyPreference.getInstance(ChangePhoneNumberActivity.this).savaID(data.getString("ID"));
                        MyPreference.getInstance(ChangePhoneNumberActivity.this.getApplicationContext()).savaUserPhone(edit_zh_quick.getText().toString());//登录手机号

                        // The dialog is shown before the remaining fields are saved; those saves
                        // still run at once, because the dialog only closes the screen when
                        // tapped.
                        dialog(edit_zh_quick.getText().toString().trim());
                        MyPreference.getInstance(ChangePhoneNumberActivity.this).savaNickName(data.getString("NickName"));//昵称
                        MyPreference.getInstance(ChangePhoneNumberActivity.this).savaMemberID(data.getString("MemberID"));
                        MyPreference.getInstance(ChangePhoneNumberActivity.this).savaGrade(data.getString("Grade"));
                        MyPreference.getInstance(ChangePhoneNumberActivity.this).savaBirthday(data.getString("Birthday"));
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
                // Runs after success or error and dismisses any progress dialog.
                ChangePhoneNumberActivity.this.cancelProDlg();
            }
        });
    }

    /**
     * type is the SendType: "1" sends an SMS and "2" places a voice call, matching the two buttons
     * in onClick.
     */
    private void getVerifyCode(String type) {
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Member/Member/NewSendVerifyCodeSMS");
        JSONObject reqBody = new JSONObject();
        try {
            reqBody.put("Mobile", RSAUtils.encryptedDataOnJava(edit_zh_quick.getText().toString(), RSAUtils.PublicKey));
            // Type is fixed to "1", marking the code as one for changing the phone number.
            reqBody.put("Type", "1");//验证码类型（1：更改手机号）
            reqBody.put("SendType", type);//验证码类型（1短信 ；2语音）
            reqBody.put("IsEncry", true);
            String body = new RequestUtils(ChangePhoneNumberActivity.this, params).prepareReq(reqBody.toString(), "Member.Member.NewSendVerifyCodeSMS");
            DebugLog.e(body);
            params.setBodyContent(body);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.i(result);
                // Dismisses the progress dialog as soon as a response arrives; onFinished
                // dismisses it again.
                cancelProDlg();
                try {
                    JSONObject jo = new JSONObject(result);
                    int code = jo.getInt("code");
                    String message = jo.getString("message");
                    if (!TextUtils.isEmpty(message)) {
                        ToastUtil.showMsg(mContext, message);
                    }
                    if (code == 200) {
                        // Starts a 60000 ms countdown ticking every 1000 ms on the SMS resend
                        // view; the voice row is made visible when it ends.
                        CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(voice_ll, regest, 60000, 1000);
                        countDownTimerUtils.start();
                        // Success event: business type, success flag and resend flag.
                        Map<String, Object> trackProperty = new HashMap<>();
                        AnalysysUtils.putData(trackProperty, "biz_type", "修改手机号");
                        AnalysysUtils.putData(trackProperty, "is_success", true);
                        AnalysysUtils.putData(trackProperty, "is_resend", isResend);
                        AnalysysAgent.track(ChangePhoneNumberActivity.this, "get_code", trackProperty);
                    } else {
                        // Failure event: same fields plus the server message as the reason.
                        Map<String, Object> trackProperty = new HashMap<>();
                        AnalysysUtils.putData(trackProperty, "biz_type", "修改手机号");
                        AnalysysUtils.putData(trackProperty, "is_success", false);
                        AnalysysUtils.putData(trackProperty, "is_resend", isResend);
                        AnalysysUtils.putData(trackProperty, "reason", message);
                        AnalysysAgent.track(ChangePhoneNumberActivity.this, "get_code", trackProperty);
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
                ChangePhoneNumberActivity.this.cancelProDlg();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Confirmation dialog whose single button dismisses it and finishes the activity, returning to
     * the previous screen.
     */
    private void dialog(String mobile) {
        CustomDialog.Builder builder = new CustomDialog.Builder(ChangePhoneNumberActivity.this);
        builder.setTitle("温馨提示");
        builder.setMessage("您的登陆手机号已更换为\n" + mobile);
        builder.setNegativeButton("确定", (dialog, which) -> {
            dialog.dismiss();
            ChangePhoneNumberActivity.this.finish();
        });
        builder.create().show();
    }

    /**
     * 验证码倒计时
     */
    static class CountDownTimerUtils extends CountDownTimer {
        /**
         * The view that shows the countdown and is not clickable while it runs.
         */
        private final TextView mTextView;
        /**
         * Voice-code row, shown when the countdown finishes.
         */
        private final LinearLayout llVoice;

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        CountDownTimerUtils(LinearLayout llVoice, TextView textView, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.mTextView = textView;
            this.llVoice = llVoice;
        }

        /**
         * Each tick blocks clicks and shows whole seconds left; integer division truncates, so
         * 59800 ms left shows "59s".
         */
        @Override
        public void onTick(long millisUntilFinished) {
            mTextView.setClickable(false);
            mTextView.setText(String.format(Locale.CHINA, "重新发送(%ds)", millisUntilFinished / 1000));
            mTextView.setBackgroundResource(R.drawable.shape_button_verification_code_press_un);
            mTextView.setTextColor(Color.parseColor("#FFFFFF"));
        }

        /**
         * Restores the clickable resend state and colours, and shows the voice-code option.
         */
        @Override
        public void onFinish() {
            mTextView.setText("重新获取");
            mTextView.setClickable(true);
            mTextView.setBackgroundResource(R.drawable.selector_button_verification_code);
            mTextView.setTextColor(Color.parseColor("#FF671D"));
            llVoice.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 保留前三位和第八位起的部分，中间四位用星号代替
     */
    private String getStarMobile(String mobile) {
        // Returns "" for null or empty input and returns shorter numbers unchanged; "13812345678"
        // becomes "138" + "****" + "5678" = "138****5678", and anything from index 7 onward is
        // kept.
        String starMobile = "";
        if (!TextUtils.isEmpty(mobile)) {
            if (mobile.length() >= 11) {
                String start = mobile.substring(0, 3);
                String end = mobile.substring(7);
                starMobile = start + "****" + end;
            } else {
                starMobile = mobile;
            }
        }
        return starMobile;
    }

    /**
     * Page title reported to the auto page tracker.
     */
    private static final String PAGE_TITLE = "设置新手机号";

    /**
     * Gives the analytics page tracker this screen's title under the $title key.
     */
    @Override
    public Map<String, Object> registerPageProperties() {
        Map<String, Object> map = new HashMap<>();
        map.put("$title", PAGE_TITLE);
        return map;
    }

    /**
     * The fully qualified class name serves as this page's URL for analytics.
     */
    @Override
    public String registerPageUrl() {
        return ChangePhoneNumberActivity.class.getName();
    }
}
