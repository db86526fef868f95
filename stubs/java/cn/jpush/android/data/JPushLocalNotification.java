/* Stand-in for the JPush SDK (cn.jpush.android), not served by any registry: own code written from this app's calls. */
package cn.jpush.android.data;

/** A notification the app schedules on the device for a given time. */
public class JPushLocalNotification {
    private long builderId;
    private String title;
    private String content;
    private long notificationId;
    private long broadcastTime;

    public void setBuilderId(long builderId) {
        this.builderId = builderId;
    }

    public long getBuilderId() {
        return builderId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setNotificationId(long notificationId) {
        this.notificationId = notificationId;
    }

    public long getNotificationId() {
        return notificationId;
    }

    /** When to show it, in milliseconds since the epoch. */
    public void setBroadcastTime(long broadcastTime) {
        this.broadcastTime = broadcastTime;
    }

    public long getBroadcastTime() {
        return broadcastTime;
    }
}
