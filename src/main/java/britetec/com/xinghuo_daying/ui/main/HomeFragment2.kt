/*
 * Home screen with category tabs over a pager, exam countdown and ad marquees, banner routing and
 * a code scanner. initData builds a fixed four-entry tab list; initRGGrade turns it into tab views
 * and one child fragment per tab, and loading page 0 also triggers gettiltelayout. set_rd_data
 * stores generated view ids in each GradeBean (id1 for the tab, id2 for its indicator), so setTabs
 * and the page listener can only run after it. rb_name tracks the selected tab and filters
 * incoming EventMsg4 messages. configView registers with EventBus and onDestroy unregisters.
 */
package britetec.com.xinghuo_daying.ui.main

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.SpUtil
import com.example.libxhnet.newapi.ipresenter.Findex1f0Presenter
import com.example.libxhnet.oldapi.bean.Advert
import com.example.libxhnet.oldapi.bean.ExamList
import com.example.libxhnet.oldapi.bean.GradeBean
import com.pelvivel.libbase.baserecycleview.SlbBaseFragmentViewPagerAdapterlan2
import com.pelvivel.libglide47.base.util.DisplayUtil
import com.pelvivel.libmlkitscanner.model.MNScanConfig
import com.pelvivel.libutils.app.LocalBroadcastManagers
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.galdarix.cellarette.baselibrary.marqueelibrary.ui.ComplexItemEntity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle

import java.io.Serializable

import kotlinx.android.synthetic.main.fragment_home_up2.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity
import org.json.JSONObject

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BaseV4Fragment
import britetec.com.xinghuo_daying.base.EventMsg
import britetec.com.xinghuo_daying.base.EventMsg2
import britetec.com.xinghuo_daying.base.EventMsg4
import britetec.com.xinghuo_daying.base.LifeV4Fragment
import com.pelvivel.appcommon.webviews.PostActivity
import britetec.com.xinghuo_daying2.ui.ebook.EBookListActivity
import britetec.com.xinghuo_daying2.ui.home.HomePresenter
import britetec.com.xinghuo_daying.ui.main.news.shouye.baseutils.ComplexViewMF1
import britetec.com.xinghuo_daying.ui.main.news.shouye.baseutils.ComplexViewMF2
import britetec.com.xinghuo_daying.ui.main.news.shouye.baseutils.MarqueeFactory2
import britetec.com.xinghuo_daying.ui.main.news.shouye.baseutils.MarqueeView2
import britetec.com.xinghuo_daying.ui.mine.spoken.SpokenListActivity
import britetec.com.xinghuo_daying.ui.netLesson.lesson.detail.LessonDetailActivity
import britetec.com.xinghuo_daying.ui.scan.MNScanManager
import britetec.com.xinghuo_daying.ui.scan.ScanHistoryActivity
import com.example.libxhsaoma.new1.ScanManager1
import britetec.com.xinghuo_daying.utlis.DeviceUtil
import britetec.com.xinghuo_daying.utlis.PermissionUtlis
import britetec.com.xinghuo_daying.utlis.SensorExposure
import britetec.com.xinghuo_daying.utlis.WxMini

/**
 * Home fragment whose HomePresenter supplies the home data and the ad page-view reports used
 * below.
 */
@SensorsDataFragmentTitle(title = "首页")
class HomeFragment2 : LifeV4Fragment<HomePresenter>() {
    /**
     * Pager adapter over fgs; initRGGrade builds a new one on every rebuild of the tabs.
     */
    private var fenleiViewPagerAdapter1: SlbBaseFragmentViewPagerAdapterlan2? = null
    var mData1: ExamList? = null
    /**
     * Last top-marquee advert the user tapped, stored by the marqueeView4 click listener before
     * routing.
     */
    var mData2: Advert? = null
    /**
     * Both marquee factories are created anew on each successful gettiltelayout response.
     */
    var marqueeFactory1: MarqueeFactory2<RelativeLayout, ComplexItemEntity>? = null
    var marqueeFactory2: MarqueeFactory2<RelativeLayout, Advert>? = null
    /**
     * Only released here (in onDestroyView) through a safe call, so a null value is skipped.
     */
    var presenter1: Findex1f0Presenter? = null
    /**
     * Tab definitions in display order; index i matches page i in vp_home, and set_rd_data writes
     * view ids into each entry.
     */
    private var selGradeList: ArrayList<GradeBean> = ArrayList()
    /**
     * Pages parallel to selGradeList: index 0 is a GradeFragment2, every later index a
     * GradeFragment1.
     */
    private var fgs: ArrayList<Fragment> = ArrayList()
    /**
     * Name of the selected tab, set only in setTabs. It starts as "" rather than null because
     * onPageSelected passes it with !!.
     */
    var rb_name: String? = ""

