/*
 * Shows one multi-part translation question when reviewing wrong or collected items. initData
 * reads the whole question as JSON from MMKV, under a name built from the "key" argument. It
 * splits the question into sub-questions, saves each one back to MMKV and adds one child page per
 * sub-question to a ViewPager. The shared stem is shown in a WebView above the pager, with a
 * draggable handle beside it. When the question has a resource key, a MediaPlayer-backed audio bar
 * is added, driven by a seek bar and a repeating timer. Theme colour and text size are read from
 * SPUtils, and EventBus string messages reapply them while the fragment is started.
 */
package britetec.com.xinghuo_daying2.ui.tiku2.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.text.Html
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.SPUtils
import com.example.libxhnet.oldapi.bean.ExerciseFrameItem
import com.example.libxhnet.oldapi.bean.QuestionInfo
import com.example.libxhnet.oldapi.bean.QuestionPayplan
import com.example.libxhutils.utils.DeviceUtil
import com.pelvivel.appcommon.base.BaseV4Fragment
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.ReplayFloatingBridgeHolder
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.GsonBuilder

import java.util.Timer
import java.util.TimerTask

import kotlinx.android.synthetic.main.fragment_translation_more_error.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.support.v4.onPageChangeListener

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailPresenter
import britetec.com.xinghuo_daying2.ui.tiku2.TikuExamErrorAndCollectActivity1
import britetec.com.xinghuo_daying2.ui.tiku2.TikuPagerV4Adapter

class TikuTranslationMoreFragmentErrorAndCollect : LifeV4Fragment<ExerciseDetailPresenter>() {
    /**
     * Resolved once, on first use, and then kept; removeCollect only forwards when this is the
     * error/collection activity.
     */
    private val parentActivity by lazy { activity }


    override fun getPresenter(): ExerciseDetailPresenter =
        ExerciseDetailPresenter(this)
    /**
     * Filled by initData in page order, so a pager position is also an index into this list;
     * answerIndex mirrors the selected position.
     */
    var fragmentList = arrayListOf<BaseV4Fragment>()
    var answerIndex = 0

    /**
     * Bounds how far img_touch can be dragged; it starts as the activity height minus 140dp and is
     * replaced by the root view height once layout runs.
     */
    private var height = 0
    /**
     * Raw Y of the last accepted drag point; it only moves forward when a drag step is applied.
     */
    private var startY = 0f
    // 音频
    private var mediaPlayer: MediaPlayer? = null
    private var timer: Timer? = null
    private var isPlaying = false           // 是否正在进行播放
    /**
     * True only between onPrepared and stopMusic/onDestroyView; every playback call checks it
     * before touching the player.
     */
    private var isPrepared = false           // 是否已经完成初始化

    /**
     * qSort and questionKey describe the sub-question on the current page and are refreshed from
     * the child on each page change.
     */
    var qSort = ""
    var itemData: ExerciseFrameItem? = null
    var groupName = ""
    private var questionPayPlan: QuestionPayplan? = null
    var collection = ""
    var questionKey = ""
    /**
     * Defaults to "1" when no argument was given; it is passed unchanged to every child page.
     */
    private val stateFlag by lazy {
        arguments?.getString(STATE_FLAG) ?: "1"
    }
    /**
     * Suffix of the MMKV entry that initData reads, and the groupKey stored on type "10"
     * sub-questions.
     */
    private val key by lazy {
        arguments?.run {
            this.getString(KEY)
        } ?: ""
    }
    var qIndex = 0

    /**
     * Text zoom percentages for ThemeSize levels 1 to 3, e.g. level 2 reads index 1 and gives 115.
     */
    private val textSize = mutableListOf(100, 115, 131)

    override fun getLayoutResId() = R.layout.fragment_translation_more_error

    override fun configView(view: View?) {
        super.configView(view)
        // Estimate used until the first layout pass reports the real view height.
        height = DeviceUtil.getFullActivityHeight(requireActivity()) - DeviceUtil.dp2px(requireActivity(), 140f).toInt()
        // The listener stays registered, so every layout pass overwrites height with the current
        // root view height.
        view?.viewTreeObserver?.addOnGlobalLayoutListener {
            height = view?.height ?: return@addOnGlobalLayoutListener
        }
        web_view.setBackgroundColor(Color.TRANSPARENT)
        changeThemeSize()

    }

