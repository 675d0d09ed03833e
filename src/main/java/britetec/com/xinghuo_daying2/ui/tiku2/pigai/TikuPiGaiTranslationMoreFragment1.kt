/*
 * Shows one subjective question, with its sub-questions, for review. The question is read as JSON
 * from MMKV under a key taken from the arguments. initData parses that cached ExerciseFrameItem
 * and flattens its sub-questions into `list` for the title and qSort. It then shows the stem in a
 * WebView through changeTheme and starts loading the optional audio. Last, it fetches the
 * individuation tabs and calls setupFragments. setupFragments turns every sub-question into rows
 * and stores them under "TikuPiGaiJieXi<key>" before getFragments builds the child
 * TikuChiceFragment00, which gets that storage key in its tab list. Audio loads lazily:
 * startOrPause → getResourceInfo → initPlayer → prepareAsync, and the prepared listener sets
 * isPrepared so the next startOrPause plays. Theme and text-size changes arrive as EventBus string
 * messages, but only between onStart and onStop.
 */
package britetec.com.xinghuo_daying2.ui.tiku2.pigai

import android.app.Activity
import android.content.Intent
import android.graphics.Color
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
import android.webkit.WebView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.SPUtils
import com.example.libxhnet.EventMsg2
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.example.libxhnet.oldapi.bean.ExerciseFrameItem
import com.example.libxhnet.oldapi.bean.QuestionInfo
import com.example.libxhnet.oldapi.bean.ResourceInfo
import com.example.libxhnet.oldapi.bean.TikuBean
import com.example.libxhnet.oldapi.bean.TikuBean2
import com.example.libxhnet.oldapi.bean.TikuChildBean
import com.example.libxhutils.utils.DeviceUtil
import com.pelvivel.appcommon.base.BaseV4Fragment
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.ReplayFloatingBridgeHolder
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop

import java.util.Timer
import java.util.TimerTask

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailPresenter
import britetec.com.xinghuo_daying2.ui.tiku2.fragment.TikuChiceFragment00

/**
 * The generic presenter, ExerciseDetailPresenter, supplies the two network calls used here:
 * getIndividuation for the extra tabs and getResourceInfo for the audio URL.
 */
class TikuPiGaiTranslationMoreFragment1 : LifeV4Fragment<ExerciseDetailPresenter>() {
    /**
     * Starts as the activity height minus 140dp. The global layout listener in configView then
     * replaces it with the root view's height on every layout pass. handleEvent uses it as the
     * lower bound when the handle is dragged.
     */
    private var height: Int = 0

    var answerIndex: Int = 0

    /**
     * 是否准备完毕
     */
    private var isPrepared = false

    /**
     * 播放器
     */
    var mediaPlayer: MediaPlayer? = null

    /**
     * 是否播放中
     */
    private var isPlaying = false

    /**
     * 定时器
     */
    private var timer: Timer? = null

    /**
     * Y轴坐标
     */
    private var startY: Float = 0F

    var fragmentList: ArrayList<BaseV4Fragment> = ArrayList()
    /**
     * Assigned only in initData. Reading it earlier, for example through onActivityResult or
     * startOrPause, throws UninitializedPropertyAccessException.
     */
    lateinit var itemData: ExerciseFrameItem

    /**
     * 题目号
     */
    var qIndex: Int = 0

    /**
     * 题目号
     */
    var qSort: String = ""

    /**
     * 收藏
     */
    private var isCollected = ""
    /**
     * Exposes isCollected for reading and writing. initData first fills it with
     * itemData.isCollected() turned into a string through the template.
     */
    var collection: String
        get() = isCollected
        set(value) {
            isCollected = value
        }
    var groupName: String = ""

    /**
     * These keys are shared by newInstance, the lazy argument reads below and the Bundle passed to
     * the child fragment in getFragments, so the names must stay in step.
     */
    companion object {
        private const val KEY = "key"
        private const val STATE_FLAG = "stateFlag"
        private const val PARSE = "parse"

        /**
         * Puts no PARSE entry in the arguments, so `parse` resolves to "" and the child also
         * receives "".
         */
        @JvmStatic
        fun newInstance(stateFlag: String, key: String) =
            TikuPiGaiTranslationMoreFragment1().apply {
                arguments = Bundle().apply {
                    putString(STATE_FLAG, stateFlag)
                    putString(KEY, key)
                }
            }

        /**
         * Takes the Bundle as given. Callers must use the literal keys "key", "stateFlag" and
         * "parse" for the lazy properties to find the values.
         */
        @JvmStatic
        fun newInstance(bundle: Bundle) =
            TikuPiGaiTranslationMoreFragment1().apply {
                arguments = bundle
            }
    }

