/*
 * A fragment that shows a horizontal tab strip above a swipeable pager of three fixed category
 * pages, inside a collapsing app bar with pull-to-refresh. configView binds the views and the tab
 * adapter, handleEvent wires the app-bar offset and tab clicks, and initData sets up the refresh
 * and empty views before the first refresh_data. refresh_data puts a child fragment from
 * FxFgItemFactory1 into its container, then get_cate_list builds the tab list, which feeds both
 * the tab adapter and setNewData. Page changes call set_vg_back to move the tab highlight, and
 * EventBus messages trigger reloads or a return to the first page.
 */
package britetec.com.xinghuo_daying2.ui.fx

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.collection.SparseArrayCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.example.libxhnet.EventMsg
import com.example.libxhnet.EventMsg2
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.example.libxhnet.oldapi.bean.FeedbackQuestion2
import com.example.libxhnet.oldapi.bean.GradeMenu
import com.example.libxhnet.utlis.NetWorkUtils
import com.example.libxhutils.widgets.MySwipeRefreshLayout
import com.pelvivel.appcommon.AppBarStateChangeListener
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.HomePresenter
import com.pelvivel.appcommon.utils.FlexUtil1
import com.pelvivel.appcommon.utils.FlexUtils2
import com.pelvivel.libbase.baserecycleview.SlbBaseFragmentViewPagerAdapterlan2
import com.pelvivel.libbase.emptyview.EmptyViewNewNew
import com.pelvivel.libbase.widgets.ViewPagerSlide
import com.pelvivel.libutils.app.FragmentHelper
import com.pelvivel.libutils.data.MmkvUtils
import com.google.android.material.appbar.AppBarLayout

import java.io.Serializable

import kotlin.math.abs

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.dip

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.study2.shouye2.cate1.Adaptercate11

class FxFragment1 : LifeV4Fragment<HomePresenter>() {

    override fun getPresenter() = HomePresenter(this)

    override fun getLayoutResId() = R.layout.fragment_fx1

    var srfl: MySwipeRefreshLayout? = null
    var emptyview1: EmptyViewNewNew? = null
    var emptyview: EmptyViewNewNew? = null
    var tvts1: TextView? = null
    var abl: AppBarLayout? = null
    var ll137: LinearLayout? = null
    var rl465: RelativeLayout? = null
    var rl4651: RelativeLayout? = null
    var recyclerView1: RecyclerView? = null
    var vs_fenlei22: ViewPagerSlide? = null
    /**
     * Read lazily from the arguments, defaulting to "" (null when there are no arguments), and
     * passed only to the first child fragment in setupFragments.
     */
    private val distriUserState by lazy { arguments?.getString("distriUserState","") }
    private val distributionKey by lazy { arguments?.getString("distributionKey","") }

    /**
     * Only read and written through getGradeList and setGradeList.
     */
    private var gradeList: List<GradeMenu> = ArrayList()
    /**
     * Maps a container view id (key) to the fragment class placed in it; filled by
     * FxFgItemFactory1.get() in fragment_csh1.
     */
    var array: SparseArrayCompat<Class<out Fragment>> = SparseArrayCompat()
    var size: Int? = 0
    /**
     * Holds the tab entry of the currently selected page, updated in set_vg_back.
     */
    var beanYewu1: FeedbackQuestion2? = FeedbackQuestion2()
    /**
     * Unregisters here to pair with the registration in configView.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2) {
        // Only the "FxFragment1" action triggers a full reload; other EventMsg2 actions are
        // ignored.
        if (TextUtils.equals(msg.action, "FxFragment1")) {
            refresh_data()
        }
    }

    override fun configView(view: View) {
        super.configView(view)

        // configView can run again for a new view while this instance stays registered until
        // onDestroy, and EventBus throws when an already registered subscriber registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        srfl = requireView().findViewById(R.id.srflvb2)
        emptyview1 = requireView().findViewById(R.id.emptyviewvb2)
        tvts1 = requireView().findViewById(R.id.tvts1)
        abl = requireView().findViewById(R.id.abl)
        ll137 = requireView().findViewById(R.id.ll137)
        rl465 = requireView().findViewById(R.id.rl465)
        rl4651 = requireView().findViewById(R.id.rl4651)
        recyclerView1 = requireView().findViewById(R.id.rvkc123411)

        vs_fenlei22 = requireView().findViewById(R.id.vs_fenlei_cate128)

        recyclerView1?.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
        tabAdapter1 = Adaptercate11()
        recyclerView1?.adapter = tabAdapter1
    }

    var current_pos = 0

    override fun handleEvent() {
        super.handleEvent()


        abl?.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout?, state: State, verticalOffset: Int) {
                // pull-to-refresh only while the app bar is fully expanded
                srfl?.isEnabled = verticalOffset >= 0
                // At offset 0 (fully expanded) only bottom padding is set; fully collapsed also
                // adds top padding. For example, with totalScrollRange 300, offset -300 pads top
                // and bottom by 14dp, while -150 pads only the bottom.
                if(verticalOffset == 0){
                    rl465?.setPadding(0,0,0,requireActivity().dip(14))
                }else{
                    if(abs(verticalOffset) >= appBarLayout?.totalScrollRange!!){
                        rl465?.setPadding(0,requireActivity().dip(14),0,requireActivity().dip(14))
                    }else{
                        rl465?.setPadding(0,0,0,requireActivity().dip(14))
                    }
                }
            }
        })

        // Switches pages without animation; when the page actually changes, the pager's listener
        // calls set_vg_back to move the tab highlight.
        tabAdapter1?.setOnItemChildClickListener { adapter, view, i ->
            val bean = tabAdapter1!!.getItem(i)
            vs_fenlei22?.setCurrentItem(i, false)
        }
    }

    /**
     * Listeners must be attached by emptyview_data before refresh_data loads content.
     */
    override fun initData() {
        super.initData()
        emptyview_data()
        refresh_data()
    }

