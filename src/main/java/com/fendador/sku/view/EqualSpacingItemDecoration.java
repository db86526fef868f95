/*
 * Item decoration for a staggered grid that splits a fixed spacing between neighbouring columns.
 * The outer edges and every inner gap come out equal, and each item gets a top inset. It works
 * only with a StaggeredGridLayoutManager, since the layout params and manager are cast to that
 * type.
 */
package com.fendador.sku.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * recyclerview 等间距设置
 * 适用于StaggeredGridLayoutManager layoutManager
 */
public class EqualSpacingItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Gap size, in pixels, applied to outRect.
     */
    private final int spacing;

    public EqualSpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        //横向间隔
        //确定view的位置
        // 第几列
        int spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        //总列数
        int spanCount = ((StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int left, right;

        // Each inner gap is the right of one column plus the left of the next, which equals
        // spacing. With spacing 12 and 3 columns, the left/right insets are 12/4, 8/8 and 4/12, so
        // every gap and each edge is 12.
        left = spacing - spanIndex * spacing / spanCount;
        right = (spanIndex + 1) * spacing / spanCount;
        outRect.left = left;
        outRect.right = right;

        //纵向间隔
        outRect.top = spacing;
        // top was already set to spacing for every item, so this branch gives first-row items the
        // same value as all others.
        if (isFirstRow(parent, view)) {  //第一行
            outRect.top = spacing;
        }
    }

    /**
     * Items in the first row are taken to be the first spanCount adapter positions.
     */
    private boolean isFirstRow(RecyclerView parent, View view) {

        //当前view的位置
        int childLayoutPosition = parent.getChildAdapterPosition(view);
        // A view not yet bound to an adapter position counts as not first row.
        if (childLayoutPosition == RecyclerView.NO_POSITION) {//此时还没有加载出来
            return false;
        }
        if (childLayoutPosition < ((StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount())
            return true;
        return false;
    }

}
