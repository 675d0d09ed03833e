/*
 * Sends the user to the screen for a tapped study item or lesson by building implicit Intents
 * whose action is the running app's package name plus an ".hs.act." activity name. toDetail
 * branches on the item's resourceType, and for some types on state or informationType, then passes
 * the item's keys and name as extras. Two types first fetch data through presenters that are
 * created on first use, and open their screen only from the success callback. goVideo fills lesson
 * fields and an analytics record, then picks a live or replay screen by live state and source,
 * handing the CC cases to Banner2Detail. onDestroy releases whichever presenters were created.
 */
package com.pelvivel.appcommon.jiekou

import android.content.Context
import android.content.Intent

import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.newapi.ibean.Findex2studyBean1
import com.example.libxhnet.newapi.ipresenter.ReportPresenter
import com.example.libxhnet.newapi.ipresenter.ResourceInfoPresenter
import com.example.libxhnet.newapi.iview.ReportView
import com.example.libxhnet.newapi.iview.ResourceView
import com.example.libxhnet.oldapi.bean.BookRes
import com.example.libxhnet.oldapi.bean.LessonDetail
import com.example.libxhnet.oldapi.bean.NetLesson
import com.example.libxhnet.oldapi.bean.Report
import com.example.libxhnet.oldapi.bean.ResourceInfo
import com.example.libxhnet.oldapi.bean.TodyLesson
import com.example.libxhnet.oldapi.bean.VideoParam
import com.pelvivel.libutils.app.BaseApp
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson

import java.io.Serializable

class Video2Detail {

    /**
     * Stays null until the presenter getter is first read, so onDestroy can tell whether a
     * resource presenter was ever made.
     */
    private var presenterField: ResourceInfoPresenter? = null

    private var reportPresenterField: ReportPresenter? = null

    /**
     * Creates the presenter on first read and returns that same instance on every later read.
     */
    val presenter: ResourceInfoPresenter
        get() {
            if (presenterField == null) {
                presenterField = ResourceInfoPresenter()
            }
            return presenterField!!
        }

    val reportPresenter: ReportPresenter
        get() {
            if (reportPresenterField == null) {
                reportPresenterField = ReportPresenter()
            }
            return reportPresenterField!!
        }

    /**
     * The safe calls mean a presenter that was never created is not built just to be destroyed.
     */
    fun onDestroy() {
        presenterField?.onDestory()
        reportPresenterField?.onDestory()
    }

