/*
 * Shows one objective question page: it loads the question's JSON from MMKV under a name built
 * from the "key" argument, fills the header and toolbar according to stateFlag and parse, and
 * hosts two child fragments in R.id.framelayout. TikuParagraphChoiceItemFragment11 is the question
 * child and TikuChiceFragment00 the analysis child; each is looked up by its class name as tag, so
 * repeated calls reuse an existing instance. Tapping tv_lianxi swaps the two through
 * switchFragment. Marking the question and theme changes travel over EventBus, which this fragment
 * listens to only between onStart and onStop.
 */
package britetec.com.xinghuo_daying2.ui.tiku2.fragment

import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SPUtils
import com.example.libxhnet.EventMsg5
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.example.libxhnet.oldapi.bean.QuestionInfo
import com.example.libxhnet.oldapi.bean.TikuBean2
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import kotlinx.android.synthetic.main.fragment_paragraph_choice_item1.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.textColor
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailPresenter
import britetec.com.xinghuo_daying2.ui.tiku2.pigai.CommentPopup1

class TikuParagraphChoiceItemFragment1 : LifeV4Fragment<ExerciseDetailPresenter>() {


    override fun getPresenter(): ExerciseDetailPresenter {
        return ExerciseDetailPresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_paragraph_choice_item1
    }



    /**
     * A missing argument falls back to "1", which matches none of the branches in initData, so the
     * layout's default visibility stays.
     */
    private val stateFlag by lazy { arguments?.getString("stateFlag") ?: "1" }
    /**
     * Builds the MMKV name of the question JSON and is passed to both children and to the note
     * data; the empty default still yields a lookup under "TikuParagraphChoiceItemFragment" alone.
     */
    private val key by lazy { arguments?.getString("key") ?: "" }
    /**
     * Only "1" has an effect: together with stateFlag "3" it selects the analysis-only mode.
     */
    private val parse by lazy { arguments?.getString("parse") ?: "" }
    /**
     * Stays null when nothing is stored under the lookup name; most later uses go through safe
     * calls with empty-string defaults.
     */
    private var itemData: QuestionInfo? = null
    /**
     * Public copies filled in initData; questionKey is the "key" argument, not itemData's own
     * questionKey that changeLabel posts.
     */
    var qSort = ""
    var questionKey = ""

    override fun initData() {
        // Disabling HTML escaping only changes serialised output; parsing reads the stored text
        // the same either way.
        val gson = GsonBuilder().disableHtmlEscaping().create()
        arguments?.apply {
            itemData =
                gson.fromJson(
                    MmkvUtils.getInstance().get_common("TikuParagraphChoiceItemFragment$key"),
                    QuestionInfo::class.java
                )
            qSort = itemData?.sort ?: ""
            questionKey = key
            // INDEX and TOTAL were stored with putSerializable as Strings, so getString reads them
            // back; index "3" and total "10" render as 客观题 followed by a blue, enlarged 3 and then
            // /10.
            var index = getString(INDEX)
            var total = getString(TOTAL)
            tv_title.text = Html.fromHtml(
                "客观题<font color='#008AFF'><big>" +
                        index + "</big></font>/" + total
            )
            // With stateFlag "3" and parse "1" the switch text is hidden, so only the analysis is
            // shown; stateFlag "3" alone keeps the switch; "0" shows the mark icon and hides
            // ll_error_collect.
            if (stateFlag == "3" && parse == "1") {
                iv_label.visibility = View.INVISIBLE
                ll_lianxi.visibility = View.VISIBLE
                tv_lianxi.visibility = View.GONE
            } else if (stateFlag == "3") {
                iv_label.visibility = View.INVISIBLE
                ll_lianxi.visibility = View.VISIBLE
                tv_lianxi.text = "返回做题"
            } else if (stateFlag == "0") {
                iv_label.visibility = View.VISIBLE
                ll_lianxi.visibility = View.VISIBLE
                ll_error_collect.visibility = View.GONE
            }
            // Elvis binds tighter than ==, so a missing mark compares "1" with "" and leaves the
            // icon unselected.
            iv_label.isSelected = "1" == itemData?.isMark() ?: ""
            // Only a marked question re-posts its mark on load; an unmarked one sends nothing.
            if (iv_label.isSelected) {
                changeLabel(iv_label.isSelected)
            }
        }
        // Analysis-only mode adds just the analysis child; in every other mode the question child
        // is set up, and the analysis child is created later by switchFragment.
        if (stateFlag == "3" && parse == "1") {
            childFragmentManager.transaction {
                var tikuParagraphChoiceItemFragment = childFragmentManager.findFragmentByTag(TikuChiceFragment00::class.java.name)
                if (tikuParagraphChoiceItemFragment == null) {
                    tikuParagraphChoiceItemFragment = getFragments()
                    add(R.id.framelayout, tikuParagraphChoiceItemFragment, TikuChiceFragment00::class.java.name)
                }
                show(tikuParagraphChoiceItemFragment).commit()
            }
        } else {
            setupFragments()
        }
    }

