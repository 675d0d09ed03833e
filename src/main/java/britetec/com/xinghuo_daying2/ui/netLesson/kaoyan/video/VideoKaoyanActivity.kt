/*
 * Plays one recorded lesson video in landscape full screen, with note panels, mark points,
 * knowledge-point popups and analytics around it. configView picks the source: an offline path, a
 * downloaded file in one of two download folders, or a streamed URL from getResourceInfo2.
 * startVideo decrypts local files on a worker thread and returns to the main thread through
 * handle, and initVideo wires the player callbacks and starts playback. A VideoDurationTracker,
 * rebuilt by initDurationTracker for each new source, feeds watch time to VideoPlayLogManager and
 * drives the minute, recommend and 95% events. Resume positions are kept per video key in
 * progressMap and persisted as JSON in SpUtil.videoProgress.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.video

import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.example.libxhnet.SpUtil
import com.example.libxhnet.oldapi.bean.EBookParam
import com.example.libxhnet.oldapi.bean.LessonDetail
import com.example.libxhnet.oldapi.bean.NetLesson
import com.example.libxhnet.oldapi.bean.SensorBook
import com.example.libxhnet.oldapi.bean.VideoKnowledgeBean
import com.example.libxhnet.oldapi.bean.VideoMarkBean
import com.example.libxhnet.oldapi.bean.VideoNoteBean
import com.example.libxhnet.oldapi.bean.VideoParam
import com.example.libxhnet.utlis.FileUtils
import com.example.libxhutils.encrypt.AES
import com.example.libxhutils.encrypt.FileEnDecryptManager
import com.pelvivel.appcommon.base.LifeActivity
import com.pelvivel.appcommon.downloads.DownloadManager
import com.pelvivel.appcommon.jiekou.ReplayFloatingBridgeHolder
import com.pelvivel.appcommon.shence.SaUtil
import com.pelvivel.appcommon.widgets.ExitDialog
import com.pelvivel.libutils.app.BaseApp
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupPosition
import com.lxj.xpopup.interfaces.SimpleCallback
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView
import java.io.File
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.ceil
import org.jetbrains.anko.dip
import org.jetbrains.anko.runOnUiThread
import org.jetbrains.anko.toast
import org.json.JSONObject
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.dialog.ChooseMarkPointsDialog
import britetec.com.xinghuo_daying2.ui.netLesson.lesson.video.VideoDurationTracker
import britetec.com.xinghuo_daying2.ui.netLesson.lesson.video.VideoPlayLogManager
import britetec.com.xinghuo_daying2.ui.netLesson.myLesson.NetLessonsPresenter

/**
 * Open so a subclass can override playVideo; every intent extra below is read lazily on first
 * access, so each must already be on the intent that started the activity.
 */
open class VideoKaoyanActivity : LifeActivity<NetLessonsPresenter>() {

    private val title by lazy { intent.getStringExtra("title") ?: "" }
    private val page_name by lazy { intent.getStringExtra("page_name") ?: "" }
    /**
     * The as? casts give null when an extra is absent or has another type, which is why every use
     * of these params goes through safe calls.
     */
    val bookParam by lazy { intent.getSerializableExtra(EBOOK_PARAM) as? EBookParam }
    val videoParam by lazy { intent.getSerializableExtra(VIDEO_PARAM) as? VideoParam }
    private val levelKey by lazy { intent.getStringExtra("levelKey") ?: "" }
    private val netLesson by lazy { intent.getSerializableExtra(NET_LESSON) as? NetLesson }
    private val activityDetail by lazy { intent.getSerializableExtra(ACTIVITY_LESSON) as? LessonDetail }
    private val sensorBook by lazy { intent.getParcelableExtra<Parcelable>(SENSORSBOOK) as? SensorBook }
    /**
     * Playback rate last picked through player callback type 2, sent as course_speed in
     * saDotMinute; it starts at normal speed.
     */
    private var speed: Float = 1F
    /**
     * Whole seconds of watched time taken from the tracker's running total; it only feeds the
     * minute count and video_time, never the playback position.
     */
    private var stayTime: Float = 1F
    /**
     * True only when getResourceInfo2 gave no local file and the stream URL is played; it gates
     * the CDN success and failure events and the CDN fallback in onPlayError.
     */
    private var playInline: Boolean = false
    /**
     * Maps a video key to its last playback position in milliseconds, kept as a string; loaded in
     * configView, written and saved in onPause, read again in initVideo.
     */
    private var progressMap = mutableMapOf<String, String>()
    private var durationTracker: VideoDurationTracker? = null

    //打点
    private var progressUp: Boolean = false      // 进度超过95%标记
    /**
     * Cleared by initDot before each fetch of the video's marks, so a redraw after a delete starts
     * from an empty list.
     */
    internal val markList by lazy { arrayListOf<VideoMarkBean>() }

    //标记
    internal var currentMark: VideoMarkBean? = null
    /**
     * Built with a MarkPointReporter for this activity; handleEvent adds a dismiss listener that
     * hides the status bar again.
     */
    private val markPointsDialog by lazy {
        ChooseMarkPointsDialog(this, MarkPointReporter(this))
    }

    //笔记
    internal val kaoyanNoteFragment by lazy { KaoyanNoteFragment() }
    internal val kaoyanLookNoteFragment by lazy { KaoyanLookNoteFragment() }
    /**
     * True while a note panel is open; onResume leaves the video paused while it is set, and
     * closeNote or closeLookNote clear it.
     */
    var isNote = false

    //弹框
    var dotDelBubbleAttachPopup: DotDelBubbleAttachPopup? = null
    /**
     * The knowledge bubble being shown, if any; it is set to null in the bubble's onDismiss, and
     * player callback type 4 dismisses it.
     */
    var customBubbleAttachPopup: BasePopupView? = null
    /**
     * onResume resumes the player only while this flag and isNote are both false.
     */
    var showDialog = false                  // 判断弹窗是否被拦截

