/*
 * Shows one paragraph-choice question group: it reads the group's cached JSON from MMKV, shows the
 * first entry's numbered paragraphs as HTML, and pages through one child fragment per answerable
 * question in a ViewPager. initData fills dataList and fragmentList together, and handleEvent then
 * wires the draggable divider, page changes, the seek bar and the play button to them. When the
 * group has a resource key, initPlayer creates the player and getResourceInfo fetches the URL and
 * prepares it asynchronously; the prepared listener sets isPerpared, which playAndPause needs
 * before it will play, and a Timer moves the seek bar while audio plays. EventBus messages,
 * received only between onStart and onStop, trigger next-question moves and theme or font-size
 * changes.
 */
package britetec.com.xinghuo_daying.ui.tiku2.fragment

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
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.SPUtils
import com.example.libxhnet.oldapi.bean.ExerciseFrameItem
import com.example.libxhnet.oldapi.bean.QuestionInfo
import com.example.libxhnet.oldapi.bean.QuestionInfoItem
import com.pelvivel.libutils.app.MyLogUtil
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.support.v4.onPageChangeListener
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BaseV4Fragment
import britetec.com.xinghuo_daying.base.EventMsg2
import britetec.com.xinghuo_daying.base.LifeV4Fragment
import britetec.com.xinghuo_daying.ui.exercise.detail.ExerciseDetailPresenter
import britetec.com.xinghuo_daying.ui.tiku1.TikuPagerV4Adapter
import britetec.com.xinghuo_daying.ui.tiku1.TikuParagraphChoiceItemFragment
import britetec.com.xinghuo_daying.utlis.DeviceUtil

class TikuParagraphChoiceFragment1 : LifeV4Fragment<ExerciseDetailPresenter>() {
    internal var fragmentList = ArrayList<BaseV4Fragment>()
    /**
     * Defaults to "1" when the arguments carry no state flag; it is passed on unchanged to every
     * child page.
     */
    private val stateFlag: String by lazy {
        (arguments?.getString(STATE_FLAG) ?: "1")
    }

    /**
     * Identifies this group: it names the MMKV entry that initData reads, becomes each question's
     * groupKey, and scopes the "下一个Fragment" event in update.
     */
    private val key: String by lazy {
        (arguments?.getString(KEY) ?: "")
    }
    /**
     * The two-argument newInstance never puts PARSE, so a fragment built that way always passes ""
     * to its child pages.
     */
    private val parse: String by lazy {
        (arguments?.getString(PARSE) ?: "")
    }
    /**
     * Number offset of this group's first question; qSort is qIndex + 1 plus the current page, so
     * qIndex 4 on page 2 gives "7".
     */
    var qIndex = 0
    var itemData: ExerciseFrameItem? = null
    var groupName = ""
    var qSort = ""
    var questionKey = ""
    var collection = ""

    /**
     * 答案区域高度
     */
    private var height = 0

    /**
     * Current pager position, updated by onPageSelected and advanced by goNext.
     */
    var answerIndex: Int = 0
    /**
     * Parsed questions of the group, including "提示" entries, so its indexes do not line up with
     * fragmentList, which skips those entries.
     */
    var dataList: ArrayList<QuestionInfo> = ArrayList()

    companion object {
        private const val STATE_FLAG = "stateFlag"
        private const val KEY = "key"
        private const val PARSE = "parse"
        private const val ITEM = "item"

        @JvmStatic
        fun newInstance(bundle: Bundle) =
            TikuParagraphChoiceFragment1().apply {
                arguments = bundle
            }

        @JvmStatic
        fun newInstance(stateFlag: String, key: String) =
            TikuParagraphChoiceFragment1().apply {
                arguments = Bundle().apply {
                    putString(STATE_FLAG, stateFlag)
                    putString(KEY, key)
                }
            }
    }


    /**
     * Returns a new presenter on every call, including the one made from getResourceInfo.
     */
    override fun getPresenter(): ExerciseDetailPresenter {
        return ExerciseDetailPresenter(this)
    }


