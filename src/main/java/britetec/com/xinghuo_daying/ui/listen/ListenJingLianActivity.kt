/*
 * Runs one listening refine exercise. It loads the question set through the presenter and shows it
 * in a single ListenJingLianFragment inside a ViewPager, adding one AnswerQuestion to answerList
 * for each sub-question. It also asks for the next practice, which decides whether tv_practice is
 * shown and supplies the parameters that nextJingLian relaunches this screen with. Every back
 * navigation goes through checkAnswers, which submits answerList through the presenter, leaves
 * directly, or asks first.
 */
package britetec.com.xinghuo_daying.ui.listen

import android.os.Handler
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.example.libxhnet.oldapi.bean.AnswerQuestion
import com.example.libxhnet.oldapi.bean.AnswerSubmit
import com.example.libxhnet.oldapi.bean.EBookParam
import com.example.libxhnet.oldapi.bean.ExerciseFrameItem
import com.example.libxhnet.oldapi.bean.ListeningListBean
import com.example.libxhnet.oldapi.bean.QuestionInfo
import com.google.gson.GsonBuilder
import kotlinx.android.synthetic.main.activity_listen_jinglian.*
import org.jetbrains.anko.startActivity
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.LifeActivity
import britetec.com.xinghuo_daying.ui.dialog.DDialog
import britetec.com.xinghuo_daying.ui.exercise.adapter.ExercisePagerAdapter
import britetec.com.xinghuo_daying.ui.exercise.detail.ExerciseDetailPresenter
import britetec.com.xinghuo_daying.ui.listen.fragment.ListenJingLianFragment

class ListenJingLianActivity : LifeActivity<ExerciseDetailPresenter>() {

    private val extraTitle by lazy { this.intent.getStringExtra("title") ?: "" }
    /**
     * Nullable, so every read below falls back to an empty string when the extra is missing.
     */
    val bookParam: EBookParam? by lazy { this.intent.getSerializableExtra(EBOOK_PARAM) as? EBookParam }
    /**
     * Required extra: every relaunch in nextJingLian passes the next practice bean under the same
     * "data" key.
     */
    val data: ListeningListBean by lazy { this.intent.getSerializableExtra("data") as ListeningListBean }
    private val fragmentList: MutableList<Fragment> by lazy { arrayListOf<Fragment>() }
    val answerList: MutableList<AnswerQuestion> by lazy { arrayListOf<AnswerQuestion>() }
    /**
     * Index of the selected page, kept so the page being left can be paused and submit can fetch
     * the current fragment.
     */
    private var currentIndex = 0
    private var dDialog: DDialog? = null
    /**
     * Holds an empty bean until getNextPractice answers, and nextJingLian uses whatever it holds
     * at click time.
     */
    private var nextData: ListeningListBean = ListeningListBean()

    companion object {
        val EBOOK_PARAM = "EBookParam"
    }

    override fun getPresenter(): ExerciseDetailPresenter {
        return ExerciseDetailPresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_listen_jinglian
    }

    override fun configView() {
        super.configView()
        tv_title.text = "听力精练"
        tv_label_1.text = data.title
        tv_label_2.text = data.subtitle
    }

    override fun initData() {
        super.initData()
        fragmentList.clear()
        // The same "11" literal is sent again as submit.source.
        presenter.getRefineListeningQuestion(bookParam?.resourceKey ?: "",
                bookParam?.userpractisekey ?: "",
                bookParam?.matpKey ?: "",
                "11") {
            val frameItem = ExerciseFrameItem()
            val gson = GsonBuilder()
                    .disableHtmlEscaping()
                    .create()
            frameItem.questionInfo = it
            // Only this one fragment is ever added, and it holds the whole question set. Its
            // qIndex of 0 is the base that submit adds getAnswerIndex to when indexing answerList.
            val listenJinglianFragment = ListenJingLianFragment.newInstance("2", frameItem)
            listenJinglianFragment.setQIndex(0)
            fragmentList.add(listenJinglianFragment)
            vp_exercise.offscreenPageLimit = 10
            vp_exercise.adapter = ExercisePagerAdapter(supportFragmentManager, fragmentList)

            (it.item as? ArrayList<Any>)?.forEachIndexed { index, any ->
                val tt = gson.fromJson<QuestionInfo>(gson.toJson(any), QuestionInfo::class.java)
                // Each raw item is serialised back to JSON and parsed as a QuestionInfo, so
                // answerList keeps item order and entry i belongs to sub-question i. A null sort
                // or questionType becomes an empty string.
                answerList.add(
                        AnswerQuestion().apply {
                            sort = tt.sort ?: ""
                            type = tt.questionType ?: ""
                            questionKey = tt.questionKey
                        }
                )
                // Resumes at the recorded last question. If lastQuestionKey matches the third
                // item, the fragment scrolls to index 2 after the delay.
                if (it.lastQuestionKey == tt.questionKey) {
                    Handler().postDelayed({
                        listenJinglianFragment.scrollPos(index)
                    }, 1000)
                }
            }
        }
        presenter.getNextPractice(data.key) {
            nextData = it
            // A type of "1" hides the next-practice button. Any other value shows it.
            if (it.type == "1") {
                tv_practice.visibility = View.GONE
            } else {
                tv_practice.visibility = View.VISIBLE
            }
        }
    }

