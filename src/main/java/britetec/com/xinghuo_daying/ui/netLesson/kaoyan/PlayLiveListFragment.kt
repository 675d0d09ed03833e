/*
 * Lists a course catalogue's live and recorded sections in a RecyclerView and sends each row
 * action to the matching player, exercise, preview or comment screen. The fragment is built
 * through instance(), which stores the course key, catalogue key and form in its arguments.
 * initData asks NetLessonsPresenter for the live catalogue and fills both dataList and the
 * adapter. Row clicks come back from the adapter as a type code, and the watch path branches on
 * the row's live type and, for streams, on the live source and state the presenter returns.
 * Actions that leave for another screen set isLiveRefresh, so onResume reloads the list once on
 * return; the host must be MineLessonKYActivity, whose key and lessonDetail are read throughout.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan

import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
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
import com.example.libxhnet.oldapi.bean.NetLesson
import com.example.libxhnet.oldapi.bean.ResourceInfo
import com.example.libxhnet.oldapi.bean.ResourceListBean
import com.example.libxhnet.oldapi.bean.SensorsData
import com.example.libxhnet.oldapi.bean.VideoParam
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import java.io.File
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.support.v4.UI
import org.jetbrains.anko.support.v4.startActivity
import britetec.com.xinghuo_daying.base.LifeV4Fragment
import britetec.com.xinghuo_daying.ui._public.ImageActivity
import britetec.com.xinghuo_daying.ui._public.PDFActivity
import britetec.com.xinghuo_daying.ui._public.WebViewActivity
import britetec.com.xinghuo_daying.ui.books.report.BookReportActivity
import britetec.com.xinghuo_daying.ui.cc.LiveCCActivity
import britetec.com.xinghuo_daying.ui.cc.LocalReplayCCActivity
import britetec.com.xinghuo_daying.ui.cc.ReplayCCActivity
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
import britetec.com.xinghuo_daying.ui.video.AudioLessonActivity
import britetec.com.xinghuo_daying.utlis.DownloadManager

class PlayLiveListFragment: LifeV4Fragment<NetLessonsPresenter>() {
    /**
     * Never assigned, so getLayoutResId returns 0; the view comes from the code-built RecyclerView
     * in initView instead.
     */
    private var layoutResId:Int = 0
    private var rlv: RecyclerView?=null
    /**
     * Created eagerly with this fragment and returned from getPresenter, so the base class and
     * every click path share this one instance.
     */
    private val presenter=NetLessonsPresenter(this)
    /**
     * Holds the rows last loaded or passed to refreshData. goAudio edits its rows in place and
     * serializes the whole list, so it must stay in the adapter's row order for a tapped position
     * to point at the same row.
     */
    private var dataList=ArrayList<ResourceListBean>()
    override fun getPresenter(): NetLessonsPresenter = presenter
    override fun getLayoutResId(): Int =layoutResId


    /**
     * Read lazily from the arguments set in instance(); a fragment built without them gets empty
     * strings rather than null.
     */
    private val courseKey:String by lazy { arguments?.getString(COURSE_KEY)?:"" }
    internal val catalogKey:String by lazy { arguments?.getString(CATALOG_KEY)?:"" }
    private val form:String by lazy { arguments?.getString(FORM)?:""}
    /**
     * The cast throws if the fragment is not attached or its host is another activity, so first
     * access has to come after attachment.
     */
    val parent by lazy { activity as MineLessonKYActivity}
    /**
     * Set before leaving for a screen whose result can change the list; onResume reloads once and
     * clears it. Being internal, other code in the module can set it too.
     */
    internal var isLiveRefresh=false

    private val adapter:PlayLiveListAdapter by lazy {
        // Type codes from the adapter: "1" opens the section, "2" the preview, "3" comments, "4"
        // homework; any other code is ignored. Each path except preview marks this fragment and
        // the parent for refresh before navigating, while preview does so only after the prepare
        // list arrives in goWorkPre.
        PlayLiveListAdapter{type,item,pos->
            when(type){
                "1"->{
                    parent.setLiveRefresh(true)
                    isLiveRefresh=true
                    goLessonVideo(item,pos)
                }
                "2"->{
                    parent.saClick("点击预习")
                    goWorkPre(parent.key,item.id)
                }
                "3"->{
                   parent.saClick("点击评论")
                    parent.setLiveRefresh(true)
                    isLiveRefresh=true
                    // The comment screen is opened with IS_COMMENT "0" and TYPE "6", keyed by the
                    // course key and the row's id.
                    startActivity<LessonComActivity>(LessonComActivity.P_KEY to parent.key,LessonComActivity.IS_COMMENT to "0",
                        LessonComActivity.KEY to item.id,LessonComActivity.TYPE to "6")
                }
                "4"->{
                    parent.saClick("点击作业")
                    parent.setLiveRefresh(true)
                    isLiveRefresh=true
                    startActivity<LessonWorksActivity>(LessonWorksActivity.COURSE_KEY to parent.key,LessonWorksActivity.VIDEO_KEY to item.id)
                }
            }
        }
    }

    companion object{
        private const val COURSE_KEY="courseKey"
        private const val CATALOG_KEY="catalogKey"
        private const val FORM="form"
        /**
         * Packs the three keys into the arguments bundle. Building the fragment this way is what
         * gives courseKey, catalogKey and form non-empty values, and the framework restores
         * arguments when it re-creates the fragment.
         */
        fun instance(courseKey:String,catalogKey:String,form: String):PlayLiveListFragment{
            val instance= PlayLiveListFragment()
            val bundle=Bundle()
            bundle.putString(COURSE_KEY,courseKey)
            bundle.putString(CATALOG_KEY,catalogKey)
            bundle.putString(FORM,form)
            instance.arguments=bundle
            return instance
        }
    }

    /**
     * Dispatches on the row's live type: "0" recorded video, "4" audio, "3" exercise. Anything
     * else is treated as a stream and needs the room details from getMTCloudUrl before a player is
     * chosen. There, liveState "4" means replay and "1" live, while liveSource "1" or "2" picks
     * the player family; for example, liveState "4" with liveSource "2" goes to goCCPlayBack. Any
     * other combination opens nothing.
     */
    internal fun goLessonVideo(item:ResourceListBean,pos:Int){
        parent.saClick("点击看课")
        when {
            "0" == item.getLiveType() -> {
                goVideo(item)
            }
            "4" == item.getLiveType() -> {
                goAudio(item,pos)
            }
            "3" == item.getLiveType() -> {
                goExercise(item)
            }
            else -> {
                presenter.getMTCloudUrl(item.id){netLesson->
                    val data = getSensData(netLesson,item)
                    if (item.liveState=="4"&&"1"==netLesson.liveSource){
                        goHTPlayBack(netLesson,item)
                    }else if("2" == netLesson.liveSource&&item.liveState=="4")  //cc-回放
                    {
                        goCCPlayBack(netLesson,item,data)
                    }else if(item.liveState=="1"&&"1"==netLesson.liveSource){    //直播中-跳转直播页面
                        goHTLiving(netLesson,item)
                    }else if("2" == netLesson.liveSource&&item.liveState=="1"){     // cc-直播
                        goCCLiving(netLesson,data)
                    }
                }
            }
        }

    }

    /**
     * Builds the analytics payload from the course (parent.lessonDetail) and the section (item). A
     * missing course key, title or teacher becomes an empty string, and a missing price becomes
     * "0". The platform id depends on source and state: liveSource "1" uses liveKey; otherwise
     * netLesson.liveState "1" uses roomid and any other state recordid, so a replay from source
     * "2" reports its recordid.
     */
    private fun getSensData(netLesson:NetLesson, item:ResourceListBean):SensorsData{
        val data=SensorsData()
        data.setCourse_id(parent.lessonDetail.netcoursekey?:"")
        data.setCourse_name(parent.lessonDetail.title ?:"")
        data.set_live("1"==parent.lessonDetail.getForm())
        data.setCourse_validity(parent.lessonDetail.endTime)
        data.setOriginal_price(parent.lessonDetail.price ?:"0")
        data.setCurrent_price(parent.lessonDetail.disprice ?: "0")
        data.setInternal_name_online_course(parent.lessonDetail.privateName)
        data.setTeacher_name(item.teacher?:"")
        // chargeType "0" is reported as free; every other value, null included, is reported as
        // paid.
        data.setCharge_type(if ("0"==item.chargeType) "免费" else "付费")
        data.setPeriod_id(item.id)
        data.setLive_platform_id(if ("1"==netLesson.liveSource) netLesson.liveKey else if ("1"==netLesson.liveState) netLesson.roomid else netLesson.recordid)
        // Only item.liveState "4" counts as a replay section; every other state is labelled as a
        // live section.
        data.setPeriod_type(if (item.liveState=="4") "回放小节" else "直播小节")
        data.setPeriod_name(item.name)
        data.setVideo_service_provider(if ("1"==netLesson.liveSource) "欢拓" else "cc" )
        return data
    }

    /**
     * Opens the recorded-video player with resource type "1.2" and a NetLesson built locally from
     * the row, so teacher, period id and charge type are set without a network call; catalogKey is
     * passed as levelKey.
     */
    private fun goVideo(item: ResourceListBean) {
        val param = VideoParam()
        param.setKey(item.id)
        param.setName(item.name)
        param.setType("1.2")
        param.setCourseKey(parent.key)
        val lesson = NetLesson()
        lesson.setTeacher(item.teacher ?: "")
        lesson.setPeriodId(item.id)
        lesson.setChargeType(item.chargeType ?: "")
        startActivity<VideoKaoyanActivity>(
            VideoKaoyanActivity.VIDEO_PARAM to param,
            VideoKaoyanActivity.NET_LESSON to lesson,
            VideoKaoyanActivity.ACTIVITY_LESSON to parent.lessonDetail,
            "levelKey" to catalogKey
        )
    }

    /**
     * Before opening the audio lesson player, swaps in local files for rows that are already
     * downloaded. It then hands the whole list to the player through MMKV under
     * "ResourceListBean", with pos as the starting position. A download matches a row by id, or by
     * equal name and type when the ids differ.
     */
    private fun goAudio(item: ResourceListBean, pos: Int) {
        // The download lookup uses "NO TITLE" when the course has no title, while the TITLE extra
        // is still passed as null.
        val courseGroupName = (this.activity as MineLessonKYActivity).lessonDetail?.title
        val courseKey = (this.activity as MineLessonKYActivity).lessonDetail?.netcoursekey ?: ""
        val downloadList = DownloadManager.getDownloadedListByGroupName(courseGroupName ?: "NO TITLE", courseKey)
        // 已下载且有文本内容的音频改用本地文件播放
        for (d in downloadList) {
            // Compares every download with every row, so one download can update several rows that
            // share a name and type.
            for (res in dataList) {
                if (res.id == d.key || (res.name == d.name && res.type == d.type)) {
                    val localPath = DownloadManager.getFilePathWithKey(res.id, res.type)
                    val preferences = PreferenceManager.getDefaultSharedPreferences(activity)
                    // The local path also serves as the preferences key for that file's
                    // ResourceInfo JSON. A missing entry yields "", which Gson turns into null, so
                    // the row keeps its remote URL.
                    val str = preferences.getString(localPath, "")
                    val info = Gson().fromJson<ResourceInfo>(str, ResourceInfo::class.java)
                    // All four checks must pass: a non-empty path, the file on disk, stored info
                    // and non-blank text content. An audio file downloaded without text keeps its
                    // remote URL.
                    if (localPath.isNotEmpty() && (File(localPath)).exists() && info != null && info.getTextContext().isNotBlank()) {
                        // Clearing the id and pointing playUrl at the file changes the row object
                        // itself, so the local path stays until initData or refreshData replaces
                        // the list.
                        res.id = ""
                        res.playUrl = localPath
                    }
                }
            }
        }
        val bookRes = ArrayList<BookRes>()
        // The full list is serialized, not just the tapped row, so POSITION indexes into it; this
        // is why dataList must mirror the adapter's order.
        val data = Gson().toJson(dataList)
        MmkvUtils.getInstance().set_common("ResourceListBean", data)

        val intent = Intent(activity, AudioLessonActivity::class.java)
        intent.putExtra("POSITION", pos)
        intent.putExtra("ClASSKEY", parent.key)
        intent.putExtra("TITLE", courseGroupName)
        intent.putExtra("FREETYPE",2)
        intent.putExtra("levelKey", catalogKey)
        startActivity(intent)
    }

    /**
     * Three outcomes. An unfinished exercise (isFinish not "1") opens the answer screen. A
     * finished one with field3 "1" opens the book report straight away. Any other finished one
     * first fetches the report, stamps the user practice key on it and opens ReportActivity with
     * it.
     */
    private fun goExercise(item:ResourceListBean){
        if ("1" != item.isFinish) {    //未完成
            val i = Intent(requireActivity(), ExerciseDetailKActivity::class.java)
            i.putExtra("key", item.id)
            i.putExtra("cat_key", item.field1)
            i.putExtra("name", item.name)
            i.putExtra("net_course_key ", parent.key)
            i.putExtra("net_course_video_key", item.field6)
            i.putExtra("source", "7")
            i.putExtra("levelKey", catalogKey)
            i.putExtra("ex_type", 2)
            i.putExtra("TYPE", "10")
            i.putExtra("USERPRACTISEKEY", item.getUserPracticeKey())
            startActivity(i)
        } else if ("1" == item.getField3()) {
            val i = Intent(requireActivity(), BookReportActivity::class.java)
            i.putExtra("evalkey", item.field1)
            i.putExtra("userpractisekey", item.userPracticeKey)
            i.putExtra("paperkey", item.id)
            i.putExtra("paperName", item.name)
            startActivity(i)
        } else {
           presenter.getReport(item.id,item.getUserPracticeKey()){data->
               data.setUserpractisekey(item.getUserPracticeKey())
               startActivity<ReportActivity>("key" to item.id, "name" to item.name, "needUpLoad" to true, "cat_key" to item.field1,
                       "evalState" to item.field3, "ex_type" to 2, "TYPE" to "10", "data" to data)
           }
        }
    }

    /**
     * Logs into the live room with the room, user and viewer credentials from netLesson, then
     * opens LiveCCActivity from the login callback. The marquee, section title, catalogue key,
     * lesson and analytics data go with it. The listener and parameters are registered first and
     * startLogin is called last, so the callback is in place before login begins.
     */
    private fun goCCLiving(netLesson:NetLesson,data:SensorsData){
        val loginInfo = LoginInfo()
        loginInfo.setRoomId(netLesson.roomid) //直播房间号
        loginInfo.setUserId(netLesson.userid)
        loginInfo.setViewerName(netLesson.viewername)
        loginInfo.setViewerToken(netLesson.viewertoken)
        DWLive.getInstance().setDWLiveLoginParams(object : DWLiveLoginListener {
            override fun onLogin(templateInfo: TemplateInfo?, viewer: Viewer?, roomInfo: RoomInfo?, publishInfo: PublishInfo?) {
                val intent = Intent(requireContext(), LiveCCActivity::class.java)
                val bundle = Bundle()
                // viewer may be null, in which case a null marquee is stored.
                bundle.putSerializable("marquee", viewer?.marquee) // 跑马灯对象
                bundle.putString("title", data.getPeriod_name())
                bundle.putString("levelKey", catalogKey)
                bundle.putSerializable("lesson", netLesson)
                bundle.putParcelable("SensorsData", data)

                intent.putExtras(bundle)
                startActivity(intent)
            }

            override fun onException(e: DWLiveException?) {
                // Switches to the UI thread before showing the error; requireActivity and
                // requireContext throw if the fragment has been detached by the time the error
                // arrives.
                requireActivity().runOnUiThread { Toast.makeText(requireContext(), e?.localizedMessage, Toast.LENGTH_LONG).show() }
            }
        }, loginInfo)

        DWLive.getInstance().startLogin()
    }

    /**
     * Copies the row's charge type, period id and teacher into netLesson, then passes it and the
     * course detail to LiveHTActivity as JSON strings, together with the live token.
     */
    private fun goHTLiving(netLesson:NetLesson,item:ResourceListBean){
        netLesson.setChargeType(item.chargeType ?: "")
        netLesson.setPeriodId(item.id)
        netLesson.setTeacher(item.teacher ?: "")
        startActivity<LiveHTActivity>(
            "token" to netLesson.liveToken,
            "Lesson" to Gson().toJson(netLesson),
            "title" to item.name,
            "activityLesson" to Gson().toJson(parent.lessonDetail)
        )
    }

    /**
     * Prefers a downloaded replay: if this row's file exists, it opens the local replay player
     * with no login. Otherwise it builds replay login info from netLesson (room, user, live and
     * record ids, viewer credentials), logs in and opens ReplayCCActivity from the callback.
     */
    private fun goCCPlayBack(netLesson:NetLesson,item:ResourceListBean,data:SensorsData){
        val localPath = DownloadManager.getFilePathWithKey(item)
        if (File(localPath).exists()) {
            val intent = Intent(requireContext(), LocalReplayCCActivity::class.java)
            intent.putExtra("filePath", localPath)
            intent.putExtra("title", item.name)
            intent.putExtra("levelKey", catalogKey)
            intent.putExtra("lesson", netLesson)
            intent.putExtra("isShowDialog", true)
            startActivity(intent)
        } else {
            val info = ReplayLoginInfo()
            info.setRoomId(netLesson.getRoomid())
            info.setUserId(netLesson.getUserid())
            info.setLiveId(netLesson.getLiveid())
            info.setRecordId(netLesson.getRecordid())
            info.setViewerName(netLesson.getViewername())
            info.setViewerToken(netLesson.getViewertoken())

            DWLiveReplay.getInstance().setLoginParams(object : DWLiveReplayLoginListener() {
                override fun onException(e: DWLiveException?) {
                    requireActivity().runOnUiThread { Toast.makeText(requireContext(), e?.localizedMessage, Toast.LENGTH_LONG).show() }

                }

                override fun onLogin(templateInfo: TemplateInfo?, marquee: Marquee?) {
                    val bundle = Bundle()
                    bundle.putSerializable("marquee", marquee) // 跑马灯对象
                    // The record id is read back from info, which holds the same value copied from
                    // netLesson.
                    bundle.putString("recordId", info.getRecordId())
                    bundle.putString("title", item.name)
                    bundle.putString("levelKey", catalogKey)
                    bundle.putSerializable("lesson", netLesson)
                    bundle.putParcelable("SensorsData", data)
                    val intent = Intent(requireContext(), ReplayCCActivity::class.java)
                    intent.putExtras(bundle)

                    startActivity(intent)
                }
            }, info)

            DWLiveReplay.getInstance().startLogin()
        }
    }

    /**
     * Same preparation as goHTLiving, plus the row's liveKey passed as id for the replay to open.
     */
    private fun goHTPlayBack(netLesson:NetLesson,item:ResourceListBean){
        netLesson.setChargeType(item.chargeType ?: "")
        netLesson.setPeriodId(item.id)
        netLesson.setTeacher(item.teacher ?: "")
        startActivity<ReplayHTActivity>(
            "token" to netLesson.liveToken,
            "Lesson" to Gson().toJson(netLesson),
            "id" to item.liveKey,
            "title" to item.name,
            "activityLesson" to Gson().toJson(parent.lessonDetail)
        )
    }

    /**
     * Fetches the preparation resources for course s and video videoKey. A single resource opens
     * directly through goDetail, while an empty list or several resources go to
     * WorkPreListActivity along with the list. The refresh flag is set only once the list arrives.
     */
    internal fun goWorkPre(s: String, videoKey: String) {
        presenter.getPrepareList(s,videoKey){
            parent.setLiveRefresh(true)
            isLiveRefresh=true
            if (it.size==1){
                goDetail(it[0],s,videoKey)
            }else{
                startActivity<WorkPreListActivity>("courseKey" to s, "videoKey" to videoKey,"DATA_LIST" to it)
            }
        }
    }

    /**
     * Reports the resource as learned through the presenter and runs success only from that
     * callback, so the screens that use it open only after the call returns.
     */
    private fun getLearnedPrepare(s: String,videoKey: String,courseResourceKey:String,success:()->Unit){
        presenter.getLearnedPrepare(s,videoKey,courseResourceKey){
            success()
        }
    }

    /**
     * Chooses a screen for one preparation resource. A writing task (field5 "2") whose field3 is
     * "0" or "2" goes to the composition web page before any type check. Otherwise the type
     * decides: "1" and "10" exercises, "3" video, "4" image, "5" HTML, "6" PDF, "7" audio, "8"
     * external link, and "11" news or a web page; unknown types do nothing.
     */
    private fun goDetail(item: BookRes,s: String,videoKey: String){
        if ("2" == item.getField5() && ("0" == item.getField3() || "2" == item.getField3())) { //写作提交讲评
            startActivity<CompositionDetailWebActivity>(CompositionDetailWebActivity.PRACTISE_KEY to item.getId(),
                    CompositionDetailWebActivity.EVAL_KEY to item.field1, CompositionDetailWebActivity.TITLE to item.getName())
        } else {
            when (item.getType()) {
                "1" -> {
                    // An unfinished type "1" exercise opens with source "5" and the course and
                    // video keys; a finished one fetches its report first.
                    if ("1" != item.isFinish) {
                        val i = Intent(requireActivity(), ExerciseDetailKActivity::class.java)
                        i.putExtra("key", item.id)
                        i.putExtra("name", item.name)
                        i.putExtra("cat_key", item.parentKey)
                        i.putExtra("net_course_key ", s)
                        i.putExtra("net_course_video_key", videoKey)
                        i.putExtra("source", "5")
                        i.putExtra("netCourseResourceKey", item.field6)
                        i.putExtra("USERPRACTISEKEY", item.getUserPracticeKey())
                        this.startActivity(i)
                    } else {
                        presenter.getReport(item.id,item.getUserPracticeKey()){data->
                            startActivity<ReportActivity>("data" to data, "time" to "", "key" to item.id, "cat_key" to item.parentKey,
                                "name" to item.name, "TYPE" to "1", "evalState" to "1")
                        }
                    }
                }
                "3" -> {    //video

                    // Video preview uses resource type "1.3" and only the item key, unlike the
                    // section video, which sends "1.2" and a NetLesson.
                    val param = VideoParam()
                    param.setKey(item.getId())
                    param.setType("1.3")
                    startActivity<VideoKaoyanActivity>(VideoKaoyanActivity.VIDEO_PARAM to param,"levelKey" to catalogKey)
                }
                "4" -> {    //image
                    getLearnedPrepare(s,videoKey,item.field6){
                        startActivity<ImageActivity>(ImageActivity.URL to item.getLink(), ImageActivity.NAME to item.getName())
                    }
                }
                "5" -> {    //html
                    getLearnedPrepare(s,videoKey,item.field6){
                        startActivity<WebViewActivity>(WebViewActivity.URL to item.getContent(), WebViewActivity.TITLE to item.getName())
                    }
                }
                "6" -> {    //PDF
                    // Opens a downloaded PDF from disk. Without one, it runs the getResourceInfo
                    // request inside netCheck and opens the returned URL; both paths use source
                    // type "1.3".
                    val path = DownloadManager.getFilePathWithKey(item.id, item.getType())
                    if (path.isNotEmpty() && File(path).exists()) {
                        startActivity<PDFActivity>(PDFActivity.URL to path, PDFActivity.TITLE to item.getName(), PDFActivity.RES_ID to item.id, PDFActivity.SOURCE_TYPE to "1.3")
                    } else {
                        netCheck(null){
                            presenter.getResourceInfo(item.id,"1.3"){info->
                                startActivity<PDFActivity>(PDFActivity.URL to info.getUrl(), PDFActivity.TITLE to item.getName(), PDFActivity.RES_ID to item.getId(), PDFActivity.SOURCE_TYPE to "1.3")
                            }
                        }
                    }
                }
                "7" -> {    //音频
                    // A one-item list is stored in MMKV under "BookRes" right before AudioActivity
                    // starts with resource type "1.3".
                    val audioList = ArrayList<BookRes>()
                    audioList.add(item)
                    val data = Gson().toJson(audioList)
                    MmkvUtils.getInstance().set_common("BookRes", data)
                    startActivity<AudioActivity>(AudioActivity.RESOURCE_TYPE to "1.3")
                }
                "8" -> {    //外链
                    getLearnedPrepare(s,videoKey,item.field6){
                        startActivity<WebViewActivity>(WebViewActivity.URL to item.getLink(), WebViewActivity.TITLE to item.getName())
                    }
                }
                "10" -> {
                    if ("1" != item.isFinish) {
                        startActivity<ExerciseDetailKActivity>("key" to item.id, "cat_key" to item.field1,
                                "name" to item.name, "ex_type" to 2, "source" to "5", "levelKey" to catalogKey,
                                "net_course_key " to s, "net_course_video_key" to videoKey,
                                "netCourseResourceKey" to item.field6, "TYPE" to item.type,
                                "USERPRACTISEKEY" to item.getUserPracticeKey())
                    } else {
                        // A field3 other than "0" or "2" opens the book report directly with
                        // needUpLoad false. "0" or "2" fetches the report first and opens
                        // ReportActivity with needUpLoad true.
                        if ("0" != item.getField3() && "2" != item.getField3()) {
                            startActivity<BookReportActivity>("evalkey" to item.field1,
                                    "paperkey" to item.id, "paperName" to item.name,
                                    "userpractisekey" to item.getUserPracticeKey(),
                                    "needUpLoad" to false, "answerType" to "0")
                        } else {
                            presenter.getReport(item.id,item.getUserPracticeKey()){data->
                                startActivity<ReportActivity>("data" to data, "time" to "", "key" to item.id,
                                    "name" to item.name, "ex_type" to 2, "TYPE" to item.type,
                                    "cat_key" to item.field1, "pra_key" to "",
                                    "sp_q_key" to "", "sp_g_name" to "", "needUpLoad" to true, "evalState" to "0")
                            }
                        }
                    }
                }
                "11" -> {
                    getLearnedPrepare(s,videoKey,item.field6){
                        // field1 "1" opens the news and audio screen by id, and "2" a web page at
                        // field2. Any other value opens nothing, although the learned call has
                        // already been made.
                        when (item.field1) {
                            "1" -> startActivity<NewsAndAudioActivity>(
                                NewsAndAudioActivity.KEY to item.getId(),
                                NewsAndAudioActivity.TITLE to item.getName()
                            )
                            "2" -> startActivity<WebViewActivity>(
                                WebViewActivity.URL to item.field2,
                                WebViewActivity.TITLE to item.getName()
                            )
                        }
                    }
                }
                else->{

                }
            }
        }
    }

    /**
     * Builds the view in code with Anko: one vertical RecyclerView with nested scrolling off,
     * bound to the lazily created adapter, with rlv kept as a reference.
     */
    override fun initView(): View? = UI{
        recyclerView {
            rlv=this
            setHasFixedSize(true)
            setNestedScrollingEnabled(false)
            layoutManager=LinearLayoutManager(context)
            adapter=this@PlayLiveListFragment.adapter
        }
    }.view

    override fun initData() {
        // These adapter settings are applied on every call, including reloads from onResume,
        // before the catalogue request is sent.
        adapter.setEmpty(true)
        adapter.setFooter(true)
        adapter.setSortType("1")
        presenter.getLiveCatalogue(courseKey,form,catalogKey){bean->
            dataList = bean.getLiveList()
            adapter.setData(dataList)
        }
    }

    override fun onResume() {
        super.onResume()
        // The reload happens once per return; the flag is cleared right after initData sends its
        // request, not when the data arrives.
        if (isLiveRefresh){
            initData()
            isLiveRefresh=false
        }

    }

    /**
     * dataList, which goAudio serializes, is updated together with the adapter so positions
     * match.
     */
    fun refreshData(it:List<ResourceListBean>){
        // A new ArrayList is made, so adding or removing items in the caller's list does not shift
        // dataList; the row objects themselves are still shared, so goAudio's edits reach them.
        dataList = ArrayList(it)
        adapter.setData(it)
    }
}
