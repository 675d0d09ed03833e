/*
 * Loads one paper's frame for a past attempt through ExerciseDetailPresenter and turns it into
 * ViewPager pages. Each group gets a title page, followed by one choice page for each question of
 * type "1" or "2". initData fetches the frame, initExerciseData fills fragmentList and sets the
 * adapter, and setTLTileView keeps the top bar in step with the page shown. setTLTileView reads
 * fragmentList by the pager's position, so the list must be complete before the adapter is set.
 */
package britetec.com.xinghuo_daying2.ui.exercise.parsing

import android.view.View
import android.widget.Toast
import com.example.libxhnet.oldapi.bean.ExerciseFrameItem
import com.pelvivel.appcommon.base.BaseV4Fragment
import com.pelvivel.appcommon.base.LifeActivity
import kotlinx.android.synthetic.main.activity_exercise_detail.*
import org.jetbrains.anko.support.v4.onPageChangeListener
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.exercise.adapter.ExercisePagerV4Adapter
import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailPresenter
import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailTitleFragment
import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseSingleChoiceFragment

/**
 * 作用：试卷解析页：按作答记录（p_key）取试卷框架，逐页显示题目、正确答案与解析；select_sort 为进入时定位的题号。
 */
class ExerciseParsingActivity : LifeActivity<ExerciseDetailPresenter>() {

    /**
     * Intent extra names. Each lazy field below falls back to an empty string when its extra is
     * absent.
     */
    companion object {
        const val KEY = "key"
        const val NAME = "name"
        const val P_KEY = "p_key"
        const val SELECT_SORT = "select_sort"
        const val EVAL_KEY = "evalkey"
    }

    val practisekey by lazy { intent.getStringExtra(KEY) ?: "" }
    val paperName by lazy { intent.getStringExtra(NAME) ?: "" }
    private val userPractiseKey by lazy { intent.getStringExtra(P_KEY) ?: "" }
    private val selectSort by lazy { intent.getStringExtra(SELECT_SORT) ?: "" }
    private val evalKey by lazy { intent.getStringExtra(EVAL_KEY) ?: "" }
    var fragmentList = arrayListOf<BaseV4Fragment>()
    /**
     * Counts the question pages built, not the page being shown; it becomes the "/N" total.
     */
    private var current = 0
    private var remarks = ""

    override fun getPresenter(): ExerciseDetailPresenter = ExerciseDetailPresenter(this)

    override fun getLayoutResId(): Int = R.layout.activity_exercise_detail

    override fun configView() {
        super.configView()
        tv_paper_name.text = paperName
        ic_answers.visibility = View.GONE
    }

    override fun handleEvent() {
        super.handleEvent()
        ic_back.setOnClickListener { onBackPressed() }
        view_pager.onPageChangeListener {
            onPageSelected { setTLTileView(it) }
        }
    }

    override fun initData() {
        super.initData()
        // ishistory "1"：带上该次作答的答案
        presenter.getExerciseParsingFrame1("", "", practisekey, userPractiseKey, evalKey, "", "1") {
            remarks = it.remarks
            val questionlist = it.questionlist
            if (questionlist != null) {
                if (questionlist.isNotEmpty()) {
                    initExerciseData(questionlist)
                } else {
                    Toast.makeText(this, "数据异常~请您稍候再试~", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun initExerciseData(dataList: List<ExerciseFrameItem>) {
        var selectPage = 0
        dataList.forEachIndexed { index, value ->
            val item = ExerciseFrameItem(true, if (index == 0) paperName else "", value.groupName, value.paperExplain, remarks)
            item.isSubtitle = value.isSubtitle
            fragmentList.add(ExerciseDetailTitleFragment.newInstance(item))
            value.questionlist?.forEach { question ->
                when (question.questionType) {
                    "1", "2" -> {
                        fragmentList.add(ExerciseSingleChoiceFragment.newInstance(question, true))
                        current++
                        if (selectSort.isNotEmpty() && selectSort == question.questionSort) selectPage = fragmentList.size - 1
                    }
                }
            }
        }
        tv_total.text = "/$current"
        // Keeping every page alive off screen means no page is torn down while swiping.
        view_pager.offscreenPageLimit = fragmentList.size
        view_pager.adapter = ExercisePagerV4Adapter(supportFragmentManager, fragmentList)
        // onPageSelected does not fire for the first page, so the bar is set by hand. Page 0 is
        // always a title page, so a selectPage of 0 means no question matched.
        setTLTileView(0)
        if (selectPage > 0) view_pager.currentItem = selectPage
    }

    private fun setTLTileView(pos: Int) {
        // Title pages hide the question bar, and choice pages show it with their own sort number.
        // Any other page leaves the bar as it was.
        when (val fragment = fragmentList[pos]) {
            is ExerciseDetailTitleFragment -> rl_title.visibility = View.GONE
            is ExerciseSingleChoiceFragment -> {
                rl_title.visibility = View.VISIBLE
                tv_index.text = fragment.getQSort()
            }
        }
    }

    /** 翻译题组内翻页时的题号 */
    fun setQSort(sort: Int) {
        tv_index.text = "$sort"
    }
}
