/*
 * Draws a TextView's content tilted by rotating the canvas 355 degrees about the view's measured
 * center before the normal text drawing.
 */
package com.fendador.activity.signIn.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class RotateTextView extends AppCompatTextView {

    public RotateTextView(Context context) {
        super(context);
    }

    public RotateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Must come before super.onDraw, or the text would be drawn unrotated.
        canvas.rotate(355.0F, (float) getMeasuredWidth() / 2, (float) getMeasuredHeight() / 2);// 画布旋转
        super.onDraw(canvas);
    }
}
