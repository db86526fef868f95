/*
 * Lets the user enter, view and change the code of the person who referred them. When the screen
 * opens, a helper is asked for the current state, and its callback sets whether the code field can
 * be edited and whether the button works. The button does double duty: if a saved code is shown
 * read-only, the first tap unlocks the field, and the next tap submits. After a successful update
 * the state is fetched again, which redraws the screen through the same callback.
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
 * 推荐人工号
 */
public class InviteCodeActivity extends BaseActivity implements View.OnClickListener, ANSAutoPageTracker {

    /**
     * Shared title for both the button analytics event and the page properties.
     */
    private static final String PAGE_TITLE = "注册推荐人工号";

    private TextView tvWarn;
    private EditText etInviteCode;
    private TextView tvInviteCodeSure;
    private InviteCodeUtils inviteCodeUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_code);

        // Created before `initData`, because that method registers the listeners and fires the
        // first state query on this instance.
        inviteCodeUtils = new InviteCodeUtils(this);

        initView();
        initData();
    }

    private void initView() {
        TextView titleName = findViewById(R.id.title_name);
        titleName.setText("推荐人工号");

        LinearLayout ll = findViewById(R.id.ll_invite_bg_1);
        // Places the content block at 233/724 of the height left below the status bar and the 50
        // dp title bar. For example, a 2000 px screen with an 80 px status bar and a 150 px title
        // bar leaves 1770 px, which gives a top margin of 569 px (1770 × 233 / 724 = 569.6,
        // truncated).
        ViewGroup.MarginLayoutParams linearParams = (ViewGroup.MarginLayoutParams) ll.getLayoutParams();
        int screenHeight = ScreenUtils.getScreenHeight(this);
        int statusBarHeight = ScreenUtils.getStatusBarHeight(this);
        float titleBarHeight = ScreenUtils.dp2Px(this, 50.0F);
        float refHei = screenHeight - statusBarHeight - titleBarHeight;
        linearParams.topMargin = (int) (refHei * 233.0 / 724.0);
        ll.setLayoutParams(linearParams);

        tvWarn = findViewById(R.id.tv_warn);
        etInviteCode = findViewById(R.id.et_invite_code);
        tvInviteCodeSure = findViewById(R.id.tv_invite_code_sure);
        tvInviteCodeSure.setOnClickListener(this);
    }

    private void initData() {
        String warnDesc = "一个账户只能和一个推荐人工号形成绑定关系，" +
                "且第一次输入后两小时内可以修改推荐人工号。<font color='#FF671D'>超出两小时形成绑定关系，" +
                "无法修改，有且仅有一次修改机会。</font><font color='#666666'>注意不要填错哦！</font>";
        // The warning text includes `<font>` tags, so it is parsed as HTML to colour the last two
        // sentences.
        Spanned spanned = Html.fromHtml(warnDesc);
        tvWarn.setText(spanned);
        setListener();
        // Listeners are set first so that the response of this query reaches `onGetInviteState`.
        inviteCodeUtils.searchInviteState(MyPreference.getInstance(this).getMemberID(), "0");
    }

    private void setListener() {
        inviteCodeUtils.setOnGetInviteStateListener(new InviteCodeUtils.OnGetInviteStateListener() {
            @Override
            public void onGetInviteState(InviteCodeUtils.InviteStateBean bean) {
                // A null state leaves the layout as it is.
                if (bean == null) {
                    return;
                }
                if (!TextUtils.isEmpty(bean.getInviceCode())) {
                    etInviteCode.setText(bean.getInviceCode());
                    tvInviteCodeSure.setText("修改");
                    // With a saved code the field is always read-only. The state flag only decides
                    // whether the button stays active (accent colour, clickable) or is greyed out
                    // and unclickable, which blocks any further edits.
                    if (bean.isState()) {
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
                    // No saved code yet, so the field is editable and the button submits.
                    tvInviteCodeSure.setText("提交");
                    etInviteCode.setEnabled(true);
                    etInviteCode.setBackgroundResource(R.drawable.shape_invite_code);
                    tvInviteCodeSure.setBackgroundResource(R.drawable.shape_invite_code_sure);
                    tvInviteCodeSure.setTextColor(Color.parseColor("#FF671D"));
                    tvInviteCodeSure.setClickable(true);
                }
            }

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
                // Fetches the state again after a successful update so the field and button
                // reflect the new binding.
                inviteCodeUtils.searchInviteState(MyPreference.getInstance(InviteCodeActivity.this).getMemberID(), "0");
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_invite_code_sure) {
            Map<String, Object> property = new HashMap<>();
            property.put("$title", PAGE_TITLE);
            AnalysysUtils.putData(property, "btn_name", tvInviteCodeSure.getText().toString());
            AnalysysUtils.btnClick(this, property);
            String newInviteCode = etInviteCode.getText().toString();
            // A read-only field with text means a saved code is being shown, so this tap only
            // switches to edit mode and relabels the button. The server is not called until the
            // next tap.
            if (!etInviteCode.isEnabled() && !TextUtils.isEmpty(newInviteCode)) {
                etInviteCode.setEnabled(true);
                etInviteCode.setBackgroundResource(R.drawable.shape_invite_code);
                tvInviteCodeSure.setText("提交");
            } else if (TextUtils.isEmpty(newInviteCode)) {
                ToastUtil.showMsg(this, "推荐人工号不能为空");
            } else {
                // Sends the typed code. Any failure is left to `InviteCodeUtils`, because only the
                // success listener is registered here.
                inviteCodeUtils.updInviteCode(MyPreference.getInstance(this).getMemberID(), newInviteCode, "0");
            }
        }
        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
    }


    /**
     * Closes the screen; the `View` parameter gives it the signature of a click handler.
     */
    public void back(View view) {
        finish();
    }


    @Override
    public Map<String, Object> registerPageProperties() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("$title", PAGE_TITLE);
        return map;
    }

    @Override
    public String registerPageUrl() {
        return InviteCodeActivity.class.getName();
    }
}
