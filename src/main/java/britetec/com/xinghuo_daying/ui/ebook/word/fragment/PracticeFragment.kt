/*
 * Shows one word-practice question from an EBookPractice passed in the fragment arguments, picking
 * which stem views to reveal from the question's exam type and listing its choices in a
 * ChoiceAdapter. Tapping a choice calls updateAdapter, which marks the pick, records the answer on
 * the host EBookWordPracticeActivity and, after one second, either moves on or reveals the word
 * image and a next button. The fragment must be created through newInstance and hosted by
 * EBookWordPracticeActivity, since the lazy cast throws a ClassCastException otherwise.
 */
package britetec.com.xinghuo_daying.ui.ebook.word.fragment

import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.example.libxhnet.oldapi.bean.EBookPractice
import com.example.libxhnet.oldapi.bean.EBookPracticeQuestion
import com.example.libxhnet.oldapi.bean.QuestionInfoItem
import com.example.libxhnet.oldapi.bean.QuestionP
import kotlinx.android.synthetic.main.fragment_practice.*
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.LifeV4Fragment
import britetec.com.xinghuo_daying.ui.ebook.EBookPresenter
import britetec.com.xinghuo_daying.ui.ebook.adapter.ChoiceAdapter
import britetec.com.xinghuo_daying.ui.ebook.word.EBookWordPracticeActivity
import britetec.com.xinghuo_daying.utlis.MediaPlayerUtlis

private const val PRACTICE = "PRACTICE"

class PracticeFragment : LifeV4Fragment<EBookPresenter>() {
    override fun getLayoutResId(): Int = R.layout.fragment_practice
    /**
     * Null when the fragment was built without newInstance, in which case initData shows nothing.
     */
    private val practice by lazy { arguments?.getParcelable<EBookPractice>(PRACTICE) }
    private val wordActivity by lazy { requireActivity() as EBookWordPracticeActivity }
    /**
     * One answer object is filled in for the single question this fragment shows.
     */
    private val answer by lazy { EBookPracticeQuestion() }
    private val adapter by lazy { ChoiceAdapter("3") { updateAdapter(it) } }

    companion object {
        @JvmStatic
        fun newInstance(practice: EBookPractice) =
            PracticeFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(PRACTICE, practice)
                }
            }
    }

    override val presenter: EBookPresenter
        get() = EBookPresenter(this)

    override fun configView(view: View) {
        super.configView(view)
        rlv_opt.layoutManager = LinearLayoutManager(requireContext())
        rlv_opt.adapter = adapter
    }

    override fun handleEvent() {
        super.handleEvent()
        tv_next.setOnClickListener { wordActivity.toNext() }
        lav_audio.setOnClickListener {
            practice?.let {
                audioStart(it.questionList[it.qIndex])
            }
        }
    }

    override fun initData() {
        super.initData()
        if (practice == null) return
        // The current question is the entry at qIndex, and an out-of-range index throws here.
        val p = practice!!.questionList[practice!!.qIndex]
        answer.appQuestionKey = p.questionKey
        // Exam types not matched below leave every stem view hidden, so only the choices appear.
        when (p.examType) {
            "4", "11", "13" -> {
                tv_en_l.visibility = View.VISIBLE
                tv_en.visibility = View.VISIBLE
                tv_en.textSize = 32F
                tv_en.text = Html.fromHtml(p.stem)
            }

            "5", "12" -> {
                tv_en_l.visibility = View.VISIBLE
                tv_en.visibility = View.VISIBLE
                tv_en.textSize = 20F
                tv_en.text = Html.fromHtml(p.stem)
            }

            "7" -> {
                // For this type the stem is audio, which plays at once and can be replayed by
                // tapping lav_audio.
                lav_audio.visibility = View.VISIBLE
                audioStart(p)
            }

            "8" -> {
                scroll.visibility = View.VISIBLE
                v_shadow.visibility = View.VISIBLE
                tv_title.text = Html.fromHtml(p.stem)
            }
        }
        val list = mutableListOf<QuestionInfoItem>()
        list.addAll(p.item)
        // A row of type "1" is appended after the real choices.
        val item = QuestionInfoItem()
        item.type = "1"
        list.add(item)
        adapter.setData(list)
    }

    fun updateAdapter(item: QuestionInfoItem) {
        adapter.type = "4"
        // Only a tapped item whose isAnswer is "0" is relabelled "2", at the first matching order.
        // For example, a wrong tap on order "B" turns its "0" into "2", while a correct tap
        // changes nothing.
        for (it in adapter.data) {
            if (item.order == it.order && "0" == it.isAnswer) {
                it.isAnswer = "2"
                break
            }
        }
        adapter.notifyDataSetChanged()
        // right is "1" only when the tapped item's isAnswer is "1".
        answer.right = if (item.isAnswer == "1") "1" else "0"
        answer.questionAnswer = item.order
        wordActivity.addAnswer(answer)
        // Give the user a moment to see the result before moving on or showing the word
        Handler().postDelayed({
            // The view can be destroyed during the one-second delay, and returning here avoids
            // touching it.
            if (view == null) return@postDelayed
            if (item.isAnswer == "1") {
                wordActivity.toNext()
            } else {
                practice?.let {
                    // On a wrong answer, the practice is handed to addFragment before the word
                    // image is shown.
                    wordActivity.addFragment(it)
                    val p = it.questionList[it.qIndex]
                    Glide.with(requireActivity()).load(p.imgUrl)
                        .into(img_word)
                }
                img_word.visibility = View.VISIBLE
                tv_next.visibility = View.VISIBLE
            }
        }, 1000L)
    }

    /**
     * The first callback starts the animation, and the other two stop it and rewind it to frame 0.
     * Safe calls keep them from failing once the view is gone.
     */
    private fun audioStart(ques: QuestionP) {
        MediaPlayerUtlis.start(
            requireContext(),
            ques.resourceKey,
            "",
            { lav_audio?.playAnimation() },
            {
                lav_audio?.pauseAnimation()
                lav_audio?.frame = 0
            },
            {
                lav_audio?.pauseAnimation()
                lav_audio?.frame = 0
            })
    }
}
