/*
 * Routes taps on study items, course resources, live flags and practice tasks to app screens,
 * using Intents whose action is the app package name plus a ".hs.act..." suffix. Live and replay
 * entries first ask a presenter's getMTCloudUrl for a NetLesson, then pick one of four routes from
 * liveSource ("1" or "2") and liveState ("4" replay, "1" live). For the source-"2" routes,
 * SensorsData analytics objects are built from item and lesson fields and passed on to
 * Banner2Detail. The two presenters are created on first use and released in onDestroy. The
 * companion lessonDetail is static state shared by every instance and read as a fallback.
 */
package com.pelvivel.appcommon.jiekou

import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.os.Bundle

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.example.libxhnet.newapi.ibean.Findex2studyBean1
import com.example.libxhnet.newapi.ipresenter.LessonPresenter1
import com.example.libxhnet.newapi.ipresenter.ReportPresenter
import com.example.libxhnet.newapi.iview.LessonView1
import com.example.libxhnet.oldapi.bean.DayWorkItem
import com.example.libxhnet.oldapi.bean.DownloadBean
import com.example.libxhnet.oldapi.bean.KkbTaskDetailResponse
import com.example.libxhnet.oldapi.bean.LessonDetail
import com.example.libxhnet.oldapi.bean.LiveFlag
import com.example.libxhnet.oldapi.bean.NetLesson
import com.example.libxhnet.oldapi.bean.ResourceListBean
import com.example.libxhnet.oldapi.bean.SensorsData
import com.example.libxhnet.oldapi.bean.TodyLesson
import com.example.libxhnet.oldapi.bean.VideoParam
import com.pelvivel.appcommon.WxMini
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.downloads.DownloadManager
import com.pelvivel.appcommon.shence.SaUtil
import com.pelvivel.libutils.app.BaseApp
import com.google.gson.Gson

import java.io.File
import java.io.Serializable

import org.json.JSONObject

class Lesson2Detail {
    /**
     * Backing field for the lazy presenter below; stays null until lessonPresenter is first read,
     * so onDestroy only releases a presenter that was actually created.
     */
    private var lessonPresenter1: LessonPresenter1? = null
    /**
     * Creates the LessonPresenter1 on first access and returns the same instance afterwards; the
     * cast cannot fail because the field was just assigned when null.
     */
    private val lessonPresenter: LessonPresenter1
        get() {
            if (lessonPresenter1 == null) {
                lessonPresenter1 = LessonPresenter1()
            }
            return lessonPresenter1 as LessonPresenter1
        }

    /**
     * Backing field for reportPresenter, handled the same way as lessonPresenter1.
     */
    private var reportPresenter1: ReportPresenter? = null
    private val reportPresenter: ReportPresenter
        get() {
            if (reportPresenter1 == null) {
                reportPresenter1 = ReportPresenter()
            }
            return reportPresenter1 as ReportPresenter
        }

    /**
     * Releases only the presenters that were created. The fields are not cleared, so a later
     * getter call returns the already destroyed instance rather than making a new one.
     */
    fun onDestroy() {
        if (lessonPresenter1 != null && lessonPresenter1 != null) lessonPresenter1!!.onDestory()
        if (reportPresenter1 != null && reportPresenter1 != null) reportPresenter1!!.onDestory()
    }

    /*点击直播回放*/
    fun toDetail(context: Context, item: Findex2studyBean1) {
        // The item type picks the route: "0" opens the video page, "3" opens the exercise flow,
        // and any other value fetches the lesson to decide between live and replay.
        val type = item.type
        if (type == "0") {  //视频
            toVideo(context, item)
        } else if (type == "3") {  //练习
            toExercise(context, item)
        } else {
            // The request is issued with the item id; the result arrives through the LessonView1
            // passed to onCreate below.
            lessonPresenter.getMTCloudUrl(item.id)
            lessonPresenter.onCreate(object : LessonView1 {
                override fun onSuccess(r: NetLesson) {
                    // Four source/state pairs are handled. For example, liveSource "2" with
                    // liveState "4" goes to the CC replay. Any other pair, such as a state of "2",
                    // matches no branch, and nothing is opened.
                    if (r.liveState == "4" && "1" == r.liveSource) { //回放欢拓
                        //回放
                        toPlayBackHT(context)
                    } else if ("2" == r.liveSource && r.liveState == "4") { //回放cc
                        //回放
                        toPlayBackCC(context, item, r)
                    } else if ("1" == r.liveSource && r.liveState == "1") { //直播欢拓
                        //直播
                        toLiveHT(context)
                    } else if ("2" == r.liveSource && r.liveState == "1") { //直播cc
                        //直播
                        toLiveCC(context, item, r)
                    }
                }

                override fun onFail(msg: String) {
                    ToastUtils.showLong(msg)
                }

                // An empty identifier is returned; the callback is not tagged with any id.
                override fun getIdentifier(): String {
                    return ""
                }
            })
        }
    }

