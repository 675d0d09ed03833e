/*
 * Shows a row of tabs above a pager, with one SpecialEnglishTemplateThreeFragment1 page for each
 * TabTitle in the TAB_LIST argument. Swiping is turned off, so the pager moves only through
 * changeTab. changeTab keeps the tab list and the pager in step by rewriting every isCheck flag,
 * refreshing the tab adapter and moving both views to the same index. initData builds the pages,
 * picks the starting tab and registers a fragment-result listener keyed by levelKey. When the
 * current page reports type "1", that listener unlocks and opens the next tab, or on the last tab
 * passes the result up to this fragment's parent.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.fragment

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.libxhnet.oldapi.bean.TabTitle
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.LessonsPresenter
import com.pelvivel.libbase.baserecycleview.SlbBaseFragmentViewPagerAdapterlan2
import com.pelvivel.libbase.widgets.ViewPagerSlide
import britetec.com.xinghuo_daying2.R

class SpecialEnglishTemplateThreeFragment11 : LifeV4Fragment<BasePresenter>() {

    private val levelKey by lazy { requireArguments().getString(LEVEL_KEY, "") }
    private val type by lazy { requireArguments().getString(TYPE, "") }
    private val tabKey by lazy { requireArguments().getString(TAB_KEY, "") }
    /**
     * Read once on first access and then changed in place by changeTab, initData and the result
     * listener, so its isCheck and lockState flags hold the current tab state.
     */
    private val tabList by lazy { requireArguments().getSerializable(TAB_LIST) as ArrayList<TabTitle> }
    /**
     * Index of the tab the pager opens on; it stays 0 unless initData finds an entry whose isCheck
     * is "1".
     */
    private var DEFAULT_POSITION = 0

    private val fgs = arrayListOf<Fragment>()
    /**
     * Tab clicks come back through onItemClick with a tab index and go straight to changeTab.
     */
    private val adapter: SpecialEnglishTemplate11Adapter by lazy {
        SpecialEnglishTemplate11Adapter(onItemClick = {
            changeTab(it)
        })
    }

    /**
     * Marks only index pos as checked, so exactly one tab is highlighted. It then scrolls the list
     * and moves the pager to the same index; pos must be a valid index in tabList.
     */
    internal fun changeTab(pos: Int) {
        tabList.forEachIndexed { index, tabTitle ->
            tabTitle.isCheck = if (index == pos) "1" else "0"
        }
        adapter.setData(tabList)
        requireView().findViewById<RecyclerView>(R.id.rv_list).scrollToPosition(pos)
        requireView().findViewById<ViewPagerSlide>(R.id.view_pager).currentItem = pos
    }

    override fun getPresenter(): LessonsPresenter = LessonsPresenter(this)
    override fun getLayoutResId(): Int = R.layout.fragment_special_english_template_three_11
    override fun configView(view: View?) {
        super.configView(view)
        requireView().findViewById<ViewPagerSlide>(R.id.view_pager).setScroll(false)
        requireView().findViewById<RecyclerView>(R.id.rv_list).layoutManager = LinearLayoutManager(requireContext()).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
    }

    override fun initData() {
        super.initData()
        // Each page gets this fragment's levelKey and type, plus its own tab's tabKey and CENTER
        // set to "1".
        tabList.forEachIndexed { index, tabTitle ->
            fgs.add(SpecialEnglishTemplateThreeFragment1.newInstance(Bundle().apply {
                putString(LEVEL_KEY, levelKey)
                putString(TYPE, type)
                putString(TAB_KEY, tabTitle.tabKey)
                putString(CENTER, "1")
            }))
            if (tabTitle.isCheck == "1") {
                DEFAULT_POSITION = index
            }
        }
        // When no entry was checked, or the first one was, tab 0 is marked checked and unlocked so
        // the list matches pager index 0.
        if (DEFAULT_POSITION == 0 && tabList.size > 0) {
            tabList[0].isCheck = "1"
            tabList[0].lockState = "0"
        }
        val adapterlan = SlbBaseFragmentViewPagerAdapterlan2(childFragmentManager, requireContext(), arrayListOf(), fgs, 1)
        // A limit equal to the page count keeps every tab's fragment alive while the user moves
        // between tabs.
        requireView().findViewById<ViewPagerSlide>(R.id.view_pager).offscreenPageLimit = fgs.size
        adapterlan.clear(requireView().findViewById(R.id.view_pager))
        requireView().findViewById<ViewPagerSlide>(R.id.view_pager).adapter = adapterlan
        requireView().findViewById<RecyclerView>(R.id.rv_list).adapter = adapter
        adapter.setData(tabList)
        adapter.notifyDataSetChanged()
        requireView().findViewById<ViewPagerSlide>(R.id.view_pager).currentItem = DEFAULT_POSITION
        // Registered on childFragmentManager, so it receives results that the pages post to their
        // parentFragmentManager under levelKey. Only type "1" is acted on here.
        childFragmentManager.setFragmentResultListener(levelKey, viewLifecycleOwner) { key, bundle ->
            if (bundle.getString("type") == "1") {
                // Example with 3 tabs: on index 2, 2 + 1 == 3, so the result is forwarded upward;
                // on index 1, tab 2 is unlocked and opened.
                if (requireView().findViewById<ViewPagerSlide>(R.id.view_pager).currentItem + 1 == tabList.size) {
                    //下一个闯关
                    parentFragmentManager.setFragmentResult(levelKey, bundleOf("type" to "1"))
                } else {
                    //本文件夹下一个关卡
                    val pos = requireView().findViewById<ViewPagerSlide>(R.id.view_pager).currentItem + 1
                    // Unlocking before changeTab means the refreshed tab adapter already sees the
                    // new lockState.
                    tabList[pos].lockState = "0"
                    changeTab(pos)
                }
            }
        }
    }

    override fun handleEvent() {
        super.handleEvent()
    }

    companion object {
        const val LEVEL_KEY = "levelKey"
        const val TYPE = "type"
        const val TAB_KEY = "tabKey"
        const val TAB_LIST = "tabList"
        const val CENTER = "center"
        fun newInstance(bundle: Bundle): SpecialEnglishTemplateThreeFragment11 {
            val fragment = SpecialEnglishTemplateThreeFragment11()
            fragment.arguments = bundle
            return fragment
        }
    }
}
