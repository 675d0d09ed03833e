/*
 * Shows one translation question whose JSON is read from MMKV under this class's simple name plus
 * the key argument, then parsed by Gson into itemData. The stem and any plan remarks are rendered
 * in WebViews after being wrapped by format. With stateFlag "2", the screen offers the iv_ziwo and
 * iv_rengong choices; per-item localScore values index into scores and are summed by
 * getTotalScore. With stateFlag "3", it sums the stored userScore values instead. Choosing a mode
 * writes evalMode into the matching questionKey entry of the parent TikuPiGaiExamActivity's
 * answerList, and onDestroy blanks the stored JSON.
 */
package britetec.com.xinghuo_daying2.ui.tiku1.pigai

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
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
import com.example.libxhutils.utils.DeviceUtil
import com.blankj.utilcode.util.AppUtils
import com.pelvivel.appcommon.base.BaseV4Fragment
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.GsonBuilder

import kotlin.jvm.JvmStatic

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailPresenter
import britetec.com.xinghuo_daying2.ui.tiku2.pigai.PiGaiNoticeDialog

/**
 * initData reads its question from MMKV, so the caller must store the JSON under the class simple
 * name plus key before the fragment starts. The grading state lives in the list field and is
 * mirrored into the parent activity's answerList.
 */
class TikuPiGaiTranslationMoreFragment : LifeV4Fragment<ExerciseDetailPresenter>() {

    companion object{
        @JvmStatic
        fun newInstance(stateFlag:String,key:String): TikuPiGaiTranslationMoreFragment {
            val instance = TikuPiGaiTranslationMoreFragment()
            val bundle = Bundle()
            bundle.putString(STATE_FLAG, stateFlag)
            bundle.putString(KEY, key)
            instance.arguments = bundle
            return instance
        }

        private const val STATE_FLAG = "stateFlag"
        private const val KEY = "key"
        private const val ITEM = "item"
    }


    override fun getPresenter(): ExerciseDetailPresenter = ExerciseDetailPresenter(this)

    override fun getLayoutResId(): Int = R.layout.fragment_pigai_translation_more

    // Looks up a view in the fragment's inflated layout
    private fun <T : View> findViewById(id: Int): T = view!!.findViewById(id)

    /**
     * Usable height for the drag handle. configView seeds it, and the root view's height replaces
     * it after every layout change.
     */
    private var height = 0
    var answerIndex = 0
    var qIndex = 0
    /**
     * Raw screen Y of the last accepted drag position; it is updated only when a move is applied.
     */
    private var startY = 0f
    /**
     * Plain pass-through to isCollected, which initData fills with itemData.isCollected() as a
     * string.
     */
    var collection: String
        get() = isCollected
        set(value) {
            isCollected = value
        }

    /**
     * Sums scores[localScore] over all items and shows the result with one decimal. For example,
     * localScore values 0, 2 and 4 give 2 + 1 + 0 = "3.0". Any negative localScore is left out of
     * the sum and marks the set as incomplete.
     */
    fun getTotalScore() {
        var total = 0f
        var complete = true
        for (item in list) {
            if (item.localScore >= 0) {
                // localScore is an index into scores, so it must be no larger than 4 when it is
                // not negative.
                total += scores[item.localScore]
            } else {
                complete = false
            }
        }
        findViewById<TextView>(R.id.tv_score).text = String.format("%.1f",total)

        // Only under TikuPiGaiExamActivity: the entry whose questionKey matches gets evalMode "0"
        // when every item has a score, or "" otherwise, and the fragment's own evalMode copies
        // that value.
        if (parentActivity is TikuPiGaiExamActivity) {
            (parentActivity as TikuPiGaiExamActivity).answerList.forEach { answerBean ->
                answerBean.qList.forEach { questionBean ->
                    if (questionBean.questionKey == itemData.questionKey!!) {
                        questionBean.evalMode = if (complete) {
                            "0"
                        } else {
                            ""
                        }
                        evalMode = questionBean.evalMode
                    }
                }
            }
        }

    }