    /**
     * Read once, on first access. A missing argument gives "", and the MMKV lookup in initData
     * then uses the bare prefix with no suffix.
     */
    private val key: String by lazy {
        arguments?.getString(KEY) ?: ""
    }
    var questionKey = ""
    /**
     * Defaults to "1". The code branches only on "2", which reads local answers
     * (localImgList/localAnswerText), and "3", which reads cloud answers (imgList/answerText). Any
     * other value shows no answer rows and only the first tab.
     */
    private val stateFlag: String by lazy {
        arguments?.getString(STATE_FLAG) ?: "1"
    }
    private val parse: String by lazy {
        arguments?.getString(PARSE) ?: ""
    }
    override fun getLayoutResId(): Int =
        R.layout.fragment_pigai_translation_more1

    override fun getPresenter(): ExerciseDetailPresenter =
        ExerciseDetailPresenter(this)

    /**
     * Runs before initData. Both use requireView, so the fragment's view must already exist here.
     */
    override fun configView(view: View?) {
        super.configView(view)
        height = DeviceUtil.getFullActivityHeight(requireActivity()) - DeviceUtil.dp2px(
            requireActivity(),
            140f
        ).toInt()
        // This listener is never removed, so height tracks every later layout of the root view,
        // not only the first.
        view?.viewTreeObserver?.addOnGlobalLayoutListener {
            height = (view.height)
        }
        val layout1 = requireView().findViewById<ConstraintLayout>(R.id.v_bottom)
        // With any stateFlag other than "2" or "3", v_bottom keeps the visibility given in the
        // layout file.
        if (stateFlag == "3") {
            layout1.visibility = View.VISIBLE
        } else if (stateFlag == "2") {
            layout1.visibility = View.GONE
        }
        this.view!!.findViewById<WebView>(R.id.web_view).setBackgroundColor(Color.TRANSPARENT)
        // Applies the saved text zoom to the WebView before any content is loaded into it.
        changeThemeSize()
    }

    /**
     * The sub-questions as parsed in initData. Its size drives the title and qSort. setupFragments
     * builds its own separate objects and does not read this list.
     */
    var list: ArrayList<QuestionInfo> = arrayListOf()
    var evalMode = ""
    /**
     * Step order matters. itemData must be parsed first, and for type "10" the stem is extended
     * before changeTheme renders it in the WebView.
     */
    override fun initData() {
        val gson: Gson = GsonBuilder().disableHtmlEscaping().create()
        itemData = gson.fromJson(
            MmkvUtils.getInstance()
                .get_common("TikuPiGaiTranslationMoreFragment${key}"),
            ExerciseFrameItem::class.java
        )
        isCollected = "${itemData.isCollected()}"
        questionKey = key
        // Type "6" has no sub-items: the question itself is the only entry. In state "2" it also
        // gets localScore 4.
        if (itemData.questionInfo?.questionType == "6") {
            if (stateFlag == "2") {
                itemData.questionInfo!!.localScore = 4
            }
            list.add(itemData.questionInfo!!)
        } else {
            (itemData.questionInfo?.item as ArrayList<*>).forEach {
                val itemBean = gson.fromJson(gson.toJson(it), QuestionInfo::class.java)
                // For type "10", the content of every child is appended to the parent stem with a
                // <br/>, including children with an empty sort. Only children with a non-empty
                // sort become sub-questions, and they take the parent's type and analysis. Type
                // "10" entries get no localScore here.
                if (itemData.questionInfo?.questionType == "10") {
                    itemData.questionInfo?.apply {
                        stem += "${itemBean.content}<br/>"
                    }
                    if (itemBean.sort != "") {
                        list.add(itemBean)
                        itemBean.questionKey = itemBean.key
                        itemBean.questionType = itemData.questionInfo?.questionType!!
                        itemBean.stem = itemBean.content
                        itemBean.analyze = "${itemData.questionInfo?.analyze}"
                    }
                } else {
                    if (stateFlag == "2") {
                        itemBean.localScore = 4
                    }
                    list.add(itemBean)
                }
            }
        }
        // With three sub-questions the title reads "1~3/3" and qSort becomes "qIndex+1-qIndex+3".
        // In state "2", qSort is not assigned and keeps whatever value it already had.
        if (list.size > 1) {
            if (stateFlag != "2") {
                qSort = "${qIndex + 1}-${qIndex + list.size}"
            }
            requireView().findViewById<TextView>(R.id.tv_title).text =
                Html.fromHtml("主观题 <font color='#008aff'><big>1~${list.size}</big></font>/${list.size}")
        } else {
            if (stateFlag != "2") {
                qSort = "${qIndex + 1}"
            }
            requireView().findViewById<TextView>(R.id.tv_title).text =
                Html.fromHtml("主观题 <font color='#008aff'><big>1</big></font>/${list.size}")
        }
        // When a resource key is present, startOrPause runs with isPrepared still false. That
        // takes its loading branch: it fetches the URL and prepares the player, but playback waits
        // for a tap on chb_audio.
        if (itemData.questionInfo?.resourceKey.isNullOrEmpty()) {
            view!!.findViewById<ConstraintLayout>(R.id.ctl_audio).visibility = View.GONE
        } else {
            view!!.findViewById<ConstraintLayout>(R.id.ctl_audio).visibility = View.VISIBLE
            startOrPause()
        }
        changeTheme()
        // setupFragments runs whether the request succeeds or fails, so the child fragment is
        // always built. Only the cached tab list may be missing or stale.
        getIndividuation(key) {
            setupFragments()
        }
    }

