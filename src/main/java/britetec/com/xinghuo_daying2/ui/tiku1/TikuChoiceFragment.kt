/*
 * Shows one choice-question group: it reads the group's JSON from MMKV under this class's simple
 * name plus key, renders the stem, and turns each question into a TikuChoiceItemFragment page
 * inside a ViewPager. Each page receives only a questionKey, so the question itself is first
 * written back to MMKV under the child class's name plus that key. When the group has a
 * resourceKey, an audio bar plays the clip through a MediaPlayer, and a Timer moves its seek bar
 * and time label while it plays. Page changes, goNext and the remove calls report to whichever
 * exam activity hosts the fragment.
 */
package britetec.com.xinghuo_daying2.ui.tiku1

import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.text.Html
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.example.libxhnet.oldapi.bean.ExerciseFrameItem
import com.example.libxhnet.oldapi.bean.QuestionInfo
import com.example.libxhutils.utils.DeviceUtil
import com.pelvivel.appcommon.base.BaseV4Fragment
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.ReplayFloatingBridgeHolder
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.GsonBuilder
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.util.Timer
import java.util.TimerTask
import org.jetbrains.anko.support.v4.onPageChangeListener
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailPresenter

/**
 * 选择题
 */
class TikuChoiceFragment : LifeV4Fragment<ExerciseDetailPresenter>() {

    override fun getPresenter(): ExerciseDetailPresenter {
        return ExerciseDetailPresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_tiku_choice
    }


    private val parentActivity by lazy {
        activity
    }

    /**
     * Pages of the ViewPager, one per question, in display order; removeError deletes entries, and
     * the adapter is then notified.
     */
    var fragmentList = ArrayList<BaseV4Fragment>()

    var itemData: ExerciseFrameItem? = null

    var groupName = ""
    /**
     * qSort and questionKey describe the page being shown: initData sets them from the first
     * question, and onPageSelected replaces them.
     */
    var qIndex = 0
    var qSort = ""
    var questionKey = ""
    var collection = ""

    /**
     * Handed unchanged to every child page; empty when the argument is absent.
     */
    private val stateFlag by lazy {
        arguments?.getString(STATE_FLAG) ?: ""
    }
    /**
     * Suffix for the MMKV entry holding this group, and the groupKey stamped on each sub-question.
     */
    private val key by lazy {
        arguments?.getString(KEY) ?: ""
    }

    /**
     * Space available to the drag handle: first estimated as the activity height minus 140dp, then
     * replaced by the view's measured height after each layout pass.
     */
    private var height = 0
    /**
     * Raw Y of the last accepted touch point, so each move is applied as a delta from it.
     */
    private var startY = 0f

    override fun configView(view: View?) {
        super.configView(view)
        height = DeviceUtil.getFullActivityHeight(requireActivity()) - DeviceUtil.dp2px(
            requireActivity(),
            140f
        ).toInt()
        view?.viewTreeObserver?.addOnGlobalLayoutListener {
            height = view.height

        }
    }

    override fun initData() {

        // HTML escaping is off so the HTML in stems survives the JSON round trips below without
        // change.
        val gson = GsonBuilder().disableHtmlEscaping().create()
        itemData = gson.fromJson(
            MmkvUtils.getInstance().get_common(TikuChoiceFragment::class.java.simpleName + key),
            ExerciseFrameItem::class.java
        )
        // Needs an entry stored under this class name plus key before data loads; without one,
        // itemData is null here.
        itemData!!.let { it ->
            collection = it.isCollected().toString()
            // With a resourceKey the audio bar shows and loading starts. getResourceInfo calls
            // initPlayer again, so the player made just before is released and replaced.
            if (it.questionInfo?.resourceKey.isNullOrEmpty()) {
                requireView().findViewById<ConstraintLayout>(R.id.ctl_audio).visibility =
                    View.GONE
            } else {
                initPlayer()
                getResourceInfo(it.questionInfo?.resourceKey!!)
                requireView().findViewById<ConstraintLayout>(R.id.ctl_audio).visibility =
                    View.VISIBLE
            }
            requireView().findViewById<TextView>(R.id.tv_content).text =
                Html.fromHtml(it.questionInfo?.stem)
            // Types "1" and "56" hold a single question in questionInfo itself, so they get one
            // page labelled "1" of "1". Every other type lists its sub-questions in
            // questionInfo.item.
            if (it.questionType == "1" || it.questionType == "56") {
                it.questionInfo?.let { item ->
                    qSort = item.sort
                    questionKey = item.questionKey
                    MmkvUtils.getInstance().set_common(
                        TikuChoiceItemFragment::class.java.simpleName + item.questionKey,
                        gson.toJson(item)
                    )
                    fragmentList.add(
                        TikuChoiceItemFragment.newInstance(
                            "1", "1",
                            stateFlag, item.questionKey
                        )
                    )

                }

            } else {
                // Gson leaves each list element untyped, so it is serialized and parsed again to
                // get a QuestionInfo.
                var list = it.questionInfo?.item as ArrayList<*>
                list.forEachIndexed { index, bean ->
                    val item = gson.fromJson(gson.toJson(bean), QuestionInfo::class.java)
                    // The first sub-question sets the starting qSort and questionKey, which match
                    // page 0.
                    if (index == 0) {
                        qSort = item.sort
                        questionKey = item.questionKey
                    }
                    item.groupKey = key
                    // This write must come before the page is created, because the page loads its
                    // question from this entry by questionKey.
                    MmkvUtils.getInstance().set_common(
                        TikuChoiceItemFragment::class.java.simpleName + item.questionKey,
                        gson.toJson(item)
                    )
                    // Pages get their 1-based position and the total, so the third of five gets
                    // "3" and "5".
                    fragmentList.add(
                        TikuChoiceItemFragment.newInstance(
                            (index + 1).toString(), list.size.toString(),
                            stateFlag, item.questionKey
                        )
                    )
                }

            }
        }


        val adapter = TikuPagerV4Adapter(childFragmentManager, fragmentList)
        requireView().findViewById<ViewPager>(R.id.vp_choice).apply {
            adapter.clear(this)
            // Keeping as many offscreen pages as there are questions keeps every page alive. For
            // example, four pages all stay created and keep their state while the user swipes.
            offscreenPageLimit = fragmentList.size
            this.adapter = adapter
        }
    }

