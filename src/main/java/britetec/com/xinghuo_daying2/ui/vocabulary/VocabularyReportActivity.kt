/*
 * Shows the result report for a vocabulary game practice and picks one of two layouts by the
 * gameType query parameter. The keys are read lazily from the launching Intent's data URI.
 * initData asks the presenter for the report and fills the matching layout; for gameType "3" it
 * makes a second presenter call for a certificate image and link. Tapping an answer-card item
 * opens the analysis screen with the same paper and practice keys. A recommended-books list is
 * loaded only for gameType "1" with a non-empty gameKey.
 */
package britetec.com.xinghuo_daying2.ui.vocabulary

import android.content.Intent
import android.net.Uri
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.example.libxhnet.WEB_BASE_URL
import com.example.libxhnet.oldapi.bean.AnswerSheet
import com.example.libxhnet.oldapi.bean.Book
import com.example.libxhnet.oldapi.bean.EBookParam
import com.example.libxhutils.utils.DeviceUtil
import com.pelvivel.appcommon.jiekou.EBookPresenter
import com.mersens.view.CircleNumberProgressBar

import org.jetbrains.anko.startActivity

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.ebook.adapter.RecBookAdapter
import britetec.com.xinghuo_daying.ui.ebook.adapter.ReportAnswerCardAdapter as ReportAnswerAdapter
import britetec.com.xinghuo_daying2.ui.ebook.adapter.SpaceItemDecoration

class VocabularyReportActivity : VocabularyLifeActivity<EBookPresenter>() {
    /**
     * These are query-parameter names looked up on intent.data, not extra keys, so callers must
     * put them in the URI.
     */
    companion object {
        val PAPER_KEY = "paperKey"
        val USER_PRACTICE_KEY = "userPracticeKey"
        val GAME_TYPE = "gameType"
        val GAME_KEY = "gameKey"
    }

    /**
     * Unlike the other values, the title comes from a string extra; a missing extra gives an empty
     * string.
     */
    private val titleText: String by lazy { intent.getStringExtra("title") ?: "" }
    /**
     * A missing data URI or parameter gives "" instead of null. For gameType this means neither
     * "1", "2" nor "3" matches, so the else branches run: the generic notice and the no-result
     * panel.
     */
    private val paperKey: String by lazy { intent.data?.getQueryParameter(PAPER_KEY) ?: "" }
    private val userPracticeKey: String by lazy { intent.data?.getQueryParameter(USER_PRACTICE_KEY) ?: "" }
    private val gameType: String by lazy { intent.data?.getQueryParameter(GAME_TYPE) ?: "" }
    private val gameKey: String by lazy { intent.data?.getQueryParameter(GAME_KEY) ?: "" }
    /**
     * The click callback gets a question item and builds an EBookParam holding only its
     * questionKey. It passes the paper and practice keys under the analysis activity's own key
     * names.
     */
    private val adapter: ReportAnswerAdapter by lazy {
        ReportAnswerAdapter {
            val param = EBookParam()
            param.questionKey = it.questionKey
            val bundle = arrayOf(EBOOK_PARAM to param,
                    VocabularyExamAnalysisActivity.PAPER_KEY to paperKey,
                    VocabularyExamAnalysisActivity.USER_PRACTICE_KEY to userPracticeKey)
            startActivity<VocabularyExamAnalysisActivity>(*bundle)
        }
    }
    /**
     * Holds the certificateUrl from the second report call. The click listener reads it when
     * tapped rather than when it is set.
     */
    var img_url: String? = ""
    /**
     * The presenter is bound to this activity so its callbacks can update these views.
     */
    override fun getPresenter(): EBookPresenter = EBookPresenter(this)

    override fun getLayoutResId() = R.layout.activity_vocabulary_report2

    override fun configView() {
        super.configView()
        // With nested scrolling off, the list does not take nested scroll events itself and leaves
        // scrolling to its parent.
        findViewById<RecyclerView>(R.id.rlv_answers).setNestedScrollingEnabled(false)
        findViewById<RecyclerView>(R.id.rlv_answers).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rlv_answers).adapter = adapter

