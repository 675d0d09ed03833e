/*
 * Shows a horizontal tab strip above a swipeable pager and keeps the two in step. initData builds
 * four fixed tab beans and feeds them to the strip adapter and to setNewData. setNewData creates
 * one child fragment per tab name and installs the pager adapter. Tapping a tab moves the pager,
 * and swiping the pager calls set_vg_back, which records the position and the bean and updates the
 * strip. initData uses the views and adapter that configView creates; the safe calls skip that
 * work when they are null.
 */
package com.example.appxhmy.scj

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.appxhmy.R
import com.example.libxhnet.EventMsg
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu11
import com.example.libxhnet.newapi.ibean.FtkBean2
import com.example.libxhnet.newapi.ipresenter.Ftiku4Presenter
import com.example.libxhnet.oldapi.bean.GradeBean
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.HomePresenter
import com.pelvivel.libbase.baserecycleview.SlbBaseFragmentViewPagerAdapterlan2
import com.pelvivel.libbase.widgets.ViewPagerSlide
import com.pelvivel.libutils.app.MyLogUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ScjFragment1 : LifeV4Fragment<HomePresenter>() {
    /**
     * This is null when the fragment has no arguments or when "data" is not a GradeBean, because
     * the as? cast yields null rather than throwing.
     */
    val gradeItem: GradeBean? by lazy {
        arguments?.getSerializable("data") as? GradeBean
    }
    var recyclerView1: RecyclerView? = null
    var tabAdapter1: ScjF1Adapter1? = null
    var mTabList1: ArrayList<BjyyBeanYewu11>? = null
    var mListYewu1: MutableList<FtkBean2>? = null
    /** 当前为0-第一个tab  */
    var current_pos = 0
    var vs_fenlei1: ViewPagerSlide? = null
    var fenleiViewPagerAdapter1: SlbBaseFragmentViewPagerAdapterlan2? = null
    var presenter1: Ftiku4Presenter? = null
    /**
     * This starts as a default bean and is replaced with the selected tab's bean whenever
     * set_vg_back runs.
     */
    var beanYewu1: BjyyBeanYewu11? = BjyyBeanYewu11()
    var mFragmentList: MutableList<Fragment>? = null
    var gradeList:List<FtkBean2>? = null

    private var tablayoutId: String? = null
    var type1:String = "2"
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
        if (msg.action == "ScjFragment1_onRefresh") {
        }
    }

    override fun configView(view: View?) {
        super.configView(view)
        // EventBus throws on a second registration of the same object, so this guard keeps a
        // repeated configView call from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }


        recyclerView1= requireView().findViewById(R.id.rv1)
        vs_fenlei1 = requireView().findViewById(R.id.vs_fenlei1)
        recyclerView1?.setLayoutManager( LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false))
        tabAdapter1 = ScjF1Adapter1()
        recyclerView1?.setAdapter(tabAdapter1)
    }

    override fun handleEvent() {
        super.handleEvent()
        // A strip position doubles as a page index because both are built from mTabList1 in the
        // same order; passing false jumps straight to the page with no scroll animation.
        tabAdapter1?.setOnItemChildClickListener{ adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int ->
            val bean: BjyyBeanYewu11? = tabAdapter1?.getItem(position)
            vs_fenlei1?.setCurrentItem(position, false)
        }
    }
    override fun initData() {
        super.initData()
        val args = arguments
        if (args != null) {
            // tablayoutId is only read when arguments exist; otherwise it stays null.
            tablayoutId = requireArguments().getString("tablayoutId")
            MyLogUtil.e("tablayoutId->", "onCreate->$tablayoutId")
        }
        current_pos = 0//初始化第一个页码


        mTabList1 = arrayListOf()
        // All four tabs share one id and only the first is flagged true, so the strip starts with
        // index 0, matching current_pos.
        mTabList1?.add(BjyyBeanYewu11("2626836538767284535", "试题", true))
        mTabList1?.add(BjyyBeanYewu11("2626836538767284535", "音频", false))
        mTabList1?.add(BjyyBeanYewu11("2626836538767284535", "单词", false))
        mTabList1?.add(BjyyBeanYewu11("2626836538767284535", "词汇", false))

        tabAdapter1?.setNewData(mTabList1)
        // setNewData only runs when the pager view was found; mTabList1 was just assigned, so the
        // !! cannot fail here.
        vs_fenlei1?.let { setNewData(mTabList1!!, it) }
    }
    fun setNewData(data0: List<BjyyBeanYewu11>, viewpager: ViewPagerSlide) {
        // Titles are collected in list order, so title i labels page i.
        val fenlei = ArrayList<String>()
        for (i in data0.indices) {
            fenlei.add(data0[i].name)
        }
        // A fresh list is created on each call, so a repeated call does not append pages to the
        // old set.
        mFragmentList = ArrayList<Fragment>()
        mFragmentList?.clear()
        for (i in data0.indices) {
            val id = data0[i].id
            val name = data0[i].name
            val bean1 = data0[i]
            val args = Bundle()
            args.putString("id", id)
            args.putString("name", name)
            args.putSerializable("bean1", bean1)
            // Every child gets the same three list-setting values, alongside its own tab's id,
            // name and bean.
            args.putInt("列表属性_显示几列", 1)
            args.putBoolean("列表属性_是否开启下拉刷新", true)
            args.putBoolean("列表属性_是否开启没有更多数据显示", true)
            // Pages line up with titles only while each name matches exactly one keyword; a name
            // matching none adds no page and shifts every later index. The four fixed names each
            // match once, giving pages 0 to 3.
            if (name.contains("试题")) {
                val fg1 = ScjFragment1Item1.newInstance(args)
                mFragmentList?.add(fg1)
            }
            if (name.contains("音频")) {
                val fg1 = ScjFragment1Item2.newInstance(args)
                mFragmentList?.add(fg1)
            }
            if (name.contains("单词")) {
                val fg1 = ScjFragment1Item3.newInstance(args)
                mFragmentList?.add(fg1)
            }
            if (name.contains("词汇")) {
                val fg1 = ScjFragment1Item4.newInstance(args)
                mFragmentList?.add(fg1)
            }
        }
        fenleiViewPagerAdapter1 = SlbBaseFragmentViewPagerAdapterlan2(
            childFragmentManager,
            activity,
            fenlei,
            mFragmentList,
            1
        )
        fenleiViewPagerAdapter1!!.clear(viewpager)
        // With the limit equal to the page count, all four children stay alive instead of being
        // rebuilt when the user swipes away and back.
        viewpager.setOffscreenPageLimit(data0.size)
        viewpager.setScroll(true)
        viewpager.setAdapter(fenleiViewPagerAdapter1)
        // Clearing first keeps a repeated setNewData call from stacking listeners that would each
        // call set_vg_back.
        viewpager.clearOnPageChangeListeners()
        viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(i: Int, v: Float, i1: Int) {}
            override fun onPageSelected(position: Int) {
                set_vg_back(position)
            }

            override fun onPageScrollStateChanged(i: Int) {}
        })
    }
    /**
     * For example, swiping to page 2 sets current_pos to 2, takes the third tab bean and passes 2
     * to setEnable; the index is valid because pages and tabs have the same count.
     */
    fun set_vg_back(position: Int) {
        current_pos = position
        beanYewu1 = mTabList1?.get(position)
        tabAdapter1?.setEnable(position)
    }
    fun donetwork1() {
    }

    companion object {
        /**
         * A null bundle leaves arguments unset, so gradeItem and tablayoutId stay null.
         */
        fun newInstance(bundle: Bundle?): ScjFragment1 {
            val fragment = ScjFragment1()
            if (bundle != null) {
                fragment.arguments = bundle
            }
            return fragment
        }
    }

}
