/*
 * Shows a paged list in one of three modes, chosen by the "title" argument: "往期模考" and "模考解析" load
 * exams through getExamList, and "视频解析" loads videos through getVideoList. configView attaches the
 * matching adapter, initData starts again from page 1, and load-more raises page before calling
 * getData. Each response is kept twice in the same order: as CData rows in the adapter and as full
 * Exam objects in datas, which click handlers and onResume read by position. The response also
 * sets isRegister, which goDetail checks before any row click opens a screen. In the first mode,
 * returning from a btn1 click refreshes the practice state of that one row.
 */
package britetec.com.xinghuo_daying2.ui.study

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
import com.example.libxhutils.utils.DeviceUtil
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.widgets.DDialog
import com.pelvivel.libbase.emptyview.EmptyViewNewNew
import com.pelvivel.libutils.data.MmkvUtils
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject
import britetec.com.xinghuo_daying2.R

class SchoolListFragment : LifeV4Fragment<SchoolPresenter>() {
    /**
     * Selects the mode. A missing argument becomes an empty string, which matches no branch in
     * configView or getData, so no adapter is attached and no request is made.
     */
    private val title: String by lazy { requireArguments().getString("title") ?: "" }
    /**
     * Used only in the "视频解析" mode, as the getVideoList key and as the "examKey" extra for the
     * video screen.
     */
    internal val key: String by lazy { requireArguments().getString("key") ?: "" }
    internal val page_name: String by lazy { requireArguments().getString("page_name") ?: "" }

    /**
     * Load-more entry point. The page is advanced before the request, so the callback in getData
     * sees page above 1 and appends instead of replacing.
     */
    fun loadData() {
        page++
        getData()
    }

    /**
     * Pages are numbered from 1, and initData resets the page to 1 on every refresh.
     */
    private var page = 1

    /**
     * Page size sent to the presenter. A reply with fewer rows than this is taken as the last
     * page.
     */
    private var step = 20
    /**
     * Starts false, so row clicks show the registration toast until the first response sets this
     * flag.
     */
    private var isRegister = false

    override fun getPresenter() = SchoolPresenter(this)

    override fun getLayoutResId() = R.layout.fragment_school_list
    private lateinit var empty: EmptyViewNewNew
    private lateinit var refresh: SmartRefreshLayout
    private lateinit var rlv1: RecyclerView
    /**
     * Created only when first used. handleEvent registers listeners on all three adapters, so all
     * three get created, though only the one matching title is attached to rlv1.
     */
    private val adapter1: SchoolListAdapter by lazy { SchoolListAdapter() }
    private val adapter2: SchoolList2Adapter by lazy { SchoolList2Adapter() }
    private val adapter3: SchoolList3Adapter by lazy { SchoolList3Adapter() }

