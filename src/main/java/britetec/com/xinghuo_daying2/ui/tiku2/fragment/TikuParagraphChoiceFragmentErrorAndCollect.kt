/*
 * Shows a reading passage built from one exercise frame, with optional audio for it and a
 * ViewPager of per-question child pages, for the error and collection review screen. initData
 * reads the frame's JSON from MMKV under a key taken from the arguments. It turns the first
 * entry's items into the passage text, stores each non-hint question's JSON back into MMKV under
 * its question key, and creates a child page for it. When the frame has a resource key, initPlayer
 * creates a MediaPlayer and getResourceInfo fetches the URL and prepares it asynchronously; a
 * Timer then polls the play position into the seek bar. Navigation and removal requests go to the
 * host activity, and EventBus string messages refresh the colour theme and text size.
 */
package britetec.com.xinghuo_daying2.ui.tiku2.fragment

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
import com.example.libxhutils.utils.DeviceUtil
import com.pelvivel.appcommon.base.BaseV4Fragment
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.ReplayFloatingBridgeHolder
import com.pelvivel.libutils.app.MyLogUtil
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.util.Timer
import java.util.TimerTask
import kotlinx.android.synthetic.main.fragment_paragraph_choice.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.support.v4.onPageChangeListener
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailPresenter
import britetec.com.xinghuo_daying2.ui.tiku2.TikuExamErrorAndCollectActivity1
import britetec.com.xinghuo_daying2.ui.tiku2.TikuPagerV4Adapter
import tv.danmaku.ijk.media.exo2.IjkExo2MediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer

class TikuParagraphChoiceFragmentErrorAndCollect() : LifeV4Fragment<ExerciseDetailPresenter>() {
  private val parentActivity: FragmentActivity? by lazy {
      activity
  }
  private var timer: Timer? = null

  private var mediaPlayer2: IjkMediaPlayer? = null

  var fragmentList: ArrayList<BaseV4Fragment> = arrayListOf()

  private var isPlaying = false

  private var isPerpared = false

  var mediaPlayer: MediaPlayer? = null

  private var mediaPlayer1: IjkExo2MediaPlayer? = null

  var answerIndex = 0

  var qIndex = 0

  var itemData: ExerciseFrameItem? = null

  private var isfirst = false

  /**
   * Defaults to "1" when no argument was given; "4" or "5" select the alternate layout.
   */
  private val stateFlag by lazy { arguments?.getString(STATE_FLAG)?:"1" }

  /**
   * Suffix of the MMKV key the frame JSON is read from; empty when the argument is absent.
   */
  private val key by lazy { arguments?.getString(KEY)?:"" }

  var groupName = ""
  
  var qSort=""

  var dataList: ArrayList<QuestionInfo> = arrayListOf()

  var questionKey = ""

  var collection = ""

  /**
   * Indexed by the stored ThemeSize minus one, so 1 gives 13f and 3 gives 17f.
   */
  private val textSize: MutableList<Float> = mutableListOf(
      13f, 15f, 17f
  )

  override fun getPresenter(): ExerciseDetailPresenter {
    return ExerciseDetailPresenter(this)
  }

  override fun getLayoutResId(): Int {
    return if (stateFlag == "4"|| stateFlag == "5"){
      R.layout.fragment_paragraph_choice_1
    }else{
      R.layout.fragment_paragraph_choice
    }
  }
  
  /**
   * Lower bound used when dragging img_touch; set as an estimate in configView and then replaced
   * by the real view height.
   */
  private var height =0

  override fun configView(view: View?) {
    super.configView(view)
    img_play_pause.isSelected = true
    // Estimate is the full activity height minus 140dp, and every global layout pass overwrites it
    // with the measured view height.
    height = DeviceUtil.getFullActivityHeight(requireActivity()) - DeviceUtil.dp2px(requireActivity(),140f).toInt()
    view?.let {
      view.viewTreeObserver?.addOnGlobalLayoutListener {
        height = view.height
      }
    }
    changeTheme()
    changeThemeSize()
  }

