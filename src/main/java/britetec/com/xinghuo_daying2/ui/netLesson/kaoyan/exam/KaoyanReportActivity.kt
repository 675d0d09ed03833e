/*
 * Shows a score report built entirely from intent extras: a Report and a LevelEval read lazily as
 * Serializable, plus string, int and boolean options that fall back to defaults when absent.
 * initData writes the colored score summary, numbers the answer sheet and binds it to a list whose
 * clicks open the parsing screen with the same keys. handleEvent wires the share button and the
 * evaluation button. The evaluation screen starts with request code 100, and a result of 200 from
 * it closes this screen as well. A separate helper group walks SpecialDataManager.questionList to
 * find the next question not yet practiced.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.exam

import android.content.Intent
import android.graphics.Color
import android.os.Parcelable
import android.text.Html
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.SpUtil
import com.example.libxhnet.WEB_BASE_URL
import com.example.libxhnet.oldapi.bean.AnswerSheet
import com.example.libxhnet.oldapi.bean.LevelEval
import com.example.libxhnet.oldapi.bean.Report
import com.example.libxhnet.oldapi.bean.SensorsExercise
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeActivity
import com.pelvivel.appcommon.utils.ShareUtils
import com.pelvivel.appcommon.widgets.ShareDialog
import com.google.gson.Gson
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

import kotlinx.android.synthetic.main.activity_kaoyan_report.*

import org.jetbrains.anko.startActivity
import org.json.JSONObject

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.exercise.parsing.ExerciseParsingActivity
import britetec.com.xinghuo_daying2.ui.practice.special.SpecialDataManager

/**
 * @Describe 考研报告展示页面
 *
 */
class KaoyanReportActivity : LifeActivity<BasePresenter>() {


    /**
     * The cast is to a non-null type, so a missing DATA extra fails on first access rather than at
     * launch.
     */
    val report by lazy { intent.getSerializableExtra(DATA) as Report }
    private val leveEval by lazy { intent.getSerializableExtra(DATA_LEVEL) as LevelEval }
    /**
     * An empty value makes the share text fall back to computing the duration from report.time.
     */
    val time by lazy { intent.getStringExtra(TIME) ?: "" }
    val key by lazy { intent.getStringExtra(KEY) ?: "" }
    val name by lazy { intent.getStringExtra(NAME) ?: "" }
    val exType by lazy { intent.getIntExtra(EX_TYPE, EX_TYPE_0) }
    /**
     * Defaults to "1"; only "10" changes behaviour, by hiding the share button.
     */
    val typeName by lazy { intent.getStringExtra(TYPE) ?: "1" }
    val catKey by lazy { intent.getStringExtra(CAT_KEY) ?: "" }
    val praKey by lazy { intent.getStringExtra(PRA_KEY) ?: "" }
    val spQKey by lazy { intent.getStringExtra(SP_Q_KEY) ?: "" }
    val spGName by lazy { intent.getStringExtra(SP_G_NAME) ?: "" }
    val evalState by lazy { intent.getStringExtra(EVAL_STATE) ?: "" }
    val needUpLoad by lazy { intent.getBooleanExtra(NEED_UP_LOAD, false) }
    val isHideBottom by lazy { intent.getBooleanExtra(IS_HIDE_BOTTOM, false) }
    /**
     * Safe cast, so this is null when the extra is absent or of another type.
     */
    val sensorsExercise by lazy { intent.getParcelableExtra<Parcelable>("SensorsExercise") as? SensorsExercise }
    val courseKey by lazy { intent.getStringExtra(COURSE_KEY) ?: "" }
    val catalogKey by lazy { intent.getStringExtra(CATALOG_KEY) ?: "" }


    override fun getLayoutResId(): Int = R.layout.activity_kaoyan_report
    override fun getPresenter(): BasePresenter = BasePresenter(this)

    override fun configView() {
        setSupportActionBar(tb_report)
        tb_report.setNavigationOnClickListener {
            onBackPressed()
        }

    }

