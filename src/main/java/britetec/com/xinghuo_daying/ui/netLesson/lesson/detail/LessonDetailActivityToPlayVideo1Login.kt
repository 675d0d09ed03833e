/*
 * Listener for a replay login through the bokecc live SDK. On success, it bundles the marquee,
 * recordId, lesson name as title, the lesson and the SensorsData, then starts ReplayCCActivity. On
 * failure, it shows the exception message in a long toast.
 */
package britetec.com.xinghuo_daying.ui.netLesson.lesson.detail

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.bokecc.sdk.mobile.live.Exception.DWLiveException
import com.bokecc.sdk.mobile.live.pojo.Marquee
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo
import com.bokecc.sdk.mobile.live.replay.DWLiveReplayLoginListener
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo
import com.example.libxhnet.oldapi.bean.NetLesson
import com.example.libxhnet.oldapi.bean.SensorsData
import britetec.com.xinghuo_daying.ui.cc.ReplayCCActivity

 class LessonDetailActivityToPlayVideo1Login(private val detailActivity: LessonDetailActivity, private val replayInfo: ReplayLoginInfo, private val netLesson: NetLesson, private val data: SensorsData) : DWLiveReplayLoginListener() {
    override fun onException(e: DWLiveException?) {
        // The toast is posted through runOnUiThread, so it shows on the main thread whichever
        // thread calls onException.
        detailActivity.runOnUiThread {
            Toast.makeText(detailActivity,e?.localizedMessage,Toast.LENGTH_LONG).show()
        }
    }

    override fun onLogin(info: TemplateInfo?, marquee: Marquee?) {
        val bundle = Bundle()
        bundle.putSerializable("marquee", marquee)
        // The recordId comes from the ReplayLoginInfo given to the constructor, not from the
        // callback arguments.
        bundle.putString("recordId", replayInfo.recordId)
        bundle.putString("title", netLesson.name)
        bundle.putSerializable("lesson", netLesson)
        bundle.putSerializable("SensorsData", data)
        val intent = Intent(detailActivity, ReplayCCActivity::class.java)
        intent.putExtras(bundle)
        detailActivity.startActivity(intent)
    }
}
