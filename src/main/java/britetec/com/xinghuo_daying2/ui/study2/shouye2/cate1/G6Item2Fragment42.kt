/*
 * Shows a horizontal strip of grade tabs above a ViewPager that holds one child page per grade,
 * and keeps the selected tab and the current page in step. initData reads the arguments and calls
 * donetwork, which reads cached values and then calls get_cate_list. get_cate_list loads the grade
 * list through the presenter, fills the tab adapter and rebuilds the pages with setNewData. It
 * then jumps to the grade that get_pos matches against the stored stage selection. mTabList1 and
 * current_pos are shared by the tab strip, the pager and the refresh event, so list index i always
 * means tab i and page i.
 */
package britetec.com.xinghuo_daying2.ui.study2.shouye2.cate1

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.blankj.utilcode.util.NetworkUtils
import com.example.libxhnet.EventMsg
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu11
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.example.libxhnet.oldapi.bean.FeedbackQuestion2
import com.example.libxhnet.oldapi.bean.HomeData2
import com.pelvivel.appcommon.BanbenCommonUtilszbiz1
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.HomePresenter
import com.pelvivel.appcommon.utils.AutoHeightViewPager
import com.pelvivel.appcommon.utils.FlexUtil1
import com.pelvivel.libbase.baserecycleview.SlbBaseFragmentViewPagerAdapterlan2
import com.pelvivel.libbase.emptyview.EmptyViewNewNew
import com.pelvivel.libutils.app.MyLogUtil
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.Serializable

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import britetec.com.xinghuo_daying2.R

class G6Item2Fragment42 : LifeV4Fragment<HomePresenter> {
    companion object {
        /**
         * The bundle is attached only when it is non-null; initData later reads the "tablayoutId",
         * "id" and "name" keys from it.
         */
        fun newInstance(bundle: Bundle?): G6Item2Fragment42 {
            val fragment = G6Item2Fragment42()
            if (bundle != null) {
                fragment.arguments = bundle
            }
            return fragment
        }
    }

    constructor() : super()


    override fun getPresenter(): HomePresenter {
        return HomePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_study_g6item2fragment42
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    var beanYewu1: FeedbackQuestion2?  = FeedbackQuestion2()

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg) { //更新UI
        // Only this action with position 114 is handled: the position is recomputed from the
        // stored stage choice, and the pager jumps there without animation.
        if(msg.action!=null && msg.action == "G6Item2Fragment42onRefresh"){
            //切换选择年级
            if(msg.position==114){
                //初始化的刷新position
                current_pos = get_pos(mTabList1!!)
                vs_fenlei22?.setCurrentItem(current_pos,false)
            }
        }
    }

    var fenleiViewPagerAdapter1: SlbBaseFragmentViewPagerAdapterlan2? = null
    var mFragmentList: MutableList<Fragment>? = null
    var current_pos = 0 //默认选中第一个
    private var id: String? = null
    private var name: String? = null

    private var tablayoutId: String? = null
    var emptyview: EmptyViewNewNew? = null


    var vs_fenlei22: AutoHeightViewPager? = null
    var recyclerView1: RecyclerView? = null
    var tabAdapter1: Adaptercate1?=null
    /**
     * This list is replaced on each load, and its indexes line up with both the tab items and the
     * pager pages because both are built from it.
     */
    var mTabList1: MutableList<FeedbackQuestion2>? = null


    override fun configView(view: View) {
        super.configView(view)
        recyclerView1 = requireView().findViewById(R.id.rvkc123411)
        vs_fenlei22 = requireView().findViewById(R.id.vs_fenlei_cate128)
        //为recyclerView设置布局管理器
        recyclerView1?.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false);

