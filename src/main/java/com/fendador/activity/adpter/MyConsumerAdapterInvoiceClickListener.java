/*
 * Forwards a click on an order's invoice button to MyConsumerAdapter.onInvoiceButtonClick. It
 * passes the button index, list position, order code and order captured when the listener was
 * built, with the clicked view last.
 */
package com.fendador.activity.adpter;

import android.view.View;

import com.fendador.entity.MyOrderEntityInfo;

public final class MyConsumerAdapterInvoiceClickListener implements View.OnClickListener {
    private final MyConsumerAdapter adapter;
    private final int buttonLoop;
    private final int position;
    private final String orderCode;
    private final MyOrderEntityInfo.OfflineOrders order;

    /**
     * Values are stored unchecked and passed unchanged on every click.
     */
    public MyConsumerAdapterInvoiceClickListener(MyConsumerAdapter adapter, int buttonLoop, int position, String orderCode, MyOrderEntityInfo.OfflineOrders order) {
        this.adapter = adapter;
        this.buttonLoop = buttonLoop;
        this.position = position;
        this.orderCode = orderCode;
        this.order = order;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.onInvoiceButtonClick(this.buttonLoop, this.position, this.orderCode, this.order, view);
    }
}
