/*
 * Holds a FirstPageFragment and receives the QbSdk pre-initialization callbacks, both of which do
 * nothing here.
 */
package com.fendador.fragment;

import com.tencent.smtt.sdk.QbSdk;

class FirstPageFragmentPreInitCallback implements QbSdk.PreInitCallback {

    final  FirstPageFragment firstPageFragment;

    FirstPageFragmentPreInitCallback(FirstPageFragment firstPageFragment){
        this.firstPageFragment = firstPageFragment;
    }

    @Override
    public void onViewInitFinished(boolean isX5Core) {
    }

    @Override
    public void onCoreInitFinished() {
    }
}
