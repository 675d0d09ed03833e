/*
 * Shows one reading passage with several questions. It reads a serialized frame item from MMKV
 * under a key given in the arguments, renders the first entry's items as the passage text, and
 * builds one child page per non-marker question in a ViewPager. When the question info has a
 * resource key, a MediaPlayer is fed a URL fetched through the presenter, and a seek bar is kept
 * in step by a Timer. Page changes update qSort and questionKey and forward the sort to the host
 * activity. initData needs the view to exist because it calls requireView, and the seek bar
 * listeners expect initPlayer to have run.
 */
package britetec.com.xinghuo_daying.ui.tiku1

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
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.example.libxhnet.oldapi.bean.ExerciseFrameItem
import com.example.libxhnet.oldapi.bean.QuestionInfo
import com.example.libxhnet.oldapi.bean.QuestionInfoItem
import com.pelvivel.libutils.app.MyLogUtil
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.util.Timer
import java.util.TimerTask
import org.jetbrains.anko.support.v4.onPageChangeListener
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BaseV4Fragment
import britetec.com.xinghuo_daying.base.LifeV4Fragment
import britetec.com.xinghuo_daying.base.OnProgress
import britetec.com.xinghuo_daying.ui.exercise.detail.ExerciseDetailPresenter
import britetec.com.xinghuo_daying.utlis.DeviceUtil
import tv.danmaku.ijk.media.exo2.IjkExo2MediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer

/**
 * Container page for a passage-style question; host activities drive it through jumpIndex, goNext,
 * changeOption and the remove methods.
 */
class TikuParagraphChoiceFragment : LifeV4Fragment<ExerciseDetailPresenter>() {
    private var isfirst = false
    /**
     * Falls back to "1" when the argument is absent; "4" or "5" switch the layout below.
     */
    private val stateFlag: String by lazy {
        arguments?.getString(STATE_FLAG) ?: "1"
    }
    /**
     * Suffix of the MMKV key read in initData; it is empty when no argument was given.
     */
    private val key: String by lazy {
        arguments?.getString(KEY) ?: ""
    }
    /**
     * String form of itemData.isCollected, read and written through the collection property.
     */
    private var isCollected: String = ""


    companion object {
        private const val STATE_FLAG = "stateFlag"
        private const val KEY = "key"
        private const val ITEM = "item"
        @JvmStatic
        fun newInstance(stateFlag: String, key: String): TikuParagraphChoiceFragment {
            val f = TikuParagraphChoiceFragment()
            val bundle = Bundle()
            bundle.putString(STATE_FLAG, stateFlag)
            bundle.putString(KEY, key)
            f.arguments = bundle
            return f
        }
    }

    override fun getPresenter(): ExerciseDetailPresenter {
        return ExerciseDetailPresenter(this)
    }

    override fun getLayoutResId(): Int {
        return if (stateFlag == "4" || stateFlag == "5")
            R.layout.fragment_paragraph_choice_1
        else
            R.layout.fragment_paragraph_choice
    }

    /**
     * Resolved once, on first access, so the type checks below all see the same host.
     */
    private val parentActivity: FragmentActivity? by lazy { activity }
    /**
     * Pages in ViewPager order, so an index here equals a pager position and answerIndex.
     */
    internal val fragmentList = ArrayList<BaseV4Fragment>()
    var groupName = ""
    /**
     * Lower bound for the drag handle's allowed range, used by the touch listener in handleEvent.
     */
    private var height: Int = 0
    override fun configView(view: View?) {
        super.configView(view)
        // A selected button marks the paused state, matching what playAndPause, musicStop and
        // completeMusic set.
        requireView().findViewById<ImageView>(R.id.img_play_pause).isSelected = true
        // Example: a full height of 2000 px at density 3 gives 2000 - 420 = 1580.
        height = DeviceUtil.getFullActivityHeight(requireActivity()) - DeviceUtil.dp2px(requireActivity(), 140f).toInt()
        view?.apply {
            // Inside apply the bare height resolves to the View's own getHeight, so each global
            // layout pass replaces the value with the root view's measured height.
            viewTreeObserver?.addOnGlobalLayoutListener {
                this@TikuParagraphChoiceFragment.height = height
            }
        }
    }

    /**
     * Current page index, set in onPageSelected and incremented by goNext.
     */
    var answerIndex = 0
    /**
     * qSort and questionKey start at the first non-marker question and then follow the selected
     * page.
     */
    var qSort = ""
    var questionKey = ""
    var itemData: ExerciseFrameItem? = null
    /**
     * Holds every parsed entry, marker entries included; changeOption writes answers into these
     * objects.
     */
    var dataList = arrayListOf<QuestionInfo>()
    var qIndex = 0

