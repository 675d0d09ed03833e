/*
 * Plays one captioned video by id through DWMediaPlayer on a SurfaceView, with a progress bar, a
 * play/pause button, a fullscreen toggle and touch gestures. initView builds the player and a
 * one-second timer. startPlay checks the network and either prepares at once on WiFi or asks first
 * on mobile data, and onPrepared then starts playback and shows the duration. Timer ticks post
 * type-1 VideoEvents and player errors post type-2 ones; both reach getEvent on the main thread,
 * which updates progress or shows an error dialog. The flags isPrepared, isPlaying and isFreeze
 * are shared by lifecycle, surface and prepare callbacks to decide when playback starts or
 * resumes.
 */
package britetec.com.xinghuo_daying.ui.scan.video;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.State;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.prinoro.apt.Extra;
import com.bokecc.sdk.mobile.exception.ErrorCode;
import com.bokecc.sdk.mobile.play.DWMediaPlayer;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.DataBindingActivity;
import britetec.com.xinghuo_daying.config.Config;
import britetec.com.xinghuo_daying.databinding.ActivityScanVideoBinding;
import britetec.com.xinghuo_daying.model.CaptionVideo;
import britetec.com.xinghuo_daying.model.VideoEvent;
import britetec.com.xinghuo_daying.utils.ParamsUtil;
import britetec.com.xinghuo_daying.utils.ToastUtil;
import britetec.com.xinghuo_daying.widget.CustomAlertDialog;

