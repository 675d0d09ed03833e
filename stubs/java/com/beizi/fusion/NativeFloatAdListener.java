// Stand-in for the BeiZi ad SDK (com.beizi.fusion), not served by any registry: only the members this app calls.
package com.beizi.fusion;

public interface NativeFloatAdListener {
    void onAdFailed(int code);

    void onAdShown();

    void onAdClosed();

    void onAdClick();
}
