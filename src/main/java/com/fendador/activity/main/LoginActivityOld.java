/*
 * Drives a login screen with two modes, code login by mobile number and account-password login,
 * plus a WeChat authorization entry. A tab click sets isQucikLogin, and initLoginType swaps the
 * visible panel to match. The login button then calls quick_login or login, each posting a
 * prepared JSON body through xUtils. On code 200, each writes the returned member profile into
 * MyPreference, reports the push registration ID through sendJiguang, and finishes with result
 * 10009. Requesting a code starts a countdown shared by MyRunable, mHandler and the count field,
 * which keeps the resend buttons disabled until it reaches zero.
 */
package com.fendador.activity.main;

import com.fendador.util.AYSHttpUrlStr;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.core.content.ContextCompat;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.fendador.activity.R;
import com.fendador.cache.MyPreference;
import com.fendador.entity.UserInfo;
import com.fendador.util.DebugLog;
import com.fendador.util.RequestUtils;
import com.fendador.util.SHA;
import com.fendador.util.ToastUtil;
import com.fendador.view.MyEditText;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Registers itself in initView as the click listener for each tappable view, so all taps route
 * through the single switch in onClick. Login results flow back to the caller through
 * setResult(10009), and a 10009 coming back from a child screen is passed up the same way.
 */
public class LoginActivityOld extends BaseActivity implements View.OnClickListener {


    /**
     * Tab headers that change the mode when clicked. They are distinct from quick_login_ll and
     * normal_login_ll, which are the input panels that initLoginType shows or hides.
     */
    private LinearLayout normallogin_ll, quicklogin_ll;
    private TextView title_name;
    /**
     * Intent extra read in onCreate. After a successful login, only the exact value "wxLogin"
     * selects the branch that binds the WeChat identity to the member.
     */
    private String wxLogin;
    private WebView web_view;
    /**
     * edit_zh holds the account for password login. edit_zh_quick holds the mobile used both for
     * code requests and code login. edit_yzm holds the received code.
     */
    private MyEditText edit_zh, edit_zh_quick, edit_yzm;
    private EditText edit_mm;
    private Button login_btn, regest;
    private TextView forget_password, fwxy, get_code_voice;
    private ImageView password_hide, wx_login;
    /**
     * True while the password is shown as plain text with the open-eye icon. It starts false,
     * which matches a masked field.
     */
    private boolean isHide = false;
    private Context mContext;
    /**
     * Static handle to the live instance, set in onCreate and cleared in onDestroy.
     */
    public static Activity finshThis;
    /**
     * Filled from intent extras in onCreate and null when an extra is absent. unionid, openid and
     * imgurl are forwarded to UserInfo.bindWeiXin in the WeChat-binding branch of both login
     * callbacks.
     */
    private String nickname, imgurl, unionid, openid;
    /**
     * Starts true, so the code-login panel is shown first. login_btn reads it to choose between
     * quick_login and login.
     */
    private boolean isQucikLogin = true;
    /**
     * voice_ll stays hidden until a code request returns code 200.
     */
    private LinearLayout quick_login_ll, normal_login_ll,voice_ll;
    private TextView tv_quick, tv_quick_line, tv_password, tv_password_line, login_mes;
    /**
     * Single shared runnable, so removeCallbacks(able) in mHandler can cancel the pending tick.
     */
    private MyRunable able = new MyRunable();
    /**
     * Seconds left on the resend countdown. It is reset to 60 on each successful code request and
     * lowered by one per tick in mHandler.
     */
    private int count = 60;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initView looks up its views.
        setContentView(R.layout.activity_login);

        // Application context used for toasts shown from request callbacks.
        mContext = getApplicationContext();
        finshThis = this;
        Intent intent = getIntent();
        nickname = intent.getStringExtra("nickname");
        imgurl = intent.getStringExtra("imgurl");
        unionid = intent.getStringExtra("unionid");
        openid = intent.getStringExtra("openid");
        wxLogin = intent.getStringExtra("wxLogin");

        DebugLog.e("wxLogin==="+unionid);
        // initView must run before initDate, because initDate writes the saved phone into the
        // account fields that initView looks up.
        initView();
        initDate();
        regToWX();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking starts here under the name "LoginActivity" and is closed under the same
        // name in onPause.
        MobclickAgent.onPageStart("LoginActivity");
        MobclickAgent.onResume(this);

