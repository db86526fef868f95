/*
 * Shows a page with two choices of referrer code, logs an analytics button event for the chosen
 * one, and opens the matching code-entry activity. It also supplies a fixed page title and its own
 * class name to the page tracker.
 */
package com.fendador.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fendador.activity.R;
import com.fendador.analysys.AnalysysUtils;
import com.analysys.ANSAutoPageTracker;
import com.analysys.allgro.plugin.ASMProbeHelp;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能描述：推荐人工号选择页
 */
public class InviteCodeSelectActivity extends BaseActivity implements View.OnClickListener, ANSAutoPageTracker {

    /**
     * Serves as the "$title" value in both the button-click events and the page properties, so all
     * of them carry the same title.
     */
    private static final String PAGE_TITLE = "推荐人工号选择页";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_code_select);
        initView();
    }

    private void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.ll_code_1).setOnClickListener(this);
        findViewById(R.id.ll_code_2).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            InviteCodeSelectActivity.this.finish();
        } else if (v.getId() == R.id.ll_code_1) {//注册推荐人工号
            Map<String,Object> map=new HashMap<String, Object>();
            map.put("btn_name","注册推荐人工号");
            map.put("$title",PAGE_TITLE);
            AnalysysUtils.btnClick(InviteCodeSelectActivity.this,map);
            Intent intent=new Intent(InviteCodeSelectActivity.this,InviteCodeActivity.class);
            // This branch sends "0" and the member branch sends "1".
            intent.putExtra("type","0");
            startActivity(intent);
        } else if (v.getId() == R.id.ll_code_2) {//会员推荐人工号
            Map<String,Object> map=new HashMap<String, Object>();
            map.put("btn_name","会员推荐人工号");
            map.put("$title",PAGE_TITLE);
            AnalysysUtils.btnClick(InviteCodeSelectActivity.this,map);
            Intent intent=new Intent(InviteCodeSelectActivity.this,InviteCodeVipActivity.class);
            intent.putExtra("type","1");
            startActivity(intent);
        }
        // Runs after the branch for every click, the back button included.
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
        return InviteCodeSelectActivity.class.getName();
    }
}
