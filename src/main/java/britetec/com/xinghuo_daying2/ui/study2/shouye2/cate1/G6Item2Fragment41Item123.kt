/*
 * Shows a paged, pull-to-refresh list of courses for the category id in the fragment arguments,
 * and opens a course detail screen when an item or one of its child views is clicked. initData
 * starts an automatic refresh, whose listener calls requestPage; the presenter callback fills the
 * adapter, advances the page counter and updates the refresh layout. After each load the adapter
 * reports whether style-5 countdown items exist, and a Runnable posted on the RecyclerView reposts
 * itself every second while they remain. onResume restarts that loop and onDestroyView stops it
 * and clears the adapter's countdown state.
 */
package britetec.com.xinghuo_daying2.ui.study2.shouye2.cate1

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.libxhnet.oldapi.bean.CourseData
import com.example.libxhutils.utils.DeviceUtil
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.ext.updateStatus
import com.pelvivel.appcommon.jiekou.HomeApp2Presenter
import com.pelvivel.appcommon.jiekou.Paper2Detail
import com.pelvivel.appcommon.widgets.UniversalSpacingItemDecoration
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import britetec.com.xinghuo_daying2.R

class G6Item2Fragment41Item123 : LifeV4Fragment<HomeApp2Presenter>() {

    // 声明倒计时状态变量
    var hasStyle5Countdown = false

    /**
     * Resolved through requireView on every access, so it works only while the view exists; the
     * countdown code checks view before touching it.
     */
    private val recyclerView2: RecyclerView get() = requireView().findViewById(R.id.rv_cate152)

    internal val refreshLayout: SmartRefreshLayout get() = requireView().findViewById(R.id.refreshLayout)

    /**
     * Held by the fragment rather than the view, so it outlives onDestroyView; that is why
     * onDestroyView resets its countdown state.
     */
    internal val listAdapter2: NetClassAdapter by lazy { NetClassAdapter(emptyList()) }

    /**
     * Page size; a page returning fewer rows than this ends paging.
     */
    var size = 10;
    /**
     * Next page to request, starting at 1 and reset to 1 on every refresh.
     */
    var current = 1;

    private var categoryId = ""
    private val normalBottomPadding: Int by lazy { 0 }
    private val noMoreBottomPadding: Int by lazy {
        DeviceUtil.dp2px(context, 100f).toInt()
    }

    /**
     * Each tick first downgrades finished style-5 items, then stops for good once none are left;
     * otherwise it redraws visible countdowns and reposts itself one second later.
     */
    private val countdownTask = object : Runnable {
        override fun run() {
            if (!isAdded || view == null) return

            if (!hasStyle5Countdown) return

            listAdapter2.downgradeFinishedStyle5Items()
            if (!listAdapter2.hasStyle5Items()) {
                hasStyle5Countdown = false
                return
            }
            listAdapter2.updateVisibleCountdown(recyclerView2)
            recyclerView2.postDelayed(this, 1000L)
        }
    }

    companion object {
        /**
         * A null bundle leaves arguments unset, so requireArguments in initData would throw.
         */
        fun newInstance(bundle: Bundle?): G6Item2Fragment41Item123 {
            val fragment = G6Item2Fragment41Item123()
            if (bundle != null) {
                fragment.arguments = bundle
            }
            return fragment
        }
    }

    override fun getPresenter(): HomeApp2Presenter {
        return HomeApp2Presenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_study_g6item2fragment41_item123
    }

    override fun configView(view: View?) {
        super.configView(view)
        refreshLayout.setEnableRefresh(true)
        refreshLayout.setEnableLoadMore(false)
        val cardLeftRight = DeviceUtil.dp2px(context, 14f).toInt()
        recyclerView2.apply {
            layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
            adapter = listAdapter2
            clipToPadding = false
            // Skips adding when a decoration already exists, so a repeated configView does not
            // stack spacing twice.
            if (itemDecorationCount <= 0) {
                addItemDecoration(UniversalSpacingItemDecoration(cardLeftRight, 0, cardLeftRight))
            }
        }
    }