    /**
     * Picks the target screen from resourceType, then separately checks tabType below, so one call
     * can start up to two activities unless a branch returns early.
     */
    fun toDetail(context: Context, item: Findex2studyBean1) {
        when (item.resourceType) {
            "1" -> {
                if (item.state == "1") {
                    // The request is sent and the view is then attached; the report screen opens
                    // only from onSuccess, and onFail is empty, so a failed request leaves the
                    // user on the current screen.
                    reportPresenter.getReport(item.resourceKey, item.userPractiseKey)
                    reportPresenter.onCreate(object : ReportView {
                        override fun onFail(msg: String) {

                        }

                        override fun onSuccess(obj: Report) {
                            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.ReportActivity")
                            // obj has a non-null type, so the Report is always put as the "data"
                            // extra.
                            obj.let {
                                intent.putExtra("data", obj as Serializable)
                            }
                            intent.putExtra("name", item.resoureName)
                            intent.putExtra("TYPE", item.resourceType)
                            context.startActivity(intent)
                        }

                        override fun getIdentifier(): String = ""

                    })
                    // Returning here skips the tabType routing at the end of the method; the
                    // unfinished-practice branch below does not return and still reaches it.
                    return
                } else {
                    // When state is not "1", the exercise screen opens with the resource key and
                    // the user's practice key, so practice can continue.
                    val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.ExerciseDetailKActivity")
                    intent.putExtra("key", item.resourceKey)
                    intent.putExtra("name", item.resoureName)
                    intent.putExtra("TYPE", item.resourceType)
                    intent.putExtra("USERPRACTISEKEY", item.userPractiseKey)
                    context.startActivity(intent)
                }
            }

            "2" -> {
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.ExerciseParsingActivity")
                intent.putExtra("key", item.resourceKey)
                intent.putExtra("name", item.resoureName)
                context.startActivity(intent)
            }
            "3" -> {
                // Opens VideoActivity directly with type "2" and the supporting key, so a portrait
                // orientation is never chosen here, unlike toVideoActivity.
                val param = VideoParam()
                param.key = item.supportResourceKey
                param.type = "2"
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.VideoActivity")
                intent.putExtra("VideoParam", param as Serializable)
                context.startActivity(intent)
            }
            "4" -> {
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.ImageActivity")
                intent.putExtra("imageUrl", item.url)
                intent.putExtra("imageName", item.resoureName)
                context.startActivity(intent)
            }
            "5" -> {
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.WebViewActivity")
                intent.putExtra("url", item.content)
                context.startActivity(intent)
            }
            "6" -> {
                // Looks up the supporting resource with type "2"; the PDF screen gets the
                // downloadUrl returned by the lookup, while the title and res_id come from the
                // item.
                presenter.getResourceInfo(item.supportResourceKey, "2")
                presenter.onCreate(object : ResourceView {
                    override fun onFail(msg: String) {

                    }

                    override fun onSuccess(obj: ResourceInfo) {
                        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.PDFActivity")
                        intent.putExtra("url", obj.downloadUrl)
                        intent.putExtra("title", item.resoureName)
                        intent.putExtra("res_id", item.resourceKey)
                        context.startActivity(intent)
                    }

                    override fun getIdentifier(): String = ""

                })
            }
            "7" -> {
                // The audio resource is written as a one-element JSON list under "BookRes" before
                // the start; the Intent itself carries only canDownload and supportKey, not the
                // resource id or name.
                val list = ArrayList<BookRes>()
                val res = BookRes()
                res.id = item.supportResourceKey
                res.name = item.resoureName
                res.isCollection = item.isCollection
                res.downloadFlag = item.downloadFlag
                res.type = item.resourceType
                list.add(res)
                val s = Gson().toJson(list)
                MmkvUtils.getInstance().set_common("BookRes", s)
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.AudioActivity")
                intent.putExtra("canDownload", true)
                intent.putExtra("supportKey", item.supportingKey)
                context.startActivity(intent)
            }
            "8" -> {
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.WebViewActivity")
                intent.putExtra("url", item.link)
                context.startActivity(intent)
            }
            "10" -> {
                // For type "10" the keys swap roles between branches: the report screen gets
                // resourceKey as evalkey and paperKey as paperkey, while the exercise screen gets
                // paperKey as key and resourceKey as cat_key.
                if (item.state == "1") {
                    val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.BookReportActivity")
                    intent.putExtra("evalkey", item.resourceKey)
                    intent.putExtra("paperkey", item.paperKey)
                    intent.putExtra("paperName", item.resoureName)
                    intent.putExtra("userpractisekey", item.userPractiseKey)
                    context.startActivity(intent)
                    return
                } else {
                    val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.ExerciseDetailKActivity")
                    intent.putExtra("key", item.paperKey)
                    intent.putExtra("name", item.resoureName)
                    intent.putExtra("cat_key", item.resourceKey)
                    intent.putExtra("TYPE", item.resourceType)
                    intent.putExtra("USERPRACTISEKEY", item.userPractiseKey)
                    context.startActivity(intent)
                }
            }
            "11" -> {
                // Only informationType "1" and "2" open a screen; any other value, including null,
                // does nothing.
                when (item.informationType) {
                    "1" -> {
                        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.NewsAndAudioActivity")
                        intent.putExtra("key", item.paperKey)
                        intent.putExtra("name", item.resoureName)
                        context.startActivity(intent)
                    }
                    "2" -> {
                        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.WebViewActivity")
                        intent.putExtra("url", item.link)
                        intent.putExtra("title", item.resoureName)
                        context.startActivity(intent)
                    }
                }

            }
            else -> {

            }

        }

        // Runs for every item that did not return early, so an item whose resourceType also
        // matched a case above starts this screen as well.
        if (item.tabType == "wordClassifyList") {
            MmkvUtils.getInstance().set_common("词汇闯关位置", "词汇闯关位置")
            // Version code 189 or higher opens BookDetailActivityNew1, and 188 or lower opens
            // BookDetailActivity, both with the item id as key.
            if (AppUtils.getAppVersionCode() >= 189) {
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.BookDetailActivityNew1")
                intent.putExtra("key", item.id)
                context.startActivity(intent)
            } else {
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.BookDetailActivity")
                intent.putExtra("key", item.id)
                context.startActivity(intent)
            }

        } else if (item.tabType == "dancigonggu") {
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.CommonWordActivity")
            intent.putExtra("key", item.supportResourceKey)
            intent.putExtra("gradeKey", item.gradeKey)
            intent.putExtra("title", item.resoureName)
            context.startActivity(intent)

        }

    }

