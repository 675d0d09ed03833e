/*
 * Plays one video with a DWMediaPlayer on a SurfaceView, using details passed in the launching
 * intent. onCreate fills the text views, builds the player and hands it the video id. A play tap
 * checks the network, asking first when not on Wi-Fi, and starts async preparation; onPrepared
 * then starts playback and a one-second timer whose EventBus events refresh the seek bar and time
 * text on the main thread. When the surface is destroyed the position is saved and the player
 * reset, and the next surfaceCreated re-prepares so onPrepared can seek back.
 */
package britetec.com.xinghuo_daying.GiftPacks.scan2netclass.singleviedeo;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.bokecc.sdk.mobile.play.DWMediaPlayer;
import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ta.utdid2.android.utils.NetworkUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import britetec.com.xinghuo_daying.GiftPacks.base.GiftBaseActivity;
import britetec.com.xinghuo_daying.GiftPacks.bean.VideoDetailsBean;
import britetec.com.xinghuo_daying.GiftPacks.event.UpdateProgressEvent;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.video_player.ParamsUtil;

public class ScanSinglePlayer extends GiftBaseActivity<ScanPlayerPresenter> implements ScanPlayerContract.View, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback{
    @InjectView(R.id.iv_pause)
    ImageView ivPause;
    @InjectView(R.id.iv_fullscreen)
    ImageView ivFullScreen;
    @InjectView(R.id.iv_bottom_shadow)
    ImageView ivBottomShadow;
    @InjectView(R.id.pb_loading)
    AVLoadingIndicatorView pbLoading;
    @InjectView(R.id.skb_progress)
    SeekBar skbProgress;
    @InjectView(R.id.rl_course_title)
    RelativeLayout rlCourseTitle;
    @InjectView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @InjectView(R.id.iv_screen_back)
    ImageView ivScreenBack;
    @InjectView(R.id.tv_video_title)
    TextView tvVideoTitle;
    @InjectView(R.id.rl_player)
    RelativeLayout rlPlayer;
    @InjectView(R.id.iv_play)
    ImageView ivPlay;
    @InjectView(R.id.tv_play_time)
    TextView tvPlayTime;
    @InjectView(R.id.tv_end_time)
    TextView tvEndTime;
    @InjectView(R.id.sv_player)
    SurfaceView svPlayer;
    @InjectView(R.id.pb_bottom)
    ProgressBar pbBottom;
    @InjectView(R.id.iv_play_logo)
    ImageView ivPlayLogo;
    @InjectView(R.id.sdv_player_cover)
    SimpleDraweeView sdvPlayerCover;
    @InjectView(R.id.tvTitle)
    TextView tvTitle;
    @InjectView(R.id.tv_player_text)
    TextView tvPlayerText;
    private SurfaceHolder surfaceHolder;// surface 持有者
    private DWMediaPlayer mPlayer;
    private VideoDetailsBean playerData;
    private String videoId;
    private String videoTitle;
    private String contentText;
    /**
     * Layout params rlPlayer had at initView; put back when returning to portrait.
     */
    private RelativeLayout.LayoutParams rlPlayOriginParams;
    private GestureDetector detector;
    /**
     * Replaced with a new task before each schedule, because a TimerTask that was scheduled or
     * cancelled cannot be scheduled again.
     */
    private TimerTask progressTask;
    /**
     * One timer serves the whole activity and is cancelled in onDestroy.
     */
    private Timer timer = new Timer();
    /**
     * True from onPrepared until the surface is destroyed; clickPlay uses it to choose between
     * preparing and resuming.
     */
    private Boolean isPrepared = false;
    /**
     * Set by clickPause; onResume replays through onPrepared only while it is false.
     */
    private Boolean isPause = false;
    private Boolean toolIsHide = false;
    private Boolean isPlaying;
    /**
     * Playback position in milliseconds saved in surfaceDestroyed; onPrepared seeks to it when it
     * is above zero.
     */
    private int currentPosition;
    private boolean isFreeze = false;//app退到后台
    private boolean isSurfaceDestroy = false;//切换横竖屏时需要重新设置surface

