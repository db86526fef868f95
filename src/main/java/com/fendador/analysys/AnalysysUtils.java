/*
 * Helpers for sending btn_click events through AnalysysAgent and for filling property maps while
 * skipping blank values.
 */
package com.fendador.analysys;

import android.content.Context;
import android.text.TextUtils;

import com.analysys.AnalysysAgent;

import java.util.HashMap;
import java.util.Map;

public class AnalysysUtils {

    public static void btnClick(Context context, Map<String, Object> properties) {
        // Null or empty maps are dropped, so no event goes out without properties.
        if (properties == null)
            return;
        if (properties.isEmpty()) {
            return;
        }
        AnalysysAgent.track(context, EventConstants.BTN_CLICK, properties);


    }

    public static void btnClick(Context context, String pageTile, String btn_name) {
        // This map always holds two entries, so it passes the empty check even if both names are
        // null.
        Map<String, Object> map = new HashMap<>();
        map.put(BtnClick.BTN_NAME, btn_name);
        map.put(BtnClick.PAGE_TITLE, pageTile);
        AnalysysUtils.btnClick(context, map);
    }

    public static void putData(Map<String, Object> map, String key, Object value) {
        // A null map, blank key, null value or empty string leaves the map unchanged; other values
        // such as 0 or false are stored.
        if (map == null || TextUtils.isEmpty(key) || value == null)
            return;
        if (value instanceof String) {
            if (TextUtils.isEmpty((String) value))
                return;
        }
        map.put(key, value);
    }
}
