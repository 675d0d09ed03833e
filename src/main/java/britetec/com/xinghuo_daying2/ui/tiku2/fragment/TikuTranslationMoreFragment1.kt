/*
 * Shows one translation-style question group: the group is read as JSON from MMKV, each
 * sub-question becomes a child page in a ViewPager, and the shared stem is rendered in a WebView.
 * initData splits the group into sub-questions, writes each one back to MMKV under the key handed
 * to its child fragment, and builds the pager only after the optional individuation request
 * settles. An optional audio bar drives one MediaPlayer, whose state is shared by startOrPause,
 * seekTo, the timer task and the player listeners. A draggable handle resizes the stem area. Theme
 * and text size follow SPUtils values and are refreshed through EventBus string messages.
 */
package britetec.com.xinghuo_daying2.ui.tiku2.fragment

import android.graphics.Color
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.text.Html
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.SeekBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.SPUtils
import com.example.libxhnet.EventMsg2
import com.example.libxhnet.oldapi.bean.ExerciseFrameItem
import com.example.libxhnet.oldapi.bean.QuestionInfo
import com.example.libxhutils.utils.DeviceUtil
import com.pelvivel.appcommon.base.BaseV4Fragment
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.ReplayFloatingBridgeHolder
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.GsonBuilder

import java.util.Timer
import java.util.TimerTask

import kotlinx.android.synthetic.main.fragment_translation_more1.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.support.v4.onPageChangeListener
import org.jetbrains.anko.textColor

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailPresenter
import britetec.com.xinghuo_daying2.ui.tiku1.TikuPagerV4Adapter

// 翻译类多题的item
class TikuTranslationMoreFragment1 : LifeV4Fragment<ExerciseDetailPresenter>() {

    /**
     * Defaults to "1" when the argument is absent; "1" makes getIndividuation skip the network
     * request.
     */
    private val stateFlag: String by lazy {
        arguments?.getString(STATE_FLAG) ?: "1"
    }
    /**
     * Group key: part of the MMKV key read in initData, set as groupKey on every sub-question, and
     * passed to the individuation request.
     */
    private val key: String by lazy {
        arguments?.getString(KEY) ?: ""
    }

    /**
     * Child pages in the order they are built, so an index here equals a ViewPager position.
     */
    var fragmentList = arrayListOf<BaseV4Fragment>()
    var groupName = ""
    var qSort = ""
    var questionKey = ""
    /**
     * Proxy over isCollected, which initData fills from the item's isCollected.toString().
     */
    var collection: String
        get() = isCollected
        set(value) {
            isCollected = value
        }
    private var isCollected = ""
    /**
     * Position of the group's first question in the whole sequence; qSort = qIndex + 1 + page,
     * e.g. qIndex 4 on page 2 gives "7".
     */
    var qIndex = 0
    /**
     * Current page; set by page selection and advanced by goNext.
     */
    var answerIndex = 0
    var itemData: ExerciseFrameItem? = null

    /**
     * Refreshes the seek bar while playing; initTask replaces it and cancelTask clears it.
     */
    private var timer: Timer? = null
    internal var mediaPlayer: MediaPlayer? = null
    /**
     * Set true by the prepared listener and false by stopMusic and onDestroyView; start, pause and
     * seek all require it.
     */
    private var isPrepared = false
    private var isPlaying = false

    /**
     * Bounds the handle drag; starts as the activity height minus 140dp and is replaced by the
     * root view height on each layout pass.
     */
    private var height = 0
    private var startY = 0f

    /**
     * WebView textZoom percentages indexed by ThemeSize - 1: size 1 gives 100, size 2 gives 115
     * and size 3 gives 131.
     */
    private val textSize = mutableListOf(100, 115, 131)

    override fun getPresenter() = ExerciseDetailPresenter(this)

    override fun getLayoutResId() = R.layout.fragment_translation_more1

    override fun configView(view: View?) {
        super.configView(view)

        height = DeviceUtil.getFullActivityHeight(requireActivity()) - DeviceUtil.dp2px(requireActivity(), 140f).toInt()
        // The listener is never removed, so height tracks every later layout pass.
        view?.viewTreeObserver?.addOnGlobalLayoutListener {
            height = view.height
        }

        web_view.setBackgroundColor(Color.TRANSPARENT)

        // Only the size is applied here; changeTheme runs later in initData because it needs the
        // stem.
        changeThemeSize()
    }

