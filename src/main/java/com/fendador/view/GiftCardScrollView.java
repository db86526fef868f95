/*
 * Forwards every scroll change of this ScrollView to one optional listener, after the base class
 * has handled it, passing the view itself with the new and old x and y offsets.
 */
package com.fendador.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports each scroll change to a listener.
 */
public class GiftCardScrollView extends ScrollView {

    public interface ScrollViewListener {
        void onScrollChanged(GiftCardScrollView scrollView, int x, int y, int oldX, int oldY);
    }

    /**
     * Only one listener is kept: setting another replaces it, and null stops the callbacks.
     */
    private ScrollViewListener scrollViewListener;

    public GiftCardScrollView(Context context) {
        super(context);
    }

    public GiftCardScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GiftCardScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        // Passing this view lets one listener serve several scroll views and tell them apart.
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
