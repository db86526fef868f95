/*
 * Builds the ShanYan one-key-login screen configuration from drawables, code-built TextViews and
 * two inflated layouts, each positioned with RelativeLayout params whose margins are numbers
 * passed through AbScreenUtils.dp2px. The builder chain sets the navigation bar, logo, number
 * field, slogan, login button and privacy bar, and registers three custom views. The change-number
 * TextView and the inflated bottom layout run the same click action: call
 * MyAplication.finishActivityByType with LoginActivity's class name, then start a new
 * LoginActivity carrying ChangePhoneType true. Each call inflates and creates fresh views, so a
 * config should be built per use rather than reused across screens.
 */
package com.fendador.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fendador.activity.R;
import com.fendador.activity.main.LoginActivity;
import com.fendador.activity.main.MyAplication;
import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

/**
 * 闪验一键登录配置类
 */
public class ConfigUtils {


    /**
     * The toast is handed to setPrivacyCustomToast below. The argument order is service URL then
     * privacy URL, but privaceurl is attached to the first agreement and seriveurl to the second,
     * so callers must keep that order.
     */
    public static ShanYanUIConfig getAConfig(Context context, final Toast toast, String seriveurl, String privaceurl) {
        // 通过代码创建View控件
        // logo
        Drawable mCustomLogo = context.getResources().getDrawable(R.mipmap.login_demo_icon);
        //返回键
        Drawable mReturnBt = context.getResources().getDrawable(R.mipmap.ic_back_x_black);
        // 隐私栏勾选框图片
        Drawable mCheckedImg = context.getResources().getDrawable(R.mipmap.check_agree);
        Drawable mCunheckedImg = context.getResources().getDrawable(R.mipmap.check_unagree);
        //登录按钮
        Drawable mLoginBt = context.getResources().getDrawable(R.drawable.login_demo_auth_bt_cus_a);
        TextView mPsTv = new TextView(context);
        mPsTv.setText("");
        mPsTv.setTextColor(Color.parseColor("#32B861"));
        mPsTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
        //布局参数设置，靠父布局右侧
        RelativeLayout.LayoutParams psLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        psLayoutParams.setMargins(0, AbScreenUtils.dp2px(context, 150), AbScreenUtils.dp2px(context, 76), 0);
        psLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mPsTv.setLayoutParams(psLayoutParams);

        //换号按钮
        TextView mOtherTv = new TextView(context);
        mOtherTv.setText("换号");
        mOtherTv.setTextColor(context.getResources().getColor(R.color.text_decorate));
        mOtherTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
        // The selector drawable gives the button its background; its pressed or normal look comes
        // from that resource, not from code here.
        mOtherTv.setBackgroundResource(R.drawable.selector_onekeylogin_changephone);
        RelativeLayout.LayoutParams otherLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The margins are left 270, top 156, right 0 and bottom 0, each passed through dp2px, with
        // ALIGN_PARENT_LEFT. The button therefore sits at a fixed distance from the left edge
        // rather than following the right edge on wide screens.
        otherLayoutParams.setMargins(AbScreenUtils.dp2px(context, 270), AbScreenUtils.dp2px(context, 156), AbScreenUtils.dp2px(context, 0),0);
        otherLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mOtherTv.setLayoutParams(otherLayoutParams);

        //导入布局
        RelativeLayout cusRelativeLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.login_demo_other_cus_a, null);
        // The layout is inflated with a null parent, so the root's own layout attributes from the
        // XML are not applied. These params supply its size and placement instead.
        RelativeLayout.LayoutParams cusLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The 50 left and right margins and the 65 bottom margin work with CENTER_HORIZONTAL and
        // ALIGN_PARENT_BOTTOM. Together they keep the layout centred near the bottom of the auth
        // page.
        cusLayoutParams.setMargins(AbScreenUtils.dp2px(context, 50), 0, AbScreenUtils.dp2px(context, 50), AbScreenUtils.dp2px(context, 65));
        cusLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        cusLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        cusRelativeLayout.setLayoutParams(cusLayoutParams);

