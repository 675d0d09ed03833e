/*
 * Shows a level's exercises inside a pager whose pages are each a SpecialEnglishThreeMainFragment
 * built from arguments copied out of this fragment's own bundle. After the presenter returns the
 * catalog, type "1" builds one page per TabTitle with a tab bar, and type "2" hides the tab bar
 * and shows one page. Swiping is disabled and locked tabs swallow touches, so a page changes only
 * through an unlocked tab or a fragment result. tabList is the shared state read by the tab views,
 * the touch guards and the result listener.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.fragment.app.Fragment

import com.example.libxhnet.oldapi.bean.ExercisesListByCatalog
import com.example.libxhnet.oldapi.bean.TabTitle
import com.pelvivel.libbase.baserecycleview.SlbBaseFragmentViewPagerAdapterlan2
import com.google.android.material.tabs.TabLayout

import kotlinx.android.synthetic.main.fragment_special_english_three.view.*
import kotlinx.android.synthetic.main.layout_tablayout.view.*

import org.jetbrains.anko.textColorResource

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BasePresenter
import britetec.com.xinghuo_daying.base.LifeV4Fragment
import britetec.com.xinghuo_daying.ui.netLesson.lesson.LessonsPresenter

class SpecialEnglishThreeFragment : LifeV4Fragment<BasePresenter>() {
    /**
     * Each argument is read once, on first use, defaulting to an empty string when the key is
     * absent; requireArguments throws if no bundle was set, so create instances through
     * newInstance.
     */
    private val type by lazy { requireArguments().getString(TYPE, "") }
    private val videoKey by lazy { requireArguments().getString(VIDEO_KEY, "") }
    private val exercisesType by lazy { requireArguments().getString(EXERCISE_TYPE, "") }
    private val levelKey by lazy { requireArguments().getString(LEVEL_KEY, "") }
    /**
     * Index of the tab to open first; set in initTab to the last TabTitle whose isCheck is "1",
     * and left at 0 when none is.
     */
    private var DEFAULT_POSITION = 0
    private var tabList = ArrayList<TabTitle>()
    /**
     * Child pages in pager order; initTab adds to it but never clears it.
     */
    private var fgs = ArrayList<Fragment>()

    /**
     * Each call constructs a fresh LessonsPresenter bound to this fragment.
     */
    override fun getPresenter(): LessonsPresenter {
        return LessonsPresenter(this)
    }

    companion object {
        const val TYPE = "type"
        const val VIDEO_KEY = "videoKey"
        const val EXERCISE_TYPE = "exercisesType"
        const val LEVEL_KEY = "levelKey"
        const val TOTAL = "total"
        const val PAGE = "page"
        const val TAB_KEY = "tabKey"
        const val ISSUM = "isSum"

        fun newInstance(bundle: Bundle): SpecialEnglishThreeFragment {

            val fragment = SpecialEnglishThreeFragment()
            fragment.arguments = bundle
            return fragment
        }
    }


    override fun getLayoutResId(): Int {
        return R.layout.fragment_special_english_three
    }

    override fun configView(view: View) {
        super.configView(view)
        // Swiping is turned off, so the pager moves only when currentItem is set in code or
        // through the tab bar.
        this.view!!.view_pager.setScroll(false)
    }

    override fun initData() {
        super.initData()
        // The result arrives in a callback; a type other than "1" or "2" builds nothing.
        getPresenter().getExercisesListByCatalog(levelKey, exercisesType) {
            when (type) {
                "1" -> {
                    initTab(it)
                }
                "2" -> {

                    view!!.tab.visibility = View.GONE
                    val bundle = Bundle()
                    bundle.putString(LEVEL_KEY, levelKey)
                    bundle.putString(TOTAL, it.total)
                    bundle.putString(PAGE, it.page)
                    bundle.putString(ISSUM, it.isSum)
                    bundle.putString(TYPE, type)
                    // An empty TAB_KEY marks the single untabbed page.
                    bundle.putString(TAB_KEY, "")
                    bundle.putString(EXERCISE_TYPE, exercisesType)
                    val f = SpecialEnglishThreeMainFragment.newInstance(bundle)
                    fgs.add(f)
                    val adapter = SlbBaseFragmentViewPagerAdapterlan2(
                        childFragmentManager, requireContext(), ArrayList(), fgs, 1
                    )
                    // The limit equals the page count, so every child page stays alive when it is
                    // off screen.
                    view!!.view_pager.offscreenPageLimit = fgs.size
                    adapter.clear(view!!.view_pager)
                    view!!.view_pager.adapter = adapter
                }
            }
        }
    }

    /**
     * 初始化tab
     */
    private fun initTab(it: ExercisesListByCatalog) {
        view!!.tab.visibility = View.VISIBLE
        tabList.clear()
        tabList.addAll(it.tabList)
        // Each TabTitle yields one page carrying that tab's own total, page, isSum and tabKey.
        tabList.forEachIndexed { i, t ->
            val bundle = Bundle()
            bundle.putString(LEVEL_KEY, levelKey)
            bundle.putString(TOTAL, t.total)
            bundle.putString(PAGE, t.page)
            bundle.putString(ISSUM, t.isSum)
            bundle.putString(TYPE, type)
            bundle.putString(TAB_KEY, t.tabKey)
            bundle.putString(EXERCISE_TYPE, exercisesType)
            val f = SpecialEnglishThreeMainFragment.newInstance(bundle)
            fgs.add(f)
            if (t.isCheck == "1") {
                DEFAULT_POSITION = i
            }
        }
        val adapter = SlbBaseFragmentViewPagerAdapterlan2(
            childFragmentManager, requireContext(), ArrayList(), fgs, 1
        )
        view!!.view_pager.offscreenPageLimit = fgs.size
        adapter.clear(view!!.view_pager)
        view!!.view_pager.adapter = adapter
        // setupWithViewPager creates the tabs from the adapter, so the custom views must be
        // attached after this call.
        view!!.tab.setupWithViewPager(view!!.view_pager)
        // The tag stores the tab's index, which onTabUnselected uses to look up lockState in
        // tabList.
        for (i in 0 until view!!.tab.tabCount) {
            val tab = view!!.tab.getTabAt(i)
            tab?.customView = getTabView(i, tabList)
            tab?.tag = i
        }
        // This selection happens before the listener below is added, so the first highlight comes
        // from getTabView and not from onTabSelected.
        view!!.view_pager.currentItem = DEFAULT_POSITION

        view!!.tab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

                val view = tab?.customView as View
                val tv = view.tv
                tv.textSize = 15F
                // A tab that loses selection returns to the dark colour if it is unlocked ("0"),
                // otherwise to the grey colour.
                if (tabList[tab!!.tag as Int].lockState == "0") {
                    tv.textColorResource = R.color.color_222
                } else {
                    tv.textColorResource = R.color.color_c4cbde
                }
                view.line.setBackgroundResource(R.color.transparent)
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                val view = tab?.customView as View
                val tv = view.tv
                tv.textSize = 18F
                tv.textColorResource = R.color.color_008aff
                view.line.setBackgroundResource(R.drawable.shape_gradient_2_007bff_32c5ff)
            }

        })
        // The first child of the TabLayout is treated as the strip that holds one view per tab.
        val tabStrip = view!!.tab.getChildAt(0) as LinearLayout
        for (i in 0 until tabStrip.childCount) {
            // locked tabs swallow the touch
            tabStrip.getChildAt(i).setOnTouchListener { v, event ->
                tabList[i].lockState != "0"
            }
        }
        // Results sent under levelKey are delivered only while this fragment's view lifecycle is
        // active.
        childFragmentManager.setFragmentResultListener(
            levelKey, viewLifecycleOwner
        ) { requestKey, result ->
            if (result.getString("type") == "4") {
                // A result whose type is "4" moves to the next page, then unlocks that page's tab
                // and clears its isCheck flag. For example, from page 1 the pager goes to page 2
                // and tabList[2].lockState becomes "0".
                view!!.view_pager.currentItem = view!!.view_pager.currentItem + 1
                if (tabList[view!!.view_pager.currentItem].isCheck == "1") {
                    tabList[view!!.view_pager.currentItem].isCheck = "0"
                }
                tabList[view!!.view_pager.currentItem].lockState = "0"
            }
        }
    }

    override fun handleEvent() {
        super.handleEvent()


    }

    private fun getTabView(position: Int, titlesString: ArrayList<TabTitle>): View {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_tablayout, null)
        val tv = view.tv
        val line = view.line
        tv.text = titlesString[position].tabTitle
        // The default tab gets the highlighted style: a gradient underline, 18sp text and the blue
        // colour. Every other tab gets a transparent underline and 15sp text, dark if unlocked and
        // grey if locked.
        if (position == DEFAULT_POSITION) {
            line.setBackgroundResource(R.drawable.shape_gradient_2_007bff_32c5ff)
            tv.textSize = 18F
            tv.textColorResource = R.color.color_008aff
        } else {
            line.setBackgroundResource(R.color.transparent)
            tv.textSize = 15F
            if (titlesString[position].lockState == "0") {
                tv.textColorResource = R.color.color_222
            } else {
                tv.textColorResource = R.color.color_c4cbde
            }
        }
        return view
    }


}
