/*
 * Shows one course's task catalog in one of two layouts, chosen by the "mode" argument: "level"
 * builds an expandable two-level list through KkbCatalogAdapter from getCatalogueChildren, and any
 * other value builds a flat KkbPopupCourseAdapter list from getCatalogueByType. newInstance stores
 * every input in the arguments bundle, and lazy properties and loadData read them from there. Each
 * reload keeps the scroll position and, where possible, the expanded groups, and on first display
 * it jumps to a saved LastPosition. Clicks either go straight to handleItemClick or first fetch
 * tasks into a KkbCourseListPopup. handleItemClick fetches task detail and sends the user to a
 * Lesson2Detail screen chosen by item type.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.example.libxhnet.SpUtil
import com.example.libxhnet.oldapi.bean.LastPosition
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.ext.getDp
import com.pelvivel.appcommon.jiekou.Lesson2Detail
import com.pelvivel.appcommon.utils.ToastUtils
import com.lxj.xpopup.XPopup
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.netLesson.myLesson.adapter.KkbCatalogAdapter
import britetec.com.xinghuo_daying2.ui.netLesson.myLesson.adapter.KkbLevel1Item
import britetec.com.xinghuo_daying2.ui.netLesson.myLesson.adapter.KkbLevel2Item

/**
 * Shows the task catalog of a single course, either as an expandable level list
 * or as a flat task list.
 */
class TaskCatalogFragment : LifeV4Fragment<NetLessonsPresenter>() {

    /**
     * Created together with the fragment and returned by getPresenter, so every request here and
     * in the base class goes through this one instance.
     */
    private val presenter = NetLessonsPresenter(this)
    private var kkbCatalogRecyclerView: RecyclerView? = null
    private var catalogAdapter: KkbCatalogAdapter? = null
    /**
     * Assigned together with clickedLevel2Item each time a task popup is shown; refreshData needs
     * both to reload the open popup.
     */
    private var courseListPopup: KkbCourseListPopup? = null
    private var clickedLevel2Item: KkbLevel2Item? = null
    /**
     * Inflated once and then reused, so reloads that call updateAddWxHeader again do not inflate a
     * second header.
     */
    private var layoutAddWx: View? = null



    /**
     * Lazy reads from the arguments bundle; a missing key gives an empty string, and loadData then
     * sends no request.
     */
    private val catalogKey: String by lazy { arguments?.getString(KEY_CATALOG_KEY) ?: "" }
    internal val courseKey: String by lazy { arguments?.getString(KEY_COURSE_KEY) ?: "" }

    private val stageKey: String by lazy { arguments?.getString(KEY_STAGE_KEY) ?: "" }
    /**
     * Comes from the successTarget parameter of newInstance and decides whether the add-wx header
     * is shown.
     */
    private val showAddWx: Boolean by lazy { arguments?.getBoolean(KEY_SHOW_ADD_WX, false) ?: false }



    private val qrCode: String by lazy { arguments?.getString(KEY_QR_CODE) ?: "" }

    private val qrCodeBackgroundImg: String by lazy { arguments?.getString(KEY_QR_CODE_BACKGROUND_IMG) ?: "" }

    override fun getPresenter(): NetLessonsPresenter = presenter

    override fun getLayoutResId() = R.layout.fragment_task_catalog

    /**
     * The view is inflated against the RecyclerView without attaching it, so parent layout params
     * are built. Margins are set again on every call because the bottom margin depends on the
     * mode: 8dp for "level" and 6dp otherwise, with 14dp on the top and sides.
     */
    private fun getOrCreateAddWxHeaderView(mode: String): View {
        if (layoutAddWx == null) {
            layoutAddWx = layoutInflater.inflate(
                R.layout.layout_course_list_add_wx,
                kkbCatalogRecyclerView,
                false
            )

            // A click opens the QR code page with the qrCode and background arguments and the
            // stored user phone, or an empty string when there is no phone.
            layoutAddWx?.setOnClickListener {
                val detail = Lesson2Detail()
                detail.toWxQrcode(requireContext(),qrCode,qrCodeBackgroundImg,SpUtil.getUserInfo().phone ?: "")
            }
        }

        val headerTopPadding = getDp(14)
        val headerSidePadding = getDp(14)
        val headerBottomPadding = getDp(if (mode == "level") 8 else 6)
        // If the header's params are not margin params, new RecyclerView params (match width, wrap
        // height) are created so setMargins can be applied.
        layoutAddWx?.let { header ->
            val layoutParams = header.layoutParams as? ViewGroup.MarginLayoutParams
                ?: RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            layoutParams.setMargins(headerSidePadding, headerTopPadding, headerSidePadding, headerBottomPadding)
            header.layoutParams = layoutParams
        }

        // Not null here, because the first branch assigns it whenever it was null.
        return layoutAddWx!!
    }

