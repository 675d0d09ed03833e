/*
 * Shows one objective-question page: a header with position and total, a mark toggle, a note
 * button and a container holding either an answering child or an analysis child. initData loads
 * the cached question JSON for the key argument, fills the header and mark state, then calls
 * setupFragments, which picks the first child from stateFlag and parse. switchFragment swaps
 * between the two children, finding them by their class-name tags and adding any that is missing.
 * The mark state goes out as an EventMsg5 on EventBus, and the fragment listens for a
 * theme-refresh string only between onStart and onStop.
 */
package britetec.com.xinghuo_daying2.ui.tiku2.fragment

import android.os.Bundle
import android.text.Html
import android.view.View
import com.blankj.utilcode.util.SPUtils
import com.example.libxhnet.EventMsg2
import com.example.libxhnet.EventMsg5
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.example.libxhnet.oldapi.bean.QuestionInfo
import com.example.libxhnet.oldapi.bean.TikuBean2
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.lxj.xpopup.XPopup
import androidx.core.content.ContextCompat
import kotlinx.android.synthetic.main.fragment_tiku_choice_item1.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.textColor
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailPresenter
import britetec.com.xinghuo_daying2.ui.tiku2.pigai.CommentPopup1

class TikuChoiceItemFragment1 : LifeV4Fragment<ExerciseDetailPresenter>() {

    /**
     * Argument keys shared by both factories and by the child bundles built in setupFragments and
     * switchFragment.
     */
    companion object {
        private const val INDEX = "INDEX"
        private const val TOTAL = "TOTAL"
        private const val STATE_FLAG = "stateFlag"
        private const val KEY = "key"
        private const val ITEM = "item"
        private const val PARSE = "parse"

        /**
         * Index and total go in as Serializable Strings, and initData reads them back with
         * getString. PARSE is never set here, so parse stays empty and analysis-only mode can't be
         * chosen through this factory.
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
         * Uses the caller's bundle as is, so its keys must match the constants above. This is the
         * only path that can supply PARSE.
         */
        @JvmStatic
        fun newInstance(bundle: Bundle) =
            TikuChoiceItemFragment1().apply {
                arguments = bundle
            }
    }


    /**
     * A missing flag becomes "1", which shows the mark icon and hides both bottom bars through the
     * else branch of configView.
     */
    private val stateFlag: String by lazy {
        arguments?.getString(STATE_FLAG) ?: "1"
    }
    /**
     * The question key: it builds the cache lookup in initData, goes to the answering child, and
     * becomes questionKey in the note payload.
     */
    private val key: String by lazy {
        arguments?.getString(KEY) ?: ""
    }
    /**
     * Only "1" together with stateFlag "3" selects analysis-only mode.
     */
    private val parse: String by lazy {
        arguments?.getString(PARSE) ?: ""
    }

    /**
     * Null until initData parses the cache, so every read falls back with ?: "".
     */
    private var itemData: QuestionInfo? = null
    var qSort = ""
    var questionKey = ""

    override fun getLayoutResId(): Int = R.layout.fragment_tiku_choice_item1

    override fun getPresenter(): ExerciseDetailPresenter {
        return ExerciseDetailPresenter(this)
    }

    /**
     * Reads from a cache entry named "TikuChoiceItemFragment" plus key. If arguments is null, the
     * header and itemData are left unset, but setupFragments still runs.
     */
    override fun initData() {
        val gson = GsonBuilder().disableHtmlEscaping().create()
        arguments?.apply {
            val json = MmkvUtils.getInstance().get_common("TikuChoiceItemFragment" + key)
            itemData = gson.fromJson<QuestionInfo>(json, QuestionInfo::class.java)
            qSort = itemData?.sort ?: ""
            questionKey = itemData?.questionKey ?: ""
            val index = getString(INDEX)
            val total = getString(TOTAL)
            // With index "3" and total "20" this renders "客观题 3/20", with the 3 enlarged and blue.
            tv_title.text = Html.fromHtml("客观题 <font color='#008aff'><big>${index}</big></font>/${total}")
            // A stored mark of "1" selects the icon, and changeLabel re-posts it so listeners
            // learn this question is marked on load. Unmarked questions post nothing here.
            iv_label.isSelected = "1" == (itemData?.isMark() ?: "")
            if (iv_label.isSelected) {
                changeLabel(iv_label.isSelected)
            }

        }
        // This must run after itemData is loaded, because the analysis branch reads
        // itemData?.groupKey.
        setupFragments()
    }


    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update2(msg: EventMsg2) {
        when (msg.action) {
            "jianpan1" -> {
                // keyboard state changes are currently ignored
                if ("0" == msg.content1) {
                } else if ("1" == msg.content1) {
                }
            }
        }
    }

