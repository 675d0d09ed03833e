/*
 * Shows a paragraph-choice question whose data is a JSON ExerciseFrameItem read from MMKV under a
 * key passed in the arguments. initData renders the first sub-entry's items as an HTML passage in
 * tv_content, writes each sub-question that is not "提示" back to MMKV, and pages one child item
 * fragment per such sub-question in vp_choice. When the question has a resourceKey, a MediaPlayer
 * is created, fed a URL from the presenter and prepared asynchronously, while a Timer keeps the
 * seek bar and time label in step during playback. Theme colour and text size are read from
 * SPUtils at setup and again when EventBus delivers a matching string.
 */
package britetec.com.xinghuo_daying.ui.tiku2.fragment

import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.text.Html
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.blankj.utilcode.util.SPUtils
import com.example.libxhnet.oldapi.bean.ExerciseFrameItem
import com.example.libxhnet.oldapi.bean.QuestionInfo
import com.example.libxhnet.oldapi.bean.QuestionInfoItem
import com.pelvivel.libutils.app.MyLogUtil
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import java.util.Timer
import java.util.TimerTask

import kotlinx.android.synthetic.main.fragment_paragraph_choice.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.support.v4.onPageChangeListener

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BaseV4Fragment
import britetec.com.xinghuo_daying.base.LifeV4Fragment
import britetec.com.xinghuo_daying.ui.exercise.detail.ExerciseDetailPresenter
import britetec.com.xinghuo_daying.ui.tiku2.TikuExamErrorAndCollectActivity1
import britetec.com.xinghuo_daying.ui.tiku2.TikuPagerV4Adapter
import britetec.com.xinghuo_daying.utlis.DeviceUtil

import tv.danmaku.ijk.media.exo2.IjkExo2MediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer

class TikuParagraphChoiceFragmentErrorAndCollect() : LifeV4Fragment<ExerciseDetailPresenter>() {

    companion object {
        private const val STATE_FLAG = "stateFlag"
        private const val ITEM = "item"
        private const val KEY = "key"

        /**
         * The state flag picks the layout and is forwarded to every child page; the key names the
         * MMKV entry read in initData. Missing arguments fall back to "1" and "".
         */
        @JvmStatic
        fun newInstance(stateFlag: String, key: String) =
            TikuParagraphChoiceFragmentErrorAndCollect().apply {
                arguments = Bundle().apply {
                    putString(STATE_FLAG, stateFlag)
                    putString(KEY, key)
                }
            }
    }

    private var mediaPlayer1: IjkExo2MediaPlayer? = null
    private var mediaPlayer2: IjkMediaPlayer? = null
    /**
     * Holds a prepared player only after the onPrepared callback, which sets isPerpared; playback
     * controls check that flag first.
     */
    var mediaPlayer: MediaPlayer? = null
    /**
     * Index of the selected page in vp_choice, kept in step by onPageSelected and advanced by
     * goNext.
     */
    var qIndex: Int = 0
    var answerIndex = 0
    var groupName: String = ""

    private val parentActivity: FragmentActivity? by lazy {
        activity
    }
    var fragmentList = arrayListOf<BaseV4Fragment>()

    var itemData: ExerciseFrameItem? = null
    var qSort = ""
    var questionKey: String = ""
    private var isCollected: String = ""
    private var isfirst = false
    private var startY = 0f
    /**
     * Space available to the drag handle; starts as the activity height minus 140dp and is then
     * replaced by the root view height on every global layout pass.
     */
    private var height = 0
    private var isPerpared = false

    private val stateFlag: String by lazy { arguments?.getString(STATE_FLAG) ?: "1" }
    private val key: String by lazy { arguments?.getString(KEY) ?: "" }
    var dataList: ArrayList<QuestionInfo> = ArrayList()
    /**
     * Text sizes in sp, picked by the stored ThemeSize 1, 2 or 3.
     */
    private val textSize = mutableListOf<Float>(13f, 15f, 17f)


    override fun getPresenter(): ExerciseDetailPresenter = ExerciseDetailPresenter(this)

    /**
     * Flags "4" and "5" use fragment_paragraph_choice_1; every other value uses
     * fragment_paragraph_choice.
     */
    override fun getLayoutResId(): Int =
        if (stateFlag == "4" || stateFlag == "5") R.layout.fragment_paragraph_choice_1 else R.layout.fragment_paragraph_choice

