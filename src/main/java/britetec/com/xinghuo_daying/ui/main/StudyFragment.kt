/*
 * Hosts the study tab: it builds a row of radio buttons and a ViewPager of child pages, and
 * listeners in both directions keep the two in step. A fourth page is added or removed as a server
 * flag and a stored setting change. It also drives a floating ball that opens a live-goods room or
 * a promotion, a coupon-then-advert pop-up chain, and a QR scanner whose first result is broadcast
 * on EventBus. Live and replay entries log in through the DWLive or DWLiveReplay SDKs, or start an
 * activity, depending on liveSource and liveState. The fragment registers on EventBus in
 * configView and unregisters in onDestroy, and the lateinit liveFlag must be assigned before the
 * ball is tapped or playback starts.
 */
package britetec.com.xinghuo_daying.ui.main

import britetec.com.xinghuo_daying2.ui.main.LessonListActivity
import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ActivityUtils
import com.bokecc.sdk.mobile.live.DWLive
import com.bokecc.sdk.mobile.live.DWLiveLoginListener
import com.bokecc.sdk.mobile.live.Exception.DWLiveException
import com.bokecc.sdk.mobile.live.pojo.LoginInfo
import com.bokecc.sdk.mobile.live.pojo.Marquee
import com.bokecc.sdk.mobile.live.pojo.PublishInfo
import com.bokecc.sdk.mobile.live.pojo.RoomInfo
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo
import com.bokecc.sdk.mobile.live.pojo.Viewer
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay
import com.bokecc.sdk.mobile.live.replay.DWLiveReplayLoginListener
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo
import com.example.libxhnet.SpUtil
import com.example.libxhnet.oldapi.bean.Advert
import com.example.libxhnet.oldapi.bean.LiveFlag
import com.example.libxhnet.oldapi.bean.SensorsData
import com.pelvivel.libbase.baserecycleview.SlbBaseFragmentViewPagerAdapterlan2
import com.pelvivel.libmlkitscanner.model.MNScanConfig
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle

import java.util.Timer
import java.util.TimerTask

import kotlinx.android.synthetic.main.fragment_study_main.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.support.v4.startActivity

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BasePresenter
import britetec.com.xinghuo_daying.base.BaseV4Fragment
import britetec.com.xinghuo_daying.base.EventMsg
import britetec.com.xinghuo_daying.base.EventMsg2
import britetec.com.xinghuo_daying.base.LifeV4Fragment
import com.pelvivel.appcommon.webviews.PostActivity
import britetec.com.xinghuo_daying.ui.cc.GoodsLiveActivity
import britetec.com.xinghuo_daying.ui.cc.LiveCCActivity
import britetec.com.xinghuo_daying.ui.cc.ReplayCCActivity
import britetec.com.xinghuo_daying.ui.dialog.PopDialog
import britetec.com.xinghuo_daying.ui.dialog.PopDialog2
import britetec.com.xinghuo_daying2.ui.ebook.EBookListActivity
import britetec.com.xinghuo_daying.ui.ht.LiveHTActivity
import britetec.com.xinghuo_daying.ui.ht.ReplayHTActivity
import britetec.com.xinghuo_daying.ui.main.news.shouye.index3.StudyF1
import britetec.com.xinghuo_daying.ui.message.MessageActivity
import britetec.com.xinghuo_daying.ui.mine.spoken.SpokenListActivity
import britetec.com.xinghuo_daying.ui.netLesson.lesson.detail.LessonDetailActivity
import britetec.com.xinghuo_daying.ui.scan.MNScanManager
import britetec.com.xinghuo_daying.ui.scan.ScanHistoryActivity
import com.example.libxhsaoma.new1.ScanManager1
import britetec.com.xinghuo_daying2.ui.study2.EBooksFragment
import britetec.com.xinghuo_daying.ui.study.MyBooksFragment
import britetec.com.xinghuo_daying.ui.study.SchoolFragment
import britetec.com.xinghuo_daying.utlis.DeviceUtil
import britetec.com.xinghuo_daying.utlis.PermissionUtlis
import com.pelvivel.appcommon.utils.ShowAdUtils
import britetec.com.xinghuo_daying.utlis.WxMini

@SensorsDataFragmentTitle(title = "学习")
class StudyFragment : LifeV4Fragment<BasePresenter>() {

    private fun getLiveFlag() {

    }

