/*
 * Reads text and JSON from the app's assets and plays one audio clip at a time through a single
 * shared ijk player, keeping an optional Lottie animation in step with playback. playMusic resets
 * the player, sets the source and prepares it asynchronously. Its prepared listener starts sound
 * and animation. Its completion listener either schedules a delayed handler message or releases
 * the player. Each handler message advances the shared loop counter and posts a
 * "mediaPlayerrelease" EventBus event: 1 once loops is reached, 0 before that. The is_auto flag,
 * set by set_pause and cleared by set_reset, blocks new playback and these events while it is
 * true.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.widgets;

import android.content.Context;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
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
import java.nio.charset.StandardCharsets;

import org.greenrobot.eventbus.EventBus;

import tv.danmaku.ijk.media.exo2.IjkExo2MediaPlayer;
import tv.danmaku.ijk.media.player.AbstractMediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 用于读取assets里面的数据
 */
public class GetAssetsFileMP3TXTJSONAPKUtil2old implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    private volatile static GetAssetsFileMP3TXTJSONAPKUtil2old instance;
    /**
     * Null until the first playMusic, and null again after MusicDestory or MusicDestory2, so
     * callers must check it.
     */
    public AbstractMediaPlayer mediaPlayer;
    public LottieAnimationView lottieAnimationView;
    /**
     * While true, playMusic returns at once, completion schedules nothing and the handler posts no
     * events.
     */
    public boolean is_auto;
    // 消息常量
    private final int MESSAGE_UPDATE_VIEW = 1;
    /**
     * Counts finished plays. The handler and setfinish increment it, and MusicDestory and setLoop
     * reset it.
     */
    public int loop = 0;
    public int loops = 1;
    /**
     * Pause between repeats in seconds, multiplied by 1000 before use; 5 gives a 5000 ms delay.
     */
    public int mms = 5;
    /**
     * Cleared when playMusic starts and set on release, so a prepare that finishes after release
     * does not start sound.
     */
    public boolean close = false;
    private Context mContext;
    /**
     * Set by the prepared listener; MusicDestory2 only calls stop while it is true.
     */
    boolean isPrepared = false;

    /**
     * 延迟处理循环计数并发送播放状态事件的Handler
     */
    public Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // With loops = 3, the first two messages give loop 1 and 2 and post 0; the third gives
            // 3, posts 1 and calls onclick.
            loop++;
            if (loop >= loops) {
                if (!is_auto) {
                    EventBus.getDefault().post(new EventMsg("mediaPlayerrelease", 1));
                    if (onclick != null) {
                        onclick.success(mediaPlayer);
                    }
                }
            } else {
                MyLogUtil.e("sssssssssss1", loop + "");
                if (!is_auto) {
                    EventBus.getDefault().post(new EventMsg("mediaPlayerrelease", 0));
                }
            }
        }
    };

    /**
     * 允许在任意类下调用，并且传入一个上下文参数，用于加载assets下的文件
     */
    public static GetAssetsFileMP3TXTJSONAPKUtil2old getInstance(Context context) {
        if (instance == null) {
            synchronized (GetAssetsFileMP3TXTJSONAPKUtil2old.class) {
                if (instance == null) {
                    // Only the first context passed is kept; later calls ignore their argument.
                    instance = new GetAssetsFileMP3TXTJSONAPKUtil2old(context);
                }
            }
        }
        return instance;
    }

    /**
     * 私有化构造函数，防止不传入上下文参数的调用
     */
    private GetAssetsFileMP3TXTJSONAPKUtil2old(Context context) {
        this.mContext = context;
    }

    /**
     * 读取Assets下JSON文件内容
     *
     * @param context  上下文,用于访问assets
     * @param fileName json文件名
     * @return 数据
     */
    public String getJson(Context context, String fileName) {
        // Lines are joined without their line breaks. On an IOException the text read so far is
        // returned, which may be empty.
        StringBuilder stringBuilder = new StringBuilder();
        //获得assets资源管理器
        AssetManager assetManager = context.getAssets();
        //使用IO流读取json文件内容
        try (BufferedReader bufReader = new BufferedReader(new InputStreamReader(assetManager.open(fileName), StandardCharsets.UTF_8))) {
            String line;
            while ((line = bufReader.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    public interface Onclick {
        void success(IMediaPlayer mp);
    }

    public Onclick onclick;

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
     * 加载指定mp3并播放
     *
     * @param context   上下文：方便初始化播放器
     * @param fileName  文件名或地址
     * @param is_assets 为true时按网络地址或Uri播放，为false时按assets文件播放
     */
    public void playMusic(
            Context context, LottieAnimationView lottieAnimationView, boolean is_assets
            , String fileName, int loops, int mms, Onclick onclick) {
        Log.e("playMusic:", "playMusic");
        // Stored before the is_auto check, so set_pause acts on the newest view even when this
        // call plays nothing.
        this.lottieAnimationView = lottieAnimationView;
        if (is_auto) {
            return;
        }
        // Built once and then reused: the Exo-based player on API 24 (N) and up, the native ijk
        // player below that.
        if (mediaPlayer == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mediaPlayer = new IjkExo2MediaPlayer(context);
            } else {
                mediaPlayer = new IjkMediaPlayer();
            }
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            if (getLottieAnimationView() != null) {
                getLottieAnimationView().cancelAnimation();
                getLottieAnimationView().setProgress(0f);
            }
        }
        close = false;
        try {
            // The player is reused across calls, and setDataSource needs it back in the idle
            // state, so it is reset first.
            mediaPlayer.reset();
            if (is_assets) {
                // When is_assets is true, any name containing "http" in any case is passed as a
                // plain path. Any other name is parsed as a Uri.
                if (fileName.toLowerCase().contains("http")) {
                    mediaPlayer.setDataSource(fileName);
                } else {
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(context, Uri.parse(fileName));
                }
            } else {
                // Opening and closing the descriptor makes a missing asset throw here. The catch
                // below then skips setDataSource.
                context.getAssets().openFd(fileName).close();
                mediaPlayer.setDataSource(context, Uri.parse("file:///android_asset/" + fileName));
            }
            mediaPlayer.prepareAsync(); // 异步装载多媒体
            ReplayFloatingBridgeHolder.INSTANCE.getBridge().setMute(true);
            // Only stored when no earlier step threw; after a failure the fields keep their
            // earlier values.
            this.loops = loops;
            this.mms = mms;
        } catch (Exception e) {
            Log.e("playMusic:error:", e.toString());
            e.printStackTrace();
        }
        // Attached even when setup failed. Under the Android MediaPlayer convention, returning
        // true marks the error handled, so no completion callback follows it.
        mediaPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                MyLogUtil.e("mediaPlayer", "播放错误：错误类型：" + what + "错误码：" + extra);

                if (lottieAnimationView != null) {
                    lottieAnimationView.cancelAnimation();
                    lottieAnimationView.setProgress(0f);
                }
                return true;
            }
        });
        // These listeners capture the lottieAnimationView, loops, mms and onclick passed to this
        // call, not the fields.
        mediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                isPrepared = true;
                if (!close) {
                    if (mp != null && !mp.isPlaying()) {
                        mp.start();

                        ReplayFloatingBridgeHolder.INSTANCE.getBridge().setMute(true);
                        if (lottieAnimationView != null) {
                            lottieAnimationView.playAnimation();
                        }
                    }
                }
            }
        });

        mediaPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                if (lottieAnimationView != null) {
                    lottieAnimationView.cancelAnimation();
                    lottieAnimationView.setProgress(0f);
                }
                // With loops = 2 and mms = 3, the handler message is sent 3000 ms after each
                // completion.
                if (loops >= 1) {
                    if (is_auto) {
                        return;
                    }
                    mHandler.sendEmptyMessageDelayed(MESSAGE_UPDATE_VIEW, mms * 1000);
                } else {
                    // A loops value of 0 or less releases the player at once and reports through
                    // the onclick passed to this call.
                    MusicDestory();
                    if (onclick != null) {
                        onclick.success(mp);
                    }
                }
            }
        });
    }


    /**
     * JsonToObject = json转实体类
     * ObjectToJson = 实体类转json
     */
    public <T> T JsonToObject(String s, Class<T> tClass) {
        // Builds a new Gson for each call. A type that Gson cannot map makes it throw instead of
        // returning null.
        return new Gson().fromJson(s, tClass);
    }

    public String ObjectToJson(Object Object) {
        return new Gson().toJson(Object);
    }

    /**
     * 获取asset目录下文件字符串
     *
     * @param context     上下文
     * @param assets_name 文件名称
     * @return 文件内容
     */
    public String get_assets_content(Context context, String assets_name) throws IOException {
        // new String(byte[]) decodes with the platform default charset, which is UTF-8 on Android.
        try (InputStream key_input = getAssetsInput(context, assets_name)) {//获取输入流
            String key_content = new String(InputStreamToByte(key_input));//获取text
            return key_content;
        }
    }

    /**
     * 获取assets资源输入流
     *
     * @param context     安卓上下文
     * @param assets_name 文件名：例如geo/test.txt
     */
    public InputStream getAssetsInput(Context context, String assets_name) throws IOException {
        AssetManager assetManager = context.getAssets();
        return assetManager.open(assets_name);
    }

    /**
     * InputStream转byte数组
     *
     * @param input 输入流
     */
    public byte[] InputStreamToByte(InputStream input) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        int ch;
        // Reads one byte per call, copying the whole stream into memory.
        while ((ch = input.read()) != -1) {
            bos.write(ch);
        }
        byte[] data = bos.toByteArray();
        bos.close();
        return data;
    }

    /**
     * 释放MediaPlayer
     */
    public void MusicDestory() {
        // Does nothing when no player exists, so repeated calls are harmless.
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            isPrepared = false;
            loop = 0;
            close = true;
            // Drops pending delayed loop messages, so no release event fires for a player already
            // gone.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    public int getLoop() {
        return loop;
    }

    public void setLoop(int loop) {
        this.loop = loop;
        // Cancels pending loop messages; setLoop2 changes only the counter.
        mHandler.removeCallbacksAndMessages(null);
    }

    public void setLoop2(int loop) {
        this.loop = loop;
    }

    /**
     * 释放MediaPlayer
     */
    public void MusicDestory2() {
        if (mediaPlayer != null) {
            // stop is only called once preparation has finished.
            if (isPrepared) mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            isPrepared = false;
            close = true;
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 是否正在播放
     */
    public boolean get_music_zhuangtai() {
        // Needs a live player; mediaPlayer is null before playMusic and after release.
        return mediaPlayer.isPlaying();
    }

    public boolean isIs_auto() {
        return is_auto;
    }

    public void setIs_auto(boolean is_auto) {
        this.is_auto = is_auto;
    }

    public void set_pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            // Setting is_auto also stops completion from scheduling repeats and makes playMusic
            // ignore new requests until set_reset or set_reset2.
            is_auto = true;
            if (lottieAnimationView != null) {
                lottieAnimationView.cancelAnimation();
                lottieAnimationView.setProgress(0f);
            }
        }
    }

    public void set_reset() {
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            // Resumes the existing player directly and clears is_auto.
            mediaPlayer.start();
            ReplayFloatingBridgeHolder.INSTANCE.getBridge().setMute(true);
            is_auto = false;
        }
    }

    public void set_reset2() {
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            if (mHandler != null) {
                // Starts no playback; it only queues a loop message after mms seconds, as a
                // finished play would.
                mHandler.sendEmptyMessageDelayed(MESSAGE_UPDATE_VIEW, mms * 1000);
            }
            is_auto = false;
        }
    }

    public void setfinish() {
        // The counter is increased before the pause. With loops = 2, the first call restarts the
        // clip and the second releases the player and posts 1.
        if (loops >= 1) {
            // 子线程等待mms秒后，判断是关闭播放器还是继续播放
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        loop++;
                        Thread.sleep(mms * 1000);
                        if (loops == loop) {//关闭播放器
                            MusicDestory();
                            loop = 0;
                            EventBus.getDefault().post(new EventMsg("mediaPlayerrelease", 1));
                        } else {
                            // The local copy keeps the null check and start on one reference even
                            // if another thread clears the field meanwhile.
                            AbstractMediaPlayer player = mediaPlayer;
                            if (player != null && !player.isPlaying()) {
                                player.start(); // 开始播放
                                ReplayFloatingBridgeHolder.INSTANCE.getBridge().setMute(true);
                            }
                        }
                    } catch (InterruptedException e) {
                        throw new RuntimeException(e);
                    }
                }
            }).start();
        } else {
            MusicDestory();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        Log.e("playMusic:", "start");
        mediaPlayer.start();
        ReplayFloatingBridgeHolder.INSTANCE.getBridge().setMute(true);
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        Log.e("playMusic:", "onCompletion");
    }

}
