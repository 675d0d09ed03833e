/*
 * Plays back a recorded class in a TextureView through an IjkMediaPlayer that is handed to
 * DWLiveReplay together with a DocView. The replay chat is revealed in step with playback, and the
 * document and video can swap between the main area and a draggable floating window. Setup in
 * initView must run first. It reads the intent extras, builds both views and their placement, then
 * registers the player and the SurfaceTexture listener. When a surface becomes available, or on
 * resume, toStart checks the network and calls dwLive.start. onPrepared then restores the
 * position, and a one-second timer drives the seek bars, time labels and chat. Leaving in portrait
 * saves the progress through DataSet after the exit dialog is confirmed.
 */
package britetec.com.xinghuo_daying.ui.netclass.live;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplayListener;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayBroadCastMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayQAMsg;
import com.bokecc.sdk.mobile.live.widget.DocView;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeSet;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.DataBindingActivity;
import britetec.com.xinghuo_daying.databinding.ActivityCourseReplayBinding;
import britetec.com.xinghuo_daying.model.ViewedVideo;
import britetec.com.xinghuo_daying.ui.netclass.live.adapter.ReplayChatAdapter;
import britetec.com.xinghuo_daying.utils.DataSet;
import britetec.com.xinghuo_daying.utils.DateUtil;
import britetec.com.xinghuo_daying.utils.DeviceUtil;
import britetec.com.xinghuo_daying.utils.ScreenUtils;
import britetec.com.xinghuo_daying.utils.ToastUtil;
import britetec.com.xinghuo_daying.widget.CustomAlertDialog2;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class CourseReplayActivity extends DataBindingActivity<ActivityCourseReplayBinding> implements TextureView.SurfaceTextureListener, IMediaPlayer.OnPreparedListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnVideoSizeChangedListener, IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener {
    private DocView docView;
    private IjkMediaPlayer player;
    private TextureView replayView;
    private WindowManager wm;
    /**
     * Playback position in milliseconds, captured on pause or when a surface reappears, and sought
     * to in onPrepared when greater than zero.
     */
    private long currentPosition;
    private boolean isOnResumeStart;//点击进入的时候，会出现ResumeStart两次，第二次的不处理
    /**
     * Set by onCompletion and cleared by the play button, so the next press restarts through
     * startPlay instead of toggling pause.
     */
    private boolean isCompletion;
    /**
     * Wraps the current SurfaceTexture. It is non-null only between onSurfaceTextureAvailable and
     * onSurfaceTextureDestroyed, and it is what dwLive.start receives.
     */
    private Surface surface;

    private AlertDialog.Builder builder;
    /**
     * Chat messages not yet shown. showChatFollowTime moves each one to the adapter once playback
     * reaches its time.
     */
    List<ReplayChatMsg> messageLists;
    private ReplayChatAdapter cAdapter;

    /**
     * Cached layout parameters for the video area. They are created lazily in getVideoParams and
     * reused on every orientation change.
     */
    private RelativeLayout.LayoutParams fullParams;
    private RelativeLayout.LayoutParams pointParams;

    /**
     * cmTimer runs the one-second progress and chat task; cmTimerTask is the task it last
     * scheduled.
     */
    private TimerTask cmTimerTask;
    private Timer cmTimer;

    private ConnectivityManager cm;

    /**
     * oTimer and oTimerTask run the one-shot task that hides the portrait controls five seconds
     * after they appear.
     */
    private Timer oTimer;
    private TimerTask oTimerTask;

    /**
     * nativeId keys the saved viewing progress, and type selects the layout: "3" shows only video,
     * any other value shows the document with video in the floating window.
     */
    private String nativeId;
    private String type;
    /**
     * Saved progress read at start-up; onPrepared falls back to its position when currentPosition
     * is still zero.
     */
    private ViewedVideo viewedVideo;
    private CustomAlertDialog2 exitDialog;
    // 退出时要保存的播放进度
    private ViewedVideo exitVideo;

    /**
     * Raw touch coordinates for dragging the floating window: downX and downY follow each move,
     * while tempX and tempY keep the initial press for tap detection.
     */
    private int downX = 0, downY = 0;
    private int tempX = 0, tempY = 0;

    private DWLiveReplay dwLive = DWLiveReplay.getInstance();
    private static final String TAG = "CourseReplayActivity";

    // 横竖屏标识
    int mOrientation = Configuration.ORIENTATION_PORTRAIT;

    /**
     * Index into the speed cycle used by changeSeep. It is incremented before each call and wraps
     * through -1 back to 0.
     */
    private int seepLevel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_replay;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .transparentStatusBar()  //透明状态栏
                .fitsSystemWindows(false)
                .init();
    }

    @Override
    public void initView() {
        showLoadingDialog();
        formatView();
        initWindowConfig();
        initLivePlayer();
        initEvent();
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        isOnResumeStart = false;
        if (surface != null) {
            toStart();
            isOnResumeStart = true;
        }
    }

    @Override
    protected void onPause() {
        // Stores the position before stopping, so that onPrepared can seek back to it after the
        // next start.
        super.onPause();
        if (player != null) {
            player.pause();
            currentPosition = player.getCurrentPosition();
        }
        dwLive.stop();
        stopTimerTask();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();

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
        if (cmTimer != null) {
            cmTimer.cancel();
        }
        cmTimerTask = null;
        cmTimer = null;
        exitDialog = null;
        if (oTimer != null) {
            oTimer.cancel();
        }
        oTimer = null;
        oTimerTask = null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mOrientation = newConfig.orientation;
        changeLayout();
        initFloatViewParams(mOrientation);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {
        surface = new Surface(surfaceTexture);
        if (isOnResumeStart) return;
        if (player.isPlaying()) {
            player.setSurface(surface);
            startTimer();
        } else {
            if (!isCompletion && player.getCurrentPosition() > 0) {
                currentPosition = player.getCurrentPosition();
            }
            toStart();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (surface != null) {
            surface.release();
        }
        surface = null;
        isOnResumeStart = false;
        if (cmTimerTask != null) {
            cmTimerTask.cancel();
        }
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        changeLayout();
        if (currentPosition > 0) {
            player.seekTo(currentPosition);
            startUi();
        } else if (viewedVideo != null) {
            player.seekTo(viewedVideo.getCurrentPosition());
            startUi();
        } else {
            startPlay();
        }
        startOTimer();
        hindLoadingDialog();
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int i, int i1, int i2, int i3) {

    }

    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        isCompletion = true;
        stopTimerTask();
        mViewBinding.replayPlay.setSelected(false);
        mViewBinding.replayPlay1.setSelected(false);
        mViewBinding.replaySeek.setProgress(100);
        mViewBinding.replaySeek1.setProgress(100);
        mViewBinding.setTime(DateUtil.formateTimerMinAndSec(player.getDuration()));
    }

    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i1) {
        if (i == 701) {
            showLoadingDialog();
        } else if (i == 702) {
            hindLoadingDialog();
        }
        return false;
    }

    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
        Log.i(TAG, "onError: " + i + ":" + i1);
        return false;
    }

    private void stopTimerTask() {
        // Cancels only the task last scheduled by startTimer; the Timer thread itself stays alive
        // for reuse until onDestroy.
        if (cmTimerTask != null) {
            cmTimerTask.cancel();
        }
    }

    private void startPlay() {
        startUi();
        player.start();
    }

    private void startUi() {
        // Fills the total and elapsed labels, marks both play buttons as playing and starts the
        // one-second refresh.
        mViewBinding.setTotal(DateUtil.formateTimerMinAndSec(player.getDuration()));
        mViewBinding.setTime(DateUtil.formateTimerMinAndSec(player.getCurrentPosition()));
        mViewBinding.replayPlay.setSelected(true);
        mViewBinding.replayPlay1.setSelected(true);
        startTimer();
    }

    /**
     * 根据横竖屏改变布局
     */
    private void changeLayout() {
        // The value 1 is portrait. In portrait the chat list and the portrait control bar are
        // visible; in landscape only the landscape bar is.
        mViewBinding.liveMessage.setVisibility(mOrientation == 1 ? View.VISIBLE : View.GONE);
        mViewBinding.replayContent.setLayoutParams(getVideoParams());
        // The TextureView is sized by getScreenSizeParams to keep the video's aspect ratio and is
        // centred in its parent.
        RelativeLayout.LayoutParams lps = getScreenSizeParams();
        lps.addRule(RelativeLayout.CENTER_IN_PARENT);
        replayView.setLayoutParams(lps);
        mViewBinding.replayOption.setVisibility(mOrientation == 1 ? View.VISIBLE : View.GONE);
        mViewBinding.replayOption1.setVisibility(mOrientation == 1 ? View.GONE : View.VISIBLE);
    }

    private DWLiveReplayListener mLiveListener = new DWLiveReplayListener() {
        @Override
        public void onInitFinished() {
        }

        @Override
        public void onChatMessage(TreeSet<ReplayChatMsg> msg) {
            // The SDK delivers the whole chat set. It is copied into a new list on the UI thread,
            // and showChatFollowTime then drains it as playback advances.
            runOnUiThread(() -> {
                messageLists = new ArrayList<>(msg);
            });
        }

        @Override
        public void onBroadCastMessage(ArrayList<ReplayBroadCastMsg> msg) {
        }

        @Override
        public void onQuestionAnswer(TreeSet<ReplayQAMsg> msg) {
        }

        @Override
        public void onPageInfoList(ArrayList<ReplayPageInfo> msg) {
        }

        @Override
        public void onException(DWLiveException e) {
        }

        @Override
        public void onPageChange(String docId, String docName, int docTotalPage, int currentPage) {
        }
    };

    private void startTimer() {
        // The Timer is created once and shared. Each call adds a new task that runs immediately
        // and then every 1000 ms, posting the progress and chat updates to the UI thread.
        if (cmTimer == null) {
            cmTimer = new Timer();
        }
        cmTimerTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> {
                    setProgress();
                    showChatFollowTime();
                });
            }
        };
        cmTimer.schedule(cmTimerTask, 0, 1000);
    }


    final void setProgress() {
        // Updates only while playing, so a paused or seeking player does not overwrite the bar.
        // For example, a position of 30000 ms of 120000 ms gives 30000*100/120000 = 25.
        if (player != null && player.isPlaying()) {
            mViewBinding.setTime(DateUtil.formateTimerMinAndSec(player.getCurrentPosition()));
            mViewBinding.replaySeek.setProgress((int) (player.getCurrentPosition() * 100 / player.getDuration()));
            mViewBinding.replaySeek1.setProgress((int) (player.getCurrentPosition() * 100 / player.getDuration()));
        }
    }

    private void initEvent() {
        mViewBinding.setPlay(view -> {
            // After completion the play button restarts playback; otherwise it toggles pause and
            // flips both buttons' selected state together.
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
        mViewBinding.setBack(v -> {
            onBackPressed();
        });
        // The size button requests the opposite orientation; the layout itself changes later in
        // onConfigurationChanged.
        mViewBinding.setChangeSize(view -> setRequestedOrientation(mOrientation == 1 ?
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));

        mViewBinding.replaySeek.setOnSeekBarChangeListener(changeListener);
        mViewBinding.replaySeek1.setOnSeekBarChangeListener(changeListener);

        mViewBinding.setSeep(view -> {
            seepLevel++;
            changeSeep();
        });
        mViewBinding.setShowOption(view -> {
            // Only the portrait bar uses the five-second auto-hide. Showing it restarts the
            // countdown, and hiding it by hand cancels the pending task.
            if (mOrientation == 1) {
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

        mViewBinding.imgFloatClose.setOnClickListener(view -> {
            // If the document is in the floating window, the views are swapped back to the default
            // so the video is the floating one. Then the window is hidden and both camera boxes
            // are unchecked.
            if (mViewBinding.rlFloatContent.getChildAt(0) instanceof DocView) {
                mViewBinding.replayContent.removeAllViews();
                mViewBinding.rlFloatContent.removeAllViews();

                mViewBinding.replayContent.addView(docView);
                mViewBinding.rlFloatContent.addView(replayView);
            }

            mViewBinding.rlFloat.setVisibility(View.GONE);
            mViewBinding.chbCameraH.setChecked(false);
            mViewBinding.chbCameraV.setChecked(false);
        });

        mViewBinding.rlFloatClick.setOnTouchListener((view, motionEvent) -> {

            int parentLeft = 0;
            int parentTop = 0;
            int screenWidth = ScreenUtils.getScreenWidth(this);
            int screenHeight = ScreenUtils.getScreenHeight(this);

            switch (motionEvent.getAction()) {

                case MotionEvent.ACTION_DOWN:
                    downX = (int) motionEvent.getRawX();
                    downY = (int) motionEvent.getRawY();
                    tempX = downX;
                    tempY = downY;
                    break;
                case MotionEvent.ACTION_MOVE:
                    int dx = (int) motionEvent.getRawX() - downX;
                    int dy = (int) motionEvent.getRawY() - downY;
                    int left = mViewBinding.rlFloat.getLeft() + dx;
                    int top = mViewBinding.rlFloat.getTop() + dy;
                    int right = mViewBinding.rlFloat.getRight() + dx;
                    int bottom = mViewBinding.rlFloat.getBottom() + dy;

                    // Clamping keeps the window on screen. For example, a window 300 px wide
                    // dragged to left 900 on a 1080 px screen has right 1200, so left becomes 780.
                    if (left < parentLeft) {
                        left = parentLeft;
                        right = left + mViewBinding.rlFloat.getWidth();
                    }
                    if (top < parentTop) {
                        top = parentTop;
                        bottom = top + mViewBinding.rlFloat.getHeight();
                    }
                    if (right > screenWidth) {
                        left = screenWidth - mViewBinding.rlFloat.getWidth();
                    }
                    if (bottom > screenHeight) {
                        top = screenHeight - mViewBinding.rlFloat.getHeight();
                    }
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mViewBinding.rlFloat.getLayoutParams();
                    layoutParams.leftMargin = left;
                    layoutParams.topMargin = top;
                    mViewBinding.rlFloat.setLayoutParams(layoutParams);

                    // The reference point moves to the current finger position, so the next delta
                    // is measured from here and not from the first press.
                    downX = (int) motionEvent.getRawX();
                    downY = (int) motionEvent.getRawY();

                    mViewBinding.rlFloat.invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                    // 移动距离很小时视为点击，交换主画面与悬浮窗内容
                    if (Math.sqrt(Math.abs((motionEvent.getRawX() - tempX) * (motionEvent.getRawX() - tempX)) + Math.abs((motionEvent.getRawY() - tempY) * (motionEvent.getRawY() - tempY))) < 10) {

                        // A tap swaps the two views: whichever of docView and replayView is in the
                        // main area moves to the floating window, and the other moves the opposite
                        // way.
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
            }
            // Returning true consumes every event, so the move and up events keep arriving after
            // the down event.
            return true;
        });

        mViewBinding.chbCameraH.setOnCheckedChangeListener((compoundButton, b) -> {
            // The two camera checkboxes mirror each other. setChecked notifies only when the state
            // actually changes, so the echo from the other box stops after one round.
            mViewBinding.chbCameraV.setChecked(b);
            changeVideoMode(b);
        });
        mViewBinding.chbCameraV.setOnCheckedChangeListener((compoundButton, b) -> {
            mViewBinding.chbCameraH.setChecked(b);
            changeVideoMode(b);
        });
    }

    private void initVideoMode() {
        // For type "3" only the video is shown, in the main area. Any other type puts the document
        // in the main area and the video in the floating window.
        if (type.equals("3")) {
            mViewBinding.replayContent.addView(replayView);
            mViewBinding.rlFloat.setVisibility(View.GONE);
        } else {
            mViewBinding.rlFloat.setVisibility(View.VISIBLE);
            mViewBinding.replayContent.addView(docView);
            mViewBinding.rlFloatContent.addView(replayView);
        }
    }

    private void changeVideoMode(boolean isOpen) {
        // For type "3" the video is simply shown or made invisible, keeping its layout slot. For
        // other types, closing first moves the document back to the main area if it was floating,
        // so the main area never ends up empty.
        if (type.equals("3")) {
            if (isOpen) {
                replayView.setVisibility(View.VISIBLE);
            } else {
                replayView.setVisibility(View.INVISIBLE);
            }
        } else {
            if (isOpen) {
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


    private SeekBar.OnSeekBarChangeListener changeListener = new SeekBar.OnSeekBarChangeListener() {
        // mProgress holds the last bar value (0–100), and isPlay records whether playback was
        // running when the drag began.
        int mProgress;
        boolean isPlay;

        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            mProgress = i;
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
            // Converts the percentage back to milliseconds. For example, 25 of a 120000 ms
            // duration seeks to 30000 ms, and playback resumes only if it was running before.
            player.seekTo(mProgress * player.getDuration() / 100);
            if (isPlay) {
                player.start();
                mViewBinding.replayPlay.setSelected(true);
                mViewBinding.replayPlay1.setSelected(true);
            }
        }
    };

    private void changeSeep() {
        // Each press advances one step: 1.2X, 1.5X, 2.0X, then 1.0X. At 2.0X the level is set to
        // -1 so the next increment lands on case 0.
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
        }
    }

    private void initLivePlayer() {
        // Registers this activity for the player callbacks, then hands the player, docView and the
        // chat listener to DWLiveReplay. The TextureView listener triggers playback once a surface
        // exists.
        player = new IjkMediaPlayer();
        player.setOnPreparedListener(this);
        player.setOnVideoSizeChangedListener(this);
        player.setOnCompletionListener(this);
        player.setOnInfoListener(this);
        player.setOnBufferingUpdateListener((iMediaPlayer, i) -> runOnUiThread(() -> {
            // Buffered percentages above 95 show as 100, so 97 fills the secondary bar completely.
            mViewBinding.replaySeek.setSecondaryProgress(i > 95 ? 100 : i);
            mViewBinding.replaySeek1.setSecondaryProgress(i > 95 ? 100 : i);
        }));
        dwLive.setReplayParams(mLiveListener, this, player, docView);
        replayView.setSurfaceTextureListener(this);
    }

    private void initWindowConfig() {
        wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // 保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
    }

    private void formatView() {
        // The extras type, nativeId and title come from the launching intent. The saved progress
        // for nativeId is loaded before the views are built.
        type = getIntent().getStringExtra("type");
        nativeId = getIntent().getStringExtra("nativeId");
        mViewBinding.setTitle(getIntent().getStringExtra("title"));
        viewedVideo = DataSet.selectViewedVideo(nativeId);
        initTabViews();
    }

    private void initFloatViewParams(int mOrientation) {
        // Default floating window position: 115 dp from the right edge, and 203 dp from the top in
        // portrait or 135 dp above the bottom in landscape.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mViewBinding.rlFloat.getLayoutParams();
        if (mOrientation == 1) {
            layoutParams.leftMargin = ScreenUtils.getScreenWidth(this) - (int) DeviceUtil.dp2px(this, 115);
            layoutParams.topMargin = (int) DeviceUtil.dp2px(this, 203);
        } else {
            layoutParams.leftMargin = ScreenUtils.getScreenWidth(this) - (int) DeviceUtil.dp2px(this, 115);
            layoutParams.topMargin = ScreenUtils.getScreenHeight(this) - (int) DeviceUtil.dp2px(this, 135);
        }
        mViewBinding.rlFloat.setLayoutParams(layoutParams);
    }

    private void initTabViews() {
        initFloatViewParams(mOrientation);
        // The floating window must be positioned and both views created before initVideoMode
        // places them into their containers.
        docView = new DocView(this);
        replayView = new TextureView(this);
        initVideoMode();
        formatChatBinding();
    }

    private void formatChatBinding() {
        messageLists = new ArrayList<>();
        cAdapter = new ReplayChatAdapter(R.layout.layout_live_message, messageLists);
        mViewBinding.liveMessage.setLayoutManager(new LinearLayoutManager(mContext));
        ((SimpleItemAnimator) mViewBinding.liveMessage.getItemAnimator()).setSupportsChangeAnimations(false);
        cAdapter.bindToRecyclerView(mViewBinding.liveMessage);
    }

    private RelativeLayout.LayoutParams getVideoParams() {
        // Portrait uses the display width by 202.5 dp; landscape fills the parent. pointParams
        // keeps the width from its first call.
        if (fullParams == null) {
            fullParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
        }

        if (pointParams == null) {
            pointParams = new RelativeLayout.LayoutParams(
                    wm.getDefaultDisplay().getWidth(),
                    (int) DeviceUtil.dp2px(this, 202.5f));
        }
        return mOrientation == Configuration.ORIENTATION_PORTRAIT ? pointParams : fullParams;
    }

    @Override
    public void onBackPressed() {
        // Back first returns landscape to portrait (both orientation constants equal 1). Only in
        // portrait does it offer to leave.
        if (mOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            long cdur = player.getCurrentPosition();
            long tdur = player.getDuration();
            ViewedVideo viewedVideo = new ViewedVideo();
            viewedVideo.setVideoName(nativeId);
            viewedVideo.setDuration(tdur);
            // Within the last ten seconds the saved position resets to 0, so the next viewing
            // starts over. For example, 595000 + 10000 > 600000 saves 0.
            if (cdur + 10000 > tdur) {
                viewedVideo.setCurrentPosition(0);
            } else {
                viewedVideo.setCurrentPosition(cdur);
            }
            showExitDialog(viewedVideo);
        }
    }

    private void showExitDialog(ViewedVideo viewedVideo) {
        // The dialog is built once, but its confirm handler reads exitVideo when clicked, so each
        // back press saves the latest progress.
        exitVideo = viewedVideo;
        if (exitDialog == null) {
            exitDialog = new CustomAlertDialog2(this) {
                @Override
                public void leftIconClick() {
                    DataSet.updateAndInsertViewedVideo(exitVideo);
                    CourseReplayActivity.this.finish();
                }

                @Override
                public void rightIconClick() {
                    dismiss();
                }
            };
        }
        exitDialog.show();
    }

    private void startOTimer() {
        // Any pending hide task is cancelled before a new one is scheduled, so each call restarts
        // the full five-second countdown.
        if (oTimer == null) {
            oTimer = new Timer();
        }
        if (oTimerTask != null) {
            oTimerTask.cancel();
            oTimerTask = null;
        }
        start5sTask();
    }

    private void start5sTask() {
        oTimerTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> {
                    // Hides only the portrait bar. If the device has turned to landscape in the
                    // meantime, nothing changes.
                    if (mOrientation == 1 && mViewBinding.replayOption.getVisibility() != View.GONE) {
                        mViewBinding.replayOption.setVisibility(View.GONE);
                        cancel5sTask();
                    }
                });
            }
        };
        oTimer.schedule(oTimerTask, 5000);
    }

    final void cancel5sTask() {
        if (oTimerTask != null) {
            oTimerTask.cancel();
            oTimerTask = null;
        }
    }

    private void toStart() {
        getNetWorkState();
    }

    private void getNetWorkState() {
        // The mobile network info may be null on devices without mobile data, which the null check
        // covers. Mobile is tested first, so when both networks are connected the confirmation
        // dialog still appears.
        NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo.State mobile = mobileInfo == null ? null : mobileInfo.getState();
        NetworkInfo.State wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();

        if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable()) {
            if (mobile == NetworkInfo.State.CONNECTED || mobile == NetworkInfo.State.CONNECTING) {
                showMobileDialog();
            } else if (wifi == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTING) {
                dwLive.start(surface);
            }
        } else {
            ToastUtil.show("当前无网络链接！");
        }
    }

    private void showMobileDialog() {
        // The Builder is reused. Cancel closes the activity, and continue starts playback with the
        // surface current at the time of the click.
        runOnUiThread(() -> {
            if (builder == null)
                builder = new AlertDialog.Builder(this);
            AlertDialog dialog = builder
                    .setNegativeButton("取消", (dialogInterface, i) -> {
                        dialogInterface.dismiss();
                        CourseReplayActivity.this.finish();
                    }).setPositiveButton("继续", (dialogInterface, i) -> {
                        dialogInterface.dismiss();
                        dwLive.start(surface);
                    }).setMessage("当前为移动网络，是否继续播放？").create();
            dialog.show();
        });
    }

    final void showChatFollowTime() {
        ArrayList<ReplayChatMsg> removeList = new ArrayList<>();
        // Integer division happens before rounding, so 12900 ms gives second 12. Every pending
        // message whose time is at or before that second is moved to the adapter once and removed
        // from the pending list.
        int second = Math.round(player.getCurrentPosition() / 1000);
        for (ReplayChatMsg next : messageLists) {
            if (second >= next.getTime()) {
                removeList.add(next);
            }
        }
        messageLists.removeAll(removeList);
        cAdapter.addData(removeList);
        // Scrolls to the end of the list so the newest message stays visible.
        mViewBinding.liveMessage.smoothScrollToPosition(cAdapter.getItemCount());
    }

    private RelativeLayout.LayoutParams getScreenSizeParams() {
        int screenWidth, screenHeight;
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        int videoWidth = player.getVideoWidth();
        int videoHeight = player.getVideoHeight();

        // The target box is the screen width by 202.5 dp in portrait, or the full display in
        // landscape.
        if (mOrientation == 1) {
            screenHeight = (int) DeviceUtil.dp2px(this, 202.5f);
        } else {
            screenHeight = wm.getDefaultDisplay().getHeight();
        }

        screenWidth = wm.getDefaultDisplay().getWidth();

        // A zero size, as the player reports before it knows the video, falls back to 600x400 so
        // the ratios below never divide by zero.
        if (videoWidth == 0) videoWidth = 600;
        if (videoHeight == 0) videoHeight = 400;

        float ddw, ddh;

        // A video that fits is scaled up by the smaller ratio. For example, 600x400 in a 1080x607
        // box uses min(1.8, 1.5175) and gives 911x607.
        if (videoWidth <= screenWidth && videoHeight <= screenHeight) {
            ddw = screenWidth / (float) videoWidth;
            ddh = screenHeight / (float) videoHeight;
            float ddf = Math.min(ddw, ddh);
            videoWidth = (int) Math.ceil(videoWidth * ddf);
            videoHeight = (int) Math.ceil(videoHeight * ddf);
        } else {
            // A video larger in either dimension is scaled down by the larger ratio, so both sides
            // fit. For example, 1920x1080 in a 1080x607 box divides by about 1.779 and gives about
            // 1080x607.
            ddw = videoWidth / (float) screenWidth;
            ddh = videoHeight / (float) screenHeight;
            float ddf = Math.max(ddw, ddh);
            videoWidth = (int) Math.ceil(videoWidth / ddf);
            videoHeight = (int) Math.ceil(videoHeight / ddf);
        }

        return new RelativeLayout.LayoutParams(videoWidth, videoHeight);
    }

}
