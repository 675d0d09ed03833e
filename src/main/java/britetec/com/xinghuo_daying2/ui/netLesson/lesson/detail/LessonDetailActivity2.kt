/*
 * Shows one online lesson's detail page, either as native views or as an H5 fragment, depending on
 * the course form the presenter returns in configView. On the native path, initData1 loads the
 * LessonDetail once. It then binds the price and purchase area per netCaperType (plain "0", joint
 * "5", group-buy "10"), builds the tab pager, adds the agreement view and starts a muted header
 * video. Scrolling the app bar past the player moves that video into a floating window, and
 * scrolling back brings it inline. Shared state (detail, tag, verticalOffset_new, mVideoView,
 * mPIPManager, CourseForm, showH5) links the scroll listener, the EventBus callbacks, the
 * lifecycle overrides and the nested click-action classes. Most user actions also send Sensors
 * analytics events built by setProperty.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.example.libxhbase.LifeActivityStateAdapter
import com.example.libxhnet.EventMsg
import com.example.libxhnet.EventMsg2
import com.example.libxhnet.EventMsg3
import com.example.libxhnet.SpUtil
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.example.libxhnet.oldapi.bean.Advert
import com.example.libxhnet.oldapi.bean.Compose
import com.example.libxhnet.oldapi.bean.Coupon
import com.example.libxhnet.oldapi.bean.LessonDetail
import com.example.libxhnet.oldapi.bean.LiveFlag
import com.example.libxhnet.oldapi.bean.VideoParam
import com.example.libxhutils.utils.DeviceUtil
import com.example.libxhutils.widgets.RadiusBackgroundSpan
import com.pelvivel.appcommon.WxMini
import com.pelvivel.appcommon.base.LifeDragViewActivity
import com.pelvivel.appcommon.jiekou.Banner2Detail
import com.pelvivel.appcommon.jiekou.Lesson2Detail
import com.pelvivel.appcommon.jiekou.LessonsPresenter
import com.pelvivel.appcommon.shence.SaUtil
import com.pelvivel.appcommon.widgets.LessonXy
import com.pelvivel.appcommon.widgets.NotificationBean
import com.pelvivel.appcommon.widgets.NotificationScrollManager
import com.pelvivel.libutils.app.MyLogUtil
import com.pelvivel.libutils.data.MmkvUtils
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.shuyu.gsyvideoplayer.GSYVideoManager
import java.net.URLEncoder
import kotlin.math.abs
import kotlin.math.floor
import kotlinx.android.synthetic.main.activity_lesson_deatil_2.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.dip
import org.jetbrains.anko.internals.AnkoInternals
import org.json.JSONException
import org.json.JSONObject
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.dialog.CouponDialog
import britetec.com.xinghuo_daying2.ui.ebook.EBookListActivity
import britetec.com.xinghuo_daying2.ui.main.LessonListActivity
import britetec.com.xinghuo_daying2.ui.netLesson.lesson.adapter.LessonCouponAdapter
import britetec.com.xinghuo_daying2.ui.netLesson.lesson.video.VideoActivity
import britetec.com.xinghuo_daying2.ui.netLesson.lesson.video.VideoPortraitActivity
import britetec.com.xinghuo_daying2.ui.videopip.BaseVideoViewDk
import britetec.com.xinghuo_daying2.ui.videopip.PIPManagerDk
import britetec.com.xinghuo_daying2.ui.videopip.StandardVideoControllerDk
import britetec.com.xinghuo_daying2.ui.videopip.UtilsDk
import britetec.com.xinghuo_daying2.ui.videopip.VideoViewDk
import britetec.com.xinghuo_daying2.ui.videopip.VideoViewManagerDk
import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory
import xyz.doikki.videoplayer.ijk.IjkPlayerFactory
import xyz.doikki.videoplayer.util.PlayerUtils
import org.jetbrains.anko.startActivity
import com.pelvivel.appcommon.widgets.ShareDialog

/**
 * 网课 详情页
 */
class LessonDetailActivity2 : LifeDragViewActivity<LessonsPresenter>(), LessonCatalogHost {

    /**
     * Intent extra names read by the lazy key, type and fromType properties. The combo-course
     * adapter, LessonList and the netSpecial banner branch pass KEY when opening another detail
     * screen.
     */
    companion object {
        val KEY = "key"
        val TYPE = "type"
        val FROM_TYPE = "fromType"
    }

    override fun getPresenter(): LessonsPresenter = LessonsPresenter(this)

    override fun getLayoutResId() = R.layout.activity_lesson_deatil_2


    /**
     * Rebuilt on every restart call. xianshi_pip and yincang_pip read it to detach or resync the
     * bottom control view, so it stays null until the first restart.
     */
    private var controller: StandardVideoControllerDk? = null
    /**
     * Created once by set_ma and released in onDestroy, so the scrolling notification loop stops
     * with the activity.
     */
    private var scrollManager: NotificationScrollManager? = null

    /**
     * Called after super.onCreate: a transparent status bar with dark icons over the full-screen
     * layout, and a white navigation bar.
     */
    private fun statusAndNavigationBar() { //设置状态栏透明
        ImmersionBar.with(this).fullScreen(true).statusBarColor(R.color.transparent)
            .navigationBarColor(R.color.white).statusBarDarkFont(true).init()
    }


