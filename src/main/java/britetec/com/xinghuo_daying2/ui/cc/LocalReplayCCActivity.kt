/*
 * Builds the downloaded-replay screen. configView titles the room layout, attaches its status
 * listener, puts the video in the main area and builds the chat and intro pages together with
 * their tags. cCPlayer is not stored; it reads the player from the replay core handler on each
 * access. The public methods swap the main area between video and slides, return to portrait, ask
 * before exiting and mark a received coupon.
 */
package britetec.com.xinghuo_daying2.ui.cc

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import com.bokecc.livemodule.localplay.doc.LocalReplayDocComponent
import com.bokecc.livemodule.localplay.video.LocalReplayVideoView
import com.bokecc.sdk.mobile.live.replay.DWReplayPlayer
import com.example.libxhnet.oldapi.bean.SensorsData
import com.lxj.xpopup.XPopup
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeActivity
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.dialog.LiveCCCouponHorizontalDialog
import britetec.com.xinghuo_daying2.ui.dialog.LiveCCCouponVerticalDialog
import britetec.com.xinghuo_daying2.ui.cc.popup.FloatingPopupWindow2
import britetec.com.xinghuo_daying2.ui.cc.widgets.LocalReplayRoomLayout1

/**
 * 本地回放: the downloaded CC replay screen, opened with the "filePath", "title" and "lesson"
 * extras, or reopened from the replay floating window with the extras the window was shown with.
 * The video (played through the CC SDK) sits under its control layer; below, the chat and intro
 * tags switch the pages of mLiveInfoList.
 */
class LocalReplayCCActivity : LifeActivity<BasePresenter>() {

    override fun getPresenter(): BasePresenter = BasePresenter(this)

    override fun getLayoutResId(): Int = R.layout.activity_local_replay_cc_xd2

    /**
     * initCCRoomPages fills these three lists in step: index i of each belongs to the same tag.
     * The pager maps a checked id back to its page through mIdList's index.
     */
    val mLiveInfoList by lazy(LiveInfoListInitializer.instance)
    private val tagList by lazy(TagListInitializer.instance)
    private val mIdList by lazy(MIdListInitializer.instance)

    val sensorsData: SensorsData? by lazy {
        intent.getSerializableExtra("SensorsData") as? SensorsData
    }

    /**
     * Re-read on every access, so it can be null whenever the handler has no player.
     */
    val cCPlayer: DWReplayPlayer?
        get() = ReplayCoreHandlerInitializer.instance().player

    val mRoot: View by lazy { findViewById<View>(R.id.ll_local_replay_root) }
    val mLocalReplayFloatingView by lazy { FloatingPopupWindow2(this) }
    val mReplayVideoView by lazy { LocalReplayVideoView(this) }
    val mDocLayout by lazy { LocalReplayDocComponent(this) }

    override fun configView() {
        super.configView()
        val roomLayout = findViewById<LocalReplayRoomLayout1>(R.id.local_replay_room_layout)
        roomLayout.setTitle(intent.getStringExtra("title") ?: "")
        roomLayout.replayRoomStatusListener = RoomStatusListener(this)
        // The video starts in the main area; switchView(false) swaps in the slides.
        switchView(true)
        // Adds the chat page first and the intro page second, then checks the chat tag.
        initCCRoomPages(tagList, mIdList, mLiveInfoList, LiveInfoPagerAdapter(this))
    }

    /** Puts the video (true) or the slides (false) into the main area. */
    fun switchView(videoPri: Boolean) {
        val main = findViewById<FrameLayout>(R.id.fl_local_replay_main)
        val view: View = if (videoPri) mReplayVideoView else mDocLayout
        (view.parent as? ViewGroup)?.removeView(view)
        main.removeAllViews()
        main.addView(view)
    }

    /**
     * Any orientation other than landscape, including an undefined one, counts as portrait.
     */
    fun isPortrait(): Boolean = resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE

    fun quitFullScreen() {
        // Forces portrait and shows the message layout and the more button again.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        findViewById<LinearLayout>(R.id.ll_pc_replay_msg_layout).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.video_doc_more).visibility = View.VISIBLE
    }

    fun showExitTips() {
        // The trailing lambda finishes the activity.
        XPopup.Builder(this)
            .asCustom(CommonPopDialog(this, "", "您确定要退出观看吗？", "取消", "确定", ExitTipsCallbackFirst) { finish() })
            .show()
    }

    /** 优惠券领取成功：弹窗里领到的券显示为已领取 */
    fun updateCoupon(dialog: LiveCCCouponHorizontalDialog) {
        dialog.dataRefresh()
        Toast.makeText(this, "优惠券领取成功", Toast.LENGTH_LONG).show()
    }

    /**
     * Same steps for the vertical coupon dialog; which overload runs is chosen from the dialog's
     * static type.
     */
    fun updateCoupon(dialog: LiveCCCouponVerticalDialog) {
        dialog.dataRefresh()
        Toast.makeText(this, "优惠券领取成功", Toast.LENGTH_LONG).show()
    }
}
