/* Stand-in for the HeZi ad SDK (com.pelnovik.hezisdk), not served by any registry: own code written from this app's calls. */
package com.pelnovik.hezisdk.utils;

import android.util.Log;

/** Logs only while debug is on (HzSDK.openDebug). */
public final class HzSDKLogger {
    public static boolean debugEnabled;

    private HzSDKLogger() {
    }

    public static void log(String tag, String message) {
        if (debugEnabled) {
            Log.d(tag, String.valueOf(message));
        }
    }
}
