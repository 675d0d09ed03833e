/*
 * Shows a task screen made of a horizontal tab strip above a swipeable pager of child fragments,
 * with one page per tab. initData reads the arguments, builds the tab list from typew and hands
 * that list to both the strip adapter and setNewData. setNewData creates the child fragments,
 * gives each one a bundle and wires the pager. A tap on a tab moves the pager. Every page
 * selection, whether from a swipe or a tap, goes through set_vg_back, which keeps current_pos,
 * beanYewu1 and the strip in step. EventBus registration happens in configView and is undone in
 * onDestroy.
 */
package britetec.com.xinghuo_daying2.ui.renwu1

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.libxhnet.EventMsg
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu11
import com.example.libxhnet.newapi.ibean.FtkBean2
import com.example.libxhnet.newapi.ipresenter.Ftiku4Presenter
import com.example.libxhnet.oldapi.bean.GradeBean
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.HomePresenter
import com.pelvivel.appcommon.utils.FlexUtil1
import com.pelvivel.libbase.baserecycleview.SlbBaseFragmentViewPagerAdapterlan2
import com.pelvivel.libbase.widgets.ViewPagerSlide
import com.pelvivel.libutils.app.MyLogUtil
import britetec.com.xinghuo_daying2.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RwFragment1 : LifeV4Fragment<HomePresenter>() {

    companion object {
        /**
         * A null bundle leaves arguments unset, so a later read of entryType through
         * requireArguments would throw.
         */
        fun newInstance(bundle: Bundle?): RwFragment1 {
            val fragment = RwFragment1()
            if (bundle != null) {
                fragment.arguments = bundle
            }
            return fragment
        }
    }

    var presenter1: Ftiku4Presenter? = null
    var tabAdapter1: RwF1Adapter1? = null
    var recyclerView1: RecyclerView? = null
    var fenleiViewPagerAdapter1: SlbBaseFragmentViewPagerAdapterlan2? = null
    var vs_fenlei1: ViewPagerSlide? = null
    var gradeList: List<FtkBean2>? = null
    var mListYewu1: MutableList<FtkBean2>? = null
    var mTabList1: ArrayList<BjyyBeanYewu11>? = null

    var current_pos: Int = 0 // The current pos.

    // bean of the selected tab
    var beanYewu1: BjyyBeanYewu11? = BjyyBeanYewu11()

    /**
     * The safe cast yields null when "data" is absent or holds another type, instead of throwing.
     */
    val gradeItem: GradeBean? by lazy { arguments?.getSerializable("data") as? GradeBean }
    /**
     * Read once, on first use, and "" when the key is missing; it needs arguments to be set.
     */
    val entryType: String by lazy { requireArguments().getString("entryType") ?: "" }

    var mFragmentList: MutableList<Fragment>? = null

    var type1: String = "2"

    //任务id值
    private var tablayoutId: String? = null

    //查询条件
    private var query1: String? = null

    private var typew: String? = null

    override fun getPresenter(): HomePresenter {
        return HomePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_rw_c1
    }

    override fun onDestroy() {
        // Pairs with the isRegistered-guarded register in configView, so EventBus keeps no
        // reference to a destroyed fragment.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg) {
        if (msg.action == "RwFragment1_onRefresh") {

        }
    }

    override fun configView(view: View?) {
        super.configView(view)

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        recyclerView1 = requireView().findViewById(R.id.rv1)
        vs_fenlei1 = requireView().findViewById(R.id.vs_fenlei1)
        // The tab strip scrolls sideways, which set_vg_back relies on when it centres the chosen
        // tab.
        recyclerView1?.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
        tabAdapter1 = RwF1Adapter1()
        recyclerView1?.adapter = tabAdapter1
    }

    override fun handleEvent() {
        super.handleEvent()
        // Tab index i is used directly as the page index, which holds only while setNewData adds
        // exactly one page per tab. Changing the page this way still fires onPageSelected, so
        // set_vg_back runs without being called here.
        tabAdapter1?.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>?, view: View?, i: Int ->
            val yewuBean = tabAdapter1?.getItem(i)
            vs_fenlei1?.setCurrentItem(i, false)
        }
    }

    override fun initData() {
        super.initData()

        if (arguments != null) {
            tablayoutId = requireArguments().getString("tablayoutId")
            query1 = requireArguments().getString("query1")
            typew = requireArguments().getString("typew")
            MyLogUtil.e("tablayoutId->", "onCreate->$tablayoutId")
        }

        //当前位置
        current_pos = 0

        //---------------------------------------------------------------------------------------
        //设置1-中间规则列表分类条

        mTabList1 = ArrayList()

        // "1" gives three tabs and "2" gives five. Any other value, including null, leaves the
        // list empty, so both the strip and the pager get no items.
        if ("1" == typew) {
            mTabList1?.add(BjyyBeanYewu11("4", "做题", true))
            mTabList1?.add(BjyyBeanYewu11("2", "背词(阶段测试)", false))
            mTabList1?.add(BjyyBeanYewu11("3", "拍照", false))
        } else if ("2" == typew) {
            mTabList1?.add(BjyyBeanYewu11("5", "测评", true))
            mTabList1?.add(BjyyBeanYewu11("6", "刷题", false))
            mTabList1?.add(BjyyBeanYewu11("7", "背词测试", false))
            mTabList1?.add(BjyyBeanYewu11("8", "听力模考", false))
            mTabList1?.add(BjyyBeanYewu11("9", "拍照", false))
        }
        tabAdapter1?.setNewData(mTabList1)

        // The !! holds because mTabList1 was assigned just above.
        vs_fenlei1?.let { setNewData(mTabList1!!, it) }
    }

    fun setNewData(data0: List<BjyyBeanYewu11>, viewpager: ViewPagerSlide) {
        val titlesList: MutableList<String> = ArrayList()
        for (i in data0.indices) {
            val title = data0[i].name
            titlesList.add(title)
        }
        mFragmentList = ArrayList()
        mFragmentList?.clear()
        for (i in data0.indices) {
            val id = data0[i].id
            val name = data0[i].name
            val yewu = data0[i]
            val bundle1 = Bundle()

            bundle1.putString("query1", query1)
            bundle1.putString("id", id)
            bundle1.putString("name", name)
            bundle1.putSerializable("bean1", yewu)
            bundle1.putString("entryType", entryType)

            bundle1.putInt("列表属性_显示几列", 1)
            bundle1.putBoolean("列表属性_是否开启下拉刷新", true)
            bundle1.putBoolean("列表属性_是否开启没有更多数据显示", true)

            // Every id built in initData is a single digit, so exactly one of these checks matches
            // each tab. For example, "4" adds one RwFragment1Item1 and "7" adds one
            // RwFragment1Item2, which keeps page order equal to tab order.
            if (id.contains("4")) {
                mFragmentList?.add(RwFragment1Item1.newInstance(bundle1))
            }
            if (id.contains("2")) {
                mFragmentList?.add(RwFragment1Item1.newInstance(bundle1))
            }
            if (id.contains("3")) {
                mFragmentList?.add(RwFragment1Item1.newInstance(bundle1))
            }
            if (id.contains("5")) {
                mFragmentList?.add(RwFragment1Item2.newInstance(bundle1))
            }
            if (id.contains("6")) {
                mFragmentList?.add(RwFragment1Item2.newInstance(bundle1))
            }
            if (id.contains("7")) {
                mFragmentList?.add(RwFragment1Item2.newInstance(bundle1))
            }
            if (id.contains("8")) {
                mFragmentList?.add(RwFragment1Item2.newInstance(bundle1))
            }
            if (id.contains("9")) {
                mFragmentList?.add(RwFragment1Item2.newInstance(bundle1))
            }
        }
        fenleiViewPagerAdapter1 = SlbBaseFragmentViewPagerAdapterlan2(childFragmentManager, activity, titlesList, mFragmentList, 1)
        fenleiViewPagerAdapter1!!.clear(viewpager)

        // A limit equal to the tab count keeps every page alive, so switching tabs does not
        // recreate child fragments or reload their lists.
        viewpager.setOffscreenPageLimit(data0.size)
        viewpager.setScroll(true)
        viewpager.setAdapter(fenleiViewPagerAdapter1)
        // Removing the old listeners first stops repeated calls of setNewData from stacking
        // listeners that would each run set_vg_back.
        viewpager.clearOnPageChangeListeners()
        viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(i: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                set_vg_back(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    fun set_vg_back(position: Int) {
        //当前位置
        current_pos = position
        // The position comes from the pager and indexes mTabList1, so both must hold the same
        // number of items, or get throws.
        beanYewu1 = mTabList1?.get(position)
        tabAdapter1?.setEnable(position)
        // Posting defers the scroll until the strip has been laid out after the adapter change, so
        // the centring works on measured item positions.
        recyclerView1?.post {
            FlexUtil1.getInstance(requireActivity()).scrollToCenter(recyclerView1, position)
        }
    }

    fun donetwork1() {
    }
}
