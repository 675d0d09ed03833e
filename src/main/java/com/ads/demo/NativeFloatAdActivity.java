/*
 * Shows a single load button that creates a floating native ad. Each tap destroys any earlier ad
 * and builds a new one for this activity and a configured space id. Its listener logs show, close
 * and click events, and on failure it shows a toast with the error code. The one ad field is
 * shared between loadAd and onDestroy, so the latest ad is the one released when the activity
 * ends.
 */
package com.ads.demo;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.beizi.fusion.NativeFloatAd;
import com.beizi.fusion.NativeFloatAdListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class NativeFloatAdActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "NativeFloatAdActivity";

    /**
     * Null until the first tap. After that it holds only the most recent ad, because loadAd
     * destroys the old one before it reassigns the field.
     */
    private NativeFloatAd mNativeFloatAd;
    private Button mBtnLoadAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_native_float_ad);
        mBtnLoadAd = findViewById(R.id.load_ad);
        mBtnLoadAd.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.load_ad) {
            loadAd();
        }
        // Called for every click that reaches this listener, after any load has started. The
        // analytics report runs even when the id is not the load button.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onDestroy() {
        if (mNativeFloatAd != null) {
            mNativeFloatAd.destroy();
        }
        super.onDestroy();
    }


    private void loadAd() {
        // Without this destroy, the replaced ad would stay alive and onDestroy could no longer
        // reach it, since the field is about to be overwritten.
        if (mNativeFloatAd != null) {
            mNativeFloatAd.destroy();
        }
        // The ad is only constructed here. This activity makes no separate load call.
        mNativeFloatAd = new NativeFloatAd(NativeFloatAdActivity.this, Constants.SPACE_ID_NATIVEFLOAT,
                new NativeFloatAdListener() {
                    @Override
                    public void onAdFailed(int i) {
                        Log.i("BeiZisDemo", TAG +" NativeFloat ad onAdFailed "+i);
                        // Uses the application context, so the toast is not tied to this activity.
                        // The error code i is appended unchanged.
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.load_ad_fail)+ "，错误码 = " + i, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onAdShown() {
                        Log.i("BeiZisDemo", TAG +" NativeFloat ad onAdShown");
                    }

                    @Override
                    public void onAdClosed() {
                        Log.i("BeiZisDemo", TAG +" NativeFloat ad onAdClosed");
                    }

                    @Override
                    public void onAdClick() {
                        Log.i("BeiZisDemo", TAG +" NativeFloat ad onAdClick");
                    }

                });
    }
}
