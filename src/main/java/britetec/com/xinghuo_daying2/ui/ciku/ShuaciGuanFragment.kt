/*
 * Shows one word card in a word-drilling pager: the word, its bracketed symbol, a "position/total"
 * counter and a list of key/value detail rows. A collect toggle adds the word to or removes it
 * from the new-word book, and a read area plays the word's audio. The companion factory packs the
 * word bean, position, source tag and notice flag into arguments, and lazy properties read them
 * back. configView then fills the views, initData sets up the blur overlay and handleEvent wires
 * the clicks. Collect state lives only in the bean's newWordKey: an empty key means not collected,
 * and each presenter callback writes the returned key or clears it.
 */
package britetec.com.xinghuo_daying2.ui.ciku

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.SpUtil
import com.example.libxhnet.oldapi.bean.RecordNewWord
import com.example.libxhnet.oldapi.bean.WordItemBean
import com.example.libxhnet.oldapi.bean.WordListBean
import com.example.libxhutils.utils.DeviceUtil
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.utils.MediaPlayerUtlis

import eightbitlab.com.blurview.BlurAlgorithm
import eightbitlab.com.blurview.RenderEffectBlur
import eightbitlab.com.blurview.RenderScriptBlur

import kotlinx.android.synthetic.main.fragment_shuaci_guan.*

import britetec.com.xinghuo_daying2.R

class ShuaciGuanFragment : LifeV4Fragment<BasePresenter>() {

    /**
     * Hard cast, so hosting this fragment in any other activity throws; the activity supplies the
     * total word count and supportingKey.
     */
    private val parentActivity: ShuaciAct1 by lazy { requireActivity() as ShuaciAct1 }
    /**
     * The safe cast yields null when the argument is missing, and then the card stays unfilled and
     * collect taps do nothing.
     */
    internal val lrcDetail by lazy { arguments?.getSerializable(LRC_DATA) as? WordListBean }
    private val position by lazy { arguments?.getInt(POSITION) }
    private val from1 by lazy { arguments?.getString("from", "") }
    /**
     * Null only when arguments are absent, which would make the !! in configView throw, so
     * instances should come from newInstance.
     */
    private val showShuaCiFlag by lazy { arguments?.getBoolean(SHOW_NOTICE) }
    private val shuaciAct1Adapter by lazy {
        SCListAdapter {

        }
    }

    /**
     * Time of the last collect tap, accepted or not, used to debounce taps.
     */
    private var lastCommitTime = 0L

    override fun getLayoutResId() = R.layout.fragment_shuaci_guan

    override fun getPresenter() = BasePresenter(this)
    override fun configView(view: View) {
        super.configView(view)
        rv.layoutManager = LinearLayoutManager(activity)//为RecyclerView选择布局样式
        rv.adapter = shuaciAct1Adapter
        iv_notice.visibility = if (showShuaCiFlag!!) View.VISIBLE else View.GONE
        lrcDetail?.also { bean ->
            tv_num.text = Html.fromHtml("<font color='#008aff'><big>${position}</big></font><small>/${parentActivity.data?.size ?: 0}</small>")
            // Any non-empty newWordKey means the word is already in the new-word book.
            img_collect.isSelected = "" != bean.newWordKey
            tv_word.text = bean.word
            // Brackets are stripped and then added once, so "[ab]" and "ab" both show "[ab]" and a
            // null symbol shows "[]".
            tv_symbol.text = "[${bean.symbol?.replace("[", "")?.replace("]", "") ?: ""}]"
            shuaciAct1Adapter.setData(bean.itemList)
        }
    }

