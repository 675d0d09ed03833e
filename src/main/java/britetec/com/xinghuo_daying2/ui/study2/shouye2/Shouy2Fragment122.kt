/*
 * Hosts a home screen fragment that stacks header child fragments above a horizontal category tab
 * strip and a swipeable pager with one list page per category. Setup runs configView (views,
 * EventBus registration, tab adapter, app bar listeners), then handleEvent (tab clicks drive the
 * pager), then initData, which wires pull-to-refresh and calls refresh_data. A refresh rebuilds
 * the header fragments from G6FgItemFactory22 and asks the presenter for the category list. The
 * list's success callback fills the tabs, rebuilds the pager and taps the first tab after a delay.
 * Tabs, pager and current_pos are kept in step through set_vg_back, and a scroll-to-top button
 * fades in or out based on the app bar offset plus the active page's scroll offset.
 */
package britetec.com.xinghuo_daying2.ui.study2.shouye2

import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.MotionEvent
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
import com.example.libxhnet.oldapi.bean.HomeData2
import com.example.libxhnet.utlis.NetWorkUtils
import com.example.libxhutils.widgets.MySwipeRefreshLayout
import com.pelvivel.appcommon.AppBarStateChangeListener
import com.pelvivel.appcommon.BanbenCommonUtilszbiz1
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.HomePresenter
import com.pelvivel.appcommon.utils.FlexUtil1
import com.pelvivel.appcommon.utils.FlexUtils2
import com.pelvivel.libbase.baserecycleview.SlbBaseFragmentViewPagerAdapterlan2
import com.pelvivel.libbase.emptyview.EmptyViewNewNew
import com.pelvivel.libbase.widgets.ViewPagerSlide
import com.pelvivel.libutils.app.FragmentHelper
import com.pelvivel.libutils.app.MyLogUtil
import com.pelvivel.libutils.data.MmkvUtils
import com.google.android.material.appbar.AppBarLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.io.Serializable
import kotlin.math.abs
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.study2.shouye2.cate1.Adaptercate1
import britetec.com.xinghuo_daying2.ui.study2.shouye2.cate1.G6Item2Fragment42Item2

/**
 * Implementing ScrollListener gives this class onContentScroll, which rechecks the scroll-to-top
 * button whenever it is called.
 */
class Shouy2Fragment122 : LifeV4Fragment<HomePresenter>(), ScrollListener {
    override fun getPresenter(): HomePresenter {
        return HomePresenter(this)
    }

    /**
     * Index of the selected category: reset to 0 on each category load and by the reset message,
     * and set from onPageSelected through set_vg_back.
     */
    var current_pos = 0
    override fun getLayoutResId(): Int {
        return R.layout.fragment_study_shouy2fragment122
    }

    var gradeList: List<GradeMenu> = ArrayList()
    /**
     * Unregistering here pairs with the registration in configView, which is guarded by
     * isRegistered so a second configView does not register twice.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * POSTING mode runs this handler synchronously on whichever thread posts the message.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2) {
        // Only a Pushservices message whose content1 is "997" stores -1 under "imgcount"; other
        // push content is ignored.
        if (TextUtils.equals(msg.action, "Pushservices") && TextUtils.equals(msg.content1, "997")) {
            MmkvUtils.getInstance().set_xiancheng("imgcount", -1)
        }
        // Stores a fixed BjyyBeanYewu3 under the same MMKV key that setdata reads, then runs the
        // full reload.
        if (TextUtils.equals(msg.action, "SettingActivityMineFragment2")) {
            val bjyyBeanYewu2 = BjyyBeanYewu3()
            bjyyBeanYewu2.setId("532648787350438272")
            bjyyBeanYewu2.setName("英语四级")
            bjyyBeanYewu2.setUrl("532648787350438272")
            MmkvUtils.getInstance().set_common_json2("选择学段bean", bjyyBeanYewu2)
            refresh_data()
        }
    }

    /**
     * Maps container view ids (keys) to header fragment classes (values). fragment_csh1 replaces
     * it with G6FgItemFactory22.get(), and setupFragments reads it by position.
     */
    var array = SparseArrayCompat<Class<out Fragment>>()
    var size: Int? = 0

