/*
 * Builds a paged screen: a horizontal tab strip and a pager show one child page per fetched tab,
 * plus one extra final page reached through the tv_1 / cl_template header. initData fetches the
 * template content for levelKey, creates the child pages in tab order and then appends the final
 * page, so that page's index is fgs.size-1. The shared tabList holds the isCheck flags the strip
 * adapter renders. Tab clicks, header clicks and child results all rewrite those flags, then move
 * the pager and scroll the strip together. Child pages report back through a fragment result keyed
 * by levelKey, either to advance to the next tab or to jump to a named tab.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.fragment

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.libxhnet.oldapi.bean.TabTitle
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.LessonsPresenter
import com.pelvivel.libbase.baserecycleview.SlbBaseFragmentViewPagerAdapterlan2
import kotlinx.android.synthetic.main.fragment_special_english_template_three.*
import org.jetbrains.anko.textColorResource
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.special.SpecialEnglishTemplateThreeActivity
import java.io.Serializable

class SpecialEnglishTemplateThreeFragment : LifeV4Fragment<BasePresenter>() {

    /**
     * These argument keys are shared with the child pages: TYPE and LEVEL_KEY are copied into
     * every child bundle, and TAB_LIST or TAB_KEY goes to the child class chosen for each tab.
     */
    companion object {
        const val TYPE = "type"
        const val EXERCISE_TYPE = "exercisesType"
        const val LEVEL_KEY = "levelKey"
        const val TAB_LIST = "tabList"
        const val TAB_KEY = "tabKey"
        const val TO_TEMPLATE = "toTemplate"
        /**
         * Only attaches the given bundle, so callers must put the keys in it; any key that is
         * missing reads back as "" in the lazy properties below.
         */
        fun newInstance(bundle: Bundle) = SpecialEnglishTemplateThreeFragment().apply {
            arguments = bundle
        }
    }

    /**
     * Read lazily on first use; requireArguments throws if no bundle was attached by then.
     */
    private val type by lazy { requireArguments().getString(TYPE, "") }
    private val exercisesType by lazy { requireArguments().getString(EXERCISE_TYPE, "") }
    private val levelKey by lazy { requireArguments().getString(LEVEL_KEY, "") }
    /**
     * Index of the tab that arrives with isCheck "1". If several tabs have it, the last one wins;
     * if none do, it stays 0.
     */
    private var DEFAULT_POSITION = 0
    private val toTemplate by lazy { requireArguments().getString(TO_TEMPLATE, "") }

    /**
     * Pages in pager order: one per tab, in tabList order, followed by the final page.
     */
    private val fgs = ArrayList<Fragment>()
    private var tabList = ArrayList<TabTitle>()
    /**
     * A tab item click passes its position to changeTab.
     */
    private val adapter: SpecialEnglishTemplateTypeAdapter by lazy {
        SpecialEnglishTemplateTypeAdapter{
            changeTab(it)
        }
    }

    /**
     * Sets isCheck to "1" only at pos and "0" elsewhere; for example, pos 2 of 4 tabs gives
     * 0,0,1,0. It then deselects the header, recolours it from the last tab's state, scrolls the
     * strip and moves the pager to the same index.
     */
    fun changeTab(pos:Int){
        for ((index, item) in tabList.withIndex()){
            if (index == pos){
                item.isCheck = "1"
            } else {
                item.isCheck = "0"
            }
        }
        adapter.setData(tabList)
        // Deselects the header so the selection shows only on the tab strip.
        if (tv_1.isSelected){
            tv_1.isSelected = false
            tv_1.textSize = 15F
            tv_line.visibility = View.GONE
        }

        // The header is coloured active only when the last tab has lockState "0" and isSave "1".
        // This is the same condition the header click checks before opening the final page.
        if (tabList.size > 0){
            if (tabList[tabList.size - 1].lockState == "0" && tabList[tabList.size - 1].isSave == "1"){
                tv_1.textColorResource = R.color.color_222
            }else{
                tv_1.textColorResource = R.color.color_c4cbde
            }
        }

        // Posted so the scroll runs after the strip has laid out the new data. The cast relies on
        // the LinearLayoutManager that configView sets.
        rv_list.apply {
            post {
                (rv_list.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(pos, 0)
            }
        }
        // Pager index pos matches tab index pos because initData adds the tab pages in tabList
        // order.
        view_pager.setCurrentItem(pos)
    }

    override fun getPresenter(): LessonsPresenter {
        return LessonsPresenter(this)
    }

    override fun getLayoutResId(): Int = R.layout.fragment_special_english_template_three

    override fun configView(view: View?) {
        super.configView(view)
        // Every page change in this class is made through setCurrentItem, from tab, header or
        // result handling.
        view_pager.setScroll(false)
        rv_list.apply {
            val manager = LinearLayoutManager(requireContext())
            manager.orientation = LinearLayoutManager.HORIZONTAL
            layoutManager = manager
        }
    }

    override fun initData() {
        super.initData()
        // Requests the content with levelKey and two empty strings; everything below runs inside
        // the result callback.
        getPresenter().getExercisesTemplateContent(levelKey,"","", {
            (requireActivity() as SpecialEnglishTemplateThreeActivity).setTitle(it.title)
            tabList.clear()
            tabList.addAll(it.tabList)

            // A tab with a non-empty secondListStr gets a Fragment11 page that carries that list.
            // Any other tab gets a Fragment1 page that carries its tabKey.
            for ((index, item) in tabList.withIndex()) {
                val bundle = Bundle()
                bundle.putString(LEVEL_KEY, levelKey)
                bundle.putString(TYPE, type)
                if (item.secondListStr.size > 0) {
                    bundle.putSerializable(TAB_LIST, item.secondListStr as Serializable)
                    fgs.add(SpecialEnglishTemplateThreeFragment11.newInstance(bundle))
                } else {
                    bundle.putString(TAB_KEY, item.tabKey)
                    fgs.add(SpecialEnglishTemplateThreeFragment1.newInstance(bundle))
                }
                if (item.isCheck == "1") {
                    DEFAULT_POSITION = index
                }
            }

            // With no tabs, the cover and header are hidden, but the final page is still appended
            // below.
            if (tabList.size>0){
                iv_cover.visibility = View.VISIBLE
                cl_template.visibility = View.VISIBLE
            } else {
                iv_cover.visibility = View.GONE
                cl_template.visibility = View.GONE
            }

            val bundle = Bundle()
            bundle.putString(LEVEL_KEY, levelKey)
            bundle.putString(TYPE, type)
            // Appended after all the tab pages, so it is the last pager item.
            fgs.add(SpecialEnglishTemplateThreeFragment2.newInstance(bundle))

            val slbBaseFragmentViewPagerAdapter =
                SlbBaseFragmentViewPagerAdapterlan2(
                    childFragmentManager,
                    requireContext(),
                    arrayListOf(),
                    fgs, 1
                )
            // The limit equals the page count, so every page stays alive while tabs are switched.
            view_pager.offscreenPageLimit = fgs.size
            slbBaseFragmentViewPagerAdapter.clear(view_pager)
            view_pager.adapter = slbBaseFragmentViewPagerAdapter

            rv_list.adapter = adapter

            // When toTemplate is "1" and the last tab is unlocked and saved, the screen opens on
            // the final page with every tab unchecked; otherwise it opens at DEFAULT_POSITION.
            // With toTemplate "1" and an empty tabList, none of these selection steps run.
            if (toTemplate == "1"){
                if (tabList.size>0) {
                    if (tabList[tabList.size - 1].lockState == "0" && tabList[tabList.size - 1].isSave == "1") {
                        for (item in tabList){
                            item.isCheck = "0"
                        }
                        adapter.setData(tabList)
                        tv_1.isSelected = true
                        tv_1.textSize = 18F
                        tv_line.visibility = View.VISIBLE
                        tv_1.textColorResource = R.color.color_008aff

                        view_pager.setCurrentItem(fgs.size-1)
                    }else {
                        view_pager.setCurrentItem(DEFAULT_POSITION)
                        adapter.setData(tabList)
                        tv_1.isSelected = false
                        tv_1.textSize = 15F
                        tv_line.visibility = View.GONE
                        if (tabList.size > 0){
                            if (tabList[tabList.size - 1].lockState == "0" && tabList[tabList.size - 1].isSave == "1"){
                                tv_1.textColorResource = R.color.color_222
                            }else{
                                tv_1.textColorResource = R.color.color_c4cbde
                            }
                        }
                    }
                    rv_list.apply {
                        post {
                            (rv_list.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(DEFAULT_POSITION, 0)
                        }
                    }
                }
            }else{
                view_pager.setCurrentItem(DEFAULT_POSITION)
                adapter.setData(tabList)
                tv_1.isSelected = false
                tv_1.textSize = 15F
                tv_line.visibility = View.GONE
                if (tabList.size > 0){
                    if (tabList[tabList.size - 1].lockState == "0" && tabList[tabList.size - 1].isSave == "1"){
                        tv_1.textColorResource = R.color.color_222
                    }else{
                        tv_1.textColorResource = R.color.color_c4cbde
                    }
                }

                rv_list.apply {
                    post {
                        (rv_list.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(DEFAULT_POSITION, 0)
                    }
                }
            }

            // Registered with viewLifecycleOwner, so it is removed when the view is destroyed. A
            // result "type" of "1" advances to the next step, and "2" jumps to the tab whose
            // tabKey equals contentKey.
            childFragmentManager.setFragmentResultListener(levelKey, viewLifecycleOwner) { requestKey, result ->
                val pos = result.getString("type")
                if (pos == "1"){
                    // On the last tab, the tab is marked saved and the header click is replayed to
                    // open the final page; for example, with 3 tabs and current item 2, 2+1 == 3.
                    // On any earlier tab, the next tab is unlocked and selected; for example, from
                    // current item 0, tab 1 gets lockState "0" and changeTab(1) runs.
                    if (view_pager.currentItem+1 == tabList.size){
                        tabList[tabList.size - 1].isSave = "1"
                        cl_template.performClick()
                    } else {
                        tabList[view_pager.currentItem+1].lockState = "0"
                        changeTab(view_pager.currentItem+1)
                    }
                } else if (pos == "2"){
                    // If no tabKey matches, the jump goes to page 0 and the first tab is checked.
                    var position = 0
                    val contentKey = result.getString("contentKey")
                    for ((index, item) in tabList.withIndex()){
                        if (item.tabKey == contentKey){
                            position = index
                            item.isCheck = "1"
                            break
                        }
                    }
                    // Rewrites every flag so only position stays checked, which clears the tab
                    // that was checked before the jump.
                    tabList.forEachIndexed { index, item -> item.isCheck = if (index == position) "1" else "0" }
                    view_pager.setCurrentItem(position)
                    adapter.setData(tabList)
                    tv_1.isSelected = false
                    tv_1.textSize = 15F
                    tv_line.visibility = View.GONE
                    if (tabList.size > 0){
                        if (tabList[tabList.size - 1].lockState == "0" && tabList[tabList.size - 1].isSave == "1"){
                            tv_1.textColorResource = R.color.color_222
                        }else{
                            tv_1.textColorResource = R.color.color_c4cbde
                        }
                    }
                    rv_list.apply {
                        post {
                            (rv_list.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
                        }
                    }
                }
            }
        })
    }

    override fun handleEvent() {
        super.handleEvent()
        // Acts only when the last tab has lockState "0" and isSave "1": it unchecks every tab,
        // highlights the header and opens the final page at fgs.size-1. In any other state, the
        // click does nothing.
        cl_template.setOnClickListener {
            if (tabList.size>0) {
                Log.d("xiaoming","tabList[tabList.size - 1].lockState : " + tabList[tabList.size - 1].lockState)
                if (tabList[tabList.size - 1].lockState == "0") {
                    if (tabList[tabList.size - 1].isSave == "1") {
                        for (item in tabList){
                            item.isCheck = "0"
                        }
                        adapter.setData(tabList)
                        tv_1.isSelected = true
                        tv_1.textSize = 18F
                        tv_line.visibility = View.VISIBLE
                        tv_1.textColorResource = R.color.color_008aff

                        view_pager.setCurrentItem(fgs.size-1)
                    }
                }
            }
        }
    }

}
