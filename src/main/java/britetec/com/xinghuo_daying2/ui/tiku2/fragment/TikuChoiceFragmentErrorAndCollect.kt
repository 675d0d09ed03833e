/*
 * Shows one cached exercise item in the error-and-collect review screen: a question stem with
 * optional audio, and a ViewPager with one child page per sub-question. initData reads the item as
 * JSON from MMKV under "TikuChoiceFragment" plus the key argument. It stores each sub-question
 * under "TikuChoiceItemFragment" plus its questionKey and creates one child fragment per
 * sub-question. The page listener, goNext and jumpIndex keep answerIndex, qSort and questionKey in
 * step with the visible page. A MediaPlayer plays the stem audio, and theme and text size follow
 * SPUtils values that are reapplied on EventBus messages while the fragment is started.
 */
package britetec.com.xinghuo_daying2.ui.tiku2.fragment

import android.annotation.SuppressLint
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
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.SPUtils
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
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.support.v4.onPageChangeListener
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailPresenter
import britetec.com.xinghuo_daying2.ui.tiku2.TikuExamErrorAndCollectActivity1
import britetec.com.xinghuo_daying2.ui.tiku2.TikuPagerV4Adapter

class TikuChoiceFragmentErrorAndCollect : LifeV4Fragment<ExerciseDetailPresenter>() {
    override fun getPresenter(): ExerciseDetailPresenter =
        ExerciseDetailPresenter(this)

    override fun getLayoutResId(): Int {
        return R.layout.fragment_tiku_choice_1
    }

    /**
     * Font sizes in sp, indexed by the stored ThemeSize minus one, so ThemeSize 1, 2 and 3 map to
     * 13, 15 and 17.
     */
    private val textSize=ArrayList<Float>().apply {
        add(13f)
        add(15f)
        add(17f)
    }
    var itemData: ExerciseFrameItem? = null
    /**
     * Read once, on first use; removeCollect and removeError only act when this host is a
     * TikuExamErrorAndCollectActivity1.
     */
    private val parentActivity by lazy {
        activity
    }
    /**
     * Child pages for the ViewPager, filled once in initData; removeError can shrink it, and page
     * positions index into it.
     */
    internal val fragmentList = ArrayList<BaseV4Fragment>()
    var groupName: String = ""//题组名称，页面上显示的序号
    var qIndex: Int = 0//题组列表中的全局序号0
    var qSort: String = ""//题组中的索引
    var questionKey: String = ""//题目key
    /**
     * Set by onPageSelected and advanced directly by goNext.
     */
    var answerIndex: Int = 0//当前答题位置

    /**
     * Filled from itemData in initData, then read and written through collection.
     */
    private var isCollected: String="" //是否被收藏

    private val stateFlag by lazy {
        arguments?.getString(STATE_FLAG)?:""
    }
    private val key by lazy {
        arguments?.getString(KEY)?:""
    }

    var collection:String
        set(isCollected) {
            this.isCollected=isCollected
        }
        get() = isCollected

    override fun configView(view: View?) {
        super.configView(view)
        // Starts as an estimate, the activity height minus 140dp; every global layout pass then
        // replaces it with the measured view height. It sets the lower bound for dragging the
        // handle in handleEvent.
        height = DeviceUtil.getFullActivityHeight(requireActivity()) - DeviceUtil.dp2px(requireActivity(), 140f).toInt()
        view?.viewTreeObserver?.addOnGlobalLayoutListener {
            height = view.height
        }
        changeTheme()
        changeThemeSize()
    }

