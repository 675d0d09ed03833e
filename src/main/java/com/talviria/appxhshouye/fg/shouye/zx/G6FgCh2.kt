/*
 * Builds a study screen from a cached list of StudyTab entries: it reads "id", "name" and "bean1"
 * from the arguments, then picks the cached tab whose name matches. Three RecyclerViews show the
 * result: a horizontal tab row (type "2" only), a vertical list, and a two-column grid. Tab clicks
 * swap the vertical list using mPMap, and item taps go through isLogin to Paper2Detail.toDetail.
 * configView must run before handleEvent, because the listeners there attach to the adapters that
 * configView creates.
 */
package com.talviria.appxhshouye.fg.shouye.zx

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talviria.appxhshouye.fg.shouye.ztks.G6ItemFragment2Item1Adapter1
import com.example.appxhindex1.R
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu11
import com.example.libxhnet.oldapi.bean.StudyTab
import com.pelvivel.appcommon.base.LifeV4LazyFragment
import com.pelvivel.appcommon.jiekou.HomePresenter
import com.pelvivel.appcommon.jiekou.Paper2Detail
import com.pelvivel.libbase.emptyview.EmptyViewNewNew
import com.pelvivel.libutils.data.MmkvUtils

class G6FgCh2 : LifeV4LazyFragment<HomePresenter>() {
    var recyclerView1: RecyclerView? = null
    var recyclerView2: RecyclerView? = null
    var recyclerView3: RecyclerView? = null
    /**
     * Grid adapter holding the children that getTabChild2List returns, meaning those whose type is
     * neither "0" nor "1".
     */
    val sjsxAdapter by lazy { G6FgCh2Adapter3() }

    private var id: String? = null

    var emptyview: EmptyViewNewNew? = null

    override fun getPresenter(): HomePresenter {
        return HomePresenter(this)
    }

    private var bean1: BjyyBeanYewu11? = null
    private var name: String? = null
    override fun configView(view: View) {
        super.configView(view)
        recyclerView1 = requireView().findViewById(R.id.recyclerViewnb234)
        recyclerView2 = requireView().findViewById(R.id.recyclerViewnb1234)
        recyclerView3 = requireView().findViewById(R.id.rvb4331)
        recyclerView1?.layoutManager = LinearLayoutManager(
            requireActivity(),
            LinearLayoutManager.HORIZONTAL,
            false
        )
        // handleEvent reads this adapter with !! inside its click listener, so it has to be
        // assigned here first.
        tabAdapter1 = G6ItemFragment2Item1Adapter1()
        recyclerView1?.adapter = tabAdapter1
        recyclerView1?.setBackgroundResource(R.drawable.bg_tikun8)
        recyclerView2?.layoutManager = LinearLayoutManager(
            requireActivity(),
            LinearLayoutManager.VERTICAL,
            false
        )
        recyclerView2?.isNestedScrollingEnabled = false
        listAdapter2 = G6FgCh2Adapter1()
        recyclerView2?.adapter = listAdapter2
        // Grid with two columns per row.
        recyclerView3?.layoutManager = GridLayoutManager(requireContext(), 2)
        recyclerView3?.adapter = sjsxAdapter
    }

    override fun getLayoutResId(): Int {
        return R.layout.fg_ch_item234
    }


    override fun handleEvent() {
        super.handleEvent()

        tabAdapter1?.setOnItemChildClickListener { adapter, view, position ->
            val item = tabAdapter1!!.getItem(position)
            // setEnable(position) marks the tapped tab, then the list shows that tab's children.
            // If two tabs share a name, mPMap keeps only the list of the later one.
            tabAdapter1?.setEnable(position)
            listAdapter2?.setNewData(mPMap[item!!.name])
        }
        listAdapter2?.setOnItemChildClickListener { adapter, view, position ->
            isLogin {
                // The cast assumes the adapter holds only BjyyBeanYewu11 items.
                val data = adapter.data[position] as BjyyBeanYewu11
                Paper2Detail.toDetail(data)
            }
        }
        listAdapter2?.setOnChildClick {
            isLogin {
                Paper2Detail.toDetail(it)
            }
        }
        sjsxAdapter.setOnItemChildClickListener { adapter, view, position ->
            isLogin {
                val data = adapter.data[position] as BjyyBeanYewu11
                Paper2Detail.toDetail(data)
            }
        }
    }

