/*
 * Demo menu screen: on creation it may ask for storage permission, then wires each button to open
 * one ad-format demo activity and report the click to the analytics SDK. A static flag written by
 * the splash screen decides whether a splash click-eye object is created at the end of onCreate.
 * The permission and result callbacks only defer to the framework, so the menu works the same
 * whether or not the permission is granted.
 */
package com.ads.demo;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ads.demo.draw.DrawAdActivity;
import com.beizi.fusion.SplashAd;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class MainActivityAD1 extends AppCompatActivity {
    /**
     * Static so the splash screen can write it before this activity exists: SplashActivitygg sets
     * it to false, then to whatever its click-eye listener reports. It is read only once, at the
     * end of onCreate, so only the value at creation time matters.
     */
    public static boolean mIsSupportClickEye = false;
    private Button mBtnNativeAdDemo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_ad1);

        // 权限请求
        if ((ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED)
                && (!ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
            // Request code 1 is not checked anywhere here. The request is made only when the
            // permission is missing and no rationale is due, so a user who denied it earlier is
            // not asked again from this screen.
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }

        // Every button below follows the same pattern: build an explicit Intent for one demo
        // activity, start it, then record the click with the analytics helper.
        Button splashBtn = (Button) findViewById(R.id.splash_demo);
        splashBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivityAD1.this, SplashActivitygg.class);
                startActivity(intent);
                // startActivity only queues the launch, so recording the click afterwards still
                // happens while this screen is in front.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        mBtnNativeAdDemo = findViewById(R.id.native_ad_demo);
        mBtnNativeAdDemo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivityAD1.this, NativeAdDemoActivity.class);
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        Button unifiedCustomAdBtn = findViewById(R.id.unified_custom_ad_demo);
        unifiedCustomAdBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivityAD1.this, UnifiedCustomAdActivity.class);
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        Button bannerAdBtn = findViewById(R.id.banner_ad_demo);
        bannerAdBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivityAD1.this, BannerAdActivity.class);
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        Button fullScreenVideoBtn = findViewById(R.id.full_screen_video_demo);
        fullScreenVideoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivityAD1.this, FullScreenVideoActivity.class);
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        Button drawAdBtn = findViewById(R.id.draw_ad_demo);
        drawAdBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivityAD1.this, DrawAdActivity.class);
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        Button interstitialAdBtn = findViewById(R.id.interstitial_ad_demo);
        interstitialAdBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivityAD1.this, InterstitialActivity.class);
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        Button nativeNotificationAdBtn = findViewById(R.id.native_notification_ad_demo);
        nativeNotificationAdBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivityAD1.this, NativeNotificationAdActivity.class);
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        Button nativeFloatAdBtn = findViewById(R.id.native_float_ad_demo);
        nativeFloatAdBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivityAD1.this, NativeFloatAdActivity.class);
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        Button nativeUnifiedAdBtn = findViewById(R.id.native_unified_ad_demo);
        nativeUnifiedAdBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivityAD1.this, NativeUnifiedAdActivity.class);
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // True only if the splash screen's click-eye listener reported support before this
        // activity was created.
        if (mIsSupportClickEye) {
            // The object is not kept; everything it does happens in its constructor, which takes
            // this activity and the fixed id.
            new SplashAd.SplashClickEye(MainActivityAD1.this, "103222");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    /**
     * Takes a View so it can be used as an XML onClick handler; it opens the rewarded-video demo.
     */
    public void toRewardVideo(View view){
        startActivity(new Intent(this, RewardedVideoActivity.class));
    }
}
