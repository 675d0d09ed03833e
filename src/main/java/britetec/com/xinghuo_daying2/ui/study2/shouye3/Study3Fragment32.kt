/*
 * Hosts a horizontal strip of seven tabs above a swipeable pager holding one child fragment per
 * tab, and keeps the tab list, the page and the pager background in step. configView finds the
 * views and creates the tab adapter. initData then builds the tabs and the pages, so those views
 * must already exist. A tab tap moves the pager, and each page change runs set_vg_back, which
 * highlights and centres the tab and swaps the pager background. An EventBus message can also
 * trigger donetwork1.
 */
package britetec.com.xinghuo_daying2.ui.study2.shouye3

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.libxhnet.EventMsg
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu11
import com.example.libxhnet.newapi.ibean.FtkBean2
import com.example.libxhnet.oldapi.bean.GradeBean
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.HomePresenter
import com.pelvivel.appcommon.utils.AutoHeightViewPager
import com.pelvivel.appcommon.utils.FlexUtil1
import com.pelvivel.libbase.baserecycleview.SlbBaseFragmentViewPagerAdapterlan2
import com.pelvivel.libutils.app.MyLogUtil
import britetec.com.xinghuo_daying2.R
import java.io.Serializable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class Study3Fragment32 : LifeV4Fragment<HomePresenter>() {
    /**
     * Read from the "tablayoutId" argument in initData and only logged in the shown code; the
     * local of the same name in setNewData shadows it.
     */
    private var tablayoutId: String? = null

    override fun getPresenter(): HomePresenter {
        return HomePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_study52
    }

    override fun onDestroy() {
        // Balances the registration in configView so a destroyed fragment stops receiving EventBus
        // posts.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    //消息传送
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg) {
        // POSTING mode runs this on the poster's thread, and only this action string routes to
        // donetwork1.
        if (msg.action == "Study3Fragment32_onRefresh") {
            donetwork1()

        }
    }

    override fun configView(view: View) {
        super.configView(view)
        // The guard stops a second register call from throwing if configView runs again before
        // onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        tv_n_ztks22 = requireView().findViewById<TextView>(R.id.tv_n_ztks1234325)
        recyclerView1 = requireView().findViewById<RecyclerView>(R.id.recyclerView2)
        vs_fenlei22 = requireView().findViewById<AutoHeightViewPager>(R.id.vs_fenleiv22)

        // The tab strip scrolls horizontally, and set_vg_back later centres the chosen tab in it.
        recyclerView1?.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
        tabAdapter1 = SF3Adapter1()
        recyclerView1?.adapter = tabAdapter1


    }

    override fun handleEvent() {
        super.handleEvent()

        tabAdapter1?.setOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
            if (tabAdapter1 != null) {
                val item = tabAdapter1!!.getItem(position)
            }
            // Passing false jumps without animation; the page change still fires onPageSelected,
            // which runs set_vg_back to move the highlight.
            vs_fenlei22?.setCurrentItem(position, false)


        })
    }

    override fun initData() {
        super.initData()
        if (arguments != null) {
            tablayoutId = requireArguments().getString("tablayoutId")
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId)
        }
        // set_cate1 uses tabAdapter1 and vs_fenlei22, so it depends on configView having set them;
        // if the pager is still null, its pages are not built.
        set_cate1()
        donetwork1()

    }

    var tv_n_ztks22: TextView? = null
    var recyclerView1: RecyclerView? = null
    var tabAdapter1: SF3Adapter1? = null

    var vs_fenlei22: AutoHeightViewPager? = null
    var fenleiViewPagerAdapter1: SlbBaseFragmentViewPagerAdapterlan2? = null

    var mTabList1: ArrayList<BjyyBeanYewu11>? = null
    var mFragmentList: MutableList<Fragment>? = null
    fun set_cate1() {
        mTabList1 = arrayListOf()

        // Only the first tab gets true as its third value; the pager also starts on page 0.
        mTabList1?.add(BjyyBeanYewu11("TYPE1", "概览", true))
        mTabList1?.add(BjyyBeanYewu11("TYPE2", "听力", false))
        mTabList1?.add(BjyyBeanYewu11("TYPE3", "阅读", false))
        mTabList1?.add(BjyyBeanYewu11("TYPE4", "语言运用", false))
        mTabList1?.add(BjyyBeanYewu11("TYPE5", "句子改错", false))
        mTabList1?.add(BjyyBeanYewu11("TYPE6", "写译", false))
        mTabList1?.add(BjyyBeanYewu11("TYPE7", "词汇", false))
        tabAdapter1?.setNewData(mTabList1)

        if (vs_fenlei22 != null) {
            setNewData(mTabList1!!, vs_fenlei22!!)
        }
    }

    /**
     * 设置新的数据
     *
     * @param data0
     */
    fun setNewData(data0: List<BjyyBeanYewu11>, viewpager: AutoHeightViewPager) {
        val categories: MutableList<String> = ArrayList()
        for (i in data0.indices) {
            categories.add(data0[i].name)
        }
        mFragmentList = ArrayList()
        // Titles and fragments are built in the same order, so page i lines up with tab i.
        mFragmentList!!.clear()
        for (i in data0.indices) {
            val tablayoutId: String = data0.get(i).id
            val categoryName: String = data0.get(i).name
            val categoryNamea: BjyyBeanYewu11 = data0.get(i)
            val bun = Bundle()
            bun.putString("id", tablayoutId)
            bun.putString("name", categoryName)
            bun.putSerializable("bean1", categoryNamea as Serializable)


            // TYPE2 to TYPE5 share one fragment class and differ only by their bundle; an id
            // outside TYPE1 to TYPE7 adds a title but no page.
            if (tablayoutId == "TYPE1") {
                mFragmentList!!.add(Study3Fragment32C4.getInstance(bun))
            } else if (tablayoutId == "TYPE2" || tablayoutId == "TYPE3" || tablayoutId == "TYPE4" || tablayoutId == "TYPE5") {
                mFragmentList!!.add(Study3Fragment32C1.getInstance(bun))
            } else if (tablayoutId == "TYPE6") {
                mFragmentList!!.add(Study3Fragment32C3.getInstance(bun))
            } else if (tablayoutId == "TYPE7") {
                mFragmentList!!.add(Study3Fragment32C2.getInstance(bun))
            }
        }
        //初始化adapter
        fenleiViewPagerAdapter1 = SlbBaseFragmentViewPagerAdapterlan2(childFragmentManager, activity, categories, mFragmentList, 1)
        fenleiViewPagerAdapter1!!.clear(viewpager)
        // With seven tabs the limit is 7, so every page stays alive instead of being recreated on
        // swipe.
        viewpager.offscreenPageLimit = data0.size
        viewpager.setScroll(true)
        viewpager.adapter = fenleiViewPagerAdapter1
        // Asks for a fresh layout 300 ms after the adapter is attached, once the pages can be
        // measured.
        viewpager.postDelayed({
            viewpager.requestLayout()
        }, 300)

        //设置ViewPager 滚动时 tab跟随
        viewpager.clearOnPageChangeListeners()
        viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            //当前的position
            override fun onPageSelected(position: Int) {
                set_vg_back(position)
            }

            /**
             *@param position
             *@param positionOffset 移动百分比
             *@param positionOffsetPixels 移动像素
             */
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    var current_pos = 0
    var beanYewu1: BjyyBeanYewu11? = BjyyBeanYewu11()

    //设置bindfg的背景
    fun set_vg_back(position: Int) {
        // current_pos and beanYewu1 record the selected tab for other code; mTabList1 and the
        // pages share indices, so get(position) is in range.
        current_pos = position
        beanYewu1 = mTabList1?.get(position)
        tabAdapter1?.setEnable(position)
        // Posting defers the scroll and background change until the strip's pending layout has
        // run.
        recyclerView1?.post(Runnable {
            FlexUtil1.getInstance(requireActivity()).scrollToCenter(recyclerView1, position)
            if (mFragmentList?.size!! > 0) {
                // Seven pages give bg_tikun3 at position 0, bg_tikun302 at position 6 and
                // bg_tikun301 for positions 1 to 5, e.g. position 3.
                if (position == 0) {
                    vs_fenlei22?.setBackgroundResource(R.drawable.bg_tikun3)
                } else if (position == mFragmentList!!.size - 1) {
                    vs_fenlei22?.setBackgroundResource(R.drawable.bg_tikun302)
                } else {
                    vs_fenlei22?.setBackgroundResource(R.drawable.bg_tikun301)
                }
            }
        })
    }

    var type1: String = "2"
    fun donetwork1() {
    }

    var gradeList: List<FtkBean2>? = null
    var mListYewu1: List<FtkBean2>? = null


    /**
     * Resolved once on first access. It is null if there are no arguments, no "data" entry, or an
     * entry that is not a GradeBean.
     */
    val gradeItem: GradeBean? by lazy {
        arguments?.let { it ->
            val serializable = it.getSerializable("data")
            serializable as? GradeBean
        }
    }

    //实例化本fg的bindfg======================================================================================================================
    companion object {
        //定义静态类，不用new了
        fun getInstance(bun: Bundle?): Study3Fragment32 { //传多个参
            val newFragment = Study3Fragment32()
            // A null bundle leaves arguments unset, and initData then skips reading tablayoutId.
            if (bun != null) {
                newFragment.arguments = bun
            }
            return newFragment
        }
    }


}
