/*
 * Confirms a sent after-sales application. onCreate reads the id extra once. The back button only
 * closes the screen. The detail link is hidden when the id is null or empty; it opens
 * RefundDetailActivity with that id and then closes this screen, so leaving the detail page does
 * not return here.
 */
package com.fendador.eshoppinng.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.fendador.activity.R;
import com.fendador.activity.main.BaseActivity;
import com.fendador.activity.orderpay.RefundDetailActivity;

/**
 * Shown after an after-sales application was sent. Extra "id": the new application, whose detail
 * "查看详情" opens.
 */
public class RefundSuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_success);
        setTitleBar(true, "提交成功", null, null);
        String id = getIntent().getStringExtra("id");
        findViewById(R.id.tv_success_back).setOnClickListener(v -> finish());
        View detail = findViewById(R.id.tv_success_detail);
        detail.setVisibility(TextUtils.isEmpty(id) ? View.GONE : View.VISIBLE);
        detail.setOnClickListener(v -> {
            Intent intent = new Intent(this, RefundDetailActivity.class);
            intent.putExtra("id", id);
            startActivity(intent);
            finish();
        });
    }
}
