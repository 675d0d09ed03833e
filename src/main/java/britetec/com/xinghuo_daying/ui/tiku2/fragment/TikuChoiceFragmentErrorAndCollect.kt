/*
 * Shows one question group from the tiku error and collection screens: the stem, optional audio,
 * and one paged child fragment per sub-question. initData reads the group as JSON from MMKV under
 * "TikuChoiceFragment" plus key. It writes each sub-question back under its own questionKey and
 * builds the child pages from those keys. Audio is fetched through the presenter, prepared
 * asynchronously, and driven by play/pause, the seek bar and a Timer that refreshes progress. The
 * parent activity steers paging and removal through goNext, jumpIndex, removeCollect and
 * removeError, and EventBus strings trigger theme or text-size refreshes.
 */
package britetec.com.xinghuo_daying.ui.tiku2.fragment

import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.text.Html
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity

import com.blankj.utilcode.util.SPUtils
import com.example.libxhnet.oldapi.bean.ExerciseFrameItem
import com.example.libxhnet.oldapi.bean.QuestionInfo
import com.pelvivel.libutils.app.MyLogUtil
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.GsonBuilder
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import java.util.Timer
import java.util.TimerTask

import kotlinx.android.synthetic.main.fragment_tiku_choice_1.*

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

class  TikuChoiceFragmentErrorAndCollect : LifeV4Fragment<ExerciseDetailPresenter>() {

    companion object {
        @JvmStatic
        fun newInstance(stateFlag: String,key: String) = TikuChoiceFragmentErrorAndCollect().apply {
            arguments = Bundle().apply {
                putString(STATE_FLAG, stateFlag)
                putString(KEY, key)
            }
        }

        private const val STATE_FLAG = "stateFlag"
        private const val KEY = "key"

        private const val ITEM = "item"

    }
    /**
     * Resolved once, on first access, and reused after that.
     */
    private val parentActivity: FragmentActivity? by lazy {
        activity
    }


    /**
     * Set by initData; removeCollect and removeError act only while it is non-null.
     */
    var itemData: ExerciseFrameItem? = null

    private val fragmentList = arrayListOf<BaseV4Fragment>()

    /**
     * Falls back to an empty string when the argument is absent.
     */
    private val stateFlag: String by lazy { arguments?.getString(STATE_FLAG)?:"" }

    private val key: String by lazy {
        arguments?.getString(KEY)?:""
    }

    var qIndex = 0

    var groupName = ""

    /**
     * qSort and questionKey describe the sub-question on the current page. initData seeds them
     * from the first item and onPageSelected updates them.
     */
    var qSort = ""

    var questionKey = ""

    /**
     * Mirrors the ViewPager position; goNext increments it before moving the pager.
     */
    var answerIndex = 0

    /**
     * Indexed by the stored ThemeSize minus one, so size 1 gives 13f and size 3 gives 17f.
     */
    private val textSize = mutableListOf(13f, 15f, 17f)

    private var timer: Timer? = null

    private var mediaPlayer: MediaPlayer? = null

    /**
     * True only between onPrepared and an error or onDestroy; playAndPause refuses to play while
     * it is false.
     */
    private var isPerpared = false

    /**
     * Records whether audio was playing when a seek-bar drag began, so the release handler can
     * restore that state.
     */
    private var isPlaying = false

    fun getCollection(): String {
        return isCollected
    }

    fun setCollection(isCollected: String) {
        this.isCollected = isCollected
    }

    private var isfirst = false

    override fun getPresenter() = ExerciseDetailPresenter(this)

    override fun getLayoutResId(): Int {
       return R.layout.fragment_tiku_choice_1
    }

    private var isCollected = ""

    private var height = 0

    private var startY = 0f

    /**
     * height starts as an estimate (activity height minus 140dp) and is replaced by the real view
     * height after each layout pass; the drag handler uses it as its lower bound. A selected play
     * button means the paused look.
     */
    override fun configView(view: View?) {
        super.configView(view)
        height = DeviceUtil.getFullActivityHeight(requireActivity()) - DeviceUtil.dp2px(requireActivity(),140f).toInt()
        view?.viewTreeObserver?.addOnGlobalLayoutListener{
            height = view?.height ?: 0
        }
        img_play_pause.isSelected = true
        changeTheme()
        changeThemeSize()
    }

