/*
 * Tracks the finger's vertical travel between touch events. While the view sits at its top or
 * bottom edge, it moves the first child with translationY instead of scrolling. The pulling flag
 * keeps later moves adjusting that offset until it returns to zero, and releasing the finger
 * animates it back. When no pull is in progress, touches go to ScrollView as normal.
 */
package com.fendador.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * A ScrollView with an elastic edge: pulling past the top (or the bottom) moves the content by
 * half the drag, and it springs back when released.
 */
public class PullScrollView extends ScrollView {

    /**
     * Each pixel dragged moves the content by half a pixel.
     */
    private static final float DAMPING = 0.5f;
    private float lastY;
    private boolean pulling;

    public PullScrollView(Context context) {
        super(context);
    }

    public PullScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private boolean atTop() {
        return getScrollY() <= 0;
    }

    private boolean atBottom() {
        View c = content();
        // With no child, the view counts as being at the bottom.
        return c == null || getScrollY() + getHeight() >= c.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View c = content();
        if (c == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float y = ev.getY();
                float dy = y - lastY;
                lastY = y;
                float offset = c.getTranslationY();
                // Once a pull is in progress, moves in either direction change the offset, so
                // dragging back shrinks it instead of scrolling.
                if (pulling || (dy > 0 && atTop()) || (dy < 0 && atBottom())) {
                    float next = offset + dy * DAMPING;
                    // Keeps the offset from crossing zero in one step: at offset 10, a dy of -30
                    // gives 10 - 15 = -5, which is set to 0 and ends the pull.
                    if (offset > 0 && next < 0 || offset < 0 && next > 0) {
                        next = 0;
                    }
                    pulling = next != 0;
                    c.setTranslationY(next);
                    if (pulling) {
                        // Consuming the move keeps ScrollView from scrolling while the content is
                        // shifted.
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release or cancel, any leftover offset springs back to zero over 250 ms.
                if (pulling || c.getTranslationY() != 0) {
                    pulling = false;
                    c.animate().translationY(0).setDuration(250).start();
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
