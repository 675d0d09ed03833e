/*
 * Shows a vocabulary practice report. The paper key, practice key, game type and game key are read
 * from the query of the launching intent's data URI. initData asks the presenter for the report
 * once, and its callback fills one of two layouts chosen by gameType. For gameType "1" it fills
 * the answer-sheet list and, when a gameKey is present, also loads recommended books into a second
 * list. Other game types show a score, a correct count and the elapsed time instead.
 */
package britetec.com.xinghuo_daying.ui.vocabulary

import android.content.Intent
import android.text.Html
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.oldapi.bean.AnswerSheet
import com.example.libxhnet.oldapi.bean.Book
import com.example.libxhnet.oldapi.bean.EBookParam

import kotlinx.android.synthetic.main.activity_vocabulary_report.*

import org.jetbrains.anko.startActivity

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.WEB_BASE_URL
import britetec.com.xinghuo_daying.base.EBookLifeActivity
import britetec.com.xinghuo_daying.ui.ebook.EBookPresenter
import britetec.com.xinghuo_daying.ui.ebook.adapter.RecBookAdapter
import britetec.com.xinghuo_daying.ui.ebook.adapter.ReportAnswerAdapter
import britetec.com.xinghuo_daying.ui.ebook.adapter.SpaceItemDecoration
import britetec.com.xinghuo_daying.utlis.DeviceUtil

class VocabularyReportActivity : EBookLifeActivity<EBookPresenter>() {


    /**
     * Each call builds a new EBookPresenter, so the report and book requests in initData go
     * through separate instances.
     */
    override fun getPresenter(): EBookPresenter {
        return EBookPresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_vocabulary_report
    }

    private val intentTitle by lazy {
        intent.getStringExtra("title") ?: ""
    }

    /**
     * A missing data URI or query parameter yields an empty string, which is still passed on to
     * the presenter.
     */
    private val paperKey by lazy {
        intent.data?.getQueryParameter(PAPER_KEY) ?: ""
    }

    private val userPracticeKey by lazy {
        intent.data?.getQueryParameter(USER_PRACTICE_KEY) ?: ""
    }


    private val gameType by lazy {
        intent.data?.getQueryParameter(GAME_TYPE) ?: ""
    }

    private val gameKey by lazy {
        intent.data?.getQueryParameter(GAME_KEY) ?: ""
    }

    /**
     * Tapping an answer passes only its questionKey, plus paperKey and userPracticeKey, to the
     * analysis screen.
     */
    private val adapter by lazy {
        ReportAnswerAdapter { t ->
            val keys = EBookParam()
            keys.questionKey = t.questionKey

            startActivity<VocabularyExamAnalysisActivity>(EBookLifeActivity.EBOOK_PARAM to keys, VocabularyExamAnalysisActivity.PAPER_KEY to paperKey, VocabularyExamAnalysisActivity.USER_PRACTICE_KEY to userPracticeKey)
        }
    }

    private val bookAdapter by lazy {
        RecBookAdapter()
    }

    override fun configView() {
        super.configView()
        rlv_answers.isNestedScrollingEnabled = false
        rlv_answers.layoutManager = LinearLayoutManager(this)
        rlv_answers.adapter = adapter

        rlv2.isNestedScrollingEnabled = false
        // The gap is 10dp converted to pixels for the device density, then truncated to an Int.
        rlv2.addItemDecoration(SpaceItemDecoration(DeviceUtil.dp2px(this, 10f).toInt()))
        rlv2.layoutManager = LinearLayoutManager(this)
        rlv2.adapter = bookAdapter
    }

    override fun initData() {
        super.initData()
        val ctlRec = ctl_rec
        getPresenter().vobularyReport(paperKey, userPracticeKey, "15") {
            // Only "1" selects this layout; any other value, including an empty one, takes the
            // else branch.
            if (gameType == "1") {
                cl_warm_up.visibility = View.VISIBLE
                ctl_circle_1.visibility = View.VISIBLE
                ctl_circle.visibility = View.GONE
                cl_text.visibility = View.GONE
                cl_no_result.visibility = View.GONE
                tv_score_1.text = "${it.totalscore}"
                // each sheet is rebuilt with a copy of its question list only
                adapter.setData(it.answersheet.map { sheet ->
                    AnswerSheet().apply {
                        questionlist.addAll(ArrayList(sheet.questionlist))
                    }
                })
                try {
                    // Scores go through toFloat and are then truncated. A max of zero or less
                    // becomes 1, so a paperScore of 0 gives max 1. A conversion failure is
                    // swallowed and skips the rest of the block.
                    pb_circle_1.max = it.paperScore.toFloat().toInt().let { if (it > 0) it else 1 }
                    pb_circle_1.progress = it.totalscore.toFloat().toInt()
                } catch (e: Exception) {
                }
                // The unanswered count is derived from the other counts: with 20 questions, 12
                // correct and 5 wrong, it shows 3. The font tags colour each count.
                tv_question_info.text = Html.fromHtml("答题卡：共${it.totalcount}题，答对<font color='#62CA00'>${it.sucs}</font>题，答错<font color='#FF2E00'>${it.errs}</font>题，" +
                        " 未答<font color='#949DBB'>${it.totalcount - it.errs.toInt() - it.sucs.toInt()}</font>题")
            } else {
                // Type "2" asks about reaching the final; every other type asks about the award
                // list.
                tv_notice.text = "温馨提示：\n${if (gameType == "2") "是否进入决赛" else "是否入围获奖名单"} ，请关注“示例学习”公众号或学校图书馆网站通知。"
                tv_score.text = "${it.totalscore}"
                ctl_circle.visibility = View.VISIBLE
                cl_text.visibility = View.VISIBLE
                cl_warm_up.visibility = View.GONE
                ctl_circle_1.visibility = View.GONE
                cl_no_result.visibility = View.VISIBLE
                tv_right_num.text = "${it.sucs}"
                // Time is split into minutes and seconds, and the minute part is dropped when it
                // is zero: 135 gives "2分15秒" and 45 gives "45秒".
                tv_right_rate.text = "${if (it.time.toInt() / 60 > 0) "${it.time.toInt() / 60}分" else ""}${it.time.toInt() % 60}秒"
                try {
                    pb_circle.max = it.paperScore.toFloat().toInt().let { if (it > 0) it else 1 }
                    pb_circle.progress = it.totalscore.toFloat().toInt()
                } catch (e: Exception) {
                }
            }
        }

        // The recommendation section is hidden unless both conditions hold and the returned list
        // is non-empty.
        if (gameType == "1" && gameKey.isNotEmpty()) {
            getPresenter().getRecommendSaledBook(gameKey) {
                ctlRec.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
                bookAdapter.setNewData(it)
            }
        } else {
            ctlRec.visibility = View.GONE
        }
    }

    override fun handleEvent() {
        super.handleEvent()

        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        bookAdapter.setOnItemChildClickListener { adapter, view, position ->

        }
        bookAdapter.setOnItemClickListener { adapter, view, position ->
            val book = adapter.data[position] as Book
            // Opens a page via an implicit action built from the app package name, with the URL
            // WEB_BASE_URL + "bookdetail/?id=" + the book key.
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity")
            intent.putExtra("url", WEB_BASE_URL + "bookdetail/?id=" + book.key)
            startActivity(intent)
        }
    }

    /**
     * These names are both the URI query keys read above and keys used for extras passed
     * elsewhere.
     */
    companion object {
        val PAPER_KEY = "paperKey"
        val USER_PRACTICE_KEY = "userPracticeKey"
        val GAME_TYPE = "gameType"
        val GAME_KEY = "gameKey"
    }
}
