/*
 * Shows a course detail screen whose layout is chosen by the server. configView asks the presenter
 * for the course form: type "1" builds a native page, and any other value hosts an H5 fragment
 * pointed at the course's web path. On the native path, handleEvent1 wires the listeners, then
 * initData1 creates the floating-window manager and video view and fetches the detail. That detail
 * feeds bindData (price and buy bar), bindPager (tabs), initXy (agreement) and initLessonMedia
 * (preview video), and onResume fetches and rebinds it again. The scroll listener, EventBus
 * callbacks and lifecycle methods share `detail`, `tag`, the scroll offsets and the player
 * objects, while small callback classes and the analytics helpers send page, click, share, coupon
 * and video events.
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
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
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
import kotlin.math.ceil
import kotlin.math.floor

import kotlinx.android.synthetic.main.activity_lesson_deatil_2.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.dip
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.startActivity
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
import android.app.Activity
import com.example.libxhnet.WEB_BASE_URL
import com.pelvivel.appcommon.utils.ShareUtils
import com.pelvivel.appcommon.widgets.ShareDialog
import com.umeng.socialize.bean.SHARE_MEDIA

/**
 * The overridden members key, detail, updateCatalog, saClick and setExpand come from the base
 * class or LessonCatalogHost rather than being private to this activity. updateCatalog is consumed
 * and cleared in onResume1.
 */
class LessonDetailActivity1 : LifeDragViewActivity<LessonsPresenter>(), LessonCatalogHost {
    /**
     * Becomes true only after getCourseForm answers. Until then onResume, onPause, onBackPressed
     * and onDestroy skip the native player work, because mPIPManager and mVideoView are created
     * only on the native branch.
     */
    private var CourseForm=false
    override fun getLayoutResId(): Int = R.layout.activity_lesson_deatil_2
    /**
     * When true, the next onResume1 calls initData on the catalog fragment that matches the form
     * ("5" or other) and then resets the flag to false.
     */
    override var updateCatalog = false
    /**
     * Ten days in milliseconds: 60*60*24*10*1000 = 864,000,000, which still fits in an Int.
     * bindData compares it with assembleEndTime minus now to decide whether the group-buy
     * countdown is shown.
     */
    private val TENDAYLIMIT = 60 * 60 * 24 * 10 * 1000 //最后十天
    /**
     * The floating-ball click sets this to false before its login check. onResume1 re-fetches the
     * live flag only while this is false and the user is logged in.
     */
    var checkLogin=false
    override fun getPresenter(): LessonsPresenter = LessonsPresenter(this)

    /**
     * Kept so that set_vis_pip can see a permission dialog that is already showing and not open a
     * second one.
     */
    private var alertDialog1: AlertDialog? = null
    /**
     * showFloatingView runs right after the layout is inflated, with advType and advPosition taken
     * from the base class.
     */
    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        showFloatingView(advType, advPosition)
    }
    /**
     * Exchanges the tapped coupon through the presenter. On success it copies isOwn, valid and
     * field1 into the same Coupon object inside the dialog's list, so notifyDataSetChanged redraws
     * that row in place. It then reports the claim and posts EventBus messages that other screens
     * listen for. data[pos] throws if pos is outside the list.
     */
    internal fun freshDialog(data: List<Coupon>, pos:Int) {
        val coupon = data[pos]

        presenter.exchangeCoupon(mutableMapOf("pKey" to coupon.key), onNext = {
            EventBus.getDefault().post(EventMsg2("新优惠券","com.spark.hs.act.shouye2"))
            saSensors(it)
            coupon.isOwn = it.isOwn
            coupon.valid = it.valid
            coupon.field1 = it.field1
            couponDialog.couponAdapter.notifyDataSetChanged()
            Toast.makeText(this, "优惠券领取成功", Toast.LENGTH_LONG).show()

            EventBus.getDefault().post(EventMsg2("我的页面_刷新","com.spark.hs.act.shouye4"))
        })
    }


    /**
     * Each lazy extra reads the launching intent once on first use; a missing extra becomes an
     * empty string.
     */
    private val title: String by lazy { intent.getStringExtra("title") ?: "" }
    private val try_type: String by lazy { intent.getStringExtra("try_type") ?: "" }
    private var cTimer: CountDownTimer? = null
    private val isLogin: Boolean by lazy { SpUtil.isLogin() }
    /**
     * The key comes from the KEY extra first, then from the "key" query parameter of a deep-link
     * URI, and is "" when neither is present. initData1 and getData return early when both key and
     * bussinessKey are blank.
     */
    override val key: String by lazy {
        intent.getStringExtra(KEY) ?: intent.data?.getQueryParameter("key") ?: ""
    }
    val from_name: String by lazy {
        intent.getStringExtra("from_name") ?: ""
    }
    internal val bussinessKey: String by lazy { intent.getStringExtra("bussinessKey") ?: "" }
    private val xdyCourseKey: String by lazy { intent.getStringExtra("xdyCourseKey") ?: "" }
    internal val source: String by lazy { intent.getStringExtra("source") ?: "" }

    val type: String by lazy { intent.getStringExtra(TYPE) ?: "" }
    val fromType: String by lazy { intent.getStringExtra(FROM_TYPE) ?: "" }

    private val lessonXy: LessonXy by lazy { LessonXy(this) }
    /**
     * Only one of the two catalog fragments is used per page: form "5" uses catalogKYFragment and
     * any other form uses catalogFragment. bindPager and onResume1 choose the same way, so the
     * lazy one that gets created is the one refreshed later.
     */
    private val catalogFragment: LessonCatalogFragment1 by lazy {
        LessonCatalogFragment1.newInstance(key,try_type)
    }
    private val catalogKYFragment: LessonCatalogKYFragment by lazy {
        LessonCatalogKYFragment.newInstance(key)
    }
    /**
     * Item taps in the coupon dialog are routed to freshDialog together with the dialog's own list
     * and the tapped position.
     */
    internal val couponDialog: CouponDialog by lazy {
        CouponDialog(this, callback = { data, pos ->
            freshDialog(data, pos)
        })
    }
    /**
     * Attached to vp_lesson_detail only on the native branch of configView; bindPager fills it
     * with fragments.
     */
    private val pagerAdapter: LifeActivityStateAdapter by lazy {
        LifeActivityStateAdapter(this)
    }
    override var detail: LessonDetail? = null
    var compose1: Compose? = null
    var dialog: AlertDialog? = null
    var isTimeFlag = true

    override fun onCreate(savedInstanceState: Bundle?) {
        setFullScreen(true)
        isTimeFlag=true
        super.onCreate(savedInstanceState)
        statusAndNavigationBar()
    }

    /**
     * Draws the page under a transparent status bar with dark icons and a white navigation bar.
     */
    private fun statusAndNavigationBar() {
        ImmersionBar.with(this)
            .fullScreen(true)
            .statusBarColor(R.color.transparent) //设置状态栏颜色
            .navigationBarColor(R.color.white) //设置导航栏颜色
            .statusBarDarkFont(true)
            .init()
    }


