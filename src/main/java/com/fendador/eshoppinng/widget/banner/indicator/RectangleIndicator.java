/*
 * Draws BaseIndicator's marks as filled rounded rectangles from left to right, each its mark width
 * wide and the view's full height, with the selected mark in the selected colour.
 */
package com.fendador.eshoppinng.widget.banner.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * Short rounded bars as page marks; the current page's bar is drawn in the selected colour
 * (and the selected width).
 */
public class RectangleIndicator extends BaseIndicator {

    private final RectF rect = new RectF();

    public RectangleIndicator(Context context) {
        this(context, null);
    }

    public RectangleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Bars touch with no gap, so contentWidth is the plain sum of the bar widths.
        space = 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(contentWidth(), indicatorHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float x = 0;
        // A corner radius of half the height gives each bar round ends; at 9 px high the radius is
        // 4.5.
        float r = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            boolean selected = i == current;
            int w = selected ? selectedWidth : normalWidth;
            paint.setColor(selected ? selectedColor : normalColor);
            rect.set(x, 0, x + w, getHeight());
            canvas.drawRoundRect(rect, r, r, paint);
            x += w + space;
        }
    }
}