    //知识点
    private var videoKnowledgeBeans: ArrayList<VideoKnowledgeBean> = arrayListOf()
    /**
     * Second of the previous progress tick; starting at -1 lets a knowledge point at second 0 fire
     * on the first tick.
     */
    private var lastTime = -1

    /**
     * Minute of watched time last sent to saDotMinute, so each new minute is reported once.
     */
    private var oldTimeM = 0
    /**
     * Latest minute sent by saDotMinute, reused as dot_minute in saFinishView.
     */
    private var endDoMinute = 0
    /**
     * Set in onPrepared; until then the mark button iv_3 does nothing, because there is no
     * position to mark.
     */
    private var isPrepare = false
    /**
     * Count of CDNs given by getResourceInfo2; once cdnNumber reaches it, a playback error shows
     * exitDialog instead of switching again.
     */
    private var cdnMaxNumber = 0
    /**
     * Second of playback at which the recommend event fires; 0 turns it off.
     */
    private var recommendTime = 0
    private var hasRecommend = false
    /**
     * 1-based index of the CDN in use; setShenCe labels requests with 1 as first requests and all
     * higher numbers as retries.
     */
    var cdnNumber = 1
    var cdnType = ""
    var cdnName = ""
    /**
     * Sent together with cdnType to changeResourceInfo to ask for the next CDN.
     */
    private var resourcesKey = ""
    /**
     * Local playable path resolved by the startVideo worker thread; handle and initVideo read it,
     * and onDestroy may delete the file.
     */
    private var tempFilePath: String? = null

    /**
     * Shown when every CDN has failed; its action finishes the activity.
     */
    private val exitDialog: ExitDialog by lazy {
        ExitDialog(this) {
            finish()
        }
    }

    override fun getPresenter(): NetLessonsPresenter = NetLessonsPresenter(this)

    override fun getLayoutResId(): Int = R.layout.activity_video_kaoyan

    // 公共方法：获取课程Key（兼容新旧参数）
    private fun getCourseKey(): String {
        // Prefers videoParam.courseKey, then activityDetail.netcoursekey, else "". For example, an
        // empty courseKey with netcoursekey "c1" returns "c1".
        return videoParam?.courseKey.orEmpty().takeIf { it.isNotEmpty() }
            ?: activityDetail?.netcoursekey.orEmpty().takeIf { it.isNotEmpty() }
            ?: ""
    }

    // 公共方法：获取视频Key（兼容新旧参数）
    private fun getCatalogKey(): String {
        return videoParam?.key ?: ""
    }

    /**
     * Finds the playback position in milliseconds through a chain of fallbacks, for callers that
     * may run while the player is paused or finished.
     */
    private fun getVideoCurrentPosition(): Long {
        // currentPositionWhenPlaying can be 0 when the player is not playing, so a non-positive
        // value falls through to the manager's position; any exception there keeps the earlier
        // value.
        var position = findViewById<SparkVideoPlayerKaoyan>(R.id.video_player).currentPositionWhenPlaying
        if (position <= 0) {
            try {
                position = findViewById<SparkVideoPlayerKaoyan>(R.id.video_player).gsyVideoManager?.currentPosition ?: 0L
            } catch (_: Exception) {
            }
        }
        // 如果当前位置为 0 且已经播放完成，使用 mDuration
        if (position <= 0 && findViewById<SparkVideoPlayerKaoyan>(R.id.video_player).currentState == GSYVideoView.CURRENT_STATE_AUTO_COMPLETE) {
            position = findViewById<SparkVideoPlayerKaoyan>(R.id.video_player).mDuration.toLong()
        }
        return position
    }

    /**
     * Releases any earlier tracker first, so only one runs at a time; initData calls this, and so
     * does each initVideo, including restarts after a CDN switch.
     */
    private fun initDurationTracker() {
        durationTracker?.release()
        // Arguments in order: the position supplier, a playing check, a duration report callback
        // that gets a delta and a running total in milliseconds, and a per-tick callback that gets
        // the position.
        durationTracker = VideoDurationTracker(::getVideoCurrentPosition, {
            findViewById<SparkVideoPlayerKaoyan>(R.id.video_player).currentState == GSYVideoView.CURRENT_STATE_PLAYING
        }, { delta, total ->
            val courseKey = getCourseKey()
            val videoKey = getCatalogKey()

            Log.d("VideoKaoyanActivity", "onDurationReport: courseKey=$courseKey, catalogKey=$videoKey, resourceKey=, delta=${delta}ms, total=${total}ms")

            // Resource and unit keys go in empty; the delta in milliseconds is added under the
            // course, video and level keys.
            VideoPlayLogManager.recordDuration(courseKey, videoKey, "", levelKey, "", delta)
            // For example, a total of 125400 ms gives stayTime 125.
            stayTime = (total / 1000).toFloat()
        }, { position, _ ->
            val currentPosition = position.toInt()
            val duration = findViewById<SparkVideoPlayerKaoyan>(R.id.video_player).mDuration
            val songTime = currentPosition / 1000
            // Fires once when the playback second falls in [recommendTime, recommendTime + 5).
            // With recommendTime 120, a tick at seconds 120 to 124 fires it; a seek from 110 to
            // 130 with no tick in between skips it.
            if (recommendTime > 0 && recommendTime <= songTime && recommendTime + 5 > songTime && !hasRecommend) {
                hasRecommend = true
                saRecommend(recommendTime)
            }
            // The minute comes from watched time, not position: stayTime 125 gives minute 2. The
            // first report happens when stayTime reaches 60, because oldTimeM starts at 0.
            val minute = (stayTime / 60).toInt()
            if (oldTimeM != minute) {
                oldTimeM = minute
                saDotMinute(minute, songTime, if (duration > 0 && currentPosition * 100 / duration > 95) "2" else "1")
            }

            // 检测进度是否达到 95%，并记录播放日志
            if (!progressUp && duration > 0) {
                // Whole-number percent, so 95.9% still gives 95; the check needs at least 96. For
                // example, 5760000 of 6000000 ms gives 96 and sets the flag.
                val progress = currentPosition * 100 / duration
                // Once set, the flag is never cleared, so recordPlayLog runs at most once for the
                // activity's lifetime, even across tracker rebuilds.
                progressUp = progress > 95
                Log.d("VideoKaoyanActivity", "progressUp check: $progress%, progressUp=$progressUp")
                if (progressUp) {
                    recordPlayLog()
                }
            }
        }).apply {
            start()
        }
    }

