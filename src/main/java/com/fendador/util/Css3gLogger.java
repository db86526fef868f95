package com.fendador.util;

import android.util.Log;

/**
 * Shared logger of the file and text helpers (FileUtil, StringUtil), on android.util.Log.
 */
public class Css3gLogger {

    private static final String TAG = "Css3gLogger";
    private static final Css3gLogger INSTANCE = new Css3gLogger();

    private Css3gLogger() {
    }

    public static Css3gLogger getLogger() {
        return INSTANCE;
    }

    public void w(String message) {
        Log.w(TAG, String.valueOf(message));
    }

    public void e(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }
}
