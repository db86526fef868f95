package com.fendador.eshoppinng.widget.banner.indicator;

import android.view.View;

/**
 * The page dots (or bars) under a banner.
 */
public interface Indicator {

    View getIndicatorView();

    /** Number of pages and the page now shown. */
    void onPageChanged(int count, int currentPosition);

    void setIndicatorWidth(int normalWidth, int selectedWidth);

    void setIndicatorNormalColor(int color);

    void setIndicatorSelectedColor(int color);
}
