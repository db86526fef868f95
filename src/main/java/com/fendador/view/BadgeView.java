/*
 * Paints a small red oval text badge on top of another view. It adds a Drawable to that view's
 * overlay and, on each draw, measures and lays out this TextView and draws it at a corner or the
 * centre of the target. show and hide add or remove that Drawable once, tracked by shown, and
 * invalidate the target so the change appears. With no target the badge just switches its own
 * visibility like a normal view. A layout listener on the target keeps the overlay bounds equal to
 * the target's size.
 */
package com.fendador.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * A small red badge (dot or count) drawn over the corner of a target view. The badge is drawn in
 * the target's overlay, so the target keeps its place and layout rules in its parent.
 */
public class BadgeView extends TextView {

    /**
     * Codes for setBadgePosition; any value other than these five is drawn at the top right.
     */
    public static final int POSITION_TOP_LEFT = 1;
    public static final int POSITION_TOP_RIGHT = 2;
    public static final int POSITION_BOTTOM_LEFT = 3;
    public static final int POSITION_BOTTOM_RIGHT = 4;
    public static final int POSITION_CENTER = 5;

    private View target;
    private int badgePosition = POSITION_TOP_RIGHT;
    /**
     * Whether overlayDrawable is currently in the target's overlay, or, with no target, whether
     * the badge was last shown. It stops show and hide from adding or removing the drawable twice.
     */
    private boolean shown;
    /**
     * Bridge into the target's overlay: its draw callback paints this badge, so the badge never
     * has to be a child of the target's parent. Alpha and colour filter calls are ignored.
     */
    private final Drawable overlayDrawable = new Drawable() {
        @Override
        public void draw(Canvas canvas) {
            drawOnTarget(canvas);
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    };

    public BadgeView(Context context) {
        this(context, (AttributeSet) null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BadgeView(Context context, View target) {
        super(context);
        this.target = target;
        init();
        if (target != null) {
            // Overlay drawables are not resized with the view, so on each layout the bounds are
            // reset to the new width (right - left) and height (bottom - top) and the target is
            // redrawn.
            target.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
                overlayDrawable.setBounds(0, 0, r - l, b - t);
                v.invalidate();
            });
        }
    }

    private void init() {
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.OVAL);
        bg.setColor(Color.parseColor("#FF3B30"));
        setBackground(bg);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        setIncludeFontPadding(false);
    }

    public void setBadgePosition(int position) {
        this.badgePosition = position;
        if (target != null) {
            target.invalidate();
        }
    }

    public int getBadgePosition() {
        return badgePosition;
    }

    public View getTarget() {
        return target;
    }

    public void show() {
        if (target == null) {
            shown = true;
            setVisibility(VISIBLE);
            return;
        }
        if (!shown) {
            // Sizes the drawable to the target now, because the layout listener only fires on the
            // next layout. Before the target's first layout this size is 0 by 0.
            overlayDrawable.setBounds(0, 0, target.getWidth(), target.getHeight());
            target.getOverlay().add(overlayDrawable);
            shown = true;
        }
        // Invalidates even when the badge is already shown, so calling show again repaints it
        // after its text changed.
        target.invalidate();
    }

    public void hide() {
        if (target == null) {
            shown = false;
            setVisibility(GONE);
            return;
        }
        if (shown) {
            target.getOverlay().remove(overlayDrawable);
            shown = false;
        }
        target.invalidate();
    }

    public void toggle() {
        if (shown) {
            hide();
        } else {
            show();
        }
    }

    @Override
    public boolean isShown() {
        if (target == null) {
            return super.isShown();
        }
        // Reports visible only when the badge is added and the target and its ancestors are
        // visible.
        return shown && target.isShown();
    }

    private void drawOnTarget(Canvas canvas) {
        if (target == null) {
            return;
        }
        // Measures with UNSPECIFIED so the badge takes its natural text size, then lays itself out
        // at 0,0, since it never joins a view tree that would do either step.
        int spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measure(spec, spec);
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        layout(0, 0, w, h);
        int tw = target.getWidth();
        int th = target.getHeight();
        int x;
        int y;
        switch (badgePosition) {
            case POSITION_TOP_LEFT:
                x = 0;
                y = 0;
                break;
            case POSITION_BOTTOM_LEFT:
                x = 0;
                y = th - h;
                break;
            case POSITION_BOTTOM_RIGHT:
                x = tw - w;
                y = th - h;
                break;
            case POSITION_CENTER:
                // Centre example: a 100x60 target and a 20x16 badge give x = 40 and y = 22.
                x = (tw - w) / 2;
                y = (th - h) / 2;
                break;
            case POSITION_TOP_RIGHT:
            default:
                x = tw - w;
                y = 0;
                break;
        }
        // restoreToCount undoes the translate, so the target's later overlay drawing is not
        // offset.
        int save = canvas.save();
        canvas.translate(x, y);
        draw(canvas);
        canvas.restoreToCount(save);
    }
}
