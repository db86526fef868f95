/*
 * Extends a list with a header whose height follows a downward drag at the top, and a footer row
 * that requests the next page. Touch moves grow or shrink the header, and releasing past the full
 * header height starts a refresh. A Scroller then animates the header to its content height while
 * refreshing, or to zero otherwise. The footer starts a load when the last row comes into view or
 * it is tapped. pullRefreshing and pullLoading allow one refresh and one load at a time, and the
 * page clears them with stopRefresh and stopLoadMore.
 */
package com.fendador.view.listview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Scroller;
import android.widget.TextView;

/**
 * A ListView with pull-down-to-refresh (a header that grows as the list is pulled down at its
 * top) and load-more (a footer that asks for the next page when the list reaches its end or the
 * footer is tapped). The page answers through {@link IXListViewListener} and calls
 * {@link #stopRefresh()} / {@link #stopLoadMore()} when its request is done.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Drag distance is divided by this, so the header grows more slowly than the finger moves: a
     * 90px move adds 50px.
     */
    private static final float OFFSET_RADIO = 1.8f;
    private static final int SCROLL_DURATION = 300;

    private final Scroller scroller;
    /**
     * -1 marks that no touch position is stored yet; onTouchEvent resets it after each gesture.
     */
    private float lastY = -1;
    /**
     * Holds the caller's listener, because this list installs itself as the real scroll listener
     * and forwards every callback.
     */
    private OnScrollListener userScrollListener;
    private IXListViewListener listener;

    private final LinearLayout headerContainer;
    private final TextView headerHint;
    private final TextView headerTime;
    private final int headerContentHeight;
    private boolean enablePullRefresh = true;
    private boolean pullRefreshing;

    private final LinearLayout footerView;
    private final TextView footerHint;
    private final ProgressBar footerProgress;
    private boolean enablePullLoad;
    private boolean pullLoading;
    private boolean footerAdded;
    private boolean footerHidden = true;
    private String noMoreText = "没有更多了";

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new Scroller(context);
        // super is used because this class's setOnScrollListener only stores the caller's
        // listener.
        super.setOnScrollListener(this);
        // The height of the hint area: the header must be pulled past it to arm a refresh, and it
        // is held at this height while refreshing.
        headerContentHeight = dp(56);

        // header: a container whose height follows the pull, with the hint anchored at its bottom
        headerContainer = new LinearLayout(context);
        headerContainer.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // Starts at height 0, so the header is hidden until pulled.
        headerContainer.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        LinearLayout headerContent = new LinearLayout(context);
        headerContent.setOrientation(LinearLayout.VERTICAL);
        headerContent.setGravity(Gravity.CENTER);
        headerHint = text(context, "下拉刷新", 14);
        headerTime = text(context, "", 12);
        headerTime.setVisibility(GONE);
        headerContent.addView(headerHint);
        headerContent.addView(headerTime);
        headerContainer.addView(headerContent, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, headerContentHeight));
        // Not selectable, so the header never takes focus or clicks as a list item.
        addHeaderView(headerContainer, null, false);

        footerView = new LinearLayout(context);
        footerView.setGravity(Gravity.CENTER);
        footerView.setOrientation(LinearLayout.HORIZONTAL);
        footerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        footerProgress = new ProgressBar(context);
        footerProgress.setVisibility(GONE);
        footerView.addView(footerProgress, new LinearLayout.LayoutParams(dp(20), dp(20)));
        footerHint = text(context, "查看更多", 14);
        footerHint.setPadding(dp(8), 0, 0, 0);
        footerView.addView(footerHint);
        // A tap runs the same guarded start as reaching the end of the list.
        footerView.setOnClickListener(v -> startLoadMore());
        footerView.setVisibility(GONE);
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    private static TextView text(Context context, String s, int sp) {
        TextView tv = new TextView(context);
        tv.setText(s);
        tv.setTextColor(Color.parseColor("#999999"));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // the footer must be added before the adapter is set, once
        if (!footerAdded) {
            footerAdded = true;
            addFooterView(footerView, null, false);
            // Applies the hidden height of 0, since load-more starts off.
            setFooterHeight();
        }
        super.setAdapter(adapter);
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        this.userScrollListener = l;
    }

    public void setPullRefreshEnable(boolean enable) {
        enablePullRefresh = enable;
        if (!enable) {
            setHeaderHeight(0);
        }
    }

    /** Turns load-more on, or off with the footer hidden. */
    public void setPullLoadEnable(boolean enable) {
        setPullLoadEnable(enable, true, null);
    }

    /**
     * @param enable     whether more pages can be loaded
     * @param hideFooter when loading is off: true hides the footer, false shows {@code noMoreText}
     * @param noMoreText the footer text when there is nothing more (null keeps the last one)
     */
    public void setPullLoadEnable(boolean enable, boolean hideFooter, String noMoreText) {
        enablePullLoad = enable;
        if (noMoreText != null) {
            this.noMoreText = noMoreText;
        }
        if (enable) {
            pullLoading = false;
            footerHidden = false;
            footerView.setVisibility(VISIBLE);
            footerView.setClickable(true);
            footerProgress.setVisibility(GONE);
            footerHint.setText("查看更多");
        } else {
            footerHidden = hideFooter;
            footerProgress.setVisibility(GONE);
            footerHint.setText(this.noMoreText);
            footerView.setClickable(false);
            footerView.setVisibility(hideFooter ? GONE : VISIBLE);
        }
        setFooterHeight();
    }

    private void setFooterHeight() {
        ViewGroup.LayoutParams lp = footerView.getLayoutParams();
        if (lp != null) {
            lp.height = footerHidden ? 0 : dp(48);
            footerView.setLayoutParams(lp);
        }
    }

    public void stopRefresh() {
        if (pullRefreshing) {
            pullRefreshing = false;
            headerHint.setText("下拉刷新");
        }
        // Called even when no refresh was running, so a partly pulled header also springs back to
        // 0.
        resetHeaderHeight();
    }

    public void stopLoadMore() {
        if (pullLoading) {
            pullLoading = false;
            footerProgress.setVisibility(GONE);
            // The footer text goes back to the load prompt, or to the no-more text if loading was
            // turned off in the meantime.
            footerHint.setText(enablePullLoad ? "查看更多" : noMoreText);
        }
    }

    public void setRefreshTime(String time) {
        headerTime.setText("最近更新：" + time);
        // The label is hidden when time is null or empty.
        headerTime.setVisibility(isEmpty(time) ? GONE : VISIBLE);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    private int getHeaderHeight() {
        ViewGroup.LayoutParams lp = headerContainer.getLayoutParams();
        return lp == null ? 0 : lp.height;
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = headerContainer.getLayoutParams();
        if (lp == null) {
            return;
        }
        // Clamped at 0, so dragging up past the top cannot make a negative height.
        lp.height = Math.max(0, height);
        headerContainer.setLayoutParams(lp);
    }

    private void updateHeaderHeight(float delta) {
        setHeaderHeight((int) delta + getHeaderHeight());
        if (enablePullRefresh && !pullRefreshing) {
            // The hint switches to the release text once the header exceeds its content height; at
            // density 3 that limit is 168px.
            headerHint.setText(getHeaderHeight() > headerContentHeight ? "松开刷新数据" : "下拉刷新");
        }
        // Keeps the list scrolled to the header while the header is being resized.
        setSelection(0);
    }

    private void resetHeaderHeight() {
        int height = getHeaderHeight();
        if (height == 0) {
            return;
        }
        // While refreshing, a header at or below its content height is left as it is instead of
        // animating.
        if (pullRefreshing && height <= headerContentHeight) {
            return;
        }
        int finalHeight = pullRefreshing ? headerContentHeight : 0;
        // Animates from the current height to the target over 300 ms: at 240px while refreshing
        // with a 168px content height, dy is -72; when not refreshing, the header goes to 0.
        scroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
        invalidate();
    }

    private void startLoadMore() {
        // No load starts while loading is disabled, while a load is already running, or during a
        // refresh.
        if (!enablePullLoad || pullLoading || pullRefreshing) {
            return;
        }
        pullLoading = true;
        footerProgress.setVisibility(VISIBLE);
        footerHint.setText("正在加载...");
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A gesture whose down event this view missed still gets a starting position.
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // The header moves only when the list is at its first row and either the header is
                // already showing or the finger moves down, so an upward drag with the header
                // closed scrolls normally.
                if (enablePullRefresh && getFirstVisiblePosition() == 0
                        && (getHeaderHeight() > 0 || deltaY > 0)) {
                    updateHeaderHeight(deltaY / OFFSET_RADIO);
                }
                break;
            // Any other action, such as up or cancel, ends the gesture: a header pulled past its
            // content height starts a refresh, and then the header settles to its resting height.
            default:
                lastY = -1;
                if (getFirstVisiblePosition() == 0 && enablePullRefresh) {
                    if (!pullRefreshing && getHeaderHeight() > headerContentHeight) {
                        pullRefreshing = true;
                        headerHint.setText("正在刷新...");
                        if (listener != null) {
                            listener.onRefresh();
                        }
                    }
                    resetHeaderHeight();
                }
                break;
        }
        // The list still handles every event itself, so normal scrolling continues alongside the
        // header resize.
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Each animation frame sets the header height to the scroller's current value.
            setHeaderHeight(scroller.getCurrY());
            postInvalidate();
        }
        super.computeScroll();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (userScrollListener != null) {
            userScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Loads only when the last row is visible and the list holds rows besides the header and
        // footer, so an empty list does not request pages.
        if (enablePullLoad && !pullLoading && totalItemCount > getHeaderViewsCount() + getFooterViewsCount()
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            startLoadMore();
        }
        if (userScrollListener != null) {
            userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