    /**
     * Flushes the durations gathered by VideoPlayLogManager for the current course and video;
     * onFinished is passed through and may be null.
     */
    private fun reportVideoPlayLog(onFinished: ((Boolean) -> Unit)? = null) {
        // 使用公共方法获取参数
        val courseKey = getCourseKey()
        val videoKey = getCatalogKey()

        Log.d("VideoKaoyanActivity", "reportVideoPlayLog: courseKey=$courseKey, catalogKey=$videoKey")

        VideoPlayLogManager.report(courseKey, videoKey, "", levelKey, "", onFinished)
    }

    /**
     * Mutes the floating replay bridge and applies the full-screen immersion bar, hiding both
     * bars, before calling super.onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        ReplayFloatingBridgeHolder.bridge?.setMute(true)
        ImmersionBar.with(this)
            .fullScreen(true)
            .hideBar(BarHide.FLAG_HIDE_BAR)
            .statusBarColor(R.color.transparent)
            .statusBarDarkFont(false)
            .navigationBarColor(R.color.transparent)
            .keyboardEnable(true)
            .init()
        setFullScreen(true)
        super.onCreate(savedInstanceState)
    }

    /**
     * Restores saved positions, then resolves the video source; initNote runs whatever that lookup
     * does.
     */
    override fun configView() {

        try {
            // A parse failure is swallowed and leaves progressMap empty, so each video starts from
            // the beginning.
            val videoProgress = SpUtil.videoProgress
            if (videoProgress.isNotEmpty()) {
                progressMap = Gson().fromJson(videoProgress, object : TypeToken<MutableMap<String, String>>() {}.type)
            }
        } catch (e: Exception) {
        }

        videoParam?.let { video ->
            if (video.offline) {
                startVideo(video.path)
            } else
                presenter.getResourceInfo2(video.key, video.type, {
                    try {
                        // An empty recommendTime string gives 0, which turns the recommend event
                        // off.
                        it.recommendTime?.let { recommendTime1 ->
                            recommendTime = if (recommendTime1.isEmpty()) 0 else Integer.parseInt(recommendTime1)
                        }
                        cdnMaxNumber = Integer.parseInt(it.cdnNumber)
                        resourcesKey = it.resourcesKey
                        cdnType = it.cdnType
                        cdnName = it.cdnName
                        // Lookup order: key.sparkvideo under downloadPath, then key.sparkV under
                        // getDownloadPath3(), else the stream URL with playInline set. For
                        // example, if only .../k1.sparkV exists, that file is played.
                        var filePath = DownloadManager.downloadPath + "/" + video.key + ".sparkvideo"
                        val filePath3 = DownloadManager.getDownloadPath3() + "/" + video.key + ".sparkV"
                        if (filePath.isEmpty() || !File(filePath).exists()) {
                            if (filePath3.isNotEmpty() && File(filePath3).exists())
                                filePath = filePath3
                            else {
                                playInline = true
                                filePath = it.url
                            }
                        }

                        startVideo(filePath)
                    } catch (e: Exception) {
                    }
                }, {
                    // The failure callback acts only when the device is offline: it shows a
                    // network toast and still calls playVideo; other failures show nothing.
                    if (!NetworkUtils.isConnected()) {
                        toast("网络异常，请稍后再试。")
                        playVideo()
                    }
                })
        }

        initNote()
    }

    /**
     * Adds the write-note and view-note fragments to their containers; whether a panel shows is
     * then driven by the visibility of fl_note and fl_look_note.
     */
    private fun initNote() {
        supportFragmentManager.beginTransaction().add(R.id.fl_note, kaoyanNoteFragment).show(kaoyanNoteFragment).commit()
        supportFragmentManager.beginTransaction().add(R.id.fl_look_note, kaoyanLookNoteFragment).show(kaoyanLookNoteFragment).commit()
    }

    /** 关闭写笔记窗口 */
    fun closeNote() {
        isNote = false
        findViewById<FrameLayout>(R.id.fl_note).visibility = View.GONE
        findViewById<SparkVideoPlayerKaoyan>(R.id.video_player).onVideoResume()
    }

    /**
     * Goes from the write panel back to the view panel; isNote stays true and the video stays
     * paused.
     */
    fun closeEditNote() {
        findViewById<FrameLayout>(R.id.fl_note).visibility = View.GONE
        findViewById<FrameLayout>(R.id.fl_look_note).visibility = View.VISIBLE
        kaoyanLookNoteFragment.showLookNote()
    }

    /**
     * Same switch as closeEditNote(), but the view panel reopens on the given note.
     */
    fun closeEditNote(item: VideoNoteBean) {
        findViewById<FrameLayout>(R.id.fl_note).visibility = View.GONE
        findViewById<FrameLayout>(R.id.fl_look_note).visibility = View.VISIBLE
        kaoyanLookNoteFragment.showEditNote(item)
    }

    /** 关闭查看窗口 */
    fun closeLookNote() {
        isNote = false
        findViewById<FrameLayout>(R.id.fl_look_note).visibility = View.GONE
        findViewById<SparkVideoPlayerKaoyan>(R.id.video_player).onVideoResume()
    }

    /**
     * Shows the write panel over whatever else is visible and loads the note for editing; isNote
     * is not changed here.
     */
    fun editNote(item: VideoNoteBean) {
        findViewById<FrameLayout>(R.id.fl_note).visibility = View.VISIBLE
        kaoyanNoteFragment.editNote(item)
    }

