/*
 * Drives audio playback for a list of BookRes items through one Media3 MediaController connected
 * to AudioPlaybackService, and publishes playback status, lyrics and shutdown-timer progress.
 * playList or playAt set currentList and currentIndex, then connectService builds the controller
 * asynchronously and runs startPlaybackWithPreload. That step asks the presenter for play URLs
 * around the current item and waits until the current item has a usable URI, then builds the whole
 * MediaItem list or swaps in the single item. A Player.Listener registered on each new connection
 * keeps currentIndex, lyrics, positionCache and PlayStatusLiveData in step with the controller,
 * and on recoverable errors switches CDN via changeUrl. All delayed work shares one main-looper
 * handler, and positionCache and loadingKeys are keyed by resource id.
 */
package britetec.com.xinghuo_daying2.ui.video

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import com.blankj.utilcode.util.SPUtils
import com.example.libxhbase.OnProgress
import com.example.libxhnet.EventMsg
import com.example.libxhnet.ShutdownTimerEvent
import com.example.libxhnet.oldapi.bean.BookRes
import com.example.libxhnet.oldapi.bean.LrcRow
import com.example.libxhnet.utlis.FileUtils
import com.example.libxhnet.utlis.NetWorkUtils
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.downloads.DownloadManager
import com.pelvivel.appcommon.shence.SaUtil
import com.pelvivel.appcommon.utils.ToastUtils
import com.pelvivel.appcommon.widgets.IRowsParser
import com.pelvivel.appcommon.widgets.MyLrcDataBuilder
import io.reactivex.internal.disposables.ListCompositeDisposable
import java.io.ByteArrayOutputStream
import java.io.File
import org.greenrobot.eventbus.EventBus
import kotlin.random.Random
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.netLesson.myLesson.NetLessonsPresenter

/**
 * A single process-wide instance whose fields hold the whole playback state; they are changed from
 * public calls, main-thread handler posts and controller callbacks.
 */
object AudioPlayerManager {
    /**
     * Delay before an auto-resume attempt, and also the gap between retries while the controller
     * is not ready.
     */
    const val AUTO_RESUME_DELAY_MS = 1_200L
    /**
     * Upper bound on the retries scheduleAutoResume makes while the controller is null,
     * disconnected or has no items; after that it gives up and clears the focus-loss flags.
     */
    const val MAX_AUTO_RESUME_RETRY = 3

    /**
     * Set by init, or by the first playList call; it is needed to connect to the service, to build
     * resource URIs and to stop the service, and reading it before then throws.
     */
    private lateinit var appContext: Context
    /**
     * Null until connectService's future completes; stop and the delayed part of stopAndExit
     * release it and set it back to null.
     */
    var controller: MediaController? = null
    private var currentList: List<BookRes> = emptyList()
    /**
     * Ids whose resource-info request is in flight; preloadAround skips them so an id is not
     * requested twice at once, changeUrl adds and removes its own id, and resetParams empties the
     * set.
     */
    internal val loadingKeys = mutableSetOf<String>()
    /**
     * Last known position in ms per resource id, used so a track resumes where it stopped; seekTo,
     * buildCurrentPlayStatus and changeUrl fill it, playList clears it, and a track's entry is
     * dropped when it becomes current or is restarted.
     */
    internal val positionCache = mutableMapOf<String, Long>()
    private var resourceType = ""
    /**
     * Index into currentList; media items are built in currentList order, so onMediaItemTransition
     * can copy the controller's currentMediaItemIndex into it.
     */
    internal var currentIndex = 0
    /**
     * connectService reuses the existing controller only while this is true; resetParams, stop and
     * stopAndExit clear it, and onMediaItemTransition sets it again.
     */
    private var isInitialized = false
    private var isShuffle = false
    /**
     * mediaId of the item most recently reported by onMediaItemTransition, or "" when that item is
     * null.
     */
    internal var lastMediaId = ""

    var courseKey: String = ""
        private set
    /**
     * Passed on to AudioPlayLogManager together with courseKey.
     */
    private var catalogKey: String = ""

    /**
     * The type is sent with each preload request and is written into every CDN report reason.
     */
    fun setResourceType(type: String) {
        resourceType = type
    }

    fun setCourseKey(key: String, catalogKey: String) {
        this.courseKey = key
        this.catalogKey = catalogKey
        AudioPlayLogManager.setCourseKey(key, catalogKey)
    }

    fun init(context: Context) {
        appContext = context.applicationContext
    }

    /**
     * Fetches resource info, alternate CDN URLs and lyrics; its progress and error hooks do
     * nothing, so outcomes arrive only through the callbacks passed with each request.
     */
    private var presenter: NetLessonsPresenter? = NetLessonsPresenter(object : OnProgress {
        override val disposables: ListCompositeDisposable
            get() = ListCompositeDisposable()

        override fun showProgress() {
        }

        override fun dismissProgress() {
        }

        override fun onError(message: String) {
        }

    })

    /**
     * Auto-resume, URL polling, the progress updater and the end-of-track countdown are all posted
     * here, so they run on the main thread one after another and can be cancelled with
     * removeCallbacks.
     */
    internal val handler = Handler(Looper.getMainLooper())
    private var progressRunnable: Runnable? = null
    /**
     * Set by onControllerConnected and invoked each time connectService obtains a new controller,
     * before the caller's onConnected action.
     */
    private var onConnectedCallback: ((MediaController) -> Unit)? = null

    /**
     * The three fixed-minute modes and CUSTOM run a CountDownTimer; END_OF_TRACK instead polls the
     * remaining time of the current item once per second.
     */
    enum class ShutdownMode {
        NONE, MINUTES_15, MINUTES_30, MINUTES_60, CUSTOM, END_OF_TRACK
    }

