/*
 * Builds a study home page with two parts: fixed child fragments placed into frame containers, and
 * a category tab strip that drives a pager holding one page fragment per category. initData puts
 * the empty view into its loading state and calls refresh_data. refresh_data removes the old child
 * fragments, tears down the pager and asks the presenter for categories. On success, setdata
 * re-adds the fixed fragments and initViewPager rebuilds the tabs and pages. Tabs and pages stay
 * in sync because a tab tap moves the pager, and the page listener then highlights and centers the
 * tab. EventBus messages can force a reload or a pager relayout, and pull-to-refresh works only
 * while the app bar is fully expanded.
 */
package britetec.com.xinghuo_daying2.ui.study2.shouye2

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.example.libxhnet.EventMsg
import com.example.libxhnet.EventMsg2
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.example.libxhnet.newapi.ipresenter.Fuserinfo2Presenter
import com.example.libxhnet.oldapi.bean.GiantArea
import com.example.libxhnet.oldapi.bean.GradeMenu
import com.example.libxhnet.oldapi.bean.HomeData2
import com.example.libxhnet.oldapi.bean.StudyTab
import com.example.libxhnet.utlis.NetWorkUtils
import com.example.libxhutils.utils.DeviceUtil
import com.example.libxhutils.widgets.MySwipeRefreshLayout
import com.pelvivel.appcommon.AppBarStateChangeListener
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.ext.hideAll
import com.pelvivel.appcommon.jiekou.Banner2Detail
import com.pelvivel.appcommon.jiekou.HomeApp2Presenter
import com.pelvivel.appcommon.shence.SensorExposure
import com.pelvivel.appcommon.utils.AutoHeightViewPager
import com.pelvivel.appcommon.utils.FlexUtil1
import com.pelvivel.appcommon.widgets.LxRel2
import com.pelvivel.appcommon.widgets.UniversalSpacingItemDecoration
import com.pelvivel.libbase.baserecycleview.SlbBaseFragmentViewPagerAdapterlan2
import com.pelvivel.libbase.emptyview.EmptyViewNewNew
import com.pelvivel.libutils.app.FragmentHelper
import com.pelvivel.libutils.data.MmkvUtils
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.study2.shouye2.cate1.AdaptercateG641
import britetec.com.xinghuo_daying2.ui.study2.shouye2.cate1.G6Item2Fragment41Item12

class Shouy2Fragment112 : LifeV4Fragment<HomeApp2Presenter>() {

