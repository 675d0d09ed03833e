/*
 * Shows a course's catalogue in a RecyclerView built in code and sends a tapped resource to the
 * matching player, audio, exercise or report screen. initData asks the presenter for the catalogue
 * by the key argument, stores it in catalogBean, and initRlv attaches one of three adapters based
 * on how deeply the catalogue nests. All three adapters send clicks to goDetail. goDetail handles
 * on-demand video, exercises and audio itself. For any other type it asks the presenter for room
 * data and picks an HT or CC live or replay screen from liveState and liveSource. The adapters get
 * their data only after catalogBean is set, so a click handler reading it finds it initialized.
 */
package britetec.com.xinghuo_daying.ui.netLesson.lesson.detail

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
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
import com.example.libxhnet.oldapi.bean.Catalogue
import com.example.libxhnet.oldapi.bean.LessonDetail
import com.example.libxhnet.oldapi.bean.NetLesson
import com.example.libxhnet.oldapi.bean.ResourceListBean
import com.example.libxhnet.oldapi.bean.SensorsData
import com.example.libxhnet.oldapi.bean.VideoParam
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson

import kotlin.properties.Delegates

import org.jetbrains.anko.support.v4.startActivity

import britetec.com.xinghuo_daying.base.BasePresenter
import britetec.com.xinghuo_daying.base.LifeV4Fragment
import britetec.com.xinghuo_daying.ui.books.report.BookReportActivity
import britetec.com.xinghuo_daying.ui.cc.LiveCCActivity
import britetec.com.xinghuo_daying.ui.cc.ReplayCCActivity
import britetec.com.xinghuo_daying.ui.dialog.StateDescriptionDialog
import britetec.com.xinghuo_daying.ui.exercise.detail.ExerciseDetailKActivity
import britetec.com.xinghuo_daying.ui.exercise.report.ReportActivity
import britetec.com.xinghuo_daying.ui.ht.LiveHTActivity
import britetec.com.xinghuo_daying.ui.ht.ReplayHTActivity
import britetec.com.xinghuo_daying.ui.netLesson.lesson.LessonsPresenter
import britetec.com.xinghuo_daying.ui.netLesson.lesson.video.VideoActivity
import britetec.com.xinghuo_daying.ui.video.AudioLessonActivity
import britetec.com.xinghuo_daying.utlis.DeviceUtil

/**
 * Hosted only by LessonDetailActivity, whose detail, key and saClick supply course fields and
 * click tracking to every navigation path.
 */
class LessonCatalogKYFragment : LifeV4Fragment<BasePresenter>() {

    private lateinit var catalogBean: Catalogue