    /**
     * An http URL goes straight to initVideo on the caller's thread. A local path is resolved on a
     * worker thread, which sets tempFilePath and then messages handle so that initVideo runs on
     * the main thread.
     */
    internal fun startVideo(mUrl: String?) {
        if (mUrl.isNullOrEmpty()) return
        if (mUrl.startsWith("http")) {
            initVideo(mUrl)
        } else {
            Thread {
                // Posted to the UI thread through the application, so the player manager's cache
                // setting is changed on the main thread.
                BaseApp.get().runOnUiThread {
                    GSYVideoManager.instance().setCloseCache(false)
                }

                // Keeps the leading slash: "/dl/k1.sparkvideo" gives "/k1.sparkvideo", which is
                // passed to AES.decryptFile as the output name.
                val title = mUrl.substring(mUrl.lastIndexOf("/"))
                val destDir = DownloadManager.getDownloadPath2()
                val file = File(mUrl)
                when {
                    // A .sparkvideo file encrypted with AES is decrypted into getDownloadPath2();
                    // a null result falls back to the original path, and an unencrypted file is
                    // played as is.
                    mUrl.contains(".sparkvideo") -> {
                        val out = DownloadManager.getDownloadPath2()
                        val inputFile = File(mUrl)
                        tempFilePath = if (AES.isVideoEncryptedWithAES(mUrl)) {
                            val outputFile = AES.decryptFile(inputFile, out, title)
                            if (outputFile != null) "file://" + outputFile else mUrl
                        } else {
                            mUrl
                        }
                    }

                    mUrl.contains(".sparkV") -> {
                        val inputDir = DownloadManager.getDownloadPath3()
                        val downloadInputFile = File(mUrl)
                        tempFilePath = mUrl
                    }

                    FileEnDecryptManager.getInstance().isEncrypt(mUrl) -> {
                        tempFilePath =
                            "file://" + FileEnDecryptManager.getInstance().decryptFile(mUrl)
                    }

                    else -> {
                        tempFilePath = mUrl
                    }
                }
                // The message number is not read; any message to handle continues playback setup.
                handle.sendEmptyMessage(1)
            }.start()
        }
    }

    var handle = Handler {
        // The worker thread sets tempFilePath before it sends the message, so it is non-null here.
        val tempPath = tempFilePath!!
        val playPath = when {
            tempPath.contains(".sparkvideo") -> tempPath.replace(".sparkvideo", ".mp4")
            tempPath.contains(".sparkV") -> tempPath.replace(".sparkV", ".mp4")
            else -> tempPath
        }
        // For any non-http path, initVideo sets up tempFilePath itself, so playPath only decides
        // which branch runs there.
        initVideo(playPath)
        true
    }

    /**
     * Builds a fresh tracker and the player's options and callbacks, restores the saved position,
     * sets up the source and starts playback in landscape.
     */
    private fun initVideo(videoUrl: String?) {
        initDurationTracker()
        GSYVideoOptionBuilder()
            .setDismissControlTime(10000)
            .setVideoAllCallBack(object : GSYSampleCallBack() {

                override fun onPrepared(url: String?, vararg objects: Any?) {
                    super.onPrepared(url, *objects)
                    // Durations are passed in seconds, so marks and knowledge points are drawn at
                    // time / duration along the bar.
                    initDot(
                        findViewById<SparkVideoPlayerKaoyan>(R.id.video_player).findViewById<RelativeLayout>(R.id.rl_dot),
                        findViewById<SparkVideoPlayerKaoyan>(R.id.video_player).duration / 1000F
                    )
                    initKnowledgePoints(
                        findViewById<SparkVideoPlayerKaoyan>(R.id.video_player).findViewById<RelativeLayout>(R.id.rl_knowledge_points),
                        findViewById<SparkVideoPlayerKaoyan>(R.id.video_player).duration / 1000F
                    )
                    isPrepare = true
                    // Prefers the restored lastProgress, else the current position, so the tracker
                    // is anchored at the point where playback actually starts.
                    val seekTo = if (findViewById<SparkVideoPlayerKaoyan>(R.id.video_player).lastProgress > 0) {
                        findViewById<SparkVideoPlayerKaoyan>(R.id.video_player).lastProgress.toLong()
                    } else getVideoCurrentPosition()
                    durationTracker?.resetAnchor(seekTo)
                    durationTracker?.onPlay(seekTo)
                    try {
                        // Only a streamed source logs a successful CDN request; the URL and the
                        // current CDN name go with it.
                        if (playInline) {
                            setShenCe(true, url.toString(), cdnNumber, cdnName)
                        }
                    } catch (e: Exception) {
                    }
                }

                override fun onClickResume(url: String?, vararg objects: Any?) {
                    super.onClickResume(url, *objects)
                    durationTracker?.onPlay()
                }

                override fun onClickResumeFullscreen(url: String?, vararg objects: Any?) {
                    super.onClickResumeFullscreen(url, *objects)
                    durationTracker?.onPlay()
                }

                override fun onClickStop(url: String?, vararg objects: Any?) {
                    super.onClickStop(url, *objects)
                    durationTracker?.onPause()
                }

                override fun onClickStopFullscreen(url: String?, vararg objects: Any?) {
                    super.onClickStopFullscreen(url, *objects)
                    durationTracker?.onPause()
                }

                // Reports completion at the full duration, clamped to at least 0, then flushes the
                // play log.
                override fun onAutoComplete(url: String?, vararg objects: Any?) {
                    super.onAutoComplete(url, *objects)
                    durationTracker?.onComplete(findViewById<SparkVideoPlayerKaoyan>(R.id.video_player).mDuration.toLong().coerceAtLeast(0))
                    reportVideoPlayLog()
                }

                // For a streamed source, logs the failure and either tries the next CDN or gives
                // up. With cdnMaxNumber 3, errors on CDN 1 and 2 each fetch a new URL; an error on
                // CDN 3 shows exitDialog and sends the all-failed event.
                override fun onPlayError(url: String?, vararg objects: Any?) {
                    super.onPlayError(url, *objects)
                    durationTracker?.onPause()
                    if (playInline) {
                        try {
                            // objects[0] holds the error detail when present; if reading it
                            // throws, the failure is logged with an empty error.
                            setShenCe(false, url.toString(), cdnNumber, cdnName, objects[0].toString())
                        } catch (e: Exception) {
                            setShenCe(false, url.toString(), cdnNumber, cdnName, "")
                        }
                        if (cdnNumber == cdnMaxNumber) {
                            exitDialog.show()
                            SaUtil.saCDNAllFail()
                        } else {
                            // cdnNumber is raised in the callback before startVideo, so the next
                            // success or failure is labelled as a retry.
                            presenter.changeResourceInfo(resourcesKey, cdnType) { info ->
                                // 切换到下一个CDN重新播放
                                cdnNumber++
                                cdnName = info.cdnName
                                startVideo(info.url)
                            }
                        }
                    }
                }
            })
            .build(findViewById<SparkVideoPlayerKaoyan>(R.id.video_player))

        videoParam?.apply {
            // A key with no saved entry gives 0; a positive value becomes the player's
            // lastProgress and re-anchors the tracker at it.
            val progress = progressMap[key]?.toInt() ?: 0
            findViewById<SparkVideoPlayerKaoyan>(R.id.video_player).lastProgress = progress
            if (progress > 0) {
                durationTracker?.resetAnchor(progress.toLong())
            }
        }

        val title = videoParam?.name ?: ""
        // Callers never pass null: startVideo returns on null or empty, and handle always passes a
        // string.
        if (videoUrl!!.startsWith("http"))
            findViewById<SparkVideoPlayerKaoyan>(R.id.video_player).setUp(videoUrl, true, title)
        else if (tempFilePath != null) {
            findViewById<SparkVideoPlayerKaoyan>(R.id.video_player).setUp(tempFilePath, true, title)
        } else {
            // A path that is neither http nor resolved into tempFilePath cannot be played, so the
            // activity shows an error and goes back.
            toast("未知错误")
            onBackPressed()
        }
        findViewById<SparkVideoPlayerKaoyan>(R.id.video_player).setIsTouchWiget(true)

        playVideo()
    }


