/*
 * Shows one exercise question, taken from a QuestionInfo in the fragment arguments, and picks
 * which views to show from its examType. The question's choice items are listed in a RecyclerView.
 * Tapping a choice stores the chosen order in the host activity's answerList entry with the same
 * questionKey, marks the host done and calls its goNext. The host can be EBookWordExerciseActivity
 * or VocabularyExamActivity. A saved user answer is replayed when the data loads, and audio for
 * listening types 7 and 9 is paused when the fragment is destroyed.
 */
package britetec.com.xinghuo_daying2.ui.vocabulary

import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.View.VISIBLE
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.libxhnet.oldapi.bean.AnswerItem
import com.example.libxhnet.oldapi.bean.QuestionInfo
import com.example.libxhnet.oldapi.bean.QuestionInfoItem
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.EBookPresenter
import com.pelvivel.appcommon.utils.MediaPlayerUtlis
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import kotlinx.android.synthetic.main.fragment_e_book_word_exercise.*
import kotlinx.android.synthetic.main.fragment_e_book_word_exercise.view.*
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.ebook.adapter.ChoiceAdapter
import britetec.com.xinghuo_daying2.ui.ebook.word.EBookWordExerciseActivity

class VocabularyWordExerciseFragment : LifeV4Fragment<EBookPresenter>() {
    /**
     * The cast is to a non-null type, so it throws if the arguments or this entry are missing;
     * create the fragment through newInstance.
     */
    private val info: QuestionInfo by lazy {
        arguments?.getSerializable(QUESTION_INFO) as QuestionInfo
    }
    /**
     * Falls back to an empty string when the argument is absent.
     */
    private val gameType: String by lazy {
        arguments?.getString(GAME_TYPE)?:""
    }

    companion object {
        @JvmStatic
        fun newInstance(info: QuestionInfo, gameType: String): VocabularyWordExerciseFragment =
            VocabularyWordExerciseFragment().apply {
                // The keys are the private top-level constants at the end of the file.
                arguments = Bundle().apply {
                    putSerializable(QUESTION_INFO, info)
                    putString(GAME_TYPE, gameType)
                }
            }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_e_book_word_exercise
    }

    override fun getPresenter(): EBookPresenter {
        return EBookPresenter(this)
    }

    private val mActivity by lazy { requireActivity() }
    /**
     * The answer is stored through initAnswer before goNext runs, so the host already holds the
     * choice when it moves on; hosts of any other type get no callback.
     */
    private val adapter by lazy {
        ChoiceAdapter("5") {
            initAnswer(it.order)
            if (mActivity is EBookWordExerciseActivity) {
                (mActivity as EBookWordExerciseActivity).goNext()
            } else if (mActivity is VocabularyExamActivity) {
                (mActivity as VocabularyExamActivity).goNext()

            }
        }
    }

    override fun configView(view: View) {
        super.configView(view)
        rlv_opt.layoutManager = LinearLayoutManager(requireContext())
        rlv_opt.adapter = adapter
    }

    override fun initData() {
        super.initData()
        // Each branch shows only the views its type needs; "6" and any unlisted type leave the
        // layout's default visibility.
        when (info.examType) {
            "4", "11", "13"//   // 4：选择（文），  11 :语法填空，  13：判断
            -> {
                view!!.tv_en_l.visibility = VISIBLE
                view!!.tv_en.visibility = VISIBLE
                // Types 4, 11 and 13 show the stem at 32sp, while 5 and 12 use 20sp.
                view!!.tv_en.textSize = 32F
                view!!.tv_en.text = Html.fromHtml(info.stem ?: "")
            }
            "5", "12"// 5：选择（音）,12：听后选择
            -> {
                view!!.tv_en_l.visibility = VISIBLE
                view!!.tv_en.visibility = VISIBLE
                view!!.tv_en.textSize = 20F
                view!!.tv_en.text = Html.fromHtml(info.stem ?: "")
            }
            "6"// 6：朗读录音
            -> {
            }
            "7", "9"// 7：听力填空，   9：听力选择
            -> {
                view!!.lav_audio.visibility = VISIBLE
                view!!.scroll.visibility = VISIBLE
                // v_shadow and tv_title go through the fragment's synthetic accessors rather than
                // view!!, but they reach the same inflated view.
                v_shadow.visibility = VISIBLE
                tv_title.text = Html.fromHtml(info.stem ?: "")
                tv_title_sec.text = Html.fromHtml(info.boSource ?: "")
            }
            "8", "10"// 8：阅读填空，  10:阅读选择
            -> {
                view!!.scroll.visibility = VISIBLE
                v_shadow.visibility = VISIBLE
                tv_title.text = Html.fromHtml(info.stem ?: "")
                tv_title_sec.text = Html.fromHtml(info.boSource ?: "")
            }
        }
        // Round-tripping info.item through JSON gives the adapter new QuestionInfoItem objects in
        // a mutable list; turning off HTML escaping leaves characters such as < and > unchanged in
        // the intermediate JSON.
        val gson = GsonBuilder().disableHtmlEscaping().create()
        val j = gson.toJson(info.item)
        val data = gson.fromJson<MutableList<QuestionInfoItem>>(
            j, object : TypeToken<List<QuestionInfoItem>>() {}.type
        )
        // A non-empty useranswer is written back into the exam's answer list, and adapter.order is
        // set before setData so the earlier choice can be shown.
        if (info.useranswer.isNullOrEmpty().not()) {//查看答案
            doAnswer(info.useranswer)
            adapter.order = info.useranswer!!
        }
        adapter.setData(data)

    }

