/*
 * Builds a home-screen fragment whose sections are child fragments, plus floating balls driven by
 * a live-flag response. Everything keys off the selection stored in MMKV under "选择学段bean", and its
 * id is the parameter for every request. refresh_data is the hub: it fetches home data, caches the
 * JSON under "HomeData4", and passes it to setdata. setdata fills child slots through
 * setupFragments, which is driven by G6FgItemFactory1. EventBus messages, swipe-to-refresh, the
 * retry button and the user-info callback all lead back into refresh_data. getLiveFlag2 stores the
 * response in liveFlag, which float_j reads later when the ball is tapped.
 */
package com.talviria.appxhshouye

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.core.widget.NestedScrollView

import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.NetworkUtils
import com.bumptech.glide.Glide
import com.example.appxhindex1.R
import com.talviria.appxhshouye.fg.shouye.G6FgItemFactory1
import com.talviria.appxhshouye.view.MarqueeView
import com.example.libxhnet.EventMsg
import com.example.libxhnet.EventMsg2
import com.example.libxhnet.SpUtil
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.example.libxhnet.newapi.ipresenter.Fqjdc1Presenter
import com.example.libxhnet.newapi.ipresenter.Fuserinfo2Presenter
import com.example.libxhnet.newapi.iview.Fuserinfo2View
import com.example.libxhnet.oldapi.bean.GradeBean
import com.example.libxhnet.oldapi.bean.GradeMenu
import com.example.libxhnet.oldapi.bean.HomeData2
import com.example.libxhnet.oldapi.bean.LiveFlag
import com.example.libxhnet.oldapi.bean.UserInfo
import com.example.libxhutils.widgets.MySwipeRefreshLayout
import com.pelvivel.appcommon.WxMini
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.Banner2Detail
import com.pelvivel.appcommon.jiekou.HomePresenter
import com.pelvivel.appcommon.shence.SaUtil
import com.pelvivel.appcommon.shence.SensorExposure
import com.pelvivel.appcommon.utils.FlexUtils2
import com.pelvivel.appcommon.widgets.DragFloatView2
import com.pelvivel.appcommon.widgets.DragFloatView3
import com.pelvivel.appcommon.widgets.LxRel2
import com.pelvivel.libbase.emptyview.EmptyViewNewNew
import com.pelvivel.libglide47.base.GlideImageView
import com.pelvivel.libutils.app.FragmentHelper
import com.pelvivel.libutils.app.MyLogUtil
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar

import java.lang.reflect.Type

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class GradeFragment6 : LifeV4Fragment<HomePresenter>() {
    companion object{
        /**
         * Puts the GradeBean into the arguments under DATA; gradeItem1 reads it back from there.
         */
        fun newInstance(item: GradeBean): GradeFragment6 {
            val fragment = GradeFragment6()
            val bundle = Bundle()
            bundle.putSerializable(DATA, item)
            fragment.arguments = bundle
            return fragment
        }

        const val DATA = "data"
    }

    override fun getPresenter() = HomePresenter(this)
    /**
     * The cast to a non-null GradeBean only succeeds when the arguments carry DATA, so the
     * fragment must be created through newInstance before this is first read.
     */
    val gradeItem1 by lazy { arguments?.getSerializable(DATA) as GradeBean }
    override fun getLayoutResId() = R.layout.fragment_home6
    var gradeList: MutableList<GradeMenu> = mutableListOf()

    /**
     * Set to false and then to true inside the isLogin block on the ball-type "1" path of float_j;
     * while it stays false, onResume refetches the live flag for a logged-in user.
     */
    var checkLogin: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Runs after returning from another screen as well, so a user who logged in elsewhere gets the
     * floating ball refreshed unless checkLogin was already set.
     */
    override fun onResume() {
        super.onResume()
        if (!checkLogin && SpUtil.isLogin()) {
            getLiveFlag2()
        }
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Reads the current selection again so the duration event carries the grade name of whatever
     * is selected at the moment of pausing.
     */
    override fun onPause() {
        super.onPause()
        var yewu = MmkvUtils.getInstance().get_common_json("选择学段bean", BjyyBeanYewu3::class.java)
            ?: BjyyBeanYewu3()
        // The duration is only reported when a start time was recorded; the value
        // SaUtil.useDuration returns is saved as the new record time.
        if (isRecordTime()) {
            SaUtil.useDuration(JSONObject().apply {
                put("statistic_type", "页面")
                put("page_name", "首页-${SaUtil.getGradeName(yewu.id ?: "")}")
            }, getRecordTime()).let { setRecordTime(it) }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Log.d("zhaoyan", "onHiddenChanged: $hidden")
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Unregisters before super.onDestroy so no EventBus handler reaches views while the fragment
     * is being torn down.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

/**
 * View references start as null and are only looked up in configView, so every use goes through a
 * safe call.
 */
var srfl: MySwipeRefreshLayout?=null
    var emptyview1: EmptyViewNewNew?=null
    var nsclv1: NestedScrollView?=null
    var lav_play: LottieAnimationView? = null
    var liveFlag: LiveFlag? = null
    var mq_text: MarqueeView<out Any?>? = null
    var iv_ba22: ImageView? = null
    var iv_ba32: ImageView? = null
    var rl122: LxRel2? = null
    var rl132: LxRel2? = null
    var rl432748: RelativeLayout? = null
    var ivdb1: ImageView? = null
    var ivdb2: ImageView? = null
    var ll8718: LinearLayout? = null
    private var isFirstShow:Boolean = false
    /**
     * Gate for bendi_data: the first call only flips it to true, and only later calls read the
     * cached home data.
     */
    var isfirst1: Boolean=false
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg) {
        if (msg.action == "onRefresh") {
            msg.position
        }
    }

    /**
     * With ThreadMode.POSTING the handler runs on the thread that posted the event; the refresh
     * branches touch views, so these events need to come from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2) {
        // Resets the "imgcount" value to -1, the same reset guanggao does before it posts
        // "refreshDialog".
        if (TextUtils.equals("Pushservices",msg.action) && TextUtils.equals("997",msg.content1)) {
            MmkvUtils.getInstance().set_xiancheng("imgcount",-1)
        }

        // Overwrites the stored selection with a fixed id, name and url, then reloads, so every
        // later request uses that id.
        if (TextUtils.equals("SettingActivityMineFragment2",msg.action)
        ) {
            var yewu = BjyyBeanYewu3().apply {
                setId("532648787350438272")
                setName("英语四级")
                setUrl("532648787350438272")
            }.let {
                MmkvUtils.getInstance().set_common_json2("选择学段bean", it);
            }
            refresh_data()
        }

        // Only reloads and leaves the stored selection untouched.
        if (TextUtils.equals("HomeF3Pop2",msg.action)) {
            refresh_data()
        }

    }

    var top1: View?=null
    var drag_float: DragFloatView3? = null
    var drag_float2: DragFloatView2? = null
    /**
     * Looks up every view once; lav_play is searched inside drag_float rather than in the root, so
     * it is only found when drag_float exists.
     */
    override fun configView(view: View) {
        super.configView(view)
        // 注册自己
        if (!EventBus.getDefault().isRegistered(this)) {
            // The isRegistered check is needed because registering the same subscriber twice makes
            // EventBus throw.
            EventBus.getDefault().register(this)
        }
top1 = requireView().findViewById(R.id.top1)
        drag_float = requireView().findViewById(R.id.drag_float)
        drag_float2 = requireView().findViewById(R.id.drag_float2)
        lav_play = drag_float?.findViewById<LottieAnimationView>(R.id.lav_play)
        srfl = requireView().findViewById(R.id.srfl)
        nsclv1 = requireView().findViewById(R.id.nsclv1)
        emptyview1 = requireView().findViewById(R.id.emptyview1)
        mq_text = requireView().findViewById(R.id.mq_text)
        iv_ba22 = requireView().findViewById(R.id.iv_ba22)
        iv_ba32 = requireView().findViewById(R.id.iv_ba32)
        rl122 = requireView().findViewById(R.id.rl122)
        rl132 = requireView().findViewById(R.id.rl132)
        rl432748 = requireView().findViewById(R.id.rl432748)
        ivdb1 = requireView().findViewById(R.id.ivdb1)
        ivdb2 = requireView().findViewById(R.id.ivdb2)
        ll8718 = requireView().findViewById(R.id.ll8718)
        // ll8718 is hidden right away and nothing shown here makes it visible again.
        ll8718?.visibility = View.GONE

    }

    override fun handleEvent() {
        super.handleEvent()

        ivdb1?.setOnClickListener {
        }

        // Only hides the rl432748 container; ivdb1's listener is empty.
        ivdb2?.setOnClickListener {
            rl432748?.visibility = View.GONE
        }

        // Swipe-to-refresh stays enabled only while the scroll position is at or below zero and is
        // disabled for any positive scrollY.
        nsclv1?.setOnScrollChangeListener(View.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            srfl?.setEnabled(scrollY >= 0);
        })
    }

    /**
     * Sizes top1 to the status-bar height, which needs top1 to be found and to sit in a
     * RelativeLayout; then it wires the empty view and starts the first load.
     */
    override fun initData() {
        super.initData()
        (top1?.layoutParams as RelativeLayout.LayoutParams).height =
            ImmersionBar.getStatusBarHeight(requireActivity())

        emptyview_data()
        refresh_data()
    }

    /**
     * Shows the refresh spinner at once and clears it after 2100 ms, even if the request from
     * refresh_data has not answered yet.
     */
    fun emptyview_data() {
        srfl?.setColorSchemeResources(R.color.color_1482ff)
        srfl?.setOnRefreshListener {
            refresh_data()
        }
        // Looper.myLooper() is non-null here because initData runs on the main thread; the delayed
        // hide is posted to that same looper.
        srfl?.setRefreshing(true)
        Handler(Looper.myLooper()!!).postDelayed({
            srfl?.setRefreshing(false)
        }, 2100)




        // The empty view's retry button and the pull gesture both lead to refresh_data.
        emptyview1?.bind(srfl)?.setRetryListener {
            refresh_data()
        }
        // loading() is followed directly by success(), so the empty view ends up in its success
        // state before any data arrives.
        emptyview1?.loading()
        emptyview1?.success()
    }

    /**
     * Falls back to the home data cached by refresh_data; nothing is restored on the first call.
     */
    fun bendi_data() {
            if (!isfirst1) {
                isfirst1 = true
            }else{
                // The default is the key itself, so a result equal to "HomeData4" means nothing
                // has been cached yet and the parse is skipped.
                val json = MmkvUtils.getInstance().get_common("HomeData4", "HomeData4")

                MyLogUtil.e("asdadsadssadadsd",json)
                if (!json.equals("HomeData4")) {

                    val type: Type = object : TypeToken<HomeData2?>() {}.type
                    val data = Gson().fromJson<HomeData2>(json, type)
                    // A parse with no syzwList counts as unusable; then the network error state is
                    // shown only when the device is offline.
                    if (data != null && data.syzwList != null) {
                        setdata(data)
                    } else {
                        if (!NetworkUtils.isConnected()) {
                            emptyview1?.errorNet()
                        }
                    }
                }
            }
    }

    /**
     * Chooses an action by the stored "pos1" value, which defaults to "11"; "44" and any other
     * value do nothing.
     */
    fun guanggao() {
        var yewu = MmkvUtils.getInstance().get_common_json("选择学段bean", BjyyBeanYewu3::class.java)
            ?: BjyyBeanYewu3()
        when (MmkvUtils.getInstance().get_common("pos1", "11")) {
            "11" -> {
                //弹窗
                MmkvUtils.getInstance().set_xiancheng("imgcount",-1)
                // yewu.id may be null here, whereas getDialog posts the same action with "" in its
                // place.
                EventBus.getDefault().post(EventMsg2("refreshDialog", yewu.id))
            }
            "44" -> {
            }
        }
    }
    var presenter2: Fuserinfo2Presenter? = null
    var fqjdc1Presenter: Fqjdc1Presenter? = null

    /**
     * Creates the user-info presenter and attaches its callbacks; this method issues no request
     * itself.
     */
    fun p_data() {
        presenter2 = Fuserinfo2Presenter().apply {
            onCreate(object : Fuserinfo2View {
                override fun OnFuserinfo2Success(bean: Any?, which: Int) {
                    // A null result still triggers a reload with the current selection, so the
                    // home page refreshes either way.
                    if (bean == null) {
                        refresh_data()
                        return
                    }

                    // The result must be a UserInfo; any other type makes the cast throw.
                    bean as UserInfo
                    SpUtil.setUserInfo(bean)
                    // The user's grade is used for both the first and the fourth constructor
                    // argument, and the grade name for the third, so the stored selection follows
                    // the profile.
                    var yewu = BjyyBeanYewu3(bean.grade, "", bean.gradename, bean.grade, false)
                    yewu.let {
                        MmkvUtils.getInstance().set_common_json2("选择学段bean", it);

                    }


                    // Reloads only after the new selection is saved, because refresh_data reads
                    // its id from MMKV.
                    refresh_data()
                    // Tells other screens that user info was reloaded; the integer is passed
                    // through as the message position.
                    EventBus.getDefault().post(EventMsg("图书配套_智能规划刷新_已登录判断", 1008611))

                }

                override fun OnFuserinfo2Fail(msg: String) {
                }

                override fun OnFuserinfo2Nodata(bean: String) {}
                override fun getIdentifier(): String {
                    return ""
                }
            })

        }

    }

    /**
     * getHomeData3 answers asynchronously; getLiveFlag2 and getDialog run right after it and do
     * not wait for the response.
     */
    fun refresh_data() {
        var yewu = MmkvUtils.getInstance().get_common_json("选择学段bean", BjyyBeanYewu3::class.java)
            ?: BjyyBeanYewu3()
        // An empty selection gives yewu.id null, so "" is sent as the id.
        getPresenter().getHomeData3(yewu?.id ?: "",
            {
                // Both callbacks stop the spinner, so it never keeps spinning after a reply, good
                // or bad.
                srfl?.setRefreshing(false)
                val gson = Gson()
                val data2: MutableList<HomeData2> = mutableListOf<HomeData2>()
                val s = gson.toJson(it)
                // Caches the raw response as JSON under "HomeData4", the key bendi_data reads back
                // and parses as HomeData2.
                MmkvUtils.getInstance().set_common("HomeData4",s)
                setdata(it)
            }, {
                srfl?.setRefreshing(false)
            })

            getLiveFlag2()
        getDialog()
    }

    /**
     * Fetches the float-ball config for the selected id and keeps it in liveFlag; the listeners
     * below are set again on every call, replacing the earlier ones.
     */
    fun getLiveFlag2() {
        var yewu = MmkvUtils.getInstance().get_common_json("选择学段bean", BjyyBeanYewu3::class.java)?: BjyyBeanYewu3()
        // The result replaces liveFlag before any view work, so float_j always reads the latest
        // response.
        getPresenter().getLiveFlag2(yewu?.id ?: "",{
            liveFlag = it
            // ballType "1": image or Lottie float ball, "2": ad float ball, otherwise hide both
            when(it.ballType) {
                "1" -> {
                    // These casts are non-null, so drag_float and its three children must exist
                    // whenever ballType is "1".
                    var lav_play2 = drag_float?.findViewById<View>(R.id.lav_play2) as GlideImageView
                    var lav_play1 = drag_float?.findViewById<View>(R.id.lav_play) as LottieAnimationView
                    var iv_close = drag_float?.findViewById<View>(R.id.iv_close) as ImageView

                    // Inside this branch ballType is "1", so imgUrl is always it.imgUrl; the
                    // xfqAdvertising image is never chosen here.
                    var imgUrl = if (it.ballType == "1") it.imgUrl else it.xfqAdvertising?.img?:""
                    // The URL picks the renderer by substring: "ball.png" or "ball.jpg" loads as a
                    // still image into lav_play2, while "ball.json" goes to the else branch and is
                    // played by Lottie.
                    if (imgUrl.contains(".jpg") || imgUrl.contains(".png")) {
                        // Stops and rewinds the Lottie animation before switching to the still
                        // image, so no earlier animation keeps running underneath.
                        drag_float?.visibility = View.GONE
                        lav_play?.cancelAnimation()
                        lav_play?.setProgress(0f)

                        drag_float?.visibility = View.VISIBLE
                        drag_float2?.visibility = View.GONE
                        iv_close.visibility = View.GONE
                        lav_play1.visibility = View.GONE
                        lav_play2.visibility = View.VISIBLE

                        lav_play2.loadImage(it.imgUrl,R.drawable.bg_96969623)
                    } else {
                        // Shows the Lottie view and hides the still image and the second ball, so
                        // only one ball is visible.
                        drag_float?.visibility = View.VISIBLE
                        iv_close.visibility = View.GONE
                        lav_play2.visibility = View.GONE

                        lav_play?.visibility = View.VISIBLE

                        // The URL is handed to Lottie as an animation source; loading errors go to
                        // the failure listener set below.
                        lav_play?.setAnimationFromUrl(imgUrl)
                        lav_play?.playAnimation()

                        drag_float2?.visibility = View.GONE
                    }
                }
                "2" -> {
                    // Type "2" hides both balls first, so the second ball only reappears when
                    // imgUrl is non-empty.
                    drag_float?.visibility = View.GONE
                    lav_play?.cancelAnimation()
                    lav_play?.setProgress(0f)

                    drag_float2?.visibility = View.GONE
                    // An empty imgUrl leaves both balls hidden.
                    if (it.imgUrl.length>0) {
                        var iv132 = drag_float2?.findViewById<View>(R.id.iv1332) as GlideImageView
                        iv132.loadImage(it.imgUrl,R.drawable.bg_96969623)

                        drag_float2?.visibility = View.VISIBLE

                        // The click reads liveFlag when it happens, not the response captured
                        // here, and does nothing unless xfqAdvertising is set.
                        drag_float2?.findViewById<View>(R.id.iv1332)?.setOnClickListener {
                            liveFlag?.let {
                                it.xfqAdvertising?.let {
                                    var yewu = MmkvUtils.getInstance().get_common_json("选择学段bean", BjyyBeanYewu3::class.java)
                                        ?: BjyyBeanYewu3()
                                    var bean = GradeBean()
                                    bean.key =yewu.id
                                    bean.name =yewu.name

                                    Banner2Detail().toBannerDetail(
                                        bean,
                                        it,"首页精选","悬浮球")
                                }
                            }
                        }

                        // The close button is hidden, yet it gets a listener that would hide the
                        // ball if it were shown.
                        drag_float2?.findViewById<View>(R.id.iv_close)?.visibility = View.GONE
                        drag_float2?.findViewById<View>(R.id.iv_close)?.setOnClickListener {
                            if (drag_float2?.getVisibility() == View.VISIBLE) {
                                drag_float2?.visibility = View.GONE
                            }
                        }
                    }
                }
                else -> {
                    // Any other ballType, including null, hides both balls and resets the
                    // animation.
                    drag_float?.visibility = View.GONE
                    lav_play?.cancelAnimation()
                    lav_play?.setProgress(0f)

                    drag_float2?.visibility = View.GONE
                }
            }
        })

        // These listeners target drag_float and are set right after the request is sent, before
        // its response arrives.
        lav_play?.setFailureListener{
            Log.d("zhaoyan", "configView: setFailureListener")
        }
        drag_float?.setOnClickListener {
        }
        // Taps on the rl child go to float_j, which acts on the liveFlag stored by the last
        // response.
        drag_float?.findViewById<View>(R.id.rl)?.setOnClickListener {
            float_j()
        }
        drag_float?.findViewById<View>(R.id.iv_close)?.setOnClickListener {
            if (drag_float?.getVisibility() == View.VISIBLE) {
                drag_float?.visibility = View.GONE
            }

        }

    }

    /**
     * Runs on a ball tap: state "1" opens the live page after the login check, ballType "2" opens
     * the mini program, and any other case fetches live details first.
     */
    fun float_j() {
        // A null liveFlag fails both comparisons and ends up in the getLiveFlag3 request with an
        // empty key.
        if (liveFlag?.state == "1") {
            isLogin {
                Banner2Detail().goLiveGoodsLiving(liveFlag!!,getPresenter() as BasePresenter)
            }
        } else {
            // Puts the qrCode, the user's phone and the background image from liveFlag into the
            // query string of the mini-program path.
            if (liveFlag?.ballType == "2") {
                WxMini.goWxMini(requireActivity(),"YOUR_MINI_PROGRAM_ID","pages/addWx/addWx?qrCode=${liveFlag?.qrCode}&phone=${SpUtil.getUserInfo().phone}&background=${liveFlag?.qrCodeBackgroundImg}")
            } else {
                // The four copied fields update the shared liveFlag object, so later taps reuse
                // them.
                getPresenter().getLiveFlag3(liveFlag?.liveManageKey ?: "", {
                    liveFlag?.netCourseKey = it.netCourseKey
                    liveFlag?.userExist = it.userExist
                    liveFlag?.netCourseCatalogVideoKey = it.netCourseCatalogVideoKey
                    liveFlag?.userKey = it.userKey
                    liveFlag?.also {
                        this.apply {
                            // Stores "orderFrom" before any navigation, so the next screen can
                            // read where the order came from.
                            MmkvUtils.getInstance().set_common("orderFrom", "悬浮球")
                            when (it.ballType) {
                                "1" -> {
                                    // checkLogin becomes true only when the isLogin block runs; if
                                    // it does not, onResume will fetch the live flag again.
                                    checkLogin = false
                                    isLogin {
                                        checkLogin = true
                                        Banner2Detail().goLiveGoodsLiving(it,getPresenter() as BasePresenter)
                                    }
                                }
                                "2" -> {
                                    it.xfqAdvertising?.let {
                                        var yewu = MmkvUtils.getInstance()
                                            .get_common_json("选择学段bean", BjyyBeanYewu3::class.java)
                                            ?: BjyyBeanYewu3()
                                        var bean = GradeBean()
                                        bean.key =yewu.id
                                        bean.name =yewu.name

                                        Banner2Detail().toBannerDetail(
                                            bean,
                                            it, "首页精选", "悬浮球"
                                        )
                                    }
                                }
                            }
                        }
                    }

                })
            }
        }
    }

    /**
     * Runs both on fresh data from refresh_data and on cached data from bendi_data; it rebuilds
     * slots 0, 8, 1 and 2, in that order.
     */
    fun setdata(homeData: HomeData2) {
        var yewu = MmkvUtils.getInstance().get_common_json("选择学段bean", BjyyBeanYewu3::class.java)
            ?: BjyyBeanYewu3()
        Banner2Detail().set_sc(yewu)
        // Each call below commits its own child-fragment transaction.
        fragment_home6_n1(homeData)
        fragment_home6_n10(homeData)
        fragment_home6_n7(homeData)
        fragment_home6_n8(homeData)
    }
    fun fragment_home6_n1(bean: HomeData2) {
        setupFragments(0)
    }
    fun fragment_home6_n2(bean: HomeData2) {
        setupFragments(5)
    }
    /**
     * Needs menuList to hold at least two entries; indices 0 and 1 are read for images, exposure
     * events and clicks.
     */
    fun fragment_home6_n3(bean: HomeData2) {
        // Glide is bound to requireContext(), which throws if the fragment is not attached.
        iv_ba22?.let {
            Glide.with(requireContext())
                .load(bean.menuList[0].imgUrl)
                .into(it)
        }
        iv_ba32?.let {
            Glide.with(requireContext())
                .load(bean.menuList[1].imgUrl)
                .into(it)
        }

        // Each tile reports an exposure event with its name, key and position; "1" and "2" match
        // the menu indices 0 and 1.
        var exposureJson = JSONObject()
        exposureJson.put("element_name", bean.menuList[0].name)
        exposureJson.put("element_number", "1")
        exposureJson.put("element_property", "金刚区")
        exposureJson.put("property_id", bean.menuList[0].key)
        iv_ba22?.let { SensorExposure.saExposeView(it,exposureJson) }

        var exposureJson2 = JSONObject()
        exposureJson2.put("element_name", bean.menuList[1].name)
        exposureJson2.put("element_number", "2")
        exposureJson2.put("element_property", "金刚区")
        exposureJson2.put("property_id", bean.menuList[1].key)
        iv_ba32?.let { SensorExposure.saExposeView(it,exposureJson2) }

        // Touch handling is turned off on both LxRel2 tiles, and the click listeners below run the
        // navigation.
        rl122?.setTouch(false)
        rl132?.setTouch(false)


        // Each tap first reports the click through saClickNet1 and then navigates by the menu
        // item's type.
        rl122?.setOnClickListener {
            Banner2Detail().saClickNet1(bean.menuList[0], 1)
            Banner2Detail().goMenuType(bean.menuList[0], getPresenter())
        }
        rl132?.setOnClickListener {
            Banner2Detail().saClickNet1(bean.menuList[1], 1)
            Banner2Detail().goMenuType(bean.menuList[1], getPresenter())
        }
    }

    fun fragment_home6_n4(bean: HomeData2) {
        setupFragments(7)
    }

    fun fragment_home6_n5(bean: HomeData2) {
        setupFragments(6)
    }
    /**
     * Shows ivdb2 before loading slot 4.
     */
    fun fragment_home6_n6(it: HomeData2) {

        ivdb2?.visibility = View.VISIBLE
        ivdb1?.let {
            Glide.with(requireActivity())
                .load("")
                .into(it)
        }

        setupFragments(4)
    }
    fun fragment_home6_n7(bean: HomeData2) {
        setupFragments(1)
    }

    fun fragment_home6_n8(bean: HomeData2) {
        setupFragments(2)
    }
    fun fragment_home6_n9(bean: HomeData2) {
        setupFragments(8)
    }

    // Replaces the child fragment of the given slot with a fresh instance
    private fun setupFragments(which_fg: Int) {
        // Replacements go into m_trans, while FlexUtils2.clear gets a transaction of its own built
        // from the same fragment manager.
        var m_trans =childFragmentManager.beginTransaction()
        // mArray pairs a container id (keyAt) with a fragment class (valueAt); which_fg indexes
        // both.
        val mArray = G6FgItemFactory1.get()
        // Receives the same array that this method then reads from.
        FlexUtils2.clear(childFragmentManager.beginTransaction(), childFragmentManager, mArray)
        val size = mArray.size()

        // Only one block matches any which_fg; a value outside 0 to 8 replaces nothing and commits
        // an empty transaction.
        if (which_fg == 0) {
            run {
                val bundle = Bundle()

                bundle.putString("tablayoutId", "学段扫码")
                // The "tablayoutId" argument tells each child which section it is; for example,
                // setupFragments(2) puts "真题狂刷" into the bundle and replaces container
                // mArray.keyAt(2).
                val fragment = FragmentHelper.newFragment(
                    mArray.valueAt(which_fg),
                    bundle
                )!!
                // The class name is used as the tag, so slots holding the same fragment class get
                // the same tag.
                m_trans.replace(mArray.keyAt(which_fg), fragment, fragment.javaClass.name)
            }
        }

        if (which_fg == 1) {
            run {
                val bundle = Bundle()

                bundle.putString("tablayoutId", "专项学习")
                val fragment = FragmentHelper.newFragment(
                    mArray.valueAt(which_fg),
                    bundle
                )!!
                m_trans.replace(mArray.keyAt(which_fg), fragment, fragment.javaClass.name)
            }
        }

        if (which_fg == 2) {
            run {
                val bundle = Bundle()

                bundle.putString("tablayoutId", "真题狂刷")
                val fragment = FragmentHelper.newFragment(
                    mArray.valueAt(which_fg),
                    bundle
                )!!
                m_trans.replace(mArray.keyAt(which_fg), fragment, fragment.javaClass.name)
            }
        }

        if (which_fg == 3) {
            run {
                val bundle = Bundle()

                bundle.putString("tablayoutId", "精选视频_免费看")
                val fragment = FragmentHelper.newFragment(
                    mArray.valueAt(which_fg),
                    bundle
                )!!
                m_trans.replace(mArray.keyAt(which_fg), fragment, fragment.javaClass.name)
            }
        }

        if (which_fg == 4) {

            run {
                val bundle = Bundle()

                bundle.putString("tablayoutId", "card1")
                val fragment = FragmentHelper.newFragment(
                    mArray.valueAt(which_fg),
                    bundle
                )!!
                m_trans.replace(mArray.keyAt(which_fg), fragment, fragment.javaClass.name)
            }
        }
        if (which_fg == 5) {

            run {
                val bundle = Bundle()

                bundle.putString("tablayoutId", "banner1")
                val fragment = FragmentHelper.newFragment(
                    mArray.valueAt(which_fg),
                    bundle
                )!!
                m_trans.replace(mArray.keyAt(which_fg), fragment, fragment.javaClass.name)
            }
        }
        if (which_fg == 6) {
            run {

                val bundle = Bundle()

                bundle.putString("tablayoutId", "banner2")
                val fragment = FragmentHelper.newFragment(
                    mArray.valueAt(which_fg),
                    bundle
                )!!
                m_trans.replace(mArray.keyAt(which_fg), fragment, fragment.javaClass.name)
            }

        }
        if (which_fg == 7) {
            run {

                val bundle = Bundle()

                bundle.putString("tablayoutId", "icon1")
                val fragment = FragmentHelper.newFragment(
                    mArray.valueAt(which_fg),
                    bundle
                )!!
                m_trans.replace(mArray.keyAt(which_fg), fragment, fragment.javaClass.name)
            }

        }

        if (which_fg == 8) {
            run {

                val bundle = Bundle()

                bundle.putString("tablayoutId", "icon2")
                val fragment = FragmentHelper.newFragment(
                    mArray.valueAt(which_fg),
                    bundle
                )!!
                m_trans.replace(mArray.keyAt(which_fg), fragment, fragment.javaClass.name)
            }

        }

        // commitAllowingStateLoss does not throw when the state was already saved, so a late reply
        // can still change the children, but that change may be lost on restore.
        m_trans.commitAllowingStateLoss()
    }

    fun fragment_home6_n10(bean: HomeData2) {
        setupFragments(8)
    }

    /**
     * Sends "refreshDialog" with the selected id, or "" when there is none.
     */
    fun getDialog() {
        var yewu = MmkvUtils.getInstance().get_common_json("选择学段bean", BjyyBeanYewu3::class.java)
            ?: BjyyBeanYewu3()
        EventBus.getDefault().post(EventMsg2("refreshDialog", yewu.id ?: ""))
    }
}