    override fun initData() {
        val gson = GsonBuilder().disableHtmlEscaping().create()
        // The item JSON must already be stored under this key; if the entry is missing, fromJson
        // gives null and the !! below throws.
        itemData = gson.fromJson(MmkvUtils.getInstance().get_common("TikuChoiceFragment$key"), ExerciseFrameItem::class.java)
        itemData!!.let {
            isCollected=it.isCollected().toString()
            // With no resourceKey the audio strip is hidden; otherwise the player is created and
            // its URL is fetched at once.
            if (it.questionInfo?.resourceKey.isNullOrEmpty()) {
                requireView().findViewById<ConstraintLayout>(R.id.ctl_audio).visibility=View.GONE
            } else {
                initPlayer()
                getResourceInfo(it.questionInfo?.resourceKey!!)
                requireView().findViewById<ConstraintLayout>(R.id.ctl_audio).visibility=View.VISIBLE
            }
            requireView().findViewById<TextView>(R.id.tv_content).text=Html.fromHtml(it.questionInfo?.stem)
            // Types "1" and "56" are single questions: questionInfo itself becomes the only page,
            // at position "1" of "1". Other types treat questionInfo.item as the list of
            // sub-questions.
            if (it.questionType == "1"||it.questionType=="56") {
                it.questionInfo?.let { item ->
                    qSort = item.sort
                    questionKey = item.questionKey
                    MmkvUtils.getInstance().set_common("TikuChoiceItemFragment${item.questionKey}", gson.toJson(item))
                    fragmentList.add(TikuChoiceItemFragmentErrorAndCollect.newInstance("1", "1", stateFlag, item.questionKey))
                }
            } else {
                var index = 0
                // The cast throws if item is null or not an ArrayList. Gson leaves the elements
                // untyped, so each one is turned back into JSON and parsed as QuestionInfo.
                val list = it.questionInfo?.item as ArrayList<*>
                list.forEach { item ->
                    index++
                    val info=gson.fromJson(gson.toJson(item),QuestionInfo::class.java)
                    // The first sub-question seeds qSort and questionKey, so they are valid before
                    // any page is selected. For example, three sub-questions give pages "1"/"3",
                    // "2"/"3" and "3"/"3".
                    if (index == 1) {
                        qSort = info.sort
                        questionKey = info.questionKey
                    }
                    // Each child fragment reads its question back from this key by questionKey.
                    MmkvUtils.getInstance().set_common("TikuChoiceItemFragment${info.questionKey}", gson.toJson(info))
                    fragmentList.add(TikuChoiceItemFragmentErrorAndCollect.newInstance(index.toString(), list.size.toString(), stateFlag, info.questionKey))
                }
            }
        }
        val adapter = TikuPagerV4Adapter(childFragmentManager, fragmentList)
        requireView().findViewById<ViewPager>(R.id.vp_choice).apply {
            adapter.clear(this)
            // A limit equal to the page count keeps every child page alive, so moving between
            // pages does not recreate them.
            offscreenPageLimit = fragmentList.size
        }.setAdapter(adapter)
    }

