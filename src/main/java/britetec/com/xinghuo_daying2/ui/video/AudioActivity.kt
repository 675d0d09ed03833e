/*
 * Plays a list of audio resources and shows their lyrics line by line, with English and Chinese
 * display modes, a bottom control bar and an advert banner that floats over the page. initData
 * reads the playlist as JSON from MMKV and hands it to AudioPlayerManager with the start index
 * from the intent. From then on every PlayStatusLiveData emission refreshes the play button,
 * progress, title, playback mode and lyrics, and user taps are forwarded back to
 * AudioPlayerManager. The flags isSwitchingTrack and isExiting, together with the visibility of
 * the loading overlay, decide whether the banner may appear. EventBus delivers analytics and
 * shutdown-timer events between configView and onDestroy, and the back path reports progress,
 * stops the player and clears the stored playlist.
 */
package britetec.com.xinghuo_daying2.ui.video

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.media3.common.Player
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.libxhnet.EventMsg2
import com.example.libxhnet.SaEvent
import com.example.libxhnet.SaType
import com.example.libxhnet.ShutdownTimerEvent
import com.example.libxhnet.oldapi.bean.Advert
import com.example.libxhnet.oldapi.bean.BookRes
import com.example.libxhnet.oldapi.bean.DownloadBean
import com.example.libxhnet.oldapi.bean.GradeBean
import com.example.libxhnet.oldapi.bean.LrcRow
import com.example.libxhnet.oldapi.bean.SensorBook
import com.example.libxhnet.utlis.DateUtil
import com.example.libxhnet.utlis.FileUtils
import com.example.libxhutils.widgets.LinearTopSmoothScroller
import com.example.libxhutils.widgets.LxBlurView
import com.pelvivel.appcommon.base.LifeDragViewActivity
import com.pelvivel.appcommon.downloads.DownloadManager
import com.pelvivel.appcommon.ext.getDp
import com.pelvivel.appcommon.jiekou.Banner2Detail
import com.pelvivel.appcommon.jiekou.ReplayFloatingBridgeHolder
import com.pelvivel.appcommon.utils.ToastUtils
import com.pelvivel.appcommon.widgets.DragFloatView2
import com.pelvivel.appcommon.widgets.ShareDialog
import com.pelvivel.libglide47.base.GlideImageView
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.kongzue.dialog.v3.MessageDialog
import com.liulishuo.filedownloader.BaseDownloadTask
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

import eightbitlab.com.blurview.BlurAlgorithm
import eightbitlab.com.blurview.RenderEffectBlur
import eightbitlab.com.blurview.RenderScriptBlur

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity
import org.json.JSONObject

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.book.SentenceListenActivity
import britetec.com.xinghuo_daying2.ui.dialog.SpeedDialog
import britetec.com.xinghuo_daying2.ui.dialog.TextSizeDialog
import britetec.com.xinghuo_daying2.ui.dialog.TimerDialog
import britetec.com.xinghuo_daying2.ui.listen.ListDialog
import britetec.com.xinghuo_daying2.ui.netLesson.myLesson.NetLessonsPresenter
import britetec.com.xinghuo_daying2.ui.video.AudioPlayerManager.PlaybackMode
import britetec.com.xinghuo_daying2.ui.video.adapter.AudioEnChAdapter

/**
 * NetLessonsPresenter supplies the advert, listen-banner and collection requests used below.
 */
class AudioActivity : LifeDragViewActivity<NetLessonsPresenter>() {


    override fun getPresenter() = NetLessonsPresenter(this)

    /**
     * Keys of the intent extras that the lazy properties below read.
     */
    companion object {
        val DATA = "data"
        val POSITION = "position"
        val SUPPORT_NAME = "supportName"
        val SUPPORT_KEY = "supportKey"
        val CAN_DOWNLOAD = "canDownload"
        val RESOURCE_TYPE = "resource_type"
        val COURSE_KEY = "course_key"
        val CATALOG_KEY = "catalog_key"
        val SENSORBOOK = "SensorBook"
        val ADV_TYPE = "ADV_TYPE"
    }

    /**
     * Index into the stored playlist where playback starts; defaults to 0 when the extra is
     * absent.
     */
    private val position by lazy { intent.getIntExtra(POSITION, 0) }
    /**
     * When blank, saved downloads are filed under "图书", otherwise under "网课".
     */
    val supportName: String by lazy { intent.getStringExtra(SUPPORT_NAME) ?: "" }
    /**
     * When non-empty, this key overrides the current resource's supportingKey for collecting and
     * for download bookkeeping.
     */
    val supportKey: String by lazy { intent.getStringExtra(SUPPORT_KEY) ?: "" }
    /**
     * Defaults to true. The download icon also needs the resource's downloadFlag to be "1" before
     * it shows.
     */
    val canDownload by lazy { intent.getBooleanExtra(CAN_DOWNLOAD, true) }

    // 未传入时默认为 "2"
    val resourceType: String by lazy { intent.getStringExtra(RESOURCE_TYPE) ?: "2" }
    /**
     * A non-empty courseKey is what makes onDestroy report a play log.
     */
    val courseKey: String by lazy { intent.getStringExtra(COURSE_KEY) ?: "" }
    val catalogKey: String by lazy { intent.getStringExtra(CATALOG_KEY) ?: "" }

    /**
     * The book the audio belongs to (a Serializable SensorBook); any other type is treated as absent.
     */
    val bookDetail: SensorBook? by lazy { intent.getSerializableExtra(SENSORBOOK) as? SensorBook }

