/*
 * Shows a course's recommended or make-up sections in one RecyclerView and sends each tapped entry
 * to the matching player, exercise, report or resource screen. initData calls loadData, which asks
 * the presenter for the level's catalog: a list whose first catalog carries a fixed marker name is
 * shown flat through RecommendSection2Adapter, any other is shown by section through
 * RecommendSectionAdapter. Either way the list then scrolls toward the entry whose isLastLook is
 * "1". nextPos, mShouldScroll and levelFlag are shared by initRlv, scrollToNextPos and the scroll
 * listener, which finishes a scroll that has to wait for the list to settle. Taps from both
 * adapters reach toLesson, goWorkPre, goComment and goWork, and these four each log a click event
 * built from the optional LessonDetail extra.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bokecc.sdk.mobile.live.DWLive
import com.bokecc.sdk.mobile.live.DWLiveLoginListener
import com.bokecc.sdk.mobile.live.Exception.DWLiveException
import com.bokecc.sdk.mobile.live.pojo.LoginInfo
import com.bokecc.sdk.mobile.live.pojo.Marquee
import com.bokecc.sdk.mobile.live.pojo.PublishInfo
import com.bokecc.sdk.mobile.live.pojo.RoomInfo
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo
import com.bokecc.sdk.mobile.live.pojo.Viewer
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay
import com.bokecc.sdk.mobile.live.replay.DWLiveReplayLoginListener
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo
import com.example.libxhnet.oldapi.bean.BookRes
import com.example.libxhnet.oldapi.bean.CatalogBean
import com.example.libxhnet.oldapi.bean.DownloadBean
import com.example.libxhnet.oldapi.bean.LessonDetail
import com.example.libxhnet.oldapi.bean.NetLesson
import com.example.libxhnet.oldapi.bean.ResourceListBean
import com.example.libxhnet.oldapi.bean.SensorsData
import com.example.libxhnet.oldapi.bean.VideoParam
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import java.io.File
import java.io.Serializable
import kotlinx.android.synthetic.main.activity_recommend_section.*
import org.jetbrains.anko.startActivity
import org.json.JSONObject
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.LifeActivity
import britetec.com.xinghuo_daying.ui._public.ImageActivity
import britetec.com.xinghuo_daying.ui._public.PDFActivity
import britetec.com.xinghuo_daying.ui._public.WebViewActivity
import britetec.com.xinghuo_daying.ui.books.report.BookReportActivity
import britetec.com.xinghuo_daying.ui.cc.LiveCCActivity
import britetec.com.xinghuo_daying.ui.cc.LocalReplayCCActivity
import britetec.com.xinghuo_daying.ui.cc.ReplayCCActivity
import britetec.com.xinghuo_daying.ui.dialog.StateDescriptionDialog
import britetec.com.xinghuo_daying.ui.exercise.detail.ExerciseDetailKActivity
import britetec.com.xinghuo_daying.ui.exercise.report.ReportActivity
import britetec.com.xinghuo_daying.ui.ht.LiveHTActivity
import britetec.com.xinghuo_daying.ui.ht.ReplayHTActivity
import britetec.com.xinghuo_daying.ui.message.NewsAndAudioActivity
import britetec.com.xinghuo_daying.ui.netLesson.kaoyan.video.VideoKaoyanActivity
import britetec.com.xinghuo_daying.ui.netLesson.myLesson.LessonComActivity
import britetec.com.xinghuo_daying.ui.netLesson.myLesson.LessonWorksActivity
import britetec.com.xinghuo_daying.ui.netLesson.myLesson.NetLessonsPresenter
import britetec.com.xinghuo_daying.ui.netLesson.myLesson.WorkPreListActivity
import britetec.com.xinghuo_daying.ui.practice.composition.CompositionDetailWebActivity
import britetec.com.xinghuo_daying.ui.video.AudioActivity
import britetec.com.xinghuo_daying.utlis.DownloadManager

/**
 * 考研视频:推荐小节
 */

class RecommendSectionActivity : LifeActivity<NetLessonsPresenter>() {
    /**
     * Returns the presenter field declared below, which is built when the activity object is
     * created, so it is ready before any lifecycle callback asks for it.
     */
    override fun getPresenter(): NetLessonsPresenter = presenter

    override fun getLayoutResId(): Int = R.layout.activity_recommend_section
    private val presenter = NetLessonsPresenter(this)

    /**
     * Index in the sectioned list of the section to bring into view. initRlv sets it, and both
     * scrollToNextPos and the scroll listener read it. It stays 0 when no section is flagged.
     */
    private var nextPos = 0
    /**
     * Set only when scrollToNextPos falls back to smoothScrollToPosition. The scroll listener then
     * does a second alignment pass on the next idle state and clears the flag, so the pass runs
     * once per request.
     */
    private var mShouldScroll = false

