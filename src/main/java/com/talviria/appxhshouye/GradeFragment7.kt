/*
 * Builds a home screen fragment that loads its content through the presenter and rebuilds child
 * fragments after each successful load. configView binds views and registers for EventBus.
 * initData then sizes the status-bar spacer, installs the refresh and retry hooks and, when
 * online, loads the area data and schedules a delayed popup. Each successful load (setdata) swaps
 * child fragments into their containers, fills the two-image area block, and requests the bottom
 * banner and two floating views. EventBus messages and connectivity callbacks repeat the same
 * load; the grade selection stored in MmkvUtils under one key feeds analytics, banner clicks and
 * the popup.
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
import com.talviria.appxhshouye.fg.shouye.G6FgItemFactory1
import com.talviria.appxhshouye.view.MarqueeView
import com.example.appxhindex1.R
import com.example.libxhnet.EventMsg
import com.example.libxhnet.EventMsg2
import com.example.libxhnet.newapi.ibean.AdCommon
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

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

import java.io.Serializable

/**
 * View fields stay null until configView binds them. Most later code uses safe calls, but
 * drag_float and drag_float2 are dereferenced with !! inside the ad callbacks.
 */
class GradeFragment7 : LifeV4Fragment<HomePresenter>() {
    /**
     * Nullable, yet read with !! in net_con_success, so it must never be set to null.
     */
    var isFirst1: Boolean? = false
    private var checkLogin: Boolean = false
    var rl432748: RelativeLayout? = null
    var top1: View? = null
    var drag_float: DragFloatView3? = null
    var drag_float2: DragFloatView31? = null
    var emptyview1: EmptyViewNewNew? = null
    var rl122: LxRel2? = null
    var rl132: LxRel2? = null
    var rlbg1: RelativeLayout? = null
    var srfl: MySwipeRefreshLayout? = null
    var nsclv1: NestedScrollView? = null
    var mq_text: MarqueeView<*>? = null
    var bottomBanner: LinearLayout? = null
    var ivdb1: ImageView? = null
    var ivdb2: ImageView? = null

    override fun getPresenter(): HomePresenter {
        return HomePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_home7
    }

    override fun onResume() {
        super.onResume()


    }

    override fun onPause() {
        super.onPause()
        // Falls back to a fresh BjyyBeanYewu3 so yewu.id can be read even when no grade has been
        // stored yet.
        val yewu = MmkvUtils.getInstance().get_common_json("选择学段bean", BjyyBeanYewu3::class.java) ?: BjyyBeanYewu3()
        // Duration is reported only while recording is active. The value SaUtil.useDuration
        // returns is written back as the new record time, and the page name joins a fixed prefix
        // with the stored grade's name.
        if (isRecordTime()) {
            val jsonObject = JSONObject()
            jsonObject.put("statistic_type", "页面")
            jsonObject.put("page_name", "首页" + "-" + SaUtil.getGradeName(yewu.id))
            setRecordTime(SaUtil.useDuration(jsonObject, getRecordTime()))
        }

    }

