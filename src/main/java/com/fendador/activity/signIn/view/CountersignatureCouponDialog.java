/*
 * Shows a centered dialog for a coupon reward with its description and value, plus two buttons
 * that open IntegralParadiseActivity or a web page whose address is AYSHttpUrlStr.WDYHQ. The
 * constructor fills the views from the Gift, and showDialog styles the window and shows it.
 * onClick starts the chosen screen, dismisses the dialog and reports the click to the analytics
 * probe.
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
import com.fendador.activity.main.WebNewSortDetailActivity;
import com.fendador.activity.signIn.bean.Gift;
import com.fendador.util.AYSHttpUrlStr;
import com.analysys.allgro.plugin.ASMProbeHelp;

import java.text.MessageFormat;

public class CountersignatureCouponDialog extends Dialog implements View.OnClickListener {
    private final Context mContext;

    /**
     * gift must not be null, since its fields are read right away; the description feeds both
     * tv_content, through a message pattern, and tv_tip.
     */
    public CountersignatureCouponDialog(@NonNull Context context, Gift gift) {
        super(context);
        mContext = context;
        setContentView(R.layout.layout_dialog_countersignature_coupon);
        TextView tv_content = findViewById(R.id.tv_content);
        TextView tv_value = findViewById(R.id.tv_value);
        TextView tv_tip = findViewById(R.id.tv_tip);
        findViewById(R.id.tv_look_integral).setOnClickListener(this);
        findViewById(R.id.tv_look_coupon).setOnClickListener(this);

        tv_content.setText(MessageFormat.format("获得{0}", gift.getGiftdesc()));
        tv_value.setText(String.valueOf(gift.getGiftvalue()));
        tv_tip.setText(!TextUtils.isEmpty(gift.getGiftdesc()) ? gift.getGiftdesc() : "");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_look_integral) {
            Intent intent = new Intent(mContext, IntegralParadiseActivity.class);
            mContext.startActivity(intent);
        } else if (v.getId() == R.id.tv_look_coupon) {
            Intent couponIntent = new Intent(mContext, WebNewSortDetailActivity.class);
            couponIntent.putExtra("weburl", AYSHttpUrlStr.WDYHQ);
            mContext.startActivity(couponIntent);
        }
        // Runs after either button, so the dialog closes once the activity is started; the
        // tracking call comes last and sees clicks on both.
        dismiss();
        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
    }

    public void showDialog() {
        // If getWindow returns null, nothing is shown. Styling is applied before show so the
        // dialog opens with the animation, background and centered gravity already set.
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
