/*
 * Plays one video, chosen by its ID in the host activity's record, through the DW media player
 * onto a SurfaceView, with a seek bar, a play button, a fullscreen toggle and touch gestures.
 * Nothing plays until startPlay is called after initView. It checks the network, asks for
 * confirmation on mobile data, then prepares asynchronously, and onPrepared starts playback and
 * restores any saved position. A one-second timer posts type-1 VideoEvents on the EventBus, and
 * player errors are posted as type-2 events; the main-thread subscriber turns them into progress
 * updates or an error dialog. When the surface is destroyed, the position is saved and the player
 * is reset, so that surfaceCreated can prepare it again.
 */
package britetec.com.xinghuo_daying.ui.assorted.listener.detail;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.State;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.bokecc.sdk.mobile.exception.ErrorCode;
import com.bokecc.sdk.mobile.play.DWMediaPlayer;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.DataBindingFragment;
import britetec.com.xinghuo_daying.config.Config;
import britetec.com.xinghuo_daying.databinding.FragmentVideoCaptionBinding;
import britetec.com.xinghuo_daying.model.VideoEvent;
import britetec.com.xinghuo_daying.utils.ParamsUtil;
import britetec.com.xinghuo_daying.utils.ToastUtil;
import britetec.com.xinghuo_daying.widget.CustomAlertDialog;

/**
 * The fragment is itself the player's listener and the surface callback: error, size and info
 * listeners are attached in initPlayInfo, and buffering and prepared listeners in surfaceCreated.
 */
public class CaptionVideoFragment extends DataBindingFragment<FragmentVideoCaptionBinding> implements MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback {

    private DWMediaPlayer player;
    private CustomAlertDialog mDialog;
    private ConnectivityManager connManager;
    /**
     * isPrepared gates touch handling, the play button, timer ticks and progress saving; isPlaying
     * holds whether playback was running when onPause last ran.
     */
    private boolean isPrepared, isPlaying;
    private SurfaceHolder surfaceHolder;
    /**
     * Passed to getScreenSizeParams, whose result does not depend on it.
     */
    private int currentScreenSizeFlag = 1;
    private String videoId, mTitle;
    private Timer timer;
    private TimerTask timerTask;
    private Dialog dialog;
    private CaptionDetailActivity mActivity;
    /**
     * Hides the bottom control bar; it is posted with a 5000 ms delay and removed before each
     * repost, so only the latest countdown fires.
     */
    private Runnable hidePlayRunnable = () -> setLayoutVisibility(View.GONE, false);
    /**
     * Scroll-seek state: the playback position at finger-down and the horizontal distance summed
     * since then.
     */
    private float scrollCurrentPosition, scrollTotalDistance;
    private GestureDetector mDetector;
    /**
     * Set by startPlay as soon as a play attempt begins, even when there is no video ID.
     */
    public boolean isInit = false;
    /**
     * Whether the controls are shown; single taps toggle it through setLayoutVisibility.
     */
    private boolean isDisplay = false;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole lifetime and unregistered in onDestroy, so getEvent
        // receives both timer and error events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        // The cast requires the host to be CaptionDetailActivity, which supplies musicDetail,
        // title show and hide, and the exit dialog.
        mActivity = (CaptionDetailActivity) getActivity();
        connManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        mDetector = new GestureDetector(getActivity(), new MyGesture());
        mViewBinding.playDuration.setText(ParamsUtil.millsecondsToStr(0));
        mViewBinding.videoDuration.setText(ParamsUtil.millsecondsToStr(0));
        // The timer must exist before initPlayInfo schedules its task on it.
        initPlayTimer();
        initPlayInfo();
        initEvent();
    }

    private void initEvent() {
        // Touches before preparation are consumed but ignored; after that, every touch restarts
        // the 5-second hide countdown before the gesture detector sees it.
        mViewBinding.rlPlay.setOnTouchListener((v, event) -> {
            if (!isPrepared) return true;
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
            // The layout changes are applied right away, together with the orientation request,
            // not in a configuration callback.
            if (isPortrait()) {
                mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                setAll();
            } else {
                mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                removeAll();
            }
        });
        mViewBinding.btnPlay.setOnClickListener(v -> {
            if (!isPrepared) return;
            changePlayStatus();
        });

        // surfaceCreated attaches the display and the remaining listeners, and surfaceDestroyed
        // saves the position and resets the player.
        surfaceHolder = mViewBinding.playerSurfaceView.getHolder();
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHolder.addCallback(this);
    }

    private void initPlayTimer() {
        // Cancels any earlier timer so that repeated setup does not leave two timers posting
        // ticks.
        if (timer != null) timer.cancel();
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the timer thread, so it posts an event instead of touching views; the
                // subscriber updates them on the main thread.
                if (!isPrepared) return;
                EventBus.getDefault().post(new VideoEvent(1, null));
            }
        };
    }

    private void initPlayInfo() {
        // First tick at once, then every 1000 ms; ticks before preparation are dropped by the
        // isPrepared check.
        timer.schedule(timerTask, 0, 1000);
        isPrepared = false;
        player = new DWMediaPlayer();
        player.reset();
        player.setOnErrorListener(this);
        player.setOnVideoSizeChangedListener(this);
        player.setOnInfoListener(this);
    }

    public void startPlay() {
        // A record without a video yields empty ID and title, which leads to the empty state
        // below.
        if (mActivity.musicDetail.realmGet$video() != null) {
            videoId = mActivity.musicDetail.realmGet$video().realmGet$ccId();
            mTitle = mActivity.musicDetail.realmGet$video().realmGet$name();
        } else {
            videoId = "";
            mTitle = "";
        }
        if (mTitle != null && !TextUtils.isEmpty(mTitle)) {
            mViewBinding.tvTitle.setText(mTitle);
        }

        isInit = true;
        if (videoId != null && !TextUtils.isEmpty(videoId)) {
            // Mobile info is checked for null before use. Mobile takes precedence: if both mobile
            // and Wi-Fi report connected, the data-usage dialog is shown. If a network is active
            // but neither is connected or connecting, nothing happens.
            State state = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) == null ? null : connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
            State state1 = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
            if (connManager.getActiveNetworkInfo() != null && connManager.getActiveNetworkInfo().isAvailable()) {
                if (state == State.CONNECTED || state == State.CONNECTING) {
                    showDialog();
                } else {
                    if (state1 == State.CONNECTED || state1 == State.CONNECTING) {
                        toStart();
                    }
                }
            } else {
                showEmpty();
                ToastUtil.show("当前无网络链接！");
            }
        } else {
            showEmpty();
        }
    }

    /**
     * Hides the buffering spinner and shows the empty-state label in its place.
     */
    private void showEmpty() {
        mViewBinding.setIsShow(true);
        mViewBinding.bufferProgressBar.setVisibility(View.GONE);
        mViewBinding.tvEmpty.setVisibility(View.VISIBLE);
    }

    private void toStart() {
        // Credentials come from Config; the result of prepareAsync arrives later in onPrepared.
        player.setVideoPlayInfo(videoId, Config.USERID, Config.API_KEY, null, mActivity);
        player.setDefaultDefinition(DWMediaPlayer.NORMAL_DEFINITION);
        player.prepareAsync();
    }

    /**
     * The dialog is built once and reused. Confirm runs the same setup as toStart; cancel shows
     * the empty state.
     */
    private void showDialog() {
        if (mDialog == null) {
            mDialog = new CustomAlertDialog(mActivity) {
                @Override
                public void onDialogConfirmClick() {
                    player.setVideoPlayInfo(videoId, Config.USERID, Config.API_KEY, null, getActivity());
                    // 初始清晰度为普清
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

    /**
     * Pauses and switches the button to the play icon; the isPlaying field is left unchanged.
     */
    public void pausePlay() {
        player.pause();
        mViewBinding.btnPlay.setImageResource(R.drawable.ic_play_white);
    }

    /**
     * Set when the fragment is paused before preparation finishes; onPrepared then skips
     * auto-start, and onResume starts the player only if it is prepared by then.
     */
    private boolean isFreeze = false;

    @Override
    public void onResume() {
        // Example: paused while playing, onPause stored isPlaying true, so resume restarts; paused
        // while already paused, it stays paused.
        if (isFreeze) {
            isFreeze = false;
            if (isPrepared)
                player.start();
        } else if (isPlaying) {
            if (isPrepared)
                player.start();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (isPrepared) {
            // Records the current state before pausing, so onResume can restore it.
            if (player.isPlaying())
                isPlaying = true;
            else isPlaying = false;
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
        // Unregistered first, so no event reaches this fragment after its player is released.
        EventBus.getDefault().unregister(this);
        // Cancelling the task and timer stops further timer posts before the player is released and nulled.
        timerTask.cancel();
        timer.cancel();
        // After this, playerEvent's null check makes any late event do nothing.
        if (player != null) {
            player.reset();
            player.release();
            player = null;
        }

        // The error dialog is dismissed so it does not outlive its activity.
        if (dialog != null)
            dialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // The buffering percentage is written directly as the seek bar's secondary progress.
        mViewBinding.skbProgress.setSecondaryProgress(percent);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Only the error code is forwarded; extra is dropped. Returning false leaves MediaPlayer
        // to go on with its default error handling.
        Message message = new Message();
        message.what = what;
        EventBus.getDefault().post(new VideoEvent(2, message));
        return false;
    }

    /**
     * 处理常用播放信息
     */
    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        switch (what) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                // The buffering spinner appears only while playing, but buffering end always hides
                // it.
                if (player.isPlaying()) {
                    mViewBinding.bufferProgressBar.setVisibility(View.VISIBLE);
                }
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                mViewBinding.bufferProgressBar.setVisibility(View.GONE);
                break;
        }
        return false;
    }

    /**
     * Saved in surfaceDestroyed and restored in onPrepared; 0 means playback starts from the
     * beginning.
     */
    int currentPosition;

    @Override
    public void onPrepared(MediaPlayer mp) {
        isPrepared = true;
        // Unless frozen by onPause, a first preparation auto-starts, and a preparation after the
        // surface returns starts only if playback was recorded as playing.
        if (!isFreeze)
            if (isSurfaceDestroy ? isPlaying : !isPlaying) {
                player.start();
                mViewBinding.btnPlay.setImageResource(R.drawable.ic_pause_white);
            }
        // Seeks after the possible start, to the position saved when the surface was lost.
        if (currentPosition > 0) {
            player.seekTo(currentPosition);
        }
        mViewBinding.bufferProgressBar.setVisibility(View.GONE);
        setSurfaceViewLayout();
        // The duration label is set once per preparation.
        mViewBinding.videoDuration.setText(ParamsUtil.millsecondsToStr(player.getDuration()));
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // Reapplies the centred, fill-parent layout whenever the video size changes.
        setSurfaceViewLayout();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Runs on each surface creation, reattaching the display and listeners; failures are
            // logged rather than thrown.
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setOnBufferingUpdateListener(this);
            player.setOnPreparedListener(this);
            player.setDisplay(holder);
            player.setScreenOnWhilePlaying(true);
            // Re-prepares only after an earlier surfaceDestroyed; the first preparation comes from
            // startPlay.
            if (isSurfaceDestroy) {
                player.prepareAsync();
            }
        } catch (Exception e) {
            Log.e("videoPlayer", "error", e);
        }
        Log.i("videoPlayer", "surface created");
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        /**
         * 设置播放分辨率与当前surface同样大小
         */
        holder.setFixedSize(width, height);
    }

    /**
     * Once set, this flag stays true; it selects the onPrepared start rule and triggers
     * re-preparation in surfaceCreated.
     */
    private boolean isSurfaceDestroy = false;

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (player == null) {
            return;
        }
        // The position is read only while prepared; otherwise the last saved value is kept.
        if (isPrepared) {
            currentPosition = player.getCurrentPosition();
        }
        // Clearing isPrepared stops timer updates and touch handling until the next onPrepared.
        isPrepared = false;
        isSurfaceDestroy = true;
        player.stop();
        player.reset();
    }

    private void setSurfaceViewLayout() {
        // Always match-parent, so CENTER_IN_PARENT only matters if the parent constrains the view.
        RelativeLayout.LayoutParams mParams = getScreenSizeParams(currentScreenSizeFlag);
        mParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mViewBinding.playerSurfaceView.setLayoutParams(mParams);
    }

    /**
     * 获取播放分辨率
     */
    private RelativeLayout.LayoutParams getScreenSizeParams(int flag) {
        // Returns fill-parent params whatever the flag.
        return new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * SeekBar进度改变事件
     */
    SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        // Holds the target time in milliseconds; it is updated on every progress change but
        // applied only when the user releases the thumb.
        int progress = 0;

        @Override
        public void onProgressChanged(SeekBar seekBar, int p, boolean fromUser) {
            // Maps bar units to milliseconds: p=50, max=100, duration=200000 gives 100000 ms.
            progress = p * player.getDuration() / seekBar.getMax();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Auto-hide is suspended while dragging and rescheduled 5 seconds after release.
            mViewBinding.skbProgress.removeCallbacks(hidePlayRunnable);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            player.seekTo(progress);
            mViewBinding.skbProgress.postDelayed(hidePlayRunnable, 5000);
        }
    };

    public boolean isPortrait() {
        // Any orientation other than landscape, including undefined, counts as portrait.
        return getActivity().getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * 设置控制显示
     */
    private void setLayoutVisibility(int visibility, boolean isDisplay) {
        // Without a known duration the controls are not toggled, so taps before preparation have
        // no effect.
        if (player == null) return;
        if (player.getDuration() <= 0) return;
        // 先移除播放按钮隐藏延迟事件
        mViewBinding.rlPlay.removeCallbacks(hidePlayRunnable);
        // Updated only after the guards pass, so isDisplay matches the bar's last visibility
        // change.
        this.isDisplay = isDisplay;
        if (isDisplay)
            mViewBinding.rlPlay.postDelayed(hidePlayRunnable, 5000);

        mViewBinding.playerBottomLayout.setVisibility(visibility);

    }

    /**
     * 改变暂停还是播放状态
     */
    public void changePlayStatus() {
        // The toggle follows the player's own state, not the isPlaying field.
        if (player.isPlaying()) {
            player.pause();
            mViewBinding.btnPlay.setImageResource(R.drawable.ic_play_white);
        } else {
            player.start();
            mViewBinding.btnPlay.setImageResource(R.drawable.ic_pause_white);
        }
    }

    /**
     * 移除隐藏播放按钮事件，并从新发送延迟事件
     */
    private void resetHideDelayed() {
        mViewBinding.rlPlay.removeCallbacks(hidePlayRunnable);
        mViewBinding.rlPlay.postDelayed(hidePlayRunnable, 5000);
    }

    private void setAll() {
        if (isPrepared) {
            // GONE and then VISIBLE leaves the controls shown, with a fresh 5-second hide
            // countdown.
            setLayoutVisibility(View.GONE, false);
            setLayoutVisibility(View.VISIBLE, true);
        }
        // Fullscreen hides the status bar, the info area below the video and the activity title.
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mViewBinding.rlBelowInfo.setVisibility(View.GONE);
        mActivity.titleHind();
        mViewBinding.ivFullscreen.setImageResource(R.drawable.ic_close_white);
        setSurfaceViewLayout();
    }

    public void removeAll() {
        if (isPrepared) {
            setLayoutVisibility(View.GONE, false);
            setLayoutVisibility(View.VISIBLE, true);
        }
        // Reverses setAll: restores the status bar, the info area and the title.
        mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mViewBinding.rlBelowInfo.setVisibility(View.VISIBLE);
        mActivity.titleShow();
        mViewBinding.ivFullscreen.setImageResource(R.drawable.ic_open_white);
        setSurfaceViewLayout();
    }

    private int currentPlayPosition;

    /**
     * Delivered on the main thread, so views can be updated from the timer and error posts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(VideoEvent event) {
        // Type 1 is a timer tick and type 2 a player error; any other type is ignored.
        switch (event.type) {
            case 1:
                playerEvent();
                break;
            case 2:
                showErrorDialog(event.message);
                break;
        }
    }

    /**
     * 定时器改变播放时间和进度
     */
    private void playerEvent() {
        if (player == null) return;
        currentPlayPosition = player.getCurrentPosition();
        int duration = player.getDuration();

        if (duration > 0) {
            // Scales the position to the bar's range: max 100, position 30000, duration 120000
            // gives 25.
            long pos = mViewBinding.skbProgress.getMax() * currentPlayPosition / duration;
            mViewBinding.playDuration.setText(ParamsUtil.millsecondsToStr(player.getCurrentPosition()));
            mViewBinding.skbProgress.setProgress((int) pos);
        }
    }

    /**
     * 错误提示
     */
    private void showErrorDialog(Message message) {
        // isShow is cleared only for the three recognised error codes, and only then is a dialog
        // shown; other codes show nothing.
        boolean isShow = true;
        String showMsg = "";
        // The OK button hands over to the activity's exit dialog.
        DialogInterface.OnClickListener listener = (dialog, which) -> mActivity.showExitDialog();

        if (ErrorCode.INVALID_REQUEST.Value() == message.what) {
            showMsg = "无法播放此视频，请检查视频状态";
            isShow = false;

        } else if (ErrorCode.NETWORK_ERROR.Value() == message.what) {
            showMsg = "无法播放此视频，请检查网络状态";
            isShow = false;

        } else if (ErrorCode.PROCESS_FAIL.Value() == message.what) {
            showMsg = "无法播放此视频，请检查帐户信息";
            isShow = false;
        }
        if (!isShow) {
            // The dialog cannot be cancelled, so OK is the only way out; it is kept in a field so
            // onDestroy can dismiss it.
            dialog = new AlertDialog.Builder(getActivity()).
                    setTitle("提示").
                    setMessage(showMsg).
                    setPositiveButton("OK", listener).
                    setCancelable(false).
                    show();
        }
    }

    /**
     * Only down, scroll, double tap and confirmed single tap add behaviour; the other overrides
     * defer to the defaults.
     */
    private class MyGesture extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return super.onSingleTapUp(e);
        }

        @Override
        public void onLongPress(MotionEvent e) {
            super.onLongPress(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (!isDisplay) setLayoutVisibility(View.VISIBLE, true);
            // GestureDetector reports the previous minus the current x, so dragging right gives
            // negative totals, and subtracting the step moves playback forward.
            scrollTotalDistance += distanceX;
            float duration = player.getDuration();
            // A drag across 75% of the screen width spans the whole duration: width 1080 gives 810
            // px, so a 405 px drag right on a 600000 ms video adds 300000 ms.
            float step = scrollTotalDistance * duration / (((WindowManager) getActivity().getSystemService(
                    Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() * 0.75f);
            float current = scrollCurrentPosition - step;
            // The target is clamped to the range from 0 to the duration.
            if (current < 0)
                current = 0;
            else if (current > duration)
                current = duration;
            // Seeks on every scroll event, not only at the end of the drag.
            player.seekTo((int) current);
            mViewBinding.playDuration.setText(ParamsUtil.millsecondsToStr((int) current));
            int pos = (int) (mViewBinding.skbProgress.getMax() * current / duration);
            mViewBinding.skbProgress.setProgress(pos);
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return super.onFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public void onShowPress(MotionEvent e) {
            super.onShowPress(e);
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Resets the baseline at each finger-down, so every drag is measured from where it
            // started.
            scrollTotalDistance = 0f;
            scrollCurrentPosition = player.getCurrentPosition();
            return super.onDown(e);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // A double tap shows the controls if they are hidden, then toggles playback.
            if (!isDisplay) setLayoutVisibility(View.VISIBLE, true);
            changePlayStatus();
            return super.onDoubleTap(e);
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            return super.onDoubleTapEvent(e);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Fires only for taps that are not part of a double tap, toggling the controls.
            if (isDisplay)
                setLayoutVisibility(View.GONE, false);
            else setLayoutVisibility(View.VISIBLE, true);
            return super.onSingleTapConfirmed(e);
        }
    }

    @Override
    public int getLayoutId() {
        // The layout whose generated binding fills mViewBinding.
        return R.layout.fragment_video_caption;
    }
}