    /**
     * The request is labelled first or retry from cdnNumber (1 is first) and success or failure
     * from b.
     */
    private fun setShenCe(b: Boolean, url: String, cdnNumber: Int, cdnName: String, error: String = "") = SaUtil.saCDNRequest(
        url, if (cdnNumber == 1) "首次请求" else "重试请求", if (b) "成功" else "失败", cdnName, error
    )

    /**
     * Clears markList and fetches this video's marks; InitDotMarkHandler gets the dot layout and
     * the duration in seconds for drawing.
     */
    internal fun initDot(dot: RelativeLayout, duration: Float) {
        markList.clear()
        videoParam?.let {
            presenter.getVideoMark(it.key, InitDotMarkHandler(dot, this, duration))
        }
    }

    /**
     * After the server confirms a delete, its message is shown and every mark is fetched and drawn
     * again.
     */
    internal fun delMark(key: String) {
        presenter.deleteVideoMark(key, { msg ->
            ToastUtils.showLong(msg)
            initDot(findViewById<SparkVideoPlayerKaoyan>(R.id.video_player).findViewById<RelativeLayout>(R.id.rl_dot),
                findViewById<SparkVideoPlayerKaoyan>(R.id.video_player).duration / 1000.0F)
        })
    }

    /**
     * Fetches this video's knowledge points and draws one dot for each on the progress bar.
     */
    private fun initKnowledgePoints(knowledgePoints: RelativeLayout, duration: Float) {
        videoParam?.let {
            presenter.getVideoKnowledge(it.key, { knowledge ->
                videoKnowledgeBeans = knowledge.list
                // Posted so that the layout's width is measured before the positions are computed.
                knowledgePoints.post {
                    knowledgePoints.removeAllViews()
                    // Maps a fraction of 0..1 onto the width minus 20 dp, rounds it, then adds 6
                    // dp. At density 2 with a width of 1000 px, 0.5 gives (960 * 0.5 + 0.5) → 480,
                    // plus 12 gives 492 px.
                    fun pointPx(point: Float): Int {
                        return (

                                // 均匀撑开
                                ((knowledgePoints.width - dip(8) - dip(12)) * point + .5F).toInt()

                                + dip(6)

                                )
                    }

                    // The fraction is the point's second over the duration in seconds, floored to
                    // two decimals: 93 s of 600 s gives 0.155, then 0.15.
                    videoKnowledgeBeans.forEach { bean ->
                        val f = bean.time.toInt() / duration

                        val point = getFloatNoMoreThanTwoDigits(f)
                        getFloatNoMoreThanTwoDigits1(f)
                        ImageView(this).apply {
                            setImageResource(R.drawable.point_w_8_fff)
                            layoutParams = LinearLayout.LayoutParams(dip(8), dip(8)).apply {
                                // 0 sits at 6 dp without pointPx; 1 uses pointPx like the points
                                // between.
                                leftMargin = when (point) {
                                    0F -> dip(6)

                                    1F -> pointPx(point)

                                    else -> pointPx(point)
                                }
                            }
                            // A tap shows a bubble with the point's name under the dot; the
                            // bubble's action opens the analysis popup with isPlay false, so the
                            // video stays paused after it closes.
                            setOnClickListener {
                                val popup = CustomBubbleAttachPopup(this@VideoKaoyanActivity, bean.name)
                                customBubbleAttachPopup = XPopup.Builder(this@VideoKaoyanActivity)
                                    .isDestroyOnDismiss(true)
                                    .atView(this)
                                    .isCenterHorizontal(true)
                                    .hasShadowBg(false)
                                    .popupPosition(PopupPosition.Bottom)
                                    .hasStatusBar(false)
                                    .hasNavigationBar(false)
                                    .setPopupCallback(object : SimpleCallback() {
                                        override fun onDismiss(popupView: BasePopupView?) {
                                            super.onDismiss(popupView)
                                            customBubbleAttachPopup = null
                                        }
                                    })
                                    .asCustom(popup)
                                    .show()
                                popup.setOnToClickListener {
                                    showKnowledge(bean, false)
                                }
                            }
                        }.let { knowledgePoints.addView(it) }
                    }
                }
            })
        }
    }

