/*
 * Shows a tip dialog whose image opens the system settings screen. The constructor wires three tap
 * targets: the background and the close icon only dismiss, while the image starts
 * Settings.ACTION_SETTINGS and then dismisses. It also scales the image to a fixed aspect ratio
 * taken from the screen width. showDialog applies the animation and background before showing.
 */
package com.fendador.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.fendador.activity.R;
import com.fendador.sku.utils.ScreenUtils;
import com.analysys.allgro.plugin.ASMProbeHelp;

public class PushTipDialog  extends Dialog implements  View.OnClickListener {

    /**
     * Used both for sizing the image and for starting the settings activity.
     */
    private Context mContext;

    public PushTipDialog(@NonNull Context context) {
        super(context);
        mContext = context;
        setContentView(R.layout.dialog_push_tip);

        findViewById(R.id.ads_background).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            }
        });
        final ImageView ivAdImg = findViewById(R.id.img);
        ImageView ivClose = findViewById(R.id.img_x);
        ivAdImg.setOnClickListener(this);
        ivClose.setOnClickListener(this);

        ViewGroup.LayoutParams para = ivAdImg.getLayoutParams();
        // Width is the screen width less 150dp, and height keeps a 5.8:7 width-to-height ratio;
        // for example, 600px wide gives 600 * 7 / 5.8 ≈ 724.1, cast to 724px.
        float screenWidth = ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dp2Px(mContext, 150);
        para.width = (int) (screenWidth);
        para.height = (int) ( (screenWidth *7.0/ 5.8));
        ivAdImg.setLayoutParams(para);

    }

    public void showDialog() {
        Window window = getWindow();
        if (window == null)
            return;
        window.setWindowAnimations(R.style.style_dialog);
        window.setBackgroundDrawableResource(R.drawable.tmtp);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setAttributes(layoutParams);
        show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img) {
            if (android.os.Build.VERSION.SDK_INT >= 1) {
                // Opens the general settings screen, after which the dialog closes.
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                mContext.startActivity(intent);
            } else if (android.os.Build.VERSION.SDK_INT >= 21) {
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                mContext.startActivity(intent);
            }
            dismiss();

        } else if (v.getId() == R.id.img_x) {
            dismiss();
        }
        // Tracks clicks on the image and the close icon; the background listener tracks its own
        // clicks.
        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
    }

}
