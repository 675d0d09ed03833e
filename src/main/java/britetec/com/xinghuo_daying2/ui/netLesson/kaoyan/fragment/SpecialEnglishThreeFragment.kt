/*
 * Shows a set of exercise pages fetched for a level key and exercise type, either as one page with
 * no tabs or as a row of tabs with one page each. initData asks the presenter for the catalog, and
 * its callback branches on the type argument: "1" builds tabs through initTab, and "2" builds a
 * single page. In tab mode, tabList, the pages, the tabs and the tab strip's child views share
 * indexes, so the styling, the touch blocking and the result handler all look up the same TabTitle
 * by position. A child result keyed by levelKey moves to the next tab and unlocks it.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.example.libxhnet.oldapi.bean.ExercisesListByCatalog
import com.example.libxhnet.oldapi.bean.TabTitle
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.LessonsPresenter
import com.pelvivel.libbase.baserecycleview.SlbBaseFragmentViewPagerAdapterlan2
import com.pelvivel.libbase.widgets.ViewPagerSlide
import com.google.android.material.tabs.TabLayout
import org.jetbrains.anko.setTextColorResource
import britetec.com.xinghuo_daying2.R

class SpecialEnglishThreeFragment : LifeV4Fragment<BasePresenter>() {
    /**
     * Index of the tab shown first. initTab sets it to the last tab whose isCheck is "1", and
     * otherwise it keeps its earlier value, which is 0 on a new instance. getTabView reads it, so
     * it must be final before the custom views are built.
     */
    private var DEFAULT_POSITION = 0
    /**
     * Each argument is read once, on first use. requireArguments throws if the fragment has no
     * bundle, and a missing key gives an empty string.
     */
    private val type: String by lazy {
        this@SpecialEnglishThreeFragment.requireArguments().getString("type", "")
    }
    private val videoKey: String by lazy {
        this@SpecialEnglishThreeFragment.requireArguments().getString("videoKey", "")
    }
    private val exercisesType: String by lazy {
        this@SpecialEnglishThreeFragment.requireArguments().getString("exercisesType", "")
    }
    private val levelKey: String by lazy {
        this@SpecialEnglishThreeFragment.requireArguments().getString("levelKey", "")
    }
    /**
     * Filled from the response in initTab. The result handler changes lockState and isCheck on its
     * entries in place.
     */
    private val tabList = arrayListOf<TabTitle>()
    private val fragments = arrayListOf<Fragment>()
    override fun getPresenter(): LessonsPresenter = LessonsPresenter(this)

    override fun getLayoutResId(): Int {
        return R.layout.fragment_special_english_three
    }

    override fun configView(view: View) {
        super.configView(view)
        requireView().findViewById<ViewPagerSlide>(R.id.view_pager).setScroll(false)
    }

    override fun initData() {
        super.initData()
        // The callback receives the parsed catalog. Any type other than "1" or "2" leaves the
        // pager without an adapter.
        presenter.getExercisesListByCatalog(levelKey, exercisesType) {

            when (type) {
                "1" -> {
                    initTab(it)
                }
                "2" -> {
                    // In single mode the tab row is hidden, and the one page gets the whole
                    // catalog's total, page and isSum, with tabKey set to an empty string.
                    requireView().findViewById<TabLayout>(R.id.tab).visibility=View.GONE
                    val bundle = Bundle()
                    bundle.putString("levelKey", levelKey)
                    bundle.putString("total", it.total)
                    bundle.putString("page", it.page)
                    bundle.putString("isSum", it.isSum)
                    bundle.putString("type", type)
                    bundle.putString("tabKey", "")
                    bundle.putString("exercisesType", exercisesType)
                    fragments.add(SpecialEnglishThreeMainFragment.newInstance(bundle))
                    val adapterlan = SlbBaseFragmentViewPagerAdapterlan2(
                        childFragmentManager,
                        requireContext(),
                        arrayListOf(),
                        fragments,
                        1
                    )
                    // The offscreen limit equals the page count, so every page stays alive next to
                    // the current one.
                    requireView().findViewById<ViewPagerSlide>(R.id.view_pager)
                        .offscreenPageLimit = fragments.size
                    adapterlan.clear(requireView().findViewById<ViewPagerSlide>(R.id.view_pager))
                    requireView().findViewById<ViewPagerSlide>(R.id.view_pager).adapter =
                        adapterlan
                }
            }
        }
    }


    private fun initTab(it: ExercisesListByCatalog) {
        requireView().findViewById<TabLayout>(R.id.tab).visibility=View.VISIBLE
        // The list is replaced with the response's tabs, not merged with them.
        tabList.clear()
        tabList.addAll(it.tabList)
        // Each tab gets its own page, whose bundle carries that tab's totals and tabKey. Example:
        // if tabs 1 and 3 of four have isCheck "1", DEFAULT_POSITION ends as 3, the last match.
        tabList.forEachIndexed { index, tabTitle ->
            val bundle = Bundle()
            bundle.putString("levelKey", levelKey)
            bundle.putString("total", tabTitle.total)
            bundle.putString("page", tabTitle.page)
            bundle.putString("isSum", tabTitle.isSum)
            bundle.putString("type", type)
            bundle.putString("tabKey", tabTitle.tabKey)
            bundle.putString("exercisesType", exercisesType)
            fragments.add(SpecialEnglishThreeMainFragment.newInstance(bundle))
            if (tabTitle.isCheck == "1") {
                DEFAULT_POSITION = index
            }
        }
        val adapterlan = SlbBaseFragmentViewPagerAdapterlan2(
            childFragmentManager,
            requireContext(),
            arrayListOf(),
            fragments,
            1
        )
        requireView().findViewById<ViewPagerSlide>(R.id.view_pager).offscreenPageLimit =
            fragments.size
        adapterlan.clear(requireView().findViewById<ViewPagerSlide>(R.id.view_pager))
        requireView().findViewById<ViewPagerSlide>(R.id.view_pager).adapter = adapterlan
        // setupWithViewPager builds the tabs from the adapter, so the custom views can only be
        // attached after this call.
        requireView().findViewById<TabLayout>(R.id.tab).setupWithViewPager(
            requireView().findViewById<ViewPagerSlide>(
                R.id.view_pager
            )
        )

        val tabCount: Int = requireView().findViewById<TabLayout>(R.id.tab).tabCount
        (0 until tabCount).forEach {
            val tab = requireView().findViewById<TabLayout>(R.id.tab).getTabAt(it)
            // The start tab is drawn as selected here, because the selection listener is added
            // after setCurrentItem and never styles it.
            tab?.customView = getTabView(it, tabList)
            // onTabUnselected reads this index back to find the tab's lock state.
            tab?.tag = it
        }
        requireView().findViewById<ViewPagerSlide>(R.id.view_pager)
            .setCurrentItem(DEFAULT_POSITION)
        requireView().findViewById<TabLayout>(R.id.tab).addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            // Resets a tab to the plain look: 15sp text, dark if lockState is "0" and pale
            // otherwise, with a clear underline. getTabView makes the same choice.
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                (tab?.customView as View).apply {
                    val tvT = findViewById<View>(R.id.tv) as TextView
                    tvT.textSize = 15f
                    val index = tab?.tag as Int
                    if (tabList[index].lockState == "0") {
                        tvT.setTextColorResource(R.color.color_222)
                    } else {
                        tvT.setTextColorResource(R.color.color_c4cbde)
                    }

                    val line = findViewById<View>(R.id.line) as TextView
                    line.setBackgroundResource(R.color.transparent)
                }
            }

            // Selected tabs look the same whatever their lock state.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                (tab?.customView as View).apply {
                    val tvT = findViewById<View>(R.id.tv) as TextView
                    tvT.textSize = 18f
                    tvT.setTextColorResource(R.color.color_008aff)
                    val line = findViewById<View>(R.id.line) as TextView
                    line.setBackgroundResource(R.drawable.shape_gradient_2_007bff_32c5ff)
                }
            }
        })
        // The TabLayout's first child is the strip that holds one view per tab in tab order, so
        // strip index it matches tabList index it.
        val mTabLayout = requireView().findViewById<TabLayout>(R.id.tab).getChildAt(0) as LinearLayout
        val firstTabItemViewCount=mTabLayout.childCount
        (0 until firstTabItemViewCount).forEach {
            mTabLayout.getChildAt(it).setOnTouchListener(object :View.OnTouchListener{
                override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                    // Returning true consumes the touch, so a tab whose lockState is not "0"
                    // ignores taps. The state is read on each touch, so an unlock made by the
                    // result handler takes effect at once.
                    return tabList[it].lockState != "0"
                }

            })
        }
        // Results sent on childFragmentManager with levelKey as the request key are delivered here
        // only while the view lifecycle is active.
        childFragmentManager.setFragmentResultListener(
            levelKey,
            viewLifecycleOwner
        ) { requestKey, result ->
            //收到结果处理
            if (result.getString("type") == "4") {

                // A type "4" result moves one tab forward, then clears isCheck and unlocks the tab
                // now shown, because the index is read after the move. Example: on tab 1 of 3, the
                // pager moves to 2 and tabList[2].lockState becomes "0".
                requireView().findViewById<ViewPagerSlide>(R.id.view_pager).currentItem =
                    requireView().findViewById<ViewPagerSlide>(R.id.view_pager).currentItem + 1
                if (tabList[requireView().findViewById<ViewPagerSlide>(R.id.view_pager).currentItem].isCheck == "1") {
                    tabList[requireView().findViewById<ViewPagerSlide>(R.id.view_pager).currentItem].isCheck =
                        "0"
                }
                tabList[requireView().findViewById<ViewPagerSlide>(R.id.view_pager).currentItem].lockState =
                    "0"


            }
        }
    }


    override fun handleEvent() {
        super.handleEvent()

    }


    /**
     * Builds one tab's view from layout_tablayout. position must be a valid tabList index, and the
     * styling matches the listener so the first draw agrees with later changes.
     */
    private fun getTabView(position: Int, titlesString: ArrayList<TabTitle>): View {
        val view =
            LayoutInflater.from(this@SpecialEnglishThreeFragment.context)
                .inflate(R.layout.layout_tablayout, null)
        val tvT = view.findViewById<View>(R.id.tv) as TextView
        val line = view.findViewById<View>(R.id.line) as TextView
        tvT.text = titlesString[position].tabTitle
        if (position == DEFAULT_POSITION) {
            line.setBackgroundResource(R.drawable.shape_gradient_2_007bff_32c5ff)
            tvT.textSize = 18f
            tvT.setTextColorResource(R.color.color_008aff)
        } else {
            line.setBackgroundResource(R.color.transparent)
            tvT.textSize = 15f
            if (titlesString[position].lockState == "0") {
                tvT.setTextColorResource(R.color.color_222)
            } else {
                tvT.setTextColorResource(R.color.color_c4cbde)
            }


        }
        return view
    }


    companion object {
        /**
         * The first four keys match the arguments the lazy fields read. The rest match keys put
         * into each page's bundle.
         */
        const val TYPE = "type"
        const val VIDEO_KEY = "videoKey"
        const val LEVEL_KEY = "levelKey"
        const val EXERCISE_TYPE = "exercisesType"
        const val TOTAL = "total"
        const val PAGE = "page"
        const val ISSUM = "isSum"
        const val TAB_KEY = "tabKey"
        /**
         * Only attaches the bundle as arguments. Its type must be "1" or "2" for initData to build
         * any page.
         */
        fun newInstance(bundle: Bundle): SpecialEnglishThreeFragment {
            val fragment = SpecialEnglishThreeFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
