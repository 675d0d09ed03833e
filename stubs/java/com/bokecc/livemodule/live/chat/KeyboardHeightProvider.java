// Stand-in for the CC live module (com.bokecc.livemodule), not served by any registry: only the members this app calls.
package com.bokecc.livemodule.live.chat;

import android.app.Activity;

/** Watches the soft keyboard of an activity (the stand-in measures nothing). */
public class KeyboardHeightProvider {
    public KeyboardHeightProvider(Activity activity) {
    }
}
