/*
 * Loads the hanzhenguangbiao.ttf asset into a static Typeface on the first setFontHZGB call, then
 * returns that same instance on later calls.
 */
package com.fendador.util;

import android.content.Context;
import android.graphics.Typeface;

public class FontCustom {
    private static final String fongUrl_hzgb = "hanzhenguangbiao.ttf";
    private static Typeface tf_hzgb;
    private static Typeface tf_hyqh;

    public static Typeface setFontHZGB(Context context) {
        //汉真字体
        if (tf_hzgb == null) {
            tf_hzgb = Typeface.createFromAsset(context.getAssets(), fongUrl_hzgb);
        }
        return tf_hzgb;
    }
}
