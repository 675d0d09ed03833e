/*
 * Shows one objective question card in a paged exam and lets the user switch it between answering
 * and analysis. It reads the question's JSON from MMKV under a key built from the "key" argument,
 * writes an index/total title, and sets the mark, practice and error-collect controls from
 * stateFlag and parse. At startup a TikuParagraphChoiceItemFragment11 is added to framelayout;
 * tv_lianxi then flips between it and a TikuChiceFragment00 built on demand from the question's
 * groupKey catalog list. Mark changes go out as EventMsg5 events, and the card listens for a theme
 * string on EventBus between onStart and onStop.
 */
package britetec.com.xinghuo_daying.ui.tiku2.fragment

import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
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
import kotlinx.android.synthetic.main.fragment_paragraph_choice_item1.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.EventMsg5
import britetec.com.xinghuo_daying.base.LifeV4Fragment
import britetec.com.xinghuo_daying.ui.exercise.detail.ExerciseDetailPresenter
import britetec.com.xinghuo_daying.ui.index.demos.wdebiji.CommentPopup1

class TikuParagraphChoiceItemFragment1 : LifeV4Fragment<ExerciseDetailPresenter>() {

    /**
     * Filled by initData from the MMKV JSON; stays null if that JSON deserializes to null, so
     * every later read goes through safe calls.
     */
    private var itemData: QuestionInfo? = null
    override fun getPresenter(): ExerciseDetailPresenter = ExerciseDetailPresenter(this)
    var qSort: String = ""
    var questionKey: String = ""

    /**
     * A missing argument falls back to "1", which matches no branch in initData and so keeps the
     * layout's default visibility.
     */
    private val stateFlag: String by lazy {
        arguments?.getString(STATE_FLAG) ?: "1"
    }
    private val key: String by lazy {
        arguments?.getString(KEY) ?: ""
    }
    /**
     * Only read together with stateFlag "3"; the four-argument newInstance never sets it, so it
     * reads "" there.
     */
    private val parse: String by lazy {
        arguments?.getString(PARSE) ?: ""
    }

    override fun initData() {
        val  gson = GsonBuilder().disableHtmlEscaping().create();
        // Without arguments the question, title and controls are all skipped, but setupFragments
        // still runs with an empty groupKey.
        arguments?.let { bundle ->
            itemData = gson.fromJson(MmkvUtils.getInstance()
                    .get_common("TikuParagraphChoiceItemFragment$key"), QuestionInfo::class.java)
            qSort = itemData?.getSort() ?: ""
            questionKey = key
            val index = bundle.getString("INDEX")
            val total = bundle.getString("TOTAL")
            // With index "3" and total "20" this renders 客观题3/20, with the 3 enlarged and blue.
            tv_title.text = Html.fromHtml("客观题<font color='#5a81f6'><big>$index</big></font>/$total")
            // The combined check has to come first: with the plain "3" test ahead of it, parse "1"
            // would show tv_lianxi instead of hiding it.
            if (stateFlag == "3"&&parse=="1"){
                iv_label.visibility = View.INVISIBLE
                ll_lianxi.visibility = View.VISIBLE
                tv_lianxi.visibility = View.GONE
            }else if (stateFlag == "3") {
                iv_label.visibility = View.INVISIBLE
                ll_lianxi.visibility = View.VISIBLE
                tv_lianxi.text = "返回做题"
            } else if (stateFlag == "0") {
                iv_label.visibility = View.VISIBLE
                ll_lianxi.visibility = View.VISIBLE
                ll_error_collect.visibility = View.GONE
            }
            // A stored mark of "1" restores the selected state and reposts it through changeLabel;
            // an unmarked question posts nothing.
            iv_label.isSelected = "1" == (itemData?.isMark()?: "");
            if (iv_label.isSelected){
                changeLabel(iv_label.isSelected)
            }
        }
        // setupFragments sets tv_lianxi to "试题解析", so it replaces the text chosen in the branches
        // above.
        setupFragments()
    }

