/*
 * Bottom dialog for one NearBy store, filled entirely in the constructor with the image, name,
 * address, phone and distance. A click on the map row or the phone row dismisses the dialog and
 * passes the clicked view id to the registered listener, which decides what each id does.
 * showDialog, rather than plain show, applies bottom gravity, full width, zero decor padding and
 * the popup animation.
 */
package com.fendador.activity.nearbyStores.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fendador.activity.R;
import com.fendador.entity.NearBy;
import com.fendador.util.ImageLoadUtil;
import com.analysys.allgro.plugin.ASMProbeHelp;

public class NearbyStoresBottomDialog extends Dialog implements View.OnClickListener {
    private OnNearbyStoresBottomClickListener onNearbyStoresBottomClickListener;

    public NearbyStoresBottomDialog(@NonNull Context context, NearBy nearBy) {
        // Uses dialog_style as the default theme.
        this(context, R.style.dialog_style, nearBy);
    }

    public NearbyStoresBottomDialog(@NonNull Context context, int themeResId, NearBy nearBy) {
        super(context, themeResId);
        // A null store returns before setContentView, so the dialog has no layout and showing it
        // gives an empty window.
        if (nearBy == null) return;

        setContentView(R.layout.dialog_nearby_stores_bottom);
        ImageView rivImg = findViewById(R.id.riv_img);
        TextView tvStoreName = findViewById(R.id.tv_store_name);
        TextView tvStoreAddress = findViewById(R.id.tv_store_address);
        TextView tvStorePhone = findViewById(R.id.tv_store_phone);
        TextView tvStoreDistance = findViewById(R.id.tv_store_distance);
        findViewById(R.id.ll_store_map).setOnClickListener(this);
        findViewById(R.id.ll_store_phone).setOnClickListener(this);

        ImageLoadUtil.loadImage(context, rivImg, nearBy.getShopImageUrl());
        tvStoreName.setText(nearBy.getName() != null ? nearBy.getName() : "");
        tvStoreAddress.setText(nearBy.getAddress() != null ? nearBy.getAddress() : "");
        tvStorePhone.setText(nearBy.getPhone() != null ? nearBy.getPhone() : "");
        // A distance of 0 hides the label; any other value is formatted with a km suffix, so 2.3
        // shows as "2.3km".
        if (nearBy.getFaraway() != 0) {
            tvStoreDistance.setVisibility(View.VISIBLE);
            tvStoreDistance.setText(String.format("%skm", nearBy.getFaraway()));
        } else {
            tvStoreDistance.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The dialog closes before the listener runs, and it closes even when no listener is set.
        dismiss();

        int vId = v.getId();
        if (onNearbyStoresBottomClickListener != null) {
            onNearbyStoresBottomClickListener.onNearbyStoresBottomClick(vId);
        }

        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
    }

    public void showDialog() {
        Window window = getWindow();
        if (window == null) return;
        window.setGravity(Gravity.BOTTOM);
        // Removing the decor padding lets the content reach the screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setWindowAnimations(R.style.popup_anim_style);//添加动画
        // -1 and -2 are the LayoutParams values for MATCH_PARENT width and WRAP_CONTENT height.
        window.setLayout(-1, -2);
        show();
    }

    public void setOnNearbyStoresBottomClickListener(OnNearbyStoresBottomClickListener onNearbyStoresBottomClickListener) {
        this.onNearbyStoresBottomClickListener = onNearbyStoresBottomClickListener;
    }

    public interface OnNearbyStoresBottomClickListener {
        void onNearbyStoresBottomClick(int viewId);
    }
}