    /**
     * When no mode is passed, it is read from the arguments with "level" as the fallback. The
     * header is added only when the adapter has no header yet, so repeated reloads never stack
     * duplicates; when showAddWx is false, every header is removed.
     */
    private fun updateAddWxHeader(adapter: BaseQuickAdapter<*, *>?, mode: String = arguments?.getString(KEY_MODE) ?: "level") {
        if (adapter == null) return

        (adapter as? KkbCatalogAdapter)?.showAddWx = showAddWx

        if (showAddWx) {
            val header = getOrCreateAddWxHeaderView(mode)
            if (adapter.headerLayoutCount == 0) {
                adapter.addHeaderView(header)
                // Keep the header visible while the list is empty.
                adapter.setHeaderAndEmpty(true)
            }
        } else {
            adapter.removeAllHeaderView()
        }
    }

    /**
     * Turns a data index into an adapter position by adding the header count. For example, with
     * one header, data index 3 scrolls to adapter position 4. A negative index scrolls to the top.
     */
    private fun scrollToDataPosition(dataPosition: Int, offset: Int = 0) {
        val layoutManager = kkbCatalogRecyclerView?.layoutManager as? LinearLayoutManager ?: return
        val adapter = kkbCatalogRecyclerView?.adapter as? BaseQuickAdapter<*, *> ?: return
        val headerCount = adapter.headerLayoutCount
        layoutManager.scrollToPositionWithOffset(
            if (dataPosition >= 0) dataPosition + headerCount else 0,
            offset
        )
    }

    override fun configView(view: View?) {
        super.configView(view)
        kkbCatalogRecyclerView = view?.findViewById(R.id.kkbCatalogRecyclerView)
        kkbCatalogRecyclerView?.layoutManager = LinearLayoutManager(requireContext())

        // The adapter is built here only in level mode; in the flat mode it is created on the
        // first successful load.
        val mode = arguments?.getString(KEY_MODE) ?: "level"

        if (mode == "level") {
            catalogAdapter = KkbCatalogAdapter(mutableListOf()).apply {
                // Resource entries open directly. Other entries fetch the tasks under their
                // catalog key and list them in a popup, or show a short toast when the list is
                // empty.
                onLevel2ItemClick = { l2Item ->
                    if (l2Item.isResource) {
                        // The resource is wrapped as a popup item with its catalogKey used as
                        // priKey, so handleItemClick routes it the same way as popup entries.
                        val popupItem = KkbPopupCourseItem(
                            title1 = l2Item.title,
                            title2 = l2Item.title2,
                            type = l2Item.type,
                            isFinished = l2Item.isFinished,
                            isSelect = l2Item.isSelect,
                            correctNum = l2Item.correctNum,
                            priKey = l2Item.catalogKey,
                            learnedCardinalNumbers = ""
                        )
                        handleItemClick(popupItem)
                    } else {
                        presenter.getKkbTasks(l2Item.catalogKey, l2Item.type.toString(), onSuccess = { result ->
                            if (result.list.isNotEmpty()) {
                                val popupItems = result.list.map { task ->
                                    KkbPopupCourseItem(
                                        title1 = task.name,
                                        title2 = task.questionStem,
                                        title3 = if (task.liveBeginDate.isNullOrEmpty()) "" else "${task.liveBeginDate} 开课",
                                        type = l2Item.type,
                                        isFinished = task.completed == 1,
                                        isSelect = task.sectionProperties == 1,
                                        correctNum = task.correctNum,
                                        priKey = task.priKey,
                                        learnedCardinalNumbers = task.learnedCardinalNumbers
                                    )
                                }
                                // The popup reference is kept so refreshData can push new data
                                // into it while it is showing.
                                courseListPopup = KkbCourseListPopup(
                                    context = requireContext(),
                                    titleStr = l2Item.title,
                                    listData = popupItems,
                                    onItemClick = { item ->
                                        handleItemClick(item)
                                    }
                                )
                                // Records which level-2 entry the popup belongs to, so refreshData
                                // can fetch its tasks again.
                                clickedLevel2Item = l2Item
                                // The popup was assigned just above, so the non-null assertion
                                // holds here.
                                XPopup.Builder(requireContext()).asCustom(courseListPopup!!).show()
                            } else {
                                ToastUtils.showShort("暂无任务")
                            }
                        })
                    }
                }
            }
            // The header is attached before the adapter is set on the list.
            updateAddWxHeader(catalogAdapter, mode)
            kkbCatalogRecyclerView?.adapter = catalogAdapter
        }
        // In other modes the KkbPopupCourseAdapter is created in loadData().
    }

