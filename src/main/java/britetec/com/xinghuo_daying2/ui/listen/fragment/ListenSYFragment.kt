/*
 * Shows a paged listening screen whose pages come from the fragment arguments and, for types "1"
 * and "2", from a tab list fetched through the presenter. initData picks a branch by type, refills
 * dataList with one ListenSYTwoPhase2Fragment per tab and attaches a new pager adapter over that
 * list. The horizontal year row, the pager and a popup picker all share yearAdapter.num as the
 * selected index. Choosing a year in the row or in the popup moves the pager, and the pager's page
 * listener writes the index back. EventBus registration in configView is paired with
 * unregistration in onDestroy.
 */
package britetec.com.xinghuo_daying2.ui.listen.fragment

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.example.libxhnet.EventMsg2
import com.example.libxhnet.oldapi.bean.GradeMenu
import com.example.libxhutils.utils.XHUtils
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.utils.NetCodeUtils
import com.pelvivel.libbase.baserecycleview.SlbBaseFragmentViewPagerAdapterlan2
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition
import kotlinx.android.synthetic.main.fragment_listen_sy.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.home.HomePresenter
import britetec.com.xinghuo_daying2.ui.listen.YearPopupView

class ListenSYFragment : LifeV4Fragment<HomePresenter>() {

    /**
     * Read lazily from the arguments. It is an empty string if there are no arguments or no entry,
     * and it is passed both to the presenter and to every page fragment.
     */
    private val key: String by lazy {
        arguments?.getString(KEY) ?: ""
    }

    /**
     * Chooses the branch in initData: "1" and "2" fetch tabs, and "3" builds a single page. Any
     * other value leaves the pager with no adapter.
     */
    private val type: String by lazy {
        arguments?.getString(TYPE) ?: ""
    }

    /**
     * Only forwarded to the page fragments and never used here otherwise.
     */
    private val gradeKey: String by lazy {
        arguments?.getString(GRADE_KEY) ?: ""
    }

    /**
     * Backing list for the pager pages. It is cleared and refilled on each load, and this same
     * list object is handed to the new adapter.
     */
    private val dataList: MutableList<Fragment> by lazy { mutableListOf<Fragment>() }

    /**
     * Copy of the last fetched tabs, given to YearPopupView. It stays empty for type "3", whose
     * year bar is hidden.
     */
    private var menuList: ArrayList<GradeMenu> = arrayListOf()
    /**
     * Clicking a year jumps the pager to that position. This relies on tab i and page i matching,
     * which holds because both are built from the same tabList in order.
     */
    private val yearAdapter: ListenYearAdapter by lazy {
        ListenYearAdapter { position, menuBean ->
            view_pager.currentItem = position
        }
    }

    companion object {
        const val KEY = "key"
        const val TYPE = "type"
        const val GRADE_KEY = "grade_key"
        @JvmStatic
        fun newInstance(gradeKey: String, key: String, type: String) = ListenSYFragment().apply {
            arguments = Bundle().apply {
                putString(KEY, key)
                putString(TYPE, type)
                putString(GRADE_KEY, gradeKey)
            }
        }
    }

    override fun getPresenter(): HomePresenter = HomePresenter(this)

    override fun getLayoutResId(): Int = R.layout.fragment_listen_sy
    override fun configView(view: View?) {
        super.configView(view)
        view_pager.setScroll(true)
        // EventBus throws if the same subscriber registers twice, so this guard lets configView
        // run again on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // A horizontal layout so the year tabs form a single scrolling row.
        val manager = LinearLayoutManager(requireContext())
        manager.orientation = LinearLayoutManager.HORIZONTAL
        rv_year.layoutManager = manager
    }

