/*
 * Adds a clear button at the end of an EditText: the end compound drawable set in the layout, or
 * else a drawn grey circle with a cross. init stores that drawable, and updateClearIcon shows it
 * as the end drawable only while the field has focus and holds text; it runs at start, after every
 * text change and on every focus change. onTouchEvent treats a finger lift inside the end
 * drawable's area as a tap on the button, empties the field and calls the optional clear listener.
 */
package com.fendador.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * An EditText with a clear button at its end: the button shows while the field has focus and
 * text; tapping it empties the field and tells the clear listener.
 */
public class MyEditText extends EditText {

    public interface OnClearListener {
        void onClear();
    }

    private OnClearListener onClearListener;
    private Drawable clearDrawable;

    public MyEditText(Context context) {
        super(context);
        init();
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Index 2 is the end (right) drawable; one set in the layout is reused as the clear icon.
        Drawable end = getCompoundDrawables()[2];
        if (end == null) {
            end = new ClearDrawable(getResources().getDisplayMetrics().density);
        }
        clearDrawable = end;
        // setCompoundDrawables needs bounds already set, so the drawable is given its intrinsic
        // size.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        // Hides the icon straight away unless the field already has focus and text.
        updateClearIcon();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setOnClearListener(OnClearListener listener) {
        this.onClearListener = listener;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    private void updateClearIcon() {
        // Guards calls made before init has stored the drawable, such as a focus change during the
        // base constructor.
        if (clearDrawable == null) {
            return;
        }
        boolean visible = hasFocus() && getText() != null && getText().length() > 0;
        Drawable[] ds = getCompoundDrawables();
        // Keeps the start, top and bottom drawables and swaps only the end one.
        setCompoundDrawables(ds[0], ds[1], visible ? clearDrawable : null, ds[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Acts only on the finger lift and only while the icon is shown; the down event still goes
        // to the base class.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The hit area spans the end drawable and its drawable padding: width 300, right
            // padding 10 and a 36 px icon give total right padding 46, so x from 254 to 290
            // clears.
            int start = getWidth() - getTotalPaddingRight();
            if (event.getX() >= start && event.getX() <= getWidth() - getPaddingRight()) {
                // setText fires onTextChanged, which hides the icon because the text is now empty.
                setText("");
                if (onClearListener != null) {
                    onClearListener.onClear();
                }
                // Consumes the lift so the tap does not also move the cursor or count as a click
                // on the field.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    /** A grey circle with a white cross. */
    private static class ClearDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int size;

        ClearDrawable(float density) {
            // An 18 dp square, e.g. 54 px at density 3.
            size = (int) (18 * density);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            float cx = b.exactCenterX();
            float cy = b.exactCenterY();
            // The radius is half the shorter side of the bounds, so the circle always fits inside
            // them.
            float r = Math.min(b.width(), b.height()) / 2f;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor("#C7C7CC"));
            canvas.drawCircle(cx, cy, r, paint);
            paint.setColor(Color.WHITE);
            // The cross stroke is a fifth of the radius, and each arm reaches 0.4 of the radius
            // from the centre.
            paint.setStrokeWidth(r / 5f);
            float a = r * 0.4f;
            canvas.drawLine(cx - a, cy - a, cx + a, cy + a, paint);
            canvas.drawLine(cx - a, cy + a, cx + a, cy - a, paint);
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Translucent because the pixels outside the circle stay transparent.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
