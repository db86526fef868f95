package com.fendador.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Space for the status bar under a full-screen (translucent status bar) page: with no children it
 * is exactly as tall as the status bar; with children (a title bar) it pads them below the
 * status bar.
 */
public class StatusBarHeightView extends LinearLayout {

    private int statusBarHeight;
    private int originalPaddingTop;

    public StatusBarHeightView(Context context) {
        this(context, null);
    }

    public StatusBarHeightView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatusBarHeightView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
        if (statusBarHeight <= 0) {
            statusBarHeight = (int) (24 * context.getResources().getDisplayMetrics().density);
        }
        originalPaddingTop = getPaddingTop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            setPadding(getPaddingLeft(), originalPaddingTop + statusBarHeight, getPaddingRight(), getPaddingBottom());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() == 0) {
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), statusBarHeight);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
