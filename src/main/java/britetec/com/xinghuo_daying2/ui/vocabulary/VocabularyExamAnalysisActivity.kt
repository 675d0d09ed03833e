/*
 * Shows answer analyses for one practice attempt, one page per question, in a ViewPager2. initData
 * asks the presenter for the parsing frame using the paper and practice keys from the intent. It
 * flattens the nested question groups into one fragment list, using a spelling-analysis fragment
 * for examType "6" and an exercise-analysis fragment for every other type. It then hands the list
 * to the pager adapter and jumps to the question that matches bookParam's questionKey. The
 * page-change callback pauses audio on the page being left, starts audio on exercise pages, and
 * updates the progress bar and the counter.
 */
package britetec.com.xinghuo_daying2.ui.vocabulary

import android.os.Handler
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.example.libxhbase.LifeActivityStateAdapter
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailPresenter

class VocabularyExamAnalysisActivity : VocabularyLifeActivity<ExerciseDetailPresenter>() {
    /**
     * Intent extra names under which callers pass the paper key and the practice key.
     */
    companion object {
        val PAPER_KEY = "paperKey"
        val USER_PRACTICE_KEY = "userPracticeKey"
    }

    private val title: String by lazy { intent.getStringExtra("title") ?: "" }
    private val fragmentList: MutableList<Fragment> by lazy { mutableListOf<Fragment>() }
    private val pagerAdapter: LifeActivityStateAdapter by lazy { LifeActivityStateAdapter(this) }
    private val paperKey: String by lazy { intent.getStringExtra(PAPER_KEY) ?: "" }
    private val userPracticeKey: String by lazy { intent.getStringExtra(USER_PRACTICE_KEY) ?: "" }

    /**
     * currentIndex is the last selected page, so its audio can be paused when the user leaves it.
     * currentPos is the flat position of the question to open first.
     */
    private var currentIndex = 0
    private var currentPos = 0
    override fun getLayoutResId(): Int = R.layout.activity_vocabulary_exam_analysis
    override fun getPresenter(): ExerciseDetailPresenter = ExerciseDetailPresenter(this)

    override fun configView() {
        super.configView()
        findViewById<TextView>(R.id.tv_title).setText("解析")
        findViewById<ImageView>(R.id.img_card).visibility = View.GONE
        // Keeps pages up to 100 positions from the current one alive, so their fragments keep
        // their state while the user swipes.
        findViewById<ViewPager2>(R.id.vp_exercise).offscreenPageLimit = 100
        findViewById<ViewPager2>(R.id.vp_exercise).adapter = pagerAdapter
    }

    override fun initData() {
        super.initData()
        // Cleared first so that running initData again does not add duplicate pages.
        fragmentList.clear()
        // Nothing loads while bookParam is null.
        bookParam?.let {
            // pos counts only entries that have questionInfo, so it matches each fragment's
            // adapter position. For groups [[a, b], [c]], the positions are 0, 1 and 2.
            var pos = 0
            presenter.getExerciseParsingFrame(
                paperKey,
                userPracticeKey
            ) {
                it.questionlist?.forEach {
                    it.questionlist?.forEach {
                        it.questionInfo?.apply {
                            if (examType == "6") {
                                val newInstance = VocabularyWordSpellAnalysisFragment.newInstance(this)
                                fragmentList.add(newInstance)
                            } else {
                                val newInstance = VocabularyExerciseAnalysisFragment.newInstance(this)
                                fragmentList.add(newInstance)
                            }
                            // The jump is posted with a 1000 ms delay, so it runs after
                            // setFragmentList below has filled the adapter. If several questions
                            // match, each post reads currentPos when it runs, and all of them go
                            // to the last match.
                            if (this@VocabularyExamAnalysisActivity.bookParam?.questionKey?.isNotEmpty() == true && questionKey == this@VocabularyExamAnalysisActivity.bookParam?.questionKey) {
                                currentPos = pos
                                Handler().postDelayed({
                                    findViewById<ViewPager2>(R.id.vp_exercise).setCurrentItem(currentPos)
                                }, 1000)
                            }
                            pos++
                        }
                    }
                }
                pagerAdapter.setFragmentList(fragmentList)
                // The bar's maximum is the number of questions, and progress is set to position +
                // 1. With 10 questions, the first page shows 1 of 10 and the last page fills the
                // bar.
                findViewById<ProgressBar>(R.id.pb_class).max = fragmentList.size
            }
        }
    }

    override fun handleEvent() {
        super.handleEvent()
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
        }

        findViewById<ViewPager2>(R.id.vp_exercise).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                when {
                    // Page types other than these two fragments leave the index, progress and
                    // counter unchanged.
                    fragmentList[position] is VocabularyExerciseAnalysisFragment -> {
                        if (fragmentList[currentIndex] is VocabularyExerciseAnalysisFragment) {
                            (fragmentList[currentIndex] as VocabularyExerciseAnalysisFragment).audioPause()
                        }
                        currentIndex = position
                        findViewById<ProgressBar>(R.id.pb_class).progress = position + 1
                        // The counter shows the one-based page number in blue, followed by the
                        // total, for example "3/10".
                        findViewById<TextView>(R.id.tv_num).text =
                            Html.fromHtml("<font color='#008aff'>${position + 1}</font>/${fragmentList.size}")

                        if (fragmentList[position] is VocabularyExerciseAnalysisFragment) {
                            (fragmentList[position] as VocabularyExerciseAnalysisFragment).audioStart()
                        }
                    }
                    // Spelling pages only pause the previous page's audio; they do not start any
                    // audio of their own.
                    fragmentList[position] is VocabularyWordSpellAnalysisFragment -> {
                        if (fragmentList[currentIndex] is VocabularyExerciseAnalysisFragment) {
                            (fragmentList[currentIndex] as VocabularyExerciseAnalysisFragment).audioPause()
                        }
                        currentIndex = position
                        findViewById<ProgressBar>(R.id.pb_class).progress = position + 1
                        findViewById<TextView>(R.id.tv_num).text =
                            Html.fromHtml("<font color='#008aff'>${position + 1}</font>/${fragmentList.size}")
                    }
                }
            }
        })
    }


}
