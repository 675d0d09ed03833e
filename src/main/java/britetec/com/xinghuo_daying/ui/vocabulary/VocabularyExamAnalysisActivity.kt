/*
 * Shows the answer analysis of a vocabulary exam as a swipeable pager, one page per question.
 * initData asks the presenter for the analysis of this paper and user practice, flattens the
 * nested question lists into page fragments, and gives them to the pager adapter. The page-change
 * callback set up in handleEvent pauses audio on the page being left and starts it on exercise
 * pages. It also updates the progress bar and the "n/total" counter. If bookParam names a
 * question, the pager jumps to that question's page.
 */
package britetec.com.xinghuo_daying.ui.vocabulary

import android.os.Handler
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.EBookLifeActivity
import britetec.com.xinghuo_daying.base.LifeActivityStateAdapter
import britetec.com.xinghuo_daying.base.OnProgress
import britetec.com.xinghuo_daying.ui.exercise.detail.ExerciseDetailPresenter

/**
 * 词汇考试的解析页
 */
class VocabularyExamAnalysisActivity : EBookLifeActivity<ExerciseDetailPresenter>() {

    /**
     * Filled only in initData's callback. Its order is the pager's page order, and the page
     * callback indexes it by position.
     */
    private val fragmentList: MutableList<Fragment> by lazy { mutableListOf<Fragment>() }
    private val pagerAdapter: LifeActivityStateAdapter by lazy { LifeActivityStateAdapter(this) }
    /**
     * A missing extra becomes an empty string, which is still passed to the presenter together
     * with userPracticeKey.
     */
    private val paperKey: String by lazy {
        intent.getStringExtra(PAPER_KEY) ?: ""
    }

    private val userPracticeKey: String by lazy {
        intent.getStringExtra(USER_PRACTICE_KEY) ?: ""
    }//用户做题的key

    private val title: String by lazy {
        intent.getStringExtra("title") ?: ""
    }//试卷标题

    /**
     * Page of the question matching bookParam's questionKey; stays 0 when none matches.
     */
    private var currentPos = 0//当前跳转的位置

    companion object {
        val PAPER_KEY = "paperKey"
        val USER_PRACTICE_KEY = "userPracticeKey"//用户做题的key
    }




    override fun getLayoutResId(): Int {
        return R.layout.activity_vocabulary_exam_analysis
    }

    override fun getPresenter(): ExerciseDetailPresenter {
        return ExerciseDetailPresenter(this as OnProgress)
    }

    override fun configView() {
        super.configView()
        findViewById<TextView>(R.id.tv_title).text = "解析"
        findViewById<ImageView>(R.id.img_card).visibility = View.GONE
        // Keeps up to 100 pages on each side alive, so fragments and their audio stay in memory
        // while swiping.
        findViewById<ViewPager2>(R.id.vp_exercise).offscreenPageLimit = 100
        findViewById<ViewPager2>(R.id.vp_exercise).adapter = pagerAdapter

    }

    override fun initData() {
        super.initData()
        fragmentList.clear()
        // Without bookParam nothing is requested and the pager stays empty.
        if (bookParam != null) {
            // Counts only questions that have questionInfo, so it equals the position of the
            // fragment just added; questions without info shift no positions.
            var index = 0
            getPresenter().getExerciseParsingFrame(paperKey, userPracticeKey) {
                it.questionlist?.forEach { parentQuestion ->
                    parentQuestion.questionlist?.forEach {
                        it.questionInfo?.run {
                            // examType "6" gets the spelling analysis page; every other type gets
                            // the exercise analysis page.
                            when (this.examType) {
                                "6" -> {
                                    fragmentList.add(VocabularyWordSpellAnalysisFragment.newInstance(this))
                                }
                                else -> {
                                    fragmentList.add(VocabularyExerciseAnalysisFragment.newInstance(this))
                                }
                            }
                            // Only applies when bookParam has a non-empty questionKey. The jump is
                            // delayed 1000 ms, which is after the adapter below has received the
                            // list.
                            if (bookParam?.questionKey.isNullOrEmpty().not() && this.questionKey == bookParam?.questionKey) {
                                currentPos = index
                                Handler().postDelayed({
                                    findViewById<ViewPager2>(R.id.vp_exercise).setCurrentItem(currentPos)
                                }, 1000)
                            }

                            index++
                        }
                    }
                }
                // The whole list is handed over at once, after all questions are walked. The
                // progress maximum equals the page count, so 12 pages give progress values 1 to
                // 12.
                pagerAdapter.setFragmentList(fragmentList)
                findViewById<ProgressBar>(R.id.pb_class).max = fragmentList.size
            }
        }
    }

    /**
     * Last selected page; its audio is paused when another page is selected.
     */
    private var currentIndex: Int = 0//当前播放的位置
    override fun handleEvent() {
        super.handleEvent()
        findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
            // Reports the back click to Sensors analytics.
            SensorsDataAutoTrackHelper.trackViewOnClick(it)//神策数据
        }
        findViewById<ViewPager2>(R.id.vp_exercise).registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Both branches pause the previous exercise page's audio before moving
                // currentIndex. Only exercise pages start audio.
                if (fragmentList[position] is VocabularyExerciseAnalysisFragment) {
                    if (fragmentList[currentIndex] is VocabularyExerciseAnalysisFragment) {
                        (fragmentList[currentIndex] as VocabularyExerciseAnalysisFragment).audioPause()
                    }
                    currentIndex = position
                    // Position 0 shows progress 1 and a counter like "1/12", with the current
                    // number in blue.
                    findViewById<ProgressBar>(R.id.pb_class).progress = position + 1
                    findViewById<TextView>(R.id.tv_num).text =
                            Html.fromHtml("<font color='#008aff'>${position + 1}</font>" + "/" + this@VocabularyExamAnalysisActivity.fragmentList.size)

                    //播放当前音频
                    if (fragmentList[position] is VocabularyExerciseAnalysisFragment) {
                        (fragmentList[position] as VocabularyExerciseAnalysisFragment).audioStart()
                    }
                } else if (fragmentList[position] is VocabularyWordSpellAnalysisFragment) {
                    // Spelling pages stop the previous audio but start none of their own.
                    if (fragmentList[currentIndex] is VocabularyExerciseAnalysisFragment) {
                        (fragmentList[currentIndex] as VocabularyExerciseAnalysisFragment).audioPause()
                    }
                    currentIndex = position

                    findViewById<ProgressBar>(R.id.pb_class).progress = position + 1
                    findViewById<TextView>(R.id.tv_num).text =
                            Html.fromHtml("<font color='#008aff'>${position + 1}</font>" + "/" + this@VocabularyExamAnalysisActivity.fragmentList.size)

                }
            }
        })
    }
}
