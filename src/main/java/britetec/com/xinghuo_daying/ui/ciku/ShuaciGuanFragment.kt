/*
 * Shows one word card in a word-drilling screen hosted by ShuaciAct1. newInstance stores the word
 * bean, its position and a notice flag in the arguments, and lazy fields read them back.
 * configView fills the header and the item list from that bean, and initData sets up the blur
 * overlay. handleEvent wires three taps: hide the overlay, add or remove the word from the
 * new-word list through the presenter, and play the pronunciation. refreshData and onResume hide
 * the notice icon once SpUtil.showShuaCiFlag is set.
 */
package britetec.com.xinghuo_daying.ui.ciku

import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.libxhnet.SpUtil
import com.example.libxhnet.oldapi.bean.WordItemBean
import com.example.libxhnet.oldapi.bean.WordSCListBean

import eightbitlab.com.blurview.BlurAlgorithm
import eightbitlab.com.blurview.RenderEffectBlur
import eightbitlab.com.blurview.RenderScriptBlur

import kotlin.jvm.JvmStatic

import kotlinx.android.synthetic.main.fragment_shuaci_guan.*
import kotlinx.android.synthetic.main.layout_empty_1.view.*

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BaseAdapter
import britetec.com.xinghuo_daying.base.BasePresenter
import britetec.com.xinghuo_daying.base.LifeV4Fragment
import britetec.com.xinghuo_daying.base.ViewHolder
import britetec.com.xinghuo_daying.utlis.DeviceUtil
import britetec.com.xinghuo_daying.utlis.MediaPlayerUtlis

class ShuaciGuanFragment : LifeV4Fragment<BasePresenter>() {

