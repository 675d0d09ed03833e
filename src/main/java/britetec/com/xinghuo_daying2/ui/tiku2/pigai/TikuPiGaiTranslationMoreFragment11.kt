/*
 * Shows the grading panel for a multi-part subjective question. The question is read as JSON from
 * MMKV under a key passed in the arguments. In state "2" the user picks self grading or manual
 * grading and sets per-row scores through PigaiTranslationAdapter11; getTotalScore then sums them
 * and posts the totals and per-row answers over EventBus. In state "3" stored scores, teacher
 * remarks and correction images are shown read-only. Question type "10" uses stored user scores,
 * type "6" splits a dictation answer into one row per segment, and all other types use a fixed
 * five-step scale. initData must run before the click handlers or getTotalScore, because they read
 * the lateinit itemData and the lists that initData fills.
 */
package britetec.com.xinghuo_daying2.ui.tiku2.pigai

import android.graphics.Color
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.SPUtils
import com.example.libxhnet.EventMsg2
import com.example.libxhnet.EventMsg6
import com.example.libxhnet.EventMsg7
import com.example.libxhnet.oldapi.bean.ExerciseFrameItem
import com.example.libxhnet.oldapi.bean.QuestionInfo
import com.example.libxhnet.oldapi.bean.QuestionPayplan
import com.example.libxhnet.oldapi.bean.TikuBean
import com.example.libxhnet.oldapi.bean.TikuChildBean
import com.example.libxhutils.utils.DeviceUtil
import com.pelvivel.appcommon.base.BaseV4Fragment
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.GsonBuilder
import kotlinx.android.synthetic.main.fragment_pigai_translation_more11.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailPresenter
import britetec.com.xinghuo_daying2.ui.tiku1.pigai.provider.TikuPiGaiAdapter

class TikuPiGaiTranslationMoreFragment11 : LifeV4Fragment<ExerciseDetailPresenter>() {
    /**
     * Grid adapter for the teacher's results. It is created only in state "3" when the item was
     * manually graded with evalState "1", so it is null otherwise and changeTheme updates it only
     * when present.
     */
    private var adapter: TikuPiGaiAdapter? = null
    var qIndex = 0
    var answerIndex = 0
    /**
     * Starts as the activity height minus 140dp and is replaced by the root view's height on every
     * global layout pass.
     */
    private var height: Int = 0
    /**
     * Set by the getQuestionPayplan callback in state "2" when evalMode is "2" or "20"; its
     * remarks fill the WebView.
     */
    var questionPayPlan: QuestionPayplan? = null
    lateinit var itemData: ExerciseFrameItem
    var fragmentList = ArrayList<BaseV4Fragment>()
    var groupName = ""
    var qSort = ""
    var questionKey = ""
    /**
     * Copied from itemData as a string in initData and exposed through the collection property.
     */
    private var isCollected: String = ""
    /**
     * Suffix of the MMKV entry that holds the item JSON, and of the "人工批改" EventBus action this
     * fragment answers; empty when no arguments were given.
     */
    private val key: String by lazy { arguments?.getString(KEY) ?: "" }
    /**
     * Grading scheme chosen in initData: 1 by default, 2 for question type "10", 3 for question
     * type "6". It drives the scoring in getTotalScore and the adapter's row layout.
     */
    var piGaiType = 1  // 3：听写
    /**
     * "2" lets the user grade and "3" shows stored results. Any other value, including the default
     * "1", skips both branches of initData and leaves chooseZiwo and chooseRengong inactive.
     */
    private val stateFlag: String by lazy { arguments?.getString(STATE_FLAG) ?: "1" }//答题模式