    override fun configView(view: View?) {
        super.configView(view)
        // A selected play button marks the paused state, which is where playback starts.
        img_play_pause.isSelected = true
        height =
            DeviceUtil.getFullActivityHeight(requireActivity()) - DeviceUtil.dp2px(requireActivity(), 140F).toInt()

        view?.apply {
            viewTreeObserver?.addOnGlobalLayoutListener {
                this@TikuParagraphChoiceFragmentErrorAndCollect.height = this@apply.height
            }
        }


        changeTheme()
        changeThemeSize()
    }

    override fun initData() {
        val gson = GsonBuilder()
            .disableHtmlEscaping()//防止对网址乱码  忽略对特殊字符的转换
            .create()
        // The entry must be written under this key before the fragment is created; the rest of
        // initData depends on it.
        itemData = gson.fromJson(
            MmkvUtils.getInstance().get_common("TikuParagraphChoiceFragment$key"),
            ExerciseFrameItem::class.java
        )
        itemData!!.let {
            isCollected = it.isCollected.toString()
            val resourceKey = it.questionInfo?.resourceKey
            // Without a resourceKey the audio bar is hidden and no player is created, so the
            // playback methods only see a null player.
            if (resourceKey.isNullOrEmpty()) {
                ctl_audio.visibility = View.GONE
            } else {
                initPlayer()
                getResourceInfo(resourceKey)
                ctl_audio.visibility = View.VISIBLE
            }
            var qSortNum1 = 0
            // Gson parses the nested items as generic maps, so each is serialised again and
            // re-parsed to get a typed QuestionInfo with a List of QuestionInfoItem.
            val listItem = it.questionInfo?.item as ArrayList<*>
            dataList.clear()
            listItem.forEach {
                gson.fromJson(gson.toJson(it), QuestionInfo::class.java).also { info ->
                    info.item = gson.fromJson(
                        gson.toJson(info.item), object : TypeToken<List<QuestionInfoItem>>() {
                        }.type
                    )
                    dataList.add(info)
                    if (info.sort != "提示") {
                        // Counts the real sub-questions; the total goes to every child as its
                        // second argument.
                        ++qSortNum1
                    }

                }
            }
            var isCi = false
            var qSortNum2 = 0
            for ((index, info) in dataList.withIndex()) {
                // Only the entry at index 0 supplies the passage, whatever its sort. An item with
                // order "A" and content "apple" becomes "[A]<br/>apple<br/><br/>".
                if (!isCi && index == 0) {
                    isCi = true
                    var content = ""
                    ((info.item) as List<QuestionInfoItem>).forEach { itemInfo ->
                        val order = itemInfo.order
                        val content1 = itemInfo.content
                        content += "[$order]<br/>$content1<br/><br/>"
                    }
                    tv_content.text =  Html.fromHtml(content)
                }
                if (info.sort != "提示") {
                    // 1-based position among the real sub-questions. For entries [提示, q1, q2], the
                    // children get ("1","2") and ("2","2"), and qSort and questionKey start as
                    // those of q1.
                    ++qSortNum2
                    if (qSortNum2 == 1) {
                        qSort = info.sort
                        questionKey = info.questionKey
                    }
                    // Each child finds its question through this key, so the entry is stored
                    // before the child is built.
                    MmkvUtils.getInstance()
                        .set_common("TikuParagraphChoiceItemFragment${info.questionKey}", gson.toJson(info))
                    fragmentList.add(
                        TikuParagraphChoiceItemFragmentErrorAndCollect.newInstance(
                            qSortNum2.toString(),
                            qSortNum1.toString(),
                            this.stateFlag,
                            info.questionKey
                        )
                    )
                }
            }
            val tikuAdapter =
                TikuPagerV4Adapter(childFragmentManager, fragmentList)
            tikuAdapter.clear(vp_choice)
            // Keeps every child page alive, so changeOption can refresh all of them.
            vp_choice.offscreenPageLimit = fragmentList.size
            vp_choice.adapter = tikuAdapter
        }
    }

    override fun handleEvent() {
        img_touch.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Finger position at touch down; the drag works from deltas against it.
                    startY = event.rawY
                }

