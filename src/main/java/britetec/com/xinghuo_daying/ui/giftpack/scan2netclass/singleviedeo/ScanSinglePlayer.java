/*
 * Plays one course video from a scanned gift pack with the DWMediaPlayer SDK, drawn on a
 * SurfaceView. Intent extras give the video id, title and HTML detail text. The player is built in
 * onCreate and prepared on the first play tap, after a mobile-data prompt when not on Wi-Fi;
 * playback starts in onPrepared. A Timer posts an UpdateProgressEvent each second, which EventBus
 * delivers on the main thread to move the seek bar. Destroying the surface saves the position and
 * resets the player; surfaceCreated prepares again and onPrepared seeks back.
 */
package britetec.com.xinghuo_daying.ui.giftpack.scan2netclass.singleviedeo;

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
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.prinoro.apt.Extra;
import com.bokecc.sdk.mobile.play.DWMediaPlayer;
import com.facebook.drawee.view.SimpleDraweeView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.config.Config;
import britetec.com.xinghuo_daying.databinding.ActivitySinglePlayerBinding;
import britetec.com.xinghuo_daying.model.giftpacks.ScanVideoInfo;
import britetec.com.xinghuo_daying.ui.giftpack.event.UpdateProgressEvent;
import britetec.com.xinghuo_daying.utils.NetWorkUtils;
import britetec.com.xinghuo_daying.utils.ParamsUtil;

/**
 * The activity is the target for every player, surface, click and touch callback, so all playback
 * state lives in the fields below.
 */
