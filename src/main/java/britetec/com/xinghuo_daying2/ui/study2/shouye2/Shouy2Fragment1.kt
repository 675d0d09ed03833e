/*
 * Runs a two-tab home screen: a horizontal tab strip drives a ViewPagerSlide, alongside a cart
 * badge, a bottom banner, two draggable floating ads and an ad popup. initData binds the empty
 * view and calls refresh_data. refresh_data reads the study stage saved in MMKV under "选择学段bean",
 * storing a default when none is saved. It requests home data, caches it, and then calls setdata
 * to rebuild the tabs, the child fragments and the pager, and to fetch the ads and the cart count.
 * That stage bean is state shared by most methods and rewritten by event handlers and p_data.
 * EventBus messages, registered in configView and unregistered in onDestroy, trigger reloads and
 * page switches, while the SpUtil agreement flags decide whether clicks are intercepted and which
 * popup is shown.
 */
package britetec.com.xinghuo_daying2.ui.study2.shouye2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import cn.jpush.android.api.JPushInterface

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.NetworkUtils
import com.bumptech.glide.Glide
import com.example.libxhnet.EventMsg
import com.example.libxhnet.EventMsg2
import com.example.libxhnet.SpUtil
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu11
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.example.libxhnet.newapi.ipresenter.Fuserinfo2Presenter
import com.example.libxhnet.newapi.iview.Fuserinfo2View
import com.example.libxhnet.oldapi.bean.Advert
import com.example.libxhnet.oldapi.bean.GradeBean
import com.example.libxhnet.oldapi.bean.GradeMenu
import com.example.libxhnet.oldapi.bean.HomeData2
import com.example.libxhnet.oldapi.bean.LiveFlag
import com.example.libxhnet.oldapi.bean.UserInfo
import com.example.libxhnet.utlis.NetWorkUtils
import com.example.libxhutils.utils.DeviceUtil
import com.pelvivel.appcommon.GuestInterceptRelativeLayout
import com.pelvivel.appcommon.StartInitUtil
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.Banner2Detail
import com.pelvivel.appcommon.jiekou.HomePresenter
import com.pelvivel.appcommon.utils.FlexUtils2
import com.pelvivel.appcommon.utils.ShowAdUtils
import com.pelvivel.appcommon.widgets.DragFloatView3
import com.pelvivel.appcommon.widgets.DragFloatView31
import com.pelvivel.appcommon.widgets.PopDialog2
import com.pelvivel.appcommon.xpop1.PopN8
import com.pelvivel.libbase.baserecycleview.SlbBaseFragmentViewPagerAdapterlan2
import com.pelvivel.libbase.emptyview.EmptyViewNewNew
import com.pelvivel.libbase.widgets.ViewPagerSlide
import com.pelvivel.libutils.app.BaseApp
import com.pelvivel.libutils.app.FragmentHelper
import com.pelvivel.libutils.app.MyLogUtil
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.meituan.android.walle.WalleChannelReader
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

import java.lang.reflect.Type

import britetec.com.xinghuo_daying2.R

