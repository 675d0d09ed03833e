/*
 * Handles the live SDK's login result for a GradeFragment1. On success it opens LiveCCActivity
 * with the viewer's marquee, the period name as title, the lesson and the SensorsData in one
 * Bundle. On failure it shows the exception message in a long Toast.
 */
package britetec.com.xinghuo_daying.ui.main

import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import com.bokecc.sdk.mobile.live.DWLiveLoginListener
import com.bokecc.sdk.mobile.live.Exception.DWLiveException
import com.bokecc.sdk.mobile.live.pojo.PublishInfo
import com.bokecc.sdk.mobile.live.pojo.RoomInfo
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo
import com.bokecc.sdk.mobile.live.pojo.Viewer
import com.example.libxhnet.oldapi.bean.NetLesson
import com.example.libxhnet.oldapi.bean.SensorsData

import britetec.com.xinghuo_daying.ui.cc.LiveCCActivity

internal class GradeFragment1ToPlayVideoLiveListener(private val fragment: GradeFragment1,
                        private val data: SensorsData, private val netLesson: NetLesson) : DWLiveLoginListener {
    override fun onLogin(templateInfo: TemplateInfo?, viewer: Viewer?, roomInfo: RoomInfo?, publishInfo: PublishInfo?) {
        val cc = Intent(fragment.requireContext(), LiveCCActivity::class.java)
        val b1 = Bundle()
        // viewer?.marquee gives null when the SDK passes no viewer, so the marquee extra is then
        // stored as null.
        b1.putSerializable("marquee", viewer?.marquee)


        b1.putString("title", data.period_name)
        b1.putSerializable("lesson", netLesson)


        b1.putSerializable("SensorsData", data)

        cc.putExtras(b1)
        fragment.startActivity(cc)
    }

    override fun onException(e: DWLiveException?) {
        // runOnUiThread puts the Toast on the main thread whichever thread the callback arrives
        // on, and requireActivity throws if the fragment is detached.
        fragment.requireActivity().runOnUiThread {
            Toast.makeText(fragment.requireContext(),
                    e?.localizedMessage,
                    Toast.LENGTH_LONG).show()
        }
    }
}
