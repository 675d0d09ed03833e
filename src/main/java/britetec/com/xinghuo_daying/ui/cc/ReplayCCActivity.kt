package britetec.com.xinghuo_daying.ui.cc

import android.widget.TextView
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeActivity
import britetec.com.xinghuo_daying.R

/**
 * 回放: the CC replay room, opened after a successful replay login with the lesson's "title",
 * "recordId", "lesson", "marquee" and "SensorsData" extras. The replay plays through the CC SDK.
 */
class ReplayCCActivity : LifeActivity<BasePresenter>() {

    override fun getPresenter(): BasePresenter = BasePresenter(this)

    override fun getLayoutResId(): Int = R.layout.activity_cc_room_old

    override fun configView() {
        super.configView()
        findViewById<TextView>(R.id.tv_cc_title).text = intent.getStringExtra("title") ?: ""
        findViewById<TextView>(R.id.tv_cc_back).setOnClickListener { onBackPressed() }
    }

    override fun onDestroy() {
        super.onDestroy()
        DWLiveReplay.getInstance().onDestroy()
    }
}
