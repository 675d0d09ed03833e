/*
 * Plays a list of audio resources through a bound AudioService and shows lyrics that follow the
 * playback time. configView reads the resource list from MMKV, initData binds the service, and
 * onServiceConnected gives the service that list and the starting index. From then on the service
 * reports through AudioCallBack events, which callBacks handles on the main thread: it updates the
 * seek bar and times, loads and highlights lyrics, and sends analytics. Button handlers pass
 * commands to the service. bookres must be loaded before the service connects, or the service
 * never receives data.
 */
package britetec.com.xinghuo_daying2.ui.listen.fragment

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.IBinder
import android.os.Parcelable
import android.os.PowerManager
import android.text.TextUtils
import android.view.View
import android.widget.SeekBar
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.libxhnet.AudioCallBack
import com.example.libxhnet.EventMsg
import com.example.libxhnet.EventMsg2
import com.example.libxhnet.WEB_BASE_URL
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.example.libxhnet.oldapi.bean.BookRes
import com.example.libxhnet.oldapi.bean.LrcRow
import com.example.libxhnet.oldapi.bean.SensorBook
import com.example.libxhnet.utlis.FileUtils
import com.example.libxhnet.utlis.NetWorkUtils
import com.example.libxhutils.widgets.LinearTopSmoothScroller
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.downloads.DownloadManager
import com.pelvivel.appcommon.shence.SaUtil
import com.pelvivel.appcommon.utils.ShareUtils
import com.pelvivel.appcommon.widgets.IRowsParser
import com.pelvivel.appcommon.widgets.MyLrcDataBuilder
import com.pelvivel.appcommon.widgets.ShareDialog
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import eightbitlab.com.blurview.BlurAlgorithm
import eightbitlab.com.blurview.RenderEffectBlur
import eightbitlab.com.blurview.RenderScriptBlur
import java.io.File
import java.util.Timer
import kotlinx.android.synthetic.main.fragment_listen_quanwen.*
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
import britetec.com.xinghuo_daying2.ui.video.AudioService
import britetec.com.xinghuo_daying2.ui.video.adapter.AudioEnChAdapter

/**
 * Acts as its own ServiceConnection, so bindService in initData reports back to onServiceConnected
 * and onServiceDisconnected here.
 */