    override fun initData() {
        val gson = GsonBuilder().disableHtmlEscaping().create()
        // initData needs this entry to have been written before the fragment starts; every later
        // itemData!! depends on it.
        itemData = gson.fromJson(MmkvUtils.getInstance().get_common("TikuTranslationMoreFragment${key}"), ExerciseFrameItem::class.java)
        collection = itemData!!.isCollected().toString()
        // For type "6" the question itself is the only sub-question; otherwise its item list is
        // used as the set of sub-questions.
        val questionMuster = if (itemData!!.questionInfo?.questionType == "6") arrayListOf(itemData!!.questionInfo!!) else itemData!!.questionInfo?.item as ArrayList<Any>
        val lineBreak = "<br/>"
        var index = 0
        // For type "10", counts the sub-questions that have a non-empty sort; this count is passed
        // to each child as its total.
        if (itemData!!.questionType == "10") {
            questionMuster.forEachIndexed { _, it ->
                val itemInfo = gson.fromJson(gson.toJson(it), QuestionInfo::class.java)
                if (itemInfo.sort != "") {
                    index++
                }
            }
        }
        var number = 0
        var questionInfoStem = ""
        // For type "10", every element's content goes into the stem, but only elements with a sort
        // become pages. Example: 4 elements, 3 of them sorted, gives 3 pages each told "3", and a
        // stem made of 4 contents joined by <br/>.
        questionMuster.forEachIndexed { index1, any ->
            val questionInfo = gson.fromJson(gson.toJson(any), QuestionInfo::class.java)
            if (itemData!!.questionInfo?.questionType == "10") {
                questionInfoStem += questionInfo.content + lineBreak
                if (questionInfo.sort != "") {
                    number++
                    if (number == 1) {
                        // The first sorted sub-question supplies the initial questionKey shown
                        // before any page change.
                        questionKey = questionInfo.key
                    }
                    questionInfo.groupKey = key
                    questionInfo.questionKey = questionInfo.key
                    questionInfo.questionType = itemData!!.questionInfo?.questionType!!
                    questionInfo.stem = questionInfo.content
                    questionInfo.analyze = "${itemData!!.questionInfo?.analyze}"
                    // The child page loads its data from this MMKV entry by the key passed to
                    // newInstance, so the entry is written before the page is created.
                    MmkvUtils.getInstance().set_common("TikuTranslationMoreItemFragment${questionInfo.key}", gson.toJson(questionInfo))
                    fragmentList.add(TikuTranslationMoreItemFragmentErrorAndCollect.newInstance(questionInfo.sort, "$index", stateFlag, questionInfo.key, "${itemData?.questionInfo?.questionType}"))
                }
            } else {
                // Other types: every element becomes a page numbered index1 + 1 of the list size,
                // e.g. pages "1".."3" of "3".
                if (index1 == 0) {
                    qSort = questionInfo.sort
                    questionKey = questionInfo.questionKey
                }
                MmkvUtils.getInstance().set_common("TikuTranslationMoreItemFragment${questionInfo.questionKey}", gson.toJson(questionInfo))
                fragmentList.add(TikuTranslationMoreItemFragmentErrorAndCollect.newInstance("${index1 + 1}", "${questionMuster.size}", stateFlag, questionInfo.questionKey, "${itemData?.questionInfo?.questionType}"))
            }
        }
        if (itemData!!.questionType == "10") {
            // The concatenated contents replace the stem so that changeTheme renders all of them
            // in the WebView.
            itemData!!.questionInfo?.stem = questionInfoStem
        }
        // The player is not prepared yet, so startOrPause only starts loading the audio resource
        // here.
        if (!itemData!!.questionInfo?.resourceKey.isNullOrEmpty()) {
            ctl_audio.visibility = View.VISIBLE
            startOrPause()
        } else {
            ctl_audio.visibility = View.GONE
        }
        val pagerAdapter = TikuPagerV4Adapter(childFragmentManager, fragmentList)
        pagerAdapter.clear(vp_choice)
        vp_choice.apply {
            // Keeps every page alive, so child state survives paging back and forth.
            offscreenPageLimit = fragmentList.size
            adapter = pagerAdapter
        }

        // Runs after the stem is finalised, because this is what loads the stem into the WebView.
        changeTheme()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun handleEvent() {
        // 按钮拖动
        img_touch.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    startY = event.rawY
                }
                // The handle moves by the finger's vertical delta. The new topMargin is only
                // accepted strictly between 0 and height minus 160dp. Example: margin 100, startY
                // 500, rawY 530 gives 130. A rejected step keeps startY, so the delta keeps
                // growing from the last accepted point.
                MotionEvent.ACTION_MOVE -> {
                    val endY = event.rawY
                    val dy = endY - startY
                    val layoutParams = img_touch.layoutParams as ConstraintLayout.LayoutParams
                    val top = layoutParams.topMargin
                    val y = top + dy
                    if (y.toInt() > 0 && height - DeviceUtil.dp2px(requireActivity(), 160f).toInt() > y.toInt()) {
                        layoutParams.topMargin = y.toInt()
                        img_touch.layoutParams = layoutParams
                        startY = endY
                    }
                }
            }
            // Consumes every touch event on the handle.
            true
        }
        vp_choice.onPageChangeListener {
            onPageSelected {
                // Keeps answerIndex, qSort and questionKey in sync with the page that is now
                // visible, including jumps made through jumpIndex and goNext.
                answerIndex = it
                fragmentList[it].let { fg ->
                    if (fg is TikuTranslationMoreItemFragmentErrorAndCollect) {
                        qSort = fg.qSort
                        questionKey = fg.questionKey
                    }

                }
            }
        }

        // 播放音频
        chb_audio.setOnClickListener {
            // 播放音频
            startOrPause()
        }
        // 进度调整
        seek_bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags seek; the timer's own progress updates come with fromUser false.
                if (fromUser) {
                    seekTo(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })


    }

    /**
     * 设置拖动后播放音频位置
     */
    fun seekTo(time: Int) {
        // Does nothing before preparation. A playing track is paused, moved and resumed; the time
        // label changes at once.
        if (isPrepared && null != mediaPlayer) {
            tv_time.text = Html.fromHtml("<font color='#008AFF'>${time(time)}</font>" + " / " + time(mediaPlayer!!.duration))
            isPlaying = mediaPlayer!!.isPlaying
            if (isPlaying) {
                mediaPlayer!!.pause()
            }
            mediaPlayer!!.seekTo(time)
            if (isPlaying) {
                mediaPlayer!!.start()
                ReplayFloatingBridgeHolder.bridge?.setMute(true)
            }
        }
    }

    /**
     * 开始播放或者暂停播放
     */
    fun startOrPause() {
        // Three cases: prepared and paused starts playback with the progress timer; prepared and
        // playing pauses it; not prepared starts loading the resource.
        if (isPrepared && null != mediaPlayer && !mediaPlayer!!.isPlaying) {
            // 进行播放
            initTask()
            chb_audio.isChecked = true
            mediaPlayer!!.start()
            ReplayFloatingBridgeHolder.bridge?.setMute(true)
            return
        }

        // Playing state: the timer is stopped before pausing so progress stops updating.
        if (isPrepared && null != mediaPlayer && mediaPlayer!!.isPlaying) {
            cancelTask()
            chb_audio.isChecked = false
            mediaPlayer!!.pause()
            return
        }

        // onPrepared later auto-plays only if chb_audio is checked at that moment.
        if (!isPrepared) {
            itemData?.questionInfo?.let {
                getResourceInfo(it.resourceKey ?: "")
            }
        }
    }


    /**
     * Any earlier timer is cancelled first, so only one timer ever updates the bar. It is a daemon
     * timer that fires first after 1000 ms and then every 500 ms, and posts each update to the UI
     * thread.
     */
    private fun initTask() {
        cancelTask()
        timer = Timer(true)
        timer!!.schedule(object : TimerTask() {
            override fun run() {
                requireActivity().runOnUiThread {
                    try {
                        if (mediaPlayer!!.isPlaying) {
                            val currentPosition = mediaPlayer!!.currentPosition
                            // seek_bar.max is set to the duration, so progress is measured in
                            // milliseconds.
                            seek_bar.progress = currentPosition
                            tv_time.text = Html.fromHtml("<font color='#008AFF'>${time(currentPosition)}</font>" + " / " + time(mediaPlayer!!.duration))
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }, 1000, 500)
    }

    fun cancelTask() {
        timer?.cancel()
        timer = null
    }

    /**
     * Formats milliseconds as mm:ss; minutes do not wrap at 60. Example: 75500 gives 75 s, which
     * is "01:15"; 3725000 gives "62:05".
     */
    private fun time(time: Int): String {
        var newTime = ""
        val seconds = time / 1000
        val second = seconds % 60
        val minute = seconds / 60
        if (minute < 10) {
            newTime += "0$minute:"
        } else {
            newTime += "$minute:"
        }
        if (second < 10) {
            newTime += "0$second"
        } else {
            newTime += "$second"
        }
        return newTime
    }

    /**
     * 获取资源url
     */
    fun getResourceInfo(key: String) {
        // Each call builds a fresh player and captures it. The asynchronous callback only sets the
        // URL if that same player is still current, so a later initPlayer or onDestroyView makes
        // an old response a no-op.
        if (!isPrepared) {
            initPlayer()
            val player = mediaPlayer
            presenter.getResourceInfo(key, "3") {
                if (player != null && player === mediaPlayer) {
                    player.setDataSource(it.url)
                    player.prepareAsync()
                    ReplayFloatingBridgeHolder.bridge?.setMute(true)
                }
            }
        }
    }

    /**
     * 初始化播放器
     */
    fun initPlayer() {
        // Any existing player is reset and released before a new one replaces it.
        if (null == mediaPlayer) {
            mediaPlayer = MediaPlayer()
        } else {
            mediaPlayer!!.reset()
            mediaPlayer!!.release()
            mediaPlayer = null
            mediaPlayer = MediaPlayer()
        }
        mediaPlayer!!.apply {
            setAudioStreamType(AudioManager.STREAM_MUSIC)
            isLooping = false
            // On completion the player stays prepared, so the next tap plays again from the start.
            setOnCompletionListener {
                completeMusic()
            }
            // Returning true marks the error as handled; stopMusic clears isPrepared so the next
            // tap reloads the resource.
            setOnErrorListener { _, _, _ ->
                stopMusic()
                true
            }
            setOnPreparedListener { mp ->
                try {
                    // 完成初始化
                    isPrepared = true
                    // The seek bar range is the track duration in milliseconds.
                    tv_time.text = Html.fromHtml("<font color='#008AFF'>00:00</font>" + " / " + time(mp.duration))
                    seek_bar.progress = 0
                    seek_bar.secondaryProgress = 0
                    seek_bar.max = mp.duration
                    // Auto-play happens only if the checkbox was left checked while loading.
                    if (null != chb_audio && chb_audio.isChecked) {  //开始播放音频
                        startOrPause()
                    }
                } catch (e: Exception) {
                }
            }
        }

    }

    /**
     * 暂停播放
     */
    fun pauseMusic() {
        // The checkbox is cleared even when nothing is playing.
        cancelTask()
        chb_audio.isChecked = false
        if (null != mediaPlayer && mediaPlayer!!.isPlaying) {
            mediaPlayer!!.pause()
        }
    }

    /**
     * 停止播放
     */
    fun stopMusic() {
        try {
            // Clearing isPrepared first makes the next startOrPause fetch and prepare the resource
            // again.
            isPrepared = false
            cancelTask()
            chb_audio.isChecked = false
            if (null != mediaPlayer) {
                mediaPlayer!!.apply {
                    stop()
                    reset()
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 播放结束
     */
    fun completeMusic() {
        // Rewinds to 0 and pauses, leaving the player prepared for replay.
        cancelTask()
        chb_audio.isChecked = false
        if (null != mediaPlayer) {
            mediaPlayer!!.apply {
                seekTo(0)
                pause()
            }
        }
    }

    override fun onDestroyView() {
        // Pauses before releasing. isPrepared is cleared so a recreated view loads the audio
        // again.
        pauseMusic()
        mediaPlayer?.release()
        mediaPlayer = null
        isPrepared = false
        super.onDestroyView()
    }

    /**
     * answerIndex and the current keys are updated by the page change listener, not here.
     */
    fun jumpIndex(pos: Int) {
        vp_choice.currentItem = pos
    }


    /**
     * 切换下一道题
     */
    fun goNext() {
        val pager = vp_choice
        // Does nothing on the last page; otherwise it advances answerIndex and the pager together.
        if (pager.currentItem != fragmentList.size - 1) {
            pager.currentItem = ++answerIndex
        }
    }


    /**
     * html语法包装
     */
    fun format(data: String, color: String): String {
        // Wraps an HTML fragment in a full page whose CSS applies the given text colour (hex
        // without '#') and scales images to full width.
        val kClen = "*{margin:5; padding:25;font-size:13px;color:#$color;}"
        return "<!doctype html>\n" +
                "<html>\n" +
                "<head>\n" +
                "<meta charset=\"utf-8\">\n" +
                "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,minimum-scale=1,maximum-scale=1,user-scalable=no\" />\n" +
                "<style>\n" +
                kClen +
                "\n" +
                "img { width: 100%; }\n" +
                "</style>\n" +
                "</head>\n\n" +
                "<body>\n" +
                data +
                "</body>\n" +
                "</html>"
    }

    fun removeCollect() {
        // Passes the group question's key from itemData, not the key of the current page.
        if (parentActivity is TikuExamErrorAndCollectActivity1)
            itemData?.apply {
                (parentActivity as TikuExamErrorAndCollectActivity1).removeCollect(itemData!!.questionKey)
            }
    }

    override fun onStart() {
        super.onStart()
        // Registration is guarded because onStart can run again without a matching stop;
        // unregistering in onStop limits theme updates to the started state.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun updateTheme(msg: String) {
        // Only these two exact strings trigger a refresh; any other String event is ignored.
        if (msg == "跟新TiKuTheme") {
            changeTheme()
        } else if (msg == "跟新TiKuSize") {
            changeThemeSize()
        }
    }

    private fun changeTheme() {
        // Defaults to theme 1; values other than 1 to 3 leave the views unchanged. Themes 1 and 2
        // differ only in the background colour and the handle image.
        when (SPUtils.getInstance().getInt("ThemeColor", 1)) {
            1 -> {
                nsv.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
                img_touch.setImageResource(R.mipmap.img_touch)
                ctl_audio.setBackgroundResource(R.drawable.shape_25_f5f5f9_fff)
                seek_bar.progressDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.shape_audio_progress)
                tv_time.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_222))
                web_view.loadDataWithBaseURL(null, format("${itemData?.questionInfo?.stem?:""}", "222222"), "text/html", "utf-8", null)
            }
            2 -> {
                nsv.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_c5dac0))
                img_touch.setImageResource(R.mipmap.img_touch2)
                ctl_audio.setBackgroundResource(R.drawable.shape_25_f5f5f9_fff)
                seek_bar.progressDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.shape_audio_progress)
                tv_time.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_222))
                web_view.loadDataWithBaseURL(null, format("${itemData?.questionInfo?.stem?:""}", "222222"), "text/html", "utf-8", null)


            }
            3 -> {
                nsv.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_0c0e13))
                img_touch.setImageResource(R.mipmap.img_touch3)
                ctl_audio.setBackgroundResource(R.drawable.shape_25_6d6e71_16171a)
                seek_bar.progressDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.shape_audio_progress_1)
                tv_time.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_6d6e71))
                web_view.loadDataWithBaseURL(null, format("${itemData?.questionInfo?.stem?:""}", "6D6E71"), "text/html", "utf-8", null)

            }
        }
    }

    private fun changeThemeSize() {
        // 三级字号缩放比例
        web_view.settings.textZoom = textSize[SPUtils.getInstance().getInt("ThemeSize", 1) - 1]
    }

    companion object {

        private const val STATE_FLAG = "stateFlag"
        private const val KEY = "key"
        private const val ITEM = "item"

        /**
         * Both values are read lazily from arguments; key must name an MMKV entry that already
         * holds the serialized question.
         */
        @JvmStatic
        fun newInstance(stateFlag: String, key: String) =
                TikuTranslationMoreFragmentErrorAndCollect().apply {
                    arguments = Bundle().apply {
                        putString(STATE_FLAG, stateFlag)
                        putString(KEY, key)
                    }
                }
    }

}
