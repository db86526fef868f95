/*
 * Builds a landing page from a server-described layout: it requests page "0", parses the JSON into
 * a page bean, sets the title and background image, then places each "lump" as a WebView and a
 * TextView inside the RelativeLayout. Lump sizes and offsets are scaled from a 375-unit design
 * width to the real screen width. Tapping a TextView routes by the lump's integer linkType to a
 * product, a web page, a new-member check, a coupon page or another landing page. The class also
 * gives the analytics page tracker a fixed title and a page URL.
 */
package com.fendador.activity.joinsregistration;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.fendador.activity.R;
import com.fendador.activity.goodsdetail.GoodsDetailActivity;
import com.fendador.activity.main.BaseActivity;
import com.fendador.activity.main.LoginActivity;
import com.fendador.activity.main.SortWebDetailActivity;
import com.fendador.activity.main.WebNewSortDetailActivity;
import com.fendador.backbean.CheckNewUserBackBean;
import com.fendador.backbean.LandPageBackBean;
import com.fendador.cache.MyPreference;
import com.fendador.model.newuser.CheckUserView;
import com.fendador.model.newuser.JoinRegisterModel;
import com.fendador.sku.utils.ScreenUtils;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.DialogUtils;
import com.fendador.util.JumperUtils;
import com.fendador.util.SingleClick;
import com.analysys.ANSAutoPageTracker;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.act_landingpage)
public class LandingPageAct extends BaseActivity implements ANSAutoPageTracker {

    @ViewInject(R.id.iv_langdingImage)
    ImageView iv_langdingImage;
    @ViewInject(R.id.rl)
    RelativeLayout rl;
    /**
     * Kept as a field so the cancel listener, built before the dialog exists, can read it at click
     * time and dismiss it.
     */
    Dialog dialog;
    JoinRegisterModel newUserModel;
    /**
     * Screen width in pixels; it scales every lump dimension from the 375-unit design width.
     */
    private int screenWidth;
    List<LandPageBackBean.DataBean.LumpsBean> lumpsBeanList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @ViewInject fields; the page callback later writes into iv_langdingImage and
        // rl, so binding must happen before initView starts the request.
        x.view().inject(this);
        initView();