    // 初始化目标控件
    var emptyview: EmptyViewNewNew? = null
    var emptyview1: EmptyViewNewNew? = null
    var abl: AppBarLayout? = null
    var ll137: LinearLayout? = null
    var rl465: RelativeLayout? = null
    var rl4651: RelativeLayout? = null
    var srfl: MySwipeRefreshLayout? = null

    var llup11: LinearLayout? = null
    var tvts1: TextView? = null

    /**
     * Every lookup goes through requireView(), so this must run after the view is created.
     */
    override fun configView(view: View) {
        super.configView(view)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        srfl = requireView().findViewById(R.id.srflvb2)
        emptyview1 = requireView().findViewById(R.id.emptyviewvb2)
        llup11 = requireView().findViewById<LinearLayout>(R.id.llup11)
        tvts1 = requireView().findViewById<TextView>(R.id.tvts1)

        abl = requireView().findViewById(R.id.abl)
        ll137 = requireView().findViewById(R.id.ll137)
        rl465 = requireView().findViewById(R.id.rl465)
        rl4651 = requireView().findViewById(R.id.rl4651)

        recyclerView1 = requireView().findViewById<RecyclerView>(R.id.rvkc123411)
        vs_fenlei22 = requireView().findViewById<ViewPagerSlide>(R.id.vs_fenlei_cate128)


        // 设置水平线性布局管理器
        recyclerView1?.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)


        // 初始化数据适配器
        tabAdapter1 = Adaptercate1()
        recyclerView1?.adapter = tabAdapter1

