/*
 * Shows the lessons of one course catalogue in a RecyclerView and opens the matching screen when a
 * row is tapped. initData asks the presenter for the live catalogue of the argument keys, keeps
 * its liveList as dataList and gives it to the adapter. The adapter callback passes an action
 * code, the row and its position. Each branch either starts a screen directly or first waits on a
 * presenter call (preview list, learned mark, report, resource info). Before leaving, these
 * actions set isLiveRefresh on the fragment and on the host MineLessonKYActivity, so onResume
 * reloads the list once on return.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.oldapi.bean.BookRes
import com.example.libxhnet.oldapi.bean.LessonDetail
import com.example.libxhnet.oldapi.bean.NetLesson
import com.example.libxhnet.oldapi.bean.ResourceInfo
import com.example.libxhnet.oldapi.bean.ResourceListBean
import com.example.libxhnet.oldapi.bean.SensorsData
import com.example.libxhnet.oldapi.bean.VideoParam
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.basex.LiveHTActivity
import com.pelvivel.appcommon.basex.ReplayHTActivity
import com.pelvivel.appcommon.downloads.DownloadManager
import com.pelvivel.appcommon.jiekou.Lesson2Detail
import com.pelvivel.appcommon.webviews.ImageActivity
import com.pelvivel.appcommon.webviews.PDFActivity
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.support.v4.UI
import britetec.com.xinghuo_daying2.ui.books.report.BookReportActivity
import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailKActivity
import britetec.com.xinghuo_daying2.ui.exercise.report.ReportActivity
import britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.video.VideoKaoyanActivity
import britetec.com.xinghuo_daying2.ui.netLesson.myLesson.LessonComActivity
import britetec.com.xinghuo_daying2.ui.netLesson.myLesson.LessonWorksActivity
import britetec.com.xinghuo_daying2.ui.netLesson.myLesson.NetLessonsPresenter
import britetec.com.xinghuo_daying2.ui.netLesson.myLesson.WorkPreListActivity
import britetec.com.xinghuo_daying2.ui.practice.composition.CompositionDetailWebActivity
import britetec.com.xinghuo_daying2.ui.video.AudioActivity
import britetec.com.xinghuo_daying2.ui.video.AudioLessonActivity
import java.io.File
import java.io.Serializable
import java.util.ArrayList
import java.util.LinkedHashMap

class PlayLiveListFragment : LifeV4Fragment<NetLessonsPresenter>() {
    override fun getPresenter() = presenter
    private val presenter = NetLessonsPresenter(this)
    /**
     * Never reassigned, so getLayoutResId always returns 0; the view is built in code by initView
     * instead.
     */
    private var layoutResId = 0
    override fun getLayoutResId() = layoutResId
    private var rlv: RecyclerView? = null
    /**
     * Starts empty and is replaced by initData's callback or by refreshData. goAudio edits its
     * rows in place before serializing it.
     */
    private var dataList = ArrayList<ResourceListBean>()
    /**
     * Each key is read from the arguments that instance() writes, once, on first use. A missing
     * argument becomes an empty string rather than null.
     */
    private val courseKey by lazy { arguments?.getString(COURSE_KEY) ?: "" }
    private val catalogKey by lazy { arguments?.getString(CATALOG_KEY) ?: "" }
    private val form by lazy { arguments?.getString(FORM) ?: "" }
    /**
     * The cast throws if the fragment is hosted by any other activity, so the fragment can only
     * run inside MineLessonKYActivity. Its key, lessonDetail, saClick and isLiveRefresh are used
     * throughout.
     */
    val parent by lazy { activity as MineLessonKYActivity }
    private val adapter by lazy {
        // The callback receives (action code, row, position). "1" opens the lesson content, "2"
        // the preview, "3" comments and "4" homework. Any other code is ignored.
        PlayLiveListAdapter { type, item, i ->
            @Suppress("NON_EXHAUSTIVE_WHEN")
            when (type) {
                "1" -> {
                    // Both flags are set before navigating, so the list and the host reload when
                    // the user comes back.
                    parent.isLiveRefresh = true
                    isLiveRefresh = true
                    //课程视频/音频
                    goLessonVideo(item, i)
                }
                "2" -> {
                    // No refresh flags are set here; goWorkPre sets them only once the preview
                    // list has arrived.
                    parent.saClick("点击预习")
                    //预习
                    goWorkPre(parent.key, item.id)
                }
                "3" -> {
                    parent.saClick("点击评论")
                    //评论
                    isLiveRefresh = true
                    parent.isLiveRefresh = true
                    // Comments are keyed by the course key plus the row id, with IS_COMMENT "0"
                    // and TYPE "6".
                    requireActivity().startActivity<LessonComActivity>(
                        LessonComActivity.P_KEY to parent.key,
                        LessonComActivity.IS_COMMENT to "0",
                        LessonComActivity.KEY to item.id,
                        LessonComActivity.TYPE to "6"
                    )
                }
                "4" -> {
                    parent.saClick("点击作业")
                    //作业
                    isLiveRefresh = true
                    parent.isLiveRefresh = true
                    // Homework is keyed by the host's course key and the row id as the video key.
                    requireActivity().startActivity<LessonWorksActivity>(
                        LessonWorksActivity.COURSE_KEY to parent.key,
                        LessonWorksActivity.VIDEO_KEY to item.id
                    )
                }
            }
        }
    }

    /**
     * Builds the list in code with Anko. The fragment's lazily created adapter is attached,
     * qualified with this@ so it is not confused with the RecyclerView's own adapter property.
     */
    override fun initView() = UI {
        recyclerView {
            // Keeps a reference to the RecyclerView created here.
            rlv = this
            setHasFixedSize(true)
            setNestedScrollingEnabled(false)
            layoutManager = LinearLayoutManager(context)
            adapter = this@PlayLiveListFragment.adapter
        }
    }.view

    /**
     * Runs again from onResume, so the empty flag, footer and sortType "1" are reset before every
     * reload. The list is only replaced once the presenter callback delivers.
     */
    override fun initData() {
        adapter.isEmpty = true
        adapter.setFooter(true)
        adapter.sortType = "1"
        // The callback swaps dataList for the response's liveList, so goAudio later works on the
        // freshly loaded rows.
        presenter.getLiveCatalogue(courseKey, form, catalogKey) { listBean ->
            dataList = listBean.liveList
            adapter.setData(dataList)
        }
    }

    /**
     * dataList, which goAudio serializes, is replaced together with the adapter's list so positions
     * match.
     */
    fun refreshData(list: List<ResourceListBean>) {
        // The copy is a new list that holds the same row objects, so edits made in goAudio show in
        // both lists.
        dataList = ArrayList(list)
        adapter.setData(list)
    }


    //跳转到课程
    fun goLessonVideo(item: ResourceListBean, pos: Int) {
        // Dispatches on liveType: "0" plays a recorded video, "4" audio and "3" an in-class
        // exercise. Any other value, null included, is treated as live or replay.
        parent.saClick("点击看课")
        //0为视频 1直播 2回放 3随堂练习 4音频
        if ("0" == item.liveType) {
            //视频
            goVideo(item)
        } else if ("4" == item.liveType) {
            //音频
            goAudio(item, pos)
        } else if ("3" == item.liveType) {//随堂练习
            goExercise(item)

        } else {
            //直播 &回放
            val newL2L = Lesson2Detail()
            // When the host has no lessonDetail, an empty LessonDetail is passed so toplayvideo1
            // receives a non-null object.
            newL2L.toplayvideo1(presenter, item, parent.lessonDetail ?: LessonDetail())
        }
    }

    /**
     * Builds the analytics record for a live or replay period. Course fields come from the host's
     * lessonDetail, period fields from the row, and the platform fields from netLesson. Missing
     * prices fall back to "0", and a missing teacher or course name falls back to "".
     */
    private fun getSensData(netLesson: NetLesson, item: ResourceListBean): SensorsData {
        val data = SensorsData()
        data.course_id = parent.lessonDetail.netcoursekey ?: ""
        data.course_name = parent.lessonDetail.title ?: ""
        data.is_live = "1" == parent.lessonDetail.form
        data.course_validity = parent.lessonDetail.endTime
        data.original_price = parent.lessonDetail.price ?: "0"
        data.current_price = parent.lessonDetail.disprice ?: "0"
        data.internal_name_online_course = parent.lessonDetail.privateName
        data.teacher_name = item.teacher ?: ""
        data.charge_type = if ("0" == item.chargeType) "免费" else "付费"
        data.period_id = item.id
        // Chooses the platform id. With liveSource "1" it is liveKey. Otherwise liveState "1"
        // gives roomid, and any other state gives recordid. For example, liveSource "2" with
        // liveState "3" yields recordid.
        data.live_platform_id = if ("1" == netLesson.liveSource) netLesson.liveKey
        else if ("1" == netLesson.liveState) netLesson.roomid else netLesson.recordid
        // Only the row's liveState "4" counts as a replay period; every other state is reported as
        // live.
        data.period_type = if (item.liveState == "4") "回放小节" else "直播小节"
        data.period_name = item.name
        data.video_service_provider = if ("1" == netLesson.liveSource) "欢拓" else "cc"
        return data
    }

    /**
     * Set before leaving for another screen; onResume consumes it.
     */
    private var isLiveRefresh = false

    override fun onResume() {
        super.onResume()
        // Clearing the flag after initData means one reload per return, not one on every resume.
        if (isLiveRefresh) {
            initData()
            isLiveRefresh = false
        }
    }

    //播放视频
    private fun goVideo(item: ResourceListBean) {
        val map = LinkedHashMap<String, String>()
        map.put("courseKey", parent.key)
        map.put("videoKey", item!!.id)
        // Recorded lesson videos are opened with type "1.2" and the course key. Preview videos in
        // goDetail use "1.3" and carry no course key.
        var videoParam = VideoParam()
        videoParam!!.key = item!!.id
        videoParam!!.name = item!!.name
        videoParam!!.type = "1.2"
        videoParam!!.courseKey = parent.key

        // A minimal NetLesson carries the teacher, period id and charge type. Nulls become "" so
        // the player receives non-null strings.
        val lesson = NetLesson()
        lesson.teacher = item!!.teacher ?: ""
        lesson.periodId = item!!.id
        lesson.chargeType = item!!.chargeType ?: ""
        requireActivity().startActivity<VideoKaoyanActivity>(
            VideoKaoyanActivity.VIDEO_PARAM to videoParam,
            VideoKaoyanActivity.NET_LESSON to lesson,
            VideoKaoyanActivity.ACTIVITY_LESSON to parent.lessonDetail,
            "levelKey" to catalogKey

        )
    }

    /**
     * Before opening the audio player, rewrites rows that already have a usable download so they
     * play from disk. The whole list then goes to the player through MMKV, not through the intent.
     */
    private fun goAudio(item: ResourceListBean, pos: Int) {
        val map = LinkedHashMap<String, String>()
        map.put("courseKey", parent.key)
        map.put("videoKey", item!!.id)
        val title = (activity as MineLessonKYActivity).lessonDetail?.title
        val netCourseKey = (activity as MineLessonKYActivity).lessonDetail?.netcoursekey
        // Downloads are grouped by course title and net course key. Without a title the group name
        // "NO TITLE" is used, and a missing key becomes "".
        val downloadedList = DownloadManager.getDownloadedListByGroupName(
            title ?: "NO TITLE",
            netCourseKey ?: ""
        )
        for (d in downloadedList) {
            for (item in dataList) {
                // A download matches a row by id, or by the same name and type. Once a row's id
                // has been emptied below, later downloads can match it only by name and type.
                if (item!!.id == d.key || (item!!.name == d.name && item!!
                        .type == d.type)
                ) {
                    //回写本地单词数据
                    val path = DownloadManager.getFilePathWithKey(item!!.id, item!!.type)
                    val preference = android.preference.PreferenceManager.getDefaultSharedPreferences(activity)

                    // A missing preference yields an empty string, which Gson turns into null. The
                    // null check below then skips the row.
                    val tmpBean = com.google.gson.Gson().fromJson<ResourceInfo>(
                        preference.getString(path, ""),
                        ResourceInfo::class.java
                    )
                    // Both conditions must hold: the file exists at a non-empty path, and its
                    // stored ResourceInfo has non-blank text. A file without text is left to
                    // stream.
                    if (!path.isEmpty() && File(path).exists()) {
                        if (tmpBean != null && !tmpBean.textContext.isBlank()) {
                            //下载过（word已下载） 认为是下载过
                            item!!.id = ""
                            item!!.playUrl = path

                        }
                    }
                }
            }
        }
        val chatBookRes = java.util.ArrayList<BookRes>()

        // The full list, local rewrites included, is stored in MMKV under "ResourceListBean".
        // POSITION is the tapped row's index in it.
        val audioStr = com.google.gson.Gson().toJson(dataList)
        MmkvUtils.getInstance().set_common("ResourceListBean", audioStr)

        var intent = Intent(activity, AudioLessonActivity::class.java)
        intent.putExtra("POSITION", pos)
        intent.putExtra("ClASSKEY", parent.key)
        intent.putExtra("TITLE", title)
        intent.putExtra("FREETYPE", 2)
        intent.putExtra("levelKey", catalogKey)
        startActivity(intent)


    }


    //组合正价课 练习类型
    private fun goExercise(item: ResourceListBean) {
        // Finished exercises open a report and unfinished ones open the exercise itself. isFinish
        // must be exactly "1" to count as finished.
        if ("1" == item.isFinish) {
            // field3 "1" selects the voice report, which is opened directly with field1 as the
            // eval key. Any other field3 value fetches a written report first.
            if ("1" == item.field3) {
                //语音报告
                var intent = Intent(
                    requireActivity(),
                    BookReportActivity::class.java
                )
                intent.putExtra("evalkey", item.field1)
                intent.putExtra("userpractisekey", item.userPracticeKey)
                intent.putExtra("paperkey", item.id)
                intent.putExtra("paperName", item.name)

                startActivity(intent)
            } else {
                // The row's userPracticeKey is copied onto the fetched report before it is passed
                // on, so ReportActivity receives it inside "data".
                presenter.getReport(item.id, item.userPracticeKey) { it ->
                    it.userpractisekey = item.userPracticeKey
                    requireActivity().startActivity<ReportActivity>(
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
        } else {
            // The exercise is tied to the host course key, the row's field6 as video key and the
            // catalogue key as level key.
            var intent = Intent(requireActivity(), ExerciseDetailKActivity::class.java)
            intent.putExtra("key", item.id)
            intent.putExtra("cat_key", item.field1)
            intent.putExtra("name", item.name)
            intent.putExtra("net_course_key", parent.key)
            intent.putExtra("net_course_video_key", item.field6)

            intent.putExtra("source", "7")

            intent.putExtra("levelKey", catalogKey)
            intent.putExtra("ex_type", 2)
            intent.putExtra("TYPE", "10")
            intent.putExtra("USERPRACTISEKEY", item.userPracticeKey)
            startActivity(intent)
        }
    }


    //好拓直播内联
    private fun goHTLiving(netLesson: NetLesson, item: ResourceListBean) {

        // Copies the row's charge type, id and teacher onto the given NetLesson, changing the
        // caller's object. It is then sent to LiveHTActivity as JSON together with the host's
        // lessonDetail.
        netLesson.chargeType = item.chargeType ?: ""
        netLesson.periodId = item.id
        netLesson.teacher = item.teacher ?: ""

        requireActivity().startActivity<LiveHTActivity>(
            "token" to netLesson!!.liveToken,
            "Lesson" to Gson().toJson(netLesson),
            "title" to item!!.name,
            "activityLesson" to Gson().toJson(parent.lessonDetail)
        )


    }

    //好拓回放内联
    private fun goHTPlayBack(netLesson: NetLesson, item: ResourceListBean) {

        netLesson.chargeType = item.chargeType ?: ""
        netLesson.periodId = item.id
        netLesson.teacher = item.teacher ?: ""
        // Same as the live case, but also passes the row's liveKey as "id" to ReplayHTActivity.
        requireActivity().startActivity<ReplayHTActivity>(
            "token" to netLesson!!.liveToken,
            "Lesson" to Gson().toJson(netLesson),
            "id" to item.liveKey,
            "title" to item!!.name,
            "activityLesson" to Gson().toJson(parent.lessonDetail)
        )

    }


    /**
     * 进入预习
     */
    fun goWorkPre(classKey: String, videoKey: String) {
        // Loads the preview resources for a course video. The refresh flags are set inside the
        // callback, so they stay untouched if no list arrives.
        presenter.getPrepareList(classKey, videoKey) {
            parent.isLiveRefresh = true
            isLiveRefresh = true
            // A single resource skips the list screen and opens directly. Any other size, zero
            // included, opens WorkPreListActivity with the whole list.
            if (it.size == 1) {
                goDetail(it[0], classKey, videoKey)
            } else {
                var intent = Intent(requireActivity(), WorkPreListActivity::class.java)
                intent.putExtra("courseKey", classKey)
                intent.putExtra("videoKey", videoKey)
                // The cast throws unless the presenter's list is Serializable at runtime.
                intent.putExtra("DATA_LIST", it as Serializable)
                startActivity(intent)
            }
        }
    }


    /**
     * Reports the resource as studied, then calls success from inside the presenter's callback.
     * Navigation that depends on it therefore happens only after that callback runs.
     */
    private fun getLearnedPrepare(
        courseKey: String,
        videoKey: String,
        courseResourceKey: String,
        success:() ->Unit) {
        presenter.getLearnedPrepare(courseKey, videoKey, courseResourceKey){
            success()
        }
    }



    /**
     * Opens one preview resource. Writing tasks are checked first, then the resource type decides
     * the screen. Types "11", "8", "5" and "4" are marked as studied before opening, and the other
     * types are not.
     */
    private fun goDetail(item: BookRes, courseKey: String, videoKey: String) {
        // Only field5 "2" together with field3 "0" or "2" goes to the composition web page. Other
        // writing states fall through to the type dispatch.
        if (item!!.field5 == "2" &&
            ("0" == item!!.field3 ||
                    "2" == item!!.field3)
        ) {
            requireActivity().startActivity<CompositionDetailWebActivity>(
                CompositionDetailWebActivity.PRACTISE_KEY to item!!.id,
                CompositionDetailWebActivity.EVAL_KEY to item!!.field1,
                CompositionDetailWebActivity.TITLE to item!!.name
            )
        } else {
            // Type codes not listed below open nothing.
            when (item!!.type) {
                "11" -> {//公共资源
                    getLearnedPrepare(courseKey, videoKey, item.field6) {
                        // The resource is marked as studied whatever field1 holds. Only "1"
                        // (news/audio by key) and "2" (web page with field2 as URL) open a screen.
                        if (item.field1 == "1") {
                            // The one-argument Intent constructor sets an action: the app's
                            // package name plus a fixed suffix. The target is resolved through
                            // that action, not a class.
                            var intent = Intent(
                                AppUtils.getAppPackageName() + ".hs.act.NewsAndAudioActivity"
                            )
                            intent.putExtra("key", item.id)
                            intent.putExtra("title", item.name)
                            startActivity(intent)
                        } else if (item.field1 == "2") {
                            var i = Intent(AppUtils.getAppPackageName() + ".hs.act.WebViewActivity")
                            i.putExtra("url", item.field2)
                            i.putExtra("title", item.name)
                            startActivity(i)
                        }
                    }
                }

                "8" -> {//链接
                    getLearnedPrepare(courseKey, videoKey, item.field6) {
                        var intent =
                            Intent(AppUtils.getAppPackageName() + ".hs.act.WebViewActivity")
                        // Links load item.link in the web view, while type "5" files load
                        // item.content in the same activity.
                        intent.putExtra("url", item.link)
                        intent.putExtra("title", item.name)
                        startActivity(intent)
                    }
                }
                "5" -> {//文件
                    //不检测本地
                    getLearnedPrepare(courseKey, videoKey, item.field6) {
                        var intent = Intent(
                            AppUtils.getAppPackageName() + ".hs.act.WebViewActivity"
                        )

                        intent.putExtra("url", item.content)
                        intent.putExtra("title", item.name)
                        startActivity(intent)
                    }
                }

                "6" -> {//pdf
                    // A downloaded PDF at a non-empty, existing path opens locally. Otherwise its
                    // URL is fetched with source type "1.3".
                    var path = DownloadManager.getFilePathWithKey(item.id, item.type)
                    if (!path.isEmpty() && File(path).exists()) {
                        requireActivity().startActivity<PDFActivity>(
                            PDFActivity.URL to path,
                            PDFActivity.TITLE to item!!.name,
                            PDFActivity.RES_ID to item!!.id,
                            PDFActivity.SOURCE_TYPE to "1.3"
                        )
                    } else {
                        // The remote lookup runs inside netCheck, and the PDF opens only when
                        // getResourceInfo calls back.
                        netCheck(null) {
                            presenter.getResourceInfo(item.id, "1.3") { data ->
                                var url = data.url
                                requireActivity().startActivity<PDFActivity>(
                                    PDFActivity.URL to url,
                                    PDFActivity.TITLE to item!!.name,
                                    PDFActivity.RES_ID to item!!.id,
                                    PDFActivity.SOURCE_TYPE to "1.3"
                                )
                            }
                        }
                    }
                }

                "1" -> {
                    //随堂练习
                    if ("1" != item.isFinish) {
                        //如果未做
                        var intent = Intent(requireActivity(), ExerciseDetailKActivity::class.java)
                        // Unfinished practice opens with source "5" and parentKey as the category.
                        // Once finished (isFinish "1"), the report is fetched and shown with TYPE
                        // "1", and parentKey is again the category.
                        intent.putExtra("key", item.id)
                        intent.putExtra("name", item.name)
                        intent.putExtra("cat_key", item.parentKey)
                        intent.putExtra("net_course_key", courseKey)
                        intent.putExtra("net_course_video_key", videoKey)
                        intent.putExtra("source", "5")
                        intent.putExtra("netCourseResourceKey", item.field6)
                        intent.putExtra("USERPRACTISEKEY", item.userPracticeKey)
                        startActivity(intent)
                    } else {
                        //已做
                        presenter.getReport(item.id, item.userPracticeKey) { data ->
                            requireActivity().startActivity<ReportActivity>(
                                "data" to data,
                                "time" to "",
                                "key" to item.id,
                                "cat_key" to item.parentKey,
                                "name" to item.name,
                                "TYPE" to "1",
                                "evalState" to "1"
                            )
                        }
                    }
                }
                "3" -> {//视频
                    // Only the id and type "1.3" are sent, plus the catalogue key as level key. No
                    // NetLesson or lesson detail is passed.
                    val videoParam = VideoParam()
                    videoParam!!.key = item!!.id
                    videoParam!!.type = "1.3"
                    requireActivity().startActivity<VideoKaoyanActivity>(
                        VideoKaoyanActivity.VIDEO_PARAM to videoParam,
                        "levelKey" to catalogKey

                    )

                }

                "7" -> {//听力
                    // The player is handed a one-element list of this resource through MMKV under
                    // "BookRes". The intent only carries the resource type.
                    val chatBookRes = ArrayList<BookRes>()

                    chatBookRes.add(item)

                    val audioStr = Gson().toJson(chatBookRes)
                    MmkvUtils.getInstance().set_common("BookRes", audioStr)

                    requireActivity().startActivity<AudioActivity>(

                        AudioActivity.RESOURCE_TYPE to "1.3"
                    )
                }

                "4" -> {
                    // Images open after the learned mark, using item.link as the URL.
                    getLearnedPrepare(courseKey, videoKey, item.field6) {

                        requireActivity().startActivity<ImageActivity>(
                            ImageActivity.URL to item.link,
                            ImageActivity.NAME to item.name
                        )
                    }
                }
                "10" -> {//正价课 练习类型
                    // Finished paid-course exercises show a report. Unfinished ones reopen the
                    // exercise with the row's own type as TYPE.
                    if ("1" == item.isFinish) {
                        // field3 "0" or "2" fetches the written report. Every other value opens
                        // the voice report without a fetch, the reverse of goExercise, which needs
                        // field3 "1" for the voice report.
                        if (item.field3 == "0" || item.field3 == "2") {

                            presenter.getReport(item.id, item.userPracticeKey) { it ->
                                requireActivity().startActivity<ReportActivity>(
                                    "data" to it,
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
                        } else {
                            //语音报告
                            requireActivity().startActivity<BookReportActivity>(
                                "evalkey" to item.field1,
                                "paperkey" to item.id,
                                "paperName" to item.name,
                                "userpractisekey" to item.userPracticeKey,
                                "needUpLoad" to false,
                                "answerType" to "0"
                            )

                        }

                    } else {
                        // field1 is the category here, unlike the type "1" branch, which uses
                        // parentKey.
                        requireActivity().startActivity<ExerciseDetailKActivity>(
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
                    }
                }
            }
        }

    }

    @SuppressLint("ValidFragment")
    companion object {

        private val COURSE_KEY = "courseKey"
        private val CATALOG_KEY = "catalogKey"
        private val FORM = "form"

        /**
         * The keys are stored in the arguments Bundle, so the lazy properties can read them when
         * first used.
         */
        fun instance(courseKey: String, catalogKey: String, form: String): PlayLiveListFragment {
            return PlayLiveListFragment().apply {
                val bundle = Bundle()
                bundle.putString(COURSE_KEY, courseKey)
                bundle.putString(CATALOG_KEY, catalogKey)
                bundle.putString(FORM, form)
                arguments = bundle
            }
        }
    }



    private fun goCCLiving(netLesson: NetLesson, data: SensorsData) {
    }

    private fun goCCPlayBack(netLesson: NetLesson, item: ResourceListBean, data: SensorsData) {
    }

}
