/*
 * Shows a centered dialog with a description and one button that opens IntegralParadiseActivity,
 * then closes itself and reports the click to the analytics probe.
 */
package com.fendador.activity.signIn.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fendador.activity.R;
import com.fendador.activity.main.IntegralParadiseActivity;
import com.analysys.allgro.plugin.ASMProbeHelp;

public class CountersignatureIntegralDialog extends Dialog implements View.OnClickListener {
    private final Context mContext;

    public CountersignatureIntegralDialog(@NonNull Context context, String giftDesc) {
        super(context);
        mContext = context;
        setContentView(R.layout.layout_dialog_countersignature_integral);
        TextView textView = findViewById(R.id.tv_content);
        // A null or empty description leaves the label empty instead of showing the text null.
        textView.setText(TextUtils.isEmpty(giftDesc) ? "" : giftDesc);
        findViewById(R.id.tv_sure).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only tv_sure has this listener, so the check always matches; dismiss and tracking run
        // after the activity starts.
        if (v.getId() == R.id.tv_sure) {
            Intent intent = new Intent(mContext, IntegralParadiseActivity.class);
            mContext.startActivity(intent);
        }
        dismiss();
        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
    }

    public void showDialog() {
        // With no window the dialog is never shown; the window is styled before show so it opens
        // centered with the shared animation.
        Window window = getWindow();
        if (window == null) return;
        window.setWindowAnimations(R.style.style_dialog);
        window.setBackgroundDrawableResource(R.drawable.shape_setting);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        show();
    }
}
