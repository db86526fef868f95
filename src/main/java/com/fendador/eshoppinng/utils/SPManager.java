/*
 * Hands out one SPManager per preferences file name from a synchronized map, so repeated get calls
 * with the same name share an instance; each read or write looks up the SharedPreferences file
 * again through App.
 */
package com.fendador.eshoppinng.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * One instance per shared-preferences file name, on the application context held by App.
 */
public class SPManager {

    private static final Map<String, SPManager> INSTANCES = new HashMap<>();

    private final String mName;

    private SPManager(String name) {
        mName = name;
    }

    public static synchronized SPManager get(String name) {
        SPManager manager = INSTANCES.get(name);
        if (manager == null) {
            manager = new SPManager(name);
            INSTANCES.put(name, manager);
        }
        return manager;
    }

    private SharedPreferences prefs() {
        return App.getInstance().getAppContext().getSharedPreferences(mName, Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so
        // the caller does not wait for storage.
        prefs().edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public void remove(String key) {
        prefs().edit().remove(key).apply();
    }
}
