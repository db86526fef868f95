/*
 * Shows an invoice hub screen with four entry rows and a back button, all handled by one click
 * listener. Each entry opens InvoiceRecordAct and passes a Chinese title under "titleName". The
 * store, gift-card and MAX entries also pass flagIndex 1, 2 and 3. Views come from the
 * data-binding object that onCreate builds, so initView has to run after the content view is set.
 */
package com.fendador.activity.invoice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.fendador.activity.R;
import com.fendador.activity.databinding.ActivityInvoiceCenterBinding;
import com.fendador.activity.main.BaseActivity;
import com.analysys.allgro.plugin.ASMProbeHelp;

public class InvoiceCenterAct extends BaseActivity implements View.OnClickListener {
    /**
     * Assigned in onCreate by DataBindingUtil; every listener registration in initView reads it,
     * so it must not be used earlier.
     */
    private ActivityInvoiceCenterBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_invoice_center);
        initView();
    }

    private void initView() {
        binding.back.setOnClickListener(this);
        binding.llOnline.setOnClickListener(this);
        binding.llStore.setOnClickListener(this);
        binding.llGift.setOnClickListener(this);
        binding.llMax.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // An id matching no case does nothing here, but the click is still reported below.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_online:
                Intent intent = new Intent(this, InvoiceRecordAct.class);
                intent.putExtra("c", 0);
                intent.putExtra("titleName", "线上自营订单开票");
                startActivity(intent);
                break;
            case R.id.ll_store:
                intent = new Intent(this, InvoiceRecordAct.class);
                intent.putExtra("flagIndex", 1);
                intent.putExtra("titleName", "门店订单开票");
                startActivity(intent);
                break;
            case R.id.ll_gift:
                intent = new Intent(this, InvoiceRecordAct.class);
                intent.putExtra("flagIndex", 2);
                intent.putExtra("titleName", "礼品卡订单开票");
                startActivity(intent);
                break;
            case R.id.ll_max:
                intent = new Intent(this, InvoiceRecordAct.class);
                intent.putExtra("flagIndex", 3);
                intent.putExtra("titleName", "MAX订单开票");
                startActivity(intent);
                break;
        }
        // Runs after the switch for every click, including back. Tracking therefore happens after
        // finish() or startActivity has been requested.
        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
    }
}