  override fun initData() {
    val gson = GsonBuilder().disableHtmlEscaping().create()
    val itemStr = MmkvUtils.getInstance().get_common("TikuParagraphChoiceFragment$key")
    itemData = gson.fromJson(itemStr, ExerciseFrameItem::class.java)
    collection = itemData!!.isCollected().toString()
    // The audio bar appears only when a resource key exists, and the player is created before the
    // URL request so the callback has a player to feed.
    if (itemData?.questionInfo?.resourceKey.isNullOrEmpty()) {
      ctl_audio.visibility=View.GONE
    } else {
      initPlayer()
      getResourceInfo(itemData?.questionInfo?.resourceKey!!)
      ctl_audio.visibility=View.VISIBLE
    }
    // Each raw element is sent through JSON into a typed QuestionInfo, and its own item list again
    // through a TypeToken, turning generically parsed values into typed objects.
    val item: ArrayList<*> = itemData?.questionInfo?.item as ArrayList<*>
    dataList.clear()
    // Counts entries whose sort is not "提示"; the final count is passed to every child as the
    // total, so 1 hint plus 5 questions gives 5.
    var xinxiIndex = 0
    item.forEach {
      val questionInfo = gson.fromJson(gson.toJson(it), QuestionInfo::class.java)
      questionInfo.item =
          gson.fromJson(
              gson.toJson(questionInfo?.item),
              object : TypeToken<List<QuestionInfoItem?>?>() {}.type
          )
      dataList.add(questionInfo)
      if (questionInfo.sort != "提示") {
        xinxiIndex++
      }
    }
    var questionIndex =0
    // Only the first entry's items form the passage, each as "[order]<br/>content" followed by a
    // blank line, so an item with order A starts with "[A]".
    dataList.forEachIndexed { index, questionInfo ->
      if (index == 0) {
        var contentStr = ""
        (questionInfo.item as List<QuestionInfoItem>).forEach {
          contentStr = StringBuilder().apply {
            append(contentStr)
            append("[")
            append(it.order)
            append("]<br/>")
            append(it.content)
            append("<br/><br/>")
          }.toString()
        }
        tv_content.text = Html.fromHtml(contentStr)
      }
      if (questionInfo.sort != "提示") {
        // The first real question seeds qSort and questionKey before any page-selected callback
        // has run.
        if (questionIndex==0){
          qSort = questionInfo.sort
          questionKey = questionInfo.questionKey
        }
        questionIndex++
        MmkvUtils.getInstance().set_common("TikuParagraphChoiceItemFragment${questionInfo.questionKey}", gson.toJson(questionInfo))
        fragmentList.add(
            TikuParagraphChoiceItemFragmentErrorAndCollect.newInstance(
                questionIndex.toString(),
                xinxiIndex.toString(),
                stateFlag,
                questionInfo.questionKey
            )
        )
      }
    }
    val pagerAdapter = TikuPagerV4Adapter(childFragmentManager, fragmentList)
    pagerAdapter.clear(vp_choice)
    // Setting the page limit to the page count keeps every child page alive instead of recreating
    // it.
    vp_choice.offscreenPageLimit = fragmentList.size
    vp_choice.adapter = pagerAdapter
  }

  private var startY = 0f

  override fun handleEvent() {
    img_touch.setOnTouchListener { v, event ->
      when (event.action) {
        MotionEvent.ACTION_DOWN -> {
          // Records the finger's screen Y so each move can be measured from the last accepted
          // position.
          startY = event.rawY
        }
        MotionEvent.ACTION_MOVE -> {
          val endY = event.rawY
          val dy = endY - startY
          val layoutParams = img_touch.layoutParams
          val params = layoutParams as ConstraintLayout.LayoutParams
          // New top margin is the current one plus the drag delta. It is accepted only if it is
          // positive and below height minus 160dp: with height 1600 and 160dp as 480px, it must
          // stay under 1120. startY only advances on an accepted move.
          val topDistance = params.topMargin + dy
          if (topDistance.toInt() > 0 && height - DeviceUtil.dp2px(requireActivity(),160f).toInt() > topDistance) {
            params.topMargin = topDistance.toInt()
            img_touch.layoutParams = params
            startY = endY
          }
        }
        else -> {
        }
      }
      true
    }
    vp_choice.onPageChangeListener {
      onPageSelected {
        // Keeps answerIndex, qSort and questionKey in step with the visible child page.
        answerIndex = it
        val item = fragmentList[answerIndex]
        if (item is TikuParagraphChoiceItemFragmentErrorAndCollect){
          qSort = item.qSort
          questionKey = item.questionKey
        }
      }
    }
    seek_bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
      override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Only user drags seek, and only once prepared; the timer's progress updates arrive with
        // fromUser false, so they do not seek.
        if (fromUser) {
          if (isPerpared && mediaPlayer != null) {
            tv_current_time.text = time(progress)
            mediaPlayer?.seekTo(progress)
          }
        }
      }

      override fun onStartTrackingTouch(seekBar: SeekBar) {}

