package com.fendador.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView nested in a clickable row. When it is disabled ({@code setEnabled(false)}) it
 * still scrolls, but a tap on it is handed back to the nearest clickable parent (the row), so the
 * row's click works over the inner list too.
 */
public class CallbkRecyclerView extends RecyclerView {

    private final GestureDetector tapDetector;

    public CallbkRecyclerView(Context context) {
        this(context, null);
    }

    public CallbkRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CallbkRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!isEnabled() && tapDetector.onTouchEvent(ev)) {
            ViewParent p = getParent();
            while (p instanceof View) {
                View v = (View) p;
                if (v.isClickable()) {
                    v.performClick();
                    break;
                }
                p = v.getParent();
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