        //导入自动注册提示布局
        RelativeLayout autoRegisterlayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.login_auto_tips, null);
        RelativeLayout.LayoutParams thirdLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // A top margin of 185 places the tips layout below the change-number button, whose top
        // margin is 156. CENTER_HORIZONTAL combines with the 120 left margin.
        thirdLayoutParams.setMargins(AbScreenUtils.dp2px(context, 120), AbScreenUtils.dp2px(context, 185), 0, 0);
        thirdLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        autoRegisterlayout.setLayoutParams(thirdLayoutParams);

        // The builder offsets and sizes are plain ints passed straight to the SDK. They are not
        // run through dp2px like the custom-view margins above, so the two sets of numbers are
        // scaled differently.
        ShanYanUIConfig uiConfig = new ShanYanUIConfig.Builder()
                //标题
                .setAuthNavHidden(false)
                //设置返回图标
                .setNavReturnImgPath(mReturnBt)
                .setNavReturnBtnWidth(20)
                .setNavReturnBtnHeight(20)
                .setNavReturnBtnOffsetX(15)

                .setNavText("")
                //Logo
                .setLogoHidden(false)
                .setLogoOffsetY(75)
                .setLogoWidth(300)
                .setLogoHeight(65)
                .setLogoImgPath(mCustomLogo)
                //手机号样式
                .setNumFieldOffsetY(150)
                .setNumberSize(24)
                .setNumberBold(false)
                //运营商标语样式
                .setSloganOffsetBottomY(36)
                .setSloganTextSize(13)
                .setSloganTextColor(Color.parseColor("#999999"))

                //换号按钮，点击后跳转到普通登录页
                .addCustomView(mOtherTv,false,false, new ShanYanCustomInterface() {
                    // The SDK calls this when the change-number view is tapped, passing its own
                    // Context. That context is used for the Intent and for startActivity.
                    @Override
                    public void onClick(Context context, View view) {
                        // Existing LoginActivity instances are handled first, so the new one
                        // started below is not stacked on top of an older one.
                        MyAplication.finishActivityByType(LoginActivity.class.getName());
                        Intent loginIntent = new Intent(context, LoginActivity.class);
                        // The extra key is a plain string and must match exactly what
                        // LoginActivity reads.
                        loginIntent.putExtra("ChangePhoneType" , true);
                        // NEW_TASK is required because the SDK-supplied context may not be an
                        // Activity. Starting an activity from a non-Activity context without this
                        // flag throws.
                        loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(loginIntent);
                    }
                })
                //设置登录按钮（文本、图片、宽高等）
                .setLogBtnText("本机号码一键登录")
                .setLogBtnOffsetY(250)
                .setLogBtnTextBold(true)
                .setLogBtnHeight(40)
                .setLogBtnTextSize(17)
                .setLogBtnWidth(AbScreenUtils.getScreenWidth(context, true) - 46)
                .setLogBtnImgPath(mLoginBt)

                //设置隐私栏（协议名称、页面文字、颜色等）
                .setCheckedImgPath(mCheckedImg)
                .setUncheckedImgPath(mCunheckedImg)
                .setCheckBoxWH(15, 15)
                .setcheckBoxOffsetXY(0, 6)
                .setCheckBoxMargin(10, 10, 0, 10)
                .setPrivacyState(false)
                .setPrivacyOffsetY(310)
                .setPrivacyTextSize(12)
                .setPrivacyOffsetX(23)
                .setAppPrivacyColor(Color.parseColor("#999999"), Color.parseColor("#FF671D"))
                .setAppPrivacyOne("爱婴室隐私权政策", privaceurl)
                .setAppPrivacyTwo("爱婴室服务协议", seriveurl)
                .setPrivacyText("勾选代表您已同意", "、", "及","","")
                //设置隐私条未选中时的自定义toast
                .setPrivacySmhHidden(false)
                .setPrivacyCustomToast(toast)
                .setPrivacyOffsetGravityLeft(true)
                .setOperatorPrivacyAtLast(true)

              //自定义添加控件
               .addCustomView(cusRelativeLayout, false, false, new ShanYanCustomInterface() {
                    // This handler repeats the change-number action above. Any change to the
                    // LoginActivity hand-off has to be made in both places.
                    @Override
                    public void onClick(Context context, View view) {
                        MyAplication.finishActivityByType(LoginActivity.class.getName());
                        Intent intentmain = new Intent(context, LoginActivity.class);
                        intentmain.putExtra("ChangePhoneType" , true);
                        intentmain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intentmain);
                    }
                })
               //登录自动注册提示
              .addCustomView(autoRegisterlayout,false,false,null)
                .build();

        // A new ShanYanUIConfig is returned on every call, with nothing cached in static state.
        return uiConfig;

    }

}
