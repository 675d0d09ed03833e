/*
 * Shows a horizontal tab strip (a RecyclerView) above a ViewPagerSlide whose pages are child
 * fragments, one per tab. initData builds a fixed two-entry tab list, gives it to the tab adapter,
 * and then setNewData builds the matching pages. Tapping a tab child view moves the pager.
 * Selecting a page calls set_vg_back, which records the position and updates the strip. initData
 * relies on tabAdapter1 and vs_fenlei1 from configView; if either is null, the null-safe calls
 * silently skip the strip or the pages. The EventBus registration made in configView is undone in
 * onDestroy.
 */
package com.example.appxhmy.scj

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.example.appxhmy.R
import com.example.libxhnet.EventMsg
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu11
import com.example.libxhnet.newapi.ibean.FqjdcMyBean2
import com.example.libxhnet.newapi.ibean.FtkBean2
import com.example.libxhnet.newapi.ipresenter.Ftiku4Presenter
import com.example.libxhnet.oldapi.bean.GradeBean
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.HomePresenter
import com.pelvivel.libbase.baserecycleview.SlbBaseFragmentViewPagerAdapterlan2
import com.pelvivel.libbase.widgets.ViewPagerSlide
import com.pelvivel.libutils.app.MyLogUtil
import com.pelvivel.libutils.data.MmkvUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 默认列分页
 */
class ScjFragmentItem51 : LifeV4Fragment<HomePresenter>() {
    /**
     * Null when there are no arguments, no "data" entry, or an entry that is not a GradeBean.
     */
    val gradeItem: GradeBean? by lazy {
        arguments?.getSerializable("data")?.let {
            if (it is GradeBean) it else null
        } ?: null
    }
    var tabAdapter1: ScjF1Adapter1? = null // 顶部导航标签栏的适配器
    var fenleiViewPagerAdapter1: SlbBaseFragmentViewPagerAdapterlan2? = null// 活的适配器
    var vs_fenlei1: ViewPagerSlide? = null   //分页内容的实例化
    var recyclerView1: RecyclerView? = null // 顶部导航标签栏的实例化
    var mTabList1: ArrayList<BjyyBeanYewu11>? = null
    var beanYewu1: BjyyBeanYewu11? = BjyyBeanYewu11()
    var mFragmentList: MutableList<Fragment>? = null // 页面片段的管理
    /**
     * Index into mTabList1 of the selected page; reset in initData and updated by set_vg_back.
     */
    var current_pos = 0
    var presenter1: Ftiku4Presenter? = null
    var type1 = "2"
    var gradeList: List<FtkBean2>? = null
    var mListYewu1: MutableList<FtkBean2>? = null
    private var tablayoutId: String? = null

    companion object {
        /**
         * A null bundle leaves arguments unset, so gradeItem and tablayoutId stay null.
         */
        fun newInstance(bundle: Bundle?): ScjFragmentItem51 {
            val fragment = ScjFragmentItem51()
            if (bundle != null) {
                fragment.setArguments(bundle)
            }
            return fragment
        }
    }

