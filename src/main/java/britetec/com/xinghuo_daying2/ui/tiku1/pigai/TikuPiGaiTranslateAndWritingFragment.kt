/*
 * Shows one translation or writing question: the stem, the reference answer with its analysis, the
 * total score, and the choice between self-grading and paid manual grading. initData reads the
 * question as JSON from MMKV under a key built from the "key" argument, and onDestroy blanks that
 * entry again. The stateFlag argument picks the layout: "2" lets the user pick self or manual
 * grading and a score level, and "3" shows the submitted answer with its grading result. Self and
 * manual choices are written back into the host TikuPiGaiExamActivity's answerList by questionKey.
 * The buy flow queries ownership, creates an order, opens a payment screen for result 999, and
 * switches to manual grading once paid.
 */
package britetec.com.xinghuo_daying2.ui.tiku1.pigai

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
import com.example.libxhutils.utils.DeviceUtil
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.libutils.data.MmkvUtils
import com.blankj.utilcode.util.AppUtils
import com.google.gson.GsonBuilder
import com.google.gson.internal.LinkedTreeMap

import java.io.File

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailPresenter
import britetec.com.xinghuo_daying2.ui.tiku1.ImageShowAdapter
import britetec.com.xinghuo_daying2.ui.tiku1.ScoreAdapter

class TikuPiGaiTranslateAndWritingFragment : LifeV4Fragment<ExerciseDetailPresenter>() {

    /**
     * Parsed in initData; every handler and branch below reads it, so none of them may run before
     * initData has filled it.
     */
    lateinit var itemData: ExerciseFrameItem
    var qIndex: Int = 0
    var answerIndex: Int = 0
    /**
     * Raw screen Y of the last drag position that was accepted; the drag handler measures each
     * move from here.
     */
    private var startY = 0F
    /**
     * Upper bound for the dragged handle's top margin. configView seeds it from the activity
     * height minus 140dp, and the root layout listener then replaces it with the root view's
     * height.
     */
    private var height = 0

    var groupName = ""
    var qSort = ""
    var questionKey = ""
    /**
     * The collected flag as a string, e.g. "true" or "false".
     */
    var collection = ""
    /**
     * Mirrors the last value written to the matching answer entry's evalMode by isZiwo,
     * chooseRengong or the own=="1" path of initData.
     */
    var evalMode = ""
    var imgPaths: MutableList<File> = ArrayList()

    /**
     * Read from arguments, "" when absent; it is also the suffix of the MMKV entry that initData
     * reads and onDestroy clears.
     */
    private val key: String by lazy { arguments?.getString("key") ?: "" }
    /**
     * Captured lazily on first use and kept afterwards; the activity checks below all go through
     * this value.
     */
    private val parentActivity: FragmentActivity? by lazy { activity }
    private val submitLevels: HashMap<String, AnswerItem> by lazy {
        HashMap<String, AnswerItem>()
    }

    /**
     * Tapping a score level only has an effect while stateFlag is "2": it records the level as the
     * self-graded answer, shows its points, and marks the question as self-graded in the activity.
     */
    private val scoredAdapter: ScoreAdapter by lazy {
        ScoreAdapter { levelItem, levelKey ->
            if (stateFlag == "2") {
                // The level key and its points become the answerItem; its score is what isZiwo and
                // chooseZiwo test for emptiness.
                answerItem = AnswerItem(levelKey,
                                        "",
                                        levelItem.levelPoint)
                // Points are a string; for example "12" is shown as "12.0".
                view!!.findViewById<TextView>(R.id.tv_score).text = String.format("%.1f", levelItem.levelPoint
                                                                                                .toFloat())
                isZiwo()
            }
        }
    }
    /**
     * Shows the user's own answer images: localImgList when stateFlag is "2", and imgList when it
     * is "3".
     */
    private val mineAdapter: ImageShowAdapter by lazy { ImageShowAdapter() }
    /**
     * Shows the grader's correction images, filled from correctList when manual grading has
     * finished.
     */
    private val pigaiAdapter: ImageShowAdapter by lazy { ImageShowAdapter() }
    var haveDown = false
    /**
     * Defaults to "1" when not passed. Only "2" and "3" have branches in initData, and only "2"
     * lets chooseZiwo and chooseRengong act; with "1" only the stem, the analysis and the total
     * score are filled.
     */
    internal val stateFlag: String by lazy {
        arguments?.getString(STATE_FLAG)
                ?: "1"
    }
    /**
     * Set only by the getQuestionPayplan callback, which is requested when evalMode is "2" or
     * "20". The buy flow dereferences it with !!, so that callback must have arrived before an
     * order is made.
     */
    internal var questionPayPlan: QuestionPayplan? = null
    /**
     * Null until a score level is tapped. A null or empty score counts as not yet self-graded.
     */
    internal var answerItem: AnswerItem? = null

