package com.fendador.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.Toast;

/**
 * Sizes for the one-key login page configuration (ConfigUtils) and its toasts.
 */
public class AbScreenUtils {

    private static Toast toast;

    private AbScreenUtils() {
    }

    /** dp to whole pixels. */
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /** Screen width, in dp when isDp, else in pixels. */
    public static int getScreenWidth(Context context, boolean isDp) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        return isDp ? (int) (width / dm.density + 0.5f) : width;
    }

    /** One reused short toast: a new call replaces the shown text. */
    public static void showToast(Context context, String message) {
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
        } else {
            toast.setText(message);
        }
        toast.show();
    }
}
