package britetec.com.xinghuo_daying2.ui.tiku2.fragment

import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.SPUtils
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.example.libxhnet.oldapi.bean.QuestionInfo
import com.example.libxhnet.oldapi.bean.TikuBean
import com.example.libxhnet.oldapi.bean.TikuBean2
import com.example.libxhnet.oldapi.bean.TikuChildBean
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import java.io.Serializable
import kotlinx.android.synthetic.main.fragment_translation_more_item1.view.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import britetec.com.xinghuo_daying2.R
import com.example.libxhnet.EventMsg5
import com.pelvivel.appcommon.base.LifeV4Fragment
import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailPresenter
import britetec.com.xinghuo_daying2.ui.tiku2.pigai.CommentPopup1
import kotlin.jvm.JvmStatic

class TikuTranslationMoreItemFragment1 : LifeV4Fragment<ExerciseDetailPresenter>() {
    override fun getPresenter() = ExerciseDetailPresenter(this)
    var itemData: QuestionInfo? = null
    private val key: String by lazy {
        arguments?.getString(KEY) ?: ""
    }
    var qSort: String = ""
    var questionKey: String = ""
    private val stateFlag: String by lazy {
        arguments?.getString(STATE_FLAG) ?: "1"
    }

    override fun initData() {
        // HTML escaping is disabled so tags in the stem and answers are kept literally in the
        // stored JSON.
        val gson = GsonBuilder().disableHtmlEscaping().create()
        arguments?.let {
            // The cache entry is looked up by the argument key, which is empty when absent. With
            // no stored JSON, itemData stays null and qSort and questionKey fall back to empty
            // strings.
            val json = MmkvUtils.getInstance().get_common("TikuTranslationMoreItemFragment$key")
            itemData = gson.fromJson(json, QuestionInfo::class.java)
            qSort = itemData?.sort ?: ""
            questionKey = itemData?.questionKey ?: ""
            val index = it.getString(INDEX)
            val total = it.getString(TOTAL)
            // INDEX and TOTAL were put with putSerializable as Strings, so getString reads them
            // back.
            requireView().tv_title.text =
                Html.fromHtml("主观题 " + "<font color='#5a81f6'>" + "<big>" + index + "</big>" + "</font>" + "/" + total)
            // Only a mark value of "1" counts as marked. A question that is already marked
            // re-posts its mark event so subscribers match the restored state.
            requireView().iv_label.isSelected = "1" == (itemData?.isMark() ?: "")
            if (requireView().iv_label.isSelected) {
                changeLabel(requireView().iv_label.isSelected)
            }
        }
        val list: MutableList<TikuBean> = ArrayList()
        val bean1 = TikuChildBean(
            "", "", "<b><font>原文划线部分:</font></b>" + (itemData?.stem ?: ""), ""
        )
        list.add(TikuBean(2, bean1))
        val bean2 = TikuChildBean("", "您的答案：", "", "")
        list.add(TikuBean(3, bean2))
        val bean = TikuChildBean("", "正确答案", itemData?.answer ?: "", "")
        list.add(TikuBean(2, bean))
        if (!itemData?.anylizeVideoKey.isNullOrEmpty()) {
            val bean3 = TikuChildBean(itemData?.anylizeVideoKey ?: "", "视频解析", "", itemData?.anylizeVideoImg ?: "")
            list.add(TikuBean(4, bean3))
        }

        itemData?.analyze?.let {
            if (it.isNotEmpty()) {
                val bean = TikuChildBean("", "答案详解", it, "")
                list.add(TikuBean(2, bean))
            }
        }

        // This must be stored before setupFragments. getFragments passes the same "tikujiexi$key"
        // name as the first tab, and that tab reads its content from it.
        MmkvUtils.getInstance().set_common("tikujiexi$key", gson.toJson(list))
        setupFragments()
    }

