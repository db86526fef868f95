/* Stand-in for Baidu Mobile Statistics (com.baidu.mobstat), not served by any registry: own code written from this app's calls. */
package com.baidu.mobstat;

import android.content.Context;

/** Statistics are not sent anywhere; start only records that it was called. */
public final class StatService {
    private static boolean started;

    private StatService() {
    }

    public static void start(Context context) {
        started = true;
    }

    public static boolean isStarted() {
        return started;
    }
}