    /**
     * Each mode maps to a Player repeat mode; SHUFFLE is sent to the controller as
     * REPEAT_MODE_ALL.
     */
    enum class PlaybackMode {
        REPEAT_OFF, REPEAT_ALL, REPEAT_ONE, SHUFFLE
    }
    /**
     * Set by pause and cleared by play, playAt and clearAutoResumeState(true); while it is set,
     * auto-resume does nothing and reaching STATE_READY pauses the controller again, so a prepare
     * that finishes after the user paused stays silent.
     */
    internal var userPaused: Boolean = false
    /**
     * Read by the STATE_ENDED handler and by the end-of-track poll to decide whether playback
     * should stop instead of continue.
     */
    var shutdownMode: ShutdownMode = ShutdownMode.NONE
        private set
    private var shutdownTimer: CountDownTimer? = null
    /**
     * CDN attempt counter for the current resource, starting at 1. onPlayerError increments it
     * before changeUrl, and changeUrl resets it once it equals res.cdnNumber. Example with
     * res.cdnNumber 3: the first error makes it 2 and fetches another URL; the second makes it 3,
     * which matches, so it resets to 1 and no switch is made.
     */
    internal var cdnNumber: Int = 1
    /**
     * startHighPrecisionProgressUpdater returns without posting while this is false; nothing in
     * this object assigns it.
     */
    internal var isUiActive = true

    /**
     * The clamped speed last applied by setPlaybackSpeed; resetParams sets it to 1.0, and
     * buildAndPlayMediaItems then applies it to the controller again.
     */
    var currentSpeed: Float = 1.0f
        private set

    // 歌词行解析器，首次使用时创建
    internal val parser by lazy {
        // Converts raw lyric text into rows with LrcRow.createRows; every MyLrcDataBuilder.Build
        // call in loadLrcForCurrentRes shares this one instance.
        object : IRowsParser {
            override fun parse(lrcRowData: String?): List<LrcRow>? = LrcRow.createRows(lrcRowData)
        }
    }

    /**
     * The mode the user chose; setShutdownTimer restores the controller's repeat mode from it when
     * leaving END_OF_TRACK, and resetParams sets it back to REPEAT_ALL.
     */
    private var playbackMode: PlaybackMode = PlaybackMode.REPEAT_ALL

    private val shuffleHistory = mutableListOf<Int>()
    private var autoResumeRunnable: Runnable? = null
    /**
     * scheduleAutoResume retries a missing controller only while this is true; play, playAt and
     * clearAutoResumeState clear it.
     */
    internal var pausedByTransientFocusLoss = false
    internal var autoResumeRetryCount = 0

    /**
     * Cancels any queued auto-resume and zeroes the focus-loss state. userPaused is cleared only
     * on request, so pause can keep its own true value while full resets (stop, stopAndExit,
     * resetParams) clear it.
     */
    internal fun clearAutoResumeState(resetUserPaused: Boolean = false) {
        autoResumeRunnable?.let { handler.removeCallbacks(it) }
        autoResumeRunnable = null
        pausedByTransientFocusLoss = false
        autoResumeRetryCount = 0
        if (resetUserPaused) {
            userPaused = false
        }
    }

    /**
     * Queues one resume attempt after AUTO_RESUME_DELAY_MS and removes any earlier one first, so
     * at most one attempt is pending.
     */
    internal fun scheduleAutoResume(reason: String) {
        autoResumeRunnable?.let { handler.removeCallbacks(it) }
        val runnable = object : Runnable {
            override fun run() {
                // Cleared before anything else, so a retry scheduled from inside this run stores
                // its own runnable.
                autoResumeRunnable = null
                // An explicit user pause wins over resuming after a focus loss; the flags are
                // reset so no further retry follows.
                if (userPaused) {
                    pausedByTransientFocusLoss = false
                    autoResumeRetryCount = 0
                    return
                }

                val c = controller
                // Retries happen only after a transient focus loss. Example with the controller
                // null throughout: runs at 1.2, 2.4 and 3.6 s raise the count to 1, 2 and 3, and
                // the run at 4.8 s finds 3 not below 3 and gives up.
                if (c == null || !c.isConnected || c.mediaItemCount <= 0) {
                    if (pausedByTransientFocusLoss && autoResumeRetryCount < MAX_AUTO_RESUME_RETRY) {
                        autoResumeRetryCount += 1
                        Log.d(
                            "AudioPlayer",
                            "$reason: controller not ready, autoResumeRetryCount=$autoResumeRetryCount"
                        )
                        scheduleAutoResume("$reason retry")
                    } else {
                        pausedByTransientFocusLoss = false
                        autoResumeRetryCount = 0
                    }
                    return
                }

                Log.d(
                    "AudioPlayer",
                    "$reason: start"
                )
                // prepare comes before play so a player left idle by stop or an error loads its
                // media again.
                c.prepare()
                c.play()

                pausedByTransientFocusLoss = false
                autoResumeRetryCount = 0
            }
        }
        autoResumeRunnable = runnable
        handler.postDelayed(runnable, AUTO_RESUME_DELAY_MS)
    }

    /* ---------------------------------------------------
     * 1. 外部调用入口
     * --------------------------------------------------- */
    fun playList(context: Context, list: List<BookRes>, startIndex: Int = 0) {
        if (!::appContext.isInitialized) init(context)
        // A new list starts with no cached positions from the previous one.
        positionCache.clear()
        currentList = list
        // An out-of-range start is clamped to the nearest end, e.g. startIndex 7 in a 5-item list
        // becomes 4.
        currentIndex = startIndex.coerceIn(0, list.size - 1)
        Log.d("AudioPlayer", "playList() currentIndex==$currentIndex ")
        // The list is built only in the connection callback because building it needs a
        // controller.
        connectService(appContext) { // 连接成功后再构建列表
            startPlaybackWithPreload()
        }
    }

    /**
     * An index outside currentList is ignored. Starting a track clears both pause flags so neither
     * the STATE_READY check nor auto-resume works against it.
     */
    fun playAt(index: Int) {
        if (index < 0 || index >= currentList.size) return
        userPaused = false
        pausedByTransientFocusLoss = false
        currentIndex = index
        Log.d("AudioPlayer", "playAt() currentIndex==$currentIndex ")
        // With a connected controller and a usable URI (downloaded file or loaded playUrl), it
        // seeks inside the existing media item list, whose order matches currentList; without a
        // URI it goes through preload and wait, which builds or replaces the item.
        if (controller != null && controller!!.isConnected) {
            if (hasValidUri(currentList[index])) {
                // Resumes from the cached position of that id, or 0 when none is stored.
                val cacheTime = positionCache[currentList[index].id] ?: 0
                controller?.seekTo(index, cacheTime)
                controller?.prepare()
                controller?.playWhenReady = true
                preloadAround()
                loadLrcForCurrentRes()
            } else {
                startPlaybackWithPreload()
            }
            return
        }
        connectService(appContext) {
            startPlaybackWithPreload()
        }
    }

