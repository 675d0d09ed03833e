/*
 * Works like the floating-ad screen but for a notification-style native ad. A button tap destroys
 * any previous ad and builds a new one with a logging listener that shows failures as a toast with
 * the error code. onResume and onPause also write lifecycle lines under the same log tag, so
 * screen transitions can be matched against ad callbacks. onDestroy releases whichever ad the
 * field last held.
 */
package com.ads.demo;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.beizi.fusion.NativeNotificationAd;
import com.beizi.fusion.NativeNotificationAdListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class NativeNotificationAdActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "NativeNotificationAdActivity";

    /**
     * Holds the current ad, or null before the first tap. loadAd and onDestroy both read it, and
     * destroy is only called when it is non-null.
     */
    private NativeNotificationAd mNativeNotificationAd;
    private Button mBtnLoadAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_native_notification_ad);
        mBtnLoadAd = findViewById(R.id.load_ad);
        mBtnLoadAd.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.load_ad) {
            loadAd();
        }
        // Reports the click to the analytics helper for any view, after loadAd has run for the
        // load button.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onResume() {
        // Written before super.onResume, so this line appears in the log ahead of anything the
        // superclass triggers.
        Log.i("BeiZisDemo", TAG +" NativeNotificationAdActivity onResume ");
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Written before super.onPause, which mirrors the ordering used in onResume.
        Log.i("BeiZisDemo", TAG +" NativeNotificationAdActivity onPause ");
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mNativeNotificationAd != null) {
            // Called before super.onDestroy, so the ad is released while the activity is still
            // valid.
            mNativeNotificationAd.destroy();
        }
        super.onDestroy();
    }


    private void loadAd() {
        if (mNativeNotificationAd != null) {
            // Keeps at most one live ad. Without this, the previous instance would be left
            // undestroyed once the field is overwritten.
            mNativeNotificationAd.destroy();
        }
        mNativeNotificationAd = new NativeNotificationAd(this, Constants.SPACE_ID_NATIVENOTIFICATION,
                new NativeNotificationAdListener() {
                    @Override
                    public void onAdFailed(int i) {
                        Log.i("BeiZisDemo", TAG +" NativeNotification ad onAdFailed "+i);
                        // Appends the numeric failure code to the localized failure text and shows
                        // it for the long duration.
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.load_ad_fail)+ "，错误码 = " + i, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onAdShown() {
                        Log.i("BeiZisDemo", TAG +" NativeNotification ad onAdShown");
                    }

                    @Override
                    public void onAdClosed() {
                        Log.i("BeiZisDemo", TAG +" NativeNotification ad onAdClosed");
                    }

                    @Override
                    public void onAdClick() {
                        Log.i("BeiZisDemo", TAG +" NativeNotification ad onAdClick");
                    }

                });
    }
}