    /*前往直播视频*/
    fun toLiveVideo(courseKey: String, videoKey: String, presenter: BasePresenter) {
        // Delegates to Banner2Detail with a fixed not-started message as the fourth argument.
        Banner2Detail().toLiveVideo(courseKey, videoKey, presenter, "直播未开始")
    }

    /*前往语音视频*/
    fun toVideo(
        context: Context, key: String, name: String, courseKey: String,
        detail: LessonDetail? = lessonDetail
    ) {
        // Type is fixed to "1.2" for every video opened through this method.
        val param = VideoParam().apply {
            this.key = key
            this.name = name
            type = "1.2"
            this.courseKey = courseKey
        }
        // The NetLesson passed to the video page carries only the period id, plus the teacher and
        // charge type copied below.
        val netLesson = NetLesson().apply {
            periodId = key
        }
        // activityLesson gets the course key and title from the arguments; its pricing and
        // validity fields are copied from the resolved detail below.
        val activityLesson = LessonDetail().apply {
            this.netcoursekey = courseKey
            title = name
        }
        // Resolves the detail in order: argument, then the shared companion value, then an empty
        // LessonDetail. With both null, teacher and chargeType become "" and the other copied
        // fields come from a fresh object.
        val it = detail ?: lessonDetail ?: LessonDetail()
        netLesson.teacher = it.teacher ?: ""
        netLesson.chargeType = it.chargetype ?: ""
        activityLesson.netCaperType = it.netCaperType
        activityLesson.form = it.form
        activityLesson.endTime = it.endTime
        activityLesson.price = it.price
        activityLesson.disprice = it.disprice
        activityLesson.privateName = it.privateName
        // Started with the caller's context and no NEW_TASK flag, unlike the BaseApp-based
        // launches further down.
        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.VideoActivity")
        intent.putExtra("VideoParam", param as Serializable)
        intent.putExtra("netLesson", netLesson as Serializable)
        intent.putExtra("activityLesson", activityLesson as Serializable)
        intent.putExtra("from1", 1)
        context.startActivity(intent)
    }

    private fun toVideo(context: Context, item: Findex2studyBean1) {
        // The item id serves as both the video key and the course key.
        toVideo(context, item.id, item.resoureName, item.id)
    }

    /*前往练习*/
    private fun toExercise(context: Context, item: Findex2studyBean1) {
        // State "1" opens the report page for the paper; every other state opens the exercise
        // detail page. The two pages use different extra names for the same values
        // (evalkey/paperkey here, cat_key/key below).
        if (item.state == "1") {
            val intent =
                Intent(AppUtils.getAppPackageName() + ".hs.act.BookReportActivity")
            intent.putExtra("evalkey", item.evalKey)
            intent.putExtra("paperkey", item.paperKey)
            intent.putExtra("paperName", item.name)
            intent.putExtra("userpractisekey", item.userPractiseKey)
            context.startActivity(intent)
            return
        } else {
            val intent =
                Intent(AppUtils.getAppPackageName() + ".hs.act.ExerciseDetailKActivity")
            intent.putExtra("key", item.paperKey)
            intent.putExtra("name", item.name)
            intent.putExtra("cat_key", item.evalKey)
            // TYPE "10" marks this entry point; toKKBExercise2 opens the same activity with TYPE
            // "1".
            intent.putExtra("TYPE", "10")
            intent.putExtra("USERPRACTISEKEY", item.userPractiseKey)
            context.startActivity(intent)
        }
    }

    /*回放欢拓视频*/
    private fun toPlayBackHT(context: Context) {
        context.startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.ReplayHTActivity"))
    }

    /*直播欢拓视频*/
    private fun toLiveHT(context: Context) {
        context.startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.LiveHTActivity"))
    }

