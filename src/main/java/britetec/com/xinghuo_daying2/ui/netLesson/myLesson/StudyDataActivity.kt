/*
 * Fills the study summary of one course from two presenter calls started in initData.
 * getLearnedDetail fills the header texts and the week list, and getLearnYmList fills the month
 * list. Both adapters are created lazily and attached to their lists in configView, and the
 * callbacks only hand them data through setData. The two requests are independent, so either part
 * of the screen may fill first.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvivel.appcommon.base.LifeActivity
import com.pelvivel.appcommon.jiekou.LessonsPresenter
import org.jetbrains.anko.startActivity
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.netLesson.myLesson.adapter.WeekStudy2Adapter

/**
 * The study data of a bought course (extra "courseKey"): the totals, this week's study against
 * the class average, and the months with a report, each opening MonthDataActivity.
 */
class StudyDataActivity : LifeActivity<LessonsPresenter>() {

    /**
     * A missing extra becomes an empty key, which is still sent to both presenter calls.
     */
    private val courseKey by lazy { intent.getStringExtra("courseKey") ?: "" }

    /**
     * Week rows get a click handler that does nothing, so tapping them has no effect.
     */
    private val weekAdapter by lazy { WeekStudy2Adapter { _, _ -> } }

    private val monthAdapter by lazy {
        MonthAdapter {
            // The tapped month item is passed whole as DATA, and its name is passed as the title.
            startActivity<MonthDataActivity>(MonthDataActivity.DATA to it, "title" to it.name)
        }
    }

    override fun getPresenter() = LessonsPresenter(this)

    override fun getLayoutResId() = R.layout.activity_study_data

    override fun configView() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<RecyclerView>(R.id.rlv_week).layoutManager = LinearLayoutManager(this)
        // With nested scrolling off, scrolls on these lists are not passed on to a scrolling
        // parent.
        findViewById<RecyclerView>(R.id.rlv_week).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.rlv_week).adapter = weekAdapter
        findViewById<RecyclerView>(R.id.rlv_month).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rlv_month).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.rlv_month).adapter = monthAdapter
    }

    override fun initData() {
        presenter.getLearnedDetail(courseKey) {
            findViewById<TextView>(R.id.tv_mantra).text = it.mantra
            findViewById<TextView>(R.id.tv_total_duration).text = "累计学习时长 ${it.totalDuration}"
            // Counts show as learned over total, e.g. 3 of 12 videos gives "已听课 3/12".
            findViewById<TextView>(R.id.tv_total_listen).text = "已听课 ${it.totalLearnedNum}/${it.totalVideoNum}"
            findViewById<TextView>(R.id.tv_total_work).text = "已完成作业 ${it.totalWorkLearnedNum}/${it.totalWorkNum}"
            findViewById<TextView>(R.id.tv_week).text = "第${it.curWeek}周学习情况"
            // Each result replaces the week rows rather than adding to them.
            weekAdapter.setData(it.weekList)
        }
        presenter.getLearnYmList(courseKey) {
            monthAdapter.setData(it)
        }
    }
}
