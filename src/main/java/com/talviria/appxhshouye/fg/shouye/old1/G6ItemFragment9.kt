/*
 * Shows one home-page tab from home data cached as JSON in MMKV. donetwork reads the cached
 * string, parses it with Gson into HomeData2 and hands it to set_data. set_data fills four
 * sections: three fixed shortcut images, a top image banner, a paged horizontal menu with dot
 * indicators, and a lower banner with a position counter. The view fields are looked up in
 * configView, and while they are still null the ?. calls in set_data do nothing. An EventBus
 * "icon2_onRefresh" message re-runs donetwork, the video banner follows the fragment's resume,
 * pause and destroy, and clicks are routed through Banner2Detail, some of them only after isLogin.
 */
package com.talviria.appxhshouye.fg.shouye.old1

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.talviria.appxhshouye.adapter.GradeMenuAdapter
import com.example.appxhindex1.R
import com.example.libxhnet.EventMsg
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.example.libxhnet.oldapi.bean.GradeBean
import com.example.libxhnet.oldapi.bean.GradeMenu
import com.example.libxhnet.oldapi.bean.HomeData2
import com.example.libxhnet.oldapi.bean.LiveAdverInfo
import com.example.libxhutils.utils.DeviceUtil
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.Banner2Detail
import com.pelvivel.appcommon.jiekou.HomePresenter
import com.pelvivel.appcommon.shence.SensorExposure
import com.pelvivel.appcommon.widgets.FlyBanner
import com.pelvivel.appcommon.widgets.HorizontalPageLayoutManager
import com.pelvivel.appcommon.widgets.LxRel2
import com.pelvivel.appcommon.widgets.PagingScrollHelper2
import com.pelvivel.appcommon.widgets.VideoBanner
import com.pelvivel.libutils.app.MyLogUtil
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.dip
import org.json.JSONObject

/**
 * Built through getInstance; the "data" and "tablayoutId" values are read from the arguments
 * Bundle passed there.
 */
class G6ItemFragment9() : LifeV4Fragment<HomePresenter>() {
    private var tablayoutId: String? = null
    var videoBanner: VideoBanner? = null
    var cl_video_banner: View? = null
    var iv_ba12: ImageView? = null
    var iv_ba22: ImageView? = null
    var iv_ba32: ImageView? = null
    var rl112: LxRel2? = null
    var rl122: LxRel2? = null
    var rl132: LxRel2? = null
    var csl12: ConstraintLayout? = null
    var banner_recommed2: FlyBanner? = null
    var rlv_menu2: RecyclerView? = null
    var ll81322: LinearLayout? = null
    var indicator_layout2: LinearLayout? = null
    var tv_rmtj13: TextView? = null
    var rlnew1312: RelativeLayout? = null
    var ll56902: LinearLayout? = null
    var banner_home2: FlyBanner? = null
    var rl432748: RelativeLayout? = null
    var ivdb1: ImageView? = null
    var ivdb2: ImageView? = null

    /**
     * Null when there are no arguments or when "data" is not a GradeBean, because as? returns null
     * instead of throwing ClassCastException.
     */
    val gradeItem: GradeBean? by lazy {
        (arguments?.getSerializable("data") as? GradeBean)
    }

    /**
     * Lazy, so one adapter instance is shared by every set_data call and by onDestroy. Each menu
     * click first reports the item and its 0-based position through saClickNet1, then routes with
     * goMenuType using this fragment's presenter.
     */
    val menuAdapter: GradeMenuAdapter by lazy {
        GradeMenuAdapter(fun(item: GradeMenu, position) {
            Banner2Detail().saClickNet1(item, position)
            Banner2Detail().goMenuType(item, presenter)
        })
    }

    override fun getLayoutResId() = R.layout.fragment_home6_n01
    override fun getPresenter(): HomePresenter {
        return HomePresenter(this)
    }

    companion object {
        /**
         * A null bundle leaves arguments null, and initData then skips reading tablayoutId.
         */
        fun getInstance(bundle: Bundle?): G6ItemFragment9 {
            val f = G6ItemFragment9()
            if (bundle != null) f.arguments = bundle
            return f
        }
    }

