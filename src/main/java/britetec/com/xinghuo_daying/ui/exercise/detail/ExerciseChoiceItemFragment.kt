/*
 * Shows one choice question for the parent choice fragment: newInstance packs the question, its
 * position and the total into arguments, and initData reads them back, builds the option list,
 * restores any earlier answer and fills in the title. Picking an option records it in the host
 * activity's answer list, saves it through the activity, then asks the parent fragment to go to
 * the next question.
 */
package britetec.com.xinghuo_daying.ui.exercise.detail

import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailChoiceFragment
import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailKActivity
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.libxhnet.oldapi.bean.AnswerItem
import com.example.libxhnet.oldapi.bean.QuestionInfo
import com.example.libxhnet.oldapi.bean.QuestionInfoItem
import com.google.gson.GsonBuilder
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.LifeV4Fragment

/**
 * 选择题子界面
 */
class ExerciseChoiceItemFragment : LifeV4Fragment<ExerciseDetailPresenter>() {

    companion object {
        @JvmStatic
        fun newInstance(item: QuestionInfo, index:String,total:String): ExerciseChoiceItemFragment {
            // Index and total are kept as strings and shown unchanged, so "3" and "10" appear in
            // the title as 3/10.
            val args = Bundle().also {
                it.putSerializable(ITEM, item)
                it.putSerializable(INDEX,index)
                it.putSerializable(TOTAL,total)
            }
            val f = ExerciseChoiceItemFragment()
            f.arguments = args
            return f
        }

        private const val ITEM = "item"
        private const val INDEX="INDEX"
        private const val TOTAL="TOTAL"
    }

    /**
     * Both are copied from the question in initData and stay empty until then, or when the
     * question holds null.
     */
    var qSort: String = ""
    var questionKey: String = ""
    private var itemData: QuestionInfo? = null
    /**
     * Resolved on first use by a cast, so the host activity must be ExerciseDetailKActivity or the
     * cast throws.
     */
    private val parentActivity: ExerciseDetailKActivity by lazy { activity as ExerciseDetailKActivity }
    /**
     * Likewise, the parent fragment must be ExerciseDetailChoiceFragment.
     */
    private val parentChoiceFragment: ExerciseDetailChoiceFragment by lazy { parentFragment as ExerciseDetailChoiceFragment }

    override fun getPresenter(): ExerciseDetailPresenter = ExerciseDetailPresenter(this)

    override fun configView(view: View?) {

    }

    override fun getLayoutResId(): Int = R.layout.fragment_choice_item

    override fun initData() {
        val gson = GsonBuilder().disableHtmlEscaping().create()
        arguments?.also { bundle ->
            itemData = bundle.getSerializable(ITEM) as QuestionInfo
            qSort = itemData?.sort ?: ""
            questionKey = itemData?.questionKey ?: ""
            val index=bundle.getString(INDEX)
            val total=bundle.getString(TOTAL)
            // Writes item to JSON and parses it back with QuestionInfoListType, which yields a
            // typed List<QuestionInfoItem>.
            val itemList: List<QuestionInfoItem>? = gson.fromJson(gson.toJson(itemData?.item), QuestionInfoListType().type)
            // When an option is picked, the answer is recorded first and then the parent moves on.
            val adapter = ChoiceAdapter(itemData?.stem!!) {
                initAnswer(it)
                parentChoiceFragment.goNext()
            }
            view!!.findViewById<RecyclerView>(R.id.rlv_choices).layoutManager = LinearLayoutManager(context)
            view!!.findViewById<RecyclerView>(R.id.rlv_choices).adapter = adapter
            // An existing user answer is recorded again and passed to the adapter's setOrder
            // before the options are loaded.
            itemData?.let {
                if (it.useranswer.isNotEmpty()) {
                    initAnswer(it.useranswer)
                    adapter.setOrder(it.useranswer)
                }
            }
            adapter.setData(itemList)
            // The index is rendered larger and in blue, then a slash, then the total.
            view!!.findViewById<TextView>(R.id.tv_title).text=Html.fromHtml("选择题 <font color='#4c84ff'><big>"+index + "</big></font>/" + total)
        }
    }

    override fun handleEvent() {
        super.handleEvent()

    }

    /**
     * Always sets isDone, even when no question key matches and nothing is saved; otherwise
     * replaces the matching question's answers with a single AnswerItem.
     */
    private fun initAnswer(answer: String) {
        parentActivity.isDone = true
        val mAnswerItem = AnswerItem("1", answer, "")
        val tempAnswerList = ArrayList<AnswerItem>()
        tempAnswerList.add(mAnswerItem)
        // Stops at the first question whose key matches this item
        parentActivity.answerList.forEach { mAnswer ->
            mAnswer.qList.forEach { answer ->
                if (answer.questionKey == itemData?.questionKey!!) {
                    answer.haveDone = true
                    answer.answers.clear()
                    answer.answers.addAll(tempAnswerList)
                    parentActivity.saPaperAnswer(answer)
                    // Non-local return from the inline forEach lambdas, ending initAnswer after
                    // the first match.
                    return
                }
            }
        }
    }
}
