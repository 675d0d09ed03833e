/*
 * Builds a home page from a presenter response and several advertisement requests. The flow starts
 * in initData and runs through refresh_data. On success, refresh_data caches the GiantArea JSON in
 * MMKV, fills a fixed set of child fragment containers from G6FgItemFactory12 and shows the
 * quick-entry area. It then requests a bottom banner and two floating views, while getDialog asks
 * for a delayed popup. Pull-to-refresh, the empty view's retry, later network-success callbacks
 * and EventBus messages all reload through refresh_data. The grade bean stored under "选择学段bean" is
 * read in several places, falling back to an empty BjyyBeanYewu3.
 */
package com.talviria.appxhshouye

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.collection.SparseArrayCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.bumptech.glide.Glide
import com.talviria.appxhshouye.fg.shouye.factory.G6FgItemFactory12
import com.talviria.appxhshouye.view.MarqueeView
import com.example.appxhindex1.R
import com.example.libxhnet.EventMsg
import com.example.libxhnet.EventMsg2
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.example.libxhnet.oldapi.bean.GiantArea
import com.example.libxhnet.oldapi.bean.GradeBean
import com.example.libxhnet.oldapi.bean.GradeMenu
import com.example.libxhnet.utlis.NetWorkUtils
import com.example.libxhutils.utils.DeviceUtil
import com.example.libxhutils.widgets.MySwipeRefreshLayout
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.Banner2Detail
import com.pelvivel.appcommon.jiekou.HomePresenter
import com.pelvivel.appcommon.shence.SaUtil
import com.pelvivel.appcommon.shence.SensorExposure
import com.pelvivel.appcommon.utils.FlexUtils2
import com.pelvivel.appcommon.utils.ShowAdUtils
import com.pelvivel.appcommon.widgets.DragFloatView3
import com.pelvivel.appcommon.widgets.DragFloatView31
import com.pelvivel.appcommon.widgets.LxRel2
import com.pelvivel.appcommon.widgets.PopDialog2
import com.pelvivel.libbase.emptyview.EmptyViewNewNew
import com.pelvivel.libutils.app.FragmentHelper
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class GradeFragment71 : LifeV4Fragment<HomePresenter>() {
    /**
     * Builds a new HomePresenter bound to this fragment on every call, and every request below
     * calls it directly.
     */
    override fun getPresenter(): HomePresenter {
        return HomePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_home71
    }

    /**
     * Sends a usage-duration event whose page name includes the stored grade id; with no bean
     * stored, an empty bean is used and the id falls back to "".
     */
    override fun onPause() {
        super.onPause()

        var yewu = MmkvUtils.getInstance().get_common_json("选择学段bean", BjyyBeanYewu3::class.java)

        yewu = yewu ?: BjyyBeanYewu3()

        if (isRecordTime) {
            val properties = JSONObject()
            properties.put("statistic_type", "页面")
            properties.put("page_name", "首页" + "-" + SaUtil.getGradeName(yewu!!.id ?: ""))
            // SaUtil.useDuration gets the current recordTime, and its return value is stored back
            // for the next pause.
            recordTime = SaUtil.useDuration(properties, recordTime)

        }
    }

    var top1: View? = null
    var drag_float: DragFloatView3? = null
    var drag_float2: DragFloatView31? = null
    var srfl: MySwipeRefreshLayout? = null
    var nsclv1: NestedScrollView? = null
    var emptyview1: EmptyViewNewNew? = null
    var rlbg1: RelativeLayout? = null
    var mq_text: MarqueeView<*>? = null
    var rl122: LxRel2? = null
    var rl132: LxRel2? = null
    var bottomBanner: LinearLayout? = null
    var rl432748: RelativeLayout? = null
    var ivdb2: ImageView? = null
    var ivdb1: ImageView? = null

    /**
     * Nullable flag that starts false; it becomes true either in an offline initData or on the
     * first net_con_success, after which each net_con_success reloads.
     */
    var isFirst1: Boolean? = false

    /**
     * Replaced on each fragment_csh1 call by G6FgItemFactory12.get() and handed to
     * FlexUtils2.clear before new fragments are added.
     */
    var array: SparseArrayCompat<Class<out Fragment>> = SparseArrayCompat<Class<out Fragment>>()

    var gradeList: List<GradeMenu> = ArrayList()

    companion object {
        const val DATA = "data"
        // Stores the GradeBean as a Serializable argument under DATA, so it is kept with the
        // fragment's arguments.
        fun newInstance(item: GradeBean): GradeFragment71 {
            val fragment = GradeFragment71()
            val bundle = Bundle()
            bundle.putSerializable(DATA, item)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onDestroy() {
        // Pairs with the guarded register in configView.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg) {
        if (msg.action == "onRefresh") {
            msg.position
        }
    }

    /**
     * POSTING runs this on the poster's thread, so the view work it triggers relies on messages
     * being posted from the main thread. The three checks are independent ifs, so each action is
     * tested on every message.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2) {
        if (TextUtils.equals(msg.action, "Pushservices") && TextUtils.equals(msg.content1, "997")) {
            MmkvUtils.getInstance().set_xiancheng("imgcount", -1)
        }

        if (TextUtils.equals(msg.action, "SettingActivityMineFragment2")) {
            //恢复默认学段
            val yewu = BjyyBeanYewu3().apply {
                id = "532648787350438272"
                name = "英语四级"
                url = "532648787350438272"
            }

            // Written under the same key that onPause, setdata, getDialog and the banner click
            // read, so the following refresh_data and later reads all see this default.
            MmkvUtils.getInstance().set_common_json2("选择学段bean", yewu)

            refresh_data()
        }


        // Reloads the page, asks for the popup again and then notifies other listeners with an
        // EventMsg carrying 1008611.
        if (TextUtils.equals(msg.action, "HomeF3Pop2")) {
            refresh_data()
            getDialog()
            EventBus.getDefault().post(EventMsg("图书配套_智能规划刷新_已登录判断", 1008611))
        }
    }

    private var checkLogin = false

    override fun onResume() {
        super.onResume()
    }

    override fun net_con_none() {
        super.net_con_none()
    }

    /**
     * Clears the previous child fragments through transaction1, then adds new ones in a second
     * transaction. The item_8 and item_10 containers are only filled by fragment_home6_n4, which
     * runs only when a GiantArea is given.
     */
    fun fragment_csh1(it: GiantArea?) {
        array = G6FgItemFactory12.get()

        val transaction1 = childFragmentManager.beginTransaction()
        FlexUtils2.clear(transaction1, childFragmentManager, array)

        val transaction = childFragmentManager.beginTransaction()

        setupFragments(transaction, R.id.g6_1_page_0_item_0)
        setupFragments(transaction, R.id.g6_1_page_0_item_6)
        setupFragments(transaction, R.id.g6_1_page_0_item_7)
        setupFragments(transaction, R.id.g6_1_page_0_item_1)
        setupFragments(transaction, R.id.g6_1_page_0_item_2)
        setupFragments(transaction, R.id.g6_1_page_0_item_3)
        setupFragments(transaction, R.id.g6_1_page_0_item_4)

        if (it != null) {
            fragment_home6_n4(transaction, it)
        }

        // commitAllowingStateLoss lets this run from a network callback after onSaveInstanceState
        // without throwing, at the cost of the transaction possibly not being restored.
        transaction.commitAllowingStateLoss()

    }

    /**
     * Does nothing when the factory has no class for the container. Otherwise it passes a
     * tablayoutId that depends on the container, for example "icon1" for item_8, while item_10
     * gets an empty Bundle. replace removes whatever the container held, and the class name
     * becomes the tag.
     */
    private fun setupFragments(transaction: FragmentTransaction, containerId: Int) {
        val c = G6FgItemFactory12.get(containerId)
        if (c != null) {
            val args = Bundle()

            if (containerId == R.id.g6_1_page_0_item_0) {
                args.putString("tablayoutId", "学段扫码")
            }

            if (containerId == R.id.g6_1_page_0_item_1) {
                args.putString("tablayoutId", "专项学习")
            }

            if (containerId == R.id.g6_1_page_0_item_2) {
                args.putString("tablayoutId", "真题狂刷")
            }

            if (containerId == R.id.g6_1_page_0_item_3) {
                args.putString("tablayoutId", "精选视频_免费看")
            }

            if (containerId == R.id.g6_1_page_0_item_4) {
                args.putString("tablayoutId", "card1")
            }

            if (containerId == R.id.g6_1_page_0_item_6) {
                args.putString("tablayoutId", "banner1")
            }

            if (containerId == R.id.g6_1_page_0_item_7) {
                args.putString("tablayoutId", "banner2")
            }

            if (containerId == R.id.g6_1_page_0_item_8) {
                args.putString("tablayoutId", "icon1")
            }


            // A null result leaves the container's current fragment in place.
            val fragment = FragmentHelper.newFragment(c, args)
            if (fragment != null) {
                transaction.replace(containerId, fragment, fragment.javaClass.name)
            }
        }
    }

    /**
     * Runs the base handling first, then decides whether to reload.
     */
    override fun net_con_success() {
        super.net_con_success()

        // The first notification only sets isFirst1 and returns, because initData has already
        // started a load (an offline initData sets it itself). Every later notification rebinds
        // the empty view and reloads.
        if (!isFirst1!!) {
            isFirst1 = true
            return
        }

        emptyview_data()
        refresh_data()
    }

    override fun showNetPopup() {
        super.showNetPopup()
    }

    /**
     * Registers only if not yet registered, so a second configView does not throw a
     * duplicate-registration error. All lookups use requireView, so this must run once the view
     * exists.
     */
    override fun configView(view: View) {
        super.configView(view)

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        top1 = requireView().findViewById<View>(R.id.top1)
        drag_float = requireView().findViewById<DragFloatView3>(R.id.drag_float)
        drag_float2 = requireView().findViewById<DragFloatView31>(R.id.drag_float2)
        srfl = requireView().findViewById<MySwipeRefreshLayout>(R.id.srfl)
        nsclv1 = requireView().findViewById<NestedScrollView>(R.id.nsclv1)
        emptyview1 = requireView().findViewById<EmptyViewNewNew>(R.id.emptyview1)
        rlbg1 = requireView().findViewById<RelativeLayout>(R.id.rlbg1)
        mq_text = requireView().findViewById<MarqueeView<*>>(R.id.mq_text)
        rl122 = requireView().findViewById<LxRel2>(R.id.rl122)
        rl132 = requireView().findViewById<LxRel2>(R.id.rl132)
        bottomBanner = requireView().findViewById<LinearLayout>(R.id.bottomBanner)
        rl432748 = requireView().findViewById<RelativeLayout>(R.id.rl432748)
        ivdb1 = requireView().findViewById<ImageView>(R.id.ivdb1)
        ivdb2 = requireView().findViewById<ImageView>(R.id.ivdb2)

    }

    override fun handleEvent() {
        super.handleEvent()

        // Sets srfl.isEnabled on every scroll change of nsclv1, enabling it whenever scrollY is
        // zero or more.
        nsclv1?.setOnScrollChangeListener(View.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY -> srfl?.isEnabled = scrollY >= 0 })
    }

    /**
     * Sizes top1 to the status bar, binds the empty view and shows its loading state. Online, it
     * reloads and requests the popup. Offline, it shows the network error and returns without
     * requesting either.
     */
    override fun initData() {
        super.initData()

        (top1?.layoutParams as RelativeLayout.LayoutParams?)!!.height = ImmersionBar.getStatusBarHeight(requireActivity())

        emptyview_data()

        emptyview1?.loading()

        if (!NetWorkUtils.isNetWorkReachable()) {
            emptyview1?.errorNet()
            // Marks the first network notification as already seen, so the next net_con_success
            // reloads the page instead of returning early.
            isFirst1 = true
            return
        }

        refresh_data()

        getDialog()

    }

    /**
     * Sets srfl's refresh listener, which reloads and asks for the popup, and the empty view's
     * retry listener, which only reloads. It is called from initData and from each later
     * net_con_success, which set both listeners again.
     */
    fun emptyview_data() {
        srfl?.setColorSchemeResources(R.color.color_1482ff)
        srfl?.setOnRefreshListener {
            refresh_data()
            getDialog()
        }
        srfl?.setRefreshing(true)
        srfl?.setRefreshing(false)

        emptyview1?.notices("暂无数据", "没有网络了,检查一下吧", "正在加载....", "")
        // Retry shows loading first. With no network it switches to errorNet and stops without a
        // request.
        emptyview1?.bind(srfl)?.setRetryListener {
            emptyview1?.loading()
            if (!NetWorkUtils.isNetWorkReachable()) {
                emptyview1?.errorNet()
                return@setRetryListener
            }
            refresh_data()
        }
    }

    /**
     * The cache key depends on secondList. With three items in secondList the JSON goes to
     * "app_GiantArea_Big"; with none it goes to "app_GiantArea". Both callbacks stop the spinner
     * and call success, so the empty view leaves its loading state even when the request fails.
     */
    fun refresh_data() {
        getPresenter().getGiantArea("app_mall_course", {
            MmkvUtils.getInstance().set_common(if (it!!.secondList.isNotEmpty()) "app_GiantArea_Big" else "app_GiantArea", Gson().toJson(it))

            srfl?.setRefreshing(false)
            setdata(it)
            emptyview1?.success()
        }, {
            srfl?.setRefreshing(false)
            emptyview1?.success()
        })
    }

    /**
     * The isAdded check keeps a late response from reaching requireView or requireActivity after
     * the fragment is detached. On success it rebuilds the child fragments, then requests the
     * bottom banner and both floating views with the ("v1_1", "6") and ("v1_1", "5") slots.
     */
    fun setdata(it: GiantArea) {

        if (!isAdded) {
            return
        }

        // With no stored grade selection, an empty bean is used, as onPause and getDialog do.
        val yewu = MmkvUtils.getInstance().get_common_json("选择学段bean", BjyyBeanYewu3::class.java) ?: BjyyBeanYewu3()

        val jj = Banner2Detail()

        jj.set_sc(yewu)

        fragment_csh1(it)

        fragment_home6_n11()

        fragment_home6_n12("v1_1", "6", "v1_1", "5")

    }

    /**
     * Joins the transaction opened by fragment_csh1, so any item_8 or item_10 fragment is
     * committed with the others. When both lists are empty, the whole group is hidden and neither
     * container is filled.
     */
    fun fragment_home6_n4(transaction: FragmentTransaction,it: GiantArea) {
        val group_area = requireView().findViewById<View>(R.id.group_area)!!
        val ll_area_big = requireView().findViewById<View>(R.id.ll_area_big)!!
        val ll_area_small = requireView().findViewById<View>(R.id.ll_area_small)!!

        group_area.setVisibility(if (it.firstList.isEmpty() && it.secondList.isEmpty()) View.GONE else View.VISIBLE)
        if (group_area.visibility != View.VISIBLE) return

        //快速入口
        if (it.firstList != null && it.firstList.size >= 2 && !it.secondList.isEmpty()) {
            val iv_ba22 = requireView().findViewById<ImageView>(R.id.iv_ba22)!!
            val iv_ba32 = requireView().findViewById<ImageView>(R.id.iv_ba32)!!

            Glide.with(requireContext()).load(it.firstList[1].imgUrl).into(iv_ba22)

            Glide.with(requireContext()).load(it.firstList[0].imgUrl).into(iv_ba32)

            var jsonObject = JSONObject()
            jsonObject.put("element_name", it.firstList[0].name)
            jsonObject.put("element_number", "2")
            jsonObject.put("element_property", "金刚区")
            jsonObject.put("property_id", it.firstList[0].priKey)
            SensorExposure.saExposeView(iv_ba32, jsonObject)

            jsonObject = JSONObject()
            jsonObject.put("element_name", it.firstList[1].name)
            jsonObject.put("element_number", "3")
            jsonObject.put("element_property", "金刚区")
            jsonObject.put("property_id", it.firstList[1].priKey)
            SensorExposure.saExposeView(iv_ba22, jsonObject)

            iv_ba32.setOnClickListener { view ->
                Banner2Detail().saClickNet1(it.firstList[0], 0)
                Banner2Detail().goMenuType(it.firstList[0], getPresenter())
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

            iv_ba22.setOnClickListener { view ->
                Banner2Detail().saClickNet1(it.firstList[1], 1)
                Banner2Detail().goMenuType(it.firstList[1], getPresenter())
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }

        // Both areas are hidden first, so a reload that moves from the big layout to the small one
        // leaves only one area visible.
        ll_area_big.setVisibility(View.GONE)
        ll_area_small.setVisibility(View.GONE)

        // secondList takes priority. With firstList of 4 and secondList of 0, the small area and
        // item_10 are shown; with any secondList entries, the big area and item_8 are shown.
        if (!it.secondList.isEmpty()) {
            ll_area_big.setVisibility(View.VISIBLE)

            setupFragments(transaction,R.id.g6_1_page_0_item_8)

        } else if (!it.firstList.isEmpty()) {
            ll_area_small.setVisibility(View.VISIBLE)

            setupFragments(transaction,R.id.g6_1_page_0_item_10)
        }

    }

    /**
     * Requests the ("v1_1", "3") slot. A non-empty list shows bottomBanner with the first ad's
     * image, and an empty list hides it. The failure callback is empty, so the banner keeps
     * whatever visibility it had before.
     */
    fun fragment_home6_n11() {
        ivdb2?.setVisibility(View.VISIBLE)

        ivdb1?.let { Glide.with(requireActivity()).load("").into(it) }

        getPresenter().getAdvertisementb("v1_1", "3", {
            if (it!!.advertisementList.size > 0) {
                bottomBanner?.setVisibility(View.VISIBLE)

                ivdb1?.let { it1 -> Glide.with(requireActivity()).load(it.advertisementList[0].img).into(it1) }


                // Tapping ivdb2 hides only the banner; it is shown again on the next successful
                // load that has ads.
                ivdb2?.setOnClickListener {
                    bottomBanner?.setVisibility(View.GONE)
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }

                bottomBanner?.setOnClickListener { view ->
                    val yewu = MmkvUtils.getInstance().get_common_json("选择学段bean", BjyyBeanYewu3::class.java)


                    val yewu111 = yewu ?: BjyyBeanYewu3()

                    Banner2Detail().toBannerDetail4(it.advertisementList[0], BasePresenter(this@GradeFragment71), "v1_1", "1", yewu111!!.id.toString() + "")
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }

            } else {
                bottomBanner?.setVisibility(View.GONE)
            }
        }, {

        })
    }

    /**
     * Sends two independent requests whose callbacks may complete in either order. The a1/a2
     * request fills drag_float and the b1/b2 request fills drag_float2, with a1 and b1 also passed
     * through to FlexUtils2.
     */
    fun fragment_home6_n12(a1: String, a2: String, b1: String, b2: String) {
        //悬浮框
        getPresenter().getAdvertisementb(a1, a2, {
            FlexUtils2.set_lottie_json_data1(drag_float!!, a1, it, getPresenter() as BasePresenter)
            drag_float?.post(Runnable {
                val layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                // The margin is 191dp plus the navigation bar. At density 3 with a 126px bar that
                // is 573 + 126 = 699px. The view is posted so the params are set after FlexUtils2
                // has filled the view.
                layoutParams.bottomMargin = DeviceUtil.dp2px(requireActivity(), 191f).toInt() + ImmersionBar.getNavigationBarHeight(requireActivity())
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                drag_float?.setLayoutParams(layoutParams)
            })
        }, {


        })

        getPresenter().getAdvertisementb(b1, b2, {
            FlexUtils2.set_lottie_json_data2(drag_float2!!, b1, it, getPresenter() as BasePresenter)
            drag_float2?.post(Runnable {
                val layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                // At density 3 with a 126px navigation bar, the margin is 258 + 126 = 384px, which
                // places this view below drag_float.
                layoutParams.bottomMargin = DeviceUtil.dp2px(requireActivity(), 86f).toInt() + ImmersionBar.getNavigationBarHeight(requireActivity())
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                drag_float2?.setLayoutParams(layoutParams)
            })

        }, {
        })
    }


    /**
     * Holds the last popup so getDialog can skip a new request while it is still showing.
     */
    var popDialog2: PopDialog2? = null
    /**
     * The grade bean is read before the delay, so the popup's click uses the id stored at call
     * time. Two calls within the delay each post a request, because only an existing dialog that
     * is showing stops a new one.
     */
    fun getDialog() {
        if (popDialog2 != null && popDialog2!!.isShowing) {
            return
        }

        //弹窗

        val yewu = MmkvUtils.getInstance().get_common_json("选择学段bean", BjyyBeanYewu3::class.java)

        val yewu111 = yewu ?: BjyyBeanYewu3()

        // Looper.myLooper()!! requires the caller's thread to have a looper, and the delayed block
        // runs on that same thread. isAdded is checked both before the request and in its
        // callback, because the fragment can detach during either wait.
        Handler(Looper.myLooper()!!).postDelayed({
            if (!isAdded) return@postDelayed
            getPresenter().getAdvertisementb("v1_1", "4", {

                if (isAdded && it!!.advertisementList.size > 0) {
                    val advert = it.advertisementList[0]

                    // The popup position and key are written before ShowAdUtils.showAdDialog
                    // decides whether to show, so they are stored even if its callback never runs.
                    MmkvUtils.getInstance().set_common("弹窗位置2", "首页-精选-优惠券弹窗")

                    MmkvUtils.getInstance().set_common("弹窗key2", advert.priKey)

                    ShowAdUtils.showAdDialog( advert, {
                        // The first action opens the ad's detail and dismisses the popup; the
                        // second action is empty.
                        popDialog2 = PopDialog2(requireActivity(), advert, {
                            Banner2Detail().toBannerDetail4(advert, BasePresenter(this@GradeFragment71), "v1_1", "1号", yewu111.id)
                            popDialog2?.dismiss()
                        }, {

                        })
                        popDialog2?.show()
                    }, {

                    })

                }

            }, {

            })
        }, 1200)
    }

}
