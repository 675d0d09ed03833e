/*
 * Builds a home screen for the exam stage cached in MMKV under 选择学段bean. It fetches that stage's
 * home data through HomePresenter, caches the JSON under HomeData4, and spreads it over banners, a
 * three-slot menu, paged icon menus, two mirrored category strips and a paged course list. Two
 * strip and menu copies exist, one inline and one floating, and the app-bar state decides which is
 * live. gradeList, index11 and page are shared by the category listeners, getData and loadMore,
 * and liveFlag drives the floating ball. Every view is lateinit, so configView must bind them
 * before handleEvent, initData or any EventBus event uses them.
 */
package com.talviria.appxhshouye

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.example.appxhindex1.R
import com.example.libxhnet.EventMsg
import com.example.libxhnet.EventMsg2
import com.example.libxhnet.SpUtil
import com.example.libxhnet.WEB_BASE_URL
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.example.libxhnet.newapi.ibean.FqjdcMyBean1
import com.example.libxhnet.newapi.ipresenter.Fqjdc1Presenter
import com.example.libxhnet.newapi.ipresenter.Fuserinfo2Presenter
import com.example.libxhnet.newapi.iview.Fqjdc1View
import com.example.libxhnet.newapi.iview.Fuserinfo2View
import com.example.libxhnet.oldapi.bean.Advert
import com.example.libxhnet.oldapi.bean.Grade
import com.example.libxhnet.oldapi.bean.GradeBean
import com.example.libxhnet.oldapi.bean.GradeMenu
import com.example.libxhnet.oldapi.bean.HomeData2
import com.example.libxhnet.oldapi.bean.Lesson2
import com.example.libxhnet.oldapi.bean.LiveAdverInfo
import com.example.libxhnet.oldapi.bean.LiveFlag
import com.example.libxhnet.oldapi.bean.UserInfo
import com.example.libxhsaoma.new1.SaomaBean
import com.example.libxhsaoma.new1.ScanManager1
import com.example.libxhutils.utils.DeviceUtil
import com.example.libxhutils.widgets.MySwipeRefreshLayout
import com.example.libxhutils.widgets.onLoadMoreListener
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.XXPermissions
import com.pelvivel.appcommon.ViewShowCountUtils
import com.pelvivel.appcommon.WxMini
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.Banner2Detail
import com.pelvivel.appcommon.jiekou.HomePresenter
import com.pelvivel.appcommon.shence.SaUtil
import com.pelvivel.appcommon.shence.SensorExposure
import com.pelvivel.appcommon.widgets.DragFloatView2
import com.pelvivel.appcommon.widgets.DragFloatView3
import com.pelvivel.appcommon.widgets.FlyBanner
import com.pelvivel.appcommon.widgets.HorizontalPageLayoutManager
import com.pelvivel.appcommon.widgets.LxRel2
import com.pelvivel.appcommon.widgets.PagingScrollHelper2
import com.pelvivel.appcommon.widgets.VideoBanner
import com.pelvivel.libbase.emptyview.EmptyViewNewNew
import com.pelvivel.libglide47.base.GlideImageView
import com.pelvivel.libutils.app.BaseApp
import com.pelvivel.libutils.app.MyLogUtil
import com.pelvivel.libutils.data.MmkvUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.talviria.appxhshouye.adapter.GradeAdapter4
import com.talviria.appxhshouye.adapter.GradeMenuAdapter
import java.io.Serializable
import java.net.URLEncoder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.dip
import org.json.JSONObject

/**
 * Implementing Fqjdc1View lets fqjdc1Presenter deliver its results back here to OnFqjdc1Success,
 * while HomePresenter (from getPresenter) serves every other request.
 */
class GradeFragment4 : LifeV4Fragment<HomePresenter>(), Fqjdc1View {
    private lateinit var cdl1: CoordinatorLayout
    private lateinit var tv11: TextView
    private lateinit var tv_id: ImageView
    private lateinit var iv_top2: ImageView
    private lateinit var nsclv1: NestedScrollView
    private lateinit var ll56902: LinearLayout
    /**
     * Stays false until the first initdata2 call. Later calls first render the cached HomeData4
     * JSON, so the screen fills before the network answers.
     */
    private var isfirst1 = false
    private lateinit var abl: AppBarLayout
    private lateinit var top1: View
    private lateinit var iv_ba3: ImageView
    private lateinit var iv_ba32: ImageView
    private lateinit var drag_float: DragFloatView3
    private lateinit var drag_float2: DragFloatView2
    private lateinit var iv_ba2: ImageView
    private lateinit var iv_ba22: ImageView
    private lateinit var tv1: TextView

    /**
     * A single list adapter for rlv_class with a no-op item callback. getData replaces its rows,
     * and loadMore appends to them.
     */
    val adapter by lazy { GradeAdapter4 { _, _, _ -> } }

    /**
     * The same adapter instance is attached to both rlv_menu and rlv_menu2. setdata passes
     * menuList2 to both initAd2 and initAd22, so both pagers show the same entries.
     */
    val menuAdapter by lazy { GradeMenuAdapter { _, _ -> } }

    /**
     * Read lazily from the Bundle written by newInstance. The non-null cast throws if the argument
     * is absent or is not a GradeBean.
     */
    val gradeItem1 by lazy { arguments?.getSerializable(DATA) as GradeBean }

    private lateinit var ll137: LinearLayout
    private lateinit var ll4621: LinearLayout
    private lateinit var ll81322: LinearLayout
    private lateinit var ll5690: LinearLayout
    private lateinit var ll8132: LinearLayout
    private lateinit var emptyview1: EmptyViewNewNew
    private lateinit var rl_img_scan: RelativeLayout
    private lateinit var iv_ba1: ImageView
    private lateinit var iv_ba12: ImageView
    private lateinit var lav_play: LottieAnimationView
    /**
     * While false, onResume refetches the live flag whenever the user is logged in. float_j resets
     * it to false before a ballType "1" login check.
     */
    var checkLogin = false

    /**
     * Reused by every app-bar state change. Its margins are overwritten and then reassigned to
     * rl4651, so each state sets all three margins it needs.
     */
    private val params1 = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
    /**
     * The page number sent to getHomeCateList13. getData resets it to 1, and loadMore increments
     * it before each request.
     */
    private var page = 1
    /**
     * Page size for the course list. A reply shorter than this turns the adapter footer on, for
     * example 12 rows when 20 were asked for.
     */
    private val step = 20
    private lateinit var csl1: ConstraintLayout
    private lateinit var csl12: ConstraintLayout
    /**
     * The indicator dots for rlv_menu, created by setIndicatorLayout with one dot per page and
     * read by that pager's page-change listener. dotViews2 plays the same role for rlv_menu2.
     */
    lateinit var dotViews: Array<ImageView?>
    lateinit var dotViews2: Array<ImageView?>
    /**
     * Used after each full refresh to record which course rows are visible.
     */
    private var viewShowCountUtils = ViewShowCountUtils()

    override fun getLayoutResId(): Int {
        return com.example.appxhindex1.R.layout.fragment_home3
    }

    companion object {
        const val DATA = "data"
        /**
         * Stores the GradeBean under DATA so that gradeItem1 can read it back after the fragment
         * is recreated.
         */
        fun newInstance(item: GradeBean) = GradeFragment4().apply {
            arguments = Bundle().apply {
                putSerializable(DATA, item)
            }
        }
    }

    private lateinit var banner_home: FlyBanner
    private lateinit var banner_home2: FlyBanner
    private lateinit var rlnew131: RelativeLayout
    private lateinit var rlnew1312: RelativeLayout
    private lateinit var rl11: LxRel2
    private lateinit var rl112: LxRel2
    private lateinit var rl12: LxRel2
    private lateinit var rl122: LxRel2
    private lateinit var rl13: LxRel2
    private lateinit var rl132: LxRel2
    private lateinit var rl4651: RelativeLayout
    private lateinit var rl465: RelativeLayout
    /**
     * Assigned only in the getLiveFlag2 callback. float_j and the drag_float2 click read it, so
     * they need at least one successful live-flag reply first.
     */
    private lateinit var liveFlag: LiveFlag
    private lateinit var banner_recommed: FlyBanner
    private var videoBanner: VideoBanner? = null
    private lateinit var banner_recommed2: FlyBanner
    /**
     * Ensures initdata2 sends the refreshDialog event through getDialog only once per fragment
     * instance.
     */
    private var isFirstShow = false
    /**
     * Child index of the radio button most recently checked in either strip. It is written by both
     * listeners, but nothing else in this code reads it.
     */
    private var index = 0
    /**
     * Position of the selected category in gradeList. getData and loadMore send that category's
     * id, and setshence treats it as the previous selection before the listener overwrites it.
     */
    private var index11 = 0
    private lateinit var rg_lesson: RadioGroup
    private lateinit var indicator_layout: LinearLayout
    private lateinit var rg_lesson2: RadioGroup
    private lateinit var indicator_layout2: LinearLayout
    private lateinit var rlv_menu: RecyclerView
    private lateinit var rlv_menu2: RecyclerView
    private lateinit var srfl: MySwipeRefreshLayout
    private lateinit var hs_rg2: HorizontalScrollView
    private lateinit var hs_rg: HorizontalScrollView
    private lateinit var rlv_class: RecyclerView
    private lateinit var ll_exam: LinearLayout
    private lateinit var cl_video_banner: View
    private var presenter2: Fuserinfo2Presenter? = null

    override fun getPresenter() = HomePresenter(this)

    /**
     * Replaced wholesale by setdata with the home data's category list. Its size gates the
     * EXPANDED layout and the category tracking in setshence.
     */
    private var gradeList: MutableList<GradeMenu> = ArrayList()

