/*
 * Shows one grouped translation question as a scrollable HTML stem above a ViewPager of
 * sub-question pages, with an optional audio bar. initData reads the frame's JSON from MMKV under
 * this class's simple name plus key and builds one TikuTranslationMoreItemFragment per
 * sub-question. Before creating each page it writes that page's QuestionInfo JSON to MMKV under
 * the item fragment's class name plus the page key. For audio, getResourceInfo asks the presenter
 * for a URL and initPlayer prepares a MediaPlayer asynchronously; startOrPause then toggles
 * playback, and a Timer refreshes the seek bar and time label. Page changes update qSort and
 * questionKey and report to TikuExamActivity, and goNext hands off to that activity after the last
 * page.
 */
package britetec.com.xinghuo_daying2.ui.tiku1.fragments

import android.annotation.SuppressLint
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.text.Html
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity

import com.example.libxhnet.oldapi.bean.ExerciseFrameItem
import com.example.libxhnet.oldapi.bean.QuestionInfo
import com.example.libxhnet.oldapi.bean.QuestionPayplan
import com.example.libxhnet.oldapi.bean.ResourceInfo
import com.example.libxhutils.utils.DeviceUtil
import com.pelvivel.appcommon.base.BaseV4Fragment
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.ReplayFloatingBridgeHolder
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.GsonBuilder
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop

import java.util.Timer
import java.util.TimerTask

import kotlinx.android.synthetic.main.fragment_translation_more_1.*

import org.jetbrains.anko.support.v4.onPageChangeListener

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailPresenter
import britetec.com.xinghuo_daying2.ui.tiku1.TikuExamActivity
import britetec.com.xinghuo_daying2.ui.tiku1.TikuExamErrorAndCollectActivity
import britetec.com.xinghuo_daying2.ui.tiku1.TikuPagerV4Adapter

class TikuTranslationMoreFragment : LifeV4Fragment<ExerciseDetailPresenter>() {

    override fun getLayoutResId(): Int =
        R.layout.fragment_translation_more_1
    /**
     * Lazy, so it caches whatever activity returns on first access; it is first read in handlers
     * that run after the fragment is attached.
     */
    private val parentActivity: FragmentActivity? by lazy { activity }
    /**
     * 答卷状态
     */
    private val stateFlag by lazy { arguments?.getString(STATE_FLAG) ?: "1" }
    var groupName = ""
    /**
     * Selects the MMKV entry that initData reads, and becomes groupKey of each paged sub-question
     * when the sub-questions' questionType is "10".
     */
    private val key by lazy { arguments?.getString(KEY) ?: "" }
    /**
     * 选中答案位置
     */
    var answerIndex = 0

    var itemData: ExerciseFrameItem? = null
    /***
     * 添加 分Fragment 用于左右滑动
     */
    var fragmentList: ArrayList<BaseV4Fragment> = ArrayList()

    /**
     * 问题的key
     */
    var questionKey = ""
    /**
     * 问题的Sort
     */
    var qSort = ""
    var qIndex = 0

    /**
     * 是否收藏
     */
    var collection = ""

    /**
     * 音频逻辑
     */
    var mediaPlayer: MediaPlayer? = null
    /**
     * At most one timer is kept, because initTask cancels the previous one before scheduling.
     */
    private var timer: Timer? = null
    /**
     * Set by the prepared listener and cleared by stopMusic and onDestroyView. It gates seekTo and
     * decides whether startOrPause plays or pauses, or fetches the resource instead.
     */
    private var isPrepared = false
    private var isPlaying = false

    private var questionPayPlan: QuestionPayplan? = null
    /**
     * Available height used to clamp the drag handle in handleEvent.
     */
    private var height = 0
    /**
     * Raw Y of the last accepted drag point, so each move applies only the offset since then.
     */
    private var startY = 0f

    /**
     * Builds a new presenter on every call, so each resource request goes through a fresh
     * instance.
     */
    override fun getPresenter(): ExerciseDetailPresenter = ExerciseDetailPresenter(this)

