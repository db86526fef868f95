/*
 * Builds a rounded white confirm dialog in code. Builder collects a title, a message and two
 * labelled buttons with listeners. create lays these out in a vertical LinearLayout with a thin
 * rule and a button row, then sizes the window to four fifths of the screen width. The positive
 * button is added first and so sits on the left, the negative one on the right, with a 1px divider
 * only when both exist. A button without a listener just dismisses the dialog; a button with a
 * listener leaves dismissing to that listener.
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
import android.widget.TextView;

/**
 * The app's confirm dialog: a title, a message and up to two buttons. The positive button
 * (usually "取消") sits on the left, the negative button (the action: "确定", "呼叫" ...) on the
 * right. Built with {@link Builder}.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    /**
     * Holds settings until create. Each create call builds a new CustomDialog and new views from
     * the current values, so one Builder can make several dialogs.
     */
    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence message;
        private CharSequence positiveButtonText;
        private CharSequence negativeButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setTitle(int title) {
            // The resource overloads read the text right away through the Builder's context.
            this.title = context.getText(title);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(int message) {
            this.message = context.getText(message);
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = text;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = text;
            this.negativeButtonClickListener = listener;
            return this;
        }

        private int dp(float v) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v,
                    context.getResources().getDisplayMetrics());
        }

        public CustomDialog create() {
            final CustomDialog dialog = new CustomDialog(context);
            // Must run before setContentView, as requestWindowFeature requires. It drops the
            // platform title bar, so only the custom title shows.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            bg.setCornerRadius(dp(8));
            root.setBackground(bg);

            // An empty or null title adds no view at all, so the message moves up to the top.
            if (!TextUtils.isEmpty(title)) {
                TextView tvTitle = new TextView(context);
                tvTitle.setText(title);
                tvTitle.setTextColor(Color.parseColor("#333333"));
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                tvTitle.setGravity(Gravity.CENTER);
                tvTitle.setPadding(dp(16), dp(18), dp(16), 0);
                root.addView(tvTitle, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            TextView tvMessage = new TextView(context);
            tvMessage.setText(message);
            tvMessage.setTextColor(Color.parseColor("#666666"));
            tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tvMessage.setGravity(Gravity.CENTER);
            tvMessage.setPadding(dp(20), dp(16), dp(20), dp(20));
            // Unlike the title, the message view is always added but hidden when empty.
            tvMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
            root.addView(tvMessage, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            View line = new View(context);
            line.setBackgroundColor(Color.parseColor("#E5E5E5"));
            // The height of 1 is raw pixels, not dp, so the rule stays one pixel thick at every
            // density.
            root.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            root.addView(buttons, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, dp(48)));
            // A button appears only when its text is non-null; an empty string still makes an
            // empty, clickable button.
            if (positiveButtonText != null) {
                buttons.addView(button(dialog, positiveButtonText, Color.parseColor("#666666"),
                        positiveButtonClickListener, DialogInterface.BUTTON_POSITIVE));
            }
            if (positiveButtonText != null && negativeButtonText != null) {
                View divider = new View(context);
                divider.setBackgroundColor(Color.parseColor("#E5E5E5"));
                buttons.addView(divider, new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT));
            }
            if (negativeButtonText != null) {
                buttons.addView(button(dialog, negativeButtonText, Color.parseColor("#FF6548"),
                        negativeButtonClickListener, DialogInterface.BUTTON_NEGATIVE));
            }
            // With neither button, the rule and the row are hidden, and the dialog closes only by
            // back press or a dismiss call.
            if (positiveButtonText == null && negativeButtonText == null) {
                line.setVisibility(View.GONE);
                buttons.setVisibility(View.GONE);
            }

            dialog.setContentView(root);
            Window window = dialog.getWindow();
            if (window != null) {
                // A transparent window background lets the rounded corners of root show instead of
                // the platform's dialog frame.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                WindowManager.LayoutParams lp = window.getAttributes();
                // For example, a screen 1080px wide gives a dialog 864px wide.
                lp.width = context.getResources().getDisplayMetrics().widthPixels * 4 / 5;
                lp.gravity = Gravity.CENTER;
                window.setAttributes(lp);
            }
            return dialog;
        }

        private TextView button(final CustomDialog dialog, CharSequence text, int color,
                                final DialogInterface.OnClickListener listener, final int which) {
            TextView tv = new TextView(context);
            tv.setText(text);
            tv.setTextColor(color);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tv.setGravity(Gravity.CENTER);
            // Width 0 with weight 1 splits the row equally: two buttons share it around the 1px
            // divider, and a single button takes the whole row.
            tv.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            // which is BUTTON_POSITIVE or BUTTON_NEGATIVE, so one listener can tell the two
            // buttons apart.
            tv.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(dialog, which);
                } else {
                    dialog.dismiss();
                }
            });
            return tv;
        }
    }
}
