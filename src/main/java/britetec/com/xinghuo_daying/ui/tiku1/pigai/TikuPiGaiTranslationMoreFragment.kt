/*
 * Shows one multi-part translation question, lets the user grade it against a fixed per-part score
 * table, or switch to manual grading, which may first need a purchase. newInstance stores
 * stateFlag and key in the arguments. initData reads the question JSON cached in MMKV under
 * "TikuPiGaiTranslationMoreFragment" + key, renders the stem in a WebView and builds `list` with
 * one QuestionInfo per sub-item, which both RecyclerView adapters share. With stateFlag "2" the
 * score adapter's callback sets each part's localScore, and getTotalScore writes the total and an
 * evalMode back into TikuPiGaiExamActivity.answerList. With stateFlag "3" the stored userScore
 * values are only summed and shown. onDestroy overwrites the cached entry.
 */
package britetec.com.xinghuo_daying.ui.tiku1.pigai

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.libxhnet.oldapi.bean.ExerciseFrameItem
import com.example.libxhnet.oldapi.bean.QuestionInfo
import com.example.libxhnet.oldapi.bean.QuestionPayplan
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BaseV4Fragment
import britetec.com.xinghuo_daying.base.LifeV4Fragment
import britetec.com.xinghuo_daying.ui.exercise.detail.ExerciseDetailPresenter
import britetec.com.xinghuo_daying.ui.tiku2.pigai.PiGaiNoticeDialog
import britetec.com.xinghuo_daying.ui.mine.order.PaymentOrderActivity
import britetec.com.xinghuo_daying.utlis.DeviceUtil

/**
 * The presenter type supplies the pay-plan, ownership and order requests used by the
 * manual-grading paths below.
 */
class TikuPiGaiTranslationMoreFragment : LifeV4Fragment<ExerciseDetailPresenter>() {
    /**
     * Assigned only in initData; reading it earlier throws. getTotalScore and the click handlers
     * all read it, so they must run after initData.
     */
    lateinit var itemData: ExerciseFrameItem
    /**
     * Raw screen Y of the pointer at the last accepted drag step, so each ACTION_MOVE applies only
     * the movement since then.
     */
    private var startY = 0f
    /**
     * Upper bound for the drag handle. configView first sets it to the activity height minus
     * 140dp, then the layout listener replaces it with the root view height on every layout pass.
     */
    private var height: Int = 0
    /**
     * Filled only by the getQuestionPayplan callback (evalMode "2" or "20"); its key and type are
     * sent when tv_buy starts a direct order.
     */
    private var questionPayPlan: QuestionPayplan? = null
    /**
     * Kept so that onDestroyView removes the same listener instance it added.
     */
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Resolved on first access and then kept; the code checks it against TikuPiGaiExamActivity
     * before touching the answer list.
     */
    private val parentActivity: FragmentActivity? by lazy {
        activity
    }
    var fragmentList: ArrayList<BaseV4Fragment> = ArrayList()
    var groupName = ""
    /**
     * First sub-item's sort plus "-" plus the last one's. Sorts "46", "47", "48" give "46-48"; a
     * single sub-item gives just "46".
     */
    var qSort = ""
    var questionKey = ""
    /**
     * String form of itemData.isCollected, read and replaced through getCollection and
     * setCollection.
     */
    private var isCollected = ""
    /**
     * Copy of the evalMode most recently written to the matching entry in the activity's answer
     * list.
     */
    var evalMode = ""
    var qIndex: Int = 0
    var answerIndex: Int = 0
    /**
     * Suffix of the MMKV key for the cached question; a missing argument gives "".
     */
    private val key by lazy { arguments?.getString(KEY) ?: "" }
    /**
     * Defaults to "1". Only "2" (grading) and "3" (results) get extra handling in initData; any
     * other value shows just the stem.
     */
    private val stateFlag by lazy { arguments?.getString(STATE_FLAG) ?: "1" }
    /**
     * One QuestionInfo per sub-item, in the order of questionInfo.item. Positions in both adapters
     * and in the score callback index into this list.
     */
    var list = arrayListOf<QuestionInfo>()
    override fun getPresenter() = ExerciseDetailPresenter(this)
    /**
     * Indexed by localScore: 0 gives 2 points, 1 gives 1.5, 2 gives 1, 3 gives 0.5 and 4 gives 0.
     * Each part is therefore worth at most 2, which matches the list.size * 2 total shown in
     * initData.
     */
    var scores = arrayListOf(2f, 1.5f, 1f, 0.5f, 0f)
    /**
     * position is the list index and chooseIndex becomes localScore; it must lie in 0..4, or
     * getTotalScore indexes past scores. Every choice recomputes the total at once.
     */
    private val pigaiTranslationAdapter: PigaiTranslationAdapter by lazy {
        PigaiTranslationAdapter { position, chooseIndex ->
            list[position].localScore = chooseIndex
            getTotalScore()
        }
    }
    private val translationMineAdapter: TranslationMineAdapter by lazy {
        TranslationMineAdapter()
    }


