/*
 * Handles the result of a replay login. A failure posts a toast of the error, and a success opens
 * the replay player screen. The record id, resource, lesson and tracking data are captured at
 * construction, so the success callback can pass them on without reading fragment state.
 */
package britetec.com.xinghuo_daying.ui.netLesson.myLesson

import android.content.Intent
import android.os.Bundle

import com.bokecc.sdk.mobile.live.Exception.DWLiveException
import com.bokecc.sdk.mobile.live.pojo.Marquee
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo
import com.bokecc.sdk.mobile.live.replay.DWLiveReplayLoginListener
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo
import com.example.libxhnet.oldapi.bean.NetLesson
import com.example.libxhnet.oldapi.bean.ResourceListBean
import com.example.libxhnet.oldapi.bean.SensorsData

import britetec.com.xinghuo_daying.ui.cc.ReplayCCActivity

class PlayBackFragmentPlayBackCcListener(private val fragment: PlayBackFragment,
                                         private val replayInfo: ReplayLoginInfo,
                                         private val item: ResourceListBean,
                                         private val netLesson: NetLesson,
                                         private val data: SensorsData) : DWLiveReplayLoginListener() {
    override fun onException(e: DWLiveException) {
        // Posting through runOnUiThread puts the toast on the main thread, whatever thread
        // delivers the exception.
        fragment.requireActivity().runOnUiThread(PlayBackFragmentPlayBackCcRunnable(fragment, e))
    }

    override fun onLogin(info: TemplateInfo?, marquee: Marquee?) {
        fragment.startActivity(Intent(fragment.requireContext(), ReplayCCActivity::class.java).apply {
            // These extra keys must match what the replay screen reads. The template info is not
            // forwarded, and marquee may be null.
            this.putExtras(Bundle().apply {
                putSerializable("marquee", marquee)
                putString("recordId", replayInfo.recordId)
                putString("title", item.name)
                putSerializable("lesson", netLesson)
                putParcelable("SensorsData", data)
            })
        })
    }

}