        findViewById<RecyclerView>(R.id.rlv2).setNestedScrollingEnabled(false)
        // Item spacing is 10dp converted to pixels for this device.
        findViewById<RecyclerView>(R.id.rlv2).addItemDecoration(SpaceItemDecoration(DeviceUtil.dp2px(this, 10F).toInt()))
        findViewById<RecyclerView>(R.id.rlv2).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rlv2).adapter = bookAdapter
    }

    override fun initData() {
        super.initData()
        val ctl_rec = findViewById<ConstraintLayout>(R.id.ctl_rec)
        // The callback's it is the report; gameType chooses which layout it fills.
        presenter.vobularyReport(paperKey, userPracticeKey, "15") { it ->
            if (gameType == "1") {
                findViewById<LinearLayout>(R.id.cl_warm_up).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.ctl_circle_1).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.ctl_circle).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.cl_text).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.cl_no_result).visibility = View.GONE
                findViewById<TextView>(R.id.tv_score_1).text = it.totalscore.toString()
                // Each answer sheet is rebuilt as a new AnswerSheet that carries only a copy of
                // its question list, so the adapter does not hold the report's own lists.
                val datas = mutableListOf<AnswerSheet>()
                it.answersheet.forEach {
                    val index3 = AnswerSheet()
                    val newList2 = ArrayList(it.questionlist)
                    index3.questionlist.addAll(newList2)
                    datas.add(index3)
                }
                adapter.setData(datas)
                try {
                    // paperScore goes through toFloat and then truncates, so "100.0" becomes 100.
                    // A max of 0 or less is raised to 1. If conversion throws, the catch skips the
                    // rest of the progress setup.
                    val floatPaperScore = it.paperScore.toFloat().toInt()
                    findViewById<CircleNumberProgressBar>(R.id.pb_circle_1).setMax(if (floatPaperScore > 0) floatPaperScore else 1)
                    findViewById<CircleNumberProgressBar>(R.id.pb_circle_1).progress = it.totalscore.toFloat().toInt()
                } catch (e: Exception) {
                }
                // The unanswered count is totalcount minus errs minus sucs. For example, 20
                // questions with 15 right and 3 wrong show 2 unanswered. Counts are coloured
                // through HTML font tags.
                findViewById<TextView>(R.id.tv_question_info).text = Html.fromHtml("答题卡：共${it.totalcount}题，答对<font color='#62CA00'>${it.sucs}</font>题，答错<font color='#FF2E00'>${it.errs}</font>题，" + " 未答<font color='#949DBB'>${it.totalcount - it.errs.toInt() - it.sucs.toInt()}</font>题")
            } else {
                // The notice wording depends on whether gameType is "2". For gameType "3" the
                // certificate callback may replace it later.
                findViewById<TextView>(R.id.tv_notice).text = "温馨提示：\n" + (if (gameType == "2") "是否进入决赛" else "是否入围获奖名单") + " ，请关注晨光学堂社群通知。"
                findViewById<TextView>(R.id.tv_score).text = it.totalscore.toString()
                findViewById<ConstraintLayout>(R.id.ctl_circle).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.cl_text).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.cl_warm_up).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.ctl_circle_1).visibility = View.GONE
                findViewById<TextView>(R.id.tv_right_num).text = it.sucs.toString()
                // The time is shown as minutes and seconds using integer division. For example,
                // 135 gives "2分15秒", while 45 gives only "45秒" because the minute part is dropped
                // when it is zero.
                findViewById<TextView>(R.id.tv_right_rate).text =StringBuilder().append(if (it.time.toInt()/60 > 0) "${it.time.toInt()/60}分" else "").append("${it.time.toInt()%60}秒").toString()
                try {
                    val floatPaperScore = it.paperScore.toFloat().toInt()
                    findViewById<CircleNumberProgressBar>(R.id.pb_circle).setMax(if (floatPaperScore > 0) floatPaperScore else 1)
                    findViewById<CircleNumberProgressBar>(R.id.pb_circle).progress = it.totalscore.toFloat().toInt()
                } catch (e: Exception) {
                }
                // Only gameType "3" makes the second request, which returns certificate data for
                // this practice.
                if (gameType == "3") {
                    presenter.vobularyReport2(userPracticeKey) {
                        // A null or empty certificatePath shows the no-result panel and resets the
                        // notice text.
                        if (it.certificatePath.isNullOrEmpty()) {
                            findViewById<ConstraintLayout>(R.id.cl_no_result22).visibility = View.GONE
                            findViewById<ConstraintLayout>(R.id.cl_no_result).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tv_notice).text = "温馨提示：\n是否入围获奖名单 ，请关注晨光学堂社群通知。"
                        } else {
                            findViewById<ConstraintLayout>(R.id.cl_no_result).visibility = View.GONE
                            findViewById<ConstraintLayout>(R.id.cl_no_result22).visibility = View.VISIBLE
                            // The placeholder and error colour keep the image area filled while
                            // loading or after a failed load.
                            val options = RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .placeholder(R.color.color_29000000)
                                    .error(R.color.color_29000000)
                            Glide.with(this).load(it.certificatePath).apply(options).into(findViewById<ImageView>(R.id.ivhj22))
                            img_url=it.certificateUrl
                            // The listener is set each time this callback runs, replacing any
                            // earlier one on the same view.
                            findViewById<TextView>(R.id.tv_notice23).setOnClickListener {
                                // A null URL shows a toast instead of launching anything.
                                if(img_url!=null){
                                    var intent = Intent()
                                    // This is the ACTION_VIEW action. Checking resolveActivity
                                    // first keeps startActivity from failing when no app can open
                                    // the link.
                                    intent.action = "android.intent.action.VIEW"
                                    val content_url = Uri.parse(img_url!!)
                                    intent.data = content_url
                                    if (intent.resolveActivity(packageManager) != null) {
                                        intent?.resolveActivity(getPackageManager())
                                        // Wrapping the intent in a chooser lets the user pick
                                        // which app opens the certificate URL.
                                        startActivity(Intent.createChooser(intent, "请选择浏览器"))
                                    } else {
                                        ToastUtils.showLong("链接有误或无浏览器")
                                    }
                                }
                                else{
                                    ToastUtils.showLong("暂无证书")
                                }

                            }
                        }
                    }
                } else {
                    findViewById<ConstraintLayout>(R.id.cl_no_result22).visibility = View.GONE
                    findViewById<ConstraintLayout>(R.id.cl_no_result).visibility = View.VISIBLE
                }
            }
        }
        // Recommended books apply only to gameType "1" with a gameKey. In every other case the
        // section stays hidden without a request.
        if (gameType == "1") {
            if (gameKey.isNotEmpty()) {
                presenter.getRecommendSaledBook(gameKey) {
                    // An empty list hides the whole recommendation block instead of showing an
                    // empty list.
                    ctl_rec.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
                    bookAdapter.setNewData(it)
                }
            } else {
                ctl_rec.visibility = View.GONE
            }
        } else {
            ctl_rec.visibility = View.GONE
        }

    }

    override fun handleEvent() {
        super.handleEvent()
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
        }
        bookAdapter.setOnItemChildClickListener { adapter, view, position -> }
        // Items are cast to Book. The detail page opens through an implicit action built from the
        // app's package name, passing a URL that ends with the book's key.
        bookAdapter.setOnItemClickListener { adapter, view, position ->
            val book = adapter.data[position] as Book
            //图书详情
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity")
            intent.putExtra("url", "${WEB_BASE_URL}bookdetail/?id=${book.key}")
            startActivity(intent)
        }
    }

    /**
     * Because it is lazy, the adapter is created on first use in configView or handleEvent, even
     * though it is declared last.
     */
    private val bookAdapter: RecBookAdapter by lazy {
        RecBookAdapter()
    }
}
