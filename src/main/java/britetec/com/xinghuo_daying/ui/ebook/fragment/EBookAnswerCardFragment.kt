/*
 * Shows an exercise screen's answer card as a five-column grid and sends user actions back to the
 * activity that hosts it. Each time it is used, the host is checked against four exercise
 * activities. Tapping a cell scrolls the host to that question, and the submit button calls the
 * host's submit. showAnswerCard copies the host's answerList into the adapter. Any other host gets
 * no reaction, and the grid stays empty until showAnswerCard is called.
 */
package britetec.com.xinghuo_daying.ui.ebook.fragment

import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import kotlinx.android.synthetic.main.fragment_e_book_answer_card.*

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.LifeV4Fragment
import britetec.com.xinghuo_daying.ui.ebook.EBookExerciseActivity
import britetec.com.xinghuo_daying.ui.ebook.EBookListenExerciseActivity
import britetec.com.xinghuo_daying.ui.ebook.EBookPresenter
import britetec.com.xinghuo_daying.ui.ebook.adapter.AnswerCardAdapter
import britetec.com.xinghuo_daying.ui.ebook.word.EBookWordExerciseActivity
import britetec.com.xinghuo_daying.ui.vocabulary.VocabularyExamActivity

class EBookAnswerCardFragment : LifeV4Fragment<EBookPresenter>() {
    /**
     * The activity is looked up on first use, so it must not be read before the fragment is
     * attached, because requireActivity throws then.
     */
    private val mActivity by lazy {
        requireActivity()
    }

    companion object {

        @JvmStatic
        fun newInstance(): EBookAnswerCardFragment =
            EBookAnswerCardFragment()
    }

    /**
     * The adapter is created on first access in configView. The exercise and listening hosts get
     * both qPosition and mPosition, while the word and vocabulary hosts get only qPosition.
     */
    private val adapter by lazy {
        AnswerCardAdapter { item ->
            when (mActivity) {
                is EBookExerciseActivity -> {
                    (mActivity as EBookExerciseActivity).scrollPos(item.qPosition, item.mPosition)
                }
                is EBookListenExerciseActivity -> {
                    (mActivity as EBookListenExerciseActivity).scrollPos(item.qPosition, item.mPosition)
                }
                is EBookWordExerciseActivity -> {
                    (mActivity as EBookWordExerciseActivity).scrollPos(item.qPosition)
                }
                is VocabularyExamActivity -> {
                    (mActivity as VocabularyExamActivity).scrollPos(item.qPosition)
                }
            }
        }
    }

    override fun getPresenter(): EBookPresenter = EBookPresenter(this)

    override fun getLayoutResId(): Int = R.layout.fragment_e_book_answer_card

    override fun configView(view: View) {
        super.configView(view)
        // Five cells per row, so 12 questions fill two full rows plus two cells in a third.
        rlv_answers.layoutManager = GridLayoutManager(requireContext(), 5)
        rlv_answers.adapter = adapter
    }

    override fun initData() {
        super.initData()
    }

    override fun handleEvent() {
        super.handleEvent()
        // Uses the same host dispatch as the adapter callback, so a host not listed makes the
        // click do nothing.
        tv_submit.setOnClickListener {
            when (mActivity) {
                is EBookExerciseActivity -> {
                    (mActivity as EBookExerciseActivity).submit()
                }

                is EBookListenExerciseActivity -> {
                    (mActivity as EBookListenExerciseActivity).submit()
                }
                is EBookWordExerciseActivity -> {
                    (mActivity as EBookWordExerciseActivity).submit()
                }
                is VocabularyExamActivity -> {
                    (mActivity as VocabularyExamActivity).submit()
                }
            }
        }
    }

    /**
     * Each call replaces the adapter's data with the host's current answerList, so the caller
     * decides when the card refreshes.
     */
    fun showAnswerCard() {
        when (mActivity) {
            is EBookExerciseActivity -> {
                val answerList = (mActivity as EBookExerciseActivity).answerList
                adapter.setData(answerList)
            }
            is EBookListenExerciseActivity -> {
                val answerList = (mActivity as EBookListenExerciseActivity).answerList
                adapter.setData(answerList)
            }
            is EBookWordExerciseActivity -> {
                val answerList = (mActivity as EBookWordExerciseActivity).answerList
                adapter.setData(answerList)
            }
            is VocabularyExamActivity -> {
                val answerList = (mActivity as VocabularyExamActivity).answerList
                adapter.setData(answerList)
            }
        }
    }
}