    companion object {
        const val LRC_DATA = "LRC_DATA"
        const val POSITION = "POSITION"
        const val SHOW_NOTICE = "showShuaCiFlag"
        private const val FAST_CLICK_DELAY_TIME = 500L  // 快速点击间隔
        /**
         * Every value packed here is read back lazily by the fields below, so arguments must be
         * set before any of them is first used.
         */
        @JvmStatic
        fun newInstance(lrcRow: WordSCListBean, position: Int, showShuaCiFlag: Boolean) =
            ShuaciGuanFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(LRC_DATA, lrcRow)
                    putInt(POSITION, position)
                    putBoolean(SHOW_NOTICE, showShuaCiFlag)
                }
            }
    }

    /**
     * The cast throws if the fragment is attached to any activity other than ShuaciAct1.
     */
    private val parentActivity: ShuaciAct1 by lazy { requireActivity() as ShuaciAct1 }
    /**
     * The safe cast gives null if the key is missing or holds another type, and then configView,
     * the collect tap and play all do nothing.
     */
    internal val lrcDetail: WordSCListBean? by lazy { arguments?.getSerializable(LRC_DATA) as? WordSCListBean }
    /**
     * This is null only when there are no arguments; with arguments but no key, getInt gives 0.
     */
    private val position: Int? by lazy { arguments?.getInt(POSITION) } //当前第几位
    private val showShuaCiFlag: Boolean? by lazy { arguments?.getBoolean(SHOW_NOTICE) }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_shuaci_guan
    }

    override fun getPresenter(): BasePresenter {
        return BasePresenter(this)
    }

    // 上次点击时间
    private var lastCommitTime: Long = 0

    override fun configView(view: View) {
        super.configView(view)
        rv.layoutManager = LinearLayoutManager(activity)
        rv.adapter = shuaciAct1Adapter
        // The !! throws when arguments are null.
        iv_notice.visibility = if (showShuaCiFlag!!) View.VISIBLE else View.GONE
        lrcDetail?.let { bean ->
            tv_num.text = Html.fromHtml("<font color='#008aff'><big>" + position + "</big></font><small>/" + "${parentActivity.data?.size ?: 0}" + "</small>")
            // The word counts as collected whenever newWordKey is not the empty string; the
            // collect tap uses the same test to choose between add and remove.
            img_collect.isSelected = "" != bean.newWordKey
            tv_word.text = bean.word
            // Brackets are stripped and then added back once, so "[ə]" and "ə" both show as "[ə]",
            // and a null symbol shows "[]".
            tv_symbol.text = "[" + (bean.symbol?.replace("[", "")?.replace("]", "")
                ?: "") + "]"
            shuaciAct1Adapter.setData(bean.itemList)
        }

    }

    override fun initData() {
        super.initData()
        val radius = 4f
//ViewGroup you want to start blur from. Choose root as close to BlurView in hierarchy as possible.

        val rootView = rl
        // With no context attached, null is passed as the algorithm.
        blurView.setupWith(rootView, context?.let { getBlurAlgorithm(it) })
            .setFrameClearDrawable(activity?.window?.decorView?.background) // Optional
            .setBlurRadius(radius)
    }

    override fun handleEvent() {
        super.handleEvent()
        ll.setOnClickListener {
            blurView.visibility = View.GONE
        }
        img_collect.setOnClickListener {
            // A tap less than 500 ms after the previous one is dropped, and it still restarts the
            // window, so steady fast tapping is ignored.
            if (System.currentTimeMillis() - lastCommitTime < FAST_CLICK_DELAY_TIME) {
                lastCommitTime = System.currentTimeMillis()
                return@setOnClickListener
            }
            lastCommitTime = System.currentTimeMillis()
            // The first collect tap also hides the notice icon.
            if (iv_notice.isVisible) {
                iv_notice.isVisible = false
            }

            // On success, both callbacks write into the same bean that lrcDetail holds, so the
            // next tap takes the other branch.
            lrcDetail?.let { lrcData ->
                if ("" == lrcData.newWordKey) {
                    // 加入生词
                    getPresenter().supportRecordNewWord(mutableMapOf(
                        "supportingKey" to parentActivity.supportingKey,
                        "sectionKey" to lrcData.sectionKey,
                        "gradeKey" to lrcData.gradeKey,
                        "wordKey" to lrcData.wordKey
                    )) {
                        // This stores the key returned by the add request; deleting the word later
                        // depends on it.
                        lrcDetail!!.newWordKey = it.newWordKey
                        img_collect.isSelected = "" != lrcDetail!!.newWordKey
                        Toast.makeText(requireActivity(), "该单词已加入生词本", Toast.LENGTH_SHORT).apply { show() }.show()
                    }
                } else {
                    // 移除生词本
                    getPresenter().supportDeleteNewWord(lrcData.newWordKey) {
                        lrcDetail!!.newWordKey = ""
                        img_collect.isSelected = "" != lrcDetail!!.newWordKey
                        Toast.makeText(requireActivity(), "该单词已移出生词本", Toast.LENGTH_SHORT).apply { show() }.show()
                    }
                }
            }
        }
        cl_read.setOnClickListener {
            // 播放读音
            context?.let { play(it) }
        }
    }

    override fun onResume() {
        super.onResume()
        // This hides the notice when returning to the page if the stored flag has been set
        // meanwhile.
        if (iv_notice.visibility == View.VISIBLE && SpUtil.showShuaCiFlag) {
            iv_notice.visibility = View.GONE
        }
    }

    fun refreshData() {
        // iv_notice can be null when this runs before the view exists or after it is gone, so it
        // is checked first.
        if (iv_notice != null && iv_notice.visibility == View.VISIBLE && SpUtil.showShuaCiFlag) {
            iv_notice.visibility = View.GONE
        }
        context?.let { play(it) }
    }

    /**
     * This does nothing without a sound URL or without the animation view. The first callback
     * starts the animation; the other two stop it and rewind it to frame 0, and the last one also
     * shows the message if it is not blank.
     */
    fun play(ctx: Context) {
        lrcDetail?.let { bean ->
            bean.sound?.let {
                if (lav_play == null) return@let
                MediaPlayerUtlis.directStart(ctx, it, "1", {
                    lav_play?.playAnimation()
                }, {
                    lav_play?.cancelAnimation()
                    lav_play?.progress = 0f
                }, { msg ->
                    lav_play?.cancelAnimation()
                    lav_play?.progress = 0f
                    if (msg.isNotBlank())
                        mToast(msg)
                })
            }
        }
    }

    /**
     * Android 12 (S) and later use RenderEffectBlur; older versions fall back to RenderScriptBlur,
     * which needs a context.
     */
    private fun getBlurAlgorithm(context: Context): BlurAlgorithm =
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S)
            RenderEffectBlur()
        else
            RenderScriptBlur(context)


    /**
     * The adapter is created on its first use in configView, and its item-click callback does
     * nothing.
     */
    private val shuaciAct1Adapter by lazy {
        SCListAdapter {

        }
    }

    /**
     * The base adapter is built with a footer row and an empty-state view enabled.
     */
    class SCListAdapter(val onItemClick: (Int) -> Unit) : BaseAdapter<WordItemBean>(isFooter = true, isEmpty = true) {
        override fun convert(holder: ViewHolder, item: WordItemBean) {
            holder.setText(com.ads.demo.R.id.tv_title, item.key)
            holder.setText(com.ads.demo.R.id.tv_content, item.value)
        }

        override fun convertView(context: Context, parent: ViewGroup): View {
            return LayoutInflater.from(context).inflate(R.layout.layout_sc_list, parent, false)
        }

        override fun footerView(context: Context, parent: ViewGroup): View {
            // The footer is a blank row 60 dp tall.
            return View(context).apply { layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dp2px(context, 60F).toInt()) }
        }

        override fun emptyView(context: Context, parent: ViewGroup): View {
            val view = LayoutInflater.from(context).inflate(R.layout.layout_empty_1, parent, false)
            // This is the empty-state view shown when the word has no items.
            view.tv.text = "这里什么都没有哦~"
            return view
        }
    }
}
