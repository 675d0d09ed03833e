/*
 * Plays audio for remote clients through a single MediaPlayer, driven by integer action codes
 * arriving on the IMusicPlayer binder and reporting every state change to registered
 * IMusicPlayerListener callbacks as Message objects. A PREPARE request either loads a playlist
 * (type 1), whose items also get lyrics from the Realm cache or over HTTP, or a single audio URL.
 * Preparing always stops the current track first. After preparation a one-second Timer pushes
 * progress until the next stop. The static MUSIC_CURRENT_ACTION records the last player state and
 * gates resuming, stopping and the progress ticks, while isLink blocks track changes during a
 * preparation.
 */
package britetec.com.xinghuo_daying.ui.music;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.util.Log;

import com.google.gson.Gson;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmResults;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import britetec.com.xinghuo_daying.IMusicPlayer;
import britetec.com.xinghuo_daying.IMusicPlayerListener;
import britetec.com.xinghuo_daying.model.CaptionList;
import britetec.com.xinghuo_daying.model.Lyric;
import britetec.com.xinghuo_daying.model.LyricModel;
import britetec.com.xinghuo_daying.model.MusicModel;
import britetec.com.xinghuo_daying.utils.LyricLoadUtils;
import britetec.com.xinghuo_daying.utils.RealmOperationHelper;
import britetec.com.xinghuo_daying.utils.SpUtil;

public class MusicService extends Service implements MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnBufferingUpdateListener, AudioManager.OnAudioFocusChangeListener {
    public static final String TAG = "MusicService";
    // 播放顺序
    public static final int MUSIC_PLAY_MODE_SINGLE = 2003;
    /**
     * Action codes serve both as binder commands in action() and as the action argument passed to
     * listeners in sendMessage.
     */
    public static final int MUSIC_ACTION_PLAY = 255;             //播放
    public static final int MUSIC_ACTION_NEXT = 257;             //下一首
    public static final int MUSIC_ACTION_PREVIOUS = 256;         //上一首
    public static final int MUSIC_ACTION_MUTE = 258;             //静音
    public static final int MUSIC_ACTION_PAUSE = 259;             //暂停
    public static final int MUSIC_ACTION_STOP = 260;             //停止
    public static final int MUSIC_ACTION_LYRIC = 265;             //歌词下载
    public static final int MUSIC_ACTION_SEEK_PLAY = 270;             //快进 或者 快退
    public static final int LYRIC_ERROR = 3001;             //歌词下载失败
    public static final int MUSIC_ACTION_COMPLETION = 281;         //播放完成

    public static final int MUSIC_ACTION_PREPARE = 280;           //准备
    public static final int MUSIC_ACTION_SET_SPEED = 0x0105;     //设置播放速度
    //播放状态监听器
    public static final int PLAYER_LISTENER_ACTION_NORMAL = 1001;//正常回调
    public static final int PLAYER_LISTENER_ACTION_BUFFER = 1002;//缓冲
    public static final int PLAYER_LISTENER_ACTION_DANGER = 1005;//危险回调
    // 播放全部模式
    public static final int MUSIC_PLAY_MODE_REPEAT = 2002;
    //播放操作
    public static int MUSIC_CURRENT_ACTION = -1;
    // 随机播放
    public static final int MUSIC_PLAY_MODE_RANDOM = 2001;
    //当前播放方式 默认列表循环
    public static int MUSIC_CURRENT_MODE = MUSIC_PLAY_MODE_REPEAT;
    /**
     * True only when playback was paused by a focus loss, so regaining focus resumes just those
     * pauses and not ones the user asked for.
     */
    private boolean isLoss;
    /**
     * Index into mMusics of the current list item, not a playback position in milliseconds.
     */
    private int currentPosition;
    /**
     * Set after a successful prepare and cleared in onPrepared or onError; while true, NEXT,
     * PREVIOUS and PREPARE requests are ignored.
     */
    private boolean isLink;
    private MediaPlayer mMediaPlayer;
    private List<CaptionList> mMusics = new ArrayList<>();
    private CaptionList musicDetail;
    private boolean prepared;
    private String url;
    /**
     * 1 selects playlist mode (mMusics/musicDetail); any other value plays the single url.
     */
    private int type;

    private Timer mTimer;
    private TimerTask mTimeTask;
    /**
     * total is the duration in ms read in onPrepared and pro the last position reported by the
     * progress tick; onCompletion compares them.
     */
    private int total;
    private int pro;
    /**
     * Path last handed to the player, kept so onCompletion can reload the same source.
     */
    private String cPath;

