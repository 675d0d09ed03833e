/*
 * Shows a tabbed listening screen whose tabs come from the presenter's getHomeCateList10 call. On
 * success it builds one radio button and one ListenFenTiFragment per tab and pages the fragments
 * in a ViewPager. The radio group and the pager follow each other both ways: checking a button
 * moves the pager, and selecting a page checks its button. An empty view covers the bound
 * container while loading and is cleared on success. Failures are passed to
 * NetCodeUtils.codeDialog, and on destroy a usage duration is reported when recordTime is nonzero.
 */
package britetec.com.xinghuo_daying2.ui.listen

import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.example.libxhnet.EventMsg2
import com.pelvivel.appcommon.base.LifeActivity
import com.pelvivel.appcommon.shence.SaUtil
import com.pelvivel.appcommon.utils.NetCodeUtils
import com.pelvivel.libbase.baserecycleview.SlbBaseFragmentViewPagerAdapterlan2
import com.gyf.immersionbar.ImmersionBar
import kotlinx.android.synthetic.main.activity_listen_fenti.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.dip
import org.json.JSONObject
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.home.HomePresenter
import britetec.com.xinghuo_daying2.ui.listen.fragment.ListenFenTiFragment

class ListenFenTiActivity : LifeActivity<HomePresenter>() {

    /**
     * Missing extras fall back to an empty string, so later uses and key comparisons never see
     * null.
     */
    private val pageTitle by lazy {
        intent.getStringExtra("title") ?: ""
    }
    private val type by lazy {
        intent.getStringExtra("type") ?: ""
    }
    private val gradeKey by lazy {
        intent.getStringExtra("grade_key") ?: ""
    }
    /**
     * Holds fragments in the same order as the tab buttons, so a button's child index is also its
     * page index.
     */
    private val dataList by lazy {
        mutableListOf<Fragment>()
    }

    override fun getPresenter(): HomePresenter {
        return HomePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_listen_fenti
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .fullScreen(false)
            .statusBarColor(R.color.color_FFF5F6F9)
            .navigationBarColor(R.color.color_FFF5F6F9)
            .statusBarDarkFont(true)
            .init()
    }

    override fun configView() {
        super.configView()
        tv_title.text = pageTitle
        // The guard avoids a second register call, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        /**
         * 为emptyview绑定要显示和隐藏的父容器
         */
        emptyview1415.bind(cl12)
        emptyview1415.notices("暂无数据", "没有网络了,检查一下吧", "正在加载....", "")
    }

    override fun initData() {
        super.initData()
        /**
         * 默认初始化状态为正在加载状态
         */
        emptyview1415.loading()
        // The first lambda handles a successful result carrying tabList, and the second receives
        // an error message.
        getPresenter().getHomeCateList10(type, gradeKey, "1", {
            val tabList = it.tabList
            /**
             * 获取数据成功时，隐藏所有叠在一起的view
             */
            emptyview1415.success()
            tabList.forEachIndexed { index, menu ->
                var materialButton = RadioButton(this)
                var layoutParams =
                    RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.MATCH_PARENT)
                materialButton.setButtonDrawable(null)
                materialButton.background = null
                // Every tab except the last gets a trailing drawable with 14dp of padding. For
                // example, with 3 tabs, indices 0 and 1 get it and index 2 gets none.
                if (index < tabList.size - 1) {
                    materialButton.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.bg_tiku27,
                        0
                    )
                    materialButton.compoundDrawablePadding = dip(14)
                    materialButton.setPadding(0, 0, dip(14), 0)
                } else {
                    materialButton.setPadding(0, 0, 0, 0)
                }
                materialButton.text = menu.name
                materialButton.setTextColor(
                    ContextCompat.getColorStateList(
                        this,
                        R.color.color_book_rb
                    )
                )
                materialButton.setTextSize(15f)
                materialButton.typeface = Typeface.DEFAULT_BOLD
                materialButton.layoutParams = layoutParams
                materialButton.gravity = Gravity.CENTER
                rg_lesson.addView(materialButton)

                // The fragment is appended at the same index as the button just added, which keeps
                // pages and buttons aligned.
                dataList.add(ListenFenTiFragment.newInstance(gradeKey, menu.key, type))
            }
            // The first tab is checked by default. The `as?` cast gives null when no tabs came
            // back, so nothing is checked then.
            val radioButton = rg_lesson.getChildAt(0) as? RadioButton
            radioButton?.isChecked = true

            val fragmentPagerAdapter = SlbBaseFragmentViewPagerAdapterlan2(
                supportFragmentManager,
                this, ArrayList(), dataList, 1
            )
            fragmentPagerAdapter.clear(view_pager)
            view_pager.adapter = fragmentPagerAdapter

            // A tab whose key equals gradeKey overrides the default selection. If several match,
            // the last one wins, and if none match, tab 0 stays selected.
            for (index in tabList.indices) {
                if (tabList[index].key == gradeKey) {
                    val rb = rg_lesson.getChildAt(index) as RadioButton
                    rb.isChecked = true
                    view_pager.currentItem = index
                }
            }
        }, { msg: String ->
            NetCodeUtils.codeDialog(msg, this, true)
        })
    }

    override fun handleEvent() {
        super.handleEvent()
        toolbar.setNavigationOnClickListener { onBackPressed() }
        // The checked id is turned back into a child index for the pager. RadioGroup gives its
        // id-less children generated ids when they are added, so findViewById can locate the
        // buttons created above.
        rg_lesson.setOnCheckedChangeListener { group: RadioGroup, checkedId: Int ->
            view_pager.currentItem = group.indexOfChild(group.findViewById(checkedId))
        }
        view_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Checking only when the button is not already checked avoids firing the group
            // listener again for a page it has just set.
            override fun onPageSelected(position: Int) {
                val rb = rg_lesson.getChildAt(position) as RadioButton
                if (!rb.isChecked) {
                    rb.isChecked = true
                }
            }

        })
    }

    override fun onDestroy() {
        // recordTime is read from LifeActivity. The duration is only reported when it is nonzero,
        // and the page name is prefixed with the screen title.
        if (recordTime != 0L) {
            val pageProperties = JSONObject()
            pageProperties.put("statistic_type", "功能")
            pageProperties.put("page_name", "练听力-$pageTitle")
            SaUtil.useDuration(pageProperties, recordTime)
        }
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2) {

    }
}
