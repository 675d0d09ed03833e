/*
 * Shows one subjective translation or writing question. initData reads the question as JSON from
 * MMKV under a key built from the fragment's key argument and renders its stem in a WebView.
 * setupFragments then writes an answer-and-analysis list back to MMKV under a second key, and
 * getFragments hands that key to a child TikuChiceFragment00 as one of its tab records. The
 * stateFlag argument decides which answer blocks, tabs and bottom bar are shown. Theme colour and
 * text zoom come from SPUtils and are applied again when EventBus delivers a matching string while
 * the fragment is started.
 */
package britetec.com.xinghuo_daying.ui.tiku2.pigai

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.SPUtils
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.example.libxhnet.oldapi.bean.ExerciseFrameItem
import com.example.libxhnet.oldapi.bean.TikuBean
import com.example.libxhnet.oldapi.bean.TikuBean2
import com.example.libxhnet.oldapi.bean.TikuChildBean
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.internal.LinkedTreeMap
import com.lxj.xpopup.XPopup

import java.io.File
import java.io.Serializable

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.EventMsg2
import britetec.com.xinghuo_daying.base.LifeV4Fragment
import britetec.com.xinghuo_daying.base.OnProgress
import britetec.com.xinghuo_daying.ui.exercise.detail.ExerciseDetailPresenter
import britetec.com.xinghuo_daying.ui.index.demos.wdebiji.CommentPopup1
import britetec.com.xinghuo_daying.ui.tiku2.fragment.TikuChiceFragment00
import britetec.com.xinghuo_daying.utlis.DeviceUtil

class TikuPiGaiTranslateAndWritingFragment1: LifeV4Fragment<ExerciseDetailPresenter>(){
    /**
     * Usable height for the drag handle. configView first sets an estimate, and a post to the view
     * later replaces it with the measured height.
     */
    private var height:Int=0
    /**
     * Raw screen Y of the last accepted touch point. Moves are applied as the difference from this
     * value.
     */
    private var startY = 0f
    lateinit var itemData: ExerciseFrameItem
    var qIndex = 0
    var answerIndex = 0
    var qSort = ""
    var questionKey = ""
    var groupName = ""
    private var isCollected=""

    private val key:String by lazy {
        arguments?.getString(KEY).orEmpty()
    }
    /**
     * Defaults to "1" when absent. In that case getFragments builds only the result tab, and
     * configView leaves the bottom bar's visibility as laid out.
     */
    private val stateFlag: String by lazy {
        arguments?.getString(STATE_FLAG) ?: "1"
    }
    /**
     * Only the Bundle overload of newInstance can supply this. The two-argument overload leaves it
     * empty.
     */
    private val parse: String by lazy {
        arguments?.getString(PARSE).orEmpty()
    }
    var imgPaths: List<File> = java.util.ArrayList()
    companion object {

        private const val STATE_FLAG = "stateFlag"
        private const val KEY = "key"
        private const val PARSE = "parse"
        @JvmStatic
        fun newInstance(stateFlag: String,key: String) = TikuPiGaiTranslateAndWritingFragment1().apply {
            arguments = Bundle().apply {
                putString(STATE_FLAG, stateFlag)
                putString(KEY, key)
            }
        }

        @JvmStatic
        fun newInstance(bundle: Bundle) = TikuPiGaiTranslateAndWritingFragment1().apply {
            arguments = bundle
        }
    }

    override fun getPresenter(): ExerciseDetailPresenter {
        return ExerciseDetailPresenter(this as OnProgress)
    }

    override fun getLayoutResId(): Int = R.layout.fragment_tiku_pigai_translation_writing1

    override fun initData() {
        // Turns the zero-based index into a one-based label, so qIndex 0 gives "1".
        qSort = (qIndex + 1).toString()
        // The caller must store this entry before initData runs. onDestroy empties it unless the
        // activity is changing configurations.
        itemData = GsonBuilder().disableHtmlEscaping().create().fromJson(
            MmkvUtils.getInstance().get_common("TikuPiGaiTranslateAndWritingFragment$key"),
            ExerciseFrameItem::class.java
        )
        // When questionInfo is null, questionKey becomes empty and the WebView loads the HTML
        // wrapper with an empty body.
        val questionInfo = itemData.questionInfo

        questionKey = questionInfo?.questionKey ?: ""
        isCollected=itemData.isCollected.toString()
        val webView=requireView().findViewById<WebView>(R.id.web_view)
        val html = format(questionInfo?.stem ?: "")
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
        setupFragments()
    }