    companion object {
        private const val STATE_FLAG = "stateFlag"
        private const val KEY = "key"
        private const val ITEM = "item"

        @JvmStatic
        fun newInstance(stateFlag: String, key: String): TikuPiGaiTranslationMoreFragment11 {
            val fragment = TikuPiGaiTranslationMoreFragment11()
            val bundle = Bundle()
            bundle.putString(STATE_FLAG, stateFlag)
            bundle.putString(KEY, key)
            fragment.arguments = bundle
            return fragment
        }

        @JvmStatic
        fun newInstance(bundle: Bundle): TikuPiGaiTranslationMoreFragment11 {
            val fragment = TikuPiGaiTranslationMoreFragment11()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Each direct call in this fragment, in initData and in the buy click, builds a new presenter
     * instance.
     */
    override fun getPresenter(): ExerciseDetailPresenter {
        return ExerciseDetailPresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_pigai_translation_more11
    }

    /**
     * One QuestionInfo per scored sub-question, built in initData; getTotalScore reads each row's
     * localScore or userScore.
     */
    var list = ArrayList<QuestionInfo>()
    /**
     * Dictation rows for type "6": one row per "/"-separated segment after the first two parts of
     * each answer.
     */
    var tingliList = ArrayList<QuestionInfo>()
    private val pigaiTranslationAdapter: PigaiTranslationAdapter11 by lazy {
        // 评分变化后记下该题的分数并重新计算总分
        PigaiTranslationAdapter11(PigaiScoreChangeListener(this))
    }

    var evalMode = ""


    /**
     * Points for piGaiType 1, indexed by localScore: index 0 gives 2 and index 4 gives 0, so the
     * starting localScore of 4 counts as zero points.
     */
    var scores = arrayListOf(2f, 1.5f, 1f, 0.5f, 0f)
    /**
     * The same five steps for dictation segments worth one point each; for example, localScore 2
     * gives 0.5.
     */
    var scores2 = arrayListOf(1f, 0.75f, 0.5f, 0.25f, 0f)
    /**
     * 计算总分
     */
    fun getTotalScore() {  //听写(3)
        // ison stays true only while every row has a non-negative localScore, and it becomes the
        // "0" completion flag in the first event below.
        var ison = true
        var score = 0f
        // Dictation sums scores2 over tingliList and shows two decimals because the steps are
        // quarter points; localScores 0 and 2 give 1.0 + 0.5 = 1.50.
        if (piGaiType == 3) {
            for (i in tingliList) {
                if (i.localScore >= 0) {//已评分
                    score += scores2[i.localScore]
                } else {
                    ison = false
                }
            }
            tv_score.text = String.format("%.2f", score)
        } else {
            for (i in list) {
                if (i.localScore >= 0) {//已评分
                    // Type 1 maps localScore through scores, and type 2 adds the parsed userScore
                    // string, with an empty one adding 0. For type 1, localScores 1 and 4 give 1.5
                    // + 0 = 1.5.
                    score += when (piGaiType) {
                        1 -> {
                            scores[i.localScore]
                        }
                        2 -> {
                            if (i.userScore.isNullOrEmpty()) {
                                0f
                            } else i.userScore.toFloat()
                        }
                        else -> {
                            // Any other piGaiType skips the row without adding to the sum or
                            // clearing ison.
                            continue
                        }
                    }
                } else {
                    ison = false
                }
            }
            tv_score.text = String.format("%.1f", score)
        }

        // Tells listeners whether this question is fully graded: "0" when every row has a score,
        // empty otherwise.
        EventBus.getDefault().post(
            EventMsg6(
                "修改主观题批改",
                EventMsg7(itemData.questionKey, if (ison) "0" else "")
            )
        )

        // The second event carries the graded units as EventMsg7 entries, with fields in the order
        // key, answer, score, sort; sort is always left empty.
        val eventMsg6 = EventMsg6()
        eventMsg6.action = "句子翻译score"
        val result = arrayListOf<EventMsg7>()
        if (piGaiType == 3) {
            // Builds a comma-terminated list of segment scores such as "1.0,0.5,". It is appended
            // after a "/", preceded by the user's text when answerType is "2", giving
            // "text/1.0,0.5,". The state "3" branch of initData reads answerText in this same
            // shape.
            var answer = ""
            for (i in tingliList) {
                answer += (scores2[i.localScore]).toString() + ","
            }
            // Dictation reports one entry for the whole question, carrying the summed score.
            result.add(
                EventMsg7(
                    itemData.questionInfo?.questionKey!!,
                    (if (itemData.getQuestionInfo()?.answerType == "2") "${itemData.getQuestionInfo()?.localAnswerText}/" else "/") + answer,
                    (score).toString(),
                    ""
                )
            )//key, answer, score, sort

        } else {
            // Other types post one entry per row. Type "10" sends the row's answer text as the
            // answer and the rest send the localScore index; the score is the scale value for type
            // 1 and the userScore string otherwise.
            for (i in list) {
                result.add(
                    EventMsg7(
                        i.questionKey,
                        if (itemData.questionInfo?.questionType == "10") "${i.answerText}" else "${i.localScore}",
                        when (piGaiType) {
                            1 -> {
                                scores[i.localScore].toString()
                            }
                            2 -> {
                                if (i.userScore.isNullOrEmpty()) "" else i.userScore
                            }
                            else -> {
                                if (i.userScore.isNullOrEmpty()) "" else i.userScore
                            }
                        },
                        ""
                    )
                )//key, answer, score, sort
            }
        }
        eventMsg6.list = result
        EventBus.getDefault().post(eventMsg6)
    }

    override fun configView(view: View?) {
        super.configView(view)
        // The rows are bound here, and initData later assigns their data, pigaiType and header.
        rlv_score.layoutManager = LinearLayoutManager(context)
        rlv_score.adapter = pigaiTranslationAdapter
        // The adapter receives the mode flag before any data is set.
        pigaiTranslationAdapter.stateFlag = stateFlag
        height =
            DeviceUtil.getFullActivityHeight(requireActivity()) - DeviceUtil.dp2px(
                requireActivity(),
                140f
            ).toInt()
        view?.viewTreeObserver?.addOnGlobalLayoutListener {
            height = view.height
        }
        // Transparent, so the plan remarks are drawn over the layout's own background instead of
        // the WebView's default white.
        wb_details.setBackgroundColor(Color.TRANSPARENT);
    }

    override fun initData() {
        // The caller must have stored the item under this key before the fragment loads its data,
        // since itemData is lateinit and everything below reads it.
        itemData = GsonBuilder()
            .disableHtmlEscaping()
            .create()
            .fromJson(
                MmkvUtils.getInstance().get_common("TikuPiGaiTranslationMoreFragment" + key),
                ExerciseFrameItem::class.java
            )

        // Turns each generic sub-item into a QuestionInfo by writing it to JSON and reading it
        // back. HTML escaping is off so characters such as < and = in answers are written
        // unchanged.
        val gson = GsonBuilder()
            .disableHtmlEscaping()
            .create()

        // Type "10" is forced to self grading with stored scores (piGaiType 2), so only the self
        // option is shown below; type "6" is dictation.
        if (itemData.questionInfo?.questionType == "10") {
            itemData.evalMode = "0"//默认是自我批改
            itemData.questionInfo?.own = "0"
            piGaiType = 2
        } else if (itemData.questionInfo?.questionType == "6") {//听写
            piGaiType = 3
        }
        isCollected = itemData.isCollected().toString()
        questionKey = itemData.questionKey ?: ""
        //不同答题模式
        if (itemData.evalMode == "0") {
            // Mode "0" shows only the self option, "1" or "2" only manual, and "10" or "20" both;
            // any other mode falls back to self only.
            iv_ziwo.visibility = View.VISIBLE
            tv_ziwo.visibility = View.VISIBLE
            iv_rengong.visibility = View.GONE
            tv_rengong.visibility = View.GONE
        } else if (itemData.evalMode == "1" || itemData.evalMode == "2") {
            iv_ziwo.visibility = View.GONE
            tv_ziwo.visibility = View.GONE
            iv_rengong.visibility = View.VISIBLE
            tv_rengong.visibility = View.VISIBLE
        } else if (itemData.evalMode == "10" || itemData.evalMode == "20") {
            iv_ziwo.visibility = View.VISIBLE
            tv_ziwo.visibility = View.VISIBLE
            iv_rengong.visibility = View.VISIBLE
            tv_rengong.visibility = View.VISIBLE
        } else {
            iv_ziwo.visibility = View.VISIBLE
            tv_ziwo.visibility = View.VISIBLE
            iv_rengong.visibility = View.GONE
            tv_rengong.visibility = View.GONE
        }

        if (stateFlag == "2") {//可以选择“自我批改”和“人工批改”
            iv_ziwo.setImageResource(R.drawable.shape_tiku_check2)
            iv_rengong.setImageResource(R.drawable.shape_tiku_check2)
            // With isOwn() "1", evalMode "0" still selects self grading, and every other mode
            // selects manual and shows the score as "?". With isOwn() "0" in modes "1" or "2",
            // neither option is selected.
            if (itemData.questionInfo?.isOwn() == "0"
                && (itemData.evalMode != "1" && itemData.evalMode != "2")
            ) {//首先高亮为“自我批改”
                iv_ziwo.isSelected = true
                iv_rengong.isSelected = false
                ll_zipan.visibility = View.VISIBLE
            } else {
                if (itemData.questionInfo?.isOwn() == "1") {
                    if (itemData.evalMode == "0") {
                        iv_ziwo.isSelected = true
                        iv_rengong.isSelected = false
                        ll_zipan.visibility = View.VISIBLE
                    } else {
                        ll_buy.visibility = View.VISIBLE
                        iv_ziwo.isSelected = false
                        iv_rengong.isSelected = true
                        tv_score.text = "?"
                    }
                }
            }
            // Modes "2" and "20" load the plan's remarks into the WebView asynchronously, wrapped
            // into a page by format.
            if (itemData.evalMode == "2" || itemData.evalMode == "20") {
                getPresenter().getQuestionPayplan(itemData.questionKey
                ) {
                    questionPayPlan = it
                    wb_details.loadDataWithBaseURL(null, format(it.remarks), "text/html", "utf-8", null)
                }
            }

            if (itemData.evalMode == "1" || itemData.evalMode == "10") {
                tv_buy.visibility = View.GONE
            }

            var answer = ""
            var sort = ""
            // Type "6" grades the question itself as its only item. Other types read the sub-item
            // list, which must be an ArrayList or the cast fails.
            val obj = if (itemData.getQuestionInfo()?.questionType == "6") {
                arrayListOf<Any>(itemData.getQuestionInfo()!!)
            } else {
                itemData.getQuestionInfo()?.getItem() as ArrayList<Any>
            }
            // cnt counts every item and sortCount only items with a sort, so the first and last
            // sorts can be captured for qSort.
            var cnt = 0
            var sortCount = 0
            for (o in obj) {
                cnt++
                val json = gson.toJson(o)
                val jsonObj = gson.fromJson(json, QuestionInfo::class.java)
                // For type "10", only items with a non-empty sort become rows. They are keyed by
                // key rather than questionKey and keep their score field, which is summed into the
                // total shown.
                if (itemData.questionInfo?.questionType == "10") {
                    if (jsonObj.sort != "") {
                        sortCount++
                        val question = QuestionInfo()
                        // localScore starts at 4 for type 1, which is the zero-point step, and at
                        // 1 otherwise, so getTotalScore treats every row as already scored.
                        question.localScore = if (piGaiType == 1) 4 else 1//初始化
                        question.userScore = jsonObj.userScore
                        question.questionKey = jsonObj.key
                        question.answerType = jsonObj.answerType
                        question.answerText = jsonObj.localAnswerText
                        question.imgList = jsonObj.localImgList
                        question.answer = jsonObj.answer
                        question.score = jsonObj.score
                        list.add(question)
                        if (sortCount == 1) {
                            answer += jsonObj.sort
                        }
                        sort = jsonObj.sort
                    }


                } else {
                    val question = QuestionInfo()
                    question.localScore = if (piGaiType == 1) 4 else 1//初始化
                    question.userScore = jsonObj.userScore
                    question.questionKey = jsonObj.questionKey
                    question.answerType = jsonObj.answerType
                    question.answerText = jsonObj.localAnswerText
                    question.imgList = jsonObj.localImgList
                    question.answer = jsonObj.answer
                    list.add(question)
                    // Only the first and last items add their sort: sorts 3, 4, 5 give qSort
                    // "3-5", and a single item gives just "3".
                    if (cnt - 1 == 0) {
                        answer += jsonObj.sort
                    } else if (cnt - 1 == obj.size - 1) {
                        answer += "-${jsonObj.sort}"
                    }
                }
            }
            // Type "10" always joins the first and last sort with "-": one item with sort 7 gives
            // "7-7", and no sorted items give "-".
            qSort =
                if (itemData.questionInfo?.questionType == "10") {
                    answer + "-" + sort
                } else {
                    answer
                }
            pigaiTranslationAdapter.pigaiType = piGaiType
            // Dictation expands each answer split on "/" into rows from the third part on.
            // "a/b/s1/s2" gives rows s1 and s2, each starting at localScore 4, the zero step of
            // scores2.
            if (piGaiType == 3) {
                pigaiTranslationAdapter.header = piGaiType == 3
                for (i in list) {
                    val split = i.answer.split("/")
                    if (split.size >= 2) {
                        var cnt = 0
                        for (j in split) {
                            if (cnt > 1) {
                                val question = QuestionInfo()
                                question.localScore = 4//初始化
                                question.userScore = i.userScore
                                question.questionKey = i.questionKey
                                question.answerType = i.answerType
                                question.answerText = i.answerText
                                question.imgList = i.imgList
                                question.answer = j
                                tingliList.add(question)
                            }
                            cnt++
                        }
                    }
                }
                pigaiTranslationAdapter.data = tingliList
                // Each dictation row is worth 1 point, so 10 rows show a total of 10.00.
                tv_total_score.text = String.format(
                    "本题共%s分，你的得分是",
                    String.format("%.2f", (1f * tingliList.size))
                )
            } else {
                pigaiTranslationAdapter.data = list
                // Type 1 rows are worth 2 points each, so three rows show 6.0. Type 2 sums each
                // row's score string, which must parse as a number.
                if (piGaiType == 1) {
                    tv_total_score.text = String.format(
                        "本题共%s分，你的得分是",
                        String.format("%.1f", (2f * list.size))
                    )
                } else if (piGaiType != 3) {
                    var score1 = 0f
                    for (i in list) {
                        score1 += i.score.toFloat()
                    }
                    tv_total_score.text = String.format(
                        "本题共%s分，你的得分是",
                        String.format("%.1f", score1)
                    )
                }

            }

            // Publishes the starting totals and completion flag before the user changes any score.
            getTotalScore()
        } else if (stateFlag == "3") {
            // Read-only results view. The buy, plan and self-grading panels start hidden and are
            // reopened below according to the stored grading state.
            iv_ziwo.setImageResource(R.drawable.shape_tiku_check1)
            iv_rengong.setImageResource(R.drawable.shape_tiku_check1)
            ll_buy.visibility = View.GONE
            tv_buy.visibility = View.GONE
            wb_details.visibility = View.GONE
            tv_label.visibility = View.GONE
            ll_zipan.visibility = View.GONE


            val obj = if (itemData.getQuestionInfo()?.questionType == "6") {
                arrayListOf<Any>(itemData.getQuestionInfo()!!)
            } else {
                itemData.getQuestionInfo()?.getItem() as ArrayList<Any>
            }

            var answer = ""
            var sort = ""
            var cnt = 0
            var sortCount = 0
            // isPigai records whether the user answered at all. pigaiState becomes "1" for manual
            // and "0" for self grading, and "1" wins over "0" across items.
            var isPigai = false
            var pigaiState = ""
            var score = 0f
            var ansArray = ArrayList<String>()
            var desInfo = ""
            for (o in obj) {
                ++cnt
                val json = gson.toJson(o)
                val jsonObj = gson.fromJson(json, QuestionInfo::class.java)
                if (itemData.questionInfo?.questionType == "10") {
                    if (jsonObj.sort != "") {
                        sortCount++

                        if (jsonObj.userAnswer.isNotEmpty()) {
                            // Type "10" counts as answered and self-graded as soon as any item has
                            // a user answer.
                            pigaiState = "0"
                            isPigai = true
                        }
                        // Only the first non-blank teacher remark is kept, with newlines turned
                        // into <br> for HTML display.
                        if (desInfo.isBlank()) {
                            desInfo = jsonObj.teacherRemark.replace("\n", "<br>")
                        }

                        // For type "10" the question-level userScore is the score, so it is
                        // assigned, not summed; an empty value gives 0.
                        score = if (TextUtils.isEmpty(itemData.getQuestionInfo()?.userScore)) {
                            0f
                        } else {
                            itemData.getQuestionInfo()?.userScore!!.toFloat()
                        }
                        // Rows show the user's answer, which is copied into answerText.
                        jsonObj.answerText = jsonObj.userAnswer
                        list.add(jsonObj)
                        if (sortCount == 1) {
                            answer += jsonObj.sort
                        }
                        sort = jsonObj.sort
                        if (!jsonObj.correctList.isNullOrEmpty()) {
                            ansArray.addAll(jsonObj.correctList!!.map {
                                it.imgUrl
                            })
                        }
                    }
                } else {
                    // For other types, any item in mode "1" makes the question manual, and "0"
                    // applies only while no "1" has been seen; modes 0, 1, 0 end as "1".
                    if (jsonObj.evalMode == "1") {
                        pigaiState = "1"
                    } else if (jsonObj.evalMode == "0" && pigaiState != "1") {
                        pigaiState = "0"
                    }
                    // For dictation the typed text is the part before the first "/". With no "/"
                    // it counts as empty, and only attached images count as an answer.
                    if (itemData.getQuestionInfo()?.questionType == "6") {
                        val split = jsonObj.answerText.split("/")
                        val str = if (split.size > 1) {
                            split[0]
                        } else {
                            ""
                        }
                        if (str.isEmpty()) {
                            if (jsonObj.imgList?.size!! > 0) {
                                isPigai = true
                            }
                        } else {
                            isPigai = true
                        }
                    } else {
                        if (jsonObj.answerText.isEmpty()) {
                            if (jsonObj.imgList?.size!! > 0) {
                                isPigai = true
                            }
                        } else {
                            isPigai = true
                        }
                    }
                    if (desInfo.isBlank()) {
                        desInfo = jsonObj.teacherRemark.replace("\n", "<br>")
                    }
                    // Other types add up each item's userScore, with empty ones adding 0.
                    score += if (TextUtils.isEmpty(jsonObj.userScore)) {
                        0f
                    } else {
                        jsonObj.userScore.toFloat()
                    }
                    list.add(jsonObj)
                    if (cnt - 1 == 0) {
                        answer += jsonObj.sort
                    } else if (cnt - 1 == obj.size - 1) {
                        answer += "-${jsonObj.sort}"
                    }
                    if (!jsonObj.correctList.isNullOrEmpty()) {
                        ansArray.addAll(jsonObj.correctList!!.map {
                            it.imgUrl
                        })
                    }
                }
            }
            qSort = if (itemData.questionInfo?.questionType == "10") {
                answer + "-" + sort
            } else {
                answer
            }
            // Type 1 shows 2 points per row against the summed score; type 2 shows the sum of each
            // row's score field.
            if (piGaiType == 1) {
                tv_total_score.text = String.format(
                    "本题共%s分，你的得分是",
                    String.format("%.1f", (2f * list.size))
                )
                tv_score.text = String.format("%.1f", score)
            } else if (piGaiType == 2) {
                var score1 = 0f
                for (i in list) {
                    score1 += i.score.toFloat()
                }
                tv_total_score.text = String.format(
                    "本题共%s分，你的得分是",
                    String.format("%.1f", score1)
                )
                tv_score.text = String.format("%.1f", score)
            }
            pigaiTranslationAdapter.pigaiType = piGaiType
            if (piGaiType == 3) {
                pigaiTranslationAdapter.header = piGaiType == 3
                // answerText holds the user's text before the first "/" and comma-separated
                // teacher scores after it. "hello/1,0.5," gives 1, 0.5 and an empty trailing
                // entry.
                val textSplit = itemData.getQuestionInfo()?.answerText!!.split("/")
                val teacherScore = ArrayList<String>()
                if (textSplit.size > 1) {
                    teacherScore.addAll(textSplit[1].split(","))
                }
                for (i in list) {
                    val split = i.answer.split("/")
                    if (split.size >= 2) {
                        var index = 0
                        for (j in split) {
                            if (index > 1) {
                                val question = QuestionInfo()
                                // The n-th segment after the first two parts takes the n-th
                                // teacher score, or "0" when there are fewer scores than segments.
                                question.userScore = if (index - 2 < teacherScore.size) {
                                    teacherScore[index - 2]
                                } else {
                                    "0"
                                }
                                question.questionKey = i.questionKey
                                question.answerType = i.answerType
                                question.answerText =
                                    if (textSplit.size > 1) {
                                        textSplit[0]
                                    } else {
                                        ""
                                    }
                                question.imgList = i.imgList
                                question.answer = j
                                tingliList.add(question)
                            }
                            index++
                        }
                    }
                }
                pigaiTranslationAdapter.data = tingliList
                tv_total_score.text = String.format(
                    "本题共%s分，你的得分是",
                    String.format("%.2f", (1f * tingliList.size))
                )
                // Empty entries, such as the one after a trailing comma, add 0, so "1,0.5," totals
                // 1.50.
                var score1 = 0f
                for (i in teacherScore) {
                    score1 += if (i.isNotEmpty()) {
                        i.toFloat()
                    } else {
                        0f
                    }
                }
                tv_score.text = String.format("%.2f", score1)
            } else {
                pigaiTranslationAdapter.data = list
            }
            // Without any answer the question is shown as ungraded, whatever its evaluation mode.
            if (isPigai.not()) {
                pigaiState = ""
            }
            // Manual grading with evalState "1" shows the teacher's results, and evalState "0" or
            // "2" shows the purchase panel. Any other evalState falls through to the ungraded
            // panel below.
            if (pigaiState == "1") {
                if (itemData.getQuestionInfo()!!.evalState == "1") {
                    ll_zipan.visibility = View.VISIBLE
                    iv_rengong.isSelected = true
                    rlv_jiexi.visibility = View.VISIBLE
                    var listdata = java.util.ArrayList<TikuBean>()
                    // Grid items are a type-5 heading, at most three type-1 image cells and a
                    // type-2 remark row.
                    listdata.add(TikuBean(5, TikuChildBean("", "逐句批改", "", "")))
                    for (i in ansArray.indices) {
                        // The third cell carries a "+N" count of the images not shown: five images
                        // give "+2", and three give "+0".
                        val tickeState = if (i == 2) {
                            "+" + (ansArray.size - i - 1)
                        } else {
                            ""
                        }
                        listdata.add(TikuBean(1, TikuChildBean(tickeState, i, ansArray)))
                        // Stops after index 2, so no more than three images appear.
                        if (i >= 2) {
                            break
                        }
                    }
                    listdata.add(TikuBean(2, TikuChildBean("", "评语", desInfo, "")))
                    adapter = TikuPiGaiAdapter(listdata)
                    rlv_jiexi.layoutManager = GridLayoutManager(requireContext(), 3)
                    rlv_jiexi.adapter = adapter
                    // 图片项占一列，其余项占满一行
                    adapter?.setSpanSizeLookup { _, position ->
                        if (listdata[position].type == 1) {
                            1
                        } else {
                            3
                        }
                    }
                    changeTheme()
                    return
                } else if ((itemData.getQuestionInfo()!!.evalState == "0" || itemData.getQuestionInfo()!!.evalState == "2")) {
                    iv_rengong.isSelected = true
                    ll_buy.visibility = View.VISIBLE
                    changeTheme()
                    return
                }
            }
            // Self-graded results reuse the score panel without the teacher grid.
            if (pigaiState == "0") {
                iv_rengong.isSelected = false
                iv_ziwo.isSelected = true
                ll_zipan.visibility = View.VISIBLE
                rlv_jiexi.visibility = View.GONE
            } else {
                iv_rengong.isSelected = false
                iv_ziwo.isSelected = false
                ll_no_pigai.visibility = View.VISIBLE
            }

        }

        // Reached by every path except the two early returns, which call changeTheme themselves.
        changeTheme()
    }

    override fun handleEvent() {
        // The icon and the label of each option call the same handler.
        iv_ziwo.setOnClickListener {
            chooseZiwo()
        }
        iv_rengong.setOnClickListener {
            chooseRengong()
        }
        tv_ziwo.setOnClickListener {
            chooseZiwo()
        }
        tv_rengong.setOnClickListener {
            chooseRengong()
        }
        tv_buy.setOnClickListener {
            val eventMsg7 = GsonBuilder()
                .disableHtmlEscaping()
                .create().fromJson(MmkvUtils.getInstance().get_common("题库bean"), EventMsg7::class.java)
            // Queries the order with type "4": a bought service switches to manual grading, else
            // the service's order page opens.
            getPresenter().orderPayQuery(itemData.questionKey, "4", PayQueryCallback(this))
        }

        iv_notice.setOnClickListener {
            PiGaiNoticeDialog(requireActivity()).show()
        }

        // Shows the scoring rules for question types "55", "10", "5" and "6"; any other type gets
        // an empty dialog text.
        tv_guize.setOnClickListener {
            itemData?.let {
                val tip = if (itemData.getQuestionType() == "55") {
                    "(1)如果译文与原文意思有明显不同，该句得分最多不超过0.5分。\n" +
                            "(2)如果考生就一个题目提供了两个或两个以上的译文，并均正确，按正确译文给分;如果其中一个译文有错，按错误译文评分，\n" +
                            "(3)译文中错别字按每题累计扣分。三个及以上错别字扣0.5分，否则不扣分。"
                } else if (itemData.getQuestionType() == "10") {
                    "单词拼写错误不得分；\n" +
                            "词性错误不得分；\n" +
                            "单复数、大小写错误不影响得分；\n" +
                            "一个空若给出两个（或更多）答案时，必须全对，否则不得分。"
                } else if (itemData.getQuestionType() == "5") {
                    "字数超过10个扣0.5分；\n" +
                            "拼写错误扣0.5分；\n" +
                            "语法错误扣0.5分。"
                } else if (itemData.getQuestionType() == "6") {
                    "听写共分10小节，每节1分；\n" +
                            "每节最多扣1分；\n" +
                            "重复错误，仅扣一次。\n" +
                            "小错误：每个扣0.25分\n" +
                            "1) 词拼写错一到二个字母：\n" +
                            "   例：inconvenient——unconvenient, inconvient；\n" +
                            "2) 标点符号错误：\n" +
                            "   例： ，when—— .When；\n" +
                            "3) 冠词、单复数错误：\n" +
                            "   例： shells——shell；with a solution——with the solution。\n" +
                            "1. 小错误在一节中出现1次，留作总计；\n" +
                            "2. 出现2次，扣0.5分；\n" +
                            "3. 出现3次，扣0.5分后留一小错作总计；\n" +
                            "4. 出现4次（以上），扣一分；\n" +
                            "5. 未扣分小错误的扣分标准：\n" +
                            "累计2－4个：扣0.5分；\n" +
                            "累计5－8个：扣1分。\n" +
                            "大错误：每个扣0.5分\n" +
                            "漏写、加词、造词、换词（冠词作小错计）, 大移位，时态错误，原文一个词变成两个词。\n" +
                            "例：are still paid——is still paid, still paid, still pay。"
                } else {
                    ""
                }
                PiGaiGuiZeDialog(requireActivity(), tip).show()

            }
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart can run many times, so the guard prevents registering twice. Registration lasts
        // until onDestroyView, so events still arrive while the fragment is stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }


    //更新UI
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg1: EventMsg2?) {
        // Elvis binds tighter than ==, so a null message or action is compared as null and does
        // nothing. The key suffix limits the action to the fragment showing that item.
        if (msg1?.action ?: null == "人工批改$key") {
            chooseRengong()
        }
    }


    //切换皮肤
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update1(msg: String) {
        // Theme changes arrive as plain strings, and every other string is ignored.
        if (msg == "跟新TiKuTheme") {
            changeTheme()
        }
    }

    /**
     * ThemeColor 1 and 2 share the light colours and 3 uses the dark ones. Any other value keeps
     * the current colours but is still passed to both adapters.
     */
    private fun changeTheme() {
        when (SPUtils.getInstance().getInt("ThemeColor", 1)) {
            1 -> {
                requireContext().let {
                    tv_pigai_text.setTextColor(ContextCompat.getColor(it, R.color.color_222))
                    tv_ziwo.setTextColor(ContextCompat.getColor(it, R.color.color_222))
                    tv_rengong.setTextColor(ContextCompat.getColor(it, R.color.color_222))
                    ll_score.setBackgroundColor(ContextCompat.getColor(it, R.color.color_fff6cd))
                    tv_total_score.setTextColor(ContextCompat.getColor(it, R.color.color_222))
                    iv_buy.setImageResource(R.mipmap.ic_tiku_empty)
                    tv_buy_text.setTextColor(ContextCompat.getColor(it, R.color.color_222))
                    empty_nodata_notice.setTextColor(ContextCompat.getColor(it, R.color.color_999999))
                }
            }
            2 -> {
                requireContext().let {
                    tv_pigai_text.setTextColor(ContextCompat.getColor(it, R.color.color_222))
                    tv_ziwo.setTextColor(ContextCompat.getColor(it, R.color.color_222))
                    tv_rengong.setTextColor(ContextCompat.getColor(it, R.color.color_222))
                    ll_score.setBackgroundColor(ContextCompat.getColor(it, R.color.color_fff6cd))
                    tv_total_score.setTextColor(ContextCompat.getColor(it, R.color.color_222))
                    iv_buy.setImageResource(R.mipmap.ic_tiku_empty)
                    tv_buy_text.setTextColor(ContextCompat.getColor(it, R.color.color_222))
                    empty_nodata_notice.setTextColor(ContextCompat.getColor(it, R.color.color_999999))
                }
            }
            3 -> {
                requireContext().let {
                    tv_pigai_text.setTextColor(ContextCompat.getColor(it, R.color.color_8d95a1))
                    tv_ziwo.setTextColor(ContextCompat.getColor(it, R.color.color_8d95a1))
                    tv_rengong.setTextColor(ContextCompat.getColor(it, R.color.color_8d95a1))
                    ll_score.setBackgroundColor(ContextCompat.getColor(it, R.color.color_222))
                    tv_total_score.setTextColor(ContextCompat.getColor(it, R.color.color_6d6e71))
                    iv_buy.setImageResource(R.mipmap.ic_tiku_empty_1)
                    tv_buy_text.setTextColor(ContextCompat.getColor(it, R.color.color_6d6e71))
                    empty_nodata_notice.setTextColor(ContextCompat.getColor(it, R.color.color_6d6e71))

                }
            }

        }
        // Both adapters get the raw theme value so their rows match the panel.
        pigaiTranslationAdapter.themeType = SPUtils.getInstance().getInt("ThemeColor", 1)
        adapter?.themeColor = SPUtils.getInstance().getInt("ThemeColor", 1)
    }

    /**
     * Unregisters before the views are torn down, since the subscribers update views through
     * chooseRengong and changeTheme.
     */
    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    fun chooseRengong() {
        // Re-reads the stored entry, so changes saved under this key since initData are picked up
        // before the views are switched.
        itemData = GsonBuilder()
            .disableHtmlEscaping()
            .create()
            .fromJson(
                MmkvUtils.getInstance().get_common("TikuPiGaiTranslationMoreFragment" + key),
                ExerciseFrameItem::class.java
            )
        // Only the grading state reacts: manual is selected, self grading is hidden and the score
        // shows "?".
        if (stateFlag == "2") {
            iv_ziwo.isSelected = false
            iv_rengong.isSelected = true
            ll_zipan.visibility = View.GONE
            // isOwn() "0" shows the buy button (except in modes "1" and "10") and the plan
            // WebView, while "1" shows the purchase panel instead.
            if (itemData.questionInfo?.isOwn() == "0") {
                tv_buy.visibility = View.VISIBLE
                ll_buy.visibility = View.GONE
                if (itemData.evalMode == "1" || itemData.evalMode == "10") {
                    tv_buy.visibility = View.GONE
                }
                wb_details.visibility = View.VISIBLE
            } else if (itemData.questionInfo?.isOwn() == "1") {
                tv_buy.visibility = View.GONE
                ll_buy.visibility = View.VISIBLE
                wb_details.visibility = View.GONE
            }
            tv_score.text = "?"

            // Flag posted with the change: "2" for modes "2" or "20" when isOwn() is "1", "1" for
            // modes "1" or "10", and empty otherwise.
            val isfalse = if (itemData.evalMode == "2" || itemData.evalMode == "20") {
                if (itemData.questionInfo?.isOwn() != "1") {
                    if (itemData.evalMode == "1" || itemData.evalMode == "10") {
                        "1"
                    } else ""
                } else "2"
            } else {
                if (itemData.evalMode == "1" || itemData.evalMode == "10") {
                    "1"
                } else ""
            }
            EventBus.getDefault().post(
                EventMsg6(
                    "修改主观题批改",
                    EventMsg7(itemData.questionKey, isfalse)
                )
            )
        }
    }

    /**
     * 自我批改
     */
    private fun chooseZiwo() {
        // Acts only while grading and when isOwn() is "0". It restores the score panel and
        // recomputes the totals, which replaces the "?" left by chooseRengong.
        if (stateFlag == "2") {//批改
            if (itemData?.questionInfo?.isOwn() == "0") {
                iv_ziwo.isSelected = true
                iv_rengong.isSelected = false
                wb_details.visibility = View.GONE
                ll_zipan.visibility = View.VISIBLE
                tv_buy.visibility = View.GONE
                ll_buy.visibility = View.GONE
                getTotalScore()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 999 returning OK switches the panel to manual grading.
        if (requestCode == 999 && resultCode == RESULT_OK) {
            itemData.questionInfo?.own = "1"
            chooseRengong()
        }
    }

    //是收藏状态
    var collection: String
        get() = isCollected
        set(isCollected) {
            this.isCollected = isCollected
        }

    /**
     * Wraps an HTML fragment in a full page with a device-width viewport, 13px dark text and
     * images scaled to the page width.
     */
    fun format(data: String): String {
        return "<!doctype html>\n" +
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
    }
}
