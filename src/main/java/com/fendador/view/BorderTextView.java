/*
 * Draws a rounded-rectangle outline on top of the normal TextView content. The outline uses
 * borderColor, a stroke width equal to the screen density in pixels but at least 1, and a corner
 * radius that defaults to 4dp. The colour starts as the text colour at construction. Both setters
 * redraw the view.
 */
package com.fendador.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView framed by a rounded rectangle border, used for small tags ("hot", "new" ...).
 */
public class BorderTextView extends TextView {

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float rxy;
    private int borderColor;

    public BorderTextView(Context context) {
        this(context, null);
    }

    public BorderTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BorderTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(Math.max(1f, context.getResources().getDisplayMetrics().density));
        // Read only once here; later text colour changes do not change the border colour.
        borderColor = getCurrentTextColor();
        rxy = 4 * context.getResources().getDisplayMetrics().density;
    }

    public void setBorderColor(int color) {
        this.borderColor = color;
        invalidate();
    }

    public int getBorderColor() {
        return borderColor;
    }

    /** Corner radius of the border, in pixels. */
    public void setRxy(float rxy) {
        this.rxy = rxy;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insets the rectangle by half the stroke width so the whole line falls inside the view. A
        // 2px stroke on a 100x40 view gives a rect from 1,1 to 99,39.
        float half = borderPaint.getStrokeWidth() / 2f;
        rect.set(half, half, getWidth() - half, getHeight() - half);
        // Caps the radius at half the shorter side, so a large rxy makes the short ends fully
        // round. With a 98x38 rect and rxy 30, r becomes 19.
        float r = Math.min(rxy, Math.min(rect.width(), rect.height()) / 2f);
        borderPaint.setColor(borderColor);
        canvas.drawRoundRect(rect, r, r, borderPaint);
    }
}
