/*
 * Shows one translation or writing question and the answering, analysis and notes controls around
 * it. initData reads the question as JSON from MMKV under "TikuTranslateAndWritingFragment" plus
 * the key argument, renders its stem through format in a WebView, and, when the stored "我的笔记" flag
 * is set, switches to a notes layout that embeds TDemo4Fragment0. The stateFlag argument decides
 * in configView which controls are visible, and the handlers set in handleEvent act on the same
 * views. Answer, label and removal state is not kept here but pushed into the parent activity
 * (TikuExamActivity or TikuExamErrorAndCollectActivity), which is found by a type check. An
 * EventBus subscription, held from onStart to onDestroy, updates the notes count text.
 */
package britetec.com.xinghuo_daying.ui.tiku1

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.libxhnet.oldapi.bean.AnswerItem
import com.example.libxhnet.oldapi.bean.ExerciseFrameItem
import com.example.libxhnet.oldapi.bean.QuestionPayplan
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.EventMsg2
import britetec.com.xinghuo_daying.base.LifeV4Fragment
import britetec.com.xinghuo_daying.ui.dialog.DDialog
import britetec.com.xinghuo_daying.ui.exercise.detail.ExerciseDetailPresenter
import britetec.com.xinghuo_daying.ui.index.demos.wdebiji.TDemo4Fragment0
import britetec.com.xinghuo_daying.utlis.DeviceUtil
import britetec.com.xinghuo_daying.utlis.ImageSeletedUtil

class TikuTranslateAndWritingFragment : LifeV4Fragment<ExerciseDetailPresenter>(),ImageAdapter.ImageAdapterOnClick {

