/*
 * 购物车赠品弹窗：一个居中的对话框，用两个按钮询问用户是否需要免费赠品。Either button dismisses the dialog first and then calls the
 * matching listener method if one is set. Every click that reaches onClick is passed to the
 * analytics probe afterwards. showDialog sets the window's animation, background and centre
 * gravity before showing.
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

//购物车免费赠品弹窗
public class ShopCarFreeGiftDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private OnClickListener onClickListener;

    public ShopCarFreeGiftDialog(Context context) {
        super(context);
        this.mContext = context;
        setContentView(R.layout.dialog_shop_car_free_gift);
        findViewById(R.id.tv_not_need).setOnClickListener(this);
        findViewById(R.id.tv_need).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Ids other than the two buttons fall through both branches and are only tracked.
        if (view.getId() == R.id.tv_not_need) {
            dismiss();
            if (onClickListener != null)
                onClickListener.onNotNeed();
        } else if (view.getId() == R.id.tv_need) {
            dismiss();
            if (onClickListener != null)
                onClickListener.onNeed();
        }
        // Runs after dismissal and the listener call, for any clicked view.
        ASMProbeHelp.getInstance().trackViewOnClick(view, false);
    }

    public void showDialog() {
        Window window = getWindow();//获取window对象
        // Without a window the dialog is not shown at all.
        if (window == null) return;
        window.setWindowAnimations(R.style.style_dialog);//设置对话框的样式
        window.setBackgroundDrawableResource(R.drawable.shape_shop_car_free_gift);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);//设置生效

        show();//显示对话框

    }

    /**
     * Leaving this unset, or passing null, makes both buttons only close the dialog.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        //不需要赠送
        void onNotNeed();
        //需要赠送
        void onNeed();
    }
}
