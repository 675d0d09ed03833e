/*
 * Shows a choice question read from the arguments bundle and reports each pick to
 * EBookExerciseActivity under the question's key. configView attaches the adapter before initData
 * fills in the stem and options. Each pick restarts a one-second timer that advances through a
 * parent MaterialQesFragment if there is one, else through the activity, so the host activity must
 * be an EBookExerciseActivity.
 */
package britetec.com.xinghuo_daying2.ui.ebook.fragment

import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.libxhnet.oldapi.bean.QuestionInfo
import com.example.libxhnet.oldapi.bean.QuestionInfoItem
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.EBookPresenter
import kotlinx.android.synthetic.main.fragment_choice_qes.*
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.ebook.EBookExerciseActivity
import britetec.com.xinghuo_daying2.ui.ebook.adapter.ChoiceAdapter

/**
 * The key differs from the analysis file's "QuestionInfo" spelling, and both newInstance and the
 * lazy read must use this one.
 */
private const val QUESTION_INFO = "QUESTIONINFO"

/**
 * One choice question of the e-book exercise (MaterialQesFragment pages
 * the sub-questions of a material question with it, EBookExerciseActivity a question of its own):
 * the stem and the options; a pick is kept by the host under the question's key, and a moment later
 * the exercise moves on.
 */
class ChoiceQesFragment : LifeV4Fragment<EBookPresenter>() {

    companion object {
        @JvmStatic
        fun newInstance(info: QuestionInfo): ChoiceQesFragment =
            ChoiceQesFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(QUESTION_INFO, info)
                }
            }
    }

    /**
     * Null when the arguments are missing or hold another type, and then initData leaves the view
     * empty.
     */
    private val info: QuestionInfo? by lazy { arguments?.getSerializable(QUESTION_INFO) as? QuestionInfo }

    private val advanceHandler = Handler()

    private val advance = Runnable {
        // The delayed advance can fire after the fragment is detached, so this guard skips it
        // then.
        if (!isAdded) return@Runnable
        val parent = parentFragment
        if (parent is MaterialQesFragment) parent.goNext() else (requireActivity() as EBookExerciseActivity).goNext()
    }

    private val adapter: ChoiceAdapter by lazy {
        ChoiceAdapter("3") { item ->
            info?.let { (requireActivity() as EBookExerciseActivity).setAnswer(it.questionKey, item.order) }
            // Removing first means quick repeated picks advance only once, one second after the
            // last pick.
            advanceHandler.removeCallbacks(advance)
            advanceHandler.postDelayed(advance, 1000)
        }
    }

    override fun getPresenter(): EBookPresenter = EBookPresenter(this)

    override fun getLayoutResId(): Int = R.layout.fragment_choice_qes

    override fun configView(view: View) {
        super.configView(view)
        rlv_opt.layoutManager = LinearLayoutManager(requireContext())
        rlv_opt.adapter = adapter
    }

    override fun initData() {
        super.initData()
        info?.let {
            // Prefixes the stem with its sort number, as in "3. stem", and renders any HTML in it.
            tv_stem.text = Html.fromHtml("${it.sort}. ${it.stem}")
            val gson = GsonBuilder().disableHtmlEscaping().create()
            // Round-trips item through JSON to get a typed list whatever its declared type; a null
            // result becomes an empty list.
            val options: ArrayList<QuestionInfoItem> = gson.fromJson(
                gson.toJson(it.item),
                object : TypeToken<ArrayList<QuestionInfoItem>>() {}.type
            ) ?: arrayListOf()
            // Passes the user's saved answer to the adapter before the option rows.
            adapter.order = it.useranswer
            adapter.setData(options)
        }
    }
}
