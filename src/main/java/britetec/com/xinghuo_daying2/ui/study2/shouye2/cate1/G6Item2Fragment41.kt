/*
 * Shows a horizontal strip of grade-menu tabs above an AutoHeightViewPager with one course page
 * per menu. Both are filled from JSON cached under "HomeData4", which is read here and not
 * fetched. configView wires the strip and its adapter, handleEvent links tab clicks to the pager,
 * and initData runs donetwork. donetwork parses the cache and hands the list to the tab adapter
 * and to setNewData. A tab tap moves the pager, and the pager's page-selected callback then calls
 * set_vg_back to flag and centre the tab, so the highlight follows the pager.
 */
package britetec.com.xinghuo_daying2.ui.study2.shouye2.cate1

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.oldapi.bean.GradeMenu
import com.example.libxhnet.oldapi.bean.HomeData2
import com.example.libxhutils.utils.DeviceUtil
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.HomeApp2Presenter
import com.pelvivel.appcommon.utils.AutoHeightViewPager
import com.pelvivel.appcommon.utils.FlexUtil1
import com.pelvivel.appcommon.widgets.UniversalSpacingItemDecoration
import com.pelvivel.libbase.baserecycleview.SlbBaseFragmentViewPagerAdapterlan2
import com.pelvivel.libbase.emptyview.EmptyViewNewNew
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.video.adapter.TabPageAdapter

class G6Item2Fragment41 : LifeV4Fragment<HomeApp2Presenter>() {
    companion object {

        fun newInstance(bundle: Bundle?): G6Item2Fragment41 {
            val fragment = G6Item2Fragment41()
            bundle?.let { fragment.arguments = it }
            return fragment
        }
    }

    override fun getPresenter(): HomeApp2Presenter {
        return HomeApp2Presenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_study_g6item2fragment41
    }

    var emptyview: EmptyViewNewNew? = null
    var tabAdapter1: AdaptercateG641? = null
    /**
     * Menu list from the last parsed cache; index k matches tab k and page k of the pager.
     */
    var mTabList1: List<GradeMenu>? = null
    var recyclerView1: RecyclerView? = null
    var vs_fenlei22: AutoHeightViewPager? = null


    /**
     * Rebuilt on each setNewData call, with one G6Item2Fragment41Item1 per menu in the same order
     * as the tabs.
     */
    var mFragmentList: MutableList<Fragment>? = null
    var fenleiViewPagerAdapter1: SlbBaseFragmentViewPagerAdapterlan2? = null

    override fun configView(view: View) {
        super.configView(view)
        recyclerView1 = requireView().findViewById(R.id.rvkc123452)//分类1

        vs_fenlei22= requireView().findViewById(R.id.vs_fenlei_cate14234)


        recyclerView1?.setLayoutManager(LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false))
        tabAdapter1= AdaptercateG641()
        recyclerView1?.setAdapter(tabAdapter1)


        // The spacing decoration is added only when the RecyclerView has none yet, and the 10 and
        // 14 dp values go through dp2px first.
        if (recyclerView1?.getItemDecorationCount()!! <= 0) {
            val space_g6_cate = 10
            recyclerView1?.addItemDecoration(
                UniversalSpacingItemDecoration(
                    0, DeviceUtil.dp2px(
                        requireContext(), space_g6_cate.toFloat()
                    ).toInt(), 0, 0, DeviceUtil.dp2px(
                        requireContext(),
                        14f
                    ).toInt(),
                    DeviceUtil.dp2px(requireContext(), 14f).toInt()
                )
            )
        }
    }

    override fun handleEvent() {
        super.handleEvent()
        // setCurrentItem with false jumps without animation, and the pager's onPageSelected then
        // updates the tab highlight; tapping the tab already shown changes no page, so no callback
        // fires.
        tabAdapter1?.setOnItemChildClickListener { baseQuickAdapter, view, i ->
            vs_fenlei22?.setCurrentItem(i, false)
        }

        // Launches an implicit intent whose action is the app package name plus a fixed suffix;
        // startActivity throws ActivityNotFoundException if no activity declares that action.
        requireView().findViewById<View>(R.id.tv1).setOnClickListener {
            startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.CameraXSettingActivity"))
        }

    }

    override fun initData() {
        super.initData()
        // requireActivity and childFragmentManager further down need an attached fragment, so
        // loading is skipped when it is not added.
        if (!isAdded) {
            return
        }

        donetwork()
    }

    fun donetwork() {

        run {
            // The key doubles as the default value, so getting the same literal back means nothing
            // is cached and the screen stays empty.
            var str2 = MmkvUtils.getInstance().get_common("HomeData4", "HomeData4")
            if (str2 != "HomeData4") {
                val gson2 = Gson()
                val type = object : TypeToken<HomeData2?>() {}.type

                // A null bean or a null list leaves both the tabs and the pages untouched.
                val json2Bean = gson2.fromJson<HomeData2>(str2, type)
                if (json2Bean != null && json2Bean.list != null) {
                    mTabList1 = ArrayList()
                    mTabList1 = json2Bean.list as MutableList<GradeMenu>
                    val bean = mTabList1?.firstOrNull()
                    // Flags the first menu so the strip starts with tab 0 marked, matching the
                    // pager's initial page 0; an empty list flags nothing and builds no pages.
                    bean?.enable = true
                    tabAdapter1?.setNewData(mTabList1)
                    vs_fenlei22?.let { setNewData(mTabList1!!, it) }
                }
            }
        }
    }

    /**
     * Page k receives the id, name and whole GradeMenu of data0[k], and the title list is built in
     * the same order for the adapter.
     */
    fun setNewData(data0: List<GradeMenu>, viewpager: AutoHeightViewPager) {
        val list: MutableList<String> = ArrayList()
        for (k in data0.indices) {
            list.add(data0[k].name)
        }
        mFragmentList = ArrayList()
        mFragmentList!!.clear()
        for (k in data0.indices) {
            val id = data0[k].id
            val name = data0[k].name
            val bean1 = data0[k]
            val arguments2 = Bundle()
            arguments2.putString("id", id)
            arguments2.putString("name", name)
            arguments2.putSerializable("bean1", bean1)
            mFragmentList?.add(G6Item2Fragment41Item1.newInstance(arguments2))
        }
        fenleiViewPagerAdapter1 = SlbBaseFragmentViewPagerAdapterlan2(
            childFragmentManager, activity, list, mFragmentList, 1
        )
        fenleiViewPagerAdapter1!!.clear(viewpager)
        // Keeps every page alive: with 5 menus the limit is 5, so swiping never destroys a page.
        viewpager.setOffscreenPageLimit(data0.size)
        viewpager.setScroll(true)
        val activity1 = requireActivity()
        val adapter = TabPageAdapter(activity1)
        // The adapter is attached from a posted runnable, so it is set after the current message
        // is handled, not during this call.
        viewpager.post {
            viewpager.setAdapter(fenleiViewPagerAdapter1)
        }

        adapter.setFragments(mFragmentList!!)
        // 延迟强制重新布局 viewpager
        viewpager.postDelayed({ viewpager.requestLayout() }, 300)

        viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                set_vg_back(position)
            }

            override fun onPageScrolled(s: Int, v: Float, i: Int) {}
            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    /**
     * Receives the pager's new position; setEnable flags that tab, and the centring is posted so
     * it runs after the strip has handled the change.
     */
    fun set_vg_back(position: Int) {
        tabAdapter1?.setEnable(position)

        recyclerView1?.post {
            FlexUtil1.getInstance(requireActivity()).scrollToCenter(recyclerView1, position)
        }
    }


}
