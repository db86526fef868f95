/*
 * Runs a phone-number login screen with two modes, password and SMS code, plus a button that
 * starts WeChat authorization. The field loginType (0 for password, 1 for code) decides which
 * input rows setType shows and which checks setButtonStatus applies as the text watchers fire.
 * onClick sends each tap to login, quickLogin or getVerifyCode, and each of these posts a JSON
 * body, wrapped by RequestUtils, through xUtils. On a 200 response the member fields under "data"
 * are written to MyPreference, Analysys events are tracked, sendJiguang posts the push
 * registration id, and the activity finishes, in most branches with result 10009 and after opening
 * SetBabyStatusActivity unless IsFull is "False". The wxLogin, unionid, openid and imgurl extras
 * read in onCreate make a successful login also bind the WeChat account when a member id comes
 * back.
 */
package com.fendador.activity.main;

import com.fendador.util.AYSHttpUrlStr;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.fendador.activity.R;
import com.fendador.analysys.AnalysysUtils;
import com.fendador.cache.MyPreference;
import com.fendador.entity.UserInfo;
import com.fendador.util.DebugLog;
import com.fendador.util.RequestUtils;
import com.fendador.util.SHA;
import com.fendador.util.ToastUtil;
import com.analysys.ANSAutoPageTracker;
import com.analysys.AnalysysAgent;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class LoginActivityNew extends BaseActivity implements View.OnClickListener, ANSAutoPageTracker {
    /**
     * Static reference to the live instance. It is set in onCreate and nulled in onDestroy, and
     * between those two points the activity can be reached from anywhere in the process.
     */
    public static Activity finshThis;
    private EditText etPhone;
    private EditText etInviteCode;
    private EditText etPwd;
    private ImageView ivPwdConvert;
    private LinearLayout llPwd;
    private LinearLayout llCode;
    private LinearLayout llInviteCode;
    private LinearLayout llVoiceCode;
    private TextView tvLoginTitle;
    private TextView tvLoginTag;
    private TextView tvLogin;
    private TextView tvLoginConvert;
    private TextView tvVerificationCode;
    /**
     * Holds 0 for password mode and 1 for SMS-code mode, and only the tv_login_convert tap changes
     * it. setButtonStatus and the login branch of onClick treat any value other than 0 as code
     * mode, while setType handles only 0 and 1.
     */
    private int loginType = 0;
    private EditText etVerificationCode;
    /**
     * Read from the launching intent. Only the exact string "wxLogin" sends login and quickLogin
     * down their WeChat-binding branches. Null or any other value takes the plain path.
     */
    private String wxLogin;
    /**
     * This field and the next two are passed unchanged to UserInfo.bindWeiXin after a WeChat-mode
     * login succeeds. They stay null when the launching intent did not carry them.
     */
    private String imgurl;
    private String unionid;
    private String openid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_new);
        // Published before the views are built, so the static reference points at this instance
        // from the start.
        finshThis = this;
        Intent intent = getIntent();
        imgurl = intent.getStringExtra("imgurl");
        unionid = intent.getStringExtra("unionid");
        openid = intent.getStringExtra("openid");
        wxLogin = intent.getStringExtra("wxLogin");
        // The order matters: initData calls setType and attaches watchers that dereference the
        // view fields initView assigns. regToWX creates the api object that the WeChat button's
        // handler needs.
        initView();
        initData();
        regToWX();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("LoginActivity");
        // 用了统计Activity页面时长，请务必加上此方法
        MobclickAgent.onResume(this);
        // Runs on every resume with the page label "登录", including returns from
        // FindPassWordActivity or the agreement page.
        postUserAccessInfo("登录");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (finshThis != null) {
            finshThis = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child that returns 10009 makes this screen pass the same code to its own caller and
        // close. This is also the code this class sets after a successful login, so a chain of
        // activities started for a result unwinds together.
        if (resultCode == 10009) {
            setResult(10009);
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("LoginActivity");
        MobclickAgent.onPause(this);
    }
    /**
     * Binds every view and click listener and sets the starting state. The password is masked, the
     * login and code buttons are disabled, the code button text is white, and the voice-code row
     * is hidden.
     */
    private void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        tvLoginTitle = findViewById(R.id.tv_login_title);
        tvLoginTag = findViewById(R.id.tv_login_tag);
        tvLoginConvert = findViewById(R.id.tv_login_convert);
        tvLoginConvert.setOnClickListener(this);
        etPhone = findViewById(R.id.et_phone);
        llPwd = findViewById(R.id.ll_pwd);
        llCode = findViewById(R.id.ll_code);
        llInviteCode = findViewById(R.id.ll_invite_code);
        etVerificationCode = findViewById(R.id.et_verification_code);
        tvVerificationCode = findViewById(R.id.tv_verification_code);
        tvVerificationCode.setOnClickListener(this);
        etInviteCode = findViewById(R.id.et_invite_code);
        etPwd = findViewById(R.id.et_pwd);
        // 默认隐藏密码
        etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        ivPwdConvert = findViewById(R.id.iv_pwd_convert);
        ivPwdConvert.setImageResource(R.mipmap.ic_pwd_hide);
        ivPwdConvert.setOnClickListener(this);
        tvLogin = findViewById(R.id.tv_login);
        tvLogin.setOnClickListener(this);
        findViewById(R.id.tv_forget_password).setOnClickListener(this);
        findViewById(R.id.iv_wx_login).setOnClickListener(this);
        findViewById(R.id.tv_agreement).setOnClickListener(this);
        // Stays disabled until setButtonStatus sees a valid phone number and a non-empty second
        // field.
        tvLogin.setEnabled(false);
        tvVerificationCode.setEnabled(false);
        tvVerificationCode.setTextColor(Color.parseColor("#FFFFFF"));
        llVoiceCode = findViewById(R.id.ll_voice_code);
        // CountDownTimerUtils.onFinish shows this row once a 60-second countdown ends. Switching
        // into code mode hides it again.
        llVoiceCode.setVisibility(View.GONE);
        TextView tvGetCodeVoice = findViewById(R.id.tv_get_code_voice);
        tvGetCodeVoice.setOnClickListener(this);
    }

    private void initData() {
        setType();
        // Fills the field declared further down with the number MyPreference holds. The login and
        // quickLogin callbacks store a number on every successful response.
        phone = MyPreference.getInstance(getApplicationContext()).getUserPhone();
        // Rejects both an empty value and the literal text "null".
        if (!TextUtils.isEmpty(phone) && !"null".equals(phone)) {
            // The watchers are attached only after this call, so restoring the saved number does
            // not run setButtonStatus, and the login button stays disabled until the user edits a
            // field.
            etPhone.setText(phone);
        }
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Every edit of the phone field first disables login, and onTextChanged then
                // recomputes the state. The final state therefore always comes from
                // setButtonStatus.
                tvLogin.setEnabled(false);
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setButtonStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //登录密码的监听
        etPwd.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setButtonStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });
        //验证码的监听
        etVerificationCode.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setButtonStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });
    }
    /**
     * Works out button states from the current mode and field text. A phone number is accepted
     * when it is non-empty, starts with "1" and is exactly 11 characters long, and this method
     * checks nothing about digits. Login is enabled only when the number is accepted and the
     * mode's second field (password or code) is non-empty.
     */
    private void setButtonStatus() {
        if (loginType == 0) {
            String phone = etPhone.getText().toString();
            String pwd = etPwd.getText().toString();
            // Example: "13800000000" passes, "1380000000" fails at 10 characters, and
            // "23800000000" fails on its first character.
            if (!TextUtils.isEmpty(phone) && phone.startsWith("1") && phone.length() == 11) {
                if (!TextUtils.isEmpty(pwd)) {
                    tvLogin.setEnabled(true);
                } else {
                    tvLogin.setEnabled(false);
                }
            } else {
                tvLogin.setEnabled(false);
            }
        } else {
            String phone = etPhone.getText().toString();
            String code = etVerificationCode.getText().toString();
            if (!TextUtils.isEmpty(phone) && phone.startsWith("1") && phone.length() == 11) {
                if (!TextUtils.isEmpty(code)) {
                    tvLogin.setEnabled(true);
                } else {
                    tvLogin.setEnabled(false);
                }
                // In code mode a valid number enables the code button even when the code field is
                // still empty, so the user can request a code first.
                tvVerificationCode.setEnabled(true);
                // While a countdown runs, onTick has made the button unclickable and set white
                // text. This check keeps that white text from being overwritten with orange on
                // each keystroke.
                if (tvVerificationCode.isClickable()) {
                    tvVerificationCode.setTextColor(Color.parseColor("#FF661B"));

                }
            } else {
                // With an invalid number in code mode, both buttons go back to their disabled
                // white look. This happens even during a countdown, and the next onTick sets the
                // countdown text again.
                tvLogin.setEnabled(false);
                tvVerificationCode.setEnabled(false);
                tvVerificationCode.setTextColor(Color.parseColor("#FFFFFF"));
            }
        }
    }
    /**
     * Routes each tap by view id. Every path that does not return early reaches the final
     * trackViewOnClick. The two early returns in the login branch call it themselves, so each
     * click is reported to the Analysys probe once.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            // When the stored member id is exactly the empty string, backing out also asks
            // MyAplication to finish activities of type WebNewSortDetailActivity before this one
            // closes.
            if ("".equals(MyPreference.getInstance(getApplicationContext()).getMemberID())) {
                MyAplication.getInstance().finishActivityByType(WebNewSortDetailActivity.class.getName());
            }
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.outof_in_left);
        } else if (v.getId() == R.id.tv_login_convert) {
            // Switching into code mode hides the voice-code row. A timer that is already running
            // keeps going, and its onFinish can show the row again later.
            if (loginType == 0) {
                loginType = 1;
                llVoiceCode.setVisibility(View.GONE);
            } else {
                loginType = 0;
            }
            // setType swaps the visible rows and setButtonStatus re-checks the inputs for the new
            // mode, because the mode's second field has changed.
            setType();
            setButtonStatus();
        } else if (v.getId() == R.id.iv_pwd_convert) {
            // Compares against the shared singleton instance. initView installed the password
            // method, so the first tap reveals the text and the next tap masks it again.
            if (etPwd.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
                etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                ivPwdConvert.setImageResource(R.mipmap.ic_pwd_hide);
            } else {
                etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                ivPwdConvert.setImageResource(R.mipmap.ic_pwd_show);
            }
            String pwd = etPwd.getText().toString();
            if (!TextUtils.isEmpty(pwd)) {
                // Puts the cursor back at the end of the text after the transformation is swapped.
                // An empty field is skipped.
                etPwd.setSelection(pwd.length());
            }
        } else if (v.getId() == R.id.tv_forget_password) {
            // The button click is tracked with its target page before the navigation starts.
            Map<String, Object> properties = new HashMap<>();
            properties.put("$title", "登录页面");
            properties.put("btn_name", "忘记密码");
            properties.put("link_page_url", FindPassWordActivity.class.getName());
            AnalysysUtils.btnClick(this, properties);
            startActivity(new Intent(this, FindPassWordActivity.class));
        } else if (v.getId() == R.id.tv_agreement) {
            Map<String, Object> properties = new HashMap<>();
            properties.put("$title", "登录页面");
            properties.put("btn_name", "服务协议");
            // The same wrapped agreement address is used both as the tracked link and as the page
            // the web view loads.
            properties.put("link_page_url", AYSHttpUrlStr.at("https://x.babystore.example/Common/Agreement.html"));
            AnalysysUtils.btnClick(this, properties);
            Intent intent = new Intent(this, SampleWebViewActivity.class);
            intent.putExtra("weburl", AYSHttpUrlStr.at("https://x.babystore.example/Common/Agreement.html"));
            intent.putExtra("title", "宝贝商城服务协议");
            startActivity(intent);
        } else if (v.getId() == R.id.iv_wx_login) {
            // api is created in regToWX during onCreate. Without WeChat installed, the user only
            // sees a toast and nothing is tracked.
            if (api.isWXAppInstalled()) {
                sendWxAuthRequest();
                Map<String, Object> properties = new HashMap<>();
                properties.put("$title", "登录页面");
                properties.put("btn_name", "微信");
                AnalysysUtils.btnClick(this, properties);

            } else {
                Toast.makeText(this, "没有安装微信", Toast.LENGTH_SHORT).show();
            }
        } else if (v.getId() == R.id.tv_get_code_voice) {
            String phone = etPhone.getText().toString();
            // Applies the same 11-digit check as setButtonStatus. This voice path sends SendType
            // "2" and starts no countdown.
            if (!TextUtils.isEmpty(phone) && phone.startsWith("1") && phone.length() == 11) {
                Map<String, Object> properties = new HashMap<>();
                properties.put("$title", "登录页面");
                properties.put("btn_name", "获取验证码");
                AnalysysUtils.btnClick(this, properties);
                getVerifyCode("2");
            } else {
                ToastUtil.showMsg(getApplicationContext(), "请输入正确的手机号");
            }
        } else if (v.getId() == R.id.tv_verification_code) {
            String phone = etPhone.getText().toString();
            if (!TextUtils.isEmpty(phone) && phone.startsWith("1") && phone.length() == 11) {
                Map<String, Object> properties = new HashMap<>();
                properties.put("$title", "登录页面");
                properties.put("btn_name", "获取验证码");
                AnalysysUtils.btnClick(this, properties);
                // A 60000 ms countdown with 1000 ms ticks starts before the request is sent.
                // onTick makes this button unclickable, which keeps further taps from reaching
                // this branch until onFinish restores it.
                CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(llVoiceCode,tvVerificationCode, 60000, 1000);
                countDownTimerUtils.start();
                // SendType "1" marks the text-message request, as opposed to the "2" the voice
                // button sends.
                getVerifyCode("1");
            } else {
                ToastUtil.showMsg(getApplicationContext(), "请输入正确的手机号");
            }
        } else if (v.getId() == R.id.tv_login) {
            // The progress dialog opens before validation. The request callbacks' onFinished
            // dismisses it.
            showProDlg("正在登录");
            if (loginType == 0) {
                // Password mode needs both the phone and the password to be non-empty. The
                // stricter phone check already gates the button through setButtonStatus.
                if (!TextUtils.isEmpty(etPhone.getText().toString()) && !TextUtils.isEmpty(etPwd.getText().toString())) {
                    Map<String, Object> properties = new HashMap<>();
                    properties.put("$title", "登录页面");
                    properties.put("btn_name", "密码登录");
                    AnalysysUtils.btnClick(this, properties);
                    login();
                } else {
                    ToastUtil.showMsg(getApplicationContext(), "账号或密码不能为空");
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                    return;
                }

            } else {
                // Code mode needs the phone and the code to be non-empty. The invite code is
                // optional and is sent as it stands, even when empty.
                if (TextUtils.isEmpty(etPhone.getText().toString()) || TextUtils.isEmpty(etVerificationCode.getText().toString())) {
                    ToastUtil.showMsg(getApplicationContext(), "账号或验证码不能为空");
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                    return;
                }
                Map<String, Object> properties = new HashMap<>();
                properties.put("$title", "登录页面");
                properties.put("btn_name", "快捷登录");
                AnalysysUtils.btnClick(this, properties);
                quickLogin();
            }
        }
        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
    }

    /**
     * Only values 0 and 1 change anything. Code mode also shows the invite-code row, and its
     * subtitle tells unregistered numbers they will be registered on verification.
     */
    private void setType() {
        if (loginType == 0) {
            tvLoginTitle.setText("登录 更精彩");
            tvLoginTag.setText("欢迎来到宝贝商城");
            tvLoginConvert.setText("验证码登录");
            llPwd.setVisibility(View.VISIBLE);
            llCode.setVisibility(View.GONE);
            llInviteCode.setVisibility(View.GONE);
        } else if (loginType == 1) {
            tvLoginTitle.setText("登录/注册 更精彩");
            tvLoginTag.setText("未注册手机验证后自动注册");
            tvLoginConvert.setText("密码登录");
            llPwd.setVisibility(View.GONE);
            llCode.setVisibility(View.VISIBLE);
            llInviteCode.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Countdown for the code button. As a static nested class it holds only the two views passed
     * in, not a hidden reference to the activity.
     */
    static class CountDownTimerUtils extends CountDownTimer {
        private TextView mTextView;
        private LinearLayout llVoice;

        CountDownTimerUtils(LinearLayout llVoice, TextView textView, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.mTextView = textView;
            this.llVoice = llVoice;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Unclickable means taps are not delivered to the click listener, which blocks repeat
            // code requests until onFinish runs.
            mTextView.setClickable(false);
            // Integer division drops the remainder. Example: 45600 ms left shows "重新发送(45s)".
            mTextView.setText(String.format(Locale.CHINA, "重新发送(%ds)", millisUntilFinished / 1000));
            mTextView.setBackgroundResource(R.drawable.shape_button_verification_code_press_un);
            mTextView.setTextColor(Color.parseColor("#FFFFFF"));
        }
        @Override
        public void onFinish() {
            mTextView.setText("重新获取");
            mTextView.setClickable(true);
            mTextView.setBackgroundResource(R.drawable.selector_button_verification_code);
            mTextView.setTextColor(Color.parseColor("#FF661B"));
            llVoice.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Set by initData from preferences. The local variables named phone in setButtonStatus,
     * onClick and login hide it inside those methods.
     */
    String phone;

    /**
     * Creates the WeChat API object and registers the app id. It must run before the WeChat button
     * is tapped, because that handler calls api.isWXAppInstalled.
     */
    @Override
    public void regToWX() {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
    }

    private void sendWxAuthRequest() {
        try {
            Log.e("微信登陆授权", "进行授权");
            // A random value from 0 to Integer.MAX_VALUE - 1, sent in the request's state field.
            // This class keeps no copy of it.
            int state = new SecureRandom().nextInt(Integer.MAX_VALUE);
            SendAuth.Req req = new SendAuth.Req();
            // Asks WeChat for user-info scope authorization. The result comes back to code outside
            // this activity.
            req.scope = "snsapi_userinfo";
            req.state = "" + state;
            api.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server to send a login code to the typed number. codeType is "1" for the
     * text-message button and "2" for the voice button, and Type is fixed. The body passes through
     * RequestUtils.prepareReq with the service name before the post.
     */
    private void getVerifyCode(String codeType) {
        RequestParams params = new RequestParams(AYSHttpUrlStr.at("https://api.babystore.example/api/Member/Member/SendVerifyCodeSMS"));
        JSONObject object = new JSONObject();
        try {
            object.put("Mobile", etPhone.getText().toString());
            object.put("Type", "24");
            object.put("SendType", codeType);
            String content = new RequestUtils(this, params).prepareReq(object.toString(), "Member.Member.SendVerifyCodeSMS");
            DebugLog.e(content);
            params.setBodyContent(content);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                DebugLog.i(result);
                // Dismisses any dialog already open. The same call runs again in onFinished.
                cancelProDlg();
                try {
                    JSONObject json = new JSONObject(result);
                    // getString throws if "message" is missing, and then the catch skips both the
                    // toast and the tracking.
                    String message = json.getString("message");
                    if (!TextUtils.isEmpty(message)) {
                        ToastUtil.showMsg(LoginActivityNew.this, message);
                    }
                    //表示请求成功
                    int code = json.getInt("code");
                    // A code of 200 counts as success, and anything else is tracked as a failure
                    // with the server message as the reason.
                    if (code == 200) {
                        Map<String, Object> properties = new HashMap<>();
                        AnalysysUtils.putData(properties, "biz_type", "登录");
                        AnalysysUtils.putData(properties, "is_success", true);
                        // Reads the voice row's visibility when the response arrives. It is true
                        // once a previous countdown has finished, so the request counts as a
                        // resend.
                        AnalysysUtils.putData(properties, "is_resend", llVoiceCode.getVisibility() == View.VISIBLE);
                        AnalysysAgent.track(LoginActivityNew.this, "get_code", properties);
                    } else {
                        Map<String, Object> properties = new HashMap<>();
                        AnalysysUtils.putData(properties, "biz_type", "登录");
                        AnalysysUtils.putData(properties, "is_success", false);
                        AnalysysUtils.putData(properties, "is_resend", llVoiceCode.getVisibility() == View.VISIBLE);
                        AnalysysUtils.putData(properties, "reason", message);
                        AnalysysAgent.track(LoginActivityNew.this, "get_code", properties);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network errors are only logged, and the user sees no message from this callback.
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
     * Password login. The account is the trimmed phone text and the password is sent as its SHA1
     * digest, taken from the untrimmed field. The request is built and its callback is registered
     * in one call, and the callback runs later.
     */
    private void login() {
        String phone = etPhone.getText().toString().trim();
        RequestParams params = new RequestParams(AYSHttpUrlStr.at("https://api.babystore.example/api/Member/Member/Login"));
        JSONObject object = new JSONObject();
        try {
            object.put("Account", phone);
            object.put("Pwd", SHA.SHA1(etPwd.getText().toString()));

            String content = new RequestUtils(this, params).prepareReq(object.toString(), "Member.Member.Login");
            params.setBodyContent(content);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                DebugLog.e(result);
                // Stores the typed number on every response, success or failure, before the body
                // is parsed. On code 200 it is overwritten by the server's Mobile value.
                MyPreference.getInstance(getApplicationContext()).savaUserPhone(phone);
                try {
                    JSONObject json = new JSONObject(result);
                    String message = json.getString("message");
                    if (!TextUtils.isEmpty(message)) {
                        ToastUtil.showMsg(LoginActivityNew.this, message);
                    }
                    //表示请求成功
                    int code = json.getInt("code");
                    if (code == 200) {
                        // The third test alone decides the outcome, since a null or empty value
                        // can never equal "wxLogin".
                        if (wxLogin != null && !wxLogin.equals("") && wxLogin.equals("wxLogin")) {
                            // All fields are read before anything is saved. If any key is missing
                            // or has the wrong type, the JSONException lands in the catch, so
                            // nothing is stored and the screen stays open.
                            JSONObject data = json.getJSONObject("data");
                            String memberID = data.getString("MemberID");
                            String birthday = data.getString("Birthday");
                            String isFull = data.getString("IsFull");
                            String grade = data.getInt("Grade") + "";
                            String userId = data.getInt("ID") + "";
                            String mobile = data.getString("Mobile");
                            String vipDate = data.getString("grade_validate");
                            String nickName = data.getString("NickName");
                            DebugLog.e(wxLogin);
                            String memberId_Card = data.getString("MemberID_Card");
                            MyPreference.getInstance(LoginActivityNew.this).savaMemberID_Card(memberId_Card);
                            MyPreference.getInstance(LoginActivityNew.this).savaID(userId);
                            MyPreference.getInstance(LoginActivityNew.this).savaGrade(grade);
                            MyPreference.getInstance(LoginActivityNew.this).savaVipDate(vipDate);
                            MyPreference.getInstance(LoginActivityNew.this).savaNickName(nickName);
                            MyPreference.getInstance(LoginActivityNew.this).savaUserPhone(mobile);
                            MyPreference.getInstance(LoginActivityNew.this).savaMemberID(memberID);
                            MyPreference.getInstance(LoginActivityNew.this).savaBirthday(birthday);
                            // Both values are reset to empty on every successful login, in every
                            // branch of login and quickLogin.
                            MyPreference.getInstance(LoginActivityNew.this).saveAdsDate("");
                            MyPreference.getInstance(LoginActivityNew.this).saveYourLikeDate("");
                            // Reads the member id back from the preference store, so the tracked
                            // user_id is the stored value.
                            String uid = MyPreference.getInstance(LoginActivityNew.this).getMemberID();
                            Map<String, Object> properties = new HashMap<>();
                            AnalysysUtils.putData(properties, "user_id", uid);
                            AnalysysUtils.putData(properties, "login_method", "微信登录");
                            AnalysysUtils.putData(properties, "is_success", true);
                            AnalysysAgent.track(LoginActivityNew.this, "login_in", properties);
                            if (!TextUtils.isEmpty(memberID)) {
                                // finish() only schedules the close. The binding, push
                                // registration and final finish below still run in the same pass.
                                boolean goMother = getIntent().getBooleanExtra("go_mother", false);
                                if (goMother) {
                                    finish();
                                }
                                //微信绑定
                                UserInfo.bindWeiXin(LoginActivityNew.this, unionid, openid, "", imgurl, memberID);
                                //设置用户属性
                                setUserAttr(LoginActivityNew.this);
                                //设置用户id
                                AnalysysAgent.alias(LoginActivityNew.this, memberID);
                            }
                            // Push registration is posted only when JPush already has a non-empty
                            // registration id, and sendJiguang fetches that id again itself.
                            String registrationID = JPushInterface.getRegistrationID(getApplicationContext());
                            DebugLog.e(registrationID + "RegistrationID");
                            if (registrationID != null && !registrationID.equals("")) {
                                //发送注册极光的方法
                                sendJiguang(memberID);
                            }

                            // Only the exact text "False" skips the baby-status screen. For
                            // example, "True" and "false" both open SetBabyStatusActivity.
                            if (!isFull.equals("False")) {
                                Intent intent = new Intent(LoginActivityNew.this, SetBabyStatusActivity.class);
                                startActivity(intent);
                                // The result is set before finishing, so the caller's
                                // onActivityResult receives 10009 and can close itself in turn.
                                setResult(10009);
                                finish();
                            } else {
                                setResult(10009);
                                finish();
                            }

                        } else {
                            // Plain password path. It saves the same fields as the WeChat branch
                            // without binding. setUserAttr runs even when memberID is empty, but
                            // alias runs only with a non-empty id.
                            JSONObject data = json.getJSONObject("data");
                            String memberID = data.getString("MemberID");
                            String isFull = data.getString("IsFull");
                            String nickName = data.getString("NickName");
                            String grade = data.getInt("Grade") + "";
                            String userId = data.getInt("ID") + "";
                            String mobile = data.getString("Mobile");
                            String vipDate = data.getString("grade_validate");
                            String birthday = data.getString("Birthday");
                            String memberId_Card = data.getString("MemberID_Card");
                            MyPreference.getInstance(LoginActivityNew.this).savaMemberID_Card(memberId_Card);
                            MyPreference.getInstance(LoginActivityNew.this).savaVipDate(vipDate);
                            MyPreference.getInstance(LoginActivityNew.this).savaID(userId);
                            MyPreference.getInstance(LoginActivityNew.this).savaUserPhone(mobile);
                            MyPreference.getInstance(LoginActivityNew.this).savaNickName(nickName);
                            MyPreference.getInstance(LoginActivityNew.this).savaMemberID(memberID);
                            MyPreference.getInstance(LoginActivityNew.this).savaGrade(grade);
                            MyPreference.getInstance(LoginActivityNew.this).savaBirthday(birthday);
                            MyPreference.getInstance(LoginActivityNew.this).saveAdsDate("");
                            MyPreference.getInstance(LoginActivityNew.this).saveYourLikeDate("");
                            String uid = MyPreference.getInstance(LoginActivityNew.this).getMemberID();
                            Map<String, Object> properties = new HashMap<>();
                            AnalysysUtils.putData(properties, "user_id", uid);
                            AnalysysUtils.putData(properties, "login_method", "密码登录");
                            AnalysysUtils.putData(properties, "is_success", true);
                            AnalysysAgent.track(LoginActivityNew.this, "login_in", properties);

                            String registrationID = JPushInterface.getRegistrationID(getApplicationContext());
                            DebugLog.e(registrationID + "RegistrationID");
                            if (registrationID != null && !registrationID.equals("")) {
                                //发送注册极光的方法
                                sendJiguang(memberID);
                            }
                            //设置用户属性
                            setUserAttr(LoginActivityNew.this);
                            if (!TextUtils.isEmpty(memberID)) {
                                AnalysysAgent.alias(LoginActivityNew.this, memberID);
                            }
                            if (!isFull.equals("False")) {
                                Intent intent = new Intent(LoginActivityNew.this, SetBabyStatusActivity.class);
                                startActivity(intent);
                                setResult(10009);
                                finish();
                            } else {
                                setResult(10009);
                                finish();
                            }
                        }
                    } else {
                        // On a non-200 code the screen stays open. The failure is tracked with
                        // whatever member id was already stored and the server message as the
                        // reason.
                        String userId = MyPreference.getInstance(LoginActivityNew.this).getMemberID();
                        Map<String, Object> properties = new HashMap<>();
                        AnalysysUtils.putData(properties, "user_id", userId);
                        AnalysysUtils.putData(properties, "is_success", false);
                        // The tracked login method follows wxLogin, not the mode the user chose on
                        // this screen.
                        if (!TextUtils.isEmpty(wxLogin) && "wxLogin".equals(wxLogin)) {
                            AnalysysUtils.putData(properties, "login_method", "微信登录");
                        } else {
                            AnalysysUtils.putData(properties, "login_method", "密码登录");
                        }
                        AnalysysUtils.putData(properties, "reason", message);
                        AnalysysAgent.track(LoginActivityNew.this, "login_in", properties);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors are only logged, and onFinished still dismisses the progress dialog.
                DebugLog.e(ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancel, so the dialog from onClick is closed on
                // every outcome.
                cancelProDlg();
            }
        });
    }

    /**
     * SMS-code login. It sends the untrimmed phone text, the code and the invite code, and on
     * success it follows the same save, track and finish pattern as login.
     */
    private void quickLogin( ) {
        RequestParams params = new RequestParams(AYSHttpUrlStr.at("https://api.babystore.example/api/Member/Member/QuickLogin"));
        JSONObject object = new JSONObject();
        try {
            object.put("Mobile", etPhone.getText().toString());
            object.put("VerifyCode", etVerificationCode.getText().toString());
            object.put("InviteCode", etInviteCode.getText().toString());
            String content = new RequestUtils(this, params).prepareReq(object.toString(), "Member.Member.QuickLogin");
            params.setBodyContent(content);
            params.setAsJsonContent(true);
            // Logs the request address to logcat.
            Log.e("url",params.getUri());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                DebugLog.e(result);
                // Stores the raw field text on every response. The success branches later
                // overwrite it with the server's Mobile value.
                MyPreference.getInstance(getApplicationContext()).savaUserPhone(etPhone.getText().toString());
                try {
                    JSONObject json = new JSONObject(result);
                    String message = json.getString("message");
                    if (!TextUtils.isEmpty(message)) {
                        ToastUtil.showMsg(LoginActivityNew.this, message);
                    }
                    //表示请求成功
                    int code = json.getInt("code");
                    if (code == 200) {
                        if (wxLogin != null && !wxLogin.equals("") && wxLogin.equals("wxLogin")) {
                            JSONObject data = json.getJSONObject("data");
                            String memberID = data.getString("MemberID");
                            String nickName = data.getString("NickName");
                            String isFull = data.getString("IsFull");
                            String grade = data.getInt("Grade") + "";
                            String userId = data.getInt("ID") + "";
                            String mobile = data.getString("Mobile");
                            String vipDate = data.getString("grade_validate");
                            String birthday = data.getString("Birthday");
                            String memberId_Card = data.getString("MemberID_Card");
                            MyPreference.getInstance(LoginActivityNew.this).savaMemberID_Card(memberId_Card);
                            MyPreference.getInstance(LoginActivityNew.this).savaVipDate(vipDate);
                            MyPreference.getInstance(LoginActivityNew.this).savaID(userId);
                            MyPreference.getInstance(LoginActivityNew.this).savaUserPhone(mobile);
                            MyPreference.getInstance(LoginActivityNew.this).savaNickName(nickName);
                            MyPreference.getInstance(LoginActivityNew.this).savaMemberID(memberID);
                            MyPreference.getInstance(LoginActivityNew.this).savaGrade(grade);
                            MyPreference.getInstance(LoginActivityNew.this).savaBirthday(birthday);
                            MyPreference.getInstance(LoginActivityNew.this).saveAdsDate("");
                            MyPreference.getInstance(LoginActivityNew.this).saveYourLikeDate("");
                            String uid = MyPreference.getInstance(LoginActivityNew.this).getMemberID();
                            Map<String, Object> properties = new HashMap<>();
                            AnalysysUtils.putData(properties, "user_id", uid);
                            AnalysysUtils.putData(properties, "invitation_code", etInviteCode.getText().toString());
                            AnalysysUtils.putData(properties, "is_success", true);
                            // Always true here, because the enclosing branch already required
                            // wxLogin to equal "wxLogin".
                            if (!TextUtils.isEmpty(wxLogin) && "wxLogin".equals(wxLogin)) {
                                AnalysysUtils.putData(properties, "login_method", "微信登录");
                            }
                            AnalysysAgent.track(LoginActivityNew.this, "login_in", properties);
                            // Binding, user attributes and the alias all need a non-empty member
                            // id, and go_mother only adds an early finish call.
                            if (!TextUtils.isEmpty(memberID)) {
                                boolean goMother = getIntent().getBooleanExtra("go_mother", false);
                                if (goMother) {
                                    finish();
                                }
                                //微信绑定
                                UserInfo.bindWeiXin(LoginActivityNew.this, unionid, openid, "", imgurl, memberID);
                                //设置用户属性
                                setUserAttr(LoginActivityNew.this);
                                //设置用户id
                                AnalysysAgent.alias(LoginActivityNew.this, memberID);
                            }
                            String registrationID = JPushInterface.getRegistrationID(getApplicationContext());
                            if (registrationID != null && !registrationID.equals("")) {
                                //发送注册极光的方法
                                sendJiguang(memberID);
                            }
                            // "False" finishes with result 10009. Any other value opens
                            // SetBabyStatusActivity and finishes.
                            if (!isFull.equals("False")) {
                                Intent intent = new Intent(LoginActivityNew.this, SetBabyStatusActivity.class);
                                startActivity(intent);
                                finish();
                            } else {
                                setResult(10009);
                                finish();
                            }

                        } else {
                            // Plain code-login path. It saves the same fields as the other
                            // branches, registers push before tracking, and tracks the method as
                            // 快捷登录.
                            JSONObject data = json.getJSONObject("data");
                            String memberID = data.getString("MemberID");
                            String isFull = data.getString("IsFull");
                            String nickName = data.getString("NickName");
                            String grade = data.getInt("Grade") + "";
                            String userId = data.getInt("ID") + "";
                            String mobile = data.getString("Mobile");
                            String vipDate = data.getString("grade_validate");
                            String birthday = data.getString("Birthday");
                            String memberId_Card = data.getString("MemberID_Card");
                            MyPreference.getInstance(LoginActivityNew.this).savaMemberID_Card(memberId_Card);
                            MyPreference.getInstance(LoginActivityNew.this).savaVipDate(vipDate);
                            MyPreference.getInstance(LoginActivityNew.this).savaID(userId);
                            MyPreference.getInstance(LoginActivityNew.this).savaNickName(nickName);
                            MyPreference.getInstance(LoginActivityNew.this).savaMemberID(memberID);
                            MyPreference.getInstance(LoginActivityNew.this).savaGrade(grade);
                            MyPreference.getInstance(LoginActivityNew.this).savaBirthday(birthday);
                            MyPreference.getInstance(LoginActivityNew.this).saveAdsDate("");
                            MyPreference.getInstance(LoginActivityNew.this).saveYourLikeDate("");
                            MyPreference.getInstance(LoginActivityNew.this).savaUserPhone(mobile);
                            String registrationID = JPushInterface.getRegistrationID(getApplicationContext());
                            if (registrationID != null && !registrationID.equals("")) {
                                //发送注册极光的方法
                                sendJiguang(memberID);
                            }
                            String uid = MyPreference.getInstance(LoginActivityNew.this).getMemberID();
                            Map<String, Object> properties = new HashMap<>();
                            AnalysysUtils.putData(properties, "user_id", uid);
                            // The invite code is tracked as typed, even when empty.
                            AnalysysUtils.putData(properties, "invitation_code", etInviteCode.getText().toString());
                            AnalysysUtils.putData(properties, "is_success", true);
                            AnalysysUtils.putData(properties, "login_method", "快捷登录");
                            AnalysysAgent.track(LoginActivityNew.this, "login_in", properties);
                            //设置用户属性
                            setUserAttr(LoginActivityNew.this);
                            if (!TextUtils.isEmpty(memberID)) {
                                //设置用户id
                                AnalysysAgent.alias(LoginActivityNew.this, memberID);
                            }
                            if (!isFull.equals("False")) {
                                Intent intent = new Intent(LoginActivityNew.this, SetBabyStatusActivity.class);
                                startActivity(intent);
                                setResult(10009);
                                finish();
                            } else {
                                setResult(10009);
                                finish();
                            }
                        }

                    } else {
                        // On a non-200 code the screen stays open. The failure is tracked with the
                        // stored member id, the invite code and the server message.
                        String userId = MyPreference.getInstance(LoginActivityNew.this).getMemberID();
                        Map<String, Object> properties = new HashMap<>();
                        AnalysysUtils.putData(properties, "user_id", userId);
                        AnalysysUtils.putData(properties, "invitation_code", etInviteCode.getText().toString());
                        AnalysysUtils.putData(properties, "is_success", false);
                        // The method label follows wxLogin: WeChat mode reports 微信登录 and every
                        // other case reports 快捷登录.
                        if (!TextUtils.isEmpty(wxLogin) && "wxLogin".equals(wxLogin)) {
                            AnalysysUtils.putData(properties, "login_method", "微信登录");
                        } else {
                            AnalysysUtils.putData(properties, "login_method", "快捷登录");
                        }
                        AnalysysUtils.putData(properties, "reason", message);
                        AnalysysAgent.track(LoginActivityNew.this, "login_in", properties);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors are only logged. The dialog is closed in onFinished.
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
     * Links the JPush registration id to the member on the server, together with the device number
     * from getLocalIMEI and the fixed type "Android". Nothing waits on the request, and its
     * response is only logged.
     */
    private void sendJiguang(String memberID) {
        String registrationID = JPushInterface.getRegistrationID(getApplicationContext());
        // A null id is sent as an empty string, so the JSON put still receives a value.
        if (registrationID == null) {
            registrationID = "";
        }
        RequestParams params = new RequestParams(AYSHttpUrlStr.at("https://api.babystore.example/api/ShoppingMall/JiGuangPush/UserInfo"));
        try {
            JSONObject object = new JSONObject();
            object.put("RegistrationID", registrationID);
            object.put("memberid", memberID);
            object.put("deviceNumber", getLocalIMEI());
            object.put("deviceType", "Android");
            // The body is built under the service name ShoppingMall.JiGuangPush.UserInfo before it
            // is attached to the params.
            String content = new RequestUtils(this, params).prepareReq(object.toString(), "ShoppingMall.JiGuangPush.UserInfo");

            params.setAsJsonContent(true);
            params.setBodyContent(content);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                DebugLog.e(result);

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

    @Override
    public Map<String, Object> registerPageProperties() {
        Map<String,Object> properties = new HashMap<>();
        properties.put("$title","登录界面");
        return properties;
    }

    @Override
    public String registerPageUrl() {
        return LoginActivity.class.getName();
    }

}