    /**
     * Returns quietly without a controller. prepare is called only from STATE_IDLE, e.g. after
     * stop or an error, because play alone would not load the media.
     */
    fun play() {
        Log.d("AudioPlayer", "play()")
        val c = controller ?: run {
            Log.d("AudioPlayer", "play() called but controller is NULL!")
            return
        }
        userPaused = false
        pausedByTransientFocusLoss = false
        if (c.playbackState == Player.STATE_IDLE) c.prepare()
        c.play()
    }

    /**
     * userPaused is set before pausing so a queued auto-resume and the STATE_READY handler do not
     * restart playback.
     */
    fun pause() {
        Log.d("AudioPlayer", "pause()")
        userPaused = true
        clearAutoResumeState()
        controller?.pause()
    }

    /**
     * Releases the controller and clears isInitialized, so the next playback call has to connect
     * again.
     */
    fun stop() {
        Log.d("AudioPlayer", "stop()")
        clearAutoResumeState(resetUserPaused = true)
        controller?.stop()
        controller?.release()
        controller = null
        isInitialized = false
    }

    /**
     * Stops at the last item with a toast instead of wrapping, whatever the playback mode is; the
     * EventBus message carrying the new index is posted before playAt runs.
     */
    fun next() {
        Log.d("AudioPlayer", "next()")
        if (currentList.isEmpty()) {
            ToastUtils.showLong("播放列表为空")
            return
        }

        val nextIndex = (currentIndex + 1).coerceAtMost(currentList.size - 1)
        if (currentIndex >= currentList.size - 1) {
            ToastUtils.showLong("没有下一首")
            return
        }
        // 通知UI更新
        EventBus.getDefault().post(EventMsg("ListenSYDetailsActivityUpdate", nextIndex))

        playAt(nextIndex)
    }

    /**
     * Stops at the first item with a toast instead of wrapping.
     */
    fun previous() {
        Log.d("AudioPlayer", "previous()")
        if (currentList.isEmpty()) {
            ToastUtils.showLong("播放列表为空")
            return
        }
        val t = (currentIndex - 1).coerceAtLeast(0)
        if (currentIndex <= 0) {
            ToastUtils.showLong("没有上一首")
            return
        }
        playAt(t)
    }

    // 跳转到指定进度并记录
    fun seekTo(ms: Long) {
        Log.d("AudioPlayer", "seekTo($ms)")
        controller?.seekTo(ms)
        play()
        currentList.getOrNull(currentIndex)?.id?.takeIf { ms > 0 }?.let { positionCache[it] = ms }
    }

    /**
     * With a connected controller it flips play or pause; without one it reports a failed CDN
     * request carrying the state snapshot, then connects and plays.
     */
    fun togglePlayPause() {
        Log.d("AudioPlayer", "togglePlayPause()")
        val c = controller
        if (c != null && c.isConnected) {
            if (c.isPlaying) pause() else play()
            return
        }

        // 首次连接回调里只做 play()；
        // controller 缺失时补充埋点和上报。
        Log.d("AudioPlayer", "togglePlayPause() called but controller is NULL!")
        reportCdnRequest("...", "controller 连接失败",reason = "controller ERROR: togglePlayPause() called but controller is NULL!")
        connectService(appContext) {
            play()
        }
    }

    /**
     * Returns false when there is no controller.
     */
    fun isPlaying(): Boolean = controller?.isPlaying == true

    fun getCurrentPosition(): Long = controller?.currentPosition ?: 0

    /**
     * Returns null when currentIndex is outside the list, e.g. when the list is empty.
     */
    fun getCurrentBookRes(): BookRes? = currentList.getOrNull(currentIndex)

    /* ---------------------------------------------------
 * 2. 连接 AudioPlaybackService
 * --------------------------------------------------- */
    private fun connectService(context: Context, onConnected: () -> Unit) {
        if (isInitialized && controller != null) {
            onConnected()
            return
        }

        val token = SessionToken(context, ComponentName(context, AudioPlaybackService::class.java))
        val future = MediaController.Builder(context, token).buildAsync()

        future.addListener({
            controller = future.get()
            if (controller == null) {
                Log.d("AudioPlayer", "MediaController connect FAILED!")
                return@addListener
            }
            isInitialized = true
            // Order on a new connection: the external callback, then the caller's action, then
            // speed and listener setup; the listener and progress updater are attached once for
            // each new controller.
            onConnectedCallback?.invoke(controller!!)
            onConnected()
            applySavedSpeed()
            addEndOfTrackListener()
        }, ContextCompat.getMainExecutor(context))
    }

    private fun getNextShuffleIndex(): Int {
        if (currentList.size <= 1) return 0

        while (true) {
            val nextIndex = Random.nextInt(currentList.size)
            if (nextIndex != currentIndex) {
                if (shuffleHistory.size > 5 && shuffleHistory.takeLast(5).contains(nextIndex)) continue

                shuffleHistory.add(nextIndex)
                if (shuffleHistory.size > 20) shuffleHistory.removeFirst()

                return nextIndex
            }
        }
    }

    /* ---------------------------------------------------
     * 3. 真正建列表并启动播放
     * --------------------------------------------------- */
    internal fun startPlaybackWithPreload() {
        preloadAround()
        waitForCurrentUrlAndBuildOrReplace()
    }

    /**
     * 在 Media3 中构建并播放 MediaItem 列表。
     */
    internal fun buildAndPlayMediaItems() {
        resetParams()
        val artworkUri =
            Uri.parse("android.resource://${appContext.packageName}/${R.drawable.logo_corner}")

        loadLrcForCurrentRes()
        val list = currentList.map { res ->
            val uri = getUriForRes(res)

            MediaItem.Builder()
                .setUri(uri)
                .setMediaId(res.id ?: "")
                // setting mediaMetadata 是关键，它将包含专辑封面等信息
                .setMediaMetadata(getMetaData(res))
                .build()
        }
        controller?.setMediaItems(
            list,
            currentIndex,
            positionCache[currentList[currentIndex].id] ?: 0
        )
        controller?.seekTo(currentIndex, C.TIME_UNSET)
        controller?.prepare()
        controller?.playWhenReady = true

        // Mode and speed are applied again after resetParams so the controller matches the fields,
        // REPEAT_ALL and 1.0 after a fresh build.
        setPlaybackMode(playbackMode)

        // 应用当前播放速度
        setPlaybackSpeed(currentSpeed)


    }