    override fun initData() {
        if (typeName == "10") {
            iv_share.visibility = View.GONE
        }
        // Fills the summary text before the list is built.
        setData()
        rv_answer_card.layoutManager = LinearLayoutManager(this)
        // The value the adapter hands back on click is forwarded as select_sort, next to the keys
        // this screen received.
        val asTypeKyAdapter = ASTypeKyAdapter(
            onClick = {
                saOption("试卷中查看解析")
                startActivity<ExerciseParsingActivity>(
                    "key" to key,
                    "name" to name,
                    "p_key" to report.userpractisekey,
                    "select_sort" to it,
                    "ex_type" to exType,
                    "evalkey" to catKey,
                    "sp_q_key" to spQKey,
                    "sp_g_name" to spGName

                )
            }
        )

        // Wraps the whole answer sheet in one AnswerSheet titled with name, and it is not numbered
        // by setIndex.
        if (exType == EX_TYPE_SP) {
            val questionList = ArrayList<AnswerSheet>()

            questionList.add(AnswerSheet(report.answersheet, name, "", ""))

            asTypeKyAdapter.setData(questionList)
        } else {
            asTypeKyAdapter.setData(setIndex(report.answersheet))

        }

        rv_answer_card.adapter = asTypeKyAdapter
        rv_answer_card.isFocusable = false

    }

    /**
     * The counter is a field, so numbering carries on across recursive calls and would carry on
     * across repeated calls to setIndex.
     */
    var index = 1
    /**
     * Depth-first: only leaves get an index, and groups are entered in order. For [A(a1, a2), b],
     * a1 gets 1, a2 gets 2 and b gets 3, while A keeps its own index.
     */
    fun setIndex(answerSheets: MutableList<AnswerSheet>): MutableList<AnswerSheet> {
        for (i in answerSheets) {
            if (i.questionlist.isNullOrEmpty()) {
                i.index = index
                index++
            } else {
                setIndex(i.questionlist)
            }
        }
        return answerSheets
    }


