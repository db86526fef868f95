/* Stand-in for the Umeng analytics SDK (com.umeng.analytics), not served by any registry: own code written from this app's calls. */
package com.umeng.analytics;

import android.content.Context;

/** Nothing is sent: the agent only keeps the page now open and whether activity tracking is on. */
public final class MobclickAgent {
    private static boolean activityDurationTrack = true;
    private static String currentPage;
    private static boolean resumed;

    private MobclickAgent() {
    }

    public static synchronized void openActivityDurationTrack(boolean enabled) {
        activityDurationTrack = enabled;
    }

    public static synchronized void onPageStart(String pageName) {
        currentPage = pageName;
    }

    public static synchronized void onPageEnd(String pageName) {
        if (pageName != null && pageName.equals(currentPage)) {
            currentPage = null;
        }
    }

    public static synchronized void onResume(Context context) {
        resumed = true;
    }

    public static synchronized void onPause(Context context) {
        resumed = false;
    }

    public static synchronized boolean isActivityDurationTrack() {
        return activityDurationTrack;
    }

    public static synchronized String getCurrentPage() {
        return currentPage;
    }

    public static synchronized boolean isResumed() {
        return resumed;
    }
}
