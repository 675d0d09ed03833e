// Stand-in for the BeiZi ad SDK (com.beizi.fusion), not served by any registry: only the members this app calls.
package com.beizi.fusion;

import android.content.Context;

public class NativeUnifiedAd {
    private final NativeUnifiedAdListener listener;

    public NativeUnifiedAd(Context context, String spaceId, NativeUnifiedAdListener listener, long timeout, int count) {
        this.listener = listener;
    }

    public void loadAd() {
        NoAd.post(() -> listener.onAdFailed(NoAd.CODE));
    }

    public void resume() {
    }

    public void destroy() {
    }
}