    override fun getPresenter() = HomePresenter(this)

    /**
     * "onRefresh2" jumps straight to msg.position without a scroll animation; "onRefresh" with
     * position 999 reloads the home data. The two checks are independent.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg) {
        if (msg.action == "onRefresh2") {
            vp_home.setCurrentItem(msg.position, false)
        }
        if (msg.action == "onRefresh" && msg.position == 999) {
            gettiltelayout()

        }
    }


    /**
     * Acts only when content1 equals the selected tab's name. Position 899 shrinks top11 to the
     * status bar plus the tab row, and 898 sets it to 362.5dp. Any other position, including the
     * 897 this fragment posts from onPageSelected, changes nothing here.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg4) {
        if (msg.action == "onRefresh-HomeFragment") {
            if (msg.content1 == rb_name) {
                val params = top11.layoutParams as ConstraintLayout.LayoutParams
                if (msg.position == 899) {
                    top11.setBackgroundResource(R.color.white)
                    params.height =
                        ImmersionBar.getStatusBarHeight(requireActivity()) + hs_rg.height
                } else if (msg.position == 898) {
                    top11.setBackgroundResource(R.color.white)
                    params.height =
                        DisplayUtil.dip2px(requireContext(), 362.5f)
                }
            }
        }
    }

    /**
     * ARGB hex colours for the scanner page. "#00000000" is fully transparent, and the result
     * point fill is the line green with alpha 0xCC.
     */
    private val colorText: String = "#22CE6B"
    private val colorLine: String = "#22CE6B"
    private val colorBackground: String = "#00000000"
    private val colorStatusBar: String = "#00000000"
    private val colorResultPoint: String = "#CC22CE6B"
    private val colorResultPointStroke: String = "#FFFFFFFF"


