/*
 * Dialog base whose showDialog applies a window animation and background, sets the width to the
 * screen width minus dp2Px of 60, centres the window and shows it.
 */
package com.fendador.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.fendador.activity.R;
import com.fendador.sku.utils.ScreenUtils;

public class BaseDialog extends Dialog {
    public Context mContext;

    public BaseDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    public void showDialog() {
        Window window = getWindow();
        // Without a window nothing is styled and the dialog is not shown.
        if (null == window) {
            return;
        }
        window.setWindowAnimations(R.style.style_dialog);
        window.setBackgroundDrawableResource(R.drawable.shape_shop_car_free_gift);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dp2Px(mContext, 60f));
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        show();
    }
}
