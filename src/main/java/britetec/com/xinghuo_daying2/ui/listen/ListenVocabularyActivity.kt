/*
 * Shows a set of listening vocabulary questions one per page in a ViewPager, plays each page's
 * audio, and sends the answers back through the presenter. initData loads the questions. It stores
 * each one as JSON in MMKV under a key built from its question key, builds one fragment per
 * question, and then jumps to the question answered last. Page changes start that page's audio and
 * update currentPos, which submit reads. Finishing the last page submits with type "1". Confirming
 * the back dialog submits with type "0" and records the current question.
 */
package britetec.com.xinghuo_daying2.ui.listen

import android.os.Handler
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.example.libxhnet.oldapi.bean.AnswerItem
import com.example.libxhnet.oldapi.bean.AnswerQuestion
import com.example.libxhnet.oldapi.bean.AnswerSubmit
import com.example.libxhnet.oldapi.bean.EBookParam
import com.example.libxhnet.oldapi.bean.ListeningListBean
import com.example.libxhnet.oldapi.bean.QuestionInfo
import com.pelvivel.appcommon.base.LifeActivity
import com.pelvivel.appcommon.utils.NetCodeUtils
import com.pelvivel.appcommon.widgets.DDialog
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_listen_vocabulary.*
import org.jetbrains.anko.startActivity
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.exercise.adapter.ExercisePagerAdapter
import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailPresenter
import britetec.com.xinghuo_daying2.ui.listen.fragment.ListenVocabularyFragment
import britetec.com.xinghuo_daying.ui.listen.ListenVocabularyListActivity

/**
 *听力的单词训练
 */
class ListenVocabularyActivity : LifeActivity<ExerciseDetailPresenter>() {
    /**
     * Index of the page last selected, set in onPageSelected; submit uses it for lastQuestionKey
     * and scrollPos uses it to find the next page.
     */
    private var currentPos = 0

    /**
     * Holds the latest dialog so its button handlers can dismiss it; each back press or practice
     * click replaces it.
     */
    private var dDialog: DDialog? = null

    private val titleText: String by lazy {
        intent.getStringExtra("title") ?: ""
    }

    val bookParam: EBookParam? by lazy {
        // Safe cast, so a missing or mistyped extra gives null; every later use falls back to an
        // empty string.
        intent.getSerializableExtra(EBOOK_PARAM) as? EBookParam
    }

    val data: ListeningListBean by lazy {
        // Hard cast, so a missing "data" extra throws on first access.
        intent.getSerializableExtra("data") as ListeningListBean
    }

    /**
     * Kept in the same order as questionList, so a page index, a fragment index and a question
     * index all match.
     */
    private val fragmentList: MutableList<Fragment> by lazy { mutableListOf<Fragment>() }

    val questionList: MutableList<QuestionInfo> by lazy { mutableListOf<QuestionInfo>() }

    override fun getPresenter(): ExerciseDetailPresenter = ExerciseDetailPresenter(this)

    override fun getLayoutResId(): Int = R.layout.activity_listen_vocabulary

    override fun configView() {
        super.configView()
        // Keeps up to 100 pages on each side of the current one alive, so question sets of that
        // size never have pages destroyed while swiping.
        vp_word.offscreenPageLimit = 100
        tv_label_1.text = data.title
        tv_label_2.text = data.subtitle
    }

    override fun initData() {
        super.initData()
        fragmentList.clear()
        presenter.getRefineQuestion(bookParam?.wordKey ?: "", bookParam?.userpractisekey
                ?: "", success = {
            questionList.clear()
            questionList.addAll(it.qestionList)
            var currentItem = 0
            it.qestionList.forEachIndexed { index, info ->
                MmkvUtils.getInstance()
                        .set_common("ListenVocabularyFragment" + info.questionKey, Gson().toJson(info))
                // Each fragment gets only the question key; the full question was just stored in
                // MMKV under the same key.
                fragmentList.add(ListenVocabularyFragment.newInstance(info.questionKey))
                // If the key matches more than once, the last match wins; with no match the pager
                // starts at 0. For keys A, B, C and lastQuestionKey B, currentItem becomes 1.
                if (info.questionKey == it.lastQuestionKey) currentItem = index
            }
            vp_word.adapter = ExercisePagerAdapter(supportFragmentManager, fragmentList)
            val handler = Handler()
            handler.postDelayed({
                vp_word.currentItem = currentItem
                // Selecting page 0 when the pager is already on 0 raises no onPageSelected, so the
                // first page's audio is started here; currentPos is still 0 at this point. Any
                // other index starts its audio through onPageSelected.
                if (currentItem == 0 && fragmentList.isNotEmpty())
                    setMusicStart(currentPos)
            }, 500)
        }, failCall = {
            NetCodeUtils.codeDialog(it, this, true)
        })
    }

    override fun handleEvent() {
        super.handleEvent()
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        vp_word.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // Set by a drag and cleared once the pager settles. Reaching IDLE with it still set
            // means the drag ended with no settle phase, as when the user pulls past the end; on
            // the last page that submits.
            var flag: Boolean = false
            override fun onPageScrollStateChanged(state: Int) {
                when (state) {
                    ViewPager.SCROLL_STATE_DRAGGING -> {
                        flag = true
                    }
                    ViewPager.SCROLL_STATE_SETTLING -> flag = false
                    ViewPager.SCROLL_STATE_IDLE -> {
                        if (flag) {
                            if (currentPos == fragmentList.size - 1) {
                                submit("1")
                            }
                        }

                    }
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                setMusicStart(position)
                currentPos = position
            }
        })

