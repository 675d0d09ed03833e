/*
 * Builds a home screen that stacks child fragments in fixed containers, a shortcut area filled
 * from a server reply, and a horizontal tab strip linked to a category ViewPager. initData wires
 * pull-to-refresh and calls refresh_data. refresh_data first removes the static child fragments
 * and tears down the pager, then makes two presenter requests: the shortcut-area reply stores its
 * JSON and lays out that area, while the category reply re-adds the static sections and rebuilds
 * the tabs and pages. The tab adapter, the tab RecyclerView and the pager share the selected
 * index, kept in step by a tap listener one way and a page-change listener the other. AppBarLayout
 * and NestedScrollView offsets are summed to show or hide a back-to-top control, and EventBus
 * messages can reset a stored counter, trigger a refresh or re-measure the pager.
 */
package britetec.com.xinghuo_daying2.ui.study2.shouye2

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.example.libxhnet.EventMsg
import com.example.libxhnet.EventMsg2
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.example.libxhnet.newapi.ipresenter.Fuserinfo2Presenter
import com.example.libxhnet.oldapi.bean.GiantArea
import com.example.libxhnet.oldapi.bean.GradeMenu
import com.example.libxhnet.oldapi.bean.StudyTab
import com.example.libxhnet.utlis.NetWorkUtils
import com.example.libxhutils.utils.DeviceUtil
import com.example.libxhutils.widgets.MySwipeRefreshLayout
import com.pelvivel.appcommon.AppBarStateChangeListener
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.ext.hideAll
import com.pelvivel.appcommon.jiekou.Banner2Detail
import com.pelvivel.appcommon.jiekou.HomeApp2Presenter
import com.pelvivel.appcommon.jiekou.HomePresenter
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
import org.json.JSONObject
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.study2.shouye2.cate1.AdaptercateG641
import britetec.com.xinghuo_daying2.ui.study2.shouye2.cate1.G6Item2Fragment41Item12
import britetec.com.xinghuo_daying2.ui.study2.shouye2.factory.G6FgItemFactory13
import kotlin.math.abs

class Shouy2Fragment113 : LifeV4Fragment<HomeApp2Presenter>() {

    /**
     * Last scrollY reported by the NestedScrollView; it is added to appBarOffset to get the total
     * distance scrolled.
     */
    private var nestedScrollY = 0
    /**
     * Stored as an absolute value, so an app bar collapsed by 300 px is kept as 300 rather than
     * -300.
     */
    private var appBarOffset = 0
    /**
     * Screen height in pixels, read once on first use; the back-to-top control appears only after
     * more than one screen of combined scroll.
     */
    private val scrollThreshold by lazy {
        val screenHeight = resources.displayMetrics.heightPixels
        screenHeight
    }
    override fun getPresenter(): HomeApp2Presenter {
        return HomeApp2Presenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_study_shouy2fragment113
    }
    /**
     * Each getter looks the view up on every access through requireView, so reading one before the
     * view exists or after it is destroyed throws.
     */
    private val g6_2_page_0_item_1 get() = requireView().findViewById<FrameLayout>(R.id.g6_2_page_0_item_1)
    private val g6_2_page_0_item_3 get() = requireView().findViewById<FrameLayout>(R.id.g6_2_page_0_item_3)
    private val g6_2_page_0_item_5 get() = requireView().findViewById<FrameLayout>(R.id.g6_2_page_0_item_5)
    private val g6_2_page_0_item_6 get() = requireView().findViewById<FrameLayout>(R.id.g6_2_page_0_item_6)

    private lateinit var abl:AppBarLayout
    private lateinit var tabAdapter1: AdaptercateG641
    private lateinit var recyclerView1: RecyclerView
    private lateinit var vs_fenlei22: AutoHeightViewPager
    var nsvContent: NestedScrollView? = null
    /**
     * Pages held by the category pager; setNewData replaces the list and resetCategoryPager
     * empties it.
     */
    var mFragmentList: MutableList<Fragment>? = null
    private lateinit var fenleiViewPagerAdapter1: SlbBaseFragmentViewPagerAdapterlan2

