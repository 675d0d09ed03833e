package britetec.com.xinghuo_daying.ui.listen.fragment

import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.libxhnet.oldapi.bean.AnswerItem
import com.example.libxhnet.oldapi.bean.QuestionInfo
import com.example.libxhnet.oldapi.bean.QuestionInfoItem
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.EBookPresenter
import kotlinx.android.synthetic.main.fragment_listen_jinglian_item.*
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying2.ui.ebook.EBookListenExerciseActivity
import britetec.com.xinghuo_daying2.ui.ebook.adapter.ChoiceAdapter
import britetec.com.xinghuo_daying2.ui.listen.ListenJingLianActivity

/**
 * One sub-question of a listening practice page (ListenJingLianFragment
 * makes one per sub-question with newInstance(type, info) and hands it the listening text with
 * setLrc). Its options are picked as on the other listening choice pages; the pick is recorded in
 * the host's answer list under the question's key, and the page moves on to the next one.
 */
class ListenJingLianItemFragment : LifeV4Fragment<EBookPresenter>() {

    companion object {
        private const val TYPE = "TYPE"
        private const val INFO = "QuestionInfo"

        @JvmStatic
        fun newInstance(type: String, info: QuestionInfo) =
            ListenJingLianItemFragment().apply {
                arguments = Bundle().apply {
                    putString(TYPE, type)
                    putSerializable(INFO, info)
                }
            }
    }

    private val info by lazy { arguments?.getSerializable(INFO) as? QuestionInfo }

    private val adapter by lazy {
        ChoiceAdapter("3") { choice ->
            saveAnswer(choice.order)
            // The pick stays visible a moment before the next sub-question is shown.
            Handler().postDelayed({ (parentFragment as? ListenJingLianFragment)?.goNext() }, 1000)
        }
    }

    override fun getPresenter(): EBookPresenter {
        return EBookPresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_listen_jinglian_item
    }

    override fun configView(view: View?) {
        super.configView(view)
        rlv_options.layoutManager = LinearLayoutManager(requireContext())
        rlv_options.adapter = adapter
    }

    override fun initData() {
        super.initData()
        val gson = GsonBuilder().disableHtmlEscaping().create()
        info?.let { question ->
            tv_stem.text = Html.fromHtml("${question.sort}. ${question.stem}")
            val options = gson.fromJson<ArrayList<QuestionInfoItem>>(gson.toJson(question.item),
                object : TypeToken<ArrayList<QuestionInfoItem>>() {}.type)
            // A practice that is continued shows the answer given before.
            adapter.order = question.useranswer
            adapter.setData(options)
        }
    }

    /**
     * 听力原文
     */
    fun setLrc(lrc: String) {
        tv_lrc.visibility = if (lrc.isEmpty()) View.GONE else View.VISIBLE
        tv_lrc.text = Html.fromHtml(lrc)
    }

    private fun saveAnswer(order: String) {
        val answers = (activity as? ListenJingLianActivity)?.answerList
            ?: (activity as? EBookListenExerciseActivity)?.answerList ?: return
        answers.firstOrNull { it.questionKey == info?.questionKey }?.let {
            it.answers.clear()
            it.answers.add(AnswerItem("1", order, ""))
            it.haveDone = true
        }
    }
}
