/*
 * Shows a first-run consent screen whose sentence holds two tappable links, to the service
 * agreement and the privacy policy. Their addresses come from a policy fetch started in onResume
 * and parsed into backBean, which the links, createPolicy and the agree handler all read. Agreeing
 * requires both addresses. It then posts a consent record, stores the two addresses through
 * ShareHelp and moves on to WelcomeActivity. Declining finishes the activity and ends the process.
 */
package com.fendador.activity.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.backbean.AgreementBackBean;
import com.fendador.cache.MyPreference;
import com.fendador.model.privite.PriviceModel;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.AppTools;
import com.fendador.util.DebugLog;
import com.fendador.util.RequestUtils;
import com.fendador.util.ShareHelp;
import com.fendador.util.StatusBarUtil;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ProtolAct extends Activity implements View.OnClickListener{
    TextView tv_protel, tv_Noagree, tv_agree;
    Dialog dialog;
    private PriviceModel priviceModel;
    /**
     * Starts as an empty instance so the links and buttons can be used before the fetch returns;
     * each use below checks getData() for null and falls back to an empty string.
     */
    private AgreementBackBean backBean =new AgreementBackBean();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.act_pro);
        // Replaces the resource configuration with defaults before super.onCreate, so this screen
        // renders with default settings, such as a font scale of 1, rather than the user's.
        Resources resources = getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        super.onCreate(savedInstanceState);
        MyAplication.addActivity(this);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        //设置状态栏透明
        StatusBarUtil.setTranslucentStatus(this);
        //一般的手机的状态栏文字和图标都是白色的, 可如果你的应用也是纯白色的, 或导致状态栏文字看不清
        //所以如果你是这种情况,请使用以下代码, 设置状态使用深色文字图标风格, 否则你可以选择性注释掉这个if内容
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            //如果不支持设置深色风格 为了兼容总不能让状态栏白白的看不清, 于是设置一个状态栏颜色为半透明,
            //这样半透明+白=灰, 状态栏的文字能看得清
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
        // The model must exist before onResume, which calls it to fetch the policy.
        priviceModel =new PriviceModel(this);
        init();
    }

    private void init() {
        tv_protel = (TextView) findViewById(R.id.tv_protel);
        tv_Noagree = (TextView) findViewById(R.id.tv_Noagree);
        tv_agree = (TextView) findViewById(R.id.tv_agree);
        tv_agree.setOnClickListener(this);
        tv_Noagree.setOnClickListener(this);
        tv_protel.setText("您可以通过阅读完整版");
        // Each link is its own SpannableString with a ClickableSpan over its whole text. The
        // pieces are appended to tv_protel in order: intro, service link, connector, privacy link,
        // closing sentence.
        SpannableString sstr = new SpannableString("《示例商城服务协议》");

        // 设置不同TextView不同内容的监听事件
        sstr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(ProtolAct.this, WebViewAct.class);
                // If the policy has not loaded yet, the web view opens with an empty address.
                intent.putExtra("weburl",backBean.getData()==null? "": backBean.getData().getServiceAgreementURL());
                intent.putExtra("title", "示例商城服务协议");
                ProtolAct.this.startActivity(intent);
                ASMProbeHelp.getInstance().trackViewOnClick(widget, false);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Links are drawn orange and underlined, whatever the TextView's own link color.
                ds.setColor(Color.parseColor("#FF661A"));
                /**   设置下划线  **/
                ds.setUnderlineText(true);  

            }
        }, 0, sstr.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_protel.append(sstr);
        SpannableString sstr1 = new SpannableString("及");
        tv_protel.append(sstr1);

        sstr1 = new SpannableString("《示例商城隐私权政策》");
        sstr1.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(ProtolAct.this, WebViewAct.class);
                intent.putExtra("weburl", backBean.getData()==null? "": backBean.getData().getPrivacyPolicyURL());
                intent.putExtra("title", "示例商城隐私权政策");
                ProtolAct.this.startActivity(intent);
                ASMProbeHelp.getInstance().trackViewOnClick(widget, false);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FF661A"));
                /**   设置下划线  **/
                ds.setUnderlineText(true);  

            }
        }, 0, sstr1.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_protel.append(sstr1);
        tv_protel.append("详细了解我们提供的服务以及所需的权限具体情况");
        // 设置高亮色
        tv_protel.setHighlightColor(getResources().getColor(
                android.R.color.transparent));
        // 此处调用后才可以使TextView中的内容可以点击，否则无效
        tv_protel.setMovementMethod(LinkMovementMethod.getInstance());

    }
    @Override
    protected void onResume() {
        super.onResume();
        // The policy is fetched on every resume, so returning from a web view refreshes backBean.
        getUpdatePolicy();
    }

    /**
     * Replaces backBean with the parsed reply when the model's callback fires; until then the
     * previous instance stays in use.
     */
    private void getUpdatePolicy() {
        priviceModel.getUpdatePolicy(str -> {
            Gson gson = new Gson();
            backBean = gson.fromJson(str, AgreementBackBean.class);
        });

    }

    /**
     * Records the user's consent on the server with the member id, platform, app version code and
     * both policy addresses. The callbacks are empty, so the outcome is neither shown nor retried.
     */
    public void createPolicy() {
        RequestParams requestParams = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "memservice/member/protocollog/create");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberId",  MyPreference.getInstance(this).getMemberID());
            jsonObject.put("deviceType", "Android");
            jsonObject.put("deviceVersion", AppTools.getVersionCode(this));
            jsonObject.put("serviceUrl", backBean.getData()==null? "" : backBean.getData().getServiceAgreementURL());
            jsonObject.put("privacyUrl", backBean.getData()==null? "" : backBean.getData().getPrivacyPolicyURL());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String requestBody = new RequestUtils(this, requestParams).prepareReq(jsonObject.toString(), "memservice.member.protocollog.create");
        DebugLog.e(requestBody);
        requestParams.setBodyContent(requestBody);
        requestParams.setAsJsonContent(true);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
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
    public void onClick(View v) {
        switch (v.getId()){
            // Declining finishes and then exits the process; System.exit does not return, so the
            // click tracking after the switch never runs for this button.
            case R.id.tv_Noagree:
                finish();
                System.exit(0);
                break;
            case R.id.tv_agree:
                // Agree does nothing until both addresses are present; the tracking call here
                // stands in for the one after the switch, which the return skips.
                if (backBean.getData()==null|| backBean.getData().getServiceAgreementURL()==null||backBean.getData().getPrivacyPolicyURL()==null){
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                    return;
                }
                // The consent post is asynchronous and may still be in flight when this activity
                // finishes below.
                createPolicy();
                ShareHelp.saveServicepolicy(ProtolAct.this, backBean.getData()==null?"": backBean.getData().getServiceAgreementURL());
                ShareHelp.savePrivatepolicy(ProtolAct.this,  backBean.getData()==null?"": backBean.getData().getPrivacyPolicyURL());
                Intent intent  =new Intent(ProtolAct.this, WelcomeActivity.class);
                intent.putExtra("isfirst",true);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
        ASMProbeHelp.getInstance().trackViewOnClick(v, false);

    }

}