      override fun onStopTrackingTouch(seekBar: SeekBar) {}
    })

    img_play_pause.setOnClickListener { playAndPause() }
  }

  /**
   * The selected icon state means paused. Toggles playback and starts or cancels the progress
   * timer to match.
   */
  private fun playAndPause() {
    if (isPerpared) {
      if (mediaPlayer?.isPlaying == true) {
        mediaPlayer?.pause()
        cancelTask()
        img_play_pause.isSelected = true
      } else {
        mediaPlayer?.start()
        initTask()
        img_play_pause.isSelected = false
      }
    } else {
      Toast.makeText(context, "正在加载，请稍等", Toast.LENGTH_SHORT).show()
    }
  }

  /**
   * Pauses only when prepared and actually playing; called from onPause.
   */
  fun musicStop() {
    if (isPerpared) {
      if (mediaPlayer?.isPlaying == true) {
        mediaPlayer?.pause()
        cancelTask()
        img_play_pause.isSelected = true
      }
    }
  }

  /**
   * Run when playback finishes: rewinds to 0 and pauses, leaving the player ready to replay.
   */
  fun completeMusic() {
    cancelTask()
    if (mediaPlayer != null) {
      mediaPlayer?.seekTo(0)
      mediaPlayer?.pause()
      img_play_pause.isSelected = true
    }
  }

  private fun getResourceInfo(resourceKey: String) {
    // Captures the player current at request time so a response arriving after initPlayer replaced
    // it is ignored.
    val player = mediaPlayer
    getPresenter().getResourceInfo(resourceKey, "3") {

      MyLogUtil.e("sdadwadadwdawd", it.url)
      // Only the player the request was made for takes the source.
      if (player != null && player === mediaPlayer) {
        player.setDataSource(it.url)

        //准备播放
        player.prepareAsync()

        // After the source is set, the floating bridge is muted if one is present.
        ReplayFloatingBridgeHolder.bridge?.setMute(true)
      }
    }

  }

  /**
   * Any existing player is released before a fresh one is built, and all listeners are attached to
   * the new instance.
   */
  private fun initPlayer() {
    if (mediaPlayer == null) {
      //第一步实例化
      mediaPlayer = MediaPlayer()
    } else {
      MyLogUtil.e("sdadwadadwdawd", mediaPlayer!!.isPlaying.toString())
      mediaPlayer?.release()
      mediaPlayer = null
      mediaPlayer = MediaPlayer()
    }
    //设置类型MUSIC类型
    mediaPlayer?.setAudioStreamType(AudioManager.STREAM_MUSIC)

    //设置是否循环
    mediaPlayer?.isLooping = false

    mediaPlayer?.setOnCompletionListener {
      //播放完成回调
      completeMusic()
    }

    // Clears isPerpared so playAndPause shows the loading toast; returning true marks the error
    // handled, so MediaPlayer does not also call the completion listener.
    mediaPlayer?.setOnErrorListener { mp, what, extra ->
      mp?.stop()
      mp?.reset()
      isPerpared = false
      cancelTask()
      return@setOnErrorListener true
    }
    //设置音频输入准备回调
    mediaPlayer?.setOnPreparedListener { mp ->
      isPerpared = true
      tv_current_time?.text = "00:00"
      tv_total_time?.text = time(mp.duration)
      seek_bar?.progress = 0
      seek_bar?.secondaryProgress = 0
      seek_bar?.max = mp.duration
      if (img_play_pause != null) {
        if (!img_play_pause.isSelected) {
          playAndPause()
        }
      }
    }

  }

  /**
   * Formats milliseconds as mm:ss, so 125000 gives "02:05"; minutes never roll into hours, so
   * 3600000 gives "60:00".
   */
  private fun time(time: Long): String {
    val seconds = time / 1000
    val s = seconds % 60
    val m = seconds / 60

    return (if (m < 10L) "0$m" else m.toString()) + ":" + if (s < 10L) {
      "0$s"
    } else {
      s.toString()
    }
  }

  /**
   * Int overload with the same arithmetic, used for player positions and durations.
   */
  private fun time(time: Int): String {
    val seconds = time / 1000
    val s = seconds % 60
    val m = seconds / 60

    return (if (m < 10) "0$m" else m.toString()) + ":" + if (s < 10) {
      "0$s"
    } else {
      s.toString()
    }
  }

  /**
   * A daemon timer ticks first after 1s and then every 500ms, posting to the UI thread; the seek
   * bar and clock update only while playing, and the catch ignores any exception from that update.
   */
  private fun initTask() {
    timer = Timer(true).apply {
      schedule(object : TimerTask() {
        override fun run() {
          requireActivity().runOnUiThread {
            try {
              if (mediaPlayer?.isPlaying == true) {
                var position = 0
                mediaPlayer?.let { position = it.currentPosition }
                seek_bar.progress = position
                tv_current_time.text = time(position)
              }
            } catch (e: Exception) {

            }
          }
        }
      }, 1000, 500)
    }
  }

  /**
   * Leaving the screen pauses the audio without rewinding it.
   */
  override fun onPause() {
    super.onPause()
    musicStop()
  }

  /**
   * Cancels polling before releasing so no tick reads a released player.
   */
  override fun onDestroy() {
    cancelTask()
    mediaPlayer?.release()
    mediaPlayer = null
    super.onDestroy()
  }

  private fun cancelTask() {
    timer?.cancel()
  }

  fun jumpIndex(pos:Int) {
    // answerIndex follows through the page-selected listener, not here.
    vp_choice.currentItem = pos
  }

  /**
   * On the last page the host activity moves to the next frame; otherwise the next page is shown.
   */
  fun goNext() {
    if (vp_choice.currentItem == fragmentList.size - 1) {
      (parentActivity as? TikuExamErrorAndCollectActivity1)?.goNext()
    } else {
      answerIndex += 1
      vp_choice.currentItem = answerIndex
    }
  }

  /**
   * Records the answer on every QuestionInfo with a matching key and asks every child page to
   * refresh.
   */
  fun changeOption(questionKey:String, answer:String) {
    dataList.forEach {
      if (it.questionKey == questionKey) {
        it.selectOrder = answer
      }
    }
    fragmentList.forEach {
      if (it is TikuParagraphChoiceItemFragmentErrorAndCollect) {
        it.changeAdapter()
      }
    }
  }

  fun removeCollect() {
    // Forwarded only when the host is TikuExamErrorAndCollectActivity1.
    itemData?.let {
      (parentActivity as? TikuExamErrorAndCollectActivity1)?.removeCollect(it.questionKey)
    }
  }

  fun removeError() {
    // Skipped when the frame has no question type; the "1" argument and the empty callback are
    // passed as they stand.
    itemData?.let { data ->
      data.questionType?.let { questionType ->
        (parentActivity as? TikuExamErrorAndCollectActivity1)?.removeError(data.questionKey,"1",questionType
        ) {

        }
      }
    }
  }
  
  override fun onStart() {
    super.onStart()
    // The check avoids a double registration when onStart runs again before onStop.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this)
    }
  }
  
  override fun onStop() {
    super.onStop()
    EventBus.getDefault().unregister(this)
  }
  
  /**
   * POSTING delivers on the poster's thread; only the two exact strings below trigger a change.
   */
  @Subscribe(threadMode = ThreadMode.POSTING)
  fun updateTheme(msg: String) {
    if (msg == "跟新TiKuTheme") {
      changeTheme()
    }else if (msg == "跟新TiKuSize"){
      changeThemeSize()
    }
  }
  
  private fun changeTheme() {
    val inflt = nsv
    val tvContent = tv_content
    val colorTheme = SPUtils.getInstance().getInt("ThemeColor", 1)
    // ThemeColor values other than 1, 2 or 3 leave the colours unchanged.
    when (colorTheme) {
      1 -> {
        inflt.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
        img_touch.setImageResource(R.mipmap.img_touch)
        tvContent.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_222))
      }
      2 -> {
        inflt.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_c5dac0))
        img_touch.setImageResource(R.mipmap.img_touch2)
        tvContent.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_222))
      }
      3 -> {
        inflt.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_0c0e13))
        img_touch.setImageResource(R.mipmap.img_touch3)
        tvContent.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_6d6e71))
      }
    }
  }
  
  private fun changeThemeSize()  {
    val sizeTheme = SPUtils.getInstance().getInt("ThemeSize", 1)
    // Reads the stored size level, defaulting to 1, and applies it to the passage text only.
    tv_content.textSize = textSize[sizeTheme-1]
  }

  companion object {
    private const val ITEM = "item"
    private const val STATE_FLAG = "stateFlag"
    private const val KEY = "key"

    @JvmStatic
    fun newInstance(stateFlag: String, key: String) =
        TikuParagraphChoiceFragmentErrorAndCollect().apply {
          arguments = Bundle().apply{
            putString(STATE_FLAG, stateFlag)
            putString(KEY, key)
          }
        }
  }
}