    override fun handleEvent() {
        super.handleEvent()
        view!!.lav_audio.setOnClickListener {
            audioStart()
        }
    }

    /**
     * 选择题设置题目答案
     */
    private fun initAnswer(order: String) {
        // The host is marked done even if no answerList entry matches later.
        when (mActivity) {
            is EBookWordExerciseActivity -> {
                (mActivity as EBookWordExerciseActivity).setDone(true)
            }
            is VocabularyExamActivity -> {
                (mActivity as VocabularyExamActivity).isDone = true
            }
        }
        val answerlist = ArrayList<AnswerItem>()
        // Each answer is a single AnswerItem keyed "1"; for example, picking order "B" makes the
        // entry's answers exactly [AnswerItem("1", "B", "")].
        answerlist.add(AnswerItem("1", order, ""))
        when (mActivity) {
            is EBookWordExerciseActivity -> {
                // 选择题作答情况(临时变量)
                for (question in (mActivity as EBookWordExerciseActivity).answerList) {
                    // Only the first entry with a matching questionKey is updated, and the return
                    // ends the search; with no match nothing is stored.
                    if (question.questionKey == info.questionKey) {
                        question.haveDone = true
                        question.answers.clear()
                        question.answers.addAll(answerlist)
                        return
                    }
                }
            }
            is VocabularyExamActivity -> {
                // 选择题作答情况(临时变量)
                for (question in (mActivity as VocabularyExamActivity).answerList) {
                    if (question.questionKey == info.questionKey) {
                        question.haveDone = true
                        question.answers.clear()
                        question.answers.addAll(answerlist)
                        return
                    }
                }
            }
        }

    }

    /**
     * Works like initAnswer but only for VocabularyExamActivity, and never calls goNext, so
     * replaying a saved answer does not move the exam forward.
     */
    private fun doAnswer( order: String) {
        if (mActivity is VocabularyExamActivity) {
            (mActivity as VocabularyExamActivity).isDone = true
        }
        val answerlist = ArrayList<AnswerItem>()
        answerlist.add(AnswerItem("1", order, ""))
        if (mActivity is VocabularyExamActivity) {
            // 选择题作答情况(临时变量)
            for (question in (mActivity as VocabularyExamActivity).answerList) {
                if (question.questionKey == info.questionKey) {
                    question.haveDone = true
                    question.answers.clear()
                    question.answers.addAll(answerlist)
                    return
                }
            }
        }
    }

    //音频播放
    fun audioStart() {
        // A blank resourceKey or a non-listening type makes this a no-op.
        if (info.resourceKey.isBlank()) return
        if (info.examType == "7"   //7：听力填空，   9：听力选择
            || info.examType == "9"
        ) {
            // requireContext throws once the fragment is detached, so a late click returns here
            // first.
            if (isAdded.not()) return
            MediaPlayerUtlis.start(
                requireContext(),
                info.resourceKey,
                "",
                onStart = {
                    view?.lav_audio?.playAnimation()
                },
                onCompletion = {
                    view?.lav_audio?.pauseAnimation()
                    view?.lav_audio?.frame = 0
                },
                onError = {
                    view?.lav_audio?.pauseAnimation()
                    view?.lav_audio?.frame = 0
                }
            )
        }
    }


    //音频停止
    fun audioPause() {
        // Uses the same conditions as audioStart, so it only pauses for types that could have
        // started playback.
        if (info.resourceKey.isBlank()) return
        if (info.examType == "7" //7：听力填空，   9：听力选择
            || info.examType == "9"
        ) {
            MediaPlayerUtlis.pause()
        }
    }

    override fun onDestroy() {
        // Playback is paused before the superclass tears the fragment down.
        audioPause()
        super.onDestroy()
    }
}
private const val GAME_TYPE = "gameType"
private const val QUESTION_INFO = "QuestionInfo"