    private fun setupFragments() {
        // Entries are kept in display order: type 3 header, the user's answer (type 1 images or
        // type 2 text), the correct answer, an optional type 4 video and an optional analysis.
        val fragmentList = ArrayList<TikuBean>()
        val questionInfo = itemData.questionInfo
            // With no questionInfo the empty list is still saved and the child fragment is still
            // added.
            if (questionInfo != null) {
                fragmentList.add(
                    TikuBean(
                        3, TikuChildBean(
                            questionKey = "",
                            name = "您的答案：",
                            content = "",
                            img = ""
                        )
                    )
                )
                // Adds one type 1 entry per image, each holding its index and the whole list.
                // Three images give entries for indices 0, 1 and 2, all sharing the same list.
                if (stateFlag == "3" && questionInfo.answerType == "1") {
                    questionInfo.imgList?.let { it ->
                        for (i in it.indices) {
                            fragmentList.add(
                                TikuBean(
                                    1, TikuChildBean(i, it as ArrayList<String>)
                                )
                            )
                        }
                    }
                } else if (stateFlag == "3" && questionInfo.answerType == "2") {
                    // A text answer (answerType "2") becomes a single type 2 entry.
                    fragmentList.add(
                        TikuBean(
                            2, TikuChildBean(
                                questionKey = "",
                                name = "",
                                content = questionInfo.answerText,
                                img = ""
                            )
                        )
                    )
                } else if (stateFlag == "2") {
                    // State "2" reads localImgList instead of imgList and does not check
                    // answerType.
                    questionInfo.localImgList?.let { it ->
                        for (i in it.indices) {
                            fragmentList.add(
                                TikuBean(
                                    1, TikuChildBean(i, it)
                                )
                            )
                        }
                    }
                }
                // The correct answer is added whenever questionInfo exists, whatever the
                // stateFlag.
                fragmentList.add(
                    TikuBean(
                        2, TikuChildBean(
                            questionKey = "",
                            name = "正确答案：",
                            content = questionInfo.answer,
                            img = ""
                        )
                    )
                )
                // The video entry carries the video key in questionKey and its cover in img.
                if (!questionInfo.anylizeVideoKey.isNullOrEmpty()) {
                    fragmentList.add(
                        TikuBean(
                            4, TikuChildBean(
                                questionKey = questionInfo.anylizeVideoKey,
                                name = "视频解析",
                                content = "",
                                img = questionInfo.anylizeVideoImg
                            )
                        )
                    )
                }
                questionInfo.item?.let {
                    // item is an untyped Gson value, read here as a map. A null or blank
                    // "questionAnalysis" adds nothing.
                    val q = it as LinkedTreeMap<*, *>
                    if (!(q["questionAnalysis"] as CharSequence?).isNullOrBlank()) {
                        fragmentList.add(
                            TikuBean(
                                2, TikuChildBean(
                                    questionKey = "",
                                    name = "答案详解：",
                                    content = q["questionAnalysis"] as String? ?: "",
                                    img = ""
                                )
                            )
                        )
                    }
                }

            }
        // Saved under the same "TikuPiGaiJieXi" key that the analysis tab record in getFragments
        // carries, so this write comes first.
        MmkvUtils.getInstance().set_common(
            "TikuPiGaiJieXi${key}",
            GsonBuilder().disableHtmlEscaping().create().toJson(fragmentList)
        )
        val fragments = getFragments()
        childFragmentManager.beginTransaction()
            .add(R.id.framelayout, fragments, TikuChiceFragment00::class.java.name).show(fragments)
            .commit()
    }

