package com.fendador.activity.thirdshop;

import android.os.Bundle;

import com.fendador.activity.thirdStore.ThirdStoreQualificationDetailActivity;

import java.util.ArrayList;

/**
 * A shop's business licence: the picture whose url comes as extra "info", shown by the store
 * qualification screen.
 */
public class ThirdShopInfoActivity extends ThirdStoreQualificationDetailActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        String info = getIntent().getStringExtra("info");
        if (info != null && !getIntent().hasExtra(INTENT_KEY_QUALIFICATION)) {
            ArrayList<String> pics = new ArrayList<>();
            pics.add(info);
            getIntent().putStringArrayListExtra(INTENT_KEY_QUALIFICATION, pics);
        }
        super.onCreate(savedInstanceState);
    }
}
