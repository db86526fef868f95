/*
 * The wrapper is a vertical LinearLayout of header, scrolling view and footer, with negative
 * padding that keeps header and footer just out of sight; a pull is shown by scrolling the wrapper
 * itself. Touch interception decides when a vertical drag at an allowed end becomes a pull,
 * onTouchEvent follows the finger at half speed and decides on release, and an OverScroller
 * animates back or to the refreshing position. These methods share the refreshing flag, the drag
 * flags and the touch positions; while refreshing, all touches are kept from the scrolling view
 * until onRefreshComplete.
 */
package com.fendador.library;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.OverScroller;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pull-to-refresh around a scrolling view: pulling down at its top shows a header, pulling up at
 * its end shows a footer; releasing past the header/footer height starts a refresh and tells the
 * {@link OnRefreshListener2}; {@link #onRefreshComplete()} hides it again. The mode says which
 * ends may be pulled. Child views declared in a layout go into the scrolling view.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Which ends may be pulled; DISABLED lets every touch pass to the scrolling view.
     */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * Preferred over OnRefreshListener. Setting either listener clears the other, and this one is
     * told which end was pulled.
     */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * The wrapper moves half as far as the finger.
     */
    private static final float FRICTION = 2.0f;

    private final T refreshableView;
    private final LoadingLayout headerLayout;
    private final LoadingLayout footerLayout;
    private final OverScroller scroller;
    private final int touchSlop;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;
    /**
     * initialY is where the gesture went down. The pull distance is measured from it, so the touch
     * slop counts toward the pull.
     */
    private float initialY;
    private float lastY;
    private boolean beingDragged;
    /**
     * Which end the current drag pulls, fixed when the drag starts.
     */
    private boolean pullingFromStart;
    private boolean refreshing;
    /**
     * False only while the constructor adds header, scrolling view and footer; addView uses it to
     * tell these apart from children inflated from a layout.
     */
    private boolean built;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        scroller = new OverScroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerLayout = new LoadingLayout(context, "下拉刷新", "松开刷新", "正在刷新...");
        footerLayout = new LoadingLayout(context, "上拉加载更多", "松开加载更多", "正在加载...");
        // Runs from this constructor, before the subclass's own fields are initialised, so
        // createRefreshableView must not rely on them.
        refreshableView = createRefreshableView(context, attrs);
        // super.addView skips the override below. The header goes first, the scrolling view takes
        // all remaining height through weight 1, and the footer comes last.
        super.addView(headerLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, headerLayout.height));
        super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        super.addView(footerLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, footerLayout.height));
        built = true;
        // Applied only after the layouts exist, since the padding reads their heights.
        updatePadding();
    }

    /** Creates the scrolling view that is pulled. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the scrolling view is at its top. */
    protected abstract boolean isReadyForPullStart();

    /** True when the scrolling view is at its end. */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Before construction ends, children go to the wrapper itself.
        if (!built) {
            super.addView(child, index, params);
            return;
        }
        // children from a layout belong to the scrolling view
        if (refreshableView instanceof ViewGroup) {
            ((ViewGroup) refreshableView).addView(child, params);
        } else {
            // A subclass whose scrolling view is not a ViewGroup cannot take layout children.
            throw new UnsupportedOperationException("Refreshable view is not a ViewGroup");
        }
    }

    public void setMode(Mode mode) {
        // Null falls back to pulling from the start only.
        this.mode = mode == null ? Mode.PULL_FROM_START : mode;
        // Disabling during a refresh ends it first, so the header or footer is not left showing
        // with touches blocked.
        if (refreshing && this.mode == Mode.DISABLED) {
            onRefreshComplete();
        }
        updatePadding();
    }

    public Mode getMode() {
        return mode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.onRefreshListener = listener;
        this.onRefreshListener2 = null;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.onRefreshListener2 = listener;
        this.onRefreshListener = null;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Ends the refresh: hides the header or footer and resets its text. */
    public void onRefreshComplete() {
        refreshing = false;
        headerLayout.reset();
        footerLayout.reset();
        smoothScrollTo(0);
    }

    /**
     * The texts of the header (start) and/or the footer (end); setting a text on the proxy sets it
     * on each chosen one.
     */
    public ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        // With both flags false, the proxy changes nothing.
        final List<LoadingLayout> layouts = new ArrayList<>();
        if (includeStart) {
            layouts.add(headerLayout);
        }
        if (includeEnd) {
            layouts.add(footerLayout);
        }
        return new ILoadingLayout() {
            @Override
            public void setPullLabel(CharSequence pullLabel) {
                for (LoadingLayout l : layouts) {
                    l.setPullLabel(pullLabel);
                }
            }

            @Override
            public void setRefreshingLabel(CharSequence refreshingLabel) {
                for (LoadingLayout l : layouts) {
                    l.setRefreshingLabel(refreshingLabel);
                }
            }

            @Override
            public void setReleaseLabel(CharSequence releaseLabel) {
                for (LoadingLayout l : layouts) {
                    l.setReleaseLabel(releaseLabel);
                }
            }

            @Override
            public void setLastUpdatedLabel(CharSequence label) {
                for (LoadingLayout l : layouts) {
                    l.setLastUpdatedLabel(label);
                }
            }
        };
    }

    /** Header and footer sit just outside the visible area until pulled in. */
    private void updatePadding() {
        setPadding(0, -headerLayout.height, 0, -footerLayout.height);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mode == Mode.DISABLED) {
            return false;
        }
        // A refresh in progress takes every touch, so the scrolling view cannot be scrolled until
        // onRefreshComplete.
        if (refreshing) {
            return true;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = lastY = ev.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - initialY;
                // A drag becomes a pull only past the touch slop, in the direction of an end the
                // mode allows, and only while the view is already at that end. Otherwise the move
                // is left to the scrolling view.
                if (Math.abs(dy) > touchSlop) {
                    if (dy > 0 && mode.permitsPullFromStart() && isReadyForPullStart()) {
                        beingDragged = true;
                        pullingFromStart = true;
                        lastY = ev.getY();
                    } else if (dy < 0 && mode.permitsPullFromEnd() && isReadyForPullEnd()) {
                        beingDragged = true;
                        pullingFromStart = false;
                        lastY = ev.getY();
                    }
                }
                break;
            // Up, cancel and other actions end the drag.
            default:
                beingDragged = false;
                break;
        }
        // Returning true makes the remaining events of this gesture go to onTouchEvent.
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mode == Mode.DISABLED) {
            return false;
        }
        if (refreshing) {
            return true;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = lastY = ev.getY();
                // Claims the gesture at touch-down, so later moves arrive here when no child took
                // them.
                return mode != Mode.DISABLED;
            case MotionEvent.ACTION_MOVE:
                if (!beingDragged) {
                    return false;
                }
                lastY = ev.getY();
                // Finger travel halved and rounded: 400px downward gives -200, a negative scroll
                // that reveals the header.
                int offset = Math.round((initialY - lastY) / FRICTION);
                if (pullingFromStart) {
                    // Clamped so the pull cannot cross zero into the other end: a drag from the
                    // start never shows the footer, and vice versa.
                    offset = Math.min(0, offset);
                    // The label switches to the release text once the pull reaches the full header
                    // height; with a 180px header, -200 qualifies and -150 does not.
                    headerLayout.showPull(-offset >= headerLayout.height);
                } else {
                    offset = Math.max(0, offset);
                    footerLayout.showPull(offset >= footerLayout.height);
                }
                scrollTo(0, offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!beingDragged) {
                    return false;
                }
                beingDragged = false;
                int y = getScrollY();
                // The decision uses the wrapper's actual scroll on release. At least the header or
                // footer height starts a refresh; anything less animates back to zero.
                if (pullingFromStart && -y >= headerLayout.height) {
                    startRefreshing(true);
                } else if (!pullingFromStart && y >= footerLayout.height) {
                    startRefreshing(false);
                } else {
                    smoothScrollTo(0);
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Scrolls to exactly the header or footer height so it stays fully visible while refreshing,
     * then calls the listener. OnRefreshListener is told of both ends alike.
     */
    private void startRefreshing(boolean fromStart) {
        refreshing = true;
        if (fromStart) {
            headerLayout.showRefreshing();
            smoothScrollTo(-headerLayout.height);
        } else {
            footerLayout.showRefreshing();
            smoothScrollTo(footerLayout.height);
        }
        if (onRefreshListener2 != null) {
            if (fromStart) {
                onRefreshListener2.onPullDownToRefresh(this);
            } else {
                onRefreshListener2.onPullUpToRefresh(this);
            }
        } else if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }

    private void smoothScrollTo(int y) {
        // Stops any running animation so the new one starts from the current scroll position.
        scroller.forceFinished(true);
        // Animates from the current scroll to y over 250ms; computeScroll applies each frame.
        scroller.startScroll(0, getScrollY(), 0, y - getScrollY(), 250);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        // Runs on each draw and keeps asking for another frame until the scroller reports it has
        // finished.
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    /** Header or footer: one line of state text and an optional second line. */
    private static final class LoadingLayout extends LinearLayout implements ILoadingLayout {
        /**
         * Set once from 60dp and used both as the layout's fixed height and as the distance a pull
         * must reach.
         */
        final int height;
        private final TextView label;
        private final TextView subLabel;
        private CharSequence pullLabel;
        private CharSequence releaseLabel;
        private CharSequence refreshingLabel;

        LoadingLayout(Context context, String pull, String release, String refreshing) {
            super(context);
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER);
            height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                    context.getResources().getDisplayMetrics());
            pullLabel = pull;
            releaseLabel = release;
            refreshingLabel = refreshing;
            label = new TextView(context);
            label.setTextColor(Color.parseColor("#999999"));
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            subLabel = new TextView(context);
            subLabel.setTextColor(Color.parseColor("#BBBBBB"));
            subLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            subLabel.setVisibility(GONE);
            addView(label);
            addView(subLabel);
            // Starts on the pull text.
            reset();
        }

        void reset() {
            label.setText(pullLabel);
        }

        void showPull(boolean releaseToRefresh) {
            label.setText(releaseToRefresh ? releaseLabel : pullLabel);
        }

        void showRefreshing() {
            label.setText(refreshingLabel);
        }

        @Override
        public void setPullLabel(CharSequence pullLabel) {
            // Only the pull text is shown at once; new release and refreshing texts appear at the
            // next state change.
            this.pullLabel = pullLabel;
            label.setText(pullLabel);
        }

        @Override
        public void setRefreshingLabel(CharSequence refreshingLabel) {
            this.refreshingLabel = refreshingLabel;
        }

        @Override
        public void setReleaseLabel(CharSequence releaseLabel) {
            this.releaseLabel = releaseLabel;
        }

        @Override
        public void setLastUpdatedLabel(CharSequence text) {
            subLabel.setText(text);
            // Null or empty hides the second line.
            subLabel.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        }
    }
}
