/*
 * Forwards each scroll change of this NestedScrollView to one optional listener, after the base
 * class has handled it, together with the view and the new and old x and y offsets.
 */
package com.fendador.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * A NestedScrollView that reports each scroll change to a listener.
 */
public class ObservableNestedScrollView extends NestedScrollView {

    public interface ScrollViewListener {
        void onScrollChanged(ObservableNestedScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    /**
     * Single listener slot: setting another replaces it, and null turns the reports off.
     */
    private ScrollViewListener scrollViewListener;

    public ObservableNestedScrollView(Context context) {
        super(context);
    }

    public ObservableNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableNestedScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            // Passing this view lets one listener serve several scroll views and tell them apart.
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
