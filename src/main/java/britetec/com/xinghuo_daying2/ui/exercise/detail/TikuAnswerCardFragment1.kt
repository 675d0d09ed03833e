/*
 * Shows the answer card for the current paper. configView fills in the paper name, attaches the
 * adapter and applies the theme. showList loads the saved answer list as JSON from MMKV and hands
 * it to the adapter. Tapping an item posts a jump event with its index and subIndex, and the
 * submit button posts a throttled submit event. The fragment is registered on EventBus only
 * between onStart and onStop, so theme-change strings reach updateTheme only while it is started.
 */
package britetec.com.xinghuo_daying2.ui.exercise.detail

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.SPUtils
import com.example.libxhnet.EventMsg3
import com.example.libxhnet.oldapi.bean.Answer
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import kotlinx.android.synthetic.main.fragment_tiku_answer_card.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import britetec.com.xinghuo_daying2.R

/**
 *  答题卡
 */
class TikuAnswerCardFragment1 : LifeV4Fragment<ExerciseDetailPresenter>() {

    companion object {
        /**
         * Minimum gap, in milliseconds, between two submit taps that are both accepted.
         */
        private const val FAST_CLICK_DELAY_TIME = 2000L

        fun newInstance(bundle: Bundle): TikuAnswerCardFragment1 {
            val fragment = TikuAnswerCardFragment1()
            fragment.arguments = bundle
            return fragment
        }
    }


    /**
     * 用于修复毫秒级重复点击问题
     */
    private var lastCommitTime: Long = 0L

    /**
     * Each tapped entry's index and subIndex are forwarded as a jump event for any EventBus
     * subscriber.
     */
    private val oAdapter = AnswerCardAdapter1 { index, subIndex ->
        EventBus.getDefault().post(EventMsg3("答题卡跳转", index, subIndex))
    }

    override fun getPresenter(): ExerciseDetailPresenter {
        return ExerciseDetailPresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_tiku_answer_card
    }

    override fun configView(view: View?) {
        // The name is empty if the arguments carry no paper name.
        tv_paper_name.text = requireArguments().getString("paperName", "")
        rv_answer_card.layoutManager = LinearLayoutManager(context)
        rv_answer_card.adapter = oAdapter
        // changeTheme uses requireView, so it can only run once the view exists, as it does here.
        changeTheme()
    }

    /**
     * 更新答题信息
     */
    fun showList() {
        val s = MmkvUtils.getInstance().get_common("答题卡列表", "")!!
        val gson = Gson()

        val type = object : TypeToken<List<Answer>>() {}.type
        try {

            // Any parse failure is swallowed, so the adapter keeps showing its previous list.
            val o: MutableList<Answer> = gson.fromJson(s, type)
            oAdapter.setData(o)
            oAdapter.notifyDataSetChanged()
        } catch (e: Exception) {
        }


    }



    override fun handleEvent() {
        tv_submit.setOnClickListener {
            // For example, if a tap at 10000 ms is accepted, a tap at 11500 ms gives 1500 < 2000
            // and is ignored, while a tap at 12000 ms passes.
            if (System.currentTimeMillis() - lastCommitTime >= FAST_CLICK_DELAY_TIME) {

                lastCommitTime = System.currentTimeMillis()
                EventBus.getDefault().post(EventMsg3("交卷", 0, 0))
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The isRegistered check stops EventBus from throwing when the fragment is registered
        // twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }


    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * POSTING runs changeTheme on the sender's thread, which touches views, so this event must be
     * posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun updateTheme(msg: String) {
        if (msg == "跟新TiKuTheme") {
            changeTheme()
        }
    }

    private fun changeTheme() {
        val cardPage = requireView().findViewById<View>(R.id.cardPage)
        val line = requireView().findViewById<View>(R.id.line)
        // When no theme is stored, theme 1 is used. Any value other than 1 to 3 still updates the
        // adapter but leaves both backgrounds unchanged.
        oAdapter.setThemeType(SPUtils.getInstance().getInt("ThemeColor", 1))
        when (SPUtils.getInstance().getInt("ThemeColor", 1)) {
            1 -> {
                //浅色
                cardPage.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
                line.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_e6e6e6))
            }
            2 -> {
                cardPage.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_c5dac0))
                line.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_bdd6bb))


            }
            3 -> {
                cardPage.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_16171a))
                line.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_0c0e13))


            }
        }
    }
}
