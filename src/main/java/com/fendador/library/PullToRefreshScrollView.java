/*
 * Supplies a ScrollView as the pulled view and tells the base when it sits at either end.
 */
package com.fendador.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * A ScrollView with pull-to-refresh at its top and/or its end.
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        ScrollView scrollView = new ScrollView(context);
        // fillViewport stretches short content to the viewport height, so content that fits is at
        // both ends at once.
        scrollView.setFillViewport(true);
        scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        return scrollView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        return getRefreshableView().getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ScrollView sv = getRefreshableView();
        View child = sv.getChildAt(0);
        if (child == null) {
            return true;
        }
        // At the end once the scroll covers the excess of content over viewport: content 2000px
        // tall in a 1200px view is ready at 800 or more, and content no taller than the view is
        // ready at 0.
        return sv.getScrollY() >= child.getHeight() - sv.getHeight();
    }
}
