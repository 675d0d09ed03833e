/*
 * Shows one grouped choice question. It reads a serialized ExerciseFrameItem from MMKV under
 * "TikuChoiceFragment" plus key, renders its stem, and turns each sub-question into a
 * TikuChoiceItemFragment page in a ViewPager, writing each sub-question back to MMKV for its page.
 * When the question has a resource key, a MediaPlayer is created first; the presenter's lookup
 * then supplies a URL and prepares it asynchronously, and the prepared callback sets isPerpared,
 * which gates play and pause. While audio plays, a Timer pushes the playback position to the seek
 * bar on the UI thread. The host activity is reached through type checks to sync the index,
 * advance past the last page and remove collected or wrong items.
 */
package britetec.com.xinghuo_daying.ui.tiku1

import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.text.Html
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import com.example.libxhnet.oldapi.bean.ExerciseFrameItem
import com.example.libxhnet.oldapi.bean.QuestionInfo
import com.pelvivel.libutils.app.MyLogUtil
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.GsonBuilder

import java.util.Timer
import java.util.TimerTask

import kotlinx.android.synthetic.main.fragment_tiku_choice.*

import org.jetbrains.anko.support.v4.onPageChangeListener

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BaseV4Fragment
import britetec.com.xinghuo_daying.base.LifeV4Fragment
import britetec.com.xinghuo_daying.ui.exercise.detail.ExerciseDetailPresenter
import britetec.com.xinghuo_daying.utlis.DeviceUtil

import tv.danmaku.ijk.media.exo2.IjkExo2MediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer

class TikuChoiceFragment : LifeV4Fragment<ExerciseDetailPresenter>() {

    companion object {
        private const val STATE_FLAG = "stateFlag"
        private const val ITEM = "item"
        private const val KEY = "key"

        /**
         * The key chosen here selects the MMKV entry that initData reads.
         */
        @JvmStatic
        fun newInstance(stateFlag: String, key: String) = TikuChoiceFragment().apply {
            arguments = Bundle().apply {
                putString(STATE_FLAG, stateFlag)
                putString(KEY, key)
            }
        }
    }

    /**
     * Missing arguments fall back to an empty string rather than null.
     */
    private val stateFlag by lazy { arguments?.getString(STATE_FLAG) ?: "" }
    private val key by lazy { arguments?.getString(KEY) ?: "" }
    /**
     * Cached on first access; every later host call goes through an is-check on this value.
     */
    private val parentActivity by lazy { activity }
    /**
     * Holds one page per sub-question, in item order. removeError deletes entries from it.
     */
    internal var fragmentList = ArrayList<BaseV4Fragment>()
    private var startY: Float = 0f

    internal var mediaPlayer: MediaPlayer? = null//音频播放控件
    /**
     * Set by the prepared callback and cleared on error and destroy. playAndPause refuses to start
     * while it is false.
     */
    private var isPerpared = false
    private var timer: Timer? = null
    /**
     * Records whether audio was playing when a seek-bar drag began, so the drag end can resume or
     * stay paused.
     */
    private var isPlaying = false
    /**
     * Lower limit for dragging img_touch. It starts as an estimate and is replaced by the real
     * view height after layout.
     */
    private var height = 0
    /**
     * Mirrors the pager position. goNext increments it to move forward.
     */
    var answerIndex = 0
    private var mediaPlayer1: IjkExo2MediaPlayer? = null//音频播放
    private var mediaPlayer2: IjkMediaPlayer? = null//音频播放控件

    var itemData: ExerciseFrameItem? = null
    var groupName = ""
    var qSort = ""
    var questionKey = ""
    var collection = ""
    private var isfirst = false
    var qIndex = 0

    override fun getLayoutResId(): Int {
        // Flags "4" and "5" pick the alternate layout.
        return if (stateFlag == "4" || stateFlag == "5") R.layout.fragment_tiku_choice_1 else R.layout.fragment_tiku_choice
    }

    override fun getPresenter(): ExerciseDetailPresenter {
        return ExerciseDetailPresenter(this)
    }