    /**
     * The first entry is always the analysis tab for this question, followed by one entry per
     * catalog cached under "试题个性化功能" plus groupKey; with no cached list only the analysis entry is
     * passed.
     */
    private fun getFragments(): TikuChiceFragment00 {
        val gson = GsonBuilder().disableHtmlEscaping().create()
        var inList: List<TikuBean2>?=gson.fromJson(MmkvUtils.getInstance().get_common("试题个性化功能"+itemData?.groupKey), object : TypeToken<List<TikuBean2?>?>() {}.type)
        val mClueStrs: MutableList<BjyyBeanYewu3> = ArrayList()
        mClueStrs.add(BjyyBeanYewu3(key, "3", "试题解析", "排序题jiexi",itemData?.groupKey))
        inList?.forEach { mClueStrs.add(BjyyBeanYewu3(itemData!!.groupKey, "", it.catalogName, it.catalogKey,false)) }
        val bundle = Bundle()
        bundle.putSerializable("data", mClueStrs as Serializable)
        val fragment = TikuChiceFragment00.newInstance(bundle)
        return fragment
    }

    /**
     * 设置fragment
     */
    fun setupFragments() {
        // fragment11 is tagged with its class name so switchFragment can find it again through
        // childFragmentManager.
        val fragmentTransaction = childFragmentManager.beginTransaction()//开启事务
        //将fragment加入容器中
        val bundle=Bundle()
        bundle.putString(TikuParagraphChoiceItemFragment1.STATE_FLAG, stateFlag)
        bundle.putString(TikuParagraphChoiceItemFragment1.KEY,key)
        bundle.putString("parentKey", itemData?.groupKey ?: "")
        val fragment11= TikuParagraphChoiceItemFragment11.newInstance(bundle)
        fragmentTransaction
                .add(R.id.framelayout, fragment11, TikuParagraphChoiceItemFragment11::class.java.name)
                .show(fragment11!!)
                .commit()
        tv_lianxi.text = "试题解析"
    }



    override fun getLayoutResId(): Int = R.layout.fragment_paragraph_choice_item1

    override fun configView(view: View) {
        changeTheme()
    }

    /**
     * Tapping the mark icon flips its selection and posts the new state straight away.
     */
    override fun handleEvent() {
        super.handleEvent()
        iv_label.setOnClickListener(View.OnClickListener { v: View? ->
            iv_label.isSelected = !iv_label.isSelected
            changeLabel(iv_label.isSelected)
        })
        tv_lianxi.setOnClickListener(View.OnClickListener { v: View? ->
            switchFragment()
        })
        // Before the popup opens, materialKey and questionKey are merged into the JSON record
        // shared under the MMKV "key" entry, so that record names this question.
        tv_biji.setOnClickListener { v: View? ->
            val get_common = MmkvUtils.getInstance().get_common("key")
            val gson = GsonBuilder().disableHtmlEscaping().create()
            val jsonObject = gson.fromJson<JsonObject>(get_common, JsonObject::class.java)
            jsonObject.addProperty("materialKey", itemData?.groupKey ?: "")
            jsonObject.addProperty("questionKey", key)
            MmkvUtils.getInstance().set_common("key", gson.toJson(jsonObject))
            XPopup.Builder(requireContext())
                    .moveUpToKeyboard(false)
                    .enableDrag(false)
                    .isDestroyOnDismiss(true)
                    .asCustom(CommentPopup1(requireContext()))
                    .show()
        }
    }

    /**
     * Posts "1" for marked and "0" for unmarked, keyed by the stored question's questionKey rather
     * than the key argument.
     */
    private fun changeLabel(flag: Boolean) {
        val s = if (flag) "1" else "0"
        EventBus.getDefault().post(EventMsg5("作答标记", itemData?.questionKey ?: "", s))
    }

