/*
 * Shows a member card: each time the screen resumes it fetches member data, parses it into a bean,
 * and fills in the brand name, logo and rounded card background. The "open card" button goes to
 * CardOpenAct only when data has loaded and remaining inventory is non-zero. The "view brand"
 * button routes by the bean's string linkType in the same way as the landing page. The bean field
 * is shared between the network callback and the click handler and stays null until the first
 * response.
 */
package com.fendador.activity.joinsregistration;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.activity.goodsdetail.GoodsDetailActivity;
import com.fendador.activity.main.BaseActivity;
import com.fendador.activity.main.LoginActivity;
import com.fendador.activity.main.SortWebDetailActivity;
import com.fendador.activity.main.WebNewSortDetailActivity;
import com.fendador.backbean.CheckNewUserBackBean;
import com.fendador.backbean.MemberBackBean;
import com.fendador.cache.MyPreference;
import com.fendador.model.newuser.CheckUserView;
import com.fendador.model.newuser.JoinRegisterModel;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.AppTools;
import com.fendador.util.JumperUtils;
import com.fendador.util.SingleClick;
import com.fendador.view.GlideRoundTransform;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.act_memberdetail)
public class MemberDetailAct extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.iv_Brand)
    ImageView iv_Brand;
    @ViewInject(R.id.tv_bg)
    TextView tv_bg;
    @ViewInject(R.id.ll_bg)
    LinearLayout ll_bg;
    @ViewInject(R.id.iv_bg)
    ImageView iv_bg;
    @ViewInject(R.id.tv_opencard)
    TextView tv_opencard;
    @ViewInject(R.id.tv_ppcx)
    TextView tv_ppcx;
    JoinRegisterModel newUserModel;
    /**
     * Stays null until the first getMember response, so click handling checks it before use.
     */
    MemberBackBean.DataBean backBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @ViewInject fields, which initView needs before it attaches the click
        // listeners.
        x.view().inject(this);
        initView();

    }

    private void initView() {
        newUserModel = new JoinRegisterModel(this);
        setTitleBar(true, "会员详情", null, null);
        tv_opencard.setOnClickListener(this);
        tv_ppcx.setOnClickListener(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Fetching in onResume refreshes the card each time the screen returns to the foreground,
        // for example after CardOpenAct closes.
        getMember();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_opencard://去开卡
                // A tap before data arrives, or with zero remaining inventory, does nothing except
                // the click tracking below.
                if (backBean != null && backBean.getRemainInven() != 0) {
                    JumperUtils.goActivity(this, CardOpenAct.class);
                }

                break;
            case R.id.tv_ppcx://查看品牌
                // Before the first response, taps fall through to tracking only.
                if (backBean == null) {
                    break;
                }
                // An empty link shows a toast instead of navigating.
                if ("".equals(backBean.getLinkData())) {
                    AppTools.showToast("暂无活动");
                } else {
                    // Here linkType is a String, so each branch compares text values "1" to "7".
                    if (backBean.getLinkType().equals("1")) {
                        Intent intent = new Intent(this, GoodsDetailActivity.class);
                        intent.putExtra("sysno", backBean.getLinkData());
                        startActivity(intent);
                    } else if (backBean.getLinkType().equals("2")) {
                        Intent intent = new Intent(this, SortWebDetailActivity.class);
                        intent.putExtra("weburl", backBean.getLinkData());
                        startActivity(intent);
                    } else if (backBean.getLinkType().equals("3")) {
                        // An empty member id means no login; SingleClick.isFastClick() gates the
                        // jump to the login screen.
                        if (MyPreference.getInstance(MemberDetailAct.this).getMemberID().equals("")) {
                            if (SingleClick.isFastClick() == true) {
                                JumperUtils.goActivity(MemberDetailAct.this, LoginActivity.class);
                            }
                        } else {
                            newUserModel.getCheckNewUser(new CheckUserView() {
                                @Override
                                public void CheckCallBack(String model) {

                                    CheckNewUserBackBean.DataBean checkNewUserBackBean = new Gson().fromJson(model, CheckNewUserBackBean.DataBean.class);
                                    if (checkNewUserBackBean.getIsNewMember() == 0) {
                                        if (checkNewUserBackBean.getIsSkipMemberCard() == 1) {
                                            // An existing member with isSkipMemberCard 1 gets a
                                            // new instance of this same screen.
                                            Intent intent = new Intent(MemberDetailAct.this, MemberDetailAct.class);
                                            startActivity(intent);
                                        }else {
                                            // Here the prompt message is shown as a toast rather
                                            // than a dialog.
                                            AppTools.showToast(checkNewUserBackBean.getPromptMsg());
                                        }
                                    }else {
                                        // A new member goes to the joint registration screen with
                                        // the three page ids from the check response.
                                        Intent intent = new Intent(MemberDetailAct.this, JoinRegisterAct.class).putExtra("activityPageId", checkNewUserBackBean.getActivityPageId()).putExtra("servicePageId", checkNewUserBackBean.getServicePageId()).putExtra("privacyPageId", checkNewUserBackBean.getPrivacyPageId());
                                        startActivity(intent);
                                    }
                                }
                            });
                        }
                    } else if (backBean.getLinkType().equals("4")) {
                        Intent intent = new Intent(this, WebNewSortDetailActivity.class);
                        // linkType 4 ignores the link data and opens a fixed URL constant.
                        intent.putExtra("weburl", AYSHttpUrlStr.WDYHQ);
                        startActivity(intent);
                    }else if (backBean.getLinkType().equals("5")) {
                        Intent intent = new Intent(this, WebNewSortDetailActivity.class);
                        intent.putExtra("weburl", backBean.getLinkData());
                        startActivity(intent);
                    }else if (backBean.getLinkType().equals("6")) {
                        // linkType 6 opens a landing detail page with the link data as "PageId".
                        startActivity(new Intent(this, LandingDetailAct.class).putExtra("PageId",backBean.getLinkData()
                        ));
                    }else if (backBean.getLinkType().equals("7")) {
                        Intent intent = new Intent(MemberDetailAct.this, WebNewSortDetailActivity.class);
                        intent.putExtra("weburl", backBean.getLinkData());
                        startActivity(intent);
                    }
                }

                break;
        }
        // Runs after the switch for every click, including the cases that broke out early.
        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
    }

    private void getMember() {
        newUserModel.getMemberMsg(new CheckUserView.GetMemberDetail() {
            @Override
            public void getMemberMsg(String model) {

                // Each response replaces backBean, so later taps use the newest data.
                backBean = new Gson().fromJson(model, MemberBackBean.DataBean.class);
                tv_bg.setText(backBean.getBrandName());
                Glide.with(MemberDetailAct.this)
                        .load(backBean.getLogo())
                        .placeholder(R.color.transparent)
                        .into(iv_Brand);
                // The card background uses member_bg as a placeholder and corners rounded by
                // GlideRoundTransform with radius argument 8.
                Glide.with(MemberDetailAct.this)
                        .load(backBean.getCardBgImg())
                        .placeholder(R.mipmap.member_bg)
                        .transform(new GlideRoundTransform(MemberDetailAct.this, 8))
                        .into(iv_bg);

            }
        });

    }
}