        screenWidth = ScreenUtils.getScreenWidth(this);
    }


    private void initView() {
        newUserModel = new JoinRegisterModel(this);

        // The title stays empty until the page response supplies its name.
        setTitleBar(true, "", null, null);


        getData("0");
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void getData(String id) {
        newUserModel.getLangingPage(id, new CheckUserView.GetLandingPage() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void landingCallBack(String model) {
                // The response string is parsed directly as the page data bean; its name, image
                // and lumps drive everything below.
                LandPageBackBean.DataBean landPageBackBean = new Gson().fromJson(model, LandPageBackBean.DataBean.class);

                setTitleBar(true, landPageBackBean.getPageName(), null, null);
                // Keeps the image at its source size and fits it centered. A transparent
                // placeholder shows while loading and pic1 shows on error, and all image variants
                // are cached on disk.
                Glide.with(LandingPageAct.this)
                        .load(landPageBackBean.getImg())
                        .dontAnimate()
                        .fitCenter()
                        .placeholder(R.mipmap.transparency)
                        .error(R.drawable.pic1)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .into(iv_langdingImage);

                // Each lump yields one WebView and one TextView, and both are added to rl. Only
                // linkType 5 sizes and loads the WebView; every other type sizes the TextView,
                // which carries the click routing.
                for (int i = 0; i < landPageBackBean.getLumps().size(); i++) {
                    TextView tv = new TextView(LandingPageAct.this);
                    WebView web = new WebView(LandingPageAct.this);

                    if (landPageBackBean.getLumps().get(i).getLinkType()==5) {
                        // Example on a 1080 px wide screen: width 100 gives 100*1080/375 = 288 px,
                        // and a left of 10 gives 10800/375, which integer division truncates to 28
                        // px.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(landPageBackBean.getLumps().get(i).getWidth() * screenWidth / 375, landPageBackBean.getLumps().get(i).getHeight() * screenWidth / 375);
                        layoutParams.setMargins(landPageBackBean.getLumps().get(i).getLeft() * screenWidth / 375, landPageBackBean.getLumps().get(i).getTop() * screenWidth / 375, 0, 0);
                        web.setLayoutParams(layoutParams);
                        web.setLayoutParams(layoutParams);
                        WebSettings webSettings = web.getSettings();
                        // Mixed content mode exists only from API 21, hence the version check;
                        // compatibility mode lets an https page load some http resources.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                        }
                        webSettings.setJavaScriptEnabled(true);
                        webSettings.setPluginState(WebSettings.PluginState.ON);
                        webSettings.setLoadsImagesAutomatically(true);
                        webSettings.setUseWideViewPort(true);
                        webSettings.setLoadWithOverviewMode(true);//设置全屏加载
                        web.setWebChromeClient(new WebChromeClient());
                        // For linkType 5 the lump's data field holds the URL to load.
                        web.loadUrl(landPageBackBean.getLumps().get(i).getData());
                    }else {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(landPageBackBean.getLumps().get(i).getWidth() * screenWidth / 375, landPageBackBean.getLumps().get(i).getHeight() * screenWidth / 375);
                        layoutParams.setMargins(landPageBackBean.getLumps().get(i).getLeft() * screenWidth / 375, landPageBackBean.getLumps().get(i).getTop() * screenWidth / 375, 0, 0);
                        tv.setLayoutParams(layoutParams);
                        tv.setLayoutParams(layoutParams);
                    }


                    // The anonymous listener can only capture an effectively final local, so the
                    // index is copied. The lump is looked up again from the bean when the click
                    // happens.
                    int finalI = i;
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (landPageBackBean.getLumps().get(finalI).getLinkType() == 1) {
                                Intent intent = new Intent(LandingPageAct.this, GoodsDetailActivity.class);
                                // The lump data is passed as the product id under "sysno",
                                // together with a fixed source label.
                                intent.putExtra("source_type", "启动广告");
                                intent.putExtra("sysno", landPageBackBean.getLumps().get(finalI).getData());
                                startActivity(intent);
                            } else if (landPageBackBean.getLumps().get(finalI).getLinkType() == 2) {
                                Intent intent = new Intent(LandingPageAct.this, SortWebDetailActivity.class);
                                intent.putExtra("weburl", landPageBackBean.getLumps().get(finalI).getData());
                                startActivity(intent);
                            } else if (landPageBackBean.getLumps().get(finalI).getLinkType() == 3) {
                                // An empty member id means no one is logged in. The login screen
                                // opens only when SingleClick.isFastClick() returns true, which
                                // limits repeated taps.
                                if (MyPreference.getInstance(LandingPageAct.this).getMemberID().equals("")) {
                                    if (SingleClick.isFastClick() == true) {
                                        JumperUtils.goActivity(LandingPageAct.this, LoginActivity.class);
                                    }
                                } else {
                                    // For a logged-in user, the server's new-member check decides
                                    // where the tap leads.
                                    newUserModel.getCheckNewUser(new CheckUserView() {
                                        @Override
                                        public void CheckCallBack(String model) {
                                            CheckNewUserBackBean.DataBean checkNewUserBackBean = new Gson().fromJson(model, CheckNewUserBackBean.DataBean.class);
                                            // An existing member (isNewMember 0) goes to the
                                            // member card when isSkipMemberCard is 1. Otherwise
                                            // the member only sees the prompt message.
                                            if (checkNewUserBackBean.getIsNewMember() == 0) {
                                                if (checkNewUserBackBean.getIsSkipMemberCard() == 1) {
                                                    Intent intent = new Intent(LandingPageAct.this, MemberDetailAct.class);
                                                    startActivity(intent);
                                                } else {
                                                    // No dialog is shown for an empty prompt, so the tap
                                                    // then has no visible effect.
                                                    if (!checkNewUserBackBean.getPromptMsg().equals("")) {
                                                        dialog = new DialogUtils().getJoinRegisterDialog(LandingPageAct.this, "", checkNewUserBackBean.getPromptMsg(), "", "取消", new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                                                            }
                                                        }, new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                // Only this second listener dismisses the dialog;
                                                                // the first only records the click.
                                                                dialog.dismiss();
                                                                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                                                            }
                                                        }, false);
                                                        dialog.show();

                                                    }
                                                }
                                            } else {
                                                // A new member goes to the joint registration screen
                                                // with the brand name and the activity, service and
                                                // privacy page ids.
                                                Intent intent = new Intent(LandingPageAct.this, JoinRegisterAct.class).putExtra("brandName", checkNewUserBackBean.getBrandName()).putExtra("activityPageId", checkNewUserBackBean.getActivityPageId()).putExtra("servicePageId", checkNewUserBackBean.getServicePageId()).putExtra("privacyPageId", checkNewUserBackBean.getPrivacyPageId());
                                                startActivity(intent);
                                            }
                                        }
                                    });

                                }
                            } else if (landPageBackBean.getLumps().get(finalI).getLinkType() == 4) {
                                Intent intent = new Intent(LandingPageAct.this, WebNewSortDetailActivity.class);
                                // linkType 4 ignores the lump data and opens a fixed URL constant.
                                intent.putExtra("weburl", AYSHttpUrlStr.WDYHQ);
                                startActivity(intent);
                            }else if (landPageBackBean.getLumps().get(finalI).getLinkType() == 6) {
                                // linkType 6 opens a landing detail page, passing the lump data as
                                // "PageId".
                                startActivity(new Intent(LandingPageAct.this, LandingDetailAct.class).putExtra("PageId",landPageBackBean.getLumps().get(finalI).getData()
                                ));
                            }else if (landPageBackBean.getLumps().get(finalI).getLinkType() == 7) {
                                Intent intent = new Intent(LandingPageAct.this, WebNewSortDetailActivity.class);
                                intent.putExtra("weburl", landPageBackBean.getLumps().get(finalI).getData());
                                startActivity(intent);
                            }
                            // Recorded after routing for every tap, including linkTypes with no
                            // branch above.
                            ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                        }

                    });
                    // The WebView is added first, so the TextView added after it is drawn above it
                    // in rl.
                    rl.addView(web);
                    rl.addView(tv);
                }

            }
        });

    }
    @Override
    public Map<String, Object> registerPageProperties() {
        Map<String, Object> properties = new HashMap<>();
        // Fixed page title sent to the analytics tracker for this screen.
        properties.put("$title", "联合注册");
        return properties;
    }

    @Override
    public String registerPageUrl() {
        // The fully qualified class name serves as the tracked page URL.
        return LandingPageAct.class.getName();
    }

}
