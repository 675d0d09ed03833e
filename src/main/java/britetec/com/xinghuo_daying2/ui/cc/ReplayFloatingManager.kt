/*
 * Moves an existing video view (cloud replay, local replay, live or goods live) out of its screen
 * and into a small draggable overlay window, tracks watch time, and can return the user to a
 * detail screen. show() checks overlay permission, inflates the overlay, moves the video view into
 * its content area, wires the mute, close, restore and drag handlers, and adds the window.
 * dismiss() stops the matching timer, may report a play log, empties the content area and removes
 * the window. The videoType stored by show() selects the player, volume target and jump route for
 * later calls. Callers start the live and replay timers separately, and their callbacks read the
 * sensors data and level keys kept here.
 */
package britetec.com.xinghuo_daying2.ui.cc

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.bokecc.livemodule.live.DWLiveCoreHandler
import com.bokecc.livemodule.live.video.LiveVideoView
import com.bokecc.livemodule.localplay.DWLocalReplayCoreHandler
import com.bokecc.livemodule.localplay.video.LocalReplayVideoView
import com.bokecc.livemodule.replay.DWReplayCoreHandler
import com.bokecc.livemodule.replay.video.ReplayVideoView
import com.bokecc.sdk.mobile.live.DWLive
import com.example.libxhbase.OnProgress
import com.example.libxhnet.oldapi.bean.LiveFlag
import com.example.libxhnet.oldapi.bean.SensorsData
import com.pelvivel.appcommon.jiekou.Banner2Detail
import com.pelvivel.appcommon.jiekou.Lesson2Detail
import com.pelvivel.appcommon.jiekou.ReplayFloatingBridge
import com.pelvivel.appcommon.shence.SaUtil
import com.pelvivel.libutils.data.MmkvUtils

import io.reactivex.internal.disposables.ListCompositeDisposable

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.cc.livegoods.LiveGoodsVideoView
import britetec.com.xinghuo_daying2.ui.netLesson.myLesson.NetLessonsPresenter

/**
 * A process-wide singleton, so at most one overlay and one set of tracking state exist at a time.
 */
object ReplayFloatingManager : ReplayFloatingBridge {

    // 神策埋点数据，计时回调中读取
    var replaySensorsData: SensorsData? = null

    // 直播时长统计相关变量
    var liveStayTime: Int = 0
    /**
     * Level key passed to CCPlayLogManager for live sessions; set by startLiveTimer.
     */
    var liveLevelKey: String = ""
    /**
     * When non-null, its course_id and period_id take precedence over courseKey and videoKey in
     * live reports.
     */
    var liveSensorsData: SensorsData? = null

    /**
     * Taken from the display context in show(); layoutParams is kept so the drag handler can
     * change x and y and call updateViewLayout.
     */
    private var windowManager: WindowManager? = null
    private var floatingView: View? = null
    private var layoutParams: WindowManager.LayoutParams? = null

    // 缓存点击悬浮窗时需要携带的 Bundle
    private var startBundle: Bundle? = null

    // 核心状态
    var isShowing = false
        /**
         * Only show() sets it to true and only dismiss() sets it back to false.
         */
        private set
    /**
     * jumpToDetail sets this to true before navigating; nothing in this object clears it.
     */
    var isFromFloatingRestore: Boolean = false
    var isDocFloating: Boolean = false
    /**
     * Decides whether the close button pauses the player or destroys it.
     */
    var isBackgroundMode: Boolean = false
        private set

    // 视频类型：1 云端回放 / 2 本地回放 / 3 直播 / 4 好物直播
    private var videoType = 1
    /**
     * Holds only 1f or 0f; the mute button and setMute change it, and applyVolume pushes it to the
     * player.
     */
    private var currentVolume = 1f
    /**
     * The view placed in the overlay; actualVideoView is the player view to stop or destroy and
     * defaults to it. dismiss() clears both.
     */
    private var videoViewRef: View? = null

    private var actualVideoView: View? = null

    // 课程与视频标识，用于上报和跳转
    private var courseKey: String = ""
    /**
     * Fallback ids for play-log reports when no sensors data is set, and the keys used to reopen
     * the lesson in jumpToDetail.
     */
    private var videoKey: String = ""

