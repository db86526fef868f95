/*
 * Passes every scroll change of this horizontal scroll view, after the base class handles it, to
 * one optional listener as the new and old x and y offsets.
 */
package com.fendador.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * A HorizontalScrollView that reports its scroll position to a listener.
 */
public class MyHorizontalScrollView extends HorizontalScrollView {

    public interface OnScrollChanged {
        void onScroll(int l, int t, int oldl, int oldt);
    }

    /**
     * Only one listener is held; a new one replaces the old, and null stops the reports.
     */
    private OnScrollChanged onScrollChanged;

    public MyHorizontalScrollView(Context context) {
        super(context);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnScrollChanged(OnScrollChanged onScrollChanged) {
        this.onScrollChanged = onScrollChanged;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Reports go out for every change the base class signals, whether from dragging, flinging
        // or scrolling in code.
        if (onScrollChanged != null) {
            onScrollChanged.onScroll(l, t, oldl, oldt);
        }
    }
}