    override fun handleEvent() {
        // Dragging the handle changes its topMargin. A move is accepted only if the new margin
        // stays strictly between 0 and height minus 160dp. For example, margin 200 moved by 30px
        // becomes 230 when that limit is above 230. startY advances only on accepted moves, so
        // rejected movement is measured again from the last accepted point.
        requireView().findViewById<ImageView>(R.id.img_touch).setOnTouchListener { view, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    startY = event.rawY
                }
                MotionEvent.ACTION_MOVE -> {
                    val y = event.rawY - startY
                    val params =
                        requireView().findViewById<ImageView>(R.id.img_touch).layoutParams as ConstraintLayout.LayoutParams
                    val topMargin = (params.topMargin + y).toInt()
                    if (topMargin > 0 && height - DeviceUtil.dp2px(
                            requireActivity(),
                            160f
                        ).toInt() > topMargin
                    ) {
                        params.topMargin = topMargin
                        requireView().findViewById<ImageView>(R.id.img_touch).layoutParams = params
                        startY = event.rawY
                    }

                }
            }
            true
        }

        // Keeps answerIndex, qSort and questionKey in step with the visible page. It also passes
        // the page's sort to the exam or parsing host; the error/collect host gets nothing here.
        requireView().findViewById<ViewPager>(R.id.vp_choice).onPageChangeListener {
            onPageSelected {
                answerIndex = it
                if (fragmentList[it] is TikuChoiceItemFragment) {
                    (fragmentList[it] as TikuChoiceItemFragment).let { item ->
                        qSort = item.qSort
                        questionKey = item.questionKey
                        if (parentActivity is TikuExamActivity) {
                            (parentActivity as TikuExamActivity).setIndex(item.qSort)
                        } else if (parentActivity is TikuExamParsingActivity) {
                            (parentActivity as TikuExamParsingActivity).setIndex(item.qSort)
                        }
                    }
                }

            }

        }


        requireView().findViewById<SeekBar>(R.id.seek_bar)
            .setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // The timer sets progress from code with fromUser false, so only real drags
                    // seek and no feedback loop forms.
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

        requireView().findViewById<CheckBox>(R.id.chb_audio).setOnClickListener {
            startOrPause()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

    }

    /**
     * The time is in milliseconds, matching the seek bar max set in onPrepared. The label is set
     * right away because the timer only refreshes it while playing. Calls are ignored until the
     * player is prepared.
     */
    fun seekTo(time: Int) {
        if (isPrepared && mediaPlayer != null) {
            requireView().findViewById<TextView>(R.id.tv_time).text =
                Html.fromHtml("<font color='#008AFF'>" + this.time(time) + "</font> / " + this.time(
                    mediaPlayer!!.duration
                ))
            mediaPlayer!!.seekTo(time)
        }
    }

    /**
     * When prepared and paused, this starts playback, the timer and the box, and mutes the
     * floating replay bridge; when playing, it undoes all four. Before preparation it requests the
     * clip again. A CheckBox toggles itself before its click listener runs, so the box is already
     * checked then, and onPrepared sees it and starts playback.
     */
    fun startOrPause() {

        if (isPrepared && mediaPlayer != null && !mediaPlayer!!.isPlaying) {
            initTask()
            requireView().findViewById<CheckBox>(R.id.chb_audio).isChecked = true
            mediaPlayer!!.start()
            ReplayFloatingBridgeHolder.bridge?.setMute(true)
        } else if (isPrepared && mediaPlayer != null && mediaPlayer!!.isPlaying) {
            cancelTask()
            requireView().findViewById<CheckBox>(R.id.chb_audio).isChecked = false
            mediaPlayer!!.pause()
            ReplayFloatingBridgeHolder.bridge?.setMute(false)
        } else if (!isPrepared && itemData?.questionInfo != null) {
            getResourceInfo(itemData?.questionInfo?.resourceKey ?: "")

        }
    }

    private var timer: Timer? = null
    /**
     * Cancelling first leaves at most one timer. The daemon timer fires after 1000 ms and then
     * every 500 ms, posting to the UI thread; any exception there is swallowed, such as when the
     * view is gone.
     */
    private fun initTask() {
        cancelTask()
        timer = Timer(true)
        timer!!.schedule(object : TimerTask() {
            override fun run() {
                requireActivity().runOnUiThread {
                    try {
                        if (mediaPlayer!!.isPlaying) {
                            var currPosition = mediaPlayer!!.currentPosition
                            requireView().findViewById<SeekBar>(R.id.seek_bar).progress =
                                currPosition
                            requireView().findViewById<TextView>(R.id.tv_time).text =
                                Html.fromHtml(
                                    "<font color='#008AFF'>" + time(currPosition) + "</font> / " + time(
                                        mediaPlayer!!.duration
                                    )
                                )
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }, 1000, 500)
    }

    fun cancelTask() {
        if (timer != null) {
            timer?.cancel()
            timer = null
        }
    }

    /**
     * Turns milliseconds into "MM:SS": min holds the leftover seconds and min1 the whole minutes.
     * For example, 125000 gives 125 s, so min1 is 2 and min is 5, giving "02:05". Minutes are not
     * capped, so 3600000 gives "60:00".
     */
    fun time(time: Int): String {
        var second = time / 1000
        var min = second % 60
        var min1 = second / 60
        var min2 = ""
        min2 = if (min1 < 10) {
            "0$min1"
        } else {
            min1.toString()
        }
        min2 += ":"
        var sec = if (min < 10) {
            "0$min"
        } else {
            min.toString()
        }
        min2 += sec
        return min2
    }


    /**
     * Index of the shown page; onPageSelected sets it and goNext advances from it. It starts at 0,
     * matching the first page, which fires no selection event.
     */
    var answerIndex = 0

    var mediaPlayer: MediaPlayer? = null
    private var isPlaying = false
    /**
     * True only from onPrepared until stopMusic or destruction; it gates seeking, play and pause,
     * and new loads.
     */
    private var isPrepared = false
    /**
     * Does nothing once prepared. Otherwise it builds a fresh player, then sets the returned URL
     * and prepares asynchronously, which ends in the onPrepared listener below.
     */
    fun getResourceInfo(key: String) {
        if (!this.isPrepared) {
            initPlayer()
            val player = mediaPlayer
            presenter!!.getResourceInfo(key, "3") { resourceInfo ->
                // Only the latest request loads; an older request's player has been replaced.
                if (player != null && player === mediaPlayer) {
                    mediaPlayer!!.setDataSource(resourceInfo.url)
                    mediaPlayer!!.prepareAsync()
                }
            }
        }
    }

    /**
     * Any existing player is stopped, reset and released before a new one replaces it, so only one
     * is held at a time.
     */
    fun initPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer()
        } else {
            mediaPlayer!!.stop()
            mediaPlayer!!.reset()
            mediaPlayer!!.release()
            mediaPlayer = null
            mediaPlayer = MediaPlayer()
        }
        mediaPlayer!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
        mediaPlayer!!.isLooping = false
        mediaPlayer!!.setOnCompletionListener { completeMusic() }
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener afterwards.
        mediaPlayer!!.setOnErrorListener(MediaPlayer.OnErrorListener { player, what, extra ->
            stopMusic()
            true
        })
        // Sets the seek bar max to the duration in milliseconds, so progress, seekTo and the timer
        // all share that unit. Exceptions are swallowed, such as when the view is destroyed before
        // preparation ends.
        mediaPlayer!!.setOnPreparedListener(MediaPlayer.OnPreparedListener {
            try {
                isPrepared = true

                requireView().findViewById<TextView>(R.id.tv_time).text =
                    Html.fromHtml(
                        "<font color='#008AFF'>" + "00:00" + "</font> / " + time(
                            it.duration
                        )
                    )
                requireView().findViewById<SeekBar>(R.id.seek_bar).let { seek_bar ->
                    seek_bar.progress = 0
                    seek_bar.secondaryProgress = 0
                    seek_bar.max = it.duration
                }


                // Resumes playback that was requested by tapping the box before the clip was
                // ready.
                if (requireView().findViewById<CheckBox>(R.id.chb_audio) != null && requireView().findViewById<CheckBox>(
                        R.id.chb_audio
                    )!!.isChecked
                ) startOrPause()
            } catch (e: Exception) {
            }
        })
    }

    /**
     * Only pauses: isPrepared stays true, so the next tap resumes from the same position.
     */
    fun musicStop() {
        cancelTask()
        requireView().findViewById<CheckBox>(R.id.chb_audio).isChecked = false
        if(mediaPlayer?.isPlaying == true){
            mediaPlayer?.pause()
            ReplayFloatingBridgeHolder.bridge?.setMute(false)
        }
    }

    /**
     * Run on player error: it clears isPrepared and resets the player to idle, so the next tap
     * goes through getResourceInfo again.
     */
    fun stopMusic() {
        try {
            isPrepared = false
            cancelTask()
            requireView().findViewById<CheckBox>(R.id.chb_audio).isChecked = false
            mediaPlayer?.stop()
            mediaPlayer?.reset()
            ReplayFloatingBridgeHolder.bridge?.setMute(false)

        } catch (e: Exception) {
        }
    }

    /**
     * Rewinds to 0 and pauses while staying prepared, so the next tap replays from the start.
     */
    fun completeMusic() {
        cancelTask()
        requireView().findViewById<CheckBox>(R.id.chb_audio).isChecked = false
        mediaPlayer?.seekTo(0)
        mediaPlayer?.pause()
        ReplayFloatingBridgeHolder.bridge?.setMute(false)
    }

    /**
     * The player is released with the view. onDestroy repeats the release, which does nothing once
     * mediaPlayer is null.
     */
    override fun onDestroyView() {
        musicStop()
        mediaPlayer?.release()
        mediaPlayer = null
        isPrepared = false
        super.onDestroyView()

    }

    override fun onPause() {
        super.onPause()
        // Pauses audio and the timer whenever the fragment leaves the foreground.
        musicStop()
    }

    override fun onDestroy() {
        cancelTask()
        mediaPlayer?.release()
        mediaPlayer = null
        isPrepared = false
        super.onDestroy()
    }

    /**
     * Changing currentItem fires onPageSelected, which updates answerIndex and the host's index.
     */
    fun jumpIndex(pos: Int) {
        requireView().findViewById<ViewPager>(R.id.vp_choice)?.apply {
            currentItem = pos
        }
    }

    /**
     * On the last page the host's goNext takes over; otherwise the next page is shown. With 3
     * pages, item 2 hands off to the host, while item 0 moves answerIndex to 1.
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

    fun removeCollect() {
        // Acts only under the error/collect host and passes the whole group's questionKey, not the
        // current page's.
        if (parentActivity is TikuExamErrorAndCollectActivity) {
            itemData?.let {
                (parentActivity as TikuExamErrorAndCollectActivity).removeCollect(it.questionKey)
            }
        }
    }

    /**
     * The host gets "1" and the type, then runs the callback with cb. The callback scans backward,
     * removes the first matching page it finds and refreshes the adapter. When no pages are left,
     * it calls cb with the group's questionKey so the host can drop the whole group.
     */
    fun removeError(questionKey: String, questionType: String) {
        if (parentActivity is TikuExamErrorAndCollectActivity) {
            (parentActivity as TikuExamErrorAndCollectActivity).removeError(
                questionKey,
                "1",
                questionType
            ) { cb ->
                for (i in fragmentList.size - 1 downTo 0) {
                    val fragment = fragmentList[i]
                    if (fragment is TikuChoiceItemFragment && fragment.questionKey == questionKey) {
                        fragmentList.removeAt(i)
                        requireView().findViewById<ViewPager>(R.id.vp_choice).adapter?.notifyDataSetChanged()
                        break
                    }
                }
                if (fragmentList.size == 0) {
                    itemData?.let {
                        cb(it.questionKey)
                    }

                }
            }
        }
    }

    companion object {
        private const val ITEM = "item"
        private const val KEY = "key"
        private const val STATE_FLAG = "stateFlag"

        /**
         * The caller must have stored the group's JSON in MMKV under this class's simple name plus
         * key before initData runs.
         */
        @JvmStatic
        fun newInstance(stateFlag: String, key: String) =
            TikuChoiceFragment().apply {
                arguments = Bundle().apply {
                    putString(STATE_FLAG, stateFlag)
                    putString(KEY, key)
                }
            }
    }
}
