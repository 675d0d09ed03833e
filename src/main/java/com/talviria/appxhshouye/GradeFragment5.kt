/*
 * Shows one grade's home page, chosen by the GradeBean passed to newInstance. initdata2 first
 * renders a HomeData2 response cached in MMKV and then requests a fresh one through HomePresenter.
 * setdata turns each response into banners, a paged menu grid with dot indicators, an exam
 * countdown marquee, and a RadioGroup of tabs kept in step with a ViewPager of GradeFragment51
 * pages. getLiveFlag decides whether a draggable floating view is shown and what tapping it opens.
 * Menu taps go through saClick and then goMenuType, which maps each menuType value to an activity.
 * EventBus is registered in configView and unregistered in onDestroy.
 */
package com.talviria.appxhshouye

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.SystemClock
import android.text.Spanned
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.talviria.appxhshouye.adapter.GradeAdapter2
import com.talviria.appxhshouye.adapter.GradeMenuAdapter
import com.talviria.appxhshouye.view.MarqueeView
import com.example.appxhindex1.R
import com.example.libxhnet.EventMsg
import com.example.libxhnet.EventMsg2
import com.example.libxhnet.SpUtil
import com.example.libxhnet.WEB_BASE_URL
import com.example.libxhnet.newapi.ibean.FqjdcMyBean1
import com.example.libxhnet.newapi.ipresenter.Fqjdc1Presenter
import com.example.libxhnet.newapi.iview.Fqjdc1View
import com.example.libxhnet.oldapi.bean.Advert
import com.example.libxhnet.oldapi.bean.GradeBean
import com.example.libxhnet.oldapi.bean.GradeMenu
import com.example.libxhnet.oldapi.bean.HomeData2
import com.example.libxhnet.oldapi.bean.Lesson
import com.example.libxhnet.oldapi.bean.LiveFlag
import com.example.libxhsaoma.new1.SaomaBean
import com.example.libxhsaoma.new1.ScanManager1
import com.example.libxhutils.widgets.MySwipeRefreshLayout
import com.pelvivel.appcommon.WxMini
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.Banner2Detail
import com.pelvivel.appcommon.jiekou.HomePresenter
import com.pelvivel.appcommon.shence.SaUtil
import com.pelvivel.appcommon.widgets.DragFloatView
import com.pelvivel.appcommon.widgets.FlyBanner
import com.pelvivel.appcommon.widgets.HorizontalPageLayoutManager
import com.pelvivel.appcommon.widgets.PagingScrollHelper2
import com.pelvivel.libbase.baserecycleview.SlbBaseFragmentViewPagerAdapterlan2
import com.pelvivel.libbase.emptyview.EmptyViewNewNew
import com.pelvivel.libbase.widgets.ViewPagerSlide
import com.pelvivel.libutils.app.MyLogUtil
import com.pelvivel.libutils.data.MmkvUtils
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

import java.io.Serializable

import kotlin.math.abs

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.dip
import org.json.JSONObject

/**
 * Implements Fqjdc1View so that results from fqjdc1Presenter, started by one menu branch in
 * goMenuType, arrive in the OnFqjdc1 callbacks at the end of the class.
 */
class GradeFragment5 : LifeV4Fragment<HomePresenter>(), Fqjdc1View {
    /**
     * Replaced with a new array each time setIndicatorLayout runs, and read by the menu paging
     * listener. Because it is lateinit, reading it before setIndicatorLayout has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dotViews: Array<ImageView?>
    /**
     * The Lottie view inside drag_float, bound in configView. getLiveFlag plays or resets it, so
     * configView must run before any live-flag response is handled.
     */
    private lateinit var lav_play: LottieAnimationView
    /**
     * Assigned only in the getLiveFlag callback. The floating view's click handler reads it, so
     * the handler depends on at least one live-flag response having arrived.
     */
    private lateinit var liveFlag: LiveFlag
    /**
     * Each call builds a new HomePresenter bound to this fragment. goMenuType calls this directly
     * in its course-list branch instead of using the presenter property.
     */
    override fun getPresenter(): HomePresenter {
        return HomePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_home5
    }

    //初始化年级界面菜单适配器
    val menuAdapter by lazy {
        // Lazy, so the same adapter instance survives every setdata call, which clears and refills
        // it. A tap first reports analytics with the item key and position, then navigates.
        GradeMenuAdapter { it: GradeMenu, pos: Int ->
            saClick(it.key, pos)
            goMenuType(it)
        }
    }

