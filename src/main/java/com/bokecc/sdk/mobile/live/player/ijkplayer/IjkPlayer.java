/*
 * Adapts an IjkMediaPlayer engine to the BasePlayer interface for both live and on-demand
 * playback. init stores the live flag, creates the engine, applies an option profile and registers
 * inner listeners. Those listeners forward each engine callback first to the base listener and
 * then to any external listener, and add load and seek timing from the stored start times. Control
 * methods skip work when no engine exists and report IllegalStateException as onError(-1). release
 * hands the engine to a background thread and drops the reference, so later calls return early or
 * return zero. Most methods first ask PatchProxy whether the call is already handled.
 */
package com.bokecc.sdk.mobile.live.player.ijkplayer;

import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.player.BasePlayer;
import com.bokecc.sdk.mobile.live.util.ThreadUtils;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class IjkPlayer extends BasePlayer {
    /**
     * Redirect handle passed to PatchProxy.proxy by the outer class's methods; each inner listener
     * declares its own field of the same name for its own calls.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null before init and after a successful release; almost every method checks it before
     * touching the engine.
     */
    private IjkMediaPlayer mediaPlayer;
    /**
     * Created in init and used only by release, which runs its thread check before handing the
     * engine off.
     */
    private ThreadUtils.ThreadChecker threadChecker;
    /**
     * Most recently started release thread, kept so release can tell whether an earlier hand-off
     * is still running.
     */
    private ReleaseThread releaseThread;
    /**
     * Selects the live or on-demand branch in configureOptions, so it must be set before that
     * method runs, as init does.
     */
    private boolean liveStream;
    /**
     * Remembered so reset can write the same decoder options again after the engine reset;
     * defaults to false.
     */
    private boolean mediaCodecEnabled;
    /**
     * Remembered so reset can restore looping on the engine.
     */
    private boolean looping;
    /**
     * Read each time attachListeners runs to choose the native log level.
     */
    private boolean logEnabled = true;
    /**
     * Zero selects the low-latency live profile in configureOptions; any other value sets a
     * cached-duration limit. Only read when options are configured.
     */
    private int bufferDuration;
    /**
     * -1 means no load timing; any other value is used as the base for the audio and video load
     * costs in infoListener.
     */
    private long loadStartTime = -1; // 首次加载视频开始时间
    /**
     * Set by seekTo; stays -1 until the first seek, so no seek cost is reported before then.
     */
    private long seekStartTime = -1; // seek开始时间

    /**
     * Last percent from the engine's buffering callback; 0 until the first update.
     */
    private int bufferProgress;

    /**
     * Passes only the error code to the base listener; the extra code is dropped and no external
     * error listener is called.
     */
    private IMediaPlayer.OnErrorListener errorListener = new IMediaPlayer.OnErrorListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            // When the patch proxy reports the call as handled, its boxed result is returned and
            // the body below is skipped; the same pattern opens most methods in this class.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{mp, new Integer(what), new Integer(extra)}, this, changeQuickRedirect, false, 960, new Class[]{IMediaPlayer.class, Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            } else {
                if (IjkPlayer.this.listener != null) {
                    IjkPlayer.this.listener.onError(what);
                }
                // Returns true whether or not a listener is registered, so the engine always sees
                // the error as handled here.
                return true;
            }
        }
    };

    /**
     * Notifies the base listener before the external listener, so the external one runs after
     * BasePlayer has reacted.
     */
    private IMediaPlayer.OnCompletionListener completionListener =
            new IMediaPlayer.OnCompletionListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onCompletion(IMediaPlayer mp) {
                    if (PatchProxy.proxy(new Object[]{mp}, this, changeQuickRedirect, false, 961, new Class[]{IMediaPlayer.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (IjkPlayer.this.listener != null) {
                        IjkPlayer.this.listener.onCompletion();
                    }

                    if (IjkPlayer.this.externalCompletionListener != null) {
                        IjkPlayer.this.externalCompletionListener.onCompletion(mp);
                    }
                }
            };

    /**
     * Adds load-cost reporting on top of plain forwarding of every info event.
     */
    private IMediaPlayer.OnInfoListener infoListener =
            new IMediaPlayer.OnInfoListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                // 音视频加载完成时通知
                @Override
                public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{mp, new Integer(what), new Integer(extra)}, this, changeQuickRedirect, false, 962, new Class[]{IMediaPlayer.class, Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    } else {
                        // Info code 10002 reports the audio load cost and code 3 the video load
                        // cost, each as now minus loadStartTime; with loadStartTime 1000 and now
                        // 1350, 350 is reported. Neither is reported while loadStartTime is -1.
                        if (what == 10002 && loadStartTime != -1 &&
                                listener != null) {
                            listener.onLoadAudioCost(System.currentTimeMillis() - loadStartTime);
                        }

                        if (what == 3 && loadStartTime != -1 && listener != null) {
                            listener.onLoadVideoCost(System.currentTimeMillis() - loadStartTime);
                        }

                        // Every info code, including the two above, is still forwarded to both
                        // listeners afterwards.
                        if (listener != null) {
                            listener.onInfo(what, extra);
                        }

                        if (externalInfoListener != null) {
                            externalInfoListener.onInfo(mp, what, extra);
                        }
                        return true;
                    }
                }
            };
    /**
     * Forwards buffering percent to both listeners and caches it for getBufferProgress.
     */
    private IMediaPlayer.OnBufferingUpdateListener bufferingUpdateListener =
            new IMediaPlayer.OnBufferingUpdateListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                // 获取视频缓冲进度
                @Override
                public void onBufferingUpdate(IMediaPlayer mp, int percent) {
                    if (PatchProxy.proxy(new Object[]{mp, new Integer(percent)}, this, changeQuickRedirect, false, 963, new Class[]{IMediaPlayer.class, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (listener != null) {
                        listener.onBufferUpdate(percent);
                    }

                    if (externalBufferingUpdateListener != null) {
                        externalBufferingUpdateListener.onBufferingUpdate(mp, percent);
                    }

                    // Stored only after both listeners return, so a getBufferProgress call made
                    // inside those callbacks still sees the previous percent.
                    bufferProgress = percent;
                }
            };
    /**
     * Fires after prepareAsync finishes; the base listener is told first, then the external one.
     */
    private IMediaPlayer.OnPreparedListener preparedListener =
            new IMediaPlayer.OnPreparedListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onPrepared(IMediaPlayer mp) {
                    if (PatchProxy.proxy(new Object[]{mp}, this, changeQuickRedirect, false, 964, new Class[]{IMediaPlayer.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (listener != null) {
                        listener.onPrepared();
                    }

                    if (externalPreparedListener != null) {
                        externalPreparedListener.onPrepared(mp);
                    }
                }
            };
    /**
     * Reports seek cost and completion to the base listener only; there is no external seek
     * listener here.
     */
    private IMediaPlayer.OnSeekCompleteListener seekCompleteListener = new IMediaPlayer.OnSeekCompleteListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onSeekComplete(IMediaPlayer mp) {
            if (PatchProxy.proxy(new Object[]{mp}, this, changeQuickRedirect, false, 965, new Class[]{IMediaPlayer.class}, Void.TYPE).isSupported) {
                return;
            }
            // seekStartTime is not cleared afterwards, so a later completion without a new seekTo
            // measures from the same start.
            if (listener != null && seekStartTime != -1) {
                listener.onSeekCost(System.currentTimeMillis() - seekStartTime);
            }
            if (listener != null) {
                listener.onSeekComplete(mp);
            }
        }
    };

    /**
     * Filters out size events with zero dimensions before notifying anyone.
     */
    private IMediaPlayer.OnVideoSizeChangedListener videoSizeChangedListener =
            new IMediaPlayer.OnVideoSizeChangedListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
                    if (PatchProxy.proxy(new Object[]{mp, new Integer(width), new Integer(height), new Integer(sarNum), new Integer(sarDen)}, this, changeQuickRedirect, false, 966, new Class[]{IMediaPlayer.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The base listener gets the engine's current width and height, while the
                    // external listener gets the callback's own arguments, including the aspect
                    // ratio numerator and denominator.
                    int videoWidth = mp.getVideoWidth();
                    int videoHeight = mp.getVideoHeight();
                    // If either dimension is 0, neither listener is called for this event.
                    if (videoWidth != 0 && videoHeight != 0) {
                        if (listener != null) {
                            listener.onVideoSizeChanged(videoWidth, videoHeight);
                        }

                        if (externalVideoSizeChangedListener != null) {
                            externalVideoSizeChangedListener.onVideoSizeChanged(mp, width, height, sarNum, sarDen);
                        }

                    }
                }
            };

    /**
     * Applies log level and audio stream type and registers all inner listeners; init and reset
     * both call it after configureOptions.
     */
    private void attachListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 927, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.mediaPlayer == null) {
            return;
        }
        try {
            // Called on the class, not on this instance; INFO when logging is enabled, ERROR
            // otherwise.
            IjkMediaPlayer.native_setLogLevel(this.logEnabled ? IjkMediaPlayer.IJK_LOG_INFO : IjkMediaPlayer.IJK_LOG_ERROR);
            this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            this.mediaPlayer.setOnErrorListener(this.errorListener);
            this.mediaPlayer.setOnCompletionListener(this.completionListener);
            this.mediaPlayer.setOnInfoListener(this.infoListener);
            this.mediaPlayer.setOnBufferingUpdateListener(this.bufferingUpdateListener);
            this.mediaPlayer.setOnPreparedListener(this.preparedListener);
            this.mediaPlayer.setOnVideoSizeChangedListener(this.videoSizeChangedListener);
            // Accepts every native invoke event by returning true and ignores its bundle.
            this.mediaPlayer.setOnNativeInvokeListener(new IjkMediaPlayer.OnNativeInvokeListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean onNativeInvoke(int what, Bundle bundle) {
                    return true;
                }
            });

            // Registered last; an exception at any earlier step lands in the catch and leaves this
            // and the remaining listeners unset.
            this.mediaPlayer.setOnSeekCompleteListener(seekCompleteListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Treats decoding with MediaCodec as available when android.media.MediaCodecList can be loaded
     * by name; any exception while loading gives false.
     */
    private boolean isMediaCodecSupported() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 929, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else {
            boolean result;
            try {
                Class aClass = Class.forName("android.media.MediaCodecList");
                Log.i("ijkplayer", "aClass.getName() = " + aClass.getName());
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
                result = false;
            }

            return result;
        }
    }

    /**
     * Order matters: liveStream is set before configureOptions reads it, and options are applied
     * before listeners are attached. Options set earlier with setBufferDuration take effect here.
     */
    @Override
    public void init(boolean liveStream) {
        if (PatchProxy.proxy(new Object[]{new Byte((byte)(liveStream?1:0))}, this, changeQuickRedirect, false, 926, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.liveStream = liveStream;
        this.threadChecker = new ThreadUtils.ThreadChecker();
        this.mediaPlayer = new IjkMediaPlayer();
        this.configureOptions();
        this.attachListeners();
    }

    // 在子线程中释放播放器
    static class ReleaseThread extends Thread {
        /**
         * Redirect handle for this thread's own patch check.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Holds the engine after the outer class has dropped its reference, so release can finish
         * on this thread.
         */
        private final IjkMediaPlayer player;

        ReleaseThread(IjkMediaPlayer player) {
            this.player = player;
        }

        /**
         * Clears the callbacks first, then releases the engine, so no listener reaches the
         * IjkPlayer during teardown; any exception is printed and the thread ends.
         */
        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 967, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            try {
                this.player.setOnErrorListener(null);
                this.player.setOnCompletionListener(null);
                this.player.setOnInfoListener(null);
                this.player.setOnBufferingUpdateListener(null);
                this.player.setOnPreparedListener(null);
                this.player.setOnVideoSizeChangedListener(null);
                this.player.release();
                ELog.i("IjiPlayer", "player ReleaseThread end");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the cached percent without a patch check or an engine call, so it works even after
     * release.
     */
    @Override
    public int getBufferProgress() {
        return this.bufferProgress;
    }

    /**
     * Returns 0 when there is no engine, as do the other engine-backed getters below.
     */
    @Override
    public long getCurrentPosition() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 938, new Class[0], Long.TYPE);
        if (result.isSupported) {
            return (Long) result.result;
        }
        return this.mediaPlayer == null ? 0L : this.mediaPlayer.getCurrentPosition();
    }

    @Override
    public float getDropFrameRate() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 951, new Class[0], Float.TYPE);
        if (result.isSupported) {
            return (Float) result.result;
        }
        // 0.0 when no engine exists.
        return this.mediaPlayer == null ? 0.0F : this.mediaPlayer.getDropFrameRate();
    }

    @Override
    public long getDuration() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 939, new Class[0], Long.TYPE);
        if (result.isSupported) {
            return (Long) result.result;
        }
        return this.mediaPlayer == null ? 0L : this.mediaPlayer.getDuration();
    }

    @Override
    public long getTcpSpeed() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 948, new Class[0], Long.TYPE);
        if (result.isSupported) {
            return (Long) result.result;
        }
        return this.mediaPlayer == null ? 0L : this.mediaPlayer.getTcpSpeed();
    }

    @Override
    public long getVideoCachedBytes() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 956, new Class[0], Long.TYPE);
        if (result.isSupported) {
            return (Long) result.result;
        }
        return this.mediaPlayer == null ? 0L : this.mediaPlayer.getVideoCachedBytes();
    }

    @Override
    public long getAudioCachedDuration() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 953, new Class[0], Long.TYPE);
        if (result.isSupported) {
            return (Long) result.result;
        }
        return this.mediaPlayer == null ? 0L : this.mediaPlayer.getAudioCachedDuration();
    }

    @Override
    public float getVideoDecodeFramesPerSecond() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 955, new Class[0], Float.TYPE);
        if (result.isSupported) {
            return (Float) result.result;
        }
        return this.mediaPlayer == null ? 0.0F :
                this.mediaPlayer.getVideoDecodeFramesPerSecond();
    }

    @Override
    public int getVideoHeight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 950, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return this.mediaPlayer == null ? 0 : this.mediaPlayer.getVideoHeight();
    }

    @Override
    public float getVideoOutputFramesPerSecond() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 954, new Class[0], Float.TYPE);
        if (result.isSupported) {
            return (Float) result.result;
        }
        return this.mediaPlayer == null ? 0.0F :
                this.mediaPlayer.getVideoOutputFramesPerSecond();
    }

    @Override
    public int getVideoWidth() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 949, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return this.mediaPlayer == null ? 0 : this.mediaPlayer.getVideoWidth();
    }

    @Override
    public boolean isPlaying() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 935, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // false when there is no engine, so a released player reads as not playing.
        return this.mediaPlayer == null ? false : this.mediaPlayer.isPlaying();
    }

    /**
     * An IllegalStateException from the engine is turned into onError(-1) instead of propagating;
     * start, stop, prepareAsync and seekTo follow the same rule.
     */
    @Override
    public void pause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 930, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.mediaPlayer == null) {
            return;
        }
        try {
            this.mediaPlayer.pause();
        } catch (IllegalStateException e) {
            if (this.listener != null) {
                this.listener.onError(-1);
            }
        }
    }

    /**
     * Returns at once; completion arrives later through preparedListener, and errors through
     * errorListener or onError(-1).
     */
    @Override
    public void prepareAsync() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 933, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.mediaPlayer == null) {
            return;
        }
        try {
            this.mediaPlayer.prepareAsync();
        } catch (IllegalStateException e) {
            if (this.listener != null) {
                this.listener.onError(-1);
            }
        }
    }

    /**
     * Hands the engine to a ReleaseThread and clears mediaPlayer, so the calling thread does not
     * wait for the release.
     */
    @Override
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 937, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.mediaPlayer == null) {
            return;
        }
        ELog.i("IjkPlayer", "release start");
        // Runs only when an engine exists, so it needs the checker created in init.
        this.threadChecker.checkIsOnValidThread();
        // While an earlier release thread is still alive, nothing is started and mediaPlayer stays
        // set, so a later release call can hand it off.
        if (this.releaseThread != null && this.releaseThread.isAlive()) {
            ELog.i("IjkPlayer", "release ReleaseThread is Alive");
        } else {
            this.releaseThread = new ReleaseThread(this.mediaPlayer);
            this.releaseThread.start();
            // From here on, every method that checks mediaPlayer returns early or returns its zero
            // value until init runs again.
            this.mediaPlayer = null;
        }
    }

    /**
     * Resets the engine, then writes options, decoder flags, looping and listeners again in the
     * same order as init. Any exception is logged as a failed reset.
     */
    @Override
    public void reset() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 934, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.mediaPlayer == null) {
            return;
        }
        try {
            this.mediaPlayer.reset();
            this.configureOptions();
            // Runs after configureOptions, so the stored flag overrides the decoder options set
            // there; if setMediaCodecEnabled was never called, the flag is false and mediacodec
            // ends up 0 even on a device where configureOptions wrote 1.
            this.setMediaCodecEnabled(this.mediaCodecEnabled);
            this.mediaPlayer.setLooping(this.looping);
            this.attachListeners();
        } catch (Exception e) {
            ELog.e("IjkPlayer", "reset failed");
        }
    }

    /**
     * Builds the engine options from liveStream and bufferDuration; any exception is printed and
     * the remaining options are skipped.
     */
    @Override
    public void configureOptions() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 945, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.mediaPlayer == null) {
            return;
        }
        try {
            // 检查手机是否支持 mediacodec
            if (this.isMediaCodecSupported()) {
                this.mediaPlayer.setOption(4, "mediacodec", 1L);
                if (this.liveStream) {
                    this.mediaPlayer.setOption(4, "mediacodec-auto-rotate", 1L);
                    this.mediaPlayer.setOption(4, "mediacodec-handle-resolution-change", 1L);
                }
            }
            // 设定 soundtouch
            this.mediaPlayer.setOption(4, "soundtouch", 1L);

            // Applied for both live and on-demand playback.
            this.mediaPlayer.setOption(1, "dns_cache_clear", 1L);

            if (this.liveStream) {
                // 直播播放配置
                if (this.bufferDuration == 0) {
                    this.mediaPlayer.setOption(4, "overlay-format", IjkMediaPlayer.SDL_FCC_RV32);
                    this.mediaPlayer.setOption(4, "max-buffer-size", 1);
                    this.mediaPlayer.setOption(4, "sync-av-start", 0);
                    this.mediaPlayer.setOption(4, "start-on-prepared", 1);
                    this.mediaPlayer.setOption(1, "fflags", "nobuffer");
                    this.mediaPlayer.setOption(4, "infbuf", 1);
                    this.mediaPlayer.setOption(4, "framedrop", 8);
                    this.mediaPlayer.setOption(1, "flush_packets", 1);
                    this.mediaPlayer.setOption(4, "packet-buffering", 0);
                    this.mediaPlayer.setOption(1, "analyzeduration", 800000);
                } else {
                    // The limit is bufferDuration times 1000 with a floor of 3000: 5 gives 5000, 2
                    // gives 2000, which is raised to 3000. A value above 2147483 makes the int
                    // product overflow to a negative number, and the floor then yields 3000.
                    this.mediaPlayer.setOption(4, "max_cached_duration", Math.max(this.bufferDuration * 1000, 3000));
                    this.mediaPlayer.setOption(1, "analyzeduration", 2000000);
                }
            } else {
                // 点播播放配置
                this.mediaPlayer.setOption(4, "enable-accurate-seek", 1);
                this.mediaPlayer.setOption(4, "reconnect", 3);
                this.mediaPlayer.setOption(4, "max_cached_duration", 1);
                this.mediaPlayer.setOption(1, "fflags", "fastseek");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No effect before init or after release.
     */
    @Override
    public void start() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 931, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.mediaPlayer == null) {
            return;
        }
        try {
            this.mediaPlayer.start();
        } catch (IllegalStateException e) {
            if (this.listener != null) {
                this.listener.onError(-1);
            }
        }
    }

    /**
     * An engine in the wrong state reports onError(-1).
     */
    @Override
    public void stop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 932, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.mediaPlayer == null) {
            return;
        }
        try {
            this.mediaPlayer.stop();
        } catch (IllegalStateException e) {
            if (this.listener != null) {
                this.listener.onError(-1);
            }
        }
    }

    /**
     * Unlike the other control methods, any Exception, not just IllegalStateException, becomes
     * onError(-1).
     */
    @Override
    public void setDataSource(String path) {
        if (PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 928, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.mediaPlayer == null) {
            return;
        }
        try {
            this.mediaPlayer.setDataSource(path);
        } catch (Exception e) {
            if (this.listener != null) {
                this.listener.onError(-1);
            }
        }
    }

    /**
     * The flag is remembered only when an engine exists, so looping set before init is not kept.
     */
    @Override
    public void setLooping(boolean looping) {
        if (PatchProxy.proxy(new Object[]{new Byte((byte)(looping?1:0))}, this, changeQuickRedirect, false, 943, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.mediaPlayer == null) {
            return;
        }
        this.looping = looping;
        this.mediaPlayer.setLooping(looping);
    }

    /**
     * No engine check: after release the resulting NullPointerException is caught and printed.
     */
    @Override
    public void setSpeed(float speed) {
        if (PatchProxy.proxy(new Object[]{new Float(speed)}, this, changeQuickRedirect, false, 947, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            this.mediaPlayer.setSpeed(speed);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only stores the value, without a patch check; it applies the next time configureOptions
     * runs, in init or reset.
     */
    @Override
    public void setBufferDuration(int broadVideoBufferTime) {
        this.bufferDuration = broadVideoBufferTime;
    }

    /**
     * The start time is recorded before the engine call, so the cost reported in
     * seekCompleteListener covers the whole seek.
     */
    @Override
    public void seekTo(long time) {
        if (PatchProxy.proxy(new Object[]{new Long(time)}, this, changeQuickRedirect, false, 936, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.mediaPlayer == null) {
            return;
        }
        try {
            seekStartTime = System.currentTimeMillis();
            this.mediaPlayer.seekTo(time);
        } catch (IllegalStateException e) {
            if (this.listener != null) {
                this.listener.onError(-1);
            }
        }
    }

    /**
     * 0 when no engine exists.
     */
    @Override
    public long getBitRate() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 958, new Class[0], Long.TYPE);
        if (result.isSupported) {
            return (Long) result.result;
        }
        return this.mediaPlayer == null ? 0L : this.mediaPlayer.getBitRate();
    }

    /**
     * Returns the engine's audio cached duration, the same value getAudioCachedDuration returns.
     */
    @Override
    public long getAudioBufferedDuration() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 952, new Class[0], Long.TYPE);
        if (result.isSupported) {
            return (Long) result.result;
        }
        return this.mediaPlayer == null ? 0L : this.mediaPlayer.getAudioCachedDuration();
    }

    /**
     * Only stores the value; pass -1 to stop load-cost reporting in infoListener.
     */
    @Override
    public void setLoadStartTime(long startTime) {
        this.loadStartTime = startTime;
    }

    /**
     * Ignored before init or after release.
     */
    @Override
    public void setSurface(Surface surface) {
        if (PatchProxy.proxy(new Object[]{surface}, this, changeQuickRedirect, false, 940, new Class[]{Surface.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.mediaPlayer == null) {
            return;
        }
        this.mediaPlayer.setSurface(surface);
    }

    /**
     * Ignored when there is no engine.
     */
    @Override
    public void setDisplay(SurfaceHolder sh) {
        if (PatchProxy.proxy(new Object[]{sh}, this, changeQuickRedirect, false, 941, new Class[]{SurfaceHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.mediaPlayer == null) {
            return;
        }
        this.mediaPlayer.setDisplay(sh);
    }

    /**
     * Ignored when there is no engine.
     */
    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (PatchProxy.proxy(new Object[]{new Float(leftVolume), new Float(rightVolume)}, this, changeQuickRedirect, false, 942, new Class[]{Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.mediaPlayer == null) {
            return;
        }
        this.mediaPlayer.setVolume(leftVolume, rightVolume);
    }

    /**
     * Sets four decoder options to 1 or 0 together and remembers the flag for reset; ignored, and
     * not remembered, when no engine exists.
     */
    @Override
    public void setMediaCodecEnabled(boolean enabled) {
        if (PatchProxy.proxy(new Object[]{new Byte((byte)(enabled?1:0))}, this, changeQuickRedirect, false, 944, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.mediaPlayer == null) {
            return;
        }
        this.mediaCodecEnabled = enabled;
        long mediaCodecEnabled = enabled ? 1L : 0L;
        this.mediaPlayer.setOption(4, "mediacodec", mediaCodecEnabled);
        this.mediaPlayer.setOption(4, "mediacodec-auto-rotate", mediaCodecEnabled);
        this.mediaPlayer.setOption(4, "mediacodec-handle-resolution-change", mediaCodecEnabled);
        this.mediaPlayer.setOption(4, "mediacodec-hevc", mediaCodecEnabled);
    }

    /**
     * Also skipped entirely without an engine, so logEnabled keeps its old value and
     * attachListeners uses that value next time.
     */
    @Override
    public void setLogEnabled(boolean enabled) {
        if (PatchProxy.proxy(new Object[]{new Byte((byte)(enabled?1:0))}, this, changeQuickRedirect, false, 946, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.mediaPlayer == null) {
            return;
        }
        this.logEnabled = enabled;
        IjkMediaPlayer.native_setLogLevel(enabled ? IjkMediaPlayer.IJK_LOG_INFO : IjkMediaPlayer.IJK_LOG_ERROR);
    }

    /**
     * 0 when no engine exists.
     */
    @Override
    public long getAudioCachedBytes() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 957, new Class[0], Long.TYPE);
        if (result.isSupported) {
            return (Long) result.result;
        }
        return this.mediaPlayer == null ? 0L : this.mediaPlayer.getAudioCachedBytes();
    }

    /**
     * Returns 0.0 rather than defaultSpeed when there is no engine.
     */
    @Override
    public float getSpeed(float defaultSpeed) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(defaultSpeed)}, this, changeQuickRedirect, false, 959, new Class[]{Float.TYPE}, Float.TYPE);
        if (result.isSupported) {
            return (Float) result.result;
        }
        return this.mediaPlayer == null ? 0.0F : this.mediaPlayer.getSpeed(defaultSpeed);
    }
}
