/*
 * Shows one objective question page. initData decodes the question from MMKV under
 * "TikuChoiceItemFragment" plus the key argument, writes the "index/total" title and sets the mark
 * state. A child fragment is then placed in R.id.framelayout: either the answering fragment
 * TikuChoiceItemFragment2 or the analysis tab fragment TikuChiceFragment00. The stateFlag and
 * parse arguments decide which bottom bar appears and which child starts, and tv_lianxi flips
 * between the two children through switchFragment. Mark changes go out on EventBus as EventMsg5,
 * and a String event "跟新TiKuTheme" re-applies the theme colors kept in SPUtils.
 */
package britetec.com.xinghuo_daying.ui.tiku2.fragment

import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SPUtils
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.example.libxhnet.oldapi.bean.QuestionInfo
import com.example.libxhnet.oldapi.bean.TikuBean2
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import java.io.Serializable
import kotlinx.android.synthetic.main.fragment_tiku_choice_item1.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.EventMsg5
import britetec.com.xinghuo_daying.base.LifeV4Fragment
import britetec.com.xinghuo_daying.ui.exercise.detail.ExerciseDetailPresenter
import britetec.com.xinghuo_daying.ui.index.demos.wdebiji.CommentPopup1

class TikuChoiceItemFragment1 : LifeV4Fragment<ExerciseDetailPresenter>() {
    /**
     * Holds the question's sort value; initData fills it from itemData, and it stays empty when no
     * question was decoded.
     */
    var qSort: String = ""

    /**
     * Holds the question key read from the stored question, which can differ from the key argument
     * used to look the question up.
     */
    var questionKey: String = ""

