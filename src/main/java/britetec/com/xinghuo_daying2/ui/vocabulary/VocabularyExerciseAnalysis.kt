/*
 * Shows one answered choice question for review. The question comes from the arguments that
 * newInstance puts there. initData fills the stem views by examType and hands a copy of the
 * options to ChoiceAdapter, with the user's wrong pick re-marked. handleEvent wires the audio
 * button, which only types 7 and 9 show. Tapping it plays resourceKey through MediaPlayerUtlis and
 * drives the button's animation, and onDestroy pauses the audio before the fragment goes.
 */
package britetec.com.xinghuo_daying2.ui.vocabulary

import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.View.VISIBLE
import androidx.recyclerview.widget.LinearLayoutManager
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

/**
 * The analysis page of a choice question of the vocabulary contest (VocabularyExamAnalysisActivity's
 * pages; the exercise page is VocabularyWordExerciseFragment): the question as the exercise page shows it, the right option
 * green and the user's wrong pick orange; listening questions play their audio.
 */
class VocabularyExerciseAnalysisFragment : LifeV4Fragment<EBookPresenter>() {

    /**
     * Read on first use; the fragment must be made with newInstance, since without that Bundle
     * entry the cast throws.
     */
    private val info: QuestionInfo by lazy {
        arguments?.getSerializable(QUESTION_INFO) as QuestionInfo
    }

    companion object {
        @JvmStatic
        fun newInstance(info: QuestionInfo): VocabularyExerciseAnalysisFragment =
            VocabularyExerciseAnalysisFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(QUESTION_INFO, info)
                }
            }
    }

    override fun getLayoutResId(): Int = R.layout.fragment_e_book_word_exercise

    override fun getPresenter(): EBookPresenter = EBookPresenter(this)

    private val adapter by lazy { ChoiceAdapter("4") {} }

    override fun configView(view: View) {
        super.configView(view)
        rlv_opt.layoutManager = LinearLayoutManager(requireContext())
        rlv_opt.adapter = adapter
    }

    override fun initData() {
        super.initData()
        // Types 4, 5, 11, 12 and 13 show the stem as HTML in tv_en. Types 7 to 10 show the scroll
        // area with stem and boSource, and only 7 and 9 also show the audio button. Any other type
        // leaves these views as laid out.
        when (info.examType) {
            "4", "11", "13", "5", "12" -> {
                view!!.tv_en_l.visibility = VISIBLE
                view!!.tv_en.visibility = VISIBLE
                view!!.tv_en.text = Html.fromHtml(info.stem ?: "")
            }
            "7", "9", "8", "10" -> {
                if (info.examType == "7" || info.examType == "9") {
                    view!!.lav_audio.visibility = VISIBLE
                }
                view!!.scroll.visibility = VISIBLE
                v_shadow.visibility = VISIBLE
                tv_title.text = Html.fromHtml(info.stem ?: "")
                tv_title_sec.text = Html.fromHtml(info.boSource ?: "")
            }
        }
        // The JSON round trip builds new item objects, so re-marking them below leaves info.item
        // as it was passed in; a null info.item serialises to null and ends as an empty list.
        val gson = GsonBuilder().disableHtmlEscaping().create()
        val data = gson.fromJson<MutableList<QuestionInfoItem>>(
            gson.toJson(info.item), object : TypeToken<List<QuestionInfoItem>>() {}.type
        ) ?: mutableListOf()
        // The user's pick, when it is not the right option, shows as a wrong one ("2").
        for (item in data) {
            // Example: useranswer is B and option B is not marked 1, so B becomes 2; if B is the
            // right option it keeps its 1.
            if (item.order == info.useranswer && "1" != item.isAnswer) {
                item.isAnswer = "2"
            }
        }
        adapter.setData(data)
    }

    override fun handleEvent() {
        super.handleEvent()
        view!!.lav_audio.setOnClickListener {
            audioStart()
        }
    }

    fun audioStart() {
        // Does nothing without a resource key, or once the fragment is detached, when
        // requireContext would throw.
        if (info.resourceKey.isBlank() || isAdded.not()) return
        if (info.examType == "7" || info.examType == "9") {
            // The callbacks go through view?. since they can arrive after the view is gone;
            // completion and error both stop the animation and rewind it to its first frame.
            MediaPlayerUtlis.start(
                requireContext(),
                info.resourceKey,
                "",
                onStart = { view?.lav_audio?.playAnimation() },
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

    fun audioPause() {
        if (info.resourceKey.isBlank()) return
        if (info.examType == "7" || info.examType == "9") {
            MediaPlayerUtlis.pause()
        }
    }

    override fun onDestroy() {
        audioPause()
        super.onDestroy()
    }
}

private const val QUESTION_INFO = "QuestionInfo"
