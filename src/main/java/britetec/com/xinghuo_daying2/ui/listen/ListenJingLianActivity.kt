/*
 * Shows a listening refine exercise. It loads one question group into a single ViewPager page and
 * records the group's sub-questions in answerList, then saves progress when the user backs out.
 * initData asks the presenter for the question group, builds the fragment and fills answerList,
 * and separately fetches the next practice into nextData to show or hide the next button. That
 * button reopens this activity with new intent extras and finishes this one. On back press, the
 * haveDone flags in answerList (not set in this activity) decide whether to submit, confirm first,
 * or just leave.
 */
package britetec.com.xinghuo_daying2.ui.listen

import android.os.Handler
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.example.libxhnet.oldapi.bean.AnswerQuestion
import com.example.libxhnet.oldapi.bean.AnswerSubmit
import com.example.libxhnet.oldapi.bean.EBookParam
import com.example.libxhnet.oldapi.bean.ExerciseFrameItem
import com.example.libxhnet.oldapi.bean.ListeningListBean
import com.example.libxhnet.oldapi.bean.QuestionInfo
import com.pelvivel.appcommon.base.LifeActivity
import com.pelvivel.appcommon.utils.NetCodeUtils
import com.pelvivel.appcommon.widgets.DDialog
import com.google.gson.GsonBuilder

import org.jetbrains.anko.startActivity

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.exercise.adapter.ExercisePagerAdapter
import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailPresenter
import britetec.com.xinghuo_daying.ui.listen.fragment.ListenJingLianFragment

/**
 * 练习视图
 */
class ListenJingLianActivity : LifeActivity<ExerciseDetailPresenter>() {

    private val title: String by lazy { intent.getStringExtra("title") ?: "" }
    val bookParam: EBookParam? by lazy { intent.getSerializableExtra(EBOOK_PARAM) as? EBookParam }
    /**
     * Cast without a null check, so starting this activity without a "data" extra throws when
     * configView first reads it.
     */
    val data: ListeningListBean by lazy { intent.getSerializableExtra("data") as ListeningListBean }

    companion object {
        /**
         * Intent key used both when reading bookParam and when nextJingLian relaunches this
         * activity.
         */
        val EBOOK_PARAM = "EBookParam"
    }

    private val fragmentList: MutableList<Fragment> by lazy { mutableListOf<Fragment>() }
    /**
     * One entry per sub-question, in the order of the loaded item list; submit indexes it by the
     * fragment's qIndex plus answerIndex.
     */
    val answerList: MutableList<AnswerQuestion> by lazy { mutableListOf<AnswerQuestion>() }
    /**
     * 当前选择试题下标
     */
    private var currentIndex = 0
    private var dDialog: DDialog? = null
    /**
     * Stays an empty bean until getNextPractice returns, and nextJingLian uses whatever is stored
     * at click time.
     */
    private var nextData = ListeningListBean()

    override fun getPresenter(): ExerciseDetailPresenter = ExerciseDetailPresenter(this)

    override fun getLayoutResId(): Int = R.layout.activity_listen_jinglian

    override fun configView() {
        super.configView()
        findViewById<TextView>(R.id.tv_title).text = "听力精练"

        findViewById<TextView>(R.id.tv_label_1).text = data.title
        findViewById<TextView>(R.id.tv_label_2).text = data.subtitle

    }

