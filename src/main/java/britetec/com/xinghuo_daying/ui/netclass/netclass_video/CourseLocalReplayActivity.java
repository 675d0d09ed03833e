/*
 * Plays a downloaded class replay from a local folder: an IjkMediaPlayer is driven by the replay
 * SDK object dwLive, which draws video into a TextureView and slides into a DocView. initView
 * reads the intent, builds both views, hands the player, DocView and unzip folder to dwLive, and
 * then waits for the texture; playback starts only once a Surface exists, and onPrepared seeks to
 * a saved position. A one-second ProgressTimerTask refreshes the time, the seek bars and the chat
 * list, while HideOptionTimerTask hides the portrait control bar after five seconds. The two views
 * swap between the main area and a draggable floating window, and leaving stores the position
 * through DataSet.
 */
package britetec.com.xinghuo_daying.ui.netclass.netclass_video;

import android.Manifest;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.prinoro.aspect.Permission;
import com.bokecc.sdk.mobile.live.replay.DWLiveLocalReplay;
import com.bokecc.sdk.mobile.live.replay.DWLiveLocalReplayListener;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg;
import com.bokecc.sdk.mobile.live.widget.DocView;
import com.gyf.barlibrary.ImmersionBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.DataBindingActivity;
import britetec.com.xinghuo_daying.databinding.ActivityCourseReplayBinding;
import britetec.com.xinghuo_daying.model.ViewedVideo;
import britetec.com.xinghuo_daying.ui.netclass.live.adapter.ReplayChatAdapter;
import britetec.com.xinghuo_daying.ui.netclass.live.other.DownloadUtil;
import britetec.com.xinghuo_daying.utils.DataSet;
import britetec.com.xinghuo_daying.utils.DateUtil;
import britetec.com.xinghuo_daying.utils.DeviceUtil;
import britetec.com.xinghuo_daying.utils.FileEncryptUtils;
import britetec.com.xinghuo_daying.utils.ScreenUtils;
import britetec.com.xinghuo_daying.widget.CustomAlertDialog2;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 视频回放--播放本地视频
 * 传入参数
 * localPath: 本地视频路径  nativeId: 视频唯一标识  title: 标题
 */
