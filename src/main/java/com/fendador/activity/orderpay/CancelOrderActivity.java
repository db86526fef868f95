/*
 * Shows the cancel-order screen by inflating its layout on creation; it loads no data and handles
 * no input.
 */
package com.fendador.activity.orderpay;

import android.os.Bundle;

import com.fendador.activity.R;
import com.fendador.activity.main.BaseActivity;

public class CancelOrderActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_order);

    }
}
