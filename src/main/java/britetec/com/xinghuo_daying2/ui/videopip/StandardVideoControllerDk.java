/*
 * Video controller that adds a lock button, a back button, a seek bar and a loading spinner on top
 * of the gesture controller it extends. initView finds and wires the views,
 * addDefaultControlComponent attaches the overlay components, and the base class then passes play
 * and player state changes to the overrides here. Player state changes toggle the full-screen-only
 * views and reposition them by screen orientation. Play state changes drive the spinner and the
 * progress timer, and playback completion triggers a replay. setProgress mirrors position and
 * buffering onto the seek bar and reposts them on EventBus, while the seek callbacks pause updates
 * during a drag and seek on release.
 */
package britetec.com.xinghuo_daying2.ui.videopip;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.Toast;

import com.example.libxhnet.EventMsg2;
import com.example.libxhnet.EventMsg3;
import com.pelvivel.libutils.app.BaseApp;
import com.pelvivel.libutils.app.MyLogUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import org.greenrobot.eventbus.EventBus;

import britetec.com.xinghuo_daying2.R;

import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.LiveControlView;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * 播放控制器，包含锁定按钮、返回按钮、进度条和加载进度。
 * 可以通过调用{@link #addDefaultControlComponent(String, boolean)}来快速为VideoController添加控制组件
 */
public class StandardVideoControllerDk extends GestureVideoControllerDK implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    protected ImageView mLockButton;

    protected ImageView back11;
    protected SeekBar mVideoProgress;
    protected ProgressBar mLoadingProgress;

    /**
     * Assigned only when addDefaultControlComponent runs for non-live content; otherwise it keeps
     * its previous value, which starts as null.
     */
    public VodControlViewDk vodControlViewDk;

    /**
     * True while the user drags the seek bar; setProgress ignores updates during that time so the
     * thumb is not pulled back.
     */
    private boolean mIsDragging;

    private boolean isBuffering;

    public StandardVideoControllerDk(Context context) {
        this(context, null);
    }

    public StandardVideoControllerDk(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StandardVideoControllerDk(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pip2_dkplayer_layout_standard_controller;
    }

    @Override
    protected void initView() {
        super.initView();
        mLockButton = findViewById(R.id.lock);
        back11 = findViewById(R.id.back11);
        mVideoProgress = findViewById(R.id.seekBar);
        mLockButton.setOnClickListener(this);
        back11.setOnClickListener(this);
        mVideoProgress.setOnSeekBarChangeListener(this);
        mLoadingProgress = findViewById(R.id.loading);

        // Sets the controller's dismiss timeout to 6000 after the views are wired.
        setDismissTimeout(6000);
    }

    /**
     * 快速添加各个控件
     */
    public void addDefaultControlComponent(String title, boolean isLive) {
        CompleteViewDk completeView = new CompleteViewDk(getContext());
        ErrorViewDk errorView = new ErrorViewDk(getContext());
        PrepareViewDk prepareView = new PrepareViewDk(getContext());

        TitleViewDk titleView = new TitleViewDk(getContext());
        titleView.setTitle(title);
        // Components are attached in this order: the error and prepare views, then either the live
        // control view or the VOD control view, then the gesture view.
        addControlComponent(errorView, prepareView);
        if (isLive) {
            LiveControlView liveControlView = new LiveControlView(getContext());
            addControlComponent(liveControlView);
        } else {
            vodControlViewDk = new VodControlViewDk(getContext());
            addControlComponent(vodControlViewDk, true);
        }
        addControlComponent(new GestureView(getContext()));
        // Changing position by gesture is turned off for live streams and turned on otherwise.
        setCanChangePosition(!isLive);
    }


    public VodControlViewDk getVodControlViewDk3() {
        return vodControlViewDk;
    }

    public void setVodControlViewDk3(VodControlViewDk vodControlViewDk) {
        this.vodControlViewDk = vodControlViewDk;
    }

    @Override
    public void onClick(View v) {

        // The two id checks are independent, and every click is reported to the analytics helper
        // whatever its id.
        int id = v.getId();
        if (id == R.id.lock) {
            mControlWrapper.toggleLockState();
        }
        if (id == R.id.back11) {

            // The back button mutes, leaves full screen via the toggle, and posts an EventMsg2
            // carrying the "closefullscreen" action to EventBus subscribers.
            mControlWrapper.setMute(true);
            mControlWrapper.toggleFullScreen();
            EventBus.getDefault().post(new EventMsg2("母窗体按钮操作", "closefullscreen"));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onLockStateChanged(boolean isLocked) {
        // The lock button's selected state mirrors the lock, and a toast announces each change.
        if (isLocked) {
            mLockButton.setSelected(true);
            Toast.makeText(getContext(), R.string.dkplayer_locked, Toast.LENGTH_SHORT).show();
        } else {
            mLockButton.setSelected(false);
            Toast.makeText(getContext(), R.string.dkplayer_unlocked, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onVisibilityChanged(boolean isVisible, Animation anim) {
        mControlWrapper.isFullScreen();
    }

    @Override
    protected void onPlayerStateChanged(int playerState) {
        // The base handling runs first, then this controller's views are toggled, and finally
        // shezhi_weizhi runs, which acts only in full screen.
        super.onPlayerStateChanged(playerState);
        switch (playerState) {
            case VideoView.PLAYER_NORMAL:
                // In PLAYER_NORMAL the controller fills its parent again; lock, back and progress
                // bar show only in PLAYER_FULL_SCREEN.
                setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                mLockButton.setVisibility(GONE);
                back11.setVisibility(GONE);
                mVideoProgress.setVisibility(GONE);
                break;
            case VideoView.PLAYER_FULL_SCREEN:
                // In full screen the back button and seek bar appear; the lock button stays hidden
                // whether or not the controller is showing.
                back11.setVisibility(VISIBLE);
                mVideoProgress.setVisibility(VISIBLE);
                if (isShowing()) {
                    mLockButton.setVisibility(GONE);
                } else {
                    mLockButton.setVisibility(GONE);
                }


                break;
        }
        shezhi_weizhi();

    }

    @Override
    protected void onPlayStateChanged(int playState) {
        // The base handling runs first; the cases below manage the spinner, the buffering flag and
        // the wrapper's progress timer.
        super.onPlayStateChanged(playState);
        switch (playState) {
            case VideoView.STATE_IDLE:
                mLockButton.setSelected(false);
                isBuffering = false;
                mLoadingProgress.setVisibility(GONE);
                break;
            case VideoView.STATE_PREPARING:
            case VideoView.STATE_BUFFERING:
                mLoadingProgress.setVisibility(VISIBLE);
                if (playState == VideoView.STATE_BUFFERING) {
                    // isBuffering keeps the spinner up through STATE_ERROR, STATE_PREPARED and
                    // STATE_PAUSED; only STATE_BUFFERED and STATE_IDLE clear it.
                    isBuffering = true;
                }
                // Progress updates stop while preparing or buffering and resume in the later
                // cases.
                mControlWrapper.stopProgress();
                break;
            case VideoView.STATE_ERROR:
            case VideoView.STATE_PREPARED:
            case VideoView.STATE_PAUSED:
            case VideoView.STATE_BUFFERED:
                if (playState == VideoView.STATE_BUFFERED) {
                    isBuffering = false;
                }
                if (!isBuffering) {
                    mLoadingProgress.setVisibility(GONE);
                }
                // Progress updates resume here; STATE_PLAYING restarts them as well.
                mControlWrapper.startProgress();
                break;
            case VideoView.STATE_PLAYING:
                mControlWrapper.startProgress();
                break;
            case VideoView.STATE_PLAYBACK_COMPLETED:
                mLoadingProgress.setVisibility(GONE);
                mLockButton.setVisibility(GONE);
                mLockButton.setSelected(false);
                // Playback completion resets the lock, primary and buffered progress, then asks the
                // wrapper to replay.
                mVideoProgress.setProgress(0);
                mVideoProgress.setSecondaryProgress(0);
                if (mControlWrapper != null) {
                    mControlWrapper.replay(true);
                }
                break;
        }
    }

    /**
     * 全屏时根据屏幕方向调节锁定按钮和进度条的位置
     */
    private void shezhi_weizhi() {

        // Nothing is adjusted outside full screen or when no activity is known.
        if (mActivity == null || !mControlWrapper.isFullScreen()) return;

        int screenOrientation = mActivity.getRequestedOrientation();




        int   hasCutout =  getCutoutHeight();       //刘海屏高度

        int screenWidth = PlayerUtils.getScreenWidth(getContext(), false);
        int  screenHeight = PlayerUtils.getScreenHeight(getContext(), false);



        // Integer division runs first: a 1080 px wide screen gives 1080 / 71 = 15, then 15 * 17 =
        // 255.
        int padding16x9 = screenWidth / 71 * 17;


        int statuBar =(int)PlayerUtils.getStatusBarHeightPortrait(getContext());
        // Half the height left after the status and navigation bars: for example, 2340 - 80 - 130
        // = 2130 gives 1065.
        int content =(screenHeight-statuBar-PlayerUtils.getNavigationBarHeight(getContext()))/2;
MyLogUtil.e("acsacascsacsacStandardVideoControllerDkpingmuwith",""+screenWidth);
MyLogUtil.e("acsacascsacsacStandardVideoControllerDkpingmuheight",""+screenHeight);
        int    progess_height = PlayerUtils.dp2px(getContext(), 2);



        int leftAndRight = PlayerUtils.dp2px(getContext(), 24);

        // Uses the seek bar's measured height once it has been laid out; before measurement that
        // height is 0, so 12 dp is used instead. With the numbers above, a 36 px bar and a 6 px
        // line give 255 + 1065 + 36 + 6 = 1362.
        int commom_padding = padding16x9 + content + (mVideoProgress.getMeasuredHeight() == 0 ? PlayerUtils.dp2px(BaseApp.get(), 12) : mVideoProgress.getMeasuredHeight()) + progess_height;


        //没有刘海屏时使用默认边距
        if (!hasCutout()) {
            // From here hasCutout holds either the height from getCutoutHeight or, when there is
            // no cutout, the 24 dp side margin.
            hasCutout = leftAndRight;
        }



        // Portrait full screen gives the lock button 24 dp side margins and sets the seek bar's
        // top margin to commom_padding plus the status bar height, for example 1362 + 80 = 1442.
        if (screenOrientation== ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {      //全屏 竖屏


            ((FrameLayout.LayoutParams) mLockButton.getLayoutParams()).setMargins(leftAndRight, 0, leftAndRight, 0);


            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) mVideoProgress.getLayoutParams();
MyLogUtil.e("acsacascsacsacStandardVideoControllerDk",""+hasCutout);
            MyLogUtil.e("acsacascsacsacStandardVideoControllerDk",""+( hasCutout+commom_padding));
            if (mControlWrapper.isFullScreen()) {
                layoutParams1.setMargins(0, commom_padding+statuBar, 0, 0);
            }

        }

        else if (screenOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ) { //全屏 横屏

            // Landscape moves the lock button inward on both sides by the side margin plus the
            // cutout value.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mLockButton.getLayoutParams();
            layoutParams.setMargins(leftAndRight+hasCutout, 0, leftAndRight+hasCutout, 0);

        }
        else if (screenOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {

            ((FrameLayout.LayoutParams) mLockButton.getLayoutParams()).setMargins(leftAndRight, 0, leftAndRight, 0);
            // Reverse landscape uses plain side margins for the lock button and places the seek
            // bar at hasCutout + commom_padding + the 2 dp line height; any other orientation
            // changes nothing.
            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) mVideoProgress.getLayoutParams();

            MyLogUtil.e("acsacascsacsacStandardVideoControllerDk",""+( hasCutout+commom_padding));
            layoutParams1.setMargins(0, hasCutout+commom_padding+progess_height, 0, 0);
        }
    }

    @Override
    public boolean onBackPressed() {

        // When locked, the controller is shown, a tip says it is locked, and the press is
        // consumed. In full screen the press exits full screen; otherwise the base class decides.
        if (isLocked()) {
            show();
            Toast.makeText(getContext(), R.string.dkplayer_lock_tip, Toast.LENGTH_SHORT).show();
            return true;
        }
        if (mControlWrapper.isFullScreen()) {
            return stopFullScreen();
        }

        return super.onBackPressed();
    }

    @Override
    public void setProgress(int duration, int position) {


        // Dragging takes priority: no event is posted and the bar is not touched until the finger
        // is released.
        if (mIsDragging) {
            return;
        }
        // The raw duration and position are posted on EventBus before the bar is updated, even
        // when the bar is absent.
        EventBus.getDefault().post(new EventMsg3("进度条按钮操作", duration, position));
        if (mVideoProgress != null) {
            // A zero or negative duration disables the bar instead of being divided by.
            if (duration > 0) {
                mVideoProgress.setEnabled(true);
                // Computed in double to avoid integer division: position 30000 of 120000 with a
                // max of 1000 gives 0.25 * 1000 = 250.
                int pos = (int) (1.0 * position / duration * mVideoProgress.getMax());
                mVideoProgress.setProgress(pos);
            } else {
                mVideoProgress.setEnabled(false);
            }
            int percent = mControlWrapper.getBufferedPercentage();
            // At 95 percent or more the secondary bar is filled to its max. Below that it is set
            // to percent * 10, so 40 percent gives 400, which is 40 percent of the bar when its
            // max is 1000.
            if (percent >= 95) { //解决缓冲进度不能100%问题
                mVideoProgress.setSecondaryProgress(mVideoProgress.getMax());
            } else {
                mVideoProgress.setSecondaryProgress(percent * 10);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Starting a drag stops progress updates and auto-hide, then swaps in the seekbar11
        // drawable with the old drawable's bounds so it draws in the same area.
        mIsDragging = true;
        mControlWrapper.stopProgress();
        mControlWrapper.stopFadeOut();

        Rect bounds = mVideoProgress.getProgressDrawable().getBounds();
        mVideoProgress.setProgressDrawable(getResources().getDrawable(R.drawable.seekbar11));
        mVideoProgress.getProgressDrawable().setBounds(bounds);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Maps the thumb back to a time using long arithmetic: a duration of 200000 at progress
        // 300 of max 1000 gives 60000. The seek happens before the drag flag clears and before
        // progress updates and fade-out restart.
        long duration = mControlWrapper.getDuration();
        long newPosition = (duration * seekBar.getProgress()) / mVideoProgress.getMax();
        mControlWrapper.seekTo((int) newPosition);
        mIsDragging = false;
        mControlWrapper.startProgress();
        mControlWrapper.startFadeOut();


        // Restores the seekbar1 drawable with the same bounds.
        Rect bounds = mVideoProgress.getProgressDrawable().getBounds();
        mVideoProgress.setProgressDrawable(getResources().getDrawable(R.drawable.seekbar1));
        mVideoProgress.getProgressDrawable().setBounds(bounds);


        SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user-driven changes pass this guard; the actual seek happens in
        // onStopTrackingTouch.
        if (!fromUser) {
            return;
        }
        long duration = mControlWrapper.getDuration();
        long newPosition = (duration * progress) / mVideoProgress.getMax();

    }
}
