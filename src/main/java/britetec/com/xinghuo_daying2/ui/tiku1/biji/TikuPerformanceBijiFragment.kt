/*
 * Shows one grouped exercise: a stem text with its numbered sub-questions highlighted, an optional
 * audio clip, and a pager with one page per numbered sub-question. initData reads a JSON-encoded
 * ExerciseFrameItem from MMKV under "TikuPerformanceFragment"+key and re-parses its question list
 * into dataList. It builds the highlighted stem text, then stores each numbered sub-question back
 * in MMKV under its own key for a TikuPerformanceItemBijiFragment page. Audio runs through one
 * shared MediaPlayer: getResourceInfo fetches a URL through the presenter, and the prepared
 * listener sets isPrepared and sizes the seek bar. startOrPause then plays or pauses, while a
 * Timer refreshes progress; onPause and onDestroyView stop playback, and onDestroyView also
 * releases the player.
 */
package britetec.com.xinghuo_daying2.ui.tiku1.biji

import android.graphics.Color
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.example.libxhnet.oldapi.bean.ExerciseFrameItem
import com.example.libxhnet.oldapi.bean.QuestionInfo
import com.example.libxhnet.oldapi.bean.QuestionInfoItem
import com.example.libxhutils.utils.DeviceUtil
import com.pelvivel.appcommon.base.BaseV4Fragment
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.ReplayFloatingBridgeHolder
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import kotlinx.android.synthetic.main.fragment_performance_biji.*
import org.jetbrains.anko.support.v4.onPageChangeListener
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailPresenter
import java.util.Timer
import java.util.TimerTask

class TikuPerformanceBijiFragment : LifeV4Fragment<ExerciseDetailPresenter>() {


    override fun getLayoutResId() = R.layout.fragment_performance_biji

    override fun getPresenter() = ExerciseDetailPresenter(this)
    //fragments
    internal var fragmentList = ArrayList<BaseV4Fragment>()
    //题干里的题目数据
    var dataList = ArrayList<QuestionInfo>()
    var groupName = ""
    //题干里第一个小题的序号
    var qSort = ""
    //题干里第一个小题的key
    var questionKey = ""

    /**
     * Starts empty, is filled from item.isCollected() in initData, and is read and written through
     * collection.
     */
    private var isCollected = ""


    /**
     * The parsed frame item; startOrPause reads its resourceKey to retry loading audio while the
     * player is not prepared.
     */
    var itemData:ExerciseFrameItem?=null

    private var isPlaying: Boolean = false

    /**
     * True only after the current MediaPlayer's prepared callback; stopMusic and onDestroyView
     * clear it, and seekTo and startOrPause leave the player alone until it is set.
     */
    private var isPrepared: Boolean = false

    private val parentActivity by lazy {
        activity
    }
    internal var mediaPlayer: MediaPlayer? = null

    private var timer: Timer? = null

    /**
     * Lower bound for the drag limit in handleEvent: an estimate from configView, replaced by the
     * real view height on every layout pass.
     */
    private var height = 0

    private var startY = 0f

    //切换选项的下标
    var answerIndex = 0

    //传进来的状态标记，默认为1
    private val stateFlag by lazy {
        // Defaults to "1" when no argument was given, and is passed unchanged to every
        // sub-question page.
        arguments?.getString(STATE_FLAG) ?: "1"
    }

    var qIndex = 0

    companion object {
        private const val STATE_FLAG = "stateFlag"
        private const val KEY = "key"
        private const val ITEM = "item"
        @JvmStatic
        fun newInstance(stateFlag: String, key: String): TikuPerformanceBijiFragment {
            // key is also the MMKV suffix initData reads the item from, so the item must already
            // be stored under "TikuPerformanceFragment"+key when initData runs.
            val fragment = TikuPerformanceBijiFragment()
            val bundle = Bundle()
            bundle.putString(STATE_FLAG, stateFlag)
            bundle.putString(KEY, key)
            fragment.arguments = bundle
            return fragment
        }
    }

    private val key by lazy {
        // Empty when the argument is missing, in which case the MMKV lookup uses the bare prefix.
        arguments?.getString(KEY).orEmpty()
    }


