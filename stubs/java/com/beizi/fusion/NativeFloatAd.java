// Stand-in for the BeiZi ad SDK (com.beizi.fusion), not served by any registry: only the members this app calls.
package com.beizi.fusion;

import android.content.Context;

/** Creating the ad requests it. */
public class NativeFloatAd {
    public NativeFloatAd(Context context, String spaceId, NativeFloatAdListener listener) {
        NoAd.post(() -> listener.onAdFailed(NoAd.CODE));
    }

    public void destroy() {
    }
}
