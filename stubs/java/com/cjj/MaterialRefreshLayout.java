/* Stand-in for the MaterialRefreshLayout library (com.cjj, the fork this app used), not served by any registry: own code written from this app's calls. */
package com.cjj;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Pull-to-refresh frame around one content view. Pulling down while the content is at its top
 * moves the content down over a spinner (onMoveDown is told when the pull starts). Released past
 * the spinner's height it refreshes (MaterialRefreshListener.onRefresh) and stays open until
 * finishRefresh(); released earlier it springs back. onMoveDownFinish is told once the content
 * is back at the top.
 */
public class MaterialRefreshLayout extends FrameLayout {

    public interface onMoveDownListener {
        void onMoveDown();
    }

    public interface onMoveDownFinishListener {
        void onMoveDownFinish();
    }

    private static final float DRAG_RATE = 0.5f;
    private static final long ANIMATION_MS = 250;

    private final ProgressBar spinner;
    private final int spinnerHeight;
    private final int maxOffset;
    private final int touchSlop;
    private View content;
    private MaterialRefreshListener refreshListener;
    private onMoveDownListener moveDownListener;
    private onMoveDownFinishListener moveDownFinishListener;
    private float downY;
    private boolean dragging;
    private boolean refreshing;

    public MaterialRefreshLayout(Context context) {
        this(context, null);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads none of the library's own XML attributes, such as wave, overlay or progress colours.
     * The attrs only reach FrameLayout, and the header is a plain indeterminate ProgressBar rather
     * than the library's Material circle and wave.
     */
    public MaterialRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        spinnerHeight = Math.round(64 * density);
        maxOffset = Math.round(140 * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        spinner = new ProgressBar(context);
        spinner.setIndeterminate(true);
        spinner.setVisibility(View.GONE);
        int size = Math.round(36 * density);
        LayoutParams lp = new LayoutParams(size, size, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        lp.topMargin = (spinnerHeight - size) / 2;
        addView(spinner, 0, lp);
    }

    public void setMaterialRefreshListener(MaterialRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setOnMoveDownListener(onMoveDownListener listener) {
        this.moveDownListener = listener;
    }

    public void setOnMoveDownFinishListener(onMoveDownFinishListener listener) {
        this.moveDownFinishListener = listener;
    }

    /** Ends a refresh: the content springs back to the top. */
    public void finishRefresh() {
        refreshing = false;
        moveContentTo(0);
    }

    private View content() {
        if (content == null) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) != spinner) {
                    content = getChildAt(i);
                    break;
                }
            }
        }
        return content;
    }

    private boolean contentCanScrollUp() {
        View view = content();
        return view != null && view.canScrollVertically(-1);
    }

    /**
     * Only pull-down refresh exists in this stub. The library can also load more on a pull up at
     * the bottom, which this stub never starts.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!isEnabled() || refreshing || content() == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && event.getY() - downY > touchSlop && !contentCanScrollUp()) {
                    startDrag();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || refreshing || content() == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float pulled = event.getY() - downY;
                if (!dragging && pulled > touchSlop && !contentCanScrollUp()) {
                    startDrag();
                }
                if (dragging) {
                    float offset = Math.max(0f, Math.min(maxOffset, pulled * DRAG_RATE));
                    content.setTranslationY(offset);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (event.getActionMasked() == MotionEvent.ACTION_UP && content.getTranslationY() >= spinnerHeight) {
                        refreshing = true;
                        moveContentTo(spinnerHeight);
                        if (refreshListener != null) {
                            refreshListener.onRefresh(this);
                        }
                    } else {
                        moveContentTo(0);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void startDrag() {
        dragging = true;
        spinner.setVisibility(View.VISIBLE);
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (moveDownListener != null) {
            moveDownListener.onMoveDown();
        }
    }

    private void moveContentTo(final int offset) {
        View view = content();
        if (view == null) {
            return;
        }
        view.animate().cancel();
        view.animate().translationY(offset).setDuration(ANIMATION_MS).withEndAction(() -> {
            if (offset == 0) {
                spinner.setVisibility(View.GONE);
                if (moveDownFinishListener != null) {
                    moveDownFinishListener.onMoveDownFinish();
                }
            }
        }).start();
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        content = null;
    }
}
