/*
 * Handles the outcome of a replay login with the live SDK. On an exception, it posts a toast to
 * the UI thread. On success, it starts ReplayCCActivity with the marquee, replay record and lesson
 * data.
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

class ReplayLoginListener(private val fragment: BookStoreFragment, private val replayInfo: ReplayLoginInfo, private val netLesson: NetLesson, private val data: SensorsData, ) : DWLiveReplayLoginListener() {
    override fun onException(error: DWLiveException?) {
        // The toast is routed through runOnUiThread so that it is shown on the main thread,
        // whatever thread delivers the callback.
        fragment.requireActivity().runOnUiThread(
            PlayVideoExceptionRunnable(fragment, error),
        )
    }

    override fun onLogin(templateInfo: TemplateInfo?, marquee: Marquee?) {
        val bundle = Bundle()
        bundle.putSerializable("marquee", marquee)
        // The record id comes from the login info, and the title comes from the lesson name; both
        // were passed in at construction.
        bundle.putString("recordId", replayInfo.recordId)
        bundle.putString("title", netLesson.name)
        bundle.putSerializable("lesson", netLesson)
        bundle.putSerializable("SensorsData", data)

        // requireContext throws if the fragment is no longer attached when login finishes.
        fragment.startActivity(Intent(fragment.requireContext(), ReplayCCActivity::class.java).apply {
            putExtras(bundle)
        })
    }
}