public class ScanSinglePlayer extends BaseActivity<ScanPlayerPresenter, ActivitySinglePlayerBinding> implements ScanPlayerContract.View, MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback
        , View.OnClickListener, View.OnTouchListener {

    @Extra("playerData") public ScanVideoInfo playerData;
    @Extra("title")public String title;

    /**
     * Passed to the SDK by initPlayer and surfaceCreated, so it must hold the wanted video id
     * before either runs; initData overwrites it from playerData.
     */
    private String videoId = "EDDB3108E6B2A5539C33DC5901307461";
    private DWMediaPlayer mPlayer;
    RelativeLayout rlPlayer;
    ImageView ivScreenBack;
    RelativeLayout rlCourseTitle;
    TextView tvVideoTitle;
    ImageView ivPlayLogo;
    SurfaceView svPlayer;
    SimpleDraweeView sdvPlayerCover;
    ImageView ivPlay;
    ImageView ivPause;
    RelativeLayout rlBottom;
    AVLoadingIndicatorView pbLoading;
    TextView tvPlayTime;
    TextView tvPlayerText;
    SeekBar skbProgress;
    TextView tvEndTime;
    ImageView ivFullScreen;
    ImageView ivBottomShadow;
    ProgressBar pbBottom;

    private GestureDetector detector;
    private String contentText, videoTitle;
    private TimerTask progressTask;
    /**
     * One Timer serves the whole activity; only the TimerTask is replaced between runs, and
     * onDestroy cancels both.
     */
    private Timer timer = new Timer();

    /**
     * isPrepared is true only between onPrepared and the next surfaceDestroyed, and gates every
     * start() call; isPause records a pause made through clickPause.
     */
    private Boolean isPrepared = false, isPause = false, toolIsHide = false;
    /**
     * Milliseconds saved when the surface is destroyed, then used by onPrepared to seek back after
     * the re-prepare.
     */
    private int currentPosition;
    private SurfaceHolder surfaceHolder;
    /**
     * isFreeze is true from onPause to onResume so a late onPrepared does not start playback while
     * the activity is hidden.
     */
    private boolean isFreeze = false, isSurfaceDestroy = false;
    /**
     * Only read in onPrepared, where a null value counts as playing.
     */
    private Boolean isPlaying;
    /**
     * The portrait layout params captured in initView, restored when the device turns back to
     * portrait.
     */
    private RelativeLayout.LayoutParams rlPlayOriginParams;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        //应用运行时，保持屏幕高亮，不锁屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // initPlayer passes the current videoId to the SDK, so any id set before this point is the
        // one that gets loaded.
        detector = new GestureDetector(this,new MyGesture());
        initTimeTask();
        initPlayer();
    }

    @Override
    protected void initPresenter() {
        mPresenter = new ScanPlayerPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_single_player;
    }

    @Override
    public void initView() {
        loadAllView();
        surfaceHolder = svPlayer.getHolder();
        surfaceHolder.addCallback(this);
        skbProgress.setOnSeekBarChangeListener(onSeekBarChangeListener);
        // Read before any orientation change, so this is the layout from the XML.
        rlPlayOriginParams = (RelativeLayout.LayoutParams) rlPlayer.getLayoutParams();
        mViewBinding.headerGiftpacks.setExit(view -> finish());
    }

    private void loadAllView() {
        rlPlayer = (RelativeLayout) findViewById(R.id.rl_player);
        ivScreenBack = (ImageView)findViewById(R.id.iv_screen_back);
        rlCourseTitle = (RelativeLayout)findViewById(R.id.rl_course_title);
        tvVideoTitle = (TextView)findViewById(R.id.tv_video_title);
        ivPlayLogo = (ImageView)findViewById(R.id.iv_play_logo);
        svPlayer = (SurfaceView)findViewById(R.id.sv_player);
        sdvPlayerCover = (SimpleDraweeView)findViewById(R.id.sdv_player_cover);
        ivPlayLogo = (ImageView)findViewById(R.id.iv_play_logo);
        ivPlay = (ImageView)findViewById(R.id.iv_play);
        ivPause = (ImageView)findViewById(R.id.iv_pause);
        rlBottom = (RelativeLayout)findViewById(R.id.rl_bottom);
        pbLoading = (AVLoadingIndicatorView)findViewById(R.id.pb_loading);
        tvPlayTime = (TextView)findViewById(R.id.tv_play_time);
        tvPlayerText = (TextView)findViewById(R.id.tv_player_text);
        skbProgress = (SeekBar)findViewById(R.id.skb_progress);
        tvEndTime = (TextView)findViewById(R.id.tv_end_time);
        ivFullScreen = (ImageView)findViewById(R.id.iv_fullscreen);
        ivBottomShadow = (ImageView)findViewById(R.id.iv_bottom_shadow);
        pbBottom = (ProgressBar)findViewById(R.id.pb_bottom);
        tvPlayerText = (TextView)findViewById(R.id.tv_player_text);

        ivPlay.setOnClickListener(this);
        ivPause.setOnClickListener(this);
        ivFullScreen.setOnClickListener(this);
        ivScreenBack.setOnClickListener(this);

        svPlayer.setOnTouchListener(this);
    }

    @Override
    public void initData() {
        // The ccid becomes the id that surfaceCreated passes to the SDK when it re-prepares.
        videoId = playerData.getCcid();
        contentText = playerData.getDetail();
        videoTitle = playerData.getTitle();
        tvVideoTitle.setText(isemptyText(videoTitle));
        // The detail text is HTML, so it is rendered through Html.fromHtml, not shown as raw
        // markup.
        tvPlayerText.setText(Html.fromHtml(isemptyText(contentText)));

        mViewBinding.headerGiftpacks.setTitle(isemptyText(title));
    }

    /**
     * 初始化播放器
     */
    private void initPlayer() {
        mPlayer = new DWMediaPlayer();
        // The prepared and buffering listeners are set later in surfaceCreated, so preparing
        // before the surface exists would not reach onPrepared.
        mPlayer.reset();
        // 设置错误监听器
        mPlayer.setOnErrorListener(this);

        // 设置视频尺寸变化监听器
        mPlayer.setOnVideoSizeChangedListener(this);

        mPlayer.setDefaultDefinition(DWMediaPlayer.NORMAL_DEFINITION);

        // The three exceptions are only logged; the player is then left without play info and a
        // later prepare has nothing to load.
        try {
            mPlayer.setVideoPlayInfo(videoId, Config.USERID, Config.API_KEY, null, this);
        }catch (IllegalArgumentException e){
            Log.e("player error", e.getMessage());
        }catch (SecurityException e){
            Log.e("player error", e.getMessage());
        }catch (IllegalStateException e){
            Log.e("player error", "" + e);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_fullscreen:
                changeScreenType();
                break;
            case R.id.iv_play:
                clickPlay();
                break;
            case R.id.iv_pause:
                clickPause();
                break;
            case R.id.iv_screen_back:
                changeScreenType();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The touch is always consumed, so the GestureDetector receives the whole down/up sequence
        // it needs to recognise a tap.
        switch (v.getId()){
            case R.id.sv_player:
                detector.onTouchEvent(event);
                break;
            default:
                break;
        }
        return true;
    }

    /*点击播放*/
    private void clickPlay(){
        if(mPlayer != null){
            // After a surface destroy, surfaceCreated does the prepare itself. A tap in that
            // window is ignored until onPrepared sets isPrepared again.
            if(!isPrepared && !isSurfaceDestroy){
                firstPlay();
            }else if(isPrepared){
                continuePlay();
            }
        }
    }

    /* 点击暂停 */
    private void clickPause(){
        // Does nothing when the player is not playing, so the isPause flag is only set by a real
        // pause.
        if(mPlayer.isPlaying()){
            mPlayer.pause();
            isPause = true;
            ivPlay.setVisibility(View.VISIBLE);
            ivPause.setVisibility(View.GONE);
            rlBottom.setVisibility(View.GONE);
        }
    }

    /*第一次开始播放*/
    private void firstPlay(){
        // On Wi-Fi, preparation starts at once. Otherwise a dialog warns about data charges and
        // only its continue button runs the same steps.
        if(NetWorkUtils.isWifiConnected2(this)){
            ivBottomShadow.setVisibility(View.VISIBLE);
            rlCourseTitle.setVisibility(View.GONE);
            Toast.makeText(this, "当前为wifi网络,开始播放", Toast.LENGTH_LONG).show();
            sdvPlayerCover.setVisibility(View.GONE);
            ivPlay.setVisibility(View.GONE);
            ivPlayLogo.setVisibility(View.VISIBLE);
            pbLoading.show();
            // Asynchronous; the loading indicator stays up until onPrepared hides it.
            mPlayer.prepareAsync();
        }else{
            Dialog dialog = new AlertDialog.Builder(this)
                    .setTitle("当前为手机运营商网络")
                    .setMessage("播放可能产生流量费用，是否继续播放？")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton("继续播放", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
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
            dialog.show();
        }
    }

    @Override
    public void onError(int i, String s) {

    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {

    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning false tells MediaPlayer the error was not handled.
        return false;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // The buffered percentage is applied directly as the seek bar's secondary progress.
        skbProgress.setSecondaryProgress(percent);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        isPrepared = true;
        ivPlayLogo.setVisibility(View.GONE);
        pbLoading.hide();
        rlCourseTitle.setVisibility(View.VISIBLE);
        // Start only while the activity is visible. With isPlaying null this reduces to checking
        // isFreeze.
        if(!isFreeze && (isPlaying == null || isPlaying)){      //没有按home或者是按了home又点开了
            ivPause.setVisibility(View.VISIBLE);
            rlBottom.setVisibility(View.VISIBLE);
            tvEndTime.setText(ParamsUtil.millsecondsToStr(mPlayer.getDuration()));
            // A TimerTask cannot be scheduled twice, so the old one is cancelled and a fresh one
            // built before scheduling. This also keeps two tasks from ticking at once.
            progressTask.cancel();
            initTimeTask();
            timer.schedule(progressTask,0,1000);
            mPlayer.start();
        }
        // Runs whether or not playback started, so a re-prepare after a surface destroy returns to
        // the saved position.
        if(currentPosition > 0){
            mPlayer.seekTo(currentPosition);
        }
    }

    /*继续播放*/
    private void continuePlay(){
        if(mPlayer != null && isPrepared){
            mPlayer.start();
            ivPlay.setVisibility(View.GONE);
            ivPause.setVisibility(View.VISIBLE);
            rlBottom.setVisibility(View.VISIBLE);
        }
    }

    /*初始化播放进度的计时器*/
    private void initTimeTask(){
        // Runs on the Timer's own thread, so it only posts an event and leaves all view updates to
        // the main-thread subscriber.
        progressTask = new TimerTask() {
            @Override
            public void run() {
                EventBus.getDefault().post(new UpdateProgressEvent("advance"));
            }
        };
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // The display and listeners are attached on every surface creation, because
            // surfaceDestroyed resets the player and drops them.
            mPlayer.setDisplay(surfaceHolder);
            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mPlayer.setOnBufferingUpdateListener(this);
            mPlayer.setOnPreparedListener(this);
            // On first creation no prepare happens here; that waits for the play tap. After a
            // destroy the play info is set again, because reset cleared it.
            if(isSurfaceDestroy) {
                mPlayer.setVideoPlayInfo(videoId, Config.USERID, Config.API_KEY, null, this);
                mPlayer.prepareAsync();
            }
        } catch (Exception e) {
            Log.e("videoPlayer", "error", e);
        }
        Log.i("videoPlayer", "surface created");
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        //如果渲染到不同的surface中，必须在surface改变的时候，重新设置SurfaceHolder
        holder.setFixedSize(width, height);
        // The new holder is handed to the player so video keeps drawing after the surface resizes,
        // for example on rotation.
        mPlayer.setDisplay(holder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if(null == mPlayer) return;
        if(isPrepared){
            // The position is read only while prepared; getCurrentPosition is not read on a player
            // that never finished preparing.
            currentPosition = mPlayer.getCurrentPosition();
        }
        // Clearing isPrepared keeps the next play tap from calling start() before the surface's
        // re-prepare is done; isSurfaceDestroy makes surfaceCreated prepare again.
        isPrepared = false;
        isSurfaceDestroy = true;
        mPlayer.stop();
        mPlayer.reset();
    }

    private class MyGesture extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return super.onSingleTapUp(e);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Only toggles while the video is playing; a tap on a paused or unprepared player
            // changes nothing.
            hidePlayControl();
            return super.onSingleTapConfirmed(e);
        }
    }

    /*轻触播放视频的屏幕*/
    private void hidePlayControl(){
        if(mPlayer != null && mPlayer.isPlaying()){
            // When the controls are hidden, the thin bottom progress bar is shown instead, so
            // progress stays visible.
            if(toolIsHide){
                ivPause.setVisibility(View.VISIBLE);
                rlBottom.setVisibility(View.VISIBLE);
                rlCourseTitle.setVisibility(View.VISIBLE);
                pbBottom.setVisibility(View.GONE);
                toolIsHide = false;
            }else{
                ivPause.setVisibility(View.GONE);
                rlBottom.setVisibility(View.GONE);
                rlCourseTitle.setVisibility(View.GONE);
                pbBottom.setVisibility(View.VISIBLE);
                toolIsHide = true;
            }
        }
    }

    /*进度条的事件监听*/
    SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        // Holds the seek target in milliseconds, computed on each change and applied only when the
        // drag ends.
        int progress = 0;

        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            //视频总长*进度百分比
            progress = i * mPlayer.getDuration() / seekBar.getMax();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Seeking once on release avoids a seek for every intermediate drag position.
            mPlayer.seekTo(progress);
        }
    };

    /*切换播放的横竖屏*/
    private void changeScreenType(){
        // Only requests the new orientation; the resizing of the player happens in
        // onConfigurationChanged when the new configuration arrives.
        if(isPortrait()){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }else{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private boolean isPortrait(){
        // Anything other than landscape, including an undefined orientation, counts as portrait.
        return getApplicationContext().getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    /*竖屏时返回原始布局参数，横屏时返回铺满父布局的参数*/
    private RelativeLayout.LayoutParams getScreenSizeParams(){
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // When the application context still reports portrait, the saved original params come back
        // instead of the full-size ones.
        return isPortrait() ? rlPlayOriginParams : params;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait restores the saved layout and leaves fullscreen. Landscape hides the status
        // bar, stretches the player to its parent and swaps the fullscreen button for the back
        // button.
        if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            rlPlayer.setLayoutParams(rlPlayOriginParams);
            ivScreenBack.setVisibility(View.GONE);
            ivFullScreen.setVisibility(View.VISIBLE);
        }else{
            ivScreenBack.setVisibility(View.VISIBLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            rlPlayer.setLayoutParams(getScreenSizeParams());
            ivFullScreen.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The check keeps a second onStart from registering again, which EventBus rejects with an
        // exception.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onResume() {
        isFreeze = false;
        // Re-running onPrepared restarts playback and the timer and seeks to currentPosition. It
        // fires only when isPause is false and the player is prepared.
        if(!isPause && isPrepared){
            onPrepared(mPlayer);
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Set before clickPause so any onPrepared arriving while the activity is hidden skips
        // starting playback.
        isFreeze = true;
        clickPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        sdvPlayerCover.setVisibility(View.VISIBLE);
        EventBus.getDefault().unregister(this);
        // Stopping the task and timer before the player is released keeps new progress events from
        // arriving; the subscriber also returns early once mPlayer is null.
        progressTask.cancel();
        timer.cancel();
        if(mPlayer != null){
            mPlayer.release();
            // Nulling the reference makes the null checks in the handlers skip work after release.
            mPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * Progress events come from the Timer thread; MAIN delivery lets this method touch widgets.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventMainThread(UpdateProgressEvent event){
        if(mPlayer == null) return;
        // This local value is separate from the field saved in surfaceDestroyed and does not
        // change it.
        int currentPosition = mPlayer.getCurrentPosition();
        int totalDuration = mPlayer.getDuration();
        // A zero duration, before the media is known, would divide by zero, so nothing is updated
        // until the duration is positive.
        if(totalDuration > 0){
            // Scales the position to the bar range. With max 100, 30000 ms played of 120000 ms
            // gives 100 * 30000 / 120000 = 25.
            long l = skbProgress.getMax() * currentPosition / totalDuration;
            tvPlayTime.setText(ParamsUtil.millsecondsToStr(mPlayer.getCurrentPosition()));
            skbProgress.setProgress((int)l);
            pbBottom.setProgress((int)l);
        }
    }

    public String isemptyText(String text){
        // TextUtils.isEmpty is true for both null and "", so either gets the fixed fallback label.
        if (TextUtils.isEmpty(text)){
            return "视频列表";
        }else {return text;}
    }
}
