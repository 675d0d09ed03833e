/*
 * Builds a home screen from two parts: three child fragments placed into containers taken from a
 * factory's container-to-class table, and a horizontal tab strip tied to a ViewPagerSlide of
 * category pages loaded through the presenter. configView looks up the views, registers with
 * EventBus and wires the app bar so swipe-to-refresh follows its collapse state. initData sets up
 * the refresh and empty-state views, then runs refresh_data, which rebuilds the child fragments
 * and requests the category list. One fetched list feeds the tab adapter, the pager's page
 * fragments and the content/empty layout switch. current_pos, mTabList1 and beanYewu1 hold the
 * selected tab between set_vg_back calls, and EventBus actions trigger reloads or reset the pager.
 */
package britetec.com.xinghuo_daying2.ui.study2.shouye2

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.collection.SparseArrayCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.example.libxhbase.OnProgress
import com.example.libxhnet.EventMsg
import com.example.libxhnet.EventMsg2
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.example.libxhnet.newapi.ibean.FtkBeanCom2
import com.example.libxhnet.oldapi.bean.FeedbackQuestion2
import com.example.libxhnet.oldapi.bean.GradeBean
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
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.study2.shouye2.cate1.Adaptercate1
import britetec.com.xinghuo_daying2.ui.study2.shouye2.cate1.G6Item2Fragment42Item2

class Shouy2Fragment122old : LifeV4Fragment<HomePresenter>() {
    companion object {
        /**
         * The bundle must hold a GradeBean under "DATA", because gradeItem1 casts that value to a
         * non-null type on first read.
         */
        fun getInstance(bundle: Bundle) = Shouy2Fragment122old().apply {
            arguments = bundle
        }
    }

    var abl: AppBarLayout? = null
    var ll137: LinearLayout? = null
    var rl465: RelativeLayout? = null
    var rl4651: RelativeLayout? = null
    var tabAdapter1: Adaptercate1? = null
    var recyclerView1: RecyclerView? = null
    var fenleiViewPagerAdapter1: SlbBaseFragmentViewPagerAdapterlan2? = null
    var vs_fenlei22: ViewPagerSlide? = null
    var mTabList1: MutableList<FeedbackQuestion2>? = null
    /**
     * Resolved on first access only; a missing argument or a value of another type makes the cast
     * throw at that point.
     */
    val gradeItem1: GradeBean by lazy {
        arguments?.getSerializable("DATA") as GradeBean
    }
    var gradeList: MutableList<GradeMenu> = mutableListOf()
    /**
     * Selected tab index: reset to 0 on every new category list and on the reset event, then moved
     * by set_vg_back on each page change.
     */
    var current_pos: Int = 0
    var ivup1: ImageView? = null
    var tvts1: TextView? = null
    var nsclv1: NestedScrollView? = null
    var srfl: MySwipeRefreshLayout? = null
    var mFragmentList: MutableList<Fragment>? = null

    var beanYewu1: FeedbackQuestion2? = FeedbackQuestion2()
    /**
     * Key is a child container view id and value is the fragment class placed in it; fragment_csh1
     * refills it from G6FgItemFactory22 and setupFragments reads it by index.
     */
    var array = SparseArrayCompat<Class<out Fragment>>()
    var emptyview: EmptyViewNewNew? = null
    /**
     * Holds array.size() from the last fragment_csh1 call.
     */
    var size: Int? = 0
    var emptyview1: EmptyViewNewNew? = null


    override fun getPresenter(): HomePresenter {
        return HomePresenter(this as OnProgress)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_study_shouy2fragment122
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

    }

    override fun onStop() {
        super.onStop()

    }