        tv_practice.setOnClickListener {
            // Builds the parameters for the practice screen from this list item and the incoming
            // bookParam; catalogName is left empty.
            val ebookParam = EBookParam()
            ebookParam.resourceKey = data.paperKey
            ebookParam.matpKey = data.questionKey
            ebookParam.userpractisekey = data.lUserPracticeKey
            ebookParam.catalogName = ""
            ebookParam.netCourseKey = bookParam?.netCourseKey ?: ""
            ebookParam.netCourseVideoKey = bookParam?.netCourseVideoKey ?: ""
            // "0" opens practice directly. Any other state first asks whether to restart, which
            // clears the userpractisekey passed on, or to continue.
            if (data.lPracticeState == "0") {
                startActivity<ListenJingLianActivity>(ListenJingLianActivity.EBOOK_PARAM to ebookParam, "data" to data)
                // Calls the base back handling directly, so this screen closes without the exit
                // dialog and without submitting.
                super.onBackPressed()
            } else {
                dDialog = DDialog(this)
                        .setMessage("上次答题时间<br><font color='#15d25f'><b>${data.lLastPracticeDate}</b></font>")
                        .setNegativeButton("重新答题") {
                            dDialog?.dismiss()
                            ebookParam.userpractisekey = ""
                            startActivity<ListenJingLianActivity>(ListenJingLianActivity.EBOOK_PARAM to ebookParam, "data" to data)
                            super.onBackPressed()
                        }
                        .setPositiveButton("继续答题") {
                            dDialog?.dismiss()
                            startActivity<ListenJingLianActivity>(ListenJingLianActivity.EBOOK_PARAM to ebookParam, "data" to data)
                            super.onBackPressed()
                        }
                dDialog?.show()
            }

        }
    }


    /**
     * 停止播放音乐
     */
    fun setMusicPause(pos: Int) {
        // pos must be a valid index into fragmentList, or this throws.
        val fragment = fragmentList[pos]
        if (fragment is ListenVocabularyFragment)
            fragment.pauseMusic()
    }

    /**
     * 开始播放音乐
     */
    fun setMusicStart(pos: Int) {
        val fragment = fragmentList[pos]
        if (fragment is ListenVocabularyFragment) {
            fragment.startMusic()
            // Passes a 1-based position and the total; page index 2 of 5 shows as 3 and 5.
            fragment.setIndex(pos + 1, fragmentList.size)
        }

    }

    /**
     * Moves to the next page. On the last page it pins currentPos to the end and submits as
     * finished instead.
     */
    fun scrollPos() {
        if (currentPos + 1 < fragmentList.size)
            vp_word.currentItem = currentPos + 1
        else {
            currentPos = fragmentList.size - 1
            submit("1")
        }
    }

    /**
     * @param type 0:直接退出 1 提交
     */
    fun submit(type: String) {
        // Builds one AnswerQuestion per question, each holding a single AnswerItem that carries
        // the stored user answer.
        val answerQuestions = mutableListOf<AnswerQuestion>()
        questionList.forEach {
            val answerQuestion = AnswerQuestion()
            answerQuestion.questionKey = it.questionKey
            answerQuestion.type = it.questionType
            answerQuestion.sort = it.sort
            val answerItems = mutableListOf<AnswerItem>()
            val answerItem = AnswerItem("1", it.useranswer, "")
            answerItems.add(answerItem)
            answerQuestion.answers.clear()
            answerQuestion.answers.addAll(answerItems)
            answerQuestions.add(answerQuestion)
        }
        val answerSubmit = AnswerSubmit()
        // The cast holds because mutableListOf creates an ArrayList on the JVM.
        answerSubmit.answerlist = answerQuestions as ArrayList<AnswerQuestion>
        answerSubmit.time = "0"
        answerSubmit.catalogkey = bookParam?.catalogKey ?: ""
        answerSubmit.source = "10"
        answerSubmit.practicekey = bookParam?.bookKey ?: ""
        answerSubmit.paperkey = bookParam?.wordKey ?: ""
        answerSubmit.submitType = type
        if ("0" == type) {
            // Only an exit submission records where the user stopped. The size check skips this
            // when there are no questions or currentPos is out of range.
            if (answerQuestions.size > currentPos) {
                answerSubmit.lastQuestionKey = answerQuestions[currentPos].questionKey ?: ""
            }
        }
        answerSubmit.userPractiseKey = bookParam?.userpractisekey ?: ""
        answerSubmit.netCourseKey = bookParam?.netCourseKey ?: ""
        answerSubmit.netCourseVideoKey = bookParam?.netCourseVideoKey ?: ""
        // On success, a finished submission stores the returned userpractisekey in bookParam and
        // opens the list screen. Both types then close this screen through the base handler, so
        // the exit dialog is not shown again.
        presenter.submitType(answerSubmit, onNext = {
            if ("1" == type) {
                bookParam?.userpractisekey = it.userpractisekey
                startActivity<ListenVocabularyListActivity>(ListenVocabularyListActivity.EBOOK_PARAM to bookParam, "data" to data)
            }
            super.onBackPressed()
        })
    }

    override fun onBackPressed() {
        // Back never closes the screen directly. Confirming submits with type "0", and the screen
        // closes only after the presenter reports success.
        dDialog = DDialog(this)
                .setMessage("你正在进行词汇扫盲，是否确定退出？")
                .setNegativeButton("确定") {
                    dDialog?.dismiss()
                    submit("0")
                }
                .setPositiveButton("取消") {
                    dDialog?.dismiss()
                }
        dDialog?.show()
    }

    companion object {
        /**
         * Intent key under which bookParam is read.
         */
        val EBOOK_PARAM = "EBookParam"
        val DATA = "DATA"
    }
}