    /**
     * Runs on the posting thread. An "onRefresh" message for position 0 reloads the cached stage,
     * but only while the menu adapter is still empty, so a populated screen is not reloaded again.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg) {
        if (msg.action == "onRefresh") {

            if (msg.position == 0) {
                if (menuAdapter.data.isEmpty()) {
                    // A missing cache entry falls back to a default-constructed bean, so initdata2
                    // never receives null.
                    val bjyybean =
                        MmkvUtils.getInstance().get_common_json<BjyyBeanYewu3>("选择学段bean", BjyyBeanYewu3::class.java)
                            ?: com.example.libxhnet.newapi.ibean.BjyyBeanYewu3()
                    initdata2(bjyybean)
                }

            }
        }
    }

    lateinit var fqjdc1Presenter: Fqjdc1Presenter

    /**
     * The three action checks are independent ifs, so a single message is tested against each of
     * them.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2) {

        if (TextUtils.equals(msg.action, "Pushservices") && TextUtils.equals(msg.content1, "997")) {
            // Resets the imgcount counter to -1 when a Pushservices message carries content1
            // "997".
            MmkvUtils.getInstance().set_xiancheng("imgcount", -1)
        }
        if (TextUtils.equals(msg.action, "SettingActivityMineFragment2")) {
            // Writes a fixed stage bean to the cache and then reads it back, so the title and the
            // reload both use exactly what the cache now holds.
            val event1 = BjyyBeanYewu3()
            event1.id = "532648787350438272"
            event1.name = "英语四级"
            event1.url = "532648787350438272"
            MmkvUtils.getInstance().set_common_json2("选择学段bean", event1)
            val bjyybean12 =
                MmkvUtils.getInstance().get_common_json<BjyyBeanYewu3>("选择学段bean", BjyyBeanYewu3::class.java)
                    ?: com.example.libxhnet.newapi.ibean.BjyyBeanYewu3()
            // An empty name shows the fixed prompt; otherwise 考试 is appended, so 英语四级 becomes
            // 英语四级考试.
            tv1.text = if (bjyybean12.name.isNullOrEmpty()) "备考目标备考目标" else ("${bjyybean12.name}考试")
            getdata1(bjyybean12)
        }
        if (TextUtils.equals(msg.action, "HomeF3Pop2")) {
            // Requests user info again; the reply lands in the Fuserinfo2View callback set up in
            // initData. presenter2 is created in initData, so the !! throws if this event arrives
            // earlier.
            presenter2!!.get("", 1)
        }
    }

    /**
     * A thin wrapper that passes the bean straight to initdata2.
     */
    fun getdata1(bean1: BjyyBeanYewu3) {
        initdata2(bean1)
    }

    /**
     * Releases the video player and unregisters from EventBus before super.onDestroy, so no event
     * handler reaches views after teardown. It also empties the shared menu adapter.
     */
    override fun onDestroy() {
        if (null != videoBanner) {
            videoBanner?.release();//释放视频
        }

        EventBus.getDefault().unregister(this)
        menuAdapter.cleardata()
        super.onDestroy()

    }

    /**
     * Every lateinit view is bound from requireView() before super.configView runs, so anything
     * the base class triggers can already use them.
     */
    override fun configView(view: View) {
        ll56902= requireView().findViewById(R.id.ll56902)
        ll5690= requireView().findViewById(R.id.ll5690)
        rlnew131=requireView().findViewById(R.id.rlnew131)
        rlnew1312=requireView().findViewById(R.id.rlnew1312)
        banner_recommed= requireView().findViewById(R.id.banner_recommed)
        banner_recommed2= requireView().findViewById(R.id.banner_recommed2)
        banner_home2=requireView().findViewById(R.id.banner_home2)
        banner_home=requireView().findViewById(R.id.banner_home)
        videoBanner=requireView().findViewById(R.id.video_banner)
        cl_video_banner=requireView().findViewById(R.id.cl_video_banner)
        top1 =requireView().findViewById(R.id.top1)
        tv1 = requireView().findViewById(R.id.tv1)
        iv_top2= requireView().findViewById(R.id.iv_top2)
        rlv_class = requireView().findViewById(R.id.rlv_class)
        srfl=requireView().findViewById(R.id.srfl)
        drag_float=requireView().findViewById(R.id.drag_float)
        drag_float2=requireView().findViewById(R.id.drag_float2)
        ll_exam=requireView().findViewById(R.id.ll_exam)
        emptyview1=requireView().findViewById(R.id.emptyview1)
        abl=requireView().findViewById(R.id.abl)
        rl465=requireView().findViewById(R.id.rl465)
        rl4651=requireView().findViewById(R.id.rl4651)
        hs_rg=requireView().findViewById(R.id.hs_rg)
        hs_rg2=requireView().findViewById(R.id.hs_rg2)
        tv_id=requireView().findViewById(R.id.tv_id)
        rl_img_scan=requireView().findViewById(R.id.rl_img_scan)
        rg_lesson=requireView().findViewById(R.id.rg_lesson)
        rg_lesson2=requireView().findViewById(R.id.rg_lesson2)
        tv11=requireView().findViewById(R.id.tv11)
        iv_ba1=requireView().findViewById(R.id.iv_ba1)
        iv_ba2=requireView().findViewById(R.id.iv_ba2)
        iv_ba3=requireView().findViewById(R.id.iv_ba3)
        iv_ba12=requireView().findViewById(R.id.iv_ba12)
        iv_ba22=requireView().findViewById(R.id.iv_ba22)
        iv_ba32=requireView().findViewById(R.id.iv_ba32)
        rl11=requireView().findViewById(R.id.rl11)
        rl12=requireView().findViewById(R.id.rl12)
        rl13=requireView().findViewById(R.id.rl13)
        rl112=requireView().findViewById(R.id.rl112)
        rl122=requireView().findViewById(R.id.rl122)
        rl132=requireView().findViewById(R.id.rl132)
        rlv_menu=requireView().findViewById(R.id.rlv_menu)
        indicator_layout=requireView().findViewById(R.id.indicator_layout)
        indicator_layout2=requireView().findViewById(R.id.indicator_layout2)
        ll8132=requireView().findViewById(R.id.ll8132)
        ll81322=requireView().findViewById(R.id.ll81322)
        rlv_menu2=requireView().findViewById(R.id.rlv_menu2)
        ll137=requireView().findViewById(R.id.ll137)
        cdl1=requireView().findViewById(R.id.cdl1)
        nsclv1=requireView().findViewById(R.id.nsclv1)
        ll4621=requireView().findViewById(R.id.ll4621)
        csl1=requireView().findViewById(R.id.csl1)
        csl12=requireView().findViewById(R.id.csl12)
        // Sets the spacer's height to the status-bar height so the header content sits below the
        // status bar. The cast requires top1 to be a child of a ConstraintLayout.
        val layoutParams=top1.layoutParams
        (layoutParams as ConstraintLayout.LayoutParams).height = ImmersionBar.getStatusBarHeight(requireActivity())
        super.configView(view)

        // The title and the top arrow both open HomeF3Pop1Act1 through an implicit intent built
        // from the package name. Each first stores pos1 = "11", which initdata2 checks later.
        tv1.setOnClickListener { v ->
            val intent =
                Intent(AppUtils.getAppPackageName() + ".hs.act.HomeF3Pop1Act1")
            MmkvUtils.getInstance().set_common("pos1","11")
            startActivity(intent)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        iv_top2.setOnClickListener { v ->
            val intent =
                Intent(AppUtils.getAppPackageName() + ".hs.act.HomeF3Pop1Act1")
            MmkvUtils.getInstance().set_common("pos1","11")
            startActivity(intent)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // fqjdc1Presenter is created with this fragment as its view; the get3 call in goMenuType
        // sends its reply to OnFqjdc1Success.
        fqjdc1Presenter = Fqjdc1Presenter()
        fqjdc1Presenter.onCreate(this)
        // EventBus throws when the same subscriber registers twice, so registration is skipped if
        // a previous configView already registered.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
        // The course list has a fixed size and a vertical LinearLayoutManager and is backed by the
        // lazily created adapter.
        rlv_class.setHasFixedSize(true)
        rlv_class.isNestedScrollingEnabled=true
        val layoutManager = LinearLayoutManager(activity)
        rlv_class.layoutManager = layoutManager
        rlv_class.adapter = adapter
        srfl.setColorSchemeResources(
            R.color.color_1482ff
        )
        // The field keeps the Lottie view inside drag_float. getLiveFlag2 later stops, resets or
        // starts its animation, and load failures are only logged.
        lav_play = drag_float.findViewById<LottieAnimationView>(R.id.lav_play)
        lav_play.setFailureListener { e: Throwable? -> Log.d("devuser", "configView: setFailureListener") }
        drag_float.setOnClickListener { v -> SensorsDataAutoTrackHelper.trackViewOnClick(v) }
        // Only the inner rl area starts float_j. A click on the outer drag_float is merely
        // tracked.
        drag_float.findViewById<View>(R.id.rl).setOnClickListener { view1 ->
            float_j()
            SensorsDataAutoTrackHelper.trackViewOnClick(view1)
        }
        // The close icon hides the ball for the rest of this view's life, until getLiveFlag2 shows
        // it again.
        drag_float.findViewById<View>(R.id.iv_close)
            .setOnClickListener(View.OnClickListener { view1: View? ->
                if (drag_float.getVisibility() == View.VISIBLE) {
                    drag_float.setVisibility(View.GONE)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view1)
            })
        // The exam area starts hidden; refresh_data hides it again when a request fails.
        ll_exam.visibility=View.GONE

        // The empty view wraps the refresh layout and starts in the loading state. setdata
        // switches it to success, initdata2 switches it to the network error, and retry runs
        // refresh_data.
        emptyview1.bind(srfl).setRetryListener { refresh_data() }
        emptyview1.loading()
    }

       /**
        * Handles a tap on the floating ball using the last liveFlag. State "1" goes straight to
        * the live room through isLogin. ballType "2" opens a mini program. Any other flag is first
        * refreshed through getLiveFlag3 and then routed by its ballType.
        */
       fun float_j() {
        if (liveFlag.state == "1") {

            isLogin {
                //去直播
                Banner2Detail().goLiveGoodsLiving(liveFlag, presenter)
    }
        } else {
            if (liveFlag.ballType == "2") {

                // The mini-program path carries the flag's qrCode, the stored user's phone and the
                // background image as query values.
                var go =
                    "pages/addWx/addWx?qrCode=" + liveFlag.qrCode + "&phone=" + SpUtil.getUserInfo()
                        .phone + "&background=" + liveFlag.qrCodeBackgroundImg
                WxMini.goWxMini(
                    requireActivity(), "YOUR_WX_MINI_PROGRAM_ID",
                    go
                )
            } else {


                // A null liveManageKey is sent as an empty string. The reply's course, video and
                // user keys are copied onto the current liveFlag before any navigation.
                presenter.getLiveFlag3(liveFlag.liveManageKey ?: "") {
                     liveFlag.netCourseKey = it.netCourseKey

                    liveFlag.userExist = it.userExist
                     liveFlag.netCourseCatalogVideoKey = it.netCourseCatalogVideoKey
                     liveFlag.userKey = it.userKey
                    val flag = liveFlag
                    // Records the floating ball as the order source before any purchase flow
                    // starts.
                    MmkvUtils.getInstance().set_common("orderFrom", "悬浮球")
                    val ballType = flag.ballType
                    if (ballType == "1") {
                        // Clears checkLogin so that the next onResume fetches the live flag again
                        // once the user is logged in.
                        checkLogin = false
                        isLogin {
                            Banner2Detail().goLiveGoodsLiving(flag, presenter)
                        }
                    } else if (ballType == "2") {
                        val xfqAdvertising = flag.xfqAdvertising
                        if (xfqAdvertising != null) {
                            val yewu = MmkvUtils.getInstance()
                                .get_common_json("选择学段bean", BjyyBeanYewu3::class.java) ?: BjyyBeanYewu3()

        // Builds a GradeBean from the cached stage id and name, because toBannerDetail expects the
        // selected grade with the advert.
        val bean = GradeBean()
        bean.key = yewu.id
        bean.name = yewu.name
                            Banner2Detail().toBannerDetail(
                                bean,
                                xfqAdvertising,
                                "首页精选",
                                "悬浮球"
                    )
                        }
            }
        }
            }
        }
    }

    /**
     * Refreshes the floating ball on each resume while logged in and checkLogin is false, then
     * resumes the video banner.
     */
    override fun onResume() {
        super.onResume()
        if (!checkLogin && SpUtil.isLogin()) {
            getLiveFlag2()
        }
        videoBanner?.let {
            if (it != null) {
                it.onResume()

            }
        }
    }

    /**
     * Wires the app-bar state, list paging, pull-to-refresh, scan and camera-settings buttons, and
     * the two category strips.
     */
    override fun handleEvent() {
        super.handleEvent()
        abl.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(
                appBarLayout: AppBarLayout?,
                state: AppBarStateChangeListener.State?,
                verticalOffset: Int
            ) {
                // onStateChanged fires only on a state change. The offset is 0 only in EXPANDED,
                // so pull-to-refresh is enabled only when the header is fully open.
                srfl.isEnabled = verticalOffset >= 0
                // post defers the layout changes to the next main-thread message instead of
                // running them inside the offset callback.
                rl4651.post {
                    when (state) {
                        // When collapsed, the floating strip hs_rg2 shows and the inline hs_rg
                        // turns INVISIBLE, keeping its space. The radio listeners use hs_rg2's
                        // visibility to decide which strip is live.
                        AppBarStateChangeListener.State.COLLAPSED -> {
                            //这个地方是放大折叠时的处理 展开变折1
                            rl465.visibility = View.VISIBLE
                            rl465.setBackgroundColor(Color.parseColor("#FFF5F5F9"));
                            params1.leftMargin = requireActivity().dip(15)
                            params1.topMargin = requireActivity().dip(4.5f)
                            params1.bottomMargin = requireActivity().dip(15.5f)
                            rl4651.layoutParams = params1
                            hs_rg2.visibility = View.VISIBLE
                            hs_rg.visibility = View.INVISIBLE
                            rlv_class.setBackgroundResource(com.example.appxhindex1.R.drawable.bg_common11)

                        }
                        // With one category or none, the expanded layout is not applied, so the
                        // strip keeps whatever look it had.
                        AppBarStateChangeListener.State.EXPANDED -> {
                            //这个地方是放大折叠时的处理 折一变展开
                            if (gradeList.size > 1) {
                                rl465.visibility = View.VISIBLE
                                rl465.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
                                params1.leftMargin = requireActivity().dip(15)
                                params1.topMargin = requireActivity().dip(12)
                                params1.bottomMargin = requireActivity().dip(5)
                                rl4651.layoutParams = params1
                                hs_rg.visibility = View.VISIBLE
                                hs_rg2.visibility = View.INVISIBLE
                                rlv_class.setBackgroundResource(com.example.appxhindex1.R.drawable.bg_common10)
                            }
                        }
                        else -> {
                            //这个地方是放大折叠时的处理
                            rl465.visibility = View.VISIBLE
                            rl465.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
                            params1.leftMargin = requireActivity().dip(15)
                            params1.topMargin = requireActivity().dip(12)
                            params1.bottomMargin = requireActivity().dip(5)
                            rl4651.layoutParams = params1
                            hs_rg.visibility = View.VISIBLE
                            hs_rg2.visibility = View.INVISIBLE
                            rlv_class.setBackgroundResource(com.example.appxhindex1.R.drawable.bg_common10)
                        }
                    }
                }
            }
        })
        // Near the end of the list the listener calls loadMore, which requests the next page of
        // the selected category.
        rlv_class.addOnScrollListener(object : onLoadMoreListener() {
            override fun onLoading(countItem: Int, lastItem: Int) {
                loadMore()
            }
        })
        srfl.setOnRefreshListener {
            refresh_data()
        }

        tv_id.setOnClickListener {
            startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.CameraXSettingActivity"))
        }
        rl_img_scan.setOnClickListener {
            // The scan button goes through isLogin with an action object that holds this fragment;
            // saoma_new1 and handlerResult are internal and private for that scan flow.
            isLogin(GradeFragment4HandleScanAction(this))
        }
        // The inline strip reacts only while hs_rg2 is INVISIBLE, that is in the expanded layout.
        // setshence runs before index11 changes, so it compares the old position with the new one.
        // Checking the matching button in rg_lesson2 fires that group's listener, but that
        // listener ignores it because hs_rg2 is not VISIBLE, so each tap loads data once.
        rg_lesson.setOnCheckedChangeListener { group, checkedId ->
            index = group.indexOfChild(group.findViewById<View>(checkedId) as RadioButton)

            if (hs_rg2.visibility == View.INVISIBLE) {
                setshence(group.indexOfChild(group.findViewById(checkedId)))

                index11 = group.indexOfChild(group.findViewById(checkedId))
                getData()
                ((rg_lesson2.getChildAt(index11)) as RadioButton).isChecked = true
            }

        }
        // The mirror of the inline listener, active only while the floating strip is VISIBLE. It
        // syncs the check back into rg_lesson without a second getData.
        rg_lesson2.setOnCheckedChangeListener { group, checkedId ->
            index = group.indexOfChild(group.findViewById<View>(checkedId) as RadioButton)

            if (hs_rg2.visibility == View.VISIBLE) {
                setshence(group.indexOfChild(group.findViewById(checkedId)))

                index11 = group.indexOfChild(group.findViewById(checkedId))
                getData()
                ((rg_lesson.getChildAt(index11)) as RadioButton).isChecked = true
            }

        }
    }