    RemoteCallbackList<IMusicPlayerListener> mListenerList = new RemoteCallbackList<>();

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        initPlayer();
        AudioManager mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Audio focus is requested once for the whole service lifetime, not per track, and
        // abandoned in onDestroy.
        mAudioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        super.onCreate();
    }

    private void initPlayer() {
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);//设置音频流
        mMediaPlayer.setOnErrorListener(this);
        mMediaPlayer.setOnPreparedListener(this);
        mMediaPlayer.setOnCompletionListener(this);
        mMediaPlayer.setOnBufferingUpdateListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        ((AudioManager) getSystemService(AUDIO_SERVICE)).abandonAudioFocus(this);
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                Log.i(TAG, "onAudioFocusChange: 11111");
                if (mMediaPlayer != null && isLoss) { // 假如得到了焦点
                    isLoss = false;
                    // Speed is applied after start() because changePlayerSpeed only acts while the
                    // player is playing.
                    mMediaPlayer.start();   // 开始播放
                    changePlayerSpeed(SpUtil.getSpeed());
                    MUSIC_CURRENT_ACTION = MUSIC_ACTION_PLAY;
                    onStartPlay();
                }
                break;

            case AudioManager.AUDIOFOCUS_LOSS:
                Log.i(TAG, "onAudioFocusChange: 22222");
                if (mMediaPlayer.isPlaying()) {
                    pauseMusic();
                    isLoss = true;
                }
                break;

            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                Log.i(TAG, "onAudioFocusChange:333333 ");
                if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                    pauseMusic();
                    isLoss = true;
                }
                break;

            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                Log.i(TAG, "onAudioFocusChange:444444 ");
                break;

        }
    }

    /**
     * An end reached before 98% of the duration is treated as an interruption: the same path is
     * reloaded and playback resumes at the last reported position. For example total 200000 ms and
     * pro 150000 ms: 150000 < 196000, so it reloads and seeks to 150000; with pro 197000
     * completion is reported instead.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        if (pro < total * 0.98) {
            // prepareMusic with isPlay true already starts playback, so the seek happens on a
            // playing track.
            prepareMusic(cPath, true);
            seekPlayMusic(pro);
        } else {
            // Resetting both prevents the next completion from comparing against stale values.
            pro = 0;
            total = 0;
            playCompletion();

        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        isLink = false;
        // Returning true marks the error as handled, so MediaPlayer does not go on to call
        // onCompletion.
        return true;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        isLink = false;
        prepared = true;
        total = mp.getDuration();
        // Only one timer exists at a time; stopMusic cancels and clears it, so each preparation
        // after a stop creates a fresh one. The task fires immediately and then every 1000 ms,
        // skipping ticks while paused or stopped.
        if (mTimer == null) {
            mTimer = new Timer();
            mTimeTask = new TimerTask() {
                @Override
                public void run() {
                    if (MUSIC_CURRENT_ACTION == MUSIC_ACTION_STOP || MUSIC_CURRENT_ACTION == MUSIC_ACTION_PAUSE) {
                        return;
                    }
                    onPaying();
                }
            };
            mTimer.schedule(mTimeTask, 0, 1000);
        }
    }


    /**
     * 播放完成
     */
    private void playCompletion() {
        Message msg = Message.obtain();
        msg.what = MUSIC_ACTION_COMPLETION;
        msg.arg1 = 1;
        sendMessage(MUSIC_ACTION_COMPLETION, msg);
    }

    /**
     * 播放进度回调
     */
    private void onPaying() {
        if (mMediaPlayer != null) {
            // The position is also stored in pro, the value onCompletion uses to judge whether the
            // track really ended.
            int currentPosition = mMediaPlayer.getCurrentPosition();
            int duration = mMediaPlayer.getDuration();
            Message msg = Message.obtain();
            pro = currentPosition;
            msg.what = MUSIC_ACTION_SEEK_PLAY;
            msg.arg1 = currentPosition;
            msg.arg2 = duration;
            sendMessage(PLAYER_LISTENER_ACTION_NORMAL, msg);
        }
    }

    /**
     * 选择模式播放
     */
    private void modePlay() {
        // RANDOM may pick the current index again; REPEAT advances without wrapping; SINGLE
        // re-prepares the current item.
        switch (MUSIC_CURRENT_MODE) {
            case MUSIC_PLAY_MODE_RANDOM:
                if (mMusics != null && mMusics.size() > 0) {
                    currentPosition = new Random().nextInt(mMusics.size());
                    musicDetail = mMusics.get(currentPosition);
                    prepare(true);
                }
                break;
            case MUSIC_PLAY_MODE_REPEAT:

                nextMusic();
                break;

            case MUSIC_PLAY_MODE_SINGLE:
                prepare(true);
                break;

        }
    }

    private void nextMusic() {
        // Stops at the end of the list instead of wrapping: with 3 items and currentPosition 2, 2
        // + 1 >= 3 so nothing changes.
        if (currentPosition + 1 >= mMusics.size()) {
            return;
        }
        currentPosition = currentPosition + 1;
        musicDetail = mMusics.get(currentPosition);
        prepare(true);
    }

    private void previousMusic() {
        if (currentPosition > 0) {
            currentPosition = (currentPosition - 1);
            musicDetail = mMusics.get(currentPosition);
            prepare(true);
        }
    }

    /**
     * 改变播放速度
     */
    private void changePlayerSpeed(float f) {
        // setPlaybackParams needs API 23 (M); on older devices and while not playing the requested
        // speed is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.setPlaybackParams(mMediaPlayer.getPlaybackParams().setSpeed(f));
            }
        }
    }

    /**
     * 继续播放
     */
    private void continuePlayMusic() {
        // After a stop, the player must be prepared again before it can start. In list mode the
        // current list item's audio URL is used, otherwise the single-track url.
        if (MUSIC_CURRENT_ACTION == MUSIC_ACTION_STOP) {
            if (type == 1 && musicDetail != null) {
                prepareMusic(musicDetail.realmGet$captionListening().realmGet$audioUrl(), true);
            } else if (url != null) {
                prepareMusic(url, true);
            }
            return;
        }

        // Resumes only from a non-playing state and reports PLAY to listeners; an already playing
        // track is left alone.
        if (mMediaPlayer != null && !mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
            changePlayerSpeed(SpUtil.getSpeed());
            MUSIC_CURRENT_ACTION = MUSIC_ACTION_PLAY;
            onStartPlay();
        }
    }

    /**
     * 开始播放
     */
    private void onStartPlay() {
        Message msg = Message.obtain();
        msg.what = MUSIC_ACTION_PLAY;
        msg.arg1 = 1;
        sendMessage(MUSIC_ACTION_PLAY, msg);
    }

    /**
     * 点击播放
     */
    private void onActionMusic(String message) {
        // The message is JSON; for type 1 it carries musicList and the starting position,
        // otherwise audioUrl.
        MusicModel musicModel = new Gson().fromJson(message, MusicModel.class);
        type = musicModel.type;
        if (musicModel.type == 1) {
            mMusics.clear();
            mMusics.addAll(musicModel.musicList);
            currentPosition = musicModel.position;
            musicDetail = mMusics.get(currentPosition);
            // A new playlist is only prepared, not started; the client must send MUSIC_ACTION_PLAY
            // to begin.
            prepare(false);

        } else {
            url = musicModel.audioUrl;
            // A single URL is prepared and started at once.
            prepareMusic(musicModel.audioUrl, true);
        }
    }

    /**
     * 加载歌词并准备播放
     *
     * @param isPlay 是否直接播放
     */
    private void prepare(boolean isPlay) {
        Message message = Message.obtain();
        Bundle bundle = new Bundle();
        // Lyric source is chosen in order: a stored CaptionList (arg1 1), a cached LyricModel
        // (arg1 2), else a download (arg1 0). Both lookups also copy the stored data into
        // musicDetail as a side effect, so they must run before the audio is prepared below.
        if (fileIsDownLoad(mMusics.get(currentPosition).realmGet$id())) {
            message.arg1 = 1;
            bundle.putString("id", musicDetail.realmGet$id());
            message.setData(bundle);
            sendMessage(MUSIC_ACTION_LYRIC, message);
        } else if (lyricIsDownLoad(mMusics.get(currentPosition).realmGet$id())) {
            message.arg1 = 2;
            bundle.putString("id", musicDetail.realmGet$id());
            message.setData(bundle);
            sendMessage(MUSIC_ACTION_LYRIC, message);
        } else {
            // The current item is captured so the background download writes lyrics to this track
            // even if musicDetail changes meanwhile.
            final CaptionList detail = musicDetail;
            new Thread(() -> {
                try {
                    Log.i(TAG, "prepare: " + detail.realmGet$captionListening().realmGet$subtitleUrl());
                    RealmList<Lyric> lyrics = LyricLoadUtils.loadLyricForHttp(new URL(detail.realmGet$captionListening().realmGet$subtitleUrl()).openStream());
                    detail.realmGet$captionListening().realmSet$lyric(lyrics);
                    // Downloaded lyrics are saved as a LyricModel under the item id, so the next
                    // prepare of this item takes the cached branch (arg1 2).
                    RealmOperationHelper.getInstance(Realm.getDefaultInstance()).add(new LyricModel(detail.realmGet$id(), lyrics));
                    message.arg1 = 0;
                    bundle.putString("id", detail.realmGet$id());
                    message.setData(bundle);
                    sendMessage(MUSIC_ACTION_LYRIC, message);
                } catch (IOException e) {
                    lyricError();
                    Log.i(TAG, "prepare: " + e.toString());
                }
            }).start();
        }
        // Runs on the calling thread right after starting the download, so audio preparation does
        // not wait for the lyrics.
        prepareMusic(musicDetail.realmGet$captionListening().realmGet$audioUrl(), isPlay);
    }

    /**
     * 歌词下载失败
     */
    private void lyricError() {
        Message msg = Message.obtain();
        msg.what = LYRIC_ERROR;
        sendMessage(LYRIC_ERROR, msg);
    }

    /**
     * 歌词有缓存
     */
    private boolean lyricIsDownLoad(String id) {

        // Queries on the default Realm by id; a hit replaces the current item's lyric list with
        // the cached one.
        RealmResults<? extends RealmObject> realmResults = RealmOperationHelper.getInstance(Realm.getDefaultInstance()).queryByFieldAll(LyricModel.class, "id", id);

        if (realmResults.size() > 0) {
            LyricModel lyricModel = (LyricModel) realmResults.get(0);
            musicDetail.realmGet$captionListening().realmSet$lyric(lyricModel.realmGet$lyrics());
        }
        return realmResults.size() > 0;
    }

    /**
     * 文件是否下载
     */
    private boolean fileIsDownLoad(String id) {
        // A stored CaptionList with the same id supplies the captionListening used for this item.
        RealmResults<? extends RealmObject> realmResults = RealmOperationHelper.getInstance(Realm.getDefaultInstance()).queryByFieldAll(CaptionList.class, "id", id);
        if (realmResults.size() > 0) {
            CaptionList lyric = (CaptionList) realmResults.get(0);
            musicDetail.realmSet$captionListening(lyric.realmGet$captionListening());
        }
        return realmResults.size() > 0;
    }

    private void prepareMusic(String path, boolean isPlay) {
        try {
            // Stopping first cancels the tick timer and sends STOP; reset() then returns the
            // player to the idle state that setDataSource requires.
            stopMusic();
            cPath = path;
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(cPath);
            // prepare() blocks until the source is ready; any failure here is logged and
            // swallowed, leaving isLink and the action state as they were.
            mMediaPlayer.prepare();
            isLink = true;
            onPrepare();
            // Setting PREPARE after the STOP set by stopMusic lets continuePlayMusic take its
            // start branch instead of re-preparing.
            MUSIC_CURRENT_ACTION = MUSIC_ACTION_PREPARE;
            if (isPlay) {
                continuePlayMusic();
            }
        } catch (Exception e) {
            Log.e(TAG, "play: " + e.toString());
        }
    }


    /**
     * 播放到指定的位置
     */
    private void seekPlayMusic(double time2) {
        if (mMediaPlayer != null) {
            // The value is in milliseconds and truncated to int, e.g. "12345.9" seeks to 12345.
            mMediaPlayer.seekTo((int) time2);
        }
    }

    /**
     * 停止播放
     */
    private void stopMusic() {
        // Skipped before the first preparation; an IllegalStateException from stop() is logged and
        // the timer is still cancelled and STOP still reported.
        if (mMediaPlayer != null && MUSIC_CURRENT_ACTION != -1) {
            try {
                mMediaPlayer.stop();
            } catch (IllegalStateException e) {
                Log.e(TAG, "stop: " + e.toString());
            }
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
                mTimeTask.cancel();
                mTimeTask = null;
            }
            onStop();
            MUSIC_CURRENT_ACTION = MUSIC_ACTION_STOP;
        }
    }

    /**
     * 停止播放
     */
    private void onStop() {
        Message msg = Message.obtain();
        msg.what = MUSIC_ACTION_STOP;
        sendMessage(MUSIC_ACTION_STOP, msg);
    }

    /**
     * 准备
     */
    private void onPrepare() {
        Message msg = Message.obtain();
        msg.what = MUSIC_ACTION_PREPARE;
        sendMessage(MUSIC_ACTION_PREPARE, msg);
    }

    /**
     * 暂停播放
     */
    private void pauseMusic() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            MUSIC_CURRENT_ACTION = MUSIC_ACTION_PAUSE;
            onPausePlay();
        }
    }

    /**
     * 暂停播放
     */
    private void onPausePlay() {
        Message msg = Message.obtain();
        msg.what = MUSIC_ACTION_PAUSE;
        msg.arg1 = 1;
        sendMessage(MUSIC_ACTION_PAUSE, msg);
    }

    /**
     * 同步方法 通过 mListenerList 回调给所有监听者
     */
    private synchronized void sendMessage(int action, Message msg) {
        try {
            int count = mListenerList.beginBroadcast();
            for (int i = 0; i < count; i++) {
                IMusicPlayerListener broadcastItem = mListenerList.getBroadcastItem(i);
                if (broadcastItem != null) {
                    broadcastItem.action(action, msg);
                }
            }
        } catch (RemoteException e) {
            Log.e(TAG, "sendMessage: " + e.toString());

        } finally {
            try {
                mListenerList.finishBroadcast();
            } catch (IllegalArgumentException e) {
                Log.e(TAG, "sendMessage: " + e.toString());
            }
        }
    }

    /**
     * The message string is JSON for PREPARE and numeric text for SEEK_PLAY and SET_SPEED;
     * non-numeric text there throws NumberFormatException.
     */
    Binder binder = new IMusicPlayer.Stub() {

        @Override
        public void action(int action, String message) throws RemoteException {
            switch (action) {
                case MUSIC_ACTION_PLAY:
                    continuePlayMusic();
                    break;

                case MUSIC_ACTION_STOP:
                    stopMusic();
                    break;

                case MUSIC_ACTION_PAUSE:
                    pauseMusic();
                    break;

                // Mode codes share the action channel and only change how NEXT chooses the
                // following track.
                case MUSIC_PLAY_MODE_REPEAT:
                    MUSIC_CURRENT_MODE = action;
                    break;

                case MUSIC_PLAY_MODE_SINGLE:
                    MUSIC_CURRENT_MODE = action;
                    break;

                case MUSIC_PLAY_MODE_RANDOM:
                    MUSIC_CURRENT_MODE = action;
                    break;

                case MUSIC_ACTION_NEXT:
                    if (!isLink)
                        modePlay();
                    break;

                case MUSIC_ACTION_PREVIOUS:
                    if (!isLink)
                        previousMusic();
                    break;

                case MUSIC_ACTION_PREPARE:
                    if (!isLink)
                        onActionMusic(message);
                    break;

                case MUSIC_ACTION_SEEK_PLAY://快进
                    seekPlayMusic(Double.parseDouble(message));
                    break;

                case MUSIC_ACTION_MUTE://静音
                    if (mMediaPlayer != null) {
                        // Sets both channels to zero.
                        mMediaPlayer.setVolume(0, 0);
                    }
                    break;

                case MUSIC_ACTION_SET_SPEED://变速
                    changePlayerSpeed(Float.valueOf(message));
                    break;
            }
        }

        @Override
        public void registerListener(IMusicPlayerListener listener)
                throws RemoteException {
            if (listener != null) {
                // Null listeners are ignored.
                mListenerList.register(listener);
            }
        }

        @Override
        public void unregisterListener(IMusicPlayerListener listener)
                throws RemoteException {
            if (listener != null) {
                mListenerList.unregister(listener);
            }
        }

        @Override
        public Bundle getCurrentSongInfo() throws RemoteException {
            // Empty when nothing from a playlist has been selected yet; otherwise the current item
            // is under the key "detail".
            Bundle bundle = new Bundle();
            if (musicDetail != null) {
                bundle.putSerializable("detail", musicDetail);
            }

            return bundle;
        }
    };

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        Message msg = Message.obtain();
        msg.what = MUSIC_ACTION_SEEK_PLAY;
        // percent is the buffered share of the stream, 0 to 100.
        msg.arg1 = percent;
        sendMessage(PLAYER_LISTENER_ACTION_BUFFER, msg);
    }
}