    override fun initData() {
        // One-based display number of the group's first question.
        qSort = (qIndex + 1).toString()
        // 读取题数据
        val gson = GsonBuilder().disableHtmlEscaping().create()
        // If nothing is stored under this key, fromJson yields null and the !! below throws.
        val s = MmkvUtils.getInstance().get_common("TikuTranslationMoreFragment$key")
        val item = gson.fromJson(s, ExerciseFrameItem::class.java)
        itemData = item
        item!!.apply {
            // The qualifier is required because inside apply the bare name resolves to the item's
            // own isCollected.
            this@TikuTranslationMoreFragment1.isCollected = isCollected.toString()

            // For type "6" the group question itself is the single entry; otherwise its item list
            // supplies the entries.
            val list = arrayListOf<Any>()
            if (questionInfo?.questionType == "6") {
                list.add(questionInfo!!)
            } else {
                list.addAll(questionInfo?.item as ArrayList<Any>)
            }

            // Branches on the item's own questionType. For "10", entries with a non-empty sort are
            // counted, and that count is the total shown by each child; 5 entries with 3 sorted
            // give "3".
            var sort = 0
            if (questionType == "10") {
                list.forEach {
                    // The JSON round trip turns each entry, whatever its runtime type, into a
                    // QuestionInfo.
                    val questionInfo = gson.fromJson(gson.toJson(it), QuestionInfo::class.java)
                    if (questionInfo.sort != "") {
                        sort++
                    }
                }
            }

            var realCount = 0
            var stem = ""
            // For a group whose questionInfo type is "10", every entry's content joins the stem,
            // but only sorted entries become pages, and the first of those supplies questionKey.
            // For other types, every entry becomes a page and entry 0 supplies questionKey.
            list.forEachIndexed { index, any ->
                val questionInfo = gson.fromJson(gson.toJson(any), QuestionInfo::class.java)
                if (item.questionInfo?.questionType == "10") {
                    stem += "${questionInfo.content}<br/>"
                    if (questionInfo.sort != "") {
                        if (++realCount == 1) {
                            this@TikuTranslationMoreFragment1.questionKey = questionInfo.key
                        }
                        questionInfo.apply {
                            groupKey = this@TikuTranslationMoreFragment1.key
                            // Inside this apply the bare key resolves to the entry's own key, not
                            // the fragment's, which is why the line above qualifies it.
                            questionKey = key
                            questionType = item.questionInfo?.questionType!!
                            this.stem = questionInfo.content
                            analyze = item.questionInfo?.analyze.toString()
                            // The video key and image are copied only when the group has them, so
                            // the entry's values are otherwise kept.
                            item.questionInfo?.let {
                                if (it.anylizeVideoKey != null) {
                                    anylizeVideoKey = it.anylizeVideoKey!!
                                }
                            }
                            item.questionInfo?.let {
                                if (it.anylizeVideoImg != null) {
                                    anylizeVideoImg = it.anylizeVideoImg!!
                                }
                            }
                        }
                        // The sub-question is saved under the same key that is passed to its child
                        // fragment.
                        MmkvUtils.getInstance().set_common("TikuTranslationMoreItemFragment${questionInfo.key}", gson.toJson(questionInfo))
                        questionInfo.let {
                            // Child arguments: the entry's own sort as its position, the sorted
                            // count as the total, the state flag, the key and the group's type.
                            fragmentList.add(TikuTranslationMoreItemFragment1.newInstance(
                                            questionInfo.sort,
                                            sort.toString(),
                                            stateFlag,
                                            questionInfo.key,
                                            itemData?.questionInfo?.questionType.toString()
                            ))
                        }
                    }
                } else {
                    if (index == 0) {
                        // This branch takes the key from questionKey rather than key, unlike the
                        // type "10" branch.
                        this@TikuTranslationMoreFragment1.questionKey = questionInfo.questionKey
                    }
                    questionInfo.let {
                        questionInfo.apply {
                            groupKey = this@TikuTranslationMoreFragment1.key
                        }
                        MmkvUtils.getInstance().set_common("TikuTranslationMoreItemFragment${questionInfo.questionKey}", gson.toJson(questionInfo))
                        // Positions are plain index + 1 out of list.size; the third of four
                        // entries gets "3" and "4".
                        fragmentList.add(TikuTranslationMoreItemFragment1.newInstance(
                                (index + 1).toString(),
                                list.size.toString(),
                                stateFlag,
                                questionInfo.questionKey,
                                itemData?.questionInfo?.questionType.toString()
                        ))
                    }
                }
            }
            if (questionType == "10") {
                // The stem shown in the WebView becomes the joined content of all entries,
                // separated by <br/>.
                questionInfo?.stem = stem
            }

            // The audio bar appears only when there is a resource. Because isPrepared is still
            // false, startOrPause here only starts loading it.
            if (!questionInfo?.resourceKey.isNullOrEmpty()) {
                ctl_audio?.visibility = View.VISIBLE
                startOrPause()
            } else {
                ctl_audio?.visibility = View.GONE
            }

            // The pager is built in both the success and the failure callbacks, so the request
            // result never blocks display.
            getIndividuation(this@TikuTranslationMoreFragment1.key, stateFlag) {
                val adapter = TikuPagerV4Adapter(
                    childFragmentManager,
                    fragmentList
                )
                adapter.clear(vp_choice)
                // Every page is kept alive, so child state survives swiping across the whole
                // group.
                vp_choice.offscreenPageLimit = fragmentList.size
                vp_choice.adapter = adapter
            }
            // Runs right away, possibly before the pager exists when the individuation request is
            // still pending.
            changeTheme()
        }
    }