    override fun handleEvent() {
        // On ACTION_DOWN the drag handle records rawY, and each ACTION_MOVE shifts its topMargin
        // by the change. Returning true consumes every touch on the handle.
        requireView().findViewById<ImageView>(R.id.img_touch).setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    startY = event.rawY
                }
                MotionEvent.ACTION_MOVE -> {
                    val endY = event.rawY
                    val distance = endY - startY
                    var layoutParams = requireView().findViewById<ImageView>(R.id.img_touch).layoutParams
                    layoutParams = (layoutParams as ConstraintLayout.LayoutParams)
                    // A move is applied only if the new margin stays above 0 and below height
                    // minus 160dp. For example, with height 1800 px at density 3 (480 px), the
                    // margin must stay between 0 and 1320. startY advances only on applied moves,
                    // so rejected distance builds up.
                    if ((layoutParams.topMargin + distance).toInt() > 0 && height - DeviceUtil.dp2px(requireActivity(), 160f).toInt() > layoutParams.topMargin + distance) {
                        layoutParams.topMargin = (layoutParams.topMargin + distance).toInt()
                        requireView().findViewById<ImageView>(R.id.img_touch).layoutParams = layoutParams
                        startY = endY
                    }
                }
            }
            true
        }
        requireView().findViewById<ViewPager>(R.id.vp_choice).onPageChangeListener {
            onPageSelected {
                // Copies the child's qSort and questionKey, so the parent's fields describe the
                // visible page.
                answerIndex = it
                fragmentList[it].let { item ->
                    if (item is TikuChoiceItemFragmentErrorAndCollect) {
                        qSort = item.qSort
                        questionKey = item.questionKey
                    }
                }
            }
        }
        requireView().findViewById<SeekBar>(R.id.seek_bar).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only user drags seek. The timer sets progress in code, so fromUser is false and
                // those updates do not feed back into seekTo.
                if (fromUser) {
                    seekTo(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
        // A CheckBox toggles its own checked state before this runs. A tap made before the audio
        // is prepared therefore stays checked, and onPrepared then starts playback.
        requireView().findViewById<CheckBox>(R.id.chb_audio).setOnClickListener {
            startOrPause()
        }
    }

    private var startY = 0f
    private var height = 0

    var mediaPlayer: MediaPlayer? = null
    /**
     * True from onPrepared until stopMusic. seekTo and startOrPause do nothing to the player while
     * it is false.
     */
    private var isPrepared = false
    private var timer: Timer? = null

    private var isPlaying = false


    /**
     * Takes milliseconds. The position label is updated before seeking; calls made before the
     * player is prepared are ignored.
     */
    fun seekTo(time: Int) {
        if (isPrepared && mediaPlayer != null) {
            requireView().findViewById<TextView>(R.id.tv_time).text = Html.fromHtml("<font color='#008AFF'>${this.time(time)}</font> / ${this.time(mediaPlayer!!.duration)}")
            mediaPlayer!!.seekTo(time)
        }
    }


    /**
     * Has three cases. Prepared and paused: start the progress timer, check the box, play and mute
     * the floating replay bridge. Prepared and playing: stop the timer and pause. Not prepared,
     * for example after an error reset: fetch the audio again.
     */
    fun startOrPause() {
        if (isPrepared && mediaPlayer != null && !mediaPlayer!!.isPlaying) {
            initTask()
            requireView().findViewById<CheckBox>(R.id.chb_audio).isChecked = true
            mediaPlayer?.start()
            ReplayFloatingBridgeHolder.bridge?.setMute(true)
        } else if (isPrepared && mediaPlayer != null && mediaPlayer!!.isPlaying){
            cancelTask()
            requireView().findViewById<CheckBox>(R.id.chb_audio).isChecked = false
            mediaPlayer?.pause()
        }else if(!isPrepared){
            itemData?.let {
                it.questionInfo?.let { info ->
                    getResourceInfo(info.resourceKey ?: "")
                }
            }
        }
    }




    /**
     * cancelTask runs first, so only one timer runs at a time. Timer(true) runs on a daemon
     * thread; the first tick comes after 1000 ms, then every 500 ms. View updates are posted to
     * the UI thread, and any exception there is swallowed.
     */
    private fun initTask() {
        cancelTask()
        timer = Timer(true)
        timer?.schedule(object : TimerTask() {
            @SuppressLint("SetTextI18n")
            override fun run() {
                requireActivity().runOnUiThread {
                    try {
                        if (mediaPlayer!!.isPlaying) {
                            val currentPosition = mediaPlayer!!.currentPosition
                            requireView().findViewById<SeekBar>(R.id.seek_bar).progress = currentPosition
                            requireView().findViewById<TextView>(R.id.tv_time).text = Html.fromHtml("<font color='#008AFF'>${time(currentPosition)}</font> / ${time(mediaPlayer!!.duration)}")
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }, 1000, 500)
    }

    /**
     * Does nothing when no timer exists. Nulling the field lets initTask create a fresh Timer,
     * since a cancelled Timer cannot be scheduled again.
     */
    fun cancelTask() {
        timer?.run {
            cancel()
            timer = null
        }
    }

    /**
     * Converts milliseconds to mm:ss, rounding down. For example, 125400 ms gives temp 125, which
     * is "02:05". Minutes do not wrap at 60, so 3700000 ms shows "61:40".
     */
    internal fun time(time: Int): String {
        val temp = time / 1000
        val second = temp % 60
        val minute = temp / 60
        return "${if (minute < 10) "0$minute" else "$minute"}:${if (second < 10) "0$second" else "$second"}"
    }

    /**
     * Acts only while not prepared. initPlayer replaces any current player, then the presenter is
     * asked with type "3", and the callback sets the URL and starts an asynchronous prepare.
     */
    fun getResourceInfo(key: String) {
        if (!isPrepared) {
            initPlayer()
            // isPrepared stays false until onPrepared fires, so repeated taps before that each
            // start a new fetch. Only the fetch for the current player sets its source.
            val player = mediaPlayer
            presenter.getResourceInfo(key, "3") {
                if (player != null && player === mediaPlayer) {
                    mediaPlayer!!.setDataSource(it.url)
                    mediaPlayer!!.prepareAsync()
                    ReplayFloatingBridgeHolder.bridge?.setMute(true)
                }
            }
        }
    }


    /**
     * Any existing player is reset and released before a new one is made, so the old player's
     * listeners no longer fire.
     */
    internal fun initPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer()
        } else {
            mediaPlayer!!.reset()
            mediaPlayer!!.release()
            mediaPlayer = null
            mediaPlayer = MediaPlayer()
        }
        mediaPlayer!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
        mediaPlayer!!.setLooping(false)
        mediaPlayer!!.setOnCompletionListener { completeMusic() }
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener. stopMusic returns the player to idle.
        mediaPlayer!!.setOnErrorListener { _, _, _ ->
            stopMusic()
            true
        }
        // Sets max to the duration in milliseconds, so seek bar progress equals playback position.
        // If the box is already checked, playback starts at once.
        mediaPlayer!!.setOnPreparedListener { mp ->
            try {
                isPrepared = true
                requireView().findViewById<TextView>(R.id.tv_time).text = Html.fromHtml("<font color='#008AFF'>00:00</font> / ${time(mp.duration)}")
                requireView().findViewById<SeekBar>(R.id.seek_bar).progress = 0
                requireView().findViewById<SeekBar>(R.id.seek_bar).secondaryProgress = 0
                requireView().findViewById<SeekBar>(R.id.seek_bar).max = mp.duration
                if (requireView().findViewById<CheckBox>(R.id.chb_audio) != null
                    && requireView().findViewById<CheckBox>(R.id.chb_audio).isChecked
                ) {
                    startOrPause()
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Only pauses and keeps isPrepared, so playback can resume from the same position.
     */
    fun musicStop() {
        cancelTask()
        requireView().findViewById<CheckBox>(R.id.chb_audio).isChecked = false
        if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
            mediaPlayer!!.pause()
        }
    }

    /**
     * Used on player errors. stop and reset put the player in the idle state, and clearing
     * isPrepared makes the next startOrPause fetch the audio again.
     */
    fun stopMusic() {
        try {
            isPrepared = false
            cancelTask()
            requireView().findViewById<CheckBox>(R.id.chb_audio).isChecked = false
            if (mediaPlayer != null) {
                mediaPlayer!!.stop()
                mediaPlayer!!.reset()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Rewinds to 0 and pauses, still prepared, so the next start plays from the beginning.
     */
    fun completeMusic() {
        cancelTask()
        requireView().findViewById<CheckBox>(R.id.chb_audio).isChecked = false
        if (mediaPlayer != null) {
            mediaPlayer!!.seekTo(0)
            mediaPlayer!!.pause()
        }
    }

    /**
     * The timer is cancelled before release, so no later tick reads the released player.
     */
    override fun onDestroy() {
        cancelTask()
        mediaPlayer?.release()
        mediaPlayer = null
        super.onDestroy()
    }

    /**
     * Pauses the audio when the view goes away; the player itself is kept until onDestroy.
     */
    override fun onDestroyView() {
        musicStop()
        super.onDestroyView()
    }


    /**
     * Setting currentItem fires onPageSelected, which updates answerIndex, qSort and questionKey.
     */
    fun jumpIndex(pos: Int) {
        requireView().findViewById<ViewPager>(R.id.vp_choice).apply {
            currentItem = pos
        }
    }

    //下一题
    fun goNext() {
        // Does nothing on the last page. Otherwise it increments answerIndex and moves the pager
        // to that index.
        if (requireView().findViewById<ViewPager>(R.id.vp_choice).currentItem != fragmentList.size - 1) {
            requireView().findViewById<ViewPager>(R.id.vp_choice).apply {
                answerIndex++
                currentItem = answerIndex
            }
        }
    }

    //(移出收藏)
    fun removeCollect() {
        // Passes itemData's own questionKey, the key of the whole item, to the host activity.
        parentActivity?.run {
            if (this is TikuExamErrorAndCollectActivity1) {
                itemData?.run {
                    removeCollect(questionKey)
                }
            }
        }
    }

    //（移出错题）
    fun removeError(questionKey: String, questionType: String) {
        // The activity gets a callback that receives cb. It scans the pages backward, removes the
        // first child whose questionKey matches and refreshes the adapter. When no pages are left,
        // it calls cb with itemData's questionKey, so the activity can drop the whole item.
        parentActivity?.run {
            if (this is TikuExamErrorAndCollectActivity1) {
                removeError(questionKey, "1",questionType) { cb->
                    var index = fragmentList.size - 1
                    while (index >= 0) {
                        val item = fragmentList[index]
                        if (item is TikuChoiceItemFragmentErrorAndCollect && item.questionKey == questionKey) {
                            fragmentList.removeAt(index)
                            requireView().findViewById<ViewPager>(R.id.vp_choice).adapter?.notifyDataSetChanged()
                            break
                        }
                        index--
                    }
                    if (fragmentList.size == 0) {
                        itemData?.let {
                            cb(it.questionKey)
                        }
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The check prevents registering twice. Unregistering in onStop means messages posted
        // while the fragment is stopped are not received.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * POSTING runs the handler on the poster's thread. Because it changes views, posts must come
     * from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun updateTheme(msg: String) {
        // Only these two exact strings have an effect; any other String event is ignored.
        if (msg == "跟新TiKuTheme") {
            changeTheme()
        } else if (msg == "跟新TiKuSize") {
            changeThemeSize()
        }
    }

    private fun changeTheme() {
        val nsv=requireView().findViewById<NestedScrollView>(R.id.nsv)
        val tv_content = requireView().findViewById<TextView>(R.id.tv_content)
        val ctl_audio = requireView().findViewById<ConstraintLayout>(R.id.ctl_audio)
        val seek_bar=requireView().findViewById<SeekBar>(R.id.seek_bar)
        val tv_time=requireView().findViewById<TextView>(R.id.tv_time)
        // Defaults to 1. Values 1 and 2 use dark text and differ only in background and handle
        // image, 3 uses the dark palette, and any other value leaves the views unchanged.
        when (SPUtils.getInstance().getInt("ThemeColor", 1)) {
            1 -> {
                nsv.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
                requireView().findViewById<ImageView>(R.id.img_touch).setImageResource(R.mipmap.img_touch)
                tv_content?.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_222))
                ctl_audio?.setBackgroundResource(R.drawable.shape_25_f5f5f9_fff)
                seek_bar?.progressDrawable= ContextCompat.getDrawable(requireContext(), R.drawable.shape_audio_progress)
                tv_time?.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_222))
            }
            2 -> {
                nsv.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_c5dac0))
                requireView().findViewById<ImageView>(R.id.img_touch).setImageResource(R.mipmap.img_touch2)
                tv_content?.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_222))
                ctl_audio?.setBackgroundResource(R.drawable.shape_25_f5f5f9_fff)
                seek_bar?.progressDrawable= ContextCompat.getDrawable(requireContext(), R.drawable.shape_audio_progress)
                tv_time?.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_222))
            }
            3 -> {
                nsv.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_0c0e13))
                requireView().findViewById<ImageView>(R.id.img_touch).setImageResource(R.mipmap.img_touch3)
                tv_content.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_6d6e71))
                ctl_audio?.setBackgroundResource(R.drawable.shape_25_6d6e71_16171a)
                seek_bar?.progressDrawable= ContextCompat.getDrawable(requireContext(), R.drawable.shape_audio_progress_1)
                tv_time?.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_6d6e71))
            }
        }
    }

    private fun changeThemeSize(){
        val tv_content = requireView().findViewById<TextView>(R.id.tv_content)
        // Defaults to ThemeSize 1, which is 13sp.
        tv_content?.textSize=textSize[SPUtils.getInstance().getInt("ThemeSize", 1)-1]
    }
    companion object {
        private const val ITEM = "item"
        private const val KEY = "key"
        private const val STATE_FLAG = "stateFlag"

        /**
         * @param stateFlag 答题状态标识
         * @param key 题目数据的缓存键
         */
        @JvmStatic
        fun newInstance(stateFlag: String,  key: String): TikuChoiceFragmentErrorAndCollect {
            // The stored arguments are read lazily through stateFlag and key; key selects the
            // cached item JSON read in initData.
            return TikuChoiceFragmentErrorAndCollect().apply {
                arguments = Bundle().apply {
                    putString(STATE_FLAG, stateFlag)
                    putString(KEY, key)
                }
            }
        }
    }
}
