/*
 * Shows one translation or writing question whose data is stored as JSON under a key built from
 * the "key" argument, and sets up its grading panels. initData decodes that JSON into itemData,
 * renders the stem and analysis, and then branches on stateFlag. In state "2" the user picks
 * between the ziwo and rengong options. In state "3" the submitted answer and any teacher results
 * are shown read-only. The choice handlers (chooseZiwo, chooseRengong, isZiwo and the ScoreAdapter
 * callback) write the resulting evalMode into the matching question entry of the host
 * TikuPiGaiExamActivity's answerList and mirror it in the evalMode field. The buy button can
 * launch PaymentOrderActivity with request code 999, and onActivityResult then marks the question
 * owned and re-applies the rengong view. Every method looks views up through requireView, so each
 * one must run while the fragment's view exists; onDestroy clears the stored JSON.
 */
package britetec.com.xinghuo_daying.ui.tiku1.pigai

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.libxhnet.oldapi.bean.AnswerItem
import com.example.libxhnet.oldapi.bean.ExerciseFrameItem
import com.example.libxhnet.oldapi.bean.QuestionPayplan
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.GsonBuilder
import com.google.gson.internal.LinkedTreeMap

import java.io.File

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.LifeV4Fragment
import britetec.com.xinghuo_daying.ui.exercise.detail.ExerciseDetailPresenter
import britetec.com.xinghuo_daying.ui.mine.order.PaymentOrderActivity
import britetec.com.xinghuo_daying.ui.tiku1.ImageShowAdapter
import britetec.com.xinghuo_daying.ui.tiku1.ScoreAdapter
import britetec.com.xinghuo_daying.utlis.DeviceUtil

/**
 * Views are fetched with findViewById on every access rather than cached, so each handler always
 * works on the current view hierarchy.
 */
class TikuPiGaiTranslateAndWritingFragment : LifeV4Fragment<ExerciseDetailPresenter>() {
    /**
     * The callback receives a row bean and its key. It acts only in state "2": it stores the pick
     * as answerItem(key, "", levelPoint), shows the level point with one decimal (e.g. "3" becomes
     * "3.0") and pushes the resulting evalMode to the host through isZiwo.
     */
    private val scoredAdapter by lazy { ScoreAdapter { bean, key ->
        if (stateFlag == "2") {
            answerItem = AnswerItem(key, "", bean.levelPoint)
            requireView().findViewById<TextView>(R.id.tv_score).text = String.format("%.1f".format(bean.levelPoint.toFloat()))
            isZiwo()
        }
    } }
    /**
     * Shows the user's own answer images: localImgList in state "2" and imgList in state "3", laid
     * out in a three-column grid by configView.
     */
    private val mineAdapter by lazy { ImageShowAdapter() }
    /**
     * Filled only in state "3" once teacher results exist, using the imgUrl of each correctList
     * entry.
     */
    private val pigaiAdapter by lazy { ImageShowAdapter() }
    /**
     * Assigned only in initData; any handler that reads it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var itemData: ExerciseFrameItem
    /**
     * Defaults to an empty string when the argument is missing. It is also the suffix of the
     * storage key that initData reads and onDestroy clears.
     */
    private val key by lazy {
        arguments?.getString(KEY) ?: ""
    }
    /**
     * Defaults to "1". initData configures only "2" and "3", so any other value sets just the
     * stem, the analysis and the total-score text.
     */
    private val stateFlag: String by lazy {
        arguments?.getString(STATE_FLAG) ?: "1"
    }
    /**
     * Copied from questionInfo in initData and left blank when questionInfo or the field is null.
     */
    var questionKey = ""
    var qSort = ""
    var answerIndex = 0
    var qIndex = 0
    var groupName = ""
    /**
     * Holds the value last written into the host's matching qList entry by initData, chooseRengong
     * or isZiwo.
     */
    var evalMode = ""
     /**
      * Resolved on first access and then kept, so later reads return the same activity reference
      * even if activity changes afterwards.
      */
     val parentActivity: FragmentActivity? by lazy { activity }
    /**
     * The available height used to bound the drag in handleEvent. configView sets a first
     * estimate, and the layout listener keeps it in step with the view.
     */
    private var height = 0
    /**
     * The raw screen Y of the last accepted touch point. It is set on ACTION_DOWN and moved
     * forward only when a drag step is applied.
     */
    private var startY = 0f
    var haveDown = false
    /**
     * The string form of itemData.isCollected, read and replaced through getCollection and
     * setCollection.
     */
    private var isCollected = ""
    var imgPaths: List<File> = ArrayList()
    /**
     * Filled asynchronously by getQuestionPayplan, only for evalMode "2" or "20". The unowned
     * purchase path in handleEvent reads it with !!, so it must have arrived before that path
     * runs.
     */
    internal var questionPayPlan :QuestionPayplan ?= null
    /**
     * Null until a score row is picked. chooseZiwo uses its score for display, and isZiwo decides
     * from it whether evalMode becomes "0" or empty.
     */
    internal var answerItem: AnswerItem? = null
    private val submitLevels by lazy {
        HashMap<String, AnswerItem>()
    }