        initListeners()
    }


    var recyclerView1: RecyclerView? = null
    var tabAdapter1: Adaptercate1? = null
    var vs_fenlei22: ViewPagerSlide? = null
    override fun handleEvent() {
        super.handleEvent()
        // A tap on a tab's child view jumps the pager without animation. The pager's
        // onPageSelected then updates current_pos and the tab highlight.
        tabAdapter1?.setOnItemChildClickListener { adapter, view, i ->
            val item = tabAdapter1!!.getItem(i)
            vs_fenlei22?.setCurrentItem(i, false)
        }
    }

    var mTabList1: MutableList<FeedbackQuestion2>? = null
    var mFragmentList: MutableList<Fragment>? = null
    var fenleiViewPagerAdapter1: SlbBaseFragmentViewPagerAdapterlan2? = null


    /**
     * Lazy because resources need an attached context. One screen height in pixels is the combined
     * scroll distance past which the scroll-to-top button appears.
     */
    val scrollThreshold: Int by lazy {
        resources.displayMetrics.heightPixels
    }

    fun emptyview_data() {
        srfl?.apply {
            setColorSchemeResources(R.color.color_1482ff)
            setOnRefreshListener {
                // With no network the spinner stops at once and nothing reloads.
                if (!NetWorkUtils.isNetWorkReachable()) {
                    srfl?.isRefreshing = false
                    return@setOnRefreshListener
                }
                // After the reload starts, the header banner is told to refresh through its own
                // message.
                refresh_data2()
                EventBus.getDefault().post(EventMsg("过级备考_横幅_onRefresh", 0))
            }

        }
        // Retry runs the full reload. loading() is followed immediately by success(), so content
        // shows without waiting for the network.
        emptyview1?.bind(srfl)?.setRetryListener { refresh_data() }
        emptyview1?.loading()
        srfl?.isRefreshing = false
        emptyview1?.success()
    }


    override fun initData() {
        super.initData()
        emptyview_data()
        refresh_data()
    }

    /**
     * Pull-to-refresh path: keeps the existing header fragments and tells them to reload through
     * EventBus messages. It expands the app bar without animation, then reloads the categories.
     */
    fun refresh_data2() {
        srfl?.isRefreshing = false
        emptyview1?.success()
        abl?.setExpanded(true, false)
        EventBus.getDefault().post(EventMsg("G6Item2Fragment12_onRefresh", 10086))
        EventBus.getDefault().post(EventMsg("G6Item2Fragment21_onRefresh", 10086))
        EventBus.getDefault().post(EventMsg("G6Item2Fragment13_onRefresh", 10086))
        EventBus.getDefault().post(EventMsg("Shouy2Fragment1onRefresh", 1))
        get_cate_list()
    }

    /**
     * Rebuilds the header fragments in two transactions. The removal commits synchronously first,
     * so it is finished before replacements are added to the same containers.
     */
    fun refresh_data22() {
        if (!isAdded) return
        srfl?.isRefreshing = false
        emptyview1?.success()

        // 移除所有子Fragment
        val fragmentManager = childFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentManager.findFragmentById(R.id.g6_22_page_1_item_1)?.also {
            fragmentTransaction.remove(it)
        }
        fragmentManager.findFragmentById(R.id.g6_22_page_1_item_2)?.also {
            fragmentTransaction.remove(it)
        }
        fragmentManager.findFragmentById(R.id.g6_22_page_1_item_3)?.also {
            fragmentTransaction.remove(it)
        }

        // 立即执行移除操作，确保状态一致
        try {
            // commitNowAllowingStateLoss throws if the manager is already running transactions;
            // the error is printed and the re-add still proceeds.
            fragmentTransaction.commitNowAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // 重新设置所有Fragment
        val newTransaction = fragmentManager.beginTransaction()
        setupFragments(newTransaction, 0)
        setupFragments(newTransaction, 1)
        setupFragments(newTransaction, 2)

        // 提交更新后的事务
        newTransaction.commitAllowingStateLoss()
        EventBus.getDefault().post(EventMsg("Shouy2Fragment1onRefresh", 1))
        get_cate_list()
    }


    /**
     * Full reload: setdata rebuilds the header fragments and categories, then the
     * Shouy2Fragment1onRefresh message is posted.
     */
    fun refresh_data() {
        srfl?.isRefreshing = false
        emptyview1?.success()

        setdata(null)

        EventBus.getDefault().post(EventMsg("Shouy2Fragment1onRefresh", 1))
    }


    fun setdata(it: HomeData2?) {
        // childFragmentManager throws when the fragment is not attached, so a detached fragment
        // skips the whole rebuild.
        if (!isAdded) return
        val bjyyBeanYewu2 = MmkvUtils.getInstance().get_common_json<BjyyBeanYewu3>("选择学段bean", BjyyBeanYewu3::class.java)
        fragment_csh1()
        get_cate_list()
    }

    fun fragment_csh1() {
        array = G6FgItemFactory22.get()
        // size holds the entry count of the freshly loaded map; setupFragments below still only
        // uses positions 0 to 2.
        size = array.size()

        val fragmentManager = childFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()

        // FlexUtils2.clear receives the manager, a transaction and the new class map. Re-adding
        // uses a separate transaction, committed with state loss allowed so it also runs after
        // onSaveInstanceState.
        FlexUtils2.clear(fragmentTransaction, childFragmentManager, array)

        val newTransaction = childFragmentManager.beginTransaction()

        // 重新设置所有Fragment
        setupFragments(newTransaction, 0)
        setupFragments(newTransaction, 1)
        setupFragments(newTransaction, 2)

        // 提交事务
        newTransaction.commitAllowingStateLoss()
    }


    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg) {
        if (msg.action == "G6Item2Fragment42onRefresh") {
            // Only position 114 resets the screen to the first category page.
            if (msg.position == 114) {
                current_pos = 0
                vs_fenlei22?.setCurrentItem(0, false)
            }

        } else if (msg.action == "G6Item2Fragment42onRefresh2") {
        }
    }


    fun get_cate_list() {
        val url = BanbenCommonUtilszbiz1.dizhi1_comm + "goods/getBookGradeList"
        // The first callback handles a loaded list and the second handles a failure. A failure
        // only stops the spinner, leaving the previous tabs and pages in place.
        getPresenter().getDictInfo111(
            "",
            {

                srfl?.isRefreshing = false
                mTabList1 = ArrayList()

                mTabList1 = it.list as MutableList<FeedbackQuestion2>

                current_pos = 0

                // Marks the first category enabled before the adapter receives the list; getOrNull
                // skips this for an empty list.
                mTabList1?.getOrNull(current_pos)?.enable = true
                tabAdapter1?.setNewData(mTabList1)

                set_cate_data(mTabList1!!)

                // If the pager's first child is a RecyclerView, its overscroll effect is switched
                // off.
                val childAt = vs_fenlei22?.getChildAt(0)
                val recyclerView = if (childAt is RecyclerView) childAt else null

                recyclerView?.overScrollMode = View.OVER_SCROLL_NEVER



                // Posted so the scroll runs after the new tab data has been laid out.
                recyclerView1?.post {
                    recyclerView1?.scrollToPosition(0)
                }

                vs_fenlei22?.let { setNewData(mTabList1!!, it) }



                // The simulated tap on the first tab runs 500 ms later, once the tabs and pages
                // are laid out.
                simulateClickOnFirstItem(recyclerView1)

            },
            {
                srfl?.isRefreshing = false
            }
        )
    }

    /**
     * Taps a view at a quarter of its width and half its height, in its own coordinates. Example:
     * a 400 x 100 view is tapped at x=100, y=50.
     */
    fun simulateClick(view: View?) {
        view?.post {
            val now = SystemClock.uptimeMillis()
            // 点击位置：水平四分之一处，垂直中心
            val x = view.width / 4f
            val y = view.height / 2f

            val eventDown = MotionEvent.obtain(
                now, now, MotionEvent.ACTION_DOWN, x, y, 0
            )
            view.dispatchTouchEvent(eventDown)

            val eventUp = MotionEvent.obtain(
                now, now + 10, MotionEvent.ACTION_UP, x, y, 0
            )
            view.dispatchTouchEvent(eventUp)

            eventDown.recycle()
            eventUp.recycle()
        }
    }

    /**
     * Taps whichever child is laid out first in the RecyclerView after 500 ms. If no child exists
     * yet, it only logs.
     */
    fun simulateClickOnFirstItem(rv: RecyclerView?) {
        rv?.postDelayed({
            // 1. 获取第一个子View
            val firstChild = rv.getChildAt(0)

            if (firstChild != null) {
                val now = SystemClock.uptimeMillis()

                // 2. 精确计算点击坐标
                // firstChild.left 是它在 RV 中的起始位置
                // firstChild.width / 2f 是锁定它的水平中心
                val x = firstChild.left + (firstChild.width / 2f)
                // Coordinates are in RecyclerView space. Example: a child with left 16, width 200,
                // top 0 and height 80 gives x=116 and y=40.
                val y = firstChild.top.toFloat() + (firstChild.height / 2f)

                // 3. 构造触摸事件并分发
                val eventDown = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0)
                // DOWN followed by UP 10 ms later at the same point forms a tap. Both events come
                // from MotionEvent's pool through obtain, so they are recycled afterwards.
                rv.dispatchTouchEvent(eventDown)

                val eventUp = MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0)
                rv.dispatchTouchEvent(eventUp)

                // 4. 清理内存
                eventDown.recycle()
                eventUp.recycle()

                MyLogUtil.e("SimulateClick", "精准点击第一个Item成功: x=$x, y=$y")
            } else {
                MyLogUtil.e("SimulateClick", "未找到第一个子View")
            }
        }, 500) // 给 500ms 缓冲时间
    }

    /**
     * A non-empty list shows the tab area rl465 and hides ll137; an empty list does the reverse.
     * tvts1 is shown in both cases.
     */
    fun set_cate_data(item: MutableList<FeedbackQuestion2>) {
        if (item.size > 0) {
            ll137?.visibility = View.GONE
            rl465?.visibility = View.VISIBLE
            tvts1?.visibility = View.VISIBLE

        } else {
            ll137?.visibility = View.VISIBLE
            rl465?.visibility = View.GONE
            tvts1?.visibility = View.VISIBLE

        }

    }

    /**
     * Builds one G6Item2Fragment42Item2 per category, with titles in the same order. It installs a
     * fresh adapter on the pager, which routes page changes to set_vg_back.
     */
    fun setNewData(data0: MutableList<FeedbackQuestion2>, viewpager: ViewPagerSlide) {
        var title_tab = ArrayList<String>()
        for (i in data0.indices) {
            title_tab.add(data0.get(i).name)
        }

        // The old list is cleared before a new one replaces it, so the previous adapter's list no
        // longer holds the old pages.
        mFragmentList?.clear()
        mFragmentList = ArrayList<Fragment>()
        for (i in data0.indices) {
            val categoryId = data0[i].id
            val categoryName = data0[i].name
            val bean1 = data0[i]
            val bundle_kc1 = Bundle()
            // Each page receives its category's id, name and whole bean, plus list options: one
            // column, pull-to-refresh on, and a no-more-data footer on.
            bundle_kc1.putString("id", categoryId)
            bundle_kc1.putString("name", categoryName)
            bundle_kc1.putSerializable("bean1", bean1 as Serializable)
            bundle_kc1.putInt("列表属性_显示几列", 1)
            bundle_kc1.putBoolean("列表属性_是否开启下拉刷新", true)
            bundle_kc1.putBoolean("列表属性_是否开启没有更多数据显示", true)
            val g6Item2Fragment42Item2 = G6Item2Fragment42Item2.newInstance(bundle_kc1)
            mFragmentList?.add(g6Item2Fragment42Item2)

        }


        fenleiViewPagerAdapter1 = SlbBaseFragmentViewPagerAdapterlan2(childFragmentManager, activity, title_tab, mFragmentList, 1)


        fenleiViewPagerAdapter1!!.clear(viewpager)

        viewpager.adapter = fenleiViewPagerAdapter1

        // A zero delay still defers this until after the current message. An offscreen limit of 1
        // keeps one neighbour on each side of the current page alive.
        viewpager.postDelayed({
            viewpager?.setOffscreenPageLimit(1)
            viewpager?.setScroll(true)
        }, 0)

        // Removing earlier listeners stops repeated loads from stacking listeners that would each
        // call set_vg_back.
        viewpager?.clearOnPageChangeListeners()

        viewpager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {

                set_vg_back(position)


            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })


    }


    /**
     * Central selection step used by the pager: it records the position and selected bean,
     * highlights the tab, centres it in the strip, and rechecks the scroll-to-top button.
     */
    fun set_vg_back(position: Int) {

        current_pos = position

        beanYewu1 = mTabList1?.get(position)

        tabAdapter1?.setEnable(position)

        // 滚动到选中的位置
        recyclerView1?.postDelayed({
            // The centring scroll is posted, so the fragment may be detached by the time it runs;
            // both checks stop it in that case.
            if (!isAdded) return@postDelayed

            // 再次检查Fragment状态
            if (activity == null) return@postDelayed

            FlexUtil1.getInstance(activity!!)
                .scrollToCenter(recyclerView1, position)
        }, 0)

        checkScrollToTopButtonVisibility()

    }

    // 处理子Fragment
    fun setupFragments(transaction: FragmentTransaction, which_fg: Int) {
        // valueAt and keyAt take a position, not a key. SparseArrayCompat keeps keys sorted, so
        // which_fg 0 is the entry with the smallest container id.
        val fragmentClass = array.valueAt(which_fg) ?: return
        val viewId = array.keyAt(which_fg)
        val args = Bundle()

        if (which_fg == 0)
            args.putString("tablayoutId", "banner1")

        if (which_fg == 1)
            args.putString("tablayoutId", "youhuiq")

        if (which_fg == 2)
            args.putString("tablayoutId", "banner2")

        if (which_fg == 3)
            args.putString("tablayoutId", "cate1")
        // Each fragment replaces whatever is in its container and is tagged with its class name. A
        // null from FragmentHelper.newFragment adds nothing.
        val fragment = FragmentHelper.newFragment(fragmentClass, args)
        fragment?.let {
            transaction.replace(viewId, it, it.javaClass.name)
        }

    }

    var beanYewu1: FeedbackQuestion2? = FeedbackQuestion2()



    fun initListeners() {
        abl?.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout?, state: State, verticalOffset: Int) {
                // 只有当 AppBar 展开时才允许下拉刷新
                srfl?.setEnabled(verticalOffset >= 0)

                appBarOffset = abs(verticalOffset)
                checkScrollToTopButtonVisibility()
            }
        })

        llup11?.setOnClickListener { view ->
            abl?.setExpanded(true, true) // 展开整个 AppBarLayout
            // Expands the app bar with animation and scrolls the current page, if one is found, to
            // its top.
            getCurrentActiveFragment()?.scrollToTop()


            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

    }


    /**
     * Collapsed app bar distance in pixels (always zero or more), written by the offset listener
     * and read by the button check.
     */
    var appBarOffset = 0

    /**
     * True while a fade-out runs, so a button that is visible but fading counts as hidden and can
     * be faded back in.
     */
    private var llup11FadingOut = false

    private fun checkScrollToTopButtonVisibility() {
        // 判断按钮是否应该显示：AppBar与列表内容的滚动距离之和超过一屏时显示

        val currentFragment = getCurrentActiveFragment()
        val contentOffset = currentFragment?.scrollYOffset ?: 0

        // 总内容滚动距离 = AppBar滚动的距离 + 列表内容滚动的距离
        val totalContentScroll = appBarOffset + contentOffset

        // Example: with a 2000 px screen, appBarOffset 300 plus a page offset of 1800 gives 2100
        // and the button shows; a total of 1900 fades it out.
        if (totalContentScroll > scrollThreshold) {
            if (llup11?.visibility == View.VISIBLE && !llup11FadingOut) {
            } else {
                // cancel() stops a running fade-out. A ViewPropertyAnimator end action does not
                // run on cancel, so the button is not set to GONE afterwards.
                llup11?.animate()?.cancel()
                llup11FadingOut = false
                llup11?.visibility = View.VISIBLE
                llup11?.animate()?.alpha(1f)?.setDuration(200)?.start()
            }
        } else {
            // A fade-out starts only once, from a fully visible button; the end action then hides
            // it and clears the flag.
            if (llup11?.visibility == View.VISIBLE && !llup11FadingOut) {
                llup11FadingOut = true
                llup11?.animate()?.alpha(0f)?.setDuration(200)?.withEndAction {
                    llup11FadingOut = false
                    llup11?.visibility = View.GONE
                }?.start()
            }
        }
    }


    /**
     * Returns the ScrollToTopable for the selected page, or null when the pager is missing or no
     * match exists.
     */
    fun getCurrentActiveFragment(): ScrollToTopable? {
        val currentItem = vs_fenlei22?.currentItem ?: return null

        // 使用ViewPager专用的tag格式（自动生成的tag格式为 "android:switcher:[container id]:[position]"）
        val viewPagerFragmentTag = "android:switcher:${vs_fenlei22?.id}:$currentItem"

        // 方法一：直接通过FragmentManager的findFragmentByTag
        val fragmentByTag = childFragmentManager.findFragmentByTag(viewPagerFragmentTag)
        // This lookup finds a page only if the pager adapter registered it under this tag.
        // Otherwise the loop returns the first added and resumed ScrollToTopable child, in the
        // manager's order.
        if (fragmentByTag is ScrollToTopable) {
            return fragmentByTag
        }

        // 方法二：遍历所有子Fragment找到实现ScrollToTopable的那个
        childFragmentManager.fragments.forEach { fragment ->
            if (fragment is ScrollToTopable && fragment.isAdded && fragment.isResumed) {
                return fragment
            }
        }

        return null
    }

    /**
     * Called through ScrollListener so content scrolling is combined with the app bar offset in
     * the same visibility check.
     */
    override fun onContentScroll() {
        checkScrollToTopButtonVisibility()
    }


    companion object {
        /**
         * The bundle becomes the fragment's arguments before any lifecycle method runs.
         */
        fun getInstance(bundle: Bundle): Shouy2Fragment122 {
            val fragment = Shouy2Fragment122()
            fragment.arguments = bundle
            return fragment
        }
    }

}