    private var liveDurationTracker: CCDurationTracker? = null
    private var replayDurationTracker: CCDurationTracker? = null

    // 以悬浮窗展示视频 View，没有悬浮窗权限时先跳转到授权页
    fun show(
            context: Context,
            videoView: View,
            bundle: Bundle?,
            courseKey: String,
            videoKey: String,
            videoType: Int,
            marginBottomDp: Float = 400f,
            actualVideoView: View? = null,
            isDocFloating: Boolean = false,
            isBackgroundMode: Boolean = false
    ) {
        // A second call while showing is ignored outright, so its arguments do not replace the
        // stored ones.
        if (isShowing) return
        // From API 23 on, a missing overlay permission opens the system settings page and returns
        // with nothing stored, so the caller must call show() again after the grant. NEW_TASK lets
        // a non-Activity context start it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)) {
            val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            return
        }

        // State is stored only after the permission check passes.
        this.startBundle = bundle
        this.courseKey = courseKey
        this.videoKey = videoKey
        this.videoType = videoType
        this.videoViewRef = videoView
        this.actualVideoView = actualVideoView ?: videoView
        this.isDocFloating = isDocFloating
        this.isBackgroundMode = isBackgroundMode

        // On API 31+ a window context of the overlay type is built from the application context,
        // so the WindowManager and the inflated views belong to that window type. If
        // context.display is null, the default display is used.
        val displayContext = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            context.applicationContext.createWindowContext(
                    context.display
                            ?: (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    null
            )
        } else {
            context
        }

        windowManager = displayContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        floatingView =
                LayoutInflater.from(displayContext).inflate(R.layout.layout_replay_floating_window, null)

        // Since gravity is BOTTOM|END, y is the distance from the bottom edge; 400 dp at density
        // 2.0 gives 800 px.
        val marginBottomPx = dp2px(context, marginBottomDp)
        val params = WindowManager.LayoutParams().apply {
            // API 26+ requires TYPE_APPLICATION_OVERLAY for app overlays; older releases use
            // TYPE_PHONE.
            type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            } else {
                WindowManager.LayoutParams.TYPE_PHONE
            }
            format = PixelFormat.RGBA_8888
            // NOT_FOCUSABLE lets key input pass to the window underneath, so the app behind stays
            // usable.
            flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            // With END gravity, x is measured from the right edge, which is why the drag handler
            // subtracts the finger movement.
            gravity = Gravity.BOTTOM or Gravity.END

            // Goods live (type 4) uses a portrait 100x177 dp window and other types a landscape
            // 144x108 dp one; at density 3 the latter is 432x324 px.
            val w = if (videoType == 4) 100f else 144f
            val h = if (videoType == 4) 177f else 108f

