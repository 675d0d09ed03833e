/*
 * Shows one passage-based question group: the passage text, an optional audio player and a
 * ViewPager with one child page per sub-question. initData reads the group's JSON from MMKV under
 * a key built from the "key" argument and renders the first sub-question's items as the passage.
 * It writes each paged sub-question back to MMKV for its child, then builds the pager once the
 * individuation step finishes. For audio, initPlayer must run before getResourceInfo, which
 * prepares the stream asynchronously; while playing, a timer copies the position into the seek bar
 * every 500 ms. Page changes and EventBus messages keep qSort and questionKey in step with the
 * host.
 */
package britetec.com.xinghuo_daying2.ui.tiku2.fragment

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
import com.example.libxhnet.EventMsg2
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
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.util.Timer
import java.util.TimerTask
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.support.v4.onPageChangeListener
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailPresenter
import britetec.com.xinghuo_daying2.ui.tiku1.TikuPagerV4Adapter
import britetec.com.xinghuo_daying2.ui.tiku1.TikuParagraphChoiceItemFragment

class TikuParagraphChoiceFragment1 : LifeV4Fragment<ExerciseDetailPresenter>(){
    var qIndex = 0//所在题型下的内部序号
    var groupName = ""//题型名称
    /**
     * Set by onPageSelected and incremented by goNext, so goNext relies on it matching the pager's
     * current page.
     */
    var answerIndex = 0//当前子题页码
    var qSort = ""//整体序号
    var questionKey = ""
    var itemData: ExerciseFrameItem? = null
    var dataList:ArrayList<QuestionInfo>  = arrayListOf()
    /**
     * Starts as an estimate in configView, then takes the root view's height on every layout pass;
     * it bounds how far the drag handle may move.
     */
    private var height = 0//scrollview的显示高度
    private var isCollected = ""//是否收藏
    var fragmentList: ArrayList<BaseV4Fragment> = ArrayList()
    private var timer: Timer? = null
    var mediaPlayer: MediaPlayer? = null
    private var isPlaying = false
    private var isPerpared = false
    private var startY = 0f
    /**
     * Indexed by the stored ThemeSize minus one, so only sizes 1 to 3 are valid, mapping to 13, 15
     * and 17 sp.
     */
    private val textSize = mutableListOf(13.0f,15.0f,17.0f)
    private val stateFlag by lazy {
        // Defaults to "1", which makes getIndividuation skip the network request.
        arguments?.getString(STATE_FLAG) ?: "1"
    }
    /**
     * Only forwarded to each child page; the two-argument newInstance never sets it, so it is
     * empty there.
     */
    private val parse by lazy {
        arguments?.getString(PARSE) ?: ""
    }
    private val key by lazy {
        arguments?.getString(KEY) ?: ""
    }

    override fun getLayoutResId(): Int = R.layout.fragment_paragraph_choice
    override fun getPresenter(): ExerciseDetailPresenter =  ExerciseDetailPresenter(this)