    /**
     * Lazy pages are created once and reused every time setFragment rebuilds the pager, so each
     * rebuild hands the adapter the same instances.
     */
    private val lessonsFragement by lazy { StudyF1() }
    val booksFragment by lazy { MyBooksFragment() }
    val ebookFragment by lazy { EBooksFragment() }

    val schoolFragment by lazy { SchoolFragment() }

    /**
     * Holds the pages in the same order as the radio buttons, so a button's child index is also
     * its page index; setFragment replaces this list on each rebuild.
     */
    private var fragments = ArrayList<Fragment>()
    /**
     * Read by the ball click, goLiveGoodsLiving and toPlayVideo; reading it before assignment
     * throws, as with any lateinit property.
     */
    private lateinit var liveFlag: LiveFlag
    /**
     * Set to true after the first onResume, so the pop-up chain for key "5" is requested at most
     * once per fragment instance through that path.
     */
    private var isFirstShow: Boolean = false
    private val colorText = "#22CE6B"
    private val colorLine = "#22CE6B"
    private val colorBackground = "#00000000"
    private val colorStatusBar = "#00000000" // 不用修改状态栏颜色

    /**
     * The first two hex digits are the alpha channel, so the result points are drawn partly
     * transparent over the camera preview.
     */
    private val colorResultPoint = "#CC22CE6B"
    private val colorResultPointStroke = "#FFFFFFFF"
    override fun getPresenter(): BasePresenter {
        return BasePresenter(this)
    }


    override fun getLayoutResId(): Int {
        return R.layout.fragment_study_main
    }

    /**
     * initStatusBar runs before super.configView. The isRegistered check stops a second EventBus
     * registration if configView runs again on the same instance.
     */
    override fun configView(view: View?) {
        initStatusBar()
        super.configView(view)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        lav_play = drag_float.findViewById(R.id.lav_play)
        drag_float.setOnClickListener {
        }
        // The ball's action depends on ballType. "1" opens the live-goods room behind a login
        // check, "2" opens the ball's advert if one is attached, and any other value does nothing.
        // The order source is stored first so that a later purchase can be attributed to the ball.
        drag_float.findViewById<View>(R.id.btn_live).setOnClickListener {
            val ballType = liveFlag.ballType
            MmkvUtils.getInstance().set_common("orderFrom", "悬浮球")
            if (ballType == "1") {
                // checkLogin is cleared before isLogin and set only inside its callback. When the
                // callback has run, the next onResume skips the live-flag refresh.
                checkLogin = false
                isLogin {
                    checkLogin = true
                    goLiveGoodsLiving(liveFlag)
                }
            } else if (ballType == "2") {
                liveFlag.xfqAdvertising?.let {
                    toBannerDetail(it)
                }
            }
        }
        // Closing only hides the ball; nothing here shows it again.
        drag_float.findViewById<View>(R.id.iv_close).setOnClickListener {
            if (drag_float.visibility == View.VISIBLE) {
                drag_float.visibility = View.GONE
            }
        }
        setFragment()
    }

