/*
 * Routes a tapped study item, or a lesson period, to the screen that shows it. toDetail picks a
 * screen from the item's resourceType and then from its tabType. Two kinds of resource first fetch
 * data through lazily created presenters and open their screen from the callback. goVideo fills in
 * the lesson, builds an analytics record and chooses between a replay and a live screen, then
 * between two providers. The CC provider is reached by logging in through its SDK first. Call
 * onDestroy when the owner goes away, so that any presenter that was created is released.
 */
package britetec.com.xinghuo_daying.utlis

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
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
import com.example.libxhnet.oldapi.bean.SensorsData
import com.example.libxhnet.oldapi.bean.TodyLesson
import com.example.libxhnet.oldapi.bean.VideoParam
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import britetec.com.xinghuo_daying.ui._public.WebViewActivity
import britetec.com.xinghuo_daying.ui.exercise.parsing.ExerciseParsingActivity
import britetec.com.xinghuo_daying.ui.exercise.report.ReportActivity
import britetec.com.xinghuo_daying.ui.message.NewsAndAudioActivity

class Video2Detail {

    /**
     * Backing field for presenter; it stays null until the getter first runs, so onDestroy can
     * tell whether a presenter was ever made.
     */
    private var presenterInstance: ResourceInfoPresenter? = null
    /**
     * Creates the presenter on first access and returns the same instance after that, so every
     * call shares one presenter.
     */
    val presenter: ResourceInfoPresenter
        get() {
            if (presenterInstance == null) {
                presenterInstance = ResourceInfoPresenter()
                return presenterInstance!!
            }
            return presenterInstance!!
        }

    /**
     * Backing field for reportPresenter, with the same lazy pattern as presenterInstance.
     */
    private var reportPresenterInstance: ReportPresenter? = null
    val reportPresenter: ReportPresenter
        get() {
            if (reportPresenterInstance == null) {
                reportPresenterInstance = ReportPresenter()
                return reportPresenterInstance!!
            }
            return reportPresenterInstance!!
        }

    /**
     * Uses safe calls so that only presenters already made are destroyed; nothing is built just to
     * be torn down.
     */
    fun onDestroy(){
        presenterInstance?.onDestory()
        reportPresenterInstance?.onDestory()
    }

