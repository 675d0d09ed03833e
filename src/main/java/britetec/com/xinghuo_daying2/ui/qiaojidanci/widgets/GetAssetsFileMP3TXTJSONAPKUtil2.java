/*
 * Plays audio clips a set number of times through a single shared ijk player, and reads text or
 * JSON from the app's assets. getInstance lazily builds one instance that holds the player, the
 * pass counters loop and loops, the delay mms, a pause flag and a Handler. playMusic creates or
 * reuses the player, picks a URL, content Uri or asset source, and prepares it asynchronously. On
 * completion it either schedules a delayed handler message that counts the pass and posts a
 * "mediaPlayerrelease" EventBus event, or destroys the player and calls back at once. setfinish is
 * a second counting path that restarts the same player itself. MusicDestory and MusicDestory2
 * release the player and cancel pending handler messages.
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
 * The MediaPlayer listener methods at the end only run for android.media.MediaPlayer callbacks;
 * the ijk player built in playMusic gets its own anonymous IMediaPlayer listeners instead.
 */
public class GetAssetsFileMP3TXTJSONAPKUtil2 implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {


    private Context mContext; //获取到上下文
    private static volatile GetAssetsFileMP3TXTJSONAPKUtil2 instance = null; //单例模式
    /**
     * Null until the first playMusic call, and null again after MusicDestory or MusicDestory2.
     */
    public AbstractMediaPlayer mediaPlayer;
    public Handler mHandler;
    private final int MESSAGE_UPDATE_VIEW = 1;
    /**
     * Count of finished passes; MusicDestory and the last pass in setfinish reset it to 0,
     * MusicDestory2 does not.
     */
    public int loop = 0;
    public int loops = 1;
    /**
     * Delay between passes in seconds, multiplied by 1000 wherever it is used as milliseconds.
     */
    public int mms = 5;
    /**
     * Set on destroy and cleared by playMusic, so a late onPrepared does not start a player that
     * was torn down.
     */
    public boolean close = false;
    boolean isPrepared = false;
    /**
     * True while paused by set_pause; while true, playMusic returns early and handler messages and
     * completions neither post events nor schedule the next pass.
     */
    public boolean is_auto;
    public LottieAnimationView lottieAnimationView;
    public Onclick onclick;