    /**
     * Unregistering here stops update from receiving refresh messages once the fragment is
     * destroyed.
     */
    override fun onDestroy() {
        if (videoBanner != null)
            videoBanner?.release()
        EventBus.getDefault().unregister(this)
        menuAdapter.cleardata()
        super.onDestroy()
    }

    /**
     * Forwards resume to the video banner, so its playback follows the fragment's visibility.
     */
    override fun onResume() {
        super.onResume()
        if (videoBanner != null)
            videoBanner?.onResume()
    }

    /**
     * Mirrors onResume and pauses the video banner together with the fragment.
     */
    override fun onPause() {
        super.onPause()
        if (videoBanner != null)
            videoBanner?.onPause()
    }

    /**
     * -------- EventBus收发消息
     * 接收消息
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg) {
        // Only "icon2_onRefresh" does anything. ThreadMode.POSTING runs this on the thread that
        // posted the message, so the view updates in set_data expect the message to be posted from
        // the main thread.
        when (msg.action) {
            "icon2_onRefresh" -> {
                //刷新
                donetwork()
            }
        }
    }

    override fun configView(view: View) {
        super.configView(view)
        // EventBus throws when an already-registered subscriber registers again, so this check
        // lets configView run more than once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // findViewById returns null when an id is missing from the layout, which is why set_data
        // null-checks each field.
        iv_ba12 = requireView().findViewById(R.id.iv_ba1)
        iv_ba22 = requireView().findViewById(R.id.iv_ba2)
        iv_ba32 = requireView().findViewById(R.id.iv_ba3)
        rl112 = requireView().findViewById(R.id.rl11)
        rl122 = requireView().findViewById(R.id.rl12)
        rl132 = requireView().findViewById(R.id.rl13)
        csl12 = requireView().findViewById(R.id.csl1)
        banner_recommed2 = requireView().findViewById(R.id.banner_recommed)
        rlv_menu2 = requireView().findViewById(R.id.rlv_menu)
        ll81322 = requireView().findViewById(R.id.ll8132)
        indicator_layout2 = requireView().findViewById(R.id.indicator_layout)
        tv_rmtj13 = requireView().findViewById(R.id.tv_rmtj13)
        rlnew1312 = requireView().findViewById(R.id.rlnew131)
        ll56902 = requireView().findViewById(R.id.ll5690)
        banner_home2 = requireView().findViewById(R.id.banner_home)
        videoBanner = requireView().findViewById(R.id.video_banner)
        cl_video_banner = requireView().findViewById(R.id.cl_video_banner)
    }

    override fun handleEvent() {
        super.handleEvent()
    }

    override fun initData() {
        super.initData()
        if (arguments != null) {
            // tablayoutId is only logged in this code.
            tablayoutId = requireArguments().getString("tablayoutId")
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId)
        }
        donetwork()
    }

    /**
     * 从本地缓存取出首页数据并显示
     */
    fun donetwork() {
        val tx_bjyybean = MmkvUtils.getInstance().get_common_json("选择学段bean", BjyyBeanYewu3::class.java) ?: BjyyBeanYewu3()
        // The key itself doubles as the default value. When get_common returns "HomeData4",
        // nothing is cached, set_data is not called, and the views keep what they last showed.
        var tx_data_str = MmkvUtils.getInstance().get_common("HomeData4", "HomeData4")
        if (!tx_data_str.equals("HomeData4")) { //本地有缓存
            //解析
            val gson = Gson()
            val type: Type = object : TypeToken<HomeData2?>() {}.type
            // A malformed cached string makes fromJson throw JsonSyntaxException, and nothing here
            // catches it.
            val homeData: HomeData2 = gson.fromJson<HomeData2>(tx_data_str, type)
            set_data(homeData)
        }
    }

