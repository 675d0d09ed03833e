/*
 * Shows one exercise item: it reads a JSON-serialized ExerciseFrameItem from MMKV under
 * "TikuChoiceFragment" plus key, renders its stem as HTML, and turns each sub-question into a
 * TikuChoiceItemFragment1 page in a ViewPager, writing each sub-question back to MMKV under the
 * key that page is given. When the item has a resourceKey, a MediaPlayer plays audio whose URL
 * comes from the presenter, and a repeating timer copies the playback position into the seek bar
 * and time text. The isPrepared flag gates seeking and playing and decides whether a tap fetches
 * the source or toggles playback. EventBus events, registered between onStart and onStop, drive
 * paging, theme colour and text size. configView measures height and applies the theme, initData
 * builds the pages, and handleEvent wires the drag handle, pager, seek bar and play button.
 */
package britetec.com.xinghuo_daying2.ui.tiku2.fragment

import android.graphics.Rect
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.SPUtils
import com.example.libxhbase.OnProgress
import com.example.libxhnet.EventMsg2
import com.example.libxhnet.oldapi.bean.ExerciseFrameItem
import com.example.libxhnet.oldapi.bean.QuestionInfo
import com.example.libxhutils.utils.DeviceUtil
import com.pelvivel.appcommon.base.BaseV4Fragment
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.ReplayFloatingBridgeHolder
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.GsonBuilder
import java.util.Timer
import java.util.TimerTask
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.support.v4.onPageChangeListener
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailPresenter
import britetec.com.xinghuo_daying2.ui.tiku1.TikuPagerV4Adapter

class TikuChoiceFragment1 : LifeV4Fragment<ExerciseDetailPresenter>() {

    /**
     * Set in seekTo from the player's state at the moment of a user seek.
     */
    private var isPlaying = false
    /**
     * True only from onPrepared until stopMusic; while true, seekTo and startOrPause act on the
     * player and getResourceInfo does nothing.
     */
    private var isPrepared = false
    /**
     * Upper bound for dragging img_touch; it starts as an estimate in configView and is then
     * replaced by the root view's height on every layout pass.
     */
    private var height = 0//屏幕高度
    /**
     * Mirrors the ViewPager's current page; onPageSelected keeps it in step, and goNext increments
     * it.
     */
    var answerIndex = 0
    /**
     * Raw Y of the last accepted touch point, so each move adds only the distance since the
     * previous accepted move.
     */
    private var startY = 0f //手指开始点击的Y坐标
    private var isfist = false
    private var timer: Timer? = null
    /**
     * Pages in ViewPager order, so list index equals page position.
     */
    val fragmentList: ArrayList<BaseV4Fragment> = ArrayList()
    var itemData: ExerciseFrameItem? = null
    /**
     * Offset added to the page position to form qSort.
     */
    var qIndex = 0
    var qSort = ""
    var groupName = ""
    var mediaPlayer: MediaPlayer? = null
    var rootView1: View? = null
    private var keyboardListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * Each argument is read once, on first use, and is an empty string when absent; the
     * two-argument factory never sets PARSE, so parse stays empty there.
     */
    private val stateFlag: String by lazy { arguments?.getString(STATE_FLAG)?:"" }
    private val key: String by lazy { arguments?.getString(KEY)?:"" }
    private val parse: String by lazy { arguments?.getString(PARSE)?:"" }

    /**
     * Indexed by the ThemeSize preference minus one: 1 gives 13, 2 gives 15, 3 gives 17; any other
     * stored value is outside the list and get throws IndexOutOfBoundsException.
     */
    private val textSize = mutableListOf(13f, 15f, 17f)

    companion object {
        private const val STATE_FLAG = "stateFlag"
        private const val KEY = "key"
        private const val PARSE = "parse"

        @JvmStatic
        fun newInstance(bundle: Bundle) = TikuChoiceFragment1().apply { arguments = bundle }

        @JvmStatic
        fun newInstance(stateFlag: String, key: String) = TikuChoiceFragment1().apply {
            arguments = Bundle().apply {
                putString(STATE_FLAG, stateFlag)
                putString(KEY, key)
            }
        }
    }