    /**
     * With stateFlag "1" it continues at once. Otherwise it fetches per-group settings and caches
     * their tabList as JSON under "试题个性化功能" + key. On error it continues without caching.
     */
    private fun getIndividuation(key: String, stateFlag: String, onNext: () -> Unit) {
        if (stateFlag == "1") {
            onNext.invoke()
        } else {
            presenter.getIndividuation(key, {
                val gson = GsonBuilder().disableHtmlEscaping().create()
                MmkvUtils.getInstance().set_common("试题个性化功能$key", gson.toJson(it.tabList))
                onNext.invoke()
            }, {
                onNext.invoke()
            })
        }
    }

    override fun handleEvent() {
        // Drag moves the handle's top margin by the finger delta. A move applies only if the new
        // margin is above 0 and below height minus 160dp; with height 1600px and 160dp = 480px,
        // that allows 1 to 1119. startY advances only on applied moves. Returning true consumes
        // every event.
        img_touch.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    startY = event.rawY
                }
                MotionEvent.ACTION_MOVE -> {
                    val endY = event.rawY
                    val padding = endY - startY
                    val layoutParams = img_touch.layoutParams as ConstraintLayout.LayoutParams
                    val topMargin = (layoutParams.topMargin + padding).toInt()
                    if (topMargin > 0 && height - DeviceUtil.dp2px(requireActivity(), 160f).toInt() > topMargin) {
                        layoutParams.topMargin = topMargin
                        img_touch.layoutParams = layoutParams
                        startY = endY
                    }
                }
            }
            true
        }

        vp_choice.onPageChangeListener {
            // questionKey, qSort and the "题位置" event change only for item pages; answerIndex
            // changes for any page.
            onPageSelected { position ->
                answerIndex = position
                val any = fragmentList[position]
                if (any is TikuTranslationMoreItemFragment1) {
                    qSort = (qIndex + 1 + position).toString()
                    questionKey = any.questionKey
                    EventBus.getDefault().post(EventMsg2("题位置", qSort))
                }
            }
        }
        chb_audio.setOnClickListener {
            startOrPause()
        }
        seek_bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags seek, so the timer's own progress updates do not feed back into
                // the player.
                if (fromUser) {
                    seekTo(progress)
                }
            }
        })
    }

    /**
     * Does nothing until prepared. Updates the time label first, then pauses, seeks and resumes if
     * the player was playing; the floating bridge is muted again on resume.
     */
    fun seekTo(position: Int) {
        if (isPrepared && mediaPlayer != null) {
            tv_time.text = Html.fromHtml("<font color='#008AFF'>${time(position)}</font> / ${time(mediaPlayer!!.duration)}")
            isPlaying = mediaPlayer!!.isPlaying
            if (isPlaying) {
                mediaPlayer!!.pause()
            }
            mediaPlayer!!.seekTo(position)
            if (isPlaying) {
                mediaPlayer!!.start()
                ReplayFloatingBridgeHolder.bridge?.setMute(true)
            }
        }
    }

    /**
     * Three cases, checked in order. Prepared and paused: start the timer and playback, and mute
     * the floating bridge. Prepared and playing: stop the timer and pause. Not prepared: load the
     * resource.
     */
    fun startOrPause() {
        if (isPrepared && mediaPlayer != null && !mediaPlayer!!.isPlaying) {
            initTask()
            chb_audio.isChecked = true
            mediaPlayer!!.start()
            ReplayFloatingBridgeHolder.bridge?.setMute(true)
            return
        }
        if (isPrepared && mediaPlayer != null && mediaPlayer!!.isPlaying) {
            cancelTask()
            chb_audio.isChecked = false
            mediaPlayer!!.pause()
            return
        }
        if (!isPrepared) {
            getResourceInfo(itemData?.questionInfo?.resourceKey ?: "")
        }
    }

    /**
     * Cancelling first keeps a single timer. The Timer thread is a daemon; its first tick comes
     * after 1000ms, then every 500ms, and views are touched only on the UI thread. Any exception,
     * such as mediaPlayer being null, is swallowed.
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
                            seek_bar.progress = currentPosition
                            tv_time.text = Html.fromHtml("<font color='#008AFF'>${time(currentPosition)}</font> / ${time(mediaPlayer!!.duration)}")
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }, 1000, 500)
    }

    fun cancelTask() {
        val t = timer
        if (t != null) {
            t.cancel()
            timer = null
        }
    }

    /**
     * Formats mm:ss without an hours field: 75500ms gives "01:15" and 3725000ms gives "62:05".
     */
    internal fun time(millisecond: Int): String {
        val second = millisecond / 1000
        val s = second % 60
        val m = second / 60
        return "${if (m < 10) "0$m" else "$m"}:${if (s < 10) "0$s" else "$s"}"
    }

    /**
     * Creates a fresh player and captures it. The callback uses it only if it is still the current
     * player, so a response for a replaced or released player is dropped.
     */
    fun getResourceInfo(key: String) {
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
     * The old player is reset and released before a new one replaces it. The error listener
     * returns true, so Android does not also call the completion listener after an error.
     */
    fun initPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer()
        } else {
            mediaPlayer!!.reset()
            mediaPlayer!!.release()
            mediaPlayer = null
            mediaPlayer = MediaPlayer()
        }
        mediaPlayer!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
        mediaPlayer!!.isLooping = false
        mediaPlayer!!.setOnCompletionListener { completeMusic() }
        mediaPlayer!!.setOnErrorListener { mp, what, extra ->
            stopMusic()
            true
        }
        // Seek bar max is the duration in ms, so progress equals playback position. If chb_audio
        // is checked when preparation ends, playback starts at once.
        mediaPlayer!!.setOnPreparedListener { mp ->
            try {
                isPrepared = true
                tv_time.text = Html.fromHtml("<font color='#008AFF'>00:00</font> / ${time(mp.duration)}")
                seek_bar.progress = 0
                seek_bar.secondaryProgress = 0
                seek_bar.max = mp.duration
                if (chb_audio != null && chb_audio.isChecked) {
                    startOrPause()
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * isPrepared is kept, so a later startOrPause resumes from the same position.
     */
    fun pauseMusic() {
        cancelTask()
        chb_audio.isChecked = false
        if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
            mediaPlayer!!.pause()
        }
    }

    /**
     * Clearing isPrepared makes the next startOrPause reload the resource from scratch.
     */
    fun stopMusic() {
        try {
            isPrepared = false
            cancelTask()
            chb_audio.isChecked = false
            mediaPlayer?.run {
                stop()
                reset()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Rewinds to 0 and stays prepared, so the next play starts from the beginning.
     */
    fun completeMusic() {
        cancelTask()
        chb_audio.isChecked = false
        mediaPlayer?.run {
            seekTo(0)
            pause()
        }
    }

    /**
     * The player is released and nulled with the view, so the isPrepared and null checks make
     * later audio calls do nothing.
     */
    override fun onDestroyView() {
        pauseMusic()
        mediaPlayer?.release()
        mediaPlayer = null
        isPrepared = false
        super.onDestroyView()
    }

    fun jumpIndex(pos: Int) {
        vp_choice.currentItem = pos
    }

    /** 下一题 */
    fun goNext() {
        // On the last page it posts "下一个" instead of moving; otherwise it advances one page.
        if (vp_choice.currentItem == fragmentList.size - 1) {
            EventBus.getDefault().post(EventMsg2("下一个", ""))
            return
        }
        answerIndex++
        vp_choice.currentItem = answerIndex
    }

    /**
     * Wraps stem HTML in a page with 13px text of the given hex color (without '#') and full-width
     * images.
     */
    fun format(data: String, color: String): String {

        val html = "<!doctype html>\n" +
                "<html>\n" +
                "<head>\n" +
                "<meta charset=\"utf-8\">\n" +
                "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,minimum-scale=1,maximum-scale=1,user-scalable=no\" />\n" +
                "<style>\n" +
                "*{margin:5; padding:25;font-size:13px;color:#$color;}\n" +
                "img { width: 100%; }\n" +
                "</style>\n" +
                "</head>\n" +
                "\n" +
                "<body>\n" +
                "$data" +
                "</body>\n" +
                "</html>"

        return html
    }

    override fun onStart() {
        super.onStart()
        // onStart can run again after onStop, so the check avoids a double registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * POSTING runs the handler on the poster's thread; only the two string messages act.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun updateTheme(msg: String) {
        when (msg) {
            "跟新TiKuTheme" -> {
                changeTheme()
            }
            "跟新TiKuSize" -> {
                changeThemeSize()
            }
            else -> {
            }
        }
    }

    /**
     * ThemeColor 3 is the dark palette. Themes 1 and 2 differ only in background and handle image,
     * and any other value leaves the views unchanged. Each case reloads the stem so its text color
     * matches.
     */
    private fun changeTheme() {
        val nsv = requireView().findViewById<View>(R.id.nsv)
        val ctl_audio = requireView().findViewById<ConstraintLayout>(R.id.ctl_audio)
        val seek_bar = requireView().findViewById<SeekBar>(R.id.seek_bar)
        val tv_time = requireView().findViewById<TextView>(R.id.tv_time)
        when (SPUtils.getInstance().getInt("ThemeColor", 1)) {
            3 -> {
                nsv.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_0c0e13))
                img_touch.setImageResource(R.mipmap.img_touch3)
                web_view.loadDataWithBaseURL(null, format(itemData?.questionInfo?.stem ?: "", "6D6E71"), "text/html", "utf-8", null)
                ctl_audio.backgroundResource = R.drawable.shape_25_6d6e71_16171a
                seek_bar.setProgressDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.shape_audio_progress_1))
                tv_time.textColor = ContextCompat.getColor(requireContext(), R.color.color_6d6e71)
            }
            2 -> {
                nsv.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_c5dac0))
                img_touch.setImageResource(R.mipmap.img_touch2)
                web_view.loadDataWithBaseURL(null, format(itemData?.questionInfo?.stem ?: "", "222222"), "text/html", "utf-8", null)
                ctl_audio.backgroundResource = R.drawable.shape_25_f5f5f9_fff
                seek_bar.setProgressDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.shape_audio_progress))
                tv_time.textColor = ContextCompat.getColor(requireContext(), R.color.color_222)
            }
            1 -> {
                nsv.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
                img_touch.setImageResource(R.mipmap.img_touch)
                web_view.loadDataWithBaseURL(null, format(itemData?.questionInfo?.stem ?: "", "222222"), "text/html", "utf-8", null)
                ctl_audio.backgroundResource = R.drawable.shape_25_f5f5f9_fff
                seek_bar.setProgressDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.shape_audio_progress))
                tv_time.textColor = ContextCompat.getColor(requireContext(), R.color.color_222)
            }
        }
    }

    private fun changeThemeSize() {
        val from = SPUtils.getInstance().getInt("ThemeSize", 1)
        // ThemeSize defaults to 1; see textSize for the mapping.
        requireView().findViewById<WebView>(R.id.web_view).settings.textZoom = textSize[from - 1]
    }

    companion object {
        private const val STATE_FLAG = "stateFlag"
        private const val KEY = "key"

        @JvmStatic
        fun newInstance(stateFlag: String, key: String) = TikuTranslationMoreFragment1().apply {
            arguments = Bundle().apply {
                putString(STATE_FLAG, stateFlag)
                putString(KEY, key)
            }
        }
    }
}
