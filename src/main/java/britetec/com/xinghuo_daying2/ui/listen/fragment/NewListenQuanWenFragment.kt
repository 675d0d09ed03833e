/*
 * Plays a stored audio playlist through the shared AudioPlayerManager and shows the current
 * track's lyrics, highlighting and scrolling to the line being played. initData parses the
 * playlist from MMKV, starts playback at the argument position and observes PlayStatusLiveData.
 * Each state update sets the play button, the seek bar and the times, resets the lyric display
 * mode when the track changes, and passes the lyric lines to updateLrc. User controls call
 * straight into AudioPlayerManager, and their effect returns through the same LiveData. EventBus
 * SaEvent messages drive analytics start and finish tracking for currentRes, and onDestroy
 * unregisters EventBus and detaches the LiveData.
 */
package britetec.com.xinghuo_daying2.ui.listen.fragment

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.libxhnet.EventMsg
import com.example.libxhnet.EventMsg2
import com.example.libxhnet.SaEvent
import com.example.libxhnet.SaType
import com.example.libxhnet.WEB_BASE_URL
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.example.libxhnet.oldapi.bean.BookRes
import com.example.libxhnet.oldapi.bean.LrcRow
import com.example.libxhnet.oldapi.bean.SensorBook
import com.example.libxhnet.utlis.DateUtil
import com.example.libxhutils.widgets.LinearTopSmoothScroller
import com.example.libxhutils.widgets.LxBlurView
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.downloads.DownloadManager
import com.pelvivel.appcommon.jiekou.ReplayFloatingBridgeHolder
import com.pelvivel.appcommon.shence.SaUtil
import com.pelvivel.appcommon.utils.ShareUtils
import com.pelvivel.appcommon.widgets.ShareDialog
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

import eightbitlab.com.blurview.BlurAlgorithm
import eightbitlab.com.blurview.RenderEffectBlur
import eightbitlab.com.blurview.RenderScriptBlur

import java.io.File
import java.util.Timer

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.dialog.SpeedDialog
import britetec.com.xinghuo_daying2.ui.dialog.TextSizeDialog
import britetec.com.xinghuo_daying2.ui.dialog.TimerDialog
import britetec.com.xinghuo_daying2.ui.listen.ListDialog
import britetec.com.xinghuo_daying2.ui.netLesson.myLesson.NetLessonsPresenter
import britetec.com.xinghuo_daying2.ui.video.AudioPlayerManager
import britetec.com.xinghuo_daying2.ui.video.PlayStatusLiveData
import britetec.com.xinghuo_daying2.ui.video.adapter.AudioEnChAdapter
import java.net.URLEncoder

class NewListenQuanWenFragment : LifeV4Fragment<NetLessonsPresenter>() {

    // 核心UI组件
    private var rlv_ch_en: RecyclerView? = null
    /**
     * Blur overlay over rlcl1. set_ench_icon1 makes it visible in mode 4 and hides it otherwise.
     */
    private var ll2220: LxBlurView? = null
    private var rlcl1: ConstraintLayout? = null
    private var layout_empty_load: View? = null
    private var lrc_empty: ConstraintLayout? = null
    // 进度条和控制按钮
    private var tv_time: TextView? = null
    private var tv_duration: TextView? = null
    private var seek_bar: SeekBar? = null
    private var img_en2ch: ImageView? = null
    private var img_pre: ImageView? = null
    private var img_play: ImageView? = null
    private var img_speed: ImageView? = null
    private var countDownTimer: CountDownTimer? = null
    /**
     * Playlist parsed in initData. If parsing yields nothing it stays null, playback never starts,
     * and the list dialog receives null.
     */
    private var bookres: List<BookRes>? = null
    private var timer: Timer? = null
    /**
     * True while the user drags the lyric list and for 3 seconds after scrolling goes idle. While
     * true, updateLrc does not auto-scroll.
     */
    private var isTouch = false
    /**
     * Lazy and built with requireContext, so it must first be touched after the fragment is
     * attached, which configView does.
     */
    private val mLayoutManager: LinearLayoutManager by lazy { LinearLayoutManager(requireContext()) }
    /**
     * The first callback seeks the player to the start time of the tapped lyric row.
     */
    private val enChAdapter by lazy {
        AudioEnChAdapter(
            { lrcRow -> AudioPlayerManager.seekTo(lrcRow.currentRowTime) },
            { }
        )
    }

