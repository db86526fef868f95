/*
 * Draws a bar from the left edge whose filled width follows a progress value from 0 to 100, and
 * fades itself out once loading reaches 100. show() resets it to an empty visible bar,
 * setProgress() clamps the value, redraws and starts the fade at 100, and hide() animates alpha to
 * zero before making the view GONE.
 */
package com.fendador.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A thin progress line shown above a web page while it loads.
 */
public class WebProgress extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public WebProgress(Context context) {
        this(context, null);
    }

    public WebProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#FF6548"));
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void show() {
        // Cancelling a running fade also drops its end action, so a hide started earlier cannot
        // turn the view GONE after it is shown again.
        animate().cancel();
        setAlpha(1f);
        progress = 0;
        setVisibility(VISIBLE);
        invalidate();
    }

    public void setProgress(int newProgress) {
        // Clamped so onDraw never fills past the edge or draws a negative width; for example 130
        // becomes 100.
        progress = Math.max(0, Math.min(100, newProgress));
        if (getVisibility() != VISIBLE && progress < 100) {
            setAlpha(1f);
            setVisibility(VISIBLE);
        }
        invalidate();
        if (progress >= 100) {
            hide();
        }
    }

    public void hide() {
        animate().cancel();
        animate().alpha(0f).setDuration(200).withEndAction(() -> setVisibility(GONE)).start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default height is 2dp (6px at density 3), and resolveSize lets an exact or smaller
        // height from the parent override it.
        int defaultHeight = (int) (2 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(defaultHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Fills from the left edge: a width of 1080 at progress 40 gives a 432px bar.
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
    }
}
