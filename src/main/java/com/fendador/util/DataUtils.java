package com.fendador.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Turns a request envelope bean into the flat field map that the Retrofit services post as JSON.
 */
public class DataUtils {

    private DataUtils() {
    }

    /**
     * Each non-null field of the bean becomes one entry: text fields as they are, any nested
     * object or array as its JSON text.
     */
    public static Map<String, String> toMap(Object bean) {
        Map<String, String> map = new LinkedHashMap<>();
        if (bean == null) {
            return map;
        }
        JsonElement tree = new Gson().toJsonTree(bean);
        if (!tree.isJsonObject()) {
            return map;
        }
        JsonObject object = tree.getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            JsonElement value = entry.getValue();
            if (value == null || value.isJsonNull()) {
                continue;
            }
            map.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
        }
        return map;
    }
}
