/*
 * Acts as a pass-through screen for LinkedME deep links: onCreate reads the LinkProperties parcel
 * from the launching intent, picks a target screen from the control parameter "type", starts it,
 * and then finishes itself in every case. Product-detail links go to the native goods screen using
 * the SysNo taken from the URL. Other links open in one of two web screens, and a few short codes
 * open fixed screens or the chat. Umeng page timing is started in onResume and ended in onPause.
 */
package com.fendador.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.fendador.activity.R;
import com.fendador.activity.goodsdetail.GoodsDetailActivity;
import com.fendador.activity.includefragment.NearByActivity;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.AysConstants;
import com.fendador.util.ChatUtil;
import com.microquation.linkedme.android.util.LinkProperties;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class MiddleActivity extends BaseActivity {
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MiddleActivity");//统计页面
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (this.getIntent() != null) {
            //LinkedME 特有参数的接口，LinkProperties 是封装过的用户点击的普通链接或带 LinkedME 参数的链接数据
            LinkProperties linkProperties = this.getIntent().getParcelableExtra("lmLinkProperties");//获取界面传递的 link（深度链接）及 controlParam（控制参数）
            if (linkProperties != null) {
                Log.e("LinkedME-Demo", "Channel " + linkProperties.getChannel());//获取通道
                Log.e("LinkedME-Demo", "control params " + linkProperties.getControlParams());//获取控制参数
                Log.e("LinkedME-Demo", "link(深度链接) " + linkProperties.getLMLink());//获取深度链接
                Log.e("LinkedME-Demo", "是否为新安装 " + linkProperties.isLMNewUser());//是否为新安装用户
                // The control parameters carry two keys used below: "type" selects the route and
                // "typeval" holds the URL for the link routes.
                HashMap<String, String> controlParams = linkProperties.getControlParams();
                String typeval = controlParams.get("typeval");
                String type = controlParams.get("type");
                // Type "link" sends non-product URLs to SortWebDetailActivity; "newlink" below
                // differs only in using WebNewSortDetailActivity.
                if (type != null && type.equals("link") &&typeval != null){
                    if (typeval.contains("Products/ProductDetail.aspx")) {
                        // Takes everything after the last "SysNo=". For example,
                        // ".../Products/ProductDetail.aspx?SysNo=123" gives "123", which
                        // GoodsDetailActivity receives as the "sysno" extra.
                        String sysno = typeval.substring(typeval.lastIndexOf("SysNo=") + 6, typeval.length());
                        Intent intent = new Intent(this, GoodsDetailActivity.class);
                        intent.putExtra("sysno",sysno);
                        startActivity(intent);
                    }else {
                        Intent intent = new Intent(this, SortWebDetailActivity.class);
                        intent.putExtra("weburl", typeval);
                        startActivity(intent);
                    }
                }
                if (type != null && type.equals("newlink") &&typeval != null){
                    if (typeval.contains("Products/ProductDetail.aspx")) {
                        String sysno = typeval.substring(typeval.lastIndexOf("SysNo=") + 6, typeval.length());
                        Intent intent = new Intent(this, GoodsDetailActivity.class);
                        intent.putExtra("sysno",sysno);
                        startActivity(intent);
                    }else {
                        Intent intent = new Intent(this, WebNewSortDetailActivity.class);
                        intent.putExtra("weburl", typeval);
                        startActivity(intent);
                    }
                }
                // The type values are distinct strings, so at most one of these independent if
                // blocks fires; "cc" and "mc" both open the coupon center.
                if (type != null && type.equals("cc")){
                    Intent intent = new Intent(this, CouponCenterListActivity.class);
                    startActivity(intent);
                }
                if (type != null && type.equals("pc")) {
                    // Points exchange needs a signed-in member; without one, the login screen is
                    // started for a result instead.
                    if (isLogin()) {
                        Intent intent = new Intent(this, WebNewSortDetailActivity.class);
                        intent.putExtra("weburl", AYSHttpUrlStr.at("https://x.shop.example/V2/exchange/excintegral.html#/mallIntegral"));
                        startActivity(intent);
                    } else
                        loginActivity();

                }
                if (type != null && type.equals("mc")){
                    Intent intent = new Intent(this, CouponCenterListActivity.class);
                    startActivity(intent);
                }
                if (type != null && type.equals("ns")){
                    Intent intent = new Intent(this, NearByActivity.class);
                    startActivity(intent);
                }
                if (type != null && type.equals("cs")){
                    openChat();
                }
                if (type != null && type.equals("htg")){
                    Intent intent = new Intent();
                    intent.putExtra("title", "跨境购");
                    intent.putExtra("weburl", AYSHttpUrlStr.at("https://x.shop.example/HaitaoGou.aspx"));
                    intent.setClass(this, SampleWebViewActivity.class);
                    startActivity(intent);
                }
            }
        }
        // Runs whether or not a link was present, so this screen only forwards and never shows a
        // layout of its own.
        finish();
    }
    /**
     * Hands off to ChatUtil for the customer-service chat reached by type "cs".
     */
    private void openChat() {
        new ChatUtil(this).start();
    }
    /**
     * Opens LoginActivity with the request code AysConstants.StartLoginActivity and a slide-in
     * transition.
     */
    private void loginActivity() {
        Intent intent = new Intent();
        intent.setClass(this, LoginActivity.class);
        startActivityForResult(intent, AysConstants.StartLoginActivity);
        overridePendingTransition(R.anim.slide_in_left, R.anim.outof_in_left);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MiddleActivity");
        MobclickAgent.onPause(this);
    }
}