    override fun handleEvent() {
        super.handleEvent()
        refreshLayout.setOnRefreshListener { requestPage(false) }
        refreshLayout.setOnLoadMoreListener { requestPage(true) }
        listAdapter2.setOnItemChildClickListener { adapter, view, position ->
            val try1 = if(view.id==R.id.tvTry||view.id==R.id.imgTry) "1" else ""
            val data = adapter.data[position] as CourseData
            Paper2Detail.toCourseDetail(data.type, data.key, data.name,try1)
        }
        listAdapter2.setOnItemClickListener { adapter, view, position ->
            val data = adapter.data[position] as CourseData
            Paper2Detail.toCourseDetail(data.type, data.key, data.name)
        }
    }

    override fun initData() {
        super.initData()

        if (!isAdded)return

        categoryId = requireArguments().getString("id") ?: ""
        current = 1
        refreshLayout.setNoMoreData(false)
        // Posted so autoRefresh runs once the layout is attached; it fires the refresh listener,
        // which calls requestPage(false).
        refreshLayout.post { refreshLayout.autoRefresh() }


    }

    override fun onResume() {
        super.onResume()
        startVisibleCountdown()
    }

    private fun requestPage(isLoadMore: Boolean) {
        if (!isLoadMore) {
            current = 1
            refreshLayout.setNoMoreData(false)
        }

        // Callbacks may arrive after the view is gone, hence the view null checks before touching
        // the list or refresh layout.
        getPresenter().getTeacherCourseList(categoryId, current, size, { data ->
            if (view == null) return@getTeacherCourseList
            val list = data.list
            if (isLoadMore) {
                listAdapter2.addData(list)
            } else {
                // Cleared before the list is replaced so countdown state from the old rows does
                // not carry over.
                listAdapter2.resetStyle5CountdownState()
                listAdapter2.setNewData(list)
            }

            // 重点：在 setNewData （主要是在addData）后更新数据，而不是在 update...() 中更新

            hasStyle5Countdown = listAdapter2.prepareStyle5CountdownData()

            startVisibleCountdown()

            // With size 10, a 10-row page sets hasMore and moves current from 1 to 2, while a
            // 7-row page leaves current unchanged.
            val hasMore = list.size >= size
            if (hasMore) {
                current++
            }
            refreshLayout.updateStatus(
                !isLoadMore,
                hasMore,
                true
            )
        }, {
            if (view == null) return@getTeacherCourseList
            // On failure hasMore is passed as true, so a failed request does not mark the list as
            // exhausted.
            refreshLayout.updateStatus(!isLoadMore, true, false)
        })
    }
    private fun updateRecyclerBottomPadding(noMoreData: Boolean) {
        val targetBottomPadding = if (noMoreData) noMoreBottomPadding else normalBottomPadding
        if (recyclerView2.paddingBottom == targetBottomPadding) return
        recyclerView2.setPadding(
            recyclerView2.paddingLeft,
            recyclerView2.paddingTop,
            recyclerView2.paddingRight,
            targetBottomPadding
        )
    }



    internal fun startVisibleCountdown() {
        if (!isAdded || view == null) return
        // Removing any pending task first keeps a single one-second loop instead of starting a
        // parallel one on each call.
        recyclerView2.removeCallbacks(countdownTask)
        recyclerView2.post (countdownTask)
    }

    private fun stopVisibleCountdown() {
        if (view == null) return
        recyclerView2.removeCallbacks(countdownTask)
    }

    override fun onDestroyView() {
        // Runs before super so the view still exists when callbacks are removed.
        stopVisibleCountdown()
        hasStyle5Countdown = false
        refreshLayout.finishLoadMore()
        listAdapter2.resetStyle5CountdownState()
        super.onDestroyView()
    }
}