    private fun getFragments(): TikuChiceFragment00 {
        val records = mutableListOf<BjyyBeanYewu3>()
        // The result tab is always first and carries the raw key and stateFlag.
        records.add(BjyyBeanYewu3(key, stateFlag, "批改结果", "pigai", false))
        // The analysis tab and the catalogue tabs are added only for states "2" and "3".
        if (stateFlag == "2"||stateFlag == "3") {
            records.add(
                BjyyBeanYewu3(
                    "TikuPiGaiJieXi${key}",
                    stateFlag,
                    "试题解析",
                    "jiexi展示",
                    false
                )
            )
            // If no list is stored, Gson returns null and no extra tabs are added. Otherwise each
            // TikuBean2 becomes a tab titled with its catalogName and keyed by its catalogKey.
            GsonBuilder().disableHtmlEscaping().create()
                .fromJson<List<TikuBean2>>(MmkvUtils.getInstance().get_common("试题个性化功能$key"), TikuBean2ListType().type)?.let { it1 ->
                    for (it in it1) {
                        records.add(BjyyBeanYewu3(key, "", it.catalogName, it.catalogKey, false))
                    }
                }
        }
        // mutableListOf builds an ArrayList, which is what lets the cast to Serializable succeed.
        return TikuChiceFragment00.newInstance(Bundle().apply {
            putSerializable("data", records as Serializable)
            putSerializable("stateFlag", stateFlag)
            putSerializable("key", key)
            putSerializable("parse", parse)
        })
    }

