/*
 * Runs a home-screen fragment that shows a two-button tab strip above a ViewPagerSlide of child
 * fragments. configView registers with EventBus and binds the views, handleEvent wires the tab
 * clicks, and initData sizes the top spacer, builds the tab list and passes it to setNewData.
 * setNewData creates one child fragment per tab, chosen by tab name, installs the adapter and
 * listens for page changes. Tab clicks and page swipes both update current_pos and restyle the
 * tabs through set_vis_1_2, and onDestroy undoes the EventBus registration made in configView.
 */
package britetec.com.xinghuo_daying2.ui.study2.shouye3

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.example.libxhnet.EventMsg
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu11
import com.example.libxhnet.oldapi.bean.GradeBean
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.HomePresenter
import com.pelvivel.libbase.baserecycleview.SlbBaseFragmentViewPagerAdapterlan2
import com.pelvivel.libbase.widgets.ViewPagerSlide
import com.gyf.immersionbar.ImmersionBar
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.io.Serializable
import britetec.com.xinghuo_daying2.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

//首页的
class Shouy3Fragment1 : LifeV4Fragment<HomePresenter>() {
    /**
     * Spacer view whose height initData sets to the status bar height.
     */
    var top1: View? = null
    var ll_top1: LinearLayout? = null
    var tv_kyn1: TextView? = null
    var tv_kyn2: TextView? = null

    var vs_fenlei1: ViewPagerSlide? = null

    /**
     * set_vg_back reads this list by page position, so entry k is meant to describe page k.
     */
    var mTabList1 //数据
            : ArrayList<BjyyBeanYewu11>? = null

    //当前应有1个bean
    var beanYewu1: BjyyBeanYewu11? =
            BjyyBeanYewu11()

    /**
     * Rebuilt from scratch on every setNewData call.
     */
    var mFragmentList: MutableList<Fragment>? = null
    var fenleiViewPagerAdapter1: SlbBaseFragmentViewPagerAdapterlan2? = null

    override fun getPresenter(): HomePresenter = HomePresenter(this)

    override fun getLayoutResId(): Int {
        return R.layout.fragment_study_shouy3fragment1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        // Pairs with the registration in configView.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Delivered on whichever thread posted the EventMsg.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg) {
        if (msg.action == "onRefresh") {

        }
    }

    override fun configView(view: View) {
        super.configView(view)


        // EventBus throws if the same subscriber registers twice, so a repeated configView call is
        // guarded here.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // requireView throws if the view has not been created yet, so configView must run after
        // view creation.
        top1 = requireView().findViewById(R.id.top1)
        ll_top1 = requireView().findViewById(R.id.ll_top1)
        tv_kyn1 = requireView().findViewById(R.id.tv_kyn1)
        tv_kyn2 = requireView().findViewById(R.id.tv_kyn2)
        vs_fenlei1 = requireView().findViewById(R.id.vs_fenleiv1)
    }

