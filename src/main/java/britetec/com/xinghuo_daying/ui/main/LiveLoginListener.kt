/*
 * Receives the result of the live-room login that NetLessonHandler starts. On success it opens
 * LiveCCActivity with the viewer's marquee, the lesson title, the lesson and the SensorsData in
 * one bundle. On failure it posts LiveLoginExceptionRunnable to the UI thread.
 */
package britetec.com.xinghuo_daying.ui.main

import android.content.Intent
import android.os.Bundle
import com.bokecc.sdk.mobile.live.DWLiveLoginListener
import com.bokecc.sdk.mobile.live.Exception.DWLiveException
import com.bokecc.sdk.mobile.live.pojo.PublishInfo
import com.bokecc.sdk.mobile.live.pojo.RoomInfo
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo
import com.bokecc.sdk.mobile.live.pojo.Viewer
import com.example.libxhnet.oldapi.bean.NetLesson
import com.example.libxhnet.oldapi.bean.SensorsData
import britetec.com.xinghuo_daying.ui.cc.LiveCCActivity

class LiveLoginListener(
    private val fragment: GradeFragment2, private val data: SensorsData, private val netLesson: NetLesson
) : DWLiveLoginListener {
    override fun onLogin(templateInfo: TemplateInfo?, viewer: Viewer?, roomInfo: RoomInfo?, publishInfo: PublishInfo?) {
        val intent = Intent(fragment.requireContext(), LiveCCActivity::class.java)
        val bundle1 = Bundle()
        // A null viewer stores a null marquee instead of failing.
        bundle1.putSerializable("marquee", viewer?.marquee)
        // The title is the SensorsData period_name, which NetLessonHandler set to the lesson name.
        bundle1.putString("title", data.period_name)
        bundle1.putSerializable("lesson", netLesson)
        bundle1.putSerializable("SensorsData", data) //传递神策数据
        intent.putExtras(bundle1)
        fragment.startActivity(intent)
    }

    override fun onException(e: DWLiveException?) {
        // With no attached activity the error is dropped instead of throwing.
        val activity = fragment.activity ?: return
        activity.runOnUiThread(LiveLoginExceptionRunnable(fragment, e))
    }

}
