/*
 * Scroll listener that calls onLoadMore when scrolling stops with the last adapter item fully on
 * screen. onScrolled records the item count and the last completely visible position, and
 * onScrollStateChanged compares them once the list goes idle, so the check relies on onScrolled
 * having run first.
 */
package com.fendador.library.loadmore;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public abstract class OnLoadMoreListener extends RecyclerView.OnScrollListener {

    private int lastPosition;

    private int itemCount;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so it is handled here; other layout
        // managers leave both fields at their earlier values.
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager mLayoutManager = (LinearLayoutManager) layoutManager;
            itemCount = mLayoutManager.getItemCount();
            lastPosition = mLayoutManager.findLastCompletelyVisibleItemPosition();
        }else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager mLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            itemCount = mLayoutManager.getItemCount();
            // Each span reports its own last fully visible position and the highest stands for the
            // list; for example, spans giving [7, 9, -1] yield 9.
            int[] positions = mLayoutManager.findLastCompletelyVisibleItemPositions(new int[mLayoutManager.getSpanCount()]);
            lastPosition = findLast(positions);
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) { // 滚动停止时
            // Example: with 20 items and position 19 fully visible, it fires on every idle there;
            // with an empty adapter both sides are -1, so it fires as well.
            if (lastPosition == itemCount - 1) { // 最后一项完全可见时
                onLoadMore();
            }
        }
    }

    private int findLast(int[] lastPositions){
        int last = lastPositions[0];
        for (int value : lastPositions) {
            if (value > last) {
                last = value;
            }
        }
        return last;
    }

    public abstract void onLoadMore();

}
