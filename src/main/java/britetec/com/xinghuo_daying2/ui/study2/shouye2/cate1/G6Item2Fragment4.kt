/*
 * Shows a horizontal row of tabs above a vertical list that holds at most three lessons.
 * configView wires both RecyclerViews to their adapters. handleEvent makes a tab click highlight
 * and center that tab and reload the list. initData reads the arguments and calls donetwork, which
 * takes the tab menu from a cached HomeData2 JSON string and loads lessons for its first entry
 * through get_list. get_list asks HomePresenter for the category list and keeps only the first
 * three items.
 */
package britetec.com.xinghuo_daying2.ui.study2.shouye2.cate1

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.NetworkUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu11
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.example.libxhnet.newapi.ibean.FtkModel1
import com.example.libxhnet.oldapi.bean.GradeMenu
import com.example.libxhnet.oldapi.bean.HomeData2
import com.example.libxhnet.oldapi.bean.Lesson2
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.HomePresenter
import com.pelvivel.appcommon.utils.FlexUtil1
import com.pelvivel.libbase.emptyview.EmptyViewNewNew
import com.pelvivel.libutils.app.MyLogUtil
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import britetec.com.xinghuo_daying2.R
import java.util.ArrayList

class G6Item2Fragment4 : LifeV4Fragment<HomePresenter>() {
    companion object {
        /**
         * Arguments are set only for a non-null bundle; initData later reads the keys tablayoutId,
         * id and name from them.
         */
        fun newInstance(bundle: Bundle?): G6Item2Fragment4 {
            val fragment = G6Item2Fragment4()
            if (bundle != null) {
                fragment.setArguments(bundle)
            }
            return fragment
        }
    }

    var beanYewu3: BjyyBeanYewu11? = null
    var bjyyBeanYewu3: List<BjyyBeanYewu11?>? = null
    private var bean1: BjyyBeanYewu11? = null
    var ftkModel1: FtkModel1? = null
    var beanYewu1: GradeMenu? = GradeMenu()
    var mTabList1: MutableList<GradeMenu>? = null
    var bean3: Lesson2? = null
    var bean31List: MutableList<Lesson2>? = null

    var emptyview: EmptyViewNewNew? = null
    var recyclerView1: androidx.recyclerview.widget.RecyclerView? = null

    var tabAdapter1: Adaptercate1? = null
    var recyclerView2: androidx.recyclerview.widget.RecyclerView? = null

    var listAdapter2: Adaptercate100? = null

    var type1 = "2"
    private var tablayoutId: String? = null

    private var id: String? = null
    private var name: String? = null

    override fun getPresenter(): HomePresenter {
        return HomePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_study_g6item2fragment4
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun configView(rootView: View) {
        super.configView(rootView)
        recyclerView1 = requireView().findViewById(R.id.rvkc1234)

        recyclerView2 = requireView().findViewById(R.id.rvkc1231)

        recyclerView1?.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
        tabAdapter1 = Adaptercate1()
        recyclerView1?.adapter = tabAdapter1

        recyclerView2?.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        // Nested scrolling is off so this list does not scroll on its own inside a scrolling
        // parent.
        recyclerView2?.isNestedScrollingEnabled = false
        listAdapter2 = Adaptercate100()
        recyclerView2?.adapter = listAdapter2
    }

    override fun handleEvent() {
        super.handleEvent()

        tabAdapter1?.onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
            val item = tabAdapter1!!.getItem(position)

            tabAdapter1?.setEnable(position)
            // setEnable marks the clicked tab, and the scroll is posted so it runs after the
            // current click handling, centering that tab in the row.
            recyclerView1!!.post {
                FlexUtil1.getInstance(requireActivity()).scrollToCenter(recyclerView1, position)
            }
            get_list(item?.id.toString())
        }
        listAdapter2?.onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
            val item = adapter.data[position] as Lesson2
        }
    }

    override fun initData() {
        super.initData()
        // Returning when the fragment is not attached keeps the argument reads and the
        // requireActivity-dependent loading from running.
        if (!isAdded) return

        if (getArguments() != null) {
            tablayoutId = arguments?.getString("tablayoutId")
            MyLogUtil.e("tablayoutId->", "onCreate->$tablayoutId")
            id = arguments?.getString("id")
            name = arguments?.getString("name")
        }
        if (bean1 != null) {
            if (bean1 != null) {
                val ftkModel = bean1!!.mlist
            }
        }

        donetwork()
    }

    fun donetwork() {
        val yewu = MmkvUtils.getInstance().get_common_json("选择学段bean", BjyyBeanYewu3::class.java)
        if (yewu == null) BjyyBeanYewu3()

        val home = MmkvUtils.getInstance().get_common("HomeData4", "HomeData4")
        // The default passed is the key itself, so a returned value equal to it skips the branch
        // and nothing is loaded.
        if (!home.equals("HomeData4")) {
            val gson = Gson()
            val type = object : TypeToken<HomeData2?>() {}.type
            val homeData = gson.fromJson<HomeData2?>(home, type)
            // If the cached JSON parses to null or its list is missing or empty, the method returns
            // without loading anything.
            if (homeData == null || homeData.list == null || homeData.list.isEmpty()) {
                if (NetworkUtils.isConnected()) {
                } else {
                }
                return
            }
            mTabList1 = ArrayList<GradeMenu>()
            // The parsed list is cast, not copied, so the ArrayList made just above is discarded
            // and enable is set on the parsed object's first element, which is also the tab loaded
            // first.
            mTabList1 = homeData.list as MutableList<GradeMenu>?
            mTabList1?.get(0)?.enable = true
            get_list(mTabList1?.get(0)?.id.toString())
        }
    }

    fun get_list(id1: String) {
        // A missing cached stage bean is replaced by a new one, and a null id in it is sent as an
        // empty string.
        var yewu3: BjyyBeanYewu3? = MmkvUtils.getInstance().get_common_json("选择学段bean", BjyyBeanYewu3::class.java)
        if (yewu3 == null) yewu3 = BjyyBeanYewu3()
        // The response reaches the success lambda; failures go to the empty second lambda, which
        // leaves the list as it was.
        presenter.getHomeCateList13(yewu3.id ?: "", id1, "1", "3", {
                bean31List = ArrayList<Lesson2>()
                bean31List = it.list as MutableList<Lesson2>?

                if ((bean31List?.size ?: 0) >= 3) {
                    listAdapter2?.setNewData(
                            bean31List?.subList(0, 3)

                    )
                } else listAdapter2?.setNewData(bean31List
                )
            }, {})
    }

}
