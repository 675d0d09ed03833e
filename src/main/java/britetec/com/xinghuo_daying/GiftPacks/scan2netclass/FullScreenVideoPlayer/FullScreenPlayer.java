/*
 * Plays one video in a SurfaceView through DWMediaPlayer, with play and pause buttons, a seek bar,
 * a tap that shows or hides the controls, and a button that swaps portrait and landscape. A play
 * tap leads through firstPlay to prepareAsync and then onPrepared, which starts playback and
 * schedules a once-a-second task whose UpdateProgressEvent is handled on the main thread to move
 * the seek bar. The flags isPrepared, isPause, isFreeze and isSurfaceDestroy, with
 * currentPosition, carry state between the surface and lifecycle callbacks: a destroyed surface
 * saves the position and resets the player, and a new surface prepares again and seeks back.
 */
package britetec.com.xinghuo_daying.GiftPacks.scan2netclass.FullScreenVideoPlayer;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.bokecc.sdk.mobile.play.DWMediaPlayer;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ta.utdid2.android.utils.NetworkUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import britetec.com.xinghuo_daying.GiftPacks.base.GiftBaseActivity;
import britetec.com.xinghuo_daying.GiftPacks.event.UpdateProgressEvent;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.video_player.ParamsUtil;

/**
 * Acts as the player's error, size, buffering and prepared listener and as the surface callback,
 * so all media and surface events for this screen arrive on this one object.
 */
