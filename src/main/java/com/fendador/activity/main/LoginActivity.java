/*
 * Runs member sign-in for the app in one of two modes chosen in onCreate: a one-key login screen
 * provided by the OneKeyLoginManager SDK, or this activity's own form for password login, SMS or
 * voice verification-code login, WeChat authorization and binding a WeChat account to a phone
 * number. Every login request is a JSON body wrapped by RequestUtils.prepareReq and posted with
 * xUtils. A response with code 200 saves the member profile through MyPreference, posts
 * EVENT_LOGIN_SUCCESS on EventBus, registers the analytics alias and push ID, sets an activity
 * result and finishes. The fields loginType, ischoose and wxLogin are state shared by the form:
 * loginType picks which inputs setButtonStatus checks and which request the login button sends,
 * ischoose blocks each network action until the agreement box is ticked, and wxLogin turns the
 * form into bind mode. initView must run before initData, because initData's setType and text
 * watchers use the views that initView looks up.
 */
package com.fendador.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.fendador.activity.R;
import com.fendador.activity.search.activity.SearchActivity;
import com.fendador.analysys.AnalysysUtils;
import com.fendador.backbean.AgreementBackBean;
import com.fendador.cache.MyPreference;
import com.fendador.entity.EventMessage;
import com.fendador.entity.EventType;
import com.fendador.entity.UserInfo;
import com.fendador.eshoppinng.utils.LogUtils;
import com.fendador.model.CommonView;
import com.fendador.model.privite.PriviceModel;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.AbScreenUtils;
import com.fendador.util.AppTools;
import com.fendador.util.ConfigUtils;
import com.fendador.util.DebugLog;
import com.fendador.util.RequestUtils;
import com.fendador.util.SHA;
import com.fendador.util.ShareHelp;
import com.fendador.util.ToastUtil;
import com.fendador.util.ssl.RSAUtils;
import com.analysys.ANSAutoPageTracker;
import com.analysys.AnalysysAgent;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Handles clicks for all of its own buttons through one onClick, and acts as a page tracker for
 * the analytics SDK, which reads the page title and URL from registerPageProperties and
 * registerPageUrl.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, ANSAutoPageTracker {
    /**
     * Sent as the "$title" property with every button-click event on this page, and used as the
     * page title unless the form is in bind mode.
     */
    private static final String PAGE_TITLE = "登录页面";
    private TextView tvLoginTitle;
    private TextView tvLoginTag;
    private TextView tvLoginConvert;
    private LinearLayout llVoiceCode;//语音验证码布局
    private LinearLayout llTip;//勾选提示文本布局
    private EditText etPhone;
    private LinearLayout llPwd;//密码登录布局
    private EditText etPwd;
    private ImageView ivPwdConvert;
    private LinearLayout llCode;//验证码登录布局
    private EditText etVerificationCode;
    private TextView tvVerificationCode;
    private LinearLayout llInviteCode;//邀请码布局
    private EditText etInviteCode;
    private ImageView iv_agree;//是否勾选协议按钮
    private TextView tv_protel;//是否勾选协议文本
    private TextView tvLogin;
    /**
     * 0 shows the password form and 1 shows the verification-code form, and setType lays out only
     * these two values. It starts at 1, so the form opens in code mode, and setType forces it back
     * to 1 in bind mode.
     */
    private int loginType = 1;//登录类型
    /**
     * Only the exact value "wxLogin" turns on bind mode. null, an empty string or any other text
     * leaves the normal login form.
     */
    private String wxLogin;//是否是微信绑定
    /**
     * Taken from the launching intent and passed to UserInfo.bindWeiXin after a bind-mode login
     * succeeds, together with the member ID from the response.
     */
    private String unionid, openid, imgurl;
    private ImageView iv_onekey_login;//一键登录
    /**
     * Back handling compares this with the literal "needDestroyfalse". Any other value, null
     * included, lets it call finishActivityOneActivity when no member ID is stored.
     */
    private String needDestroy;
    /**
     * A dp value that dp2px turns into the Y offset of the agreement toast. setType sets 309 for
     * the password layout and 369 for the code layout, so the toast sits at a different height for
     * each form. It stays 0 if setType has not run.
     */
    private int headerHeight;//toast 高度
    /**
     * Toggled together with ischoose by the checkbox: true means the next tap ticks the box.
     * setType's bind branch sets ischoose to 1 without changing this flag.
     */
    private boolean isFlag = true;
    /**
     * 1 means the agreement is accepted. The WeChat, voice-code, SMS-code and login buttons each
     * return early with a toast while it is 0.
     */
    private int ischoose = 0;//是否同意勾选
    private PriviceModel priviceModel;
    /**
     * Starts as an empty bean so the two policy link handlers can call getData() before getdata's
     * response arrives. They send an empty URL while getData() is null.
     */
    private AgreementBackBean backBean = new AgreementBackBean();
	/**
	 * When set, a successful login returns it in the result intent and does not open
	 * SetBabyStatusActivity.
	 */
	private String webUrl;//需要跳转的地址

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before getdata, which uses it. The policy request is sent in both onCreate
        // branches, including the one-key branch where the form is never built.
        priviceModel = new PriviceModel(this);
        getdata();
        // The form is built when no authorization flag is stored, or when the ChangePhoneType
        // extra is true. Otherwise the one-key SDK screen is opened. openLoginActivity stores "1"
        // in this flag on SDK code 1011, and goAccountAndPhoneLogin clears it before relaunching
        // this class so the new instance builds the form.
        if (TextUtils.isEmpty(ShareHelp.getIsAuthorization(getApplicationContext())) || getIntent().getBooleanExtra("ChangePhoneType", false)) {
            setContentView(R.layout.activity_login_new);
            Intent intent = getIntent();
            // Registration happens only in the form branch, so only the form can be closed by an
            // EVENT_CANCEL_LOGIN message through onReceiveMsg.
            EventBus.getDefault().register(LoginActivity.this);
            imgurl = intent.getStringExtra("imgurl");
            unionid = intent.getStringExtra("unionid");
            openid = intent.getStringExtra("openid");
            wxLogin = intent.getStringExtra("wxLogin");
            needDestroy = intent.getStringExtra("needDestroy");
			webUrl = intent.getStringExtra("webUrl");
			// initView has to come first: initData calls setType and setButtonStatus, and both
			// read and change views that initView assigns.
			initView();
            initData();
            //注册微信
            regToWX();
            if (getIntent().getBooleanExtra("ChangePhoneType", false)) {
                // In the change-phone flow the one-key icon is shown, and tapping it only finishes
                // this activity.
                iv_onekey_login.setVisibility(View.VISIBLE);
            }
        } else {
            // The theme is set before openLoginActivity so the SDK screen uses it. ToastMessage is
            // called with isShowToast false here, so the toast is only built and handed to the
            // config together with the two stored policy values.
            OneKeyLoginManager.getInstance().setAuthThemeConfig(ConfigUtils.getAConfig(getApplicationContext(), ToastMessage("请阅读并勾选协议", AbScreenUtils.dp2px(this ,10),AbScreenUtils.dp2px(this ,320),false),
                    ShareHelp.getServicepolicy(getApplicationContext()),ShareHelp.getPrivatepolicy(getApplicationContext())), null);
            openLoginActivity();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(EventMessage homeEvent) {
        DebugLog.d("登录页面==>>onReceiveMsg:" + homeEvent.toString());
        if(homeEvent.getType()==EventType.EVENT_CANCEL_LOGIN){
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Looks up the form's views and wires its listeners. The login button and the code button
     * start disabled, and the code button text starts white, until setButtonStatus enables them
     * from the typed input. The voice-code row stays hidden until a countdown ends.
     */
    private void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        tvLoginTitle = findViewById(R.id.tv_login_title);
        iv_onekey_login = findViewById(R.id.iv_onekey_login);
        tvLoginTag = findViewById(R.id.tv_login_tag);
        tvLoginConvert = findViewById(R.id.tv_login_convert);
        tv_protel = findViewById(R.id.tv_protel);
        tvLoginConvert.setOnClickListener(this);
        etPhone = findViewById(R.id.et_phone);
        llPwd = findViewById(R.id.ll_pwd);
        llCode = findViewById(R.id.ll_code);
        llInviteCode = findViewById(R.id.ll_invite_code);
        etVerificationCode = findViewById(R.id.et_verification_code);
        tvVerificationCode = findViewById(R.id.tv_verification_code);
        tvVerificationCode.setOnClickListener(this);
        etInviteCode = findViewById(R.id.et_invite_code);
        iv_agree = findViewById(R.id.iv_agree);
        iv_agree.setOnClickListener(this);
        iv_onekey_login.setOnClickListener(this);
        etPwd = findViewById(R.id.et_pwd);
        // The password starts masked with the "hide" icon. The eye-icon toggle in onClick depends
        // on this starting pair.
        etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        ivPwdConvert = findViewById(R.id.iv_pwd_convert);
        ivPwdConvert.setImageResource(R.mipmap.ic_pwd_hide);
        ivPwdConvert.setOnClickListener(this);
        tvLogin = findViewById(R.id.tv_login);
        tvLogin.setOnClickListener(this);
        findViewById(R.id.tv_forget_password).setOnClickListener(this);
        findViewById(R.id.iv_wx_login).setOnClickListener(this);
        tvLogin.setEnabled(false);
        tvVerificationCode.setEnabled(false);
        tvVerificationCode.setTextColor(Color.parseColor("#FFFFFF"));
        llVoiceCode = findViewById(R.id.ll_voice_code);
        llVoiceCode.setVisibility(View.GONE);
        TextView tvGetCodeVoice = findViewById(R.id.tv_get_code_voice);
        tvGetCodeVoice.setOnClickListener(this);
        llTip = findViewById(R.id.ll_tip);//勾选提示文本布局
        // Builds the agreement line as plain prefix text, a clickable privacy-policy span, a
        // separator and a clickable service-agreement span, in that order.
        tv_protel.setText("勾选代表您已同意");
        SpannableString spannableStr_privacy = new SpannableString("《爱婴室隐私权政策》");
        spannableStr_privacy.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Map<String, Object> propertyInfo = new HashMap<>();
                propertyInfo.put("$title", PAGE_TITLE);
                propertyInfo.put("btn_name", "爱婴室隐私权政策");
                propertyInfo.put("link_page_url", backBean.getData() == null ? "" : backBean.getData().getPrivacyPolicyURL());
                AnalysysUtils.btnClick(LoginActivity.this, propertyInfo);
                Intent intent = new Intent(LoginActivity.this, WebViewAct.class);
                intent.putExtra("weburl", backBean.getData() != null ? backBean.getData().getPrivacyPolicyURL() : "");
                intent.putExtra("title", "爱婴室隐私权政策");
                startActivity(intent);
                ASMProbeHelp.getInstance().trackViewOnClick(view,false);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FF661A"));
                ds.setUnderlineText(false);
            }

        }, 0, spannableStr_privacy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_protel.append(spannableStr_privacy);
        tv_protel.append(new SpannableString("、"));
        SpannableString spannableStr_protocol = new SpannableString("《爱婴室服务协议》");
        spannableStr_protocol.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Map<String, Object> propertyInfo = new HashMap<>();
                propertyInfo.put("$title", PAGE_TITLE);
                propertyInfo.put("btn_name", "爱婴室服务协议");
                propertyInfo.put("link_page_url", backBean.getData() == null ? "" : backBean.getData().getServiceAgreementURL());
                AnalysysUtils.btnClick(LoginActivity.this, propertyInfo);
                Intent intent = new Intent(LoginActivity.this, WebViewAct.class);
                intent.putExtra("weburl", backBean.getData() != null ? backBean.getData().getServiceAgreementURL() : "");
                intent.putExtra("title", "爱婴室服务协议");
                startActivity(intent);
                ASMProbeHelp.getInstance().trackViewOnClick(view,false);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FF661A"));
                ds.setUnderlineText(false);
            }
        }, 0, spannableStr_protocol.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_protel.append(spannableStr_protocol);
        // A transparent highlight keeps a coloured box from showing behind a span when it is
        // pressed.
        tv_protel.setHighlightColor(getResources().getColor(android.R.color.transparent));
        // Without LinkMovementMethod the TextView would not pass touches to the ClickableSpans, so
        // neither policy link would open.
        tv_protel.setMovementMethod(LinkMovementMethod.getInstance());
    }

    //获取服务协议和隐私协议
    private void getdata() {
        priviceModel.getUpdatePolicy(new CommonView() {
            @Override
            public void getisCanApply(String json) {
                backBean = new Gson().fromJson(json, AgreementBackBean.class);
            }
        });
    }

    /**
     * setType runs before setButtonStatus because setButtonStatus reads the loginType that setType
     * may change in bind mode. Each watcher below re-checks the buttons on every edit, so their
     * enabled state follows the input.
     */
    private void initData() {
        setType();
        String userPhone = MyPreference.getInstance(getApplicationContext()).getUserPhone();
        // The stored phone can be the literal text "null", and that value is not put into the
        // field.
        if (!TextUtils.isEmpty(userPhone) && !"null".equals(userPhone)) {
            etPhone.setText(userPhone);
        }
        setButtonStatus();
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Disables login before each phone edit. onTextChanged then enables it again
                // through setButtonStatus if the new text is still valid.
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
    }

    /**
     * A phone number is valid when it starts with "1" and has exactly 11 characters. For example
     * "13800000000" passes, while "1380000000" (10 characters) or "23800000000" fails. Password
     * mode also needs a non-empty password. Code mode needs a typed code to enable login, but it
     * enables the code button on a valid number alone.
     */
    private void setButtonStatus() {
        if (loginType == 0) {//密码登录
            String phone = etPhone.getText().toString();
            String pwd = etPwd.getText().toString();
            if (!TextUtils.isEmpty(phone) && phone.startsWith("1") && phone.length() == 11 && !TextUtils.isEmpty(pwd)) {
                tvLogin.setEnabled(true);
            } else {
                tvLogin.setEnabled(false);
            }
        } else {//验证码登陆
            String phone = etPhone.getText().toString();
            String code = etVerificationCode.getText().toString();
            if (!TextUtils.isEmpty(phone) && phone.startsWith("1") && phone.length() == 11) {
                tvLogin.setEnabled(!TextUtils.isEmpty(code));
                tvVerificationCode.setEnabled(true);
                // During a countdown CountDownTimerUtils makes the button unclickable and white.
                // This check keeps it white while the number is re-validated, and it turns orange
                // only when a new request is allowed.
                if (tvVerificationCode.isClickable()) {
                    tvVerificationCode.setTextColor(Color.parseColor("#FF671D"));
                }
            } else {
                tvLogin.setEnabled(false);
                tvVerificationCode.setEnabled(false);
                tvVerificationCode.setTextColor(Color.parseColor("#FFFFFF"));
            }
        }
    }

    //监听物理返回按钮
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back does the same as the on-screen back arrow, adds a slide-out animation, and returns
        // true so the system's default back handling does not run as well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With no member ID stored and needDestroy not equal to "needDestroyfalse", the
            // activity tracked by finishActivityOneActivity is closed too. Any SearchActivity
            // instance is closed in every case.
            if (TextUtils.isEmpty(MyPreference.getInstance(getApplicationContext()).getMemberID()) && !"needDestroyfalse".equals(needDestroy)) {
                MyAplication.finishActivityOneActivity();
            }
            MyAplication.finishActivityByType(SearchActivity.class.getName());
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.outof_in_left);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            if (TextUtils.isEmpty(MyPreference.getInstance(getApplicationContext()).getMemberID()) && !"needDestroyfalse".equals(needDestroy)) {
                MyAplication.finishActivityOneActivity();
            }
            MyAplication.finishActivityByType(SearchActivity.class.getName());
            finish();
        } else if (view.getId() == R.id.iv_agree || view.getId() == R.id.tv_text) {
            // Flips the checkbox image, isFlag and ischoose together, so the two flags stay
            // opposite: isFlag true goes with ischoose 0.
            if (isFlag) {
                iv_agree.setImageResource(R.mipmap.check_agree);
                isFlag = !isFlag;
                ischoose = 1;
            } else {
                iv_agree.setImageResource(R.mipmap.check_unagree);
                isFlag = !isFlag;
                ischoose = 0;
            }
        } else if (view.getId() == R.id.tv_login_convert) {//快速登录/密码登录--切换登录类型
            // Leaving password mode hides the voice-code row. setType then re-lays out the form
            // and setButtonStatus re-checks the input for the new mode.
            if (loginType == 0) {
                loginType = 1;
                llVoiceCode.setVisibility(View.GONE);
            } else {
                loginType = 0;
            }
            setType();
            setButtonStatus();
        } else if (view.getId() == R.id.iv_pwd_convert) {//密码显示button
            // Only the exact HideReturnsTransformationMethod singleton counts as "shown". Any
            // other method switches the field to visible text.
            if (etPwd.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
                etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                ivPwdConvert.setImageResource(R.mipmap.ic_pwd_hide);
            } else {
                etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                ivPwdConvert.setImageResource(R.mipmap.ic_pwd_show);
            }
            String pwd = etPwd.getText().toString();
            // Puts the cursor back at the end of the text after the display mode changes.
            if (!TextUtils.isEmpty(pwd)) {
                etPwd.setSelection(pwd.length());//将光标移至文字末尾
            }
        } else if (view.getId() == R.id.tv_forget_password) {//忘记密码
            Map<String, Object> propertyInfo = new HashMap<>();
            propertyInfo.put("$title", PAGE_TITLE);
            propertyInfo.put("btn_name", "忘记密码");
            propertyInfo.put("link_page_url", FindPassWordActivity.class.getName());
            AnalysysUtils.btnClick(this, propertyInfo);
            startActivity(new Intent(this, FindPassWordActivity.class));
        } else if (view.getId() == R.id.iv_onekey_login) {//本机号码登陆
            // The one-key icon only closes this form and returns to the screen underneath.
            finish();
        } else if (view.getId() == R.id.iv_wx_login) {//微信登录
            if (ischoose == 0 ){
                // The toast is placed 9 dp from the left and headerHeight dp from the top, so its
                // height depends on which form setType last laid out.
                ToastMessage("请阅读并勾选下方协议",AbScreenUtils.dp2px(this ,9),AbScreenUtils.dp2px(this ,headerHeight),true);
                ASMProbeHelp.getInstance().trackViewOnClick(view,false);
                return;
            }
            // api is the WeChat API object created in regToWX. The authorization request is sent
            // only when the WeChat app reports it is installed.
            if (api.isWXAppInstalled()) {
                /** 微信登录 */
                sendWxAuthRequest();
                Map<String, Object> propertyInfo = new HashMap<>();
                propertyInfo.put("$title", PAGE_TITLE);
                propertyInfo.put("btn_name", "微信");
                AnalysysUtils.btnClick(this, propertyInfo);
            } else {
                Toast.makeText(this, "没有安装微信", Toast.LENGTH_SHORT).show();
            }
        } else if (view.getId() == R.id.tv_get_code_voice) {
            if (ischoose == 0){
                ToastMessage("请阅读并勾选下方协议",AbScreenUtils.dp2px(this ,9),AbScreenUtils.dp2px(this ,headerHeight),true);
                // Unlike the other agreement checks, the voice-code check also disables the login
                // button.
                tvLogin.setEnabled(false);
                ASMProbeHelp.getInstance().trackViewOnClick(view,false);
                return;
            }
            String phone = etPhone.getText().toString();
            if (!TextUtils.isEmpty(phone) && phone.startsWith("1") && phone.length() == 11) {
                Map<String, Object> propertyInfo = new HashMap<>();
                propertyInfo.put("$title", PAGE_TITLE);
                propertyInfo.put("btn_name", "获取验证码");
                AnalysysUtils.btnClick(this, propertyInfo);
                // The voice row's button requests code type "2", and the main code button below
                // requests type "1". Both use the same endpoint and the same phone check.
                getVerifyCode("2");
            } else {
                ToastUtil.showMsg(getApplicationContext(), "请输入正确的手机号");
            }
        } else if (view.getId() == R.id.tv_verification_code) {//获取验证码
            if (ischoose == 0){
                ToastMessage("请阅读并勾选下方协议",AbScreenUtils.dp2px(this ,9),AbScreenUtils.dp2px(this ,headerHeight),true);
                ASMProbeHelp.getInstance().trackViewOnClick(view,false);
                return;
            }
            String phone = etPhone.getText().toString();
            if (!TextUtils.isEmpty(phone) && phone.startsWith("1") && phone.length() == 11) {
                Map<String, Object> propertyInfo = new HashMap<>();
                propertyInfo.put("$title", PAGE_TITLE);
                propertyInfo.put("btn_name", "获取验证码");
                AnalysysUtils.btnClick(this, propertyInfo);
                getVerifyCode("1");
            } else {
                ToastUtil.showMsg(getApplicationContext(), "请输入正确的手机号");
            }
        } else if (view.getId() == R.id.tv_login) {
            // Hides the keyboard first, so it is hidden even when the agreement check stops the
            // login.
            AppTools.hideSoftInput(this, tvLogin);
            if (ischoose == 0){
                ToastMessage("请阅读并勾选下方协议",AbScreenUtils.dp2px(this ,9),AbScreenUtils.dp2px(this ,headerHeight),true);
                ASMProbeHelp.getInstance().trackViewOnClick(view,false);
                return;
            }
            // The dialog is shown before the empty-field checks. Once a request is sent, its
            // callback's onFinished hides it.
            showProDlg("正在登录");//显示dialog
            if (loginType == 0) {//密码登录
                if (TextUtils.isEmpty(etPhone.getText().toString()) || TextUtils.isEmpty(etPwd.getText().toString())) {
                    ToastUtil.showMsg(getApplicationContext(), "账号或密码不能为空");
                    ASMProbeHelp.getInstance().trackViewOnClick(view,false);
                    return;
                }
				// Both branches call login() and differ only in the analytics button name: "bind"
				// in bind mode and "password login" otherwise.
				if (!TextUtils.isEmpty(wxLogin) && wxLogin.equals("wxLogin")) {
					Map<String, Object> propertyInfo = new HashMap<>();
					propertyInfo.put("$title", PAGE_TITLE);
					propertyInfo.put("btn_name", "绑定");
					AnalysysUtils.btnClick(this, propertyInfo);
				} else {
					Map<String, Object> propertyInfo = new HashMap<>();
					propertyInfo.put("$title", PAGE_TITLE);
					propertyInfo.put("btn_name", "密码登录");
					AnalysysUtils.btnClick(this, propertyInfo);
				}
                login();
            } else {//验证码登录
                // The SMS-code path checks the phone and the code. The invite code may be empty
                // and is then sent as an empty string.
                if (TextUtils.isEmpty(etPhone.getText().toString()) || TextUtils.isEmpty(etVerificationCode.getText().toString())) {
                    ToastUtil.showMsg(getApplicationContext(), "账号或验证码不能为空");
                    ASMProbeHelp.getInstance().trackViewOnClick(view,false);
                    return;
                }
                Map<String, Object> propertyInfo = new HashMap<>();
                propertyInfo.put("$title", PAGE_TITLE);
                propertyInfo.put("btn_name", "登录/注册");
                AnalysysUtils.btnClick(this, propertyInfo);
                quickLogin();
            }
        }
        ASMProbeHelp.getInstance().trackViewOnClick(view,false);
    }

    /**
     * Applies bind mode first, which forces loginType to 1, marks the agreement as accepted, hides
     * the tip row and the mode switch, and renames the login button. It then lays out the form for
     * loginType. The per-mode titles are set only when wxLogin is null or empty, so the bind title
     * stays in place.
     */
    private void setType() {
		if (!TextUtils.isEmpty(wxLogin) && wxLogin.equals("wxLogin")) {
			tvLoginTitle.setText("绑定用户");
			tvLoginConvert.setVisibility(View.GONE);
			loginType = 1;
			llTip.setVisibility(View.GONE);
			tvLogin.setText("绑定");
			ischoose = 1;
			// The loginType block below runs after this one, so in code mode its llInviteCode
			// visibility replaces the one set here.
			llInviteCode.setVisibility(View.GONE);
		}else {
			llTip.setVisibility(View.VISIBLE);
			tvLogin.setText("登录/注册");
			tvLoginConvert.setVisibility(View.VISIBLE);
		}
        if (loginType == 0) {//密码登录
			if (TextUtils.isEmpty(wxLogin)){
				tvLoginTitle.setText("登录 更精彩");
			}
            tvLoginTag.setText("欢迎来到爱婴室");
            tvLoginConvert.setText("验证码登录");
            llPwd.setVisibility(View.VISIBLE);
            llCode.setVisibility(View.GONE);
            // The password layout uses 309 dp as the toast's top offset, and the code layout uses
            // 369 dp.
            headerHeight = 309;
            llInviteCode.setVisibility(View.GONE);
        } else if (loginType == 1) {//快速登录/注册
			if (TextUtils.isEmpty(wxLogin)){
				tvLoginTitle.setText("登录/注册 更精彩");
			}
            tvLoginTag.setText("未注册手机验证后自动注册");
            tvLoginConvert.setText("密码登录");
            headerHeight = 369;
            llPwd.setVisibility(View.GONE);
            llCode.setVisibility(View.VISIBLE);
            // The invite-code row is shown only with the code form, and quickLogin is the only
            // request that sends it.
            llInviteCode.setVisibility(View.VISIBLE);
        }
    }

    private final int MY_READ_PHONE_STATE = 0;//手机状态

    /** 注册微信 */
    @Override
    public void regToWX() {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
    }

    /**
     * 微信登录
     */
    private void sendWxAuthRequest() {
        try {
            Log.e("微信登陆授权", "进行授权");
            int state = new SecureRandom().nextInt(Integer.MAX_VALUE);
            SendAuth.Req req = new SendAuth.Req();
            // APP_ID应用权限,根据需要选择
            req.scope = "snsapi_userinfo";
            req.state = state + "";
            api.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取验证码
     *
     * @param sendType 验证码类型
     */
    private void getVerifyCode(String sendType) {
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Member/Member/NewSendVerifyCodeSMS");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Mobile", RSAUtils.encryptedDataOnJava(etPhone.getText().toString(), RSAUtils.PublicKey));
            jsonObject.put("Type", "24");
            jsonObject.put("SendType", sendType);
            jsonObject.put("IsEncry", true);
            RequestUtils requestUtils = new RequestUtils(this, params);
            String method = "Member.Member.NewSendVerifyCodeSMS";
            String json = requestUtils.prepareReq(jsonObject.toString(), method);
            DebugLog.e(json);
            params.setBodyContent(json);
            params.setAsJsonContent(true);
            LogUtils.json("getUri", params.getUri());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.i(result);
                cancelProDlg();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String message = jsonObject.getString("message");
                    if (!TextUtils.isEmpty(message)) {
                        ToastUtil.showMsg(LoginActivity.this, message);
                    }
                    int code = jsonObject.getInt("code");
                    // On code 200 a 60-second countdown starts with 1-second ticks: 60000 / 1000
                    // gives 60 updates of the button label. is_resend is true only when the voice
                    // row is visible, and that row appears only after an earlier countdown has
                    // finished.
                    if (code == 200) {
                        CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(llVoiceCode, tvVerificationCode, 60000, 1000);
                        countDownTimerUtils.start();
                        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
                        AnalysysUtils.putData(stringObjectHashMap, "biz_type", "登录");
                        AnalysysUtils.putData(stringObjectHashMap, "is_success", true);
                        AnalysysUtils.putData(stringObjectHashMap, "is_resend", llVoiceCode.getVisibility() == View.VISIBLE ? true : false);
                        AnalysysAgent.track(LoginActivity.this, "get_code", stringObjectHashMap);
                    } else {
                        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
                        AnalysysUtils.putData(stringObjectHashMap, "biz_type", "登录");
                        AnalysysUtils.putData(stringObjectHashMap, "is_success", false);
                        AnalysysUtils.putData(stringObjectHashMap, "is_resend", llVoiceCode.getVisibility() == View.VISIBLE ? true : false);
                        AnalysysUtils.putData(stringObjectHashMap, "reason", message);
                        AnalysysAgent.track(LoginActivity.this, "get_code", stringObjectHashMap);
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
     * 密码登录
     */
    private void login() {
        final String phone = etPhone.getText().toString().trim();
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Member/Member/Login");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Account", RSAUtils.encryptedDataOnJava(phone, RSAUtils.PublicKey));
            jsonObject.put("Pwd", RSAUtils.encryptedDataOnJava(SHA.SHA1(etPwd.getText().toString()), RSAUtils.PublicKey));
            jsonObject.put("IsEncry", true);
            RequestUtils requestUtils = new RequestUtils(this, params);
            String method = "Member.Member.Login";
            String json = requestUtils.prepareReq(jsonObject.toString(), method);
            DebugLog.e(json);
            params.setBodyContent(json);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                cancelProDlg();//隐藏dialog
                DebugLog.e(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String message = jsonObject.getString("message");
                    if (!TextUtils.isEmpty(message)) {
                        ToastUtil.showMsg(LoginActivity.this, message);
                    }
                    int code = jsonObject.getInt("code");
                    // On code 200, finishAuth runs and the login-success event is posted before
                    // the profile fields are read. A missing field makes getString or getInt throw
                    // JSONException, which skips the remaining steps into the catch at the end.
                    if (code == 200) {
                        finishAuth();
                        EventMessage event = new EventMessage(EventType.EVENT_LOGIN_SUCCESS, "登陆成功");
                        EventBus.getDefault().post(event);
                        // Bind mode saves the same profile fields as a normal login, and also
                        // links the WeChat identifiers from the launching intent to the returned
                        // member ID.
                        if (!TextUtils.isEmpty(wxLogin) && wxLogin.equals("wxLogin")) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            String memberId = data.getString("MemberID");
							String IsFull = data.getString("IsFull");
							String grade = "" + data.getInt("Grade");//会员等级
                            String informationID = "" + data.getInt("ID");//会员信息Id
                            String Name = data.getString("NickName");
                            // The value is not stored. The call only requires the response to
                            // contain a Mobile field. The phone saved below is the one typed into
                            // the form.
                            data.getString("Mobile");
							String grade_validate = data.getString("grade_validate");
							String Birthday = data.getString("Birthday");
							String ID_Card = data.getString("MemberID_Card");
							MyPreference.getInstance(LoginActivity.this).savaMemberID_Card(ID_Card);
							MyPreference.getInstance(LoginActivity.this).savaID(informationID);
							MyPreference.getInstance(LoginActivity.this).savaGrade(grade);
							MyPreference.getInstance(LoginActivity.this).savaVipDate(grade_validate);
							MyPreference.getInstance(getApplicationContext()).savaUserPhone(phone);
							MyPreference.getInstance(LoginActivity.this).savaNickName(Name);
							MyPreference.getInstance(LoginActivity.this).savaMemberID(memberId);
							MyPreference.getInstance(LoginActivity.this).savaBirthday(Birthday);
							MyPreference.getInstance(LoginActivity.this).saveYourLikeDate("");
							MyPreference.getInstance(getApplicationContext()).saveCrossBuyAuthorize(false);//关闭跨境购权限控制
                            if (!TextUtils.isEmpty(memberId)) {
                                // finish() does not return, so with the go_mother extra the
                                // binding, analytics and result code below still run.
                                if (getIntent().getBooleanExtra("go_mother",false)){
                                    finish();
                                }
                                UserInfo.bindWeiXin(LoginActivity.this, unionid, openid, "", imgurl, memberId);
                                AnalysysAgent.alias(LoginActivity.this, memberId);//登录成功调用 Alias
                                HashMap<String, Object> stringObjectHashMap = new HashMap<>();
                                AnalysysUtils.putData(stringObjectHashMap, "user_id", memberId);
                                AnalysysUtils.putData(stringObjectHashMap, "login_method", "微信登录");
                                AnalysysUtils.putData(stringObjectHashMap, "is_success", true);
                                AnalysysAgent.track(LoginActivity.this, "login_in", stringObjectHashMap);
                            }
                            // The push registration ID is sent to the server and to analytics only
                            // when the push SDK already has one. An empty ID skips both.
                            String registrationID = JPushInterface.getRegistrationID(getApplicationContext());
                            DebugLog.e(registrationID + "RegistrationID");
                            if (!TextUtils.isEmpty(registrationID)) {
                                sendJiguang(memberId);//上送极光推送所需信息
                                AnalysysAgent.setPushID(LoginActivity.this, "$JPUSH", registrationID);
                            }
                            //根据IsFull判断是否进入设置宝宝页面
							if (!TextUtils.isEmpty(webUrl)){
								Intent intent=new Intent();
								intent.putExtra("webUrl",webUrl.replaceAll("aiyingshiglobal","babemax"));
								setResult(Activity.RESULT_OK,intent);
							}else {
								// Only the exact string "False" skips the baby-status screen. For
								// example "True", "false" or an empty value all open it.
								if (!IsFull.equals("False")) {
									Intent intent = new Intent(LoginActivity.this, SetBabyStatusActivity.class);
									startActivity(intent);
								}
								setResult(10009);
							}
							finish();
                        } else {//手机号登陆//密码登录
                            // Normal password login saves the profile and reports "password
                            // login". It does not link WeChat identifiers.
                            JSONObject data = jsonObject.getJSONObject("data");
                            String memberId = data.getString("MemberID");
							String IsFull = data.getString("IsFull");
							String Name = data.getString("NickName");
							String grade = "" + data.getInt("Grade");//会员等级
                            String informationID = "" + data.getInt("ID");//会员信息Id
                            data.getString("Mobile");
							String grade_validate = data.getString("grade_validate");
							String Birthday = data.getString("Birthday");
							String ID_Card = data.getString("MemberID_Card");
							MyPreference.getInstance(LoginActivity.this).savaMemberID_Card(ID_Card);
							MyPreference.getInstance(LoginActivity.this).savaVipDate(grade_validate);
							MyPreference.getInstance(LoginActivity.this).savaID(informationID);
                            MyPreference.getInstance(LoginActivity.this).savaUserPhone(phone);
							MyPreference.getInstance(LoginActivity.this).savaNickName(Name);
							MyPreference.getInstance(LoginActivity.this).savaMemberID(memberId);
							MyPreference.getInstance(LoginActivity.this).savaGrade(grade);
							MyPreference.getInstance(LoginActivity.this).savaBirthday(Birthday);
							MyPreference.getInstance(getApplicationContext()).saveCrossBuyAuthorize(false);//关闭跨境购权限控制
                            MyPreference.getInstance(LoginActivity.this).saveYourLikeDate("");
                            if (!TextUtils.isEmpty(memberId)) {
                                AnalysysAgent.alias(LoginActivity.this, memberId);//登录成功调用 Alias
                                HashMap<String, Object> stringObjectHashMap = new HashMap<>();
                                AnalysysUtils.putData(stringObjectHashMap, "user_id", memberId);
                                AnalysysUtils.putData(stringObjectHashMap, "login_method", "密码登录");
                                AnalysysUtils.putData(stringObjectHashMap, "is_success", true);
                                AnalysysAgent.track(LoginActivity.this, "login_in", stringObjectHashMap);
                            }
                            String registrationID = JPushInterface.getRegistrationID(getApplicationContext());
                            if (!TextUtils.isEmpty(registrationID)) {
                                sendJiguang(memberId);//上送极光推送所需信息
                                AnalysysAgent.setPushID(LoginActivity.this, "$JPUSH", registrationID);
                            }
                            //根据IsFull判断是否进入设置宝宝页面
							if (!TextUtils.isEmpty(webUrl)){
								Intent intent=new Intent();
								intent.putExtra("webUrl",webUrl.replaceAll("aiyingshiglobal","babemax"));
								setResult(Activity.RESULT_OK,intent);
							}else {
								if (!IsFull.equals("False")) {
									Intent intent = new Intent(LoginActivity.this, SetBabyStatusActivity.class);
									startActivity(intent);
								}
								setResult(10009);
							}
							finish();
                        }
                    } else {
                        // A failure is reported with whatever member ID is already stored, which
                        // can be empty. The method is "WeChat login" in bind mode and "password
                        // login" otherwise, with the server message as the reason.
                        String uid = MyPreference.getInstance(LoginActivity.this).getMemberID();
                        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
                        AnalysysUtils.putData(stringObjectHashMap, "user_id", uid);
                        AnalysysUtils.putData(stringObjectHashMap, "is_success", false);
                        if (!TextUtils.isEmpty(wxLogin) && wxLogin.equals("wxLogin")) {
                            AnalysysUtils.putData(stringObjectHashMap, "login_method", "微信登录");
                        } else {
                            AnalysysUtils.putData(stringObjectHashMap, "login_method", "密码登录");
                        }
                        AnalysysUtils.putData(stringObjectHashMap, "reason", message);
                        AnalysysAgent.track(LoginActivity.this, "login_in", stringObjectHashMap);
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
     * 一键登录接口
     *
     * @param token
     */
    private void OneKeyLogin(String token) {
        OneKeyLoginManager.getInstance().setLoadingVisibility(true);
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "memservice/member/oneClickLogin");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
            jsonObject.put("appType", "android");
            RequestUtils requestUtils = new RequestUtils(this, params);
            String method = "memservice.member.oneClickLogin";
            String json = requestUtils.prepareReq(jsonObject.toString(), method);
            DebugLog.e(json);
            params.setBodyContent(json);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.e(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String message = jsonObject.getString("message");
                    if (!TextUtils.isEmpty(message)) {
                        ToastUtil.showMsg(LoginActivity.this, message);
                    }
                    int code = jsonObject.getInt("code");
                    // The SDK's loading indicator is hidden as soon as the response is parsed,
                    // before the code decides between success and fallback.
                    OneKeyLoginManager.getInstance().setLoadingVisibility(false);
                    if (code == 200) {
                        EventMessage event = new EventMessage(EventType.EVENT_LOGIN_SUCCESS, "登陆成功");
                        EventBus.getDefault().post(event);
                        JSONObject data = jsonObject.getJSONObject("data");
						String memberId = data.getString("MemberID");
						String IsFull = data.getString("IsFull");
						String Name = data.getString("NickName");
						String grade = "" + data.getInt("Grade");//会员等级
						String informationID = "" + data.getInt("ID");//会员信息Id
						// No number was typed in this flow, so the phone saved below comes from
						// the response's Mobile field.
						String phone = data.getString("Mobile");
						String grade_validate = data.getString("grade_validate");
						String Birthday = data.getString("Birthday");
						String ID_Card = data.getString("MemberID_Card");
						MyPreference.getInstance(LoginActivity.this).savaMemberID_Card(ID_Card);
						MyPreference.getInstance(LoginActivity.this).savaVipDate(grade_validate);
						MyPreference.getInstance(LoginActivity.this).savaID(informationID);
						MyPreference.getInstance(LoginActivity.this).savaNickName(Name);
						MyPreference.getInstance(LoginActivity.this).savaMemberID(memberId);
						MyPreference.getInstance(LoginActivity.this).savaGrade(grade);
						MyPreference.getInstance(LoginActivity.this).savaBirthday(Birthday);
						MyPreference.getInstance(LoginActivity.this).saveYourLikeDate("");
						MyPreference.getInstance(LoginActivity.this).savaUserPhone(phone);
						MyPreference.getInstance(getApplicationContext()).saveCrossBuyAuthorize(false);//关闭跨境购权限控制
                        if (!TextUtils.isEmpty(memberId)) {
                            AnalysysAgent.alias(LoginActivity.this, memberId);//登录成功调用 Alias
                            HashMap<String, Object> stringObjectHashMap = new HashMap<>();
                            AnalysysUtils.putData(stringObjectHashMap, "user_id", memberId);
                            AnalysysUtils.putData(stringObjectHashMap, "is_success", true);
                            AnalysysUtils.putData(stringObjectHashMap, "login_method", "一键登录");
                            AnalysysAgent.track(LoginActivity.this, "login_in", stringObjectHashMap);
                        }
                        String registrationID = JPushInterface.getRegistrationID(getApplicationContext());
                        if (!TextUtils.isEmpty(registrationID)) {
                            sendJiguang(memberId);//上送极光推送所需信息
                            AnalysysAgent.setPushID(LoginActivity.this, "$JPUSH", registrationID);
                        }
						if (!TextUtils.isEmpty(webUrl)){
							Intent intent=new Intent();
							intent.putExtra("webUrl",webUrl.replaceAll("aiyingshiglobal","babemax"));
							setResult(Activity.RESULT_OK,intent);
						}else {
							if (!IsFull.equals("False")) {
								Intent intent = new Intent(LoginActivity.this, SetBabyStatusActivity.class);
								startActivity(intent);
							}
							setResult(10009);
						}
						finish();
                    } else {
                        // When the server rejects the token, the form is shown by relaunching this
                        // activity with the authorization flag cleared.
                        goAccountAndPhoneLogin();
                    }
                    // Runs after both the success and the fallback branch. It is skipped only when
                    // a JSONException is thrown.
                    finishAuth();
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
     * 快速登录
     */
    private void quickLogin() {
        final String inputPhone = etPhone.getText().toString().trim();
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Member/Member/QuickLogin");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Mobile", RSAUtils.encryptedDataOnJava(etPhone.getText().toString(), RSAUtils.PublicKey));
            jsonObject.put("VerifyCode", RSAUtils.encryptedDataOnJava(etVerificationCode.getText().toString(), RSAUtils.PublicKey));
            jsonObject.put("InviteCode", etInviteCode.getText().toString());
            jsonObject.put("IsEncry", true);
            RequestUtils requestUtils = new RequestUtils(this, params);
            String method = "Member.Member.QuickLogin";
            String json = requestUtils.prepareReq(jsonObject.toString(), method);
            DebugLog.e(json);
            params.setBodyContent(json);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.e(result);
                // The typed phone is saved before the response is parsed, so initData pre-fills it
                // next time even if this login fails.
                MyPreference.getInstance(getApplicationContext()).savaUserPhone(etPhone.getText().toString());
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String message = jsonObject.getString("message");
                    if (!TextUtils.isEmpty(message)) {
                        ToastUtil.showMsg(LoginActivity.this, message);
                    }
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        finishAuth();
                        EventMessage event = new EventMessage(EventType.EVENT_LOGIN_SUCCESS, "登陆成功");
                        EventBus.getDefault().post(event);
                        if (!TextUtils.isEmpty(wxLogin) && wxLogin.equals("wxLogin")) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            String memberId = data.getString("MemberID");
							String Name = data.getString("NickName");
							String IsFull = data.getString("IsFull");
							String grade = "" + data.getInt("Grade");//会员等级
                            String informationID = "" + data.getInt("ID");//会员信息Id
                            String grade_validate = data.getString("grade_validate");
							String Birthday = data.getString("Birthday");
							String ID_Card = data.getString("MemberID_Card");
							MyPreference.getInstance(LoginActivity.this).savaMemberID_Card(ID_Card);
							MyPreference.getInstance(LoginActivity.this).savaVipDate(grade_validate);
							MyPreference.getInstance(LoginActivity.this).savaID(informationID);
                            MyPreference.getInstance(LoginActivity.this).savaUserPhone(inputPhone);
							MyPreference.getInstance(LoginActivity.this).savaNickName(Name);
							MyPreference.getInstance(LoginActivity.this).savaMemberID(memberId);
							MyPreference.getInstance(LoginActivity.this).savaGrade(grade);
							MyPreference.getInstance(LoginActivity.this).savaBirthday(Birthday);
							MyPreference.getInstance(getApplicationContext()).saveCrossBuyAuthorize(false);//关闭跨境购权限控制
							MyPreference.getInstance(LoginActivity.this).saveYourLikeDate("");
                            if (!TextUtils.isEmpty(memberId)) {
								if (getIntent().getBooleanExtra("go_mother",false)){
									finish();
								}
                                UserInfo.bindWeiXin(LoginActivity.this, unionid, openid, "", imgurl, memberId);
                                AnalysysAgent.alias(LoginActivity.this, memberId);//登录成功调用 Alias
                                HashMap<String, Object> stringObjectHashMap = new HashMap<>();
                                AnalysysUtils.putData(stringObjectHashMap, "user_id", memberId);
                                AnalysysUtils.putData(stringObjectHashMap, "invitation_code", etInviteCode.getText().toString());
                                AnalysysUtils.putData(stringObjectHashMap, "is_success", true);
                                // This repeats the enclosing bind-mode check, so in this branch
                                // login_method is set to "WeChat login".
                                if (!TextUtils.isEmpty(wxLogin) && wxLogin.equals("wxLogin")) {
                                    AnalysysUtils.putData(stringObjectHashMap, "login_method", "微信登录");
                                }
                                AnalysysAgent.track(LoginActivity.this, "login_in", stringObjectHashMap);
                            }
                            String registrationID = JPushInterface.getRegistrationID(getApplicationContext());
                            if (!TextUtils.isEmpty(registrationID)) {
                                sendJiguang(memberId);//上送极光推送所需信息
                                AnalysysAgent.setPushID(LoginActivity.this, "$JPUSH", registrationID);
                            }
							//根据IsFull判断是否进入设置宝宝页面
							if (!TextUtils.isEmpty(webUrl)){
								Intent intent=new Intent();
								intent.putExtra("webUrl",webUrl.replaceAll("aiyingshiglobal","babemax"));
								setResult(Activity.RESULT_OK,intent);
							}else {
								// In bind mode through this path, result 10009 is set only when
								// IsFull is "False". When the baby-status screen is opened
								// instead, no result code is set here.
								if (!IsFull.equals("False")) {
									Intent intent = new Intent(LoginActivity.this, SetBabyStatusActivity.class);
									startActivity(intent);
								}else {
                                    setResult(10009);
                                }
							}
                            finish();
                        } else {
                            JSONObject data = jsonObject.getJSONObject("data");
                            String memberId = data.getString("MemberID");
							String IsFull = data.getString("IsFull");
							String Name = data.getString("NickName");
							String grade = "" + data.getInt("Grade");//会员等级
                            String informationID = "" + data.getInt("ID");//会员信息Id
                            // The Mobile field is read, but the phone saved below is the trimmed
                            // number from the form.
                            String phone = data.getString("Mobile");
							String grade_validate = data.getString("grade_validate");
							String Birthday = data.getString("Birthday");
							String ID_Card = data.getString("MemberID_Card");
							MyPreference.getInstance(LoginActivity.this).savaMemberID_Card(ID_Card);
							MyPreference.getInstance(LoginActivity.this).savaVipDate(grade_validate);
							MyPreference.getInstance(LoginActivity.this).savaID(informationID);
							MyPreference.getInstance(LoginActivity.this).savaNickName(Name);
							MyPreference.getInstance(LoginActivity.this).savaMemberID(memberId);
							MyPreference.getInstance(LoginActivity.this).savaGrade(grade);
							MyPreference.getInstance(LoginActivity.this).savaBirthday(Birthday);
							MyPreference.getInstance(LoginActivity.this).saveYourLikeDate("");
                            MyPreference.getInstance(LoginActivity.this).savaUserPhone(inputPhone);
							MyPreference.getInstance(getApplicationContext()).saveCrossBuyAuthorize(false);//关闭跨境购权限控制
                            if (!TextUtils.isEmpty(memberId)) {
                                AnalysysAgent.alias(LoginActivity.this, memberId);//登录成功调用 Alias
                                HashMap<String, Object> stringObjectHashMap = new HashMap<>();
                                AnalysysUtils.putData(stringObjectHashMap, "user_id", memberId);
                                AnalysysUtils.putData(stringObjectHashMap, "invitation_code", etInviteCode.getText().toString());
                                AnalysysUtils.putData(stringObjectHashMap, "is_success", true);
                                AnalysysUtils.putData(stringObjectHashMap, "login_method", "快捷登录");
                                AnalysysAgent.track(LoginActivity.this, "login_in", stringObjectHashMap);
                            }
                            String registrationID = JPushInterface.getRegistrationID(getApplicationContext());
                            if (!TextUtils.isEmpty(registrationID)) {
                                sendJiguang(memberId);//上送极光推送所需信息
                                AnalysysAgent.setPushID(LoginActivity.this, "$JPUSH", registrationID);
                            }
                            //根据IsFull判断是否进入设置宝宝页面
							if (!TextUtils.isEmpty(webUrl)){
								Intent intent=new Intent();
								intent.putExtra("webUrl",webUrl.replaceAll("aiyingshiglobal","babemax"));
								setResult(Activity.RESULT_OK,intent);
							}else {
								if (!IsFull.equals("False")) {
									Intent intent = new Intent(LoginActivity.this, SetBabyStatusActivity.class);
									startActivity(intent);
								}
								setResult(10009);
							}
							finish();
							}
                    } else {
                        // Failure analytics also report the typed invite code, and the method is
                        // "quick login" outside bind mode.
                        String uid = MyPreference.getInstance(LoginActivity.this).getMemberID();
                        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
                        AnalysysUtils.putData(stringObjectHashMap, "user_id", uid);
                        AnalysysUtils.putData(stringObjectHashMap, "invitation_code", etInviteCode.getText().toString());
                        AnalysysUtils.putData(stringObjectHashMap, "is_success", false);
                        if (!TextUtils.isEmpty(wxLogin) && wxLogin.equals("wxLogin")) {
                            AnalysysUtils.putData(stringObjectHashMap, "login_method", "微信登录");
                        } else {
                            AnalysysUtils.putData(stringObjectHashMap, "login_method", "快捷登录");
                        }
                        AnalysysUtils.putData(stringObjectHashMap, "reason", message);
                        AnalysysAgent.track(LoginActivity.this, "login_in", stringObjectHashMap);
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
     * Opens the one-key SDK screen. The first callback reports whether the screen could be opened:
     * any code other than 1000 shows the SDK's innerDesc text and falls back to the form. The
     * listener then reports what happened on that screen.
     */
    public void openLoginActivity() {
        OneKeyLoginManager.getInstance().openLoginAuth(false, (code, result) -> {
            if (code != 1000) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    AbScreenUtils.showToast(getApplicationContext(), jsonObject.optString("innerDesc"));
                    goAccountAndPhoneLogin();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new OneKeyLoginListener() {
            @Override
            public void getOneKeyLoginStatus(int code, String result) {
                try {
                    // Code 1000 carries the token and starts the server login. Code 1011 stores
                    // "1" as the authorization flag, closes the SDK screen, drops its listeners
                    // and finishes this activity. Any other code shows innerDesc and falls back to
                    // the form.
                    if (code == 1000) {
                        OneKeyLoginManager.getInstance().setLoadingVisibility(true);
                        JSONObject jsonObject = new JSONObject(result);
                        String token = jsonObject.optString("token");
                        OneKeyLogin(token);
                    }else if (code == 1011) {
                        ShareHelp.saveIsAuthorization(LoginActivity.this,"1");
                        OneKeyLoginManager.getInstance().finishAuthActivity();
                        OneKeyLoginManager.getInstance().removeAllListener();
                        finish();
                    } else {
                        OneKeyLoginManager.getInstance().setLoadingVisibility(false);
                        JSONObject jsonObject = new JSONObject(result);
                        AbScreenUtils.showToast(getApplicationContext(), jsonObject.optString("innerDesc"));
                        goAccountAndPhoneLogin();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Clearing the flag makes the relaunched instance take the form branch in onCreate. Existing
     * LoginActivity instances are closed through MyAplication first. FLAG_ACTIVITY_NEW_TASK is set
     * because the intent is started from the application context.
     */
    private void goAccountAndPhoneLogin() {
        ShareHelp.clearIsAuthorization(getApplicationContext());
        MyAplication.finishActivityByType(LoginActivity.class.getName());
        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Reports the push registration ID, member ID and device number to the server. The response is
     * only logged, so login does not wait for it or depend on it.
     */
    private void sendJiguang(String mid) {
        String RegistrationID = JPushInterface.getRegistrationID(getApplicationContext());
        // JSONObject.put with a null value removes the key, so a null ID is replaced with an empty
        // string to keep RegistrationID in the body.
        if (RegistrationID == null) {
            RegistrationID = "";
        }
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "ShoppingMall/JiGuangPush/UserInfo");
        try {
            JSONObject json = new JSONObject();
            json.put("RegistrationID", RegistrationID);
            json.put("memberid", mid);
            json.put("deviceNumber", getLocalIMEI());
            json.put("deviceType", "Android");
            RequestUtils requestUtils = new RequestUtils(this, params);
            String method = "ShoppingMall.JiGuangPush.UserInfo";
            String param = requestUtils.prepareReq(json.toString(), method);
            params.setAsJsonContent(true);
            params.setBodyContent(param);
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
        Map<String, Object> map = new HashMap<>();
		if (!TextUtils.isEmpty(wxLogin) && wxLogin.equals("wxLogin")) {
			map.put("$title", "绑定用户");
		}else {
			map.put("$title", PAGE_TITLE);
		}
        return map;
    }

    @Override
    public String registerPageUrl() {
        // Reports the class name as the page URL, the same value the forget-password click sends
        // as a link URL for its target class.
        return LoginActivity.class.getName();
    }

    /**
     * Builds a long-duration toast from the custom layout, placed from the top-left corner by the
     * given pixel offsets. It is shown only when isShowToast is true, but it is returned either
     * way, so onCreate can hand an unshown toast to the SDK theme config.
     */
    public Toast ToastMessage(String message, int toastX, int toastY,boolean isShowToast) {

        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast_login, null);
        ImageView tvImageToast = layout.findViewById(R.id.tvImageToast);
        tvImageToast.setImageResource(R.mipmap.ic_toast);
        TextView tvToast = (TextView) layout.findViewById(R.id.tv_Toast);
        tvToast.setText(message);
        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.TOP | Gravity.LEFT, toastX, toastY);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        if (isShowToast) {
            toast.show();
        }

        return toast;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 10009) {
            setResult(10009);
            finish();
        }
    }
    @Override
    protected void onDestroy() {
        // Unregisters from EventBus, which was registered in onCreate only when the form was
        // built.
        super.onDestroy();
        EventBus.getDefault().unregister(LoginActivity.this);
    }

    /**
     * A static nested class, so the timer keeps references only to the two views it is given and
     * not to the activity.
     */
    static class CountDownTimerUtils extends CountDownTimer {

        private final TextView mTextView;
        private final LinearLayout llVoice;

        /**
         * millisInFuture is the total length and countDownInterval is the tick period.
         * getVerifyCode passes 60000 and 1000.
         */
        CountDownTimerUtils(LinearLayout llVoice,TextView textView, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            mTextView = textView;
            this.llVoice = llVoice;
        }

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
            llVoice.setVisibility(View.VISIBLE);
        }
    }
}
