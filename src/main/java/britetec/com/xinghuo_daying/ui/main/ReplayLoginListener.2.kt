/*
 * Receives the result of the replay login that NetLessonHandler starts. On success it opens
 * ReplayCCActivity with the marquee, recordId, lesson title, lesson and SensorsData in one bundle.
 * On failure it posts ReplayLoginExceptionRunnable to the UI thread.
 */
package britetec.com.xinghuo_daying.ui.main

import android.content.Intent
import android.os.Bundle
import com.bokecc.sdk.mobile.live.Exception.DWLiveException
import com.bokecc.sdk.mobile.live.pojo.Marquee
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo
import com.bokecc.sdk.mobile.live.replay.DWLiveReplayLoginListener
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo
import com.example.libxhnet.oldapi.bean.NetLesson
import com.example.libxhnet.oldapi.bean.SensorsData
import britetec.com.xinghuo_daying.ui.cc.ReplayCCActivity

class ReplayLoginListener(
    private val fragment: GradeFragment2, private var replayInfo: ReplayLoginInfo, private val netLesson: NetLesson,
    private val data: SensorsData
) : DWLiveReplayLoginListener() {
    override fun onException(e: DWLiveException?) {
        // requireActivity throws if the fragment has lost its activity, whereas LiveLoginListener
        // drops the error in that case.
        fragment.requireActivity().runOnUiThread(ReplayLoginExceptionRunnable(fragment, e))
    }

    override fun onLogin(info: TemplateInfo?, marquee: Marquee?) {
        val bundle = Bundle()
        bundle.putSerializable("marquee", marquee)
        // recordId is read from the login info, which NetLessonHandler filled from
        // netLesson.recordid.
        bundle.putString("recordId", replayInfo.recordId)
        bundle.putString("title", netLesson.name)
        bundle.putSerializable("lesson", netLesson)
        bundle.putSerializable("SensorsData", data) // 传递神策数据
        val intent = Intent(fragment.requireContext(), ReplayCCActivity::class.java)
        intent.putExtras(bundle)
        fragment.startActivity(intent)
    }
}
