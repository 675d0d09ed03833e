/*
 * Answer-card page of the correction exam screen. It lists the cached answer sections through
 * CorrectCardAdapter and applies the stored theme. Tile taps and the submit button talk to the
 * rest of the screen only through EventBus messages. The fragment listens on the bus between
 * onStart and onStop for the theme-change string. It must be hosted by TikuPiGaiExamActivity1,
 * which supplies the paper name.
 */
package britetec.com.xinghuo_daying.ui.tiku1.pigai.provider

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.example.libxhnet.oldapi.bean.Answer
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.EventMsg3
import britetec.com.xinghuo_daying.base.LifeV4Fragment
import britetec.com.xinghuo_daying.ui.exercise.detail.ExerciseDetailPresenter
import britetec.com.xinghuo_daying.ui.tiku2.pigai.TikuPiGaiExamActivity1

class TikuCorrectCardFragment1 : LifeV4Fragment<ExerciseDetailPresenter>() {
    /**
     * Time of the last accepted submit, used to debounce the submit button.
     */
    private var lastCommitTime = 0L
    override fun getLayoutResId() = R.layout.fragment_tiku_correct_card

    /**
     * The cast throws if the fragment is attached to any other activity.
     */
    private val pigaiActivity by lazy {
        activity as TikuPiGaiExamActivity1
    }
    /**
     * Posts "答题卡跳转" with the tapped question's positions so a subscriber can jump to that
     * question.
     */
    private val oAdapter: CorrectCardAdapter = CorrectCardAdapter(onclick = { qPosition, mPosition ->
        EventBus.getDefault().post(EventMsg3("答题卡跳转", qPosition, mPosition))
    })


    override fun getPresenter(): ExerciseDetailPresenter {
        return ExerciseDetailPresenter(this)
    }

    /**
     * The adapter is attached before changeTheme, so the theme it sets reaches the cards that
     * already exist.
     */
    override fun configView(view: View?) {
        this.view!!.findViewById<TextView>(R.id.tv_paper_name).text=pigaiActivity.paperName

        this.view!!.findViewById<RecyclerView>(R.id.rv_answer_card).layoutManager = LinearLayoutManager(this.context)
        this.view!!.findViewById<RecyclerView>(R.id.rv_answer_card).adapter = oAdapter

        changeTheme()
    }

    /**
     * Reads the answer list stored as JSON under "答题卡列表" and replaces the adapter's data with it.
     * The list only changes when this method is called.
     */
    fun showList()
    {
        val json=MmkvUtils.getInstance().get_common("答题卡列表","")
        val gson=Gson()
        val type=object :TypeToken<List<Answer>>(){}.type
        val answerList=gson.fromJson<List<Answer>>(json,type)
        oAdapter.setData(answerList)
        oAdapter.notifyDataSetChanged()
    }

    companion object {
        private const val FAST_CLICK_DELAY_TIME = 2000L
    }

    override fun handleEvent() {
        view!!.findViewById<TextView>(R.id.tv_submit).setOnClickListener {
            // Example: with an accepted submit at t=1000 ms, a tap at 2500 ms is ignored (1500 <
            // 2000) and a tap at 3000 ms posts "交卷".
            if (System.currentTimeMillis() - lastCommitTime >= FAST_CLICK_DELAY_TIME) {
                lastCommitTime = System.currentTimeMillis()
                EventBus.getDefault().post(EventMsg3("交卷", 0, 0))
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws when an object registers twice, so the check guards against repeated
        // onStart calls.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        // Unregistering here means theme messages are missed while the fragment is stopped, though
        // configView applies the theme again.
        EventBus.getDefault().unregister(this)
    }

    /**
     * POSTING runs the handler on the thread that posted the message, and changeTheme touches
     * views.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun updateTheme(msg: String) {
        if (msg == "跟新TiKuTheme")
            changeTheme()
    }

    private fun changeTheme() {
        val cardPage = requireView().findViewById<View>(R.id.cardPage)
        val scrollview = requireView().findViewById<View>(R.id.scrollview)
        // The theme is read from SPUtils and defaults to 1. Any other value leaves both
        // backgrounds unchanged but is still handed to the adapter.
        val themeColor = SPUtils.getInstance().getInt("ThemeColor", 1)
        when (themeColor) {
            1 -> {
                cardPage.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_f5f6f9))
                scrollview.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.transparent))
            }
            2 -> {
                cardPage.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_d2e3ce))
                scrollview.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_c5dac0))
            }
        }
        // The adapter's setter calls notifyDataSetChanged, so the tiles are redrawn too.
        oAdapter.themeType = themeColor
    }


}
