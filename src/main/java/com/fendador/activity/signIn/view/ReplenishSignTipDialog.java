/*
 * Shows a centered tip dialog with cancel and confirm buttons and hands the clicked view to the
 * caller's listener, which decides what each button does. The dialog itself only closes and
 * reports the click to the analytics probe.
 */
package com.fendador.activity.signIn.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fendador.activity.R;
import com.analysys.allgro.plugin.ASMProbeHelp;

public class ReplenishSignTipDialog extends Dialog implements View.OnClickListener {
    private final Context mContext;
    private final OnViewClickListener onViewClickListener;

    /**
     * viewClickListener may be null; the dialog then just closes on either button.
     */
    public ReplenishSignTipDialog(@NonNull Context context, String text, OnViewClickListener viewClickListener) {
        super(context);
        mContext = context;
        onViewClickListener = viewClickListener;
        setContentView(R.layout.layout_dialog_replenish_sign_tip);
        TextView textView = findViewById(R.id.tv_content);
        textView.setText(TextUtils.isEmpty(text) ? "" : text);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_sure).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The listener is called before dismiss and receives the view itself, so it tells the
        // buttons apart by comparing the view's id with tv_cancel and tv_sure.
        if (onViewClickListener != null) {
            onViewClickListener.onViewClick(v);
        }
        dismiss();
        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
    }

    public void showDialog() {
        Window window = getWindow();
        if (window == null) return;
        window.setWindowAnimations(R.style.style_dialog);
        window.setBackgroundDrawableResource(R.drawable.shape_setting);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        show();
    }

    /**
     * Implemented by the caller to act on a click from either button.
     */
    public interface OnViewClickListener {
        void onViewClick(View view);
    }
}
