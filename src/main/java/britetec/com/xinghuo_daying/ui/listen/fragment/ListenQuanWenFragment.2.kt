/*
 * Shows a listening screen for a playlist of audio resources, driven by a bound AudioService and
 * by AudioCallBack events that arrive through EventBus. The playlist `bookres` is decoded from
 * MMKV JSON in configView. When the service connects, it is handed that list and the start
 * position. Each TYPE_START event then sets `currentRes`, resets the seek bar and loads that
 * track's lyric rows into `enChAdapter`. TYPE_CALLBACK ticks move the highlighted row and may
 * auto-scroll to it. Button taps are forwarded to the service or open dialogs, and start and
 * finish of each track are reported to analytics.
 */
package britetec.com.xinghuo_daying.ui.listen.fragment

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
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.libxhnet.oldapi.bean.BookRes
import com.example.libxhnet.oldapi.bean.SensorBook
import com.example.libxhnet.utlis.FileUtils
import com.example.libxhnet.utlis.NetWorkUtils
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import com.liulishuo.filedownloader.BaseDownloadTask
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

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.AudioCallBack
import britetec.com.xinghuo_daying.base.EventMsg
import britetec.com.xinghuo_daying.base.EventMsg2
import britetec.com.xinghuo_daying.base.LifeV4Fragment
import com.example.libxhutils.widgets.LxBlurView
import com.pelvivel.appcommon.widgets.ShareDialog
import britetec.com.xinghuo_daying2.ui.dialog.SpeedDialog
import britetec.com.xinghuo_daying.ui.dialog.TextSizeDialog
import britetec.com.xinghuo_daying2.ui.dialog.TimerDialog
import britetec.com.xinghuo_daying2.ui.netLesson.myLesson.NetLessonsPresenter
import britetec.com.xinghuo_daying.ui.video.AudioService
import britetec.com.xinghuo_daying.ui.video.ListDialog
import britetec.com.xinghuo_daying.ui.video.adapter.AudioEnChAdapter
import com.pelvivel.appcommon.downloads.DownloadManager
import com.pelvivel.appcommon.widgets.MyLrcDataBuilder
import britetec.com.xinghuo_daying.widegt.LinearTopSmoothScroller

class ListenQuanWenFragment : LifeV4Fragment<NetLessonsPresenter>(), ServiceConnection {

    /**
     * Set from the binder in onServiceConnected and null until then. Controls call it with ?. so
     * taps before binding do nothing, and callBacks ignores every event while it is null.
     */
    var service: AudioService? = null
    /**
     * Start index into bookres, read from the same "position" key that newInstance writes under
     * POSITION; defaults to 0.
     */
    private val position: Int by lazy { requireArguments().getInt("position", 0) }
    /**
     * Empty when absent. A blank supportName makes saveDownload file downloads under "图书" instead
     * of "网课", and an empty supportKey makes it fall back to currentRes.supportingKey.
     */
    val supportName: String by lazy { requireArguments().getString(SUPPORT_NAME) ?:"" }
    val supportKey: String by lazy { requireArguments().getString(SUPPORT_KEY) ?:"" }
    val canDownload: Boolean by lazy { requireArguments().getBoolean(CAN_DOWNLOAD, true) }
    val resourceType: String by lazy { requireArguments().getString(RESOURCE_TYPE)?:"8" }

    /**
     * Null when the argument is missing or is not a SensorBook. When present, its Gson JSON is the
     * base object for both analytics events.
     */
    val bookDetail: SensorBook? by lazy {
        val data = requireArguments().getParcelable<Parcelable>(SENSORBOOK)
        data as? SensorBook
    }
    private val timerDialog: TimerDialog by lazy {
        TimerDialog(requireContext(), TimerChoiceHandler(this))
    }
    /**
     * Built on first access, either from list() or from the listDialog.isShowing check on a
     * TYPE_START event. It receives whatever bookres holds at that moment.
     */
    private val listDialog: ListDialog by lazy {
        ListDialog(requireContext(), bookres, ListChoiceHandler(this))
    }
    /**
     * Playlist decoded in configView from the MMKV entry "BookRes". Gson yields null for an empty
     * stored string, and onServiceConnected then skips setData.
     */
    private var bookres: List<BookRes>? = null

