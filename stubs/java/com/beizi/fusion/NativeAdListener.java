// Stand-in for the BeiZi ad SDK (com.beizi.fusion), not served by any registry: only the members this app calls.
package com.beizi.fusion;

import android.view.View;

public interface NativeAdListener {
    void onAdFailed(int code);

    void onAdLoaded(View adView);

    void onAdShown();

    void onAdClosed();

    void onAdClosed(View adView);

    void onAdClick();
}