    // 参数
    private val position by lazy { requireArguments().getInt("position", 0) }
    val supportName by lazy { requireArguments().getString("supportName") ?: "" }
    val supportKey by lazy { requireArguments().getString("supportKey") ?: "" }
    /**
     * Passed to AudioPlayerManager before playback starts. It falls back to "8" when the argument
     * is absent, as it is after newInstance.
     */
    val resourceType by lazy { requireArguments().getString(RESOURCE_TYPE) ?: "8" }
    /**
     * Serialized to JSON as the base of every analytics property set. It is null after
     * newInstance, which puts no SensorBook in the arguments.
     */
    val bookDetail by lazy { requireArguments().getSerializable(SENSORBOOK) as? SensorBook }

    /**
     * Track last seen by the observer. Its two lyric URLs are compared with each new state to
     * detect a track change.
     */
    var currentRes: BookRes? = null
    /**
     * Lyric display mode. 1 shows both adapter languages, 2 sets setNoShowCH(true), 3 sets
     * setNoShowEn(true), and 4 shows the blur overlay. set_ench_icon maps each mode to an icon.
     */
    private var ench_icon = 1
    /**
     * True when the current track has no valid second lyric URL. set_ench_icon1 then skips mode 3
     * and cycles 2 → 4 → 2.
     */
    private var ench_icon2 = false

    companion object {
        const val CAN_DOWNLOAD = "canDownload"
        const val RESOURCE_TYPE = "resource_type"
        const val POSITION = "position"
        const val DATA = "data"
        const val SUPPORT_NAME = "supportName"
        const val SUPPORT_KEY = "supportKey"
        const val SENSORBOOK = "SensorBook"

        /**
         * Sets only the position argument. The other lazy arguments fall back to their defaults,
         * and bookDetail is null.
         */
        @JvmStatic
        fun newInstance(position: Int): NewListenQuanWenFragment {
            return NewListenQuanWenFragment().apply {
                arguments = Bundle().apply {
                    putInt(POSITION, position)
                }
            }
        }
    }

    override fun getPresenter() = NetLessonsPresenter(this)
    override fun getLayoutResId() = R.layout.fragment_listen_quanwen

    override fun configView(view: View?) {
        super.configView(view)
        // EventBus rejects registering the same subscriber twice, so the check keeps a repeated
        // configView from failing.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)

        ll2220 = requireView().findViewById(R.id.ll2220)
        rlcl1 = requireView().findViewById(R.id.rlcl1)
        layout_empty_load = requireView().findViewById(R.id.layout_empty_load)
        rlv_ch_en = requireView().findViewById(R.id.rlv_ch_en)
        seek_bar = requireView().findViewById(R.id.seek_bar)
        img_en2ch = requireView().findViewById(R.id.img_en2ch)
        img_pre = requireView().findViewById(R.id.img_pre)
        img_play = requireView().findViewById(R.id.img_play)
        img_speed = requireView().findViewById(R.id.img_speed)
        tv_time = requireView().findViewById(R.id.tv_time)
        tv_duration = requireView().findViewById(R.id.tv_duration)
        lrc_empty = requireView().findViewById(R.id.lrc_empty)

        rlv_ch_en?.layoutManager = mLayoutManager
        rlv_ch_en?.adapter = enChAdapter
        enChAdapter.setHeader(false)
        enChAdapter.setHavaTop(true)

        // The loading view stays up until the observer first sees isPlaying and hides it.
        layout_empty_load?.visibility = View.VISIBLE

        ll2220?.setTouch(true)
        // rlcl1!! throws if the layout lacks that view. The blur samples rlcl1, fills its
        // transparent areas with the window background, and uses radius 4.
        ll2220?.setupWith(rlcl1!!, getBlurAlgorithm(requireContext()))
            ?.setFrameClearDrawable(
                requireActivity()?.window?.decorView?.background
            )?.setBlurRadius(4f)
    }