    //私有构造
    private GetAssetsFileMP3TXTJSONAPKUtil2(Context mContext) {
        this.mContext = mContext;

        // The Handler uses the Looper of whichever thread first calls getInstance. With loops 2,
        // the first message raises loop to 1 and posts the event with 0, and the second raises it
        // to 2 and posts the event with 1 before calling onclick. It never restarts the player
        // itself.
        mHandler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message msg) {
                loop++;
                if (loop >= loops) {
                    if (!is_auto) {
                        EventBus.getDefault().post(new EventMsg("mediaPlayerrelease", 1));
                        if (onclick != null) {  //播放完成
                            onclick.success( mediaPlayer);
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
    }

    //公有构造，唯一获取入口
    public static GetAssetsFileMP3TXTJSONAPKUtil2 getInstance(Context context) {
        // Double-checked locking on the volatile field; only the first caller's context is stored,
        // and later contexts are ignored.
        if (instance == null) {
            synchronized (GetAssetsFileMP3TXTJSONAPKUtil2.class) {
                if (instance == null) {
                    instance = new GetAssetsFileMP3TXTJSONAPKUtil2(context);
                }
            }
        }
        return instance;
    }

    //读取json
    public String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        //获得assets资源管理器
        AssetManager assetManager = context.getAssets();
        // 使用IO流读取json文件内容
        try {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName), StandardCharsets.UTF_8));
            try {
            String line;

            // Lines are joined without their newline characters; if opening or reading fails, the
            // text gathered so far is returned.
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }
            } finally {
                bufferedReader.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    public void setOnclick(Onclick onclick) {
        this.onclick = onclick;
    }

    public interface Onclick{
        void success(IMediaPlayer iMediaPlayer);
    }

    public LottieAnimationView getLottieAnimationView() {
        return lottieAnimationView;
    }

    public void setLottieAnimationView(LottieAnimationView lottieAnimationView) {
        this.lottieAnimationView = lottieAnimationView;
    }


    /**
     * is_content selects a URL or content Uri over an asset path. A null onclick keeps the
     * callback set earlier, and while paused only the animation view is stored.
     */
    public void playMusic(Context context, LottieAnimationView lottieAnimationView,
                          boolean is_content,
                          String path, int loops, int mms, Onclick onclick) {
        Log.e("playMusic:", "playMusic");
        this.lottieAnimationView = lottieAnimationView;
        if (is_auto) {
            return;
        }
        if (onclick != null) {
            this.onclick = onclick;
        }

        if (mediaPlayer == null) {
             // Android N and later get the Exo2-backed player; older versions get IjkMediaPlayer.
             if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mediaPlayer = new IjkExo2MediaPlayer(context);
            } else {
             mediaPlayer = new IjkMediaPlayer();
            }
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            if (getLottieAnimationView() != null) {
                getLottieAnimationView().cancelAnimation();
                getLottieAnimationView().setProgress(0);
            }
        }
        close = false;
        try {
            // Resetting lets a reused player accept a new data source.
            mediaPlayer.reset();
            if (is_content) {
                // Any path containing "http", in any case, is given as a string source.
                if (path.toLowerCase().contains("http")) {
                    mediaPlayer.setDataSource(path);
                } else {
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(context, Uri.parse(path));//播放内容Uri
                }
            } else {
                // 资源不存在时抛出异常
                context.getAssets().openFd(path).close();
                // openFd only checks that the asset exists; the player is fed the asset's
                // file:///android_asset/ Uri.
                mediaPlayer.setDataSource(context, Uri.parse("file:///android_asset/" + path));
            }
            // Playback starts in the prepared listener below. loops and mms are only updated when
            // no exception is thrown before this point.
            mediaPlayer.prepareAsync();//环境准备
            ReplayFloatingBridgeHolder.INSTANCE.getBridge().setMute(true);
            this.loops = loops;
            this.mms = mms;
        } catch (Exception e) {
            Log.e("playMusic:error:", e.toString());
            e.printStackTrace();
        }
        // Listeners are attached even if setting the source failed, because the player already
        // exists here.
        mediaPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                MyLogUtil.e("mediaPlayer", "播放错误：错误类型：" + what + "错误码：" + extra);
                if (lottieAnimationView != null) {
                    lottieAnimationView.cancelAnimation();
                    lottieAnimationView.setProgress(0);
                }
                return true;
            }
        });
        mediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer iMediaPlayer) {
                // Lets MusicDestory2 know stop() is allowed.
                isPrepared = true;

                if (!close && iMediaPlayer!=null && !iMediaPlayer.isPlaying()) {
                    iMediaPlayer.start();
                    ReplayFloatingBridgeHolder.INSTANCE.getBridge().setMute(true);
                    if (lottieAnimationView != null) {
                        lottieAnimationView.playAnimation();
                    }
                }
            }
        });
        // Inside these listeners, loops, mms, onclick and lottieAnimationView are playMusic's
        // parameters captured at call time, not the fields of the same names.
        mediaPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                if (lottieAnimationView != null) {
                    lottieAnimationView.cancelAnimation();
                    lottieAnimationView.setProgress(0);

                }
                // A loops value of 0 or below means one play only: destroy and call back
                // immediately. Otherwise the pass is counted later by the handler.
                if (loops >= 1) {
                    if (is_auto) {
                        return;
                    }
                    //设置间隔时间
                    mHandler.sendEmptyMessageDelayed(MESSAGE_UPDATE_VIEW, (mms) * 1000);
                } else {
                    MusicDestory();
                    if (onclick != null) {
                        onclick.success(mp);
                    }
                }
            }
        });

    }

    /**
     * @描述 json与对象互转
     */

    public <T> T JsonToObject(String json, Class<T> cls) {
        Gson gson = new Gson();
        // A new Gson is created on each call.
        return gson.fromJson(json, cls);
    }
    public String ObjectToJson(Object object) {
        Gson gson = new Gson();
        return gson.toJson(object);
    }





    /**
     * @param context  上下文
     * @param FileName 文件名
     * @return
     * @throws IOException 流异常
     * @描述 获取文本内容
     */
    public String get_assets_content(Context context, String FileName) throws IOException {
        InputStream inputStream = getAssetsInput(context, FileName);
        try {
            // Bytes are decoded with the platform default charset, while getJson decodes as UTF-8.
            return new String(InputStreamToByte(inputStream));
        } finally {
            inputStream.close();
        }
    }

    /**
     * @param context  上下文
     * @param FileName 文件名
     * @return
     * @throws IOException 流异常
     * @描述 获取输入流
     */
    public InputStream getAssetsInput(Context context, String FileName) throws IOException {
        return context.getAssets().open(FileName);
    }

    /**
     * @param inStream 输入流
     * @return
     * @throws IOException 流异常
     */
    public byte[] InputStreamToByte(InputStream inStream) throws IOException {
        ByteArrayOutputStream swapStream = new ByteArrayOutputStream();
        int ch;
        // Reads one byte per call until read returns -1.
        while ((ch = inStream.read()) != -1) {
            swapStream.write(ch);
        }
        byte[] in2b = swapStream.toByteArray();
        swapStream.close();
        return in2b;
    }


    //关闭视频
    public void MusicDestory() {
        // Besides releasing the player, this resets loop and drops every pending handler message,
        // so no delayed pass event fires after destruction.
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            isPrepared = false;
            loop = 0;
            close = true;
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    public int getLoop() {
        return loop;
    }

    public void setLoop(int loop) {
        this.loop = loop;
        // Also cancels any pending pass message; setLoop2 only sets the counter.
        mHandler.removeCallbacksAndMessages(null);
    }
    public void setLoop2(int loop) {
        this.loop = loop;
    }

    //关闭视频
    public void MusicDestory2() {
        if (mediaPlayer != null) {
            // stop() is only called after preparation finished; reset and release follow either
            // way.
            if (isPrepared) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            isPrepared = false;
            close = true;
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    //获取音乐状态
    public boolean get_music_zhuangtai() {
        // Requires a player created by playMusic and not yet destroyed.
        return mediaPlayer.isPlaying();
    }


    public boolean isIs_auto() {
        return is_auto;
    }

    public void setIs_auto(boolean is_auto) {
        this.is_auto = is_auto;
    }

    //暂停
    public void set_pause() {
        if (mediaPlayer != null) {
            // Only a playing player is paused; setting is_auto also stops completion and handler
            // messages from advancing passes.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                is_auto = true;
           if (lottieAnimationView != null) {
                lottieAnimationView.cancelAnimation();
                lottieAnimationView.setProgress(0);

               }
            }
        }
    }

    //播放
    public void set_reset() {
        if (mediaPlayer != null) {
            if (!mediaPlayer.isPlaying()) {
                // Resumes the same player from where it paused and clears the pause flag.
                mediaPlayer.start();
                ReplayFloatingBridgeHolder.INSTANCE.getBridge().setMute(true);
                is_auto = false;
            }
        }
    }
    //播放继续播放
    public void set_reset2() {
        if (mediaPlayer != null) {
            if (!mediaPlayer.isPlaying()) {
                if (mHandler != null) {
                    // Does not start the player; it schedules the pass message after mms seconds,
                    // as a completion would.
                    mHandler.sendEmptyMessageDelayed(MESSAGE_UPDATE_VIEW, (mms) * 1000);
                }
                is_auto = false;
            }
        }
    }

    public void setfinish() {
        // Runs only when at least one pass is configured; otherwise the player is destroyed
        // immediately.
        if (loops >= 1) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The increment is posted before the sleep, so it runs on the handler
                        // thread before the check posted afterwards.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                loop++;
                            }
                        });
                        Thread.sleep(mms * 1000);
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                        // The pass is finished only when loop equals loops exactly. For example,
                        // with loops 3 the third call destroys the player and resets loop to 0.
                        // Earlier calls restart the player on the handler's thread after mms
                        // seconds.
                        if (loops == loop) {
                            MusicDestory();
                            loop = 0;
                            EventBus.getDefault().post(new EventMsg("mediaPlayerrelease", 1));
                        } else {
                            if (mediaPlayer != null && !mediaPlayer.isPlaying()) {

                                mediaPlayer.start();
                                ReplayFloatingBridgeHolder.INSTANCE.getBridge().setMute(true);
                            }
                        }
                            }
                        });
                    } catch (InterruptedException e) {
                        // An interrupted sleep is rethrown on the background thread, and the check
                        // after it is never posted.
                        throw new RuntimeException(e);
                    }
                }
            }).start();
        } else {
            MusicDestory();
        }
    }


    @Override
    public void onPrepared(MediaPlayer mp) {
        Log.e("playMusic:", "start");
        // Only reached when this object is registered on an android.media.MediaPlayer; it starts
        // playback and calls setMute(true) on the bridge, as the ijk path does.
        mp.start();//开始播放音频文件
        ReplayFloatingBridgeHolder.INSTANCE.getBridge().setMute(true);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Log.e("playMusic:", "onCompletion");
    }
}
