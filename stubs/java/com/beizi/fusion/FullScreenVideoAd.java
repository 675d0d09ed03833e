// Stand-in for the BeiZi ad SDK (com.beizi.fusion), not served by any registry: only the members this app calls.
package com.beizi.fusion;

import android.app.Activity;
import android.content.Context;

public class FullScreenVideoAd {
    private final AdListener listener;

    public FullScreenVideoAd(Context context, String spaceId, AdListener listener, long timeout) {
        this.listener = listener;
    }

    public void loadAd() {
        NoAd.post(() -> listener.onAdFailedToLoad(NoAd.CODE));
    }

    public boolean isLoaded() {
        return false;
    }

    public void showAd(Activity activity) {
    }

    public void destroy() {
    }
}