    /**
     * 显示首页数据
     */
    fun set_data(bean: HomeData2) {
        // The shortcut row is filled only when exactly three items exist. With 2 or 4 items, the
        // images, exposure tracking and click handlers are all left as they were.
        if (bean.menuList != null && bean.menuList.size == 3) {
            if (iv_ba12 != null)
                Glide.with(requireContext()).load(bean.menuList!![0].imgUrl).into(iv_ba12!!)
            if (iv_ba22 != null)
                Glide.with(requireContext()).load(bean.menuList!![1].imgUrl).into(iv_ba22!!)
            if (iv_ba32 != null)
                Glide.with(requireContext()).load(bean.menuList!![2].imgUrl).into(iv_ba32!!)
            // Exposure payloads number the items from "1" to "3", while the click handlers below
            // pass the 0-based positions 0 to 2 to saClickNet1.
            val jb3042 = JSONObject()
            jb3042.put("element_name", bean.menuList!![0].name)
            jb3042.put("element_number", "1")
            jb3042.put("element_property", "金刚区")
            jb3042.put("property_id", bean.menuList!![0].key)
            if (iv_ba12 != null)
                SensorExposure.saExposeView(iv_ba12!!, jb3042)

            val jb3043 = JSONObject()
            jb3043.put("element_name", bean.menuList!![1].name)
            jb3043.put("element_number", "2")
            jb3043.put("element_property", "金刚区")
            jb3043.put("property_id", bean.menuList!![1].key)
            if (iv_ba22 != null)
                SensorExposure.saExposeView(iv_ba22!!, jb3043)

            val jb3044 = JSONObject()
            jb3044.put("element_name", bean.menuList!![2].name)
            jb3044.put("element_number", "3")
            jb3044.put("element_property", "金刚区")
            jb3044.put("property_id", bean.menuList!![2].key)
            if (iv_ba32 != null)
                SensorExposure.saExposeView(iv_ba32!!, jb3044)
            rl112?.setTouch(false)
            rl122?.setTouch(false)
            rl132?.setTouch(false)
            // Each listener captures this bean, so a later refresh replaces the handlers with ones
            // that read the new menuList.
            rl112?.setOnClickListener {
                Banner2Detail().saClickNet1(bean.menuList!![0], 0)
                Banner2Detail().goMenuType(bean.menuList!![0], presenter)
            }
            rl122?.setOnClickListener {
                Banner2Detail().saClickNet1(bean.menuList!![1], 1)
                Banner2Detail().goMenuType(bean.menuList!![1], presenter)
            }
            rl132?.setOnClickListener {
                Banner2Detail().saClickNet1(bean.menuList!![2], 2)
                Banner2Detail().goMenuType(bean.menuList!![2], presenter)
            }
        } else {
            NetworkUtils.isConnected()
        }

        // An empty list hides the container csl12. A null list leaves its visibility unchanged.
        if (bean.sybnList != null) {
            if (bean.sybnList.isEmpty()) {
                csl12?.visibility = View.GONE
            } else {
                csl12?.visibility = View.VISIBLE
                banner_recommed2?.setImagesUrl(bean.sybnList)
                // Auto-play is stopped and the page dots are hidden, so this banner only moves
                // when the user swipes it.
                banner_recommed2?.stopAutoPlay()
                //隐藏 "..."
                banner_recommed2?.setPointsIsVisible(false)
                banner_recommed2?.setOnItemClickListener { position ->
                    val advert = bean.sybnList[position]
                    // The chosen stage is read from the cache when the banner is clicked, not when
                    // it is bound, so the latest choice is used. A default object stands in when
                    // nothing is cached.
                    var tx_bjyybean = MmkvUtils.getInstance().get_common_json("选择学段bean", BjyyBeanYewu3::class.java)
                    if (tx_bjyybean == null) { //没有缓存时用默认对象，保证不闪退
                        tx_bjyybean = BjyyBeanYewu3()
                    }
                    var beanmoudle: GradeBean = GradeBean()
                    beanmoudle.key = tx_bjyybean.id
                    beanmoudle.name = tx_bjyybean.name
                    val bannerRouter = Banner2Detail()
                    // Wrapping the navigation in a lambda lets the same call run directly or only
                    // after isLogin succeeds.
                    val navigationAction = {
                        bannerRouter.toBannerDetail(beanmoudle, advert, "首页上方banner", "1号")
                    }
                    if (bannerRouter.isLoginRequired(advert)) {
                        isLogin {
                            navigationAction()
                        }
                    } else {
                        navigationAction()
                    }

                }
            }
        } else {
            NetworkUtils.isConnected()
        }

        if (bean.menuList2 != null) {
            rlv_menu2?.visibility = View.VISIBLE
            // Fixes the menu's height at 63.5dp converted to pixels, with full width.
            val mParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtil.dp2px(requireActivity(), 63.5f).toInt()
            )
            val mPagingScrollHelper = PagingScrollHelper2()
            var manger: HorizontalPageLayoutManager? = null
            // The second argument is the item count capped at 5. For example, 3 items pass 3 and
            // 12 items pass 5, matching the 5-items-per-page used for the dots below.
            if (bean.menuList2.size < 5)
                manger = HorizontalPageLayoutManager(1, bean.menuList2.size)
            else
                manger = HorizontalPageLayoutManager(1, 5)
            rlv_menu2?.layoutParams = mParams
            mPagingScrollHelper.setUpRecycleView(rlv_menu2)
            mPagingScrollHelper.setOnPageChangeListener(object : PagingScrollHelper2.onPageChangeListener {
                // Highlights the dot whose index equals the page and greys the others. dotViews is
                // filled later in this method by setIndicatorLayout2. Before that its count is 0,
                // so the loop is a no-op, and a page index past the last dot selects none.
                override fun onPageChange(index: Int) {
                    //选中小圆点
                    val dotViewsCnt = if (dotViews != null) dotViews!!.size else 0
                    for (i in 0 until dotViewsCnt) {
                        if (index == i) {
                            dotViews?.get(i)?.setSelected(true)
                            dotViews?.get(i)?.setImageResource(R.drawable.circle_tianchogn_333333)
                        } else {
                            dotViews?.get(i)?.setSelected(false)
                            dotViews?.get(i)?.setImageResource(R.drawable.circle_tianchogn_e6e6e6)
                        }
                    }
                }
            })
            rlv_menu2?.layoutManager = manger

            // Runs after the layout manager is assigned to rlv_menu2, then jumps back to the first
            // page.
            mPagingScrollHelper.updateLayoutManger()
            mPagingScrollHelper.scrollToPosition(0)
            rlv_menu2?.isHorizontalScrollBarEnabled = true

            // Dots and their container show only when there are more than 5 items, which is more
            // than one page.
            if (bean.menuList2.size <= 5) {
                indicator_layout2?.visibility = View.GONE
                ll81322?.visibility = View.GONE
            } else {
                indicator_layout2?.visibility = View.VISIBLE
                ll81322?.visibility = View.VISIBLE
            }

            // The page count is size / 5 rounded up: 10 items give 2 pages, 11 give 3, and 0 gives
            // 0, which builds no dots.
            if (bean.menuList2.size % 5 == 0) {
                if (indicator_layout2 != null)
                    setIndicatorLayout2(bean.menuList2.size / 5, indicator_layout2!!)
            } else {
                if (indicator_layout2 != null)
                    setIndicatorLayout2(bean.menuList2.size / 5 + 1, indicator_layout2!!)
            }
            // set_data can run again on every refresh message, so cleardata runs before setData
            // each time.
            rlv_menu2?.adapter = menuAdapter // 要设置
            menuAdapter.cleardata()
            menuAdapter.setData(bean.menuList2)
        } else {
            NetworkUtils.isConnected()
        }