    override fun configView(view: View?) {
        super.configView(view)
        // Estimate used until layout: full activity height minus 140dp.
        height = DeviceUtil.getFullActivityHeight(requireActivity()) - DeviceUtil.dp2px(requireActivity(), 140f).toInt()
        // The listener is never removed, so height follows the root view's height after every
        // layout pass.
        view?.viewTreeObserver?.addOnGlobalLayoutListener {
            height = view.height
        }
    }

    override fun initData() {
        val gsonBuilder = GsonBuilder()
        // Gson escapes HTML characters by default when serializing. Disabling that keeps '<', '>'
        // and '=' literal in the JSON written back to MMKV below.
        gsonBuilder.disableHtmlEscaping()
        val gson = gsonBuilder.create()
        itemData = gson.fromJson(
            MmkvUtils.getInstance().get_common(TikuTranslationMoreFragment::class.java.simpleName + key),
            ExerciseFrameItem::class.java
        )
        // Gson returns null for a null or empty string, so a missing MMKV entry throws here.
        collection = itemData!!.isCollected().toString()
        // 带序号的小题数量
        var sortCount = 0
        val questionInfos = mutableListOf<Any>()
        // Type "6" makes the question info itself the only page. Any other type pages through
        // item, and the cast throws if item is null.
        if (itemData?.questionInfo?.questionType == "6") {
            questionInfos.add(itemData?.questionInfo!!)
        } else {
            questionInfos.addAll(itemData?.questionInfo?.item as ArrayList<Any>)
        }
        // Counts sub-questions with a non-empty sort, giving the page total for type-10 pages. For
        // sorts "1", "" and "2", sortCount is 2. This check reads the frame's own questionType,
        // while the loop below reads questionInfo's.
        if (itemData?.questionType == "10") {
            for (typeBean in questionInfos) {
                // Elements are untyped, so each is round-tripped through JSON into a QuestionInfo.
                val json = gson.toJson(typeBean)
                val questionInfoChild = gson.fromJson(json, QuestionInfo::class.java)
                if (questionInfoChild.sort != "") {
                    sortCount++
                }
            }
        }
        var newContent = ""
        var pageCount = 0
        questionInfos.forEachIndexed { index, any ->
            val json = gson.toJson(any)
            val questionInfoChild = gson.fromJson(json, QuestionInfo::class.java)
            // Every child's content joins the stem, each followed by <br/>, but only children with
            // a sort get a page, and the first of those sets questionKey. For sorts "1", "" and
            // "2", the stem has three lines and there are pages "1" and "2" of "2".
            if (itemData?.questionInfo?.questionType == "10") {
                newContent += questionInfoChild.content + "<br/>"
                if (questionInfoChild.sort != "") {
                    pageCount += 1
                    if (pageCount == 1) {
                        questionKey = questionInfoChild.key
                    }
                    questionInfoChild.groupKey = key
                    questionInfoChild.questionKey = questionInfoChild.key
                    questionInfoChild.questionType = itemData?.questionInfo?.questionType!!
                    questionInfoChild.stem = questionInfoChild.content
                    // Copies the parent's analysis; a null value becomes the text "null" through
                    // toString.
                    questionInfoChild.analyze = itemData?.questionInfo?.analyze.toString()
                    MmkvUtils.getInstance().set_common(
                        TikuTranslationMoreItemFragment::class.java.simpleName + questionInfoChild.key,
                        gson.toJson(questionInfoChild)
                    )
                    fragmentList.add(
                        TikuTranslationMoreItemFragment.newInstance(
                            questionInfoChild.sort, sortCount.toString(), stateFlag, questionInfoChild.key,
                            itemData?.questionInfo?.questionType.toString()
                        )
                    )
                }
            } else {
                // Every element gets a page numbered index+1 of the list size, so four elements
                // give "1/4" through "4/4". The first element seeds qSort and questionKey.
                if (index == 0) {
                    qSort = questionInfoChild.sort
                    questionKey = questionInfoChild.questionKey
                }
                MmkvUtils.getInstance().set_common(
                    TikuTranslationMoreItemFragment::class.java.simpleName + questionInfoChild.questionKey,
                    gson.toJson(questionInfoChild)
                )
                fragmentList.add(
                    TikuTranslationMoreItemFragment.newInstance(
                        (index + 1).toString(), questionInfos.size.toString(), stateFlag, questionInfoChild.questionKey,
                        itemData?.questionInfo?.questionType.toString()
                    )
                )
            }
        }
        // Replaces the stem with the joined child contents only when the frame's own questionType
        // is "10".
        if (itemData!!.questionType == "10") {
            itemData?.questionInfo?.stem = newContent
        }
        val html = format(itemData?.questionInfo?.stem ?: "")
        web_view.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)