    /**
     * initData must run before initPlayer, which passes the videoId it reads to the player;
     * initTimeTask gives progressTask a value before onPrepared first cancels it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Touches on the surface reach this detector through onTouch, and confirmed single taps
        // reach MyGesture.
        detector = new GestureDetector(this, new MyGesture());

        initData();
        initTimeTask();
        initPlayer();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_single_player;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new ScanPlayerPresenter();
    }

    @Override
    protected void initView() {
        surfaceHolder = svPlayer.getHolder();
        surfaceHolder.addCallback(this);
        skbProgress.setOnSeekBarChangeListener(onSeekBarChangeListener);
        rlPlayOriginParams = (RelativeLayout.LayoutParams) rlPlayer.getLayoutParams();
    }

    @Override
    protected void initData() {
        // Requires the intent to carry a VideoDetailsBean under playerData; without extras or that
        // entry the following calls throw.
        playerData = (VideoDetailsBean) getIntent().getExtras().getSerializable("playerData");
        videoId = playerData.getVideoCcid();
        contentText = playerData.getDetail();
        videoTitle = playerData.getTitle();
        tvVideoTitle.setText(isemptyText(videoTitle));
        // The detail text is parsed as HTML; isemptyText first turns null or empty text into a
        // single space, so fromHtml never gets null.
        tvPlayerText.setText(Html.fromHtml(isemptyText(contentText)));
        tvTitle.setText(isemptyText(playerData.getSuperTitle()));
    }

    /**
     * reset puts the new player in its idle state before listeners and video info are set.
     * Exceptions from setVideoPlayInfo are only logged. The prepared and buffering listeners are
     * attached later, in surfaceCreated.
     */
    private void initPlayer() {
        mPlayer = new DWMediaPlayer();
        mPlayer.reset();
        mPlayer.setOnErrorListener(this);
        mPlayer.setOnVideoSizeChangedListener(this);
        mPlayer.setDefaultDefinition(DWMediaPlayer.NORMAL_DEFINITION);
        try {
            mPlayer.setVideoPlayInfo(videoId, "YOUR_CC_USER_ID", "YOUR_CC_API_KEY", this);
        } catch (IllegalArgumentException e) {
            Log.e("player error", e.getMessage());
        } catch (SecurityException e) {
            Log.e("player error", e.getMessage());
        } catch (IllegalStateException e) {
            Log.e("player error", "" + e);
        }
    }