    override fun configView(view: View?) {
        super.configView(view)
        // Pre-layout estimate: the full activity height minus 140dp.
        height = DeviceUtil.getFullActivityHeight(requireActivity()) - DeviceUtil.dp2px(requireActivity(), 140f).toInt()

        // Every global layout pass overwrites the estimate with the view's actual height.
        view?.viewTreeObserver?.addOnGlobalLayoutListener {
            height = view.height
        }

        // Selected is the state used whenever audio is paused (see playAndPause, musicStop and
        // completeMusic).
        img_play_pause.isSelected = true


    }

    override fun initData() {
        // Turning off HTML escaping keeps characters such as < and & literal when sub-questions
        // are re-serialized below.
        var builder = GsonBuilder()
        builder.disableHtmlEscaping()
        val gson = builder.create()

        itemData = gson.fromJson(MmkvUtils.getInstance().get_common("TikuChoiceFragment$key"), ExerciseFrameItem::class.java)
        this.collection = itemData!!.isCollected.toString() + ""
        // The player is created before the resource lookup, so the lookup callback finds a
        // non-null mediaPlayer.
        if (itemData!!.questionInfo?.resourceKey.isNullOrEmpty()) {
            ctl_audio.visibility = View.GONE
        } else {
            initPlayer()
            getResourceInfo(itemData!!.questionInfo?.resourceKey!!)
            ctl_audio.visibility = View.VISIBLE
        }
        // The stem is rendered as HTML markup, not shown as raw text.
        tv_content.text = Html.fromHtml(itemData?.questionInfo?.stem)

        // The counter is 1-based. The first sub-question's sort and key become the initial qSort
        // and questionKey, matching page 0.
        var index = 0
        (itemData?.questionInfo?.item as ArrayList<*>).forEach {
            index++
            var question = gson.fromJson(gson.toJson(it), QuestionInfo::class.java)
            if (index == 1) {
                qSort = question.sort
                questionKey = question.questionKey
            }
            // Tags the sub-question with this group's key.
            question.groupKey = key
            // Stored under "TikuChoiceItemFragment" plus questionKey, the same key handed to the
            // child's newInstance.
            MmkvUtils.getInstance().set_common("TikuChoiceItemFragment${question.questionKey}", gson.toJson(question))
            // Passes the 1-based position and the total as strings; for example, the second of
            // four items gets "2" and "4".
            fragmentList.add(TikuChoiceItemFragment.newInstance(index.toString(), (itemData?.questionInfo?.item as ArrayList<*>).size.toString(), stateFlag, question.questionKey))
        }


        var fragmentAdapter = TikuPagerV4Adapter(childFragmentManager, fragmentList)
        fragmentAdapter.clear(vp_choice)
        // Setting the limit to the page count keeps every child page alive.
        vp_choice.offscreenPageLimit = fragmentList.size
        vp_choice.adapter = fragmentAdapter
    }