        tabAdapter1 = Adaptercate1()
        recyclerView1?.adapter = tabAdapter1
    }

    override fun handleEvent() {
        super.handleEvent()
        // Selects the page with the clicked tab's index; the page listener added in setNewData
        // then updates the tab state.
        tabAdapter1?.setOnItemChildClickListener { adapter, view, position ->
            val bean1 = tabAdapter1!!.getItem(position)
            vs_fenlei22?.setCurrentItem(position,false)
        }
    }

    override fun initData() {
        super.initData()

        // Returns early if the fragment is not attached, since the code below uses
        // requireArguments.
        if (!isAdded()) return

        if (arguments != null) {
            tablayoutId = requireArguments().getString("tablayoutId")
            MyLogUtil.e("tablayoutId->","onCreate->" + tablayoutId)
            id = arguments?.getString("id")
            name = arguments?.getString("name")
            // Resetting to 0 makes get_cate_list enable the first tab before the stored grade is
            // looked up.
            current_pos = 0
        }

        donetwork()
    }

    private var bean1: BjyyBeanYewu11?=null
    fun donetwork() {
        val bjyyBeanYewu3 = MmkvUtils.getInstance().get_common_json("选择学段bean", BjyyBeanYewu3::class.java)
        if (bjyyBeanYewu3 == null) {
            BjyyBeanYewu3()
        }

        // The key doubles as the default value, so any result other than "HomeData4" means cached
        // home data exists.
        val HomeData4 = MmkvUtils.getInstance().get_common("HomeData4", "HomeData4")
        if (!HomeData4.equals("HomeData4")) {
            val gson = Gson()
            val type = object : TypeToken<HomeData2?>() {
            }.type
            val data: HomeData2? = gson.fromJson<HomeData2>(HomeData4, type)
            if (data == null || data.list == null) {
                NetworkUtils.isConnected()
            }

        }
        get_cate_list()
    }

    fun get_cate_list() {
        val url = BanbenCommonUtilszbiz1.dizhi1_comm + "goods/getBookGradeList"
        // Asks for the "TSSC_GRADE" dictionary; the callback receives the result whose getList()
        // becomes the tab list.
        presenter.getDictInfo11(url,"TSSC_GRADE"){
            mTabList1 = ArrayList<FeedbackQuestion2>()
            mTabList1 = it.getList() as MutableList<FeedbackQuestion2>
            // current_pos still holds its value from before this load (0 after initData); when it
            // is not a valid index into the new list, no tab is enabled here.
            val question = mTabList1?.getOrNull(current_pos)
            question?.enable = true
            tabAdapter1?.setNewData(mTabList1)

            // The pager starts on page 0, so it only jumps when the stored grade sits elsewhere.
            // For example, a match at index 3 calls setCurrentItem(3), which fires
            // onPageSelected(3) and then set_vg_back(3).
            vs_fenlei22?.let { setNewData(mTabList1!!, it) }
            current_pos = get_pos(mTabList1!!)
            if(current_pos != 0){
                vs_fenlei22?.setCurrentItem(current_pos,false)
            }

        }
    }

    /**
     * Builds one tab title and one G6Item2Fragment42Item1 page per entry, in list order, and
     * passes each page its id, name and the whole entry under "bean1". The offscreen limit equals
     * the list size, so with 6 grades all 6 pages stay alive.
     */
    fun setNewData(data0: List<FeedbackQuestion2>, viewpager: AutoHeightViewPager) {
        val tabnamelist = ArrayList<String>()
        for (i in data0.indices) {
            tabnamelist.add(data0.get(i).name)
        }

        mFragmentList = ArrayList<Fragment>()
        mFragmentList!!.clear()

        for (i1 in data0.indices) {
            val id = data0.get(i1).id
            val name = data0.get(i1).name
            val bean = data0.get(i1)

            //重新初始化
            val bundle = Bundle()
            bundle.putString("id", id)
            bundle.putString("name", name)
            bundle.putSerializable("bean1", bean as Serializable)
            mFragmentList?.add(G6Item2Fragment42Item1.newInstance(bundle))
        }

        fenleiViewPagerAdapter1 = SlbBaseFragmentViewPagerAdapterlan2(
            childFragmentManager,
            activity, tabnamelist, mFragmentList, 1
        )
        fenleiViewPagerAdapter1!!.clear(viewpager)
        //预加载全部页面
        viewpager.setOffscreenPageLimit(data0.size)
        viewpager.setScroll(true)
        viewpager.adapter = fenleiViewPagerAdapter1
        //延迟重新测量高度
        viewpager.postDelayed(Runnable { viewpager.requestLayout() }, 300)

        viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(i: Int, v: Float, i1: Int) {
            }

            override fun onPageSelected(i: Int) {
                set_vg_back(i)
            }

            override fun onPageScrollStateChanged(i: Int) {
            }
        })
    }

    /**
     * i must be a valid index into mTabList1. The scroll is posted so that it runs after the
     * RecyclerView has laid out the enabled-state change.
     */
    fun set_vg_back(i: Int) {
        current_pos = i
        beanYewu1 = mTabList1?.get(i)
        tabAdapter1?.setEnable(i)
        recyclerView1?.post(Runnable {
            FlexUtil1.getInstance(requireActivity()).scrollToCenter(recyclerView1,i)
        })
    }

    /**
     * Returns the index of the last entry whose id equals the stored stage id, or 0 if nothing
     * matches or no stage id is stored. For example, with ids [a, b, c] and stored "b", it returns
     * 1. When the stored id is "other", that first match is replaced by a lookup of one fixed id,
     * and the result falls back to 0 if that id is absent.
     */
    fun get_pos(gradeList: MutableList<FeedbackQuestion2>): Int {
        var position_last: Int = 0
        var isequal: Boolean = false
        val bjyyBeanYewu3 = MmkvUtils.getInstance().get_common_json("选择学段bean", BjyyBeanYewu3::class.java)
        if (bjyyBeanYewu3 != null && !TextUtils.isEmpty(bjyyBeanYewu3.getId())) {
            for (i in 0 until gradeList.size) {
                if (gradeList.get(i).id == bjyyBeanYewu3.getId()) {
                    position_last = i
                }
            }
            if(bjyyBeanYewu3.getId()=="other"){
                for (i in 0 until gradeList.size) {
                    if (gradeList.get(i).id == "789964478543590786") {
                        position_last = i
                        isequal = true
                    }
                }

                if(!isequal){
                    position_last = 0
                }
            }
        }
        return position_last
    }


}
