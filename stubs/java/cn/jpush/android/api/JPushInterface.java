/* Stand-in for the JPush SDK (cn.jpush.android), not served by any registry: own code written from this app's calls. */
package cn.jpush.android.api;

import android.content.Context;

import cn.jpush.android.data.JPushLocalNotification;

import java.util.ArrayList;
import java.util.List;

/**
 * No push connection is made: the device never registers, so getRegistrationID answers "".
 * Local notifications are kept in a list (not posted). The action and extra names are the
 * broadcast keys the app's receiver reads.
 */
public final class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";

    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    private static boolean initialized;
    private static boolean resumed;
    private static final List<JPushLocalNotification> localNotifications = new ArrayList<>();

    private JPushInterface() {
    }

    public static synchronized void init(Context context) {
        initialized = true;
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }

    /** Not registered with any push server: always "". */
    public static String getRegistrationID(Context context) {
        return "";
    }

    public static synchronized void onResume(Context context) {
        resumed = true;
    }

    public static synchronized void onPause(Context context) {
        resumed = false;
    }

    public static synchronized boolean isResumed() {
        return resumed;
    }

    /** Keeps the notification, replacing one with the same id. */
    public static synchronized void addLocalNotification(Context context, JPushLocalNotification notification) {
        if (notification == null) {
            return;
        }
        removeLocalNotification(context, notification.getNotificationId());
        localNotifications.add(notification);
    }

    public static synchronized void removeLocalNotification(Context context, long notificationId) {
        for (int i = localNotifications.size() - 1; i >= 0; i--) {
            if (localNotifications.get(i).getNotificationId() == notificationId) {
                localNotifications.remove(i);
            }
        }
    }

    public static synchronized List<JPushLocalNotification> getLocalNotifications() {
        return new ArrayList<>(localNotifications);
    }
}
