/*
 * Shows one tab per study-material label for a grade. The title, grade key and default selection
 * are read from intent extras, or else from query parameters of the launching URI. A presenter
 * loads the labels. Its success callback builds one radio button and one fragment per label, and
 * stores each label's sub-list as JSON in MMKV. Two listeners keep the radio group and the view
 * pager in step. On destroy, a usage-duration event is sent when recordTime is non-zero.
 */
package britetec.com.xinghuo_daying2.beikao

import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.example.libxhnet.newapi.ibean.BeiKaoBean
import com.example.libxhnet.newapi.ibean.BeiKaoLabelBean
import com.example.libxhnet.newapi.ibean.FtkBeanCom2
import com.example.libxhnet.newapi.ipresenter.BeiKaoPresenter
import com.example.libxhnet.newapi.iview.BeiKaoView
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeActivity
import com.pelvivel.appcommon.shence.SaUtil
import com.pelvivel.libbase.baserecycleview.SlbBaseFragmentViewPagerAdapterlan2
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson

import kotlinx.android.synthetic.main.activity_bei_kao.*

import org.jetbrains.anko.dip
import org.json.JSONObject

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.beikao.fragment.BeiKaoFragment

class BeiKaoActivity : LifeActivity<BasePresenter>() {

    /**
     * The extra takes priority over the URI parameter, and both missing gives an empty string.
     */
    private val titleText: String by lazy {
        intent.getStringExtra(TITLE)
            ?: intent.data?.getQueryParameter(TITLE)
            ?: ""
    }

    /**
     * Used as the request argument and to pick the first checked tab.
     */
    private val gradeKey: String by lazy {
        intent.getStringExtra(GRADE_KEY)
            ?: intent.data?.getQueryParameter(GRADE_KEY)
            ?: ""
    }

    private val defaultSelectId:String by lazy {
        intent.getStringExtra(DEFAULT_SELECT_ID)
            ?:intent.data?.getQueryParameter(DEFAULT_SELECT_ID)
            ?:""
    }

    override fun getPresenter(): BasePresenter {
        return BasePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_bei_kao
    }

    override fun configView() {
        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        tv_title.text = titleText
    }

    override fun initData() {
        super.initData()
        // onCreate attaches the callback object before prepareExamineList2 issues the request that
        // reports to it.
        BeiKaoPresenter().run {
            onCreate(object : BeiKaoView {
                override fun getIdentifier(): String = ""

                override fun onSuccess(obj: Any?) {
                    // The result must be an FtkBeanCom2 whose list is an ArrayList, or these casts
                    // throw instead of reaching onFail.
                    val ftkBeanCom = obj as FtkBeanCom2<*>
                    val bean = BeiKaoBean().apply {
                        list = ftkBeanCom.list as ArrayList<BeiKaoLabelBean>
                    }
                    initViewPage(bean)
                }

                override fun onFail(msg: String?) {
                    Toast.makeText(this@BeiKaoActivity, msg, Toast.LENGTH_SHORT).show()
                }
            })
            prepareExamineList2(gradeKey)
        }
    }

    private fun initViewPage(obj: BeiKaoBean) {
        val fragList = ArrayList<Fragment>()
        // Clears buttons from any earlier load so tabs do not accumulate.
        rg_book.removeAllViews()
        obj.list.withIndex().forEach {(index,bean) ->
            RadioButton(this@BeiKaoActivity).apply {
                id = View.generateViewId()
                buttonDrawable = null
                background = null
                // Every label but the last gets a trailing divider; for example, three labels give
                // dividers after the first two only.
                if (index < obj.list.size-1) {
                    setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bg_tiku27, 0)
                    compoundDrawablePadding = dip(12)
                    setPadding(0, 0, dip(12), 0)
                } else {
                    setPadding(0, 0, dip(12), 0)
                }
                text = bean.name
                setTextColor(ContextCompat.getColorStateList(this@BeiKaoActivity, R.color.color_book_rb))
                textSize = 15F
                typeface = Typeface.DEFAULT_BOLD
                layoutParams = RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                gravity = Gravity.CENTER
                rg_book.addView(this)
                // The key is "BeiKaoFragment" plus the label id, and the fragment is created with
                // just that id rather than the list.
                MmkvUtils.getInstance()
                    .set_common("BeiKaoFragment" + bean.id, Gson().toJson(bean.list))
                fragList.add(BeiKaoFragment.newInstance(bean.id,defaultSelectId))
            }
        }

        // fragList holds one fragment per label, so it is empty only when the label list is.
        if (fragList.isNullOrEmpty()){
            rg_book.visibility = View.GONE
            view_pager.adapter =null
        }else {
            // The tabs show only for two or more labels; a single label still gets its page.
            if (obj.list.size != 1 && obj.list.size != 0) {
                rg_book.visibility = View.VISIBLE
            } else {
                rg_book.visibility = View.GONE
            }
            val adapter = SlbBaseFragmentViewPagerAdapterlan2(
                supportFragmentManager,
                this,
                ArrayList(),
                fragList,
                1
            )
            adapter.clear(view_pager)
            view_pager.adapter = adapter

            // last label matching the requested grade, first tab otherwise
            var checked = 0
            obj.list.forEachIndexed { index, bean ->
                if (gradeKey == bean.gradeKey) checked = index
            }

            // If no RadioButton sits at checked, child 0 is used; for example, a grade key
            // matching label 2 of 3 checks the third button and pager page 2.
            rg_book.getChildAt(checked)
                .let {
                    return@let (it as? RadioButton) ?: rg_book.getChildAt(0)
                }.let {
                    it as? RadioButton
                }?.isChecked = true

            view_pager.setCurrentItem(checked)

            view_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {

                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {

                }

                // Swiping selects the matching tab, and the guard skips buttons that are already
                // checked.
                override fun onPageSelected(position: Int) {
                    (rg_book.getChildAt(position) as? RadioButton)?.run {
                        if (!isChecked) isChecked = true
                    }
                }
            })
            // The child index equals the page index because buttons and fragments were added in
            // the same order.
            rg_book.setOnCheckedChangeListener { group, checkedId ->
                view_pager.currentItem = (group.indexOfChild(group.findViewById(checkedId)))
            }
        }
    }

    override fun onDestroy() {
        // The report is skipped when recordTime is 0, and it is sent before super.onDestroy().
        if (recordTime != 0L) {
            val eventProperties = JSONObject()
            eventProperties.put("statistic_type","功能")
            eventProperties.put("page_name", "备考干货")
            SaUtil.useDuration(eventProperties, recordTime)
        }
        super.onDestroy()
    }

    /**
     * These keys are shared by intent extras and URI query parameters.
     */
    companion object {
        val TITLE = "title"
        val GRADE_KEY = "grade_key"
        val DEFAULT_SELECT_ID = "defaultSelectId"
    }
}
