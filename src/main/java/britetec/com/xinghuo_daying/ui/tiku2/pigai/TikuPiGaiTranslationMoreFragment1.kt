/*
 * Shows one translation-style exercise with several sub-questions, which are reviewed after
 * grading. The exercise is read from MMKV under "TikuPiGaiTranslationMoreFragment" plus the key
 * argument, and its stem is rendered in a WebView. initData converts the sub-questions and then
 * calls setupFragments. setupFragments flattens every sub-question into a list of display rows,
 * saves that list back to MMKV, and adds a TikuChiceFragment00 child whose tab list names that
 * MMKV key. The stateFlag argument decides which answer rows and tabs appear. Theme colour and
 * WebView text zoom come from SPUtils and are reapplied from EventBus string messages while the
 * fragment is started.
 */
package britetec.com.xinghuo_daying.ui.tiku2.pigai

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.MotionEvent
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.SPUtils
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.example.libxhnet.oldapi.bean.ExerciseFrameItem
import com.example.libxhnet.oldapi.bean.QuestionInfo
import com.example.libxhnet.oldapi.bean.TikuBean
import com.example.libxhnet.oldapi.bean.TikuBean2
import com.example.libxhnet.oldapi.bean.TikuChildBean
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup

import kotlinx.android.synthetic.main.fragment_pigai_translation_more1.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BaseV4Fragment
import britetec.com.xinghuo_daying.base.EventMsg2
import britetec.com.xinghuo_daying.base.LifeV4Fragment
import britetec.com.xinghuo_daying.ui.exercise.detail.ExerciseDetailPresenter
import britetec.com.xinghuo_daying.ui.index.demos.wdebiji.CommentPopup1
import britetec.com.xinghuo_daying.ui.tiku2.fragment.TikuChiceFragment00
import britetec.com.xinghuo_daying.utlis.DeviceUtil

class TikuPiGaiTranslationMoreFragment1 : LifeV4Fragment<ExerciseDetailPresenter>() {
    override fun getLayoutResId(): Int = R.layout.fragment_pigai_translation_more1

    /**
     * The key argument is the suffix of every MMKV key this fragment reads or writes, so an empty
     * default makes those keys share one bare prefix.
     */
    private val key by lazy { arguments?.getString(KEY) ?: "" }
    /**
     * Only "2" and "3" change behaviour below; the default "1" takes none of those branches.
     */
    private val stateFlag by lazy { arguments?.getString(STATE_FLAG) ?: "1" }
    private val parse by lazy { arguments?.getString(PARSE) ?: "" }
    private var isCollected = ""
    lateinit var itemData: ExerciseFrameItem
    var list: ArrayList<QuestionInfo> = arrayListOf()
    var evalMode = ""
    var qIndex = 0
    var answerIndex = 0
    var questionKey = ""
    var qSort = ""
    var groupName = ""
    private var startY = 0f
    /**
     * Starts as an estimate from configView, is replaced by the view's measured height on each
     * layout pass, and bounds how far the handle can be dragged in handleEvent.
     */
    private var height = 0//CL高度
    /**
     * WebView textZoom percentages indexed by ThemeSize minus one, so ThemeSize must be 1 to 3:
     * for example, 1 gives 100% and 3 gives 131%.
     */
    private val textSize = mutableListOf(100, 115, 131)

