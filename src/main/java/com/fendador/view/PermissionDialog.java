/*
 * Shows a centered permission prompt whose wording depends on whether the user must open system
 * settings or can be asked in place. The constructor fills the hint with the permission name and
 * sets the button labels. Both buttons hand the tapped view to the optional listener and then
 * close the dialog, so the caller tells them apart by view id.
 */
package com.fendador.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fendador.activity.R;
import com.fendador.sku.utils.ScreenUtils;
import com.analysys.allgro.plugin.ASMProbeHelp;

import java.text.MessageFormat;

public class PermissionDialog extends Dialog implements View.OnClickListener {

    private final Context mContext;

    public PermissionDialog(@NonNull Context context, boolean canSettings, String permission) {
        super(context);
        mContext = context;
        setContentView(R.layout.layout_dialog_permission);

        TextView tvHint = findViewById(R.id.tv_hint);
        TextView tvPermission = findViewById(R.id.tv_permission);
        TextView btnCancel = findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(this);
        TextView btnEnsure = findViewById(R.id.btn_ensure);
        btnEnsure.setOnClickListener(this);

        // When canSettings is true, the hint gives the settings path, tv_permission is hidden and
        // the confirm button reads "去允许". Otherwise the hint explains the request, tv_permission
        // is shown and the button reads "去打开".
        if (canSettings) {
            tvHint.setText(MessageFormat.format("请前往设置->应用->爱婴室->权限中打开{0}", permission));
            tvPermission.setVisibility(View.GONE);
            btnCancel.setText("取消");
            btnEnsure.setText("去允许");
        } else {
            tvHint.setText(MessageFormat.format("请授权爱婴室访问您的{0}，以便获取您的位置用于展示门店信息。", permission));
            tvPermission.setVisibility(View.VISIBLE);
            btnCancel.setText("取消");
            btnEnsure.setText("去打开");
        }
    }

    @Override
    public void onClick(View v) {
        // The listener runs before dismiss, for either button.
        if (onViewClickListener != null) {
            onViewClickListener.onViewClick(v);
        }
        dismiss();
        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
    }

    public interface OnViewClickListener {
        void onViewClick(View view);
    }

    /**
     * Null until set, in which case a click only dismisses the dialog.
     */
    private OnViewClickListener onViewClickListener;

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }

    /**
     * Sizes the window to the screen width less 60dp and centers it before showing.
     */
    public void showDialog() {
        Window window = getWindow();
        if (window == null)
            return;
        window.setWindowAnimations(R.style.style_dialog);
        window.setBackgroundDrawableResource(R.drawable.shape_dialog_permission);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = (int) (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dp2Px(mContext, 60));
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        show();
    }
}