public class FullScreenPlayer extends GiftBaseActivity<FullScreenPlayerPresenter> implements FullScreenPlayerContract.View,
        MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnVideoSizeChangedListener,
        SurfaceHolder.Callback {
    /**
     * Created in initPlayer from onCreate and set to null after release in onDestroy; the null
     * checks elsewhere guard calls made after that.
     */
    private DWMediaPlayer mPlayer;
    private SurfaceHolder surfaceHolder;
    private GestureDetector detector;
    /**
     * onPrepared treats null the same as true, so playback starts unless this holds false.
     */
    private Boolean isPlaying;
    private TimerTask progressTask;
    /**
     * One timer for the whole activity; each preparation schedules a fresh task on it, and
     * onDestroy cancels it.
     */
    private Timer timer = new Timer();
    /**
     * True from onPrepared until surfaceDestroyed resets the player; clickPlay and continuePlay
     * use it to choose between preparing and resuming.
     */
    private Boolean isPrepared = false;
    /**
     * Set by clickPause only when it actually paused a running video; onResume does not restart
     * playback while it is true.
     */
    private Boolean isPause = false;
    /**
     * Records whether hidePlayControl last hid the controls; flipped on each confirmed single tap
     * during playback.
     */
    private Boolean toolIsHide = false;
    /**
     * Sent to setVideoPlayInfo in initPlayer and again in surfaceCreated after the surface was
     * destroyed.
     */
    private String videoId = "EDDB3108E6B2A5539C33DC5901307461";
    private String videoTitle = "保护伞公司又译安布雷拉公司（アンブレラ、Umbrella），著名游戏及电影《生化危机》系列中虚构的世界商业巨头，曾经是该系列作品中的最大反派组织";
    private String testtext = "He met her at a party. She was outstanding; many guys were after her, but nobody paid any attention to him. After the party, he invited her for coffee. She was surprised. So as not to appear rude, she went along.\n" +
            "\n" +
            "他在一次晚会上遇见了她。她很迷人，有很多男孩子追求，但是却没有任何人注意到他。晚会结束后，他请她出去喝咖啡，这让她很吃惊。出于礼貌，她去了。\n" +
            "\n" +
            "As they sat in a nice coffee shop, he was too nervous to say anything and she felt uncomfortable. Suddenly, he asked the waiter, \"Could you please give me some salt? I'd like to put it in my coffee.\"\n" +
            "\n" +
            "他们坐在一家幽雅的咖啡店里。他紧张得说不出话来，而她也感到很拘束。突然，他叫来服务生，说道：“给我在咖啡里加点盐，好吗?”\n" +
            "\n" +
            "They stared at him. He turned red, but when the salt came, he put it in his coffee and drank. Curious, she asked, \"Why put salt in the coffee?\" He explained, \"When I was a little boy, I lived near the sea. I liked playing on the seaside ... I could feel its taste salty, like salty coffee. Now every time I drink it, I think of my childhood and my hometown. I miss it and my parents, who are still there.\"\n" +
            "\n" +
            "她和服务生都看着他。他脸红了，盐端上来了，他往咖啡里放了一些，喝了起来。她好奇地问：“为什么在咖啡里放盐呢?”他解释说：“小时候，我住在海边，喜欢在那里玩耍……海水是咸的，就像这杯咸咖啡。每次喝咖啡时，我就想起了童年和家乡。我怀念这种味道，想念那里的父母亲。”\n" +
            "\n" +
            "She was deeply touched. A man who can admit that he's homesick must love his home and care about his family. He must be responsible.\n" +
            "\n" +
            "她被深深地感动了。一个有思乡情结的男人一定很爱家，很关心家人。他一定是值得信赖的。\n" +
            "\n" +
            "She talked too, about her faraway hometown, her childhood, her family. That was the start to their love story.\n" +
            "\n" +
            "于是，她也谈起了遥远的家乡，她的童年和家人。他们的爱情故事就这样拉开了帷幕。\n" +
            "\n" +
            "They continued to date. She found that he met all her requirements. He was tolerant, kind, warm and careful. And to think she would have missed the catch if not for the salty coffee!\n" +
            "\n" +
            "之后，他们常常约会。她发现他宽容、善良、热情而细心，这些正符合她的标准。她想，若不是那杯咸咖啡，她或许就错过了他。\n" +
            "\n" +
            "So they married and lived happily together. And every time she made coffee for him, she put in some salt, the way he liked it.\n" +
            "\n" +
            "最后，他们结婚了，幸福地生活在一起。每每给他冲咖啡时，她总会放些盐，因为他喜欢喝咸咖啡。\n" +
            "\n" +
            "After 40 years, he passed away and left her a letter which said:\n" +
            "\n" +
            "40年后，他去世了，留了一封信给她，信中的内容是这样的：\n" +
            "\n" +
            "My dearest, please forgive my life-long lie. Remember the first time we dated? I was so nervous I asked for salt instead of sugar.\n" +
            "\n" +
            "亲爱的，请原谅我——有一个谎言，我隐瞒了你整整一生。还记得我们的第一次约会吗?我很紧张，原想要糖，却说成了盐。\n" +
            "\n" +
            "It was hard for me to ask for a change, so I just went ahead. I never thought that we would hit it off. Many times, I tried to tell you the truth, but I was afraid that it would ruin everything.\n" +
            "\n" +
            "再改过来很难，我只好将错就错。我从未想过要喝咸咖啡。许多次，我都想告诉你真相，但又担心说出来一切会化为泡影。\n" +
            "\n" +
            "Sweetheart, I don't exactly like salty coffee. But as it mattered so much to you, I've learnt to enjoy it. Having you with me was my greatest happiness. If I could live a second time, I hope we can be together again, even if it means that I have to drink salty coffee for the rest of my life.\n" +
            "\n" +
            "亲爱的，我并不喜欢喝咸咖啡，但你很在乎这个，我已经学着接受它了。与你在一起是我一生最大的幸福。倘若我能重生，我希望还能和你在一起，即使这意味着余生都要喝咸咖啡，我也心甘情愿。";
    /**
     * surface 销毁时记下的播放位置，重新准备后跳回
     */
    private int currentPosition;

    /**
     * True from onPause until onResume; while set, onPrepared marks the player prepared but does
     * not start it, so a preparation finishing in the background leaves the video stopped.
     */
    private boolean isFreeze = false;

    /**
     * Set in surfaceDestroyed; it makes surfaceCreated reload the video info and prepare again,
     * and stops clickPlay from calling firstPlay during that reload.
     */
    private boolean isSurfaceDestroy = false;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // Keeps the display awake while this window is shown, so the screen does not time out
        // during playback.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        detector = new GestureDetector(this, new MyGesture());
        // progressTask must exist before the first onPrepared, which cancels it before scheduling
        // a new one.
        initTimeTask();
        initPlayer();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_single_player;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new FullScreenPlayerPresenter();
    }

    @Override
    protected void initView() {
        tvTitle.setText("大礼包扫码看视频");
        surfaceHolder = svPlayer.getHolder();
        // Registering here lets surfaceCreated hand the surface to the player; the player has no
        // display before that.
        surfaceHolder.addCallback(this);

        // The cover stays visible over the surface until firstPlay hides it.
        sdvPlayerCover.setImageURI("http://dl.bizhi.sogou.com/images/2012/03/23/210008.jpg");
        tvVideoTitle.setText(videoTitle);

        tvPlayerText.setText(testtext);

        skbProgress.setOnSeekBarChangeListener(onSeekBarChangeListener);

        // Saves the player container's layout params as first laid out; onConfigurationChanged and
        // getScreenSizeParams put them back in portrait.
        rlPlayOriginParams = (RelativeLayout.LayoutParams) rlPlayer.getLayoutParams();
    }

    @Override
    protected void initData() {

    }

    private void initPlayer() {
        mPlayer = new DWMediaPlayer();
        mPlayer.reset();
        mPlayer.setOnErrorListener(this);
        mPlayer.setOnVideoSizeChangedListener(this);
        mPlayer.setDefaultDefinition(DWMediaPlayer.NORMAL_DEFINITION);
        // Failures are only logged, so the activity still opens even when the video info is
        // rejected.
        try {
            mPlayer.setVideoPlayInfo(videoId, "YOUR_USER_ID", "YOUR_API_KEY", this);
        } catch (IllegalArgumentException e) {
            Log.e("player error", e.getMessage());
        } catch (SecurityException e) {
            Log.e("player error", e.getMessage());
        } catch (IllegalStateException e) {
            // Concatenating the exception gives its toString text, which is non-null even when
            // getMessage returns null.
            Log.e("player error", "" + e);
        }
    }

    @Override
    @OnClick({R.id.iv_fullscreen, R.id.iv_screen_back, R.id.iv_play, R.id.iv_pause})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_fullscreen:
                changeScreenType();
                break;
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

    @OnTouch({R.id.sv_player})
    public boolean onTouch(View view, MotionEvent event) {
        switch (view.getId()) {
            case R.id.sv_player:
                detector.onTouchEvent(event);
                break;
        }
        return true;
    }

    @InjectView(R.id.tvTitle)
    TextView tvTitle;
    @InjectView(R.id.rl_player)
    RelativeLayout rlPlayer;
    @InjectView(R.id.rl_course_title)
    RelativeLayout rlCourseTitle;
    @InjectView(R.id.iv_screen_back)
    ImageView ivScreenBack;
    @InjectView(R.id.tv_video_title)
    TextView tvVideoTitle;
    @InjectView(R.id.sv_player)
    SurfaceView svPlayer;
    @InjectView(R.id.sdv_player_cover)
    SimpleDraweeView sdvPlayerCover;
    @InjectView(R.id.iv_play_logo)
    ImageView ivPlayLogo;
    @InjectView(R.id.iv_play)
    ImageView ivPlay;
    @InjectView(R.id.iv_pause)
    ImageView ivPause;
    @InjectView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @InjectView(R.id.pb_loading)
    AVLoadingIndicatorView pbLoading;
    @InjectView(R.id.tv_play_time)
    TextView tvPlayTime;
    @InjectView(R.id.skb_progress)
    SeekBar skbProgress;
    @InjectView(R.id.tv_end_time)
    TextView tvEndTime;
    @InjectView(R.id.iv_fullscreen)
    ImageView ivFullScreen;
    @InjectView(R.id.iv_bottom_shadow)
    ImageView ivBottomShadow;
    @InjectView(R.id.tv_player_text)
    TextView tvPlayerText;

    private RelativeLayout.LayoutParams rlPlayOriginParams;

    /**
     * Three outcomes: never prepared with the surface never destroyed runs firstPlay, prepared
     * resumes with continuePlay, and not prepared after a destroyed surface does nothing because
     * surfaceCreated is already preparing again.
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

    private void clickPause() {
        // Acts only while playing, so calling it from onPause on a stopped video leaves isPause
        // unchanged.
        if (mPlayer.isPlaying()) {
            mPlayer.pause();
            isPause = true;
            ivPlay.setVisibility(View.VISIBLE);
            ivPause.setVisibility(View.GONE);
            // Hides the bottom bar and pause button and shows ivPlay, so the next tap goes through
            // clickPlay.
            rlBottom.setVisibility(View.GONE);
        }
    }

    /**
     * On Wi-Fi it prepares at once with a toast; otherwise it asks first and prepares only if the
     * user confirms. Both paths swap the cover and play button for the loading indicator and logo,
     * and playback starts later in onPrepared.
     */
    private void firstPlay() {
        if (NetworkUtils.isWifi(this)) {
            ivBottomShadow.setVisibility(View.VISIBLE);
            rlCourseTitle.setVisibility(View.GONE);
            Toast.makeText(this, "当前为wifi网络,开始播放", Toast.LENGTH_LONG).show();
            sdvPlayerCover.setVisibility(View.GONE);
            ivPlay.setVisibility(View.GONE);
            ivPlayLogo.setVisibility(View.VISIBLE);
            pbLoading.show();
            mPlayer.prepareAsync();
        } else {
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setTitle("当前为手机运营商网络")
                    .setMessage("播放可能产生流量费用，是否继续播放？")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setPositiveButton("继续播放", new DialogInterface.OnClickListener() {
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
    public void onPrepared(MediaPlayer mp) {
        isPrepared = true;
        ivPlayLogo.setVisibility(View.GONE);
        pbLoading.hide();
        rlCourseTitle.setVisibility(View.VISIBLE);
        // Starts only outside the onPause–onResume gap and when isPlaying is unset or true;
        // otherwise the player stays prepared but still.
        if (!isFreeze && (this.isPlaying == null || this.isPlaying)) {
            ivPause.setVisibility(View.VISIBLE);
            rlBottom.setVisibility(View.VISIBLE);
            int videoLength = mPlayer.getDuration();
            // getDuration is in milliseconds; ParamsUtil.millsecondsToStr formats it for the
            // end-time label.
            tvEndTime.setText(ParamsUtil.millsecondsToStr(videoLength));
            // 一个 TimerTask 只能调度一次，重新准备时换一个新的
            progressTask.cancel();
            initTimeTask();
            // First tick at once, then every 1000 ms, so the time label and seek bar update about
            // once a second.
            timer.schedule(progressTask, 0, 1000);
            mPlayer.start();
        }
        // Nonzero only after surfaceDestroyed saved a position; seeking after start resumes from
        // there, while 0 leaves playback at the beginning.
        if (currentPosition > 0) {
            mPlayer.seekTo(currentPosition);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning false tells MediaPlayer the error was not handled here, so by the platform
        // contract its completion listener, if any, is called next.
        return false;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // percent runs from 0 to 100 and is set unchanged as the secondary progress.
        skbProgress.setSecondaryProgress(percent);
    }

    /**
     * Resumes from the paused position without preparing again; does nothing after a destroyed
     * surface has reset the player.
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
     * onSingleTapConfirmed fires only after the double-tap timeout rules out a second tap, so each
     * confirmed tap toggles the controls once.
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
     * The task runs on the timer's own thread, so it posts an event instead of touching views; the
     * subscriber below receives it on the main thread.
     */
    private void initTimeTask() {
        progressTask = new TimerTask() {
            public void run() {
                EventBus.getDefault().post(new UpdateProgressEvent("advance"));
            }
        };
    }

    /**
     * Maps the position onto the seek bar's range: with max 100, position 30000 ms and duration
     * 120000 ms, pos is 100 * 30000 / 120000 = 25.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventMainThread(UpdateProgressEvent event) {
        if (mPlayer != null) {
            int currentPosition = mPlayer.getCurrentPosition();
            int total = mPlayer.getDuration();
            // Skips the update until the duration is positive, which also avoids dividing by zero
            // before preparation.
            if (total > 0) {
                long pos = skbProgress.getMax() * currentPosition / total;
                tvPlayTime.setText(ParamsUtil.millsecondsToStr(mPlayer.getCurrentPosition()));
                skbProgress.setProgress((int) pos);
            }
        }
    }

    /**
     * Keeps the target time in milliseconds from the last progress change and seeks only when the
     * finger lifts, so dragging does not seek on every step.
     */
    SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        int progress = 0;

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            mPlayer.seekTo(progress);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Scales the bar value to milliseconds: duration 120000 and bar 50 of 100 give 60000.
            // It also runs for the timer's setProgress calls, since fromUser is not checked, but
            // the value is used only when a drag ends.
            this.progress = mPlayer.getDuration() * progress / seekBar.getMax();
        }
    };

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Runs on every new surface because the old display is gone; listeners are set here
            // too, before any prepareAsync whose onPrepared they must catch.
            mPlayer.setDisplay(surfaceHolder);
            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mPlayer.setOnBufferingUpdateListener(this);
            mPlayer.setOnPreparedListener(this);
            // After surfaceDestroyed has reset the player, the video info is set again and
            // preparation restarts; onPrepared then seeks back to the saved currentPosition.
            if (isSurfaceDestroy) {
                mPlayer.setVideoPlayInfo(videoId, "YOUR_USER_ID", "YOUR_API_KEY", this);
                mPlayer.prepareAsync();
            }
        } catch (Exception e) {
            Log.e("videoPlayer", "error", e);
        }
        Log.i("videoPlayer", "surface created");
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        holder.setFixedSize(width, height);
        mPlayer.setDisplay(holder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mPlayer != null) {
            if (isPrepared) {
                currentPosition = mPlayer.getCurrentPosition();
            }
            isPrepared = false;
            isSurfaceDestroy = true;
            mPlayer.stop();
            mPlayer.reset();
        }
    }

    private void hidePlayControl() {
        // Toggles only while the video is playing, so taps on a paused or unprepared video leave
        // the controls as they are.
        if (mPlayer != null && mPlayer.isPlaying()) {
            if (toolIsHide) {
                ivPause.setVisibility(View.VISIBLE);
                rlBottom.setVisibility(View.VISIBLE);
                rlCourseTitle.setVisibility(View.VISIBLE);

                toolIsHide = false;
            } else {
                ivPause.setVisibility(View.GONE);
                rlBottom.setVisibility(View.GONE);
                rlCourseTitle.setVisibility(View.GONE);

                toolIsHide = true;
            }
        }
    }

    private void changeScreenType() {
        // 横竖屏
        if (isPortrait()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    // 是否竖屏
    private boolean isPortrait() {
        // Anything other than landscape, including an undefined orientation, counts as portrait.
        return getApplicationContext().getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Landscape gets match-parent params that fill the screen; portrait gets the params saved in
     * initView.
     */
    private RelativeLayout.LayoutParams getScreenSizeParams() {
        RelativeLayout.LayoutParams playerLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        if (isPortrait()) {
            playerLp = rlPlayOriginParams;
        }
        return playerLp;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            rlPlayer.setLayoutParams(rlPlayOriginParams);
            ivScreenBack.setVisibility(View.GONE);
            ivFullScreen.setVisibility(View.VISIBLE);
        } else {
            ivScreenBack.setVisibility(View.VISIBLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            rlPlayer.setLayoutParams(getScreenSizeParams());
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            ivFullScreen.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The check avoids registering twice when onStart runs again, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onResume() {
        // isFreeze is cleared first so onPrepared can start playback; the clickPause call in
        // onPause sets isPause when it stopped a running video, and that skips this restart.
        isFreeze = false;
        if (!isPause && isPrepared) {
            onPrepared(mPlayer);
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Set before clickPause so an onPrepared arriving while the screen is away does not start
        // the video.
        isFreeze = true;
        clickPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Cancels the task and timer so no more progress events are posted, then releases the
        // player; nulling mPlayer makes the null-guarded paths skip it.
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
}