    override fun onDestroy() {
        // Unregistering before super.onDestroy() pairs with the guarded register in configView, so
        // no event reaches this instance after destruction.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }


    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2) {
        // Matches only when both fields are equal; TextUtils.equals also counts two nulls as
        // equal. On a match, -1 is stored under "imgcount".
        if (TextUtils.equals(msg.action, "Pushservices") && TextUtils.equals(
                msg.content1,
                "997"
            )

        ) {
            MmkvUtils.getInstance().set_xiancheng("imgcount", -1)
        }


        // Stores a fixed BjyyBeanYewu3 (id and url set to the same value) under the selection key,
        // then rebuilds the whole page through refresh_data.
        if (msg.action == "SettingActivityMineFragment2") {
            val yewu = BjyyBeanYewu3()
            yewu.setId("532648787350438272");
            yewu.setName("英语四级");
            yewu.setUrl("532648787350438272");
            MmkvUtils.getInstance().set_common_json2("选择学段bean", yewu)
            refresh_data()
        }


    }


    override fun configView(view: View) {
        super.configView(view)
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // configView call from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // requireView() throws when no view exists, so these lookups must run after the layout is
        // inflated.
        srfl = requireView().findViewById(R.id.srflvb2)
        nsclv1 = requireView().findViewById(R.id.nsclvb2)
        emptyview1 = requireView().findViewById(R.id.emptyviewvb2)
        ivup1 = requireView().findViewById(R.id.ivup2)
        tvts1 = requireView().findViewById(R.id.tvts1)
        // Creates tabAdapter1, the tab strip and the app bar listener; the tab click listener in
        // handleEvent attaches only if tabAdapter1 already exists, because it uses a safe call.
        set_view_list1()

    }

    override fun handleEvent() {
        super.handleEvent()
        ivup1?.setOnClickListener {
            // Jumps the nested scroll view straight to the top with no animation.
            nsclv1?.scrollY = 0
        }
        // Tapping a tab's child view moves the pager to the same index; the pager's onPageSelected
        // then updates the highlight through set_vg_back.
        tabAdapter1?.setOnItemChildClickListener { adapter, view, position ->
            val tabEntity = tabAdapter1!!.getItem(position);
            vs_fenlei22?.setCurrentItem(position, false);
        }

    }

    override fun initData() {
        super.initData()

        // Listeners must be in place before the first load; loading() shows the loading state,
        // which the success() call in refresh_data then replaces.
        emptyview_data()

        refresh_data()


    }


    fun emptyview_data() {
        srfl?.setColorSchemeResources(R.color.color_1482ff)

        // Without network the spinner is stopped and nothing reloads; otherwise the partial
        // refresh runs and a banner refresh action is broadcast.
        srfl?.setOnRefreshListener {
            if (!NetWorkUtils.isNetWorkReachable()) {
                srfl?.isRefreshing = false
                return@setOnRefreshListener
            }
            refresh_data2()

            EventBus.getDefault().post(EventMsg("过级备考_横幅_onRefresh", 0))

        }
        // A retry from the empty view runs the full rebuild, not the partial refresh_data2.
        emptyview1?.bind(srfl)?.setRetryListener {
            refresh_data()
        }
        emptyview1?.loading()

    }


    /**
     * Stops the spinner at once, then posts the remaining work to run after the current
     * main-thread work. If abl is null, nothing in the posted block runs: no item refresh events,
     * no category reload and no re-expansion.
     */
    fun refresh_data2() {
        srfl?.isRefreshing = false
        emptyview1?.success()

        abl?.postDelayed(Runnable {
            EventBus.getDefault().post(EventMsg("G6Item2Fragment12_onRefresh", 10086))
            EventBus.getDefault().post(EventMsg("G6Item2Fragment21_onRefresh", 10086))
            EventBus.getDefault().post(EventMsg("G6Item2Fragment13_onRefresh", 10086))

            EventBus.getDefault().post(EventMsg("Shouy2Fragment1onRefresh", 1))


            get_cate_list()
            val cdl1 = requireView().findViewById<CoordinatorLayout>(R.id.cdl1)
            if (cdl1 != null) {
                cdl1.requestLayout()
            }


            // Expanding brings verticalOffset back to 0, which makes the offset listener re-enable
            // the swipe refresh.
            abl?.setExpanded(true, false)
        },0)

    }

