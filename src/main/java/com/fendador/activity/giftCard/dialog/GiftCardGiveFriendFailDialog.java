/*
 * Shows a one-button dialog that displays a message passed in by the caller. The caller builds it
 * with the message and calls showDialog, which styles the window and shows it. onCreate then
 * inflates the layout, fills in the text and wires the confirm button to close it.
 */
package com.fendador.activity.giftCard.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fendador.activity.R;
import com.analysys.allgro.plugin.ASMProbeHelp;

public class GiftCardGiveFriendFailDialog extends Dialog implements View.OnClickListener {

    private final String msg;

    public GiftCardGiveFriendFailDialog(@NonNull Context context, String msg) {
        super(context);
        this.msg = msg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_gift_card_give_friend_fail);

        TextView tvMsg = findViewById(R.id.tv_msg);
        findViewById(R.id.tv_sure).setOnClickListener(this);

        // An empty or null message leaves the text from the layout in place.
        if (!TextUtils.isEmpty(msg)) {
            tvMsg.setText(msg);
        }
    }

    public void showDialog() {
        // Window settings are applied before show(), since onCreate, and with it the layout, runs
        // on the first show; with no window the dialog is not shown at all.
        Window window = this.getWindow();
        if (window == null) return;
        //设置窗体进出场效果
        window.setWindowAnimations(R.style.style_dialog);
        //设置窗体的背景
        window.setBackgroundDrawableResource(R.drawable.shape_shop_car_free_gift);
        //设置窗体的大小
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        //显示窗体
        this.show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_sure) {
            this.dismiss();
        }
        // Called for every click, after the dismiss when the view is tv_sure.
        ASMProbeHelp.getInstance().trackViewOnClick(v,false);
    }
}