    /**
     * Adds the table points for every rated part; a negative localScore counts as unrated and
     * clears isAll. Scores [0, 2, 4] give 2 + 1 + 0 = 3.0 with evalMode "0". Any negative entry
     * leaves evalMode "" for every matching question in the activity.
     */
    fun getTotalScore() {
        var allScore = 0f
        var isAll = true
        list.forEach {
            if (it.localScore >= 0) {
                allScore += scores[it.localScore]
            } else {
                isAll = false
            }
        }
        // Needs the fragment view to exist, so this must not be called after onDestroyView.
        view!!.findViewById<TextView>(R.id.tv_score).text = "%.1f".format(allScore)
        // Other host activities only get the displayed score; nothing is written back.
        if (parentActivity is TikuPiGaiExamActivity) {
            (parentActivity as TikuPiGaiExamActivity).answerList.forEach {
                it.qList.forEach { question ->
                    if (question.questionKey == itemData?.questionKey!!) {
                        question.evalMode = if (isAll) "0" else ""
                        evalMode = question.evalMode
                    }
                }
            }
        }
    }

    override fun getLayoutResId() = R.layout.fragment_pigai_translation_more
    /**
     * Attaches both lazily created adapters and passes stateFlag to each, before initData gives
     * them data.
     */
    override fun configView(view: View?) {
        super.configView(view)
        getView()!!.findViewById<RecyclerView>(R.id.rlv_score).layoutManager = LinearLayoutManager(context)
        getView()!!.findViewById<RecyclerView>(R.id.rlv_score).adapter = pigaiTranslationAdapter
        pigaiTranslationAdapter.setStateFlag(stateFlag)
        getView()!!.findViewById<RecyclerView>(R.id.rv_pigai).layoutManager = LinearLayoutManager(context)
        getView()!!.findViewById<RecyclerView>(R.id.rv_pigai).adapter = translationMineAdapter
        translationMineAdapter.setStateFlag(stateFlag)
        // Estimate used until the first layout pass reports the real view height.
        height = DeviceUtil.getFullActivityHeight(requireActivity()) - DeviceUtil.dp2px(requireActivity(), 140f).toInt()
        // Runs on every global layout, so the drag bound follows the root view's current height.
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            height = view?.height ?: height
        }
        layoutListener = listener
        view?.viewTreeObserver?.addOnGlobalLayoutListener(listener)
    }

    /**
     * Removes the listener before the view goes away, so the view tree stops calling into this
     * fragment.
     */
    override fun onDestroyView() {
        layoutListener?.let { getView()?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        layoutListener = null
        super.onDestroyView()
    }

    /**
     * Expects the cached JSON to have been written under the same key before this fragment's view
     * is set up.
     */
    override fun initData() {
        //关闭 HTML 转义，避免 toJson 时把 & 等特殊字符转成 unicode 实体
        val gson: Gson = GsonBuilder()
                .disableHtmlEscaping()
                .create()
        itemData = gson.fromJson(MmkvUtils.getInstance().get_common("TikuPiGaiTranslationMoreFragment" + key),
                ExerciseFrameItem::class.java)
        isCollected = itemData.isCollected.toString()
        questionKey = itemData.questionKey ?: ""
        // The same HTML goes to the WebView and to the analytics SDK's JS hook with identical
        // arguments.
        view!!.findViewById<WebView>(R.id.web_view).apply {
            val format = format(itemData.questionInfo?.stem ?: "")
            loadDataWithBaseURL(null, format, "text/html", "utf-8", null)
            JSHookAop.loadDataWithBaseURL(this, null, format, "text/html", "utf-8", null)
        }
        // Grading mode: shows the grading list and the choice panel, then chooses options from
        // evalMode and ownership.
        if (stateFlag == "2") {
            view!!.findViewById<LinearLayout>(R.id.ll_no_pigai).visibility = View.GONE
            view!!.findViewById<RecyclerView>(R.id.rv_pigai).visibility = View.VISIBLE
            view!!.findViewById<ConstraintLayout>(R.id.cl_choose_pigai).visibility = View.VISIBLE
            // "0" shows self-grading only, "1"/"2" manual only, "10"/"20" both, and any other
            // value self-grading only.
            when (itemData.evalMode) {
                "0" -> {
                    view!!.findViewById<ImageView>(R.id.iv_ziwo).visibility = View.VISIBLE
                    view!!.findViewById<TextView>(R.id.tv_ziwo).visibility = View.VISIBLE
                    view!!.findViewById<ImageView>(R.id.iv_rengong).visibility = View.GONE
                    view!!.findViewById<TextView>(R.id.tv_rengong).visibility = View.GONE
                }
                "1","2" -> {
                    view!!.findViewById<ImageView>(R.id.iv_ziwo).visibility = View.GONE
                    view!!.findViewById<TextView>(R.id.tv_ziwo).visibility = View.GONE
                    view!!.findViewById<ImageView>(R.id.iv_rengong).visibility = View.VISIBLE
                    view!!.findViewById<TextView>(R.id.tv_rengong).visibility = View.VISIBLE
                }
                "10","20" -> {
                    view!!.findViewById<ImageView>(R.id.iv_ziwo).visibility = View.VISIBLE
                    view!!.findViewById<TextView>(R.id.tv_ziwo).visibility = View.VISIBLE
                    view!!.findViewById<ImageView>(R.id.iv_rengong).visibility = View.VISIBLE
                    view!!.findViewById<TextView>(R.id.tv_rengong).visibility = View.VISIBLE
                }
                else -> {
                    view!!.findViewById<ImageView>(R.id.iv_ziwo).visibility = View.VISIBLE
                    view!!.findViewById<TextView>(R.id.tv_ziwo).visibility = View.VISIBLE
                    view!!.findViewById<ImageView>(R.id.iv_rengong).visibility = View.GONE
                    view!!.findViewById<TextView>(R.id.tv_rengong).visibility = View.GONE
                }
            }
            // Asynchronous; when it answers, the plan is cached for tv_buy and its remarks fill
            // wb_details.
            if (itemData.evalMode == "2" || itemData.evalMode == "20") {
                getPresenter().getQuestionPayplan(itemData.questionKey) {
                    questionPayPlan = it
                    view!!.findViewById<WebView>(R.id.wb_details).apply {
                        val format = format(it.remarks)
                        loadDataWithBaseURL(null, format, "text/html", "utf-8", null)
                        JSHookAop.loadDataWithBaseURL(this, null, format, "text/html", "utf-8", null)
                    }
                }
            }
            // Not owned. Modes "1"/"2" hide both panels and leave neither option selected; every
            // other mode preselects self-grading.
            if (itemData?.questionInfo?.isOwn == "0") {
                if (itemData.evalMode == "1" || itemData.evalMode == "2") {
                    view!!.findViewById<WebView>(R.id.wb_details).visibility = View.GONE
                    view!!.findViewById<TextView>(R.id.tv_buy).visibility = View.GONE
                    view!!.findViewById<LinearLayout>(R.id.ll_buy).visibility = View.GONE
                    view!!.findViewById<LinearLayout>(R.id.ll_zipan).visibility = View.GONE
                } else {
                    view!!.findViewById<ImageView>(R.id.iv_ziwo).isSelected = true
                    view!!.findViewById<ImageView>(R.id.iv_rengong).isSelected = false
                    view!!.findViewById<LinearLayout>(R.id.ll_zipan).visibility = View.VISIBLE
                    view!!.findViewById<WebView>(R.id.wb_details).visibility = View.GONE
                    view!!.findViewById<TextView>(R.id.tv_buy).visibility = View.GONE
                    view!!.findViewById<LinearLayout>(R.id.ll_buy).visibility = View.GONE
                }
            } else if (itemData?.questionInfo?.isOwn == "1") {
                when (itemData.evalMode) {
                    "0" -> {
                        view!!.findViewById<ImageView>(R.id.iv_ziwo).isSelected = true
                        view!!.findViewById<ImageView>(R.id.iv_rengong).isSelected = false
                        view!!.findViewById<LinearLayout>(R.id.ll_zipan).visibility = View.VISIBLE
                        view!!.findViewById<WebView>(R.id.wb_details).visibility = View.GONE
                        view!!.findViewById<TextView>(R.id.tv_buy).visibility = View.GONE
                        view!!.findViewById<LinearLayout>(R.id.ll_buy).visibility = View.GONE
                    }
                    else -> {
                        view!!.findViewById<WebView>(R.id.wb_details).visibility = View.GONE
                        view!!.findViewById<TextView>(R.id.tv_buy).visibility = View.GONE
                        view!!.findViewById<LinearLayout>(R.id.ll_buy).visibility = View.VISIBLE
                        view!!.findViewById<ImageView>(R.id.iv_ziwo).isSelected = false
                        view!!.findViewById<ImageView>(R.id.iv_rengong).isSelected = true
                        view!!.findViewById<LinearLayout>(R.id.ll_zipan).visibility = View.GONE
                        view!!.findViewById<TextView>(R.id.tv_score).text = "?"
                        if (parentActivity is TikuPiGaiExamActivity) {
                            (parentActivity as TikuPiGaiExamActivity).answerList.forEach {
                                it.qList.forEach { question ->
                                    if (question.questionKey == itemData?.questionKey!!) {
                                        question.evalMode =
                                                when (itemData.evalMode) {
                                                    "2", "20" -> {
                                                        if (itemData.questionInfo?.isOwn == "1") {
                                                            "2"
                                                        } else {
                                                            when (itemData.evalMode) {
                                                                "1", "10" -> "1"
                                                                else -> ""
                                                            }
                                                        }
                                                    }
                                                    "1", "10" -> "1"
                                                    else -> ""
                                                }
                                        evalMode = question.evalMode
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Modes "1" and "10" never show the buy button, whatever the ownership branch above
            // decided.
            if (itemData.evalMode == "1" || itemData.evalMode == "10") {
                view!!.findViewById<TextView>(R.id.tv_buy).visibility = View.GONE
            }
            // A null or non-list item throws at this cast.
            val item = itemData.questionInfo?.item as ArrayList<*>
            var sort = ""
            item.forEachIndexed { index, any ->
                val info = gson.fromJson(gson.toJson(any), QuestionInfo::class.java)
                // Index 4 is worth 0 points, so every part starts unscored at 0 rather than
                // unrated.
                info.localScore = 4
                list.add(info)
                if (index == 0) {
                    sort += info.sort
                } else if (index == item.size - 1) {
                    sort += "-" + info.sort
                }
            }
            qSort = sort
            // The label reads "this question totals N points, your score is"; five sub-items give
            // "10.0".
            view!!.findViewById<TextView>(R.id.tv_total_score).text = "本题共" + "%.1f".format(list.size * 2f) + "分，你的得分是"
            pigaiTranslationAdapter.setData(list)
            // Must run after list is filled. With every index at 4 it shows 0.0 and records
            // evalMode "0" in the answer list. Skipped when manual grading is preselected.
            if (!view!!.findViewById<ImageView>(R.id.iv_rengong).isSelected) {
                getTotalScore()
            }
            translationMineAdapter.setData(list)
        } else if (stateFlag == "3") {
            view!!.findViewById<RecyclerView>(R.id.rv_pigai).visibility = View.VISIBLE
            view!!.findViewById<ConstraintLayout>(R.id.cl_choose_pigai).visibility = View.VISIBLE
            view!!.findViewById<LinearLayout>(R.id.ll_buy).visibility = View.GONE
            view!!.findViewById<TextView>(R.id.tv_buy).visibility = View.GONE
            view!!.findViewById<WebView>(R.id.wb_details).visibility = View.GONE
            when (itemData.evalMode) {
                "0" -> {
                    view!!.findViewById<ImageView>(R.id.iv_ziwo).visibility = View.VISIBLE
                    view!!.findViewById<TextView>(R.id.tv_ziwo).visibility = View.VISIBLE
                    view!!.findViewById<ImageView>(R.id.iv_rengong).visibility = View.GONE
                    view!!.findViewById<TextView>(R.id.tv_rengong).visibility = View.GONE
                }
                "1","2" -> {
                    view!!.findViewById<ImageView>(R.id.iv_ziwo).visibility = View.GONE
                    view!!.findViewById<TextView>(R.id.tv_ziwo).visibility = View.GONE
                    view!!.findViewById<ImageView>(R.id.iv_rengong).visibility = View.VISIBLE
                    view!!.findViewById<TextView>(R.id.tv_rengong).visibility = View.VISIBLE
                }
                "10","20" -> {
                    view!!.findViewById<ImageView>(R.id.iv_ziwo).visibility = View.VISIBLE
                    view!!.findViewById<TextView>(R.id.tv_ziwo).visibility = View.VISIBLE
                    view!!.findViewById<ImageView>(R.id.iv_rengong).visibility = View.VISIBLE
                    view!!.findViewById<TextView>(R.id.tv_rengong).visibility = View.VISIBLE
                }
                else -> {
                    view!!.findViewById<ImageView>(R.id.iv_ziwo).visibility = View.VISIBLE
                    view!!.findViewById<TextView>(R.id.tv_ziwo).visibility = View.VISIBLE
                    view!!.findViewById<ImageView>(R.id.iv_rengong).visibility = View.GONE
                    view!!.findViewById<TextView>(R.id.tv_rengong).visibility = View.GONE
                }
            }
            view!!.findViewById<TextView>(R.id.tv_label).visibility = View.GONE
            val item = itemData.questionInfo?.item as ArrayList<*>
            var sort = ""
            // Becomes true when any sub-item has answer text or, failing that, at least one image.
            var hasAnswerOrPic = false
            var allScore = 0f
            item.forEachIndexed { index, any ->
                val info = gson.fromJson(gson.toJson(any), QuestionInfo::class.java)
                if (info.answerText.isEmpty()){
                    // When answerText is empty, imgList must not be null, or this line throws.
                    if (info.imgList!!.size>0){
                        hasAnswerOrPic = true
                    }
                }else{
                    hasAnswerOrPic = true
                }
                // An empty or null userScore counts as 0, and a non-numeric one throws. "1.5", "2"
                // and "" add up to 3.5.
                allScore += if (TextUtils.isEmpty(info.userScore)){
                    0f
                }else{
                    info.userScore?.toFloat()!!
                }
                list.add(info)
                if (index == 0) {
                    sort += info.sort
                } else if (index == item.size - 1) {
                    sort += "-" + info.sort
                }
            }

            qSort = sort
            view!!.findViewById<TextView>(R.id.tv_total_score).text = "本题共" + "%.1f".format(list.size * 2f) + "分，你的得分是"
            view!!.findViewById<TextView>(R.id.tv_score).text = "%.1f".format(allScore)
            // Nothing was answered, so neither option is selected, the no-grading panel appears
            // and the adapters receive no data.
            if (!hasAnswerOrPic){
                view!!.findViewById<ImageView>(R.id.iv_ziwo).isSelected = false
                view!!.findViewById<ImageView>(R.id.iv_rengong).isSelected = false
                view!!.findViewById<LinearLayout>(R.id.ll_zipan).visibility = View.GONE
                view!!.findViewById<LinearLayout>(R.id.ll_no_pigai).visibility = View.VISIBLE

            }else{
                view!!.findViewById<LinearLayout>(R.id.ll_zipan).visibility = View.VISIBLE
                view!!.findViewById<LinearLayout>(R.id.ll_no_pigai).visibility = View.GONE
                view!!.findViewById<ImageView>(R.id.iv_ziwo).isSelected = true
                view!!.findViewById<ImageView>(R.id.iv_rengong).isSelected = false
                pigaiTranslationAdapter.setData(list)
                translationMineAdapter.setData(list)
            }

        }
    }

    /**
     * Sets up the drag handle, the grading option clicks, the purchase flow and the notice dialog.
     * Each click also reports to the analytics helper.
     */
    override fun handleEvent() {
        // 拖动分隔条调整上下区域高度
        view!!.findViewById<ImageView>(R.id.img_touch).setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    startY = event.rawY
                }
                MotionEvent.ACTION_MOVE -> {
                    // Movement since the last accepted step, not since the gesture began.
                    val offset = event.rawY - startY
                    val params = view!!.findViewById<ImageView>(R.id.img_touch).layoutParams as ConstraintLayout.LayoutParams
                    val newLayoutTopMargin = (params.topMargin + offset).toInt()
                    // Keeps topMargin above 0 and below height minus 160dp. With height 2000 px
                    // and 160dp at 480 px, margins up to 1519 are accepted.
                    if (newLayoutTopMargin > 0 && (height - DeviceUtil.dp2px(requireActivity(), 160f).toInt()) > newLayoutTopMargin) {
                        params.topMargin = newLayoutTopMargin
                        view!!.findViewById<ImageView>(R.id.img_touch).layoutParams = params
                        // Updated only when a step is accepted. A rejected step leaves startY as
                        // it was, so the offset keeps growing from the last accepted position.
                        startY = event.rawY
                    }
                }
            }
            // Consuming every event keeps the whole gesture on the handle.
            true
        }

        view!!.findViewById<ImageView>(R.id.iv_ziwo).setOnClickListener {
            chooseZiwo()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        view!!.findViewById<ImageView>(R.id.iv_rengong).setOnClickListener {
            chooseRengong()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        view!!.findViewById<TextView>(R.id.tv_ziwo).setOnClickListener {
            chooseZiwo()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        view!!.findViewById<TextView>(R.id.tv_rengong).setOnClickListener {
            chooseRengong()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Asks the server whether this question is owned (type "4"). If owned, it is marked owned
        // here and manual grading is selected. Otherwise a direct order is built from
        // questionPayPlan and PaymentOrderActivity is opened, and onActivityResult handles request
        // 999.
        view!!.findViewById<TextView>(R.id.tv_buy).setOnClickListener { clicked ->
            if (parentActivity is TikuPiGaiExamActivity) {
                getPresenter().orderPayQuery(itemData.questionKey, "4") {
                    if (it.isOwn == "1") {
                        Toast.makeText(requireActivity(), "您已购买该试题的人工批改服务", Toast.LENGTH_SHORT).show()
                        // Updates only the local copy, which chooseRengong reads straight away to
                        // pick the owned layout.
                        itemData!!.questionInfo?.isOwn = "1"
                        chooseRengong()
                    } else {
                        getPresenter().getDirectOrder(questionPayPlan!!.key, questionPayPlan!!.type,
                                (parentActivity as TikuPiGaiExamActivity).catKey) { orderBean ->
                            val intent = Intent(context, PaymentOrderActivity::class.java)
                            intent.putExtra("key", orderBean.key)
                            intent.putExtra("title", (parentActivity as TikuPiGaiExamActivity).paperName)
                            intent.putExtra("price", orderBean.payPrice)
                            intent.putExtra("TYPE", "999")
                            // This request code must match the one checked in onActivityResult.
                            startActivityForResult(intent, 999)
                        }
                    }
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(clicked)
        }
        // Shows the grading notice dialog with the activity as its context.
        view!!.findViewById<ImageView>(R.id.iv_notice).setOnClickListener {
            PiGaiNoticeDialog(requireActivity()).show()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * Acts only in grading mode when evalMode is not "0". Not owned shows the pay-plan details and
     * the buy button, except in modes "1"/"10". Owned shows ll_buy instead. It then writes the
     * same evalMode mapping used in initData and calls the activity's updateAnswer.
     */
    fun chooseRengong() {
        itemData!!.let {
            if (stateFlag == "2" && it.evalMode != "0") {
                view!!.findViewById<ImageView>(R.id.iv_ziwo).isSelected = false
                view!!.findViewById<ImageView>(R.id.iv_rengong).isSelected = true
                view!!.findViewById<LinearLayout>(R.id.ll_zipan).visibility = View.GONE
                view!!.findViewById<WebView>(R.id.wb_details).visibility = View.VISIBLE
                if (it.questionInfo?.isOwn == "0") {
                    view!!.findViewById<TextView>(R.id.tv_buy).visibility = View.VISIBLE
                    view!!.findViewById<LinearLayout>(R.id.ll_buy).visibility = View.GONE
                    // Modes "1" and "10" hide the buy button again, even though wb_details stays
                    // visible.
                    when (it.evalMode) {
                        "1", "10" -> view!!.findViewById<TextView>(R.id.tv_buy).visibility = View.GONE
                    }
                } else if (it.questionInfo?.isOwn == "1") {
                    view!!.findViewById<TextView>(R.id.tv_buy).visibility = View.GONE
                    view!!.findViewById<LinearLayout>(R.id.ll_buy).visibility = View.VISIBLE
                    view!!.findViewById<WebView>(R.id.wb_details).visibility = View.GONE
                }
                // No local score applies to manual grading, so the total is replaced with "?".
                view!!.findViewById<TextView>(R.id.tv_score).text = "?"
                if (parentActivity is TikuPiGaiExamActivity) {
                    (parentActivity as TikuPiGaiExamActivity).answerList.forEach {
                        it.qList.forEach { question ->
                            if (question.questionKey == itemData?.questionKey!!) {
                                question.evalMode =
                                        when (itemData.evalMode) {
                                            "2", "20" -> {
                                                if (itemData.questionInfo?.isOwn == "1") {
                                                    "2"
                                                } else {
                                                    when (itemData.evalMode) {
                                                        "1", "10" -> "1"
                                                        else -> ""
                                                    }
                                                }
                                            }
                                            "1", "10" -> "1"
                                            else -> ""
                                        }
                                evalMode = question.evalMode
                            }
                        }
                    }
                    (parentActivity as TikuPiGaiExamActivity).updateAnswer()
                }
            }
        }
    }

    /**
     * Acts only in grading mode, for evalMode "0", "10" or "20", and only when the question is not
     * owned; otherwise the click does nothing. Recomputing the total also writes evalMode "0" or
     * "" back to the answer list.
     */
    private fun chooseZiwo() {
        itemData!!.let {
            if (stateFlag == "2" && (it.evalMode == "0" || it.evalMode == "10"
                            || it.evalMode == "20")) {
                if (it.questionInfo?.isOwn == "0") {
                    view!!.findViewById<ImageView>(R.id.iv_ziwo).isSelected = true
                    view!!.findViewById<ImageView>(R.id.iv_rengong).isSelected = false
                    view!!.findViewById<LinearLayout>(R.id.ll_zipan).visibility = View.VISIBLE
                    view!!.findViewById<WebView>(R.id.wb_details).visibility = View.GONE
                    view!!.findViewById<TextView>(R.id.tv_buy).visibility = View.GONE
                    view!!.findViewById<LinearLayout>(R.id.ll_buy).visibility = View.GONE
                    getTotalScore()
                }
            }
        }
    }


    /**
     * A successful payment (request 999) marks the question owned locally and switches to manual
     * grading without asking the server again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 999 && resultCode == Activity.RESULT_OK) {
            itemData!!.questionInfo?.isOwn = "1"
            chooseRengong()
        }
    }

    /**
     * Formats milliseconds as mm:ss with zero padding. 125000 gives minute 2 and second 5, so
     * "02:05". Minutes are not wrapped, so 3723000 gives "62:03".
     */
    private fun time(time: Long): String {
        val second = time / 1000 % 60
        val minute = time / 1000 / 60
        var timeStr = ""
        timeStr += if (minute < 10) {
            "0$minute:"
        } else {
            "$minute:"
        }
        timeStr += if (second < 10) {
            "0$second"
        } else {
            second.toString()
        }
        return timeStr
    }

    /**
     * Same arithmetic as the Long overload, for Int input.
     */
    private fun time(time: Int): String {
        val second = time / 1000 % 60
        val minute = time / 1000 / 60
        var timeStr = ""
        timeStr += if (minute < 10) {
            "0$minute:"
        } else {
            "$minute:"
        }
        timeStr += if (second < 10) {
            "0$second"
        } else {
            second.toString()
        }
        return timeStr
    }

    fun getCollection(): String = isCollected

    fun setCollection(isCollected: String) {
        this.isCollected = isCollected
    }

    companion object {
        private const val KEY = "key"
        private const val STATE_FLAG = "stateFlag"
        private const val ITEM = "item"

        @JvmStatic
        fun newInstance(stateFlag: String, key: String) = TikuPiGaiTranslationMoreFragment().apply {
            arguments = Bundle().apply {
                putString(STATE_FLAG, stateFlag)
                putString(KEY, key)
            }
        }
    }

    /**
     * Wraps an HTML fragment in a full page with a fixed viewport, shared text styling and images
     * scaled to full width. The data is inserted as given, without escaping.
     */
    fun format(data: String): String {
        val head = "<!doctype html>\n" +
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
        val end = "</body>\n" +
                "</html>"
        return head + data + end
    }

    /**
     * Replaces the cached JSON for this key with an empty string, so a later instance needs the
     * entry written again before its initData runs.
     */
    override fun onDestroy() {
        MmkvUtils.getInstance().set_common("TikuPiGaiTranslationMoreFragment" + key, "")
        super.onDestroy()
    }
}
