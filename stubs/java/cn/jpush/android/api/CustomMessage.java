// Stand-in for JPush (cn.jpush.android), not served by any registry: only the members this app calls.
package cn.jpush.android.api;

/** A custom (in-app, not shown) push message; extra is its JSON payload. */
public class CustomMessage {
    public String extra;
    public String message;
}