    override fun initData() {
        val gson: Gson = GsonBuilder()
                .disableHtmlEscaping()
                .create()
        // Precondition: JSON must already be stored under "TikuParagraphChoiceFragment" + key,
        // otherwise itemData is null and the next line throws.
        val itemS = MmkvUtils.getInstance().get_common("TikuParagraphChoiceFragment" + key)
        itemData = gson.fromJson(itemS, ExerciseFrameItem::class.java)
        isCollected = itemData!!.isCollected.toString()
        val questionInfo = itemData!!.questionInfo
        // A null or empty resourceKey hides the audio bar. Otherwise the player is created before
        // the fetch so the callback has a player to load.
        if (questionInfo?.resourceKey.isNullOrEmpty()) {
            requireView().findViewById<ConstraintLayout>(R.id.ctl_audio).visibility = View.GONE
        } else {
            initPlayer()
            getResourceInfo(questionInfo?.resourceKey!!)
            requireView().findViewById<ConstraintLayout>(R.id.ctl_audio).visibility = View.VISIBLE
        }
        val list = questionInfo?.item
        var total = 0
        dataList.clear()
        (list as ArrayList<*>).forEach {
            // Each raw element is re-serialized and parsed as QuestionInfo, and its nested list is
            // parsed with a TypeToken, so the items are typed as QuestionInfoItem.
            val dataBean = gson.fromJson(gson.toJson(it), QuestionInfo::class.java)
            dataBean.item = gson.fromJson(gson.toJson((dataBean?.item)), object :
                    TypeToken<List<QuestionInfoItem>>() {}.type)
            dataList.add(dataBean)
            // total counts only non-marker entries; for example, a marker plus five questions
            // gives 5.
            if (dataBean.sort != "\u63d0\u793a") total++
        }
        var position = 0
        dataList.forEachIndexed { index, questionInfoOn ->
            if (index == 0) {
                var s = ""
                for (a in questionInfoOn.item as List<QuestionInfoItem>) {
                    s += "[" + a.order + "]<br/>" + a.content + "<br/><br/>"
                }
                requireView().findViewById<TextView>(R.id.tv_content).text = Html.fromHtml(s)
            }
            // Marker entries get no page. position is a 1-based number counted over questions
            // only.
            if (questionInfoOn.sort != "\u63d0\u793a") {
                if (position == 0) {
                    qSort = questionInfoOn.sort
                    questionKey = questionInfoOn.questionKey
                }
                position++
                MmkvUtils.getInstance().set_common("TikuParagraphChoiceItemFragment" + questionInfoOn.questionKey, gson.toJson(questionInfoOn))
                // The page receives its 1-based number and the total as strings, for example "2"
                // of "5".
                fragmentList.add(TikuParagraphChoiceItemFragment.newInstance(position.toString(), total.toString(), stateFlag, questionInfoOn.questionKey))
            }
        }
        val adapter = TikuPagerV4Adapter(childFragmentManager, fragmentList)
        adapter.clear(requireView().findViewById<ViewPager>(R.id.vp_choice))
        // A limit equal to the page count keeps every page retained once created, rather than only
        // its neighbours.
        requireView().findViewById<ViewPager>(R.id.vp_choice).offscreenPageLimit = fragmentList.size
        requireView().findViewById<ViewPager>(R.id.vp_choice).adapter = adapter
    }