    /**
     * Both lists use vertical LinearLayoutManagers. The adapters are lazy, so these same instances
     * later receive their data in initData.
     */
    override fun configView(view: View?) {
        super.configView(view)

        findViewById<RecyclerView>(R.id.rlv_score).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.rlv_score).adapter = pigaiTranslationAdapter
        pigaiTranslationAdapter.stateFlag = stateFlag
        findViewById<RecyclerView>(R.id.rv_pigai).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.rv_pigai).adapter = translationMineAdapter
        translationMineAdapter.stateFlag = stateFlag

        // Initial guess before layout: the full activity height minus 140dp. For example, 2000px
        // minus 420px at density 3 gives 1580.
        height = DeviceUtil.getFullActivityHeight(requireActivity()) - DeviceUtil.dp2px(requireActivity(), 140f).toInt()
        view?.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ -> height = v.height }
    }

    /**
     * Captured on first access. The TikuPiGaiExamActivity checks below guard every cast of it.
     */
    private val parentActivity: FragmentActivity? by lazy { activity }
    lateinit var itemData: ExerciseFrameItem
    private var questionPayPlan: QuestionPayplan? = null
    var fragmentList = ArrayList<BaseV4Fragment>()
    var groupName = ""
    var qSort = ""
    var questionKey = ""
    private var isCollected = ""
    /**
     * Falls back to "" when absent, in which case the MMKV lookup uses the bare class name.
     */
    private val key by lazy { arguments?.getString(KEY) ?: "" }
    private val stateFlag by lazy { arguments?.getString(STATE_FLAG) ?: "1" }

    /**
     * Loads itemData from MMKV, renders the stem, and then sets up either the grading view ("2")
     * or the result view ("3"). It depends on the adapters that configView attached.
     */
    override fun initData() {

        val gson = GsonBuilder().disableHtmlEscaping().create()
        // HTML escaping is disabled, so the markup inside item fields survives the toJson/fromJson
        // round trip used below.
        itemData = gson.fromJson<ExerciseFrameItem>(MmkvUtils.getInstance().get_common(TikuPiGaiTranslationMoreFragment::class.java.simpleName + key), ExerciseFrameItem::class.java)

        collection = itemData.isCollected().toString()
        questionKey = itemData.questionKey ?: ""
        // A null stem renders as an empty page body.
        findViewById<WebView>(R.id.web_view).loadDataWithBaseURL(null, format(itemData.questionInfo?.stem?:""), "text/html", "utf-8", null)

        if (stateFlag == "2") {
            findViewById<LinearLayout>(R.id.ll_no_pigai).visibility = View.GONE
            findViewById<RecyclerView>(R.id.rv_pigai).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.cl_choose_pigai).visibility = View.VISIBLE

            // Picks which choice buttons show. "0" shows only the iv_ziwo pair, "1" or "2" only
            // the iv_rengong pair, "10" or "20" both pairs, and any other value only the iv_ziwo
            // pair.
            if(itemData.evalMode=="0") {
                findViewById<ImageView>(R.id.iv_ziwo).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_ziwo).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_rengong).visibility = View.GONE
                findViewById<TextView>(R.id.tv_rengong).visibility = View.GONE
            }else if(itemData.evalMode=="1"||itemData.evalMode=="2"){
                findViewById<ImageView>(R.id.iv_ziwo).visibility = View.GONE
                findViewById<TextView>(R.id.tv_ziwo).visibility = View.GONE
                findViewById<ImageView>(R.id.iv_rengong).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_rengong).visibility = View.VISIBLE
            }else if(itemData.evalMode=="10"||itemData.evalMode=="20"){
                findViewById<ImageView>(R.id.iv_ziwo).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_ziwo).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_rengong).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_rengong).visibility = View.VISIBLE
            }else{
                findViewById<ImageView>(R.id.iv_ziwo).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_ziwo).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_rengong).visibility = View.GONE
                findViewById<TextView>(R.id.tv_rengong).visibility = View.GONE
            }

            // Only these modes fetch a pay plan. Its remarks fill wb_details, and the plan's key
            // and type are later used by the tv_buy click handler.
            if (itemData.evalMode == "2" || itemData.evalMode == "20") {
                getPresenter().getQuestionPayplan(itemData.questionKey, success = { it ->
                    questionPayPlan = it
                    findViewById<WebView>(R.id.wb_details).loadDataWithBaseURL(null, format(it.remarks), "text/html", "utf-8", null)
                })
            }

            // Not owned: for every evalMode except "1" and "2", iv_ziwo starts selected with
            // ll_zipan shown. For "1" and "2", the detail, buy and ll_zipan panels are all hidden.
            if (itemData.questionInfo?.isOwn() == "0") {
                if (itemData.evalMode != "1" && itemData.evalMode != "2") {
                    findViewById<ImageView>(R.id.iv_ziwo).isSelected = true
                    findViewById<ImageView>(R.id.iv_rengong).isSelected = false
                    findViewById<LinearLayout>(R.id.ll_zipan).visibility = View.VISIBLE
                    findViewById<WebView>(R.id.wb_details).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_buy).visibility=View.GONE
                    findViewById<LinearLayout>(R.id.ll_buy).visibility = View.GONE
                } else {
                    findViewById<WebView>(R.id.wb_details).visibility = View.GONE

                    findViewById<TextView>(R.id.tv_buy).visibility=View.GONE
                    findViewById<LinearLayout>(R.id.ll_buy).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_zipan).visibility = View.GONE
                }
            } else if (itemData.questionInfo?.isOwn() == "1") {
                // Owned with evalMode "0": the same iv_ziwo setup as the not-owned case.
                if (itemData.evalMode == "0"){
                    findViewById<ImageView>(R.id.iv_ziwo).isSelected = true
                    findViewById<ImageView>(R.id.iv_rengong).isSelected = false
                    findViewById<LinearLayout>(R.id.ll_zipan).visibility = View.VISIBLE
                    findViewById<WebView>(R.id.wb_details).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_buy).visibility=View.GONE
                    findViewById<LinearLayout>(R.id.ll_buy).visibility = View.GONE
                }else{
                    // Owned with any other evalMode: iv_rengong is preselected, ll_buy is shown
                    // and the score reads "?".
                    findViewById<WebView>(R.id.wb_details).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_buy).visibility=View.GONE
                    findViewById<LinearLayout>(R.id.ll_buy).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.iv_ziwo).isSelected = false
                    findViewById<ImageView>(R.id.iv_rengong).isSelected = true
                    findViewById<LinearLayout>(R.id.ll_zipan).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_score).text = "?"

                    // Applies the same evalMode mapping as chooseRengong, but unlike that method
                    // it does not call updateAnswer.
                    if (parentActivity is TikuPiGaiExamActivity) {
                        (parentActivity as TikuPiGaiExamActivity).answerList.forEach { answerBean ->
                            answerBean.qList.forEach { questionBean ->
                                if (questionBean.questionKey == itemData.questionKey!!) {
                                    questionBean.evalMode = if (itemData.evalMode == "1" || itemData.evalMode == "10") {
                                        "1"
                                    } else if ((itemData.evalMode == "2" || itemData.evalMode == "20") && itemData.questionInfo?.isOwn() == "1") {
                                        "2"
                                    } else {
                                        ""
                                    }
                                    evalMode = questionBean.evalMode
                                }
                            }
                        }
                    }
                }
            }

            // Modes "1" and "10" never show tv_buy, regardless of the ownership branch above.
            if (itemData.evalMode== "1"||itemData.evalMode== "10"){
                findViewById<TextView>(R.id.tv_buy).visibility=View.GONE
            }

            // The items are untyped, so each one is converted to QuestionInfo through a JSON round
            // trip.
            val list = itemData.questionInfo?.item as ArrayList<*>

            var qSort = ""
            list.forEachIndexed { index, questionInfo ->
                val tempInfo =
                    gson.fromJson(gson.toJson(questionInfo), QuestionInfo::class.java)
                /**
                 * 默认选中4
                 */
                tempInfo.localScore = 4
                // Appends to the list field, which both adapters later share.
                this.list.add(tempInfo)
                // Builds "first-last" from the sort values. For example, sorts 21 to 25 give
                // "21-25". With a single item only index 0 matches, giving "21".
                when (index) {
                    0 -> {
                        qSort += tempInfo.sort
                    }
                    list.size -1 -> {
                        qSort += "-" + tempInfo.sort
                    }
                }
            }
            this.qSort = qSort

            // Each item is worth 2 points, so 5 items give "10.0".
            findViewById<TextView>(R.id.tv_total_score).text ="本题共"+ String.format("%.1f",this.list.size*2f) + "分，你的得分是"
            // Both adapters receive the same list instance, so a score change made in one is
            // visible in the other.
            pigaiTranslationAdapter.data = this.list
            // Must run after list is filled, or the total is computed over no items. Skipped when
            // manual grading is preselected.
            if (!findViewById<ImageView>(R.id.iv_rengong).isSelected) {
                getTotalScore()
            }
            translationMineAdapter.data = this.list
        }else if (stateFlag == "3") {
            // Result view: buy and detail panels are hidden, and the shown score comes from the
            // stored userScore values rather than from localScore.
            findViewById<RecyclerView>(R.id.rv_pigai).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.cl_choose_pigai).visibility = View.VISIBLE

            findViewById<LinearLayout>(R.id.ll_buy).visibility = View.GONE
            findViewById<TextView>(R.id.tv_buy).visibility = View.GONE
            findViewById<WebView>(R.id.wb_details).visibility = View.GONE

            if(itemData.evalMode=="0") {
                findViewById<ImageView>(R.id.iv_ziwo).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_ziwo).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_rengong).visibility = View.GONE
                findViewById<TextView>(R.id.tv_rengong).visibility = View.GONE
            }else if(itemData.evalMode=="1"||itemData.evalMode=="2"){
                findViewById<ImageView>(R.id.iv_ziwo).visibility = View.GONE
                findViewById<TextView>(R.id.tv_ziwo).visibility = View.GONE
                findViewById<ImageView>(R.id.iv_rengong).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_rengong).visibility = View.VISIBLE
            }else if(itemData.evalMode=="10"||itemData.evalMode=="20"){
                findViewById<ImageView>(R.id.iv_ziwo).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_ziwo).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_rengong).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_rengong).visibility = View.VISIBLE
            }else{
                findViewById<ImageView>(R.id.iv_ziwo).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_ziwo).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_rengong).visibility = View.GONE
                findViewById<TextView>(R.id.tv_rengong).visibility = View.GONE
            }

            // tv_label is hidden only in this branch.
            findViewById<TextView>(R.id.tv_label).visibility = View.GONE

            var score = 0f

            val list = itemData.questionInfo?.item as ArrayList<*>

            var qSort = ""
            var hasAnswer=false
            list.forEachIndexed { index, questionInfo ->
                val tempInfo =
                    gson.fromJson(gson.toJson(questionInfo), QuestionInfo::class.java)
                // An item counts as answered when it has text or at least one image. One answered
                // item is enough to show the results.
                if(tempInfo.answerText.isEmpty()){
                    if(tempInfo.imgList!!.size>0)hasAnswer=true
                }else{
                    hasAnswer=true
                }
                // An empty userScore counts as 0. For example, "1.5", "" and "2" sum to 3.5.
                val sorce=if(TextUtils.isEmpty(tempInfo.userScore))0f else tempInfo.userScore?.toFloat()!!
                score+=sorce
                this.list.add(tempInfo)
                when (index) {
                    0 -> {
                        qSort += tempInfo.sort
                    }
                    list.size -1 -> {
                        qSort += "-" + tempInfo.sort
                    }
                }
            }

            this.qSort = qSort

            findViewById<TextView>(R.id.tv_total_score).text ="本题共"+ String.format("%.1f",this.list.size*2f) + "分，你的得分是"
            findViewById<TextView>(R.id.tv_score).text = String.format("%.1f",score)

            // With no answer, neither choice is selected and only ll_no_pigai shows. In that case
            // the adapters get no data.
            if(hasAnswer){
                findViewById<LinearLayout>(R.id.ll_zipan).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_no_pigai).visibility = View.GONE
                findViewById<ImageView>(R.id.iv_ziwo).isSelected = true
                findViewById<ImageView>(R.id.iv_rengong).isSelected = false
                pigaiTranslationAdapter.data = this.list
                translationMineAdapter.data = this.list
            }else{
                findViewById<ImageView>(R.id.iv_ziwo).isSelected = false
                findViewById<ImageView>(R.id.iv_rengong).isSelected = false
                findViewById<LinearLayout>(R.id.ll_zipan).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_no_pigai).visibility = View.VISIBLE
            }
        }
    }

    override fun handleEvent() {
        // Drags img_touch vertically by moving its top margin by the finger's raw Y delta.
        findViewById<ImageView>(R.id.img_touch).setOnTouchListener { _, event ->

            when (event.action) {
                MotionEvent.ACTION_DOWN -> startY = event.rawY
                MotionEvent.ACTION_MOVE -> {
                    val newY = event.rawY
                    val deltaY = newY - startY
                    val params = findViewById<ImageView>(R.id.img_touch).layoutParams as ConstraintLayout.LayoutParams
                    val margin = params.topMargin + deltaY
                    // A move applies only while the new margin stays above 0 and below height
                    // minus 160dp. For example, a margin of 100 moved 30px becomes 130.
                    if (margin.toInt() > 0 && height - DeviceUtil.dp2px(requireActivity(), 160f).toInt() > margin.toInt()) {
                        params.topMargin = margin.toInt()
                        findViewById<ImageView>(R.id.img_touch).layoutParams = params
                        startY = newY
                    }
                }
            }

            // Returning true consumes every event, so img_touch receives no click handling.
            true
        }

        // The icon and its label trigger the same handler.
        findViewById<ImageView>(R.id.iv_ziwo).setOnClickListener { chooseZiwo() }
        findViewById<ImageView>(R.id.iv_rengong).setOnClickListener { chooseRengong() }
        findViewById<TextView>(R.id.tv_ziwo).setOnClickListener { chooseZiwo() }
        findViewById<TextView>(R.id.tv_rengong).setOnClickListener { chooseRengong() }
        // Only under TikuPiGaiExamActivity: it checks ownership first and opens a payment order
        // only when the question is not yet owned.
        findViewById<TextView>(R.id.tv_buy).setOnClickListener {
            if (parentActivity is TikuPiGaiExamActivity) {
                getPresenter().orderPayQuery(itemData.questionKey, "4") {
                    // When already owned, it marks the question owned locally and switches the
                    // view through chooseRengong.
                    if (it.isOwn == "1") {
                        Toast.makeText(requireActivity(), "您已购买该试题的人工批改服务", Toast.LENGTH_SHORT).show()
                        itemData.questionInfo?.own = "1"
                        chooseRengong()
                    } else {
                        // Creates an order from the pay-plan key and type together with the
                        // parent's catKey.
                        getPresenter().getDirectOrder(questionPayPlan!!.key, questionPayPlan!!.type, (parentActivity as TikuPiGaiExamActivity).catKey) {
                            // The payment screen is resolved by an action string built from the
                            // package name. Request code 999 is matched in onActivityResult.
                            startActivityForResult(Intent(AppUtils.getAppPackageName() + ".hs.act.PaymentOrderActivity").apply {
                                putExtra("key", it.key)
                                putExtra("title", (parentActivity as TikuPiGaiExamActivity).paperName)
                                putExtra("price", it.payPrice)
                                putExtra("TYPE", "999")
                            }, 999)
                        }
                    }
                }
            }
        }
        // Opens the notice dialog with no other state change.
        findViewById<ImageView>(R.id.iv_notice).setOnClickListener { PiGaiNoticeDialog(requireActivity()).show() }
    }

    /**
     * Switches to the iv_rengong view in grading mode, but only when evalMode is not "0". Unowned
     * questions show tv_buy except in modes "1" and "10"; owned ones show ll_buy. It then writes
     * the mapped evalMode to the parent and calls updateAnswer.
     */
    fun chooseRengong() {
        if (stateFlag == "2"&&itemData.evalMode!="0") {
            findViewById<ImageView>(R.id.iv_ziwo).isSelected = false
            findViewById<ImageView>(R.id.iv_rengong).isSelected = true
            findViewById<LinearLayout>(R.id.ll_zipan).visibility = View.GONE
            findViewById<WebView>(R.id.wb_details).visibility = View.VISIBLE
            if (itemData.questionInfo?.isOwn() == "0") {
                findViewById<TextView>(R.id.tv_buy).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_buy).visibility = View.GONE
                if(itemData.evalMode== "1"||itemData.evalMode== "10"){
                    findViewById<TextView>(R.id.tv_buy).visibility=View.GONE
                }
            } else if (itemData.questionInfo?.isOwn() == "1") {
                findViewById<TextView>(R.id.tv_buy).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_buy).visibility = View.VISIBLE
                findViewById<WebView>(R.id.wb_details).visibility = View.GONE
            }

            // The score is unknown under this mode, so "?" replaces the total.
            findViewById<TextView>(R.id.tv_score).text = "?"

            if (parentActivity is TikuPiGaiExamActivity) {
                (parentActivity as TikuPiGaiExamActivity).answerList.forEach { answerBean ->
                    answerBean.qList.forEach { questionBean ->
                        if (questionBean.questionKey == itemData.questionKey!!) {
                            // Mapping: "1" or "10" maps to "1"; "2" or "20" maps to "2" only when
                            // owned; everything else maps to "". For example, "20" on a question
                            // that is not owned gives "".
                            questionBean.evalMode = if (itemData.evalMode == "1" || itemData.evalMode == "10") {
                                "1"
                            } else if ((itemData.evalMode == "2" || itemData.evalMode == "20") && itemData.questionInfo?.isOwn() == "1") {
                                "2"
                            } else {
                                ""
                            }
                            evalMode = questionBean.evalMode
                        }
                    }
                }

                (parentActivity as TikuPiGaiExamActivity).updateAnswer()
            }
        }
    }

    /**
     * Allowed only in grading mode, for evalMode "0", "10" or "20", and only when the question is
     * not owned. It restores the iv_ziwo view and recomputes the total from the current localScore
     * values.
     */
    private fun chooseZiwo() {
        if (stateFlag == "2" && (itemData.evalMode == "0"||itemData.evalMode == "10"||itemData.evalMode == "20")&&itemData.questionInfo?.isOwn()=="0") {
            findViewById<ImageView>(R.id.iv_ziwo).isSelected = true
            findViewById<ImageView>(R.id.iv_rengong).isSelected = false
            findViewById<LinearLayout>(R.id.ll_zipan).visibility = View.VISIBLE
            findViewById<WebView>(R.id.wb_details).visibility = View.GONE
            findViewById<TextView>(R.id.tv_buy).visibility=View.GONE
            findViewById<LinearLayout>(R.id.ll_buy).visibility = View.GONE

            getTotalScore()
        }
    }

    /**
     * Mirror of the evalMode most recently written to the parent's answerList entry.
     */
    var evalMode = ""
    /**
     * Points per localScore index: 0 gives 2.0 and 4 gives 0. initData defaults every item to
     * index 4.
     */
    var scores = arrayListOf(2f, 1.5f, 1f, 0.5f, 0f)
    /**
     * Items shared by both adapters. Positions match the order of questionInfo.item.
     */
    var list = ArrayList<QuestionInfo>()

    /**
     * The callback stores score index i on item s and then refreshes the total immediately.
     */
    private val pigaiTranslationAdapter by lazy {
        PigaiTranslationAdapter { s, i ->
            list[s].localScore = i
            getTotalScore()
        }
    }

    private val translationMineAdapter by lazy { TranslationMineAdapter() }

    /**
     * Matches request code 999 from the tv_buy flow. A successful payment marks the question owned
     * and reapplies chooseRengong.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 999 && resultCode == Activity.RESULT_OK) {
            itemData.questionInfo?.own = "1"
            chooseRengong()
        }
    }

    private fun time(time: Long): String {
        val sec = time / 1000
        val sec1 = sec % 60
        val sec2 = sec / 60
        return "${if (sec2 < 10) "0$sec2" else sec2}:${if (sec1 < 10) "0$sec1" else sec1}"
    }

    private fun time(time: Int): String {
        val sec = time / 1000
        val sec1 = sec % 60
        val sec2 = sec / 60
        return "${if (sec2 < 10) "0$sec2" else sec2}:${if (sec1 < 10) "0$sec1" else sec1}"
    }

    /**
     * Wraps an HTML fragment in a full page with a fixed viewport, 13px text and images scaled to
     * full width. It is used for both WebViews.
     */
    fun format(data:String)="<!doctype html>\n" +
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

    /**
     * Blanks the MMKV entry that initData read, so the same key does not load this question again.
     */
    override fun onDestroy() {
        MmkvUtils.getInstance().set_common(TikuPiGaiTranslationMoreFragment::class.java.simpleName + key, "")
        super.onDestroy()
    }
}
