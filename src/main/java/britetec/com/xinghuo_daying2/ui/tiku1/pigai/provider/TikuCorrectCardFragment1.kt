/*
 * Fragment showing the correction answer card. configView takes the paper name from the hosting
 * exam activity, attaches the group adapter and applies the saved theme. showList fills the
 * adapter from a JSON list of Answer stored in MMKV under the key 答题卡列表. Row taps and the submit
 * button are not acted on here; they are broadcast on EventBus as EventMsg3 with the tags 答题卡跳转
 * and 交卷. While started, the fragment listens for a string event that tells it to reapply the
 * theme from SPUtils.
 */
package britetec.com.xinghuo_daying2.ui.tiku1.pigai.provider

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.example.libxhbase.OnProgress
import com.example.libxhnet.EventMsg3
import com.example.libxhnet.oldapi.bean.Answer
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.textColor
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailPresenter
import britetec.com.xinghuo_daying2.ui.tiku2.pigai.TikuPiGaiExamActivity1

/**
 * 批改答题卡
 */
class TikuCorrectCardFragment1 : LifeV4Fragment<ExerciseDetailPresenter>() {
    companion object {
        //2s内重复点击交卷不处理
        private const val FAST_CLICK_DELAY_TIME = 2 * 1000L
    }

    override fun getPresenter() = ExerciseDetailPresenter(this as OnProgress)
    override fun getLayoutResId() = R.layout.fragment_tiku_correct_card
    /**
     * This cast runs on first use, in configView. Hosting the fragment in any other activity
     * throws ClassCastException there.
     */
    private val examActivity by lazy { activity as TikuPiGaiExamActivity1 }
    /**
     * The callback receives the group index and the item index from CorrectCardItemAdapter and
     * forwards both unchanged as the event's two numbers.
     */
    private val oAdapter: CorrectCardAdapter =
        CorrectCardAdapter { qPosition: Int, mPosition: Int ->
            EventBus.getDefault().post(EventMsg3("答题卡跳转", qPosition, mPosition))
        }
    override fun configView(view: View) {
        (requireView().findViewById<TextView>(R.id.tv_paper_name)).text = examActivity.paperName
        (requireView().findViewById<RecyclerView>(R.id.rv_answer_card)).layoutManager =
            LinearLayoutManager(context)
        (requireView().findViewById<RecyclerView>(R.id.rv_answer_card)).adapter = oAdapter
        // Applied last so the adapter already has the saved theme when showList later supplies
        // data.
        changeTheme()
    }

    fun showList() {
        val json: String = MmkvUtils.getInstance().get_common("答题卡列表", "")
        val gson = Gson()
        // 创建一个TypeToken<List<Answer>>对象
        val listType = object : TypeToken<List<Answer>>() {}.type
        // 将JSON字符串转换为List<Answer>对象
        val answerslist: List<Answer> = gson.fromJson(json, listType)

        // The whole list is replaced on each call, so showList can be called again after the
        // stored JSON changes.
        oAdapter.setData(answerslist)
        oAdapter.notifyDataSetChanged()
    }

    private var lastCommitTime = 0L
    override fun handleEvent() {
        requireView().findViewById<TextView>(R.id.tv_submit).setOnClickListener {
            // Example: with lastCommitTime at 10000, a click at 11500 is ignored because 1500 <
            // 2000, and a click at 12000 is accepted and stored. lastCommitTime starts at 0, so
            // the first click always passes.
            if (System.currentTimeMillis() - lastCommitTime >= FAST_CLICK_DELAY_TIME) {
                lastCommitTime = System.currentTimeMillis()
                EventBus.getDefault().post(EventMsg3("交卷", 0, 0))
            }
        }
    }

    //开启订阅者
    override fun onStart() {
        super.onStart()
        // EventBus throws if the same subscriber is registered twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    //解除订阅
    override fun onStop() {
        super.onStop()
        // Because of this pairing with onStart, theme events posted while the fragment is stopped
        // are missed. The theme is reapplied only on the next such event or when the view is
        // configured again.
        EventBus.getDefault().unregister(this)
    }

    /**
     * POSTING runs on the sender's thread. changeTheme touches views, so the event must be posted
     * from the main thread. Every String posted on the bus arrives here; only the exact
     * 跟新TiKuTheme text acts.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun updateTheme(msg: String) {
        if (msg == "跟新TiKuTheme") {
            changeTheme()
        }
    }

    private fun changeTheme() {
        val layRoot: View = requireView().findViewById(R.id.cardPage)
        val rvAnswerCard: View = requireView().findViewById(R.id.rv_answer_card)
        val tvPaperName: TextView = requireView().findViewById(R.id.tv_paper_name)

        // An unset key gives theme 1. For values outside 1 to 3 the fragment's colors are left as
        // they were, but the value is still handed to the adapter.
        val colorTheme = SPUtils.getInstance().getInt("ThemeColor", 1)

        if (colorTheme == 1) {
            layRoot.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_f5f6f9))
            rvAnswerCard.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.transparent))

            tvPaperName.textColor = ContextCompat.getColor(requireContext(), R.color.color_1e1e1e)

        } else if (colorTheme == 2) {
            layRoot.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_d2e3ce))
            rvAnswerCard.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_c5dac0))

            tvPaperName.textColor = ContextCompat.getColor(requireContext(), R.color.color_1e1e1e)

        } else if (colorTheme == 3) {
            layRoot.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_16171a))
            rvAnswerCard.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_0c0e13))

            tvPaperName.textColor = ContextCompat.getColor(requireContext(), R.color.color_8d95a1)
        }
        // The adapter's setter redraws every row, so the card rows follow the new theme too.
        oAdapter.themeType = colorTheme
    }
}