public class CourseLocalReplayActivity extends DataBindingActivity<ActivityCourseReplayBinding> implements
        TextureView.SurfaceTextureListener, IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnInfoListener, IMediaPlayer.OnVideoSizeChangedListener, IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener {

    /**
     * Chat adapter; messages from messageLists are appended to it once their time is reached, see
     * showChatFollowTime.
     */
    private ReplayChatAdapter cAdapter;
    /**
     * Cached portrait size for the main area, full display width by 202.5dp, built once in
     * getVideoParams.
     */
    private RelativeLayout.LayoutParams pointParams;

    //窗口切换和计时器相关参数
    private Timer cmTimer;
    /**
     * Current one-second progress task; cancelled on pause, on completion and when the texture is
     * destroyed.
     */
    private TimerTask cmTimerTask;
    /**
     * Cached MATCH_PARENT size, used for the main area in landscape.
     */
    private RelativeLayout.LayoutParams fullParams;
    /**
     * Chat messages not yet shown, in the SDK's TreeSet order; LocalReplayListener replaces the
     * list and showChatFollowTime drains it.
     */
    List<ReplayChatMsg> messageLists;
    /**
     * Speed step, incremented before changeSeep reads it, so taps cycle through 1.2X, 1.5X, 2.0X
     * and then back to 1.0X.
     */
    private int seepLevel;
    private WindowManager wm;
    /**
     * Set when playback reaches the end, so the next play tap restarts through startPlay instead
     * of toggling pause.
     */
    private boolean isCompletion;
    /**
     * True when onResume started dwLive itself because a Surface still existed; it tells
     * onSurfaceTextureAvailable not to start a second time.
     */
    private boolean isOnResumeStart;
    private DocView docView;
    private TextureView replayView;
    /**
     * Surface over the TextureView's texture; it is null until the texture is available and again
     * after the texture is destroyed.
     */
    private Surface surface;
    /**
     * Position in ms saved in onPause; when it is above zero, onPrepared seeks here before looking
     * at viewedVideo.
     */
    private long currentPosition;
    private String localPath;
    private String nativeId;
    /**
     * Created once and reused; exitVideo supplies the record it saves.
     */
    private CustomAlertDialog2 exitDialog;
    /**
     * Record that the exit dialog saves; it is replaced on each back press, so the reused dialog
     * always saves the latest position.
     */
    private ViewedVideo exitVideo;
    /**
     * Timer for the five-second hide task, reused across schedules.
     */
    private Timer oTimer;
    private TimerTask oTimerTask;
    /**
     * Stored record for nativeId, read at start; onPrepared seeks to its position when no
     * in-session position exists.
     */
    private ViewedVideo viewedVideo;

    /**
     * 拖动浮层时的触摸坐标
     */
    private int downX = 0;
    /**
     * downX and downY hold the last touch point and move with each ACTION_MOVE, so each step
     * applies only its own delta.
     */
    private int downY = 0;
    /**
     * tempX and tempY keep the press point for the whole gesture; ACTION_UP measures against them
     * to tell a tap from a drag.
     */
    private int tempX = 0;
    private int tempY = 0;
    /**
     * Template type reported by LocalReplayListener.onInfo; it is null until that callback has
     * run.
     */
    String type;
    private DWLiveLocalReplay dwLive = DWLiveLocalReplay.getInstance();
    private IjkMediaPlayer player;
    /**
     * Changed only in onConfigurationChanged; every layout choice in this class reads it.
     */
    int mOrientation = Configuration.ORIENTATION_PORTRAIT;
    private DWLiveLocalReplayListener mLiveListener = new LocalReplayListener(this);

    /**
     * Shared by both seek bars; progress is a percent from 0 to 100 of the duration.
     */
    private SeekBar.OnSeekBarChangeListener changeListener = new SeekBar.OnSeekBarChangeListener() {
        // Whether playback was running when the drag began, so that it resumes only in that case.
        boolean isPlay;
        int mProgress;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            mProgress = progress;
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            isPlay = player.isPlaying();
            if (player.isPlaying()) {
                player.pause();
                mViewBinding.replayPlay.setSelected(false);
                mViewBinding.replayPlay1.setSelected(false);
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Converts percent to ms: progress 40 on a 600000 ms video seeks to 240000 ms; because
            // the duration is a long, the product is computed in long.
            player.seekTo(mProgress * player.getDuration() / 100);
            if (isPlay) {
                player.start();
                mViewBinding.replayPlay.setSelected(true);
                mViewBinding.replayPlay1.setSelected(true);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_replay;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).transparentStatusBar().fitsSystemWindows(false).init();
    }

    @Override
    public void initView() {
        // Order matters: formatData must set localPath before encryptFile lists that folder, and
        // formatView must create docView and replayView before initLivePlayer passes docView to
        // dwLive and registers the texture listener.
        formatData();
        encryptFile();
        showLoadingDialog();
        formatView();
        initLivePlayer();
        initWindowConfig();
        initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isOnResumeStart = false;
        // If the texture survived the pause, a Surface is still held and playback restarts here;
        // otherwise it starts later from onSurfaceTextureAvailable.
        if (surface != null) {
            toStart();
            isOnResumeStart = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            player.pause();
            // Saving the position lets onPrepared seek back when playback is prepared again.
            currentPosition = player.getCurrentPosition();
        }
        dwLive.stop();
        // Progress ticks stop while the screen is paused.
        stopTimerTask();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        // encryptFile runs again over the folder's mp4 files, as it did in initView, before the
        // player is released.
        encryptFile();
        if (player != null) {
            player.pause();
            player.stop();
            player.release();
        }
        dwLive.onDestroy();
        dwLive = null;
        player = null;
        messageLists = null;
        mLiveListener = null;
        wm = null;
        cAdapter = null;
        fullParams = null;
        pointParams = null;
        // Timer.cancel ends the timer thread and drops any scheduled task.
        if (cmTimer != null) cmTimer.cancel();
        cmTimerTask = null;
        cmTimer = null;
        exitDialog = null;
        if (oTimer != null) oTimer.cancel();
        oTimer = null;
        oTimerTask = null;
    }

    @Permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    private void encryptFile() {
        for (File file : new File(localPath).listFiles()) {
            // Only names ending in "mp4" go to FileEncryptUtils.encrypt; other files in localPath
            // are left untouched.
            if (file.getName().endsWith("mp4")) {
                FileEncryptUtils.encrypt(file);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The new orientation is stored first because changeLayout and initFloatViewParams both
        // read mOrientation.
        mOrientation = newConfig.orientation;
        changeLayout();
        initFloatViewParams(mOrientation);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {
        surface = new Surface(surfaceTexture);
        // onResume has already started dwLive on this surface.
        if (isOnResumeStart) return;
        // When playback is still running, for example after the TextureView is re-added to a
        // container and gets a new texture, only the surface is attached and the progress timer is
        // restarted; otherwise dwLive starts playback.
        if (player.isPlaying()) {
            player.setSurface(surface);
            startTimer();
        } else {
            toStart();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Cleared so onResume waits for a new texture instead of starting on a stale surface.
        // The player may keep playing: it lets go of the surface before the surface is released.
        if (player != null) player.setSurface(null);
        if (surface != null) surface.release();
        surface = null;
        if (cmTimerTask != null) cmTimerTask.cancel();
        // Returning true lets TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        // changeLayout runs here because the video size is known now, and getScreenSizeParams
        // depends on it.
        changeLayout();
        // Resume order: a position saved in this session wins, then the stored record, otherwise
        // play from zero. The seek branches update the UI and timer but call no start here; only
        // the fresh case calls player.start.
        if (currentPosition > 0) {
            player.seekTo(currentPosition);
            startUI();
        } else if (viewedVideo != null) {
            player.seekTo(viewedVideo.getCurrentPosition());
            startUI();
        } else {
            startPlay();
        }
        // Starts the five-second countdown that hides the portrait control bar.
        startOTimer();
        hindLoadingDialog();
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int i, int i1, int i2, int i3) {

    }

    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        isCompletion = true;
        // Ticks stop and both bars are pinned at 100 with the time at full duration, because
        // setProgress skips updates once the player is no longer playing.
        if (cmTimerTask != null) {
            cmTimerTask.cancel();
        }
        mViewBinding.replayPlay.setSelected(false);
        mViewBinding.replayPlay1.setSelected(false);
        mViewBinding.replaySeek.setProgress(100);
        mViewBinding.replaySeek1.setProgress(100);
        mViewBinding.setTime(DateUtil.formateTimerMinAndSec(player.getDuration()));
    }

    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i1) {
        // Info code 701 shows the loading dialog and 702 hides it; other codes are ignored, and
        // false is returned in every case.
        if (i == 701) {
            showLoadingDialog();
        } else if (i == 702) {
            hindLoadingDialog();
        }
        return false;
    }

    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
        // On error the folder's mp4 files pass through encryptFile again, and dwLive receives the
        // same parameters as in initLivePlayer.
        encryptFile();
        dwLive.setReplayParams(mLiveListener, player, docView, DownloadUtil.getUnzipDir(new File(localPath)));
        return false;
    }

    //获取页面数据
    private void formatData() {
        localPath = getIntent().getStringExtra("localPath");
        // nativeId also keys the stored viewing record.
        nativeId = getIntent().getStringExtra("nativeId");
        mViewBinding.setTitle(getIntent().getStringExtra("title"));
        // onPrepared treats a null result as having no saved position.
        viewedVideo = DataSet.selectViewedVideo(nativeId);
    }

    //视频播放
    private void stopTimerTask() {
        if (cmTimerTask != null) cmTimerTask.cancel();
    }

    private void startPlay() {
        // The UI goes first, setting the buttons and starting the progress timer, and then
        // playback starts.
        startUI();
        player.start();
    }

    private void startUI() {
        // Both labels are formatted from ms values by DateUtil.formateTimerMinAndSec.
        mViewBinding.setTotal(DateUtil.formateTimerMinAndSec(player.getDuration()));
        mViewBinding.setTime(DateUtil.formateTimerMinAndSec(player.getCurrentPosition()));
        mViewBinding.replayPlay.setSelected(true);
        mViewBinding.replayPlay1.setSelected(true);
        startTimer();
    }

    private void changeLayout() {
        //横竖屏切换
        mViewBinding.liveMessage.setVisibility(mOrientation == Configuration.ORIENTATION_PORTRAIT ? View.VISIBLE : View.GONE);
        mViewBinding.replayContent.setLayoutParams(getVideoParams());
        RelativeLayout.LayoutParams p = getScreenSizeParams();
        p.addRule(RelativeLayout.CENTER_IN_PARENT);
        replayView.setLayoutParams(p);
        mViewBinding.replayOption.setVisibility(mOrientation == Configuration.ORIENTATION_PORTRAIT ? View.VISIBLE : View.GONE);
        mViewBinding.replayOption1.setVisibility(mOrientation != Configuration.ORIENTATION_PORTRAIT ? View.VISIBLE : View.GONE);
    }

    //计时器相关代码
    private void startTimer() {
        // The Timer is reused, but each call schedules a fresh task that runs at once and then
        // every 1000 ms.
        if (cmTimer == null) cmTimer = new Timer();
        cmTimerTask = new ProgressTimerTask(this);
        cmTimer.schedule(cmTimerTask, 0, 1000);
    }

    final void setProgress() {
        // Ticks that arrive while paused change nothing.
        if (player != null && player.isPlaying()) {
            mViewBinding.setTime(DateUtil.formateTimerMinAndSec(player.getCurrentPosition()));
            // Example: 90000 ms of a 600000 ms video sets both bars to 15.
            mViewBinding.replaySeek.setProgress((int) (player.getCurrentPosition() * 100 / player.getDuration()));
            mViewBinding.replaySeek1.setProgress((int) (player.getCurrentPosition() * 100 / player.getDuration()));
        }
    }

    private void initEvent() {
        mViewBinding.setPlay(view -> {
            // After completion a tap restarts through startPlay and clears the flag; otherwise it
            // toggles pause and flips both play buttons' selected state together.
            if (isCompletion) {
                startPlay();
                isCompletion = false;
            } else {
                if (player.isPlaying()) {
                    player.pause();
                } else {
                    player.start();
                }
                mViewBinding.replayPlay.setSelected(!mViewBinding.replayPlay.isSelected());
                mViewBinding.replayPlay1.setSelected(!mViewBinding.replayPlay1.isSelected());
            }
        });

        mViewBinding.setBack(view -> {
            onBackPressed();
        });

        // This only requests the orientation; mOrientation changes when onConfigurationChanged
        // arrives.
        mViewBinding.setChangeSize(view -> setRequestedOrientation(mOrientation == Configuration.ORIENTATION_PORTRAIT ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));

        mViewBinding.replaySeek.setOnSeekBarChangeListener(changeListener);
        mViewBinding.replaySeek1.setOnSeekBarChangeListener(changeListener);

        mViewBinding.setSeep(view -> {
            seepLevel++;
            changeSeep();
        });

        mViewBinding.setShowOption(view -> {
            //判断一定时间没有点击，显示隐藏bottom
            if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
                if (mViewBinding.replayOption.getVisibility() == View.GONE) {
                    mViewBinding.replayOption.setVisibility(View.VISIBLE);
                    startOTimer();
                } else {
                    mViewBinding.replayOption.setVisibility(View.GONE);
                    cancel5sTask();
                }
            } else {
                if (mViewBinding.replayOption1.getVisibility() == View.GONE) {
                    mViewBinding.replayOption1.setVisibility(View.VISIBLE);
                } else {
                    mViewBinding.replayOption1.setVisibility(View.GONE);
                }
            }
        });

        //关闭浮层，文档放回主画面
        mViewBinding.imgFloatClose.setOnClickListener(v -> {
            // The views are swapped back only when the document sits in the float, so the main
            // area holds the DocView again.
            if (mViewBinding.rlFloatContent.getChildAt(0) instanceof DocView) {
                mViewBinding.replayContent.removeAllViews();
                mViewBinding.rlFloatContent.removeAllViews();
                mViewBinding.replayContent.addView(docView);
                mViewBinding.rlFloatContent.addView(replayView);
            }

            mViewBinding.rlFloat.setVisibility(View.GONE);
            // Unchecking a box that was checked fires its listener, which goes through
            // changeVideoMode.
            mViewBinding.chbCameraH.setChecked(false);
            mViewBinding.chbCameraV.setChecked(false);
        });


        //拖动浮层，点击时交换主画面和浮层内容
        mViewBinding.rlFloatClick.setOnTouchListener((v, event) -> {
            // Screen bounds are read on every event so that the clamp matches the current
            // orientation.
            int mScreenWidth = ScreenUtils.getScreenWidth(CourseLocalReplayActivity.this);
            int mScreenHeight = ScreenUtils.getScreenHeight(CourseLocalReplayActivity.this);
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Both pairs start at the press point; downX and downY then follow the finger
                    // while tempX and tempY stay put.
                    tempX = downX = (int) event.getRawX();
                    tempY = downY = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    int dx = (int) event.getRawX() - downX;
                    int dy = (int) event.getRawY() - downY;
                    int left = mViewBinding.rlFloat.getLeft() + dx;
                    int top = mViewBinding.rlFloat.getTop() + dy;
                    int right = mViewBinding.rlFloat.getRight() + dx;
                    int bottom = mViewBinding.rlFloat.getBottom() + dy;
                    // 设置不能出界
                    if (left < 0) {
                        left = 0;
                        right = left + mViewBinding.rlFloat.getWidth();
                    }
                    if (top < 0) {
                        top = 0;
                        bottom = top + mViewBinding.rlFloat.getHeight();
                    }
                    if (right > mScreenWidth) {
                        right = mScreenWidth;
                        left = right - mViewBinding.rlFloat.getWidth();
                    }
                    if (bottom > mScreenHeight) {
                        bottom = mScreenHeight;
                        top = bottom - mViewBinding.rlFloat.getHeight();
                    }
                    // The float is placed by margins alone; right and bottom serve only the clamp.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mViewBinding.rlFloat
                            .getLayoutParams();
                    layoutParams.leftMargin = left;
                    layoutParams.topMargin = top;
                    mViewBinding.rlFloat.setLayoutParams(layoutParams);
                    downX = (int) event.getRawX();
                    downY = (int) event.getRawY();
                    mViewBinding.rlFloat.invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                    // A release less than 10 px from the press counts as a tap: press (100,200)
                    // and release (106,208) give sqrt(36+64)=10, which is not below 10, so no swap
                    // happens.
                    if (Math.sqrt(Math.abs((event.getRawX() - tempX) * (event.getRawX() - tempX))
                            + Math.abs((event.getRawY() - tempY) * (event.getRawY() - tempY))) < 10) {
                        // On a tap, whichever view is in the main area now decides the direction,
                        // and the DocView and TextureView trade places.
                        if (mViewBinding.replayContent.getChildAt(0) instanceof DocView) {
                            mViewBinding.replayContent.removeView(docView);
                            mViewBinding.rlFloatContent.removeView(replayView);
                            mViewBinding.replayContent.addView(replayView);
                            mViewBinding.rlFloatContent.addView(docView);
                        } else {
                            mViewBinding.replayContent.removeView(replayView);
                            mViewBinding.rlFloatContent.removeView(docView);
                            mViewBinding.replayContent.addView(docView);
                            mViewBinding.rlFloatContent.addView(replayView);
                        }
                    }
                    break;
                default:
                    break;
            }
            return true;
        });

        mViewBinding.chbCameraH.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The two boxes mirror each other. A CompoundButton fires only on a real change, so
            // the echo stops after one round and changeVideoMode runs once from each box.
            mViewBinding.chbCameraV.setChecked(isChecked);
            changeVideoMode(isChecked);
        });

        mViewBinding.chbCameraV.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mViewBinding.chbCameraH.setChecked(isChecked);
            changeVideoMode(isChecked);
        });
    }

    private void changeSeep() {
        // Each level sets the dwLive speed and both labels; level 3 resets to -1, so the next
        // increment gives 0, which is 1.0X. Any value outside 0 to 3 does nothing.
        switch (seepLevel) {
            case 0:
                dwLive.setSpeed(1.0f);
                mViewBinding.replaySeep.setText("1.0X");
                mViewBinding.replaySeep1.setText("1.0X");
                break;
            case 1:
                dwLive.setSpeed(1.2f);
                mViewBinding.replaySeep.setText("1.2X");
                mViewBinding.replaySeep1.setText("1.2X");
                break;
            case 2:
                dwLive.setSpeed(1.5f);
                mViewBinding.replaySeep.setText("1.5X");
                mViewBinding.replaySeep1.setText("1.5X");
                break;
            case 3:
                dwLive.setSpeed(2.0f);
                mViewBinding.replaySeep.setText("2.0X");
                mViewBinding.replaySeep1.setText("2.0X");
                seepLevel = -1;
                break;
            default:
                break;
        }
    }

    //初始化定义变量
    private void initLivePlayer() {
        player = new IjkMediaPlayer();
        player.setOnPreparedListener(this);
        player.setOnVideoSizeChangedListener(this);
        player.setOnCompletionListener(this);
        player.setOnInfoListener(this);
        player.setOnErrorListener(this);
        // The percent is shown as full above 95; the listener moves to the UI thread before it
        // touches the bars.
        player.setOnBufferingUpdateListener((iMediaPlayer, i) -> runOnUiThread(() -> {
            mViewBinding.replaySeek.setSecondaryProgress(i > 95 ? 100 : i);
            mViewBinding.replaySeek1.setSecondaryProgress(i > 95 ? 100 : i);
        }));
        // dwLive receives the player, the DocView and the unzip folder of localPath; the texture
        // listener is registered last, so playback begins from onSurfaceTextureAvailable.
        dwLive.setReplayParams(mLiveListener, player, docView, DownloadUtil.getUnzipDir(new File(localPath)));
        replayView.setSurfaceTextureListener(this);
    }

    private void initWindowConfig() {
        wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Keeps the screen on while this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    //初始化控件
    private void formatView() {
        initTabViews();
    }

    private void initTabViews() {
        // Both views are created in code, and only these instances are passed to dwLive and moved
        // between containers.
        docView = new DocView(this);
        replayView = new TextureView(this);

        initVideoMode();
        initFloatViewParams(mOrientation);
        formatChatBinding();
    }

    //聊天列表数据填充
    private void formatChatBinding() {
        messageLists = new ArrayList<>();
        cAdapter = new ReplayChatAdapter(R.layout.layout_live_message, messageLists);
        mViewBinding.liveMessage.setLayoutManager(new LinearLayoutManager(mContext));
        ((SimpleItemAnimator) mViewBinding.liveMessage.getItemAnimator()).setSupportsChangeAnimations(false);
        cAdapter.bindToRecyclerView(mViewBinding.liveMessage);
    }

    private RelativeLayout.LayoutParams getVideoParams() {
        // Both sizes are built once, so pointParams keeps the display width from the first call.
        if (fullParams == null)
            fullParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        if (pointParams == null) {
            pointParams = new RelativeLayout.LayoutParams(wm.getDefaultDisplay().getWidth(), (int) DeviceUtil.dp2px(this, 202.5f));
        }
        return mOrientation == Configuration.ORIENTATION_PORTRAIT ? pointParams : fullParams;
    }

    @Override
    public void onBackPressed() {
        // In landscape, back only returns to portrait; in portrait it builds a viewing record and
        // asks for confirmation.
        if (mOrientation != Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(Configuration.ORIENTATION_PORTRAIT);
        } else {
            long currentPosition = player.getCurrentPosition();
            long duration = player.getDuration();
            ViewedVideo viewedVideo = new ViewedVideo();
            viewedVideo.setVideoName(nativeId);
            viewedVideo.setDuration(duration);
            // Within the last 10 s the record saves 0, so the next open starts over: 595000 of
            // 600000 ms saves 0, while 589000 saves 589000.
            if (10000 + currentPosition > duration) {
                viewedVideo.setCurrentPosition(0);
            } else {
                viewedVideo.setCurrentPosition(currentPosition);
            }
            showExitDialog(viewedVideo);
        }
    }

    private void showExitDialog(ViewedVideo viewedVideo) {
        exitVideo = viewedVideo;
        if (exitDialog == null) {
            exitDialog = new CustomAlertDialog2(CourseLocalReplayActivity.this) {
                //"确定退出"
                @Override
                public void leftIconClick() {
                    // Saves the latest exitVideo through DataSet and closes the screen; the right
                    // icon only dismisses and leaves playback as it is.
                    DataSet.updateAndInsertViewedVideo(CourseLocalReplayActivity.this.exitVideo);
                    CourseLocalReplayActivity.this.finish();
                }

                //继续观看
                @Override
                public void rightIconClick() {
                    this.dismiss();
                }
            };
        }

        exitDialog.show();
    }

    //5秒后自动隐藏操作栏的定时器
    private void startOTimer() {
        if (oTimer == null) oTimer = new Timer();

        // Any pending hide task is cancelled first, so each call restarts the full five seconds.
        if (oTimerTask != null) {
            oTimerTask.cancel();
            oTimerTask = null;
        }
        start5sTask();
    }

    private void start5sTask() {
        oTimerTask = new HideOptionTimerTask(this);
        oTimer.schedule(oTimerTask, 5000);
    }

    final void cancel5sTask() {
        // Package-private so that HideOptionTimerTask can clear the field after it hides the bar.
        if (oTimerTask != null) {
            oTimerTask.cancel();
            oTimerTask = null;
        }
    }

    private void toStart() {
        // Both callers reach this point only with a non-null surface.
        dwLive.start(surface);
    }

    final void showChatFollowTime() {
        ArrayList<ReplayChatMsg> deleteLists = new ArrayList<>();
        // Played whole seconds: 12999 ms gives 12 because the long division truncates before
        // rounding, so messages with time up to 12 are moved.
        int playTime = Math.round(player.getCurrentPosition() / 1000);
        // Due messages are collected first and removed after the loop, because removing from a
        // list during a for-each over it would throw.
        for (ReplayChatMsg msg : messageLists) {
            if (playTime >= msg.getTime()) {
                deleteLists.add(msg);
            }
        }
        messageLists.removeAll(deleteLists);
        cAdapter.addData(deleteLists);
        // Scrolls so the newest appended message is in view.
        mViewBinding.liveMessage.smoothScrollToPosition(cAdapter.getItemCount());
    }

    private RelativeLayout.LayoutParams getScreenSizeParams() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int videoWidth = player.getVideoWidth();
        int videoHeight = player.getVideoHeight();
        int windowHeight = mOrientation == Configuration.ORIENTATION_PORTRAIT ? (int) DeviceUtil.dp2px(this, 202.5f) : wm.getDefaultDisplay().getHeight();
        int windowWidth = wm.getDefaultDisplay().getWidth();

        // A zero size, before the video size is known, falls back to 600x400.
        if (videoWidth == 0) videoWidth = 600;
        if (videoHeight == 0) videoHeight = 400;

        float ratioW = (float) windowWidth / (float) videoWidth;
        float ratioH = (float) windowHeight / (float) videoHeight;

        // A video that fits is scaled up by the smaller ratio: 600x400 in a 1080x600 window gives
        // min(1.8,1.5)=1.5, so 900x600.
        if (videoWidth <= windowWidth && videoHeight <= windowHeight) {
            float ratio = Math.min(ratioW, ratioH);
            return new RelativeLayout.LayoutParams((int) Math.ceil(videoWidth * ratio), (int) Math.ceil(videoHeight * ratio));
        } else {
            // A video larger in either side is scaled down by the larger ratio: 1920x1080 into
            // 1080x600 gives max(1.778,1.8)=1.8, so 1067x600.
            float ratio = Math.max((float) videoWidth / (float) windowWidth, (float) videoHeight / (float) windowHeight);
            return new RelativeLayout.LayoutParams((int) Math.ceil(videoWidth / ratio), (int) Math.ceil(videoHeight / ratio));
        }
    }

    //浮层位置
    private void initFloatViewParams(int orientaion) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mViewBinding.rlFloat
                .getLayoutParams();
        // The float sits 115dp from the right edge; in portrait its top is at 203dp, just under
        // the 202.5dp video area, and in landscape it is 135dp above the bottom.
        if (orientaion == Configuration.ORIENTATION_PORTRAIT) {
            layoutParams.leftMargin = ScreenUtils.getScreenWidth(this) - (int) DeviceUtil.dp2px(this, 115f);
            layoutParams.topMargin = (int) DeviceUtil.dp2px(this, 203f);
        } else {
            layoutParams.leftMargin = ScreenUtils.getScreenWidth(this) - (int) DeviceUtil.dp2px(this, 115f);
            layoutParams.topMargin = ScreenUtils.getScreenHeight(this) - (int) DeviceUtil.dp2px(this, 135f);
        }
        mViewBinding.rlFloat.setLayoutParams(layoutParams);
    }

    //填充浮层添加显示内容，当前为ppt显示在第一个位置
    private void initVideoMode() {
        // Starting layout: the document is in the main area and the video is in the float.
        mViewBinding.replayContent.addView(docView);
        mViewBinding.rlFloatContent.addView(replayView);
    }

    final void notifyVideoMode(String type) {
        // Only type "3" changes anything here: the video goes to the main area, the document to
        // the float, and the float is hidden.
        if (type.equals("3")) {
            mViewBinding.replayContent.removeAllViews();
            mViewBinding.rlFloatContent.removeAllViews();
            mViewBinding.replayContent.addView(replayView);
            mViewBinding.rlFloatContent.addView(docView);
            mViewBinding.rlFloat.setVisibility(View.GONE);
        }
    }

    //显示或隐藏视频画面
    private void changeVideoMode(boolean isChecked) {
        // For type "3" the boxes show or hide the video in place, and INVISIBLE keeps its space.
        // Otherwise checking shows the float, and unchecking hides it after first moving the
        // DocView back to the main area if the video was there.
        if (type.equals("3")) {
            if (isChecked) {
                replayView.setVisibility(View.VISIBLE);
            } else {
                replayView.setVisibility(View.INVISIBLE);
            }
        } else {
            if (isChecked) {
                mViewBinding.rlFloat.setVisibility(View.VISIBLE);
            } else {
                if (mViewBinding.replayContent.getChildAt(0) instanceof DocView) {
                    mViewBinding.rlFloat.setVisibility(View.GONE);
                } else {
                    mViewBinding.replayContent.removeAllViews();
                    mViewBinding.rlFloatContent.removeAllViews();
                    mViewBinding.replayContent.addView(docView);
                    mViewBinding.rlFloatContent.addView(replayView);
                    mViewBinding.rlFloat.setVisibility(View.GONE);
                }

            }
        }
    }
}