    /*回放CC视频*/
    private fun toPlayBackCC(context: Context, item: Findex2studyBean1, netLesson: NetLesson) {
        // The analytics data is built before the branch but only used when no local file exists.
        val mSensorsData = getSensorsData(item, netLesson)
        //判断视频是否已存在，存在提示查看
        val downloadBean = DownloadBean()
        downloadBean.id = item.id
        downloadBean.liveSource = (netLesson.liveSource)
        // The local path depends on both the period id and liveSource, so the same id from another
        // source maps to a different file.
        val filePath_key = DownloadManager.getFilePathWithKey(downloadBean)
        val file = File(filePath_key)
        // A downloaded file takes priority: it is played locally with isShowDialog set. Otherwise
        // the online CC replay is started.
        if (file.exists()) {
            val intent =
                Intent(AppUtils.getAppPackageName() + ".hs.act.LocalReplayCCActivity")
            intent.putExtra("filePath", filePath_key)
            intent.putExtra("title", netLesson.name)
            intent.putExtra("lesson", netLesson as Serializable?)
            intent.putExtra("isShowDialog", true)
            context.startActivity(intent)
        } else {
            Banner2Detail().startReplayCC(netLesson, mSensorsData)
        }
    }

    /*直播CC视频*/
    private fun toLiveCC(context: Context, item: Findex2studyBean1, netLesson: NetLesson) {
        val mSensorsData = getSensorsData(item, netLesson)
        Banner2Detail().startLiveCC(netLesson, mSensorsData)
    }

    private fun getSensorsData(item: Findex2studyBean1, netLesson: NetLesson): SensorsData {
        val mSensorsData = SensorsData()
        mSensorsData.course_name = item.name
        mSensorsData.period_id = (item.id)
        mSensorsData.live_platform_id =
            (if ("1" == netLesson.liveSource) netLesson.liveKey else if ("1" == netLesson.liveState) netLesson.roomid else netLesson.recordid)
        mSensorsData.period_type =
            (if (netLesson.liveState == "4") "回放小节" else "直播小节")
        mSensorsData.period_name = (netLesson.name)
        // Any source other than "1", including null, is reported as "cc".
        mSensorsData.video_service_provider =
            (if ("1" == netLesson.liveSource) "欢拓" else "cc")
        return mSensorsData
    }

    fun toplayvideo(presenter: LessonsPresenter, res: ResourceListBean) {
        // Unlike toDetail, these routes read liveState from the resource and liveSource from the
        // fetched lesson, so the resource's state decides between live and replay.
        presenter.getMTCloudUrl(res.id) { r ->
            val mSensorsData = getSensorData(res, r)
            if (res.liveState == "4" && "1" == r.liveSource) { ////回放欢拓
                goReplayHT(res, r)
            } else if ("2" == r.liveSource && res.liveState == "4") { //回放cc
                goReplayCC(r, res, mSensorsData)
            } else if (res.liveState == "1" && "1" == r.liveSource) { //直播欢拓
                goLivingHT(res, r)
            } else if (res.liveState == "1" && "2" == r.liveSource) { //直播cc
                goLivingCC(res, r, mSensorsData)
            }
        }
    }

    fun toplayvideo1(presenter: BasePresenter, res: ResourceListBean) {
        // Same routing as toplayvideo for a BasePresenter; the analytics data carries no
        // course-level fields.
        presenter.getMTCloudUrl(res.id) { r ->
            val mSensorsData = getSensorData(res, r)
            if (res.liveState == "4" && "1" == r.liveSource) { ////回放欢拓
                goReplayHT(res, r)
            } else if ("2" == r.liveSource && res.liveState == "4") { //回放cc
                goReplayCC(r, res, mSensorsData)
            } else if (res.liveState == "1" && "1" == r.liveSource) { //直播欢拓
                goLivingHT(res, r)
            } else if (res.liveState == "1" && "2" == r.liveSource) { //直播cc
                goLivingCC(res, r, mSensorsData)
            }
        }
    }

