/*
 * Shows one exam question: initData reads a serialized ExerciseFrameItem from MMKV under
 * "KaoyanChoiceFragment" plus the key argument, renders its stem, and fills a ViewPager with one
 * KaoyanChoiceItemFragment per sub-question. Before creating each child, it writes that
 * sub-question's JSON to MMKV under "KaoyanChoiceItemFragment" plus its questionKey. When the
 * question has a resourceKey, a MediaPlayer is built, the presenter resolves the audio URL and the
 * player prepares asynchronously. While audio plays, a Timer pushes the position to the seek bar.
 * Page changes update qSort and questionKey and report qSort to the hosting activity.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.exam

import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.text.Html
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.example.libxhnet.oldapi.bean.ExerciseFrameItem
import com.example.libxhnet.oldapi.bean.QuestionInfo
import com.example.libxhutils.utils.DeviceUtil
import com.pelvivel.appcommon.base.BaseV4Fragment
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.ReplayFloatingBridgeHolder
import com.pelvivel.libutils.app.MyLogUtil
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.GsonBuilder
import java.util.Timer
import java.util.TimerTask
import kotlinx.android.synthetic.main.fragment_kaoyan_choice.*
import org.jetbrains.anko.support.v4.onPageChangeListener
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.exercise.adapter.ExercisePagerV4Adapter
import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailPresenter
import tv.danmaku.ijk.media.exo2.IjkExo2MediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer

/**
 * 简单题
 * 答题错误解析、考试答题+简单+复合 题目
 */
class KaoyanChoiceFragment : LifeV4Fragment<ExerciseDetailPresenter>() {
    var qIndex = 0
    var groupName = ""
    /**
     * Kept equal to the pager position by onPageSelected; goNext increments it and applies it as
     * the current item.
     */
    var answerIndex = 0 //当前题目索引
    var itemData: ExerciseFrameItem? = null
    /**
     * qSort and questionKey describe the sub-question on screen: first set from the first
     * sub-question in initData, then from each selected page.
     */
    var qSort: String = ""
    var questionKey = ""
    private var isCollected: String = ""
    /**
     * Backed by isCollected, which initData fills from the stored item's isCollected() as a
     * string.
     */
    var collection:String
        get() {return isCollected}
        set(value) {isCollected = value}

    override fun getPresenter() = ExerciseDetailPresenter(this)

    override fun getLayoutResId() = R.layout.fragment_kaoyan_choice

    /**
     * These three arguments come from newInstance and fall back to an empty string when absent;
     * key picks the MMKV entry, and the other two are passed to every child page.
     */
    private val stateFlag by lazy {
        arguments?.getString(STATE_FLAG)?:""
    }
    private val key by lazy{
        arguments?.getString(KEY)?:""
    }
    private val questionType by lazy{
        arguments?.getString(QUESTION_TYPE)?:""
    }

    override fun configView(view: View?) {
        super.configView(view)

        // Starts as an estimate (full activity height minus 140dp) until the first layout pass
        // gives the real view height; the drag handle uses it as its lower bound.
        height = DeviceUtil.getFullActivityHeight(requireActivity()) - DeviceUtil.dp2px(
            requireActivity(),
            140f
        ).toInt()


        if (view != null) {
            //监听view树状结构
            val vto = view.viewTreeObserver
            // The listener is never removed, so height follows the view on every layout pass.
            vto?.addOnGlobalLayoutListener { height = view.height }
        }

        // Selected marks the not-playing state; playAndPause clears it while audio runs, and
        // musicStop and completeMusic set it again.
        img_play_pause.isSelected = true
    }

    internal val parentActivity: FragmentActivity? by lazy {
        activity
    }

