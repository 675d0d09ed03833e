/*
 * Shows a reading passage whose numbered sub-questions are highlighted, an optional audio player,
 * and a pager with one child fragment per sub-question. initData reads a serialized
 * ExerciseFrameItem from MMKV under a key taken from the arguments. It splits the item list into
 * passage text and sub-questions, caches each sub-question back into MMKV, and builds the pager
 * once the individuation step finishes. Audio is fetched by resource key, prepared asynchronously
 * and driven by a checkbox, a seek bar and a 500 ms timer, with isPrepared gating every play,
 * pause and seek. EventBus, registered from onStart to onStop, delivers next-question, theme and
 * text-size messages.
 */
package britetec.com.xinghuo_daying2.ui.tiku2.fragment

import android.graphics.Color
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.BackgroundColorSpan
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SPUtils
import com.example.libxhnet.EventMsg2
import com.example.libxhnet.oldapi.bean.ExerciseFrameItem
import com.example.libxhnet.oldapi.bean.QuestionInfo
import com.example.libxhutils.utils.DeviceUtil
import com.pelvivel.appcommon.base.BaseV4Fragment
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.ReplayFloatingBridgeHolder
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.GsonBuilder
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.util.Timer
import java.util.TimerTask
import kotlinx.android.synthetic.main.fragment_preformance.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.support.v4.onPageChangeListener
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailPresenter
import britetec.com.xinghuo_daying2.ui.tiku1.TikuPagerV4Adapter
import britetec.com.xinghuo_daying2.ui.tiku1.TikuParagraphChoiceItemFragment

class TikuPerformanceFragment : LifeV4Fragment<ExerciseDetailPresenter>() {

    /**
     * Page last selected in vp_choice; goNext advances from this value instead of reading
     * currentItem.
     */
    var answerIndex: Int = 0
    /**
     * Usable height for the drag handle's limit; it starts as an estimate and is replaced by the
     * view's real height after layout.
     */
    private var height: Int = 0
    private var isPlaying = false
    private var isPrepared = false
    var itemData: ExerciseFrameItem? = null
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Zero-based position of this group in the whole exercise, set by the caller; qSort is derived
     * from it plus the pager page.
     */
    var qIndex: Int = 0
    /**
     * Raw screen Y of the last touch point that actually moved the drag handle.
     */
    private var startY: Float = 0.toFloat()
    private var timer: Timer? = null
    var fragmentList = ArrayList<BaseV4Fragment>()
    var groupName: String = ""
    var qSort: String = ""
    var questionKey: String = ""
    /**
     * String form of item.isCollected(), read and written from outside through getCollection and
     * setCollection.
     */
    private var isCollected = ""
    /**
     * "1" is the default and makes getIndividuation skip the network request.
     */
    private val stateFlag by lazy { arguments?.getString("stateFlag") ?: "1" }
    private val key by lazy { arguments?.getString("key") ?: "" }
    private val parse by lazy { arguments?.getString("parse") ?: "" }

    var dataList = ArrayList<QuestionInfo>()
    /**
     * Text sizes in sp, picked by the ThemeSize preference 1, 2 or 3.
     */
    private val textSize = mutableListOf(13f, 15f, 17f)

    override fun getPresenter(): ExerciseDetailPresenter {
        return ExerciseDetailPresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_preformance
    }

    override fun configView(view: View?) {
        super.configView(view)
        // Fallback until the first layout pass: full activity height minus 140dp.
        height = DeviceUtil.getFullActivityHeight(requireActivity()) - DeviceUtil.dp2px(requireActivity(), 140f).toInt()
        view?.let {
            val observer = view.viewTreeObserver
            // The listener is never removed, so height follows the view's latest height on every
            // layout pass.
            observer?.addOnGlobalLayoutListener {
                height = view.height
            }
        }
        changeTheme()
        changeThemeSize()
    }

