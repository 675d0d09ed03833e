/*
 * Shows a paged grid of video records for one category and opens the video detail screen when a
 * record is tapped. The first page loads lazily, and more pages load on load-more. configView must
 * bind the views before handleEvent wires the listeners, and getVideoList fetches through the
 * presenter. Refresh and load-more share one page counter.
 */
package britetec.com.xinghuo_daying2.ui.video

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.DeviceUtils
import com.example.libxhbase.OnProgress
import com.example.libxhnet.newapi.ibean.Record
import com.example.libxhnet.oldapi.bean.VideoParam
import com.pelvivel.appcommon.base.LifeV2LazyFragment
import com.pelvivel.appcommon.ext.updateStatus
import com.pelvivel.appcommon.jiekou.HomeApp2Presenter
import com.pelvivel.appcommon.jiekou.Video2Detail
import com.pelvivel.libbase.emptyview.EmptyViewNewNew
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.video.adapter.CommonPagerAdapter

class TabListFragment : LifeV2LazyFragment<HomeApp2Presenter>() {

    companion object {
        const val ARG_PARAM1 = "param1"
        const val ARG_PARAM2 = "param2"

        @JvmStatic
        fun newInstance(bundle: Bundle) = TabListFragment().apply {
            arguments = bundle
        }

        @JvmStatic
        fun newInstance(param1: String, param2: String) = TabListFragment().apply {
            arguments = Bundle().also {
                it.putString(ARG_PARAM1, param1)
                it.putString(ARG_PARAM2, param2)
            }
        }
    }

    override fun getLayoutResId() = R.layout.fragment_tab_list

    override fun getPresenter() = HomeApp2Presenter(this as OnProgress)
    /**
     * param1 is the first argument of every list request, and a missing value becomes an empty
     * string.
     */
    private val param1 by lazy { requireArguments().getString(ARG_PARAM1) ?: "" }
    private val param2 by lazy { requireArguments().getString(ARG_PARAM2) ?: "" }
    private val adapter by lazy { CommonPagerAdapter() }

    //服务器分页从1开始
    private var current = 1
    private var size = 10

    override fun configView(view: View) {
        super.configView(view)

        // The lateinit views are assigned here, so no listener or request may touch them before
        // configView runs.
        recyclerView = requireView().findViewById(R.id.rlv)
        refreshLayout = requireView().findViewById(R.id.refreshLayout)
        emptyView = requireView().findViewById(R.id.emptyView)

        //2  pad 3列
        val spanCount = if (DeviceUtils.isTablet()) 3 else 2
        recyclerView.layoutManager =
            GridLayoutManager(requireActivity(), spanCount)
        recyclerView.adapter = adapter

    }

    override fun lazyLoad() {
        getVideoList(true)
    }

    override fun handleEvent() {
        super.handleEvent()

        adapter.setOnItemClickListener { adapter, view, position ->
            val item: Record = adapter.getItem(position) as Record
            VideoParam().also {
                it.key = item.resourceKey
                it.priKey = item.priKey
                it.name = item.name
                // Maps the record's orientation: a videoOrientation of 1 gives 0, and any other
                // value gives 1.
                it.orientation = if (item.videoOrientation == 1) 0 else 1
                Video2Detail().toVideoActivity(it)
            }
        }

        refreshLayout.run {
            setOnRefreshListener { getVideoList(true) }
            setOnLoadMoreListener { getVideoList(false) }
        }

    }

    private fun getVideoList(isFresh: Boolean) {
        // A refresh always restarts from page 1, while load-more reuses the counter as already
        // advanced.
        if (isFresh) {
            current = 1
        }

        getPresenter().getVideoList(param1, current, size, 2, { pageData ->

            val isSuccess = pageData.size * pageData.current < pageData.total
            // More pages remain while size*current < total. For example, size 10, current 2 and
            // total 25 give 20 < 25, so the counter moves to 3. On page 3 the check gives 30, so
            // the counter stops, and that false flag also goes to updateStatus.
            if (isSuccess) {
                current++
            }

            // A refresh replaces the list and shows the no-data view when the page is empty, while
            // load-more only appends.
            if (isFresh) {
                adapter.setNewData(pageData.records)
                emptyView.visibility = if (pageData.records.isEmpty()) View.VISIBLE else View.GONE
                if (emptyView.visibility == View.VISIBLE) {
                    emptyView.nodata()
                }
            } else {
                adapter.addData(pageData.records)
            }

            refreshLayout.updateStatus(isFresh, isSuccess)

        }, {
            // On failure the page counter is left unchanged, so the next load-more asks for the
            // same page again.
            refreshLayout.updateStatus(isFresh, true, false)
        })
    }

    private lateinit var recyclerView: RecyclerView
    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var emptyView: EmptyViewNewNew
}
