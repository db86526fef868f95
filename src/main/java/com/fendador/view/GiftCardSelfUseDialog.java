/*
 * Shows a centered confirmation dialog with a cancel button and a confirm button. Either button
 * dismisses the dialog first and then calls the optional callback, and each click is then passed
 * to a tracking helper. Callers set the callback and then call showDialog, which styles the window
 * before showing it.
 */
package com.fendador.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.fendador.activity.R;
import com.analysys.allgro.plugin.ASMProbeHelp;

public class GiftCardSelfUseDialog extends Dialog implements View.OnClickListener {
    /**
     * Optional callback; when it is null, a button click only dismisses the dialog.
     */
    private OnClickListener onClickListener;
    private Context mContext;

    public GiftCardSelfUseDialog(Context context) {
        super(context);
        mContext = context;

        // The content view must be set before the two findViewById calls, or they would find no
        // views.
        setContentView(R.layout.layout_gift_card_active_use);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_sure).setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_cancel) {
            dismiss();
            if (onClickListener != null) {
                onClickListener.onCancel();
            }
        } else if (view.getId() == R.id.tv_sure) {
            dismiss();
            if (onClickListener != null) {
                onClickListener.onSure();
            }
        }
        // Runs after either branch, so tracking happens after the dialog is dismissed and the
        // callback has returned.
        ASMProbeHelp.getInstance().trackViewOnClick(view, false);
    }

    public void showDialog() {
        Window window = getWindow();
        // If no window is available, the method returns early and the dialog is never shown.
        if (window == null) {
            return;
        }
        window.setWindowAnimations(R.style.style_dialog);
        window.setBackgroundDrawableResource(R.drawable.shape_shop_car_free_gift);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // The changed gravity takes effect only once the modified attributes are written back to
        // the window.
        window.setAttributes(params);
        show();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        /**
         * 取消
         */
        void onCancel();

        /**
         * 确定
         */
        void onSure();
    }

}
