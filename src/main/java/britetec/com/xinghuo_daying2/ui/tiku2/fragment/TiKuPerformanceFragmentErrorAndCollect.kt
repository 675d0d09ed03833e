/*
 * Shows a passage question and a pager with one child page per numbered sub-question, and can play
 * the question's audio. initData reads the item JSON from MMKV under the key argument, highlights
 * each sub-question's span of text, and stores each sub-question in MMKV for its child page. Audio
 * loading goes from getResourceInfo to the presenter's URL callback, then to async preparation;
 * the prepared listener sets the seek bar, and a Timer refreshes progress on the UI thread while
 * playing. A drag handle moves within the measured height. Theme and text size come from SPUtils
 * and are reapplied on EventBus messages while the fragment is started.
 */
package britetec.com.xinghuo_daying2.ui.tiku2.fragment

import android.graphics.Color
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager

import com.blankj.utilcode.util.SPUtils
import com.example.libxhnet.oldapi.bean.ExerciseFrameItem
import com.example.libxhnet.oldapi.bean.QuestionInfo
import com.example.libxhnet.oldapi.bean.QuestionInfoItem
import com.example.libxhutils.utils.DeviceUtil
import com.pelvivel.appcommon.base.BaseV4Fragment
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.ReplayFloatingBridgeHolder
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

import java.util.Timer
import java.util.TimerTask

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.support.v4.onPageChangeListener

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailPresenter
import britetec.com.xinghuo_daying2.ui.tiku2.TikuExamErrorAndCollectActivity1
import britetec.com.xinghuo_daying2.ui.tiku2.TikuPagerV4Adapter

/**
 * Overrides the base fragment's presenter, layout, configView, initData and handleEvent hooks, and
 * sends collect, error and past-the-end actions to the host activity when it is
 * TikuExamErrorAndCollectActivity1.
 */
class TiKuPerformanceFragmentErrorAndCollect : LifeV4Fragment<ExerciseDetailPresenter>() {

    private var mediaPlayer: MediaPlayer? = null // 音频资源
    private var timer: Timer? = null
    private var isPlaying = false // 音频是否正在播放
    private var isPrepared = false // 音频是否加载回来

    /**
     * Last raw Y of an accepted drag step, so each move adds only the delta since that point.
     */
    private var startY = 0f
    /**
     * Upper bound for the drag handle. It starts as the activity height minus 140dp and is
     * replaced by the root view's real height after layout.
     */
    private var height = 0
    var qIndex = 0
    /**
     * qSort and questionKey track the current sub-question. The first sorted entry sets them in
     * initData, and page changes update them when the page is a
     * TikuParagraphChoiceItemFragmentErrorAndCollect.
     */
    var qSort = ""
    var questionKey = ""
    /**
     * String form of itemData's collected flag, exposed through getCollection and setCollection.
     */
    private var isCollected: String = ""
    var groupName = ""
    var itemData: ExerciseFrameItem? = null
    /**
     * Every entry of the passage in order: plain paragraphs with an empty sort, and sub-questions
     * with a non-empty sort.
     */
    var dataList = arrayListOf<QuestionInfo>()
    /**
     * Resolved once on first access and then compared against the host activity type.
     */
    private val parentActivity: FragmentActivity? by lazy { activity }

    override fun getPresenter(): ExerciseDetailPresenter {
        return ExerciseDetailPresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_performance_choice
    }


    override fun configView(view: View?) {
        super.configView(view)
        // Rough value used before layout. For example, a 2000px full height at 3x density gives
        // 2000 − 420 = 1580.
        height =
            DeviceUtil.getFullActivityHeight(requireActivity()) - DeviceUtil.dp2px(requireActivity(), 140f)
                .toInt()
        // The listener stays registered, so each layout pass overwrites height with the root
        // view's measured height.
        view?.viewTreeObserver?.addOnGlobalLayoutListener {
            height = view.height
        }
        changeTheme()
        changeThemeSize()
    }