    var presenter2: Fuserinfo2Presenter? = null
    var rl122: LxRel2? = null
    var rl132: LxRel2? = null
    var emptyview1: EmptyViewNewNew? = null
    var srfl: MySwipeRefreshLayout? = null

    var llup11: LinearLayout?=null
    var iv_ba22: ImageView?=null
    var iv_ba32: ImageView?=null
    // 注销EventBus
    override fun onDestroy() {
        // Pairs with the isRegistered-guarded register in configView, so a view rebuilt during the
        // fragment's life does not register twice.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * POSTING delivery runs this handler on whatever thread sent the event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2) {
        // Only a Pushservices action whose content1 is "997" resets the stored imgcount to -1.
        if (TextUtils.equals(msg.action, "Pushservices")
            &&TextUtils.equals(msg.content1, "997")) {
            MmkvUtils.getInstance().set_xiancheng("imgcount", -1)
        }
        // Stores a fixed default bean under the 选择学段bean key and reloads the page; setdata later
        // reads that key back, falling back to an empty bean when nothing is stored.
        if (TextUtils.equals(msg.action, "SettingActivityMineFragment2")) {
            val yewu = BjyyBeanYewu3()
            yewu.id = "532648787350438272"
            yewu.name = "英语四级"
            yewu.url = "532648787350438272"
            MmkvUtils.getInstance().set_common_json2("选择学段bean", yewu)
            refresh_data()
        }
        // The pager field is assigned only when the first category reply arrives, hence the guard.
        // Posting defers requestLayout until after the current layout pass, so the auto-height
        // pager re-measures.
        if (TextUtils.equals(msg.action, "UpdateViewPagerHeight")&&::vs_fenlei22.isInitialized) {
            vs_fenlei22.post {
                vs_fenlei22.requestLayout()
            }
        }
    }

    override fun configView(view: View) {
        super.configView(view)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // Views are bound before initScrollListeners runs, because its listeners dereference abl,
        // nsvContent and llup11.
        abl = requireView().findViewById(R.id.abl)
        nsvContent = requireView().findViewById(R.id.nsv_content)
        srfl = requireView().findViewById(R.id.srflvb1)
        emptyview1 = requireView().findViewById(R.id.emptyviewvb1)
        llup11 = requireView().findViewById(R.id.llup12)
        iv_ba22 = requireView().findViewById(R.id.iv_ba22)
        iv_ba32 = requireView().findViewById(R.id.iv_ba32)
        rl122 = requireView().findViewById(R.id.rl122)
        rl132 = requireView().findViewById(R.id.rl132)
        initReview()
        initScrollListeners()
    }
    /**
     * Each listener updates its own half of the total scroll and then recomputes visibility.
     * Tapping the control scrolls both halves back to zero.
     */
    private fun initScrollListeners() {
        // 监听AppBarLayout的偏移量变化
        abl.addOnOffsetChangedListener { _, verticalOffset ->
            appBarOffset = abs(verticalOffset)
            checkScrollToTopButtonVisibility()
        }
        // 监听NestedScrollView的滚动事件
        nsvContent?.setOnScrollChangeListener { _: NestedScrollView, _, scrollY, _, _ ->
            nestedScrollY = scrollY
            checkScrollToTopButtonVisibility()
        }

        // 回到顶部按钮点击事件
        llup11?.setOnClickListener {
            scrollToTop()
        }
    }

