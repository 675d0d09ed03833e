/*
 * Shows a pager of listening-vocabulary questions, one ListenVocabularyFragment per question,
 * built from the list the presenter returns. Each question is first stored in MmkvUtils as JSON
 * under a key made from its questionKey, and its fragment is created from that key alone. Changing
 * page starts that page's audio and updates currentPos. Finishing the last page submits with "1",
 * which opens the vocabulary list. Confirming the back dialog submits with "0". The practice
 * button opens ListenJingLianActivity, optionally through a restart-or-continue dialog.
 */
package britetec.com.xinghuo_daying.ui.listen

import android.os.Handler

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.example.libxhnet.oldapi.bean.AnswerItem
import com.example.libxhnet.oldapi.bean.AnswerQuestion
import com.example.libxhnet.oldapi.bean.AnswerSubmit
import com.example.libxhnet.oldapi.bean.EBookParam
import com.example.libxhnet.oldapi.bean.ListeningListBean
import com.example.libxhnet.oldapi.bean.QuestionInfo
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson

import kotlinx.android.synthetic.main.activity_listen_vocabulary.*

import org.jetbrains.anko.startActivity

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.LifeActivity
import britetec.com.xinghuo_daying.ui.dialog.DDialog
import britetec.com.xinghuo_daying.ui.exercise.adapter.ExercisePagerAdapter
import britetec.com.xinghuo_daying.ui.exercise.detail.ExerciseDetailPresenter
import britetec.com.xinghuo_daying.ui.listen.fragment.ListenVocabularyFragment

class ListenVocabularyActivity : LifeActivity<ExerciseDetailPresenter>() {

    private val activityTitle: String by lazy {
        intent.getStringExtra("title") ?: ""
    }

    val bookParam: EBookParam? by lazy {
        intent.getSerializableExtra(EBOOK_PARAM) as? EBookParam
    }

    /**
     * This is a hard cast, so starting the activity without a ListeningListBean under "data"
     * throws on first access, which configView makes.
     */
    val data: ListeningListBean by lazy {
        intent.getSerializableExtra("data") as ListeningListBean
    }
    private val fragmentList: MutableList<Fragment> by lazy {
        mutableListOf<Fragment>()
    }
    val questionList: MutableList<QuestionInfo> by lazy {
        mutableListOf<QuestionInfo>()
    }
    private var currentPos: Int = 0

    companion object {
        val EBOOK_PARAM = "EBookParam"
        val DATA = "DATA"
    }

    override fun getPresenter(): ExerciseDetailPresenter {
        return ExerciseDetailPresenter(this)
    }

    override fun configView() {
        super.configView()
        // A limit of 100 keeps the pages on either side of the current one attached. This lets
        // setMusicStart and setMusicPause reach loaded fragments by their index in fragmentList.
        vp_word.offscreenPageLimit = 100
        //设置标题
        tv_label_1.text = data.title
        tv_label_2.text = data.subtitle
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_listen_vocabulary
    }

    override fun initData() {
        super.initData()
        fragmentList.clear()
        // Missing keys are sent as empty strings. The callback rebuilds both questionList and
        // fragmentList in the same order, so a pager index, a fragment index and a question index
        // all refer to the same question.
        getPresenter().getRefineQuestion(bookParam?.wordKey ?: "", bookParam?.userpractisekey ?: ""
        ) {
            questionList.clear()
            questionList.addAll(it.qestionList)
           var  pos = 0
            for ((index, question) in it.qestionList.withIndex()) {
                // The fragment gets only questionKey, so the JSON must be written under this exact
                // key before the fragment reads it.
                MmkvUtils.getInstance()
                    .set_common("ListenVocabularyFragment${question.questionKey}", Gson().toJson(question))
                fragmentList.add(ListenVocabularyFragment.newInstance(question.questionKey))

                // This picks the resume page. With keys [a, b, c] and lastQuestionKey b, pos
                // becomes 1. With no match, pos stays 0.
                if (question.questionKey == it.lastQuestionKey)
                    pos = index
            }
            vp_word.adapter = ExercisePagerAdapter(supportFragmentManager, fragmentList)
            //滑动到指定题目
            Handler().postDelayed({
                // A nonzero pos changes the page, and onPageSelected then starts that page's
                // audio. Staying on page 0 fires no selection, so the first page's audio is
                // started here; currentPos is still 0 at this point.
                vp_word.currentItem = pos
                //播放音乐
                if (pos == 0 && fragmentList.isNotEmpty())
                    setMusicStart(currentPos)
            }, 500)
        }


    }

