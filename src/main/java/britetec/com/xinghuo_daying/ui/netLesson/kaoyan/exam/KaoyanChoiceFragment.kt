/*
 * Shows one exam item as a stem text above a pager with one page per sub-question, with optional
 * audio for the stem. initData reads the item as JSON that MmkvUtils holds under
 * "KaoyanChoiceFragment"+key. It caches each sub-question as JSON for its KaoyanChoiceItemFragment
 * page and builds the pager. When the item has a resourceKey, initPlayer creates a MediaPlayer,
 * the presenter supplies the URL, and prepareAsync runs; isPerpared then gates every playback
 * control while a Timer moves the seek bar. Page changes update qSort and questionKey and pass
 * qSort to the host activity, and a draggable handle moves vertically within a range.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan.exam

import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.text.Html
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.SeekBar
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import com.example.libxhnet.oldapi.bean.ExerciseFrameItem
import com.example.libxhnet.oldapi.bean.QuestionInfo
import com.pelvivel.libutils.app.MyLogUtil
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.GsonBuilder
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import java.util.Timer
import java.util.TimerTask

import kotlinx.android.synthetic.main.fragment_kaoyan_choice.*

import org.jetbrains.anko.support.v4.onPageChangeListener

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BaseV4Fragment
import britetec.com.xinghuo_daying.base.LifeV4Fragment
import britetec.com.xinghuo_daying.ui.exercise.adapter.ExercisePagerV4Adapter
import britetec.com.xinghuo_daying.ui.exercise.detail.ExerciseDetailPresenter
import britetec.com.xinghuo_daying.utlis.DeviceUtil

import tv.danmaku.ijk.media.exo2.IjkExo2MediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer

/**
 * 选择题
 */
class KaoyanChoiceFragment : LifeV4Fragment<ExerciseDetailPresenter>() {
    override val presenter: ExerciseDetailPresenter
        get() = ExerciseDetailPresenter(this)

    override val layoutResId = R.layout.fragment_kaoyan_choice
    private var isfirst = false
    var itemData: ExerciseFrameItem? = null
    var qIndex = 0//几道选择题中的第几个
    /**
     * Upper limit for dragging the handle: first estimated in configView, then replaced by the
     * root view's measured height on each layout pass.
     */
    private var height = 0
    /**
     * Host activity, used to hand navigation and the current sort to KaoyanExamActivity or
     * KaoyanExamParsingActivity.
     */
    private val parentActivity by lazy {
        activity
    }
    /**
     * Raw Y of the last accepted touch point, the base for each drag delta.
     */
    private var startY = 0f

    /**
     * Only moves the pager; the page-change listener then updates answerIndex, qSort and
     * questionKey.
     */
    fun jumpIndex(pos: Int) {
        vp_choice.setCurrentItem(pos)
    }

    /**
     * On the last page, control passes to KaoyanExamActivity so it can move to the next item (for
     * example, with 3 pages, currentItem 2 equals size-1); any other host does nothing there.
     */
    fun goNext(){
        if(vp_choice.currentItem==fragmentList.size-1){
            if (parentActivity is KaoyanExamActivity) {
                (parentActivity as KaoyanExamActivity).goNext()
            }
        }else{
            // answerIndex is kept equal to the shown page by onPageSelected, so this steps forward
            // from the visible page.
            answerIndex+=1
            vp_choice.setCurrentItem(answerIndex)
        }
    }

    /**
     * One page per sub-question, filled in initData; list order is pager order.
     */
    internal var fragmentList = ArrayList<BaseV4Fragment>()
    var groupName = ""
    /**
     * Sort label and key of the shown sub-question: set from the first one in initData, then
     * updated on each page change.
     */
    var qSort = ""
    var questionKey = ""

    /**
     * Arguments are read lazily; a missing value becomes "".
     */
    private val stateFlag by lazy {
        arguments?.getString(STATE_FLAG).orEmpty()
    }

    private val key by lazy {
        arguments?.getString(KEY).orEmpty()
    }

