/*
 * Builds the study screen: a horizontal RecyclerView tab strip and a ViewPagerSlide of child pages
 * kept in step, plus a draggable floating ball, a scan button and popup announcements. setFragment
 * rebuilds the tab list with three tabs, or four when the user is logged in and the school exam
 * flag is set. setNewData then maps each tab name to a page fragment, installs a fresh pager
 * adapter and listens for page changes, which set_vg_back mirrors back into the strip. onResume
 * asks the presenter whether the school exam tab should show and rebuilds only when the answer
 * disagrees with the current tab count. EventBus messages, registered in configView and
 * unregistered in onDestroy, trigger refreshes, tab switches and rebuilds, and getDialog requests
 * a coupon popup that can fall through to an advertisement popup in set_pop12.
 */
package britetec.com.xinghuo_daying2.ui.study2.shouye3

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.airbnb.lottie.LottieAnimationView
import com.example.libxhnet.EventMsg
import com.example.libxhnet.SpUtil
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu11
import com.example.libxhnet.oldapi.bean.LiveFlag
import com.example.libxhsaoma.new1.SaomaBean
import com.example.libxhsaoma.new1.ScanManager1
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.BaseV4Fragment
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.Banner2Detail
import com.pelvivel.appcommon.jiekou.Lesson2Detail
import com.pelvivel.appcommon.utils.FlexUtil1
import com.pelvivel.appcommon.utils.ShowAdUtils
import com.pelvivel.appcommon.widgets.DragFloatView
import com.pelvivel.appcommon.widgets.PopDialogs
import com.pelvivel.appcommon.widgets.PopDialogs2
import com.pelvivel.libbase.baserecycleview.SlbBaseFragmentViewPagerAdapterlan2
import com.pelvivel.libbase.widgets.ViewPagerSlide
import com.pelvivel.libutils.data.MmkvUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.books.list.BookListFragmentNew2
import britetec.com.xinghuo_daying2.ui.study2.EBooksFragment
import britetec.com.xinghuo_daying2.ui.study2.EBooksFragment2
import britetec.com.xinghuo_daying2.ui.study2.SchoolFragment
import britetec.com.xinghuo_daying2.ui.study2.ScjF1Adapter12
import britetec.com.xinghuo_daying2.ui.study2.StudyF2

@SensorsDataFragmentTitle(title = "学习内容")
class Study3Fragment2() : LifeV4Fragment<BasePresenter>() {
    /**
     * Index of the selected page, written by set_vg_back and reapplied by setFragment after each
     * rebuild.
     */
    var current_pos = 0
    /**
     * Tab bean of the selected page, replaced in set_vg_back.
     */
    var beanYewu1: BjyyBeanYewu11? = BjyyBeanYewu11()
    var tabAdapter1: ScjF1Adapter12? = null
    var recyclerView1: RecyclerView? = null
    /**
     * Cleared before the floating ball's login check and set inside the block that isLogin runs;
     * while it is true, onResume skips getLiveFlag.
     */
    var checkLogin = false
    /**
     * Its size doubles as the state of the school exam tab: 3 means hidden and 4 means shown,
     * which onResume relies on.
     */
    var mTabList1: ArrayList<BjyyBeanYewu11>? = null
    var fenleiViewPagerAdapter1: SlbBaseFragmentViewPagerAdapterlan2? = null
    var mFragmentList: MutableList<Fragment>? = null
    var vs_fenlei1: ViewPagerSlide? = null
    /**
     * Makes the popup chain start only on the first onResume of this instance; the refresh event
     * can start it again.
     */
    private var isFirstShow = false
    /**
     * These lazy instances are added again on every rebuild, so pages keep their state across tab
     * changes; the book tab instead gets a new instance each time from getInstance.
     */
    val lessonsFragement: StudyF2 by lazy {
        StudyF2()
    }
    val booksFragment: BookListFragmentNew2 by lazy {
        BookListFragmentNew2()
    }
    val ebookFragment: EBooksFragment by lazy {
        EBooksFragment()
    }
    val ebookFragment2: EBooksFragment2 by lazy {
        EBooksFragment2()
    }

