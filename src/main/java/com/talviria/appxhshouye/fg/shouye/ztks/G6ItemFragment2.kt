/*
 * Shows a horizontal tab strip above a paged view, with one page per year entry returned by
 * Ftiku4Presenter. initData first calls set_cate1, which creates the presenter and its callback,
 * and then calls donetwork1 to request the data. On success, the callback builds the tab items and
 * gives each year a copy of the grade list as its children. setNewData then builds one
 * G6ItemFragment2Item1 per year and installs the pager adapter. Tab clicks move the pager, and
 * page changes call set_vg_back to keep the tab strip and the background in step with the page.
 */
package com.talviria.appxhshouye.fg.shouye.ztks

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.blankj.utilcode.util.AppUtils
import com.talviria.appxhshouye.adapter.TabAdapter1
import com.example.appxhindex1.R
import com.example.libxhbase.LifeActivityStateAdapter
import com.example.libxhnet.EventMsg
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu11
import com.example.libxhnet.newapi.ibean.FtkBean1
import com.example.libxhnet.newapi.ibean.FtkBean2
import com.example.libxhnet.newapi.ipresenter.Ftiku4Presenter
import com.example.libxhnet.newapi.iview.Ftiku4View
import com.example.libxhnet.oldapi.bean.GradeBean
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.HomePresenter
import com.pelvivel.appcommon.utils.AutoHeightViewPager
import com.pelvivel.appcommon.utils.FlexUtil1
import com.pelvivel.libbase.baserecycleview.SlbBaseFragmentViewPagerAdapterlan2
import com.pelvivel.libutils.app.MyLogUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/*
* 直通考试
* */
class G6ItemFragment2 : LifeV4Fragment<HomePresenter>() {

    override fun getPresenter(): HomePresenter {
        return HomePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_home6_n8
    }

    var tv_n_ztks22: TextView? = null
    var recyclerView1: RecyclerView? = null
    var vs_fenlei22: AutoHeightViewPager? = null
    /**
     * Reads the "data" argument lazily. It is null when the argument is absent or is not a
     * GradeBean.
     */
    val gradeItem by lazy { arguments?.getSerializable("data") as? GradeBean }
    private var tablayoutId: String? = null//tablayout的id

    var tabAdapter1: TabAdapter1? = null
    var mListYewu1: MutableList<FtkBean2>? = null
    var gradeList: List<FtkBean2>? = null
    /**
     * Reset to 0 each time data arrives successfully.
     */
    var current_pos: Int = 0
    var beanYewu1: BjyyBeanYewu11? = BjyyBeanYewu11()
    var mFragmentList: MutableList<Fragment>? = null
    var fenleiViewPagerAdapter1: SlbBaseFragmentViewPagerAdapterlan2? = null//fragment适配器
    /**
     * Overwritten with the type forced onto the response in OnFtiku4Success, so after any success
     * it holds "2".
     */
    var type1 = "2"
    /**
     * Kept so that setNewData can remove the previous listener before adding a new one. Without
     * this, each reload would stack another listener and run set_vg_back once per stacked
     * listener.
     */
    private var pageChangeListener1: ViewPager.OnPageChangeListener? = null

    override fun onDestroy() {
        // Unregistering here pairs with the registration in configView, so refresh events stop
        // before the presenter is torn down.
        EventBus.getDefault().unregister(this)
        presenter1?.onDestory()
        super.onDestroy()
    }

    //处理刷新tab选项卡
    @Subscribe(threadMode = ThreadMode.POSTING)
    public fun update(msg: EventMsg) { //此方法可以随便取名
        if (msg.action.equals("真题狂刷_onRefresh")) {
            // Depends on presenter1 having been created by set_cate1; an event arriving before
            // initData would hit the !! in donetwork1.
            donetwork1()
        }
    }

    override fun configView(view: View?) {
        super.configView(view)
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // configView call from failing.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        tv_n_ztks22 = requireView().findViewById(R.id.tv_n_ztks1234325)
        recyclerView1 = requireView().findViewById(R.id.recyclerView2)
        vs_fenlei22 = requireView().findViewById(R.id.vs_fenlei22)

        recyclerView1?.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
        tabAdapter1 = TabAdapter1()
        recyclerView1?.adapter = tabAdapter1
    }

    override fun handleEvent() {
        super.handleEvent()
        tv_n_ztks22?.setOnClickListener { isLogin { //判断是否登录
            startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.TikuIndex1").putExtra("title", "历年套题"))
        } }

        //选项卡切换
        tabAdapter1?.setOnItemChildClickListener { _, view, i ->
            //当前点击的item
            val item: BjyyBeanYewu11? = tabAdapter1?.getItem(i)

            //进行ViewPager页面切换
            vs_fenlei22?.setCurrentItem(i, false)
        }
    }

    override fun initData() {
        super.initData()
        if (arguments != null) {
            tablayoutId = requireArguments().getString("tablayoutId")
            MyLogUtil.e("tablayoutId->", "onCreate->$tablayoutId")
        }
        // Must run before donetwork1, which dereferences presenter1 with !!.
        set_cate1()
        donetwork1()
    }

