/*
 * Reserves a strip after each list item in getItemOffsets and paints it as a filled rectangle in
 * onDraw, beneath the item views. Both steps ask hasDivider, so space and line appear for the same
 * items; the strip sits under the item for HORIZONTAL and to its right otherwise.
 */
package com.fendador.eshoppinng.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Solid-colour divider lines for a RecyclerView list.
 * orientation LinearLayoutManager.HORIZONTAL draws a horizontal line of dividerHeight px under each item (rows of a
 * vertical list); VERTICAL draws a vertical line of that width after each item (columns of a horizontal list).
 * showLastDivider: whether the last item gets a line too.
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int dividerHeight;
    private final boolean showLastDivider;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int dividerColor, boolean showLastDivider) {
        this.orientation = orientation;
        // A negative size is treated as zero, which reserves no space and makes onDraw skip
        // drawing.
        this.dividerHeight = Math.max(dividerHeight, 0);
        this.showLastDivider = showLastDivider;
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
    }

    private boolean hasDivider(View view, RecyclerView parent) {
        if (showLastDivider) {
            return true;
        }
        // Without the last divider, only items before the last get one: with 5 items, positions 0
        // to 3 do and 4 does not; a view with no adapter position, or a list without an adapter,
        // gets none.
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        return position != RecyclerView.NO_POSITION && adapter != null && position < adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!hasDivider(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayoutManager.HORIZONTAL) {
            outRect.set(0, 0, 0, dividerHeight);
        } else {
            outRect.set(0, 0, dividerHeight, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (dividerHeight == 0) {
            return;
        }
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                int left = parent.getPaddingLeft();
                int right = parent.getWidth() - parent.getPaddingRight();
                // Placed past the bottom margin and shifted by translationY so the line moves with
                // its item during animations; e.g. bottom 200, margin 8 and height 2 fill 208 to
                // 210, across the list width inside its padding.
                int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
                c.drawRect(left, top, right, top + dividerHeight, paint);
            } else {
                int top = parent.getPaddingTop();
                int bottom = parent.getHeight() - parent.getPaddingBottom();
                // Same rule along x: the right edge plus right margin and translationX, spanning
                // the list's height inside its top and bottom padding.
                int left = child.getRight() + lp.rightMargin + Math.round(child.getTranslationX());
                c.drawRect(left, top, left + dividerHeight, bottom, paint);
            }
        }
    }
}