    override fun handleEvent() {
        super.handleEvent()
        view_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Rebinds the row only when the index really changes. For example, swiping from
                // page 0 to page 1 sets num to 1 and redraws the highlight, while a repeat of
                // position 1 does nothing.
                if (position != yearAdapter.num) {
                    yearAdapter.num = position
                    yearAdapter.notifyDataSetChanged()
                }
            }
        })
        iv_year.setOnClickListener {
            if (menuList != null) {
                // The popup receives the current tabs and the current index.
                val yearPopupView = YearPopupView(requireContext(), menuList, yearAdapter.num);
                // Besides moving the pager and syncing num, this scrolls the year row so the
                // chosen year is visible. The page listener does not do that scrolling.
                yearPopupView.setOnCallBack { position, menuBean ->
                    view_pager.currentItem = position
                    yearAdapter.num = position
                    yearAdapter.notifyDataSetChanged()
                    rv_year.scrollToPosition(position)
                }
                // Shows the picker anchored under line_view, opening downward.
                XPopup.Builder(requireContext())
                        .atView(line_view)
                        .popupPosition(PopupPosition.Bottom)
                        .asCustom(yearPopupView)
                        .show()
            }
        }
    }


    override fun initData() {
        super.initData()
        when (type) {
            "1" -> {
                // The fetch is asynchronous, so the year row and the pager are only built in
                // onNext. Inside this callback type is still "1", so only the inner "1" case runs.
                presenter.getHomeCateList10(type, key, "2",
                        onNext = { data ->
                            when (type) {
                                "1" -> {
                                    // The adapter is attached only after data arrives, so the row
                                    // stays empty until then.
                                    rv_year.adapter = yearAdapter
                                    yearAdapter.setData(data.tabList)
                                    // Clearing before addAll keeps a repeated load from
                                    // duplicating tabs.
                                    menuList.clear()
                                    menuList.addAll(data.tabList)
                                    cl_year.visibility = View.VISIBLE

                                    val items = data.tabList
                                    dataList.clear()
                                    // Creates one page per tab, in tab order, with the tab's key.
                                    // An empty tabList yields a pager with no pages.
                                    for (item in items) {
                                        dataList.add(
                                                ListenSYTwoPhase2Fragment.newInstance(
                                                        gradeKey,
                                                        key,
                                                        item.key,
                                                        type
                                                )
                                        )
                                    }
                                }
                                "2" -> {
                                    rv_year.adapter = yearAdapter
                                    yearAdapter.setData(data.tabList)
                                    menuList.clear()
                                    menuList.addAll(data.tabList)
                                    cl_year.visibility = View.VISIBLE
                                    // Type "2" also fixes the bar height at 50dp and gives the
                                    // list a 5dp top margin, converting dp to pixels. The casts
                                    // assume both views sit in a ConstraintLayout.
                                    val layoutParams: ConstraintLayout.LayoutParams = cl_year.layoutParams as ConstraintLayout.LayoutParams
                                    layoutParams.height = XHUtils.dip2px(requireContext(), 50f)
                                    cl_year.layoutParams = layoutParams

                                    val layoutParams1: ConstraintLayout.LayoutParams = rv_year.layoutParams as ConstraintLayout.LayoutParams
                                    layoutParams1.topMargin = XHUtils.dip2px(requireContext(), 5f)
                                    rv_year.layoutParams = layoutParams1

                                    val items = data.tabList
                                    dataList.clear()
                                    for (item in items) {
                                        dataList.add(
                                                ListenSYTwoPhase2Fragment.newInstance(
                                                        gradeKey,
                                                        key,
                                                        item.key,
                                                        type
                                                )
                                        )
                                    }
                                }
                            }
                            val lanAdapter =
                                    SlbBaseFragmentViewPagerAdapterlan2(
                                            childFragmentManager,
                                            requireContext(),
                                            mutableListOf(),
                                            dataList,
                                            1
                                    )
                            lanAdapter.clear(view_pager)
                            view_pager.adapter = lanAdapter
                        },
                        onError = { code ->
                            NetCodeUtils.codeDialog(code, requireContext(), true)
                        }
                )
            }
            "2" -> {
                // Same request as for type "1". Here only the inner "2" case runs, which adds the
                // height and margin adjustments.
                presenter.getHomeCateList10(type, key, "2",
                        onNext = { data ->
                            when (type) {
                                "1" -> {
                                    rv_year.adapter = yearAdapter
                                    yearAdapter.setData(data.tabList)
                                    menuList.clear()
                                    menuList.addAll(data.tabList)
                                    cl_year.visibility = View.VISIBLE

                                    val items = data.tabList
                                    dataList.clear()
                                    for (item in items) {
                                        dataList.add(
                                                ListenSYTwoPhase2Fragment.newInstance(
                                                        gradeKey,
                                                        key,
                                                        item.key,
                                                        type
                                                )
                                        )
                                    }
                                }
                                "2" -> {
                                    // Same row and menu setup as type "1".
                                    rv_year.adapter = yearAdapter
                                    yearAdapter.setData(data.tabList)
                                    menuList.clear()
                                    menuList.addAll(data.tabList)
                                    cl_year.visibility = View.VISIBLE
                                    val layoutParams: ConstraintLayout.LayoutParams = cl_year.layoutParams as ConstraintLayout.LayoutParams
                                    layoutParams.height = XHUtils.dip2px(requireContext(), 50f)
                                    cl_year.layoutParams = layoutParams

                                    val layoutParams1: ConstraintLayout.LayoutParams = rv_year.layoutParams as ConstraintLayout.LayoutParams
                                    layoutParams1.topMargin = XHUtils.dip2px(requireContext(), 5f)
                                    rv_year.layoutParams = layoutParams1

                                    val items = data.tabList
                                    // Pages are again built one per tab, so page indices match the
                                    // year row.
                                    dataList.clear()
                                    for (item in items) {
                                        dataList.add(
                                                ListenSYTwoPhase2Fragment.newInstance(
                                                        gradeKey,
                                                        key,
                                                        item.key,
                                                        type
                                                )
                                        )
                                    }
                                }
                            }
                            val lanAdapter =
                                    SlbBaseFragmentViewPagerAdapterlan2(
                                            childFragmentManager,
                                            requireContext(),
                                            mutableListOf(),
                                            dataList,
                                            1
                                    )
                            lanAdapter.clear(view_pager)
                            view_pager.adapter = lanAdapter
                        },
                        onError = { code ->
                            NetCodeUtils.codeDialog(code, requireContext(), true)
                        }
                )
            }
            "3" -> {
                // Single page without the year bar
                cl_year.visibility = View.GONE
                // Type "3" makes no request and builds a single page with an empty tab key.
                // menuList stays empty.
                dataList.clear()
                dataList.add(
                        ListenSYTwoPhase2Fragment.newInstance(
                                gradeKey,
                                key,
                                "",
                                type
                        )
                )
                // The pages are attached through childFragmentManager, so they are nested inside
                // this fragment rather than the activity.
                val lanAdapter =
                        SlbBaseFragmentViewPagerAdapterlan2(
                                childFragmentManager,
                                requireContext(),
                                mutableListOf(),
                                dataList,
                                1
                        )
                lanAdapter.clear(view_pager)
                view_pager.adapter = lanAdapter
            }
        }
    }

    /**
     * Pairs with the registration in configView, so the instance is not kept by the EventBus.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2) {
    }
}