    /**
     * newInstance stores the GradeBean under DATA as a Serializable; gradeItem reads it back from
     * the same key.
     */
    companion object {
        const val DATA = "data"
        fun newInstance(item: GradeBean): GradeFragment5 {
            val fragment =
                GradeFragment5()
            val bundle = Bundle()
            bundle.putSerializable(DATA, item)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The cast throws if the arguments or the DATA entry are missing, so instances must be created
     * through newInstance.
     */
    val gradeItem by lazy { arguments?.getSerializable(DATA) as GradeBean }
    var detailList: List<Lesson>? = null
    /**
     * Replaced with the tab list from getHomeCateList10. The app bar offset listener reads its
     * size to decide whether rl465 stays visible.
     */
    var gradeList: List<GradeMenu> = ArrayList<GradeMenu>()
    /**
     * Shared with the pager adapter built in setdata. initCate clears it and adds one
     * GradeFragment51 for each tab.
     */
    private val mFragmentList by lazy { mutableListOf<Fragment>() }
    /**
     * Makes the first of setUserVisibleHint or initdata2 post refreshDialog, and keeps the other
     * from posting it again. Pull-to-refresh posts it regardless of this flag.
     */
    private var isFirstShow = false
    lateinit var fqjdc1Presenter: Fqjdc1Presenter
    /**
     * Reloads only for an "onRefresh" message at position 0 while the menu adapter is empty. This
     * avoids refetching a page that already shows its menu.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg) {
        when (msg.action) {
            "onRefresh" -> {
                if (msg.position == 0) {
                    if (menuAdapter.getData().size == 0) {
                        initdata2()
                    }
                }
            }
            else -> {

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2) {
        when (msg.action) {
            "Pushservices" -> {
                if (TextUtils.equals(msg.content1, "997")) {
                    initdata2()
                    MmkvUtils.getInstance().set_xiancheng("imgcount", -1)

                }
            }
            else -> {
            }
        }
    }


    /**
     * Unregisters from EventBus before the base class tears down, so posted events stop reaching
     * this fragment. The menu adapter's data is also cleared.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        menuAdapter.cleardata()
        super.onDestroy()
    }

    /**
     * Sizes the top1 spacer to the status bar height before calling super. It then creates
     * fqjdc1Presenter, registers with EventBus only if not already registered (configView can run
     * again), wires the floating view, and puts the empty view into its loading state. setdata
     * later switches that empty view to success.
     */
    override fun configView(view: View) {
        (this.requireView().findViewById<View>(R.id.top1).layoutParams as ConstraintLayout.LayoutParams).height =
            ImmersionBar.getStatusBarHeight(requireActivity())

        super.configView(view)
        fqjdc1Presenter = Fqjdc1Presenter()
        fqjdc1Presenter.onCreate(this)
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
        this.requireView().findViewById<MySwipeRefreshLayout>(R.id.srfl)
            .setColorSchemeResources(R.color.color_1482ff)
        lav_play =
            this.requireView().findViewById<DragFloatView>(R.id.drag_float).findViewById(R.id.lav_play)
        this.requireView().findViewById<DragFloatView>(R.id.drag_float).setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        this.requireView().findViewById<DragFloatView>(R.id.drag_float).findViewById<View>(R.id.rl)
            .setOnClickListener {
                // Copies liveFlag into a local, so both branches read the same instance even if
                // getLiveFlag replaces the field meanwhile.
                val liveFlag1 = liveFlag
                MmkvUtils.getInstance().set_common(
                    "orderFrom",
                    "悬浮球"
                )
                when (liveFlag1.ballType) {
                    "1" -> {
                        // checkLogin is set to false before the login gate and to true only inside
                        // its callback. Once the live-goods page has been opened this way,
                        // onResume no longer refetches the live flag.
                        checkLogin = false
                        isLogin {
                            checkLogin = true
                            Banner2Detail().goLiveGoodsLiving(liveFlag1, presenter)
                        }
                    }
                    "2" -> {
                        // Ball type "2" opens the attached advertisement, and only when
                        // xfqAdvertising is present. Other ball types do nothing beyond the
                        // tracking call.
                        liveFlag1.xfqAdvertising?.let {
                            Banner2Detail().toBannerDetail(
                                gradeItem,
                                it, "首页精选", "悬浮球", presenter
                            )
                        }
                    }
                    else -> {

                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        this.requireView().findViewById<DragFloatView>(R.id.drag_float).findViewById<View>(R.id.iv_close)
            .setOnClickListener {
                // Hides the floating view only for now. A later getLiveFlag response with ball
                // type "1" or "2" and a non-".jpg" URL shows it again.
                if (this.requireView().findViewById<DragFloatView>(R.id.drag_float).getVisibility() == View.VISIBLE) {
                    this.requireView().findViewById<DragFloatView>(R.id.drag_float).setVisibility(View.GONE);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        // The exam bar starts hidden; setdata shows it only when the response has exam entries.
        this.requireView().findViewById<ImageView>(R.id.tv_id).setVisibility(View.GONE)
        this.requireView().findViewById<LinearLayout>(R.id.ll_exam).setVisibility(View.GONE)
        // The empty view is bound to the refresh layout, and its retry listener is empty. Leaving
        // the loading state depends on setdata calling success.
        this.requireView().findViewById<EmptyViewNewNew>(R.id.emptyview1)
            .bind(this.requireView().findViewById<MySwipeRefreshLayout>(R.id.srfl))
            .setRetryListener {

            }
        this.requireView().findViewById<EmptyViewNewNew>(R.id.emptyview1).loading()
    }

    /**
     * Read by onResume to decide whether to refetch the live flag. Cleared and set only by the
     * ball-type "1" click path.
     */
    var checkLogin = false
    /**
     * The first time the page becomes visible, it posts refreshDialog for this grade and sets
     * isFirstShow, so later visibility changes do not post it again.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        Log.d("zhao", "setUserVisibleHint: ${gradeItem.key ?: '9'}")
        if (isVisibleToUser) {
            if (!isFirstShow) {
                getDialog(gradeItem.key)
                isFirstShow = true
            }
        }
    }

    /**
     * Refetches the floating-view state on every resume for a logged-in user, unless checkLogin
     * was set by the live-goods login path.
     */
    override fun onResume() {
        super.onResume()
        if (!checkLogin && SpUtil.isLogin()) {
            getLiveFlag()
        }
    }

    /**
     * Wires the listeners that depend on the view tree: app bar offset, pull-to-refresh, scan
     * button, and the two-way link between the tab group and the pager.
     */
    override fun handleEvent() {
        super.handleEvent()
        this.requireView().findViewById<AppBarLayout>(R.id.abl)
            .addOnOffsetChangedListener(
                AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                    this.requireView().findViewById<MySwipeRefreshLayout>(R.id.srfl)
                        .setEnabled(verticalOffset >= 0)
                    // Swipe refresh is enabled only when the app bar is fully expanded (offset >=
                    // 0). With more than one tab, rl465 always stays visible. Otherwise it hides
                    // once the collapse distance passes its top. For example, with top 120 an
                    // offset of -150 hides it and -100 shows it.
                    if (gradeList.size > 1) {
                        this.requireView().findViewById<RelativeLayout>(R.id.rl465)
                            .setVisibility(View.VISIBLE)
                    } else {
                        if (abs(verticalOffset) > this.requireView()
                                .findViewById<RelativeLayout>(R.id.rl465).top
                        ) {
                            this.requireView().findViewById<RelativeLayout>(R.id.rl465)
                                .setVisibility(View.GONE)
                        } else {
                            this.requireView().findViewById<RelativeLayout>(R.id.rl465)
                                .setVisibility(View.VISIBLE)

                        }
                    }
                }
            )
        // A refresh refetches the home data, the live flag and the dialog. Both the success and
        // failure callbacks stop the spinner, and a failed request also hides the exam bar.
        this.requireView().findViewById<MySwipeRefreshLayout>(R.id.srfl).setOnRefreshListener {
            presenter.getHomeData2(gradeItem.key ?: "", {
                this.requireView().findViewById<MySwipeRefreshLayout>(R.id.srfl).isRefreshing = false
                val list = ArrayList<GradeMenu>()
                // The response is stored as JSON under "HomeData" plus the grade key, which
                // initdata2 reads back on the next load.
                Gson().toJson(it).let { value ->
                    MmkvUtils.getInstance().set_common("HomeData${gradeItem.key}", value)
                }
                setdata(it)
            }, {
                this.requireView().findViewById<MySwipeRefreshLayout>(R.id.srfl).isRefreshing = false
                this.requireView().findViewById<LinearLayout>(R.id.ll_exam).setVisibility(View.GONE)
            })
            getLiveFlag()
            getDialog(gradeItem.key)
        }
        this.requireView().findViewById<ImageView>(R.id.tv_id).setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        //扫码
        this.requireView().findViewById<ImageView>(R.id.img_scan)
            .setOnClickListener {
                // Scanning requires login. The analytics call sits in a try block, so an exception
                // from the tracking SDK does not stop the scan from starting.
                isLogin {
                    try {
                        SensorsDataAPI.sharedInstance().track("click_code_scanning_button");
                    } catch (e: Exception) {
                    }
                    saoma_new1()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        // Moves the pager to the index of the checked button within the group, which matches the
        // page index because initCate adds buttons and fragments in the same order.
        this.requireView().findViewById<RadioGroup>(R.id.rg_lesson)
            .setOnCheckedChangeListener { group: RadioGroup?, checkedId: Int ->
                this.requireView().findViewById<ViewPagerSlide>(R.id.view_pager)
                    .setCurrentItem(
                        group!!.indexOfChild(
                            group.findViewById(
                                checkedId
                            )
                        )
                    )
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
            }
        this.requireView().findViewById<ViewPagerSlide>(R.id.view_pager)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // Checks the button for the selected page only when it is not already checked.
                // This keeps the checked-change listener from firing again for a tab that already
                // matches.
                override fun onPageSelected(position: Int) {
                    (this@GradeFragment5.requireView().findViewById<RadioGroup>(R.id.rg_lesson)
                        .getChildAt(
                            position
                        ) as RadioButton).let {
                        if (!it.isChecked) {
                            it.isChecked = true
                        }
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {


                }
            })
    }

    //初始化二维码扫描控件
    internal fun saoma_new1() {
        // The callback ignores a null result Intent; every non-null result goes to handlerResult
        // with its result code.
        ScanManager1.startScan(
            requireActivity()
        ) { resultCode, data ->
            when {
                data == null -> {
                }
                else -> handlerResult(resultCode, data)
            }
        }
    }

    /**
     * Handles result codes 0, 1 and 2; any other code is ignored. On success the loop keeps only
     * the first scanned string. For example, ["A", "B"] posts "A", and an empty list posts an
     * empty string inside a SaomaBean for EventBus subscribers. A missing success extra throws at
     * the non-null assertion.
     */
    private fun handlerResult(resultCode: Int, data: Intent) {
        when (resultCode) {
            // 扫码成功
            0 -> {
                val s = data.getStringArrayListExtra("INTENT_KEY_RESULT_SUCCESS")
                var s1 = ""
                var sbb = StringBuilder()
                for (i in s!!.indices) {
                    sbb.append(s[i])
                    if (i == 0) {
                        s1 = sbb.toString()
                    }
                }
                EventBus.getDefault().post(SaomaBean("返回扫码结果", s1))
            }
            // 扫码出错
            1 -> {
                // Shows the error text from the result Intent; the non-null assertion throws if
                // that extra is absent.
                ToastUtils.showLong(data.getStringExtra("INTENT_KEY_RESULT_ERROR")!!)

            }
            // 取消扫码
            2 -> {
                ToastUtils.showLong("取消扫码")
            }
        }
    }

    /**
     * Stores the response in liveFlag, then picks the animation URL by ball type. Type "1" uses
     * imgUrl, and type "2" uses the advertisement image or an empty string. Any other type hides
     * the floating view and rewinds the animation to frame 0.
     */
    private fun getLiveFlag() {
        presenter.getLiveFlag(gradeItem.key ?: "") {
            liveFlag = it
            if (it.ballType == "1"
                || it.ballType == "2"
            ) {
                var url = ""
                when (it.ballType) {
                    "1" -> {
                        url = it.imgUrl
                    }
                    "2" -> {
                        url = it.xfqAdvertising?.img ?: ""
                    }
                }
                // A URL containing ".jpg" returns early, leaving the floating view's visibility
                // and animation exactly as they were.
                if (url?.contains(".jpg") == true) {
                    return@getLiveFlag
                }
                this.requireView().findViewById<DragFloatView>(R.id.drag_float).setVisibility(View.VISIBLE);
                lav_play.setAnimationFromUrl(url)
                lav_play.playAnimation()
            } else {
                this.requireView().findViewById<DragFloatView>(R.id.drag_float).setVisibility(View.GONE);
                lav_play.cancelAnimation()
                lav_play.setProgress(0f)
            }
        }
    }

    /**
     * The base class's data step is the first load of the page.
     */
    override fun initData() {
        super.initData()
        initdata2()
    }

    /**
     * Renders the cached response first so the page fills before the network answers, then
     * requests fresh data. The timings are logged with SystemClock.currentThreadTimeMillis, which
     * counts only time this thread spent running.
     */
    fun initdata2() {
        MyLogUtil.e("cccccccccc","ssss")
        val startTime =
            SystemClock.currentThreadTimeMillis()
        MyLogUtil.e(
            "sssssssssssssssssssssssssss1",
            startTime.toString()
        )
        // Reads the MMKV entry written by the success callbacks below and by refresh, keyed by
        // "HomeData" plus the grade key.
        MmkvUtils.getInstance().get_common("HomeData${gradeItem.key}", "").let {
            Gson().fromJson<HomeData2>(
                it,
                object : TypeToken<HomeData2>() {}.type
            )
        }.let {
            // The cached copy is rendered only when it parses and its syzwList has at least one
            // entry. A cached response with no middle banners is skipped, and the page waits for
            // the network.
            if (it != null) {
                if (it!!.syzwList != null && it!!.syzwList.size > 0) {
                    setdata(it)
                }
            }
        }
        // A successful response overwrites the cache and renders. The failure callback is empty,
        // so the page keeps the cached render or the loading state.
        presenter.getHomeData2(gradeItem.key ?: "", {
            val list = ArrayList<GradeMenu>()
            Gson().toJson(it).let { value ->
                MmkvUtils.getInstance().set_common("HomeData${gradeItem.key}", value)
            }
            setdata(it)
        }, {

        })
        val endTime =
            SystemClock.currentThreadTimeMillis()
        MyLogUtil.e(
            "sssssssssssssssssssssssssss4总耗时",
            (endTime - startTime).toString()
        )
        // The live flag is fetched on every load, while the dialog request is gated by
        // isFirstShow.
        getLiveFlag()
        if (!isFirstShow) {
            getDialog(gradeItem.key)
            isFirstShow = true
        }
    }

    /**
     * Can run twice per load, once for the cached response and once for the network one, so every
     * step rebuilds its views instead of adding to them. It marks the empty view as loaded, fills
     * the banners and the menu grid, requests the tab list, and sets up the exam marquee.
     */
    fun setdata(it: HomeData2) {
        val emptyViewStart =
            SystemClock.currentThreadTimeMillis()
        this.requireView().findViewById<EmptyViewNewNew>(R.id.emptyview1)
            .success()
        val emptyViewEnd =
            SystemClock.currentThreadTimeMillis()
        MyLogUtil.e(
            "sssssssssssssssssssssssssss2网络请求",
            (emptyViewEnd - emptyViewStart).toString()
        )

        val bannerStart =
            SystemClock.currentThreadTimeMillis()
        initBanner(it.sybnList, it.syzwList)
        val bannerEnd =
            SystemClock.currentThreadTimeMillis()
        MyLogUtil.e(
            "sssssssssssssssssssssssssss3布局加载1",
            (bannerEnd - bannerStart).toString()
        )

        val menuStart =
            SystemClock.currentThreadTimeMillis()
        // Builds a new paging helper on each call and attaches it to rlv_menu. The layout manager
        // is set after the helper is attached, then updateLayoutManger and scrollToPosition(0) are
        // called, so the grid always starts on its first page. HorizontalPageLayoutManager(1, 5)
        // matches the five-entries-per-page dot count below.
        val pagingScrollHelper2 = PagingScrollHelper2()
        val horizontalPageLayoutManager = HorizontalPageLayoutManager(1, 5)
        pagingScrollHelper2.setUpRecycleView(this.requireView().findViewById<RecyclerView>(R.id.rlv_menu))
        pagingScrollHelper2!!.setOnPageChangeListener(object : PagingScrollHelper2.onPageChangeListener {
            // Selects the dot whose index equals the new page and greys every other dot. For
            // example, index 1 with two dots greys dot 0 and darkens dot 1.
            override fun onPageChange(index: Int) {
                for (i in dotViews.indices) {
                    if (index == i) {
                        dotViews[i]!!.isSelected = true
                        dotViews[i]!!.setImageResource(R.drawable.circle_tianchogn_333333)
                    } else {
                        dotViews[i]!!.isSelected = false
                        dotViews[i]!!.setImageResource(R.drawable.circle_tianchogn_e6e6e6)
                    }
                }
            }
        })
        this.requireView().findViewById<RecyclerView>(R.id.rlv_menu)
            .setLayoutManager(horizontalPageLayoutManager)
        pagingScrollHelper2.updateLayoutManger()
        pagingScrollHelper2.scrollToPosition(0)
        this.requireView().findViewById<RecyclerView>(R.id.rlv_menu)
            .setHorizontalScrollBarEnabled(true)
        // Each item of getMenuList() is appended once, so the adapter receives the entries the
        // server sent.
        val list = ArrayList<GradeMenu>()
        for (i in it.menuList.indices) {
            list.add(it.menuList.get(i))
        }
        // The dot count is the number of pages of 5 entries, rounded up. For example, 4 items
        // give 1 dot, 5 items give 1 dot, and 8 items give 2 dots.
        setIndicatorLayout((list.size + 4) / 5)

        // The adapter is cleared before setData, so the cached render's entries are replaced
        // rather than followed by the network render's entries.
        this.requireView().findViewById<RecyclerView>(R.id.rlv_menu).adapter = menuAdapter
        menuAdapter.cleardata()
        menuAdapter.setData(list)
        // Fetches the tab list for this grade; the failure callback is empty, which leaves the
        // previous tabs and pages in place. On success, initCate rebuilds the buttons and
        // fragments before the pager gets its new adapter.
        presenter.getHomeCateList10("4", gradeItem.key ?: "", "1", {
            gradeList = ArrayList<GradeMenu>();
            this.gradeList = it.tabList;
            initCate(this.requireView().findViewById(R.id.rg_lesson), gradeList);
            // The first tab, if tabList has any entry, is checked by default.
            var rb =
                this.requireView().findViewById<RadioGroup>(R.id.rg_lesson)
                    .getChildAt(0) as? RadioButton;
            rb?.isChecked = true;
            // Each tab response creates a new adapter over mFragmentList. The offscreen limit
            // equals the fragment count, so with 3 tabs all 3 pages are kept alive.
            val adapterlan = SlbBaseFragmentViewPagerAdapterlan2(
                childFragmentManager,
                this.requireContext(),
                ArrayList(),
                mFragmentList, 1
            );
            adapterlan.clear(this.requireView().findViewById<ViewPagerSlide>(R.id.view_pager));
            this.requireView().findViewById<ViewPagerSlide>(R.id.view_pager)
                .setOffscreenPageLimit(mFragmentList.size);
            this.requireView().findViewById<ViewPagerSlide>(R.id.view_pager)
                .setScroll(true);

            this.requireView().findViewById<ViewPagerSlide>(R.id.view_pager)
                .setAdapter(adapterlan);
        }, {

        })
        // One exam entry uses startWithListOne, and two or more use startWithList. Each line is
        // built with Html.fromHtml, with the days value in a colored font tag. A null or empty
        // exam list hides the bar.
        if (it.examList != null && it.examList.size > 0) {
            if (it.examList.size == 1) {
                val stringslist = ArrayList<Spanned>()
                for (i in it.examList) {
                    stringslist.add(
                        android.text.Html.fromHtml("距${i.name}还有<font color=\"#008AFF\">${i.days}</font>天") as android.text.Spanned,
                    )
                }
                this.requireView().findViewById<MarqueeView<Spanned>>(R.id.mq_text)
                    .startWithListOne(stringslist)
                this.requireView().findViewById<LinearLayout>(R.id.ll_exam).setVisibility(View.VISIBLE);
            } else {
                val stringslist = ArrayList<Spanned>()
                for (i in it.examList) {
                    stringslist.add(
                        android.text.Html.fromHtml("距${i.name}还有<font color=\"#008AFF\">${i.days}</font>天") as android.text.Spanned,
                    )
                }
                this.requireView().findViewById<MarqueeView<Spanned>>(R.id.mq_text)
                    .startWithList(stringslist)
                this.requireView().findViewById<LinearLayout>(R.id.ll_exam).setVisibility(View.VISIBLE);
            }
        } else {
            this.requireView().findViewById<LinearLayout>(R.id.ll_exam).setVisibility(View.GONE);
        }
        val menuEnd =
            SystemClock.currentThreadTimeMillis()
        MyLogUtil.e(
            "sssssssssssssssssssssssssss3布局加载2",
            (menuEnd - menuStart).toString()
        )
    }



    /**
     * Rebuilds the RadioButtons and mFragmentList in lockstep, one of each per tab, so child index
     * i of the group always pairs with page i. Every button except the last gets the bg_tiku27
     * drawable on its right with 13dp drawable padding. With 3 tabs, buttons 0 and 1 get that
     * drawable and button 2 gets only the right padding.
     */
    private fun initCate(rg_lesson: RadioGroup, gradeList: List<GradeMenu>) {
        rg_lesson.removeAllViews();
        mFragmentList.clear()
        gradeList.forEachIndexed { index, keyBean ->
            var rb = RadioButton(requireActivity());
            var layoutParams = RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.WRAP_CONTENT,
                RadioGroup.LayoutParams.MATCH_PARENT
            )
            rb.setButtonDrawable(null);
            rb.setBackground(null);
            if (index < gradeList.size - 1) {
                rb.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.bg_tiku27,
                    0
                );
                rb.setCompoundDrawablePadding(requireActivity().dip(13));
                rb.setPadding(0, 0, requireActivity().dip(13), 0);
            } else {
                rb.setPadding(0, 0, requireActivity().dip(13), 0);
            }
            rb.setText(keyBean.name);
            rb.setTextColor(
                ContextCompat.getColorStateList(
                    requireActivity(),
                    R.color.color_book_rb30
                )
            );
            rb.setTextSize(16f);
            rb.setTypeface(Typeface.DEFAULT_BOLD);
            rb.setLayoutParams(layoutParams);
            rb.gravity = Gravity.CENTER;
            rg_lesson.addView(rb);

            // Each tab page receives the grade key as "key1" and the tab's own key as "key2".
            var bundle = Bundle();
            bundle.putString("key1", gradeItem.key);
            bundle.putString("key2", keyBean.key);
            var fragment = GradeFragment51.newInstance(bundle)
            mFragmentList.add(fragment)
        }

    }

    /**
     * Removes the old dots and creates page new ImageViews, stored into the dotViews field. Dot 0
     * starts selected with the dark drawable, and the rest use the grey one. When page is 0 the
     * loop does not run and dotViews becomes an empty array. The 10 margins are raw pixels, not
     * dp.
     */
    private fun setIndicatorLayout(page: Int) {
        this.requireView().findViewById<LinearLayout>(R.id.indicator_layout).removeAllViews()
        // 用于设置小圆点的边距
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        params.setMargins(10, 0, 10, 0)
        val dotViews: Array<ImageView?> = arrayOfNulls(page)
        this.dotViews = dotViews
        for (i in 0 until page) {
            val imageView = ImageView(requireActivity())
            imageView.layoutParams = params
            imageView.setImageResource(R.drawable.circle_tianchogn_e6e6e6)
            if (i == 0) {
                imageView.isSelected = true
            } else {
                imageView.isSelected = false
            }
            dotViews[i] = imageView
            dotViews[0]!!.setImageResource(R.drawable.circle_tianchogn_333333)
            this.requireView().findViewById<LinearLayout>(R.id.indicator_layout).addView(imageView)
        }
    }

    //顶部轮播图广告位点击
    private fun initBanner(dataList: List<Advert>, syzwList: List<Advert>) {
        var tv_rmtj13 = this.requireView().findViewById<TextView>(R.id.tv_rmtj13)
        this.requireView().findViewById<FlyBanner>(R.id.banner_home)
            .setOnItemClickListener2 {
                if (dataList.isEmpty()) {
                    return@setOnItemClickListener2
                }
                if (tv_rmtj13 != null) {
                    tv_rmtj13!!.setText("${it + 1}/${dataList.size}")
                }
            }
        // The ll5690 counter area is shown only when the top banner has more than one image.
        if (dataList.size > 1) {
            this.requireView().findViewById<LinearLayout>(R.id.ll5690).setVisibility(View.VISIBLE)
        } else {
            this.requireView().findViewById<LinearLayout>(R.id.ll5690).setVisibility(View.GONE)
        }
        this.requireView().findViewById<FlyBanner>(R.id.banner_home).setImagesUrl(dataList)
        this.requireView().findViewById<FlyBanner>(R.id.banner_home)
            .setOnItemClickListener {
                // Looks up the tapped advert by index and opens its detail. The login gate is
                // applied only when isLoginRequired returns true for that advert.
                val it = dataList[it]
                Banner2Detail().let { banner2Detail ->
                    val j1: () -> Unit = {
                        banner2Detail.toBannerDetail(
                            gradeItem,
                            it, "首页上方banner", "1号"
                        )
                    }
                    if (banner2Detail.isLoginRequired(it))
                        this.isLogin {
                            j1()
                        }
                    else
                        j1()
                }
            }
        //上下banner
        if (syzwList.isEmpty()) {
            this.requireView().findViewById<FlyBanner>(R.id.banner_recommed)
                .setVisibility(
                    View.GONE
                );

        } else {
            this.requireView().findViewById<FlyBanner>(R.id.banner_recommed)
                .setVisibility(
                    View.VISIBLE
                );
            this.requireView().findViewById<FlyBanner>(R.id.banner_recommed)
                .setImagesUrl(syzwList);
            this.requireView().findViewById<FlyBanner>(R.id.banner_recommed)
                .stopAutoPlay();
            this.requireView().findViewById<FlyBanner>(R.id.banner_recommed)
                .setPointsIsVisible(false);
            this.requireView().findViewById<FlyBanner>(R.id.banner_recommed)
                .setOnItemClickListener {
                    val it = syzwList[it]
                    Banner2Detail().let { banner2Detail ->
                        val j1: () -> Unit = {
                            banner2Detail.toBannerDetail(
                                gradeItem,
                                it, "首页中间banner", "1号"
                            )
                        }
                        if (banner2Detail.isLoginRequired(it))
                            this.isLogin {
                                j1()
                            }
                        else
                            j1()
                    }

                }
        }
    }

    /**
     * Chooses a destination from item.menuType. Each target activity is started through an Intent
     * whose action string is the app package name plus ".hs.act." and the activity name. A
     * menuType not listed here does nothing.
     */
    internal fun goMenuType(item: GradeMenu) {
        when (item.menuType) {
            "99338629033601428" -> {
                startActivity(
                    Intent(
                        AppUtils.getAppPackageName() + ".hs.act.EBookListActivity"
                    )
                )
            }
            "10016003874571888000" -> {
                startActivity(
                    Intent(
                        AppUtils.getAppPackageName() + ".hs.act.SpokenListActivity"
                    ).apply {
                        putExtra(
                            "title", "四六级口语模考"
                        )
                    }
                )
            }
            "10016003847171888006" -> {
                startActivity(
                    Intent(
                        AppUtils.getAppPackageName() + ".hs.act.TikuIndex"

                    )
                )
            }
            "10016003909571888001" -> {
                var presenterx: HomePresenter = getPresenter()
                // Exactly one result navigates straight to it: dataType "0" opens the lesson
                // detail and dataType "1" opens the lesson list. Zero results, or two or more, go
                // to LessonListActivityold1, which receives the whole list as a Serializable.
                presenterx.getHomeNets(item.key) {
                    run {
                        when {
                            1 == it.size -> {//一个数据直接跳转
                                if ("0" == it[0].dataType) {
                                    SaUtil.setClickList(
                                        "首页-${gradeItem.name}-" + item.name,
                                        "网课",
                                        it[0].key,
                                        1
                                    )
                                    startActivity(
                                        Intent(
                                            AppUtils.getAppPackageName() + ".hs.act.LessonDetailActivity"
                                        ).apply {
                                            putExtra("key", it[0].key)
                                        }
                                    )
                                } else if ("1" == it[0].dataType) {//网课专题
                                    startActivity(
                                        Intent(
                                            AppUtils.getAppPackageName() + ".hs.act.LessonListActivity"
                                        ).apply {
                                            putExtra("key", it[0].key)
                                            putExtra(
                                                "title", it[0].title
                                            )
                                            putExtra(
                                                "page_name", "首页-" + gradeItem.name + '-' + item.name
                                            )
                                        }
                                    )
                                    SaUtil.setClickList(
                                        "首页-${gradeItem.name}-" + item.name,
                                        "网课",
                                        it[0].key,
                                        1
                                    )
                                } else if ("1" == it[0].dataType) {//网课专题
                                    startActivity(
                                        Intent(
                                            AppUtils.getAppPackageName() + ".hs.act.LessonListActivity"
                                        ).apply {
                                            putExtra("key", it[0].key)
                                            putExtra(
                                                "title", it[0].title
                                            )
                                            putExtra(
                                                "page_name", "首页-" + gradeItem.name + '-' + item.name
                                            )
                                        }
                                    )
                                }
                            }
                            else -> {
                                startActivity(
                                    Intent(
                                        AppUtils.getAppPackageName() + ".hs.act.LessonListActivityold1"
                                    ).apply {
                                        putExtra("dataList", it as Serializable)
                                        putExtra("title", item.name)
                                        putExtra(
                                            "page_name", "首页-" + gradeItem.name + '-' + item.name
                                        )
                                    }
                                )

                            }
                        }
                    }
                }
            }
            "10016003909571888002" -> {
                startActivity(
                    Intent(
                        AppUtils.getAppPackageName() + ".hs.act.PostActivity"
                    ).apply {
                        putExtra("url", item.content)
                    }
                )
            }
            "10016003909571888003" -> {
                // Only the first applet's id is opened; an empty result does nothing.
                presenter.getHomeApplets(item.key) {
                    if (it.isNotEmpty()) {
                        WxMini.goWxMini(requireContext(), it[0].id)
                    }
                }
            }
            "10016003909571888004" -> {
                startActivity(
                    Intent(
                        AppUtils.getAppPackageName() + ".hs.act.BeiKaoActivity"
                    ).apply {
                        putExtra("grade_key", gradeItem.key)
                        putExtra("title", "备考干货")
                    }
                )
            }
            "10016003909571888005" -> {
                startActivity(
                    Intent(
                        AppUtils.getAppPackageName() + ".hs.act.RealCETActivity"
                    ).apply {
                        putExtra("gradkey", gradeItem.key)
                    }
                )
            }
            "10016003909571888006" -> {
                startActivity(
                    Intent(
                        AppUtils.getAppPackageName() + ".hs.act.MainCouponActivity"
                    ).apply {
                        putExtra("key", item.key)
                    }
                )
            }
            "10016003909571888000" -> {
                startActivity(
                    Intent(
                        AppUtils.getAppPackageName() + ".hs.act.BookListActivity"
                    ).apply {
                        putExtra("gradeKey", gradeItem.key)
                    }
                )
            }
            "10016003909571888011" -> {
                startActivity(
                    Intent(
                        AppUtils.getAppPackageName() + ".hs.act.LessonRecListActivity"
                    ).apply {
                        putExtra("key", item.key)
                        putExtra("grade_key", gradeItem.key)
                        putExtra("title", item.name)
                    }
                )
            }
            "10016003909571888012" -> {
                isLogin {
                    startActivity(
                        Intent(
                            AppUtils.getAppPackageName() + ".hs.act.PostActivity"
                        ).apply {
                            putExtra(
                                "url",
                                "${WEB_BASE_URL}integrateShop/integrate"
                            )
                        }
                    )

                }

            }
            "18666079857982055403" -> {
                isLogin {
                    startActivity(
                        Intent(
                            AppUtils.getAppPackageName() + ".hs.act.ListenMainActivity"
                        ).apply {
                            putExtra("grade_key", gradeItem.key)
                        }
                    )
                }
            }
            "18666079857982055404" -> {
                // Posts the plain String "book" for whichever EventBus subscriber listens for
                // String events.
                EventBus.getDefault().post("book")
            }
            "18666079857982055405" -> {
                isLogin {
                    // The result arrives asynchronously in OnFqjdc1Success, OnFqjdc1Fail or
                    // OnFqjdc1Nodata.
                    fqjdc1Presenter.get3();
                }
            }
        }
    }

    /**
     * Reports the "click_function_entry" event with the menu key and a 1-based slot label, so pos
     * 0 becomes "1号位". Any exception from building or sending the event is swallowed.
     */
    internal fun saClick(key: String, pos: Int) {
        when (gradeItem.key) {
            "0" -> {

            }
            "1" -> {

            }
            "2" -> {

            }
            "3" -> {

            }
        }
        try {
            val properties = JSONObject()
            properties.put("fe_key", key)
            properties.put("location_of_function_entry", "${pos + 1}号位")
            SensorsDataAPI.sharedInstance().track("click_function_entry", properties);
        } catch (e: Exception) {
        }
    }

    /**
     * Maps grade keys "0" through "3" to a section label; any other key reports an empty section.
     * Called from the course adapter's click handler before navigation.
     */
    internal fun saRecommendClick(item: Lesson) {
        var s = ""
        when (gradeItem.key) {
            "0" -> {
                s = "精选"
            }
            "1" -> {
                s = "四六级"
            }
            "2" -> {
                s = "考研"
            }
            "3" -> {
                s = "专四专八"
            }
        }
        try {
            val properties = JSONObject()
            properties.put("section", s)
            properties.put("commodity_type", "网课")
            properties.put("commodity_id", item.key)
            properties.put("commodity_name", item.title)
            properties.put("internal_name_online_course", item.privateName)
            SensorsDataAPI.sharedInstance().track("click_home_page_recommendation", properties);
        } catch (e: Exception) {
        }
    }

    /**
     * Posts a "refreshDialog" EventMsg2 carrying the grade key for any subscriber to handle.
     */
    fun getDialog(key: String) {
        EventBus.getDefault().post(EventMsg2("refreshDialog", key))
    }

    /**
     * 首页课程列表适配器
     */
    val adapter by lazy {
        // Each tap is reported twice, through SaUtil.setClickList with a 1-based position and
        // through saRecommendClick. The dataType decides the destination: "0" opens lesson detail
        // (adding try_type "1" only when try_type is 1), "1" opens LessonAct1 with fixed display
        // flags, and "2" opens a book page by relative URL. Any other dataType is reported but not
        // opened.
        GradeAdapter2 { it: Lesson, itemgrideKey: Int, try_type: Int ->

            SaUtil.setClickList(
                "首页-${gradeItem.name}-在线课程",
                if (it.dataType == "0") "网课" else if (it.dataType == "1") "网课专题" else "图书",
                it.key,
                itemgrideKey + 1
            )

            saRecommendClick(it)
            when (it.dataType) {
                "0" -> {
                    startActivity(
                        Intent(
                            AppUtils.getAppPackageName() + ".hs.act.LessonDetailActivity"
                        ).apply {
                            putExtra("key", it.key)
                            if (try_type == 1) {
                                putExtra("try_type", "1")
                            }
                        }
                    )
                }
                "1" -> {
                    startActivity(
                        Intent(
                            AppUtils.getAppPackageName() + ".hs.act.LessonAct1"
                        ).apply {
                            putExtra("key", it.key)
                            putExtra("name", it.title)
                            putExtra("rvitem", 1)
                            putExtra("from", 1)
                            putExtra("title_vis", 0)
                            putExtra("bg_vis", 0)
                        }
                    )
                }
                "2" -> {
                    startActivity(
                        Intent(
                            AppUtils.getAppPackageName() + ".hs.act.PostActivity"
                        ).apply {
                            putExtra("url", "bookdetail?id=${it.key}")
                        }
                    )
                }
            }

        }
    }

    /**
     * Starts the marquee when the fragment starts, and onStop stops it. Both look it up through
     * requireView, so they rely on the view already existing.
     */
    override fun onStart() {
        super.onStart()
        this.requireView().findViewById<MarqueeView<Spanned>>(R.id.mq_text).startFlipping()
    }

    override fun onPause() {
        super.onPause()
        // When time recording is active, reports the page duration with the grade name through
        // SaUtil.useDuration and stores the value it returns back through setRecordTime.
        if (isRecordTime()) {
            var jsonObject = JSONObject();
            jsonObject.put("statistic_type", "页面");
            jsonObject.put(
                "page_name", "首页-${gradeItem?.name}"
            );
            val ss = SaUtil.useDuration(
                jsonObject, getRecordTime()
            );
            setRecordTime(ss)
            if (isRecordTime()) {
                var jsonObject = JSONObject();
                jsonObject.put("statistic_type", "页面");
                jsonObject.put(
                    "page_name", "首页-${gradeItem?.name}"
                );
                val ss = SaUtil.useDuration(
                    jsonObject, getRecordTime()
                );
                setRecordTime(ss)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        this.requireView().findViewById<MarqueeView<Spanned>>(R.id.mq_text).stopFlipping()
    }

    override fun OnFqjdc1Success(bean: Any) {
        // The cast throws if the presenter passes anything other than FqjdcMyBean1. Status "0"
        // opens the word-book selection screen, and status "1" saves the word classify key and
        // opens the word settings screen. Any other status does nothing.
        val bean1 = bean as FqjdcMyBean1
        if (bean1?.status == "0") {
            val intent1 = Intent(
                AppUtils.getAppPackageName() + ".hs.act.QjdcAct1"
            )
            intent1.putExtra("name", "词书选择")
            startActivity(intent1)


        }
        if (bean1?.status == "1") {
            val intent1 = Intent(
                AppUtils.getAppPackageName() + ".hs.act.QjdcAct0"
            )
            intent1.putExtra("name", "背词设置")
            // The classify key is written under both "背词设置" and "wordClassifyKey" before QjdcAct0
            // starts, so it is already stored when that screen opens.
            MmkvUtils.getInstance().set_common(
                "背词设置", bean1.getWordClassifyKey()
            )
            MmkvUtils.getInstance().set_common(
                "背词设置", bean1.getWordClassifyKey()
            )
            MmkvUtils.getInstance().set_common(
                "wordClassifyKey", bean1.getWordClassifyKey()
            )
            startActivity(intent1)

        }
    }

    /**
     * Failure and no-data results from fqjdc1Presenter are ignored, so a failed menu tap leaves
     * the page as it was.
     */
    override fun OnFqjdc1Fail(msg: String?) {

    }

    override fun OnFqjdc1Nodata(bean: String?) {

    }

    /**
     * Returns an empty identifier for the base fragment.
     */
    override fun getIdentifier(): String {
        return ""
    }
}
