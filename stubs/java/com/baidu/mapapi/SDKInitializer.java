/* Stand-in for the Baidu map SDK (com.baidu.mapapi), not served by any registry: own code written from this app's calls. */
package com.baidu.mapapi;

import android.content.Context;

/** Records that the app initialised the map SDK; nothing else is needed by the stand-in. */
public final class SDKInitializer {
    private static boolean initialized;

    private SDKInitializer() {
    }

    public static void initialize(Context context) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
