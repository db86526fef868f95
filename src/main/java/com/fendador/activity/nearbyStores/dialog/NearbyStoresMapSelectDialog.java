/*
 * Bottom dialog that offers a map app for each of three known package names found in the supplied
 * list. The views are bound in onCreate, which Dialog runs on first show, so the list must come
 * through the constructor. For each package name present, the option and its line view become
 * visible and the option gets a click listener; otherwise both are hidden. Any click dismisses the
 * dialog and forwards the view id to the listener, including the cancel id tv_cancel, so the
 * listener must tell the options from cancel.
 */
package com.fendador.activity.nearbyStores.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fendador.activity.R;
import com.analysys.allgro.plugin.ASMProbeHelp;

import java.util.List;

public class NearbyStoresMapSelectDialog extends Dialog implements View.OnClickListener {
    private OnNearbyStoresMapSelectClickListener onNearbyStoresMapSelectClickListener;
    /**
     * Read only in onCreate, so its contents at first show decide which options appear.
     */
    private final List<String> mapPackages;

    public NearbyStoresMapSelectDialog(@NonNull Context context, List<String> mapPackages) {
        this(context, R.style.dialog_style, mapPackages);
    }

    public NearbyStoresMapSelectDialog(@NonNull Context context, int themeResId, List<String> mapPackages) {
        super(context, themeResId);
        this.mapPackages = mapPackages;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_nearby_stores_map_select);
        // Cancel is wired before the empty check, so it always responds.
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        // For a null or empty list, the option views keep their layout visibility and get no click
        // listener.
        if (mapPackages == null || mapPackages.size() == 0) {
            return;
        }

        TextView tv_map_bd = findViewById(R.id.tv_map_bd);
        TextView tv_map_bd_line = findViewById(R.id.tv_map_bd_line);
        // contains is an exact string match on the package name.
        if (mapPackages.contains("com.baidu.BaiduMap")) {
            tv_map_bd.setVisibility(View.VISIBLE);
            tv_map_bd_line.setVisibility(View.VISIBLE);

            // Only visible options get this listener, so hidden ones can never report a click.
            tv_map_bd.setOnClickListener(this);
        } else {
            tv_map_bd_line.setVisibility(View.GONE);
            tv_map_bd.setVisibility(View.GONE);
        }

        TextView tv_map_gd = findViewById(R.id.tv_map_gd);
        TextView tv_map_gd_line = findViewById(R.id.tv_map_gd_line);
        if (mapPackages.contains("com.autonavi.minimap")) {
            tv_map_gd.setVisibility(View.VISIBLE);
            tv_map_gd_line.setVisibility(View.VISIBLE);

            tv_map_gd.setOnClickListener(this);
        } else {
            tv_map_gd_line.setVisibility(View.GONE);
            tv_map_gd.setVisibility(View.GONE);
        }

        TextView tv_map_tx = findViewById(R.id.tv_map_tx);
        TextView tv_map_tx_line = findViewById(R.id.tv_map_tx_line);
        if (mapPackages.contains("com.tencent.map")) {
            tv_map_tx.setVisibility(View.VISIBLE);
            tv_map_tx.setOnClickListener(this);
            tv_map_tx_line.setVisibility(View.VISIBLE);
        } else {
            tv_map_tx_line.setVisibility(View.GONE);
            tv_map_tx.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The dialog closes before the callback runs, whichever view was clicked.
        dismiss();

        int id = v.getId();
        if (onNearbyStoresMapSelectClickListener != null) {
            onNearbyStoresMapSelectClickListener.onNearbyStoresMapSelectClick(id);
        }

        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
    }

    public void showDialog() {
        Window window = getWindow();
        if (window == null) return;
        window.getDecorView().setPadding(0, 0, 0, 0);
        // The width is set to full screen on the attributes; setLayout below also fixes the height
        // to wrap content.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.popup_anim_style);//添加动画
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        show();
    }

    public void setOnNearbyStoresMapSelectClickListener(OnNearbyStoresMapSelectClickListener onNearbyStoresMapSelectClickListener) {
        this.onNearbyStoresMapSelectClickListener = onNearbyStoresMapSelectClickListener;
    }

    public interface OnNearbyStoresMapSelectClickListener {
        void onNearbyStoresMapSelectClick(int viewId);
    }
}