    /**
     * Opens the screen for one study item in two passes: first by resourceType, then by tabType.
     * One call can therefore start two activities, unless a branch returns early. Screens
     * addressed by a package-name-plus-".hs.act." string are started through an implicit action
     * Intent, and the others by class.
     */
    fun toDetail(context: Context, item: Findex2studyBean1){
        when(item.resourceType){
            "1" ->{
                // run is inline, so each return inside it leaves toDetail itself and also skips
                // the tabType pass below.
                run {
                    if (item.state == "1") {//试卷
                        // Asks for the report of this paper and this user attempt. The ReportView
                        // given to onCreate opens ReportActivity with the Report, which must be
                        // Serializable to go into the Intent.
                        reportPresenter.getReport(item.resourceKey, item.userPractiseKey)
                        reportPresenter.onCreate(object : ReportView {
                            override fun onSuccess(obj: Report) {
                                val rIntent = Intent(context, ReportActivity::class.java)
                                rIntent.putExtra("data", obj as java.io.Serializable)
                                rIntent.putExtra("key", item.resourceKey)
                                rIntent.putExtra("name", item.resoureName)
                                context.startActivity(rIntent)
                            }

                            override fun onFail(msg: String) {

                            }

                            override fun getIdentifier(): String {
                                return ""
                            }
                        })
                        return
                    }
                    // Runs when state is anything other than "1", including null: the paper has no
                    // report yet, so the exercise screen opens directly with the attempt key.
                    val intent1 = Intent(AppUtils.getAppPackageName()+".hs.act.ExerciseDetailKActivity")
                    intent1.putExtra("key", item.resourceKey)
                    intent1.putExtra("name", item.resoureName)
                    intent1.putExtra("TYPE", item.resourceType)
                    intent1.putExtra("USERPRACTISEKEY", item.userPractiseKey)
                    context.startActivity(intent1)
                }
            }
            "2" ->{
                val intent1 = Intent(context, ExerciseParsingActivity::class.java)
                intent1.putExtra("key", item.resourceKey)
                intent1.putExtra("name", item.resoureName)
                context.startActivity(intent1)
            }
            "3" ->{//视频
                // The video screen gets a VideoParam holding the support resource key, with type
                // fixed to "2", instead of separate extras.
                val videoParam = VideoParam()
                videoParam.key = item.supportResourceKey
                videoParam.type = "2"
                val intent2 = Intent(AppUtils.getAppPackageName()+".hs.act.VideoActivity")
                intent2.putExtra("VideoParam", videoParam as java.io.Serializable)
                context.startActivity(intent2)
            }
            "4" ->{
                val it = Intent(AppUtils.getAppPackageName()+".hs.act.ImageActivity")
                it.putExtra("imageUrl",item.url)
                it.putExtra("imageName",item.resoureName)
                context.startActivity(it)
            }
            "5" ->{
                val intent = Intent(AppUtils.getAppPackageName()+".hs.act.WebViewActivity")
                intent.putExtra(WebViewActivity.URL,item.content)
                context.startActivity(intent)
            }
            "6" ->{
                // Looks up the resource by its support key with type "2". The PDF screen can only
                // open in the callback, because the download URL comes from the returned
                // ResourceInfo.
                presenter.getResourceInfo(item.supportResourceKey, "2")
                presenter.onCreate(object : ResourceView {
                    override fun onSuccess(obj: ResourceInfo) {
                        val pdfIntent = Intent(AppUtils.getAppPackageName()+".hs.act.PDFActivity")
                        pdfIntent.putExtra("url", obj.downloadUrl)
                        pdfIntent.putExtra("title",item.resoureName)
                        pdfIntent.putExtra("res_id",item.resourceKey)
                        context.startActivity(pdfIntent)
                    }

                    override fun onFail(msg: String) {

                    }

                    override fun getIdentifier(): String {
                        return ""
                    }
                })
            }
            "7" ->{
                // The audio resource is written as a one-element JSON array under the key
                // "BookRes" in MMKV common storage before the audio screen starts; only
                // supportingKey and canDownload go in the Intent.
                val bookRes = arrayListOf<BookRes>()
                val resource = BookRes()
                resource.id = item.supportResourceKey
                resource.name = item.resoureName
                resource.collection = item.isCollection
                resource.downloadFlag = item.downloadFlag

                resource.type = item.resourceType
                bookRes.add(resource)
                val arrayJson = Gson().toJson(bookRes)
                MmkvUtils.getInstance().set_common("BookRes", arrayJson)

                val intent5 = Intent(AppUtils.getAppPackageName()+".hs.act.AudioActivity")
                intent5.putExtra("canDownload", true)
                intent5.putExtra("supportKey", item.supportingKey)
                context.startActivity(intent5)
            }
            "8" ->{
                val intent = Intent(AppUtils.getAppPackageName()+".hs.act.WebViewActivity")
                intent.putExtra(WebViewActivity.URL,item.link)
                context.startActivity(intent)}
            "9" ->"9"
            "10" ->{
                // State "1" opens the evaluation report, passing the resource key as evalkey, and
                // then returns, so the tabType pass is skipped. Any other state opens the daily
                // exercise, using paperKey as "key" and resourceKey as "cat_key".
                if(item.state=="1"){
                    //测评
                    val intent = Intent(AppUtils.getAppPackageName()+".hs.act.BookReportActivity")
                    intent.putExtra("evalkey", item.resourceKey)
                    intent.putExtra("paperkey", item.paperKey)
                    intent.putExtra("paperName",item.resoureName)
                    intent.putExtra("userpractisekey",item.userPractiseKey)
                    context.startActivity(intent)
                    return
                }else{
                    //日常
                    val intent1 = Intent(AppUtils.getAppPackageName()+".hs.act.ExerciseDetailKActivity")
                    intent1.putExtra("key", item.paperKey)
                    intent1.putExtra("name", item.resoureName)
                    intent1.putExtra("cat_key", item.resourceKey)
                    intent1.putExtra("TYPE", item.resourceType)
                    intent1.putExtra("USERPRACTISEKEY", item.userPractiseKey)
                    context.startActivity(intent1)
                }
            }
            "11" ->{
                // The two when blocks test informationType separately: "1" opens the news/audio
                // page, "2" opens a web page with the item's link, and any other value opens
                // nothing.
                when{
                    item.informationType=="1" ->{
                        val intent1 = Intent(context, NewsAndAudioActivity::class.java)
                        intent1.putExtra(NewsAndAudioActivity.KEY, item.resourceKey)
                        intent1.putExtra(NewsAndAudioActivity.TITLE, item.resoureName)
                        context.startActivity(intent1)}}
                when{
                    item.informationType=="2" ->{
                        val intent1 = Intent(context, WebViewActivity::class.java)
                        intent1.putExtra(WebViewActivity.URL, item.link)
                        intent1.putExtra(WebViewActivity.TITLE, item.resoureName)
                        context.startActivity(intent1)}}
            }
            "12" ->"12"
            "13" ->"13"
        }
        //分支同步跳转
        when(item.tabType){
            "wordClassifyList" ->{
                // Stores a flag string whose value equals its key before the book detail screen
                // opens for item.id.
                MmkvUtils.getInstance().set_common("词汇闯关位置", "词汇闯关位置")
                val wordI = Intent(AppUtils.getAppPackageName()+".hs.act.BookDetailActivity")
                wordI.putExtra("key", item.id)
                context.startActivity(wordI)
            }
            "dancigonggu" ->{
                val intent1 = Intent(AppUtils.getAppPackageName()+".hs.act.CommonWordActivity")
                intent1.putExtra("key", item.supportResourceKey)
                intent1.putExtra("gradeKey", item.gradeKey)
                intent1.putExtra("title", item.resoureName)
                context.startActivity(intent1)
            }
        }
    }

