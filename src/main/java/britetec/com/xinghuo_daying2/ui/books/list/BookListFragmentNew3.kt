/*
 * Shows two self-test tabs in a swipeable ViewPagerSlide, each page a BookItem2Fragment3, with two
 * header rows above it. configView binds the views, handleEvent makes each header jump to its
 * page, and initData registers with EventBus and builds the tabs through setNewData. Every page
 * selection restyles the headers and posts an EventMsg2 with the selected tab's id. onDestroy
 * reports time on the page and unregisters from EventBus.
 */
package britetec.com.xinghuo_daying2.ui.books.list

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.example.libxhnet.EventMsg11
import com.example.libxhnet.EventMsg2
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.shence.SaUtil
import com.pelvivel.libbase.baserecycleview.SlbBaseFragmentViewPagerAdapterlan2
import com.pelvivel.libbase.widgets.ViewPagerSlide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import britetec.com.xinghuo_daying2.R

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class BookListFragmentNew3 : LifeV4Fragment<BasePresenter>() {
    override fun getPresenter() = BasePresenter(this)
    /**
     * Index of the selected tab, 0 or 1. It is set both by header clicks and by page changes.
     */
    var current_pos = 0
    var mTabList1: ArrayList<BjyyBeanYewu3>? = null
    var fenleiViewPagerAdapter1: SlbBaseFragmentViewPagerAdapterlan2? = null
    var mFragmentList: MutableList<Fragment>? = null
    override fun getLayoutResId() = R.layout.fragment_study_book33


    override fun configView(view: View) {
        super.configView(view)
        llh1 = requireView().findViewById<RelativeLayout>(R.id.llh1)
        llh2 = requireView().findViewById<RelativeLayout>(R.id.llh2)

        tv_kyn1 = requireView().findViewById<TextView>(R.id.tv_kyn1)
        tv_kyn2 = requireView().findViewById<TextView>(R.id.tv_kyn2)
        viewh1 = requireView().findViewById<View>(R.id.viewh1)
        viewh2 = requireView().findViewById<View>(R.id.viewh2)

        // initData builds the pages only if this lookup succeeded, so it must run before initData.
        vs_fenlei1 = requireView().findViewById<ViewPagerSlide>(R.id.vp_book_list131)
    }


    override fun handleEvent() {
        super.handleEvent()
        // Only switches the page here. The header restyling and event posting happen in
        // onPageSelected once the page changes.
        llh1?.setOnClickListener { view ->
            current_pos = 0
            vs_fenlei1?.setCurrentItem(0, true)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        llh2?.setOnClickListener { view ->
            current_pos = 1
            vs_fenlei1?.setCurrentItem(1, true)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

    }


    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg11) {
        if (msg.action == "\u7ba1\u740611") {
        }
    }

    override fun initData() {
        super.initData()
        // The check prevents registering twice, which EventBus rejects with an exception.
        if (EventBus.getDefault().isRegistered(this)) else {
            EventBus.getDefault().register(this)
        }
        mTabList1 = ArrayList<BjyyBeanYewu3>()

        // The ids "1" and "2" become each child page's gradeKey and the tab id carried by
        // EventMsg2.
        mTabList1?.add(BjyyBeanYewu3("1", "词汇自测", true))
        mTabList1?.add(BjyyBeanYewu3("2", "语法自测", false))
        mTabList1?.let { vs_fenlei1?.let { it1 -> setNewData(it, it1) } }
    }

    /**
     * First resets both headers to the unselected style, then highlights only the header at index
     * which. For example, which=1 turns tv_kyn2 blue and shows viewh2. Any other value leaves both
     * headers unselected.
     */
    fun set_vis_1_2(which: Int) {

                    tv_kyn1?.setTextColor(Color.parseColor("#FF242932"))
            tv_kyn2?.setTextColor(Color.parseColor("#FF242932"))
            viewh1?.visibility = View.INVISIBLE
            viewh2?.visibility = View.INVISIBLE
            tv_kyn1?.setTextAppearance(com.pelvivel.appcommon.R.style.text_style1231)
            tv_kyn2?.setTextAppearance(com.pelvivel.appcommon.R.style.text_style1231)
            if (which==0){
                tv_kyn1?.setTextColor(Color.parseColor("#FF0066FF"))
                tv_kyn1?.setTextAppearance(com.pelvivel.appcommon.R.style.text_style123)
                viewh1?.visibility = View.VISIBLE
            }
            if (which==1){
                tv_kyn2?.setTextColor(Color.parseColor("#FF0066FF"))
                tv_kyn2?.setTextAppearance(com.pelvivel.appcommon.R.style.text_style123)
                viewh2?.visibility = View.VISIBLE
            }

    }



    /**
     * 用于配置 ViewPager 的数据
     *
     * @param data0       tab 数据
     * @param viewpager 对应的Viewpager
     */

    fun setNewData(data0: List<BjyyBeanYewu3>, viewpager: ViewPagerSlide) {

        // Tab titles handed to the adapter, kept in the same order as mFragmentList.
        val data0_strlist = ArrayList<String>()

        val lastdata0 = data0

        for (i in 0 until lastdata0.size) {
            data0_strlist.add(lastdata0[i].name)
        }
        mFragmentList = ArrayList<Fragment>()
        mFragmentList!!.clear()

        for (i in 0 until lastdata0.size) {
            val course_id = lastdata0[i].id
            val name = lastdata0[i].name
            val bean_yewu = lastdata0[i]
            val bundle = Bundle()
            // Each child page receives its own tab id plus this fragment's gradeName argument,
            // passed through unchanged.
            bundle.putString("gradeKey", course_id)
            bundle.putString("gradeName", gradeName)
            // A tab whose name matches neither literal adds no page, while its title is still in
            // data0_strlist.
            if (name == "词汇自测") {
                mFragmentList?.add(BookItem2Fragment3.getInstance(bundle))
            } else if (name == "语法自测") {
                mFragmentList?.add(BookItem2Fragment3.getInstance(bundle))
            }
        }

        fenleiViewPagerAdapter1 = SlbBaseFragmentViewPagerAdapterlan2(
                childFragmentManager,
                requireActivity(),
                data0_strlist,
                mFragmentList,
                1
        )
        fenleiViewPagerAdapter1!!.clear(viewpager)

        // Setting the limit to the tab count keeps every page alive instead of recreating pages
        // while swiping.
        viewpager.offscreenPageLimit = lastdata0.size
        viewpager.setScroll(true)
        viewpager.adapter = fenleiViewPagerAdapter1
        // Forces another layout pass 300 ms after the adapter is attached.
        viewpager.postDelayed({
            viewpager.requestLayout()
        }, 300)

        viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {

               set_vg_back(position)

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPix: Int) {}

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }
    /**
     * Looks up the tab bean by position and posts its id. For example, position 1 posts "2". If
     * mTabList1 is null, an empty string is posted. A position past the list's end throws from
     * get.
     */
    fun set_vg_back(position: Int) {
        current_pos = position
        beanYewu1 = mTabList1?.get(current_pos)
        set_vis_1_2(current_pos)
        EventBus.getDefault().post(EventMsg2("BookListFragmentNew3", beanYewu1?.id?:""))
    }
    var llh1: RelativeLayout? = null
    var llh2: RelativeLayout? = null

    var tv_kyn1: TextView? = null
    var tv_kyn2: TextView? = null
    var viewh1: View? = null
    var viewh2: View? = null

    var vs_fenlei1: ViewPagerSlide? = null
    private val title: String by lazy { arguments?.getString("title") ?: "" }
     var beanYewu1: BjyyBeanYewu3? = BjyyBeanYewu3()
    /**
     * Both keys are read lazily from the arguments and fall back to "" when the arguments or the
     * key are missing.
     */
    val gradeKey: String by lazy { arguments?.getString(GRADE_KEY) ?: "" }
    val gradeName: String by lazy { arguments?.getString(GRADE_NAME) ?: "" }

    companion object {
        const val GRADE_KEY = "gradeKey"
        const val GRADE_NAME = "gradeName"
        /**
         * A null bundle leaves the arguments unset, so gradeKey and gradeName both resolve to "".
         */
        fun getInstance(bundle: Bundle?): BookListFragmentNew3 {
            val blfn = BookListFragmentNew3()
            if (bundle != null) {
                blfn.arguments = bundle
            }
            return blfn
        }
    }

    override fun onDestroy() {
        // The duration is reported only when recordTime is nonzero.
        if (recordTime != 0L) {
            val jsonObject = JSONObject()
            jsonObject.put("statistic_type", "功能")
            jsonObject.put(
                    "page_name",
                    "图书配套")
            SaUtil.useDuration(jsonObject, recordTime)
        }
        // Pairs with the registration in initData.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
