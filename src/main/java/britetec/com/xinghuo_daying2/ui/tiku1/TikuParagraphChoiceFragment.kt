/*
 * Shows a passage with several sub-questions, one page per sub-question in a ViewPager, plus an
 * optional audio clip with its own player controls. initData reads the item JSON that was stored
 * in MMKV under this fragment's key. It rebuilds the nested QuestionInfo list and renders the
 * passage from the first entry. For every entry that is not "提示", it stores that entry under the
 * item page's key and creates a TikuParagraphChoiceItemFragment for it. Audio runs in this order:
 * initPlayer, then getResourceInfo fetches the URL and prepares asynchronously, then the prepared
 * listener fills the seek bar, and while playing a Timer refreshes progress. Page selection keeps
 * qSort, questionKey and answerIndex in step and reports the index to the host activity.
 */
package britetec.com.xinghuo_daying2.ui.tiku1

import android.annotation.SuppressLint
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.text.Html
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.example.libxhnet.oldapi.bean.ExerciseFrameItem
import com.example.libxhnet.oldapi.bean.QuestionInfo
import com.example.libxhnet.oldapi.bean.QuestionInfoItem
import com.example.libxhutils.utils.DeviceUtil
import com.pelvivel.appcommon.base.BaseV4Fragment
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.ReplayFloatingBridgeHolder
import com.pelvivel.libutils.app.MyLogUtil
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import org.jetbrains.anko.support.v4.onPageChangeListener
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailPresenter
import tv.danmaku.ijk.media.exo2.IjkExo2MediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer
import java.util.Timer
import java.util.TimerTask