    override fun initData() {
        qSort = (qIndex + 1).toString()
        val gson = GsonBuilder().disableHtmlEscaping().create()
        // The JSON must already be stored under "TikuPerformanceFragment" + key before this runs;
        // item is dereferenced without a null check.
        val json = MmkvUtils.getInstance().get_common("TikuPerformanceFragment$key")
        val item = gson.fromJson(json, ExerciseFrameItem::class.java)
        itemData = item
        isCollected = item.isCollected().toString()
        // No resource key hides the audio bar; otherwise the player is created and the audio URL
        // requested.
        if (item.questionInfo?.resourceKey.isNullOrEmpty()) {

            ctl_audio?.visibility = View.GONE
        } else {
            initPlayer()
            getResourceInfo(item.questionInfo?.resourceKey!!)
            ctl_audio?.visibility = View.VISIBLE
        }
        // Gson leaves nested items as generic maps, so each one is written back to JSON and parsed
        // again as QuestionInfo.
        val list = item.questionInfo?.item as ArrayList<*>
        dataList.clear()
        var total = 0
        //计算总题数
        list.forEach {
            val info = gson.fromJson(gson.toJson(it), QuestionInfo::class.java)
            info.groupKey = key
            dataList.add(info)
            // An empty sort marks passage text; every other entry is a sub-question and is counted
            // into total, which each child receives.
            if (info.sort != "")
                total++
        }
        var i = 0
        var str = ""
        var crop = ""
        // Builds the passage text and records each sub-question's character range as "start,end/";
        // for example, passage "A" and sub-question sort "1", content "B" give str "A\n(1)B\n" and
        // crop "2,7/".
        dataList.forEach {
            //题目内容则添加到总题文稿中，小题添加到文稿中并记录分割点
            if (it.sort == "")
                str += "${it.content}\n"
            else {
                val start = str.length
                str += "(${it.sort})${it.content}\n"
                crop += "$start,${str.length}/"
            }

            // i is the 1-based position among sub-questions only; the first one's key becomes the
            // initial questionKey, and the shared analysis fields are copied down from the parent
            // question.
            if (it.sort != "") {
                i++
                if (i == 1)
                    questionKey = it.key
                it.questionStatText = item.questionInfo?.questionStatText!!
                it.analyze = item.questionInfo?.analyze!!
                it.anylizeVideoKey = item.questionInfo?.anylizeVideoKey!!
                it.anylizeVideoImg = item.questionInfo?.anylizeVideoImg!!
                // Each sub-question is cached under "TikuPerformanceFragment1" + its key, and the
                // same key goes into the child's bundle.
                MmkvUtils.getInstance().set_common("TikuPerformanceFragment1${it.key}", gson.toJson(it))
                val bundle = Bundle()
                bundle.putString("INDEX", "$i")
                bundle.putString("TOTAL", total.toString())
                bundle.putString("stateFlag", stateFlag)
                bundle.putString("key", it.key)
                bundle.putString("parse", parse)
                fragmentList.add(TikuPerformanceFragment1.newInstance(bundle))
            }
        }
        val sp = SpannableStringBuilder()
        sp.append(str)
        // The trailing "/" leaves an empty last piece, which the isNotEmpty check skips.
        val list1 = crop.split("/")
        list1.forEach {
            if (it.isNotEmpty()) {
                val split = it.split(",")
                if (split.size == 2)
                    // Highlights "(sort)content\n" for each sub-question, using the ranges
                    // recorded above.
                    sp.setSpan(BackgroundColorSpan(Color.parseColor("#FFC1E3FF")), split[0].toInt(), split[1].toInt(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
        tv_content.text = sp
        // The pager is built only after getIndividuation calls back, so the children are not
        // created before any individuation data has been stored.
        getIndividuation(key, stateFlag) {
            val mPagerAdapter = TikuPagerV4Adapter(childFragmentManager, fragmentList)
            mPagerAdapter.clear(vp_choice)
            // Keeps every page alive at once rather than only the neighbours of the current one.
            vp_choice.setOffscreenPageLimit(fragmentList.size)
            vp_choice.adapter = mPagerAdapter
        }

    }


    /**
     * With stateFlag "1", onNext runs at once; otherwise the presenter request runs, its tabList
     * is stored under "试题个性化功能" + key on success, and onNext runs on success and on failure alike.
     */
    private fun getIndividuation(key:String,stateFlag:String,onNext:()->Unit){
        if (stateFlag == "1"){
            onNext()
        }else{
            presenter.getIndividuation(key,{
                var gson = GsonBuilder().disableHtmlEscaping().create()
                MmkvUtils.getInstance().set_common("试题个性化功能$key",gson.toJson(it.tabList))
                onNext()
            },{
                onNext()
            })
        }

    }

    override fun handleEvent() {
        // Lets the user drag img_touch vertically by changing its top margin; every event is
        // consumed.
        img_touch.setOnTouchListener(View.OnTouchListener setOnTouchListener@ { v, event ->
            //触摸屏幕时刻
            when (event.action) {
                MotionEvent.ACTION_DOWN -> startY = event.rawY
                MotionEvent.ACTION_UP -> return@setOnTouchListener true
                MotionEvent.ACTION_MOVE -> {
                    // Distance moved since the last accepted point, so each step adds only the new
                    // movement.
                    val offset = event.rawY - startY
                    val layoutParams = img_touch.layoutParams as ConstraintLayout.LayoutParams
                    val top = layoutParams.topMargin + offset
                    // 加入判断避免图片跑出视图外
                    if (top.toInt() > 0 && height - DeviceUtil.dp2px(requireActivity(), 160f).toInt() > top.toInt()) {
                        layoutParams.topMargin = top.toInt()
                        img_touch.layoutParams = layoutParams
                        // startY moves only when a move is accepted, so movement rejected at a
                        // bound still counts toward the next offset.
                        startY = event.rawY
                    }
                }
            }
            return@setOnTouchListener true
        })

        vp_choice.onPageChangeListener {
            onPageSelected {
                answerIndex = it
                val fragment = fragmentList[it]
                when (fragment) {
                    is TikuPerformanceFragment1 -> {
                        // Absolute question number; qIndex 4 on page 2 gives "7", which is posted
                        // on the bus together with the page's questionKey.
                        qSort = (qIndex + 1 + it).toString()
                        questionKey = fragment.questionKey
                        EventBus.getDefault().post(EventMsg2("题位置", qSort))
                    }
                }
            }
        }

        //seek_bar
        seek_bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                //改变值
                if (fromUser)
                    // Only user drags seek; progress set by the timer reports fromUser false and
                    // does not loop back here.
                    seekTo(progress)
            }

            override fun onStartTrackingTouch(p0: SeekBar?) {
                //开始拖动

            }

            override fun onStopTrackingTouch(p0: SeekBar?) {
                SensorsDataAutoTrackHelper.trackViewOnClick(p0)
                //拖动后停止
            }

        })

        chb_audio.setOnClickListener({
            //音频播放、暂停
            startOrPause()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        })

    }

    /**
     * Does nothing until prepared; a playing track is paused, moved and restarted, and the time
     * label shows the new position against the duration.
     */
    fun seekTo(time: Int) {
        if (isPrepared) {
            if (mediaPlayer != null) {
                tv_time.text = Html.fromHtml("<font color='#008AFF'>${time(time)}</font> / ${time(mediaPlayer!!.duration)}")
                isPlaying = mediaPlayer!!.isPlaying
                if (isPlaying)
                    mediaPlayer!!.pause()
                mediaPlayer!!.seekTo(time)
                if (isPlaying) {
                    mediaPlayer!!.start()
                    ReplayFloatingBridgeHolder.bridge?.setMute(true)
                }
            }
        }
    }

    /**
     * Three cases: prepared and stopped starts playback and the progress timer; prepared and
     * playing pauses and stops the timer; not prepared asks for the audio again using the
     * question's resourceKey, or an empty string if it is null.
     */
    fun startOrPause() {
        if (isPrepared) {
            mediaPlayer?.let {
                if (!it.isPlaying) {
                    initTask()
                    chb_audio.isChecked = true
                    mediaPlayer!!.start()
                    // The replay bridge is muted each time this player starts, so only one audio
                    // source plays.
                    ReplayFloatingBridgeHolder.bridge?.setMute(true)
                    return
                }
            }
        }

        if (isPrepared) {
            mediaPlayer?.let {
                if (it.isPlaying) {
                    cancelTask()
                    chb_audio.isChecked = false
                    mediaPlayer!!.pause()
                    return
                }
            }
        }
        if (!isPrepared) {
            itemData?.questionInfo?.let {
                getResourceInfo(it.resourceKey ?: "")
            }
        }
    }

    /**
     * （两次timer不能相同）
     */
    private fun initTask() {
        // Cancelling first keeps at most one timer running.
        cancelTask()
        timer = Timer(true)
        // Daemon timer: the first tick comes after 1000 ms, then one every 500 ms, each posted to
        // the UI thread.
        timer!!.schedule(object : TimerTask() {
            override fun run() {
                // Any exception on a tick, for example from a released player, is swallowed and
                // that tick is skipped.
                requireActivity().runOnUiThread {
                    try {
                        if (mediaPlayer!!.isPlaying) {
                            val position = mediaPlayer!!.currentPosition

                            seek_bar.progress = position

                            tv_time.text = Html.fromHtml("<font color='#008AFF'>${time(position)}</font> / ${time(mediaPlayer!!.duration)}")
                        }
                    } catch (e: Exception) {

                    }
                }
            }
        }, 1000, 500)

    }

    fun cancelTask() {
        if (timer != null) {
            timer?.cancel()
            timer = null
        }
    }

    /**
     * Turns milliseconds into zero-padded mm:ss; 125000 gives "02:05", and minutes over 99 just
     * take more digits, so 6000000 gives "100:00".
     */
    fun time(time: Int): String {

        val second = time / 1000 % 60
        val minute = time / 1000 / 60
        var result = ""
        result = if (minute < 10) {
            result + "0" + minute
        } else minute.toString()
        result += ":"
        if (second < 10) {
            result += "0" + second
        } else result += second
        return result
    }

    /**
     * Recreates the player and requests the URL with type "3". The callback uses the URL only if
     * that same player instance is still current, so a late reply cannot load into a newer player.
     */
    fun getResourceInfo(key: String) {
        if (!isPrepared) {
            initPlayer()
            val player = mediaPlayer
            presenter.getResourceInfo(key, "3", {
                if (player != null && player === mediaPlayer) {
                    player.setDataSource(it.url)
                    player.prepareAsync()
                    ReplayFloatingBridgeHolder.bridge?.setMute(true)
                }
            })
        }
    }

    /**
     * Any existing player is reset and released before a new one is made; the listeners below are
     * attached again to each new instance.
     */
    fun initPlayer() {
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
        //播放出错后初始化
        mediaPlayer!!.setOnErrorListener { _, _, _ ->
            stopMusic()
            true
        }
        // seek_bar.max is the duration in milliseconds, matching the positions the timer writes.
        // If the checkbox is already checked when preparation ends, playback starts at once.
        mediaPlayer!!.setOnPreparedListener {
            try {
                isPrepared = true
                tv_time.text = Html.fromHtml("<font color='#008AFF'>${time(0)}</font> / ${time(it.duration)}")
                seek_bar.progress = 0
                seek_bar.secondaryProgress = 0
                seek_bar.max = it.duration

                // The synthetic view reference can be null once the view is gone, so this is
                // checked before use.
                if (chb_audio != null && chb_audio.isChecked)
                    startOrPause()

            } catch (e: Exception) {

            }
        }
    }

    /**
     * Pauses without resetting, so isPrepared stays true and playback can resume in place.
     */
    fun musicStop() {
        cancelTask()
        chb_audio.isChecked = false
        mediaPlayer?.let {
            if (it.isPlaying) {
                it.pause()
            }
        }
    }

    /**
     * Resets the player and clears isPrepared, so the next startOrPause fetches the audio again.
     */
    fun stopMusic() {
        try {
            isPrepared = false
            cancelTask()
            chb_audio.isChecked = false
            mediaPlayer?.let {
                it.stop()
                it.reset()
            }

        } catch (e: Exception) {

        }
    }

    /**
     * Rewinds to the start and leaves the player prepared, so the next tap replays from zero.
     */
    fun completeMusic() {
        cancelTask()
        chb_audio.isChecked = false
        mediaPlayer?.let {
            it.seekTo(0)
            it.pause()
        }
    }

    /**
     * Stops playback and releases the player together with the view, because the player's
     * listeners write to this view's widgets.
     */
    override fun onDestroyView() {
        musicStop()
        isPrepared = false
        mediaPlayer?.release()
        mediaPlayer = null
        super.onDestroyView()
    }

    fun getCollection(): String {
        return isCollected
    }

    fun setCollection(isCollected: String) {
        this.isCollected = isCollected
    }

    override fun onPause() {
        super.onPause()
        // Audio is paused whenever the fragment leaves the foreground.
        musicStop()
    }

    fun removeError() {

    }

    fun removeCollect() {

    }


    fun jumpIndex(pos: Int) {
        vp_choice.currentItem = pos
    }

    /**
     * On the last page this posts "下一个" so the parent can move on; otherwise it advances one page
     * using answerIndex.
     */
    fun goNext() {
        if (vp_choice.currentItem == fragmentList.size - 1) {
            EventBus.getDefault().post(EventMsg2("下一个", ""))
        } else {
            answerIndex += 1
            vp_choice.setCurrentItem(answerIndex)
        }
    }


    /**
     * Stores the answer on every QuestionInfo whose questionKey matches, then asks each
     * TikuParagraphChoiceItemFragment child to refresh.
     */
    fun changeOption(questionKey: String, answer: String) {
        dataList?.forEach {
            if (it.questionKey == questionKey)
                it.selectOrder = answer
        }
        fragmentList?.forEach {
            if (it is TikuParagraphChoiceItemFragment)
                it.changeAdapter()
        }
    }

    override fun onStart() {
        super.onStart()
        // Guarded because onStart can run again while the fragment is still registered.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2) {
        // The action carries this fragment's key, so only the fragment for that group moves on.
        if (msg.action == "下一个Fragment" + key) {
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

    //改变主题颜色
    private fun changeTheme() {
        val view = nsv
        val tvText = tv_content
        val ctl = ctl_audio
        val bar = seek_bar
        val tvTime = tv_time
        // ThemeColor defaults to 1; values other than 1, 2 and 3 leave the views as they are.
        when (SPUtils.getInstance().getInt("ThemeColor", 1)) {
            1 -> {
                view.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
                img_touch.setImageResource(R.mipmap.img_touch)
                tvText.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_222))
                ctl.setBackgroundResource(R.drawable.shape_25_f5f5f9_fff)
                bar.progressDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.shape_audio_progress)
                tvTime.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_222))
            }
            2 -> {
                view.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_c5dac0))
                img_touch.setImageResource(R.mipmap.img_touch2)
                tvText.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_222))
                ctl.setBackgroundResource(R.drawable.shape_25_f5f5f9_fff)
                bar.progressDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.shape_audio_progress)
                tvTime.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_222))
            }
            3 -> {
                view.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_0c0e13))
                img_touch.setImageResource(R.mipmap.img_touch3)
                tvText.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_6d6e71))
                ctl.setBackgroundResource(R.drawable.shape_25_6d6e71_16171a)
                bar.progressDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.shape_audio_progress_1)
                tvTime.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_6d6e71))
            }
        }
    }

    //改变主题字号
    private fun changeThemeSize() {
        val position = SPUtils.getInstance().getInt("ThemeSize", 1)
        // ThemeSize 1, 2 or 3 maps to 13, 15 or 17 sp through the textSize list.
        tv_content.textSize = textSize[position - 1]
    }


    companion object {
        private val STATE_FLAG = "stateFlag"
        private val ITEM = "item"
        private val KEY = "key"
        private val PARSE = "parse"

        @JvmStatic
        fun newInstance(stateFlag: String, key: String): TikuPerformanceFragment {
            val fragment = TikuPerformanceFragment()
            val bundle = Bundle()
            bundle.putString(STATE_FLAG, stateFlag)
            bundle.putString(KEY, key)
            fragment.arguments = bundle
            return fragment
        }

        @JvmStatic
        fun newInstance(bundle: Bundle): TikuPerformanceFragment {
            val fragment = TikuPerformanceFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

}
