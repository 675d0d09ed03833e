/*
 * Shows a five-column answer card for four exercise and exam host activities, linking the card to
 * whichever of them hosts it. The grid gets its rows from the host's answerList, tapping a cell
 * calls the host's scrollPos, and the submit button calls the host's submit. Each of these
 * dispatches on the host's concrete class, so any other host gets no data and no action. The grid
 * stays empty until showAnswerCard is called, and the one lazily built adapter is shared by
 * configView and those calls.
 */
package britetec.com.xinghuo_daying2.ui.ebook.fragment

import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.libxhutils.utils.XHUtils
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.EBookPresenter

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.ebook.EBookExerciseActivity
import britetec.com.xinghuo_daying2.ui.ebook.EBookListenExerciseActivity
import britetec.com.xinghuo_daying2.ui.ebook.adapter.AnswerCardAdapter
import britetec.com.xinghuo_daying2.ui.ebook.word.EBookWordExerciseActivity
import britetec.com.xinghuo_daying2.ui.vocabulary.VocabularyExamActivity

class EBookAnswerCardFragment : LifeV4Fragment<EBookPresenter>(){
    companion object{
        @JvmStatic
        fun newInstance(): EBookAnswerCardFragment =EBookAnswerCardFragment()
    }
   /**
    * Resolved on first use and then cached; requireActivity throws if the fragment is detached at
    * that moment, so the first access must happen while it is attached.
    */
   internal val mActivity : FragmentActivity by lazy {
        requireActivity()
    }

    override fun getPresenter(): EBookPresenter =EBookPresenter(this)
    override fun getLayoutResId(): Int = R.layout.fragment_e_book_answer_card

    override fun configView(view: View) {
        super.configView(view)
        // Five columns: twelve answers lay out as rows of 5, 5 and 2.
        getView()!!.findViewById<RecyclerView>(R.id.rlv_answers).layoutManager =
                GridLayoutManager(requireContext(), 5)
        getView()!!.findViewById<RecyclerView>(R.id.rlv_answers).adapter = adapter
    }

    override fun initData() {
        super.initData()
    }

    /**
     * Replaces the grid's rows with the host's current answerList; call it again after answers
     * change to refresh the card.
     */
    fun showAnswerCard(){
        when(mActivity) {
            is EBookExerciseActivity -> adapter.setData((mActivity as EBookExerciseActivity).answerList)
            is EBookListenExerciseActivity -> adapter.setData((mActivity as EBookListenExerciseActivity).answerList)
            is EBookWordExerciseActivity -> adapter.setData((mActivity as EBookWordExerciseActivity).answerList)
            is VocabularyExamActivity -> adapter.setData((mActivity as VocabularyExamActivity).answerList)
        }
    }

    override fun handleEvent() {
        super.handleEvent()
        getView()!!.findViewById<TextView>(R.id.tv_submit).setOnClickListener {
            // The submit is forwarded only when XHUtils.isFastClick() returns true.
            if (XHUtils.isFastClick()) {
                when (mActivity) {
                    is EBookExerciseActivity -> (mActivity as EBookExerciseActivity).submit()
                    is EBookListenExerciseActivity -> (mActivity as EBookListenExerciseActivity).submit()
                    is EBookWordExerciseActivity -> (mActivity as EBookWordExerciseActivity).submit()
                    is VocabularyExamActivity -> (mActivity as VocabularyExamActivity).submit()
                }
            }
        }
    }

    /**
     * Built on first access, from configView or showAnswerCard, whichever comes first.
     */
    private val adapter: AnswerCardAdapter by lazy {

        // Tapping an answer card item scrolls the host activity to that question
        AnswerCardAdapter {

            // The two e-book exercise hosts get both positions; the word and vocabulary hosts get
            // only qPosition.
            when (mActivity) {
                is EBookExerciseActivity -> (mActivity as EBookExerciseActivity).scrollPos(it.qPosition,it.mPosition)
                is EBookListenExerciseActivity -> (mActivity as EBookListenExerciseActivity).scrollPos(it.qPosition,it.mPosition)
                is EBookWordExerciseActivity -> (mActivity as EBookWordExerciseActivity).scrollPos(it.qPosition)
                is VocabularyExamActivity -> (mActivity as VocabularyExamActivity).scrollPos(it.qPosition)
            }

        }
    }
}