    /**
     * "2" and "3" use INVISIBLE, so the icon keeps its space. The combined "3" and parse check
     * must come before the plain "3" branch, or it would never match.
     */
    override fun configView(view: View) {


        if (stateFlag == "2" || stateFlag == "3") {
            iv_label.visibility = View.INVISIBLE
        } else {
            iv_label.visibility = View.VISIBLE
        }
        when {
            stateFlag == "3" && parse == "1" -> { // 解析
                ll_lianxi.visibility = View.VISIBLE
                // Analysis-only mode has no answering child to return to, so the switch button is
                // hidden.
                tv_lianxi.visibility = View.GONE
                ll_error_collect.visibility = View.GONE
            }
            stateFlag == "3" -> {
                ll_lianxi.visibility = View.VISIBLE
                ll_error_collect.visibility = View.GONE
            }
            stateFlag == "0" -> {
                ll_lianxi.visibility = View.VISIBLE
                ll_error_collect.visibility = View.GONE
            }
            // The error-list and favourites modes share one bottom bar and differ only in its
            // label.
            stateFlag == "4" -> {//错题集
                ll_lianxi.visibility = View.GONE
                ll_error_collect.visibility = View.VISIBLE
                tv_error_collect_2.text = "移除错题集"
            }
            stateFlag == "5" -> {//收藏
                ll_lianxi.visibility = View.GONE
                ll_error_collect.visibility = View.VISIBLE
                tv_error_collect_2.text = "取消收藏"
            }
            else -> {
                ll_lianxi.visibility = View.GONE
                ll_error_collect.visibility = View.GONE
            }
        }
        // Runs once per view setup. Later theme changes arrive through update.
        changeTheme()
    }


    override fun handleEvent() {
        super.handleEvent()
        //标记
        iv_label.setOnClickListener {
            // Flips the selection first, so changeLabel posts the new state.
            iv_label.isSelected = !iv_label.isSelected
            changeLabel(iv_label.isSelected)
        }

        //题目分析
        tv_lianxi.setOnClickListener {
            switchFragment()
        }

        //笔记
        tv_biji.setOnClickListener {
            // Expects a JSON object already stored under "key". Its other fields are kept, and
            // materialKey and questionKey are overwritten before the popup opens.
            val materialKey = MmkvUtils.getInstance().get_common("key")
            val gson = GsonBuilder().disableHtmlEscaping().create()
            val jsonObject = gson.fromJson(
                materialKey,
                JsonObject::class.java
            )
            jsonObject.addProperty("materialKey", itemData?.groupKey ?: "")
            jsonObject.addProperty("questionKey", key)
            MmkvUtils.getInstance().set_common("key", gson.toJson(jsonObject))
            // isDestroyOnDismiss(true) makes each tap build a fresh CommentPopup1.
            XPopup.Builder(requireContext())
                .moveUpToKeyboard(false)
                .enableDrag(false)
                .isDestroyOnDismiss(true)
                .asCustom(
                    CommentPopup1(requireContext())
                )
                .show()
        }
    }