    /**
     * On success, the tab list is cached as JSON under "试题个性化功能<key>", which getFragments reads
     * back. On failure, any earlier cached value for this key stays in place.
     */
    private fun getIndividuation(key: String, onNext: () -> Unit) {
        presenter.getIndividuation(key, {
            val gsons: Gson = GsonBuilder().disableHtmlEscaping().create()
            MmkvUtils.getInstance()
                .set_common("试题个性化功能$key", gsons.toJson(it.tabList))
            onNext()
        }, {
            onNext()
        })
    }

    /**
     * Builds one flat list of TikuBean rows for all sub-questions. For each one it adds a stem row
     * (except type "6"), the answer heading, the answer rows, the correct answer, an optional
     * video row and the analysis. The first constructor argument pairs 1 with image entries, 2
     * with text, 3 with the heading and 4 with the video.
     */
    private fun setupFragments() {
        val gson: Gson = GsonBuilder().disableHtmlEscaping().create()
        // Counts only the sub-questions that pass the empty-sort filter, so n == 1 marks the first
        // shown type "10" entry.
        var n = 0
        val list1 = arrayListOf<TikuBean>()
        // Shadows the `list` property. This local list holds raw items, not the QuestionInfo
        // objects from initData.
        var list = arrayListOf<Any>()
        if (itemData.questionInfo?.questionType == "6") {
            list.clear()
            list.add(itemData.questionInfo!!)
        } else {
            // This is the same list object as questionInfo.item, not a copy. It is only read
            // below.
            list = itemData.questionInfo?.item as ArrayList<Any>
        }
        list.forEachIndexed { index, it ->
            val itemBean = gson.fromJson(gson.toJson(it), QuestionInfo::class.java)
            // Uses the same filter as initData, so the rows built here cover the same
            // sub-questions that the title counts.
            if (itemData.questionInfo?.questionType == "10" && itemBean.sort == "") {
                return@forEachIndexed

            }
            n++
            if (itemData.questionInfo?.questionType == "10") {
                // These objects are fresh conversions, separate from the ones in initData's list,
                // so the type "10" fields have to be copied from the parent again here.
                itemBean.questionKey = itemBean.key
                itemBean.questionType = itemData.questionInfo?.questionType!!
                itemBean.stem = itemBean.content
                itemBean.analyze = "${itemData.questionInfo?.analyze}"
                itemData.questionInfo?.anylizeVideoKey?.let {
                    itemBean.anylizeVideoKey = it
                }
                itemData.questionInfo?.anylizeVideoImg?.let {
                    itemBean.anylizeVideoImg = it
                }
                // In state "3", the cloud user answer is treated as text by setting answerType
                // "2", so the text branch below shows it.
                if (stateFlag == "3") {
                    itemBean.answerText = itemBean.userAnswer
                    itemBean.answerType = "2"
                }
                if (n == 1) {
                    if (stateFlag == "3") {
                        // For type "10" the note key is the fragment's own key. Other types use
                        // the first item's questionKey. In any state other than "3",
                        // bijiQuestionKey stays "".
                        bijiQuestionKey =key
                    }
                }
            } else {
                //第一小题
                if (index == 0) {
                    if (stateFlag == "3") {
                        bijiQuestionKey = itemBean.questionKey
                    }
                }
            }
            //拿出信息
            if (itemData.questionInfo?.questionType == "6") {
                //不处理
            } else if (itemData.questionInfo?.questionType == "5" || itemData.questionInfo?.questionType == "10") {
                list1.add(
                    TikuBean(
                        2,
                        TikuChildBean(
                            "",
                            "",
                            itemBean.stem.toString(),
                            ""
                        )
                    )
                )
            } else {
                // Types other than "5", "6" and "10" show the stem behind a bold label.
                list1.add(
                    TikuBean(
                        2,
                        TikuChildBean(
                            "",
                            "",
                            "<b><font>原文划线部分:</font></b>${itemBean.stem}",
                            ""
                        )
                    )
                )
            }
            // The answer heading is added for every sub-question, even when no answer rows follow
            // it, e.g. in state "1" or with an answerType other than "1" or "2".
            list1.add(TikuBean(3, TikuChildBean("", "您的答案：", "", "")))
            //列表内容
            if (stateFlag == "3" && itemBean.answerType == "1") {
                //云端
                itemBean.imgList?.let { imgList ->
                    imgList.forEachIndexed { index, _ ->
                        list1.add(
                            TikuBean(
                                1, TikuChildBean(
                                    index,
                                    imgList as ArrayList<String>
                                )
                            )
                        )
                    }
                }
            }else if (stateFlag == "3" && itemBean.answerType == "2") {
                if (itemData.questionInfo?.questionType == "6") {
                    // Only the text before the first "/" is shown. For example, "abc/def" shows
                    // "abc", and a text with no "/" is shown whole.
                    val ltx: List<String> = itemBean.answerText.split("/")
                    val answerText = if (ltx.isNotEmpty()) ltx[0] else ""
                    list1.add(
                        TikuBean(
                            2,
                            TikuChildBean(
                                "",
                                "",
                                answerText,
                                ""
                            )
                        )
                    )
                } else {
                    list1.add(
                        TikuBean(
                            2,
                            TikuChildBean(
                                "",
                                "",
                                itemBean.answerText,
                                ""
                            )
                        )
                    )
                }
            } else if (stateFlag == "2" && itemBean.answerType == "1") {
                //本地图片
                itemBean.localImgList?.let { localImgList ->
                    localImgList.forEachIndexed { index, _ ->
                        list1.add(
                            TikuBean(
                                1, TikuChildBean(
                                    index,
                                    localImgList
                                )
                            )
                        )
                    }
                }

            } else if (stateFlag == "2" && itemBean.answerType == "2") {
                //本地文字
                list1.add(
                    TikuBean(
                        2,
                        TikuChildBean(
                            "",
                            "",
                            itemBean.localAnswerText,
                            ""
                        )
                    )
                )
            }
            // Type "6" shows answerHtml as the correct answer. Every other type shows answer.
            if (itemData.questionInfo?.questionType == "6") {
                list1.add(
                    TikuBean(
                        2,
                        TikuChildBean(
                            "",
                            "正确答案：",
                            itemBean.answerHtml,
                            ""
                        )
                    )
                )
            } else {
                list1.add(
                    TikuBean(
                        2,
                        TikuChildBean(
                            "",
                            "正确答案：",
                            itemBean.answer,
                            ""
                        )
                    )
                )
            }
            // Added only when a video key is present. For type "10" the key and image come from
            // the parent question, copied above.
            if (!itemBean.anylizeVideoKey.isNullOrEmpty()) {
                //视频解析
                list1.add(
                    TikuBean(
                        4,
                        TikuChildBean(
                            itemBean.anylizeVideoKey,
                            "视频解析",
                            "",
                            itemBean.anylizeVideoImg
                        )
                    )
                )
            }
            //解析
            list1.add(
                TikuBean(
                    2, TikuChildBean(
                        "",
                        "答案详解：",
                        itemBean.analyze,
                        ""
                    )
                )
            )
        }
        // Must be written before the child is created, because getFragments passes
        // "TikuPiGaiJieXi<key>" to the child as the key of the analysis tab.
        MmkvUtils.getInstance().set_common("TikuPiGaiJieXi${key}", gson.toJson(list1))
        val fragments = getFragments()
        // Adds a new child under the class-name tag on every call. setupFragments runs once per
        // initData.
        childFragmentManager
            .beginTransaction()
            .add(R.id.framelayout, fragments, TikuChiceFragment00::class.java.name)
            .show(fragments)
            .commit()
    }