    override fun handleEvent() {
        super.handleEvent()
        if (tv_kyn1 != null) {
            // Each tab click records its index, switches the pager to it and reports the click to
            // Sensors tracking.
            tv_kyn1!!.setOnClickListener { view ->
                current_pos = 0
                set_which_tab(current_pos)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
        if (tv_kyn2 != null) {
            tv_kyn2!!.setOnClickListener { view ->
                current_pos = 1
                set_which_tab(current_pos)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }

    /**
     * Restyles the tabs first, then jumps to the page without the scroll animation.
     */
    fun set_which_tab(current_pos: Int) {
        set_vis_1_2(current_pos)
        if (vs_fenlei1 != null) {
            vs_fenlei1!!.setCurrentItem(current_pos, false)
        }
    }


    /**
     * Resets both tabs to the unselected look (white text, bg_syt_3, text_style1231), then gives
     * the tab at `which` the selected look (blue text, bg_syt_2, text_style123). For example,
     * which = 1 highlights tv_kyn2 only, and a value other than 0 or 1 leaves both tabs
     * unselected.
     */
    fun set_vis_1_2(which: Int) {
        if (tv_kyn1 != null) {
            tv_kyn1!!.setTextColor(Color.parseColor("#FFFFFFFF"))
        }
        if (tv_kyn2 != null) {
            tv_kyn2!!.setTextColor(Color.parseColor("#FFFFFFFF"))
        }
        if (tv_kyn1 != null) {
            tv_kyn1!!.setBackgroundResource(R.drawable.bg_syt_3)
        }
        if (tv_kyn2 != null) {
            tv_kyn2!!.setBackgroundResource(R.drawable.bg_syt_3)
        }
        if (tv_kyn1 != null) {
            tv_kyn1!!.setTextAppearance(com.pelvivel.appcommon.R.style.text_style1231)
        }
        if (tv_kyn2 != null) {
            tv_kyn2!!.setTextAppearance(com.pelvivel.appcommon.R.style.text_style1231)
        }

        if (which == 0) {
            if (tv_kyn1 != null) {
                tv_kyn1!!.setTextColor(Color.parseColor("#FF0066FF"))
            }
            if (tv_kyn1 != null) {
                tv_kyn1!!.setBackgroundResource(R.drawable.bg_syt_2)
            }
            if (tv_kyn1 != null) {
                tv_kyn1!!.setTextAppearance(com.pelvivel.appcommon.R.style.text_style123)
            }
        }
        if (which == 1) {
            if (tv_kyn2 != null) {
                tv_kyn2!!.setTextColor(Color.parseColor("#FF0066FF"))
            }
            if (tv_kyn2 != null) {
                tv_kyn2!!.setBackgroundResource(R.drawable.bg_syt_2)
            }
            if (tv_kyn2 != null) {
                tv_kyn2!!.setTextAppearance(com.pelvivel.appcommon.R.style.text_style123)
            }
        }
    }


    override fun initData() {
        super.initData()
        // The cast needs top1 to sit inside a RelativeLayout, and top1 must already have been
        // bound by configView.
        val pp = top1!!.layoutParams as RelativeLayout.LayoutParams
        val barHeight =
                ImmersionBar.getStatusBarHeight(requireActivity())
        pp.height = barHeight
        mTabList1 = ArrayList()
        mTabList1!!.add(
                BjyyBeanYewu11(
                        "1",
                        "学习内容", true
                )
        )
        // A single tab needs no tab bar
        if (mTabList1 != null && mTabList1!!.size == 1) {
            // With the single entry built above, the tab bar is hidden.
            if (ll_top1 != null) {
                ll_top1!!.setVisibility(View.GONE)
            }
        } else {
            if (ll_top1 != null) {
                ll_top1!!.setVisibility(View.VISIBLE)
            }
        }

        // Both the pager and mTabList1 must exist here, so this runs after the list is filled.
        if (vs_fenlei1 != null) {
            setNewData(mTabList1!!, vs_fenlei1!!)
        }
    }




    fun setNewData(
        data0: List<BjyyBeanYewu11>,
        viewpager: ViewPagerSlide
    ) {
        var data = data0
        val mTitleList: MutableList<String> = ArrayList()
        // Collects the tab titles for the adapter; a null name throws at the `!!`.
        for (i in data.indices) {
            val title = data.get(i).name
            mTitleList.add(title!!)
        }
        mFragmentList = ArrayList()
        mFragmentList!!.clear()

        var i: String? = ""
        var title: String? = ""
        // Each child fragment gets a bundle holding the tab's id, its name and the whole bean
        // under "bean1". The cast requires BjyyBeanYewu11 to be Serializable.
        for (k in data.indices) {
            i = data.get(k).id
            title = data.get(k).name
            val yewu =
                    data.get(k)
            val bundle = Bundle()
            bundle.putString("id", i)
            bundle.putString("name", title)
            bundle.putSerializable("bean1", yewu as Serializable)
            // The tab name picks the page type: "学习内容" gives Study3Fragment2 and "学习数据" gives
            // Study3Fragment3. A tab with any other name adds no fragment.
            if(title.equals("学习内容")){
                mFragmentList!!.add(
                        Study3Fragment2.getInstance(
                        bundle
                ))
            }else if(title.equals("学习数据")){
                mFragmentList!!.add(Study3Fragment3.getInstance(
                        bundle)
                )
            }

        }
        // The adapter uses the child fragment manager, so the pages are owned by this fragment and
        // not by the activity.
        fenleiViewPagerAdapter1 = SlbBaseFragmentViewPagerAdapterlan2(
                childFragmentManager, activity,
                mTitleList, mFragmentList, 1
        )!!
        fenleiViewPagerAdapter1!!.clear(viewpager as ViewGroup)
        // A limit equal to the tab count keeps every page alive once it is built; one tab gives a
        // limit of 1.
        viewpager.offscreenPageLimit = data.size
        viewpager.setScroll(true)
        viewpager.setAdapter(fenleiViewPagerAdapter1)
        // Removing old listeners first stops repeated setNewData calls from stacking duplicate
        // callbacks.
        viewpager.clearOnPageChangeListeners()
        viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
            ) {
            }

            // A swipe ends here, keeping the tab styling in step with the visible page.
            override fun onPageSelected(position: Int) {
                set_vg_back(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    /**
     * Shared by the click handlers and set_vg_back; it holds the last selected tab index.
     */
    var current_pos = 0

    /**
     * Stores the position, takes the matching bean from mTabList1 and restyles the tabs. get
     * throws if the position is past the end of the list.
     */
    fun set_vg_back(position: Int) {
        current_pos = position
        beanYewu1 = mTabList1?.get(position)
        set_vis_1_2(current_pos)
    }

    companion object {
        const val DATA = "data"

        /**
         * Stores the GradeBean in the arguments bundle under the "data" key, serialized.
         */
        fun newInstance(item: GradeBean): Shouy3Fragment1 {
            val fragment = Shouy3Fragment1()
            val bundle = Bundle()
            bundle.putSerializable(DATA, item as Serializable)
            fragment.arguments = bundle
            return fragment
        }
    }
}
