/*
 * Listens for the outcome of a replay login with the DWLive replay SDK. On success it opens
 * ReplayCCActivity with the replay's details, and on an exception it shows the error message as a
 * long toast. The constructor captures the login info, list item, lesson and SensorsData, so the
 * callback can fill the extras without further lookups. The only value it still reads from the
 * activity is catalogKey.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan.exam

import britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.exam.KaoyanEvaluationActivity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.bokecc.sdk.mobile.live.Exception.DWLiveException
import com.bokecc.sdk.mobile.live.pojo.Marquee
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo
import com.bokecc.sdk.mobile.live.replay.DWLiveReplayLoginListener
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo
import com.example.libxhnet.oldapi.bean.NetLesson
import com.example.libxhnet.oldapi.bean.ResourceListBean
import com.example.libxhnet.oldapi.bean.SensorsData
import britetec.com.xinghuo_daying.ui.cc.ReplayCCActivity

class KaoyanEvaluationActivityToPlayBackCC(private val activity: KaoyanEvaluationActivity, private val replayInfo: ReplayLoginInfo, private val item: ResourceListBean, private val netLesson: NetLesson, private val data: SensorsData) :
        DWLiveReplayLoginListener() {
    override fun onException(e: DWLiveException?) {
        // The toast is posted through runOnUiThread, so it is shown on the main thread whichever
        // thread reports the exception.
        activity.runOnUiThread {
            Toast.makeText(activity, e?.localizedMessage, Toast.LENGTH_LONG).show()
        }
    }

    override fun onLogin(info: TemplateInfo?, marquee: Marquee?) {
        // The marquee may be null and is stored as is. The recordId comes from the login info
        // captured at construction.
        val bundle = Bundle()
        bundle.putSerializable("marquee", marquee)
        bundle.putString("recordId", replayInfo.recordId)
        bundle.putString("title", item.name)
        bundle.putString("levelKey", activity.catalogKey)
        bundle.putSerializable("lesson", netLesson)
        // SensorsData goes in as a Parcelable while marquee and lesson are Serializable, so
        // ReplayCCActivity must read each extra with the matching getter.
        bundle.putParcelable("SensorsData", data)
        val intent = Intent(activity, ReplayCCActivity::class.java)
        intent.putExtras(bundle)
        activity.startActivity(intent)
    }
}