    /**
     * Removes whatever sits in the three item containers with a synchronous commit, so the removal
     * is finished before the second transaction places new fragments. An exception from that
     * commit is printed and the method continues. The new fragments come from array as last filled
     * by fragment_csh1.
     */
    fun refresh_data22() {
        if (!isAdded) return
        srfl?.isRefreshing = false
        emptyview1?.success()
        var transaction = childFragmentManager.beginTransaction()

        val fragment1: Fragment? =
            childFragmentManager.findFragmentById(R.id.g6_2_page_1_item_1)
        val fragment2: Fragment? =
            childFragmentManager.findFragmentById(R.id.g6_2_page_1_item_2)
        val fragment3: Fragment? =
            childFragmentManager.findFragmentById(R.id.g6_2_page_1_item_3)
        if (fragment1 != null) transaction.remove(fragment1)
        if (fragment2 != null) transaction.remove(fragment2)
        if (fragment3 != null) transaction.remove(fragment3)
        try {
            transaction.commitNowAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        transaction = childFragmentManager.beginTransaction()
        setupFragments(transaction, 0)
        setupFragments(transaction, 1)
        setupFragments(transaction, 2)
        transaction.commitAllowingStateLoss()

        EventBus.getDefault().post(EventMsg("Shouy2Fragment1onRefresh", 1))


        get_cate_list()

    }

    /**
     * Full rebuild: shows the content state, recreates the child fragments and reloads the
     * categories through setdata, then broadcasts the refresh action.
     */
    fun refresh_data() {
        emptyview1?.success()
        setdata(null)
        EventBus.getDefault().post(EventMsg("Shouy2Fragment1onRefresh", 1))
    }


    fun setdata(it: HomeData2?) {
        // Returns when the fragment is detached, since childFragmentManager and the presenter
        // callbacks act on views that exist only while it is attached.
        if (!isAdded) return

        val yewu = MmkvUtils.getInstance().get_common_json(
            "选择学段bean",
            BjyyBeanYewu3::class.java
        )
        fragment_csh1(it)


        get_cate_list()
    }

    /**
     * Reloads the class table, clears the existing fragments through FlexUtils2.clear on one
     * transaction, then a second transaction places entries 0 to 2; any entry from index 3 on is
     * not placed here.
     */
    fun fragment_csh1(it: HomeData2?) {
        array = G6FgItemFactory22.get()
        size = array?.size()

        var transaction: FragmentTransaction? = null
        transaction = childFragmentManager.beginTransaction()
        FlexUtils2.clear(transaction, childFragmentManager, array)

        transaction = childFragmentManager.beginTransaction()
        setupFragments(transaction, 0)
        setupFragments(transaction, 1)
        setupFragments(transaction, 2)
        transaction.commitAllowingStateLoss()
    }

    /**
     * Adds one replace to the caller's transaction and does not commit. Entry which_fg supplies
     * the container id (key) and the class (value); a null class, fragment or name returns early.
     * Example: which_fg 1 sets tablayoutId "youhuiq" and puts the new fragment into keyAt(1).
     */
    fun setupFragments(transaction: FragmentTransaction, which_fg: Int) {
        var current_frg: Fragment? = null
        val clz: Class<out Fragment?> = array.valueAt(which_fg) ?: return
        val container: Int = array.keyAt(which_fg)

        val bundle = Bundle()
        if (which_fg == 0) {
            bundle.putString("tablayoutId", "banner1")
        }
        if (which_fg == 1) {
            bundle.putString("tablayoutId", "youhuiq")
        }
        if (which_fg == 2) {
            bundle.putString("tablayoutId", "banner2")
        }
        if (which_fg == 3) {
            bundle.putString("tablayoutId", "cate1")
        }
        val fragment: Fragment? = FragmentHelper.newFragment(clz!! ?: return, bundle)

        current_frg = fragment
        val name: String = current_frg?.javaClass?.name ?: return
        // The tag is the class name alone, so a lookup by that name finds the fragment after
        // commit.
        transaction.replace(container, current_frg ?: return, name)
    }

    /**
     * Walks every table entry and creates a fragment only when none exists under the tag class
     * name + container id, so existing fragments are kept. For example, class name X with
     * container id 5 gives tag "X5". These tags differ from setupFragments', which use the class
     * name alone.
     */
    fun fragment_csh11(it: HomeData2?) {
        val array = G6FgItemFactory22.get()
        val transaction = childFragmentManager.beginTransaction()
        val size: Int = array.size()
        for (i in 0 until size) {
            val container: Int = array.keyAt(i)
            val clz = array.valueAt(i) ?: continue
            val containerTag: String = clz?.name + container
            var current_frg = childFragmentManager.findFragmentByTag(containerTag)
            if (current_frg == null) {

                val bundle = Bundle()
                if (i == 0) {
                    bundle.putString("tablayoutId", "banner1")
                }
                if (i == 1) {
                    bundle.putString("tablayoutId", "youhuiq")
                }
                if (i == 2) {
                    bundle.putString("tablayoutId", "banner2")
                }
                if (i == 3) {
                    bundle.putString("tablayoutId", "cate1")
                }
                current_frg = FragmentHelper.newFragment(clz, bundle)

                transaction.replace(container, current_frg!!, containerTag)
            }
        }

        transaction.commitAllowingStateLoss()

    }


    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg) {
        // On this action with position 114, the pager goes back to page 0. onPageSelected, and
        // with it set_vg_back(0), fires only if the page actually changes.
        if (msg.action == "G6Item2Fragment42onRefresh") {
            if (msg.position == 114) {
                current_pos = 0

                vs_fenlei22?.setCurrentItem(0, false);
            }
        }


    }


