package com.fendador.activity.goodsdetail.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendador.activity.adpter.ChooseAddressAdapter;
import com.fendador.backbean.AddressBeans;
import com.fendador.listen.ChooseAddressListen;

/**
 * Holds every view, adapter, listener and dialog passed in, and forwards each address-list click
 * to GoodsShowDialog with them.
 */
public final class _$$Lambda$GoodsShowDialog$JmaoNcBmOwI7MuxgIp1CAGS5XCU implements ChooseAddressAdapter.OnItemClickListener {
    private final GoodsShowDialog goodsShowDialog;
    private final LinearLayout linearLayout;
    private final TextView textView;
    private final TextView textView2;
    private final TextView textView3;
    private final LinearLayout linearLayout2;
    private final TextView textView4;
    private final Activity activity;
    private final ChooseAddressAdapter chooseAddressAdapter;
    private final TextView textView5;
    private final ChooseAddressListen chooseAddressListen;
    private final Dialog dialog;
    private final LinearLayout linearLayout3;

    /**
     * The arguments are stored in the same order in which onItemClick hands them on, so the two
     * parameter lists must change together.
     */
    public _$$Lambda$GoodsShowDialog$JmaoNcBmOwI7MuxgIp1CAGS5XCU(GoodsShowDialog goodsShowDialog, LinearLayout linearLayout, TextView textView, TextView textView2, TextView textView3, LinearLayout linearLayout2, TextView textView4, Activity activity, ChooseAddressAdapter chooseAddressAdapter, TextView textView5, ChooseAddressListen chooseAddressListen, Dialog dialog, LinearLayout linearLayout3) {
        this.goodsShowDialog = goodsShowDialog;
        this.linearLayout = linearLayout;
        this.textView = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.linearLayout2 = linearLayout2;
        this.textView4 = textView4;
        this.activity = activity;
        this.chooseAddressAdapter = chooseAddressAdapter;
        this.textView5 = textView5;
        this.chooseAddressListen = chooseAddressListen;
        this.dialog = dialog;
        this.linearLayout3 = linearLayout3;
    }

    @Override
    public final void onItemClick(int i, AddressBeans addressBeans, int i2) {
        // The captured objects go first and the three click values (i, addressBeans, i2) go last,
        // in the order the adapter supplied them.
        this.goodsShowDialog._lambda$showAddress$4$GoodsShowDialog(this.linearLayout, this.textView, this.textView2, this.textView3, this.linearLayout2, this.textView4, this.activity, this.chooseAddressAdapter, this.textView5, this.chooseAddressListen, this.dialog, this.linearLayout3, i, addressBeans, i2);
    }
}
