/*
 * Handles the replay SDK's login result for a GradeFragment1 and opens ReplayCCActivity on
 * success. It passes the marquee, the recordId fixed at construction, the lesson name as title,
 * the lesson and the SensorsData. On failure it shows the exception message in a long Toast.
 */
package britetec.com.xinghuo_daying.ui.main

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

internal class GradeFragment1ToPlayVideoReplayListener(
        private val fragment: GradeFragment1,
        private val replayInfo: ReplayLoginInfo,
        private val netLesson: NetLesson,
        private val data: SensorsData
        ) : DWLiveReplayLoginListener() {
    override fun onException(e: DWLiveException?) {
        // The Toast goes through runOnUiThread so it is shown on the main thread whichever thread
        // the SDK calls back on.
        fragment.requireActivity().runOnUiThread {
            Toast.makeText(fragment.requireContext(),
                    e?.localizedMessage,
                    Toast.LENGTH_LONG).show()
        }
    }

    override fun onLogin(templateInfo: TemplateInfo?, marquee: Marquee?) {
        val b = Bundle()
        b.putSerializable("marquee", marquee)

        b.putString("recordId", replayInfo.recordId)
        // Unlike the live listener, the title comes from netLesson.name rather than
        // SensorsData.period_name.
        b.putString("title", netLesson.name)
        b.putSerializable("lesson", netLesson)

        b.putSerializable("SensorsData", data)
        val intent = Intent(fragment.requireContext(), ReplayCCActivity::class.java)

        intent.putExtras(b)
        fragment.startActivity(intent)
    }
}
