/*
 * Shows one of three training lists (listening, split-question practice or mock exam), chosen by
 * the "type" argument, loads it through HomePresenter and opens ListenSY2Detail screens when an
 * item is tapped. Listening and practice pages are grouped by trimmed title into expandable group
 * and child rows, and those groups build up across pages in linked maps. Mock-exam pages are
 * fetched 20 at a time and either replace or extend the adapter. A tap records the row position
 * and sets a flag, and the next onResume fetches that item's practice state and redraws only that
 * row.
 */
package britetec.com.xinghuo_daying2.ui.listen.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.example.libxhnet.oldapi.bean.BookRes
import com.example.libxhnet.oldapi.bean.Exam
import com.example.libxhnet.oldapi.bean.ListeningList
import com.example.libxhnet.oldapi.bean.ListeningListBean
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.ext.updateStatus
import com.pelvivel.appcommon.jiekou.ListenSY2Detail
import com.pelvivel.appcommon.utils.NetCodeUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.home.HomePresenter

class ListenSYTwoPhase2Fragment : LifeV4Fragment<HomePresenter>() {

    companion object {
        const val KEY = "key"
        const val TYPE = "type"
        const val GRADE_KEY = "grade_key"
        /**
         * These three values are matched in setAdapter, getData, handleEvent's adapters and
         * refreshItem; any other value shows the mock-exam adapter but loads nothing and refreshes
         * nothing.
         */
        const val TYPE_LISTEN = "1" // 听音训练
        const val TYPE_FENTI = "2"  // 分题训练
        const val TYPE_MOKAO = "3"  // 模拟考试

        const val YEAR_KEY = "year_key"

        @JvmStatic
        fun newInstance(gradeKey: String, key: String, yearKey: String, type: String): ListenSYTwoPhase2Fragment {
            val fragment = ListenSYTwoPhase2Fragment(); val args = Bundle()
            args.putString(KEY, key); args.putString(TYPE, type); args.putString(GRADE_KEY, gradeKey); args.putString(YEAR_KEY, yearKey)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Each call builds a new HomePresenter bound to this fragment; getData, refreshItem and the
     * mock-exam click all call it.
     */
    override fun getPresenter(): HomePresenter = HomePresenter(this)
    override fun getLayoutResId(): Int {
        return R.layout.fragment_listen_sy_two_phase2
    }

    /**
     * A missing argument becomes "", which matches no TYPE_ constant for type and is passed
     * through as an empty string for the keys.
     */
    private val key: String by lazy { arguments?.getString(KEY) ?: "" }
    private val type: String by lazy { arguments?.getString(TYPE) ?: "" }
    private val gradeKey: String by lazy { arguments?.getString(GRADE_KEY) ?: "" }
    private val yearKey: String by lazy { arguments?.getString(YEAR_KEY) ?: "" }
    internal var refrshView: SmartRefreshLayout? = null
    private var rvListView: RecyclerView? = null
    /**
     * One-based page counter: onRefresh resets it to 1, loadMore increments it, and a failed later
     * page rolls it back.
     */
    internal var page = 1
    private val step = 20 // 模考每页显示的数量


    /**
     * LinkedHashMap keeps titles in the order they were first seen, so groups keep a stable order
     * as pages are merged in.
     */
    private val listenGroupMap = linkedMapOf<String, MutableList<ListeningListBean>>()
    private val fenTiGroupMap = linkedMapOf<String, MutableList<ListeningListBean>>()
    /**
     * Holds only the most recently bound page; each item's postion is its index in this list, and
     * the listening click depends on that.
     */
    private var pageItems: List<ListeningListBean>? = null

    private val listenAdapter: ListenSYTwoPhase2Adapter by lazy {
        ListenSYTwoPhase2Adapter(ArrayList())
    }
    private val fenTiAdapter: ListenSYTwoPhase1Adapter by lazy {
        ListenSYTwoPhase1Adapter(ArrayList())
    }
    private val mokaoAdapter: ListenSYTwoPhase3Adapter by lazy {
        ListenSYTwoPhase3Adapter()
    }

    /**
     * Set by a click and consumed by refreshItem on the next resume, so the state is fetched once
     * per tap.
     */
    private var refreshItemFlag: Boolean = false
    /**
     * Adapter position of the tapped row; in the expandable adapters this counts group rows as
     * well as child rows.
     */
    internal var refreshPos: Int = 0

    override fun configView(view: View?) {
        super.configView(view)
        refrshView = view?.findViewById(R.id.refrsh)
        rvListView = view?.findViewById(R.id.rv_list)
        
        rvListView?.layoutManager = LinearLayoutManager(requireContext())
        // The adapter is chosen once, from the type argument; the layout manager has to be set
        // first for the list to lay out.
        setAdapter()
    }

    private fun setAdapter() {
        // This local holds the RecyclerView, not an adapter; without the view there is nothing to
        // attach to.
        val adapter = rvListView ?: return
        when (type) {
            TYPE_LISTEN -> {
                adapter.adapter = listenAdapter
            }
            TYPE_FENTI -> {
                adapter.adapter = fenTiAdapter
            }
            TYPE_MOKAO -> {
                adapter.adapter = mokaoAdapter
            }
            else -> {
                // 默认显示模考
                adapter.adapter = mokaoAdapter
            }
        }
    }

    override fun handleEvent() {
        super.handleEvent()
        refrshView?.setOnRefreshListener {
            page = 1
            getData()
        }
        refrshView?.setOnLoadMoreListener {
            loadMore()
        }
        // Left button maps to 0 and right to 1; taps on other child views return before any state
        // is recorded.
        listenAdapter.setOnItemChildClickListener { adapter, view, position ->
            val actionType = when (view.id) {
                R.id.tv_action_left -> 0
                R.id.tv_action_right -> 1
                else -> null
            } ?: return@setOnItemChildClickListener
            // The flag and position are recorded before the cast, so a tap on a non-child row
            // still triggers refreshItem, which then returns without a request.
            refreshItemFlag = true
            refreshPos = position
            val item = adapter.data.getOrNull(position) as? ListenSYChildItem ?: return@setOnItemChildClickListener
            // postion indexes pageItems, so the detail screen receives the whole current page plus
            // the tapped item's index within it.
            val index = item.data.postion
            pageItems?.let {
                ListenSY2Detail.toListen(it.toBookResList(), gradeKey, index, actionType)
            }
        }
        // The practice list numbers its buttons 1 and 2, unlike the listening list's 0 and 1.
        fenTiAdapter.setOnItemChildClickListener { adapter, view, position ->
            val actionType = when (view.id) {
                R.id.tv_action_left -> 1
                R.id.tv_action_right -> 2
                else -> null
            } ?: return@setOnItemChildClickListener
            // Here the cast comes first, so rows that are not child items set no refresh flag.
            val item = adapter.getItem(position) as? ListenSYChildItem ?: return@setOnItemChildClickListener
            refreshItemFlag = true
            refreshPos = position

            ListenSY2Detail.toWord(requireActivity(),actionType, item.data)
        }

        mokaoAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as? ListeningListBean ?: return@setOnItemClickListener
            refreshItemFlag = true
            refreshPos = position

            // The whole row is clickable, and the shared presenter factory is passed along with
            // the item.
            ListenSY2Detail.toExam(requireActivity(),item,getPresenter())
        }
    }

    override fun onResume() {
        super.onResume()
        // Returning from a detail screen lands here, so the tapped row's finish state is reloaded.
        refreshItem()
    }

    override fun initData() {
        super.initData()
        getData()
    }

    private fun loadMore() {
        page++
        getData()
    }

    private fun getData() {
        // Captured so the callbacks judge the page that was requested even if page changes while
        // the request runs.
        val currentPage = page
        val gradeKey = ""
        when (type) {
            TYPE_LISTEN -> {
                // On failure a later page rolls page back by one, e.g. a failed page 3 sets page
                // to 2, so the next load-more asks for page 3 again.
                getPresenter().getListeningList(key, yearKey, gradeKey, "", { listData ->
                    bindPagedList(listData, TYPE_LISTEN, currentPage)
                }, { code ->
                    if (currentPage > 1) page = currentPage - 1
                    refrshView?.updateStatus(currentPage == 1, false, false)
                    // The last argument tells codeDialog whether the list is still empty.
                    NetCodeUtils.codeDialog(code, requireContext(), listenAdapter.data.isEmpty())
                })
            }
            
            TYPE_FENTI -> {
                getPresenter().getPracticeList(key, yearKey, gradeKey, "", { listData ->
                    bindPagedList(listData, TYPE_FENTI, currentPage)
                }, { code ->
                    if (currentPage > 1) page = currentPage - 1
                    refrshView?.updateStatus(currentPage == 1, false, false)
                    NetCodeUtils.codeDialog(code, requireContext(), fenTiAdapter.data.isEmpty())
                })
            }
            
            TYPE_MOKAO -> {
                // more is true only when a full page came back: 20 items allows another load-more,
                // while 7 ends paging.
                getPresenter().getListeningExamList(key,"","",  page, step, { listData ->
                    val more = listData.examList.size >= step
                    val first = page == 1

                    // The first page replaces the adapter's rows; later pages are appended after
                    // them.
                    if (first) mokaoAdapter.setNewData(listData.examList)
                    else mokaoAdapter.addData(listData.examList)

                    refrshView?.updateStatus(first, more, true)
                }, { code ->
                    if (currentPage > 1) page = currentPage - 1
                    refrshView?.updateStatus(currentPage == 1, false, false)
                    NetCodeUtils.codeDialog(code, requireContext(), mokaoAdapter.data.size <= 0)
                })
            }
        }


    }

    /**
     * The flag is cleared before the request, so repeated resumes without a new tap do nothing;
     * any exception is printed and swallowed.
     */
    private fun refreshItem() {
        try {
            if (!refreshItemFlag) return
            refreshItemFlag = false
            val handler: RefreshHandler = when (type) {
                TYPE_LISTEN -> {
                    object : RefreshHandler() {
                        override fun refresh(position: Int) {
                            val item = listenAdapter.data.getOrNull(position)
                            // Listening rows request state with "3", practice rows with "4" and
                            // mock-exam rows with "2"; each applyState copies the fields for that
                            // list.
                            refreshChildItem<Exam>(
                                childItem = item as? ListenSYChildItem,
                                loadState = { key, callback -> getPresenter().getUserPracticeState(key, "3", callback) },
                                applyState = { target, state ->
                                    target.finishState = state.state
                                    target.peopleNum = state.peopleNum
                                },
                                refreshUi = { listenAdapter.notifyItemChanged(position) }
                            )
                        }
                    }
                }
                TYPE_FENTI -> {
                    object : RefreshHandler() {
                        override fun refresh(position: Int) {
                            val item = fenTiAdapter.data.getOrNull(position)
                            refreshChildItem<Exam>(
                                childItem = item as? ListenSYChildItem,
                                loadState = { key, callback -> getPresenter().getUserPracticeState(key, "4", callback) },
                                applyState = { target, state ->
                                    target.wPracticeState = state.wPracticeState
                                    target.wUserPracticeKey = state.wUserPracticeKey
                                    target.lPracticeState = state.lPracticeState
                                    target.lUserPracticeKey = state.lUserPracticeKey
                                    target.wLastPracticeDate = state.wLastPracticeDate
                                    target.lLastPracticeDate = state.lLastPracticeDate
                                    target.finishState = state.state
                                },
                                refreshUi = { fenTiAdapter.notifyItemChanged(position) }
                            )
                        }
                    }
                }
                TYPE_MOKAO -> {
                    object : RefreshHandler() {
                        override fun refresh(position: Int) {
                            // refreshByPosition reads refreshPos directly, which is the same value
                            // passed to refresh on the handler call below.
                            refreshByPosition<Exam>(
                                hasItem = { mokaoAdapter.data.size > it },
                                keyAt = { (mokaoAdapter.data[it] as ListeningListBean).key },
                                loadState = { key, callback -> getPresenter().getUserPracticeState(key, "2", callback) },
                                applyState = { index, state ->
                                    (mokaoAdapter.data[index] as ListeningListBean).apply {
                                        lastPracticeDate = state.lastPracticeDate
                                        peopleNum = state.peopleNum
                                        finishState = state.state
                                        userPracticeKey = state.userPracticeKey
                                    }
                                },
                                refreshUi = { mokaoAdapter.notifyItemChanged(position) }
                            )
                        }
                    }
                }
                else -> null
            } ?: return
            handler.refresh(refreshPos)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * One anonymous subclass per list type wraps that type's refresh logic behind a single call.
     */
    abstract class RefreshHandler {
        abstract fun refresh(position: Int)
    }

    // 刷新子项状态的通用方法
    private fun <T> refreshChildItem(
        childItem: ListenSYChildItem?,
        loadState: (String, (T) -> Unit) -> Unit,
        applyState: (ListeningListBean, T) -> Unit,
        refreshUi: () -> Unit
    ) {
        // A null or non-child row ends here without a request; otherwise the child's key is
        // loaded, then its fields are mutated in place and the row is redrawn.
        val item = childItem ?: return
        loadState(item.data.key) { state ->
            applyState(item.data, state)
            refreshUi()
        }
    }

    // 刷新指定位置项状态的通用方法
    private fun <T> refreshByPosition(
        hasItem: (Int) -> Boolean,
        keyAt: (Int) -> String,
        loadState: (String, (T) -> Unit) -> Unit,
        applyState: (Int, T) -> Unit,
        refreshUi: () -> Unit
    ) {
        // Guards against an index past the end, e.g. when a pull-to-refresh shortened the list
        // while the detail screen was open.
        if (!hasItem(refreshPos)) return
        loadState(keyAt(refreshPos)) { state ->
            applyState(refreshPos, state)
            refreshUi()
        }
    }

    private fun bindPagedList(listData: ListeningList, currentType: String, requestPage: Int) {
        val isFirstPage = requestPage == 1
        val dataList = getPageItemsByType(listData, currentType)
        // Items are numbered 0 to n-1 within this page right after this line, overwriting any
        // earlier value.
        pageItems = dataList
        // 记录每项在本页中的位置
        dataList.forEachIndexed { index, item -> item.postion = index }
        val groupMap = when (currentType) {
            TYPE_LISTEN -> listenGroupMap
            TYPE_FENTI -> fenTiGroupMap
            else -> return
        }
        // The first page starts fresh; later pages merge into existing groups, e.g. page 1 titles
        // A,B,A gives A(2),B(1), and page 2 titles A,C gives A(3),B(1),C(1).
        if (isFirstPage) groupMap.clear()
        mergeGroupItems(groupMap, dataList)

        // The adapter is rebuilt from every accumulated group on each page rather than appended
        // to, so the groups from page 1 keep absorbing items from later pages.
        val groupItems = buildGroupItems(groupMap)
        when (currentType) {
            TYPE_LISTEN -> {
                rvListView?.let { listenAdapter.setRecyclerView(it) }
                listenAdapter.setNewData(groupItems)
            }
            TYPE_FENTI -> {
                rvListView?.let { fenTiAdapter.setRecyclerView(it) }
                fenTiAdapter.setNewData(groupItems)
            }
        }
        // Groups are rebuilt collapsed, so they are all expanded after each bind.
        expandAllGroup(groupItems.size)
        // Unlike the mock exam, this passes false for the second flag whatever the page size.
        refrshView?.updateStatus(isFirstPage, false, true)
    }

    private fun expandAllGroup(groupCount: Int) {
        if (groupCount <= 0) return
        // Expanding inserts child rows after the group, which shifts the positions of later
        // groups, so iterating from the last group to the first keeps each index valid (e.g. 2,
        // then 1, then 0).
        for (position in groupCount - 1 downTo 0) {
            when (type) {
                TYPE_LISTEN -> listenAdapter.expand(position, false)
                TYPE_FENTI -> fenTiAdapter.expand(position, false)
            }
        }
    }

    private fun getPageItemsByType(listData: ListeningList, currentType: String): List<ListeningListBean> {
        return when (currentType) {
            TYPE_LISTEN -> listData.listeningList
            TYPE_FENTI -> listData.list
            else -> emptyList()
        }
    }

    private fun mergeGroupItems(
        targetGroupMap: LinkedHashMap<String, MutableList<ListeningListBean>>,
        source: List<ListeningListBean>
    ) {
        if (source.isEmpty()) return
        source.forEach { item ->
            val groupKey = item.title.trim().ifEmpty { "未命名标题" }
            targetGroupMap.getOrPut(groupKey) { mutableListOf() }.add(item)
        }
    }

    private fun buildGroupItems(grouped: LinkedHashMap<String, MutableList<ListeningListBean>>): List<MultiItemEntity> {
        // With no groups the adapter receives an empty list and is cleared.
        if (grouped.isEmpty()) return arrayListOf()
        return grouped.map { (title, items) ->
            ListenSYGroupItem(title).apply {
                items.forEach { item ->
                    addSubItem(ListenSYChildItem(item))
                }
            }
        }
    }

    /**
     * Keeps the list order, so an item's postion also indexes the resulting BookRes list; key
     * becomes id, and title and subtitle are copied.
     */
    private fun List<ListeningListBean>.toBookResList(): List<BookRes> {
        return map { item ->
            BookRes().apply {
                id = item.key
                name = item.title
                subtitle = item.subtitle
            }
        }
    }
}
