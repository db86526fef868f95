/*
 * Lets a user set or reset a password by proving ownership of a phone number with an SMS code.
 * onCreate runs initView, which pre-fills the phone from MyPreference, and then initData, which
 * picks the title from the intent's "type" extra and attaches text watchers to all four inputs so
 * that every edit re-runs setButtonStatus. Tapping the code label checks the phone and calls
 * getVerifyCode; a server code of 200 starts a 60-second CountDownTimerUtils that makes the label
 * unclickable. Tapping the confirm button validates the inputs and calls submit, which posts the
 * SHA.SHA1 output of the password and closes the screen on code 200. Analytics events are sent on
 * both taps and on the code result, and page properties are supplied through ANSAutoPageTracker.
 */
package com.fendador.activity.main;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.analysys.AnalysysUtils;
import com.fendador.cache.MyPreference;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.DebugLog;
import com.fendador.util.RequestUtils;
import com.fendador.util.SHA;
import com.fendador.util.ToastUtil;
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

/**
 * 功能描述：设置密码/忘记密码
 */

public class FindPassWordActivity extends BaseActivity implements View.OnClickListener, ANSAutoPageTracker {

    private TextView tvTitle;
    private MyEditText etPhone;
    private MyEditText etVerificationCode;
    private TextView tvVerificationCode;
    private EditText etPwd;
    private ImageView ivPwdConvert;
    private EditText etPwdAgain;
    private ImageView ivPwdConvertAgain;
    private Button btnLogin;

