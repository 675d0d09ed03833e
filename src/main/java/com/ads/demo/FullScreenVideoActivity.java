/*
 * A demo screen for the BeiZi full-screen video ad, with two buttons sharing one click handler.
 * load_ad replaces any earlier ad with a new request. show_ad plays the ad only once the SDK
 * reports it loaded. Load results go to the log and a toast, and mFullScreenVideoAd keeps the
 * current ad so that the next load and onDestroy can destroy it.
 */
package com.ads.demo;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ads.demo.databinding.ActivityFullScreenVideoBinding;
import com.beizi.fusion.AdListener;
import com.beizi.fusion.FullScreenVideoAd;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/** load_ad requests a full-screen video ad; show_ad plays it once loaded. */
public class FullScreenVideoActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "FullScreenVideoActivity";
    private FullScreenVideoAd mFullScreenVideoAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityFullScreenVideoBinding binding = ActivityFullScreenVideoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.loadAd.setOnClickListener(this);
        binding.showAd.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The buttons are told apart by view id; a click on any other view is only tracked.
        if (v.getId() == R.id.load_ad) {
            loadAd();
        } else if (v.getId() == R.id.show_ad) {
            // Without a loaded ad, whether none was requested, it is still loading or it failed,
            // the tap only shows the load failure toast.
            if (mFullScreenVideoAd != null && mFullScreenVideoAd.isLoaded()) {
                mFullScreenVideoAd.showAd(this);
            } else {
                Toast.makeText(this, R.string.load_ad_fail, Toast.LENGTH_LONG).show();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void loadAd() {
        // The old ad is destroyed before the new one replaces it, so only one is held at a time.
        if (mFullScreenVideoAd != null) {
            mFullScreenVideoAd.destroy();
        }
        mFullScreenVideoAd = new FullScreenVideoAd(this, Constants.SPACE_ID_FULLSCREENVIDEO, new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.i("BeiZisDemo", TAG + " onAdLoaded");
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.load_ad_success), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onAdShown() {
                Log.i("BeiZisDemo", TAG + " onAdShown");
            }

            @Override
            public void onAdFailedToLoad(int ret) {
                Log.i("BeiZisDemo", TAG + " onAdFailedToLoad " + ret);
                // The toast appends the SDK's error code to the load failure text.
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.load_ad_fail) + "，错误码 = " + ret, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onAdClicked() {
                Log.i("BeiZisDemo", TAG + " onAdClicked");
            }

            @Override
            public void onAdClosed() {
                Log.i("BeiZisDemo", TAG + " onAdClosed");
            }

            @Override
            public void onAdTick(long l) {
            }
        }, 10000L);
        mFullScreenVideoAd.loadAd();
    }

    @Override
    protected void onDestroy() {
        // Releases the last ad held, if any load was started.
        if (mFullScreenVideoAd != null) {
            mFullScreenVideoAd.destroy();
        }
        super.onDestroy();
    }
}