    override fun handleEvent() {
        // Dragging moves img_touch vertically by changing its top margin.
        img_touch.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> { //按下
                    startY = event.rawY
                }

                MotionEvent.ACTION_MOVE -> {
                    var currentY = event.rawY
                    // Change is the delta since the last event. With startY 300, currentY 320 and
                    // topMargin 100, top becomes 120.
                    var change = currentY - startY

                    // 声明布局参数
                    val lp: ConstraintLayout.LayoutParams = (img_touch.getLayoutParams() as ConstraintLayout.LayoutParams)
                    val top = change + lp.topMargin
                    // Rejects positions at or above 0, or within 160dp of height. The event is
                    // still consumed and startY is not updated, so the next move measures from the
                    // old point.
                    if (top.toInt() <= 0 || height - DeviceUtil.dp2px(requireActivity(), 160f).toInt() <= top.toInt()) {
                        return@setOnTouchListener true
                    }
                    lp.topMargin = top.toInt()


                    img_touch.setLayoutParams(lp)
                    // Updating the anchor makes each move incremental.
                    startY = currentY
                }
            }
            // Returning true consumes every touch on img_touch.
            true
        }

        vp_choice.onPageChangeListener {
            // Syncs answerIndex, qSort and questionKey from the selected child. For exam and
            // parsing hosts, it also forwards qSort as the host's index.
            onPageSelected { position ->
                answerIndex = position
                val fragment = fragmentList[position]
                if (fragment is TikuChoiceItemFragment) {
                    qSort = fragment.qSort
                    questionKey = fragment.questionKey
                    when (parentActivity) {
                        is TikuExamActivity -> {
                            (parentActivity as TikuExamActivity).index = fragment.qSort

                        }
                        is TikuExamParsingActivity -> {
                            (parentActivity as TikuExamParsingActivity).index = fragment.qSort
                        }
                    }
                }
            }
        }


        seek_bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Progress is in milliseconds, because max is set to the duration.
                tv_current_time.text = time(progress)
            }


            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // Playback pauses during the drag; its previous state is remembered for
                // onStopTrackingTouch.
                isPlaying = mediaPlayer!!.isPlaying
                mediaPlayer?.pause()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                seekBar?.let {
                    mediaPlayer?.seekTo(seekBar.progress)
                }
                if (isPlaying) {
                    mediaPlayer?.start()
                } else {
                    mediaPlayer?.pause()
                }
            }
        })

        img_play_pause.setOnClickListener {
            playAndPause()
        }
    }

    /**
     * Starting playback also starts the position timer, and pausing cancels it. Before preparation
     * it only shows a loading toast.
     */
    private fun playAndPause() {
        if (isPerpared) {
            if (mediaPlayer?.isPlaying == true) { //如果正在播放就暂停
                mediaPlayer?.pause()
                cancelTask()
                img_play_pause.isSelected = true
            } else { //暂停就播放
                mediaPlayer?.start()
                initTask()
                img_play_pause.isSelected = false
            }
        } else {
            Toast.makeText(context, "正在加载，请稍等", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Only pauses and never rewinds. onPause calls it.
     */
    fun musicStop() {
        if (isPerpared) {
            if (mediaPlayer?.isPlaying == true) { //如果正在播放就暂停
                mediaPlayer?.pause()
                cancelTask()
                img_play_pause.isSelected = true
            }
        }
    }

    /**
     * Runs from the completion listener: it rewinds to 0, pauses and shows the paused state.
     */
    fun completeMusic() {
        cancelTask()
        mediaPlayer?.run {
            seekTo(0)
            pause()
            img_play_pause.isSelected = true
        }
    }


    private fun getResourceInfo(resourceKey: String) {
        // Requests the URL with type "3". The callback sets the data source and starts
        // asynchronous preparation, which ends in the prepared listener.
        presenter.getResourceInfo(resourceKey, "3") { resourceInfo ->
            MyLogUtil.e("sdadwadadwdawd", resourceInfo.url)
            mediaPlayer?.setDataSource(resourceInfo.url)
            mediaPlayer?.prepareAsync()
        }
    }


    private fun initPlayer() {
        // An existing player is stopped, released and replaced, so listeners are always attached
        // to a fresh instance.
        if (mediaPlayer == null) mediaPlayer = MediaPlayer()
        else {
            MyLogUtil.e("sdadwadadwdawd", mediaPlayer!!.isPlaying.toString())
            mediaPlayer!!.stop()
            mediaPlayer!!.release()
            mediaPlayer = null
            mediaPlayer = MediaPlayer()
        }
        mediaPlayer!!.run {
            setAudioStreamType(AudioManager.STREAM_MUSIC)
            isLooping = false  //循环
            setOnCompletionListener {
                completeMusic()
            }

            // Resetting and clearing isPerpared blocks play until a new preparation. Returning
            // true marks the error as handled, so MediaPlayer does not call the completion
            // listener.
            setOnErrorListener { mp, what, extra ->
                mp.stop()
                mp.reset()
                isPerpared = false
                cancelTask()
                true
            }

            setOnPreparedListener {
                isPerpared = true
                tv_current_time?.text = "00:00"
                // The seek bar's max equals the duration in milliseconds, so progress maps
                // one-to-one to positions.
                tv_total_time?.text = time(it.duration)
                seek_bar?.progress = 0
                seek_bar?.secondaryProgress = 0
                seek_bar?.max = it.duration
            }
        }
    }

    /**
     * Formats milliseconds as mm:ss. For example, 125000 gives minute 2 and second 5, so "02:05".
     * Minutes above 99 keep all digits: 6000000 gives "100:00".
     */
    private fun time(time: Long): String {
        val second = time / 1000 % 60
        val minute = time / 1000 / 60
        var minuteS = if (minute < 10) "0$minute" else "$minute"
        var secondS = if (second < 10) "0$second" else "$second"
        return "$minuteS:$secondS"
    }

    /**
     * Same formatting for Int positions coming from MediaPlayer.
     */
    private fun time(time: Int): String {
        val second = time / 1000 % 60
        val minute = time / 1000 / 60

        var minuteS = if (minute < 10) "0$minute" else "$minute"
        var secondS = if (second < 10) "0$second" else "$second"
        return "$minuteS:$secondS"
    }

    private fun initTask() {//任务计时器，延迟一秒后每500毫秒更新一次
        // A daemon timer: the first tick comes after 1000ms, then one every 500ms. Each tick hops
        // to the UI thread before touching views.
        timer = Timer(true)
        timer?.schedule(object : TimerTask() {
            override fun run() {
                requireActivity().runOnUiThread {
                    try {
                        mediaPlayer?.run {
                            if (isPlaying) {
                                val currentPosition = currentPosition
                                seek_bar?.progress = currentPosition
                                tv_current_time?.text = time(currentPosition)
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }, 1000, 500)
    }

    /**
     * Leaving the screen pauses audio.
     */
    override fun onPause() {
        super.onPause()
        musicStop()
    }

    /**
     * The timer is cancelled before release, so later ticks do not reach the released player.
     */
    override fun onDestroy() {
        cancelTask()
        mediaPlayer?.release()
        mediaPlayer = null
        isPerpared = false
        super.onDestroy()
    }

    private fun cancelTask() {
        timer?.cancel()
    }

    /**
     * Selecting a page fires onPageSelected, which updates answerIndex.
     */
    fun jumpIndex(pos: Int) {
        vp_choice.currentItem = pos
    }

    /**
     * On the last page, control passes to the exam or error-and-collect host; other hosts get
     * nothing. On earlier pages, the pager advances one page.
     */
    fun goNext() {
        if (vp_choice.currentItem == fragmentList.size - 1) {
            when (parentActivity) {
                is TikuExamActivity -> {
                    (parentActivity as TikuExamActivity).goNext()
                }
                is TikuExamErrorAndCollectActivity -> {
                    (parentActivity as TikuExamErrorAndCollectActivity).goNext()
                }
            }
        } else {
            answerIndex++
            vp_choice.currentItem = answerIndex
        }


    }

    /**
     * Acts only inside the error-and-collect host, and only once itemData is loaded, using the
     * group's questionKey.
     */
    fun removeCollect() {
        when (parentActivity) {
            is TikuExamErrorAndCollectActivity -> {
                if (itemData != null) {
                    (parentActivity as TikuExamErrorAndCollectActivity).removeCollect(itemData!!.questionKey)
                }
            }
        }
    }

    /**
     * Asks the host to remove the error with type "1". Its callback removes the first matching
     * child, scanning from the end, and refreshes the adapter. When no pages remain, it passes the
     * group's questionKey to the host's lambda.
     */
    fun removeError(questionKey: String, questionType: String) {
        when (parentActivity) {
            is TikuExamErrorAndCollectActivity -> {
                (parentActivity as TikuExamErrorAndCollectActivity).removeError(questionKey, "1", questionType) {
                    for (index in fragmentList.size - 1 downTo 0) {
                        val fragment = fragmentList[index]
                        if (fragment !is TikuChoiceItemFragment
                                || fragment.questionKey != questionKey)
                            continue
                        fragmentList.removeAt(index)
                        val adapter = vp_choice.adapter
                        if (adapter != null) {
                            adapter.notifyDataSetChanged()
                        }
                        break
                    }
                    if (fragmentList.size == 0) {
                        if (itemData != null) {
                            it(this.itemData!!.questionKey)
                        }
                    }
                }
            }
        }
    }

}
