/*
 * Shows a horizontal row of tabs above a swipeable pager with one child fragment per tab, keeping
 * the highlighted tab and the visible page in step. configView must run first to find both views
 * and attach the tab adapter. initData then builds a fixed list of seven tab beans, hands it to
 * the tab adapter and to setNewData, which makes one G6Item2Fragment43Item1 per bean. A tab click
 * moves the pager, and every page change goes through set_vg_back, so mTabList1's index order ties
 * tabs, pages and the selected bean together.
 */
package britetec.com.xinghuo_daying2.ui.study2.shouye2.cate1

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.NetworkUtils
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu11
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.example.libxhnet.oldapi.bean.HomeData2
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.HomePresenter
import com.pelvivel.appcommon.utils.FlexUtil1
import com.pelvivel.libbase.baserecycleview.SlbBaseFragmentViewPagerAdapterlan2
import com.pelvivel.libbase.emptyview.EmptyViewNewNew
import com.pelvivel.libbase.widgets.ViewPagerSlide
import com.pelvivel.libutils.app.MyLogUtil
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import britetec.com.xinghuo_daying2.R

class G6Item2Fragment43 : LifeV4Fragment<HomePresenter>() {

    override fun getPresenter(): HomePresenter {
        return HomePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_study_g6item2fragment43
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * 顶部的tab
     */
    var recyclerView1: RecyclerView? = null
    var vs_fenlei22: ViewPagerSlide? = null

    //业务的 tab
    var tabAdapter1: Adaptercate43? = null
    /**
     * Starts as an empty bean and is replaced with mTabList1[i] whenever page i is selected.
     */
    var beanYewu1: BjyyBeanYewu11? = BjyyBeanYewu11()

    //课程fragment
    var fenleiViewPagerAdapter1: SlbBaseFragmentViewPagerAdapterlan2? = null
    var mFragmentList: MutableList<Fragment>? = null

    private var bean1: BjyyBeanYewu11? = null
    /**
     * Index of the selected page; reset to 0 in initData to match the first tab being enabled.
     */
    var current_pos: Int = 0

    var emptyview: EmptyViewNewNew? = null

    override fun configView(view: View) {
        super.configView(view)
        // Both lookups need the inflated root, so configView must finish before initData or
        // handleEvent use these fields.
        recyclerView1 = requireView().findViewById<RecyclerView>(R.id.rvkc123411)

        vs_fenlei22 = requireView()!!.findViewById<ViewPagerSlide>(R.id.vs_fenlei_cate12)
        recyclerView1?.layoutManager = LinearLayoutManager(
            requireActivity(),
            LinearLayoutManager.HORIZONTAL, false
        )

        tabAdapter1 = Adaptercate43()
        recyclerView1?.adapter = tabAdapter1
    }

    override fun handleEvent() {
        super.handleEvent()
        // The tab position is used directly as the page index, which holds because setNewData
        // builds pages in the same order as the tab list. Switching without animation still fires
        // onPageSelected, so the highlight is updated through set_vg_back rather than here.
        tabAdapter1?.setOnItemChildClickListener { adapter, view, position ->
            val yewu = tabAdapter1!!.getItem(position)
            vs_fenlei22?.setCurrentItem(position, false)
        }

    }

    private var id: String? = null
    private var name: String? = null
    private var tablayoutId: String? = null

    override fun initData() {
        super.initData()
        // Stops when the fragment is no longer attached, since later steps call requireActivity
        // and childFragmentManager.
        if (!isAdded) return
        //获取传递过来的参数信息
        if (arguments != null) {
            // With no arguments (newInstance given null) these three stay null; the tab list built
            // below does not depend on them.
            tablayoutId = getArguments()?.getString("tablayoutId")
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId)

            id = getArguments()?.getString("id")
            name = getArguments()?.getString("name")
            current_pos = 0

        }

        donetwork()

        mTabList1 = ArrayList<BjyyBeanYewu11>()
        // Ids repeat across entries; tabs and pages are matched by list position, not by id, so
        // the repeats do not clash.
        mTabList1!!.add(BjyyBeanYewu11("2187480075997192704", "\uffe566.6", "\u6ee166.6\u53ef\u7528", false))

        mTabList1?.add(BjyyBeanYewu11("2", "\uffe566.6", "\u6ee166.6\u53ef\u7528", false))
        mTabList1?.add(BjyyBeanYewu11("2187480075997192704", "\uffe566.6", "\u6ee166.6\u53ef\u7528", false))
        mTabList1?.add(BjyyBeanYewu11("4", "\uffe566.6", "\u6ee166.6\u53ef\u7528", false))
        mTabList1?.add(BjyyBeanYewu11("5", "\uffe566.6", "\u6ee166.6\u53ef\u7528", false))


        mTabList1?.add(BjyyBeanYewu11("6", "\uffe566.6", "\u6ee166.6\u53ef\u7528", false))
        mTabList1?.add(BjyyBeanYewu11("2187480075997192704", "\uffe566.6", "\u6ee166.6\u53ef\u7528", false))

        //首次
        mTabList1?.get(0)?.isEnable = true

        // Only entry 0 is enabled, matching the pager's starting page, so the highlight and the
        // page agree before any swipe.
        tabAdapter1?.setNewData(mTabList1)
        // The pager is built only if its view was found in configView.
        vs_fenlei22?.let {
            setNewData(mTabList1!!, it)
        }

    }