    /**
     * Shared between the ball click and onResume to decide whether onResume should refresh the
     * live flag.
     */
    internal var checkLogin = false
    /**
     * Rebuilds both the tab buttons and the pager from scratch. The school-exam tab appears only
     * when the user is logged in and SpUtil.isSchoolExam is true. For example, a logged-in user
     * with the flag set gets four tabs and the pages lessons, books, ebook and school, in that
     * order.
     */
    internal fun setFragment() {
        val titles = mutableListOf("在线课", "图书配套", "特训营")
        fragments = ArrayList()

        if (SpUtil.isLogin) {
            if (SpUtil.isSchoolExam) titles.add("校园模考")
        }


        val radioGroup = requireView().findViewById<RadioGroup>(R.id.rg_study)
        val viewPager = requireView().findViewById<ViewPager>(R.id.vp_study)
        // Both containers are emptied first, so repeated calls from onResume or events never stack
        // duplicate buttons.
        radioGroup.removeAllViews()
        viewPager.removeAllViews()
        for (title in titles) {
            // -2 and -1 are WRAP_CONTENT and MATCH_PARENT: each tab is as wide as its text and as
            // tall as the group.
            val lp = RadioGroup.LayoutParams(-2, -1)
            val rb = RadioButton(requireContext())
            rb.textSize = 17f
            rb.setPadding(
                DeviceUtil.dp2px(requireContext(), 8f).toInt(),
                0, DeviceUtil.dp2px(requireContext(), 8f).toInt(), 0
            )
            rb.gravity = Gravity.CENTER_VERTICAL
            rb.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            rb.setTextColor(ContextCompat.getColorStateList(requireContext(), R.color.color_222_7d))
            rb.text = title
            // Passing 0 removes the radio circle, so each button shows only its text.
            rb.setButtonDrawable(0)
            rb.layoutParams = lp
            radioGroup.addView(rb)
            // The page is chosen by the title text, not by position, so the title list order above
            // fixes the page order.
            when (title) {
                "在线课" -> fragments.add(lessonsFragement)
                "特训营" -> fragments.add(ebookFragment)
                "图书配套" -> fragments.add(booksFragment)
                "校园模考" -> fragments.add(schoolFragment)
            }
        }
        val pagerAdapter =
            SlbBaseFragmentViewPagerAdapterlan2(
                childFragmentManager,
                activity,
                ArrayList<Any>(),
                fragments,
                1
            )
        // The adapter is cleared against the pager before it is attached, because the same child
        // fragment instances are handed over again on every rebuild.
        pagerAdapter.clear(viewPager)
        viewPager.adapter = pagerAdapter
        // The first tab is checked and enlarged to the selected size of 23 while the others stay
        // at 17. If handleEvent has already set its listener, checking the tab also fires it and
        // moves the pager to page 0.
        val rb = radioGroup.getChildAt(0) as RadioButton
        rb.isChecked = true
        rb.textSize = 23f
    }


    /**
     * Picks a destination from the advert fields; the first matching branch wins. For example,
     * type "link" with an empty link but goodtype "net" and a goodkey falls through to the
     * lesson-detail branch. An advert that matches no branch opens nothing but is still tracked,
     * with an empty type.
     */
    internal fun toBannerDetail(item: Advert) {
        var type = ""
        when {
            item.type == "link" && item.link != "" -> {
                startActivity<PostActivity>("url" to item.link)
                type = "外链"
            }
            item.goodtype == "net" && item.goodkey != "" -> {
                startActivity<LessonDetailActivity>(LessonDetailActivity.KEY to item.goodkey)
                type = "网课"

            }
            item.goodtype == "book" && item.goodkey != "" -> {
                startActivity<PostActivity>("url" to "bookdetail?id=${item.goodkey}")
                type = "图书"

            }
            "app" == item.goodtype -> {
                // The "app" branch with a key tracks and returns early so it is not tracked twice.
                // With an empty key it opens nothing and reaches the shared tracking call with an
                // empty type.
                if (!item.key.isNullOrEmpty()) {
                    WxMini.goWxMini(requireActivity(), item.key)
                    type = "小程序"
                    saBanner(item, type)
                    return
                }


            }
            "smartBook" == item.goodtype -> {
                startActivity<EBookListActivity>()
                type = "点读书"

            }
            "netSpecial" == item.goodtype -> {
                startActivity<LessonListActivity>(
                    "key" to item.goodkey,
                    "title" to item.title
                )
                type = "网课专题"

            }
            "spoken" == item.goodtype -> {
                startActivity<SpokenListActivity>("title" to item.title)
                type = "口语模考"
            }
        }
        saBanner(item, type)
    }