    /**
     * JvmOverloads also produces a Java overload without lessonDetail, which then defaults to
     * null.
     */
    @JvmOverloads
    fun goVideo(context: Context, todayLesson: TodyLesson, lesson: NetLesson, lessonDetail: LessonDetail? = null) {
        // Copies the charge type, period id and teacher from today's lesson onto the NetLesson
        // before it is serialized; a null charge type or teacher becomes an empty string.
        lesson.chargeType = todayLesson.chargeType ?: ""
        lesson.periodId = todayLesson.id
        lesson.teacher = todayLesson.teacher ?: ""

        //神策统计
        val data = com.example.libxhnet.oldapi.bean.SensorsData()
        // With no lessonDetail, the course fields fall back to empty strings and both prices to
        // "0".
        data.course_id = lessonDetail?.netcoursekey ?: "" //课程ID
        data.liveManageKey = todayLesson.id ?: ""
        data.course_name = lessonDetail?.title ?: ""//课程名称
        data.set_live("1" == lessonDetail?.form)//课程形式
        data.course_validity = lessonDetail?.endTime ?: ""//课程有效期
        data.original_price = lessonDetail?.price ?: "0"//课程原价
        data.current_price = lessonDetail?.disprice ?: "0" //课程现价
        data.internal_name_online_course = lessonDetail?.privateName ?: ""//课程内部名称
        data.teacher_name = todayLesson.teacher ?: ""//课程老师
        // Any charge type other than "0", including null, is recorded as paid.
        data.charge_type = if ("0" == todayLesson.chargeType) "免费" else "付费"
        data.period_id = todayLesson.id
        // Source "1" reports liveKey; otherwise a live state of "1" reports roomid and any other
        // state reports recordid, so source "2" with state "4" reports recordid.
        data.live_platform_id = if ("1" == lesson.liveSource) lesson.liveKey else if ("1" == lesson.liveState) lesson.roomid else lesson.recordid
        // Only live state "4" counts as a replay; every other value is labelled a live period.
        data.period_type = if (lesson.liveState == "4") "回放小节" else "直播小节"
        data.period_name = todayLesson.name
        data.video_service_provider = if ("1" == lesson.liveSource) "欢拓" else "cc"


        // Branches on today's lesson state ("4" replay, "1" live) and on the lesson's source ("1"
        // HT screens, "2" CC); any other pairing starts nothing, and the analytics record is
        // passed on only in the CC branches.
        if (todayLesson.liveState == "4" && "1" == lesson.liveSource) {
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.ReplayHTActivity")
            intent.putExtra("token", lesson.liveToken)
            // The lesson goes across as a JSON string, and activityLesson is added only when
            // lessonDetail is present.
            intent.putExtra("Lesson", Gson().toJson(lesson))
            intent.putExtra("id", todayLesson.liveKey)
            intent.putExtra("title", todayLesson.name)
            lessonDetail?.let {
                intent.putExtra("activityLesson", Gson().toJson(lessonDetail))
            }
            context.startActivity(intent)
        } else if (todayLesson.liveState == "4" && "2" == lesson.liveSource) {
            playBackToCC(context, todayLesson.name, lesson, data)
        } else if (todayLesson.liveState == "1" && "1" == lesson.liveSource) {
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.LiveHTActivity")
            intent.putExtra("token", lesson.liveToken)
            intent.putExtra("Lesson", Gson().toJson(lesson))
            intent.putExtra("title", todayLesson.name)
            lessonDetail?.let {
                intent.putExtra("activityLesson", Gson().toJson(lessonDetail))
            }
            context.startActivity(intent)
        } else if (todayLesson.liveState == "1" && "2" == lesson.liveSource) {
            liveToCC(context, todayLesson.name, lesson, data)
        }
    }

    /**
     * For a replay the period name is set on the lesson itself, whereas liveToCC puts it on the
     * analytics record instead.
     */
    fun playBackToCC(context: Context, name: String, lesson: NetLesson, data: com.example.libxhnet.oldapi.bean.SensorsData) {
        lesson.name = name
        Banner2Detail().startReplayCC(lesson, data)
    }

    fun liveToCC(context: Context, name: String, lesson: NetLesson, data: com.example.libxhnet.oldapi.bean.SensorsData) {
        data.period_name = name
        Banner2Detail().startLiveCC(lesson, data)
    }

    /**
     * An orientation of 0 opens the landscape VideoActivity, and any other value opens
     * VideoPortraitActivity.
     */
    fun toVideoActivity(param: VideoParam) {
        //orientation 0横屏 1竖屏
        val intent = if (param.orientation == 0) {
            Intent(AppUtils.getAppPackageName() + ".hs.act.VideoActivity")
        } else {
            Intent(AppUtils.getAppPackageName() + ".hs.act.VideoPortraitActivity")
        }
        intent.putExtra("VideoParam", param as Serializable)
        // The start goes through the application context, and Android requires
        // FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity context.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        BaseApp.get().startActivity(intent)
    }
}
