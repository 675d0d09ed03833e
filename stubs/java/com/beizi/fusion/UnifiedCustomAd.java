// Stand-in for the BeiZi ad SDK (com.beizi.fusion), not served by any registry: only the members this app calls.
package com.beizi.fusion;

import android.app.Activity;
import android.content.Context;

public class UnifiedCustomAd {
    private final NativeAdListener listener;

    public UnifiedCustomAd(Context context, String spaceId, NativeAdListener listener, long timeout, int mode) {
        this.listener = listener;
    }

    public void loadAd() {
        NoAd.post(() -> listener.onAdFailed(NoAd.CODE));
    }

    public boolean isLoaded() {
        return false;
    }

    public void showAd(Activity activity) {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
