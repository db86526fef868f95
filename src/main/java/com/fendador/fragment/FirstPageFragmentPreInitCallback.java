package com.fendador.fragment;

import com.tencent.smtt.sdk.QbSdk;

/**
 * Callback for QbSdk pre-initialisation; both notifications are ignored.
 */
class FirstPageFragmentPreInitCallback implements QbSdk.PreInitCallback {

    final  FirstPageFragment firstPageFragment;

    FirstPageFragmentPreInitCallback(FirstPageFragment ff){
        this.firstPageFragment = ff;
    }

    @Override
    public void onViewInitFinished(boolean b) {
    }

    @Override
    public void onCoreInitFinished() {
    }
}
