/*
 * Builds three rounded digit boxes separated by colons. When started with setStopTime, a
 * main-thread Handler drives them by re-posting the tick Runnable until an end time on the
 * elapsedRealtime clock passes. Each tick works out the remaining time and shows it rounded up to
 * whole seconds. At zero it clears running and calls the listener once. clearTime and a new
 * setStopTime cancel pending ticks first. Detaching pauses the ticks and reattaching resumes them
 * against the same end time, so time spent detached still counts down.
 */
package com.fendador.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * An "HH : MM : SS" countdown. Callers either write the three digit boxes themselves
 * ({@link #getTv_h()} ...) or let the view count down to a stop time with
 * {@link #setStopTime(long, long, String)}.
 */
public class CountDownView extends LinearLayout {

    public interface OnTimerOverListener {
        void onTimerOver();
    }

    private final TextView tvH;
    private final TextView tvM;
    private final TextView tvS;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnTimerOverListener onTimerOverListener;
    /**
     * End instant on SystemClock.elapsedRealtime, which keeps counting through deep sleep and is
     * not moved by wall-clock changes.
     */
    private long endAt;
    private long interval = 1000;
    private String timerTag;
    /**
     * True from setStopTime until the tick reaches zero or clearTime runs; onAttachedToWindow uses
     * it to decide whether to restart ticking.
     */
    private boolean running;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long left = endAt - SystemClock.elapsedRealtime();
            if (left <= 0) {
                running = false;
                showTime(0);
                if (onTimerOverListener != null) {
                    onTimerOverListener.onTimerOver();
                }
                return;
            }
            showTime(left);
            // Waits at most the remaining time, so the last tick lands at the end rather than up
            // to one interval late. With 300 ms left and a 1000 ms interval, the next run is in
            // 300 ms.
            handler.postDelayed(this, Math.min(interval, left));
        }
    };

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        tvH = box(context);
        tvM = box(context);
        tvS = box(context);
        addView(tvH);
        addView(colon(context));
        addView(tvM);
        addView(colon(context));
        addView(tvS);
        showTime(0);
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    private TextView box(Context context) {
        TextView tv = new TextView(context);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tv.setGravity(Gravity.CENTER);
        tv.setMinWidth(dp(20));
        tv.setPadding(dp(2), dp(1), dp(2), dp(1));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#333333"));
        bg.setCornerRadius(dp(3));
        tv.setBackground(bg);
        return tv;
    }

    private TextView colon(Context context) {
        TextView tv = new TextView(context);
        tv.setText(":");
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tv.setPadding(dp(2), 0, dp(2), 0);
        return tv;
    }

    public TextView getTv_h() {
        return tvH;
    }

    public TextView getTv_m() {
        return tvM;
    }

    public TextView getTv_s() {
        return tvS;
    }

    /**
     * Counts down from now for the given time and calls the timer-over listener at zero.
     *
     * @param millisInFuture time left, in milliseconds
     * @param countDownInterval refresh interval, in milliseconds
     * @param tag name of this timer (a new call replaces the running one)
     */
    public void setStopTime(long millisInFuture, long countDownInterval, String tag) {
        // Removes a pending tick first, so two countdowns never share the same Runnable at once.
        handler.removeCallbacks(tick);
        this.timerTag = tag;
        this.interval = countDownInterval > 0 ? countDownInterval : 1000;
        // Negative durations are clamped to zero, so the first tick finishes at once and still
        // calls the listener.
        this.endAt = SystemClock.elapsedRealtime() + Math.max(0, millisInFuture);
        showTime(Math.max(0, millisInFuture));
        running = true;
        handler.post(tick);
    }

    public String getTimerTag() {
        return timerTag;
    }

    public void setOnTimerOverListener(OnTimerOverListener listener) {
        this.onTimerOverListener = listener;
    }

    /** Stops the countdown and shows 00:00:00. */
    public void clearTime() {
        running = false;
        handler.removeCallbacks(tick);
        showTime(0);
    }

    private void showTime(long millis) {
        // Rounds up to whole seconds, so 00:00:00 shows only at the end. 1 ms left shows 00:00:01,
        // and 3,661,000 ms gives 1 h 1 m 1 s.
        long totalSeconds = (millis + 999) / 1000;
        long h = totalSeconds / 3600;
        long m = totalSeconds % 3600 / 60;
        long s = totalSeconds % 60;
        tvH.setText(two(h));
        tvM.setText(two(m));
        tvS.setText(two(s));
    }

    private static String two(long v) {
        // Pads to two digits; more than 99 hours simply shows three or more digits.
        return v < 10 ? "0" + v : String.valueOf(v);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) {
            // Clears any leftover tick before posting, so reattaching cannot double the tick rate.
            handler.removeCallbacks(tick);
            handler.post(tick);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops ticks while detached; running stays true so that reattaching restarts them.
        handler.removeCallbacks(tick);
    }
}
