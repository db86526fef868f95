/*
 * Runs a looping image carousel on a ViewPager2: when the adapter has two or more images it adds a
 * copy at each end, the pager starts on page 1, and once scrolling settles on a copy the pager
 * jumps without animation to the matching real page. A main-thread Runnable advances one page per
 * loop time; it runs only while the view is attached, pauses on touch, and is rescheduled on
 * release or by setAdapter and setLoopTime. Pager positions are mapped to data positions before
 * reaching the indicator and listeners.
 */
package com.fendador.eshoppinng.widget.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.fendador.eshoppinng.widget.banner.adapter.BannerImageAdapter;
import com.fendador.eshoppinng.widget.banner.indicator.Indicator;
import com.fendador.eshoppinng.widget.banner.listener.OnBannerListener;
import com.fendador.eshoppinng.widget.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * An image carousel: pages from a {@link BannerImageAdapter} in a ViewPager2 that loops (the last
 * page is followed by the first) and turns by itself every loop time while shown and not touched,
 * with an optional page indicator at the bottom. Listeners get positions in the data list.
 */
public class Banner extends FrameLayout {

    private static final long DEFAULT_LOOP_TIME = 3000;

    private final ViewPager2 viewPager;
    /**
     * A main-looper handler, so loop steps change the pager on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<OnPageChangeListener> pageChangeListeners = new ArrayList<>();
    private BannerImageAdapter<?> adapter;
    private Indicator indicator;
    private OnBannerListener onBannerListener;
    private long loopTime = DEFAULT_LOOP_TIME;
    private boolean attached;
    /**
     * Reposts itself after each step for as long as the adapter loops; the bounds check only skips
     * a step and does not end the loop.
     */
    private final Runnable loopTask = new Runnable() {
        @Override
        public void run() {
            if (adapter != null && adapter.isLooping()) {
                int next = viewPager.getCurrentItem() + 1;
                if (next < adapter.getItemCount()) {
                    viewPager.setCurrentItem(next, true);
                }
                handler.postDelayed(this, loopTime);
            }
        }
    };

    public Banner(@NonNull Context context) {
        this(context, null);
    }

    public Banner(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager2(context);
        // Keeps one page built on each side of the current one, so the neighbour, including an end
        // copy, is ready when a swipe starts.
        viewPager.setOffscreenPageLimit(1);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (adapter == null || adapter.getRealCount() == 0) {
                    return;
                }
                int real = adapter.getRealPosition(position);
                // Iterates a copy so a listener may add listeners during a callback without a
                // ConcurrentModificationException.
                for (OnPageChangeListener l : new ArrayList<>(pageChangeListeners)) {
                    l.onPageScrolled(real, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (adapter == null || adapter.getRealCount() == 0) {
                    return;
                }
                int real = adapter.getRealPosition(position);
                if (indicator != null) {
                    indicator.onPageChanged(adapter.getRealCount(), real);
                }
                for (OnPageChangeListener l : new ArrayList<>(pageChangeListeners)) {
                    l.onPageSelected(real);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // With 3 images the pages are [copy of 3rd, 1st, 2nd, 3rd, copy of 1st]: idle on
                // page 0 jumps to 3, idle on page 4 jumps to 1. The jump selects a new page, so
                // onPageSelected runs again for the same data position.
                if (state == ViewPager2.SCROLL_STATE_IDLE && adapter != null && adapter.isLooping()) {
                    // jump from the copies at both ends to the real pages
                    int item = viewPager.getCurrentItem();
                    int count = adapter.getRealCount();
                    if (item == 0) {
                        viewPager.setCurrentItem(count, false);
                    } else if (item == count + 1) {
                        viewPager.setCurrentItem(1, false);
                    }
                }
                for (OnPageChangeListener l : new ArrayList<>(pageChangeListeners)) {
                    l.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public Banner setAdapter(BannerImageAdapter<?> adapter) {
        this.adapter = adapter;
        if (adapter != null) {
            // The adapter gets the click listener first, so a listener set earlier on the banner
            // still reaches the new pages.
            adapter.setOnBannerListener(onBannerListener);
        }
        viewPager.setAdapter(adapter);
        if (adapter != null) {
            // Start on page 1 when looping, the first real page, so a swipe back shows the copy of
            // the last image.
            viewPager.setCurrentItem(adapter.isLooping() ? 1 : 0, false);
            if (indicator != null) {
                indicator.onPageChanged(adapter.getRealCount(), 0);
            }
        }
        restartLoop();
        return this;
    }

    public Banner setIndicator(Indicator indicator) {
        if (this.indicator != null) {
            removeView(this.indicator.getIndicatorView());
        }
        this.indicator = indicator;
        if (indicator != null) {
            View view = indicator.getIndicatorView();
            LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            // The indicator sits bottom-centre, 10 dp above the bottom edge, and is synced at once
            // to the current page when an adapter exists.
            lp.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                    getResources().getDisplayMetrics());
            addView(view, lp);
            if (adapter != null) {
                indicator.onPageChanged(adapter.getRealCount(), adapter.getRealPosition(viewPager.getCurrentItem()));
            }
        }
        return this;
    }

    /**
     * Indicator styling only reaches an indicator already set with setIndicator; called before it,
     * these setters do nothing.
     */
    public Banner setIndicatorWidth(int normalWidth, int selectedWidth) {
        if (indicator != null) {
            indicator.setIndicatorWidth(normalWidth, selectedWidth);
        }
        return this;
    }

    public Banner setIndicatorNormalColor(int color) {
        if (indicator != null) {
            indicator.setIndicatorNormalColor(color);
        }
        return this;
    }

    public Banner setIndicatorSelectedColor(int color) {
        if (indicator != null) {
            indicator.setIndicatorSelectedColor(color);
        }
        return this;
    }

    public Banner setLoopTime(long loopTime) {
        // Zero or negative times fall back to 3000 ms.
        this.loopTime = loopTime > 0 ? loopTime : DEFAULT_LOOP_TIME;
        restartLoop();
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.onBannerListener = listener;
        if (adapter != null) {
            adapter.setOnBannerListener(listener);
        }
        return this;
    }

    public Banner addOnPageChangeListener(OnPageChangeListener listener) {
        if (listener != null) {
            pageChangeListeners.add(listener);
        }
        return this;
    }

    private void stop() {
        handler.removeCallbacks(loopTask);
    }

    private void restartLoop() {
        // A pending step is cancelled first, so repeated calls never queue two timers and the next
        // step waits a full loop time.
        handler.removeCallbacks(loopTask);
        if (attached && adapter != null && adapter.isLooping()) {
            handler.postDelayed(loopTask, loopTime);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // A finger down halts auto-turning; release or cancel reschedules it, so the next
        // automatic turn comes a full loop time after the touch ends.
        if (action == MotionEvent.ACTION_DOWN) {
            stop();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL
                || action == MotionEvent.ACTION_OUTSIDE) {
            restartLoop();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        restartLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        // attached is cleared before stopping, so a restartLoop during detachment cannot schedule
        // a new step.
        attached = false;
        stop();
        super.onDetachedFromWindow();
    }
}