    /**
     * Requests info for a window of up to seven items, currentIndex ± 3 clamped to the list; e.g.
     * index 1 in a 10-item list covers 0..4. Items with no id, with haveData "1" or already
     * loading are skipped; each request gets a PreloadAroundCallback with its key, resource and
     * index.
     */
    internal fun preloadAround() {
        val artworkUri =
            Uri.parse("android.resource://${appContext.packageName}/${R.drawable.logo_corner}")
        val start = (currentIndex - 3).coerceAtLeast(0)
        val end = (currentIndex + 3).coerceAtMost(currentList.size - 1)
        for (i in start..end) {
            val res = currentList[i]
            val key = res.id ?: continue
            if (res.haveData == "1") continue
            if (loadingKeys.contains(key)) continue
            loadingKeys.add(key)
            presenter?.getResourceInfo(key, resourceType, PreloadAroundCallback(key, res, i))
        }
    }

    /**
     * 定时关闭：支持自定义分钟，支持“播完当前歌曲”
     */
    fun setShutdownTimer(mode: ShutdownMode, customMinutes: Int = 0) {
        stopEndOfTrackCountdown()
        shutdownTimer?.cancel()
        shutdownTimer = null
        shutdownMode = mode
        when (mode) {
            ShutdownMode.NONE -> {
                EventBus.getDefault().post(ShutdownTimerEvent(-1L, 0L))
            }

            ShutdownMode.MINUTES_15 -> startCountdown(15 * 60 * 1000L)
            ShutdownMode.MINUTES_30 -> startCountdown(30 * 60 * 1000L)
            ShutdownMode.MINUTES_60 -> startCountdown(60 * 60 * 1000L)
            ShutdownMode.CUSTOM -> startCountdown(customMinutes * 60_000L)
            ShutdownMode.END_OF_TRACK -> startEndOfTrackCountdown()
        }
        /**
         * 只有当模式是END_OF_TRACK时，才关闭循环，其他所有模式都回复到用户设置的播放模式
         */
        if (mode == ShutdownMode.END_OF_TRACK) {
            controller?.setRepeatMode(Player.REPEAT_MODE_OFF)
        } else {
            controller?.setRepeatMode(
                when (playbackMode) {
                    PlaybackMode.REPEAT_OFF -> Player.REPEAT_MODE_OFF
                    PlaybackMode.REPEAT_ALL -> Player.REPEAT_MODE_ALL
                    PlaybackMode.REPEAT_ONE -> Player.REPEAT_MODE_ONE
                    PlaybackMode.SHUFFLE -> Player.REPEAT_MODE_ALL
                }
            )
        }
    }

    /**
     * 构建当前播放状态，并缓存当前播放进度。
     */
    fun buildCurrentPlayStatus(): PlayStatusLiveData.PlayStatus {
        val c = controller ?: return PlayStatusLiveData.PlayStatus()
        if (!c.isConnected) return PlayStatusLiveData.PlayStatus()
        val book = getCurrentBookRes()
        val lines = book?.lrcLines ?: emptyList()
        // -1 marks a track without lyrics.
        val currentLrcIndex = when {
            lines.isEmpty() -> -1
            else -> findCurrentLrcIndex(c.currentPosition, lines)
        }
        // Negative controller values are clamped to 0, including an unknown duration, which Media3
        // reports as C.TIME_UNSET.
        val position = c.currentPosition.coerceAtLeast(0L)
        if (position > 0L && c.playbackState != Player.STATE_ENDED) {
            book?.id?.let { positionCache[it] = position }
        }

        return PlayStatusLiveData.PlayStatus(
            isPlaying = c.isPlaying,
            currentPosition = position,
            duration = c.duration.coerceAtLeast(0L),
            bufferedPosition = c.bufferedPosition.coerceAtLeast(0L),
            currentRes = book,
            speed = c.playbackParameters.speed,
            lrcLines = lines,
            currentLrcIndex = currentLrcIndex,
            playbackMode = playbackMode,
            state = c.playbackState
        )
    }

    /** 在主线程发布最新状态 */
    internal fun postUpdate() {
        // LiveData.setValue must run on the main thread, so the snapshot is built and set inside a
        // handler post.
        handler.post {
            PlayStatusLiveData.setValue(buildCurrentPlayStatus())

        }
    }

    /**
     * Only the listed error codes count as recoverable and lead to a CDN switch; onPlayerError
     * ignores all others.
     */
    internal fun isRecoverableError(error: PlaybackException): Boolean {
        return when (error.errorCode) {
            3002, 3003,                               // 解析错误
            2000, 2001, 2002, 2003, 2004, 2005, 2006 -> true // IO / 网络错误
            else -> false
        }
    }

    // ---------------------------------------------
    //  统一请求类型（首次请求 / 重试请求）
    // ---------------------------------------------
    private fun getRequestType(): String {
        // cdnNumber 1 means the first attempt; any higher value is reported as a retry.
        return if (cdnNumber == 1)
            "首次请求"
        else
            "重试请求"
    }

    /* ---------------------------------------------------
     * 辅助：英文状态描述
     * --------------------------------------------------- */
    private fun playbackStateText(state: Int): String {
        // A missing controller is passed in as -1 and shows up as UNKNOWN(-1).
        return when (state) {
            Player.STATE_IDLE -> "IDLE"
            Player.STATE_BUFFERING -> "BUFFERING"
            Player.STATE_READY -> "READY"
            Player.STATE_ENDED -> "ENDED"
            else -> "UNKNOWN($state)"
        }
    }

