/*
 * Shows one subjective question whose item JSON is cached in MMKV under a key passed in the
 * arguments. The stem is rendered as themed HTML in a WebView, and an optional audio bar plays a
 * fetched resource with a seek bar and a polling timer. initData also writes an analysis list
 * under "tikujiexi"+key and, except for stateFlag "1", fetches a tab list into "试题个性化功能"+key. Only
 * after that does setupFragments add either the answer child (TikuTranslateAndWritingFragment11)
 * or the analysis child (TikuChiceFragment00), and tv_lianxi toggles between them. Theme colour
 * and text zoom come from SPUtils and are re-applied when EventBus string messages arrive.
 */
package britetec.com.xinghuo_daying2.ui.tiku2.fragment

import android.graphics.Color
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.text.Html
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.SPUtils
import com.example.libxhnet.EventMsg5
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.example.libxhnet.oldapi.bean.ExerciseFrameItem
import com.example.libxhnet.oldapi.bean.QuestionInfo
import com.example.libxhnet.oldapi.bean.TikuBean
import com.example.libxhnet.oldapi.bean.TikuBean2
import com.example.libxhnet.oldapi.bean.TikuChildBean
import com.example.libxhutils.utils.DeviceUtil
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.ReplayFloatingBridgeHolder
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Timer
import java.util.TimerTask
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailPresenter
import britetec.com.xinghuo_daying2.ui.tiku2.pigai.CommentPopup1

/**
 * 翻译题 和 作文题
 */
class TikuTranslateAndWritingFragment1 : LifeV4Fragment<ExerciseDetailPresenter>() {

    /**
     * newInstance puts stateFlag and key into the arguments bundle, and the lazy stateFlag and key
     * properties read them back on first use.
     */
    companion object {
        private const val STATE_FLAG = "stateFlag"
        private const val KEY = "key"
        @JvmStatic
        fun newInstance(stateFlag: String, key: String) = TikuTranslateAndWritingFragment1().apply {
            arguments = Bundle().apply {
                putString(STATE_FLAG, stateFlag)
                putString(KEY, key)
            }
        }

        private const val ITEM = "item"

    }

    /**
     * Without arguments, stateFlag falls back to "1" and key to "". With "1", configView hides the
     * side panels and getIndividuation skips the network lookup.
     */
    private val stateFlag by lazy { arguments?.getString(STATE_FLAG) ?: "1" }
    private val key by lazy { arguments?.getString(KEY) ?: "" }
    /**
     * Assigned only in initData. changeTheme and startOrPause read it, so they must not run before
     * initData.
     */
    lateinit var itemData: ExerciseFrameItem
    /**
     * Used only to derive qSort, e.g. qIndex 0 gives qSort "1".
     */
    var qIndex: Int = 0
    /**
     * Lower edge used to limit dragging of img_touch. It starts as an estimate and is replaced by
     * the measured view height once layout has run.
     */
    private var height: Int = 0
    /**
     * Raw Y of the last accepted touch position. Each move applies only the delta since this
     * point.
     */
    private var startY: Float = 0f
    var qSort: String = ""
    var questionKey: String = ""
    private var isCollected: String = ""
    /**
     * Set true only by the prepared listener, and cleared by stopMusic and onDestroyView. seekTo
     * and the play/pause branches of startOrPause do nothing while it is false.
     */
    private var isPrepared: Boolean = false
    private var mediaPlayer: MediaPlayer? = null
    private var timer: Timer? = null
    /**
     * Written only by seekTo, to remember whether playback must resume after the seek.
     */
    private var isPlaying: Boolean = false
    var haveDown = false
    var answerIndex = 0

    override fun getPresenter(): ExerciseDetailPresenter =ExerciseDetailPresenter(this)

    override fun getLayoutResId(): Int = R.layout.fragment_tiku_translation_writing1