    override fun getPresenter(): ExerciseDetailPresenter {
        // The cast throws ClassCastException at runtime unless this fragment is an OnProgress.
        return ExerciseDetailPresenter(this as OnProgress)
    }

    /**
     * Key of the sub-question on the current page; initData sets it to the first one and page
     * changes update it.
     */
    var questionKey = ""

    private var isCollected = ""

    fun getCollection(): String = isCollected

    fun setCollection(isCollected: String) {
        this.isCollected = isCollected
    }

    override fun getLayoutResId(): Int = R.layout.fragment_tiku_choice2

    override fun configView(view: View?) {
        super.configView(view)
        // Activity height minus 140dp, used only until the layout listener below reports the real
        // view height.
        height = DeviceUtil.getFullActivityHeight(requireActivity()) - DeviceUtil.dp2px(requireActivity(), 140f)
            .toInt()
        // This listener is never removed, so height follows every later resize.
        view?.viewTreeObserver?.addOnGlobalLayoutListener { height = view.height }
        changeTheme()
        changeThemeSize()
    }

    override fun initData() {
        // 1-based number of this item, e.g. qIndex 0 gives "1".
        qSort = (qIndex+1).toString()
        val gsonZ = GsonBuilder().disableHtmlEscaping().create()
        val data = MmkvUtils.getInstance().get_common("TikuChoiceFragment$key")
        val item = gsonZ.fromJson(data, ExerciseFrameItem::class.java)
        itemData = item
        // If the stored JSON is null or empty, Gson returns null and the !! throws here.
        isCollected = item!!.isCollected().toString()

        //音频
        if (item.questionInfo?.resourceKey.isNullOrEmpty()) {
            requireView().findViewById<ConstraintLayout>(R.id.ctl_audio)?.visibility = View.GONE
        } else {
            // getResourceInfo calls initPlayer again because isPrepared is still false, so the
            // player made here is replaced at once.
            initPlayer()
            getResourceInfo(item.questionInfo?.resourceKey!!)
            requireView().findViewById<ConstraintLayout>(R.id.ctl_audio)?.visibility = View.VISIBLE
        }
        //题目
        requireView().findViewById<TextView>(R.id.tv_content).text = Html.fromHtml(item.questionInfo?.stem)

        // Question types "1" and "56" become a single page built from questionInfo itself; every
        // other type expects questionInfo.item to be an ArrayList of sub-questions, and the cast
        // throws if it is null or another type.
        if (item.questionType != "1" && item.questionType != "56") {
            val info1 = item.questionInfo?.item as ArrayList<*>
            //遍历每个小的大题
            info1.forEachIndexed { index, itemEntity ->
                val info = gsonZ.fromJson(gsonZ.toJson(itemEntity), QuestionInfo::class.java)
                if (index == 0) questionKey = info.questionKey
                info.groupKey = key
                // The key is the prefix plus questionKey, the same questionKey passed to the page
                // in its bundle.
                MmkvUtils.getInstance().set_common("TikuChoiceItemFragment" + info.questionKey, gsonZ.toJson(info))
                val inBundle = Bundle()
                // INDEX is 1-based and TOTAL is the sub-question count, e.g. three sub-questions
                // give "1"/"3", "2"/"3", "3"/"3".
                inBundle.putString("INDEX", (index+1).toString())
                inBundle.putString("TOTAL", info1.size.toString())
                inBundle.putString("stateFlag", stateFlag)
                inBundle.putString("key", info.questionKey)
                inBundle.putString("parse", parse)
                /* 哪道题  总共的大小 */
                fragmentList.add(TikuChoiceItemFragment1.newInstance(inBundle))
            }
        } else {
            val info = item.questionInfo
            if (info != null) {
                questionKey = info.questionKey
                info.groupKey = key
                MmkvUtils.getInstance().set_common("TikuChoiceItemFragment" + info.questionKey, gsonZ.toJson(info))
                val inBundle = Bundle()
                inBundle.putString("INDEX", "1")
                inBundle.putString("TOTAL", "1")
                inBundle.putString("stateFlag", stateFlag)
                inBundle.putString("key", info.questionKey)
                inBundle.putString("parse", parse)
                /* 哪道题  总共的大小 */
                fragmentList.add(TikuChoiceItemFragment1.newInstance(inBundle))
            }
        }

        // The adapter is attached only after getIndividuation calls back, which happens whether
        // the request succeeds or fails. offscreenPageLimit equals the page count so every page
        // stays alive while swiping, and ViewPager raises any value below 1 to 1.
        getIndividuation(key, stateFlag) {
            val adapter = TikuPagerV4Adapter(childFragmentManager, fragmentList)
            adapter.clear(requireView().findViewById<ViewPager>(R.id.vp_choice))
            requireView().findViewById<ViewPager>(R.id.vp_choice).offscreenPageLimit = fragmentList.size
            requireView().findViewById<ViewPager>(R.id.vp_choice).adapter = adapter
        }

    }