    companion object {
        /**
         * Bundle keys: newInstance writes STATE_FLAG and KEY, and the lazy key and stateFlag
         * properties read them back.
         */
        private const val KEY: String = "key"
        private const val STATE_FLAG: String = "stateFlag"
        private const val ITEM: String = "item"

        /**
         * stateFlag picks the layout in configView ("0", "4" for the error set, "5" for
         * collections, anything else); key is appended to the MMKV entry name that initData reads.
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

    /**
     * lazy caches the Activity from the first access, and every type check against the two exam
     * activities below uses that cached reference.
     */
    private val parentActivity by lazy {
        activity
    }

    /**
     * qIndex, groupName and answerIndex are only stored and returned through their accessors here,
     * for callers holding this fragment.
     */
    private var qIndex: Int = 0
    private var groupName: String = ""
    private var answerIndex: Int = 0
    private var answerItem: AnswerItem? = null
    private var qSort: String = ""
    private var questionKey: String = ""
    private var itemData: ExerciseFrameItem? = null
    /**
     * Raw screen Y of the last accepted drag step on img_touch; the move handler measures each
     * step from it.
     */
    private var startY: Float = 0f
    /**
     * Set to true by initAnswer once an image answer has been recorded.
     */
    private var haveDown: Boolean = false
    private var questionPayPlan: QuestionPayplan? = null

    /**
     * Falls back to an empty string, in which case initData reads the entry named by the prefix
     * alone.
     */
    private val key: String by lazy {
        arguments?.getString(KEY) ?: ""
    }

    /**
     * Defaults to "1", which lands in the final else branch of configView.
     */
    private val stateFlag: String by lazy {
        arguments?.getString(STATE_FLAG) ?: "1"
    }

    private val imgAdapter: ImageAdapter by lazy {
        // Add-photo callback: opens the parent activity's selectDialog; under any other parent
        // type the tap does nothing.
        ImageAdapter {
            // 添加照片
            when (parentActivity) {
                is TikuExamActivity -> (parentActivity as TikuExamActivity).apply {
                    selectDialog.show()
                }
                is TikuExamErrorAndCollectActivity -> (parentActivity as TikuExamErrorAndCollectActivity).apply {
                    selectDialog.show()
                }
            }
        }
    }


    /**
     * Files chosen by the user; updateImg appends to this list and passes it to the adapter, and
     * the adapter's remove callback takes entries out of it.
     */
    var imgPaths: MutableList<File> = mutableListOf()
    /**
     * Bound for dragging img_touch: first estimated in configView, then replaced by the root
     * view's height on every global layout pass.
     */
    private var height: Int = 0

    private val submitLevels by lazy {
        hashMapOf<String, AnswerItem>()
    }


    override fun getPresenter(): ExerciseDetailPresenter {
        return ExerciseDetailPresenter(this)
    }

    fun getQIndex(): Int {
        return qIndex
    }

    fun setQIndex(qindex: Int) {
        qIndex = qindex
    }

    fun getGroupName(): String {
        return groupName
    }

    fun setGroupName(s: String) {
        groupName = s
    }

    fun getAnswerIndex(): Int {
        return answerIndex
    }

    fun setAnswerIndex(answerIndex: Int) {
        this.answerIndex = answerIndex
    }

    fun getQSort(): String {
        return qSort
    }

    fun setQSort(qSort: String) {
        this.qSort = qSort
    }

    fun getQuestionKey(): String {
        return questionKey
    }

    fun setQuestionKey(questionKey: String) {
        this.questionKey = questionKey
    }

    fun getItemData(): ExerciseFrameItem? {
        return itemData
    }

    fun setItemData(itemData: ExerciseFrameItem?) {
        this.itemData = itemData
    }

    fun getHaveDown() = haveDown

    fun setHaveDown(isDown: Boolean) {
        haveDown = isDown

    }

    /**
     * Holds itemData.isCollected converted with toString in initData.
     */
    private var collection: String = ""

    fun getCollection() = collection
    fun setCollection(collection: String) {
        this.collection = collection
    }

    /**
     * Expects the MMKV entry to hold a serialized ExerciseFrameItem, because every later use goes
     * through itemData!!; view!! also requires the view to exist.
     */
    override fun initData() {
        itemData = GsonBuilder().disableHtmlEscaping().create().fromJson(
            MmkvUtils.getInstance().get_common("TikuTranslateAndWritingFragment$key"),
            ExerciseFrameItem::class.java
        )
        // Clears images from any earlier load and refreshes the grid so old thumbnails do not stay
        // on screen.
        imgPaths.clear()
        imgAdapter.notifyDataSetChanged()

        // Missing questionInfo fields become empty strings rather than null.
        qSort = itemData!!.questionInfo?.sort ?: ""
        questionKey = itemData!!.questionInfo?.questionKey ?: ""
        collection = itemData!!.isCollected.toString()
        // The stem is wrapped in the fixed HTML page from format, with no base URL.
        view!!.findViewById<WebView>(R.id.web_view).loadDataWithBaseURL(
            null,
            format(itemData!!.questionInfo?.stem ?: ""),
            "text/html",
            "utf-8",
            null
        )
        // The same arguments are also passed to JSHookAop.loadDataWithBaseURL.
        JSHookAop.loadDataWithBaseURL(
            view!!.findViewById<WebView>(R.id.web_view),
            null,
            format(itemData!!.questionInfo?.stem ?: ""),
            "text/html",
            "utf-8",
            null
        )
        // Notes mode is on only when the stored flag equals "我的笔记"; with the "" default the normal
        // answering layout stays.
        if(MmkvUtils.getInstance().get_common("我的笔记","") == "我的笔记"){
            // View.setOnScrollChangeListener needs API 23, so older devices do not get the sticky
            // bar behaviour.
            if (Build.VERSION.SDK_INT >= 23) {
                view!!.findViewById<NestedScrollView>(R.id.ns)
                    .setOnScrollChangeListener { _, _, scrollY, _, _ ->
                        if (scrollY > view!!.findViewById<LinearLayout>(R.id.ll176)
                                .getBottom() + 30
                        ) {
                            view!!.findViewById<LinearLayout>(R.id.ll56232)
                                .setVisibility(View.VISIBLE)
                        } else {
                            view!!.findViewById<LinearLayout>(R.id.ll56232)
                                .setVisibility(View.GONE)
                        }
                    }
            }
            // Notes mode hides the answering controls (answer prompt, notice, image grid,
            // analysis) and shows ll176 with the model answer.
            view!!.findViewById<TextView>(R.id.tv_zuoda).setVisibility(View.GONE)
            view!!.findViewById<TextView>(R.id.tv_notice).setVisibility(View.GONE)
            view!!.findViewById<RecyclerView>(R.id.rlv_img).setVisibility(View.GONE)
            view!!.findViewById<WebView>(R.id.wv_jiexi).setVisibility(View.GONE)
            view!!.findViewById<LinearLayout>(R.id.ll176).setVisibility(View.VISIBLE)
            view!!.findViewById<TextView>(R.id.tv1761)
                .setText(Html.fromHtml(itemData?.questionInfo?.answer))
            // 记录 笔记的时候
            val jsonString = MmkvUtils.getInstance().get_common("key")
            val gs = GsonBuilder().disableHtmlEscaping().create()
            val jsonObject = gs.fromJson(
                jsonString,
                JsonObject::class.java
            )
            // Adds or overwrites materialKey and questionKey in that object, then writes it back,
            // so the notes screen can read which question it belongs to.
            jsonObject.addProperty("materialKey", itemData?.groupKey ?: "")
            jsonObject.addProperty("questionKey", questionKey)

            val json = gs.toJson(jsonObject)
            MmkvUtils.getInstance().set_common("key",json)

            // The bottom bar is hidden, and the arguments below configure the embedded notes list.
            view!!.findViewById<ConstraintLayout>(R.id.rl_bottom).setVisibility(View.GONE)
            val bundle = Bundle()
            bundle.putString("name", "我的笔记")
            bundle.putInt("rvitem", 1)
            bundle.putInt("from", 1)
            bundle.putInt("title_vis", 0)
            val fragmentManager = childFragmentManager
            val fragmentTransaction = fragmentManager.beginTransaction()
            val notesFragment = TDemo4Fragment0.newInstance(bundle)!!
            // The notes fragment goes into container_framelayout1, tagged with its class name,
            // inside this fragment's child manager.
            fragmentTransaction.add(R.id.container_framelayout1,
                notesFragment, TDemo4Fragment0::class.java.name).show(
                notesFragment)
                .commit()
        }



    }


    /**
     * Unregistering here, paired with registration in onStart, keeps the subscription alive while
     * the fragment is stopped.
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
        // onStart runs on every return to the foreground, and EventBus rejects a second register
        // of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }


    /**
     * POSTING runs on the thread that posted. Only the "TDemo4Fragment0" action is handled,
     * writing content1 into tv_221 as "共N条"; view?. makes it do nothing once the view is gone.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2?) {
        when {
            msg != null && msg.action == "TDemo4Fragment0" -> {
                view?.findViewById<TextView>(R.id.tv_221)?.setText("共"+msg.content1+"条")
            }
        }
    }

    /**
     * Shared by the tv_lianxi and tv_error_collect_1 handlers, so a tap on either one flips the
     * same show/hide state.
     */
    private var jiexi: Boolean = false
    override fun handleEvent() {
        super.handleEvent()
        // 标记
        view!!.findViewById<ImageView>(R.id.iv_label).setOnClickListener {
            view!!.findViewById<ImageView>(R.id.iv_label).isSelected =
                !view!!.findViewById<ImageView>(R.id.iv_label).isSelected
            changeLabel(view!!.findViewById<ImageView>(R.id.iv_label).isSelected)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }


        // Drags img_touch vertically by changing its top margin. Returning true consumes every
        // touch event on the image.
        view!!.findViewById<ImageView>(R.id.img_touch).setOnTouchListener { _, event ->
            when (event.getAction()) {
                MotionEvent.ACTION_DOWN -> {
                    startY = event.getRawY()

                }
                MotionEvent.ACTION_MOVE -> {
                    var moveY = event.getRawY() - startY
                    val layoutParams =
                        view!!.findViewById<ImageView>(R.id.img_touch).getLayoutParams() as ConstraintLayout.LayoutParams
                    // A step is accepted only when 0 < topMargin < height − 160dp. With height
                    // 1600px and 160dp = 480px, margins from 1 to 1119 are allowed. startY is
                    // reset only on accepted steps, so a rejected step's distance is carried into
                    // the next move.
                    val topMargin: Int = ((layoutParams.topMargin) + moveY).toInt()
                    if (((topMargin > 0) && (height - DeviceUtil.dp2px(
                            requireActivity(),
                            160f
                        ).toInt() > topMargin))
                    ) {
                        layoutParams.topMargin = topMargin;
                        view!!.findViewById<ImageView>(R.id.img_touch)
                            .setLayoutParams(layoutParams);
                        startY = event.getRawY()
                    }
                }
            }
            true
        }
        // 查看解析
        view!!.findViewById<TextView>(R.id.tv_lianxi).setOnClickListener {
            jiexi = !jiexi
            if (jiexi) {
                // Analysis page: a blue heading, the analyze HTML, then the model answer, all
                // wrapped by format before loading.
                val htmlData =
                    "<p style='color:#008AFF'>解析</p><div>" + itemData?.questionInfo?.analyze + "</div><p>范文：</p>" + itemData?.questionInfo?.answer
                view!!.findViewById<WebView>(R.id.wv_jiexi).loadDataWithBaseURL(
                    null,
                    format(htmlData),
                    "text/html",
                    "utf-8",
                    null
                )
                JSHookAop.loadDataWithBaseURL(
                    view!!.findViewById<WebView>(R.id.wv_jiexi),
                    null,
                    format(htmlData),
                    "text/html",
                    "utf-8",
                    null
                )
                view!!.findViewById<WebView>(R.id.wv_jiexi).setVisibility(View.VISIBLE)
                view!!.findViewById<TextView>(R.id.tv_lianxi)
                    .setText("返回答题")
            } else {
                view!!.findViewById<WebView>(R.id.wv_jiexi).setVisibility(View.GONE)
                view!!.findViewById<TextView>(R.id.tv_lianxi)
                    .setText("查看解析")
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Same toggle for the error-set and collection layout, which uses tv_error_collect_1 in
        // place of tv_lianxi.
        view!!.findViewById<TextView>(R.id.tv_error_collect_1).setOnClickListener {
            jiexi = !jiexi
            if (jiexi) {
                val htmlData =
                    "<p style='color:#008AFF'>解析</p><div>" + itemData?.questionInfo?.analyze + "</div><p>范文：</p>" + itemData?.questionInfo?.answer
                view!!.findViewById<WebView>(R.id.wv_jiexi).loadDataWithBaseURL(
                    null,
                    format(htmlData),
                    "text/html",
                    "utf-8",
                    null
                )
                JSHookAop.loadDataWithBaseURL(
                    view!!.findViewById<WebView>(R.id.wv_jiexi),
                    null,
                    format(htmlData),
                    "text/html",
                    "utf-8",
                    null
                )
                view!!.findViewById<WebView>(R.id.wv_jiexi).setVisibility(View.VISIBLE)
                view!!.findViewById<TextView>(R.id.tv_error_collect_1)
                    .setText("返回答题")
            } else {
                view!!.findViewById<WebView>(R.id.wv_jiexi).setVisibility(View.GONE)
                view!!.findViewById<TextView>(R.id.tv_error_collect_1)
                    .setText("查看解析")
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // 移出题集
        view!!.findViewById<TextView>(R.id.tv_error_collect_2).setOnClickListener {
            // 错题集 收藏
            if (stateFlag == "4") {
                // For stateFlag "4", confirming calls the parent's removeError with
                // itemData.questionKey (not questionInfo.questionKey); if that key is null,
                // nothing is called.
                dDialog = DDialog(requireActivity())
                    .setMessage("您确定要移出当前试题吗？")
                    .setNegativeButton("取消") {
                        dDialog.dismiss()

                    }
                    .setPositiveButton("确定") {
                        dDialog.dismiss()
                        when (parentActivity) {
                            is TikuExamErrorAndCollectActivity -> (parentActivity as TikuExamErrorAndCollectActivity).apply {
                                itemData?.questionKey?.let { questionKey ->
                                    removeError(
                                        questionKey, "1"
                                    )
                                }
                            }
                        }
                    }
                dDialog.show()
            } else if (stateFlag == "5") {
                // For stateFlag "5", confirming calls the parent's removeCollect; under any other
                // flag a tap only records the click.
                dDialog = DDialog(requireActivity())
                    .setMessage("确定要取消收藏吗？")
                    .setNegativeButton("取消") {
                        dDialog.dismiss()

                    }
                    .setPositiveButton("确定") {
                        dDialog.dismiss()

                        when (parentActivity) {
                            is TikuExamErrorAndCollectActivity -> (parentActivity as TikuExamErrorAndCollectActivity).apply {
                                itemData?.questionKey?.let { questionKey ->
                                    removeCollect(
                                        questionKey
                                    )
                                }
                            }
                        }
                    }
                dDialog.show()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * Assigned just before each show, so the button lambdas dismiss the dialog that is currently
     * open.
     */
    private lateinit var dDialog: DDialog

    /**
     * Acts only under TikuExamActivity: it finds the first qList entry whose questionKey equals
     * itemData.questionKey and sets its label flag. The return inside the inline forEach exits
     * changeLabel, so later duplicates are left unchanged.
     */
    private fun changeLabel(flag: Boolean) {
        if (parentActivity is TikuExamActivity) {
            (parentActivity as TikuExamActivity).apply {
                answerList.forEach { answerItem ->
                    answerItem.qList.forEach {
                        if (it.questionKey == itemData?.questionKey!!) {
                            it.setLabelFlag(flag)
                            return
                        }
                    }
                }
            }
        }
    }

    override fun configView(view: View?) {
        super.configView(view)
        // Selected images show in a 3-column grid, and this fragment receives the adapter's remove
        // callbacks.
        this.view!!.findViewById<RecyclerView>(R.id.rlv_img)
            .layoutManager = GridLayoutManager(requireActivity(), 3)
        this.view!!.findViewById<RecyclerView>(R.id.rlv_img).adapter = imgAdapter
        imgAdapter.setImageAdapterOnClick(this)
        // Initial bound for the drag handle: full activity height minus 140dp, used until the
        // first layout pass replaces it.
        this.height =
            DeviceUtil.getFullActivityHeight(requireActivity()) - DeviceUtil.dp2px(
                requireActivity(),
                140f
            ).toInt()
        view?.viewTreeObserver?.addOnGlobalLayoutListener {
            height = view.height
        }

        // "0" shows the label and the analysis button row, "4" and "5" show the error/collection
        // row with their own button text, and any other flag shows only the label.
        if (stateFlag == "0") {
            this.view!!.findViewById<ImageView>(R.id.iv_label).setVisibility(View.VISIBLE)
            this.view!!.findViewById<WebView>(R.id.wv_jiexi).setVisibility(View.GONE)
            this.view!!.findViewById<LinearLayout>(R.id.ll_lianxi).setVisibility(View.VISIBLE)
        } else if (stateFlag == "4") { // 错题集
            this.view!!.findViewById<WebView>(R.id.wv_jiexi).setVisibility(View.GONE)
            this.view!!.findViewById<LinearLayout>(R.id.ll_lianxi).setVisibility(View.GONE)
            this.view!!.findViewById<ImageView>(R.id.iv_label).setVisibility(View.GONE)
            this.view!!.findViewById<LinearLayout>(R.id.ll_error_collect).setVisibility(View.VISIBLE)
            this.view!!.findViewById<TextView>(R.id.tv_error_collect_2)
                .setText("移出错题集")
        } else if (stateFlag == "5") { // 收藏
            this.view!!.findViewById<WebView>(R.id.wv_jiexi).setVisibility(View.GONE)
            this.view!!.findViewById<LinearLayout>(R.id.ll_lianxi).setVisibility(View.GONE)
            this.view!!.findViewById<ImageView>(R.id.iv_label).setVisibility(View.GONE)
            this.view!!.findViewById<LinearLayout>(R.id.ll_error_collect).setVisibility(View.VISIBLE)
            this.view!!.findViewById<TextView>(R.id.tv_error_collect_2)
                .setText("取消收藏")
        } else {
            this.view!!.findViewById<ImageView>(R.id.iv_label).setVisibility(View.VISIBLE)
            this.view!!.findViewById<WebView>(R.id.wv_jiexi).setVisibility(View.GONE)
            this.view!!.findViewById<LinearLayout>(R.id.ll_lianxi).setVisibility(View.GONE)
            this.view!!.findViewById<LinearLayout>(R.id.ll_error_collect).setVisibility(View.GONE)
        }


    }

    /**
     * Wraps the fragment in a full HTML page with a fixed viewport, 13px text and images scaled to
     * full width; data is inserted as is, without escaping.
     */
    fun format(data: String): String {
        val html = "<!doctype html>\n" +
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
                "<body>\n" +
                data +
                "</body>\n" +
                "</html>"
        return html
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_tiku_translation_writing
    }

    /**
     * The add footer stays visible while the count is below ImageSeletedUtil.max; if max were 3,
     * it would show after the second image and hide after the third. Any added image records an
     * empty-text answer through initAnswer.
     */
    fun updateImg(path: String) {
        imgPaths.add(File(path))
        imgAdapter.setFooter(imgPaths.size < ImageSeletedUtil.max)
        imgAdapter.setData(imgPaths)

        if (imgPaths.size > 0) {
            initAnswer("")
        }
    }

    fun clearimgPaths() {
        imgPaths.clear()
    }

    /**
     * Removes the file at the position the adapter reports from imgPaths.
     */
    override fun setImageAdapterOnClick(position: Int) {
        imgPaths.removeAt(position)
    }


    /**
     * Acts only under TikuExamActivity: it sets isDone and haveDown, then gives the first question
     * whose key matches questionInfo.questionKey a single AnswerItem("1", right, ""). That
     * question is marked done and saved through saPaperAnswer, and the return stops the search
     * there.
     */
    private fun initAnswer(right: String) {
        when (parentActivity) {
            is TikuExamActivity -> (parentActivity as TikuExamActivity).apply {
                isDone = true
                haveDown = true
                val list: MutableList<AnswerItem> = mutableListOf()
                list.add(AnswerItem("1", right, ""))

                answerList.forEach { answerItem ->
                    answerItem.qList.forEach {
                        if (it.questionKey == itemData?.questionInfo?.questionKey!!) {
                            it.setHaveDone(true)
                            it.answers.clear()
                            it.answers.addAll(list)
                            saPaperAnswer(it)
                            return
                        }
                    }
                }
            }
        }
    }

}
