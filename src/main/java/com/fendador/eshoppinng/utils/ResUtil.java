/*
 * Looks up resources, converts between dp and pixels and parses HTML. Every method without a
 * Context parameter goes through App's stored Context, so setAppContext must have run first.
 */
package com.fendador.eshoppinng.utils;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;

/**
 * 关于dp px sp 的定义
 * px像素px是屏幕真实的像素；
 * dp密度无关像素 不同屏幕密度、尺寸的设备上，dp所指的像素值是尽量相同的 （这可以保证一致的显示和交互体验吧）。
 */
public class ResUtil {

    public static String getString(int id) {
        return App.getInstance().getAppContext().getResources().getString(id);
    }

    public static String getFormatString(int id, Object... formatArgs) {
        return App.getInstance().getAppContext().getResources().getString(id, formatArgs);
    }


    public static int getColor(int id) {
        return App.getInstance().getAppContext().getResources().getColor(id);
    }

    /**
     * getDimensionPixelSize rounds and keeps any non-zero size at least one pixel, while
     * getDimensionPixelOffset below truncates.
     */
    public static int getDimens(int id) {
        return App.getInstance().getAppContext().getResources().getDimensionPixelSize(id);
    }

    public static int getDimensOffset(int id) {
        return App.getInstance().getAppContext().getResources().getDimensionPixelOffset(id);
    }

    /**
     * getIdentifier returns 0 when no resource of that name and type exists in this package, so
     * callers need to check for 0.
     */
    public static int getDrawableId(String fileName) {
        int id = App.getInstance().getAppContext().getResources().getIdentifier(fileName, "drawable", App.getInstance().getAppContext().getPackageName());
        return id;
    }

    public static int getMipmapId(String fileName) {
        int id = App.getInstance().getAppContext().getResources().getIdentifier(fileName, "mipmap", App.getInstance().getAppContext().getPackageName());
        return id;
    }

    public static int getColorFromName(String fileName) {
        int id = App.getInstance().getAppContext().getResources().getIdentifier(fileName, "color", App.getInstance().getAppContext().getPackageName());
        // An unknown name gives id 0, which getColor then rejects with
        // Resources.NotFoundException.
        return getColor(id);
    }

    public static int getStringId(String fileName) {
        int id = App.getInstance().getAppContext().getResources().getIdentifier(fileName, "string", App.getInstance().getAppContext().getPackageName());
        return id;
    }

    public static int getRawId(String fileName) {
        int id = App.getInstance().getAppContext().getResources().getIdentifier(fileName, "raw", App.getInstance().getAppContext().getPackageName());
        return id;
    }

    public static String[] getStringArrays(int id) {
        return App.getInstance().getAppContext().getResources().getStringArray(id);
    }

    public static int dip2px(Context context, float dpValue) {
        final float dm = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * dm + 0.5f);
    }

    public static int dip2px(float dpValue) {
        return dip2px(App.getInstance().getAppContext(), dpValue);
    }

    public static int px2dp(Context context, float pxValue) {
        final float dm = context.getResources().getDisplayMetrics().density;
        // Uses the same rounding in reverse: 100px at density 3 gives 33.33 + 0.5, which truncates
        // to 33.
        return (int) (pxValue / dm + 0.5f);
    }

    public static int getWidgetResId(Context context, String fileName) {
        return context.getResources().getIdentifier(fileName, "id", context.getPackageName());
    }

    public static Spanned fromHtml(String htmlStr) {
        // From Android N, FROM_HTML_MODE_COMPACT separates block elements with single line breaks,
        // and older versions use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(htmlStr, Html.FROM_HTML_MODE_COMPACT);
        } else {
            return Html.fromHtml(htmlStr);
        }
    }

}
