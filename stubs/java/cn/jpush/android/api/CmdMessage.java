// Stand-in for JPush (cn.jpush.android), not served by any registry: only the members this app calls.
package cn.jpush.android.api;

import android.os.Bundle;

/** The result of a command the push SDK ran: its code and extra data. */
public class CmdMessage {
    public int cmd;
    public Bundle extra;
}