    companion object {
        private const val STATE_FLAG = "stateFlag"
        private const val KEY = "key"
        private const val PARSE = "parse"
        private const val ITEM = "item"

        @JvmStatic
        fun newInstance(bundle: Bundle) = TikuParagraphChoiceFragment1().apply {
            arguments = bundle
        }
        @JvmStatic
        fun newInstance(stateFlag: String, key: String) = TikuParagraphChoiceFragment1().apply {
            arguments = Bundle().apply {
                putString(STATE_FLAG,stateFlag)
                putString(KEY,key)
            }
        }
    }
    override fun configView(view: View?) {
        super .configView(view)
        requireView().findViewById<ImageView>(R.id.img_play_pause).isSelected = true
        // Fallback until the first layout: full activity height minus 140 dp.
        height = DeviceUtil.getFullActivityHeight(requireActivity()) - DeviceUtil.dp2px(requireActivity(),140f).toInt()
        // The listener is never removed, so height follows every later layout pass.
        view?.viewTreeObserver?.addOnGlobalLayoutListener {
            height =  view.getHeight()
        }
        changeTheme()
        changeThemeSize()
    }
    override fun initData() {
        // qSort is one-based: qIndex 0 gives "1".
        qSort = "${qIndex+1}"
        val gson = GsonBuilder().disableHtmlEscaping().create()
        // The caller must have stored this entry beforehand; if it is missing, the !! on the next
        // line throws.
        val s = MmkvUtils.getInstance().get_common("TikuParagraphChoiceFragment"+key)
        itemData  = gson.fromJson(s, ExerciseFrameItem::class.java)
        isCollected = itemData!!.isCollected().toString()

        // Without a resourceKey no player is created, so isPerpared stays false and a tap on play
        // only shows the loading toast.
        if (itemData?.questionInfo?.resourceKey.isNullOrEmpty()){
            requireView().findViewById<ConstraintLayout>(R.id.ctl_audio)?.visibility = View.GONE
        }else{
            initPlayer()//初始化
            // Runs after initPlayer because getResourceInfo captures the player that exists at
            // call time.
            getResourceInfo(itemData?.questionInfo?.resourceKey!!)
            requireView().findViewById<ConstraintLayout>(R.id.ctl_audio)?.visibility = View.VISIBLE
        }

        // Gson leaves the nested items untyped, so each element is serialized and parsed again
        // below into a real QuestionInfo.
        val infoList = itemData?.questionInfo?.item as ArrayList<*>//子题
        dataList.clear()
        fragmentList.clear()
        var noParseCount = 0
        infoList.forEach {
            val questionInfo = gson.fromJson(gson.toJson(it), QuestionInfo::class.java)
            // The nested item list goes through the same round trip, so the cast to
            // List<QuestionInfoItem> further down holds.
            questionInfo.item = gson.fromJson<List<QuestionInfoItem>>(gson.toJson(questionInfo.item), object : TypeToken<List<QuestionInfoItem>>() {}.type)
            questionInfo.groupKey = key
            dataList.add(questionInfo)
            // Only entries whose sort differs from this literal get a page; with five entries and
            // one match, TOTAL becomes "4".
            if(questionInfo.sort!="提示"){
                noParseCount++
            }
        }
        var  index = 0
        dataList.forEachIndexed { tmpIndex, questionInfo ->
            if(tmpIndex==0){
                var htmlContent = ""
                val item = questionInfo.item as List<QuestionInfoItem>
                item.forEach {
                    htmlContent += "[${it.order}]<br/>${it.content}<br/><br/>"
                }
                requireView().findViewById<TextView>(R.id.tv_content).text=Html.fromHtml(htmlContent)
            }

            if(questionInfo.sort!="提示"){
                // questionKey starts as the first paged sub-question's key, the same one page 0
                // reports later.
                if(index==0){
                    questionKey = questionInfo.questionKey
                }
                // Incremented before it is stored, so INDEX is one-based and the last page's INDEX
                // equals TOTAL.
                index++
                MmkvUtils.getInstance().set_common("TikuParagraphChoiceItemFragment"+questionInfo.questionKey, gson.toJson(questionInfo))
                val bundle = Bundle()
                bundle.putString("INDEX",index.toString())
                bundle.putString("TOTAL",noParseCount.toString())
                bundle.putString(STATE_FLAG, stateFlag)
                bundle.putString(KEY, questionInfo.questionKey)
                bundle.putString(PARSE, parse)
                fragmentList.add(TikuParagraphChoiceItemFragment1.newInstance(bundle))
            }
        }
        val instance = MmkvUtils.getInstance()
        // The whole list is stored under the group's own questionKey from itemData, not under the
        // key argument.
        instance.set_common("Tiku" + (itemData?.questionKey), gson.toJson(dataList))
        //去取出个性化功能的数据

        getIndividuation(key, stateFlag) {
            val mAdapter = TikuPagerV4Adapter(childFragmentManager, fragmentList)
            mAdapter.clear(requireView().findViewById(R.id.vp_choice))
            // A limit equal to the page count keeps every child alive, so none is recreated while
            // swiping.
            requireView().findViewById<ViewPager>(R.id.vp_choice).offscreenPageLimit = fragmentList.size
            requireView().findViewById<ViewPager>(R.id.vp_choice).adapter = mAdapter
        }
    }
    /**
     * Both the success and error callbacks call onNext, so the pager is built either way; success
     * also caches tabList under the literal plus key.
     */
    private fun getIndividuation(key: String,stateFlag: String,onNext: () -> Unit) {
        if(stateFlag == "1"){
            onNext()
            return
        }else{
            getPresenter().getIndividuation(key, {
                val gson = GsonBuilder().disableHtmlEscaping().create()
                MmkvUtils.getInstance().set_common("试题个性化功能"+key, gson.toJson(it.tabList))
                onNext()
            },{
                onNext()
            })
        }
    }