    companion object {
        fun getInstance(bundle: Bundle): Shouy2Fragment112 {
            val fragment = Shouy2Fragment112()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * requireView throws before the view exists. These fields are resolved from the current view on
     * every read.
     */
    private val g6_2_page_0_item_1: FrameLayout get() = requireView().findViewById(R.id.g6_2_page_0_item_1)
    private val g6_2_page_0_item_2: FrameLayout get() = requireView().findViewById(R.id.g6_2_page_0_item_2)
    private val g6_2_page_0_item_3: FrameLayout get() = requireView().findViewById(R.id.g6_2_page_0_item_3)
    private val g6_2_page_0_item_5: FrameLayout get() = requireView().findViewById(R.id.g6_2_page_0_item_5)
    private val g6_2_page_0_item_6: FrameLayout get() = requireView().findViewById(R.id.g6_2_page_0_item_6)

    var presenter2: Fuserinfo2Presenter? = null
    var ivup1: ImageView? = null
    var iv_ba22: ImageView? = null
    var iv_ba32: ImageView? = null
    var rl122: LxRel2? = null
    var rl132: LxRel2? = null

    // 声明要显示的页面
    private var fenleiViewPagerAdapter1: SlbBaseFragmentViewPagerAdapterlan2? = null
    /**
     * Assigned only in initViewPager, after the first successful category load. update and
     * resetCategoryPager check isInitialized before touching it.
     */
    private lateinit var vs_fenlei22: AutoHeightViewPager

    private lateinit var abl: AppBarLayout

    var gradeList: MutableList<GradeMenu> = ArrayList()
    /**
     * Rebuilt by setNewData on each load and emptied by resetCategoryPager, so it holds only the
     * current set of category pages.
     */
    var mFragmentList: MutableList<Fragment>? = null

    var emptyview1: EmptyViewNewNew? = null
    var srfl: MySwipeRefreshLayout? = null

    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    private lateinit var recyclerView1: RecyclerView
    private lateinit var tabAdapter1: AdaptercateG641

    override fun getPresenter(): HomeApp2Presenter {
        return HomeApp2Presenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_study_shouy2fragment112
    }

    override fun onDestroy() {
        // Pairs with the guarded register call in configView. That guard is needed because
        // configView runs once per view, but unregistering happens only here.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * POSTING delivers the event on whichever thread posted it, with no switch to the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2) {

        if (TextUtils.equals(msg.action, "Pushservices")
            && TextUtils.equals(msg.content1, "997")
        ) {
            // For this one push action and code, the stored "imgcount" value is reset to -1.
            MmkvUtils.getInstance().set_xiancheng("imgcount", -1)
        }

        // 接口通知
        if (TextUtils.equals(msg.action, "SettingActivityMineFragment2")) {

            // Stores a fixed selection bean under the key that setdata reads back and hands to
            // Banner2Detail.set_sc; refresh_data then reloads the page with it.
            val yewu = BjyyBeanYewu3()
            yewu.id = "532648787350438272"
            yewu.name = "英语四级"
            yewu.url = "532648787350438272"

            MmkvUtils.getInstance().set_common_json2("选择学段bean", yewu)

            refresh_data()
        }

        if (TextUtils.equals(msg.action, "UpdateViewPagerHeight")) {
            if (this::vs_fenlei22.isInitialized) {
                // Posting defers the relayout until after the current layout pass, so the
                // auto-height pager measures its page after that page's content has changed. The
                // isInitialized check covers events that arrive before any category load.
                vs_fenlei22.post {
                    vs_fenlei22.requestLayout()
                }
            }
        }
    }

    override fun configView(view: View) {
        super.configView(view)
        // Prevents a second registration when the view is recreated while the fragment is still
        // registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        abl = requireView().findViewById(R.id.abl)

        srfl = requireView().findViewById(R.id.srflvb1)
        emptyview1 = requireView().findViewById(R.id.emptyviewvb1)

        ivup1 = requireView().findViewById(R.id.ivup1)
        iv_ba22 = requireView().findViewById(R.id.iv_ba22)
        iv_ba32 = requireView().findViewById(R.id.iv_ba32)
        rl122 = requireView().findViewById(R.id.rl122)
        rl132 = requireView().findViewById(R.id.rl132)

        initReview()
    }

    private fun initReview() {
        tabAdapter1 = AdaptercateG641()
        recyclerView1 = requireView().findViewById(R.id.rvkc123452)
        recyclerView1.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
        recyclerView1.adapter = tabAdapter1

        // The count check keeps repeated calls from stacking spacing decorations. The dp values
        // are converted with the device density; for example, 14dp at density 3 gives 42px.
        if (recyclerView1.itemDecorationCount <= 0) {
            val topDpValue: Int = DeviceUtil.dp2px(requireContext(), 14f).toInt()// 对应dp
            val leftDpValue: Int = DeviceUtil.dp2px(requireContext(), 10f).toInt()
            val rightDpValue: Int = DeviceUtil.dp2px(requireContext(), 14f).toInt()
            recyclerView1.addItemDecoration(UniversalSpacingItemDecoration(0, leftDpValue, 0, 0, topDpValue, rightDpValue))
        }
    }

    private fun initViewPager(data: StudyTab) {
        // The presenter callback may arrive after the fragment has left its host, and requireView
        // would then throw.
        if (!isAdded) return
        vs_fenlei22 = requireView().findViewById<AutoHeightViewPager>(R.id.vs_fenlei_cate14234)

        val childAt: View? = vs_fenlei22.getChildAt(0)
        if (childAt is RecyclerView) {
            childAt.overScrollMode = View.OVER_SCROLL_NEVER
        }

        // Only the first tab starts selected. For three categories the flags are true, false,
        // false.
        val mutableList = data.list.mapIndexed { index, tab ->
            GradeMenu(tab.key, tab.name, index == 0)
        }
        tabAdapter1.setNewData(mutableList)
        // Scrolling is posted so it runs after the new tab data has been laid out.
        recyclerView1.post {
            recyclerView1.scrollToPosition(0)
        }
        setNewData(mutableList, vs_fenlei22)
    }

    private fun resetCategoryPager() {
        if (!this::vs_fenlei22.isInitialized) return
        // Listeners are removed first so that dropping the adapter cannot call onPageSelected on
        // stale tabs. executePendingTransactions flushes removals from the child manager before
        // the next load adds new pages. runCatching swallows any exception raised during this
        // teardown.
        runCatching {
            vs_fenlei22.clearOnPageChangeListeners()
            fenleiViewPagerAdapter1?.clear(vs_fenlei22)
            vs_fenlei22.adapter = null
            mFragmentList?.clear()
            childFragmentManager.executePendingTransactions()
        }
    }

    /**
     * Removes every fixed child fragment found by its tag in one transaction and commits only when
     * at least one was found. It then executes synchronously, so that setupFragments' tag lookup
     * no longer sees them and adds fresh instances. Afterwards all five containers are hidden;
     * setdata makes item_1, item_2, item_3 and item_5 visible again, while item_6 is only ever
     * hidden here.
     */
    private fun resetStaticFragments() {
        if (!isAdded) return
        val compat = G6FgItemFactory11.get()
        val transaction = childFragmentManager.beginTransaction()
        transaction.setReorderingAllowed(true)
        var removed = false

        for (i in 0 until compat.size()) {
            val c = compat.valueAt(i) ?: continue
            val fragment = childFragmentManager.findFragmentByTag(c.name) ?: continue
            transaction.remove(fragment)
            removed = true
        }

        if (removed) {
            transaction.commitAllowingStateLoss()
            childFragmentManager.executePendingTransactions()
        }

        hideAll(
            listOf(
                g6_2_page_0_item_1,
                g6_2_page_0_item_2,
                g6_2_page_0_item_3,
                g6_2_page_0_item_5,
                g6_2_page_0_item_6
            )
        )
    }

    /**
     * Each category becomes one G6Item2Fragment41Item12 page. Its arguments carry "id" (the key),
     * "name" and the whole GradeMenu as "bean1", and the names also serve as the adapter's titles.
     */
    fun setNewData(
        data0: List<GradeMenu>,
        viewpager: AutoHeightViewPager,
    ) {
        val list = data0.map { it.name }
        mFragmentList = ArrayList()
        mFragmentList?.clear()
        for (i in data0.indices) {
            val id: String? = data0[i].key
            val name: String? = data0[i].name
            val menu: GradeMenu = data0[i]
            val bundle = Bundle()
            bundle.putString("id", id)
            bundle.putString("name", name)
            bundle.putSerializable("bean1", menu)
            mFragmentList?.add(G6Item2Fragment41Item12.newInstance(bundle))
        }

        fenleiViewPagerAdapter1 = SlbBaseFragmentViewPagerAdapterlan2(
            childFragmentManager,
            getActivity(),
            list,
            mFragmentList,
            1
        )
        fenleiViewPagerAdapter1?.clear(viewpager)
        viewpager.adapter = fenleiViewPagerAdapter1
        viewpager.post {
            // The limit is set to the tab count so every page stays alive; with 5 categories, all
            // 5 page fragments are kept.
            viewpager.offscreenPageLimit = data0.size
            viewpager.setScroll(true)
        }

        // Clearing first keeps listeners from piling up when categories are reloaded.
        viewpager.clearOnPageChangeListeners()
        viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Besides moving the tab highlight, this asks the pager and its parent to relayout so
            // the auto-height pager resizes to the newly selected page.
            override fun onPageSelected(position: Int) {
                set_vg_back(position)

                viewpager.requestLayout()
                (viewpager.parent as? View)?.requestLayout()
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    /**
     * Highlights the tab right away. Centering is posted so FlexUtil1 scrolls using the laid-out
     * positions of the tab views.
     */
    fun set_vg_back(position: Int) {
        // 2 高亮
        tabAdapter1.setEnable(position)

        recyclerView1.post {
            // 2 计算中心
            val instance: FlexUtil1 = FlexUtil1.getInstance(requireActivity())
            instance.scrollToCenter(recyclerView1, position)
        }
    }

    override fun handleEvent() {
        super.handleEvent()

        // A tab tap only switches the page, without animation. The highlight follows through
        // onPageSelected, which calls set_vg_back.
        tabAdapter1.setOnItemChildClickListener { adapter, view, i ->
            vs_fenlei22.setCurrentItem(i, false)
        }

        // 滚动监听
        abl.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(
                appBarLayout: AppBarLayout?,
                state: State,
                verticalOffset: Int
            ) {
                // An offset of 0 means the app bar is fully expanded; any negative offset means it
                // is partly or fully collapsed. Pull-to-refresh is allowed only at 0, so the pull
                // gesture and the app bar scroll do not compete.
                if (verticalOffset >= 0) {
                    srfl?.isEnabled = true
                } else {
                    srfl?.isEnabled = false
                }
            }
        })
    }

    override fun initData() {
        super.initData()
        emptyview_data()
        refresh_data()
    }

    fun emptyview_data() {
        srfl?.setColorSchemeResources(R.color.color_1482ff)
        srfl?.setOnRefreshListener {
            // When there is no network, the spinner is stopped straight away and no request is
            // made. Otherwise the page reloads and the banner is told to refresh as well.
            if (NetWorkUtils.isNetWorkReachable()) {
                refresh_data()

                // 数据一刷新
                val msg = EventMsg("过级备考_横幅_onRefresh", 0)
                EventBus.getDefault().post(msg)
            } else {
                srfl?.isRefreshing = false
            }
        }
        // 开始为 false
        srfl?.isRefreshing = false

        // 开始为加载中
        val evnn = emptyview1?.bind(srfl)
        evnn?.setRetryListener { refresh_data() }
        emptyview1?.loading()
    }

    fun refresh_data() {
        // Old fragments and pages are cleared before the request, so a successful response always
        // builds onto empty containers and an empty pager.
        resetStaticFragments()
        if (this::vs_fenlei22.isInitialized) {
            resetCategoryPager()
        }

        // Only the success path calls setdata, which is where the empty view is switched to
        // success; the failure path just stops the spinner. The refresh event below is posted as
        // soon as the request is issued, whatever its outcome.
        presenter.getNetCourseCatagory({ data ->
            // 刷新成功
            srfl?.isRefreshing = false

            setdata()
            initViewPager(data)
        }, {
            // 刷新失败
            srfl?.isRefreshing = false
        })

        EventBus.getDefault().post(EventMsg("Shouy2Fragment1onRefresh", 0))
    }

    /**
     * The stored selection bean is read back and passed to Banner2Detail.set_sc. The fixed
     * fragments are then added in this order: index 0 into item_1, index 2 into item_3, index 4
     * into item_5, and index 1 into item_2.
     */
    fun setdata() {
        if (!isAdded) return
        var yewu =
            MmkvUtils.getInstance().get_common_json("选择学段bean", BjyyBeanYewu3::class.java)
        val detail: Banner2Detail = Banner2Detail()
        detail.set_sc(yewu)

        fragment_home6_n1()
        fragment_home6_n6()
        fragment_home6_n5()

        g6_2_page_0_item_2.visibility = View.VISIBLE
        setupFragments(1)

        emptyview1?.success()
    }

    fun fragment_home6_n1() {
        g6_2_page_0_item_1.visibility = View.VISIBLE
        setupFragments(0)
    }

    @Throws(JSONException::class)
    fun fragment_home6_n2(bean: GiantArea) {
        val ll8718 = requireView().findViewById<View>(R.id.ll8718)
        val banner1 = ll8718.findViewById<View>(R.id.banner1)
        val line1 = ll8718.findViewById<View>(R.id.line1)
        if (bean.firstList.isNotEmpty() || bean.secondList.isNotEmpty()) {
            ll8718.visibility = View.VISIBLE
            g6_2_page_0_item_2.visibility = View.VISIBLE

            if (bean.secondList.isNotEmpty()) {
                banner1.visibility = View.VISIBLE
            } else {
                banner1.visibility = View.GONE
            }

            if (bean.secondList.isEmpty()) {
                line1.visibility = View.GONE
            } else {
                line1.visibility = View.VISIBLE
            }
        }
        MmkvUtils.getInstance().set_common("app_mall_course_GiantArea", Gson().toJson(bean))
        fragment_home6_n33(bean)
        setupFragments(1)
    }

    @Throws(JSONException::class)
    fun fragment_home6_n33(bean: GiantArea) {
        if (bean.firstList == null) {
            return
        }

        if (bean.firstList.size < 2) {
            return
        }

        if (bean.secondList.isEmpty()) {
            return
        }

        // These locals shadow the fields of the same name and are looked up again from the current
        // view.
        val iv_ba22: ImageView = requireView().findViewById(R.id.iv_ba22)
        val iv_ba32: ImageView = requireView().findViewById(R.id.iv_ba32)

        // The order is crossed: firstList[1] is shown in iv_ba22 and firstList[0] in iv_ba32. The
        // exposure element numbers follow the same pairing, with "2" for index 0 and "3" for index
        // 1.
        Glide.with(requireContext())
            .load(bean.firstList[1].imgUrl)
            .into(iv_ba22)

        Glide.with(requireContext())
            .load(bean.firstList[0].imgUrl)
            .into(iv_ba32)

        val element3 = JSONObject()
        element3.put("element_name", bean.firstList[0].name)
        element3.put("element_number", "2")
        element3.put("element_property", "金刚区")
        element3.put("property_id", bean.firstList[0].priKey)
        SensorExposure.saExposeView(iv_ba32, element3)

        val element4 = JSONObject()
        element4.put("element_name", bean.firstList[1].name)
        element4.put("element_number", "3")
        element4.put("element_property", "金刚区")
        element4.put("property_id", bean.firstList[1].priKey)
        SensorExposure.saExposeView(iv_ba22, element4)

        // 点击
        iv_ba32.setOnClickListener {
            Banner2Detail().saClickNet1(bean.firstList[0], 0)
            Banner2Detail().goMenuType(bean.firstList[0], presenter)
        }
        iv_ba22.setOnClickListener {
            Banner2Detail().saClickNet1(bean.firstList[1], 1)
            Banner2Detail().goMenuType(bean.firstList[1], presenter)
        }
    }

    fun fragment_home6_n5() {
        g6_2_page_0_item_5.visibility = View.VISIBLE
        setupFragments(4)
    }

    fun fragment_home6_n6() {
        g6_2_page_0_item_3.visibility = View.VISIBLE
        setupFragments(2)
    }

    fun fragment_home6_n4(bean: HomeData2) {
    }

    /**
     * The factory entry at which_fg supplies the container view id (its key) and the class whose
     * name becomes the fragment tag. For example, setupFragments(2) replaces container keyAt(2)
     * with a new fragment whose "tablayoutId" is "lessoncard1".
     */
    private fun setupFragments(which_fg: Int) {
        if (!isAdded) return
        if (which_fg < 0) return

        val compat = G6FgItemFactory11.get()
        if (which_fg >= compat.size()) return

        val keyAt = compat.keyAt(which_fg)
        val c = compat.valueAt(which_fg) ?: return
        val name = c.name
        val fragment: Fragment? = childFragmentManager.findFragmentByTag(name)
        // Returns early when a fragment with this tag is already added, so repeated calls add
        // nothing until resetStaticFragments removes it.
        if (fragment != null && fragment.isAdded) return

        val transaction: FragmentTransaction = childFragmentManager.beginTransaction()
        transaction.setReorderingAllowed(true)

        if (which_fg == 0) {
            val bundle = Bundle()
            bundle.putString("tablayoutId", "banner2")
            val fragment = FragmentHelper.newFragment(c, bundle)!!
            transaction.replace(keyAt, fragment, name)
        }
        if (which_fg == 1) {
            val bundle = Bundle()
            bundle.putString("tablayoutId", "card1")
            val fragment = FragmentHelper.newFragment(c, bundle)!!
            transaction.replace(keyAt, fragment, name)
        }
        if (which_fg == 2) {
            val bundle = Bundle()
            bundle.putString("tablayoutId", "lessoncard1")
            val fragment = FragmentHelper.newFragment(c, bundle)!!
            transaction.replace(keyAt, fragment, name)
        }
        if (which_fg == 3) {
            val bundle = Bundle()
            bundle.putString("tablayoutId", "lessoncate1")
            val fragment = FragmentHelper.newFragment(c, bundle)!!
            transaction.replace(keyAt, fragment, name)
        }
        if (which_fg == 4) {
            val bundle = Bundle()
            bundle.putString("tablayoutId", "lessoncard12")
            val fragment = FragmentHelper.newFragment(c, bundle)!!
            transaction.replace(keyAt, fragment, name)
        }
        // Index 5 gets an empty bundle. An index of 6 or more that is still within the factory's
        // size adds nothing, but its empty transaction is still committed.
        if (which_fg == 5) {
            val bundle = Bundle()
            val fragment = FragmentHelper.newFragment(c, bundle)!!
            transaction.replace(keyAt, fragment, name)
        }

        // The commit is asynchronous and tolerates state loss, so the fragment appears on a later
        // main-thread pass and may be lost if state is saved first.
        transaction.commitAllowingStateLoss()
    }
}
