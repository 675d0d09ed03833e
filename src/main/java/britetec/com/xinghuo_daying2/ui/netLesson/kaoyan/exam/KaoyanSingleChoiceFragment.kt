/*
 * A single-choice exam question page whose question data is JSON stored in MMKV under a key built
 * from the fragment argument; onCreate loads it and initData fills the stem, options, label state
 * and any earlier answer. When the question has an audio resource, a MediaPlayer is created, the
 * presenter supplies its URL, and it is prepared asynchronously; isPerpared gates every playback
 * control. While audio plays, a timer keeps the seek bar and current time in step. Picking an
 * option writes a one-element answer into the matching question of the host activity's answerList,
 * saves it there, and moves the activity on.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.exam

import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.libxhnet.oldapi.bean.AnswerItem
import com.example.libxhnet.oldapi.bean.ExerciseFrameItem
import com.example.libxhnet.oldapi.bean.QuestionInfoItem
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.ReplayFloatingBridgeHolder
import com.pelvivel.libutils.app.MyLogUtil
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

import java.util.Timer
import java.util.TimerTask

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailPresenter

import tv.danmaku.ijk.media.exo2.IjkExo2MediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer

class KaoyanSingleChoiceFragment : LifeV4Fragment<ExerciseDetailPresenter>() {

    companion object {
        private const val KEY = "key"

        @JvmStatic
        fun newInstance(s: String): KaoyanSingleChoiceFragment {
            val args = Bundle()
            val fragment = KaoyanSingleChoiceFragment()
            args.putString(KEY,s)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The cast throws if the fragment is hosted by any other activity; being lazy, it runs on
     * first use, after attachment.
     */
    internal val parentActivity: KaoyanExamActivity by lazy {
        activity as KaoyanExamActivity
    }


    /**
     * Choosing an option saves it first and then asks the activity to advance, so the answer is
     * recorded before the page changes.
     */
    private val adapter:ChoiceAdapter by lazy {
        ChoiceAdapter { answer, _ ->
            initAnswer(answer)
            parentActivity.goNext()

        }
    }

    /**
     * Sets labelFlag on the first question in any group whose key matches this one; the bare
     * return leaves the whole function after that match. A null itemData or key throws through the
     * !! operator.
     */
    private fun changeLabel(flag:Boolean){
        if (parentActivity is KaoyanExamActivity){
            parentActivity.answerList.apply {

                forEach {
                    it.qList.forEach { it1 ->
                        if (it1.questionKey ==itemData?.questionKey!! ) {
                            it1.labelFlag = flag
                            return
                        }
                    }
                }
            }
        }
    }
    /**
     * Falls back to an empty suffix when no argument was passed.
     */
    private val key:String by lazy {
        arguments?.getString(KEY)?:""
    }

    override fun getLayoutResId(): Int = R.layout.fragment_kaoyan_single_choice

    var qIndex = 0
    var qSort = ""
    var questionKey = ""
    var itemData: ExerciseFrameItem? = null
    /**
     * 是否收藏
     */
    var collection = ""
    /*音频播放类*/
    //录音播放
    private var isfirst = false
    internal var mediaPlayer: MediaPlayer? = null
    /**
     * Becomes true only in the prepared callback; the error listener and onDestroy set it back to
     * false.
     */
    private var isPerpared = false
    private var isPlaying = false
    var groupName = ""
    var answerIndex = 0

    /**
     * A new Timer is made on each start, because a cancelled Timer cannot be scheduled again.
     */
    private var timer: Timer? = null

    override fun initData() {
        super.initData()

        val gson = GsonBuilder().disableHtmlEscaping().create()
        itemData?.run {

            // A question without a resource key hides the whole audio block and never creates a
            // player.
            if (questionInfo?.resourceKey.isNullOrEmpty()) {
                requireView().findViewById<ConstraintLayout>(R.id.ctl_audio).visibility = View.GONE
            }
            else {
                // The player has to exist before the presenter callback, which sets the data
                // source on mediaPlayer.
                initPlayer()
                getResourceInfo(questionInfo?.resourceKey!!)
                requireView().findViewById<ConstraintLayout>(R.id.ctl_audio).visibility = View.VISIBLE
                // If preparation has not finished yet, this only shows the loading toast instead
                // of starting playback.
                playAndPause()
            }

            qSort = questionSort ?: ""
            this@KaoyanSingleChoiceFragment.questionKey = this.questionKey ?: ""
            // The label icon reflects the first question with the same key across all groups, and
            // stays false when none matches.
            requireView().findViewById<ImageView>(R.id.iv_label).isSelected = parentActivity.answerList
                .flatMap { it.qList }.firstOrNull { it.questionKey == this.questionKey }?.labelFlag == true
            collection = this.isCollected()!!

            requireView().findViewById<TextView>(R.id.tv_content).text = Html.fromHtml(questionInfo?.stem ?: "")
            // Serialising questionInfo.item and parsing it again turns it into a typed
            // List<QuestionInfoItem> for the adapter.
            val item = gson.fromJson(gson.toJson(questionInfo?.item), object : TypeToken<List<QuestionInfoItem>>() {

            }.type) as List<QuestionInfoItem>?
            if (!questionInfo?.useranswer.isNullOrEmpty()){
                //设置已打对钩
                initAnswer(questionInfo?.useranswer?:"")
                // A stored answer is fed through initAnswer, which also marks the activity done
                // and saves the answer again, and it is handed to the adapter before setData.
                adapter.order = questionInfo?.useranswer?:""
            }
            adapter.setData(item)


        }
    }

    override fun getPresenter(): ExerciseDetailPresenter {
        return ExerciseDetailPresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before initData, which relies on itemData being set here.
        itemData =
            GsonBuilder().disableHtmlEscaping().create().fromJson(
                MmkvUtils.getInstance()
                    .get_common("KaoyanSingleChoiceFragment${key}"),
                ExerciseFrameItem::class.java)
    }

    override fun configView(view: View) {
        super.configView(view)
        // Selected means the play icon (paused state); every path that pauses sets it back to
        // true.
        requireView().findViewById<ImageView>(R.id.img_play_pause).isSelected = true
        requireView().findViewById<RecyclerView>(R.id.rlv_answers).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@KaoyanSingleChoiceFragment.adapter
        }
    }

    override fun handleEvent() {
        super.handleEvent()
        requireView().findViewById<SeekBar>(R.id.seek_bar).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only user drags seek; timer updates come with fromUser false, so they don't feed
                // back into seekTo.
                if (fromUser && isPerpared) {
                    if (mediaPlayer != null) {
                        requireView().findViewById<TextView>(R.id.tv_current_time).text = (time(progress))
                        mediaPlayer!!.seekTo(progress)
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }
        })
        requireView().findViewById<ImageView>(R.id.img_play_pause).setOnClickListener {
            playAndPause()
        }
        requireView().findViewById<ImageView>(R.id.iv_label).setOnClickListener {
            requireView().findViewById<ImageView>(R.id.iv_label).isSelected =
                !requireView().findViewById<ImageView>(R.id.iv_label).isSelected
            changeLabel(requireView().findViewById<ImageView>(R.id.iv_label).isSelected)
        }
    }


    override fun onPause() {
        super.onPause()
        // Leaving the page pauses audio and stops the timer but keeps the player for a later
        // resume.
        musicStop()
    }

    override fun onDestroy() {
        // With the timer cancelled and mediaPlayer nulled, any tick already posted sees no playing
        // player and changes nothing.
        cancelTask()
        isPerpared = false
        mediaPlayer?.release()
        mediaPlayer = null
        super.onDestroy()
    }

    private fun playAndPause() {
        if (isPerpared) {
            if (mediaPlayer?.isPlaying==true){
                mediaPlayer?.pause()
                cancelTask()
                requireView().findViewById<ImageView>(R.id.img_play_pause).isSelected = true
            }
            else{
                mediaPlayer?.start()
                initTask()
                requireView().findViewById<ImageView>(R.id.img_play_pause).isSelected = false
            }
        }
        else
            Toast.makeText(context, "正在加载，请稍等", Toast.LENGTH_SHORT).show()
    }

    fun musicStop() {
        if (isPerpared) {
            if (mediaPlayer?.isPlaying==true){
                mediaPlayer?.pause()
                cancelTask()
                requireView().findViewById<ImageView>(R.id.img_play_pause).isSelected = true
            }
        }
    }
    fun completeMusic() {
        cancelTask()
        mediaPlayer?.run {
            seekTo(0)
            pause()
            requireView().findViewById<ImageView>(R.id.img_play_pause).isSelected = true
        }

    }

    private var mediaPlayer1: IjkExo2MediaPlayer? = null
    private var mediaPlayer2: IjkMediaPlayer? = null
    private fun getResourceInfo(resourceKey: String) {
        // On the presenter's result, the returned URL is set as the data source, preparation
        // starts without blocking, and setMute(true) is called on the floating replay bridge if
        // one is present.
        getPresenter().getResourceInfo(resourceKey, "3"){resourceInfo->
            mediaPlayer?.setDataSource(resourceInfo.url)
            mediaPlayer?.prepareAsync()
            ReplayFloatingBridgeHolder.bridge?.setMute(true)
        }
    }

    /**
     * A player that already exists is stopped and released before a fresh one replaces it.
     */
    private fun initPlayer() {

        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer()
        } else {
            MyLogUtil.e("sdadwadadwdawd",mediaPlayer!!.isPlaying.toString())
            mediaPlayer!!.stop()
            mediaPlayer!!.release()
            mediaPlayer = null
            mediaPlayer = MediaPlayer()
        }
        mediaPlayer!!.setAudioStreamType(AudioManager.STREAM_MUSIC)

        mediaPlayer!!.isLooping = false
        mediaPlayer!!.setOnCompletionListener {completeMusic() }

        // Returning true marks the error as handled, so MediaPlayer does not go on to call the
        // completion listener.
        mediaPlayer!!.setOnErrorListener { mp, what, extra ->
            mp.stop()
            mp.reset()
            isPerpared = false
            cancelTask()

            true
        }

        mediaPlayer!!.setOnPreparedListener {
            MyLogUtil.e("sdadwadadwdawd",mediaPlayer!!.isPlaying.toString())
            isPerpared = true
            // isPerpared is set before this check, so playback still works even if the view was
            // gone when preparation finished.
            if (view == null) return@setOnPreparedListener
            requireView().findViewById<TextView>(R.id.tv_current_time).text = ("00:00")
            requireView().findViewById<TextView>(R.id.tv_total_time).text = (time(it.duration))
            requireView().findViewById<SeekBar>(R.id.seek_bar).progress = (0)
            requireView().findViewById<SeekBar>(R.id.seek_bar).secondaryProgress = (0)
            // Max equals the duration in milliseconds, so seek bar progress can be passed straight
            // to seekTo.
            requireView().findViewById<SeekBar>(R.id.seek_bar).max = (it.duration)
        }
    }

    private fun initTask() {
        // A daemon timer whose first tick comes after 1000 ms and then every 500 ms; UI work is
        // posted to the main thread, and any exception there, such as requireView after the view
        // is gone, is ignored.
        timer = Timer(true)
        timer?.schedule(object : TimerTask() {
            override fun run() {
                activity?.runOnUiThread {
                    try {
                        if (mediaPlayer?.isPlaying==true){
                            val position = mediaPlayer?.currentPosition ?: 0
                            requireView().findViewById<SeekBar>(R.id.seek_bar).progress = (position)
                            requireView().findViewById<TextView>(R.id.tv_current_time).text = (time(position))}

                    } catch (e: Exception) {
                    }
                }
            }
        }, 1000, 500)
    }

    private fun cancelTask() {
        timer?.cancel()
    }

    /**
     * Works in whole seconds and does not wrap minutes at 60: 125000 ms gives 125 s, which is
     * "02:05".
     */
    private fun time(time: Long): String {
        val total = time / 1000
        val second = total % 60
        val minute = total / 60
        return (if (minute < 10) "0$minute" else minute).toString() + ":" + if (second < 10) "0$second" else second
    }

    /**
     * The Int version of the same format: 65400 ms gives 65 s, so "01:05"; 3700000 ms gives
     * "61:40".
     */
    private fun time(time: Int): String {
        val second = time / 1000 % 60
        val minute = time / 1000 / 60
        return (if (minute < 10) "0$minute" else minute).toString() + ":" + if (second < 10) "0$second" else second
    }

    /**
     * Always marks the activity done, then replaces the answers of the first matching question
     * with a single AnswerItem("1", answer, ""), flags it haveDone and saves it through
     * saPaperAnswer. The return stops the search after that one question, and a null itemData or
     * key throws.
     */
    internal fun initAnswer(answer:String){

        parentActivity.isDone = true
        val answers = ArrayList<AnswerItem>().apply {
            add(AnswerItem("1", answer, ""))
        }
        parentActivity.answerList.forEach {
            it.qList.forEach { it1 ->
                if (it1.questionKey ==itemData?.questionKey!! ) {
                    it1.haveDone = true
                    it1.answers.clear()
                    it1.answers.addAll(answers)
                    parentActivity.saPaperAnswer(it1)
                    return
                }
            }
        }
    }


}