    override fun initData() {
        val gson = GsonBuilder().disableHtmlEscaping().create()

        val item = gson.fromJson<ExerciseFrameItem>(MmkvUtils.getInstance().get_common("TikuChoiceFragment$key"), ExerciseFrameItem::class.java)
        itemData = item

        // Requires the MMKV entry to exist and parse; isCollected is kept as text for
        // getCollection.
        isCollected = item!!.isCollected.toString()

        // initPlayer runs before getResourceInfo so the player exists when the URL callback
        // arrives.
        if (item.questionInfo?.resourceKey.isNullOrEmpty()){
            ctl_audio.visibility = View.GONE
        }else{
            initPlayer()
            getResourceInfo(item.questionInfo?.resourceKey!!)
            ctl_audio.visibility = View.VISIBLE
        }

        tv_content.text = Html.fromHtml(item.questionInfo?.stem)

        // Elements are untyped, so each one is serialized back to JSON and parsed as QuestionInfo.
        val list = item.questionInfo?.item as ArrayList<*>

        list.forEachIndexed { index, any ->
            val itemChoiceEntity = gson.fromJson(gson.toJson(any), QuestionInfo::class.java)

            if (index==0) {
                qSort = itemChoiceEntity.sort
                questionKey = itemChoiceEntity.questionKey
            }

            // The child fragment reads its sub-question back from MMKV using this questionKey.
            MmkvUtils.getInstance().set_common("TikuChoiceItemFragment${itemChoiceEntity.questionKey}", gson.toJson(itemChoiceEntity))
            // Passes a 1-based position and the total, e.g. "2" and "5" for the second of five.
            fragmentList.add(TikuChoiceItemFragmentErrorAndCollect.newInstance("${index + 1}", "${list.size}",stateFlag,itemChoiceEntity.questionKey))
        }

        val adapter = TikuPagerV4Adapter(childFragmentManager, fragmentList)
        adapter.clear(vp_choice)
        // A limit equal to the page count keeps every child page alive, so none is rebuilt while
        // paging.
        vp_choice.offscreenPageLimit = fragmentList.size
        vp_choice.adapter = adapter
    }

    override fun handleEvent() {
        // DOWN records rawY, and each MOVE adds the vertical delta to the handle's topMargin.
        // startY advances only when the new margin is accepted. Example: height 1500px and 160dp
        // equal to 480px allow margins 1 through 1019. Returning true consumes the whole gesture.
        img_touch.setOnTouchListener { view, motionEvent ->
            when(motionEvent.action){
                MotionEvent.ACTION_DOWN -> {
                    startY = motionEvent.rawY
                }
                MotionEvent.ACTION_MOVE -> {
                    val endY = motionEvent.rawY

                    val changeY = endY - startY

                    val params = img_touch.layoutParams as ConstraintLayout.LayoutParams

                    val new = (params.topMargin + changeY).toInt()

                    // keep the drag handle between the top and 160dp above the bottom
                    if (new > 0 && height - DeviceUtil.dp2px(requireActivity(),160f).toInt() > new){
                            params.topMargin = new
                            img_touch.layoutParams = params
                            startY = endY
                    }
                }

            }
            true
        }

        vp_choice.onPageChangeListener {
            // Keeps answerIndex, qSort and questionKey in step with the visible sub-question. This
            // also covers jumpIndex and goNext.
            onPageSelected {
                answerIndex = it
                val fragment = fragmentList[answerIndex]
                if (fragment is TikuChoiceItemFragmentErrorAndCollect) {
                    qSort = fragment.qSort
                    questionKey = fragment.questionKey
                }
            }
        }

        seek_bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {
                // Progress is in milliseconds, because onPrepared sets max to the duration.
                tv_current_time.text = time(progress)
            }

            // Playback pauses during a drag so the timer does not overwrite the thumb position.
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                isPlaying = mediaPlayer!!.isPlaying
                mediaPlayer?.pause()
            }