    override fun handleEvent() {
        super.handleEvent()
        // Dragging the handle moves it vertically within the visible area
        requireView().findViewById<ImageView>(R.id.img_touch).setOnTouchListener(View.OnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> startY = event.rawY
                MotionEvent.ACTION_MOVE -> {
                    val nowY = event.rawY
                    val moveY = nowY - startY
                    val layoutParam = requireView().findViewById<ImageView>(R.id.img_touch).layoutParams as ConstraintLayout.LayoutParams
                    val top = layoutParam.topMargin

                    // For example, a topMargin of 200 plus a move of 30.4 px gives 230.
                    val finalY = (top + moveY).toInt()
                    // A move is applied only when it stays below the usable height minus 160dp.
                    // With height 1500 and 160dp equal to 480 px, the limit is 1020. Rejected
                    // moves leave startY unchanged, so the next delta is measured from the last
                    // accepted point.
                    if (finalY > 0 && (height - DeviceUtil.dp2px(requireActivity(), 160.0f)
                        .toInt()) > finalY
                    ) {
                        layoutParam.topMargin = finalY
                        requireView().findViewById<ImageView>(R.id.img_touch).layoutParams = layoutParam
                        startY = nowY
                    }
                }
            }
            // Returning true consumes every touch event, so the handle receives the whole gesture.
            true
        })


        // Opens the note popup. It first updates the JSON stored under the literal key "key",
        // clearing materialKey and setting questionKey to this question's key, and expects an
        // object to be stored there already.
        requireView().findViewById<TextView>(R.id.tv_biji).setOnClickListener {
            val gson = GsonBuilder().disableHtmlEscaping().create()
            val json: JsonObject = gson.fromJson(
                MmkvUtils.getInstance().get_common("key"),
                JsonObject::class.java
            )
            json.addProperty("materialKey", "")
            json.addProperty("questionKey", key)
            MmkvUtils.getInstance().set_common("key",
                gson.toJson(json))
            XPopup.Builder(requireContext())
                    .moveUpToKeyboard(false)
                    .enableDrag(false)
                    .isDestroyOnDismiss(true)
                    .asCustom(CommentPopup1(requireContext())).show()
        }
    }

    fun getCollection(): String {
        return isCollected
    }

    fun setCollection(isCollected: String) {
        this.isCollected = isCollected
    }

    override fun configView(view: View?) {
        super.configView(view)
        // The estimate is the full activity height minus 140dp. It is used only until the posted
        // measurement runs.
        height=DeviceUtil.getFullActivityHeight(requireActivity())-DeviceUtil.dp2px(requireActivity(),140f).toInt()
        view?.post {
            height = view.measuredHeight
        }
        // The counter is fixed at 1/1 because this screen holds a single question.
        requireView().findViewById<TextView>(R.id.tv_title).text = Html.fromHtml("主观题 <font color='#008aff'><big>1</big></font>/1")
        val constraintLayout=requireView().findViewById<ConstraintLayout>(R.id.v_bottom)
        // Only "3" and "2" change the bottom bar. Any other flag keeps its layout visibility.
        when (stateFlag) {
            "3" -> {
                constraintLayout.visibility= View.VISIBLE
            }
            "2" -> {
                constraintLayout.visibility= View.GONE
            }
        }
        // Colour 0 is fully transparent, letting the background set in changeTheme show.
        requireView().findViewById<WebView>(R.id.web_view).setBackgroundColor(0)

        changeTheme()
        changeThemeSize()
    }

    /**
     * Wraps an HTML fragment in a full page with a mobile viewport and full-width images. The data
     * is inserted as is, without escaping.
     */
    fun format(data: String): String {
        return """<!doctype html>
<html>
<head>
<meta charset="utf-8">
<meta name="viewport" content="width=device-width,initial-scale=1,minimum-scale=1,maximum-scale=1,user-scalable=no" />
<style>
*{margin:5; padding:25;font-size:13px;color:#222222;}
img { width: 100%; }
</style>
</head>

<body>
$data</body>
</html>"""
    }

    /**
     * Request 999 returning RESULT_OK marks the question as own = "1" and persists it through
     * chooseRengong.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            999 -> {
                if (resultCode == Activity.RESULT_OK){
                    itemData.questionInfo?.own = "1"
                    chooseRengong()
                }
            }

        }
    }

    override fun onDestroy() {
        // The stored question is kept during a configuration change so that the recreated
        // fragment's initData can read it again. It is cleared otherwise.
        if (activity?.isChangingConfigurations != true) {
            MmkvUtils.getInstance().set_common("TikuPiGaiTranslateAndWritingFragment${key}",
                "")
        }
        super.onDestroy()
    }

    /**
     * Reads the score once and blanks the stored value, so a second call does not return the same
     * score.
     */
    fun getScore(): String {
        val score = MmkvUtils.getInstance().get_common("score$key")
        MmkvUtils.getInstance().set_common("score$key",
            "")
        return "" + score
    }

    override fun onStart() {
        super.onStart()
        // Checking first avoids registering twice if onStart runs without a matching onStop.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * POSTING delivers on the poster's thread. Strings other than the two theme messages are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun updateTheme(msg:String){
        when (msg) {
            "跟新TiKuTheme" -> {
                changeTheme()
            }
            "跟新TiKuSize" -> {
                changeThemeSize()
            }
        }
    }
    private fun changeTheme() {
        val nsv=requireView().findViewById<View>(R.id.nsv)
        // Only values 1 and 2 are handled. Other values leave the current colours and handle image
        // in place.
        when (SPUtils.getInstance().getInt("ThemeColor", 1)) {
            1 -> {
                nsv.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.transparent))
                requireView().findViewById<ImageView>(R.id.img_touch).setImageResource(R.mipmap.img_touch)
            }
            2 -> {
                nsv.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_c5dac0))
                requireView().findViewById<ImageView>(R.id.img_touch).setImageResource(R.mipmap.img_touch2)
            }
        }
    }

    /**
     * Text zoom percentages indexed by ThemeSize, so ThemeSize 2 gives 115.
     */
    private val textSize = mutableListOf(100, 115, 131)
    private fun changeThemeSize() {
        val size = SPUtils.getInstance().getInt("ThemeSize", 1)
        // ThemeSize is expected to be 1 to 3 so that the index lands in textSize.
        requireView().findViewById<WebView>(R.id.web_view).settings.textZoom = textSize[size - 1]
    }

    /**
     * Writes the updated itemData back under the key initData reads, then posts an EventMsg2
     * tagged with this key.
     */
    fun chooseRengong(){
        MmkvUtils.getInstance().set_common("TikuPiGaiTranslateAndWritingFragment$key", GsonBuilder().disableHtmlEscaping().create().toJson(itemData))
        EventBus.getDefault().post(EventMsg2("人工批改${key}", ""))
    }
}
