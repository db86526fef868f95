package com.fendador.activity.giftCard;

import android.os.Bundle;
import android.view.View;

import com.fendador.activity.R;
import com.fendador.activity.main.BaseActivity;
import com.analysys.ANSAutoPageTracker;
import com.analysys.allgro.plugin.ASMProbeHelp;

import java.util.HashMap;
import java.util.Map;

/**
 * Shown after a gift card was given to a friend. The gift card list was already told to refresh
 * (EventMessage 90) by the giving screen; back and the finish button both return to it.
 */
public class GiftCardTransferSuccessfulActivity extends BaseActivity implements View.OnClickListener, ANSAutoPageTracker {
    private static final String PAGE_TITLE = "转赠成功";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_card_transfer_successful);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_finish).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back || v.getId() == R.id.tv_finish) {
            finish();
        }
        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
    }

    @Override
    public String registerPageUrl() {
        return GiftCardTransferSuccessfulActivity.class.getName();
    }

    @Override
    public Map<String, Object> registerPageProperties() {
        final Map<String, Object> pageProperties = new HashMap<>();
        pageProperties.put("$title", PAGE_TITLE);
        return pageProperties;
    }
}
