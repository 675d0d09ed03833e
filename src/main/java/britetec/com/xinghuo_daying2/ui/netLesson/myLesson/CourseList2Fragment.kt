/*
 * Shows one course's lesson catalog in the user's own lessons and sends taps on its rows to video,
 * exercise, report, comment, homework and practice screens. initData asks the presenter for the
 * learning list. In "flat" display mode it fills flatAdapter directly; otherwise it marks the
 * last-watched resource in the catalog tree and passes the tree to initRlv, which builds two- or
 * three-level expandable rows, expands the remembered path and scrolls to it. levelFlag records
 * which layout is active, and refreshItem uses it with clickPosition to reload one tapped row's
 * states. Navigation methods set isLivePlayBackRefresh so onResume refreshes that row on return,
 * and an EventBus message does the same.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.AppUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.example.libxhnet.EventMsg2
import com.example.libxhnet.oldapi.bean.BookRes
import com.example.libxhnet.oldapi.bean.CatalogBean
import com.example.libxhnet.oldapi.bean.LessonDetail
import com.example.libxhnet.oldapi.bean.NetLesson
import com.example.libxhnet.oldapi.bean.PlayBackBean
import com.example.libxhnet.oldapi.bean.ResourceListBean
import com.example.libxhnet.oldapi.bean.VideoParam
import com.example.libxhutils.utils.DeviceUtil
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.Lesson2Detail
import com.pelvivel.appcommon.webviews.ImageActivity
import com.pelvivel.appcommon.webviews.WebViewActivity
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import java.io.Serializable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.support.v4.startActivity
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.books.report.BookReportActivity
import britetec.com.xinghuo_daying2.ui.dialog.StateDescriptionDialog
import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailKActivity
import britetec.com.xinghuo_daying2.ui.exercise.report.ReportActivity
import britetec.com.xinghuo_daying2.ui.netLesson.lesson.video.VideoActivity
import britetec.com.xinghuo_daying2.ui.netLesson.myLesson.adapter.CourseList2Adapter
import britetec.com.xinghuo_daying2.ui.netLesson.myLesson.adapter.CourseList2FlatAdapter
import britetec.com.xinghuo_daying2.ui.practice.composition.CompositionDetailWebActivity
import britetec.com.xinghuo_daying2.ui.video.AudioActivity
import britetec.com.xinghuo_daying2.xiaobaiban.adapter.Level0Item
import britetec.com.xinghuo_daying2.xiaobaiban.adapter.Level1Item
import britetec.com.xinghuo_daying2.xiaobaiban.adapter.Level2Item

/**
 * Relies on the hosting activity being a MineLessonActivity: parent, saClick, key and lessonDetail
 * are read from it throughout.
 */
class CourseList2Fragment : LifeV4Fragment<NetLessonsPresenter>() {

    override fun getPresenter() = NetLessonsPresenter(this)

    override fun getLayoutResId() = R.layout.fragment_play_back_list_xb

    /**
     * Falls back to an empty string when the fragment was created without arguments, so later
     * calls never see null.
     */
    private val courseKey: String by lazy {
        arguments?.getString(COURSE_KEY) ?: ""
    }

    private val catalogKey: String by lazy {
        arguments?.getString(CATALOG_KEY) ?: ""
    }

