/*
 * Positions children in lines from left to right, starting a new line when the next child plus the
 * horizontal gap would exceed the width inside the padding. onMeasure and onLayout walk the
 * children with the same wrapping rule and maxLines cut, so the measured size matches where
 * children are placed. Children past the line limit get no space and are laid out at zero size.
 * The overflow flag keeps the result of the last measure pass and drives a one-time EventBus
 * notice.
 */
package com.fendador.view.layouts;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.fendador.eventbus.BaseEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Lays its children out left to right and wraps to a new line when a line is full (tags, search
 * history words). Optional limits from the layout: {@code android:maxLines} (children past the
 * last allowed line are not shown; when that first happens a {@link BaseEvent} is posted so the
 * page can offer an "expand" button), {@code android:horizontalSpacing} and
 * {@code android:verticalSpacing}.
 */
public class FlowLayout extends ViewGroup {

    /**
     * Read in this order, so indexes 0, 1 and 2 in the constructor refer to maxLines,
     * horizontalSpacing and verticalSpacing.
     */
    private static final int[] ATTRS = {android.R.attr.maxLines, android.R.attr.horizontalSpacing,
            android.R.attr.verticalSpacing};

    private int maxLines = Integer.MAX_VALUE;
    private int horizontalSpacing;
    private int verticalSpacing;
    private boolean overflow;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
            int lines = a.getInt(0, -1);
            if (lines > 0) {
                maxLines = lines;
            }
            horizontalSpacing = a.getDimensionPixelSize(1, 0);
            verticalSpacing = a.getDimensionPixelSize(2, 0);
            a.recycle();
        }
    }

    public void setMaxLines(int maxLines) {
        // Zero or a negative count means no limit.
        this.maxLines = maxLines > 0 ? maxLines : Integer.MAX_VALUE;
        requestLayout();
    }

    public void setHorizontalSpacing(int spacing) {
        this.horizontalSpacing = spacing;
        requestLayout();
    }

    public void setVerticalSpacing(int spacing) {
        this.verticalSpacing = spacing;
        requestLayout();
    }

    /** True when some children did not fit into {@code maxLines} lines. */
    public boolean isOverflow() {
        return overflow;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an unspecified width nothing wraps, since no line width can exceed
        // Integer.MAX_VALUE.
        int available = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedHeight = 0;
        int maxWidth = 0;
        int lines = 1;
        boolean over = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Children are measured even after the limit is reached, so every child has a measured
            // size for onLayout.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            if (over) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The gap is added only between children, not before the first child on a line. For
            // example, with width 300, gap 10 and three children of 120, the line width goes 120,
            // then 250, then 380 > 300, so the third child starts line two.
            int needed = lineWidth == 0 ? cw : lineWidth + horizontalSpacing + cw;
            // The lineWidth > 0 check keeps a single child that is wider than the space on its own
            // line instead of wrapping before it.
            if (lineWidth > 0 && needed > available) {
                if (lines >= maxLines) {
                    over = true;
                    // Later children are skipped too, even narrower ones that would fit, because
                    // the loop places nothing more once over is set.
                    continue;
                }
                // Closes the finished line by adding its tallest child plus the vertical gap to
                // the height.
                usedHeight += lineHeight + verticalSpacing;
                maxWidth = Math.max(maxWidth, lineWidth);
                lines++;
                lineWidth = cw;
                lineHeight = ch;
            } else {
                lineWidth = needed;
                lineHeight = Math.max(lineHeight, ch);
            }
        }
        // Adds the last open line, which the loop never closes; with no visible children this adds
        // 0.
        usedHeight += lineHeight;
        maxWidth = Math.max(maxWidth, lineWidth);
        // An exact width is kept; otherwise the widest line plus padding is used, limited by an
        // at-most spec.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : resolveSize(maxWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(usedHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        // Posted only on the change from fitting to overflowing, and after the measure pass, so
        // subscribers hear once rather than on every measure.
        if (over && !overflow) {
            post(() -> EventBus.getDefault().post(new BaseEvent()));
        }
        overflow = over;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int available = r - l - getPaddingLeft() - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        int lines = 1;
        boolean hideRest = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Uses the same wrap test as onMeasure: x already includes the gap after the previous
            // child, so x - paddingLeft + cw equals the line width plus the gap plus this child.
            if (!hideRest && x > getPaddingLeft() && x - getPaddingLeft() + cw > available) {
                if (lines >= maxLines) {
                    hideRest = true;
                } else {
                    lines++;
                    x = getPaddingLeft();
                    y += lineHeight + verticalSpacing;
                    lineHeight = 0;
                }
            }
            if (hideRest) {
                // Children past the last allowed line get an empty frame, so they draw nothing.
                child.layout(0, 0, 0, 0);
                continue;
            }
            int left = x + lp.leftMargin;
            int top = y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += cw + horizontalSpacing;
            lineHeight = Math.max(lineHeight, ch);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Margin params are produced for every child because measuring and layout cast each
        // child's params to MarginLayoutParams.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