class Shouy2Fragment1 : LifeV4Fragment<HomePresenter>() {
    var bottomBanner: LinearLayout? = null
    /**
     * Index of the selected pager page, 0 for "课程" and 1 for "书城"; it picks the ad slot prefix in
     * getLiveFlag2 and getDialog and the header that set_vb_c shows.
     */
    var current_pos = 0
    var drag_float: DragFloatView3? = null
    var drag_float2: DragFloatView31? = null
    var emptyview1: EmptyViewNewNew? = null
    var fenleiViewPagerAdapter1: SlbBaseFragmentViewPagerAdapterlan2? = null
    /**
     * Makes bendi_data ignore its first call and read the cache only from the second call on.
     */
    var isfirst1 = false
    var ivdb1: ImageView? = null
    var ivdb2: ImageView? = null
    var ivss1: ImageView? = null
    var ivss2: ImageView? = null
    var ivss22: ImageView? = null
    var liveFlag: LiveFlag? = null
    var ll515: LinearLayout? = null
    var mFragmentList: MutableList<Fragment>? = null
    var mTabList1: ArrayList<BjyyBeanYewu11>? = null
    var popDialog2: PopDialog2? = null
    /**
     * True from the start of a getDialog request until its 1200 ms delay ends or the request
     * finishes empty or failed, so calls in that window return early.
     */
    private var dialogLoading = false
    /**
     * Kept so set_show can tell whether the agreement popup is still on screen and not open a
     * second one.
     */
    private var popupView1: BasePopupView? = null
    var presenter2: Fuserinfo2Presenter? = null
    var recyclerView1: RecyclerView? = null
    var rl432748: RelativeLayout? = null
    var rlbg1: GuestInterceptRelativeLayout? = null
    var rlnn11: RelativeLayout? = null
    var rlnn12: RelativeLayout? = null
    var tabAdapter1: Adaptershouy2? = null
    var top1: View? = null
    var tvca432: TextView? = null
    var vs_fenlei1: ViewPagerSlide? = null
    var beanYewu1: BjyyBeanYewu11? = BjyyBeanYewu11()
    /**
     * Lets net_con_success skip the first connect callback; only later reconnects reload.
     */
    var isFirst1: Boolean? = false
    /**
     * Read lazily from the arguments set by newInstance; the non-null cast means the fragment must
     * be created through newInstance before this is read.
     */
    val gradeItem1 by lazy { arguments?.getSerializable(DATA) as GradeBean }
    var gradeList: List<GradeMenu> = ArrayList()

    override fun getPresenter(): HomePresenter {
        return HomePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_study_shouy2fragment1
    }

    override fun net_con_none() {
        super.net_con_none()
    }

    /**
     * First call only flips isFirst1 from false to true, with no reload; every later call rebinds
     * the empty view and reloads the home data.
     */
    override fun net_con_success() {
        super.net_con_success()
        if (!isFirst1!!) {
            isFirst1 = true
        } else {
            emptyview_data()
            refresh_data()
        }

    }

    override fun showNetPopup() {
        super.showNetPopup()
    }

    override fun onResume() {
        // The cart badge is re-queried on each resume, before super.
        get_carnum()
        super.onResume()
        //用户是否同意免责
        rlbg1?.interceptClicks = SpUtil.agreement2

    }