    private val speedDialog: SpeedDialog by lazy {
        SpeedDialog(requireContext(), SpeedChoiceHandler(this))
    }
    private val shareDialog: ShareDialog by lazy {
        ShareDialog(requireContext(), ShareChoiceHandler(this))
    }

    private val textSizeDialog: TextSizeDialog by lazy {
        TextSizeDialog(requireContext(), TextSizeChoiceHandler(this))
    }
    private val parser by lazy { ListenQuanWenParser() }

    private var event1: AudioCallBack? = null
    private val enChAdapter: AudioEnChAdapter by lazy {
        AudioEnChAdapter(EnChAdapterHandler(this), EnChAdapterSecondHandler)
    }
    /**
     * Allows auto-scroll to the playing row. A drag clears it, and a TYPE_CALLBACK tick sets it
     * again once the current row is completely visible.
     */
    private var onScreen = true

    private var timer: Timer? = null
    /**
     * True from the start of a drag until 3 s after the list goes idle; while true, auto-scroll is
     * suppressed.
     */
    private var isTouch: Boolean = false
    private var ench_icon: Int = 1   //切换中英文字幕图标切换 正常 中文 英文'选择'
    private var ench_icon2: Boolean = false  // false 有中英对照字幕 true 仅有单一字幕
    var currentRes : BookRes? = null //当前需要操作的实体

    private var countDownTimer: CountDownTimer? = null
    /**
     * Records that bindService was called, so onDestroy unbinds at most once.
     */
    private var bound = false

    override fun getLayoutResId(): Int {
        return R.layout.fragment_listen_quanwen
    }