    override fun getPresenter(): ExerciseDetailPresenter = ExerciseDetailPresenter(this)
    override fun getLayoutResId(): Int = R.layout.fragment_tiku_pigai_translation_writing
    override fun initData() {
        // Reads the JSON stored under this class name plus key. The caller must have stored it
        // there before this runs. HTML escaping is disabled so that markup in stems and answers
        // stays as written.
        itemData = GsonBuilder().disableHtmlEscaping().create().fromJson(MmkvUtils.getInstance()
                                                                                 .get_common("TikuPiGaiTranslateAndWritingFragment$key"),
                                                                         ExerciseFrameItem::class.java)

        qSort = itemData.questionInfo?.sort ?: ""
        questionKey = itemData.questionInfo?.questionKey ?: ""
        // For example "true" or "false".
        collection = "${itemData.isCollected()}"

        // The stem is HTML; format wraps it in a full page before the WebView loads it.
        view!!.findViewById<WebView>(R.id.web_view).loadDataWithBaseURL(null, format(itemData.questionInfo?.stem
                                                                                         ?: ""), "text/html", "utf-8", null)

        if (itemData.questionInfo?.item != null) {
            // Gson turns untyped JSON objects into LinkedTreeMap, so the analysis is read here by
            // its map key.
            val map = itemData.questionInfo?.item as LinkedTreeMap<String, String>
            // Builds the reference answer, then a blue heading, then the analysis, and renders all
            // of it as HTML.
            view!!.findViewById<TextView>(R.id.tv_pigai_jiexi).text = Html
                    .fromHtml(StringBuilder().append(itemData.questionInfo
                                                             ?.answer)
                                      .append("<p><font color='#008AFF'>解析</font></p>")
                                      .append(map["questionAnalysis"])
                                      .toString())

        }
        // A null or empty score shows as 0.0. For example, score "20" gives "本题共20.0分，你的得分是", and
        // tv_score carries the user's score after it.
        view!!.findViewById<TextView>(R.id.tv_total_score).text = StringBuilder().append("本题共")
                .append(String.format("%.1f",
                                      if (itemData.questionInfo?.score.isNullOrEmpty())
                                          0F
                                      else
                                          itemData.questionInfo?.score?.toFloat()))
                .append("分，你的得分是")
                .toString()
        // Grading-choice layout: fills the score levels and local images, hides the no-grading
        // panel and the finished-grading panel.
        if (stateFlag == "2") {
            scoredAdapter.setData(itemData.questionInfo?.subiList)
            mineAdapter.setData(itemData.questionInfo?.localImgList)
            view!!.findViewById<LinearLayout>(R.id.ll_no_pigai).visibility = View.GONE
            view!!.findViewById<ConstraintLayout>(R.id.cl_pigai).visibility = View.VISIBLE
            view!!.findViewById<ConstraintLayout>(R.id.cl_choose_pigai).visibility = View.VISIBLE
            view!!.findViewById<LinearLayout>(R.id.ll_finish_pigai).visibility = View.GONE
            // evalMode decides which options are shown: "0" shows only self-grading; "1" or "2"
            // only manual; "10" or "20" both; any other value only self-grading.
            if (itemData.evalMode == "0") {
                view!!.findViewById<ImageView>(R.id.iv_ziwo).visibility = View.VISIBLE
                view!!.findViewById<TextView>(R.id.tv_ziwo).visibility = View.VISIBLE
                view!!.findViewById<ImageView>(R.id.iv_rengong).visibility = View.GONE
                view!!.findViewById<TextView>(R.id.tv_rengong).visibility = View.GONE
            } else if (itemData.evalMode == "1" || itemData.evalMode == "2") {
                view!!.findViewById<ImageView>(R.id.iv_ziwo).visibility = View.GONE
                view!!.findViewById<TextView>(R.id.tv_ziwo).visibility = View.GONE
                view!!.findViewById<ImageView>(R.id.iv_rengong).visibility = View.VISIBLE
                view!!.findViewById<TextView>(R.id.tv_rengong).visibility = View.VISIBLE
            } else if (itemData.evalMode == "10" || itemData.evalMode == "20") {
                view!!.findViewById<ImageView>(R.id.iv_ziwo).visibility = View.VISIBLE
                view!!.findViewById<TextView>(R.id.tv_ziwo).visibility = View.VISIBLE
                view!!.findViewById<ImageView>(R.id.iv_rengong).visibility = View.VISIBLE
                view!!.findViewById<TextView>(R.id.tv_rengong).visibility = View.VISIBLE
            } else {
                view!!.findViewById<ImageView>(R.id.iv_ziwo).visibility = View.VISIBLE
                view!!.findViewById<TextView>(R.id.tv_ziwo).visibility = View.VISIBLE
                view!!.findViewById<ImageView>(R.id.iv_rengong).visibility = View.GONE
                view!!.findViewById<TextView>(R.id.tv_rengong).visibility = View.GONE
            }

            /**
             * 人工批改逻辑
             */

            if (itemData.evalMode == "2" || itemData.evalMode == "20") {
                // Only the "2" and "20" modes load a pay plan. Its remarks go into wb_details, and
                // the plan itself is kept for the buy flow.
                presenter.getQuestionPayplan(itemData.questionKey) {
                    questionPayPlan = it
                    view!!.findViewById<WebView>(R.id.wb_details).loadDataWithBaseURL(null,
                                                                                  format(it.remarks), "text/html", "utf-8", null)
                }
            }
            // Manual grading not owned: with manual-only modes every panel is hidden and nothing
            // is selected; otherwise self-grading is preselected and its panel shown.
            if (itemData.questionInfo?.isOwn() == "0") {

                if (itemData.evalMode == "1" || itemData.evalMode == "2") {
                    view!!.findViewById<WebView>(R.id.wb_details).visibility = View.GONE
                    view!!.findViewById<TextView>(R.id.tv_buy).visibility = View.GONE
                    view!!.findViewById<LinearLayout>(R.id.ll_buy).visibility = View.GONE
                    view!!.findViewById<LinearLayout>(R.id.ll_zipan).visibility = View.GONE
                } else {
                    // 自评逻辑
                    view!!.findViewById<ImageView>(R.id.iv_ziwo).isSelected = true
                    view!!.findViewById<ImageView>(R.id.iv_rengong).isSelected = false
                    view!!.findViewById<LinearLayout>(R.id.ll_zipan).visibility = View.VISIBLE
                    view!!.findViewById<WebView>(R.id.wb_details).visibility = View.GONE
                    view!!.findViewById<TextView>(R.id.tv_buy).visibility = View.GONE
                    view!!.findViewById<LinearLayout>(R.id.ll_buy).visibility = View.GONE
                }

            } else if (itemData.questionInfo?.isOwn() == "1") {
                // Owned, but self-grading is the only mode: self-grading is preselected.
                if (itemData.evalMode == "0") {

                    view!!.findViewById<ImageView>(R.id.iv_ziwo).isSelected = true
                    view!!.findViewById<ImageView>(R.id.iv_rengong).isSelected = false

                    view!!.findViewById<LinearLayout>(R.id.ll_zipan).visibility = View.VISIBLE

                    view!!.findViewById<WebView>(R.id.wb_details).visibility = View.GONE
                    view!!.findViewById<TextView>(R.id.tv_buy).visibility = View.GONE
                    view!!.findViewById<LinearLayout>(R.id.ll_buy).visibility = View.GONE
                } else {
                    // Owned with a manual mode: manual is preselected, the owned panel ll_buy is
                    // shown, and the score is "?" until a grader scores it.
                    view!!.findViewById<WebView>(R.id.wb_details).visibility = View.GONE
                    view!!.findViewById<TextView>(R.id.tv_buy).visibility = View.GONE
                    view!!.findViewById<LinearLayout>(R.id.ll_buy).visibility = View.VISIBLE
                    // 人工批改逻辑
                    view!!.findViewById<ImageView>(R.id.iv_ziwo).isSelected = false
                    view!!.findViewById<ImageView>(R.id.iv_rengong).isSelected = true

                    view!!.findViewById<LinearLayout>(R.id.ll_zipan).visibility = View.GONE

                    view!!.findViewById<TextView>(R.id.tv_score).text = "?"

                    // Marks the question as manually graded in the activity, with the same rule as
                    // chooseRengong but without calling updateAnswer.
                    if (parentActivity is TikuPiGaiExamActivity) {
                        val activity = parentActivity as TikuPiGaiExamActivity
                        activity.answerList.forEach { answerItem ->
                            answerItem.qList.forEach { qItem ->
                                if (qItem.questionKey == itemData.questionInfo?.questionKey!!) {
                                    // With an owned manual choice, evalMode "2" or "20" gives "2"
                                    // and "1" or "10" gives "1"; any other mode writes "".
                                    qItem.evalMode = if (itemData.evalMode == "2" || itemData.evalMode == "20") {
                                        if (itemData.questionInfo?.isOwn() == "1") {
                                            "2"
                                        } else {
                                            if (itemData.evalMode == "1" || itemData.evalMode == "10") {
                                                "1"
                                            } else {
                                                ""
                                            }
                                        }
                                    } else {
                                        if (itemData.evalMode == "1" || itemData.evalMode == "10") {
                                            "1"
                                        } else {
                                            ""
                                        }
                                    }
                                    evalMode = qItem.evalMode
                                }
                            }
                        }
                    }
                }

            }

            // Modes "1" and "10" never show the buy button, whatever the earlier branches set.
            if (itemData.evalMode == "1" || itemData.evalMode == "10") {
                view!!.findViewById<TextView>(R.id.tv_buy).visibility = View.GONE
            }

        } else if (stateFlag == "3") {
            // Result layout: the label is hidden and the user's answer is shown as images or as
            // HTML text.
            view!!.findViewById<TextView>(R.id.tv_label).visibility = View.GONE
            view!!.findViewById<ConstraintLayout>(R.id.cl_pigai).visibility = View.VISIBLE
            view!!.findViewById<ConstraintLayout>(R.id.cl_choose_pigai).visibility = View.VISIBLE

            // An answerType of "1" means the answer was given as images; any other value shows
            // answerText as HTML.
            if (itemData.questionInfo?.answerType == "1") {
                view!!.findViewById<RecyclerView>(R.id.rlv_mine_img).visibility = View.VISIBLE
                view!!.findViewById<TextView>(R.id.tv_mine).visibility = View.GONE

                mineAdapter.setData(itemData.questionInfo?.imgList)
            } else {
                view!!.findViewById<RecyclerView>(R.id.rlv_mine_img).visibility = View.GONE
                view!!.findViewById<TextView>(R.id.tv_mine).visibility = View.VISIBLE

                view!!.findViewById<TextView>(R.id.tv_mine).text = Html
                        .fromHtml(itemData.questionInfo?.answerText ?: "")
            }

            // Same visibility table as the grading-choice branch: "0" self only, "1"/"2" manual
            // only, "10"/"20" both, anything else self only.
            if (itemData.evalMode == "0") {
                view!!.findViewById<ImageView>(R.id.iv_ziwo).visibility = View.VISIBLE
                view!!.findViewById<TextView>(R.id.tv_ziwo).visibility = View.VISIBLE
                view!!.findViewById<ImageView>(R.id.iv_rengong).visibility = View.GONE
                view!!.findViewById<TextView>(R.id.tv_rengong).visibility = View.GONE
            } else if (itemData.evalMode == "1" || itemData.evalMode == "2") {
                view!!.findViewById<ImageView>(R.id.iv_ziwo).visibility = View.GONE
                view!!.findViewById<TextView>(R.id.tv_ziwo).visibility = View.GONE
                view!!.findViewById<ImageView>(R.id.iv_rengong).visibility = View.VISIBLE
                view!!.findViewById<TextView>(R.id.tv_rengong).visibility = View.VISIBLE
            } else if (itemData.evalMode == "10" || itemData.evalMode == "20") {
                view!!.findViewById<ImageView>(R.id.iv_ziwo).visibility = View.VISIBLE
                view!!.findViewById<TextView>(R.id.tv_ziwo).visibility = View.VISIBLE
                view!!.findViewById<ImageView>(R.id.iv_rengong).visibility = View.VISIBLE
                view!!.findViewById<TextView>(R.id.tv_rengong).visibility = View.VISIBLE
            } else {
                view!!.findViewById<ImageView>(R.id.iv_ziwo).visibility = View.VISIBLE
                view!!.findViewById<TextView>(R.id.tv_ziwo).visibility = View.VISIBLE
                view!!.findViewById<ImageView>(R.id.iv_rengong).visibility = View.GONE
                view!!.findViewById<TextView>(R.id.tv_rengong).visibility = View.GONE
            }

            when {
                // Answer left blank: no text and an image list that exists but is empty. A null
                // imgList does not match this case. Neither option is selected, only ll_no_pigai
                // is shown, and userScore is displayed.
                itemData.questionInfo?.answerText.isNullOrEmpty() && itemData.questionInfo
                        ?.imgList
                        ?.isEmpty() == true -> {
                    view!!.findViewById<ImageView>(R.id.iv_ziwo).isSelected = false
                    view!!.findViewById<ImageView>(R.id.iv_rengong).isSelected = false
                    view!!.findViewById<LinearLayout>(R.id.ll_zipan).visibility = View.GONE
                    view!!.findViewById<WebView>(R.id.wb_details).visibility = View.GONE
                    view!!.findViewById<TextView>(R.id.tv_buy).visibility = View.GONE
                    view!!.findViewById<LinearLayout>(R.id.ll_buy).visibility = View.GONE
                    view!!.findViewById<LinearLayout>(R.id.ll_finish_pigai).visibility = View.GONE
                    view!!.findViewById<LinearLayout>(R.id.ll_no_pigai).visibility = View.VISIBLE
                    view!!.findViewById<TextView>(R.id.tv_score).text = String.format("%.1f", itemData.questionInfo
                            ?.userScore?.toFloat())

                }
                // These cases test questionInfo.evalMode, the mode actually used for this answer,
                // not itemData.evalMode, the modes offered.
                itemData.questionInfo?.evalMode == "0" -> {
                    view!!.findViewById<LinearLayout>(R.id.ll_no_pigai).visibility = View.GONE
                    view!!.findViewById<ImageView>(R.id.iv_ziwo).isSelected = true
                    view!!.findViewById<ImageView>(R.id.iv_rengong).isSelected = false
                    view!!.findViewById<LinearLayout>(R.id.ll_zipan).visibility = View.VISIBLE
                    view!!.findViewById<WebView>(R.id.wb_details).visibility = View.GONE
                    view!!.findViewById<TextView>(R.id.tv_buy).visibility = View.GONE
                    view!!.findViewById<LinearLayout>(R.id.ll_buy).visibility = View.GONE
                    view!!.findViewById<LinearLayout>(R.id.ll_finish_pigai).visibility = View.GONE
                    view!!.findViewById<TextView>(R.id.tv_score).text = String.format("%.1f", itemData.questionInfo
                            ?.userScore?.toFloat())

                    // userScore and stateFlag are passed before setData, so the adapter already
                    // has them when it binds the rows.
                    scoredAdapter.userScore = itemData.questionInfo?.userScore.toString()
                    scoredAdapter.stateFlag = stateFlag
                    scoredAdapter.setData(itemData.questionInfo?.subiList)

                }
                // Manual grading was chosen: details are shown, and evalState decides between
                // waiting and finished.
                itemData.questionInfo?.evalMode == "1" || itemData.questionInfo
                        ?.evalMode == "2" -> {
                    // 人工批改逻辑
                    view!!.findViewById<LinearLayout>(R.id.ll_no_pigai).visibility = View.GONE
                    view!!.findViewById<ImageView>(R.id.iv_ziwo).isSelected = false
                    view!!.findViewById<ImageView>(R.id.iv_rengong).isSelected = true

                    view!!.findViewById<LinearLayout>(R.id.ll_zipan).visibility = View.GONE
                    view!!.findViewById<WebView>(R.id.wb_details).visibility = View.VISIBLE
                    view!!.findViewById<TextView>(R.id.tv_buy).visibility = View.GONE
                    view!!.findViewById<LinearLayout>(R.id.ll_buy).visibility = View.GONE
                    // evalState "0" or "2" shows "?" and the owned panel; any other value shows
                    // the finished result.
                    if (itemData.questionInfo?.evalState == "0" || itemData.questionInfo?.evalState == "2") {
                        view!!.findViewById<LinearLayout>(R.id.ll_finish_pigai).visibility = View.GONE
                        view!!.findViewById<TextView>(R.id.tv_score).text = "?"
                        view!!.findViewById<LinearLayout>(R.id.ll_buy).visibility = View.VISIBLE
                    } else {
                        view!!.findViewById<LinearLayout>(R.id.ll_finish_pigai).visibility = View.VISIBLE
                        view!!.findViewById<LinearLayout>(R.id.ll_buy).visibility = View.GONE

                        // Collects each correction's imgUrl, nulls included, for the correction
                        // grid.
                        val imgList = ArrayList<String?>()
                        itemData.questionInfo?.correctList
                                ?.forEach {
                                    imgList.add(it.imgUrl)
                                }
                        pigaiAdapter.setData(imgList)

                        // The teacher's remark is rendered only when questionInfo.item is
                        // non-null.
                        itemData.questionInfo?.item?.apply {
                            view!!.findViewById<TextView>(R.id.tv_pigai_content).text = Html
                                    .fromHtml(itemData.questionInfo
                                                      ?.teacherRemark)
                        }
                        view!!.findViewById<TextView>(R.id.tv_score).text = String.format("%.1f", itemData.questionInfo
                                ?.userScore
                                ?.toFloat())
                    }
                }
            }
        }

    }

