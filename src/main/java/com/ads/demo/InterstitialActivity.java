/*
 * A demo screen for the BeiZi interstitial ad, where the space id is typed in at run time. load_tv
 * requests an ad for the trimmed text of space_id_et, replacing any earlier one. show_tv shows the
 * ad only after the SDK reports it loaded. Results go to the log and a toast, and mInterstitialAd
 * holds the current ad for showing, for the next load and for onDestroy.
 */
package com.ads.demo;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ads.demo.databinding.ActivityInterstitialBinding;
import com.beizi.fusion.AdListener;
import com.beizi.fusion.InterstitialAd;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/** load_tv requests an interstitial ad for the space id typed in space_id_et; show_tv shows it once loaded. */
public class InterstitialActivity extends AppCompatActivity {

    private static final String TAG = "InterstitialActivity";
    private ActivityInterstitialBinding mBinding;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityInterstitialBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mBinding.loadTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read at tap time and trimmed of surrounding whitespace.
                loadAd(mBinding.spaceIdEt.getText().toString().trim());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mBinding.showTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Showing needs both a requested ad and the SDK's loaded flag; otherwise the tap
                // only shows the load failure toast.
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.showAd(InterstitialActivity.this);
                } else {
                    Toast.makeText(InterstitialActivity.this, R.string.load_ad_fail, Toast.LENGTH_LONG).show();
                }
                // Both taps are reported to Sensors Data after they are handled, whether or not
                // the ad showed.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void loadAd(String spaceId) {
        // Each load destroys the ad before it, so an ad for a new space id fully replaces the old
        // one.
        if (mInterstitialAd != null) {
            mInterstitialAd.destroy();
        }
        // The listener only logs and toasts; closing or clicking the ad changes no state here.
        mInterstitialAd = new InterstitialAd(this, spaceId, new AdListener() {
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
        }, 5000L);
        mInterstitialAd.loadAd();
    }

    @Override
    protected void onDestroy() {
        if (mInterstitialAd != null) {
            // Releases the last ad held, if any load was started.
            mInterstitialAd.destroy();
        }
        super.onDestroy();
    }
}
