/*
 * Shows today's lessons in a horizontal list and, when a logged-in user taps one, fetches its
 * stream data and video details through the presenter before opening a replay or live player.
 * configView registers the fragment on the default EventBus and attaches the lazily built adapter,
 * and initData reads the arguments and calls refresh1 to fill that adapter. A tap runs
 * getMTCloudUrl, then getNetVideoInfo, and both the success and failure callbacks end in goVideo.
 * goVideo builds a SensorsData record and picks a player from liveState and liveSource, and
 * onDestroy unregisters from the bus.
 */
package britetec.com.xinghuo_daying2.ui.main.news.shouye.index2

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.example.libxhnet.EventMsg
import com.example.libxhnet.oldapi.bean.GradeBean
import com.example.libxhnet.oldapi.bean.LessonDetail
import com.example.libxhnet.oldapi.bean.NetLesson
import com.example.libxhnet.oldapi.bean.SensorsData
import com.example.libxhnet.oldapi.bean.TodyLesson
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.basex.LiveHTActivity
import com.pelvivel.appcommon.basex.ReplayHTActivity
import com.pelvivel.appcommon.jiekou.Banner2Detail
import com.pelvivel.libbase.widgets.XRecyclerView
import com.pelvivel.libutils.app.MyLogUtil
import com.google.gson.Gson

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.main.TodayLessonAdapter
import com.pelvivel.appcommon.jiekou.StudyPresenter

class Study1Fragment1 : LifeV4Fragment<StudyPresenter>() {

    private var tablayoutId: String? = null

    /**
     * Reads the "data" argument once, on first access; a missing bundle or any value that is not a
     * GradeBean yields null.
     */
    val gradeItem : GradeBean? by lazy {
        val serializable = arguments?.getSerializable("data")
        if (serializable is GradeBean) serializable else null
    }

    companion object {
        /**
         * With a null bundle, arguments stay unset, so the block in initData is skipped and
         * refresh1 is not called from there.
         */
        fun getInstance(bundle: Bundle?): Study1Fragment1 {
            val fragment = Study1Fragment1()
            if (bundle != null) {
                fragment.arguments = bundle
            }
            return fragment
        }
    }

    override fun getPresenter(): StudyPresenter {
        return StudyPresenter(this)
    }

    override fun getLayoutResId(): Int = R.layout.fragment_study2_item1

    override fun onDestroy() {
        // Unregistering before super.onDestroy stops the bus from delivering events to, or keeping
        // a reference to, a destroyed fragment.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg) {
        if (msg.action == "onRefreshStudy1Fragment1") {
            val position = msg.position
        }
    }

    override fun configView(view: View) {
        super.configView(view)
        // The check keeps configView from calling register twice on the same instance, which
        // EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        val manager = LinearLayoutManager(activity)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        requireView().findViewById<XRecyclerView>(R.id.rlv_today_class).layoutManager = manager
        // Reading todayAdapter here creates it on first use, so the click handler exists before
        // any data arrives.
        requireView().findViewById<XRecyclerView>(R.id.rlv_today_class).adapter = todayAdapter
    }

    override fun handleEvent() {
        super.handleEvent()
    }

    override fun initData() {
        super.initData()
        arguments?.let {
            tablayoutId = it.getString("tablayoutId")
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId)
            requireView().findViewById<TextView>(R.id.tv111).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.iv111).visibility = View.GONE

