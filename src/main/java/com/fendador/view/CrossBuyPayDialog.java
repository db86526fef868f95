package com.fendador.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.fendador.activity.R;

/**
 * Asks the user, back from the cross-border payment page, to look at the payment result
 * (R.id.ll_look_result) or to close. The click goes to the listener; the dialog then closes.
 */
public class CrossBuyPayDialog extends BaseDialog implements View.OnClickListener {

    private View.OnClickListener onClickButtonListener;

    public CrossBuyPayDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_cross_buy_pay);
        findViewById(R.id.ll_look_result).setOnClickListener(this);
        findViewById(R.id.tv_cross_pay_close).setOnClickListener(this);
    }

    public void setOnClickButtonListener(View.OnClickListener listener) {
        this.onClickButtonListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (onClickButtonListener != null) {
            onClickButtonListener.onClick(v);
        }
        dismiss();
    }
}