    fun set_view_list1() {
        abl = requireView().findViewById(R.id.abl)
        ll137 = requireView().findViewById(R.id.ll137)
        rl465 = requireView().findViewById(R.id.rl465)
        rl4651 = requireView().findViewById(R.id.rl4651)
        recyclerView1 = requireView().findViewById(R.id.rvkc123411) as RecyclerView
        vs_fenlei22 =
            requireView().findViewById(R.id.vs_fenlei_cate128) as ViewPagerSlide
        // A horizontal LinearLayoutManager lays out the tab strip in one scrollable row.
        recyclerView1?.setLayoutManager(
            LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
        );
        tabAdapter1 = Adaptercate1();
        recyclerView1?.setAdapter(tabAdapter1);
        val mLayoutParams =
            RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
        abl?.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(
                appBarLayout: AppBarLayout?,
                state: State,
                verticalOffset: Int
            ) {//只允许在展开的时候下拉刷新
                // verticalOffset is 0 when fully expanded and negative while collapsing, so any
                // collapse disables the refresh gesture.
                srfl?.isEnabled = verticalOffset >= 0
                MyLogUtil.e("verticalOffset", verticalOffset.toString())
            }
        })


    }

    fun get_cate_list() {
        val url =
            BanbenCommonUtilszbiz1.dizhi1_comm + "goods/getBookGradeList"

        // getPresenter() builds a new HomePresenter on each call. Both callbacks stop the refresh
        // spinner.
        getPresenter().getDictInfo111(
            "", { result: FtkBeanCom2<FeedbackQuestion2> ->
                srfl?.isRefreshing = false
                mTabList1 = ArrayList();

                mTabList1 = result.getList() as MutableList<FeedbackQuestion2>
                // The first item is marked enabled before the adapter gets the list; getOrNull
                // leaves an empty list untouched.
                current_pos = 0
                mTabList1?.getOrNull(current_pos)?.enable = true

                // The same list instance feeds the adapter, the layout switch and the pager, so
                // tab index i and page index i always refer to the same category.
                tabAdapter1?.setNewData(mTabList1);
                set_cate_data(mTabList1!!)
                vs_fenlei22?.let { setNewData(mTabList1!!, it) }
                set_vg_back(
                    current_pos,

                )

            },
            {
                srfl?.isRefreshing = false
            });

    }

    /**
     * A non-empty list hides ll137 and shows rl465; an empty list does the reverse. tvts1 is shown
     * in both cases.
     */
    fun set_cate_data(item: MutableList<FeedbackQuestion2>) {
        if (item.size > 0) {

            ll137?.visibility = View.GONE;
            rl465?.visibility = View.VISIBLE;
            tvts1?.visibility = View.VISIBLE;
        } else {
            ll137?.visibility = View.VISIBLE;
            rl465?.visibility = View.GONE;
            tvts1?.visibility = View.VISIBLE;

        }
    }

    /**
     * Builds one G6Item2Fragment42Item2 per category, passing its id, name, full bean and list
     * settings; titles are added in the same order, so titles and pages line up by index.
     */
    fun setNewData(data0: MutableList<FeedbackQuestion2>, viewpager: ViewPagerSlide) {
        val mTitles: MutableList<String?> = ArrayList()
        for (i in data0.indices) {
            mTitles.add(data0[i].name);
        }

        mFragmentList = ArrayList()
        mFragmentList?.clear()
        for (i in data0.indices) {
            val value = data0[i].id
            val value1 = data0[i].name
            val value2 = data0[i]

            val bundle = Bundle()
            bundle.putString("id", value);
            bundle.putString("name", value1);
            bundle.putSerializable("bean1", value2);
            bundle.putInt("列表属性_显示几列", 1);
            bundle.putBoolean("列表属性_是否开启下拉刷新", true);
            bundle.putBoolean("列表属性_是否开启没有更多数据显示", true);
            mFragmentList?.add(G6Item2Fragment42Item2.newInstance(bundle))
        }
        fenleiViewPagerAdapter1 = SlbBaseFragmentViewPagerAdapterlan2(
            childFragmentManager,
            activity,
            mTitles,
            mFragmentList,
            1
        )

        fenleiViewPagerAdapter1?.clear(viewpager)
        viewpager.setAdapter(fenleiViewPagerAdapter1)
        // Offscreen limit and swiping are applied after the adapter is installed, deferred to the
        // next main-thread pass.
        viewpager.postDelayed(Runnable {
            viewpager.setOffscreenPageLimit(1)
            viewpager.setScroll(true)
            viewpager.requestLayout()
        }
            , 0
        )
        // Clearing first leaves only this listener after each reload, so set_vg_back runs once per
        // page change.
        viewpager.clearOnPageChangeListeners()
        viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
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

        })
    }

    /**
     * Records the position and its bean (null when out of range) and moves the tab highlight. It
     * then centers that tab in the strip in a posted step, which checks isAdded because
     * requireActivity throws once the fragment is detached.
     */
    fun set_vg_back(position: Int) {

        current_pos = position
        beanYewu1 = mTabList1?.getOrNull(position)
        tabAdapter1?.setEnable(position);
        recyclerView1?.postDelayed(Runnable {
            if (!isAdded) return@Runnable
            val flexUtil1 = (FlexUtil1.getInstance(requireActivity()))
            flexUtil1.scrollToCenter(recyclerView1, position)
        }, 0)
    }

    /**
     * Returns the index of the stored selection id within gradeList, or 0 when nothing is stored
     * or the id is empty. A later match overwrites an earlier one, so duplicates give the last
     * index. Example: ids [a, b, c] with stored id b give 1.
     */
    fun get_pos(gradeList: MutableList<FeedbackQuestion2>): Int {
        var flag = false
        var pos = 0;

        val yewu = MmkvUtils.getInstance().get_common_json(
            "选择学段bean",
            BjyyBeanYewu3::class.java
        )

        if (yewu == null) return pos
        if (TextUtils.isEmpty(yewu?.id)) return pos
        for (i in gradeList.indices) {
            if (gradeList[i].id == yewu.id) {
                pos = i
            }

        }
        // For the stored id "other", the result becomes the index of a fixed id. Example: that id
        // at index 2 gives 2, and with no match the result is 0.
        if (yewu.id == "other") {
            for (i in gradeList.indices) {
                if (gradeList[i].id == "789964478543590786")
                {
                    pos = i;
                    flag = true
                }
            }
            if (!flag) return 0

        }


        return pos
    }

}
