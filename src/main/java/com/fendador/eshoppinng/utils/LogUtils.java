/*
 * Writes debug and info messages to logcat under a tag, falling back to a default tag when none is
 * given; json() first re-indents a JSON object or array and leaves any other text unchanged. Every
 * message goes through print, which splits it into pieces of at most MAX_LENGTH characters.
 */
package com.fendador.eshoppinng.utils;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Log output through android.util.Log; json() pretty-prints JSON text. Long messages are split
 * into chunks, since logcat cuts a line at about 4000 characters.
 */
public class LogUtils {

    private static final String DEFAULT_TAG = "Fendador";
    private static final int MAX_LENGTH = 3000;
    private static final int JSON_INDENT = 2;

    private LogUtils() {
    }

    public static void d(String tag, String msg) {
        print(Log.DEBUG, tag, msg);
    }

    public static void i(String tag, String msg) {
        print(Log.INFO, tag, msg);
    }

    public static void json(String tag, String json) {
        print(Log.DEBUG, tag, formatJson(json));
    }

    private static String formatJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return "Empty/Null json content";
        }
        String text = json.trim();
        try {
            if (text.startsWith("{")) {
                return new JSONObject(text).toString(JSON_INDENT);
            }
            if (text.startsWith("[")) {
                return new JSONArray(text).toString(JSON_INDENT);
            }
        } catch (JSONException e) {
            // not JSON after all: logged as it is
        }
        // Text that starts like JSON but fails to parse, or starts with neither a brace nor a
        // bracket, comes back as given, untrimmed.
        return json;
    }

    private static void print(int priority, String tag, String msg) {
        String t = TextUtils.isEmpty(tag) ? DEFAULT_TAG : tag;
        String m = msg == null ? "null" : msg;
        // The start == 0 test makes an empty message still print one empty line; a 7000-character
        // message prints as 0-3000, 3000-6000 and 6000-7000.
        for (int start = 0; start < m.length() || start == 0; start += MAX_LENGTH) {
            int end = Math.min(m.length(), start + MAX_LENGTH);
            Log.println(priority, t, m.substring(start, end));
            if (end >= m.length()) {
                break;
            }
        }
    }
}
