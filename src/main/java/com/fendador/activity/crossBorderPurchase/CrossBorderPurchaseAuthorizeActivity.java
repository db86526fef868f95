/*
 * Screen that asks the member to agree to the cross-border purchase terms and records that consent
 * on the server. initView wires the clicks and starts with the agreement unticked, which keeps the
 * authorize button disabled until the agreement row is tapped. initData shows the nickname and
 * builds the tappable agreement text that opens a web page. Tapping authorize posts the consent
 * through xUtils. Only a response code of 200 saves the local authorized flag, returns RESULT_OK
 * and closes the screen.
 */
package com.fendador.activity.crossBorderPurchase;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fendador.activity.R;
import com.fendador.activity.main.BaseActivity;
import com.fendador.activity.main.SampleWebViewActivity;
import com.fendador.cache.MyPreference;
import com.fendador.entity.ResponseBean;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.DebugLog;
import com.fendador.util.RequestUtils;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CrossBorderPurchaseAuthorizeActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvAuthorize;
    private TextView tvUserPhone;
    private ImageView ivAgreement;
    private TextView tvAgreement;

    /**
     * Tick state of the agreement row; setAgreement mirrors it into the icon and into whether the
     * authorize button is enabled.
     */
    private boolean agreement=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cross_border_purchase_authorize);
        initView();
        initData();
    }

    private void initView() {
        TextView tvTag1 = findViewById(R.id.tv_tag_1);

        // Html.fromHtml renders the font tag, so the second sentence shows in the orange colour
        // given.
        tvTag1.setText(Html.fromHtml("为了能够提供给您更加优质的服务，<font color='#FF671D'>优贝家国际希望能得到您的授权！</font>您授权后，优贝家可以："));

        findViewById(R.id.ll_agreement).setOnClickListener(this);
        ivAgreement = findViewById(R.id.iv_agreement);
        tvAgreement = findViewById(R.id.tv_agreement);
        findViewById(R.id.iv_back).setOnClickListener(this);
        tvUserPhone = findViewById(R.id.tv_user_phone);
        tvAuthorize = findViewById(R.id.tv_authorize);
        tvAuthorize.setOnClickListener(this);
        // Must run after tvAuthorize is found, because setAgreement enables or disables it.
        setAgreement();
    }

    private void initData(){
        String nickname = MyPreference.getInstance(this).getNickName();
        // Falls back to a fixed member label when no nickname is stored, including an empty one.
        tvUserPhone.setText(TextUtils.isEmpty(nickname)?"优贝家会员":nickname);
        String agreement = "我已阅读并同意";
        String agreement1 = "《优贝家国际须知及个人信息授权、进口个人委托申报委托函、消费者告知书、优贝家国际隐私权政策及服务协议》";
        agreement = agreement + agreement1;
        SpannableString spannableString = new SpannableString(agreement);

        // Offset 7 is the length of the seven-character prefix, so the colour span and the click
        // span cover exactly the bracketed document title through to the end of the string.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.app_decorate)), 7, agreement.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                //去掉下划线
                ds.setUnderlineText(false);
            }
            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent(CrossBorderPurchaseAuthorizeActivity.this, SampleWebViewActivity.class);
                intent.putExtra("weburl", AYSHttpUrlStr.at("https://x.shop.example/Common/GlobalNotification.html"));
                intent.putExtra("title", "优贝国际");
                startActivity(intent);
                ASMProbeHelp.getInstance().trackViewOnClick(view, false);
            }
        }, 7, agreement.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // A transparent highlight avoids a tap background on the link. LinkMovementMethod is what
        // lets the ClickableSpan receive taps at all.
        tvAgreement.setHighlightColor(Color.TRANSPARENT);
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        tvAgreement.setText(spannableString);
    }

    private void setAgreement(){
        ivAgreement.setImageResource(agreement?R.mipmap.ic_authorize_agreement_checked:R.mipmap.ic_authorize_agreement_uncheck);
        tvAuthorize.setEnabled(agreement);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_authorize) {
            authorize(this);
        } else if(id==R.id.ll_agreement){
            // Toggles rather than sets, so each tap flips the tick icon and the button's enabled
            // state together.
            agreement=!agreement;
            setAgreement();
        }
        // Tracking runs after every click branch, including after finish().
        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
    }

    private void authorize(Context context){
        // The dialog opened here is closed in onFinished, which xUtils calls after success, error
        // or cancellation alike.
        showProDlg("");
        String memberID = MyPreference.getInstance(context).getMemberID();
        RequestParams requestParams = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER+"memservice/memberAgree/addMemberAgree");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberId", memberID);
            jsonObject.put("source", "ANDROID");
            jsonObject.put("scope", "userInfo");
            jsonObject.put("application", "crossBuy");
            jsonObject.put("hasAgree", true);

            // The consent JSON and its dotted service name go through RequestUtils.prepareReq; the
            // returned string is what is actually posted as the JSON body.
            String req = new RequestUtils(context, requestParams).prepareReq(jsonObject.toString(),"memservice.memberAgree.addMemberAgree");
            DebugLog.d("requestParams==>>"+req);
            requestParams.setBodyContent(req);
            requestParams.setAsJsonContent(true);//设置请求体格式json

        } catch (JSONException e) {
            e.printStackTrace();
        }
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.d("onSuccess==>>"+result);
                Gson gson=new Gson();
                try {
                    ResponseBean<String> beanResponseBean = gson.fromJson(result, new TypeToken<ResponseBean<String>>(){}.getType());
                    // Any other code leaves the screen open with no message to the user; parse
                    // failures and network errors are only logged.
                    if(beanResponseBean.getCode()==200){
                        //保存已授权状态
                        MyPreference.getInstance(CrossBorderPurchaseAuthorizeActivity.this).saveCrossBuyAuthorize(true);
                        // RESULT_OK reports success to whichever screen started this one for a
                        // result.
                        setResult(RESULT_OK);
                        finish();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    DebugLog.e(e.toString());
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(ex.toString());
            }
            @Override
            public void onCancelled(CancelledException cex) {
                DebugLog.e(cex.toString());
            }
            @Override
            public void onFinished() {
                cancelProDlg();
            }
        });
    }
}