    companion object {
        private const val COURSE_KEY = "courseKey"
        private const val CATALOG_KEY = "catalogKey"
        /**
         * Factory that stores both keys in the arguments Bundle, so the lazy courseKey and
         * catalogKey properties can read them back after the fragment is recreated.
         */
        fun instance(courseKey: String, catalogKey: String): CourseList2Fragment {
            val fragment = CourseList2Fragment()
            val bundle =
                Bundle()
            bundle.putString(COURSE_KEY, courseKey)
            bundle.putString(CATALOG_KEY, catalogKey)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The cast runs on first access, so any use of parent from a host other than
     * MineLessonActivity throws ClassCastException at that point.
     */
    val parent: MineLessonActivity by lazy {
        activity as MineLessonActivity
    }
    private var levelFlag = 1 //记录是显示几个目录（1级，2级、3级套娃）
    /**
     * Assigned in initData before initRlv runs; initRlv reads it, so calling initRlv earlier would
     * throw UninitializedPropertyAccessException.
     */
    private lateinit var dataList: List<CatalogBean>

    /**
     * Read and cleared inside the refreshItem callbacks: when true, every row's isLastLook mark is
     * wiped and moved to the refreshed row.
     */
    var classRefreshFlag = false//标记数据需要刷新

    /**
     * Holds the flat-mode rows that were handed to flatAdapter; only set when the server answers
     * with displayMode "flat".
     */
    private var resourceList: ArrayList<ResourceListBean> = arrayListOf()

    /**
     * Yields null when the fragment has no context at first access, which is why toLesson shows it
     * through a safe call.
     */
    val stateDescriptionDialog by lazy {
        context?.let {
            StateDescriptionDialog(
                it,
                "视频尚未更新，请耐心等待"
            )
        }
    }

    private var rlv_lessons: RecyclerView? = null

    /**
     * Inflated against rlv_lessons' parent, so it must not be read before configView has found
     * rlv_lessons: a null parent fails the cast to ViewGroup.
     */
    private val emptyView1: View by lazy {
        layoutInflater.inflate(
            R.layout.layout_empty_course_list,
            rlv_lessons?.parent as ViewGroup, false
        ).apply {
            findViewById<TextView>(R.id.tv).text = "还没有课程，去看看其他内容吧~"
        }
    }

    private val emptyView2: View by lazy {
        layoutInflater.inflate(
            R.layout.layout_empty_2,
            rlv_lessons?.parent as ViewGroup, false
        )
    }

    /**
     * Registers for EventBus here and unregisters in onDestroy, so update can receive messages for
     * the whole time between those two calls.
     */
    override fun configView(view: View?) {
        EventBus.getDefault().register(this)
        rlv_lessons = view?.findViewById(R.id.rlv_lessons)
        rlv_lessons?.setHasFixedSize(true)
        rlv_lessons?.isNestedScrollingEnabled = true
        rlv_lessons?.layoutManager = LinearLayoutManager(requireContext())
    }

    override fun handleEvent() {
        super.handleEvent()
    }

    // 列表点击回调：记录点击位置，返回页面时据此刷新对应条目
    private val secAdapter: CourseList2Adapter by lazy {
        CourseList2Adapter(
            SecAdapterLessonClick(this),
            SecAdapterCommentClick(this),
            SecAdapterWorkClick(this),
            SecAdapterWorkPreClick(this),
            SecAdapterSpecialClick(this),
            arrayListOf()
        )
    }
    private val flatAdapter: CourseList2FlatAdapter by lazy {
        CourseList2FlatAdapter("2", FlatAdapterClick(this))
    }

    /**
     * Set by the navigation methods before leaving the screen, then checked and cleared in
     * onResume so refreshItem runs once per return.
     */
    private var isLivePlayBackRefresh = false

    /**
     * backBean supplies lastLearnedCatalogPath and lastLearnedSectionKey; with null, expansion
     * depends only on each catalog's own isExpanded and isLastLook flags, and scrolling falls back
     * to the first row marked isLastLook.
     */
    private fun initRlv(backBean: PlayBackBean? = null) {
        val dataList = this.dataList

        // Header and footer views are removed before the footer is added, so repeated calls leave
        // exactly one spacer footer and never stack them.
        rlv_lessons?.adapter = secAdapter
        secAdapter.removeAllHeaderView()
        secAdapter.removeAllFooterView()
        secAdapter.addFooterView(getFootView())
        secAdapter.emptyView = emptyView1

        // 判断是否存在子目录（三级结构）
        val hasNestedCatalogs = dataList.any { !it.catalogList.isNullOrEmpty() }

        if (hasNestedCatalogs) {
            // 三级结构：目录 -> 子目录 -> 资源
            levelFlag = 3
            // Tells the adapter it is not in the two-level layout; the two-level branch passes
            // true instead.
            secAdapter.isSecond(false)

            val newData = arrayListOf<MultiItemEntity>()

            // 从 backBean 中获取需要展开的目录ID列表
            val targetExpandedIds = backBean?.lastLearnedCatalogPath ?: arrayListOf()
            val targetSectionKey = backBean?.lastLearnedSectionKey ?: ""

            dataList.forEach { topCatalog ->
                val topItem = Level2Item(topCatalog).apply {
                    // Marks top rows that have no sub-catalogs.
                    isEmptyFlag = topCatalog.catalogList.isNullOrEmpty()
                }

                // 处理子目录
                topCatalog.catalogList.forEach { subCatalog ->
                    val subItem = Level0Item(subCatalog).apply {
                        // Marks sub-catalogs that have no resources, as the two-level branch does
                        // for its groups.
                        isEmptyFlag = subCatalog.resourceList.isNullOrEmpty()
                    }

                    // 处理资源列表
                    val resources = subCatalog.resourceList
                    resources.forEachIndexed { index, resource ->
                        val resourceItem = Level1Item(resource).apply {
                            // Flags the last resource of each group, for example index 2 when
                            // there are 3 resources.
                            isEndFlag = (index == resources.size - 1)
                        }
                        subItem.addSubItem(resourceItem)
                    }

                    topItem.addSubItem(subItem)
                }

                newData.add(topItem)
            }

            // The tree is handed over collapsed: only the top rows are positions in
            // secAdapter.data until expand inserts children below them.
            secAdapter.setNewData(newData)

            // 根据目录ID数组展开对应的节点
            dataList.forEach { topCatalog ->
                // 检查顶层目录是否需要展开
                if (topCatalog.isExpanded == "1" ||
                    topCatalog.isLastLook == "1" ||
                    targetExpandedIds.contains(topCatalog.catalogKey)
                ) {
                    // The lookup is repeated for every catalog because each expand inserts rows
                    // and shifts later positions. A row matches either by catalogKey or by being
                    // the same bean.
                    val topIndex = secAdapter.data.indexOfFirst { entity ->
                        (entity as? Level2Item)?.data?.catalogKey == topCatalog.catalogKey ||
                                (entity as? Level2Item)?.data == topCatalog
                    }
                    if (topIndex != -1) {
                        // Expanding the top row first puts its Level0Item children into
                        // secAdapter.data, so the sub-catalog search below can find them.
                        secAdapter.expand(topIndex)

                        // 展开对应的子目录
                        topCatalog.catalogList.forEach { subCatalog ->
                            if (subCatalog.isExpanded == "1" ||
                                subCatalog.isLastLook == "1" ||
                                targetExpandedIds.contains(subCatalog.catalogKey)
                            ) {
                                // Sub-catalogs are only searched inside a top catalog that was
                                // expanded; a flagged child under a collapsed parent stays hidden.
                                val subIndex = secAdapter.data.indexOfFirst { entity ->
                                    (entity as? Level0Item)?.data?.catalogKey == subCatalog.catalogKey ||
                                            (entity as? Level0Item)?.data == subCatalog
                                }
                                if (subIndex != -1) {
                                    secAdapter.expand(subIndex)
                                }
                            }
                        }
                    }
                }
            }

            // 滚动到lastLearnedSectionKey对应的资源位置
            val scrollIndex = if (targetSectionKey.isNotEmpty()) {
                // Only rows of expanded groups are in secAdapter.data, so a section key whose
                // group stayed collapsed gives -1 here and the list scrolls to the top.
                secAdapter.data.indexOfFirst { entity ->
                    if (entity is Level1Item) {
                        entity.data?.id == targetSectionKey
                    } else false
                }
            } else {
                // 如果没有lastLearnedSectionKey，滚动到第一个isLastLook=1的资源
                secAdapter.data.indexOfFirst { entity ->
                    if (entity is Level1Item) {
                        entity.data?.isLastLook == "1"
                    } else false
                }
            }

            // Falls back to position 0, the first top catalog, when no matching resource row is
            // visible.
            val targetIndex = if (scrollIndex != -1) scrollIndex else 0
            (rlv_lessons?.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                targetIndex,
                0
            )

        } else {
            // 二级结构：目录 -> 资源
            levelFlag = 2
            // Tells the adapter it is in the two-level layout, where catalogs hold resources
            // directly.
            secAdapter.isSecond(true)

            val newData = arrayListOf<MultiItemEntity>()

            // 从 backBean 中获取需要展开的目录ID列表
            val targetExpandedIds = backBean?.lastLearnedCatalogPath ?: arrayListOf()
            val targetSectionKey = backBean?.lastLearnedSectionKey ?: ""

            dataList.forEach { catalog ->
                val resources = catalog.resourceList

                val multiItemEntity = Level0Item(catalog).apply {
                    // An empty resource list flags the group as empty; its Level0Item is still
                    // added so the catalog title shows.
                    isEmptyFlag = resources.isEmpty()
                }

                // 添加資源列表到同一個項目下
                resources.forEachIndexed { index, resource ->
                    val subItem = Level1Item(resource).apply {
                        isEndFlag = (index == resources.size - 1)
                    }
                    multiItemEntity.addSubItem(subItem)
                }

                newData.add(multiItemEntity)
            }

            secAdapter.setNewData(newData)

            // 根据目录ID数组展开对应的节点
            dataList.forEach { catalog ->
                // 检查主目录是否需要展开
                if (catalog.isExpanded == "1" ||
                    catalog.isLastLook == "1" ||
                    targetExpandedIds.contains(catalog.catalogKey)
                ) {
                    // Each lookup runs after earlier expands have inserted resource rows, so
                    // positions are found fresh rather than taken from dataList order.
                    val targetIndex = secAdapter.data.indexOfFirst { entity ->
                        (entity as? Level0Item)?.data?.catalogKey == catalog.catalogKey ||
                                (entity as? Level0Item)?.data == catalog
                    }
                    if (targetIndex != -1) {
                        secAdapter.expand(targetIndex)
                    }
                }
            }

            // 滚动到lastLearnedSectionKey对应的资源位置
            val targetIndex = if (targetSectionKey.isNotEmpty()) {
                // Same scroll rule as the three-level branch: a matching id wins, otherwise the
                // first resource already marked isLastLook, otherwise position 0.
                secAdapter.data.indexOfFirst { entity ->
                    if (entity is Level1Item) {
                        entity.data?.id == targetSectionKey
                    } else false
                }
            } else {
                // 如果没有lastLearnedSectionKey，滚动到第一个isLastLook=1的资源
                secAdapter.data.indexOfFirst { entity ->
                    if (entity is Level1Item) {
                        entity.data?.isLastLook == "1"
                    } else false
                }
            }

            val scrollIndex = if (targetIndex != -1) targetIndex else 0
            (rlv_lessons?.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                scrollIndex,
                0
            )
        }
    }

    private fun getFootView(): View =
        TextView(context).apply {
            // A blank, full-width spacer 60dp high, so the last row is not flush with the bottom.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dp2px(context, 60f).toInt())
        }

    /**
     * Depth-first search for the resource whose id equals sectionKey. When found, it marks that
     * resource and every catalog on the way back up with isLastLook "1". It stops at the first
     * match and returns true; it returns false when no resource matches. Example: top catalog A
     * holds sub-catalog B holding resource r2 with the key, so r2, then B, then A get "1".
     */
    private fun markLastLookBySectionKey(catalogs: List<CatalogBean>, sectionKey: String): Boolean {
        for (catalog in catalogs) {
            // 遍历当前目录下的资源
            catalog.resourceList?.let { resources ->
                if (resources.isNotEmpty()) {
                    for (resource in catalog.resourceList) {
                        if (resource.id == sectionKey) {
                            resource.isLastLook = "1"
                            catalog.isLastLook = "1"
                            return true
                        }
                    }
                }
            }
            // Sub-catalogs are only searched when none of this catalog's own resources matched.
            if (!catalog.catalogList.isNullOrEmpty()) {
                if (markLastLookBySectionKey(catalog.catalogList, sectionKey)) {
                    catalog.isLastLook = "1"
                    return true
                }
            }

        }
        return false
    }

    // 如果没有设置lastLearnedSectionKey，默认将第一条资源的isLastLook设为1
    private fun markFirstItemAsLastLook(catalogs: List<CatalogBean>) {
        val firstCatalog = catalogs.firstOrNull()
        if (firstCatalog != null) {
            firstCatalog.isLastLook = "1"

            val firstSubCatalog = firstCatalog.catalogList?.firstOrNull()
            if (firstSubCatalog != null) {
                firstSubCatalog.isLastLook = "1"

                val firstResource = firstSubCatalog.resourceList?.firstOrNull()
                if (firstResource != null) {
                    firstResource.isLastLook = "1"
                }
            } else {
                val firstResource = firstCatalog.resourceList?.firstOrNull()
                firstResource?.isLastLook = "1"
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes only when this fragment itself launched a screen that can change a row's
        // state, then clears the flag so a later resume does not refresh again.
        if (isLivePlayBackRefresh) {
            refreshItem()
            isLivePlayBackRefresh = false
        }
    }

    override fun initData() {
        super.initData()
        // Starts the learning-list request with an empty second argument, then builds the list
        // inside the callback.
        parent.setExpand()
        presenter.getNetcourseLearningList(courseKey, "") { backBean ->
            if (backBean.displayMode == "flat") {
                this.levelFlag = 1
                resourceList = backBean.list.apply {
                    val lastClickSectionKey: String = backBean.lastLearnedSectionKey
                    if (lastClickSectionKey.isNotEmpty()) {
                        // Exactly one row keeps "1" and every other row is cleared to an empty
                        // string. For example, with ids a, b, c and key b, the flags become "",
                        // "1", "".
                        forEach {
                            it.isLastLook = if (it.id == lastClickSectionKey) {
                                "1"
                            } else {
                                ""
                            }
                        }
                    } else {
                        // 如果没有设置lastLearnedSectionKey，默认将第一条资源的isLastLook设为1
                        if (backBean.isHasLastLearn == "0" && this.isNotEmpty()) {
                            this.firstOrNull()?.isLastLook = "1"
                        }
                    }
                }
                rlv_lessons?.adapter = flatAdapter
                // Sets sortType before the data arrives.
                flatAdapter.sortType = "1"
                flatAdapter.removeAllHeaderView()
                flatAdapter.removeAllFooterView()
                flatAdapter.addFooterView(getFootView())
                flatAdapter.emptyView = emptyView1
                flatAdapter.setNewData(resourceList)
                // Scrolls to the marked row, or to the top when none is marked.
                var posi = resourceList.indexOfFirst {
                    it.isLastLook == "1"
                }
                if (posi == -1) {
                    posi = 0
                }
                (rlv_lessons?.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                    posi, 0
                )
                return@getNetcourseLearningList
            }


            this.dataList = backBean.catalogList

            // 如果设置了lastLearnedSectionKey，根据resourceId找到对应的资源并将其isLastLook设为1
            val lastClickSectionKey: String = backBean.lastLearnedSectionKey
            if (lastClickSectionKey.isNotEmpty()) {
                // The search result is ignored: if no resource has this id, no flags change and
                // initRlv falls back to the server's own isLastLook values.
                markLastLookBySectionKey(dataList, lastClickSectionKey)
            } else {
                // 如果没有设置lastLearnedSectionKey，默认将第一条资源的isLastLook设为1
                if (backBean.isHasLastLearn == "0" && this.dataList.isNotEmpty()) {
                    // Applies the same default as flat mode: the first resource is preselected
                    // only when the server says there is no last-learned item.
                    markFirstItemAsLastLook(dataList)
                }
            }

            initRlv(backBean)
        }
    }

    /**
     * Reloads one row's progress states after returning from another screen. It picks the adapter
     * matching levelFlag and the row at clickPosition, and asks catalogVideoDetails for the row's
     * video key. When the data arrives, it copies the states into the row's bean and redraws the
     * whole list. Any exception in the synchronous part is caught and ignored, so a stale
     * clickPosition or a wrong row type simply skips the refresh.
     */
    private fun refreshItem() {
        try {
            when (this.levelFlag) {
                1 -> {
                    val list = flatAdapter.data
                    // In flat mode a clickPosition of -1, the initial value, or one past the end
                    // skips the request.
                    if (clickPosition >= 0 && clickPosition < list.size) {
                        val item= list[clickPosition]
                        // Rows with liveType "3" are looked up by field6; every other row by its
                        // id. The same rule is used for the tree rows below.
                        var netCourseVideoKey = if (item.liveType == "3") item.field6 else item.id
                        presenter.catalogVideoDetails(netCourseVideoKey) { t ->
                            if (classRefreshFlag) {
                                // 清除所有条目的最近观看标记
                                for (data in list) {
                                    data.isLastLook = ""
                                }

                                item.isLastLook = "1"
                                classRefreshFlag = false
                            }
                            // Copies the response fields one-to-one onto the row: field1 to
                            // workState through field10 to isFinish, skipping t.field5.
                            item.workState = t.field1
                            item.prepareState = t.field2
                            item.completeState = t.field3
                            item.liveState = t.field4
                            item.pointsCount = t.field6
                            item.allFinished = t.field7
                            item.userPracticeKey = t.field8
                            item.field3 = t.field9
                            item.isFinish = t.field10
                            flatAdapter.notifyDataSetChanged()
                        }
                    }
                }

                2,3 -> {
                    val pL1 =
                        secAdapter.data[clickPosition] as Level1Item
                    val resourceListBean = pL1.data
                    resourceListBean?.let {
                        val netCourseVideoKey =
                            if (resourceListBean.liveType == "3") resourceListBean.field6 else resourceListBean.id
                        presenter.catalogVideoDetails(netCourseVideoKey) { t ->
                            if (classRefreshFlag) {
                                // 清除所有条目的最近观看标记
                                secAdapter.data.forEach { item ->
                                    when (item) {
                                        is Level2Item -> {
                                            item.data?.isLastLook = ""
                                        }

                                        is Level0Item -> {
                                            item.data?.isLastLook = ""
                                        }

                                        is Level1Item -> {
                                            item.data?.isLastLook = ""
                                        }
                                    }
                                }
                                // 标记当前点击项为最近观看
                                resourceListBean.isLastLook = "1"
                                // 标记所属的父目录为最近观看
                                val parentPosition = secAdapter.getParentPosition(pL1)
                                if (parentPosition != -1) {
                                    val parentItem = secAdapter.data[parentPosition] as? Level0Item
                                    parentItem?.data?.isLastLook = "1"

                                    // 还需要查找其上一级目录
                                    if (parentItem != null) {
                                        val grandParentPosition = secAdapter.getParentPosition(parentItem)
                                        if (grandParentPosition != -1) {
                                            val grandParentItem =
                                                secAdapter.data[grandParentPosition] as? Level2Item
                                            grandParentItem?.data?.isLastLook = "1"
                                        }
                                    }
                                }

                                classRefreshFlag = false
                            }
                            resourceListBean.workState = t.field1
                            resourceListBean.prepareState = t.field2
                            resourceListBean.completeState = t.field3
                            resourceListBean.liveState = t.field4
                            resourceListBean.pointsCount = t.field6
                            resourceListBean.allFinished = t.field7
                            resourceListBean.userPracticeKey = t.field8
                            resourceListBean.field3 = t.field9
                            resourceListBean.isFinish = t.field10
                            // The whole list is redrawn because rows other than the tapped one may
                            // have lost their isLastLook mark.
                            secAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Index into the active adapter's data, starting at -1 (no row). refreshItem reads it after
     * the user returns, so it must still match the row that was tapped.
     */
    var clickPosition = -1
    /**
     * Dispatches a tapped resource by liveType. "0" plays a downloaded video, showing the
     * not-yet-updated dialog when downUrl is empty. "1" goes through Lesson2Detail, "3" and "6"
     * open an exercise, and "5" opens a quiz. "2", "4" and any other value do nothing beyond the
     * parent flag and click log set above.
     */
    fun toLesson(item: ResourceListBean) {
        parent.livePlayBackRefresh = true
        parent.saClick("点击看课")
        when (item.liveType) {
            "0" -> {
                if (TextUtils.isEmpty(item.downUrl)) {
                    stateDescriptionDialog?.show()
                } else {
                    toVideo(item)
                }
            }

            "1" -> {
                // Falls back to an empty LessonDetail when the parent has none loaded.
                Lesson2Detail().toplayvideo1(presenter, item, parent.lessonDetail ?: LessonDetail())
            }

            "2" -> {

            }

            "3" -> {
                isLivePlayBackRefresh = true
                toExercise(item)
            }

            "4" -> {

            }

            "5" -> {//课课背答题
                isLivePlayBackRefresh = true
                //是否完成 完成是2 未完成是1
                val complete = if (item.isFinish == "1") "2" else "1"

                Lesson2Detail().toKKBExercise(
                    item.field1,
                    item.id,
                    item.name,
                    "0",
                    "1",
                    "0",
                    "0",
                    "14",
                    item.userPracticeKey,
                    parent.key,
                    item.sectionKey,
                    true,
                    complete
                )
            }

            "6" -> {
                isLivePlayBackRefresh = true
                toExercise(item)
            }
        }
    }

    /**
     * Opens either the exercise or a report. Unfinished items (isFinish not "1") go to
     * ExerciseDetailKActivity. Finished items with field3 "1" go to BookReportActivity; other
     * finished items first fetch the report through the presenter and open ReportActivity with it.
     * type is "10" for liveType "3" and "1" otherwise.
     */
    private fun toExercise(item: ResourceListBean) {
        val type = when (item.liveType) {
            "3" -> "10"
            "6" -> "1"
            else -> "1"
        }
        if ("1" != item.isFinish) {
            var intent = Intent(requireActivity(), ExerciseDetailKActivity::class.java)
            intent.putExtra("key", item.id)// 直播练习总key
            intent.putExtra("cat_key", item.field1)// 直播科目总key
            intent.putExtra("name", item.name)// 直播课总名称
            intent.putExtra("net_course_key", parent.key)//网课总key
            intent.putExtra("net_course_video_key", item.field6)//网课video key 对应此条直播课/练
            intent.putExtra("source", "7")//标识来源
            intent.putExtra("ex_type", 2)
            intent.putExtra("TYPE", type)
            intent.putExtra("USERPRACTISEKEY", item.userPracticeKey)
            startActivity(intent)
        } else {
            if ("1" == item.field3) {
                val intent = Intent(requireActivity(), BookReportActivity::class.java)
                intent.putExtra("evalkey", item.field1)// 练习总key
                intent.putExtra("userpractisekey", item.userPracticeKey)// 答卷key
                intent.putExtra("paperkey", item.id)// 套卷 key
                intent.putExtra("paperName", item.name)//套卷名字
                startActivity(intent)
            } else {
                // ReportActivity only starts once getReport calls back with the report data passed
                // as "data".
                presenter.getReport(
                    item.id,
                    item.userPracticeKey
                ) {
                    startActivity<ReportActivity>(
                        "data" to it,
                        "time" to "",
                        "key" to item.id,// 直播练习总key
                        "cat_key" to item.field1,// 题类总key
                        "name" to item.name,// 直播课总名称
                        "TYPE" to type,
                        "ex_type" to 2,
                        "evalState" to "0"
                    )
                }
            }
        }
    }

    /**
     * Builds the player arguments with type "1.2" and the parent course key. Null teacher and
     * chargeType are replaced by empty strings.
     */
    private fun toVideo(item: ResourceListBean) {
        val videoParam = VideoParam().apply {
            key = item.id
            name = item.name
            type = "1.2"
            courseKey = parent.key
        }

        val netLesson = NetLesson().apply {
            teacher = item.teacher ?: ""
            periodId = item.id
            chargeType = item.chargeType ?: ""
        }

        // 直接启动视频播放Activity
        startActivity<VideoActivity>(
            VideoActivity.VIDEO_PARAM to videoParam,
            VideoActivity.NET_LESSON to netLesson,
            VideoActivity.ACTIVITY_LESSON to parent.lessonDetail
        )

    }

    /**
     * Sets both refresh flags before leaving, so the tapped row is reloaded in onResume when the
     * comment screen closes.
     */
    fun goComment(item: ResourceListBean) {
        parent.saClick("点击评论")
        parent.livePlayBackRefresh = true
        isLivePlayBackRefresh = true
        startActivity<LessonComActivity2>(
            LessonComActivity.P_KEY to parent.key,
            LessonComActivity.IS_COMMENT to "0",
            LessonComActivity.KEY to item.id,
            LessonComActivity.TYPE to "6"
        )
    }

    /**
     * The parameter is a video key string, not a bean; it is passed straight through as VIDEO_KEY.
     */
    fun goWork(resourceListBean: String) {
        parent.saClick("点击作业")
        parent.livePlayBackRefresh = true
        isLivePlayBackRefresh = true
        startActivity<LessonWorksActivity>(
            LessonWorksActivity.COURSE_KEY to parent.key,
            LessonWorksActivity.VIDEO_KEY to resourceListBean
        )
    }

    /**
     * Branches on exercisesType and starts screens by implicit action names built from the app's
     * package name. Type "1" further depends on field9: "0" starts fresh with an empty practice
     * key, "1" resumes with field19, "2" fetches and shows the report, and anything else shows a
     * no-data toast. Other types do nothing beyond setting the refresh flags.
     */
    fun goSpecial(item: ResourceListBean) {
        parent.saClick("点击专项练习")
        parent.livePlayBackRefresh = true
        isLivePlayBackRefresh = true
        when (item.exercisesType) {
            "1" -> {
                // 语法选择
                if (item.field9 == "0" || item.field9 == "1") {
                    val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.KaoyanExamActivity")
                    intent.putExtra("type", "special")
                    intent.putExtra("key", item.field14)
                    intent.putExtra("name", "语法")
                    intent.putExtra(
                        "USERPRACTISEKEY", if (item.field9 == "0") {
                            ""
                        } else
                            item.field19
                    )
                    startActivity(intent)

                } else if (item.field9 == "2") {
                    presenter.getReport(
                        item.field14, item.field19
                    ) {
                        startActivity<ReportActivity>(
                            "data" to it,
                            "time" to "",
                            "key" to item.field14,// 题单总key
                            "cat_key" to "",// 题类总key
                            "name" to "语法",// 题单名字
                            "TYPE" to "special",
                            "evalState" to "1"
                        )
                    }
                } else {
                    Toast.makeText(requireContext(), "暂无数据", Toast.LENGTH_SHORT).show()
                }
            }

            "2" -> {
                // 泛读
                //跳转到读文选择题
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.SpecialReadActivity")
                intent.putExtra("videoKey", item.id)
                intent.putExtra("exercisesType", item.exercisesType)
                startActivity(intent)
            }

            "3" -> {
                // 七选五
                var intent = Intent(AppUtils.getAppPackageName() + ".hs.act.SpecialEnglishActivity")
                intent.putExtra("videoKey", item.id)
                intent.putExtra("type", item.field18)
                intent.putExtra("exercisesType", item.exercisesType)
                intent.putExtra("title", item.field16)
                intent.putExtra("title1", item.field17)
                startActivity(intent)
            }
        }
    }

    /**
     * The refresh flags are set only once the prepare list arrives, so a request that never calls
     * back leaves them unchanged.
     */
    fun goWorkPre(courseKey: String, videoKey: String) {
        parent.saClick("点击预习")
        presenter.getPrepareList(
            courseKey,
            videoKey
        ) {
            parent.livePlayBackRefresh = true
            isLivePlayBackRefresh = true
            // 如果数据只有一个，直接跳转到详情页面
            if (it.size == 1) {
                goDetail(it[0], courseKey, videoKey)
            } else {
                // 创建 Intent 并传递数据
                val intent =
                    Intent(requireActivity(), WorkPreListActivity::class.java)
                intent.putExtra("courseKey", courseKey)
                intent.putExtra("videoKey", videoKey)
                // The list is passed as Serializable, so its runtime type must actually implement
                // Serializable for putExtra to accept it at runtime.
                intent.putExtra("DATA_LIST", it as Serializable)
                startActivity(intent)
            }
        }
    }

    /**
     * Opens one preview resource. A field5 of "2" with field3 "0" or "2" opens the composition
     * page and returns before the type switch. Otherwise comBean.type selects the screen. Types
     * "4", "5", "8" and "11" first report the resource through getLearnedPrepare and only navigate
     * in its callback. Unlisted types do nothing.
     */
    private fun goDetail(comBean: BookRes, courseKey: String, videoKey: String) {

        if (comBean.field5 == "2") {
            if (comBean.field3 == "0" || comBean.field3 == "2") {
                startActivity<CompositionDetailWebActivity>(
                    CompositionDetailWebActivity.PRACTISE_KEY to comBean.id,
                    CompositionDetailWebActivity.EVAL_KEY to comBean.field1,
                    CompositionDetailWebActivity.TITLE to comBean.name
                )
                return
            }
        }

        when (comBean.type) {
            "1" -> {// 练习
                // Unfinished items open the exercise with source "5"; finished items fetch their
                // report first and open ReportActivity with it.
                if (comBean.isFinish != "1") {// 未做
                    val intent = Intent(requireActivity(), ExerciseDetailKActivity::class.java)
                    intent.putExtra("key", comBean.id)
                    intent.putExtra("name", comBean.name)
                    intent.putExtra("cat_key", comBean.parentKey)
                    intent.putExtra("net_course_key", courseKey)
                    intent.putExtra("net_course_video_key", videoKey)
                    intent.putExtra("source", "5")//标识来源
                    intent.putExtra("netCourseResourceKey", comBean.field6)//网课课件key 对应此条微课
                    intent.putExtra("TYPE", comBean.type)
                    intent.putExtra("USERPRACTISEKEY", comBean.userPracticeKey)
                    startActivity(intent)
                } else {
                    presenter.getReport(
                        comBean.id, comBean.userPracticeKey
                    ) {
                        startActivity<ReportActivity>(
                            "data" to it,
                            "time" to "",
                            "key" to comBean.id,
                            "cat_key" to comBean.parentKey,
                            "name" to comBean.name,
                            "TYPE" to comBean.type,
                            "evalState" to "1"
                        )
                    }
                }
            }

            "3" -> {// 视频
                val videoParam = VideoParam().apply {
                    key = comBean.id
                    type = "1.3"
                }
                startActivity<VideoActivity>(VideoActivity.VIDEO_PARAM to videoParam)
            }

            "4" -> {//图片
                getLearnedPrepare(courseKey, videoKey, comBean.field6) {
                    startActivity<ImageActivity>(
                        ImageActivity.URL to comBean.link,
                        ImageActivity.NAME to comBean.name
                    )
                }
            }

            "5" -> {//content
                getLearnedPrepare(courseKey, videoKey, comBean.field6) {
                    startActivity<WebViewActivity>(
                        WebViewActivity.URL to comBean.content,
                        WebViewActivity.TITLE to comBean.name
                    )
                }
            }

            "6" -> {//外部视频
                // Empty content on the first entry opens its link in a web view; otherwise the
                // content is played as the video link. An empty or null data list also opens the
                // web view, with a null URL.
                presenter.getResourceInfo(comBean.id, "1.3") {
                    if (!it.data.isNullOrEmpty()) {
                        if (it.data[0].content.isNullOrEmpty()) {
                            startActivity<WebViewActivity>(
                                WebViewActivity.URL to it.data?.get(0)?.link,
                                WebViewActivity.TITLE to comBean.name
                            )
                        } else {
                            val videoParam = VideoParam().apply {
                                key = comBean.id
                                type = "1.3"
                                link = it.data?.get(0)?.content ?: ""
                                pageCode = it.data?.get(0)?.pageCode ?: ""
                                name = comBean.name
                            }
                            startActivity<VideoActivity>(VideoActivity.VIDEO_PARAM to videoParam)
                        }
                    } else {
                        startActivity<WebViewActivity>(
                            WebViewActivity.URL to it.data?.firstOrNull()?.link,
                            WebViewActivity.TITLE to comBean.name
                        )
                    }
                }
            }


            "7" -> {
                val list: ArrayList<BookRes>? = arrayListOf()
                list?.add(comBean)
                val json = Gson().toJson(list)
                // The one-item list must be saved under "BookRes" before AudioActivity starts,
                // because only the resource type is passed in the intent.
                MmkvUtils.getInstance().set_common("BookRes", json)
                startActivity<AudioActivity>(AudioActivity.RESOURCE_TYPE to "1.3")
            }

            "8" -> {
                getLearnedPrepare(courseKey, videoKey, comBean.field6) {
                    startActivity<WebViewActivity>(
                        WebViewActivity.URL to comBean.link,
                        WebViewActivity.TITLE to comBean.name
                    )
                }
            }

            "10" -> {// 套卷
                if ("1" != comBean.isFinish) {// 未做
                    startActivity<ExerciseDetailKActivity>(
                        "key" to comBean.id,
                        "cat_key" to comBean.field1,
                        "name" to comBean.name,
                        "ex_type" to 2,
                        "source" to "5",
                        "net_course_key" to courseKey,
                        "net_course_video_key" to videoKey,
                        "netCourseResourceKey" to comBean.field6,
                        "TYPE" to comBean.type,
                        "USERPRACTISEKEY" to comBean.userPracticeKey
                    )
                } else {
                    // Finished papers with field3 "0" or "2" open the fetched report; any other
                    // field3 value opens BookReportActivity without a network call.
                    if (comBean.field3 == "0" || comBean.field3 == "2") {
                        presenter.getReport(
                            comBean.id,
                            comBean.userPracticeKey
                        ) {
                            startActivity<ReportActivity>(
                                "data" to it,
                                "time" to "",
                                "key" to comBean.id,
                                "name" to comBean.name,
                                "ex_type" to 2,
                                "TYPE" to comBean.type,
                                "cat_key" to comBean.field1,
                                "pra_key" to "",
                                "sp_q_key" to "",
                                "sp_g_name" to "",
                                "needUpLoad" to true,
                                "evalState" to "0"
                            )
                        }
                    } else {
                        startActivity<BookReportActivity>(
                            "evalkey" to comBean.field1,// 练习总key
                            "paperkey" to comBean.id,// 套卷 key
                            "paperName" to comBean.name,//套卷名字
                            "userpractisekey" to comBean.userPracticeKey,// 答卷key
                            "needUpLoad" to false,//是否需要上传
                            "answerType" to "0"
                        )
                    }
                }
            }


            "11" -> {// 多媒体作业
                getLearnedPrepare(courseKey, videoKey, comBean.field6) {
                    //跳转到作业列表
                    if ("0" == comBean.field3) {
                        Toast.makeText(requireContext(), "作业已关闭", Toast.LENGTH_SHORT).show()
                        return@getLearnedPrepare
                    }
                    startActivity<LessonWorksActivity>(
                        LessonWorksActivity.COURSE_KEY to parent.key,
                        LessonWorksActivity.VIDEO_KEY to comBean.field6
                    )
                }
            }
        }
    }

    /**
     * Sends the learned-prepare request for the three keys and runs success only when the
     * presenter's callback fires, ignoring the callback's value.
     */
    private fun getLearnedPrepare(
        courseKey: String,
        videoKey: String,
        netCourseResourceKey: String,
        success: () -> Unit
    ) {
        presenter.getLearnedPrepare(
            courseKey,
            videoKey,
            netCourseResourceKey
        ) {
            success.invoke()
        }
    }

    /**
     * 收到回放刷新事件时刷新当前条目
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2) {
        // Only messages whose action is "PlayBackFragment" trigger a refresh. With
        // ThreadMode.POSTING the handler runs on whatever thread posted the event.
        if (msg.action == "PlayBackFragment") {
            refreshItem()
        }
    }

    override fun onDestroy() {
        // Unregisters before the base class teardown, matching the registration in configView.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
