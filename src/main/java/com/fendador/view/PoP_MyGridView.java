/*
 * Makes a GridView measure itself at the full height of all its rows, so it can sit inside a popup
 * or a scrolling parent without scrolling on its own.
 */
package com.fendador.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 类描述：自定义PopuWindow嵌套 GridView 完全显示
 */

public class PoP_MyGridView extends GridView {
    public PoP_MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PoP_MyGridView(Context context) {
        super(context);
    }

    public PoP_MyGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps its mode in the top two bits, so Integer.MAX_VALUE >> 2 is the largest
        // size it can carry; AT_MOST with that size lets the grid report its whole content height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