    /**
     * 试题的个性化功能
     */
    private fun getIndividuation(tikuKey: String, flag: String, onNext: () -> Unit) {
        // stateFlag "1" skips the request and builds the pages straight away.
        if (flag == "1") {
            onNext.invoke()
        } else {
            // On success, the tab list is cached as JSON under a key built from tikuKey before
            // continuing; on failure the pages are still built.
            presenter.getIndividuation(tikuKey, {
                    val gsonZ = GsonBuilder().disableHtmlEscaping().create()
                    MmkvUtils.getInstance().set_common("试题个性化功能$tikuKey", gsonZ.toJson(it.tabList))
                    onNext.invoke()
            }, { onNext.invoke() })
        }
    }

    override fun handleEvent() {

        // Dragging img_touch moves it vertically by changing its topMargin.
        requireView().findViewById<ImageView>(R.id.img_touch).setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> startY = event.rawY
                MotionEvent.ACTION_MOVE -> {
                    // Example: topMargin 200, startY 500, finger now at 530 gives y = 230, which
                    // is applied if it lies strictly between 0 and height minus 160dp.
                    val deltaY: Float = event.rawY - startY
                    val linearParams =
                        requireView().findViewById<ImageView>(R.id.img_touch).layoutParams as ConstraintLayout.LayoutParams
                    val y = (linearParams.topMargin + deltaY).toInt()
                    var fullHeight = height
                    // A rejected move leaves startY unchanged, so the next delta is still measured
                    // from the last accepted point.
                    if (y > 0 && fullHeight - DeviceUtil.dp2px(requireActivity(), 160f)
                            .toInt() > y
                    ) {//如果y的值超过屏幕范围，停止动作
                        linearParams.topMargin = y
                        requireView().findViewById<ImageView>(R.id.img_touch).layoutParams =
                            linearParams
                        startY = event.rawY
                    }
                }
            }
            // Consuming every event, including ACTION_DOWN, keeps ACTION_MOVE events coming to
            // this view.
            true
        }
        //监听页面滑动
        requireView().findViewById<ViewPager>(R.id.vp_choice).onPageChangeListener {
            onPageSelected {
                answerIndex = it
                //在页面选择的时候拿到当前Fragment
                when (val currentFragment = fragmentList.get(it)) {
                    is TikuChoiceItemFragment1 -> {
                        // Example: qIndex 4 and page 2 give "7", which is posted so other
                        // subscribers can show the current number.
                        qSort = (qIndex + it + 1).toString()
                        questionKey = currentFragment.questionKey
                        EventBus.getDefault().post(EventMsg2("题位置", qSort))
                    }
                }
            }
        }
        //拖动音频
        requireView().findViewById<SeekBar>(R.id.seek_bar).setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // Only drags by the user seek; the timer's own progress updates arrive with
                    // fromUser false.
                    if (fromUser) {
                        seekTo(progress)
                    }
                }
                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                }
                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                }
            }
        )
        //点击继续
        requireView().findViewById<CheckBox>(R.id.chb_audio).setOnClickListener { startOrPause() }
    }

    /**
     * 拖拽音频到指定位置
     */
    fun seekTo(progress: Int) {
        // Ignored until the player has prepared, since seeking needs a prepared player.
        if (isPrepared && mediaPlayer != null) {
            requireView().findViewById<TextView>(R.id.tv_time).text =
                Html.fromHtml("<font color='#008AFF'>" + time(progress) + "</font> / " + time(mediaPlayer!!.duration))
            isPlaying = mediaPlayer!!.isPlaying
            mediaPlayer!!.seekTo(progress)
        }
    }

    /**
     * 点击继续按钮
     * */
    fun startOrPause() {
        // Three cases: prepared and paused starts playback, prepared and playing pauses, and not
        // prepared fetches the source.
        if (isPrepared && mediaPlayer != null && !mediaPlayer!!.isPlaying) {
            // The timer starts before playback so the seek bar follows the position from its first
            // tick.
            initTask()
            requireView().findViewById<CheckBox>(R.id.chb_audio).isChecked = true
            mediaPlayer?.start()
            //聊天暂停播放
            ReplayFloatingBridgeHolder.bridge?.setMute(true)
            return
        }
        if (isPrepared && mediaPlayer != null && mediaPlayer!!.isPlaying) {
            cancelTask()
            requireView().findViewById<CheckBox>(R.id.chb_audio).isChecked = false
            mediaPlayer?.pause()
            return
        }
        // A CheckBox toggles its checked state before the click listener runs, so a tap here
        // leaves it checked and onPrepared later calls startOrPause to begin playback; a missing
        // resourceKey is passed as an empty string.
        if (!isPrepared) {
            itemData?.questionInfo?.run { getResourceInfo(resourceKey ?: "") }
            return
        }
    }

    /**
     * 设置 定时器  500毫秒 同步计算
     * */
    private fun initTask() {
        // Cancelling first keeps at most one timer running.
        cancelTask()
        // Daemon thread, so it does not keep the process alive.
        timer = Timer(true)
        timer?.schedule(object : TimerTask() {
            override fun run() {
                // Views are touched on the main thread; any exception, such as a null player or a
                // detached view, is swallowed and the tick skipped.
                requireActivity().runOnUiThread {
                    try {
                        if (mediaPlayer!!.isPlaying) {
                            val pro: Int = mediaPlayer!!.currentPosition
                            requireView().findViewById<SeekBar>(R.id.seek_bar).progress = pro
                            requireView().findViewById<TextView>(R.id.tv_time).text =
                                Html.fromHtml("<font color='#008AFF'>" + time(pro) + "</font> / " + time(mediaPlayer!!.duration))
                        }
                    } catch (ignored: Exception) {
                    }
                }
            }
        }, 1000, 500)
    }

    /**
     * 取消定时器
     * */
    fun cancelTask() {
        // A cancelled java.util.Timer cannot be scheduled again, so it is dropped and initTask
        // makes a new one.
        timer?.run {
            cancel()
            timer = null
        }
    }

    /**
     * 格式化音频的时间显示
     *
     * @param time 毫秒数
     */
    fun time(time: Int): String {
        // Milliseconds become mm:ss with whole seconds truncated, e.g. 125400 gives "02:05";
        // minutes are not capped, so 3600000 gives "60:00".
        var time = time
        time /= 1000
        val minute: Int = time / 60
        val second: Int = time % 60
        return (if (minute < 10) "0$minute" else minute.toString() + "").toString() + ":" + if (second < 10) "0$second" else second.toString()
    }

    /**
     * 获取音频播放资源
     */
    fun getResourceInfo(key: String) {
        // Each call makes a new player, and the callback uses the source only if that player is
        // still the current one (identity check), so a response that comes back after the player
        // was replaced is dropped.
        if (!isPrepared) {
            initPlayer()
            val player = mediaPlayer
            presenter.getResourceInfo(key, "3") {
                //加载播放地址
                try {
                    player?.takeIf { it === mediaPlayer }?.run {
                        setDataSource(it.url)
                        prepareAsync()
                        //聊天暂停播放
                        ReplayFloatingBridgeHolder.bridge?.setMute(true)
                    }
                } catch (e: Exception) {
                    Log.e("TikuChoiceFragment1", "audio source failed", e)
                    stopMusic()
                }
            }
        }
    }

    /**
     * 初始化播放源
     */
    fun initPlayer() {
        // An existing player is reset and released before a new one is made, and all listeners are
        // attached again to the new instance.
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer()
        } else {
            mediaPlayer!!.reset()
            mediaPlayer!!.release()
            mediaPlayer = null
            mediaPlayer = MediaPlayer()
        }
        mediaPlayer!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
        mediaPlayer!!.isLooping = false
        mediaPlayer!!.setOnCompletionListener { completeMusic() }
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener.
        mediaPlayer!!.setOnErrorListener { _, _, _ ->
            stopMusic()
            true
        }
        // The seek bar max is set to the duration in milliseconds, so progress, seekTo and
        // currentPosition all use the same unit.
        mediaPlayer!!.setOnPreparedListener { mp ->
            try {
                isPrepared = true
                requireView().findViewById<TextView>(R.id.tv_time).text =
                    Html.fromHtml("<font color='#008AFF'>" + time(0) + "</font> / " + time(mp.duration))
                requireView().findViewById<SeekBar>(R.id.seek_bar).progress = 0
                requireView().findViewById<SeekBar>(R.id.seek_bar).secondaryProgress = 0
                requireView().findViewById<SeekBar>(R.id.seek_bar).max = mp.duration
                //如果之前用户是点击继续的 我们继续播放
                if (requireView().findViewById<CheckBox>(R.id.chb_audio)?.isChecked == true) {
                    //开始播放
                    startOrPause()
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * 暂停播放
     * */
    fun musicStop() {
        // Pauses but keeps the player prepared, so a later startOrPause resumes from the same
        // position.
        cancelTask()
        requireView().findViewById<CheckBox>(R.id.chb_audio)?.isChecked = false
        if (mediaPlayer != null) {
            if (mediaPlayer!!.isPlaying) {
                mediaPlayer?.pause()
            }
        }
    }

    /**
     * reset returns the player to idle and isPrepared becomes false, so the next tap fetches the
     * source again; exceptions from stop in a wrong state or a missing view are swallowed.
     */
    fun stopMusic() {
        try {
            isPrepared = false
            cancelTask()
            requireView().findViewById<CheckBox>(R.id.chb_audio).isChecked = false
            if (mediaPlayer != null) {
                mediaPlayer!!.stop()
                mediaPlayer!!.reset() //可重新准备
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 播放完成
     * */
    fun completeMusic() {
        // Rewinds to the start and pauses; the player stays prepared, so the next tap plays from
        // the beginning.
        cancelTask()
        requireView().findViewById<CheckBox>(R.id.chb_audio)?.isChecked = false
        if (mediaPlayer != null) {
            mediaPlayer!!.seekTo(0)
            mediaPlayer!!.pause()
        }
    }


    /**
     * Only here is the player released; onDestroyView just pauses it.
     */
    override fun onDestroy() {
        cancelTask()
        mediaPlayer?.release()
        mediaPlayer = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        musicStop()
        super.onDestroyView()
    }


    fun jumpIndex(pos: Int) {
        // Changing currentItem triggers onPageSelected, which updates answerIndex, qSort and
        // questionKey.
        requireView().findViewById<ViewPager>(R.id.vp_choice)?.run { currentItem = pos }
    }


    /*
    下一页
    * */
    private fun goNext() {
        // On the last page the move to the next item is handed off via EventBus; otherwise the
        // next page is shown. This relies on answerIndex matching currentItem.
        if (requireView().findViewById<ViewPager>(R.id.vp_choice).currentItem == fragmentList.size - 1) {
            EventBus.getDefault().post(EventMsg2("下一个", ""))
        } else {
            answerIndex++
            requireView().findViewById<ViewPager>(R.id.vp_choice).currentItem = answerIndex
        }
    }

    /* EventBus*/
    override fun onStart() {
        super.onStart()
        // The check stops a second registration if onStart runs while already registered.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * POSTING runs the handler on the poster's thread, and goNext touches views, so this event
     * must be posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2) {
        when (msg.action) {
            /*点击下一个 */
            "下一个Fragment$key" -> {
                goNext()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun updateTheme(msg: String) {
        if (msg == "跟新TiKuTheme") {
            changeTheme()
        }else if (msg == "跟新TiKuSize"){
            changeThemeSize()
        }
    }

    private fun changeTheme(){
        val nsv = requireView().findViewById<NestedScrollView>(R.id.nsv)
        val tvContent = requireView().findViewById<TextView>(R.id.tv_content)
        val ctlAudio = requireView().findViewById<ConstraintLayout>(R.id.ctl_audio)
        val seekBar = requireView().findViewById<SeekBar>(R.id.seek_bar)
        val tvTime = requireView().findViewById<TextView>(R.id.tv_time)
        // ThemeColor defaults to 1; values other than 1, 2 and 3 leave the views unchanged.
        when(SPUtils.getInstance().getInt("ThemeColor", 1)){
            1 -> {
                nsv.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
                requireView().findViewById<ImageView>(R.id.img_touch).setImageResource(R.mipmap.img_touch)
                tvContent.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_222))
                ctlAudio.setBackgroundResource(R.drawable.shape_25_f5f5f9_fff)
                seekBar.progressDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.shape_audio_progress)
                tvTime.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_222))
            }
            2 -> {
                nsv.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_c5dac0))
                requireView().findViewById<ImageView>(R.id.img_touch).setImageResource(R.mipmap.img_touch2)
                tvContent.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_222))
                ctlAudio.setBackgroundResource(R.drawable.shape_25_f5f5f9_fff)
                seekBar.progressDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.shape_audio_progress)
                tvTime.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_222))
            }
            3 -> {
                nsv.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_0c0e13))
                requireView().findViewById<ImageView>(R.id.img_touch).setImageResource(R.mipmap.img_touch3)
                tvContent.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_6d6e71))
                ctlAudio.setBackgroundResource(R.drawable.shape_25_6d6e71_16171a)
                seekBar.progressDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.shape_audio_progress_1)
                tvTime.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_6d6e71))
            }
        }
    }

    private fun changeThemeSize(){
        requireView().findViewById<TextView>(R.id.tv_content).textSize = textSize[SPUtils.getInstance().getInt("ThemeSize", 1)-1]
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }


    // 设置键盘监听
    private fun setupKeyboardListener() {
        // The keyboard counts as shown when the hidden part of the window exceeds 15% of the root
        // height, e.g. root 2000 with a visible frame of 1200 gives 800 > 300. An event is posted
        // on every layout pass, not only when the state changes, and the !! throws if the activity
        // has no csl13 view.
        rootView1 = requireActivity().findViewById(R.id.csl13)
        keyboardListener = ViewTreeObserver.OnGlobalLayoutListener {
            val rect = Rect()
            rootView1!!.getWindowVisibleDisplayFrame(rect)
            val screenHeight = rootView1!!.rootView.height
            val keyboardHeight = screenHeight - (rect.bottom - rect.top)
            if (keyboardHeight > screenHeight * 0.15) {
                Log.d("MyFragment", "键盘显示了（当前Fragment监听）")
                EventBus.getDefault().post("键盘显示TikuExamActivity1")
            } else {
                Log.d("MyFragment", "键盘隐藏了（当前Fragment监听）")
                EventBus.getDefault().post("键盘隐藏TikuExamActivity1")
            }
        }
        rootView1!!.viewTreeObserver.addOnGlobalLayoutListener(keyboardListener)
    }

    // 移除键盘监听
    private fun removeKeyboardListener() {
        // Removes the listener only if setupKeyboardListener has run and stored both the view and
        // the listener.
        if (rootView1 != null && keyboardListener != null) {
            rootView1!!.viewTreeObserver.removeOnGlobalLayoutListener(keyboardListener)
        }
    }

}
