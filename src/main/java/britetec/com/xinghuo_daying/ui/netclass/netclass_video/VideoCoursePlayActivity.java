/*
 * Plays a course video in landscape, either streamed through DWIjkMediaPlayer by video id or read
 * from a local file. initView reads the intent extras, builds the player and waits for the texture
 * view. onSurfaceTextureAvailable then either sets the local data source or checks the network
 * first. onPrepared sizes the view, seeks to a saved position and starts playback. A single Timer
 * carries two tasks: a one-second progress refresh and a five-second auto-hide of the option
 * panel. isPrepared, isPlaying, isFreeze and currentPosition carry the play state across onPause,
 * onResume and a rebuilt surface, and a back press offers to save the position as a ViewedVideo
 * record.
 */
package britetec.com.xinghuo_daying.ui.netclass.netclass_video;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.bokecc.sdk.mobile.exception.DreamwinException;
import com.bokecc.sdk.mobile.play.DWIjkMediaPlayer;
import com.bokecc.sdk.mobile.play.OnDreamWinErrorListener;
import com.gyf.barlibrary.ImmersionBar;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.DataBindingActivity;
import britetec.com.xinghuo_daying.config.Config;
import britetec.com.xinghuo_daying.databinding.MediaPlayBinding;
import britetec.com.xinghuo_daying.model.ViewedVideo;
import britetec.com.xinghuo_daying.utils.DataSet;
import britetec.com.xinghuo_daying.utils.DateUtil;
import britetec.com.xinghuo_daying.utils.FileEncryptUtils;
import britetec.com.xinghuo_daying.utils.ToastUtil;
import britetec.com.xinghuo_daying.widget.CustomAlertDialog2;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Registered as every player listener in initLivePlayer and onSurfaceTextureAvailable, and as the
 * texture view's surface listener.
 */
