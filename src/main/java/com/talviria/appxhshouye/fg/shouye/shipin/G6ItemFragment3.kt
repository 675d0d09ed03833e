/*
 * Shows a horizontal row of category tabs above a ViewPager2 that holds one G6ItemFragment3Item1
 * page per category. initData calls donetwork1, which fetches the categories through the presenter
 * and maps them to BjyyBeanYewu11 items, with only the first one marked. It then fills the tabs,
 * checks whether the row needs scrolling and rebuilds the pager. Tapping a tab moves the pager,
 * and selecting a page highlights and centres its tab and swaps the pager background. An EventMsg
 * with the refresh action repeats the whole fetch, and onDestroy removes both the EventBus
 * subscription and the page callback.
 */
package com.talviria.appxhshouye.fg.shouye.shipin

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.blankj.utilcode.util.AppUtils
import com.talviria.appxhshouye.adapter.TabAdapter1
import com.example.appxhindex1.R
import com.example.libxhbase.LifeFragmentStateAdapter
import com.example.libxhnet.EventMsg
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu11
import com.example.libxhnet.newapi.ibean.FtkBean2
import com.example.libxhnet.newapi.ipresenter.Ftiku4Presenter
import com.example.libxhnet.oldapi.bean.StudyTab
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.HomeApp2Presenter
import com.pelvivel.appcommon.utils.FlexUtil1
import com.pelvivel.libbase.baserecycleview.SlbBaseFragmentViewPagerAdapterlan2

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class G6ItemFragment3 : LifeV4Fragment<HomeApp2Presenter>() {

    var presenter1: Ftiku4Presenter? = null
    var tv_n_ztks22: TextView? = null
    var recyclerView1: RecyclerView? = null
    var tabAdapter1: TabAdapter1? = null
    var fenleiViewPagerAdapter1: SlbBaseFragmentViewPagerAdapterlan2? = null
    /**
     * setNewData replaces this with a new list each time; set_vg_back reads its size to choose the
     * background, so it must be filled before any page is selected.
     */
    var mFragmentList: MutableList<Fragment>? = null
    /**
     * Holds the one callback now registered on the pager, so setNewData can remove the old one
     * before adding a new one; without it every refresh would add another callback.
     */
    private var pageChangeCallback: androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback? =
        null


    var vs_fenlei22: androidx.viewpager2.widget.ViewPager2? = null
    var gradeList: List<FtkBean2>? = null

    override fun getPresenter(): HomeApp2Presenter {
        return HomeApp2Presenter(this)
    }


    override fun getLayoutResId(): Int {
        return R.layout.fragment_home6_n9
    }

    /**
     * Removes the pager callback and the EventBus subscriber before the base teardown, so no later
     * refresh message or page change reaches a destroyed fragment.
     */
    override fun onDestroy() {
        clearPageChangeCallback()
        EventBus.getDefault().unregister(this)
        presenter1?.onDestory();
        super.onDestroy()
    }

    /**
     * Runs on whichever thread posted the message; only this exact action string triggers a
     * reload, and any other message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg) {
        if (msg.action == "精选视频免费看_onRefresh") {
            donetwork1()
        }
    }

    override fun configView(view: View?) {
        super.configView(view)
        // The check keeps a repeated configView from registering the same subscriber twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);//注册
        }
        tv_n_ztks22 = requireView().findViewById(R.id.tv_n_ztks32345)
        recyclerView1 = requireView().findViewById(R.id.recyclerView3)
        vs_fenlei22 = requireView().findViewById(R.id.vs_fenlei33)
        // A horizontal linear layout keeps the tabs in one row; setScrollAdapter later decides
        // whether that row may scroll.
        recyclerView1?.layoutManager =
            LinearLayoutManager(
                requireActivity(), RecyclerView.HORIZONTAL, false
            )
        tabAdapter1 = TabAdapter1()
        recyclerView1?.adapter = tabAdapter1
    }

    override fun handleEvent() {
        super.handleEvent()
        tv_n_ztks22?.setOnClickListener {
            // Builds an implicit intent whose action is the package name plus a fixed suffix, so
            // it only starts an activity that declares that action.
            startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.VideoListActivity"))
        }
        // Tab index and page index match because both come from the same list in donetwork1;
        // passing false jumps straight to the page without a slide.
        tabAdapter1?.setOnItemChildClickListener { adapter, view, position ->
            vs_fenlei22?.setCurrentItem(position, false)
        }
    }

    companion object {
        /**
         * Attaches the bundle only when it is non-null, so a null bundle leaves the arguments
         * unset.
         */
        fun getInstance(bundle: Bundle?): G6ItemFragment3 {
            val fragment = G6ItemFragment3()
            if (null != bundle) {
                fragment.arguments = bundle
            }
            return fragment
        }
    }

    override fun initData() {
        super.initData()
        donetwork1()
    }


    public fun donetwork1() {
        // On success, list order sets both tab order and page order: three categories give tabs 0
        // to 2, with tab 0 marked, and pages 0 to 2. The failure callback is empty, so the old
        // tabs and pages stay as they were.
        getPresenter().getClassifyList(
            { data: StudyTab ->
                val list = data.list.mapIndexed { index, bean ->
                    BjyyBeanYewu11(bean.key, bean.name, index == 0)
                }
                tabAdapter1?.setNewData(list)
                setScrollAdapter()
                vs_fenlei22?.let {
                    setNewData(list, it);
                }

            },
            { })
    }

    /**
     * Posts the check so it runs after the new tabs are laid out. For example, a 1400 px scroll
     * range in a 1080 px wide row enables scrolling, while 900 px or exactly 1080 px disables it.
     */
    private fun setScrollAdapter() {
        recyclerView1?.let { recycelView ->
            recycelView!!.post {
                val scrollRange: Int =
                    recycelView!!.computeHorizontalScrollRange() //获取RecyclerView水平滚动的范围
                val width: Int = recycelView!!.measuredWidth //RecyclerView的宽度
                if (scrollRange > width) { //判断动态的设置是否开启滑动
                    tabAdapter1?.canScroll(true)
                } else {
                    tabAdapter1?.canScroll(false)
                }
            }
        }

    }


    fun setNewData(
        data0: List<BjyyBeanYewu11>, viewpager: ViewPager2
    ) {


        val list = data0.map {
            it.name
        }

        // Creates a new page fragment per category on every call, passing id, name and the whole
        // bean, which G6ItemFragment3Item1.initData reads back.
        mFragmentList = ArrayList()
        for (i in data0.indices) {
            var examKey = data0[i].id
            var examName = data0[i].name
            var yewu = data0[i]
            mFragmentList!!.add(G6ItemFragment3Item1.newInstance(Bundle().apply {
                putString("id", examKey)
                putString("name", examName)
                putSerializable("bean1", yewu)
            }))

        }
        // A new adapter on each refresh replaces all pages instead of updating the existing ones.
        val adapter = LifeFragmentStateAdapter(this);
        mFragmentList?.let {
            adapter.setFragmentList(it)
        }
        // ViewPager2 rejects an offscreen page limit of 0
        if (data0.isNotEmpty()) {
            // Keeps every page alive instead of only its neighbours; for example, five categories
            // give a limit of 5.
            viewpager?.offscreenPageLimit = data0.size
        }
        viewpager?.adapter = adapter
        viewpager.postDelayed({
            viewpager?.requestLayout()
        }, 300)
        // Drops the callback from the previous refresh first, so only one stays registered.
        pageChangeCallback?.let {
            viewpager.unregisterOnPageChangeCallback(it)
        }
        pageChangeCallback = object :
            androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback() {

            override fun onPageSelected(position: Int) {
                set_vg_back(position);
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageScrollStateChanged(state: Int) {}
        }
        viewpager.registerOnPageChangeCallback(pageChangeCallback!!)


    }

    /**
     * Returns early if the pager was never found; otherwise it removes the callback and clears the
     * field, so a second call does nothing.
     */
    private fun clearPageChangeCallback() {
        val viewpager =
            vs_fenlei22 ?: return
        pageChangeCallback?.let {
            viewpager.unregisterOnPageChangeCallback(it)
            pageChangeCallback = null
        }
    }


    /**
     * Marks the tab, then after the next layout pass centres it and picks a background for the
     * first page, the last page or any page in between. With one page, position 0 takes the first
     * branch; with no fragments the background is left unchanged.
     */
    fun set_vg_back(position: Int) {
        tabAdapter1?.setEnable(position)
        recyclerView1?.let { recycelView1 ->
            recycelView1!!.post {
                FlexUtil1.getInstance(requireActivity())
                    .scrollToCenter(recyclerView1, position)
                val count = mFragmentList!!.size
                if (count > 0) {
                    if (position == 0) {
                        vs_fenlei22?.setBackgroundResource(R.drawable.bg_tikun3)
                    } else {
                        if (position == mFragmentList!!.size - 1) {
                            vs_fenlei22?.setBackgroundResource(R.drawable.bg_tikun302)
                        } else {
                            vs_fenlei22?.setBackgroundResource(R.drawable.bg_tikun301)
                        }
                    }
                }
            }
        }
    }

}
