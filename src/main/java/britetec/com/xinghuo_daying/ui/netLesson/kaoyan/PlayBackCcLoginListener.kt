/*
 * Handles a replay login for one resource of the fragment's list. A failure is shown as a long
 * toast, and a success opens ReplayCCActivity with the marquee, the record id, the resource title,
 * the fragment's catalog key, the lesson and the analytics data as extras.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan

import britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.PlayBackListFragment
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

class PlayBackCcLoginListener(
        private val fragment: PlayBackListFragment,
        val replayInfo: ReplayLoginInfo,
        private val item: ResourceListBean,
        val netLesson: NetLesson,
        val sensorsData: SensorsData,
) : DWLiveReplayLoginListener() {

    override fun onException(e: DWLiveException?) {
        // The toast is posted with runOnUiThread, so it runs on the main thread whichever thread
        // calls back. requireActivity and requireContext throw if the fragment is no longer
        // attached.
        fragment.requireActivity().runOnUiThread {
            Toast.makeText(fragment.requireContext(), e?.localizedMessage, Toast.LENGTH_LONG).show()
        }
    }

    override fun onLogin(info: TemplateInfo, marquee: Marquee) {
        // These keys must match the ones ReplayCCActivity reads.
        val bundles = Bundle()
        bundles.putSerializable("marquee", marquee)
        bundles.putString("recordId", replayInfo.recordId)
        bundles.putString("title", item.name)
        bundles.putString("levelKey", fragment.catalogKey)
        bundles.putSerializable("lesson", netLesson)
        bundles.putParcelable("SensorsData", sensorsData)
        val intent = Intent(fragment.requireContext(), ReplayCCActivity::class.java)
        intent.putExtras(bundles)
        fragment.startActivity(intent)
    }
}
