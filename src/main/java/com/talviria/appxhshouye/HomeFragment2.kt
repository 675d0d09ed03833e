/*
 * Drives a home screen with a row of category tabs over a ViewPager, two flipping marquees for
 * exam countdowns and top adverts, a scan button and a grade picker. getGrade and onActResult both
 * feed a grade list into initRGGrade, which builds one page fragment and one tab per entry.
 * set_rd_data writes generated view ids back into each GradeBean, and setTabs later finds the
 * views by those ids, so tabs must be built before any restyling. Tab clicks, page swipes and
 * EventBus "onRefresh2" messages all meet at the pager's current item and setTabs. Home data, from
 * the presenter or from a cached JSON copy, goes into set_tilte_layout, whose advert clicks are
 * routed by toBannerDetail.
 */
package com.talviria.appxhshouye

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.AppUtils
import com.talviria.appxhshouye.view.ComplexViewMF1
import com.talviria.appxhshouye.view.ComplexViewMF2
import com.talviria.appxhshouye.view.MarqueeFactory2
import com.example.appxhindex1.R
import com.example.libxhnet.EventMsg
import com.example.libxhnet.EventMsg4
import com.example.libxhnet.SpUtil
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.example.libxhnet.newapi.ipresenter.Findex1f0Presenter
import com.example.libxhnet.oldapi.bean.Advert
import com.example.libxhnet.oldapi.bean.ExamList
import com.example.libxhnet.oldapi.bean.GradeBean
import com.example.libxhnet.oldapi.bean.GradeBean2
import com.example.libxhnet.oldapi.bean.HomeData2
import com.example.libxhsaoma.new1.SaomaBean
import com.example.libxhsaoma.new1.ScanManager1
import com.example.libxhutils.utils.DeviceUtil
import com.pelvivel.appcommon.WxMini
import com.pelvivel.appcommon.base.BaseV4Fragment
import com.pelvivel.appcommon.base.LifeV4Fragment2
import com.pelvivel.appcommon.jiekou.HomePresenter
import com.pelvivel.appcommon.shence.SensorExposure
import com.pelvivel.libbase.baserecycleview.SlbBaseFragmentViewPagerAdapterlan2
import com.pelvivel.libutils.app.LocalBroadcastManagers
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.galdarix.cellarette.baselibrary.marqueelibrary.ui.ComplexItemEntity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle

import java.io.Serializable
import java.net.URLEncoder

import kotlinx.android.synthetic.main.fragment_home_up2.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * The fragment is registered on EventBus in configView and unregistered in onDestroy, so both
 * update handlers only receive messages between those two calls.
 */
@SensorsDataFragmentTitle(title = "首页")
class HomeFragment2 : LifeV4Fragment2<HomePresenter>(){

    /**
     * Each call builds a new HomePresenter bound to this fragment, so gettiltelayout and each
     * advert click in this file use a fresh instance.
     */
    override fun getPresenter(): HomePresenter = HomePresenter(this)

    var mData1: ExamList? = null
    /**
     * Holds the advert last clicked in the top marquee; it is overwritten on every click before
     * routing.
     */
    var mData2: Advert? = null
    var marqueeFactory1: MarqueeFactory2<RelativeLayout, ComplexItemEntity>? = null
    var marqueeFactory2: MarqueeFactory2<RelativeLayout, Advert>? = null
    var presenter1: Findex1f0Presenter? = null

    override fun getLayoutResId(): Int = R.layout.fragment_home_up2

    private var fenleiViewPagerAdapter1: SlbBaseFragmentViewPagerAdapterlan2? = null

    /**
     * Source list for the tabs. set_rd_data fills in each GradeBean's id1 and id2, and setTabs and
     * onPageSelected read them back. The whole list is also handed to the grade picker.
     */
    private var selGradeList = ArrayList<GradeBean>()

    /**
     * Page fragments in tab order; index i matches selGradeList[i] and the pager position, which
     * onHiddenChanged relies on.
     */
    private var fgs: ArrayList<Fragment> = ArrayList()

    /**
     * Name of the highlighted tab. setTabs sets it, and onPageSelected sends it in the EventMsg4
     * it posts.
     */
    var rb_name: String? = ""

    private val colorText = "#22CE6B"
    private val colorLine = "#22CE6B"
    private val colorBackground = "#00000000"
    private val colorStatusBar = "#00000000"

