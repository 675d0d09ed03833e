/*
 * Shows a horizontal tab strip above a swipeable pager of list pages, with one tab and one page
 * for each category the presenter returns. configView binds the views and sets up the strip.
 * initData prepares the empty view and fetches the categories, and the fetch callback fills both
 * the tab adapter and the pager through setNewData. A tab tap moves the pager, and each page
 * change runs set_vg_back to sync current_pos, the highlighted tab and the strip's scroll, so tabs
 * and pages must stay index-aligned. EventBus registration starts in configView and ends in
 * onDestroy.
 */
package britetec.com.xinghuo_daying2.ui.study2

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.BASE_URL
import com.example.libxhnet.EventMsg
import com.example.libxhnet.oldapi.bean.FeedbackQuestion2
import com.example.libxhutils.widgets.MySwipeRefreshLayout
import com.pelvivel.appcommon.BanbenCommonUtilszbiz1
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.StudyPresenter
import com.pelvivel.appcommon.utils.FlexUtil1
import com.pelvivel.libbase.baserecycleview.SlbBaseFragmentViewPagerAdapterlan2
import com.pelvivel.libbase.emptyview.EmptyViewNewNew
import com.pelvivel.libbase.widgets.ViewPagerSlide
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.study2.shouye2.cate1.Adaptercate1
import britetec.com.xinghuo_daying2.ui.study2.shouye3.rgpg1.RgpgFrag1

/**
 * 人工批改
 */
@SensorsDataFragmentTitle(title = "人工批改")
class EBooksFragment2 : LifeV4Fragment<StudyPresenter>() {
    override fun getPresenter(): StudyPresenter = StudyPresenter(this)

    override fun getLayoutResId(): Int = R.layout.fragment_e_book2
    override fun onDestroy() {
        // Pairs with the register call in configView, so the bus stops delivering EventMsg to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

    }

    override fun configView(view: View?) {
        super.configView(view)
        // EventBus throws if the same subscriber registers twice, so the guard keeps a repeated
        // configView from crashing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        tv_top_edit = requireView().findViewById(R.id.tv_top_edit)
        emptyview1 = requireView().findViewById(R.id.emptyviewvb2)
        ll5241 = requireView().findViewById(R.id.ll5241)
        recyclerView1 = requireView().findViewById(R.id.rvkc123411)

        vs_fenlei22 = requireView().findViewById(R.id.vs_fenlei_cate128)
        // Horizontal layout so the categories show as one scrollable row of tabs.
        recyclerView1?.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
        tabAdapter1 = Adaptercate1()
        recyclerView1?.adapter = tabAdapter1
    }

    override fun handleEvent() {
        super.handleEvent()
        tv_top_edit?.setOnClickListener {
            isLogin {
                // The activity is reached by an implicit action string built from the package
                // name, and only when isLogin runs the lambda.
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.EBookListActivity")
                intent.putExtra("key","key")
                startActivity(intent)
            }
        }
        tabAdapter1?.setOnItemChildClickListener { adapter, view, i ->
            val item = tabAdapter1!!.getItem(i)
            // Tab index i is also page index i, because both come from the same list. Passing
            // false skips the animation, and onPageSelected then runs set_vg_back.
            vs_fenlei22?.setCurrentItem(i, false)
        }

    }

    override fun initData() {
        super.initData()
        emptyview_data()
        refresh_data()
    }

    fun refresh_data() {
        emptyview1?.success()
        get_cate_list()
    }

    fun emptyview_data() {
        srfl?.let { it.setColorSchemeResources(R.color.color_1482ff) }
        // A retry on the empty view reruns refresh_data, which fetches the categories again.
        emptyview1?.bind(ll5241)?.setRetryListener { refresh_data() }
        emptyview1?.loading()
        emptyview1?.success()
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg) {
        // Only the event with this action and position 114 resets the pager to the first page. Any
        // other EventMsg is ignored, and the handler runs on the posting thread.
        if (msg.action == "EBooksFragment2_onRefresh" && msg.position == 114) {
            current_pos = 0
            vs_fenlei22?.setCurrentItem(current_pos, false)
        }
    }

