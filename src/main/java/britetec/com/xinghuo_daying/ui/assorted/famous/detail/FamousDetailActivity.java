/*
 * Shows one course's detail screen: a cover image, a list of video lessons loaded by the
 * presenter, and a DWMediaPlayer that renders onto a SurfaceView. Tapping a list item or the play
 * button sets videoId and calls startPlay, which checks the network and either asks before using
 * mobile data or calls toStart to reset the player and prepareAsync it; onPrepared then starts
 * playback when isPlaying is set and isFreeze is not. A Timer posts a VideoEvent of type 1 every
 * second through EventBus, and getEvent handles it on the main thread to refresh the seek bar and
 * elapsed time; onError posts type 2 to show an error dialog. The flags isPrepared, isPlaying,
 * isFreeze, isSurfaceDestroy and isLink are shared by lifecycle, surface and player callbacks to
 * decide when to start, resume or prepare again. Gestures on the player area toggle the control
 * bar, seek by horizontal drag and pause or resume on double tap.
 */
package britetec.com.xinghuo_daying.ui.assorted.famous.detail;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.State;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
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
import com.chad.library.adapter.base.support.BaseQuickAdapter;
import com.chad.library.adapter.base.support.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.config.Config;
import britetec.com.xinghuo_daying.databinding.ActivityFamousDetailBinding;
import britetec.com.xinghuo_daying.model.Famous;
import britetec.com.xinghuo_daying.model.NetWorkList;
import britetec.com.xinghuo_daying.model.RequestShare;
import britetec.com.xinghuo_daying.model.ResponseShare;
import britetec.com.xinghuo_daying.model.VideoEvent;
import britetec.com.xinghuo_daying.ui.assorted.famous.adapter.DetailListAdapter;
import britetec.com.xinghuo_daying.utils.ParamsUtil;
import britetec.com.xinghuo_daying.utils.ShareUtils;
import britetec.com.xinghuo_daying.utils.SpUtil;
import britetec.com.xinghuo_daying.utils.ToastUtil;
import britetec.com.xinghuo_daying.widget.CustomAlertDialog;
import britetec.com.xinghuo_daying.widget.RecyclerViewItemDecoration;