    /**
     * Both children are looked up by tag, and any missing one is added in the same transaction
     * before the hide/show pair is chosen.
     */
    fun switchFragment() {
        val transaction = childFragmentManager.beginTransaction() //在activity中是fragmentManager
        var fragment = childFragmentManager.findFragmentByTag(TikuParagraphChoiceItemFragment11::class.java.name)
        var fragment1: Fragment? = childFragmentManager.findFragmentByTag(TikuChiceFragment00::class.java.name)
        if (fragment == null) {
            val bundle=Bundle()
            bundle.putString(TikuParagraphChoiceItemFragment1.STATE_FLAG, stateFlag)
            bundle.putString(TikuParagraphChoiceItemFragment1.KEY,key)
            bundle.putString("parentKey", itemData?.groupKey ?: "")
            fragment = TikuParagraphChoiceItemFragment11.newInstance(bundle)
            transaction.add(R.id.framelayout, fragment, TikuParagraphChoiceItemFragment11::class.java.name) //不存在创建
        }
        if (fragment1 == null) {
            fragment1 = getFragments()
            transaction.add(R.id.framelayout, fragment1, TikuChiceFragment00::class.java.name)
        }
        // isVisible is false for a fragment added in this pending transaction. On the first tap
        // after setupFragments the question fragment is visible, so the analysis is shown and the
        // label reads 返回做题.
        if (fragment!!.isVisible) {
            transaction.hide(fragment).show(fragment1).commit()
            tv_lianxi.text = "返回做题"
        } else {
            //切换到做题页
            transaction.hide(fragment1).show(fragment).commit()
            transaction.remove(fragment1)
            tv_lianxi.text = "试题解析"
        }
    }

    /**
     * INDEX and TOTAL are written with putSerializable but read with getString, which works
     * because the values are Strings.
     */
    companion object {
        private const val INDEX = "INDEX"
        private const val ITEM = "item"
        private const val TOTAL = "TOTAL"
        private const val STATE_FLAG = "stateFlag"
        private const val KEY = "key"
        private const val PARSE = "parse"

        @JvmStatic
        fun newInstance(
                index: String,
                total: String,
                stateFlag: String,
                key: String
        ): TikuParagraphChoiceItemFragment1 {
            val fragment = TikuParagraphChoiceItemFragment1()
            val args = Bundle()
            args.putSerializable("INDEX", index)
            args.putSerializable("TOTAL", total)
            args.putString(TikuParagraphChoiceItemFragment1.STATE_FLAG, stateFlag)
            args.putString(TikuParagraphChoiceItemFragment1.KEY, key)
            fragment.arguments = args
            return fragment
        }

        /**
         * Callers of this overload must put every key initData reads themselves, including parse.
         */
        @JvmStatic
        fun newInstance(bundle: Bundle): TikuParagraphChoiceItemFragment1 {
            val fragment = TikuParagraphChoiceItemFragment1()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Theme events posted while stopped are missed, and onStart does not reapply the theme.
     */
    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }
    /**
     * POSTING runs on the poster's thread, and changeTheme touches views, so this string has to be
     * posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: String) {
        if ("跟新TiKuTheme" == msg) {
            changeTheme()
        }
    }

    /**
     * ThemeColor defaults to 1. Any value other than 1 or 2 leaves the divider lines and pshotoo
     * background unchanged.
     */
    private fun changeTheme() {
        val l1 = requireView().findViewById<View>(R.id.line1)
        val l2 = requireView().findViewById<View>(R.id.line2)
        val pshotoo = requireView().findViewById<TextView>(R.id.pshotoo)
        when (SPUtils.getInstance().getInt("ThemeColor", 1)) {
            1 -> {
                l1.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_e6e6e6))
                l2.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_e6e6e6))
                pshotoo.background = ContextCompat.getDrawable(requireContext(), R.drawable.shape_22_e6_ff)
            }
            2 -> {
                l1.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_bdd6bb))
                l2.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_bdd6bb))
                pshotoo.background = ContextCompat.getDrawable(requireContext(), R.drawable.shape_22_bd)
            }
        }
    }
}
