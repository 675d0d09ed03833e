// Stand-in for the BeiZi ad SDK (com.beizi.fusion), not served by any registry: only the members this app calls.
package com.beizi.fusion;

import android.content.Context;
import android.view.ViewGroup;

public class SplashAd {
    private final AdListener listener;

    public SplashAd(Context context, ViewGroup skipView, String spaceId, AdListener listener, long totalTime) {
        this.listener = listener;
    }

    /**
     * Posts onAdFailedToLoad on the main thread and loads nothing, whereas the library requests a
     * splash ad.
     */
    public void loadAd(int widthDp, int heightDp) {
        NoAd.post(() -> listener.onAdFailedToLoad(NoAd.CODE));
    }

    /**
     * Shows nothing in this stub; in the library, this shows the loaded splash in the container.
     */
    public void show(ViewGroup container) {
    }

    public void reportNotShow() {
    }

    public void cancel(Context context) {
    }

    public void setSplashClickEyeListener(SplashClickEyeListener listener) {
    }

    public interface SplashClickEyeListener {
        void onSplashClickEyeAnimationFinish();

        void isSupportSplashClickEye(boolean isSupport);
    }

    public static class SplashClickEye {
        public SplashClickEye(Context context, String spaceId) {
        }
    }
}
