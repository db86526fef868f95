/*
 * Draws BaseIndicator's page marks as filled circles in a row, each as wide as its mark width,
 * centred on the view's mid-height and separated by space.
 */
package com.fendador.eshoppinng.widget.banner.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

/**
 * Round page dots; the current page's dot is drawn larger, in the selected colour.
 */
public class CircleIndicator extends BaseIndicator {

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure specs are ignored: the width is the row of marks and the height the larger
        // diameter, so the selected dot fits.
        setMeasuredDimension(contentWidth(), Math.max(normalWidth, selectedWidth));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() / 2f;
        float x = 0;
        for (int i = 0; i < count; i++) {
            boolean selected = i == current;
            int w = selected ? selectedWidth : normalWidth;
            paint.setColor(selected ? selectedColor : normalColor);
            canvas.drawCircle(x + w / 2f, cy, w / 2f, paint);
            x += w + space;
        }
    }
}