    /**
     * The resource from the last status emission. updateTitleAndInfo compares against it to detect
     * a track change, and download, collect, share and sentence-listen all act on it.
     */
    internal var currentRes: BookRes? = null
    /**
     * True while the user drags the lyric list and for 3 seconds after scrolling stops. While
     * true, updateLrc skips its auto-scroll.
     */
    private var isTouch = false

    // UI 组件
    private var toolbar: Toolbar? = null
    private var rlcl1: ConstraintLayout? = null
    private var rlv_ch_en: RecyclerView? = null
    private var layout_empty_load: View? = null
    private var img_en2ch2: ImageView? = null
    private var tvListen: TextView? = null
    private var img_share: ImageView? = null
    private var tv_title1: TextView? = null
    private var lrc_empty: View? = null
    private var img_en2ch: ImageView? = null
    private var ll2220: LxBlurView? = null
    private var img_collect: ImageView? = null
    var img_download: ImageView? = null
    private var drag_float2: DragFloatView2? = null

    // 底部控制栏组件
    private var audioBottom: View? = null
    private var progressBar: SeekBar? = null
    private var tvTime: TextView? = null
    private var tvDuration: TextView? = null
    private var llSort: LinearLayout? = null
    private var imgSort: ImageView? = null
    private var tvSort: TextView? = null
    private var llSpeed: LinearLayout? = null
    private var imgSpeed: ImageView? = null
    private var tvSpeed: TextView? = null
    private var llPre: LinearLayout? = null
    private var llPlay: LinearLayout? = null
    private var imgPlay: ImageView? = null
    private var llNext: LinearLayout? = null
    private var llClose: LinearLayout? = null
    private var imgClose: ImageView? = null
    private var tvClose: TextView? = null
    private var llList: LinearLayout? = null
    private var imgList: ImageView? = null
    private var imgSize: ImageView? = null

    /**
     * The same instance serves as the RecyclerView's layout manager and answers the visible-range
     * queries in updateLrc.
     */
    private val mLayoutManager by lazy { LinearLayoutManager(this) }
    private val enChAdapter by lazy(AudioActivityEnChAdapterFactory)
    /**
     * Lyric display mode: 1 shows both languages, 2 English, 3 Chinese, 4 the second file.
     * set_ench_icon1 advances it and set_ench_icon draws the matching icon.
     */
    private var ench_icon = 1
    /**
     * Set to the opposite of hasValidUrl2, so a value of true means the current resource has no
     * second lyric file.
     */
    private var ench_icon2 = false
    private var hasValidUrl2 = false // 当前资源是否有第二份歌词
    internal var isSwitchingTrack = false // 正在切换音频，期间不显示浮层

    private var floatViewBanner: View? = null
    private var imgFlotViewClose: ImageView? = null
    private var tvAction: TextView? = null
    private var tvContent: TextView? = null
    private var isExiting: Boolean = false // 是否已经在退出流程中，避免事件回调重新显示浮层
    /**
     * Filled asynchronously by getBottomBanner. While it is null or empty, showFloatView returns
     * early, and only the first entry is ever shown.
     */
    private var advertisementList: List<Advert>? = null

    /**
     * Parsed playlist. It also serves the list dialog, the SaEvent lookup by position and the
     * saveDownload lookup by task tag.
     */
    private var bookres: List<BookRes>? = null
    private val timerDialog: TimerDialog by lazy { TimerDialog(this) { setTimer(it) } }
    /**
     * The lazy block captures bookres when the dialog is first opened, which is after initData has
     * parsed it.
     */
    private val listDialog: ListDialog by lazy {
        ListDialog(this, bookres) { position ->
            listener(position)
        }
    }
    private val speedDialog: SpeedDialog by lazy { SpeedDialog(this) { setAudioSpeed(it) } }
    private val textSizeDialog: TextSizeDialog by lazy { TextSizeDialog(this) { setLrcSize(it) } }
    private val shareDialog: ShareDialog by lazy { ShareDialog(this, click = AudioActivityShareAction(this)) }

    // 列表弹窗选中某一项时切换播放
    internal val listener = AudioActivityListDialogSelect(this)

    override fun getLayoutResId() = R.layout.activity_audio