    /**
     * Optional course detail from the launching intent. When it is absent or of another type, it
     * is null, and the analytics helpers fall back to empty or "0" values.
     */
    private val lessonDetail by lazy { intent.getSerializableExtra(LESSON_DETAIL) as? LessonDetail }

    /**
     * Each of these getters returns a new lambda on every read. The adapters capture them only
     * once, inside their lazy initialisers.
     */
    private val listener: (ResourceListBean) -> Unit
        get() =
            {
                toLesson(it)
            }
    private val onClick: (ResourceListBean) -> Unit
        get() =
            {
                goComment(it)
            }
    private val onClick2: (ResourceListBean) -> Unit
        get() =
            {
                goWork(it.id)
            }
    private val onClick3: (ResourceListBean) -> Unit
        get() =
            {
                goWorkPre(key, it.id)
            }

    /**
     * Sectioned adapter. Its four callbacks are, in order, open the lesson, open comments, open
     * homework and open the preview, keyed by the tapped item's id.
     */
    private val secAdapter: RecommendSectionAdapter
            by lazy { RecommendSectionAdapter(listener, onClick, onClick2, onClick3) }
    private val lessonAdapter: RecommendSection2Adapter by lazy {
        // The flat adapter reports taps as a type code plus the item. "1" opens the lesson, "2"
        // the preview, "3" the comments and "4" the homework. Any other code does nothing.
        RecommendSection2Adapter(listener = { type,item,pos->
            when (type) {
                "1" -> {
                    toLesson(item)
                }
                "2" -> {
                    goWorkPre(key, item.id)
                }
                "3" -> {
                    goComment(item)
                }
                "4" -> {
                    goWork(item.id)
                }
            }
        })
    }

    /**
     * Intent extra keys that callers must use to pass the level query, course key, catalog key and
     * course detail to this screen.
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
     * Each of these three extras is passed unchanged to getLevelVideos. A missing extra becomes an
     * empty string rather than null.
     */
    private val contentKey by lazy { intent.getStringExtra(CONTENT_KEY) ?: "" }
    private val score by lazy { intent.getStringExtra(SCORE) ?: "" }
    private val type by lazy { intent.getStringExtra(TYPE) ?: "" }


    /**
     * Course key. It is sent to the comment, homework and preview screens and used as course_id in
     * the click analytics.
     */
    internal val key: String by lazy { intent.getStringExtra(KEY) ?: "" }

    /**
     * Catalog key. It is forwarded as the "levelKey" extra to the players and exercise screens.
     */
    internal val catalogKey: String by lazy { intent.getStringExtra(CATALOG_KEY) ?: "" }


    /**
     * Built only on first access, with a fixed notice text.
     */
    private val stateDescriptionDialog: StateDescriptionDialog by lazy {
        StateDescriptionDialog(
            this,
            "视频尚未更新，请耐心等待"
        )
    }


