package com.fendador.lib_zxing.activity;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Set-up of the QR module: remembers the screen width, which the scan screen uses to
 * size its viewfinder.
 */
public class ZXingLibrary {

    private static int screenWidth;

    private ZXingLibrary() {
    }

    public static void initDisplayOpinion(Context context) {
        if (context == null) {
            return;
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
    }

    static int getScreenWidth(Context context) {
        if (screenWidth == 0) {
            initDisplayOpinion(context);
        }
        return screenWidth;
    }
}