    var mTabList1: MutableList<BjyyBeanYewu11>? = null

    fun donetwork() {
        //学段信息
        var mUserInfoBean: BjyyBeanYewu3? =
            MmkvUtils.getInstance().get_common_json("\u9009\u62e9\u5b66\u6bb5bean", BjyyBeanYewu3::class.java)
        if (mUserInfoBean == null) {
            mUserInfoBean = BjyyBeanYewu3()
        }
        // The default passed equals the compared string, so parsing is skipped whenever the call
        // returns that default.
        val mString = MmkvUtils.getInstance().get_common("HomeData4", "HomeData4")
        if (mString != "HomeData4") {
            val gson = Gson()
            val type = object : TypeToken<HomeData2>() {
            }.type

            val fromJson = gson.fromJson<HomeData2>(mString, type)
            if (fromJson != null && fromJson.list != null) {
            } else {
                if (NetworkUtils.isConnected()) {
                }
            }
        }
    }


    //设置数据
    fun setNewData(data0: List<BjyyBeanYewu11>, viewpager: ViewPagerSlide) {
        val mTabItems: MutableList<String> = ArrayList<String>()
        // Tab titles come from each bean's name in list order; seven beans give seven titles and,
        // below, seven pages.
        for (i in data0.indices) {
            val mRsMap1 = data0[i].name
            mTabItems.add(mRsMap1)
        }

        //适配器数据
        mFragmentList = ArrayList<Fragment>()
        mFragmentList!!.clear()
        for (i in data0.indices) {
            //传递过去的信息
            val id = data0[i].id
            val name = data0[i].name
            val yewu = data0[i]
            val bundle = Bundle()
            bundle.putString("id", id)
            bundle.putString("name", name)
            // Each page gets the whole tab bean as a Serializable under "bean1" besides its id and
            // name.
            bundle.putSerializable("bean1", yewu)

            val gjzFragment = G6Item2Fragment43Item1.newInstance(bundle)
            mFragmentList?.add(gjzFragment)
        }

        fenleiViewPagerAdapter1 = SlbBaseFragmentViewPagerAdapterlan2(
            childFragmentManager,
            activity as Context?, mTabItems, mFragmentList, 1
        )
        fenleiViewPagerAdapter1!!.clear(viewpager)
        // With seven tabs the limit is 7, so every page stays created and keeps its state while
        // swiping.
        viewpager.offscreenPageLimit = data0.size
        viewpager.setScroll(true)
        viewpager.adapter = fenleiViewPagerAdapter1
        viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(i: Int, v: Float, i1: Int) {}
            override fun onPageSelected(i: Int) {
                set_vg_back(i)
            }

            override fun onPageScrollStateChanged(i: Int) {}
        })
    }

    fun set_vg_back(i: Int) {
        current_pos = i
        // Assumes the pager was built from mTabList1, so page i and list entry i are the same tab.
        beanYewu1 = mTabList1?.get(i)

        //判断第几个
        tabAdapter1?.setEnable(i)

        // Posting runs the scroll after the current callback returns, centring tab i in the
        // horizontal list.
        recyclerView1?.post({
            FlexUtil1.getInstance(requireActivity()).scrollToCenter(recyclerView1, i)
        })
    }

    companion object {
        /**
         * A null bundle leaves arguments unset, so initData skips reading id, name and
         * tablayoutId.
         */
        fun newInstance(bundle: Bundle?): G6Item2Fragment43 {
            val fragment = G6Item2Fragment43()
            if (bundle != null) {
                fragment.arguments = bundle
            }
            return fragment
        }
    }
}
