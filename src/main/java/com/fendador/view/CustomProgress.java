/*
 * Builds and shows a centred loading dialog whose content is made in code: a spinner above a
 * message on a dark rounded box, over a transparent window with a light dim. The static show
 * method is the entry point; it creates the dialog, runs build once, applies the cancel settings
 * and shows it. setMessage only takes effect after build has created the text view, and it hides
 * that view for null or empty text.
 */
package com.fendador.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The app's loading dialog: a spinner with an optional message on a dark rounded box.
 */
public class CustomProgress extends Dialog {

    private TextView messageView;

    public CustomProgress(Context context) {
        super(context);
    }

    /**
     * Converts dp to whole pixels by truncation, e.g. 16 dp at density 2.0 gives 32 px.
     */
    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v,
                getContext().getResources().getDisplayMetrics());
    }

    private void build(CharSequence message) {
        // Must run before setContentView, since window features can't be requested once content is
        // set; build is only called from show, before the dialog appears.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setMinimumWidth(dp(100));
        box.setMinimumHeight(dp(100));
        box.setPadding(dp(16), dp(16), dp(16), dp(16));
        GradientDrawable bg = new GradientDrawable();
        // An ARGB colour with partial alpha, so the page shows faintly through the box.
        bg.setColor(Color.parseColor("#CC000000"));
        bg.setCornerRadius(dp(8));
        box.setBackground(bg);
        ProgressBar bar = new ProgressBar(getContext());
        box.addView(bar, new LinearLayout.LayoutParams(dp(40), dp(40)));
        messageView = new TextView(getContext());
        messageView.setTextColor(Color.WHITE);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        messageView.setPadding(0, dp(8), 0, 0);
        box.addView(messageView);
        // Runs after messageView exists, so the text and its visibility are applied instead of
        // being skipped by the null guard.
        setMessage(message);
        setContentView(box);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background leaves only the rounded box visible, without the
            // default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            // Dims the screen behind the dialog lightly, on a scale where 0 is no dim and 1 is
            // fully dark.
            lp.dimAmount = 0.2f;
            window.setAttributes(lp);
        }
    }

    /**
     * Can be called while the dialog shows to change the text; null or empty text sets the view to
     * GONE so the box shrinks to the spinner alone; before build it does nothing.
     */
    public void setMessage(CharSequence message) {
        if (messageView == null) {
            return;
        }
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    /**
     * Creates and shows the loading dialog.
     *
     * @param message        text under the spinner; empty shows the spinner alone
     * @param cancelable     whether back cancels it
     * @param cancelListener called when it is cancelled, may be null
     */
    public static CustomProgress show(Context context, CharSequence message, boolean cancelable,
                                      DialogInterface.OnCancelListener cancelListener) {
        CustomProgress dialog = new CustomProgress(context);
        dialog.build(message);
        dialog.setCancelable(cancelable);
        // Touches outside never cancel, even when cancelable is true; only the back key can.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(cancelListener);
        // Returns the shown dialog so the caller can dismiss it or update the message later.
        dialog.show();
        return dialog;
    }
}
