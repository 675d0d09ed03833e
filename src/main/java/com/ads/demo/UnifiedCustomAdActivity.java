/*
 * Two buttons each load a custom ad through the same SDK class and differ in how the result
 * reaches the screen. The first loader asks the ad object to show itself once it has loaded. The
 * second puts the view passed to onAdLoaded into the ad container and takes it out again on the
 * close callbacks. Both loaders share the single mUnifiedCustomAd field, destroying any previous
 * instance before creating a new one, and onResume and onDestroy forward to whichever instance is
 * current. Two static helpers convert pixel values using the system display density.
 */
package com.ads.demo;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.beizi.fusion.NativeAdListener;
import com.beizi.fusion.UnifiedCustomAd;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class UnifiedCustomAdActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "UnifiedCustomAdActivity";
    private Button mBtnLoadAd;
    private Button mBtnUnifiedCustomLoadAd;
    private FrameLayout mAdContainer;
    /**
     * Shared by both loaders and replaced on every load, so only the last instance created
     * receives resume and destroy.
     */
    private UnifiedCustomAd mUnifiedCustomAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_native_ad);
        mBtnLoadAd = (Button) this.findViewById(R.id.load_ad);
        mBtnUnifiedCustomLoadAd = (Button)this.findViewById(R.id.load_unified_custom_ad);
        mBtnLoadAd.setOnClickListener(this);
        mBtnUnifiedCustomLoadAd.setOnClickListener(this);
        // Forces the second button visible and sets both labels from string resources, overriding
        // whatever the layout declares.
        mBtnUnifiedCustomLoadAd.setVisibility(View.VISIBLE);
        mAdContainer = (FrameLayout)findViewById(R.id.ad_container);
        mBtnLoadAd.setText(getResources().getString(R.string.unified_custom_ad_demo));
        mBtnUnifiedCustomLoadAd.setText(getResources().getString(R.string.load_unified_custom_ad_owner));
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id; a click from any other view loads nothing but is still
        // tracked.
        final int id = v.getId();
        if (id == R.id.load_ad) {
            loadAd();
        } else if (id == R.id.load_unified_custom_ad) {
            loadAdTwo();
        }
        //神策埋点代码
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (mUnifiedCustomAd != null) {
            mUnifiedCustomAd.resume();
        }
    }

    @Override
    protected void onDestroy() {
        if (mUnifiedCustomAd != null) {
            mUnifiedCustomAd.destroy();
        }
        super.onDestroy();
    }

    private void loadAd() {

        // 广告拉取结果接收类
        NativeAdListener nativeAdlistener = new NativeAdListener() {
            @Override
            public void onAdLoaded(View adView) {
                // 广告拉取成功回调
                Log.i("BeiZisDemo", TAG + " Native ad onAdLoaded");
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.load_ad_success), Toast.LENGTH_LONG).show();
                // The adView argument is unused in this flow; the ad shows itself only if the
                // current instance reports it is loaded.
                if (mUnifiedCustomAd != null && mUnifiedCustomAd.isLoaded()) {
                    // 展示广告
                    mUnifiedCustomAd.showAd(UnifiedCustomAdActivity.this);
                }
            }

            @Override
            public void onAdFailed(int errorCode) {
                // 广告拉取失败回调
                Log.i("BeiZisDemo", TAG + " Native ad onAdFailed " + errorCode);
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.load_ad_fail) + "，错误码 = " + errorCode, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onAdShown() {
                // 广告曝光回调
                Log.i("BeiZisDemo", TAG + " Native ad onAdShown");
            }

            @Override
            public void onAdClick() {
                // 广告点击回调
                Log.i("BeiZisDemo", TAG + " Native ad onAdClick");
            }

            @Override
            public void onAdClosed() {
                // 广告关闭回调
                Log.i("BeiZisDemo", TAG + " Native ad onAdClosed");
            }

            @Override
            public void onAdClosed(View view) {
                // 广告关闭回调方法，这方法是view关闭后的回调
                Log.i("BeiZisDemo", TAG + " Native ad onAdClosed with view");
            }
        };
        if (mUnifiedCustomAd != null) {
            mUnifiedCustomAd.destroy();
        }
        // This differs from loadAdTwo only in its listener and in the last constructor argument,
        // which is 1 here and 2 there.
        mUnifiedCustomAd = new UnifiedCustomAd(this, "104593", nativeAdlistener, 5000L, 1);
        mUnifiedCustomAd.loadAd();
    }

    private void loadAdTwo() {

        // 广告拉取结果接收类
        NativeAdListener nativeAdlistener = new NativeAdListener() {
            @Override
            public void onAdLoaded(View adView) {
                // 广告拉取成功回调
                Log.i("BeiZisDemo", TAG + " Native ad onAdLoaded");
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.load_ad_success), Toast.LENGTH_LONG).show();

                // Clears any earlier ad view so the container holds only the newest one; without
                // this, repeated loads would stack views.
                if (mAdContainer.getChildCount() > 0) {
                    mAdContainer.removeAllViews();
                }

                // 渲染广告视图
                mAdContainer.addView(adView);
            }

            @Override
            public void onAdFailed(int errorCode) {
                // 广告拉取失败回调
                Log.i("BeiZisDemo", TAG + " Native ad onAdFailed " + errorCode);
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.load_ad_fail) + "，错误码 = " + errorCode, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onAdShown() {
                // 广告曝光回调
                Log.i("BeiZisDemo", TAG + " Native ad onAdShown");
            }

            @Override
            public void onAdClick() {
                // 广告点击回调
                Log.i("BeiZisDemo", TAG + " Native ad onAdClick");
            }

            @Override
            public void onAdClosed() {
                // 广告关闭回调
                Log.i("BeiZisDemo", TAG + " Native ad onAdClosed");
                // A close without a view empties the whole container.
                if (mAdContainer != null && mAdContainer.getChildCount() > 0) {
                    mAdContainer.removeAllViews();
                }
            }

			@Override
            public void onAdClosed(View view) {
                // 广告关闭回调方法，这方法是view关闭后的回调
                Log.i("BeiZisDemo", TAG + " Native ad onAdClosed with view");
                // Removes only the closed view, and does nothing when the view is null or the
                // container is already empty.
                if (mAdContainer != null && mAdContainer.getChildCount() > 0 && view != null) {
                    mAdContainer.removeView(view);
                }
            }

        };
        // Destroys the instance left by either loader before the field is overwritten.
        if (mUnifiedCustomAd != null) {
            mUnifiedCustomAd.destroy();
        }
        mUnifiedCustomAd = new UnifiedCustomAd(this, "104593", nativeAdlistener, 5000L, 2);
        mUnifiedCustomAd.loadAd();
    }

    /**
     * 获取屏幕宽度（dp）
     */
    public static float getScreenWidthDp() {
        // Reads density from the system resources rather than this activity, and falls back to 1
        // when the density is zero or negative.
        float density = Resources.getSystem().getDisplayMetrics().density;
        // density 无效时按 1 处理
        if (density <= 0) {
            density = 1.0f;
        }
        // Example: 1080 px at density 3.0 gives 360 + 0.5 = 360.5, which is returned as a float
        // without truncation, unlike px2dip.
        return (Resources.getSystem().getDisplayMetrics().widthPixels / density + 0.5f);
    }


    /**
     * 根据设备的分辨率从 px(像素) 的单位 转成为 dp--像素转dp
     */
    public static int px2dip(float pxValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest whole number: 100
        // px at density 3.0 gives 33.33 + 0.5 = 33.83, which is cast to 33.
        return (int) (pxValue / scale + 0.5f);
    }

}
