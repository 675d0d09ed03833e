/*
 * A demo screen for the BeiZi banner ad. Each tap on bannerLoad replaces any earlier banner with a
 * new one loaded into adContainer. The listener reports load results by log and toast. The live ad
 * is held in mBannerAd so that the next load and onDestroy can destroy it.
 */
package com.ads.demo;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ads.demo.databinding.ActivityBannerAdBinding;
import com.beizi.fusion.AdListener;
import com.beizi.fusion.BannerAd;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/** Loads a banner ad into ad_container on each tap of banner_load. */
public class BannerAdActivity extends AppCompatActivity {

    private static final String TAG = "BannerAdActivity";
    private ActivityBannerAdBinding mBinding;
    private BannerAd mBannerAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityBannerAdBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mBinding.bannerLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadAd();
                // Reports the tap to Sensors Data analytics after the load has started.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void loadAd() {
        // Destroying the previous ad and emptying the container first keeps one banner at a time
        // in the container.
        if (mBannerAd != null) {
            mBannerAd.destroy();
        }
        mBinding.adContainer.removeAllViews();
        mBannerAd = new BannerAd(this, Constants.SPACE_ID_BANNER, new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.i("BeiZisDemo", TAG + " Banner ad onAdLoaded");
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.load_ad_success), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onAdShown() {
                Log.i("BeiZisDemo", TAG + " Banner ad onAdShown");
            }

            @Override
            public void onAdFailedToLoad(int ret) {
                Log.i("BeiZisDemo", TAG + " Banner ad onAdFailedToLoad " + ret);
                // The failure toast appends the numeric code the SDK passed in.
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.load_ad_fail) + "，错误码 = " + ret, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onAdClicked() {
                Log.i("BeiZisDemo", TAG + " Banner ad onAdClicked");
            }

            @Override
            public void onAdClosed() {
                Log.i("BeiZisDemo", TAG + " Banner ad onAdClosed");
                // A closed banner is taken out of the container, which stays empty until the next
                // tap.
                mBinding.adContainer.removeAllViews();
            }

            @Override
            public void onAdTick(long l) {
            }
        }, 5000L);
        // The banner is requested at the screen width in dp and placed in adContainer.
        mBannerAd.loadAd(UiUtil.getScreenWidthDp(this), 0f, mBinding.adContainer);
    }

    @Override
    protected void onDestroy() {
        // Releases the ad still held, if a load was ever started.
        if (mBannerAd != null) {
            mBannerAd.destroy();
        }
        super.onDestroy();
    }
}