class TikuParagraphChoiceFragment : LifeV4Fragment<ExerciseDetailPresenter>() {
    companion object {
        private const val STATE_FLAG = "stateFlag"
        private const val KEY = "key"
        private const val ITEM = "item"

        /**
         * Both strings go into the arguments and are read lazily; the MMKV entry for key must
         * already be written before initData runs, because initData reads it and dereferences the
         * result with !!.
         */
        @JvmStatic
        fun newInstance(stateFlag: String, key: String): TikuParagraphChoiceFragment {

            val args = Bundle()
            args.putString(STATE_FLAG, stateFlag)
            args.putString(KEY, key)
            val fragment = TikuParagraphChoiceFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private val mediaPlayer1: IjkExo2MediaPlayer? = null
    private val mediaPlayer2: IjkMediaPlayer? = null
    private var isfirst: Boolean = false
    /**
     * Set from the first non-"提示" entry in initData, then replaced by the selected page's values
     * on every page change.
     */
    var qSort = ""
    var questionKey = ""
    private var isCollected = ""
    var mediaPlayer: MediaPlayer? = null
    private var timer: Timer? = null
    private var isPlaying = false
    /**
     * Set only by the prepared listener and cleared by the error listener and onDestroy; play,
     * pause and seeking do nothing until it is true.
     */
    private var isPerpared = false
    /**
     * Index of the current page; goNext advances it and onPageSelected overwrites it, so both
     * paths keep it equal to the pager's current item.
     */
    var answerIndex = 0
    var qIndex = 0
    /**
     * Falls back to "1" when no argument was given; "4" and "5" select the alternate layout.
     */
    private val stateFlag: String by lazy {
        arguments?.getString(STATE_FLAG) ?: "1"
    }
    private val key: String by lazy {
        arguments?.getString(KEY) ?: ""
    }
    var itemData: ExerciseFrameItem? = null
    /**
     * Resolved once on first use; later code checks it against several host activity types before
     * casting.
     */
    internal val parentActivity by lazy {
        activity
    }

    internal var fragmentList: ArrayList<BaseV4Fragment> = arrayListOf()

    var dataList: ArrayList<QuestionInfo> = arrayListOf()

    /**
     * Vertical room for dragging img_touch; it starts as the activity height minus 140dp and is
     * replaced by the root view's height on every layout pass.
     */
    private var height = 0
    /**
     * Raw Y of the last accepted touch position, used as the base for the next move delta.
     */
    private var startY = 0f

    override fun getPresenter(): ExerciseDetailPresenter {
        return ExerciseDetailPresenter(this)
    }

    override fun getLayoutResId(): Int {
        return if (stateFlag == "4" || stateFlag == "5") {
            R.layout.fragment_paragraph_choice_1
        } else {
            R.layout.fragment_paragraph_choice
        }
    }

    var groupName: String = ""

    override fun configView(view: View?) {
        super.configView(view)
        // Selected means the paused state; starting selected keeps the prepared listener from
        // starting playback by itself.
        requireView().findViewById<ImageView>(R.id.img_play_pause).isSelected = true
        height =
            DeviceUtil.getFullActivityHeight(requireActivity()) - DeviceUtil.dp2px(
                requireActivity(),
                140f
            ).toInt()
        // The listener stays registered, so height follows every later layout change of the root
        // view.
        view?.viewTreeObserver?.addOnGlobalLayoutListener {
            height = view.height
        }
        requireView().findViewById<ImageView>(R.id.img_touch).setImageResource(R.mipmap.img_touch)
    }

    override fun initData() {
        val gson = GsonBuilder().disableHtmlEscaping().create()

        // Gson returns null for a missing entry, and the !! on the next line then throws, so the
        // entry is a precondition.
        val itemStr = MmkvUtils.getInstance().get_common("TikuParagraphChoiceFragment" + key)
        itemData = gson.fromJson(itemStr, ExerciseFrameItem::class.java)
        isCollected = itemData!!.isCollected().toString()
        val audioKey = itemData?.questionInfo?.resourceKey

        // Without a resource key the audio block is hidden and no player is ever created.
        if (audioKey.isNullOrEmpty()) {
            requireView().findViewById<ConstraintLayout>(R.id.ctl_audio).visibility = View.GONE
        } else {
            // initPlayer must come first because getResourceInfo captures the current mediaPlayer
            // when it starts the request.
            initPlayer()
            getResourceInfo(itemData?.questionInfo?.resourceKey!!)
            requireView().findViewById<ConstraintLayout>(R.id.ctl_audio).visibility = View.VISIBLE
        }


        //控制题目编号
        var subI = 0
        var mainQuestionCount = 0
        // The item list arrives as loosely typed Gson values. Each one is serialized and parsed
        // again as QuestionInfo, and its nested list is parsed with a TypeToken so that later
        // casts to QuestionInfoItem hold.
        val arrays = itemData?.questionInfo?.item as ArrayList<*>
        dataList.clear()
        for (item in arrays) {
            val itemArray = gson.fromJson(
                gson.toJson(item),
                QuestionInfo::class.java
            ) as QuestionInfo
            itemArray.item =
                gson.fromJson(
                    gson.toJson(itemArray.item),
                    object : TypeToken<List<QuestionInfoItem>>() {}.type
                )

            dataList.add(itemArray)
            // Counts the entries that are not "提示"; each page receives this count as its total.
            if (itemArray.sort != "提示") {
                mainQuestionCount += 1
            }
        }

        // Only the first entry's items form the passage. For example, order 1 with content "A"
        // adds "[1]<br/>A<br/><br/>" before the text is rendered as HTML.
        dataList.forEachIndexed { index, item ->
            if (index == 0) {
                var content = ""
                for (item1 in item.item as List<QuestionInfoItem>) {
                    content += "[${item1.order}]<br/>" + item1.content + "<br/><br/>"
                }
                requireView().findViewById<TextView>(R.id.tv_content).text = Html.fromHtml(content)
            }
            // For entries [提示, Q1, Q2], the pages get numbers 1 and 2 with total 2, and qSort and
            // questionKey start from Q1.
            if (item.sort != "提示") {
                if (subI == 0) {
                    qSort = item.sort
                    questionKey = item.questionKey
                }
                subI += 1

                // The item page loads its data from this key, so the write must happen before its
                // instance is created.
                MmkvUtils.getInstance().set_common(
                    "TikuParagraphChoiceItemFragment" + item.questionKey,
                    gson.toJson(item)
                )
                fragmentList.add(
                    TikuParagraphChoiceItemFragment.newInstance(
                        subI.toString(),
                        mainQuestionCount.toString(),
                        stateFlag, item.questionKey
                    )
                )
            }
        }


        val adapter = TikuPagerV4Adapter(childFragmentManager, fragmentList)
        adapter.clear(requireView().findViewById(R.id.vp_choice))
        // The offscreen limit equals the page count, so no page is torn down while swiping between
        // them.
        requireView().findViewById<ViewPager>(R.id.vp_choice).offscreenPageLimit = fragmentList.size
        requireView().findViewById<ViewPager>(R.id.vp_choice).adapter = adapter

    }

    @SuppressLint("ClickableViewAccessibility")
    override fun handleEvent() {

        // Dragging img_touch moves it vertically by changing its top margin by the finger's
        // movement.
        requireView().findViewById<ImageView>(R.id.img_touch).setOnTouchListener { _, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    startY = motionEvent.rawY
                }
                MotionEvent.ACTION_MOVE -> {
                    val endY = motionEvent.rawY
                    val moveY = endY - startY

                    val layoutParams =
                        requireView().findViewById<ImageView>(R.id.img_touch).layoutParams as ConstraintLayout.LayoutParams
                    val needHeight = (layoutParams.topMargin + moveY).toInt()
                    // For example, with height 1500px and 160dp equal to 480px, a margin is
                    // accepted only when it is above 0 and below 1020. startY moves only on
                    // accepted steps, so rejected motion accumulates against the old base.
                    if (needHeight > 0 && height - DeviceUtil.dp2px(
                            requireActivity(),
                            160f
                        ).toInt() > needHeight
                    ) {
                        layoutParams.topMargin = needHeight
                        requireView().findViewById<ImageView>(R.id.img_touch).layoutParams =
                            layoutParams
                        startY = endY
                    }
                }
            }
            true
        }
        requireView().findViewById<ViewPager>(R.id.vp_choice).onPageChangeListener {
            onPageSelected {
                answerIndex = it
                val item = fragmentList[it]
                if (item is TikuParagraphChoiceItemFragment) {
                    qSort = item.qSort
                    questionKey = item.questionKey
                    // Both host types receive the same qSort; any other host gets no index update.
                    if (parentActivity is TikuExamActivity) {
                        (parentActivity as TikuExamActivity).setIndex(item.qSort)
                    } else if (parentActivity is TikuExamParsingActivity) {
                        (parentActivity as TikuExamParsingActivity).setIndex(item.qSort)
                    }
                }
            }
        }
        requireView().findViewById<SeekBar>(R.id.seek_bar)
            .setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    p0: SeekBar?,
                    p1: Int,
                    fromUser: Boolean
                ) {
                    // Only user drags seek; the timer sets progress programmatically, so fromUser
                    // is false and no seek loop occurs.
                    if (fromUser && isPerpared) {
                        if (mediaPlayer != null) {
                            requireView().findViewById<TextView>(R.id.tv_current_time).text =
                                time(
                                    p1
                                )
                            mediaPlayer?.seekTo(p1)
                        }
                    }

                }