    companion object {


        const val KEY = "key"

        /**
         * Puts the course key into the arguments under KEY; the lazy key property reads it back
         * later.
         */
        fun newInstance(key: String): LessonCatalogKYFragment {
            val fragment = LessonCatalogKYFragment()
            val bundle = Bundle()
            bundle.putString(KEY, key)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * All three adapters route taps to goDetail; initRlv attaches only one of them to rvCatalog,
     * depending on catalogue depth.
     */
    private val mAdapter by lazy {
        CatalogKYAdapter {
            goDetail(it)
        }
    }
    private val threeAdapter by lazy {
        CatalogThreeKYAdapter {
            goDetail(it)
        }
    }
    private val secAdapter by lazy {
        CatalogSecKYAdapter {
            goDetail(it)
        }
    }

    /**
     * Kotlin's lazy caches its first result, so if the first access happens while context is null,
     * the dialog stays null and the show call is skipped.
     */
    private val stateDescriptionDialog: StateDescriptionDialog? by lazy {
        context?.let {
            StateDescriptionDialog(it, "视频尚未更新，请耐心等待")
        }
    }

    /**
     * Assigned in initView; any read before that throws IllegalStateException from
     * Delegates.notNull.
     */
    private var rvCatalog: RecyclerView by Delegates.notNull()

    /**
     * Falls back to an empty string when the fragment was created without arguments.
     */
    private val key: String by lazy { arguments?.getString(KEY) ?: "" }

    /**
     * The cast throws ClassCastException if the fragment is placed in any other activity.
     */
    private val lessonActivity by lazy { requireActivity() as LessonDetailActivity }

    /**
     * Records the click first, then dispatches. liveType "0", "3" and "4" are handled locally and
     * return. Every other value goes through getMTCloudUrl. For example, liveType "1" with
     * liveState "4" and liveSource "2" opens the CC replay. A pair matching no branch, such as
     * liveState "2", does nothing.
     */
    private fun goDetail(res: ResourceListBean) {
        lessonActivity.saClick("试看")
        when (res.liveType) {
            "0" -> {//点播视频
                goVideo(res)
                return
            }
            "3" -> {
                goExercise(res)
                return
            }
            "4" -> { // 音频
                goAudioLesson(res)
                return
            }
        }
        // The tracking data is built once before branching; only the two CC paths pass it on.
        getPresenter().getMTCloudUrl(res.id) { netLesson ->
            val data = getSensorData(res, netLesson)
            when {
                // This return leaves only the lambda, not goDetail; the remaining branches need
                // none because when stops at the first match.
                res.liveState == "4" && "1" == netLesson.liveSource -> {//欢拓回放
                    goReplayHT(res, netLesson)
                    return@getMTCloudUrl
                }
                "2" == netLesson.liveSource && res.liveState == "4" ->//cc回放
                    goReplayCC(netLesson, res, data)

                res.liveState == "1" && "1" == netLesson.liveSource ->//进入欢拓直播
                    goLivingHT(res, netLesson)

                res.liveState == "1" && "2" == netLesson.liveSource ->//进入cc直播
                    goLivingCC(res, netLesson, data)
            }
        }
    }

    /**
     * Course fields are copied only when the host's detail is non-null; otherwise they keep
     * SensorsData defaults. The platform id prefers liveKey for liveSource "1", then roomid when
     * liveState is "1", else recordid. For example, liveSource "2" with liveState "4" yields
     * recordid.
     */
    private fun getSensorData(res: ResourceListBean, netLesson: NetLesson): SensorsData {
        val data = SensorsData()
        lessonActivity.detail?.apply {
            data.course_id = netcoursekey?:""
            data.course_name = title?:""
            data.set_live("1" == form)
            data.course_validity = endTime
            data.original_price = price?:"0"
            data.current_price = disprice?:"0"
            data.internal_name_online_course = privateName
        }
        data.teacher_name = res.teacher?:""
        // Only chargeType "0" maps to the free label; any other value, including null, maps to
        // paid.
        data.charge_type = if ("0" == res.chargeType) "免费" else "付费"
        data.period_id = res.id
        // Which room identifier the tracker gets depends on the provider and state, checked in
        // this order.
        data.live_platform_id = when {
            "1" == netLesson.liveSource -> netLesson.liveKey
            "1" == netLesson.liveState -> netLesson.roomid
            else -> netLesson.recordid
        }
        data.period_type =  if (res.liveState == "4") "回放小节" else "直播小节"
        data.period_name = res.name
        data.video_service_provider = if (("1" == netLesson.liveSource)) "欢拓" else "cc"
        return data
    }

    /**
     * TextUtils.isEmpty is true for null or empty downUrl, so such items show the not-yet-updated
     * dialog and never open the player.
     */
    private fun goVideo(res: ResourceListBean) {
        if (TextUtils.isEmpty(res.downUrl)) {
            stateDescriptionDialog?.show()
            return
        }
        val lesson = NetLesson()
        lesson.teacher = res.teacher?:""
        lesson.periodId = res.id
        lesson.chargeType = res.chargeType?:""
        val param = VideoParam()
        param.key = res.id
        param.name = res.name
        // Fixed type tag passed to VideoActivity with every on-demand lesson.
        param.type = "1.2"
        // Builds a partial LessonDetail copy with empty-string defaults, so VideoActivity gets no
        // nulls for these fields even when the host's detail is missing.
        val detail = LessonDetail()
        detail.netcoursekey = lessonActivity.detail?.netcoursekey ?: ""
        detail.title = lessonActivity.detail?.title ?: ""
        detail.form = lessonActivity.detail?.form ?: ""
        detail.endTime = lessonActivity.detail?.endTime ?: ""
        detail.price = lessonActivity.detail?.price ?: ""
        detail.disprice = lessonActivity.detail?.disprice ?: ""
        detail.privateName = lessonActivity.detail?.privateName ?: ""
        startActivity<VideoActivity>(VideoActivity.VIDEO_PARAM to param,
                VideoActivity.NET_LESSON to lesson, VideoActivity.ACTIVITY_LESSON to detail)
    }

    /**
     * Two gates, checked in order. An owned course with iseffect "0" opens the audio player with
     * FREETYPE 2. Otherwise a free item (chargeType "0") opens it with FREETYPE 1. Anything else
     * does nothing.
     */
    private fun goAudioLesson(res: ResourceListBean) {
        if (lessonActivity.detail?.isown == "1" && lessonActivity.detail?.iseffect == "0" ) {
            val list = mutableListOf<ResourceListBean>()
            val gson = Gson()
            // The whole resource list is saved as JSON in MMKV under "ResourceListBean" before
            // launch, and the intent carries only the index into that list.
            val json = gson.toJson(catalogBean.resouceList)
            MmkvUtils.getInstance().set_common("ResourceListBean", json)
            // indexOf compares with equals and returns -1 if res is not in resouceList.
            val position = catalogBean.resouceList.indexOf(res)
            val intent = Intent(lessonActivity, AudioLessonActivity::class.java)
            intent.putExtra("POSITION", position)
            intent.putExtra("ClASSKEY", "")
            intent.putExtra("TITLE", lessonActivity.detail?.title)
            intent.putExtra("FREETYPE", 2)
            startActivity(intent)
            // Returns so a free item in an owned course does not launch the player a second time
            // through the next branch.
            return
        }
        if (res.chargeType =="0"){
            val list = mutableListOf<ResourceListBean>()
            val gson = Gson()
            val json = gson.toJson(catalogBean.resouceList)
            MmkvUtils.getInstance().set_common("ResourceListBean", json)
            val position = catalogBean.resouceList.indexOf(res)
            val intent = Intent(lessonActivity, AudioLessonActivity::class.java)
            intent.putExtra("POSITION", position)
            intent.putExtra("ClASSKEY", "")
            intent.putExtra("TITLE", lessonActivity.detail?.title)
            intent.putExtra("FREETYPE", 1)
            startActivity(intent)
        }
    }

    /**
     * Writes the resource's charge type, id and teacher into netLesson before serializing it, so
     * the replay screen gets them inside the "Lesson" JSON.
     */
    private fun goReplayHT(res: ResourceListBean, netLesson: NetLesson) {

        netLesson.chargeType = res.chargeType?:""
        netLesson.periodId = res.id
        netLesson.teacher = res.teacher?:""
        startActivity<ReplayHTActivity>(
            "token" to netLesson.liveToken,
            "id" to res.liveKey,
            "Lesson" to Gson().toJson(netLesson),
            "title" to res.name,
            "activityLesson" to Gson().toJson(lessonActivity.detail)
        )
    }

    /**
     * Builds CC replay credentials from the presenter's room data. ReplayCCActivity is started
     * only from onLogin, after the SDK login succeeds. A failure only shows a toast.
     */
    private fun goReplayCC(netLesson: NetLesson, res: ResourceListBean, data: SensorsData) {
        val info = ReplayLoginInfo()
        info.roomId = netLesson.roomid
        info.userId = netLesson.userid
        info.liveId = netLesson.liveid
        info.recordId = netLesson.recordid
        info.viewerName = netLesson.viewername
        info.viewerToken = netLesson.viewertoken
        DWLiveReplay.getInstance().setLoginParams(object : DWLiveReplayLoginListener() {
            override fun onException(e: DWLiveException?) {
                // Toasts must be shown on the main thread, so the message is posted there with
                // runOnUiThread.
                requireActivity().runOnUiThread {
                    Toast.makeText(
                        requireContext(),
                        e?.localizedMessage,
                        Toast.LENGTH_LONG
                    )
                        .show()
                }
            }

            override fun onLogin(templateInfo: TemplateInfo?, marquee: Marquee?) {
                val intent = Intent(requireContext(), ReplayCCActivity::class.java)
                val bundle = Bundle()
                bundle.putSerializable("marquee", marquee)
                bundle.putString("recordId", info.recordId)
                bundle.putString("title", res.name)
                bundle.putSerializable("lesson", netLesson)
                bundle.putParcelable("SensorsData", data)
                intent.putExtras(bundle)
                startActivity(intent)
            }
        }, info)
        // Login starts only after setLoginParams has registered the listener and credentials
        // above.
        DWLiveReplay.getInstance().startLogin()
    }

    /**
     * Same preparation as goReplayHT, but the live screen gets no "id" extra.
     */
    private fun goLivingHT(res: ResourceListBean, netLesson: NetLesson) {

        netLesson.chargeType = res.chargeType?:""
        netLesson.periodId = res.id
        netLesson.teacher = res.teacher?:""
        startActivity<LiveHTActivity>(
            "token" to netLesson.liveToken,
                "Lesson" to Gson().toJson(netLesson),
                "title" to res.name,
                "activityLesson" to Gson().toJson(lessonActivity.detail)
        )
    }

    /**
     * Live counterpart of goReplayCC: it logs in with room and viewer credentials and opens
     * LiveCCActivity only on success.
     */
    private fun goLivingCC(res: ResourceListBean, netLesson: NetLesson, data: SensorsData) {
        val info = LoginInfo()
        info.roomId = netLesson.roomid
        info.userId = netLesson.userid
        info.viewerName = netLesson.viewername
        info.viewerToken = netLesson.viewertoken
        DWLive.getInstance()
            .setDWLiveLoginParams(object : DWLiveLoginListener() {
                override fun onLogin(templateInfo: TemplateInfo?, viewer: Viewer?, roomInfo: RoomInfo?, publishInfo: PublishInfo?
                ) {
                    val intent = Intent(requireContext(), LiveCCActivity::class.java)
                    val bundle = Bundle()
                    // The marquee comes from the viewer returned at login and may be null.
                    bundle.putSerializable("marquee", viewer?.marquee)
                    bundle.putString("title", res.name)
                    bundle.putSerializable("lesson", netLesson)
                    bundle.putParcelable("SensorsData", data)
                    intent.putExtras(bundle)
                    startActivity(intent)
                }

                override fun onException(e: DWLiveException?) {
                    requireActivity().runOnUiThread {
                        Toast.makeText(
                            requireContext(),
                            e?.localizedMessage,
                            Toast.LENGTH_LONG
                        )
                            .show()
                    }
                }
            }, info)
        // Must follow setDWLiveLoginParams so the SDK uses the listener and info set just above.
        DWLive.getInstance().startLogin()
    }

    /**
     * Flags the host through setUpdateCatalog(true) before any branch. An unfinished exercise
     * (isFinish not "1") opens the answering screen. A finished one with field3 "1" opens the
     * written-work report. Any other finished one first fetches its report, then opens
     * ReportActivity.
     */
    private fun goExercise(res: ResourceListBean) {
        lessonActivity.setUpdateCatalog(true)
        if ("1" != res.isFinish) {
            val intent = Intent(requireActivity(), ExerciseDetailKActivity::class.java)
            intent.putExtra("key", res.id)
            intent.putExtra("cat_key", res.field1)
            intent.putExtra("name", res.name)
            intent.putExtra("net_course_key ", lessonActivity.key)
            intent.putExtra("net_course_video_key", res.field6)
            intent.putExtra("ex_type", 2)
            intent.putExtra("TYPE", "10")
            intent.putExtra("USERPRACTISEKEY", res.userPracticeKey)
            startActivity(intent)
        } else {
            if ("1" == res.field3) {//书面作业
                val intent = Intent(requireActivity(), BookReportActivity::class.java)
                intent.putExtra("evalkey", res.field1)
                intent.putExtra("userpractisekey", res.userPracticeKey)
                intent.putExtra("paperkey", res.id)
                intent.putExtra("paperName", res.name)
                startActivity(intent)

            } else {
                getPresenter().getReport(res.id, res.userPracticeKey) {
                    // Copies the practice key onto the fetched report before handing it to
                    // ReportActivity as "data".
                    it.userpractisekey = res.userPracticeKey
                    startActivity<ReportActivity>(
                        "key" to res.id,
                        "name" to res.name,
                        "needUpLoad" to true,
                        "cat_key" to res.field1,
                        "evalState" to res.field3,
                        "ex_type" to 2,
                        "TYPE" to "10",
                        "data" to it
                    )
                }
            }
        }
    }

    /**
     * The view is built in code as a FrameLayout holding rvCatalog, which is why getLayoutResId
     * returns 0.
     */
    override fun initView(): View {
        val frameLayout = FrameLayout(requireActivity())
        rvCatalog = RecyclerView(requireActivity())
        frameLayout.addView(rvCatalog)
        return frameLayout
    }

    override fun getLayoutResId(): Int = 0

    override fun getPresenter() = LessonsPresenter(this)

    override fun configView(view: View) {
        super.configView(view)
        // The layout manager uses the host activity as its context.
        rvCatalog.layoutManager = LinearLayoutManager(lessonActivity)
        rvCatalog.setHasFixedSize(true)
    }

    override fun initData() {
        // catalogBean is assigned and the list is built only inside this callback.
        getPresenter().getCatalogue(key) {
            catalogBean = it
            initRlv()
        }
    }

    /**
     * Chooses the adapter from the shape of the catalogue, judged by its first entry only. No
     * catalogs, or a first catalog with the sentinel name, gives a flat list of resources. A first
     * catalog without children gives secAdapter. Otherwise the nested mAdapter is used.
     */
    private fun initRlv() {
        // isNullOrEmpty short-circuits the check, so index 0 is read only when the list has at
        // least one entry.
        if (catalogBean.catalogList.isNullOrEmpty() || catalogBean.catalogList[0].catalogName == "XUNIMULU_AAAAA_BBBBB") {

            val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT)
            // The flat list gets 15dp left and 20dp right margins; the dp values are converted to
            // pixels for the current device.
            params.setMargins(DeviceUtil.dp2px(requireActivity(), 15F).toInt(), 0,
                    DeviceUtil.dp2px(requireActivity(), 20F).toInt(), 0)
            rvCatalog.layoutParams = params
            rvCatalog.adapter = threeAdapter.apply {
                isEmpty = true
                isOne(true)
                isFooter = true
                setData(catalogBean.resouceList)
            }
        } else {
            if (catalogBean.catalogList[0].catalogList.isNullOrEmpty()) {
                val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT)
                // The two-level list gets 20dp side margins and a 2dp top margin.
                params.setMargins(DeviceUtil.dp2px(requireActivity(), 20F).toInt(),
                        DeviceUtil.dp2px(requireActivity(), 2F).toInt(),
                        DeviceUtil.dp2px(requireActivity(), 20F).toInt(), 0)
                rvCatalog.layoutParams = params
                rvCatalog.adapter = secAdapter.apply {
                    isEmpty = true
                    isFooter = true
                    setData(catalogBean.catalogList)
                }
            } else {
                // The nested adapter keeps the RecyclerView's default layout params with no extra
                // margins.
                rvCatalog.adapter = mAdapter.apply {
                    isEmpty = true
                    isFooter = true
                    setData(catalogBean.catalogList)
                }
            }
        }
    }
}
