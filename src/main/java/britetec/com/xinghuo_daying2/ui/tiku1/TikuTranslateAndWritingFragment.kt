/*
 * Shows one subjective translation or writing question, read as JSON from MMKV under a key passed
 * in the arguments, with its stem rendered in a WebView. The state flag picks the controls: a
 * label toggle, an analysis toggle, or a bar for removing the question from the error set or the
 * collection. When the common MMKV entry "我的笔记" holds that same string, initData switches to a
 * notes mode: answering widgets are hidden and a TDemo4Fragment0 child is embedded. Picked image
 * paths arrive through updateImg, which marks the question answered in the hosting
 * TikuExamActivity's answer list. EventBus registration runs from onStart to onDestroy, so note
 * counts posted by the child update the header.
 */
package britetec.com.xinghuo_daying2.ui.tiku1

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.libxhnet.EventMsg2
import com.example.libxhnet.oldapi.bean.AnswerItem
import com.example.libxhnet.oldapi.bean.ExerciseFrameItem
import com.example.libxhnet.oldapi.bean.QuestionPayplan
import com.example.libxhutils.utils.DeviceUtil
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.utils.ImageSeletedUtil
import com.pelvivel.appcommon.widgets.DDialog
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject

import java.io.File

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailPresenter
import britetec.com.xinghuo_daying2.ui.tiku1.fragments.TDemo4Fragment0

