// Stand-in for the BeiZi ad SDK (com.beizi.fusion), not served by any registry: only the members this app calls.
package com.beizi.fusion;

import android.app.Activity;
import android.content.Context;

public class RewardedVideoAd {
    private final RewardedVideoAdListener listener;

    public RewardedVideoAd(Context context, String spaceId, RewardedVideoAdListener listener, long timeout, int count) {
        this.listener = listener;
    }

    public void loadAd() {
        NoAd.post(() -> listener.onRewardedVideoAdFailedToLoad(NoAd.CODE));
    }

    public boolean isLoaded() {
        return false;
    }

    public void showAd(Activity activity) {
    }

    public void destroy() {
    }
}