    override fun initData() {
        super.initData()
        // The first load happens here; refreshData repeats the same call later.
        loadData()
    }

    /**
     * In both modes nothing is requested unless courseKey and catalogKey are non-empty. The error
     * callbacks are empty, so a failed request leaves the list as it was.
     */
    private fun loadData() {
        val mode = arguments?.getString(KEY_MODE) ?: "level"
        if (mode == "level") {
            if (courseKey.isNotEmpty() && catalogKey.isNotEmpty()) {
                presenter.getCatalogueChildren(courseKey, catalogKey, onSuccess = { response ->
                    val level1List = mutableListOf<MultiItemEntity>()
                    for (child in response.list) {
                        // A level-1 group, identified by its catalogKey, which is later used to
                        // restore expansion and match the saved position.
                        val l1 = KkbLevel1Item(child.catalogName, child.completed == 1, child.catalogKey)
                        // Sub-catalogs take priority over resources. A group only falls back to
                        // its resource list when it has no sub-catalogs.
                        if (child.catalogList.isNotEmpty()) {
                            for (sub in child.catalogList) {
                                l1.addSubItem(KkbLevel2Item(
                                    title = sub.catalogName,
                                    type = sub.catalogType.toIntOrNull() ?: 1,
                                    isFinished = sub.completed == 1,
                                    catalogKey = sub.catalogKey,
                                    isResource = false
                                ))
                            }
                        } else if (child.resourceList.isNotEmpty()) {
                            for (res in child.resourceList) {
                                l1.addSubItem(KkbLevel2Item(
                                    title = res.name,
                                    type = res.taskType.toIntOrNull() ?: 1,
                                    isFinished = res.completed == 1,
                                    isResource = true,
                                    title2 = res.learnedCardinalNumbers,
                                    title3 = if (res.liveBeginDate.isNullOrEmpty()) "" else "${res.liveBeginDate} 开课",
                                    isSelect = res.sectionProperties == 1,
                                    catalogKey = res.priKey,
                                    correctNum = res.correctNum
                                ))
                            }
                        } else {
                            // placeholder for a level-1 item without children
                            l1.addSubItem(KkbLevel2Item(title = "", type = 0, isFinished = false, isEmpty = true))
                        }
                        // Every response entry becomes exactly one group, so level1List indices
                        // match response order.
                        level1List.add(l1)
                    }

                    // Preserve expanded state: capture the catalog keys of expanded level-1 items
                    // before replacing the data; restore them by key after setNewData.
                    val savedExpandedTitles = mutableSetOf<String?>()
                    catalogAdapter?.data?.forEach { item ->
                        if (item is KkbLevel1Item && item.isExpanded) {
                            // The keys are collected from the data before it is replaced. On the
                            // first load the adapter is empty, so the set stays empty.
                            savedExpandedTitles.add(item.catalogKey)
                        }
                    }

                    // Preserve the RecyclerView scroll position across updates
                    val lm = kkbCatalogRecyclerView?.layoutManager as? LinearLayoutManager
                    val firstVisiblePos = lm?.findFirstVisibleItemPosition() ?: -1
                    val firstVisibleTop = if (firstVisiblePos != -1) {
                        // The pixel top of the first visible row, used later to return to the same
                        // offset and not just the same row.
                        lm?.findViewByPosition(firstVisiblePos)?.top ?: 0
                    } else 0

                    updateAddWxHeader(catalogAdapter, mode)
                    catalogAdapter?.setNewData(level1List)

                    // Re-expand previously expanded items (match by catalog key)
                    var idx = 0
                    while (idx < (catalogAdapter?.data?.size ?: 0)) {
                        val item = catalogAdapter?.data?.get(idx)
                        if (item is KkbLevel1Item && item.catalogKey in savedExpandedTitles) {
                            // expand takes an adapter position, so the header count is added.
                            // Expanding inserts the children into data, which is why the loop
                            // reads the size again on each pass. For example, [A, B] with A saved
                            // becomes [A, a1, a2, B], and idx then walks a1, a2 and B; only B, a
                            // group, can be expanded.
                            catalogAdapter?.expand(idx + (catalogAdapter?.headerLayoutCount ?: 0), false)
                        }
                        idx++
                    }

                    if (firstVisiblePos != -1) {
                        // Restores the row and pixel offset captured before setNewData.
                        lm?.scrollToPositionWithOffset(firstVisiblePos, firstVisibleTop)
                    }

                    // Jump to the last position only when nothing was expanded before
                    if (savedExpandedTitles.isEmpty()) {
                        val lastPosition = arguments?.getSerializable(KEY_LAST_POSITION) as? LastPosition
                        // A missing or empty viewType counts as "1", the level layout.
                        val viewType = if (lastPosition?.viewType.isNullOrEmpty()) "1" else lastPosition!!.viewType

                        if (viewType == "1") {
                            var targetIndex = -1
                            // The saved level2Key is compared with the keys of the level-1 groups.
                            val targetL1Title = lastPosition?.level2Key ?: ""
                            if (targetL1Title.isNotEmpty()) {
                                for (i in level1List.indices) {
                                    val item = level1List[i]
                                    if (item is KkbLevel1Item && item.catalogKey == targetL1Title) {
                                        targetIndex = i
                                        break
                                    }
                                }
                            }

                            // When no group matches, the first group is opened.
                            val finalIndex = if (targetIndex != -1) targetIndex else 0

                            if (level1List.isNotEmpty()) {
                                // Deferred with post so it runs after the new data is laid out.
                                // Nothing was expanded in this branch, so a level1List index
                                // equals a data index.
                                kkbCatalogRecyclerView?.post {
                                    catalogAdapter?.expand(finalIndex + (catalogAdapter?.headerLayoutCount ?: 0), false)
                                    scrollToDataPosition(finalIndex, 0)
                                }
                            }
                        }
                    }
                }, onError = {})
            }
        } else {
            // Type mode (single-level): uses getCatalogueByType API directly to get tasks
            if (courseKey.isNotEmpty() && catalogKey.isNotEmpty()) {
                // Unlike level mode, this request also sends stageKey.
                presenter.getCatalogueByType(courseKey, stageKey, catalogKey, onSuccess = { response ->
                    val popupItems = response.list.map {
                        KkbPopupCourseItem(
                            title1 = it.name,
                            title2 = it.questionStem,
                            title3 = if (it.liveBeginDate.isNullOrEmpty()) "" else "${it.liveBeginDate} 开课",
                            type = it.taskType.toIntOrNull() ?: 1,
                            isFinished = it.completed == 1,
                            isSelect = it.sectionProperties == 1,
                            correctNum = it.correctNum,
                            priKey = it.priKey,
                            learnedCardinalNumbers = it.learnedCardinalNumbers
                        )
                    }

                    // Preserve scroll position across updates
                    val lm = kkbCatalogRecyclerView?.layoutManager as? LinearLayoutManager
                    val firstVisiblePos = lm?.findFirstVisibleItemPosition() ?: -1
                    val firstVisibleTop = if (firstVisiblePos != -1) {
                        // Same capture as in level mode, taken before the data is swapped.
                        lm?.findViewByPosition(firstVisiblePos)?.top ?: 0
                    } else 0

                    // Reuse the adapter if it is already set.
                    val adapter = kkbCatalogRecyclerView?.adapter as? KkbPopupCourseAdapter
                    if (adapter != null) {
                        // Reloads keep the existing adapter and only swap its data, which leaves
                        // the click listener in place.
                        updateAddWxHeader(adapter, mode)
                        adapter.setNewData(popupItems)
                    } else {
                        // First load: create adapter with data already set, then assign.
                        val newAdapter = KkbPopupCourseAdapter(popupItems).apply {
                            // The click handler reads the item from the adapter's own data, so it
                            // always sees the latest list.
                            setOnItemClickListener { _, _, position ->
                                handleItemClick(data[position])
                            }
                        }
                        updateAddWxHeader(newAdapter, mode)
                        kkbCatalogRecyclerView?.adapter = newAdapter
                    }
                    if (firstVisiblePos != -1) {
                        lm?.scrollToPositionWithOffset(firstVisiblePos, firstVisibleTop)
                    }

                    if (adapter == null) {
                        // The saved-position jump happens only on the first load of this mode,
                        // needs viewType "2" and a non-empty taskKey, and matches on priKey.
                        val lastPosition = arguments?.getSerializable(KEY_LAST_POSITION) as? LastPosition
                        if (lastPosition != null && lastPosition.viewType == "2" && lastPosition.taskKey.isNotEmpty()) {
                            val targetIndex = popupItems.indexOfFirst { it.priKey == lastPosition.taskKey }
                            if (targetIndex != -1) {
                                kkbCatalogRecyclerView?.post {
                                    scrollToDataPosition(targetIndex, 0)
                                }
                            }
                        }
                    }
                }, onError = {})
            }
        }
    }