    /**
     * Sends a click_advertisement event. The location and sequence are fixed strings whatever the
     * advert's source, and any exception from building or sending the event is swallowed.
     */
    private fun saBanner(item: Advert, type: String) {
        try {
            val jsonObject = org.json.JSONObject()
            jsonObject.put("advertisement_id", item.key)
            jsonObject.put("advertisement_name", item.title)
            jsonObject.put("location_of_advertisement", "学习--网课列表")
            jsonObject.put("advertising_sequence", "悬浮球")
            // 类型
            jsonObject.put("types_of_advertisement", type)
            SensorsDataAPI.sharedInstance().track(
                "click_advertisement",
                jsonObject
            )
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * onResume does three jobs: it refreshes the live flag unless a login-gated ball action has
     * just completed, it starts the pop-up chain the first time, and it asks the server whether
     * the school-exam tab should be shown.
     */
    override fun onResume() {
        super.onResume()
        if (!checkLogin) {
            if (SpUtil.isLogin) {
                getLiveFlag()
            }
        }
        if (!isFirstShow) {
            context?.let { getDialog("5", it) }
            isFirstShow = true
        }

        val radioGroup = requireView().findViewById<RadioGroup>(R.id.rg_study)
        // The tab count is used as the current state. A reply of "1" with 3 tabs turns the flag on
        // and rebuilds, and "0" with 4 tabs turns it off and rebuilds. Any other combination
        // leaves the tabs as they are.
        presenter.getShowExamTab {
            if ("1" == it["isShow"] && radioGroup.childCount == 3) {
                SpUtil.isSchoolExam = true
                setFragment()
            }
            if ("0" == it["isShow"] && radioGroup.childCount == 4) {
                SpUtil.isSchoolExam = false
                setFragment()
            }

        }
    }

    override fun handleEvent() {
        super.handleEvent()
        // Both the scanner and the message centre are behind isLogin; the scan click is tracked
        // only after the login check passes.
        img_scan.setOnClickListener {
            isLogin {
                saClick()
                saoma_new1()
            }
        }
        img_msg.setOnClickListener {
            isLogin {
                startActivity<MessageActivity>()
            }
        }

        requireView().findViewById<RadioGroup>(R.id.rg_study).setOnCheckedChangeListener { radioGroup, i ->
            val rb = radioGroup.findViewById<View>(i) as RadioButton
            // The 100 ms delay gives layout time to settle before scrolling. Tabs at index 2 or
            // higher scroll the strip to its right end and tabs 0 and 1 to its left end; for
            // example, tapping the third tab (index 2) scrolls right.
            val index = radioGroup.indexOfChild(rb)

            // 延迟后把标签栏滚动到对应一侧
            hs_rg.postDelayed(object : Runnable {
                override fun run() {
                    if (index > 1) {
                        hs_rg.fullScroll(View.FOCUS_RIGHT)
                    } else {
                        hs_rg.fullScroll(View.FOCUS_LEFT)
                    }

                }
            }, 100)
            // Setting currentItem fires onPageSelected, which would check the same button again.
            // The isChecked guard there is what stops the two listeners from calling each other in
            // a loop.
            vp_study.currentItem = radioGroup.indexOfChild(radioGroup.findViewById<View>(i))
            // All tabs are reset to 17 and only the checked one is enlarged to 23, so exactly one
            // tab shows the large size.
            for (j in 0 until radioGroup.childCount) {
                (radioGroup.getChildAt(j) as RadioButton).textSize = 17f
            }
            (radioGroup.findViewById<View>(i) as RadioButton).textSize = 23f
        }
        vp_study.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Swiping the pager checks the matching button; the guard skips re-checking so the
            // radio listener is not fired again for the same tab.
            override fun onPageSelected(position: Int) {
                val rb = rg_study.getChildAt(position) as RadioButton
                if (!rb.isChecked) rb.isChecked = true
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    /**
     * Builds a scanner configuration with a custom overlay layout and then starts the scan through
     * ScanManager1. A result callback with null data is ignored, so only non-null results reach
     * handlerResult.
     */
    internal fun saoma_new1() {

        val config = MNScanConfig.Builder()
            .isShowVibrate(true)  // 识别成功是否震动
            .isShowBeep(true)   // 识别成功是否响铃
            .isShowPhotoAlbum(true) // 是否开启相册识别
            .isShowLightController(true) // 是否开启光控感应
            .setActivityOpenAnime(R.anim.activity_anmie_in) // You can customize your entry animation.
            .setActivityExitAnime(R.anim.activity_anmie_out) // You can customize your exit animation.

            // 设置扫描框下方的提示语
            .setScanHintText("")

            // 设置扫描框下方提示语颜色
            .setScanHintTextColor(colorText)

            // 设置扫描框下方提示语文本大小
            .setScanHintTextSize(14)

            // 设置扫描线颜色、扫描四角的颜色、手电筒打开时的边框颜色，格式为：#54FF7C
            .setScanColor(colorLine) // Set scanning frame and startline colors

            // 启用手机摄像头缩放功能
            .setSupportZoom(true)

            // 设置扫描线样式 ：Line-线，Grid-网格
            .setLaserStyle(MNScanConfig.LaserStyle.Line)

            // 设置扫描区域之外背景颜色
            .setBgColor(colorBackground)

            // 设置【网格】扫描式扫描线的网格列数
            .setGridScanLineColumn(30) // Scanning line grid scanning number of columns

            // 设置【网格】扫描式产品底下的高亮线高度
            .setGridScanLineHeight(0)

            // 设置全屏识别
            .setFullScreenScan(true)

            // 设置扫描到二维码，四个定位点的大小、颜色、中心点大小、颜色
            .setResultPointConfigs(36, 12, 3, colorResultPointStroke, colorResultPoint)

            // 设置扫描页面状态栏的配置
            .setStatusBarConfigs(colorStatusBar, false) // （背景颜色，字体颜色是否为深色）

            // 设置扫描框大小，采用宽、高比例设置
            .setScanFrameSizeScale(0.7f)

            // 设置自定义扫描页面UI布局id
            .setCustomShadeViewLayoutID(R.layout.activity_custom_config2) {
                // The overlay view may be null, and its controls are wired only when it exists.
                // The close button, torch, album and scan-record controls work through
                // MNScanManager or an activity start.
                if (it != null) {
                    val ivClose: ImageView = it.findViewById(R.id.iv_close) // 关闭
                    val ivPhoto: ImageView = it.findViewById(R.id.iv_photo) // 相册
                    val btnScanLight: LinearLayout = it.findViewById(R.id.btn_scan_light) // 闪光灯
                    val ivScanLight: ImageView = it.findViewById(R.id.iv_scan_light) // 闪光灯图标
                    val tvScanLight: TextView = it.findViewById(R.id.tv_scan_light) // 闪光灯文字
                    val btnMyCard: LinearLayout = it.findViewById(R.id.btn_my_card) //  我的会员码
                    val btnScanRecord: LinearLayout = it.findViewById(R.id.btn_scan_record) // 扫码记录

                    // 关闭
                    ivClose.setOnClickListener {
                        MNScanManager.closeScanPage()
                    }
                    // 手电筒开关
                    btnScanLight.setOnClickListener {
                        // The torch button reads the current torch state and flips it, then
                        // updates the icon and label to offer the opposite action.
                        if (MNScanManager.isLightOn()) {
                            MNScanManager.closeScanLight()
                            ivScanLight.setImageResource(R.drawable.icon_custom_light_close)
                            tvScanLight.text = "开启手电筒"
                        } else {
                            MNScanManager.openScanLight()
                            ivScanLight.setImageResource(R.drawable.icon_custom_light_open)
                            tvScanLight.text = "关闭手电筒"
                        }
                    }
                    // 开启相册扫描
                    ivPhoto.setOnClickListener {
                        // On API 33 (TIRAMISU) and above, the granular media read permissions are
                        // requested; on older versions, the legacy storage permissions are. In
                        // both cases openAlbumPage is passed as the callback to
                        // PermissionUtlis.checkPermissions.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            PermissionUtlis.checkPermissions(
                                ActivityUtils.getTopActivity(),
                                arrayOf(
                                    Manifest.permission.READ_MEDIA_VIDEO,
                                    Manifest.permission.READ_MEDIA_AUDIO,
                                    Manifest.permission.READ_MEDIA_IMAGES
                                )
                            ) {
                                MNScanManager.openAlbumPage()
                            }
                        } else {
                            PermissionUtlis.checkPermissions(
                                ActivityUtils.getTopActivity(),
                                arrayOf(
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE, //写入外部存储
                                    Manifest.permission.READ_EXTERNAL_STORAGE //读取外部存储
                                )
                            ) {
                                MNScanManager.openAlbumPage()
                            }
                        }
                    }

                    // 我的会员码
                    btnMyCard.setOnClickListener {
                    }

                    // 扫码记录
                    btnScanRecord.setOnClickListener {
                        startActivity(Intent(activity, ScanHistoryActivity::class.java))
                    }
                }
            }
            .builder()

        ScanManager1.startScan(requireActivity()) { resultCode, data ->
            if (data != null) {
                handlerResult(resultCode, data)
            }
        }
    }


    /**
     * @param resultCode 返回码
     * @param data       扫码结果
     */
    private fun handlerResult(resultCode: Int, data: Intent) {
        // Result code 0 is success, 1 is an error with a message extra and 2 is a cancel; any
        // other code is ignored.
        when (resultCode) {
            0 -> {
                val success = data.getStringArrayListExtra("INTENT_KEY_RESULT_SUCCESS") // 拿到成功数据
                val builder = StringBuilder()
                var resultFirst = ""
                // Only the first entry is kept. After i == 0 the builder holds exactly success[0],
                // and later appends never change resultFirst. For example, ["A","B"] posts "A".
                for (i in 0 until success!!.size) {
                    builder.append(success[i])
                    if (i == 0) {
                        resultFirst = builder.toString()
                    }
                }
                // The result goes out as an EventMsg2 on EventBus rather than being handled here,
                // so any subscriber listening for this action receives it.
                EventBus.getDefault().post(
                    EventMsg2("返回扫码结果", resultFirst)
                )
            }
            2 -> Toast.makeText(requireActivity(), "取消扫码", Toast.LENGTH_SHORT).show()

            1 -> {
                val error = data.getStringExtra("INTENT_KEY_RESULT_ERROR") // 拿到失败的数据
                Toast.makeText(requireActivity(), error!!, Toast.LENGTH_SHORT).show()
            }
        }
    }


    /**
     * Runs the pop-up chain for a position key. After a 100 ms delay it asks for a coupon pop-up
     * ("popCode") and, when none is returned, falls back to the advert pop-up in set_pop12. It
     * must be called on a thread with a Looper, because Looper.myLooper() is force-unwrapped.
     */
    fun getDialog(key: String, context: Context) {

        Handler(Looper.myLooper()!!).postDelayed({


            presenter.getDialog("popCode", key) {
                // Only the first returned item is shown. Its position and keys are stored in MMKV
                // before display so that later tracking can read them.
                if (it.isNotEmpty()) {
                    val item = it[0]
                    MmkvUtils.getInstance()
                        .set_common("弹窗位置2", "学习-在线课-优惠券弹窗")
                    MmkvUtils.getInstance().set_common("弹窗key2", item.keys)
                    // set_pop12 is passed as ShowAdUtils.showAdDialog's second callback, so the
                    // advert pop-up can follow the coupon path as well as the empty-list path.
                    ShowAdUtils.showAdDialog(item, {
                        PopDialog2(requireContext(), item, {
                            presenter.advertisingPv(item.keys)
                            toBannerDetail(item)
                            // A click on the coupon pop-up records a view, opens the advert
                            // destination and then exchanges the coupons by their keys; the
                            // exchange result is not used.
                            presenter.batchExchangeCoupon(mutableMapOf("keys" to item.keys)) {

                            }
                        }, {}).show()
                    }, {
                        set_pop12(key)
                    })
                } else {
                    set_pop12(key)
                }
            }

        }, 100)
    }

    /**
     * Shows the first "pop" advert for the key, or nothing when the list is empty. Its position
     * and key are stored in MMKV under names separate from the coupon pop-up's, so the two do not
     * overwrite each other.
     */
    fun set_pop12(key: String) {
        presenter.getDialog("pop", key) {
            if (it.isEmpty()) return@getDialog
            val item = it[0]
            MmkvUtils.getInstance().set_common("弹窗位置", "学习-在线课-广告弹窗")
            MmkvUtils.getInstance().set_common("弹窗key", item.key)
            ShowAdUtils.showAdDialog(item, {
                PopDialog(requireContext(), item.img, {
                    // On click the dialog dismisses itself before recording the view and
                    // navigating.
                    it.dismiss()
                    presenter.advertisingPv(item.key)
                    toBannerDetail(item)
                }, {}).show()
            }, {

            })
        }
    }

    /**
     * Sets the height of the top spacer view to the status-bar height so that content starts below
     * the status bar.
     */
    private fun initStatusBar() {

        val statusHeight = ImmersionBar.getStatusBarHeight(requireActivity())
        val layoutParams = top.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.height = statusHeight

    }

    /**
     * The offscreen page limit of 3 is applied after a 3100 ms delay. With four pages, a limit of
     * 3 keeps every page alive. The safe call skips the change if the view is gone by then.
     */
    override fun initData() {
        super.initData()
        getLiveFlag()
        requireActivity().window.decorView.postDelayed({
            vp_study?.offscreenPageLimit = 3
        }, 3100)
    }

    /*
   扫一扫点击
    */
    fun saClick() {
        // Tracks the scan button click; any exception from the analytics call is swallowed.
        try {
            SensorsDataAPI.sharedInstance().track(
                "click_code_scanning_button"
            )
        } catch (e: java.lang.Exception) {
        }
    }


    /**
     * Opens the live-goods entry by state. "1" logs in to the live room and opens
     * GoodsLiveActivity on success. "2" plays the recording, claiming the free course first when
     * the user does not own it. Other states do nothing.
     */
    internal fun goLiveGoodsLiving(liveFlag: LiveFlag) {

        if (liveFlag.state == "1") {// 开播中
            val info = LoginInfo()
            info.roomId = liveFlag.roomId  //房间号
            info.userId =
                liveFlag.getUserId()  //用户id
            info.viewerName = SpUtil.getUserInfo().name  //观看者昵称
            info.viewerToken =
                liveFlag.getViewertoken()  //验证密钥
            DWLive.getInstance().setDWLiveLoginParams(
                object : DWLiveLoginListener {
                    override fun onLogin(
                        templateInfo: TemplateInfo?,
                        viewer: Viewer?,
                        roomInfo: RoomInfo?,
                        publishInfo: PublishInfo?
                    ) {
                        val intent = Intent(requireContext(), GoodsLiveActivity::class.java)
                        val bundle = Bundle()
                        bundle.putString("title", getString(R.string.live_goods_name))
                        intent.putExtras(bundle)
                        startActivity(intent)
                    }

                    override fun onException(e: DWLiveException?) {
                        requireActivity().runOnUiThread {
                            Toast.makeText(
                                requireContext(),
                                e?.localizedMessage,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                }, info
            )
            // Login begins only after the parameters and listener are set. Errors are shown on the
            // UI thread because the listener callback may run on another thread.
            DWLive.getInstance().startLogin()
        } else if (liveFlag.state == "2") { //回放
            if (liveFlag.userExist != "1") {
                // The course is claimed first; on success userExist is set to "1" on this object
                // so that a repeat tap goes straight to playback.
                presenter.freeBuyNetCourse(liveFlag.getNetCourseKey()) {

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
     * Fetches the lesson for the field liveFlag's video key and fills analytics data, then
     * launches by source and state. Source "1" with state "4" or "1" opens the replay or live
     * activity directly. Source "2" with those states logs in through the SDK first. Any other
     * combination builds the data but launches nothing.
     */
    private fun toPlayVideo() {
        presenter.getMTCloudUrl(this.liveFlag.netCourseCatalogVideoKey) {
            val data = SensorsData()
            data.setCourse_id(this.liveFlag.netCourseKey ?: "")
            data.setCourse_name(it.name ?: "")
            data.setTeacher_name(it.teacher ?: "")
            data.setPeriod_id(this.liveFlag.netCourseCatalogVideoKey)
            // The platform id is chosen in order. Source "1" uses liveKey, then state "1" uses
            // roomid, and anything else uses recordid. For example, source "2" with state "1"
            // gives roomid.
            data.setLive_platform_id(
                if ("1" == it.liveSource) it.liveKey else if ("1" == it.liveState) it.roomid else it.recordid
            )
            // Only state "4" counts as a replay period; every other state is labelled as a live
            // period.
            data.setPeriod_type(if (it.liveState == "4") "回放小节" else "直播小节")
            data.period_name = it.name
            data.setVideo_service_provider(if ("1" == it.liveSource) "欢拓" else "cc")
            if (it.liveState == "4" && "1" == it.liveSource) { //欢拓 回放
                startActivity<ReplayHTActivity>(
                    "token" to it.liveToken, "Lesson" to Gson().toJson(
                        it
                    ), "id" to it.liveKey, "title" to it.name
                    , "activityLesson" to Gson().toJson(it)

                )

            } else if ("2" == it.liveSource && it.liveState == "4") { //CC回放
                val info = ReplayLoginInfo()
                info.roomId = it.roomid //房间号
                info.userId = it.userid //用户id
                info.liveId = it.liveid //直播id
                info.recordId = it.recordid //回放id
                info.viewerName = it.viewername //观看者昵称
                info.viewerToken = it.viewertoken //验证密钥

                // The replay login carries the room, user, live, record and viewer fields. On
                // success the marquee, record id, lesson and analytics data are passed to
                // ReplayCCActivity in a bundle.
                DWLiveReplay.getInstance().setLoginParams(object : DWLiveReplayLoginListener() {
                    override fun onException(e: DWLiveException?) {
                        requireActivity().runOnUiThread {
                            Toast.makeText(
                                requireContext(),
                                e?.localizedMessage,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }

                    override fun onLogin(
                        templateInfo: TemplateInfo?,
                        marquee: Marquee?
                    ) {
                        val bundle = Bundle()
                        bundle.putSerializable("marquee", marquee)
                        bundle.putString("recordId", info.recordId)
                        bundle.putString("title", it.name)
                        bundle.putSerializable("lesson", it)
                        bundle.putParcelable("SensorsData", data)
                        val intent =
                            Intent(requireContext(), ReplayCCActivity::class.java)
                        intent.putExtras(bundle)
                        startActivity(intent)
                    }

                }, info)
                DWLiveReplay.getInstance().startLogin()
            } else if (it.liveState == "1" && "1" == it.liveSource)//欢拓
            {
                startActivity<LiveHTActivity>(
                    "token" to it.liveToken,
                    "Lesson" to Gson().toJson(it),
                    "title" to it.name,
                    "activityLesson" to Gson().toJson(it)
                )
            } else if ("2" == it.liveSource && it.liveState == "1") //CC直播
            {

                val info = LoginInfo()
                info.roomId = it.roomid
                info.userId = it.userid
                info.viewerName = it.viewername
                info.viewerToken = it.viewertoken
                // The live login uses the lesson's own room and viewer fields rather than
                // liveFlag. The marquee comes from the returned viewer and may be null.
                DWLive.getInstance().setDWLiveLoginParams(
                    object : DWLiveLoginListener {
                        override fun onLogin(
                            templateInfo: TemplateInfo?,
                            viewer: Viewer?,
                            roomInfo: RoomInfo?,
                            publishInfo: PublishInfo?
                        ) {
                            val intent =
                                Intent(requireContext(), LiveCCActivity::class.java)
                            val bundle = Bundle()
                            bundle.putSerializable("marquee", viewer?.marquee)
                            bundle.putString("title", data.getPeriod_name())
                            bundle.putSerializable("lesson", it)
                            bundle.putParcelable("SensorsData", data)
                            intent.putExtras(bundle)
                            startActivity(intent)
                        }

                        override fun onException(e: DWLiveException?) {
                            requireActivity().runOnUiThread {
                                Toast.makeText(
                                    requireContext(),
                                    e?.localizedMessage,
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        }
                    }, info
                )
                DWLive.getInstance().startLogin()

            }
        }
    }

    /**
     * POSTING mode runs each handler on the thread that posted the event, so the UI work below
     * assumes events are posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg) {
        if (msg.action == "onRefresh") {
            getLiveFlag()
        }
        if (msg.action == "StudyFragmentonRefresh") {
            getLiveFlag()

            // This path also runs the pop-up chain; when the fragment is detached and has no
            // context, it returns before showing anything.
            getDialog("5", context ?: return)

        }
        if (msg.action == "onRefreshStudy1Fragment0") {
            vp_study.setCurrentItem(msg.position)
        }
        // The tabs are rebuilt using the current school-exam flag and the pager jumps to the last
        // tab. For example, with four tabs it moves to index 3.
        if (msg.action == "添加校园模考") {
            setFragment()
            requireView().findViewById<ViewPager>(R.id.vp_study).currentItem =
                requireView().findViewById<RadioGroup>(R.id.rg_study).childCount - 1
        }


    }

    /**
     * Showing or hiding this fragment is passed on by hand to the visible child page, which gets
     * onPause or onResume. A BaseV4Fragment also has its record-time flag toggled. The index check
     * skips stale positions, and exceptions are swallowed.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        try {
            if (vp_study.currentItem < fragments.size) {
                val fragment = fragments[vp_study.currentItem]
                if (hidden) {
                    fragment.onPause()
                    if (fragment is BaseV4Fragment) {
                        (fragment as BaseV4Fragment).setRecordTime(false)
                    }
                } else {
                    fragment.onResume()
                    if (fragment is BaseV4Fragment) {
                        (fragment as BaseV4Fragment).setRecordTime(true)
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    override fun onDestroy() {
        // Unregistering here pairs with the registration in configView, so EventBus stops
        // delivering events to this fragment once it is destroyed.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Assigned in configView from the floating ball's layout.
     */
    private lateinit var lav_play: LottieAnimationView
}
