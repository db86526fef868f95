/*
 * Lets a member view and set the referrer code bound to their account. onCreate builds the views,
 * registers listeners on an InviteCodeUtils helper, then queries the current code with the stored
 * member ID and type "1". The state callback fills the field and styles the button. Clicks on the
 * button either unlock the field, reject an empty code, or submit it. A successful submit queries
 * the state again, so the views follow the server's answer.
 */
package com.fendador.activity.main;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.analysys.AnalysysUtils;
import com.fendador.cache.MyPreference;
import com.fendador.sku.utils.ScreenUtils;
import com.fendador.util.InviteCodeUtils;
import com.fendador.util.ToastUtil;
import com.analysys.ANSAutoPageTracker;
import com.analysys.allgro.plugin.ASMProbeHelp;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能描述：会员推荐人工号
 */
public class InviteCodeVipActivity extends BaseActivity implements View.OnClickListener, ANSAutoPageTracker {

    private static final String PAGE_TITLE = "会员推荐人工号";
    private TextView tvWarn, tvInviteCodeSure;
    private EditText etInviteCode;
    /**
     * Runs the state query and the code update for this page, and reports their results through
     * the listeners set in setListener.
     */
    private InviteCodeUtils inviteCodeUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_code_vip);
        inviteCodeUtils = new InviteCodeUtils(InviteCodeVipActivity.this);
        initView();
        initData();
    }

    private void initView() {
        ((TextView) findViewById(R.id.title_name)).setText("推荐人工号");
        LinearLayout llBg = (LinearLayout) findViewById(R.id.ll_invite_bg_1);
        ViewGroup.MarginLayoutParams bgParams = (ViewGroup.MarginLayoutParams) llBg.getLayoutParams();
        // Places the background box at 233/724 of the height left after the status bar and a 50dp
        // bar are taken away. For example, with a 2400px screen, an 80px status bar and 150px for
        // 50dp, the space is 2170px, and 2170 × 233 / 724 ≈ 698.4, which the cast truncates to
        // 698px.
        bgParams.topMargin = (int) ((ScreenUtils.getScreenHeight(this) - ScreenUtils.getStatusBarHeight(this) - ScreenUtils.dp2Px(this, 50.0F)) * 233.0 / 724.0);
        llBg.setLayoutParams(bgParams);
        tvWarn = (TextView) findViewById(R.id.tv_warn);
        etInviteCode = (EditText) findViewById(R.id.et_invite_code);
        tvInviteCodeSure = (TextView) findViewById(R.id.tv_invite_code_sure);
        tvInviteCodeSure.setOnClickListener(this);
    }

    private void initData() {
        Spanned showWarn = Html.fromHtml("一个账户只能和一个推荐人工号形成绑定关系，且" +
                "第一次输入后两小时内可以修改推荐人工号。<font color='#FF671D'>超出两小时形成绑定关系，无法修改，有且" +
                "仅有一次修改机会。</font><font color='#666666'>注意不要填错哦！</font>");
        tvWarn.setText(showWarn);
        // Listeners are registered before the query so its result has a callback to reach.
        setListener();
        inviteCodeUtils.searchInviteState(MyPreference.getInstance(InviteCodeVipActivity.this).getMemberID(), "1");
    }

    private void setListener() {
        inviteCodeUtils.setOnGetInviteStateListener(new InviteCodeUtils.OnGetInviteStateListener() {
            @Override
            public void onGetInviteState(InviteCodeUtils.InviteStateBean InviteStateBean) {
                // A null result leaves the views as the layout defines them.
                if (InviteStateBean == null)
                    return;
                // When a code already exists, the field shows it read-only and the button reads
                // "修改". Only the state flag decides whether the button can still be pressed.
                if (!TextUtils.isEmpty(InviteStateBean.getInviceCode())) {
                    etInviteCode.setText(InviteStateBean.getInviceCode());
                    tvInviteCodeSure.setText("修改");
                    if (InviteStateBean.isState()) {
                        etInviteCode.setEnabled(false);
                        etInviteCode.setBackground(null);
                        tvInviteCodeSure.setBackgroundResource(R.drawable.shape_invite_code_sure);
                        tvInviteCodeSure.setTextColor(Color.parseColor("#FF671D"));
                        tvInviteCodeSure.setClickable(true);
                    } else {
                        etInviteCode.setEnabled(false);
                        etInviteCode.setBackground(null);
                        tvInviteCodeSure.setBackgroundResource(R.drawable.shape_invite_code_sure_un);
                        tvInviteCodeSure.setTextColor(getResources().getColor(R.color.app_white));
                        tvInviteCodeSure.setClickable(false);
                    }
                } else {
                    // With no code on record, the field is editable and the button reads "提交".
                    tvInviteCodeSure.setText("提交");
                    etInviteCode.setEnabled(true);
                    etInviteCode.setBackgroundResource(R.drawable.shape_invite_code);
                    tvInviteCodeSure.setBackgroundResource(R.drawable.shape_invite_code_sure);
                    tvInviteCodeSure.setTextColor(Color.parseColor("#FF671D"));
                    tvInviteCodeSure.setClickable(true);
                }
            }

            // Errors and completion are ignored, so the views keep whatever state they last had.
            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {

            }
        });
        inviteCodeUtils.setOnUpdInviteListener(new InviteCodeUtils.OnUpdInviteListener() {
            @Override
            public void onUpdInviteSuccess() {
                // Query again after a successful update so the field and button show the saved
                // code and its new state.
                inviteCodeUtils.searchInviteState(MyPreference.getInstance(InviteCodeVipActivity.this).getMemberID(), "1");
            }
        });
    }

    /**
     * Closes the page. It takes a View so it can serve as a click handler.
     */
    public void back(View v) {
        InviteCodeVipActivity.this.finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_invite_code_sure) {
            Map<String,Object> map=new HashMap<String, Object>();
            map.put("$title",PAGE_TITLE);
            // The event's btn_name is the button's current label, so "修改" and "提交" clicks are
            // logged separately.
            AnalysysUtils.putData(map,"btn_name",tvInviteCodeSure.getText().toString());
            AnalysysUtils.btnClick(InviteCodeVipActivity.this, map);
            String inviteCode = etInviteCode.getText().toString();
            // A locked field that holds a code is only unlocked here, and no request is sent. For
            // example, once a code has loaded, the first tap unlocks the field and relabels the
            // button "提交", and a second tap submits the code. An empty field, locked or not, only
            // shows the toast.
            if (!etInviteCode.isEnabled() && !TextUtils.isEmpty(inviteCode)) {
                etInviteCode.setEnabled(true);
                etInviteCode.setBackgroundResource(R.drawable.shape_invite_code);
                tvInviteCodeSure.setText("提交");
            } else if (TextUtils.isEmpty(inviteCode)) {
                ToastUtil.showMsg(InviteCodeVipActivity.this, "推荐人工号不能为空");
            } else {
                inviteCodeUtils.updInviteCode(MyPreference.getInstance(InviteCodeVipActivity.this).getMemberID(), inviteCode, "1");
            }
        }
        // Reports every click to the auto-tracking probe, whichever branch ran.
        ASMProbeHelp.getInstance().trackViewOnClick(v,false);
    }

    @Override
    public Map<String, Object> registerPageProperties() {
        Map<String,Object> map=new HashMap<String, Object>();
        map.put("$title", PAGE_TITLE);
        return map;
    }

    @Override
    public String registerPageUrl() {
        // The fully qualified class name is reported as the page URL.
        return InviteCodeVipActivity.class.getName();
    }
}