    private val colorResultPoint = "#CC22CE6B"
    private val colorResultPointStroke = "#FFFFFFFF"

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg) {
        // Switches pages without animation. If the page actually changes, onPageSelected restyles
        // the tabs.
        if(msg.action=="onRefresh2"){
            vp_home.setCurrentItem(msg.position,false)
        }

        // Only the position 999 variant rebuilds the title area, and it uses the HomeData JSON
        // cached in MMKV rather than a network call.
        if(msg.action=="onRefresh"&&msg.position==999){
            var homeData = MmkvUtils.getInstance().get_common("HomeData","")
            var gson = Gson()
            var type = object :TypeToken<HomeData2>(){}.type
            var homeData1 = gson.fromJson<HomeData2>(homeData,type)
            set_tilte_layout(homeData1)
        }
    }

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

    override fun configView(view: View) {
        initStatusBar()
        super.configView(view)
        // The isRegistered check stops a repeated configView from registering twice, which
        // EventBus would reject with an exception.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
    }

    private fun initStatusBar() {
        // Gives the top view exactly the status bar height, so content laid out below it starts
        // under the system bar.
        val layoutParams = top.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.height = ImmersionBar.getStatusBarHeight(requireActivity())
    }

    override fun onDestroyView() {
        presenter1?.onDestory()
        super.onDestroyView()
    }

    /**
     * Builds a fixed four-entry list whose position fields run from 0 to 3 in pager order,
     * replacing any earlier selGradeList.
     */
    fun getGrade() {
        selGradeList = ArrayList<GradeBean>()
        selGradeList.add(GradeBean(name = "精选", key = "532649586214999999", position = "0"))
        selGradeList.add(GradeBean(name = "四六级", key = "532649586214355328", position = "1"))
        selGradeList.add(GradeBean(name = "考研", key = "532649680703635840", position = "2"))
        selGradeList.add(GradeBean(name = "专四专八", key = "532649491725076608", position = "3"))

        initRGGrade(selGradeList)
    }

    /**
     * Precondition: mList must not be empty, because its first entry is clicked at the end. Tabs
     * are chained left to right: entry 0 is attached to the parent's left edge and entry i to the
     * TextView of entry i-1. That id1 was only assigned in the previous iteration, so the loop
     * order matters.
     */
    fun set_rd_data(mList:List<GradeBean>) {
        rg_grade.removeAllViews()
        val size = mList.size
        for (i in 0 until size) {
            val bean = mList[i]
            val view2 = TextView(requireActivity())
            val params = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                DeviceUtil.dp2px(requireContext(), 50f).toInt()
            )
            if (i == 0) {
                params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            } else {
                params.leftToRight =  mList[i-1].id1
            }
            view2.textSize = 17f
            // setTextAppearance(int) exists only from API 23, so older devices keep only the size
            // and color set here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                view2.setTextAppearance(R.style.tab_style2)
            }
            view2.setPadding(
                DeviceUtil.dp2px(requireContext(), 8f).toInt(),
                DeviceUtil.dp2px(requireContext(), 11.5f).toInt(),
                DeviceUtil.dp2px(requireContext(), 8f).toInt(),
                0
            )
            view2.text = bean.name
            view2.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_222_7d))
            view2.layoutParams = params

            // The generated id is stored in the bean so the click listener, setTabs and
            // onPageSelected can find this view again.
            view2.id = View.generateViewId()
            bean.id1 = view2.id
            // Maps the clicked view back to its index by id and moves the pager there. setTabs is
            // also called directly, because ViewPager does not fire onPageSelected when the tapped
            // tab is already the current page.
            view2.setOnClickListener { view ->
                for (j in mList.indices) {
                    val bean1 = mList[j]
                    if (view.id == bean1.id1) {
                        vp_home.currentItem = j
                        break
                    }
                }
                setTabs(mList, view)
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
            ///////////动画
            val params1 =  ConstraintLayout.LayoutParams(
                DeviceUtil.dp2px(requireContext(), 55F).toInt(),
                DeviceUtil.dp2px(requireContext(), 22F).toInt())
            // The animation view is 55 by 22 dp. It sits on the text's bottom edge and is centered
            // horizontally by pinning both its left and right edges to the text's.
            var view1 =  LottieAnimationView(requireContext())
            view1.id = View.generateViewId()
            params1.bottomToBottom = view2.id
            params1.leftToLeft = view2.id
            params1.rightToRight = view2.id
            view1.layoutParams = params1
            view1.setAnimation(R.raw.lottie_tab)
            view1.playAnimation()
            // Added before the text view so the text is drawn on top of the animation.
            rg_grade.addView(view1)

            rg_grade.addView(view2)

            // Starts hidden; setTabs shows it only for the selected tab.
            view1.visibility= View.GONE

            bean.id2 = view1.id
        }
        // Selects the first tab through its click listener, which sets pager item 0 and styles
        // that tab. With the four default grades, "精选" starts highlighted.
        requireView().findViewById<TextView>(mList[0].id1).performClick()
    }

    /**
     * Styles every tab by comparing its id1 with the given view's id. The match gets 20sp text,
     * color_222, 9 dp padding and a playing animation. All others go back to 17sp, color_222_7d,
     * 8/11.5/8 dp padding and a hidden animation.
     */
    private fun setTabs(mList: List<GradeBean>, view: View) {
        for (bean in mList) {
            val view1 = requireView().findViewById<TextView>(bean.id1)
            val view2 = requireView().findViewById<LottieAnimationView>(bean.id2)
            if (view.id == bean.id1) {
                rb_name = bean.name
                view1.setPadding(DeviceUtil.dp2px(requireContext(),9F).toInt(),
                    DeviceUtil.dp2px(requireContext(),9F).toInt(),
                    DeviceUtil.dp2px(requireContext(),9F).toInt(),
                    0)

                view1.setTextColor(ContextCompat.getColor(requireContext(),R.color.color_222))

                view1.setTextSize(20f)
                view2.visibility = View.VISIBLE
                view2.playAnimation()
            } else{
                view1.setTextColor(ContextCompat.getColor(requireContext(),R.color.color_222_7d))

                view1.setTextSize(17f)
                view1.setPadding(DeviceUtil.dp2px(requireContext(),8F).toInt(),
                    DeviceUtil.dp2px(requireContext(),11.5F).toInt(),
                    DeviceUtil.dp2px(requireContext(),8F).toInt(),
                    0)
                view2.cancelAnimation()
                // Rewinds the animation to its first frame while it is hidden.
                view2.progress=0f
                view2.visibility=View.GONE
            }
        }
    }

    /**
     * Rebuilds tabs and pages from scratch for a new list. The first entry gets a GradeFragment2
     * page and every later entry a GradeFragment1.
     */
    fun initRGGrade(gradeList: ArrayList<GradeBean>) {
        fgs= ArrayList<Fragment>()
        set_rd_data(gradeList)

        var i = 0
        for (bean in gradeList) {
            if(i==0) {
                fgs.add(GradeFragment2.newInstance(bean))
            }else{
                fgs.add(GradeFragment1.newInstance(bean))
            }
            i++
        }
        // An offscreen limit equal to the tab count keeps every page alive while switching; with
        // four tabs, all four stay created.
        vp_home.setOffscreenPageLimit(gradeList.size)

        // The title list is empty because set_rd_data draws the tabs, not the adapter.
        val strings: List<String> = ArrayList()

        fenleiViewPagerAdapter1 = SlbBaseFragmentViewPagerAdapterlan2(
            childFragmentManager,
            requireActivity(),
            strings, fgs,1
        )
        // clear is called on the new adapter with the pager before the adapter is attached.
        fenleiViewPagerAdapter1?.clear(vp_home)
        vp_home.setAdapter(fenleiViewPagerAdapter1)

    }



    override fun handleEvent() {
        super.handleEvent()

        // Launches the grade picker through the activity with request code 999 and the current
        // list; onActResult handles the matching result.
        img_grade.setOnClickListener {
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.SelectGradeActivity")
            intent.putExtra("SEL_GRADE_LIST", selGradeList as Serializable)
            activity?.startActivityForResult(intent, 999)
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
        }

        img_scan.setOnClickListener {
            // Tracking and scanning run only inside the isLogin block, while the click itself is
            // tracked either way.
            isLogin {
                saClick()
                saoma_new1()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
        }

        vp_home.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(i: Int, v: Float, i1: Int) {}
            override fun onPageSelected(i: Int) {
                // Finds the tab view for page i by its stored id1. setTabs sets rb_name before the
                // EventMsg4 is posted, so the message carries the new tab's name.
                val bean = selGradeList!![i]
                setTabs(selGradeList, requireView().findViewById<View>(bean.id1))
                EventBus.getDefault()
                    .post(EventMsg4("onRefresh-HomeFragment", rb_name!!, 897))
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

    }

    override fun initData() {
        super.initData()
        // Tabs and pages are built first. After 3100 ms, a local broadcast with action
        // "ShouyeFragment" and extra dibu "1" is sent through the activity.
        getGrade()

        val fragment = this
        requireActivity().window.decorView.postDelayed(Runnable {
            val intent = Intent()
            intent.action = "ShouyeFragment"
            intent.putExtra("dibu","1")
            LocalBroadcastManagers.getInstance(fragment.activity).sendBroadcast(intent)

        }, 3100)
    }

    fun gettiltelayout(){
        // Requests home data with argument "0". Success feeds set_tilte_layout; failure is ignored
        // and leaves the title area unchanged.
        getPresenter().getHomeData2(
            "0",
            {
                set_tilte_layout(it)
            },
            {
            })
    }


    /**
     * An empty exam list shows iv11 instead of the countdown marquee. Each exam becomes a
     * countdown item whose unit is "DAY" when days is 1 or less and "DAYS" otherwise: days 1 gives
     * "DAY", days 30 gives "DAYS".
     */
    fun set_tilte_layout(homeData: HomeData2) {
        if (homeData!!.examList.size === 0) {
            iv11.setVisibility(View.VISIBLE)
            ll22.setVisibility(View.GONE)
        } else {
            iv11.setVisibility(View.GONE)
            ll22.setVisibility(View.VISIBLE)
            val list: MutableList<ComplexItemEntity> =
                ArrayList()
            for (i in 0 until homeData!!.examList.size) {
                if (homeData!!.examList.get(i).days.toInt() <= 1) {
                    list.add(
                        ComplexItemEntity(
                            homeData!!.examList.get(i).days,
                            "距" + homeData!!.examList.get(i).title,
                            "DAY"
                        )
                    )
                } else {
                    list.add(
                        ComplexItemEntity(
                            homeData!!.examList.get(i).days,
                            "距" + homeData!!.examList.get(i).title,
                            "DAYS"
                        )
                    )
                }
            }
            marqueeFactory1 =
                ComplexViewMF1(
                    requireContext()
                )
            marqueeFactory1?.setData(list)
            marqueeView3!!.setOnItemClickListener2 { viewId, entity, position -> }
            marqueeView3!!.setMarqueeFactory2(marqueeFactory1)
            // Flipping starts only with two or more items; a single item stays still.
            if (homeData!!.examList.size > 1) {
                marqueeView3!!.startFlipping()
            }
        }
        marqueeFactory2 = ComplexViewMF2(
            this@HomeFragment2.requireContext()
        )
        marqueeFactory2?.setData(homeData!!.topList)
        // A click first counts an advert view through advertisingPv with the advert key, then
        // routes to the advert's target.
        marqueeView4!!.setOnItemClickListener2 { viewId, entity, position ->
            mData2 = entity as Advert?
            if (mData2 != null) {
                getPresenter().advertisingPv(mData2!!.key);
                toBannerDetail(mData2!!,"首页中间banner","1号")//点击事件
            }
        }
        marqueeView4!!.setMarqueeFactory2(marqueeFactory2)
        // As with the exam marquee, a single advert is shown without flipping.
        if (homeData!!.topList.size > 1) {
            marqueeView4!!.startFlipping()
        }
        MmkvUtils.getInstance().set_common_json2("bottomAdvertInfo",homeData.bottomAdvertInfo)
        // Registers exposure tracking for the top marquee's current children, paired with the
        // adverts in topList.
        saExposeView(homeData!!.topList)
    }

    private fun toBannerDetail(item: Advert, bannerLocation:String?, pos:String) {
        // The stored grade selection is read for every advert, but only its id is used, in the
        // mini program branch. A missing value falls back to a fresh BjyyBeanYewu3.
        var yewu = MmkvUtils.getInstance().get_common_json("选择学段bean",
            BjyyBeanYewu3::class.java)
        if(yewu==null){
            yewu = BjyyBeanYewu3()
        }
        when {
            item.type=="link"&&item.link!=""->{//链接
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity")
                intent.putExtra("url",item.link)
                startActivity(intent)
            }
            item.goodtype=="net"&&item.goodkey!=""->{//课程
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.LessonDetailActivity")
                intent.putExtra("key",item.goodkey)
                startActivity(intent)
            }
            item.goodtype=="book"&&item.goodkey!=""->{//图书
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity")
                intent.putExtra("url","bookdetail?id="+item.goodkey)
                startActivity(intent)
            }
            item.h5ActivityType=="2" && !TextUtils.isEmpty(item.url)->{//链接小程序
                // The target url is URL-encoded in UTF-8 so its own query characters do not break
                // the webUrl parameter of the mini program path.
                val url =URLEncoder.encode(item.url, "utf-8")
                var path = "pages/addWx/addWx?webUrl=$url&phone=${SpUtil.getUserInfo().phone}&advertisementId=${item.priKey}" +
                        "&locationOfAdvertisement=${item.position}" +
                        "&section=${yewu.id}"
                WxMini.goWxMini(requireActivity(), item.key, path)
            }
            item.goodtype=="app" && !item.key.isNullOrEmpty()->{//微信
                WxMini.goWxMini(requireActivity(), item.key)
            }
            item.goodtype=="smartBook"->{//教材
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.EBookListActivity")
                startActivity(intent)
            }
            item.goodtype=="netSpecial"->{//课程专场
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.LessonAct1")
                intent.putExtra("key",item.goodkey)
                intent.putExtra("name", item.title)
                intent.putExtra("rvitem", 1)
                intent.putExtra("from", 1)
                intent.putExtra("title_vis",0)
                intent.putExtra("bg_vis",0)

                startActivity(intent)
            }
            item.goodtype=="spoken"->{//听说
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.SpokenListActivity")
                intent.putExtra("title",item.title)
                startActivity(intent)
            }
        }
    }

    //这里是扫码
    fun saoma_new1() {
        // A null result intent is dropped without feedback; otherwise the result code and intent
        // go to handlerResult.
        ScanManager1.startScan(requireActivity()
        ) { resultCode, data ->
            if (null == data) return@startScan
            handlerResult(resultCode, data)
        }
    }

    /**
     * Code 1 shows the scanner's error text, 2 shows a cancel toast, and 0 posts the result; any
     * other code is ignored.
     */
    private fun handlerResult(resultCode: Int, data: Intent) {
        when (resultCode) {
            1 -> {
                //TYPE_NOT_SUPPORT_CROP
                Toast.makeText(
                    requireActivity(),data.getStringExtra("INTENT_KEY_RESULT_ERROR")!!,
                    Toast.LENGTH_SHORT
                ).show()

            }
            2 -> {
                //TYPE_SCAN_CANCEL
                Toast.makeText(requireActivity(), "取消扫码", Toast.LENGTH_SHORT).show()
            }
            0 -> {
                //TYPE_SCAN_SUCCESS
                val successMsg = data.getStringArrayListExtra("INTENT_KEY_RESULT_SUCCESS")
                val result = StringBuilder()
                var resultStr = ""
                // Only the first scanned entry is posted. For ["A","B"], result grows to "AB" but
                // resultStr keeps "A". An empty list posts an empty string.
                for (i in successMsg!!.indices) {
                    result.append(successMsg[i])
                    if (i == 0) {
                        //1.取数组第一位，默认展示第一个结果
                        resultStr = result.toString()
                    }
                }
                EventBus.getDefault().post(SaomaBean("返回扫码结果",resultStr));
            }
        }
    }

    override fun onActResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActResult(requestCode, resultCode, data)
        // Accepts only the grade picker's result (request 999 with RESULT_OK). The new list is
        // saved as JSON through SpUtil, then tabs and pages are rebuilt from it.
        if (requestCode == 999 && resultCode == Activity.RESULT_OK) {
            data?.apply {
                selGradeList = (getSerializableExtra("SEL_GRADE_LIST") as GradeBean2).list as ArrayList<GradeBean>
                val grade = Gson().toJson(selGradeList)
                SpUtil.setGradeSelect(grade)
                initRGGrade(selGradeList)
            }
        }
    }
    fun saClick() {
        // Tracking errors are swallowed so a failing analytics call cannot stop the scan that is
        // started right after it.
        try {
            SensorsDataAPI.sharedInstance()
                .track("click_code_scanning_button")
        } catch (e: Exception) {
        }
    }
    private fun saExposeView(list: List<Advert>) {
        // Builds one exposure record per marquee child. element_number counts from 1, and
        // property_id comes from the advert at the same index.
        for (i in 0 until marqueeView4.childCount){
            var json = JSONObject()
            json.put("element_name","顶部文字链广告")
            json.put("element_number",(i+1).toString())
            json.put("element_property","广告")
            json.put("property_id",list[i].key)
            var childAt = marqueeView4.getChildAt(i)
            SensorExposure.saExposeView(childAt,json)
        }
    }

    /**
     * Hiding or showing a fragment does not pause or resume it. So the current page's onPause or
     * onResume is called by hand, and for BaseV4Fragment pages time recording is switched off or
     * on. The index check and the catch keep a stale pager position or any failure from escaping.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        try {
            if(vp_home.currentItem < fgs.size){
                var fragment = fgs[vp_home.currentItem]
                if(hidden){
                    fragment.onPause()
                    if(fragment is BaseV4Fragment) fragment.setRecordTime(false)
                }else{
                    fragment.onResume()
                    if(fragment is BaseV4Fragment) fragment.setRecordTime(true)
                }
            }
        } catch (e: Exception) {
        }
    }


    /**
     * Receives every EventMsg4 posted while registered, including the ones onPageSelected posts,
     * and does nothing with them.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg4) {

    }



}