    /**
     * Wires the drag handle, the two option pairs, the buy button and the notice icon.
     */
    override fun handleEvent() {
        super.handleEvent()
        // Dragging moves img_touch vertically by changing its top margin.
        view!!.findViewById<ImageView>(R.id.img_touch).setOnTouchListener { _, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    startY = motionEvent.rawY
                }
                MotionEvent.ACTION_MOVE -> {
                    val rawY = motionEvent.rawY
                    val dy = rawY - startY
                    // Example: topMargin 300, startY 500, rawY 540 gives dy 40 and a new margin of
                    // 340.
                    val params = view!!.findViewById<ImageView>(R.id.img_touch).layoutParams as ConstraintLayout.LayoutParams
                    val topMargin = (params.topMargin + dy).toInt()

                    // The move is accepted only if the margin stays above 0 and below height minus
                    // 160dp. A rejected move leaves startY in place, so the next move measures
                    // from the last accepted point.
                    if (topMargin > 0 && height - DeviceUtil.dp2px(requireActivity(),
                                                                   160F).toInt() > topMargin) {
                        params.topMargin = topMargin
                        view!!.findViewById<ImageView>(R.id.img_touch).layoutParams = params
                        startY = rawY
                    }
                }
            }
            // Consumes every touch so the drag stream keeps coming to this handle.
            true
        }
        // The icon and its label both trigger the same choice.
        view!!.findViewById<ImageView>(R.id.iv_ziwo).setOnClickListener {
            chooseZiwo()
        }
        view!!.findViewById<TextView>(R.id.tv_ziwo).setOnClickListener {
            chooseZiwo()
        }
        view!!.findViewById<ImageView>(R.id.iv_rengong).setOnClickListener {
            chooseRengong()
        }
        view!!.findViewById<TextView>(R.id.tv_rengong).setOnClickListener {
            chooseRengong()
        }
        // Buying only works inside TikuPiGaiExamActivity, since the order needs its catKey and
        // paperName. Ownership is checked first with type "4" before an order is created.
        view!!.findViewById<TextView>(R.id.tv_buy).setOnClickListener {
            if (parentActivity is TikuPiGaiExamActivity) {
                // before buy
                presenter.orderPayQuery(itemData.questionKey, "4") {
                    // Already bought: ownership is recorded locally and the view switches straight
                    // to manual grading.
                    if (it.isOwn == "1") {
                        Toast.makeText(requireActivity(), "您已购买该试题的人工批改服务", Toast.LENGTH_SHORT).show()
                        itemData.questionInfo?.own = "1"
                        chooseRengong()
                    } else {
                        // Creates an order from the stored pay plan's key and type, then opens the
                        // payment screen.
                        presenter.getDirectOrder(questionPayPlan!!.key, questionPayPlan!!.type, (parentActivity as
                                TikuPiGaiExamActivity).catKey) {
                            // The payment screen is opened by an implicit action made from the
                            // app's package name. Request code 999 is the one onActivityResult
                            // checks.
                            startActivityForResult(Intent("${AppUtils.getAppPackageName()}.hs.act.PaymentOrderActivity").apply {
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
        // Opens the grading notice dialog.
        view!!.findViewById<ImageView>(R.id.iv_notice).setOnClickListener {
            PiGaiNoticeDialog(requireActivity()).show()
        }


    }

    /**
     * Marks the question as self-graded in the host activity's answerList, matched by questionKey,
     * and mirrors the value into evalMode.
     */
    internal fun isZiwo() {
        if (parentActivity is TikuPiGaiExamActivity) {
            val activity = parentActivity as TikuPiGaiExamActivity
            activity.answerList.forEach { answer ->
                answer.qList.forEach { qItem ->
                    if (qItem.questionKey == itemData.questionInfo?.questionKey!!) {
                        // A picked level with score "12" writes "0"; with no pick, or an empty
                        // score, it writes "", which leaves the question without a grading mode.
                        qItem.evalMode = if (answerItem?.score.isNullOrEmpty()) {
                            ""
                        } else {
                            "0"
                        }
                        evalMode = qItem.evalMode
                    }
                }
            }
        }

    }

    /**
     * Switches to self-grading only on the grading-choice layout when self-grading is offered
     * ("0", "10", "20") and manual grading is not owned. Once manual grading is owned, this does
     * nothing.
     */
    private fun chooseZiwo() {
        if (stateFlag == "2" && (itemData.evalMode == "0" || itemData
                        .evalMode == "10" ||
                        itemData.evalMode == "20")) {
            if (itemData.questionInfo?.isOwn() == "0") {
                view!!.findViewById<ImageView>(R.id.iv_ziwo).isSelected = true
                view!!.findViewById<ImageView>(R.id.iv_rengong).isSelected = false
                view!!.findViewById<LinearLayout>(R.id.ll_zipan).visibility = View.VISIBLE

                view!!.findViewById<WebView>(R.id.wb_details).visibility = View.GONE
                view!!.findViewById<TextView>(R.id.tv_buy).visibility = View.GONE
                view!!.findViewById<LinearLayout>(R.id.ll_buy).visibility = View.GONE

                // Restores the score of a previously picked level, or "?" if none was picked.
                view!!.findViewById<TextView>(R.id.tv_score).text = if (answerItem?.score
                                .isNullOrEmpty()) "?" else
                    String
                            .format("%.1f",
                                    answerItem
                                            ?.score
                                            ?.toFloat())

                isZiwo()

            }
        }
    }

    /**
     * Switches to manual grading on the grading-choice layout unless the mode is self-only "0". It
     * is also called after a purchase, from the ownership query or onActivityResult.
     */
    fun chooseRengong() {

        if (stateFlag == "2" && itemData.evalMode != "0") {

            view!!.findViewById<ImageView>(R.id.iv_ziwo).isSelected = false
            view!!.findViewById<ImageView>(R.id.iv_rengong).isSelected = true

            view!!.findViewById<LinearLayout>(R.id.ll_zipan).visibility = View.GONE
            view!!.findViewById<WebView>(R.id.wb_details).visibility = View.VISIBLE

            // Not owned: the buy button is shown, except for modes "1" and "10", which offer no
            // purchase.
            if (itemData.questionInfo?.isOwn() == "0") {
                view!!.findViewById<TextView>(R.id.tv_buy).visibility = View.VISIBLE
                view!!.findViewById<LinearLayout>(R.id.ll_buy).visibility = View.GONE

                if (itemData.evalMode == "1" || itemData.evalMode == "10") {
                    view!!.findViewById<TextView>(R.id.tv_buy).visibility = View.GONE
                }
            } else if (itemData.questionInfo?.isOwn() == "1") {
                // Owned: the details are replaced by the owned panel ll_buy.
                view!!.findViewById<TextView>(R.id.tv_buy).visibility = View.GONE
                view!!.findViewById<LinearLayout>(R.id.ll_buy).visibility = View.VISIBLE
                view!!.findViewById<WebView>(R.id.wb_details).visibility = View.GONE
            }

            // A manual score only exists after grading, so "?" is shown.
            view!!.findViewById<TextView>(R.id.tv_score).text = "?"

            if (parentActivity is TikuPiGaiExamActivity) {
                val activity = parentActivity as TikuPiGaiExamActivity
                activity.answerList.forEach { answerItem ->
                    answerItem.qList.forEach { qItem ->
                        if (qItem.questionKey == itemData.questionInfo?.questionKey!!) {
                            // Example: mode "20" with own "1" writes "2"; mode "20" not owned
                            // writes ""; mode "10" writes "1".
                            qItem.evalMode = if (itemData.evalMode == "2" || itemData.evalMode == "20") {
                                if (itemData.questionInfo?.isOwn() == "1") {
                                    "2"
                                } else {
                                    if (itemData.evalMode == "1" || itemData.evalMode == "10") {
                                        "1"
                                    } else {
                                        ""
                                    }
                                }
                            } else {
                                if (itemData.evalMode == "1" || itemData.evalMode == "10") {
                                    "1"
                                } else {
                                    ""
                                }
                            }
                            evalMode = qItem.evalMode

                        }
                    }
                }
                // Lets the activity act on the changed answer list after the write.
                activity.updateAnswer()
            }
        }

    }

    /**
     * Sets up the three lists and the drag bound once the view exists.
     */
    override fun configView(view: View?) {
        super.configView(view)
        // Nested scrolling is turned off so the score list scrolls with the page rather than by
        // itself.
        this.view!!.findViewById<RecyclerView>(R.id.rlv_score).layoutManager = LinearLayoutManager(requireActivity())
        this.view!!.findViewById<RecyclerView>(R.id.rlv_score).isNestedScrollingEnabled = false
        this.view!!.findViewById<RecyclerView>(R.id.rlv_score).adapter = scoredAdapter

        // Both image grids use 3 columns.
        this.view!!.findViewById<RecyclerView>(R.id.rlv_mine_img).layoutManager = GridLayoutManager(requireActivity(), 3)
        this.view!!.findViewById<RecyclerView>(R.id.rlv_mine_img).adapter = mineAdapter

        this.view!!.findViewById<RecyclerView>(R.id.rlv_pigai_img).layoutManager = GridLayoutManager(requireActivity(), 3)
        this.view!!.findViewById<RecyclerView>(R.id.rlv_pigai_img).adapter = pigaiAdapter

        // Starting bound until the first layout pass: for example, a 2000px activity at density 3
        // gives 2000 minus 420, which is 1580.
        height = DeviceUtil.getFullActivityHeight(requireActivity()) - DeviceUtil.dp2px(requireActivity(),
                                                                                        140F)
                .toInt()

        // This listener lives on the root view itself, so height tracks the latest root size and
        // the listener goes with the view.
        view?.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
            height = v.height
        }


    }

    /**
     * Wraps an HTML fragment in a full page with a device-width viewport, zoom turned off and
     * small dark text. Images are stretched to full width so they fit the WebView.
     */
    fun format(data: String): String {
        val html = StringBuilder()
                .append("<!doctype html>\n")
                .append("<html>\n")
                .append("<head>\n")
                .append("<meta charset=\"utf-8\">\n")
                .append("<meta name=\"viewport\" content=\"width=device-width,initial-scale=1," +
                                "minimum-scale=1,maximum-scale=1,user-scalable=no\" />\n")
                .append("<style>\n")
                .append("*{margin:5; padding:25;font-size:13px;color:#222222;}\n")
                .append("img { width: 100%; }\n")
                .append("</style>\n")
                .append("</head>\n\n")
                .append("<body>\n")
                .append(data)
                .append("</body>\n")
                .append("</html>")

        return html.toString()
    }

    /**
     * A result of RESULT_OK for request 999 means the payment went through: ownership is recorded
     * and manual grading is selected.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode == 999 && resultCode == Activity.RESULT_OK){
            itemData.questionInfo?.own = "1"
            chooseRengong()
        }
    }

    /**
     * Blanks the stored question JSON so the entry does not stay in MMKV after this fragment is
     * gone.
     */
    override fun onDestroy() {
        MmkvUtils.getInstance().set_common("TikuPiGaiTranslateAndWritingFragment$key", "")
        super.onDestroy()
    }

    companion object {
        private const val STATE_FLAG = "stateFlag"
        private const val KEY = "key"
        private const val ITEM = "item"

        /**
         * stateFlag picks the layout in initData, and key names the MMKV entry that must already
         * hold the question JSON.
         */
        @JvmStatic
        fun newInstance(stateFlag: String,
                        key: String) =
                TikuPiGaiTranslateAndWritingFragment().apply {
                    arguments = Bundle().apply {
                        putString(STATE_FLAG, stateFlag)
                        putString(KEY, key)
                    }
                }
    }
}