    /**
     * Registration is guarded because EventBus rejects registering the same subscriber twice. The
     * blur view ll2220 blurs rlcl1 at radius 4 and is only made visible in subtitle mode 4.
     */
    override fun configView(view: View) {
        super.configView(view)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // BookResListType supplies the Type that lets Gson build a List<BookRes> instead of raw
        // maps.
        val type = BookResListType().type
        bookres = Gson().fromJson(MmkvUtils.getInstance().get_common("BookRes", ""), type)
        requireView().findViewById<LxBlurView>(R.id.ll2220).setTouch(true)
        requireView().findViewById<LxBlurView>(R.id.ll2220).setupWith(requireView().findViewById(R.id.rlcl1),getBlurAlgorithm(requireContext()))
                .setFrameClearDrawable(requireActivity().window?.decorView?.background)
                .setBlurRadius(4F)
    }
    private fun getBlurAlgorithm(context: Context): BlurAlgorithm {
        // Chooses RenderScriptBlur below API 31 (Android S) and RenderEffectBlur from S on.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            // use RenderEffectBlur from API level 31
            RenderScriptBlur(context)
        } else {
            RenderEffectBlur()
        }
    }
    override fun getPresenter(): NetLessonsPresenter {
        return NetLessonsPresenter(this)
    }
    override fun initData() {
        super.initData()
        val intent = Intent(requireContext(), AudioService::class.java)
        // BIND_AUTO_CREATE creates the service if needed. The binder arrives later in
        // onServiceConnected, so `service` is still null when this method returns.
        requireContext().bindService(intent, this, Context.BIND_AUTO_CREATE)
        bound = true
        //开启WiFi锁
        EventBus.getDefault().post(EventMsg2("wifiLock", ""))
        val layoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.rlv_ch_en).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.rlv_ch_en).adapter = enChAdapter
        // Adapter flags are set after attaching the adapter; their effect on layout lives in
        // AudioEnChAdapter.
        enChAdapter.header =false
        enChAdapter.havaTop =true
    }

    override fun handleEvent() {
        super.handleEvent()

        // Runs the delayed reset of isTouch on the thread that called handleEvent.
        val handler = Handler()
        val myRunnable = Runnable {
            isTouch = false
        }
        requireView().findViewById<RecyclerView>(R.id.rlv_ch_en).setOnScrollListener(object :RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    // Every idle state schedules another reset 3000 ms later. A new drag cancels
                    // pending resets, so isTouch stays true while the user keeps scrolling.
                    RecyclerView.SCROLL_STATE_IDLE -> handler.postDelayed(myRunnable, 3000)
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        isTouch = true
                        onScreen = false
                        handler.removeCallbacks(myRunnable)
                    }
                }
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
        requireView().findViewById<SeekBar>(R.id.seek_bar).setOnSeekBarChangeListener(object :
                SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags seek. Programmatic progress updates from TYPE_CALLBACK ticks
                // also fire this listener, and without the check they would seek the player back
                // to where it already is.
                if (fromUser) service?.progress = progress
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }
            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })
        requireView().findViewById<ImageView>(R.id.img_en2ch).setOnClickListener{
            // Advances the subtitle mode first, then shows the icon for the new mode.
            set_ench_icon1()
            set_ench_icon(ench_icon)
        }
        requireView().findViewById<ImageView>(R.id.img_pre).setOnClickListener ( ::previous)
        requireView().findViewById<ImageView>(R.id.img_play).setOnClickListener (::play)
        requireView().findViewById<ImageView>(R.id.img_next).setOnClickListener( ::next)
        requireView().findViewById<ImageView>(R.id.img_list).setOnClickListener( ::list)
        requireView().findViewById<ImageView>(R.id.img_shunxu).setOnClickListener {
            // Toggles looping in the service, then mirrors the service's loop flag in the button
            // and the toast ("单曲循环" when looping, "顺序播放" otherwise).
            service?.setLoop()
            requireView().findViewById<ImageView>(R.id.img_shunxu).isSelected =service?.loop ?:false
            Toast.makeText(requireActivity(),if (requireView().findViewById<ImageView>(R.id.img_shunxu).isSelected) "单曲循环" else "顺序播放",Toast.LENGTH_SHORT).show()
        }
        requireView().findViewById<ImageView>(R.id.img_speed).setOnClickListener( ::showSpeed)
    }

    /**
     * 调整逐语听大小
     */
    internal fun setLrcSize(size:String){
        enChAdapter.textSize = size
    }
    /**
     * 收藏
     */
    private fun collection(v: View) {
        isLogin(CollectionAction(v,this))
    }
    /**
     * 下载
     */
    private fun download(v: View) {
        isLogin(DownloadAction(v,this))
    }

    /**
     * 定时器
     */
    private fun showTimer(v: View) {
        timerDialog.show()
    }
    /**
     * 设置播放速度
     */
    private fun showSpeed(v: View) {
        // Below API 23 the speed dialog is never shown; a toast explains instead.
        if (Build.VERSION.SDK_INT>=23){
            speedDialog.show()
        }else{
            mToast("手机版本不支持倍速播放")
        }
    }

    /**
     * 设置定时器
     */
    internal fun setTimer(item: Int) {
        // Any previous timer is cancelled first. -2 clears service.isClose, so a TYPE_COMPLETE
        // event no longer calls onBackPressed. Other positive values are minutes, e.g. 15 becomes
        // 15*60*1000 = 900000 ms for initCountDownTimer.
        cancelTimer()
        when (item) {
            -2 -> service?.isClose = false
            -1 -> {
                initTimer()
            }
            else -> initCountDownTimer(item * 60 * 1000L)
        }
    }
    /**
     * 设置播放速度
     */
    internal fun setAudioSpeed(speed:Float){
        service?.speed(speed)
        // Icon choice uses exact float equality, so only these literals pick a specific icon.
        // Every other value, including 1.0, shows icon_speed_10.
        requireView().findViewById<ImageView>(R.id.img_speed).setImageResource(when(speed){
            0.5f -> R.mipmap.icon_speed_05
            0.8f -> R.mipmap.icon_speed_08
            1.2f -> R.mipmap.icon_speed_12
            1.5f -> R.mipmap.icon_speed_15
            1.8f -> R.mipmap.icon_speed_18
            2.0f -> R.mipmap.icon_speed_20
            else ->R.mipmap.icon_speed_10
        })
    }

    /**
     * 取消定时器
     */
    private fun cancelTimer() {
        // Both timers are nulled after cancelling, so calling this again is harmless.
        countDownTimer?.cancel()
        countDownTimer = null
        timer?.cancel()
        timer = null
    }

    /**
     * 上一语
     */
    private fun previous(v: View) {
        service?.previous()
    }

    /**
     * 播放和暂停
     */
    private fun play(v: View) {
        service?.play()
    }
    fun pause() {
        // Public entry for the host; it also removes the playback notification.
        service?.pause()
        service?.closeNotification()
    }

    /**
     * 下一语
     */
    private fun next(v: View) {
        service?.next()
    }

    /**
     * 列表
     */
    private fun list(v: View) {
        // indexOf uses BookRes equality and returns -1 when currentRes is not in the list; the ?:
        // 0 covers only a null bookres.
        listDialog.position = bookres?.indexOf(currentRes)?:0
        listDialog.show()
    }

    /**
     * 分享
     */
    private fun share(v: View) {
        shareDialog.show()
    }
    /**
     * 关闭页面
     */
    fun finish() {
        // The id of the playing resource is posted before the activity finishes, and nothing is
        // posted when no track has started.
        currentRes?.let {
            //发送正在学习的资源id
            EventBus.getDefault().post(EventMsg2("LessonRecListActivity3", it.id))
        }
        requireActivity().finish()
    }


    fun onBackPressed(){
        // Closes the first open dialog among speed, timer, share and text size. Only when none is
        // open does it report the finish, with progress/max as a fraction; e.g. progress 30000
        // with max 120000 sends "0.25". With max 0 the float division gives NaN.
        if (speedDialog.isShowing){
            speedDialog.dismiss()
        }else if (timerDialog.isShowing){
            timerDialog.dismiss()
        }else if (shareDialog.isShowing){
            shareDialog.dismiss()
        }else if (textSizeDialog.isShowing){
            textSizeDialog.dismiss()
        }else{
            currentRes?.let {
                saFinishVideo(it.id,(requireView().findViewById<SeekBar>(R.id.seek_bar).progress.toFloat()/requireView().findViewById<SeekBar>(R.id.seek_bar).max).toString())
            }
            requireActivity().onBackPressed()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun callBacks(event: AudioCallBack) {
        if (service == null) {
            return
        }
        event1 = event

        // On completion the finish is reported as "1" and, if the service's isClose flag is set,
        // onBackPressed runs. The UI is then reset and state "2" is sent with the resource id, or
        // "" when there is none.
        if (event.type == AudioCallBack.TYPE_COMPLETE) {
            //end the event
            currentRes?.let {
                saFinishVideo(it.id,"1")
            }
            if (service?.isClose == true) {
                onBackPressed()
            }
            requireView().findViewById<TextView>(R.id.tv_time).text = "00:00"
            requireView().findViewById<TextView>(R.id.tv_duration).text = "00:00"
            requireView().findViewById<SeekBar>(R.id.seek_bar).progress = 0
            requireView().findViewById<SeekBar>(R.id.seek_bar).secondaryProgress = 0
            requireView().findViewById<SeekBar>(R.id.seek_bar).max = 0
            presenter.getHomeNets3(mutableMapOf("supportingResourceKey" to (currentRes?.id?:""),"state" to "2"),HomeNetsCompleteCallback)
        } else if (event.type == AudioCallBack.TYPE_ERROR) {
            mToast(event.msg)
            EventBus.getDefault().post(EventMsg("Pushservices",998))

        } else if (event.type == AudioCallBack.TYPE_START) {
            if (listDialog.isShowing) {
                // Keeps an open list dialog's highlighted entry on the track that just started.
                listDialog.position = event.position
            }
            start(event.time,event.position)
            presenter.getHomeNets3(mutableMapOf("supportingResourceKey" to (currentRes?.id?:""),"state" to "1"),HomeNetsStartCallback)
        } else if (event.type == AudioCallBack.TYPE_STOP) {
            requireView().findViewById<TextView>(R.id.tv_time).text = "00:00"
            requireView().findViewById<SeekBar>(R.id.seek_bar).progress = 0
        } else if (event.type == AudioCallBack.TYPE_STATUS) {
            requireView().findViewById<ImageView>(R.id.img_play).isSelected = event.flag
        } else if (event.type == AudioCallBack.TYPE_CALLBACK) {
            requireView().findViewById<SeekBar>(R.id.seek_bar).progress = event.time.toInt()
            requireView().findViewById<TextView>(R.id.tv_time).text = formatTime(event.time)
            val data = enChAdapter.data
            for (i in data.indices) {
                val lrcRow = data[i]
                val currentRowTime = lrcRow.currentRowTime
                // Picks the row whose start time is ≤ t while the next row starts later, or the
                // last row once t reaches it. With rows at 0, 4000 and 9000 ms and t = 5000, i =
                // 1. With t before the first row, nothing matches and currentPos keeps its old
                // value.
                if (data.size - 1 == i && currentRowTime <= event.time || data.size - 1 > i && currentRowTime <= event.time && data[i + 1].currentRowTime > event.time) {
                    //重新绘制
                    enChAdapter.currentPos = i
                    val layoutManager = requireView().findViewById<RecyclerView>(R.id.rlv_ch_en).layoutManager as? LinearLayoutManager
                    val first = layoutManager?.findFirstCompletelyVisibleItemPosition()?:0
                    val last = layoutManager?.findLastCompletelyVisibleItemPosition()?:0
                    // With no LinearLayoutManager, first and last are both 0, so only row 0 counts
                    // as visible.
                    onScreen = !(first > i || last < i) || onScreen
                    // Scrolls only when the highlighted row is already completely visible, so a
                    // row the user scrolled away from is not chased. The highlight itself is
                    // updated before these returns.
                    if (!(first > i || last < i)) return
                    if (isTouch || !onScreen) return
                    val scroller = LinearTopSmoothScroller(requireContext())
                    scroller.targetPosition = i
                    layoutManager?.startSmoothScroll(scroller)
                    return
                }
            }
        }else if (event.type == AudioCallBack.TYPE_RES_INFO){
            // Looks up resource info for event.key using the resourceType argument, which defaults
            // to "8".
            presenter.getResourceInfo(event.key,resourceType,ResourceInfoCallback(event))
        }else if (event.type == AudioCallBack.TYPE_NET_ERROR){
            EventBus.getDefault().post(EventMsg("Pushservices",998))

        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2){
        if (TextUtils.equals(msg.action,"Pushservices")&& TextUtils.equals(msg.content1,"998"))
            service?.setData(bookres!!, position)
    }
    /**
     * 服务绑定成功,开启音乐播放
     */
    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        // Other binder types are ignored.
        if (service !is AudioService.MBinder) return
        // The service is stored even when no playlist is loaded, so later events are still
        // handled.
        this.service = service.service
        if (bookres == null) return

            // An out-of-range start position leaves the service connected but without data.
            if (position >= bookres!!.size) return
        this.service?.setData(bookres!!, position)
    }
    /**
     * 开始进行内容开始时，设置UI
     */
    private fun start(time: Long, it: Int) {
        requireView().findViewById<TextView>(R.id.tv_time).text = "00:00"
        requireView().findViewById<TextView>(R.id.tv_duration).text = formatTime(time)
        requireView().findViewById<SeekBar>(R.id.seek_bar).progress = 0
        requireView().findViewById<SeekBar>(R.id.seek_bar).secondaryProgress = 0
        // The seek bar range is the track duration in ms, matching the ms positions that
        // TYPE_CALLBACK ticks write into progress.
        requireView().findViewById<SeekBar>(R.id.seek_bar).max = time.toInt()
        // get throws if the service reports an index outside bookres.
        currentRes = bookres?.get(it)
        enChAdapter.title = currentRes?.name?:""
        val resourceKey = if (TextUtils.isEmpty(supportKey)) currentRes?.supportingKey ?: "" else supportKey
        currentRes ?. let{
            //判断是否有网，若有网，则走下载URL，否则走本地路径
            if (!NetWorkUtils.isNetWorkReachable()){
                val resource = DownloadManager.getDownloadedRes(it.id)
                val split = resource?.lrcUrls?.split(",")?: ArrayList<String>()
                if (split.size >=3){
                    it.lrcurl = if (split[0]=="none") "" else split[0]
                    it.lrcurl2 = if (split[1]=="none") "" else split[1]
                    it.lrcurl3 = if (split[2]=="none") "" else split[2]
                }
            }
                // Runs for every started track, online or offline.
                saStartVideo(it.id)

            }

        initLrcView()
    }

    /**
     * 是否已下载音频
     */
    fun isDownload(): Boolean {
        // Requires both the file at the id/type path and a positive DownloadManager.isDown.
        // currentRes!! throws if no track has started.
        return if (FileUtils.isFileExists(DownloadManager.getFilePathWithKey(currentRes!!.id,currentRes!!.type))) {
                DownloadManager.isDown(currentRes!!.id)
            } else false
    }

    /**
     * 控制中英文切换状态
     */
    private  fun set_ench_icon1() {
        requireView().findViewById<LxBlurView>(R.id.ll2220).visibility = View.GONE
        if (ench_icon == 1){
            ench_icon = 2
            enChAdapter.noShowEn = false
            enChAdapter.noShowCH =true
        }else if (ench_icon ==2){
            if (!ench_icon2){
                ench_icon = 3
                enChAdapter.noShowEn = true
                enChAdapter.noShowCH =false
            }else{
                ench_icon = 4
                requireView().findViewById<LxBlurView>(R.id.ll2220).visibility = View.VISIBLE
            }
        }else if (ench_icon ==3){
            ench_icon = 4
            requireView().findViewById<LxBlurView>(R.id.ll2220).visibility = View.VISIBLE
        }else if (ench_icon ==4){
            if (!ench_icon2){
                ench_icon = 1
                enChAdapter.noShowEn = false
                enChAdapter.noShowCH =false
            }else{
                ench_icon = 2
                requireView().findViewById<LxBlurView>(R.id.ll2220).visibility = View.GONE
            }
        }
    }
    /**
     * 控制中英文切换
     */
    private fun set_ench_icon(aa: Int) {
        // Values outside 1–4 leave the icon unchanged.
        when {
            aa == 1 -> requireView().findViewById<ImageView>(R.id.img_en2ch).setImageResource(R.mipmap.icon_ench)
            aa == 2 -> requireView().findViewById<ImageView>(R.id.img_en2ch).setImageResource(R.mipmap.icon_en)
            aa == 3 -> requireView().findViewById<ImageView>(R.id.img_en2ch).setImageResource(R.mipmap.icon_ch)
            aa == 4 -> requireView().findViewById<ImageView>(R.id.img_en2ch).setImageResource(R.mipmap.icon_tk2_img24)
        }
    }

    /**
     * Resets scroll and highlight for a new track, then prefers lrcurl2 (bilingual, mode 1) over
     * lrcurl (single, mode 2 with English shown). The subtitle mode is reset per track.
     */
    private fun initLrcView() {
        requireView().findViewById<RecyclerView>(R.id.rlv_ch_en).scrollToPosition(0)
        enChAdapter.currentPos = 0 //重置currentPos，防止复用
        currentRes?.let {
            requireView().findViewById<ImageView>(R.id.img_en2ch).visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.lrc_empty).visibility = View.GONE
            if (it.lrcurl2 != null && it.lrcurl2.isNotEmpty()) {
                ench_icon2 = false
                ench_icon = 1
                enChAdapter.noShowEn = false
                enChAdapter.noShowCH =false
                // When islrcurl2() is true, rows are parsed from the file path DownloadManager
                // gives for the URL. Otherwise the presenter fetches them, with one lambda for
                // success and one for failure.
                if (currentRes?.islrcurl2() == true) {
                    val lrcRows = MyLrcDataBuilder().Build(
                            FileUtils.getFileByPath(DownloadManager.getFilePath(currentRes?.lrcurl2 ?: "")),
                            parser
                    )
                    enChAdapter.data = lrcRows
                    // For bilingual lyrics, an empty result also hides the language switch; the
                    // single-language branch below leaves the switch visible.
                    if (lrcRows == null || lrcRows.isEmpty()) {
                        requireView().findViewById<ConstraintLayout>(R.id.lrc_empty).visibility = View.VISIBLE
                        requireView().findViewById<ImageView>(R.id.img_en2ch).visibility = View.GONE
                    }
                } else {
                    presenter.getLrc(currentRes?.lrcurl2?:"", {
                        val lrcRows = MyLrcDataBuilder().Build(it, parser)
                        enChAdapter.data = lrcRows
                        if (lrcRows == null || lrcRows.isEmpty()) {
                            requireView().findViewById<ConstraintLayout>(R.id.lrc_empty).visibility = View.VISIBLE
                            requireView().findViewById<ImageView>(R.id.img_en2ch).visibility = View.GONE
                        }
                    }, {
                        enChAdapter.data = null
                        requireView().findViewById<ConstraintLayout>(R.id.lrc_empty).visibility = View.VISIBLE
                        requireView().findViewById<ImageView>(R.id.img_en2ch).visibility = View.GONE
                    })
                }
            } else if (it.lrcurl != null && it.lrcurl.isNotEmpty()) {
                ench_icon2 = true
                ench_icon =2
                enChAdapter.noShowEn = false
                enChAdapter.noShowCH =true
                if (currentRes?.islrcurl() == true) {
                    val lrcRows = MyLrcDataBuilder().Build(
                            FileUtils.getFileByPath(DownloadManager.getFilePath(currentRes?.lrcurl ?: "")),
                            parser
                    )
                    enChAdapter.data = lrcRows
                    if (lrcRows == null || lrcRows.isEmpty()) {
                        requireView().findViewById<ConstraintLayout>(R.id.lrc_empty).visibility = View.VISIBLE
                    }
                } else {
                    presenter.getLrc(currentRes?.lrcurl?:"", {
                        val lrcRows = MyLrcDataBuilder().Build(it, parser)
                        enChAdapter.data = lrcRows
                        if (lrcRows == null || lrcRows.isEmpty()) {
                            requireView().findViewById<ConstraintLayout>(R.id.lrc_empty).visibility = View.VISIBLE
                        }
                    }, {
                        enChAdapter.data = null
                        requireView().findViewById<ConstraintLayout>(R.id.lrc_empty).visibility = View.VISIBLE
                    })
                }
            } else {
                enChAdapter.data = null
                requireView().findViewById<ImageView>(R.id.img_en2ch).visibility = View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.lrc_empty).visibility = View.VISIBLE
            }
            // Runs synchronously, before any presenter fetch started above has delivered rows.
            set_ench_icon(ench_icon)
        }
    }

    /**
     * Android calls this only when the connection is lost, not on unbind. The service field keeps
     * its old reference.
     */
    override fun onServiceDisconnected(name: ComponentName) {
        service?.unCallBack()
    }

    override fun onDestroy() {

        // Unbinding happens whenever initData has bound the service.
        if (bound) {
            bound = false
            requireContext().unbindService(this)
        }
        // Unregistering here pairs with the guarded register in configView.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Truncates to whole seconds and does not cap minutes: 125999 ms gives "02:05" and 3725000 ms
     * gives "62:05".
     */
    fun formatTime(ms: Long): String {
        val s = ms / 1000
        val second = s % 60
        val minute = s / 60
        return  (if (minute<10) "0$minute"else "$minute")+":"+(if (second < 10) "0$second" else "${second}")
    }
    companion object {
        const val SUPPORT_NAME = "supportName"
        const val SUPPORT_KEY = "supportKey"
        const val CAN_DOWNLOAD = "canDownload"
        const val POSITION = "position"
        const val DATA = "data"
        const val SENSORBOOK = "SensorBook"
        const val RESOURCE_TYPE = "resource_type"

        /**
         * Only the position is set, so every other argument falls back to its default: blank
         * support name and key, downloads allowed, resource type "8", no SensorBook.
         */
        @JvmStatic
        fun newInstance(i:Int): ListenQuanWenFragment {
            val fragment = ListenQuanWenFragment()

            val args = Bundle()
            args.putInt(POSITION,i)
                fragment.arguments = args
            return fragment
        }
    }

    fun saveDownload(task: BaseDownloadTask){
        // Falls back to the current track's supportingKey when no supportKey argument was given.
        val resourceKey = if (TextUtils.isEmpty(supportKey)) currentRes?.supportingKey?:"" else supportKey
        // The task tag is matched against resource ids; a tag matching no playlist entry returns
        // without saving.
        if (task.tag == currentRes?.id) {
            currentRes?.let {
                // Writes the "lrcurl,lrcurl2,lrcurl3" record with "none" for empty parts, the same
                // format start() splits when offline.
                it.lrcUrls = (if (it.lrcurl.isEmpty()) "none" else it.lrcurl) + "," + (if (it.lrcurl2.isEmpty()) "none" else it.lrcurl2)+"," + if (it.lrcurl3.isEmpty()) "none" else it.lrcurl3
                DownloadManager.saveDownloadInfo(supportName, resourceKey,if (supportName.isBlank()) "图书" else"网课", it)
            }
        } else {
            val first = bookres?.firstOrNull { it.id == task.tag } ?:return
            first.lrcUrls = (if (first.lrcurl.isEmpty()) "none" else first.lrcurl) + "," + (if (first.lrcurl2.isEmpty()) "none" else first.lrcurl2)+"," + if (first.lrcurl3.isEmpty()) "none" else first.lrcurl3
            DownloadManager.saveDownloadInfo(supportName, resourceKey,if (supportName.isBlank()) "图书" else"网课", first)
        }
    }

    private fun saStartVideo(id:String){
        // Exceptions are only printed, so analytics failures never interrupt playback.
        try {
            val file = File(DownloadManager.getFilePathWithKey(id,"7"))
            var json = JSONObject()
            bookDetail?.let {
                json = JSONObject(Gson().toJson(it))
            }
            json.put("resource_id", id)
            // The offline flag checks the file path for type "7" under this id.
            json.put("is_playing_offline",file.exists())
            SensorsDataAPI.sharedInstance().track("play_audio",json)
            //累计音频播放时长
            SensorsDataAPI.sharedInstance().trackTimerStart("audio_playback_complete")
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
    private fun saFinishVideo(id:String,percent:String){
        try {
            val file = File(DownloadManager.getFilePathWithKey(id,"7"))
            var json = JSONObject()
            bookDetail?.let {
                json = JSONObject(Gson().toJson(it))
            }
            json.put("resource_id", id)
            json.put("is_playing_offline",file.exists())
            json.put("playback_progress",percent)
            // Ends the timer begun in saStartVideo and attaches the playback progress string, "1"
            // on completion or the seek-bar fraction on back press.
            SensorsDataAPI.sharedInstance().trackTimerEnd("audio_playback_complete",json)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    // 倒计时关闭，暂未实现
    private fun initCountDownTimer(item: Long) {
    }

    // 播完当前关闭，暂未实现
    private fun initTimer() {
    }
}
