/*
 * Settings screen that sends each menu row to a web page, the login, account, invite-code or
 * privacy screen, and reports most taps to the analytics helper with a button name, the page title
 * and, where there is one, the target page. onCreate builds the views and then starts two network
 * reads. The invite-code list decides whether the invite row shows, and the agreement links
 * replace backBean for the service and privacy rows. The cache row shows a size computed from two
 * app directories, and clearing it deletes those folders on a background thread after a confirm
 * dialog. Logging out wipes cookies, web storage, stored member fields and one-key-login state,
 * then finishes with a result code.
 */
package com.fendador.activity.main;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.analysys.AnalysysUtils;
import com.fendador.backbean.AgreementBackBean;
import com.fendador.cache.MyPreference;
import com.fendador.entity.ResponseBean;
import com.fendador.model.privite.PriviceModel;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.AppTools;
import com.fendador.util.DataCleanManager;
import com.fendador.util.DebugLog;
import com.fendador.util.RequestUtils;
import com.fendador.util.StorageInfo;
import com.fendador.view.CustomDialog;
import com.analysys.ANSAutoPageTracker;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.smtt.sdk.WebStorage;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SettingActivity extends BaseActivity implements View.OnClickListener, ANSAutoPageTracker {
    /**
     * Starts as an empty bean so the field is never null before the agreement response arrives.
     * The service and privacy rows read their URLs from whatever object is here when the row is
     * tapped.
     */
    private AgreementBackBean backBean = new AgreementBackBean();
    private LinearLayout ll_privacy_policy;
    private TextView count_text;
    private TextView exit_login_btn;
    private List<StorageInfo> storgeList;
    public String PATH;
    private LinearLayout llInviteCode;
    /**
     * Codes from the invite-code response; their count picks the invite row's target: none does
     * nothing, one opens a page chosen by the code, and more opens a selection screen. It is
     * cleared and refilled on each parsed response.
     */
    private final ArrayList<String> codeList = new ArrayList<>();
    private PriviceModel priviceModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Created before getUpdatePolicy runs, since that call goes through this model.
        priviceModel = new PriviceModel(this);
        initView();
        initData();
        // 获取隐私政策更新服务
        getUpdatePolicy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        postUserAccessInfo("更多");
        // Checked on every resume, so the button text follows a login or logout made in another
        // screen, for example after returning from LoginActivity.
        if (isLogin()) {
            exit_login_btn.setText("退出登录");
        } else {
            exit_login_btn.setText("去登录");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void initView() {
        TextView versionsText = findViewById(R.id.versions_text);
        LinearLayout wifi = findViewById(R.id.wifi);
        ll_privacy_policy = findViewById(R.id.ll_privacy_policy);
        LinearLayout versionsLinear = findViewById(R.id.versions_linear);
        TextView title_name = findViewById(R.id.title_name);
        count_text = findViewById(R.id.count_text);
        LinearLayout cleanLinear = findViewById(R.id.clean_linear);
        LinearLayout accountManage = findViewById(R.id.account_manage);
        LinearLayout service = findViewById(R.id.service);
        LinearLayout aboutus = findViewById(R.id.aboutus);
        LinearLayout lianxi = findViewById(R.id.lianxi);
        findViewById(R.id.ll_info_push_notification).setOnClickListener(this);
        findViewById(R.id.ll_privacy_permission_setting).setOnClickListener(this);
        LinearLayout about = findViewById(R.id.about);
        exit_login_btn = findViewById(R.id.exit_login_btn);
        exit_login_btn.setOnClickListener(this);

        lianxi.setOnClickListener(this);
        cleanLinear.setOnClickListener(this);
        accountManage.setOnClickListener(this);
        about.setOnClickListener(this);
        wifi.setOnClickListener(this);
        versionsLinear.setOnClickListener(this);
        service.setOnClickListener(this);
        findViewById(R.id.ll_brief_privacy_policy).setOnClickListener(this);
        findViewById(R.id.ll_permission_list).setOnClickListener(this);
        findViewById(R.id.ll_personal_message_list).setOnClickListener(this);
        findViewById(R.id.ll_personal_share_list).setOnClickListener(this);
        ll_privacy_policy.setOnClickListener(this);
        aboutus.setOnClickListener(this);

        title_name.setText("设置");
        // A version name of "3.2.1" is shown as "V3.2.1".
        versionsText.setText(String.format("V%s", getAppVersionName()));

        llInviteCode = findViewById(R.id.ll_invite_code);
        llInviteCode.setOnClickListener(this);
        // The flag saved from the last invite-code response sets the first visibility, so the row
        // appears without waiting for the network. inviteCodeSetting later corrects it.
        if (MyPreference.getInstance(SettingActivity.this).getInviteCodeEnable()) {
            llInviteCode.setVisibility(View.VISIBLE);
        } else {
            llInviteCode.setVisibility(View.GONE);
        }
    }

    private void initData() {
        // The invite request is asynchronous; codeList stays empty until it succeeds.
        inviteCodeSetting();
        getCacheSize();
    }

    // 更新设置页面的服务协议与隐私协议文档链接
    private void getUpdatePolicy() {
        // The callback swaps in the parsed bean. Until it runs, the service and privacy rows use
        // the empty initial bean.
        priviceModel.getUpdatePolicy(response ->
                backBean = new Gson().fromJson(response, AgreementBackBean.class));
    }

    public void back(View v) {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clean_linear://清除缓存
                Map<String, Object> click = new HashMap<>();
                click.put("btn_name", "清除缓存");
                click.put("$title", "设置");
                AnalysysUtils.btnClick(this, click);
                // Relies on getCacheSize writing exactly "0M" for an empty cache, and on the
                // dialog resetting the label to that text.
                if ("0M".equals(count_text.getText().toString())) {
                    AppTools.showToast("当前没有缓存可清理了");
                    // The early return skips the tracking call at the end of onClick, so the click
                    // is reported here instead. The invite-code row does the same.
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                    return;
                }
                runOnUiThread(() -> dialog());
                break;
            case R.id.account_manage://账号与安全
                Map<String, Object> m = new HashMap<>();
                m.put("btn_name", "账户与安全");
                m.put("$title", "设置");
                m.put("link_page_url", AccountManageActivity.class.getName());
                AnalysysUtils.btnClick(this, m);
                // Logged-out users are sent to login instead of account management.
                if (isLogin()) {
                    startActivity(new Intent(this, AccountManageActivity.class));
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.exit_login_btn://退出登录
                // When logged in, the button tears down the session. Otherwise the same button
                // opens login, matching the text set in onResume.
                if (isLogin()) {
                    Map<String, Object> btn = new HashMap<>();
                    btn.put("btn_name", "退出登录");
                    btn.put("$title", "设置");
                    AnalysysUtils.btnClick(this, btn);
                    // Teardown order: cookies, then web storage, then each stored member field.
                    // Text fields are reset to empty, grade to "0" and cross-buy authorization to
                    // false.
                    removeCookie(getApplicationContext());
                    WebStorage.getInstance().deleteAllData();
                    MyPreference.getInstance(getApplicationContext()).savaMemberID("");
                    MyPreference.getInstance(getApplicationContext()).savaID("");
                    MyPreference.getInstance(getApplicationContext()).savaNickName("");
                    MyPreference.getInstance(getApplicationContext()).savaGrade("0");
                    MyPreference.getInstance(getApplicationContext()).savaVipDate("");
                    MyPreference.getInstance(getApplicationContext()).savaMemberID_Card("");
                    MyPreference.getInstance(getApplicationContext()).savaBirthday("");
                    MyPreference.getInstance(getApplicationContext()).saveCrossBuyAuthorize(false);
                    // 清除   闪验的  状态
                    OneKeyLoginManager.getInstance().clearScripCache(getApplicationContext());
                    // Besides the cached state, any open authorization page is closed and its
                    // listeners are dropped.
                    OneKeyLoginManager.getInstance().finishAuthActivity();
                    OneKeyLoginManager.getInstance().removeAllListener();

                    // Result code 10007 is set before finish() so the activity that started this
                    // one receives it.
                    setResult(10007);
                    loginMethod(this);
                    finish();
                } else {
                    startActivity(new Intent(SettingActivity.this, LoginActivity.class));
                }
                break;
            case R.id.service://服务协议
                Map<String, Object> link_1 = new HashMap<>();
                link_1.put("btn_name", "爱婴室服务协议");
                link_1.put("$title", "设置");
                // The URL comes from backBean, which holds the server's links only after
                // getUpdatePolicy's callback has run.
                link_1.put("link_page_url", backBean.getData().getServiceAgreementURL());
                AnalysysUtils.btnClick(this, link_1);

                Intent intent = new Intent(SettingActivity.this, WebViewAct.class);
                intent.putExtra("weburl", backBean.getData().getServiceAgreementURL());
                intent.putExtra("title", "爱婴室服务协议");
                startActivity(intent);
                break;
            case R.id.ll_privacy_policy://隐私政策
                Map<String, Object> link_2 = new HashMap<>();
                link_2.put("btn_name", "爱婴室隐私协议");
                link_2.put("$title", "设置");
                link_2.put("link_page_url", backBean.getData().getPrivacyPolicyURL());
                AnalysysUtils.btnClick(this, link_2);
                Intent intent1 = new Intent(SettingActivity.this, WebViewAct.class);
                intent1.putExtra("weburl", backBean.getData().getPrivacyPolicyURL());
                intent1.putExtra("title", "爱婴室隐私权政策");
                startActivity(intent1);
                break;
            case R.id.lianxi://联系我们
                Map<String, Object> link_3 = new HashMap<>();
                link_3.put("btn_name", "联系我们");
                link_3.put("$title", "设置");
                // The same address is wrapped by AYSHttpUrlStr.at for both the analytics record
                // and the opened page, so the two match. The about and certification rows follow
                // the same pattern.
                link_3.put("link_page_url", AYSHttpUrlStr.at("https://x.shop.example/Common/Contact.html"));
                AnalysysUtils.btnClick(this, link_3);
                Intent intent2 = new Intent(SettingActivity.this, WebViewAct.class);
                intent2.putExtra("weburl", AYSHttpUrlStr.at("https://x.shop.example/Common/Contact.html"));
                intent2.putExtra("title", "联系我们");
                startActivity(intent2);

                break;
            case R.id.about://关于
                Map<String, Object> link_4 = new HashMap<>();
                link_4.put("btn_name", "关于");
                link_4.put("$title", "设置");
                link_4.put("link_page_url", AYSHttpUrlStr.at("https://x.shop.example/Common/About.html"));
                AnalysysUtils.btnClick(this, link_4);
                Intent intent3 = new Intent(SettingActivity.this, WebViewAct.class);
                intent3.putExtra("weburl", AYSHttpUrlStr.at("https://x.shop.example/Common/About.html"));
                intent3.putExtra("title", "关于");
                startActivity(intent3);
                break;
            case R.id.versions_linear://版本
                updataVerCode(true);
                break;
            case R.id.aboutus://资质
                Map<String, Object> q = new HashMap<>();
                q.put("btn_name", "资质认证");
                q.put("$title", "设置");
                q.put("link_page_url", AYSHttpUrlStr.at("https://x.shop.example/Service/PT1/CommonSaleAdv.aspx?id=3467"));
                AnalysysUtils.btnClick(this, q);
                // Opens in SortWebDetailActivity with no title extra, unlike the other web rows.
                Intent intent5 = new Intent(SettingActivity.this, SortWebDetailActivity.class);
                intent5.putExtra("weburl", AYSHttpUrlStr.at("https://x.shop.example/Service/PT1/CommonSaleAdv.aspx?id=3467"));
                startActivity(intent5);
                break;
            case R.id.ll_invite_code:
                // codeList is empty until inviteCodeSetting succeeds with data. A tap before then,
                // or when there are no codes, only records the click.
                if (codeList.size() == 0) {
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                    return;
                }
                if (isLogin()) {
                    Map<String, Object> qq = new HashMap<>();
                    qq.put("btn_name", "邀请码");
                    qq.put("$title", "设置");
                    // With one code, "0" opens InviteCodeActivity and "1" opens
                    // InviteCodeVipActivity. Any other value opens nothing, but the analytics
                    // event below is still sent.
                    if (codeList.size() == 1) {
                        qq.put("link_page_url", InviteCodeActivity.class.getName());
                        String code = codeList.get(0);
                        if ("0".equals(code)) {
                            Intent intent6 = new Intent(SettingActivity.this, InviteCodeActivity.class);
                            intent6.putExtra("code", code);
                            startActivity(intent6);
                        } else if ("1".equals(code)) {
                            Intent intent6 = new Intent(SettingActivity.this, InviteCodeVipActivity.class);
                            intent6.putExtra("code", code);
                            startActivity(intent6);
                        }
                    } else {
                        qq.put("link_page_url", InviteCodeSelectActivity.class.getName());
                        Intent intent6 = new Intent(SettingActivity.this, InviteCodeSelectActivity.class);
                        startActivity(intent6);
                    }
                    // Sent after navigation and only for logged-in users; a logged-out tap goes to
                    // login with no button event.
                    AnalysysUtils.btnClick(this, qq);
                } else {
                    Intent intent6 = new Intent(SettingActivity.this, LoginActivity.class);
                    startActivity(intent6);
                }
                break;
            case R.id.ll_info_push_notification://信息推送与通知
                startActivity(new Intent(SettingActivity.this, InfoPushNotificationActivity.class));
                break;
            case R.id.ll_privacy_permission_setting:
                startActivity(new Intent(SettingActivity.this, PrivacyActivity.class));
                break;
            // The four legal-list rows open SampleWebViewActivity with a fixed page and title and
            // send no button-click event.
            case R.id.ll_brief_privacy_policy:
                Intent bireft = new Intent(this, SampleWebViewActivity.class);
                bireft.putExtra("weburl", AYSHttpUrlStr.at("https://x.shop.example/docs/legal/android/privacybiref.html"));
                bireft.putExtra("title", "隐私权政策简要版");
                startActivity(bireft);
                break;
            case R.id.ll_permission_list:
                Intent permission = new Intent(this, SampleWebViewActivity.class);
                permission.putExtra("weburl", AYSHttpUrlStr.at("https://x.shop.example/docs/legal/android/systemlist.html"));
                permission.putExtra("title", "系统权限申请与使用清单");
                startActivity(permission);
                break;
            case R.id.ll_personal_message_list:
                Intent message = new Intent(this, SampleWebViewActivity.class);
                message.putExtra("weburl", AYSHttpUrlStr.at("https://x.shop.example/docs/legal/android/personallist.html"));
                message.putExtra("title", "个人信息收集与使用清单");
                startActivity(message);
                break;
            case R.id.ll_personal_share_list:
                Intent share = new Intent(this, SampleWebViewActivity.class);
                share.putExtra("weburl", AYSHttpUrlStr.at("https://x.shop.example/docs/legal/android/sdklist.html"));
                share.putExtra("title", "个人信息第三方共享清单");
                startActivity(share);
                break;
        }
        // Every path through the switch that reaches here reports the click to the probe helper,
        // including ids that match no case.
        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
    }

    /**
     * Adds the external cache dir and the downloaded-apk folder, both sizes returned as strings by
     * DataCleanManager, and writes the result to count_text. Only values containing "M" are added
     * as numbers: a cache of "1.5M" and an apk folder of "2.25M" give 3.75 and the label "3.75M".
     * If the cache is not in M, the apk size replaces it only when that size is in M. A cache
     * still equal to "0.0Byte" shows as "0M". Any error is caught and leaves the label unchanged.
     */
    private void getCacheSize() {
        try {
            String cache = DataCleanManager.getCacheSize(new File("" + getExternalCacheDir()));
            String size = DataCleanManager.getCacheSize(new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsoluteFile()
                    + "/Fendador/apk/"));
            if (cache.contains("M")) {
                if (!size.equals("0.0Byte") && size.contains("M")) {
                    Double total = Double.parseDouble(size.replace("M", "").replace("Byte", "")) + Double.parseDouble(cache.replace("M", ""));
                    cache = total + "M";
                }
            } else {
                if (!size.equals("0.0Byte") && size.contains("M")) {
                    cache = size;
                }
            }
            if (cache.equals("0.0Byte")) {
                cache = "0M";
            } else if (cache.contains("M")) {
                Double total = Double.parseDouble(cache.replace("M", ""));
                // Formats to two decimal places, so 3.2 becomes "3.20M".
                cache = new DecimalFormat("#.00").format(total) + "M";
            }
            count_text.setText(cache);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The delete action sits on the button labelled "确定", which is set as the negative button. The
     * button labelled "取消" is the positive one and only dismisses, so the labels, not the button
     * roles, mark which one clears.
     */
    private void dialog() {
        new CustomDialog.Builder(this).setTitle("提示").setMessage("是否清空缓存?")
                .setNegativeButton("确定", new android.content.DialogInterface.OnClickListener() {
                    @Override
                    @SuppressLint("SetTextI18n")
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        showProDlg("正在清空...");
                        // Folder deletion runs off the UI thread and is given proDlg. If an
                        // exception is thrown, the progress dialog is cancelled here.
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                try {
                                    DataCleanManager.deleteFolderFile(getExternalCacheDir() + "", true, proDlg);
                                    DataCleanManager.deleteFolderFile(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsoluteFile()
                                            + "/Fendador/apk/", true, proDlg);
                                    DataCleanManager.deleteFolderFile(PATH + "/Fendador/img/", true, proDlg);
                                } catch (Exception e) {
                                    cancelProDlg();
                                    e.printStackTrace();
                                }
                            }
                        }.start();
                        // Set on the UI thread right after the thread starts. A later tap on the
                        // row sees "0M" and shows the nothing-to-clear toast.
                        count_text.setText("0M");
                        ASMProbeHelp.getInstance().trackDialog(dialog,which,false);
                    }
                })
                .setPositiveButton("取消", (dialog, which) -> dialog.dismiss()).create().show();
    }

    /**
     * 获取邀请码设置
     */
    private void inviteCodeSetting() {
        // Posts an empty JSON object as a JSON body, wrapped by RequestUtils.prepareReq with the
        // method name, to the invite-code endpoint.
        final RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Member/Member/InviteCodeSetting");
        RequestUtils aysUtil = new RequestUtils(SettingActivity.this, params);
        JSONObject jsonObject = new JSONObject();
        String content = aysUtil.prepareReq(jsonObject.toString(), "Member.Member.InviteCodeSetting");
        params.setBodyContent(content);
        DebugLog.d("inviteCodeSetting==>>" + content);
        params.setAsJsonContent(true);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(final String result) {
                DebugLog.e(result);
                try {
                    final Gson gson = new Gson();
                    // Parses the response's data field as a list of strings.
                    ResponseBean<List<String>> response = gson.fromJson(result, new TypeToken<ResponseBean<List<String>>>() {
                    }.getType());
                    if (response != null) {
                        List<String> dataList = response.getData();
                        // Cleared only when a response is parsed, so a failed request or a null
                        // response keeps the earlier codes.
                        codeList.clear();
                        if (dataList != null && dataList.size() != 0) {
                            // Visibility and the saved flag change only when they differ from the
                            // current state. This keeps the preference in step with the row for
                            // the next onCreate.
                            if (llInviteCode.getVisibility() == View.GONE) {
                                MyPreference.getInstance(SettingActivity.this).saveInviteCodeEnable(true);
                                llInviteCode.setVisibility(View.VISIBLE);
                            }
                            codeList.addAll(dataList);
                        } else {
                            if (llInviteCode.getVisibility() == View.VISIBLE) {
                                MyPreference.getInstance(SettingActivity.this).saveInviteCodeEnable(false);
                                llInviteCode.setVisibility(View.GONE);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors are only logged; the row and codeList stay as they were.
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
     * Used as "$title" for automatic page tracking, the same value the button events send.
     */
    private static final String PAGE_TITLE = "设置";

    @Override
    public Map<String, Object> registerPageProperties() {
        Map<String, Object> properties = new HashMap<>();
        properties.put("$title", PAGE_TITLE);
        return properties;

    }

    @Override
    public String registerPageUrl() {
        // Pages are identified to the tracker by the fully qualified class name.
        return SettingActivity.class.getName();
    }
}