                MotionEvent.ACTION_MOVE -> {
                    val nowY = event.rawY
                    val movedY = nowY - startY
                    //变化后的坐标
                    val params =
                        img_touch.layoutParams as ConstraintLayout.LayoutParams
                    // New top margin is the old margin plus the finger delta; with margin 200,
                    // startY 500 and rawY 530 it becomes 230.
                    val pisoY: Int = (params.topMargin + movedY).toInt()
                    if (pisoY > 0) {
                        // The move is accepted only while the margin stays above 0 and below
                        // height minus 160dp. startY is not updated on a rejected move, so the
                        // delta keeps growing until the finger comes back into range.
                        if (height - DeviceUtil.dp2px(requireActivity(), 160f).toInt() > pisoY) {
                            params.topMargin = pisoY
                            img_touch.layoutParams = params
                            startY = nowY
                        }
                    }
                }
            }
            true
        }

        //监听答题卡页面滑动
        vp_choice.onPageChangeListener {
            onPageSelected {
                answerIndex = it
                // Copies qSort and questionKey from the newly shown child so the parent always
                // reports the current sub-question.
                fragmentList[it]?.let { fragment ->
                    if (fragment is TikuParagraphChoiceItemFragmentErrorAndCollect) {
                        qSort = fragment.qSort
                        questionKey = fragment.questionKey
                    }
                }
            }
        }

        seek_bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Progress is in milliseconds because the prepared listener sets max to the
                // duration.
                tv_current_time.text = time(progress)
            }

            var isPlaying: Boolean = false
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // Remembers whether audio was playing, so that releasing the thumb resumes only in
                // that case.
                isPlaying = mediaPlayer!!.isPlaying
                mediaPlayer?.pause()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                seekBar?.let { mediaPlayer?.seekTo(it.progress) }
                if (isPlaying) {
                    mediaPlayer?.start()
                } else {
                    mediaPlayer?.pause()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar)
            }
        })

        img_play_pause.setOnClickListener {
            playAndPause()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

    }

    private fun playAndPause() {
        // Before onPrepared fires, a press only shows a wait message.
        if (isPerpared) {
            if (mediaPlayer?.isPlaying == true) {
                mediaPlayer?.pause()
                cancelTask()
                img_play_pause.isSelected = true
            } else {
                mediaPlayer?.start()
                // A fresh Timer is made on every start, since cancelTask cancels the old one and a
                // cancelled java.util.Timer can't be scheduled again.
                initTask()
                img_play_pause.isSelected = false
            }
        } else {
            Toast.makeText(context, "正在加载，请稍等", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 暂停音频
     */
    fun musicStop() {
        // Called from onPause; it only acts while audio is actually playing.
        if (isPerpared) {
            if (mediaPlayer?.isPlaying == true) {
                mediaPlayer?.pause()
                cancelTask()
                img_play_pause.isSelected = true
            }
        }

    }

    /**
     * Runs when playback finishes: stops the progress timer, rewinds to the start and shows the
     * paused state.
     */
    fun completeMusic() {
        cancelTask()
        mediaPlayer?.let {
            it.seekTo(0)
            it.pause()
            img_play_pause.isSelected = true
        }
    }

    private fun getResourceInfo(resourceKey: String) {
        // The presenter calls back with the resource; its URL becomes the data source and
        // preparation runs asynchronously until onPrepared.
        getPresenter().getResourceInfo(resourceKey, "3") {
            MyLogUtil.e("sdadwadadwdawd", it.url)
            mediaPlayer?.setDataSource(it.url)
            mediaPlayer?.prepareAsync()
        }
    }

    /**
     * Any existing player is stopped and released first, so at most one MediaPlayer is held.
     */
    private fun initPlayer() {
        val player = mediaPlayer
        if (player == null) {
            mediaPlayer = MediaPlayer()
        } else {
            MyLogUtil.e("sdadwadadwdawd", "" + player.isPlaying)
            player.stop()
            player.release()
            mediaPlayer = null
            mediaPlayer = MediaPlayer()
        }
        mediaPlayer!!.setAudioStreamType(AudioManager.STREAM_MUSIC) //设置文件类型
        mediaPlayer!!.isLooping = false // 设置是否循环播放
        mediaPlayer!!.setOnCompletionListener {
            completeMusic()
        }//监听播放完毕事件
        // Resets the player and clears the prepared flag, so playback needs a new data source.
        // Returning true marks the error as handled, so Android does not also call the completion
        // listener.
        mediaPlayer!!.setOnErrorListener { player, _, _ ->
            player.stop()
            player.reset()
            isPerpared = false
            cancelTask()
            true
        }
        mediaPlayer!!.setOnPreparedListener { mp ->
            isPerpared = true
            tv_current_time?.text = "00:00"
            tv_total_time?.text = time(mp.duration)
            seek_bar?.progress = 0
            seek_bar?.secondaryProgress = 0
            // Aligns the seek bar range with the track length in milliseconds.
            seek_bar?.max = mp.duration
        }
    }

    private fun time(time: Long): String {
        val time1 = time / 1000
        val seconds = time1 % 60
        val minutes = time1 / 60
        var minTime = if (minutes < 10) "0$minutes" else minutes.toString()
        minTime += ":" + if (seconds < 10) "0$seconds" else seconds.toString()
        return minTime
    }

    /**
     * Formats milliseconds as mm:ss; 125000 gives 125 seconds, so minutes 2 and seconds 5 produce
     * "02:05".
     */
    private fun time(time: Int): String {
        val time1 = time / 1000
        val seconds = time1 % 60
        val minutes = time1 / 60
        var minTime = if (minutes < 10) "0$minutes" else minutes.toString()
        minTime += ":" + if (seconds < 10) "0$seconds" else seconds.toString()
        return minTime
    }

    fun getCollection(): String = isCollected

    fun setCollection(isCollected: String) {
        this.isCollected = isCollected
    }

    private var timer: Timer? = null

    /**
     * 定时任务
     */
    private fun initTask() {
        // Daemon timer: first run after 1000 ms, then every 500 ms. Each tick hops to the UI
        // thread and copies the current position into the seek bar and time label, but only while
        // playing.
        timer = Timer(true)
        timer!!.schedule(object : TimerTask() {
            override fun run() {
                requireActivity().runOnUiThread {
                    try {
                        if (mediaPlayer?.isPlaying == true) {
                            val position = mediaPlayer?.currentPosition ?: 0
                            seek_bar.progress = position
                            tv_current_time.text = time(position)
                        }
                    } catch (e: Exception) {
                    }

                }
            }
        }, 1000, 500)
    }

    override fun onPause() {
        super.onPause()
        musicStop()
    }

    override fun onDestroy() {
        // Releases the native player; the null keeps later calls from reaching a released player.
        mediaPlayer?.release()
        mediaPlayer = null
        super.onDestroy()
    }

    /**
     * 取消定时任务
     */
    private fun cancelTask() {
        timer?.cancel()
    }

    fun jumpIndex(pos: Int) {
        vp_choice.currentItem = pos
    }

    /**
     * On the last page control goes to the parent activity; otherwise the index advances and the
     * pager follows.
     */
    fun goNext() {
        if (vp_choice.currentItem == fragmentList.size - 1) {
            (parentActivity as? TikuExamErrorAndCollectActivity1)?.goNext()
        } else {
            answerIndex++
            vp_choice.currentItem = answerIndex
        }
    }

    /**
     * Stores the chosen answer on every matching sub-question, then asks each child item fragment
     * to refresh its list.
     */
    fun changeOption(questionKey: String, answer: String) {
        dataList.forEach {
            if (it.questionKey == questionKey) {
                it.selectOrder = answer
            }
        }
        fragmentList.forEach {
            if (it is TikuParagraphChoiceItemFragmentErrorAndCollect) it.changeAdapter()
        }
    }

    fun removeCollect() {
        (parentActivity as? TikuExamErrorAndCollectActivity1)?.let { parent ->
            itemData?.let {
                // Uses the key of the whole paragraph question, not that of the current
                // sub-question.
                parent.removeCollect(it.questionKey)
            }

        }
    }

    fun removeError() {
        (parentActivity as? TikuExamErrorAndCollectActivity1)?.let { parent ->
            itemData?.let {
                // The call is made only when questionType is present, and its callback is empty.
                it.questionType?.let { questionType ->
                    parent.removeError(
                        it.questionKey,
                        "1",
                        questionType
                    ) {

                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The guard avoids a second registration, which EventBus rejects; onStop unregisters so no
        // theme events arrive while stopped.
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
        // Only these two strings act; any other String posted on the bus is ignored.
        if (msg == "跟新TiKuTheme") {
            changeTheme()
        } else if (msg == "跟新TiKuSize") {
            changeThemeSize()
        }
    }

    private fun changeTheme() {
        val target = requireView().findViewById<View>(R.id.nsv)
        // Only theme values 1 and 2 change anything; other values leave the background and handle
        // image as they are.
        when (SPUtils.getInstance().getInt("ThemeColor", 1)) {
            1 -> {
                target.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
                img_touch.setImageResource(R.mipmap.img_touch)
            }

            2 -> {
                target.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.color_c5dac0
                    )
                )
                img_touch.setImageResource(R.mipmap.img_touch2)
            }
        }
    }

    private fun changeThemeSize() {
        val size = SPUtils.getInstance().getInt("ThemeSize", 1)
        // ThemeSize is used 1-based, so 2 selects 15f.
        tv_content.setTextSize(textSize[size - 1])
    }

}
