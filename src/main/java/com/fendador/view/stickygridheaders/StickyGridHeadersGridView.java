/*
 * Turns a flat list of items with header ids into list rows: each run of consecutive items sharing
 * an id becomes one header row, followed by rows of up to numColumns cells. A wrapper adapter
 * rebuilds that row table whenever the wrapped adapter reports a change. dispatchDraw paints the
 * header of the section at the top over the list children. The pinned header view, the section it
 * shows and the row table are shared state that setAdapter and each rebuild reset together.
 */
package com.fendador.view.stickygridheaders;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid with section headers: each section starts with a full-width header and its items follow
 * in rows of {@code android:numColumns} cells (3 if not set). The header of the section at the
 * top stays pinned while its items scroll under it. Fed by a {@link StickyGridHeadersSimpleAdapter}.
 */
public class StickyGridHeadersGridView extends ListView {

    private int numColumns = 3;
    private GridAdapter gridAdapter;
    private View stickyHeader;
    /**
     * -1 means no header has been built yet; this value is compared with the top row's section to
     * decide when to rebuild the pinned view.
     */
    private int stickySection = -1;

    public StickyGridHeadersGridView(Context context) {
        this(context, null);
    }

    public StickyGridHeadersGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.numColumns});
            int n = a.getInt(0, 3);
            a.recycle();
            if (n > 0) {
                numColumns = n;
            }
        }
        // No dividers, so rows of cells and headers touch like a grid.
        setDivider(null);
        setDividerHeight(0);
    }

    public void setNumColumns(int numColumns) {
        this.numColumns = Math.max(1, numColumns);
        if (gridAdapter != null) {
            gridAdapter.rebuild();
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Unregisters the old wrapper so it stops rebuilding for an adapter that is no longer
        // shown.
        if (gridAdapter != null) {
            gridAdapter.detach();
        }
        stickyHeader = null;
        stickySection = -1;
        if (adapter instanceof StickyGridHeadersSimpleAdapter) {
            gridAdapter = new GridAdapter((StickyGridHeadersSimpleAdapter) adapter);
            super.setAdapter(gridAdapter);
        } else {
            gridAdapter = null;
            super.setAdapter(adapter);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (gridAdapter == null || getChildCount() == 0 || gridAdapter.getCount() == 0) {
            return;
        }
        int firstRow = getFirstVisiblePosition();
        View firstChild = getChildAt(0);
        if (firstRow >= gridAdapter.getCount()) {
            return;
        }
        Row row = gridAdapter.rows.get(firstRow);
        // Nothing is pinned while the top row is a header that is still fully in view, since the
        // real header shows there.
        if (row.header && firstChild.getTop() >= 0) {
            return;
        }
        if (stickySection != row.section || stickyHeader == null) {
            // The previous pinned view is passed back for reuse, and the header is built for the
            // position of the section's first item.
            stickyHeader = gridAdapter.inner.getHeaderView(gridAdapter.sectionFirstItem.get(row.section), stickyHeader, this);
            stickySection = row.section;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        stickyHeader.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int h = stickyHeader.getMeasuredHeight();
        stickyHeader.layout(0, 0, width, h);
        int offset = 0;
        // the next section's header pushes the pinned one up
        for (int i = 1; i < getChildCount() && firstRow + i < gridAdapter.getCount(); i++) {
            // Only the first header below the top row is checked. For example, a 60px pinned
            // header and a next header at top 45 give offset -15, which slides the pinned one up
            // by 15px.
            if (gridAdapter.rows.get(firstRow + i).header) {
                int top = getChildAt(i).getTop();
                if (top < h) {
                    offset = top - h;
                }
                break;
            }
        }
        int save = canvas.save();
        // Drawn inside the padding and clipped to its own height.
        canvas.translate(getPaddingLeft(), getPaddingTop() + offset);
        canvas.clipRect(0, 0, width, h);
        stickyHeader.draw(canvas);
        canvas.restoreToCount(save);
    }

    /** One list row: a section header or up to numColumns items. */
    private static final class Row {
        final boolean header;
        final int section;
        /**
         * itemCount is 0 for header rows; firstItem is the wrapped adapter's position of the first
         * item in the row.
         */
        final int firstItem;
        final int itemCount;

        Row(boolean header, int section, int firstItem, int itemCount) {
            this.header = header;
            this.section = section;
            this.firstItem = firstItem;
            this.itemCount = itemCount;
        }
    }

    private final class GridAdapter extends BaseAdapter {
        final StickyGridHeadersSimpleAdapter inner;
        /**
         * One entry per list row; sectionFirstItem holds, for each section index, the position of
         * that section's first item.
         */
        final List<Row> rows = new ArrayList<>();
        final List<Integer> sectionFirstItem = new ArrayList<>();
        private final DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                rebuild();
            }

            @Override
            public void onInvalidated() {
                rebuild();
                notifyDataSetInvalidated();
            }
        };

        GridAdapter(StickyGridHeadersSimpleAdapter inner) {
            this.inner = inner;
            inner.registerDataSetObserver(observer);
            build();
        }

        void detach() {
            inner.unregisterDataSetObserver(observer);
        }

        void rebuild() {
            build();
            // Section indices can shift after a rebuild, so the pinned view is discarded and built
            // again on the next draw.
            stickyHeader = null;
            stickySection = -1;
            notifyDataSetChanged();
        }

        private void build() {
            rows.clear();
            sectionFirstItem.clear();
            int count = inner.getCount();
            int i = 0;
            while (i < count) {
                long id = inner.getHeaderId(i);
                int start = i;
                // Only consecutive equal ids join a section; an id that appears again later starts
                // a new section.
                while (i < count && inner.getHeaderId(i) == id) {
                    i++;
                }
                int section = sectionFirstItem.size();
                sectionFirstItem.add(start);
                rows.add(new Row(true, section, start, 0));
                for (int p = start; p < i; p += numColumns) {
                    // For ids A,A,A,A,B and 3 columns this gives header(0), cells 0-2, cell 3,
                    // header(4), cell 4, and sectionFirstItem is [0, 4].
                    rows.add(new Row(false, section, p, Math.min(numColumns, i - p)));
                }
            }
        }

        @Override
        public int getCount() {
            return rows.size();
        }

        @Override
        public Object getItem(int position) {
            Row row = rows.get(position);
            return row.header ? null : inner.getItem(row.firstItem);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Two view types, so the list recycles headers and cell rows separately.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return rows.get(position).header ? 0 : 1;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            // No row is enabled, so the list treats none as clickable or selectable.
            return false;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Row row = rows.get(position);
            if (row.header) {
                return inner.getHeaderView(row.firstItem, convertView, parent);
            }
            LinearLayout rowView;
            // The tag identifies containers built here; any other view is not reused.
            if (convertView instanceof LinearLayout && convertView.getTag() == GridAdapter.class) {
                rowView = (LinearLayout) convertView;
            } else {
                rowView = new LinearLayout(parent.getContext());
                rowView.setOrientation(LinearLayout.HORIZONTAL);
                rowView.setTag(GridAdapter.class);
            }
            // The current cells are saved before the container is emptied, so they can be offered
            // back to the wrapped adapter.
            List<View> old = new ArrayList<>();
            for (int c = 0; c < rowView.getChildCount(); c++) {
                old.add(rowView.getChildAt(c));
            }
            rowView.removeAllViews();
            for (int c = 0; c < numColumns; c++) {
                View cell;
                if (c < row.itemCount) {
                    // Invisible filler cells are never handed to the wrapped adapter for reuse.
                    View recycled = c < old.size() && old.get(c).getVisibility() == VISIBLE ? old.get(c) : null;
                    cell = inner.getView(row.firstItem + c, recycled, rowView);
                } else {
                    cell = new View(parent.getContext());
                    // Empty places in a short last row get invisible fillers, so every cell keeps
                    // the same width.
                    cell.setVisibility(INVISIBLE);
                }
                // Zero width with weight 1 splits the row evenly among numColumns cells.
                rowView.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
            return rowView;
        }
    }
}
