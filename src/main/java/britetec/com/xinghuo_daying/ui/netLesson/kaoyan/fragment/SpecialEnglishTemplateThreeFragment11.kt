/*
 * Hosts a row of tabs above a pager of child lesson fragments, with one page for each TabTitle
 * passed in the arguments. initData builds a SpecialEnglishTemplateThreeFragment1 for each tab,
 * picks the starting page from the tab flagged as checked, and wires up the tab and pager
 * adapters. changeTab keeps the tab flags, the tab row's scroll position and the pager page in
 * step, and it is reached both from tab clicks and from child results. Children report progress on
 * the child fragment manager under levelKey, and finishing the last tab is passed up to the parent
 * fragment manager under the same key.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan.fragment

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.libxhnet.oldapi.bean.TabTitle
import com.pelvivel.libbase.baserecycleview.SlbBaseFragmentViewPagerAdapterlan2
import com.pelvivel.libbase.widgets.ViewPagerSlide
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BasePresenter
import britetec.com.xinghuo_daying.base.LifeV4Fragment
import britetec.com.xinghuo_daying.ui.netLesson.lesson.LessonsPresenter

class SpecialEnglishTemplateThreeFragment11 :
    LifeV4Fragment<BasePresenter>() {
    /**
     * Arguments are read lazily on first use. requireArguments throws if none were set, and a
     * missing string falls back to empty.
     */
    private val type by lazy { requireArguments().getString("type", "") }
    private val levelKey by lazy { requireArguments().getString("levelKey", "") }
    private val tabKey by lazy { requireArguments().getString("tabKey", "") }
    /**
     * A missing list makes the non-null cast fail. The check and lockState flags of these TabTitle
     * objects are changed in place by this fragment.
     */
    private val tabList by lazy { requireArguments().getSerializable("tabList") as ArrayList<TabTitle> }
    private val adapter by lazy {
        SpecialEnglishTemplate11Adapter() {
            changeTab(it)
        }
    }

    /**
     * Index of the first page shown. It stays 0 unless some tab arrives with isCheck equal to "1",
     * and if several do, the last one wins.
     */
    private var DEFAULT_POSITION=0

    private val fgs = ArrayList<Fragment>()

    override val presenter: LessonsPresenter
        get() = LessonsPresenter(this)

    override fun configView(view: View?) {
        super.configView(view)
        this.view!!.findViewById<ViewPagerSlide>(R.id.view_pager).setScroll(false)
        val manager = LinearLayoutManager(requireContext())
        manager.orientation = LinearLayoutManager.HORIZONTAL
        this.view!!.findViewById<RecyclerView>(R.id.rv_list).layoutManager = manager
    }

    private fun changeTab(pos: Int) {

        // Marks exactly one tab as checked when pos is in range. An out-of-range pos leaves no tab
        // checked.
        tabList.forEachIndexed { index, tabTitle ->
            if (index == pos) {
                tabTitle.check = "1"
            } else {
                tabTitle.check = "0"
            }
        }
        // Resubmits the whole list so the row redraws, then scrolls the chosen tab into view and
        // switches the pager to the matching page.
        adapter.setData(tabList)
        view!!.findViewById<RecyclerView>(R.id.rv_list).scrollToPosition(pos)
        view!!.findViewById<ViewPagerSlide>(R.id.view_pager).currentItem =
            pos

    }




    override fun initData() {
        super.initData()

        tabList.forEachIndexed { index, tabTitle ->
            fgs.add(
                SpecialEnglishTemplateThreeFragment1.newInstance(
                    Bundle().apply {
                        putString("levelKey", levelKey)
                        putString("type", type)
                        putString("tabKey", tabTitle.tabKey)
                        putString(CENTER, "1")
                    }
                )
            )
            if (tabTitle.isCheck == "1"){
                DEFAULT_POSITION=index
            }

        }
        //把第一个设置默认选中状态
        if (DEFAULT_POSITION==0&&tabList.size>0){
            // Also runs when tab 0 itself was the flagged one. Either way the first tab ends up
            // checked and unlocked, so the row always shows a selection.
            tabList[0].check="1"
            tabList[0].lockState="0"
        }

        val slbBaseFragmentViewPagerAdapterlan2 = SlbBaseFragmentViewPagerAdapterlan2(
            childFragmentManager,
            requireContext(),
            ArrayList(),
            fgs,
            1
        )
        // A limit equal to the page count keeps every child page alive once it has been created.
        view!!.findViewById<ViewPagerSlide>(R.id.view_pager)
            .setOffscreenPageLimit(fgs.size)
        slbBaseFragmentViewPagerAdapterlan2.clear(view!!.findViewById<ViewPagerSlide>(R.id.view_pager))
        view!!.findViewById<ViewPagerSlide>(R.id.view_pager)
            .adapter = slbBaseFragmentViewPagerAdapterlan2
        view!!.findViewById<RecyclerView>(R.id.rv_list).adapter = adapter
        adapter.setData(tabList)
        adapter.notifyDataSetChanged()
        view!!.findViewById<ViewPagerSlide>(R.id.view_pager).currentItem =
            DEFAULT_POSITION

        // Children post to the child manager under levelKey. Because the listener is bound to
        // viewLifecycleOwner, it stops when the view is destroyed.
        childFragmentManager.setFragmentResultListener(
            levelKey,
            viewLifecycleOwner
        ) { requestKey: String, result: Bundle ->
            if (result.getString("type") == "1") {
                // A result of type "1" on the last page is forwarded to the parent. For example,
                // with 3 tabs and currentItem 2, 2+1==3 forwards it, while currentItem 1 moves on
                // to tab 2.
                if (view!!.findViewById<ViewPagerSlide>(R.id.view_pager).currentItem + 1 == tabList.size) {
                    parentFragmentManager.setFragmentResult(
                        levelKey, bundleOf(
                            "type" to "1"
                        )
                    )
                } else {
                    val i =
                        view!!.findViewById<ViewPagerSlide>(R.id.view_pager).currentItem + 1
                    // Unlocks the tab before changeTab so that the redraw already shows it as
                    // unlocked.
                    tabList[i].lockState = "0"
                    changeTab(i)
                }
            }

        }
    }


    override fun handleEvent() {
        super.handleEvent()
    }

    override fun getLayoutResId(): Int = R.layout.fragment_special_english_template_three_11


    companion object {
        const val TYPE = "type"
        const val LEVEL_KEY = "levelKey"
        const val TAB_KEY = "tabKey"
        const val TAB_LIST = "tabList"
        const val CENTER = "center"
        /**
         * Expects a bundle using the key constants above. Nothing is checked until each argument
         * is first read.
         */
        fun newInstance(bundle: Bundle): SpecialEnglishTemplateThreeFragment11 {
            return SpecialEnglishTemplateThreeFragment11().apply {
                arguments = bundle
            }
        }
    }
}
