package britetec.com.xinghuo_daying2.ui.cc

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.viewpager.widget.ViewPager
import android.widget.TextView
import com.bokecc.livemodule.localplay.doc.LocalReplayDocComponent
import com.bokecc.livemodule.localplay.video.LocalReplayVideoView
import com.bokecc.sdk.mobile.live.replay.DWReplayPlayer
import com.example.libxhnet.oldapi.bean.NetLesson
import com.example.libxhnet.oldapi.bean.SensorsData
import com.lxj.xpopup.XPopup
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeActivity
import britetec.com.xinghuo_daying2.R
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

    val mLiveInfoList by lazy(LiveInfoListInitializer.instance)
    private val tagList by lazy(TagListInitializer.instance)
    private val mIdList by lazy(MIdListInitializer.instance)

    val sensorsData: SensorsData? by lazy {
        intent.getSerializableExtra("SensorsData") as? SensorsData
    }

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
        switchView(true)
        initViewPager()
    }

    /** Puts the video (true) or the slides (false) into the main area. */
    fun switchView(videoPri: Boolean) {
        val main = findViewById<FrameLayout>(R.id.fl_local_replay_main)
        val view: View = if (videoPri) mReplayVideoView else mDocLayout
        (view.parent as? ViewGroup)?.removeView(view)
        main.removeAllViews()
        main.addView(view)
    }

    fun isPortrait(): Boolean = resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE

    fun quitFullScreen() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        findViewById<LinearLayout>(R.id.ll_pc_replay_msg_layout).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.video_doc_more).visibility = View.VISIBLE
    }

    fun showExitTips() {
        XPopup.Builder(this)
            .asCustom(CommonPopDialog(this, "", "您确定要退出观看吗？", "取消", "确定", ExitTipsCallbackFirst) { finish() })
            .show()
    }

    private fun initViewPager() {
        val inflater = LayoutInflater.from(this)
        val chat = findViewById<RadioButton>(R.id.rb_cc_chat_tag)
        chat.visibility = View.VISIBLE
        tagList.add(chat)
        mIdList.add(R.id.rb_cc_chat_tag)
        mLiveInfoList.add(inflater.inflate(R.layout.cc_room_chat_page, null))

        val intro = findViewById<RadioButton>(R.id.rb_cc_intro_tag)
        intro.visibility = View.VISIBLE
        tagList.add(intro)
        mIdList.add(R.id.rb_cc_intro_tag)
        val introView = inflater.inflate(R.layout.cc_room_intro_page, null)
        val lesson = intent.getSerializableExtra("lesson") as? NetLesson
        introView.findViewById<TextView>(R.id.tv_cc_intro_name).text = lesson?.name ?: intent.getStringExtra("title") ?: ""
        introView.findViewById<TextView>(R.id.tv_cc_intro_teacher).text = lesson?.teacher ?: ""
        mLiveInfoList.add(introView)

        val pager = findViewById<ViewPager>(R.id.vp_cc_info)
        pager.adapter = LiveInfoPagerAdapter(this)
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                tagList[position].isChecked = true
            }
        })
        findViewById<RadioGroup>(R.id.rg_cc_info_tag).setOnCheckedChangeListener { _, checkedId ->
            pager.setCurrentItem(mIdList.indexOf(checkedId), true)
        }
        tagList[0].isChecked = true
    }
}
