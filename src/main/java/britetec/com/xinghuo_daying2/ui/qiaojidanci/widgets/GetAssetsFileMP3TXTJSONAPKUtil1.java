/*
 * A process-wide singleton that plays one audio clip at a time through an ijk player, from a URL,
 * a content URI or an app asset, and keeps an optional Lottie animation in step with playback.
 * playMusic configures the player and its listeners. Each completion schedules a delayed message
 * on the main-thread handler, which advances loop and posts an EventBus "mediaPlayerrelease"
 * event: 1 once loops is reached, otherwise 0. is_auto works as a pause flag: set_pause sets it,
 * playMusic returns early while it is set, and set_reset/set_reset2 clear it. The remaining
 * methods read asset files as text or bytes and convert JSON with Gson.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.airbnb.lottie.LottieAnimationView;
import com.example.libxhnet.EventMsg;
import com.pelvivel.appcommon.jiekou.ReplayFloatingBridgeHolder;
import com.pelvivel.libutils.app.MyLogUtil;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;

import tv.danmaku.ijk.media.exo2.IjkExo2MediaPlayer;
import tv.danmaku.ijk.media.player.AbstractMediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class GetAssetsFileMP3TXTJSONAPKUtil1 implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {
    private static final String TAG = "GetAssetsFileUtil2";
    private static final int MESSAGE_UPDATE_VIEW = 1;

    /**
     * Names pool threads "AudioUtils-Pool#1", "#2" and so on, and forces each to be non-daemon at
     * normal priority instead of inheriting those settings from the submitting thread.
     */
    private static final ThreadFactory S_THREAD_FACTORY = new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "AudioUtils-Pool#" + mCount.getAndIncrement());
            if (t.isDaemon()) {
                t.setDaemon(false);
            }
            if (t.getPriority() != Thread.NORM_PRIORITY) {
                t.setPriority(Thread.NORM_PRIORITY);
            }
            return t;
        }
    };
    /**
     * Core and maximum size are both 1, so submitted tasks run one after another. Up to 128 tasks
     * can wait in the queue, and DiscardPolicy silently drops any task submitted beyond that.
     * setfinish is the only submitter.
     */
    private static final ThreadPoolExecutor S_EXECUTOR = new ThreadPoolExecutor(
            1, 1, 30, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(128),
            S_THREAD_FACTORY,
            new ThreadPoolExecutor.DiscardPolicy());

    /**
     * Bound to the main looper, so loop is updated on the UI thread here. The weak reference lets
     * handleMessage return quietly if the utility has been collected.
     */
    private static class SafeHandler extends Handler {
        private final WeakReference<GetAssetsFileMP3TXTJSONAPKUtil1> mUtilRef;

        SafeHandler(GetAssetsFileMP3TXTJSONAPKUtil1 util) {
            super(Looper.getMainLooper());
            mUtilRef = new WeakReference<>(util);
        }

        @Override
        public void handleMessage(Message msg) {
            GetAssetsFileMP3TXTJSONAPKUtil1 util = mUtilRef.get();
            if (util == null) {
                return;
            }
            if (msg.what == MESSAGE_UPDATE_VIEW) {
                util.loop++;
                // loop counts finished plays. Example with loops=3: the first two messages raise
                // loop to 1 and 2 and post 0; the third raises it to 3, posts 1 and invokes the
                // callback.
                if (util.loop >= util.loops) {
                    // While paused, the counter still advances but no event or callback is sent.
                    if (!util.is_auto) {
                        EventBus.getDefault().post(new EventMsg("mediaPlayerrelease", 1));
                        if (util.onclick != null) {
                            util.onclick.success(util.mediaPlayer);
                        }
                    }
                } else {
                    MyLogUtil.e("sssssssssss1", "" + util.loop);
                    if (!util.is_auto) {
                        EventBus.getDefault().post(new EventMsg("mediaPlayerrelease", 0));
                    }
                }
            }
        }
    }

    private final Context mContext;
    public AbstractMediaPlayer mediaPlayer;
    /**
     * loop is the number of completions counted so far, and loops is the target. mms is the delay
     * in seconds before the counting message, multiplied by 1000 when scheduled.
     */
    public int loop = 0;
    public int loops = 1;
    public int mms = 5;
    /**
     * Set by MusicDestory and checked in onPrepared, so a preparation that finishes after teardown
     * does not start playback.
     */
    public boolean close = false;
    public boolean isPrepared = false;
    public final Handler mHandler = new SafeHandler(this);
    public interface Onclick {
        void success(IMediaPlayer iMediaPlayer);
    }

    public Onclick onclick;
    public boolean is_auto;
    public LottieAnimationView lottieAnimationView;

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile GetAssetsFileMP3TXTJSONAPKUtil1 instance;

    private GetAssetsFileMP3TXTJSONAPKUtil1(Context context) {
        // Keeps only the application context, so the static instance does not hold on to the
        // caller's Activity.
        mContext = context.getApplicationContext();
    }

    /**
     * Only the first caller's context is used; contexts passed in later calls are ignored.
     */
    public static GetAssetsFileMP3TXTJSONAPKUtil1 getInstance(Context context) {
        if (instance == null) {
            synchronized (GetAssetsFileMP3TXTJSONAPKUtil1.class) {
                if (instance == null) {
                    instance = new GetAssetsFileMP3TXTJSONAPKUtil1(context);
                }
            }
        }
        return instance;
    }

    public void setOnclick(Onclick onclick) {
        this.onclick = onclick;
    }

    public LottieAnimationView getLottieAnimationView() {
        return lottieAnimationView;
    }

    public void setLottieAnimationView(LottieAnimationView lottieAnimationView) {
        this.lottieAnimationView = lottieAnimationView;
    }

    /**
     * Reuses the existing player if one is present. It creates an Exo-backed player on API 24 and
     * later and a native IjkMediaPlayer below that. The loops, mms and onclick arguments replace
     * the stored values for later completions.
     */
    public void playMusic(Context context, LottieAnimationView animationView, boolean is_url, String data_url, int loops, int mms, Onclick onclick) {
        Log.e(TAG, "playMusic");
        this.lottieAnimationView = animationView;
        // The animation view is stored before this check, so it is replaced even when the call is
        // ignored because playback is paused.
        if (is_auto) {
            return;
        }
        stopLottieAnimation();
        if (mediaPlayer == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mediaPlayer = new IjkExo2MediaPlayer(context.getApplicationContext());
            } else {
                mediaPlayer = new IjkMediaPlayer();
            }
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
         }
        // Cleared so that onPrepared will start this new clip.
        close = false;
        this.loops = loops;
        this.mms = mms;
        this.onclick = onclick;
        try {
            if (safeIsPlaying()) {
                mediaPlayer.stop();
            }
            // Moves the player back to its idle state, which is required before a new data source
            // can be set on a reused player.
            mediaPlayer.reset();
            if (is_url) {
                // Any string containing "http", in any letter case, is passed through as a path.
                // Other non-empty strings are parsed as a Uri. An empty string sets no source
                // before prepareAsync.
                if (!TextUtils.isEmpty(data_url) && data_url.toLowerCase().contains("http")) {
                    mediaPlayer.setDataSource(data_url);
                } else if (!TextUtils.isEmpty(data_url)) {
                    mediaPlayer.setDataSource(context.getApplicationContext(), Uri.parse(data_url));
                }
            } else {
                String folderName = data_url.startsWith("/") ? data_url.substring(1) : data_url;
                Uri uri = Uri.parse("file:///android_asset/" + folderName);
                mediaPlayer.setDataSource(context.getApplicationContext(), uri);
            }
            mediaPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(IMediaPlayer iMediaPlayer, int errorType, int errorCode) {
                    MyLogUtil.e(TAG, "播放错误：错误类型：" + errorType + " 错误码：" + errorCode);
                    // Marks the player as not prepared and resets the animation to frame zero.
                    isPrepared = false;
                    stopLottieAnimation();
                    return true;
                }
            });
            mediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer iMediaPlayer) {
                    isPrepared = true;
                    // Skips starting if teardown ran after prepareAsync or if the player is
                    // already playing.
                    if (!close && mediaPlayer != null && !safeIsPlaying()) {
                        try {
                            mediaPlayer.start();
                            ReplayFloatingBridgeHolder.INSTANCE.getBridge().setMute(true);
                            startLottieAnimation();
                        } catch (Exception e) {
                            Log.e(TAG, "mediaPlayer start failed: " + e.getMessage());
                        }
                    }
                }
            });
            mediaPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(IMediaPlayer iMediaPlayer) {
                    stopLottieAnimation();
                    // With loops at 1 or more, any pending counting message is replaced by one
                    // delayed mms seconds. With loops at 0 or below, the player is torn down at
                    // once and the callback runs. By then mediaPlayer has been set to null, so the
                    // callback receives null.
                    if (GetAssetsFileMP3TXTJSONAPKUtil1.this.loops >= 1) {
                        if (is_auto) {
                            return;
                        }
                        mHandler.removeMessages(MESSAGE_UPDATE_VIEW);
                        mHandler.sendEmptyMessageDelayed(MESSAGE_UPDATE_VIEW, GetAssetsFileMP3TXTJSONAPKUtil1.this.mms * 1000L);
                    } else {
                        MusicDestory();
                        if (GetAssetsFileMP3TXTJSONAPKUtil1.this.onclick != null) {
                            GetAssetsFileMP3TXTJSONAPKUtil1.this.onclick.success(mediaPlayer);
                        }
                    }
                }
            });
            // Returns before preparation finishes; playback actually starts in the onPrepared
            // listener above.
            mediaPlayer.prepareAsync();
            ReplayFloatingBridgeHolder.INSTANCE.getBridge().setMute(true);
        } catch (Exception e) {
            Log.e(TAG, "playMusic:error: " + e.getMessage());
            e.printStackTrace();
            stopLottieAnimation();
        }
    }

    private void startLottieAnimation() {
        if (lottieAnimationView != null) {
            // The work is posted to the view's thread because callers include player callbacks.
            // The field is checked again when the runnable runs because it can be cleared in the
            // meantime.
            lottieAnimationView.post(new Runnable() {
                @Override
                public void run() {
                    if (lottieAnimationView != null) {
                        lottieAnimationView.playAnimation();
                    }
                }
            });
        }
    }

    private void stopLottieAnimation() {
        if (lottieAnimationView != null) {
            lottieAnimationView.post(new Runnable() {
                @Override
                public void run() {
                    if (lottieAnimationView != null) {
                        lottieAnimationView.cancelAnimation();
                        // Cancelling alone leaves the last frame showing; setting progress to 0
                        // rewinds to the first frame.
                        lottieAnimationView.setProgress(0f);
                    }
                }
            });
        }
    }

    private boolean safeIsPlaying() {
        // Copies the field to a local so a concurrent reset to null cannot cause an exception
        // between the check and the call. Any exception from isPlaying is reported as false.
        AbstractMediaPlayer player = mediaPlayer;
        if (player == null) {
            return false;
        }
        try {
            return player.isPlaying();
        } catch (Exception e) {
            return false;
        }
    }

    public void MusicDestory() {
        // Removes every pending handler message first, so no counting message fires after
        // teardown.
        mHandler.removeCallbacksAndMessages(null);
        if (mediaPlayer != null) {
            try {
                if (safeIsPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.reset();
                mediaPlayer.release();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                mediaPlayer = null;
                isPrepared = false;
                loop = 0;
                close = true;
            }
        }
        stopLottieAnimation();
        // Also drops the animation view; a new one must be passed to playMusic.
        lottieAnimationView = null;
    }

    public void MusicDestory2() {
        MusicDestory();
    }

    public int getLoop() {
        return loop;
    }

    public void setLoop(int loop) {
        this.loop = loop;
        // Unlike setLoop2, this also cancels any pending counting message.
        mHandler.removeCallbacksAndMessages(null);
    }

    public void setLoop2(int loop) {
        this.loop = loop;
    }

    public boolean get_music_zhuangtai() {
        return safeIsPlaying();
    }

    public boolean isIs_auto() {
        return is_auto;
    }

    public void setIs_auto(boolean is_auto) {
        this.is_auto = is_auto;
    }

    public void set_pause() {
        if (safeIsPlaying()) {
            try {
                mediaPlayer.pause();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The flag is set only when something was actually playing. It then blocks playMusic
            // and suppresses events and callbacks until it is cleared.
            is_auto = true;
            stopLottieAnimation();
        }
    }

    public void set_reset() {
        // Resumes the existing player without re-preparing. is_auto is cleared only when a resume
        // is attempted.
        if (mediaPlayer != null && !safeIsPlaying()) {
            try {
                mediaPlayer.start();
                ReplayFloatingBridgeHolder.INSTANCE.getBridge().setMute(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            is_auto = false;
        }
    }

    public void set_reset2() {
        // Does not start playback. It schedules the counting message mms seconds later, as if a
        // completion had just happened.
        if (mediaPlayer != null && !safeIsPlaying()) {
            mHandler.removeMessages(MESSAGE_UPDATE_VIEW);
            mHandler.sendEmptyMessageDelayed(MESSAGE_UPDATE_VIEW, mms * 1000L);
            is_auto = false;
        }
    }

    /**
     * On the worker thread, increments loop, waits mms seconds, then continues on the main thread.
     * Example with loops=2: the first call sets loop to 1 and restarts the player; the second sets
     * it to 2, tears the player down and posts event 1.
     */
    public void setfinish() {
        if (loops >= 1) {
            S_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        loop++;
                        Thread.sleep(mms * 1000L);
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (loops == loop) {
                                    MusicDestory();
                                    // Set again here because MusicDestory resets loop only when a
                                    // player exists.
                                    loop = 0;
                                    EventBus.getDefault().post(new EventMsg("mediaPlayerrelease", 1));
                                } else if (mediaPlayer != null && !safeIsPlaying()) {
                                    try {
                                        mediaPlayer.start();
                                        ReplayFloatingBridgeHolder.INSTANCE.getBridge().setMute(true);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
            });
        } else {
            MusicDestory();
        }
    }

    /**
     * Framework MediaPlayer callbacks that only log; playback uses the IMediaPlayer listeners set
     * in playMusic.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        Log.e(TAG, "onPrepared fallback");
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Log.e(TAG, "onCompletion fallback");
    }

    /**
     * Returns "" for a null context or an empty name. Lines are joined without newline separators.
     * On an IOException, whatever was read so far is returned.
     */
    public String getJson(Context context, String fileName) {
        if (context == null || TextUtils.isEmpty(fileName)) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        try {
            try (BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName), StandardCharsets.UTF_8))) {
                String line;
                while ((line = bf.readLine()) != null) {
                    stringBuilder.append(line);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * Creates a new Gson for each call, so no parser state is shared between calls.
     */
    public <T> T JsonToObject(String jsonData, Class<T> type) {
        Gson gson = new Gson();
        return gson.fromJson(jsonData, type);
    }

    public String ObjectToJson(Object object) {
        Gson gson = new Gson();
        return gson.toJson(object);
    }

    /**
     * Reads the whole asset as UTF-8. A missing asset throws IOException from open.
     */
    public String get_assets_content(Context context, String csName) throws IOException {
        byte[] data = InputStreamToByte(getAssetsInput(context, csName));
        return new String(data, StandardCharsets.UTF_8);
    }

    public InputStream getAssetsInput(Context context, String csName) throws IOException {
        return context.getAssets().open(csName);
    }

    /**
     * Copies the stream in 1024-byte chunks and returns an empty array for a null stream. The
     * stream is closed in finally, and errors from closing are ignored, so the caller gets the
     * stream back consumed and closed.
     */
    public byte[] InputStreamToByte(InputStream is) throws IOException {
        if (is == null) {
            return new byte[0];
        }
        try {
            try (ByteArrayOutputStream bytestream = new ByteArrayOutputStream()) {
                byte[] buffer = new byte[1024];
                int ch;
                while ((ch = is.read(buffer)) != -1) {
                    bytestream.write(buffer, 0, ch);
                }
                return bytestream.toByteArray();
            }
        } finally {
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
    }
}
