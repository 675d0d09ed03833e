/*
 * Splash screen: it loads a splash ad, shows it in adsParent, and then opens MainActivityAD1 and
 * finishes. A failed load jumps at once. A closed ad goes through jumpWhenCanClick, where
 * canJumpImmediately, set true in onResume and false in onPause, delays the jump until the screen
 * is back in front if the ad closed while it was paused. The click-eye listener copies the SDK's
 * support answer into MainActivityAD1's static flag.
 */
package com.ads.demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.beizi.fusion.AdListener;
import com.beizi.fusion.SplashAd;
import com.gyf.immersionbar.ImmersionBar;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class SplashActivitygg extends Activity {
    /**
     * Never assigned in this class, so the SplashAd constructor receives null for this argument.
     */
    private View mSkipView;
    private FrameLayout adsParent;
    private SplashAd splashAd;
    //开屏广告结束时间
    private int mTotalTime = 5 * 1000;
    // 控制关闭广告后能否立即跳转到首页
    public boolean canJumpImmediately = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBarScreen();
        setContentView(R.layout.activity_splash);
        adsParent = (FrameLayout) this.findViewById(R.id.adsFl);

        splashAd = new SplashAd(this, (ViewGroup) mSkipView, Constants.SPACE_ID_SPLASH, new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.i("BeiZisDemo", "onAdLoaded");
                // Skips the show step if the callback arrives before the constructor's result has
                // been stored in splashAd.
                if (splashAd != null) {
                    // 开发者自定义的广告展示逻辑
                    if (isDecideToShow()) {
                        splashAd.show(adsParent);
                    }else{
                        // 不展示时上报未展示
                        splashAd.reportNotShow();
                    }
                }
            }

            @Override
            public void onAdShown() {
                Log.i("BeiZisDemo", "onAdShown");
            }

            @Override
            public void onAdFailedToLoad(int ret) {
                Log.i("BeiZisDemo", "onAdFailedToLoad:" + ret);
                // Failure skips the pause-aware path and goes straight to the main screen.
                jump();
            }

            @Override
            public void onAdClicked() {
                Log.i("BeiZisDemo", "onAdClick");
            }

            @Override
            public void onAdClosed() {
                Log.i("BeiZisDemo", "onAdClosed");
                jumpWhenCanClick();
            }

            @Override
            public void onAdTick(long l) {

            }

        },mTotalTime);
        // Both sizes are in dp and truncated to int; the height is 100 dp less than the screen, so
        // an 800 dp tall screen requests 700.
        splashAd.loadAd((int) UiUtil.getScreenWidthDp(this), (int) (UiUtil.getScreenHeightDp(this) - 100));

        // Reset before the listener is registered, so a true value from an earlier splash does not
        // remain if this ad never reports support.
        MainActivityAD1.mIsSupportClickEye=false;
        splashAd.setSplashClickEyeListener(new SplashAd.SplashClickEyeListener() {
            @Override
            public void onSplashClickEyeAnimationFinish() {
                Log.i("BeiZisDemo", "onSplashClickEyeAnimationFinish");
            }

            @Override
            public void isSupportSplashClickEye(boolean isSupport) {
                Log.i("BeiZisDemo", "isSupportSplashClickEye isSupport == " + isSupport);
                MainActivityAD1.mIsSupportClickEye = isSupport;
            }
        });
    }
    public void setBarScreen() {
        ImmersionBar mSImmersionBar=ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .transparentStatusBar();
        if(isBarDarkFont()){
            mSImmersionBar.statusBarDarkFont(true, 0.2f);
        }
        mSImmersionBar.init();
    }
    /**
     * If the screen is in front (onResume set the flag true), the ad close opens the main screen
     * at once. If it closed while paused, the flag is false, so this call only sets it to true,
     * and the next onResume calls back in and performs the jump.
     */
    private void jumpWhenCanClick() {
        Log.d("BeiZisDemo", "jumpWhenCanClick canJumpImmediately== " + canJumpImmediately);
        if (canJumpImmediately) {
            startActivity(new Intent(this, MainActivityAD1.class));
            this.finish();
        } else {
            canJumpImmediately = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("BeiZisDemo", "onResume canJumpImmediately== " + canJumpImmediately);
        if (canJumpImmediately) {
            jumpWhenCanClick();
        }
        // Stays true while in front, so an ad close during that time jumps immediately.
        canJumpImmediately = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d("BeiZisDemo", "onPause canJumpImmediately== " + canJumpImmediately);
        // Makes an ad close that happens in the background wait for the next onResume.
        canJumpImmediately = false;
    }

    private void jump() {
        startActivity(new Intent(this, MainActivityAD1.class));
        this.finish();
    }

    @Override
    protected void onDestroy() {
        if (splashAd != null) {
            // Releases the ad whether the activity ends by jumping or in some other way.
            splashAd.cancel(this);
        }
        super.onDestroy();
    }

    /* 开屏页屏蔽返回键和Home键 */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so back does not leave the splash before it jumps.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 是否展示已加载的广告
     *
     * @return 是否决定展示广告， true：展示，false：不展示
     */
    private boolean isDecideToShow() {
        // Always true, so every loaded ad is shown and the reportNotShow branch is not reached.
        return true;
    }

    /**
     * 是否将statusBar 字体颜色设置为深色
     *
     * @return true 表示黑色字体  false 表示白色字体
     */
    public boolean isBarDarkFont() {
        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }

}