    override fun initData() {
        // disableHtmlEscaping keeps characters such as < and = literal while question content is
        // round-tripped through JSON.
        val gson = GsonBuilder().disableHtmlEscaping().create()
        // Gson returns null for a missing entry, and then the !! on the next line throws, so the
        // entry must be stored under this prefix and key before initData runs.
        itemData = gson.fromJson(
            MmkvUtils.getInstance().get_common("TiKuPerformanceFragmentErrorAndCollect" + key),
            ExerciseFrameItem::class.java
        )
        isCollected = itemData!!.isCollected().toString()
        // The audio row and player exist only when the question has a resource key.
        if (itemData?.questionInfo?.resourceKey.isNullOrEmpty()) {
            view!!.findViewById<ConstraintLayout>(R.id.ctl_audio).visibility = View.GONE
        } else {
            // getResourceInfo calls initPlayer again while not prepared, so the player made here
            // is released and replaced right away.
            initPlayer()
            getResourceInfo(itemData?.questionInfo!!.resourceKey!!)
            view!!.findViewById<ConstraintLayout>(R.id.ctl_audio).visibility = View.VISIBLE
        }
        dataList.clear()
        var total = 0
        (itemData?.questionInfo?.item as ArrayList<*>).forEach {
            val item = gson.fromJson(gson.toJson(it), QuestionInfo::class.java)
            val itemNode = gson.fromJson<List<QuestionInfoItem>>(
                gson.toJson(item?.item),
                object : TypeToken<List<QuestionInfoItem>>() {}.type
            )
            item.item = itemNode
            dataList.add(item)
            // total counts only sub-questions and is passed to every child page as the
            // denominator.
            if (item.sort != "") {
                total++
            }
        }

        // For a sub-question the start offset is taken before appending and the end offset after.
        // For example, "Intro\n" (length 6) followed by sort "1" and content "AB" records "6,12/",
        // which covers "(1)AB\n".
        var content = ""
        var sbPosition = ""
        var index = 0
        dataList.forEach {
            if (it.sort == "") {
                content += "${it.content}\n"
            } else {
                val position = content.length
                content += "(${it.sort})${it.content}\n"
                sbPosition += "${position},${content.length}/"
            }

            // index numbers sub-questions from 1, and the first one seeds qSort and questionKey.
            // Each sub-question is saved under a prefix plus its key, and the child page receives
            // that key with its number, the total and stateFlag.
            if (it.sort != "") {
                if (index == 0) {
                    qSort = it.sort
                    questionKey = it.key
                }
                index++
                MmkvUtils.getInstance().set_common(
                    "TikuPerformanceItemFragmentErrorAndCollect" + it.key,
                    gson.toJson(it)
                )
                // Only sorted entries get a page, so pager position i is the (i+1)th sub-question.
                fragmentList.add(
                    TikuPerformanceItemFragmentErrorAndCollect.newInstance(
                        "${index}",
                        "${total}",
                        stateFlag,
                        it.key
                    )
                )
            }

        }

        val spannableStringBuilder = SpannableStringBuilder()
        spannableStringBuilder.append(content)
        // 给每个小题所在的文字区间加背景色，区间格式为 "起始,结束/"
        var areaList = sbPosition.split("/")
        // Splitting on "/" leaves a trailing empty string, which isNotEmpty skips. Any piece
        // without exactly two numbers is also skipped.
        for (item in areaList) {
            if (item.isNotEmpty()) {
                var range = item.split(",")
                if (range.size == 2) {
                    var colorBackground = Color.parseColor("#FFC1E3FF")
                    spannableStringBuilder.setSpan(
                        BackgroundColorSpan(colorBackground), range[0].toInt(),
                        range[1].toInt(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            }

        }

        view!!.findViewById<TextView>(R.id.tv_content).text = spannableStringBuilder


        view!!.findViewById<ViewPager>(R.id.vp_choice).run {
            val pagerAdapter = TikuPagerV4Adapter(childFragmentManager, fragmentList)
            pagerAdapter.clear(this)
            // A limit equal to the page count keeps every child page alive once it has been
            // created.
            offscreenPageLimit = fragmentList.size
            adapter = pagerAdapter
        }
    }

    /**
     * Page order here matches ViewPager positions. The property is set up at construction, so it
     * exists before initData runs.
     */
    private var fragmentList = arrayListOf<BaseV4Fragment>()
    override fun handleEvent() {
        // On DOWN the raw Y is saved. On MOVE the delta is added to topMargin, but only while the
        // result stays above 0 and below height minus 160dp. For example, with height 1600 at 3x
        // density the allowed margins are 1 to 1119. A rejected step leaves startY unchanged.
        // Returning true consumes the gesture so that MOVE events keep coming.
        view!!.findViewById<ImageView>(R.id.img_touch).setOnTouchListener { v, event ->
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    startY = event.rawY
                }
                MotionEvent.ACTION_MOVE -> {
                    val moveY = event.rawY
                    val margin = moveY - startY
                    val layoutParams =
                        view!!.findViewById<ImageView>(R.id.img_touch).layoutParams as ConstraintLayout.LayoutParams
                    val margins = (margin + layoutParams.topMargin).toInt()
                    if (margins > 0 && height - DeviceUtil.dp2px(
                            requireActivity(),
                            160f
                        ).toInt() > margins
                    ) {
                        layoutParams.topMargin = margins
                        view!!.findViewById<ImageView>(R.id.img_touch).layoutParams = layoutParams
                        startY = moveY
                    }
                }
            }
            true
        }



        view!!.findViewById<ViewPager>(R.id.vp_choice).onPageChangeListener {
            onPageSelected {
                // answerIndex follows the selected page, so goNext continues from the page the
                // user swiped to.
                answerIndex = it
                fragmentList[it].run {
                    if (this is TikuParagraphChoiceItemFragmentErrorAndCollect) {
                        this@TiKuPerformanceFragmentErrorAndCollect.qSort = this.qSort
                        this@TiKuPerformanceFragmentErrorAndCollect.questionKey = this.questionKey
                    }

                }

            }
        }

        view!!.findViewById<SeekBar>(R.id.seek_bar)
            .setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    // The timer sets progress from code, so fromUser is false for it. Only user
                    // drags seek, which avoids feedback with the timer.
                    if (fromUser) {
                        seekTo(progress)
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                override fun onStopTrackingTouch(seekBar: SeekBar) {
                }
            })

        view!!.findViewById<CheckBox>(R.id.chb_audio).setOnClickListener {
            startOrPause()
        }

    }