    override fun configView() {
        super.configView()
        // The intent extra "flag" picks the title: "1" gives the make-up title, and any other
        // value or a missing extra gives the recommended title.
        tv_title.text = if (intent.getStringExtra("flag") == "1") "补课小节" else "推荐小节"
        rlv_lessons.setHasFixedSize(true)
        rlv_lessons.layoutManager = LinearLayoutManager(this)
        // Second half of scrollToNextPos. After a smooth scroll to a section that was off screen,
        // this waits for the list to go idle and then lines up the flagged lesson inside that
        // section.
        rlv_lessons.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Acts only when scrollToNextPos asked for it and the list has stopped. Clearing
                // the flag first keeps the later scrolls made here from starting another pass.
                if (mShouldScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mShouldScroll = false
                    val ms = rlv_lessons.layoutManager as LinearLayoutManager
                    // Converts the adapter position into a child index among the views on screen.
                    // For example, nextPos 5 with first visible 3 gives child 2. A negative result
                    // or one past childCount means the section is not laid out, so nothing moves.
                    val n = nextPos - ms.findFirstVisibleItemPosition()
                    if (n in 0 until rlv_lessons.childCount) {
                        val childAt = rlv_lessons.getChildAt(n)
                        // Only the sectioned layout, set by initRlv, has a nested rlv_three list
                        // to look into. The flat layout is already scrolled straight to its item
                        // in loadData.
                        if (levelFlag == 2) {
                            val rlvThree = childAt.findViewById<RecyclerView>(R.id.rlv_three)
                            if (rlvThree != null) {
                                rlvThree.adapter
                                    ?.apply {
                                        // Finds the first nested row flagged isLastLook "1". pos1
                                        // stays 0 when none is flagged.
                                        val threeAdapter = this as RecommendSection2Adapter
                                        var pos1 = 0
                                        for ((index, resourceListBean) in threeAdapter.data.withIndex()) {
                                            if (resourceListBean.isLastLook() == "1") {
                                                pos1 = index
                                                break
                                            }
                                        }
                                        val t = rlvThree.layoutManager as LinearLayoutManager
                                        // Turns the nested adapter position into a child index of
                                        // rlv_three. getChildAt returns null when that row is not
                                        // laid out, and then no correction is made.
                                        val view =
                                            rlvThree.getChildAt(pos1 - t.findFirstVisibleItemPosition())

                                        view?.apply {
                                            val ms1 =
                                                rlv_lessons.layoutManager as LinearLayoutManager
                                            // Re-pins the section at nextPos, moved up by the
                                            // flagged row's top offset inside rlv_three, so that
                                            // the row rather than the section header sits near the
                                            // top of the list.
                                            ms1.scrollToPositionWithOffset(nextPos, -this.top)
                                            // 滚动后延时测量该条目的可见区域
                                            Handler(Looper.myLooper()!!).postDelayed(
                                                Runnable {
                                                    runOnUiThread {
                                                        val rect = Rect()
                                                        (this as View).getLocalVisibleRect(rect)
                                                        val move = rect.bottom+this.height
                                                    }
                                                }, 100
                                            )
                                        }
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
        // The toolbar's navigation icon acts like the system back button.
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    override fun initData() {
        super.initData()
        // Data is requested once here. onResume does not reload it.
        loadData()
    }

    /**
     * 1 means the flat single-catalog layout and 2 the sectioned layout. initRlv switches it to 2
     * before scrolling, so the scroll listener knows to look for nested lists.
     */
    private var levelFlag = 1
    /**
     * Set to true by every handler that leaves this screen for a lesson, comment, homework or
     * preview.
     */
    private var isLivePlayBackRefresh = false

    /**
     * Assigned only inside the getLevelVideos callback. initRlv reads it, so it must run after
     * that assignment, as loadData ensures.
     */
    private lateinit var dataList: MutableList<CatalogBean>


    private fun loadData() {
        // The result arrives through the presenter's callback. Both adapters are set up inside it,
        // so the list stays without an adapter until the response comes.
        presenter.getLevelVideos(contentKey, score, type) { backBean ->
            dataList = backBean.catalogList
            // A first catalog with this exact marker name means the level has no real sections.
            // Its resources are then listed directly with the flat adapter, sorted by type "1",
            // with empty and footer views turned on.
            if (dataList.isNotEmpty() && "XUNIMULU_AAAAA_BBBBB" == dataList[0].catalogName) {
                rlv_lessons.adapter = lessonAdapter
                lessonAdapter.sortType = "1"
                lessonAdapter.setEmpty(true)
                lessonAdapter.setFooter(true)
                lessonAdapter.setData(dataList[0].resourceList)

                // Picks an index whose resource is flagged isLastLook "1". pos stays 0 when none
                // is flagged, so the list then starts at the top.
                var pos = 0
                dataList[0].resourceList.forEachIndexed { index, responseLiveBean ->
                    if (responseLiveBean.isLastLook() == "1") {
                        pos = index
                        return@forEachIndexed
                    }
                }
                val ms = rlv_lessons.layoutManager as LinearLayoutManager
                // Jumps without animation and puts that item flush with the top (offset 0). No
                // listener pass is needed in this layout.
                ms.scrollToPositionWithOffset(pos, 0)
            } else {
                // Any other result, including an empty catalog list, is shown by section.
                initRlv()
            }

        }
    }

    /**
     * Shows every catalog as a section, records the first section flagged isLastLook "1" as
     * nextPos, then starts the scroll.
     */
    private fun initRlv() {
        rlv_lessons.adapter = secAdapter
        secAdapter.isSecond(true)
        secAdapter.setFooter(true)
        secAdapter.setData(dataList)
        // The break keeps the first flagged section. With no flag, nextPos keeps its current
        // value, which starts at 0.
        for ((index, responseLiveBean) in dataList.withIndex()) {
            if (responseLiveBean.isLastLook() == "1") {
                nextPos = index
                break
            }
        }
        // Must be set before scrollToNextPos, because the listener it may arm checks levelFlag.
        levelFlag = 2
        // Runs right after setData, often before the new items are laid out.
        scrollToNextPos()
    }

    /**
     *移动到指定 position
     */
    private fun scrollToNextPos() {
        // Picks one of three scroll strategies from what is on screen now. Before the first layout
        // both visible positions are RecyclerView.NO_POSITION (-1), so nextPos 0 fails both checks
        // and the last branch runs.
        val manager = rlv_lessons.layoutManager as LinearLayoutManager
        val firstItem = manager.findFirstVisibleItemPosition()
        val lastItem = manager.findLastVisibleItemPosition()

        when {
            // The target is above the visible range, and smoothScrollToPosition stops with it at
            // the top, so no second pass is needed.
            nextPos < firstItem -> {
                //第一个可见位置在需要移动的position之后
                rlv_lessons.smoothScrollToPosition(nextPos)
            }
            // The target is visible (it is before the last visible item). Scrolling by its child's
            // top offset brings it to the top edge.
            nextPos < lastItem -> {
                //在最后一个可见位置的之间
                //计算并移动到指定位置
                val movePos = nextPos - firstItem
                // movePos is the on-screen child index, for example nextPos 4 with first visible 2
                // scrolls by child 2's top.
                rlv_lessons.smoothScrollBy(0, rlv_lessons.getChildAt(movePos).top)

            }
            else -> {
                // The target is at or below the last visible item. smoothScrollToPosition would
                // only bring it to the bottom edge, so the listener is armed to re-pin it once
                // scrolling stops.
                mShouldScroll = true
                rlv_lessons.smoothScrollToPosition(nextPos)
            }
        }
    }


    override fun onResume() {
        super.onResume()

    }



    internal fun goComment(item: ResourceListBean) {
        saClick("点击评论")
        isLivePlayBackRefresh = true
        // Opens the lesson's comment list with the course key as parent and the section id as key.
        // "0" and "6" are fixed values for the comment screen.
        startActivity<LessonComActivity>(
            LessonComActivity.P_KEY to key,
            LessonComActivity.IS_COMMENT to "0",
            LessonComActivity.KEY to item.id,
            LessonComActivity.TYPE to "6"
        )
    }

    /**
     * Sends an "online_learning_page_click" event with operation_type set to operationName.
     */
    fun saClick(operationName: String) {
        try {
            // json stays null when lessonDetail is missing, and track is then called with null
            // properties.
            var json: JSONObject? = null
            lessonDetail?.apply {
                json = setProperty(this)
            }
            json?.put("operation_type", operationName)

            // Any exception from building the properties or tracking is caught and ignored, so the
            // navigation that follows still runs.
            SensorsDataAPI.sharedInstance().track("online_learning_page_click", json)
        } catch (e: Exception) {
        }

    }

    /**
     * Maps the course detail onto analytics property names. is_live is a boolean that is true only
     * when form is "1", and a null price or discount price becomes "0".
     */
    private fun setProperty(it: LessonDetail): JSONObject {
        val json = JSONObject()
        json.put("course_id", key)
        json.put("course_name", it.title)
        json.put("is_live", "1" == it.form)
        json.put("course_validity", it.endTime)
        json.put("original_price", it.price ?: "0")
        json.put("current_price", it.disprice ?: "0")
        json.put("teacher_name", it.teacher)
        json.put("internal_name_online_course", it.privateName)
        return json
    }


    internal fun goWork(id: String) {
        // Logs the click, then opens the homework screen for this course and section.
        saClick("点击作业")
        isLivePlayBackRefresh = true
        startActivity<LessonWorksActivity>(
            LessonWorksActivity.COURSE_KEY to key, LessonWorksActivity.VIDEO_KEY to id
        )
    }

    /**
     * Loads the preview resources of one section. Exactly one resource opens directly through
     * goDetail. Zero or several open the list screen with the whole list.
     */
    internal fun goWorkPre(courseKey: String, videoKey: String) {
        saClick("点击预习")
        presenter.getPrepareList(courseKey, videoKey) { bookResList ->
            isLivePlayBackRefresh = true
            // The refresh flag is set inside the callback, so it changes only after the preview
            // list has loaded.
            if (bookResList.size == 1) {
                goDetail(bookResList[0], courseKey, videoKey)
            } else {
                Intent(this@RecommendSectionActivity, WorkPreListActivity::class.java).let {
                    it.putExtra("courseKey", courseKey)
                    it.putExtra("videoKey", videoKey)
                    // The list goes to the list screen as a Serializable extra named "DATA_LIST",
                    // next to the two keys.
                    it.putExtra("DATA_LIST", bookResList as Serializable)
                    startActivity(it)
                }
            }
        }
    }

    /**
     * Reports the resource through the presenter's getLearnedPrepare call. success runs inside
     * that call's callback, so the screens that use it open only after the callback fires.
     */
    private fun getLearnedPrepare(
        courseKey: String,
        videoKey: String,
        courseResourceKey: String, success: () -> Unit
    ) {
        presenter.getLearnedPrepare(
            courseKey,
            videoKey,
            courseResourceKey
        ) {
            success()
        }
    }

    private fun goDetail(
        it: BookRes,
        courseKey: String,
        videoKey: String
    ) {
        // Branch order matters. The composition check on field5 and field3 comes before any type
        // check: for example, field5 "2", field3 "0", type "10" opens the composition page, not
        // the exercise. A type matched by no branch opens nothing.
        when {
            it.field5 == "2" && (it.field3 == "0" || it.field3 == "2") -> startActivity<CompositionDetailWebActivity>(
                CompositionDetailWebActivity.PRACTISE_KEY to it.id,
                CompositionDetailWebActivity.EVAL_KEY to it.field1,
                CompositionDetailWebActivity.TITLE to it.name
            )

            // Type "1": an unfinished paper (isFinish not "1") opens the exercise screen with
            // source "5". A finished one first fetches the report, then shows it with evalState
            // "1".
            it.type == "1" -> {
                if ("1" != it.isFinish) {
                    Intent(
                        this@RecommendSectionActivity, ExerciseDetailKActivity::class.java
                    ).let { intent ->
                        intent.putExtra("key", it.id)
                        intent.putExtra("name", it.name)
                        intent.putExtra("cat_key", it.parentKey)
                        intent.putExtra("net_course_key ", courseKey)
                        intent.putExtra("net_course_video_key", videoKey)
                        intent.putExtra("source", "5")
                        intent.putExtra("netCourseResourceKey", it.field6)
                        intent.putExtra("TYPE", it.type)
                        intent.putExtra("USERPRACTISEKEY", it.userPracticeKey)
                        startActivity(intent)
                    }
                } else {
                    // The report screen opens only from the getReport callback, with the fetched
                    // report passed as "data".
                    presenter.getReport(it.id, it.userPracticeKey) { data ->
                        startActivity<ReportActivity>(
                            "data" to data,
                            "time" to "",
                            "key" to it.id,
                            "cat_key" to it.parentKey,
                            "name" to it.name,
                            "TYPE" to it.type,
                            "evalState" to "1"
                        )
                    }
                }

            }
            // An unfinished type "10" practice opens the exercise screen with ex_type 2 and the
            // level key. A finished one goes to a report screen chosen by field3.
            it.type == "10" -> {//练习
                if ("1" != it.isFinish) {
                    startActivity<ExerciseDetailKActivity>(
                        "key" to it.id,
                        "cat_key" to it.field1,
                        "name" to it.name,
                        "ex_type" to 2,
                        "source" to "5",
                        "levelKey" to catalogKey,
                        "net_course_key " to courseKey,
                        "net_course_video_key" to videoKey,
                        "netCourseResourceKey" to it.field6,
                        "TYPE" to it.type,
                        "USERPRACTISEKEY" to it.userPracticeKey
                    )
                } else {
                    // field3 other than "0" or "2" opens the book report directly without a fetch.
                    // "0" or "2" first fetches the report and opens it with needUpLoad true and
                    // evalState "0".
                    if (it.field3 != "0" && it.field3 != "2") {
                        startActivity<BookReportActivity>(
                            "evalkey" to it.field1, "paperkey" to it.id,
                            "paperName" to it.name, "userpractisekey" to it.userPracticeKey,
                            "needUpLoad" to false, "answerType" to "0"
                        )
                    } else {
                        presenter.getReport(it.id, it.userPracticeKey) { data ->
                            startActivity<ReportActivity>(
                                "data" to data,
                                "time" to "",
                                "key" to it.id,
                                "name" to it.name,
                                "ex_type" to 2,
                                "TYPE" to it.type,
                                "cat_key" to it.field1,
                                "pra_key" to "",
                                "sp_q_key" to "",
                                "sp_g_name" to "",
                                "needUpLoad" to true,
                                "evalState" to "0"
                            )
                        }

                    }
                }
            }

            // Marks the resource as learned first. Then field1 "1" opens the news/audio page by id
            // and field1 "2" opens field2 as a web page. Any other field1 opens nothing.
            it.type == "11" -> {
                getLearnedPrepare(
                    courseKey, videoKey, it.field6
                ) {
                    if (it.field1 == "1") {
                        startActivity<NewsAndAudioActivity>(
                            NewsAndAudioActivity.KEY to it.id, NewsAndAudioActivity.TITLE to it.name
                        )
                    } else if (it.field1 == "2") {
                        startActivity<WebViewActivity>(
                            WebViewActivity.URL to it.field2, WebViewActivity.TITLE to it.name
                        )
                    }
                }
            }

            // Video resources are sent to the video screen with type "1.3", while lessons in
            // toVideo use "1.2". The id is the key.
            it.type == "3" -> {
                val videoParam = VideoParam()
                videoParam.setKey(it.id)
                videoParam.setType("1.3")
                startActivity<VideoKaoyanActivity>(
                    VideoKaoyanActivity.VIDEO_PARAM to videoParam, "levelKey" to catalogKey
                )
            }

            // Image resource: marks it as learned, then shows its link.
            it.type == "4" -> {
                getLearnedPrepare(
                    courseKey, videoKey, it.field6
                ) {
                    startActivity<ImageActivity>(
                        ImageActivity.URL to it.link, ImageActivity.NAME to it.name
                    )
                }
            }

            // Web resource whose page address is held in content, opened after the learned call
            // completes.
            it.type == "5" -> {
                getLearnedPrepare(
                    courseKey, videoKey, it.field6
                ) {
                    startActivity<WebViewActivity>(
                        WebViewActivity.URL to it.content, WebViewActivity.TITLE to it.name
                    )
                }
            }

            // PDF: the resource info is fetched first. A file already downloaded under this id and
            // type is opened from disk, and otherwise the remote url from info is opened through
            // netCheck.
            it.type == "6" -> {
                presenter.getResourceInfo(it.id, "1.3") { info ->
                    val localPath = DownloadManager.getFilePathWithKey(
                        it.id, it.type
                    )
                    // An empty path from DownloadManager means no local copy, and the existence
                    // check also covers a file removed after download.
                    if (localPath.isNotEmpty() && File(localPath).exists()) {
                        startActivity<PDFActivity>(
                            PDFActivity.URL to localPath,
                            PDFActivity.TITLE to it.name,
                            PDFActivity.RES_ID to it.id,
                            PDFActivity.SOURCE_TYPE to "1.3"
                        )
                    } else {
                        netCheck(null) { startActivity<PDFActivity>(
                            PDFActivity.URL to info.url,
                            PDFActivity.TITLE to it.name,
                            PDFActivity.RES_ID to it.id,
                            PDFActivity.SOURCE_TYPE to "1.3"
                        ) }
                    }
                }

            }

            // Audio: the resource is wrapped in a one-item list, turned into JSON and stored under
            // "BookRes". The audio screen gets only the resource type extra "1.3".
            it.type == "7" -> {
                val bookResList = ArrayList<BookRes>()
                bookResList.add(it)
                val toJson = Gson().toJson(bookResList)
                MmkvUtils.getInstance().set_common("BookRes", toJson)
                startActivity<AudioActivity>(AudioActivity.RESOURCE_TYPE to "1.3")
            }

            // Link resource: marks it as learned, then opens link in the web view.
            it.type == "8" -> {
                getLearnedPrepare(
                    courseKey, videoKey, it.field6
                ) {
                    startActivity<WebViewActivity>(
                        WebViewActivity.URL to it.link, WebViewActivity.TITLE to it.name
                    )
                }

            }
        }
    }


    /**
     * liveType "0" (recorded video) and "3" (exercise) are handled locally and return early. Every
     * other liveType fetches the live session info and opens the player that matches the provider
     * and state.
     */
    internal fun toLesson(item: ResourceListBean) {
        isLivePlayBackRefresh = true
        saClick("点击看课")
        when (item.liveType) {
            "0" -> {
                toVideo(item)
                return
            }
            "3" -> {//练习
                toExercise(item)
                return
            }
        }

        // In the callback, liveSource "1" leads to the HT activities and "2" to the CC ones. The
        // item's liveState "4" means replay and "1" means live. Any other combination, for example
        // liveSource "2" with liveState "2", opens nothing.
        presenter.getMTCloudUrl(item.id) { lesson ->
            getSensorsData(item,lesson).apply {
                // The SensorsData built from the item and lesson is the apply receiver, so the CC
                // branches pass it on as this.
                when {
                    item.liveState == "4" && "1" == lesson.liveSource -> {
                        toPlayBackHT(item, lesson)
                    }
                    "2" == lesson.liveSource&&item.liveState == "4" -> {
                        toPlayBackCC(item, lesson, this)
                    }
                    "1" == lesson.liveSource&&item.liveState == "1" -> {
                        toLiveHT(item, lesson)
                    }
                    "2" == lesson.liveSource&&item.liveState == "1" -> {
                        toLiveCC(item, lesson, this)
                    }

                }
            }

        }
    }

    /**
     * Builds the analytics payload that goes to the CC players. Course fields come from
     * lessonDetail with "" or "0" fallbacks, and section fields come from the item.
     */
    private fun getSensorsData(
        item: ResourceListBean,
        lesson: NetLesson
    ): SensorsData {
       return SensorsData().apply {
            course_id = lessonDetail?.netcoursekey ?: ""
            course_name = lessonDetail?.title ?: ""
            is_live = "1" == (lessonDetail?.form ?: "")
            course_validity = lessonDetail?.endTime ?: ""
            original_price = lessonDetail?.price ?: "0"
            current_price = lessonDetail?.disprice ?: "0"
            internal_name_online_course = lessonDetail?.privateName ?: ""
            teacher_name = item.teacher ?: ""
            charge_type = if ("0" == item.chargeType) "免费" else "付费"
            period_id = item.id
            // The provider "1" uses liveKey. Otherwise a live state "1" on the lesson uses roomid,
            // and anything else uses recordid. For example, liveSource "2" with lesson.liveState
            // "4" gives recordid.
            live_platform_id = when {
                "1" == lesson.liveSource -> lesson.liveKey
                "1" == lesson.liveState -> lesson.roomid
                else -> lesson.recordid
            }
            // Only liveState "4" gets the replay label. Every other state, not just "1", gets the
            // live label.
            period_type = if (item.liveState == "4") "回放小节" else "直播小节"
            period_name = item.name
            video_service_provider = if ("1" == lesson.liveSource) "欢拓" else "cc"
        }
    }

    /**
     * Logs into the CC live room with the lesson's room, user and viewer credentials, and on
     * success opens the live screen with the marquee, title, level key, lesson and analytics data.
     */
    private fun toLiveCC(
        item: ResourceListBean,
        lesson: NetLesson,
        sensorsData: SensorsData
    ) {
        val loginInfo = LoginInfo()
        loginInfo.roomId = lesson.roomid
        loginInfo.userId = lesson.userid
        loginInfo.viewerName = lesson.viewername
        loginInfo.viewerToken = lesson.viewertoken
        // The listener and login info must be registered before startLogin below, which uses them.
        DWLive.getInstance().setDWLiveLoginParams(object : DWLiveLoginListener {
            override fun onLogin(
                templateInfo: TemplateInfo, viewer: Viewer?, roomInfo: RoomInfo,
                publishInfo: PublishInfo
            ) {
                val intent = Intent(this@RecommendSectionActivity, LiveCCActivity::class.java)
                val bundle = Bundle()
                // viewer may be null, and then the marquee extra is null.
                bundle.putSerializable("marquee", viewer?.marquee)
                bundle.putString("title", item.name)
                bundle.putString("levelKey", catalogKey)
                bundle.putSerializable("lesson", lesson)
                bundle.putParcelable("SensorsData", sensorsData)
                intent.putExtras(bundle)
                startActivity(intent)
            }

            override fun onException(e: DWLiveException?) {
                // Wrapped in runOnUiThread so the toast is shown on the main thread whatever
                // thread delivers the failure.
                runOnUiThread { Toast.makeText(this@RecommendSectionActivity, e?.localizedMessage, Toast.LENGTH_LONG).show() }
            }
        }, loginInfo)
        DWLive.getInstance().startLogin()
    }

    private fun toLiveHT(
        item: ResourceListBean,
        lesson: NetLesson
    ) {
        // Copies the section's charge type, id and teacher into the fetched lesson before it is
        // turned into JSON, so the HT live screen receives them inside "Lesson".
        lesson.chargeType = item.chargeType ?: ""
        lesson.periodId = item.id
        lesson.teacher = item.teacher ?: ""
        startActivity<LiveHTActivity>(
            "token" to lesson.liveToken,
            "Lesson" to Gson().toJson(lesson),
            "title" to item.name,
            "activityLesson" to Gson().toJson(lessonDetail)
        )
    }

    /**
     * Plays a downloaded CC replay from disk when its file exists. Otherwise it logs into the CC
     * replay service and opens the online replay with the same extras plus recordId.
     */
    private fun toPlayBackCC(
        item: ResourceListBean,
        lesson: NetLesson, sensorsData: SensorsData
    ) {
        // The cast requires the item to be a DownloadBean. The path is looked up from the download
        // record.
        val localPathByDownItem = DownloadManager.getFilePathWithKey(item as DownloadBean)
        if (File(localPathByDownItem).exists()) {
            Intent(this@RecommendSectionActivity, LocalReplayCCActivity::class.java).let { intent ->
                intent.putExtra("filePath", localPathByDownItem)
                intent.putExtra("title", item.name)
                intent.putExtra("levelKey", catalogKey)
                intent.putExtra("lesson", lesson as Serializable)
                intent.putExtra("SensorsData", sensorsData as Parcelable)
                intent.putExtra("isShowDialog", true)
                startActivity(intent)
            }
        } else {
            // Replay login also needs the live id and record id, unlike the live login in
            // toLiveCC.
            val loginInfo = ReplayLoginInfo()
            loginInfo.roomId = lesson.roomid
            loginInfo.userId = lesson.userid
            loginInfo.liveId = lesson.liveid
            loginInfo.recordId = lesson.recordid
            loginInfo.viewerName = lesson.viewername
            loginInfo.viewerToken = lesson.viewertoken

            // As in toLiveCC, the parameters are set before startLogin is called. Failures are
            // shown as a long toast on the main thread.
            DWLiveReplay.getInstance().setLoginParams(object : DWLiveReplayLoginListener() {
                override fun onException(e: DWLiveException?) {
                    runOnUiThread {
                        Toast.makeText(
                            this@RecommendSectionActivity,
                            e?.localizedMessage,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }

                override fun onLogin(templateInfo: TemplateInfo?, marquee: Marquee?) {
                    // 登录成功
                    val bundle = Bundle()
                    bundle.putSerializable("marquee", marquee)
                    bundle.putString("recordId", loginInfo.recordId)
                    bundle.putString("title", item.name)
                    bundle.putString("levelKey", catalogKey)
                    bundle.putSerializable("lesson", lesson)
                    bundle.putParcelable("SensorsData", sensorsData)
                    val intent = Intent(this@RecommendSectionActivity, ReplayCCActivity::class.java)
                    intent.putExtras(bundle)
                    startActivity(intent)
                }
            }, loginInfo)
            // 调用登录方法
            DWLiveReplay.getInstance().startLogin()
        }
    }

    /**
     * Same lesson enrichment as toLiveHT, but it opens the HT replay screen and also passes the
     * section's liveKey as "id".
     */
    private fun toPlayBackHT(
        item: ResourceListBean,
        lesson: NetLesson
    ) {
        lesson.chargeType = item.chargeType ?: ""
        lesson.periodId = item.id
        lesson.teacher = item.teacher ?: ""
        startActivity<ReplayHTActivity>(
            "token" to lesson.liveToken,
            "Lesson" to Gson().toJson(lesson),
            "id" to item.liveKey,
            "title" to item.name,
            "activityLesson" to Gson().toJson(lessonDetail)
        )
    }

    /**
     * Exercise sections: an unfinished one opens the exercise screen with source "7" and TYPE
     * "10". A finished one opens either the book report (field3 "1") or the fetched practice
     * report.
     */
    private fun toExercise(item: ResourceListBean) {
        // Any isFinish other than "1", including null, counts as unfinished.
        if ("1" != item.isFinish) {
            Intent(this@RecommendSectionActivity, ExerciseDetailKActivity::class.java).apply {
                putExtra("key", item.id)
                putExtra("cat_key", item.field1)
                putExtra("name", item.name)
                putExtra("net_course_key ", key)
                putExtra("net_course_video_key", item.field6)
                putExtra("source", "7")
                putExtra("levelKey", catalogKey)
                putExtra("ex_type", 2)
                putExtra("TYPE", "10")
                putExtra("USERPRACTISEKEY", item.userPracticeKey)
                startActivity(this)
            }
        } else {
            if ("1" == item.field3) {
                Intent(this@RecommendSectionActivity, BookReportActivity::class.java).apply {
                    putExtra("evalkey", item.field1)
                    putExtra("userpractisekey", item.userPracticeKey)
                    putExtra("paperkey", item.id)
                    putExtra("paperName", item.name)
                    startActivity(this)
                }
            } else {
                // The returned report object gets the item's userPracticeKey before it is passed
                // as "data". evalState carries field3 unchanged.
                presenter.getReport(item.id, item.userPracticeKey) {
                    it.userpractisekey = item.userPracticeKey
                    startActivity<ReportActivity>(
                        "key" to item.id,
                        "name" to item.name,
                        "needUpLoad" to true,
                        "cat_key" to item.field1,
                        "evalState" to item.field3,
                        "ex_type" to 2,
                        "TYPE" to "10",
                        "data" to it
                    )
                }
            }

        }
    }

    /**
     * Recorded lesson: opens the video screen with type "1.2" and the course key. The NetLesson is
     * built here, not fetched, and carries only the teacher, section id and charge type.
     */
    private fun toVideo(item: ResourceListBean) {
        val videoParam = VideoParam()
        videoParam.setKey(item.id)
        videoParam.setName(item.name)
        videoParam.setType("1.2")
        videoParam.setCourseKey(key)
        val lesson = NetLesson()
        lesson.teacher = item.teacher ?: ""
        lesson.periodId = item.id
        lesson.chargeType = item.chargeType ?: ""
        startActivity<VideoKaoyanActivity>(
            VideoKaoyanActivity.VIDEO_PARAM to videoParam,
            VideoKaoyanActivity.NET_LESSON to lesson,
            VideoKaoyanActivity.ACTIVITY_LESSON to lessonDetail,
            "levelKey" to catalogKey
        )
    }


}