    /**
     * Raw "type" intent extra, compared against TYPE_SET_PWD and TYPE_FORGET_PWD. If the extra is
     * absent it stays null: the title is not changed, and every analytics branch then reports
     * "忘记密码", because only an exact TYPE_SET_PWD match counts as set-password.
     */
    private String type;
    //设置密码，忘记密码
    public static final String TYPE_KEY = "type";
    public static final String TYPE_SET_PWD = "1";
    public static final String TYPE_FORGET_PWD = "2";
    /**
     * Sent as "is_resend" in the get_code event. It is set to true just before each code request.
     */
    private boolean isResend = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);

        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void initView() {
        tvTitle = findViewById(R.id.tv_title);
        etPhone = findViewById(R.id.et_phone);

        String phone = MyPreference.getInstance(getApplicationContext()).getUserPhone();
        // The stored phone is skipped both when empty and when it is the literal text "null", so
        // that word never appears in the field.
        if (!TextUtils.isEmpty(phone) && !"null".equals(phone)) {
            etPhone.setText(phone);
        }
        etVerificationCode = findViewById(R.id.et_verification_code);
        tvVerificationCode = findViewById(R.id.tv_verification_code);
        tvVerificationCode.setOnClickListener(this);
        etPwd = findViewById(R.id.et_pwd);
        ivPwdConvert = findViewById(R.id.iv_pwd_convert);
        ivPwdConvert.setOnClickListener(this);
        etPwdAgain = findViewById(R.id.et_pwd_again);
        ivPwdConvertAgain = findViewById(R.id.iv_pwd_convert_again);
        ivPwdConvertAgain.setOnClickListener(this);
        btnLogin = findViewById(R.id.btn_login);
        btnLogin.setOnClickListener(this);
    }

    private void initData() {
        type = getIntent().getStringExtra(TYPE_KEY);
        if (TYPE_SET_PWD.equals(type)) {
            tvTitle.setText("设置密码");
        } else if (TYPE_FORGET_PWD.equals(type)) {
            tvTitle.setText("忘记密码");
        }
        // Sets the starting state of the code label. It only checks that the phone is non-empty;
        // the stricter 11-digit rule applies once setButtonStatus runs on the first edit.
        if (!TextUtils.isEmpty(etPhone.getText().toString())) {
            tvVerificationCode.setEnabled(true);
            tvVerificationCode.setTextColor(Color.parseColor("#FF671D"));
        } else {
            tvVerificationCode.setEnabled(false);
            tvVerificationCode.setTextColor(Color.parseColor("#FFFFFF"));
        }
        // The confirm button starts disabled and is enabled only by setButtonStatus, after every
        // field has content.
        btnLogin.setEnabled(false);
        // Both password fields start masked. The toggle handlers in onClick rely on this: any
        // method other than HideReturns counts as hidden.
        etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        etPwdAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke in any of the four fields re-runs the same enable and disable
                // logic, so the button state always reflects all fields together.
                setButtonStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etVerificationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setButtonStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setButtonStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etPwdAgain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setButtonStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void back(View view) {
        finish();
    }

    /**
     * 点击事件
     *
     * @param v v
     */
    @Override
    public void onClick(View v) {

        // Analytics properties for whichever tapped view needs them. The ASMProbeHelp call at the
        // end of this method runs for every click, including those stopped early by a failed
        // check.
        Map<String, Object> map = new HashMap<>();
        switch (v.getId()) {
            case R.id.btn_login:
                // Checks run in a fixed order: phone, password, code, match, then length. Only the
                // first failure is shown, and break skips the analytics and submit() calls.
                if (etPhone.getText() == null || etPhone.getText().toString().equals("")) {
                    ToastUtil.showMsg(getApplicationContext(), "手机号不能为空");
                    break;
                }
                if (etPwd.getText() == null || etPwd.getText().toString().equals("")) {
                    ToastUtil.showMsg(getApplicationContext(), "密码不能为空");
                    break;
                }
                if (etVerificationCode.getText() == null || etVerificationCode.getText().toString().equals("")) {
                    ToastUtil.showMsg(getApplicationContext(), "验证码不能为空");
                    break;
                }
                String pwd = etPwd.getText().toString();
                if (!pwd.equals(etPwdAgain.getText().toString())) {
                    ToastUtil.showMsg(getApplicationContext(), "两次输入的密码不一致");
                    break;
                }
                // The length is checked on the raw text before hashing. For example, 5 characters
                // or 21 characters are rejected, while 6 and 20 are accepted.
                if (pwd.length() < 6 || pwd.length() > 20) {
                    ToastUtil.showMsg(getApplicationContext(), "新设置密码长度6-20");
                    break;
                }
                String name;
                if (!TYPE_SET_PWD.equals(type)) {
                    name = "忘记密码";
                } else {
                    name = "设置密码";
                }
                map.put("$title", name);
                map.put("btn_name", "确认");
                AnalysysUtils.btnClick(this, map);
                submit();
                break;
            case R.id.iv_pwd_convert:
                // Shows or hides the password by comparing the current method to the shared
                // HideReturns instance. Re-setting the text and moving the selection to its length
                // puts the caret at the end after the switch. The re-set also fires the text
                // watcher, which recomputes the button state.
                if (etPwd.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etPwd.setText(etPwd.getText().toString());
                    etPwd.setSelection(etPwd.getText().toString().length());
                    ivPwdConvert.setImageResource(R.mipmap.ic_pwd_hide);
                } else {
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etPwd.setText(etPwd.getText().toString());
                    etPwd.setSelection(etPwd.getText().toString().length());
                    ivPwdConvert.setImageResource(R.mipmap.ic_pwd_show);
                }
                break;
            case R.id.iv_pwd_convert_again:
                // Same show and hide toggle as above, applied to the confirmation field and its
                // own eye icon.
                if (etPwdAgain.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
                    etPwdAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etPwdAgain.setText(etPwdAgain.getText().toString());
                    etPwdAgain.setSelection(etPwdAgain.getText().toString().length());
                    ivPwdConvertAgain.setImageResource(R.mipmap.ic_pwd_hide);
                } else {
                    etPwdAgain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etPwdAgain.setText(etPwdAgain.getText().toString());
                    etPwdAgain.setSelection(etPwdAgain.getText().toString().length());
                    ivPwdConvertAgain.setImageResource(R.mipmap.ic_pwd_show);
                }
                break;
            case R.id.tv_verification_code:
                String phone = etPhone.getText().toString();
                // Same phone rule as setButtonStatus: it must begin with "1" and be exactly 11
                // characters long, so a 10-character entry is rejected here.
                if (!phone.startsWith("1") || phone.length() != 11) {
                    ToastUtil.showMsg(getApplicationContext(), "请输入正确的手机号");
                    break;
                }
                // name was declared in the btn_login case. All case labels share one switch block
                // scope, so here it is only assigned.
                if (!TYPE_SET_PWD.equals(type)) {
                    name = "忘记密码";
                } else {
                    name = "设置密码";
                }
                map.put("$title", name);
                map.put("btn_name", "获取验证码");
                AnalysysUtils.btnClick(this, map);
                isResend = true;
                // "1" is passed as SendType; the method's own parameter then hides the activity's
                // type field inside getVerifyCode.
                getVerifyCode("1");
                break;
            default:
                break;
        }
        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
    }

    /**
     * The phone is valid only if it begins with "1" and has exactly 11 characters. The confirm
     * button is enabled only when the phone is valid and the code, password and confirmation are
     * all non-empty. The code label is enabled whenever the phone is valid.
     */
    private void setButtonStatus() {
        String contentPhone = etPhone.getText().toString();
        String contentCode = etVerificationCode.getText().toString();
        if (!TextUtils.isEmpty(contentPhone) && contentPhone.startsWith("1") && contentPhone.length() == 11) {
            if (!TextUtils.isEmpty(contentCode)) {
                String contentPwd = etPwd.getText().toString();
                String contentAgain = etPwdAgain.getText().toString();
                if (!TextUtils.isEmpty(contentPwd) && !TextUtils.isEmpty(contentAgain)) {
                    btnLogin.setEnabled(true);
                } else {
                    btnLogin.setEnabled(false);
                }
            } else {
                btnLogin.setEnabled(false);
            }
            tvVerificationCode.setEnabled(true);
            // While a countdown runs, the timer has made the label unclickable and white. This
            // check keeps a keystroke during that time from turning it orange again.
            if (tvVerificationCode.isClickable()) {
                tvVerificationCode.setTextColor(Color.parseColor("#FF671D"));
            }
        } else {
            btnLogin.setEnabled(false);
            tvVerificationCode.setEnabled(false);
            tvVerificationCode.setTextColor(Color.parseColor("#FFFFFF"));
        }
    }

    /**
     * 获取验证码
     */
    private void getVerifyCode(final String type) {
        // Posts the phone, a fixed "Type" of "22" and the caller's SendType.
        // RequestUtils.prepareReq wraps the JSON with the method name, and the result is sent as
        // the JSON body.
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Member/Member/NewSendVerifyCodeSMS");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Mobile", etPhone.getText().toString());
            jsonObject.put("Type", "22");
            jsonObject.put("SendType", type);

            RequestUtils requestUtils = new RequestUtils(this, params);
            String requestParams = requestUtils.prepareReq(jsonObject.toString(), "Member.Member.NewSendVerifyCodeSMS");
            DebugLog.e(requestParams);
            params.setBodyContent(requestParams);//设置内容
            params.setAsJsonContent(true);//表示是否是以json串的形式提交的内容
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // x.http().post is asynchronous, so the callbacks run later. onFinished calls cancelProDlg
        // as the request ends.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.i(result);
                cancelProDlg();
                try {
                    JSONObject json = new JSONObject(result);
                    // getString and getInt throw when "message" or "code" is missing. The catch
                    // then ends the handler with no toast, no timer and no analytics event.
                    String message = json.getString("message");
                    int code = json.getInt("code");
                    if (!TextUtils.isEmpty(message)) {
                        ToastUtil.showMsg(FindPassWordActivity.this, message);
                    }
                    // Only code 200 starts the countdown and records a successful get_code event.
                    // Any other code records a failure, with the server message as the reason.
                    if (code == 200) {
                        CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(tvVerificationCode, 60000, 1000);
                        countDownTimerUtils.start();
                        Map<String, Object> properties = new HashMap<>();
                        // The activity's type field has to be qualified here, because the
                        // parameter named type shadows it.
                        AnalysysUtils.putData(properties, "biz_type", !TYPE_SET_PWD.equals(FindPassWordActivity.this.type) ? "忘记密码" : "设置密码");
                        AnalysysUtils.putData(properties, "is_success", true);
                        AnalysysUtils.putData(properties, "is_resend", isResend);
                        AnalysysAgent.track(FindPassWordActivity.this, "get_code", properties);
                    } else {
                        Map<String, Object> properties = new HashMap<>();
                        AnalysysUtils.putData(properties, "biz_type", !TYPE_SET_PWD.equals(FindPassWordActivity.this.type) ? "忘记密码" : "设置密码");
                        AnalysysUtils.putData(properties, "is_success", false);
                        AnalysysUtils.putData(properties, "is_resend", isResend);
                        AnalysysUtils.putData(properties, "reason", message);
                        AnalysysAgent.track(FindPassWordActivity.this, "get_code", properties);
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
                cancelProDlg();
            }
        });
    }

    /**
     * 提交，验证
     */
    private void submit() {
        // Builds the password-update request from the code, the phone and the SHA.SHA1 output of
        // the password. The password confirmation and the type are not sent, so set-password and
        // forget-password post the same body.
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Member/Member/UpdPwd");
        String pswss = SHA.SHA1(etPwd.getText().toString());
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("VerifyCode", etVerificationCode.getText().toString());
            jsonObject.put("Mobile", etPhone.getText().toString());
            jsonObject.put("Pwd", pswss);

            RequestUtils requestUtils = new RequestUtils(this, params);
            String requestParams = requestUtils.prepareReq(jsonObject.toString(), "Member.Member.UpdPwd");
            DebugLog.e(requestParams);
            params.setBodyContent(requestParams);//设置内容
            params.setAsJsonContent(true);//表示是否是以json串的形式提交的内容
        } catch (JSONException e) {
            e.printStackTrace();
        }

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    String message = json.getString("message");
                    if (!TextUtils.isEmpty(message)) {
                        ToastUtil.showMsg(FindPassWordActivity.this, message);
                    }
                    int code = json.getInt("code");
                    // The screen closes only on code 200. Any other code leaves the form filled
                    // in, with the server message shown as a toast.
                    if (code == 200) {
                        FindPassWordActivity.this.finish();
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
                cancelProDlg();
            }
        });
    }

    @Override
    public Map<String, Object> registerPageProperties() {
        Map<String, Object> map = new HashMap<>();
        if (TYPE_SET_PWD.equals(type)) {
            map.put("$title", "设置密码");
        } else {
            map.put("$title", "忘记密码");
        }
        return map;
    }

    @Override
    public String registerPageUrl() {
        // The fully qualified class name serves as the tracked page URL.
        return FindPassWordActivity.class.getName();
    }

    /**
     * A static nested class, so it keeps no reference to the activity, only to the label passed to
     * it. It blocks the label while the time runs and restores it on finish.
     */
    static class CountDownTimerUtils extends CountDownTimer {
        private TextView mTextView;

        CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.mTextView = textView;
        }

        /**
         * Called about once per countDownInterval. Integer division floors the seconds, so 59,400
         * ms left shows "重新发送(59s)". It clears clickable on every tick, which keeps clicks
         * blocked, and setButtonStatus reads that flag.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            mTextView.setClickable(false);
            mTextView.setText(String.format(Locale.CHINA, "重新发送(%ds)", millisUntilFinished / 1000));
            mTextView.setBackgroundResource(R.drawable.shape_button_verification_code_press_un);
            mTextView.setTextColor(Color.parseColor("#FFFFFF"));
        }

        @Override
        public void onFinish() {
            mTextView.setText("重新获取");
            mTextView.setClickable(true);
            mTextView.setBackgroundResource(R.drawable.selector_button_verification_code);
            mTextView.setTextColor(Color.parseColor("#FF671D"));
        }
    }
}