    fun emptyview_data() {
        srfl?.setColorSchemeResources(R.color.color_1482ff)
        // When offline the spinner is stopped and nothing reloads; otherwise refresh_data_part
        // rebuilds only the tabs and pages, not the child fragment from fragment_csh1.
        srfl?.setOnRefreshListener {
            if (!NetWorkUtils.isNetWorkReachable()) {
                srfl?.isRefreshing = false
                return@setOnRefreshListener
            }
            refresh_data_part()
        }

        // Retry runs the full reload, including the child fragment.
        emptyview1?.bind(srfl)?.setRetryListener {
            refresh_data()
        }

        emptyview1?.loading()
        srfl?.isRefreshing = false
        emptyview1?.success()
    }

    /**
     * Expands the app bar instantly so the refreshed content starts at the top, tells subscribers
     * of the "G6Item2Fragment12_onRefresh" action to refresh, then rebuilds tabs and pages.
     */
    fun refresh_data_part() {
        srfl?.isRefreshing = false
        emptyview1?.success()

        abl?.setExpanded(true, false)
        EventBus.getDefault().post(EventMsg("G6Item2Fragment12_onRefresh", 10086))
        get_cate_list()
    }

    /**
     * Returns early when detached, because childFragmentManager, used by fragment_csh1 and
     * setNewData, throws if the fragment is not attached.
     */
    fun refresh_data() {
        srfl?.isRefreshing = false
        emptyview1?.success()

        if (!isAdded) {
            return
        }
        val yewu = MmkvUtils.getInstance().get_common_json("选择学段bean", BjyyBeanYewu3::class.java)
        fragment_csh1()
        get_cate_list()
    }

    var mTabList1: MutableList<FeedbackQuestion2>? = null
    var tabAdapter1: Adaptercate11? = null

    fun getGradeList(): List<GradeMenu> {
        return gradeList
    }

    fun setGradeList(gradeList: List<GradeMenu>) {
        this.gradeList = gradeList
    }

    /**
     * Clears the factory's fragments using a separate transaction, then replaces the container for
     * entry 0 with a new instance. commitAllowingStateLoss keeps the commit from throwing if the
     * activity state was already saved.
     */
    fun fragment_csh1() {
        array = FxFgItemFactory1.get()
        size = array.size()
        var mTransaction = childFragmentManager.beginTransaction()
        FlexUtils2.clear(mTransaction, childFragmentManager, array)
        val transaction = childFragmentManager.beginTransaction()
        var which_fg = 0
        setupFragments(transaction, which_fg)
        transaction.commitAllowingStateLoss()
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg) {
        // Returns to the first page only when both the action and the position 114 match.
        if (msg.action == "G6Item2Fragment42onRefresh" && msg.position == 114) {
            current_pos = 0
            vs_fenlei22?.setCurrentItem(0, false)
        }
        if (msg.action == "G6Item2Fragment42onRefresh2") {


        }
    }

    /**
     * Builds three fixed tabs with ids "2", "1" and "7"; their order here is the page order in the
     * pager.
     */
    fun get_cate_list() {
        srfl?.isRefreshing = false
        mTabList1 = ArrayList()

        FeedbackQuestion2().apply {
            this.id = "2"
            this.name = "网课"
            mTabList1?.add(this)
        }

        FeedbackQuestion2().apply {
            this.id = "1"
            this.name = "图书"
            mTabList1?.add(this)
        }

        FeedbackQuestion2().apply {
            this.id = "7"
            this.name = "特训营"
            mTabList1?.add(this)
        }

        current_pos = 0
        // Marks the first tab as selected so the adapter highlights it, matching the pager
        // starting at page 0.
        mTabList1?.get(current_pos)?.enable = true
        tabAdapter1?.setNewData(mTabList1!!)
        set_cate_data(mTabList1!!)
        // The pager is set up only when the view was found in configView.
        if (null != vs_fenlei22) {
            setNewData(mTabList1!!, vs_fenlei22!!)
        }
    }