    /**
     * The first tab always carries the fragment key and stateFlag. States "2" and "3" add the
     * analysis tab and then one tab per cached individuation entry. Individuation tabs get an
     * empty stateFlag and their catalogKey.
     */
    private fun getFragments(): TikuChiceFragment00 {
        val list = arrayListOf<BjyyBeanYewu3>()
        list.add(
            BjyyBeanYewu3(
                key,
                stateFlag,
                "批改结果",
                "句子翻译pigai",
                false
            )
        )
        if (stateFlag == "2" || stateFlag == "3") {
            list.add(
                BjyyBeanYewu3(
                    "TikuPiGaiJieXi${key}",
                    stateFlag,
                    "试题解析",
                    "jiexi展示",
                    false
                )
            )
            val gson: Gson = GsonBuilder().disableHtmlEscaping().create()
            // If nothing is cached under the key, Gson's fromJson returns null for the null string
            // and no individuation tabs are added.
            gson.fromJson<List<TikuBean2>>(
                MmkvUtils.getInstance().get_common("试题个性化功能$key"),
                object : TypeToken<List<TikuBean2>>() {}.type
            )?.forEach {
                list.add(
                    BjyyBeanYewu3(
                        key,
                        "",
                        it.catalogName,
                        it.catalogKey,
                        false
                    )
                )
            }
        }
        // All four values are Strings or a serializable list, passed through putSerializable under
        // the same keys this fragment reads.
        return TikuChiceFragment00.newInstance(
            Bundle().apply {
                putSerializable("data", list)
                putSerializable(STATE_FLAG, stateFlag)
                putSerializable(KEY, key)
                putSerializable(PARSE, parse)
            }
        )
    }