    override fun onDestroy() {
        // Undoes the guarded register in configView, so the fragment receives no more events once
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg) {
        when (msg.action) {
            "onRefresh" -> {
                msg.position
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2) {
        // A push message only counts when both the action and content1 match; it then writes -1
        // under the imgcount key.
        if (TextUtils.equals(msg.action, "Pushservices") && TextUtils.equals(msg.content1,"997")) {
            MmkvUtils.getInstance().set_xiancheng("imgcount",-1)
        }
        // Overwrites the stored grade selection with fixed values before reloading, so every later
        // read of that key sees the new selection.
        if (TextUtils.equals(msg.action, "SettingActivityMineFragment2")) {
            var yewu = BjyyBeanYewu3()
            yewu.id = "532648787350438272"
            yewu.name = "英语四级"
            yewu.url = "532648787350438272"
            MmkvUtils.getInstance().set_common_json2("选择学段bean", yewu)
            refresh_data()
        }
        // Reloads the data, retries the popup and then posts an EventMsg with its own action and
        // code for other subscribers. With POSTING mode, those subscribers run on the same thread.
        if (TextUtils.equals(msg.action, "HomeF3Pop2")) {
            refresh_data()
            getDialog()
            EventBus.getDefault().post(EventMsg("图书配套_智能规划刷新_已登录判断",1008611))
        }

    }

    override fun net_con_none() {
        super.net_con_none()

    }

    override fun net_con_success() {
        super.net_con_success()
        // The first connectivity callback only sets this flag, because initData has already loaded
        // the page (an offline initData sets it itself). Every later callback resets the retry
        // hooks and reloads.
        if(isFirst1!!){
            emptyview_data()
            refresh_data()
        }else{
            isFirst1 =true
        }


    }

    override fun showNetPopup() {
        super.showNetPopup()

    }

    /**
     * 容器 id 对应的 Fragment 类
     */
    var array = SparseArrayCompat<Class<out Fragment>>()
    var size: Int? = 0
    var gradeList: MutableList<GradeMenu> = ArrayList()
    /**
     * Uses two transactions. The first is handed to FlexUtils2.clear together with the factory's
     * class table, and a fresh one collects the replacements. The numbers passed to setupFragments
     * are positions in that table, not container ids, and all seven replaces land in one commit.
     * Position 7 is added only through fragment_home6_n4, so a null area leaves that slot
     * untouched. commitAllowingStateLoss lets the commit go through even after the state has been
     * saved.
     */
    fun fragment_csh1(it: GiantArea?) {
        array = G6FgItemFactory1.get()
        size = array.size()
        var ft = childFragmentManager.beginTransaction()
        FlexUtils2.clear(ft, childFragmentManager, array)
        //---------------------------------重新组织需要的fragment 插入到 container
        ft = childFragmentManager.beginTransaction()

        setupFragments(ft, 0)
        setupFragments(ft, 5)
        setupFragments(ft, 6)
        setupFragments(ft, 1)
        setupFragments(ft, 2)
        setupFragments(ft, 3)
        setupFragments(ft, 4)
        if (it != null) {
            fragment_home6_n4(ft, it)
        }
        ft.commitAllowingStateLoss()

    }

    /**
     * which_fg is an index into the SparseArrayCompat. keyAt gives the container view id and
     * valueAt gives the fragment class. A null class skips the slot, and each index from 0 to 7
     * puts its own tablayoutId string in the arguments. For example, index 5 replaces the
     * container at keyAt(5) with a fresh instance carrying "banner1".
     */
    private fun setupFragments(ft: FragmentTransaction, which_fg: Int) {

        val c = array.valueAt(which_fg) ?: return
        val keyAt = array.keyAt(which_fg)
        val bundle = Bundle()
        if(which_fg==0){
            bundle.putString("tablayoutId", "学段扫码")
        }
        if(which_fg==1){
            bundle.putString("tablayoutId", "专项学习")
        }
        if(which_fg==2){
            bundle.putString("tablayoutId", "真题狂刷")
        }
        if(which_fg==3){
            bundle.putString("tablayoutId", "精选视频_免费看")
        }
        if(which_fg==4){
            bundle.putString("tablayoutId", "card1")
        }
        if(which_fg==5){
            bundle.putString("tablayoutId", "banner1")
        }
        if(which_fg==6){
            bundle.putString("tablayoutId", "banner2")
        }
        if(which_fg==7){
            bundle.putString("tablayoutId", "icon1")
        }


        val fragment = FragmentHelper.newFragment(c, bundle)
        if (fragment != null) {
            // replace drops whatever fragment that container held. The class name serves as the
            // tag, so a later lookup by tag finds it.
            ft.replace(keyAt, fragment, fragment.javaClass.name)
        }
    }

    override fun configView(view: View?) {
        super.configView(view)
        if (!EventBus.getDefault().isRegistered(this)) {
            // EventBus throws when the same subscriber registers twice, so registration is skipped
            // if it already happened.
            EventBus.getDefault().register(this);//不自动添加  手动触发注册
        }
        top1 = requireView().findViewById(R.id.top1)
        drag_float = requireView().findViewById(R.id.drag_float)
        drag_float2 = requireView().findViewById(R.id.drag_float2)


        srfl = requireView().findViewById(R.id.srfl)
        nsclv1 = requireView().findViewById(R.id.nsclv1)
        emptyview1 = requireView().findViewById(R.id.emptyview1)
        rlbg1 = requireView().findViewById(R.id.rlbg1)
        mq_text = requireView().findViewById(R.id.mq_text)

        rl122 = requireView().findViewById(R.id.rl122)
        rl132 = requireView().findViewById(R.id.rl132)
        bottomBanner = requireView().findViewById(R.id.bottomBanner)
        rl432748 = requireView().findViewById(R.id.rl432748)
        ivdb1 = requireView().findViewById(R.id.ivdb1)
        ivdb2 = requireView().findViewById(R.id.ivdb2)

    }

    override fun handleEvent() {
        super.handleEvent()

        // Pull-to-refresh stays enabled only while the reported vertical scroll offset is not
        // negative.
        nsclv1?.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, scrollY, _, _ ->
            srfl?.isEnabled = scrollY >= 0
        })


    }