    override fun configView(view: View) {
        super.configView(view)
        rlv1 = requireView().findViewById<RecyclerView>(R.id.rlv1)
        refresh = requireView().findViewById<SmartRefreshLayout>(R.id.refresh)
        empty = requireView().findViewById<EmptyViewNewNew>(R.id.empty)

        // Pull-to-refresh is on, while the layout's own load-more is off; paging is driven by the
        // adapters' load-more listeners.
        refresh.setRefreshHeader(ClassicsHeader(requireContext()))
        refresh.setEnableRefresh(true)
        refresh.setEnableLoadMore(false)

        rlv1.layoutManager = LinearLayoutManager(requireContext())
        rlv1.addItemDecoration(SpaceItemDecoration())
        // Blank 100dp footer row. The when branches exclude each other, so this one View is added
        // to at most one adapter.
        val view5 = View(requireContext())
        view5.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DeviceUtil.dp2px(requireContext(), 100f).toInt())
        when (title) {
            "往期模考" -> {
                rlv1.adapter = adapter1
                adapter1.addFooterView(view5)
            }
            "模考解析" -> {
                rlv1.adapter = adapter2
                adapter2.addFooterView(view5)
            }
            "视频解析" -> {
                rlv1.adapter = adapter3
                adapter3.addFooterView(view5)
            }
        }
    }

    /**
     * Kept in step with the attached adapter's rows: index i here is row i in the list, so it
     * holds the full Exam fields (paperKey, evalKey, resourceKey, userPracticeKey) that CData does
     * not carry.
     */
    internal val datas: MutableList<Exam> by lazy { ArrayList<Exam>() }
    override fun initData() {
        super.initData()
        // Reset before getData so the callback takes its page == 1 branch and replaces the lists.
        page = 1
        empty.loading()
        getData()
    }

    private fun getData() {
        val data = ArrayList<CData>()
        // Records the page this request is for. If the page changes before the reply arrives, the
        // callback ignores it. For example, a page-2 load-more overtaken by a pull refresh back to
        // page 1 gets dropped, and its rows are not appended to the fresh list.
        val reqPage = page
        when (title) {
            "往期模考" -> {
                presenter.getExamList(
                    "1",
                    page,
                    step
                ) {
                    if (reqPage != page) return@getExamList
                    // Registration counts as true only when the server sends the string "1".
                    isRegister = it.isRegister == "1"
                    it.list?.forEach { exam ->
                        data.add(CData(exam.key, exam.name, exam.state))
                    }
                    adapter1.isEnable = isRegister
                    // Page 1 replaces both lists, stops the refresh animation and turns load-more
                    // back on. Later pages append and mark the load-more as finished.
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
                    // With step 20, a reply of 13 rows turns load-more off. A reply of exactly 20
                    // leaves it on, so one more request is made, and if that returns 0 rows
                    // load-more is then turned off.
                    if (data.size < step) {
                        adapter1.setEnableLoadMore(false)
                    }
                    if (datas.isEmpty()) {
                        // The tag lookup keeps repeated empty refreshes from adding a second
                        // recommendation fragment.
                        if (childFragmentManager.findFragmentByTag(SchoolRecommendFragment::class.java.name) == null) {
                        empty.setmNodataLayout(
                            LayoutInflater.from(context).inflate(
                                R.layout.empty_nodata_school,
                                empty,
                                true
                            )
                        )
                        val bundle = Bundle()
                        bundle.putString("page_name", "学习-校园模考-往期模考")
                        val fragment = SchoolRecommendFragment.newInstance(bundle)
                        // commitNow attaches the fragment at once, before empty.nodata() switches
                        // the view to its no-data state.
                        childFragmentManager.beginTransaction().add(
                            R.id.framelayout,
                            fragment,
                            SchoolRecommendFragment::class.java.name
                        ).show(fragment!!).commitNow()
                        }
                        empty.nodata()

                    } else {
                        empty.success()
                    }
                }
            }
            "模考解析" -> {
                presenter.getExamList(
                    "2",
                    page,
                    step
                ) {
                    if (reqPage != page) return@getExamList
                    // Same flow as the first mode, but with no recommendation fragment when the
                    // list is empty.
                    isRegister = it.isRegister == "1"
                    adapter2.isEnable = isRegister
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
                    if (data.size < step) {
                        adapter2.setEnableLoadMore(false)
                    }
                    if (datas.isEmpty()) {
                        empty.nodata()
                    } else {
                        empty.success()
                    }
                }
            }
            "视频解析" -> {
                presenter.getVideoList(
                    key,
                    page,
                    step
                ) {
                    if (reqPage != page) return@getVideoList
                    // Video responses carry no registration value, so this mode always passes
                    // goDetail.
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
                    if (data.size < step) {
                        adapter3.setEnableLoadMore(false)
                    }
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
     * Set by a btn1 click just before an activity starts. onResume uses them to refresh only that
     * row when the user comes back.
     */
    var clickPosition = 0
    var refreshFlag = false
    override fun onResume() {
        super.onResume()
        // The flag is cleared before the request, so later resumes do nothing until btn1 is
        // clicked again.
        if (!refreshFlag || title != "往期模考") return
        refreshFlag = false
        // The returned state is written to both the adapter row and datas to keep them matching.
        // Then only that row is redrawn.
        presenter.getUserPracticeState(datas[clickPosition].key, "1") {
            adapter1.data[clickPosition].state = it.state
            datas[clickPosition].state = it.state
            datas[clickPosition].userPracticeKey = it.userPracticeKey
            adapter1.notifyItemChanged(clickPosition)
        }
    }

    override fun handleEvent() {
        // Pull-to-refresh restarts from page 1 through initData, including its loading view.
        refresh.setOnRefreshListener {
            initData()
        }
        // Each adapter's load-more goes through the same loadData, and only the adapter attached
        // to rlv1 can fire.
        adapter1.setOnLoadMoreListener({
            loadData()
        }, rlv1)
        // Every action here goes through goDetail, so unregistered users get a toast and nothing
        // opens.
        adapter1.setOnItemChildClickListener { _, view, position ->
            goDetail {
                val exam = datas[position]
                when (view.id) {
                    R.id.btn1 -> {
                        refreshFlag = true
                        clickPosition = position
                        // State "2" is treated as a finished exam: btn1 opens its report. Any
                        // other state reopens the exercise, passing the paper key, evalKey as
                        // cat_key and the user practice key.
                        if (exam.state == "2") {
                            val intent =
                                Intent(AppUtils.getAppPackageName() + ".hs.act.BookReportActivity")
                            intent.putExtra("paperkey", exam.paperKey)
                            intent.putExtra("evalkey", exam.evalKey)
                            intent.putExtra("userpractisekey", exam.userPracticeKey)
                            requireActivity().startActivity(intent)
                        } else {
                            val intent =
                                Intent(AppUtils.getAppPackageName() + ".hs.act.ExerciseDetailKActivity")
                            intent.putExtra("key", exam.paperKey)
                            intent.putExtra("name", exam.name)
                            intent.putExtra("TYPE", "10")
                            intent.putExtra(
                                "ex_type",
                                2
                            )
                            intent.putExtra("cat_key", exam.evalKey)
                            intent.putExtra(
                                "USERPRACTISEKEY",
                                exam.userPracticeKey
                            )
                            requireActivity().startActivity(intent)
                        }
                    }
                    // Both analysis buttons need state "2"; otherwise the user is asked to finish
                    // the mock exam first.
                    R.id.btn2 -> {
                        if (exam.state == "2") {
                            // The sort value is 1-based, so the first row is tracked as 1.
                            setTrack("学习-校园模考-往期模考", "测评", exam.key, position + 1, "文字解析")
                            val intent =
                                Intent(AppUtils.getAppPackageName() + ".hs.act.SchoolExamActivity")
                            intent.putExtra("type", "富文本")
                            intent.putExtra("key", exam.key)
                            requireActivity().startActivity(intent)
                        } else {
                            ToastUtils.showLong("请先完成模考考试")
                        }
                    }
                    R.id.btn3 -> {
                        if (exam.state == "2") {
                            setTrack("学习-校园模考-往期模考", "测评", exam.key, position + 1, "视频解析")
                            // Paper key and name are stored in common MMKV storage before
                            // SchoolExam2Activity is opened in video-analysis mode.
                            MmkvUtils.getInstance().set_common("校园模考-paperkey", exam.key)
                            MmkvUtils.getInstance().set_common("校园模考-name", exam.name)
                            val intent =
                                Intent(AppUtils.getAppPackageName() + ".hs.act.SchoolExam2Activity")
                            intent.putExtra("title", "视频解析")
                            intent.putExtra("page_name", "学习-校园模考-往期模考")
                            intent.putExtra("key", exam.key)
                            requireActivity().startActivity(intent)
                        } else {
                            ToastUtils.showLong("请先完成模考考试")
                        }
                    }
                }
            }
        }
        adapter2.setOnLoadMoreListener(
            {
                loadData()
            },
            rlv1
        )
        // Same btn2 and btn3 behaviour as the first mode, with a different tracking page name.
        // There is no btn1 case here, so clickPosition and refreshFlag are never set.
        adapter2.setOnItemChildClickListener { adapter, view, position ->
            val exam = datas[position]
            goDetail {
                when (view.id) {
                    R.id.btn2 -> {
                        if (exam.state == "2") {
                            setTrack("学习-校园模考-模考解析", "测评", exam.key, position + 1, "文字解析")
                            val intent =
                                Intent(AppUtils.getAppPackageName() + ".hs.act.SchoolExamActivity")
                            intent.putExtra("type", "富文本")
                            intent.putExtra("key", exam.key)
                            requireActivity().startActivity(intent)
                        } else {
                            ToastUtils.showLong("请先完成模考考试")
                        }
                    }
                    R.id.btn3 -> {
                        if (exam.state == "2") {
                            setTrack("学习-校园模考-模考解析", "测评", exam.key, position + 1, "视频解析")
                            MmkvUtils.getInstance().set_common("校园模考-paperkey", exam.key)
                            MmkvUtils.getInstance().set_common("校园模考-name", exam.name)
                            val intent =
                                Intent(AppUtils.getAppPackageName() + ".hs.act.SchoolExam2Activity")
                            intent.putExtra("title", "视频解析")
                            intent.putExtra("page_name", "学习-校园模考-模考解析")
                            intent.putExtra("key", exam.key)
                            requireActivity().startActivity(intent)
                        } else {
                            ToastUtils.showLong("请先完成模考考试")
                        }
                    }
                }
            }
        }
        adapter3.setOnLoadMoreListener(
            {
                loadData()
            },
            rlv1
        )
        // Only clicks on cl are handled. They open the video for the row's resourceKey and pass
        // this fragment's key as examKey.
        adapter3.setOnItemChildClickListener { adapter, view, position ->
            val exam = datas[position]
            goDetail {
                when (view.id) {
                    R.id.cl -> {
                        // The page name comes from the page_name argument with a suffix, and
                        // button_name is left out, so the event has no button field.
                        setTrack(
                            "${page_name}-视频解析",
                            "视频",
                            exam.resourceKey,
                            position + 1
                        )
                        val param = VideoParam()
                        param.key = exam.resourceKey
                        param.name = exam.name
                        val intent =
                            Intent(AppUtils.getAppPackageName() + ".hs.act.VideoActivity")
                        intent.putExtra("VideoParam", param)
                        intent.putExtra("examKey", key)
                        requireActivity().startActivity(intent)
                    }
                }
            }
        }
    }

    /**
     * Builds the event properties and sends them as a "click_list" event. button_name is added
     * only when non-empty, so calls that use the default send four properties.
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
     * Common gate for every row click: it runs onNext only when the last response marked the user
     * as registered, and otherwise shows a toast asking them to complete their school information.
     */
    private fun goDetail(onNext: () -> Unit) {
        if (isRegister) {
            onNext()
        } else {
            ToastUtils.showLong("请完善学校信息")
        }
    }


    /**
     * The bundle needs "title" for the mode, "key" for the video mode and "page_name" for
     * tracking. Missing values become empty strings.
     */
    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle) = SchoolListFragment().apply {
            arguments = bundle
        }
    }


    private var dDialog: DDialog? = null


}
