/*
 * Draws a three-by-three board on which only the lit ring cell and the centre button are painted,
 * so whatever lies beneath the view shows through the other cells. A finger lift on the centre
 * while idle calls the anim-ing listener; nothing moves until startAnim is called with the prize
 * cell. startAnim runs a decelerating animator that steps lightIndex round the ring for four full
 * laps plus the distance to the target, redrawing on each step, then leaves the light on the
 * target and calls the end listener. The running flag blocks new draws and new animations until
 * the current one ends.
 */
package com.fendador.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * The nine-cell lottery board: eight prize cells around a centre "draw" button. Tapping the
 * centre asks the listener to draw; {@link #startAnim(int)} then runs the light round the board
 * (clockwise from the top-left cell: 0 top-left, 1 top, 2 top-right, 3 right, 4 bottom-right,
 * 5 bottom, 6 bottom-left, 7 left) and stops it on the prize cell.
 */
public class NineLuckPan extends View {

    public interface OnLuckPanAnimIngListener {
        void onAnimIng();
    }

    public interface OnLuckPanAnimEndListener {
        void onAnimEnd(int position, String title);
    }

    /** Row and column of the eight ring cells, in light order. */
    private static final int[][] RING = {{0, 0}, {0, 1}, {0, 2}, {1, 2}, {2, 2}, {2, 1}, {2, 0}, {1, 0}};
    /**
     * Full laps the light makes before it moves on to the target.
     */
    private static final int ROUNDS = 4;

    private final Paint lightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint buttonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Filled with empty strings so the end listener receives a non-null title for every cell.
     */
    private final String[] titles = new String[RING.length];
    /**
     * Index into RING of the lit cell; each run starts from where the last one stopped.
     */
    private int lightIndex = 0;
    private boolean running;
    private OnLuckPanAnimIngListener onLuckPanAnimIngListener;
    private OnLuckPanAnimEndListener onLuckPanAnimEndListener;

    public NineLuckPan(Context context) {
        this(context, null);
    }

    public NineLuckPan(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Translucent: the prize picture under the lit cell (LuckDrawActivity's image_0..7) shows through.
        lightPaint.setColor(Color.parseColor("#80FFB300"));
        buttonPaint.setColor(Color.parseColor("#FF6548"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                context.getResources().getDisplayMetrics()));
        for (int i = 0; i < titles.length; i++) {
            titles[i] = "";
        }
    }

    public void setOnLuckPanAnimIngListener(OnLuckPanAnimIngListener listener) {
        this.onLuckPanAnimIngListener = listener;
    }

    public void setOnLuckPanAnimEndListener(OnLuckPanAnimEndListener listener) {
        this.onLuckPanAnimEndListener = listener;
    }

    public boolean isRunning() {
        return running;
    }

    /** Runs the light a few rounds and stops it on the given ring cell (0-7). */
    public void startAnim(final int position) {
        if (running) {
            return;
        }
        // Wraps any int into 0-7, e.g. -1 becomes 7 and 10 becomes 2.
        final int target = ((position % RING.length) + RING.length) % RING.length;
        // Four laps plus the forward distance from the current cell: from cell 6 to cell 2 that is
        // 32 + 4 = 36 steps.
        int steps = ROUNDS * RING.length + (target - lightIndex + RING.length) % RING.length;
        final int start = lightIndex;
        running = true;
        ValueAnimator animator = ValueAnimator.ofInt(0, steps);
        // More steps give a longer run (36 steps last 3000 + 720 = 3720 ms), and the decelerate
        // interpolator slows the light before it stops.
        animator.setDuration(3000 + steps * 20L);
        animator.setInterpolator(new DecelerateInterpolator(2f));
        animator.addUpdateListener(a -> {
            // Maps the animated step back to a ring cell; at the last value, (6 + 36) mod 8 is 2,
            // the target.
            int i = (start + (Integer) a.getAnimatedValue()) % RING.length;
            // Redraws only when the lit cell changes, not on every animation frame.
            if (i != lightIndex) {
                lightIndex = i;
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                running = false;
                // Pins the light on the target and clears running, even if the animator was
                // cancelled before the last step.
                lightIndex = target;
                invalidate();
                if (onLuckPanAnimEndListener != null) {
                    onLuckPanAnimEndListener.onAnimEnd(target, titles[target]);
                }
            }
        });
        animator.start();
    }

    private float cellSize() {
        // The board is square and sized by the shorter side of the view.
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    private void cellRect(int row, int col, RectF out) {
        float size = cellSize();
        // Centres the board in the view: a 300×360 view gives 100 px cells offset 30 px from the
        // top, so the centre cell spans 104,134 to 196,226 after the 4 px gap.
        float left = (getWidth() - size * 3) / 2f + col * size;
        float top = (getHeight() - size * 3) / 2f + row * size;
        float gap = size * 0.04f;
        out.set(left + gap, top + gap, left + size - gap, top + size - gap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The corner radius is a tenth of a cell.
        float radius = cellSize() * 0.1f;
        // The ring cells stay see-through over the prize pictures; only the lit one is tinted.
        cellRect(RING[lightIndex][0], RING[lightIndex][1], rect);
        canvas.drawRoundRect(rect, radius, radius, lightPaint);
        cellRect(1, 1, rect);
        canvas.drawRoundRect(rect, radius, radius, buttonPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // The label switches while running; shifting the baseline by half of ascent plus descent
        // centres the text vertically in the button.
        canvas.drawText(running ? "抽奖中" : "抽奖", rect.centerX(),
                rect.centerY() - (fm.ascent + fm.descent) / 2f, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The centre cell's rect is rebuilt on each event, so it follows any change in view size.
        cellRect(1, 1, rect);
        boolean inCentre = rect.contains(event.getX(), event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Claims the gesture only when it starts on the centre button, so other touches
                // send no later events here.
                return inCentre;
            case MotionEvent.ACTION_UP:
                // The lift must also be inside the centre with no run active; moving the light is
                // left to the listener, through startAnim.
                if (inCentre && !running) {
                    performClick();
                    if (onLuckPanAnimIngListener != null) {
                        onLuckPanAnimIngListener.onAnimIng();
                    }
                }
                // Every lift is consumed, even outside the centre or during a run.
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        // Only calls the base method, which runs any click listener and reports the click for
        // accessibility; onTouchEvent calls it on a valid centre tap.
        return super.performClick();
    }
}
