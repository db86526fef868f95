package com.fendador.activity.adpter;

import android.view.View;

import com.fendador.entity.MyOrderEntityInfo;

/**
 * Click listener that carries the values captured when a row was bound. It passes them, along with
 * the clicked view, to MyConsumerAdapter's handler.
 */
public final class _$$Lambda$MyConsumerAdapter$sFy3spTPhDlfr38o8BjhuXTlfPA implements View.OnClickListener {
    private final MyConsumerAdapter adapter;
    private final int firstValue;
    private final int secondValue;
    private final String text;
    private final MyOrderEntityInfo.OfflineOrders offlineOrders;

    public _$$Lambda$MyConsumerAdapter$sFy3spTPhDlfr38o8BjhuXTlfPA(MyConsumerAdapter myConsumerAdapter, int i, int i2, String str, MyOrderEntityInfo.OfflineOrders offlineOrders) {
        this.adapter = myConsumerAdapter;
        this.firstValue = i;
        this.secondValue = i2;
        this.text = str;
        this.offlineOrders = offlineOrders;
    }

    @Override
    public final void onClick(View view) {
        // Argument order must match the handler's parameter list.
        this.adapter._lambda$getView$0$MyConsumerAdapter(this.firstValue, this.secondValue, this.text, this.offlineOrders, view);
    }
}