    override fun configView(view: View?) {
        super.configView(view)
        // A selected play/pause icon means paused; playAndPause, musicStop and completeMusic keep
        // this convention.
        requireView().findViewById<ImageView>(R.id.img_play_pause).isSelected = true
        // First guess at the answer area height, the full activity height minus 140dp; the layout
        // listener below replaces it with the fragment view's real height after each layout pass,
        // and the divider drag limit uses it.
        height = DeviceUtil.getFullActivityHeight(requireActivity()) - DeviceUtil.dp2px(requireActivity(), 140f).toInt()
        view?.viewTreeObserver?.addOnGlobalLayoutListener {
            height = view?.height ?: 0
        }
        changeTheme()
        changeThemeSize()
    }


    @SuppressLint("CheckResult")
    override fun initData() {
        qSort = (qIndex + 1).toString()
        val gson = GsonBuilder().disableHtmlEscaping().create()
        // The group JSON must already be in MMKV under this key; the !! on the next line throws if
        // it is missing or cannot be parsed.
        itemData = gson.fromJson(MmkvUtils.getInstance().get_common("TikuParagraphChoiceFragment$key"), ExerciseFrameItem::class.java)
        collection = itemData!!.isCollected.toString()
        // With no resource key the audio bar is hidden and no player is created, so mediaPlayer
        // stays null and the play and seek handlers act on nothing.
        if (itemData?.questionInfo?.resourceKey.isNullOrEmpty()) {
            requireView().findViewById<ConstraintLayout>(R.id.ctl_audio).visibility = View.GONE
        }else {
            initPlayer()//初始化播放器
            getResourceInfo(itemData?.questionInfo?.resourceKey!!)//更新音乐路径
            requireView().findViewById<ConstraintLayout>(R.id.ctl_audio).visibility = View.VISIBLE

        }
        //这里循环 用户答案数据 组装上下数据
        val item = itemData?.questionInfo?.item
                ?: throw NullPointerException("null cannot be cast to non-null type java.util.ArrayList<*>{ kotlin.collections.TypeAliasesKt.ArrayList<*> }")
        // Counts only non-"提示" entries, because each child page shows its position out of this
        // total.
        var testTrueNum = 0;
        dataList.clear()
        fragmentList.clear()
        (item as ArrayList<*>).forEachIndexed { index, s ->
            val questionInfo: QuestionInfo = gson.fromJson(gson.toJson(s), QuestionInfo::class.java)
            questionInfo.item = gson.fromJson(gson.toJson(questionInfo.item), object : TypeToken<List<QuestionInfoItem>>() {}.type)
            questionInfo.groupKey = key//组key
            dataList.add(questionInfo)
            if (questionInfo.sort != "提示") {
                testTrueNum++
            }

        }
        var trueIndex = 0
        dataList.forEachIndexed { index, questionInfo ->
            if (index == 0) {
                var str = ""
                val item_ = questionInfo.item as List<QuestionInfoItem>
                item_.forEach {
                    str = str + "[" + it.order + "]<br/>" + it.content + "<br/><br/>"
                }
                val spanned = Html.fromHtml(str)
                requireView().findViewById<TextView>(R.id.tv_content).text = spanned
            }
            // "提示" entries get no page; for items [提示, A, B] the pages are A with INDEX 1 and B
            // with INDEX 2, both with TOTAL 2.
            if (questionInfo.sort != "提示") {
                if (trueIndex == 0) {
                    questionKey = questionInfo.questionKey
                }
                trueIndex++
                MmkvUtils.getInstance().set_common("TikuParagraphChoiceItemFragment${questionInfo.questionKey}", gson.toJson(questionInfo))
                val bundle = Bundle()
                bundle.putString("INDEX", trueIndex.toString())
                bundle.putString("TOTAL", testTrueNum.toString())
                bundle.putString("stateFlag", this.stateFlag)
                bundle.putString("key", questionInfo.questionKey)
                bundle.putString("parse", this.parse)
                fragmentList.add(TikuParagraphChoiceItemFragment1.newInstance(bundle))
            }
        }
        // Stores the whole parsed group, hint entries included, under the parent item's question
        // key.
        MmkvUtils.getInstance().set_common("Tiku${itemData?.questionKey}", gson.toJson(dataList))
        val adapter = TikuPagerV4Adapter(childFragmentManager, fragmentList)
        adapter.clear(requireView().findViewById<ViewPager>(R.id.vp_choice))
        // Keeping every page loaded means no child fragment is destroyed while the user moves
        // through the group.
        requireView().findViewById<ViewPager>(R.id.vp_choice).offscreenPageLimit = fragmentList.size //预加载数量
        requireView().findViewById<ViewPager>(R.id.vp_choice).adapter = adapter
    }


