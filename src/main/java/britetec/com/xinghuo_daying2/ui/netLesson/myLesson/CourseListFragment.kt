/*
 * Loads one course's learning list through the presenter and shows it as a flat list of lessons or
 * as a two- or three-level expandable catalog tree, marking the last-learned row and scrolling to
 * it. Row clicks arrive through the adapter callback objects, which record clickPosition and then
 * call toLesson, goComment, goWork, goWorkPre or goSpecial; goDetail routes a single resource by
 * its type to the matching screen or presenter call. Before leaving for another screen these
 * handlers set isLivePlayBackRefresh or the lastClicked* fields, and onResume uses them to query
 * record status and re-fetch the clicked row through refreshItem. levelFlag, set while the list is
 * built, tells refreshItem which adapter and item shapes are live. An EventBus subscription is
 * registered in configView and released in onDestroy.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.AppUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.example.libxhnet.EventMsg2
import com.example.libxhnet.SpUtil
import com.example.libxhnet.oldapi.bean.BookRes
import com.example.libxhnet.oldapi.bean.CatalogBean
import com.example.libxhnet.oldapi.bean.LessonDetail
import com.example.libxhnet.oldapi.bean.LessonWork
import com.example.libxhnet.oldapi.bean.NetLesson
import com.example.libxhnet.oldapi.bean.PlayBackBean
import com.example.libxhnet.oldapi.bean.ResourceListBean
import com.example.libxhnet.oldapi.bean.VideoParam
import com.example.libxhutils.utils.DeviceUtil
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.ext.getDp
import com.pelvivel.appcommon.jiekou.Lesson2Detail
import com.pelvivel.appcommon.utils.ToastUtils
import com.pelvivel.appcommon.webviews.ImageActivity
import com.pelvivel.appcommon.webviews.WebViewActivity
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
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
import britetec.com.xinghuo_daying2.ui.netLesson.myLesson.adapter.CourseListFlatAdapter
import britetec.com.xinghuo_daying2.ui.practice.composition.CompositionDetailWebActivity
import britetec.com.xinghuo_daying2.ui.video.AudioActivity
import britetec.com.xinghuo_daying2.xiaobaiban.adapter.Level0Item
import britetec.com.xinghuo_daying2.xiaobaiban.adapter.Level1Item
import britetec.com.xinghuo_daying2.xiaobaiban.adapter.Level2Item

/**
 * The host activity must be a MineLessonActivity, and the single presenter created here is the one
 * getPresenter returns, so every network call and callback goes through it.
 */
class CourseListFragment : LifeV4Fragment<NetLessonsPresenter>() {

    /**
     * Rows of the flat display mode; initData replaces this list and hands the same instance to
     * flatAdapter.
     */
    private var resourceList: ArrayList<ResourceListBean> = ArrayList()

    /**
     * The unchecked cast runs on first use, so the fragment must be attached to a
     * MineLessonActivity before any handler touches parent.
     */
    val parent by lazy { activity as MineLessonActivity }

    /**
     * Assigned only in catalog mode, just before initRlv; the tree branch of refreshItem runs only
     * when levelFlag is 2 or 3, which initRlv sets after this assignment.
     */
    private lateinit var dataList: List<CatalogBean>
    private val presenter = NetLessonsPresenter(this)
    private var nextPos = 0
    /**
     * Null until configView finds it; the adapters, header and scroll helpers all return early or
     * do nothing while it is null.
     */
    private var rlv_lessons: RecyclerView? = null

    /**
     * Cached "add" header view, inflated once by getOrCreateAddWxHeaderView and reused on later
     * calls.
     */
    private var layoutAddWx: View? = null

    /**
     * 1 means flat rows in flatAdapter, 2 means catalogs with resources, 3 means catalogs with
     * sub-catalogs with resources; 2 and 3 both use secAdapter.
     */
    private var levelFlag = 1

    /**
     * Set just before opening a screen whose outcome should update the clicked row; onResume
     * consumes it, and it is reset only after refreshItem runs there.
     */
    private var isLivePlayBackRefresh: Boolean = false

    override fun getPresenter(): NetLessonsPresenter {
        return presenter
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_play_back_list_xb
    }

    /**
     * Depth-first reset of the lastLook marker on every catalog, its resources and its
     * sub-catalogs; null resource or catalog lists are skipped.
     */
    private fun clearLastLook(catalogs: List<CatalogBean>) {
        catalogs.forEach { catalog ->
            catalog.lastLook = ""
            catalog.resourceList?.forEach { it.lastLook = "" }
            catalog.catalogList?.let { clearLastLook(it) }
        }
    }