    /**
     * Builds the analysis child's tab list from two sources: a fixed first entry for this
     * question, then one entry per catalog stored in MMKV under "试题个性化功能" plus the group key.
     */
    private fun getFragments(): TikuChiceFragment00 {
        val gson = GsonBuilder().disableHtmlEscaping().create()
        val inList: List<TikuBean2>? =
            gson.fromJson(
                MmkvUtils.getInstance().get_common("试题个性化功能${itemData?.groupKey}"),
                object : TypeToken<List<TikuBean2>>() {}.type
            )
        val bjyyBeanYewu3 = mutableListOf(BjyyBeanYewu3(key, "3", "试题解析", "排序题jiexi", itemData?.groupKey))
        // When nothing is stored, fromJson yields null and the list keeps only the first entry.
        inList?.forEach { data3 ->
            bjyyBeanYewu3.add(
                BjyyBeanYewu3(
                    itemData!!.groupKey,
                    "",
                    data3.catalogName,
                    data3.catalogKey,
                    false
                )
            )
        }
        // The list is copied into an ArrayList so the bundle can hold it as a Serializable.
        return TikuChiceFragment00.newInstance(bundle = Bundle().apply {
            putSerializable("data", ArrayList(bjyyBeanYewu3))
        })
    }

    /**
     * Adds the answering child, reusing an existing one found by tag; a shown analysis stays. The label is set to "试题解析" because the next
     * tap on tv_lianxi switches to the analysis view.
     */
    fun setupFragments() {
        if (childFragmentManager.findFragmentByTag(TikuChiceFragment00::class.java.name) != null) {
            tv_lianxi.text = "返回做题"
            return
        }
        childFragmentManager.transaction {
            var tikuParagraphChoiceItemFragment = childFragmentManager.findFragmentByTag(
                TikuParagraphChoiceItemFragment11::class.java.name
            )
            if (tikuParagraphChoiceItemFragment == null) {
                tikuParagraphChoiceItemFragment = TikuParagraphChoiceItemFragment11.newInstance(
                    Bundle().apply {
                        putString("stateFlag", stateFlag)
                        putString("key", key)
                        putString("parentKey", itemData?.groupKey ?: "")
                    }
                )
                add(
                    R.id.framelayout,
                    tikuParagraphChoiceItemFragment,
                    TikuParagraphChoiceItemFragment11::class.java.name
                )
            }
            show(tikuParagraphChoiceItemFragment).commit()
            tv_lianxi.text = "试题解析"
        }
    }


    override fun configView(view: View?) {
        changeTheme()
    }

    override fun handleEvent() {
        super.handleEvent()
        // Flips the icon's selected state and posts the new mark right away.
        iv_label.setOnClickListener {
            iv_label.isSelected = !iv_label.isSelected
            changeLabel(iv_label.isSelected)
        }
        tv_lianxi.setOnClickListener {
            switchFragment()
        }
        tv_biji.setOnClickListener {
            // Reads the shared JSON object stored under "key", adds this question's materialKey
            // and questionKey, and writes it back before the popup opens.
            val key = MmkvUtils.getInstance().get_common("key")
            val gson = GsonBuilder().disableHtmlEscaping().create()
            val jsonObject = gson.fromJson(key, JsonObject::class.java)
            jsonObject.addProperty("materialKey", itemData?.groupKey ?: "")
            jsonObject.addProperty("questionKey", this@TikuParagraphChoiceItemFragment1.key)
            MmkvUtils.getInstance().set_common("key", gson.toJson(jsonObject))

            // Dragging and keyboard lifting are off, and the popup is destroyed on dismiss, so
            // each tap builds a fresh CommentPopup1.
            XPopup.Builder(requireContext())
                .moveUpToKeyboard(false)
                .enableDrag(false)
                .isDestroyOnDismiss(true)
                .asCustom(CommentPopup1(requireContext()))
                .show()
        }
    }

    /**
     * Posts EventMsg5 tagged "作答标记" with itemData's questionKey and "1" for marked or "0" for
     * unmarked.
     */
    private fun changeLabel(isSelect: Boolean) {
        var mark = if (isSelect) "1" else "0"
        EventBus.getDefault()
            .post(
                EventMsg5(
                    "作答标记", itemData?.questionKey ?: "", mark
                )
            )
    }

