// Stand-in for JPush (cn.jpush.android), not served by any registry: only the members this app calls.
package cn.jpush.android.api;

/** A notification the push service showed; notificationExtras is its custom JSON payload. */
public class NotificationMessage {
    public String notificationExtras;
    public String notificationTitle;
    public String notificationContent;
}