public class FamousDetailActivity extends BaseActivity<FamousDetailPresenter, ActivityFamousDetailBinding>
implements FamousDetailContract.View,
        MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnInfoListener,
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnVideoSizeChangedListener,
        SurfaceHolder.Callback{

    /**
     * Supplied as the "famous" extra; its id drives loadList and the share request, and its name
     * and coverImg fill the header.
     */
    @Extra("famous")
    public Famous famous;
    private DetailListAdapter mAdapter;
    /**
     * Backing list shared with mAdapter; listResponse refills it in place so the adapter keeps
     * seeing the same list, and the play button and item clicks index into it by position.
     */
    private List<NetWorkList> totalList;
    /**
     * Created in initPlayTimer, scheduled in initPlayInfo and cancelled in onDestroy together with
     * its task.
     */
    private Timer timer;
    private TimerTask timerTask;
    private DWMediaPlayer player;
    private SurfaceHolder surfaceHolder;
    private CustomAlertDialog mDialog;
    /**
     * Error dialog built by showErrorDialog, kept so onDestroy can dismiss it.
     */
    private Dialog dialog;

    private ConnectivityManager connManager;

    private int currentPlayPosition;
    /**
     * Playback position saved by surfaceDestroyed while prepared; onPrepared seeks back to it when
     * it is above 0, and toStart clears it so a newly chosen video starts at the beginning.
     */
    int currentPosition;
    private int currentScreenSizeFlag = 1;

    private String videoId;
    /**
     * Set by onPause when the player was not yet prepared; it stops onPrepared from auto-starting
     * in the background, and the next onResume clears it and starts playback if preparation has
     * finished meanwhile.
     */
    private boolean isFreeze = false;
    /**
     * Once set, surfaceCreated calls prepareAsync again, because surfaceDestroyed has stopped and
     * reset the player.
     */
    private boolean isSurfaceDestroy = false;
    /**
     * True only between onPrepared and the next onError or surfaceDestroyed; the timer posts
     * nothing and onPause and onResume leave the player alone while it is false.
     */
    private boolean isPrepared;
    /**
     * Whether playback should run once prepared: toStart sets it, and onPause stores the player's
     * real state so onResume resumes only a video that was actually playing.
     */
    private boolean isPlaying;
    private GestureDetector mDetector;
    /**
     * Sum of horizontal scroll distances since the last onDown, used by onScroll to compute the
     * seek target.
     */
    private float scrollTotalDistance;
    /**
     * Playback position captured at onDown, the base from which a drag seeks.
     */
    private float scrollCurrentPosition;

    /**
     * Hides the control bar; it is posted with a 5000 ms delay each time the controls are shown or
     * touched.
     */
    private Runnable hidePlayRunnable = () -> setLayoutVisibility(View.GONE, false);

    /**
     * Whether the control bar is currently shown; single taps toggle it and gestures show it only
     * when it is hidden.
     */
    private boolean isDisplay = false;
    /**
     * True from toStart until onPrepared; list clicks are ignored meanwhile, so a second video
     * cannot be started while one is still preparing.
     */
    private boolean isLink = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_famous_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        mViewBinding.setExit(v -> finish());
        mViewBinding.setBigTitle("网课详情");
        mViewBinding.setShare(v -> {
            // Pauses running playback before asking the presenter for a share link; shareSuccess
            // later opens the share sheet with the returned URL.
            if(player.isPlaying()){
                changePlayStatus();
            }
            mPresenter.toShare(new RequestShare("3",famous.id,""));
        });
        mViewBinding.setTitle(famous.name);
        mViewBinding.sdvFamousIcon.setImageURI(famous.coverImg);
        // The share icon is hidden when SpUtil.getSectionCode() returns 3 and shown otherwise.
        mViewBinding.ivShare.setVisibility(SpUtil.getSectionCode()==3?View.GONE:View.VISIBLE);
        totalList = new ArrayList<>();
        mAdapter = new DetailListAdapter(R.layout.item_nw_detail, totalList);
        mViewBinding.rvFamousList.setLayoutManager(new LinearLayoutManager(mContext));
        mViewBinding.rvFamousList.addItemDecoration(new RecyclerViewItemDecoration.Builder(mContext)
                .color("#E1E1E1").dashWidth(5).create());
        mViewBinding.rvFamousList.setAdapter(mAdapter);
        connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        mDetector = new GestureDetector(this,new MyGesture());
        // Both time labels show zero until onPrepared sets the duration and playerEvent updates
        // the elapsed time.
        mViewBinding.playDuration.setText(ParamsUtil.millsecondsToStr(0));
        mViewBinding.videoDuration.setText(ParamsUtil.millsecondsToStr(0));
        // Order matters: initPlayTimer must create timerTask before initPlayInfo schedules it, and
        // the player must exist before initEvent registers the surface callback that configures
        // it.
        initPlayTimer();
        initPlayInfo();
        initEvent();
    }

    private void initEvent() {
        mViewBinding.centerPlayIcon.setOnClickListener(v-> changePlayStatus());
        // Each touch on the player area restarts the 5-second hide delay, then feeds the gesture
        // detector; returning true claims the touch stream so the detector receives the whole
        // gesture, including moves and lifts.
        mViewBinding.rlPlay.setOnTouchListener((v, event) -> {
            resetHideDelayed();
            mDetector.onTouchEvent(event);
            return true;
        });
        mViewBinding.rlPlay.setClickable(true);
        mViewBinding.rlPlay.setLongClickable(true);
        mViewBinding.rlPlay.setFocusable(true);
        mViewBinding.skbProgress.setOnSeekBarChangeListener(onSeekBarChangeListener);
        // Switches orientation and layout together; isPortrait reads the current configuration, so
        // a click from portrait requests landscape and shows the fullscreen layout, and the
        // reverse restores the normal layout.
        mViewBinding.ivFullscreen.setOnClickListener(view -> {
            resetHideDelayed();
            if (isPortrait()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                setAll();
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                removeAll();
            }
        });
        mViewBinding.btnPlay.setOnClickListener(v->{
            // Before any video has been prepared the button plays the first list item, and does
            // nothing if the list is empty; once prepared it only toggles pause and play.
            if(!isPrepared){
                if(totalList.size()<=0){
                    return;
                }
                mAdapter.ItemToPlay(0);
                videoId = totalList.get(0).videoCcId;
                if(TextUtils.isEmpty(videoId)){
                    ToastUtil.show("播放参数错误");
                    return;
                }
                startPlay();
                return;
            }
            changePlayStatus();
        });
        surfaceHolder = mViewBinding.playerSurfaceView.getHolder();
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHolder.addCallback(this);
        // Ignored while isLink is set; otherwise highlights the item, shows its name as the title
        // and plays it, or shows a toast when it has no video id.
        mViewBinding.rvFamousList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(!isLink){
                    mAdapter.ItemToPlay(position);
                    videoId = totalList.get(position).videoCcId;
                    mViewBinding.setBigTitle(totalList.get(position).name);
                    if(!TextUtils.isEmpty(videoId)){
                        startPlay();
                    }else {
                        ToastUtil.show("播放参数错误");
                    }
                }
            }
        });
    }

    /**
     * 初始化timer，准备好后每秒发送一次播放进度事件
     */
    private void initPlayTimer() {
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread, so it posts an event instead of touching views;
                // getEvent receives it on the main thread, and ticks before preparation post
                // nothing.
                if (!isPrepared) {
                    return;
                }
               EventBus.getDefault().post(new VideoEvent(1,null));
            }
        };
    }

    private void initPlayInfo() {
        // The task starts at once and repeats every 1000 ms for the life of the screen; the
        // prepared and buffering listeners are attached later, in surfaceCreated, together with
        // the display.
        timer.schedule(timerTask, 0, 1000);
        isPrepared = false;
        player = new DWMediaPlayer();
        player.reset();
        player.setOnErrorListener(this);
        player.setOnVideoSizeChangedListener(this);
        player.setOnInfoListener(this);
        player.setOnCompletionListener(this);
    }

    /**
     * 设置播放方式
     */
    private void toStart() {
        // isLink blocks list clicks until onPrepared, isPlaying makes onPrepared start playback
        // automatically, and a zero currentPosition means no seek is done.
        isLink = true;
        isPlaying = true;
        currentPosition = 0;
        // Stop and reset bring the player back to its idle state whether or not another video was
        // loaded, so the new video id and the account values from Config can be set before
        // prepareAsync, which completes in onPrepared.
        player.stop();
        player.reset();
        player.setVideoPlayInfo(videoId, Config.USERID, Config.API_KEY, null, this);
        player.setDefaultDefinition(DWMediaPlayer.NORMAL_DEFINITION);
        player.prepareAsync();
    }

    /**
     * 提示用户流量播放
     */
    private void showDialog() {
        // Built once and reused; confirming starts playback through toStart, and cancelling hides
        // the buffering spinner and brings back the cover image that startPlay had hidden.
        if (mDialog == null) {
            mDialog = new CustomAlertDialog(this) {
                @Override
                public void onDialogConfirmClick() {
                    toStart();
                    mDialog.dismiss();
                }

                @Override
                public void onDialogCancelClick() {
                    mViewBinding.bufferProgressBar.setVisibility(View.GONE);
                    mViewBinding.sdvFamousIcon.setVisibility(View.VISIBLE);
                    mDialog.dismiss();
                }
            };
            mDialog.setTitle("是否继续？");
            mDialog.setMessage("即将使用流量播放！是否继续？");
        }
        mDialog.show();
    }

    public boolean isPlay(){
        return player.isPlaying();
    }

    @Override
    public void onResume() {
        // After a pause that came before preparation, playback starts as soon as the player is
        // prepared, regardless of isPlaying; otherwise it resumes only if it was playing when
        // paused.
        if(isFreeze){
            isFreeze = false;
            if(isPrepared){
                player.start();
                mViewBinding.btnPlay.setImageResource(R.drawable.ic_pause_white);
                if(mViewBinding.centerPlayIcon.getVisibility() == View.VISIBLE){
                    mViewBinding.centerPlayIcon.setVisibility(View.GONE);
                }
            }
        }else {
            if(isPlaying&&isPrepared){
                player.start();
                mViewBinding.btnPlay.setImageResource(R.drawable.ic_pause_white);
                if(mViewBinding.centerPlayIcon.getVisibility() == View.VISIBLE){
                    mViewBinding.centerPlayIcon.setVisibility(View.GONE);
                }
            }
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        // When prepared, records whether the video was playing, pauses it and shows the play
        // icons; when not, sets isFreeze so a preparation that finishes in the background does not
        // start sound.
        if (isPrepared) {
            isPlaying = player.isPlaying();
            player.pause();
            mViewBinding.btnPlay.setImageResource(R.drawable.ic_play_white);
            if(mViewBinding.centerPlayIcon.getVisibility() == View.GONE){
                mViewBinding.centerPlayIcon.setVisibility(View.VISIBLE);
            }

        }else {
            isFreeze = true;
        }
        super.onPause();
    }

    @Override
    public void initData() {
        mPresenter.loadList(famous.id);
    }

    public void startPlay() {
        // Hides the cover and shows the buffering spinner before the network check; onPrepared or
        // the dialog's cancel button hides the spinner again.
        if (mViewBinding.sdvFamousIcon.getVisibility() == View.VISIBLE) {
            mViewBinding.sdvFamousIcon.setVisibility(View.GONE);
        }
        if (mViewBinding.bufferProgressBar.getVisibility() == View.GONE) {
            mViewBinding.bufferProgressBar.setVisibility(View.VISIBLE);
        }
        // Mobile is checked first, so if both mobile and wifi report connected or connecting the
        // data warning still appears; with no active network only a toast is shown, and an active
        // network of any other type starts nothing.
        try {
            State mobile = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
                    .getState();
            State wifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
                    .getState();
            if (connManager.getActiveNetworkInfo() == null || !connManager.getActiveNetworkInfo()
                    .isAvailable()) {
                ToastUtil.show("当前无网络链接！");
            } else {
                if (mobile == State.CONNECTED || mobile == State.CONNECTING) {
                    showDialog();
                } else if (wifi == State.CONNECTED || wifi == State.CONNECTING) {
                    toStart();
                }
            }
        } catch (Exception e) {
            // Any exception during the check, such as getNetworkInfo returning null for a network
            // type the device lacks, falls back to starting playback directly.
            toStart();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus and cancels the timer so no further ticks arrive, then
        // releases the player and sets it to null, which makes surfaceDestroyed,
        // setLayoutVisibility and playerEvent return early.
        EventBus.getDefault().unregister(this);
        timerTask.cancel();
        timer.cancel();
        if (player != null) {
            player.reset();
            player.release();
            player = null;
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        totalList = null;
        mAdapter = null;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // The percentage of the stream already buffered is drawn as the bar's secondary progress.
        mViewBinding.skbProgress.setSecondaryProgress(percent);
    }

    @Override
    public boolean onError(MediaPlayer arg0, int arg1, int arg2) {
        // Clearing isPrepared stops timer updates and lifecycle calls on the player; the error
        // code is carried in a Message posted as type 2, and returning false means, under the
        // MediaPlayer contract, that onCompletion is also called.
        isPrepared = false;
        Message message = new Message();
        message.what = arg1;
        EventBus.getDefault().post(new VideoEvent(2,message));
        return false;
    }

    @Override
    public boolean onInfo(MediaPlayer arg0, int arg1, int arg2) {
        // The spinner appears on buffering start only while playing and is hidden on buffering
        // end; returning false marks the info as not consumed.
        switch (arg1) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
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

    @Override
    public void onPrepared(MediaPlayer arg0) {
        // Clearing isLink lets list clicks start another video.
        isPrepared = true;
        isLink = false;
        if (!isFreeze && isPlaying) { //未冻结且应当播放时自动开始播放
            player.start();
            mViewBinding.btnPlay.setImageResource(R.drawable.ic_pause_white);
            if(mViewBinding.centerPlayIcon.getVisibility() == View.VISIBLE){
                mViewBinding.centerPlayIcon.setVisibility(View.GONE);
            }
        }
        // After the surface was recreated this resumes from the position saved in
        // surfaceDestroyed.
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
    public void surfaceCreated(SurfaceHolder arg0) {
        // The prepared and buffering listeners and the display are attached here, so preparation
        // started before the surface existed reports back once it does; if the surface was
        // destroyed earlier, the reset player is prepared again.
        try{
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setOnBufferingUpdateListener(this);
            player.setOnPreparedListener(this);
            player.setDisplay(arg0);
            player.setScreenOnWhilePlaying(true);
            if (isSurfaceDestroy) {
                player.prepareAsync();
            }
        }catch (Exception e){
            Log.e("videoPlayer", "error", e);
        }
        Log.i("videoPlayer", "surface created");
    }

    @Override
    public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {
        // Fixes the surface buffer to the new width and height.
        arg0.setFixedSize(arg2,arg3);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder arg0) {
        // The player is null once onDestroy has run.
        if (player == null) {
            return;
        }

        // The position is read only while prepared, before stop and reset discard it;
        // surfaceCreated then prepares again and onPrepared seeks back.
        if (isPrepared) {
            currentPosition = player.getCurrentPosition();
        }
        isPrepared = false;
        isSurfaceDestroy = true;
        player.stop();
        player.reset();
    }

    /**
     * 设置surfaceview显示尺寸
     */
    private void setSurfaceViewLayout() {
        // The params always fill the parent and are centered; this is reapplied on preparation, on
        // video size change and on each fullscreen switch.
        RelativeLayout.LayoutParams params = getScreenSizeParams();
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        mViewBinding.playerSurfaceView.setLayoutParams(params);
    }

    /**
     * 获取铺满父布局的surfaceview的params
     */
    private RelativeLayout.LayoutParams getScreenSizeParams() {
        return new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    }

    /**
     * 判断是否是竖屏
     */
    public boolean isPortrait() {
        // Any orientation other than landscape, including undefined, counts as portrait.
        return getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * 设置播放界面布局的可见性 如隐藏播放控制栏
     */
    private void setLayoutVisibility(int visibility, boolean isDiapaly) {
        // Does nothing without a player or while the duration is not positive, so controls never
        // appear before a video is loaded.
        if (player == null) {
            return;
        }

        if (player.getDuration() <= 0) {
            return;
        }

        // Removing the pending hide first keeps at most one hide scheduled; showing with isDiapaly
        // true schedules a new hide after 5000 ms.
        mViewBinding.rlPlay.removeCallbacks(hidePlayRunnable);

        isDisplay = isDiapaly;

        if (isDiapaly) {
            mViewBinding.rlPlay.postDelayed(hidePlayRunnable, 5000);
        }

        mViewBinding.playerBottomLayout.setVisibility(visibility);

        // The fullscreen bar follows the requested visibility only in landscape and is always
        // hidden in portrait.
        if (isPortrait()) {
            mViewBinding.llFullscreenBar.setVisibility(View.GONE);
        } else {
            mViewBinding.llFullscreenBar.setVisibility(visibility);
        }
    }

    /**
     * Holds the drag target in milliseconds and seeks only when the drag ends, so moving the thumb
     * does not seek on every step.
     */
    SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        int progress = 0;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Maps bar position to time: with max 100 and a 200000 ms video, progress 50 gives 50
            // * 200000 / 100 = 100000 ms. Programmatic updates from playerEvent also pass through
            // here, but the value is used only on stop.
            this.progress = progress * (player.getDuration()) / seekBar.getMax();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            mViewBinding.skbProgress.removeCallbacks(hidePlayRunnable);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            player.seekTo(progress);
            mViewBinding.skbProgress.postDelayed(hidePlayRunnable, 5000);
        }
    };

    /**
     * Turns gestures on the player area into control-bar toggles, drag seeking and double-tap
     * pause or resume; the other overrides keep the default behaviour.
     */
    private class MyGesture extends GestureDetector.SimpleOnGestureListener{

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
            if (!isDisplay) {
                setLayoutVisibility(View.VISIBLE, true);
            }

            // distanceX is positive when the finger moves left, so the sum is subtracted: dragging
            // right seeks forward. Three quarters of the screen width spans the whole video; with
            // a 1080 px screen (810 px span) and a 600000 ms video, dragging 81 px right moves 81
            // * 600000 / 810 = 60000 ms ahead of the start position.
            scrollTotalDistance += distanceX;
            float duration = player.getDuration();
            float totalDistance = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() * 0.75f;
            float currentPlayProgress = scrollCurrentPosition - scrollTotalDistance * duration / totalDistance;

            // The target is clamped to the range from 0 to the duration, then seeked to at once
            // and mirrored in the time label and seek bar.
            if (currentPlayProgress < 0) {
                currentPlayProgress = 0;
            } else if (currentPlayProgress > duration) {
                currentPlayProgress = duration;
            }

            player.seekTo((int) currentPlayProgress);
            mViewBinding.playDuration.setText(ParamsUtil.millsecondsToStr((int) currentPlayProgress));
            int progress = (int) (mViewBinding.skbProgress.getMax() * currentPlayProgress / duration);
            mViewBinding.skbProgress.setProgress(progress);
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
            // Each new touch resets the accumulated drag and takes the current position as the
            // base for onScroll.
            scrollTotalDistance = 0;
            scrollCurrentPosition = player.getCurrentPosition();
            return super.onDown(e);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Shows the controls if hidden, then toggles between pause and play.
            if (!isDisplay) {
                setLayoutVisibility(View.VISIBLE, true);
            }
            changePlayStatus();
            return super.onDoubleTap(e);
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            return super.onDoubleTapEvent(e);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // A single tap hides visible controls or shows hidden ones with a new 5-second hide.
            if (isDisplay) {
                setLayoutVisibility(View.GONE, false);
            } else {
                setLayoutVisibility(View.VISIBLE, true);
            }
            return super.onSingleTapConfirmed(e);
        }
    }

    @Override
    public void listResponse(List<NetWorkList> list) {
        // Refills the shared list in place; the title becomes the first item's name, and an empty
        // list leaves it unchanged.
        totalList.clear();
        totalList.addAll(list);
        mAdapter.notifyDataSetChanged();
        if (!list.isEmpty()) {
            mViewBinding.setBigTitle(list.get(0).name);
        }
    }

    @Override
    public void shareSuccess(ResponseShare responseShare) {
        ShareUtils.SHARE.share(this,famous.name,"晨光网课",responseShare.getUrl());
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mViewBinding.btnPlay.setImageResource(R.drawable.ic_play_white);
        if(mViewBinding.centerPlayIcon.getVisibility() == View.GONE){
            mViewBinding.centerPlayIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(int code, String msg) {

    }

    /**
     * 改变播放状态
     */
    public void changePlayStatus() {
        // The button and center icons follow the player's real state; the isPlaying field is not
        // changed here, since onPause reads the player directly.
        if (player.isPlaying()) {
            player.pause();
            mViewBinding.btnPlay.setImageResource(R.drawable.ic_play_white);
            if(mViewBinding.centerPlayIcon.getVisibility() == View.GONE){
                mViewBinding.centerPlayIcon.setVisibility(View.VISIBLE);
            }
        } else {
            player.start();
            mViewBinding.btnPlay.setImageResource(R.drawable.ic_pause_white);
            if(mViewBinding.centerPlayIcon.getVisibility() == View.VISIBLE){
                mViewBinding.centerPlayIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Restarts the 5-second delay after which the control bar hides.
     */
    private void resetHideDelayed() {
        mViewBinding.rlPlay.removeCallbacks(hidePlayRunnable);
        mViewBinding.rlPlay.postDelayed(hidePlayRunnable, 5000);
    }

    /**
     * 全屏
     */
    private void setAll() {
        // Hiding then showing again restarts the hide delay; the orientation change may not have
        // applied yet, so the fullscreen bar is set visible explicitly below.
        if (isPrepared) {
            setLayoutVisibility(View.GONE, false);
            setLayoutVisibility(View.VISIBLE, true);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mViewBinding.rlBelowInfo.setVisibility(View.GONE);
        titleHind();
        mViewBinding.llFullscreenBar.setVisibility(View.VISIBLE);
        mViewBinding.ivFullscreen.setImageResource(R.drawable.ic_close_white);
        setSurfaceViewLayout();
    }

    /**
     * Hides the toolbar and the info area under the player.
     */
    private void titleHind() {
        mViewBinding.tlFamousDetail.setVisibility(View.GONE);
        mViewBinding.rlBelowInfo.setVisibility(View.GONE);
    }

    /**
     * 退出全屏
     */
    public void removeAll() {
        // Leaves fullscreen in the reverse order of setAll and hides the fullscreen bar explicitly
        // for the same reason.
        if (isPrepared) {
            setLayoutVisibility(View.GONE, false);
            setLayoutVisibility(View.VISIBLE, true);
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mViewBinding.rlBelowInfo.setVisibility(View.VISIBLE);
        titleShow();
        mViewBinding.llFullscreenBar.setVisibility(View.GONE);
        mViewBinding.ivFullscreen.setImageResource(R.drawable.ic_open_white);
        setSurfaceViewLayout();
    }

    private void titleShow() {
        mViewBinding.tlFamousDetail.setVisibility(View.VISIBLE);
        mViewBinding.rlBelowInfo.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(VideoEvent event){
        // Type 1 is the timer tick and type 2 a player error; any other type is ignored.
        switch (event.type){
            case 1:
                playerEvent();
                break;
            case 2:
                showErrorDialog(event.message);
                break;
        }
    }

    private void playerEvent(){
        if (player == null) {
            return;
        }

        // Skips views until the duration is known; with a seek bar max of 100, position 30000 ms
        // of 120000 ms gives progress 100 * 30000 / 120000 = 25.
        currentPlayPosition = player.getCurrentPosition();
        int duration = player.getDuration();

        if (duration > 0) {
            long pos = mViewBinding.skbProgress.getMax() * currentPlayPosition / duration;

            mViewBinding.playDuration.setText(ParamsUtil.millsecondsToStr(player.getCurrentPosition()));
            mViewBinding.skbProgress.setProgress((int) pos);
        }
    }


    /**
     * dialog显示错误
     */
    private void showErrorDialog(Message msg) {
        String message = "";
        boolean isCostomError = false;

        // Only the three known SDK error codes produce a dialog, and any other code shows nothing;
        // the dialog cannot be cancelled, so its OK button, which closes the screen, is the only
        // way out.
        if (ErrorCode.INVALID_REQUEST.Value() == msg.what) {
            message = "无法播放此视频，请检查视频状态";
        } else if (ErrorCode.NETWORK_ERROR.Value() == msg.what) {
            message = "无法播放此视频，请检查网络状态";
        } else if (ErrorCode.PROCESS_FAIL.Value() == msg.what) {
            message = "无法播放此视频，请检查帐户信息";
        } else {
            isCostomError = true;
        }

        if (!isCostomError) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext).setTitle("提示").setMessage(message).setPositiveButton("OK", (dialog, which) -> finish()).setCancelable(false);
            dialog = builder.show();
        }
    }

    @Override
    public void onBackPressed() {
        // In landscape, back leaves fullscreen and returns to portrait instead of closing the
        // screen.
        if (!isPortrait()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            removeAll();
        } else {
            finish();
        }
    }

}
