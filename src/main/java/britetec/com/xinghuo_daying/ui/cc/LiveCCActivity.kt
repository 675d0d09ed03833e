package britetec.com.xinghuo_daying.ui.cc

import android.widget.TextView
import com.bokecc.sdk.mobile.live.DWLive
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeActivity
import britetec.com.xinghuo_daying.R

/**
 * 直播: the CC live room, opened after a successful room login with the lesson's "title",
 * "lesson", "marquee" and "SensorsData" extras. The room itself plays through the CC SDK.
 */
class LiveCCActivity : LifeActivity<BasePresenter>() {
    override fun getPresenter(): BasePresenter = BasePresenter(this)

    override fun getLayoutResId(): Int = R.layout.activity_cc_room_old

    override fun configView() {
        super.configView()
        findViewById<TextView>(R.id.tv_cc_title).text = intent.getStringExtra("title") ?: ""
        findViewById<TextView>(R.id.tv_cc_back).setOnClickListener { onBackPressed() }
    }

    override fun onDestroy() {
        super.onDestroy()
        DWLive.getInstance().stop()
    }
}
