/*
 * Shows one practice question from the EBookPractice passed in the arguments, setting up the stem,
 * title, audio or scroll views according to the question's exam type and listing its options in a
 * ChoiceAdapter. When an option is picked, the adapter calls updateAdapter, which marks the
 * choice, hands the result to the host EBookWordPracticeActivity, and one second later either
 * advances or shows the explanation images and a next button. A Handler holds that delayed step
 * and is cleared in onDestroyView, and the media player is released in onDestroy.
 */
package britetec.com.xinghuo_daying2.ui.ebook.word.fragment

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
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.EBookPresenter
import com.pelvivel.appcommon.utils.MediaPlayerUtlis

import kotlinx.android.synthetic.main.fragment_practice.*

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.ebook.adapter.ChoiceAdapter
import britetec.com.xinghuo_daying2.ui.ebook.word.EBookWordPracticeActivity

private const val PRACTICE = "PRACTICE"

class PracticeFragment : LifeV4Fragment<EBookPresenter>() {

    /**
     * Read on first use; it is null when the fragment was not built through newInstance, and then
     * initData and the audio button do nothing.
     */
    private val practice by lazy { arguments?.getParcelable<EBookPractice>(PRACTICE) }
    /**
     * The cast throws if the fragment is hosted by any other activity.
     */
    private val wordActivity by lazy { requireActivity() as EBookWordPracticeActivity }
    /**
     * One instance per fragment: every call to updateAdapter fills in and passes on this same
     * object.
     */
    private val answer by lazy { EBookPracticeQuestion() }
    /**
     * The adapter gets updateAdapter by reference, which is how a picked option reaches this
     * fragment.
     */
    private val adapter by lazy { ChoiceAdapter("3", ::updateAdapter) }
    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment.
     */
    private val handler = Handler()

    companion object {
        @JvmStatic
        fun newInstance(practice: EBookPractice) =
                PracticeFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable(PRACTICE, practice)
                    }
                }
    }

    override fun getPresenter(): EBookPresenter {
        return EBookPresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_practice
    }

    override fun configView(view: View) {
        super.configView(view)
        rlv_opt.layoutManager = LinearLayoutManager(requireContext())
        rlv_opt.adapter = adapter
    }

    override fun handleEvent() {
        super.handleEvent()
        tv_next.setOnClickListener {
            wordActivity.toNext()
        }
        lav_audio.setOnClickListener {
            practice?.apply {
                audioStart(questionList[qIndex])
            }
        }
    }

    override fun initData() {
        super.initData()
        practice?.apply {
            // The return leaves initData itself, since apply is inline; with three questions and
            // qIndex 3, nothing is shown.
            if (questionList.size <= qIndex) return
            val ques = questionList[qIndex]
            answer.appQuestionKey = ques.questionKey
            // Types 4, 11 and 13 show the stem at 32sp and types 5 and 12 at 20sp; an unlisted
            // type leaves these views as the layout sets them, but the options are still filled.
            when (ques.examType) {
                "4", "11", "13" -> {
                    tv_en_l.visibility = View.VISIBLE
                    tv_en.visibility = View.VISIBLE
                    tv_en.textSize = 32f
                    tv_en.text = Html.fromHtml(ques.stem)
                }
                "5", "12" -> {
                    tv_en_l.visibility = View.VISIBLE
                    tv_en.visibility = View.VISIBLE
                    tv_en.textSize = 20f
                    tv_en.text = Html.fromHtml(ques.stem)
                }
                "7" -> {
                    lav_audio.visibility = View.VISIBLE
                    audioStart(ques)
                }
                "8" -> {
                    scroll.visibility = View.VISIBLE
                    v_shadow.visibility = View.VISIBLE
                    tv_title.text = Html.fromHtml(ques.stem)
                }
                "9" -> {
                    lav_audio.visibility = View.VISIBLE
                    scroll.visibility = View.VISIBLE
                    v_shadow.visibility = View.VISIBLE
                    // Types 9 and 10 fall back to an empty string for a null stem or boSource;
                    // type 8 passes the stem unchanged.
                    tv_title.text = Html.fromHtml(ques.stem ?: "")
                    tv_title_sec.text = Html.fromHtml(ques.boSource ?: "")
                    audioStart(ques)
                }
                "10" -> {
                    scroll.visibility = View.VISIBLE
                    v_shadow.visibility = View.VISIBLE
                    tv_title.text = Html.fromHtml(ques.stem ?: "")
                    tv_title_sec.text = Html.fromHtml(ques.boSource ?: "")
                }
            }
            // A new list is built so that the appended item does not change ques.item.
            val list = mutableListOf<QuestionInfoItem>()
            list.addAll(ques.item)
            // A trailing item of type "1" is always added after the real options.
            list.add(QuestionInfoItem().apply { type = "1" })
            adapter.setData(list)
        }
    }

    fun updateAdapter(item: QuestionInfoItem) {
        adapter.type = "4"
        // marks only the first matching unanswered option
        for (option in adapter.getData()) {
            // An option whose isAnswer is anything but "0" is skipped, and break stops at the
            // first match.
            if (item.order == option.order && "0" == option.isAnswer) {
                option.isAnswer = "2"
                break
            }
        }
        adapter.notifyDataSetChanged()
        // Correctness comes from the picked item's own isAnswer flag: "1" gives "1", any other
        // value gives "0".
        answer.isRight = if (item.isAnswer == "1") "1" else "0"
        answer.questionAnswer = item.order
        wordActivity.addAnswer(answer)

        // The 1000 ms delay lets the marked choice show before the screen moves on or the
        // explanation appears.
        handler.postDelayed({
            if (item.isAnswer == "1") {
                wordActivity.toNext()
            } else {
                practice?.apply {
                    val ques = questionList[qIndex]
                    Glide.with(requireActivity()).load(ques.imgUrl).into(img_word)
                    // With an empty explainUrl only the first image is loaded, and the second is
                    // hidden.
                    if (ques.explainUrl.isEmpty()) {
                        img_word_2.visibility = View.GONE
                    } else {
                        Glide.with(requireActivity()).load(ques.explainUrl).into(img_word_2)
                        img_word_2.visibility = View.VISIBLE
                    }
                    wordActivity.addFragment(this)
                }
                ll_img.visibility = View.VISIBLE
                img_word.visibility = View.VISIBLE
                tv_next.visibility = View.VISIBLE
            }
        }, 1000)
    }

    /**
     * The lav_audio view is accessed with ?. because these callbacks can fire after the view is
     * gone. The first callback starts the animation, and the other two stop it and rewind it to
     * frame 0.
     */
    private fun audioStart(ques: QuestionP) {
        MediaPlayerUtlis.start(requireContext(), ques.resourceKey, "",
                {
                    lav_audio?.playAnimation()
                },
                {
                    lav_audio?.pauseAnimation()
                    lav_audio?.setFrame(0)
                },
                {
                    lav_audio?.pauseAnimation()
                    lav_audio?.setFrame(0)
                })
    }

    override fun onDestroyView() {
        // Drops the pending delayed step so that it cannot touch views or move to the next
        // question after the view is destroyed.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the media player once the fragment itself is destroyed, not just its view.
        MediaPlayerUtlis.release()
    }
}