    override fun configView(view: View?) {
        super.configView(view)

        // Rough estimate before layout: full activity height minus 140dp. For example, 2000 px
        // minus 420 px at density 3 gives 1580.
        height = DeviceUtil.getFullActivityHeight(requireActivity()) - DeviceUtil.dp2px(
            requireActivity(),
            140f
        ).toInt()

        // post runs after the view is laid out, so measuredHeight is real here and replaces the
        // estimate.
        view?.post {
            height = view.measuredHeight
        }

        // stateFlag decides which of iv_label, ll_lianxi and ll_error_collect are shown. "0" and
        // "3" leave ll_error_collect as the layout defines it, "4" and "5" differ only in the
        // panel's label, and any unlisted value hides all three.
        if (stateFlag == "0") {
            requireView().findViewById<ImageView>(R.id.iv_label).visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.ll_lianxi).visibility = View.VISIBLE
        } else if (stateFlag == "1") {
            requireView().findViewById<ImageView>(R.id.iv_label).visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.ll_lianxi).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.ll_error_collect).visibility = View.GONE
        }
        else if (stateFlag == "3") {
            requireView().findViewById<ImageView>(R.id.iv_label).visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.ll_lianxi).visibility = View.VISIBLE
        }
        else if (stateFlag == "4") {
            requireView().findViewById<ImageView>(R.id.iv_label).visibility = View.INVISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.ll_lianxi).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.ll_error_collect).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_error_collect_2).text="移除错题集"
        }
        else if (stateFlag == "5") {
            requireView().findViewById<ImageView>(R.id.iv_label).visibility = View.INVISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.ll_lianxi).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.ll_error_collect).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_error_collect_2).text="取消收藏"
        }
        else {
            requireView().findViewById<ImageView>(R.id.iv_label).visibility = View.INVISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.ll_lianxi).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.ll_error_collect).visibility = View.GONE
        }

        // A transparent background means the container's themed background shows through.
        requireView().findViewById<WebView>(R.id.web_view).setBackgroundColor(Color.TRANSPARENT) //背景透明
        // Applies the stored text zoom before any content is loaded.
        changeThemeSize()
    }

    override fun initData() {
        // One-based position string derived from qIndex.
        qSort = "${qIndex + 1}"

        // The counter always reads 1/1, whatever qIndex is.
        requireView().findViewById<TextView>(R.id.tv_title).text= Html.fromHtml("主观题 <font color='#008AFF'>1</font>/1")

        val gson = GsonBuilder().disableHtmlEscaping().create()
        // This needs the item JSON stored under "TikuTranslateAndWritingFragment" + key before
        // initData runs. onDestroy blanks that entry unless the activity is changing
        // configurations.
        itemData = gson.fromJson(
            MmkvUtils.getInstance().get_common("TikuTranslateAndWritingFragment" + key),
            ExerciseFrameItem::class.java
        )

        // Left empty when the item has no questionInfo.
        questionKey = itemData.questionInfo?.questionKey ?: ""

        isCollected = itemData.isCollected().toString()

        //题目
        val webView = requireView().findViewById<WebView>(R.id.web_view)
        // A missing stem still yields a full HTML page with an empty body. changeTheme later
        // reloads the same stem with the theme's text colour.
        val formatData = format(itemData.questionInfo?.stem ?: "", "222222")
        webView.loadDataWithBaseURL(null, formatData, "text/html", "utf-8", null)
        JSHookAop.loadDataWithBaseURL(webView, null, formatData, "text/html", "utf-8", null)
        JSHookAop.loadDataWithBaseURL(webView, null, formatData, "text/html", "utf-8", null)

        //是否做了标记
        requireView().findViewById<ImageView>(R.id.iv_label).isSelected = ("1" == (itemData.questionInfo?.isMark() ?: ""))

        // Posts the mark event only when the question is already marked, so listeners receive the
        // initial "1". Unmarked questions post nothing here.
        if (requireView().findViewById<ImageView>(R.id.iv_label).isSelected) {
            changeLabel(requireView().findViewById<ImageView>(R.id.iv_label).isSelected)
        }

        //听力
        if (!itemData.questionInfo?.resourceKey.isNullOrEmpty()) {
            // startOrPause runs while isPrepared is still false, so it only starts fetching the
            // audio URL. Playback begins later only if chb_audio is checked when preparation
            // finishes.
            requireView().findViewById<ConstraintLayout>(R.id.ctl_audio)?.visibility = View.VISIBLE
            startOrPause()
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.ctl_audio)?.visibility = View.GONE
        }

        // Builds the analysis entries: a type-3 header for the user's answer, a type-2 correct
        // answer, a type-4 video entry when a video key exists, and a type-2 detailed analysis
        // when analyze is non-empty. For example, no video and no analyze gives two entries.
        val list = ArrayList<TikuBean>()
        list.add(TikuBean(3, TikuChildBean("", "您的答案：", "", "")))
        list.add(TikuBean(2, TikuChildBean("", "正确答案", itemData.questionInfo?.answer ?: "", "")))
        val anylizeVideoKey_ = itemData.questionInfo?.anylizeVideoKey
        if (!anylizeVideoKey_.isNullOrBlank()){
            val anylizeVideoImg = itemData.questionInfo?.anylizeVideoImg
            list.add(TikuBean(4,TikuChildBean(itemData.questionInfo?.anylizeVideoKey!!,"视频解析","",anylizeVideoImg!!)))
        }
        if (!itemData.questionInfo?.analyze.isNullOrEmpty()) {
            list.add(TikuBean(2, TikuChildBean("", "答案详解", itemData.questionInfo?.analyze!!, "")))
        }
        // getFragments passes this key as the first tab's source, so it must be written before
        // setupFragments runs.
        MmkvUtils.getInstance().set_common("tikujiexi" + key, gson.toJson(list))

        changeTheme()

        // setupFragments runs once the tab lookup ends, whether it succeeded or failed.
        getIndividuation(key, stateFlag) {
            setupFragments()
        }


    }

    /**
     * For stateFlag "1" nothing is fetched or written, so getFragments reads whatever is already
     * stored under "试题个性化功能"+key. On success the tab list is saved first, and on failure the flow
     * simply continues.
     */
    private fun getIndividuation(key: String, stateFlag: String, onNext: () -> Unit) {
        if (stateFlag == "1")
            onNext()
        else
            getPresenter().getIndividuation(key, {
                val gson = GsonBuilder().disableHtmlEscaping().create()
                MmkvUtils.getInstance().set_common("试题个性化功能" + key, gson.toJson(it.tabList))
                onNext()
            }, {
                onNext()
            })
    }

    /**
     * Counts as answered only for answerType "1" with at least one image, or answerType "2" with
     * non-blank text. For example, type "2" with text "  " returns false, and so does any other
     * type.
     */
    private fun isAnswer(answer: QuestionInfo?): Boolean {
        if (answer == null)
            return false
        if (answer.answerType == "1" && !answer.imgList.isNullOrEmpty())
            return true

        if (answer.answerType == "2" && !answer.answerText.isNullOrBlank())
            return true
        return false
    }

    /**
     * If the fragment manager already holds either child, for example after recreation, only the
     * tv_lianxi label is synced and nothing is added. Otherwise answered questions open on the
     * analysis child and unanswered ones on the answer child. The label always names the view the
     * button switches to.
     */
    private fun setupFragments() {
        val restored = childFragmentManager.findFragmentByTag(TikuChiceFragment00::class.java.name)
        if (restored != null || childFragmentManager.findFragmentByTag(TikuTranslateAndWritingFragment11::class.java.name) != null) {
            requireView().findViewById<TextView>(R.id.tv_lianxi).text = if (restored != null) "返回做题" else "试题解析"
            return
        }
        // Answered questions add only the analysis child; switchFragment creates the answer child
        // on first toggle.
        if (isAnswer(itemData?.questionInfo)) {
            val fragments = getFragments()
            childFragmentManager.beginTransaction()
                .add(
                    R.id.framelayout,
                    fragments,
                    TikuChiceFragment00::class.java.name
                ).show(fragments).commit()
            requireView().findViewById<TextView>(R.id.tv_lianxi).text = "返回做题"
        } else {
            val tag = TikuTranslateAndWritingFragment11::class.java.name
            val fragment = TikuTranslateAndWritingFragment11.newInstance(Bundle().apply {
                putString(STATE_FLAG, stateFlag)
                putString(KEY, key)
            })
            childFragmentManager.beginTransaction().add(R.id.framelayout, fragment, tag)
                .show(fragment).commitNowAllowingStateLoss()
            requireView().findViewById<TextView>(R.id.tv_lianxi).text = "试题解析"

        }
    }

    /**
     * The first tab always points at the "tikujiexi"+key analysis list. One tab follows for each
     * stored TikuBean2, using its catalogName as title and catalogKey as id. When the stored tab
     * JSON parses to null, only the analysis tab remains.
     */
    private fun getFragments(): TikuChiceFragment00 {
        val list = GsonBuilder().disableHtmlEscaping().create().fromJson<List<TikuBean2>>(
            MmkvUtils.getInstance().get_common("试题个性化功能" + key),
            object : TypeToken<List<TikuBean2>>() {}.type
        )
        val list1 = ArrayList<BjyyBeanYewu3>()
        list1.add(BjyyBeanYewu3("tikujiexi" + key, "", "试题解析", "jiexi展示", false))
        list?.forEach {
            list1.add(BjyyBeanYewu3(key, "", it.catalogName, it.catalogKey, false))
        }
        return TikuChiceFragment00.newInstance(Bundle().apply { putSerializable("data", list1) })
    }


    /**
     * Creates whichever child is missing, adds it in the same transaction, and then toggles. If
     * the answer child is visible, it is hidden and the analysis shown; otherwise the analysis is
     * hidden and the answer shown.
     */
    fun switchFragment() {
        val fragmentManager = childFragmentManager
        val transaction = fragmentManager.beginTransaction()

        var fragment1: Fragment? =
            fragmentManager.findFragmentByTag(TikuTranslateAndWritingFragment11::class.java.name)
        var fragment2: Fragment? = fragmentManager.findFragmentByTag(TikuChiceFragment00::class.java.name)

        if (fragment1 == null) {
            fragment1 = TikuTranslateAndWritingFragment11.newInstance(Bundle().apply {
                putString(STATE_FLAG, stateFlag)
                putString(KEY, key)
            })
            transaction.add(R.id.framelayout, fragment1, TikuTranslateAndWritingFragment11::class.java.name)
        }

        if (fragment2 == null) {
            fragment2 = getFragments()
            transaction.add(R.id.framelayout, fragment2, TikuChiceFragment00::class.java.name)
        }

        // A child created just above is not yet visible. So if only the analysis existed, the
        // first tap takes the else branch and shows the new answer child.
        if (fragment1!!.isVisible) {
            transaction.hide(fragment1).show(fragment2!!).commit()
            requireView().findViewById<TextView>(R.id.tv_lianxi).text = "返回做题"
        } else {
            transaction.hide(fragment2!!).show(fragment1).commit()
            transaction.remove(fragment2)
            requireView().findViewById<TextView>(R.id.tv_lianxi).text = "试题解析"
        }


    }


    override fun handleEvent() {
        super.handleEvent()

        //拖动ImageView
        requireView().findViewById<ImageView>(R.id.img_touch).setOnTouchListener { v, event ->
            when (event.action) {
                // Records the starting point of a drag.
                MotionEvent.ACTION_DOWN -> {
                    startY = event.rawY
                }
                // The new top margin is the old margin plus the finger's delta. It is accepted
                // only when greater than 0 and below height minus 160dp; for example, with height
                // 1580 and 480 px for 160dp, margins 1 to 1099 are allowed.
                MotionEvent.ACTION_MOVE -> {
                    val y = event.rawY
                    val offset = y - startY
                    val layoutParams = requireView().findViewById<ImageView>(R.id.img_touch).layoutParams as ConstraintLayout.LayoutParams
                    val moveY = (layoutParams.topMargin + offset).toInt()

                    if (moveY <= 0 || (height - DeviceUtil.dp2px(
                            requireActivity(),
                            160f
                        ).toInt()) <= moveY
                    ) return@setOnTouchListener true

                    // startY advances only on accepted moves, so a rejected move's delta carries
                    // into the next event.
                    layoutParams.topMargin = moveY
                    requireView().findViewById<ImageView>(R.id.img_touch).layoutParams = layoutParams
                    startY = y
                }
            }

            // Every event is consumed, so the handle receives no click or long-press handling.
            return@setOnTouchListener true
        }

        // Toggles between the answer and analysis children.
        requireView().findViewById<TextView>(R.id.tv_lianxi).setOnClickListener {

            switchFragment()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // This button only records the click for analytics.
        requireView().findViewById<TextView>(R.id.tv_error_collect_1).setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }


        //记笔记
        requireView().findViewById<TextView>(R.id.tv_biji).setOnClickListener {
            // Reads the shared JSON object stored under the literal key "key", clears materialKey
            // and sets questionKey to this fragment's key. It saves the object back before the
            // note popup opens.
            val msg = MmkvUtils.getInstance().get_common("key")
            val gson = GsonBuilder().disableHtmlEscaping().create()
            val jsonObject = gson.fromJson(msg, JsonObject::class.java)
            jsonObject.addProperty("materialKey","")
            jsonObject.addProperty("questionKey",key)
            MmkvUtils.getInstance().set_common("key", gson.toJson(jsonObject))
            // Per the inline notes, the popup stays in place when the keyboard opens and is
            // destroyed on dismiss, so each tap builds a new one.
            val popupView =
                XPopup.Builder(requireContext())
                    .moveUpToKeyboard(false) //如果不加这个，评论弹窗会移动到软键盘上面
                    .enableDrag(false)
                    .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                    .asCustom(CommentPopup1(requireContext()))
            popupView.show()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)

        }

        //标记
        requireView().findViewById<ImageView>(R.id.iv_label).setOnClickListener {
            // Flips the mark locally and posts the new state. Nothing here waits for the posted
            // event.
            requireView().findViewById<ImageView>(R.id.iv_label).isSelected = !requireView().findViewById<ImageView>(R.id.iv_label).isSelected
            changeLabel(requireView().findViewById<ImageView>(R.id.iv_label).isSelected)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        //听力
        requireView().findViewById<CheckBox>(R.id.chb_audio).setOnClickListener {
            // The CheckBox toggles itself before this listener runs. When the player is not
            // prepared yet, the box stays checked, which makes the prepared listener start
            // playback automatically.
            startOrPause()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        //seekBar
        requireView().findViewById<SeekBar>(R.id.seek_bar).setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            // Only user drags seek. The timer sets progress programmatically with fromUser false,
            // so its updates never trigger a seek.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // 进度改变时，需要进行的回调函数
                if (fromUser) {
                    val progressValue = progress
                    // 应用被seek
                    seekTo(progressValue)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // 开始seek

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // 结束seek
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar)
            }
        })
    }

    /**
     * time is in milliseconds, because the seek bar's max is set to the duration. Playback is
     * paused around the seek and resumed only if it was playing, which also mutes the replay
     * bridge again.
     */
    fun seekTo(time: Int) {
        if (isPrepared && mediaPlayer != null) {
            val timeText = time(time)
            requireView().findViewById<TextView>(R.id.tv_time).text =
                Html.fromHtml("<font color='#008AFF'>$timeText</font> / ${time(mediaPlayer!!.duration)}")
            isPlaying = mediaPlayer!!.isPlaying
            if (isPlaying)
                mediaPlayer!!.pause()
            mediaPlayer!!.seekTo(time)
            if (isPlaying) {
                mediaPlayer!!.start()
                //--------播放音频中
                ReplayFloatingBridgeHolder.bridge?.setMute(true)
            }
        }
    }

    /**
     * Works as a three-state switch. Prepared and paused starts the timer and plays; prepared and
     * playing stops the timer and pauses; not prepared fetches the resource. If prepared but the
     * player is null, nothing happens.
     */
    fun startOrPause() {
        if (isPrepared && mediaPlayer != null && !mediaPlayer!!.isPlaying) {
            initTask()
            requireView().findViewById<CheckBox>(R.id.chb_audio).isChecked = true
            mediaPlayer!!.start()
            //--------播放音频中
            ReplayFloatingBridgeHolder.bridge?.setMute(true)
        } else if (isPrepared && mediaPlayer != null && mediaPlayer!!.isPlaying) {
            cancelTask()
            requireView().findViewById<CheckBox>(R.id.chb_audio).isChecked = false
            mediaPlayer!!.pause()
        } else if (!isPrepared) {
            val questionInfo = itemData.questionInfo
            if (questionInfo != null) {
                // A null resourceKey is passed on as an empty string.
                getResourceInfo(questionInfo.resourceKey ?: "")
            }
        }
    }

    /**
     * Cancels any earlier timer first, so only one polling timer runs. The daemon Timer first
     * fires after 1000 ms and then every 500 ms, and each tick hops to the UI thread to update the
     * seek bar and time text while playing.
     */
    private fun initTask() {
        cancelTask()
        timer = Timer(true)
        timer!!.schedule(object : TimerTask() {
            override fun run() {
                requireActivity().runOnUiThread {
                    try {
                        mediaPlayer?.apply {
                            if (isPlaying) {
                                val currentPosition = currentPosition

                                requireView().findViewById<SeekBar>(R.id.seek_bar).progress = currentPosition
                                val time = time(currentPosition)
                                requireView().findViewById<TextView>(R.id.tv_time).text =
                                    Html.fromHtml("<font color='#008AFF'>$time</font> / ${time(mediaPlayer!!.duration)}")
                            }
                        }
                    } catch (e: Exception) {}
                }
            }
        }, 1000, 500)
    }

    fun cancelTask() {
        timer?.cancel()
        timer = null
    }

    /**
     * Turns milliseconds into mm:ss with each part zero-padded to two digits. For example, 125000
     * gives 2 minutes and 5 seconds, so "02:05". Minutes from 100 up print all their digits, e.g.
     * "100:00".
     */
    fun time(time: Int): String {
        val t1 = time / 1000 % 60
        val t2 = time / 1000 / 60
        return "${if (t2 < 10) "0$t2" else t2}:${if (t1 < 10) "0$t1" else t1}"
    }

    /**
     * Builds a fresh player and captures it before the request. The response sets a data source
     * only if that same player is still current, so a reply arriving after initPlayer replaced it
     * or onDestroyView cleared it is ignored.
     */
    fun getResourceInfo(key: String) {
        if (!isPrepared) {
            initPlayer()
            val player = mediaPlayer
            getPresenter().getResourceInfo(key,"3",{
                if (player != null && player === mediaPlayer) {
                    player.setDataSource(it.url)
                    player.prepareAsync()
                    //--------播放音频中
                    ReplayFloatingBridgeHolder.bridge?.setMute(true)
                }
            })
        }
    }

    /**
     * Any previous player is reset and released before a new one is made, so only one native
     * player is held.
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
        mediaPlayer!!.apply {
            setAudioStreamType(AudioManager.STREAM_MUSIC)
            isLooping = false
            setOnCompletionListener {
                completeMusic()
            }
            // Returning true marks the error as handled, so MediaPlayer does not also invoke the
            // completion listener.
            setOnErrorListener { _, _, _ ->
                stopMusic()
                true
            }
            // Once prepared, the time text shows 00:00 against the duration, and the seek bar is
            // reset with its max set to the duration in milliseconds. Playback starts only if
            // chb_audio is checked at this point, and exceptions here are swallowed.
            setOnPreparedListener {
                try {
                    isPrepared = true
                    requireView().findViewById<TextView>(R.id.tv_time).text =
                        Html.fromHtml("<font color='#008AFF'>00:00</font> / ${time(it.duration)}")
                    requireView().findViewById<SeekBar>(R.id.seek_bar).progress = 0
                    requireView().findViewById<SeekBar>(R.id.seek_bar).secondaryProgress = 0
                    requireView().findViewById<SeekBar>(R.id.seek_bar).max = it.duration
                    if (requireView().findViewById<CheckBox>(R.id.chb_audio) != null && requireView().findViewById<CheckBox>(
                            R.id.chb_audio
                        ).isChecked) {
                        startOrPause()
                    }
                } catch (e: Exception) {}
            }
        }
    }

    /**
     * Keeps isPrepared, so the next startOrPause resumes from the paused position without
     * refetching.
     */
    fun pauseMusic() {
        cancelTask()
        requireView().findViewById<CheckBox>(R.id.chb_audio).isChecked = false
        if (mediaPlayer != null && mediaPlayer!!.isPlaying)
            mediaPlayer!!.pause()
    }

    /**
     * Clearing isPrepared means the next startOrPause fetches the resource again. stop followed by
     * reset returns the player to its idle state.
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
        } catch (e: Exception) {}
    }

    /**
     * Rewinds to 0 and stays prepared, so the next play starts from the beginning without a new
     * fetch.
     */
    fun completeMusic() {
        cancelTask()
        requireView().findViewById<CheckBox>(R.id.chb_audio).isChecked = false
        if (mediaPlayer != null) {
            mediaPlayer!!.seekTo(0)
            mediaPlayer!!.pause()
        }
    }

    //标记 0 未标记，1 已标记
    private fun changeLabel(isLabel: Boolean) {
        // Maps the selection to "1" or "0". The event carries itemData.questionKey, which may
        // differ from the questionInfo.questionKey stored in the questionKey field.
        val isMark = if (isLabel) "1" else "0"
        EventBus.getDefault().post(EventMsg5("作答标记", itemData?.questionKey ?: "", isMark))
    }

    /**
     * Returns the value from itemData.isCollected() in initData, or the latest value given to
     * setCollection.
     */
    fun getCollection(): String = isCollected

    fun setCollection(isCollected: String) {
        this.isCollected = isCollected
    }

    /**
     * Pausing first cancels the timer, so no tick touches the destroyed view. Clearing the player
     * and isPrepared makes a recreated view fetch the audio anew.
     */
    override fun onDestroyView() {
        pauseMusic()
        mediaPlayer?.release()
        mediaPlayer = null
        isPrepared = false
        super.onDestroyView()
    }

    override fun onDestroy() {
        // This blanks the cached item JSON for this key, so a later instance cannot read stale
        // data, but keeps it across a configuration change so the recreated fragment can read it.
        if (activity?.isChangingConfigurations != true) MmkvUtils.getInstance()
            .set_common("TikuTranslateAndWritingFragment" + key, "")
        super.onDestroy()
    }

    /**
     * 格式化题目，加入viewport 和 css 样式
     */
    fun format(data: String, color: String): String {
        // color is a hex value without '#', inserted into a CSS rule that colours every element.
        // The viewport fixes the scale at 1 and images are forced to full width.
        return """<!doctype html>
<html>
<head>
<meta charset="utf-8">
<meta name="viewport" content="width=device-width,initial-scale=1,minimum-scale=1,maximum-scale=1,user-scalable=no" />
<style>
*{margin:5; padding:25;font-size:13px;color:#${color};}
img { width: 100%; }
</style>
</head>

<body>
$data</body>
</html>"""
    }

    /**
     * The isRegistered check avoids registering twice, which EventBus rejects. String messages
     * arrive only between onStart and onStop.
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
     * POSTING runs this on the poster's thread. The WebView and view calls therefore need the
     * message posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun updateTheme(msg: String) {
        if (msg == "跟新TiKuTheme") {
            changeTheme()
        }else if (msg == "跟新TiKuSize") {
            changeThemeSize()
        }
    }

    /**
     * ThemeColor defaults to 1, and any value other than 1, 2 or 3 changes nothing. Every branch
     * reloads the stem: themes 1 and 2 use colour 222222, theme 3 uses 6D6E71 and dark drawables.
     */
    private fun changeTheme() {
        val nsv = requireView().findViewById<View>(R.id.nsv)
        val line1 = requireView().findViewById<View>(R.id.line1)
        val line2 = requireView().findViewById<View>(R.id.line2)
        val iv_label = requireView().findViewById<ImageView>(R.id.iv_label)
        val tv_biji = requireView().findViewById<TextView>(R.id.tv_biji)
        val ctl_audio = requireView().findViewById<ConstraintLayout>(R.id.ctl_audio)
        val seek_bar = requireView().findViewById<SeekBar>(R.id.seek_bar)
        val tv_time = requireView().findViewById<TextView>(R.id.tv_time)
        val ThemeColor = SPUtils.getInstance().getInt("ThemeColor", 1)
        when (ThemeColor) {
            1 -> {
                nsv.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.transparent))
                requireView().findViewById<ImageView>(R.id.img_touch).setImageResource(R.mipmap.img_touch)
                line1.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.color_e6e6e6))
                line2.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.color_e6e6e6))
                tv_biji.background=ContextCompat.getDrawable(requireContext(),R.drawable.shape_22_e6_ff)
                tv_biji.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.biji,0,0,0)
                tv_biji.setTextColor(ContextCompat.getColor(requireContext(),R.color.color_222))
                iv_label.setImageResource(R.drawable.bg_select_tiku_label)
                val webView = requireView().findViewById<WebView>(R.id.web_view)
                val formatData = format(itemData.questionInfo?.stem ?: "", "222222")
                webView.loadDataWithBaseURL(null, formatData, "text/html", "utf-8", null)
                JSHookAop.loadDataWithBaseURL(webView, null, formatData, "text/html", "utf-8", null)
                JSHookAop.loadDataWithBaseURL(webView, null, formatData, "text/html", "utf-8", null)
                ctl_audio.setBackgroundResource(R.drawable.shape_25_f5f5f9_fff)
                seek_bar.progressDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.shape_audio_progress)
                tv_time.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_222))
            }
            2 -> {
                nsv.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.color_c5dac0))
                requireView().findViewById<ImageView>(R.id.img_touch).setImageResource(R.mipmap.img_touch2)
                line1.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.color_bdd6bb))
                line2.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.color_bdd6bb))
                tv_biji.background=ContextCompat.getDrawable(requireContext(),R.drawable.shape_22_bd)
                tv_biji.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.biji,0,0,0)
                tv_biji.setTextColor(ContextCompat.getColor(requireContext(),R.color.color_222))
                iv_label.setImageResource(R.drawable.bg_select_tiku_label)
                val webView = requireView().findViewById<WebView>(R.id.web_view)
                val formatData = format(itemData.questionInfo?.stem ?: "", "222222")
                webView.loadDataWithBaseURL(null, formatData, "text/html", "utf-8", null)
                JSHookAop.loadDataWithBaseURL(webView, null, formatData, "text/html", "utf-8", null)
                JSHookAop.loadDataWithBaseURL(webView, null, formatData, "text/html", "utf-8", null)
                ctl_audio.setBackgroundResource(R.drawable.shape_25_f5f5f9_fff)
                seek_bar.progressDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.shape_audio_progress)
                tv_time.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_222))
            }
            3 -> {
                nsv.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.color_0c0e13))
                requireView().findViewById<ImageView>(R.id.img_touch).setImageResource(R.mipmap.img_touch3)
                line1.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.color_0c0e13))
                line2.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.color_0c0e13))
                tv_biji.background=ContextCompat.getDrawable(requireContext(),R.drawable.shape_22_bd_1)
                tv_biji.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.biji_1, 0, 0, 0)
                tv_biji.setTextColor(ContextCompat.getColor(requireContext(),R.color.color_6d6e71))
                iv_label.setImageResource(R.drawable.bg_select_tiku_label_1)
                val webView = requireView().findViewById<WebView>(R.id.web_view)
                val formatData = format(itemData.questionInfo?.stem ?: "", "6D6E71")
                webView.loadDataWithBaseURL(null, formatData, "text/html", "utf-8", null)
                JSHookAop.loadDataWithBaseURL(webView, null, formatData, "text/html", "utf-8", null)
                JSHookAop.loadDataWithBaseURL(webView, null, formatData, "text/html", "utf-8", null)
                ctl_audio.setBackgroundResource(R.drawable.shape_25_6d6e71_16171a)
                seek_bar.progressDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.shape_audio_progress_1)
                tv_time.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_6d6e71))
            }
        }

    }


    /**
     * textZoom percentages indexed by ThemeSize minus one, so ThemeSize must be 1, 2 or 3. The
     * default 1 gives 100, and 3 gives 131.
     */
    private val textSize=mutableListOf(100,115,131)
    private fun changeThemeSize() {
        val ThemeSize = SPUtils.getInstance().getInt("ThemeSize", 1)
        val webView = requireView().findViewById<WebView>(R.id.web_view)
        webView.settings.textZoom=textSize[ThemeSize-1]
    }
}