    /**
     * Posts action "作答标记" with itemData's questionKey (not the key argument) and "1" or "0" for
     * the new state.
     */
    private fun changeLabel(select: Boolean) {

        //作答标记
        EventBus.getDefault()
            .post(
                EventMsg5(
                    "作答标记",
                    itemData?.questionKey ?: "",
                    if (select) "1" else "0"
                )
            )
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    /**
     * The list always starts with the "试题解析" entry (key, type "3", "jiexi"). One entry per cached
     * TikuBean2 stored under "试题个性化功能" plus groupKey follows, each tagged with groupKey. Two
     * cached catalogs give three entries, and no cache gives just the first. The list is passed
     * under "data".
     */
    private fun getFragments(): TikuChiceFragment00 {

        val gson = GsonBuilder().disableHtmlEscaping().create()
        val json = MmkvUtils.getInstance().get_common("试题个性化功能" + (itemData?.groupKey ?: ""))

        val list: List<TikuBean2>? = gson.fromJson(json, InListTypeToken().type)
        var mList = arrayListOf<BjyyBeanYewu3>()
        mList.add(BjyyBeanYewu3(key, "3", "试题解析", "jiexi", false))
        list?.forEach {
            mList.add(BjyyBeanYewu3((itemData?.groupKey ?: ""), "", it.catalogName, it.catalogKey, false))
        }
        val bundle = Bundle()
        bundle.putSerializable("data", mList)
        return TikuChiceFragment00.newInstance(bundle)
    }

    private fun setupFragments() {

        // Each child is tagged with its class name so switchFragment can find it again later.
        if (stateFlag == "3" && "1" == parse) {//解析
            val fragments = getFragments()
            childFragmentManager
                .beginTransaction()
                .add(R.id.framelayout, fragments, TikuChiceFragment00::class.java.name)
                .let {
                    it.show(fragments)
                    it.commit()
                }

        } else {
            // The answering child gets only STATE_FLAG and KEY, not index, total or parse.
            val bundle = Bundle()
            bundle.putString(STATE_FLAG, stateFlag)
            bundle.putString(KEY, key)
            val fragment = TikuChoiceItemFragment2.newInstance(bundle)
            childFragmentManager
                .beginTransaction()
                .add(
                    R.id.framelayout,
                    fragment,
                    TikuChoiceItemFragment2::class.java.name
                )
                .let {
                    it.show(fragment)
                    it.commit()
                }
            // Names the button for the page it switches to.
            tv_lianxi.text = "试题解析"
        }


    }


    /**
     * Both lookups share one transaction, so a missing child is added and shown in the same
     * commit.
     */
    fun switchFragment() {
        val transaction = childFragmentManager.beginTransaction()
        var fragment1 =
            childFragmentManager.findFragmentByTag(TikuChoiceItemFragment2::class.java.name)
        var fragment2 =
            childFragmentManager.findFragmentByTag(TikuChiceFragment00::class.java.name)

        if (fragment1 == null) {
            val bundle = Bundle()
            bundle.putString(STATE_FLAG, stateFlag)
            bundle.putString(KEY, key)
            fragment1 = TikuChoiceItemFragment2.newInstance(bundle)
            transaction.add(
                R.id.framelayout,
                fragment1,
                TikuChoiceItemFragment2::class.java.name
            )
        }
        if (fragment2 == null) {
            fragment2 = getFragments()
            transaction.add(R.id.framelayout, fragment2!!, TikuChiceFragment00::class.java.name)
        }
        // A child created in this call is not yet attached, so isVisible is false and the
        // answering page is the one shown. If the answering page is visible, the view moves to the
        // analysis page and the label becomes "返回做题".
        if (fragment1!!.isVisible) {
            transaction.hide(fragment1).show(fragment2!!).commit()
            tv_lianxi.text = "返回做题"
        } else {
            transaction.hide(fragment2!!).show(fragment1).commit()
            transaction.remove(fragment2)

            tv_lianxi.text = "试题解析"
        }
    }


    /**
     * The guard avoids registering twice, which EventBus rejects. Together with onStop, it limits
     * subscriptions to the started state, so theme messages posted while stopped are missed.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * POSTING runs on the sender's thread. Since changeTheme touches views, "跟新TiKuTheme" must be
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
     * Reads "ThemeColor" with a default of 1. Values 1 and 2 differ only in divider colour and
     * note background. 3 also swaps in the dark icon, text colour and label drawable, and any
     * other value leaves the views as they are.
     */
    private fun changeTheme() {
        when (SPUtils.getInstance().getInt("ThemeColor", 1)) {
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

                tv_biji.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.shape_22_e6_ff)
                tv_biji.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.biji, 0, 0, 0)
                tv_biji.textColor = ContextCompat.getColor(requireContext(), R.color.color_222)
                iv_label.setImageResource(R.drawable.bg_select_tiku_label)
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
                tv_biji.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.shape_22_bd)
                tv_biji.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.biji, 0, 0, 0)
                tv_biji.textColor = ContextCompat.getColor(requireContext(), R.color.color_222)
                iv_label.setImageResource(R.drawable.bg_select_tiku_label)
            }
            3 -> {
                line1.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.color_0c0e13
                    )
                )
                line2.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.color_0c0e13
                    )
                )

                tv_biji.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.shape_22_bd_1)
                tv_biji.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.biji_1, 0, 0, 0)
                tv_biji.textColor = ContextCompat.getColor(requireContext(), R.color.color_6d6e71)
                iv_label.setImageResource(R.drawable.bg_select_tiku_label_1)
            }
        }
    }
}