class ListenQuanWenFragment : LifeV4Fragment<NetLessonsPresenter>(), ServiceConnection {
    companion object {
        /**
         * Argument keys. newInstance fills only POSITION. The lazy properties that read the other
         * keys fall back to an empty string, "8", or null when those keys are absent.
         */
        const val DATA = "data"
        const val CAN_DOWNLOAD = "canDownload"
        const val POSITION = "position"
        const val SUPPORT_NAME = "supportName"
        const val SUPPORT_KEY = "supportKey"
        const val SENSORBOOK = "SensorBook"
        const val RESOURCE_TYPE = "resource_type"

        /**
         * Stores only the start index. The playlist itself is read from MMKV in configView, not
         * from the arguments.
         */
        @JvmStatic
        fun newInstance(position: Int): ListenQuanWenFragment {
            val fragment = ListenQuanWenFragment()
            val bundle = Bundle()
            bundle.putInt(POSITION, position)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getPresenter(): NetLessonsPresenter = NetLessonsPresenter(this)

    override fun getLayoutResId(): Int { return R.layout.fragment_listen_quanwen }
    /**
     * The first callback gets a lyric row and seeks playback to that row's currentRowTime. The
     * second callback does nothing.
     */
    private val enChAdapter by lazy {
        AudioEnChAdapter({ row ->
            service?.setProgress(row.currentRowTime)
        }) { view -> }
    }
    /**
     * The playlist. It is parsed from the MMKV "BookRes" string, and event positions from the
     * service are used as indexes into it. If it is null, the service never gets data.
     */
    private var bookres: List<BookRes>? = null
    /**
     * The track now playing. It is set from bookres on TYPE_START and TYPE_RES_INFO_LRC, and
     * lyrics, sharing and analytics read it.
     */
    var currentRes: BookRes? = null
    /**
     * Index in bookres where playback starts. It is also reused when the "Pushservices"/"998"
     * message reloads the list.
     */
    private val position by lazy { requireArguments().getInt(POSITION, 0) }
    val supportName by lazy { requireArguments().getString(SUPPORT_NAME) ?: "" }
    val supportKey by lazy { requireArguments().getString(SUPPORT_KEY) ?: "" }
    val resourceType by lazy { requireArguments().getString(RESOURCE_TYPE) ?: "8" }
    /**
     * The as? cast gives null for any other Parcelable type. Analytics then start from an empty
     * JSON object.
     */
    val bookDetail by lazy { requireArguments().getParcelable<Parcelable>(SENSORBOOK) as? SensorBook }

    /**
     * Auto-scroll of the lyrics runs only while this is true. A drag clears it. After each row
     * change it is set to whether the new row was fully visible.
     */
    private var onScreen = true // 当前歌词是否在屏幕上
    internal var service: AudioService? = null
    /**
     * Lyric display mode that the img_en2ch button cycles through. set_ench_icon maps it to an
     * icon.
     */
    private var ench_icon = 1 // 1中英  2英文 3中文 4无
    /**
     * True when the track has only lrcurl and no lrcurl2. The mode cycle is then limited to 2 and
     * 4.
     */
    private var ench_icon2 = false // 是否只有 lrcurl 歌词
    private var timer: Timer? = null
    private var countDownTimer: CountDownTimer? = null
    private var event1: AudioCallBack? = null
    /**
     * True while the user drags the lyric list and for 3 s after the scroll goes idle. While it is
     * true, auto-scroll is blocked.
     */
    private var isTouch = false

    override fun configView(view: View) {
        super.configView(view)
        // The check is needed because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        val s = MmkvUtils.getInstance().get_common("BookRes", "")
        // A missing or unparseable value leaves bookres null. Nothing later reloads it.
        bookres = Gson().fromJson(s, object : TypeToken<List<BookRes?>?>() {}.type)

        ll2220.setTouch(true)
        // Blurs rlcl1 behind ll2220 with radius 4. The window background clears each frame.
        ll2220.setupWith(rlcl1, getBlurAlgorithm(requireContext()))
            .setFrameClearDrawable(requireActivity().window?.decorView?.background)
            .setBlurRadius(4f)
    }

    private fun getBlurAlgorithm(context: Context): BlurAlgorithm {
        // RenderEffect blur needs API 31 (S). Older devices use RenderScript.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            RenderEffectBlur()
        } else {
            RenderScriptBlur(context)
        }
    }

    override fun handleEvent() {
        super.handleEvent()
        // The runnable clears isTouch. It is posted 3 s after scrolling goes idle and cancelled
        // when a new drag starts. So a drag that resumes within 3 s keeps auto-scroll off.
        val handler = Handler()
        val runnable = Runnable {
            isTouch = false
        }
        rlv_ch_en.setOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        handler.postDelayed(runnable, 3000)
                    }

                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        isTouch = true
                        // Turns off lyric following. It stays off until a later row change lands
                        // on a row that is fully visible.
                        onScreen = false
                        handler.removeCallbacks(runnable)
                    }
                }
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
        seek_bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Seeks only on user input. Progress set from TYPE_CALLBACK events would otherwise
                // seek the player back to itself.
                if (fromUser) {
                    service?.setProgress(progress.toLong())
                }
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar)
            }
        })
        // Advances the display mode first, then redraws the icon for the new mode.
        img_en2ch.setOnClickListener { v ->
            set_ench_icon1()
            set_ench_icon(ench_icon)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        img_pre.setOnClickListener { v ->
            previous(v)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        img_play.setOnClickListener { v ->
            play(v)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        img_next.setOnClickListener { v ->
            next(v)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        img_list.setOnClickListener { v ->
            list(v)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        img_shunxu.setOnClickListener { v ->
            service?.setLoop()
            img_shunxu.isSelected = service?.getLoop() == true
            Toast.makeText(
                requireActivity(),
                if (img_shunxu.isSelected) "单曲循环" else "顺序播放",
                Toast.LENGTH_SHORT
            ).show()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        img_speed.setOnClickListener { v ->
            showSpeed(v)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        // Ignores any binder that is not the AudioService one.
        if (service !is AudioService.MBinder) {
            return
        }
        this.service = service.service
        // The reference is kept even when bookres is missing or position is out of range. In that
        // case the service is bound but gets no playlist.
        val bookres = this.bookres ?: return
        if (position >= bookres.size) {
            return
        }
        this.service?.setData(bookres, position)
    }

    override fun initData() {
        super.initData()
        // Binding is asynchronous, so service stays null until onServiceConnected. callBacks drops
        // every event until then.
        val intent = Intent(requireContext(), AudioService::class.java)
        requireContext().bindService(intent, this, Context.BIND_AUTO_CREATE)
        EventBus.getDefault().post(EventMsg2("wifiLock", ""))
        rlv_ch_en.layoutManager = LinearLayoutManager(requireContext())
        rlv_ch_en.adapter = enChAdapter
        enChAdapter.setHeader(false)
        enChAdapter.setHavaTop(true)
        // The loading view stays visible until a TYPE_SHOW_LOAD event with a value other than "0"
        // hides it.
        layout_empty_load.visibility = View.VISIBLE
    }

    override fun onServiceDisconnected(name: ComponentName) {
        // Detaches callbacks but keeps the reference. Only releaseService clears service.
        service?.unCallBack()
    }

    override fun onDestroy() {
        // Stops event delivery. Unbinding the service is done only by releaseService.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    //callback中有定位处理。
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun callBacks(event: AudioCallBack) {
        // Events that arrive before the service connects, or after releaseService, are ignored.
        // Each branch below handles one event type.
        if(service==null){
            return
        }
        event1 = event
        when (event.type) {
            AudioCallBack.TYPE_START -> {
                // Reading isShowing creates the lazy list dialog on the first TYPE_START. When the
                // dialog is open, it moves its highlight to the new track.
                if (listDialog.isShowing) {
                    listDialog.setPosition(event.position)
                }
                // Here event.time is the track length. start uses it as the seek bar maximum.
                start(event.time, event.position)
                // Reports the current resource with state "1". TYPE_COMPLETE later reports state
                // "2".
                getPresenter().getHomeNets3(mutableMapOf("supportingResourceKey" to (currentRes?.id ?: ""), "state" to "1")) {}
            }

            AudioCallBack.TYPE_STOP -> {
                tv_time.text = "00:00"
                seek_bar.progress = 0
            }

            AudioCallBack.TYPE_STATUS -> img_play.isSelected = event.flag
            AudioCallBack.TYPE_CALLBACK -> {
                val powerManager = requireContext().getSystemService(Context.POWER_SERVICE) as PowerManager
                // While the screen is off, progress and lyric updates are skipped. The next
                // callback after the screen turns on catches up.
                if(!powerManager.isInteractive){// 息屏时不刷新界面
                    return
                }
                seek_bar.progress = event.time.toInt()
                tv_time.text = formatTime(event.time)
                val data = enChAdapter.getData()

                // 这里处理 滚动歌词的问题
                val currentPos = enChAdapter.getCurrentPos()
                // The adapter's current row must be a valid index. An empty lyric list stops here.
                if (data.isEmpty() || currentPos < 0 || currentPos >= data.size) {
                    return
                }

                val progress = event.time
                var newPos = -1
                // Finds the row whose interval from its own time to the next row's time contains
                // the progress. The last row has no end. Example: rows at 0, 4000 and 9000 ms with
                // progress 5200 give index 1, and 12000 gives index 2. This assumes row times
                // ascend, because the first matching interval wins.
                for ((index, item) in data.withIndex()) {
                    val startTime = item.currentRowTime
                    val endTime = if (index + 1 < data.size) {
                        data[index + 1].currentRowTime
                    } else {
                        Long.MAX_VALUE
                    }

                    if (progress >= startTime && progress < endTime) {
                        newPos = index
                        break
                    }
                }
                // No matching row, or the same row, means there is nothing to redraw or scroll.
                if (newPos == -1 || newPos == currentPos) {
                    return
                }
                enChAdapter.setCurrentPos(newPos)
                val lm = rlv_ch_en.layoutManager as? LinearLayoutManager ?: return
                val fp = lm.findFirstCompletelyVisibleItemPosition()
                val lp = lm.findLastCompletelyVisibleItemPosition()

                // Counts only fully visible rows. A half-visible row still counts as off screen.
                var flag = (fp <= newPos && lp >= newPos)
                // Scrolls only when the new row is out of view, the user is not touching the list,
                // and the previous row change was in view. After a drag away, the list therefore
                // stays put until playback reaches a visible row.
                if (!flag && !isTouch && onScreen) {
                    val linearTopSmoothScroller = LinearTopSmoothScroller(requireContext()).apply {
                        targetPosition = newPos
                    }
                    lm.startSmoothScroll(linearTopSmoothScroller)
                }
                onScreen = flag
            }

            AudioCallBack.TYPE_EXIT -> {
            }

            AudioCallBack.TYPE_COMPLETE -> {
                // Reports completion with progress "1".
                currentRes?.let { saFinishVideo(it.id, "1", it.name) }
                if (service?.isClose() == true) {
                    // Runs before the seek bar is reset. If onBackPressed reaches its report, the
                    // fraction comes from the finished track's progress and max.
                    onBackPressed()
                }
                tv_time.text = "00:00"
                tv_duration.text = "00:00"
                seek_bar.progress = 0
                seek_bar.secondaryProgress = 0
                seek_bar.max = 0

                getPresenter().getHomeNets3(mutableMapOf("supportingResourceKey" to (currentRes?.id ?: ""), "state" to "2")) {}
            }

            AudioCallBack.TYPE_ERROR -> {
                mToast(event.msg)
                EventBus.getDefault().post(EventMsg("Pushservices", 998))
            }

            // Fetches resource info for the service's key and passes the result back through the
            // event's callback.
            AudioCallBack.TYPE_RES_INFO -> getPresenter().getResourceInfo(event.key, resourceType) {
                event.function.invoke(it)
            }

            // Success passes the result to event.function. Failure passes null, so the caller
            // always gets one answer.
            AudioCallBack.TYPE_RES_INFO_CHANGE -> getPresenter().changeResourceInfo2(event.key, event.msg, null, {
                event.function.invoke(it)
            }) {
                event.function.invoke(null)
            }

            AudioCallBack.TYPE_NET_ERROR -> EventBus.getDefault().post(EventMsg("Pushservices", 998))
            AudioCallBack.TYPE_SHOW_LOAD -> {
                // "0" shows the loading view. Any other value hides it.
                if (event.msg == "0") {
                    layout_empty_load.visibility = View.VISIBLE
                } else {
                    layout_empty_load.visibility = View.GONE
                }
            }

            AudioCallBack.TYPE_RES_INFO_LRC -> {
                // Sets the current track and loads its lyrics. initLrcView reads currentRes, so it
                // must be set first.
                currentRes = bookres?.get(event.position)
                enChAdapter.setTitle(currentRes?.name ?: "")
                initLrcView()
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2) {
        // Resends the whole list from the fragment's starting position, not from currentRes. It
        // runs on whatever thread posted the message.
        if (TextUtils.equals(msg.action, "Pushservices") && TextUtils.equals(msg.content1, "998")) {
            bookres?.let { service?.setData(it, position) }
        }
    }

    private fun previous(v: View) {
        service?.previous()
    }

    private fun play(v: View) {
        service?.play()
    }

    fun pause() {
        // Besides pausing, it also removes the service's notification.
        service?.pause()
        service?.closeNotification()
    }

    fun releaseService(){
        // The null check means a second call does not unbind again. Android throws on unbinding a
        // connection that is not bound.
        if(service!=null){
            requireContext().unbindService(this)
            service = null
        }
    }

    private fun next(v: View) {
        service?.next()
    }

    // 列表
    private val listDialog: ListDialog by lazy {
        // Built on first use with whatever bookres holds at that moment. Choosing an item jumps
        // the service to that index and posts it as "ListenSYDetailsActivityUpdate".
        ListDialog(requireContext(), bookres) {
            service?.toPosition(it)
            EventBus.getDefault().post(EventMsg("ListenSYDetailsActivityUpdate", it))
        }
    }

    private fun list(v: View) {
        // indexOf gives -1 when currentRes is null or not in the list. The 0 default applies only
        // when bookres itself is null.
        listDialog.setPosition(bookres?.indexOf(currentRes) ?: 0)
        listDialog.show()
    }

    private fun start(time: Long, i: Int) {
        tv_time.text = "00:00"
        tv_duration.text = formatTime(time)
        seek_bar.progress = 0
        seek_bar.secondaryProgress = 0
        seek_bar.max = time.toInt()
        // Offline, this mutates the shared BookRes in place, so the later initLrcView reads the
        // lyric paths saved for the download.
        currentRes = bookres?.get(i)
        enChAdapter.setTitle(currentRes?.name ?: "")
        currentRes?.let {
            if (!NetWorkUtils.isNetWorkReachable()) {
                val res2 = DownloadManager.getDownloadedRes(it.id)
                // A download stores its three lyric paths as one comma-separated string. "none"
                // marks a missing one. Example: "a.lrc,none,none" sets lrcurl to "a.lrc" and
                // clears lrcurl2 and lrcurl3. Fewer than three entries leaves the paths unchanged.
                val list = res2?.lrcUrls?.split(",") ?: arrayListOf()
                if (list.size >= 3) {
                    if (list[0] == "none") it.lrcurl = "" else it.lrcurl = list[0]
                    if (list[1] == "none") it.lrcurl2 = "" else it.lrcurl2 = list[1]
                    if (list[2] == "none") it.lrcurl3 = "" else it.lrcurl3 = list[2]
                }
            }
            // Starts the "audio_playback_complete" timer that saFinishVideo later ends.
            saStartVideo(it.id, it.name)
        }
    }

    private fun set_ench_icon1() {
        // Hides ll2220 first, so it is visible only after a step that lands on mode 4. With both
        // languages the cycle is 1→2→3→4→1. With lrcurl only it is 2→4→2.
        ll2220.visibility = View.GONE
        if (ench_icon == 1) {
            ench_icon = 2
            enChAdapter.setNoShowEn(false)
            enChAdapter.setNoShowCH(true)
        } else if (ench_icon == 2) {
            if (!ench_icon2) {
                ench_icon = 3
                enChAdapter.setNoShowEn(true)
                enChAdapter.setNoShowCH(false)
            } else {
                // Mode 4 leaves the adapter's show flags from the previous mode and only shows
                // ll2220.
                ench_icon = 4
                ll2220.visibility = View.VISIBLE
            }
        } else if (ench_icon == 3) {
            ench_icon = 4
            ll2220.visibility = View.VISIBLE
        } else if (ench_icon == 4) {
            if (!ench_icon2) {
                ench_icon = 1
                enChAdapter.setNoShowEn(false)
                enChAdapter.setNoShowCH(false)
            } else {
                ench_icon = 2
                ll2220.visibility = View.GONE
            }
        }
    }

    private fun set_ench_icon(aa: Int) {
        //1中英  2英文 3中文 4无
        if (aa == 1) {
            img_en2ch.setImageResource(R.mipmap.icon_ench) //中英
        } else if (aa == 2) {
            img_en2ch.setImageResource(R.mipmap.icon_en)
        } else if (aa == 3) {
            img_en2ch.setImageResource(R.mipmap.icon_ch)
        } else if (aa == 4) {
            img_en2ch.setImageResource(R.mipmap.icon_tk2_img24)
        }
    }

    private fun initLrcView() {
        // Each new track starts with the first row highlighted and the list at the top.
        rlv_ch_en.scrollToPosition(0)
        enChAdapter.setCurrentPos(0)
        val bean = currentRes
        bean?.let {
            img_en2ch.visibility = View.VISIBLE
            lrc_empty.visibility = View.GONE
            // Prefers lrcurl2 and resets the display mode to 1. Otherwise it uses lrcurl and mode
            // 2. If both are empty there are no lyrics and the toggle is hidden.
            if (it.lrcurl2.isNotEmpty()) {
                ench_icon2 = false
                ench_icon = 1
                enChAdapter.setNoShowEn(false)
                enChAdapter.setNoShowCH(false)
                // islrcurl2() picks between the downloaded file and a fetch through the presenter
                // using that track's key and CDN details.
                if (currentRes?.islrcurl2() == true) {
                    val list = MyLrcDataBuilder().Build(FileUtils.getFileByPath(DownloadManager.getFilePath(it.lrcurl2 ?: "")), parser)
                    enChAdapter.setData(list)
                    // An empty or unparsed lyric list shows lrc_empty and hides the toggle.
                    if (list.isNullOrEmpty()) {
                        lrc_empty.visibility = View.VISIBLE
                        img_en2ch.visibility = View.GONE
                    }
                } else {
                    getPresenter().getLrc(
                            it.lrcurl2 ?: "",
                            it.getLrcurl2Key() ?: "",
                            it.getCdn2Type() ?: "",
                            it.getCdnName() ?: "",
                            it.getCdnNumber(),
                            {
                                val list = MyLrcDataBuilder().Build(it, parser)
                                enChAdapter.setData(list)
                                if (list.isNullOrEmpty()) {
                                    lrc_empty.visibility = View.VISIBLE
                                    img_en2ch.visibility = View.GONE
                                }
                            },
                            {
                                enChAdapter.setData(null)
                                lrc_empty.visibility = View.VISIBLE
                                img_en2ch.visibility = View.GONE
                            }
                    )
                }
            } else if (it.lrcurl.isNotEmpty()) {
                ench_icon2 = true
                ench_icon = 2
                enChAdapter.setNoShowEn(false)
                enChAdapter.setNoShowCH(true)
                // On this path an empty result shows lrc_empty but leaves the toggle visible.
                if (currentRes?.islrcurl() == true) {
                    val list = MyLrcDataBuilder().Build(FileUtils.getFileByPath(DownloadManager.getFilePath(it.lrcurl ?: "")), parser)
                    enChAdapter.setData(list)
                    if (list.isNullOrEmpty()) {
                        lrc_empty.visibility = View.VISIBLE
                    }
                } else {
                    getPresenter().getLrc(
                            it.lrcurl ?: "",
                            it.getLrcurl1Key() ?: "",
                            it.getCdn1Type() ?: "",
                            it.getCdnName() ?: "",
                            it.getCdnNumber(),
                            {
                                val list = MyLrcDataBuilder().Build(it, parser)
                                enChAdapter.setData(list)
                                if (list.isNullOrEmpty()) {
                                    lrc_empty.visibility = View.VISIBLE
                                }
                            },
                            {
                                enChAdapter.setData(null)
                                lrc_empty.visibility = View.VISIBLE
                            }
                    )
                }
            } else {
                enChAdapter.setData(null)
                img_en2ch.visibility = View.GONE
                lrc_empty.visibility = View.VISIBLE
            }
            // Applied once here. The icon for a network load is already set before the fetch
            // returns.
            set_ench_icon(ench_icon)
        }
    }

    private val parser by lazy {
        object : IRowsParser {
            override fun parse(lrcRowDada: String): MutableList<LrcRow> {
                try {
                    // Splits at the first "]". Only the first time tag is used, and any further
                    // tags stay in the text. Example: "[00:12.50]Hello" gives text "Hello" and tag
                    // "[00:12.50]".
                    val text = lrcRowDada.indexOf("]").plus(1).let { lrcRowDada.substring(it) }
                    val time = lrcRowDada.indexOf("]").plus(1).let { lrcRowDada.substring(0, it) }
                    // Brackets become "-" and the string is split on "-". "[00:12.50]" becomes
                    // ["", "00:12.50"]. The blank piece is skipped below.
                    val timeLabels = time.replace("[", "-").replace("]", "-").split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    val rows = arrayListOf<LrcRow>()
                    for (timeLabel in timeLabels) {
                        if (timeLabel.trim { it <= ' ' }.isEmpty()) {
                            continue
                        }
                        rows.add(
                            LrcRow(
                                text,
                                timeLabel,
                                timeConvert(timeLabel)
                            )
                        )
                    }
                    return rows
                } catch (e: Exception) {
                    return arrayListOf()
                }
            }

            /**
             * Converts a tag to milliseconds. "." is treated like ":". The field count picks the
             * layout: h:m:s:last, m:s:last, m:s, or s. The last field is added as written.
             * Example: "00:12.50" gives 0·60000 + 12·1000 + 50 = 12050.
             */
            private fun timeConvert(timeString: String): Long {
                var time: Long = 0
                val result = timeString.replace('.', ':').split(":".toRegex())
                    .dropLastWhile { it.isEmpty() }.toTypedArray()
                return if (result.size == 4) {
                    time += result[0].toInt() * 60 * 60 * 1000
                    time += result[1].toInt() * 60 * 1000
                    time += result[2].toInt() * 1000
                    time += result[3].toInt()

                    time
                } else if (result.size == 3) {
                    time += result[0].toInt() * 60 * 1000
                    time += result[1].toInt() * 1000
                    time += result[2].toInt()
                    time

                } else if (result.size == 2) {
                    time += result[0].toInt() * 60 * 1000
                    time += result[1].toInt() * 1000
                    time
                } else if (result.size == 1) {
                    time += result[0].toInt() * 1000
                    time
                } else {
                    time
                }
            }
        }
    }

    /**
     * 将毫秒格式化为 mm:ss
     */
    fun formatTime(time: Long): String {
        // Minutes are not capped at 59. Example: 125000 ms gives "02:05", and 3725000 ms gives
        // "62:05".
        val time1 = time / 1000
        val s = time1 % 60
        val m = time1 / 60
        val mt = if (m < 10) "0$m" else "$m"
        val st = if (s < 10) "0$s" else "$s"
        return "$mt:$st"
    }

    fun onBackPressed() {
        // Closes only the first open dialog, in this order: speed, timer, share, text size. Only
        // when none is open does it report progress and go back. Checking isShowing also creates
        // each lazy dialog.
        if (speedDialog.isShowing) {
            speedDialog.dismiss()
        } else if (timerDialog.isShowing) {
            timerDialog.dismiss()
        } else if (shareDialog.isShowing) {
            shareDialog.dismiss()
        } else if (textSizeDialog.isShowing) {
            textSizeDialog.dismiss()
        } else {
            currentRes?.let {
                // Reports progress as a fraction of the seek bar. Example: 30000 of 120000 gives
                // "0.25".
                val progress = seek_bar.progress.toFloat() / seek_bar.max
                saFinishVideo(it.id, progress.toString(), it.name)
            }
            requireActivity().onBackPressed()
        }
    }

    fun finish() {
        // Posts the current id before finishing. Nothing is posted if no track has started.
        currentRes?.let { EventBus.getDefault().post(EventMsg2("LessonRecListActivity3", it.id)) }
        requireActivity().finish()
    }

    private fun showSpeed(v: View) {
        // The speed dialog is offered only on API 23 (M) and up. Older devices get a toast saying
        // speed is not supported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            speedDialog.show()
        } else {
            mToast("手机版本不支持倍速播放")
        }
    }

    private fun setTimer(it: Int) {
        // Any running timer is cancelled first. -1 calls initTimer, -2 calls setClose(false), and
        // any other value is minutes. Example: 15 gives 900000 ms for initCountDownTimer.
        cancelTimer()
        if (it == -1) {
            initTimer()
        } else if (it == -2) {
            service?.setClose(false)
        } else {
            initCountDownTimer((it * 1000 * 60).toLong())
        }
    }

    private val timerDialog: TimerDialog by lazy {
        TimerDialog(requireContext()) { setTimer(it) }
    }

    private val shareDialog: ShareDialog by lazy {
        // Shares the current title and a link built from WEB_BASE_URL with the title appended. The
        // dialog closes in the share callback.
        ShareDialog(requireContext()) { type, d ->
            ShareUtils.share(requireActivity(), type!!, "${currentRes?.name ?: ""}", "", "$WEB_BASE_URL/share?type=1&title=" + currentRes?.name) {
                d.dismiss()
            }
        }
    }

    private val textSizeDialog: TextSizeDialog by lazy {
        TextSizeDialog(requireContext()) { setLrcSize(it) }
    }

    internal fun setLrcSize(it: String) {
        // Passes the size string from TextSizeDialog to the adapter unchanged.
        enChAdapter.setTextSize(it)
    }

    private val speedDialog: SpeedDialog by lazy {
        SpeedDialog(requireContext()) { setAudioSpeed(it) }
    }

    internal fun setAudioSpeed(speed: Float) {
        // Sets the speed first, then picks the icon by exact match. Any other value, for example
        // 1.25, shows the 1.0x icon.
        service?.speed(speed)
        if (speed == 0.5f) {
            img_speed.setImageResource(R.mipmap.icon_speed_05)
        } else if (speed == 0.8f) {
            img_speed.setImageResource(R.mipmap.icon_speed_08)
        } else if (speed == 1.0f) {
            img_speed.setImageResource(R.mipmap.icon_speed_10)
        } else if (speed == 1.2f) {
            img_speed.setImageResource(R.mipmap.icon_speed_12)
        } else if (speed == 1.5f) {
            img_speed.setImageResource(R.mipmap.icon_speed_15)
        } else if (speed == 1.8f) {
            img_speed.setImageResource(R.mipmap.icon_speed_18)
        } else if (speed == 2.0f) {
            img_speed.setImageResource(R.mipmap.icon_speed_20)
        } else {
            img_speed.setImageResource(R.mipmap.icon_speed_10)
        }
    }

    private fun initCountDownTimer(mTimeMillis: Long) {
    }


    private fun initTimer() {
    }

    private fun cancelTimer() {
        // Cancels and clears both timers, so a later setTimer starts from none.
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
            countDownTimer = null
        }
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
    }

    private fun saStartVideo(id: String, name: String) {
        // Property object for "play_audio". It starts from bookDetail serialized by Gson, then
        // adds the grade section, id, name and whether the key "7" download file exists.
        // Exceptions are only printed, so analytics errors never stop playback.
        try {
            val download = File(DownloadManager.getFilePathWithKey(id, "7"))
            var result = JSONObject()
            if (bookDetail != null) {
                val json = Gson().toJson(bookDetail)
                result = JSONObject(json)
            }
            val bean = MmkvUtils.getInstance().get_common_json("选择学段bean", BjyyBeanYewu3::class.java) ?: BjyyBeanYewu3()
            result.put("section", SaUtil.getGradeName(bean.id))
            result.put("resource_id", id)
            result.put("resource_name", name)
            result.put("is_playing_offline", download.exists())
            SensorsDataAPI.sharedInstance().track("play_audio", result)
            SensorsDataAPI.sharedInstance().trackTimerStart("audio_playback_complete")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun saFinishVideo(id: String, percent: String, name: String) {
        // Builds the same properties as saStartVideo, adds playback_progress ("1" on completion,
        // or the seek fraction on back), and ends the "audio_playback_complete" timer. Errors are
        // only printed.
        try {
            val download = File(DownloadManager.getFilePathWithKey(id, "7"))
            var result = JSONObject()
            if (bookDetail != null) {
                val json = Gson().toJson(bookDetail)
                result = JSONObject(json)
            }
            val bean = MmkvUtils.getInstance().get_common_json("选择学段bean", BjyyBeanYewu3::class.java) ?: BjyyBeanYewu3()
            result.put("section", SaUtil.getGradeName(bean.id))
            result.put("resource_id", id)
            result.put("resource_name", name)
            result.put("is_playing_offline", download.exists())
            result.put("playback_progress", percent)
            SensorsDataAPI.sharedInstance().trackTimerEnd("audio_playback_complete", result)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