    /**
     * Re-fetches the detail of the row at clickPosition and copies its status fields onto that
     * row's bean, then rebinds the adapter; while classRefreshFlag is true it also moves the
     * last-look marker to this row.
     */
    private fun refreshItem() {
        try {
            // Levels 2 and 3 share secAdapter; any other level returns without work.
            val list = when (levelFlag) {
                1 -> flatAdapter.data
                2 -> secAdapter.data
                3 -> secAdapter.data
                else -> return
            }

            if (levelFlag == 1) {
                // clickPosition stays -1 until the first click, so a refresh before any click does
                // nothing.
                if (clickPosition < 0 || clickPosition >= list.size) {
                    return
                }

                (list[clickPosition] as ResourceListBean).let { item ->
                    presenter.catalogVideoDetails(item.sectionKey) {
                        // Only the first refresh after classRefreshFlag is set moves the marker:
                        // every flat row is cleared, this one gets "1", and the flag drops back to
                        // false.
                        if (classRefreshFlag) {
                            list.forEach { any ->
                                when (any) {
                                    is ResourceListBean -> {
                                        any.lastLook = ""
                                    }
                                }
                            }
                            item.lastLook = "1"
                            classRefreshFlag = false
                        }
                        // Same copy in both branches: field1 to field10 of the returned detail
                        // land on the row, except field5, which is not read.
                        item.workState = it.field1
                        item.prepareState = it.field2
                        item.completeState = it.field3
                        item.liveState = it.field4
                        item.pointsCount = it.field6
                        item.allFinished = it.field7
                        item.userPracticeKey = it.field8
                        item.field3 = it.field9
                        item.isFinish = it.field10
                        // A full rebind redraws both the refreshed row and any row whose marker
                        // was just cleared.
                        flatAdapter.notifyDataSetChanged()
                    }
                }
            } else {
                // The safe cast below means a click that landed on a catalog row (Level0Item or
                // Level2Item) skips the refresh.
                if (clickPosition < 0 || clickPosition >= list.size) {
                    return
                }

                (list.getOrNull(clickPosition) as? Level1Item)?.let { multiItemEntity ->
                    val item = multiItemEntity.data ?: return
                    presenter.catalogVideoDetails(item.sectionKey) {
                        if (classRefreshFlag) {
                            // Clears the marker on every entry currently in the adapter, then
                            // clearLastLook covers the whole source tree whatever is expanded.
                            secAdapter.data.forEach { level ->
                                when (level) {
                                    is Level2Item -> {
                                        level.data?.lastLook = ""
                                    }

                                    is Level0Item -> {
                                        level.data?.lastLook = ""
                                    }

                                    is Level1Item -> {
                                        level.data?.lastLook = ""
                                    }
                                }
                            }

                            clearLastLook(dataList)
                            item.lastLook = "1"
                            // Walks up the tree to mark the path: the Level1Item's parent is a
                            // Level0Item, whose parent is a Level2Item only in three-level mode;
                            // in two-level mode the second lookup finds no Level2Item and stops.
                            val parentItemPosition = secAdapter.getParentPosition(multiItemEntity)
                            if (parentItemPosition != -1) {
                                (secAdapter.data[parentItemPosition] as? Level0Item)?.let {
                                    it.data?.lastLook = "1"
                                    val parentItemPosition1 = secAdapter.getParentPosition(it)
                                    if (parentItemPosition1 != -1) {
                                        (secAdapter.data[parentItemPosition1] as? Level2Item)?.let {
                                            it.data?.lastLook = "1"
                                        }
                                    }
                                }
                            }
                            classRefreshFlag = false
                        }
                        item.workState = it.field1
                        item.prepareState = it.field2
                        item.completeState = it.field3
                        item.liveState = it.field4
                        item.pointsCount = it.field6
                        item.allFinished = it.field7
                        item.userPracticeKey = it.field8
                        item.field3 = it.field9
                        item.isFinish = it.field10
                        secAdapter.notifyDataSetChanged()
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Opens the comment screen for this resource with a fixed type "6" and IS_COMMENT "0"; both
     * refresh flags are set so the row is re-fetched on return.
     */
    internal fun goComment(item: ResourceListBean) {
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
     * Last work-list popup built by goWork, replaced each time a multi-item result is shown.
     */
    internal var activeLessonWorkPopup: LessonWorkListPopup? = null


    /**
     * Maps a work item to a BookRes so work goes through the same goDetail routing as prework; an
     * empty type becomes "1", which goDetail treats as an exercise or its report.
     */
    internal fun toBookRes(it: LessonWork): BookRes {
        return BookRes().apply {
            id = it.jumpKey
            name = it.paperName
            type = if (it.type.isNotEmpty()) it.type else "1"
            parentKey = it.videoKey
            userPracticeKey = it.userPracticeKey
            isFinish = it.isFinish
            completeState = it.completeState
            lastPosition = it.lastPosition
            field6 = it.paperKey
            contentKey = it.contentKey
        }
    }

    /**
     * Fetches the course work for this video and flattens the resourceList of every group; the
     * refresh flags are set only once the result arrives.
     */
    internal fun goWork(courseKey: String, videoKey: String, name: String) {
        parent.saClick("点击作业")
        presenter.getWorks(courseKey, videoKey, 1) {
            parent.livePlayBackRefresh = true
            isLivePlayBackRefresh = true
            val list = mutableListOf<LessonWork>()
            // Groups with a null resourceList add nothing.
            it.forEach { clazz ->
                clazz.resourceList?.also {
                    list += it
                }
            }
            if (list.size == 1) {
                // Exactly one item opens directly with source "6"; this shortcut does not fill
                // lastClickedWorkItem, so onResume only runs refreshItem for it. Example: groups A
                // with one item and B with null resources give a list of size 1 and go straight to
                // goDetail.
                goDetail(toBookRes(list[0]), courseKey, videoKey, "6")
            } else if (list.isNotEmpty()) {

                // The popup receives the grouped result it, not the flattened list, so items stay
                // under their groups.
                activeLessonWorkPopup = LessonWorkListPopup(
                    context = requireContext(),
                    titleStr = name,
                    classWorkList = it, onItemClick = { item: LessonWork ->
                        if (item.contentKey.isNotEmpty()) {
                            // Only items with a contentKey are remembered, since onResume needs
                            // that key to query the record status; others open without tracking.
                            lastClickedWorkItem = item
                            lastClickedWorkVideoKey = videoKey
                        }
                        goDetail(toBookRes(item), courseKey, videoKey, "6")
                    }
                )
                // 0x80000000 is a Long literal in Kotlin, so toInt() is needed to pass it as the
                // ARGB shadow colour, half-transparent black.
                XPopup.Builder(requireContext())
                    .hasShadowBg(true)
                    .shadowBgColor(0x80000000.toInt())
                    .asCustom(activeLessonWorkPopup)
                    .show()
            } else {
                ToastUtils.showLong("暂无数据")
            }
        }
    }

    /**
     * Pending items picked from the popups; onResume queries their status once and clears them.
     */
    internal var lastClickedWorkItem: LessonWork? = null
    internal var lastClickedPreItem: BookRes? = null

    /**
     * Video keys captured with the pending items, since onResume has no other source for them.
     */
    internal var lastClickedPreVideoKey = ""
    internal var lastClickedWorkVideoKey = ""

    /**
     * Routes a special-practice row by exercisesType; values other than "1", "2" and "3" do
     * nothing, though the refresh flags are still set.
     */
    internal fun goSpecial(item: ResourceListBean) {
        parent.saClick("点击专项练习")
        parent.livePlayBackRefresh = true
        isLivePlayBackRefresh = true
        when (item.exercisesType) {
            "1" -> {
                // With field9 "0" an empty USERPRACTISEKEY is sent, with "1" field19 is sent; "2"
                // fetches a report first and any other value only shows a toast.
                when (item.field9) {
                    "0", "1" -> {
                        // Implicit intent whose action is built from the app's package name; it
                        // resolves only to an activity declaring that action, and startActivity
                        // throws ActivityNotFoundException when none does.
                        val intent =
                            Intent("${AppUtils.getAppPackageName()}.hs.act.KaoyanExamActivity").apply {
                                putExtra("type", "special")
                                putExtra("key", item.field14)
                                putExtra("name", "语法")
                                putExtra(
                                    "USERPRACTISEKEY",
                                    if (item.field9 == "0") "" else item.field19
                                )
                            }
                        startActivity(intent)
                    }

                    "2" -> {
                        presenter.getReport(item.field14, item.field19) { report ->
                            startActivity<ReportActivity>(
                                "data" to report,
                                "time" to "",
                                "key" to item.field14,
                                "cat_key" to "",
                                "name" to "语法",
                                "TYPE" to "special",
                                "evalState" to "1"
                            )
                        }
                    }

                    else -> {
                        Toast.makeText(requireContext(), "暂无数据", Toast.LENGTH_SHORT).show()
                    }
                }
            }

            "2" -> {
                // Same implicit-action pattern, carrying only the row id as videoKey and the
                // exercise type.
                val intent = Intent("${AppUtils.getAppPackageName()}.hs.act.SpecialReadActivity")
                intent.putExtra("videoKey", item.id)
                intent.putExtra("exercisesType", item.exercisesType)
                startActivity(intent)
            }

            "3" -> {
                // field18, field16 and field17 are passed through unchanged as type and the two
                // titles.
                val intent = Intent("${AppUtils.getAppPackageName()}.hs.act.SpecialEnglishActivity")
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
     * Last prework popup built by goWorkPre, replaced on each multi-item result.
     */
    internal var activeWorkPrePopup: WorkPreListPopup? = null

    /**
     * Prework arrives already as BookRes: one item opens directly with source "5" and is not
     * tracked, several show a popup whose picks are tracked for onResume, and an empty list shows
     * a toast.
     */
    internal fun goWorkPre(courseKey: String, videoKey: String, name: String) {
        parent.saClick("点击预习")
        presenter.getPrepareList(courseKey, videoKey) {
            parent.livePlayBackRefresh = true
            isLivePlayBackRefresh = true
            when {
                it.size == 1 -> goDetail(it[0], courseKey, videoKey, "5")
                it.isNotEmpty() -> {

                    activeWorkPrePopup = WorkPreListPopup(
                        context = requireContext(),
                        titleStr = name,
                        listData = it,
                        onItemClick = { item: BookRes ->
                            if (item.contentKey.isNotEmpty()) {
                                lastClickedPreItem = item
                                lastClickedPreVideoKey = videoKey
                            }
                            goDetail(
                                item,
                                courseKey,
                                videoKey
                            )
                        }
                    )

                    XPopup.Builder(requireContext())
                        .hasShadowBg(true)
                        .shadowBgColor(0x80000000.toInt())
                        .asCustom(activeWorkPrePopup)
                        .show()
                }
                else -> {
                    ToastUtils.showLong("暂无数据")
                }
            }
        }
    }

    /**
     * Forwards to the presenter and calls success with no arguments when its callback fires,
     * dropping whatever result the callback received.
     */
    private fun getLearnedPrepare(
        s: String,
        videoKey: String,
        courseResourceKey: String,
        success: () -> Unit
    ) {
        presenter.getLearnedPrepare(s, videoKey, courseResourceKey) {
            success()
        }
    }

    /**
     * A row with field5 "2" and field3 "0" or "2" always opens the composition detail, whatever
     * its type; otherwise the type picks the screen. source defaults to "5" and work passes "6";
     * unknown types do nothing.
     */
    internal fun goDetail(item: BookRes, s: String, videoKey: String, source: String = "5") {
        if (item.field5 == "2" && (item.field3 == "0" || item.field3 == "2")) {
            startActivity<CompositionDetailWebActivity>(
                CompositionDetailWebActivity.PRACTISE_KEY to item.id,
                CompositionDetailWebActivity.EVAL_KEY to item.field1,
                CompositionDetailWebActivity.TITLE to item.name
            )
        } else {
            when (item.type) {
                "1" -> {
                    // completeState "2" shows the stored report, fetched first by id and practice
                    // key; any other state opens the exercise itself.
                    if ("2" != item.completeState) {
                        val intent = Intent(requireActivity(), ExerciseDetailKActivity::class.java)
                        intent.putExtra("key", item.id)
                        intent.putExtra("name", item.name)
                        intent.putExtra("cat_key", item.parentKey)
                        intent.putExtra("net_course_key", s)
                        intent.putExtra("net_course_video_key", videoKey)
                        intent.putExtra("source", source)
                        // The resource key travels only for source "5", so work items opened with
                        // "6" do not carry it.
                        if (source == "5") {
                            intent.putExtra("netCourseResourceKey", item.field6)
                        }
                        intent.putExtra("TYPE", item.type)
                        intent.putExtra("USERPRACTISEKEY", item.userPracticeKey)
                        startActivity(intent)
                    } else {
                        presenter.getReport(
                            item.id, item.userPracticeKey
                        ) {
                            startActivity<ReportActivity>(
                                "data" to it,
                                "time" to "",
                                "key" to item.id,
                                "cat_key" to item.parentKey,
                                "name" to item.name,
                                "TYPE" to item.type,
                                "evalState" to "1"
                            )
                        }
                    }
                }

                "10" -> {
                    // Same split as type "1", but the category key comes from field1 and ex_type
                    // is 2.
                    if ("2" != item.completeState) {
                        startActivity<ExerciseDetailKActivity>(
                            "key" to item.id,
                            "cat_key" to item.field1,
                            "name" to item.name,
                            "ex_type" to 2,
                            "source" to source,
                            "net_course_key" to s,
                            "net_course_video_key" to videoKey,
                            "netCourseResourceKey" to item.field6,
                            "TYPE" to item.type,
                            "USERPRACTISEKEY" to item.userPracticeKey
                        )
                    } else {
                        // A completed row with field3 "0" or "2" reaches here only when field5 is
                        // not "2" (for example field5 "1", field3 "0", completeState "2") and gets
                        // ReportActivity with evalState "0"; other field3 values open
                        // BookReportActivity.
                        when (item.field3) {
                            "0", "2" -> {
                                presenter.getReport(
                                    item.id,
                                    item.userPracticeKey
                                ) { report ->
                                    startActivity<ReportActivity>(
                                        "data" to report,
                                        "time" to "",
                                        "key" to item.id,
                                        "name" to item.name,
                                        "ex_type" to 2,
                                        "TYPE" to item.type,
                                        "cat_key" to item.field1,
                                        "pra_key" to "",
                                        "sp_q_key" to "",
                                        "sp_g_name" to "",
                                        "needUpLoad" to true,
                                        "evalState" to "0"
                                    )
                                }
                            }

                            else -> {
                                startActivity<BookReportActivity>(
                                    "evalkey" to item.field1,
                                    "paperkey" to item.id,
                                    "paperName" to item.name,
                                    "userpractisekey" to item.userPracticeKey,
                                    "needUpLoad" to false,
                                    "answerType" to "0"
                                )
                            }
                        }
                    }
                }

                "17", "18" -> {
                    // Types "17" and "18" are handed to Lesson2Detail.toPz with the row name,
                    // course key and id.
                    Lesson2Detail().toPz("2", item.name, s, item.id)
                }

                "3" -> {//视频
                    // Plays the resource as a course video with type "1.3"; the period id is the
                    // catalog video key, not the resource id.
                    startActivity<VideoActivity>(
                        VideoActivity.VIDEO_PARAM to VideoParam().apply {
                            key = item.id
                            priKey = videoKey
                            type = "1.3"
                            name = item.name
                            courseKey = s
                        },
                        VideoActivity.NET_LESSON to NetLesson().apply {
                            teacher = ""
                            periodId = videoKey
                            chargeType = ""
                        },
                        VideoActivity.ACTIVITY_LESSON to parent.lessonDetail,
                        VideoActivity.RECORD_PLAY_LOG_TYPE to "1"
                    )
                }

                "11" -> {
                    // field1 "1" opens a native screen by implicit action, "2" opens the link in
                    // field2 in the web view; any other field1 value does nothing.
                    when (item.field1) {
                        "1" -> {
                            val intent =
                                Intent("${AppUtils.getAppPackageName()}.hs.act.NewsAndAudioActivity").also {
                                    it.putExtra("key", item.id)
                                    it.putExtra("title", item.name)
                                    it.putExtra("courseKey", s)
                                    it.putExtra("videoKey", videoKey)
                                    it.putExtra("resourceKey", item.field6)
                                }
                            startActivity(intent)
                        }

                        "2" -> {
                            startActivity<WebViewActivity>(
                                WebViewActivity.URL to item.field2,
                                WebViewActivity.TITLE to item.name,
                                WebViewActivity.COURSE_KEY to s,
                                WebViewActivity.VIDEO_KEY to videoKey,
                                WebViewActivity.RESOURCE_KEY to item.field6
                            )
                        }
                    }
                }

                "4" -> {//image
                    // The image is shown from item.link, with the course, video and resource keys
                    // passed through.
                    startActivity<ImageActivity>(
                        ImageActivity.URL to item.link,
                        ImageActivity.NAME to item.name,
                        ImageActivity.COURSE_KEY to s,
                        ImageActivity.VIDEO_KEY to videoKey,
                        ImageActivity.RESOURCE_KEY to item.field6
                    )
                }

                "5" -> {//html
                    // item.content is passed as the URL, and the resource key is kept only for
                    // source "5".
                    startActivity<WebViewActivity>(
                        WebViewActivity.URL to item.content,
                        WebViewActivity.TITLE to item.name,
                        WebViewActivity.COURSE_KEY to s,
                        WebViewActivity.VIDEO_KEY to videoKey,
                        WebViewActivity.RESOURCE_KEY to (if (source == "5") item.field6 else "")
                    )
                }

                "6" -> {
                    // A document: the downloaded copy if there is one, else online after a
                    // network check.
                    presenter.getResourceInfo(item.id, "1.3", GoDetailDownloadCheck(item, this, s, videoKey))
                }

                "7" -> {//音频
                    // The resource is passed to the audio screen as a one-element JSON array
                    // stored under "BookRes" in MMKV, written before the activity starts.
                    val bookRess = arrayListOf<BookRes>()
                    bookRess.add(item)
                    val res = Gson().toJson(bookRess)
                    MmkvUtils.getInstance().set_common("BookRes", res)
                    startActivity<AudioActivity>(
                        AudioActivity.RESOURCE_TYPE to "1.3",
                        AudioActivity.COURSE_KEY to s,
                        AudioActivity.CATALOG_KEY to videoKey
                    )
                }

                "8" -> {//网页
                    startActivity<WebViewActivity>(
                        WebViewActivity.URL to item.link,
                        WebViewActivity.TITLE to item.name,
                        WebViewActivity.COURSE_KEY to s,
                        WebViewActivity.VIDEO_KEY to videoKey,
                        WebViewActivity.RESOURCE_KEY to item.field6
                    )
                }

                "13" -> {
                    // Type "13" always opens the word screen at lastPosition with mode "1".
                    Lesson2Detail().toWords(
                        item.id, s, "1", item.name, item.lastPosition, "2"
                    )
                }

                "14" -> {
                    // Type "14": a completed row opens the result screen, otherwise the word
                    // screen resumes at lastPosition with mode "2".
                    if ("2" == item.completeState) {
                        Lesson2Detail().toWordsResult(
                            "2",
                            item.id,
                            s,
                            "2",
                            item.name,
                            ""
                        )
                    } else {
                        Lesson2Detail().toWords(
                            item.id,
                            s,
                            "2",
                            item.name,
                            item.lastPosition,
                            "2"
                        )
                    }
                }

                "15", "16" -> {
                    // Types "15" and "16" fetch listening-task detail first, and the callback
                    // object decides where to go.
                    presenter.getListeningTaskDetail(
                        item.id,
                        s,
                        callback = GoDetailListeningRouter(item, this, s, videoKey)
                    )
                }
            }
        }
    }

    /**
     * Does nothing unless a tracked popup pick or the refresh flag is pending; either of the first
     * two conditions lets execution fall through to the coroutine below.
     */
    override fun onResume() {
        super.onResume()
        if (lastClickedPreItem != null || lastClickedWorkItem != null) {

        } else if (isLivePlayBackRefresh) {

        } else {
            return
        }
        // The lifecycleScope job is cancelled with the fragment; after the 500 ms delay, isAdded
        // and isDetached are checked again because the fragment may have left meanwhile.
        lifecycleScope.launch {
            delay(500.milliseconds)
            if (isAdded && !isDetached) {
                // Status kind 1 is used for prework and 2 for work; each pending item is cleared
                // right after its query, so one pick yields one query.
                lastClickedPreItem?.also {
                    presenter.getContentRecordStatus(
                        lastClickedPreVideoKey,
                        it.contentKey,
                        1,
                        callback = OnResumeWorkPreStatus(it, this@CourseListFragment))
                    lastClickedPreItem = null
                }

                lastClickedWorkItem?.also {
                    presenter.getContentRecordStatus(
                        lastClickedWorkVideoKey,
                        it.contentKey,
                        2,
                        callback = OnResumeLessonWorkStatus(it, this@CourseListFragment))
                    lastClickedWorkItem = null
                }

                // Resetting the flag here means a later resume without a new click skips the
                // refresh.
                if (isLivePlayBackRefresh) {
                    refreshItem()
                    isLivePlayBackRefresh = false
                }
            }
        }
    }

    /**
     * Index of the last clicked row, written by the adapter click handlers and bounds-checked by
     * refreshItem; -1 means no click yet.
     */
    internal var clickPosition = -1

    /**
     * Dispatches a lesson row by liveType; parent is always flagged for refresh, while this
     * fragment's own flag is set only for the exercise types "3", "5" and "6".
     */
    internal fun toLesson(item: ResourceListBean) {
        parent.livePlayBackRefresh = true
        parent.saClick("点击看课")
        when (item.liveType) {
            "1" -> {
                Lesson2Detail().toplayvideo1(
                    presenter,
                    item,
                    parent.lessonDetail ?: LessonDetail()
                )
            }

            "0" -> {
                // liveType "0" needs a download URL; without one the "not updated yet" dialog is
                // shown, and nothing happens if that dialog is null.
                if (TextUtils.isEmpty(item.downUrl)) {
                    stateDescriptionDialog?.show()
                } else {
                    toVideo(item)
                }
            }

            "3", "6" -> {
                isLivePlayBackRefresh = true
                toExercise(item)
            }

            "5" -> {
                isLivePlayBackRefresh = true
                // Finished rows (isFinish "1") pass "2" as the last argument, all others "1".
                val b = if (item.isFinish == "1") "2" else "1"
                Lesson2Detail().toKKBExercise(
                    item.field1,
                    item.id,
                    item.name,
                    "9999",
                    "1",
                    "0",
                    "9999",
                    "14",
                    item.userPracticeKey,
                    parent.key,
                    item.sectionKey,
                    true,
                    b
                )
            }
        }
    }

    /**
     * Opens an exercise, its book report or its regular report. Defaults are type "1", source "7"
     * and catKey field1; liveType "3" switches the type to "10", and "6" switches source to "21"
     * and catKey to sectionKey. Example: liveType "6", isFinish "1", field3 "0" fetches the report
     * and opens ReportActivity with TYPE "1" and cat_key equal to sectionKey.
     */
    private fun toExercise(item: ResourceListBean) {
        var praType = "1"
        var source = "7"
        var catKey = item.field1
        when (item.liveType) {
            "3" -> {
                praType = "10"
                catKey = item.field1
            }

            "6" -> {
                source = "21"
                catKey = item.sectionKey
            }
        }
        // Unfinished rows reopen the exercise with their practice key; finished rows choose the
        // report by field3.
        if ("1" != item.isFinish) {
            val intent = Intent(requireActivity(), ExerciseDetailKActivity::class.java)
            intent.putExtra("key", item.id)
            intent.putExtra("cat_key", catKey);
            intent.putExtra("name", item.name)
            intent.putExtra("net_course_key", parent.key)
            intent.putExtra("net_course_video_key", item.field6)
            intent.putExtra("source", source)
            intent.putExtra("ex_type", 2)
            intent.putExtra("TYPE", praType)
            intent.putExtra("USERPRACTISEKEY", item.userPracticeKey)
            startActivity(intent)
        } else if ("1" == item.field3) {
            val intent = Intent(requireActivity(), BookReportActivity::class.java)
            intent.putExtra("evalkey", catKey)
            intent.putExtra("userpractisekey", item.userPracticeKey)
            intent.putExtra("paperkey", item.id)
            intent.putExtra("paperName", item.name)
            startActivity(intent)
        } else {
            presenter.getReport(
                item.id,
                item.userPracticeKey
            ) { data ->
                startActivity<ReportActivity>(
                    "data" to data,
                    "time" to "",
                    "key" to item.id,
                    "cat_key" to catKey,
                    "name" to item.name,
                    "TYPE" to praType,
                    "evalState" to "1"
                )
            }
        }
    }

    /**
     * Plays a recorded lesson with type "1.2" and the row id as period id; null teacher or charge
     * type become "".
     */
    private fun toVideo(item: ResourceListBean) {
        startActivity<VideoActivity>(
            VideoActivity.VIDEO_PARAM to VideoParam().apply {
                key = item.id
                name = item.name
                type = "1.2"
                courseKey = parent.key
            },
            VideoActivity.NET_LESSON to NetLesson().apply {
                teacher = item.teacher ?: ""
                periodId = item.id
                chargeType = item.chargeType ?: ""
            },
            VideoActivity.ACTIVITY_LESSON to parent.lessonDetail
        )
    }

    /**
     * True only when the argument is exactly "1"; instance() defaults it to "0".
     */
    private val showAddWx by lazy {
        arguments?.getString("courseListAddPrivateState") == "1"
    }

    /**
     * QR code and background image for the header's click target, both "" when absent.
     */
    private val qrCode by lazy {
        arguments?.getString("qrCode", "") ?: ""
    }

    private val qrCodeBackgroundImg by lazy {
        arguments?.getString("qrCodeBackgroundImg", "") ?: ""
    }

    /**
     * Registration here is paired with the unregister in onDestroy, so the subscription spans from
     * view setup to fragment destroy.
     */
    override fun configView(view: View?) {
        EventBus.getDefault().register(this)

        rlv_lessons = view?.findViewById(R.id.rlv_lessons)
        rlv_lessons?.setHasFixedSize(true)
        rlv_lessons?.isNestedScrollingEnabled = true
        rlv_lessons?.layoutManager = LinearLayoutManager(requireContext())
    }

    /**
     * Read once from the arguments; initData sends it with the learning-list request.
     */
    private val courseKey: String by lazy { arguments?.getString(COURSE_KEY, "") ?: "" }

    private val catalogKey: String by lazy { arguments?.getString(CATALOG_KEY, "") ?: "" }

    /**
     * Inflated against the RecyclerView's parent only for layout params; it needs configView to
     * have run first, since a null rlv_lessons makes the ViewGroup cast throw.
     */
    private val emptyView1: View by lazy {
        layoutInflater.inflate(
            R.layout.layout_empty_course_list,
            rlv_lessons?.parent as ViewGroup,
            false
        ).also {
            (it.findViewById<TextView>(R.id.tv)).text = "还没有课程，去看看其他内容吧~"
        }
    }

    private val emptyView2: View by lazy {
        layoutInflater.inflate(
            R.layout.layout_empty_2,
            rlv_lessons?.parent as ViewGroup,
            false
        )
    }

    /**
     * Inflates the header once and caches it, with a click that opens the QR code screen using the
     * user's phone or ""; the 14 dp side margins are applied again on every call.
     */
    private fun getOrCreateAddWxHeaderView(level: Int): View {
        val header = layoutAddWx ?: layoutInflater.inflate(
            R.layout.layout_course_list_add_wx,
            rlv_lessons,
            false
        ).also { view ->
            layoutAddWx = view
            view.setOnClickListener {
                Lesson2Detail().toWxQrcode(
                    requireContext(),
                    qrCode,
                    qrCodeBackgroundImg,
                    SpUtil.getUserInfo().phone ?: ""
                )
            }
        }
        val marginHorizontal = 14.getDp()
        // Keeps margin params left by inflation when present, otherwise creates RecyclerView
        // params with full width and wrapped height.
        val params = (header.layoutParams as? ViewGroup.MarginLayoutParams)
            ?: RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        params.leftMargin = marginHorizontal
        params.rightMargin = marginHorizontal
        header.layoutParams = params
        return header
    }

    /**
     * Does nothing until a BaseQuickAdapter is attached. Showing adds the header only when there
     * are no headers yet, so repeated calls never stack it; hiding removes every header.
     */
    fun updateAddWxViewVisibility(
        show: Boolean,
        level: Int = levelFlag
    ) {
        val adapter = rlv_lessons?.adapter as? BaseQuickAdapter<*, *> ?: return
        if (show) {
            val header = getOrCreateAddWxHeaderView(level)
            if (adapter.headerLayoutCount == 0) {
                adapter.addHeaderView(header)
            }
        } else {
            adapter.removeAllHeaderView()
        }
    }

    /**
     * Turns a data index into an adapter position by adding the header count, and a miss of -1
     * becomes 0. Example: one header and dataIndex 3 scroll to position 4; dataIndex -1 scrolls to
     * position 1, the first data row.
     */
    private fun scrollToDataPosition(dataIndex: Int, offset: Int = 0) {
        val layoutManager = rlv_lessons?.layoutManager as? LinearLayoutManager ?: return
        val adapter = rlv_lessons?.adapter as? BaseQuickAdapter<*, *> ?: return
        val headerCount = adapter.headerLayoutCount
        val safeDataIndex = if (dataIndex >= 0) dataIndex else 0
        val finalPosition = headerCount + safeDataIndex
        layoutManager.scrollToPositionWithOffset(finalPosition, offset)
    }

    override fun handleEvent() {
        super.handleEvent()

    }


    /**
     * While true, the next refreshItem moves the last-look marker to the refreshed row and then
     * clears this flag.
     */
    internal var classRefreshFlag = false

    /**
     * Builds the catalog tree into secAdapter. The adapter is attached before the header update,
     * because updateAddWxViewVisibility reads it from the RecyclerView; a 60 dp footer and the
     * empty view are reset on each call, with the empty view shown alongside headers.
     */
    private fun initRlv(backBean: PlayBackBean? = null) {
        rlv_lessons?.adapter = secAdapter
        secAdapter.removeAllHeaderView()
        secAdapter.removeAllFooterView()
        secAdapter.addFooterView(getFootView())
        secAdapter.setEmptyView(emptyView1)
        secAdapter.setHeaderAndEmpty(true)

        val list = mutableListOf<MultiItemEntity>()
        // Any catalog with sub-catalogs makes the whole list three-level.
        val multi =
            dataList.any { it.catalogList.isNullOrEmpty().not() }
        if (multi) {
            levelFlag = 3
            secAdapter.isSecond(false)
            updateAddWxViewVisibility(showAddWx, levelFlag)
            // Three levels: a Level2Item per catalog, a Level0Item per sub-catalog, a Level1Item
            // per resource; endFlag marks the last resource of each group and emptyFlag marks
            // groups with no children.
            dataList.forEach {
                val level2 = Level2Item(it)
                val catalogs = it.catalogList
                level2.emptyFlag = catalogs.isNullOrEmpty()
                catalogs.forEach { it2 ->
                    val level1 = Level0Item(it2)
                    val resources = it2.resourceList
                    level1.emptyFlag = resources.isNullOrEmpty()
                    resources.forEachIndexed { index, level0 ->
                        val l = Level1Item(level0)
                        l.endFlag = index == resources.lastIndex
                        level1.addSubItem(l)
                    }
                    level2.addSubItem(level1)
                }
                list.add(level2)
            }
            // Only top-level items are set; children enter the data list when their parent is
            // expanded.
            secAdapter.setNewData(list)
            val lastLearnedCatalogPath =
                (backBean?.lastLearnedCatalogPath) ?: arrayListOf<String>()
            // Expands each catalog whose isExpanded or isLastLook is "1" or whose key is on the
            // last-learned path. Its index is searched again each time because earlier expansions
            // shift positions, and the header count is added since expand takes adapter positions.
            dataList.forEach { bean ->
                if (bean.isExpanded == "1" || bean.isLastLook == "1" || lastLearnedCatalogPath.contains(
                        bean.catalogKey
                    )
                ) {
                    val firstIndex = secAdapter.data.indexOfFirst {
                        (it as? Level2Item)?.data?.catalogKey == bean.catalogKey || (it as? Level2Item)?.data == bean
                    }
                    if (firstIndex != -1) {
                        secAdapter.expand(firstIndex + secAdapter.headerLayoutCount)
                        // Inner catalogs are searched for only after their parent is expanded,
                        // which is when they are present in the data.
                        bean.catalogList.forEach { bean1 ->
                            if (bean1.isExpanded == "1" || bean1.isLastLook == "1" || lastLearnedCatalogPath.contains(
                                    bean1.catalogKey
                                )
                            ) {
                                val firstIndex1 = secAdapter.data.indexOfFirst {
                                    (it as? Level0Item)?.data?.catalogKey == bean1.catalogKey || (it as? Level0Item)?.data == bean1
                                }
                                if (firstIndex1 != -1) {
                                    secAdapter.expand(firstIndex1 + secAdapter.headerLayoutCount)
                                }
                            }

                        }
                    }
                }
            }
            // Scroll target: the row matching lastLearnedSectionKey, else the first row whose
            // isLastLook is "1"; with no match, scrollToDataPosition goes to the first data row.
            val lastLearnedSectionKey = backBean?.lastLearnedSectionKey ?: ""
            val targetIndex = if (lastLearnedSectionKey.isNotEmpty()) {
                secAdapter.data.indexOfFirst {
                    (it as? Level1Item)?.data?.sectionKey == lastLearnedSectionKey
                }
            } else {
                secAdapter.data.indexOfFirst {
                    (it as? Level1Item)?.data?.isLastLook == "1"
                }
            }
            scrollToDataPosition(targetIndex, 0)
        } else {
            // Two levels: a Level0Item per catalog holding a Level1Item per resource, with the
            // same expand and scroll rules as above.
            levelFlag = 2
            secAdapter.isSecond(true)
            updateAddWxViewVisibility(showAddWx, levelFlag)
            dataList.forEach {
                val resources = it.resourceList
                val level2 = Level0Item(it)
                level2.emptyFlag = resources.isEmpty()
                resources.forEachIndexed { index, level0 ->
                    val l = Level1Item(level0)
                    l.endFlag = index == resources.lastIndex
                    level2.addSubItem(l)
                }
                list.add(level2)
            }
            secAdapter.setNewData(list)
            val lastLearnedCatalogPath =
                (backBean?.lastLearnedCatalogPath) ?: arrayListOf<String>()
            dataList.forEach { bean ->
                if (bean.isExpanded == "1" || bean.isLastLook == "1" || lastLearnedCatalogPath.contains(
                        bean.catalogKey
                    )
                ) {
                    val firstIndex = secAdapter.data.indexOfFirst {
                        (it as? Level0Item)?.data?.catalogKey == bean.catalogKey || (it as? Level0Item)?.data == bean
                    }
                    if (firstIndex != -1) {
                        secAdapter.expand(firstIndex + secAdapter.headerLayoutCount)
                    }
                }
            }
            val lastLearnedSectionKey = backBean?.lastLearnedSectionKey ?: ""
            val targetIndex = if (lastLearnedSectionKey.isNotEmpty()) {
                secAdapter.data.indexOfFirst {
                    (it as? Level1Item)?.data?.sectionKey == lastLearnedSectionKey
                }
            } else {
                secAdapter.data.indexOfFirst {
                    (it as? Level1Item)?.data?.isLastLook == "1"
                }
            }
            scrollToDataPosition(targetIndex, 0)
        }
    }

    /**
     * The row handlers record the clicked position before they act; the adapter expands and
     * collapses the catalogs itself.
     */
    private val secAdapter by lazy {
        // Created on first use by initRlv or refreshItem; the empty list is replaced by setNewData
        // in initRlv.
        CourseList2Adapter(
            SecAdapterItemClick(this),
            CourseListFragmentSecAdapter2(this),
            CourseListFragmentSecAdapter3(this),
            CourseListFragmentSecAdapter4(this),
            CourseListFragmentSecAdapter5(this),
            mutableListOf()
        )
    }

    /**
     * clickPosition is updated on every click; the action type picks lesson, comment, work,
     * prework or special exercise.
     */
    private val flatAdapter by lazy {
        // Used only in flat mode, where initData attaches it and fills it with resourceList.
        CourseListFlatAdapter(FlatAdapterItemClick(this))
    }


    /**
     * A blank 60 dp TextView used as the footer, leaving space below the last row.
     */
    private fun getFootView(): View {
        return TextView(context).also {
            it.layoutParams =
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    DeviceUtil.dp2px(context, 60f).toInt()
                )
        }
    }

    /**
     * Depth-first search that checks each catalog's own resources before its sub-catalogs; on the
     * first hit it marks that resource and every catalog on the path, then stops. Example: A holds
     * sub-catalog B, which holds a resource with the key; the recursion into B marks the resource
     * and B, returns true, and A is then marked. With no match nothing is marked and false is
     * returned.
     */
    private fun markLastLookBySectionKey(
        catalogs: List<CatalogBean>,
        sectionKey: String
    ): Boolean {
        for (catalog in catalogs) {
            val directResources = catalog.resourceList
            if (!directResources.isNullOrEmpty()) {
                for (resource in directResources) {
                    if (resource.sectionKey == sectionKey) {
                        resource.lastLook = "1"
                        catalog.lastLook = "1"
                        return true
                    }
                }
            }
            val subCatalogs = catalog.catalogList
            if (subCatalogs.isNullOrEmpty()) {
                continue
            }
            val found = markLastLookBySectionKey(subCatalogs, sectionKey)
            if (found) {
                catalog.lastLook = "1"
                return true
            }
        }
        return false
    }

    /**
     * Marks the first catalog, its first sub-catalog if it has one, and the first resource of that
     * sub-catalog, or of the top catalog when there is none. An empty list marks nothing.
     */
    private fun markFirstItemAsLastLook(
        catalogs: List<CatalogBean>
    ) {
        val firstCatalog = catalogs.firstOrNull() ?: return
        firstCatalog.lastLook = "1"
        val firstSubCatalog = firstCatalog.catalogList?.firstOrNull()
        if (firstSubCatalog != null) {
            firstSubCatalog.lastLook = "1"
        }
        val resourceOwner = firstSubCatalog ?: firstCatalog
        resourceOwner.resourceList?.firstOrNull()?.lastLook = "1"
    }

    /**
     * Requests the learning list once; display mode "flat" fills flatAdapter, and any other mode
     * builds the catalog tree. In both modes, a lastLearnedSectionKey picks the marked row;
     * otherwise isHasLastLearn "0" marks the first item.
     */
    override fun initData() {
        super.initData()
        parent.setExpand()
        presenter.getNetcourseLearningList(
            courseKey,
            ""
        ) {
            if (it.displayMode == "flat") {
                levelFlag = 1
                resourceList = it.list
                val lastLearnedSectionKey = it.lastLearnedSectionKey
                if (lastLearnedSectionKey.isNotEmpty()) {
                    // Every row whose sectionKey matches gets "1" and all others get "", so two
                    // rows sharing the key would both be marked.
                    resourceList.forEach { bean ->
                        bean.lastLook =
                            if (bean.sectionKey == lastLearnedSectionKey) "1" else ""
                    }
                } else if (it.isHasLastLearn == "0" && resourceList.isNotEmpty()) {
                    val firstItem = resourceList[0]
                    firstItem.lastLook = "1"
                }
                // The adapter is attached before updateAddWxViewVisibility, which looks for it on
                // the RecyclerView.
                rlv_lessons?.adapter = flatAdapter
                flatAdapter.removeAllHeaderView()
                flatAdapter.removeAllFooterView()
                flatAdapter.addFooterView(getFootView())
                flatAdapter.setEmptyView(emptyView1)
                flatAdapter.setHeaderAndEmpty(true)
                updateAddWxViewVisibility(showAddWx, levelFlag)
                flatAdapter.setNewData(resourceList)
                val targetIndex =
                    resourceList.indexOfFirst { bean -> bean.isLastLook == "1" }
                // With no marked row the list scrolls to its first data row.
                val safeIndex = if (targetIndex == -1) 0 else targetIndex
                scrollToDataPosition(safeIndex, 0)
            } else {
                // dataList must be set before initRlv, which reads it to build the tree.
                dataList = it.catalogList
                val lastLearnedSectionKey = it.lastLearnedSectionKey
                if (lastLearnedSectionKey.isNotEmpty()) {
                    markLastLookBySectionKey(dataList, lastLearnedSectionKey)
                } else if (it.isHasLastLearn == "0" && dataList.isNotEmpty()) {
                    markFirstItemAsLastLook(dataList)
                }
                initRlv(it)
            }
        }
    }


    /**
     * Argument keys shared by instance() and the lazy readers above; showAddWx uses the same
     * string written literally.
     */
    companion object {
        private const val COURSE_KEY = "courseKey"
        private const val CATALOG_KEY = "catalogKey"
        private const val COURSE_LIST_ADD_PRIVATE_STATE = "courseListAddPrivateState"
        private const val QR_CODE = "qrCode"
        private const val QR_CODE_BACKGROUND_IMG = "qrCodeBackgroundImg"
        /**
         * Creates the fragment with every argument stored as a string; omitted optional values
         * become "0" or "".
         */
        fun instance(
            courseKey: String,
            catalogKey: String,
            courseListAddPrivateState: String = "0",
            qrCode: String = "",
            qrCodeBackgroundImg: String = ""
        ) = CourseListFragment().also {
            it.arguments = Bundle().apply {
                putString(COURSE_KEY, courseKey)
                putString(CATALOG_KEY, catalogKey)
                putString(COURSE_LIST_ADD_PRIVATE_STATE, courseListAddPrivateState)
                putString(QR_CODE, qrCode)
                putString(QR_CODE_BACKGROUND_IMG, qrCodeBackgroundImg)
            }
        }
    }

    /**
     * Built on first access; if the fragment has no context at that moment the lazy value stays
     * null for good, and toLesson's show call then does nothing.
     */
    val stateDescriptionDialog by lazy {
        context?.let {
            StateDescriptionDialog(it, "视频尚未更新，请耐心等待")
        }
    }

    /**
     * POSTING delivers on the poster's thread, and refreshItem touches the adapters, so the
     * message must be posted from the main thread; only the "PlayBackFragment" action is handled.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2) {
        val typeMsg = msg.action
        if (typeMsg == "PlayBackFragment") {
            refreshItem()
        }
    }

    override fun onDestroy() {
        // Balances the registration made in configView.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