                override fun onStartTrackingTouch(p0: SeekBar?) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                }
            })
        requireView().findViewById<ImageView>(R.id.img_play_pause).setOnClickListener {
            playAndPause()
        }
    }

    /**
     * Toggles by the player's real playing state and mirrors it on the button, where selected
     * means paused; the progress timer runs only while playing.
     */
    private fun playAndPause() {
        if (isPerpared) {
            if (mediaPlayer?.isPlaying == true) {
                mediaPlayer?.pause()
                cancelTask()
                requireView().findViewById<ImageView>(R.id.img_play_pause).isSelected = true
            } else {
                mediaPlayer?.start()
                initTask()
                requireView().findViewById<ImageView>(R.id.img_play_pause).isSelected = false
            }
        } else {
            Toast.makeText(context, "正在加载，请稍等", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Pauses only when actually playing, so calling it when idle or unprepared has no effect;
     * onPause relies on this.
     */
    fun musicStop() {
        if (isPerpared) {
            if (mediaPlayer != null) {
                if (mediaPlayer?.isPlaying == true) {
                    mediaPlayer?.pause()
                    cancelTask()
                    requireView().findViewById<ImageView>(R.id.img_play_pause).isSelected = true
                }
            }
        }
    }

    /**
     * Called from the completion listener. It stops the timer and rewinds to 0, so the next press
     * plays from the start, while the seek bar keeps its last drawn position.
     */
    fun completeMusic(){
        cancelTask()
        if (mediaPlayer != null) {
            mediaPlayer?.seekTo(0)
            mediaPlayer?.pause()
            requireView().findViewById<ImageView>(R.id.img_play_pause).isSelected = true
        }
    }

    /**
     * On success the URL is set and prepared asynchronously, so isPerpared turns true later in the
     * prepared listener; the floating replay bridge, if present, is muted at the same time.
     */
    private fun getResourceInfo(key: String) {
        val player = mediaPlayer
        getPresenter().getResourceInfo(key, "3", {
            MyLogUtil.e("sdadwadadwdawd", it.url)
            // A reply for a player that initPlayer has since replaced is dropped.
            if (player != null && player === mediaPlayer) {
                player.setDataSource(it.url)
                player.prepareAsync()
                val bridge = ReplayFloatingBridgeHolder.bridge
                bridge?.setMute(true)
            }
        })
    }


    /**
     * Any earlier player is released first, so only one instance holds the audio
     * resources.
     */
    private fun initPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer()
        } else {
            MyLogUtil.e("sdadwadadwdawd", mediaPlayer?.isPlaying.toString())
            mediaPlayer?.release()
            mediaPlayer = null
            mediaPlayer = MediaPlayer()
        }
        mediaPlayer?.let {
            it.setAudioStreamType(AudioManager.STREAM_MUSIC)
            it.isLooping = false
            it.setOnCompletionListener {
                completeMusic()
            }
            // stop and reset return the player to idle and clear isPerpared, so controls show the
            // loading toast; returning true marks the error handled, so MediaPlayer does not also
            // call the completion listener.
            it.setOnErrorListener { mp, what, extra ->
                mp.stop()
                mp.reset()
                isPerpared = false
                cancelTask()
                return@setOnErrorListener true
            }
            // Max is the duration in milliseconds, so seek bar progress, seekTo and
            // currentPosition all use the same unit.
            it.setOnPreparedListener { mp ->
                isPerpared = true
                view?.findViewById<TextView>(R.id.tv_current_time)?.text = "00:00"
                view?.findViewById<TextView>(R.id.tv_total_time)?.text =
                    time(mp.duration)
                view?.findViewById<SeekBar>(R.id.seek_bar)?.progress = 0
                view?.findViewById<SeekBar>(R.id.seek_bar)?.secondaryProgress = 0
                view?.findViewById<SeekBar>(R.id.seek_bar)?.max = mp.duration
                if (view?.findViewById<ImageView>(R.id.img_play_pause)?.isSelected == false) {
                    playAndPause()
                }

            }
        }
    }

    /**
     * Milliseconds to mm:ss, for example 125000 gives 125 s and "02:05". Minutes are not capped at
     * 59, so 3600000 gives "60:00".
     */
    private fun time(time: Long): String {
        val s = time / 1000//总秒
        val minute = s / 60
        val second = s % 60
        val formatBuiler = StringBuilder()
        formatBuiler.append(if (minute < 10) "0$minute" else minute)
            .append(":")
            .append(if (second < 10) "0$second" else second)
        return formatBuiler.toString()
    }

    /**
     * Same formatting for Int values such as duration and currentPosition.
     */
    private fun time(time: Int): String {
        val s = time / 1000//总秒
        val minute = s / 60
        val second = s % 60
        val formatBuiler = StringBuilder()
        formatBuiler.append(if (minute < 10) "0$minute" else minute)
            .append(":")
            .append(if (second < 10) "0$second" else second)
        return formatBuiler.toString()
    }

    /**
     * Holds the string form of itemData's isCollected() until a host changes it with
     * setCollection.
     */
    fun getCollection(): String {
        return isCollected
    }

    fun setCollection(isCollected: String) {
        this.isCollected = isCollected
    }

    /**
     * A daemon timer first fires after 1000ms and then every 500ms, posting to the UI thread.
     * Exceptions during the update are swallowed, for example when the view is already gone.
     */
    private fun initTask() {
        timer = Timer(true)
        timer?.schedule(object : TimerTask() {
            override fun run() {
                requireActivity().runOnUiThread(Runnable {
                    try {
                        if (mediaPlayer != null && mediaPlayer?.isPlaying == true) {
                            val position = mediaPlayer?.currentPosition ?: 0
                            requireView().findViewById<SeekBar>(R.id.seek_bar).progress = position
                            requireView().findViewById<TextView>(R.id.tv_current_time).text =
                                time(position)
                        }
                    } catch (e: Exception) {
                    }

                })
            }
        }, 1000, 500)//延迟1000ms，每500ms执行一次
    }

    /**
     * Leaving the screen pauses playing audio and stops the progress timer.
     */
    override fun onPause() {
        super.onPause()
        musicStop()
    }

    /**
     * The timer is cancelled before the player is released, so no tick reads a released player.
     */
    override fun onDestroy() {
        cancelTask()
        isPerpared = false
        mediaPlayer?.release()
        mediaPlayer = null
        super.onDestroy()
    }

    /**
     * A cancelled Timer cannot be scheduled again, which is why initTask always builds a new one.
     */
    private fun cancelTask() {
        timer?.cancel()
    }

    /**
     * Changing the page triggers onPageSelected, which updates answerIndex, qSort and questionKey.
     */
    fun jumpIndex(pos: Int) {
        requireView().findViewById<ViewPager>(R.id.vp_choice).currentItem = pos
    }

    /**
     * On the last page the host activity moves on; other host types get no call. Otherwise the
     * next page is shown.
     */
    fun goNext() {
        if (requireView().findViewById<ViewPager>(R.id.vp_choice).currentItem == fragmentList.size - 1) {
            if (parentActivity is TikuExamActivity) {
                (parentActivity as TikuExamActivity).goNext()
            } else if (parentActivity is TikuExamErrorAndCollectActivity) {
                (parentActivity as TikuExamErrorAndCollectActivity).goNext()
            }
        } else {
            answerIndex += 1
            requireView().findViewById<ViewPager>(R.id.vp_choice).currentItem = answerIndex
        }
    }

    /**
     * Every entry with a matching key gets the answer, and then every item page is asked to
     * refresh, not only the one that owns the key.
     */
    fun changeOption(questionKey: String, answer: String) {
        for (item in dataList) {
            if (item.questionKey == questionKey) {
                item.selectOrder = answer
            }
        }

        for (item in fragmentList) {
            if (item is TikuParagraphChoiceItemFragment) {
                item.changeAdapter()
            }
        }

    }

    /**
     * Acts only inside TikuExamErrorAndCollectActivity and uses the whole item's questionKey, not
     * a sub-question's.
     */
    fun removeCollect() {
        if (parentActivity is TikuExamErrorAndCollectActivity) {
            itemData?.let {
                (parentActivity as TikuExamErrorAndCollectActivity).removeCollect(
                    it.questionKey
                )
            }
        }
    }

    /**
     * Skipped when itemData or its questionType is null; "1" is passed as given and the callback
     * is empty.
     */
    fun removeError() {
        if (parentActivity is TikuExamErrorAndCollectActivity) {
            itemData?.let {
                it.questionType?.let { questionType ->
                    (parentActivity as TikuExamErrorAndCollectActivity).removeError(
                        it.questionKey, "1", questionType
                    ) {

                    }
                }
            }
        }
    }
}