    /**
     * Runs when the layout is set. On API 33+ it asks for POST_NOTIFICATIONS only when that
     * permission is not yet granted, then places and shows the floating view through the base
     * class.
     */
    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)

        // Android 13+ 请求通知权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(this, arrayOf(android.Manifest.permission.POST_NOTIFICATIONS), 100)
        }
        setInitialPosition(0.getDp(), -320.getDp()) // 1. 设置浮窗初始位置

        showFloatingView(advType, advPosition) // 2. 展示悬浮窗
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Mutes the replay bridge, when one is held, before super.onCreate runs.
        ReplayFloatingBridgeHolder.bridge?.setMute(true)
        super.onCreate(savedInstanceState)
    }

    override fun configView() {
        super.configView()

        // The guard keeps a repeated configView from registering twice, which greenrobot EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // 初始化 UI 组件
        toolbar = findViewById(R.id.toolbar)
        ll2220 = findViewById(R.id.ll2220)
        rlcl1 = findViewById(R.id.rlcl1)
        rlv_ch_en = findViewById(R.id.rlv_ch_en)
        layout_empty_load = findViewById(R.id.layout_empty_load)
        img_en2ch2 = findViewById(R.id.img_en2ch2)
        tvListen = findViewById(R.id.tvListen)
        img_share = findViewById(R.id.img_share)
        drag_float2 = findViewById(R.id.drag_float2)
        lrc_empty = findViewById(R.id.lrc_empty)
        tv_title1 = lrc_empty?.findViewById(R.id.tv_title1)
        img_en2ch = findViewById(R.id.img_en2ch)
        img_collect = findViewById(R.id.img_collect)
        img_download = findViewById(R.id.img_download)
        initAudioBottom() // 底部控制栏

        // 初始化悬浮 banner
        initFloatingBannerView()

        // 设置模糊背景
        ll2220?.setTouch(true)
        // The !! throws if the layout lacks rlcl1. getBlurAlgorithm picks RenderEffect on API 31+
        // and RenderScript below that.
        ll2220?.setupWith(rlcl1!!, getBlurAlgorithm(this))
            ?.setFrameClearDrawable(window?.decorView?.background)
            ?.setBlurRadius(4f)
        // The loading overlay starts visible and is hidden only in updatePlayButton once a status
        // reports playing. While it is visible, the banner cannot show.
        layout_empty_load?.visibility = View.VISIBLE
        rlv_ch_en?.layoutManager = mLayoutManager
        rlv_ch_en?.adapter = enChAdapter

        getBottomBanner()
    }

    // 获取底部广告
    private fun getBottomBanner() {
        // The advert request is sent only when the intent carried a SensorBook. A success stores
        // the list and a failure is ignored.
        bookDetail?.let { bookDetail ->
            presenter.getAdvertisementb(
                "v1_3.3",
                "10",
                {
                    advertisementList = it.advertisementList
                }, {})
        }
    }

    /**
     * 初始化底部悬浮控制栏
     */
    private fun initAudioBottom() {
        audioBottom = findViewById(R.id.audioBottom)
        progressBar = findViewById(R.id.progressBar)
        tvTime = findViewById(R.id.tvTime)
        tvDuration = findViewById(R.id.tvDuration)
        llSort = findViewById(R.id.llSort)
        imgSort = findViewById(R.id.imgSort)
        tvSort = findViewById(R.id.tvSort)
        llSpeed = findViewById(R.id.llSpeed)
        imgSpeed = findViewById(R.id.imgSpeed)
        tvSpeed = findViewById(R.id.tvSpeed)
        llPre = findViewById(R.id.llPre)
        llPlay = findViewById(R.id.llPlay)
        imgPlay = findViewById(R.id.imgPlay)
        llNext = findViewById(R.id.llNext)
        llClose = findViewById(R.id.llClose)
        imgClose = findViewById(R.id.imgClose)
        tvClose = findViewById(R.id.tvClose)
        llList = findViewById(R.id.llList)
        imgList = findViewById(R.id.imgList)
        imgSize = findViewById(R.id.imgSize)

        // 初始化状态同步
        val currentMode = AudioPlayerManager.getPlaybackMode()
        // Reads the mode from AudioPlayerManager so the sort button matches the mode the manager
        // already holds.
        updatePlaybackModeUI(currentMode)
    }

    /**
     * 更新播放模式 UI
     */
    private fun updatePlaybackModeUI(mode: PlaybackMode) {
        // Only REPEAT_ONE shows the single-loop label; every other mode shows the sequential one.
        val isSingleLoop = mode == PlaybackMode.REPEAT_ONE
        llSort?.isSelected = isSingleLoop
        tvSort?.text = if (isSingleLoop) "单曲循环" else "顺序播放"
    }

    private fun getBlurAlgorithm(context: Context): BlurAlgorithm {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) RenderEffectBlur() else RenderScriptBlur(context)
    }

    override fun initData() {
        super.initData()
        // 获取音频RES
        val bookResStr = MmkvUtils.getInstance().get_common("BookRes", "")
        // Gson returns null for an empty stored string. In that case bookres stays null, no
        // playback starts and no status observer is attached.
        bookres = Gson().fromJson<List<BookRes>>(bookResStr, object : TypeToken<List<BookRes?>?>() {}.type)

        // 初始化播放器
        bookres?.let { playList ->
            AudioPlayerManager.setResourceType(resourceType)
            // The resource type and course keys are set before playList starts the list at
            // position.
            AudioPlayerManager.setCourseKey(courseKey, catalogKey)
            AudioPlayLogManager.setCourseKey(courseKey, catalogKey)
            AudioPlayerManager.playList(this@AudioActivity, playList, position)

            // 观察播放状态
            PlayStatusLiveData.observe(this) { status ->
                updatePlayButton(status.isPlaying, status.state)
                updateProgress(status.currentPosition, status.duration, status.bufferedPosition)
                updateTitleAndInfo(status.currentRes)
                updateSpeedText(status.speed)
                updatePlaybackModeUI(status.playbackMode)
                updateLrc(status.lrcLines, status.currentLrcIndex)
                updatePlayBackState(status.state)
            }
        }

        // The listen banner appears only when this stored flag is set, and onBackPressed resets
        // the flag to false. Only the first banner entry is used, and the cast throws if iv1332 is
        // not a GlideImageView.
        if (MmkvUtils.getInstance().get_xiancheng_bool("练听力进入1")) {
            presenter.getListenBanner { it1 ->
                if (it1.isNotEmpty()) {
                    (drag_float2?.findViewById<View>(R.id.iv1332) as GlideImageView)
                        .loadImage(it1[0].img, R.drawable.bg_9696962)
                    drag_float2?.visibility = View.VISIBLE

                    drag_float2?.findViewById<View>(R.id.iv1332)?.setOnClickListener {
                        Banner2Detail().toBannerDetail2("听力播放页面", it1[0])
                    }
                    drag_float2?.findViewById<View>(R.id.iv_close)?.setOnClickListener { v ->
                        if (drag_float2?.visibility == View.VISIBLE) {
                            drag_float2?.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    private fun updatePlayBackState(state: Int) {
        // 状态更新已集中在 LiveData 观察器中
    }

    private fun updatePlayButton(isPlaying: Boolean, state: Int = Player.STATE_IDLE) {
        // Playing is the only point where isSwitchingTrack is cleared by status and the loading
        // overlay is hidden. That first playing status is what lets a later pause show the banner.
        if (isPlaying) {
            // 恢复正常播放了
            isSwitchingTrack = false
            layout_empty_load?.visibility = View.GONE
            hideFloatView()
        } else {
            // While paused, the banner shows only when nothing is exiting or switching, the
            // loading overlay is already gone and state is STATE_READY. Every other paused state
            // hides it.
            if (isExiting || isFinishing || isDestroyed || isSwitchingTrack) {
                hideFloatView()
            } else if (layout_empty_load?.visibility != View.VISIBLE && state == Player.STATE_READY) {
                showFloatView()
            } else {
                hideFloatView()
            }
        }

        // Mirrors the player, overriding the optimistic flip made by the play button's click
        // handler.
        llPlay?.isSelected = isPlaying
    }

    private fun updateProgress(currentPosition: Long, duration: Long, bufferedPosition: Long) {
        // A duration of 0 or less (unknown length) leaves the bar and labels at their last values.
        // Positions and duration are narrowed to Int for the SeekBar.
        if (duration > 0) {
            progressBar?.max = duration.toInt()
            progressBar?.secondaryProgress = bufferedPosition.toInt()
            progressBar?.progress = currentPosition.toInt()
            tvTime?.text = DateUtil.formateTimerMinAndSec(currentPosition)
            tvDuration?.text = DateUtil.formateTimerMinAndSec(duration)
        }
    }

    private fun updateTitleAndInfo(res: BookRes?) {
        // 1. 处理切换逻辑
        // 优先检测是否是物理上的不同音频（ID 不同）或者是同一 ID 但 Key 变了（通常代表不同文件）
        // 如果是【纯暂停 (isSwitching=false)】，这里不需要做特殊处理，让后续的 UI 更新下去即可恢复显示
        if (currentRes != null && res != null) {
            if (currentRes?.id == res.id) {
                if (currentRes?.key != res.key) {
                    isSwitchingTrack = true
                    hideFloatView()
                }
            } else {
                isSwitchingTrack = true
                hideFloatView()
            }
        }
        // Computed before currentRes is overwritten. Going from null to a resource also counts as
        // new.
        val isNewRes = currentRes?.id != res?.id || currentRes?.key != res?.key
        val isFirstRes = currentRes == null
        currentRes = res
        initViewState()
        // 2. 处理中英文和 LRC URL 变化
        if (isFirstRes || currentRes == null || hasValidUrl2 != currentRes!!.hasValidLrcUrl2()) {
            enChAdapter.isNoShowEn = false
            hasValidUrl2 = currentRes?.hasValidLrcUrl2() == true
            ench_icon2 = !hasValidUrl2
            ench_icon = if (hasValidUrl2) 1 else 2
            enChAdapter.isNoShowCH = !hasValidUrl2
            enChAdapter.setUrlKey(if (hasValidUrl2) currentRes?.lrcurl2.toString() else currentRes?.lrcurl.toString())
        } else if (isNewRes) {
            enChAdapter.setUrlKey(if (hasValidUrl2) currentRes?.lrcurl2.toString() else currentRes?.lrcurl.toString())
        }
        // The title is pushed to the adapter and the placeholder only when the shown text differs.
        if (tv_title1?.text != res?.name) {
            enChAdapter.setTitle(res?.name ?: "")
            tv_title1?.text = res?.name ?: ""
        }

        // 下载、收藏等状态
        img_download?.visibility = if (canDownload && currentRes?.downloadFlag == "1") View.VISIBLE else View.GONE
        img_download?.isSelected = isDownload()
        // Uses the intent's supportKey when it is non-empty, otherwise the resource's own key. A
        // blank result hides the collect icon.
        val collectKey = if (supportKey.isEmpty()) currentRes?.supportingKey ?: "" else supportKey
        img_collect?.visibility = if (collectKey.isBlank()) View.GONE else View.VISIBLE
        img_collect?.isSelected = currentRes?.isCollection == "1"
    }

    private fun updateSpeedText(speed: Float) {}

    private fun updateLrc(lrcLines: List<LrcRow>, currentLrcIndex: Int) {
        // With no lyric rows, every lyric control is hidden and the empty placeholder is shown
        // instead.
        if (lrcLines.isEmpty()) {
            lrc_empty?.visibility = View.VISIBLE
            imgSize?.visibility = View.GONE
            img_en2ch?.visibility = View.GONE
            img_en2ch2?.visibility = View.GONE
            tvListen?.visibility = View.GONE
            return
        }

        // 检查是否是切换了新歌数据
        val isDifferentList = !isSameList(enChAdapter.data, lrcLines)

        // 仅当存在第二份歌词时显示 img_en2ch2 和 tvListen
        img_en2ch2?.visibility = if (currentRes?.hasValidLrcUrl2() == true) View.VISIBLE else View.GONE
        tvListen?.visibility = if (img_en2ch2?.visibility == View.VISIBLE) View.VISIBLE else View.GONE

        img_en2ch?.visibility = View.VISIBLE
        lrc_empty?.visibility = View.GONE
        imgSize?.visibility = View.VISIBLE

        // 确保 UI 按钮状态与当前选中的中英模式一致
        set_ench_icon(ench_icon)

        if (isDifferentList) {
            enChAdapter.setData(lrcLines)
        }

        // 更新当前行索引，无论是否切换了新歌，都必须高亮并滚动
        if (currentLrcIndex >= 0 && currentLrcIndex < lrcLines.size) {
            val oldIndex = enChAdapter.getCurrentPos()
            if (currentLrcIndex != oldIndex) {
                enChAdapter.setCurrentPos(currentLrcIndex)
                // Posted so the visible-position queries run after the RecyclerView has laid out
                // the new highlight.
                rlv_ch_en?.post {
                    if (!isTouch) {
                        // 如果位置变化太大（如切歌后），直接定位而非平滑滚动
                        val firstVisible = mLayoutManager.findFirstCompletelyVisibleItemPosition()
                        val lastVisible = mLayoutManager.findLastCompletelyVisibleItemPosition()

                        // 如果新位置已经在当前可视区域内，则不执行滚动
                        if (currentLrcIndex in firstVisible until lastVisible) {
                            return@post
                        }

                        // Example: a move from row 2 to row 40 jumps straight there, while a move
                        // from row 10 to row 12 scrolls smoothly to the top.
                        if (Math.abs(currentLrcIndex - oldIndex) > 5) {
                            mLayoutManager.scrollToPositionWithOffset(currentLrcIndex, 0)
                        } else {
                            val linearSmoothScroller = LinearTopSmoothScroller(this)
                            linearSmoothScroller.targetPosition = currentLrcIndex
                            mLayoutManager.startSmoothScroll(linearSmoothScroller)
                        }
                    }
                }
            }
        }
    }

    /**
     * Two lists are equal when they have the same size and each pair of rows matches on time, time
     * text and row data. Identity of the list objects only short-circuits the check.
     */
    private fun isSameList(old: List<LrcRow>?, new: List<LrcRow>): Boolean {
        if (old === new) return true
        if (old == null || old.size != new.size) return false
        return old.zip(new).all {
            it.first.currentRowTime == it.second.currentRowTime &&
                it.first.timeText == it.second.timeText &&
                it.first.rowData == it.second.rowData
        }
    }


    internal fun setTimer(miu: Int) {
        // Only -2, -1, 15, 30 and 60 are mapped; any other value leaves the timer unchanged.
        when (miu) {
            -2 -> AudioPlayerManager.setShutdownTimer(AudioPlayerManager.ShutdownMode.NONE)
            -1 -> AudioPlayerManager.setShutdownTimer(AudioPlayerManager.ShutdownMode.END_OF_TRACK)
            15 -> AudioPlayerManager.setShutdownTimer(AudioPlayerManager.ShutdownMode.MINUTES_15)
            30 -> AudioPlayerManager.setShutdownTimer(AudioPlayerManager.ShutdownMode.MINUTES_30)
            60 -> AudioPlayerManager.setShutdownTimer(AudioPlayerManager.ShutdownMode.MINUTES_60)
        }
    }

    internal fun setLrcSize(s: String) {
        enChAdapter.setTextSize(s)
    }

    internal fun setAudioSpeed(speed: Float) {
        AudioPlayerManager.setPlaybackSpeed(speed)
        updateSpeedUI(speed)
    }

    private fun updateSpeedUI(speed: Float) {
        // Example: 1.0 gives "1倍速" and 1.25 gives "1.25倍速".
        tvSpeed?.text = (if (speed % 1.0f == 0f) speed.toInt().toString() else speed.toString()) + "倍速"
    }

    override fun handleEvent() {
        super.handleEvent()

        // This handler and runnable are shared by the scroll listener. The runnable clears isTouch
        // 3 seconds after scrolling goes idle.
        val handler = Handler(Looper.getMainLooper())
        val runnable = Runnable { isTouch = false }
        toolbar?.setNavigationOnClickListener {
            onBackPressed()
        }
        // 播放/暂停按钮
        llPlay?.setOnClickListener {
            // A selected button means playing, so this tap pauses and clearing isSwitchingTrack
            // lets the paused banner appear. Otherwise the tap starts playback and the banner is
            // hidden first.
            if (llPlay?.isSelected == true) {
                isSwitchingTrack = false
            } else {
                hideFloatView()
            }
            llPlay?.isSelected = !llPlay!!.isSelected
            AudioPlayerManager.togglePlayPause()
        }

        rlv_ch_en?.setOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    handler.postDelayed(runnable, 3000)
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isTouch = true
                    // A new drag cancels the pending reset, so the 3-second wait restarts from the
                    // next idle.
                    handler.removeCallbacks(runnable)
                }
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
        progressBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            // Seeks only on release. The progress value is in the same unit as the status
            // positions, because max was set from the status duration.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                seekBar?.let {
                    AudioPlayerManager.seekTo(it.progress.toLong())
                }
            }
        })

        // 其他点击事件处理
        img_en2ch?.setOnClickListener { set_ench_icon1(); set_ench_icon(ench_icon) }
        img_download?.setOnClickListener { download(it) }
        img_collect?.setOnClickListener { collection(it) }
        img_share?.setOnClickListener { share(it) }

        llPre?.setOnClickListener { previous(it) }
        llNext?.setOnClickListener { next(it) }
        llList?.setOnClickListener { list(it) }
        llSort?.setOnClickListener {
            // 切换播放模式
            val newMode = when (AudioPlayerManager.getPlaybackMode()) {
                PlaybackMode.REPEAT_ALL -> PlaybackMode.REPEAT_ONE
                PlaybackMode.REPEAT_ONE -> PlaybackMode.REPEAT_ALL
                else -> PlaybackMode.REPEAT_ALL
            }
            AudioPlayerManager.setPlaybackMode(newMode)
            // 更新 UI
            updatePlaybackModeUI(newMode)
        }

        llSpeed?.setOnClickListener { showSpeed(it) }
        llClose?.setOnClickListener { showTimer(it) }
        img_en2ch2?.setOnClickListener {
            // Pauses playback, stores the current resource as JSON under the key the sentence
            // screen reads, and passes resourceType along.
            AudioPlayerManager.pause()
            val gson = Gson()
            val json = gson.toJson(currentRes)
            MmkvUtils.getInstance().set_common("SentenceListenActivity", json)
            startActivity<SentenceListenActivity>("sourceType" to resourceType)
        }
        imgSize?.setOnClickListener { textSizeDialog.show() }

        initFloatingBannerClick()
    }

    private fun showTimer(v: View) {
        timerDialog.show()
    }

    private fun showSpeed(v: View) {
        // Below API 23 only a toast is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            speedDialog.show()
        } else {
            ToastUtils.showLong("手机版本不支持倍速播放")
        }
    }

    private fun list(v: View) {
        // indexOf relies on BookRes equality and returns -1 when currentRes is not in the list; a
        // null list gives 0.
        listDialog.setPosition(bookres?.indexOf(currentRes) ?: 0)
        listDialog.show()
    }

    private fun next(v: View) {
        // The flag is set before the change so paused statuses during loading keep the banner
        // hidden until playback resumes.
        isSwitchingTrack = true
        hideFloatView()
        AudioPlayerManager.next()
    }

    private fun previous(v: View) {
        isSwitchingTrack = true
        hideFloatView()
        AudioPlayerManager.previous()
    }

    private fun share(v: View) {
        shareDialog.show()
    }

    private fun collection(v: View) {
        isLogin {
            val key = if (supportKey.isBlank()) currentRes?.supportingKey ?: "" else supportKey
            // Toggles against the resource's current flag ("1" means collected) with type "7".
            // Only a success updates the flag and the icon; failures are ignored.
            if (currentRes?.isCollection.equals("1")) {
                presenter.deleteCollectOldApi(
                    key,
                    "7",
                    "v1_3.3",
                    {
                        currentRes?.isCollection = "0"
                        v.isSelected = false
                        AudioActivityCollectionDeleteDone()
                    },
                    { _, _ -> },
                )
            } else {
                presenter.collectOldApi(
                    key,
                    "7",
                    "v1_3.3",
                    {
                        currentRes?.isCollection = "1"
                        v.isSelected = true
                    },
                    { _, _ -> },
                )
            }
        }
    }

    // 埋点：开始播放
    private fun saStartVideo(id: String, name: String) {
        // Builds the event from the book's fields via a Gson round trip, adds the resource fields
        // and an offline flag that checks for a local type-"7" file, then starts the timer that
        // saFinishVideo ends. Any exception is only printed.
        try {
            val file = File(DownloadManager.getFilePathWithKey(id, "7"))
            val json = if (bookDetail == null) {
                JSONObject()
            } else {
                Log.d("audio_debug", "saStartVideo: ${bookDetail?.book_inside_code}")
                JSONObject(Gson().toJson(bookDetail))
            }
            json.put("resource_id", id)
            json.put("resource_name", name)
            json.put("is_playing_offline", file.exists())
            SensorsDataAPI.sharedInstance().track("play_audio", json)
            SensorsDataAPI.sharedInstance().trackTimerStart("audio_playback_complete")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun callBacks(event: SaEvent) {
        // Looks the resource up by the event's position. START reports a play, COMPLETE reports a
        // finish with progress "1", and other types do nothing.
        bookres?.get(event.position)?.let {
            when (event.type) {
                SaType.START -> saStartVideo(it.id, it.name)
                SaType.COMPLETE -> saFinishVideo(it.id, "1", it.name)
                else -> {}
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun callBacks(shutdown: ShutdownTimerEvent) {
        // -2 closes the screen through finish, -1 restores the idle label, and any other value
        // shows the remaining minutes and seconds joined by a colon.
        when (shutdown.miu.toInt()) {
            -2 -> finish()
            -1 -> tvClose?.text = "定时关闭"
            else -> tvClose?.text = DateUtil.formateNumber(shutdown.miu.toInt()) + ":" + DateUtil.formateNumber(shutdown.sec.toInt())
        }
    }

    /**
     * True only when the file exists at the resource's path and DownloadManager marks the id as
     * downloaded; false with no resource.
     */
    fun isDownload() = currentRes?.let {
        FileUtils.isFileExists(DownloadManager.getFilePathWithKey(it.id, it.type)) && DownloadManager.isDown(it.id)
    } ?: false

    /**
     * Tells the manager whether this screen is in the foreground.
     */
    override fun onResume() { super.onResume(); AudioPlayerManager.setUiActive(true) }
    override fun onPause() { super.onPause(); AudioPlayerManager.setUiActive(false) }

    override fun onDestroy() {
        // Marked first so status callbacks arriving during teardown cannot show the banner.
        isExiting = true
        AudioPlayerManager.setUiActive(false)
        EventBus.getDefault().unregister(this)
        PlayStatusLiveData.detach()
        hideFloatView()
        // 上报播放记录
        if (courseKey.isNotEmpty()) {
            val resourceKey = currentRes?.id.orEmpty()
            if (resourceKey.isNotEmpty()) {
                AudioPlayLogManager.report(courseKey, catalogKey, resourceKey)
            }
        }
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Dismisses the first open dialog in this order and stays on the screen. Reading isShowing
        // creates each lazy dialog that has not yet been created.
        if (speedDialog.isShowing)
            speedDialog.dismiss()
        else if (timerDialog.isShowing)
            timerDialog.dismiss()
        else if (shareDialog.isShowing)
            shareDialog.dismiss()
        else if (textSizeDialog.isShowing) {
            textSizeDialog.dismiss()
        } else {
            isExiting = true // 标记即将退出
            hideFloatView()
            currentRes?.let {
                // 上报退出时的播放进度
                val percent =
                    if (progressBar != null && progressBar!!.max > 0)
                        (progressBar!!.progress.toFloat() / progressBar!!.max.toFloat()).toString() else "0"
                saFinishVideo(it.id, percent, it.name)
            }

            // 停止播放并退出
            AudioPlayerManager.stopAndExit()

            // Clearing the stored list means a later launch starts nothing unless a fresh list is
            // stored first.
            MmkvUtils.getInstance().set_common("BookRes", "")
            MmkvUtils.getInstance().set_xiancheng("练听力进入1", false)
            super.onBackPressed()
        }
    }

    // 埋点：播放结束
    private fun saFinishVideo(id: String, percent: String, name: String) {
        // Ends the timer started in saStartVideo and attaches the playback progress; exceptions
        // are only printed.
        try {
            val file = File(DownloadManager.getFilePathWithKey(id, "7"))
            val json = if (bookDetail == null) {
                JSONObject()
            } else {
                JSONObject(Gson().toJson(bookDetail))
            }
            json.put("resource_id", id)
            json.put("resource_name", name)
            json.put("is_playing_offline", file.exists())
            json.put("playback_progress", percent)
            SensorsDataAPI.sharedInstance().trackTimerEnd("audio_playback_complete", json)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * With a second lyric file (ench_icon2 false) the cycle is 1, 2, 3, 4, then back to 1. Without
     * one, mode starts at 2 and alternates between 2 and 4. Mode 4 shows ll2220.
     */
    private fun set_ench_icon1() {
        ll2220?.visibility = View.GONE
        if (ench_icon == 1) {
            ench_icon = 2 // 英文
            enChAdapter.isNoShowEn = false
            enChAdapter.isNoShowCH = true
        } else if (ench_icon == 2) {
            if (ench_icon2 == false) {
                ench_icon = 3 // 中文
                enChAdapter.isNoShowEn = true
                enChAdapter.isNoShowCH = false
            } else {
                ench_icon = 4 // 切换第二个文件
                ll2220?.visibility = View.VISIBLE
            }
        } else if (ench_icon == 3) {
            ench_icon = 4 // 切换第二个文件
            ll2220?.visibility = View.VISIBLE
        } else if (ench_icon == 4) {
            if (ench_icon2 == false) {
                ench_icon = 1 // 中英文
                enChAdapter.isNoShowEn = false
                enChAdapter.isNoShowCH = false
            } else {
                ench_icon = 2 // 英文
                ll2220?.visibility = View.GONE
            }
        }
    }

    private fun set_ench_icon(type: Int) {
        // Any value outside 1 to 4 leaves the icon unchanged.
        when (type) {
            1 -> {
                img_en2ch?.setImageResource(R.mipmap.icon_ench)
            }

            2 -> {
                img_en2ch?.setImageResource(R.mipmap.icon_en)
            }

            3 -> {
                img_en2ch?.setImageResource(R.mipmap.icon_ch)
            }

            4 -> {
                img_en2ch?.setImageResource(R.mipmap.icon_tk2_img24)
            }
        }
    }

    private fun download(v: View) {
        isLogin {
            val withKey = DownloadManager.getFilePathWithKey(currentRes?.id.orEmpty(), currentRes?.type.orEmpty())

            // When already downloaded, a confirmation deletes the file and the download record.
            // The record id has its prefixes stripped, for example "BOOK_123" becomes "123".
            if (FileUtils.isFileExists(withKey) && DownloadManager.isDown(currentRes?.id.orEmpty())) {

                MessageDialog.show(
                    this, "确定删除该音频吗?",
                    "", "确定", "取消"
                )
                    .setOnOkButtonClickListener { _, _ ->
                        val file = File(withKey)
                        FileUtils.deleteFile(file)
                        val replace = currentRes?.id
                            ?.replace("LESSON_".toRegex(), "")
                            ?.replace("BOOK_".toRegex(), "")
                            ?.replace("ONLINE_".toRegex(), "")
                            ?.trim { it <= ' ' }
                        DownloadManager.deleteDwonloadInfo(replace)
                        img_download?.isSelected = false
                        false
                    }
            } else {
                // Otherwise starts a download with the current resource's fields. On success the
                // record is saved, the icon is selected and the banner is hidden.
                DownloadManager.download(DownloadBean().apply {
                    id = currentRes?.id.orEmpty()//id值
                    name = currentRes?.name.orEmpty()//文件名
                    type = currentRes?.type.orEmpty()
                    //视频类型
                    isClassify = currentRes?.isClassify.orEmpty()
                    //是否分类0分类文件夹 1不分类
                    supportingKey = currentRes?.supportingKey.orEmpty()
                    //作品key
                    supportingName = currentRes?.supportingName.orEmpty()
                    //作品名称
                    supportingRid = currentRes?.supportingRid.orEmpty()
                    forDays = currentRes?.forDays.orEmpty()
                    //可下载天数
                    path = currentRes?.path.orEmpty()
                    lrcurl = currentRes?.lrcurl.orEmpty()
                    lrcurl2 = currentRes?.lrcurl2.orEmpty()
                }, callBack = { task ->
                    saveDownload(task)
                    img_download?.isSelected = true
                    hideFloatView()
                }, callFail = {
                    ToastUtils.showShort("下载失败，请退出重新尝试")
                })
            }
        }
    }

    /**
     * Saves the record for the resource matching the task tag, either the current one or another
     * playlist entry. lrcUrls joins the three lyric URLs, with "none" for empty ones, for example
     * "a,none,c". An unmatched tag saves nothing.
     */
    fun saveDownload(task: BaseDownloadTask) {
        val lesson = if (supportKey.isEmpty()) currentRes?.supportingKey.orEmpty() else supportKey
        if (task.tag == currentRes?.id) {
            currentRes?.let { res ->
                res.lrcUrls = (res.lrcurl.orEmpty().ifEmpty { "none" } + "," +
                    (res.lrcurl2.orEmpty().ifEmpty { "none" }) + "," +
                    res.lrcurl3.orEmpty().ifEmpty { "none" })

                DownloadManager.saveDownloadInfo(supportName, lesson,
                    if (supportName.isBlank()) "图书" else "网课", res)
            }
        } else {
            val findBean = this.bookres?.find { it.id == task.tag } ?: return
            val lrcurl = findBean.lrcurl.orEmpty()
            val lrcurl2 = findBean.lrcurl2.orEmpty()
            val lrcurl3 = findBean.lrcurl3.orEmpty()

            findBean.lrcUrls = (lrcurl.ifEmpty { "none" } + "," +
                lrcurl2.ifEmpty { "none" } + "," +
                lrcurl3.ifEmpty { "none" })

            DownloadManager.saveDownloadInfo(supportName, lesson,
                if (supportName.isBlank()) "图书" else "网课", findBean)
        }
    }

    private fun isFloatViewClosedToday(): Boolean {
        // The key is the resource id, falling back to its key. With neither, the banner is never
        // suppressed. A close only lasts until the formatted day changes.
        val key = (currentRes?.id?.takeIf { it.isNotEmpty() }
            ?: currentRes?.key?.takeIf { it.isNotEmpty() }) ?: return false
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        val lastDate = MmkvUtils.getInstance().get_common("float_view_closed_$key")
        return today == lastDate
    }

    // 标记当前资源当天已关闭
    private fun markFloatViewClosedToday() {
        // Records today's day string under the same key that isFloatViewClosedToday reads.
        val key = (currentRes?.id?.takeIf { it.isNotEmpty() }
            ?: currentRes?.key?.takeIf { it.isNotEmpty() }) ?: return
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        MmkvUtils.getInstance().set_common("float_view_closed_$key", today)
    }

    private fun initFloatingBannerView() {
        floatViewBanner = findViewById(R.id.floatViewBanner)
        imgFlotViewClose = floatViewBanner?.findViewById(R.id.imgFlotViewClose)
        tvAction = floatViewBanner?.findViewById(R.id.tvAction)
        tvContent = floatViewBanner?.findViewById(R.id.tvContent)
    }

    private fun showFloatView() {
        // 1. 如果正在切换曲目或正在退出，严禁显示广告
        if (isExiting || isFinishing || isDestroyed || isSwitchingTrack) {
            return
        }
        // 2. 只有在【加载完成】状态下才允许调用
        if (layout_empty_load?.visibility == View.VISIBLE) {
            return
        }

        if (isFloatViewClosedToday()) return

        // 3. 检查数据
        val data = advertisementList
        if (data.isNullOrEmpty()) return

        data.firstOrNull()?.let {
            tvAction?.text = it.copywritingButton
            tvContent?.text = it.copywritingContent
            floatViewBanner?.visibility = View.VISIBLE
        }
    }

    private fun initFloatingBannerClick() {
        // The close button marks the banner closed for today before hiding it.
        imgFlotViewClose?.setOnClickListener { markFloatViewClosedToday(); hideFloatView() }
        // A tap anywhere on the banner behaves like tapping its action text.
        floatViewBanner?.setOnClickListener { tvAction?.performClick() }
        tvAction?.setOnClickListener {
            // Opens the first advert's detail, then clicks close so the banner is also suppressed
            // for today.
            advertisementList?.firstOrNull()?.let { bean ->
                Banner2Detail().toBannerDetail(GradeBean(), bean, "", "1号", presenter)
                imgFlotViewClose?.performClick()
            }
        }
    }

    /**
     * Changes only visibility; the flags that gate showFloatView are left as they are.
     */
    fun hideFloatView() {
        floatViewBanner?.visibility = View.GONE
    }

    override fun finish() {
        // Also reached from a -2 shutdown event. When a resource exists, its id is posted in an
        // EventMsg2 before the screen closes.
        isExiting = true
        hideFloatView()
        if (this.currentRes != null) {
            EventBus.getDefault().post(EventMsg2("LessonRecListActivity3", this.currentRes!!.id))
        }
        super.finish()
    }

    private fun initViewState() {}
}