    /**
     * Tracks a category switch from gradeList[index11] to gradeList[ccc1], so it must run before
     * index11 is updated. Both strips are built from gradeList, so child indexes match list
     * positions.
     */
    fun setshence(ccc1: Int) {
        if (gradeList.size <= 1) {
            return
        }
        val gradeList2 = gradeList
        var ccid = "";
        var ccname = "";
        var ccid1 = "";
        var ccname1 = "";
        if (!gradeList2.isEmpty()) {
            ccid = gradeList2[index11].id;
            ccname = gradeList2[index11].name;
        }
        if (!gradeList2.isEmpty()) {
            ccid1 = gradeList2[ccc1].id;
            ccname1 = gradeList2[ccc1].name;
        }
        val apiUtil = MmkvUtils.getInstance()
        val yewu = apiUtil.get_common_json("选择学段bean", BjyyBeanYewu3::class.java) ?: BjyyBeanYewu3()
        val properties1 = JSONObject()
        try {
            properties1.put("target_category_id", ccid1)
            properties1.put("target_category_name", ccname1)
            properties1.put("previous_category_id", ccid)
            properties1.put("previous_category_name", ccname)
            // Reselecting the same category name returns here, after the properties are filled but
            // before anything is tracked.
            if (TextUtils.equals(ccname1, ccname)) {
                return
            }
            // Defaults to 四级 when no keyword matches. Each later matching keyword overrides the
            // earlier ones, so a name containing both 四级 and 考研 gives 考研, and any name containing
            // 专升本 gives 专升本/三级/AB级.
            var CCSTAGE = "四级"
            if (yewu.name.contains("四级")) {
                CCSTAGE = "四级"
            }
            if (yewu.name.contains("六级")) {
                CCSTAGE = "六级"
            }
            if (yewu.name.contains("考研")) {
                CCSTAGE = "考研"
            }
            if (yewu.name.contains("专四")) {
                CCSTAGE = "专四"
            }
            if (yewu.name.contains("专八")) {
                CCSTAGE = "专八"
            }
            if (yewu.name.contains("专升本")) {
                CCSTAGE = "专升本/三级/AB级"
            }
            properties1.put("stage", CCSTAGE)
            SensorsDataAPI.sharedInstance().track("Click_HomeCategory", properties1)
        } catch (_: Exception) {
        }
    }

    /**
     * Does nothing when logged out. Otherwise it scans the activity stack for BookListActivityNew2
     * and posts one of two refresh events, both with code 1008611, depending on whether that
     * activity is present.
     */
    fun set_shuaxin1(){
        if (SpUtil.isLogin()){
            var aa = false
            for(i in 0 until ActivityUtils.getActivityList().size) {
                if(ActivityUtils.getActivityList()[i].localClassName.contains("BookListActivityNew2")){
                    aa = true
                    break
                }
            }
            if(aa){
                EventBus.getDefault()
                    .post(EventMsg("图书配套_智能规划刷新_首页二级页面", 1008611))
                MyLogUtil.e("图书配套_智能规划刷新",aa.toString())

            }else {
                EventBus.getDefault()
                    .post(EventMsg("图书配套_智能规划刷新_学习", 1008611))
                MyLogUtil.e("图书配套_智能规划刷新",aa.toString())
            }
        }
    }

    /**
     * The user-info callback is registered before the first load. A null bean only reloads from
     * the cache. A UserInfo is stored, its grade and gradename are cached as the selected stage,
     * the screen is reloaded, and the 已登录判断 event is posted. Failure and no-data replies are
     * ignored.
     */
    public override fun initData() {
        super.initData()
        presenter2 = Fuserinfo2Presenter()
        presenter2!!.onCreate(object : Fuserinfo2View {
            override fun OnFuserinfo2Success(bean: Any?, which: Int) {
                if (bean == null) {
                    setgradebean()
                    return
                } else {
                    val info = bean as UserInfo
                    SpUtil.setUserInfo(info)
                    // The stage cached here is built from the user's grade and grade name, so
                    // later reads of 选择学段bean follow the account rather than the last manual
                    // choice.
                    val yewu = BjyyBeanYewu3(info.grade, "", info.gradename, info.grade, false)
                    MmkvUtils.getInstance()
                        .set_common_json2("选择学段bean", yewu)
                    setgradebean()
                    EventBus.getDefault()
                        .post(
                            EventMsg(
                                "图书配套_智能规划刷新_已登录判断",
                                1008611
                            )
                        )
                }
            }

            override fun OnFuserinfo2Fail(msg: String) {}
            override fun OnFuserinfo2Nodata(bean: String) {}
            override fun getIdentifier(): String {
                return ""
            }
        })

        // 读取缓存的学段
        var yewu: BjyyBeanYewu3? =
            MmkvUtils.getInstance().get_common_json("选择学段bean", BjyyBeanYewu3::class.java)
        // A missing cache entry becomes an empty bean, which gives the placeholder title and an
        // empty stage id.
        if (yewu == null) {
            yewu = BjyyBeanYewu3()
        }
        tv1.text =
            if (TextUtils.isEmpty(yewu!!.name)) "备考目标备考目标" else yewu!!.name + "考试"

        initdata2(yewu)
    }

