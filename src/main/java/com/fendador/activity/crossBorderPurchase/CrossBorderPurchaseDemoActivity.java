/*
 * Test screen that opens CrossBorderPurchaseActivity with a typed URL, pre-filled from the last
 * saved test URL or, failing that, from the webUrl extra.
 */
package com.fendador.activity.crossBorderPurchase;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.fendador.activity.R;
import com.fendador.activity.main.BaseActivity;
import com.fendador.cache.MyPreference;
import com.fendador.util.ToastUtil;
import com.analysys.allgro.plugin.ASMProbeHelp;

public class CrossBorderPurchaseDemoActivity extends BaseActivity implements View.OnClickListener {

    private EditText etUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cross_border_purchase_demo);
        findViewById(R.id.iv_back).setOnClickListener(this);
        etUrl = findViewById(R.id.et_url);
        findViewById(R.id.tv_test).setOnClickListener(this);

        String extraUrl = getIntent().getStringExtra("webUrl");

        // A saved test URL takes priority over the intent's webUrl extra; with neither, the field
        // stays empty.
        String testUrl = MyPreference.getInstance(this).getTestUrl();
        if(!TextUtils.isEmpty(testUrl)){
            etUrl.setText(testUrl);
        }else if(!TextUtils.isEmpty(extraUrl)){
            etUrl.setText(extraUrl);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.tv_test) {
            String inputUrl = etUrl.getText().toString().trim();
            // Blank input shows a toast and returns early, so tracking is called here because the
            // shared call at the end is skipped.
            if (TextUtils.isEmpty(inputUrl)) {
                ToastUtil.showMsg(this, "请输入测试Url");
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                return;
            }
            // The trimmed input is saved before any rewriting, so the field is pre-filled next
            // time with exactly what was typed.
            MyPreference.getInstance(this).saveTestUrl(inputUrl);
            Intent intent=new Intent(this, CrossBorderPurchaseActivity.class);

            // Every occurrence of vendorglobal is replaced with vendormax before launch; a URL
            // without it passes through unchanged.
            intent.putExtra("webUrl", inputUrl.replaceAll("vendorglobal", "vendormax"));
            startActivity(intent);
        }
        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
    }
}
