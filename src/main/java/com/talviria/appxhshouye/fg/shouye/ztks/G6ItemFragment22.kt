/*
 * Loads the year list for one grade key and shows it as a horizontal tab strip tied to a paging
 * view with one child fragment per year. configView finds the views, registers for EventBus and
 * reads gradeKey from the arguments. initData must call set_cate1 before donetwork1, because
 * donetwork1 dereferences presenter1 with !!. A successful response fills the tabs, checks whether
 * the strip can scroll and rebuilds the pages. Tab clicks move the pager, and page selection moves
 * the tab highlight, centers the tab and swaps the pager background.
 */
package com.talviria.appxhshouye.fg.shouye.ztks

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.talviria.appxhshouye.adapter.TabAdapter1
import com.example.appxhindex1.R
import com.example.libxhbase.LifeActivityStateAdapter
import com.example.libxhnet.EventMsg
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu11
import com.example.libxhnet.newapi.ibean.FtkBean1
import com.example.libxhnet.newapi.ipresenter.Ftiku4Presenter
import com.example.libxhnet.newapi.iview.Ftiku4View
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.HomePresenter
import com.pelvivel.appcommon.utils.AutoHeightViewPager
import com.pelvivel.appcommon.utils.FlexUtil1
import com.pelvivel.libbase.baserecycleview.SlbBaseFragmentViewPagerAdapterlan2

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class G6ItemFragment22 : LifeV4Fragment<HomePresenter>() {

    var fenleiViewPagerAdapter1: SlbBaseFragmentViewPagerAdapterlan2? = null
    var recyclerView1: RecyclerView? = null
    var vs_fenlei22: AutoHeightViewPager? = null
    var tabAdapter1: TabAdapter1? = null
    /**
     * Assigned in configView; reading it earlier throws UninitializedPropertyAccessException, and
     * both donetwork1 and setNewData read it.
     */
    private lateinit var gradeKey: String
    override fun getPresenter(): HomePresenter {
        return HomePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_g6_item_fragment22
    }

    override fun onDestroy() {
        // Unregistering here stops refresh events from reaching a destroyed fragment.
        EventBus.getDefault().unregister(this)
        presenter1?.onDestory()
        super.onDestroy()
    }

    /**
     * POSTING delivers on the poster's thread, so the reload request starts on whatever thread
     * sent the message.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg) {
        if (msg.action == "真题狂刷_onRefresh") {
            donetwork1()
        }
    }

    override fun configView(view: View) {
        super.configView(view)
        // EventBus throws if the same subscriber registers twice, so the check allows configView
        // to run again safely.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        recyclerView1 = requireView().findViewById(R.id.recyclerView2)
        vs_fenlei22 = requireView().findViewById(R.id.vs_fenlei22)
        recyclerView1?.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
        tabAdapter1 = TabAdapter1()
        recyclerView1?.adapter = tabAdapter1
        // requireArguments throws when the fragment was built without a bundle, for example
        // through getInstance(null).
        gradeKey = requireArguments().getString("gradeKey", "")
    }

    var mFragmentList: MutableList<Fragment>? = null
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null
    override fun handleEvent() {
        super.handleEvent()
        if (tabAdapter1 != null) {
            // Jumps without animation; the tab highlight and background then change through
            // onPageSelected.
            tabAdapter1?.setOnItemChildClickListener { adapter, view, position ->
                vs_fenlei22?.setCurrentItem(position, false)
            }
        }
    }

    override fun initData() {
        super.initData()
        set_cate1()
        donetwork1()
    }

    fun donetwork1() {
        presenter1!!.gettiku(gradeKey)
    }

    var presenter1: Ftiku4Presenter? = null
    fun set_cate1() {
        presenter1 = Ftiku4Presenter()
        presenter1?.onCreate(object : Ftiku4View {
            override fun OnFtiku4Success(bean: Any) {
                val bean = bean as FtkBean1
                // Only the first year starts selected; three years give the flags true, false,
                // false.
                val list = bean.yearList.mapIndexed { index, it ->
                    BjyyBeanYewu11(it.id, it.name, index == 0)
                }
                tabAdapter1?.setNewData(list)
                setScrollAdapter()
                vs_fenlei22?.let { setNewData(list, it) }

            }

            override fun OnFtiku4Nodata(bean: String) {

            }

            override fun OnFtiku4Fail(msg: String) {

            }

            override fun getIdentifier(): String {
                return ""
            }

        })
    }

    private fun setScrollAdapter() {
        // Posting waits until the strip has laid out its new items. For example, a content range
        // of 1200 against a width of 1080 enables scrolling.
        this.recyclerView1?.post {
            val computeHorizontalScrollRange = recyclerView1?.computeHorizontalScrollRange() ?: 0
            val measuredWidth = recyclerView1?.measuredWidth ?: 0
            tabAdapter1?.canScroll(computeHorizontalScrollRange > measuredWidth)
        }

    }

    fun setNewData(data0: List<BjyyBeanYewu11>, viewpager: AutoHeightViewPager) {
        // The reply can arrive after the fragment is detached, where childFragmentManager and
        // requireActivity would fail.
        if (!isAdded) {
            return
        }
        val list: MutableList<String> = mutableListOf()
        for (i in data0.indices) {
            val name = data0[i].name
            list.add(name)
        }

        mFragmentList = ArrayList()
        mFragmentList?.clear()
        // Each page gets the year's id, its name and the shared gradeKey, so page i matches tab i.
        for (i in data0.indices) {
            val id = data0[i].id
            val name = data0[i].name
            val mBundle = Bundle()
            mBundle.putString("id", id)
            mBundle.putString("name", name)
            mBundle.putString("gradeKey",gradeKey)
            mFragmentList?.add(G6ItemFragment2Item2.newInstance(mBundle))
        }

        fenleiViewPagerAdapter1 = mFragmentList?.let {
            SlbBaseFragmentViewPagerAdapterlan2(
                childFragmentManager, activity as Context, list,
                it, 1
            )
        }
        fenleiViewPagerAdapter1?.clear(viewpager)
        // Keeps every page alive; five years keep all five child fragments in memory.
        viewpager.offscreenPageLimit = data0.size
        viewpager.setScroll(true)

        val adapter = LifeActivityStateAdapter(requireActivity())
        viewpager.adapter = fenleiViewPagerAdapter1!!
        // Asks the auto-height pager to measure again once the new pages have had time to inflate.
        viewpager.postDelayed({ viewpager.requestLayout() }, 300)
        // Removes the previous listener first, so repeated refreshes don't stack duplicate
        // listeners.
        pageChangeListener?.let { viewpager.removeOnPageChangeListener(it) }
        pageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                set_vg_back(position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        }
        viewpager.addOnPageChangeListener(pageChangeListener!!)
        mFragmentList?.let { adapter.setFragmentList(it) }
    }

    /**
     * Runs on every page change. The scroll and background work is posted so that it runs after
     * the current layout pass.
     */
    fun set_vg_back(position: Int) {
        tabAdapter1?.setEnable(position)
        recyclerView1?.post {
            FlexUtil1.getInstance(
                requireActivity()
            ).scrollToCenter(recyclerView1, position)
            // First, last and middle pages use different backgrounds
            if (mFragmentList!!.size > 0) {
                // With four pages, page 0 uses bg_tikun3, page 3 uses bg_tikun302, and pages 1 and
                // 2 use bg_tikun301. A single page takes the first branch.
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

    companion object {
        /**
         * Uses the given bundle directly as the arguments, so it must carry gradeKey.
         */
        fun getInstance(savedInstanceState: Bundle?): G6ItemFragment22 {
            val g6ItemFragment22 = G6ItemFragment22()
            if (savedInstanceState != null) {
                g6ItemFragment22.arguments = savedInstanceState
            }
            return g6ItemFragment22
        }
    }


}