    /**
     * Makes sure both children exist, creating and tagging any that are absent, then uses the
     * question child's visibility to pick the direction of the swap.
     */
    fun switchFragment() {
        val fragmentManager = childFragmentManager
        fragmentManager.transaction {
            var tikuParagraphChoiceItemFragment = fragmentManager.findFragmentByTag(
                TikuParagraphChoiceItemFragment11::class.java.name
            )
            var tikuParagraphChoiceItem1 = fragmentManager.findFragmentByTag(
                TikuChiceFragment00::class.java.name
            )
            if (tikuParagraphChoiceItemFragment == null) {
                tikuParagraphChoiceItemFragment = TikuParagraphChoiceItemFragment11.newInstance(
                    Bundle().apply {
                        putString("stateFlag", stateFlag)
                        putString("key", key)
                        putString("parentKey", itemData?.groupKey ?: "")
                    }
                )
                add(R.id.framelayout, tikuParagraphChoiceItemFragment, TikuParagraphChoiceItemFragment11::class.java.name)
            }
            if (tikuParagraphChoiceItem1 == null) {
                tikuParagraphChoiceItem1 = getFragments()
                add(R.id.framelayout, tikuParagraphChoiceItem1, TikuChiceFragment00::class.java.name)
            }
            // A visible question child means the analysis is shown next and the label turns to
            // "返回做题"; otherwise the question child is shown again and the label returns to "试题解析".
            if (tikuParagraphChoiceItemFragment!!.isVisible) {
                hide(tikuParagraphChoiceItemFragment).show(tikuParagraphChoiceItem1).commit()
                tv_lianxi.text = "返回做题"
            } else {
                hide(tikuParagraphChoiceItem1!!).show(tikuParagraphChoiceItemFragment).commit()
                remove(tikuParagraphChoiceItem1)
                tv_lianxi.text = "试题解析"
            }
        }
    }

    /**
     * The isRegistered check prevents registering twice, which EventBus rejects with an exception.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        // Unregistering here means theme messages posted while the fragment is stopped are not
        // received.
        EventBus.getDefault().unregister(this)
    }

    /**
     * POSTING runs the handler on the sender's thread, and changeTheme touches views, so the
     * message has to be posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: String) {
        // Every String posted on the default bus arrives here; only this exact text triggers a
        // repaint.
        if (msg == "跟新TiKuTheme") {
            changeTheme()
        }
    }
    /**
     * Applies one of three colour sets chosen by the "ThemeColor" int in SPUtils, default 1; any
     * other value leaves the views as they are. requireView throws if the view does not exist yet
     * or has already been destroyed.
     */
    private fun changeTheme() {
        val line1 = requireView().findViewById<View>(R.id.line1)
        val line2 = requireView().findViewById<View>(R.id.line2)
        val tv_biji = requireView().findViewById<TextView>(R.id.tv_biji)
        val iv_label = requireView().findViewById<ImageView>(R.id.iv_label)
        when (SPUtils.getInstance().getInt("ThemeColor", 1)) {
            1 -> {
                line1.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_e6e6e6))
                line2.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_e6e6e6))
                tv_biji.background = ContextCompat.getDrawable(requireContext(), R.drawable.shape_22_e6_ff)
                tv_biji.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.biji, 0, 0, 0)
                tv_biji.textColor = ContextCompat.getColor(requireContext(), R.color.color_222)
                iv_label.setImageResource(R.drawable.bg_select_tiku_label)
            }
            2 -> {
                line1.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_bdd6bb))
                line2.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_bdd6bb))
                tv_biji.background = ContextCompat.getDrawable(requireContext(), R.drawable.shape_22_bd)
                tv_biji.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.biji, 0, 0, 0)
                tv_biji.textColor = ContextCompat.getColor(requireContext(), R.color.color_222)
                iv_label.setImageResource(R.drawable.bg_select_tiku_label)
            }
            3 -> {
                line1.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_0c0e13))
                line2.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_0c0e13))
                tv_biji.background = ContextCompat.getDrawable(requireContext(), R.drawable.shape_22_bd_1)
                // Theme 3 is the only one that swaps the note icon and the mark selector for their
                // "_1" variants.
                tv_biji.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.biji_1, 0, 0, 0)
                tv_biji.textColor = ContextCompat.getColor(requireContext(), R.color.color_6d6e71)
                iv_label.setImageResource(R.drawable.bg_select_tiku_label_1)
            }
        }
    }

    /**
     * INDEX, TOTAL, STATE_FLAG and KEY must match the literal names that the lazy properties and
     * initData read back.
     */
    companion object {
        private const val INDEX = "INDEX"
        private const val TOTAL = "TOTAL"
        private const val STATE_FLAG = "stateFlag"
        private const val KEY = "key"

        private const val ITEM = "item"
        private const val PARSE = "parse"

        /**
         * Creates a page from its position, the total count, a stateFlag and a question key; parse
         * is not set, so analysis-only mode is never selected this way.
         */
        @JvmStatic
        fun newInstance(index: String, total: String, stateFlag: String, key: String): TikuParagraphChoiceItemFragment1 {
            return TikuParagraphChoiceItemFragment1().apply {
                arguments = Bundle().apply {
                    putSerializable(INDEX, index)
                    putSerializable(TOTAL, total)
                    putString(STATE_FLAG, stateFlag)

                    putString(KEY, key)
                }
            }
        }

        /**
         * Uses the given bundle as is, so callers can pass names the other overload does not set,
         * such as "parse".
         */
        @JvmStatic
        fun newInstance(bundle: Bundle) =
            TikuParagraphChoiceItemFragment1().apply {
                arguments = bundle
            }

    }
}