    /**
     * Items with an empty priKey are ignored. Type 3 opens its page right away with the item's own
     * title and key. Every other type first fetches task detail, marks a resource as opened, and
     * then picks a screen from the type and detail fields.
     */
    private fun handleItemClick(item: KkbPopupCourseItem) {
        if (item.priKey.isEmpty()) return
        if (item.type == 3) {
            MineLessonActivity.setKkbResourceOpened(true)
            Lesson2Detail().toPz("1", item.title1, courseKey, item.priKey)
            return
        }
        presenter.getKkbTaskDetail("1", item.priKey, item.type.toString(), onSuccess = { detail ->
            MineLessonActivity.setKkbResourceOpened(true)
            if (item.type == 1 && detail.catalogLiveType == "0") {
                // A recorded video with no appSourceKey shows a toast and does not open the
                // player.
                if (detail.appSourceKey.isNullOrEmpty()) {
                    ToastUtils.showLong("资源待更新")
                } else {
                    Lesson2Detail().toVideo(requireContext(), detail.taskKey, detail.name, courseKey)
                }
            } else if (item.type == 1 && detail.catalogLiveType == "1") {
                Lesson2Detail().toLiveVideo(courseKey, detail.taskKey, presenter)
            } else if (item.type == 2) {
                // A pattern of 0 maps to "1"; any other value maps to "2".
                val pattern = if (detail.pattern == 0) "1" else "2"
                // The result page opens only when progress has reached a non-zero total. For
                // example, lastPosition 20 of totalWords 20 opens the result page, while
                // totalWords 0 always opens the words page, even though lastPosition 0 >= 0.
                if (detail.lastPosition >= detail.totalWords && detail.totalWords > 0) {
                    // all words done → show result page
                    Lesson2Detail().toWordsResult("1", detail.taskKey, courseKey, pattern, detail.name)
                } else {
                    // not done, or no words → open the words page
                    Lesson2Detail().toWords(detail.taskKey, courseKey, pattern, detail.name, detail.lastPosition.toString())
                }
            } else if (item.type == 3) {
                Lesson2Detail().toPz("1", detail.name, courseKey, detail.taskKey)
            } else if (item.type == 4) {
                // The detail's exerciseTime is passed both as the exercise time and as the time
                // limit.
                Lesson2Detail().toKKBExercise(
                    catKey = detail.appOnlineExerciseKey,
                    key = detail.appPaperKey,
                    name = detail.name,
                    exerciseTime = detail.exerciseTime,
                    state = "1",
                    answerType = "0",
                    limitTime = detail.exerciseTime,
                    source = "14",
                    userPractiseKey = detail.userPracticeKey,
                    netCourseKey = courseKey,
                    netCourseVideoKey = detail.sectionKey,
                    kuaikebaoJumnp = true,
                    submitStatus = detail.submitStatus
                )
            } else {
                // Any type not handled above only shows a short toast.
                ToastUtils.showShort("已跳转至资源详情 (后续补充)")
            }
        })
    }

