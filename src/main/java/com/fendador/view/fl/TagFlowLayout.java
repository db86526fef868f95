/*
 * Fills the wrapping row layout with one view per adapter item; each setAdapter call clears the
 * existing children first, so tags from an older adapter never remain.
 */
package com.fendador.view.fl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A {@link FlowLayout} filled from a {@link TagAdapter}: setting the adapter replaces all tags.
 */
public class TagFlowLayout extends FlowLayout {

    private TagAdapter<?> adapter;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        removeAllViews();
        if (adapter != null) {
            addTags(adapter);
        }
    }

    /**
     * A generic helper so the wildcard adapter's item type matches getView's parameter; items
     * whose view is null are skipped, so there can be fewer children than getCount.
     */
    private <T> void addTags(TagAdapter<T> adapter) {
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            if (tag != null) {
                addView(tag);
            }
        }
    }

    public TagAdapter<?> getAdapter() {
        return adapter;
    }
}