    fun toplayvideo1(presenter: BasePresenter, res: ResourceListBean, detail: LessonDetail) {
        presenter.getMTCloudUrl(res.id) { r ->
            val mSensorsData = getSensorData(res, r, detail)
            if (res.liveState == "4" && "1" == r.liveSource) { ////回放欢拓
                goReplayHT(res, r)
            } else if ("2" == r.liveSource && res.liveState == "4") { //回放cc
                goReplayCC(r, res, mSensorsData)
            } else if (res.liveState == "1" && "1" == r.liveSource) { //直播欢拓
                goLivingHT(res, r)
            } else if (res.liveState == "1" && "2" == r.liveSource) { //直播cc
                goLivingCC(res, r, mSensorsData)
            }
        }
    }

    fun toplayvideo2(presenter: BasePresenter, liveFlag: LiveFlag) {
        // Requests by the catalog video key. Here both liveState and liveSource come from the
        // fetched lesson, and the NetLesson-only go...2 routes are used.
        presenter.getMTCloudUrl(liveFlag.netCourseCatalogVideoKey) { r ->
            val mSensorsData = getSensorData2(liveFlag, r)
            if (r.liveState == "4" && "1" == r.liveSource) { ////回放欢拓
                goReplayHT2(r)
            } else if ("2" == r.liveSource && r.liveState == "4") { //回放cc
                goReplayCC2(r, mSensorsData)
            } else if (r.liveState == "1" && "1" == r.liveSource) { //直播欢拓
                goLivingHT2(r)
            } else if (r.liveState == "1" && "2" == r.liveSource) { //直播cc
                goLivingCC2(r, mSensorsData)
            }
        }
    }

    fun toplayvideo3(presenter: HomePresenter, liveFlag: LiveFlag) {
        // Same as toplayvideo2, but for a HomePresenter.
        presenter.getMTCloudUrl(liveFlag.netCourseCatalogVideoKey) { r ->
            val mSensorsData = getSensorData2(liveFlag, r)
            if (r.liveState == "4" && "1" == r.liveSource) { ////回放欢拓
                goReplayHT2(r)
            } else if ("2" == r.liveSource && r.liveState == "4") { //回放cc
                goReplayCC2(r, mSensorsData)
            } else if (r.liveState == "1" && "1" == r.liveSource) { //直播欢拓
                goLivingHT2(r)
            } else if (r.liveState == "1" && "2" == r.liveSource) { //直播cc
                goLivingCC2(r, mSensorsData)
            }
        }
    }

    fun toplayvideo4(presenter: BasePresenter, lessonDetail: LessonDetail, item: DayWorkItem) {
        presenter.getMTCloudUrl(item.videoKey) { r ->
            getSensorData1(lessonDetail, item, r)
        }

    }

