/*
 * Shows one choice question from an ExerciseFrameItem and reports picks to the host
 * ExerciseDetailKActivity. newInstance puts the item and a parsing flag in the arguments, and lazy
 * properties read them back. initData fills the stem, the options and any earlier answer into a
 * ChoiceAdapter. The adapter's callback records each pick under getQuestionKey. In parsing mode it
 * also shows the right answer and the analysis.
 */
package britetec.com.xinghuo_daying2.ui.exercise.detail

import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.libxhnet.oldapi.bean.ExerciseFrameItem
import com.example.libxhnet.oldapi.bean.QuestionInfoItem
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.pelvivel.appcommon.base.LifeV4Fragment
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.exam.ChoiceAdapter

private const val ITEM = "ExerciseFrameItem"
private const val PARSING = "parsing"

/**
 * 作用：试卷中的一道选择题（单选 "1"、多选 "2"）：题干与选项，选中即记入作答页的答题卡。
 */
class ExerciseSingleChoiceFragment : LifeV4Fragment<ExerciseDetailPresenter>() {
    companion object {
        @JvmStatic
        fun newInstance(item: ExerciseFrameItem, parsing: Boolean = false): ExerciseSingleChoiceFragment {
            val fragment = ExerciseSingleChoiceFragment()
            fragment.arguments = Bundle().apply {
                putSerializable(ITEM, item)
                putBoolean(PARSING, parsing)
            }
            return fragment
        }
    }

    /** 解析页：只显示答案与解析，不能作答 */
    private val parsing by lazy { arguments?.getBoolean(PARSING) ?: false }
    /**
     * Null when the fragment was made without newInstance, so every later read falls back to an
     * empty string or does nothing.
     */
    private val itemData by lazy { arguments?.getSerializable(ITEM) as ExerciseFrameItem? }
    private val parentActivity by lazy { activity as ExerciseDetailKActivity }
    private var collected: String? = null
    /** "1" 为已收藏 */
    val collection: String
        get() = collected ?: (itemData?.isCollected() ?: "")

    private val adapter by lazy {
        // 单选选中后直接进入下一题；多选只记录
        ChoiceAdapter(itemData?.questionSort ?: "", itemData?.questionType ?: "") { order, _ ->
            parentActivity.initAnswer(getQuestionKey(), order)
            // Only type "2" (multiple choice) stays on the page. Any other type, including an
            // empty one, moves to the next question after each pick.
            if (itemData?.questionType != "2") parentActivity.goNext()
        }
    }

    override fun getLayoutResId(): Int = R.layout.fragment_exercise_single_choice

    override fun getPresenter(): ExerciseDetailPresenter = ExerciseDetailPresenter(this)

    override fun configView(view: View?) {
        // requireView throws if the view is not yet created, so this must run after the layout is
        // inflated.
        requireView().findViewById<RecyclerView>(R.id.rlv_answers).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@ExerciseSingleChoiceFragment.adapter
        }
    }

    override fun initData() {
        val gson = GsonBuilder().disableHtmlEscaping().create()
        itemData?.questionInfo?.let { info ->
            requireView().findViewById<TextView>(R.id.tv_content).text = Html.fromHtml(info.stem ?: "")
            // Converts info.item to JSON and parses it back to a typed option list, whatever its
            // runtime form. Disabling HTML escaping keeps characters such as < and > as they are
            // in the JSON in between.
            val items = gson.fromJson<List<QuestionInfoItem>>(gson.toJson(info.item), object : TypeToken<List<QuestionInfoItem>>() {}.type)
            // Restores a saved answer so the adapter can mark it as chosen.
            if (!info.useranswer.isNullOrEmpty()) adapter.order = info.useranswer
            // Parsing mode sets adapter state "3" and shows "答案：" with the right answer and then
            // the analysis. Missing parts show as empty text.
            if (parsing) {
                adapter.stateFlag = "3"
                val analyze = requireView().findViewById<TextView>(R.id.tv_analyze)
                analyze.visibility = View.VISIBLE
                analyze.text = Html.fromHtml("答案：${info.rightanswer ?: ""}<br/>${info.analyze ?: ""}")
            }
            // A null parse result gives an empty option list.
            adapter.setData(items ?: listOf())
            adapter.notifyDataSetChanged()
        }
    }

    fun setCollection(c: String) {
        collected = c
    }

    /**
     * The key on questionInfo comes first, then the item's own key, then an empty string. This is
     * the key that initAnswer uses.
     */
    fun getQuestionKey(): String = itemData?.questionInfo?.questionKey ?: (itemData?.questionKey ?: "")

    fun getQSort(): String = itemData?.questionSort ?: ""
}