    /**
     * Example with a 2000 px screen: the app bar collapsed 300 px plus content scrolled 1800 px
     * gives 2100, which exceeds 2000, so the control fades in over 200 ms. Scrolling the content
     * back to 1500 gives 1800, so it fades out and is set GONE when the fade ends.
     */
    private fun checkScrollToTopButtonVisibility() {
        val totalScroll = appBarOffset + nestedScrollY
        if (totalScroll > scrollThreshold) {
            // Visibility and alpha checks keep scroll events from restarting a finished show
            // animation. On hide, the view stays VISIBLE until the fade ends, then becomes GONE.
            if (llup11?.visibility != View.VISIBLE || llup11?.alpha != 1f) {
                llup11?.visibility = View.VISIBLE
                llup11?.animate()?.alpha(1f)?.setDuration(200)?.start()
            }
        } else {
            // Only a visible control is faded out; once the end action sets it GONE, later events
            // below the threshold skip this branch.
            if (llup11?.visibility == View.VISIBLE) {
                llup11?.animate()?.alpha(0f)?.setDuration(200)?.withEndAction {
                    llup11?.visibility = View.GONE
                }?.start()
            }
        }
    }

    /**
     * Expands the app bar and scrolls the content to 0, both animated; both listeners then report
     * 0 and the control fades out.
     */
    private fun scrollToTop() {
        abl.setExpanded(true, true)
        nsvContent?.smoothScrollTo(0, 0)
    }
    private fun initReview() {
        tabAdapter1 = AdaptercateG641()
        recyclerView1 = requireView().findViewById(R.id.rvkc123452)
        recyclerView1.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
        recyclerView1.adapter = tabAdapter1
        // The count check keeps a repeated call from stacking a second decoration. Items are
        // spaced 10 dp apart, with 14 dp at the start and the end.
        if (recyclerView1.itemDecorationCount <= 0) {
            val left = DeviceUtil.dp2px(requireContext(), 14f).toInt()
            val top = DeviceUtil.dp2px(requireContext(), 10f).toInt()
            val right = DeviceUtil.dp2px(requireContext(), 14f).toInt()
            val decoration = UniversalSpacingItemDecoration(
                horizontalSpacing = top,
                paddingStart = left,
                paddingEnd = right
            )
            recyclerView1.addItemDecoration(decoration)
        }
    }
    var gradeList: List<GradeMenu> = ArrayList()
    /**
     * Runs from the category reply. Each GradeMenu is built with i == 0 as its flag, so a
     * three-tab reply yields true, false, false and the first tab starts selected.
     */
    private fun initViewPager(data: StudyTab) {
        // Fragment detached 时跳过更新
        if (!isAdded) return
        vs_fenlei22 = requireView().findViewById(R.id.vs_fenlei_cate14234)
        (vs_fenlei22.getChildAt(0) as? RecyclerView)?.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        val gradeMenus = data.list.mapIndexed { i, tab ->
            GradeMenu(tab.key, tab.name, i == 0)
        }
        tabAdapter1.setNewData(gradeMenus)
        // Posted so the scroll back to the first tab runs after the new data has been laid out.
        recyclerView1.post { recyclerView1.scrollToPosition(0) }
        setNewData(gradeMenus, vs_fenlei22)
    }

    /**
     * Detaches the listeners and the adapter and empties the page list, then flushes pending
     * transactions so the old page fragments are gone before setNewData adds new ones. Any
     * exception here is swallowed.
     */
    private fun resetCategoryPager() {
        if (!::vs_fenlei22.isInitialized) return
        try {
            vs_fenlei22.clearOnPageChangeListeners()
            if (::fenleiViewPagerAdapter1.isInitialized) {
                fenleiViewPagerAdapter1.clear(vs_fenlei22)
            }
            vs_fenlei22.adapter = null
            mFragmentList?.clear()
            childFragmentManager.executePendingTransactions()
        } catch (_: Throwable) {
            // ViewPager state cleanup is best-effort on page refresh.
        }
    }