    fun get_cate_list() {
        val url = BanbenCommonUtilszbiz1.dizhi1_comm + "goods/getBookGradeList"

        presenter.getDictInfo111("", { result ->
            mTabList1 = ArrayList()
            mTabList1 = result.list as MutableList<FeedbackQuestion2>
            // A new category list always starts on page 0, matching the pager's fresh adapter.
            current_pos = 0
            val beanYewu1 = mTabList1?.getOrNull(current_pos)
            // Flags the first category so its tab shows as selected before any page change.
            // getOrNull keeps an empty list from throwing.
            beanYewu1?.enable = true
            tabAdapter1?.setNewData(mTabList1)

            vs_fenlei22?.let { setNewData(mTabList1!!, it) }
        }, {
        })
    }
    var current_pos = 0

    var mTabList1: MutableList<FeedbackQuestion2>? = null
    /**
     * Holds the category of the current page and is reassigned in set_vg_back.
     */
    var beanYewu1: FeedbackQuestion2? = FeedbackQuestion2()
    var mFragmentList: MutableList<Fragment>? = null
    var vs_fenlei22: ViewPagerSlide? = null
    var fenleiViewPagerAdapter1: SlbBaseFragmentViewPagerAdapterlan2? = null
    fun setNewData(data0: List<FeedbackQuestion2>, viewpager: ViewPagerSlide) {
        // Names are collected in list order and used as page titles, so title i belongs to
        // fragment i.
        val str_tabs_list_sub_cate_name: MutableList<String> = java.util.ArrayList()
        val iterator_sub_cate_name = data0.iterator()
        while (iterator_sub_cate_name.hasNext()) {
            str_tabs_list_sub_cate_name.add(iterator_sub_cate_name.next().name)
        }
        mFragmentList?.clear()
        mFragmentList = ArrayList()
        for (i in data0.indices) {
            val id = data0[i].id
            val name = data0[i].name
            val bean1 = data0[i]
            val bundle = Bundle()
            // Each page gets its category id, name and whole bean, plus list settings: one column,
            // pull-to-refresh on, and the no-more-data footer on.
            bundle.putString("id", id)
            bundle.putString("name", name)
            bundle.putSerializable("bean1", bean1)
            bundle.putInt("列表属性_显示几列", 1)
            bundle.putBoolean("列表属性_是否开启下拉刷新", true)
            bundle.putBoolean("列表属性_是否开启没有更多数据显示", true)
            mFragmentList?.add(RgpgFrag1.newInstance(bundle))
        }
        fenleiViewPagerAdapter1 = SlbBaseFragmentViewPagerAdapterlan2(
                childFragmentManager, activity, str_tabs_list_sub_cate_name, mFragmentList, 1)
        // The adapter's clear runs on the pager before the new adapter is attached.
        fenleiViewPagerAdapter1!!.clear(viewpager)
        viewpager.adapter = fenleiViewPagerAdapter1

        // A zero delay still defers this block until after the current main-thread work, so these
        // settings apply after the new adapter is in place.
        viewpager.postDelayed({
            viewpager.offscreenPageLimit = 1
            viewpager.setScroll(true)
        }, 0)


        // setNewData can run once per fetch, and clearing first stops listeners from stacking and
        // firing set_vg_back several times per page change.
        viewpager.clearOnPageChangeListeners()
        viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
            ) {
            }
            override fun onPageSelected(position: Int) {
                set_vg_back(position)
            }
        })
    }

    fun set_vg_back(position: Int) {
        current_pos = position
        // get throws if position is past the list. Pages are built from this same list, so every
        // page position has an entry.
        beanYewu1 = mTabList1?.get(position)
        tabAdapter1?.setEnable(position)
        recyclerView1?.postDelayed({
            // The posted block can run after the fragment is detached, when requireActivity would
            // throw.
            if (isAdded) {
                FlexUtil1.getInstance(requireActivity()).scrollToCenter(recyclerView1, position)
            }
        }, 0)

    }

    fun get_tuijian_data() {
        val url = BASE_URL + "v1/netcourse/smartBook/course/list"
        // Passes "1" and "9999" to the presenter, and the result callback does nothing.
        presenter.getNetClassList2(url, "1", "9999") {
        }
    }

    /*******************头部 */

    var tabAdapter1: Adaptercate1? = null
    var tv_top_edit: TextView? = null
    var ll5241: LinearLayout? = null
    var emptyview1: EmptyViewNewNew? = null
    var recyclerView1: RecyclerView? = null
    var srfl: MySwipeRefreshLayout? = null

}