    /**
     * Pauses, captures the current frame, fetches the question analysis and shows it in a popup
     * that back press never closes. With isPlay true, as for the automatic popup, a touch outside
     * closes it and dismissing or its own action resumes playback.
     */
    private fun showKnowledge(data: VideoKnowledgeBean, isPlay: Boolean) {
        findViewById<SparkVideoPlayerKaoyan>(R.id.video_player).onVideoPause()
        findViewById<SparkVideoPlayerKaoyan>(R.id.video_player).taskShotPic { bitmap ->
            presenter.questionAnalyze(data.questionKey, data.questionType) { t ->
                XPopup.Builder(this@VideoKaoyanActivity)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(isPlay)
                    .isDestroyOnDismiss(true)
                    .setPopupCallback(object : SimpleCallback() {
                        override fun onDismiss(popupView: BasePopupView?) {
                            if (isPlay) findViewById<SparkVideoPlayerKaoyan>(R.id.video_player).onVideoResume()
                        }
                    })
                    .asCustom(KnowledgePointsPopup(this@VideoKaoyanActivity, bitmap, t) {
                        if (isPlay) findViewById<SparkVideoPlayerKaoyan>(R.id.video_player).onVideoResume()
                    }).show()
            }
        }
    }

    /**
     * 取得小数后两位（向下取整）
     */
    fun getFloatNoMoreThanTwoDigits(number: Float) = DecimalFormat("#.##", DecimalFormatSymbols(Locale.US)).apply { roundingMode = RoundingMode.FLOOR }.format(number).toFloat()

    /**
     * Like getFloatNoMoreThanTwoDigits with three decimals, floored: 0.12389 gives 0.123.
     * Locale.US keeps '.' as the decimal sign, so toFloat can parse the formatted text.
     */
    fun getFloatNoMoreThanTwoDigits1(number: Float) = DecimalFormat("#.###", DecimalFormatSymbols(Locale.US)).apply { roundingMode = RoundingMode.FLOOR }.format(number).toFloat()

    /**
     * Each call makes a new OrientationUtils locked to landscape and starts the player in
     * landscape; the player's back action goes to onBackPressed.
     */
    open fun playVideo() {
        val orientationUtils = OrientationUtils(this, findViewById<SparkVideoPlayerKaoyan>(R.id.video_player))
        orientationUtils.isOnlyRotateLand = true
        findViewById<SparkVideoPlayerKaoyan>(R.id.video_player).startWithLand(orientationUtils) {
            onBackPressed()
        }
    }

    /**
     * Starts the Sensors timer that saFinishView ends, creates a tracker and, when a levelKey is
     * given, records the start of the play log.
     */
    override fun initData() {
        super.initData()
        SensorsDataAPI.sharedInstance().trackTimerStart("finish_watch_course_video")
        initDurationTracker()
        recordPlayLog1()
    }

    /**
     * Wires the mark dialog, the player's option callback, the three note and mark buttons and the
     * progress listener.
     */
    override fun handleEvent() {
        super.handleEvent()

        // 标记弹框关闭后重新隐藏状态栏
        markPointsDialog.setOnDismissListener {
            refreshHideBar()
        }
        // 回调
        findViewById<SparkVideoPlayerKaoyan>(R.id.video_player).setCallback(object : SparkVideoPlayerKaoyan.OptionCallback {
            // Type 1 is a seek, with the target position in cSpeed; 2 is a speed change; 3 is
            // play/pause; 4 asks to dismiss the knowledge bubble.
            override fun callBack(type: Int, cSpeed: Float) {
                when (type) {
                    1 -> {
                        saOption("拖动进度")
                        // 拖动进度触发，立即记录当次观看时长
                        val targetPos = cSpeed.toLong()
                        val currentPos = getVideoCurrentPosition()
                        durationTracker?.onSeek(targetPos, currentPos)
                    }

                    2 -> {
                        speed = cSpeed

                        saOption("倍速选择(${cSpeed}x)")
                    }

                    3 -> {
                        saOption("播放/暂停")
                        // The state is read after the player has toggled, so PLAYING means
                        // playback has just resumed.
                        when (findViewById<SparkVideoPlayerKaoyan>(R.id.video_player).currentState) {
                            GSYVideoView.CURRENT_STATE_PLAYING -> {
                                durationTracker?.onPlay()
                            }

                            GSYVideoView.CURRENT_STATE_PAUSE -> {
                                durationTracker?.onPause()
                            }

                            else -> {
                            }
                        }
                    }
                    4 -> {
                        customBubbleAttachPopup?.takeIf { it.isShow }?.dismiss()
                    }
                }
            }
        })

        // Toggles the write-note panel. Opening it pauses, captures the frame, saves it,
        // compresses it with Luban (files under 300 KB are left as they are) and hands the result
        // to the note fragment. Closing it here does not resume playback.
        findViewById<ImageView>(R.id.iv_1).setOnClickListener {
            if (findViewById<FrameLayout>(R.id.fl_note).visibility == View.VISIBLE) {
                isNote = false
                findViewById<FrameLayout>(R.id.fl_note).visibility = View.GONE
            } else {
                findViewById<SparkVideoPlayerKaoyan>(R.id.video_player).onVideoPause()
                findViewById<SparkVideoPlayerKaoyan>(R.id.video_player).taskShotPic({ bitmap ->
                    val file = FileUtils.saveToFile(bitmap)
                    Luban.with(BaseApp.get()).load(listOf(file)).ignoreBy(300).setCompressListener(object : OnCompressListener {
                        override fun onSuccess(file: File?) {
                            findViewById<SparkVideoPlayerKaoyan>(R.id.video_player).onVideoPause()
                            isNote = true
                            kaoyanNoteFragment.doNote(BitmapFactory.decodeFile(file?.absolutePath))
                            findViewById<FrameLayout>(R.id.fl_note).visibility = View.VISIBLE
                        }

                        override fun onStart() {
                        }

                        override fun onError(e: Throwable?) {
                            e?.printStackTrace()
                            snackBar("压缩失败${e?.message}")
                        }

                    }).launch()
                }, false)
            }
        }

        // Opens the view-note panel only when the video has notes; otherwise it shows a short
        // message and keeps playing.
        findViewById<ImageView>(R.id.iv_2).setOnClickListener {
            videoParam?.let {
                presenter.getVideoNote(it.key) { t ->
                    if (t.list.isNotEmpty()) {
                        findViewById<SparkVideoPlayerKaoyan>(R.id.video_player).onVideoPause()

                        isNote = true
                        findViewById<FrameLayout>(R.id.fl_look_note).visibility = View.VISIBLE
                        kaoyanLookNoteFragment.showLookNote1(t.list)
                    } else {
                        snackBar("暂无笔记")
                    }
                }
            }
        }

        // Seeds the mark dialog with the current position in milliseconds before showing it.
        findViewById<ImageView>(R.id.iv_3).setOnClickListener {
            if (isPrepare) {
                markPointsDialog.setTime(findViewById<SparkVideoPlayerKaoyan>(R.id.video_player).gsyVideoManager.currentPosition)
                markPointsDialog.show()
            }
        }

        // For each tick, a knowledge point whose second equals the current second pauses the video
        // and opens its popup. lastTime stops repeats within that second: for a point at 30 s, a
        // tick at 30.2 s fires and one at 30.7 s does not; seeking back to 30 s fires again.
        findViewById<SparkVideoPlayerKaoyan>(R.id.video_player).setGSYVideoProgressListener { progress, secProgress, currentPosition, duration ->
            val songTime = currentPosition / 1000
            for (bean in videoKnowledgeBeans) {
                if (bean.time.toInt() == songTime.toInt() && (lastTime != songTime.toInt())) {
                    showKnowledge(bean, true)
                    findViewById<SparkVideoPlayerKaoyan>(R.id.video_player).onVideoPause()
                    break
                }
            }
            lastTime = songTime.toInt()
        }
    }

