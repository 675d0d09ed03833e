/*
 * Shows one question group whose JSON is read from MMKV by its key: the group stem goes into
 * tv_content, and each sub-question becomes a child page in vp_choice. Each child's JSON is
 * written back to MMKV under its own question key before the child is created. When the group has
 * a resource key, a MediaPlayer is built, the presenter fetches the audio URL, and the player is
 * prepared asynchronously. After that, a play/pause button, a seek bar and a 500 ms Timer drive
 * playback. EventBus messages move to the next page or reapply theme and text size, and page
 * changes post the current question number.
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

import com.blankj.utilcode.util.SPUtils
import com.example.libxhnet.oldapi.bean.ExerciseFrameItem
import com.example.libxhnet.oldapi.bean.QuestionInfo
import com.pelvivel.libutils.app.MyLogUtil
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.GsonBuilder

import java.util.Timer
import java.util.TimerTask

import kotlinx.android.synthetic.main.fragment_tiku_choice1.*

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
import britetec.com.xinghuo_daying.utlis.DeviceUtil

import tv.danmaku.ijk.media.exo2.IjkExo2MediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer

class TikuChoiceFragment1 : LifeV4Fragment<ExerciseDetailPresenter>() {

    private var mediaPlayer1: IjkExo2MediaPlayer? = null
    private var mediaPlayer2: IjkMediaPlayer? = null
    /**
     * The only player actually driven here; it stays null when the group has no resource key and
     * is released and nulled in onDestroyView.
     */
    var mediaPlayer: MediaPlayer? = null

    /**
     * Zero-based index of the selected page; goNext advances from it.
     */
    var answerIndex = 0

    /**
     * Offset added to the page index to form qSort, so with the default 0 the first page is
     * question "1".
     */
    var qIndex = 0

    private var startY = 0f
    /**
     * Lower limit for dragging img_touch, in pixels.
     */
    private var height = 0

    override fun getPresenter(): ExerciseDetailPresenter {
        return ExerciseDetailPresenter(this)
    }

    override fun getLayoutResId(): Int {
        // State flags "4" and "5" use fragment_tiku_choice1; any other value, including the empty
        // default, uses fragment_tiku_choice2.
        return if (stateFlag == "4" || stateFlag == "5") {
            R.layout.fragment_tiku_choice1
        } else {
            R.layout.fragment_tiku_choice2
        }
    }

    override fun configView(view: View?) {
        super.configView(view)
        // First estimate: full activity height minus 140dp, used until the first layout pass.
        height = DeviceUtil.getFullActivityHeight(requireActivity()) - DeviceUtil.dp2px(requireActivity(), 140f).toInt()
        view?.let {
            val observer = it.viewTreeObserver
            // The listener is never removed, so height follows the root view's height after every
            // layout pass.
            observer?.addOnGlobalLayoutListener { height = it.height }
        }

        // Selected means the paused state; it is set true whenever playback stops and false when
        // it starts.
        img_play_pause.isSelected = true

        changeTheme()
        changeThemeSize()
    }

    var fragmentList = ArrayList<BaseV4Fragment>()


    var groupName = ""
    /**
     * Read once from the arguments; a missing value becomes an empty string.
     */
    private val stateFlag: String by lazy {
        arguments?.getString(STATE_FLAG) ?: ""
    }
    private val key: String by lazy {
        arguments?.getString(KEY) ?: ""
    }
    private val parse: String by lazy {
        arguments?.getString(PARSE) ?: ""
    }

    var itemData: ExerciseFrameItem? = null

    var qSort = ""


    var questionKey = ""
    private var isCollected = ""

    /**
     * Indexed by the ThemeSize preference minus one, so valid preferences are 1 to 3.
     */
    private val textSize = mutableListOf(13.0f, 15.0f, 17.0f)

    override fun initData() {
        qSort = (1 + qIndex).toString()
        val json = GsonBuilder().disableHtmlEscaping().create()
        // The cached group JSON must exist; otherwise Gson yields null and the !! on the next line
        // throws.
        val cacheItem = MmkvUtils.getInstance().get_common("TikuChoiceFragment" + key)
        itemData = json.fromJson(cacheItem, ExerciseFrameItem::class.java)
        isCollected = itemData!!.isCollected().toString()
        // Without a resource key the audio bar is hidden and no player is created.
        if (itemData?.getQuestionInfo()?.getResourceKey().isNullOrEmpty()) {
            ctl_audio.visibility = View.GONE
        } else {
            // The player must exist before the URL request, because the callback sets its data
            // source.
            initPlayer()
            getResourceInfo(itemData!!.getQuestionInfo()?.getResourceKey()!!)
            ctl_audio.visibility = View.VISIBLE
        }
        tv_content.text = Html.fromHtml(itemData?.getQuestionInfo()?.getStem())
        // Items arrive untyped, so each one is serialised back to JSON and parsed as a
        // QuestionInfo.
        val fragmentData = itemData?.getQuestionInfo()?.getItem() as ArrayList<*>
        fragmentData.forEachIndexed { index, item ->
            val item1 = json.fromJson(json.toJson(item), QuestionInfo::class.java)
            if (index == 0) {
                questionKey = item1.getQuestionKey()
            }
            item1.setGroupKey(key)
            // The child receives only this question key in its bundle and loads its data from this
            // entry.
            MmkvUtils.getInstance().set_common("TikuChoiceItemFragment" + item1.getQuestionKey(), json.toJson(item1))
            val b = Bundle()
            // INDEX is 1-based; three items give INDEX 1, 2, 3, each with TOTAL "3".
            b.putString("INDEX", (index + 1).toString())
            b.putString("TOTAL", fragmentData.size.toString())
            b.putString("stateFlag", stateFlag)//标志位
            b.putString("key", item1.getQuestionKey())
            b.putString("parse", parse)//解析
            fragmentList.add(TikuChoiceItemFragment1.newInstance(b))
        }

        val ad = TikuPagerV4Adapter(childFragmentManager, fragmentList)
        ad.clear(vp_choice)

        // The limit equals the page count, so every child page is kept alive.
        vp_choice.offscreenPageLimit = fragmentList.size
        vp_choice.adapter = ad
    }

    override fun handleEvent() {
        img_touch.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    startY = event.rawY
                }

                MotionEvent.ACTION_MOVE -> {
                    val rawY = event.rawY
                    val offsetY = rawY - startY
                    val params = img_touch.layoutParams as ConstraintLayout.LayoutParams
                    // The new margin is the current margin plus the finger's movement since the
                    // last accepted move.
                    val top = (params.topMargin + offsetY).toInt()
                    // A move is applied only when the new top is above 0 and below height minus
                    // 160dp. For example, with height 1600px and 160dp = 480px, top must be 1 to
                    // 1119. Rejected moves leave startY unchanged.
                    if (top > 0 && (height - DeviceUtil.dp2px(requireActivity(), 160f).toInt() > top)) {
                        params.topMargin = top//y轴方向移动的距离
                        img_touch.layoutParams = params
                        startY = rawY
                    }
                }
            }
            // Returning true consumes every touch on the handle.
            true
        }
        vp_choice.onPageChangeListener {
            onPageSelected {
                // Keeps answerIndex in step with swipes and jumpIndex, so goNext continues from
                // the visible page.
                answerIndex = it
                val fragment = fragmentList[it]
                if (fragment is TikuChoiceItemFragment1) {
                    // For example, qIndex 4 on page 2 gives "7".
                    qSort = (qIndex + it + 1).toString()
                    questionKey = fragment.getQuestionKey()
                    EventBus.getDefault().post(EventMsg2("题位置", qSort))
                }
            }
        }

        seek_bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Runs for user drags and for timer updates alike; progress is in milliseconds.
                tv_current_time.text = time(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // Records whether audio was playing, so it can resume after the drag ends.
                isPlaying = mediaPlayer!!.isPlaying
                if (isPlaying) {
                    mediaPlayer?.pause()
                }
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if (seekBar != null) {
                    mediaPlayer?.seekTo(seekBar.progress)
                }
                // Playback resumes only if it was playing when the drag began.
                if (isPlaying) {
                    mediaPlayer?.start();
                } else if (mediaPlayer?.isPlaying == true) {
                    mediaPlayer?.pause();
                }
            }
        })
        img_play_pause.setOnClickListener {
            playAndPause()
        }
    }

    private fun playAndPause() {
        // Until preparation finishes, a loading toast is shown instead.
        if (isPerpared) {
            if (mediaPlayer?.isPlaying == true) {
                mediaPlayer?.pause()
                // The progress timer runs only while playing.
                cancelTask()
                img_play_pause.isSelected = true;
            } else {
                mediaPlayer?.start()
                initTask()
                img_play_pause.isSelected = false;
            }
        } else {
            Toast.makeText(context, "正在加载，请稍等", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Pauses but keeps the position; it does nothing unless the player is prepared and playing.
     */
    fun musicStop() {
        if (isPerpared) {
            if (mediaPlayer != null && mediaPlayer?.isPlaying == true) {
                mediaPlayer?.pause()
                cancelTask()
                img_play_pause.isSelected = true;
            }
        }
    }

    /**
     * Rewinds to 0 and shows the paused state, so the next play starts from the beginning.
     */
    fun completeMusic() {
        cancelTask()
        if (null != mediaPlayer) {
            mediaPlayer!!.seekTo(0)
            mediaPlayer!!.pause()
            img_play_pause.isSelected = true;
        }
    }

    private fun getResourceInfo(resourceKey: String) {
        presenter.getResourceInfo(resourceKey, "3") { resource ->
            MyLogUtil.e("sdadwadadwdawd", resource.getUrl())
            // Once prepareAsync completes, the OnPreparedListener marks the player ready.
            mediaPlayer?.setDataSource(resource.getUrl())
            mediaPlayer?.prepareAsync()

        }
    }

    private fun initPlayer() {
        // An existing player is stopped and released before a fresh one replaces it.
        if (null == mediaPlayer) {
            mediaPlayer = MediaPlayer()
        } else {
            MyLogUtil.e("sdadwadadwdawd", mediaPlayer!!.isPlaying.toString())
            mediaPlayer!!.stop()
            mediaPlayer!!.release()
            mediaPlayer = null
            mediaPlayer = MediaPlayer()//重新创建一个
        }
        mediaPlayer!!.setAudioStreamType(AudioManager.STREAM_MUSIC)//设置多媒体流音乐类型
        mediaPlayer!!.isLooping = false//关闭单曲循环
        mediaPlayer!!.setOnCompletionListener {
            completeMusic()
        }
        // Resets the player and marks it unprepared. If it was playing, it shows paused and
        // fetches the URL again to re-prepare. Returning true marks the error handled, so the
        // completion listener is not called.
        mediaPlayer!!.setOnErrorListener { mp, _, _ ->
            mp.stop();
            mp.reset();
            isPerpared = false;
            cancelTask()
            if (img_play_pause?.isSelected == false) {
                img_play_pause?.isSelected = true
                getResourceInfo(itemData!!.getQuestionInfo()?.getResourceKey()!!)
            }
            true
        }
        mediaPlayer!!.setOnPreparedListener {
            isPerpared = true;
            tv_current_time?.text = "00:00"
            tv_total_time?.text = time(it.duration)
            seek_bar?.progress = 0
            seek_bar?.secondaryProgress = 0
            // The seek bar's max is the duration in milliseconds, so progress maps directly to
            // seekTo.
            seek_bar?.max = it.duration

        }
    }

    /**
     * Gates playAndPause and musicStop until preparation completes.
     */
    private var isPerpared = false
    private fun time(time: Long): String {
        var minute = time / 1000 / 60
        var second = time / 1000 % 60
        var sminute = ""
        var ssecond = ""
        if (minute < 10) {
            sminute = "0" + minute
        } else {
            sminute += minute
        }
        if (second < 10) {
            ssecond = "0" + second
        } else {
            ssecond += second
        }
        return "$sminute:$ssecond"
    }

    /**
     * Formats milliseconds as mm:ss, for example 125000 gives "02:05". Minutes are not capped, so
     * 3700000 gives "61:40".
     */
    private fun time(time: Int): String {
        var t=time
        var minute = t / 1000 / 60
        var second = t / 1000 % 60
        var sminute = ""
        var ssecond = ""
        if (minute < 10) {
            sminute = "0" + minute
        } else {
            sminute += minute
        }
        if (second < 10) {
            ssecond = "0" + second
        } else {
            ssecond += second
        }
        return "$sminute:$ssecond"
    }

    private var isfirst = false
    /**
     * Snapshot taken when a seek-bar drag starts.
     */
    private var isPlaying = false
    private var timer: Timer? = null

    private fun initTask() {
        // A new daemon Timer each time, since a cancelled Timer cannot be rescheduled. The first
        // tick comes after 1 s, then every 500 ms. Each tick updates the views on the UI thread
        // and swallows any exception.
        timer = Timer(true)
        timer?.schedule(object : TimerTask() {
            override fun run() {
                requireActivity().runOnUiThread {
                    try {
                        if (mediaPlayer?.isPlaying == true) {
                            val duration = mediaPlayer?.currentPosition ?: 0
                            seek_bar.progress = duration
                            tv_current_time.text = time(duration)
                        }
                    } catch (e: Exception) {

                    }
                }
            }
        }, 1000, 500)
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen pauses the audio without rewinding it.
        musicStop()
    }

    override fun onDestroyView() {
        // The timer is cancelled before the release, so no tick reads a released player.
        cancelTask()
        mediaPlayer?.release()
        mediaPlayer = null
        isPerpared = false
        super.onDestroyView()
    }

    private fun cancelTask() {
        timer?.cancel()
    }

    fun jumpIndex(pos: Int) {
        // Setting the page fires onPageSelected, which updates answerIndex, qSort and questionKey.
        vp_choice.currentItem = pos
    }

    private fun goNext() {
        // On the last page, "下一个" is posted for a listener outside this fragment; otherwise the
        // next page is shown.
        if (vp_choice.currentItem == fragmentList.size - 1) {
            EventBus.getDefault().post(EventMsg2("下一个", ""))
        } else {
            answerIndex += 1
            vp_choice.currentItem = answerIndex
        }
    }

    override fun onStart() {
        super.onStart()
        // The guard avoids a duplicate registration, since onStart can run again after onStop.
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
        // The action includes this group's key, so only the matching group advances.
        if (msg.getAction() == "下一个Fragment" + key) {
            goNext()
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun updateTheme(msg: String) {
        // Only these two exact strings react; any other String message is ignored.
        if (msg == "跟新TiKuTheme") {
            changeTheme()
        } else if (msg == "跟新TiKuSize") {
            changeThemeSize()
        }
    }

    private fun changeTheme() {
        val scrollView = requireView().findViewById<NestedScrollView>(R.id.nsv)
        // The default is 1; values other than 1 and 2 leave the background and icon unchanged.
        when (SPUtils.getInstance().getInt("ThemeColor", 1)) {
            1 -> {
                scrollView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
                img_touch.setImageResource(R.mipmap.img_touch)
            }
            2 -> {
                scrollView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_c5dac0))
                img_touch.setImageResource(R.mipmap.img_touch2)
            }
        }
    }

    private fun changeThemeSize() {
        val size = SPUtils.getInstance().getInt("ThemeSize", 1)
        // A ThemeSize outside 1 to 3 makes textSize throw IndexOutOfBoundsException.
        requireView().findViewById<TextView>(com.ads.demo.R.id.tv_content).setTextSize(textSize[size - 1])
    }

    /**
     * Starts as the cached item's isCollected value in initData.
     */
    fun setCollection(isCollected: String) {
        this.isCollected = isCollected
    }

    fun getCollection(): String {
        return isCollected
    }

    companion object {
        private const val STATE_FLAG = "stateFlag"//修改标志位
        private const val KEY = "key"//题目唯一标识
        private const val PARSE = "parse"

        /**
         * No PARSE argument is set here, so parse reads as an empty string.
         */
        @JvmStatic
        fun newInstance(stateFlag: String, key: String) =
                TikuChoiceFragment1().apply {
                    arguments = Bundle().apply {
                        putString(STATE_FLAG, stateFlag)
                        putString(KEY, key)
                    }
                }

        /**
         * The bundle is used as-is; it must use the keys stateFlag, key and parse.
         */
        @JvmStatic
        fun newInstance(bundle: Bundle) =
                TikuChoiceFragment1().apply {
                    arguments = bundle
                }
    }
}
