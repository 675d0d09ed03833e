/*
 * Loads a rewarded video ad when the button is tapped and shows it as soon as the load callback
 * reports success. One field holds the ad and is shared by the click handler, the listener
 * callbacks and onDestroy. Each tap destroys and clears the previous instance before loadAd
 * creates a fresh one, so only the newest instance stays referenced. Clicks and new intents are
 * passed on to the analytics helpers.
 */
package com.ads.demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.beizi.fusion.RewardedVideoAd;
import com.beizi.fusion.RewardedVideoAdListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class RewardedVideoActivity extends Activity {

    private static final String TAG = "RewardedVideoActivity";
	/**
	 * Current ad instance. It is null before the first tap and briefly during a reload, and the
	 * load callback reads it to show the ad.
	 */
	RewardedVideoAd mRewardedVideoAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rewarded_video);

		Button btnLoadAd = (Button) findViewById(R.id.load_ad);
		btnLoadAd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Frees the earlier ad before it is replaced, so repeated taps do not leave an
				// older instance alive while a new load starts.
				if (mRewardedVideoAd != null) {
					mRewardedVideoAd.destroy();
					mRewardedVideoAd = null;
				}
				loadAd();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
	}

	private void loadAd() {
		// The listener is bound at construction, but callbacks only follow the loadAd call below,
		// so the field is already assigned when onRewardedVideoAdLoaded reads it.
		mRewardedVideoAd = new RewardedVideoAd(this, Constants.SPACE_ID_REWARDEDVIDEO, new RewardedVideoAdListener() {
			@Override
			public void onRewardedVideoAdLoaded() {
										// 广告加载成功
				Log.i("BeiZisDemo", "RewardedVideoActivity enter onRewardedVideoAdLoaded");
				Toast.makeText(RewardedVideoActivity.this,R.string.load_ad_success,Toast.LENGTH_LONG).show();
				// Shows the ad on this activity only when the field is set and the SDK reports the
				// ad as ready.
				if (mRewardedVideoAd != null && mRewardedVideoAd.isLoaded()) {
					mRewardedVideoAd.showAd(RewardedVideoActivity.this);
				}
			}

			@Override
			public void onRewardedVideoAdFailedToLoad(int errorCode) {
												// 广告加载失败，errorCode代表错误码
				Log.i("BeiZisDemo", "RewardedVideoActivity enter onRewardedVideoAdFailedToLoad errorCode = " + errorCode);
				Toast.makeText(RewardedVideoActivity.this,R.string.load_rewarded_video_fail,Toast.LENGTH_LONG).show();
			}

			@Override
			public void onRewardedVideoAdShown() {
												// 广告展示
				Log.i("BeiZisDemo", "RewardedVideoActivity enter onRewardedVideoAdShown");
			}

			@Override
			public void onRewarded() {
												// 广告奖励回调，媒体开发者可以在该方法内进行激励发放。
				Log.i("BeiZisDemo", "RewardedVideoActivity enter onRewarded");
				Toast.makeText(RewardedVideoActivity.this,"得到奖励",Toast.LENGTH_LONG).show();
			}

			@Override
			public void onRewardedVideoComplete() {
												// 广告播放完成，媒体开发者可以在此进行视频播放完毕的数据上报
			}

			@Override
			public void onRewardedVideoAdClosed() {
												// 广告关闭，媒体开发者可以进行内容续接
				Log.i("BeiZisDemo", "RewardedVideoActivity enter onRewardedVideoAdClosed");
			}

			@Override
			public void onRewardedVideoClick() {
											//广告被点击，媒体开发者可以在此记录
				Log.i("BeiZisDemo", "RewardedVideoActivity enter onRewardedVideoClick");
			}

		}, 10000L, 1);
		// 加载视频素材
		mRewardedVideoAd.loadAd();
	}

	@Override
	protected void onDestroy() {
		if (mRewardedVideoAd != null) {
			mRewardedVideoAd.destroy();
		}
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Hands the newly delivered intent to the push analytics helper after the framework has
		// processed it.
		PushAutoTrackHelper.onNewIntent(this, intent);
	}
}