    /**
     * Logged-out users never see the badge; for logged-in users, presenter.getss1 is called with
     * an empty argument and the badge is set from the reply, with nothing done on failure.
     */
    fun get_carnum() {
        if(!SpUtil.isLogin){
            ll515?.visibility = View.GONE
        }else{
            presenter.getss1("",  {
                // The count comes as text; exactly "0" hides the badge, and any other value must
                // be numeric, since toInt parses it.
                if (it.cartCount.equals("0")) {
                    ll515?.visibility = View.GONE
                } else {
                    ll515?.visibility = View.VISIBLE
                    val parseInt = it.cartCount.toInt()
                    // Two-digit counts get the wider 18 dp badge and other backgrounds: "12" gives
                    // 18 dp and "3" gives 12 dp; the text is written in all cases, "0" included.
                    if (parseInt >= 10) {
                        ll515?.setBackgroundResource(R.drawable.bg_chnn201)
                        tvca432?.setBackgroundResource(R.drawable.bg_chnn21)
                        // The cast requires tvca432 to sit inside a LinearLayout.
                        val params = tvca432?.layoutParams as LinearLayout.LayoutParams
                        params.width = DeviceUtil.dp2px(requireActivity(), 18.0f).toInt()
                        tvca432?.layoutParams = params
                    } else {
                        ll515?.setBackgroundResource(R.drawable.bg_chnn202)
                        tvca432?.setBackgroundResource(R.drawable.bg_chnn20)
                        val params = tvca432?.layoutParams as LinearLayout.LayoutParams
                        params.width = DeviceUtil.dp2px(requireActivity(), 12.0f).toInt()
                        tvca432?.layoutParams = params
                    }
                }
                tvca432?.text = it.cartCount
            },{})

        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onPause() {
        super.onPause()

    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        // Pairs with the register call in configView so the bus drops this fragment when it is
        // destroyed.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }


    @Subscribe(threadMode = ThreadMode.POSTING)
    public fun update(msg: EventMsg) {
        // set_vg_back posts this action with the new page, and with POSTING delivery this fragment
        // receives its own post at once, reloading the ads for pages 0 and 1.
        if (msg.action == "Shouy2Fragment1onRefresh" && msg.position == 0) {
            getLiveFlag2()
        }
        if (msg.action == "Shouy2Fragment1onRefresh" && msg.position == 1) {
            getLiveFlag2()
        }
        // Only position 1 triggers a cart badge reload.
        if (msg.action == "Shouy2Fragment1onRefresh_add" && msg.position == 1) {
            get_carnum()
        }
        // Together these two checks move the pager to msg.position without animation whatever the
        // current page is.
        if (msg.action == "Shouy2Fragment1_vs" && current_pos != 0) {
            vs_fenlei1?.setCurrentItem(msg.position, false)
        }
        if (msg.action == "Shouy2Fragment1_vs" && current_pos != 1) {
            vs_fenlei1?.setCurrentItem(msg.position, false)
        }
        // Opens the agreement popup, the same one shown when an intercepted click reaches rlbg1.
        if (msg.action == "Shouy2Fragment1_fx") {
            set_show(requireActivity(), "")
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public fun update(msg: EventMsg2) {
        // Both strings are compared with TextUtils.equals, so a null action or content simply
        // fails to match; this case resets the "imgcount" counter to -1.
        if (TextUtils.equals(msg.action, "Pushservices") && TextUtils.equals(msg.content1, "997")) {
            MmkvUtils.getInstance().set_xiancheng("imgcount", -1)
        }
        if (TextUtils.equals(msg.action, "SettingActivityMineFragment2")) {
            // Writes the same default stage bean that refresh_data stores on a first start, then
            // reloads the home for it.
            val yewu = BjyyBeanYewu3()
            yewu.id = "532648787350438272"
            yewu.name = "英语四级"
            yewu.setUrl("532648787350438272")
            MmkvUtils.getInstance().set_common_json2("选择学段bean", yewu)
            refresh_data()
        }
        if (TextUtils.equals(msg.action, "HomeF3Pop2")) {
            refresh_data()
        }
    }

    override fun configView(view1: View) {
        super.configView(view1)
        // EventBus throws if an object registers twice, so the isRegistered check keeps a repeated
        // configView call from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        rlbg1 = requireView().findViewById(R.id.rlbg1)
        emptyview1 = requireView().findViewById(R.id.emptyview1)
        drag_float = requireView().findViewById(R.id.drag_float)
        drag_float2 = requireView().findViewById(R.id.drag_float2)
        bottomBanner = requireView().findViewById(R.id.bottomBanner)
        rl432748 = requireView().findViewById(R.id.rl432748)
        ivdb1 = requireView().findViewById(R.id.ivdb1)
        ivdb2 = requireView().findViewById(R.id.ivdb2)
        rlnn11 = requireView().findViewById(R.id.rlnn11)
        rlnn12 = requireView().findViewById(R.id.rlnn12)
        ivss2 = requireView().findViewById(R.id.ivss2)
        ivss22 = requireView().findViewById(R.id.ivss22)
        ll515 = requireView().findViewById(R.id.ll515)
        tvca432 = requireView().findViewById(R.id.tvca432)
        top1 = requireView().findViewById(R.id.top1)
        ivss1 = requireView().findViewById(R.id.ivss1)
        recyclerView1 = requireView().findViewById(R.id.recyclerViewv1)
        // The tab strip scrolls horizontally and uses Adaptershouy2; tabAdapter1 must exist before
        // handleEvent adds its click listener.
        recyclerView1?.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
        tabAdapter1 = Adaptershouy2()
        recyclerView1?.adapter = tabAdapter1
        vs_fenlei1 = requireView().findViewById(R.id.vs_fenleiv1724)



    }

    override fun handleEvent() {
        super.handleEvent()
        // Both search icons start the same activity through an implicit action built from the
        // package name, and only inside isLogin.
        ivss1?.setOnClickListener {
            isLogin {
                startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.SearchListActivity2"))
            }
        }
        ivss2?.setOnClickListener {
            isLogin {
                startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.SearchListActivity2"))
            }
        }
        ivss22?.setOnClickListener {
            isLogin {
                // The cart icon opens PostActivity with the fixed trolley path as its "url" extra.
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity")
                intent.putExtra("url", "trolley?tro=0")
                startActivity(intent)
            }
        }

        // A tab tap only moves the pager; the page-change listener set in setNewData then updates
        // current_pos, the tab state and the header.
        tabAdapter1?.setOnItemChildClickListener { adapter, view1, pos ->
            val bean = tabAdapter1?.getItem(pos)
            vs_fenlei1?.setCurrentItem(pos, false)
        }
    }

    override fun initData() {
        super.initData()
        //设置顶部占位的高度为状态栏的高度
        val layoutParams = top1?.layoutParams as RelativeLayout.LayoutParams
        // Assumes top1 sits in a RelativeLayout.
        layoutParams.height = ImmersionBar.getStatusBarHeight(requireActivity())
        // The empty view is bound before loading so refresh_data can show the no-network state on
        // it.
        emptyview_data()
        refresh_data()

        // The ad popup is requested here only when the agreement was already accepted.
        if (SpUtil.agreement) {
            getDialog()
        }

        setupGuestInterceptor()
    }

    private fun setupGuestInterceptor() {
        // While agreement2 is true, clicks on the root layout are held back and open the agreement
        // popup instead.
        rlbg1?.interceptClicks = SpUtil.agreement2
        rlbg1?.onClickIntercepted = {
            set_show(requireActivity(), "")
        }
    }


    fun set_show(context: Context, bean: String) {
        // Returns while the earlier popup is still showing, so repeated taps or events open only
        // one.
        if (popupView1 != null) {
            if (popupView1!!.isShow()) {
                return
            }
        }
        // Shifts the popup up by 6% of the device height: a 2000 px screen gives -120.
        val bottonOffset = (DeviceUtil.getDeviceHeight(context).toDouble() * -0.06).toInt()
        popupView1 = XPopup.Builder(context)
                .isViewMode(true)
                .dismissOnBackPressed(true)
                .isRequestFocus(false)
                .isClickThrough(false) //如果想做成点击透传（点击非PopupView区域，事件穿透到underView上），设置isClickThrough(true)即可
                .dismissOnTouchOutside(true)
                .popupAnimation(PopupAnimation.NoAnimation)
                .hasShadowBg(true)
                .hasStatusBar(false)
                .hasNavigationBar(false)
                .shadowBgColor(ContextCompat.getColor(context, com.pelvivel.appcommon.R.color.color_80000000))
                .offsetY(bottonOffset)
                .asCustom(PopN8(context, bean, object : PopN8.Onclick {
                    // Accepting sets agreement to true and agreement2 to false, which ends click
                    // interception, then runs the start-up init, uploads the push id and reports
                    // the install.
                    override fun onbackdata() {
                        //遵守隐私协议
                        SpUtil.agreement = true
                        SpUtil.agreement2 = false;
                        StartInitUtil.get()!!.init(BaseApp.get())
                        getjpushregid(true)
                        trackAppInstall()
                    }

                    override fun onbackmiss() {}
                }))
                .show()
    }

    /**
     * freeLogin is set to "1" before the server answers. The push registration id is read, and if
     * it is empty the upload is skipped and, when isverison is true, the interceptor is reapplied
     * and the home reloaded inside isLogin.
     */
    private fun getjpushregid(isverison: Boolean) {
        SpUtil.freeLogin = "1"
        val registrationID = JPushInterface.getRegistrationID(requireActivity())
        if (registrationID.isNotEmpty()) {
            MmkvUtils.getInstance().set_common("equipmentId", registrationID)
            MyLogUtil.e("JIGUANG-equipmentId", "" + registrationID)
            // The server reply overwrites freeLogin; with isverison, getLoginType runs next, which
            // does the reload.
            presenter.userEquipmentId(registrationID) {
                SpUtil.freeLogin = it.get("isFreeLogin").toString()
                if (isverison) {
                    getLoginType()
                }

            }
            //上报极光ID到神策
            try {
                val properties = JSONObject()
                properties.put("jiguang_id", registrationID)
                SensorsDataAPI.sharedInstance().profileSet(properties)

            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                if (isverison) {
                    isLogin {
                        rlbg1?.interceptClicks = SpUtil.agreement2
                        refresh_data()
                    }
                }
            }

        } else {
            if (isverison) {
                isLogin {
                    rlbg1?.interceptClicks = SpUtil.agreement2
                    refresh_data()
                }
            }

        }
    }

    fun getLoginType() {
        presenter.getLoginType {
            // A reply without "loginType" stores an empty string; the interceptor and the home
            // reload follow inside isLogin.
            SpUtil.loginType = it["loginType"] ?: ""
            isLogin {
                rlbg1?.interceptClicks = SpUtil.agreement2
                refresh_data()
            }
        }
    }

    private fun trackAppInstall() {
        // The channel is read with Walle and sent with the install event; any exception is
        // swallowed so the agreement flow goes on.
        try {
            val properties = JSONObject()
            val channel = WalleChannelReader.getChannel(requireActivity())
            properties.put("DownloadChannel", channel)
            Log.e(
                    "HTTP_LOG",
                    "WalleChannelReader.getChannel(this.getApplicationContext())==" + channel
            )
            SensorsDataAPI.sharedInstance().trackAppInstall(properties)
        } catch (e: Exception) {

        }

    }

    fun refresh_data() {
        // Without a reachable network the empty view shows the network error and nothing is
        // requested.
        if (!NetWorkUtils.isNetWorkReachable()) {
            emptyview1?.errorNet()
            return
        }
        var yewu =
                MmkvUtils.getInstance()
                        .get_common_json("选择学段bean", BjyyBeanYewu3::class.java)
        // With no saved stage (a first start), the default one is stored, as a sign-out leaves it,
        // so every reader of the stage sees the grade the home shows.
        if (yewu == null) {
            yewu = BjyyBeanYewu3("532648787350438272", "", "英语四级", "532648787350438272", false)
            MmkvUtils.getInstance().set_common_json2("选择学段bean", yewu)
        }

        // A null stage id is sent as an empty string; a successful reply is cached as JSON under
        // "HomeData4", where bendi_data reads it back, and failure is ignored.
        presenter.getHomeData3(yewu.id ?: "", {
            val list = ArrayList<Any>()
            MmkvUtils.getInstance().set_common("HomeData4", Gson().toJson(it))
        }, {
        })
        // setdata runs at once with null, not after the request, and the empty view is marked
        // loaded right away.
        setdata(null)
        emptyview1?.success()
    }


    fun setdata(it: HomeData2?) {
        // setdata is reached from callbacks and events, so it stops when the fragment is not
        // attached to an activity.
        if (!isAdded) {
            return
        }
        val yewu =
                MmkvUtils.getInstance()
                        .get_common_json("选择学段bean", BjyyBeanYewu3::class.java) ?: BjyyBeanYewu3()
        Banner2Detail().set_sc(yewu)
        //首页第6版装配方法1
        fragment_home6_n1(it)
        // The tab list is rebuilt on every call with the same two fixed entries, so the pager
        // always has two pages.
        mTabList1 = ArrayList()
        mTabList1!!.add(BjyyBeanYewu11("1", "课程", true))

        mTabList1?.add(BjyyBeanYewu11("2", "书城", false))

        tabAdapter1?.setNewData(mTabList1)
        if (current_pos == 0) {
            current_pos = 0
        }
        // Header, pager pages and the selected page are restored from current_pos, so a refresh
        // keeps the user on the page they had.
        set_vb_c(current_pos)
        vs_fenlei1?.let { setNewData(mTabList1!!, it) }
        vs_fenlei1?.setCurrentItem(current_pos, false)
        getLiveFlag2()
        get_carnum()
        // Other screens receive the banner refresh event along with the current page index.
        EventBus.getDefault().post(EventMsg("过级备考_横幅_onRefresh", current_pos))
    }

    //首页第6版装配方法1
    fun fragment_home6_n1(bean: HomeData2?) {
        //首页第6版fragment装配方法
        setupFragments(0)

    }

    private fun setupFragments(which_fg: Int) {
        // G6FgItemFactory0 supplies a SparseArray mapping container ids to fragment classes;
        // FlexUtils2.clear gets a separate transaction from the one used to add the fragment.
        val tran = childFragmentManager.beginTransaction()
        val sparseArray = G6FgItemFactory0.get()

        FlexUtils2.clear(childFragmentManager.beginTransaction(), childFragmentManager, sparseArray)
        val size = sparseArray.size()
        // Only index 0 is placed: its fragment class is created with the "tablayoutId" argument
        // and replaces that entry's container.
        if (which_fg == 0) {
            val bundle = Bundle()
            bundle.putString("tablayoutId", "学段扫码")
            val fragment = FragmentHelper.newFragment(sparseArray.valueAt(which_fg), bundle)
            tran.replace(sparseArray.keyAt(which_fg), fragment!!, fragment.javaClass.name)
        }

        // commitAllowingStateLoss lets this run after state is saved instead of throwing.
        tran.commitAllowingStateLoss()
    }

    // 按标签创建对应的fragment并绑定到viewpager
    fun setNewData(data0: List<BjyyBeanYewu11>, viewpager: ViewPagerSlide) {
        // Titles are taken from the tab names in order, for the adapter.
        val mTitleList1 = ArrayList<String>()
        for (i1 in data0.indices) {
            val name = data0[i1].name
            mTitleList1.add(name)
        }
        // The child fragment for each tab is chosen by its name; only "课程" and "书城" map to a
        // fragment, each getting id, name and the whole tab bean.
        mFragmentList = ArrayList()
        mFragmentList?.clear()
        for (i in data0.indices) {
            val id = data0[i].id
            val name = data0[i].name
            val ii = data0[i]
            val bundle = Bundle()
            bundle.putString("id", id)
            bundle.putString("name", name)
            bundle.putSerializable("bean1", ii)

            if (name == "课程") {
                mFragmentList?.add(Shouy2Fragment113.getInstance(bundle))
            } else if (name == "书城") {
                mFragmentList?.add(Shouy2Fragment122.getInstance(bundle))
            }
        }
        fenleiViewPagerAdapter1 = SlbBaseFragmentViewPagerAdapterlan2(
                childFragmentManager,
                activity,
                mTitleList1,
                mFragmentList,
                1
        )
        // Cached page fragments are cleared before the new adapter is attached.
        fenleiViewPagerAdapter1!!.clear(viewpager) //清除viewpager的fragment缓存
        // The offscreen limit equals the tab count, so with 2 tabs every page stays alive.
        viewpager.offscreenPageLimit = data0.size
        viewpager.setScroll(true)
        viewpager.adapter = fenleiViewPagerAdapter1
        // Old listeners are removed first so repeated setdata calls leave exactly one listener.
        viewpager.clearOnPageChangeListeners()
        viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                set_vg_back(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
            ) {
            }
        })
    }

    fun set_vg_back(position: Int) {
        // Order matters: current_pos is stored before the header is switched and the refresh event
        // is posted with it.
        current_pos = position
        beanYewu1 = mTabList1?.get(position)
        tabAdapter1?.setEnable(position)
        set_vb_c(current_pos)
        EventBus.getDefault().post(EventMsg("Shouy2Fragment1onRefresh", current_pos))
    }

    fun set_vb_c(current_pos1: Int) {
        // Page 1 shows rlnn12, and any other index shows rlnn11.
        if (current_pos1 == 1) {
            rlnn12?.visibility = View.VISIBLE
            rlnn11?.visibility = View.GONE
        } else {
            rlnn11?.visibility = View.VISIBLE
            rlnn12?.visibility = View.GONE
        }
    }

    fun emptyview_data() {
        // Sets the empty, no-network and loading texts, then binds the empty view over rlbg1;
        // retry shows loading and reloads.
        emptyview1?.notices("暂无数据", "没有网络了,检查一下吧", "正在加载....", "")
        val evnn = emptyview1?.bind(rlbg1)
        evnn?.setRetryListener {
            emptyview1?.loading()
            refresh_data()
        }
    }

    fun bendi_data() {
        // The first call only sets the flag; later calls use the cache written by refresh_data.
        if (!isfirst1) {
            isfirst1 = true
        } else {
            val json = MmkvUtils.getInstance().get_common("HomeData4", "HomeData4")
            MyLogUtil.e("asdadsadssadadsd", json)
            // The default value doubles as a marker: getting "HomeData4" back means nothing is
            // cached.
            if (!json.equals("HomeData4")) {
                val gson = Gson()
                val type: Type = object : TypeToken<HomeData2>() {}.type
                val data: HomeData2? = gson.fromJson(json, type)
                // Only data with a non-null syzwList is passed to setdata.
                if (data == null || data.syzwList == null) {
                    NetworkUtils.isConnected()
                } else {
                    setdata(data)
                }
            }
        }
    }

    fun guanggao() {
        var yewu =
                MmkvUtils.getInstance()
                        .get_common_json("选择学段bean", BjyyBeanYewu3::class.java)
        if (yewu == null) {
            yewu = BjyyBeanYewu3()
        }
        // "11" is also the default when "pos1" is unset, so an unset key resets "imgcount" and
        // posts "refreshDialog" with the stage id.
        if ("11" == MmkvUtils.getInstance().get_common("pos1", "11")) {
            MmkvUtils.getInstance().set_xiancheng("imgcount", -1)
            EventBus.getDefault().post(EventMsg2("refreshDialog", yewu.id))
        }
        if ("44" == MmkvUtils.getInstance().get_common("pos1", "11")) {
        }
    }

    fun p_data() {
        // A new presenter is built on each call; on success with a UserInfo, the user is saved and
        // the stage bean is rebuilt from the user's grade, and a null reply reloads with the saved
        // stage.
        presenter2 = Fuserinfo2Presenter()
        presenter2?.onCreate(object : Fuserinfo2View {
            override fun OnFuserinfo2Success(`object`: Any?, which: Int) {
                if (`object` == null) {
                    refresh_data()
                } else {
                    val res = `object` as UserInfo
                    SpUtil.setUserInfo(res)
                    var yewu =
                            BjyyBeanYewu3(
                                    res.grade,
                                    "",
                                    res.gradename,
                                    res.grade,
                                    false
                            )
                    MmkvUtils.getInstance().set_common_json2("选择学段bean", yewu)
                    refresh_data()
                }
            }

            // Failure and no-data replies leave the screen unchanged.
            override fun OnFuserinfo2Fail(msg: String) {
            }

            override fun OnFuserinfo2Nodata(msg: String) {
            }

            override fun getIdentifier(): String = ""
        })
    }

    //首页第6版装配方法12
    fun fragment_home6_n12(a1: String, a2: String, b1: String, b2: String) {
        // Two independent ad requests: a1/a2 feed drag_float and b1/b2 feed drag_float2, so one
        // can show without the other; both views must be bound, since they are read with !!.
        presenter.getAdvertisementb(a1, a2, {
            FlexUtils2.set_lottie_json_data1(
                    drag_float!!,
                    a1,
                    it,
                    presenter
            )
        }, {
        })
        presenter.getAdvertisementb(b1, b2, {
            FlexUtils2.set_lottie_json_data2(
                    drag_float2!!,
                    b1,
                    it,
                    presenter
            )
        }, {
        })
    }

    fun getLiveFlag2() {
        // Page 0 uses the "v1_2.1" prefix and page 1 uses "v1_2.2", with ids "6" and "5" for the
        // floats and "3" for the bottom banner; any other index loads no ads.
        if (current_pos == 0) {
            fragment_home6_n12("v1_2.1", "6", "v1_2.1", "5")
            set_p2("v1_2.1", "3")
        }
        if (current_pos == 1) {
            fragment_home6_n12("v1_2.2", "6", "v1_2.2", "5")
            set_p2("v1_2.2", "3")

        }
        // Once the agreement is accepted, each ad refresh also asks for the popup ad, which
        // getDialog keeps to a single request at a time.
        if (!SpUtil.agreement2) {
            getDialog()
        }
    }

    fun set_p2(a1: String, a2: String) {
        presenter.getAdvertisementb(a1, a2, { bean ->
            if (bean.advertisementList.size > 0) {
                // Only the first advert is shown; the close icon hides the banner, and a tap opens
                // its detail with the saved stage id, or an empty bean when none is saved.
                bottomBanner?.visibility = View.VISIBLE
                if (ivdb1 != null) {
                    Glide.with(requireActivity()).load(bean.advertisementList[0].img)
                            .into(ivdb1!!)
                }

                ivdb2?.setOnClickListener {
                    bottomBanner?.visibility = View.GONE
                }
                bottomBanner?.setOnClickListener {
                    var yewu =
                            MmkvUtils.getInstance()
                                    .get_common_json("选择学段bean", BjyyBeanYewu3::class.java)
                    if (yewu == null) {
                        yewu = BjyyBeanYewu3()
                    }
                    Banner2Detail().toBannerDetail4(
                            bean.advertisementList[0],
                            BasePresenter(this@Shouy2Fragment1),
                            a1,
                            "1",
                            "" + yewu.id
                    )
                }
            } else {
                // An empty advert list hides the banner.
                bottomBanner?.visibility = View.GONE
            }
        }, {
        })
    }


    companion object {
        const val DATA = "data"
        /**
         * The GradeBean is put in the arguments under DATA, where gradeItem1 reads it lazily.
         */
        fun newInstance(item: GradeBean): Shouy2Fragment1 {
            val fragment = Shouy2Fragment1()
            val args = Bundle()
            args.putSerializable(Shouy2Fragment1.DATA, item)
            fragment.arguments = args
            return fragment
        }
    }

    fun getDialog() {
        // Returns while a request is pending or the dialog is showing, so only one popup ad is in
        // flight or on screen.
        if (dialogLoading || (popDialog2 != null && popDialog2!!.isShowing)) {
            return
        }
        dialogLoading = true
        var yewu =
                MmkvUtils.getInstance()
                        .get_common_json("选择学段bean", BjyyBeanYewu3::class.java)
        if (yewu == null) {
            yewu = BjyyBeanYewu3()
        }
        // The prefix follows the page: current_pos 1 gives "v1_2.2", and any other index keeps
        // "v1_2.1"; the slot id is "4".
        var a1 = "v1_2.1"
        if (current_pos == 0) {
            a1 = "v1_2.1"
        }
        if (current_pos == 1) {
            a1 = "v1_2.2"
        }
        presenter.getAdvertisementb(a1, "4", { bean ->
            if (bean.advertisementList.size > 0) {
                val advert: Advert = bean.advertisementList[0]
                // The popup position and the advert key are stored in MMKV before the dialog is
                // shown.
                MmkvUtils.getInstance().set_common("弹窗位置2", "首页-精选-优惠券弹窗")
                MmkvUtils.getInstance().set_common("弹窗key2", advert.priKey)
                // The delay runs on the looper of the calling thread, which must have one;
                // dialogLoading stays true for the whole 1200 ms.
                Handler(Looper.myLooper()!!).postDelayed(Runnable {
                    dialogLoading = false
                    // The fragment may have been detached during the delay, so nothing is shown
                    // then.
                    if (!isAdded) return@Runnable
                    // ShowAdUtils.showAdDialog receives the code that builds and shows PopDialog2,
                    // whose click opens the advert detail and then dismisses the dialog.
                    ShowAdUtils.showAdDialog(advert, {
                        popDialog2 = PopDialog2(requireActivity(), advert,
                                {
                                    Banner2Detail().toBannerDetail4(
                                            advert,
                                            BasePresenter(this@Shouy2Fragment1),
                                            a1,
                                            "1号",
                                            yewu.id ?: ""
                                    )
                                    popDialog2?.dismiss()
                                }, {})
                        popDialog2?.show()
                    }, {})
                }, 1200)
            } else {
                // No advert means no dialog, and the flag is cleared so a later call can try
                // again.
                dialogLoading = false
            }
        }, { dialogLoading = false })
    }

}
