package britetec.com.xinghuo_daying.ui.cc

import android.widget.FrameLayout
import android.widget.TextView
import com.bokecc.livemodule.replay.video.ReplayVideoView
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay
import com.bokecc.sdk.mobile.live.replay.DWReplayPlayer
import com.example.libxhnet.oldapi.bean.SensorsData
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeActivity
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying2.ui.cc.CCPlayLogManager
import britetec.com.xinghuo_daying2.ui.cc.ReplayFloatingManager
import britetec.com.xinghuo_daying2.ui.cc.initCCRoomPages
import britetec.com.xinghuo_daying2.ui.cc.ReplayCCPagerAdapter

/**
 * 回放: the CC replay room, opened after a successful replay login with the lesson's "title",
 * "lesson" and "SensorsData" extras. The logged-in replay plays in the CC module's video view
 * (fl_cc_video), its time watched recorded by the replay timer under the SensorsData's course
 * and lesson, and reported when the room closes; below, its chat and intro tags switch the pages
 * of mLiveInfoList.
 */
class ReplayCCActivity : LifeActivity<BasePresenter>() {

    override fun getPresenter(): BasePresenter = BasePresenter(this)

    override fun getLayoutResId(): Int = R.layout.activity_cc_room_old

    val mLiveInfoList by lazy(LiveInfoListFactory)
    private val tagList by lazy(TagListFactory)
    private val mIdList by lazy(IdListFactory)

    /** The lesson's tracking data; the login listeners send it as Serializable. */
    val sensorsData: SensorsData? by lazy {
        intent.getSerializableExtra("SensorsData") as? SensorsData
    }

    fun getCCPlayer(): DWReplayPlayer? = ReplayCCPlayerProvider()

    override fun configView() {
        super.configView()
        findViewById<TextView>(R.id.tv_cc_title).text = intent.getStringExtra("title") ?: ""
        findViewById<TextView>(R.id.tv_cc_back).setOnClickListener { onBackPressed() }
        initCCRoomPages(tagList, mIdList, mLiveInfoList, ReplayCCPagerAdapter(this))
        findViewById<FrameLayout>(R.id.fl_cc_video).addView(ReplayVideoView(this))
        ReplayFloatingManager.startReplayTimer(0f, sensorsData, "", "1.0")
    }

    override fun onDestroy() {
        super.onDestroy()
        ReplayFloatingManager.stopReplayTimer()
        CCPlayLogManager.report(sensorsData?.course_id ?: "", sensorsData?.period_id ?: "", ReplayFloatingManager.replayLevelKey)
        DWLiveReplay.getInstance().onDestroy()
    }
}
