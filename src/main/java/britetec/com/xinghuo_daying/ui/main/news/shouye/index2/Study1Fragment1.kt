/*
 * Shows today's lessons in a horizontal list and opens the matching live or replay player when one
 * is tapped. initData asks the presenter for today's lessons and hands them to the lazily built
 * adapter. A tap passes through isLogin, then through two presenter calls that fetch a NetLesson
 * and, when available, course details. goVideo then builds a SensorsData analytics record and
 * picks one of four routes by live state and live source. Source "1" starts an activity directly,
 * while source "2" first logs in through the DWLive SDKs and opens the player only from their
 * onLogin callback.
 */
package britetec.com.xinghuo_daying.ui.main.news.shouye.index2

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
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
import com.example.libxhnet.oldapi.bean.GradeBean
import com.example.libxhnet.oldapi.bean.LessonDetail
import com.example.libxhnet.oldapi.bean.NetLesson
import com.example.libxhnet.oldapi.bean.SensorsData
import com.example.libxhnet.oldapi.bean.TodyLesson
import com.pelvivel.libbase.widgets.XRecyclerView
import com.pelvivel.libutils.app.MyLogUtil
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.EventMsg
import britetec.com.xinghuo_daying.base.LifeV4Fragment
import britetec.com.xinghuo_daying.ui.cc.LiveCCActivity
import britetec.com.xinghuo_daying.ui.cc.ReplayCCActivity
import britetec.com.xinghuo_daying.ui.ht.LiveHTActivity
import britetec.com.xinghuo_daying.ui.ht.ReplayHTActivity
import britetec.com.xinghuo_daying.ui.main.TodayLessonAdapter
import britetec.com.xinghuo_daying.ui.study.StudyPresenter

/**
 * 今日直播
 */
class Study1Fragment1 : LifeV4Fragment<StudyPresenter>() {

    /**
     * Read lazily from the "data" argument on first access; it is null when no arguments were set,
     * which getInstance allows.
     */
    val gradeItem: GradeBean? by lazy {
        arguments?.getParcelable<GradeBean>("data")
    }



    override fun getPresenter(): StudyPresenter {
        return StudyPresenter(this)
    }

    /**
     * Unregisters before super so the EventBus registration made in configView does not outlive
     * the fragment.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Runs on whatever thread posted the message, so code added here cannot assume the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg) {
        if (msg.action == "onRefreshStudy1Fragment1"){
            val position = msg.position
        }
    }
    override fun configView (view: View) {
        super.configView(view)
        // The isRegistered guard stops a repeated configView call from registering twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
        requireView().findViewById<XRecyclerView>(R.id.rlv_today_class).layoutManager = LinearLayoutManager(activity).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        // First access here builds todayAdapter lazily, wiring in its tap handler.
        requireView().findViewById<XRecyclerView>(R.id.rlv_today_class).adapter = todayAdapter

    }

    /**
     * Filled from the "tablayoutId" argument in initData and null until then.
     */
    private var tablayoutId: String? = null


    override fun handleEvent() {
        super.handleEvent()

    }