    override fun initData() {
        super.initData()

        // The cast requires top1 to be bound inside a RelativeLayout; a null top1 makes the cast
        // throw. Its height becomes the status bar height so the content starts below the bar.
        val layoutParams = (top1?.layoutParams as RelativeLayout.LayoutParams)
        layoutParams.height = ImmersionBar.getStatusBarHeight(requireActivity())


        emptyview_data()
        emptyview1?.loading()
        // When offline, the page shows the network error and sets isFirst1. The next connectivity
        // callback then reloads, although that path does not schedule the popup.
        if (!NetWorkUtils.isNetWorkReachable()) {
            emptyview1?.errorNet()
            isFirst1 = true
            return
        }
        refresh_data()
        getDialog()

    }

    /**
     * Installs the refresh listener, the empty-view texts and the retry listener. It runs from
     * initData and again on each reconnection, and each run replaces the earlier listeners.
     */
    fun emptyview_data() {
        srfl?.setColorSchemeResources(R.color.color_1482ff)
        srfl?.setOnRefreshListener {
            refresh_data()
            getDialog()
        }
        // Setting the spinner on and then off leaves it stopped, whatever state it was in before.
        srfl?.isRefreshing = true
        srfl?.isRefreshing = false

        // Messages for the empty, no-network and loading states, followed by an empty fourth text.
        emptyview1?.notices(
            "暂无数据",
            "没有网络了,检查一下吧",
            "正在加载....",
            ""
        )


        // The retry path checks the network again and only reloads the data. Unlike
        // pull-to-refresh, it does not call getDialog.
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
     * Success and failure both stop the spinner and mark the empty view as successful, so a failed
     * request shows the content area rather than an error. Only success reaches setdata.
     */
    fun refresh_data() {
        presenter.getGiantArea("app_index", {
            srfl?.isRefreshing = false
            setdata(it)
            emptyview1?.success()

        }) {
            srfl?.isRefreshing = false
            emptyview1?.success()

        }


    }


    fun setdata(area: GiantArea) {
        // The response can arrive after the fragment has been detached. The requireView and
        // requireActivity calls further down would throw in that case.
        if (!isAdded()) {
            return
        }

        // Unlike the other readers of this key, there is no fallback here, so set_sc may receive
        // null.
        var yewu = MmkvUtils.getInstance().get_common_json("选择学段bean", BjyyBeanYewu3::class.java)
        var detail = Banner2Detail()
        detail.set_sc(yewu)
        fragment_csh1(area)

        // The bottom banner uses placement 3. The floating views use placements 6 and 5 under
        // v1_1.
        fragment_home6_n11()
        fragment_home6_n12("v1_1", "6", "v1_1", "5")


    }

    /**
     * The block is shown when either list has entries; the banner and divider appear only when
     * secondList has entries. For example, 3 firstList entries and an empty secondList give a
     * visible block, a hidden banner and line, the index-7 fragment added, and no images loaded.
     * The area is saved as JSON in every case.
     */
    fun fragment_home6_n4(transaction: FragmentTransaction, bean: GiantArea) {

        val ll8718 = requireView().findViewById<View>(R.id.ll8718)
        val banner18718 = ll8718.findViewById<View>(R.id.banner1)
        val line18718 = ll8718.findViewById<View>(R.id.line1)
        val item_88718 = ll8718.findViewById<View>(R.id.g6_1_page_0_item_8)
        if (!bean.firstList.isEmpty() || !bean.secondList.isEmpty()) {
            ll8718.visibility = View.VISIBLE
            item_88718.visibility = View.VISIBLE
            banner18718.visibility = if (bean.secondList.isEmpty()) View.GONE else View.VISIBLE
            line18718.visibility = if (bean.secondList.isEmpty()) View.GONE else View.VISIBLE
            setupFragments(transaction, 7)

        } else {
            ll8718.visibility = View.GONE
        }
        MmkvUtils.getInstance().set_common("app_index_GiantArea", Gson().toJson(bean))
        if (bean.firstList != null) {
            // At least two entries are needed because indices 0 and 1 are read. Entry 0 goes to
            // iv_ba32 with element_number 2, and entry 1 goes to iv_ba22 with element_number 3.
            if (bean.firstList.size < 2) {
                return
            }
            if (!bean.secondList.isEmpty()) {
                val iv_ba22 = requireView().findViewById<ImageView>(R.id.iv_ba22)
                val iv_ba32 = requireView().findViewById<ImageView>(R.id.iv_ba32)
                Glide.with(requireContext()).load(bean.firstList.get(1).imgUrl).into(iv_ba22)
                Glide.with(requireContext()).load(bean.firstList.get(0).imgUrl).into(iv_ba32)

                var jsonObject = JSONObject()
                jsonObject.put("element_name", bean.firstList.get(0)!!.name)
                jsonObject.put("element_number", "2")
                jsonObject.put("element_property", "金刚区")
                jsonObject.put("property_id", bean.firstList.get(0)!!.priKey)
                SensorExposure.saExposeView(iv_ba32, jsonObject)
                var jsonObject2 = JSONObject()
                jsonObject2.put("element_name", bean.firstList.get(1)!!.name)
                jsonObject2.put("element_number", "3")
                jsonObject2.put("element_property", "金刚区")
                jsonObject2.put("property_id", bean.firstList.get(1)!!.priKey)
                SensorExposure.saExposeView(iv_ba22, jsonObject2)

                // A click reports the entry with its index, then navigates through goMenuType
                // using this fragment's presenter.
                iv_ba22.setOnClickListener {
                    Banner2Detail().saClickNet1(bean.firstList.get(1), 1)

                    Banner2Detail().goMenuType(
                        bean.firstList.get(1),
                        presenter
                    )
                }
                iv_ba32.setOnClickListener {
                    Banner2Detail().saClickNet1(bean.firstList.get(0), 0)
                    Banner2Detail().goMenuType(
                        bean.firstList.get(0),
                        presenter
                    )
                }
            }
        }

    }

    fun fragment_home6_n11() {
        // The close icon is made visible and ivdb1 is reset before the request. An empty list
        // hides the banner, while a failure changes nothing and keeps the banner's previous
        // visibility.
        ivdb2?.visibility = View.VISIBLE
        ivdb1?.let { Glide.with(requireActivity()).load("").into(it) }
        presenter.getAdvertisementb("v1_1", "3", { bean: AdCommon ->

            if (bean.advertisementList.size > 0) {
                bottomBanner?.visibility = View.VISIBLE

                ivdb1?.let {
                    Glide.with(requireActivity()).load(bean.advertisementList.get(0).img)
                        .into(it)
                }

                // The close icon only hides the banner for this load. The next successful load
                // with ads shows it again.
                ivdb2?.setOnClickListener {
                    bottomBanner?.visibility = View.GONE
                }
                bottomBanner?.setOnClickListener {
                    // The selection is read again at click time, so a grade changed after loading
                    // is the one passed to toBannerDetail4.
                    var yewu = MmkvUtils.getInstance()
                        .get_common_json("选择学段bean", BjyyBeanYewu3::class.java)
                    if (yewu == null) {
                        yewu = BjyyBeanYewu3()
                    }
                    Banner2Detail().toBannerDetail4(
                        bean.advertisementList.get(0),
                        BasePresenter(this),
                        "v1_1",
                        "1",
                        yewu.id
                    )

                }

            } else {

                bottomBanner?.visibility = View.GONE

            }


        }, {

        })

    }

    /**
     * Sends two independent requests, one per floating view. Each callback hands the ads to
     * FlexUtils2, then posts the layout change to the view's queue so it runs after any pending
     * layout. Each view is anchored bottom-right, its bottom margin being a dp offset plus the
     * navigation bar height.
     */
    fun fragment_home6_n12(a1: String, a2: String, b1: String, b2: String) {

        presenter.getAdvertisementb(a1, a2, { it: AdCommon ->
            FlexUtils2.set_lottie_json_data1(drag_float!!, a1, it, presenter)
            drag_float?.post {

                var layoutParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                );
                // For example, at density 3, 191dp is 573px; with a 126px navigation bar the
                // bottom margin is 699px.
                var margin = DeviceUtil.dp2px(requireActivity(), 191f).toInt()

                layoutParams.bottomMargin = margin + ImmersionBar.getNavigationBarHeight(
                    requireActivity()
                )
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                drag_float?.setLayoutParams(layoutParams)
            }


        }, {

        })

        presenter.getAdvertisementb(b1, b2, { it: AdCommon ->
            FlexUtils2.set_lottie_json_data2(drag_float2!!, b1, it, presenter)
            drag_float2?.post {

                var layoutParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                );
                // 86dp is smaller than the first view's 191dp, so this view sits nearer the
                // bottom.
                var margin = DeviceUtil.dp2px(requireActivity(), 86f).toInt()

                layoutParams.bottomMargin = margin + ImmersionBar.getNavigationBarHeight(
                    requireActivity()
                )
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                drag_float2?.setLayoutParams(layoutParams)
            }


        }, {

        })

    }

    /**
     * 弹窗
     */
    var popDialog2: PopDialog2? = null
    /**
     * Returns early while a dialog is still showing, so popups never stack. The selection is
     * resolved with a fallback before the delay, and the click handler uses that captured value.
     */
    fun getDialog() {
        if (popDialog2 != null && popDialog2!!.isShowing()) {
            return;
        }
        var yewu = MmkvUtils.getInstance()
            .get_common_json("选择学段bean", BjyyBeanYewu3::class.java)
        if (yewu == null) {
            yewu = BjyyBeanYewu3()
        }

        //延迟弹窗
        Handler(Looper.myLooper()!!).postDelayed({
            if (!isAdded) return@postDelayed
            presenter.getAdvertisementb(
                "v1_1",
                "4",
                { it: AdCommon ->
                    if (isAdded && it.advertisementList.size > 0) {
                        var item = it.advertisementList.get(0)
                        // These two keys are written before ShowAdUtils decides whether to show
                        // anything, so they are set even if no dialog appears.
                        MmkvUtils.getInstance().set_common("弹窗位置2", "首页-精选-优惠券弹窗")
                        MmkvUtils.getInstance().set_common("弹窗key2", item.priKey)
                        ShowAdUtils.showAdDialog(
                            item,
                            {

                                // Each showing creates a new PopDialog2 and replaces the field,
                                // which the early return at the top checks. Confirming opens the
                                // ad's detail and then dismisses the dialog.
                                popDialog2 = PopDialog2(requireActivity(), item, {
                                    Banner2Detail().toBannerDetail4(
                                        item,
                                        BasePresenter(this),
                                        "v1_1",
                                        "1号",
                                        yewu.id
                                    )
                                    popDialog2?.dismiss()

                                }, {

                                })

                                popDialog2?.show()

                            },
                            {}
                        )


                    }
                },
                {

                })
        }, 1200)
    }

    companion object {
        const val DATA = "data"

        /**
         * The GradeBean goes into the arguments under DATA, so it is kept when the fragment is
         * recreated from its arguments.
         */
        fun newInstance(item: GradeBean): GradeFragment7 {
            val fragment = GradeFragment7()
            val bundle = Bundle()
            bundle.putSerializable(DATA, item as Serializable)
            fragment.arguments = bundle
            return fragment
        }
    }
}
