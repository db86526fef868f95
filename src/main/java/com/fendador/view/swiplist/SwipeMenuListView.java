/*
 * Adds swipe-to-reveal button menus to list rows. setAdapter wraps the page's adapter in a
 * MenuAdapter, so every row becomes a MenuRow: the page's view at full width, with the buttons
 * laid out past its right edge. The row is scrolled horizontally to reveal them. The touch
 * handlers decide when a horizontal drag becomes a swipe and steal it from the row's children and
 * the list's own scrolling. They then drag the row and snap it open or closed on release. openRow
 * tracks the single row left open, so a touch on any other row closes it first.
 */
package com.fendador.view.swiplist;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.OverScroller;
import android.widget.TextView;

/**
 * A ListView whose rows slide left to show a menu of buttons built by a {@link SwipeMenuCreator}.
 * Tapping a button calls the {@link OnMenuItemClickListener} with the row position and button
 * index, then closes the menu. Row taps still reach the item click listener.
 */
public class SwipeMenuListView extends ListView {

    /**
     * Called with the adapter position, the menu that row was built with, and the index of the
     * tapped button in that menu.
     */
    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    /**
     * Distance in pixels a finger must travel horizontally before a drag counts as a swipe.
     */
    private final int touchSlop;
    private float downX;
    private float downY;
    /**
     * X of the previous move event while swiping, so each move scrolls the row only by the change
     * since then.
     */
    private float lastX;
    private boolean swiping;
    /**
     * Row under the finger at ACTION_DOWN, or null when the touch began outside any MenuRow; every
     * move and up event of that gesture acts on it.
     */
    private MenuRow touchRow;
    /**
     * Row whose menu was last left open (or is animating open), closed when a later touch starts
     * on another row.
     */
    private MenuRow openRow;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator creator) {
        this.menuCreator = creator;
        ListAdapter a = getAdapter();
        // Asks the adapter in place to redraw, so visible rows rerun getView and get menus from
        // the new creator; MenuAdapter is a BaseAdapter.
        if (a instanceof BaseAdapter) {
            ((BaseAdapter) a).notifyDataSetChanged();
        }
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.onMenuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The ListView only ever holds the MenuAdapter wrapper, never the caller's adapter itself.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    private MenuRow rowAt(float x, float y) {
        int position = pointToPosition((int) x, (int) y);
        if (position == INVALID_POSITION) {
            return null;
        }
        // Converts the adapter position to a child index: with first visible position 5 and
        // position 7, this reads child 2.
        View child = getChildAt(position - getFirstVisiblePosition());
        // Null for any child that is not a MenuRow, so such rows never swipe.
        return child instanceof MenuRow ? (MenuRow) child : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                swiping = false;
                touchRow = rowAt(ev.getX(), ev.getY());
                // A new touch on a different row, or on no row, closes the menu left open;
                // touching the open row itself keeps it for dragging.
                if (openRow != null && openRow != touchRow) {
                    openRow.smoothClose();
                    openRow = null;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchRow != null && touchRow.hasMenu()) {
                    float dx = ev.getX() - downX;
                    float dy = ev.getY() - downY;
                    // The drag must pass the slop and be more horizontal than vertical. With a
                    // slop of 24, dx 30 and dy 10 start a swipe, while dx 30 and dy 40 stay a
                    // vertical scroll.
                    if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                        swiping = true;
                        lastX = ev.getX();
                        // Returning true sends later events of this gesture to onTouchEvent and a
                        // cancel to the child that had them, so the row's own tap never fires.
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Same test as in onInterceptTouchEvent. It is needed when no child took the down event,
        // since then moves come here without passing through the intercept.
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !swiping && touchRow != null && touchRow.hasMenu()) {
            float dx = ev.getX() - downX;
            float dy = ev.getY() - downY;
            if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                swiping = true;
                lastX = ev.getX();
                // Sends the list a cancelled copy so it drops its own tap and scroll tracking; the
                // copy is recycled because obtain takes it from a pool.
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
            }
        }
        // Until a swipe starts, the list scrolls and clicks as usual.
        if (!swiping) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // A finger moving left makes lastX minus X positive, which scrolls the row right
                // and reveals more of the menu.
                touchRow.swipeBy((int) (lastX - ev.getX()));
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps open when more than half the menu is showing. With a 160 px menu, a scroll
                // of 90 opens it and a scroll of 80 closes it.
                if (touchRow.getScrollX() > touchRow.menuWidth() / 2) {
                    touchRow.smoothOpen();
                    openRow = touchRow;
                } else {
                    touchRow.smoothClose();
                    if (openRow == touchRow) {
                        openRow = null;
                    }
                }
                swiping = false;
                return true;
            // Every other event of a swipe is consumed so the list never sees a partial gesture.
            default:
                return true;
        }
    }

    private int dp(float v) {
        // Converts dp to pixels, truncated toward zero: 80 dp at density 2.0 gives 160.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    /** A row: the adapter's view filling the width, with the menu laid out to its right. */
    private final class MenuRow extends LinearLayout {
        /**
         * Drives the open and close animations; computeScroll reads it on each frame.
         */
        private final OverScroller scroller;
        private final LinearLayout menuView;
        private View content;
        private SwipeMenu menu;
        private int position;

        /**
         * A horizontal LinearLayout whose scrollX runs from 0 (menu hidden) to menuWidth (menu
         * fully shown).
         */
        MenuRow(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            scroller = new OverScroller(context);
            menuView = new LinearLayout(context);
            menuView.setOrientation(HORIZONTAL);
        }

        void bind(View content, SwipeMenu menu, int position) {
            this.position = position;
            // The children are rebuilt only when the adapter handed back a different view; a
            // reused content view keeps its place and the menu container stays after it.
            if (this.content != content) {
                removeAllViews();
                this.content = content;
                addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                addView(menuView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
            this.menu = menu;
            buildMenu();
            // A recycled row may still be scrolled open from its previous position, so each bind
            // starts closed.
            scrollTo(0, 0);
        }

        private void buildMenu() {
            menuView.removeAllViews();
            // With no creator the row has an empty menu, and hasMenu then blocks swiping.
            if (menu == null) {
                return;
            }
            int width = 0;
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                final int index = i;
                SwipeMenuItem item = menu.getMenuItem(i);
                LinearLayout button = new LinearLayout(getContext());
                button.setOrientation(VERTICAL);
                button.setGravity(Gravity.CENTER);
                button.setBackground(item.getBackground());
                if (item.getIcon() != null) {
                    ImageView iv = new ImageView(getContext());
                    iv.setImageDrawable(item.getIcon());
                    button.addView(iv);
                }
                if (item.getTitle() != null) {
                    TextView tv = new TextView(getContext());
                    tv.setText(item.getTitle());
                    tv.setGravity(Gravity.CENTER);
                    // A title size of 0 or less becomes 16 sp.
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize() > 0 ? item.getTitleSize() : 16);
                    tv.setTextColor(item.getTitleColor());
                    button.addView(tv);
                }
                // The button widths are summed so the menu container gets their exact total width.
                int w = item.getWidth() > 0 ? item.getWidth() : dp(80);
                width += w;
                // The listener reads the row's position and menu fields at click time, and each
                // bind rebuilds the buttons, so a tap reports the row's current binding.
                button.setOnClickListener(v -> {
                    if (onMenuItemClickListener != null) {
                        onMenuItemClickListener.onMenuItemClick(position, menu, index);
                    }
                    smoothClose();
                    if (openRow == this) {
                        openRow = null;
                    }
                });
                menuView.addView(button, new LinearLayout.LayoutParams(w, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            // The container has layout params only once bind has added it, which happens before
            // buildMenu runs. The summed width is stored there, and menuWidth reads it.
            ViewGroup.LayoutParams lp = menuView.getLayoutParams();
            if (lp != null) {
                lp.width = width;
                menuView.setLayoutParams(lp);
            }
        }

        boolean hasMenu() {
            return menu != null && !menu.getMenuItems().isEmpty();
        }

        int menuWidth() {
            ViewGroup.LayoutParams lp = menuView.getLayoutParams();
            // Falls back to the measured width when no positive width was stored, for example a
            // menu with no buttons.
            return lp != null && lp.width > 0 ? lp.width : menuView.getWidth();
        }

        void swipeBy(int dx) {
            // Clamps the scroll to the menu: with a 160 px menu, scrollX 150 and dx 30 land on
            // 160; a drag right past the start stays at 0.
            scrollTo(Math.max(0, Math.min(menuWidth(), getScrollX() + dx)), 0);
        }

        void smoothOpen() {
            // Animates from the current offset to fully open over 200 ms;
            // postInvalidateOnAnimation triggers the computeScroll calls that apply each step.
            scroller.startScroll(getScrollX(), 0, menuWidth() - getScrollX(), 0, 200);
            postInvalidateOnAnimation();
        }

        void smoothClose() {
            scroller.startScroll(getScrollX(), 0, -getScrollX(), 0, 200);
            postInvalidateOnAnimation();
        }

        @Override
        public void computeScroll() {
            // Keeps asking for frames until the scroller reports the animation has ended.
            if (scroller.computeScrollOffset()) {
                scrollTo(scroller.getCurrX(), 0);
                postInvalidateOnAnimation();
            }
        }
    }

    /** Wraps each row of the page's adapter in a {@link MenuRow}. */
    private final class MenuAdapter extends BaseAdapter {
        private final ListAdapter inner;

        /**
         * Change notifications of the wrapped adapter are passed on, so the list refreshes when
         * the page's data changes.
         */
        MenuAdapter(ListAdapter inner) {
            this.inner = inner;
            inner.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        @Override
        public int getCount() {
            return inner.getCount();
        }

        @Override
        public Object getItem(int position) {
            return inner.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return inner.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return inner.hasStableIds();
        }

        @Override
        public int getViewTypeCount() {
            // View types and counts are passed through, so the list recycles a MenuRow only for an
            // item of the same type as its content.
            return inner.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return inner.getItemViewType(position);
        }

        @Override
        public boolean isEnabled(int position) {
            return inner.isEnabled(position);
        }

        @Override
        public boolean areAllItemsEnabled() {
            return inner.areAllItemsEnabled();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when the list offers one; otherwise a new empty row is made,
            // whose content is null.
            MenuRow row = convertView instanceof MenuRow ? (MenuRow) convertView : new MenuRow(parent.getContext());
            // The row's current content is offered as the convertView, so the inner adapter can
            // reuse its own view; a new row offers null.
            View content = inner.getView(position, row.content, row);
            // A view still attached to another parent is detached first, because addView in bind
            // would fail on a view that already has a parent.
            if (content.getParent() != null && content.getParent() != row) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            SwipeMenu menu = null;
            // A fresh menu is built for every getView, tagged with the item's view type so the
            // creator can give each type its own buttons.
            if (menuCreator != null) {
                int type = inner.getItemViewType(position);
                menu = new SwipeMenu(type);
                menuCreator.create(menu);
            }
            row.bind(content, menu, position);
            return row;
        }
    }
}