    /**
     * Pairs with the registration in configView.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

    }

    override fun onPause() {
        super.onPause()

    }


    /**
     * Sizes the status-bar spacer before the base setup runs. The isRegistered guard matters
     * because EventBus throws if the same subscriber registers twice.
     */
    override fun configView(view: View?) {
        initStatusBar()
        super.configView(view)
        //注册事件
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    // 设置自定义状态栏
    private fun initStatusBar() {
        // Makes the `top` spacer exactly as tall as the system status bar, so content starts below
        // it.
        val layoutParams: ConstraintLayout.LayoutParams? =
            top.layoutParams as ConstraintLayout.LayoutParams
        layoutParams?.height = ImmersionBar.getStatusBarHeight(requireActivity())
    }

    override fun getLayoutResId() = R.layout.fragment_home_up2

    override fun onDestroyView() {
        presenter1?.onDestory()
        super.onDestroyView()
    }


    /**
     * Replaces selGradeList with four fixed entries in tab order, then builds tabs and pages from
     * them. Any list chosen in SelectGradeActivity is only applied through onActivityResult.
     */
    fun getGrade() {
        selGradeList = java.util.ArrayList()
        selGradeList.add(
            GradeBean(
                null,
                "精选",
                false,
                "532649586214999999",
                "0"
            )
        )
        selGradeList.add(
            GradeBean(
                null,
                "四六级",
                false,
                "532649586214355328",
                "1"
            )
        )
        selGradeList.add(
            GradeBean(
                null,
                "考研",
                false,
                "532649680703635840",
                "2"
            )
        )
        selGradeList.add(
            GradeBean(
                null,
                "专四专八",
                false,
                "532649491725076608",
                "3"
            )
        )

        initRGGrade(selGradeList)
    }

    /**
     * Rebuilds the tab row in rg_grade. Each tab is a TextView chained to the right of the
     * previous one, with a hidden Lottie indicator below it. It ends by clicking the first tab, so
     * mList must not be empty.
     */
    fun set_rd_data(mList: List<GradeBean>) {
        rg_grade.removeAllViews()
        for (index in mList.indices) {
            val grade = mList[index]
            val rb = TextView(requireActivity())
            val params = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                DeviceUtil.dp2px(requireContext(), 50f).toInt()
            )

            if (index == 0) {
                params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            } else {
                // Works because the previous iteration already stored its generated id in id1; the
                // !! throws if that step was skipped.
                params.leftToRight = mList[index - 1].id1!!
            }
            rb.textSize = 17f
            // setTextAppearance(int) exists only from API 23; older devices get just the explicit
            // size, padding and colour.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                rb.setTextAppearance(R.style.tab_style2);
            }
            // Padding for an unselected tab is 8 / 11.5 / 8 / 0 dp. setTabs uses 9 / 9 / 9 for the
            // selected tab, so its text rises 2.5dp as it grows from 17sp to 20sp.
            rb.setPadding(
                DeviceUtil.dp2px(requireContext(), 8f).toInt(),
                DeviceUtil.dp2px(requireContext(), 11.5f).toInt(),
                DeviceUtil.dp2px(requireContext(), 8f).toInt(),
                0
            )
            rb.text = grade.name
            rb.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_222_7d))
            rb.layoutParams = params
            // The generated id is the only link between a GradeBean and its view; setTabs and the
            // click search look tabs up by it.
            rb.id = View.generateViewId()
            grade.id1 = rb.id

            // Finds the clicked tab's index by comparing ids, switches the page, then restyles
            // every tab. When the page actually changes, setCurrentItem also fires onPageSelected,
            // which applies the same styling and posts EventMsg4.
            rb.setOnClickListener {
                for (index in 0..mList.size - 1) {
                    val grade1 = mList[index]
                    if (it.id == grade1.id1) {
                        vp_home.setCurrentItem(index)
                        break
                    }
                    if (index == mList.size - 1) {
                        break
                    }
                }

                setTabs(mList, it)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            // The indicator is 55 x 22 dp, aligned to its tab's bottom and centred horizontally by
            // constraining both its left and right edges to the tab.
            val params1 = ConstraintLayout.LayoutParams(
                DeviceUtil.dp2px(requireContext(), 55f).toInt(),
                DeviceUtil.dp2px(requireContext(), 22f).toInt()
            )
            val v: LottieAnimationView = LottieAnimationView(requireContext())
            v.id = View.generateViewId()
            params1.bottomToBottom = rb.id
            params1.leftToLeft = rb.id
            params1.rightToRight = rb.id
            v.layoutParams = params1
            v.setAnimation(R.raw.lottie_tab)
            v.playAnimation()
            // The indicator is added before its tab, so the tab text draws on top of the
            // animation.
            rg_grade.addView(v)
            rg_grade.addView(rb)
            // Stays hidden until setTabs selects this tab, even though playback has already
            // started.
            v.visibility = View.GONE
            grade.id2 = v.id
        }
        //默认选中第一个
        requireView().findViewById<TextView>(mList[0].id1!!).performClick()
    }

    /**
     * Restyles every tab against the given view. The match is stored in rb_name and shown at 20sp
     * with its animation replayed; all others return to 17sp with the animation hidden. Every
     * entry needs id1 and id2 from set_rd_data, or the !! throws.
     */
    private fun setTabs(mList: List<GradeBean>, view: View) {
        for (grade in mList) {

            val rb = requireView().findViewById<TextView>(grade.id1!!)
            val v = requireView().findViewById<LottieAnimationView>(grade.id2!!)
            if (view.id == grade.id1) {
                rb_name = grade.name
                rb.setPadding(
                    DeviceUtil.dp2px(requireContext(), 9f).toInt(),
                    DeviceUtil.dp2px(requireContext(), 9f).toInt(),
                    DeviceUtil.dp2px(requireContext(), 9f).toInt(),
                    0
                )
                rb.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_222))
                rb.textSize = 20f
                v.visibility = View.VISIBLE;
                v.playAnimation()
            } else {
                rb.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_222_7d))
                rb.textSize = 17f
                rb.setPadding(
                    DeviceUtil.dp2px(requireContext(), 8f).toInt(),
                    DeviceUtil.dp2px(requireContext(), 11.5f).toInt(),
                    DeviceUtil.dp2px(requireContext(), 8f).toInt(),
                    0
                )
                // Rewinding progress to 0 makes the animation start from its first frame the next
                // time this tab is selected.
                v.cancelAnimation()
                v.progress = 0f
                v.visibility = View.GONE;
            }
        }
    }

    /**
     * Order matters. Tabs are built first (which already clicks tab 0), then one fragment per
     * grade, and creating the first one also loads the home data. The adapter is attached last.
     */
    fun initRGGrade(gradeList: ArrayList<GradeBean>) {
        fgs = ArrayList()
        set_rd_data(gradeList)
        gradeList.forEachIndexed { index, i ->
            if (index == 0) {
                fgs.add(GradeFragment2.newInstance(i))
                gettiltelayout()
            } else
                fgs.add(GradeFragment1.newInstance(i))
        }
        // A limit equal to the tab count keeps every page alive. With 4 tabs the limit is 4 per
        // side, more than the 3 neighbours any page has.
        vp_home.offscreenPageLimit = gradeList.size

        val mList1: MutableList<String> = ArrayList()
        fenleiViewPagerAdapter1 = SlbBaseFragmentViewPagerAdapterlan2(
            childFragmentManager,
            requireActivity(),
            mList1,
            fgs,
            1
        )
        fenleiViewPagerAdapter1!!.clear(vp_home)
        vp_home.setAdapter(fenleiViewPagerAdapter1)


    }


    /**
     * Wires the grade picker, the scan button and the page listener that keeps the tab styling in
     * sync with swipes.
     */
    override fun handleEvent() {
        super.handleEvent()
        //相关监听
        img_grade.setOnClickListener {
            // Sends the current list to the picker; request code 999 is the one onActivityResult
            // checks.
            val intent =
                Intent(activity, SelectGradeActivity::class.java)
            intent.putExtra("SEL_GRADE_LIST", selGradeList as Serializable)
            activity?.startActivityForResult(intent, 999)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        img_scan.setOnClickListener {
            // The analytics event and the scanner launch run only inside the isLogin block.
            isLogin {
                saClick()
                saoma_new1()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // A swipe indexes selGradeList by page position, which relies on pages and tabs being
        // built from the same list. It then restyles the tabs and broadcasts the new tab name with
        // position 897.
        requireView().findViewById<ViewPager>(R.id.vp_home).addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                val grade = selGradeList[position]
                setTabs(selGradeList, requireView().findViewById<View>(grade.id1!!))
                EventBus.getDefault().post(EventMsg4("onRefresh-HomeFragment", rb_name!!, 897))
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    /**
     * Builds tabs and pages, then sends a local "ShouyeFragment" broadcast with extra dibu = "1"
     * after 3100 ms.
     */
    override fun initData() {
        super.initData()
        getGrade()

        // Posting on the decor view runs the broadcast on the main thread once the delay has
        // passed.
        requireActivity().window.decorView.postDelayed({
            val intent = Intent()
            intent.action = "ShouyeFragment"
            intent.putExtra("dibu", "1")
            LocalBroadcastManagers.getInstance(activity).sendBroadcast(intent)
        }, 3100)
    }

    fun gettiltelayout() {
        // Requests the home data with argument "0". The failure callback is empty, so on error the
        // marquees keep their previous content.
        presenter.getHomeData2("0", {
            // An empty exam list shows the iv11 image in place of the countdown row ll22.
            if (it.examList.size == 0) {
                requireView().findViewById<ImageView>(R.id.iv11).visibility = View.VISIBLE;
                requireView().findViewById<LinearLayout>(R.id.ll22).visibility = View.GONE;
            } else {
                requireView().findViewById<ImageView>(R.id.iv11).visibility = View.GONE;
                requireView().findViewById<LinearLayout>(R.id.ll22).visibility = View.VISIBLE;

                val marqueeFactors: MutableList<ComplexItemEntity> = ArrayList()
                for (i in 0 until it.examList.size) {
                    // days must be a numeric string because toInt is called on it.
                    val dir = it.examList[i].days.toInt()
                    // Chooses the unit label: days "0" or "1" gives "DAY", "5" gives "DAYS".
                    if (dir <= 1) {
                        marqueeFactors.add(
                            ComplexItemEntity(
                                it.examList[i].days,
                                "距" + it.examList[i].title,
                                "DAY"
                            )
                        )
                    } else {
                        marqueeFactors.add(
                            ComplexItemEntity(
                                it.examList[i].days,
                                "距" + it.examList[i].title,
                                "DAYS"
                            )
                        )
                    }
                }
                marqueeFactory1 = ComplexViewMF1(requireContext())
                marqueeFactory1!!.setData(marqueeFactors)
                // Countdown items have no click action.
                requireView().findViewById<MarqueeView2>(R.id.marqueeView3).setOnItemClickListener2 { view, data, position ->

                }
                requireView().findViewById<MarqueeView2>(R.id.marqueeView3)
                    .setMarqueeFactory2(marqueeFactory1)

                // Flips only with two or more items; a single countdown stays static.
                if (it.examList.size > 1) requireView().findViewById<MarqueeView2>(R.id.marqueeView3)
                    .startFlipping();
            }

            // The top ad marquee is filled whether or not the exam list was empty.
            marqueeFactory2 = ComplexViewMF2(requireContext())
            marqueeFactory2!!.setData(it.topList)
            requireView().findViewById<MarqueeView2>(R.id.marqueeView4)
                .setOnItemClickListener2 { view, data, position ->
                    mData2 = data as Advert?
                    presenter.advertisingPv(mData2!!.key)
                    toBannerDetail(mData2!!, "首页中间banner", "1号")
                }
            requireView().findViewById<MarqueeView2>(R.id.marqueeView4)
                .setMarqueeFactory2(marqueeFactory2)

            if (it.topList.size > 1) requireView().findViewById<MarqueeView2>(R.id.marqueeView4)
                .startFlipping();


            // Persists the bottom advert info under "bottomAdvertInfo" via MMKV.
            MmkvUtils.getInstance()
                .set_common_json2("bottomAdvertInfo", it.bottomAdvertInfo);

            // Runs after the marquee has its factory, so exposure is tracked on the child views it
            // currently holds.
            saExposeView(it.topList)
        }, {
        })
    }

    /**
     * Opens the target for a tapped advert and records the click. A "link" type with a non-empty
     * link wins; otherwise goodtype chooses the screen. An unmatched type opens nothing but is
     * still tracked, with an empty type.
     */
    private fun toBannerDetail(item: Advert, BannerLocation: String, pos: String) {
        var application_type = ""

        if (item.type == "link" && item.link != "") {
            //第三方链接
            requireActivity().startActivity<PostActivity>(Pair("url", item.link))
            application_type = "外链"
        } else {

            // Only the empty string is excluded, so a null goodkey still opens the lesson.
            if (item.goodtype == "net" && item.goodkey != "") {
                requireActivity().startActivity<LessonDetailActivity>(Pair(LessonDetailActivity.KEY, item.goodkey))
                application_type = "网课"

            } else if (item.goodtype == "book" && item.goodkey != "") {
                //图书
                requireActivity().startActivity<PostActivity>(Pair("url", "bookdetail?id=" + item.goodkey))
                application_type = "图书"

            } else if ("app" == item.goodtype && !item.key.isNullOrEmpty()) {
                //小程序
                WxMini.goWxMini(requireActivity(), item.key!!)
                application_type = "小程序"

            } else if ("smartBook" == item.goodtype) {
                //点读书列表
                requireActivity().startActivity<EBookListActivity>()
                application_type = "点读书"

            } else if ("netSpecial" == item.goodtype) {
                //网课专题

                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.LessonAct1")
                intent.apply {
                    putExtra("key", item.goodkey)
                    putExtra("name", item.title)
                    putExtra("rvitem", 1)
                    putExtra("from", 1)
                    putExtra("title_vis", 0)
                    putExtra("bg_vis", 0)
                }
                startActivity(intent)
                application_type = "网课专题"

            } else if ("spoken" == item.goodtype) {
                //口语模考
                requireActivity().startActivity<SpokenListActivity>(Pair("title", item.title))
                application_type = "口语模考"
            }
        }

        saBanner(item, BannerLocation, pos, application_type)
    }

    /**
     * Sends a click_advertisement event with a fixed section value. Any exception while building
     * or sending it is swallowed, so analytics never interrupts navigation.
     */
    fun saBanner(item: Advert, location: String, pos: String, type: String) {
        try {
            val json = JSONObject()
            json.put("advertisement_id", item.key)
            json.put("advertisement_name", item.title)
            json.put("location_of_advertisement", location)
            json.put("section", "精选")
            json.put("advertising_sequence", pos)
            json.put("types_of_advertisement", type)
            SensorsDataAPI.sharedInstance().track("click_advertisement", json)
        } catch (e: Exception) {

        }
    }


    private fun saoma_new1() {

        // Configures the scanner page: vibration, beep, album, torch, zoom, full-screen
        // recognition, a line laser, a frame scaled to 0.7, and the colour constants above. A
        // custom overlay layout supplies the buttons.
        val config: MNScanConfig = MNScanConfig.Builder()//设置Vibrate
            .isShowVibrate(true)//设置Bepp
            .isShowBeep(true)/* 开启相册 **/
            .isShowPhotoAlbum(true)//开启闪光灯
            .isShowLightController(true)//设置打开页面动画
            .setActivityOpenAnime(R.anim.activity_anmie_in)//设置关闭页面动画
            .setActivityExitAnime(R.anim.activity_anmie_out)//设置提示文字
            .setScanHintText("")//设置提示文字的颜色
            .setScanHintTextColor(colorText)//设置提示文字大小
            .setScanHintTextSize(14)//设置扫描线条的颜色
            .setScanColor(colorLine)//是否支持变焦
            .setSupportZoom(true)//设置镭射样式
            .setLaserStyle(MNScanConfig.LaserStyle.Line)//设置背景色
            .setBgColor(colorBackground)//设置网格样式激光的列数(注意仅在激光样式为网络时有效)
            .setGridScanLineColumn(30)//设置网格样式激光的高宽偏移量比例(注意仅在激光样式为网络时有效)
            .setGridScanLineHeight(0)//是否开启全屏识别
            .setFullScreenScan(true)//设置识别点信息
            .setResultPointConfigs(36, 12, 3, colorResultPointStroke, colorResultPoint)//设置状态栏颜色
            .setStatusBarConfigs(colorStatusBar, false)//设置识别区域比例
            .setScanFrameSizeScale(0.7f)
            // 设置自定义页面
            .setCustomShadeViewLayoutID(R.layout.activity_custom_config2) { view ->
                if (view == null) return@setCustomShadeViewLayoutID
                // Wires the overlay's own controls: close, torch, album and scan history.
                val finIv = view.findViewById<ImageView>(R.id.iv_scan_close)
                val photoIv = view.findViewById<ImageView>(R.id.iv_photo)
                val lightFl = view.findViewById<LinearLayout>(R.id.btn_scan_light)
                val lightIv = view.findViewById<ImageView>(R.id.iv_scan_light)
                val lightTv = view.findViewById<TextView>(R.id.tv_scan_light)
                val cardFl = view.findViewById<LinearLayout>(R.id.btn_my_card)
                val recordFl = view.findViewById<LinearLayout>(R.id.btn_scan_record)
                finIv.setOnClickListener { MNScanManager.closeScanPage() }
                // Reads the current torch state first, then flips it and updates the icon and
                // label to match.
                lightFl.setOnClickListener {
                    if (MNScanManager.isLightOn()) {
                        MNScanManager.closeScanLight()
                        lightIv.setImageResource(R.drawable.icon_custom_light_close)
                        lightTv.text = "开启手电筒"
                    } else {
                        MNScanManager.openScanLight()
                        lightIv.setImageResource(R.drawable.icon_custom_light_open)
                        lightTv.text = "关闭手电筒"
                    }

                }
                photoIv.setOnClickListener {
                    // Android 13 and later use the granular READ_MEDIA_* permissions; older
                    // versions use storage permissions. The album opens only from the grant
                    // callback.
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
                            ActivityUtils.getTopActivity(), arrayOf(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                            )
                        ) {
                            MNScanManager.openAlbumPage()
                        }
                    }
                }
                cardFl.setOnClickListener {
                }
                // Opens the scan history screen.
                recordFl.setOnClickListener {
                    val intent = Intent(activity, ScanHistoryActivity::class.java)
                    startActivity(intent)
                }
            }

            .builder()


        // A null result intent is ignored; anything else goes to handlerResult.
        MNScanManager.startScan(requireActivity(), config) { resultCode, data ->
            if (data == null) {
            } else {
                handlerResult(resultCode, data)
            }
        }
    }

    /**
     * Result code 0 means success, 1 an error and 2 cancellation; any other code is ignored.
     */
    private fun handlerResult(resultCode: Int, data: Intent) {
        if (resultCode == 0) {
            // The !! below throws if a success result has no result list.
            val results = data.getStringArrayListExtra("INTENT_KEY_RESULT_SUCCESS")

            // Only the first scanned string is sent. For results ["A", "B"], one is "A", and the
            // rest are appended to sb but not sent.
            val sb = StringBuilder()
            var one = ""
            for (i in results!!.indices) {
                sb.append(results[i])
                if (i == 0) one = sb.toString()
            }
            //业务逻辑处理
            EventBus.getDefault().post(EventMsg2("返回扫码结果", one))
        } else if (resultCode == 1) {
            val error = data.getStringExtra("INTENT_KEY_RESULT_ERROR")
            val toast = Toast.makeText(requireActivity(), error!!, Toast.LENGTH_SHORT)
            toast.show()
        } else if (resultCode == 2) {

            val toast = Toast.makeText(requireActivity(), "取消扫码", Toast.LENGTH_SHORT)
            toast.show()
        }
    }


    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The picker returns its list as parcelables. It replaces selGradeList, is saved as JSON
        // through SpUtil, and rebuilds tabs and pages.
        if (requestCode == 999 && resultCode == Activity.RESULT_OK && data != null) {
            selGradeList = data.getParcelableArrayListExtra("SEL_GRADE_LIST")!!
            val gradeStr = Gson().toJson(selGradeList)
            SpUtil.setGradeSelect(gradeStr)
            initRGGrade(selGradeList)
        }
    }

    /**
     * Exceptions from the analytics SDK are swallowed so the scan still starts.
     */
    fun saClick() {
        try {
            SensorsDataAPI.sharedInstance().track("click_code_scanning_button")
        } catch (e: Exception) {

        }
    }

    /**
     * Sends one exposure event per marquee child, numbered from 1, with the advert at the same
     * index. With 2 children the numbers are "1" and "2", so list must have at least as many
     * entries as there are children.
     */
    private fun saExposeView(list: List<Advert>) {
        //top
        val childCount = requireView().findViewById<MarqueeView2>(R.id.marqueeView4).childCount
        for (i in 0 until childCount) {
            val json = JSONObject()
            json.put("element_name", "顶部文字链广告")
            json.put("element_number", (i + 1).toString())
            json.put("element_property", "广告")
            json.put("property_id", list[i].key)
            SensorExposure.saExposeView(
                requireView().findViewById<MarqueeView2>(R.id.marqueeView4).getChildAt(i),
                json
            )
        }

    }

    /**
     * On hide or show, forwards pause or resume by hand to the current page's fragment and toggles
     * BaseV4Fragment time recording. Exceptions are swallowed, including the one requireView
     * throws when there is no view.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        try {
            if (requireView().findViewById<ViewPager>(R.id.vp_home)
                    .getCurrentItem() < fgs.size
            ) {
                val mFragment = fgs[requireView().findViewById<ViewPager>(R.id.vp_home).getCurrentItem()]
                if (hidden) {
                    mFragment.onPause()
                    if (mFragment is BaseV4Fragment) {
                        mFragment.setRecordTime(false)
                    }
                } else {
                    mFragment.onResume()
                    if (mFragment is BaseV4Fragment) {
                        mFragment.setRecordTime(true)
                    }
                }

            }
        } catch (e: Exception) {

        }
    }
}
