/*
 * Plays a video through the DWMediaPlayer SDK on a SurfaceView, with a play/pause button, a
 * buffering bar and an empty-state message. The player is created in onCreate and bound to the
 * surface when surfaceCreated fires. startPlay loads it from the host activity's videoMap id, and
 * onDestroy releases it. Playback begins in onPrepared once the asynchronous prepare finishes.
 * startPlay, pausePlay, isPlay, isPortrait and removeAll are the public entry points.
 */
package britetec.com.xinghuo_daying.fragment2;

import android.content.Context;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bokecc.sdk.mobile.play.DWMediaPlayer;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.activity2.ScanListenDetailActivity;
import britetec.com.xinghuo_daying.base.BaseFragment;
import britetec.com.xinghuo_daying.config.Config;
import britetec.com.xinghuo_daying.utils.ToastUtil;

/**
 * 扫码听力详情的视频页: 播放详情里 videoMap 的视频 (ScanListenDetailActivity's page; it plays as
 * ui/scan/video/ScanVideoActivity plays a scanned video).
 */
public class ScanVideoFragment extends BaseFragment implements SurfaceHolder.Callback, MediaPlayer.OnPreparedListener {

    /** Set by the first startPlay(); the page starts the video only the first time it is shown. */
    public boolean isInit;
    /**
     * Cast from the host in onCreate; startPlay reads its videoMap.
     */
    private ScanListenDetailActivity mActivity;
    /**
     * Null only after onDestroy; isPlay and surfaceDestroyed check for that, while the other
     * methods use the player directly.
     */
    private DWMediaPlayer player;
    private SurfaceView surfaceView;
    private ProgressBar bufferProgressBar;
    private ImageView btnPlay;
    private TextView tvEmpty;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (ScanListenDetailActivity) getActivity();
        player = new DWMediaPlayer();
        player.reset();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_scan_video, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        surfaceView = (SurfaceView) view.findViewById(R.id.player_surface_view);
        bufferProgressBar = (ProgressBar) view.findViewById(R.id.buffer_progress_bar);
        btnPlay = (ImageView) view.findViewById(R.id.btn_play);
        tvEmpty = (TextView) view.findViewById(R.id.tv_empty);
        // The surface exists only after layout, so the player gets its display in surfaceCreated
        // rather than here.
        surfaceView.getHolder().addCallback(this);
        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button toggles playback, and its icon always shows the action the next tap
                // will take.
                if (player.isPlaying()) {
                    pausePlay();
                } else {
                    player.start();
                    btnPlay.setImageResource(R.drawable.ic_pause_white);
                }
            }
        });
    }

    /**
     * 开始播放
     */
    public void startPlay() {
        // Set before any check, so an attempt without an id or without a network still counts as
        // the first start.
        isInit = true;
        String videoId = mActivity.videoMap == null ? null : mActivity.videoMap.getId();
        ConnectivityManager connManager = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Three outcomes: no id shows the empty message, an available network starts an
        // asynchronous load, and no network shows the empty message plus a toast.
        if (videoId == null || TextUtils.isEmpty(videoId)) {
            showEmpty();
        } else if (connManager.getActiveNetworkInfo() != null && connManager.getActiveNetworkInfo().isAvailable()) {
            // Account values from Config go with the video id. prepareAsync returns at once, and
            // onPrepared starts playback later.
            player.setVideoPlayInfo(videoId, Config.USERID, Config.API_KEY, null, mActivity);
            player.setDefaultDefinition(DWMediaPlayer.NORMAL_DEFINITION);
            player.prepareAsync();
        } else {
            showEmpty();
            ToastUtil.show("当前无网络链接！");
        }
    }

    private void showEmpty() {
        // Hides the buffering bar too, since no prepare will follow to hide it.
        bufferProgressBar.setVisibility(View.GONE);
        tvEmpty.setVisibility(View.VISIBLE);
    }

    public boolean isPlay() {
        return player != null && player.isPlaying();
    }

    public void pausePlay() {
        player.pause();
        btnPlay.setImageResource(R.drawable.ic_play_white);
    }

    public boolean isPortrait() {
        // Anything other than landscape counts as portrait, including an undefined orientation.
        return getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    /** Back from full screen: the player goes back to its place on the page. */
    public void removeAll() {
        ViewGroup.LayoutParams params = surfaceView.getLayoutParams();
        // Height becomes 220 dp in pixels: on a density of 3.0 that is 660 px. Width is left as it
        // was.
        params.height = (int) (220 * getResources().getDisplayMetrics().density);
        surfaceView.setLayoutParams(params);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Starts at once, so the video plays without a tap, and the button switches to the pause
        // icon.
        bufferProgressBar.setVisibility(View.GONE);
        player.start();
        btnPlay.setImageResource(R.drawable.ic_pause_white);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Runs each time a surface is created, which rebinds the player when the page's surface is
        // built again.
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnPreparedListener(this);
        player.setDisplay(holder);
        player.setScreenOnWhilePlaying(true);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Keeps the buffer size equal to the surface's new size.
        holder.setFixedSize(width, height);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Pauses only; the loaded video stays in the player.
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    @Override
    public void onDestroy() {
        // reset then release frees the player's resources, and nulling it makes isPlay return
        // false afterwards.
        if (player != null) {
            player.reset();
            player.release();
            player = null;
        }
        super.onDestroy();
    }
}
