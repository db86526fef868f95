/* Stand-in for the notification-badge library (com.nex3z.notificationbadge), not served by any registry: own code written from this app's calls. */
package com.nex3z.notificationbadge;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A small red rounded badge showing a count or short text; its TextView sits in this FrameLayout. */
public class NotificationBadge extends FrameLayout {

    private final TextView textView;

    public NotificationBadge(Context context) {
        this(context, null);
    }

    public NotificationBadge(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Colour, text size and padding are fixed in this stub, while the library reads its badge
     * background and text settings from XML attributes.
     */
    public NotificationBadge(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine(true);
        int pad = Math.round(4 * density);
        textView.setPadding(pad, 0, pad, 0);
        textView.setMinWidth(Math.round(16 * density));
        textView.setMinHeight(Math.round(16 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFFF3B30);
        background.setCornerRadius(8 * density);
        textView.setBackground(background);
        addView(textView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public TextView getTextView() {
        return textView;
    }
}