    /**
     * Raw Y reference for dragging; it moves forward only when a move is accepted.
     */
    private var startY = 0f
    override fun handleEvent() {
        // Dragging the handle moves it vertically within the available height
        requireView().findViewById<ImageView>(R.id.img_touch).setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    startY = event.rawY
                }
                MotionEvent.ACTION_MOVE -> {
                    val mY = event.rawY
                    // The drag distance is added to topMargin. With topMargin 100 and a 30 px drag
                    // the new value is 130, accepted only if it is above 0 and below height minus
                    // 160 dp (1580 - 480 = 1100 at density 3).
                    val dY = mY - startY
                    val lParams = requireView().findViewById<ImageView>(R.id.img_touch).layoutParams as
                            androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
                    val newBottomMargin = (lParams.topMargin + dY).toInt()
                    if (newBottomMargin > 0 && height - DeviceUtil.dp2px(requireActivity(), 160f).toInt() > newBottomMargin) {
                        lParams.topMargin = newBottomMargin
                        requireView().findViewById<ImageView>(R.id.img_touch).layoutParams = lParams
                        startY = mY
                    }
                }
            }
            // Consuming every event keeps the gesture delivered to this listener after
            // ACTION_DOWN.
            true
        }
        requireView().findViewById<ViewPager>(R.id.vp_choice).onPageChangeListener {
            // Keeps answerIndex in step with the pager and reports the sort to an exam or parsing
            // host; other hosts are not told.
            onPageSelected { position ->
                answerIndex = position
                val fragment = fragmentList[position]
                if (fragment is TikuParagraphChoiceItemFragment) {
                    qSort = fragment.qSort
                    questionKey = fragment.questionKey
                    if (parentActivity is TikuExamActivity)
                        (parentActivity as TikuExamActivity).setIndex(fragment.qSort)
                    else if (parentActivity is TikuExamParsingActivity)
                        (parentActivity as TikuExamParsingActivity).setIndex(fragment.qSort)
                }
            }
        }
        requireView().findViewById<SeekBar>(R.id.seek_bar).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Remembers whether audio was playing so that onStopTrackingTouch can restore that
            // state, and pauses while the thumb is dragged.
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                isPlaying = mediaPlayer!!.isPlaying
                mediaPlayer?.pause()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Progress is in milliseconds because onPrepared sets max to the duration.
                seekBar?.progress?.let { mediaPlayer?.seekTo(it) }
                if (isPlaying) mediaPlayer?.start() else mediaPlayer?.pause()
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar)

            }

            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Runs for both user drags and timer updates, so the label always shows the
                // progress in mm:ss.
                requireView().findViewById<TextView>(R.id.tv_current_time).text = time(progress)
            }
        })
        requireView().findViewById<ImageView>(R.id.img_play_pause).setOnClickListener{
            playAndPause()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)

        }
    }

    /**
     * Until onPrepared has fired only a toast is shown. Pausing cancels the timer; starting
     * schedules a new one.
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
            Toast.makeText(context, "\u6b63\u5728\u52a0\u8f7d\uff0c\u8bf7\u7a0d\u7b49", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Called from onPause; it does nothing unless the player is prepared and playing.
     */
    fun musicStop() {
        if (isPerpared) {
            if (mediaPlayer?.isPlaying == true) {
                mediaPlayer?.pause()
                cancelTask()
                requireView().findViewById<ImageView>(R.id.img_play_pause).isSelected = true
            }
        }
    }

    // Rewinds to the start once playback has finished
    fun completeMusic() {
        cancelTask()
        mediaPlayer?.apply {
            seekTo(0)
            pause()
            requireView().findViewById<ImageView>(R.id.img_play_pause).isSelected = true
        }
    }

    /**
     * The presenter callback supplies the URL; prepareAsync later triggers the prepared listener
     * set in initPlayer.
     */
    private fun getResourceInfo(resourceKey: String) {
        presenter.getResourceInfo(resourceKey, "3") {
            MyLogUtil.e("sdadwadadwdawd", it.url)
            mediaPlayer?.setDataSource(it.url)
            mediaPlayer?.prepareAsync()
        }
    }

    private var mediaPlayer1: IjkExo2MediaPlayer? = null
    private var mediaPlayer2: IjkMediaPlayer? = null

    var mediaPlayer: MediaPlayer? = null
    /**
     * isPerpared is true only from onPrepared until an error or onDestroy, and it gates
     * playAndPause and musicStop.
     */
    private var isPerpared = false
    private var isPlaying = false
    /**
     * An existing player is stopped, released and replaced, so each call leaves a fresh,
     * unconfigured player with the listeners below.
     */
    private fun initPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer()
        } else {
            MyLogUtil.e("sdadwadadwdawd",(mediaPlayer!!.isPlaying).toString())
            mediaPlayer?.stop()
            mediaPlayer?.release()
            mediaPlayer = null
            mediaPlayer = MediaPlayer()
        }
        mediaPlayer?.apply {
            setAudioStreamType(AudioManager.STREAM_MUSIC)
            isLooping = false
            setOnCompletionListener {
                completeMusic()
            }
            // reset returns the player to idle, so the prepared flag is cleared. Returning true
            // marks the error as handled, so the completion listener is not invoked.
            setOnErrorListener { mp, what, extra ->
                mp.stop()
                mp.reset()
                isPerpared = false
                cancelTask()
                true
            }
            // Sets both labels and the seek bar range from the duration in milliseconds.
            setOnPreparedListener {
                isPerpared = true
                requireView().findViewById<TextView>(R.id.tv_current_time)?.text = "00:00"
                requireView().findViewById<TextView>(R.id.tv_total_time)?.text = time(it.duration)
                requireView().findViewById<SeekBar>(R.id.seek_bar)?.progress = 0
                requireView().findViewById<SeekBar>(R.id.seek_bar)?.secondaryProgress = 0
                requireView().findViewById<SeekBar>(R.id.seek_bar)?.max = it.duration
            }
        }
    }


    /**
     * Formats milliseconds as mm:ss without wrapping hours: 125000 gives "02:05" and 3725000 gives
     * "62:05".
     */
    private fun time(time: Long): String {
        val ss = time / 1000
        val s = ss % 60
        val min = ss / 60
        return (if (min < 10) "0$min" else min.toString()) + ":" + if (s < 10) "0$s" else s.toString()
    }

    private fun time(time: Int): String {
        val ss = time / 1000
        val s = ss % 60
        val min = ss / 60
        return (if (min < 10) "0$min" else min.toString()) + ":" + if (s < 10) "0$s" else s.toString()
    }


    /**
     * Lets hosts read or overwrite the collected flag held in isCollected.
     */
    var collection: String
        get() = isCollected
        set(value) {
            isCollected = value
        }

    /**
     * Replaced on each initTask call; cancelTask cancels whichever timer is current.
     */
    private var timer: Timer? = null
    // Updates the seek bar and current time while audio is playing
    private fun initTask() {
        // Daemon timer whose first tick comes after 1000 ms and then every 500 ms; the UI is
        // updated on the main thread, and exceptions there are caught and ignored.
        timer = Timer(true)
        timer?.schedule(object : TimerTask() {
            override fun run() {
                requireActivity().runOnUiThread {
                    try {
                        if (mediaPlayer?.isPlaying == true) {
                            val currentPosition = mediaPlayer?.currentPosition ?: 0
                            requireView().findViewById<SeekBar>(R.id.seek_bar).progress = currentPosition
                            requireView().findViewById<TextView>(R.id.tv_current_time).text = time(currentPosition)
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }, 1000, 500)
    }

    /**
     * Pauses audio whenever the fragment leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        musicStop()
    }

    /**
     * The timer is cancelled before release so that no later tick queries the released player.
     */
    override fun onDestroy() {
        cancelTask()
        isPerpared = false
        mediaPlayer?.release()
        mediaPlayer = null
        super.onDestroy()
    }

    /**
     * A cancelled Timer cannot be rescheduled, which is why initTask always builds a new one.
     */
    private fun cancelTask() {
        timer?.cancel()
    }


    /**
     * Setting currentItem to a different page fires onPageSelected, which updates answerIndex,
     * qSort and questionKey.
     */
    fun jumpIndex(pos: Int) {
        requireView().findViewById<ViewPager>(R.id.vp_choice).currentItem = pos
    }

    /**
     * On the last page, control passes to an exam or error/collect host; otherwise the pager
     * advances by one, which relies on answerIndex matching the current page.
     */
    fun goNext() {
        if (requireView().findViewById<ViewPager>(R.id.vp_choice).currentItem == fragmentList.size - 1) {
            if (parentActivity is TikuExamActivity)
                (parentActivity as TikuExamActivity).goNext()
            else if (parentActivity is TikuExamErrorAndCollectActivity)
                (parentActivity as TikuExamErrorAndCollectActivity).goNext()
        } else {
            answerIndex++
            requireView().findViewById<ViewPager>(R.id.vp_choice).currentItem = answerIndex
        }
    }

    /**
     * Stores the answer on every entry with that key, then asks each question page to refresh.
     */
    fun changeOption(questionKey: String,answer:String) {
        for (dataBean in dataList) {
            if (dataBean.questionKey==questionKey) {
                dataBean.selectOrder=answer
            }
        }
        for (fragment in fragmentList) {
            if (fragment is TikuParagraphChoiceItemFragment) {
                fragment.changeAdapter()
            }
        }
    }

    /**
     * Acts only under the error/collect host and only after itemData has loaded.
     */
    fun removeCollect() {
        if (parentActivity is TikuExamErrorAndCollectActivity) {
            itemData?.apply {
                (parentActivity as TikuExamErrorAndCollectActivity).removeCollect(questionKey)
            }
        }
    }


    /**
     * Also requires a non-null questionType, and passes an empty completion callback.
     */
    fun removeError() {
        if (parentActivity is TikuExamErrorAndCollectActivity)
            itemData?.apply {
                questionType?.let { type ->
                    (parentActivity as TikuExamErrorAndCollectActivity).removeError(questionKey, "1", type) {
                    }
                }
            }
    }
}