            width = dp2px(context, w)
            height = dp2px(context, h)
            x = dp2px(context, 8f)
            y = marginBottomPx
        }
        layoutParams = params

        // The view has to leave its current parent before addView, because a view with a parent
        // cannot be added again.
        val p = videoView.parent as? ViewGroup
        p?.removeView(videoView)
        videoView.setPadding(0, 0, 0, 0)

        val rootView = floatingView?.findViewById<FrameLayout>(R.id.root_view)
        val contentArea = floatingView?.findViewById<RelativeLayout>(R.id.content_area)

        // The background draws the border and the 1.5 dp padding keeps the video inside it; dp2px
        // truncates, so at density 2.75 this gives 4 px.
        rootView?.setBackgroundResource(R.drawable.bg_replay_floating_goods)
        val borderPx = dp2px(context, 1.5f)
        rootView?.setPadding(borderPx, borderPx, borderPx, borderPx)
        // On API 21+ the children are clipped to the background outline, so the video follows the
        // drawable's shape.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            rootView?.clipToOutline = true
        }

        // 将视频 View 填满内容区域
        contentArea?.addView(videoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        val btnClose = floatingView?.findViewById<ImageView>(R.id.btn_close)
        val btnClose2 = floatingView?.findViewById<ImageView>(R.id.btn_close2)
        val btnMute = floatingView?.findViewById<ImageView>(R.id.btn_mute)

        // Flips currentVolume between 1 and 0 and swaps the icon directly, without going through
        // setMute.
        btnMute?.setOnClickListener {
            if (currentVolume > 0f) {
                currentVolume = 0f
                btnMute.setImageResource(R.mipmap.icon_cc_float_muted)
            } else {
                currentVolume = 1f
                btnMute.setImageResource(R.mipmap.icon_cc_float_audio)
            }
            applyVolume()
        }

        // Resets volume to full whenever the overlay opens. isShowing is still false here, so
        // setMute leaves the icon as the layout defines it.
        setMute(false)

        // Background mode only pauses the player; otherwise it is destroyed. Both paths dismiss
        // without restore, so the play log is reported.
        btnClose?.setOnClickListener {
            if (isBackgroundMode) {
                pauseReplayStream() // 后台模式下只暂停播放
            } else {
                stopReplayStream() // 彻底销毁播放器
            }

            dismiss(isRestore = false)
        }

        // This button and a tap on the overlay both restore: they jump to the detail screen and
        // then dismiss with isRestore true, which stops the timer without reporting.
        btnClose2?.setOnClickListener {
            jumpToDetail(context)
            dismiss(isRestore = true)
        }

        // This click is fired by performClick in initTouch when a touch ends without a drag.
        val touchOverlay = floatingView?.findViewById<View>(R.id.touch_overlay)
        touchOverlay?.setOnClickListener {
            jumpToDetail(context)
            dismiss(isRestore = true)
        }

        // Must run after floatingView is inflated, because it looks up the touch overlay inside
        // it.
        initTouch(context)

        windowManager?.addView(floatingView, layoutParams)
        // Set only after addView succeeds; if addView throws, the manager still counts as not
        // showing.
        isShowing = true
    }

    /**
     * Tears down the overlay. isRestore true means the user is going back to the detail screen, so
     * no play log is reported.
     */
    fun dismiss(isRestore: Boolean = false) {
        // Makes repeated calls no-ops once the overlay is gone.
        if (!isShowing || floatingView == null) return

        // 非恢复到详情页的关闭，上报播放记录
        when (videoType) {
            // Live (3) stops the live timer and replays (1, 2) the replay timer. Type 4 has no
            // branch, so no timer is stopped and nothing is reported.
            3 -> {
                stopLiveTimer()
                if (!isRestore) {
                    // Ids come from the sensors data when present, otherwise from the keys given
                    // to show().
                    CCPlayLogManager.report(
                            liveSensorsData?.course_id ?: courseKey,
                            liveSensorsData?.period_id ?: videoKey,
                            liveLevelKey
                    )
                }
            }
            1, 2 -> {
                stopReplayTimer()
                if (!isRestore) {
                    CCPlayLogManager.report(
                            replaySensorsData?.course_id ?: courseKey,
                            replaySensorsData?.period_id ?: videoKey,
                            replayLevelKey
                    )
                }
            }
        }

        // Detaching the video view here, without destroying it, lets the caller put it back into
        // another layout.
        val contentArea = floatingView?.findViewById<RelativeLayout>(R.id.content_area)
        contentArea?.removeAllViews()

        // removeView can throw if the window is already detached; the exception is caught so the
        // state reset below still runs.
        try {
            windowManager?.removeView(floatingView)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // windowManager, layoutParams, startBundle and videoType are kept; with the view
        // references cleared, a later stopReplayStream finds no view, so releaseReplayFloating
        // stops the stream before dismissing.
        floatingView = null
        videoViewRef = null
        actualVideoView = null
        isShowing = false
    }

    /**
     * Replaces any running live tracker. Each duration report records the position and sets
     * liveStayTime to the initial value plus elapsed whole seconds: 120 plus 45,500 ms gives 165,
     * so the next tick reports minute 165/60 = 2.
     */
    fun startLiveTimer(initialStayTime: Int, startTime: Int, sensorsData: SensorsData?, levelKey: String) {
        stopLiveTimer()
        liveStayTime = initialStayTime
        liveSensorsData = sensorsData
        liveLevelKey = levelKey
        val tracker = CCDurationTracker(
                true,
                isPlaying = { DWLiveCoreHandler.getInstance()?.getPlayer()?.isPlaying == true },
                onDurationReport = { positionMs, elapsedMs ->
                    CCPlayLogManager.recordDuration(
                            liveSensorsData?.course_id ?: courseKey,
                            liveSensorsData?.period_id ?: videoKey,
                            liveLevelKey,
                            positionMs
                    )
                    liveStayTime = initialStayTime + (elapsedMs / 1000).toInt()
                },
                onProgressTick = { _, _ ->
                    val minutes = liveStayTime / 60
                    val dataDot = liveSensorsData
                    if (dataDot != null) {
                        // Unlike the replay timer, this sends the minute event on every progress
                        // tick, even when the minute has not changed.
                        SaUtil.saDotMinute(dataDot, minutes, 0, "1")
                    }
                }
        )
        liveDurationTracker = tracker
        tracker.start()
    }

    /**
     * Releases the tracker and drops it; with no tracker this does nothing.
     */
    fun stopLiveTimer() {
        liveDurationTracker?.release()
        liveDurationTracker = null
    }

    /**
     * The last minute reported by the replay tick; it is seeded from the initial stay time so that
     * minute is not reported again at once.
     */
    var replayOldTimeM = 0
    var replaySpeed = "1.0"
    /**
     * Stay time in seconds, as a Float so it can carry over a fractional starting value.
     */
    var replayStayTime = 0f
    var replayLevelKey = ""

    /**
     * Replaces any running replay tracker. The position and playing checks read the local-replay
     * player for type 2 and the cloud-replay player otherwise, and a missing player gives position
     * 0 and not playing.
     */
    fun startReplayTimer(initialStayTime: Float, sensorsData: SensorsData?, levelKey: String, speed: String) {
        stopReplayTimer()
        replayStayTime = initialStayTime
        replayOldTimeM = (initialStayTime / 60).toInt()
        replaySensorsData = sensorsData
        replayLevelKey = levelKey
        replaySpeed = speed
        val tracker = CCDurationTracker(
                false,
                {
                    // videoType is read on every call, so these lambdas follow the value at call
                    // time, not the value when the timer started.
                    if (videoType == 2) {
                        DWLocalReplayCoreHandler.getInstance()?.getPlayer()?.currentPosition?.toLong() ?: 0L
                    } else {
                        DWReplayCoreHandler.getInstance()?.getPlayer()?.currentPosition?.toLong() ?: 0L
                    }
                },
                {
                    if (videoType == 2) {
                        DWLocalReplayCoreHandler.getInstance()?.getPlayer()?.isPlaying == true
                    } else {
                        DWReplayCoreHandler.getInstance()?.getPlayer()?.isPlaying == true
                    }
                },
                { positionMs, elapsedMs ->
                    CCPlayLogManager.recordDuration(
                            replaySensorsData?.course_id ?: courseKey,
                            replaySensorsData?.period_id ?: videoKey,
                            replayLevelKey,
                            positionMs
                    )
                    // elapsedMs / 1000 is integer division before it is added to the Float: 30.5
                    // plus 90,999 ms gives 30.5 + 90 = 120.5.
                    replayStayTime = initialStayTime + elapsedMs / 1000
                },
                { positionMs, _ ->
                    val minutes = (replayStayTime / 60).toInt()
                    // Sends one event per minute change: with an initial 150 s, replayOldTimeM
                    // starts at 2, and the first report comes once the stay time reaches 180 s
                    // (minute 3).
                    if (replayOldTimeM != minutes) {
                        replayOldTimeM = minutes
                        val dataDot = replaySensorsData
                        if (dataDot != null) {
                            // Video length in seconds, taken from the same player choice as above;
                            // 0 when there is no player.
                            val vLength = if (videoType == 2) {
                                (DWLocalReplayCoreHandler.getInstance()?.getPlayer()?.duration?.toLong() ?: 0L) / 1000
                            } else {
                                (DWReplayCoreHandler.getInstance()?.getPlayer()?.duration?.toLong() ?: 0L) / 1000
                            }
                            SaUtil.saDotMinute(
                                    dataDot,
                                    minutes,
                                    (positionMs / 1000).toInt(),
                                    replaySpeed,
                                    vLength.toString()
                            )
                        }
                    }
                }
        )
        replayDurationTracker = tracker
        tracker.start()
    }

    fun stopReplayTimer() {
        replayDurationTracker?.release()
        replayDurationTracker = null
    }

    /**
     * If the given Activity is still alive, it is relaunched with CLEAR_TOP and SINGLE_TOP, so the
     * existing instance gets the intent instead of a new one being created. Otherwise the task is
     * brought forward, the stream destroyed, and a detail screen opened by video type.
     */
    private fun jumpToDetail(context: Context) {
        try {
            isFromFloatingRestore = true

            if (context is Activity && !context.isFinishing && !context.isDestroyed) {
                val intent = Intent(context, context.javaClass)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP or
                        Intent.FLAG_ACTIVITY_NEW_TASK

                context.startActivity(intent)
            } else {
                bringTaskToFront(context)
                // The stream is destroyed because the routes below open a new screen that starts
                // its own playback.
                stopReplayStream()

                when (videoType) {
                    1 -> {
                        // A presenter whose progress callbacks do nothing and whose errors only
                        // show a toast; cloud replay and live both reopen through toLiveVideo.
                        val presenter: NetLessonsPresenter = NetLessonsPresenter(object : OnProgress {
                            override fun showProgress() {}
                            override fun dismissProgress() {}
                            override fun onError(message: String) {
                                ToastUtils.showShort(message)
                            }
                            override val disposables: ListCompositeDisposable = ListCompositeDisposable()
                        })

                        Lesson2Detail().toLiveVideo(courseKey, videoKey, presenter)
                    }
                    2 -> {
                        // Local replay reopens LocalReplayCCActivity with the cached start bundle.
                        // It is started from the application context, hence NEW_TASK.
                        val clientIntent = Intent(context.applicationContext, LocalReplayCCActivity::class.java)
                        startBundle?.let { clientIntent.putExtras(it) }
                        clientIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                        context.applicationContext.startActivity(clientIntent)
                    }
                    3 -> {
                        val presenter: NetLessonsPresenter = NetLessonsPresenter(object : OnProgress {
                            override fun showProgress() {}
                            override fun dismissProgress() {}
                            override fun onError(message: String) {
                                ToastUtils.showShort(message)
                            }
                            override val disposables: ListCompositeDisposable = ListCompositeDisposable()
                        })

                        Lesson2Detail().toLiveVideo(courseKey, videoKey, presenter)
                    }
                    4 -> {
                        val flag = LiveFlag()
                        // Goods live rebuilds its LiveFlag from values saved in MMKV, each
                        // defaulting to an empty string when missing.
                        flag.roomId = MmkvUtils.getInstance().get_xiancheng_string("liveFlag_roomId", "")
                        flag.userId = MmkvUtils.getInstance().get_xiancheng_string("liveFlag_userId", "")
                        flag.totalCount = MmkvUtils.getInstance().get_xiancheng_string("liveFlag_count", "")
                        flag.viewertoken = MmkvUtils.getInstance().get_xiancheng_string("liveFlag_viewertoken", "")
                        flag.liveManageKey = MmkvUtils.getInstance().get_xiancheng_string("liveFlag_liveManageKey", "")

                        Banner2Detail().startGoodsLiveCC(flag)
                    }
                }
            }
        } catch (e: Exception) {
            // Failures are swallowed; callers still call dismiss afterwards, so the overlay closes
            // either way.
            e.printStackTrace()
        }
    }

    /**
     * Prefers actualVideoView. A safe cast that does not match the current type does nothing, and
     * the live types are stopped before they are destroyed.
     */
    fun stopReplayStream() {
        try {
            val view = actualVideoView ?: videoViewRef
            when (videoType) {
                1 -> (view as? ReplayVideoView)?.destroy()
                2 -> (view as? LocalReplayVideoView)?.destroy()
                3 -> {
                    (view as? LiveVideoView)?.stop()
                    (view as? LiveVideoView)?.destroy()
                }
                4 -> {
                    (view as? LiveGoodsVideoView)?.stop()
                    (view as? LiveGoodsVideoView)?.destroy()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Replay types are paused, while live types are stopped, since only stop() is called on them.
     */
    fun pauseReplayStream() {
        try {
            val view = actualVideoView ?: videoViewRef
            when (videoType) {
                1 -> (view as? ReplayVideoView)?.pause()
                2 -> (view as? LocalReplayVideoView)?.pause()
                3 -> (view as? LiveVideoView)?.stop()
                4 -> (view as? LiveGoodsVideoView)?.stop()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Replays set volume on their core handler's player; both live types go through the shared
     * DWLive instance.
     */
    private fun applyVolume() {
        try {
            when (videoType) {
                1 -> {
                    DWReplayCoreHandler.getInstance()?.getPlayer()?.setVolume(currentVolume, currentVolume)
                }
                2 -> {
                    DWLocalReplayCoreHandler.getInstance()?.getPlayer()?.setVolume(currentVolume, currentVolume)
                }
                3, 4 -> {
                    DWLive.getInstance()?.setVolume(currentVolume, currentVolume)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Converts using the context's display density and truncates toward zero.
     */
    private fun dp2px(context: Context, dpValue: Float): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.resources.displayMetrics).toInt()
    }

    /**
     * A movement counts as a drag only after the finger moves more than 10 px on either axis from
     * the down point. Because of END and BOTTOM gravity, moving left by 50 px with initialX 24
     * gives x = 24 + 50 = 74, which moves the window left.
     */
    private fun initTouch(context: Context) {
        val touchOverlay = floatingView?.findViewById<View>(R.id.touch_overlay)
        touchOverlay?.setOnTouchListener(object : View.OnTouchListener {
            private var touchX: Float = 0f
            private var touchY: Float = 0f
            private var initialX: Int = 0
            private var initialY: Int = 0
            private var isDrag: Boolean = false
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        initialX = layoutParams?.x ?: 0
                        initialY = layoutParams?.y ?: 0
                        touchX = event.rawX
                        touchY = event.rawY
                        isDrag = false
                        return true
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val moveX = (event.rawX - touchX).toInt()
                        val moveY = (event.rawY - touchY).toInt()
                        // Once the threshold is crossed, isDrag stays true until the next
                        // ACTION_DOWN, which blocks the click on release.
                        if (kotlin.math.abs(moveX) > 10 || kotlin.math.abs(moveY) > 10) {
                            isDrag = true
                            layoutParams?.x = initialX - moveX
                            layoutParams?.y = initialY - moveY
                            windowManager?.updateViewLayout(floatingView, layoutParams)
                        }
                        return true
                    }
                    MotionEvent.ACTION_UP -> {
                        // A touch without a drag is turned into a click, which runs the restore
                        // listener set in show().
                        if (!isDrag) {
                            v.performClick()
                        }
                        return true
                    }
                    else -> return false
                }
            }
        })
    }

    /**
     * Targets the given Activity if it is alive, otherwise the top Activity from ActivityUtils. It
     * returns true only when moveTaskToFront was called, and any exception gives false.
     */
    private fun bringTaskToFront(context: Context): Boolean {
        try {
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            val targetActivity = if (context is Activity && !context.isFinishing && !context.isDestroyed) {
                context
            } else {
                ActivityUtils.getTopActivity()
            }

            if (am != null && targetActivity != null && !targetActivity.isFinishing && !targetActivity.isDestroyed) {
                am.moveTaskToFront(targetActivity.taskId, ActivityManager.MOVE_TASK_WITH_HOME)
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Bridge entry point: destroys the stream while the view references still exist, then
     * dismisses without restore, so the play log is reported.
     */
    override fun releaseReplayFloating() {
        if (isShowing) {
            stopReplayStream()
            dismiss()
        }
    }

    /**
     * The icon is updated only while the overlay is showing; the volume is always applied to the
     * player.
     */
    override fun setMute(mute: Boolean) {
        currentVolume = if (mute) 0f else 1f
        applyVolume()

        if (isShowing && floatingView != null) {
            val btnMute = floatingView?.findViewById<ImageView>(R.id.btn_mute)
            btnMute?.setImageResource(if (mute) R.mipmap.icon_cc_float_muted else R.mipmap.icon_cc_float_audio)
        }
    }
}
