package com.fendador.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Helpers of the push receiver and the cross-border web screen.
 */
public class ExampleUtil {

    private ExampleUtil() {
    }

    /** True for null, "" and text of only spaces. */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    /** True when the device has a connected network. */
    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
