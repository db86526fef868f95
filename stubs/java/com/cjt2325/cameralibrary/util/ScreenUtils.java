/* Stand-in for the CJT2325 camera library's ScreenUtils (com.cjt2325.cameralibrary.util), not served by any registry: own code written from this app's calls. */
package com.cjt2325.cameralibrary.util;

import android.content.Context;

/** Screen measures. */
public class ScreenUtils {

    private ScreenUtils() {
    }

    /** Width of the screen in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