    /**
     * Public entry point that reloads the catalog; loadData keeps expansion and scroll position.
     * The open popup's tasks are fetched again only while it is showing, and the popup is updated
     * only when that request succeeds.
     */
    fun refreshData() {
        loadData()
        // Also refresh the popup list if it is currently visible
        if (courseListPopup?.isShow == true && clickedLevel2Item != null) {
            val l2 = clickedLevel2Item!!
            // Uses the stored level-2 entry's type for every row, just as when the popup was first
            // built.
            presenter.getKkbTasks(l2.catalogKey, l2.type.toString(), onSuccess = { result ->
                val popupItems = result.list.map { task ->
                    KkbPopupCourseItem(
                        title1 = task.name,
                        title2 = task.questionStem,
                        title3 = if (task.liveBeginDate.isNullOrEmpty()) "" else "${task.liveBeginDate} 开课",
                        type = l2.type,
                        isFinished = task.completed == 1,
                        isSelect = task.sectionProperties == 1,
                        correctNum = task.correctNum,
                        priKey = task.priKey,
                        learnedCardinalNumbers = task.learnedCardinalNumbers
                    )
                }
                courseListPopup?.updateData(popupItems)
            })
        }
    }

    /**
     * Argument keys shared by newInstance and the lazy readers; both sides must use the same
     * constants.
     */
    companion object {
        private const val KEY_TITLE = "title"
        private const val KEY_CATALOG_KEY = "catalogKey"
        private const val KEY_COURSE_KEY = "courseKey"
        private const val KEY_STAGE_KEY = "stageKey"
        private const val KEY_MODE = "mode"
        private const val KEY_LAST_POSITION = "lastPosition"
        private const val KEY_SHOW_ADD_WX = "showAddWx"
        private const val KEY_QR_CODE = "qrCode"
        private const val KEY_QR_CODE_BACKGROUND_IMG = "qrCodeBackgroundImg"

        /**
         * The viewType parameter is stored under the mode key, where "level" selects the
         * expandable list and any other value the flat list. successTarget is stored as the add-wx
         * header flag.
         */
        fun newInstance(catalogName: String, catalogKey: String, courseKey: String, stageKey: String, viewType: String = "level", lastPosition: LastPosition?=null,successTarget:Boolean=false,qrCode:String="", qrCodeBackgroundImg:String=""): TaskCatalogFragment {
            return TaskCatalogFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_TITLE, catalogName)
                    putString(KEY_CATALOG_KEY, catalogKey)
                    putString(KEY_COURSE_KEY, courseKey)
                    putString(KEY_STAGE_KEY, stageKey)
                    putString(KEY_MODE, viewType)
                    // A null lastPosition is stored as null; the readers' safe cast then yields
                    // null, and no jump is made except the default open of the first group in
                    // level mode.
                    putSerializable(KEY_LAST_POSITION, lastPosition)
                    putBoolean(KEY_SHOW_ADD_WX, successTarget)
                    putString(KEY_QR_CODE, qrCode)
                    putString(KEY_QR_CODE_BACKGROUND_IMG, qrCodeBackgroundImg)
                }
            }
        }
    }
}