    override fun configView(v: View?) {
        super.configView(v)
        // "0" shows the practice switch, "4" offers removal from the error set and "5" offers
        // removal from favorites. Any other flag, including the default "1", shows only the mark
        // icon.
        if (stateFlag == "0") {
            requireView().iv_label.visibility = View.VISIBLE
            requireView().ll_lianxi.visibility = View.VISIBLE
            requireView().ll_error_collect.visibility = View.GONE
        } else if (stateFlag == "4") {
            requireView().ll_lianxi.visibility = View.GONE
            requireView().iv_label.visibility = View.INVISIBLE
            requireView().ll_error_collect.visibility = View.VISIBLE
            requireView().tv_error_collect_2.text = "移出错题集"
        } else if (stateFlag == "5") {
            requireView().ll_lianxi.visibility = View.GONE
            requireView().iv_label.visibility = View.INVISIBLE
            requireView().ll_error_collect.visibility = View.VISIBLE
            requireView().tv_error_collect_2.text = "取消收藏"
        } else {
            requireView().iv_label.visibility = View.VISIBLE
            requireView().ll_lianxi.visibility = View.GONE
            requireView().ll_error_collect.visibility = View.GONE
        }

        changeTheme()
    }

    private fun changeLabel(flag: Boolean) {
        val bus = EventBus.getDefault()
        val s = if (flag) "1" else "0"
        bus.post(EventMsg5("作答标记", itemData?.questionKey ?: "", s))
    }

    override fun handleEvent() {
        super.handleEvent()
        requireView().iv_label.setOnClickListener {
            requireView().iv_label.isSelected = !requireView().iv_label.isSelected
            changeLabel(requireView().iv_label.isSelected)
        }
        requireView().tv_lianxi.setOnClickListener {
            switchFragment()//切换试题分页和解析
        }
        requireView().tv_error_collect_1.setOnClickListener {
        }
        requireView().tv_biji.setOnClickListener {
            // A JSON object must already be stored under "key". The material and question keys are
            // written back into it before the popup opens, and questionKey takes this fragment's
            // argument key, not itemData.questionKey.
            val json = MmkvUtils.getInstance().get_common("key")
            val gson = GsonBuilder().disableHtmlEscaping().create()
            val asJsonObject = gson.fromJson(json, JsonObject::class.java)
            asJsonObject.addProperty("materialKey", itemData?.groupKey ?: "")
            asJsonObject.addProperty("questionKey", key)

            MmkvUtils.getInstance().set_common("key", asJsonObject.toString())

            XPopup.Builder(requireContext()).enableDrag(false).moveUpToKeyboard(false)
                .isDestroyOnDismiss(true)
                .asCustom(CommentPopup1(requireContext())).show()
        }
    }