    private fun getBlurAlgorithm(context: Context): BlurAlgorithm {
        // RenderEffect blur is used from API 31 upward, and RenderScript blur below it.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            RenderEffectBlur()
        } else {
            RenderScriptBlur(context)
        }
    }


    override fun initData() {
        super.initData()
        // The overlay blurs the content of rl and clears each frame with the window background, at
        // radius 4.
        blurView.setupWith(rl, context?.let {
            getBlurAlgorithm(it)
        })
            .setFrameClearDrawable(activity?.window?.decorView?.background)
            .setBlurRadius(4f)
    }


    override fun handleEvent() {
        super.handleEvent()
        // Tapping ll hides the blur overlay, and nothing in this class shows it again.
        ll.setOnClickListener {
            blurView.visibility = View.GONE
        }
        img_collect.setOnClickListener {
            // Rejected taps also reset the timer, so a run of taps each under 500 ms apart is
            // dropped in full: with taps at 0, 300 and 700 ms, only the first counts.
            if (System.currentTimeMillis() - lastCommitTime < FAST_CLICK_DELAY_TIME) {
                lastCommitTime = System.currentTimeMillis()
            } else {
                lastCommitTime = System.currentTimeMillis()
                // The first accepted collect tap also dismisses the notice.
                if (iv_notice.visibility == View.VISIBLE) {
                    iv_notice.visibility = View.GONE
                }
                lrcDetail?.also { bean ->
                    if ("" == bean.newWordKey)
                    {
                        // Sources "intelligent" and "intelligent2" use the classify-based
                        // endpoint, and every other source posts the section/grade map.
                        when (from1) {
                            "intelligent", "intelligent2" -> {
                                getPresenter().supportNewWord21(bean.wordKey, bean.classifyKey, "intelligent", { data: RecordNewWord ->
                                    bean.newWordKey = data.newWordKey
                                    // Selection is derived from the stored key, so if an empty key
                                    // comes back the icon stays unselected and the next tap adds
                                    // again.
                                    img_collect.isSelected = "" != bean.newWordKey
                                    Toast.makeText(requireActivity(), "该单词已加入生词本", Toast.LENGTH_SHORT).apply { show() }.show()
                                })
                            }
                            else -> {
                                // The map carries the activity's supportingKey plus the bean's
                                // section, grade and word keys.
                                val map = mutableMapOf<String, Any?>().apply {
                                    this["supportingKey"] = parentActivity.supportingKey
                                    this["sectionKey"] = bean.sectionKey
                                    this["gradeKey"] = bean.gradeKey
                                    this["wordKey"] = bean.wordKey
                                }
                                getPresenter().supportRecordNewWord(map, { data: RecordNewWord ->
                                    bean.newWordKey = data.newWordKey
                                    img_collect.isSelected = "" != bean.newWordKey
                                    Toast.makeText(requireActivity(), "该单词已加入生词本", Toast.LENGTH_SHORT).apply { show() }.show()
                                })
                            }
                        }
                    }
                    else
                    {
                        when (from1) {
                            "intelligent", "intelligent2" -> {
                                // Removal goes by newWordKey, and clearing the key in the callback
                                // sends the next tap back to the add branch.
                                getPresenter().supportNewWord22(bean.newWordKey, "intelligent", {
                                    bean.newWordKey = ""
                                    img_collect.isSelected = "" != bean.newWordKey
                                    Toast.makeText(requireActivity(), "该单词已移出生词本", Toast.LENGTH_SHORT).apply { show() }.show()
                                })
                            }
                            else -> {
                                getPresenter().supportDeleteNewWord(bean.newWordKey, {
                                    bean.newWordKey = ""
                                    img_collect.isSelected = "" != bean.newWordKey
                                    Toast.makeText(requireActivity(), "该单词已移出生词本", Toast.LENGTH_SHORT).apply { show() }.show()
                                })
                            }
                        }
                    }
                }
            }
        }

        // Playback runs only while the fragment has a context.
        cl_read.setOnClickListener { context?.also { ctx -> play(ctx) } }
    }

    override fun onResume() {
        super.onResume()
        // Once SpUtil.showShuaCiFlag is set, the notice is hidden on resume.
        if (iv_notice.visibility == View.VISIBLE && SpUtil.showShuaCiFlag) {
            iv_notice.visibility = View.GONE
        }
    }

    /**
     * Uses safe calls because it may run before the views exist; it hides the notice on the same
     * condition as onResume, then replays the audio.
     */
    fun refreshData() {
        iv_notice?.also {
            if (it.visibility == View.VISIBLE && SpUtil.showShuaCiFlag) {
                it.visibility = View.GONE
            }
        }
        context?.also { ctx ->
            play(ctx)
        }
    }

    fun play(ctx: Context) {
        // The animation view is hidden when there is no sound URL.
        lav_play?.visibility = if (lrcDetail?.sound.isNullOrEmpty()) View.GONE else View.VISIBLE
        lrcDetail?.sound?.also { sound ->
            lav_play?.apply {
                // onStart runs the animation, and completion or error stops it and rewinds it to
                // frame 0; a non-blank error message is shown as a toast.
                MediaPlayerUtlis.directStart(
                    context = ctx,
                    url = sound,
                    from = "1",
                    onStart = {
                        lav_play?.playAnimation()
                    },
                    onCompletion = {
                        lav_play?.apply {
                            cancelAnimation()
                            progress = 0f
                        }
                    },
                    onError = {
                        lav_play?.apply {
                            cancelAnimation()
                            progress = 0f
                        }
                        if (!it.isNullOrBlank()) mToast(it)
                    }
                )
            }
        }
    }

    /**
     * Binds each item's key to the title and its value to the content; the onItemClick callback is
     * not invoked in this class.
     */
    class SCListAdapter(val onItemClick: (Int) -> Unit) : BaseAdapter<WordItemBean>(false, true, true) {
        override fun convert(holder: ViewHolder, item: WordItemBean) {
            holder.setText(R.id.tv_title, item.key)
            holder.setText(R.id.tv_content, item.value)
        }

        override fun convertView(context: Context, parent: ViewGroup): View {
            return LayoutInflater.from(context).inflate(R.layout.layout_sc_list, parent, false)
        }

        /**
         * A 60 dp blank footer leaves space below the last row.
         */
        override fun footerView(context: Context, parent: ViewGroup): View {
            return View(context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dp2px(context, 60f).toInt())
            }
        }

        /**
         * Shown when the item list is empty, with a fixed placeholder message.
         */
        override fun emptyView(context: Context, parent: ViewGroup): View {
            return LayoutInflater.from(context).inflate(R.layout.layout_empty_1, parent, false).apply {
                findViewById<TextView>(R.id.tv).text = "这里什么都没有哦~"
            }
        }
    }

    companion object {
        /**
         * Debounce window for collect taps, in milliseconds.
         */
        private const val FAST_CLICK_DELAY_TIME = 500L
        const val LRC_DATA = "LRC_DATA"
        const val POSITION = "POSITION"
        /**
         * The stored key is "showShuaCiFlag", not the constant's name.
         */
        const val SHOW_NOTICE = "showShuaCiFlag"

        /**
         *
         * @param lrcRow WordListBean
         * @return ShuaciGuanFragment
         */
        @JvmStatic
        fun newInstance(lrcRow: WordListBean, position: Int, from1: String, showNotice: Boolean) = ShuaciGuanFragment().apply {
            // The "from" key is a literal here and at its read site, so the two must be changed
            // together.
            arguments = Bundle().also {
                it.putSerializable(LRC_DATA, lrcRow)
                it.putInt(POSITION, position)
                it.putString("from", from1)
                it.putBoolean(SHOW_NOTICE, showNotice)
            }
        }
    }
}
