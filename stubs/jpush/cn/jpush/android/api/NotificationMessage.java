// Stand-in for JPush (cn.jpush.android): a notification as the receivers get it.
package cn.jpush.android.api;

public class NotificationMessage {
    public String notificationTitle;
    public String notificationContent;
    /** JSON text of the push's extra fields. */
    public String notificationExtras;
}