            refresh1()
        }
    }

    fun refresh1() {
        // Each result from the presenter's today-lesson callback replaces the adapter's data, so
        // repeated calls refresh the list rather than append to it.
        getPresenter().getTodayLesson { todayAdapter.setData(it) }
    }

    private val todayAdapter: TodayLessonAdapter by lazy { TodayLessonAdapter { todayLesson ->
        isLogin {
            getPresenter().getMTCloudUrl(todayLesson.id) { netLesson ->
                getPresenter().getNetVideoInfo(
                    todayLesson.id,
                    { videoData ->
                        val lesson = LessonDetail().apply {
                            netcoursekey = videoData.courseKey
                            title = videoData.title
                            form = videoData.form
                            endTime = videoData.endTime
                            // Missing prices default to "0", so the price fields that goVideo
                            // copies into SensorsData are never null.
                            disprice = videoData.disprice ?: "0"
                            price = videoData.price ?: "0"
                            privateName = videoData.privateName
                        }
                        netLesson.teacher = videoData.teacher
                        netLesson.chargeType = videoData.chargeType
                        netLesson.periodId = todayLesson.id
                        goVideo(todayLesson,netLesson,lesson)
                    },
                    {
                        // If the video-info request fails, the player still opens; lessonDetail is
                        // null, so course id, name and validity become "" and both prices become
                        // "0".
                        goVideo(todayLesson,netLesson)
                    })
            }
        }

    }
    }

    fun goVideo(todayLesson: TodyLesson,lesson: NetLesson){
        goVideo(todayLesson,lesson,null)
    }

    fun goVideo(todayLesson: TodyLesson, lesson: NetLesson,lessonDetail: LessonDetail?) {
        lesson.chargeType = todayLesson.chargeType?:""
        lesson.periodId = todayLesson.id
        lesson.teacher = todayLesson.teacher?:""
        val sensorsData = SensorsData()

        sensorsData.course_id = lessonDetail?.netcoursekey?:""
        sensorsData.course_name = lessonDetail?.title?:""
        sensorsData.set_live("1" == lessonDetail?.form)
        sensorsData.course_validity = lessonDetail?.endTime?:""
        sensorsData.original_price = lessonDetail?.price?:"0"
        sensorsData.current_price = lessonDetail?.disprice?:"0"
        sensorsData.internal_name_online_course = lessonDetail?.privateName?:""
        sensorsData.teacher_name = todayLesson.teacher?:""
        // A chargeType of "0" is labelled free (免费); any other value, including null, is labelled
        // paid.
        sensorsData.charge_type = if("0" == todayLesson.chargeType) "免费" else "付费"
        sensorsData.period_id = todayLesson.id
        // liveSource "1" takes liveKey; otherwise liveState "1" takes roomid, and any other state
        // takes recordid.
        sensorsData.live_platform_id =
            if ("1" == lesson.liveSource) lesson.liveKey else if ("1" == lesson.liveState) lesson.roomid else lesson.recordid
        // Only lesson.liveState "4" is labelled a replay period; every other state is labelled
        // live.
        sensorsData.period_type = if(lesson.liveState == "4") "回放小节" else "直播小节"
        sensorsData.period_name = todayLesson.name
        sensorsData.video_service_provider = if ("1" == lesson.liveSource) "欢拓" else "cc"

        // The branch depends on todayLesson.liveState ("4" is replay, "1" is live) and
        // lesson.liveSource ("1" opens an HT activity, "2" uses a CC helper). Any other pairing,
        // for example liveState "2", falls through and nothing opens.
        if (todayLesson.liveState == "4" && "1" == lesson.liveSource) {
            val intent = Intent(requireContext(), ReplayHTActivity::class.java)
            intent.putExtra("token", lesson.liveToken)
            // The lesson is passed as JSON, and the extra activityLesson is added only when video
            // details were received.
            intent.putExtra("Lesson", Gson().toJson(lesson))
            intent.putExtra("id", todayLesson.liveKey)
            intent.putExtra("title", todayLesson.name)
            if(lessonDetail!= null) intent.putExtra("activityLesson", Gson().toJson(lessonDetail))
            startActivity(intent)
        } else if (todayLesson.liveState == "4" && "2" == lesson.liveSource) {
            playBackToCC(todayLesson.name,lesson,sensorsData)
        }else if (todayLesson.liveState == "1" && "1" == lesson.liveSource) {
            val intent = Intent(requireContext(), LiveHTActivity::class.java)
            intent.putExtra("token", lesson.liveToken)
            intent.putExtra("Lesson", Gson().toJson(lesson))
            intent.putExtra("title", todayLesson.name)
            if(lessonDetail!= null) intent.putExtra("activityLesson", Gson().toJson(lessonDetail))
            startActivity(intent)
        }else if (todayLesson.liveState == "1" && "2" == lesson.liveSource){
            liveToCC(todayLesson.name,lesson,sensorsData)
        }


    }

    //CC播放器回放
    private fun playBackToCC(title: String?, lesson: NetLesson,sensorsData: SensorsData) {
        // For CC replay the title is stored on lesson.name, whereas liveToCC stores it in
        // sensorsData.period_name instead.
        lesson.name = title ?: ""
        Banner2Detail().startReplayCC(lesson,sensorsData)
    }

    //CC播放器直播
    private fun liveToCC(title: String?, lesson: NetLesson,sensorsData: SensorsData) {
        sensorsData.period_name = title
        Banner2Detail().startLiveCC(lesson,sensorsData)
    }

}