    /**
     * Page index equals list index, which is how onPageSelected and goNext look up pages.
     */
    internal var fragmentList = ArrayList<BaseV4Fragment>()
    override fun initData() {
        val gson = GsonBuilder().disableHtmlEscaping().create()
        // The entry must already be in MMKV under this prefix plus the key argument before
        // initData runs.
        val itemStr = MmkvUtils.getInstance().get_common("KaoyanChoiceFragment" + key)
        val item = gson.fromJson(itemStr, ExerciseFrameItem::class.java)
        itemData = item

        isCollected = item.isCollected().toString()

        if (item.getQuestionInfo()?.resourceKey.isNullOrEmpty()) {
            ctl_audio.visibility = View.GONE
        } else {
            //创建播放器
            initPlayer()
            //此处应该获取当前题目的资源key，根据key才看资源文件
            getResourceInfo(item.getQuestionInfo()?.resourceKey!!)
            ctl_audio.visibility = View.VISIBLE
        }


        tv_content.text = Html.fromHtml(item.getQuestionInfo()?.stem)

        // Types "1" and "2" are a single sub-question shown as page "1" of "1"; any other type
        // carries a list of sub-questions in item.
        when (item.getQuestionInfo()?.questionType) {
            "1", "2" -> {
                item.getQuestionInfo()?.let {
                    qSort = it.sort
                    questionKey = it.questionKey
                    MmkvUtils.getInstance()
                        .set_common(
                            "KaoyanChoiceItemFragment" + it.questionKey,
                            gson.toJson(it)
                        )
                    fragmentList.add(
                        KaoyanChoiceItemFragment.newInstance(
                            "1",
                            "1",
                            stateFlag,
                            it.questionKey,
                            questionType
                        )
                    )
                }
            }
            else -> {
                val questionInfo = item.getQuestionInfo()?.item
                val list = questionInfo as ArrayList<*>
                //存储所有的option到M, 获取该选项信息
                list.forEachIndexed { index, any ->
                    val elementStr = gson.toJson(any)
                    // Each list element is turned back into JSON and parsed again to get a typed
                    // QuestionInfo.
                    val bean = gson.fromJson(elementStr, QuestionInfo::class.java)
                    // Page 0 shows the first element, so its sort and key are the starting values.
                    if (index == 0) {
                        qSort = bean.sort
                        questionKey = bean.questionKey
                    }

                    MmkvUtils.getInstance()
                        .set_common(
                            "KaoyanChoiceItemFragment" + bean.questionKey,
                            gson.toJson(bean)
                        )
                    fragmentList.add(
                        KaoyanChoiceItemFragment.newInstance(
                            (index + 1).toString(), list.size.toString(), stateFlag,
                            bean.questionKey,
                            questionType
                        )
                    )

                }
            }
        }

        val pagerAdapter = ExercisePagerV4Adapter(childFragmentManager, fragmentList)
        // A limit equal to the page count keeps every child page created instead of dropping
        // off-screen ones.
        vp_choice.offscreenPageLimit = fragmentList.size
        vp_choice.adapter = pagerAdapter
    }


    /**
     * rawY of the last accepted drag position.
     */
    private var startY = 0f

    private var height = 0



