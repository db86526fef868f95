package com.fendador.util;

import android.util.Log;

/**
 * Log lines tagged with the calling class, method and line, written through android.util.Log.
 */
public class DebugLog {

    private static final String DEFAULT_TAG = "DebugLog";

    private DebugLog() {
    }

    public static void e(String message) {
        Log.e(tag(), String.valueOf(message));
    }

    public static void i(String message) {
        Log.i(tag(), String.valueOf(message));
    }

    public static void d(String message) {
        Log.d(tag(), String.valueOf(message));
    }

    public static void w(String message) {
        Log.w(tag(), String.valueOf(message));
    }

    /**
     * "Class.method:line" of the first frame outside this class.
     */
    private static String tag() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        for (StackTraceElement element : trace) {
            if (!DebugLog.class.getName().equals(element.getClassName())) {
                String className = element.getClassName();
                className = className.substring(className.lastIndexOf('.') + 1);
                return className + "." + element.getMethodName() + ":" + element.getLineNumber();
            }
        }
        return DEFAULT_TAG;
    }
}