    /**
     * Finds each factory class by using its name as a tag, removes all matches in one transaction
     * and commits only if something was found, then hides the four static containers. It must run
     * before setupFragments, which skips a class whose tagged fragment is still added.
     */
    private fun resetStaticFragments() {
        if (!isAdded) return

        val fragmentClasses = G6FgItemFactory13.get()
        val transaction = childFragmentManager.beginTransaction().setReorderingAllowed(true)
        var removed = false
        // The factory result is read by index through size and valueAt, and null entries are
        // skipped.
        for (index in 0 until fragmentClasses.size()) {
            val fragmentClass = fragmentClasses.valueAt(index) ?: continue
            val fragment = childFragmentManager.findFragmentByTag(fragmentClass.name) ?: continue
            transaction.remove(fragment)
            removed = true
        }
        if (removed) {
            transaction.commitAllowingStateLoss()
            // Running pending transactions at once makes the removals visible to findFragmentByTag
            // before the next setupFragments call.
            childFragmentManager.executePendingTransactions()
        }

        listOf(
            g6_2_page_0_item_1,
            g6_2_page_0_item_3,
            g6_2_page_0_item_5,
            g6_2_page_0_item_6
        ).hideAll()
    }

    /**
     * Builds one page per menu entry, in menu order, so page i matches tab i. Each page's
     * arguments carry the entry's id, its name and the whole GradeMenu.
     */
    fun setNewData(data0: List<GradeMenu>, viewpager: AutoHeightViewPager) {
        val mTitles = data0.map { it.name }
        mFragmentList = ArrayList()
        var i = 0
        val length = data0.size
        while (i < length) {
            val key = data0[i].key
            val name = data0[i].name
            val gradeMenu = data0[i]
            val bundle = Bundle()
            bundle.putString("id", key)
            bundle.putString("name", name)
            bundle.putSerializable("bean1", gradeMenu)
            mFragmentList?.add(
                G6Item2Fragment41Item12.newInstance(bundle)
            )
            i++
        }
        fenleiViewPagerAdapter1 = SlbBaseFragmentViewPagerAdapterlan2(childFragmentManager, activity, mTitles, mFragmentList, 1)
        fenleiViewPagerAdapter1.clear(viewpager)
        viewpager.setAdapter(fenleiViewPagerAdapter1)
        // Setting the offscreen limit to the tab count keeps every page attached, for example all
        // five of five tabs. The limit and setScroll are posted, so both run after the current
        // layout.
        viewpager.post {
            viewpager.setOffscreenPageLimit(data0.size)
            viewpager.setScroll(true)
        }

        // Clearing first leaves exactly one listener after repeated refreshes. On selection the
        // tab strip follows, and the pager and its parent re-measure for the new page's height.
        viewpager.clearOnPageChangeListeners()
        viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(arg0: Int) {}
            override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {}
            override fun onPageSelected(position: Int) {
                set_vg_back(position)
                viewpager.requestLayout()
                (viewpager.parent as? View)?.requestLayout()
            }
        })
    }

    /**
     * Marks the tab at position as selected and, after layout, centres it in the strip; the posted
     * block returns early if the fragment has lost its activity in the meantime.
     */
    fun set_vg_back(position: Int) {
        tabAdapter1.setEnable(position)
        recyclerView1.post {
            val activity = this.activity ?: return@post
            FlexUtil1.getInstance(activity).scrollToCenter(recyclerView1, position)
        }
    }
    override fun handleEvent() {
        super.handleEvent()
        // A tab tap jumps the pager without animation; when the page actually changes,
        // onPageSelected moves the tab highlight.
        tabAdapter1.setOnItemChildClickListener { _, _, i ->
            vs_fenlei22.setCurrentItem(i, false)
        }
        // AppBarLayout offsets run from 0 down to negative values, so pull-to-refresh is enabled
        // only while the offset is 0, that is, while the app bar is fully expanded.
        abl.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout?, state: State, verticalOffset: Int) {
                srfl?.isEnabled = verticalOffset >= 0
            }
        })
    }

    override fun initData() {
        super.initData()
        // Refresh and retry wiring is set up before the first load, so the empty view shows
        // loading and can retry.
        emptyview_data()
        refresh_data()
    }
    fun emptyview_data() {
        srfl?.setColorSchemeResources(R.color.color_1482ff)
        srfl?.setOnRefreshListener {
            // With no network the spinner is stopped and nothing is reloaded.
            if (!NetWorkUtils.isNetWorkReachable()) {
                srfl?.isRefreshing = false
                return@setOnRefreshListener
            }
            refresh_data()
            EventBus.getDefault().post(EventMsg("过级备考_横幅_onRefresh", 0))
        }
        srfl?.isRefreshing = false
        // The empty view is bound to the refresh layout, and its retry reloads the page. It shows
        // loading until setdata calls success.
        emptyview1?.bind(srfl)?.setRetryListener { refresh_data() }
        emptyview1?.loading()
    }
    fun refresh_data() {
        // Old static fragments and pager pages are removed first, so that the reply handlers build
        // fresh ones through setupFragments and setNewData.
        resetStaticFragments()
        if (::vs_fenlei22.isInitialized) {
            resetCategoryPager()
        }
        // A reply is ignored once the view is gone, and failures are ignored. The JSON goes under
        // the _Big key when secondList has entries and under the plain key otherwise.
        presenter.getGiantArea("app_index", { bean: GiantArea ->
            view ?: return@getGiantArea
            val key = if (!bean.secondList.isNullOrEmpty()) "app_GiantArea_Big" else "app_GiantArea"
            MmkvUtils.getInstance().set_common(key, Gson().toJson(bean))
            fragment_home6_n2(bean)
        }) { }
        // The spinner stops on both success and failure. On success the static sections are
        // re-added, then the tabs and the pager are rebuilt from the reply.
        presenter.getNetCourseCatagory({ data ->
            srfl?.isRefreshing = false
            setdata()
            initViewPager(data)
        }) { srfl?.isRefreshing = false }
        EventBus.getDefault().post(EventMsg("Shouy2Fragment1onRefresh", 0))
    }

    /**
     * Hands the stored bean to a Banner2Detail, then adds the banner section and the item_3 and
     * item_5 sections, and finally marks the empty view successful.
     */
    fun setdata() {
        if (!isAdded) return
        val yewu = MmkvUtils.getInstance().get_common_json("选择学段bean", BjyyBeanYewu3::class.java) ?: BjyyBeanYewu3()
        val detail = Banner2Detail()
        detail.`set_sc`(yewu)
        fragment_home6_n1()
        fragment_home6_n6()
        fragment_home6_n5()
        emptyview1?.success()
    }

    //轮播图
    fun fragment_home6_n1() {
        g6_2_page_0_item_1.visibility = View.VISIBLE
        setupFragments(R.id.g6_2_page_0_item_1)
    }

    /**
     * The whole area is hidden when both lists are empty. Otherwise one sub-area is shown and
     * filled: the big one when secondList has entries, or else the small one when firstList has
     * entries.
     */
    fun fragment_home6_n2(bean: GiantArea) {
        val groupArea = requireView().findViewById<View?>(R.id.group_area)
        val llAreaBig = requireView().findViewById<View?>(R.id.ll_area_big)
        val llAreaSmall = requireView().findViewById<View?>(R.id.ll_area_small)
        groupArea.visibility =
            if (bean.firstList.isNullOrEmpty() && bean.secondList.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        if (groupArea.visibility != View.VISIBLE) {
            return
        }
        llAreaBig.visibility = if (!bean.secondList.isNullOrEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        llAreaSmall.visibility = if (bean.secondList.isNullOrEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        fragment_home6_n33(bean)
        llAreaBig.visibility = View.GONE
        llAreaSmall.visibility = View.GONE
        if (!bean.secondList.isNullOrEmpty()) {
            llAreaBig.visibility = View.VISIBLE
            setupFragments(R.id.g6_1_page_0_item_8)
        } else if (!bean.firstList.isNullOrEmpty()) {
            llAreaSmall.visibility = View.VISIBLE
            setupFragments(R.id.g6_1_page_0_item_10)
        }
    }

    fun fragment_home6_n33(bean: GiantArea) {
        // Only with at least two firstList entries and a non-empty secondList are the two images
        // loaded, reported for exposure and made clickable. The first entry goes to iv_ba32 as
        // element number 2, and the second to iv_ba22 as element number 3.
        if (bean.firstList != null && bean.firstList.size >= 2) {
            if (bean.secondList.isNullOrEmpty()) {

            } else {
                val imageView1 = requireView().findViewById<ImageView>(R.id.iv_ba22)
                val imageView2 = requireView().findViewById<ImageView>(R.id.iv_ba32)
                Glide.with(requireContext()).load(bean.firstList[1].imgUrl).into(imageView1)
                Glide.with(requireContext()).load(bean.firstList[0].imgUrl).into(imageView2)
                val sc1 = JSONObject().apply {
                    put("element_name", bean.firstList[0].name)
                    put("element_number", "2")
                    put("element_property", "金刚区")
                    put("property_id", bean.firstList[0].priKey)
                }
                SensorExposure.saExposeView(imageView2, sc1)
                val sc2 = JSONObject().apply {
                    put("element_name", bean.firstList[1].name)
                    put("element_number", "3")
                    put("element_property", "金刚区")
                    put("property_id", bean.firstList[1].priKey)
                }
                SensorExposure.saExposeView(imageView1, sc2)
                // Each click first reports the item with its index, then navigates; the presenter
                // is cast to HomePresenter for the navigation call.
                imageView2.setOnClickListener {
                    Banner2Detail().saClickNet1(bean.firstList[0], 0)
                    Banner2Detail().`goMenuType`(bean.firstList[0], presenter as HomePresenter)
                }
                imageView1.setOnClickListener {
                    Banner2Detail().saClickNet1(bean.firstList[1], 1)
                    Banner2Detail().`goMenuType`(bean.firstList[1], presenter as HomePresenter)
                }

            }
        }
    }

    fun fragment_home6_n5() {
        g6_2_page_0_item_5.visibility = View.VISIBLE
        setupFragments(R.id.g6_2_page_0_item_5)
    }

    fun fragment_home6_n6() {
        g6_2_page_0_item_3.visibility = View.VISIBLE
        setupFragments(R.id.g6_2_page_0_item_3)
    }

    /**
     * Looks up the class registered for the container and uses its name as the tag. It skips the
     * call when a fragment with that tag is already added, so each section is added once per
     * refresh. Listed containers get a tablayoutId argument and any other container gets an empty
     * bundle. commitAllowingStateLoss lets the commit proceed after the state is saved instead of
     * throwing.
     */
    private fun setupFragments(containerId: Int) {
        if (!isAdded) return
        val fragmentClass = G6FgItemFactory13.get(containerId) ?: return
        val fragmentTag = fragmentClass.name
        val existing = childFragmentManager.findFragmentByTag(fragmentTag)
        if (existing != null && existing.isAdded) return

        val transaction = childFragmentManager.beginTransaction().setReorderingAllowed(true)
        val bundle = Bundle().apply {
            when (containerId) {
                R.id.g6_2_page_0_item_1 -> putString("tablayoutId", "banner2")
                R.id.g6_1_page_0_item_10 -> putString("tablayoutId", "card1")
                R.id.g6_2_page_0_item_3 -> putString("tablayoutId", "lessoncard1")
                R.id.g6_2_page_0_item_4 -> putString("tablayoutId", "lessoncate1")
                R.id.g6_2_page_0_item_5 -> putString("tablayoutId", "lessoncard12")
            }
        }
        transaction.replace(containerId, FragmentHelper.newFragment(fragmentClass, bundle), fragmentTag)
        transaction.commitAllowingStateLoss()
    }

    companion object {
        /**
         * The bundle becomes the fragment's arguments, so it must be set before the fragment is
         * added.
         */
        fun getInstance(bundle: Bundle): Shouy2Fragment113 {
            val fragment = Shouy2Fragment113()
            fragment.arguments = bundle
            return fragment
        }
    }
}
