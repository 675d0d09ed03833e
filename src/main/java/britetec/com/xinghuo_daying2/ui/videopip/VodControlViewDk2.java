/*
 * Seek-bar-only control layer for DKPlayer's VideoView. Play states hide it during preparation,
 * after an error or an aborted start, and after completion, and show it when playback starts.
 * Screen-mode changes hide it in normal mode and show it in full screen, so whichever callback
 * runs last decides its visibility. Player ticks drive the seek bar's played and buffered values
 * and are broadcast on the default EventBus. A drag pauses ticks and auto-hide, seeks on release,
 * and on Android 10 and later thickens the bar while held.
 */
package britetec.com.xinghuo_daying2.ui.videopip;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.libxhnet.EventMsg2;
import com.example.libxhnet.EventMsg3;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import org.greenrobot.eventbus.EventBus;

import britetec.com.xinghuo_daying2.R;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.PlayerUtils;

public class VodControlViewDk2 extends FrameLayout implements IControlComponent, View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Set by attach; the callbacks use it without a null check, so attach must come first.
     */
    protected ControlWrapper mControlWrapper;

    private SeekBar mVideoProgress;
    /**
     * True during a drag; setProgress skips ticks while it is set.
     */
    private boolean mIsDragging;
    private boolean mIsShowBottomProgress = true;
    private LinearLayout mBottomContainer;

    /**
     * The three constructors inflate the same layout and attach only the seek bar to this class; a
     * change to the setup must be repeated in each.
     */
    public VodControlViewDk2(@NonNull Context context) {
        super(context);
        setVisibility(VISIBLE);
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        mBottomContainer = findViewById(R.id.bottom_container);
        mVideoProgress = findViewById(R.id.seekBar);
        mVideoProgress.setOnSeekBarChangeListener(this);
    }

    public VodControlViewDk2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setVisibility(VISIBLE);
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        mBottomContainer = findViewById(R.id.bottom_container);

        mVideoProgress = findViewById(R.id.seekBar);
        mVideoProgress.setOnSeekBarChangeListener(this);
    }

    public VodControlViewDk2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(VISIBLE);
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        mBottomContainer = findViewById(R.id.bottom_container);

        mVideoProgress = findViewById(R.id.seekBar);
        mVideoProgress.setOnSeekBarChangeListener(this);
    }

    /**
     * Protected so a subclass can use another layout, which must contain a seekBar id, or the
     * constructors throw when they set its listener.
     */
    protected int getLayoutId() {
        return R.layout.activity_pip2_dkplayer_layout_vod_control_view2;
    }

    public void showBottomProgress(boolean isShow) {
        mIsShowBottomProgress = isShow;
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        // Ignores isVisible: in full screen the seek bar is made visible both when the controller
        // shows and when it hides, and in normal mode nothing changes.
        if (mControlWrapper.isFullScreen()) {
            mVideoProgress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case VideoView.STATE_ERROR://播放出错
            case VideoView.STATE_PREPARING://mVideoView调用prepareAsync方法
            case VideoView.STATE_PREPARED://mMediaPlayer装载完成
            // Hides the whole view while the video is not yet playing, after an error, or after an
            // aborted start.
            case VideoView.STATE_START_ABORT:
                setVisibility(GONE);
                break;
            case VideoView.STATE_IDLE://mVideoView调用release方法
            // Also clears both progress values so a replay starts from zero.
            case VideoView.STATE_PLAYBACK_COMPLETED://mMediaPlayer播放完成
                setVisibility(GONE);
                mVideoProgress.setProgress(0);
                mVideoProgress.setSecondaryProgress(0);
                break;
            case VideoView.STATE_PLAYING://mVideoView,mMediaPlayer开始播放
                // Shows the view whenever playback starts, in normal mode too, and starts progress
                // ticks.
                setVisibility(VISIBLE);
                mControlWrapper.startProgress();
                break;
            case VideoView.STATE_BUFFERING://mVideoView,mMediaPlayer进入缓冲状态
                // Buffering pauses ticks, and STATE_BUFFERED resumes them.
                mControlWrapper.stopProgress();
                break;
            case VideoView.STATE_BUFFERED://mVideoView,mMediaPlayer结束缓冲状态
                mControlWrapper.startProgress();
                break;
            case VideoView.STATE_PAUSED://mVideoView,mMediaPlayer暂停播放
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        switch (playerState) {
            case VideoView.PLAYER_NORMAL:
                setVisibility(GONE);
                break;
            case VideoView.PLAYER_FULL_SCREEN:
                setVisibility(View.VISIBLE);
                break;
        }
        //适配刘海屏
        Activity activity = PlayerUtils.scanForActivity(getContext());
        // On a device with a cutout, the seek bar's padding is cleared in portrait; other
        // orientations leave it unchanged.
        if (activity != null && mControlWrapper.hasCutout()) {
            int orientation = activity.getRequestedOrientation();
            int cutout = mControlWrapper.getCutoutHeight();
            int screenHeight = PlayerUtils.getScreenHeight(getContext(), false);
            int screenWidth = PlayerUtils.getScreenWidth(getContext(), false);
            int width = screenWidth / 2;
            int height1 = screenHeight * 81;
            int height = height1 / 32;
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                mVideoProgress.setPadding(0, 0, 0, 0);
            }
        }
    }

    @Override
    public void setProgress(int duration, int position) {
        // Skips ticks during a drag so the thumb is not pulled back to the playing position.
        if (mIsDragging) {
            return;
        }
        // Broadcasts each tick, even when the duration is zero.
        EventBus.getDefault().post(new EventMsg3("进度条按钮操作", duration, position));
        if (mVideoProgress != null) {
            if (duration > 0) {
                mVideoProgress.setEnabled(true);
                // For example, position 45000 of duration 90000 with a max of 1000 gives 500. A
                // duration of zero or less disables seeking instead.
                int pos = (int) (position * 1.0 / duration * mVideoProgress.getMax());
                mVideoProgress.setProgress(pos);
            } else {
                mVideoProgress.setEnabled(false);
            }
            int percent = mControlWrapper.getBufferedPercentage();
            // The factor of 10 matches a max of 1000; a buffered value of 95 or more fills the bar
            // fully.
            if (percent >= 95) { //解决缓冲进度不能100%问题
                mVideoProgress.setSecondaryProgress(mVideoProgress.getMax());
            } else {
                mVideoProgress.setSecondaryProgress(percent * 10);
            }
        }
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        // Lock is treated as hide and unlock as show, which in practice only matters in full
        // screen, as onVisibilityChanged shows.
        onVisibilityChanged(!isLocked, null);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Full screen toggles through the wrapper and posts "fullscreen"; play toggles playback;
        // mute flips without touching any preference or icon, then posts "jingyin1".
        if (id == R.id.fullscreen) {
            toggleFullScreen2();
            EventBus.getDefault().post(new EventMsg2("母窗体按钮操作", "fullscreen"));
        } else if (id == R.id.iv_play) {
            mControlWrapper.togglePlay();
        } else if (id == R.id.jingyin1) {
            mControlWrapper.setMute(!mControlWrapper.isMute());
            EventBus.getDefault().post(new EventMsg2("母窗体按钮操作", "jingyin1"));
        }
        // Every click is reported to analytics, whether or not an id matched.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void toggleFullScreen( ) {
        Activity activity = PlayerUtils.scanForActivity(getContext());
        mControlWrapper.toggleFullScreenByVideoSize(activity);
    }

    /**
     * Calls the wrapper's plain toggle rather than the video-size variant.
     */
    public void toggleFullScreen2( ) {
        PlayerUtils.scanForActivity(getContext());
        mControlWrapper.toggleFullScreen();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mIsDragging = true;
        mControlWrapper.stopProgress();
        mControlWrapper.stopFadeOut();
        // Swaps in the seekbar11 drawable for the drag and copies the old bounds onto it so it
        // keeps the same size and position.
        Rect rect = mVideoProgress.getProgressDrawable().getBounds();
        mVideoProgress.setProgressDrawable(getResources().getDrawable(R.drawable.seekbar11));
        mVideoProgress.getProgressDrawable().setBounds(rect);

        if (mVideoProgress != null) {
            // setMaxHeight and setMinHeight exist on ProgressBar only from API 29, hence the
            // version check. The bar is 10 px tall during a drag and 4 px after it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                mVideoProgress.setMaxHeight(5 * 2);
                mVideoProgress.setMinHeight(5 * 2);
            }
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // For example, progress 500 of max 1000 on a 90000 ms video seeks to 45000. The seek comes
        // before ticks restart, so the resumed ticks report the new position.
        long newPosition = (mControlWrapper.getDuration() * seekBar.getProgress()) / mVideoProgress.getMax();
        mControlWrapper.seekTo((int) newPosition);
        mIsDragging = false;
        mControlWrapper.startProgress();
        mControlWrapper.startFadeOut();

        Rect rect = mVideoProgress.getProgressDrawable().getBounds();
        mVideoProgress.setProgressDrawable(getResources().getDrawable(R.drawable.seekbar1));
        mVideoProgress.getProgressDrawable().setBounds(rect);

        if (mVideoProgress != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                mVideoProgress.setMaxHeight(2 * 2);
                mVideoProgress.setMinHeight(2 * 2);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Changes made by setProgress are ignored; only changes from a user drag go further.
        if (!fromUser) {
            return;
        }
        long duration = mControlWrapper.getDuration();
        long newPosition = (duration * progress) / mVideoProgress.getMax();
    }
}