    override fun handleEvent() {

        // Drags the handle vertically by adding each move's offset to its top margin. A move is
        // applied only if the new margin is above 0 and below height minus 160dp; e.g. height
        // 1800px at density 3 allows 1 to 1319. startY advances only on accepted moves, so
        // rejected motion adds to the next offset. Returning true consumes every touch event.
        img_touch.setOnTouchListener { v, event ->

            when (event.action) {

                //获取手指按下时的标记
                MotionEvent.ACTION_DOWN -> {
                    startY = event.rawY
                }

                //获取手指移动后的标记
                MotionEvent.ACTION_MOVE -> {
                    val moveY = event.rawY
                    val offY = moveY - startY
                    val layoutParams = img_touch.layoutParams
                    val lp = layoutParams as ConstraintLayout.LayoutParams
                    val top = lp.topMargin
                    val layoutY = (top + offY).toInt()
                    if (layoutY > 0 && (height - DeviceUtil.dp2px(
                            requireActivity(),
                            160f
                        ).toInt()) > layoutY
                    ) {
                        lp.topMargin = layoutY
                        img_touch.layoutParams = lp
                        startY = moveY
                    }
                }
            }
            true
        }

        vp_choice.onPageChangeListener {
            onPageSelected {
                answerIndex = it
                val fragment = fragmentList[it]
                if (fragment is KaoyanChoiceItemFragment) {
                    qSort = fragment.qSort
                    questionKey = fragment.questionKey
                    // Only these two activity types receive the new index; any other host gets no
                    // call.
                    if (parentActivity is KaoyanExamActivity) {
                        (parentActivity as KaoyanExamActivity).setIndex(fragment.qSort)
                    } else if (parentActivity is KaoyanExamParsingActivity) {
                        (parentActivity as KaoyanExamParsingActivity).setIndex(fragment.qSort)
                    }
                }
            }
        }

        seek_bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {
                // Restricting to user changes keeps the timer's progress updates from seeking the
                // player back to the same position.
                if (fromUser) {
                    // Seek bar values are milliseconds because the prepared listener sets max to
                    // the duration.
                    if (isPerpared && mediaPlayer != null) {
                        tv_current_time.text = time(progress)
                        mediaPlayer!!.seekTo(progress)
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }
        })

        img_play_pause.setOnClickListener {
            playAndPause()
        }
    }