    /**
     * 所有 CDN / UrlChange 日志统一通过这里构造，
     * 这样“错误原因”字段里的信息会更完整，排查问题时不需要再额外拼装状态。
     */
    private fun buildCdnReason(baseReason: String, res: BookRes? = getCurrentBookRes()): String {
        // Produces the base reason followed by " | key=value" fields, e.g. "... | index=2/10 |
        // state=READY | ...". network is false when the reachability check throws, mediaId prefers
        // the controller's current item over res.id, and cdnTry shows the local counter against
        // res.cdnNumber, or -1 without a resource.
        val currentController = controller
        val networkStatus = try {
            NetWorkUtils.isNetWorkReachable()
        } catch (e: Exception) {
            false
        }
        val playlistSize = currentList.size
        val indexDescription = if (playlistSize > 0) {
            "${currentIndex}/${playlistSize}"
        } else {
            "${currentIndex}/0"
        }

        val mediaId = currentController?.getCurrentMediaItem()?.mediaId ?: res?.id.orEmpty()
        val uri = currentController?.getCurrentMediaItem()?.localConfiguration?.uri?.toString().orEmpty()

        return buildString {
            append(baseReason)
            append(" | mediaId=")
            append(mediaId)
            append(" | index=")
            append(indexDescription)
            append(" | state=")
            append(playbackStateText(currentController?.playbackState ?: -1))
            append(" | isPlaying=")
            append(currentController?.isPlaying ?: false)
            append(" | playWhenReady=")
            append(currentController?.playWhenReady ?: false)
            append(" | position=")
            append(currentController?.currentPosition ?: -1L)
            append(" | duration=")
            append(currentController?.duration ?: -1L)
            append(" | userPaused=")
            append(userPaused)
            append(" | pausedByFocusLoss=")
            append(pausedByTransientFocusLoss)
            append(" | network=")
            append(networkStatus)
            append(" | cdnTry=")
            append(cdnNumber)
            append('/')
            append(res?.cdnNumber ?: -1)
            append(" | cdnType=")
            append(res?.cdnType.orEmpty())
            append(" | cdnName=")
            append(res?.cdnName.orEmpty())
            append(" | resourceType=")
            append(resourceType)
            append(" | uri=")
            append(uri)
        }
    }

    internal fun reportCdnRequest(
        url: String?,
        status: String,
        cdnName: String = "",
        reason: String,
        res: BookRes? = getCurrentBookRes()
    ) {
        // A blank URL is replaced by placeholder text, and a blank cdnName falls back to the
        // resource's own name; the same values go to the analytics call and to the log.
        val safeUrl = url.takeIf { it.isNullOrBlank().not() } ?: "未知链接"
        val finalCdnName = cdnName.takeIf { it.isBlank().not() } ?: (res?.cdnName ?: "")
        val finalReason = buildCdnReason(reason, res)

        SaUtil.saCDNRequest(
            safeUrl,
            getRequestType(),
            status,
            finalCdnName,
            finalReason
        )
        Log.i(
            "AudioPlayer",
            "CDN_Request status=$status type=${getRequestType()} provider=$finalCdnName url=$safeUrl reason=$finalReason"
        )
    }

    /**
     * 切换CDN / 重新获取播放地址。
     */
    internal fun changeUrl() {
        // Saves the current position first so the replacement item resumes there. When the counter
        // has reached res.cdnNumber, every CDN has been tried: the counter resets and the current
        // item is kept. Otherwise playUrl is cleared and the id marked loading while the presenter
        // fetches another address.
        val res = getCurrentBookRes() ?: return
        val key = res.id ?: return
        val currentPosition = controller?.currentPosition?.takeIf { it > 0L } ?: 0L
        if (currentPosition > 0L) {
            positionCache[key] = currentPosition
        }
        if (cdnNumber == res.cdnNumber) {
            cdnNumber = 1
            SaUtil.saCDNAllFail()
        } else {
            val previousUrl = res.playUrl
            res.playUrl = ""
            loadingKeys.add(key)
            presenter?.changeResourceInfo2(
                res.resourcesKey,
                res.cdnType,
                onSuccess = {
                    loadingKeys.remove(key)
                    if (getCurrentBookRes()?.id == res.id) {
                        // The item is replaced only if the user has not moved to another track
                        // while the request ran.
                        replaceCurrentMediaItem()
                    }
                }
            ) {
                Log.d("AudioPlayer", "changeResourceInfo2 error")
                loadingKeys.remove(key)
                // The old URL is restored only when the failed request left playUrl blank.
                if (res.playUrl.isNullOrBlank()) {
                    res.playUrl = previousUrl
                }
            }
        }
    }

    /* ---------------------------------------------------
     * 结束播放监听器（单曲循环）
     * --------------------------------------------------- */

