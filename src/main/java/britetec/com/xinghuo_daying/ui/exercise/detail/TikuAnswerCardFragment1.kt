/*
 * Shows an answer card for a paper: the answers are read as JSON from MMKV, parsed with Gson and
 * bound to a vertical RecyclerView, and tapping an item posts an EventMsg3 jump event carrying
 * that item's array and question indices. The submit button posts a separate EventMsg3, at most
 * once per two seconds. Between onStart and onStop the fragment is registered on the default
 * EventBus, so a matching theme string repaints the page background and divider from the
 * ThemeColor preference.
 */
package britetec.com.xinghuo_daying.ui.exercise.detail

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.SPUtils
import com.example.libxhnet.oldapi.bean.Answer
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import kotlinx.android.synthetic.main.fragment_tiku_answer_card.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.EventMsg3
import britetec.com.xinghuo_daying.base.LifeV4Fragment
import britetec.com.xinghuo_daying.base.OnProgress

class TikuAnswerCardFragment1 : LifeV4Fragment<ExerciseDetailPresenter>() {

    override fun configView(view: View?) {
        tv_paper_name.text = requireArguments().getString("paperName", "")
        rv_answer_card.layoutManager = LinearLayoutManager(context)
        rv_answer_card.adapter = oAdapter
        changeTheme()
    }

    override fun getLayoutResId(): Int = R.layout.fragment_tiku_answer_card


    /**
     * Built when the fragment is constructed, so showList can fill it; configView attaches it to
     * the list once the view exists.
     */
    private val oAdapter =
        AnswerCardAdapter1 { arrIndex: Int, questionIndex: Int -> EventBus.getDefault().post(EventMsg3("答题卡跳转", arrIndex, questionIndex)) }

    fun showList() {
        val result = MmkvUtils.getInstance().get_common("答题卡列表", "")
        val gson = Gson()
        // An anonymous TypeToken subclass keeps the generic List<Answer> type that erasure would
        // drop, so Gson builds Answer objects.
        val listType = object : TypeToken<List<Answer>>() {}.type
        val data = gson.fromJson<List<Answer>>(result, listType)
        oAdapter.setData(data)
        oAdapter.notifyDataSetChanged()
    }

    private var lastCommitTime = 0L

    override fun handleEvent() {
        tv_submit.setOnClickListener {
            // Ignore repeated taps within FAST_CLICK_DELAY_TIME of the last submit
            if (System.currentTimeMillis() - lastCommitTime >= FAST_CLICK_DELAY_TIME) {
                // lastCommitTime starts at 0, so the first tap always posts. After a post at 10000
                // ms, a tap at 11500 (gap 1500) is ignored and one at 12000 posts.
                lastCommitTime = System.currentTimeMillis()
                EventBus.getDefault().post(EventMsg3("交卷", 0, 0))
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The check avoids registering twice if onStart runs again without a matching unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * POSTING delivers on the thread that posted the message, so changeTheme updates views on that
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun updateTheme(msg: String) {
        if (msg == "跟新TiKuTheme") {
            changeTheme()
        }
    }

    private fun changeTheme() {

        val cardPage = requireView().findViewById<View>(R.id.cardPage)
        val line = requireView().findViewById<View>(com.ads.demo.R.id.line)

        // An unset preference counts as 1; values other than 1 or 2 leave both colours as they
        // are.
        when (SPUtils.getInstance().getInt("ThemeColor", 1)) {
            1 -> {
                cardPage.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
                line.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_e6e6e6))
            }
            2 -> {
                cardPage.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_c5dac0))
                line.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_bdd6bb))
            }
        }
    }

    override fun getPresenter(): ExerciseDetailPresenter {
        return ExerciseDetailPresenter(this as OnProgress)
    }

    companion object {
        private const val FAST_CLICK_DELAY_TIME = 2000L
        fun newInstance(bundle: Bundle): TikuAnswerCardFragment1 {
            val fragment = TikuAnswerCardFragment1()
            fragment.arguments = bundle
            return fragment
        }
    }
}
