/*
 * Draws one dashed line through the middle of the view along its longer side, with dash and gap
 * sizes fixed in dp at construction and a colour that can change at run time. setBgColor stores
 * the colour and requests a redraw, and onDraw applies it to the paint on each draw.
 */
package com.fendador.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A dashed divider line (horizontal when wider than tall, else vertical) with a settable colour.
 */
public class DividerView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int bgColor = Color.parseColor("#E5E5E5");

    public DividerView(Context context) {
        this(context, null);
    }

    public DividerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float d = context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        // Dashes of 4 dp with 3 dp gaps, scaled by density; at density 3 this is 12 px on and 9 px
        // off.
        paint.setPathEffect(new DashPathEffect(new float[]{4 * d, 3 * d}, 0));
    }

    public void setBgColor(int color) {
        this.bgColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(bgColor);
        // The path is reused across draws, so it is cleared before the new line is added.
        path.reset();
        if (getWidth() >= getHeight()) {
            // The stroke is as thick as the view is high, so the line fills it across; a 1 px high
            // view gives a 1 px line.
            paint.setStrokeWidth(getHeight());
            path.moveTo(0, getHeight() / 2f);
            path.lineTo(getWidth(), getHeight() / 2f);
        } else {
            paint.setStrokeWidth(getWidth());
            path.moveTo(getWidth() / 2f, 0);
            path.lineTo(getWidth() / 2f, getHeight());
        }
        canvas.drawPath(path, paint);
    }
}
