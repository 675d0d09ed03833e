// Stand-in for the BeiZi ad SDK (com.beizi.fusion), not served by any registry: only the members this app calls.
package com.beizi.fusion;

import android.content.Context;

public class DrawAd {
    private final NativeAdListener listener;

    public DrawAd(Context context, String spaceId, NativeAdListener listener, long timeout) {
        this.listener = listener;
    }

    public void loadAd(float widthDp, float heightDp) {
        NoAd.post(() -> listener.onAdFailed(NoAd.CODE));
    }

    public void destroy() {
    }
}