    override fun getPresenter(): HomePresenter {
        return HomePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_scj_c1
    }


    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg) {
        if (msg.action == "ScjFragmentItem51_onRefresh") {

        }
    }

    override fun configView(view: View?) {
        super.configView(view)
        // EventBus throws if the same subscriber registers twice, so the check lets configView run
        // again without failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        recyclerView1 = requireView().findViewById(R.id.rv1)
        vs_fenlei1 = requireView().findViewById(R.id.vs_fenlei1)
        recyclerView1?.layoutManager =
            LinearLayoutManager(this.requireActivity(), RecyclerView.HORIZONTAL, false)
        tabAdapter1 = ScjF1Adapter1()
        recyclerView1?.adapter = tabAdapter1

    }

    override fun handleEvent() {
        super.handleEvent()
        // The position maps straight to a pager page because the strip and the pages are both
        // built from mTabList1 in the same order.
        tabAdapter1?.setOnItemChildClickListener { adapter, view, position ->
            tabAdapter1?.getItem(position)
            // Passing false jumps without animation, and onPageSelected still runs set_vg_back to
            // move the highlight.
            vs_fenlei1?.setCurrentItem(position, false);
        }

    }

    override fun initData() {
        super.initData()
        if (arguments != null) {
            tablayoutId = requireArguments().getString("tablayoutId")
            MyLogUtil.e("tablayoutId->", "onCreate->${tablayoutId}")
        }
        current_pos = 0

        // Two fixed tabs; only the first is created with its third argument true.
        mTabList1 = ArrayList<BjyyBeanYewu11>().apply {
            add(BjyyBeanYewu11("2626836538767284535", "试题", true));
        }
        mTabList1?.add(BjyyBeanYewu11("2626836538767284536", "单词", false));

        tabAdapter1?.setNewData(mTabList1)

        // mTabList1 was just assigned, so the !! cannot fail here; pages are built only if the
        // pager view was found.
        vs_fenlei1?.let {
            setNewData(mTabList1!!, it)
        }
    }

    fun donetwork1() {

    }


    fun setNewData(data0: List<BjyyBeanYewu11>, viewpager: ViewPagerSlide) {
        var data = data0

        // title[i] is the label for page i.
        var title: MutableList<String> = ArrayList()
        for (i in 0 until data.size) {
            title.add(data[i].name)
        }

        mFragmentList = ArrayList()
        mFragmentList?.clear();
        for (i in 0 until data.size) {

            // A tab with a null name throws here.
            var name: String? = data[i].name!!
            var id: String? = data[i].id
            var lanmuBean = data[i]
            val bundleZZ = Bundle().apply {
                putString("id", id)
                putString("name", name)
                putSerializable("bean1", lanmuBean)
                putInt("列表属性_显示几列", 1)
                putBoolean("列表属性_是否开启下拉刷新", true)
                putBoolean("列表属性_是否开启没有更多数据显示", true)
            }

            // The two checks are independent. A name containing both words adds two pages for one
            // tab, and a name containing neither adds none, so titles and pages then no longer
            // line up.
            if (name!!.contains("试题")) {
                mFragmentList?.add(ScjFragmentItem51Item1.newInstance(bundleZZ))
            }
            if (name!!.contains("单词")) {
                // The stored list query under this key is loaded, or created if absent. Its
                // filters are blanked, flag becomes "2", nowPage "1" and pageSize "20", and it is
                // saved back before the word page is created.
                var fqjdcMyBean2 = MmkvUtils.getInstance().get_common_json(
                    "共同部分-我的-列表页面",
                    FqjdcMyBean2::class.java
                )
                if (fqjdcMyBean2 == null) {
                    fqjdcMyBean2 = FqjdcMyBean2()
                }
                fqjdcMyBean2.wordClassifyKey = ""
                fqjdcMyBean2.sortFLag = ""
                fqjdcMyBean2.wordState = ""
                fqjdcMyBean2.flag = "2"
                fqjdcMyBean2.nowPage = "1"
                fqjdcMyBean2.pageSize = "20"
                MmkvUtils.getInstance().set_common_json2(
                    "共同部分-我的-列表页面",
                    fqjdcMyBean2
                )
                mFragmentList?.add(ScjFragmentItem51Item2.newInstance(bundleZZ))
            }

        }
        fenleiViewPagerAdapter1 = SlbBaseFragmentViewPagerAdapterlan2(
            childFragmentManager,
            activity,
            title,
            mFragmentList,
            1
        );
        // 适配器
        fenleiViewPagerAdapter1!!.clear(viewpager)
        // Keeps every page alive; with the two tabs here the limit is 2.
        viewpager.offscreenPageLimit = data.size;
        viewpager.setScroll(true)
        viewpager.adapter = fenleiViewPagerAdapter1;
        // Drops listeners from any earlier setNewData call so page changes are not handled twice.
        viewpager.clearOnPageChangeListeners();
        viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(i: Int, v: Float, i1: Int) {

            }

            override fun onPageSelected(i: Int) {
                set_vg_back(i);
            }

            override fun onPageScrollStateChanged(i: Int) {
            }
        })
    }

    fun set_vg_back(i: Int) {
        current_pos = i
        // get throws if i is outside mTabList1, for example when more pages than tabs were added.
        beanYewu1 = mTabList1?.get(current_pos)
        tabAdapter1?.setEnable(current_pos)
    }

}