    /**
     * A non-empty list shows rl465 and hides ll137; an empty list does the reverse. tvts1 is
     * visible in both cases.
     */
    fun set_cate_data(item: List<FeedbackQuestion2>) {
        when {
            item.size > 0 -> {
                ll137?.visibility = View.GONE
                rl465?.visibility = View.VISIBLE
                tvts1?.visibility = View.VISIBLE
            }
            else -> {
                ll137?.visibility = View.VISIBLE
                rl465?.visibility = View.GONE
                tvts1?.visibility = View.VISIBLE
            }
        }
    }

    var mFragmentList: MutableList<Fragment>? = null
    var fenleiViewPagerAdapter1: SlbBaseFragmentViewPagerAdapterlan2? = null

    /**
     * Builds page titles and fragments in parallel from the tab list, passing each page its id,
     * name, the entry itself and list options in a Bundle.
     */
    fun setNewData(data0: List<FeedbackQuestion2>, viewpager: ViewPagerSlide) {

        var mTabList = ArrayList<String>()
        for (i1 in data0.indices) {
            mTabList.add(data0.get(i1).name)
        }

        mFragmentList?.clear()
        mFragmentList = ArrayList<Fragment>()
        for (pos in data0.indices) {
            val id = data0.get(pos).id
            val name = data0.get(pos).name
            val bean = data0.get(pos)
            val bundle = Bundle()
            bundle?.putString("id", id)
            bundle?.putString("name", name)
            bundle.putSerializable("bean1", bean as Serializable)
            bundle?.putInt("列表属性_显示几列", 1)
            bundle?.putBoolean("列表属性_是否开启下拉刷新", true)
            bundle?.putBoolean("列表属性_是否开启没有更多数据显示", true)
            // Pages are chosen by tab name, so a tab with any other name gets a title but no page.
            if ("网课" == name) {
                mFragmentList?.add(FxFragment1Item1.newInstance(bundle))
            }
            if ("图书" == name) {
                mFragmentList?.add(FxFragment1Item11.newInstance(bundle))
            }
            if ("特训营" == name) {
                mFragmentList?.add(FxFragment1Item111.newInstance(bundle))
            }
        }

        // Uses childFragmentManager, so the page fragments are owned by this fragment.
        fenleiViewPagerAdapter1 = SlbBaseFragmentViewPagerAdapterlan2(childFragmentManager, activity, mTabList, mFragmentList, 1)
        fenleiViewPagerAdapter1?.clear(viewpager)
        viewpager.adapter = fenleiViewPagerAdapter1
        // Posted to run on a later pass of the message loop, after the new adapter has been set.
        viewpager.postDelayed({
            viewpager.offscreenPageLimit = 1
            viewpager.setScroll(true)
        }, 0)
        // Clearing first keeps repeated reloads from stacking page listeners.
        viewpager.clearOnPageChangeListeners()
        viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                set_vg_back(position)
            }
        })
    }

    /**
     * Records the index, picks the matching tab entry and moves the highlight. The centering
     * scroll is posted so it runs after layout, and it checks isAdded because the fragment may be
     * detached by then.
     */
    fun set_vg_back(position: Int) {
        current_pos = position
        beanYewu1 = mTabList1?.get(position)
        tabAdapter1?.setEnable(position)
        recyclerView1?.postDelayed({
            if (isAdded) {
                activity?.let { FlexUtil1.getInstance(it).scrollToCenter(recyclerView1, position) }
            }
        }, 0)
    }

    fun setupFragments(transaction: FragmentTransaction,
                       which_fg: Int) {


        // Looks up the entry at index which_fg; when the class there is null, nothing is added to
        // the transaction.
        val clz = array.valueAt(which_fg)
        if (null == clz) {
            return
        }
        val flId = array.keyAt(which_fg)
        val bundle = Bundle()
        // Only the first container's fragment receives the two values taken from this fragment's
        // arguments.
        if (which_fg == 0) {
            bundle.putString("distriUserState", distriUserState)
            bundle.putString("distributionKey", distributionKey)
        }
        val childFragment = FragmentHelper.newFragment(clz, bundle)
        // When FragmentHelper returns null, the transaction stays empty; otherwise the fragment
        // replaces the container, tagged with its class name.
        childFragment?.let {
            transaction.replace(flId, it, it.javaClass.name)
        }
    }


    companion object {
        /**
         * The bundle becomes the arguments, from which distriUserState and distributionKey are
         * read lazily.
         */
        fun getInstance(bundle: Bundle): FxFragment1 {
            val fxFragment11 = FxFragment1()
            fxFragment11.arguments = bundle
            return fxFragment11
        }
    }
}