    val schoolFragment: SchoolFragment by lazy {  SchoolFragment() }
    /**
     * lateinit: the floating ball click and toPlayVideo read it, and reading it before it is
     * assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var liveFlag: LiveFlag
    var drag_float: DragFloatView? = null
    private lateinit var lav_play: LottieAnimationView
    var img_scan: ImageView? = null

    override fun getPresenter(): BasePresenter {
        return BasePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_study_main2
    }

    override fun onResume() {
        super.onResume()
        if (!checkLogin && SpUtil.isLogin()) {
            getLiveFlag()
        }
        if (!isFirstShow) {
            context?.let { getDialog("5", it) }
            isFirstShow = true
        }
        //是否显示校园模考
        presenter.getShowExamTab {
            if("1"==it["isShow"]){
                if(mTabList1!=null && mTabList1!!.size==3 ){
                    SpUtil.setSchoolExam(true)
                    setFragment()
                }
            }
            if("0"==it["isShow"]){
                if(mTabList1!=null && mTabList1!!.size==4){
                    SpUtil.setSchoolExam(false)
                    setFragment()
                }
            }
        }
    }

    override fun configView(view: View?) {
        super.configView(view)
        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        img_scan = view?.findViewById(R.id.img_scan)
        drag_float = view?.findViewById(R.id.drag_float)
        // The !! makes the layout require lav_play inside drag_float; otherwise this throws.
        lav_play = drag_float?.findViewById<LottieAnimationView>(R.id.lav_play)!!

        drag_float?.setOnClickListener {
        }
        drag_float?.findViewById<View>(R.id.rl)?.setOnClickListener {
            var liveFlag = liveFlag

            MmkvUtils.getInstance().set_common("orderFrom", "悬浮球")
            // "1" opens the live lesson after login and "2" opens the ball's advertisement; any
            // other ballType does nothing.
            when (liveFlag!!.ballType) {
                "1" -> {//点击跳转到直播授课页面
                    checkLogin = false
                    isLogin {
                        checkLogin = true
                        goLiveGoodsLiving(liveFlag!!)
                    }
                }
                "2" -> {//点击跳转到活动页
                    liveFlag!!.xfqAdvertising?.let {
                        Banner2Detail().toBannerDetail3(it, "学习--网课列表", "悬浮球")
                    }
                }
            }
        }
        // Hides the ball as GONE; nothing in this class makes it visible again.
        drag_float?.findViewById<View>(R.id.iv_close)?.setOnClickListener {
            if (drag_float != null && drag_float!!.visibility == View.VISIBLE) {
                drag_float!!.visibility = View.GONE
            }
        }
        recyclerView1 = requireView().findViewById(R.id.rv11)
        vs_fenlei1 = requireView().findViewById(R.id.vs_fenleiv2)
        recyclerView1?.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
        tabAdapter1 = ScjF1Adapter12()
        recyclerView1?.adapter = tabAdapter1
    }

    override fun handleEvent() {
        super.handleEvent()
        img_scan?.setOnClickListener {
            isLogin {
                saClick()
                saoma_new1()
            }
        }
        // Switches pages without smooth scrolling; onPageSelected then runs set_vg_back to
        // highlight the tab. Tapping the tab that is already selected fires no page change.
        tabAdapter1?.setOnItemChildClickListener { adapter, view, i ->
            tabAdapter1?.getItem(i)
            vs_fenlei1?.setCurrentItem(i, false)
        }
    }

    override fun initData() {
        super.initData()
        getLiveFlag()
        setFragment()
    }

    /**
     * Every call discards the previous list and pages. Example: logged in with the flag set gives
     * ids 1, 2, 3, 5, so four tabs; otherwise three, with the first one marked selected.
     */
    private fun setFragment() {
        if (current_pos == 0) current_pos = 0
        mTabList1 = ArrayList()
        mTabList1!!.add(BjyyBeanYewu11("1", "在线课程", true))
        mTabList1!!.add(BjyyBeanYewu11("2", "图书配套", false))
        mTabList1!!.add(BjyyBeanYewu11("3", "特训营", false))
        if(SpUtil.isLogin() && SpUtil.isSchoolExam()){
            mTabList1!!.add(BjyyBeanYewu11("5", "校园模考", false))
        }
        tabAdapter1?.setNewData(mTabList1)
        vs_fenlei1?.let { setNewData(mTabList1!!, it) }
        // ViewPager clamps the index, so if current_pos was 3 and the exam tab was just removed,
        // page 2 is shown.
        vs_fenlei1?.setCurrentItem(current_pos)
    }