    /**
     * Clears the timer, releases the player and resets isPrepared, so a later getResourceInfo
     * builds a fresh player instead of touching a released one.
     */
    override fun onDestroyView() {
        musicStop()
        mediaPlayer?.release()
        mediaPlayer = null
        isPrepared = false
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Only pauses and keeps the player prepared, so after returning the user must tap again
        // and playback resumes from the same position.
        musicStop()
    }


    override fun configView(view: View?) {
        super.configView(view)
        // Example: a 2000 px activity height at density 3 gives 2000 - 420 = 1580 until the first
        // layout pass reports the real height.
        height = DeviceUtil.getFullActivityHeight(requireActivity()) - DeviceUtil.dp2px(requireActivity(), 140f).toInt()
        view?.viewTreeObserver?.addOnGlobalLayoutListener { height = view.height }
    }


    override fun initData() {
        // HTML escaping is off, so characters such as <, > and & in the content stay as they are
        // in the JSON written back to MMKV.
        val gson = GsonBuilder().disableHtmlEscaping().create()
        val itemStr = MmkvUtils.getInstance().get_common("TikuPerformanceFragment"+key)
        val item = gson.fromJson(itemStr, ExerciseFrameItem::class.java)
        itemData=item
        isCollected=item.isCollected().toString()
        // The audio bar is shown only when a resource key exists; getResourceInfo rebuilds the
        // player again because isPrepared is still false at this point.
        if(item.questionInfo?.resourceKey.isNullOrEmpty()){
            ctl_audio.visibility=View.GONE
        }else{
            initPlayer()
            getResourceInfo(item.questionInfo?.resourceKey!!)
            ctl_audio.visibility=View.VISIBLE
        }

        val questionInfoList = item.questionInfo?.item as ArrayList<*>

        dataList.clear()
        var questionCount = 0
        //找出题干有哪些题目
        questionInfoList.forEach {
            //将Object转成特定类型的数据
            val itemInfo = gson.fromJson(gson.toJson(it), QuestionInfo::class.java)
            //找出所有小题的list
            val itemInfoList = gson.fromJson<List<QuestionInfoItem>>(gson.toJson(itemInfo?.item), object : TypeToken<List<QuestionInfoItem>>() {

            }.type)
            itemInfo.item = itemInfoList
            dataList.add(itemInfo)
            // Only entries whose sort is not "" count as sub-questions and get pages; a null sort
            // also counts, because null != "".
            if (itemInfo.sort != "") {
                questionCount++
            }
        }


        var questionString = ""

        // Collects highlight ranges as "start,end/" pairs into questionString.
        var colorStringIndex=""
        var questionStringIndex=0
        //已加入的小题数
        var subQuestionCount = 0
        dataList.forEach { questionInfo ->
            if(questionInfo.sort == ""){
                questionString = questionString + questionInfo.content + "\n"
            }else{
                val newQuestion ="("+questionInfo.sort+")"+ questionInfo.content + "\n"
                // Example: after the stem "Read:\n" (6 chars), "(1)A\n" gives the range 6,11 and
                // "(2)B\n" gives 11,16, so colorStringIndex becomes "6,11/11,16/".
                questionStringIndex=questionString.length
                questionString = questionString + newQuestion
                colorStringIndex=colorStringIndex+questionStringIndex.toString()+","+questionString.length.toString()+"/"
            }

            if (questionInfo.sort != "") {
                //大题取第一小题的序号和唯一id
                if (subQuestionCount == 0) {
                    qSort = questionInfo.sort.orEmpty()
                    questionKey = questionInfo.key.orEmpty()
                }
                questionInfo.groupKey = key
                subQuestionCount++
                MmkvUtils.getInstance().set_common("TikuPerformanceItemBijiFragment"+questionInfo.key, gson.toJson(questionInfo))
                // Passes each page its 1-based position, the total count, stateFlag and its key;
                // the page's data was written to MMKV just above under
                // "TikuPerformanceItemBijiFragment"+key.
                fragmentList.add(TikuPerformanceItemBijiFragment.newInstance(subQuestionCount.toString(), questionCount.toString(), stateFlag,questionInfo.key.orEmpty()))
            }
        }
        val builder = SpannableStringBuilder()
        builder.append(questionString)
        // The trailing "" after the last "/" is skipped, and any piece that does not have exactly
        // two numbers is ignored; each span covers its sub-question line, including the newline.
        colorStringIndex.split("/").forEach{
           if(it!=""){
              val start = it.split(",")
              if(start.size==2){
                  val colors= Color.parseColor("#C1E3FF")
                  builder.setSpan(BackgroundColorSpan(colors), start[0].toInt(), start[1].toInt(),
                          Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
              }
           }
        }
        tv_content.text=builder

        val adapter = TikuPagerV4Adapter(childFragmentManager, fragmentList)
        adapter.clear(vp_choice)
        // Keeping every page offscreen means no sub-question page is destroyed while the user
        // swipes.
        vp_choice.offscreenPageLimit = fragmentList.size
        vp_choice.adapter = adapter


    }


    var collection: String
        get() = isCollected
        set(value) {
            isCollected = value
        }

    override fun handleEvent() {

        //拖动调整上下区域大小
        img_touch.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    startY = event.rawY
                }
                MotionEvent.ACTION_MOVE -> {
                    val rawY = event.rawY
                    val dy = rawY - startY
                    val lp = img_touch.layoutParams as ConstraintLayout.LayoutParams
                    val top = (lp.topMargin + dy).toInt()
                    if (top > 0 && height - DeviceUtil.dp2px(requireActivity(), 160f).toInt() > top) {
                        lp.topMargin = top
                        img_touch.layoutParams = lp
                        startY = rawY
                    }
                }
            }