    @Override
    @OnClick({R.id.iv_screen_back, R.id.iv_fullscreen, R.id.iv_play,R.id.iv_pause})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.iv_fullscreen:
            case R.id.iv_screen_back:
                changeScreenType();
                break;
            case R.id.iv_play:
                clickPlay();
                break;
            case R.id.iv_pause:
                clickPause();
                break;
        }
    }

    @OnTouch(R.id.sv_player)
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.sv_player:
                detector.onTouchEvent(event);
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * 点击播放
     */
    private void clickPlay() {
        if (mPlayer != null) {
            if (!isPrepared && !isSurfaceDestroy) {
                firstPlay();
            } else if (isPrepared) {
                continuePlay();
            }
        }
    }

    /**
     * 点击暂停
     */
    private void clickPause() {
        if (mPlayer.isPlaying()) {
            mPlayer.pause();
            isPause = true;
            ivPlay.setVisibility(View.VISIBLE);
            ivPause.setVisibility(View.GONE);
            rlBottom.setVisibility(View.GONE);
        }
    }

    /**
     * On Wi-Fi the loading state is shown and prepareAsync called at once; otherwise a dialog asks
     * first. Cancelling leaves the cover and play button in place, and since isPrepared stays
     * false, the next play tap comes back here.
     */
    private void firstPlay() {
        if (NetworkUtils.isWifi(this)) {
            ivBottomShadow.setVisibility(View.VISIBLE);
            rlCourseTitle.setVisibility(View.GONE);
            VdsAgent.showToast(Toast.makeText(this, "当前为wifi网络,开始播放", Toast.LENGTH_LONG));
            sdvPlayerCover.setVisibility(View.GONE);
            ivPlay.setVisibility(View.GONE);
            ivPlayLogo.setVisibility(View.VISIBLE);
            pbLoading.show();
            // Preparation completes in onPrepared, which hides the loading indicator.
            mPlayer.prepareAsync();
        } else {
            Dialog alertDialog = new AlertDialog.Builder(this)
                    .setTitle("当前为手机运营商网络")
                    .setMessage("播放可能产生流量费用，是否继续播放？")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(DialogInterface dialog, int which) {
                            VdsAgent.onClick(this, dialog, which);
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton("继续播放", new DialogInterface.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(DialogInterface dialog, int which) {
                            VdsAgent.onClick(this, dialog, which);
                            ivBottomShadow.setVisibility(View.VISIBLE);
                            rlCourseTitle.setVisibility(View.GONE);
                            sdvPlayerCover.setVisibility(View.GONE);
                            ivPlay.setVisibility(View.GONE);
                            ivPlayLogo.setVisibility(View.VISIBLE);
                            pbLoading.show();
                            mPlayer.prepareAsync();
                            dialog.dismiss();
                        }
                    }).create();
            VdsAgent.showDialog(alertDialog);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        isPrepared = true;
        ivPlayLogo.setVisibility(View.GONE);
        pbLoading.hide();
        rlCourseTitle.setVisibility(View.VISIBLE);
        if (!isFreeze &&(isPlaying == null||isPlaying)) {
            ivPause.setVisibility(View.VISIBLE);
            rlBottom.setVisibility(View.VISIBLE);
            tvEndTime.setText(ParamsUtil.millsecondsToStr(mPlayer.getDuration()));
            // Cancelling the old task stops its updates, so a restart from onResume does not leave
            // two tasks posting events; the first update runs at once, then every 1000 ms.
            progressTask.cancel();
            initTimeTask();
            timer.schedule(progressTask, 0, 1000);
            mPlayer.start();
        }
        if (currentPosition > 0) {
            mPlayer.seekTo(currentPosition);
        }
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        return false;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
        skbProgress.setSecondaryProgress(percent);
    }

    /**
     * Resumes from the paused position without preparing again.
     */
    private void continuePlay() {
        if (mPlayer != null && isPrepared) {
            mPlayer.start();
            ivPlay.setVisibility(View.GONE);
            ivPause.setVisibility(View.VISIBLE);
            rlBottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The task only posts an event, because Timer runs it on a background thread; the view updates
     * happen in the main-thread subscriber.
     */
    private void initTimeTask() {
        progressTask = new TimerTask() {
            @Override
            public void run() {
                EventBus.getDefault().post(new UpdateProgressEvent("advance"));

            }
        };
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventMainThread(UpdateProgressEvent event) {
        if (mPlayer != null) {
            int position = mPlayer.getCurrentPosition();
            int duration = mPlayer.getDuration();
            if (duration > 0) {
                long pos = skbProgress.getMax() * position / duration;
                tvPlayTime.setText(ParamsUtil.millsecondsToStr(mPlayer.getCurrentPosition()));
                skbProgress.setProgress((int) pos);
                pbBottom.setProgress((int) pos);
            }
        }
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        try {
            mPlayer.setDisplay(surfaceHolder);
            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mPlayer.setOnBufferingUpdateListener(this);
            mPlayer.setOnPreparedListener(this);
            if (isSurfaceDestroy) {
                mPlayer.setVideoPlayInfo(videoId, "YOUR_CC_USER_ID", "YOUR_CC_API_KEY", this);
                mPlayer.prepareAsync();
            }

        } catch (Exception e) {
            Log.e("videoPlayer", "error", e);
        }
        Log.i("videoPlayer", "surface created");

    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        surfaceHolder.setFixedSize(width, height);
        mPlayer.setDisplay(surfaceHolder);

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        if (mPlayer != null) {
            if (isPrepared) {
                currentPosition = mPlayer.getCurrentPosition();
            }
            // Clearing isPrepared keeps the next play click from calling start() before the
            // surface's re-prepare is done.
            isPrepared = false;
            isSurfaceDestroy = true;
            mPlayer.stop();
            mPlayer.reset();
        }
    }

    /**
     * 控制界面的显示隐藏
     */
    private void hidePlayControl() {
        if (mPlayer != null && mPlayer.isPlaying()) {
            if (toolIsHide) {
                ivPause.setVisibility(View.VISIBLE);
                rlBottom.setVisibility(View.VISIBLE);
                rlCourseTitle.setVisibility(View.VISIBLE);
                pbBottom.setVisibility(View.GONE);
                toolIsHide = false;
            } else {
                ivPause.setVisibility(View.GONE);
                rlBottom.setVisibility(View.GONE);
                rlCourseTitle.setVisibility(View.GONE);
                pbBottom.setVisibility(View.VISIBLE);
                toolIsHide = true;
            }
        }
    }

    /**
     * onSingleTapConfirmed fires only once a double tap is ruled out, so one tap toggles the
     * controls once.
     */
    private class MyGesture extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return super.onSingleTapUp(e);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            hidePlayControl();
            return super.onSingleTapConfirmed(e);
        }
    }

    /**
     * 屏幕横竖切换
     */

    private void changeScreenType() {
        // Requests the opposite orientation; the layout changes for each orientation are made in
        // onConfigurationChanged.
        if (isPortrait()) {//当前竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {//当前横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * 是否竖屏，true竖屏，false横屏
     */
    private boolean isPortrait() {
        // Any orientation other than landscape, including undefined, counts as portrait.
        return getApplicationContext().getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Returns match-parent params in landscape and the saved original params in portrait.
     */
    private RelativeLayout.LayoutParams getScreenSizeParams() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (isPortrait())
            params = rlPlayOriginParams;
        return params;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            rlPlayer.setLayoutParams(rlPlayOriginParams);
            ivScreenBack.setVisibility(View.GONE);
            ivFullScreen.setVisibility(View.VISIBLE);
        } else {
            //横屏
            ivScreenBack.setVisibility(View.VISIBLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            rlPlayer.setLayoutParams(getScreenSizeParams());
            ivFullScreen.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Guarded because onStart runs each time the screen comes back into view, and EventBus
        // throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    protected void onResume() {
        isFreeze = false;
        if(!isPause&&isPrepared)
            onPrepared(mPlayer);
        super.onResume();
    }

    @Override
    protected void onPause() {
        isFreeze = true;
        clickPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        sdvPlayerCover.setVisibility(View.VISIBLE);
        EventBus.getDefault().unregister(this);
        progressTask.cancel();
        timer.cancel();
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * Returns a single space for null or empty text, so the views always get a non-empty string.
     */
    public String isemptyText(String text) {
        return TextUtils.isEmpty(text) ? " " : text;
    }

    /**
     * The seek target is computed as the bar changes and applied only on release: with max 100 and
     * a 120000 ms video, progress 25 gives 120000 * 25 / 100 = 30000 ms.
     */
    SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        int progress = 0;

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        @Instrumented
        public void onStopTrackingTouch(SeekBar seekBar) {
            VdsAgent.onStopTrackingTouch(this, seekBar);
            mPlayer.seekTo(progress);
        }

        //进度改变时触发事件
        @Override
        public void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromUser) {
            int max = seekBar.getMax();
            // Runs for the timer's setProgress calls too, since fromUser is not checked; release
            // seeks to the last value computed.
            progress = mPlayer.getDuration() * progressValue / max;
        }
    };
}
