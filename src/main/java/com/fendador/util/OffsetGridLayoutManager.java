package com.fendador.util;

import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;

import com.fendador.sku.utils.ScreenUtils;

/**
 * Describe : 商品详情页,待商品简介部分滑动消失后,再切屏
 *
 */

public class OffsetGridLayoutManager extends GridLayoutManager {

    private Context context;

    public OffsetGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }

    public OffsetGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        this.context = context;
    }

    public OffsetGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
        this.context = context;
    }


    /**
     * Keys are the adapter positions of the children attached at layout time. Entries are
     * overwritten on each layout and never removed.
     */
    private SparseIntArray heightMap = new SparseIntArray();

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {

        super.onLayoutCompleted(state);
        int size = getChildCount();
        for (int i = 0; i < size; i++) {
            // Position 0 is always stored as a fixed 30dp, converted to px, instead of its measured
            // height.
            if (getPosition(getChildAt(i)) == 0) {
                heightMap.put(0, ScreenUtils.dp2PxInt(context, 30));
            } else {
                View child = getChildAt(i);
                heightMap.put(getPosition(child), child.getHeight());
            }
        }
    }


    /**
     * Takes no State and returns double, so it does not override the LayoutManager method and must
     * be called directly.
     */
    public double computeVerticalScrollOffset() {
        if (getChildCount() == 0) {
            return 0;
        }
        try {
            int firstVisibleItemPosition = findFirstVisibleItemPosition();
            // The first visible view's y is zero or negative once it is partly scrolled off, so
            // negating it gives the hidden part. With y = -50 and stored heights 90 and 400 for
            // positions 0 and 1, a first visible position of 2 yields 540.
            double scrolledY = -findViewByPosition(firstVisibleItemPosition).getY();
            for (int i = 0; i < firstVisibleItemPosition; i++) {
                scrolledY += heightMap.get(i);   //累加已滚出屏幕的各位置的高度来算总偏移高度
            }
            return scrolledY;
        } catch (Exception e) {
            return 0.0;
        }
    }
}
