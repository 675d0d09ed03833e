// Stand-in for the BeiZi ad SDK (com.beizi.fusion), not served by any registry: only the members this app calls.
package com.beizi.fusion;

import android.content.Context;
import android.view.ViewGroup;

public class BannerAd {
    private final AdListener listener;

    public BannerAd(Context context, String spaceId, AdListener listener, long timeout) {
        this.listener = listener;
    }

    public void loadAd(float widthDp, float heightDp, ViewGroup container) {
        NoAd.post(() -> listener.onAdFailedToLoad(NoAd.CODE));
    }

    public void destroy() {
    }
}
