/*
 * Relays a pick in the address chooser's list to GoodsShowDialog.onAddressItemClick. It hands on
 * the views, activity, adapter, listener and dialog captured at construction, followed by the
 * clicked position, address and remark. The listener holds only these final references and keeps
 * no state between clicks, so every click reaches the same objects.
 */
package com.fendador.activity.goodsdetail.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendador.activity.adpter.ChooseAddressAdapter;
import com.fendador.backbean.AddressBeans;
import com.fendador.listen.ChooseAddressListen;

public final class AddressItemClickListener implements ChooseAddressAdapter.OnItemClickListener {
    private final GoodsShowDialog goodsShowDialog;
    private final LinearLayout ll_progress;
    private final TextView tv_city;
    private final TextView tv_city_status;
    private final TextView tv_district;
    private final LinearLayout ll_disrut;
    private final TextView province;
    private final Activity activity;
    private final ChooseAddressAdapter adapter;
    private final TextView status3;
    private final ChooseAddressListen addressListen;
    private final Dialog dialog;
    private final LinearLayout indexBar;

    /**
     * All thirteen references are stored as given, with no null checks. The twelve besides
     * goodsShowDialog are later passed, in this same order, as the first twelve arguments of
     * onAddressItemClick, so reordering parameters here changes which view the handler receives.
     */
    public AddressItemClickListener(GoodsShowDialog goodsShowDialog, LinearLayout ll_progress, TextView tv_city, TextView tv_city_status, TextView tv_district, LinearLayout ll_disrut, TextView province, Activity activity, ChooseAddressAdapter adapter, TextView status3, ChooseAddressListen addressListen, Dialog dialog, LinearLayout indexBar) {
        this.goodsShowDialog = goodsShowDialog;
        this.ll_progress = ll_progress;
        this.tv_city = tv_city;
        this.tv_city_status = tv_city_status;
        this.tv_district = tv_district;
        this.ll_disrut = ll_disrut;
        this.province = province;
        this.activity = activity;
        this.adapter = adapter;
        this.status3 = status3;
        this.addressListen = addressListen;
        this.dialog = dialog;
        this.indexBar = indexBar;
    }

    /**
     * Invoked by ChooseAddressAdapter on each item click; this method does no work of its own and
     * returns nothing.
     */
    @Override
    public final void onItemClick(int position, AddressBeans addressBeans, int remark) {
        // The captured objects go first and the three click values (position, addressBeans,
        // remark) go last, in the order the adapter supplied them.
        this.goodsShowDialog.onAddressItemClick(this.ll_progress, this.tv_city, this.tv_city_status, this.tv_district, this.ll_disrut, this.province, this.activity, this.adapter, this.status3, this.addressListen, this.dialog, this.indexBar, position, addressBeans, remark);
    }
}
