/*
 * Shows one single-choice exam question inside KaoyanExamActivity, with an optional audio clip.
 * The question is read as JSON from MmkvUtils under "KaoyanSingleChoiceFragment" plus the argument
 * key, and initData binds its stem and options. Choosing an option records it through initAnswer
 * into the activity's answerList, saves it with saPaperAnswer and calls goNext. Playback state is
 * shared through isPerpared, which the prepared listener sets and errors and onDestroy clear. A
 * Timer started on play refreshes the seek bar every 500 ms and is cancelled on pause, completion,
 * error and destroy.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan.exam

import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.SeekBar
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.example.libxhnet.oldapi.bean.AnswerItem
import com.example.libxhnet.oldapi.bean.ExerciseFrameItem
import com.example.libxhnet.oldapi.bean.QuestionInfoItem
import com.example.libxhnet.oldapi.bean.ResourceInfo
import com.pelvivel.libutils.app.MyLogUtil
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

import java.util.Timer
import java.util.TimerTask

import kotlinx.android.synthetic.main.fragment_kaoyan_single_choice.*

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.LifeV4Fragment
import britetec.com.xinghuo_daying.base.OnProgress
import britetec.com.xinghuo_daying.ui.exercise.detail.ChoiceAdapter
import britetec.com.xinghuo_daying.ui.exercise.detail.ExerciseDetailPresenter

import tv.danmaku.ijk.media.exo2.IjkExo2MediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer

class KaoyanSingleChoiceFragment : LifeV4Fragment<ExerciseDetailPresenter>() {
    /**
     * The cast runs on first use and throws if the host activity is not a KaoyanExamActivity.
     */
    private val parentActivity by lazy {
        activity as KaoyanExamActivity
    }

    private val adapter by lazy {
        // The callback receives the chosen answer string and records it before advancing, so the
        // answer is stored before the page changes.
        ChoiceAdapter {
            initAnswer(it)
            parentActivity.goNext()
        }
    }

    private val key by lazy {
        // Set by newInstance; if it is missing, the storage key is just the prefix.
        arguments?.getString(KEY).orEmpty()
    }

    var qSort = ""
    var questionKey = ""
    var collection = ""
    var groupName = ""
    var itemData: ExerciseFrameItem? = null
    private var isfirst:Boolean=false
    private var mediaPlayer1: IjkExo2MediaPlayer? = null
    private var mediaPlayer2: IjkMediaPlayer? = null
    private var mediaPlayer: MediaPlayer? = null
    var qIndex: Int = 0
    /**
     * True only from the prepared callback until an error or onDestroy; seeking and playAndPause
     * do nothing to the player while it is false.
     */
    private var isPerpared: Boolean = false
    /**
     * Remembers whether audio was playing when a seek drag began, so onStopTrackingTouch can
     * resume or stay paused.
     */
    private var isPlaying: Boolean = false
    private var timer: Timer? = null
    var answerIndex = 0
    override fun getPresenter(): ExerciseDetailPresenter {
        return ExerciseDetailPresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If this yields null, initData binds nothing and the question stays empty.
        itemData = GsonBuilder().disableHtmlEscaping().create().fromJson(MmkvUtils.getInstance().get_common("KaoyanSingleChoiceFragment"+key), ExerciseFrameItem::class.java)
    }

    override fun initData() {
        super.initData()
        val gson: Gson = GsonBuilder().disableHtmlEscaping().create()
        itemData?.let {
            // Without a resourceKey, no player is created and mediaPlayer stays null, so the audio
            // controls are hidden.
            if (it.questionInfo?.resourceKey.isNullOrEmpty()) {
                ctl_audio.visibility=View.GONE
            } else {
                // initPlayer must come first, because the resource callback sets the data source
                // on the player it creates.
                initPlayer()
                val resourceKey: String = it.questionInfo?.resourceKey!!
                getResourceInfo(resourceKey)
                ctl_audio.visibility=View.VISIBLE
                // prepareAsync has not reported back at this point, so unless isPerpared is still
                // true from earlier, this only shows the loading toast.
                playAndPause()
            }
            qSort = it.questionSort ?: ""
            questionKey = it.questionKey ?: ""
            collection = it.isCollected()!!
            tv_content.text = Html.fromHtml(it.questionInfo?.stem ?: "")
            val type = object : TypeToken<List<QuestionInfoItem>>() {}.type
           // Round-trips the item list through JSON to get a List<QuestionInfoItem>; a null item
           // list serialises to "null" and comes back as null.
           var list:List<QuestionInfoItem>?=gson.fromJson( gson.toJson(it.questionInfo?.item),type)

            // A stored answer goes through initAnswer again, which marks the question done and
            // resubmits it via saPaperAnswer before setOrder receives it.
            if (it.questionInfo?.useranswer.orEmpty().isNotEmpty()) {
                initAnswer(it.questionInfo?.useranswer?:"")
                adapter.setOrder(it.questionInfo?.useranswer?:"")
            }

            adapter.setData(list)
        }
    }
    override fun configView(view: View?) {
        super.configView(view)
        // Selected marks the paused state, which matches what playAndPause sets.
        img_play_pause.setSelected(true)
        rlv_answers.layoutManager = LinearLayoutManager(requireContext())
        rlv_answers.adapter = adapter
    }
    override fun handleEvent() {
        super.handleEvent()
        seek_bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

                // Progress is in milliseconds because max is the duration; for example, 75000
                // shows 01:15.
                tv_current_time.text = time(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                if (!isPerpared) return
                isPlaying = mediaPlayer!!.isPlaying
                mediaPlayer?.pause()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if (!isPerpared) return
                seekBar?.let {
                    // The progress is passed straight to seekTo as a millisecond position.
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
        iv_label.setOnClickListener {
            it.isSelected = !it.isSelected
            changeLabel(it.isSelected)
        }
    }

    private fun changeLabel(flag: Boolean) {
        if (parentActivity is KaoyanExamActivity) {
            parentActivity.answerList.forEach {
                it.qList.forEach {
                    // The return ends changeLabel at the first question with a matching key; any
                    // later duplicates keep their old flag.
                    if (it.questionKey == itemData?.questionKey!!) {
                        it.labelFlag = flag
                        return
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()

        // Leaving the screen pauses the audio and stops the progress timer.
        musicStop()
    }

    override fun onDestroy() {
        // The timer is cancelled before release so that no tick reads the released player.
        cancelTask()
        mediaPlayer?.release()
        mediaPlayer = null
        isPerpared = false
        super.onDestroy()
    }

    private fun playAndPause() {
        if (isPerpared) {
            if (mediaPlayer?.isPlaying == true) {
                mediaPlayer?.pause()
                cancelTask()
                img_play_pause.setSelected(true)
            } else {
                mediaPlayer?.start()
                initTask()
                img_play_pause.setSelected(false)
            }
        } else {
            Toast.makeText(getContext(), "正在加载，请稍等", Toast.LENGTH_SHORT).show()
        }
    }

    public fun musicStop() {
        if (isPerpared) {
            if (mediaPlayer != null && mediaPlayer?.isPlaying == true) {
                mediaPlayer?.pause()
                cancelTask()
                img_play_pause.setSelected(true)
            }

        }
    }

    /**
     * Rewinds to 0 and pauses; the seek bar and time text keep their last ticked values.
     */
    fun completeMusic() {
        cancelTask()
        if (mediaPlayer != null) {
            mediaPlayer!!.seekTo(0)
            mediaPlayer!!.pause()
            img_play_pause.isSelected = true
        }
    }

    private fun getResourceInfo(resourceKey: String) {
        // The callback sets the URL and starts asynchronous preparation; isPerpared turns true
        // only when the prepared listener fires.
        getPresenter().getResourceInfo(resourceKey, "3")
        { resourceInfo: ResourceInfo ->
            mediaPlayer?.setDataSource(resourceInfo.getUrl())
            mediaPlayer?.prepareAsync()
        }
    }

    private fun initPlayer() {
        // On a repeat call, the old player is stopped and released before a new one replaces it.
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer()
        } else {
            MyLogUtil.e("sdadwadadwdawd", mediaPlayer!!.isPlaying().toString())
            mediaPlayer!!.stop();
            mediaPlayer!!.release();
            mediaPlayer=null;
            mediaPlayer = MediaPlayer()
        }
        mediaPlayer!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
        mediaPlayer!!.setLooping(false)
        mediaPlayer!!.setOnCompletionListener {
            completeMusic()
        }
        // Returning true marks the error as handled, so the completion listener is not called.
        // After reset the player is idle, and isPerpared stays false until it is prepared again.
        mediaPlayer!!.setOnErrorListener { iMediaPlayer, i, i1 ->
            iMediaPlayer.stop()
            iMediaPlayer.reset()
            isPerpared = false
            cancelTask()
            true
        }
        mediaPlayer!!.setOnPreparedListener{
            MyLogUtil.e("sdadwadadwdawd", mediaPlayer!!.isPlaying().toString())
            isPerpared = true
            tv_current_time.text =  "00:00"
            tv_total_time.text =time(it.duration)
            seek_bar.progress = 0
            seek_bar.secondaryProgress = 0
            // Using the duration in milliseconds as max keeps seek bar progress and seekTo in the
            // same units.
            seek_bar.max = it.duration
        }
    }

    // Refreshes the progress bar and current time while audio is playing
    private fun initTask() {
        // Each call makes a new daemon Timer whose first tick comes after 1000 ms and then every
        // 500 ms. The views are updated on the UI thread, and any exception there is swallowed.
        timer = Timer(true)
        timer?.schedule(object : TimerTask() {
            override fun run() {
                activity?.runOnUiThread{
                    try {
                        if (mediaPlayer?.isPlaying == true) {
                            val nowTime = mediaPlayer?.currentPosition ?: 0
                            seek_bar.progress = nowTime
                            tv_current_time.text = time(nowTime)
                        }
                    } catch (e: Exception) {

                    }
                }

            }
        }, 1000, 500)
    }

    private fun cancelTask() {
        // A cancelled Timer cannot be rescheduled, which is why initTask always creates a new one.
        timer?.cancel()
    }
    // Formats milliseconds as mm:ss
    private fun time(time: Long): String {
        // For example, 125000 ms gives second 5 and minute 2, which formats as "02:05"; minutes of
        // 100 or more print three digits.
        val second = time / 1000 % 60
        val minute = time / 1000 / 60
        var min = minute.toString()
        var sec = second.toString()
        if (minute < 10) {
            min = "0$minute"
        }
        if (second < 10) {
            sec = "0$second"
        }
        return "$min:$sec"
    }
    /**
     * This Int overload formats the same way and serves duration, seek bar progress and player
     * positions.
     */
    private fun time(time: kotlin.Int): String {
        val second = time / 1000 % 60
        val minute = time / 1000 / 60
        var min = minute.toString()
        var sec = second.toString()
        if (minute < 10) {
            min = "0$minute"
        }
        if (second < 10) {
            sec = "0$second"
        }
        return "$min:$sec"
    }

    private fun initAnswer(answer:String) {
        parentActivity.setDone(true)
        val answers = mutableListOf<AnswerItem>()
        // The answer is wrapped as a single AnswerItem whose first field is "1".
        answers.add(AnswerItem("1", answer, ""))

        parentActivity.answerList.forEach {
            it.qList.forEach {
                // The first question with this key is marked done, its answers are replaced and it
                // is saved; the return skips all remaining groups.
                if (it.questionKey == itemData?.questionKey!!) {
                    it.haveDone = true
                    it.answers.clear()
                    it.answers.addAll(answers)
                    parentActivity.saPaperAnswer(it)
                    return
                }
            }
        }
    }
    companion object {
        private const val KEY = "key"

        @JvmStatic
        fun newInstance(key: String): KaoyanSingleChoiceFragment {
            val fragment = KaoyanSingleChoiceFragment()
            val bundle = Bundle()
            bundle.putString(KEY, key)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_kaoyan_single_choice
    }
}