    /**
     * 注册播放监听，并启动进度刷新
     */
    private fun addEndOfTrackListener() {
        // Registers one listener on the current controller, then starts the progress updater;
        // connectService calls it once for each new controller.
        controller?.addListener(object : Player.Listener {

            /** 播放/暂停变化时刷新状态 */
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                Log.d("AudioPlayer", "onIsPlayingChanged isPlaying=${isPlaying}")
                postUpdate()
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                Log.d("AudioPlayer", "onPlaybackStateChanged() playbackState=${playbackState}")
                when (playbackState) {
                    Player.STATE_READY -> {
                        // A prepare that finishes after an explicit pause would otherwise leave
                        // playWhenReady driving playback, so the controller is paused again.
                        if (userPaused) {
                            controller?.pause()
                        }
                    }

                    Player.STATE_ENDED -> {
                        val c = controller ?: return
                        // With end-of-track shutdown the finished item is the last one played:
                        // playback stops, the list is cleared and the poll is cancelled.
                        if (shutdownMode == ShutdownMode.END_OF_TRACK) {
                            c.stop()
                            c.clearMediaItems()
                            stopEndOfTrackCountdown()
                            return
                        }
                        // A single-item list stays ended; with more items the item at the
                        // controller's current index restarts from 0 and its cached position is
                        // dropped.
                        if (c.mediaItemCount <= 1) return
                        val replayIndex = c.currentMediaItemIndex
                        c.seekTo(replayIndex, 0L)
                        c.prepare()
                        c.play()
                        positionCache.remove(currentList.getOrNull(replayIndex)?.id)
                        postUpdate()
                    }
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                // Errors are ignored when there is no current resource, when playWhenReady is
                // false, or when the code is not recoverable; otherwise the counter rises, the
                // failure is reported and changeUrl fetches another address.
                val res = getCurrentBookRes() ?: run {
                    Log.e("AudioPlayer", "onPlayerError: currentBookRes is null")
                    return
                }
                val currentUri = controller?.currentMediaItem?.localConfiguration?.uri
                Log.e(
                    "AudioPlayer",
                    "onPlayerError code=${error.errorCode}, desc=${error.errorCodeName}, mediaId=${res.id}, uri=${currentUri}"
                )
                // 用户主动暂停时不上报失败
                if (controller?.playWhenReady != true) {
                    return
                }
                if (!isRecoverableError(error)) {
                    return
                }
                cdnNumber += 1
                val uri = currentUri?.toString().orEmpty()
                reportCdnRequest(uri, "降级重试前面", reason = "onPlayerError reason=${error.message.orEmpty()}", res = res)
                changeUrl()
            }

            override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                ToastUtils.showLong("播放:${mediaItem?.mediaMetadata?.title}")
                Log.d("AudioPlayer", " onMediaItemTransition mediaItemTitle=${mediaItem?.mediaMetadata?.title.toString()} reason=${reason}")
                clearAutoResumeState()
                lastMediaId = mediaItem?.mediaId ?: ""
                // currentIndex follows the controller, lyrics load for the new item, and its
                // cached position is dropped, so a later rebuild starts it from the beginning.
                currentIndex = controller?.currentMediaItemIndex ?: 0
                loadLrcForCurrentRes()
                positionCache.remove(currentList.getOrNull(currentIndex)?.id)
                preloadAround()
                isInitialized = true
                postUpdate()
                // A second snapshot is posted 500 ms later through a separate main-thread Handler,
                // in addition to the immediate one.
                Handler(Looper.getMainLooper()).postDelayed({
                    postUpdate()
                }, 500L)
            }

        })
        // 启动高频更新 (首次连接时)
        startHighPrecisionProgressUpdater()
    }

    /* ---------------------------------------------------
     * 启动/停止高频更新 (连接时启动，断开时停止)
     * --------------------------------------------------- */

    private fun startHighPrecisionProgressUpdater() {
        // Stopping first guarantees only one updater is queued on the handler.
        stopHighPrecisionProgressUpdater()
        // 检查 UI 状态：UI 不活动时不启动
        if (!isUiActive) return
        progressRunnable = HighPrecisionProgressUpdater()
        handler.post(progressRunnable!!)
    }

    private fun stopHighPrecisionProgressUpdater() {
        progressRunnable?.let { handler.removeCallbacks(it) }
        progressRunnable = null
    }

    fun stopAndExit() {
        // Cancels auto-resume, the progress updater and both shutdown timers, then empties the
        // controller while it is still connected.
        clearAutoResumeState(resetUserPaused = true)
        stopHighPrecisionProgressUpdater()
        stopEndOfTrackCountdown()
        shutdownTimer?.cancel()

        controller?.apply {
            pause()
            stop()
            clearMediaItems()
        }

        // Cleared right away so a connectService call made during the 200 ms delay does not reuse
        // the controller about to be released.
        isInitialized = false // 设为 false，强制重连

        Handler(android.os.Looper.getMainLooper()).postDelayed({
            // 彻底停止 Service
            if (::appContext.isInitialized) {
                // The intent is sent only when appContext is an Application instance; the service
                // receives the action string and handles it.
                val application = appContext as? Application
                if (application != null) {
                    val intent = Intent(
                        application,
                        AudioPlaybackService::class.java
                    ).apply {
                        action = "STOP_SERVICE_REMOVE_NOTIFICATION"
                    }
                    application.startService(intent)
                }
            }

            // 释放控制器连接
            controller?.release()
            controller = null
        }, 200)
    }

    private fun applySavedSpeed() {

    }

    /**
     * 设置播放速度，范围 0.5~2.0
     */
    fun setPlaybackSpeed(speed: Float) {
        // Clamps to 0.5..2.0, e.g. 3.0 becomes 2.0. It returns early only when both the field and
        // the controller already hold that speed; with no controller the field is still updated
        // and saved to SPUtils.
        val adjustedSpeed = speed.coerceIn(0.5f, 2.0f)
        if (currentSpeed == adjustedSpeed && controller?.playbackParameters?.speed == adjustedSpeed) return
        currentSpeed = adjustedSpeed
        controller?.setPlaybackParameters(PlaybackParameters(adjustedSpeed))
        // 持久化存储
        SPUtils.getInstance().put("audio_playback_speed", adjustedSpeed)
    }

    fun onControllerConnected(callback: (MediaController) -> Unit) {
        // The callback is kept for later connections and also runs at once when a controller
        // already exists.
        onConnectedCallback = callback
        controller?.let { callback(it) }
    }

    /**
     * 加载当前结果的歌词
     */
    internal fun loadLrcForCurrentRes() {
        // Returns early once lyrics are loaded. Lookup order: the SPUtils cache keyed by URL, then
        // a local file at DownloadManager.getFilePath(url), then a network request through the
        // presenter; lrcurl2 is preferred over lrcurl.
        val res = getCurrentBookRes() ?: return
        if (res.lrcLines.isNotEmpty()) return

        if (hasDown(res)) {
            // A downloaded resource gets its lyric URLs back from a comma-separated list in which
            // "none" becomes blank, e.g. "a,none,c" gives lrcurl "a", lrcurl2 "" and lrcurl3 "c".
            val lrcUrls =
                DownloadManager.getDownloadedRes(res.id)?.lrcUrls?.split(",") ?: emptyList()
            // With fewer than three parts the URL fields stay as they were.
            if (lrcUrls.size >= 3) {
                res.lrcurl = if (lrcUrls[0] == "none") "" else lrcUrls[0]
                res.lrcurl2 = if (lrcUrls[1] == "none") "" else lrcUrls[1]
                res.lrcurl3 = if (lrcUrls[2] == "none") "" else lrcUrls[2]
            }
        }

        val useSecondary = res.hasValidLrcUrl2()
        val useFirst = res.hasValidLrcUrl()
        //如果两个url都没有，则直接返回
        val url =
            when {
                useSecondary -> res.lrcurl2
                useFirst -> res.lrcurl
                else -> ""
            }
        if (url.isNullOrBlank()) return
        /**
         * 读取 SP 缓存
         */
        val cacheContent = SPUtils.getInstance().getString(url)
        if (cacheContent.isNullOrBlank()) {
            // SP 缓存未命中，读本地文件
            val file = FileUtils.getFileByPath(DownloadManager.getFilePath(url))
            if (FileUtils.isFileExists(file)) {
                res.lrcLines = MyLrcDataBuilder().Build(file, parser)
                res.lrcContent = MyLrcDataBuilder().LoadContentFromFile(file)
                SPUtils.getInstance().put(url, res.lrcContent)
                return
            }
        }else{
            res.lrcContent = cacheContent
            res.lrcLines = MyLrcDataBuilder().Build(cacheContent, parser)
            return
        }
        // 3. 没缓存：网络请求
        val key = if (useSecondary) {
            // The secondary URL uses lrcurl2Key, or lrcKey2 when that is null or empty; the
            // primary uses lrcurl1Key.
            res.lrcurl2Key.takeIf { !it.isNullOrEmpty() } ?: res.lrcKey2
        } else if (useFirst) {
            res.lrcurl1Key
        } else null

        val finalKey = key ?: ""

        presenter?.getLrc(url, finalKey,
            res.cdnType, res.cdnName,
            res.cdnNumber,
            {
                // On success the file at the same path the local lookup uses is read; only
                // non-empty content is cached, so an empty result is not stored.
                val file = File(DownloadManager.getFilePath(url))
                res.lrcContent = MyLrcDataBuilder().LoadContentFromFile(file)
                res.lrcLines = MyLrcDataBuilder().Build(file, parser)
                if (res.lrcContent.isNotEmpty()) {
                    SPUtils.getInstance().put(url, res.lrcContent)
                }
            }
        ) {
            Log.d("AudioPlayer", "Lrc 加载歌词错误")
        }
    }


    private fun findCurrentLrcIndex(
        currentPositionMs: Long,
        lines: List<LrcRow>
    ): Int {
        // Returns the line i with time(i) <= position < time(i+1), the last line being open-ended,
        // so lines are expected in ascending time order. Example times 0, 5000, 9000: 6000 gives 1
        // and 12000 gives 2; a position before the first line matches nothing and yields 0.
        if (lines.isEmpty()) return -1
        for (i in lines.indices) {
            val lineTime = lines[i].currentRowTime
            val nextTime = lines.getOrNull(i + 1)?.currentRowTime
            if (currentPositionMs >= lineTime &&
                (nextTime == null || currentPositionMs < nextTime)
            ) {
                return i
            }
        }
        return 0
    }

    fun getPlaybackMode(): PlaybackMode = playbackMode

    fun setPlaybackMode(mode: PlaybackMode) {
        // Stores the mode and applies the matching repeat mode; SHUFFLE uses REPEAT_MODE_ALL, and
        // nothing is sent while the controller is null.
        playbackMode = mode
        isShuffle = mode == PlaybackMode.SHUFFLE
        val repeatMode = when (mode) {
            PlaybackMode.REPEAT_OFF -> Player.REPEAT_MODE_OFF;PlaybackMode.REPEAT_ALL -> Player.REPEAT_MODE_ALL; PlaybackMode.REPEAT_ONE -> Player.REPEAT_MODE_ONE; PlaybackMode.SHUFFLE -> Player.REPEAT_MODE_ALL
        }
        controller?.repeatMode = repeatMode
    }

    internal fun hasValidUri(res: BookRes): Boolean {
        // True when the downloaded file exists, or when playUrl is non-blank and haveData is "1";
        // e.g. no file, a set playUrl and haveData "0" gives false.
        val file = File(DownloadManager.getFilePathWithKey(res.id ?: "", res.type ?: ""))
        if (file.exists().not() && (res.playUrl.isNullOrBlank() || res.haveData != "1")) {
            return false
        }
        return true
    }

    private fun hasDown(res: BookRes): Boolean {
        // Checks the same per-id-and-type path that getUriForRes and hasValidUri use.
        val file = File(DownloadManager.getFilePathWithKey(res.id ?: "", res.type ?: ""))
        return file.exists()
    }

    /**
     * 等待当前歌曲 URL 准备好后再构建/替换列表
     */
    private fun waitForCurrentUrlAndBuildOrReplace() {
        // With a usable URI: an empty controller gets a full build, otherwise the item is replaced
        // only when the controller's URI differs. Without one, it polls every 20 ms until
        // hasValidUri is true, and a check at 10 s builds the list anyway if the URI is still
        // missing and nothing has been built.
        val res = getCurrentBookRes() ?: return

        if (hasValidUri(res)) {
            // With a null controller, null == 0 is false, so this takes the replace path, which
            // returns when there is no current item.
            if (controller?.mediaItemCount == 0) {
                buildAndPlayMediaItems()
            } else {
                val currentMediaItem = controller?.currentMediaItem
                val currentMediaItemUri = currentMediaItem?.localConfiguration?.uri
                if (currentMediaItemUri != getUriForRes(res)) {
                    replaceCurrentMediaItem()
                }
            }
        } else {
            // preloadAround() 依然会被调用并请求网络 URL

            val checkRunnable = object : Runnable {
                override fun run() {
                    if (hasValidUri(res)) {
                        if (controller?.mediaItemCount == 0) {
                            buildAndPlayMediaItems()
                        } else {
                            replaceCurrentMediaItem()
                        }
                    } else {
                        handler.postDelayed(this, 20)
                    }
                }
            }
            handler.post(checkRunnable)

            handler.postDelayed({
                if (!hasValidUri(res)) {
                    Log.w("AudioPlayer", "等待当前歌曲URL超时，强制使用空URI构建")
                    if (controller?.mediaItemCount == 0) {
                        buildAndPlayMediaItems()
                    }
                }
            }, 10_000)
        }
    }

    /**
     * 将 R.mipmap.logo 资源转换为 ByteArray 数据。
     */
    private fun getArtworkData(): ByteArray? {
        return try {
            // Decodes the launcher bitmap and re-encodes it as PNG at quality 100; any exception
            // yields null.
            val bitmap = BitmapFactory.decodeResource(appContext.resources, R.mipmap.logo)
            val stream = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
            stream.toByteArray()
        } catch (e: Exception) {
            null
        }
    }


    /**
     * 替换当前播放的 MediaItem，用于资源的 URL 延迟加载。
     */
    internal fun replaceCurrentMediaItem() {
        // Lyrics are loaded first, so the status published after the swap can include them.
        loadLrcForCurrentRes()

        val cur = getCurrentBookRes() ?: return
        val uri = getUriForRes(cur)
        val position = controller?.currentPosition?.takeIf { it > 0 } ?: 0L
        // Prefers the live position and falls back to the cached one. Example: live position 0
        // with 42,000 cached restores 42,000 ms.
        val restoredPosition = if (position > 0) position else cur.id?.let { positionCache[it] } ?: 0L
        val currentItem = controller?.currentMediaItem
        // Nothing happens while the controller has no current item.
        if (currentItem != null) {
            // 替换时需要重新设置元数据
            val updatedItem = currentItem.buildUpon()
                .setUri(uri)
                .setMediaId(cur.id ?: "")
                .setMediaMetadata(getMetaData(cur))
                .build()
            // 替换当前正在播放的 MediaItem
            controller?.replaceMediaItem(currentIndex, updatedItem)
            // 有缓存进度则恢复进度
            if (restoredPosition > 0L) {
                controller?.seekTo(currentIndex, restoredPosition)
            } else {
                controller?.seekTo(currentIndex, C.TIME_UNSET)
            }
            controller?.prepare()
            controller?.playWhenReady = true
            Log.d(
                "AudioPlayer",
                "替换当前第 $currentIndex MediaItem 并播放: ${cur.name} -> $uri, 恢复进度: ${restoredPosition} ms"
            )
        }
    }

    internal fun getMetaData(res: BookRes): MediaMetadata {
        // 🔑 取得封面资源 URI
        val artworkUri =
            Uri.parse("android.resource://${appContext.packageName}/${R.drawable.logo_corner}")

        // Title and display title come from res.name, artist and album are fixed strings, and the
        // artwork is a drawable URI; items are marked playable and not browsable.
        return MediaMetadata.Builder()
            .setTitle(res.name)
            .setArtist("蓝鲸学堂")
            .setAlbumTitle("蓝鲸学堂")
            .setDisplayTitle(res.name)
            .setArtworkUri(artworkUri)            // ✅ 核心
            .setIsPlayable(true)
            .setIsBrowsable(false)
            .setMediaType(MediaMetadata.MEDIA_TYPE_MUSIC)
            .build()
    }

    /**
     * 已下载则使用本地文件，否则使用网络地址
     */
    internal fun getUriForRes(res: BookRes): Uri {
        // A downloaded file keyed by id and type wins over the network playUrl.
        val file = File(DownloadManager.getFilePathWithKey(res.id ?: "", res.type ?: ""))
        return if (file.exists()) Uri.fromFile(file) else Uri.parse(res.playUrl ?: "")
    }

    private fun resetParams() {
        // Called at the start of every full build, so mode, speed, CDN counter, shutdown mode and
        // pending loads all return to their defaults.
        clearAutoResumeState(resetUserPaused = true)
        playbackMode = PlaybackMode.REPEAT_ALL
        currentSpeed = 1.0f
        cdnNumber = 1
        shutdownMode = ShutdownMode.NONE
        isInitialized = false
        loadingKeys.clear()
    }

    /* ---------------------------------------------------
     * 5. 定时关闭
     * --------------------------------------------------- */

    private fun startCountdown(millis: Long) {
        // Ticks once per second; each tick publishes a status snapshot and a
        // ShutdownTimerEvent(remaining, total), e.g. 15 minutes gives 900,000 ms and about 900
        // ticks. When it finishes, the controller is paused, stopped and emptied.
        shutdownTimer = object : CountDownTimer(millis, 1000L) {
            /**
             * 每次计时强制更新状态
             */
            override fun onTick(ms: Long) {
                PlayStatusLiveData.setValue(buildCurrentPlayStatus())

                EventBus.getDefault().post(
                    ShutdownTimerEvent(ms, millis)
                )
            }

            override fun onFinish() {
                val c = controller ?: return
                c.playWhenReady = false
                c.pause()
                c.stop()
                c.clearMediaItems()
            }
        }.also { it.start() }
    }

    internal fun startEndOfTrackCountdown() {
        // Polls once per second and exits as soon as the mode is no longer END_OF_TRACK or there
        // is no controller.
        stopEndOfTrackCountdown()
        val runnable = object : Runnable {
            override fun run() {
                if (shutdownMode != ShutdownMode.END_OF_TRACK) return
                val c = controller ?: return
                // An unknown duration (not yet positive) waits and checks again a second later.
                if (c.duration <= 0L && c.playbackState != Player.STATE_ENDED) {
                    handler.postDelayed(this, 1000)
                    return
                }
                // Example: duration 180,000 and position 170,500 give 9,500 ms remaining, which
                // goes into the event.
                val remaingTime = c.duration - c.currentPosition
                // 播放结束
                if (remaingTime <= 0 || c.playbackState == Player.STATE_ENDED) {
                    // On finishing, the mode returns to NONE and a -1 event clears the display, so
                    // later tracks are not stopped.
                    c.stop()
                    c.clearMediaItems()
                    shutdownMode = ShutdownMode.NONE
                    EventBus.getDefault().post(ShutdownTimerEvent(-1L, 0L))
                    return
                }
                PlayStatusLiveData.setValue(buildCurrentPlayStatus())
                // 用现有消息格式发送实时剩余毫秒
                EventBus.getDefault().post(ShutdownTimerEvent(remaingTime, c.duration))
                handler.postDelayed(this, 1000)
            }
        }
        endOfTrackCountdownRunnable = runnable
        handler.post(runnable)
    }

    /**
     * Holds the queued end-of-track runnable so stopEndOfTrackCountdown can remove it; a later
     * start replaces it.
     */
    private var endOfTrackCountdownRunnable: Runnable? = null

    /**
     * Called by setShutdownTimer, stopAndExit and the STATE_ENDED handler so a finished or
     * replaced countdown does not keep polling.
     */
    internal fun stopEndOfTrackCountdown() {
        endOfTrackCountdownRunnable?.let { handler.removeCallbacks(it) }
        endOfTrackCountdownRunnable = null
    }

    /**
     * 【已弃用】设置 UI 活动状态
     *
     * 该方法已不再使用，因为部分手机存在生命周期问题。
     *
     * @param active UI 是否处于活动状态
     */
    @Deprecated("不再调用，部分手机存在生命周期问题")
    fun setUiActive(active: Boolean) {
    }

}
