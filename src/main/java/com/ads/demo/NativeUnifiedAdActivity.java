/*
 * Loads a unified native ad when a button is tapped and, once it arrives, builds its view from a
 * layout template. Text and images are filled only for fields the response actually provides. The
 * template goes inside the response's own container, which replaces whatever mAdContainer held
 * before. The image, button, title and icon are then registered as click targets. The single ad
 * field receives resume on onResume and destroy on onDestroy or the next load. Two static helpers
 * convert pixels to density-independent units.
 */
package com.ads.demo;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.beizi.ad.internal.utilities.ImageManager;
import com.beizi.fusion.NativeUnifiedAd;
import com.beizi.fusion.NativeUnifiedAdListener;
import com.beizi.fusion.NativeUnifiedAdResponse;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedAdActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "NativeUnifiedAdActivity";

    private NativeUnifiedAd mNativeAd;
    private Button mBtnLoadAd;
    /**
     * Host for the ad view. It is cleared on every successful load, so only the newest ad is
     * shown.
     */
    private FrameLayout mAdContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_native_unified_ad);
        // Sets the window-level hardware acceleration flag before any ad view is attached.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        mBtnLoadAd = (Button) findViewById(R.id.load_native_unified_ad);
        mBtnLoadAd.setOnClickListener(this);

        mAdContainer = (FrameLayout) findViewById(R.id.ad_container);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.load_native_unified_ad) {
            loadAd();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Resumes only the latest ad. It is null until the first tap.
        if (mNativeAd != null) {
            mNativeAd.resume();
        }
    }

    @Override
    protected void onDestroy() {
        if (mNativeAd != null) {
            mNativeAd.destroy();
        }
        super.onDestroy();
    }


    private void loadAd() {
        // Each tap destroys the previous instance before replacing mNativeAd, so only the latest
        // instance is kept and receives resume and destroy.
        if (mNativeAd != null) {
            mNativeAd.destroy();
        }
        mNativeAd = new NativeUnifiedAd(NativeUnifiedAdActivity.this, "104836",
                new NativeUnifiedAdListener() {
                    @Override
                    public void onAdFailed(int i) {
                        Log.i("BeiZisDemo", TAG + " Native ad onAdFailed " + i);
                        Toast.makeText(
                                getApplicationContext(),
                                getResources().getString(R.string.load_ad_fail) + "，错误码 = " + i,
                                Toast.LENGTH_LONG
                        ).show();
                    }

                    @Override
                    public void onAdLoaded(NativeUnifiedAdResponse nativeResponse) {
                        Log.i("BeiZisDemo", TAG + " Native ad onAdLoaded");
                        // Builds and attaches the view before the success toast, so the toast
                        // appears over an already populated container.
                        handleUnifiedView(nativeResponse);
                        Toast.makeText(
                                getApplicationContext(),
                                getResources().getString(R.string.load_ad_success),
                                Toast.LENGTH_LONG
                        ).show();
                    }

                    @Override
                    public void onAdShown() {
                        Log.i("BeiZisDemo", TAG + " Native ad onAdShown");
                    }


                    @Override
                    public void onAdClick() {
                        Log.i("BeiZisDemo", TAG + " Native ad onAdClick");
                    }
                }, 5000L, 1);

        // Loading is started explicitly after construction, and results arrive through the
        // listener above.
        mNativeAd.loadAd();
    }

    private void handleUnifiedView(NativeUnifiedAdResponse response) {
        // Inflated with a null parent, so the root gets no layout params from a parent. The
        // container step below supplies them.
        View v = LayoutInflater.from(this).inflate(R.layout.item_native_unified_ad_view, null);
        ImageView iv = (ImageView) v.findViewById(R.id.item_native_unified_ad_iv);
        FrameLayout videoLayout = (FrameLayout) v.findViewById(R.id.item_native_unified_ad_video_fl);
        ImageView iconIv = (ImageView) v.findViewById(R.id.item_native_unified_ad_icon_iv);
        TextView title = (TextView) v.findViewById(R.id.item_native_unified_ad_title_tv);
        TextView des = (TextView) v.findViewById(R.id.item_native_unified_ad_des_tv);
        Button button = (Button) v.findViewById(R.id.item_native_unified_ad_action_bt);

        Log.e("BeiZisDemo", TAG + "response imageUrl:" + response.getImageUrl() + "\n;IconUrl:" + response.getIconUrl() +
                "\n;getTitle:" + response.getTitle() + "\n;getDescription:" + response.getDescription() +
                "\n;getActionText:" + response.getActionText()+"\n;getMaterialType:" + response.getMaterialType()+
                "\n;isVideo:" + response.isVideo());
        // Each field is set only when non-empty. Otherwise the template's default content stays
        // visible, for example the layout's own button text when getActionText is empty.
        if (!TextUtils.isEmpty(response.getImageUrl())) {
            ImageManager.with(this).load(response.getImageUrl()).into(iv);
        }
        if (!TextUtils.isEmpty(response.getIconUrl())) {
            iconIv.setVisibility(View.VISIBLE);
            ImageManager.with(this).load(response.getIconUrl()).into(iconIv);
        }
        if (!TextUtils.isEmpty(response.getTitle())) {
            title.setText(response.getTitle());
        }
        if (!TextUtils.isEmpty(response.getDescription())) {
            des.setText(response.getDescription());
        }
        if (!TextUtils.isEmpty(response.getActionText())) {
            button.setText(response.getActionText());
        }
        // For video ads the static image is hidden and the response's video view is added at full
        // width, with a fixed height of 600 pixels centered in the frame.
        if (response.isVideo()) {
            iv.setVisibility(View.GONE);
            videoLayout.setVisibility(View.VISIBLE);
            View videoView = response.getVideoView();
            videoLayout.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 600, Gravity.CENTER));
        }

        Object obj = response.getViewContainer();

        // Only a FrameLayout container gets the template. It is given match-parent width and
        // wrap-content height, and its earlier children are removed so repeated calls do not stack
        // views.
        if (obj instanceof FrameLayout) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ((FrameLayout) obj).setLayoutParams(layoutParams);
            ((FrameLayout) obj).removeAllViews();
            ((FrameLayout) obj).addView(v);
        }

        mAdContainer.removeAllViews();
        // The cast expects the container to be a View. Any existing children of mAdContainer are
        // removed first.
        mAdContainer.addView((View) obj);

        // Only these four views are passed as interactive targets. The description text and the
        // video frame are not included.
        List<View> clickViews = new ArrayList<>();
        clickViews.add(iv);
        clickViews.add(button);
        clickViews.add(title);
        clickViews.add(iconIv);
        response.registerViewForInteraction(clickViews);

    }

    /**
     * Divides the width in pixels by density, using 1 when density is zero or negative, then adds
     * 0.5 without truncating. For example, 1080 px at density 3.0 gives 360 + 0.5 = 360.5.
     */
    public static float getScreenWidthDp(Context context) {
        float activityDensity = context.getResources().getDisplayMetrics().density;
        float e = (float) context.getResources().getDisplayMetrics().widthPixels / (activityDensity <= 0.0F ? 1.0F : activityDensity);
        return e + 0.5F;
    }


    /**
     * Rounds to the nearest integer for positive values by adding 0.5 before the int cast. For
     * example, 100 px at density 2.75 gives 36.36 + 0.5 = 36.86, which becomes 36. This has no
     * zero-density guard like the one in getScreenWidthDp.
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
