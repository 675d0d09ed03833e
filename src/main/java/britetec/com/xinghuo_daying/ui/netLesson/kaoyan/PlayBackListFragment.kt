/*
 * Lists the recorded and live lessons of one course catalog and sends each tap to the right
 * player, exercise, report or helper screen. NetLessonsPresenter.getPlaybackListByLevel supplies
 * the data in one of two modes, chosen by `type`. Mode "1" is a nested catalog tree shown through
 * secAdapter. Mode "0", or a fallback when the tree is empty or starts with the marker catalog, is
 * a flat resource list shown through lessonAdapter. Each click handler sets isLivePlayBackRefresh
 * before leaving, so onResume reloads the current mode once. After a load, a one-shot global
 * layout listener finds the last-watched row and posts its on-screen top as a
 * "nestedScrollViewTop" EventBus message.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.AppUtils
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
import com.example.libxhnet.oldapi.bean.NetLesson
import com.example.libxhnet.oldapi.bean.PlayBackBean
import com.example.libxhnet.oldapi.bean.ResourceListBean
import com.example.libxhnet.oldapi.bean.SensorsData
import com.example.libxhnet.oldapi.bean.VideoParam
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import java.io.File
import java.io.Serializable
import kotlin.jvm.internal.Ref
import kotlinx.android.synthetic.main.fragment_play_back_list.*
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.support.v4.startActivity
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.EventMsg
import britetec.com.xinghuo_daying.base.LifeV4Fragment
import britetec.com.xinghuo_daying.ui._public.ImageActivity
import britetec.com.xinghuo_daying.ui._public.WebViewActivity
import britetec.com.xinghuo_daying.ui.books.report.BookReportActivity
import britetec.com.xinghuo_daying.ui.cc.LiveCCActivity
import britetec.com.xinghuo_daying.ui.cc.LocalReplayCCActivity
import britetec.com.xinghuo_daying.ui.cc.PlayBackCCActivity
import britetec.com.xinghuo_daying.ui.dialog.StateDescriptionDialog
import britetec.com.xinghuo_daying.ui.exercise.detail.ExerciseDetailKActivity
import britetec.com.xinghuo_daying.ui.exercise.report.ReportActivity
import britetec.com.xinghuo_daying.ui.ht.LiveHTActivity
import britetec.com.xinghuo_daying.ui.ht.ReplayHTActivity
import britetec.com.xinghuo_daying.ui.netLesson.kaoyan.video.VideoKaoyanActivity
import britetec.com.xinghuo_daying.ui.netLesson.myLesson.LessonComActivity
import britetec.com.xinghuo_daying.ui.netLesson.myLesson.LessonWorksActivity
import britetec.com.xinghuo_daying.ui.netLesson.myLesson.NetLessonsPresenter
import britetec.com.xinghuo_daying.ui.netLesson.myLesson.WorkPreListActivity
import britetec.com.xinghuo_daying.ui.practice.composition.CompositionDetailWebActivity
import britetec.com.xinghuo_daying.ui.video.AudioActivity
import britetec.com.xinghuo_daying.utlis.DownloadManager

class PlayBackListFragment : LifeV4Fragment<NetLessonsPresenter>() {

    /**
     * Holds the argument keys, so that instance() and the lazy courseKey/catalogKey readers use
     * the same names.
     */
    companion object {

        private const val COURSE_KEY = "courseKey"
        private const val CATALOG_KEY = "catalogKey"

        /**
         * Builds the fragment with both keys in its arguments. They are read lazily later, so any
         * value set here is visible by the time the first request runs.
         */
        fun instance(
                courseKey: String,
                catalogKey: String
        ): PlayBackListFragment {
            val fragment = PlayBackListFragment()
            val bundle = Bundle()
            bundle.putString(COURSE_KEY, courseKey)
            bundle.putString(CATALOG_KEY, catalogKey)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Set by the click handlers just before another screen opens. onResume checks it, reloads once
     * in the current mode and clears it, so the first resume after creation does not trigger a
     * second load.
     */
    private var isLivePlayBackRefresh = false

    /**
     * Passes this fragment to the presenter as its view. The same instance is returned by
     * getPresenter and used by every request in this class.
     */
    private val presenter = NetLessonsPresenter(this)

    override fun getPresenter() = presenter

    override fun getLayoutResId() = layoutResId

    //层级
    private var levelFlag: Int = 1
    /**
     * Read on first access. It falls back to an empty string when the arguments or the key are
     * missing, and that value is then sent with every playback-list request.
     */
    private val courseKey by lazy { arguments?.getString(COURSE_KEY) ?: "" }
    /**
     * Passed as the "levelKey" extra to most of the player and exercise screens started from here.
     */
    val catalogKey by lazy { arguments?.getString(CATALOG_KEY) ?: "" }
    private var layoutResId = 0
    /**
     * Lazy cast of the host activity. It is evaluated on first use and throws ClassCastException
     * if the fragment sits in any other activity. It supplies key, lessonDetail, saClick and
     * setLivePlayBackRefresh.
     */
    val parent by lazy { activity as MineLessonKYActivity }
    /**
     * The flat list from the latest mode "0" response. It is replaced as a whole on every such
     * load, not merged.
     */
    var resourceList: ArrayList<ResourceListBean> = ArrayList()

    /**
     * The current list mode: "1" means nested catalogs, "0" means the flat list. getListPackage,
     * getListByTime and initData set it, and onResume reads it to reload the same mode.
     */
    private var type = "1"

    /**
     * Created lazily from the context. It stays null if first touched while the fragment is
     * detached, which is why toLesson calls show() with a safe call.
     */
    val stateDescriptionDialog by lazy { context?.let { StateDescriptionDialog(it, "视频尚未更新，请耐心等待") } }

    /**
     * Maps the adapter's five row callbacks onto the handlers below. The preparation callback gets
     * parent.key as its course key, with the row's value as the video key.
     */
    private val secAdapter by lazy {
        PlayBackSecListAdapter(
                { toLesson(it) },
                { goComment(it) },
                { goWork(it) },
                { goWorkPre(parent.key, it) },
                { goSpecial(it) }
        )
    }
    /**
     * Assigned only inside the mode "1" load callbacks. initRlv reads it, so initRlv may only run
     * after such a response has arrived.
     */
    private lateinit var dataList: List<CatalogBean>

    /**
     * Logs the click, flags both this fragment and the parent for a refresh, then opens the
     * comment screen with IS_COMMENT "0" and TYPE "6" for this item.
     */
    fun goComment(item: ResourceListBean) {
        parent.saClick("点击评论")
        isLivePlayBackRefresh = true
        parent.setLivePlayBackRefresh(true)
        requireActivity().startActivity<LessonComActivity>(
                LessonComActivity.IS_COMMENT to "0", //是否查看所有评论
                LessonComActivity.P_KEY to parent.key, //课程的key
                LessonComActivity.KEY to item.getId(),
                LessonComActivity.TYPE to "6"
        )
    }

    /**
     * Opens the homework screen for one video under the parent's course key, after setting the
     * same refresh flags as the other handlers.
     */
    fun goWork(videoKey: String) {
        parent.saClick("点击作业")
        isLivePlayBackRefresh = true
        parent.setLivePlayBackRefresh(true)
        requireActivity().startActivity<LessonWorksActivity>(
                LessonWorksActivity.COURSE_KEY to parent.key,
                LessonWorksActivity.VIDEO_KEY to videoKey
        )
    }

    /**
     * Chooses the practice screen by exercise type: "1" grammar, "2" reading, "3" English choice.
     * Any other type only logs the click and sets the refresh flags. Types "2" and "3" start
     * implicit intents whose action is the app package name plus a suffix, so they resolve only if
     * an activity declares that action.
     */
    fun goSpecial(item: ResourceListBean) {
        parent.saClick("点击专项练习")
        isLivePlayBackRefresh = true
        parent.setLivePlayBackRefresh(true)
        when (item.getExercisesType()) {
            "1" -> {//语法
                // field9 selects the step. "0" or "1" starts the exam; "0" sends an empty
                // USERPRACTISEKEY and "1" sends field19. "2" fetches the report first. Any other
                // value shows a short toast instead.
                val field9 = item.getField9()
                if (field9 == "0" || field9 == "1") {
                    val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.KaoyanExamActivity")
                    intent.putExtra("type", "special")
                    intent.putExtra("key", item.getField14())
                    intent.putExtra("name", "语法")
                    intent.putExtra("USERPRACTISEKEY", if ("0" == item.getField9()) {
                        ""
                    } else {
                        item.getField19()
                    })
                    startActivity(intent)
                } else if (field9 == "2") {
                    // The report request is asynchronous. ReportActivity opens only in the
                    // callback, with the fetched report as "data" and field14 as the paper key.
                    presenter.getReport(item.getField14(), item.getField19()) {
                        requireActivity().startActivity<ReportActivity>(
                                "data" to it,
                                "time" to "",
                                "key" to item.getField14(),
                                "cat_key" to "",
                                "name" to "语法",
                                "TYPE" to "special",
                                "evalState" to "1"
                        )
                    }
                } else {
                    Toast.makeText(requireContext(), "暂无数据", Toast.LENGTH_SHORT).show()
                }
            }
            "2" -> {//阅读理解
                // The item id travels as "videoKey", together with the exercise type, so the
                // target screen can look up the reading set.
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.SpecialReadActivity")
                intent.putExtra("videoKey", item.getId())
                intent.putExtra("exercisesType", item.getExercisesType())
                startActivity(intent)
            }
            "3" -> {//英语选择题
                // The item id is sent as "videoKey", along with field18 as "type" and
                // field16/field17 as the two titles.
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.SpecialEnglishActivity")
                intent.putExtra("videoKey", item.getId())
                intent.putExtra("type", item.getField18())
                intent.putExtra("exercisesType", item.getExercisesType())
                intent.putExtra("title", item.getField16())
                intent.putExtra("title1", item.getField17())
                startActivity(intent)
            }
        }
    }

    /**
     * Fetches the preparation list first. Exactly one entry goes straight to goDetail; any other
     * size, including zero, opens WorkPreListActivity with the whole list. The refresh flags are
     * set only inside the callback, so onResume reloads only if the request called back.
     */
    fun goWorkPre(courseKey: String, key: String) {
        parent.saClick("点击预习")
        presenter.getPrepareList(courseKey, key) {
            parent.setLivePlayBackRefresh(true)
            isLivePlayBackRefresh = true
            if (it.size == 1) {
                goDetail(it[0], courseKey, key)
            } else {
                val intent = Intent(requireActivity(), WorkPreListActivity::class.java)
                intent.putExtra("courseKey", courseKey)
                intent.putExtra("videoKey", key)
                // The cast requires the returned list object to implement Serializable at runtime,
                // or it throws ClassCastException.
                intent.putExtra("DATA_LIST", it as Serializable)
                startActivity(intent)
            }
        }
    }

    /**
     * Reports the preparation resource as learned through the presenter and runs success only from
     * the presenter's callback. The goDetail branches for types "11", "4", "5" and "8" therefore
     * open their screen only after that call returns.
     */
    private fun getLearnedPrepare(
            courseKey: String,
            key: String,
            courseResourceKey: String,
            success: () -> Unit
    ) {
        presenter.getLearnedPrepare(courseKey, key, courseResourceKey) {
            success()
        }
    }

    /**
     * A composition entry (field5 "2" with field3 "0" or "2") opens the composition web page
     * whatever its type. Other entries are dispatched on getType(); types not listed below do
     * nothing.
     */
    private fun goDetail(
            item: BookRes,
            courseKey: String,
            key: String
    ) {
        if (item.getField5() == "2" && (item.getField3() == "0" || item.getField3() == "2")) {
            startActivity<CompositionDetailWebActivity>(
                    CompositionDetailWebActivity.PRACTISE_KEY to item.getId(),
                    CompositionDetailWebActivity.EVAL_KEY to item.getField1(),
                    CompositionDetailWebActivity.TITLE to item.getName())
        } else {
            when (item.getType()) {
                "1" -> {
                    // An unfinished type "1" exercise opens the exercise screen with source "5"
                    // and the resource key from field6. A finished one ("1") fetches its report
                    // first.
                    if ("1" != item.isFinish()) {
                        val intent = Intent(requireActivity(), ExerciseDetailKActivity::class.java)
                        intent.putExtra("key", item.getId())
                        intent.putExtra("name", item.getName())
                        intent.putExtra("cat_key", item.getParentKey())
                        intent.putExtra("net_course_key ", courseKey)
                        intent.putExtra("net_course_video_key", key)
                        intent.putExtra("source", "5")
                        intent.putExtra("netCourseResourceKey", item.getField6())
                        intent.putExtra("TYPE", item.getType())
                        intent.putExtra("USERPRACTISEKEY", item.getUserPracticeKey())
                        startActivity(intent)
                    } else {
                        presenter.getReport(item.getId(), item.getUserPracticeKey()) {
                            requireActivity().startActivity<ReportActivity>(
                                    "data" to it,
                                    "time" to "",
                                    "key" to item.getId(),
                                    "cat_key" to item.getParentKey(),
                                    "name" to item.getName(),
                                    "TYPE" to item.getType(),
                                    "evalState" to "1"
                            )
                        }
                    }
                }
                "10" -> {
                    // An unfinished type "10" exercise opens with ex_type 2 and catalogKey as
                    // levelKey. A finished one opens ReportActivity if field3 is "0" or "2", and
                    // BookReportActivity otherwise.
                    if ("1" != item.isFinish()) {
                        requireActivity().startActivity<ExerciseDetailKActivity>(
                                "key" to item.getId(),
                                "cat_key" to item.getField1(),
                                "name" to item.getName(),
                                "ex_type" to 2,
                                "source" to "5",
                                "levelKey" to catalogKey,
                                "net_course_key " to courseKey,
                                "net_course_video_key" to key,
                                "netCourseResourceKey" to item.getField6(),
                                "TYPE" to item.getType(),
                                "USERPRACTISEKEY" to item.getUserPracticeKey()
                        )
                    } else {
                        if (item.getField3() == "0" || item.getField3() == "2") {
                            presenter.getReport(item.getId(), item.getUserPracticeKey()) { report ->
                                requireActivity().startActivity<ReportActivity>(
                                        "data" to report,
                                        "time" to "",
                                        "key" to item.getId(),
                                        "name" to item.getName(),
                                        "ex_type" to 2,
                                        "TYPE" to item.getType(),
                                        "cat_key" to item.getField1(),
                                        "pra_key" to "",
                                        "sp_q_key" to "",
                                        "sp_g_name" to "",
                                        "needUpLoad" to true,
                                        "evalState" to "0"
                                )
                            }
                        } else
                            requireActivity().startActivity<BookReportActivity>(
                                    "evalkey" to item.getField1(),
                                    "paperkey" to item.getId(),
                                    "paperName" to item.getName(),
                                    "userpractisekey" to item.getUserPracticeKey(),
                                    "needUpLoad" to false,
                                    "answerType" to "0"
                            )
                    }
                }
                "11" -> {
                    // Marks the resource as learned, then branches on resource type: "1.3" opens
                    // the video player, "1.4" opens the image viewer, and any other resource type
                    // opens nothing.
                    getLearnedPrepare(courseKey, key, item.getField6()) {
                        when (item.getResourceTypes()) {
                            "1.3" -> {
                                val param = VideoParam()
                                param.key = item.getId()
                                param.type = "11"
                                startActivity<VideoKaoyanActivity>(
                                        VideoKaoyanActivity.VIDEO_PARAM to param,
                                        "levelKey" to catalogKey,
                                        "netCourseKey" to courseKey,
                                        "netCourseVideoKey" to key,
                                        "netCourseResourceKey" to item.getField6()
                                )
                            }
                            "1.4" -> {
                                startActivity<ImageActivity>(
                                        ImageActivity.URL to item.getLink(),
                                        ImageActivity.NAME to item.getName()
                                )
                            }
                        }
                    }
                }
                "3" -> {
                    // Opens the video player directly, without a learned-mark call and without the
                    // course or video keys.
                    val param = VideoParam()
                    param.key = item.getId()
                    param.type = "1.3"
                    startActivity<VideoKaoyanActivity>(VideoKaoyanActivity.VIDEO_PARAM to param,
                            "levelKey" to catalogKey)
                }
                "4" -> {
                    getLearnedPrepare(courseKey, key, item.getField6()) {
                        startActivity<ImageActivity>(
                                ImageActivity.URL to item.getLink(),
                                ImageActivity.NAME to item.getName()
                        )
                    }
                }
                "5" -> {
                    getLearnedPrepare(courseKey, key, item.getField6()) {
                        startActivity<WebViewActivity>(
                                WebViewActivity.URL to item.getContent(),
                                WebViewActivity.TITLE to item.getName()
                        )
                    }
                }
                "6" -> {
                    // The player starts only after the getResourceInfo callback fires. Its
                    // VideoParam is built from the item's own id and name, not from the callback
                    // value.
                    presenter.getResourceInfo(item.getId(), "1.3") {
                        val param = VideoParam()
                        param.key = item.getId()
                        param.name = item.getName()
                        param.type = "1.3"
                        startActivity<VideoKaoyanActivity>(
                                VideoKaoyanActivity.VIDEO_PARAM to param,
                                "levelKey" to catalogKey
                        )
                    }
                }
                "7" -> {
                    // The audio resource is handed over through MMKV storage rather than the
                    // intent. It is written as a one-element JSON list under "BookRes" before
                    // AudioActivity starts with only the resource type extra.
                    val list = ArrayList<BookRes>()
                    list.add(item)
                    val data = Gson().toJson(list)
                    MmkvUtils.getInstance().set_common("BookRes", data)
                    startActivity<AudioActivity>(
                            AudioActivity.RESOURCE_TYPE to "1.3"
                    )
                }
                "8" -> {
                    getLearnedPrepare(courseKey, key, item.getField6()) {
                        startActivity<WebViewActivity>(
                                WebViewActivity.URL to item.getLink(),
                                WebViewActivity.TITLE to item.getName()
                        )
                    }
                }
            }
        }
    }


    /**
     * Reloads only when a handler set the flag. For example, after returning from the comment
     * screen while type is "0", getListByTime runs once and the flag goes back to false.
     */
    override fun onResume() {
        super.onResume()
        if (isLivePlayBackRefresh) {
            if (type == "1")
                getListPackage()
            else
                getListByTime()
            isLivePlayBackRefresh = false
        }
    }

    /**
     * liveType "0" is a recorded video: with an empty download URL the "not yet updated" dialog is
     * shown, otherwise toVideo runs. "3" is an exercise book. Every other value fetches live info
     * and chooses a screen from that.
     */
    fun toLesson(item: ResourceListBean) {
        isLivePlayBackRefresh = true
        parent.setLivePlayBackRefresh(true)
        parent.saClick("点击看课")
        when (item.getLiveType()) {
            "0" -> {
                if (TextUtils.isEmpty(item.getDownUrl())) {
                    stateDescriptionDialog?.show()
                } else {
                    toVideo(item)
                }
            }
            "3" -> {//习题册
                toExercise(item)
            }
            else -> {
                // The choice combines the response's liveSource ("1" or "2") with the item's
                // liveState ("4" replay, "1" live). For example, source "2" with state "4" goes to
                // toPlayBackCC. Any other pairing opens nothing.
                presenter.getMTCloudUrl(item.getId()) {
                    val data = getSensorsData(item, it)
                    when {
                        item.getLiveState() == "4" && "1" == it.getLiveSource() -> {
                            toPlayBackHT(item, it)
                        }
                        "2" == it.getLiveSource() && item.getLiveState() == "4" -> {
                            toPlayBackCC(item, it, data)
                        }
                        "1" == it.getLiveSource() && item.getLiveState() == "1" -> {
                            toLiveHT(item, it)
                        }
                        "2" == it.getLiveSource() && item.getLiveState() == "1" -> {
                            toLiveCC(item, it, data)
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the analytics record from the parent's course detail and this row. Missing course id,
     * title and teacher become "", and missing prices become "0".
     */
    private fun getSensorsData(item: ResourceListBean, it: NetLesson): SensorsData {
        var data = SensorsData()
        data.course_id = parent.lessonDetail.netcoursekey ?: ""
        data.course_name = parent.lessonDetail.title ?: ""
        data.set_live("1" == parent.lessonDetail.form)
        data.course_validity = parent.lessonDetail.endTime//课程有效期
        data.original_price = parent.lessonDetail.price ?: "0"//课程原价
        data.current_price = parent.lessonDetail.disprice ?: "0"//课程当前售价
        data.internal_name_online_course = parent.lessonDetail.privateName//'内部名称'
        data.teacher_name = item.getTeacher() ?: ""//老师名字
        // A charge type of "0" gives the free label. Any other value, null included, gives the
        // paid label.
        data.charge_type = if ("0" == item.getChargeType()) "免费" else "付费"//是否免费 免费\付费
        data.period_id = item.getId()
        // Source "1" uses the live key. Otherwise the response's own liveState picks the id: "1"
        // uses the room id, and anything else uses the record id.
        data.live_platform_id =
                if ("1" == it.getLiveSource()) it.getLiveKey() else if ("1" == it.getLiveState()) it.getRoomid() else it.getRecordid()
        data.period_type = if (item.getLiveState() == "4") "回放小节" else "直播小节"
        data.period_name = item.getName()
        data.video_service_provider = if ("1" == it.getLiveSource()) "欢拓" else "cc"
        return data
    }

    /**
     * Registers the login listener and parameters on the DWLive singleton before calling
     * startLogin; the listener must be in place first to receive the result. A successful login
     * opens LiveCCActivity, and a failure shows the exception message.
     */
    private fun toLiveCC(item: ResourceListBean, it: NetLesson, data: SensorsData) {
        val info = LoginInfo().apply {
            roomId = it.getRoomid()
            userId = it.getUserid()
            viewerName = it.getViewername()
            viewerToken = it.getViewertoken()
        }
        DWLive.getInstance().setDWLiveLoginParams(object : DWLiveLoginListener {
            override fun onException(e: DWLiveException?) {
                // The toast is posted through runOnUiThread, so it runs on the main thread
                // whatever thread the SDK calls back on.
                requireActivity().runOnUiThread {
                    Toast.makeText(requireContext(), e?.message ?: "", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onLogin(templateInfo: TemplateInfo?, viewer: Viewer?, roomInfo: RoomInfo?, publishInfo: PublishInfo?) {
                val intent = Intent(requireContext(), LiveCCActivity::class.java)
                val bundle = Bundle()
                // The nullable cast lets a missing viewer or marquee pass through as null instead
                // of throwing.
                bundle.putSerializable("marquee", viewer?.marquee as Serializable?)
                bundle.putString("title", item.getName())
                bundle.putString("levelKey", catalogKey)
                bundle.putSerializable("lesson", it as Serializable)
                // The cast requires SensorsData to implement Parcelable. It is stored in the same
                // bundle as the serialized lesson.
                bundle.putParcelable("SensorsData", data as Parcelable)
                intent.putExtras(bundle)
                startActivity(intent)
            }
        }, info)
        DWLive.getInstance().startLogin()
    }

    /**
     * Copies charge type, period id and teacher from the row into the fetched NetLesson. This
     * changes that object before it is serialized to JSON together with the parent's course
     * detail.
     */
    private fun toLiveHT(item: ResourceListBean, it: NetLesson) {
        it.setChargeType(item.getChargeType() ?: "")
        it.setPeriodId(item.getId())
        it.setTeacher(item.getTeacher() ?: "")
        requireActivity().startActivity<LiveHTActivity>(
                "token" to it.getLiveToken(),
                "Lesson" to Gson().toJson(it),
                "title" to item.getName(),
                "activityLesson" to Gson().toJson(parent.lessonDetail)
        )
    }

    /**
     * Looks for a downloaded copy first. If the file at DownloadManager's path exists, the offline
     * replay screen opens with no network login. Otherwise a replay login through DWLiveReplay
     * runs before PlayBackCCActivity opens.
     */
    private fun toPlayBackCC(item: ResourceListBean, it: NetLesson, data: SensorsData) {
        val filePath: String = DownloadManager.getFilePathWithKey(item)
        val fileExists = File(filePath).exists()
        if (fileExists) {//cc视频离线播放
            val intent = Intent(requireContext(), LocalReplayCCActivity::class.java)
            intent.putExtra("filePath", filePath)
            intent.putExtra("title", item.getName())
            intent.putExtra("levelKey", catalogKey)
            intent.putExtra("lesson", it as Serializable)
            intent.putExtra("SensorsData", data as Parcelable)
            intent.putExtra("isShowDialog", true)
            startActivity(intent)
        } else {
            val userId = it.getUserid()
            val roomId = it.getRoomid()
            val viewerToken = it.getViewertoken()
            val viewerName = it.getViewername()
            val info = ReplayLoginInfo().apply {
                this.roomId = roomId
                this.userId = userId
                this.liveId = it.getLiveid()
                this.recordId = it.getRecordid()
                this.viewerName = viewerName
                this.viewerToken = viewerToken
            }
            // As with live, the listener and ReplayLoginInfo are set before startLogin. The room,
            // user, live and record ids all come from the fetched NetLesson.
            DWLiveReplay.getInstance().setLoginParams(object : DWLiveReplayLoginListener {
                override fun onLogin(templateInfo: TemplateInfo?, marquee: Marquee?) {
                    startActivity<PlayBackCCActivity>(
                            "marquee" to marquee,
                            "title" to item.getName(),
                            "levelKey" to catalogKey,
                            "lesson" to it,
                            "SensorsData" to data
                    )
                }

                override fun onException(e: DWLiveException?) {
                    requireActivity().runOnUiThread {
                        Toast.makeText(requireContext(), e?.message ?: "", Toast.LENGTH_SHORT).show()
                    }
                }
            }, info)
            DWLiveReplay.getInstance().startLogin()
        }
    }

    /**
     * Same preparation as toLiveHT, but opens the replay screen and also passes the row's live key
     * as "id".
     */
    private fun toPlayBackHT(item: ResourceListBean, it: NetLesson) {
        it.setChargeType(item.getChargeType() ?: "")
        it.setPeriodId(item.getId())
        it.setTeacher(item.getTeacher() ?: "")
        requireActivity().startActivity<ReplayHTActivity>(
                "token" to it.getLiveToken(),
                "Lesson" to Gson().toJson(it),
                "id" to item.getLiveKey(),
                "title" to item.getName(),
                "activityLesson" to Gson().toJson(parent.lessonDetail)
        )
    }

    /**
     * An unfinished exercise-book row opens the exercise screen with source "7", TYPE "10" and
     * field6 as the video key. A finished row opens BookReportActivity when field3 is "1", and
     * otherwise fetches a report for ReportActivity.
     */
    private fun toExercise(item: ResourceListBean) {
        if ("1" != item.isFinish()) {
            val intent = Intent(requireActivity(), ExerciseDetailKActivity::class.java)
            intent.putExtra("key", item.getId())
            intent.putExtra("cat_key", item.getField1())
            intent.putExtra("name", item.getName())
            intent.putExtra("net_course_key ", parent.key)
            intent.putExtra("net_course_video_key", item.getField6())
            intent.putExtra("source", "7")
            intent.putExtra("levelKey", catalogKey)
            intent.putExtra("ex_type", 2)
            intent.putExtra("TYPE", "10")
            intent.putExtra("USERPRACTISEKEY", item.getUserPracticeKey())
            startActivity(intent)
        } else {
            if ("1" == item.getField3()) {
                val intent = Intent(requireActivity(), BookReportActivity::class.java)
                intent.putExtra("evalkey", item.getField1())
                intent.putExtra("userpractisekey", item.getUserPracticeKey())
                intent.putExtra("paperkey", item.getId())
                intent.putExtra("paperName", item.getName())
                startActivity(intent)
            } else
                presenter.getReport(
                        item.getId(),
                        item.getUserPracticeKey()
                ) {
                    requireActivity().startActivity<ReportActivity>(
                            "data" to it,
                            "time" to "",
                            "key" to item.getId(),
                            "name" to item.getName(),
                            "ex_type" to 2,
                            "TYPE" to item.getType(),
                            "cat_key" to item.getField1(),
                            "pra_key" to "",
                            "sp_q_key" to "",
                            "sp_g_name" to "",
                            "needUpLoad" to true,
                            "evalState" to "0"
                    )
                }
        }
    }

    /**
     * Recorded videos use VideoParam type "1.2" with the parent's course key. A fresh NetLesson
     * carries the row's teacher, period id and charge type to the player alongside the parent's
     * course detail.
     */
    private fun toVideo(item: ResourceListBean) {
        val param = VideoParam()
        param.key = item.getId()
        param.name = item.getName()
        param.type = "1.2"
        param.courseKey = parent.key
        val lesson = NetLesson().apply {
            setTeacher(item.getTeacher() ?: "")
            setPeriodId(item.getId())
            setChargeType(item.getChargeType() ?: "")
        }
        requireActivity().startActivity<VideoKaoyanActivity>(
                VideoKaoyanActivity.VIDEO_PARAM to param,
                VideoKaoyanActivity.NET_LESSON to lesson,
                VideoKaoyanActivity.ACTIVITY_LESSON to parent.lessonDetail,
                "levelKey" to catalogKey
        )
    }

    /**
     * Inflates the layout without a parent view group, so the returned root has no layout params
     * from a container.
     */
    override fun initView(): View {
        val inflate = LayoutInflater.from(context).inflate(R.layout.fragment_play_back_list, null)
        return inflate
    }

    /**
     * Nested scrolling is turned off on the list. The outer scroller is positioned through the
     * "nestedScrollViewTop" events posted after each load.
     */
    override fun configView(view: View) {
        rlv_lessons.setHasFixedSize(true)
        rlv_lessons.isNestedScrollingEnabled = false
        rlv_lessons.setLayoutManager(LinearLayoutManager(requireContext()))
    }

    private var mShouldScroll = false
    /**
     * Index into dataList of the top-level row to reveal. It is only overwritten when a loaded
     * list has a marked row, so otherwise it keeps its earlier value (initially 0).
     */
    private var nextPos = 0

    override fun handleEvent() {
        super.handleEvent()
    }

    /**
     * Adds a layout listener that acts once nextPos is below the list's attached child count, so
     * it compares against laid-out views, not adapter items. At level 2 it looks inside that row's
     * nested list and posts the screen top of the last-looked resource. The listener is removed
     * only in that case; otherwise it runs again on every later layout.
     */
    private fun scrollToNextPos() {
        //重写RecycleView中的OnGlobalLayoutListener监听器，这个监听器是对整个窗口的布局改变进行监听，在开始绘制时候会回调。
        rlv_lessons.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
            override
            fun onGlobalLayout() {
                if (nextPos >= 0 && nextPos < rlv_lessons.childCount) {
                    val itemView = rlv_lessons.getChildAt(nextPos)
                    itemView.post {
                        when (levelFlag) {
                            2 -> {
                                val rlvThree = itemView.findViewById<RecyclerView>(R.id.rlv_three)
                                rlvThree?.let { three ->
                                    // 没有上次观看的资源时定位到第一个
                                    val position =
                                            (rlvThree.adapter as PlayLiveListAdapter).getData()
                                                .indexOfFirst { it.isLastLook() == "1" }
                                                .coerceAtLeast(0)
                                    // getChildAt returns null when that nested position is not
                                    // laid out, and the safe call then skips posting any event.
                                    three.getChildAt(position)?.let { child3 ->
                                        child3.post {
                                            // Index 1 of the screen location is the y coordinate,
                                            // which is the value sent to the outer scroller.
                                            val location = IntArray(2)
                                            child3.getLocationOnScreen(location)
                                            val top = location[1]
                                            EventBus.getDefault()
                                                .post(
                                                        EventMsg(
                                                                "nestedScrollViewTop",
                                                                top
                                                        )
                                                )
                                        }

                                    }

                                }
                            }
                        }
                    }
                    rlv_lessons.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })
    }

    /**
     * Attaches the nested-catalog adapter with its second-level and footer flags, then sets the
     * reveal target to the first top-level row marked last-look. levelFlag 2 makes scrollToNextPos
     * search the nested list inside that row.
     */
    private fun initRlv() {
        rlv_lessons.adapter = secAdapter
        secAdapter.isSecond(true)
        secAdapter.setFooter(true)
        secAdapter.setData(dataList)
        val lastLookIndex = dataList.indexOfFirst { it.isLastLook() == "1" }
        if (lastLookIndex >= 0) {
            nextPos = lastLookIndex
        }
        levelFlag = 2
        scrollToNextPos()
    }

    /**
     * Flat-list click types 0 to 4 map onto the same five handlers as secAdapter. Any other value
     * is ignored.
     */
    private val lessonAdapter by lazy {
        PlayLiveListAdapter { clickType, item, videoKey ->
            when (clickType) {
                0 -> toLesson(item)
                1 -> goComment(item)
                2 -> goWork(videoKey)
                3 -> goWorkPre(parent.key, videoKey)
                4 -> goSpecial(item)
            }
        }
    }

    /**
     * Requests the catalog tree (level "1"). If that tree is empty, or its first catalog has the
     * marker name, the flat adapter is attached and a second request (level "0") fills it.
     * Otherwise default last-look marks are applied and the tree is shown.
     */
    fun getListPackage() {
        type = "1"
        presenter.getPlaybackListByLevel(courseKey, catalogKey, "1") {
            dataList = it.getCatalogkList()
            // isEmpty is checked first, so dataList[0] is only read when at least one catalog
            // exists.
            if (dataList.isEmpty() || "XUNIMULU_AAAAA_BBBBB" == dataList[0].getCatalogName()) {
                rlv_lessons.adapter = lessonAdapter
                lessonAdapter.setSortType("1")
                lessonAdapter.setEmpty(true)
                lessonAdapter.setFooter(true)
                presenter.getPlaybackListByLevel(courseKey, catalogKey, "0") { playBack ->
                    resourceList = playBack.getPlayBackList()
                    lessonAdapter.setData(resourceList)
                }
            } else {
                //判断是否有进度记录
                if ("0" == it.isHasLastLearn()) {
                    // With no saved progress ("0"), the first top-level catalog is marked. If it
                    // has sub-catalogs, the mark also goes to its first sub-catalog and that
                    // sub-catalog's first resource, so the reveal target falls on the very first
                    // item.
                    if (dataList[0].getCatalogList().size > 0) {
                        dataList[0].setLastLook("1")
                        dataList[0].getCatalogList()[0].setLastLook("1")
                        if (dataList[0].getCatalogList()[0].getResourceList().isNotEmpty()) {//有资源时，将第一个资源标记为上次观看
                            dataList[0].getCatalogList()[0].getResourceList()[0].setLastLook("1")
                        }
                    } else {
                        // Without sub-catalogs, the mark goes on the first catalog and on its own
                        // first resource, if it has one.
                        dataList[0].setLastLook("1")
                        if (dataList[0].getResourceList().isNotEmpty()) {
                            dataList[0].getResourceList()[0].setLastLook("1")
                        }
                    }
                }
                initRlv()
            }
        }
    }

    /**
     * Switches to the flat list. The null check skips everything when the fragment currently has
     * no view, because the synthetic rlv_lessons reference is null then.
     */
    fun getListByTime() {
        type = "0"
        if (rlv_lessons != null) {
            rlv_lessons.adapter = lessonAdapter
            lessonAdapter.setSortType("1")
            lessonAdapter.setEmpty(true)
            lessonAdapter.setFooter(true)
            presenter.getPlaybackListByLevel(courseKey, catalogKey, "0") {
                resourceList = it.getPlayBackList()
                // With no saved progress, the first resource is marked as last-look, so the reveal
                // target becomes index 0.
                if ("0" == it.isHasLastLearn() && resourceList.isNotEmpty()) {
                    resourceList[0].setLastLook("1")
                }
                lessonAdapter.setData(resourceList)
                // After the loop, the IntRef holds the index of the last marked resource,
                // defaulting to 0. For example, marks at 2 and 5 leave 5.
                val ref = Ref.IntRef()
                resourceList.forEachIndexed { index, resourceListBean ->
                    if (resourceListBean.isLastLook() == "1") {
                        ref.element = index
                    }

                }
                //判断滑动
                rlv_lessons.viewTreeObserver.addOnGlobalLayoutListener(object :
                        ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // findViewByPosition returns null for a row that is not laid out. In that
                        // case the listener stays registered and tries again on the next layout
                        // pass.
                        rlv_lessons.getChildAt(0).post {
                            if (mShouldScroll) {
                                mShouldScroll = false
                            }
                            val child = rlv_lessons.layoutManager!!.findViewByPosition(ref.element)

                            if (child != null) {
                                val location = IntArray(2)
                                child.getLocationOnScreen(location)
                                val top = location[1]
                                EventBus.getDefault().post(EventMsg("nestedScrollViewTop", top))
                                rlv_lessons.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * This runs the same two-step load as getListPackage. In the fallback case it attaches
     * lessonAdapter, sets its sort, empty and footer flags, and fills its data.
     */
    override fun initData() {
        super.initData()
        // The first load always starts in nested-catalog mode, whatever mode was shown before.
        type = "1"
        presenter.getPlaybackListByLevel(courseKey, catalogKey, "1") {
            dataList = it.getCatalogkList()
            if (dataList.isEmpty() || "XUNIMULU_AAAAA_BBBBB" == dataList[0].getCatalogName()) {
                rlv_lessons.adapter = lessonAdapter
                lessonAdapter.setSortType("1")
                lessonAdapter.setEmpty(true)
                lessonAdapter.setFooter(true)
                presenter.getPlaybackListByLevel(courseKey, catalogKey, "0") { playBack ->
                    resourceList = playBack.getPlayBackList()
                    lessonAdapter.setData(resourceList)
                }
            } else {
                //判断是否有进度记录
                if ("0" == it.isHasLastLearn()) {
                    if (dataList[0].getCatalogList().size > 0) {
                        dataList[0].setLastLook("1")
                        dataList[0].getCatalogList()[0].setLastLook("1")
                        if (dataList[0].getCatalogList()[0].getResourceList().isNotEmpty()) {//有资源时，将第一个资源标记为上次观看
                            dataList[0].getCatalogList()[0].getResourceList()[0].setLastLook("1")
                        }
                    } else {
                        dataList[0].setLastLook("1")
                        if (dataList[0].getResourceList().isNotEmpty()) {
                            dataList[0].getResourceList()[0].setLastLook("1")
                        }
                    }
                }
                initRlv()
            }
        }
    }

    fun refreshData() {
    }
}
