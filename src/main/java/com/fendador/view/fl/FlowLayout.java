package com.fendador.view.fl;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The wrapping row layout that {@link TagFlowLayout} builds on (same layout rules as
 * {@link com.fendador.view.layouts.FlowLayout}).
 */
public class FlowLayout extends com.fendador.view.layouts.FlowLayout {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