    override fun handleEvent() {

        // Moves the drag handle vertically by changing its top margin.
        requireView().findViewById<ImageView>(R.id.img_touch).setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    startY = event.rawY
                }

                MotionEvent.ACTION_MOVE -> {
                    val moveY = event.rawY

                    // Distance moved since the last accepted position, not since the touch began.
                    val actualPaddingTop = moveY-startY

                    val findviewById = requireView().findViewById<ImageView>(R.id.img_touch)
                    val frameLayout = findviewById.getLayoutParams() as ConstraintLayout.LayoutParams

                    val topMargin = (actualPaddingTop+(frameLayout.topMargin)).toInt()
                    // A move is taken only if the margin stays above 0 and below height minus 160
                    // dp; with height 1600 px and 160 dp at 480 px, the margin must stay between 1
                    // and 1119. startY advances only on accepted moves.
                    if(topMargin>0 && height- DeviceUtil.dp2px(requireActivity(),160f).toInt() >topMargin){
                        frameLayout.topMargin = topMargin
                        requireView().findViewById<ImageView>(R.id.img_touch).setLayoutParams(frameLayout)
                        startY = moveY
                    }
                }

            }
            // Returning true consumes the whole gesture, so the handle keeps receiving moves after
            // ACTION_DOWN.
            return@setOnTouchListener true
        }
        requireView().findViewById<ViewPager>(R.id.vp_choice).onPageChangeListener {
            onPageSelected {
                answerIndex = it
                val fragment = fragmentList[it]
                if(fragment is TikuParagraphChoiceItemFragment1){
                    // Position is qIndex plus one plus the page; qIndex 4 on page 2 gives "7",
                    // which is posted along with an update keyed by the page's questionKey.
                    qSort = "${qIndex+1+it}"
                    questionKey = fragment.questionKey
                    EventBus.getDefault().post(EventMsg2("题位置",qSort))
                    EventBus.getDefault().post("updateParagraph${questionKey}")
                }
            }
        }
        requireView().findViewById<SeekBar>(R.id.seek_bar).setOnSeekBarChangeListener(object  : SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
               // Seeks only for user drags once the player is prepared; timer updates pass
               // fromUser false and do nothing here.
               if (fromUser&&isPerpared&&mediaPlayer!=null) {
                   requireView().findViewById<TextView>(R.id.tv_current_time).text = time(progress)
                   mediaPlayer!!.seekTo(progress)
               }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar)
            }

        })
        requireView().findViewById<ImageView>(R.id.img_play_pause).setOnClickListener(View.OnClickListener {
            playAndPause()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        })
    }

    /**
     * isSelected true marks the paused state and false the playing state; configView starts it as
     * true.
     */
    private fun playAndPause(){
        if(isPerpared){
            if(mediaPlayer?.isPlaying == true){
                mediaPlayer?.pause()
                cancelTask()
                requireView().findViewById<ImageView>(R.id.img_play_pause).isSelected = true
            }else{
                mediaPlayer?.start()
                initTask()
                requireView().findViewById<ImageView>(R.id.img_play_pause).isSelected =
                    false
            }
        }else{
            Toast.makeText(context,"正在加载，请稍等",Toast.LENGTH_SHORT).show()

        }
    }
    /**
     * Pauses only if playing and leaves the player prepared; onPause calls it.
     */
    fun musicStop(){
        if(isPerpared){
            if(mediaPlayer?.isPlaying == true){
                mediaPlayer?.pause()
                cancelTask()
                requireView().findViewById<ImageView>(R.id.img_play_pause).isSelected = true
            }
        }
    }
    /**
     * Rewinds to 0 and pauses, so the prepared player restarts from the beginning on the next tap.
     */
    fun completeMusic(){
        cancelTask()
        mediaPlayer?.run {
            seekTo(0)
            pause()
            requireView().findViewById<ImageView>(R.id.img_play_pause).isSelected = true
        }

    }
    /**
     * The player is captured before the request so a reply can be matched against the current
     * player.
     */
    private fun  getResourceInfo(resourceKey: String){
        val player = mediaPlayer
        getPresenter().getResourceInfo(resourceKey, "3",{
            MyLogUtil.e("sdadwadadwdawd",it.url)
            // setDataSource needs an idle player, which initPlayer has just created. A reply for
            // a player that initPlayer has since replaced is dropped.
            if (player != null && player === mediaPlayer) {
                player.setDataSource(it.url)
                player.prepareAsync()
                ReplayFloatingBridgeHolder.bridge?.setMute(true)
            }
        })

    }
    /**
     * Each call creates a fresh player with new listeners, so isPerpared must come from its own
     * prepare callback.
     */
    private fun initPlayer(){
        if(mediaPlayer==null){
            mediaPlayer = MediaPlayer()
        }else{
            MyLogUtil.e("sdadwadadwdawd",""+mediaPlayer?.isPlaying)
            // The previous player is released before a new one replaces it.
            mediaPlayer!!.release()
            mediaPlayer = null
            mediaPlayer = MediaPlayer()
        }
        //设置音频流的类型
        mediaPlayer!!.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // 设置播放完成后的回调
        mediaPlayer!!.setLooping(false)
        mediaPlayer!!.setOnCompletionListener(MediaPlayer.OnCompletionListener {
            completeMusic()
        })
        // Resets the player and clears isPerpared so later taps only show the toast; returning
        // true marks the error as handled, so the completion listener is not called for it.
        mediaPlayer!!.setOnErrorListener(MediaPlayer.OnErrorListener { mediaPlayer, i, i1 ->
            mediaPlayer.stop()
            mediaPlayer.reset()
            isPerpared = false
            cancelTask()
            true
        })

        // Sets the seek bar range to the duration in milliseconds; if the icon is already in the
        // playing state, playback starts right away.
        mediaPlayer!!.setOnPreparedListener(MediaPlayer.OnPreparedListener { mediaPlayer ->
            isPerpared = true
            requireView().findViewById<TextView>(R.id.tv_current_time)?.text =
                "00:00"
            requireView().findViewById<TextView>(R.id.tv_total_time)?.text =
                time(mediaPlayer.duration)
            requireView().findViewById<SeekBar>(R.id.seek_bar)?.progress = 0
            requireView().findViewById<SeekBar>(R.id.seek_bar)?.secondaryProgress = 0
            requireView().findViewById<SeekBar>(R.id.seek_bar)?.max = mediaPlayer.duration
            if(requireView().findViewById<ImageView>(R.id.img_play_pause)?.isSelected==false){
                playAndPause()
            }
        })

    }


    /**
     * Turns milliseconds into mm:ss: 125000 gives 125 s, so "02:05". Minutes are not wrapped at
     * 60, so 3725000 gives "62:05".
     */
    private fun time(time: Long): String {
        var secondT = time / 1000
        val second = secondT % 60
        secondT = secondT / 60
        val minute = secondT
        return (if (minute < 10) "0$minute" else minute.toString()) + ":" + if (second < 10) "0$second" else second.toString()
    }
    /**
     * Same formatting for Int positions, used for the seek bar progress and the duration.
     */
    private fun time(time: Int): String {
        var secondT = time / 1000
        val second = secondT % 60
        secondT = secondT / 60
        val minute = secondT
        return (if (minute < 10) "0$minute" else minute.toString()) + ":" + if (second < 10) "0$second" else second.toString()
    }
    /**
     * Holds the string form of itemData's collected flag, set in initData and changed through
     * setCollection.
     */
    fun getCollection(): String {
        return isCollected
    }
    fun setCollection(isCollected: String) {
        this.isCollected = isCollected
    }
    /**
     * Daemon timer whose first tick comes after 1 s and then every 500 ms; each tick runs on the
     * UI thread, and any exception it throws is swallowed.
     */
    private fun initTask() {
        timer = Timer(true)
        timer!!.schedule(object : TimerTask() {
            override fun run() {
                requireActivity().runOnUiThread {
                    try {
                        if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
                            var progress = 0
                            progress = if (mediaPlayer != null) mediaPlayer!!.getCurrentPosition() else 0
                            requireView().findViewById<SeekBar>(R.id.seek_bar).progress = progress
                            requireView().findViewById<TextView>(R.id.tv_current_time).text = time(progress)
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

    /**
     * The timer is cancelled before the release, so no tick can query a released player.
     */
    override fun onDestroy() {
        cancelTask()
        mediaPlayer?.release()
        mediaPlayer = null
        super.onDestroy()
    }

     /**
      * A cancelled Timer cannot be scheduled again, which is why initTask creates a new one each
      * time.
      */
     private fun cancelTask() {
        if (timer != null) {
            timer!!.cancel()
        }
    }
   /**
    * Moving the pager fires onPageSelected, which updates answerIndex, qSort and questionKey.
    */
   fun jumpIndex(pos: Int){
       requireView().findViewById<ViewPager>(R.id.vp_choice).setCurrentItem(pos)
   }
   /**
    * On the last page it asks the host to move on; otherwise it advances to the next page in this
    * group.
    */
   fun  goNext(){
       if(requireView().findViewById<ViewPager>(R.id.vp_choice).currentItem == fragmentList!!.size - 1){
           EventBus.getDefault().post(EventMsg2("下一个",""))
       }else{//否则继续在当前父布局显示下一个单选子fragment
           answerIndex++
           requireView().findViewById<ViewPager>(R.id.vp_choice).currentItem = answerIndex
       }
   }
    /**
     * Stores the answer on the matching sub-question in dataList, then refreshes the children
     * whose type matches the check below.
     */
    fun  changeOption(questionKey: String, answer: String){
        dataList.forEach {
            if (it.questionKey == questionKey){
                it.selectOrder = answer
            }
        }
        fragmentList.forEach {
            if (it is TikuParagraphChoiceItemFragment){
                it.changeAdapter()
            }
        }
    }
    fun removeError(){

    }
    fun removeCollect(){

    }
    /**
     * The guard prevents a second registration, which EventBus rejects with an exception.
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
    /**
     * Only an action equal to the literal plus this group's key advances it, so other groups
     * ignore the message.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2) {
        if (msg.action == "下一个Fragment"+key)
            goNext()
    }

    /**
     * Receives every String event; only the two literals below cause any change.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun updateTheme(msg: String) {
        if (msg == "跟新TiKuTheme"){
            changeTheme()
        }else if (msg == "跟新TiKuSize"){
            changeThemeSize()
        }

    }

    /**
     * ThemeColor, which defaults to 1, selects the background, handle image and text colour; any
     * value other than 1 to 3 leaves the views unchanged.
     */
    private fun changeTheme() {
        val nsv = requireView().findViewById<View>(R.id.nsv)
        val tvContent = requireView().findViewById<TextView>(R.id.tv_content) as TextView
        var theme = SPUtils.getInstance().getInt("ThemeColor",1)
        when(theme){
            1->{
                nsv.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.white))
                requireView().findViewById<ImageView>(R.id.img_touch).setImageResource(R.mipmap.img_touch)
                tvContent.setTextColor(ContextCompat.getColor(requireContext(),R.color.color_222))
            }
            2->{
                nsv.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.color_c5dac0))
                requireView().findViewById<ImageView>(R.id.img_touch).setImageResource(R.mipmap.img_touch2)
                tvContent.setTextColor(ContextCompat.getColor(requireContext(),R.color.color_222))
            }
            3->{
                nsv.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.color_0c0e13))
                requireView().findViewById<ImageView>(R.id.img_touch).setImageResource(R.mipmap.img_touch3)
                tvContent.setTextColor(ContextCompat.getColor(requireContext(),R.color.color_6d6e71))
            }
        }
    }

    /**
     * Defaults to 1, giving 13 sp.
     */
    private fun changeThemeSize() {
        var size = SPUtils.getInstance().getInt("ThemeSize",1)
        val  tvContent = requireView().findViewById<TextView>(R.id.tv_content) as TextView
        tvContent.setTextSize(textSize[size-1])
    }

}