    override fun handleEvent() {
        super.handleEvent()
        iv_share.setOnClickListener {
            if (report != null) {
                ShareDialog(this, click = { plat, dialog ->
                    val t = if (time.isNotEmpty()) {
                        if (time.endsWith(":")) time.substring(0, time.length - 1) else time
                    } else try {
                        "${formatNumber(report.time.toInt() / 60)}:${formatNumber(
                            report.time.toInt() % 60
                        )}"
                    } catch (e: Exception) {
                        report.time
                    }
                    ShareUtils.share(
                        this, plat,
                        title = "我发现了一个提分利器APP，众多提分技巧，安利给你哦！",
                        desc = "本次练习题共${report.totalcount}题，正确率${report.accuracy}%，用时$t，你也来试试？",
                        url = "$WEB_BASE_URL/share?type=3&title=成绩报告&source=${report.totalscore}&time=${t}&userName=${SpUtil.userInfo.name}&rightrate=${report.accuracy}",
                        onStart = {
                            dialog.dismiss()
                        }
                    )
                }).show()
            }
        }
        tv_ceping.setOnClickListener {
            // Targets the evaluation screen by an action string built from this app's package
            // name, passing the level data and keys on.
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.KaoyanEvaluationActivity")
            intent.putExtra(DATA_LEVEL, leveEval)
            intent.putExtra("USERPRACTISEKEY", report.userpractisekey)
            intent.putExtra(COURSE_KEY, courseKey)
            intent.putExtra(CATALOG_KEY, catalogKey)
            startActivityForResult(intent, 100)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both the request code and the custom result code 200 must match before this screen
        // closes.
        if (requestCode == 100 && resultCode == 200) {
            finish()
        }
    }

    fun setData() {
        // Unanswered is derived as totalcount - sucs - errs. For example, 20 - 12 - 5 gives 3.
        // sucs and errs go through toInt, so non-numeric text throws here.
        val text = "共${report.totalcount}题，答对" +
                "<font color='#62CA00'>${report.sucs}</font>题，" +
                "答错<font color='#FF2E00'>${report.errs}</font>题，" +
                "未答<font color='#949DBB'>${report.totalcount - report.sucs.toInt() - report.errs.toInt()}</font>题"
        // Html.fromHtml turns the font tags into colored spans.
        tv_report_mark.text = Html.fromHtml(text)

    }


    /**
     * 格式化数字
     */
    internal fun formatNumber(num: Int) =
        if (num < 10) "0${num}" else num.toString()


    /**
     * -1 means no next question. haveNext sets this field, and changeText reads it, so haveNext
     * must run first.
     */
    var nextIndex = -1
    private fun haveNext() {
        // The position of the entry matching spQKey. It stays -1 if no entry matches, which leaves
        // both searches empty.
        var index = -1
        //取所有列表下一个索引    当前索引+1
        for (i in 0 until SpecialDataManager.questionList.size) {
            if (SpecialDataManager.questionList[i].questionKey == spQKey) {
                index = i
            }
            // An entry counts as unpracticed when userPracticeKey is null or empty. The first such
            // entry after the current one wins.
            if (index != -1 && i > index && (SpecialDataManager.questionList[i].userPracticeKey == null || SpecialDataManager.questionList[i].userPracticeKey == "")) {
                nextIndex = i
                break
            }
        }
        // Wraps around to search the entries before the current one. For example, with current at
        // 2 and unpracticed entries only at 0, nextIndex becomes 0.
        if (nextIndex == -1) {
            for (i in 0 until index) {
                if (SpecialDataManager.questionList[i].userPracticeKey == null || SpecialDataManager.questionList[i].userPracticeKey == "") {
                    nextIndex = i
                    break
                }
            }
        }

    }

    private fun changeText() {
        if (nextIndex == -1) {
            // When nothing is left, the button is greyed out and disabled.
            tv_continue.text = "没有下一题"
            tv_continue.setBackgroundColor(Color.parseColor("#cbcbcb"))
            tv_continue.isEnabled = false

        } else {
            // Labels the button with the group name of the next entry.
            tv_continue.text = "下一题\n${SpecialDataManager.questionList[nextIndex].groupName}"
            tv_continue.isEnabled = true
        }
    }

    private fun changeListState() {
        // Marks every entry in the group named name with this report's practice key, so haveNext
        // skips them from then on.
        SpecialDataManager.questionList.forEach {
            if (it.groupName == name) {
                it.userPracticeKey = report.userpractisekey
            }
        }
    }

    fun saOption(name: String) {
        try {
            // When sensorsExercise is null, Gson yields "null", which JSONObject rejects. The
            // empty catch then drops the event, as it does any other tracking failure.
            val json = JSONObject(Gson().toJson(sensorsExercise))
            json.put("button_name", name)
            // Sends the "submit_order" event with the clicked button's label added to the exercise
            // fields.
            SensorsDataAPI.sharedInstance().track("submit_order", json)
        } catch (e: Exception) {
        }
    }

    companion object {
        const val TIME = "time"
        const val KEY = "key"
        const val NAME = "name"
        const val EX_TYPE = "ex_type"
        const val EX_TYPE_0 = 0
        /**
         * initData still branches on this value.
         */
        @Deprecated("没有专项这一类型了")
        const val EX_TYPE_SP = 1
        const val EX_TYPE_PG = 2
        const val EX_TYPE_WORK = 3
        const val TYPE = "TYPE"
        const val CAT_KEY = "cat_key"
        const val PRA_KEY = "pra_key"
        const val SP_Q_KEY = "sp_q_key"
        const val SP_G_NAME = "sp_g_name"
        const val EVAL_STATE = "evalState"
        const val NEED_UP_LOAD = "needUpLoad"
        const val IS_HIDE_BOTTOM = "IS_HIDE_BOTTOM"
        const val COURSE_KEY = "courseKey"
        const val CATALOG_KEY = "catalogKey"
        /**
         * DATA carries the Report, and DATA_LEVEL carries the LevelEval, which is passed on to the
         * evaluation screen.
         */
        const val DATA = "data"
        const val DATA_LEVEL = "dataLevel"
    }

}