    fun setNewData(data0: List<BjyyBeanYewu11>, viewpager: ViewPagerSlide) {
        // childFragmentManager needs the fragment to be attached, so detached calls do nothing.
        if (!isAdded) {
            return
        }
        val mTitle: MutableList<String> = ArrayList()
        for (i in data0.indices) {
            mTitle.add(data0[i].name!!)
        }
        mFragmentList = ArrayList()
        // Pages are picked by substring of the tab name. Titles and pages line up only if each
        // name contains exactly one of the keys checked below; a name that matches none adds a
        // title but no page.
        for (i in data0.indices) {
            var id = data0[i].id
            var name = data0[i].name
            // The bundle only reaches the book list page; the other pages are reused instances.
            val bundle = Bundle()
            bundle.putString("gradeKey", "gradeKey")
            bundle.putString("gradeName", "gradeName")
            bundle.putString("from", "XX")
            bundle.putString("智能规划布局切换", "学习-点击-智能规划")

            if (name!!.contains("在线课程")) {
                mFragmentList!!.add(lessonsFragement)
            }
            if (name.contains("图书配套")) {
                mFragmentList!!.add(BookListFragmentNew2.getInstance(bundle))
            }
            if (name.contains("特训营")) {
                mFragmentList!!.add(ebookFragment)
            }
            if (name.contains("人工批改")) {
                mFragmentList!!.add(ebookFragment2)
            }
            if (name.contains("校园模考")) {
                mFragmentList!!.add(schoolFragment)
            }
        }
        // The old adapter lets go of its pages first: afterwards it would detach the same pages in the new adapter.
        viewpager.setAdapter(null)
        fenleiViewPagerAdapter1 = SlbBaseFragmentViewPagerAdapterlan2(childFragmentManager, activity, mTitle, mFragmentList, 1)
        fenleiViewPagerAdapter1!!.clear(viewpager)
        viewpager.setAdapter(fenleiViewPagerAdapter1)
        // After 50 ms, the offscreen limit is raised to the tab count, so with 4 tabs all pages
        // stay created while swiping.
        viewpager.postDelayed({
            viewpager.offscreenPageLimit = data0.size
            viewpager.setScroll(true)
        }, 50)
        // Clearing first keeps rebuilds from stacking listeners that would each run set_vg_back.
        viewpager.clearOnPageChangeListeners()
        viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                set_vg_back(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    /**
     * get throws IndexOutOfBoundsException if position is outside the tab list. The zero-delay
     * post lets the scroll run after the strip's pending layout, and isAdded guards
     * requireActivity in case the fragment was detached by then.
     */
    fun set_vg_back(position: Int) {
        current_pos = position
        beanYewu1 = mTabList1?.get(position)
        tabAdapter1?.setEnable(position)
        recyclerView1?.postDelayed({
            if (isAdded) FlexUtil1.getInstance(requireActivity()).scrollToCenter(recyclerView1, position)
        }, 0)
    }

    /**
     * A null result intent is ignored, so no toast or event follows.
     */
    fun saoma_new1() {
        ScanManager1.startScan(requireActivity()) { resultCode, data ->
            data?.let {
                handlerResult(resultCode, it)
            }
        }
    }


    /**
     * Codes 0, 2 and 1 are handled; any other code is ignored.
     */
    private fun handlerResult(resultCode: Int, data: Intent) {
        if (resultCode == 0) {  // Successful

            val resultList = data.getStringArrayListExtra("INTENT_KEY_RESULT_SUCCESS")

            val result = StringBuilder()
            // only the first scanned entry is posted
            var resultStr = ""
            // Only index 0 is copied into resultStr. ["A","B"] posts "A", an empty list posts an
            // empty string, and a missing list throws on the !!.
            for ((i, tempString) in resultList?.withIndex()!!) {
                result.append(tempString)
                if (i == 0) {
                    resultStr = result.toString()
                }
            }
            EventBus.getDefault().post(SaomaBean("返回扫码结果", resultStr))
        } else if (resultCode == 2) {   // Canceled
            Toast.makeText(this.requireActivity(), "取消扫码", Toast.LENGTH_SHORT).show()
        } else if (resultCode == 1) {  // Error

            val errorString = data.getStringExtra("INTENT_KEY_RESULT_ERROR")

            // Throws if the error intent carries no error string.
            Toast.makeText(this.requireActivity(), errorString!!, Toast.LENGTH_SHORT).show()
        }
    }



    //获取弹窗公告
    private fun getDialog(popCode: String, context: Context) {
        // Posting to a 100 ms Handler needs a Looper on the calling thread, so this is called from
        // onResume or an event on the main thread.
        Handler(Looper.myLooper()!!).postDelayed({
            // First requests the coupon popup for this code. An empty reply, or the second lambda
            // handed to showAdDialog, continues with set_pop12, so the advertisement popup is only
            // asked for in those cases.
            presenter.getDialog("popCode", popCode) {
                if (it.isNotEmpty()) {
                    var adver = it[0]
                    MmkvUtils.getInstance().set_common("弹窗位置2", "学习-在线课-优惠券弹窗")
                    MmkvUtils.getInstance().set_common("弹窗key2", adver.keys)


                    ShowAdUtils.showAdDialog(adver,
                            {
                                PopDialogs2(requireContext(), adver, { dialog ->
                                    Banner2Detail().toBannerDetail3(adver, "学习--网课列表", "弹窗")
                                    // Clicking the coupon popup opens its target and exchanges the
                                    // coupons named by adver.keys; the result callback is empty.
                                    presenter.batchExchangeCoupon(mutableMapOf("keys" to adver.keys)) {}
                                }, {
                                }).show()

                            },
                            {
                                set_pop12(popCode)
                            }
                    )
                } else {
                    set_pop12(popCode)
                }
            }
        }, 100)
    }

    /**
     * End of the popup chain: an empty reply shows nothing, and only the first advertisement is
     * used.
     */
    fun set_pop12(popCode: String) {

        presenter.getDialog("pop", popCode) {
            if (it.isNotEmpty()) {
                var adver = it[0]
                MmkvUtils.getInstance().set_common("弹窗位置","学习-在线课-广告弹窗")
                MmkvUtils.getInstance().set_common("弹窗key", adver.key)
                ShowAdUtils.showAdDialog(adver,
                        {
                            PopDialogs(requireContext(), adver.img, { dialog ->
                                dialog.dismiss()
                                Banner2Detail().toBannerDetail3(adver,"学习--网课列表","弹窗")
                            }, {
                            }).show()
                        },
                        {

                        }
                )
            }
        }
    }

    fun saClick() {
        // Tracking failures are swallowed so the scan still starts.
        try {
            SensorsDataAPI.sharedInstance().track("click_code_scanning_button")
        } catch (e: Exception) {
        }
    }

    /**
     * State "1" starts the live stream. State "2" plays the course, claiming it free first unless
     * userExist is "1"; userExist is set locally after claiming, so a second tap skips the claim.
     * Other states do nothing.
     */
    internal fun goLiveGoodsLiving(liveFlag: LiveFlag) {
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

    private fun toPlayVideo() {
        Lesson2Detail().toplayvideo2(presenter, liveFlag)
    }


    /**
     * POSTING runs the handler on the poster's thread, so UI changes here rely on events being
     * posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg) {
        if (msg.action == "onRefresh") {
            getLiveFlag()
        }
        if (msg.action == "StudyFragmentonRefresh") {
            getLiveFlag()
            context?.let { getDialog("5", it) }
        }
        if (msg.action == "onRefreshStudy1Fragment0") {
            // Jumps to the page index carried by the message; out-of-range values are clamped by
            // ViewPager.
            vs_fenlei1?.setCurrentItem(msg.position)
        }
        if (msg.action == "添加校园模考") {
            // After rebuilding, selects the last tab.
            setFragment()
            if (vs_fenlei1 != null) {
                // The last tab is the exam tab only when setFragment added it; with 3 tabs this
                // selects index 2.
                var integer = mTabList1?.size
                vs_fenlei1?.setCurrentItem(integer!!-1)
            }
        }

    }

    private fun getLiveFlag() {
    }


    /**
     * Hiding this fragment does not pause its children, so the current page gets onPause or
     * onResume called directly and its time recording toggled. Any exception, such as a null pager
     * before the view exists, is swallowed.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        try {
            if (vs_fenlei1!!.currentItem < mFragmentList!!.size) {
                val baseV4Fragment = mFragmentList!![vs_fenlei1!!.currentItem]
                if (hidden) {
                    baseV4Fragment.onPause()
                    if (baseV4Fragment is BaseV4Fragment) {
                        baseV4Fragment.setRecordTime(false)
                    }
                } else {
                    baseV4Fragment.onResume()
                    if (baseV4Fragment is BaseV4Fragment) {
                        baseV4Fragment.setRecordTime(true)
                    }
                }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Unregisters before super so no event reaches a destroyed fragment.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    private fun initStatusBar() {
    }


    companion object {
        const val TYPE = "type"

        const val EXERCISE_TYPE = "exercisesType"

        const val LEVEL_KEY = "levelKey"//阶段key

        /**
         * A null bundle leaves arguments unset.
         */
        fun getInstance(bundle: Bundle?): Study3Fragment2 {
            val f = Study3Fragment2()
            if (bundle != null) {
                f.arguments = bundle
            }
            return f
        }
    }
}
