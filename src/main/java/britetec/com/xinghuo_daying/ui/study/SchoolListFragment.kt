/*
 * Shows one of three paged lists of school mock exams or their explanation videos inside a
 * pull-to-refresh layout, and the "title" argument picks the adapter, the request and the click
 * handling. configView binds the views and attaches the matching adapter, initData resets to page
 * 1 and calls getData, and each load-more listener advances page before calling getData again.
 * Each accepted response is mapped into CData rows for the adapter, while the raw Exam objects go
 * into datas, so click handlers look up datas by adapter position. Clicks pass through goDetail,
 * which gates them on the isRegister value from the latest response.
 */
package britetec.com.xinghuo_daying.ui.study

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.example.libxhnet.oldapi.bean.CData
import com.example.libxhnet.oldapi.bean.Exam
import com.example.libxhnet.oldapi.bean.VideoParam
import com.pelvivel.libbase.emptyview.EmptyViewNewNew
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import java.io.Serializable
import org.json.JSONObject
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.LifeV4Fragment
import britetec.com.xinghuo_daying.ui.dialog.DDialog
import britetec.com.xinghuo_daying.utlis.DeviceUtil

class SchoolListFragment : LifeV4Fragment<SchoolPresenter>() {
    /**
     * A missing "title" becomes "", which matches no branch, so no adapter is attached and getData
     * sends no request. requireArguments throws if no arguments were set, so instances should come
     * from newInstance.
     */
    private val title: String by lazy { requireArguments().getString("title") ?: "" }
    /**
     * Used only as the request key in the video branch and passed on to the video screen as
     * "examKey".
     */
    internal val key: String by lazy { requireArguments().getString("key") ?: "" }
    /**
     * Prefix for the tracking page name in the video branch.
     */
    internal val page_name: String by lazy { requireArguments().getString("page_name") ?: "" }
    override fun getLayoutResId() = R.layout.fragment_school_list
    override fun getPresenter() = SchoolPresenter(this)
    /**
     * All three adapters get load-more and click listeners in handleEvent, but only the one
     * matching title is attached to rlv1.
     */
    private val adapter1: SchoolListAdapter by lazy { SchoolListAdapter() }
    private val adapter2: SchoolList2Adapter by lazy { SchoolList2Adapter() }
    private val adapter3: SchoolList3Adapter by lazy { SchoolList3Adapter() }
    private lateinit var rlv1: RecyclerView
    private lateinit var refresh: SmartRefreshLayout
    private lateinit var empty: EmptyViewNewNew
    /**
     * Overwritten by each accepted response; the video branch sets it to true, so its clicks
     * always pass goDetail.
     */
    private var isRegister = false
    /**
     * Kept in the same order as the adapter's CData rows, because click handlers and onResume
     * index both lists with the same position.
     */
    internal val datas by lazy { mutableListOf<Exam>() }
    /**
     * Page numbers are 1-based; step is the page size and also the count below which load-more is
     * switched off.
     */
    private var page = 1
    private var step = 20
    /**
     * Set when btn1 is tapped in the first branch's list, and consumed once in onResume.
     */
    internal var refreshFlag = false
    override fun configView(view: View) {
        super.configView(view)
        rlv1 = requireView().findViewById(R.id.rlv1)
        refresh = requireView().findViewById(R.id.refresh)
        empty = requireView().findViewById(R.id.empty)
        // The layout handles only pull-to-refresh; its own load-more is off because paging uses
        // the adapter's load-more bound to rlv1.
        refresh.setRefreshHeader(ClassicsHeader(requireContext()))
        refresh.setEnableRefresh(true)
        refresh.setEnableLoadMore(false)
        rlv1.layoutManager = LinearLayoutManager(requireContext())
        rlv1.addItemDecoration(SpaceItemDecoration())
        // 100dp blank footer below the list
        val footerView = View(requireContext())
        footerView.layoutParams =
            RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DeviceUtil.dp2px(requireContext(), 100f).toInt())
        // Only the branch whose label equals title attaches an adapter and the 100dp footer.
        when (title) {
            "往期模考" -> {
                rlv1.adapter = adapter1
                adapter1.addFooterView(footerView)
            }
            "模考解析" -> {
                rlv1.adapter = adapter2
                adapter2.addFooterView(footerView)
            }
            "视频解析" -> {
                rlv1.adapter = adapter3
                adapter3.addFooterView(footerView)
            }
        }
    }

    /**
     * Runs on first load and on pull-to-refresh; resetting page to 1 makes the callback replace
     * the list instead of appending to it.
     */
    override fun initData() {
        super.initData()
        page = 1
        empty.loading()
        getData()
    }

    /**
     * data is built fresh on each call and captured by the callback; reqPage records which page
     * this request was for.
     */
    private fun getData() {
        val data = arrayListOf<CData>()
        val reqPage = page
        when (title) {
            "往期模考" -> {
                getPresenter().getExamList("1", page, step) {
                    // Drops stale replies. For example, if page is raised to 3 while the page-2
                    // request is still pending, the page-2 reply has reqPage 2, not 3, and is
                    // ignored; a refresh that resets page to 1 also drops late load-more replies.
                    if (reqPage != page) return@getExamList
                    // Only the string "1" enables clicks on the rows.
                    isRegister = it.isRegister == "1"
                    it.list?.forEach { exam ->
                        data.add(CData(exam.key, exam.name, exam.state))
                    }
                    adapter1.setEnable(isRegister)
                    // Page 1 replaces both lists, stops the refresh spinner and turns load-more
                    // back on; later pages append and end the current load-more.
                    if (page == 1) {
                        datas.clear()
                        datas.addAll(it.list!!)
                        adapter1.setNewData(data)
                        refresh.finishRefresh()
                        adapter1.setEnableLoadMore(true)
                    } else {
                        datas.addAll(it.list!!)
                        adapter1.addData(data)
                        adapter1.loadMoreComplete()
                    }
                    // A short page means the end. With step 20, a reply of 13 rows turns load-more
                    // off; a full reply of 20 keeps it on, and the next request may return 0 rows.
                    if (data.size < step)
                        adapter1.setEnableLoadMore(false)

                    // When the list is empty, the no-data layout is inflated into empty and a
                    // SchoolRecommendFragment is added to R.id.framelayout. The tag lookup keeps
                    // repeated empty replies from adding a second one, and commitNow makes the tag
                    // visible to that lookup at once.
                    if (datas.isEmpty()) {
                        if (childFragmentManager.findFragmentByTag(SchoolRecommendFragment::class.java.name) == null) {
                        empty.setmNodataLayout(LayoutInflater.from(context).inflate(R.layout.empty_nodata_school,empty, true))
                        val bundle = Bundle()
                        bundle.putString("page_name","学习-校园模考-往期模考")
                        childFragmentManager.beginTransaction()
                            .apply {
                                val fragment = SchoolRecommendFragment.newInstance(bundle)
                                add(R.id.framelayout, fragment, SchoolRecommendFragment::class.java.name)
                                    .show(fragment).commitNow()
                            }
                        }
                        empty.nodata()
                    } else {
                        empty.success()
                    }
                }
            }
            "模考解析" -> {
                // Same flow as the first branch with exam type "2", but without the recommendation
                // fragment.
                getPresenter().getExamList("2", page, step) {
                    if (reqPage != page) return@getExamList
                    isRegister = it.isRegister == "1"
                    adapter2.setEnable(isRegister)
                    it.list?.forEach { exam ->
                        data.add(CData(exam.key, exam.name, exam.state))
                    }
                    if (page == 1) {
                        datas.clear()
                        datas.addAll(it.list!!)
                        adapter2.setNewData(data)
                        refresh.finishRefresh()
                        adapter2.setEnableLoadMore(true)
                    } else {
                        datas.addAll(it.list!!)
                        adapter2.addData(data)
                        adapter2.loadMoreComplete()
                    }
                    if (data.size < step)
                        adapter2.setEnableLoadMore(false)

                    if (datas.isEmpty()) {
                        empty.nodata()
                    } else {
                        empty.success()
                    }
                }
            }
            "视频解析" -> {
                // Requests videos by key; isRegister is forced true, so no registration check
                // applies in this branch.
                getPresenter().getVideoList(key, page, step) {
                    if (reqPage != page) return@getVideoList
                    isRegister = true
                    it.list?.forEach { exam ->
                        data.add(CData(exam.key, exam.name, exam.state))
                    }
                    if (page == 1) {
                        datas.clear()
                        datas.addAll(it.list!!)
                        adapter3.setNewData(data)
                        refresh.finishRefresh()
                        adapter3.setEnableLoadMore(true)
                    } else {
                        datas.addAll(it.list!!)
                        adapter3.addData(data)
                        adapter3.loadMoreComplete()
                    }
                    if (data.size < step)
                        adapter3.setEnableLoadMore(false)

                    if (datas.isEmpty()) {
                        empty.nodata()
                    } else {
                        empty.success()
                    }
                }
            }
        }
    }
    /**
     * Same as the load-more listeners: advance page, then fetch; adapter3's listener calls it.
     */
    fun loadData(){
        page++
        getData()
    }
    /**
     * Index, in both datas and adapter1.data, of the last btn1 tap; onResume reads it.
     */
    internal var clickPosition =0
    /**
     * After returning from the exam or report screen opened by btn1, only that one row is
     * refreshed. The reply updates the CData state, the Exam's state and its userPracticeKey, then
     * redraws the row. This applies only to the first branch.
     */
    override fun onResume() {
        super.onResume()
        if (refreshFlag && title == "往期模考") {
            refreshFlag = false
            // Type "1" matches the type used by the first branch's list request.
            getPresenter().getUserPracticeState(datas[clickPosition].key,"1"){
                adapter1.data[clickPosition].state = it.state
                datas[clickPosition].state = it.state
                datas[clickPosition].userPracticeKey =it.userPracticeKey
                adapter1.notifyItemChanged(clickPosition)
            }
        }
    }

    override fun handleEvent() {
        // Pull-to-refresh reruns initData, which also switches empty back to its loading state.
        refresh.setOnRefreshListener {
            initData()
        }
        adapter1.setOnLoadMoreListener({
            page++
            getData()
        }, rlv1)
        // First branch: btn1 opens the report or the exam; btn2 and btn3 open the text or video
        // explanation only when state is "2", and otherwise show a toast. Each screen is opened by
        // an implicit action built from the app package name.
        adapter1.setOnItemChildClickListener { adapter, view, position ->
            goDetail {
                val exam = datas[position]
                when (view.id) {
                    R.id.btn1 -> {
                        refreshFlag =true
                        clickPosition =position
                        // State "2" leads to the report screen, which receives the paper, eval and
                        // practice keys.
                        if (exam.state == "2") {
                            val intent = Intent(AppUtils.getAppPackageName()+".hs.act.BookReportActivity")
                            intent.putExtra("paperkey",exam.paperKey)
                            intent.putExtra("evalkey",exam.evalKey)
                            intent.putExtra("userpractisekey",exam.userPracticeKey)
                            requireActivity().startActivity(intent)
                        } else {
                            val intent = Intent(AppUtils.getAppPackageName()+".hs.act.ExerciseDetailKActivity")
                            intent.putExtra("key",exam.paperKey)
                            intent.putExtra("name",exam.name)
                            intent.putExtra("TYPE","10")
                            intent.putExtra("ex_type",2)
                            intent.putExtra("cat_key",exam.evalKey)
                            intent.putExtra("USERPRACTISEKEY",exam.userPracticeKey)
                            requireActivity().startActivity(intent)
                        }
                    }
                    R.id.btn2 -> {
                        if (exam.state == "2") {
                            // The tracking event is sent before the screen opens, so it is logged
                            // even if the launch fails.
                            setTrack(
                                "学习-校园模考-往期模考",
                                "测评",
                                exam.key,
                                position + 1,
                                "文字解析"
                            )

                                val intent = Intent(AppUtils.getAppPackageName()+".hs.act.SchoolExamActivity")
                                intent.putExtra("type","富文本")
                                intent.putExtra("key",exam.key)
                                requireActivity().startActivity(intent)
                        } else {
                            ToastUtils.showLong("请先完成模考考试")
                        }
                    }
                    R.id.btn3 -> {
                        if (exam.state == "2") {
                            setTrack(
                                "学习-校园模考-往期模考",
                                "测评",
                                exam.key,
                                position + 1,
                                "视频解析"
                            )
                            val intent = Intent(AppUtils.getAppPackageName()+".hs.act.SchoolExam2Activity")
                            intent.putExtra("title","视频解析")
                            intent.putExtra("page_name","学习-校园模考-往期模考")
                            intent.putExtra("key",exam.key)
                            requireActivity().startActivity(intent)
                        } else {
                            ToastUtils.showLong("请先完成模考考试")
                        }
                    }
                }

            }
        }
        adapter2.setOnLoadMoreListener({
            page++
            getData()
        }, rlv1)
        // Second branch handles only btn2 and btn3; here datas[position] is read before goDetail,
        // while the first branch reads it inside.
        adapter2.setOnItemChildClickListener { adapter, view, position ->
            val exam = datas[position]
            goDetail {
                when (view.id) {
                    R.id.btn2 -> {
                        if (exam.state == "2") {
                            setTrack(
                                "学习-校园模考-模考解析",
                                "测评",
                                exam.key,
                                position + 1,
                                "文字解析"
                            )
                            val intent = Intent(AppUtils.getAppPackageName()+".hs.act.SchoolExamActivity")
                            intent.putExtra("type","富文本")
                            intent.putExtra("key",exam.key)
                            requireActivity().startActivity(intent)
                        } else {
                            ToastUtils.showLong("请先完成模考考试")
                        }
                    }
                    R.id.btn3 -> {
                        if (exam.state == "2") {
                            setTrack(
                                "学习-校园模考-模考解析",
                                "测评",
                                exam.key,
                                position + 1,
                                "视频解析"
                            )

                            val intent = Intent(AppUtils.getAppPackageName()+".hs.act.SchoolExam2Activity")
                            intent.putExtra("title","视频解析")
                            intent.putExtra("page_name","学习-校园模考-模考解析")
                            intent.putExtra("key",exam.key)
                            requireActivity().startActivity(intent)
                        } else {
                            ToastUtils.showLong("请先完成模考考试")
                        }
                    }
                }
            }

        }
        adapter3.setOnLoadMoreListener({
            loadData()

        }, rlv1)
        // Video branch: btn1 tracks with resourceKey and no button name, then opens the player
        // with a VideoParam whose key is resourceKey, plus this list's key as examKey.
        adapter3.setOnItemChildClickListener { _, view, position ->
            val exam = datas[position]
            goDetail {
                when (view.id) {
                    R.id.btn1 -> {
                        setTrack("$page_name-视频解析", "视频", exam.resourceKey, position + 1)
                        val param = VideoParam()
                        param.key = exam.resourceKey
                        param.name = exam.name
                        val intent = Intent(AppUtils.getAppPackageName()+".hs.act.VideoActivity")
                        // The cast selects the putExtra overload that takes a Serializable.
                        intent.putExtra("VideoParam",param as Serializable)
                        intent.putExtra("examKey",key)
                        requireActivity().startActivity(intent)
                    }
                }
            }
        }

    }

    /**
     * Builds the property set for a "click_list" event. button_name is left out when empty, its
     * default, so video clicks send four properties and explanation clicks send five.
     */
    internal fun setTrack(
        pageName: String,
        related_resource: String,
        related_resource_id: String,
        related_resource_sort: Int,
        button_name: String = ""
    ) {
        val json = JSONObject()
        json.put("page_name", pageName)
        json.put("related_resource", related_resource)
        json.put("related_resource_id", related_resource_id)
        json.put("related_resource_sort", related_resource_sort)
        if (button_name.isNotEmpty()) {
            json.put("button_name", button_name)
        }
        SensorsDataAPI.sharedInstance().track("click_list", json)
    }

    /**
     * Runs onNext only when the latest response allowed it; otherwise a toast asks the user to
     * complete their school information.
     */
    private fun goDetail(onNext: () -> Unit) {
        if (isRegister) {
            onNext.invoke()
        } else {
            ToastUtils.showLong("请完善学校信息")
        }
    }

    private var dDialog: DDialog? = null
    /**
     * The bundle should carry "title", plus "key" for the video branch and "page_name" for its
     * tracking.
     */
    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle): SchoolListFragment {
            val f = SchoolListFragment()
            f.arguments = bundle
            return f
        }
    }
}