private var showH5=false
    private var firstShence = false
    /**
     * Nothing is built until getCourseForm returns. Type "1" shows cl_old, attaches the pager,
     * wires the listeners, loads data and starts the buyer notifications. Every other type hides
     * cl_old and adds an H5 fragment into framelayout. Both branches set CourseForm, and the
     * lifecycle methods check it together with showH5.
     */
    override fun configView() {
        setSupportActionBar(toolbar)
        presenter.getCourseForm(key,onNext = {
               if (it.type=="1"){
                   showH5=false
                   CourseForm=true
                   cl_old.visibility=View.VISIBLE
                   framelayout.visibility=View.GONE
                   vp_lesson_detail.adapter = pagerAdapter
                   handleEvent1()  // 绑定事件
                   initData1()       // 开始加载
                   // The native/H5 choice is stored as true or false under the "订单_原生" key through
                   // set_xiancheng.
                   MmkvUtils.getInstance().set_xiancheng("订单_原生", true)
                   set_ma()
               }
               else{
                   showH5=true
                   CourseForm=true
                   cl_old.visibility=View.GONE
                   framelayout.visibility=View.VISIBLE
                   // Example: fromType "abc" appends "&liveManagementKey=abc", and try_type "1"
                   // appends "&defalut=2". With key K, bussinessKey B, xdyCourseKey X and source S
                   // the path starts
                   // "network/network/?key=K&bussinessKey=B&xdyCourseKey=X&source=S". Values are
                   // joined without URL encoding.
                   val fromtype= if (!TextUtils.isEmpty(fromType)) {
                       "&liveManagementKey="+fromType

                   } else {
                       ""
                   }
                   val defalut= if (try_type=="1") {
                       "&defalut=2"

                   } else {
                       ""
                   }
                   mFragment = H5LessonDetailsFragment.newInstance(key,
                               "network/network/?key="+key
                                   +"&bussinessKey="+bussinessKey+"&xdyCourseKey="+xdyCourseKey+"&source="+source+fromtype+defalut
                               ,bussinessKey,key,source,type)
                   // commitAllowingStateLoss lets the transaction go through even if the response
                   // arrives after the activity's state was saved, where commit would throw.
                   supportFragmentManager.beginTransaction().add(R.id.framelayout,
                       mFragment!!, H5LessonDetailsFragment::class.java.name
                   ).show(mFragment!!).commitAllowingStateLoss()

                   MmkvUtils.getInstance().set_xiancheng("订单_原生", false)
               }
        })
    }
    private var mFragment: Fragment? = null
    /**
     * Opens the target of a floating-ball advert. The first matching branch wins, so a "link"
     * advert with a non-empty link goes to PostActivity even if it also has a goodtype. tijiao
     * holds the destination category for the click report: it keeps "小程序" for the h5ActivityType
     * "2" branch and becomes "" for unmatched adverts.
     */
    private fun toBannerDetail(item: Advert) {
        // Falls back to an empty bean so the mini-program branch can always call getId().
        val yewu = MmkvUtils.getInstance().get_common_json("选择学段bean",
            BjyyBeanYewu3::class.java) ?: BjyyBeanYewu3()
        var tijiao = "小程序"
        when {
            item.type == "link" && item.link != "" -> {
                // The intent uses an action string built from this app's package name, so it
                // resolves only to an activity that declares that action.
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity")
                intent.putExtra("url", item.link)
                startActivity(intent)
                tijiao = "外链"
            }

            item.goodtype == "net" && item.goodkey != "" -> {
                this.startActivity<LessonDetailActivity1>(LessonDetailActivity.KEY to item.goodkey)
                tijiao = "网课"
            }
            item.goodtype == "book" && item.goodkey != "" -> {
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity")
                intent.putExtra("url", "bookdetail?id=${item.goodkey}")
                startActivity(intent)
                tijiao = "图书"
            }
            item.h5ActivityType=="2"&&!TextUtils.isEmpty(item.url) -> {
                // Only item.url is URL-encoded, because it is nested as a parameter inside the
                // path's own query. The phone, ids, position and section are appended as they are.
                val url = "pages/addWx/addWx?webUrl="+ URLEncoder.encode(item.url,"utf-8")+ "&phone="+SpUtil.getUserInfo().phone+"&advertisementId="+item.priKey+"&locationOfAdvertisement="+item.position+"&section="+yewu.getId()
                WxMini.goWxMini(context = this, id = item.key, path = url)
            }
            "app" == item.goodtype && !item.key.isNullOrEmpty() -> {
                // This branch reports its own click and returns early, so the shared report at the
                // end is not sent a second time.
                WxMini.goWxMini(context = this, id = item.key)
                SaUtil.saAdClick(item, "悬浮球", tijiao, "悬浮球")
                return
            }
            "smartBook" == item.goodtype -> {
                this.startActivity<EBookListActivity>()
                tijiao = "点读书"
            }
            "netSpecial" == item.goodtype -> {
                startActivity<LessonListActivity>("key" to item.goodkey, "title" to item.title)
                tijiao = "网课专题"
            }
            "spoken" == item.goodtype -> {
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.SpokenListActivity")
                intent.putExtra("title", item.title)
                startActivity(intent)
                tijiao = "口语模考"
            }
            else -> {
                tijiao = ""
            }
        }
        SaUtil.saAdClick(item,  "悬浮球", tijiao, "悬浮球")
    }
    private lateinit var liveFlag: LiveFlag
    private var free_lav_play: LottieAnimationView? = null
    private var lav_play: LottieAnimationView? = null
    /**
     * State "1" hands the flag to the live-room starter. State "2" plays the recording: a user not
     * yet in the course gets it claimed for free first, and userExist is set to "1" locally so a
     * second tap skips the claim. Any other state does nothing.
     */
    internal fun goLiveGoodsLiving(liveFlag: LiveFlag){
        if (liveFlag.state == "1") {
            Banner2Detail().startGoodsLiveCC(liveFlag)
        } else if (liveFlag.state == "2") {
            if (liveFlag.userExist != "1") {
                // Claims the course named by liveFlag.netCourseKey, which is not necessarily this
                // page's key.
                presenter.freeBuyNetCourse(liveFlag.netCourseKey, onNext = {
                    mToast("课程已领取")
                    liveFlag.userExist = "1"
                    toPlayVideo()
                })
            } else {
                toPlayVideo()
            }
        }
    }
    /**
     * Uses the lateinit liveFlag field set in getLiveFlag, not the parameter of goLiveGoodsLiving.
     * Reading it before getLiveFlag has answered throws UninitializedPropertyAccessException.
     */
    private fun toPlayVideo() {
        Lesson2Detail().toplayvideo2(presenter,liveFlag)
    }
    /**
     * Wires every native-page listener and is called once from configView. Actions that need an
     * account are passed to isLogin as callback objects, which isLogin runs after its login check.
     */
    fun handleEvent1() {
        iv_quan_right.setOnClickListener {
            isLogin(callback = FetchCouponsForAdapter(this))
        }
        toolbar.setNavigationOnClickListener { onBackPressed() }
        ic_share.setOnClickListener {
            isLogin(callback = ShareClickAction(this))
        }

        // verticalOffset is 0 when the app bar is fully expanded and grows more negative as it
        // collapses. The latest value and the largest absolute value are kept for the scroll
        // percentages in saDetail. Once scrolled past the player's height, a playing video may
        // move into the floating window; scrolling back brings it into the page.
        indexAppBar.addOnOffsetChangedListener(object:AppBarLayout.OnOffsetChangedListener{
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                MyLogUtil.e("acacacaccverticalOffset",verticalOffset.toString())
                MyLogUtil.e("acacacaccindexAppBar",indexAppBar.measuredHeight.toString())
                MyLogUtil.e("acacacaccplayer_container22",player_container1.measuredHeight.toString())
                verticalOffset_new=verticalOffset
                // Example: offsets -200, -500, -300 leave verticalOffset_new_max at 500. A full
                // collapse sets it to the screen height, so max_page_percent then reports 100.
                if (verticalOffset_new_max<=abs(verticalOffset)){
                    verticalOffset_new_max= abs(verticalOffset_new)
                }
                if (abs(verticalOffset)>=appBarLayout.totalScrollRange) {
                    verticalOffset_new_max=ScreenUtils.getScreenHeight()
                }
                // Example: with a player 600 px tall, an offset of -650 counts as scrolled past
                // the player and -550 does not. The !! calls rely on initData1 having run, which
                // happens in the same configView branch that wires this listener.
                if (verticalOffset < -player_container1.measuredHeight) {
                    //播放视频小浮窗
                    tv_up1.visibility = View.GONE
                    if (verticalOffset < -player_container1.measuredHeight) {
                        tv_up1.visibility = View.VISIBLE
                        if (mVideoView!!.isPlaying) {
                            // The tag values come from eventCallback(EventMsg2). A window the user
                            // closed ("floatclose") or expanded ("floatfullscreen") is not
                            // reopened by scrolling, nor is it reopened while tag_float_invis is
                            // set.
                            if (tag != "floatclose" && tag != "floatfullscreen"
                                && !SPUtils.getInstance().getBoolean("tag_float_invis", false)) {
                                set_vis_pip()
                            }
                        }
                        floatCoupon(mPIPManager!!.isStartFloatWindow)
                    }

                } else {
                    // Clearing tag here lets the floating window appear again on the next scroll
                    // down, and restart(true) moves the video back into player_container1.
                    tv_up1.visibility = View.GONE
                    tag = ""
                    if (mVideoView!!.isPlaying) {
                        if (mPIPManager!!.isStartFloatWindow) {
                            restart(true)
                            ondkres()
                        }
                    }
                    resetCoupon()

                }
            }

        })
        // Scrolls the page back to the top via xiangshangjiantou, then does the same restore steps
        // as scrolling back past the player.
        tv_up1.setOnClickListener {
            xiangshangjiantou()

            resetCoupon()
            tag = ""
            if (mVideoView!!.isPlaying) {
                if (mPIPManager!!.isStartFloatWindow) {
                    restart(true)
                    ondkres()
                }
            }
        }
        tv_service.setOnClickListener {
            isLogin(callback = ConsultServiceAction(this))
        }
        tv_go_class.setOnClickListener {
            isLogin(callback = MineLessonNavAction(this))
        }
        ll_pintuan_1.setOnClickListener {
            isLogin(callback = BuyAtOriginalPriceAction(this))
        }
        ll_pintuan_2.setOnClickListener {
            // detail is null until the first detail response arrives, so a tap before that does
            // nothing.
            detail?.let {
                saClick(it, "拼团购买")
                isLogin(callback = BuyOrAssembleAction(this, it))
            }
        }
        ll_assemble_1.setOnClickListener {
            isLogin(callback = BuyAtOriginalPriceAction(this))
        }
        ll_assemble_2.setOnClickListener {
            detail?.let {
                isLogin(callback = JointPurchaseAction(this, it))
            }
        }
        // Acts only for a free course ("0") that is not owned, and only once the agreement check
        // in isAgreen passes. On success isown is set to "1" locally and bindData runs again, so
        // the button hides and, for a course whose iseffect is not "1", the go-to-class view
        // appears.
        btn_buy.setOnClickListener {
            isLogin(callback = {
                if (isAgreen()) {
                    //免费领取
                    if (detail?.chargetype == "0" && detail?.isown != "1") {
                        presenter.freeBuyNetCourse(key, onNext = {
                            mToast("课程已领取")
                            detail?.isown = "1"
                            detail?.let {
                                bindData(it)
                            }
                        })
                    }
                }
            })
        }
        // The index of the checked button is the pager page, because bindPager adds buttons and
        // fragments in the same order. The first check after detail exists only sets firstShence;
        // later checks report the tab name through saClick.
        rg_lesson.setOnCheckedChangeListener { group, id ->
            val rb = group.findViewById<RadioButton>(id)
            vp_lesson_detail.currentItem = group.indexOfChild(rb)
            detail?.let {
                if (firstShence){
                    firstShence=true
                    saClick(it, rb.text.toString())
                }
                else{
                    firstShence=true
                }
            }
        }
        rg_lesson_1.setOnCheckedChangeListener { group, id ->
            val rb = group.findViewById<RadioButton>(id)
            vp_lesson_detail.currentItem = group.indexOfChild(rb)
            detail?.let {
                if (firstShence){
                    firstShence=true
                    saClick(it, rb.text.toString())
                }
                else{
                    firstShence=true
                }
            }
            // Scrolls the horizontal tab strip so the tapped button's left edge lands mid-screen.
            // Example: scrollX 100 and rb.left 700 give move 600; with a 1080 px window, half is
            // 540, so the strip scrolls by 60.
            val scrollX = hs_rg.scrollX
            val left = rb.left
            val move = left - scrollX

            val dm = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(dm)
            val width = windowManager.defaultDisplay.width/2
            val last =  move - width
            hs_rg.smoothScrollBy(last, 0)
        }
        // Keeps the radio group in step with swipes. The selected tab turns bold, and in form "5"
        // it also grows to 18 sp while the others go back to 15 sp. The isChecked test avoids
        // checking a button that is already checked, which would fire the group listener again.
        vp_lesson_detail.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val form = detail?.form ?: ""
                if (form == "5") {
                    for (i in 0 until rg_lesson_1.childCount){
                        val rb = rg_lesson_1.getChildAt(i) as RadioButton
                        rb.typeface = Typeface.DEFAULT
                        rb.textSize = 15f
                    }
                    val rb = rg_lesson_1.getChildAt(position) as RadioButton
                    rb.typeface = Typeface.DEFAULT_BOLD
                    rb.textSize = 18f
                    if (!rb.isChecked()) {
                        rb.isChecked = true
                    }
                } else {
                    for (i in 0 until rg_lesson.childCount)
                        (rg_lesson.getChildAt(i) as RadioButton).typeface = Typeface.DEFAULT
                    val rb = rg_lesson.getChildAt(position) as RadioButton
                    rb.typeface = Typeface.DEFAULT_BOLD
                    if (!rb.isChecked()) {
                        rb.isChecked = true
                    }
                }
            }
        })
    }

    /**
     * Last floating-window command received as content1 in eventCallback(EventMsg2), such as
     * "floatclose" or "floatfullscreen". It is cleared when the user scrolls or taps back up to
     * the player.
     */
    private var tag = ""
    private var tag1 = "暂停"
    private var tag2 = "未全屏"
    /**
     * Latest app-bar offset (0 or negative). It is compared with -player_container1.measuredHeight
     * to tell whether the video is scrolled off the page.
     */
    private var verticalOffset_new: Int = 0
    private var verticalOffset_new_max: Int = 0
    /**
     * Created in initData1. The player helpers dereference it with !!, so they may only run on the
     * native branch after initData1.
     */
    private var mPIPManager: PIPManagerDk? = null
    private var controller: StandardVideoControllerDk? = null
    private var mVideoView: VideoViewDk? = null
    private var scrollManager: NotificationScrollManager? = null
    /**
     * 同意协议
     */
    internal fun isAgreen(): Boolean {
        val item = detail?.userKnowList
        if (!item.isNullOrEmpty() && item.size > 0) {
            return lessonXy.isChecked
        }
        return true
    }

    /**
     * The isRegistered check stops a second register call from throwing; onDestroy unregisters in
     * both branches.
     */
    override fun initData() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * The manager and the shared "pip" video view are set up before the blank-key return, so the
     * player helpers have objects to work on even when no detail is loaded. The detail callback
     * caches the detail as JSON in MMKV and leaves when the course is unlisted (state "1", unless
     * type is "3" or it is an appointment) or missing ("9"). It then binds the combo list, price
     * bar, tabs and agreement, resolves the resource before starting media, and finally runs
     * onResume1 and getLiveFlag.
     */
    fun initData1() {

        mPIPManager = PIPManagerDk(this)
        mVideoView = VideoViewManagerDk.instance().get("pip")
        if (key.isBlank() &&bussinessKey.isBlank()) {
            return
        }
        //完成请求后。设置bind 操作
        presenter.getLessonDetail(
            key, bussinessKey, source, success = {


                this.detail = it
                val detail=Gson().toJson(detail)
                MmkvUtils.getInstance().set_common("LessonDetailActivity1_detail",detail)
                if (it.state == "1") {
                    if ("3" != type && it.isAppointment != "1") {
                        Toast.makeText(this, "该网课未上架", Toast.LENGTH_SHORT).show()
                        onBackPressed()
                    }
                } else if (it.state == "9") {
                    Toast.makeText(this, "该网课不存在", Toast.LENGTH_SHORT).show()
                    onBackPressed()
                }
                //刷新组合课
                val composeList = it.composeList
                if (composeList != null) {
                    if (composeList.size > 0) {
                        ll_xuanke.visibility = View.VISIBLE
                        // Picking a different combo course opens a new instance of this activity
                        // for it and finishes this one; picking the current course does nothing.
                        // compose1 is set first so the "切换组合课" report can name the target.
                        val chooseLessonAdapter = ChooseLessonAdapter { compose ->
                            if (compose?.key != key) {
                                compose1 = compose
                                this.detail?.let { d ->
                                    saClick(d, "切换组合课")
                                }
                                this.startActivity<LessonDetailActivity1>(
                                    KEY to compose?.key
                                )
                                finish()
                            }
                        }
                        val linearLayoutManager = LinearLayoutManager(this)
                        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
                        rv_choose_lesson.layoutManager = linearLayoutManager
                        rv_choose_lesson.adapter = chooseLessonAdapter

                        chooseLessonAdapter.key = key
                        chooseLessonAdapter.setData(it.composeList)
                        var pos = 0
                        // post waits until the list has been laid out before scrolling. pos ends
                        // as the last index whose key equals this page's key, or 0 when none
                        // matches.
                        rv_choose_lesson.post {
                            it.composeList?.forEachIndexed { index, compose ->
                                if (compose.key == key) {
                                    pos = index
                                }
                            }

                            rv_choose_lesson.scrollToPosition(pos)
                        }
                    } else {
                        ll_xuanke.visibility = View.GONE
                    }
                } else {
                    ll_xuanke.visibility = View.GONE
                }
                //刷新顶部 和简介 列表
                bindData(it)
                bindPager(it)
                initXy()
                val key = it.resourceKey
                if (!key.isNullOrEmpty() && it.resourceKey.length > 0) {
                    // When a resourceKey exists, initLessonMedia waits for the resource-info
                    // request's onNext; without one it runs at once.
                    presenter.getResourceInfo(
                        it.resourceKey,
                        "1.1",
                        onNext = {
                            initLessonMedia()
                        }
                    )
                } else {
                    initLessonMedia()
                }
                onResume1()
                getLiveFlag()
            })
    }





    private var mthumb1: ImageView? = null

    private var videourl: String = ""
    private var coverTopImg: String = ""

    /**
     * Loads the floating-ball settings for "h3". ballType "1" animates imgUrl and "2" animates the
     * advert image; both are loaded as Lottie animations from a URL. Any other type hides the ball
     * and rewinds the animation. The empty click listeners make the two containers clickable, so
     * taps on them outside the inner views do not fall through to views below.
     */
    private fun getLiveFlag() {
        presenter.getLiveFlag("h3",onNext = {
            liveFlag = it
            lav_play = drag_float.findViewById(R.id.lav_play)
            if (it.ballType == "1" || it.ballType == "2") {
                drag_float.visibility = View.VISIBLE
                var imgUrl: String? = ""
                if (it.ballType == "1") {
                    imgUrl = it.imgUrl
                } else {
                    imgUrl = it.xfqAdvertising?.img ?: ""
                }
                lav_play?.setAnimationFromUrl(imgUrl)
                lav_play?.playAnimation()
            } else {
                drag_float.visibility = View.GONE
                lav_play?.cancelAnimation()
                lav_play?.progress = 0f
            }

            drag_float.setOnClickListener {
            }

            lav_play = drag_float.findViewById(R.id.lav_play)
            drag_float.findViewById<View>(R.id.rl).setOnClickListener {
                // Reads liveFlag when the tap happens, so a newer getLiveFlag result replaces what
                // the next tap uses.
                val flag = liveFlag
                MmkvUtils.getInstance().set_common("LessonOrderFrom","悬浮球")
                when (flag.ballType) {
                    "1" -> {
                        checkLogin=false
                        isLogin(callback = {
                            goLiveGoodsLiving(flag)
                        })
                    }
                    "2" -> {
                        flag.xfqAdvertising?.let { toBannerDetail(it) }
                    }
                }
            }

            drag_float.findViewById<View>(R.id.iv_close).setOnClickListener {
                if (drag_float.visibility == View.VISIBLE)
                    drag_float.visibility = View.GONE
            }
            free_drag.setOnClickListener {
            }

            free_lav_play = free_drag.findViewById(R.id.free_lav_play)
            free_drag.findViewById<View>(R.id.rl).setOnClickListener {
                // Opens portrait playback of the course's playbackSourceKey with type "1.1", the
                // same type initData1 passes to getResourceInfo.
                var param = VideoParam()
                param.key = detail?.playbackSourceKey ?: ""
                param.type = "1.1"
                AnkoInternals.internalStartActivity(this, VideoPortraitActivity::class.java, arrayOf(VideoActivity.VIDEO_PARAM to param))
            }
        })
    }

    /**
     * A lighter refetch used when a countdown ends during warm-up. It rebinds only the price and
     * buy bar, not the tabs, combo list or video.
     */
    private fun getData() {
        if (key.isBlank() &&bussinessKey.isBlank()) {
            return
        }
        //完成请求后。设置bind 操作
        presenter.getLessonDetail(
            key,bussinessKey, source,
            success = {
                this.detail = it
                if (it.state == "1") {
                    if ("3" != type && it.isAppointment != "1") {
                        Toast.makeText(this, "该网课未上架", Toast.LENGTH_SHORT).show()
                        onBackPressed()
                    }
                } else if (it.state == "9") {
                    Toast.makeText(this, "该网课不存在", Toast.LENGTH_SHORT).show()
                    onBackPressed()
                }
                bindData(it)
            }
        )
    }

    /**
     * Safe to call repeatedly because it first hides every optional view and resets the price
     * margin, then shows only what applies. The choice follows chargetype, then netCaperType ("0"
     * plain, "5" joint, "10" group), then isSoldOut, isown and iseffect in that order. Sold out
     * therefore takes precedence over ownership.
     */
    private fun bindData(data: LessonDetail) {

        tv_detail_title.text = data.title
        tv_detail_time.text =
            if (data.form == "2" || data.form == "4") data.validitytime else data.liveTime
        tv_detail_keshi.text = data.period + "课时"
        // Example: a paid course with disprice "99.5" gives "¥99.5" with ¥ at 14 sp and "99.5" at
        // 20 sp. A free course shows the two-character "免费" at 18 sp.
        if (data.chargetype == "0") {
            val free = SpannableString("免费")
            free.setSpan(AbsoluteSizeSpan(18, true), 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            tv_price.text = free
        } else {
            val price = "¥" + data.disprice
            val priceText = SpannableString(price)
            priceText.setSpan(AbsoluteSizeSpan(14, true), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            priceText.setSpan(AbsoluteSizeSpan(20, true), 1, price.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            tv_price.text = priceText
        }
        tv_buyer_count.text = "已购 " + data.buyers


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
        if (data.chargetype == "0") {
            val free = SpannableString("免费")
            free.setSpan(AbsoluteSizeSpan(20, true), 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            tv_detail_price.text = free
            tv_detail_price.setTextColor(Color.parseColor("#ff3b00"))
            ll_detail.setBackgroundResource(R.drawable.shape_12_fff_f5f6f9)
            if (data.isSoldOut == "1") {
                btn_buy.visibility = View.VISIBLE
                btn_buy.text = "已售罄"
                btn_buy.setBackgroundResource(R.drawable.shape_22_f5f6f9)
                btn_buy.setTextColor(Color.parseColor("#C4CBDE"))
            } else if (data.isown != "1") {
                btn_buy.visibility = View.VISIBLE
                btn_buy.text = "免费领取"
                btn_buy.setBackgroundResource(R.drawable.shape_22_ff9400_ff0000)
                btn_buy.setTextColor(Color.parseColor("#ffffff"))
            } else if (data.iseffect != "1") {
                tv_go_class.visibility = View.VISIBLE
                tv_price.visibility = View.GONE
                tv_buyer_count.visibility = View.GONE

            }
        } else {
            // Example: disprice "99.50" gives "¥99.50" with dot at index 3, so ¥ is 14 sp, "99" is
            // 25 sp and ".50" is 16 sp. Without a dot, as in "¥99", everything after ¥ is 25 sp.
            val price = "¥" + data.disprice
            val dot = price.indexOf(".")
            val priceText = SpannableString(price)
            if (dot == -1) {
                priceText.setSpan(AbsoluteSizeSpan(14, true), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                priceText.setSpan(AbsoluteSizeSpan(25, true), 1, price.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            } else {
                priceText.setSpan(AbsoluteSizeSpan(14, true), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                priceText.setSpan(AbsoluteSizeSpan(25, true), 1, dot, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                priceText.setSpan(AbsoluteSizeSpan(16, true), dot, price.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            }
            tv_detail_price.text = priceText
            tv_detail_price.setTextColor(Color.parseColor("#ffffff"))
            ll_detail.setBackgroundResource(R.drawable.shape_gradient_12_ff3300_ff8f00)
            //0单纯网课，1预付金课程  5 联报课程  10拼团课程
            if (data.netCaperType == "0") {
                //单纯网课
                if (data.assembleState == "0") {
                    //预热    0未开始，1进行中
                    iv_label_1.visibility = View.VISIBLE
                    // Warm-up state "0" counts down to assembleStartTime. downTimer handles a
                    // start time that has already passed by refetching at once.
                    downTimer(data.assembleStartTime - System.currentTimeMillis())
                } else {
                    // With no promotions both labels show. Otherwise the original price, the
                    // divider and the coupon strip appear, and tapping a coupon opens the coupon
                    // dialog after login.
                    if (data.promotionalList.isNullOrEmpty()) {
                        iv_label_1.visibility = View.VISIBLE
                        iv_label_2.visibility = View.VISIBLE
                    } else {
                        val params = tv_detail_price.layoutParams as ViewGroup.MarginLayoutParams
                        params.topMargin = dip(-5f)
                        tv_detail_price.layoutParams = params
                        line.visibility = View.VISIBLE
                        tv_oldprice.visibility = View.VISIBLE
                        tv_oldprice.text = "原价¥" + data.price
                        ll_coupon.visibility = View.VISIBLE
                        cl_coupon.visibility = View.VISIBLE
                        iv_label_3.setImageResource(R.mipmap.ic_lesson_detail_4)

                        rv_quan.layoutManager = LinearLayoutManager(this).apply {
                            orientation = LinearLayoutManager.HORIZONTAL
                        }
                        rv_quan.adapter = LessonCouponAdapter {
                            // detail is set before each bindData call in this class, so the !!
                            // here holds when the strip is tapped.
                            saClick(detail!!, "领券购买")
                            isLogin(callback = {
                                couponDialog.showDialog(key, try_type)
                            })
                        }.apply {
                            setData(data.promotionalList)
                        }
                    }
                }
                if (data.isSoldOut == "1") {
                    btn_buy.visibility = View.VISIBLE
                    btn_buy.text = "已售罄"
                    btn_buy.setTextColor(Color.parseColor("#C4CBDE"))
                    btn_buy.setBackgroundResource(R.drawable.shape_22_f5f6f9)
                } else if (data.isown != "1") {
                    btn_buy.visibility = View.VISIBLE
                    btn_buy.text = "立即购买"
                    btn_buy.setBackgroundResource(R.drawable.shape_22_ff9400_ff0000)
                    btn_buy.setTextColor(Color.parseColor("#ffffff"))
                } else if (data.iseffect != "1") {
                    tv_go_class.visibility = View.VISIBLE
                    tv_price.visibility = View.GONE
                    tv_buyer_count.visibility = View.GONE
                }
            } else if (data.netCaperType == "5") {
                //联报课
                line.visibility = View.VISIBLE
                iv_label_2.visibility = View.VISIBLE
                iv_label_3.setImageResource(R.mipmap.ic_lesson_detail_3)
                iv_label_3.visibility = View.VISIBLE
                ll_coupon.visibility = View.VISIBLE
                tv_detail_lb.visibility = View.VISIBLE
                tv_detail_lb.text = data.jPSaleRemark
                if (data.isSoldOut == "1") {
                    btn_buy.visibility = View.VISIBLE
                    btn_buy.text = "已售罄"
                    btn_buy.setBackgroundResource(R.drawable.shape_22_f5f6f9)
                    btn_buy.setTextColor(Color.parseColor("#C4CBDE"))
                } else if (data.isown != "1") {
                    ll_assemble_buy.visibility = View.VISIBLE
                    val disprice = "¥" + data.disprice
                    val dispriceText = SpannableString(disprice)
                    dispriceText.setSpan(AbsoluteSizeSpan(11, true), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    dispriceText.setSpan(AbsoluteSizeSpan(16, true), 1, disprice.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    tv_assemble_1.text = dispriceText
                    val remarkText = SpannableString(data.jPSaleRemark)
                    remarkText.setSpan(AbsoluteSizeSpan(10, true), 0, data.jPSaleRemark.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    tv_assemble_4.text = remarkText
                } else if (data.iseffect != "1") {
                    tv_go_class.visibility = View.VISIBLE
                    tv_price.visibility = View.GONE
                    tv_buyer_count.visibility = View.GONE
                }
            } else if (data.netCaperType == "10") {
                //拼团课
                val disprice = "¥" + data.assemblePrice
                val assembleDot = disprice.indexOf(".")
                val assembleText = SpannableString(disprice)
                if (assembleDot == -1) {
                    assembleText.setSpan(AbsoluteSizeSpan(14, true), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    assembleText.setSpan(AbsoluteSizeSpan(25, true), 1, disprice.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                } else {
                    assembleText.setSpan(AbsoluteSizeSpan(14, true), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    assembleText.setSpan(AbsoluteSizeSpan(25, true), 1, assembleDot, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    assembleText.setSpan(AbsoluteSizeSpan(16, true), assembleDot, disprice.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                }
                tv_detail_price.text = assembleText
                val params = tv_detail_price.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = dip(-5f)
                tv_detail_price.layoutParams = params
                tv_oldprice.visibility = View.VISIBLE
                ll_pintuan_time.visibility = View.VISIBLE
                iv_label_1.visibility = View.VISIBLE
                tv_oldprice.text = "原价¥" + data.disprice
                if (data.isSoldOut == "1") {
                    btn_buy.visibility = View.VISIBLE
                    btn_buy.text = "已售罄"
                    btn_buy.setBackgroundResource(R.drawable.shape_22_f5f6f9)
                    btn_buy.setTextColor(Color.parseColor("#C4CBDE"))
                } else if (data.isown != "1") {
                    // Group buying in progress: with no assembleNumber the bar offers "发起拼单" at
                    // assemblePrice, otherwise it shows progress as
                    // assembleNumber/assembleLimitNum (e.g. "2/3").
                    if ("1" == data.assembleState) {
                        ll_pintuan.visibility = View.VISIBLE
                        tv_price.visibility = View.GONE
                        tv_buyer_count.visibility = View.GONE
                        val disprice = "¥" + data.disprice
                        val dispriceText = SpannableString(disprice)
                        dispriceText.setSpan(AbsoluteSizeSpan(11, true), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        dispriceText.setSpan(AbsoluteSizeSpan(16, true), 1, disprice.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        tv_pintuan_1.text = dispriceText
                        if (data.assembleNumber.isNullOrEmpty()) {
                            val assemblePrice = "¥" + data.assemblePrice
                            val assemblePriceText = SpannableString(assemblePrice)
                            assemblePriceText.setSpan(AbsoluteSizeSpan(11, true), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                            assemblePriceText.setSpan(AbsoluteSizeSpan(16, true), 1, assemblePrice.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                            tv_pintuan_2.text = assemblePriceText
                            tv_pintuan_4.text = "发起拼单"
                        } else {
                            val pintuan = data.assembleNumber + "/" + data.assembleLimitNum
                            val pintuanText = SpannableString(pintuan)
                            pintuanText.setSpan(AbsoluteSizeSpan(16, true), 0, pintuan.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                            tv_pintuan_2.text = pintuanText
                            tv_pintuan_4.text = "拼团中"
                        }

                        // Example: an end time 3 days away leaves 259,200,000 ms, below
                        // 864,000,000, so the countdown shows. An end time 12 days away hides the
                        // time row and shows label 2 instead.
                        if (data.assembleEndTime - System.currentTimeMillis() < TENDAYLIMIT) {
                            downTimer(data.assembleEndTime - System.currentTimeMillis())
                        } else {
                            ll_pintuan_time.visibility = View.GONE
                            iv_label_2.visibility = View.VISIBLE
                        }
                    } else {
                        // Group buying not started: the plain buy button shows and the timer
                        // counts down to the start time.
                        btn_buy.visibility = View.VISIBLE
                        downTimer(data.assembleStartTime - System.currentTimeMillis())
                    }
                } else if (data.iseffect != "1") {
                    tv_go_class.visibility = View.VISIBLE
                    tv_price.visibility = View.GONE
                    tv_buyer_count.visibility = View.GONE
                }
            }
        }
        // The playback shortcut shows only when playbackSourceKey is set. free_lav_play is looked
        // up here when getLiveFlag has not yet run.
        if (TextUtils.isEmpty(data.playbackSourceKey)) {
            free_drag.visibility = View.GONE
            free_lav_play?.cancelAnimation()
            free_lav_play?.progress = 0f
        } else {
            free_drag.visibility = View.VISIBLE
            if (free_lav_play == null) {
                free_lav_play = free_drag.findViewById(R.id.free_lav_play)
            }
            free_lav_play?.playAnimation()
        }


    }

    /**
     * Builds fragments and radio buttons in the same order, so button index equals pager page.
     * Form "5" uses a scrollable strip with intro, assessment, catalog and past papers fixed at
     * indices 0–3, then an optional teacher tab and the server's tabList. Other forms use
     * equal-width buttons with intro and catalog first. rg_lesson_1 and rg_lesson gain new buttons
     * on each call, and bindPager is called only once, from initData1.
     */
    private fun bindPager(data: LessonDetail) {
        if (data.form == "5") {
            hs_rg.visibility = View.VISIBLE
            rg_lesson.visibility = View.GONE
            val tabs = mutableListOf<String>()
            val fragms = mutableListOf<Fragment>()

            fragms.add(LessonDetailFragment.newInstance(data.details ?: ""))
            tabs.add("课程介绍")

            fragms.add(PreschoolAssessmentFragment.newInstance(key))
            tabs.add("学前评测")//1
            fragms.add(catalogKYFragment)
            tabs.add("课程目录")//2
            fragms.add(YearQuestionFragment())
            tabs.add("历年真题")//3

            if (!data.teacherDetail.isNullOrEmpty()) {
                fragms.add(LessonDetailFragment.newInstance(data.teacherDetail ?: ""))
                tabs.add("教师介绍")//4
            }
            data.tabList.forEachIndexed { index, tabBean ->
                fragms.add(LessonDetailFragment.newInstance(tabBean.content))
                tabs.add(tabBean.name)
            }
            pagerAdapter.setFragmentList(fragms)
            tabs.forEachIndexed { index, item ->
                val lp = RadioGroup.LayoutParams(
                    RadioGroup.LayoutParams.WRAP_CONTENT,
                    RadioGroup.LayoutParams.WRAP_CONTENT
                )
                val rb = RadioButton(this)
                rb.buttonDrawable = null
                rb.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, 0,
                    R.drawable.shape_rg_17
                )
                rb.compoundDrawablePadding = DeviceUtil.dp2px(this, 3f).toInt()
                rb.setTextColor(resources.getColorStateList(R.color.color_008aff_222))
                rb.textSize = 15f
                rb.setPadding(
                    DeviceUtil.dp2px(this, 10f).toInt(),
                    DeviceUtil.dp2px(this, 14f).toInt(),
                    DeviceUtil.dp2px(this, 10f).toInt(),
                    DeviceUtil.dp2px(this, 6f).toInt()
                )
                rb.gravity = Gravity.CENTER
                rb.text = item
                rb.layoutParams = lp
                rg_lesson_1.addView(rb)
            }
            // The starting tab: an owner with preschoolEvalState "1" opens the catalog (2), any
            // other owner opens the assessment (1), and a non-owner opens the intro (0). These
            // indices are always present because the first four tabs are added unconditionally.
            if (data.isown == "1") {
                if (data.preschoolEvalState == "1") {
                    (rg_lesson_1.getChildAt(2) as RadioButton).isChecked = true
                    vp_lesson_detail.currentItem = 2
                } else {
                    (rg_lesson_1.getChildAt(1) as RadioButton).isChecked = true
                    vp_lesson_detail.currentItem = 1
                }
            } else {
                (rg_lesson_1.getChildAt(0) as RadioButton).isChecked = true
                vp_lesson_detail.currentItem = 0
            }

        } else {
            hs_rg.visibility = View.GONE
            rg_lesson.visibility = View.VISIBLE
            val tabs = mutableListOf<String>()
            val fragms = mutableListOf<Fragment>()
            fragms.add(LessonDetailFragment.newInstance(data.details ?: ""))
            tabs.add("课程介绍")
            fragms.add(catalogFragment)
            tabs.add("课程目录")

            if (!data.teacherDetail.isNullOrEmpty()) {
                fragms.add(LessonDetailFragment.newInstance(data.teacherDetail ?: ""))
                tabs.add("教师介绍")
            }
            data.tabList.forEachIndexed { index, tabBean ->
                fragms.add(LessonDetailFragment.newInstance(tabBean.content))
                tabs.add(tabBean.name)
            }
            pagerAdapter.setFragmentList(fragms)

            tabs.forEachIndexed { index, item ->
                val lp = RadioGroup.LayoutParams(
                    RadioGroup.LayoutParams.WRAP_CONTENT,
                    RadioGroup.LayoutParams.MATCH_PARENT
                )
                lp.weight = 1f
                val rb = RadioButton(this)
                rb.buttonDrawable = null
                rb.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, 0,
                    R.drawable.shape_rg_17
                )
                rb.setTextColor(resources.getColorStateList(R.color.color_222_afb3bf))
                rb.textSize = 15f
                rb.setPadding(0, DeviceUtil.dp2px(this, 14.5f).toInt(), 0, DeviceUtil.dp2px(this, 6f).toInt())
                rb.text = item
                rb.layoutParams = lp
                rb.gravity = Gravity.CENTER_HORIZONTAL
                rg_lesson.addView(rb)
            }
            // try_type "1" opens the catalog tab (index 1), matching the "&defalut=2" flag the H5
            // branch sends for the same case.
            if (try_type == "1") {
                (rg_lesson.getChildAt(1) as RadioButton).isChecked = true
                vp_lesson_detail.currentItem = 1
            } else {
                (rg_lesson.getChildAt(0) as RadioButton).isChecked = true
                vp_lesson_detail.currentItem = 0
            }
        }
    }

    /**
     * With no videourl, the cover image shows and the player stays INVISIBLE, which keeps its
     * layout space. Otherwise the URL and cover are stored for restart. When the player is
     * visible, the video is rebuilt into the page and, 500 ms later, started muted. The delayed
     * block resets the overlay-dialog and hidden-float flags, so each media load starts fresh.
     */
    internal fun initLessonMedia() {

        detail?.let {
            if (it.videourl.isEmpty()) {
                iv_cover.visibility = View.VISIBLE
                player_container1.visibility = View.INVISIBLE

                Glide.with(this).load(it.coverTopImg).into(iv_cover)
            } else {
                iv_cover.visibility = View.GONE
                player_container1.visibility = View.VISIBLE

                try{
                    videourl =it.videourl
                    coverTopImg=it.coverTopImg
                }
                catch ( e: Exception){

                }
            }
            if (player_container1.visibility==View.VISIBLE){

                restart(true)

                ondkres()

                Handler(Looper.myLooper()!!).postDelayed(Runnable {
                    // The activity may have finished during the 500 ms delay, so the block stops
                    // before touching the video view.
                    if (isFinishing || isDestroyed) return@Runnable

                    mVideoView!!.setMute(true)

                    // Exo is used from API 24 (N) upward and Ijk below that.
                    if  (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
                        mVideoView!!.setPlayerFactory(ExoMediaPlayerFactory.create());
                    }
                    else{
                        mVideoView!!.setPlayerFactory(IjkPlayerFactory.create() )
                    }
                    mVideoView!!.start();

                    SPUtils.getInstance().put("反向横屏", true)
                    SPUtils.getInstance().put("悬浮窗是否弹出", false)
                    if (!NetworkUtils.isWifiConnected()) {
                        ToastUtils.showLong("当前为非WIFI环境，请注意流量消耗")
                    }
                    SPUtils.getInstance().put("tag_float_invis", false)



                }, 500)

                // Gives cl_player_container2 the player's measured height; this is 0 if
                // player_container1 has not been measured yet.
                val params = cl_player_container2.layoutParams as ConstraintLayout.LayoutParams
                params.height = player_container1.measuredHeight

            }



        }
    }

    override fun onResume() {
        super.onResume()

        // On the native page the detail is fetched again on every resume, so a purchase made
        // elsewhere shows on return. The H5 page and the state before the form is known skip this.
        if (CourseForm && !showH5){
            presenter.getLessonDetail(
                key, bussinessKey, source,
                success = {
                    this.detail = it
                    onResume1()
                })
        }

        try {
            // Starts the page-view timer that saDetail ends with trackTimerEnd in onPause.
            // Failures are swallowed so analytics cannot break resume.
            SensorsDataAPI.sharedInstance().trackTimerStart("view_commodity_detail")
        } catch (e: Exception) {
        }

    }


    /**
     * Runs after detail is assigned, either in initData1 or in onResume's callback, which is why
     * detail!! below holds. It resumes the player and clears "LessonOrderFrom". It reopens the
     * floating window when overlays are allowed, unless the user had expanded it to fullscreen. It
     * refreshes the catalog on request and, for a logged-in user, rechecks the state and rebinds.
     */
    private fun onResume1() {
        ondkres()
        MmkvUtils.getInstance().set_common("LessonOrderFrom", "")
        if (mVideoView != null && tag != "floatfullscreen") {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if ((Settings.canDrawOverlays(this))) {
                    xianshi_pip()
                }
            } else {
                xianshi_pip()
            }
        }
        //刷新目录
        if (updateCatalog) {
            if (detail?.form=="5"){
                catalogKYFragment.initData()
            }
            else{
                catalogFragment.initData()
            }
            updateCatalog = false
        }
        //需要重新刷新状态
        if (SpUtil.isLogin()) {
            detail!!.let {
                if (it.state == "1") {
                    if ("3" != type && it.isAppointment != "1") {
                        Toast.makeText(this, "该网课未上架", Toast.LENGTH_SHORT).show()
                        onBackPressed()
                    }
                } else if (it.state == "9") {
                    Toast.makeText(this, "该网课不存在", Toast.LENGTH_SHORT).show()
                    onBackPressed()
                }
                bindData(it)
            }
        }
        if (!checkLogin&&SpUtil.isLogin()) {
            getLiveFlag()
        }
    }

    /**
     * Pauses the player and pulls a floating window back in only on the native page. The page-view
     * report runs for both forms once detail is loaded.
     */
    override fun onPause() {
        super.onPause()
        if (CourseForm && !showH5) {
            ondkpause()
            yincang_pip()
        }
        detail?.let {
            saDetail(it)
        }

    }


    /**
     * The H5 fragment handles back first and calls super through its callback; if no fragment
     * exists, super runs directly. On the native page the countdown is cancelled first. Then the
     * PIP manager and the video view each get a chance to consume the press before the activity
     * closes. CourseForm with !showH5 is set only in the branch that runs initData1, so
     * mPIPManager!! holds.
     */
    override fun onBackPressed() {
        if (CourseForm){
            if (showH5){
                mFragment?.let {
                    if(it is H5LessonDetailsFragment){
                        it.onBackPressed1(   cb = {
                            super.onBackPressed()
                        })
                    }

                }?:run {
                    super.onBackPressed()
                }
            }
            else{
                isTimeFlag=false
                cTimer?.cancel()
                cTimer = null
                if (mPIPManager!!.onBackPress()) return
                mPIPManager!!.stopFloatWindow()

                mVideoView?.let {
                    if (it.onBackPressed()) {
                        return
                    }
                }
                super.onBackPressed()
            }
        }
        else{
            super.onBackPressed()
        }
    }

    /**
     * Turns the buyer list into scrolling notifications numbered from "1", converting frequency
     * from seconds to milliseconds (e.g. 3 becomes 3000). A null list returns early. The manager
     * is created once with the container and 3, and released before each restart so repeated calls
     * do not stack.
     */
    private fun set_ma() {

        presenter.getvp1("" + key, onNext = {
            val items = it.list ?: return@getvp1

            val list = mutableListOf<NotificationBean>()
            var index = 0
            for (item in items) {
                list.add(
                    NotificationBean(
                        (++index).toString(),
                        item.headImgUrl,
                        item.nickname,
                        item.informationTemplate,
                        item.frequency.toLong() * 1000
                    )
                )
            }

            if (!list.isNullOrEmpty()) {
                notification_container.visibility = View.VISIBLE
                if (scrollManager == null)
                    scrollManager = NotificationScrollManager(notification_container, 3)
                scrollManager?.release()
                scrollManager?.setLooping(true)
                scrollManager?.startShow(list)
            }

        })
    }

    /**
     * Sends page-duration analytics when recordTime is non-zero, with an extra joint-purchase
     * event for netCaperType "5". Course_type is mapped from the same codes as in setProperty.
     * Both branches unregister EventBus and call super.onDestroy. Only the native branch also
     * cancels the timer, releases the players and stops the ball animation.
     */
    override fun onDestroy() {
        scrollManager?.release()
        detail?.let {
            if (it.netCaperType == "5") {
                try {
                    if (recordTime != 0L) {
                        val json: JSONObject = JSONObject()
                        SaUtil.PageViewDuration(
                            json,
                            recordTime,
                            "Time_on_page",
                            "PageView_JointPurchase"
                        )
                    }
                } catch (e: Exception) {

                }
            }

            if (recordTime != 0L) {
                val json: JSONObject = JSONObject()
                json.put("Is_course_paid", (it.chargetype?.toInt()))
                json.put("course_id", it.netcoursekey)
                json.put("course_name", it.title)
                if (it.netCaperType == "0") {
                    json.put("Course_type", "单纯网课")
                }
                if (it.netCaperType == "1") {
                    json.put("Course_type", "预付金课")
                }
                if (it.netCaperType == "5") {
                    json.put("Course_type", "联报课")
                }
                if (it.netCaperType == "10") {
                    json.put("Course_type", "拼团课")
                }
                if (it.netCaperType == "15") {
                    json.put("Course_type", "预约课")
                }


                SaUtil.PageViewDuration(
                    json,
                    recordTime,
                    "Time_on_page",
                    "PageView_CourseDetails"
                )
            }
        }

        if (CourseForm && !showH5) {
            isTimeFlag=false
            // The countdown and player are torn down only for the native form, which is the only
            // one that set them up.
            cTimer?.cancel()
            cTimer = null
            EventBus.getDefault().unregister(this)
            super.onDestroy()
            ondkdes()
            GSYVideoManager.releaseAllVideos()
            lav_play?.cancelAnimation()
            lav_play?.progress = 0f
        }
        else{
            EventBus.getDefault().unregister(this)
            super.onDestroy()

        }

    }


    /**
     * Shows the time row and cancels any earlier timer, so only one countdown runs. A positive
     * time ticks every second through formatTime. On finish, or at once when time is zero or
     * negative, a warm-up lesson ("0") is refetched. Any other lesson drops its assembleKey and is
     * rebound as a plain course ("0").
     */
    private fun downTimer(time: Long) {
        ll_pintuan_time.visibility = View.VISIBLE
        cTimer?.cancel()
        cTimer = null
        detail?.apply {
            val lesson = this
            if (time > 0) {
                cTimer = object : CountDownTimer(time, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        formatTime(millisUntilFinished)
                    }

                    override fun onFinish() {
                        if ("0" == lesson.assembleState) {
                            getData()
                        } else {
                            lesson.assembleKey = ""
                            lesson.netCaperType = "0"
                            bindData(lesson)
                        }
                    }
                }.start()
            } else {
                if ("0" == assembleState) {
                    getData()
                } else {
                    assembleKey = ""
                    netCaperType = "0"
                    bindData(this)
                }
            }

        }
    }

    /**
     * Rounds up to whole seconds and splits them into parts. Example: 90,061,500 ms → 90,062 s → 1
     * day (86,400); the remaining 3,662 give 1 hour, 1 minute and 2 seconds. The views show
     * 01:01:02 with the day field visible, and the method returns "01 天 01 : 01 : 02". The day
     * views are hidden when day is 0.
     */
    internal fun formatTime(time: Long): String {
        val total = ceil(time / 1000.0).toInt()
        val day = floor(total / 86400.0).toInt()
        val hour = floor((total - 86400 * day) / 3600.0).toInt()
        val min = floor((total - 86400 * day - 3600 * hour) / 60.0).toInt()
        val second = (total - 86400 * day - 3600 * hour) % 60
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
     * Pads to two digits: 7 becomes "07" and 12 stays "12".
     */
    private fun toDouble(time: Int) = if (time < 10) "0$time" else time.toString()


    /**
     * Intent extra names used both when this activity reads its intent and when it starts new
     * instances of itself.
     */
    companion object {
        val KEY = "key"
        val TYPE = "type"
        val FROM_TYPE = "fromType"

    }

    private fun initCu(txt: String) {
        val end = txt.length
        val label = SpannableString(txt)
        label.setSpan(
            RadiusBackgroundSpan(this),
            end - 2,
            end,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        label.setSpan(
            RadiusBackgroundSpan(this),
            end - 7,
            end - 5,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        label.setSpan(
            RadiusBackgroundSpan(this),
            end - 12,
            end - 10,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        label.setSpan(
            RadiusBackgroundSpan(this),
            end - 17,
            end - 15,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
    }


    /*******************************************************神策统计*********************************************** */
    /**
     * 网课详情页面（总）
     */
    private fun saDetail(detail: LessonDetail) {
        // Percentages use integer division of pixels by screen height. Example: max 1200 on a 2400
        // px screen reports 50. Exceptions are swallowed so the report cannot break onPause.
        try {
            val json = setProperty(detail)
            json.put("max_page_percent", abs(verticalOffset_new_max * 100 /ScreenUtils.getScreenHeight()))
            json.put("final_page_percent", abs(verticalOffset_new * 100 /ScreenUtils.getScreenHeight()))
            MyLogUtil.e("ssadssadd","50")
            MyLogUtil.e("ssadssadd",ScreenUtils.getScreenHeight().toString())
            MyLogUtil.e("ssadssadd-this.verticalOffset_new_max",abs(verticalOffset_new_max * 100 /ScreenUtils.getScreenHeight()).toString())
            MyLogUtil.e("ssadssadd-this.verticalOffset_new * 100",abs(verticalOffset_new * 100 /ScreenUtils.getScreenHeight()).toString())
            if (from_name.isNotEmpty()) {
                json.put("referral_source", from_name)
            }
            SensorsDataAPI.sharedInstance().trackTimerEnd("view_commodity_detail", json)
        } catch (e: Exception) {
        }
    }

    /**
     * Builds the property set shared by the detail, click and share events. Course_type maps codes
     * "0", "1", "5", "10" and "15", and any other code falls back to "单纯网课". A missing price is
     * sent as "0".
     */
    private fun setProperty(detail: LessonDetail): JSONObject {
        val json: JSONObject = JSONObject()
        json.put("commodity_id", key)
        json.put("commodity_name", detail.title)
        json.put("is_live", "1" == detail.form)
        json.put("commodity_validity", detail.validitytime)
        json.put("original_price", (detail.price ?: "0"))
        json.put("current_price", (detail.disprice ?: "0"))
        json.put("teacher_name", detail.teacher)
        json.put("is_combination_course", (detail.composeList?.size ?: 0) > 0)
        json.put("is_appointment_course", "1" == detail.isAppointment)
        json.put("is_group_work", !detail.assembleKey.isNullOrEmpty())
        json.put("is_there_trial_course", "1" == detail.isThereTrialCourse)
        json.put("internal_name_online_course", detail.privateName)
        json.put("is_sign_in", SpUtil.isLogin())
        json.put("buy_it_or_not", "1" == detail.isown)
        json.put("commodity_type", "网课")
        json.put("Course_type", if (detail.netCaperType == "0") {
            "单纯网课"
        } else if (detail.netCaperType == "1") {
            "预付金课"
        } else if (detail.netCaperType == "5") {
            "联报课"
        } else if (detail.netCaperType == "10") {
            "拼团课"
        } else if (detail.netCaperType == "15") {
            "预约课"
        } else "单纯网课")
        return json
    }

    /**
     * 学生浏览购买商品详情页面触发的点击事件
     */
    fun saClick(detail: LessonDetail, operationName: String) {
        // For "切换组合课" the target in compose1 is added with its 1-based position in composeList.
        // Example: the second item gives "2", and "" is sent when it is not found.
        try {
            val json = setProperty(detail)
            json.put("operation_name", operationName)
            json.put("Operating_behavior", operationName)
            if (operationName == "切换组合课") {
                json.put("related_resource_id", compose1?.key)
                json.put("related_resource_name", compose1?.title)
                json.put("related_resource", "网课")
                var pos = ""
                detail.composeList?.forEachIndexed { index, item ->
                    if (item.key == compose1?.key)
                        pos = (index + 1).toString()
                }
                json.put("related_resource_sort", pos)
            }
            SensorsDataAPI.sharedInstance().track("operation_commodity_detail", json)
        } catch (e: Exception) {
        }
    }

    /** Reports the share integral task ("7") and shows the points remark the server returns. */
    fun addIntegral(text: String) {
        presenter.tastIntegral("7", text) {
            // A toast appears only when the server returns a non-empty integralRemark.
            if (!it["integralRemark"].isNullOrEmpty())
                Toast.makeText(this, it["integralRemark"], Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Does nothing until detail has loaded; afterwards it forwards to the two-argument saClick.
     */
    override fun saClick(operationName: String) {
        detail?.let {
            saClick(it, operationName)
        }
    }

    /**
     * 学生浏览购买商品详情页面，分享出去商品数据
     */
    fun saClickShare(detail: LessonDetail, operationName: String) {
        // Maps the platform name to a label, with anything not listed becoming "分享其他". The same
        // label is then sent both as a share event and as a click event.
        var opera = ""
        if (operationName == "WEIXIN_CIRCLE")
            opera = "分享朋友圈"
        else if (operationName == "WEIXIN")
            opera = "分享微信"
        else if (operationName == "QQ")
            opera = "分享QQ"
        else if (operationName == "SINA")
            opera = "分享新浪微博"
        else if (operationName == "QZONE")
            opera = "分享QQ空间"
        else if (operationName == "WEIXIN_FAVORITE")
            opera = "分享微信收藏"
        else opera = "分享其他"
        try {
            val json = setProperty(detail)
            json.put("share_type", opera)
            SensorsDataAPI.sharedInstance().track("share_commodity", json)
            saClick(detail, opera)
        } catch (e: Exception) {
        }
    }

    private fun saCoupon(item: Coupon): JSONObject {
        val json: JSONObject = JSONObject()
        json.put("coupon_id", item.key)
        json.put("coupon_name", item.name)
        // The threshold is "不限制" when orderAmountLimit is empty or "0"; otherwise the raw limit is
        // sent. Validity is sent as startTime-endTime.
        if (!item.orderAmountLimit.isNullOrEmpty() && item.orderAmountLimit != "0")
            json.put("coupon_threshold", "${item.orderAmountLimit}")
        else
            json.put("coupon_threshold", "不限制")
        json.put("coupon_amount", item.facevalue)
        json.put("coupon_validity", (item.startTime + "-" + item.endTime))
        json.put("receiving_location", "网课详情")
        json.put("receiving_method", "手动领取")
        json.put("coupon_notes", item.remarks)
        return json
    }

    /**
     * 领取优惠券
     */
    private fun saSensors(item: Coupon) {
        try {
            val json = saCoupon(item)
            SensorsDataAPI.sharedInstance().track("collect_selected_coupons", json)
        } catch (e: Exception) {
        }
    }

    /**
     * 网课详情视频（原来）
     */
    private fun savideo1(detail: LessonDetail) {
        // operation_name and detail_video_state are read from SPUtils, where the player listeners
        // and event callbacks keep writing them, so the report carries the latest values.
        try {
            val json: JSONObject = JSONObject()
            json.put("course_id", detail.netcoursekey)
            json.put("course_name", detail.title)
            json.put("operation_name", SPUtils.getInstance().getString("operation_name"))
            json.put("detail_video_state", SPUtils.getInstance().getString("detail_video_state"))

            SensorsDataAPI.sharedInstance().track("click_detail_video", json)
        } catch (e: Exception) {
        }
    }


    /**
     * 网课详情视频（原来）
     */
    private fun savideo2(detail: LessonDetail, minutes: String, totaltime: String) {
        // dot_minute carries the whole-second mark computed in eventCallback(EventMsg3), and
        // seek_time carries the total length in seconds.
        try {
            val json: JSONObject = JSONObject()
            json.put("course_id", detail.netcoursekey)
            json.put("course_name", detail.title)
            json.put("course_validity", detail.endTime)
            json.put("current_price", (detail.disprice ?: "0"))
            json.put("internal_name_online_course", (detail.privateName ?: ""))
            json.put("is_live", "1" == detail.form)
            json.put("operation_type", "观看详情页视频")
            json.put("original_price", (detail.price ?: "0"))
            json.put("platform_type", "Android")
            json.put("product_name", "星火英语")
            json.put("teacher_id", detail.teacher)
            json.put("teacher_name", detail.teacher)
            json.put("operation_name", SPUtils.getInstance().getString("operation_name"))
            json.put("dot_minute", minutes)
            json.put("seek_time", totaltime)
            SensorsDataAPI.sharedInstance().track("watch_detail_video", json)
        } catch (e: Exception) {
        }
    }

    /*******************************************************神策统计*********************************************** */


    fun xiangshangjiantou() {
        (indexAppBar.layoutParams as CoordinatorLayout.LayoutParams).apply {
            // Setting the behaviour's offset to 0 puts the app bar back to fully expanded without
            // animation.
            behavior?.let {
                if (it is AppBarLayout.Behavior) {
                    val behavior = it
                    if (behavior.topAndBottomOffset != 0) {
                        behavior.topAndBottomOffset = 0
                    }
                }

            }
        }
        tv_up1.visibility = View.GONE
        EventBus.getDefault().post(EventMsg3("LessonDetailFragment", 100, 0))
    }

    /**
     * Creates a new controller each call, titled from tv_title. If the video was floating, the
     * float window is stopped and the controller copies the player's states so its controls match.
     * Otherwise the activity class is registered with the manager, the cover loads into the
     * thumbnail and, when isplay is true, the URL and a state listener are set. A view can have
     * only one parent, so the video and the control view are detached before being added to their
     * page containers.
     */
    fun restart(isplay: Boolean) {

        controller = StandardVideoControllerDk(this)
        controller!!.addDefaultControlComponent(tv_title.text.toString(), false);
        mVideoView!!.setVideoController(controller!!)
        if (mPIPManager!!.isStartFloatWindow) {
            mPIPManager!!.stopFloatWindow()
            controller!!.setPlayerState(mVideoView!!.currentPlayerState)
            controller!!.setPlayState(mVideoView!!.currentPlayState)
        } else {
            mPIPManager!!.setActClass(LessonDetailActivity1::class.java)
            mthumb1 = controller!!.findViewById(R.id.mthumb)
            Glide.with(this)
                .load(coverTopImg)
                .placeholder(android.R.color.darker_gray)
                .into(mthumb1!!)
            //播放
            if (isplay){
                mVideoView!!.setUrl(videourl)
                mVideoView!!.setOnStateChangeListener(object:BaseVideoViewDk.OnStateChangeListener{
                    override fun onPlayerStateChanged(playState: Int) {
                        MyLogUtil.e("----------playState1",playState.toString())
                        //全屏切换
                        if (playState==10) {
                            if (TextUtils.equals("全屏",SPUtils.getInstance().getString("detail_video_state"))) {
                                SPUtils.getInstance().put("operation_name","全屏返回")
                            }
                            SPUtils.getInstance().put("detail_video_state","未全屏")
                        }
                        if (playState==11) {
                            SPUtils.getInstance().put("detail_video_state","全屏")
                        }
                        savideo1(detail!!)
                    }

                    override fun onPlayStateChanged(playState: Int) {
                        MyLogUtil.e("----------playState2",playState.toString())
                        // Play state 4 records "暂停" and 3 records "播放" as the latest
                        // operation_name.
                        if (playState==4) {
                            SPUtils.getInstance().put("operation_name","暂停")
                        }
                        if (playState==3) {
                            SPUtils.getInstance().put("operation_name","播放")
                        }
                    }
                })
            }
        }

        player_container1.removeAllViews()
        player_container1.addView(mVideoView)
        UtilsDk.removeViewFormParent(controller!!.vodControlViewDk3)
        player_container22.addView(controller!!.vodControlViewDk3)
    }

    /**
     * From API 23 (M) the floating window needs the overlay permission. The request dialog is
     * skipped when the user already cancelled it ("悬浮窗是否弹出" true, reset on each media load) or
     * when one is showing. "确定" opens the system settings screen with request code 10000, which
     * onActivityResult handles.
     */
    private fun set_vis_pip() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!(Settings.canDrawOverlays(this))) {
                if (SPUtils.getInstance().getBoolean("悬浮窗是否弹出", false)) {
                    return
                }
                if (alertDialog1 != null && alertDialog1!!.isShowing()) {
                    return
                }
                alertDialog1 =
                    AlertDialog.Builder(this).setTitle("星火英语申请获取悬浮窗权限")
                        .setMessage("选择允许后，您可以正常查看视频悬浮窗。您可以随时在手机设置-权限管理中取消授权。")
                        .setCancelable(false).setPositiveButton("确定") { dialog, which ->
                            startActivityForResult(
                                Intent(
                                    "android.settings.action.MANAGE_OVERLAY_PERMISSION",
                                    Uri.parse("package:$packageName")
                                ),
                                10000
                            )
                        }.setNegativeButton("取消") { dialog, which ->

                            SPUtils.getInstance().put("悬浮窗是否弹出", true)
                        }.show()

            } else {
                xianshi_pip()
            }
        } else {
            xianshi_pip()
        }

    }

    /**
     * Back from the overlay settings with permission granted: if the player is still in view, the
     * video is rebuilt into the page; otherwise it moves to the floating window.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (requestCode == 10000) {
                if (Settings.canDrawOverlays(this)) {
                    if (!(verticalOffset_new < -player_container1.measuredHeight)) {
                        restart(true)
                        ondkres()
                        return
                    }
                    xianshi_pip()
                }
            }
        }
    }

    fun xianshi_pip() {

        // Floats only when the page is scrolled past the player. It records "悬浮窗" as the video
        // state and detaches the page controls so they do not stay behind in player_container22.
        if (verticalOffset_new < -player_container1.measuredHeight) {
            mPIPManager?.startFloatWindow()
            mPIPManager?.resume()
            SPUtils.getInstance().put("detail_video_state","悬浮窗")
            if (controller != null) {
                UtilsDk.removeViewFormParent(controller!!.vodControlViewDk3)
            }
        }
        floatCoupon(mPIPManager!!.isStartFloatWindow)
    }

    /**
     * Brings the video out of the floating window and copies the player's states into the
     * controller so its controls match.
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
     * These three helpers dereference mPIPManager with !!, so they may be called only after
     * initData1 has run on the native page.
     */
    fun ondkres() {
        mPIPManager!!.resume()
        if (mVideoView != null) {
            mVideoView!!.resume()
        }
    }

    fun ondkpause() {
        mPIPManager!!.pause()
        if (mVideoView != null) {
            mVideoView!!.pause()
        }
    }

    fun ondkdes() {
        mPIPManager!!.reset()
        if (mVideoView != null) {
            mVideoView!!.release()
        }
    }

    /**
     * POSTING runs the handler on the thread that posted the event. Every EventMsg2 overwrites tag
     * with content1, and "floatclose" also sets tag_float_invis so scrolling will not reopen the
     * window. The paired action/content checks below close, expand or mute the video and record
     * operation_name. Each message ends with a savideo1 report once detail has loaded.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun eventCallback(msg: EventMsg2){
        tag = msg.content1
        if (TextUtils.equals(tag, "floatclose")) {
            SPUtils.getInstance().put("tag_float_invis", true)
        }
        if (msg.action.equals("悬浮窗按钮操作") && msg.content1.equals("floatclose")) {
            //关闭悬浮窗
            restart(true)
            ondkpause()
            SPUtils.getInstance().put("operation_name","关闭悬浮窗")
        }
        if (msg.action.equals("悬浮窗按钮操作") && msg.content1.equals("floatfullscreen")) {
            //悬浮窗全屏
            restart(true)
            ondkres()
            mVideoView?.startFullScreen()
            SPUtils.getInstance().put("operation_name","悬浮窗全屏")
        }
        if (msg.action.equals("悬浮窗按钮操作") && msg.content1.equals("jingyin1")) {
            //判断静音还是
            if (mVideoView!!.isMute()) {
                SPUtils.getInstance().put("operation_name","静音")
            } else {
                SPUtils.getInstance().put("operation_name","取消静音")
            }
        }
        if (msg.action.equals("母窗体按钮操作") && msg.content1.equals("jingyin1")) {
            if (mVideoView!!.isMute()) {
                SPUtils.getInstance().put("operation_name","静音")
            } else {
                SPUtils.getInstance().put("operation_name","取消静音")
            }
        }
        if (msg.action.equals("母窗体按钮操作") && msg.content1.equals("fullscreen")) {
            SPUtils.getInstance().put("operation_name","头图全屏")
            saClick("预览视频")
        }
        if (msg.action.equals("母窗体按钮操作") && msg.content1.equals("closefullscreen")) {
            // Leaving fullscreen while scrolled past the player sends the video back to the
            // floating window. Otherwise a tablet replays it in place.
            if (verticalOffset_new < -player_container1.measuredHeight) {
                xianshi_pip()
            } else {
                if (DeviceUtils.isTablet()) {
                    mVideoView!!.replay(false)
                }
                resetCoupon()
            }
            SPUtils.getInstance().put("operation_name","全屏返回")
        }
        detail?.let { savideo1(it) }
        }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun eventCallback(msg: EventMsg3){
            // Example: position 65,400 ms gives 65 s, so second is 5, minutes is 1 and minutes2 is
            // 65 s in total. 65 is at least 5 and divisible by 5, so "65" is reported with the
            // total duration in seconds.
            if (msg.action.equals("进度条按钮操作") ) {

                val duration = msg.duration
                val position = msg.position
                MyLogUtil.e("进度条按钮操作",duration.toString()+","+position.toString())
                MyLogUtil.e("进度条按钮操作2",PlayerUtils.stringForTime(duration)+","+PlayerUtils.stringForTime(position))
                val seconds = position / 1000
                val second = seconds % 60
                val minutes = seconds / 60 % 60
                // 播放位置换算为整秒数
                val minutes2 = seconds / 3600 * 60 * 60 + minutes * 60 + second
                // Comparing with minutesnew stops repeat reports while progress stays on the same
                // 5-second mark.
                if (minutes2!=minutesnew && minutes2>=5 && minutes2%5==0){
                    minutesnew=minutes2
                    MyLogUtil.e("进度条按钮操作3",minutes2.toString())
                    MyLogUtil.e("进度条按钮操作3",minutes.toString())
                    val totaltime = duration / 1000
                    MyLogUtil.e("进度条按钮操作3",totaltime.toString())
                    savideo2(detail!!,minutes2.toString(),totaltime.toString())
                }
            }

    }

    /**
     * Starts at -1 so the first qualifying mark is always reported.
     */
    private var minutesnew=-1

    /**
     * Calls setExpanded(false), which collapses the app bar.
     */
    override fun setExpand() {
        indexAppBar.setExpanded( false)
    }

    private fun initLessonList() {
        detail?.composeList?.apply {
            if (this.isNotEmpty()) {
                f_xklb.visibility = View.VISIBLE
                if (f_xklb.childCount > 0)
                    return
                val list = LessonList(this@LessonDetailActivity1)
                list.setOnClick { type, item ->
                    when (type) {
                        "item" -> {
                            detail?.apply {
                                saClick(this, "选课")
                            }
                            startActivity<LessonDetailActivity1>(
                                KEY to item.key
                            )
                            finish()
                        }
                        "close" -> {
                            f_xklb.visibility = View.GONE
                        }
                    }
                }
                list.setData(key, detail!!.composeList)
                f_xklb.addView(list)
            }
        }
    }

    /**
     * Adds the agreement view only when userKnowList is non-empty. It is pre-checked when
     * "xyAgree" in MMKV is "true" or the course is owned. Tapping an item opens PostActivity with
     * the item's id as the url plus the course key.
     */
    private fun initXy() {
        detail?.let {
            val xy = it.userKnowList
            if (!xy.isNullOrEmpty() && xy.size > 0) {

                lessonXy.setData(xy)
                lessonXy.isChecked = (MmkvUtils.getInstance()
                    .get_common("xyAgree", "false") == "true") || it.isown == "1"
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



    private fun floatCoupon(isStartFloatWindow: Boolean) {
    }

    private fun resetCoupon() {
    }

    override fun handleEvent() {
    }



    /**
     * 选择分享平台后上报并分享课程链接。
     **/
    internal class ShareActionHandler(private val activity: LessonDetailActivity1) : (SHARE_MEDIA, ShareDialog) -> Unit {
        /**
         * Reports the chosen platform, then shares the course title and the WEB_BASE_URL
         * network/network?key= link for this key. The title is "" when detail is null, and the
         * dialog is passed to the share call through ShareDismissAction.
         */
        override fun invoke(share_media: SHARE_MEDIA, dialog: ShareDialog) {
            activity.detail?.let {
                activity.saClickShare(it, share_media.toString())
            }
            ShareUtils.share(activity as Activity, share_media, activity.detail?.title ?: "", "",
                    WEB_BASE_URL + "network/network?key=${activity.key}",
                    null, ShareDismissAction(dialog))
        }
    }

    /**
     * 分享按钮点击：加积分、弹出分享对话框并上报点击。
     **/
    internal class ShareClickAction(private val activity: LessonDetailActivity1) : () -> Unit {
        /**
         * Runs after the login check: it reports the integral task with "网课", opens the share
         * dialog wired to ShareActionHandler, and sends a "分享" click report.
         */
        override fun invoke() {
            activity.addIntegral("网课")
            ShareDialog(activity, click = ShareActionHandler(activity)).show()
            activity.detail?.let {
                activity.saClick(it, "分享")
            }
        }

    }
}