        // Hands the same WebView and arguments to the Sensors Analytics JSHookAop helper.
        JSHookAop.loadDataWithBaseURL(web_view, null, html, "text/html", "utf-8", null)

        JSHookAop.loadDataWithBaseURL(web_view, null, html, "text/html", "utf-8", null)

        val simpleExAdapter = TikuPagerV4Adapter(childFragmentManager, fragmentList)
        simpleExAdapter.clear(vp_choice)
        // Keeps every page's fragment alive instead of recreating distant ones. ViewPager raises a
        // limit below 1 to 1, which covers an empty list.
        vp_choice.offscreenPageLimit = fragmentList.size

        vp_choice.adapter = simpleExAdapter

        // At this point isPrepared is false, so startOrPause fetches and prepares the audio rather
        // than playing it.
        if (!itemData?.questionInfo?.resourceKey.isNullOrEmpty()) {
            ctl_audio.visibility = View.VISIBLE
            startOrPause()
        } else {
            ctl_audio.visibility = View.GONE
        }
    }

    @SuppressLint("SetTextI18n", "SetJavaScriptEnabled")
    override fun handleEvent() {
        // Dragging img_touch moves it vertically by changing its top margin.
        img_touch.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    //获取初始坐标
                    startY = event.rawY
                }
                MotionEvent.ACTION_MOVE -> {
                    //获得偏移量
                    var y = event.rawY - startY
                    var layoutParams = img_touch.layoutParams as ConstraintLayout.LayoutParams
                    var top = (layoutParams.topMargin + y).toInt()
                    // A move is accepted only while the new margin is above 0 and below height
                    // minus 160dp. With a height of 1600px and a density of 3, the margin must
                    // stay between 1 and 1119. A rejected move leaves startY unchanged, so the
                    // offset keeps growing from the last accepted point.
                    if (top > 0 && height - DeviceUtil.dp2px(requireActivity(),160f).toInt() > top) {
                        layoutParams.topMargin = top
                        //重新设置
                        img_touch.layoutParams = layoutParams
                        //获得实时距离
                        startY = event.rawY
                    }
                }
                MotionEvent.ACTION_UP -> {

                }
            }
            // Consuming every event keeps the whole gesture on the handle.
            true
        }
        vp_choice.onPageChangeListener {
            onPageSelected {
                answerIndex = it
                // The adapter was built from fragmentList, so the page index addresses the same
                // list.
                val pageData = fragmentList[it]
                if (pageData is TikuTranslationMoreItemFragment) {
                    qSort = pageData.qSort
                    questionKey = pageData.questionKey
                    if (parentActivity is TikuExamActivity) {
                        (parentActivity as TikuExamActivity).setIndex(pageData.qSort)
                    }
                }
            }
        }
        chb_audio.setOnClickListener {
            startOrPause()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        seek_bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // The timer sets progress with fromUser false, so only user drags seek the player.
                if (fromUser) {
                    seekTo(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar)
            }

        })
    }

    /**
     * seekBar时间
     * @param time Int
     */
    @SuppressLint("SetTextI18n")
    fun seekTo(time: Int) {
        // Ignored until the prepared listener has run, so the duration in the label is valid.
        if (isPrepared) {
            mediaPlayer?.let {
                tv_time.text =
                    Html.fromHtml("<font color='#008AFF'>" + time(time) + "</font>" + " / " + time(mediaPlayer!!.duration))

                // Remembers the playing state, pauses, seeks, and resumes only if it was playing.
                // A paused player stays paused at the new position.
                isPlaying = mediaPlayer!!.isPlaying
                if (isPlaying) {
                    mediaPlayer!!.pause()
                }
                mediaPlayer!!.seekTo(time)
                if (isPlaying) {
                    mediaPlayer!!.start()
                    ReplayFloatingBridgeHolder.bridge?.setMute(true)
                } else {
                    mediaPlayer!!.pause()
                }
            }

        }
    }


    /**
     * 播放暂停
     */
    fun startOrPause() {
        // There are three cases. If prepared and paused, it starts the timer, checks chb_audio and
        // plays. If prepared and playing, it stops the timer, unchecks and pauses. If not
        // prepared, it fetches and prepares the resource. When prepared but the player is null,
        // nothing happens.
        if (isPrepared && mediaPlayer != null && !mediaPlayer!!.isPlaying) {
            initTask()
            chb_audio.isChecked = true
            mediaPlayer!!.start()
            ReplayFloatingBridgeHolder.bridge?.setMute(true)
        } else if (isPrepared && mediaPlayer != null && mediaPlayer!!.isPlaying) {
            cancelTask()
            chb_audio.isChecked = false
            mediaPlayer!!.pause()
        } else if (!isPrepared) {
            itemData?.questionInfo?.let {
                getResourceInfo(itemData?.questionInfo!!.resourceKey?:"")
            }
        }
    }

    /**
     * 启动定时器刷新播放进度
     */
    private fun initTask() {
        cancelTask()
        // Daemon timer with its first tick after 1s and then one every 500ms. Each tick hops to
        // the UI thread because it touches views.
        timer = Timer(true)

        timer?.schedule(object : TimerTask() {
            override fun run() {
                requireActivity().runOnUiThread {
                    // Exceptions on the UI thread, such as mediaPlayer being null after
                    // onDestroyView, are swallowed.
                    try {
                        if (mediaPlayer!!.isPlaying) {
                            val currentPosition = mediaPlayer!!.currentPosition
                            seek_bar.progress = currentPosition
                            tv_time.text =
                                Html.fromHtml("<font color='#008AFF'>" + time(currentPosition) + "</font>" + " / " + time(
                                    mediaPlayer!!.duration
                                ))
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }, 1000, 500)// 1、定时器 2、延迟1秒执行 3、0.5秒执行一次
    }

    fun cancelTask() {
        timer?.cancel()
        timer = null
    }

    /**
     * Converts milliseconds to mm:ss without wrapping the minutes. 125000 gives "02:05", and
     * 3725000 gives "62:05".
     */
    fun time(time: Int): String {
        val second = time / 1000
        val mSecond = second % 60
        val minute = second / 60
        var s = ""
        if (minute < 10) {
            s += "0$minute"
        } else {
            s += minute
        }
        s += ":"
        if (mSecond < 10) {
            s += "0$mSecond"
        } else {
            s += mSecond
        }
        return s
    }

    /**
     * 请求资源url
     * @param key String
     */
    fun getResourceInfo(key: String) {
        // initPlayer replaces any existing player before the request, so a repeated call starts
        // from a fresh instance.
        if (!isPrepared) {
            initPlayer()
            // Captures the player at request time so the callback is ignored if initPlayer or
            // onDestroyView has replaced or nulled mediaPlayer since.
            val player = mediaPlayer
            getPresenter().getResourceInfo(key, "3") { data: ResourceInfo ->
                if (player != null && player === mediaPlayer) {
                    mediaPlayer!!.setDataSource(data.url)
                    mediaPlayer!!.prepareAsync()
                ReplayFloatingBridgeHolder.bridge?.setMute(true)
                }
            }
        }
    }

    /**
     * 初始化播放引擎
     */
    fun initPlayer() {
        // A player that is still idle can throw IllegalStateException on stop, which is ignored.
        // It is then reset, released and replaced.
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer()
        } else {
            try {
                mediaPlayer!!.stop()
            } catch (e: IllegalStateException) {
            }
            mediaPlayer!!.reset()
            mediaPlayer!!.release()
            mediaPlayer = null
            mediaPlayer = MediaPlayer()
        }
        mediaPlayer!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
        mediaPlayer!!.isLooping = false
        mediaPlayer!!.setOnCompletionListener { completeMusic() }
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener. stopMusic clears isPrepared, so the next tap refetches.
        mediaPlayer!!.setOnErrorListener { mp, what, extra ->
            stopMusic()
            true
        }
        // The seek bar max is the duration in milliseconds, so progress values map directly to
        // seekTo positions.
        mediaPlayer!!.setOnPreparedListener { mp ->
            try {
                isPrepared = true
                tv_time.text = Html.fromHtml("<font color='#008AFF'>" + "00:00" + "</font>" + " / " + time(mp.duration))
                seek_bar.progress = 0
                seek_bar.secondaryProgress = 0
                seek_bar.max = mp.duration
                // Starts playback by itself only when chb_audio is checked at the moment
                // preparation completes.
                if (chb_audio != null && chb_audio.isChecked) {
                    startOrPause()
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * 暂停播放
     */
    fun pauseMusic() {
        // Stops progress updates even when the player is absent or already paused.
        cancelTask()
        chb_audio.isChecked = false
        if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
            mediaPlayer!!.pause()
        }
    }

    /**
     * 停止播放
     */
    fun stopMusic() {
        try {
            // Clearing isPrepared first means a later startOrPause goes through getResourceInfo
            // and builds a new player.
            isPrepared = false
            cancelTask()
            chb_audio.isChecked = false
            mediaPlayer!!.stop()
            mediaPlayer!!.reset()
        } catch (e: Exception) {
        }
    }

    /**
     * 播放完成
     */
    fun completeMusic() {
        cancelTask()
        chb_audio.isChecked = false
        if (mediaPlayer != null) {
            // Rewinds to the start and stays paused with isPrepared still true, so the next tap
            // replays from 00:00.
            mediaPlayer!!.seekTo(0)
            mediaPlayer!!.pause()
        }
    }

    override fun onDestroyView() {
        // Pauses and cancels the timer before releasing. Nulling mediaPlayer then makes any late
        // resource callback fail its identity check.
        pauseMusic()
        mediaPlayer?.release()
        mediaPlayer = null
        isPrepared = false
        super.onDestroyView()
    }


    /**
     * 跳页
     */
    fun jumpIndex(pos: Int) {
        // Setting currentItem fires onPageSelected, which updates answerIndex, qSort and
        // questionKey.
        vp_choice.currentItem = pos
    }

    /**
     * 跳页下一个
     */
    fun goNext() {
        // On the last page it delegates to TikuExamActivity.goNext; otherwise it advances one
        // page.
        if (vp_choice.currentItem == fragmentList.size - 1) {
            if (parentActivity is TikuExamActivity) {
                (parentActivity as TikuExamActivity).goNext()
            }
        } else {
            answerIndex++
            vp_choice.currentItem = answerIndex
        }
    }

    // 过滤图片大小-宽度最大100%
    fun format(data: String): String {
        // Wraps the stem in a full page with the viewport locked to device width and zoom
        // disabled. Images are stretched to full width, and data is inserted without escaping.
        val html =
            "<!doctype html>\n" +
                "<html>\n" +
                "<head>\n" +
                "<meta charset=\"utf-8\">\n" +
                "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,minimum-scale=1,maximum-scale=1,user-scalable=no\" />\n" +
                "<style>\n" +
                "*{margin:5; padding:25;font-size:13px;color:#222222;}\n" +
                "img { width: 100%; }\n" +
                "</style>\n" +
                "</head>\n" +
                "\n" +
                "<body>\n" +
                data +
                "</body>\n" +
                "</html>"
        return html
    }

    /**
     * Acts only inside TikuExamErrorAndCollectActivity and passes the frame's questionKey.
     */
    fun removeCollect() {
        if (parentActivity is TikuExamErrorAndCollectActivity) {
            itemData?.let { (parentActivity as TikuExamErrorAndCollectActivity).removeCollect(it.questionKey) }
        }
    }

    companion object {


        private const val STATE_FLAG = "stateFlag"
        private const val ITEM = "item"
        private const val KEY = "key"


        /**
         * Only stateFlag and key travel in the arguments. The frame JSON must already be stored in
         * MMKV under this class's simple name plus key before initData runs.
         */
        @JvmStatic
        fun newInstance(stateFlag: String, key: String): TikuTranslationMoreFragment {
            return TikuTranslationMoreFragment().apply {
                arguments = Bundle().apply {
                    putString(STATE_FLAG, stateFlag)
                    putString(KEY, key)
                }
            }

        }
    }
}