    override fun handleEvent() {
        super.handleEvent()
        toolbar.setNavigationOnClickListener { onBackPressed() }

        vp_word.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // DRAGGING sets the flag and SETTLING clears it. Reaching IDLE with the flag still set
            // means a drag ended without moving to another page. On the last page, that counts as
            // a finished submission.
            var flag = false
            override fun onPageScrollStateChanged(state: Int) {
                //在最后一道题翻页之前判断
                when (state) {
                    ViewPager.SCROLL_STATE_DRAGGING -> flag = true
                    ViewPager.SCROLL_STATE_IDLE -> {
                        if (flag) {
                            //滑动至最后一道题再去翻页
                            if (currentPos == fragmentList.size - 1) {
                                submit("1")
                            }
                        }
                    }
                    ViewPager.SCROLL_STATE_SETTLING -> flag = false
                }
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // The audio starts before currentPos is updated, and setMusicStart is given the new
            // position directly.
            override fun onPageSelected(position: Int) {
                setMusicStart(position)
                currentPos = position
            }

        })

        tv_practice.setOnClickListener {
            //获取后台参数
            val eBookParam = EBookParam().apply {
                resourceKey = data.paperKey
                matpKey = data.questionKey
                userpractisekey = data.lUserPracticeKey
                catalogName = ""
            }
            // A state of "0" opens practice directly. Otherwise the dialog shows the last practice
            // date. "重新答题" clears userpractisekey before opening practice, and "继续答题" keeps it.
            // Both then call super.onBackPressed, which skips this class's confirm dialog.
            if (data.lPracticeState == "0")
                startActivity<ListenJingLianActivity>(ListenJingLianActivity.EBOOK_PARAM to eBookParam, "data" to data ).also {super.onBackPressed()}
            else {
                dDialog = DDialog(this)
                    .setMessage("上次答题时间<br>" +
                            "<font color='#15d25f'><b>${data.lLastPracticeDate}</b></font>")
                    .setNegativeButton("重新答题") {
                        dDialog?.dismiss()
                        eBookParam.userpractisekey = ""
                        startActivity<ListenJingLianActivity>(ListenJingLianActivity.EBOOK_PARAM to eBookParam, "data" to data).also { super.onBackPressed() }
                    }
                    .setPositiveButton("继续答题") {
                        dDialog?.dismiss()
                        startActivity<ListenJingLianActivity>(ListenJingLianActivity.EBOOK_PARAM to eBookParam, "data" to data)
                        super.onBackPressed()
                    }
                dDialog?.show()
            }
        }
    }

    fun setMusicPause(pos: Int) {
        (fragmentList[pos] as? ListenVocabularyFragment)?.pauseMusic()
    }

    /**
     * setIndex gets a 1-based number and the total, so pos 2 of 5 pages shows 3 and 5. A pos
     * outside fragmentList throws.
     */
    fun setMusicStart(pos: Int) {
        (fragmentList[pos] as? ListenVocabularyFragment)?.apply {
            startMusic()
            setIndex(pos + 1, fragmentList.size)
        }
    }

    /**
     * Advances one page. On the last page it pins currentPos to the last index and submits as
     * finished.
     */
    fun scrollPos() {
        if (currentPos + 1 < fragmentList.size)
            vp_word.currentItem = currentPos + 1
        else {
            currentPos = fragmentList.size - 1
            submit("1")
        }
    }

    private var dDialog: DDialog? = null
    /**
     * 提交试卷
     * @param type 提交状态 退出、交卷 0 是退出 1是交卷
     */
    fun submit(type: String) {
        // Each question becomes one AnswerQuestion holding a single AnswerItem tagged "1" with the
        // user's stored answer.
        val list = questionList.map {
            AnswerQuestion().apply {
                questionKey = it.questionKey
                setType(it.questionType)
                setSort(it.questionSort)
                answers.clear()
                answers.addAll(mutableListOf<AnswerItem?>().apply {
                    add(AnswerItem("1", it.useranswer, ""))
                })
            }
        }

        getPresenter().submitType(AnswerSubmit().apply {

            answerlist = list as ArrayList<AnswerQuestion>
            time = "0"
            catalogkey = bookParam?.catalogKey ?: ""
            source = "10"
            practicekey = bookParam?.bookKey ?: ""
            paperkey = bookParam?.wordKey ?: ""
            submitType = type
            // Only an exit submission records lastQuestionKey, taken from the page at currentPos.
            // initData later resumes from this key. If currentPos is out of range, the key is an
            // empty string.
            if ("0" == type)
                lastQuestionKey = list.getOrNull(currentPos)?.questionKey ?: ""
            userPractiseKey = bookParam?.userpractisekey ?: ""

        }) {
            //保存record
            if ("1" == type) {
                // A finished submission copies the returned userpractisekey into bookParam before
                // passing it to the list activity. For both types the activity then closes through
                // super.onBackPressed, without the confirm dialog.
                bookParam?.userpractisekey = it.userpractisekey
                startActivity<ListenVocabularyListActivity>(
                    ListenVocabularyListActivity.EBOOK_PARAM to bookParam,
                    "data" to data
                )
            }
            super.onBackPressed()
        }
    }

    override fun onBackPressed() {
        // Back only asks for confirmation. "确定" submits with "0", and the activity closes after
        // the presenter's callback runs. "取消" just dismisses the dialog.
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
}