        // An empty list hides this section, and a null list leaves it unchanged. A single item
        // hides the counter row ll56902. Otherwise the counter starts at "1/N", for example "1/4".
        if (bean.syzwList != null) {
            if (bean.syzwList.isEmpty()) {
                rlnew1312?.visibility = View.GONE
            } else {
                rlnew1312?.visibility = View.VISIBLE
                if (bean.syzwList.size == 1) {
                    ll56902?.visibility = View.GONE
                } else {
                    ll56902?.visibility = View.VISIBLE
                    tv_rmtj13?.text = "1/" + bean.syzwList.size
                }
                banner_home2?.setImagesUrl(bean.syzwList)
                // Uses the same cached-stage lookup, login gate and label strings as the top
                // banner.
                banner_home2?.setOnItemClickListener { position ->
                    val advert = bean.syzwList!![position]
                    var tx_bjyybean = MmkvUtils.getInstance().get_common_json("选择学段bean", BjyyBeanYewu3::class.java)
                    if (tx_bjyybean == null) { //没有缓存时用默认对象，保证不闪退
                        tx_bjyybean = BjyyBeanYewu3()
                    }
                    var beanmoudle: GradeBean = GradeBean()
                    beanmoudle.key = tx_bjyybean.id
                    beanmoudle.name = tx_bjyybean.name
                    val bannerRouter = Banner2Detail()
                    val navigationAction = {
                        bannerRouter.toBannerDetail(beanmoudle, advert, "首页上方banner", "1号")
                    }
                    if (bannerRouter.isLoginRequired(advert)) {
                        isLogin {
                            navigationAction()
                        }
                    } else {
                        navigationAction()
                    }
                }
                // The callback's 0-based position becomes the counter text: position 2 of 4 items
                // shows "3/4".
                banner_home2?.setOnItemClickListener2 { position ->
                    if (bean.syzwList.isNullOrEmpty()) return@setOnItemClickListener2
                    tv_rmtj13?.text = "${position + 1}/${bean.syzwList.size}"
                }
            }
        } else {
            NetworkUtils.isConnected()
        }
    }

    /**
     * 播放视频
     */
    fun initVideoBanner(liveAdverInfo: LiveAdverInfo?) {
        // The video section is hidden when there is no info or when its resourceKey is null or
        // empty.
        if (liveAdverInfo == null || TextUtils.isEmpty(liveAdverInfo.resourceKey)) {
            cl_video_banner?.visibility = View.GONE
        } else {
            cl_video_banner?.visibility = View.VISIBLE
            videoBanner?.setData(liveAdverInfo, presenter)

            videoBanner?.setOnClickListener {
                // The page-view report and the course-state request both run only inside isLogin.
                isLogin { //用户如果没有登录，不让调用后续接口
                    //上报点击数量
                    presenter.advertisingPv(liveAdverInfo.priKey)
                    //跳转详情页面
                    presenter.getCourseState(liveAdverInfo.videoKey) {
                        // The callback's map supplies the course key, the catalog video key, the
                        // live type and the state. State "1" or "3" opens playback, and "3" also
                        // shows a toast first.
                        val netCourseKey = it["netCourseKey"]
                        val netCourseCatalogVideoKey = it["netCourseCatalogVideoKey"]
                        val liveType = it["liveType"]
                        val state = it["state"]
                        if (state == "1" || state == "3") {
                            if (state == "3") {
                                ToastUtils.showLong("课程已领取成功")
                            }
                            // liveType "1" calls toLiveVideo with (course, video) keys, while "0"
                            // calls toSparkeVideo with the keys in reverse order. Any other
                            // liveType does nothing, and a missing key becomes "".
                            if (liveType == "1") {
                                Banner2Detail().toLiveVideo(netCourseKey ?: "", netCourseCatalogVideoKey ?: "", presenter)
                            }
                            if (liveType == "0") {
                                Banner2Detail().toSparkeVideo(netCourseCatalogVideoKey ?: "", netCourseKey ?: "", presenter)
                            }
                        } else if (state == "0" || state == "2") {
                            if (state == "0")
                                ToastUtils.showLong("课程已售罄")
                            else
                                ToastUtils.showLong("请先进行课程购买")
                            // The implicit action is built from the app's package name. If no
                            // activity declares that action, startActivity throws
                            // ActivityNotFoundException.
                            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.LessonDetailActivity")
                            intent.putExtra("key", netCourseKey)
                            startActivity(intent)
                        }
                    }
                }
            }
        }
    }

    /**
     * -------- 导航栏小圆点
     */
    var dotViews: Array<ImageView?>? = null
    /**
     * Rebuilds the dots from scratch: the old ones are removed and dotViews is replaced, so
     * onPageChange indexes the new array. One ImageView is made per page, all sharing one params
     * object. The first dot starts selected and dark, and the rest start light.
     */
    fun setIndicatorLayout2(page: Int, indicator_layout: LinearLayout) {
        indicator_layout.removeAllViews()
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // Anko's dip converts 2dp to pixels for the gap to the right of each dot.
        params.setMargins(0, 0, requireActivity().dip(2), 0)
        dotViews = arrayOfNulls<ImageView>(page)
        for (i in 0 until page) {
            val dotView = ImageView(requireActivity())
            dotView.layoutParams = params
            dotView.setImageResource(R.drawable.circle_tianchogn_e6e6e6)
            if (i == 0) {
                dotView.setSelected(true)
            } else {
                dotView.setSelected(false)
            }
            dotViews!![i] = dotView
            dotViews!![0]?.setImageResource(R.drawable.circle_tianchogn_333333)
            indicator_layout.addView(dotView)
        }
    }
}
