/*
 * Shows one exercise level as a horizontal tab strip over a pager of child pages, plus a final
 * template page reached through tv_1 and cl_template. The presenter loads the level by levelKey
 * and fills tabList, which drives everything else. Each tab gets one child fragment in fragments,
 * and one more page is appended last, so that page's index always equals tabList.size. tabList's
 * check, lockState and isSave strings are shared state: changeTab, the child-result listener and
 * the cl_template click each rewrite them, then push the list to the adapter and restyle tv_1 to
 * match.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan.fragment

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.libxhnet.oldapi.bean.TabTitle
import com.pelvivel.libbase.baserecycleview.SlbBaseFragmentViewPagerAdapterlan2
import com.pelvivel.libbase.widgets.ViewPagerSlide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.io.Serializable
import kotlinx.android.synthetic.main.fragment_special_english_template_three.*
import org.jetbrains.anko.setTextColorResource
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BasePresenter
import britetec.com.xinghuo_daying.base.LifeV4Fragment
import britetec.com.xinghuo_daying.ui.netLesson.kaoyan.special.SpecialEnglishTemplateThreeActivity
import britetec.com.xinghuo_daying.ui.netLesson.lesson.LessonsPresenter

class SpecialEnglishTemplateThreeFragment : LifeV4Fragment<BasePresenter>() {

    /**
     * These four read the fragment arguments on first use, falling back to "" when a key is
     * absent; requireArguments throws if no Bundle was set, so create the fragment through
     * newInstance.
     */
    private val type by lazy { requireArguments().getString(TYPE, "") }
    private val exercisesType by lazy { requireArguments().getString(EXERCISE_TYPE, "") }
    private val levelKey by lazy { requireArguments().getString(LEVEL_KEY, "") }
    private val toTemplate by lazy { requireArguments().getString(TO_TEMPLATE, "") }


    //默认选中那个
    private var DEFAULT_POSITION = 0

    /**
     * One page per tab in tabList order, followed by the template page, so index tabList.size is
     * the template page.
     */
    private val fragments = ArrayList<Fragment>()

    companion object {
        const val TYPE = "type"
        const val EXERCISE_TYPE = "exercisesType"
        const val LEVEL_KEY = "levelKey"
        const val TO_TEMPLATE = "toTemplate"
        const val TAB_KEY = "tabKey"
        const val TAB_LIST = "tabList"


        // Passes the caller's Bundle through unchanged, so it must hold the TYPE, LEVEL_KEY,
        // EXERCISE_TYPE and TOTEMPLATE keys read by the lazy properties above.
        fun newInstance(bundle: Bundle): SpecialEnglishTemplateThreeFragment {
            val specialEnglishTemplateThreeFragment = SpecialEnglishTemplateThreeFragment()
            specialEnglishTemplateThreeFragment.arguments = bundle
            return specialEnglishTemplateThreeFragment
        }
    }


    override fun getLayoutResId(): Int {
        return R.layout.fragment_special_english_template_three
    }

    override fun getPresenter() = LessonsPresenter(this)

    private val adapter by lazy {
        // The strip adapter receives changeTab as its callback with a tab position.
        SpecialEnglishTemplateTypeAdapter(::changeTab)
    }

    private var tabList = ArrayList<TabTitle>()

    /**
     * Marks only tab pos as checked and refreshes the strip. It then deselects the tv_1 template
     * label and recolours it by the last tab's state. Finally it scrolls the strip and pager to
     * pos, which is valid because tab indices match page indices.
     */
    private fun changeTab(pos: Int) {
        tabList.forEachIndexed { index, tabTitle ->
            tabTitle.apply {
                check = if (index == pos) "1" else "0"
            }

        }
        adapter.setData(tabList)

        if (tv_1.isSelected) {
            tv_1.isSelected = false
            tv_1.textSize = 15f
            tv_line.visibility = View.GONE
        }

        if (tabList.size > 0) {
            // The template label looks active (color_222) only when the last tab has lockState "0"
            // and isSave "1"; otherwise it is greyed (color_c4cbde).
            if (tabList[tabList.size - 1].lockState == "0" && tabList[tabList.size - 1].isSave == "1") {
                tv_1.setTextColorResource(R.color.color_222)
            } else {
                tv_1.setTextColorResource(R.color.color_c4cbde)
            }
        }
        // Posted so the scroll runs after the strip has handled the new data; the cast relies on
        // configView having set a LinearLayoutManager.
        rv_list.post {
            val layoutManager = rv_list.layoutManager as LinearLayoutManager
            layoutManager.scrollToPositionWithOffset(pos, 0)
        }
        view_pager.currentItem = pos
    }


    override fun configView(view: View) {
        super.configView(view)
        // Pages are changed only by setting currentItem from this class, never by user swipes.
        view_pager.setScroll(false)
        rv_list.layoutManager = LinearLayoutManager(requireContext()).apply { orientation = RecyclerView.HORIZONTAL }
    }


    override fun initData() {
        super.initData()

        // All wiring happens inside this callback, so the pager, strip and result listener exist
        // only after the content has loaded.
        presenter.getExercisesTemplateContent(levelKey, "", "") { data ->

            (requireActivity() as SpecialEnglishTemplateThreeActivity).setTitle(data.title)
            tabList.clear()
            tabList.addAll(data.tabList)
            tabList.forEachIndexed { index, item ->
                val bundle = Bundle()
                bundle.putString(LEVEL_KEY, levelKey)
                bundle.putString(TYPE, type)
                // A tab with a second-level list gets a Fragment11 page that receives the whole
                // list; any other tab gets a Fragment1 page keyed by its tabKey.
                if (item.secondListStr.size > 0) {
                    bundle.putSerializable(TAB_LIST, item.secondListStr as Serializable)
                    fragments.add(SpecialEnglishTemplateThreeFragment11.newInstance(bundle))
                } else {
                    bundle.putString(TAB_KEY, item.tabKey)
                    fragments.add(SpecialEnglishTemplateThreeFragment1.newInstance(bundle))
                }
                if (item.check == "1") {
                    DEFAULT_POSITION = index
                }
            }


            // With no tabs, the cover and the template entry are hidden; the pager then holds only
            // the template page.
            if (tabList.size > 0) {
                iv_cover.visibility = View.VISIBLE
                cl_template.visibility = View.VISIBLE
            } else {
                iv_cover.visibility = View.GONE
                cl_template.visibility = View.GONE
            }

            val bundle = Bundle()
            bundle.putString(LEVEL_KEY, levelKey)
            bundle.putString(TYPE, type)
            fragments.add(SpecialEnglishTemplateThreeFragment2.newInstance(bundle))

            val adapterlan = SlbBaseFragmentViewPagerAdapterlan2<Any>(childFragmentManager, requireContext(), ArrayList(), fragments, 1)
            view_pager.apply {
                // The limit covers every page, so no child page is destroyed while switching tabs.
                offscreenPageLimit = fragments.size
                adapterlan.clear(this)
                adapter = adapterlan
            }
            rv_list.adapter = adapter
            // When toTemplate is "1" and the last tab is unlocked and saved, the level opens on
            // the template page with every tab unchecked. Otherwise it opens on DEFAULT_POSITION,
            // with no selection if there are no tabs. In both cases the strip scrolls to
            // DEFAULT_POSITION.
            if (toTemplate == "1") {
                if (tabList.size > 0) {
                    if (tabList[tabList.size - 1].lockState == "0" && tabList[tabList.size - 1].isSave == "1") {
                        tabList.forEachIndexed { index, item ->
                            tabList[index].check = "0"
                        }
                        adapter.setData(tabList)

                        tv_1.isSelected = true
                        tv_1.textSize = 18f
                        tv_line.visibility = View.VISIBLE
                        tv_1.setTextColorResource(R.color.color_008aff)
                        view_pager.currentItem = fragments.size - 1
                    } else {
                        view_pager.currentItem = DEFAULT_POSITION
                        adapter.setData(tabList)

                        tv_1.isSelected = false
                        tv_1.textSize = 15f
                        tv_line.visibility = View.GONE
                        if (tabList.size > 0) {
                            if (tabList[tabList.size - 1].lockState == "0" && tabList[tabList.size - 1].isSave == "1") {
                                tv_1.setTextColorResource(R.color.color_222)
                            } else {
                                tv_1.setTextColorResource(R.color.color_c4cbde)
                            }
                        }
                    }
                    rv_list.post {
                        val layoutManager = rv_list.layoutManager as LinearLayoutManager
                        layoutManager.scrollToPositionWithOffset(DEFAULT_POSITION, 0)
                    }
                }
            } else {
                view_pager.currentItem = DEFAULT_POSITION
                adapter.setData(tabList)

                tv_1.isSelected = false
                tv_1.textSize = 15f
                tv_line.visibility = View.GONE
                if (tabList.size > 0) {
                    if (tabList[tabList.size - 1].lockState == "0" && tabList[tabList.size - 1].isSave == "1") {
                        tv_1.setTextColorResource(R.color.color_222)
                    } else {
                        tv_1.setTextColorResource(R.color.color_c4cbde)
                    }
                }

                rv_list.post {
                    val layoutManager = rv_list.layoutManager as LinearLayoutManager
                    layoutManager.scrollToPositionWithOffset(DEFAULT_POSITION, 0)
                }
            }

            // Child pages report here under the key levelKey. The listener is tied to the view
            // lifecycle, so it stops when the view is destroyed.
            childFragmentManager.setFragmentResultListener(levelKey, viewLifecycleOwner) { _, result ->
                val type = result.getString("type")
                if (type == "1") {
                    // Type "1" finishes the current tab. With 3 tabs, page 2 is the last tab, so
                    // it is marked saved and the template click is simulated. From page 0, tab 1
                    // is unlocked and selected instead.
                    if (view_pager.currentItem + 1 == tabList.size) {
                        tabList[tabList.size - 1].isSave = "1"
                        cl_template.performClick()
                    } else {
                        val pos = view_pager.currentItem + 1
                        tabList[pos].lockState = "0"
                        changeTab(pos)
                    }
                } else if (type == "2") {
                    val contentKey = result.getString("contentKey")
                    var x = 0
                    for ((index, tabTitle) in tabList.withIndex()) {
                        if (tabTitle.tabKey == contentKey) {
                            x = index
                            tabTitle.check = "1"
                            break
                        }
                    }
                    tabList.forEachIndexed { index, tabTitle -> tabTitle.check = if (index == x) "1" else "0" }
                    view_pager.currentItem = x
                    adapter.setData(tabList)

                    tv_1.isSelected = false
                    tv_1.textSize = 15f
                    tv_line.visibility = View.GONE
                    if (tabList.size > 0) {
                        if (tabList[tabList.size - 1].lockState == "0" && tabList[tabList.size - 1].isSave == "1") {
                            tv_1.setTextColorResource(R.color.color_222)
                        } else {
                            tv_1.setTextColorResource(R.color.color_c4cbde)
                        }
                    }
                    rv_list.post {
                        val layoutManager = rv_list.layoutManager as LinearLayoutManager
                        layoutManager.scrollToPositionWithOffset(x, 0)
                    }
                }
            }
        }
    }

    override fun handleEvent() {
        super.handleEvent()
        // Opens the template page only when the last tab has lockState "0" and isSave "1"; any
        // other state leaves the view unchanged. This is also the path that the type "1" result
        // triggers through performClick.
        cl_template.setOnClickListener {
            if (tabList.size > 0) {
                Log.d("template_debug", "tabList[tabList.size - 1].lockState : ${tabList[tabList.size - 1].lockState}")
                if (tabList[tabList.size - 1].lockState == "0") {
                    if (tabList[tabList.size - 1].isSave == "1") {
                        tabList.forEachIndexed { index, item ->
                            tabList[index].check = "0"
                        }
                        adapter.setData(tabList)

                        tv_1.isSelected = true
                        tv_1.textSize = 18f
                        tv_line.visibility = View.VISIBLE
                        tv_1.setTextColorResource(R.color.color_008aff)
                        view_pager.currentItem = fragments.size - 1
                    }
                }
            }
            // Reports the click to the analytics library's view-click tracking, whether or not the
            // page changed.
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }
}