    override fun initData() {
        super.initData()
        // Cleared so a repeated initData does not stack fragments before the new one is added.
        fragmentList.clear()
        // Missing bookParam values become empty strings; "11" matches the source sent in submit.
        getPresenter().getRefineListeningQuestion(bookParam?.resourceKey ?: "", bookParam?.userpractisekey ?: "", bookParam?.matpKey ?: "", "11",
                {
                    val fragment = ListenJingLianFragment.newInstance("2", ExerciseFrameItem().also { frameItem ->
                        frameItem.questionInfo = it
                    })
                    // qIndex 0 means answerIndex alone selects the answerList entry in submit.
                    fragment.qIndex = 0
                    fragmentList.add(fragment)
                    findViewById<ViewPager>(R.id.vp_exercise).offscreenPageLimit = 10
                    findViewById<ViewPager>(R.id.vp_exercise).adapter = ExercisePagerAdapter(supportFragmentManager, fragmentList)
                    (it.item as? ArrayList<Any>)?.forEachIndexed { index, any ->
                        val gson = GsonBuilder().disableHtmlEscaping().create()
                        // Round-trips each untyped item through JSON to turn it into a
                        // QuestionInfo; disableHtmlEscaping keeps characters such as < and >
                        // unescaped in strings.
                        val jsonData = gson.toJson(any)
                        val questionInfo = gson.fromJson(jsonData, QuestionInfo::class.java)
                        val bean = AnswerQuestion()
                        bean.sort = questionInfo.sort ?: ""
                        bean.type = questionInfo.questionType ?: ""
                        bean.questionKey = questionInfo.questionKey
                        answerList.add(bean)
                        // When resuming, the sub-question matching lastQuestionKey is scrolled to
                        // one second later on the main looper.
                        if (it.lastQuestionKey == questionInfo.questionKey) {
                            Handler().postDelayed({
                                fragment.scrollPos(index)
                            }, 1000)
                        }
                    }

                }, {
            NetCodeUtils.codeDialog(it, this, true)
        })

        // No next-practice lookup is made for a blank key, so nextData stays empty and the next
        // button keeps its layout visibility.
        if (data.key.isBlank()) return
        getPresenter().getNextPractice(data.key, {
            nextData = it
            // Type "1" hides the next button; any other type shows it.
            if (it.type == "1") {
                findViewById<TextView>(R.id.tv_practice).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.tv_practice).visibility = View.VISIBLE
            }
        })
    }

    override fun handleEvent() {
        super.handleEvent()
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
        }
        findViewById<ViewPager>(R.id.vp_exercise).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(p0: Int) {
            }

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
            }

            override fun onPageSelected(pos: Int) {
                // Pauses the page being left before currentIndex moves to the new position.
                setMusicPause(currentIndex)
                currentIndex = pos
            }
        })
        findViewById<TextView>(R.id.tv_practice).setOnClickListener {
            nextJingLian()
        }
    }

    fun setMusicPause(pos: Int) {
        val fragment = fragmentList[pos]
        if (fragment is ListenJingLianFragment) {
            fragment.pauseMusic()
        }
    }

    fun nextJingLian() {
        // Shadows the data field so the new extras come from nextData.
        val data = nextData
        val bookParam = EBookParam().apply {
            resourceKey = data.paperKey
            matpKey = data.questionKey
            userpractisekey = data.lUserPracticeKey
            catalogName = ""
            // Course keys carry over from the current parameters, since nextData does not supply
            // them.
            netCourseKey = this@ListenJingLianActivity.bookParam?.netCourseKey ?: ""
            netCourseVideoKey = this@ListenJingLianActivity.bookParam?.netCourseVideoKey ?: ""
        }
        // State "0" opens the next practice directly; otherwise a dialog shows the last practice
        // date and offers restart or continue.
        if (data.lPracticeState == "0") {
            startActivity<ListenJingLianActivity>(ListenJingLianActivity.EBOOK_PARAM to bookParam, "data" to data)
            finish()
        } else {
            val dialog2 = DDialog(this)
                    .setMessage("上次答题时间<br><font color='#15d25f'><b>${data.lLastPracticeDate}</b></font>")
                    .setNegativeButton("重新答题") {
                        dDialog?.dismiss()
                        // Restart clears userpractisekey, so the next load receives an empty key;
                        // continue keeps it.
                        bookParam.userpractisekey = ""
                        startActivity<ListenJingLianActivity>(ListenJingLianActivity.EBOOK_PARAM to bookParam, "data" to data)
                        finish()
                    }
                    .setPositiveButton("继续答题") {
                        dDialog?.dismiss()
                        startActivity<ListenJingLianActivity>(ListenJingLianActivity.EBOOK_PARAM to bookParam, "data" to data)
                        finish()
                    }
            dDialog = dialog2
            dialog2?.show()
        }
    }

    override fun onBackPressed() {
        // Complete answers submit before leaving; with none answered the activity just closes.
        checkAnswers(answerList, {
            submit()
        }) {
            super.onBackPressed()
        }
    }

    /**
     * Worked example: 3 questions with 1 done gives unfinishNum 2, which is not 3, so the confirm
     * dialog shows. An empty list leaves allDone true, so nextAction runs.
     */
    private fun checkAnswers(questions: List<AnswerQuestion>, nextAction: () -> Unit, nothingAction: () -> Unit) {
        var unfinishNum = 0
        var allDone = true
        for (question in questions) {
            if (!question.haveDone) {
                unfinishNum++
                allDone = false
            }
        }
        if (allDone) {
            nextAction()
        } else if (unfinishNum == questions.size) {
            //大题都未完成
            nothingAction()
        } else {
            // Confirm runs nextAction (submit); cancel only closes the dialog and stays on the
            // page.
            val dialog = DDialog(this)
                    .setMessage("你正在进行精练，是否确定退出？")
                    .setNegativeButton("确定") {
                        dDialog?.dismiss()
                        nextAction()
                    }
                    .setPositiveButton("取消") {
                        dDialog?.dismiss()
                    }
            dDialog = dialog
            dialog?.show()
        }
    }

    fun submit() {
        // With no fragment loaded yet (size 0, currentIndex 0), the activity closes without
        // submitting.
        if (fragmentList.size <= currentIndex) {
            super.onBackPressed()
        } else {
            val fragment = fragmentList[currentIndex]
            // A page that is not a ListenJingLianFragment makes back press do nothing.
            if (fragment !is ListenJingLianFragment) return
            val answerSubmit = AnswerSubmit()
            answerSubmit.answerlist = answerList as ArrayList<AnswerQuestion>
            answerSubmit.time = "0"
            answerSubmit.catalogkey = bookParam?.catalogKey ?: ""
            answerSubmit.source = "11"
            answerSubmit.practicekey = bookParam?.bookKey ?: ""
            answerSubmit.paperkey = bookParam?.matpKey ?: ""
            answerSubmit.submitType = "1"
            // Example: qIndex 0 and answerIndex 2 take the questionKey of answerList[2].
            answerSubmit.lastQuestionKey = answerList[fragment.qIndex + fragment.answerIndex].questionKey
            answerSubmit.userPractiseKey = bookParam?.userpractisekey ?: ""

            answerSubmit.netCourseKey = bookParam?.netCourseKey ?: ""
            answerSubmit.netCourseVideoKey = bookParam?.netCourseVideoKey ?: ""
            // The activity closes only from the presenter's success callback, after the submit
            // returns.
            getPresenter().submitType(answerSubmit) {
                super.onBackPressed()
            }
        }
    }

}
