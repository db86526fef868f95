/* Stand-in for the Analysys (易观方舟) analytics SDK (com.analysys), not served by any registry: own code written from this app's calls. */
package com.analysys;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Nothing is uploaded. The agent keeps what the app sets (config, alias, upload URL, super and
 * profile properties, push IDs, launch source) and the last events tracked, for reading back.
 */
public final class AnalysysAgent {
    /** How many tracked events are kept; older ones are dropped. */
    private static final int MAX_EVENTS = 500;

    private static int debugMode;
    private static AnalysysConfig config;
    private static String alias;
    private static String uploadUrl;
    private static int launchSource;
    private static final Map<String, Object> superProperties = new HashMap<>();
    private static final Map<String, Object> profile = new HashMap<>();
    private static final Map<String, String> pushIds = new HashMap<>();
    private static final List<String> events = new ArrayList<>();

    private AnalysysAgent() {
    }

    public static synchronized void setDebugMode(Context context, int mode) {
        debugMode = mode;
    }

    public static synchronized void init(Context context, AnalysysConfig analysysConfig) {
        config = analysysConfig;
    }

    public static synchronized void alias(Context context, String aliasId) {
        alias = aliasId;
    }

    public static synchronized void setUploadURL(Context context, String url) {
        uploadUrl = url;
    }

    public static synchronized void registerSuperProperties(Context context, Map<String, Object> properties) {
        if (properties != null) {
            superProperties.putAll(properties);
        }
    }

    public static synchronized void profileSet(Context context, String key, Object value) {
        profile.put(key, value);
    }

    public static synchronized void setPushID(Context context, String provider, String pushId) {
        pushIds.put(provider, pushId);
    }

    public static synchronized void launchSource(int source) {
        launchSource = source;
    }

    public static synchronized void track(Context context, String eventName, Map<String, Object> properties) {
        record(eventName + (properties == null ? "" : " " + properties));
    }

    public static synchronized void pageView(Context context, String pageName) {
        record("$pageview " + pageName);
    }

    public static synchronized void trackCampaign(Context context, String campaign, boolean isClick) {
        record("$campaign " + campaign + (isClick ? " click" : " received"));
    }

    /** Hybrid (web page) tracking: the stand-in leaves the web view as it is. */
    public static void setHybridModel(Context context, Object webView) {
    }

    public static void resetHybridModel(Context context, Object webView) {
    }

    /** Answers false: no URL is taken over by the stand-in. */
    public static boolean interceptUrl(Context context, String url, Object webView) {
        return false;
    }

    private static void record(String event) {
        events.add(event);
        if (events.size() > MAX_EVENTS) {
            events.remove(0);
        }
    }

    public static synchronized AnalysysConfig getConfig() {
        return config;
    }

    public static synchronized String getAlias() {
        return alias;
    }

    public static synchronized String getUploadURL() {
        return uploadUrl;
    }

    public static synchronized int getDebugMode() {
        return debugMode;
    }

    public static synchronized int getLaunchSource() {
        return launchSource;
    }

    public static synchronized Map<String, Object> getSuperProperties() {
        return new HashMap<>(superProperties);
    }

    public static synchronized Map<String, Object> getProfile() {
        return new HashMap<>(profile);
    }

    public static synchronized Map<String, String> getPushIds() {
        return new HashMap<>(pushIds);
    }

    /** The events tracked so far (name and properties), oldest first. */
    public static synchronized List<String> getTrackedEvents() {
        return new ArrayList<>(events);
    }
}
