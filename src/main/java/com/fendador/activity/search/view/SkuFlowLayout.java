package com.fendador.activity.search.view;

import android.content.Context;
import android.util.AttributeSet;

import com.fendador.view.layouts.FlowLayout;

/** The flow layout of a filter row's option chips: the app's FlowLayout under the name the filter code uses. */
public class SkuFlowLayout extends FlowLayout {

    public SkuFlowLayout(Context context) {
        super(context);
    }

    public SkuFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkuFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
