/*
 * Shows the sections of a course loaded by NetLessonsPresenter.getLevelVideos, then scrolls to the
 * one marked as last watched. When the first catalog carries the sentinel name, its resources are
 * shown flat in RecommendSection2Adapter. Otherwise the catalogs go to RecommendSectionAdapter,
 * and levelFlag switches to 2 so the scroll listener can finish a two-step scroll into the inner
 * list. Both adapters call back into toLesson, goComment, goWork and goWorkPre, which log a
 * Sensors click and start the matching screen. Preview items are routed by goDetail on their type
 * and flags, and some open only after the presenter records them as learned.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan

import android.content.Intent
import android.graphics.Rect
import android.os.Handler
import android.os.Looper

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.oldapi.bean.BookRes
import com.example.libxhnet.oldapi.bean.CatalogBean
import com.example.libxhnet.oldapi.bean.LessonDetail
import com.example.libxhnet.oldapi.bean.NetLesson
import com.example.libxhnet.oldapi.bean.ResourceListBean
import com.example.libxhnet.oldapi.bean.SensorsData
import com.example.libxhnet.oldapi.bean.VideoParam
import com.pelvivel.appcommon.base.LifeActivity
import com.pelvivel.appcommon.basex.LiveHTActivity
import com.pelvivel.appcommon.basex.ReplayHTActivity
import com.pelvivel.appcommon.downloads.DownloadManager
import com.pelvivel.appcommon.jiekou.Lesson2Detail
import com.pelvivel.appcommon.webviews.ImageActivity
import com.pelvivel.appcommon.webviews.PDFActivity
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

import java.io.File
import java.io.Serializable

import kotlinx.android.synthetic.main.activity_recommend_section.*

import org.jetbrains.anko.internals.AnkoInternals
import org.json.JSONObject

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.books.report.BookReportActivity
import britetec.com.xinghuo_daying2.ui.dialog.StateDescriptionDialog
import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailKActivity
import britetec.com.xinghuo_daying2.ui.exercise.report.ReportActivity
import britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.video.VideoKaoyanActivity
import britetec.com.xinghuo_daying.ui.netLesson.kaoyan.RecommendSectionAdapter
import britetec.com.xinghuo_daying2.ui.netLesson.myLesson.LessonComActivity
import britetec.com.xinghuo_daying2.ui.netLesson.myLesson.LessonWorksActivity
import britetec.com.xinghuo_daying2.ui.netLesson.myLesson.NetLessonsPresenter
import britetec.com.xinghuo_daying2.ui.netLesson.myLesson.WorkPreListActivity
import britetec.com.xinghuo_daying2.ui.practice.composition.CompositionDetailWebActivity
import britetec.com.xinghuo_daying2.ui.video.AudioActivity

class RecommendSectionActivity : LifeActivity<NetLessonsPresenter>() {
    /**
     * Names of the Intent extras this screen reads. Each lazy property below reads its extra once,
     * on first access, and falls back to "" when the extra is absent.
     */
    companion object {
        val CONTENT_KEY = "contentKey"
        val SCORE = "score"
        val TYPE = "type"
        val KEY = "key"
        val LESSON_DETAIL = "lessonDetail"
        val CATALOG_KEY = "catalogKey"
    }

    /**
     *  是否是直播回放 刷新
     */
    private var isLivePlayBackRefresh = false
    /**
     * Built with this activity and returned from getPresenter.
     */
    private val lessonsPresenter = NetLessonsPresenter(this)
    private val contentKey: String by lazy { intent.getStringExtra(CONTENT_KEY) ?: "" }
    private val score: String by lazy { intent.getStringExtra(SCORE) ?: "" }
    private val type: String by lazy { intent.getStringExtra(TYPE) ?: "" }
    /**
     * Course key, used as the course id for analytics, comments, homework and previews opened from
     * the list.
     */
    val key: String by lazy { intent.getStringExtra(KEY) ?: "" }
    private val catalogKey: String by lazy { intent.getStringExtra(CATALOG_KEY) ?: "" }
    /**
     * Null when the extra is missing or is not a LessonDetail. saClick then sends no properties,
     * and toLesson falls back to an empty LessonDetail.
     */
    private val lessonDetail: LessonDetail? by lazy { intent.getSerializableExtra(LESSON_DETAIL) as? LessonDetail }
    private val stateDescriptionDialog: StateDescriptionDialog by lazy {
        StateDescriptionDialog(this, "视频尚未更新，请耐心等待")
    }

    override fun getPresenter(): NetLessonsPresenter = lessonsPresenter

    override fun getLayoutResId(): Int = R.layout.activity_recommend_section

    override fun configView() {
        super.configView()
        // A "flag" extra of "1" selects the first title; any other value, or a missing extra,
        // selects the second.
        tv_title.text = if (intent.getStringExtra("flag") == "1") "补课小节" else "推荐小节"
        val linearLayoutManager = LinearLayoutManager(this)
        // The list's own size does not depend on adapter contents, so RecyclerView can skip
        // resizing itself when items change.
        rlv_lessons.setHasFixedSize(true)
        rlv_lessons.layoutManager = linearLayoutManager
        // Completes the long scroll started by scrollToNextPos. Once mShouldScroll is set and
        // scrolling goes idle, the target row is on screen, and the listener looks inside it for
        // the last-watched inner item.
        rlv_lessons.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (mShouldScroll && RecyclerView.SCROLL_STATE_IDLE == newState) {
                    mShouldScroll = false
                    // Converts the adapter position into a child index. With nextPos 5 and first
                    // visible 3, n is 2, the third attached child. The range check drops targets
                    // that are still off screen.
                    var n = nextPos - (rlv_lessons.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    if (0 <= n && n < rlv_lessons.childCount) {
                        val view = rlv_lessons.getChildAt(n)
                        // Only the two-level catalog list has an inner rlv_three; levelFlag stays
                        // 1 for the flat list.
                        if (levelFlag == 2) {
                            val rlvThree = view.findViewById<RecyclerView>(R.id.rlv_three)
                            if (rlvThree != null) {
                                val adapter = rlvThree.adapter
                                if (adapter != null) {
                                    // Stays 0 when no inner item has isLastLook "1", so the first
                                    // inner item is used.
                                    var nextItem = 0
                                    // 取第一个上次观看的条目
                                    for ((index, resourceListBean) in (adapter as RecommendSection2Adapter).data.withIndex()) {
                                        if (resourceListBean.isLastLook == "1") {
                                            nextItem = index
                                            break
                                        }
                                    }
                                    // getChildAt gives null when the index is outside the attached
                                    // inner children, and the outer scroll is then skipped.
                                    // Otherwise the outer row at nextPos is placed with an offset
                                    // of minus the inner item's top within rlv_three, which shifts
                                    // the row up by that distance.
                                    val firstTwo =
                                        rlvThree.getChildAt(nextItem - (rlvThree.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
                                            ?: return
                                    (rlv_lessons.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                                        nextPos,
                                        -firstTwo.top
                                    )
                                    Handler(Looper.myLooper()!!).postDelayed({
                                        runOnUiThread {
                                            val total = firstTwo.height
                                            val visibleArea = Rect()
                                            firstTwo.getLocalVisibleRect(visibleArea)
                                            val show = visibleArea.bottom
                                        }
                                    }, 100)
                                    return
                                }
                            }
                        }
                    }
                }
            }
        })
    }

    override fun handleEvent() {
        super.handleEvent()
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    override fun initData() {
        super.initData()
        // Loads once per activity instance; onResume below adds nothing, so returning to this
        // screen does not reload the list.
        loadData()
    }

    /**
     * Assigned only in the getLevelVideos callback, before initRlv reads it. Reading it before
     * that callback throws UninitializedPropertyAccessException.
     */
    private lateinit var dataList: List<CatalogBean>
    /**
     * 1 for the flat resource list, 2 once initRlv shows the catalog list. The scroll listener
     * only looks for an inner list at 2.
     */
    private var levelFlag = 1

    private fun loadData() {
        // The callback's catalogList decides the layout. An empty list takes the catalog path and
        // shows no rows.
        presenter.getLevelVideos(contentKey, score, type) {
            dataList = it.catalogList
            if (dataList.isNotEmpty()) {
                // The sentinel name on the first catalog means the data is one flat list. Only
                // dataList[0].resourceList is shown, and any further catalogs are ignored.
                if ("XUNIMULU_AAAAA_BBBBB" == dataList[0].catalogName) {
                    rlv_lessons.adapter = lessonAdapter
                    lessonAdapter.sortType = "1"
                    lessonAdapter.setEmpty(true)
                    lessonAdapter.setFooter(true)
                    lessonAdapter.setData(dataList[0].resourceList)
                    // Local to this branch and separate from the nextPos field, so only the
                    // immediate jump below uses it.
                    var nextPos = 0
                    // return@forEachIndexed only skips to the next element, so the loop ends on
                    // the last resource with isLastLook "1". For resources 0..4 marked at 1 and 3,
                    // the list jumps to 3; with none marked it stays at 0.
                    dataList[0].resourceList.forEachIndexed { index, resourceListBean ->
                        run {
                            if (resourceListBean.isLastLook == "1") {
                                nextPos = index
                                return@forEachIndexed
                            }
                        }
                    }
                    (rlv_lessons.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(nextPos, 0)
                    // Leaves the callback so that initRlv does not replace the flat adapter.
                    return@getLevelVideos
                }
            }
            initRlv()
        }
    }

    /**
     * Shows the catalogs through the two-level adapter and records the first catalog with
     * isLastLook "1" in nextPos (0 if none). It then starts the animated scroll to that catalog.
     */
    private fun initRlv() {
        rlv_lessons.adapter = secAdapter
        secAdapter.isSecond(true)
        secAdapter.setFooter(true)
        secAdapter.setData(dataList)
        for ((index, catalogBean) in dataList.withIndex()) {
            if (catalogBean.isLastLook == "1") {
                nextPos = index
                break
            }
        }
        // Must be set before the scroll starts so that the idle callback in configView takes the
        // nested path.
        levelFlag = 2
        scrollToNextPos()
    }


    /**
     * The callbacks are passed in this order: toLesson, goComment, goWork, goWorkPre. goWorkPre
     * always gets the activity's course key together with the item id.
     */
    private val secAdapter: RecommendSectionAdapter by lazy {
        RecommendSectionAdapter(
            { toLesson(it) },
            { goComment(it) },
            { goWork(it.id) },
            { goWorkPre(key, it.id) })
    }
    /**
     * The adapter reports an action code: "1" lesson, "2" preview, "3" comment, "4" homework. Any
     * other code, and the position, are ignored.
     */
    private val lessonAdapter: RecommendSection2Adapter by lazy {
        RecommendSection2Adapter { type: String, item: ResourceListBean, position: Int ->
            when (type) {
                "1" -> toLesson(item)
                "2" -> {
                    goWorkPre(key, item.id)
                }
                "3" -> goComment(item)
                "4" -> goWork(item.id)
            }
        }
    }

    /**
     * Position in the outer list to scroll to. initRlv sets it, and scrollToNextPos and the idle
     * callback read it.
     */
    private var nextPos: Int = 0

    /**
     * Set only when scrollToNextPos has to scroll from off screen. It is cleared on the next idle
     * state, so the follow-up runs once.
     */
    private var mShouldScroll: Boolean = false
    /**
     * Picks a scroll strategy from where nextPos lies relative to the visible rows. Before a
     * layout pass both visible positions are RecyclerView.NO_POSITION (-1), so any nextPos of 0 or
     * more takes the last branch.
     */
    private fun scrollToNextPos() {
        val firstItemPosition = (rlv_lessons.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        val lastItemPosition = (rlv_lessons.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        when {
            nextPos < firstItemPosition -> //如果跳转位置在第一个可见项之前，使用smoothScrollToPosition
                rlv_lessons.smoothScrollToPosition(nextPos)
            // The comparison is strictly less than the last visible position, so a target that is
            // itself the last visible row goes to the else branch and is finished by the scroll
            // listener.
            nextPos < lastItemPosition -> {
                //如果要跳转的项可见，在屏幕中滚动，计算滚动的位置
                val p: Int = nextPos - firstItemPosition
                // With first visible 2 and nextPos 5, p is 3, and the list scrolls by that child's
                // top so the child ends at the top edge.
                val top = rlv_lessons.getChildAt(p).top
                rlv_lessons.smoothScrollBy(0, top)
            }
            else -> //如果要跳转的项不可见，首先使用smoothScrollToPosition将指定项滚动到可见区域，
            {

                // Flags the listener, which waits for SCROLL_STATE_IDLE and then aligns the row
                // and its inner item.
                mShouldScroll = true
                rlv_lessons.smoothScrollToPosition(nextPos)
            }
        }
    }


    override fun onResume() {
        super.onResume()
    }


    /**
     * 评论
     */
    internal fun goComment(item: ResourceListBean) {
        // Opens the comment screen for one section. The course key goes as P_KEY and the section
        // id as KEY, with the fixed values IS_COMMENT "0" and TYPE "6".
        saClick("点击评论")
        isLivePlayBackRefresh = true
        AnkoInternals.internalStartActivity(
            this,
            LessonComActivity::class.java,
            arrayOf(
                LessonComActivity.P_KEY to key,
                LessonComActivity.IS_COMMENT to "0",
                LessonComActivity.KEY to item.id,
                LessonComActivity.TYPE to "6"
            )
        )
    }

    /**
     * Sends the online_learning_page_click event with the operation name. Properties come only
     * from lessonDetail; when it is null, the event is tracked with null properties and no
     * operation type. Any exception, such as a JSONException from put, is caught and ignored, so
     * the calling click handler carries on.
     */
    fun saClick(operationName: String) {
        try {
            val jsonObject = if (lessonDetail != null) setProperty(lessonDetail!!) else null
            jsonObject?.put("operation_type", operationName)
            SensorsDataAPI.sharedInstance().track("online_learning_page_click", jsonObject)
        } catch (e: Exception) {
        }
    }

    /**
     * Maps the course detail to analytics properties. course_id comes from the intent key, and
     * missing prices are sent as "0".
     */
    private fun setProperty(lessonDetail: LessonDetail): JSONObject {
        val json = JSONObject()
        json.put("course_id", key)
        json.put("course_name", lessonDetail.title)
        json.put("is_live", lessonDetail.form == "1")
        json.put("course_validity", lessonDetail.endTime)
        json.put("original_price", lessonDetail.price ?: "0")
        json.put("current_price", lessonDetail.disprice ?: "0")
        json.put("teacher_name", lessonDetail.teacher)
        json.put("internal_name_online_course", lessonDetail.privateName)
        return json
    }

    /**
     * 作业
     */
    internal fun goWork(id: String) {
        // Opens the homework list for one section, passing the course key and the section id as
        // VIDEO_KEY.
        saClick("点击作业")
        isLivePlayBackRefresh = true
        AnkoInternals.internalStartActivity(
            this,
            LessonWorksActivity::class.java,
            arrayOf(
                LessonWorksActivity.COURSE_KEY to key,
                LessonWorksActivity.VIDEO_KEY to id
            )
        )
    }

    /**
     * 预习
     */
    internal fun goWorkPre(courseKey: String, videoKey: String) {
        // Logs the click, then asks the presenter for the section's preview items. Exactly one
        // item opens directly through goDetail. Any other count, including zero, opens
        // WorkPreListActivity with the whole list as a Serializable extra.
        saClick("点击预习")
        presenter.getPrepareList(courseKey, videoKey) {
            isLivePlayBackRefresh = true
            if (it.size == 1) {
                goDetail(it[0], courseKey, videoKey)
            } else {
                val intent = Intent(this, WorkPreListActivity::class.java)
                intent.putExtra("courseKey", courseKey)
                intent.putExtra("videoKey", videoKey)
                intent.putExtra("DATA_LIST", it as Serializable)
                startActivity(intent)
            }
        }
    }

    private fun getLearnedPrepare(
        courseKey: String,
        videoKey: String,
        courseResourceKey: String,
        success: () -> Unit
    ) {
        // The success lambda runs only from the presenter's callback, so screens gated on it open
        // only after that call reports back.
        presenter.getLearnedPrepare(courseKey, videoKey, courseResourceKey) {
            success()
        }
    }

    /**
     * Opens one preview item. An item with field5 "2" and field3 "0" or "2" always goes to the
     * composition page. Every other item is routed on its type, and types not listed below do
     * nothing.
     */
    private fun goDetail(item: BookRes, courseKey: String, videoKey: String) {
        if (item.field5 == "2" && (item.field3 == "0" || item.field3 == "2")) {
            AnkoInternals.internalStartActivity(
                this,
                CompositionDetailWebActivity::class.java,
                arrayOf(
                    CompositionDetailWebActivity.PRACTISE_KEY to item.id,
                    CompositionDetailWebActivity.EVAL_KEY to item.field1,
                    CompositionDetailWebActivity.TITLE to item.name
                )
            )
        } else {
            when (item.type) {
                "1" -> {
                    // Type "1": a finished item loads its report first and opens ReportActivity
                    // with evalState "1". An unfinished item opens the exercise with source "5"
                    // and this section's course and video keys.
                    if ("1" == item.isFinish) {
                        presenter.getReport(item.id, item.userPracticeKey) { report ->
                            AnkoInternals.internalStartActivity(
                                this,
                                ReportActivity::class.java, arrayOf(
                                    "data" to report,
                                    "time" to "",
                                    "key" to item.id,
                                    "cat_key" to item.parentKey,
                                    "name" to item.name,
                                    "TYPE" to item.type,
                                    "evalState" to "1"
                                )
                            )
                        }
                    } else {
                        val intent = Intent(this, ExerciseDetailKActivity::class.java)
                        intent.putExtra("key", item.id)
                        intent.putExtra("name", item.name)
                        intent.putExtra("cat_key", item.parentKey)
                        intent.putExtra("net_course_key", courseKey)
                        intent.putExtra("net_course_video_key", videoKey)
                        intent.putExtra("source", "5")
                        intent.putExtra("netCourseResourceKey", item.field6)
                        intent.putExtra("TYPE", item.type)
                        intent.putExtra("USERPRACTISEKEY", item.userPracticeKey)
                        startActivity(intent)
                    }
                }
                "10" -> {
                    if ("1" == item.isFinish) {
                        // A finished type "10" item with field3 "0" or "2" shows ReportActivity
                        // with field1 as cat_key and evalState "0". Any other field3 opens
                        // BookReportActivity with field1 as evalkey.
                        if (item.field3 == "0" || item.field3 == "2") {
                            presenter.getReport(item.id, item.userPracticeKey) { report ->
                                AnkoInternals.internalStartActivity(
                                    this,
                                    ReportActivity::class.java, arrayOf(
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
                                )
                            }
                        } else {
                            AnkoInternals.internalStartActivity(
                                this,
                                BookReportActivity::class.java, arrayOf(
                                    "evalkey" to item.field1,
                                    "paperkey" to item.id,
                                    "paperName" to item.name,
                                    "userpractisekey" to item.userPracticeKey,
                                    "needUpLoad" to false,
                                    "answerType" to "0"
                                )
                            )
                        }
                    } else {
                        // An unfinished type "10" item opens the exercise with ex_type 2 and
                        // catalogKey as levelKey.
                        AnkoInternals.internalStartActivity(
                            this,
                            ExerciseDetailKActivity::class.java, arrayOf(
                                "key" to item.id,
                                "cat_key" to item.field1,
                                "name" to item.name,
                                "ex_type" to 2,
                                "source" to "5",
                                "levelKey" to catalogKey,
                                "net_course_key" to courseKey,
                                "net_course_video_key" to videoKey,
                                "netCourseResourceKey" to item.field6,
                                "TYPE" to item.type,
                                "USERPRACTISEKEY" to item.userPracticeKey
                            )
                        )
                    }
                }
                "3" -> {
                    // Type "3" opens the video player with VideoParam type "1.3", while toVideo
                    // uses "1.2".
                    val param = VideoParam()
                    param.key = item.id
                    param.type = "1.3"
                    AnkoInternals.internalStartActivity(
                        this,
                        VideoKaoyanActivity::class.java, arrayOf(
                            VideoKaoyanActivity.VIDEO_PARAM to param,
                            "levelKey" to catalogKey
                        )
                    )
                }
                "4" -> {
                    // Types "4", "5", "8" and "11" first report the item as learned through
                    // getLearnedPrepare, with field6 as the resource key, and only then open it.
                    // Type "4" shows item.link as an image.
                    getLearnedPrepare(courseKey, videoKey, item.field6) {
                        AnkoInternals.internalStartActivity(
                            this,
                            ImageActivity::class.java, arrayOf(
                                ImageActivity.URL to item.link,
                                ImageActivity.NAME to item.name
                            )
                        )
                    }
                }
                "5" -> {
                    getLearnedPrepare(courseKey, videoKey, item.field6) {
                        // Implicit intent whose action is the app's package name plus a suffix, so
                        // it resolves to whichever activity declares that action. Type "5" loads
                        // item.content as the page URL, while "8" below uses item.link.
                        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.WebViewActivity")
                        intent.putExtra("url", item.content)
                        intent.putExtra("title", item.name)
                        startActivity(intent)
                    }
                }
                "6" -> {
                    // Type "6": after getResourceInfo returns, the downloaded copy is opened if
                    // DownloadManager gives a non-empty path for this id and type and that file
                    // exists.
                    presenter.getResourceInfo(item.id, "1.3") {
                        val localPath = DownloadManager.getFilePathWithKey(item.id, item.type)
                        if (localPath.isNotEmpty() && File(localPath).exists()) {
                            AnkoInternals.internalStartActivity(
                                this,
                                PDFActivity::class.java, arrayOf(
                                    PDFActivity.URL to localPath,
                                    PDFActivity.TITLE to item.name,
                                    PDFActivity.RES_ID to item.id,
                                    PDFActivity.SOURCE_TYPE to "1.3"
                                )
                            )
                        } else {
                            // Otherwise netCheck runs first, and the PDF screen gets the url from
                            // the callback value, with the same title, id and source "1.3".
                            netCheck(null) {
                                AnkoInternals.internalStartActivity(
                                    this,
                                    PDFActivity::class.java, arrayOf(
                                        PDFActivity.URL to it.url,
                                        PDFActivity.TITLE to item.name,
                                        PDFActivity.RES_ID to item.id,
                                        PDFActivity.SOURCE_TYPE to "1.3"
                                    )
                                )
                            }
                        }
                    }
                }
                "7" -> {
                    // Type "7": the item reaches AudioActivity only through this one-element JSON
                    // list stored under "BookRes", because the intent carries just the resource
                    // type. The list is stored before the activity starts.
                    val bookList = ArrayList<BookRes>()
                    bookList.add(item)
                    val json = Gson().toJson(bookList)
                    MmkvUtils.getInstance().set_common("BookRes", json)
                    AnkoInternals.internalStartActivity(
                        this,
                        AudioActivity::class.java,
                        arrayOf(
                            AudioActivity.RESOURCE_TYPE to "1.3"
                        )
                    )
                }
                "8" -> {
                    getLearnedPrepare(courseKey, videoKey, item.field6) {
                        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.WebViewActivity")
                        intent.putExtra("url", item.link)
                        intent.putExtra("title", item.name)
                        startActivity(intent)
                    }
                }
                "11" -> {
                    getLearnedPrepare(courseKey, videoKey, item.field6) {
                        // field1 "1" opens the audio screen with the item id, and "2" opens field2
                        // as a web page. Any other value opens nothing, although the learned
                        // report has already been sent.
                        when (item.field1) {
                            "1" -> {
                                // 音频
                                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.NewsAndAudioActivity")
                                intent.putExtra("key", item.id)
                                intent.putExtra("title", item.name)
                                startActivity(intent)
                            }
                            "2" -> {
                                // 图文
                                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.WebViewActivity")
                                intent.putExtra("url", item.field2)
                                intent.putExtra("title", item.name)
                                startActivity(intent)
                            }
                        }
                    }
                }
            }
        }
    }

    internal fun toLesson(item: ResourceListBean) {
        // Sets the refresh flag and logs the click, then routes on liveType. "0" plays the
        // recorded video and "3" opens the exercise. Every other value is handed to Lesson2Detail
        // with the course detail, or with an empty one when the extra was missing.
        isLivePlayBackRefresh = true
        saClick("点击看课")
        when (item.liveType) {
            "0" -> {//点播
                toVideo(item)
            }
            "3" -> {
                toExercise(item)
            }
            else -> {
                val detail = Lesson2Detail()
                detail.toplayvideo1(presenter, item, lessonDetail ?: LessonDetail())
            }
        }
    }

    private fun getSensorsData(item: ResourceListBean, netLesson: NetLesson): SensorsData = SensorsData().apply {
        course_id = lessonDetail?.netcoursekey ?: ""
        course_name = lessonDetail?.title ?: ""
        is_live = "1" == lessonDetail?.form ?: ""
        course_validity = lessonDetail?.endTime ?: ""
        original_price = lessonDetail?.price ?: "0"
        current_price = lessonDetail?.disprice ?: "0"
        internal_name_online_course = lessonDetail?.privateName ?: ""
        teacher_name = item.teacher ?: ""
        charge_type = if ("0" == item.chargeType) "免费" else "付费"
        period_id = item.id
        live_platform_id =
            if ("1" == netLesson.liveSource) netLesson.liveKey else if ("1" == netLesson.liveState) netLesson.roomid else netLesson.recordid
        period_type = if (item.liveState == "4") "回放小节" else "直播小节"
        period_name = item.name
        video_service_provider = if ("1" == netLesson.liveSource) "欢拓" else "cc"
    }

    private fun toLiveHT(item: ResourceListBean, netLesson: NetLesson) {
        netLesson.chargeType = item.chargeType ?: ""
        netLesson.periodId = item.id
        netLesson.teacher = item.teacher ?: ""
        AnkoInternals.internalStartActivity(
            this,
            LiveHTActivity::class.java, arrayOf(
                "token" to netLesson.liveToken,
                "Lesson" to Gson().toJson(netLesson),
                "title" to item.name,
                "activityLesson" to Gson().toJson(lessonDetail)
            )
        )
    }

    private fun toPlayBackHT(item: ResourceListBean, netLesson: NetLesson) {
        netLesson.chargeType = item.chargeType ?: ""
        netLesson.periodId = item.id
        netLesson.teacher = item.teacher ?: ""
        AnkoInternals.internalStartActivity(
            this,
            ReplayHTActivity::class.java, arrayOf(
                "token" to netLesson.liveToken,
                "Lesson" to Gson().toJson(netLesson),
                "id" to item.liveKey,
                "title" to item.name,
                "activityLesson" to Gson().toJson(lessonDetail)
            )
        )
    }

    private fun toLiveCC(item: ResourceListBean, netLesson: NetLesson, data: SensorsData) {
    }

    private fun toPlayBackCC(item: ResourceListBean, netLesson: NetLesson, data: SensorsData) {
    }

    private fun toExercise(item: ResourceListBean) {
        // A finished exercise with field3 "1" opens BookReportActivity directly. Any other
        // finished exercise fetches its report, stamps it with the item's userPracticeKey, and
        // opens ReportActivity with field3 as evalState.
        if ("1" == item.isFinish) {
            if ("1" == item.field3) {
                val intent1 = Intent(this, BookReportActivity::class.java)
                intent1.putExtra("evalkey", item.field1)
                intent1.putExtra("userpractisekey", item.userPracticeKey)
                intent1.putExtra("paperkey", item.id)
                intent1.putExtra("paperName", item.name)
                startActivity(intent1)
            } else {
                presenter.getReport(item.id, item.userPracticeKey) {
                    it.userpractisekey = item.userPracticeKey
                    AnkoInternals.internalStartActivity(
                        this,
                        ReportActivity::class.java, arrayOf(
                            "key" to item.id,
                            "name" to item.name,
                            "needUpLoad" to true,
                            "cat_key" to item.field1,
                            "evalState" to item.field3,
                            "ex_type" to 2,
                            "TYPE" to "10",
                            "data" to it
                        )
                    )
                }
            }
        } else {
            // An unfinished exercise starts with source "7" and the section's field6 as the video
            // key, whereas goDetail passes the preview's videoKey. TYPE is always "10".
            val intent = Intent(this, ExerciseDetailKActivity::class.java)
            intent.putExtra("key", item.id)
            intent.putExtra("cat_key", item.field1)
            intent.putExtra("name", item.name)
            intent.putExtra("net_course_key", key)
            intent.putExtra("net_course_video_key", item.field6)
            intent.putExtra("source", "7")
            intent.putExtra("levelKey", catalogKey)
            intent.putExtra("ex_type", 2)
            intent.putExtra("TYPE", "10")
            intent.putExtra("USERPRACTISEKEY", item.userPracticeKey)
            startActivity(intent)
        }
    }

    private fun toVideo(item: ResourceListBean) {
        // Builds the player input. VideoParam carries the item id, name, type "1.2" and the course
        // key. NetLesson carries teacher, period id and charge type, with "" when teacher or
        // charge type is null.
        val param = VideoParam()
        param.key = item.id
        param.name = item.name
        param.type = "1.2"
        param.courseKey = key
        val netLesson = NetLesson()
        netLesson.teacher = item.teacher ?: ""
        netLesson.periodId = item.id
        netLesson.chargeType = item.chargeType ?: ""
        AnkoInternals.internalStartActivity(
            this,
            VideoKaoyanActivity::class.java, arrayOf(
                VideoKaoyanActivity.VIDEO_PARAM to param,
                VideoKaoyanActivity.NET_LESSON to netLesson,
                VideoKaoyanActivity.ACTIVITY_LESSON to lessonDetail,
                "levelKey" to catalogKey
            )
        )
    }

}