    @JvmOverloads
    fun goVideo(context: Context, todayLesson: TodyLesson, lesson: NetLesson,lessonDetail:LessonDetail?=null){
        lesson.chargeType = todayLesson.chargeType ?: ""
        lesson.periodId = todayLesson.id
        lesson.teacher = todayLesson.teacher?:""
        // Analytics record passed to the CC screens. When lessonDetail is null, its text fields
        // become "", the prices become "0" and _live becomes false.
        val data = SensorsData()
        data.course_id = lessonDetail?.netcoursekey?:""
        data.course_name = lessonDetail?.title?:""
        data._live = "1"==lessonDetail?.form
        data.course_validity = lessonDetail?.endTime?:""
        data.original_price = lessonDetail?.price?:"0"
        data.current_price = lessonDetail?.disprice?:"0"
        data.internal_name_online_course = lessonDetail?.privateName?:""
        data.teacher_name = todayLesson.teacher?:""
        // Free only when chargeType is exactly "0". For example, a null chargeType is labelled as
        // paid.
        data.charge_type = if("0"==todayLesson.chargeType)"免费" else "付费"
        data.period_id = todayLesson.id
        // The platform id depends on provider and state. liveSource "1" gives liveKey. Otherwise,
        // liveState "1" gives roomid and any other state gives recordid. For example, liveSource
        // "2" with liveState "4" gives recordid.
        data.live_platform_id = if("1"==lesson.liveSource) lesson.liveKey else if("1"==lesson.liveState)lesson.roomid else lesson.recordid
        data.period_type = if("4"==lesson.liveState)"回放小节"else "直播小节"
        data.period_name = todayLesson.name
        data.video_service_provider =  if("1"==lesson.liveSource)"欢拓"else "cc"
        if (todayLesson.liveState == "4" && "1" == lesson.liveSource) {
            // HT replay: the lesson goes in as Gson JSON together with its token. The lesson
            // detail is added only when one was given.
            val i = Intent(AppUtils.getAppPackageName()+".hs.act.ReplayHTActivity")
            i.putExtra("token", lesson.liveToken)
            i.putExtra("Lesson", Gson().toJson(lesson))
            i.putExtra("id", todayLesson.liveKey)
            i.putExtra("title", todayLesson.name)
            lessonDetail?.let {
                i.putExtra("activityLesson",Gson().toJson(it))
            }
            context.startActivity(i)
        } else if (todayLesson.liveState == "4" && "2" == lesson.liveSource) {
            playBackToCC(context, todayLesson.name, lesson,data)
        } else {
            if (todayLesson.liveState == "1" && "1" == lesson.liveSource) {
                // HT live: the same extras as the replay, except that no liveKey "id" is passed.
                val i = Intent(AppUtils.getAppPackageName()+".hs.act.LiveHTActivity")
                i.putExtra("token", lesson.liveToken)
                i.putExtra("Lesson", Gson().toJson(lesson))
                i.putExtra("title", todayLesson.name)
                lessonDetail?.let {
                    i.putExtra("activityLesson",Gson().toJson(it))
                }
                context.startActivity(i)
            } else if (todayLesson.liveState == "1" && "2" == lesson.liveSource) {
                liveToCC(context, todayLesson.name, lesson,data)//直播cc
            }
        }
    }

