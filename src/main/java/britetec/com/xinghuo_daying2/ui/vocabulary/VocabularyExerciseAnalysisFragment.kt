/*
 * Shows the analysis of one exercise question. newInstance packs the question object and a child
 * flag into the fragment arguments, and initOnCreat reads them back. It then attaches a list
 * adapter and calls setData, which chooses the display by the question's runtime type. Subjective
 * questions fill the list. Choice questions hide the list and go to the choice view instead, where
 * the flag picks the answer colour. param2 and isChild are only ever filled from the arguments, so
 * the fragment must be built through newInstance.
 */
package britetec.com.xinghuo_daying2.ui.vocabulary

import android.os.Bundle
import android.view.View
import kotlinx.android.synthetic.main.fragment_vocabulary_exercise_analysis.*
import britetec.com.xinghuo_daying2.R

private const val QUESTION_INFO = "QuestionInfo"

// 习题解析
class VocabularyExerciseAnalysisFragment : WordStudyBaseFragment<VocabularyLifePresenter>() {
    private var param2: Any? = null
    private lateinit var adapter: ExamTestAnswerAdapter
    private var isChild: Boolean = false
    override fun loadFragmentRes(): Int {
        return R.layout.fragment_vocabulary_exercise_analysis
    }

    companion object {
        @JvmStatic
        fun newInstance(param2: Any, isChild: Boolean) =
            VocabularyExerciseAnalysisFragment().apply {
                arguments = Bundle().apply {
                    // The cast throws if the question object is not Serializable, so callers must
                    // pass a serializable question type.
                    putSerializable(QUESTION_INFO, param2 as java.io.Serializable)
                    putBoolean("isChild", isChild)
                }
            }
    }

    override fun initOnCreat() {
        param2 = arguments?.getSerializable(QUESTION_INFO)
        // Comparing against true makes missing arguments count as false.
        isChild = arguments?.getBoolean("isChild") == true
        adapter = ExamTestAnswerAdapter()
        rvList.adapter = adapter
        rvList.layoutManager = FSLinearLayoutManager(context)
        setData()
    }

    override fun initPresenter(): VocabularyLifePresenter {
        return VocabularyLifePresenter()
    }

    private fun setData() {
        // Any other type, or null, leaves the list visible but empty and never touches the choice
        // view.
        if (param2 is GetSubjectiveQuestion) {
            adapter.submitList((param2 as GetSubjectiveQuestion).questions)
        } else if (param2 is GetChoiceQuestion) {
            rvList.visibility = View.GONE
            trcxTest.let { itemChoiceExam ->
                itemChoiceExam.onChildItemClickListener = object :
                    IOnChoiceChildItemClickListener<GetChoiceQuestion.QuestionsBean> {
                    override fun onChildClick(
                        bean: GetChoiceQuestion.QuestionsBean,
                        childList: ArrayList<GetChoiceQuestion.QuestionsBean>,
                        index: Int
                    ): Boolean {
                        return false
                    }

                    override fun onChildACheck(index: Int, position: Int) {

                    }

                    override fun onChildBCheck(index: Int, position: Int) {

                    }
                }
                // The flag only decides between red and green answer highlighting; the same
                // question data is set in both branches.
                if (isChild) {
                    itemChoiceExam.showMyAnswer = ITestItem.SHOW_ANSWER_IN_RED
                    itemChoiceExam.setAData((param2 as GetChoiceQuestion))
                } else {
                    itemChoiceExam.showMyAnswer = ITestItem.SHOW_ANSWER_IN_GREEN
                    itemChoiceExam.setAData((param2 as GetChoiceQuestion))
                }
            }
        }
    }

}
