/*
 * Shows a vertical list of courses for the category id passed in the fragment's arguments, and
 * ticks a once-per-second countdown on items the adapter treats as style 5. initData requests the
 * first page through the presenter. Each successful response replaces or appends the adapter data,
 * asks the adapter whether countdown items exist, and restarts the ticking runnable. The runnable,
 * the hasStyle5Countdown flag and the adapter's countdown state are shared, and onDestroyView
 * clears all three.
 */
package britetec.com.xinghuo_daying2.ui.study2.shouye2.cate1

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.libxhnet.EventMsg2
import com.example.libxhnet.oldapi.bean.CourseData
import com.example.libxhutils.utils.DeviceUtil
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.HomeApp2Presenter
import com.pelvivel.appcommon.jiekou.Paper2Detail
import com.pelvivel.appcommon.widgets.UniversalSpacingItemDecoration
import com.pelvivel.libbase.emptyview.EmptyViewNewNew
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import britetec.com.xinghuo_daying2.R

import org.greenrobot.eventbus.EventBus

class G6Item2Fragment41Item12: LifeV4Fragment<HomeApp2Presenter>() {
    override fun getPresenter(): HomeApp2Presenter {
        return HomeApp2Presenter(this)
    }
    override fun getLayoutResId(): Int = R.layout.fragment_study_g6item2fragment41_item12

    /**
     * These views are looked up on every access through requireView, so the getters throw before
     * onCreateView or after onDestroyView; the null-view guards below exist for that reason.
     */
    private val recyclerView2: RecyclerView get() = requireView().findViewById(R.id.rv_cate152)
    private val refreshLayout: SmartRefreshLayout get() = requireView().findViewById(R.id.refreshLayout)
    companion object {
        // The bundle must not be null, because initData calls requireArguments; a bundle without
        // "id" just gives an empty category.
        fun newInstance(bundle: Bundle?) = G6Item2Fragment41Item12().apply { bundle?.let { arguments = it } }
    }

    private val emptyview: EmptyViewNewNew get() = requireView().findViewById(R.id.emptyview)

    private var size = 10
    private var current = 1
    private var categoryId: String = ""

    private val listAdapter2 by lazy { NetClassAdapter(listOf<CourseData>()) }

    private var hasStyle5Countdown = false

    /**
     * This task reschedules itself. It stops when the fragment is detached, when no countdown was
     * prepared, or when downgrading finished items leaves no style-5 items. Otherwise it refreshes
     * only the visible rows and posts itself again one second later.
     */
    private val countdownTask = object : Runnable {
        override fun run() {
            if (!isAdded || view == null) {
                return
            }
            if (!hasStyle5Countdown) {
                return
            }
            listAdapter2.downgradeFinishedStyle5Items()
            if (!listAdapter2.hasStyle5Items()) {
                hasStyle5Countdown = false
                return
            }
            listAdapter2.updateVisibleCountdown(recyclerView2)
            recyclerView2.postDelayed(this, 1000)
        }
    }

    override fun configView(view: View) {
        super.configView(view)
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setEnableLoadMore(false)
        recyclerView2.apply {
            layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
            isNestedScrollingEnabled = true
            adapter = listAdapter2
            // The guard stops spacing from stacking if configView runs again on the same
            // RecyclerView; 14dp is converted to pixels.
            if (itemDecorationCount <= 0) {
                addItemDecoration(UniversalSpacingItemDecoration(DeviceUtil.dp2px(context, 14f).toInt()))
            }
        }
    }

    override fun handleEvent() {
        super.handleEvent()
        // 上拉加载
        refreshLayout.setOnLoadMoreListener {
            requestPage(true)
        }

        listAdapter2.setOnItemChildClickListener { adapter, view, position ->
            val tryShow = if (view.id == R.id.tvTry || view.id == R.id.imgTry) "1" else ""
            val item = adapter.data[position] as CourseData
            Paper2Detail.toCourseDetail(item.type, item.key, item.name, tryShow)
        }
        listAdapter2.setOnItemClickListener { adapter, view, position->
            val item = adapter.data[position] as CourseData
            Paper2Detail.toCourseDetail(item.type, item.key, item.name)
        }
    }

    override fun initData() {
        super.initData()

        if (!isAdded) {
            return
        }

        val id = requireArguments().getString("id")
        categoryId = id.orEmpty()

        current = 1
        refreshLayout.setNoMoreData(false)
        requestPage(false)
    }

    override fun onResume() {
        super.onResume()
        startVisibleCountdown()
    }

    private fun requestPage(isLoadMore: Boolean){
        emptyview.loading()
        // Both callbacks return early if the view was destroyed while the request was in flight,
        // because emptyview and the list go through requireView.
        presenter.getCourseList(categoryId, {
            if (view == null) return@getCourseList
            val list = it.list
            if (isLoadMore){
                listAdapter2.addData(list)
            } else {
                // Countdown state from the previous list is cleared before the data is replaced.
                listAdapter2.resetStyle5CountdownState()
                listAdapter2.setNewData(list)
                emptyview.success()
            }

            if (!isLoadMore){
                // Only a first load posts the height event, so the host pager can resize to the
                // new content.
                EventBus.getDefault().post(EventMsg2("UpdateViewPagerHeight", ""))
            }

            // This is recomputed after every load, so an appended page can switch the ticker on.
            hasStyle5Countdown = listAdapter2.prepareStyle5CountdownData()
            startVisibleCountdown()

        }, {
            if (view == null) return@getCourseList
            emptyview.success()
        })
    }

    private fun startVisibleCountdown() {
        if (!isAdded || view == null) {
            return
        }
        // Removing the callback first keeps a single tick pending; repeated calls from onResume
        // and from loads would otherwise speed the countdown up.
        recyclerView2.removeCallbacks(countdownTask)
        recyclerView2.post(countdownTask)
    }

    private fun stopVisibleCountdown() {
        if (view == null) {
            return
        }
        recyclerView2.removeCallbacks(countdownTask)
    }

    override fun onDestroyView() {
        // The callbacks are removed while the view still exists, before super tears it down.
        stopVisibleCountdown()
        hasStyle5Countdown = false
        refreshLayout.finishLoadMore()
        listAdapter2.resetStyle5CountdownState()
        super.onDestroyView()
    }

}