    // 按缓存的学段刷新标题并重新加载
    fun setgradebean() {
        // Uses the same null fallback and title rule as initData, but goes through getdata1.
        var yewu: BjyyBeanYewu3? =
            MmkvUtils.getInstance().get_common_json("选择学段bean", BjyyBeanYewu3::class.java)
        if (yewu == null) {
            yewu = BjyyBeanYewu3()
        }
        tv1.text =
            if (TextUtils.isEmpty(yewu!!.name)) "备考目标备考目标" else yewu!!.name + "考试"

        getdata1(yewu)
    }

    /**
     * 下拉刷新
     */
    fun getData() {
        // Starts again from page 1 for the category at index11, or an empty id when no categories
        // are loaded. The stage id comes from the cache and falls back to "".
        page = 1

        val id = if (gradeList.isEmpty()) "" else gradeList.get(index11).id
        val yewu = MmkvUtils.getInstance()
            .get_common_json("选择学段bean", BjyyBeanYewu3::class.java)
        var bjyyBeanYewu3 = yewu
        if (bjyyBeanYewu3 == null) {
            bjyyBeanYewu3 = BjyyBeanYewu3()
        }
        presenter.getHomeCateList13(
            bjyyBeanYewu3.id ?: "", id,
            page.toString(), step.toString(),
            {
                srfl.isRefreshing = false
                // A short page means there is nothing more to load, so the footer is shown. For
                // example 7 rows with a step of 20 sets the footer on, and 20 rows leaves it off.
                if (it.list.size < step) {
                    adapter.setFooter(true)
                } else {
                    adapter.setFooter(false)
                }
                // Replaces the rows and jumps to the top, so a category switch never keeps the
                // previous scroll position.
                adapter.setData(it.list)
                rlv_class.scrollToPosition(0)
                viewShowCountUtils.recordViewShowCount(rlv_class)


                //刷新的时候,再次从缓存取

                val yewu1 = MmkvUtils.getInstance()
                    .get_common_json("选择学段bean", BjyyBeanYewu3::class.java) ?: BjyyBeanYewu3()
                // The title is re-read from the cache here because the stage may have changed
                // while the request was in flight.
                tv1.text =
                    if (TextUtils.isEmpty(yewu1.name)) "备考目标备考目标" else yewu1.name + "考试"

            },
            { }
        )
    }

    /**
     * 上拉加载
     */
    fun loadMore() {
        // page is incremented before the request, so the second call asks for page 2. Rows are
        // appended with the same footer rule as getData.
        page += 1
        val id = if (gradeList.isEmpty()) "" else gradeList.get(index11).id
        val yewu = MmkvUtils.getInstance()
            .get_common_json("选择学段bean", BjyyBeanYewu3::class.java)
        var bjyyBeanYewu3 = yewu
        if (bjyyBeanYewu3 == null) {
            bjyyBeanYewu3 = BjyyBeanYewu3()
        }
        presenter.getHomeCateList13(
            bjyyBeanYewu3.id ?: "", id,
            page.toString(), step.toString(),
            {
                srfl.isRefreshing = false
                if (it.list.size < step) {
                    adapter.setFooter(true)
                } else {
                    adapter.setFooter(false)
                }
                adapter.addData(it.list)
            },
            { }
        )
    }

    internal fun saoma_new1() {
        // A null result Intent from the scanner is ignored.
        ScanManager1.startScan(requireActivity()) { resultCode, data ->
            if (data == null) return@startScan

            handlerResult(resultCode, data)
        }
    }

    // 结果码: 0 成功, 1 失败, 2 取消
    private fun handlerResult(resultCode: Int, data: Intent) {
        // For code 0 the loop appends every result, but result is captured right after the first
        // append, so it holds only the first entry: for ["A","B"] it is "A". That value is posted
        // to EventBus as a SaomaBean.
        when (resultCode) {
            0 -> {
                val result_data = data.getStringArrayListExtra("INTENT_KEY_RESULT_SUCCESS")

                val resultStr = StringBuilder()
                var result = ""
                for (i in result_data!!.indices) {
                    resultStr.append(result_data.get(i))
                    if (i == 0) {
                        // 只取第一条结果
                        result = resultStr.toString()
                    }
                }

                val saomaBean = SaomaBean("返回扫码结果", result)
                EventBus.getDefault().post(saomaBean)
            }

            1 -> {
                val result_err = data.getStringExtra("INTENT_KEY_RESULT_ERROR")
                // The error extra is force-unwrapped, so code 1 needs INTENT_KEY_RESULT_ERROR to
                // be present.
                ToastUtils.showLong(result_err!!)
            }

            2 -> {
                ToastUtils.showLong("取消扫码")
            }

            else -> {}
        }
    }

    /**
     * The pull-to-refresh and retry path. It updates the title from the cache, reloads the home
     * data, refetches the live flag and re-sends the dialog event.
     */
    private fun refresh_data() {
        //*****缓存--------
        var yewu: BjyyBeanYewu3? =
            MmkvUtils.getInstance().get_common_json("选择学段bean", BjyyBeanYewu3::class.java)
        if (yewu == null) {
            yewu = BjyyBeanYewu3()
        }
        tv1.text =
            if (TextUtils.isEmpty(yewu!!.name)) "备考目标备考目标" else yewu!!.name + "考试"
        //*****网络--------
        presenter.getHomeData3(
            yewu!!.id ?: "", { it ->
                srfl.isRefreshing = false
                val list: MutableList<Any> = ArrayList<Any>()

                val homeData4 = it

                val s = Gson().toJson(it)
                // The reply is cached as JSON under HomeData4 before rendering, so later initdata2
                // calls can show it at once.
                MmkvUtils.getInstance().set_common("HomeData4", s)

                setdata(homeData4)
            }, {
                /*
                无网络/数据异常
                 */
                srfl.isRefreshing = false
                // On failure only the spinner stops and the exam area hides; the existing content
                // stays on screen.
                ll_exam.visibility = View.GONE
            })

        getLiveFlag2()
        val id = yewu!!.id
        this.getDialog(id?:"")
    }

    /**
     * Fetches the floating-ball flag for the cached stage and stores it in liveFlag. ballType "1"
     * shows drag_float, "2" may show drag_float2, and any other value hides both and stops the
     * animation.
     */
    private fun getLiveFlag2() {
        val bjyybeanYewu3 = MmkvUtils.getInstance().get_common_json("选择学段bean", BjyyBeanYewu3::class.java)
            ?: BjyyBeanYewu3()
        presenter.getLiveFlag2(bjyybeanYewu3.id ?: "") {
            this.liveFlag = it

            if (it.ballType.equals("1")) {
                val iv1331 = drag_float.findViewById<GlideImageView>(R.id.lav_play2)
                // This local lav_play shadows the field, but both are found by the same id inside
                // drag_float, so they refer to the same view.
                val lav_play = drag_float.findViewById<LottieAnimationView>(R.id.lav_play)
                val iv_close = drag_float.findViewById<ImageView>(R.id.iv_close)
                val imgUrl = if (it.ballType == "1") {
                    it.imgUrl
                } else {
                    it.xfqAdvertising?.img ?: ""
                }
                // An image URL ending in .jpg or .png is shown as a static image through Glide.
                // Any other URL is played as a Lottie animation fetched from that URL.
                if (imgUrl.contains(".jpg") || imgUrl.contains(".png")) {
                    drag_float.visibility = View.GONE
                    // The animation is cancelled and reset to frame 0 so that a previously loaded
                    // animation does not keep running behind the static image.
                    this.lav_play.cancelAnimation()
                    this.lav_play.progress = 0f
                    drag_float.visibility = View.VISIBLE
                    drag_float2.visibility = View.GONE
                    iv_close.visibility = View.GONE

                    lav_play.visibility = View.GONE
                    iv1331.visibility = View.VISIBLE
                    iv1331.loadImage(it.imgUrl, R.drawable.bg_96969623)
                } else {
                    drag_float.visibility = View.VISIBLE
                    iv_close.visibility = View.GONE
                    iv1331.visibility = View.GONE
                    this.lav_play.visibility = View.VISIBLE
                    this.lav_play.setAnimationFromUrl(imgUrl)
                    this.lav_play.playAnimation()
                    drag_float2.visibility = View.GONE
                }
            } else if (it.ballType.equals("2")) {
                drag_float.visibility = View.GONE
                this.lav_play.cancelAnimation()
                this.lav_play.progress = 0f
                drag_float2.visibility = View.GONE
                // The second ball appears only when imgUrl is non-empty. Its image opens the
                // current liveFlag's xfqAdvertising, read at click time, together with the cached
                // stage as a GradeBean.
                if (it.imgUrl.isNotEmpty()) {
                    val iv1332 = drag_float2.findViewById<View>(R.id.iv1332)
                    (iv1332 as GlideImageView).loadImage(it.imgUrl, R.drawable.bg_96969623)
                    drag_float2.visibility = View.VISIBLE
                    val iv1331 = drag_float2.findViewById<View>(R.id.iv1332)
                    iv1331.setOnClickListener {
                        val xfqAdvertising = this.liveFlag.xfqAdvertising
                        if (xfqAdvertising != null) {
                            val bjyybeanYewu3 = MmkvUtils.getInstance()
                                .get_common_json("选择学段bean", BjyyBeanYewu3::class.java)
                                ?: BjyyBeanYewu3()
                            var grade = GradeBean()
                            grade.key = bjyybeanYewu3.id
                            grade.name = bjyybeanYewu3.name

                            Banner2Detail().toBannerDetail(
                                grade, // 选中的年级
                                xfqAdvertising, // 点击的广告
                                "首页精选",
                                "悬浮球"
                            ) // 悬浮球

                        }
                    }
                    // The close icon of the second ball is hidden, so its listener only matters if
                    // something shows the icon again.
                    drag_float2.findViewById<View>(R.id.iv_close).visibility = View.GONE
                    drag_float2.findViewById<View>(R.id.iv_close).setOnClickListener {
                        if (drag_float2.visibility == View.VISIBLE) {
                            drag_float2.visibility = View.GONE
                        }
                    }
                }
            } else {
                drag_float.visibility = View.GONE
                this.lav_play.cancelAnimation()
                this.lav_play.progress = 0f

                drag_float2.visibility = View.GONE
            }
        }
    }

