/*
 * Overlay component for the video player that shows a thumbnail, a start button, a loading spinner
 * and a mobile-network warning, and switches them as the player reports play and window states.
 * The constructor inflates the layout and wires the start and warning buttons. attach supplies the
 * ControlWrapper that those buttons and the state callbacks call into, so attach must run before
 * any click or callback arrives. onPlayStateChanged decides which child is visible,
 * onPlayerStateChanged shows the whole overlay only in full screen, and onVisibilityChanged makes
 * the start button follow the controller's show and hide events.
 */
package britetec.com.xinghuo_daying2.ui.videopip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import britetec.com.xinghuo_daying2.R;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * 准备播放界面
 */
public class PrepareViewDk extends FrameLayout implements IControlComponent {

    /**
     * Null until attach is called; every click handler and state callback here dereferences it
     * without a check.
     */
    private ControlWrapper mControlWrapper;
    private boolean mIsShowBottomProgress;
    private final ImageView mThumb;
    private final ImageView mStartPlay;
    private final ProgressBar mLoading;
    private final FrameLayout mNetWarning;


    public PrepareViewDk(Context context) {
        this(context, null);
    }

    public PrepareViewDk(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrepareViewDk(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflates with attachToRoot true, so the layout's views become children of this
        // FrameLayout and the findViewById calls below can reach them.
        LayoutInflater.from(getContext()).inflate(R.layout.activity_pip2_dkplayer_layout_prepare_view, this, true);
        mThumb = findViewById(R.id.mthumb);
        mStartPlay = findViewById(R.id.start_play2);
        mLoading = findViewById(R.id.loading);
        mNetWarning = findViewById(R.id.net_warning_layout);

        // The start button toggles between play and pause through the wrapper, then reports the
        // click to the analytics helper.
        findViewById(R.id.start_play2).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mControlWrapper.togglePlay();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Accepting the network warning hides it, sets the shared player manager to allow playback
        // on mobile data, and only then calls start on the wrapper.
        findViewById(R.id.status_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mNetWarning.setVisibility(GONE);

                //离开wifi环境下允许播放
                VideoViewManagerDk.instance().setPlayOnMobileNetwork(true);

                mControlWrapper.start();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mIsShowBottomProgress = true;
    }

    /**
     * Makes the whole overlay clickable; the listener only reports the click to the analytics
     * helper and does not start playback.
     */
    public void setClickStart() {
        //设置整个播放界面可点击
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * In full screen the start button follows the controller's visibility with the given
     * animation, and the early returns skip the animation when the button is already in the target
     * state. Outside full screen the button is kept hidden and no animation runs.
     */
    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        //来自控制栏的显示和隐藏事件分发，主要用于显示和隐藏开始播放按钮
        if (mControlWrapper.isFullScreen()) {
            if (isVisible) {
                if (mStartPlay.getVisibility() == VISIBLE) return;
                mStartPlay.setVisibility(VISIBLE);
            } else {
                if (mStartPlay.getVisibility() == GONE) return;
                mStartPlay.setVisibility(GONE);
            }
            mStartPlay.startAnimation(anim);
        } else {
            if (mStartPlay.getVisibility() == GONE) return;
            mStartPlay.setVisibility(GONE);
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            // An error hides the spinner and start button but keeps the overlay above the other
            // components.
            case VideoView.STATE_ERROR:
                mLoading.setVisibility(GONE);
                mStartPlay.setVisibility(GONE);
                bringToFront();
                break;
            // Idle resets the overlay so that only the thumbnail shows.
            case VideoView.STATE_IDLE:
                setVisibility(VISIBLE);
                bringToFront();
                mLoading.setVisibility(GONE);
                mNetWarning.setVisibility(GONE);
                mStartPlay.setVisibility(View.GONE);
                mThumb.setVisibility(VISIBLE);
                break;
            // Preparing brings the overlay forward with only the spinner showing.
            case VideoView.STATE_PREPARING:
                bringToFront();
                setVisibility(VISIBLE);
                mStartPlay.setVisibility(GONE);
                mNetWarning.setVisibility(GONE);
                mLoading.setVisibility(VISIBLE);
                break;
            case VideoView.STATE_PREPARED:
                mLoading.setVisibility(GONE);
                break;
            case VideoView.STATE_PLAYING:
                // Selected marks the button's playing look; STATE_PAUSED clears it and
                // STATE_BUFFERED copies it from isPlaying().
                mStartPlay.setSelected(true);
                if (mControlWrapper.isShowing()) {
                    mStartPlay.setVisibility(GONE);
                } else {
                    mStartPlay.setVisibility(GONE);
                }
                mLoading.setVisibility(GONE);
                mNetWarning.setVisibility(GONE);
                mThumb.setVisibility(GONE);
                break;
            case VideoView.STATE_PAUSED:
                mStartPlay.setSelected(false);
                if (mControlWrapper.isFullScreen()) {
                    mStartPlay.setVisibility(VISIBLE);
                }
                mLoading.setVisibility(GONE);
                break;
            // Completion hides the whole overlay.
            case VideoView.STATE_PLAYBACK_COMPLETED:
                setVisibility(GONE);
                bringToFront();
                break;
            case VideoView.STATE_BUFFERING:
                mStartPlay.setVisibility(GONE);
                mLoading.setVisibility(VISIBLE);
                break;
            case VideoView.STATE_BUFFERED:
                mStartPlay.setVisibility(GONE);
                mLoading.setVisibility(GONE);
                mStartPlay.setSelected(mControlWrapper.isPlaying());
                break;
            // An aborted start shows the network warning above the rest of the overlay; its button
            // resumes playback through the handler set in the constructor.
            case VideoView.STATE_START_ABORT:
                setVisibility(VISIBLE);
                mNetWarning.setVisibility(VISIBLE);
                mNetWarning.bringToFront();
                break;
        }
    }

    /**
     * Shows the overlay in full screen and hides it in the normal window; other player states
     * leave its visibility unchanged.
     */
    @Override
    public void onPlayerStateChanged(int playerState) {
        switch (playerState) {
            case VideoView.PLAYER_NORMAL:
                //普通状态
                setVisibility(GONE);
                break;
            case VideoView.PLAYER_FULL_SCREEN:
                //全屏状态
                setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * Progress updates and lock changes have no effect on this overlay.
     */
    @Override
    public void setProgress(int duration, int position) {

    }

    @Override
    public void onLockStateChanged(boolean isLocked) {

    }

}
