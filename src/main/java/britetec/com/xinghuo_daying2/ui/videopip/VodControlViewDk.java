/*
 * Player control layer for DKPlayer's VideoView, with a seek bar, a bottom progress bar, play and
 * mute buttons, a back button and a tappable area that toggles full screen. The player calls
 * attach first. It then pushes play states, screen modes and progress ticks, which update the
 * widgets and a cached play state that click handling reads. Clicks and drags act through the
 * shared ControlWrapper, and progress ticks and button taps are also posted on the default
 * EventBus. A shared-preference flag links the mute button to screen-mode changes: once the user
 * taps mute, returning to normal mode no longer forces sound off, and full screen clears the flag.
 */
package britetec.com.xinghuo_daying2.ui.videopip;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.blankj.utilcode.util.SPUtils;
import com.example.libxhnet.EventMsg2;
import com.example.libxhnet.EventMsg3;
import com.galdarix.cellarette.baselibrary.widget.LxRelativeLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import org.greenrobot.eventbus.EventBus;

import britetec.com.xinghuo_daying2.R;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.PlayerUtils;

public class VodControlViewDk extends FrameLayout implements IControlComponent, View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Set by attach; the callbacks use it without a null check, so attach must run before any of
     * them.
     */
    protected ControlWrapper mControlWrapper;

    private LxRelativeLayout ll1;
    private LinearLayout llimg1;
    private LinearLayout llimg2;
    private ImageView back;


    private ImageView jingyin1;
    private AppCompatSeekBar mVideoProgress;
    private ImageView mPlayButton;
    private ProgressBar mBottomProgress;
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch; while it is set, setProgress
     * ignores player ticks so the thumb stays under the finger.
     */
    private boolean mIsDragging;
    /**
     * Defaults to true; it only gates the bottom progress bar handling in onVisibilityChanged and
     * onPlayStateChanged.
     */
    private boolean mIsShowBottomProgress = true;
    /**
     * Last value passed to onPlayStateChanged, starting at 0; onClick reads it to turn a tap on
     * ll1 into a retry after an error instead of a full-screen toggle.
     */
    private int playState = 0;

    /**
     * All three constructors inflate the same layout into this view and wire the same listeners,
     * so a change to the setup has to be repeated in each. ll1, back, llimg1 (mute) and llimg2
     * (play) send taps to onClick, and the seek bar sends drags to this class.
     */
    public VodControlViewDk(@NonNull Context context) {
        super(context);
        setVisibility(VISIBLE);
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        ll1 = findViewById(R.id.ll1);
        llimg1 = findViewById(R.id.llimg1);
        llimg2 = findViewById(R.id.llimg2);
        back = findViewById(R.id.back);
        ll1.setTouch(false);
        ll1.setOnClickListener(this);
        back.setOnClickListener(this);
        jingyin1 = findViewById(R.id.jingyin1);
        llimg1.setOnClickListener(this);
        mVideoProgress = findViewById(R.id.seekBar);
        mVideoProgress.setOnSeekBarChangeListener(this);

        mPlayButton = findViewById(R.id.iv_play);
        llimg2.setOnClickListener(this);

        mBottomProgress = findViewById(R.id.bottom_progress);
    }

    public VodControlViewDk(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setVisibility(VISIBLE);
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        ll1 = findViewById(R.id.ll1);
        llimg1 = findViewById(R.id.llimg1);
        llimg2 = findViewById(R.id.llimg2);
        back = findViewById(R.id.back);
        ll1.setTouch(false);
        ll1.setOnClickListener(this);
        back.setOnClickListener(this);
        jingyin1 = findViewById(R.id.jingyin1);
        llimg1.setOnClickListener(this);
        mVideoProgress = findViewById(R.id.seekBar);
        mVideoProgress.setOnSeekBarChangeListener(this);

        mPlayButton = findViewById(R.id.iv_play);
        llimg2.setOnClickListener(this);

        mBottomProgress = findViewById(R.id.bottom_progress);
    }

    public VodControlViewDk(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(VISIBLE);
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        ll1 = findViewById(R.id.ll1);
        llimg1 = findViewById(R.id.llimg1);
        llimg2 = findViewById(R.id.llimg2);
        back = findViewById(R.id.back);
        ll1.setTouch(false);
        ll1.setOnClickListener(this);
        back.setOnClickListener(this);
        jingyin1 = findViewById(R.id.jingyin1);
        llimg1.setOnClickListener(this);
        mVideoProgress = findViewById(R.id.seekBar);
        mVideoProgress.setOnSeekBarChangeListener(this);

        mPlayButton = findViewById(R.id.iv_play);
        llimg2.setOnClickListener(this);

        mBottomProgress = findViewById(R.id.bottom_progress);
    }

    /**
     * Protected so a subclass can supply another layout; it must still contain every id looked up
     * in the constructors, or the calls made on the missing views throw.
     */
    protected int getLayoutId() {
        return R.layout.activity_pip2_dkplayer_layout_vod_control_view;
    }

    /**
     * Only stores the flag; it takes effect on the next visibility or play-state callback.
     */
    public void showBottomProgress(boolean isShow) {
        mIsShowBottomProgress = isShow;
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
        // Selected means sound on, so the mute icon always shows the inverse of isMute; every
        // later update of jingyin1 uses the same mapping.
        jingyin1.setSelected(!mControlWrapper.isMute());
        mPlayButton.setSelected(mControlWrapper.isPlaying());
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        // With the flag on, the bottom bar is set GONE in both branches; when the controller
        // hides, a 300 ms fade from transparent to opaque is also started on it.
        if (isVisible) {
            if (mIsShowBottomProgress) {
                mBottomProgress.setVisibility(GONE);
            }
        } else {
            if (mIsShowBottomProgress) {
                mBottomProgress.setVisibility(GONE);
                AlphaAnimation animation = new AlphaAnimation(0f, 1f);
                animation.setDuration(300);
                mBottomProgress.startAnimation(animation);
            }
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Cached before the switch, so onClick sees the current state even for states the switch
        // ignores, such as STATE_ERROR.
        this.playState = playState;
        switch (playState) {
            case VideoView.STATE_IDLE://mVideoView调用release方法
            case VideoView.STATE_PLAYBACK_COMPLETED://mMediaPlayer播放完成
                // Idle and completed reset both the played and the buffered values of both bars to
                // zero, so a replay starts from an empty bar.
                mBottomProgress.setProgress(0);
                mBottomProgress.setSecondaryProgress(0);
                mVideoProgress.setProgress(0);
                mVideoProgress.setSecondaryProgress(0);
                break;
            case VideoView.STATE_PREPARING://mVideoView调用prepareAsync方法
                break;
            case VideoView.STATE_PREPARED://mMediaPlayer装载完成
                break;
            case VideoView.STATE_BUFFERING://mVideoView,mMediaPlayer进入缓冲状态
                // While buffering, progress ticks are stopped so the bars stop advancing;
                // STATE_BUFFERED restarts them.
                mPlayButton.setSelected(mControlWrapper.isPlaying());
                mControlWrapper.stopProgress();
                break;
            case VideoView.STATE_BUFFERED://mVideoView,mMediaPlayer结束缓冲状态
                mPlayButton.setSelected(mControlWrapper.isPlaying());
                mControlWrapper.startProgress();
                break;
            case VideoView.STATE_PLAYING://mVideoView,mMediaPlayer开始播放
                mPlayButton.setSelected(true);
                if (mIsShowBottomProgress) {
                    if (mControlWrapper.isShowing()) {
                        mBottomProgress.setVisibility(GONE);
                    } else {
                        mBottomProgress.setVisibility(GONE);
                    }
                }
                // Playing forces this view visible, starts progress ticks and re-syncs the mute
                // icon with the player.
                setVisibility(VISIBLE);
                mControlWrapper.startProgress();
                if (mControlWrapper.isMute()) {
                    jingyin1.setSelected(false);
                } else {
                    jingyin1.setSelected(true);
                }
                break;
            case VideoView.STATE_PAUSED://mVideoView,mMediaPlayer暂停播放
                mPlayButton.setSelected(false);
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        switch (playerState) {
            case VideoView.PLAYER_NORMAL:
                //普通屏模式
                ll1.setVisibility(View.VISIBLE);
                back.setVisibility(GONE);
                // In normal mode the video is forced muted unless the mute button has stored true
                // under this key; if the flag is set, the current mute state is left as it is.
                if (!SPUtils.getInstance().getBoolean("强制使用静音按钮", false)) {
                    mControlWrapper.setMute(true);
                    if (mControlWrapper.isMute()) {
                        jingyin1.setSelected(false);
                    } else {
                        jingyin1.setSelected(true);
                    }
                }
                break;
            case VideoView.PLAYER_FULL_SCREEN:
                //全屏模式
                ll1.setVisibility(GONE);
                back.setVisibility(GONE);
                // Entering full screen clears the flag and unmutes, so the next return to normal
                // mode mutes again.
                SPUtils.getInstance().put("强制使用静音按钮", false);
                mControlWrapper.setMute(false);
                if (mControlWrapper.isMute()) {
                    jingyin1.setSelected(false);
                } else {
                    jingyin1.setSelected(true);
                }
                break;
        }
        //适配刘海屏
        Activity activity = PlayerUtils.scanForActivity(getContext());
        // On a device with a display cutout, the bottom bar is padded by the cutout height on the
        // left in landscape and on the right in reverse landscape, and has no padding in portrait.
        // Other orientations leave the padding unchanged.
        if (activity != null && mControlWrapper.hasCutout()) {
            int orientation = activity.getRequestedOrientation();
            int cutout = mControlWrapper.getCutoutHeight();
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                PlayerUtils.getScreenHeight(getContext(), false);
                mBottomProgress.setPadding(0, 0, 0, 0);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                mBottomProgress.setPadding(cutout, 0, 0, 0);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                mBottomProgress.setPadding(0, 0, cutout, 0);
            }
        }
    }

    @Override
    public void setProgress(int duration, int position) {
        // During a drag the bar belongs to the user; applying a tick here would snap the thumb
        // back to the playing position.
        if (mIsDragging) {
            return;
        }
        // Each tick is broadcast with its duration and position, even when the duration is zero.
        EventBus.getDefault().post(new EventMsg3("进度条按钮操作", duration, position));
        if (mVideoProgress != null) {
            // Scales the position onto the seek bar's max. For example, position 30000 of duration
            // 120000 with a max of 1000 gives 250. The bottom bar gets the same value, so both
            // bars need the same max. A duration of zero or less disables seeking and leaves the
            // played value unchanged.
            if (duration > 0) {
                mVideoProgress.setEnabled(true);
                int pos = (int) (position * 1.0 / duration * mVideoProgress.getMax());
                mVideoProgress.setProgress(pos);
                mBottomProgress.setProgress(pos);
            } else {
                mVideoProgress.setEnabled(false);
            }
            int percent = mControlWrapper.getBufferedPercentage();
            // Multiplying by 10 maps 0 to 100 onto 0 to 1000, so the buffered fill is proportional
            // only when the max is 1000. At 95 or more, the bars are filled fully.
            if (percent >= 95) { //解决缓冲进度不能100%问题
                mVideoProgress.setSecondaryProgress(mVideoProgress.getMax());
                mBottomProgress.setSecondaryProgress(mBottomProgress.getMax());
            } else {
                mVideoProgress.setSecondaryProgress(percent * 10);
                mBottomProgress.setSecondaryProgress(percent * 10);
            }
        }
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        // A locked controller is treated as hidden and an unlocked one as shown, with no animation
        // passed.
        onVisibilityChanged(!isLocked, null);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // After an error, a tap on ll1 retries playback. Otherwise it toggles full screen and
        // posts a "fullscreen" message.
        if (id == R.id.ll1) {
            if (playState == VideoView.STATE_ERROR) {
                mControlWrapper.togglePlay();
            } else {
                toggleFullScreen2();
                EventBus.getDefault().post(new EventMsg2("母窗体按钮操作", "fullscreen"));
            }
        } else if (id == R.id.back) {
            Activity activity = PlayerUtils.scanForActivity(getContext());
            // Back acts only in full screen and only when an activity is found: it locks the
            // activity to portrait, then leaves full screen.
            if (activity != null && mControlWrapper.isFullScreen()) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                mControlWrapper.stopFullScreen();
            }
        } else if (id == R.id.llimg2) {
            mControlWrapper.togglePlay();
        }else if (id == R.id.llimg1) {
            // Stores the flag so onPlayerStateChanged stops forcing mute in normal mode, then
            // flips mute and syncs the icon to the result.
            SPUtils.getInstance().put("强制使用静音按钮", true);
            mControlWrapper.setMute(!mControlWrapper.isMute());
            if (mControlWrapper.isMute()) {
                jingyin1.setSelected(false);
            } else {
                jingyin1.setSelected(true);
            }
            EventBus.getDefault().post(new EventMsg2("母窗体按钮操作", "jingyin1"));
        }
        // Every click, whether or not an id matched, is reported to analytics.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Toggles full screen once, by the video's size, for this view's activity.
     */
    public void toggleFullScreen( ) {
        Activity activity = PlayerUtils.scanForActivity(getContext());
        mControlWrapper.toggleFullScreenByVideoSize(activity);
    }

    /**
     * Calls the wrapper's plain toggle, unlike toggleFullScreen, which passes the activity to the
     * video-size-based toggle.
     */
    public void toggleFullScreen2( ) {
        PlayerUtils.scanForActivity(getContext());
        mControlWrapper.toggleFullScreen();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stops ticks and auto-hide for the whole drag. It then swaps in the seekbar11 drawable
        // and copies the old bounds onto it, so the new drawable keeps the same size and position.
        mIsDragging = true;
        mControlWrapper.stopProgress();
        mControlWrapper.stopFadeOut();
        Rect rect = mVideoProgress.getProgressDrawable().getBounds();
        mVideoProgress.setProgressDrawable(getResources().getDrawable(R.drawable.seekbar11));
        mVideoProgress.getProgressDrawable().setBounds(rect);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Turns the thumb back into a time, multiplying before dividing so integer division loses
        // less. For example, progress 250 of max 1000 on a 120000 ms video seeks to 30000. The
        // seek comes before the flag is cleared and ticks restart, so the next tick reports the
        // new position.
        long newPosition = (mControlWrapper.getDuration() * seekBar.getProgress()) / mVideoProgress.getMax();
        mControlWrapper.seekTo((int) newPosition);
        mIsDragging = false;
        mControlWrapper.startProgress();
        mControlWrapper.startFadeOut();

        Rect rect = mVideoProgress.getProgressDrawable().getBounds();
        // Restores the seekbar1 drawable, copying the bounds the same way as at drag start.
        mVideoProgress.setProgressDrawable(getResources().getDrawable(R.drawable.seekbar1));
        mVideoProgress.getProgressDrawable().setBounds(rect);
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