    /**
     * RenderEffectBlur on API 31 and above, RenderScriptBlur below that.
     */
    private fun getBlurAlgorithm(context: Context): BlurAlgorithm =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) RenderEffectBlur()
        else RenderScriptBlur(context)

    override fun handleEvent() {
        super.handleEvent()
        // One handler and runnable are shared by the scroll listener, so each new drag cancels the
        // pending reset of isTouch.
        val handler = Handler()
        val runnable = Runnable { isTouch = false }

        rlv_ch_en?.setOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        isTouch = true
                        handler.removeCallbacks(runnable)
                    }
                    // Idle schedules the reset 3000 ms later. A drag before then removes it, so
                    // auto-scroll resumes only 3 seconds after the last drag settles.
                    RecyclerView.SCROLL_STATE_IDLE -> handler.postDelayed(runnable, 3000)
                }
                super.onScrollStateChanged(recyclerView, newState)
            }
        })

        seek_bar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only user drags seek. The observer's own progress updates arrive with fromUser
                // false, so they never seek back into the player.
                if (fromUser) AudioPlayerManager.seekTo(progress.toLong())
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        img_en2ch?.setOnClickListener {
            // Advances the mode first, then redraws the icon for the new mode.
            set_ench_icon1()
            set_ench_icon(ench_icon)
        }
        img_pre?.setOnClickListener { previous(it) }
        img_play?.setOnClickListener {
            // Flips the button at once for feedback. The next observer update overwrites it with
            // state.isPlaying.
            img_play?.let { button -> button.isSelected = !button.isSelected }
            play(it)
        }

        requireView().findViewById<View>(R.id.img_next).setOnClickListener { next(it) }
        requireView().findViewById<View>(R.id.img_list).setOnClickListener { list(it) }

        val imgShunxu = requireView().findViewById<View>(R.id.img_shunxu)
        imgShunxu.setOnClickListener {
            // Toggles between REPEAT_ALL and REPEAT_ONE, and any other mode goes to REPEAT_ALL.
            // The button is selected only for REPEAT_ONE.
            val nextMode = when (AudioPlayerManager.getPlaybackMode()) {
                AudioPlayerManager.PlaybackMode.REPEAT_ALL -> AudioPlayerManager.PlaybackMode.REPEAT_ONE
                AudioPlayerManager.PlaybackMode.REPEAT_ONE -> AudioPlayerManager.PlaybackMode.REPEAT_ALL
                else -> AudioPlayerManager.PlaybackMode.REPEAT_ALL
            }
            AudioPlayerManager.setPlaybackMode(nextMode)
            imgShunxu.isSelected = nextMode == AudioPlayerManager.PlaybackMode.REPEAT_ONE
            val tip = if (imgShunxu.isSelected) "单曲循环" else "顺序播放"
            Toast.makeText(requireActivity(), tip, Toast.LENGTH_SHORT).show()
        }

        img_speed?.setOnClickListener { showSpeed(it) }
    }

    override fun initData() {
        super.initData()

        // Mutes the floating replay player, if a bridge is set, so it does not play over this
        // audio.
        ReplayFloatingBridgeHolder.bridge?.setMute(true)

        val string = MmkvUtils.getInstance().get_common("BookRes", "")
        val type = object : TypeToken<List<BookRes?>?>() {}.type
        // The playlist is stored as JSON under the "BookRes" key. The TypeToken gives Gson the
        // list element type.
        bookres = Gson().fromJson<List<BookRes>>(string, type)

        bookres?.let {
            AudioPlayerManager.setResourceType(resourceType)
            // Starts playback at position. Later track changes come only from AudioPlayerManager
            // state.
            AudioPlayerManager.playList(requireContext(), it, position)

            // UI 观察播放状态
            PlayStatusLiveData.observe(this) { state ->
                // 1. 控制播放按钮状态
                img_play?.isSelected = state.isPlaying
                // 播放成功后隐藏加载的菊花
                if (state.isPlaying) layout_empty_load?.visibility = View.GONE

                // 2. 进度同步
                if (state.duration > 0) {
                    seek_bar?.max = state.duration.toInt()
                    // Buffered position is drawn as secondary progress behind the play position.
                    seek_bar?.secondaryProgress = state.bufferedPosition.toInt() // 双进度条
                    seek_bar?.progress = state.currentPosition.toInt()
                    tv_time?.text = DateUtil.formateTimerMinAndSec(state.currentPosition)
                    tv_duration?.text = DateUtil.formateTimerMinAndSec(state.duration)
                }

                // 3. 切歌导致标题更新，重置界面中英切换状态
                if (state.currentRes?.lrcurl2 != currentRes?.lrcurl2 || state.currentRes?.lrcurl != currentRes?.lrcurl) {
                    currentRes = state.currentRes
                    enChAdapter.title = state.currentRes?.name ?: ""
                    // 根据是否有双语歌词切换双语和单语界面
                    if (currentRes?.hasValidLrcUrl2() == true) {
                        // A track with bilingual lyrics starts in mode 1 with both languages shown
                        // and loads lrcurl2.
                        ench_icon2 = false; ench_icon = 1
                        enChAdapter.setNoShowEn(false); enChAdapter.setNoShowCH(false)
                        enChAdapter.setUrlKey(currentRes?.lrcurl2.toString())
                    } else {
                        // A track without them starts in mode 2 with Chinese hidden, loads lrcurl,
                        // and marks ench_icon2 so mode 3 is skipped.
                        ench_icon2 = true; ench_icon = 2
                        enChAdapter.setNoShowEn(false); enChAdapter.setNoShowCH(true)
                        enChAdapter.setUrlKey(currentRes?.lrcurl.toString())
                    }
                }

                // 4. 更新歌词
                updateLrc(state.lrcLines, state.currentLrcIndex)
            }
        }
    }

    // 列表一致性比较函数
    private fun isSameList(old: List<LrcRow>?, new: List<LrcRow>): Boolean {
        // Compares rows field by field rather than with LrcRow equality. Example: two 10-row lists
        // that differ only in one rowData return false, so the adapter data is replaced.
        if (old === new) return true
        if (old == null || old.size != new.size) return false
        return old.zip(new).all { (a, b) ->
            a.currentRowTime == b.currentRowTime && a.timeText == b.timeText && a.rowData == b.rowData
        }
    }

    private fun updateLrc(lrcLines: List<LrcRow>, newCurrentLine: Int) {
        // With no lyrics, the empty view shows and the mode button is hidden. The adapter keeps
        // its previous data.
        if (lrcLines.isEmpty()) {
            lrc_empty?.visibility = View.VISIBLE
            img_en2ch?.visibility = View.GONE
            return
        }

        // Computed before any view changes, against the data the adapter currently holds.
        val shouldUpdateList = !isSameList(enChAdapter.data, lrcLines)

        img_en2ch?.visibility = View.VISIBLE
        lrc_empty?.visibility = View.GONE

        // Redrawn on each update so the icon follows the mode reset the observer makes on a track
        // change.
        set_ench_icon(ench_icon)

        // 1. 更新数据
        if (shouldUpdateList) {
            enChAdapter.data = lrcLines
        }

        // No highlight or scroll work happens while the player stays on the same line, even if the
        // data was just replaced.
        if (newCurrentLine == enChAdapter.currentPos) return

        // 2. 更新播放高亮位置
        val targetLine = if (newCurrentLine in lrcLines.indices) newCurrentLine else 0
        enChAdapter.currentPos = targetLine

        // 3. 处理歌词滑动逻辑：只在看不见时才滚动
        rlv_ch_en?.post {
            if (!isTouch) {
                // 获取完全可见的第一个和最后一个项的索引
                val firstVisiblePosition = mLayoutManager.findFirstCompletelyVisibleItemPosition()
                val lastVisiblePosition = mLayoutManager.findLastCompletelyVisibleItemPosition()

                // 如果当前高亮行在可视区域内，不需要滚动
                if (targetLine in firstVisiblePosition until lastVisiblePosition) {
                    return@post
                }

                val linearSmoothScroller = LinearTopSmoothScroller(requireContext())
                linearSmoothScroller.setTargetPosition(targetLine)
                mLayoutManager.startSmoothScroll(linearSmoothScroller)
            }
        }
    }

    /**
     * Delivered on the main thread. START begins analytics timing for currentRes, and COMPLETE
     * ends it with progress "1".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun callBacks(event: SaEvent) {
        when (event.type) {
            SaType.START -> currentRes?.let { saStartVideo(it.id, it.name) }
            SaType.COMPLETE -> currentRes?.let {
                saFinishVideo(it.id, "1", it.name)
                // Reports state "2" for the finished resource key, with an empty callback.
                getPresenter().getHomeNets3(mutableMapOf("supportingResourceKey" to (it.id ?: ""), "state" to "2")) {}
            }
            else -> {}
        }
    }

    /**
     * Forwards the size string chosen in TextSizeDialog to the adapter.
     */
    fun setLrcSize(str: String?) { enChAdapter.setTextSize(str) }

    private val speedDialog by lazy { SpeedDialog(requireContext()) { speed -> setAudioSpeed(speed) } }
    private val timerDialog by lazy { TimerDialog(requireContext()) { s -> setTimer(s) } }
    private val listDialog by lazy {
        // Receives bookres as it is when first shown. Picking an entry plays that index and
        // broadcasts it. The lambda's position shadows the argument field.
        ListDialog(requireContext(), bookres) { position ->
            AudioPlayerManager.playAt(position)

            EventBus.getDefault().post(EventMsg("ListenSYDetailsActivityUpdate", position))
        }
    }
    private val shareDialog by lazy {
        ShareDialog(requireContext()) { shareMedia, dialog ->
            ShareUtils.share(requireActivity(), shareMedia, currentRes?.name ?: "", "", "${WEB_BASE_URL}/share?type=1&title=${URLEncoder.encode(currentRes?.name ?: "", "UTF-8")}") { dialog.dismiss() }
        }
    }
    private val textSizeDialog by lazy { TextSizeDialog(requireContext()) { setLrcSize(it) } }

    fun setTimer(s: Int) {
        // -1 stops at the end of the track, 15, 30 and 60 set minute timers, and -2 clears the
        // timer. Any other value is ignored.
        when (s) {
            -1 -> AudioPlayerManager.setShutdownTimer(AudioPlayerManager.ShutdownMode.END_OF_TRACK)
            15 -> AudioPlayerManager.setShutdownTimer(AudioPlayerManager.ShutdownMode.MINUTES_15)
            30 -> AudioPlayerManager.setShutdownTimer(AudioPlayerManager.ShutdownMode.MINUTES_30)
            60 -> AudioPlayerManager.setShutdownTimer(AudioPlayerManager.ShutdownMode.MINUTES_60)
            -2 -> AudioPlayerManager.setShutdownTimer(AudioPlayerManager.ShutdownMode.NONE)
        }
    }

    /**
     * The player gets any speed, but the icon matches only the seven listed values. For example,
     * 1.25f shows the 1.0 icon.
     */
    fun setAudioSpeed(speed: Float) {
        AudioPlayerManager.setPlaybackSpeed(speed)
        img_speed?.setImageResource(
            when (speed) {
                0.5f -> R.mipmap.icon_speed_05
                0.8f -> R.mipmap.icon_speed_08
                1.0f -> R.mipmap.icon_speed_10
                1.2f -> R.mipmap.icon_speed_12
                1.5f -> R.mipmap.icon_speed_15
                1.8f -> R.mipmap.icon_speed_18
                2.0f -> R.mipmap.icon_speed_20
                else -> R.mipmap.icon_speed_10
            }
        )
    }

    private fun previous(v: View) { AudioPlayerManager.previous() }
    private fun play(v: View) { AudioPlayerManager.togglePlayPause() }
    private fun next(v: View) { AudioPlayerManager.next() }
    private fun list(v: View) {
        // indexOf gives -1 when currentRes is not in the list, and a null list gives 0.
        listDialog.setPosition(bookres?.indexOf(currentRes) ?: 0)
        listDialog.show()
    }

    private fun showSpeed(v: View) {
        // Speed change is offered only on API 23 and above. Older devices get a toast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) speedDialog.show()
        else mToast("手机版本不支持倍速播放")
    }

    fun finish() {
        // Broadcasts the current resource id before closing the activity.
        if (currentRes != null) EventBus.getDefault().post(EventMsg2("LessonRecListActivity3", currentRes!!.id))
        requireActivity().finish()
    }

    fun onBackPressed() {
        when {
            // Reading isShowing creates each lazy dialog, so the first back press builds all four.
            // Only the first showing dialog is dismissed.
            speedDialog.isShowing -> speedDialog.dismiss()
            timerDialog.isShowing -> timerDialog.dismiss()
            shareDialog.isShowing -> shareDialog.dismiss()
            textSizeDialog.isShowing -> textSizeDialog.dismiss()
            else -> {
                currentRes?.let {
                    seek_bar?.let { sb ->
                        val percentage = (sb.progress.toFloat() / sb.max).toString()
                        saFinishVideo(it.id, percentage, it.name)
                    }
                }
                requireActivity().onBackPressed()
            }
        }
    }

    private fun set_ench_icon1() {
        // Hides the overlay first, so only the branches that enter mode 4 show it again.
        ll2220?.visibility = View.GONE
        when (ench_icon) {
            1 -> { ench_icon = 2; enChAdapter.setNoShowEn(false); enChAdapter.setNoShowCH(true) }
            2 -> {
                if (!ench_icon2) { ench_icon = 3; enChAdapter.setNoShowEn(true); enChAdapter.setNoShowCH(false) }
                else { ench_icon = 4; ll2220?.visibility = View.VISIBLE }
            }
            3 -> { ench_icon = 4; ll2220?.visibility = View.VISIBLE }
            4 -> {
                // Bilingual tracks return to mode 1 with both languages. Single-language tracks
                // return to mode 2, whose adapter flags mode 4 never changed.
                if (!ench_icon2) { ench_icon = 1; enChAdapter.setNoShowEn(false); enChAdapter.setNoShowCH(false) }
                else { ench_icon = 2; ll2220?.visibility = View.GONE }
            }
        }
    }

    private fun set_ench_icon(aa: Int) {
        when (aa) {
            1 -> img_en2ch?.setImageResource(R.mipmap.icon_ench)
            2 -> img_en2ch?.setImageResource(R.mipmap.icon_en)
            3 -> img_en2ch?.setImageResource(R.mipmap.icon_ch)
            4 -> img_en2ch?.setImageResource(R.mipmap.icon_tk2_img24)
        }
    }

    override fun onResume() {
        super.onResume()
        // The player is told the UI is active only between onResume and onPause.
        AudioPlayerManager.setUiActive(true)
    }

    override fun onPause() {
        super.onPause()
        AudioPlayerManager.setUiActive(false)
    }

    override fun onDestroy() {
        AudioPlayerManager.setUiActive(false)
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        // Detaches the shared LiveData, after unregistering EventBus so no later SaEvent reaches
        // this fragment.
        PlayStatusLiveData.detach() // LiveData 注销
        super.onDestroy()
    }

    // SA 监听
    private fun saStartVideo(MediaId: String?, MediaName: String?) {
        // Sends "play_audio" with the book fields, the stored grade section, the resource id and
        // name, and whether the download file for key "7" exists. It then starts the
        // "audio_playback_complete" timer that saFinishVideo ends. Any exception is printed and
        // swallowed.
        try {
            val file = File(DownloadManager.getFilePathWithKey(MediaId.orEmpty(), "7"))
            val properties = if (bookDetail != null) JSONObject(Gson().toJson(bookDetail)) else JSONObject()
            MmkvUtils.getInstance().apply {
                val fromRootUnit = get_common_json("选择学段bean", BjyyBeanYewu3::class.java) ?: BjyyBeanYewu3()
                properties.put("section", SaUtil.getGradeName(fromRootUnit.id))
            }
            properties.put("resource_id", MediaId)
            properties.put("resource_name", MediaName)
            properties.put("is_playing_offline", file.exists())
            SensorsDataAPI.sharedInstance().track("play_audio", properties)
            SensorsDataAPI.sharedInstance().trackTimerStart("audio_playback_complete")
        } catch (e: Exception) { e.printStackTrace() }
    }

    private fun saFinishVideo(MediaId: String?, percentage: String, MediaName: String?) {
        // Builds the same properties plus playback_progress and ends the timer saStartVideo
        // started. COMPLETE passes "1" and a back press passes the seek bar fraction. Exceptions
        // are printed and swallowed.
        try {
            val file = File(DownloadManager.getFilePathWithKey(MediaId.orEmpty(), "7"))
            val properties = if (bookDetail != null) JSONObject(Gson().toJson(bookDetail)) else JSONObject()
            MmkvUtils.getInstance().apply {
                val fromRootUnit = get_common_json("选择学段bean", BjyyBeanYewu3::class.java) ?: BjyyBeanYewu3()
                properties.put("section", SaUtil.getGradeName(fromRootUnit.id))
            }
            properties.put("resource_id", MediaId)
            properties.put("resource_name", MediaName)
            properties.put("is_playing_offline", file.exists())
            properties.put("playback_progress", percentage)
            SensorsDataAPI.sharedInstance().trackTimerEnd("audio_playback_complete", properties)
        } catch (e: Exception) { e.printStackTrace() }
    }

}