    var mediaPlayer: MediaPlayer? = null//播放音频
    private var isPerpared = false//是否准备
    /**
     * Records whether audio was playing when a seek drag began, so that onStopTrackingTouch can
     * restore that state.
     */
    private var isPlaying = false

    override fun handleEvent() {
        //拖动更改分割线高度
        requireView().findViewById<ImageView>(R.id.img_touch).setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // The drag works on raw screen Y, so later deltas do not depend on the
                    // divider's own movement.
                    startY = event.rawY
                }
                MotionEvent.ACTION_MOVE -> {
                    val nowY = event.rawY
                    val disY = nowY - startY
                    val layoutParams: ConstraintLayout.LayoutParams? = requireView().findViewById<ImageView>(R.id.img_touch).layoutParams as ConstraintLayout.LayoutParams?
                    var disY_ = (layoutParams?.topMargin!! + disY).toInt()
                    //最大最小值
                    if (disY_ > 0 && (height - DeviceUtil.dp2px(requireActivity(), 160f).toInt()) > disY_) {
                        layoutParams.topMargin = disY_
                        requireView().findViewById<ImageView>(R.id.img_touch).layoutParams = layoutParams
                        startY = nowY
                    }
                }
                else -> {
                }
            }
            true
        }
        //页面切换
        requireView().findViewById<ViewPager>(R.id.vp_choice).onPageChangeListener {
            // Only question pages update qSort and questionKey; the two events tell other screens
            // which question number and key are now current.
            onPageSelected {
                answerIndex = it
                val fragment = fragmentList[it]
                if (fragment is TikuParagraphChoiceItemFragment1) {
                    qSort = (qIndex + 1 + it).toString()
                    questionKey = fragment.questionKey
                    EventBus.getDefault().post(EventMsg2("题位置", qSort))
                    EventBus.getDefault().post("updateParagraph$questionKey")
                }
            }
        }
        //拖动更改播放进度
        requireView().findViewById<SeekBar>(R.id.seek_bar).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            //滑动结束后触发
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if (null != seekBar) {
                    // Seek bar progress is in milliseconds, because the prepared listener sets its
                    // max to the duration, so it passes straight to seekTo.
                    mediaPlayer?.seekTo(seekBar.progress)
                }
                if (isPlaying) {
                    mediaPlayer?.start()
                } else {
                    mediaPlayer?.pause()
                }
            }

            //滑动中触发
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Runs both for user drags and for timer updates, so the clock follows the bar in
                // both cases.
                requireView().findViewById<TextView>(R.id.tv_current_time).text = time(progress)
            }

            //滑动条开始滑动时触发
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                isPlaying = mediaPlayer!!.isPlaying
                mediaPlayer?.pause()
            }
        })
        requireView().findViewById<ImageView>(R.id.img_play_pause).setOnClickListener { playAndPause() }
    }


    /**
     * 播放&暂停
     */
    private fun playAndPause() {
        // Before preparation finishes, or after an error cleared the flag, a tap only shows a
        // loading toast.
        if (isPerpared) {
            if (mediaPlayer?.isPlaying == true) {
                mediaPlayer?.pause()
                cancelTask()
                requireView().findViewById<ImageView>(R.id.img_play_pause).isSelected = true
            } else {
                mediaPlayer?.start()
                // Each start schedules a new Timer, because cancelTask cancels the old one and a
                // cancelled Timer cannot be scheduled again.
                initTask()
                requireView().findViewById<ImageView>(R.id.img_play_pause).isSelected = false//表示没选中
            }
        } else {
            Toast.makeText(context, "正在加载，请稍等", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 暂停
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

    /**
     * Called when playback ends: it stops the progress timer, rewinds to the start and shows the
     * paused icon, so the next tap plays from 00:00.
     */
    fun completeMusic() {
        cancelTask()
        if (mediaPlayer != null) {
            mediaPlayer?.seekTo(0)
            mediaPlayer?.pause()
            requireView().findViewById<ImageView>(R.id.img_play_pause).isSelected = true
        }
    }

    /**
     * 获取url
     */
    @SuppressLint("CheckResult")
    private fun getResourceInfo(uuid: String) {
        // The callback only sets the source and starts async preparation; playback becomes
        // possible when the prepared listener runs.
        getPresenter().getResourceInfo(uuid, "3") {
            MyLogUtil.e("sdadwadadwdawd", it.url)
            mediaPlayer?.setDataSource(it.url)
            mediaPlayer?.prepareAsync()
        }
    }

    /**
     * 初始化一个播放器。
     */
    private fun initPlayer() {
        // A fresh player is needed each time initData runs, because setDataSource can only be
        // called on a player that is not yet initialized.
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer()
        } else {
            MyLogUtil.e("sdadwadadwdawd", mediaPlayer?.isPlaying.toString())
            mediaPlayer?.stop()
            mediaPlayer?.release()
            mediaPlayer = null
            mediaPlayer = MediaPlayer()
        }
        mediaPlayer?.setAudioStreamType(AudioManager.STREAM_MUSIC)
        mediaPlayer?.isLooping = false
        mediaPlayer?.setOnCompletionListener { completeMusic() }
        // On error the player is reset and marked unprepared, so later taps show the loading
        // toast, and returning true stops the completion listener from also firing.
        mediaPlayer?.setOnErrorListener { mp, _, _ ->
            mp?.stop()
            mp?.reset()
            isPerpared = false
            cancelTask()
            true
        }

        mediaPlayer?.setOnPreparedListener { mp ->
            isPerpared = true
            requireView().findViewById<TextView>(R.id.tv_current_time)?.text = "00:00"
            requireView().findViewById<TextView>(R.id.tv_total_time)?.text = time(mp.duration)
            requireView().findViewById<SeekBar>(R.id.seek_bar)?.progress = 0
            requireView().findViewById<SeekBar>(R.id.seek_bar)?.secondaryProgress = 0
            // Using the duration in milliseconds as max keeps progress, seekTo and currentPosition
            // in the same units.
            requireView().findViewById<SeekBar>(R.id.seek_bar)?.max = mp?.duration!!
        }
    }

    /**
     * 时间
     */
    private fun time(time: Long): String {
        // Formats milliseconds as mm:ss: 125000 gives 125 s, so "02:05". Minutes are not capped at
        // 60, so 3700000 gives "61:40".
        val totalSeconds = time / 1000
        val seconds = totalSeconds % 60
        val minutes = totalSeconds / 60
        return (if (minutes < 10) "0$minutes" else minutes.toString()) + ":" + if (seconds < 10) "0$seconds" else seconds.toString()
    }

    /**
     * Int version used for seek bar progress and player positions, with the same formatting.
     */
    private fun time(time: Int): String {
        val totalSeconds = time / 1000
        val seconds = totalSeconds % 60
        val minutes = totalSeconds / 60
        return (if (minutes < 10) "0$minutes" else minutes.toString()) + ":" + if (seconds < 10) "0$seconds" else seconds.toString()
    }

    private var timer: Timer? = null
    private fun initTask() {
        // A daemon timer, so it does not keep the process alive; the first tick comes after 1000
        // ms and later ticks every 500 ms.
        timer = Timer(true)
        timer?.schedule(object : TimerTask() {
            override fun run() {
                // Timer callbacks run on a background thread, so the view updates are posted to
                // the UI thread, and any failure there is caught and ignored.
                requireActivity().runOnUiThread {
                    try {
                        if (mediaPlayer != null && mediaPlayer?.isPlaying == true) {
                            val position: Int = mediaPlayer?.currentPosition ?: 0
                            requireView().findViewById<SeekBar>(R.id.seek_bar).progress = position
                            requireView().findViewById<TextView>(R.id.tv_current_time).text = time(position)
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }, 1000, 500)
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen pauses playback only if it is prepared and playing, and it keeps the
        // current position.
        musicStop()
    }

    override fun onDestroy() {
        // Stops the timer before releasing the player so no tick reads a released player; clearing
        // isPerpared blocks playAndPause afterwards.
        cancelTask()
        mediaPlayer?.release()
        mediaPlayer = null
        isPerpared = false
        super.onDestroy()
    }

    private fun cancelTask() {
        if (timer != null) timer?.cancel()
    }

    /**
     * 跳转
     */
    fun jumpIndex(pos: Int) {
        requireView().findViewById<ViewPager>(R.id.vp_choice).currentItem = pos
    }

    /**
     * 下一题
     */
    fun goNext() {
        // On the last page the parent is asked to move to the next group; otherwise the pager
        // advances one page.
        if (requireView().findViewById<ViewPager>(R.id.vp_choice).currentItem == fragmentList.size - 1) {
            //刷新父类
            EventBus.getDefault().post(EventMsg2("下一个", ""))
        } else {
            answerIndex++
            requireView().findViewById<ViewPager>(R.id.vp_choice).currentItem = answerIndex
        }
    }


    fun removeError() {

    }

    fun removeCollect() {

    }

    //获取更改后当前data的数据
    fun changeOption(questionKey: String, answer: String) {
        // Records the chosen answer on every parsed entry with that question key.
        dataList.forEach {
            if (it.questionKey == questionKey) {
                it.selectOrder = answer
            }
        }
        fragmentList.forEach {
            if (it is TikuParagraphChoiceItemFragment) {
                it.changeAdapter()
            }
        }
    }


    override fun onStart() {
        super.onStart()
        // Guarded because onStart can run again while the fragment is still registered; onStop
        // always unregisters, so events arrive only while the fragment is started.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2) {
        // The action carries this group's key, so only the fragment for that group advances.
        if (msg.getAction() == "下一个Fragment" + key) {
            goNext()
        }
    }


    @Subscribe(threadMode = ThreadMode.POSTING)
    fun updateTheme(msg: String) {
        if (msg == "跟新TiKuTheme") {
            changeTheme()
        } else if (msg == "跟新TiKuSize") {
            changeThemeSize()
        }
    }

    private var startY = 0f

    private val textSize: List<Float> = mutableListOf(13f, 15f, 17f)//修改文字

    /**
     * 更改主题
     */
    private fun changeTheme() {
        val nsv = requireView().findViewById<View>(R.id.nsv)
        // Theme 1 (the default) uses a white background and theme 2 a green tint; any other value
        // leaves the current look as it is.
        val theme = SPUtils.getInstance().getInt("ThemeColor", 1);
        when (theme) {
            1 -> {
                nsv.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white));
                requireView().findViewById<ImageView>(R.id.img_touch).setImageResource(R.mipmap.img_touch);
            }
            2 -> {
                nsv.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_c5dac0));
                requireView().findViewById<ImageView>(R.id.img_touch).setImageResource(R.mipmap.img_touch2);
            }
            else -> {
            }
        }
    }

    /**
     * 更改字号
     */
    private fun changeThemeSize() {
        // ThemeSize is read as 1-based, mapping 1, 2 and 3 to 13, 15 and 17 sp from textSize.
        val themeSize = SPUtils.getInstance().getInt("ThemeSize", 1);
        requireView().findViewById<TextView>(com.ads.demo.R.id.tv_content).textSize = textSize[themeSize - 1]
    }


    override fun getLayoutResId(): Int {
        return R.layout.fragment_paragraph_choice
    }

}