    /**
     * Updates the label at once, pauses if playing, seeks, and then resumes and mutes the replay
     * bridge if it had been playing. The isPlaying field is overwritten with the player's current
     * state.
     */
    fun seekTo(msec: Int) {
        val player = mediaPlayer
        if (isPrepared && player != null) {
            view!!.findViewById<TextView>(R.id.tv_time).text =
                Html.fromHtml("<font color='#008AFF'>${time(msec)}</font> / ${time(player.duration)}")
            isPlaying = player.isPlaying
            if (isPlaying) {
                player.pause()
            }
            player.seekTo(msec)
            if (isPlaying) {
                player.start()
                ReplayFloatingBridgeHolder.bridge?.setMute(true)
            } else {
                player.pause()
            }
        }
    }

    /**
     * 开始其或者暂停
     */
    fun startOrPause() {
        // A prepared idle player starts playing with the timer running and the box checked. A
        // prepared playing player pauses and the timer stops. An unprepared player starts loading
        // again, and the prepared listener then plays if the box is checked.
        if (isPrepared && mediaPlayer != null && !mediaPlayer!!.isPlaying) {
            initTask()
            view!!.findViewById<CheckBox>(R.id.chb_audio).isChecked = true
            mediaPlayer!!.start()
            ReplayFloatingBridgeHolder.bridge?.setMute(true)
        } else if (isPrepared && mediaPlayer != null && mediaPlayer!!.isPlaying) {
            cancelTask()
            view!!.findViewById<CheckBox>(R.id.chb_audio).isChecked = false
            mediaPlayer!!.pause()
        } else if (!isPrepared) {
            itemData?.questionInfo?.let {
                getResourceInfo(it.resourceKey ?: "")
            }
        }
    }