            // Seeks to the released position, then resumes only if audio was playing when the drag
            // started.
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
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
        }


    }

    /**
     * Toggles playback and starts or cancels the progress timer to match. Before preparation
     * finishes it only shows a toast.
     */
    private fun playAndPause(){
        if (isPerpared) {
            if (mediaPlayer?.isPlaying == true){
                mediaPlayer?.pause()
                cancelTask()
                img_play_pause.isSelected = true
            }else{
                mediaPlayer?.start()
                initTask()
                img_play_pause.isSelected = false
            }
        } else {
            Toast.makeText(context, "正在加载，请稍等", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Called from onPause; it pauses only if audio is prepared and playing.
     */
    fun musicStop(){
        if (isPerpared) {
            if (mediaPlayer != null && mediaPlayer?.isPlaying == true){
                mediaPlayer?.pause()
                cancelTask()
                img_play_pause.isSelected = true
            }
        }
    }

    /**
     * Runs on completion: it stops the timer, rewinds to 0 and shows the paused state, so the next
     * play starts from the beginning.
     */
    fun completeMusic(){
        cancelTask()
        mediaPlayer?.apply {
            seekTo(0)
            pause()
            img_play_pause.isSelected = true
        }
    }

    /**
     * The presenter callback supplies the URL. prepareAsync returns at once, and onPrepared fires
     * later.
     */
    private fun getResourceInfo(resourceKey: String){
        presenter.getResourceInfo(resourceKey,"3") {
            MyLogUtil.e("sdadwadadwdawd",it.url)
            mediaPlayer?.setDataSource(it.url)
            mediaPlayer?.prepareAsync()
        }
    }

    /**
     * Any existing player is stopped and released before a new one is created, so only one player
     * is held.
     */
    private fun initPlayer(){
        if (mediaPlayer==null){
            mediaPlayer = MediaPlayer()
        }else{
            MyLogUtil.e("sdadwadadwdawd",mediaPlayer!!.isPlaying.toString())
            mediaPlayer!!.stop()
            mediaPlayer!!.release()
            mediaPlayer = null
            mediaPlayer = MediaPlayer()
        }
        mediaPlayer!!.apply {
            setAudioStreamType(AudioManager.STREAM_MUSIC)
            isLooping = false

            setOnCompletionListener {
                completeMusic()
            }

            // reset returns the player to idle and clears isPerpared. Returning true marks the
            // error handled, so MediaPlayer does not also call the completion listener.
            setOnErrorListener { mp, _, _ ->
                mp.stop()
                mp.reset()
                isPerpared = false
                cancelTask()
                true
            }

            // Sizes the seek bar to the track duration in milliseconds and shows it. Views are
            // null-checked because this can fire after the layout is gone.
            setOnPreparedListener {
                isPerpared = true
                tv_current_time?.text = "00:00"
                tv_total_time?.text = time(it.duration)
                seek_bar?.progress = 0
                seek_bar?.secondaryProgress = 0
                seek_bar?.max = it.duration
            }
        }
    }

    /**
     * Formats milliseconds as mm:ss with two-digit padding, e.g. 125000 → 125s → "02:05". Minutes
     * are not capped at 59.
     */
    private fun time(time: Long): String {
        val minuteTime = time / 1000
        val second = minuteTime % 60
        val minute = minuteTime / 60
        return "${if (minute < 10) {
            "0$minute"
        } else {
            "$minute"
        }}:${if (second < 10) {
            "0$second"
        } else {
            "$second"
        }}"
    }

    /**
     * Int overload with the same arithmetic, used for MediaPlayer positions and seek-bar progress.
     */
    private fun time(time: Int): String {
        val minuteTime = time / 1000
        val second = minuteTime % 60
        val minute = minuteTime / 60
        return "${if (minute < 10) {
            "0$minute"
        } else {
            "$minute"
        }}:${if (second < 10) {
            "0$second"
        } else {
            "$second"
        }}"
    }

    /**
     * A new daemon Timer is made on each start, because a cancelled Timer cannot be rescheduled.
     * It ticks first after 1s, then every 500ms, and posts each update to the UI thread.
     */
    private fun initTask(){
        timer = Timer(true)
        timer?.schedule(object : TimerTask() {
            override fun run() {
                requireActivity().runOnUiThread {
                    try {
                        // Updates only while playing, so a paused player leaves the seek bar where
                        // the user put it.
                        if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
                            val searchTime = mediaPlayer?.currentPosition ?: 0
                            seek_bar.progress = searchTime
                            tv_current_time.text = time(searchTime)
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

    private fun cancelTask(){
        timer?.cancel()
    }

    /**
     * Setting currentItem fires onPageSelected, which updates answerIndex and the current keys.
     */
    fun jumpIndex(pos: Int){
        vp_choice.currentItem = pos
    }

    /**
     * Does nothing on the last page.
     */
    fun goNext() {
        if (vp_choice.currentItem!= fragmentList.size - 1){
            answerIndex ++
            vp_choice.currentItem = answerIndex
        }
    }

    fun removeCollect(){
        if (parentActivity is TikuExamErrorAndCollectActivity1) {
            // Inside apply, questionKey resolves to the frame item's own key, so the whole group
            // is removed from the collection.
            itemData?.apply {
                (parentActivity as TikuExamErrorAndCollectActivity1).removeCollect(questionKey)
            }
        }
    }

    /**
     * After the parent confirms removal, the method searches from the end for the child page with
     * this questionKey, removes the first match and refreshes the adapter. If no pages remain, the
     * callback gets the group's key so the parent can drop this whole page.
     */
    fun removeError(questionKey: String,questionType: String) {
        if (parentActivity is TikuExamErrorAndCollectActivity1) {
            (parentActivity as TikuExamErrorAndCollectActivity1).removeError(questionKey,"1",questionType) {

                for (i in fragmentList.size - 1 downTo 0) {
                    val fragment = fragmentList[i]
                    if (fragment is TikuChoiceItemFragmentErrorAndCollect) {
                        if (fragment.questionKey == questionKey) {
                            fragmentList.removeAt(i)
                           vp_choice.adapter?.notifyDataSetChanged()
                            break
                        }
                    }

                }
                if (fragmentList.size == 0){
                    itemData?.apply {
                        it.invoke(this.questionKey)
                    }
                }
            }
        }

    }

    /**
     * Registration is guarded against registering twice; onStop unregisters so events are received
     * only while the fragment is started.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroy() {
        cancelTask()
        mediaPlayer?.release()
        mediaPlayer = null
        isPerpared = false
        super.onDestroy()
    }

    /**
     * POSTING delivers on the poster's thread, and both handlers touch views, so events must be
     * posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun updateTheme(msg: String) {

        if (msg == "跟新TiKuTheme") {
            changeTheme()

        } else if (msg == "跟新TiKuSize") {
            changeThemeSize()

        }
    }

    /**
     * Reads ThemeColor with a default of 1: 1 gives a white background and the first handle image,
     * and 2 gives the alternate set. Any other value leaves the views unchanged.
     */
    private fun changeTheme() {
        val scrollView = requireView().findViewById<NestedScrollView>(R.id.nsv)
        val color = SPUtils.getInstance().getInt("ThemeColor", 1)
        when (color) {
            1 -> {
                scrollView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
                img_touch.setImageResource(R.mipmap.img_touch)
            }
            2->{
                scrollView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_c5dac0))
                img_touch.setImageResource(R.mipmap.img_touch2)
            }

        }
    }

    /**
     * ThemeSize defaults to 1 and must be 1 through 3 to index textSize.
     */
    private fun changeThemeSize() {
        val position = SPUtils.getInstance().getInt("ThemeSize", 1)

        requireView().findViewById<TextView>(com.ads.demo.R.id.tv_content).setTextSize(textSize[position - 1])
    }
}