        // Runs on every resume, including each return from a child screen, not only on first
        // display.
        postUserAccessInfo("登录");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("LoginActivity");
        MobclickAgent.onPause(this);
    }

    /**
     * Binds every widget and wires the click listener. It ends by applying the default login mode,
     * so the correct panel is visible before the first draw.
     */
    private void initView() {
        tv_quick = (TextView) findViewById(R.id.tv_quick);
        tv_quick_line = (TextView) findViewById(R.id.tv_quick_line);
        tv_password = (TextView) findViewById(R.id.tv_password);
        tv_password_line = (TextView) findViewById(R.id.tv_password_line);
        normal_login_ll = (LinearLayout) findViewById(R.id.normal_login_ll);
        quick_login_ll = (LinearLayout) findViewById(R.id.quick_login_ll);
        normallogin_ll = (LinearLayout) findViewById(R.id.normallogin_ll);
        quicklogin_ll = (LinearLayout) findViewById(R.id.quicklogin_ll);

        voice_ll = (LinearLayout) findViewById(R.id.voice_ll);
        title_name = (TextView) findViewById(R.id.title_name);
        fwxy = (TextView) findViewById(R.id.fwxy);
        regest = (Button) findViewById(R.id.regest);
        regest.setOnClickListener(this);
        fwxy.setOnClickListener(this);
        edit_zh = (MyEditText) findViewById(R.id.edit_zh);
        edit_zh_quick = (MyEditText) findViewById(R.id.edit_zh_quick);
        edit_yzm = (MyEditText) findViewById(R.id.edit_yzm);
        get_code_voice = (TextView) findViewById(R.id.get_code_voice);
        edit_mm = (EditText) findViewById(R.id.edit_mm);
        login_btn = (Button) findViewById(R.id.login_btn);
        forget_password = (TextView) findViewById(R.id.forget_password);
        password_hide = (ImageView) findViewById(R.id.password_hide);
        web_view = (WebView) findViewById(R.id.web_view);
        wx_login = (ImageView) findViewById(R.id.wx_login);

        get_code_voice.setOnClickListener(this);
        normallogin_ll.setOnClickListener(this);
        quicklogin_ll.setOnClickListener(this);
        wx_login.setOnClickListener(this);
        forget_password.setOnClickListener(this);
        password_hide.setOnClickListener(this);
        login_btn.setOnClickListener(this);
        title_name.setText("登录示例商城");

        initLoginType();
    }

    /**
     * Prefills both account fields with the last saved phone. A stored value equal to the literal
     * string "null" counts as no phone and clears both fields.
     */
    private void initDate() {
        String phone = MyPreference.getInstance(getApplicationContext()).getUserPhone();
        if (!phone.equals("null")) {
            edit_zh.setText(phone);
            edit_zh_quick.setText(phone);
        } else {
            edit_zh.setText("");
            edit_zh_quick.setText("");
        }
    }


    /**
     * Closes the screen. overridePendingTransition is called after finish so that the slide
     * animation applies to this exit.
     */
    public void back(View v) {
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.outof_in_left);
    }

    /**
     * Loads the app-login page with act appended directly after the address returned by
     * AYSHttpUrlStr.at. Cookies are synced for that exact URL before any settings are applied.
     */
    public void initWebview(String act) {

        String url = AYSHttpUrlStr.at("https://m.shop.example/Customer/AppLogin.aspx?act=") + act;
        synCookies(this, url);
        web_view.getSettings().setAllowFileAccess(true);
        web_view.getSettings().setJavaScriptEnabled(true);
        String ua = web_view.getSettings().getUserAgentString();
        // The page receives the default user agent with " AysApp" appended to it.
        web_view.getSettings().setUserAgentString(ua + " AysApp");
        // LOAD_NO_CACHE makes each load go to the network instead of the HTTP cache.
        web_view.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        web_view.getSettings().setAllowFileAccess(true);
        web_view.getSettings().setAppCacheEnabled(true);
        web_view.getSettings().setDomStorageEnabled(true);
        web_view.getSettings().setDatabaseEnabled(true);
        web_view.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                                     JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });
        web_view.loadUrl(url);
        web_view.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {

                super.onPageFinished(webView, s);
            }

            // Returning false lets this WebView load every navigated URL itself rather than
            // handing it to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                return false;
            }

        });


    }

    /**
     * Prepares cookies for url through the X5 cookie classes. CookieSyncManager.createInstance
     * must run before getInstance().sync(), or there is no instance to sync.
     */
    public void synCookies(Context context, String url) {

        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Session cookies are dropped first. The next two lines then write back whatever cookie
        // getCookie still returns for url, and sync flushes the result.
        cookieManager.removeSessionCookie();
        String oldCookie = cookieManager.getCookie(url);
        cookieManager.setCookie(url, oldCookie);
        CookieSyncManager.getInstance().sync();


    }

    @Override
    public void onClick(View v) {


        switch (v.getId()) {

            case R.id.regest://获取验证码
                String getPhone = edit_zh_quick.getText().toString();
                // Accepts only an 11-character value starting with "1". For example, "13800000000"
                // passes, while "1380000000" (10 characters) or "23800000000" shows the toast.
                if (getPhone.startsWith("1") && getPhone.length() == 11) {
                    getVerifyCode("1");
                } else {
                    ToastUtil.showMsg(getApplicationContext(), "请输入正确的手机号");
                }

                break;

            case R.id.get_code_voice://获取语音验证码
                String getPhone2 = edit_zh_quick.getText().toString();
                if (getPhone2.startsWith("1") && getPhone2.length() == 11) {
                    // Same check as the SMS case, but it asks for a voice code by passing "2".
                    getVerifyCode("2");
                } else {
                    ToastUtil.showMsg(getApplicationContext(), "请输入正确的手机号");
                }
                break;

            case R.id.password_hide://显示隐藏密码


                // Flips between masked and plain text and swaps the eye icon to match the new
                // isHide value.
                if (isHide) {
                    isHide = false;
                    password_hide.setImageResource(R.drawable.closedeye);
                    edit_mm.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    edit_mm.setText(edit_mm.getText().toString());
                    // Puts the cursor back at the end of the text after the transformation
                    // changes.
                    edit_mm.setSelection(edit_mm.getText().toString().length());
                } else {
                    isHide = true;
                    password_hide.setImageResource(R.drawable.openeye);
                    edit_mm.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // Keeps the cursor at the end once the text is shown in plain form.
                    edit_mm.setSelection(edit_mm.getText().toString().length());
                }

                break;

            case R.id.quicklogin_ll:
                // Each tab only sets the flag; initLoginType then recolors the tabs and swaps the
                // panels.
                isQucikLogin = true;
                initLoginType();
                break;

            case R.id.normallogin_ll:
                isQucikLogin = false;
                initLoginType();
                break;

            case R.id.forget_password://找回密码
                Intent intent = new Intent(this, FindPassWordActivity.class);
                // FindPassWordActivity receives the extra "type" with the value "2".
                intent.putExtra("type", "2");
                startActivity(intent);
                break;

            case R.id.login_btn://登录

                // Only checks that the fields are non-empty. Any format check on the code or
                // password is left to the server's reply, whose message is toasted.
                if (isQucikLogin) {

                    if (!edit_zh_quick.getText().toString().equals("")
                            && !edit_yzm.getText().toString().equals("")) {

                        // The progress dialog shown here is dismissed by cancelProDlg in the
                        // request's onFinished, whatever the outcome.
                        showProDlg("正在登录");
                        HashMap<String, String> mapLogin = new HashMap<>();
                        mapLogin.put("login_method", "验证码登录");
                        quick_login();
                    } else {
                        ToastUtil.showMsg(getApplicationContext(), "账号或验证码不能为空");
                    }


                } else {
                    if (!edit_zh.getText().toString().equals("")
                            && !edit_mm.getText().toString().equals("")) {

                        showProDlg("正在登录");
                        HashMap<String, String> mapLogin = new HashMap<>();
                        mapLogin.put("login_method", "密码登录");
                        login();


                    } else {
                        ToastUtil.showMsg(getApplicationContext(), "账号或密码不能为空");
                    }
                }


                break;


            case R.id.wx_login://微信登录

                // The auth request is sent only when api reports WeChat as installed; otherwise a
                // toast is shown and nothing is sent.
                if (api.isWXAppInstalled()) {
                    sendWxAuthRequest();
                    HashMap<String, String> mapLogin = new HashMap<>();
                    mapLogin.put("login_method", "微信登录");
                } else {
                    Toast.makeText(this, "没有安装微信", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.fwxy://协议


                Intent intent2 = new Intent(LoginActivityOld.this, SampleWebViewActivity.class);
                intent2.putExtra("weburl", AYSHttpUrlStr.at("https://m.shop.example/Common/Agreement.html"));
                intent2.putExtra("title", "示例商城服务协议");
                startActivity(intent2);

                break;
        }
        // Runs after the switch for every click, including views whose id matches no case.
        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any child screen that returns 10009 makes this screen return 10009 to its own caller and
        // close. Other result codes leave it open.
        if (resultCode == 10009) {
            setResult(10009);
            finish();
        }


    }

    /**
     * 请求微信用户信息
     **/
    private int number;

    /**
     * Sends a WeChat SendAuth request asking for the snsapi_userinfo scope. The state is a fresh
     * SecureRandom value in [0, Integer.MAX_VALUE) kept in number, and any exception is only
     * printed.
     */
    private void sendWxAuthRequest() {
        try {
            Log.e("微信登陆授权", "进行授权");
            number = new SecureRandom().nextInt(Integer.MAX_VALUE);
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = number + "";
            api.sendReq(req);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /****登录***/
    private void login() {
        // Only the SHA-1 digest of the typed password goes into the request body as "Pwd", never
        // the password text.
        final String pwdSha1 = SHA.SHA1(edit_mm.getText().toString());


        RequestParams params = new RequestParams(AYSHttpUrlStr.at("https://api.shop.example/api/Member/Member/Login"));
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Account", edit_zh.getText().toString());
            jsonObject.put("Pwd", pwdSha1);
            // prepareReq receives the JSON text and the method name "Member.Member.Login", and its
            // return value becomes the request body.
            String content = new RequestUtils(this, params).prepareReq(jsonObject.toString(), "Member.Member.Login");
            params.setBodyContent(content);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
        }

        // Asynchronous post. The callbacks run later, after login has already returned to onClick.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                DebugLog.e(result);

                // The typed account is saved before the reply code is checked, so even a rejected
                // login prefills the field next time.
                MyPreference.getInstance(getApplicationContext()).savaUserPhone(edit_zh.getText().toString());
                try {
                    JSONObject jsonObject1 = new JSONObject(result);
                    String message = jsonObject1.getString("message");
                    // The server's message is toasted for every parsed reply, success or not.
                    ToastUtil.showMsg(mContext, message);
                    if (jsonObject1.getInt("code") == 200) {

                        // Binding branch, taken only when the wxLogin extra equals "wxLogin".
                        // Otherwise control goes to the plain branch, which saves the same profile
                        // fields without the WeChat binding.
                        if (wxLogin != null && !wxLogin.equals("") && wxLogin.equals("wxLogin")) {
                            JSONObject jsonObjectData = jsonObject1.getJSONObject("data");
                            String MemberID = jsonObjectData.getString("MemberID");
                            String IsFull = jsonObjectData.getString("IsFull");
                            // Grade and ID are read as ints and turned into strings. For example,
                            // Grade 2 becomes "2", which later selects the "maxpro会员" label.
                            String Grade = jsonObjectData.getInt("Grade") + "";
                            String id = jsonObjectData.getInt("ID") + "";
                            String nickName = jsonObjectData.getString("NickName");
                            String mobile = jsonObjectData.getString("Mobile");
                            String grade_validate = jsonObjectData.getString("grade_validate");
                            String Birthday = jsonObjectData.getString("Birthday");
                            DebugLog.e(wxLogin);
                            String MemberID_Card = jsonObjectData.getString("MemberID_Card");

                            MyPreference.getInstance(LoginActivityOld.this).savaMemberID_Card(MemberID_Card);

                            MyPreference.getInstance(LoginActivityOld.this).savaID(id);
                            MyPreference.getInstance(LoginActivityOld.this).savaGrade(Grade);
                            MyPreference.getInstance(LoginActivityOld.this).savaVipDate(grade_validate);
                            MyPreference.getInstance(LoginActivityOld.this).savaNickName(nickName);
                            MyPreference.getInstance(LoginActivityOld.this).savaUserPhone(mobile);
                            MyPreference.getInstance(LoginActivityOld.this).savaMemberID(MemberID);
                            MyPreference.getInstance(LoginActivityOld.this).savaBirthday(Birthday);
                            // Writing "" resets the cached ads and "your like" data so that they
                            // reload for the new member.
                            MyPreference.getInstance(LoginActivityOld.this).saveAdsDate("");
                            MyPreference.getInstance(LoginActivityOld.this).saveYourLikeDate("");


                            // Binding and setUserAttr run only for a non-null, non-empty MemberID.
                            // The push report below runs regardless.
                            if (MemberID != null && !MemberID.equals("")) {
                                // With the go_mother extra set to true, finish is requested here,
                                // but the rest of this handler still runs.
                                if (getIntent().getBooleanExtra("go_mother", false)) {
                                    finish();
                                }
                                UserInfo.bindWeiXin(LoginActivityOld.this, unionid, openid, "", imgurl, MemberID);

                                setUserAttr(LoginActivityOld.this);
                            }
                            String RegistrationID = JPushInterface.getRegistrationID(getApplicationContext());
                            DebugLog.e(RegistrationID + "RegistrationID");
                            // The push registration ID is reported with sendJiguang only when it
                            // is non-null and non-empty, so a device not yet registered is
                            // skipped.
                            if (RegistrationID != null && !RegistrationID.equals("")) {
                                sendJiguang(MemberID);
                            }

                            Map<String, String> map = new HashMap<>();
                            // Maps grades "0", "1" and "2" to member tier labels. Any other grade
                            // gets no "maxvip" entry.
                            if (Grade.equals("0")) {
                                map.put("maxvip", "普通会员");
                            } else if (Grade.equals("1")) {
                                map.put("maxvip", "max会员");
                            } else if (Grade.equals("2")) {
                                map.put("maxvip", "maxpro会员");
                            }
                            map.put("city", MyPreference.getInstance(LoginActivityOld.this).getCityName());
                            map.put("memberid", MemberID);
                            map.put("birthday", Birthday);
                            map.put("memberid_card", MemberID_Card);

                            // Only the exact string "False" skips SetBabyStatusActivity. "false",
                            // "True" or any other value opens it, and both paths then return 10009
                            // and finish.
                            if (!IsFull.equals("False")) {//需要完善信息
                                Intent intent = new Intent(LoginActivityOld.this, SetBabyStatusActivity.class);
                                startActivity(intent);
                                setResult(10009);
                                finish();
                            } else {
                                setResult(10009);
                                finish();
                            }

                        } else {

                            JSONObject jsonObjectData = jsonObject1.getJSONObject("data");
                            String MemberID = jsonObjectData.getString("MemberID");
                            String IsFull = jsonObjectData.getString("IsFull");
                            String nickName = jsonObjectData.getString("NickName");
                            String Grade = jsonObjectData.getInt("Grade") + "";
                            String ID = jsonObjectData.getInt("ID") + "";
                            String mobile = jsonObjectData.getString("Mobile");
                            String grade_validate = jsonObjectData.getString("grade_validate");
                            String Birthday = jsonObjectData.getString("Birthday");

                            String MemberID_Card = jsonObjectData.getString("MemberID_Card");

                            MyPreference.getInstance(LoginActivityOld.this).savaMemberID_Card(MemberID_Card);

                            MyPreference.getInstance(LoginActivityOld.this).savaVipDate(grade_validate);

                            MyPreference.getInstance(LoginActivityOld.this).savaID(ID);
                            MyPreference.getInstance(LoginActivityOld.this).savaUserPhone(mobile);

                            MyPreference.getInstance(LoginActivityOld.this).savaNickName(nickName);
                            MyPreference.getInstance(LoginActivityOld.this).savaMemberID(MemberID);
                            MyPreference.getInstance(LoginActivityOld.this).savaGrade(Grade);
                            MyPreference.getInstance(LoginActivityOld.this).savaBirthday(Birthday);
                            MyPreference.getInstance(LoginActivityOld.this).saveAdsDate("");
                            MyPreference.getInstance(LoginActivityOld.this).saveYourLikeDate("");


                            String RegistrationID = JPushInterface.getRegistrationID(getApplicationContext());
                            DebugLog.e(RegistrationID + "RegistrationID");
                            if (RegistrationID != null && !RegistrationID.equals("")) {
                                sendJiguang(MemberID);
                            }
                            setUserAttr(LoginActivityOld.this);

                            Map<String, String> map = new HashMap<>();
                            if (Grade.equals("0")) {
                                map.put("maxvip", "普通会员");
                            } else if (Grade.equals("1")) {
                                map.put("maxvip", "max会员");
                            } else if (Grade.equals("2")) {
                                map.put("maxvip", "maxpro会员");
                            }

                            map.put("city", MyPreference.getInstance(LoginActivityOld.this).getCityName());
                            map.put("memberid", MemberID);
                            map.put("birthday", Birthday);
                            map.put("memberid_card", MemberID_Card);

                            if (!IsFull.equals("False")) {//需要完善信息
                                Intent intent = new Intent(LoginActivityOld.this, SetBabyStatusActivity.class);
                                startActivity(intent);
                                setResult(10009);
                                finish();
                            } else {
                                setResult(10009);
                                finish();
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                DebugLog.e(throwable.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // onFinished follows success, error and cancellation alike, so the login dialog
                // never stays up after the request ends.
                cancelProDlg();
            }
        });
    }

    /**
     * 验证码登录
     */
    private void quick_login() {

        // Code login: it posts the mobile and the code typed by the user, then handles the reply
        // like login does, saving the profile, reporting the push ID and finishing.
        RequestParams params = new RequestParams(AYSHttpUrlStr.at("https://api.shop.example/api/Member/Member/QuickLogin"));
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("Mobile", edit_zh_quick.getText().toString());
            jsonObject.put("VerifyCode", edit_yzm.getText().toString());
            String content = new RequestUtils(this, params).prepareReq(jsonObject.toString(), "Member.Member.QuickLogin");
            params.setBodyContent(content);
            params.setAsJsonContent(true);
            Log.e("url", params.getUri());
        } catch (JSONException e) {
        }
        x.http().post(params, new Callback.CommonCallback<String>() {


            @Override
            public void onSuccess(String result) {
                DebugLog.e(result);

                // The mobile is saved before the reply code is checked, so even a failed attempt
                // prefills edit_zh_quick and edit_zh next time.
                MyPreference.getInstance(getApplicationContext()).savaUserPhone(edit_zh_quick.getText().toString());
                try {
                    JSONObject jsonObject1 = new JSONObject(result);
                    String message = jsonObject1.getString("message");
                    ToastUtil.showMsg(mContext, message);
                    if (jsonObject1.getInt("code") == 200) {

                        // Same branch test as login: only wxLogin equal to "wxLogin" binds the
                        // WeChat identity with UserInfo.bindWeiXin.
                        if (wxLogin != null && !wxLogin.equals("") && wxLogin.equals("wxLogin")) {
                            JSONObject jsonObjectData = jsonObject1.getJSONObject("data");
                            String nickName = jsonObjectData.getString("NickName");
                            String MemberID = jsonObjectData.getString("MemberID");
                            String IsFull = jsonObjectData.getString("IsFull");
                            String Grade = jsonObjectData.getInt("Grade") + "";
                            String id = jsonObjectData.getInt("ID") + "";
                            String mobile = jsonObjectData.getString("Mobile");
                            String grade_validate = jsonObjectData.getString("grade_validate");
                            String Birthday = jsonObjectData.getString("Birthday");
                            String MemberID_Card = jsonObjectData.getString("MemberID_Card");

                            MyPreference.getInstance(LoginActivityOld.this).savaMemberID_Card(MemberID_Card);

                            MyPreference.getInstance(LoginActivityOld.this).savaVipDate(grade_validate);

                            MyPreference.getInstance(LoginActivityOld.this).savaID(id);
                            MyPreference.getInstance(LoginActivityOld.this).savaUserPhone(mobile);

                            MyPreference.getInstance(LoginActivityOld.this).savaNickName(nickName);
                            MyPreference.getInstance(LoginActivityOld.this).savaMemberID(MemberID);
                            MyPreference.getInstance(LoginActivityOld.this).savaGrade(Grade);
                            MyPreference.getInstance(LoginActivityOld.this).savaBirthday(Birthday);
                            MyPreference.getInstance(LoginActivityOld.this).saveAdsDate("");
                            MyPreference.getInstance(LoginActivityOld.this).saveYourLikeDate("");

                            if (MemberID != null && !MemberID.equals("")) {
                                if (getIntent().getBooleanExtra("go_mother", false)) {
                                    finish();
                                }
                                UserInfo.bindWeiXin(LoginActivityOld.this, unionid, openid, "", imgurl, MemberID);

                                setUserAttr(LoginActivityOld.this);
                            }

                            String RegistrationID = JPushInterface.getRegistrationID(getApplicationContext());
                            if (RegistrationID != null && !RegistrationID.equals("")) {
                                sendJiguang(MemberID);
                            }

                            Map<String, String> map = new HashMap<>();
                            if (Grade.equals("0")) {
                                map.put("maxvip", "普通会员");
                            } else if (Grade.equals("1")) {
                                map.put("maxvip", "max会员");
                            } else if (Grade.equals("2")) {
                                map.put("maxvip", "maxpro会员");
                            }
                            map.put("city", MyPreference.getInstance(LoginActivityOld.this).getCityName());
                            map.put("memberid", MemberID);
                            map.put("birthday", Birthday);
                            map.put("memberid_card", MemberID_Card);

                            // In this branch the profile-completion path finishes without setting
                            // a result. Only the "False" path returns 10009.
                            if (!IsFull.equals("False")) {//需要完善信息
                                Intent intent = new Intent(LoginActivityOld.this, SetBabyStatusActivity.class);
                                startActivity(intent);
                                finish();
                            } else {
                                setResult(10009);
                                finish();
                            }
                        } else {
                            JSONObject jsonObjectData = jsonObject1.getJSONObject("data");
                            String MemberID = jsonObjectData.getString("MemberID");
                            String IsFull = jsonObjectData.getString("IsFull");
                            String nickName = jsonObjectData.getString("NickName");
                            String Grade = jsonObjectData.getInt("Grade") + "";
                            String id = jsonObjectData.getInt("ID") + "";
                            String mobile = jsonObjectData.getString("Mobile");
                            String grade_validate = jsonObjectData.getString("grade_validate");
                            String Birthday = jsonObjectData.getString("Birthday");
                            String MemberID_Card = jsonObjectData.getString("MemberID_Card");

                            MyPreference.getInstance(LoginActivityOld.this).savaMemberID_Card(MemberID_Card);

                            MyPreference.getInstance(LoginActivityOld.this).savaVipDate(grade_validate);

                            MyPreference.getInstance(LoginActivityOld.this).savaID(id);

                            MyPreference.getInstance(LoginActivityOld.this).savaNickName(nickName);
                            MyPreference.getInstance(LoginActivityOld.this).savaMemberID(MemberID);
                            MyPreference.getInstance(LoginActivityOld.this).savaGrade(Grade);
                            MyPreference.getInstance(LoginActivityOld.this).savaBirthday(Birthday);
                            MyPreference.getInstance(LoginActivityOld.this).saveAdsDate("");
                            MyPreference.getInstance(LoginActivityOld.this).saveYourLikeDate("");
                            MyPreference.getInstance(LoginActivityOld.this).savaUserPhone(mobile);
                            String RegistrationID = JPushInterface.getRegistrationID(getApplicationContext());
                            if (RegistrationID != null && !RegistrationID.equals("")) {
                                sendJiguang(MemberID);
                            }
                            Map<String, String> map = new HashMap<>();
                            if (Grade.equals("0")) {
                                map.put("maxvip", "普通会员");
                            } else if (Grade.equals("1")) {
                                map.put("maxvip", "max会员");
                            } else if (Grade.equals("2")) {
                                map.put("maxvip", "maxpro会员");
                            }
                            map.put("city", MyPreference.getInstance(LoginActivityOld.this).getCityName());
                            map.put("memberid", MemberID);
                            map.put("birthday", Birthday);
                            map.put("memberid_card", MemberID_Card);

                            // setUserAttr runs here after the map is built, whereas the binding
                            // branch calls it only when MemberID is non-empty.
                            setUserAttr(LoginActivityOld.this);

                            // The same rule as in login applies: any IsFull value other than the
                            // exact string "False" opens SetBabyStatusActivity before returning
                            // 10009.
                            if (!IsFull.equals("False")) {//需要完善信息
                                Intent intent = new Intent(LoginActivityOld.this, SetBabyStatusActivity.class);
                                startActivity(intent);

                                setResult(10009);
                                finish();
                            } else {
                                setResult(10009);
                                finish();
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                DebugLog.e(throwable.toString());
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
     * msgType  消息类型  1短信 2语音
     *
     * @param msgType
     */
    private void getVerifyCode(String msgType) {


        // Asks the server to send a code to the mobile in edit_zh_quick. "Type" is always "24",
        // while "SendType" takes the "1" or "2" chosen in onClick.
        RequestParams params = new RequestParams(AYSHttpUrlStr.at("https://api.shop.example/api/Member/Member/NewSendVerifyCodeSMS"));
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Mobile", edit_zh_quick.getText().toString());
            jsonObject.put("Type", "24");
            jsonObject.put("SendType", msgType);
            String content = new RequestUtils(this, params).prepareReq(jsonObject.toString(), "Member.Member.NewSendVerifyCodeSMS");
            DebugLog.e(content);
            params.setBodyContent(content);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
        }
        x.http().post(params, new Callback.CommonCallback<String>() {


            @Override
            public void onSuccess(String result) {
                DebugLog.i(result);
                try {
                    cancelProDlg();
                    JSONObject jsonObject1 = new JSONObject(result);
                    String message = jsonObject1.getString("message");
                    ToastUtil.showMsg(mContext, message);
                    if (jsonObject1.getInt("code") == 200) {
                        // The voice-code option appears only after the first successful request.
                        voice_ll.setVisibility(View.VISIBLE);
                        // The first tick is only queued here and runs later on the main thread, so
                        // count is already 60 when it fires. That tick then shows 59.
                        mHandler.postDelayed(able, 0);
                        // Both send buttons stay unclickable until mHandler sees count reach 0.
                        regest.setClickable(false);
                        get_code_voice.setClickable(false);
                        count = 60;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                DebugLog.e(throwable.toString());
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
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static handle so that it does not keep a destroyed activity reachable.
        if (finshThis != null) {
            finshThis = null;
        }
    }

    /**
     * Reports the push registration ID, member id, device number and device type "Android" to the
     * server. A null registration ID is sent as "", and the reply is only logged.
     */
    private void sendJiguang(String memberID) {
        String registrationID = JPushInterface.getRegistrationID(getApplicationContext());
        if (registrationID == null) {
            registrationID = "";
        }
        RequestParams params = new RequestParams(AYSHttpUrlStr.at("https://api.shop.example/api/ShoppingMall/JiGuangPush/UserInfo"));
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("RegistrationID", registrationID);
            jsonObject.put("memberid", memberID);
            jsonObject.put("deviceNumber", getLocalIMEI());
            jsonObject.put("deviceType", "Android");
            String content = new RequestUtils(this, params).prepareReq(jsonObject.toString(), "ShoppingMall.JiGuangPush.UserInfo");
            params.setAsJsonContent(true);
            params.setBodyContent(content);
        } catch (JSONException e) {
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.e(result);
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                DebugLog.e(throwable.toString());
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
     * Colors the active tab and its underline orange and the other gray, then shows the matching
     * input panel and hides the other.
     */
    private void initLoginType() {
        if (isQucikLogin) {
            tv_quick.setTextColor(getResources().getColor(R.color.orange));
            tv_quick_line.setBackgroundColor(getResources().getColor(R.color.orange));
            tv_password.setTextColor(getResources().getColor(R.color._gray));
            tv_password_line.setBackgroundColor(getResources().getColor(R.color._gray));
            quick_login_ll.setVisibility(View.VISIBLE);
            normal_login_ll.setVisibility(View.GONE);
        } else {
            tv_quick.setTextColor(getResources().getColor(R.color._gray));
            tv_quick_line.setBackgroundColor(getResources().getColor(R.color._gray));
            tv_password.setTextColor(getResources().getColor(R.color.orange));
            tv_password_line.setBackgroundColor(getResources().getColor(R.color.orange));
            quick_login_ll.setVisibility(View.GONE);
            normal_login_ll.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One countdown tick. It re-posts itself one second ahead before sending message 67, so ticks
     * keep coming until mHandler removes the pending run.
     */
    private class MyRunable implements Runnable {

        @Override
        public void run() {
            Message msg = new Message();
            msg.what = 67;
            // Scheduling the next run before sending the message ensures that, when count reaches
            // 0, removeCallbacks(able) finds and cancels that already queued run.
            mHandler.postDelayed(able, 1000);
            mHandler.sendMessage(msg);
        }
    }

    /**
     * Created without a Looper argument, so it handles messages on the thread that builds the
     * activity, the main thread, which makes the view updates below safe to run.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 67:

                    // Each tick lowers count and shows it. Starting from 60, the texts run
                    // "重新发送(59)" down to "重新发送(0)", which takes 60 ticks of about one second each.
                    count--;
                    regest.setTextColor(ContextCompat.getColor(LoginActivityOld.this, R.color.gray_normal));
                    regest.setText("重新发送(" + count + ")");


                    // At zero, the pending tick is cancelled, both send buttons become clickable
                    // again, and the button text and color are restored.
                    if (count == 0) {
                        mHandler.removeCallbacks(able);
                        regest.setClickable(true);
                        get_code_voice.setClickable(true);
                        regest.setText("重新获取");
                        regest.setTextColor(ContextCompat.getColor(LoginActivityOld.this, R.color.black_deep));
                    }
                    break;


                case 111:
                    // Message 111 carries the code as a String in obj and writes it straight into
                    // the code field.
                    String str = (String) msg.obj;
                    edit_yzm.setText(str);

                    break;

            }
            super.handleMessage(msg);
        }
    };
}
