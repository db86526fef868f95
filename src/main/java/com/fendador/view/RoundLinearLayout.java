package com.fendador.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.LinearLayout;

/**
 * A LinearLayout whose background and children are clipped to rounded corners
 * ({@link #setRadius(float)} in pixels; 0 gives square corners).
 */
public class RoundLinearLayout extends LinearLayout {

    private float radius;

    public RoundLinearLayout(Context context) {
        this(context, null);
    }

    public RoundLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
    }

    public void setRadius(float radius) {
        this.radius = Math.max(0, radius);
        setClipToOutline(this.radius > 0);
        invalidateOutline();
        invalidate();
    }

    public float getRadius() {
        return radius;
    }
}
