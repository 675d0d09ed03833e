/*
 * Shows one question of a practice sequence. newInstance stores key, total and num as string
 * arguments. initData loads the question JSON cached in MmkvUtils under "KaoYanPracticeFragment"
 * plus key, then renders the stem, the position and the options. Picking an option through
 * ChoiceAdapter's callback sets adapter.type to "4", which restyles the next button and enables
 * its click handling. A click then posts EventMsg8 events with "1" when adapter.order equals
 * adapter.isAnswer, and "0" otherwise.
 */
package britetec.com.xinghuo_daying2.ui.kaoyannew1

import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.libxhnet.EventMsg8
import com.example.libxhnet.newapi.ibean.KaoYanExam2Bean
import com.example.libxhnet.newapi.ibean.KaoYanExam3Bean
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.EBookPresenter
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.GsonBuilder
import kotlinx.android.synthetic.main.fragment_ky_practice.*
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.textColor
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.kaoyannew1.adapters.ChoiceAdapter

class PracticeFragment : LifeV4Fragment<EBookPresenter>() {

    companion object {
        private const val KEY = "key"
        private const val TOTAL = "total"
        private const val NUM = "num"

        @JvmStatic
        fun newInstance(key: String, total: String, num: String) =
            PracticeFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY, key)
                    putString(TOTAL, total)
                    putString(NUM, num)
                }
            }
    }

    private val key by lazy { arguments?.getString(KEY) ?: "" }
    private val total by lazy { arguments?.getString(TOTAL) ?: "" }
    private val num by lazy { arguments?.getString(NUM) ?: "" }

    /**
     * Built with "3", and every option selection is routed to updateAdapter.
     */
    private val adapter by lazy { ChoiceAdapter("3") { updateAdapter(it) } }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_ky_practice
    }

    override fun getPresenter(): EBookPresenter {

        return EBookPresenter(this)
    }

    override fun configView(view: View) {
        super.configView(view)
        rlv_opt.layoutManager = LinearLayoutManager(requireContext())
        rlv_opt.adapter = adapter

    }

    override fun handleEvent() {
        super.handleEvent()
        ll_next.setOnClickListener {
            // Until an option is chosen the type is not "4", so clicks are ignored.
            if (adapter.type == "4") {
                // The comparison is between strings. With num "10" and total "10", the click posts
                // "submit". With num "3" and total "10", it posts "answer" followed by "next".
                if (num == total) {
                    EventBus.getDefault()
                        .post(EventMsg8("submit", key, if (adapter.order != adapter.isAnswer) "0" else "1",""))
                } else {
                    EventBus.getDefault()
                        .post(EventMsg8("answer", key, if (adapter.order != adapter.isAnswer) "0" else "1",""))
                    // The answer result is posted first, then the request to move on.
                    EventBus.getDefault().post(EventMsg8("next", key, "","") )
                }
            }
        }
    }

    private var itemData: KaoYanExam2Bean? = null

    override fun initData() {
        super.initData()
        val json = MmkvUtils.getInstance().get_common("KaoYanPracticeFragment$key")
        val gson = GsonBuilder().disableHtmlEscaping().create()
        // When nothing is cached, json is null and Gson returns null, so the run block is skipped
        // and the views stay unfilled.
        itemData = gson.fromJson(json, KaoYanExam2Bean::class.java)
        itemData?.run {
            tv_content.text = Html.fromHtml(this.name)
            setIndex(num, total)
            val newList = ArrayList<KaoYanExam3Bean>().apply {
                addAll(this@run.list)
                // Appends one extra entry of type "1" after the real options, so the adapter
                // receives list.size + 1 items.
                add(KaoYanExam3Bean().apply { type = "1" })
            }
            // Set before setData. The click handler compares it with adapter.order to score the
            // answer.
            adapter.isAnswer = field1
            adapter.setData(newList)
            // On the last question the arrow is hidden and the label changes, which matches the
            // "submit" branch of the click handler.
            if (num == total) {
                iv_next.visibility = View.GONE
                tv_next.text = "查看成绩"
            } else {
                iv_next.visibility = View.VISIBLE
                tv_next.text = "下一个"
            }
            // Styles the button from the adapter's current type.
            updateNext()
        }

    }

    /**
     * Applies the active style when type is "4" and the muted style otherwise.
     */
    private fun updateNext() {
        if (adapter.type == "4") {
            ll_next.backgroundResource = R.drawable.shape_22_008aff
            iv_next.imageResource = R.mipmap.ic_ky_next_check
            tv_next.textColor = Color.parseColor("#ffffff")
        } else {
            ll_next.backgroundResource = R.drawable.shape_22_f5f6f9_14000000
            iv_next.imageResource = R.mipmap.ic_ky_next
            tv_next.textColor = Color.parseColor("#c4cbde")
        }
    }

    fun setIndex(index: String, total: String) {
        // Only the index is coloured, for example "3" in "3/10".
        tv_num.text = Html.fromHtml("<font color='#008aff'>$index</font>/$total")
    }

    /**
     * Any selection switches the adapter to type "4", redraws every row and restyles the button.
     */
    private fun updateAdapter(item: KaoYanExam3Bean) {
        adapter.type = "4"
        adapter.notifyDataSetChanged()
        updateNext()
    }
}