    /*回放欢拓视频*/
    private fun goReplayHT(r: ResourceListBean, netLesson: NetLesson) {
        //回放欢拓直播
        netLesson.chargeType = (if (r.chargeType != null) r.chargeType else "")
        // The NetLesson is enriched from the resource before serialization, so the replay page
        // sees charge type, period id and teacher. Null values from the resource become "".
        netLesson.periodId = (r.id)
        netLesson.teacher = (if (r.teacher != null) r.teacher else "")
        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.ReplayHTActivity")
        // Values go in as Bundle strings; the lesson is passed as Gson JSON rather than as a
        // Serializable extra.
        val b = Bundle()
        b.putString("token", netLesson.liveToken);
        b.putString("id", r.liveKey);
        b.putString("Lesson", Gson().toJson(netLesson));
        b.putString("title", r.name);
        intent.putExtras(b);
        // NEW_TASK is needed to start an activity from a non-Activity context such as the one
        // returned by BaseApp.get().
        intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK)
        BaseApp.get().startActivity(intent)
    }

    /**
     * Replay without a resource: the same lesson JSON is sent under both "Lesson" and
     * "activityLesson", and the id comes from the lesson's own liveKey.
     */
    private fun goReplayHT2(r: NetLesson) {
        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.ReplayHTActivity")
        val b = Bundle()
        b.putString("token", r.liveToken);
        b.putString("id", r.liveKey);
        b.putString("Lesson", Gson().toJson(r));
        b.putString("activityLesson", Gson().toJson(r));
        b.putString("title", r.name);
        intent.putExtras(b);
        intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK)
        BaseApp.get().startActivity(intent)
    }

    /**
     * Puts the extras directly on the Intent. The id and title come from todayLesson, and
     * activityLesson is the JSON of lessonDetail rather than of the lesson.
     */
    fun goReplayHT3(todayLesson: TodyLesson, lesson: NetLesson, lessonDetail: LessonDetail) {
        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.ReplayHTActivity")
        intent.putExtra("token", lesson.liveToken);
        intent.putExtra("Lesson", Gson().toJson(lesson));
        intent.putExtra("id", todayLesson.liveKey);
        intent.putExtra("title", todayLesson.name);
        intent.putExtra("activityLesson", Gson().toJson(lessonDetail));
        intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK)
        BaseApp.get().startActivity(intent)
    }


    /*回放CC视频*/
    fun goReplayCC(netLesson: NetLesson, res: ResourceListBean, data: SensorsData) {
        //回放cc直播
        netLesson.name = (res.name)
        // The name is overwritten first so the CC replay shows the resource's name instead of the
        // fetched one.
        goReplayCC2(netLesson, data)
    }

    fun goReplayCC2(netLesson: NetLesson, data: SensorsData) {
        Banner2Detail().startReplayCC(netLesson, data)
    }

    /*直播欢拓视频*/
    fun goLivingHT(res: ResourceListBean, netLesson: NetLesson) {
        //直播欢拓直播
        netLesson.chargeType = (if (res.chargeType != null) res.chargeType else "")
        // Fills the same fields as goReplayHT. The live Intent carries no "id" extra, only the
        // token, the lesson JSON and the title.
        netLesson.periodId = (res.id)
        netLesson.teacher = (if (res.teacher != null) res.teacher else "")
        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.LiveHTActivity")
        val b = Bundle()
        b.putString("token", netLesson.liveToken);
        b.putString("Lesson", Gson().toJson(netLesson));
        b.putString("title", res.name);
        intent.putExtras(b);
        intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK)
        BaseApp.get().startActivity(intent)
    }

    /**
     * Live counterpart of goReplayHT2: the lesson JSON is duplicated under "Lesson" and
     * "activityLesson".
     */
    fun goLivingHT2(netLesson: NetLesson) {
        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.LiveHTActivity")
        val b = Bundle()
        b.putString("token", netLesson.liveToken);
        b.putString("Lesson", Gson().toJson(netLesson));
        b.putString("activityLesson", Gson().toJson(netLesson));
        b.putString("title", netLesson.name);
        intent.putExtras(b);
        intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK)
        BaseApp.get().startActivity(intent)
    }

    /*直播CC视频*/
    fun goLivingCC(res: ResourceListBean, netLesson: NetLesson, data: SensorsData) {
        //直播cc直播
        data.period_name = (res.name)
        // Starts the CC live session with the resource's name as the period name in the analytics
        // data.
        Banner2Detail().startLiveCC(netLesson, data)
    }

    fun goLivingCC2(netLesson: NetLesson, data: SensorsData) {
        // Resource-free variant; the analytics data is passed through unchanged.
        Banner2Detail().startLiveCC(netLesson, data)
    }

    fun getSensorData(res: ResourceListBean, netLesson: NetLesson): SensorsData {
        val mSensorsData = SensorsData()
        mSensorsData.teacher_name = (if (res.teacher != null) res.teacher else "")
        // Only a charge type of exactly "0" is reported as free; "1", null or any other value is
        // reported as paid.
        mSensorsData.charge_type = if ("0" == res.chargeType) "免费" else "付费"
        mSensorsData.period_id = (res.id)
        mSensorsData.live_platform_id =
            (if ("1" == netLesson.liveSource) netLesson.liveKey else if ("1" == netLesson.liveState) netLesson.roomid else netLesson.recordid)
        mSensorsData.period_type =
            (if (res.liveState == "4") "回放小节" else "直播小节")
        mSensorsData.period_name = (res.name)
        mSensorsData.video_service_provider =
            (if ("1" == netLesson.liveSource) "欢拓" else "cc")
        return mSensorsData
    }

    fun getSensorData(
        res: ResourceListBean,
        netLesson: NetLesson,
        detail: LessonDetail
    ): SensorsData {
        val mSensorsData = SensorsData()
        // Course-level fields come from detail; null key and title become "", and null prices
        // become "0".
        mSensorsData.course_id = (if (detail.netcoursekey != null) detail.netcoursekey else "")
        mSensorsData.course_name = (if (detail.title != null) detail.title else "")
        // is_live is true only when form is exactly "1".
        mSensorsData.is_live = (("1" == detail.form))
        mSensorsData.course_validity = (detail.endTime)
        mSensorsData.original_price = (if (detail.price != null) detail.price else "0")
        mSensorsData.current_price = (if (detail.disprice != null) detail.disprice else "0")
        mSensorsData.internal_name_online_course = (detail.privateName)

        mSensorsData.teacher_name = (if (res.teacher != null) res.teacher else "")
        mSensorsData.charge_type = if ("0" == res.chargeType) "免费" else "付费"
        mSensorsData.period_id = (res.id)
        // The resource id is recorded both as period_id and as liveManageKey.
        mSensorsData.liveManageKey = (res.id)
        mSensorsData.period_type =
            (if (res.liveState == "4") "回放小节" else "直播小节")
        mSensorsData.period_name = (res.name)
        mSensorsData.live_platform_id =
            (if ("1" == netLesson.liveSource) netLesson.liveKey else if ("1" == netLesson.liveState) netLesson.roomid else netLesson.recordid)
        mSensorsData.video_service_provider =
            (if ("1" == netLesson.liveSource) "欢拓" else "cc")
        return mSensorsData
    }

    fun getSensorData1(
        lessonDetail: LessonDetail,
        item: DayWorkItem,
        netLesson: NetLesson
    ): SensorsData {
        val mSensorsData = SensorsData()
        // Same course-level fields as the three-argument getSensorData, taken from lessonDetail.
        mSensorsData.course_id = (if (lessonDetail.netcoursekey != null) lessonDetail.netcoursekey else "")
        mSensorsData.course_name = (if (lessonDetail.title != null) lessonDetail.title else "")
        mSensorsData.is_live = (("1" == lessonDetail.form))
        mSensorsData.course_validity = (lessonDetail.endTime)
        mSensorsData.original_price = (if (lessonDetail.price != null) lessonDetail.price else "0")
        mSensorsData.current_price = (if (lessonDetail.disprice != null) lessonDetail.disprice else "0")
        mSensorsData.internal_name_online_course = (lessonDetail.privateName)


        mSensorsData.teacher_name = (if (item.teacher != null) item.teacher else "")
        mSensorsData.charge_type = if ("0" == item.chargeType) "免费" else "付费"
        // Period fields come from the day-work item: its videoKey is the period id and its state
        // decides the replay or live label.
        mSensorsData.period_id = (item.videoKey)
        mSensorsData.live_platform_id =
            (if ("1" == netLesson.liveSource) netLesson.liveKey else if ("1" == netLesson.liveState) netLesson.roomid else netLesson.recordid)
        mSensorsData.period_type =
            (if (item.state == "4") "回放小节" else "直播小节")
        mSensorsData.period_name = (item.name)

        mSensorsData.video_service_provider =
            (if ("1" == netLesson.liveSource) "欢拓" else "cc")
        return mSensorsData
    }

    fun getSensorData2(liveFlag: LiveFlag, netLesson: NetLesson): SensorsData {
        val mSensorsData = SensorsData()

        // Course id comes from the live flag and defaults to "". No charge type is set in this
        // variant.
        mSensorsData.course_id = (if (liveFlag.netCourseKey != null) liveFlag.netCourseKey else "")
        // Course name and period name both come from the lesson name; only the course name gets a
        // "" default.
        mSensorsData.course_name = netLesson.name ?: ""

        mSensorsData.teacher_name = (netLesson.teacher ?: "")
        // The period id is the catalog video key that toplayvideo2 and toplayvideo3 used for the
        // request.
        mSensorsData.period_id = (liveFlag.netCourseCatalogVideoKey)
        mSensorsData.live_platform_id =
            (if ("1" == netLesson.liveSource) netLesson.liveKey else if ("1" == netLesson.liveState) netLesson.roomid else netLesson.recordid)
        mSensorsData.period_type =
            (if (netLesson.liveState == "4") "回放小节" else "直播小节")
        mSensorsData.period_name = (netLesson.name)

        mSensorsData.video_service_provider =
            (if ("1" == netLesson.liveSource) "欢拓" else "cc")
        return mSensorsData
    }

    /** 单词本学习记录单词测试答题页 */
    fun toWords(
        catalogKey: String,
        supportingKey: String,
        answerMode: String,
        title: String,
        lastPosition: String,
        entryType: String = "1"
    ) {
        // All values are passed as Bundle strings; entryType defaults to "1" when the caller omits
        // it.
        val bundle = Bundle().apply {
            putString("catalogKey", catalogKey)
            putString("supportingKey", supportingKey)
            putString("answerMode", answerMode)
            putString("title", title)
            putString("lastPosition", lastPosition)
            putString("entryType", entryType)
        }
        var intent = Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.ShuacicgPracticeTestActivity")
        // Uses the same NEW_TASK and BaseApp launch pattern as the other screens.
        intent.flags = (FLAG_ACTIVITY_NEW_TASK)
        intent.putExtras(bundle)
        BaseApp.get().startActivity(intent)
    }

    /** 单词练习测试结果页 */
    fun toWordsResult(
        entryType: String="",
        catalogKey: String,
        supportingKey: String,
        answerMode: String,
        title: String,
        recordKey: String = ""
    ) {
        // entryType and recordKey default to "", so the result page always receives all six keys.
        val bundle = Bundle().apply {
            putString("entryType", entryType)
            putString("catalogKey", catalogKey)
            putString("supportingKey", supportingKey)
            putString("answerMode", answerMode)
            putString("title", title)
            putString("recordKey", recordKey)
        }
        var intent = Intent(AppUtils.getAppPackageName() + ".hs.act.ShuacicgTestResultPlaceholderActivity")
        intent.flags = (FLAG_ACTIVITY_NEW_TASK)
        intent.putExtras(bundle)
        BaseApp.get().startActivity(intent)
    }
    fun toPz(entryType: String="",name:String, netCourseKey: String,photographTaskKey:String) {
        // Opens the PzAct1 screen with the task key and course key as string extras.
        val bundle = Bundle().apply {
            putString("entryType", entryType)
            putString("name", name)
            putString("netCourseKey", netCourseKey)
            putString("photographTaskKey", photographTaskKey)
        }
        var intent =
            Intent(AppUtils.getAppPackageName() + ".hs.act.PzAct1")
        intent.flags = (FLAG_ACTIVITY_NEW_TASK)
        intent.putExtras(bundle)
        BaseApp.get().startActivity(intent)
    }
    fun toPz3(data:KkbTaskDetailResponse,  entryType: String) {
        val bundle = Bundle().apply {
            // putSerializable only accepts a Serializable, so KkbTaskDetailResponse must implement
            // it for this call to compile.
            putSerializable("data1", data)
            putString("entryType", entryType)
        }
        var intent =
            Intent(AppUtils.getAppPackageName() + ".hs.act.PzAct3")
        intent.flags = (FLAG_ACTIVITY_NEW_TASK)
        intent.putExtras(bundle)
        BaseApp.get().startActivity(intent)
    }

    /*快课包专属*/
    fun toKKBExercise(
        catKey: String,
        key: String,
        name: String,
        exerciseTime: String,
        state: String,
        answerType: String,
        limitTime: String,
        source: String,
        userPractiseKey: String,
        netCourseKey: String,
        netCourseVideoKey: String,
        kuaikebaoJumnp: Boolean,
        submitStatus: String
    ) {
        val application = BaseApp.get()
        val intent: Intent = run {
            // submitStatus "2" opens the report activity; any other value, including "", opens the
            // exam activity.
            val targetIntent = when (submitStatus) {
                "2" -> Intent(
                    AppUtils.getAppPackageName() + ".hs.act.TikuReportActivity"
                )
                else -> Intent(AppUtils.getAppPackageName() + ".hs.act.TikuExamActivity1")
            }
            targetIntent.apply {
                addFlags(FLAG_ACTIVITY_NEW_TASK)
                // The two targets expect different extra names for the same data (paperKey vs key,
                // userPracticeKey vs USERPRACTISEKEY, paperAnswerType vs answerType). Only the
                // exam branch sends state and limitTime.
                if (submitStatus == "2") {
                    putExtra("name", name)
                    putExtra("paperKey", key)
                    putExtra("cat_key", catKey)
                    putExtra("userPracticeKey", userPractiseKey)
                    putExtra("net_course_key", netCourseKey)
                    putExtra("netCourseVideoKey", netCourseVideoKey)
                    putExtra("source", source)
                    putExtra("exerciseTime", exerciseTime)
                    putExtra("paperAnswerType", answerType)
                    putExtra("kuaikebaoJumnp", kuaikebaoJumnp)
                } else {
                    putExtra("name", name)
                    putExtra("key", key)
                    putExtra("cat_key", catKey)
                    putExtra("USERPRACTISEKEY", userPractiseKey)
                    putExtra("net_course_key", netCourseKey)
                    putExtra("netCourseVideoKey", netCourseVideoKey)
                    putExtra("source", source)
                    putExtra("exerciseTime", exerciseTime)
                    putExtra("answerType", answerType)
                    putExtra("state", state)
                    putExtra("limitTime", limitTime)
                    putExtra("kuaikebaoJumnp", kuaikebaoJumnp)
                }
            }
        }
        // addFlags keeps any flags already on the Intent, while other methods here replace them by
        // assigning flags.
        application.startActivity(intent)
    }

    fun toKKBExercise2(
        catKey: String,
        key: String,
        netCourseResourceKey: String,
        name: String,
        userPractiseKey: String,
        netCourseKey: String,
        netCourseVideoKey: String,
        source: String
    ) {
        val application = BaseApp.get()
        val intent: Intent = run {
            // Opens the exercise detail screen with ex_type "2" and TYPE "1". It is the same
            // activity toExercise uses, with a different TYPE value and the extra
            // netCourseResourceKey.
            val targetIntent =
                Intent(AppUtils.getAppPackageName() + ".hs.act.ExerciseDetailKActivity")
            targetIntent.apply {
                addFlags(FLAG_ACTIVITY_NEW_TASK)
                putExtra("name", name)
                putExtra("key", key)
                putExtra("cat_key", catKey)
                putExtra("USERPRACTISEKEY", userPractiseKey)
                putExtra("net_course_key", netCourseKey)
                putExtra("netCourseVideoKey", netCourseVideoKey)
                putExtra("netCourseResourceKey", netCourseResourceKey)
                putExtra("source", source)
                putExtra("ex_type", "2")
                putExtra("TYPE", "1")
            }
        }
        application.startActivity(intent)
    }

    fun toKKBMap(courseKey: String) {
        // Opens the Ditu1Act screen with only the course key.
        val bundle = Bundle().apply {
            putString("courseKey", courseKey)
        }
        var intent = Intent(AppUtils.getAppPackageName() + ".hs.act.Ditu1Act")
        intent.flags = (FLAG_ACTIVITY_NEW_TASK)
        intent.putExtras(bundle)
        BaseApp.get().startActivity(intent)
    }


    /*快课包详情*/
    fun toKKBPzDetail(recordId: String) {

    }

    fun toKKBTaskList(courseKey: String) {
        // The task list screen gets entryType "1"; toZTList1 sends the same query1 key with
        // entryType "2" to RwAct2.
        val bundle = Bundle().apply {
            putString("entryType", "1")
            putString("query1", courseKey)
        }
        var intent = Intent(AppUtils.getAppPackageName() + ".hs.act.RwAct1")
        intent.flags = (FLAG_ACTIVITY_NEW_TASK)
        intent.putExtras(bundle)
        BaseApp.get().startActivity(intent)
    }

    fun toZTList1(courseKey: String) {
        // Same bundle shape as toKKBTaskList, with entryType "2" and the RwAct2 screen.
        val bundle = Bundle().apply {
            putString("entryType", "2")
            putString("query1", courseKey)
        }
        var intent = Intent(AppUtils.getAppPackageName() + ".hs.act.RwAct2")
        intent.flags = (FLAG_ACTIVITY_NEW_TASK)
        intent.putExtras(bundle)
        BaseApp.get().startActivity(intent)
    }

    fun toWxQrcode(
        context: Context, qrCode: String, qrCodeBackgroundImg: String, phone: String) {
        // The click is tracked only when the shared lessonDetail is set, while the QR page opens
        // either way. The !! is needed because a mutable companion var cannot be smart-cast after
        // the null check.
        if (lessonDetail != null) {
            val jsonObject = JSONObject()
            jsonObject.put("course_id", lessonDetail!!.netcoursekey)
            jsonObject.put("course_name", lessonDetail!!.title)
            SaUtil.saTrack("ButtonClick_BeforeClassWeChat", jsonObject)
        }
        WxMini.goWxMiniQrCode(context, qrCode, qrCodeBackgroundImg, phone)
    }

    companion object {
        /**
         * Shared by every instance. toVideo uses it as the default detail, and toWxQrcode reads it
         * for tracking.
         */
        var lessonDetail: LessonDetail? = null
    }
}