    /**
     * 开始请求网路
     */
    override fun initData() {
        super.initData()

        // Without arguments nothing is loaded, so a fragment made by getInstance(null) keeps an
        // empty list.
        if (arguments != null){
            val arguments2 = requireArguments()
            val tablayoutId = arguments2.getString("tablayoutId")
            this.tablayoutId = tablayoutId
            MyLogUtil.e("tablayoutId->","onCreate->$tablayoutId")
            // Both views are hidden only on the path where arguments exist.
            requireView().findViewById<TextView>(R.id.tv111).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.iv111).visibility = View.GONE

                refresh1()



        }
    }

    /**
     * Passes the presenter's lesson list straight to the adapter's setData, so calling this again
     * reloads the list.
     */
    fun refresh1() {
        presenter.getTodayLesson {
            todayAdapter.setData(it)
        }
    }


    /**
     * The lambda receives the tapped TodyLesson as it; nothing is requested unless isLogin runs
     * its block.
     */
    private val todayAdapter by lazy {
        TodayLessonAdapter {
            isLogin {
                // The lesson id is used for both requests and is later copied into
                // lesson.periodId.
                presenter.getMTCloudUrl(it.id) { lesson ->
                    presenter.getNetVideoInfo(it.id, { data ->
                        val lessonDetail = LessonDetail().apply {
                            netcoursekey = data.courseKey
                            title = data.title
                            form = data.form
                            endTime = data.endTime
                            // Missing prices default to "0", the same default goVideo uses for the
                            // analytics prices.
                            disprice = data.disprice ?: "0"
                            price = data.price ?: "0"
                            privateName = data.privateName
                        }
                        lesson.teacher = data.teacher
                        lesson.chargeType = data.chargeType
                        lesson.periodId = it.id
                        goVideo(it, lesson, lessonDetail)
                    }) {
                        // Second callback of getNetVideoInfo: the lesson still opens, but the
                        // analytics course fields fall back to empty strings and "0".
                        goVideo(it, lesson)
                    }

                }
            }

        }
    }

    // 今日直播 回看
    fun goVideo(it: TodyLesson, lesson: NetLesson) {
        goVideo(it, lesson, null)
    }

    /**
     * Routing uses it.liveState from the TodyLesson and lesson.liveSource from the NetLesson.
     * State "4" means replay and "1" live; source "1" leads to the HT activities and "2" to the CC
     * SDK. For example, state "4" with source "2" goes to playBackToCC, and any other combination
     * opens nothing.
     */
    fun goVideo(it: TodyLesson, lesson: NetLesson, lessonDetail: LessonDetail?) {

        // These replace the teacher and chargeType set in the detail callback with the
        // TodyLesson's own values, or empty strings when those are null.
        lesson.chargeType = it.chargeType ?: ""
        lesson.periodId = it.id
        lesson.teacher = it.teacher ?: ""
        val sensorsData = SensorsData()
        sensorsData.course_id = lessonDetail?.netcoursekey ?: ""
        sensorsData.course_name = lessonDetail?.title ?: ""
        // Only true when details were fetched and form equals "1".
        sensorsData.set_live("1" == lessonDetail?.form)
        sensorsData.course_validity = lessonDetail?.endTime ?: ""
        sensorsData.original_price = lessonDetail?.price ?: "0"
        sensorsData.current_price = lessonDetail?.disprice ?: "0"
        sensorsData.internal_name_online_course = lessonDetail?.privateName ?: ""

        sensorsData.teacher_name = it.teacher ?: ""
        sensorsData.charge_type = if ("0" == it.chargeType) "免费" else "付费"
        sensorsData.period_id = it.id
        // liveKey is used for source "1". Otherwise roomid is used when lesson.liveState is "1",
        // and recordid for any other state; so source "2" with state "4" records the recordid.
        sensorsData.live_platform_id = if ("1" == lesson.liveSource) lesson.liveKey else if ("1" == lesson.liveState) lesson.roomid else lesson.recordid
        sensorsData.period_type = if (lesson.liveState == "4") "回放小节" else "直播小节"
        sensorsData.period_name = it.name
        sensorsData.video_service_provider = if ("1" == lesson.liveSource) "欢拓" else "cc"
        // 回放 -- 欢拓
        if (it.liveState == "4" && "1" == lesson.liveSource) {
            // The lesson is sent as Gson JSON. activityLesson is added only when details were
            // fetched, so the receiving activity has to cope without it.
            val intent = Intent(requireContext(), ReplayHTActivity::class.java).apply {
                putExtra("token", lesson.liveToken)
                putExtra("Lesson", Gson().toJson(lesson))
                putExtra("id", it.liveKey)
                putExtra("title", it.name)
                if (lessonDetail != null) {
                    putExtra("activityLesson", Gson().toJson(lessonDetail))
                }
            }
            startActivity(intent)

        } else if (it.liveState == "4" && "2" == lesson.liveSource) {
          // 回放 cc

            playBackToCC(it.name, lesson, sensorsData)



        } else if (it.liveState == "1" && "1" == lesson.liveSource) {

            // 直播 欢拓
            val intent = Intent(requireContext(), LiveHTActivity::class.java).apply {
                putExtra("token", lesson.liveToken)
                putExtra("Lesson", Gson().toJson(lesson))
                putExtra("title", it.name)
                if (lessonDetail != null) {
                    putExtra("activityLesson", Gson().toJson(lessonDetail))
                }
            }
            startActivity(intent)

        } else if (it.liveState == "1" && "2" == lesson.liveSource) {
//                    直播 cc

            liveToCC(it.name, lesson, sensorsData)
        }
    }


    /**
     * Copies the CC replay credentials from the lesson and starts the SDK login. ReplayCCActivity
     * opens only from onLogin, with the marquee, record id, title, lesson and sensors data in its
     * bundle.
     */
    private fun playBackToCC(name: String?, lesson: NetLesson, data: SensorsData) {
        val replayInfo = ReplayLoginInfo()
        replayInfo.roomId = lesson.roomid
        replayInfo.userId = lesson.userid
        replayInfo.liveId = lesson.liveid
        replayInfo.recordId = lesson.recordid
        replayInfo.viewerName = lesson.viewername
        replayInfo.viewerToken = lesson.viewertoken
        DWLiveReplay.getInstance().setLoginParams(object : DWLiveReplayLoginListener() {
            override fun onLogin(info: TemplateInfo, marquee: Marquee) {
                val bundle = Bundle()
                bundle.putSerializable("marquee", marquee)
                bundle.putString("recordId", replayInfo.recordId)
                bundle.putString("title", name)
                bundle.putSerializable("lesson", lesson)
                bundle.putParcelable("SensorsData", data)
                val intent = Intent(requireActivity(), ReplayCCActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            }

            // The failure message is posted to the UI thread before the long toast is shown.
            override fun onException(p0: DWLiveException?) {
                requireActivity().runOnUiThread {
                    Toast.makeText(requireActivity(), p0?.localizedMessage, Toast.LENGTH_LONG).show()
                }
            }
        }, replayInfo)
        // Called after setLoginParams so the listener and replayInfo are already in place when
        // login starts.
        DWLiveReplay.getInstance().startLogin()
    }

    /**
     * Same flow as playBackToCC for live rooms, but without liveId or recordId. The marquee comes
     * from the Viewer and is null when the Viewer is.
     */
    private fun liveToCC(name: String?, lesson: NetLesson, data: SensorsData) {
        val info = LoginInfo()
        info.roomId = lesson.roomid
        info.userId = lesson.userid
        info.viewerName = lesson.viewername
        info.viewerToken = lesson.viewertoken
        DWLive.getInstance().setDWLiveLoginParams(object : DWLiveLoginListener() {
            override fun onLogin(p0: TemplateInfo?, p1: Viewer?, p2: RoomInfo?, p3: PublishInfo?) {
                val intent = Intent(requireActivity(), LiveCCActivity::class.java)
                val bundle = Bundle()
                bundle.putSerializable("marquee", p1?.marquee)
                bundle.putString("title", name)
                bundle.putSerializable("lesson", lesson)
                bundle.putParcelable("SensorsData", data)
                intent.putExtras(bundle)
                startActivity(intent)
            }

            // Like the replay path, the error toast is posted to the UI thread.
            override fun onException(p0: DWLiveException?) {
                requireActivity().runOnUiThread {
                    Toast.makeText(requireActivity(), p0?.localizedMessage, Toast.LENGTH_LONG).show()
                }
            }
        }, info)
        // Started only after setDWLiveLoginParams has registered the listener and info.
        DWLive.getInstance().startLogin()
    }

    // 获取布局id
    override fun getLayoutResId(): Int {
        return R.layout.fragment_study2_item1

    }

    companion object {
        /**
         * Attaches the bundle only when it is non-null; a null bundle leaves arguments unset, so
         * initData loads nothing and gradeItem stays null.
         */
        fun getInstance(bundle: Bundle?): Study1Fragment1 {
            val fragment: Study1Fragment1 = Study1Fragment1()
            if (null != bundle) {
                fragment.arguments = bundle
            }
            return fragment
        }
    }


}
