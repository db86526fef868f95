/*
 * Holds the page count, selected page, mark sizes and colours that CircleIndicator and
 * RectangleIndicator draw from; Banner feeds count and page through onPageChanged, and subclasses
 * size themselves with contentWidth. Setters redraw, and those that change widths also request a
 * new layout.
 */
package com.fendador.eshoppinng.widget.banner.indicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shared state of the banner indicators: page count, current page, sizes and colours.
 */
public abstract class BaseIndicator extends View implements Indicator {

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected int count;
    protected int current;
    protected int normalWidth;
    protected int selectedWidth;
    protected int indicatorHeight;
    protected int space;
    protected int normalColor = Color.parseColor("#88FFFFFF");
    protected int selectedColor = Color.WHITE;

    public BaseIndicator(Context context) {
        this(context, null);
    }

    public BaseIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Default sizes are in dp, converted to pixels and truncated: at density 3, marks are 15
        // and 21 px wide, 9 px high and 15 px apart.
        float d = context.getResources().getDisplayMetrics().density;
        normalWidth = (int) (5 * d);
        selectedWidth = (int) (7 * d);
        indicatorHeight = (int) (3 * d);
        space = (int) (5 * d);
    }

    @Override
    public View getIndicatorView() {
        return this;
    }

    @Override
    public void onPageChanged(int count, int currentPosition) {
        boolean resize = this.count != count;
        this.count = count;
        this.current = currentPosition;
        // Hidden for zero or one page; a new layout is requested only when the count, and with it
        // the measured width, changes.
        setVisibility(count > 1 ? VISIBLE : GONE);
        if (resize) {
            requestLayout();
        }
        invalidate();
    }

    @Override
    public void setIndicatorWidth(int normalWidth, int selectedWidth) {
        this.normalWidth = normalWidth;
        this.selectedWidth = selectedWidth;
        requestLayout();
        invalidate();
    }

    @Override
    public void setIndicatorNormalColor(int color) {
        this.normalColor = color;
        invalidate();
    }

    @Override
    public void setIndicatorSelectedColor(int color) {
        this.selectedColor = color;
        invalidate();
    }

    protected int contentWidth() {
        if (count <= 0) {
            return 0;
        }
        // Every mark but the selected one has the normal width, with a space between neighbours: 3
        // pages at 15, 21 and 15 px give 15*2 + 21 + 15*2 = 81 px.
        return (count - 1) * normalWidth + selectedWidth + (count - 1) * space;
    }
}