    var presenter1: Ftiku4Presenter? = null
    fun donetwork1() {
        presenter1!!.gettiku("")
    }

    //设置title选项卡和fragment
    fun set_cate1() {
        presenter1 = Ftiku4Presenter()
        presenter1?.onCreate(object : Ftiku4View {
            override fun OnFtiku4Success(bean: Any) {
                // Throws ClassCastException if the presenter delivers anything other than a
                // FtkBean1.
                var bean1: FtkBean1 = bean as FtkBean1
                bean1.type = "2"
                type1 = bean1.type
                gradeList = arrayListOf()
                mListYewu1 = arrayListOf()
                //区域
                gradeList = bean1.gradeList
                current_pos = 0
                //科目
                var dataangle1 = bean1.yearList.mapIndexed { index, bean2 -> BjyyBeanYewu11(bean2.id, bean2.name, index == 0) }
                //选项卡
                tabAdapter1?.setNewData(dataangle1)
                //重新创建一个容器，放入科目bean
                val dataList = mutableListOf<BjyyBeanYewu11>()
                // Each year gets its own newly created grade entries, with only the first one
                // enabled. For example, three years and four grades produce three pages that each
                // carry four separate child items. If gradeList is null, the children are null.
                for (i in dataangle1.indices) {
                    //复制一份区域数据作为children
                    val list =
                        gradeList?.mapIndexed { index, bean2 -> BjyyBeanYewu11(bean2.id, bean2.name, index == 0) }
                    dataList.add(BjyyBeanYewu11(dataangle1[i].id, dataangle1[i].name, dataangle1[i].isEnable, list))
                }
                //开始创建ViewPager
                vs_fenlei22?.let { setNewData(dataList, it) }
            }

            override fun OnFtiku4Fail(msg: String) {
            }

            override fun OnFtiku4Nodata(bean: String) {
            }

            override fun getIdentifier(): String {
                return ""
            }

        })
    }

    fun setNewData(data0: List<BjyyBeanYewu11>, viewpager: AutoHeightViewPager) {
        // The callback can arrive after the fragment has been detached, when childFragmentManager
        // and requireActivity are no longer usable.
        if (!isAdded) return

        val mListTitle1 = mutableListOf<String>()
        for (i in data0.indices) {
            mListTitle1.add(data0[i].name)
        }
        //装载fragment的集合
        mFragmentList = ArrayList<Fragment>()
        mFragmentList?.clear()
        for (i in data0.indices) {
            val id = data0[i].id
            val name = data0[i].name
            //向fragment传递参数bean（包括bean的children）
            val yewu = data0[i]
            val bundle = Bundle()
            bundle.putString("id", id)
            bundle.putString("name", name)
            bundle.putSerializable("bean1", yewu)
            val shouyeFragmentItem = G6ItemFragment2Item1.newInstance(bundle)
            mFragmentList?.add(shouyeFragmentItem)
        }

        fenleiViewPagerAdapter1 = SlbBaseFragmentViewPagerAdapterlan2(
            childFragmentManager,
            activity as Context?,
            mListTitle1,
            mFragmentList,
            1
        )
        fenleiViewPagerAdapter1!!.clear(viewpager)
        // With an empty list this asks for 0, which ViewPager raises to its minimum of 1.
        viewpager.offscreenPageLimit = data0.size

        //如果不设置最大数量，那么会自动分为0，1，预加载。如产品，数据，运营等页面
        //而新增的测试，则不会预加载。首次进入会显示空白
        //所以手动设置之后，就都可以加载了
        viewpager.setScroll(true)
        val adapter = LifeActivityStateAdapter(requireActivity())
        viewpager.adapter = fenleiViewPagerAdapter1
        viewpager.postDelayed({ viewpager.requestLayout() }, 300)//在setadapter之后延迟请求一次重绘
        // Drops the listener left by an earlier call before a fresh one is attached.
        pageChangeListener1?.let { viewpager.removeOnPageChangeListener(it) }
        pageChangeListener1 = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                set_vg_back(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        }
        viewpager.addOnPageChangeListener(pageChangeListener1!!)

        mFragmentList?.let { adapter.setFragmentList(it) }
    }

    /**
     * Marks the tab at position as selected. It then, after the list's pending layout, scrolls
     * that tab to the center and picks a background by where the page sits. With four pages,
     * position 0 uses bg_tikun3, position 3 uses bg_tikun302, and positions 1 and 2 use
     * bg_tikun301. A single page takes the first branch, and an empty list leaves the background
     * unchanged.
     */
    fun set_vg_back(position: Int) {
        tabAdapter1?.setEnable(position)
        recyclerView1?.post {
            FlexUtil1.getInstance(requireActivity()).scrollToCenter(recyclerView1, position)
            if (mFragmentList!!.size > 0) {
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
         * A null bundle leaves the arguments unset, so gradeItem is null and initData skips
         * reading tablayoutId.
         */
        fun getInstance(bundle: Bundle?): G6ItemFragment2 {
            val fragment = G6ItemFragment2()
            if (bundle != null) {
                fragment.setArguments(bundle)
            }
            return fragment
        }
    }

}
