/*
 * Clips an ImageView to a rounded rectangle through its view outline; the corner radius starts at
 * 6dp and can be changed with setRoundPx.
 */
package com.fendador.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

/**
 * An ImageView whose picture is clipped to a rectangle with rounded corners.
 */
public class XCRoundRectImageView extends ImageView {

    private float roundPx;

    public XCRoundRectImageView(Context context) {
        this(context, null);
    }

    public XCRoundRectImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XCRoundRectImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 6dp converted to pixels, for example 18px at density 3.
        roundPx = 6 * context.getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), roundPx);
            }
        });
        setClipToOutline(true);
    }

    /** Corner radius in pixels. */
    public void setRoundPx(float roundPx) {
        this.roundPx = roundPx;
        // Makes the provider run again so the new radius applies; without it the clip keeps the
        // outline built with the old radius.
        invalidateOutline();
    }
}