    private val questionType by lazy {
        arguments?.getString(QUESTION_TYPE).orEmpty()
    }

    companion object {

        private const val ITEM = "item"
        private const val STATE_FLAG = "stateFlag"
        private const val KEY = "key"
        private const val QUESTION_TYPE = "questionType"

        @JvmStatic
        fun newInstance(stateFlag: String, key: String,questionType: String) =
            KaoyanChoiceFragment().apply {
                // The bundle holds only keys; the item itself must already be stored in MmkvUtils
                // under "KaoyanChoiceFragment"+key before initData runs.
                arguments = Bundle().apply {
                    putString(STATE_FLAG, stateFlag)
                    putString(KEY, key)
                    putString(QUESTION_TYPE, questionType)
                }
            }
    }

    /**
     * Index of the currently selected pager page.
     */
    var answerIndex = 0


    private var isCollected:String =""
    var collection: String
        get() = isCollected
        set(v) {
            isCollected=v
        }


    override fun configView(view: View?) {
        super.configView(view)
        // Initial limit: full activity height minus 140dp, used until the first layout pass
        // reports the real view height.
        height = DeviceUtil.getFullActivityHeight(requireActivity()) - DeviceUtil.dp2px(requireActivity(),140f).toInt()
        // The listener stays registered, so height follows every relayout.
        view?.viewTreeObserver?.addOnGlobalLayoutListener (object: ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                height = view.height
            }
        })
        // Selected state means the play icon is shown (paused); playAndPause clears it while
        // playing.
        img_play_pause.isSelected=true
    }

    override fun initData() {
        // HTML escaping is off, so stems that hold markup keep their angle brackets when written
        // back with toJson below.
        val gson = GsonBuilder().disableHtmlEscaping().create()
        val item = gson.fromJson(
            MmkvUtils.getInstance().get_common("KaoyanChoiceFragment"+key),
            ExerciseFrameItem::class.java
        )
        itemData=item
        isCollected=item.isCollected.toString()
        // Audio controls appear only with a resourceKey; initPlayer must run before
        // getResourceInfo because the callback sets the source on mediaPlayer.
        if (item.questionInfo?.resourceKey.isNullOrEmpty()) {//没有音频.隐藏音频控件
            ctl_audio.visibility = View.GONE
        } else {
            initPlayer()
            getResourceInfo(item.questionInfo!!.resourceKey!!)
            ctl_audio.visibility = View.VISIBLE
        }
        // The stem is HTML, rendered into styled text.
        tv_content.text=Html.fromHtml(item.questionInfo?.stem)

        // Types "1" and "2" are a single question: questionInfo itself becomes the only page,
        // numbered "1" of "1".
        if(item.questionInfo?.questionType=="1"||item.questionInfo?.questionType=="2"){
            item.questionInfo?.apply {
                qSort=this.sort
                this@KaoyanChoiceFragment.questionKey=this.questionKey
                // The child page reads its question back from MmkvUtils under
                // "KaoyanChoiceItemFragment"+questionKey.
                MmkvUtils.getInstance().set_common("KaoyanChoiceItemFragment"+this.questionKey,gson.toJson(this))
                fragmentList.add(
                    KaoyanChoiceItemFragment.newInstance(
                        "1",
                        "1",
                        stateFlag,
                        this.questionKey,
                        this@KaoyanChoiceFragment.questionType
                    )
                )
            }

        }else{
            // Otherwise item holds the sub-questions as untyped objects; each goes through a
            // toJson/fromJson round trip to become a QuestionInfo.
            val item1 = item.questionInfo?.item as ArrayList<*>
            item1.forEachIndexed { index, t ->
                val questionInfo = gson.fromJson(
                    gson.toJson(t),
                    QuestionInfo::class.java
                )
                // The first sub-question sets the initial values, so they are set before any page
                // change is reported.
                if(index==0){
                    qSort=questionInfo.sort
                    questionKey=questionInfo.questionKey
                }

                MmkvUtils.getInstance().set_common("KaoyanChoiceItemFragment"+questionInfo.questionKey,gson.toJson(questionInfo))
                // Passes position and count as strings, e.g. 3 sub-questions give ("1","3"),
                // ("2","3"), ("3","3").
                fragmentList.add(KaoyanChoiceItemFragment.newInstance((index + 1).toString(),item1.size.toString(),stateFlag,questionInfo.questionKey,questionType))

            }
        }



        val adapter =
            ExercisePagerV4Adapter(
                childFragmentManager,
                fragmentList
            )

        // Keeps every page's fragment alive, so state inside a page survives swiping away from it.
        vp_choice.offscreenPageLimit = fragmentList.size
        vp_choice.adapter = adapter
    }



    override fun handleEvent() {
        // Drag handle: DOWN records rawY; MOVE adds the delta to the top margin and accepts it
        // only in 1 until height-160dp (height 1600 with 160dp = 480px allows 1..1119).
        img_touch.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    startY = event.rawY
                }
                MotionEvent.ACTION_UP -> {
                }
                MotionEvent.ACTION_MOVE -> {
                    val rawY = event.rawY
                    val offsetView = rawY - startY
                    var layoutParams = img_touch.layoutParams as ConstraintLayout.LayoutParams
                    var top = layoutParams.topMargin + offsetView
                    var finalTop = top.toInt()
                    if (finalTop in 1 until (height - DeviceUtil.dp2px(
                            requireActivity(),
                            160f
                        ).toInt()
                                )
                    ) {
                        layoutParams.topMargin = finalTop
                        img_touch.layoutParams = layoutParams
                        // startY advances only on an accepted move, so a rejected move keeps
                        // measuring from the last accepted point.
                        startY = rawY
                    } else {
                        return@setOnTouchListener true
                    }
                }
            }
            // Every event is consumed, so the handle keeps receiving MOVE events.
            true
        }

        vp_choice.onPageChangeListener {
            onPageSelected {
                answerIndex = it
                if (fragmentList[it] is KaoyanChoiceItemFragment) {
                    // Reads the page's own sort and key and reports the sort to whichever exam
                    // activity hosts this fragment.
                    qSort=(fragmentList[it] as KaoyanChoiceItemFragment)?.qSort
                    questionKey=(fragmentList[it] as KaoyanChoiceItemFragment)?.questionKey
                    if (parentActivity is KaoyanExamActivity) {
                        (parentActivity as KaoyanExamActivity).setIndex(qSort)
                    }else if(parentActivity is KaoyanExamParsingActivity){
                        (parentActivity as KaoyanExamParsingActivity).setIndex(qSort)
                    }
                }
            }
        }


        seek_bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Progress is in milliseconds because max is set to the duration, e.g. 75000 shows
                // "01:15".
                tv_current_time.text = time(progress)
            }

            // Remembers whether audio was playing and pauses while the user drags; ignored before
            // preparation.
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                if (!isPerpared) return
                isPlaying = mediaPlayer!!.isPlaying
                mediaPlayer?.pause()
            }

            // Seeks to the drop point, then restores the play state saved when the drag began.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if (isPerpared) {
                    seekBar?.apply {
                        mediaPlayer?.seekTo(progress)
                    }
                    if (isPlaying) {
                        mediaPlayer?.start()
                    } else {
                        mediaPlayer?.pause()
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar)
            }
        })

        img_play_pause.setOnClickListener {
            playAndPause()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * 播放暂停
     */

    private fun playAndPause() {
        // Before onPrepared fires, or after an error clears the flag, only a loading toast is
        // shown.
        if (isPerpared) {
            if (mediaPlayer?.isPlaying == true) {
                mediaPlayer?.pause()
                cancelTask()
                img_play_pause.isSelected = true
            } else {
                mediaPlayer?.start()
                // The progress timer runs only while playing: started here, cancelled on pause.
                initTask()
                img_play_pause.isSelected = false
            }
        } else {
            Toast.makeText(context, "正在加载，请稍等", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Pause-only variant of playAndPause, called from onPause; does nothing if not prepared or not
     * playing.
     */
    fun musicStop() {
        if (isPerpared) {
            if (mediaPlayer?.isPlaying == true) {
                mediaPlayer?.pause()
                cancelTask()
                img_play_pause.isSelected = true
            }
        }
    }


    /**
     * Play state saved at the start of a seek-bar drag.
     */
    private var isPlaying = false
    /**音乐播放器*/
    internal var mediaPlayer: MediaPlayer? = null
    private var mediaPlayer1: IjkExo2MediaPlayer? =null
    private var timer: Timer? = null
    /**
     * Set by onPrepared, cleared by onError and onDestroy; every playback control checks it first.
     */
    private var isPerpared = false
    private var mediaPlayer2: IjkMediaPlayer? = null

    /**
     * 音乐播放完毕
     */
    fun completeMusic() {
        // Rewinds to 0 and pauses, leaving the player prepared so play can restart from the
        // beginning.
        cancelTask()
        mediaPlayer?.apply {
            seekTo(0)
            pause()
            img_play_pause.isSelected = true
        }
    }

    /**
     * 获取音频资源文件
     */
    private fun getResourceInfo(resourceKey: String) {
        // The callback sets the URL and starts async preparation; onPrepared finishes the setup.
        presenter.getResourceInfo(resourceKey, "3") {
            MyLogUtil.e("sdadwadadwdawd", it.url)
            mediaPlayer?.setDataSource(it.url)
            mediaPlayer?.prepareAsync()
        }
    }


    /**
     * 初始化播放器
     */
    private fun initPlayer() {
        // Any existing player is stopped and released before a new one replaces it.
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer()
        } else {
            MyLogUtil.e("sdadwadadwdawd", mediaPlayer?.isPlaying.toString())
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

            // Stops and resets the player and clears isPerpared; returning true marks the error as
            // handled, so the completion listener is not called.
            setOnErrorListener { mp, what, extra ->
                mp.stop()
                mp.reset()
                isPerpared = false
                cancelTask()
                true
            }

            setOnPreparedListener { mp ->
                isPerpared = true
                tv_current_time?.text = "00:00"
                tv_total_time?.text = time(mp.duration)
                seek_bar?.progress = 0
                seek_bar?.secondaryProgress = 0
                // Duration becomes max, so seek-bar progress and seekTo both work in milliseconds.
                seek_bar?.max = mp.duration
            }
        }
    }

    private fun time(time: Long): String {
        val minute = time / 1000 / 60
        val sec = time / 1000 % 60
        return (if (minute < 10) "0$minute" else minute.toString()) + ":" + if (sec < 10) "0$sec" else sec.toString()


    }

    /**
     * 毫秒转为 分:秒
     */
    private fun time(time: Int): String {
        // Integer division gives whole units, e.g. 125000 ms gives minute 2 and sec 5, which
        // format as "02:05"; minutes are not capped, so 3600000 gives "60:00".
        val minute = time / 1000 / 60
        val sec = time / 1000 % 60
        return (if (minute < 10) "0$minute" else minute.toString()) + ":" + if (sec < 10) "0$sec" else sec.toString()
    }


    private fun initTask() {
        // Daemon timer: first tick after 1000ms, then every 500ms; each tick posts the UI update
        // to the main thread and skips it once the activity is gone.
        timer = Timer(true)
        timer?.schedule(object : TimerTask() {
            override fun run() {
                activity?.runOnUiThread {
                    try {
                        // Updates only while audio plays; exceptions from the view or player are
                        // swallowed.
                        if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
                            var i =mediaPlayer?.currentPosition ?: 0
                            seek_bar.progress = i
                            tv_current_time.text = time(i)
                        }
                    } catch (e: Exception) {
                    }
                }
            }

        }, 1000, 500)
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen pauses audio and stops the timer.
        musicStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops progress updates and releases the player; any later control use only shows the
        // loading toast.
        cancelTask()
        isPerpared = false
        mediaPlayer?.release()
        mediaPlayer = null
    }





    private fun cancelTask() {
        // A cancelled Timer cannot be rescheduled, so initTask creates a new one on each play.
        timer?.cancel()
    }

}
