package britetec.com.xinghuo_daying.ui.cc

import android.widget.TextView
import com.bokecc.sdk.mobile.live.DWLive
import com.example.libxhnet.oldapi.bean.SensorsData
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeActivity
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying2.ui.cc.initCCRoomPages
import britetec.com.xinghuo_daying2.ui.cc.LiveCCIdListProvider
import britetec.com.xinghuo_daying2.ui.cc.LiveCCLiveInfoListProvider
import britetec.com.xinghuo_daying2.ui.cc.LiveCCPagerAdapter
import britetec.com.xinghuo_daying2.ui.cc.LiveCCTagListProvider

/**
 * 直播: the CC live room, opened after a successful room login with the lesson's "title",
 * "lesson", "marquee" and "SensorsData" extras. The room itself plays through the CC SDK; below
 * the title its chat and intro tags switch the pages of mLiveInfoList.
 */
class LiveCCActivity : LifeActivity<BasePresenter>() {
    override fun getPresenter(): BasePresenter = BasePresenter(this)

    override fun getLayoutResId(): Int = R.layout.activity_cc_room_old

    val mLiveInfoList by lazy(LiveCCLiveInfoListProvider)
    private val tagList by lazy(LiveCCTagListProvider)
    private val mIdList by lazy(LiveCCIdListProvider)

    /** The lesson's tracking data; the earlier login listeners send it as Serializable. */
    val sensorsData: SensorsData? by lazy {
        intent.getSerializableExtra("SensorsData") as? SensorsData
    }

    override fun configView() {
        super.configView()
        findViewById<TextView>(R.id.tv_cc_title).text = intent.getStringExtra("title") ?: ""
        findViewById<TextView>(R.id.tv_cc_back).setOnClickListener { onBackPressed() }
        initCCRoomPages(tagList, mIdList, mLiveInfoList, LiveCCPagerAdapter(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        DWLive.getInstance().stop()
    }
}
