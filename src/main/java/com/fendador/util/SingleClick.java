package com.fendador.util;

import android.os.SystemClock;

/**
 * Guards against repeated taps. isFastClick() returns true when the tap may go ahead, i.e. when
 * at least MIN_CLICK_DELAY_TIME has passed since the last accepted tap, and false for a repeat.
 * Ad taps (isAdFastClick) keep their own clock and a longer delay.
 */
public class SingleClick {

    private static final long MIN_CLICK_DELAY_TIME = 500;
    private static final long MIN_AD_CLICK_DELAY_TIME = 1000;

    private static long lastClickTime;
    private static long lastAdClickTime;

    private SingleClick() {
    }

    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime == 0 || now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            return true;
        }
        return false;
    }

    public static synchronized boolean isAdFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastAdClickTime == 0 || now - lastAdClickTime >= MIN_AD_CLICK_DELAY_TIME) {
            lastAdClickTime = now;
            return true;
        }
        return false;
    }
}
