/*
 * Plays one audio clip at a time from a URL, a URI or an app asset, counts repeated plays, and
 * reports progress through EventBus. It also has helpers that read asset files into strings and
 * convert JSON with Gson. playMusic reuses or creates the single player, resets it, sets the
 * source and prepares it asynchronously. The prepared listener starts playback and the Lottie
 * animation. The completion listener either schedules a delayed message on mHandler, which
 * advances loop and posts a "mediaPlayerrelease" event, or destroys the player at once. is_auto is
 * set by set_pause and cleared by set_reset/set_reset2, and while it is set these events and
 * playMusic itself are skipped. After MusicDestory or MusicDestory2 the player is null, so
 * playMusic must run again before any other playback call.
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

public class GetAssetsFileMP3TXTJSONAPKUtil3 implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {
    /**
     * The one shared instance; volatile so that a write made on one thread is seen by others.
     */
    private static volatile GetAssetsFileMP3TXTJSONAPKUtil3 instance = null;
    private Context mContext;
    public AbstractMediaPlayer mediaPlayer;
    /**
     * loop counts finished plays, loops is the target count and mms is the pause in seconds
     * between plays; the handler and setfinish compare loop against loops.
     */
    public int loop = 0;
    public int loops = 1;
    public int mms = 5;
    /**
     * Set when the player is destroyed and cleared by playMusic; the prepared listener only starts
     * playback while it is false.
     */
    public boolean close = false;
    /**
     * True after set_pause; while true, playMusic does nothing, the completion listener schedules
     * nothing and the handler posts no events.
     */
    public boolean is_auto;
    private final int MESSAGE_UPDATE_VIEW = 1;
    public Handler mHandler;
    public LottieAnimationView lottieAnimationView;
    public Onclick onclick;
    public interface Onclick{
        void success(IMediaPlayer mediaPlayer);
    }
    public void setOnclick(Onclick mOnclick){
        this.onclick = mOnclick;
    }
    public LottieAnimationView getLottieAnimationView(){
        return lottieAnimationView;
    }
    public void setLottieAnimationView(LottieAnimationView lottieAnimationView){
        this.lottieAnimationView = lottieAnimationView;
    }
    /**
     * MusicDestory2 calls stop only when this is set by the prepared listener.
     */
    boolean isPrepared = false;

    private GetAssetsFileMP3TXTJSONAPKUtil3(Context mContext) {
        // Messages are handled on the looper of the thread that first calls getInstance.
        this.mHandler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message msg) {
                loop++;
                // With loops = 3 and no pause, the first two delayed messages take loop to 1 and 2
                // and post event value 0, and the third takes it to 3, posts 1 and calls onclick.
                // The handler does not restart playback itself.
                if (loop >= loops) {///如果已经循环完毕，那么执行
                    if (!is_auto){
                        EventBus.getDefault().post(new EventMsg("mediaPlayerrelease",1));

                        if (onclick != null){
                            onclick.success(mediaPlayer);
                        }

                    }
                } else {
                    MyLogUtil.e("sssssssssss1",loop+"");
                    if (!is_auto) {
                        EventBus.getDefault().post(new EventMsg("mediaPlayerrelease", 0));
                    }

                }
            }
        };
        this.mContext = mContext;
    }


    /**
     * Only the first caller's context is kept; later contexts are ignored.
     */
    public static GetAssetsFileMP3TXTJSONAPKUtil3 getInstance(Context context) {
        if (instance == null) {
            synchronized (GetAssetsFileMP3TXTJSONAPKUtil3.class) {
                instance = new GetAssetsFileMP3TXTJSONAPKUtil3(context);
            }
        }
        return instance;
    }

    /**
     * Lines are joined without their line breaks; on an IOException, whatever was read so far is
     * returned, possibly an empty string.
     */
    public String getJson(Context context, String fileName) {

        StringBuilder stringBuilder = new StringBuilder();
        //获得assets资源管理器
        AssetManager assetManager = context.getAssets();
        //使用IO流读取json文件内容
        try (BufferedReader bufferedReader = new BufferedReader(
                    new InputStreamReader(assetManager.open(fileName), StandardCharsets.UTF_8))) {
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }


    /**
     * @param context
     * @param lottieAnimationView
     * @param true_isRemote_false_Asset_String_path true为远程链接，false为assets下的文件路径
     * @param path                                  远程链接，或assets下MP3的路径（可以是文件夹下面的路径）
     * @param loops                                 循环次数
     * @param mms                                   循环间隔，秒
     * @param onclick
     */
    public void playMusic(final Context context, LottieAnimationView lottieAnimationView, boolean true_isRemote_false_Asset_String_path,
                          String path, int loops, int mms, Onclick onclick) {//如果是本地播放，要区分uri和String类
        Log.e("playMusic:","playMusic");
        this.lottieAnimationView =lottieAnimationView;
        // While paused by set_pause, only the animation view is stored and the request is ignored.
        if (is_auto){

        }else{
            // The player is built once and reused across calls: an ExoPlayer-backed wrapper on
            // Android N and later, the ijk player before that.
            if (mediaPlayer == null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    mediaPlayer = new IjkExo2MediaPlayer(context);
                } else {
                    mediaPlayer = new IjkMediaPlayer();
                }
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

                if (getLottieAnimationView() != null){
                    getLottieAnimationView().cancelAnimation();
                    getLottieAnimationView().setProgress(0);
                }
            }


            close = false;
            try {
                // The player is always reset first, because a new data source is only
                // accepted from the idle state.
                mediaPlayer.reset();
                if (true_isRemote_false_Asset_String_path) {
                    if (path.toLowerCase().contains("http")) {
                        mediaPlayer.setDataSource(path);
                    } else {
                        mediaPlayer.reset();
                        Uri uri = Uri.parse(path);
                        mediaPlayer.setDataSource(context, uri);
                    }
                } else {
                    String s = "file:///android_asset/";
                    if (path.startsWith("/")) {
                        s += (path.substring(1));
                    } else {
                        s += path;
                    }
                    Uri uri = Uri.parse(s);
                    mediaPlayer.setDataSource(context.getApplicationContext(), uri);
                }
                // Returns at once; playback starts only in the prepared listener below.
                mediaPlayer.prepareAsync();
                ReplayFloatingBridgeHolder.INSTANCE.getBridge().setMute(true);

                //设置循环次数和间隔
                this.loops = loops;
                this.mms = mms;

            } catch (Exception e) {
                Log.e("playMusic:error:",e.toString());
                e.printStackTrace();
            }
            // Listeners are installed again on every call. Inside them, lottieAnimationView, loops
            // and mms are this call's parameters, not the fields.
            mediaPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(IMediaPlayer mp, int what, int extra) {
                    MyLogUtil.e("mediaPlayer","播放错误：错误类型："+what+"错误码："+extra);
                    if (lottieAnimationView!= null){
                        lottieAnimationView.cancelAnimation();
                        lottieAnimationView.setProgress(0);
                    }
                    return true;
                }
            });

            mediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer mp) {
                    isPrepared = true;
                    if (!close) {
                        // Start only if the player isn't already playing.
                        if (mp != null && (!mp.isPlaying())) {
                            mp.start();
                            ReplayFloatingBridgeHolder.INSTANCE.getBridge().setMute(true); // 关掉视频
                            if (lottieAnimationView != null ){
                                lottieAnimationView.playAnimation();
                            }


                        }
                    }
                }
            });

            mediaPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(IMediaPlayer mp) {
                    if (lottieAnimationView != null){
                        lottieAnimationView.cancelAnimation();
                        lottieAnimationView.setProgress(0);
                    }


                    // Uses this call's loops: 0 or less destroys the player after one play and
                    // calls onclick with the player; 1 or more waits mms seconds, e.g. 5 gives
                    // 5000 ms, before the handler counts the play.
                    if (loops >= 1) {
                        if (is_auto) {
                        } else {
                            mHandler.sendEmptyMessageDelayed(MESSAGE_UPDATE_VIEW, mms * 1000);
                        }
                    } else {
                        MusicDestory();

                        if (onclick != null) {
                            onclick.success(mp);
                        }
                    }


                }
            });
        }

    }

    /**
     * A new Gson is built on each call.
     */
    public <T> T JsonToObject(String JsonString, Class<T> Class) {//脱去json,严谨起见。
        return new Gson().fromJson(JsonString, Class);
    }

    public String ObjectToJson(Object object) {
        return new Gson().toJson(object);
    }


    /**
     * Bytes are decoded with the platform default charset and keep their line breaks, unlike
     * getJson, which uses UTF-8 and drops them.
     */
    public String get_assets_content(Context context, String uri/*assets下文件的相对路径，就是assets下/下面的路径，不是绝对路径，休要绝对路径*/) throws IOException {
        try (InputStream input = getAssetsInput(context, uri)) {
            return new String(InputStreamToByte(input));
        }
    }

    public InputStream getAssetsInput(Context context, String uri/*assets下文件的相对路径，就是assets下/下面的路径，不是绝对路径，休要绝对路径*/) throws IOException {
        return context.getAssets().open(uri);
    }

    /**
     * Reads one byte at a time until end of stream; the caller owns and closes input.
     */
    public byte[] InputStreamToByte(InputStream input) throws IOException {
        ByteArrayOutputStream newPos = new ByteArrayOutputStream();
        int len;
        while ((len = input.read()) != -1) {
            newPos.write(len);
        }
        byte[] resultBytes = newPos.toByteArray();
        newPos.close();
        return resultBytes;
    }


    /**
     * These two methods take android.media.MediaPlayer callbacks; playMusic registers its own
     * IMediaPlayer listeners instead.
     */
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        Log.e("playMusic:","start");
        mediaPlayer.start();
        ReplayFloatingBridgeHolder.INSTANCE.getBridge().setMute(true);
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        Log.e("playMusic:","onCompletion");
    }

    //销毁音乐播放
    public void MusicDestory() {
        // Does nothing when no player exists. It resets loop, sets close and removes pending
        // handler messages, so no delayed event fires afterwards.
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            isPrepared = false;
            loop = 0;//重置
            close = true;//关闭

            mHandler.removeCallbacksAndMessages(null);
        }

    }

    public int getLoop() {
        return loop;
    }

    /**
     * Unlike setLoop2, this also drops any pending delayed message.
     */
    public void setLoop(int loop) {
        this.loop = loop;

        mHandler.removeCallbacksAndMessages(null);
    }

    public void setLoop2(int loop) {
        this.loop = loop;
    }

    /**
     * Stops first if prepared, and unlike MusicDestory it leaves loop unchanged.
     */
    public void MusicDestory2() {
        if (mediaPlayer != null) {
            if (isPrepared) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            isPrepared = false;

            close = true;//关闭
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    public boolean get_music_zhuangtai() {//返回是否在播放，播放中就是ture
        // Requires a player to exist, that is after playMusic and before either destroy method.
        return mediaPlayer.isPlaying();
    }


    public boolean isIs_auto() {
        return is_auto;
    }

    public void setIs_auto(boolean is_auto) {
        this.is_auto = is_auto;
    }

    /**
     * Setting is_auto also stops completion events until set_reset or set_reset2 clears it.
     */
    public void set_pause() {//这是手动关闭
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                is_auto = true;
                if (lottieAnimationView!= null){
                    lottieAnimationView.cancelAnimation();
                    lottieAnimationView.setProgress(0);
                }
            }
        }
    }

    /**
     * Resumes from the paused position; no delay or loop count is involved.
     */
    public void set_reset() {//这是重新播放
        if (mediaPlayer != null) {
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.start();
                ReplayFloatingBridgeHolder.INSTANCE.getBridge().setMute(true);
                is_auto = false;
            }
        }
    }

    /**
     * Does not start the player; it schedules the same delayed message a finished play would, so
     * loop advances after mms seconds.
     */
    public void set_reset2() {//这是重新播放
        if (mediaPlayer != null) {
            if (!mediaPlayer.isPlaying()) {
                if (mHandler != null) {
                    mHandler.sendEmptyMessageDelayed(MESSAGE_UPDATE_VIEW, mms * 1000);
                }

                is_auto = false;
            }
        }
    }


    /**
     * Counts one play, then waits mms seconds on a new thread. After that it either destroys the
     * player and posts 1, or restarts playback if it is not playing. loop and mediaPlayer are
     * changed on the handler's thread.
     */
    public void setfinish() {//完成音频的播放
        // With loops = 2, the first call sets loop to 1 and restarts playback if stopped; the
        // second sets it to 2, destroys the player and posts event value 1.
        if (loops >= 1) {
            loop++;
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(mms * 1000);
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                ///播放完成
                                if (loops == loop) {///如果已经循环完毕，那么执行
                                    MusicDestory();
                                    loop = 0;
                                    EventBus.getDefault().post(new EventMsg("mediaPlayerrelease",1));
                                } else {
                                    //如果没有在播放那么继续播放
                                    if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                                        mediaPlayer.start();
                                        ReplayFloatingBridgeHolder.INSTANCE.getBridge().setMute(true);
                                    }
                                }
                            }
                        });

                    } catch (InterruptedException e) {
                        // An interrupt during the sleep is rethrown unchecked on the background
                        // thread, and no handler work is posted.
                        throw new RuntimeException(e);
                    }
                }
            });
            thread.start();
        } else {
            // When loops is below 1 the player is destroyed at once, without a delay or an event.
            MusicDestory();
        }
    }
}
