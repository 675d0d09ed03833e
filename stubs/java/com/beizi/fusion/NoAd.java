// Stand-in for the BeiZi ad SDK (com.beizi.fusion), not served by any registry: only the members this app calls.
package com.beizi.fusion;

import android.os.Handler;
import android.os.Looper;

/** The stand-in SDK has no ads: every request ends with a "no ad" answer, posted on the main thread. */
final class NoAd {
    static final int CODE = -1;

    static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
