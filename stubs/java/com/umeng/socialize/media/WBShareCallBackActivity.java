// Stand-in for the Umeng share library (com.umeng.socialize), not served by any registry: only the members this app calls.
package com.umeng.socialize.media;

import android.app.Activity;

/** The screen the Weibo client answers into; with no Weibo client here it does nothing. */
public class WBShareCallBackActivity extends Activity {
}
