/*
 * Shows a horizontal strip of tabs above a paged area of ListenSYTwoFragment pages, one page per
 * tab, for the grade, key and type passed to newInstance. For types "1" and "2", initData asks
 * HomePresenter for the tab list and builds the strip's data and the pages from that list in the
 * same order, so tab index and page index match. Type "3" skips the request and shows a single
 * page with the strip hidden. A tap on a tab moves the pager, and the page-change listener added
 * in handleEvent writes the selected page back into yearAdapter.num, so the strip also follows
 * swipes.
 */
package britetec.com.xinghuo_daying.ui.listen.fragment

import android.os.Bundle
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.pelvivel.libbase.baserecycleview.SlbBaseFragmentViewPagerAdapterlan2
import com.pelvivel.libbase.widgets.ViewPagerSlide

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.EventMsg2
import britetec.com.xinghuo_daying.base.LifeV4Fragment
import britetec.com.xinghuo_daying.ui.home.HomePresenter
import britetec.com.xinghuo_daying.utlis.Utils

class ListenSYFragment : LifeV4Fragment<HomePresenter>() {

    companion object {
        const val KEY = "key"
        const val TYPE = "type"
        const val GRADE_KEY = "grade_key"

        /**
         * Stores the three values as string arguments so they survive re-creation of the fragment;
         * the lazy fields below read them back.
         */
        @JvmStatic
        fun newInstance(gradeKey: String, key: String, type: String): ListenSYFragment {
            val fragment = ListenSYFragment()
            val bundle = Bundle()
            bundle.putString(KEY, key)
            bundle.putString(TYPE, type)
            bundle.putString(GRADE_KEY, gradeKey)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * A missing argument falls back to an empty string. An empty type matches no branch in
     * initData, so no tabs or pages are built.
     */
    private val key: String by lazy { arguments?.getString(KEY) ?: "" }
    private val type: String by lazy { arguments?.getString(TYPE) ?: "" }
    private val gradeKey: String by lazy { arguments?.getString(GRADE_KEY) ?: "" }
    /**
     * Holds the pages handed to the pager adapter. It is cleared and refilled on each load, so
     * index i is always the page for tab i.
     */
    private val dataList: MutableList<Fragment> by lazy {
        mutableListOf()
    }
    /**
     * The click callback ignores the item and uses the tab position directly as the pager index.
     * This works only because the strip and dataList are built in the same order.
     */
    private val yearAdapter: ListenYearAdapter by lazy {
        ListenYearAdapter({ position, item ->
            view!!.findViewById<ViewPagerSlide>(R.id.view_pager).currentItem = position
        })
    }

    override fun getPresenter(): HomePresenter = HomePresenter(this)

    override fun getLayoutResId(): Int = R.layout.fragment_listen_sy

    override fun configView(view: View) {
        super.configView(view)
        this.view!!.findViewById<ViewPagerSlide>(R.id.view_pager).setScroll(true)
        // The check stops a repeated configView from registering twice, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Only the layout manager is set here. The adapter is attached in initData once the tabs
        // arrive, and never for type "3".
        val manager = LinearLayoutManager(requireContext())
        manager.orientation = LinearLayoutManager.HORIZONTAL
        this.view!!.findViewById<RecyclerView>(R.id.rv_year).layoutManager = manager
    }

    override fun handleEvent() {
        super.handleEvent()
        view!!.findViewById<ViewPagerSlide>(R.id.view_pager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // This fires for both swipes and tab taps, keeping the highlighted tab equal to
                // the shown page. The comparison skips a full strip refresh when num already holds
                // the page.
                if (position != yearAdapter.num) {
                    yearAdapter.num = position
                    yearAdapter.notifyDataSetChanged()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    override fun initData() {
        super.initData()
        // Types "1" and "2" fetch tabs from the presenter; "3" builds its single page immediately.
        // Any other value leaves the strip and pager empty.
        when(type) {
            "1" -> {
                // The success callback runs after the request completes, so it looks up the views
                // again through view!!. Each tab's key becomes the per-page key of one
                // ListenSYTwoFragment.
                getPresenter().getHomeCateList10(type, key, "2", {
                    when (type) {
                        "1" -> {
                            view!!.findViewById<RecyclerView>(R.id.rv_year).adapter = yearAdapter
                            yearAdapter.setData(it.tabList)
                            view!!.findViewById<RecyclerView>(R.id.rv_year).visibility = View.VISIBLE
                            val tabList = it.tabList
                            dataList.clear()
                            tabList.forEach {
                                dataList.add(ListenSYTwoFragment.newInstance(this@ListenSYFragment.gradeKey, this@ListenSYFragment.key, it.key, type))
                            }
                        }
                        "2" -> {
                            view!!.findViewById<RecyclerView>(R.id.rv_year).adapter = yearAdapter
                            yearAdapter.setData(it.tabList)
                            view!!.findViewById<RecyclerView>(R.id.rv_year).visibility = View.VISIBLE
                            // Type "2" also gives the strip 5dp top and bottom margins. The cast
                            // assumes rv_year sits inside a ConstraintLayout, and assigning
                            // layoutParams back makes the view apply the changed margins.
                            val p = view!!.findViewById<RecyclerView>(R.id.rv_year).layoutParams as ConstraintLayout.LayoutParams
                            p.topMargin = Utils.dip2px(requireContext(), 5f)
                            p.bottomMargin = Utils.dip2px(requireContext(), 5f)
                            view!!.findViewById<RecyclerView>(R.id.rv_year).layoutParams = p
                            val tabList = it.tabList
                            dataList.clear()
                            tabList.forEach {
                                dataList.add(ListenSYTwoFragment.newInstance(this@ListenSYFragment.gradeKey, this@ListenSYFragment.key, it.key, type))
                            }
                        }
                    }
                    // A new pager adapter wraps dataList on every load, with an empty title list.
                    // clear is called with the pager before the new adapter is set on it.
                    val adapter = SlbBaseFragmentViewPagerAdapterlan2(childFragmentManager, requireContext(),
                        mutableListOf<String>(), dataList, 1)
                    adapter.clear(view!!.findViewById<ViewPagerSlide>(R.id.view_pager))
                    view!!.findViewById<ViewPagerSlide>(R.id.view_pager).adapter = adapter
                }, {})
            }
            "2" -> {
                getPresenter().getHomeCateList10(type, key, "2", {
                    when (type) {
                        "1" -> {
                            view!!.findViewById<RecyclerView>(R.id.rv_year).adapter = yearAdapter
                            yearAdapter.setData(it.tabList)
                            view!!.findViewById<RecyclerView>(R.id.rv_year).visibility = View.VISIBLE
                            val tabList = it.tabList
                            dataList.clear()
                            tabList.forEach {
                                dataList.add(ListenSYTwoFragment.newInstance(this@ListenSYFragment.gradeKey, this@ListenSYFragment.key, it.key, type))
                            }
                        }
                        "2" -> {
                            view!!.findViewById<RecyclerView>(R.id.rv_year).adapter = yearAdapter
                            yearAdapter.setData(it.tabList)
                            view!!.findViewById<RecyclerView>(R.id.rv_year).visibility = View.VISIBLE
                            val p = view!!.findViewById<RecyclerView>(R.id.rv_year).layoutParams as ConstraintLayout.LayoutParams
                            p.topMargin = Utils.dip2px(requireContext(), 5f)
                            p.bottomMargin = Utils.dip2px(requireContext(), 5f)
                            view!!.findViewById<RecyclerView>(R.id.rv_year).layoutParams = p
                            val tabList = it.tabList
                            dataList.clear()
                            tabList.forEach {
                                dataList.add(ListenSYTwoFragment.newInstance(this@ListenSYFragment.gradeKey, this@ListenSYFragment.key, it.key, type))
                            }
                        }
                    }
                    val adapter = SlbBaseFragmentViewPagerAdapterlan2(childFragmentManager, requireContext(),
                        mutableListOf<String>(), dataList, 1)
                    adapter.clear(view!!.findViewById<ViewPagerSlide>(R.id.view_pager))
                    view!!.findViewById<ViewPagerSlide>(R.id.view_pager).adapter = adapter
                }, {})
            }
            "3" -> {
                // Hides the strip and passes an empty tab key, so the pager holds exactly one
                // page.
                view!!.findViewById<RecyclerView>(R.id.rv_year).visibility = View.GONE
                dataList.clear()
                dataList.add(ListenSYTwoFragment.newInstance(this@ListenSYFragment.gradeKey, this@ListenSYFragment.key, "", type))
                val adapter = SlbBaseFragmentViewPagerAdapterlan2(childFragmentManager, requireContext(),
                    mutableListOf<String>(), dataList, 1)
                adapter.clear(view!!.findViewById<ViewPagerSlide>(R.id.view_pager))
                view!!.findViewById<ViewPagerSlide>(R.id.view_pager).adapter = adapter
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the guarded register in configView, so the bus stops holding this fragment
        // once it is destroyed.
        EventBus.getDefault().unregister(this)
    }
}