    /**
     * Any earlier timer is cancelled first, so only one runs. The daemon timer first fires after
     * 1000 ms and then every 500 ms, posting to the UI thread because views are touched.
     * Exceptions inside the posted block are swallowed.
     */
    private fun initTask() {
        cancelTask()
        timer = Timer(true)
        timer!!.schedule(object : TimerTask() {
            override fun run() {
                requireActivity().runOnUiThread {
                    try {
                        if (mediaPlayer!!.isPlaying) {
                            val msec = mediaPlayer!!.currentPosition
                            // The seek bar max is set to the duration in milliseconds, so the
                            // position maps to progress one to one.
                            view!!.findViewById<SeekBar>(R.id.seek_bar).progress = msec
                            view!!.findViewById<TextView>(R.id.tv_time)
                                .text = Html.fromHtml(
                                "<font color='#008AFF'>${time(msec)}</font> / ${time(
                                    mediaPlayer!!.duration
                                )}"
                            )
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }, 1000, 500)
    }

    /**
     * Can be called repeatedly: after the first call the timer is null and nothing happens.
     */
    fun cancelTask() {
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
    }

    /**
     * For example, 125430 ms gives 125 s, which is 2 min 5 s, shown as "02:05". Minutes are not
     * wrapped, so 3600000 ms shows "60:00".
     */
    fun time(msec: Int): String {
        var seconds = msec / 1000
        val min = seconds / 60
        seconds %= 60
        val min_str = if (min < 10) "0$min" else min.toString()
        val second_str = if (seconds < 10) "0$seconds" else seconds.toString()
        return "$min_str:$second_str"
    }

    /**
     * Runs only while unprepared. The player is recreated and the reference captured, so a URL
     * that arrives after the player was replaced or released is ignored.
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

    fun initPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer()
        } else {
            // The old player is reset and released before a new one takes its place.
            mediaPlayer?.run {

                reset()
                release()
                mediaPlayer = null
                mediaPlayer = MediaPlayer()
            }

        }
        // Completion rewinds the track. Returning true from the error listener marks the error
        // handled, so MediaPlayer does not also call completion after stopMusic.
        mediaPlayer?.run {
            setAudioStreamType(AudioManager.STREAM_MUSIC)
            isLooping = false
            setOnCompletionListener {
                completeMusic()
            }
            setOnErrorListener { _, _, _ ->
                stopMusic()
                true
            }
            // Sets isPrepared, the time label and the seek bar range from the duration, then plays
            // if the box is checked. Exceptions, for example after the view is gone, are
            // swallowed.
            setOnPreparedListener {
                try {
                    isPrepared = true
                    view!!.findViewById<TextView>(R.id.tv_time)
                        .text = Html.fromHtml("<font color='#008AFF'>00:00</font> / ${time(it.duration)}")
                    view!!.findViewById<SeekBar>(R.id.seek_bar).progress = 0
                    view!!.findViewById<SeekBar>(R.id.seek_bar).secondaryProgress = 0
                    view!!.findViewById<SeekBar>(R.id.seek_bar).max = it.duration
                    val checkBox = view!!.findViewById<CheckBox>(R.id.chb_audio)
                    if (checkBox != null && checkBox.isChecked) {
                        startOrPause()
                    }
                } catch (e: Exception) {
                }
            }
        }

    }


    /**
     * Pauses but does not release, so the player stays prepared and a later startOrPause resumes
     * from the same position. onPause and onDestroyView call it.
     */
    fun musicStop() {
        cancelTask()
        view!!.findViewById<CheckBox>(R.id.chb_audio).isChecked = false
        if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
            mediaPlayer!!.pause()
        }
    }

    /*        
* 停止音乐 
*/
    fun stopMusic() {
        // Clearing isPrepared makes the next startOrPause fetch the resource again, because stop
        // and reset leave the player in need of a new data source.
        try {
            isPrepared = false
            cancelTask()
            view!!.findViewById<CheckBox>(R.id.chb_audio).isChecked = false
            if (mediaPlayer != null) {
                mediaPlayer!!.stop()
                mediaPlayer!!.reset()
            }
        } catch (e: Exception) {
        }
    }

    /*  
     * 完成音乐  
     */
    fun completeMusic() {
        // Rewinds to 0 and pauses but stays prepared, so the next play starts from the beginning.
        cancelTask()
        view!!.findViewById<CheckBox>(R.id.chb_audio).isChecked = false
        if (mediaPlayer != null) {
            mediaPlayer!!.seekTo(0)
            mediaPlayer!!.pause()
        }
    }

    override fun onDestroyView() {
        // Playback stops, the timer is cancelled and the player is released before the view goes away.
        musicStop()
        // After musicStop, release frees the player. Nulling it and clearing isPrepared make a
        // later getResourceInfo build a fresh one.
        mediaPlayer?.release()
        mediaPlayer = null
        isPrepared = false
        super.onDestroyView()

    }

    fun getCollection(): String {
        return isCollected
    }

    fun setCollection(isCollected: String) {
        this.isCollected = isCollected
    }

    /**
     * Current pager position, changed by onPageSelected and by goNext.
     */
    var answerIndex = 0
    override fun onPause() {
        super.onPause()
        musicStop()
    }

    /**
     * Setting currentItem fires onPageSelected, which syncs answerIndex and the current
     * sub-question fields.
     */
    fun jumpIndex(pos: Int) {
        view!!.findViewById<ViewPager>(R.id.vp_choice).currentItem = pos
    }

    /**
     * On the last page the host activity moves on, but only if it is
     * TikuExamErrorAndCollectActivity1. Otherwise answerIndex is incremented and the pager moves
     * to it.
     */
    fun goNext() {
        if (view!!.findViewById<ViewPager>(R.id.vp_choice).currentItem == fragmentList.size - 1) {
            if (parentActivity is TikuExamErrorAndCollectActivity1) {
                (parentActivity as TikuExamErrorAndCollectActivity1).goNext()

            }
        } else {
            answerIndex++
            view!!.findViewById<ViewPager>(R.id.vp_choice).currentItem = answerIndex
        }
    }

    /**
     * Writes the answer into selectOrder of every dataList entry whose questionKey matches.
     */
    fun changeOption(questionKey: String, answer: String) {
        dataList.forEach {
            if (it.questionKey == questionKey) {
                it.selectOrder = answer
            }
        }
        fragmentList.forEach {
            if (it is TikuParagraphChoiceItemFragmentErrorAndCollect) {

            }
        }
    }

    /**
     * Sends itemData's questionKey to the host. Nothing happens when itemData is null or the host
     * is another type.
     */
    fun removeCollect() {
        if (parentActivity is TikuExamErrorAndCollectActivity1) {
            itemData?.run {
                (parentActivity as TikuExamErrorAndCollectActivity1).removeCollect(
                    this.questionKey
                )
            }

        }
    }

    /**
     * Runs only when itemData and its questionType are non-null, and passes an empty callback.
     */
    fun removeError() {
        if (parentActivity is TikuExamErrorAndCollectActivity1) {
            itemData?.run {
                this.questionType?.let {
                    (parentActivity as TikuExamErrorAndCollectActivity1).removeError(
                        this.questionKey,
                        "1",
                        it
                    ) {

                    }
                }

            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Registers in onStart and unregisters in onStop, so theme events arrive only while the
        // fragment is started. The isRegistered check avoids registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * POSTING runs on the poster's thread, and both branches change views. Any other string is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun updateTheme(msg: String) {
        if (msg == "跟新TiKuTheme") {
            changeTheme()
        } else if (msg == "跟新TiKuSize") {
            changeThemeSize()
        }
    }

    private fun changeTheme() {
        val nsv = requireView().findViewById<View>(R.id.nsv)
        val tvContent = requireView().findViewById<TextView>(R.id.tv_content)
        val ctlAudio = requireView().findViewById<ConstraintLayout>(R.id.ctl_audio)
        val seekBar = requireView().findViewById<SeekBar>(R.id.seek_bar)
        val tvTime = requireView().findViewById<TextView>(R.id.tv_time)
        // Values 1 to 3 choose the background, handle image, text colors and progress drawable.
        // Any other value leaves the views unchanged, and the default is 1.
        when (SPUtils.getInstance().getInt("ThemeColor", 1)) {
            1 -> {
                nsv.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
                view!!.findViewById<ImageView>(R.id.img_touch)
                    .setImageResource(R.mipmap.img_touch)
                tvContent.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_222))
                ctlAudio.setBackgroundResource(R.drawable.shape_25_f5f5f9_fff)
                seekBar.progressDrawable =
                    ContextCompat.getDrawable(requireContext(), R.drawable.shape_audio_progress)
                tvTime.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_222))
            }
            2 -> {
                nsv.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_c5dac0))
                view!!.findViewById<ImageView>(R.id.img_touch)
                    .setImageResource(R.mipmap.img_touch2)
                tvContent.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_222))
                ctlAudio.setBackgroundResource(R.drawable.shape_25_f5f5f9_fff)
                seekBar.progressDrawable =
                    ContextCompat.getDrawable(requireContext(), R.drawable.shape_audio_progress)
                tvTime.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_222))
            }
            3 -> {
                nsv.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_0c0e13))
                view!!.findViewById<ImageView>(R.id.img_touch)
                    .setImageResource(R.mipmap.img_touch3)
                tvContent.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_6d6e71))
                ctlAudio.setBackgroundResource(
                    R.drawable.shape_25_6d6e71_16171a
                )
                seekBar.progressDrawable =
                    ContextCompat.getDrawable(requireContext(), R.drawable.shape_audio_progress_1)
                tvTime.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_6d6e71))
            }
        }
    }

    /**
     * ThemeSize minus one is the index: 1 gives 13sp, 2 gives 15sp and 3 gives 17sp. Values
     * outside 1 to 3 throw IndexOutOfBoundsException.
     */
    private val textSize = mutableListOf(13f, 15f, 17f)
    private fun changeThemeSize() {
        val size = SPUtils.getInstance().getInt("ThemeSize", 1)
        requireView().findViewById<TextView>(R.id.tv_content)
            .textSize = textSize[size - 1]
    }

    companion object {
        private const val STATE_FLAG = "stateFlag"
        private const val KEY = "key"
        private const val ITEM = "item"

        /**
         * Only stateFlag and key go into the arguments, and the lazy properties below read them
         * back.
         */
        @JvmStatic
        fun newInstance(
            stateFlag: String,
            key: String
        ) = TiKuPerformanceFragmentErrorAndCollect().apply {
            arguments = Bundle().apply {
                putString(STATE_FLAG, stateFlag)
                putString(KEY, key)
            }
        }
    }

    /**
     * Defaults are "1" for stateFlag and "" for key when arguments are absent. key selects the
     * MMKV entry read in initData.
     */
    private val stateFlag by lazy { arguments?.getString(STATE_FLAG) ?: "1" }
    private val key: String by lazy { arguments?.getString(KEY) ?: "" }
}