    /**
     * Builds a new presenter on each call, so initData and the buy handler each work with their
     * own instance rather than a shared one.
     */
    override fun getPresenter(): ExerciseDetailPresenter {
        return ExerciseDetailPresenter(this)
    }

    fun getCollection(): String {
        return isCollected
    }

    fun setCollection(isCollected: String) {
        this.isCollected = isCollected
    }

    override fun initData() {
        // The stored entry is expected to hold a full ExerciseFrameItem, and decoding happens
        // before any field of itemData is used below.
        itemData = GsonBuilder().disableHtmlEscaping().create().fromJson(MmkvUtils.getInstance().get_common("TikuPiGaiTranslateAndWritingFragment$key"), ExerciseFrameItem::class.java)
        questionKey = itemData.questionInfo?.questionKey?:""
        qSort = itemData.questionInfo?.sort?:""
        isCollected = itemData.isCollected.toString()
        // format wraps the stem in a full HTML page. The null base URL means relative links in the
        // stem have no base to resolve against.
        requireView().findViewById<WebView>(R.id.web_view).loadDataWithBaseURL(null, format(itemData.questionInfo?.stem ?: ""), "text/html", "utf-8", null)
        // item is cast to LinkedTreeMap, the map type Gson produces for untyped JSON objects, and
        // questionAnalysis is read from it by key. The text shows the answer, a blue heading and
        // then the analysis.
        itemData.questionInfo?.item?.let {
            requireView().findViewById<TextView>(R.id.tv_pigai_jiexi).text = Html.fromHtml("${itemData.questionInfo?.answer}<p><font color=\'#008AFF\'>解析</font></p>${(it as LinkedTreeMap<*,*>)["questionAnalysis"]}")
        }
        // An empty or null score shows as 0.0. Otherwise the score is parsed as a float and shown
        // with one decimal, e.g. "15" becomes "15.0".
        requireView().findViewById<TextView>(R.id.tv_total_score).text = "本题共${String.format("%.1f".format(if (itemData.questionInfo?.score.isNullOrEmpty()) 0f else itemData.questionInfo?.score?.toFloat()))}分，你的得分是"
        // State "2" shows the answer being chosen for grading. The score list and the local images
        // are loaded, the choice panel is shown, and the no-grading and finished panels are
        // hidden.
        if (stateFlag == "2") {
            scoredAdapter.setData(itemData.questionInfo?.subiList)
            mineAdapter.setData(itemData.questionInfo?.localImgList)
            requireView().findViewById<LinearLayout>(R.id.ll_no_pigai).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.cl_pigai).visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.cl_choose_pigai).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.ll_finish_pigai).visibility = View.GONE
            // Picks which options are shown: "0" shows only ziwo, "1" or "2" only rengong, "10" or
            // "20" both, and any other value ziwo only.
            when {
                itemData.evalMode == "0" -> {
                    requireView().findViewById<ImageView>(R.id.iv_ziwo).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_ziwo).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.iv_rengong).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.tv_rengong).visibility = View.GONE
                }
                itemData.evalMode == "1" || itemData.evalMode == "2" -> {
                    requireView().findViewById<ImageView>(R.id.iv_ziwo).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.tv_ziwo).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.iv_rengong).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_rengong).visibility = View.VISIBLE
                }
                itemData.evalMode == "10" || itemData.evalMode == "20" -> {
                    requireView().findViewById<ImageView>(R.id.iv_ziwo).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_ziwo).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.iv_rengong).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_rengong).visibility = View.VISIBLE
                }
                else -> {
                    requireView().findViewById<ImageView>(R.id.iv_ziwo).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_ziwo).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.iv_rengong).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.tv_rengong).visibility = View.GONE
                }
            }
            // Only "2" and "20" fetch a pay plan. The callback keeps it for the buy flow and shows
            // its remarks in wb_details.
            if (itemData.evalMode == "2" || itemData.evalMode == "20") {
                getPresenter().getQuestionPayplan(itemData.questionKey) {
                    questionPayPlan = it
                    requireView().findViewById<WebView>(R.id.wb_details).loadDataWithBaseURL(null, format(it.remarks), "text/html", "utf-8", null)
                }
            }
            // For an unowned question, "1" and "2" hide the details, buy and ziwo panels, leaving
            // nothing preselected. Every other mode preselects ziwo and shows its panel.
            if (itemData.questionInfo?.isOwn() == "0") {
                if (itemData.evalMode == "1" || itemData.evalMode == "2") {
                    requireView().findViewById<WebView>(R.id.wb_details).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.tv_buy).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.ll_buy).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.ll_zipan).visibility = View.GONE
                } else {
                    requireView().findViewById<ImageView>(R.id.iv_ziwo).isSelected = true
                    requireView().findViewById<ImageView>(R.id.iv_rengong).isSelected = false
                    requireView().findViewById<LinearLayout>(R.id.ll_zipan).visibility = View.VISIBLE
                    requireView().findViewById<WebView>(R.id.wb_details).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.tv_buy).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.ll_buy).visibility = View.GONE
                }
            } else if (itemData.questionInfo?.isOwn() == "1") {
                if (itemData.evalMode == "0") {
                    requireView().findViewById<ImageView>(R.id.iv_ziwo).isSelected = true
                    requireView().findViewById<ImageView>(R.id.iv_rengong).isSelected = false
                    requireView().findViewById<LinearLayout>(R.id.ll_zipan).visibility = View.VISIBLE
                    requireView().findViewById<WebView>(R.id.wb_details).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.tv_buy).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.ll_buy).visibility = View.GONE
                } else {
                    requireView().findViewById<WebView>(R.id.wb_details).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.tv_buy).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.ll_buy).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.iv_ziwo).isSelected = false
                    requireView().findViewById<ImageView>(R.id.iv_rengong).isSelected = true
                    requireView().findViewById<LinearLayout>(R.id.ll_zipan).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.tv_score).text = "?"
                    // Only a TikuPiGaiExamActivity host has an answerList. Each qList entry whose
                    // questionKey matches this question receives the new evalMode.
                    if (parentActivity is TikuPiGaiExamActivity) {
                        (parentActivity as TikuPiGaiExamActivity).answerList.forEach { a ->
                            a.qList.forEach {
                                if (it.questionKey == itemData.questionInfo?.questionKey!!) {
                                    // Since isOwn() returned "1" to enter this branch, "2" and
                                    // "20" map to "2", "1" and "10" map to "1", and anything else
                                    // maps to an empty string; e.g. evalMode "20" is stored as
                                    // "2".
                                    it.evalMode = when {
                                        (itemData.evalMode == "2" || itemData.evalMode == "20") -> {
                                            when {
                                                itemData.questionInfo?.isOwn() == "1" -> "2"
                                                itemData.evalMode == "1" || itemData.evalMode == "10" -> "1"
                                                else -> ""
                                            }
                                        }
                                        itemData.evalMode == "1" || itemData.evalMode == "10" -> "1"
                                        else -> ""
                                    }
                                    evalMode = it.evalMode
                                }
                            }
                        }
                    }
                }
            }
            // Applied after the ownership branches, so for "1" and "10" the buy text stays hidden
            // whatever those branches did.
            if (itemData.evalMode == "1" || itemData.evalMode == "10") {
                requireView().findViewById<TextView>(R.id.tv_buy).visibility = View.GONE
            }
        } else if (stateFlag == "3") {
            requireView().findViewById<TextView>(R.id.tv_label).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.cl_pigai).visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.cl_choose_pigai).visibility = View.VISIBLE
            // answerType "1" means the answer is a set of images shown in the grid. Any other
            // value renders answerText as HTML in tv_mine.
            if (itemData.questionInfo?.answerType == "1") {
                requireView().findViewById<RecyclerView>(R.id.rlv_mine_img).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_mine).visibility = View.GONE
                mineAdapter.setData(itemData.questionInfo?.imgList)
            } else {
                requireView().findViewById<RecyclerView>(R.id.rlv_mine_img).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_mine).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_mine).text = Html.fromHtml(itemData.questionInfo?.answerText ?: "")
            }
            when {
                itemData.evalMode == "0" -> {
                    requireView().findViewById<ImageView>(R.id.iv_ziwo).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_ziwo).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.iv_rengong).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.tv_rengong).visibility = View.GONE
                }
                itemData.evalMode == "1" || itemData.evalMode == "2" -> {
                    requireView().findViewById<ImageView>(R.id.iv_ziwo).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.tv_ziwo).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.iv_rengong).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_rengong).visibility = View.VISIBLE
                }
                itemData.evalMode == "10" || itemData.evalMode == "20" -> {
                    requireView().findViewById<ImageView>(R.id.iv_ziwo).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_ziwo).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.iv_rengong).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_rengong).visibility = View.VISIBLE
                }
                else -> {
                    requireView().findViewById<ImageView>(R.id.iv_ziwo).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_ziwo).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.iv_rengong).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.tv_rengong).visibility = View.GONE
                }
            }
            // This branch needs both no text and an imgList that is present and empty. A null
            // imgList makes the size check null == 0, which is false, so the branch is skipped.
            if ((itemData.questionInfo?.answerText.isNullOrEmpty() && itemData.questionInfo?.imgList?.size == 0)) {
                requireView().findViewById<ImageView>(R.id.iv_ziwo).isSelected = false
                requireView().findViewById<ImageView>(R.id.iv_rengong).isSelected = false
                requireView().findViewById<LinearLayout>(R.id.ll_zipan).visibility = View.GONE
                requireView().findViewById<WebView>(R.id.wb_details).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_buy).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_buy).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_finish_pigai).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_no_pigai).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_score).text = String.format("%.1f".format(itemData.questionInfo?.userScore?.toFloat()?:null))
            } else if (itemData.questionInfo?.evalMode == "0") {
                requireView().findViewById<LinearLayout>(R.id.ll_no_pigai).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.iv_ziwo).isSelected = true
                requireView().findViewById<ImageView>(R.id.iv_rengong).isSelected = false
                requireView().findViewById<LinearLayout>(R.id.ll_zipan).visibility = View.VISIBLE
                requireView().findViewById<WebView>(R.id.wb_details).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_buy).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_buy).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_finish_pigai).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_score).text = String.format("%.1f".format(itemData.questionInfo?.userScore?.toFloat()?:null))
                // The user score and stateFlag are handed to the adapter before setData supplies
                // the rows.
                scoredAdapter.setUserScore(itemData.questionInfo?.userScore.toString())
                scoredAdapter.setStateFlag(stateFlag)
                scoredAdapter.setData(itemData.questionInfo?.subiList)
            } else if (itemData.questionInfo?.evalMode == "1" || itemData.questionInfo?.evalMode == "2") {
                requireView().findViewById<LinearLayout>(R.id.ll_no_pigai).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.iv_ziwo).isSelected = false
                requireView().findViewById<ImageView>(R.id.iv_rengong).isSelected = true
                requireView().findViewById<LinearLayout>(R.id.ll_zipan).visibility = View.GONE
                requireView().findViewById<WebView>(R.id.wb_details).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_buy).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_buy).visibility = View.GONE
                // evalState "0" or "2" shows "?" and the ll_buy panel, overriding the GONE set a
                // few lines earlier. Any other value shows the teacher's images, the remark (only
                // when item is non-null) and the user score.
                if (itemData.questionInfo?.evalState == "0" || itemData.questionInfo?.evalState == "2") {
                    requireView().findViewById<LinearLayout>(R.id.ll_finish_pigai).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.tv_score).text = "?"
                    requireView().findViewById<LinearLayout>(R.id.ll_buy).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<LinearLayout>(R.id.ll_finish_pigai).visibility = View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.ll_buy).visibility = View.GONE
                    val data = arrayListOf<String>()
                    itemData.questionInfo?.correctList?.forEach {
                        data.add(it.imgUrl)
                    }
                    pigaiAdapter.setData(data)
                    if (itemData.questionInfo?.item != null) {
                        requireView().findViewById<TextView>(R.id.tv_pigai_content).text = Html.fromHtml(itemData.questionInfo?.teacherRemark)
                    }
                    requireView().findViewById<TextView>(R.id.tv_score).text = String.format("%.1f".format(itemData.questionInfo?.userScore?.toFloat()?:null))
                }
            }
        }
    }

    /**
     * Wires the drag handle, both option pairs, the buy button and the notice icon. Each handler
     * reads itemData, so itemData must already be set when they fire.
     */
    override fun handleEvent() {
        super.handleEvent()
        // Dragging img_touch moves it vertically by changing its top margin. A step is applied
        // only if the new margin is positive and more than 160dp remains below it. For example,
        // with height 1600px and 160dp = 480px, a margin of 1119 is accepted and 1120 is rejected.
        requireView().findViewById<ImageView>(R.id.img_touch).setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    startY = event.rawY
                }
                MotionEvent.ACTION_MOVE -> {
                    // 移动的 Y
                    val moveY = event.rawY
                    val changedValue = moveY - startY
                    val marginTop = requireView().findViewById<ImageView>(R.id.img_touch).layoutParams as ConstraintLayout.LayoutParams
                    // img_touch顶部外边距
                    val dd = (marginTop.topMargin + changedValue).toInt()
                    if (dd > 0 && DeviceUtil.dp2px(requireActivity(), 160f) < (height - dd)) {
                        marginTop.topMargin = dd
                        requireView().findViewById<ImageView>(R.id.img_touch).layoutParams = marginTop
                        // startY advances only on an applied step, so a rejected move keeps
                        // building up from the last accepted point. The listener returns true to
                        // consume every event, so this view keeps receiving the MOVE events that
                        // follow.
                        startY = moveY
                    }
                }
            }
            true
        }
        // The icon and its label call the same handler, so both areas behave the same.
        requireView().findViewById<ImageView>(R.id.iv_ziwo).setOnClickListener {
            chooseZiwo()
        }
        requireView().findViewById<TextView>(R.id.tv_ziwo).setOnClickListener {
            chooseZiwo()
        }
        requireView().findViewById<ImageView>(R.id.iv_rengong).setOnClickListener {
            chooseRengong()
        }
        requireView().findViewById<TextView>(R.id.tv_rengong).setOnClickListener {
            chooseRengong()
        }
        // Acts only under a TikuPiGaiExamActivity host. The order query uses type "4"; if the
        // result is already owned, the local copy is marked owned and the rengong view is
        // re-applied without any payment.
        requireView().findViewById<TextView>(R.id.tv_buy).setOnClickListener {
            if (parentActivity is TikuPiGaiExamActivity) {
                getPresenter().orderPayQuery(itemData.questionKey,"4") {
                    if (it.isOwn()=="1"){
                        Toast.makeText(requireActivity(),"您已购买该试题的人工批改服务",Toast.LENGTH_SHORT).show()
                        itemData.questionInfo?.setOwn("1")
                        chooseRengong()
                    }
                    else{
                        // Otherwise a direct order is built from the pay plan's key and type and
                        // the host's catKey. The returned order key, the paper name and the price
                        // are passed to PaymentOrderActivity under request code 999, which
                        // onActivityResult checks.
                        getPresenter().getDirectOrder(questionPayPlan!!.key, questionPayPlan!!.type, (parentActivity!! as TikuPiGaiExamActivity).catKey) {
                            val intent = Intent(context, PaymentOrderActivity::class.java)
                            intent.putExtra("key", it.key)
                            intent.putExtra("title", (parentActivity!! as TikuPiGaiExamActivity).paperName)
                            intent.putExtra("price", it.payPrice)
                            intent.putExtra("TYPE", "999")
                            startActivityForResult(intent, 999)
                        }
                    }
                }
            }

        }
        requireView().findViewById<ImageView>(R.id.iv_notice).setOnClickListener {
            // Opens the notice dialog on each tap; no state in this fragment changes.
            PiGaiNoticeDialog(requireActivity()).show()
        }
    }
    /**
     * Takes effect only in state "2" with an evalMode other than "0". It is also called after a
     * purchase to re-render with isOwn() now "1", which shows ll_buy instead of the details and
     * buy text.
     */
    fun chooseRengong(){
        if (stateFlag == "2" && itemData.evalMode != "0") {
            requireView().findViewById<ImageView>(R.id.iv_ziwo).isSelected = false
            requireView().findViewById<ImageView>(R.id.iv_rengong).isSelected = true
            requireView().findViewById<LinearLayout>(R.id.ll_zipan).visibility = View.GONE
            requireView().findViewById<WebView>(R.id.wb_details).visibility = View.VISIBLE
            if (itemData.questionInfo?.isOwn() == "0") {
                requireView().findViewById<TextView>(R.id.tv_buy).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.ll_buy).visibility = View.GONE
                if (itemData.evalMode == "1" || itemData.evalMode == "10") {
                    requireView().findViewById<TextView>(R.id.tv_buy).visibility = View.GONE
                }
            } else if (itemData.questionInfo?.isOwn() == "1") {
                requireView().findViewById<TextView>(R.id.tv_buy).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_buy).visibility = View.VISIBLE
                requireView().findViewById<WebView>(R.id.wb_details).visibility = View.GONE
            }
            // The score is not known until grading is done, so it shows "?" whatever was chosen
            // before.
            requireView().findViewById<TextView>(R.id.tv_score).text = "?"
            if (parentActivity is TikuPiGaiExamActivity) {
                (parentActivity as TikuPiGaiExamActivity).answerList.forEach { a ->
                    a.qList.forEach {
                        if (it.questionKey == itemData.questionInfo?.questionKey!!) {
                            // For example, "10" maps to "1", while "20" maps to "2" only if owned
                            // and otherwise to an empty string. Unlike isZiwo, this path then
                            // calls updateAnswer on the host.
                            it.evalMode = when {
                                (itemData.evalMode == "2" || itemData.evalMode == "20") -> {
                                    when {
                                        itemData.questionInfo?.isOwn() == "1" -> "2"
                                        itemData.evalMode == "1" || itemData.evalMode == "10"-> "1"
                                        else -> ""
                                    }
                                }
                                itemData.evalMode == "1" || itemData.evalMode == "10" -> "1"
                                else -> ""
                            }
                            evalMode = it.evalMode
                        }
                    }
                }
                (parentActivity as TikuPiGaiExamActivity).updateAnswer()
            }
        }
    }
    /**
     * Requires state "2", an evalMode of "0", "10" or "20", and isOwn() equal to "0"; in every
     * other case a tap changes nothing. The score shows "?" until answerItem holds a non-empty
     * score.
     */
    private fun chooseZiwo(){
        if (stateFlag == "2" && (itemData.evalMode == "0" || itemData.evalMode == "10" || itemData.evalMode == "20")) {
            if (itemData.questionInfo?.isOwn() == "0") {
                requireView().findViewById<ImageView>(R.id.iv_ziwo).isSelected = true
                requireView().findViewById<ImageView>(R.id.iv_rengong).isSelected = false
                requireView().findViewById<LinearLayout>(R.id.ll_zipan).visibility = View.VISIBLE
                requireView().findViewById<WebView>(R.id.wb_details).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_buy).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_buy).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_score).text = if (answerItem?.score.isNullOrEmpty()) "?" else String.format("%.1f".format(answerItem?.score?.toFloat()))
                isZiwo()
            }
        }
    }
    /**
     * Sets each host entry matching this question to "0" when answerItem has a non-empty score,
     * and to an empty string otherwise, including when nothing has been picked. Unlike
     * chooseRengong, it does not call updateAnswer.
     */
    internal fun isZiwo(){
        if (parentActivity is TikuPiGaiExamActivity) {
            (parentActivity as TikuPiGaiExamActivity).answerList.forEach { a ->
                a.qList.forEach {
                    if (it.questionKey == itemData.questionInfo?.questionKey!!) {
                        it.evalMode = if (answerItem != null) {
                            if (answerItem!!.score.isNullOrEmpty()) "" else "0"
                        } else ""
                        evalMode = it.evalMode
                    }
                }
            }
        }
    }

    /**
     * The score list is vertical with nested scrolling off, so it scrolls together with its
     * parent. Both image lists use a three-column grid.
     */
    override fun configView(view: View?) {
        super.configView(view)
        requireView().findViewById<RecyclerView>(R.id.rlv_score).layoutManager = LinearLayoutManager(requireActivity())
        requireView().findViewById<RecyclerView>(R.id.rlv_score).isNestedScrollingEnabled = false
        requireView().findViewById<RecyclerView>(R.id.rlv_score).adapter = scoredAdapter
        requireView().findViewById<RecyclerView>(R.id.rlv_mine_img).layoutManager = GridLayoutManager(requireActivity(), 3)
        requireView().findViewById<RecyclerView>(R.id.rlv_mine_img).adapter = mineAdapter
        requireView().findViewById<RecyclerView>(R.id.rlv_pigai_img).layoutManager = GridLayoutManager(requireActivity(), 3)
        requireView().findViewById<RecyclerView>(R.id.rlv_pigai_img).adapter = pigaiAdapter

        // This is a first estimate used until layout runs: the full activity height minus 140dp.
        // The layout-change listener below replaces it with the real view height on every layout
        // pass of this view.
        height = DeviceUtil.getFullActivityHeight(requireActivity()) - DeviceUtil.dp2px(requireActivity(), 140f).toInt()
        view?.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
            height = v.height
        }
    }

    // 将内容包装为完整的 HTML 页面
    fun format(data: String): String {
        // The data is inserted without escaping, so any HTML in a stem or in remarks renders as
        // markup. The viewport fixes the scale and disables zoom, and the CSS sets 13px text and
        // makes images full width.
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
${data}</body>
</html>"""
    }

    companion object {
        private const val ITEM = "item"
        private const val KEY = "key"
        private const val STATE_FLAG = "stateFlag"

        /**
         * Both values go into the arguments bundle, which Android restores when it recreates the
         * fragment, and the lazy properties read them from there.
         */
        @JvmStatic
        fun newInstance(stateFlag: String, key: String): TikuPiGaiTranslateAndWritingFragment {
            val fragment = TikuPiGaiTranslateAndWritingFragment()
            val bundle = Bundle()
            bundle.putString(STATE_FLAG, stateFlag)
            bundle.putString(KEY, key)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_tiku_pigai_translation_writing
    }

    /**
     * Only request 999 with RESULT_OK counts as a completed payment. The question is marked owned
     * locally and the rengong view is re-applied; any other result leaves the state as it was.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 999 && resultCode == Activity.RESULT_OK) {
            itemData.questionInfo?.setOwn("1")
            chooseRengong()
        }
    }

    override fun onDestroy() {
        // The stored JSON is overwritten with an empty string, so a new instance with the same key
        // finds no data until the entry is written again.
        MmkvUtils.getInstance().set_common("TikuPiGaiTranslateAndWritingFragment$key","")
        super.onDestroy()
    }
}