    /**
     * Every layout set through here immediately gets the floating view, using the advType and
     * advPosition values this class does not declare.
     */
    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        showFloatingView(advType, advPosition)
    }


    /**
     * Set to true only inside the getCourseForm callback. Until then, onResume, onPause, onDestroy
     * and onBackPressed skip all video-player handling.
     */
    private var CourseForm: Boolean = false
    /**
     * At most one countdown runs at a time. downTimer cancels the previous one before creating a
     * new one, and onBackPressed and onDestroy cancel it and null it.
     */
    private var cTimer: CountDownTimer? = null  //拼团倒计时

    /**
     * LiveFlagLoginAction sets it to true and the floating-ball click resets it to false.
     * onResume1 re-fetches the live flag only while it is false and the user is logged in.
     */
    var checkLogin = false

    /**
     * Holds the last content1 received in eventCallback(EventMsg2). The values "floatclose" and
     * "floatfullscreen" stop the scroll listener from reopening the float window. Scrolling back
     * to the player, or tapping tv_up1, clears it to "".
     */
    private var tag = ""
    private var tag1 = "暂停"
    private var tag2 = "未全屏"
    private var lav_play: LottieAnimationView? = null
    private var free_lav_play: LottieAnimationView? = null

    /**
     * Starts false, so the first checked change on either tab group (the programmatic one made in
     * bindPager) only flips it. Only later tab changes send a saClick event.
     */
    private var firstShence: Boolean = false

    /**
     * Kept so set_vis_pip can see whether the overlay-permission dialog is still showing and avoid
     * stacking a second one.
     */
    private var alertDialog1: AlertDialog? = null

    /**
     * Copied from the detail in initLessonMedia. restart reads them for the player URL and the
     * thumbnail, so they must be filled before restart(true) runs.
     */
    private var videourl = ""
    private var coverTopImg = ""

    /**
     * Last whole-second mark reported by savideo2. Starting at -1 means the first 5-second mark
     * (5) always differs and gets reported.
     */
    private var minutesnew = -1

    private var mFragment: androidx.fragment.app.Fragment? = null
    private var showH5 = false //CourseForm==true 根据CourseForm==true加载H5还是原生

    /**
     * Claims data[pos] through the presenter. On success it copies isOwn, valid and field1 from
     * the returned coupon into the same list item and then calls notifyDataSetChanged, so the
     * dialog shows the coupon as claimed without reloading. pos must be a valid index of data. The
     * two EventBus posts let other screens refresh their coupon and profile views.
     */
    internal fun freshDialog(data: List<Coupon>, pos: Int) {
        val item = data[pos]
        presenter.exchangeCoupon(mutableMapOf("pKey" to item.key)) {
            EventBus.getDefault()
                .post(EventMsg2("新优惠券", "com.spark.hs.act.shouye2"))
            saSensors(it)
            item.isOwn = it.isOwn
            item.valid = it.valid
            item.field1 = it.field1
            couponDialog.couponAdapter.notifyDataSetChanged()
            Toast.makeText(this, "优惠券领取成功", Toast.LENGTH_LONG).show()
            EventBus.getDefault()
                .post(EventMsg2("我的页面_刷新", "com.spark.hs.act.shouye4"))

        }
    }

    /**
     * setFullScreen and isTimeFlag are set before super.onCreate, so they are already in place for
     * anything the base class runs during its own onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setFullScreen(true)
        isTimeFlag = true
        super.onCreate(savedInstanceState)
        statusAndNavigationBar()
    }

    /**
     * The lesson's form decides which page is built. When type is "1", the native views are shown,
     * the pager adapter is attached and handlers and data are set up. Any other value hides cl_old
     * and loads the H5 fragment into framelayout. The MMKV flag "订单_原生" records which form was
     * chosen, for later order screens.
     */
    override fun configView() {
        setSupportActionBar(toolbar)
        presenter.getCourseForm(key) {
            if (it.type == "1") {
                showH5 = false
                CourseForm = true
                cl_old.visibility = View.VISIBLE
                framelayout.visibility = View.GONE
                vp_lesson_detail.adapter = pagerAdapter
                handleEvent1()
                initData1()
                MmkvUtils.getInstance().set_xiancheng("订单_原生", true)
                set_ma()
            } else {
                showH5 = true
                CourseForm = true
                cl_old.visibility = View.GONE
                framelayout.visibility = View.VISIBLE
                // Example: key "A", bussinessKey "B", xdyCourseKey "", source "s", empty fromType
                // and try_type "1" give
                // "network/network/?key=A&bussinessKey=B&xdyCourseKey=&source=s&defalut=2".
                val h5Url = "network/network/?key=" + key + "&bussinessKey=" + bussinessKey + "&xdyCourseKey=" + xdyCourseKey + "&source=" + source +
                        (if (!TextUtils.isEmpty(fromType)) "&liveManagementKey=$fromType" else "") +
                        (if (try_type == "1") "&defalut=2" else "")
                // The also block stores the fragment in mFragment before show(mFragment!!) is
                // evaluated, and the class-name tag identifies it in the fragment manager.
                // commitAllowingStateLoss lets the commit run even if the async callback arrives
                // after state was saved.
                supportFragmentManager.beginTransaction().add(
                    R.id.framelayout,
                    H5LessonDetailsFragment.newInstance(key, h5Url, bussinessKey, key, source, type)
                        .also { mFragment = it },
                    H5LessonDetailsFragment::class.java.name
                ).show(mFragment!!).commitAllowingStateLoss()
                MmkvUtils.getInstance().set_xiancheng("订单_原生", false)
            }
        }
    }


    /**
     * Routes a floating-ball advert click to its target. The first matching branch wins, and title
     * records the target kind for SaUtil.saAdClick. Example: goodtype "book" with goodkey "12"
     * opens PostActivity with "bookdetail?id=12" and reports "图书". With no match, title becomes
     * "".
     */
    private fun toBannerDetail(item: Advert) { //点击事件
        val from = "悬浮球"
        // Falls back to an empty BjyyBeanYewu3 when no bean is stored, so the mini-program branch
        // can always read an id for its section parameter.
        var obtain_bjyy_beanYewu3: BjyyBeanYewu3? =
            MmkvUtils.getInstance().get_common_json("选择学段bean", BjyyBeanYewu3::class.java)
        if (obtain_bjyy_beanYewu3 == null) {
            obtain_bjyy_beanYewu3 = BjyyBeanYewu3()
        }
        var title = "小程序"
        if (item.type == "link" && item.link != "") {
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity")
            intent.putExtra("url", item.link)
            startActivity(intent)
            title = "外链"
        } else if (item.goodtype == "net" && item.goodkey != "") {
            AnkoInternals.internalStartActivity(
                this,
                LessonDetailActivity2::class.java,
                arrayOf(LessonDetailActivity.KEY to item.goodkey)
            )
            title = "网课"
        } else if (item.goodtype == "book" && item.goodkey != "") {
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity")
            intent.putExtra("url", "bookdetail?id=" + item.goodkey)
            startActivity(intent)
            title = "图书"
        } else if ("2" == item.h5ActivityType && !TextUtils.isEmpty(item.url)) {
            // The advert URL is URL-encoded as UTF-8 so that its own query characters survive
            // inside the webUrl parameter. Phone, advert key, position and section id are
            // appended. title stays "小程序" for the analytics call.
            val wxUrl =
                "pages/addWx/addWx?webUrl=" + URLEncoder.encode(
                    item.url,
                    "utf-8"
                ) + "&phone=" + SpUtil.getUserInfo().phone + "&advertisementId=" + item.priKey + "&locationOfAdvertisement=" + item.position + "&section=" + obtain_bjyy_beanYewu3.id
            WxMini.goWxMini(this, item.key, wxUrl)
        } else if ("app" == item.goodtype && !item.key.isNullOrEmpty()) {
            WxMini.goWxMini(this, item.key)
            SaUtil.saAdClick(item, from, title, "悬浮球")
            return
        } else if ("smartBook" == item.goodtype) {
            AnkoInternals.internalStartActivity(
                this,
                EBookListActivity::class.java,
                arrayOf()
            )
            title = "点读书"
        } else if ("netSpecial" == item.goodtype) {
            AnkoInternals.internalStartActivity(
                this,
                LessonListActivity::class.java,
                arrayOf(KEY to item.goodkey, "title" to item.title)
            )
            title = "网课专题"
        } else if ("spoken" == item.goodtype) {
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.SpokenListActivity")
            intent.putExtra("title", item.title)
            startActivity(intent)
            title = "口语模考"
        } else {
            title = ""
        }
        SaUtil.saAdClick(item, from, title, "悬浮球")
    }

    /**
     * state "1" opens the live room. state "2" plays the recorded course, first claiming it free
     * through the presenter when userExist is not "1". On success it marks userExist "1", so the
     * next tap goes straight to playback. Any other state does nothing.
     */
    fun goLiveGoodsLiving(liveFlag: LiveFlag) {
        if (liveFlag.state == "1") {
            Banner2Detail().startGoodsLiveCC(liveFlag)
        } else if (liveFlag.state == "2") {
            if (liveFlag.userExist != "1") {
                presenter.freeBuyNetCourse(liveFlag.netCourseKey) {
                    mToast("课程已领取")
                    liveFlag.userExist = "1"
                    toPlayVideo()
                }
            } else {
                toPlayVideo()
            }
        }
    }

    /**
     * Reads the lateinit liveFlag, so it may only run after getLiveFlag's callback has assigned
     * it. Otherwise Kotlin throws UninitializedPropertyAccessException.
     */
    private fun toPlayVideo() {
        val lesson2Detail = Lesson2Detail()
        lesson2Detail.toplayvideo2(presenter, liveFlag)
    }

    /**
     * Installs all native-page listeners. Purchase, share, service and coupon clicks wrap their
     * work in small action objects passed to isLogin, so each click handler only chooses which
     * action to hand over.
     */
    fun handleEvent1() {
        iv_quan_right.setOnClickListener {
            isLogin(HandleEventPromotionalRequest(this))
        }

        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        ic_share.setOnClickListener {
            isLogin(ShareClickAction(this))
        }

        // AppBarLayout reports 0 when fully expanded and more negative values as it collapses.
        // This listener tracks the deepest scroll for analytics and switches the video between
        // inline and floating at the point where the player has fully left the screen.
        indexAppBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            MyLogUtil.e("acacacaccverticalOffset", verticalOffset.toString())
            MyLogUtil.e("acacacaccindexAppBar",indexAppBar.measuredHeight.toString())
            MyLogUtil.e("acacacaccplayer_container22",player_container1.measuredHeight.toString())
            // Stored for saDetail's final_page_percent and for the checks in onActivityResult,
            // xianshi_pip and the closefullscreen event, which all compare it with the player
            // height.
            verticalOffset_new = verticalOffset
            if (verticalOffset_new_max <= abs(verticalOffset)) {
                verticalOffset_new_max = abs(verticalOffset_new)
            }

            // A fully collapsed bar counts as a full screen scrolled: the max becomes the screen
            // height, so saDetail later reports max_page_percent as 100.
            if (abs(verticalOffset) >= appBarLayout.totalScrollRange) {
                verticalOffset_new_max = ScreenUtils.getScreenHeight()
            }

            // Example with a 600 px player: an offset of -500 keeps the video inline and stops any
            // float window, while -700 enters the else branch. There the up arrow shows and a
            // playing video may be moved into the float window.
            if (verticalOffset >= -player_container1.measuredHeight) { //滑动到起点，移除悬浮窗
                tv_up1.visibility = View.GONE
                tag = ""
                if (mVideoView!!.isPlaying && mPIPManager!!.isStartFloatWindow) {
                    //关闭悬浮窗,小窗
                    restart(true)
                    ondkres()
                }
                resetCoupon()
            } else {
                tv_up1.visibility = View.GONE
                if (verticalOffset < -player_container1.measuredHeight) { //滑出视窗
                    tv_up1.visibility = View.VISIBLE

                    // The float window opens only if the video is playing, the user has not just
                    // closed it or sent it fullscreen from the float (tag), and has not closed it
                    // earlier, as recorded by the "tag_float_invis" preference.
                    if (mVideoView!!.isPlaying && !TextUtils.equals(tag, "floatclose") && !TextUtils.equals(
                            tag,
                            "floatfullscreen"
                        ) && !SPUtils.getInstance().getBoolean("tag_float_invis", false)
                    ) {
                        set_vis_pip()
                    }
                    floatCoupon(mPIPManager!!.isStartFloatWindow)
                }
            }

        })

        // The up arrow scrolls the bar back to the top and, like scrolling back by hand, clears
        // tag and returns a floating, playing video to the inline container.
        tv_up1.setOnClickListener {
            xiangshangjiantou()
            resetCoupon()
            tag = ""
            if (mVideoView!!.isPlaying && mPIPManager!!.isStartFloatWindow) {
                //关闭悬浮窗,小窗
                restart(true)
                ondkres()
            }
        }

        tv_service.setOnClickListener {
            isLogin(ServiceChatAction(this))
        }

        tv_go_class.setOnClickListener {
            isLogin(MineLessonAction(this))
        }

        ll_pintuan_1.setOnClickListener {
            isLogin(BuyOriginalPriceAction(this))
        }

        ll_pintuan_2.setOnClickListener {
            detail?.let {
                saClick(it, "拼团购买")
                isLogin(BuyOrViewOrderAction(this, it))
            }
        }

        ll_assemble_1.setOnClickListener {
            isLogin(BuyAtOriginalPriceAction(this))
        }

        ll_assemble_2.setOnClickListener {
            detail?.let { isLogin(JointPurchaseAction(this, it))
            }
        }

        btn_buy.setOnClickListener {
            isLogin(BuyNowOrFreeAction(this))
        }

        //点击标签
        rg_lesson.setOnCheckedChangeListener { group, checkedId ->
            val radioButton = group.findViewById<View>(checkedId) as RadioButton
            vp_lesson_detail.currentItem = group.indexOfChild(radioButton)
            // Both tab groups share firstShence, so whichever group is checked first during
            // bindPager uses up the single skipped event. Every check after that calls saClick
            // with the tab's text.
            detail?.let {
                if (firstShence) {
                    firstShence = true
                    saClick(it, radioButton.text.toString())
                } else {
                    firstShence = true
                }
            }
        }

        //点击标签
        rg_lesson_1.setOnCheckedChangeListener { group, checkedId ->
            val radioButton = group.findViewById<View>(checkedId) as RadioButton
            vp_lesson_detail.currentItem = group.indexOfChild(radioButton)
            detail?.let {
                if (firstShence) {
                    firstShence = true
                    saClick(it, radioButton.text.toString())
                } else {
                    firstShence = true
                }
            }


            //选择指定的RadioButton，包含此 RadioGroup 的水平 ScrollView 自动滚动以确保选中的单选按钮可见
            val dx =
                radioButton.left - hs_rg.scrollX
            // Scrolls the tab strip so the checked tab's left edge sits at mid-screen. Example:
            // left 900, scrollX 200, width 1080 gives dx 700, so smoothScrollBy(160). dm is filled
            // but takes no part in the result.
            val wm = windowManager
            val width = wm.defaultDisplay.width
            val dm = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(dm)
            hs_rg.smoothScrollBy(dx - width / 2, 0) //使选中项在中间
        }

        // Keeps the tab buttons in step with swiping. Tab index and page index must match one to
        // one, which bindPager ensures by adding fragments and buttons from the same list order.
        vp_lesson_detail.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Form "5" uses the scrollable rg_lesson_1, with the selected tab at 18sp bold and
                // the others at 15sp. Every other form uses rg_lesson, where only the typeface
                // changes.
                val selForm = detail?.form ?: ""
                if ("5" == selForm) {
                    for (i in 0 until rg_lesson_1.childCount) {
                        val radioButton = rg_lesson_1.getChildAt(i) as RadioButton
                        radioButton.typeface = Typeface.DEFAULT
                        radioButton.textSize = 15F
                    }
                    //选中的position 处标题加粗
                    val radioButton1 = rg_lesson_1.getChildAt(position) as RadioButton
                    radioButton1.typeface = Typeface.DEFAULT_BOLD
                    radioButton1.textSize = 18F
                    // Checking only when not already checked avoids re-firing the checked
                    // listener, which would set currentItem again, when the page change itself
                    // came from a tab tap.
                    if (!radioButton1.isChecked) {
                        radioButton1.isChecked = true
                    }

                } else {
                    for (i in 0 until rg_lesson.childCount) {
                        val radioButton = rg_lesson.getChildAt(i) as RadioButton
                        radioButton.typeface = Typeface.DEFAULT
                    }
                    //选中的position 处标题加粗
                    val radioButton1 = rg_lesson.getChildAt(position) as RadioButton
                    radioButton1.typeface = Typeface.DEFAULT_BOLD
                    if (!radioButton1.isChecked) {
                        radioButton1.isChecked = true
                    }
                }
            }
        })


    }

    //判断协议是否同意
    fun isAgreen(): Boolean {
        // Returns true when the lesson has no user-know list, because there is nothing to agree
        // to. Otherwise it returns the state of the LessonXy checkbox that initXy added.
        if (detail?.userKnowList == null || detail?.userKnowList?.size!! <= 0) {
            return true
        }
        return lessonXy.isChecked
    }

    override fun initData() {
        // EventBus throws if the same subscriber is registered twice, so registration is guarded.
        // onDestroy unregisters in both of its branches.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    fun initData1() {
        // The PIP manager and the shared "pip" video view are assigned before the blank-key
        // return. onBackPressed, onPause and onResume1 dereference them with !! on the native path
        // even if no detail was loaded.
        mPIPManager = PIPManagerDk(this)
        mVideoView = VideoViewManagerDk.instance().get("pip")
        // Returns early only when both keys are blank. Either key alone is enough for
        // getLessonDetail.
        if (key.isBlank() && bussinessKey.isBlank()) return
        presenter.getLessonDetail(key, bussinessKey, source) { lessonDetail ->
            detail = lessonDetail
            MmkvUtils.getInstance().set_common("LessonDetailActivity1_detail", Gson().toJson(detail))
            // state "1" stays open only when type is "3" or isAppointment is "1". state "9" always
            // closes. Binding below still runs after onBackPressed has been called.
            if (lessonDetail.state == "1") {//正常
                if ("3" != type && lessonDetail.isAppointment != "1") {
                    Toast.makeText(this, "该网课未上架", Toast.LENGTH_SHORT).show()
                    onBackPressed()
                }
            } else if (lessonDetail.state == "9") {//下架
                Toast.makeText(this, "该网课不存在", Toast.LENGTH_SHORT).show()
                onBackPressed()
            }
            val composeList = lessonDetail.composeList
            if (composeList != null && composeList.size > 0) {
                ll_xuanke.visibility = View.VISIBLE
                // Picking another combo course stores it in compose1 for the "切换组合课" analytics,
                // then opens that lesson and finishes this screen.
                val chooseLessonAdapter = ChooseLessonAdapter { compose ->
                    compose1 = compose
                    saClick("切换组合课")
                    AnkoInternals.internalStartActivity(
                        this,
                        LessonDetailActivity2::class.java,
                        arrayOf(KEY to compose.key)
                    )
                    finish()
                }
                rv_choose_lesson.layoutManager = LinearLayoutManager(this).apply {
                    orientation = RecyclerView.HORIZONTAL
                }
                rv_choose_lesson.adapter = chooseLessonAdapter
                chooseLessonAdapter.key = key
                chooseLessonAdapter.setData(lessonDetail.composeList)
                //滚动到当前课程
                rv_choose_lesson.post {
                    var position = 0
                    lessonDetail.composeList?.forEachIndexed { index, compose ->
                        if (compose.key == key) position = index
                    }
                    rv_choose_lesson.scrollToPosition(position)
                }
            } else {
                ll_xuanke.visibility = View.GONE
            }
            // bindPager, initXy and initLessonMedia all read the field detail assigned above, so
            // this order depends on that assignment happening first.
            bindData(lessonDetail)
            bindPager(lessonDetail)
            initXy()
            // When the lesson has a resource key, the media is set up only after the resource info
            // call returns. Otherwise it is set up at once.
            if (!lessonDetail.resourceKey.isNullOrEmpty()) {
                presenter.getResourceInfo(lessonDetail.resourceKey, "1.1") {
                    initLessonMedia()
                }
            } else {
                initLessonMedia()
            }
            // onResume only forwards to onResume1 once CourseForm is true and showH5 is false, so
            // the first native load calls it directly here.
            onResume1()
            getLiveFlag()
        }
    }

    /**
     * Ten days in milliseconds: 10·24·60·60·1000 = 864,000,000, which still fits in an Int. It is
     * compared with the remaining group-buy time in bindData.
     */
    private val TENDAYLIMIT = 10 * 24 * 60 * 60 * 1000

    private val title by lazy { intent.getStringExtra("title") ?: "" }
    private val try_type by lazy { intent.getStringExtra("try_type") ?: "" }
    private val isLogin by lazy { SpUtil.isLogin() }
    /**
     * Taken from the KEY extra, then from a "key" query parameter on the intent's data URI (deep
     * links), and otherwise "". Being lazy, it is read once and fixed for the activity's life.
     */
    override val key: String by lazy {
        intent.getStringExtra(KEY) ?: intent.data?.getQueryParameter("key") ?: ""

    }

    val from_name: String by lazy {
        intent.getStringExtra("from_name") ?: ""

    }

    val bussinessKey: String by lazy {
        intent.getStringExtra("bussinessKey") ?: ""
    }
    private val xdyCourseKey: String by lazy {
        intent.getStringExtra("xdyCourseKey") ?: ""
    }
    val source: String by lazy {
        intent.getStringExtra("source") ?: ""
    }
    val type by lazy {  //直播预约
        intent.getStringExtra(TYPE) ?: ""
    }
    val fromType by lazy {
        intent.getStringExtra(FROM_TYPE) ?: ""
    }
    /**
     * One LessonXy instance, so isAgreen reads the same checkbox that initXy adds to f_xy.
     */
    private val lessonXy: LessonXy by lazy { LessonXy(this) }

    /**
     * Lazy singletons so that the pager and onResume1's catalog refresh act on the same fragment
     * instance. Forms other than "5" use catalogFragment, and form "5" uses catalogKYFragment.
     */
    private val catalogFragment by lazy {
        LessonCatalogFragment1.newInstance(
            key,
            try_type
        )
    }
    private val catalogKYFragment by lazy { LessonCatalogKYFragment.newInstance(key) }

    /**
     * Created on first use and kept, so freshDialog can refresh the same dialog's couponAdapter
     * after a coupon is claimed.
     */
    val couponDialog by lazy {
        CouponDialog(this) { data, pos ->
            freshDialog(data, pos)
        }
    }

    private val pagerAdapter by lazy { LifeActivityStateAdapter(this) }
    /**
     * Cleared in onBackPressed and onDestroy, so a LessonDownTimer that finishes later does not
     * reopen the page after the user has left.
     */
    private var isTimeFlag = true
    private lateinit var liveFlag: LiveFlag
    private var mPIPManager: PIPManagerDk? = null
    private var mVideoView: VideoViewDk? = null


    /**
     * verticalOffset_new is the latest app-bar offset (0 or negative). verticalOffset_new_max is
     * the largest absolute offset seen, or the screen height once the bar has fully collapsed.
     */
    private var verticalOffset_new = 0
    private var verticalOffset_new_max = 0
    var dialog: AlertDialog? = null


    /**
     * Shows the reserve-lesson dialog from its own layout. The transparent window background is
     * set after show(), so the layout's own shape is what appears on screen.
     */
    private fun initDialog() {
        val dialogView = LayoutInflater.from(this)
            .inflate(R.layout.dialog_reserve_lesson, null)
        val dialog = androidx.appcompat.app.AlertDialog.Builder(this)
            .setView(dialogView)
            .create()
        dialogView.findViewById<TextView>(R.id.tv_ok).setOnClickListener { dialog.dismiss() }
        dialog.show()
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    /**
     * Re-fetches the detail and re-runs only bindData. onResume1 calls it on each resume while
     * logged in, so the price and purchase area reflect purchases made on other screens without
     * rebuilding tabs or media.
     */
    private fun getData() {
        if (key.isBlank() && bussinessKey.isBlank()) return
        presenter.getLessonDetail( key,bussinessKey,source) {
            detail = it
            if (it.state == "1") {//正常
                if ("3" == type || it.isAppointment == "1") {
                } else {
                    Toast.makeText(this, "该网课未上架", Toast.LENGTH_SHORT).show()
                    onBackPressed()
                }
            } else if (it.state == "9") {//下架
                Toast.makeText(this, "该网课不存在", Toast.LENGTH_SHORT).show()
                onBackPressed()
            }
            bindData(it)
        }
    }


    /**
     * Loads the floating-ball config for position "h3". ballType "1" animates imgUrl, and ballType
     * "2" animates the advert image. Any other value hides the ball and resets its Lottie
     * animation to frame 0.
     */
    private fun getLiveFlag() {
        presenter.getLiveFlag("h3") {
            liveFlag = it
            lav_play = drag_float.findViewById(R.id.lav_play)
            if (it.ballType == "1" || it.ballType == "2") {
                drag_float.visibility = View.VISIBLE
                var url = ""
                if (it.ballType == "1") {
                    url = it.imgUrl
                } else {
                    url = it.xfqAdvertising?.img ?: ""
                }
                lav_play?.setAnimationFromUrl(url)
                lav_play?.playAnimation()

            } else {
                drag_float.visibility = View.GONE
                lav_play?.cancelAnimation()
                lav_play?.setProgress(0F)
            }

            drag_float.setOnClickListener {}
            lav_play = drag_float.findViewById(R.id.lav_play)
            // Clicks on the rl child read the field liveFlag at click time. It also records "悬浮球"
            // as the order source. Ball type "1" goes through the login wrapper to
            // goLiveGoodsLiving, for state "1" and state "2" alike, and type "2" opens the advert.
            drag_float.findViewById<View>(R.id.rl).setOnClickListener {
                val liveFlag1 = liveFlag
                MmkvUtils.getInstance().set_common("LessonOrderFrom", "悬浮球")
                if (liveFlag1.ballType == "1") {
                    checkLogin = false
                    isLogin {
                        when (liveFlag1.state) {
                            "1" -> {
                                goLiveGoodsLiving(liveFlag1)
                            }
                            "2" -> {
                                goLiveGoodsLiving(liveFlag1)
                            }
                        }
                    }
                } else if (liveFlag1.ballType == "2") {
                    liveFlag1.xfqAdvertising?.let { it -> toBannerDetail(it) }
                }
            }
            drag_float.findViewById<View>(R.id.iv_close).setOnClickListener {
                if (drag_float.visibility == View.VISIBLE) {
                    drag_float.visibility = View.GONE
                }
            }

            //可免费领取的课程的悬浮球
            free_drag.setOnClickListener {}
            // The free-course ball opens the portrait player with the lesson's playbackSourceKey
            // and type "1.1". bindData decides whether this ball is visible.
            free_lav_play = free_drag.findViewById(R.id.free_lav_play)
            free_drag.findViewById<View>(R.id.rl).setOnClickListener {
                val videoParam =
                    VideoParam()
                videoParam.key = detail?.playbackSourceKey ?: ""
                videoParam.type = "1.1"
                AnkoInternals.internalStartActivity(
                    this,
                    VideoPortraitActivity::class.java,
                    arrayOf(VideoActivity.VIDEO_PARAM to videoParam)
                )
            }
        }
    }


    //课程协议
    private fun initXy() {
        // Adds the agreement row only when the lesson has user-know items. It starts checked if
        // the user agreed before (MMKV "xyAgree" is "true") or already owns the lesson. Tapping an
        // item opens its id as a URL in PostActivity.
        detail?.let { lesson ->
            lesson.userKnowList?.let { list ->
                if (list.size > 0) {
                    lessonXy.setData(list)
                    val isOwn = lesson.isown == "1"
                    lessonXy.isChecked =
                        MmkvUtils.getInstance().get_common(
                            "xyAgree",
                            "false"
                        ) == "true" || isOwn
                    f_xy.addView(lessonXy)
                    lessonXy.setOnClick {
                        val intent =
                            Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity")
                        intent.putExtra("url", it.id)
                        intent.putExtra("key", key)
                        startActivity(intent)
                    }
                }
            }
        }
    }

    //选课列表
    private fun initLessonList() {
        // The childCount guard means the list view is added once. Later calls only make f_xklb
        // visible again. Choosing an item reports "选课" and replaces this screen with the chosen
        // lesson.
        if (detail?.composeList != null && detail?.composeList!!.size > 0) {
            f_xklb.visibility = View.VISIBLE
            if (f_xklb.childCount > 0) {
                return
            }
            val lessonList = LessonList(this)
            lessonList.setOnClick { action, compose ->
                if (action == "close") {
                    f_xklb.visibility = View.GONE
                } else if (action == "item") {
                    detail?.let { saClick(it, "选课") }
                    AnkoInternals.internalStartActivity(
                        this,
                        LessonDetailActivity2::class.java,
                        arrayOf(KEY to compose.key)
                    )
                    finish()
                }
            }
            lessonList.setData(key, detail!!.composeList)
            f_xklb.addView(lessonList)
        }
    }

    /**
     * Renders the title, time, period and the whole price and purchase area from one LessonDetail.
     * It is called again by getData, refreshData and downTimer, so it first returns the shared
     * views to a baseline.
     */
    private fun bindData(it: LessonDetail) {
        tv_detail_title.text = it.title
        // Forms "2" and "4" show the validity period. Every other form shows the live time.
        tv_detail_time.text = if ("2" == it.form || "4" == it.form) it.validitytime else it.liveTime
        tv_detail_keshi.text = "${it.period}课时"
        // "免费" has two characters, so the span 0..2 covers all of it. For paid lessons, the "¥"
        // gets 14sp and the digits 20sp.
        if (it.chargetype == "0") {
            val priceStr = "免费"
            val ss = SpannableString(priceStr)
            ss.setSpan(
                AbsoluteSizeSpan(18, true),
                0,
                2,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            tv_price.text = ss
        } else {
            val str = "¥" + it.disprice
            val ss = SpannableString(str)
            ss.setSpan(
                AbsoluteSizeSpan(14, true),
                0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            ss.setSpan(
                AbsoluteSizeSpan(20, true),
                1, str.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            tv_price.text = ss
        }

        tv_buyer_count.text = "已购 ${it.buyers}"
        // Every optional price, coupon, group-buy and buy view is hidden here. Each call then
        // turns on only what the current branch needs, so a rebind after a state change does not
        // leave stale views showing.
        tv_oldprice.visibility = View.GONE
        iv_label_1.visibility = View.GONE
        iv_label_2.visibility = View.GONE
        line.visibility = View.GONE
        ll_coupon.visibility = View.GONE
        tv_detail_lb.visibility = View.GONE
        cl_coupon.visibility = View.GONE
        ll_pintuan_time.visibility = View.GONE
        ll_assemble_buy.visibility = View.GONE
        btn_buy.visibility = View.GONE
        ll_pintuan.visibility = View.GONE
        tv_go_class.visibility = View.GONE
        tv_price.visibility = View.VISIBLE
        tv_buyer_count.visibility = View.VISIBLE
        val params = tv_detail_price.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = 0
        tv_detail_price.layoutParams = params
        // For free and paid lessons alike, the button is chosen in this order: sold out, then not
        // owned, then owned but iseffect not "1". An owned lesson with iseffect "1" shows none of
        // the three.
        if (it.chargetype == "0") {//免费
            val priceStr = "免费"
            val priceSS = SpannableString(priceStr)
            priceSS.setSpan(
                AbsoluteSizeSpan(20, true),
                0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            tv_detail_price.text = priceSS
            tv_detail_price.setTextColor(Color.parseColor("#ff3b00"))
            ll_detail.setBackgroundResource(R.drawable.shape_12_fff_f5f6f9)

            if (it.isSoldOut == "1") {//
                btn_buy.visibility = View.VISIBLE
                btn_buy.text = "已售罄"
                btn_buy.setBackgroundResource(R.drawable.shape_22_f5f6f9)
                btn_buy.setTextColor(Color.parseColor("#C4CBDE"))
            } else if (it.isown != "1") {
                btn_buy.visibility = View.VISIBLE
                btn_buy.text = "免费领取"
                btn_buy.setBackgroundResource(R.drawable.shape_22_ff9400_ff0000)
                btn_buy.setTextColor(Color.parseColor("#ffffff"))
            } else if (it.iseffect != "1") {
                tv_go_class.visibility = View.VISIBLE
                tv_price.visibility = View.GONE
                tv_buyer_count.visibility = View.GONE
            }
        } else {//付费
            // Example: disprice "99.5" gives "¥99.5" with the dot at index 3. "¥" gets 14sp
            // (0..1), "99" gets 25sp (1..3) and ".5" gets 16sp (3..5). Without a dot, everything
            // after "¥" gets 25sp.
            val priceStr = "¥" + it.disprice
            val index = priceStr.indexOf(".")
            val priceSS = SpannableString(priceStr)
            if (index == -1) {
                priceSS.setSpan(
                    AbsoluteSizeSpan(14, true),
                    0, 1,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                priceSS.setSpan(
                    AbsoluteSizeSpan(25, true),
                    1, priceStr.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            } else {
                priceSS.setSpan(
                    AbsoluteSizeSpan(14, true),
                    0, 1,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                priceSS.setSpan(
                    AbsoluteSizeSpan(25, true),
                    1, index,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                priceSS.setSpan(
                    AbsoluteSizeSpan(16, true),
                    index,
                    priceStr.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            tv_detail_price.text = priceSS
            tv_detail_price.setTextColor(Color.parseColor("#ffffff"))
            ll_detail.setBackgroundResource(R.drawable.shape_gradient_12_ff3300_ff8f00)
            // Plain courses. assembleState "0" shows a countdown to the start. Any other state
            // shows either the two labels (no promotions) or the coupon strip with the original
            // price crossed out above it.
            if (it.netCaperType == "0") {//普通
                when (it.assembleState) {
                    "0" -> {//未开始
                        iv_label_1.visibility = View.VISIBLE
                        // downTimer makes the countdown row visible and ticks every second. A
                        // start time already in the past goes straight to its time ≤ 0 handling.
                        downTimer(it.assembleStartTime - System.currentTimeMillis())
                    }
                    else -> {//已开始
                        val list = it.promotionalList
                        if (list == null || list.isEmpty()) {
                            iv_label_1.visibility = View.VISIBLE
                            iv_label_2.visibility = View.VISIBLE
                        } else {
                            tv_detail_price.layoutParams = (tv_detail_price.layoutParams as ViewGroup.MarginLayoutParams).apply {
                                topMargin = this@LessonDetailActivity2.dip(-5F)
                            }
                            line.visibility = View.VISIBLE
                            tv_oldprice.visibility = View.VISIBLE
                            tv_oldprice.text = "原价¥${it.price}"
                            ll_coupon.visibility = View.VISIBLE
                            cl_coupon.visibility = View.VISIBLE
                            iv_label_3.setImageResource(R.mipmap.ic_lesson_detail_4)
                            //初始化优惠券列表
                            rv_quan.layoutManager =
                                LinearLayoutManager(this).apply {
                                    orientation = RecyclerView.HORIZONTAL
                                }
                            // Tapping a coupon reports "领券购买" through detail!!, which initData1
                            // set before this bind, and then opens the promotional request behind
                            // the login wrapper.
                            rv_quan.adapter = LessonCouponAdapter {
                                saClick(
                                    detail!!,
                                    "领券购买"
                                )
                                isLogin(BindDataPromotionalRequest(this))
                            }.apply {
                                setData(it.promotionalList)
                            }
                        }
                    }
                }
                if (it.isSoldOut == "1") {//
                    btn_buy.visibility = View.VISIBLE
                    btn_buy.text = "已售罄"
                    btn_buy.setTextColor(Color.parseColor("#C4CBDE"))
                    btn_buy.setBackgroundResource(R.drawable.shape_22_f5f6f9)
                } else if (it.isown != "1") {
                    btn_buy.visibility = View.VISIBLE
                    btn_buy.text = "立即购买"
                    btn_buy.setBackgroundResource(R.drawable.shape_22_ff9400_ff0000)
                    btn_buy.setTextColor(Color.parseColor("#ffffff"))
                } else if (it.iseffect != "1") {
                    tv_go_class.visibility = View.VISIBLE
                    tv_price.visibility = View.GONE
                    tv_buyer_count.visibility = View.GONE
                }
            } else if (it.netCaperType == "5") {//联报
                line.visibility = View.VISIBLE
                iv_label_2.visibility = View.VISIBLE
                iv_label_3.setImageResource(R.mipmap.ic_lesson_detail_3)
                iv_label_3.visibility = View.VISIBLE
                ll_coupon.visibility = View.VISIBLE
                tv_detail_lb.visibility = View.VISIBLE
                tv_detail_lb.text = it.jPSaleRemark
                if (it.isSoldOut == "1") {//
                    btn_buy.visibility = View.VISIBLE
                    btn_buy.text = "已售罄"
                    btn_buy.setBackgroundResource(R.drawable.shape_22_f5f6f9)
                    btn_buy.setTextColor(Color.parseColor("#C4CBDE"))
                } else if (it.isown != "1") {
                    ll_assemble_buy.visibility = View.VISIBLE
                    //初始化金额
                    val priceStr = "¥" + it.disprice
                    val priceSS = SpannableString(priceStr)
                    priceSS.setSpan(
                        AbsoluteSizeSpan(11, true),
                        0, 1,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    priceSS.setSpan(
                        AbsoluteSizeSpan(16, true),
                        1, priceStr.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    tv_assemble_1.text = priceSS
                    val label = SpannableString(it.jPSaleRemark)
                    label.setSpan(
                        AbsoluteSizeSpan(10, true),
                        0, it.jPSaleRemark.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    tv_assemble_4.text = label
                } else if (it.iseffect != "1") {
                    tv_go_class.visibility = View.VISIBLE
                    tv_price.visibility = View.GONE
                    tv_buyer_count.visibility = View.GONE
                }
            } else if (it.netCaperType == "10") {//拼团
                //初始化金额
                val priceStr = "¥" + it.assemblePrice
                // Group buying ("10") puts the group price in the big price slot, using the same
                // dot-splitting sizes as above, and shows disprice as the original price.
                val index = priceStr.indexOf(".")
                val priceSS = SpannableString(priceStr)
                if (index == -1) {
                    priceSS.setSpan(
                        AbsoluteSizeSpan(14, true),
                        0, 1,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    priceSS.setSpan(
                        AbsoluteSizeSpan(25, true),
                        1, priceStr.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                } else {
                    priceSS.setSpan(
                        AbsoluteSizeSpan(14, true),
                        0, 1,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    priceSS.setSpan(
                        AbsoluteSizeSpan(25, true),
                        1, index,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    priceSS.setSpan(
                        AbsoluteSizeSpan(16, true),
                        index,
                        priceStr.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
                tv_detail_price.text = priceSS
                tv_detail_price.layoutParams = (tv_detail_price.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    topMargin = this@LessonDetailActivity2.dip(-5F)
                }
                tv_oldprice.visibility = View.VISIBLE
                ll_pintuan_time.visibility = View.VISIBLE
                iv_label_1.visibility = View.VISIBLE
                tv_oldprice.text = "原价¥${it.disprice}"
                if (it.isSoldOut == "1") {//
                    btn_buy.visibility = View.VISIBLE
                    btn_buy.text = "已售罄"
                    btn_buy.setBackgroundResource(R.drawable.shape_22_f5f6f9)
                    btn_buy.setTextColor(Color.parseColor("#C4CBDE"))
                } else if (it.isown != "1") {
                    // While a group is running (assembleState "1"), the two-button group bar
                    // replaces the price. Its left button shows disprice.
                    if ("1" == it.assembleState) {//拼团中
                        ll_pintuan.visibility = View.VISIBLE
                        tv_price.visibility = View.GONE
                        tv_buyer_count.visibility = View.GONE
                        val priceStr = "¥" + it.disprice
                        val priceSS = SpannableString(priceStr)
                        priceSS.setSpan(
                            AbsoluteSizeSpan(11, true),
                            0, 1,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        priceSS.setSpan(
                            AbsoluteSizeSpan(16, true),
                            1, priceStr.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        tv_pintuan_1.text = priceSS
                        // With no assembleNumber yet, the right button offers to start a group at
                        // assemblePrice. Otherwise it shows progress, such as "2/3" for
                        // assembleNumber "2" and assembleLimitNum "3".
                        if (it.assembleNumber.isNullOrEmpty()) {
                            val priceStr = "¥" + it.assemblePrice
                            val priceSS = SpannableString(priceStr)
                            priceSS.setSpan(
                                AbsoluteSizeSpan(11, true),
                                0, 1,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            priceSS.setSpan(
                                AbsoluteSizeSpan(16, true),
                                1, priceStr.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            tv_pintuan_2.text = priceSS
                            tv_pintuan_4.text = "发起拼单"
                        } else {
                            val label = it.assembleNumber + "/" + it.assembleLimitNum
                            val labelSS = SpannableString(label)
                            labelSS.setSpan(
                                AbsoluteSizeSpan(16, true),
                                0,
                                label.length,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            tv_pintuan_2.text = labelSS
                            tv_pintuan_4.text = "拼团中"
                        }

                        // Example: an end time 3 days away (259,200,000 ms, under 864,000,000)
                        // shows the countdown. One 12 days away hides the time row and shows
                        // iv_label_2 instead.
                        if (it.assembleEndTime - System.currentTimeMillis() < TENDAYLIMIT) {//现有拼团 剩余的时间小于10天，显示时间
                            downTimer(it.assembleEndTime - System.currentTimeMillis())
                        } else {
                            ll_pintuan_time.visibility = View.GONE
                            iv_label_2.visibility = View.VISIBLE
                        }
                    } else {//拼团未开始
                        // Before the group starts, the normal buy button stays visible and the
                        // countdown runs to assembleStartTime.
                        btn_buy.visibility = View.VISIBLE
                        downTimer(it.assembleStartTime - System.currentTimeMillis())
                    }
                } else if (it.iseffect != "1") {
                    tv_go_class.visibility = View.VISIBLE
                    tv_price.visibility = View.GONE
                    tv_buyer_count.visibility = View.GONE
                }
            }
        }

        // The free-course ball appears only when the lesson has a playbackSourceKey. free_lav_play
        // is looked up here if getLiveFlag has not done so yet.
        if (TextUtils.isEmpty(it.playbackSourceKey)) {
            free_drag.visibility = View.GONE
            free_lav_play?.cancelAnimation()
            free_lav_play?.setProgress(0F)
        } else {
            free_drag.visibility = View.VISIBLE
            if (free_lav_play == null) {
                free_lav_play = free_drag.findViewById(R.id.free_lav_play)
            }
            free_lav_play?.playAnimation()
        }
    }

    /**
     * Builds the pager fragments and the matching radio buttons from one ordered list. Form "5"
     * uses intro, pre-study assessment, KY catalog and past papers, then an optional teacher tab
     * and the server's tabList. Other forms use intro, catalog, optional teacher, then tabList.
     */
    private fun bindPager(it: LessonDetail) {
        if (it.form == "5") {
            hs_rg.visibility = View.VISIBLE
            rg_lesson.visibility = View.GONE
            val list = mutableListOf<String>()
            val datas = mutableListOf<Fragment>()
            datas.add(LessonDetailFragment.newInstance(it.details ?: ""))
            list.add("课程介绍")
            datas.add(PreschoolAssessmentFragment.newInstance(key))
            list.add("学前评测")
            datas.add(catalogKYFragment)
            list.add("课程目录")
            datas.add(YearQuestionFragment())
            list.add("历年真题")
            if (!it.teacherDetail.isNullOrEmpty()) {
                datas.add(LessonDetailFragment.newInstance(it.teacherDetail ?: ""))
                list.add("教师介绍")
            }
            // Server tabs are appended after the fixed ones, each shown as a LessonDetailFragment
            // with its own HTML content.
            for (i in it.tabList) {
                datas.add(LessonDetailFragment.newInstance(i.content))
                list.add(i.name)
            }
            // The fragments are set before any button is checked, because checking a button sets
            // vp_lesson_detail.currentItem to that button's index.
            pagerAdapter.setFragmentList(datas)
            for ((index, i) in list.withIndex()) {
                // Each tab in the horizontal scroller takes its text width.
                val lp = RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                val rb = RadioButton(this)
                rb.buttonDrawable = null
                rb.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, 0,
                    R.drawable.shape_rg_17
                )
                rb.compoundDrawablePadding = DeviceUtil.dp2px(rb.context, 3F).toInt()
                rb.setTextColor(resources.getColorStateList(R.color.color_008aff_222))
                rb.textSize = 15F
                rb.setPadding(
                    DeviceUtil.dp2px(rb.context, 10F).toInt(),
                    DeviceUtil.dp2px(rb.context, 14F).toInt(),
                    DeviceUtil.dp2px(rb.context, 10F).toInt(),
                    DeviceUtil.dp2px(rb.context, 6F).toInt()
                )
                rb.gravity = Gravity.CENTER
                rb.text = i
                rb.layoutParams = lp
                rg_lesson_1.addView(rb)
            }
            //控制第一个是否选中
            if (it.isown == "1") {
                // Owners of a form-"5" lesson open on the catalog (index 2) when
                // preschoolEvalState is "1", and on the assessment (index 1) otherwise. Non-owners
                // open on the intro.
                if (it.preschoolEvalState == "1") {
                    rg_lesson_1.getChildAt(2)
                        .let { (it as RadioButton).isChecked = true }
                    vp_lesson_detail.currentItem = 2
                } else {
                    rg_lesson_1.getChildAt(1)
                        .let { (it as RadioButton).isChecked = true }
                    vp_lesson_detail.currentItem = 1
                }

            } else {//默认课程介绍
                rg_lesson_1.getChildAt(0)
                    .let { (it as RadioButton).isChecked = true }
                vp_lesson_detail.currentItem = 0
            }
        } else {
            hs_rg.visibility = View.GONE
            rg_lesson.visibility = View.VISIBLE
            val list = mutableListOf<String>()
            val datas = mutableListOf<Fragment>()
            datas.add(LessonDetailFragment.newInstance(it.details ?: ""))
            list.add("课程介绍")
            datas.add(catalogFragment)
            list.add("课程目录")
            if (!it.teacherDetail.isNullOrEmpty()) {
                datas.add(LessonDetailFragment.newInstance(it.teacherDetail ?: ""))
                list.add("教师介绍")
            }
            for (i in it.tabList) {
                datas.add(LessonDetailFragment.newInstance(i.content))
                list.add(i.name)
            }
            pagerAdapter.setFragmentList(datas)
            for ((index, i) in list.withIndex()) {
                // Weight 1 with WRAP_CONTENT width splits rg_lesson's width evenly among its fixed
                // tabs, unlike the scrolling form-"5" strip.
                val lp = RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                lp.weight = 1F
                val rb = RadioButton(this)
                rb.buttonDrawable = null
                rb.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, 0,
                    R.drawable.shape_rg_17
                )

                rb.setTextColor(resources.getColorStateList(R.color.color_222_afb3bf))
                rb.textSize = 15F
                rb.setPadding(
                    0,
                    DeviceUtil.dp2px(rb.context, 14.5F).toInt(),
                    0,
                    DeviceUtil.dp2px(rb.context, 6F).toInt()
                )
                rb.text = i
                rb.layoutParams = lp
                rb.gravity = Gravity.CENTER_HORIZONTAL
                rg_lesson.addView(rb)
            }
            //控制第一个是否选中
            if (try_type == "1") {//首次加载打开目录页
                // try_type "1" opens on the catalog (index 1). This matches the "&defalut=2" flag
                // sent to the H5 page for the same case.
                rg_lesson.getChildAt(1)
                    .let { (it as RadioButton).isChecked = true }
                vp_lesson_detail.currentItem = 1
            } else {
                rg_lesson.getChildAt(0)
                    .let { (it as RadioButton).isChecked = true }
                vp_lesson_detail.currentItem = 0
            }
        }

    }

    /**
     * The combo course just chosen in the selector. saClick reads it for the related-resource
     * fields and its 1-based position in composeList.
     */
    var compose1: Compose? = null

    /**
     * Loaded lesson, shared with LessonCatalogHost. It is null until the first getLessonDetail
     * callback, and many paths use detail?.let to skip work until then.
     */
    override var detail: LessonDetail? = null
    /**
     * Set by the catalog side through LessonCatalogHost. onResume1 reloads the catalog fragment
     * for the current form once and then clears the flag.
     */
    override var updateCatalog = false

    /**
     * With no video URL, only the cover image shows and player_container1 stays INVISIBLE, so no
     * player is started. Otherwise the URL and cover are stored for restart, the player is
     * attached inline, and 500 ms later it starts muted.
     */
    internal fun initLessonMedia() {
        detail?.let { n ->
            if (n.videourl.isEmpty()) {
                iv_cover.visibility = View.VISIBLE
                player_container1.visibility = View.INVISIBLE
                Glide.with(this)
                    .load(n.coverTopImg)
                    .into(iv_cover)
            } else {
                iv_cover.visibility = View.GONE
                player_container1.visibility = View.VISIBLE
                try {
                    videourl = n.videourl
                    coverTopImg = n.coverTopImg
                } catch (e: Exception) {

                }
            }
            if (player_container1.visibility == View.VISIBLE) {
                restart(true)
                ondkres()
                // After the 500 ms delay, API 24+ uses the Exo player and older devices use Ijk.
                // Resetting "悬浮窗是否弹出" and "tag_float_invis" to false lets a new page ask for
                // overlay permission and open the float window again.
                Handler(Looper.myLooper()!!).postDelayed({
                    mVideoView!!.setMute(true)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        mVideoView!!.setPlayerFactory(ExoMediaPlayerFactory.create())
                    } else {
                        mVideoView!!.setPlayerFactory(IjkPlayerFactory.create())
                    }
                    mVideoView!!.start()
                    SPUtils.getInstance().put("反向横屏", true)
                    SPUtils.getInstance().put("悬浮窗是否弹出", false)
                    if (!NetworkUtils.isWifiConnected()) {
                        ToastUtils.showLong("当前为非WIFI环境，请注意流量消耗")
                    }
                    SPUtils.getInstance().put("tag_float_invis", false)
                }, 500L)
                (cl_player_container2.layoutParams as ConstraintLayout.LayoutParams).height =
                    player_container1.measuredHeight
            }
        }
    }


    /**
     * The timer started here is ended by saDetail in onPause with the "view_commodity_detail"
     * event, so its duration covers the time this screen was in the foreground.
     */
    override fun onResume() {
        super.onResume()
        if (CourseForm == true && showH5 == false) {
            onResume1()
        }

        //启动sa
        try {
            SensorsDataAPI.sharedInstance().trackTimerStart("view_commodity_detail")
        } catch (e: Exception) {

        }
    }

    /**
     * Resumes the players, clears the order-source marker and, where the overlay permission allows
     * it, returns a scrolled-out video to the float window. The float window is skipped when tag
     * is "floatfullscreen". The detail is then re-fetched, and the live flag too when checkLogin
     * is false and the user is logged in.
     */
    private fun onResume1() {
        ondkres()
        MmkvUtils.getInstance().set_common("LessonOrderFrom", "")
        if (mVideoView != null && !TextUtils.equals(tag, "floatfullscreen")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(this)) {
                    xianshi_pip()
                }
            } else {
                xianshi_pip()
            }
        }

        if (updateCatalog) {
            if (detail?.form == "5") {
                catalogKYFragment.initData()
            } else {
                catalogFragment.initData()
            }
            updateCatalog = false
        }

        if (SpUtil.isLogin()) {
            getData()
        }
        if (checkLogin == false && SpUtil.isLogin() == true) {
            getLiveFlag()
        }
    }


    /**
     * On the native path this pauses both players and closes the float window, so it does not stay
     * on screen over other apps. The page-view analytics are sent on every pause once detail is
     * loaded.
     */
    override fun onPause() {
        super.onPause()
        if (CourseForm == true && showH5 == false) {
            ondkpause()
            yincang_pip()
        }
        detail?.let {
            saDetail(it)
        }
    }

    /**
     * On the H5 path the fragment decides whether to consume Back, and calls super only through
     * its callback. On the native path the countdown is stopped first. The PIP manager, then the
     * video view (for example, leaving fullscreen) may consume Back before the activity closes.
     */
    override fun onBackPressed() {
        if (CourseForm == true) {
            if (showH5 == true) {
                if (mFragment != null) {
                    when (mFragment) {
                        is H5LessonDetailsFragment -> {
                            (mFragment as H5LessonDetailsFragment).onBackPressed1({
                                super.onBackPressed()
                            })
                        }
                    }
                } else {
                    super.onBackPressed()
                }
            } else {
                isTimeFlag = false
                cTimer?.cancel()
                cTimer = null
                if (mPIPManager!!.onBackPress()) return
                mPIPManager!!.stopFloatWindow()
                mVideoView?.apply { if (onBackPressed()) return }
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Loads the scrolling purchase notifications for this lesson. Each entry gets its 1-based
     * index as id and frequency·1000 as a delay in ms, so frequency 3 gives 3000.
     */
    private fun set_ma() {
        getPresenter().getvp1("" + key) {
            var list = it?.list
            if (list == null) return@getvp1
            val contentList = arrayListOf<NotificationBean>()
            list.forEachIndexed { index, value ->
                contentList.add(
                    NotificationBean(
                        (index + 1).toString(),
                        value.headImgUrl,
                        value.nickname,
                        value.informationTemplate,
                        value.frequency.toLong()*1000
                    )
                )

            }
            if (contentList.isNotEmpty()) {
                notification_container?.visibility = View.VISIBLE
                // Created once with the container and 3. release() before startShow clears any
                // running loop, so a repeated set_ma restarts the loop rather than adding a second
                // one.
                if (scrollManager == null) {
                    scrollManager =
                        NotificationScrollManager(
                            notification_container,
                            3
                        )
                }
                scrollManager?.release()
                scrollManager?.apply {
                    setLooping(true)
                    startShow(contentList)
                }
            }
        }
    }

    /**
     * Sends the page-duration analytics, then tears down. Joint-enrolment lessons also report a
     * "PageView_JointPurchase" duration. Both reports need recordTime to be non-zero.
     */
    override fun onDestroy() {
        EventBus.getDefault().post(EventMsg("学习刷新部分2", 0))
        scrollManager?.release()
        detail?.let {
            var obj2: JSONObject
            if ("5" == detail?.netCaperType) {//联报
                try {
                    if (recordTime != 0L) {
                        obj2 = JSONObject()
                        SaUtil.PageViewDuration(
                            obj2,
                            recordTime,
                            "Time_on_page",
                            "PageView_JointPurchase"
                        )
                    }
                } catch (e: Exception) {
                }
            }
        }
        detail?.let {
            var obj: JSONObject
            if (recordTime != 0L) {
                obj = JSONObject()
                // Is_course_paid is chargetype parsed as an Int, so "0" becomes 0. Course_type
                // uses the same netCaperType labels as setProperty, but is left out for unlisted
                // types.
                obj.put("Is_course_paid", it.chargetype?.let { chargetype -> Integer.parseInt(chargetype) })
                obj.put(
                    "course_id",
                    it?.apply { netcoursekey }?.netcoursekey
                )
                obj.put(
                    "course_name",
                    it?.apply { title }?.title
                )
                if (it?.netCaperType == "0") {
                    obj.put(
                        "Course_type",
                        "单纯网课"
                    )
                }

                if (it?.netCaperType == "1") {
                    obj.put(
                        "Course_type",
                        "预付金课"
                    )
                }

                if (it?.netCaperType == "5") {
                    obj.put(
                        "Course_type",
                        "联报课"
                    )
                }
                if (it?.netCaperType == "10") {
                    obj.put(
                        "Course_type",
                        "拼团课"
                    )
                }
                if (it?.netCaperType == "15") {
                    obj.put(
                        "Course_type",
                        "预约课"
                    )
                }
                SaUtil.PageViewDuration(obj, recordTime, "Time_on_page", "PageView_CourseDetails")
            }
        }
        // The native path also stops the countdown, releases the PIP manager and video view after
        // super.onDestroy, releases all GSY players, and resets the floating-ball animation.
        if (CourseForm == true && showH5 == false) {
            isTimeFlag = false
            cTimer?.cancel()
            cTimer = null
            EventBus.getDefault().unregister(this)
            super.onDestroy()
            ondkdes()
            GSYVideoManager.releaseAllVideos()
            lav_play?.cancelAnimation()
            lav_play?.setProgress(0F)
        } else {
            EventBus.getDefault().unregister(this)
            super.onDestroy()
        }
    }

    //计算拼团剩余时间
    private fun downTimer(time: Long) {
        // A positive time runs a one-second countdown that drives formatTime, and marks
        // assembleState "0" at the end. A time of zero or less re-fetches when the group has not
        // started, or otherwise drops the group-buy data and rebinds as a plain course.
        ll_pintuan_time.visibility = View.VISIBLE
        cTimer?.cancel()
        cTimer = null
        detail?.let {
            if (time > 0) {
                cTimer = object : CountDownTimer(time, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        formatTime(millisUntilFinished)
                    }

                    override fun onFinish() {
                        cTimer = null
                        it.assembleState = "0"
                    }
                }.apply { start() }
            } else {
                // For a group still marked "0" whose start time has passed, the server is asked
                // again so the next bindData sees its new state.
                if ("0" == it.assembleState) {//即将拼团 未开始
                    refreshData()
                } else {//不存在拼团 时间结束
                    it.assembleKey = ""
                    it.netCaperType = "0"
                    bindData(it)
                }
            }
        }
    }

    /**
     * Same flow as getData. downTimer calls it when a group-buy start time has arrived.
     */
    private fun refreshData() {
        presenter.getLessonDetail(key, bussinessKey, source) {
            detail = it
            if (it.state == "1") {//正常
                if ("3" == type || it.isAppointment == "1") {
                } else {
                    Toast.makeText(this, "该网课未上架", Toast.LENGTH_SHORT).show()
                    onBackPressed()
                }
            } else if (it.state == "9") {//下架
                Toast.makeText(this, "该网课不存在", Toast.LENGTH_SHORT).show()
                onBackPressed()
            }
            bindData(it)
        }
    }

    //算出剩余时间格式化
    fun formatTime(time: Long): String {
        // Rounds up to whole seconds, then splits them. Example: 90,061,000 ms gives 90,061 s, so
        // day 1, hour 1, min 1, second 1, and the text "01 天 01 : 01 : 01". The day box is hidden
        // when day is 0.
        var sec = Math.ceil(time / 1000.0).toLong()
        val day = floor(sec / 86400.toDouble()).toInt() //一天是86400秒
        sec -= day * 86400
        val hour: Int = floor(sec / 3600.toDouble()).toInt()
        sec -= hour * 3600
        val min = floor(sec / 60.toDouble()).toInt()
        val second = (sec % 60).toInt()

        if (day > 0) {
            tv_day_label.visibility = View.VISIBLE
            tv_day.visibility = View.VISIBLE
            tv_day.text = toDouble(day)
        } else {
            tv_day_label.visibility = View.GONE
            tv_day.visibility = View.GONE
        }
        tv_hour.text = toDouble(hour)
        tv_min.text = toDouble(min)
        tv_second.text = toDouble(second)

        return "${toDouble(day)} 天 ${toDouble(hour)} : ${toDouble(min)} : ${toDouble(second)}"
    }

    /**
     * Pads single digits for the countdown boxes: 7 gives "07", while 12 stays "12".
     */
    private fun toDouble(time: Int): String {
        if (time < 10) {
            return "0$time"
        }
        return "$time"
    }

    /**
     * Marks four two-character ranges counted from the end, spaced 5 apart. On formatTime's
     * 17-character "01 天 01 : 01 : 01", those are the day (0..2), hour (5..7), minute (10..12) and
     * second (15..17) digits. The text must be at least 17 characters long.
     */
    private fun initCu(txt: String) {
        val ss = SpannableString(txt)
        ss.setSpan(
            RadiusBackgroundSpan(this),
            txt.length - 2,
            txt.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        ss.setSpan(
            RadiusBackgroundSpan(this),
            txt.length - 7,
            txt.length - 5,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        ss.setSpan(
            RadiusBackgroundSpan(this),
            txt.length - 12,
            txt.length - 10,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        ss.setSpan(
            RadiusBackgroundSpan(this),
            txt.length - 17,
            txt.length - 15,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
    }

    private fun saDetail(it: LessonDetail) {
        try {
            val obj = setProperty(it)
            // Integer percentages of screen height. Example: max offset 540 on a 1920 px screen
            // gives 54000 / 1920 = 28, and a fully collapsed bar gives 100.
            obj.put(
                "max_page_percent",
                abs(verticalOffset_new_max * 100 / ScreenUtils.getScreenHeight())
            )
            obj.put(
                "final_page_percent",
                abs(verticalOffset_new * 100 / ScreenUtils.getScreenHeight())
            )

            MyLogUtil.e("ssadssadd", "50")
            MyLogUtil.e("ssadssadd", ScreenUtils.getScreenHeight().toString())
            MyLogUtil.e(
                "ssadssadd-this.verticalOffset_new_max",
                abs(verticalOffset_new_max * 100 / ScreenUtils.getScreenHeight()).toString()
            )
            MyLogUtil.e(
                "ssadssadd-this.verticalOffset_new * 100",
                abs(verticalOffset_new * 100 / ScreenUtils.getScreenHeight()).toString()
            )

            if (from_name.isNotEmpty()) {
                obj.put("referral_source", from_name)
            }

            SensorsDataAPI.sharedInstance().trackTimerEnd("view_commodity_detail", obj)
        } catch (e: Exception) {

        }
    }

    /**
     * Builds the common commodity properties shared by saDetail, saClick and saClickShare. A null
     * price or disprice is sent as "0", and unknown netCaperType values count as "单纯网课".
     */
    @Throws(JSONException::class)
    private fun setProperty(it: LessonDetail): JSONObject {
        val obj = JSONObject()
        obj.put("commodity_id", key)
        obj.put("commodity_name", it.title)
        obj.put("is_live", "1" == it.form)
        obj.put("commodity_validity", it.validitytime)
        obj.put("original_price", it.price ?: "0")
        obj.put("current_price", it.disprice ?: "0")
        obj.put("teacher_name", it.teacher)
        obj.put("is_combination_course", it.composeList?.run { size > 0 } ?: false)
        obj.put("is_appointment_course", "1" == it.isAppointment)
        obj.put("is_group_work", it.assembleKey?.run { isNotEmpty() } ?: false)
        obj.put("is_there_trial_course", "1" == it.isThereTrialCourse)
        obj.put("internal_name_online_course", it.privateName)
        obj.put("is_sign_in", SpUtil.isLogin())
        obj.put("buy_it_or_not", "1" == it.isown)
        obj.put("commodity_type", "网课")
        obj.put(
            "Course_type",
            if ("0" == it.netCaperType) "单纯网课"
            else if ("1" == it.netCaperType) "预付金课"
            else if ("5" == it.netCaperType) "联报课"
            else if ("10" == it.netCaperType) "拼团课"
            else if ("15" == it.netCaperType) "预约课"
            else "单纯网课"
        )
        return obj
    }

    /** Reports the share integral task ("7") and shows the points remark the server returns. */
    fun addIntegral(text: String) {
        // Nothing is shown when the response has no integralRemark or it is empty.
        presenter.tastIntegral("7", text) {
            if (!it["integralRemark"].isNullOrEmpty())
                Toast.makeText(this, it["integralRemark"], Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Host-facing overload. It does nothing until detail is loaded.
     */
    override fun saClick(operationName: String) {
        detail?.let { saClick(it, operationName) }
    }

    fun saClick(it: LessonDetail, operationName: String) {
        try {
            val obj = setProperty(it)
            obj.put("operation_name", operationName)
            obj.put("Operating_behavior", operationName)
            // Only the combo-switch operation adds the related-course fields. Its sort value is
            // compose1's 1-based index in composeList, or "" when not found.
            if (operationName == "切换组合课") {
                obj.put("related_resource_id", compose1?.key)
                obj.put("related_resource_name", compose1?.title)
                obj.put("related_resource", "网课")
                var related_resource_sort = ""
                it.apply {
                    composeList?.run {
                        forEachIndexed { index, compose ->
                            if (compose.key == compose1?.key) related_resource_sort =
                                "${index + 1}"
                        }
                    }
                }
                obj.put("related_resource_sort", related_resource_sort)
            }
            SensorsDataAPI.sharedInstance().track("operation_commodity_detail", obj)
        } catch (e: Exception) {
        }
    }


    /**
     * Maps the share platform code to a readable label, sends a "share_commodity" event, and then
     * sends the same label as an operation click.
     */
    fun saClickShare(it: LessonDetail, operationName: String) {
        val operationName_ = when (operationName) {
            "WEIXIN_CIRCLE" -> {//分享朋友圈
                "分享朋友圈"
            }
            "WEIXIN" -> {//分享微信
                "分享微信"
            }
            "QQ" -> {//分享QQ
                "分享QQ"
            }
            "SINA" -> {//分享新浪微博
                "分享新浪微博"
            }
            "QZONE" -> {//分享QQ空间
                "分享QQ空间"
            }
            "WEIXIN_FAVORITE" -> {//分享微信收藏
                "分享微信收藏"
            }
            else -> {//分享其他
                "分享其他"
            }
        }
        try {
            val obj = setProperty(it)
            obj.put("share_type", operationName_)
            SensorsDataAPI.sharedInstance().track("share_commodity", obj)
            saClick(it, operationName_)
        } catch (e: Exception) {
        }
    }

    @Throws(JSONException::class)
    private fun saCoupon(it: Coupon): JSONObject {
        val obj = JSONObject()
        obj.put("coupon_id", it.key)
        obj.put("coupon_name", it.name)
        // A missing, empty or "0" orderAmountLimit is reported as "不限制". Any other value is sent
        // as it is.
        obj.put("coupon_threshold",
            it.orderAmountLimit?.run {
                if (!isNullOrEmpty() && this != "0") this.toString() else "不限制"
            }
                ?: "不限制"
        )
        obj.put("coupon_amount", it.facevalue)
        obj.put("coupon_validity", "${it.startTime}-${it.endTime}")
        obj.put("receiving_location", "网课详情")
        obj.put("receiving_method", "手动领取")
        obj.put("coupon_notes", it.remarks)
        return obj
    }

    /**
     * Called from freshDialog after a successful claim. JSON errors are swallowed so analytics
     * cannot break the claim flow.
     */
    private fun saSensors(it: Coupon) {
        try {
            val obj = saCoupon(it)
            SensorsDataAPI.sharedInstance().track("collect_selected_coupons", obj)
        } catch (e: Exception) {
        }
    }

    /**
     * Reads the last operation_name and detail_video_state that the player listeners and event
     * callbacks stored in SPUtils, so those values must be written before this runs.
     */
    private fun savideo1(it: LessonDetail) {
        try {
            val obj = JSONObject()
            obj.put("course_id", it.netcoursekey)
            obj.put("course_name", it.title)
            obj.put("operation_name", SPUtils.getInstance().getString("operation_name"))
            obj.put("detail_video_state", SPUtils.getInstance().getString("detail_video_state"))
            SensorsDataAPI.sharedInstance().track("click_detail_video", obj)
        } catch (e: Exception) {
        }
    }


    /**
     * Sends a viewing checkpoint. minutes is the whole-second mark reached, and tatoltime is the
     * total duration in seconds. Both come from eventCallback(EventMsg3).
     */
    private fun savideo2(it: LessonDetail, minutes: String, tatoltime: String) {
        try {
            val obj = JSONObject()
            obj.put(
                "course_id",
                it.netcoursekey
            )
            obj.put(
                "course_name",
                it.title
            )
            obj.put(
                "course_validity",
                it.endTime
            )
            obj.put(
                "current_price",
                it.disprice ?: "0"
            )
            obj.put(
                "internal_name_online_course",
               it.privateName ?: ""
            )
            obj.put("is_live", "1" == it.form)
            obj.put(
                "operation_type",
                "观看详情页视频"
            )
            obj.put(
                "original_price",
                it.price ?: "0"
            )
            obj.put(
                "platform_type",
                "Android"
            )
            obj.put(
                "product_name",
                "星火英语"
            )
            obj.put(
                "teacher_id",
                it.teacher
            )
            obj.put(
                "teacher_name",
                it.teacher
            )
            obj.put(
                "operation_name",
                SPUtils.getInstance().getString("operation_name")
            )
            obj.put(
                "dot_minute",
                minutes
            )
            obj.put(
                "seek_time",
               tatoltime
            )
            SensorsDataAPI.sharedInstance().track("watch_detail_video", obj)
        } catch (e: Exception) {
        }
    }


    @Subscribe(threadMode = ThreadMode.POSTING)
    fun eventCallback(msg: EventMsg2) {
        // content1 is stored as the new tag before the actions below are checked. A "floatclose"
        // also sets "tag_float_invis", so later scrolling does not reopen the float window until
        // initLessonMedia clears that flag.
        tag = msg.content1.toString()
        //小窗口KEY
        if (TextUtils.equals(tag, "floatclose")) {
            SPUtils.getInstance().put("tag_float_invis", true)
        }
        // Closing the float window brings the video back inline and paused. Fullscreen from the
        // float does the same but resumes playback and then enters fullscreen.
        if ("悬浮窗按钮操作" == msg.action && msg.content1 == "floatclose") {
            //关闭悬浮窗,小窗
            restart(true)
            ondkpause()
            SPUtils.getInstance().put("operation_name", "关闭悬浮窗")
        }
        if ("悬浮窗按钮操作" == msg.action && msg.content1 == "floatfullscreen") {
            restart(true)
            ondkres()
            //开启小窗全屏
            mVideoView?.startFullScreen()
            SPUtils.getInstance().put("operation_name", "悬浮窗全屏")
        }
        // Both float and in-page mute taps only record the resulting state as the operation name.
        // The player has already toggled mute by the time this event arrives.
        if ("悬浮窗按钮操作" == msg.action && msg.content1 == "jingyin1") {
            if (mVideoView!!.isMute) {
                SPUtils.getInstance().put("operation_name", "静音")
            } else {
                SPUtils.getInstance().put("operation_name", "取消静音")
            }
        }

        if ("母窗体按钮操作" == msg.action && msg.content1 == "jingyin1") {
            if (mVideoView!!.isMute) {
                SPUtils.getInstance().put("operation_name", "静音")
            } else {
                SPUtils.getInstance().put("operation_name", "取消静音")
            }
        }


        if ("母窗体按钮操作" == msg.action && msg.content1 == "fullscreen") {
            SPUtils.getInstance().put("operation_name", "头图全屏")
            saClick("预览视频")
        }
        // When leaving fullscreen while scrolled past the player, the video returns to the float
        // window. Otherwise tablets replay the video inline.
        if ("母窗体按钮操作" == msg.action && msg.content1 == "closefullscreen") {
            if (verticalOffset_new < -player_container1.measuredHeight) {
                xianshi_pip()
            } else {
                if (DeviceUtils.isTablet()) {
                    mVideoView!!.replay(false)
                }
                resetCoupon()
            }
            SPUtils.getInstance().put("operation_name", "全屏返回")

        }
        // Every EventMsg2 delivered here, once the detail is loaded, ends with a click_detail_video
        // event using the operation name just stored.
        detail?.let { savideo1(it) }
    }

    //*进度条的操作
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun eventCallback(msg: EventMsg3) {
        // Only the "进度条按钮操作" action is handled. duration and position arrive in milliseconds, as
        // the /1000 conversions show.
        if ("进度条按钮操作" == msg.action) {
            val duration = msg.duration  //总时间
            val position = msg.position

            MyLogUtil.e("进度条按钮操作", "$duration,$position")

            MyLogUtil.e(
                "进度条按钮操作2",
                "${PlayerUtils.stringForTime(duration)},${PlayerUtils.stringForTime(position)}"
            )

            // The hours, minutes and seconds recombine to the same whole-second count as m.
            // Example: position 65,400 ms gives m 65, then 0 h, 1 min, 5 s, so totaltime is 65.
            var m = position / 1000
            var secondss = m % 60
            val minutes = m / 60 % 60
            val hour = m / 60 / 60
            var totaltime = (hour * 60 * 60 + minutes * 60 + secondss).toLong()

            // Reports each multiple of 5 seconds from 5 upward. It does not report the same mark
            // twice in a row, because minutesnew holds the last one sent. It needs detail to be
            // loaded.
            if (totaltime != minutesnew.toLong() && totaltime >= 5 && totaltime % 5 == 0L) {

                minutesnew = totaltime.toInt()
                MyLogUtil.e("进度条按钮操作3", "$totaltime")
                MyLogUtil.e("进度条按钮操作3", "$minutes")
                var totaltimes = duration / 1000
                MyLogUtil.e("进度条按钮操作3", "$totaltimes")
                savideo2(detail!!, "$totaltime", "$totaltimes")
            }


        }
    }


    /**
     * Sets the AppBarLayout behaviour's offset back to 0, which fully expands the bar and shows
     * the player again. The EventMsg3 post tells other subscribers that this happened.
     */
    fun xiangshangjiantou() {

        val layoutParams = indexAppBar.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = layoutParams.behavior
        if (behavior != null && behavior is AppBarLayout.Behavior) {
            val barLayoutBehavior = behavior
            //获取当前滚动的位置
            val verticalOffset = barLayoutBehavior.topAndBottomOffset
            if (verticalOffset != 0) {
                //将AppBarLayout移动到相应的位置
                barLayoutBehavior.topAndBottomOffset = 0

            }
        }
        tv_up1.visibility = View.GONE
        EventBus.getDefault().post(EventMsg3("LessonDetailFragment", 100, 0))
    }

    /**
     * Gives the shared video view a fresh controller. If the float window is open, it is closed
     * and its current states are copied to the new controller. Otherwise the thumbnail loads and,
     * when isplay is true, the URL and state listeners are set. Both paths then put the player in
     * player_container1 and its control view in player_container22.
     */
    fun restart(isplay: Boolean) {
        controller = StandardVideoControllerDk(this)
        controller!!.addDefaultControlComponent(tv_title.text.toString(), false)
        mVideoView!!.setVideoController(controller)
        if (mPIPManager!!.isStartFloatWindow) {
            mPIPManager!!.stopFloatWindow()
            controller!!.setPlayerState(mVideoView!!.currentPlayerState)
            controller!!.setPlayState(mVideoView!!.currentPlayState)
        } else {
            mPIPManager!!.setActClass(LessonDetailActivity2::class.java)

            mthumb1 = controller!!.findViewById<ImageView>(R.id.mthumb)
            Glide.with(this)
                .load(coverTopImg)
                .placeholder(android.R.color.darker_gray)
                .into(mthumb1!!)

            if (isplay) {
                mVideoView!!.setUrl(videourl)

                // Player-state changes record whether the header video is fullscreen (and a
                // fullscreen return) and report it through savideo1. Play-state changes only
                // record pause and play as the next operation name.
                mVideoView!!.setOnStateChangeListener(object : BaseVideoViewDk.OnStateChangeListener {
                    override fun onPlayerStateChanged(playState: Int) {

                        MyLogUtil.e("----------playState1", playState.toString())

                        if (playState == 10) //非全屏
                        {
                            if (TextUtils.equals("全屏", SPUtils.getInstance().getString("detail_video_state"))) {
                                SPUtils.getInstance().put("operation_name", "全屏返回")
                            }
                            SPUtils.getInstance().put("detail_video_state", "未全屏")
                        }

                        if (playState == 11)  //全屏
                        {
                            SPUtils.getInstance().put("detail_video_state", "全屏")
                        }
                        savideo1(detail!!)
                    }

                    override fun onPlayStateChanged(playState: Int) {
                        MyLogUtil.e("----------playState2", playState.toString())

                        //视频播放时候 点击暂停
                        if (playState == 4) {
                            SPUtils.getInstance().put("operation_name", "暂停")
                        }

                        //暂停时候 ，点击播放
                        if (playState == 3) {
                            SPUtils.getInstance().put("operation_name", "播放")
                        }
                    }

                })


            }
        }

        player_container1.removeAllViews()
        player_container1.addView(mVideoView)

        UtilsDk.removeViewFormParent(controller!!.getVodControlViewDk3())
        player_container22.addView(controller!!.getVodControlViewDk3())

    }

    private var mthumb1: ImageView? = null


    /**
     * On API 23+ without overlay permission, it asks once per page. A declined prompt sets
     * "悬浮窗是否弹出", which blocks further prompts until initLessonMedia resets it. The "确定" button
     * opens the system settings with request code 10000, which onActivityResult handles.
     */
    private fun set_vis_pip() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {  //版本是否大于6
            if (!Settings.canDrawOverlays(this)) {
                if (SPUtils.getInstance().getBoolean("悬浮窗是否弹出", false)) {
                    return
                }
                if (alertDialog1 != null) {
                    //上一个对话框没消失，直接返回
                    if (alertDialog1!!.isShowing) {
                        return
                    }

                }
                alertDialog1 = AlertDialog.Builder(this)
                    .setTitle("星火英语申请获取悬浮窗权限")
                    .setMessage(
                        "选择允许后，您可以正常查看视频悬浮窗。" +
                                "您可以随时在手机设置-权限管理中取消授权。"
                    )
                    .setCancelable(false)
                    .setPositiveButton(
                        "确定"
                    ) { dialog, which ->
                        val intent = Intent(
                            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:$packageName")
                        )

                        startActivityForResult(intent, 10000)
                    }
                    .setNegativeButton("取消") { dialog, which ->
                        SPUtils.getInstance().put("悬浮窗是否弹出", true)
                    }
                    .show()

            } else {
                xianshi_pip()
            }
        } else {
            xianshi_pip()
        }
    }

    /**
     * On return from the overlay settings (code 10000) with permission granted, the video floats
     * if the page is still scrolled past the player, and otherwise is restored inline.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (requestCode == 10000) {
                if (Settings.canDrawOverlays(this)) {
                    if (verticalOffset_new < -player_container1.measuredHeight) {
                        xianshi_pip()
                    } else {
                        restart(true)
                        ondkres()
                    }
                }
            }
        }
    }

    /**
     * Opens and resumes the float window only while the player is scrolled out of view. It then
     * detaches the controller's bottom view so it does not stay inline while the video floats.
     */
    fun xianshi_pip() {
        if (verticalOffset_new < -player_container1.measuredHeight) {
            mPIPManager?.startFloatWindow()
            mPIPManager?.resume()
            SPUtils.getInstance().put("detail_video_state", "悬浮窗")

            if (controller != null) {
                UtilsDk.removeViewFormParent(controller!!.getVodControlViewDk3())
            }
        }
        floatCoupon(mPIPManager!!.isStartFloatWindow)

    }

    private fun floatCoupon(isStartFloatWindow: Boolean) {
    }

    private fun resetCoupon() {
    }

    /**
     * Closing a float window hands the video's current player and play states back to the inline
     * controller, so its UI matches playback.
     */
    fun yincang_pip() {

        if (mPIPManager!!.isStartFloatWindow) {
            mPIPManager!!.stopFloatWindow()
            if (controller != null) {
                controller!!.setPlayerState(mVideoView!!.currentPlayerState)
                controller!!.setPlayState(mVideoView!!.currentPlayState)
            }
        }


    }

    /**
     * Paired with ondkpause and ondkdes. Each first calls the PIP manager through !!, so initData1
     * must have created it before any of them run.
     */
    fun ondkres() {

        mPIPManager!!.resume()
        if (null != mVideoView) {
            mVideoView!!.resume()
        }

    }

    fun ondkpause() {
        mPIPManager!!.pause()
        if (null != mVideoView) {
            mVideoView!!.pause()
        }

    }

    fun ondkdes() {
        mPIPManager!!.reset()
        if (null != mVideoView) {
            mVideoView!!.release()
        }

    }

    /**
     * Collapses the app bar. It is part of the host contract, so other screens call it.
     */
    override fun setExpand() {
        indexAppBar.setExpanded(false)
    }

    override fun handleEvent() {}


    /**
     * Sends the button analytics, then opens the order-submit page only for non-owners who have
     * accepted the user-know terms. Example URL:
     * "ordersubmit_new?goodsKey=K&goodsNum=1&goodsType=2&isCart=0", plus "&liveManagementKey=F"
     * when fromType is "F".
     */
    class BuyAtOriginalPriceAction(private val activity: LessonDetailActivity2) : () -> Unit {
        override fun invoke() {
            try {
                SensorsDataAPI.sharedInstance().track("ButtonClick_BuyAtOriginalPrice")

                val properties = JSONObject()
                properties.put("Button_copy", "原价购买")
                properties.put("course_id", activity.detail?.netcoursekey)
                properties.put("course_name", activity.detail?.title)
                SensorsDataAPI.sharedInstance().track("ButtonClick_BuyCourse", properties)
                activity.detail?.let {
                    activity.saClick(it, "立即购买")
                }
            } catch (e: Exception) {
            }
            if ("1" != activity.detail?.isown) {
                if (activity.isAgreen()) {
                    val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity")
                    val url = "ordersubmit_new?goodsKey=" + activity.key +
                            "&goodsNum=1&goodsType=2&isCart=0" + if (!TextUtils.isEmpty(activity.fromType)) {
                        "&liveManagementKey=" + activity.fromType
                    } else {
                        ""
                    }
                    intent.putExtra("url", url)
                    intent.putExtra("key", activity.key)
                    activity.startActivity(intent)
                } else {
                    Toast.makeText(activity, "请先阅读并同意用户须知", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Requires the user-know agreement. With a jointProgramKey, it opens the joint-buy page
     * carrying the group-buy and lesson keys. Without one, it opens the existing order's detail
     * using orderKey.
     */
    class JointPurchaseAction(private val activity: LessonDetailActivity2, private val detail: LessonDetail) : () -> Unit {
        override fun invoke() {
            if (activity.isAgreen()) {
                activity.saClick(detail, "联报购买")
                try {
                    val properties = JSONObject()
                    properties.put("course_id", detail.netcoursekey)
                    properties.put("course_name", detail.title)
                    SensorsDataAPI.sharedInstance().track("ButtonClick_JointPurchase", properties)
                } catch (e: Exception) {
                }
                if (!detail.jointProgramKey.isNullOrBlank()) {
                    val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity")
                    val url = "jointbuy?goodsKey=" + activity.key +
                            "&goodsNum=1&goodsType=2&isCart=0&jointProgramKey=" + detail.jointProgramKey + if (!TextUtils.isEmpty(activity.fromType)) {
                        "&liveManagementKey=" + activity.fromType
                    } else {
                        ""
                    }
                    intent.putExtra("url", url)
                    intent.putExtra("assembleKey", detail.assembleKey)
                    intent.putExtra("lessonKey", activity.key)
                    intent.putExtra("key", activity.key)
                    activity.startActivity(intent)
                } else {
                    val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity")
                    val url = "orderdetail?orderId=" + detail.orderKey + if (!TextUtils.isEmpty(activity.fromType)) {
                        "&liveManagementKey=" + activity.fromType
                    } else {
                        ""
                    }
                    intent.putExtra("url", url)
                    intent.putExtra("key", activity.key)
                    activity.startActivity(intent)
                }
            } else {
                Toast.makeText(activity, "请先阅读并同意用户须知", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * A countdown that relabels tv_pintuan_label as time to group end (state "1") or to group
     * start (state "0") and updates the boxes through formatTime. One second after it finishes, it
     * reopens this lesson and finishes the current screen, but only while isTimeFlag is still
     * true.
     */
    class LessonDownTimer(l: Long, private val activity: LessonDetailActivity2, private val detail: LessonDetail) : CountDownTimer(l, 1000) {

        override fun onFinish() {
            Handler(Looper.myLooper()!!).postDelayed({
                if (activity.isTimeFlag) {
                    activity.startActivity<LessonDetailActivity2>(LessonDetailActivity2.KEY to activity.key)
                    activity.finish()
                }
            }, 1000)
        }

        fun cancel1() {
            cancel()
        }

        override fun onTick(millisUntilFinished: Long) {
            if ("1" == detail.assembleState) {
                activity.findViewById<TextView>(R.id.tv_pintuan_label).text = "距离拼团活动结束"
                activity.formatTime(millisUntilFinished)
            } else if ("0" == detail.assembleState) {
                activity.findViewById<TextView>(R.id.tv_pintuan_label).text = "距离拼团活动开始"
                activity.formatTime(millisUntilFinished)
            }
        }
    }

    /**
     * Marks checkLogin so the onResume1 that follows login does not re-fetch the live flag, and
     * then continues to the live or recorded course.
     */
    class LiveFlagLoginAction(private val activity: LessonDetailActivity2, private val flag: LiveFlag) : () -> Unit {
        override fun invoke() {
            activity.checkLogin = true
            activity.goLiveGoodsLiving(flag)
        }
    }

    /**
     * The delegated lambda runs on invoke: it reports the share task for points, opens the share
     * dialog with a callback bound to this activity, and records a "分享" click once detail is
     * loaded.
     */
    internal class ShareClickAction(private val activity: LessonDetailActivity2) : () -> Unit by {
        activity.addIntegral("网课")
        ShareDialog(activity, click = ShareCallback(activity)).show()
        activity.detail?.let { activity.saClick(it, "分享") }
    }
}