    private fun playAndPause() {
        // Before the prepared callback only a toast is shown, so a tap never starts an unprepared
        // player.
        if (isPerpared) {
            //表示播放资源加载成功
            // 判断是否正在播放音乐
            if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
                // 暂停播放
                mediaPlayer?.pause()
                // 停止更新UI
                cancelTask()
                img_play_pause.isSelected = true
            } else {
                // 开始播放
                mediaPlayer?.start()
                initTask()
                img_play_pause.isSelected = false
            }
        } else {
            Toast.makeText(context, "正在加载，请稍等", Toast.LENGTH_SHORT).show()
        }
    }
    /**
     * Unlike playAndPause this only pauses and never starts, which makes it usable from onPause.
     */
    fun musicStop() {
        //表示播放资源加载成功
        // 判断是否正在播放音乐
        if (isPerpared && mediaPlayer != null && mediaPlayer!!.isPlaying) {
            // 暂停播放
            mediaPlayer?.pause()
            // 停止更新UI
            cancelTask()
            img_play_pause.isSelected = true
        }
    }

    internal var mediaPlayer: MediaPlayer? = null
    private var mediaPlayer1: IjkExo2MediaPlayer? = null
    private var mediaPlayer2: IjkMediaPlayer? = null
    private var isPlaying = false
    private var isfirst = false
    private var isPerpared = false//播放资源是否加载完成
    private var timer: Timer? = null

    private fun getResourceInfo(resourceKey: String) {
        // The callback's url becomes the player's data source; prepareAsync returns at once, and
        // isPerpared turns true only in the prepared listener. The replay floating bridge, if one
        // is set, is muted at the same time.
        presenter.getResourceInfo(resourceKey, "3") {
            MyLogUtil.e("sdadwadadwdawd",it.url)

            mediaPlayer?.setDataSource(it.url)
            mediaPlayer?.prepareAsync()

            ReplayFloatingBridgeHolder.bridge?.setMute(true)

        }
    }

    /**
     * Any earlier player is stopped and released before a new one is built, then completion, error
     * and prepared listeners are attached.
     */
    private fun initPlayer() {
        //stop和release一定要两个
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer()
        } else {
            MyLogUtil.e("sdadwadadwdawd",mediaPlayer!!.isPlaying.toString())
            mediaPlayer!!.stop()
            mediaPlayer!!.release()
            mediaPlayer = null
            mediaPlayer = MediaPlayer()
        }
        // 设置音频流的类型
        mediaPlayer!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
        // 是否循环播放
        mediaPlayer!!.isLooping = false
        mediaPlayer!!.setOnCompletionListener {// 监听播放是否完成
            completeMusic()
        }
        // Stops and resets the player and clears isPerpared, so taps show the loading toast again;
        // returning true tells MediaPlayer the error is handled, so the completion listener is not
        // called.
        mediaPlayer!!.setOnErrorListener { mp, what, extra ->//监听播放是否出错
            mp.stop()
            mp.reset()
            isPerpared = false
            cancelTask()
            true
        }
        mediaPlayer!!.setOnPreparedListener { mp ->//监听是否加载完成
            isPerpared = true
            // Views are reached with safe calls since preparation may finish after the view is
            // gone.
            tv_current_time?.text = "00:00"
            tv_total_time?.text = time(mp.duration)
            seek_bar?.progress = 0
            seek_bar?.secondaryProgress = 0
            seek_bar?.max = mp.duration
        }
    }

    //完成播放后把播放进度还原到刚开始播放时
    fun completeMusic() {
        // The timer is cancelled first so no tick writes a position while the player rewinds to 0
        // and pauses.
        cancelTask()
        if (null != mediaPlayer) {
            mediaPlayer!!.seekTo(0)
            mediaPlayer!!.pause()
            img_play_pause.isSelected = true
        }
    }

    private fun time(time: Long): String {
        val mm = time / 1000 / 60
        val ss = time / 1000 % 60
        return (if (mm < 10) "0$mm" else {
            "$mm"
        }
                ) + ":" + if (ss < 10) "0$ss" else "$ss"
    }

    /**
     * Formats milliseconds as mm:ss, e.g. 125000 gives "02:05"; minutes are not wrapped at 60, so
     * 3725000 gives "62:05".
     */
    private fun time(time: Int): String {
        val mm = time / 1000 / 60
        val ss = time / 1000 % 60
        return (if (mm < 10) "0$mm" else "" + mm) + ":" + if (ss < 10) "0$ss" else "" + ss
    }

    private fun initTask() {
        // A cancelled Timer cannot be scheduled again, so each start of playback creates a new
        // one; true makes it a daemon thread.
        timer = Timer(true)
        // First tick after 1000 ms, then every 500 ms; views are updated on the UI thread, and
        // errors raised there are caught and dropped.
        timer!!.schedule(object : TimerTask() {
            override fun run() {

                activity?.runOnUiThread(Runnable {
                    try {
                        if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
                            val currentTime = mediaPlayer?.currentPosition ?: 0
                            seek_bar.progress = currentTime
                            tv_current_time.text = time(currentTime)
                        }
                    } catch (e: Exception) {

                    }
                })
            }

        }, 1000, 500)
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen pauses audio and stops progress updates.
        musicStop()
    }

    override fun onDestroy() {
        // The timer is cancelled before release, and mediaPlayer is set to null so later null
        // checks skip the released player.
        cancelTask()
        isPerpared = false
        mediaPlayer?.release()
        mediaPlayer = null
        super.onDestroy()
    }

    private fun cancelTask() {
        timer?.cancel()
    }


    fun jumpIndex(pos: Int) {
        // Setting the item fires onPageSelected, which updates answerIndex, qSort and questionKey.
        vp_choice.currentItem = pos
    }

    fun goNext() {
        // On the last page only a KaoyanExamActivity host is asked to advance; with any other host
        // nothing happens.
        if (vp_choice.currentItem == fragmentList.size - 1) {
            if (parentActivity is KaoyanExamActivity) {
                (parentActivity as KaoyanExamActivity).goNext()
            }
        } else {
            answerIndex++
            vp_choice.currentItem = answerIndex
        }
    }

    companion object {
        private const val KEY = "key"
        private const val ITEM = "item"
        private const val STATE_FLAG = "stateFlag"
        private const val QUESTION_TYPE = "questionType"

        @JvmStatic
        fun newInstance(stateFlag: String, key: String, questionType: String): KaoyanChoiceFragment {
            val fragment = KaoyanChoiceFragment()
            val args = Bundle()
            args.putString(STATE_FLAG, stateFlag)
            args.putString(KEY, key)
            args.putString(QUESTION_TYPE, questionType)
            fragment.arguments = args
            return fragment
        }
    }

}
