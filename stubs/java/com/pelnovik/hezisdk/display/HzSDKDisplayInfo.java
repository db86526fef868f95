/* Stand-in for the HeZi ad SDK (com.pelnovik.hezisdk), not served by any registry: own code written from this app's calls. */
package com.pelnovik.hezisdk.display;

import android.content.Context;
import android.util.DisplayMetrics;

/** The screen size sent with each request, in pixels. */
public class HzSDKDisplayInfo {
    private static final HzSDKDisplayInfo INSTANCE = new HzSDKDisplayInfo();

    private HzSDKDisplayInfo() {
    }

    public static HzSDKDisplayInfo getInstance() {
        return INSTANCE;
    }

    public int getWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public int getHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }
}