class TikuTranslateAndWritingFragment :
    LifeV4Fragment<ExerciseDetailPresenter>(),
        ImageAdapter.ImageAdapterOnClick {

    /**
     * Assigned only in the tv_error_collect_2 click handler, just before show(); the button
     * lambdas read it when tapped, after that assignment.
     */
    private lateinit var dDialog: DDialog

    override fun getPresenter(): ExerciseDetailPresenter {
        return ExerciseDetailPresenter(this)
    }

    /**
     * Empty when the argument is missing. initData appends it to the class name to form the MMKV
     * entry name, e.g. key "3" reads "TikuTranslateAndWritingFragment3".
     */
    private val key: String by lazy {
        arguments?.getString(KEY) ?: ""
    }

    var groupName: String = ""
    var answerIndex: Int = 0
    var itemData: ExerciseFrameItem? = null
    private var questionPayPlan: QuestionPayplan? = null
    var qIndex = 0

    /**
     * The host's type decides which dialog or answer list is touched; hosts other than the two
     * checked activities get no reaction from those paths.
     */
    internal val parentActivity: FragmentActivity? by lazy {
        activity
    }

    var qSort = ""
    var questionKey = ""

    private val submitLevels by lazy {
        HashMap<String, AnswerItem>()
    }

    /**
     * Tapping the adapter's add entry opens the host's selectDialog; for any other host type
     * nothing happens.
     */
    private val imgAdapter by lazy {
        ImageAdapter {
            if (parentActivity is TikuExamActivity) {
                (parentActivity!! as TikuExamActivity).selectDialog.show()
            } else if (parentActivity is TikuExamErrorAndCollectActivity) {
                (parentActivity!! as TikuExamErrorAndCollectActivity).selectDialog.show()
            }
        }
    }
    private var answerItem: AnswerItem? = null

    private var isCollected = ""

    /**
     * Mirrors isCollected, which initData fills with the string form of itemData.isCollected().
     */
    var collection: String
        get() = isCollected
        set(value) {
            isCollected = value
        }

    /**
     * Defaults to "1". configView has layouts for "0", "4" and "5", and any other value, including
     * the default, takes the else branch.
     */
    private val stateFlag: String by lazy {
        arguments?.getString(STATE_FLAG) ?: "1"
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_tiku_translation_writing
    }

    /**
     * Upper bound for dragging img_touch. configView seeds it as activity height minus 140dp, then
     * replaces it with the root view's height after every layout pass.
     */
    private var height = 0

    /**
     * Set true once initAnswer records an answer under a TikuExamActivity host.
     */
    var haveDown = false

    /**
     * The list passed to imgAdapter.setData, so adds and removals here decide what the grid shows
     * after the next setData.
     */
    var imgPaths: MutableList<File> = mutableListOf()

    //是否查看解析
    private var jiexi: Boolean = false

    override fun initData() {
        itemData = GsonBuilder().disableHtmlEscaping().create()
            .fromJson(
                MmkvUtils.getInstance()
                    .get_common("TikuTranslateAndWritingFragment$key"),
                ExerciseFrameItem::class.java
            )
        // Emptying the list and notifying keeps a reused fragment from showing images picked for
        // an earlier load.
        imgPaths.clear()
        imgAdapter.notifyDataSetChanged()
        itemData!!.let {
            qSort = it.questionInfo?.sort ?: ""
            questionKey = it.questionInfo?.questionKey ?: ""
            isCollected = it.isCollected().toString()
            val wb = requireView().findViewById<WebView>(R.id.web_view)
            // format wraps the stem in a full HTML page; a null stem gives an empty body.
            wb.loadDataWithBaseURL(
                null,
                format(it.questionInfo?.stem ?: ""),
                "text/html",
                "utf-8",
                null
            )
            // The header is always "1/1", with the index drawn larger and in blue.
            requireView().findViewById<TextView>(R.id.tv_title).text =
                Html.fromHtml("主观题 <font color='#008AFF'><big>1</big></font>/1")

            //显示我的笔记
            if (MmkvUtils.getInstance().get_common("我的笔记", "") == "我的笔记") {
                //跳转到笔记页
                val bundle = Bundle()
                // Arguments for the TDemo4Fragment0 child created below.
                bundle.putString("name", "我的笔记")
                bundle.putInt("rvitem", 1)
                bundle.putInt("from", 1)
                bundle.putInt("title_vis", 0)
                // View.setOnScrollChangeListener needs API 23, so on older devices ll56232 keeps
                // its layout-defined visibility. It shows once the scroll passes ll176's bottom by
                // more than 30px: with a bottom of 800, scrollY 831 shows it and scrollY 830 hides
                // it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requireView().findViewById<NestedScrollView>(R.id.ns)
                        .setOnScrollChangeListener(View.OnScrollChangeListener { v, lastX, scrollY, oldX, oldY ->
                            if (scrollY > requireView().findViewById<LinearLayout>(R.id.ll176)
                                    .bottom + 30
                            ) {
                                requireView().findViewById<LinearLayout>(R.id.ll56232)
                                    .visibility = View.VISIBLE
                            } else {
                                requireView().findViewById<LinearLayout>(R.id.ll56232)
                                    .visibility = View.GONE
                            }
                        })

                }
                // Notes mode hides the answer area, images and analysis, and shows ll176 with the
                // model answer rendered from HTML.
                requireView().findViewById<TextView>(R.id.tv_zuoda).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_notice).visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.rlv_img).visibility = View.GONE
                requireView().findViewById<WebView>(R.id.wv_jiexi).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll176).visibility = View.VISIBLE

                requireView().findViewById<TextView>(R.id.tv1761)
                    .text = Html.fromHtml(itemData?.questionInfo?.answer)

                // The stored JSON object under "key" keeps its other properties; only materialKey
                // (group key, or empty) and questionKey are overwritten before it is saved back.
                var key:String = MmkvUtils.getInstance().get_common("key")

                val gson: Gson = GsonBuilder().disableHtmlEscaping().create()
                val jsonObject =gson.fromJson(key, JsonObject::class.java).apply {
                    addProperty("materialKey", itemData?.groupKey?:"")
                    addProperty("questionKey", questionKey)
                }

                var gJson=  gson.toJson(jsonObject)

                MmkvUtils.getInstance().set_common("key", gJson)

                // The bottom bar is hidden in notes mode.
                requireView().findViewById<ConstraintLayout>(R.id.rl_bottom)
                    .visibility = View.GONE

                // The child is added to container_framelayout1, tagged with its class name.
                val fragment = TDemo4Fragment0.newInstance(bundle)
                childFragmentManager.beginTransaction()
                    .add(R.id.container_framelayout1, fragment!!,
                        TDemo4Fragment0::class.java.name
                    )
                    .show(fragment!!)
                    .commit()
            }
        }
    }

    /**
     * Pairs with the registration in onStart. Because onStop does not unregister, events still
     * arrive while the fragment is stopped.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onStart() {
        super.onStart()
        // The isRegistered check stops a second register call on each stop/start cycle, since
        // registration lasts until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    //刷新共xx条笔记
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2?) {
        // Only messages whose action is "TDemo4Fragment0" change the header. view?. skips the
        // update when the view is already gone, and the method runs on whatever thread posts the
        // event.
        if (msg != null && msg.action == "TDemo4Fragment0") {

            view?.findViewById<TextView>(R.id.tv_221)
                ?.text = "共${msg.content1}条"

        }
    }

    override fun handleEvent() {
        super.handleEvent()
        // Flips the label's selected state, then copies the new state to the matching question in
        // the host's answer list.
        requireView().findViewById<ImageView>(R.id.iv_label).setOnClickListener {
            requireView().findViewById<ImageView>(R.id.iv_label).isSelected =
                !requireView().findViewById<ImageView>(R.id.iv_label).isSelected
            changeLabel(requireView().findViewById<ImageView>(R.id.iv_label).isSelected)
        }
        // Drag handle: ACTION_DOWN stores the raw Y, and each move adds the delta to the top
        // margin. A move is accepted only while the margin stays above 0 and below height minus
        // 160dp. startY advances only on accepted moves, so rejected offsets are measured from the
        // last accepted point. Returning true consumes every touch event.
        requireView().findViewById<ImageView>(R.id.img_touch)
            .setOnTouchListener { v, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        startY = event.rawY
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val moveY = event.rawY
                        val offset = moveY - startY
                        val margin =
                            requireView().findViewById<ImageView>(R.id.img_touch).layoutParams as ConstraintLayout.LayoutParams
                        val newTopMargin = (margin.topMargin + offset).toInt()
                        // Example: height 1600 and 160dp = 480px give a maximum of 1119; a margin
                        // of 1000 plus a drag of 150 is rejected.
                        if (newTopMargin > 0 && height - DeviceUtil.dp2px(
                                requireActivity(),
                                160F
                            ).toInt() > newTopMargin
                        ) {
                            margin.topMargin = newTopMargin
                            requireView().findViewById<ImageView>(R.id.img_touch).layoutParams =
                                margin
                            startY = moveY
                        }
                    }
                }
                true
            }

        // Toggles the analysis view. The HTML holds a heading, the analyze text, then the model
        // answer under "范文：", and the button label switches between back-to-answering and
        // view-analysis.
        requireView().findViewById<TextView>(R.id.tv_lianxi).setOnClickListener {
            //是否查看解析
            jiexi = !jiexi
            if (jiexi) {
                requireView().findViewById<WebView>(R.id.wv_jiexi).loadDataWithBaseURL(
                    null,
                    format("<p style='color:#008AFF'>解析</p><div>" + itemData?.getQuestionInfo()?.getAnalyze() + "</div><p>范文：</p>" + itemData?.questionInfo?.answer),
                    "text/html",
                    "utf-8",
                    null
                )
                requireView().findViewById<WebView>(R.id.wv_jiexi).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_lianxi).text = "返回答题"
            } else {
                requireView().findViewById<WebView>(R.id.wv_jiexi).visibility =
                    View.GONE
                requireView().findViewById<TextView>(R.id.tv_lianxi).text = "查看解析"
            }
        }

        // The same toggle for the error/collection bar, sharing jiexi with tv_lianxi.
        requireView().findViewById<TextView>(R.id.tv_error_collect_1).setOnClickListener {
            //是否查看解析
            jiexi = !jiexi
            if (jiexi) {
                requireView().findViewById<WebView>(R.id.wv_jiexi).loadDataWithBaseURL(
                    null,
                    format("<p style='color:#008AFF'>解析</p><div>" + itemData?.getQuestionInfo()?.getAnalyze() + "</div><p>范文：</p>" + itemData?.questionInfo?.answer),
                    "text/html",
                    "utf-8",
                    null
                )
                requireView().findViewById<WebView>(R.id.wv_jiexi).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_error_collect_1).text = "返回答题"
            } else {
                requireView().findViewById<WebView>(R.id.wv_jiexi).visibility =
                    View.GONE
                requireView().findViewById<TextView>(R.id.tv_error_collect_1).text = "查看解析"
            }
        }

        // State "4" confirms and then calls removeError(questionKey, "1"); state "5" confirms and
        // then calls removeCollect. Both act only under a TikuExamErrorAndCollectActivity host
        // with a non-null questionKey, and other states do nothing.
        requireView().findViewById<TextView>(R.id.tv_error_collect_2).setOnClickListener {
            if (stateFlag == "4") {
                dDialog = DDialog(requireActivity()).setMessage("您确定要移出当前试题吗？")
                    .setNegativeButton("取消") { _: View ->
                        dDialog.dismiss()
                    }
                    .setPositiveButton("确定") { _: View ->
                        dDialog.dismiss()
                        if (parentActivity is TikuExamErrorAndCollectActivity) {
                            itemData?.let {
                                it.questionKey?.let { it1 ->
                                    (parentActivity!! as TikuExamErrorAndCollectActivity).removeError(
                                        it1,
                                        "1"
                                    )
                                }
                            }
                        }
                    }
                dDialog.show()
            } else if (stateFlag == "5") {
                dDialog = DDialog(requireActivity()).setMessage("确定要取消收藏吗？")
                    .setNegativeButton("取消") { _: View ->
                        dDialog.dismiss()
                    }
                    .setPositiveButton("确定") { _: View ->
                        dDialog.dismiss()
                        if (parentActivity is TikuExamErrorAndCollectActivity) {
                            itemData?.let {
                                it.questionKey?.let { it1 ->
                                    (parentActivity!! as TikuExamErrorAndCollectActivity).removeCollect(
                                        it1
                                    )
                                }
                            }
                        }
                    }
                dDialog.show()
            }
        }
    }

    /**
     * Raw Y of the last accepted drag position.
     */
    private var startY: Float = 0f

    /**
     * Only under a TikuExamActivity host. It sets labelFlag on the first question whose
     * questionKey matches, and the labeled break leaves both loops at once.
     */
    private fun changeLabel(flag: Boolean) {
        if (parentActivity is TikuExamActivity) {
            val data = (parentActivity!! as TikuExamActivity).answerList
            jumpLoop@ for (it in data) {
                for (aa in it.qList) {
                    if (aa.questionKey == itemData?.questionKey!!) {
                        aa.labelFlag = flag
                        break@jumpLoop
                    }
                }
            }
        }
    }


    override fun configView(view: View?) {
        super.configView(view)
        // Three-column grid for picked images; the adapter's click callback is set to this
        // fragment so removals reach setImageAdapterOnClick.
        requireView().findViewById<RecyclerView>(R.id.rlv_img).layoutManager =
            GridLayoutManager(requireActivity(), 3)
        requireView().findViewById<RecyclerView>(R.id.rlv_img).adapter =
            imgAdapter
        imgAdapter.imageAdapterOnClick = this
        height =
            DeviceUtil.getFullActivityHeight(requireActivity()) - DeviceUtil.dp2px(
                requireActivity(),
                140F
            ).toInt()
        // Keeps height equal to the root view's current height after each layout pass.
        if (view != null) {
            view?.viewTreeObserver?.addOnGlobalLayoutListener {
                height = view?.height ?: height
            }
        }
        // "0" shows the label and the practice bar; "4" and "5" show the error/collection bar with
        // the matching button text; other values show only the label.
        when (stateFlag) {
            "0" -> {
                requireView().findViewById<ImageView>(R.id.iv_label).visibility =
                    View.VISIBLE
                requireView().findViewById<WebView>(R.id.wv_jiexi).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_lianxi).visibility =
                    View.VISIBLE
            }
            "4" -> {
                requireView().findViewById<WebView>(R.id.wv_jiexi).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_lianxi).visibility =
                    View.GONE
                requireView().findViewById<ImageView>(R.id.iv_label).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_error_collect).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_error_collect_2).text =
                    "移出错题集"
            }
            "5" -> {
                requireView().findViewById<WebView>(R.id.wv_jiexi).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_lianxi).visibility =
                    View.GONE
                requireView().findViewById<ImageView>(R.id.iv_label).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_error_collect).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_error_collect_2).text =
                    "取消收藏"
            }
            else -> {
                requireView().findViewById<ImageView>(R.id.iv_label).visibility =
                    View.VISIBLE
                requireView().findViewById<WebView>(R.id.wv_jiexi).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_lianxi).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_error_collect).visibility =
                    View.GONE
            }
        }
    }


    /**
     * Inserts data unchanged between body tags. The page has a viewport fixed to device width with
     * zoom disabled, and images stretched to full width.
     */
    fun format(data: String): String {
        val style =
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
                    "<body>\n" + data +
                    "</body>\n" +
                    "</html>"
        return style
    }

    fun updateImg(path: String) {
        // The footer shows only while fewer than ImageSeletedUtil.getMax() images exist: with a
        // max of 3, it disappears after the third add.
        imgPaths.add(File(path))
        imgAdapter.setFooter(imgPaths.size < ImageSeletedUtil.getMax())
        imgAdapter.setData(imgPaths)
        // Any image counts as an answer, so an empty text answer is recorded.
        if (imgPaths.size > 0) {
            initAnswer("")
        }
    }

    /**
     * Clears only the list; the adapter is not notified here.
     */
    fun clearimgPaths() {
        imgPaths.clear()
    }

    /**
     * Removes the path at the tapped position; removeAt throws when the position is outside the
     * list.
     */
    override fun setImageAdapterOnClick(position: Int) {
        imgPaths.removeAt(position)
    }

    //initAnswer 初始化答案
    private fun initAnswer(right: String) {
        if (parentActivity is TikuExamActivity) {
            (parentActivity!! as TikuExamActivity).isDone = true
            haveDown = true
            val answerItems = mutableListOf<AnswerItem>()
            answerItems.add(AnswerItem("1", right, ""))
            for (it in (parentActivity!! as TikuExamActivity).answerList) {
                var isOk = false
                for (question in it.qList) {
                    if (question.questionKey == itemData?.questionInfo?.questionKey!!) {
                        question.haveDone = true
                        question.answers.clear()
                        question.answers.addAll(answerItems)
                        (parentActivity!! as TikuExamActivity).saPaperAnswer(question)
                        isOk = true
                        break
                    }
                }
                if (isOk) {
                    break
                }
            }
        }
    }

    companion object {
        private const val ITEM = "item"

        private const val KEY = "key"

        private const val STATE_FLAG = "stateFlag"

        /**
         * Both values go into the arguments Bundle, so the lazy key and stateFlag can be read
         * again after the fragment is recreated.
         */
        @JvmStatic
        fun newInstance(stateFlag: String, key: String) =
            TikuTranslateAndWritingFragment().apply {
                arguments = Bundle().apply {
                    putString(STATE_FLAG, stateFlag)
                    putString(KEY, key)
                }
            }
    }
}