    override fun handleEvent() {
        super.handleEvent()
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        vp_exercise.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // The pause runs before currentIndex changes, so it reaches the page being left.
                // Swapping the two lines would pause the newly selected page instead.
                setMusicPause(currentIndex)
                currentIndex = position
            }
        })

        tv_practice.setOnClickListener {
            nextJingLian()
        }
    }

    fun setMusicPause(index: Int) {
        // The index must be inside fragmentList. With a single fragment, that means 0.
        val fragment = fragmentList[index]
        if (fragment is ListenJingLianFragment) {
            (fragment as ListenJingLianFragment).pauseMusic()
        }
    }

    /**
     * 下个题目
     */
    fun nextJingLian() {
        // A state of "0" launches right away. Any other state first shows a dialog with the last
        // practice date. "重新答题" sends an empty userpractisekey, while "继续答题" keeps the stored one.
        // Each path finishes this activity after starting the new one.
        val mNextData = nextData
        val eBookParam = EBookParam()
        eBookParam.setResourceKey(mNextData.paperKey)
        eBookParam.setMatpKey(mNextData.questionKey)
        eBookParam.setUserpractisekey(mNextData.lUserPracticeKey)
        eBookParam.setCatalogName("")
        if (mNextData.lPracticeState == "0") {
            startActivity<ListenJingLianActivity>(EBOOK_PARAM to eBookParam,
                    "data" to mNextData)
            finish()
        } else {
            dDialog = DDialog(this)
                    .setMessage("上次答题时间<br><font color='#15d25f'><b>${mNextData.lLastPracticeDate}</b></font>")
                    .setNegativeButton("重新答题") {
                        dDialog?.dismiss()
                        eBookParam.setUserpractisekey("")
                        startActivity<ListenJingLianActivity>(EBOOK_PARAM to eBookParam,
                                "data" to mNextData)
                        finish()
                    }
                    .setPositiveButton("继续答题") {
                        dDialog?.dismiss()
                        startActivity<ListenJingLianActivity>(EBOOK_PARAM to eBookParam,
                                "data" to mNextData)
                        finish()
                    }
            dDialog?.show()
        }
    }

    /**
     * Back never leaves directly: checkAnswers decides between submitting, leaving and asking.
     */
    override fun onBackPressed() {
        checkAnswers(
                answerList,
                {
                    submit()
                },
                {
                    super.onBackPressed()
                }
        )
    }

    /**
     * All answered (including an empty list) runs success, which submits, or just leaves when
     * nothing has loaded. None answered runs failure, which leaves without submitting. A partial
     * set asks first: confirming submits, cancelling stays on the page.
     */
    private fun checkAnswers(list: MutableList<AnswerQuestion>, success: () -> Unit, failure: () -> Unit) {
        var answered = true
        var notAnswerCount = 0
        list.forEach {
            // Only an explicit false counts as unanswered. A null haveDone is treated as answered.
            if (it.haveDone == false) {
                answered = false
                notAnswerCount++
            }
        }
        if (answered) {
            success.invoke()
        } else if (notAnswerCount == list.size) {
            failure.invoke()
        } else {
            // Reached only for a partial set. Confirming runs success, which is submit, and
            // cancelling just closes the dialog.
            dDialog = DDialog(this)
                    .setMessage("你正在进行精练，是否确定退出？")
                    .setNegativeButton("确定") {
                        dDialog?.dismiss()
                        success.invoke()
                    }.setPositiveButton("取消") {
                        dDialog?.dismiss()
                    }
            dDialog?.show()
        }
    }

    fun submit() {
        if (fragmentList.isEmpty() || answerList.isEmpty()) {
            super.onBackPressed()
            return
        }
        // If the current page is not a ListenJingLianFragment, nothing is submitted and the
        // activity stays open.
        val fragment = fragmentList.get(currentIndex)
        if (fragment is ListenJingLianFragment) {
            val submit = AnswerSubmit()
            // The cast holds because answerList is created with arrayListOf.
            submit.answerlist = answerList as ArrayList<AnswerQuestion>
            submit.time = "0"
            submit.catalogkey = bookParam?.catalogKey ?: ""
            submit.source = "11"
            submit.practicekey = bookParam?.bookKey ?: ""
            submit.paperkey = bookParam?.matpKey ?: ""
            submit.setSubmitType("1")
            // The last question is answerList[qIndex + answerIndex]. For example, qIndex 0 and
            // answerIndex 3 give the key of the fourth sub-question, so the sum must stay inside
            // answerList.
            submit.setLastQuestionKey(answerList.get(fragment.getQIndex() + fragment.getAnswerIndex()).getQuestionKey());
            submit.setUserPractiseKey(bookParam?.userpractisekey ?: "")
            // The screen closes only once the presenter calls back after submitting.
            presenter.submitType(submit) {
                super.onBackPressed()
            }
        }
    }
}