            // Returning true consumes the touch so this listener keeps receiving the move events.
            true
        }


        //切换选项
        vp_choice.onPageChangeListener {
            onPageSelected {
                // answerIndex follows the selected page; goNext counts forward from it.
                answerIndex = it
                val fragment = fragmentList[it]
            }
        }


        seek_bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress set by the timer reports fromUser false, so only drags by the user seek
                // the player.
                if (fromUser) {// 只处理用户拖动的进度
                    seekTo(progress)
                }
            }
        })


        chb_audio.setOnClickListener {
            startOrPause()
        }

    }


    /**
     * Does nothing until prepared; it updates the label at once instead of waiting for the next
     * timer tick, with the position shown in blue as "mm:ss / mm:ss".
     */
    fun seekTo(time: Int) {
        if (isPrepared && mediaPlayer != null) {
            tv_time.text = Html.fromHtml("<font color='#008AFF'>" + time(time) + "</font> / " + time(mediaPlayer!!.duration))
            mediaPlayer!!.seekTo(time)
        }
    }

    /**
     * Plays when the player is prepared and idle, pauses when it is playing, and otherwise starts
     * loading again. The prepared listener calls this again when chb_audio is checked at that
     * moment, so playback can begin once loading ends.
     */
    fun startOrPause() {
        if (isPrepared && mediaPlayer != null && !mediaPlayer!!.isPlaying) {//播放
            initTask()
            chb_audio.isChecked = true
            mediaPlayer!!.start()
            ReplayFloatingBridgeHolder.bridge?.setMute(true)
        } else if (isPrepared && mediaPlayer != null && mediaPlayer!!.isPlaying) {//暂停
            cancelTask()
            chb_audio.isChecked = false
            mediaPlayer!!.pause()
        } else if (!isPrepared) {
            itemData?.questionInfo?.let {
                getResourceInfo(it.resourceKey.orEmpty())
            }
        }
    }

    /**定时器   就是用来更新进度条和音频当前播放的位置*/
    private fun initTask() {
        // Cancelling first keeps a single timer. Its thread is a daemon; the first tick comes
        // after 1000 ms, then one every 500 ms. Work is posted to the UI thread because TimerTask
        // runs on the timer's own thread, and exceptions, e.g. after the view is gone, are
        // swallowed.
        cancelTask()
        timer = Timer(true)
        timer!!.schedule(object : TimerTask() {
            override fun run() {
                requireActivity().runOnUiThread {
                    try {
                        if (mediaPlayer!!.isPlaying) {
                            val currentPosition = mediaPlayer!!.currentPosition
                            seek_bar.progress = currentPosition
                            tv_time.text = Html.fromHtml("<font color='#008AFF'>" + time(currentPosition) + "</font> / " + time(mediaPlayer!!.duration))
                        }
                    } catch (e: Exception) {
                    }

                }
            }
        }, 1000L, 500)
    }

    /**释放定时器*/
    fun cancelTask() {
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
    }


    /**时间转换*/
    internal fun time(time: Int): String {
        // Example: 125000 ms gives second 5 and minute 2, so "02:05"; minutes are not capped, so
        // 3725000 ms gives "62:05".
        val second = time / 1000 % 60
        val minute = time / 1000 / 60
        val seconds = if (second < 10) "0$second" else second.toString()
        val minutes = if (minute < 10) "0$minute" else minute.toString()
        return "$minutes:$seconds"
    }

    /**获取音频地址并准备播放*/
    fun getResourceInfo(key: String) {
        // Skips loading once prepared. The captured player is compared with mediaPlayer when the
        // URL arrives, so a reply for a player that was since replaced or released (mediaPlayer
        // null) is ignored.
        if (!isPrepared) {
            initPlayer()
            val player = mediaPlayer
            getPresenter().getResourceInfo(key, "3") {
                if (player != null && player === mediaPlayer) {
                    player.setDataSource(it.url)
                    player.prepareAsync()
                    ReplayFloatingBridgeHolder.bridge?.setMute(true)
                }
            }
        }
    }

    fun initPlayer() {
        // An existing player is stopped, reset and released before its replacement is made, so
        // only one player holds resources.
        if (null != mediaPlayer) {
            mediaPlayer!!.stop()
            mediaPlayer!!.reset()
            mediaPlayer!!.release()
            mediaPlayer = null
            mediaPlayer = MediaPlayer()
        } else {
            mediaPlayer = MediaPlayer()
        }
        mediaPlayer!!.setAudioStreamType(AudioManager.STREAM_MUSIC)//设置播放音频属性
        mediaPlayer!!.setLooping(false)//设置不循环播放
        mediaPlayer!!.setOnCompletionListener { mp -> completeMusic() }//播放完成，回调
        // Returning true marks the error handled, so MediaPlayer does not also call the completion
        // listener; stopMusic leaves the player idle and unprepared.
        mediaPlayer!!.setOnErrorListener { mp, what, extra ->//播放错误
            stopMusic()
            true
        }
        mediaPlayer!!.setOnPreparedListener { mp ->//进入就绪状态
            try {
                isPrepared = true
                tv_time.text = Html.fromHtml("<font color='#008AFF'>00:00</font> / " + time(mp.duration))
                seek_bar.progress = 0
                seek_bar.secondaryProgress = 0
                // The seek bar's max is the duration in milliseconds, so its progress, seekTo and
                // currentPosition all use milliseconds.
                seek_bar.max = mp.duration
                if (chb_audio != null && chb_audio.isChecked) {
                    startOrPause()
                }
            } catch (e: Exception) {
            }
        }
    }

    /**暂停*/
    fun musicStop() {
        // Pauses but keeps isPrepared, so the next startOrPause resumes from the current position.
        cancelTask()
        chb_audio.isChecked = false
        if (null != mediaPlayer && mediaPlayer!!.isPlaying) {
            mediaPlayer!!.pause()
        }
    }

    /**停止播放*/
    fun stopMusic() {
        // stop plus reset leaves the player idle without a data source, and isPrepared false makes
        // the next tap fetch the URL again through startOrPause.
        try {
            isPrepared = false
            cancelTask()
            chb_audio.isChecked = false
            if (null != mediaPlayer) {
                mediaPlayer!!.stop()
                mediaPlayer!!.reset()
            }
        } catch (e: Exception) {
        }

    }


    /**播放完成*/
    fun completeMusic() {
        // Rewinds to 0 and stays prepared, so the next start plays from the beginning without
        // reloading.
        cancelTask()
        chb_audio.isChecked = false
        if (null != mediaPlayer) {
            mediaPlayer!!.seekTo(0)
            mediaPlayer!!.pause()
        }
    }

    //下一题
    fun goNext() {
        // Stays put on the last page; moving relies on answerIndex matching the page currently
        // shown.
        if (vp_choice.currentItem != fragmentList.size-1) {
            answerIndex += 1
            vp_choice.setCurrentItem(answerIndex)
        }
    }

    fun changeOption(questionKey: String,answer:String){

    }

    fun removeCollect() {

    }

    fun removeError() {

    }

    //跳转到特定下标
    fun jumpIndex(pos:Int){
        // When the page actually changes, the page listener updates answerIndex, so goNext
        // continues from pos.
        vp_choice.setCurrentItem(pos)
    }
}