    /**
     * On ACTION_DOWN the drag handler records rawY. Each MOVE adds the change to the top margin of
     * img_touch, accepting it only while 0 < margin < height − 160dp. For example, with height
     * 1600px at density 3 the limit is 1600 − 480 = 1120: a margin of 100 dragged by 50 becomes
     * 150.
     */
    override fun handleEvent() {
        //拖动调整位置监听
        view!!.findViewById<ImageView>(R.id.img_touch).setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    startY = event.rawY
                }
                MotionEvent.ACTION_MOVE -> {
                    val cur = event.rawY
                    val movedDistance = cur - startY
                    val params = view!!.findViewById<ImageView>(R.id.img_touch)
                        .layoutParams as ConstraintLayout.LayoutParams
                    val topMargin = (params.topMargin + movedDistance).toInt()
                    if (topMargin > 0 && height - DeviceUtil.dp2px(requireActivity(), 160f).toInt() > topMargin) {
                        params.topMargin = topMargin
                        view!!.findViewById<ImageView>(R.id.img_touch).layoutParams = params
                        // startY moves only when a step is accepted. A rejected move is therefore
                        // measured again from the last accepted position on the next event.
                        startY = cur
                    }
                }
            }

            // Returning true consumes the DOWN event, so the view keeps receiving the MOVE events
            // that follow.
            true
        }
        //笔记
        view!!.findViewById<TextView>(R.id.tv_biji).setOnClickListener {
            // Adds materialKey and questionKey to the JSON object stored under "key" in MMKV,
            // writes it back, and then opens CommentPopup1. bijiQuestionKey is "" unless state "3"
            // set it in setupFragments.
            val gson: Gson = GsonBuilder().disableHtmlEscaping().create()
            val jsons = MmkvUtils.getInstance().get_common("key")

            val json: JsonObject = gson.fromJson(jsons, JsonObject::class.java)
            json.addProperty("materialKey", key)
            json.addProperty("questionKey", bijiQuestionKey)
            MmkvUtils.getInstance().set_common("key", gson.toJson(json))
            XPopup.Builder(requireContext())
                .moveUpToKeyboard(false).isDestroyOnDismiss(true).enableDrag(false)
                .asCustom(CommentPopup1(requireContext()))
                .show()
        }

        //播放音频
        view!!.findViewById<CheckBox>(R.id.chb_audio).setOnClickListener {
            startOrPause()
        }
        //拖动播放时间
        view!!.findViewById<SeekBar>(R.id.seek_bar).setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            // The timer sets progress with fromUser false, so only a user drag leads to seekTo.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    seekTo(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
    }

    /**
     * 时间定位
     *
     * @param time 毫秒
     */
    fun seekTo(time: Int) {
        if (isPrepared && mediaPlayer != null) {
            view!!.findViewById<TextView>(R.id.tv_time).text =
                Html.fromHtml("<font color='#008AFF'>${time(time)}</font> / ${time(mediaPlayer!!.duration)}")
            isPlaying = mediaPlayer!!.isPlaying
            if (isPlaying) {
                mediaPlayer!!.pause()
            }
            mediaPlayer!!.seekTo(time)
            if (isPlaying) {
                mediaPlayer!!.start()
                ReplayFloatingBridgeHolder.bridge?.setMute(true)

            } else {
                mediaPlayer!!.pause()
            }
        }
    }

    /**
     * 开始或暂停播放，如未准备完毕，则首先准备
     */
    fun startOrPause() {
        if (isPrepared && mediaPlayer != null && !mediaPlayer!!.isPlaying) {
            initTask()
            view!!.findViewById<CheckBox>(R.id.chb_audio).isChecked = true
            mediaPlayer!!.start()
            ReplayFloatingBridgeHolder.bridge?.setMute(true)

        } else if (isPrepared && mediaPlayer != null && mediaPlayer!!.isPlaying) {
            cancelTask()
            view!!.findViewById<CheckBox>(R.id.chb_audio).isChecked = false
            mediaPlayer!!.pause()
        } else if (!isPrepared) {
            //初始化音频
            itemData.questionInfo?.let {
                // A null resourceKey is sent as "".
                getResourceInfo(it.resourceKey ?: "")
            }
        }
    }

    /**
     * 此线程显示音频播放的进度
     */
    private fun initTask() {
        cancelTask()
        timer = Timer(true)
        timer!!.schedule(object : TimerTask() {
            override fun run() {
                requireActivity().runOnUiThread {
                    try {
                        if (mediaPlayer!!.isPlaying) {
                            val position = mediaPlayer!!.currentPosition
                            view!!.findViewById<SeekBar>(R.id.seek_bar).progress = (position)
                            view!!.findViewById<TextView>(R.id.tv_time).text = Html.fromHtml(
                                "<font color='#008AFF'>${time(position)}</font> / ${time(
                                    mediaPlayer!!.duration
                                )}"
                            )
                        }
                    } catch (e: Exception) {

                    }
                }
            }
        }, 1000, 500)
    }

    /**
     * A cancelled java.util.Timer cannot be scheduled again, so the field is cleared and initTask
     * creates a new one.
     */
    fun cancelTask() {
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
    }

    /**
     * Converts milliseconds to "mm:ss" with no hour field. For example, 125000 → 125 s → "02:05",
     * and 3725000 → "62:05".
     */
    fun time(time: Int): String {
        val time1 = time / 1000
        val second = time1 % 60
        val minute = time1 / 60
        return "${if (minute < 10) "0$minute" else minute}:${if (second < 10) "0$second" else second}"
    }

    /**
     * Creates a new player and captures it before the request. The callback sets the data source
     * only if that same player is still current (===), so a reply that arrives after onDestroyView
     * or after a newer call is ignored.
     */
    fun getResourceInfo(key: String) {
        if (!isPrepared) {
            initPlayer()
            val player = mediaPlayer
            presenter.getResourceInfo(key, "3") { resourceInfo: ResourceInfo ->
                if (player != null && player === mediaPlayer) {
                    player.setDataSource(resourceInfo.url)
                    player.prepareAsync()
                    ReplayFloatingBridgeHolder.bridge?.setMute(true)
                }

            }
        }
    }

    /**
     * 初始化播放器，包括设置播放完成，发生错误监听，和播放器准备完成监听
     */
    fun initPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer()
        } else {
            mediaPlayer!!.stop()
            mediaPlayer!!.reset()
            mediaPlayer!!.release()
            mediaPlayer = null
            mediaPlayer = MediaPlayer()
        }
        mediaPlayer!!.setAudioStreamType(AudioManager.STREAM_MUSIC) //设置播放流类型
        mediaPlayer!!.isLooping = false //是否循环
        mediaPlayer!!.setOnCompletionListener {
            completeMusic()
        }
        mediaPlayer!!.setOnErrorListener { mp, what, extra ->
            //发生错误，停止播放
            stopMusic()
            true
        }
        mediaPlayer!!.setOnPreparedListener { mp ->
            try {
                // From here on, startOrPause takes the play/pause branches. The seek bar max is
                // the duration in milliseconds, which is what seekTo expects.
                isPrepared = true
                view!!.findViewById<TextView>(R.id.tv_time).text =
                    Html.fromHtml("<font color='#008AFF'>00:00</font> / ${time(mp.duration)}")
                view!!.findViewById<SeekBar>(R.id.seek_bar).progress = 0
                view!!.findViewById<SeekBar>(R.id.seek_bar).secondaryProgress = 0
                view!!.findViewById<SeekBar>(R.id.seek_bar).max = mp.duration
            } catch (e: Exception) {

            }
        }
    }

    /**
     * 暂停
     */
    fun pauseMusic() {
        // Stops the progress timer and unchecks the box whether or not the player was playing.
        // pause() is called only while playing.
        cancelTask()
        if (view!!.findViewById<CheckBox>(R.id.chb_audio) != null) {
            view!!.findViewById<CheckBox>(R.id.chb_audio).isChecked = false
        }
        if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
            mediaPlayer!!.pause()
        }
    }

    /**
     * 停止播放
     */
    fun stopMusic() {
        try {
            // Clearing isPrepared and resetting the player sends the next startOrPause through
            // getResourceInfo again, which builds a new player. Any exception is dropped.
            isPrepared = false
            cancelTask()
            view!!.findViewById<CheckBox>(R.id.chb_audio).isChecked = false
            if (mediaPlayer != null) {
                mediaPlayer!!.stop()
                mediaPlayer!!.reset()
            }
        } catch (e: Exception) {

        }
    }

    /**
     * 播放完成
     */
    fun completeMusic() {
        // Rewinds to 0 and pauses but keeps isPrepared, so the next tap plays again from the start
        // without reloading.
        cancelTask()
        view!!.findViewById<CheckBox>(R.id.chb_audio).isChecked = false
        if (mediaPlayer != null) {
            mediaPlayer!!.seekTo(0)
            mediaPlayer!!.pause()
        }
    }

    override fun onDestroyView() {
        // Playback pauses and the progress timer stops before the view is destroyed, so no tick
        // reaches a removed view. The player is then released.
        pauseMusic()
        // Setting the field to null makes a getResourceInfo reply that arrives later fail its
        // identity check. Resetting isPrepared makes a recreated view load the audio again.
        mediaPlayer?.release()
        mediaPlayer = null
        isPrepared = false
        super.onDestroyView()
    }

    //选人工批改
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 999 with RESULT_OK is handled. It marks the question's own flag as "1"
        // before saving.
        if (requestCode == 999 && resultCode == Activity.RESULT_OK) {
            itemData.questionInfo?.own = "1"
            chooseRengong()
        }
    }

    /**
     * Writes the changed itemData back under the same MMKV key that initData reads, then posts an
     * EventMsg2 whose tag ends with this key so receivers can tell which question changed.
     */
    fun chooseRengong() {
        val gson: Gson = GsonBuilder().disableHtmlEscaping().create()
        MmkvUtils.getInstance().set_common("TikuPiGaiTranslationMoreFragment${key}", gson.toJson(itemData))
        EventBus.getDefault().post(
            EventMsg2(
                "人工批改${key}",
                ""
            )
        )
    }

    /**
     * Wraps an HTML fragment in a full page with a fixed viewport. The style sets 13px text in the
     * given colour on every element and makes images full width. The colour is passed without '#',
     * e.g. "222222" becomes color:#222222.
     */
    fun format(data: String, color: String): String {
        return "<!doctype html>\n" +
                "<html>\n" +
                "<head>\n" +
                "<meta charset=\"utf-8\">\n" +
                "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,minimum-scale=1,maximum-scale=1,user-scalable=no\" />\n" +
                "<style>\n" +
                "*{margin:5; padding:25;font-size:13px;color:#$color;}\n" +
                "img { width: 100%; }\n" +
                "</style>\n" +
                "</head>\n" +
                "\n" +
                "<body>\n" + data +
                "</body>\n" +
                "</html>"
    }

    /**
     * Registration is paired with onStop, so theme and size messages are received only while the
     * fragment is started. Changes made while it is stopped are not applied when it starts again.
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
     * POSTING runs the handler on the poster's thread. Both branches touch views, so these
     * messages must be posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun updateTheme(msg: String) {
        if ("跟新TiKuTheme" == msg) {
            changeTheme()
        } else if ("跟新TiKuSize" == msg) {
            changeThemeSize()
        }
    }

    /**
     * Reads ThemeColor (default 1). Each of the three cases restyles the background, drag handle,
     * audio bar, divider and notes button, and reloads the WebView with the stem in that theme's
     * text colour. Any other value changes nothing.
     */
    private fun changeTheme() {
        val nsv = requireView().findViewById<View>(R.id.nsv)
        val ctlAudio = requireView().findViewById<ConstraintLayout>(R.id.ctl_audio)
        val seekBar = requireView().findViewById<SeekBar>(R.id.seek_bar)
        val tvTime = requireView().findViewById<TextView>(R.id.tv_time)
        val line1 = requireView().findViewById<View>(R.id.line1)
        val biji = requireView().findViewById<TextView>(R.id.tv_biji)
        when (SPUtils.getInstance().getInt("ThemeColor", 1)) {
            1 -> {
                nsv.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.transparent
                    )
                )
                view!!.findViewById<ImageView>(R.id.img_touch)
                    .setImageResource(R.mipmap.img_touch)
                ctlAudio.setBackgroundResource(R.drawable.shape_25_f5f5f9_fff)
                seekBar.progressDrawable = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.shape_audio_progress
                )
                tvTime.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_222))
                val web = view!!.findViewById<WebView>(R.id.web_view)
                val color = "222222"
                val str = format(itemData.questionInfo?.stem ?: "", color)
                //加载需要显示的网页
                web.loadDataWithBaseURL(null, str, "text/html", "utf-8", null)
                JSHookAop.loadDataWithBaseURL(web,null,str, "text/html", "utf-8", null);
                JSHookAop.loadDataWithBaseURL(web, null, str, "text/html", "utf-8", null);
                line1.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.color_e6e6e6
                    )
                )
                biji.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.shape_22_e6_ff
                )
                biji.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.biji, 0, 0, 0)
                biji.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_222))
            }
            2 -> {
                nsv.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.color_c5dac0
                    )
                )
                view!!.findViewById<ImageView>(R.id.img_touch)
                    .setImageResource(R.mipmap.img_touch2)
                ctlAudio.setBackgroundResource(R.drawable.shape_25_f5f5f9_fff)
                seekBar.progressDrawable = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.shape_audio_progress
                )
                tvTime.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.color_222
                    )
                )
                val web = view!!.findViewById<WebView>(R.id.web_view)
                val color = "222222"
                val str = format(itemData.questionInfo?.stem ?: "", color)
                //加载需要显示的网页
                web.loadDataWithBaseURL(null, str, "text/html", "utf-8", null)
                JSHookAop.loadDataWithBaseURL(web,null,str, "text/html", "utf-8", null);
                JSHookAop.loadDataWithBaseURL(web, null, str, "text/html", "utf-8", null);
                line1.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.color_bdd6bb
                    )
                )
                biji.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.shape_22_bd
                )
                biji.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.biji, 0, 0, 0)
                biji.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_222))
            }
            3 -> {
                nsv.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.color_0c0e13
                    )
                )
                view!!.findViewById<ImageView>(R.id.img_touch)
                    .setImageResource(R.mipmap.img_touch3)
                ctlAudio.setBackgroundResource(R.drawable.shape_25_6d6e71_16171a)
                seekBar.progressDrawable = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.shape_audio_progress_1
                )
                tvTime.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_6d6e71))
                val web = view!!.findViewById<WebView>(R.id.web_view)
                val color = "6D6E71"
                val str = format(itemData.questionInfo?.stem ?: "", color)
                //加载需要显示的网页
                web.loadDataWithBaseURL(null, str, "text/html", "utf-8", null)
                JSHookAop.loadDataWithBaseURL(web,null,str, "text/html", "utf-8", null);
                JSHookAop.loadDataWithBaseURL(web, null, str, "text/html", "utf-8", null);
                line1.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.color_0c0e13
                    )
                )
                biji.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.shape_22_bd_1
                )
                biji.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.biji_1, 0, 0, 0)
                biji.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_6d6e71))
            }
        }
    }

    /**
     * ThemeSize (default 1) picks a zoom from textSize by index fontSize − 1, so 2 gives 115%.
     * Only the values 1 to 3 have entries.
     */
    private fun changeThemeSize() {
        val fontSize = SPUtils.getInstance().getInt("ThemeSize", 1)
        //字体大小
        val settings = requireView().findViewById<WebView>(R.id.web_view).settings
        settings.textZoom = textSize[fontSize - 1]
    }

    //网页文字缩放百分比，按 ThemeSize 1~3 取值
    private val textSize = mutableListOf<Int>(
        100, 115, 131
    )

    /**
     * The question key sent with a new note. It is filled only by setupFragments in state "3", and
     * that only runs after the individuation request returns.
     */
    private var bijiQuestionKey = ""
}