    /**
     * Logs in to CC replay with the lesson's room, user, live, record and viewer credentials. The
     * replay screen opens only from onLogin, so a failed login leaves the user where they are.
     */
    fun playBackToCC(context: Context, name: String, lesson: NetLesson,data: SensorsData) {
        val replayLoginInfo = ReplayLoginInfo()
        replayLoginInfo.roomId = lesson.roomid
        replayLoginInfo.userId = lesson.userid
        replayLoginInfo.liveId = lesson.liveid
        replayLoginInfo.recordId = lesson.recordid
        replayLoginInfo.viewerName = lesson.viewername
        replayLoginInfo.viewerToken = lesson.viewertoken
        // Registers the listener and the login info together; the startLogin call below then uses
        // this registration.
        DWLiveReplay.getInstance().setLoginParams(object : DWLiveReplayLoginListener() {
            override fun onLogin(templateInfo: TemplateInfo?, marquee: Marquee?) {
                val newIntent = Intent(AppUtils.getAppPackageName()+".hs.act.ReplayCCActivity")
                val buidler = Bundle()
                // The marquee may be null and is cast to a nullable Serializable so the Bundle can
                // hold it. The lesson is passed as Serializable, and data goes in as a Parcelable.
                buidler.putSerializable("marquee", marquee as java.io.Serializable?)
                buidler.putString("recordId", replayLoginInfo.recordId)
                buidler.putString("title", name)
                buidler.putSerializable("lesson", lesson as java.io.Serializable?)
                buidler.putParcelable("SensorsData", data)
                newIntent.putExtras(buidler)
                context.startActivity(newIntent)
            }

            override fun onException(e: DWLiveException?) {
                // Login failure only shows the exception message as a long toast; no screen opens.
                ToastUtils.showLong(e?.localizedMessage)
            }
        }, replayLoginInfo)
        // Must come after setLoginParams, because the login it starts reports to the listener
        // registered there.
        DWLiveReplay.getInstance().startLogin()

    }

    /**
     * Live counterpart of playBackToCC. Its login info needs no live or record id, and it opens
     * LiveCCActivity from onLogin.
     */
    fun liveToCC(context: Context, name: String, lesson: NetLesson,data: SensorsData) {

        val loginInfo = LoginInfo()
        loginInfo.roomId = lesson.roomid
        loginInfo.userId = lesson.userid
        loginInfo.viewerName = lesson.viewername
        loginInfo.viewerToken = lesson.viewertoken

        DWLive.getInstance().setDWLiveLoginParams(object : DWLiveLoginListener {
            override fun onLogin(templateInfo: TemplateInfo?, viewer: Viewer?, roomInfo: RoomInfo?, publishInfo: PublishInfo?) {
                val newIntent = Intent(AppUtils.getAppPackageName()+".hs.act.LiveCCActivity")
                val buidler = Bundle()
                // The marquee here comes from the Viewer returned by login, and is null when
                // viewer is null.
                buidler.putSerializable("marquee", viewer?.marquee as java.io.Serializable?)
                buidler.putString("title", name)
                buidler.putSerializable("lesson", lesson as java.io.Serializable?)
                buidler.putParcelable("SensorsData", data)
                newIntent.putExtras(buidler)
                context.startActivity(newIntent)
            }

            override fun onException(e: DWLiveException?) {
                ToastUtils.showLong(e?.localizedMessage)
            }

        }, loginInfo)

        // Starts the login set up just above; its result arrives in the listener passed to
        // setDWLiveLoginParams.
        DWLive.getInstance().startLogin()

    }


}