    override fun initData() {
        super.initData()
        if (arguments != null) {
            id = arguments?.getString("id")
            name = arguments?.getString("name")
            bean1 = arguments?.getSerializable("bean1") as BjyyBeanYewu11
        }
        // name 找到对应的
        val str = MmkvUtils.getInstance()
            .get_common_json("Study_tab", StudyTab::class.java)
        var resultBean: StudyTab? = null
        // Takes the first cached tab whose name equals the argument name. If none matches,
        // resultBean stays null and initMyData returns without changing anything.
        for (tab in str.list) {
            if (tab.name == name) {
                resultBean = tab
                break
            }
        }

        initMyData(resultBean)
    }

    fun initMyData(bean: StudyTab?) {

        if (bean == null) return
        // Clears the shared tab state before rebuilding it, so repeated calls do not pile up
        // entries.
        mlistTabs.clear()
        mPMap.clear()

        // Type "2" shows a tab row, type "1" shows a flat list, and every type still fills the
        // grid.
        recyclerView1?.visibility = if (bean.type == "2") View.VISIBLE else View.GONE
        if (bean.type == "2") {
            val tabs = bean.list.filter { it.type == "0" }
            // Example: children of type 0 "A", 1 "B" and 0 "C" give two tabs, A (selected, index
            // 0) and C. mPMap then holds the child list of each.
            mlistTabs.addAll(tabs.mapIndexed { index, it ->
                mPMap[it.name] = getTabChildList(it)
                BjyyBeanYewu11(it.key, it.name, index == 0, emptyList())
            })
            recyclerView1?.setBackgroundResource(R.drawable.bg_tikun6)
            tabAdapter1?.setNewData(mlistTabs)
            // Shows the first tab's list, which matches the entry built with selected set at index
            // 0; with no type "0" child there is no first tab and the list is cleared.
            listAdapter2?.setNewData(mlistTabs.firstOrNull()?.let { mPMap[it.name] })
        }
        if (bean.type == "1") {
            val list = getTabChildList(bean)
            listAdapter2?.setNewData(list)
        }
        // The list is hidden whenever it is empty, for instance when a type "2" tab has no type
        // "0" children.
        recyclerView2?.visibility =
            if (listAdapter2?.data?.isNotEmpty() == true) View.VISIBLE else View.GONE
        sjsxAdapter.setNewData(getTabChild2List(bean))
        recyclerView3?.visibility = if (sjsxAdapter.data.isNotEmpty()) View.VISIBLE else View.GONE
    }

    val mlistTabs: MutableList<BjyyBeanYewu11> = arrayListOf()
    /**
     * Maps a tab name to the entries listAdapter2 shows for that tab. It is filled only by
     * initMyData.
     */
    val mPMap = HashMap<String, List<BjyyBeanYewu11>>()
    var tabAdapter1: G6ItemFragment2Item1Adapter1? = null
    var listAdapter2: G6FgCh2Adapter1? = null
    /**
     * Each type "0"/"1" child becomes an entry carrying the parent tab's key, with img set to the
     * child's type. Its own children become the inner list, and they also take the child's type as
     * img.
     */
    fun getTabChildList(tab: StudyTab): List<BjyyBeanYewu11> {
        // Only children of type "0" or "1" are listed here
        val tabs = tab.list.filter { it.type == "0" || it.type == "1" }
        val list = tabs.map {
            val innerList = it.list.map { inner ->
                val yewu = BjyyBeanYewu11(inner.key, inner.name, tab.key, false, emptyList())
                yewu.img = it.type
                yewu
            }
            val yewu = BjyyBeanYewu11(it.key, it.name, tab.key, false, innerList)
            yewu.img = it.type
            return@map yewu
        }
        return list
    }
    fun getTabChild2List(tab: StudyTab): List<BjyyBeanYewu11> {
        // Children of any type other than "0" and "1"
        val tabs = tab.list.filter { it.type != "0" && it.type != "1" }
        val list = tabs.map {
            // Grid entries carry tab.gradeKey where getTabChildList uses tab.key.
            val yewu = BjyyBeanYewu11(it.key, it.name, tab.gradeKey, false, emptyList())
            yewu.img = it.type
            return@map yewu
        }
        return list
    }

    companion object {
        fun newInstance(bundle: Bundle?): G6FgCh2 {
            return G6FgCh2().apply {
                // With a null bundle no arguments are set, so initData matches against a null
                // name.
                if (bundle != null) arguments = bundle
            }
        }
    }
}
