/*
 * Shows a horizontal tab strip above a paging view of child fragments and keeps the two in step.
 * donetwork1 loads the study tabs through the presenter, stores them in MMKV and rebuilds the tab
 * list. setNewData then builds one child fragment per tab. Clicking a tab moves the pager, and
 * each page change calls set_vg_back, which highlights that tab, centres it and picks a background
 * for the first, last or middle page. An EventBus message reloads everything; the fragment
 * registers in configView and unregisters in onDestroy.
 */
package com.talviria.appxhshouye.fg.shouye.zx

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.talviria.appxhshouye.adapter.TabAdapter1
import com.example.appxhindex1.R
import com.example.libxhnet.EventMsg
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu11
import com.example.libxhnet.oldapi.bean.StudyTab
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.HomePresenter
import com.pelvivel.appcommon.utils.AutoHeightViewPager
import com.pelvivel.appcommon.utils.FlexUtil1
import com.pelvivel.libbase.baserecycleview.SlbBaseFragmentViewPagerAdapterlan2
import com.pelvivel.libutils.data.MmkvUtils
import com.blankj.utilcode.util.AppUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class G6ItemFragment1:LifeV4Fragment<HomePresenter>() {
    var tabAdapter1: TabAdapter1?=null
    var recyclerView1: RecyclerView?=null
    var vs_fenlei22: AutoHeightViewPager?=null
    var fenleiViewPagerAdapter1: SlbBaseFragmentViewPagerAdapterlan2?=null
    var mTabList1: ArrayList<BjyyBeanYewu11>? = null
    var mFragmentList: MutableList<Fragment>? = null
    var current_pos:Int = 0
    /**
     * Starts as an empty instance and is replaced by the tab at the selected position on each page
     * change.
     */
    var beanYewu1: BjyyBeanYewu11?=BjyyBeanYewu11()
    var tv_n_ztks22: TextView?=null
    /**
     * Held in one field so that setNewData can remove this exact instance before adding it again,
     * which keeps refreshes from stacking listeners.
     */
    private val pageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            set_vg_back(position)
        }
    }

    companion object{
        fun getInstance(bundle: Bundle?): G6ItemFragment1 {
            val fragment = G6ItemFragment1()
            bundle?.let {
                fragment.arguments=it
            }
            return fragment
        }
    }

    override fun getPresenter(): HomePresenter {
        return HomePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_home6_n7
    }


    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * 专项学习刷新事件
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg) {
        // Reacts only to this exact action string; every other EventMsg is ignored.
        if(msg.action== "专项学习_onRefresh") {
            donetwork1()
        }
    }
    /**
     * 绑定视图
     */
    override fun configView(view: View) {
        super.configView(view)
        // EventBus throws if the same subscriber registers twice, so a repeated configView on this
        // instance must not register again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        tv_n_ztks22=requireView().findViewById(R.id.tv_n_zxxx223)
        recyclerView1=requireView().findViewById(R.id.recyclerView1)
        vs_fenlei22=requireView().findViewById(R.id.vs_fenlei1)
        recyclerView1?.let {
            // Tabs run left to right and are not reversed.
            it.layoutManager=LinearLayoutManager(requireActivity(),RecyclerView.HORIZONTAL,false)
        }
        tabAdapter1=TabAdapter1()
        recyclerView1?.let {
            it.adapter=tabAdapter1
        }
    }

    /**
     * 处理业务逻辑
     */
    override fun handleEvent() {
        super.handleEvent()
        tv_n_ztks22?.setOnClickListener {
            isLogin {
                var intent=Intent(AppUtils.getAppPackageName()+".hs.act.TikuIndex1")
                intent.putExtra("title","历年套题")
                startActivity(intent)
            }
        }
        tabAdapter1?.setOnItemChildClickListener { adapter, view, position ->
            tabAdapter1?.let {
                val item = it.getItem(position)
            }
            // Tab positions match page positions because both come from mTabList1 in the same
            // order; false switches pages without a smooth scroll, and the page listener then
            // updates the tab highlight.
            vs_fenlei22?.setCurrentItem(position, false)
        }
    }




    override fun initData() {
        super.initData()
        donetwork1()
    }

    fun donetwork1() {
        // The first lambda handles a loaded StudyTab; the second runs on failure and hides the
        // page view. The second one calls requireView, so the fragment's view must still exist
        // when it runs.
        getPresenter().getStudyTabs({bean: StudyTab->
            bean.let {
                MmkvUtils.getInstance().set_common_json2("Study_tab",bean)
                // A fresh list on each load makes a refresh replace the tabs instead of appending
                // to them.
                mTabList1 = ArrayList()
                // The third constructor argument is true only for index 0, so three tabs give
                // true, false, false.
                mTabList1?.addAll(it.list.mapIndexed { index, list ->
                    BjyyBeanYewu11(
                        list.type, list.name,index == 0
                    )
                })
                tabAdapter1?.setNewData(mTabList1)
                setScrollAdapter()
                vs_fenlei22?.let { viewpager ->
                    setNewData(mTabList1!!,viewpager)
                }
            }
        },{
            var view=requireView().findViewById<View>(R.id.page)
            view.visibility=View.GONE
        })
    }

    private fun setScrollAdapter() {
        recyclerView1?.let { recyclerView ->
            recyclerView.post {
                val scrollRange = recyclerView.computeHorizontalScrollRange()
                val width = recyclerView.measuredWidth
                tabAdapter1?.canScroll(scrollRange > width)
            }
        }
    }

    fun setNewData(data0: List<BjyyBeanYewu11>, viewpager: AutoHeightViewPager) {
        var mTitles1 = data0.mapIndexed { index, item -> item.name }
        var mFragmentList2 = data0.mapIndexed { index, item ->
            var bundle= Bundle()
            bundle.putString("id",item.id)
            bundle.putString("name",item.name)
            bundle.putSerializable("bean1",item)
            // Tabs with id "0" get a G6FgCh1 page and all others a G6FgCh2 page; every page
            // receives id, name and the whole tab bean as bean1.
            when(item.id){
                "0"->G6FgCh1.newInstance(bundle)
                else->{
                    G6FgCh2.newInstance(bundle)
                }
            }
        }
        // Kept so that set_vg_back can tell which page is the last one.
        mFragmentList=mFragmentList2.toMutableList();
        fenleiViewPagerAdapter1 = SlbBaseFragmentViewPagerAdapterlan2(childFragmentManager, activity, mTitles1, mFragmentList,1)
        fenleiViewPagerAdapter1?.clear(viewpager)
        // A limit equal to the page count keeps every page alive instead of recreating them while
        // swiping.
        viewpager.setOffscreenPageLimit(data0.size)
        viewpager.setScroll(true)
        viewpager.adapter = fenleiViewPagerAdapter1
        // Forces another layout pass 300 ms after the adapter is set.
        viewpager.postDelayed({viewpager.requestLayout()},300)
        viewpager.removeOnPageChangeListener(pageChangeListener)
        viewpager.addOnPageChangeListener(pageChangeListener)
    }

    /**
     * 滑动事件更新
     */
    fun set_vg_back(position: Int) {
        current_pos = position
        // The pager's positions come from the same list, so they stay within mTabList1's range.
        beanYewu1=mTabList1?.get(position)
        tabAdapter1?.setEnable(position)
        recyclerView1?.post {
            FlexUtil1
                .getInstance(requireActivity())
                .scrollToCenter(recyclerView1, position)
            // Safe to assert because this method runs only from the listener that setNewData
            // attaches after it fills mFragmentList.
            var size=mFragmentList!!.size
            if(size>0) {
                // With four pages, position 0 uses bg_tikun3, position 3 uses bg_tikun302 and
                // positions 1 and 2 use bg_tikun301. A single page takes the first branch.
                if (position == 0) {
                    vs_fenlei22?.setBackgroundResource(R.drawable.bg_tikun3)
                } else if (position == mFragmentList!!.size - 1) {
                    vs_fenlei22?.setBackgroundResource(R.drawable.bg_tikun302)
                } else {
                    vs_fenlei22?.setBackgroundResource(R.drawable.bg_tikun301)
                }
            }
        }
    }

}