    /**
     * firstCall records whether this is the first run. The first run goes straight to the network,
     * and later runs render the cached HomeData4 first.
     */
    fun initdata2(bjyybeanYewu3: BjyyBeanYewu3) {
        val firstCall = !isfirst1
        if (!isfirst1) {
            isfirst1 = true
        } else {
            // HomeData4 doubles as the default value. Getting it back means nothing is cached, so
            // no parse is attempted.
            val liebiao1 = MmkvUtils.getInstance().get_common("HomeData4", "HomeData4")
            MyLogUtil.e("asdadsadssadadsd", liebiao1)
            if (liebiao1 != "HomeData4") {
                val gson = Gson()
                val listtype = object : TypeToken<HomeData2>() {}.type
                val homeData3: HomeData2? = gson.fromJson(liebiao1, listtype)
                // A cache without syzwList is not rendered. The error view appears only if the
                // device is also offline.
                if (homeData3 != null && homeData3.syzwList != null) {
                    setdata(homeData3)
                } else {
                    if (!NetworkUtils.isConnected()) {
                        emptyview1.errorNet()
                    }
                }
            }
        }
        // A successful response is cached as JSON before rendering. If the first call fails, the
        // error view is shown; otherwise whatever is shown stays.
        presenter.getHomeData3(bjyybeanYewu3.id ?: "", {
            val gson = Gson()
            val json = gson.toJson(it)
            MmkvUtils.getInstance().set_common("HomeData4", json)
            setdata(it)
        }, {
            // Only a failed first load shows the network error; later failures leave the rendered
            // content in place.
            if (firstCall) {
                emptyview1.errorNet()
            }
        })
        getLiveFlag2()

        if (!isFirstShow) {
            getDialog(bjyybeanYewu3.id ?: "")
            isFirstShow = true
        }

        // The default is "11", so a missing pos1 also matches. On a match the imgcount counter is
        // reset and refreshDialog is posted for this stage id.
        if ("11" == MmkvUtils.getInstance().get_common("pos1", "11")) {
            MmkvUtils.getInstance().set_xiancheng("imgcount", -1)
            EventBus.getDefault()
                .post(EventMsg2("refreshDialog", bjyybeanYewu3.id))
        }
    }