    companion object {
        private const val STATE_FLAG = "stateFlag"
        private const val KEY = "key"
        private const val PARSE = "parse"
        @JvmStatic
        fun newInstance(stateFlag: String, key: String): TikuPiGaiTranslationMoreFragment1 {
            val args = Bundle().apply {
                putString(STATE_FLAG, stateFlag)
                putString(KEY, key)
            }
            val fragment = TikuPiGaiTranslationMoreFragment1()
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        fun newInstance(bundle: Bundle): TikuPiGaiTranslationMoreFragment1 {
            val fragment = TikuPiGaiTranslationMoreFragment1()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getPresenter(): ExerciseDetailPresenter = ExerciseDetailPresenter(this)

    override fun configView(v: View?) {
        super.configView(v)
        // Until the first layout pass, the drag bound uses the full activity height minus 140dp.
        height =
            DeviceUtil.getFullActivityHeight(requireActivity()) - DeviceUtil.dp2px(requireActivity(), 140f).toInt()
        // The listener is never removed, so height follows the view through every later layout
        // change.
        v?.viewTreeObserver?.addOnGlobalLayoutListener {
            height = v.height
        }
        tv_title.text = Html.fromHtml("主观题 <font color='#008aff'><big>1~5</big></font>/5")
        // Any other stateFlag leaves v_bottom at its layout default.
        if (stateFlag == "3") {
            v_bottom.visibility = View.VISIBLE
        } else if (stateFlag == "2") {
            v_bottom.visibility = View.GONE
        }
        web_view.setBackgroundColor(Color.TRANSPARENT)//背景
        changeTheme()
        //字体大小
        changeThemeSize()
    }

    override fun initData() {
        val gson = GsonBuilder().disableHtmlEscaping().create()
        // This reads the same MMKV entry that chooseRengong writes back after manual grading is
        // chosen.
        itemData = gson.fromJson(
            MmkvUtils.getInstance().get_common("TikuPiGaiTranslationMoreFragment" + key),
            ExerciseFrameItem::class.java
        )
        collection = itemData.isCollected.toString()
        questionKey = key
        web_view.loadDataWithBaseURL(null, format(itemData.questionInfo?.stem ?: ""), "text/html", "utf-8", null)
        (itemData.questionInfo?.item as ArrayList<*>).forEach {
            val questionInfo = gson.fromJson(gson.toJson(it), QuestionInfo::class.java)
            // In state "2", every sub-question gets a localScore of 4 before it is stored in list.
            if (stateFlag == "2") {
                questionInfo.localScore = 4
            }
            list.add(questionInfo)
        }
        // A range label of sub-question numbers: with qIndex 0 and five items, it becomes "1-5".
        qSort = "${qIndex + 1}-${qIndex + list.size}"
        setupFragments()
    }

    var fragmentList = arrayListOf<BaseV4Fragment>()

    private fun setupFragments() {
        val gson = GsonBuilder().disableHtmlEscaping().create()
        val mList = ArrayList<TikuBean>()
        (itemData.questionInfo?.item as ArrayList<*>).forEachIndexed { index, questionInfo ->
            val questionInfo2 = gson.fromJson(gson.toJson(questionInfo), QuestionInfo::class.java)

            // Only for the first sub-question in state "3", materialKey and questionKey are merged
            // into the JSON object already stored under "key" in MMKV, so that object must exist
            // beforehand.
            if (index == 0) {
                if (stateFlag == "3") {//三种状态存储key值给阅卷使用
                    val postKey = gson.fromJson(MmkvUtils.getInstance().get_common("key"), JsonObject::class.java)
                    postKey.addProperty("materialKey", key)
                    postKey.addProperty("questionKey", questionInfo2.questionKey)
                    MmkvUtils.getInstance().set_common("key", gson.toJson(postKey))
                }
            }
            // Each sub-question adds rows in a fixed order: the underlined source text, the "your
            // answer" heading (type 3), the answer rows, the correct answer, an optional video row
            // (type 4), and the analysis. For example, in state "3" with answerType "1", two
            // images and a video, this gives 1+1+2+1+1+1 = 7 rows.
            mList.add(
                TikuBean(
                    type = 2,
                    bean = TikuChildBean("", "", "<b><font>原文划线部分:</font></b>" + questionInfo2.stem, "")
                )
            )
            mList.add(TikuBean(type = 3, bean = TikuChildBean("", "您的答案：", "", "")))
            // State "3" picks the answer rows by answerType: "1" adds one type-1 row per image,
            // each holding its index and the whole list, and "2" adds one text row. State "2" uses
            // localImgList instead. In any other case there are no answer rows, only the heading.
            when {
                stateFlag == "3" && questionInfo2.answerType == "1" -> {
                    questionInfo2.imgList?.forEachIndexed { imgIndex, _ ->
                        mList.add(TikuBean(1, TikuChildBean(imgIndex, questionInfo2.imgList as ArrayList<String>)))
                    }
                }
                stateFlag == "3" && questionInfo2.answerType == "2" -> {
                    mList.add(TikuBean(type = 2, bean = TikuChildBean("", "", questionInfo2.answerText, "")))
                }
                stateFlag == "2" -> {
                    questionInfo2.localImgList?.forEachIndexed { imgIndex, _ ->
                        mList.add(TikuBean(1, TikuChildBean(imgIndex, questionInfo2.localImgList)))
                    }
                }
            }
            mList.add(TikuBean(2, TikuChildBean("", "正确答案：", questionInfo2.answer, "")))
            if (!questionInfo2.anylizeVideoKey.isNullOrEmpty()) {
                mList.add(
                    TikuBean(
                        4,
                        TikuChildBean(
                            questionInfo2.anylizeVideoKey,
                            "视频解析",
                            "",
                            questionInfo2.anylizeVideoImg
                        )
                    )
                )
            }
            mList.add(TikuBean(type = 2, bean = TikuChildBean("", "答案详解：", questionInfo2.analyze, "")))
        }
        // The list is saved under "TikuPiGaiJieXi"+key, which is the same key the analysis tab
        // entry carries in the fragments getter.
        MmkvUtils.getInstance().set_common("TikuPiGaiJieXi" + key, gson.toJson(mList))

        //设置frg
        val fragment = fragments
        // The fragments getter builds a new TikuChiceFragment00 on every read, so it is read only
        // once here.
        childFragmentManager.beginTransaction().add(
            R.id.framelayout, fragment, TikuChiceFragment00::class.java.name
        ).show(
            fragment
        ).commit()

    }

    /**
     * The "批改结果" tab is always present. States "2" and "3" also add the analysis tab and one tab
     * per TikuBean2 stored under "试题个性化功能"+key, and a missing list adds none.
     */
    private val fragments: TikuChiceFragment00
        get() {
            val list = arrayListOf<BjyyBeanYewu3>()
            list.add(BjyyBeanYewu3(key, stateFlag, "批改结果", "句子翻译pigai", false))
            if (stateFlag == "2" || stateFlag == "3") {
                list.add(BjyyBeanYewu3("TikuPiGaiJieXi$key", stateFlag, "试题解析", "jiexi展示", false))
                val inList = GsonBuilder().disableHtmlEscaping().create().fromJson<List<TikuBean2>>(
                    MmkvUtils.getInstance().get_common("试题个性化功能$key"),
                    object : TypeToken<List<TikuBean2>>() {}.type
                )
                inList?.forEach {
                    list.add(BjyyBeanYewu3(key, "", it.catalogName, it.catalogKey, false))
                }
            }
            return TikuChiceFragment00.newInstance(Bundle().apply {
                putSerializable("data", list)
                putSerializable(STATE_FLAG, stateFlag)//1未批改,2为自批改,3为人工批改
                putSerializable(KEY, key)
                putSerializable(PARSE, parse)
            })
        }

    override fun handleEvent() {
        // Dragging moves the handle by changing its top margin by the rawY delta since the last
        // accepted point. startY is only reset when a move is accepted, so rejected moves keep
        // building up against the old point.
        img_touch.setOnTouchListener { v, event ->
            when {
                event.action == MotionEvent.ACTION_DOWN -> {
                    startY = event.rawY
                }
                event.action == MotionEvent.ACTION_MOVE -> {
                    val moveY = event.rawY - startY
                    val params = img_touch.layoutParams as ConstraintLayout.LayoutParams
                    val newTopMargin = (params.topMargin + moveY).toInt()
                    // A move is accepted only while the new margin stays above 0 and below height
                    // minus 160dp. For example, with a height of 1600px and 160dp being 480px, the
                    // margin must stay between 1 and 1119.
                    if (newTopMargin > 0 &&
                        height - DeviceUtil.dp2px(requireActivity(), 160f).toInt() > newTopMargin
                    ) {
                        params.topMargin = newTopMargin
                        img_touch.layoutParams = params
                        startY = event.rawY
                    }
                }
            }
            // Returning true consumes every touch event, so ACTION_MOVE keeps arriving after
            // ACTION_DOWN.
            true
        }
        tv_biji.setOnClickListener {
            // isDestroyOnDismiss makes each tap build a new notes popup instead of reusing one.
            XPopup.Builder(requireContext())
                .moveUpToKeyboard(false)
                .enableDrag(false)
                .isDestroyOnDismiss(true)
                .asCustom(CommentPopup1(requireContext())).show()

        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 999 with RESULT_OK marks the question as own "1", then persists it and
        // notifies listeners through chooseRengong.
        if (requestCode == 999 && resultCode == Activity.RESULT_OK) {
            itemData.questionInfo?.own = "1"
            chooseRengong()
        }
    }

    /**
     * Writes the changed itemData back to the MMKV entry initData reads, then posts "人工批改"+key so
     * receivers can tell which material chose manual grading.
     */
    fun chooseRengong() {
        val gson = GsonBuilder().disableHtmlEscaping().create()
        MmkvUtils.getInstance().set_common("TikuPiGaiTranslationMoreFragment" + key, gson.toJson(itemData))
        EventBus.getDefault().post(EventMsg2("人工批改" + key, ""))
    }

    /**
     * Holds the collected state copied from itemData.isCollected in initData.
     */
    var collection: String
        get() = isCollected
        set(value) {
            isCollected = value
        }

    /**
     * Wraps an HTML fragment in a full document with scaling disabled, uniform CSS margins,
     * padding and font, and images at full width. initData loads the result with a null base URL.
     */
    fun format(data: String): String {
        return "${
            "<!doctype html>\n" +
                    "<html>\n" +
                    "<head>\n" +
                    "<meta charset=\"utf-8\">\n" +
                    "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,minimum-scale=1,maximum-scale=1,user-scalable=no\" />\n" +
                    "<style>\n" +
                    "*{margin:5; padding:25;font-size:13px;color:#222222;}\n" +
                    "img { width: 100%; }\n" +
                    "</style>\n" +
                    "</head>\n" +
                    "\n" +
                    "<body>\n"
        }$data</body>\n" +
                "</html>"
    }


    override fun onStart() {
        super.onStart()
        // The isRegistered check prevents a double registration, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        // Unregistering in onStop means theme and size messages are only handled while the
        // fragment is started.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Receives every posted String on the posting thread, but only the two exact strings below
     * have any effect.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun updateTheme(msg: String) {
        if (msg == "跟新TiKuTheme") {
            changeTheme()
        } else if (msg == "跟新TiKuSize") {
            changeThemeSize()
        }
    }

    private fun changeTheme() {
        val skin = SPUtils.getInstance().getInt("ThemeColor", 1)
        // ThemeColor values other than 1 and 2 leave the background and handle image unchanged.
        when (skin) {
            1 -> {
                nsv.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.transparent))
                img_touch.setImageResource(R.mipmap.img_touch)
            }
            2 -> {
                nsv.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_c5dac0))
                img_touch.setImageResource(R.mipmap.img_touch2)
            }
        }
    }

    private fun changeThemeSize() {
        //字体大小
        val skinSize = SPUtils.getInstance().getInt("ThemeSize", 1)
        // ThemeSize defaults to 1, which gives a 100% zoom when the preference is unset.
        web_view.settings.setTextZoom(textSize[skinSize - 1])
    }

}
