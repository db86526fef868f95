/*
 * Moves a follower view up as a RecyclerView scrolls, keeping its Y translation within minus 906
 * to 0. Each offset stored for an item position is used again to correct the running total,
 * because the raw scroll deltas can drift from it. Its state belongs to one list, so each
 * RecyclerView needs its own listener.
 */
package com.fendador.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;

public class FollowScrollListener extends RecyclerView.OnScrollListener {
    private View followScrollView;
    private int MAX_DISTANCE = 906;
    private int totalDy;
    private int preDistance;
    private SparseIntArray dValues = new SparseIntArray();

    public FollowScrollListener(View followScrollView) {
        this.followScrollView = followScrollView;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int distance = getMovedDistance(recyclerView, dy);

        // Clamping works like this: -1000 becomes -906, and 20 becomes 0.
        distance = Math.max(-MAX_DISTANCE, Math.min(0, distance));
        // Skips setTranslationY when the clamped value has not changed.
        if (preDistance == distance) {
            return;
        }
        preDistance = distance;
        if (followScrollView != null) {
            followScrollView.setTranslationY(distance);
        }
    }

    private int getMovedDistance(RecyclerView recyclerView, int dy) {
        // Scrolling down gives a positive dy, so totalDy becomes more negative.
        totalDy -= dy;
        // The cast requires a LinearLayoutManager; any other layout manager throws
        // ClassCastException.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        View firstVisibleView = layoutManager.findViewByPosition(firstVisibleItemPosition);
        if (firstVisibleView == null) {
            return totalDy;
        }
        int top = firstVisibleView.getTop();
        // On first sight of an item, its offset is stored: if totalDy is -30 and top is -30, the
        // stored value is 0.
        if (dValues.indexOfKey(firstVisibleItemPosition) < 0) {
            dValues.put(firstVisibleItemPosition, totalDy - top);
        } else {
            int dy_item = dValues.get(firstVisibleItemPosition);
            // Later, top -100 gives totalDy 0 + -100 = -100, which replaces the accumulated sum.
            totalDy = dy_item + top;
        }
        Log.d("FollowScrollListener", "onScrolled: dy = " + dy + ", totalDy = " + totalDy);

        // A total of 0 means the list is back at its start, so stored offsets are dropped and
        // recorded again.
        if (totalDy == 0) {
            dValues.clear();
            Log.d("FollowScrollListener", "getMovedDistance: dValues cleared");
        }
        return totalDy;
    }

}