    companion object {

        private const val INDEX = "INDEX"

        private const val TOTAL = "TOTAL"

        private const val KEY = "key"

        private const val STATE_FLAG = "stateFlag"

        @JvmStatic
        fun newInstance(index: String, total: String, stateFlag: String, key: String, parentType: String = ""): TikuTranslationMoreItemFragment1 {
            val fragment = TikuTranslationMoreItemFragment1()
            val args = Bundle().apply {
                putSerializable(INDEX, index)
                putSerializable(TOTAL, total)
                putString(STATE_FLAG, stateFlag)
                putString(KEY, key)
                putString("parentType", parentType)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_translation_more_item1
    }

    /**
     * 初始化分页
     */
    private fun setupFragments() {
        val restored = childFragmentManager.findFragmentByTag(TikuChiceFragment00::class.java.name)
        if (restored != null || childFragmentManager.findFragmentByTag(TikuTranslationMoreItemFragment11::class.java.name) != null) {
            requireView().tv_lianxi.text = if (restored != null) "返回做题" else "试题解析"
            return
        }
        // With an existing answer, the analysis pager opens directly and the button offers a
        // return to answering. Otherwise the answering page opens and the button offers the
        // analysis.
        if (isAnswer(itemData)) {
            val fragments = getFragments()
            val transaction = childFragmentManager.beginTransaction().add(
                R.id.framelayout, fragments, TikuChiceFragment00::class.java.name
            ).show(fragments)
            transaction.commit()
            requireView().tv_lianxi.text = "返回做题"
        } else {
            val arguments = Bundle()
            arguments.putString(STATE_FLAG, stateFlag)
            arguments.putString(KEY, key)

            val fragment = TikuTranslationMoreItemFragment11.newInstance(arguments)
            val transaction = childFragmentManager.beginTransaction().add(
                R.id.framelayout, fragment, TikuTranslationMoreItemFragment11::class.java.name
            ).show(fragment)

            transaction.commit()
            requireView().tv_lianxi.text = "试题解析"
        }
    }

    /**
     * 个性化试题分页
     */
    private fun getFragments(): TikuChiceFragment00 {
        val gson = GsonBuilder().disableHtmlEscaping().create()
        // A null itemData falls back to an empty group key.
        val arrList: MutableList<TikuBean2>? = gson.fromJson(
            MmkvUtils.getInstance().get_common("试题个性化功能${itemData?.groupKey ?: ""}"), object : TypeToken<List<TikuBean2>>() {}.type)

        val list = mutableListOf<BjyyBeanYewu3>()
        // The first tab is always the analysis built in initData. Each cached catalog for this
        // group adds one more tab after it.
        list.add(BjyyBeanYewu3("tikujiexi$key", "", "试题解析", "jiexi展示", false))
        arrList?.let {
            for (data in arrList) {
                list.add(BjyyBeanYewu3(itemData?.groupKey ?: "", "", data.catalogName, data.catalogKey, false))
            }
        }
        val arguments = Bundle()
        arguments.putSerializable("data", list as Serializable)
        return TikuChiceFragment00.newInstance(arguments)
    }

    fun switchFragment() {

        // Any missing child is added in this same transaction. A newly added f1 is not visible
        // yet, so it takes the else branch. For example, when only the analysis pager exists, the
        // first tap adds f1, shows it and removes the pager.
        var f1: Fragment? = childFragmentManager.findFragmentByTag(TikuTranslationMoreItemFragment11::class.java.name)
        var f2: Fragment? = childFragmentManager.findFragmentByTag(TikuChiceFragment00::class.java.name)

        val transaction = childFragmentManager.beginTransaction()
        if (null == f1) {
            val arguments = Bundle()
            arguments.putString(STATE_FLAG, stateFlag)
            arguments.putString(KEY, key)
            f1 = TikuTranslationMoreItemFragment11.newInstance(arguments)
            transaction.add(R.id.framelayout, f1, TikuTranslationMoreItemFragment11::class.java.name)
        }
        if (null == f2) {
            f2 = getFragments()
            transaction.add(R.id.framelayout, f2, TikuChiceFragment00::class.java.name)
        }

        if (f1.isVisible) {
            transaction.hide(f1).show(f2)
            transaction.commit()
            requireView().tv_lianxi.text = "返回做题"
        } else {
            transaction.hide(f2).show(f1)
            // Removing the pager, not just hiding it, makes the next switch rebuild it through
            // getFragments from the current cache.
            transaction.remove(f2)
            transaction.commit()
            requireView().tv_lianxi.text = "试题解析"
        }
    }

    /**
     * 是否已有作答内容（图片或文字）
     * @return true：仅答案模式  false: 试题解析
     */
    private fun isAnswer(questionInfo: QuestionInfo?): Boolean {
        if (questionInfo == null) return false
        // Type "1" needs at least one image, and type "2" needs non-blank text. Any other type
        // counts as unanswered.
        if (questionInfo.answerType == "1" && !questionInfo.imgList.isNullOrEmpty()) {
            return true
        } else if (questionInfo.answerType == "2" && !questionInfo.answerText.isNullOrBlank()) {
            return true
        }
        return false
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws when the same subscriber is registered twice, so registration is
        // guarded. onStop unregisters to balance it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * 更新题库主题
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: String) {
        when (msg) {
            "跟新TiKuTheme" -> {
                changeTheme()
            }
        }
    }

    private fun changeTheme() {
        val view1 = requireView().line1
        val view2 = requireView().line2
        val view3 = requireView().view523

        // An unset value is read as 1. Values other than 1 and 2 leave the current colors
        // unchanged.
        when (SPUtils.getInstance().getInt("ThemeColor", 1)) {
            1 -> {
                view1.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_e6e6e6))
                view2.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_e6e6e6))
                view3.background = ContextCompat.getDrawable(requireContext(), R.drawable.shape_22_e6_ff)
            }
            2 -> {
                view1.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_bdd6bb))
                view2.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_bdd6bb))
                view3.background = ContextCompat.getDrawable(requireContext(), R.drawable.shape_22_bd)
            }
            else -> {
            }
        }
    }
}