public class VideoCoursePlayActivity extends DataBindingActivity<MediaPlayBinding> implements IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnInfoListener,
        IMediaPlayer.OnPreparedListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnCompletionListener, TextureView.SurfaceTextureListener, OnDreamWinErrorListener {
    /**
     * Created in initLivePlayer, then released and set to null in onDestroy;
     * onSurfaceTextureDestroyed returns early once it is null.
     */
    private DWIjkMediaPlayer player;
    /**
     * Set only for local playback and null for streams, which is what lets formatError's isEmpty
     * check skip the retry for streams.
     */
    private String path;
    /**
     * Set by onCompletion; while it is set, the play button restarts through startPlay instead of
     * toggling pause, and then clears it.
     */
    private boolean isCompletion;
    /**
     * Shared by the progress task and the option-hide task; whichever starts first creates it, and
     * onDestroy cancels it.
     */
    private Timer cmTimer;
    private TimerTask cmTimerTask;
    private ConnectivityManager cm;
    private boolean isPrepared;
    /**
     * Milliseconds saved in onPause; once it is above zero, onPrepared seeks here in preference to
     * the stored viewing record.
     */
    private long currentPosition;
    /**
     * Null until the first prepared onPause, then whether the player was running at that moment;
     * onResume restarts only on true, onPrepared starts on null or true.
     */
    private Boolean isPlaying;
    private CustomAlertDialog2 exitDialog;
    private ViewedVideo exitVideo;
    /**
     * Set when onPause arrives before the player is prepared, so onPrepared does not start
     * playback and onResume starts it instead.
     */
    private boolean isFreeze = false;
    private AlertDialog.Builder builder;
    private String videoId;
    private ViewedVideo viewedVideo;
    private boolean isLocalPlay;
    /**
     * Limits formatError to one restart attempt for the life of the activity.
     */
    private boolean isErrorRetried;
    /**
     * Wraps the current SurfaceTexture so formatError can reattach it after resetting the player.
     */
    private Surface surface;
    /**
     * The pending hide task; OptionHideTask clears it through cancel5sTask after it fires.
     */
    private TimerTask oTimerTask;
    /**
     * Speed step 0 to 3 used by changeSeep; the click handler increments it before applying it.
     */
    private int seepLevel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        ImmersionBar.with(this).transparentStatusBar().fitsSystemWindows(false).init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.media_play;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        showLoadingDialog();
        // formatView must set videoId and isLocalPlay before initLivePlayer reads them in
        // formatPlayer.
        formatView();
        initWindowConfig();
        initLivePlayer();
        initEvent();
    }

    private void initEvent() {
        VideoCoursePlayActivity activity = this;
        mViewBinding.setPlay(view -> {
            // After completion the button goes through startPlay, which also restarts the progress
            // task that onCompletion cancelled and rearms the hide timer.
            if (activity.isCompletion) {
                startPlay();
                activity.isCompletion = false;
            } else {
                if (player.isPlaying()) {
                    player.pause();
                } else {
                    player.start();
                }
                // The button's selected state stands for playing; it is flipped here rather than
                // read back from the player.
                mViewBinding.replayPlay.setSelected(!mViewBinding.replayPlay.isSelected());
            }
        });

        mViewBinding.setBack(view -> {
            onBackPressed();
        });

        mViewBinding.replaySeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // The last progress value, treated as a percentage here and in setProgress, and
            // whether playback was running when the drag began.
            int mProgress;
            boolean isPlay;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mProgress = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Playback pauses during a drag and resumes afterwards only if it was running when
                // the drag started.
                isPlay = player.isPlaying();
                if (player.isPlaying()) {
                    player.pause();
                    mViewBinding.replayPlay.setSelected(false);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Maps the percentage back to milliseconds: 40 on a 300000 ms video seeks to 40 *
                // 300000 / 100 = 120000; multiplying first avoids losing the fraction.
                player.seekTo(mProgress * player.getDuration() / 100);
                if (isPlay) {
                    player.start();
                    mViewBinding.replayPlay.setSelected(true);
                }
            }
        });

        mViewBinding.setSeep(v->{
            // changeSeep stores -1 after 2.0X, so this increment wraps the next click back to
            // level 0 at 1.0X.
            seepLevel++;
            changeSeep();
        });


        mViewBinding.setShowOption(v -> {
            // Showing the panel arms the five-second auto-hide; hiding it by hand drops the
            // pending hide task.
            if (mViewBinding.replayOption.getVisibility() == View.GONE) {
                mViewBinding.replayOption.setVisibility(View.VISIBLE);
                startOTimer();
            } else {
                mViewBinding.replayOption.setVisibility(View.GONE);
                cancel5sTask();
            }
        });
    }

    private void changeSeep() {
        // Levels outside 0 to 3 fall through with speed and label unchanged.
        switch (seepLevel){
            case 0:
                player.setSpeed(1.0f);
                mViewBinding.replaySeep.setText("1.0X");
                break;
            case 1:
                player.setSpeed(1.2f);
                mViewBinding.replaySeep.setText("1.2X");
                break;
            case 2:
                player.setSpeed(1.5f);
                mViewBinding.replaySeep.setText("1.5X");
                break;
            case 3:
                player.setSpeed(2f);
                mViewBinding.replaySeep.setText("2.0X");
                seepLevel = -1;
                break;
        }
    }

    private void formatView() {
        mViewBinding.setTitle(getIntent().getStringExtra("videoTitle"));
        videoId = getIntent().getStringExtra("videoId");
        isLocalPlay = getIntent().getBooleanExtra("isLocalPlay", false);
        // May be null; onPrepared uses its position only when no position was saved in onPause.
        viewedVideo = DataSet.selectViewedVideo(videoId);
    }

    private void initWindowConfig() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);   //获取系统的连接服务
    }


    private void initLivePlayer() {
        player = new DWIjkMediaPlayer();
        player.clearMediaData();
        player.reset();
        player.setOnDreamWinErrorListener(this);
        player.setOnErrorListener(this);
        player.setOnCompletionListener(this);
        player.setOnInfoListener(this);
        player.setHttpsPlay(false);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        formatPlayer();
        // Setup continues in onSurfaceTextureAvailable once the texture view has a surface.
        mViewBinding.replayView.setSurfaceTextureListener(this);
    }

    private void formatPlayer() {
        // Streams pass the id with the configured user id and key; local playback passes nulls and
        // reads <external storage>/CCDownload/<videoId>.mp4.
        if (!isLocalPlay) {
            player.setVideoPlayInfo(videoId, Config.USERID, Config.API_KEY, null, this);
        } else {
            player.setVideoPlayInfo(null, null, null, null, this);
            path = Environment.getExternalStorageDirectory() + "/".concat("CCDownload").concat("/").concat(videoId).concat(".mp4");
        }
    }

    private void startPlay() {
        startPlayUi();
        player.start();
    }

    private void startPlayUi() {
        // The labels come from the player's duration and position, so this runs only after
        // onPrepared.
        mViewBinding.setTotal(DateUtil.formateTimerMinAndSec(player.getDuration()));
        mViewBinding.setTime(DateUtil.formateTimerMinAndSec(player.getCurrentPosition()));
        mViewBinding.replayPlay.setSelected(true);
        startTimer();
        startOTimer();
    }

    private void startOTimer() {
        // Any pending hide task is replaced, so the five seconds always count from the latest
        // call.
        if (cmTimer == null) {
            cmTimer = new Timer();
        }
        if (oTimerTask != null) {
            oTimerTask.cancel();
            oTimerTask = null;
        }
        start5sTask();
    }

    private void start5sTask() {
        oTimerTask = new OptionHideTask(this);
        // One-shot: fires once after 5000 ms.
        cmTimer.schedule(oTimerTask, 5000);
    }


    /**
     * Package-visible so OptionHideTask can clear the pending task after it fires.
     */
    final void cancel5sTask() {
        if (oTimerTask != null) {
            oTimerTask.cancel();
            oTimerTask = null;
        }
    }

    private void startTimer() {
        if (cmTimer == null) {
            cmTimer = new Timer();
        }
        // The old task is cancelled first, so only one progress task ticks on the shared timer.
        if (cmTimerTask != null) {
            cmTimerTask.cancel();
        }
        cmTimerTask = new ProgressUpdateTask(this);
        // Runs immediately, then every 1000 ms.
        cmTimer.schedule(cmTimerTask, 0, 1000);

    }

    private void cancelTimerTask() {
        if (cmTimerTask != null) {
            cmTimerTask.cancel();
        }
    }

    /**
     * Skipped while paused, so time and bar hold still; at 90000 ms of 360000 ms the bar becomes
     * 100 * 90000 / 360000 = 25.
     */
    final void setProgress() {
        if (player.isPlaying()) {
            mViewBinding.setTime(DateUtil.formateTimerMinAndSec(player.getCurrentPosition()));
            mViewBinding.replaySeek.setProgress((int) (100 * player.getCurrentPosition() / player.getDuration()));
        }
    }

    private void formatError(int what, int extra) {
        try {
            // Only a local file that still exists is retried once from scratch on the saved surface.
            // Streams, missing files and a failed retry end in the error dialog, whose OK button
            // finishes the activity.
            if (!isErrorRetried && !TextUtils.isEmpty(path) && new File(path).exists()) {
                isErrorRetried = true;
                FileEncryptUtils.encrypt(new File(path));
                player.reset();
                player.setSurface(surface);
                player.setDataSource(path);
                player.prepareAsync();
            } else {
                showErrorDialog("视频异常，无法播放。");
            }
        } catch (IOException e) {
            // An IOException from setDataSource on the retry path also ends in the closing dialog.
            showErrorDialog("视频异常，无法播放。");
        }

    }

    /**
     * 显示错误提示
     */
    private void showErrorDialog(String message) {
        // The builder is shared with showMobileDialog, so title, message and both buttons are set
        // again, and the negative button is cleared so the mobile dialog's cancel does not carry
        // over.
        if (builder == null) {
            builder = new AlertDialog.Builder(this);
        }
        builder.setTitle("提示").setMessage(message).setNegativeButton(null, null).setPositiveButton("OK", (dialogInterface, i) -> {
            finish();
        }).setCancelable(false).show();
    }

    /**
     * 移动网络播放提示
     */
    private void showMobileDialog() {
        // Posted to the UI thread; continue prepares the stream, and cancel closes the activity.
        runOnUiThread(() -> {
            if (builder == null) {
                builder = new AlertDialog.Builder(this);
            }
            AlertDialog rg = builder.setNegativeButton("取消", (arg0, arg1) -> {
                arg0.dismiss();
                finish();
            }).setPositiveButton("继续", (arg0, arg1) -> {
                arg0.dismiss();
                player.prepareAsync();
            }).setMessage("当前为移动网络，是否继续播放？").create();
            rg.show();
        });

    }

    private void getNetWorkState() {
        // The mobile entry can be absent, so its state is null-guarded; mobile is checked first,
        // so a device with both links up still gets the prompt.
        NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo.State mobileState = mobileInfo == null ? null : mobileInfo.getState();
        NetworkInfo.State wifiStateS = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
        //获取活动网络连接信息
        if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable()) {
            if (mobileState == NetworkInfo.State.CONNECTED || mobileState == NetworkInfo.State.CONNECTING) {
                showMobileDialog();
            } else if (wifiStateS == NetworkInfo.State.CONNECTED || wifiStateS == NetworkInfo.State.CONNECTING) {
                player.prepareAsync();
            }
        } else {
            ToastUtil.show("当前无网络链接！");
        }

    }

    @Override
    protected void onResume() {
        // A pause before preparing resumes through isFreeze; a pause during playback resumes and
        // restarts the progress task; otherwise playback stays paused.
        if (isFreeze) {
            isFreeze = false;
            if (isPrepared) {
                player.start();
            }
        } else if (isPlaying != null && isPlaying && isPrepared) {
            player.start();
            startTimer();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Saves what onResume and onPrepared need, namely whether it was playing and the position,
        // then stops progress ticks and pauses.
        if (isPrepared) {
            isPlaying = player.isPlaying();
            if (cmTimerTask != null) {
                cmTimerTask.cancel();
            }
            currentPosition = player.getCurrentPosition();
            player.pause();
        } else {
            isFreeze = true;
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        // A local file is passed through FileEncryptUtils.encrypt again on exit, as it was before
        // being handed to the player.
        if (isLocalPlay){
            FileEncryptUtils.encrypt(new File(path));
        }
        player.reset();
        player.release();
        player = null;
        cmTimerTask = null;
        if (cmTimer != null) {
            cmTimer.cancel();
        }
        cmTimer = null;
        exitDialog = null;
        oTimerTask = null;
        builder = null;

    }

    @Override
    public void onBackPressed() {
        // duration holds the current position; at 355000 of 360000 ms, 355000 + 10000 > 360000
        // stores 0 so the next view starts over, while at 120000 it stores 120000.
        long duration = player.getCurrentPosition();
        long total = player.getDuration();
        ViewedVideo viewed = new ViewedVideo();
        viewed.setVideoName(videoId);
        viewed.setDuration(total);
        if (duration + 10000 > total) {
            viewed.setCurrentPosition(0);
        } else {
            viewed.setCurrentPosition(duration);
        }
        showExitDialog(viewed);
    }

    private void showExitDialog(ViewedVideo viewed) {
        // The dialog is built once and reads exitVideo when clicked, so reassigning the field
        // makes a later back press save the newer position.
        exitVideo = viewed;
        if (exitDialog == null) {
            exitDialog = new CustomAlertDialog2(this) {
                @Override
                public void leftIconClick() {
                    // The left icon saves or updates the record and closes the activity; the right
                    // icon only dismisses.
                    DataSet.updateAndInsertViewedVideo(exitVideo);
                    finish();
                }

                @Override
                public void rightIconClick() {
                    dismiss();
                }
            };
        }
        exitDialog.show();


    }


    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        this.surface = new Surface(surface);
        // A running player keeps its old surface; otherwise the player is reset and fully
        // reconfigured, as onSurfaceTextureDestroyed reset it.
        if (player.isPlaying()) {
            return;
        } else {
            player.reset();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setVolume(1, 1);
            player.setOnBufferingUpdateListener(this);
            player.setOnPreparedListener(this);
            player.setSurface(this.surface);
            player.setScreenOnWhilePlaying(true);
            if (isLocalPlay) {
                try {
                    File file = new File(path);
                    // A missing file only shows a toast; no data source is set and the loading
                    // dialog stays.
                    if (!file.exists()) {
                        ToastUtil.show("未找到本地视频文件");
                        return;
                    }
                    FileEncryptUtils.encrypt(file);
                    player.setDataSource(path);
                    player.prepareAsync();
                } catch (IOException e) {
                    Log.i("aaaa", "onSurfaceTextureAvailable: ");
                    hindLoadingDialog();
                    showErrorDialog("视频异常，无法播放。");
                }
            } else {
                // Streams prepare only after the network check, directly on Wi-Fi or after
                // confirmation on mobile data.
                getNetWorkState();
            }

        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (player == null) {
            return false;
        }
        // Clearing isPrepared makes onPause record isFreeze instead of a position until the next
        // onPrepared.
        isPrepared = false;
        player.pause();
        player.stop();
        player.reset();
        if (cmTimerTask != null) {
            cmTimerTask.cancel();
        }
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    @Override
    public void onPlayError(DreamwinException plkerror) {
        runOnUiThread(() -> {
            hindLoadingDialog();
            showErrorDialog("视频异常，无法播放。");
        });
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        // Values above 95 are shown as 100 so the buffered bar fills near the end.
        runOnUiThread(() -> mViewBinding.replaySeek.setSecondaryProgress(percent > 95 ? 100 : percent));

    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        // Progress ticks stop and the bar and time are pinned to the end until the play button
        // replays.
        isCompletion = true;
        if (cmTimerTask != null) {
            cmTimerTask.cancel();
        }
        mViewBinding.replayPlay.setSelected(false);
        mViewBinding.replaySeek.setProgress(100);
        mViewBinding.setTime(DateUtil.formateTimerMinAndSec(player.getDuration()));
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        // The timer is cancelled and loading hidden whether or not formatError starts a retry.
        formatError(what, extra);
        cancelTimerTask();
        hindLoadingDialog();
        return false;
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        // 701 shows and 702 hides the loading dialog; other codes are ignored.
        if (what == 701) {
            showLoadingDialog();
        } else if (what == 702) {
            hindLoadingDialog();
        }
        return false;
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        // The size depends on the video dimensions, which is why the view is sized only here, once
        // prepared.
        RelativeLayout.LayoutParams layoutParams = getScreenSizeParams();
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mViewBinding.replayView.setLayoutParams(layoutParams);
        hindLoadingDialog();
        isPrepared = true;
        player.setSpeed(1.0f);
        player.setVolume(1, 1);
        // Resume order: the position saved in onPause, then the stored viewing record, then a
        // fresh start. The start is skipped if playback was paused or frozen.
        if (currentPosition > 0) {
            player.seekTo(currentPosition);
        } else if (viewedVideo != null) {
            player.seekTo(viewedVideo.getCurrentPosition());
        }
        if (isFreeze) {
            // paused in the background: onResume starts playback
        } else if (isPlaying != null) {
            if (isPlaying) {
                startPlay();
            }
        } else {
            startPlay();
        }

    }

    /**
     * 重新调整宽高，处理视频宽高度不一致不能全屏问题方法
     */
    private RelativeLayout.LayoutParams getScreenSizeParams() {
        WindowManager windowmanager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int videoWidth = player.getVideoWidth();
        int videoHeight = player.getVideoHeight();
        int height = windowmanager.getDefaultDisplay().getHeight();
        int width = windowmanager.getDefaultDisplay().getWidth();
        // A zero video width or height falls back to 600 or 400.
        if (videoWidth == 0) {
            videoWidth = 600;
        }
        if (videoHeight == 0) {
            videoHeight = 400;
        }
        int w = videoWidth, h = videoHeight;
        float scaleWidth = ((float) width) / w;
        float scaleHeight = ((float) height) / h;
        // Smaller videos scale up by the smaller ratio and larger ones shrink by the larger
        // overshoot, keeping the aspect: 1440x1080 on 1920x1080 stays 1440x1080, while 2560x1080
        // becomes 1920x810.
        if (w <= width && h <= height) {
            float scale = Math.min(scaleWidth, scaleHeight);
            w = (int) Math.ceil(w * scale);
            h = (int) Math.ceil(h * scale);
        } else {
            float scale = Math.max(w / (float) width, h / (float) height);
            w = (int) Math.ceil(w / scale);
            h = (int) Math.ceil(h / scale);
        }
        return new RelativeLayout.LayoutParams(w, h);
    }


}