    private fun isNotificationGranted(): Boolean {
        // Only on API 33 and above does the result depend on whether XXPermissions reports
        // POST_NOTIFICATIONS as granted.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13 (API 33) 及以上：需要动态申请权限
            XXPermissions.isGranted(requireActivity(), "android.permission.POST_NOTIFICATIONS")
        } else {
            // Android 12 及以下：不作检查，视为未授权
            false
        }
    }

    /**
     * Marks the empty view as successful, then fills every section from one HomeData2. gradeList
     * is replaced before initcate1, which checks the first category and so triggers the
     * course-list load.
     */
    fun setdata(it: HomeData2) {
        emptyview1.success()
        var bjyybeanYewu3 = MmkvUtils.getInstance().get_common_json("选择学段bean", BjyyBeanYewu3::class.java)
            ?: BjyyBeanYewu3("", "")
        // examDay "0" hides the countdown. Any other value is shown as is, so "30" becomes 距考试30天.
        if (it.examDay == "0") {
            tv11.visibility = View.GONE
        } else {
            tv11.visibility = View.VISIBLE
            tv11.text = "距考试" + it.examDay + "天"
        }



        initBanner(it.sybnList,it.syzwList)
        initBanner2(it.sybnList,it.syzwList)
        // The three fixed menu slots index entries 0 to 2, so they are filled only when menuList
        // has exactly three entries; otherwise they keep their previous content.
        if ( it.menuList.size == 3) {
            getnew_bn(it.menuList)
            getnew_bn2(it.menuList)
        }
        initAd2(it.menuList2)
        initAd22(it.menuList2)
        gradeList = ArrayList()
        gradeList = it.list as MutableList<GradeMenu>
        initcate1(it.list)
        val obtainEvent: JSONObject
        try {
            obtainEvent = JSONObject()
            // 按学段名称依次匹配，后匹配到的覆盖先前的结果
            var stage = "四级"
            if (bjyybeanYewu3.name.contains("四级")) {
                stage = "四级"
            }
            if (bjyybeanYewu3.name.contains("六级")) {
                stage = "六级"
            }
            if (bjyybeanYewu3.name.contains("考研")) {
                stage = "考研"
            }
            if (bjyybeanYewu3.name.contains("专四")) {
                stage = "专四"
            }
            if (bjyybeanYewu3.name.contains("专八")) {
                stage = "专八"
            }
            if (bjyybeanYewu3.name.contains("专升本")) {
                stage = "专升本/三级/AB级"
            }
            obtainEvent.put("stage", stage)
            SensorsDataAPI.sharedInstance().track("PageView_Home", obtainEvent)
        } catch (ignored: Exception) {

        }

        // Runs last and hides the video area when no live advert or resource key exists.
        initVideoBanner(it.liveAdverInfo)
    }

    private fun initVideoBanner(info: LiveAdverInfo?) {
        // Both a null info and an empty resourceKey hide the whole video container and skip the
        // player setup.
        if (null == info || TextUtils.isEmpty(info.resourceKey)) {
            cl_video_banner.visibility = View.GONE
            return
        }
        cl_video_banner.visibility = View.VISIBLE
        videoBanner?.setData(info, presenter)
        videoBanner?.setOnClickListener {
            isLogin(GradeFragment4InitVideoBannerAction(this, info))
        }
    }

    /**
     * Changes the scroll flags of the app bar's first child. With true it scrolls away and exits
     * until collapsed; with false the flags are 0, so the header stays fixed. initcate1 picks true
     * only when categories exist.
     */
    private fun banAppBarScroll(isScroll: Boolean, appBarLayout: AppBarLayout) {
        val child = appBarLayout.getChildAt(0)
        val params = child.layoutParams as AppBarLayout.LayoutParams
        if (isScroll) {
            params.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                    AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
            child.layoutParams = params
        } else {
            params?.scrollFlags = 0
            child.layoutParams = params
        }
    }

    /**
     * Lays out rlv_menu as horizontal pages, one row each. Exactly 4 items use 4 columns with 20dp
     * side margins; any other count uses 5 columns with 11dp margins. An empty or null list hides
     * the pager and its indicator row.
     */
    private fun initAd2(item: List<GradeMenu>?) {
        if (item != null && item!!.size > 0) {
            rlv_menu.visibility = View.VISIBLE
            val params1 =
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    DeviceUtil.dp2px(requireActivity(), 66.5f).toInt())
            val mPagingScrollHelper = PagingScrollHelper2()
            val layoutManager: HorizontalPageLayoutManager
            if (item!!.size < 5) {
                if (item!!.size == 4) {
                    layoutManager = HorizontalPageLayoutManager(1, 4)
                    params1.leftMargin = DeviceUtil.dp2px(requireActivity(),20f).toInt()
                    params1.rightMargin = DeviceUtil.dp2px(requireActivity(),20f).toInt()
                } else {
                    layoutManager = HorizontalPageLayoutManager(1, 5)
                    params1.leftMargin = DeviceUtil.dp2px(requireActivity(),11f).toInt()
                    params1.rightMargin = DeviceUtil.dp2px(requireActivity(),11f).toInt()
                }
            } else {
                layoutManager = HorizontalPageLayoutManager(1, 5)
                params1.leftMargin = DeviceUtil.dp2px(requireActivity(),11f).toInt()
                params1.rightMargin = DeviceUtil.dp2px(requireActivity(),11f).toInt()
            }
            rlv_menu.layoutParams = params1
            mPagingScrollHelper.setUpRecycleView(rlv_menu)
            mPagingScrollHelper.setOnPageChangeListener(object :
                PagingScrollHelper2.onPageChangeListener {
                override fun onPageChange(index: Int) {
                    // Highlights the dot whose index equals the new page and dims the rest, so
                    // dotViews must already hold one dot per page.
                    val dotViewsSize = dotViews.size
                    for (i in 0 until dotViewsSize) {
                        if (index == i) {
                            dotViews[i]!!.isSelected = true
                            dotViews[i]!!.setImageResource(com.example.appxhindex1.R.drawable.circle_tianchogn_333333)
                        } else {
                            dotViews[i]!!.isSelected = false
                            dotViews[i]!!.setImageResource(com.example.appxhindex1.R.drawable.circle_tianchogn_e6e6e6)
                        }
                    }
                }
            })
            rlv_menu.layoutManager = layoutManager
            mPagingScrollHelper.updateLayoutManger()
            mPagingScrollHelper.scrollToPosition(0)
            rlv_menu.setHorizontalScrollBarEnabled(true)
            // Five or fewer items fit on one page, so the dots and their container are hidden.
            if (item!!.size <= 5) {
                indicator_layout.visibility = View.GONE
                ll8132.visibility = View.GONE
            } else {
                indicator_layout.visibility = View.VISIBLE
                ll8132.visibility = View.VISIBLE
            }
            // The dot count is the page count rounded up: 10 items give 10/5 = 2 pages, and 12
            // give 12/5 + 1 = 3.
            if (item!!.size % 5 == 0) {
                setIndicatorLayout((item!!.size / 5), indicator_layout)
            } else {
                setIndicatorLayout((item!!.size / 5 + 1), indicator_layout)
            }
            rlv_menu.adapter = menuAdapter
            // The shared adapter is cleared before new data is set, so entries from a previous
            // stage never mix in.
            menuAdapter.cleardata()
            menuAdapter.setData(item)
        } else {
            rlv_menu.visibility = View.GONE
            ll8132.visibility = View.GONE
        }
    }

    /**
     * Fills the three fixed slots of the inline header from items 0 to 2; setdata calls this only
     * when exactly three exist. Each image gets an exposure record with a 1-based element_number,
     * and each click sends the 0-based position to saClick before navigating through goMenuType.
     */
    private fun getnew_bn(item: List<GradeMenu>) {
        Glide.with(requireContext()).load(item[0].imgUrl).into(iv_ba1)
        Glide.with(requireContext()).load(item[1].imgUrl).into(iv_ba2)
        Glide.with(requireContext()).load(item[2].imgUrl).into(iv_ba3)
        val ja5 = JSONObject()
        ja5.put("element_name", item[0].name)
        ja5.put("element_number", "1")
        ja5.put("element_property", "金刚区")
        ja5.put("property_id", item[0].key)
        SensorExposure.saExposeView(iv_ba1, ja5)

        val ja6 = JSONObject()
        ja6.put("element_name", item[1].name)
        ja6.put("element_number", "2")
        ja6.put("element_property", "金刚区")
        ja6.put("property_id", item[1].key)
        SensorExposure.saExposeView(iv_ba2, ja6)

        val ja7 = JSONObject()
        ja7.put("element_name", item[2].name)
        ja7.put("element_number", "3")
        ja7.put("element_property", "金刚区")
        ja7.put("property_id", item[2].key)
        SensorExposure.saExposeView(iv_ba3, ja7)
        rl11.setTouch(false)
        rl12.setTouch(false)
        rl13.setTouch(false)
        rl11.setOnClickListener {
            saClick(item[0], 0)
            goMenuType(item[0])
        }
        rl12.setOnClickListener {
            saClick(item[1], 1)
            goMenuType(item[1])
        }
        rl13.setOnClickListener {
            saClick(item[2], 2)
            goMenuType(item[2])
        }
    }

    /**
     * Does the same as getnew_bn for the floating header's three slots, with the same exposure
     * properties and click targets.
     */
    private fun getnew_bn2(item: List<GradeMenu>) {
        Glide.with(requireContext()).load(item[0].imgUrl).into(iv_ba12)
        Glide.with(requireContext()).load(item[1].imgUrl).into(iv_ba22)
        Glide.with(requireContext()).load(item[2].imgUrl).into(iv_ba32)

        val ja5 = JSONObject()
        ja5.put("element_name", item[0].name)
        ja5.put("element_number", "1")
        ja5.put("element_property", "金刚区")
        ja5.put("property_id", item[0].key)
        SensorExposure.saExposeView(iv_ba12, ja5)

        val ja6 = JSONObject()
        ja6.put("element_name", item[1].name)
        ja6.put("element_number", "2")
        ja6.put("element_property", "金刚区")
        ja6.put("property_id", item[1].key)
        SensorExposure.saExposeView(iv_ba22, ja6)

        val ja7 = JSONObject()
        ja7.put("element_name", item[2].name)
        ja7.put("element_number", "3")
        ja7.put("element_property", "金刚区")
        ja7.put("property_id", item[2].key)
        SensorExposure.saExposeView(iv_ba32, ja7)
        rl112.setTouch(false)
        rl122.setTouch(false)
        rl132.setTouch(false)
        rl112.setOnClickListener {
            saClick(item[0], 0)
            goMenuType(item[0])
        }
        rl122.setOnClickListener {
            saClick(item[1], 1)
            goMenuType(item[1])
        }
        rl132.setOnClickListener {
            saClick(item[2], 2)
            goMenuType(item[2])
        }
    }

    /**
     * The same paging rules as initAd2, applied to rlv_menu2 with indicator_layout2 and dotViews2.
     */
    private fun initAd22(item: List<GradeMenu?>?) {
        if (item != null && item.isNotEmpty()) {
            rlv_menu2.visibility = View.VISIBLE
            val ll = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dp2px(requireActivity(), 66.5f).toInt())

            var manager: HorizontalPageLayoutManager? = null
            val pagingScrollHelper = PagingScrollHelper2()
            if (item!!.size < 5) {
                if (item!!.size == 4) {
                    manager = HorizontalPageLayoutManager(1, 4) //行，列

                    ll.leftMargin = DeviceUtil.dp2px(requireActivity(), 20F).toInt();
                    ll.rightMargin = DeviceUtil.dp2px(requireActivity(), 20F).toInt();
                } else {
                    manager = HorizontalPageLayoutManager(1, 5) //行，列

                    ll.leftMargin = DeviceUtil.dp2px(requireActivity(), 11F).toInt();
                    ll.rightMargin = DeviceUtil.dp2px(requireActivity(), 11F).toInt();
                }
            } else {
                manager = HorizontalPageLayoutManager(1, 5) //行，列

                ll.leftMargin = DeviceUtil.dp2px(requireActivity(), 11F).toInt();
                ll.rightMargin = DeviceUtil.dp2px(requireActivity(), 11F).toInt();
            }

            rlv_menu2.layoutParams = ll

            pagingScrollHelper.setUpRecycleView(rlv_menu2)//与recyclerview进行适配
            pagingScrollHelper.setOnPageChangeListener(object : PagingScrollHelper2.onPageChangeListener {
                override fun onPageChange(index: Int) { //监听器，index代表当前页
                    // Highlights the dot for the current page of the second pager and dims every
                    // other dot in dotViews2.
                    for (i in 0 until dotViews2!!.size) {
                        if (index == i) {
                            dotViews2!![i]!!.isSelected = true
                            dotViews2!![i]!!.setImageResource(com.example.appxhindex1.R.drawable.circle_tianchogn_333333)
                        } else {
                            dotViews2!![i]!!.isSelected = false
                            dotViews2!![i]!!.setImageResource(com.example.appxhindex1.R.drawable.circle_tianchogn_e6e6e6)
                        }
                    }
                }
            })
            rlv_menu2.layoutManager = manager
            pagingScrollHelper.updateLayoutManger()
            pagingScrollHelper.scrollToPosition(0)
            rlv_menu2.isHorizontalScrollBarEnabled = true


            //判断 如果要展示的个数不超过5个的话 分类图标就不用分页了 导航不需要显示。根据实际多少决定。
            if (item.size <= 5) {
                indicator_layout2.visibility = View.GONE
                ll81322.visibility = View.GONE
            } else {
                indicator_layout2.visibility = View.VISIBLE
                ll81322.visibility = View.VISIBLE

            }
            //根据要显示的个数设置导航点
            //首先判断多余的个数是几个。
            if ((item.size % 5) == 0) {
                val pagesize: Int = item.size / 5

                setIndicatorLayout2(pagesize, indicator_layout2) // 设置导航点
            } else {
                val pagesize: Int = (item.size / 5) + 1
                setIndicatorLayout2(pagesize, indicator_layout2) // 设置导航点

            }

            rlv_menu2.adapter = menuAdapter
            menuAdapter.cleardata()
            menuAdapter.setData(item) //刷新数据
        } else {
            rlv_menu2.visibility = View.GONE
            ll81322.visibility = View.GONE

        }
    }

    /**
     * With categories, both strips are rebuilt and the first button is checked in whichever strip
     * is live. That fires its listener, so getData loads category 0. Without categories, the
     * strips and course list are cleared and the NestedScrollView replaces the CoordinatorLayout.
     */
    private fun initcate1(item: List<GradeMenu>?) {
        //如果有课本 显示出来
        if (item != null && item.isNotEmpty()) {
            initRd(rg_lesson, item, false) //初始化课本按钮
            initRd(rg_lesson2, item, true) //初始化课本按钮 浮动

            //默认选中第一个按钮
            index11 = 0
            if (hs_rg2.visibility == View.INVISIBLE) {
                (rg_lesson.getChildAt(index11) as RadioButton).isChecked = true
            } else {
                (rg_lesson2.getChildAt(index11) as RadioButton).isChecked = true
            }

           // Forces the expanded strip look (15/12/5dp margins, inline strip visible) after a
           // rebuild, whatever state the app bar was in.
           val ll = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            ll.leftMargin=requireActivity().dip(15)
            ll.topMargin=requireActivity().dip(12)
            ll.bottomMargin=requireActivity().dip(5)

            rl4651.layoutParams=ll
            hs_rg.visibility = View.VISIBLE
            hs_rg2.visibility = View.INVISIBLE
            rl465.visibility = View.VISIBLE
            rlv_class.visibility = View.VISIBLE
            ll137.visibility = View.GONE
            // The header may scroll away only while a course list is shown.
            banAppBarScroll(true,abl)
            cdl1.visibility = View.VISIBLE
            nsclv1.visibility = View.GONE
        } else {
            rg_lesson.removeAllViews()
            rg_lesson2.removeAllViews()
            adapter.clear()
            rl465.visibility = View.GONE
            rlv_class.visibility = View.GONE
            ll137.visibility = View.VISIBLE
            ll4621.setBackgroundColor(Color.parseColor("#FFFFFFFF"))
            // With no categories the header is fixed and the coordinator is hidden, so the page
            // scrolls as a single NestedScrollView.
            banAppBarScroll(false,abl)
            cdl1.visibility = View.GONE
            nsclv1.visibility = View.VISIBLE

        }
    }

    /**
     * Creates page dots for the first pager. All start with the light drawable and the first is
     * switched to the dark one and marked selected, so page=3 gives one dark dot followed by two
     * light ones.
     */
    private fun setIndicatorLayout(page: Int, indicator_layout: LinearLayout) {
        indicator_layout.removeAllViews()
        val imageParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        imageParams.setMargins(0, 0, requireActivity().dip(2), 0)
        // A new array replaces dotViews each time, so the page listener always sees the dots of
        // the latest data.
        dotViews = arrayOfNulls<ImageView?>(page)
        for (i in 0 until page) {
            val imageView = ImageView(requireActivity())
            imageView.layoutParams = imageParams
            imageView.setImageResource(com.example.appxhindex1.R.drawable.circle_tianchogn_e6e6e6)
            if (i == 0) {
                imageView.isSelected = true
            } else {
                imageView.isSelected = false
            }
            dotViews[i] = imageView
            dotViews[0]!!.setImageResource(com.example.appxhindex1.R.drawable.circle_tianchogn_333333)
            indicator_layout.addView(imageView)
        }
    }

    /**
     * Builds the dot row for the second pager in the same way and stores it in dotViews2.
     */
    private fun setIndicatorLayout2(page: Int, indicator_layout: LinearLayout) {
        indicator_layout.removeAllViews()
        val imageParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        imageParams.setMargins(0, 0, requireActivity().dip(2), 0)
        dotViews2 = arrayOfNulls<ImageView?>(page)
        for (i in 0 until page) {
            val imageView = ImageView(requireActivity())
            imageView.layoutParams = imageParams
            imageView.setImageResource(com.example.appxhindex1.R.drawable.circle_tianchogn_e6e6e6)
            if (i == 0) {
                imageView.isSelected = true
            } else {
                imageView.isSelected = false
            }
            dotViews2[i] = imageView
            dotViews2[0]!!.setImageResource(com.example.appxhindex1.R.drawable.circle_tianchogn_333333)
            indicator_layout.addView(imageView)
        }
    }

    /**
     * The recommended banner (syzwList) stays still with no points. Its clicks build a GradeBean
     * from the cached stage and open the advert, going through isLogin when Banner2Detail says the
     * advert needs login.
     */
    private fun initBanner(sybnList: List<Advert>, syzwList: List<Advert>) {
        if (syzwList.isEmpty()) {
            csl1.visibility = View.GONE
        } else {
            csl1.visibility = View.VISIBLE
            banner_recommed.setImagesUrl(syzwList)
            banner_recommed.stopAutoPlay()
            banner_recommed.setPointsIsVisible(false)
            banner_recommed.setOnItemClickListener {
                val advert = syzwList[it]
                val fqjdc = MmkvUtils.getInstance().get_common_json("选择学段bean", BjyyBeanYewu3::class.java)
                    ?: BjyyBeanYewu3()
                val grade1 = GradeBean().apply {
                    key = fqjdc.id
                    name = fqjdc.name
                }
                val detail = Banner2Detail()
                // The navigation is wrapped in a lambda so that the same call can run directly or
                // inside isLogin.
                val action = {
                    detail.bannerToDetail(grade1, advert, requireActivity())
                }
                if (detail.isLoginRequired(advert)) {
                    isLogin { action() }
                } else {
                    action()
                }
            }
        }
        val tv_rmtj13=requireView()?.findViewById<TextView>(com.example.appxhindex1.R.id.tv_rmtj13)
        // The counter shows the 0-based position plus one, so the third of five slides reads 3/5.
        // It stays unchanged when sybnList is empty.
        banner_home.setOnItemClickListener2 { position ->
            if (sybnList.isNotEmpty()) {
                tv_rmtj13?.text = "${position + 1}/${sybnList.size}"
            }
        }
        if (sybnList.isEmpty()) {
            rlnew131.visibility = View.GONE
        } else {
            rlnew131.visibility = View.VISIBLE
            // A single home banner hides its page counter row.
            if (sybnList.size == 1) {
                ll5690.visibility = View.GONE
            } else {
                ll5690.visibility = View.VISIBLE
            }

            banner_home.setImagesUrl(sybnList)
            banner_home.setOnItemClickListener {
                val advert = sybnList[it]
                val fqjdc = MmkvUtils.getInstance().get_common_json("选择学段bean", BjyyBeanYewu3::class.java)
                    ?: BjyyBeanYewu3()
                val grade1 = GradeBean().apply {
                    key = fqjdc.id
                    name = fqjdc.name
                }
                val detail = Banner2Detail()
                val action = {
                    detail.bannerToDetail(grade1, advert, requireActivity())
                }

                if (detail.isLoginRequired(advert)) {
                    isLogin { action() }
                } else {
                    action()
                }
            }
        }


    }

    /**
     * Mirrors initBanner for the floating-header copies. Here bannerToDetail is called without the
     * activity argument.
     */
    private fun initBanner2(sybnList: List<Advert>, syzwList: List<Advert>) {
        if (syzwList.isEmpty()) {
            csl12.visibility = View.GONE
        } else {
            csl12.visibility = View.VISIBLE
            banner_recommed2.setImagesUrl(syzwList)
            banner_recommed2.stopAutoPlay()
            banner_recommed2.setPointsIsVisible(false)
            banner_recommed2.setOnItemClickListener {
                val advert = syzwList[it]
                val fqjdc = MmkvUtils.getInstance().get_common_json("选择学段bean", BjyyBeanYewu3::class.java)
                    ?: BjyyBeanYewu3()
                val grade1 = GradeBean().apply {
                    key = fqjdc.id
                    name = fqjdc.name
                }
                val detail = Banner2Detail()
                val action = {
                    detail.bannerToDetail(grade1, advert)
                }
                if (detail.isLoginRequired(advert)) {
                    isLogin { action() }
                } else {
                    action()
                }
            }
        }
        val tv_rmtj132=requireView()?.findViewById<TextView>(com.example.appxhindex1.R.id.tv_rmtj132)
        banner_home2.setOnItemClickListener2 { position ->
            if (sybnList.isNotEmpty()) {
                tv_rmtj132?.text = "${position + 1}/${sybnList.size}"
            }
        }
        if (sybnList.isEmpty()) {
            rlnew1312.visibility = View.GONE
        } else {
            rlnew1312.visibility = View.VISIBLE
            if (sybnList.size == 1) {
                ll56902.visibility = View.GONE
            } else {
                ll56902.visibility = View.VISIBLE
            }

            banner_home2.setImagesUrl(sybnList)
            banner_home2.setOnItemClickListener {
                val advert = sybnList[it]
                val fqjdc = MmkvUtils.getInstance().get_common_json("选择学段bean", BjyyBeanYewu3::class.java)
                    ?: BjyyBeanYewu3()
                val grade1 = GradeBean().apply {
                    key = fqjdc.id
                    name = fqjdc.name
                }
                val detail = Banner2Detail()
                val action = {
                    detail.bannerToDetail(grade1, advert)
                }

                if (detail.isLoginRequired(advert)) {
                    isLogin { action() }
                } else {
                    action()
                }
            }
        }


    }

    /**
     * Rebuilds the group from scratch with one RadioButton per category, so child index i is
     * gradeList[i] and the check listeners rely on that. The last button gets a 20dp right margin
     * instead of 9dp, and xuanfu selects the drawable and colour set used for the floating strip.
     */
    private fun initRd(rg_lesson: RadioGroup, gradeList: List<GradeMenu>, xuanfu: Boolean) {
        rg_lesson.removeAllViews()
        for ((index, item) in gradeList.withIndex()) {
            val rb = RadioButton(requireActivity())
            //设置rd各种属性
            val layoutParams = RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.WRAP_CONTENT,   // 宽度，wrap_content
                RadioGroup.LayoutParams.MATCH_PARENT // 高度，match_parent
            )
            if (index < gradeList.size - 1) {
                rb.setPadding(requireActivity().dip(9), 0, requireActivity().dip(10), 0)
                layoutParams.rightMargin = requireActivity().dip(9)
            } else {
                rb.setPadding(requireActivity().dip(9), 0, requireActivity().dip(10), 0)
                layoutParams.rightMargin = requireActivity().dip(20)
            }
            //清除原来的样式
            rb.buttonDrawable = null
            //自定义选中样式
            if (xuanfu) {
                rb.background =
                    ContextCompat.getDrawable(
                        requireActivity(),
                        com.example.appxhindex1.R.drawable.bg_select_choose_lesson31
                    )
                rb.setTextColor(
                    ContextCompat.getColorStateList(
                        requireActivity(),
                        com.example.appxhindex1.R.color.color_book_rb32
                    )
                )
            } else {
                rb.background =
                    ContextCompat.getDrawable(requireActivity(), com.example.appxhindex1.R.drawable.bg_select_choose_lesson3)
                rb.setTextColor(
                    ContextCompat.getColorStateList(
                        requireActivity(),
                        com.example.appxhindex1.R.color.color_book_rb31
                    )
                )
            }

            //设置rd属性
            rb.text = item.name
            rb.textSize = 13F
            rb.layoutParams = layoutParams

            rb.gravity = Gravity.CENTER

            rg_lesson.addView(rb)
        }
    }

    /**
     * Routes a menu tap by type. h5ActivityType "1" with content opens PostActivity on that URL,
     * and "2" opens a mini program. Either goes through isLogin when forceLogin is "1". All other
     * entries are matched on menuType, and unmatched types do nothing.
     */
    fun goMenuType(item: GradeMenu) {
        val yewu = MmkvUtils.getInstance().get_common_json("选择学段bean", BjyyBeanYewu3::class.java)
            ?: BjyyBeanYewu3()
        if (item.h5ActivityType == "1" && !TextUtils.isEmpty(item.content)) {
            if (item.forceLogin == "1") {
                isLogin {
                    val jumpAct = Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity")
                    // The activity is started from the application context, which has no task of
                    // its own, so FLAG_ACTIVITY_NEW_TASK is required.
                    jumpAct.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    jumpAct.putExtra("url", item.content)
                    BaseApp.get().startActivity(jumpAct)
                }
            } else {
                val jumpAct = Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity")
                jumpAct.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                jumpAct.putExtra("url", item.content)
                BaseApp.get().startActivity(jumpAct)
            }
        } else if (item.h5ActivityType == "2" && !TextUtils.isEmpty(item.content)) {
            if (item.forceLogin == "1") {
                isLogin {
                    // content is URL-encoded as UTF-8 so that its own ? and & do not break the
                    // mini-program query. The phone, menu key and stage id are appended after it.
                    val path =
                        "pages/addWx/addWx?webUrl=" + URLEncoder.encode(item.content, "utf-8") + "&phone=" + SpUtil.userInfo.phone + "&advertisementId=" + item.homeMenuKey + "&locationOfAdvertisement=app_mall_course&section=" + yewu.id
                    WxMini.goWxMini(BaseApp.get(), item.key, path)
                }
            } else {
                val path =
                    "pages/addWx/addWx?webUrl=" + URLEncoder.encode(item.content, "utf-8") + "&phone=" + SpUtil.userInfo.phone + "&advertisementId=" + item.homeMenuKey + "&locationOfAdvertisement=app_mall_course&section=" + yewu.id
                WxMini.goWxMini(BaseApp.get(), item.key, path)
            }
        } else {
            when (item.menuType) {
                "99338629033601428" -> {
                    val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.EBookListActivity")
                    startActivity(intent)
                }
                "10016003847171888006" -> {
                    val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.TikuIndex")
                    startActivity(intent)
                }
                "10016003874571888000" -> {
                    val intent =
                        Intent(AppUtils.getAppPackageName() + ".hs.act.SpokenListActivity")
                    intent.putExtra("title", "四六级口语模考")
                    startActivity(intent)
                }
                "23239996881858588831" -> {
                    isLogin {
                        val intent =
                            Intent(AppUtils.getAppPackageName() + ".hs.act.DanCiPKMainActivity")
                        startActivity(intent)
                    }

                }
                "23239996881858588833" -> {
                    // These two cases open BookListActivityNew2 with the same extras except from:
                    // SY_ZNGH here, SY_TSPT in the later case.
                    MmkvUtils.getInstance().set_common("图书配套逐句精析位置", "图书配套")
                    val intent =
                        Intent(AppUtils.getAppPackageName() + ".hs.act.BookListActivityNew2")
                    intent.putExtra("gradeKey", yewu.id)
                    intent.putExtra("gradeName", yewu.name)
                    intent.putExtra("from", "SY_ZNGH")
                    intent.putExtra("智能规划布局切换", "首页-点击-智能规划")
                    startActivity(intent)
                }
                "20146576563594064846" -> {
                    // Records both the entry point and this menu's name in MMKV before opening
                    // BookListActivity3.
                    MmkvUtils.getInstance().set_common("图书配套逐句精析位置", "逐句精析")
                    MmkvUtils.getInstance().set_common("图书配套逐句精析位置2", item.name)
                    val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.BookListActivity3")
                    intent.putExtra("gradeKey", yewu.id)
                    intent.putExtra("gradeName", yewu.name)
                    startActivity(intent)
                }
                "10016003909571888000" -> {
                    MmkvUtils.getInstance().set_common("图书配套逐句精析位置", "图书配套")
                    val intent =
                        Intent(AppUtils.getAppPackageName() + ".hs.act.BookListActivityNew2")
                    intent.putExtra("gradeKey", yewu.id)
                    intent.putExtra("gradeName", yewu.name)
                    intent.putExtra("from", "SY_TSPT")
                    intent.putExtra("智能规划布局切换", "首页-点击-智能规划")
                    startActivity(intent)
                }
                "10016003909571888001" -> {
                    presenter.getHomeNets(item.key, GradeFragment4GoMenuLessons(yewu, item, this))
                }
                "10016003909571888002" -> {
                    val jumpAct = Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity")
                    jumpAct.putExtra("url", item.content)
                    startActivity(jumpAct)
                }
                "10016003909571888003" -> {
                    // The mini program opened is the id of the first Grade returned by
                    // getHomeApplets.
                    presenter.getHomeApplets(item.key) { t: List<Grade> ->
                        WxMini.goWxMini(
                            requireContext(), t.get(0).id
                        )
                    }
                }
                "10016003909571888004" -> {
                    val yewu2 = MmkvUtils.getInstance()
                        .get_common_json("选择学段bean", BjyyBeanYewu3::class.java)
                        ?: BjyyBeanYewu3()
                    val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.BeiKaoActivity")
                    intent.putExtra("grade_key", yewu2.id)
                    intent.putExtra("title", "备考干货")
                    startActivity(intent)
                }
                "10016003909571888005" -> {
                    val yewu2 = MmkvUtils.getInstance()
                        .get_common_json("选择学段bean", BjyyBeanYewu3::class.java)
                        ?: BjyyBeanYewu3()
                    val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.RealCETActivity")
                    intent.putExtra("gradkey", yewu2.id)
                    intent.putExtra("gradname", yewu2.name)
                    startActivity(intent)
                }
                "10016003909571888006" -> {
                    val jumpAct = Intent(AppUtils.getAppPackageName() + ".hs.act.MainCouponActivity")
                    jumpAct.putExtra("key", item.key)
                    startActivity(jumpAct)
                }
                "10016003909571888007" -> {
                }
                "10016003909571888011" -> {
                    val intent =
                        Intent(AppUtils.getAppPackageName() + ".hs.act.LessonRecListActivity2")
                    intent.putExtra("key", item.key)
                    intent.putExtra("grade_key", yewu.id)
                    intent.putExtra("grade_name", yewu.name)
                    intent.putExtra("title", item.name)
                    intent.putExtra("page_name", "首页-精选-" + item.name)
                    startActivity(intent)
                }
                "10016003909571888012" -> {
                    isLogin {
                        val jumpAct = Intent(
                            AppUtils.getAppPackageName() + ".hs.act.PostActivity"
                        )
                        jumpAct.putExtra("url", WEB_BASE_URL + "integrateShop/integrate")
                        startActivity(jumpAct)
                    }

                }
                "18666079857982055403" -> {
                    isLogin {
                        val yewu4 = MmkvUtils.getInstance()
                            .get_common_json("选择学段bean", BjyyBeanYewu3::class.java)
                            ?: BjyyBeanYewu3()
                        val jumpAct = Intent(
                            AppUtils.getAppPackageName() + ".hs.act.ListenMainActivity"
                        )
                        jumpAct.putExtra("grade_key", yewu4.id)
                        startActivity(jumpAct)
                    }
                }
                "18666079857982055404" -> {
                    // Posts the plain String "book", so only String subscribers on the bus receive
                    // it.
                    EventBus.getDefault().post("book")
                }
                "18666079857982055405" -> {
                    isLogin {
                        // get3 answers through OnFqjdc1Success, which chooses the word-book screen
                        // from the returned status.
                        fqjdc1Presenter.get3()
                    }
                }
            }
        }
    }

    // 神策点击事件
    internal fun saClick(item: GradeMenu, pos: Int) {
        // Tracks a function-entry click. The section comes from SaUtil.getGradeName of the cached
        // stage id, and the slot name is 1-based, so pos 0 becomes 1号位. JSON errors are swallowed.
        val yewu = MmkvUtils.getInstance().get_common_json("选择学段bean", BjyyBeanYewu3::class.java)
            ?: BjyyBeanYewu3()
        try {
            val properties = JSONObject()
            properties.put("section", SaUtil.getGradeName(yewu.getId()))
            properties.put("types_of_function_entry", item.type)
            properties.put("name_of_function_entry", item.name)
            properties.put("fe_key", item.key)
            properties.put("location_of_function_entry", (pos + 1).toString() + "号位")
            SensorsDataAPI.sharedInstance().track("click_function_entry", properties)
        } catch (_: Exception) {
        }
    }

    // 神策点击事件
    internal fun saRecommendClick(item: Lesson2) {
        // Maps the cached stage id to a section label: "0" to "3" each get a fixed label, and any
        // other id leaves the section empty.
        val yewu = MmkvUtils
            .getInstance().get_common_json("选择学段bean", BjyyBeanYewu3::class.java)
            ?: BjyyBeanYewu3()
        var str = ""
        if (yewu.getId().equals("0")) {
            str = "精选"
        }
        if (yewu.getId().equals("1")) {
            str = "四六级"
        }
        if (yewu.getId().equals("2")) {
            str = "考研"
        }
        if (yewu.getId().equals("3")) {
            str = "专四专八"
        }
        try {
            val properties = JSONObject()
            properties.put("section", str)
            properties.put("commodity_type", "网课")
            properties.put("commodity_id", item.id)
            properties.put("commodity_name", item.name)
            SensorsDataAPI.sharedInstance().track("click_home_page_recommendation", properties)
        } catch (_: Exception) {
        }
    }

    fun getDialog(key: String) {
        // Asks subscribers to refresh their dialog for this stage key. initdata2 sends it once per
        // instance, and refresh_data sends it on every refresh.
        EventBus.getDefault().post(EventMsg2("refreshDialog", key))
    }

    override fun onPause() {
        // Pauses the video banner. When the base class's isRecordTime() is true, it reports the
        // page duration for the cached stage and stores the value SaUtil.useDuration returns as
        // the new record time.
        super.onPause()
        if (videoBanner != null) {
            videoBanner!!.onPause()
        }
        val yewu = MmkvUtils.getInstance().get_common_json("选择学段bean", BjyyBeanYewu3::class.java)
            ?: BjyyBeanYewu3()

        if (isRecordTime()) {
            val properties = JSONObject()
            properties.put("statistic_type", "页面")
            properties.put("page_name", "首页-" + SaUtil.getGradeName(yewu.getId()))
            setRecordTime(SaUtil.useDuration(properties, recordTime))
        }
    }

    /**
     * Turns raw app-bar offsets into three states and notifies only on a change. With a total
     * range of 300, offset 0 gives EXPANDED, -300 gives COLLAPSED and -120 gives IDLE; a later
     * -150 triggers nothing because the state is still IDLE.
     */
    abstract class AppBarStateChangeListener : AppBarLayout.OnOffsetChangedListener {
        enum class State {
            EXPANDED,
            COLLAPSED,
            IDLE
        }

        /**
         * Starts at IDLE, so the first intermediate offset does not produce a callback; only a
         * full expand or collapse does.
         */
        private var currentState = State.IDLE
        override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
            if (null != appBarLayout) {
                val total = appBarLayout.getTotalScrollRange()
                if (verticalOffset == 0) {
                    if (currentState != State.EXPANDED) {
                        //展开
                        currentState = State.EXPANDED
                        onStateChanged(appBarLayout, State.EXPANDED, verticalOffset)
                    }
                } else if (kotlin.math.abs(verticalOffset) >= total) {
                    if (currentState != State.COLLAPSED) {
                        //折叠
                        currentState = State.COLLAPSED
                        onStateChanged(appBarLayout, State.COLLAPSED, verticalOffset)
                    }
                } else {
                    if (currentState != State.IDLE) {
                        //中间
                        currentState = State.IDLE
                        onStateChanged(appBarLayout, State.IDLE, verticalOffset)
                    }
                }
            }
        }

        abstract fun onStateChanged(appBarLayout: AppBarLayout?, state: State?, verticalOffset: Int)
    }

    /**
     * No-data replies from fqjdc1Presenter are ignored, so the tap simply does nothing.
     */
    override fun OnFqjdc1Nodata(bean: String?) {
    }

    override fun getIdentifier(): String {
        return ""
    }

    /**
     * The activity is checked because the reply can arrive after the screen started closing.
     * Status "0" opens the word-book selection screen, "1" stores wordClassifyKey and opens the
     * settings screen, and any other status does nothing.
     */
    override fun OnFqjdc1Success(bean: Any) {
        val it: FqjdcMyBean1 = bean as FqjdcMyBean1
        val activity = this.requireActivity()
        if (!activity.isDestroyed && !activity.isFinishing) {
            if (it.status.equals("0")) {
                val intent1 =
                    Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcAct1")
                intent1.putExtra("name", "词书选择")
                startActivity(intent1)
            }
            if (it.status.equals("1")) {
                val intent0 =
                    Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcAct0")
                intent0.putExtra("name", "背词设置")
                MmkvUtils.getInstance().set_common("背词设置", it.wordClassifyKey)
                MmkvUtils.getInstance().set_common("背词设置", it.wordClassifyKey)
                MmkvUtils.getInstance().set_common("wordClassifyKey", it.wordClassifyKey)
                startActivity(intent0)
            }

        }
    }

    /**
     * Failures from fqjdc1Presenter are ignored; the user sees no message.
     */
    override fun OnFqjdc1Fail(msg: String?) {
    }

}