    companion object {
        private const val INDEX: String = "INDEX"
        private const val TOTAL: String = "TOTAL"
        private const val ITEM: String = "item"
        private const val STATE_FLAG: String = "stateFlag"
        private const val KEY: String = "key"
        private const val PARSE: String = "parse"

        /**
         * index and total go in with putSerializable but are read back with getString, which works
         * because they are Strings. This factory never sets PARSE, so parse is empty and the
         * analysis-first layout is not used.
         */
        @JvmStatic
        fun newInstance(index: String, total: String, stateFlag: String, key: String) =
            TikuChoiceItemFragment1().apply {
                arguments = Bundle().apply {
                    putSerializable(INDEX, index)
                    putSerializable(TOTAL, total)
                    putString(STATE_FLAG, stateFlag)
                    putString(KEY, key)
                }
            }

        /**
         * Takes the caller's bundle as it is, so a caller can supply PARSE here, which the other
         * factory cannot.
         */
        @JvmStatic
        fun newInstance(bundle: Bundle): TikuChoiceItemFragment1 {
            val fragment = TikuChoiceItemFragment1()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Defaults to "1". In configView that shows the mark icon and hides both bottom bars.
     */
    private val stateFlag: String by lazy {
        arguments?.getString(STATE_FLAG) ?: "1"
    }
    private val key: String by lazy {
        arguments?.getString(KEY) ?: ""
    }

    private val parse: String by lazy {
        arguments?.getString(PARSE) ?: ""
    }

    /**
     * Stays null when MMKV holds nothing under the question key, because Gson returns null for
     * null input. Every later use therefore goes through a null-safe call.
     */
    private var itemData: QuestionInfo? = null

    override fun getPresenter(): ExerciseDetailPresenter {
        return ExerciseDetailPresenter(this)
    }

    override fun initData() {
        val gson = GsonBuilder().disableHtmlEscaping().create()
        arguments?.let { bundle ->
            itemData = gson.fromJson(
                MmkvUtils.getInstance()
                    .get_common("TikuChoiceItemFragment" + key),
                QuestionInfo::class.java
            )
            qSort = itemData?.sort ?: ""
            questionKey = itemData?.questionKey ?: ""

            val index = bundle.getString(INDEX)
            val total = bundle.getString(TOTAL)
            // With index "3" and total "20", the title reads "客观题 3/20", with the 3 drawn larger
            // and in blue.
            tv_title.text = (Html.fromHtml(
                ("客观题 <font color='#008aff'><big>" + index
                        + "</big></font>" + "/" + total)
            ))

            // A missing question gives "", so the icon stays unselected. The mark event is posted
            // only for already-marked questions, so loading an unmarked one sends nothing.
            iv_label.isSelected = (itemData?.isMark() ?: "") == "1"
            if (iv_label.isSelected) {
                changeLabel(iv_label.isSelected)
            }
        }
        setupFragments()
    }

    override fun configView(view: View?) {
        // INVISIBLE, unlike GONE, keeps the icon's space in the layout, so the title does not
        // shift.
        if (stateFlag == "2" || stateFlag == "3") {
            iv_label.visibility = View.INVISIBLE
        } else {
            iv_label.visibility = View.VISIBLE
        }

        // This branch must come before the plain "3" branch, or parse would be ignored. It also
        // hides tv_lianxi, since the analysis child is the only one added in this mode and there
        // is nothing to toggle back to.
        if (stateFlag == "3" && parse == "1") {
            ll_lianxi.visibility = View.VISIBLE
            tv_lianxi.visibility = View.GONE
            ll_error_collect.visibility = View.GONE
        } else if (stateFlag == "3") {
            ll_lianxi.visibility = View.VISIBLE
            ll_error_collect.visibility = View.GONE
        } else if (stateFlag == "0") {
            ll_lianxi.visibility = View.VISIBLE
            ll_error_collect.visibility = View.GONE
        } else if (stateFlag == "4") {
            // 我的错题集
            ll_lianxi.visibility = View.GONE
            ll_error_collect.visibility = View.VISIBLE
            tv_error_collect_2.text = "移除错题集"

        } else if (stateFlag == "5") {
            // 我的收藏
            ll_lianxi.visibility = View.GONE
            ll_error_collect.visibility = View.VISIBLE
            tv_error_collect_2.text = "取消收藏"

        } else {
            ll_lianxi.visibility = View.GONE
            ll_error_collect.visibility = View.GONE
        }

        changeTheme()
    }

    override fun handleEvent() {
        super.handleEvent()
        // The selection is flipped first, so changeLabel posts the new state.
        iv_label.setOnClickListener {
            iv_label.isSelected = !iv_label.isSelected
            changeLabel(iv_label.isSelected)
        }

        tv_lianxi.setOnClickListener {
            switchFragment()
        }
        tv_biji.setOnClickListener {
            // Reads the JSON object stored under "key", adds the current group and question keys,
            // and writes it back. Only then is the comment popup shown.
            val common = MmkvUtils.getInstance()
                .get_common("key")
            val gson = GsonBuilder().disableHtmlEscaping().create()
            val gd = gson
                .fromJson(
                    common,
                    JsonObject::class.java
                )
            gd.addProperty("materialKey", itemData?.groupKey ?: "")
            gd.addProperty("questionKey", key)
            MmkvUtils.getInstance()
                .set_common("key", gson.toJson(gd))
            XPopup.Builder(requireContext())
                .moveUpToKeyboard(false)
                .enableDrag(false)
                .isDestroyOnDismiss(true)
                .asCustom(
                    CommentPopup1(
                        requireContext()
                    )
                )
                .show()
        }
    }

    private fun changeLabel(selected: Boolean) {
        // A selected icon sends "1" and an unselected one sends "0", tagged with the stored
        // question key.
        val what = if (selected) "1" else "0"
        EventBus.getDefault().post(
            EventMsg5(
                "作答标记",
                itemData?.questionKey ?: "",
                what
            )
        )
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Builds the tab list for the analysis fragment. The first entry is always the analysis tab
     * for this key, followed by one entry per catalog stored under "试题个性化功能" plus the group key.
     * For example, two stored catalogs give three tabs, and nothing stored gives only the analysis
     * tab.
     */
    private fun getFragments(): TikuChiceFragment00 {
        var gson = GsonBuilder().disableHtmlEscaping().create()
        val dd = gson.fromJson<List<TikuBean2>>(
            MmkvUtils.getInstance()
                .get_common("试题个性化功能" + (itemData?.groupKey ?: "")),
            object : TypeToken<List<TikuBean2>>() {}.type
        )
        var ds = mutableListOf<BjyyBeanYewu3>()
        ds.add(BjyyBeanYewu3(key, "3", "试题解析", "jiexi", false))
        if (dd != null) {
            for (s in dd) {
                ds.add(
                    BjyyBeanYewu3(
                        itemData?.groupKey ?: "",
                        "",
                        s.catalogName,
                        s.catalogKey,
                        false
                    )
                )
            }
        }
        val bundle2 = Bundle()
        // mutableListOf returns an ArrayList, which is Serializable, so the cast succeeds.
        bundle2.putSerializable("data", ds as Serializable)
        return TikuChiceFragment00.newInstance(bundle2)
    }

    private fun setupFragments() {
        // Only the analysis child is added in this mode.
        if (stateFlag == "3" && "1" == parse) {
            val transaction = childFragmentManager.beginTransaction()
            val fragments = getFragments()
            transaction
                .add(
                    R.id.framelayout,
                    fragments,
                    TikuChiceFragment00::class.java.name
                )
                .show(fragments)
                .commit()
        } else {
            // The answering child gets the same stateFlag and key, so it can read the same stored
            // question.
            val fragment = TikuChoiceItemFragment2.newInstance(Bundle().apply {
                putString(STATE_FLAG, stateFlag)
                putString(KEY, key)
            })
            childFragmentManager.beginTransaction()
                .add(
                    R.id.framelayout,
                    fragment,
                    TikuChoiceItemFragment2::class.java.name
                )
                .show(fragment)
                .commit()
            // The answering child is showing, so the button offers the analysis view.
            tv_lianxi.text = "试题解析"
        }
    }

    /**
     * Looks up both children by class-name tag. Any missing child is created and added in the same
     * transaction, and the one currently visible is then hidden while the other is shown.
     */
    fun switchFragment() {
        val fragmentTransaction: FragmentTransaction = childFragmentManager.beginTransaction()
        var choiceFragment: Fragment? =
            childFragmentManager.findFragmentByTag(TikuChoiceItemFragment2::class.java.name)
        var fragments: Fragment? =
            childFragmentManager.findFragmentByTag(TikuChiceFragment00::class.java.name)

        // 初始化 fragment
        if (choiceFragment == null) {
            choiceFragment = TikuChoiceItemFragment2.newInstance(Bundle().apply {
                putString(STATE_FLAG, stateFlag)
                putString(KEY, key)
            })
            fragmentTransaction.add(
                R.id.framelayout,
                choiceFragment,
                TikuChoiceItemFragment2::class.java.name
            )
        }
        if (fragments == null) {
            fragments = getFragments()
            fragmentTransaction.add(
                R.id.framelayout,
                fragments,
                TikuChiceFragment00::class.java.name
            )
        }
        // A child added in this same transaction is not yet visible. So on the first tap after
        // setupFragments, only the answering child counts as visible, and the analysis side is
        // shown.
        if (choiceFragment.isVisible) {
            fragmentTransaction.hide(choiceFragment).show(fragments).commit()
            // The button text always names the view a tap will switch to.
            tv_lianxi.text = "返回做题"
        } else {
            fragmentTransaction.hide(fragments).show(choiceFragment).commit()
            fragmentTransaction.remove(fragments)
            tv_lianxi.text = "试题解析"
        }
    }

    /**
     * 注册EventBus
     */
    override fun onStart() {
        super.onStart()
        // The guard keeps a second onStart from registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * 反注册EventBus
     */
    override fun onStop() {
        super.onStop()
        // Unregistering here means update, and so changeTheme, only runs while the view exists.
        EventBus.getDefault().unregister(this)
    }

    /**
     * POSTING runs on the poster's thread, and changeTheme touches views, so the event must be
     * posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: String) {
        when (msg) {
            "跟新TiKuTheme" -> {
                changeTheme()

            }
        }
    }
    /**
     * Theme 1 uses the grey line color and its button shape, and theme 2 uses the green-toned
     * ones. Any other stored value leaves the current colors as they are, and a missing value
     * counts as 1.
     */
    private fun changeTheme() {
        val line1 = requireView()?.findViewById<View>(R.id.line1) as View
        val line2 = requireView()?.findViewById<View>(R.id.line2) as View
        val tvLianxi = requireView()?.findViewById<TextView>(R.id.tv_lianxi) as TextView
        when (SPUtils.getInstance().getInt("ThemeColor", 1)) {
            //系统默认
            1 -> {
                line1.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.color_e6e6e6
                    )
                )
                line2.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.color_e6e6e6
                    )
                )
                tvLianxi.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.shape_22_e6_ff
                )
            }
            2 -> {
                line1.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.color_bdd6bb
                    )
                )
                line2.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.color_bdd6bb
                    )
                )

                tvLianxi.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.shape_22_bd
                )

            }
        }

    }

    /**
     * Supplies the layout whose ids the synthetic accessors and findViewById calls above depend
     * on.
     */
    override fun getLayoutResId(): Int {
        return R.layout.fragment_tiku_choice_item1
    }
}
