/* Stand-in for the HeZi ad SDK (com.pelnovik.hezisdk), not served by any registry: own code written from this app's calls. */
package com.pelnovik.hezisdk.utils;

/**
 * Where ad requests go. No outside host: the base is the system property mall.url (the local
 * stand-in server) when set, else empty, which no request can reach.
 */
public final class HzSDKUrlConstants {
    public static String baseUrl = readBaseUrl();
    public static String triggerPath = "/hzsdk/trigger";
    public static String bannerPath = "/hzsdk/banner";
    public static String postPath = "/hzsdk/post";

    private HzSDKUrlConstants() {
    }

    /** Reads mall.url again (HzSDK.init calls it). */
    public static void reload() {
        baseUrl = readBaseUrl();
    }

    private static String readBaseUrl() {
        String url = System.getProperty("mall.url", "").trim();
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }
}
