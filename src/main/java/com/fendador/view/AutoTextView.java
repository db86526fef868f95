/*
 * Text view that, after each draw, shrinks its text size one pixel at a time until the current
 * text fits the view width minus horizontal padding.
 */
package com.fendador.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class AutoTextView extends TextView {

    private float cTextSize;

    public AutoTextView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    /**
     * Does nothing while the view has no width. The first width comes from getTextBounds at the
     * current size and later ones from measureText on a copied Paint, so the search never changes
     * the view's own paint until setTextSize; the loop stops at size 1 even if the text still does
     * not fit.
     */
    private void refitText(String text, int textWidth) {
        if (textWidth > 0) {
            Paint textPaint = new Paint();
            textPaint.set(getPaint());
            int availableWidth = textWidth - getPaddingLeft() - getPaddingRight();
            Rect textBounds = new Rect();
            textPaint.getTextBounds(text, 0, text.length(), textBounds);
            int actualTextWidth = textBounds.width();
            int width = actualTextWidth;
            cTextSize = getTextSize();
            while (width > availableWidth && cTextSize > 1) {
                cTextSize = cTextSize - 1;
                textPaint.setTextSize(cTextSize);
                width = (int) Math.ceil(textPaint.measureText(text));
            }
            setTextSize(TypedValue.COMPLEX_UNIT_PX, cTextSize);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String text = getText().toString();
        int textWidth = getWidth();
        refitText(text, textWidth);
    }
}