public class ScanVideoActivity extends DataBindingActivity<ActivityScanVideoBinding>
        implements
        MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnInfoListener,
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnVideoSizeChangedListener,
        SurfaceHolder.Callback {

    @Extra("video")
    public CaptionVideo video;

    private GestureDetector mDetector;
    private ConnectivityManager connManager;
    private DWMediaPlayer player;
    private Timer timer;
    private TimerTask timerTask;
    private SurfaceHolder surfaceHolder;

    /**
     * Passed to getScreenSizeParams, but the returned params do not depend on it.
     */
    private int currentScreenSizeFlag = 1;
    /**
     * Remembers whether playback should run after onPause/onResume; it starts true so the first
     * onPrepared auto-starts.
     */
    private boolean isPlaying = true;
    /**
     * Set when the activity pauses before the player is prepared, so onPrepared will not
     * auto-start while the activity is in the background.
     */
    private boolean isFreeze = false;
    /**
     * Once true, each later surfaceCreated re-prepares the player, which surfaceDestroyed has
     * reset.
     */
    private boolean isSurfaceDestroy = false;
    /**
     * While the user drags the seek bar, timer ticks leave the bar and the time label alone.
     */
    private boolean isSeeking = false;

    /**
     * Position in ms saved in surfaceDestroyed; onPrepared seeks back to it when it is above zero.
     */
    int currentPosition;
    private boolean isPrepared;
    private int currentPlayPosition;
    private float scrollTotalDistance;
    private float scrollCurrentPosition;
    private String videoId;
    private String mTitle;
    private Dialog dialog;
    private CustomAlertDialog mDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_video;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        mViewBinding.tlScanVideo.setExit(view -> finish());
        connManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        mDetector = new GestureDetector(mContext, new MyGesture());
        mViewBinding.playDuration.setText(ParamsUtil.millsecondsToStr(0));
        mViewBinding.videoDuration.setText(ParamsUtil.millsecondsToStr(0));
        // The timer and task are built first because initPlayInfo schedules them. The player is
        // created before initEvent adds the surface callback, because surfaceCreated calls methods
        // on the player.
        initPlayTimer();
        initPlayInfo();
        initEvent();
    }

    @Override
    public void initData() {
        startPlay();
    }

    private void initEvent() {
        // Every touch is consumed. Before preparation touches are ignored; afterwards each touch
        // pushes the auto-hide back 5 s and feeds the gesture detector.
        mViewBinding.rlPlay.setOnTouchListener((v, event) -> {
            if (!isPrepared) {
                return true;
            }

            resetHideDelayed();
            mDetector.onTouchEvent(event);
            return true;
        });

        mViewBinding.rlPlay.setClickable(true);
        mViewBinding.rlPlay.setLongClickable(true);
        mViewBinding.rlPlay.setFocusable(true);

        mViewBinding.skbProgress.setOnSeekBarChangeListener(onSeekBarChangeListener);
        mViewBinding.ivFullscreen.setOnClickListener(v -> {
            resetHideDelayed();
            if (isPortrait()) {
                // 强制为横屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                setAll();
            } else {
                // 强制为竖屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                removeAll();
            }
        });

        mViewBinding.btnPlay.setOnClickListener(v -> {
            if (!isPrepared) {
                return;
            }

            changePlayStatus();
        });

        surfaceHolder = mViewBinding.playerSurfaceView.getHolder();
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHolder.addCallback(this);
    }

    private void initPlayTimer() {
        timer = new Timer();
        // Runs on the Timer's own thread, so it touches no views. It posts an event that EventBus
        // delivers on the main thread to getEvent, and it skips ticks until the player is
        // prepared.
        timerTask = new TimerTask() {
            @Override
            public void run() {
                if (!isPrepared) {
                    return;
                }
                EventBus.getDefault().post(new VideoEvent(1, null));
            }
        };
    }

    /**
     * 修改播放进度
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    private void playerEvent() {
        if (player == null) {
            return;
        }
        // Maps the playback position onto the bar's scale. Example: max 1000, position 30000 ms,
        // duration 120000 ms gives progress 250.
        currentPlayPosition = player.getCurrentPosition();
        int duration = player.getDuration();
        if (duration > 0 && !isSeeking) {
            long pos = mViewBinding.skbProgress.getMax() * currentPlayPosition / duration;
            mViewBinding.playDuration.setText(ParamsUtil.millsecondsToStr(player.getCurrentPosition()));
            mViewBinding.skbProgress.setProgress((int) pos);
        }
    }

    private void initPlayInfo() {
        // Ticks start immediately and then repeat every 1000 ms for the activity's lifetime; they
        // are cancelled in onDestroy.
        timer.schedule(timerTask, 0, 1000);
        isPrepared = false;

        player = new DWMediaPlayer();
        player.reset();
        player.setOnErrorListener(this);
        player.setOnVideoSizeChangedListener(this);
        player.setOnInfoListener(this);
    }

    /**
     * 开始播放
     */
    public void startPlay() {
        // 获取video id及标题
        if (video != null) {
            videoId = video.realmGet$ccId();
            mTitle = video.realmGet$name();
        } else {
            videoId = "";
            mTitle = "";
        }
        if (mTitle != null && !TextUtils.isEmpty(mTitle)) {
            mViewBinding.tvTitle.setText(mTitle);
        }
        isInit = true;
        // The mobile network info is null-checked because the device may have no mobile radio.
        State g = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null
                ? connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() : null;
        State wifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();

        if (videoId == null || TextUtils.isEmpty(videoId)) {
            showEmpty();
        } else if (connManager.getActiveNetworkInfo() != null
                && connManager.getActiveNetworkInfo().isAvailable()) {
            // Mobile is tested before WiFi, so the data-usage prompt is shown whenever mobile
            // reports connected or connecting. If an active network exists but neither type is
            // connected or connecting, nothing is prepared and the buffer bar stays visible.
            if (g == State.CONNECTED || g == State.CONNECTING) {
                // 判断当前是否使用移动网络
                showDialog();
            } else if (wifi == State.CONNECTED
                    || wifi == State.CONNECTING) {
                // 判断当前是否使用WiFi网络
                toStart();
            }
        } else {
            showEmpty();
            ToastUtil.show("当前无网络链接！");
        }
    }

    private void showEmpty() {
        mViewBinding.bufferProgressBar.setVisibility(View.GONE);
        mViewBinding.tvEmpty.setVisibility(View.VISIBLE);
    }

    private void toStart() {
        // Preparation is asynchronous; onPrepared, registered in surfaceCreated, finishes setup.
        player.setVideoPlayInfo(videoId, Config.USERID, Config.API_KEY, null,
                mContext);
        player.setDefaultDefinition(DWMediaPlayer.NORMAL_DEFINITION);
        player.prepareAsync();
    }

    private void showDialog() {
        if (mDialog == null) {
            // The dialog is built once and reused on later calls. Confirm runs the same
            // preparation as toStart; cancel shows the empty view.
            mDialog = new CustomAlertDialog(mContext) {
                @Override
                public void onDialogConfirmClick() {
                    player.setVideoPlayInfo(videoId, Config.USERID,
                            Config.API_KEY, null, ScanVideoActivity.this.mContext);
                    player.setDefaultDefinition(DWMediaPlayer.NORMAL_DEFINITION);
                    player.prepareAsync();
                    mDialog.dismiss();
                }

                @Override
                public void onDialogCancelClick() {
                    showEmpty();
                    mDialog.dismiss();
                }
            };
            mDialog.setTitle("是否继续？");
            mDialog.setMessage("即将使用流量播放！是否继续？");
        }
        mDialog.show();
    }

    public boolean isPlay() {
        return player.isPlaying();
    }

    public void pausePlay() {
        player.pause();
        mViewBinding.btnPlay.setImageResource(R.drawable.ic_play_white);
    }

    @Override
    public void onResume() {
        // After a pause that came before preparation, the freeze flag is cleared and playback
        // resumes only if the player has been prepared since. Otherwise the state saved by onPause
        // decides.
        if (isFreeze) {
            isFreeze = false;
            if (isPrepared) {
                player.start();
            }
        } else {
            if (isPlaying) {
                if (isPrepared) {
                    player.start();
                }
            }
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        // Records whether the video was running so onResume restores the same state.
        if (isPrepared) {
            if (player.isPlaying()) {
                isPlaying = true;
            } else {
                isPlaying = false;
            }
            player.pause();
        } else {
            isFreeze = true;
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        timerTask.cancel();
        timer.cancel();
        // Stop, reset, then release, and null the reference so that a later surfaceDestroyed
        // returns early.
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }

            player.reset();
            player.release();
            player = null;
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // The buffer percent (0–100) is used directly as secondary progress, so it matches the
        // primary progress only when the bar's max is 100.
        mViewBinding.skbProgress.setSecondaryProgress(percent);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // The error code is wrapped in a Message and posted as a type-2 event, so the dialog is
        // built on the main thread.
        Message msg = new Message();
        msg.what = what;
        EventBus.getDefault().post(new VideoEvent(2, msg));
        return false;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        switch (what) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                // The spinner appears only while playing, so buffering during a pause shows
                // nothing.
                if (player.isPlaying()) {
                    //播放器开始缓存特殊处理
                    mViewBinding.bufferProgressBar.setVisibility(View.VISIBLE);
                }
                break;

            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                mViewBinding.bufferProgressBar.setVisibility(View.GONE);
                break;
        }
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        isPrepared = true;
        // Auto-start happens only when the freeze flag is not set and the recorded playing flag
        // is set.
        if (!isFreeze) {
            if (isPlaying) {
                player.start();
                mViewBinding.btnPlay.setImageResource(R.drawable.ic_pause_white);
            }
        }
        // Restores the position saved when the surface was destroyed, for example after the app
        // went to the background.
        if (currentPosition > 0) {
            player.seekTo(currentPosition);
        }
        mViewBinding.bufferProgressBar.setVisibility(View.GONE);
        setSurfaceViewLayout();
        mViewBinding.videoDuration.setText(ParamsUtil.millsecondsToStr(player.getDuration()));
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        setSurfaceViewLayout();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        holder.setFixedSize(width, height);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setOnBufferingUpdateListener(this);
            player.setOnPreparedListener(this);
            // The display is attached on every surface creation, because a new holder replaces the
            // old one.
            player.setDisplay(holder);
            player.setScreenOnWhilePlaying(true);
            if (isSurfaceDestroy) {
                player.prepareAsync();
            }
        } catch (Exception e) {
            Log.e("videoPlayer", "error", e);
        }
        Log.i("videoPlayer", "surface created");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (player == null) {
            return;
        }
        // The position is read only while prepared, because afterwards the player is stopped and
        // reset.
        if (isPrepared) {
            currentPosition = player.getCurrentPosition();
        }
        isPrepared = false;
        isSurfaceDestroy = true;
        player.stop();
        player.reset();
    }

    private void setSurfaceViewLayout() {
        // The surface is always centred in its parent with MATCH_PARENT on both axes.
        RelativeLayout.LayoutParams params = getScreenSizeParams(
                currentScreenSizeFlag);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        mViewBinding.playerSurfaceView.setLayoutParams(params);
    }

    /**
     * 播放器大小 目前是全屏显示，如果需要根据视频大小调整要重写这个方法
     */
    private RelativeLayout.LayoutParams getScreenSizeParams(
            int screenSizeFlag) {
        return new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
    }

    public boolean isPortrait() {
        // Any orientation other than landscape, including undefined, counts as portrait.
        return getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    private void setLayoutVisibility(int visibility, boolean isDisplay) {
        // Does nothing until a positive duration is known. It cancels any pending hide and, when
        // showing, schedules a hide 5000 ms later.
        if (player == null) {
            return;
        }
        if (player.getDuration() <= 0) {
            return;
        }
        mViewBinding.rlPlay.removeCallbacks(hidePlayRunnable);
        this.isDisplay = isDisplay;
        if (isDisplay) {
            mViewBinding.rlPlay.postDelayed(hidePlayRunnable, 5000);
        }
        mViewBinding.playerBottomLayout.setVisibility(visibility);
    }

    /**
     * 直接处理播放暂停等逻辑,注意这里不要有除了播放暂停的其他逻辑,这个方法也被双击事件调
     */
    public void changePlayStatus() {
        if (player.isPlaying()) {
            player.pause();
            mViewBinding.btnPlay.setImageResource(R.drawable.ic_play_white);
        } else {
            player.start();
            mViewBinding.btnPlay.setImageResource(R.drawable.ic_pause_white);
        }
    }

    private void resetHideDelayed() {
        mViewBinding.rlPlay.removeCallbacks(hidePlayRunnable);
        mViewBinding.rlPlay.postDelayed(hidePlayRunnable, 5000);
    }

    private void setAll() {
        // Hiding and then showing at once leaves the controls visible with a fresh 5 s auto-hide.
        if (isPrepared) {
            setLayoutVisibility(View.GONE, false);
            setLayoutVisibility(View.VISIBLE, true);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);// 全屏
        mViewBinding.rlBelowInfo.setVisibility(View.GONE);//非全屏显示信息
        mViewBinding.llTitle.setVisibility(View.GONE);//隐藏标题栏
        mViewBinding.ivFullscreen.setImageResource(R.drawable.ic_close_white);
        setSurfaceViewLayout();
    }

    public void removeAll() {
        if (isPrepared) {
            setLayoutVisibility(View.GONE, false);
            setLayoutVisibility(View.VISIBLE, true);
        }
        getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mViewBinding.rlBelowInfo.setVisibility(View.VISIBLE);
        mViewBinding.llTitle.setVisibility(View.VISIBLE);
        mViewBinding.ivFullscreen.setImageResource(R.drawable.ic_open_white);
        setSurfaceViewLayout();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(VideoEvent event) {
        // Type 1 is a timer tick that refreshes progress; type 2 carries a player error code.
        switch (event.type) {
            case 2:
                showErrorDialog(event.message);
                break;
            case 1:
                playerEvent();
                break;
        }
    }

    private void showErrorDialog(Message msg) {
        String errorMsg = "";
        boolean dialogFlag = true;
        // Only these three codes clear the flag and show a dialog. Any other code leaves it true,
        // and nothing is shown.
        if (ErrorCode.INVALID_REQUEST.Value() == msg.what) {
            errorMsg = "无法播放此视频，请检查视频状态";
            dialogFlag = false;
        } else if (ErrorCode.NETWORK_ERROR.Value() == msg.what) {
            errorMsg = "无法播放此视频，请检查网络状态";
            dialogFlag = false;
        } else if (ErrorCode.PROCESS_FAIL.Value() == msg.what) {
            errorMsg = "无法播放此视频，请检查帐户信息";
            dialogFlag = false;
        }

        DialogInterface.OnClickListener dialoginListener = (d, which) -> finish();

        if (!dialogFlag) {
            // The dialog cannot be cancelled, so the OK button, which finishes the activity, is
            // the only way out. It is kept in the field so onDestroy can dismiss it.
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                    .setTitle("提示")
                    .setMessage(errorMsg)
                    .setPositiveButton("OK", dialoginListener).setCancelable(false);
            dialog = builder.show();
        }
    }

    private Runnable hidePlayRunnable = () -> setLayoutVisibility(View.GONE, false);

    public boolean isInit = false;
    private boolean isDisplay = false;

    private class MyGesture extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            return super.onSingleTapUp(event);
        }

        @Override
        public void onLongPress(MotionEvent event) {
            super.onLongPress(event);
        }

        @Override
        public boolean onScroll(MotionEvent downEvent, MotionEvent moveEvent,
                                float distanceX, float distanceY) {
            if (!isDisplay) {
                setLayoutVisibility(View.VISIBLE, true);
            }

            // GestureDetector reports distanceX as previous minus current x, so a drag to the
            // right makes the total negative and moves the target later.
            scrollTotalDistance += distanceX;
            float totalTime = player.getDuration();
            WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
            float screenWidth = wm.getDefaultDisplay().getWidth();
            screenWidth *= 0.75F;
            // Dragging across 75% of the screen width spans the whole video. Example: width 1080
            // gives 810 px, and with duration 600000 ms a rightward drag of 81 px moves the target
            // 60000 ms past the position recorded in onDown. The result is then clamped to the
            // range from 0 to the duration.
            float targetTime = scrollCurrentPosition - (scrollTotalDistance * totalTime / screenWidth);
            if (targetTime < 0) {
                targetTime = 0;
            } else if (targetTime > totalTime) {
                targetTime = totalTime;
            }
            player.seekTo((int) targetTime);

            mViewBinding.playDuration.setText(ParamsUtil.millsecondsToStr((int) targetTime));
            int pos = (int) (mViewBinding.skbProgress.getMax() * targetTime / totalTime);
            mViewBinding.skbProgress.setProgress(pos);

            return super.onScroll(downEvent, moveEvent, distanceX, distanceY);
        }

        @Override
        public boolean onFling(MotionEvent downEvent, MotionEvent moveEvent, float velocityX,
                               float velocityY) {
            return super.onFling(downEvent, moveEvent, velocityX, velocityY);
        }

        @Override
        public void onShowPress(MotionEvent event) {
            super.onShowPress(event);
        }

        @Override
        public boolean onDown(MotionEvent event) {
            // Each new touch starts a fresh scroll measured from the current playback position.
            scrollTotalDistance = 0;
            scrollCurrentPosition = player.getCurrentPosition();
            return super.onDown(event);
        }

        @Override
        public boolean onDoubleTap(MotionEvent event) {
            if (!isDisplay) {
                setLayoutVisibility(View.VISIBLE, true);
            }
            changePlayStatus();
            return super.onDoubleTap(event);
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent event) {
            return super.onDoubleTapEvent(event);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            // A confirmed single tap toggles the control bar; a double tap toggles playback
            // instead.
            if (isDisplay) {
                setLayoutVisibility(View.GONE, false);
            } else {
                setLayoutVisibility(View.VISIBLE, true);
            }
            return super.onSingleTapConfirmed(event);
        }

    }

    SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        int progress = 0;

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The seek is applied only on release, using the ms value kept by onProgressChanged,
            // and the bar is hidden again 5 s later.
            isSeeking = false;
            player.seekTo(progress);
            mViewBinding.skbProgress.postDelayed(hidePlayRunnable, 5000);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            isSeeking = true;
            // 取消定时影藏
            mViewBinding.skbProgress.removeCallbacks(hidePlayRunnable);
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
            // Converts bar units to ms. Example: max 1000, value 250 and duration 120000 ms give
            // 30000 ms.
            this.progress = progresValue * player.getDuration() / seekBar.getMax();
        }
    };
}