    /**
     * Hides only the status bar, unlike onCreate, which hides both bars.
     */
    fun refreshHideBar() {
        ImmersionBar.with(this)
            .fullScreen(true)
            .statusBarColor(R.color.transparent)
            .statusBarDarkFont(false)
            .hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init()
    }

    /**
     * Set in onResume and reset in onPause, so each pause measures only the time since the last
     * resume.
     */
    private var startTime: Long = 0
    override fun onResume() {
        super.onResume()
        startTime = System.currentTimeMillis()
        if (!showDialog && !isNote) {
            findViewById<SparkVideoPlayerKaoyan>(R.id.video_player).onVideoResume()
        }
        // The tracker resumes only if the player is actually playing after the resume call.
        if (findViewById<SparkVideoPlayerKaoyan>(R.id.video_player).currentState == GSYVideoView.CURRENT_STATE_PLAYING) {
            durationTracker?.onPlay()
        }
    }

    /**
     * For book videos, the seconds since onResume are rounded up and posted: 61.2 s gives "62.0".
     * The tracker is paused and the log flushed before super.onPause; the position is then saved.
     */
    override fun onPause() {
        //记录退出时间，进入时间，书id ,章节id

        val end = System.currentTimeMillis()
        if (!bookParam?.bookKey.isNullOrEmpty()) {
            val hashMap = hashMapOf<String, String>()
            hashMap["bussinessKey"] = bookParam?.bookKey ?: ""
            hashMap["time"] = ceil((end - startTime) / 1000.0).toString()
            hashMap["catalogKey"] = bookParam?.catalogKey ?: ""
            presenter.postRecordDduration(hashMap) {}
        }
        startTime = end
        durationTracker?.onPause()
        reportVideoPlayLog()
        super.onPause()

        findViewById<SparkVideoPlayerKaoyan>(R.id.video_player).onVideoPause()
        videoParam?.let {
            // The whole map is written back as JSON, so positions for other video keys are kept.
            progressMap[it.key] = "${findViewById<SparkVideoPlayerKaoyan>(R.id.video_player).currentPositionWhenPlaying}"
            SpUtil.videoProgress = Gson().toJson(progressMap)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * The finish event is sent first, while the player still knows its duration and position. The
     * tracker is released before the final report, then the player and its callbacks are released.
     */
    override fun onDestroy() {
        saFinishView()
        durationTracker?.release()
        durationTracker = null
        reportVideoPlayLog { }

        GSYVideoManager.releaseAllVideos()
        findViewById<SparkVideoPlayerKaoyan>(R.id.video_player).releaseOU()
        findViewById<SparkVideoPlayerKaoyan>(R.id.video_player).setVideoAllCallBack(null)
        // The temp file is deleted on a background thread, only when the installed version code is
        // below 204 and a temp path was resolved.
        if (AppUtils.getAppVersionCode() < 204 && tempFilePath != null) {
            Thread {
                FileUtils.deleteFile(File(tempFilePath!!))
            }.start()
        }
        super.onDestroy()
    }

    /**
     * Builds the shared analytics properties. Lesson fields come first, then netLesson fields,
     * then the video-course source. sensorBook fields overwrite commodity_type, commodity_id,
     * commodity_name, source_video_courses and period_id, and period_type and period_name are
     * always set.
     */
    private fun saProperty(
        activityDetail: LessonDetail?,
        netLesson: NetLesson?,
        title: String,
        tab: String,
    ) = JSONObject().apply {
        activityDetail?.let {
            put("course_id", it.netcoursekey)
            put("commodity_id", it.netcoursekey)
            put("course_name", it.title)
            put("commodity_name", it.title)
            put("commodity_type", "网课")
            put(
                "Course_type", "单纯网课".let {
                    // netCaperType codes 1, 5, 10 and 15 map to their course-type labels; any
                    // other value keeps the plain online-course label.
                    when (activityDetail.netCaperType) {
                        "1" -> "预付金课"
                        "5" -> "联报课"
                        "10" -> "拼团课"
                        "15" -> "预约课"
                        else -> it
                    }
                }
            )
            put("is_live", (activityDetail.form == "1"))
            put("course_validity", activityDetail.endTime)
            put("original_price", activityDetail.price ?: "0")
            put("current_price", activityDetail.disprice ?: "0")
            put("internal_name_online_course", activityDetail.privateName ?: "")
        }

        netLesson?.let {
            put("teacher_name", it.teacher)
            put("charge_type", if ("0" == it.chargeType) "免费" else "付费")
            put("period_id", it.periodId)
        }
        if (activityDetail != null || netLesson != null) {
            put("source_video_courses", "网课")
        }

        sensorBook?.let {
            put("commodity_type", "图书配套")
            put("source_video_courses", "图书配套")
            put("book_matching_id", it.book_matching_id)
            put("commodity_id", it.book_matching_id)
            put("commodity_name", it.book_matching_name)
            put("book_matching_name", it.book_matching_name)
            put("period_id", videoParam?.key)
        }

        put("period_type", tab)
        put("period_name", title)
    }

    private fun saStartView() {
        try {
            val activityDetail = activityDetail
            val netLesson = netLesson
            val title = videoParam?.name ?: ""
            val jsonObject = saProperty(activityDetail, netLesson, title, "录播小节")

            videoParam?.let {
                jsonObject.put("seek_time", progressMap[it.key]?.toInt() ?: 0)
            }
            jsonObject.put("total_time", findViewById<SparkVideoPlayerKaoyan>(R.id.video_player).duration / 1000)
            SensorsDataAPI.sharedInstance().track("start_watch_course_video", jsonObject)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Ends the timer started in initData, sending the last reported minute, total seconds, watched
     * seconds and the current second; video_location is added only when page_name is non-empty.
     */
    private fun saFinishView() {
        try {
            val activityDetail = activityDetail
            val netLesson = netLesson
            val title = videoParam?.name ?: ""
            val jsonObject = saProperty(activityDetail, netLesson, title, "录播小节")
            jsonObject.put("dot_minute", endDoMinute)

            if (!page_name.isNullOrEmpty()) {
                jsonObject.put("video_location", page_name)
            }
            jsonObject.put("total_time", findViewById<SparkVideoPlayerKaoyan>(R.id.video_player).duration / 1000)
            jsonObject.put("video_time", stayTime)
            jsonObject.put("seek_time", findViewById<SparkVideoPlayerKaoyan>(R.id.video_player).gsyVideoManager.currentPosition / 1000)

            SensorsDataAPI.sharedInstance().trackTimerEnd("finish_watch_course_video", jsonObject)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each player option is sent as a watch_click timer end, with the button name and the total
     * seconds.
     */
    private fun saOption(btnName: String) {
        try {
            val activityDetail = activityDetail
            val netLesson = netLesson
            val title = videoParam?.name ?: ""
            val jsonObject = saProperty(activityDetail, netLesson, title, "录播小节")
            jsonObject.put("button_name", btnName)
            jsonObject.put("operation_type", "播放调节")
            jsonObject.put("total_time", findViewById<SparkVideoPlayerKaoyan>(R.id.video_player).duration / 1000)
            SensorsDataAPI.sharedInstance().trackTimerEnd("watch_click", jsonObject)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sent only when the video came with a lesson, activity lesson or book.
     */
    private fun saRecommend(time: Int) {
        if (netLesson == null && activityDetail == null && sensorBook == null) return
        try {
            val activityDetail = activityDetail
            val netLesson = netLesson
            val title = videoParam?.name ?: ""
            val jsonObject = saProperty(activityDetail, netLesson, title, "录播小节")
            jsonObject.put("recommend_time", "$time")
            SensorsDataAPI.sharedInstance().track("course_video_recommend", jsonObject)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stores the minute for saFinishView, then sends the minute, the current second and the speed,
     * all as strings.
     */
    private fun saDotMinute(dotMinute: Int, seekTime: Int, schedule: String) {
        try {
            endDoMinute = dotMinute

            val activityDetail = activityDetail
            val netLesson = netLesson
            val title = videoParam?.name ?: ""
            val jsonObject = saProperty(activityDetail, netLesson, title, "录播小节")
            jsonObject.put("dot_minute", "$dotMinute")
            jsonObject.put("seek_time", "$seekTime")
            jsonObject.put("course_speed", "$speed")
            SensorsDataAPI.sharedInstance().track("minute_course_video", jsonObject)
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    /**
     * Records that the video reached 95%, with schedule "1". It needs a lesson, activity lesson or
     * book, a course key and a video key.
     */
    private fun recordPlayLog() {
        if (netLesson == null && activityDetail == null && sensorBook == null) return
        videoParam?.let {
            // Needs a course key, from videoParam or the lesson, and a video key on videoParam.
            if (getCourseKey().isNotEmpty() && !it.key.isNullOrEmpty()) {
                presenter.recordPlayLog(mutableMapOf<String, String>().apply {
                    set("courseKey", getCourseKey())
                    set("videoKey", getCatalogKey())
                    set("schedule", "1")
                    set("levelKey", levelKey)
                })
            }
        }
    }

    /**
     * Records the start of viewing without a schedule, only when a levelKey and both keys are
     * present.
     */
    fun recordPlayLog1() {
        if (levelKey.isEmpty()) return
        videoParam?.let {
            if (getCourseKey().isNotEmpty() && !it.key.isNullOrEmpty()) {
                presenter.recordPlayLog(mutableMapOf<String, String>().apply {
                    set("courseKey", getCourseKey())
                    set("videoKey", getCatalogKey())
                    set("levelKey", levelKey)
                })
            }
        }
    }

    fun recordPlayLog0(timer1: Int) {

    }

    /**
     * Intent extra names for the serializable and parcelable params; title, page_name and levelKey
     * use literal names instead.
     */
    companion object {
        val NET_LESSON = "netLesson"
        val ACTIVITY_LESSON = "activityLesson"
        val SENSORSBOOK = "SensorsBook"
        val VIDEO_PARAM = "VideoParam"
        val EBOOK_PARAM = "EBookParam"
    }
}
